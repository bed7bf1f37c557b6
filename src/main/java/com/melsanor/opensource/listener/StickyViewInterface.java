/*
 * Lets callers test whether a view is sticky and get the view type used for sticky views.
 */
package com.melsanor.opensource.listener;

import android.view.View;

/*** 用于判断吸附的View是否是“粘滞View”
 * note：吸附的View依然会与其他View产生相交，解决其制表与其他Item相交的问题
 */

public interface StickyViewInterface {
    boolean isStickyView(View view);

    //比如是否是表头等
    int getStickViewType();
}
