/*
 * Holds one public string, qtr, with a getter and a setter.
 */
package com.renrirex.commerceonline.fwyz.entity;

public class DataInfo {
    public String qtr;

    public String getQtr() {
        return qtr;
    }

    public void setQtr(String qtr) {
        this.qtr = qtr;
    }
}
