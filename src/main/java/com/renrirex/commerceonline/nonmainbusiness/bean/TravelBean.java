package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class TravelBean implements Parcelable {

    private String approval_id;
    private String cost_total;
    private String create_date;
    private String dept_name;
    private String level;
    private String phone;
    private String post;
    private String seg_no;
    private String status;
    private String status_desc;
    private String subsidy_total;
    private String up_approval_date;
    private String up_user_name;
    private String user_id;
    private String user_name;
    private List<TravelZixiangBtBean> zixiang_bt;
    private List<TravelZixiangFyBean> zixiang_fy;

    public TravelBean() {
    }

    protected TravelBean(Parcel in) {
        approval_id = in.readString();
        cost_total = in.readString();
        create_date = in.readString();
        dept_name = in.readString();
        level = in.readString();
        phone = in.readString();
        post = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_desc = in.readString();
        subsidy_total = in.readString();
        up_approval_date = in.readString();
        up_user_name = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        zixiang_bt = in.createTypedArrayList(TravelZixiangBtBean.CREATOR);
        zixiang_fy = in.createTypedArrayList(TravelZixiangFyBean.CREATOR);
    }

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

    public String getStatus_desc() {
        return status_desc;
    }

    public String getSubsidy_total() {
        return subsidy_total;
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

    public List<TravelZixiangBtBean> getZixiang_bt() {
        return zixiang_bt;
    }

    public List<TravelZixiangFyBean> getZixiang_fy() {
        return zixiang_fy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approval_id);
        dest.writeString(cost_total);
        dest.writeString(create_date);
        dest.writeString(dept_name);
        dest.writeString(level);
        dest.writeString(phone);
        dest.writeString(post);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_desc);
        dest.writeString(subsidy_total);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_name);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeTypedList(zixiang_bt);
        dest.writeTypedList(zixiang_fy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TravelBean> CREATOR = new Creator<TravelBean>() {
        @Override
        public TravelBean createFromParcel(Parcel in) {
            return new TravelBean(in);
        }

        @Override
        public TravelBean[] newArray(int size) {
            return new TravelBean[size];
        }
    };
}
