/*
 * Requests runtime permissions against whatever activity ViewManager reports as current, passing
 * each permission's result to the caller's consumer one by one.
 */
package com.melsanor.opensource.utils;

import android.Manifest;

import com.melsanor.opensource.base.ViewManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class PermissionUtil {

    /**
     * 检查存储权限
     *
     * @param onNext 回调
     */
    public static void checkStoragePermission(Consumer<Permission> onNext) {
        // RxPermissions is bound to the current activity, so a current activity must exist when
        // this is called.
        RxPermissions rxPermissions = new RxPermissions(ViewManager.getInstance().currentActivity());
        // requestEach emits a separate Permission for write and for read storage, so onNext runs
        // twice.
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(onNext);
    }

    /**
     * 检查权限
     *
     * @param permission 权限组
     * @param onNext     回调
     */
    public static void checkPermission(String[] permission, Consumer<Permission> onNext) {
        RxPermissions rxPermissions = new RxPermissions(ViewManager.getInstance().currentActivity());
        rxPermissions.requestEach(permission)
                .subscribe(onNext);
    }

}
