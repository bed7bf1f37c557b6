package com.melsanor.opensource.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for Rx chains: the work subscribes on io, results arrive on io or main.
 */
public class SwitchSchedulersUtil {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return toMainThread();
    }

    public static <T> ObservableTransformer<T, T> toIoThread() {
        // observeOn io moves results to another io thread; they never reach the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> toMainThread() {
        // A subscribeOn already upstream takes precedence over this io one.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
