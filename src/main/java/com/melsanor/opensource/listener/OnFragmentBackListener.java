/*
 * Callback for back presses that returns a boolean to its caller.
 */
package com.melsanor.opensource.listener;

/*** 【监听Fragment返回】 */

public interface OnFragmentBackListener {
    boolean onBackPressed();
}
