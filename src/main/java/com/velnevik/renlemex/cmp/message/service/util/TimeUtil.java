/*
 * Formats message timestamps for display relative to the current day, and tests whether a time
 * falls inside a window of recent days; both read the device clock through Calendar on every call.
 */
package com.velnevik.renlemex.cmp.message.service.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 消息时间的显示与比较
 */
public class TimeUtil {

    /**
     * 今天显示时:分，昨天显示“昨天 时:分”，今年显示月-日 时:分，更早显示年-月-日；0 为空
     */
    public static String getChatTime(long time) {
        return getChatTime(time, "昨天 HH:mm", "MM-dd HH:mm");
    }

    /**
     * 今天显示时:分，昨天按 yesterday 的格式，今年按 thisYear 的格式，更早显示年-月-日；0 为空
     */
    public static String getChatTime(long time, String yesterday, String thisYear) {
        if (time <= 0) {
            return "";
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Date date = new Date(time);
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            // The day-of-year difference is only taken within the same year. A time from 31
            // December seen on 1 January falls to the yyyy-MM-dd branch. A time later today gives
            // a negative value, which uses the thisYear pattern.
            int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
            } else if (days == 1) {
                return new SimpleDateFormat(yesterday, Locale.CHINA).format(date);
            }
            return new SimpleDateFormat(thisYear, Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * time 是否在最近 days 天之内（含今天）
     */
    public static boolean compareTime(long time, int days) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Moves today's midnight back days-1 days: days=1 keeps today 00:00, days=7 gives 00:00
        // six days ago, and days=0 gives tomorrow 00:00.
        start.add(Calendar.DAY_OF_YEAR, 1 - days);
        return time >= start.getTimeInMillis();
    }
}
