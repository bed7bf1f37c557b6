/*
 * Implements BaseLoadListener with empty callbacks, so subclasses override only the events they
 * need. loadStart keeps the load's Disposable and adds it to the shared CompositeDisposable when
 * one was given. dispose then cancels that latest load alone.
 */
package com.melsanor.opensource.base;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseLoad<T> implements BaseLoadListener<T> {


    private Disposable disposable;
    private CompositeDisposable compositeDisposable;
    public BaseLoad(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void loadSuccess(T data) {

    }

    @Override
    public void loadFailure(String msg) {

    }

    @Override
    public void loadStart(Disposable disposable) {
        // A null container is allowed; the load is then tracked only by the field.
        if (compositeDisposable != null) {
            compositeDisposable.add(disposable);
        }
        // Each start overwrites the field, so earlier loads remain reachable only through the
        // container.
        this.disposable = disposable;
    }

    @Override
    public void loadComplete() {

    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
