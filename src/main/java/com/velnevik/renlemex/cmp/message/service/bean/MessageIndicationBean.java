/*
 * Holds a system message's JSON body, an id and the text to display, with plain getters and
 * setters; it is Serializable, so it can go into an Intent.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import java.io.Serializable;

/**
 * 系统消息的内容（JSON）：编号与显示的文字
 */
public class MessageIndicationBean implements Serializable {
    private String id;
    private String disp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisp() {
        return disp;
    }

    public void setDisp(String disp) {
        this.disp = disp;
    }
}
