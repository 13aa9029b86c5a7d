/*
 * Carries a result with a message, a message description and a list of sub-items under zhuxiang;
 * nothing is defaulted, so a missing list reads as null.
 */
package com.renrirex.commerceonline.visit.entity;

import java.util.List;

/**
 * 走访计划明细
 */
public class VisitSubResult {
    private String message;
    private String message_desc;
    /**
     * The list is stored and returned by reference; changes made to it through the getter change
     * this result.
     */
    private List<VisitSubItemEntity> zhuxiang;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_desc() {
        return message_desc;
    }

    public void setMessage_desc(String message_desc) {
        this.message_desc = message_desc;
    }

    public List<VisitSubItemEntity> getZhuxiang() {
        return zhuxiang;
    }

    public void setZhuxiang(List<VisitSubItemEntity> zhuxiang) {
        this.zhuxiang = zhuxiang;
    }
}
