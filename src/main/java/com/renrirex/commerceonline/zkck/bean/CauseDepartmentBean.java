/*
 * A single text field, label, with its getter and setter.
 */
package com.renrirex.commerceonline.zkck.bean;

public class CauseDepartmentBean {
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
