/*
 * Callback for a back-key press; its boolean reports whether it was handled.
 */
package com.tallebex.apk.view.listener;

public interface OnBakcKeyPressedListener {
    public boolean onBackButtonPressed();
}
