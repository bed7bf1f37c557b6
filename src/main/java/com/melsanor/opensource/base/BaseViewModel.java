/*
 * Base view model scoped to the Application that carries the screen's Intent, an untyped item list
 * and a container of Rx subscriptions. Fragments set the intent and call clear from their
 * teardown.
 */
package com.melsanor.opensource.base;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * 基础的Viewmodel
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    protected Intent intent;
    /**
     * One container serves the model's whole life, so every subscription added here is cancelled
     * by clear.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    protected List items;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void clear() {

        // clear disposes every held subscription but leaves the container usable for later
        // additions, unlike dispose.
        compositeDisposable.clear();
    }


}
