/*
 * Creates a download folder and a log folder under a root folder on external storage, and does
 * nothing when that storage is not mounted.
 */
package com.pritalix.tjsb.common;

import android.os.Environment;

import java.io.File;

public class FileDir {

    public static final String DOWNLOAD_PATH = "/download";
    public static final String LOG_PATH = "/log";
    public static final String ROOT_PATH = "/tjsb";

    public static final void initDir() {
        String status = Environment.getExternalStorageState();
        if (status.equals( Environment.MEDIA_MOUNTED)) {
            File path;
            String sdpath = Environment.getExternalStorageDirectory().getPath();
            //下载
            path = new File(sdpath + ROOT_PATH + DOWNLOAD_PATH);
            // mkdirs also creates a missing ROOT_PATH parent; for example, an external directory
            // of /sdcard yields /sdcard/tjsb/download.
            if (!path.exists()) {
                path.mkdirs();
            }
            //日志
            path = new File(sdpath + ROOT_PATH + LOG_PATH);
            if (!path.exists()) {
                path.mkdirs();
            }
        }
    }
}
