/*
 * Declares a single call that captures a thumbnail Bitmap, annotated to require external-storage
 * read and write permissions with exitAppIfRefuse set.
 */
package com.melsanor.webbrowser.tab;

import android.Manifest;
import android.graphics.Bitmap;

import com.melsanor.opensource.aop.annotation.CheckPermission;

public interface ThumbnailProvider {

    @CheckPermission(permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, exitAppIfRefuse = true)
    Bitmap captureThumbnail();
}
