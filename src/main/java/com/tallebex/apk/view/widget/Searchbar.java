/*
 * A search bar that, once inflated from XML, inflates its own data-bound layout. It then wires the
 * text field: the search key hides the keyboard, the back key finishes the current activity, and
 * the clear button is hidden whenever the text becomes empty and shown otherwise. The remaining
 * methods forward listeners and text to the bound views. They rely on binding, which is set only
 * in onFinishInflate, and Android calls that after inflating the view from XML.
 */
package com.tallebex.apk.view.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.melsanor.opensource.base.ViewManager;
import com.melsanor.opensource.utils.StringUtil;
import com.tallebex.apk.R;
import com.tallebex.apk.databinding.SearchbarBinding;
import com.tallebex.apk.view.listener.OnBakcKeyPressedListener;
import com.tallebex.apk.view.listener.SimpleTextWatcher;

public class Searchbar extends LinearLayoutCompat {
    /**
     * Null until onFinishInflate has run.
     */
    private SearchbarBinding binding;

    public Searchbar(Context context) {
        super(context);

    }

    public Searchbar(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Searchbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Passing true attaches the inflated layout as children of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.searchbar,
                this, true
        );
        binding.searchEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so default
                // handling goes on. Focus stays on the field after the keyboard closes.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.searchEdittext.getWindowToken(), 0);
                    binding.searchEdittext.requestFocus();
                    return true;
                }
                return false;
            }

        });

        binding.searchEdittext.setListener(new OnBakcKeyPressedListener() {
            @Override
            public boolean onBackButtonPressed() {
                // Finishes whatever activity ViewManager reports as current, and marks the press
                // as handled.
                ViewManager.getInstance().currentActivity().finish();
                return true;
            }
        });
        binding.searchEdittext.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText from clearText and setSearchbarText, so
                // programmatic changes also update the clear button; INVISIBLE keeps its space in
                // the layout.
                if (StringUtil.isEmpty(s.toString())) {
                    binding.clearButton.setVisibility(INVISIBLE);
                } else
                    binding.clearButton.setVisibility(VISIBLE);

            }
        });
    }

    /**
     * Replaces the search-key handler installed in onFinishInflate, since a TextView holds only
     * one editor action listener.
     */
    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        binding.searchEdittext.setOnEditorActionListener(onEditorActionListener);
    }

    public void setSelection(int index) {
        binding.searchEdittext.setSelection(index);
    }

    public void setSearchbarText(String text) {
        binding.searchEdittext.setText(text);
    }

    public String getSearchbarText() {
        return binding.searchEdittext.getText().toString();
    }

    public void setSearchbarHint(String hint) {
        binding.searchEdittext.setHint(hint);
    }

    /**
     * Adds rather than replaces: each call registers one more watcher alongside the one that
     * toggles the clear button.
     */
    public void setSimpleTextWatcher(SimpleTextWatcher simpleTextWatcher) {
        binding.searchEdittext.addTextChangedListener(simpleTextWatcher);
    }

    public void setOnNavigateBackButtonPressed(View.OnClickListener onClickListener) {
        binding.backButton.setOnClickListener(onClickListener);
    }

    /**
     * No click action is set on the clear button here; clearing the text is left to this listener,
     * for instance by calling clearText.
     */
    public void setOnClearButtonPressed(View.OnClickListener onClickListener) {
        binding.clearButton.setOnClickListener(onClickListener);
    }

    public void clearText() {
        binding.searchEdittext.setText("");
    }
    public void setOnVoiceButtonClickListener(View.OnClickListener listener){
        binding.voiceButton.setOnClickListener(listener);
    }
}
