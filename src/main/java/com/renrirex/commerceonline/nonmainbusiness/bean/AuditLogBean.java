package com.renrirex.commerceonline.nonmainbusiness.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class AuditLogBean implements Serializable {

    private String approval_time;
    private String opinion;
    private String status_desc;
    private String user_name;

    public String getApproval_time() {
        return approval_time;
    }

    public String getOpinion() {
        return opinion;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public String getUser_name() {
        return user_name;
    }
}
