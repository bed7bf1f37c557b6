package com.tallebex.apk.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.tallebex.apk.R;
import com.tallebex.apk.databinding.ProgressBarWebBinding;

/**
 * A WebView with a thin progress bar along its top edge, shown while a page loads.
 */
public class ProgressWebView extends WebView {
    private ProgressBarWebBinding progressBarWebBinding;

    public ProgressWebView(Context context) {
        super(context);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressBarWebBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.progress_bar_web, this, true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBarWebBinding.progressBar.setProgress(newProgress);
                progressBarWebBinding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
