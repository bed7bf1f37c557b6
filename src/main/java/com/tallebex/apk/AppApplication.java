/*
 * Runs app-wide setup only in the process whose name equals the application id. onCreate tests the
 * process with isMainProcess, then sets up channel data, utilities, the database, preferences, ads
 * and the RxJava error handler in that order.
 */
package com.tallebex.apk;

import android.app.ActivityManager;
import android.content.Context;

import com.melsanor.opensource.utils.SPUtil;
import com.melsanor.opensource.utils.Utils;
import com.tallebex.apk.utils.AdUtil;
import com.tallebex.apk.utils.ChannelUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class AppApplication extends LitePalApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A secondary process of the package, such as "com.tallebex.apk:remote", also creates this
        // Application but fails this test, so it skips all setup.
        if (isMainProcess()) {
            ChannelUtil.initChannal(this);
            Utils.init(getApplicationContext());
            //初始化数据库
            Connector.getDatabase();
            new SPUtil().init(this, "cache");
            AdUtil.initAdMob(this);
            initRxJavaTools();

        }
    }

    private void initRxJavaTools(){
        // Replaces RxJava's default, which hands errors that can no longer reach a subscriber to
        // the thread's uncaught-exception handler and so crashes the app.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // undeliverable RxJava errors are ignored
            }
        });
    }

    private boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        // Stays empty when no listed process has this pid, so the comparison below returns false.
        String processNameString = "";
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                processNameString = appProcess.processName;
            }
        }
        if (BuildConfig.APPLICATION_ID.equals(processNameString)) {
            return true;
        } else {
            return false;
        }
    }
}
