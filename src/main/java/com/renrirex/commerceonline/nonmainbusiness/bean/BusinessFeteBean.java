/*
 * Holds one approval record as 28 string fields and makes it Parcelable. The fields cover the
 * applicant, department, event details, standard and actual items with amounts, status, and the
 * superior's approval. Counts and amounts are stored as text too, so nothing here parses, checks
 * or derives a value: whatever was set passes through unchanged. writeToParcel and the protected
 * Parcel constructor move all 28 fields in one matching order, and CREATOR is the entry Android
 * uses to rebuild beans and arrays. The Parcel constructor is the only one the class declares.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessFeteBean implements Parcelable {
    private String seg_no;
    private String approval_id;// 申请单号
    private String user_id;
    private String user_name;// 申请人
    private String create_date;// 申请时间
    private String dept_no;// 部门
    private String dept_name;// 部门
    private String fete_date;// 接待日期
    private String location;// 地点
    private String cause;// 缘由
    private String description;// 宴请范围及规模
    private String fete_object;// 宴请对象
    private String fete_type;// 宴请标准
    /**
     * Each count is its own string set on its own; no code here ties one count to another or turns
     * any of them into a number.
     */
    private String total_pers;// 合计人数
    private String accompany_pers;// 陪同人数
    private String people;// 来宾人数
    /**
     * status_desc and status are separate fields: setting one leaves the other as it was.
     */
    private String status_desc;// 状态
    /**
     * These six fields form three pairs ending in _yc and _jnp. Each is set independently, and a
     * pair sits side by side in the parcel order.
     */
    private String standard_yc;// 宴请标准：宴餐
    private String standard_jnp;// 宴请标准：纪念品
    private String actual_yc;// 实际发生：宴餐
    private String actual_jnp;// 实际发生：纪念品
    private String money_yc;// 金额：宴餐
    private String money_jnp;// 金额：纪念品
    private String status;// 当前状态
    /**
     * Set apart from up_user_name; nothing here keeps the id and the name matched.
     */
    private String up_user_id;
    private String up_user_name;// 上级审批人
    private String up_approval_date;// 上级审批日期
    /**
     * Stored as text like every other field, so any comparison of levels is done outside this
     * bean.
     */
    private String level; // 审批层级

    /**
     * The accessors below read and write fields directly, with no null checks or trimming. A null
     * set here stays null and is parcelled as null.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getFete_date() {
        return fete_date;
    }

    public void setFete_date(String fete_date) {
        this.fete_date = fete_date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFete_object() {
        return fete_object;
    }

    public void setFete_object(String fete_object) {
        this.fete_object = fete_object;
    }

    public String getFete_type() {
        return fete_type;
    }

    public void setFete_type(String fete_type) {
        this.fete_type = fete_type;
    }

    public String getTotal_pers() {
        return total_pers;
    }

    public void setTotal_pers(String total_pers) {
        this.total_pers = total_pers;
    }

    public String getAccompany_pers() {
        return accompany_pers;
    }

    public void setAccompany_pers(String accompany_pers) {
        this.accompany_pers = accompany_pers;
    }

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getStandard_yc() {
        return standard_yc;
    }

    public void setStandard_yc(String standard_yc) {
        this.standard_yc = standard_yc;
    }

    public String getStandard_jnp() {
        return standard_jnp;
    }

    public void setStandard_jnp(String standard_jnp) {
        this.standard_jnp = standard_jnp;
    }

    public String getActual_yc() {
        return actual_yc;
    }

    public void setActual_yc(String actual_yc) {
        this.actual_yc = actual_yc;
    }

    public String getActual_jnp() {
        return actual_jnp;
    }

    public void setActual_jnp(String actual_jnp) {
        this.actual_jnp = actual_jnp;
    }

    public String getMoney_yc() {
        return money_yc;
    }

    public void setMoney_yc(String money_yc) {
        this.money_yc = money_yc;
    }

    public String getMoney_jnp() {
        return money_jnp;
    }

    public void setMoney_jnp(String money_jnp) {
        this.money_jnp = money_jnp;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUp_user_id() {
        return up_user_id;
    }

    public void setUp_user_id(String up_user_id) {
        this.up_user_id = up_user_id;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int describeContents() {
        // Zero, because the bean carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes all 28 fields in declaration order. The Parcel constructor reads them back in
        // that same order, so a new field must go in the same spot in both methods, or every later
        // value shifts into its neighbour.
        parcel.writeString(seg_no);
        parcel.writeString(approval_id);
        parcel.writeString(user_id);
        parcel.writeString(user_name);
        parcel.writeString(create_date);
        parcel.writeString(dept_no);
        parcel.writeString(dept_name);
        parcel.writeString(fete_date);
        parcel.writeString(location);
        parcel.writeString(cause);
        parcel.writeString(description);
        parcel.writeString(fete_object);
        parcel.writeString(fete_type);
        parcel.writeString(total_pers);
        parcel.writeString(accompany_pers);
        parcel.writeString(people);
        parcel.writeString(status_desc);
        parcel.writeString(standard_yc);
        parcel.writeString(standard_jnp);
        parcel.writeString(actual_yc);
        parcel.writeString(actual_jnp);
        parcel.writeString(money_yc);
        parcel.writeString(money_jnp);
        parcel.writeString(status);
        parcel.writeString(up_user_id);
        parcel.writeString(up_user_name);
        parcel.writeString(up_approval_date);
        parcel.writeString(level);
    }

    /**
     * Android calls this to recreate the bean from a Parcel or to allocate typed arrays of the
     * given length, filled with nulls.
     */
    public static final Creator<BusinessFeteBean> CREATOR = new Creator<BusinessFeteBean>() {
        @Override
        public BusinessFeteBean createFromParcel(Parcel parcel) {
            return new BusinessFeteBean(parcel);
        }

        @Override
        public BusinessFeteBean[] newArray(int i) {
            return new BusinessFeteBean[i];
        }
    };
    /**
     * Protected, so code outside this package and outside subclasses obtains instances through
     * CREATOR. It expects a Parcel laid out by writeToParcel: a Parcel written in any other order
     * fills every field after the first mismatch with the wrong value.
     */
    protected BusinessFeteBean(Parcel in){
        seg_no = in.readString();
        approval_id = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        create_date = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        fete_date = in.readString();
        location = in.readString();
        cause = in.readString();
        description = in.readString();
        fete_object = in.readString();
        fete_type = in.readString();
        total_pers = in.readString();
        accompany_pers = in.readString();
        people = in.readString();
        status_desc = in.readString();
        standard_yc = in.readString();
        standard_jnp = in.readString();
        actual_yc = in.readString();
        actual_jnp = in.readString();
        money_yc = in.readString();
        money_jnp = in.readString();
        status = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        up_approval_date = in.readString();
        // level is read last, matching its last place in writeToParcel.
        level = in.readString();
    }
}
