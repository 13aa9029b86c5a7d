/*
 * A contract for the video-meeting feature with no code of its own; every operation takes a
 * Context, and meeting creation is tied to a chat id and can require a password.
 */
package com.velnevik.renlemex.cmp.xiaoyu.controller;

import android.content.Context;
import android.content.Intent;

/**
 * 小鱼视频会议的控制器接口
 */
public interface ICXiaoYuController {
    boolean hasConfigXiaoYuService();

    void initXiaoYuSDK(Context context);

    void onShowMeetingNoticeDialog(Context context, String content);

    void onCreateMeeting(Context context, String chatId, String meetingName, boolean requirePassword);

    void onCallMeetingByNoLogin(Context context, String content);

    Intent getXiaoYuInviteMmembersIntent(Context context);
}
