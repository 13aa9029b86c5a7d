/*
 * Holds list display settings shared by the screens.
 */
package com.velnevik.renlemex.utils;

import android.view.View;
import android.widget.ListView;

/**
 * 列表的显示设置
 */
public class ListViewUtil {

    /**
     * 去掉列表滚到头时的拉伸光晕
     */
    public static void setOverScrollMode(ListView listView) {
        // Turns the overscroll glow off for this list only.
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
