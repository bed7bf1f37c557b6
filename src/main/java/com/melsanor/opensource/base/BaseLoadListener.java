/*
 * Callbacks for one asynchronous load: its start with a cancel handle, success data, a failure
 * message, and completion.
 */
package com.melsanor.opensource.base;

import io.reactivex.disposables.Disposable;

public interface BaseLoadListener<T> {
    void loadSuccess(T data);
    void loadFailure(String msg);
    void loadStart(Disposable disposable);
    void loadComplete();
}
