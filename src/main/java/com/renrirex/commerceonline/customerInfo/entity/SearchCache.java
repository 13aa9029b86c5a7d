package com.renrirex.commerceonline.customerInfo.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class SearchCache implements Serializable {

    private String content;
    private String time;
    private String type;
    private String workNumber;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getWorkNumber() {
        return workNumber;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWorkNumber(String workNumber) {
        this.workNumber = workNumber;
    }
}
