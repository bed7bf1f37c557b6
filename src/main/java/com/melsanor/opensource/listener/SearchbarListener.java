/*
 * Contract for a search bar component. It exposes the bar's data binding, reads and writes the
 * input text, hint and cursor position, and lets callers attach editor-action, click, refresh,
 * clear-button and text-watcher callbacks. Its own doc states that the edit text keeps its
 * original click behaviour unless setEdittextOnClickListener is called.
 */
package com.melsanor.opensource.listener;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public interface SearchbarListener {
    /**
     * 获得搜索栏绑定
     */
    ViewDataBinding getBinding();

    /**
     * 获得搜索框文本内容
     */
    String getSearchbarText();

    /**
     * 设置输入框提示文本
     */
    void setSearchbarHint(String hint);

    void setSearchbarText(String text);

    void setSelection(int length);

    void setOnEditorActionListener(final TextView.OnEditorActionListener listener);

    /**
     * 用于统一管理EditText的点击Listener，若不调用，则编辑框保持原有的点击事件
     *
     * @param listener
     */
    void setEdittextOnClickListener(View.OnClickListener listener);

    /**
     * 设置搜索栏刷新按钮
     *
     * @param listener
     */
    void setRefreshButtonOnClickListener(View.OnClickListener listener);

    void clearText();

    /**
     * 设置点击清除按钮事件
     */
    void setOnClearButtonPressed(View.OnClickListener listener);

    /**
     * 外部文本监控接口
     */
    void setSimpleTextWatcher(SimpleTextWatcher simpleTextWatcher);
}
