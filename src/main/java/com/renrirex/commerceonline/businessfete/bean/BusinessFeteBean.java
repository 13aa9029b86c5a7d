/*
 * Holds one business-entertainment request as 28 string fields and passes it between Android
 * components through a Parcel. writeToParcel writes each field with writeString, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. Amounts, headcounts and
 * dates are all kept as text, and this class does no parsing or formatting of them. The rest of
 * the class is plain getters and setters.
 */
package com.renrirex.commerceonline.businessfete.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BusinessFeteBean implements Parcelable{
    private String invoice_number;//流水号

    private String fete_object;//宴请对象
    private String fete_type;//宴请类型
    private String fete_date;//宴请日期
    private String location;//宴请地点

    private String object_level;//宾客档次
    private String cause;//甲方来宾主要随行人员
    private String description;//宴请事由
    private String total_pers;//客方宴请人数
    private String accompany_pers;//我方陪餐人员
    private String money_yc;//预算金额(元/天/人)宴请
    private String standard_yc;//标准金额(元/天/人)宴请
    private String actual_yc;//实际消费(元)宴请
    private String people;//参加人员简历
    private String money_jnp;//预算金额(元/天/人)接待零用品
    private String standard_jnp;//标准金额(元/天/人)接待零用品
    private String actual_jnp;//实际消费(元)接待零用品

    /**
     * The fields from here on have no notes; status holds the raw state value, and status_name
     * holds the text the list adapter shows.
     */
    private String seg_no;
    private String approval_id;
    private String modi_date;

    private String create_person;
    private String create_date;//申请日期

    private String modi_person;
    private String user_id;//申请人

    private String dept_no;
    private String status;//单据状态

    private String status_name;
    private String cause_name;


    /**
     * Field names are not written to the Parcel, so the order of the reads is all that links
     * values to fields. If one read moves relative to writeToParcel, each later field gets its
     * neighbour's value. For example, swapping fete_type and fete_date puts the type into the
     * date. A new field needs its read and its write added at the same position.
     */
    protected BusinessFeteBean(Parcel in) {
        invoice_number = in.readString();
        fete_object = in.readString();
        fete_type = in.readString();
        fete_date = in.readString();
        location = in.readString();
        object_level = in.readString();
        cause = in.readString();
        description = in.readString();
        total_pers = in.readString();
        accompany_pers = in.readString();
        money_yc = in.readString();
        standard_yc = in.readString();
        actual_yc = in.readString();
        people = in.readString();
        money_jnp = in.readString();
        standard_jnp = in.readString();
        actual_jnp = in.readString();
        seg_no = in.readString();
        approval_id = in.readString();
        modi_date = in.readString();
        create_person = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        user_id = in.readString();
        dept_no = in.readString();
        status = in.readString();
        status_name = in.readString();
        cause_name = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild beans, since the only
     * constructor takes a Parcel. newArray returns an array of the requested size whose slots are
     * all null.
     */
    public static final Creator<BusinessFeteBean> CREATOR = new Creator<BusinessFeteBean>() {
        @Override
        public BusinessFeteBean createFromParcel(Parcel in) {
            return new BusinessFeteBean(in);
        }

        @Override
        public BusinessFeteBean[] newArray(int size) {
            return new BusinessFeteBean[size];
        }
    };

    /**
     * Zero means the Parcel holds no file descriptors, which fits because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used. The 28 writes here match the 28 reads in the constructor one for one.
     * writeString accepts null, and readString returns null for it, so unset fields survive the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(invoice_number);
        dest.writeString(fete_object);
        dest.writeString(fete_type);
        dest.writeString(fete_date);
        dest.writeString(location);
        dest.writeString(object_level);
        dest.writeString(cause);
        dest.writeString(description);
        dest.writeString(total_pers);
        dest.writeString(accompany_pers);
        dest.writeString(money_yc);
        dest.writeString(standard_yc);
        dest.writeString(actual_yc);
        dest.writeString(people);
        dest.writeString(money_jnp);
        dest.writeString(standard_jnp);
        dest.writeString(actual_jnp);
        dest.writeString(seg_no);
        dest.writeString(approval_id);
        dest.writeString(modi_date);
        dest.writeString(create_person);
        dest.writeString(create_date);
        dest.writeString(modi_person);
        dest.writeString(user_id);
        dest.writeString(dept_no);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(cause_name);
    }


    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * The list adapter shows this value without a label, as the first text in each row.
     */
    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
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

    public String getObject_level() {
        return object_level;
    }

    public void setObject_level(String object_level) {
        this.object_level = object_level;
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

    /**
     * The budget, standard and actual amounts are all strings, so comparing them needs parsing
     * outside this class; the _jnp fields follow the same pattern.
     */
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

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    /**
     * The list adapter shows this value under the application-date label.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    /**
     * The list adapter shows this value as stored, under the applicant label, without looking up a
     * name.
     */
    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    /**
     * This is the raw value; the list adapter takes its row text from getStatus_name, not from
     * here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCause_name() {
        return cause_name;
    }

    /**
     * Like every setter here, it only replaces the field: there is no validation and no change
     * notice.
     */
    public void setCause_name(String cause_name) {
        this.cause_name = cause_name;
    }
}
