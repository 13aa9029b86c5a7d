package com.renrirex.commerceonline.nonmainbusiness.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class TravelReimbursementBean implements Serializable {

    private String approval_id;
    private String cost_total;
    private String create_date;
    private String dept_name;
    private String future_status;
    private String level;
    private String phone;
    private String post;
    private String seg_no;
    private String status;
    private String up_approval_date;
    private String up_user_name;
    private String user_id;
    private String user_name;
    private List<TravelReimbursementZixiangBtBean> zixiang;

    public String getApproval_id() {
        return approval_id;
    }

    public String getCost_total() {
        return cost_total;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getFuture_status() {
        return future_status;
    }

    public String getLevel() {
        return level;
    }

    public String getPhone() {
        return phone;
    }

    public String getPost() {
        return post;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public String getStatus() {
        return status;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public List<TravelReimbursementZixiangBtBean> getZixiang() {
        return zixiang;
    }
}
