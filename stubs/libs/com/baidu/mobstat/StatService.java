// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat), which no registry serves.
// A statistics service: it records nothing and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel) {
    }

    public static void setDebugOn(boolean debugOn) {
    }

    public static void setOn(Context context, int flags) {
    }
}
