package com.renrirex.commerceonline.dsp.bean;

/**
 * An entry of the pop-up menu: its id and the text shown.
 */
public class PTAbMenuItem {

    private String id;
    private String text;

    public PTAbMenuItem(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
