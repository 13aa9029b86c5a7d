/*
 * Supplies the 昨天 label and a month-day pattern to the inherited three-argument getChatTime.
 */
package com.velnevik.renlemex.cmp.mycontacts.util;

/**
 * 会话列表上的时间文字
 */
public class TimeUtil extends com.velnevik.renlemex.cmp.message.service.util.TimeUtil {

    /**
     * 今天显示时:分，昨天显示“昨天”，今年显示月-日，更早显示年-月-日；0 为空
     */
    public static String getChatTime(long time) {
        return getChatTime(time, "昨天", "MM-dd");
    }
}
