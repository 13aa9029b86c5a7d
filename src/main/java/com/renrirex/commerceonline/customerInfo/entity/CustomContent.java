/*
 * Serializable bean of four text values, each with a getter and a setter and no checks. Every
 * value starts null and is returned exactly as it was set.
 */
package com.renrirex.commerceonline.customerInfo.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class CustomContent implements Serializable {

    /**
     * customId and customerId are separate values with their own accessors; neither one is derived
     * from the other.
     */
    private String customId;
    private String customerId;
    private String time;
    private String userId;

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
