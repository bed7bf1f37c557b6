/*
 * Computes the app's storage directory paths once, when the class loads: a storage root plus the
 * package name, then fixed subfolders.
 */
package com.melsanor.opensource.constants;

import com.melsanor.opensource.utils.FileUtil;
import com.melsanor.opensource.utils.Utils;

public class FileConstants {

    /**
     * Evaluated at class initialization, so Utils.getContext() must already return a context the
     * first time any field here is read.
     */
    public static final String ROOT_PATH = FileUtil.getStoragePath(Utils.getContext(), false) + "/" + Utils.getPackageName(Utils.getContext());
    public static final String EXTERNAL_ROOT_PATH = FileUtil.getStoragePath(Utils.getContext(), true) + "/" + Utils.getPackageName(Utils.getContext());

    //崩溃异常日志文件
    public static final String CRASH_EXCEPTION_LOG = ROOT_PATH + "/crash";
    //下载目录
    public static final String DOWNLOAD = ROOT_PATH + "/download";
    public static final String ICON = ROOT_PATH + "/icon/";
    //图片存放文件
    public static final String IMAGE = ROOT_PATH + "/image";
}
