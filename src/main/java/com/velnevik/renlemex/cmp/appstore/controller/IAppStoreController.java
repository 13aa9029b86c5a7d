/*
 * Declares the app store operations: display setup, starting and stopping package downloads,
 * building Intents for the message list, web page, push settings and station settings screens,
 * reading concerned apps, modules and messages, requesting the concerned-app list, and closing the
 * database.
 */
package com.velnevik.renlemex.cmp.appstore.controller;

import android.app.Activity;
import android.content.Intent;

import com.velnevik.renlemex.cmp.appstore.model.AppDownInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.AppInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.appstore.model.ModuleVo;

import java.util.List;

/**
 * 应用商店模块的控制器接口
 */
public interface IAppStoreController {
    void initAppStoreDisplay();

    void startDownload(AppDownInfoVo downInfo);

    void stopDownload(AppDownInfoVo downInfo);

    Intent openAppMsgListActivity(Activity activity, int mode);

    Intent openWebActivity(Activity activity, String url, String name);

    Intent openAppMsgPushSetActivity(Activity activity);

    Intent openAirStationSetActivity(Activity activity);

    List<AppInfoVo> getAllConcernedApps();

    List<ModuleVo> getAllConcernedModules();

    List<AppInfoVo> getPushEnableAndGotMsgApps();

    AppMsgVo getAppMsg(String messageId);

    AppInfoVo getApp(String appCode);

    void requestAttentionAppList();

    void closeDB();
}
