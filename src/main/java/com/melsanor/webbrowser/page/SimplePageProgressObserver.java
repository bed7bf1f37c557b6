/*
 * Gives PageProgressObserver empty onStart and onFinish, so subclasses implement only onProgress.
 */
package com.melsanor.webbrowser.page;

public abstract class SimplePageProgressObserver implements PageProgressObserver {

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public abstract void onProgress(int newProgress);
}
