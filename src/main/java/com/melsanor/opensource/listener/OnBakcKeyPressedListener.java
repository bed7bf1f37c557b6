package com.melsanor.opensource.listener;

/*** 拦截后退键 */


public interface OnBakcKeyPressedListener {
    /**
     * 拦截返回键（ <b>返回true则拦截</b> ）
     */
    boolean onBackButtonPressed();
}
