/*
 * onBind returns null, so binding yields no interface; no other Service callbacks are overridden.
 */
package com.melsanor.webbrowser.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * 沙盒服务
 */
public class WebViewSandboxService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
