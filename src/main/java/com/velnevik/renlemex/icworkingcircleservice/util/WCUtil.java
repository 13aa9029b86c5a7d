/*
 * Static helpers for the working-circle screens. They compare and format millisecond timestamps
 * passed as strings, turn @-mention markup into display names and user lists, pull links and
 * attribute values out of HTML with regular expressions, strip tags and measure text width. The
 * time helpers use the default time zone and swallow parse errors, returning a fixed fallback
 * instead of throwing. The helpers share no state; getMatchHtmlContent and matchHtmlContent pass
 * their captured text through getDeleteHtmlFromContent.
 */
package com.velnevik.renlemex.icworkingcircleservice.util;

import android.graphics.Paint;
import android.text.TextUtils;

import com.velnevik.renlemex.icworkingcircleservice.bean.HtmlAMatch;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WCUtil {
    /**
     * 比较两个时间戳的大小
     *
     * @param time1 毫秒数
     * @param time2 毫秒数
     * @return 1 time1大于time2时间，0 time1和time2时间相等，-1 time1小于time2时间
     */
    public static int getCompareTimeResult(String time1, String time2) {
        // Starts at 1, so a null or non-numeric argument falls through the empty catch and reports
        // time1 as later. "5" against "3" gives 1, and "3" against "3" gives 0.
        int result = 1;
        try {
            Date dateStart = new Date(Long.parseLong(time1));
            Date dateEnd = new Date(Long.parseLong(time2));
            if (dateStart.getTime() > dateEnd.getTime()) {
                result = 1;
            } else if (dateStart.getTime() == dateEnd.getTime()) {
                result = 0;
            } else {
                result = -1;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 与当前时间比较大小
     *
     * @param time 毫秒数
     * @return 1 time大于当前时间，0 time和当前时间相等，-1 time小于当前时间
     */
    public static int getCompareCurrentTimeResult(String time) {
        int result = 1;
        // Null, empty or "0" skip the comparison and return 1, as if the time were in the future.
        if (!TextUtils.isEmpty(time) && !TextUtils.equals("0", time)) {
            try {
                Date dateStart = new Date(Long.parseLong(time));
                Date dateEnd = new Date();
                if (dateStart.getTime() > dateEnd.getTime()) {
                    result = 1;
                } else if (dateStart.getTime() == dateEnd.getTime()) {
                    result = 0;
                } else {
                    result = -1;
                }
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 将给定时间与今天的年月日拼接成数字后相减
     *
     * @param time 时间的毫秒数
     * @return 差值，参数为空、为"0"或无法解析时返回1
     */
    public static long compareTodayByTime(String time) {
        // For each date, the year offset from 1900, the 1-based month and the day, each padded to
        // two digits, are joined as text, then subtracted as numbers. The same calendar day gives
        // 0. Both dates use the default time zone.
        long result = 1;
        if (!TextUtils.isEmpty(time) && !TextUtils.equals("0", time)) {
            try {
                Date todayDate = new Date();
                Date date = new Date(Long.parseLong(time));

                // Trace within one year: today at month 4 day 21 gives ...0421, and a time on
                // month 3 day 31 gives ...0331, so the result is -90 rather than a count of days.
                // Only zero and the sign carry meaning. Year offsets are joined without padding,
                // so a change of year moves the result by ten thousand.
                String todayTime = "" + todayDate.getYear()
                        + String.format("%02d%02d", todayDate.getMonth() + 1, todayDate.getDate());
                String otherTime = "" + date.getYear()
                        + String.format("%02d%02d", date.getMonth() + 1, date.getDate());
                result = Long.parseLong(otherTime)
                        - Long.parseLong(todayTime);

            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * 时间显示改写 样式为4月21日 9:01，非今年时前面加年份
     *
     * @param time 时间的毫秒数
     * @return 返回显示时间
     */
    public static String getStringTimeResult(String time) {

        String result = "";

        // Null, empty or "0" input gives an empty string.
        if (!TextUtils.isEmpty(time)) {
            if (!TextUtils.equals("0", time)) {
                try {
                    Date date = new Date(Long.parseLong(time));
                    int mMinute = date.getMinutes();
                    Calendar current = Calendar.getInstance();
                    Calendar today = Calendar.getInstance();
                    today.setTime(date);
                    // The year prefix is added only when the time falls outside the current
                    // calendar year.
                    if(current.get(Calendar.YEAR) !=(today.get(Calendar.YEAR))){
                        result = today.get(Calendar.YEAR)+"年";
                    }

                    // Minutes are padded to two digits but hours are not: month index 3, day 21,
                    // hour 9, minute 5 gives 4月21日 9:05.
                    result += (date.getMonth() + 1) + "月" + date.getDate()
                            + "日" + " " + date.getHours() + ":" + (
                            (mMinute < 10) ? ("0" + mMinute) : (mMinute));
                } catch (Exception e) {

                }
            }
        }
        return result;
    }

    /**
     * 时间显示改写 样式为yyyy-MM-dd HH:mm
     *
     * @param time 时间的毫秒数
     * @return 返回显示时间
     */

    public static String getStringTimeMinuteFormatResult(String time) {

        String result = "";
        if (!TextUtils.isEmpty(time) && !TextUtils.equals("0", time)) {
            // A new formatter is made on each call and uses the default locale and time zone.
            // Unparsable input leaves the result empty.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date date = new Date(Long.parseLong(time));
                result = formatter.format(date);
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 时间显示改写 样式为yyyy-MM-dd
     *
     * @param time 时间的毫秒数
     * @return 返回显示时间
     */

    public static String getStringToDayFormatResult(String time) {

        String result = "";
        if (!TextUtils.isEmpty(time) && !TextUtils.equals("0", time)) {
            // Same rules as the minute format, with the time of day dropped.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = new Date(Long.parseLong(time));
                result = formatter.format(date);
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 时间显示改写 样式为4月21日，非今年时前面加年份
     *
     * @param time 时间的毫秒数
     * @return 返回显示时间
     */
    public static String getStringDayFormatResult(String time) {

        String result = "";
        if (!TextUtils.isEmpty(time) && !TextUtils.equals("0", time)) {
            try {
                Date date = new Date(Long.parseLong(time));
                Calendar current = Calendar.getInstance();
                Calendar today = Calendar.getInstance();
                today.setTime(date);

                // As in getStringTimeResult, the year is added only outside the current year, and
                // the time of day is omitted.
                if(current.get(Calendar.YEAR) !=(today.get(Calendar.YEAR))){
                    result += today.get(Calendar.YEAR)+"年";
                }

                result += (date.getMonth() + 1) + "月" + date.getDate() + "日";
            } catch (Exception e) {

            }
        }
        return result;
    }

    public static String getFormatUserToName(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else {
            // Captures the text between @{userId and the next }, across line breaks. For "
            // @{userId=12,userName=Ann}" the capture is "=12,userName=Ann" and the token becomes "
            // @Ann". Only tokens preceded by a space are replaced, so a mention at the very start
            // of the text stays as markup.
            Pattern pattern = Pattern.compile("(?s)(?<=\\@\\{userId).+?(?=\\})");
            Matcher matcher = pattern.matcher(content);
            String key = "userName=";
            while (matcher.find()) {
                String match = matcher.group();
                String oldStr = " @{userId" + match + "}";
                String newStr = " @" + match.substring(match.lastIndexOf(key) + key.length());
                content = content.replace(oldStr, newStr);
            }
        }
        return content;
    }


    public static ArrayList<UserBean> getFormatContentToUserList(String content) {
        ArrayList<UserBean> beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(content)) {
            Pattern pattern = Pattern.compile("(?s)(?<=\\@\\{userId).+?(?=\\})");
            Matcher matcher = pattern.matcher(content);
            String key = "userName=";
            while (matcher.find()) {
                try {
                    UserBean userBean = new UserBean();
                    String match = matcher.group();
                    String oldStr = " @{userId" + match + "}";
                    try {
                        // The id is the text from index 1 up to the character before userName=, so
                        // "=12,userName=Ann" gives 12. A failed parse is printed and leaves
                        // auserId unset. Only beans whose id is above zero are added to the list.
                        userBean.auserId = Integer.parseInt(match.substring(1, match.lastIndexOf(key) - 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    userBean.userId = userBean.auserId;
                    userBean.auserName = match.substring(match.lastIndexOf(key) + key.length());
                    userBean.userName = userBean.auserName;

                    String newStr = " @" + userBean.auserName;
                    content = content.replace(oldStr, newStr);
                    if (userBean.auserId > 0) {
                        beanList.add(userBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return beanList;
    }


    public static List<String> matchHtmlAttr(String source, String element, String attr) {
        List<String> result = new ArrayList<String>();
        // element and attr go into the pattern unescaped, so any regex characters in them change
        // what matches. Group 1 is the attribute value without its quotes: element img and attr
        // src on <img class="x" src="a.png"> give a.png. The attribute must follow whitespace
        // inside the tag.
        String reg = "<" + element + "[^<>]*?\\s" + attr + "=['\"]?(.*?)['\"]?(\\s.*?)?>";
        Matcher m = Pattern.compile(reg).matcher(source);

        while (m.find()) {
            result.add(m.group(1));
        }
        return result;
    }


    private static List<String> matchHtmlContent(String source) {
        // Without DOTALL, link text that contains a line break is not captured. Each captured text
        // has its tags removed.
        Pattern p = Pattern.compile("<a[^>]*>(.*?)</a>");
        Matcher m = p.matcher(source);
        List<String> result = new ArrayList<String>();
        String str = "";
        while (m.find()) {
            str = getDeleteHtmlFromContent(m.group(1));
            result.add(str);
        }
        return result;
    }

    public static List<HtmlAMatch> getMatchHtmlContent(String source) {
        List<HtmlAMatch> list = new ArrayList<>();
        // DOTALL lets a link span lines, and only double-quoted href values match. <a
        // href="u"><b>t</b></a> gives href u and content t.
        Pattern compile = Pattern.compile("<a.*?href=\"(.+?)\".*?>(.+?)</a>", Pattern.DOTALL);
        Matcher matcher = compile.matcher(source);

        while (matcher.find()) {
            HtmlAMatch match = new HtmlAMatch();
            match.href = matcher.group(1);  // href
            match.content = getDeleteHtmlFromContent(matcher.group(2));  // <a>标签之间的内容
            list.add(match);
        }
        return list;
    }

    /**
     * 去除HTML标签
     *
     * @param htmlStr
     * @return
     */
    public static String getDeleteHtmlFromContent(String htmlStr) {
        // Null input returns an empty string rather than throwing.
        if (htmlStr == null) {
            return "";
        }
        // Any text from < to the next > is removed, so "<b>Hi</b>" becomes "Hi" and "a < b > c"
        // becomes "a  c".
        String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签
        String regEx_space = "\\|\t|\r"; // 定义竖线、制表符、回车符
        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤竖线、制表符、回车符
        return htmlStr; // 返回文本字符串
    }

    /**
     * A fresh Paint with the default typeface measures the width of name at the given text size.
     */
    public static float getTextWidth(String name, float size) {
        Paint mTextPaint = new Paint();
        mTextPaint.setTextSize(size);
        return mTextPaint.measureText(name);
    }
}
