/*
 * Holds one job order (plan number, confirm date and person, seg_no, remark and a list of sub
 * items) and carries it between screens as a Parcelable. The parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, with the sub item list last through
 * JoborderSubItemBean.CREATOR. The adapter shows three of the string fields, and the sub item
 * screen walks creditList.
 */
package com.renrirex.commerceonline.joborder.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 加工指令单列表项
 */
public class JoborderBean implements Parcelable {
    private String product_plan_id;     //产品计划编号
    private String confirm_date;
    private String confirm_person;
    private String seg_no;
    private String remark;              //备注
    /**
     * Sub items shown as blocks by JoborderSubActivity. They are written as a typed list, so each
     * element is written by its own writeToParcel.
     */
    private List<JoborderSubItemBean> creditList;

    /**
     * Read order must match writeToParcel field for field. confirm_person comes second and
     * confirm_date fifth, not in declaration order, and swapping any two reads would put values
     * into the wrong fields.
     */
    protected JoborderBean(Parcel in) {
        product_plan_id = in.readString();
        confirm_person = in.readString();
        seg_no = in.readString();
        remark = in.readString();
        confirm_date = in.readString();
        creditList = in.createTypedArrayList(JoborderSubItemBean.CREATOR);
    }

    public static final Creator<JoborderBean> CREATOR = new Creator<JoborderBean>() {
        @Override
        public JoborderBean createFromParcel(Parcel in) {
            return new JoborderBean(in);
        }

        @Override
        public JoborderBean[] newArray(int size) {
            return new JoborderBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_plan_id);
        dest.writeString(confirm_person);
        dest.writeString(seg_no);
        dest.writeString(remark);
        dest.writeString(confirm_date);
        dest.writeTypedList(creditList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getProduct_plan_id() {
        return product_plan_id;
    }

    public void setProduct_plan_id(String product_plan_id) {
        this.product_plan_id = product_plan_id;
    }

    public String getConfirm_date() {
        return confirm_date;
    }

    public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }

    public String getConfirm_person() {
        return confirm_person;
    }

    public void setConfirm_person(String confirm_person) {
        this.confirm_person = confirm_person;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<JoborderSubItemBean> getCreditList() {
        return creditList;
    }

    public void setCreditList(List<JoborderSubItemBean> creditList) {
        this.creditList = creditList;
    }
}
