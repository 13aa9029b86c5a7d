/*
 * Plain holder for a count and a decision-maker user ID, both kept as strings. The two-argument
 * constructor takes the user ID first and the count second.
 */
package com.renrirex.commerceonline.yhyb.entity;

/**
 * 用户要办实体
 */

public class YhybInfo {
    //笔数
    private String count;
    //决策者用户ID
    private String compUserValue;

    /**
     * Leaves both fields null until a setter fills them.
     */
    public YhybInfo() {
    }

    public YhybInfo(String compUserValue, String count) {
        this.compUserValue = compUserValue;
        this.count = count;
    }

    public String getCompUserValue() {
        return compUserValue;
    }

    public void setCompUserValue(String compUserValue) {
        this.compUserValue = compUserValue;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
