package com.melsanor.opensource.listener;

import com.melsanor.opensource.base.ListAdapter;

/**
 * Callback for list item taps; type tells which item layout was tapped.
 */
public interface OnListItemClickListener {
    /**
     * 子项点击回调
     *
     * @param data 点击的子项数据
     * @param type 不同的子项布局类型
     */
    void onClick(ListAdapter.ListItem data, int type);
}
