/*
 * Holds one record of 26 text fields plus a list of OddJobZixiang entries and passes it between
 * Android components as a Parcel. writeToParcel writes the strings in declaration order and then
 * the list. The protected constructor, reached through CREATOR, reads them back in the same order.
 * writeTypedList and createTypedArrayList parcel each list element through OddJobZixiang's own
 * writeToParcel and CREATOR. The accessors only get and replace fields, without checks.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OddJobBean implements Parcelable {
    private String actual_time;
    private String apply_date;
    private String apply_reason;
    private String approval_id;
    /**
     * approval_status, future_status, next_status and refuse_status are four independent strings.
     * None of them is derived from another here, and each has its own slot in the parcel.
     */
    private String approval_status;
    private String can_operate;
    private String create_date;
    private String create_person;
    private String create_person_name;
    private String dept_no;
    private String expected_time;
    private String finish_time;
    private String future_status;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String next_status;     // 下一状态
    private String next_status_desc;
    private String outsourcing_name;
    private String re_outsourcing_name;
    private String refuse_status;
    private String seg_no;
    private String status_desc;
    private String submit_date;
    private String submit_person;
    private String user_id;
    /**
     * zixiang is the only non-String field and the last item in the parcel. Its element type must
     * implement Parcelable and expose a CREATOR for the typed-list calls to work.
     */
    private List<OddJobZixiang> zixiang;

    /**
     * Reads the 26 strings strictly by position, in the order writeToParcel wrote them, then reads
     * the list. Because this is the only constructor, code outside the package and its subclasses
     * gets instances from CREATOR.
     */
    protected OddJobBean(Parcel in) {
        actual_time = in.readString();
        apply_date = in.readString();
        apply_reason = in.readString();
        approval_id = in.readString();
        approval_status = in.readString();
        can_operate = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        dept_no = in.readString();
        expected_time = in.readString();
        finish_time = in.readString();
        future_status = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        next_status = in.readString();
        next_status_desc = in.readString();
        outsourcing_name = in.readString();
        re_outsourcing_name = in.readString();
        refuse_status = in.readString();
        seg_no = in.readString();
        status_desc = in.readString();
        submit_date = in.readString();
        submit_person = in.readString();
        user_id = in.readString();
        // createTypedArrayList returns null when null was written. Otherwise it returns a new
        // ArrayList of the written length; for example, two written entries give a two-element
        // ArrayList built by two createFromParcel calls. The caller's original List type is not
        // kept.
        zixiang = in.createTypedArrayList(OddJobZixiang.CREATOR);
    }

    /**
     * To add a field, write it here and read it in the constructor at the same position. Putting
     * it before writeTypedList keeps the list last on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actual_time);
        dest.writeString(apply_date);
        dest.writeString(apply_reason);
        dest.writeString(approval_id);
        dest.writeString(approval_status);
        dest.writeString(can_operate);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(dept_no);
        dest.writeString(expected_time);
        dest.writeString(finish_time);
        dest.writeString(future_status);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(next_status);
        dest.writeString(next_status_desc);
        dest.writeString(outsourcing_name);
        dest.writeString(re_outsourcing_name);
        dest.writeString(refuse_status);
        dest.writeString(seg_no);
        dest.writeString(status_desc);
        dest.writeString(submit_date);
        dest.writeString(submit_person);
        dest.writeString(user_id);
        // writeTypedList writes the size first, or a marker for null, and then calls each
        // element's writeToParcel. As a result, a null zixiang comes back as null rather than as
        // an empty list.
        dest.writeTypedList(zixiang);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this public static field by the name CREATOR when it rebuilds the bean
     * from a parcel. newArray returns an array that holds only nulls.
     */
    public static final Creator<OddJobBean> CREATOR = new Creator<OddJobBean>() {
        @Override
        public OddJobBean createFromParcel(Parcel in) {
            return new OddJobBean(in);
        }

        @Override
        public OddJobBean[] newArray(int size) {
            return new OddJobBean[size];
        }
    };

    public String getActual_time() {
        return actual_time;
    }

    public void setActual_time(String actual_time) {
        this.actual_time = actual_time;
    }

    public String getApply_date() {
        return apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    public String getExpected_time() {
        return expected_time;
    }

    public void setExpected_time(String expected_time) {
        this.expected_time = expected_time;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getNext_status_desc() {
        return next_status_desc;
    }

    public void setNext_status_desc(String next_status_desc) {
        this.next_status_desc = next_status_desc;
    }

    public String getOutsourcing_name() {
        return outsourcing_name;
    }

    public void setOutsourcing_name(String outsourcing_name) {
        this.outsourcing_name = outsourcing_name;
    }

    public String getRe_outsourcing_name() {
        return re_outsourcing_name;
    }

    public void setRe_outsourcing_name(String re_outsourcing_name) {
        this.re_outsourcing_name = re_outsourcing_name;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the stored list itself, not a copy. A caller that adds or removes entries changes
     * what this bean will parcel later.
     */
    public List<OddJobZixiang> getZixiang() {
        return zixiang;
    }

    /**
     * Stores the given reference as it is. A null is accepted and parcelled as null.
     */
    public void setZixiang(List<OddJobZixiang> zixiang) {
        this.zixiang = zixiang;
    }
}
