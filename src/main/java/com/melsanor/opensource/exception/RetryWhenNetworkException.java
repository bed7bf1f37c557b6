package com.melsanor.opensource.exception;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * For retryWhen: a connection failure or timeout resubscribes up to MAX_RETRIES times, each time
 * after a longer pause; any other error, or one more failure, ends the stream with that error.
 */
public class RetryWhenNetworkException implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    private static final int MAX_RETRIES = 3;
    private static final long DELAY_MILLIS = 1000;
    /**
     * Counts network failures for the life of this instance, across every stream and
     * resubscription it serves; nothing resets it.
     */
    private int retries;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap((Function<Throwable, ObservableSource<?>>) error -> {
            boolean network = error instanceof ConnectException || error instanceof SocketTimeoutException
                    || error instanceof TimeoutException;
            if (network && ++retries <= MAX_RETRIES) {
                // Linear backoff: waits 1 s, 2 s, then 3 s; the fourth network failure falls
                // through to the error.
                return Observable.timer(DELAY_MILLIS * retries, TimeUnit.MILLISECONDS);
            }
            return Observable.error(error);
        });
    }
}
