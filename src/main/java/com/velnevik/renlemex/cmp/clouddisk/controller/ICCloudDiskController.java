/*
 * Declares the calls the app makes on the cloud-disk module: set up and clear its download data,
 * log in or out, and get the Intent that opens its screen.
 */
package com.velnevik.renlemex.cmp.clouddisk.controller;

import android.app.Activity;
import android.content.Intent;

/**
 * 云盘模块的控制器接口
 */
public interface ICCloudDiskController {
    void initCloudDownloadDatabase();

    void clearDownload(Activity activity);

    void logoutCloudDisk();

    Intent openCloudDiskActivity(Activity activity);

    void loginCloudDisk(Activity activity);

    void loginCloudDisk(Activity activity, Intent intent, int requestCode);
}
