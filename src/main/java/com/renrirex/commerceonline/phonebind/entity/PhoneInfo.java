package com.renrirex.commerceonline.phonebind.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class PhoneInfo implements Serializable {

    private String createTime;
    private String deviceId;
    private String modelNumber;
    private String os;

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getOs() {
        return os;
    }
}
