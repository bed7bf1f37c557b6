/*
 * RxJava observer usable for both Observable and Single streams. It reports subscription to an
 * optional load listener. On error, it converts the throwable through ExceptionHandle, logs both
 * messages and shows the converted one as a short toast. Next, success and completion are no-ops
 * for subclasses to override.
 */
package com.melsanor.opensource.progress;

import com.melsanor.opensource.base.BaseLoadListener;
import com.melsanor.opensource.exception.ExceptionHandle;
import com.melsanor.opensource.utils.LogUtil;
import com.melsanor.opensource.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/*** 出错时以Toast显示错误 */

public class ProgressObserver<T> implements Observer<T>, SingleObserver<T> {


    /*** 加载数据监听 */
    protected BaseLoadListener baseLoadListener;

    /*** 构造函数 */
    public ProgressObserver(BaseLoadListener baseLoadListener) {
        this.baseLoadListener = baseLoadListener;
    }

    /**
     * With no listener, onSubscribe does nothing and the disposable is not handed anywhere.
     */
    public ProgressObserver() {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (baseLoadListener != null)
            baseLoadListener.loadStart(disposable);
    }

    @Override
    public void onNext(T t) {
    }

    /**
     * Subclasses that override onError without calling super skip this logging and the toast.
     */
    @Override
    public void onError(Throwable e) {
        ExceptionHandle.ResponeThrowable error = ExceptionHandle.handleException(e);
        LogUtil.e("onError: " + e.getMessage());
        LogUtil.e("onError(自定义异常信息): " + error.message);
        ToastUtil.showShortToastSafe(error.message);
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onSuccess(T value) {
    }
}
