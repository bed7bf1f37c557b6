/*
 * Backs an in-app browser screen. initWebView must run first: it stores the ProgressWebView that
 * loadUrl, goback and getWebviewUrl use, applies settings, and loads the address from the intent's
 * "url" extra. The WebViewClient callbacks keep the url field pointing at the page being shown.
 * doUpdateVisitedHistory also records currentUrl and posts it through setUrl so the view can
 * display it. The same url field holds the address typed into the search box: the editor action
 * and searchListener load it, refreshListener resets it from currentUrl, and the download button
 * passes it on. Requests to open other screens are posted as Intents on goActivity.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.melsanor.opensource.base.BaseActivity;
import com.tallebex.apk.utils.ChannelUtil;
import com.tallebex.apk.view.DownloadsActivity;
import com.tallebex.apk.view.widget.ProgressWebView;

public class WebViewModel extends VideoItemClickViewModel {
    /**
     * Key of the intent extra that holds the starting address; it is not final, so reassigning it
     * changes which extra initWebView reads.
     */
    public static String URL = "url";
    private ProgressWebView progressWebView;
    public MutableLiveData<Intent> goActivity = new MutableLiveData<>();
    public MutableLiveData<String> setUrl = new MutableLiveData<>();
    /**
     * Last address seen or typed; page callbacks, loadUrl and refresh overwrite it, and search and
     * the download button read it at click time.
     */
    public String url = "";
    /**
     * Set only by history updates, so refresh can return to the page actually shown rather than
     * typed text.
     */
    public String currentUrl = "";

    public WebViewModel(Application application) {
        super(application);
        // Assigned here rather than at the field because they need the constructor's application;
        // posting the Intent leaves starting the screen to whoever observes goActivity.
        downloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(application, DownloadsActivity.class);
                goActivity.postValue(intent);
            }
        };
        fabDownloadListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses url as it is at click time, which may be a YouTube watch address captured
                // by onLoadResource rather than the page address.
                onVideoDownloadClick(url);
                ChannelUtil.countDownloadParseClickEvent("WebTitle", url);
            }
        };
    }

    public void initWebView(BaseActivity activity, ProgressWebView progressWebView) {
        this.progressWebView = progressWebView;
        this.progressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                WebViewModel.this.url = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https addresses are loaded in this view; other schemes are ignored
                // because true is returned anyway. False is returned only if loading throws, which
                // hands the URL back to the WebView.
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewModel.this.url = url;
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (url.matches("https:\\/\\/m\\.youtube\\.com\\/watch\\?v=.*")) {
                    WebViewModel.this.url = url;
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                WebViewModel.this.url = url;
                WebViewModel.this.currentUrl = url;
                WebViewModel.this.setUrl.postValue(url);
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page whose certificate has an error.
                handler.cancel();
            }
        });
        this.progressWebView.getSettings().setSupportZoom(true);
        // Maps screen density to the default zoom: low gives CLOSE, medium gives MEDIUM, high
        // gives FAR, and any other density, such as 320 dpi, keeps the initial MEDIUM.
        int screenDensity = activity.getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        if (screenDensity != DisplayMetrics.DENSITY_LOW) {
            if (screenDensity != DisplayMetrics.DENSITY_MEDIUM) {
                if (screenDensity == DisplayMetrics.DENSITY_HIGH) {
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                }
            } else {
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            }
        } else {
            zoomDensity = WebSettings.ZoomDensity.CLOSE;
        }
        this.progressWebView.getSettings().setDefaultZoom(zoomDensity);
        this.progressWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.progressWebView.getSettings().setAllowFileAccess(true);
        this.progressWebView.getSettings().setDomStorageEnabled(true);
        this.progressWebView.getSettings().setJavaScriptEnabled(true);
        this.progressWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        this.progressWebView.getSettings().setLoadWithOverviewMode(true);
        this.progressWebView.getSettings().setBuiltInZoomControls(true);
        this.progressWebView.getSettings().setUseWideViewPort(true);
        this.progressWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // With no "url" extra this is null, and loadUrl then fails on contains.
        url = getIntent().getStringExtra(URL);
        loadUrl(getIntent().getStringExtra(URL));
    }

    public TextView.OnEditorActionListener getOnEditorActionListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action loads the typed url; returning false leaves the event to
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadUrl(url);
                }
                return false;
            }
        };
    }

    public View.OnClickListener searchListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            loadUrl(url);
        }
    };
    public View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Resetting url first discards text that was typed but not submitted.
            url = currentUrl;
            loadUrl(currentUrl);
        }
    };

    public View.OnClickListener downloadListener;

    public View.OnClickListener fabDownloadListener;

    public boolean goback() {
        // False when there is no history, so the caller can fall back to its own back handling.
        if (!progressWebView.canGoBack()) {
            return false;
        }
        progressWebView.goBack();
        return true;
    }

    public void loadUrl(String url) {
        if (!url.contains("://")) {
            url = "https://" + url;
        }
        this.url = url;
        progressWebView.loadUrl(url);
    }

    public String getWebviewUrl() {
        return progressWebView.getUrl();
    }
}
