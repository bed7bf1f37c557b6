package com.tallebex.apk;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

/**
 * Robolectric runs this in place of AppApplication in tests. Each test gets a new application, but
 * lifecycle's AndroidViewModelFactory keeps the first one it was given, so view models would start
 * activities and read resources through a stale one.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        try {
            // The field name must match the lifecycle library's; if it is absent, every test fails
            // here.
            Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Cleared first, so a factory created during super.onCreate gets this application.
        super.onCreate();
    }
}
