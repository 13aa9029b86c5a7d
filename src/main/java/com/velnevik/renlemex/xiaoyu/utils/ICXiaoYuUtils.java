/*
 * Keeps one process-wide instance that holds a context. Its two meeting methods only show a short
 * toast saying the client is unavailable.
 */
package com.velnevik.renlemex.xiaoyu.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 视频会议（小鱼）客户端的入口。会议客户端本身不在本应用中：建会与入会只提示服务不可用
 */
public class ICXiaoYuUtils {
    private static ICXiaoYuUtils instance;
    private final Context context;

    private ICXiaoYuUtils(Context context) {
        // The application context is kept when there is one, so the singleton does not hold on to
        // the first caller's activity.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized ICXiaoYuUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ICXiaoYuUtils(context);
        }
        return instance;
    }

    public void onCreateMeeting(String chatId, String meetingName, boolean requirePassword) {
        Toast.makeText(context, "视频会议客户端不可用，无法发起会议：" + meetingName, Toast.LENGTH_SHORT).show();
    }

    public void onCallMeetingByNoLogin(String content) {
        Toast.makeText(context, "视频会议客户端不可用，无法加入会议", Toast.LENGTH_SHORT).show();
    }
}
