/*
 * A view model that adds no state or behaviour to BaseViewModel beyond its constructor.
 */
package com.tallebex.apk.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.melsanor.opensource.base.BaseViewModel;

public class AdViewModel extends BaseViewModel {
    public AdViewModel(@NonNull Application application) {
        super(application);
    }
}
