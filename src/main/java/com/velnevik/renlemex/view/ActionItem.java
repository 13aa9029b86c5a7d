/*
 * Holds one popup menu entry as an id and its text.
 */
package com.velnevik.renlemex.view;

/**
 * 弹出菜单的一项：编号与文字
 */
public class ActionItem {
    private final int actionId;
    private final String title;

    public ActionItem(int actionId, String title) {
        this.actionId = actionId;
        this.title = title;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }
}
