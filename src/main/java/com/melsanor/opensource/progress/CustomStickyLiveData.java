package com.melsanor.opensource.progress;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for one-off events: an observer gets only values set after it started observing, not
 * the last value from before.
 */
public class CustomStickyLiveData<T> extends MutableLiveData<T> {
    private int version;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        // Values set before this call are not delivered, though LiveData replays the current one
        // on attach.
        final int startVersion = version;
        super.observe(owner, new Observer<T>() {
            private int seenVersion = startVersion;

            @Override
            public void onChanged(T t) {
                // Also drops repeats when the owner restarts; while inactive, only the latest
                // value arrives.
                if (version > seenVersion) {
                    seenVersion = version;
                    observer.onChanged(t);
                }
            }
        });
    }
}
