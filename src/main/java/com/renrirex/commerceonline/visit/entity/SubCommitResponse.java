/*
 * Plain holder for a commit result: a message, its description and a list of VisitSubItemEntity
 * items, all null until set.
 */
package com.renrirex.commerceonline.visit.entity;

import java.util.List;

public class SubCommitResponse {
    private String message;
    private String message_desc;
    private List<VisitSubItemEntity> subkey_number;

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

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<VisitSubItemEntity> getSubkey_number() {
        return subkey_number;
    }

    public void setSubkey_number(List<VisitSubItemEntity> subkey_number) {
        this.subkey_number = subkey_number;
    }
}
