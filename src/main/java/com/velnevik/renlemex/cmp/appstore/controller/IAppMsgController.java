/*
 * Declares the operations on pushed app messages: preparing the message store, taking in a new
 * message, notification settings, latest, unread and full lists and counts, per-app red dots and
 * read marks, and clearing history.
 */
package com.velnevik.renlemex.cmp.appstore.controller;

import android.content.Context;

import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;

import java.util.List;

/**
 * 应用消息（第三方应用推送）的控制器接口
 */
public interface IAppMsgController {
    void initDatabase(Context context);

    void processAppMsg(AppMsgVo appMessageVo);

    void cleanAppHistoryMsg();

    void setAppMsgNotify(boolean notifyByVibrate, boolean notifyByVoice);

    AppMsgVo queryLatestAppMsg();

    int queryUnreadNum();

    List<AppMsgVo> queryAllAppMsg();

    List<AppMsgVo> queryAllUnreadAppMsg();

    int queryAllAppMsgTotal();

    AppMsgVo queryAppMsg(String appID);

    void updateAppRedDotStatus(String appCode, boolean isRed);

    void updateAppMsgReadStatus(String appID, boolean inRead);

    void setAllAppMsgRead();
}
