/*
 * Declares the app center's EMM-facing operations: refreshing the display, building Intents for
 * the message list and the browser, and opening that browser directly.
 */
package com.velnevik.renlemex.cmp.appstore.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 应用中心Emm业务接口
 */
public interface IEMMICAppStoreController {
    void initAppStoreDisplay();

    Intent openAppMsgListActivity(Activity activity, int mode);

    void openEMMBrowserActivity(Context context, String url, String title, String isNeedLogin);

    Intent getEMMBrowserIntent(Context context, String url, String title, String isNeedLogin);
}
