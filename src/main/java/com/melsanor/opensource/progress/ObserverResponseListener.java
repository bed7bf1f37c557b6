/*
 * Request callbacks: parsed data on success, a wrapped error, completion, and the subscription
 * handle so the holder can dispose it.
 */
package com.melsanor.opensource.progress;

import com.melsanor.opensource.exception.ExceptionHandle;

import io.reactivex.disposables.Disposable;

public interface ObserverResponseListener<E> {
    void onNext(E e);//请求成功，返回数据

    void onError(ExceptionHandle.ResponeThrowable error);//请求失败

    void onComplete();

    void onSubscrib(Disposable disposable);
}
