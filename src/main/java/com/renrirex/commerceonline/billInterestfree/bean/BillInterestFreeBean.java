/*
 * Holds one record as a set of String fields plus a list of BillInteretFreeSubitemBean sub-items,
 * and lets it travel through an Android Parcel. writeToParcel writes the scalar fields one after
 * another, then the two fund_use fields, then the sub-item list. The protected Parcel constructor,
 * reached through CREATOR.createFromParcel, reads them back in exactly that order, because a
 * Parcel stores values by position and carries no field names. Each sub-item is written and
 * restored by its own Parcelable code, so that class has to keep its own write and read order
 * matched as well. The getters and setters store and return values with no checks or conversion.
 */
package com.renrirex.commerceonline.billInterestfree.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable lets an instance be put into an Intent extra or a Bundle. Whenever it
 * actually passes through a Parcel, the receiver gets a newly built instance, so later changes on
 * either side are not seen by the other.
 */
public class BillInterestFreeBean implements Parcelable {
    /**
     * Every field is a String and starts as null. Amounts, dates and status codes are kept as text
     * exactly as set, and nothing in this class parses or validates them. Converting them, and
     * handling null or malformed text, is left to whoever reads them.
     */
    private String seg_no;
    private String accset_no;
    private String bill_id;
    private String apply_type;
    private String apply_type_desc;
    private String customer_id;
    private String customer_name;
    private String approval_type;
    private String approval_type_desc;
    /**
     * status and status_desc, like the other code and _desc pairs (apply_type, approval_type,
     * pay_type, pay_style, back_type, back_style), are separate fields. Setting one never updates
     * the other, so nothing keeps a code and its text in step.
     */
    private String status;
    private String status_desc;
    private String future_status;
    private String refuse_status;
    /**
     * month_interest, total_amount and amount are plain text, so no arithmetic link between them
     * is computed or enforced. For example, total_amount "100" with amount "150" is stored and
     * parceled unchanged.
     */
    private String month_interest;
    private String total_amount;
    private String amount;
    private String cause;
    /**
     * From here through manager_approval_opinion the fields come in six groups of four: a person
     * value, a name, a date and an opinion. Each is stored and parceled on its own, and no date is
     * compared with or derived from another.
     */
    private String yewu_confirm_person;
    private String yewu_confirm_name;
    private String yewu_confirm_date;
    private String yewu_approval_opinion;
    private String lixi_confirm_person;
    private String lixi_confirm_name;
    private String lixi_confirm_date;
    private String lixi_approval_opinion;
    private String apply_dept_person;
    private String apply_person_name;
    private String apply_dept_date;
    private String apply_dept_opinion;
    private String redept_approval_person;
    private String approval_person_name;
    private String redept_approval_date;
    private String redept_approval_opinion;
    private String yx_approval_person;
    private String yx_person_name;
    private String yx_approval_date;
    private String yx_approval_opinion;
    private String manager_approval_perosn;
    private String manager_person_name;
    private String manager_approvar_date;
    private String manager_approval_opinion;
    /**
     * Three groups of three follow (create_, modi_, submit_), each holding a person value, a name
     * and a date. submit_date is the last field of the original run before the fund_use pair.
     */
    private String create_person;
    private String create_person_name;
    private String create_date;
    private String modi_person;
    private String modi_person_name;
    private String modi_date;
    /**
     * The pay_ and back_ groups are two code and _desc pairs each, with the same independence as
     * status and status_desc.
     */
    private String pay_type;
    private String pay_type_desc;
    private String pay_style;
    private String pay_style_desc;
    private String back_type;
    private String back_type_desc;
    private String back_style;
    private String back_style_desc;
    private String submit_person;
    private String submit_person_name;
    private String submit_date;
    /***贴息用途**/
    private String fund_use;
    /**
     * fund_use_desc is written and read right after fund_use, between submit_date and the sub-item
     * list.
     */
    private String fund_use_desc;


    public String getFund_use() {
        return fund_use;
    }

    public void setFund_use(String fund_use) {
        this.fund_use = fund_use;
    }

    public String getFund_use_desc() {
        return fund_use_desc;
    }

    public void setFund_use_desc(String fund_use_desc) {
        this.fund_use_desc = fund_use_desc;
    }


    /**
     * zixiang defaults to null, including after the no-argument constructor. Parcel.writeList
     * writes a null list as a length of -1, and readArrayList turns that back into null, so null
     * survives a round trip rather than becoming an empty list.
     */
    private List<BillInteretFreeSubitemBean> zixiang;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean and what the next writeToParcel sends.
     */
    public List<BillInteretFreeSubitemBean> getZixiang() {
        return zixiang;
    }

    /**
     * Keeps the caller's list reference. Changes the caller later makes to that list show up here
     * and in any later parcel.
     */
    public void setZixiang(List<BillInteretFreeSubitemBean> zixiang) {
        this.zixiang = zixiang;
    }

    /**
     * Leaves every field null. A bean parceled straight after this constructor reads back with all
     * fields null and a null sub-item list.
     */
    public BillInterestFreeBean() {
    }

    /**
     * Reads fields strictly by position. If one writeString were dropped on the write side, for
     * example cause, this constructor would put yewu_confirm_person's value into cause and shift
     * every later field by one, the list included.
     */
    protected BillInterestFreeBean(Parcel in) {
        // The first read pairs with the first write in writeToParcel. A Parcel's readString
        // returns null where null was written, so unset fields come back as null rather than empty
        // text.
        seg_no = in.readString();
        accset_no = in.readString();
        bill_id = in.readString();
        apply_type = in.readString();
        apply_type_desc = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        approval_type = in.readString();
        approval_type_desc = in.readString();
        status = in.readString();
        status_desc = in.readString();
        future_status = in.readString();
        refuse_status = in.readString();
        month_interest = in.readString();
        total_amount = in.readString();
        amount = in.readString();
        cause = in.readString();
        yewu_confirm_person = in.readString();
        yewu_confirm_name = in.readString();
        yewu_confirm_date = in.readString();
        yewu_approval_opinion = in.readString();
        lixi_confirm_person = in.readString();
        lixi_confirm_name = in.readString();
        lixi_confirm_date = in.readString();
        lixi_approval_opinion = in.readString();
        apply_dept_person = in.readString();
        apply_person_name = in.readString();
        apply_dept_date = in.readString();
        apply_dept_opinion = in.readString();
        redept_approval_person = in.readString();
        approval_person_name = in.readString();
        redept_approval_date = in.readString();
        redept_approval_opinion = in.readString();
        yx_approval_person = in.readString();
        yx_person_name = in.readString();
        yx_approval_date = in.readString();
        yx_approval_opinion = in.readString();
        manager_approval_perosn = in.readString();
        manager_person_name = in.readString();
        manager_approvar_date = in.readString();
        manager_approval_opinion = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        modi_date = in.readString();
        pay_type = in.readString();
        pay_type_desc = in.readString();
        pay_style = in.readString();
        pay_style_desc = in.readString();
        back_type = in.readString();
        back_type_desc = in.readString();
        back_style = in.readString();
        back_style_desc = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        submit_date = in.readString();
        // fund_use and fund_use_desc are read next, then the sub-item list last. A new field has to
        // go in at the same relative position here and in writeToParcel.
        fund_use = in.readString();
        fund_use_desc = in.readString();
        // The class loader passed here resolves the element class names that writeList stored with
        // each Parcelable. Each element is rebuilt through BillInteretFreeSubitemBean.CREATOR. The
        // raw ArrayList is assigned to the typed field without an element check.
        zixiang = in.readArrayList(BillInteretFreeSubitemBean.class.getClassLoader());
    }


    public String getSeg_no() {
        return seg_no;
    }

    /**
     * Setters assign the given reference with no null check or trimming, so an empty string and
     * null stay distinct, and both survive a parcel round trip.
     */
    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getApply_type_desc() {
        return apply_type_desc;
    }

    public void setApply_type_desc(String apply_type_desc) {
        this.apply_type_desc = apply_type_desc;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getApproval_type_desc() {
        return approval_type_desc;
    }

    public void setApproval_type_desc(String approval_type_desc) {
        this.approval_type_desc = approval_type_desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    public String getMonth_interest() {
        return month_interest;
    }

    public void setMonth_interest(String month_interest) {
        this.month_interest = month_interest;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Returns the amount text exactly as stored. It is null when never set, or when null was
     * parceled in.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCause() {
        return cause;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public String getYewu_confirm_person() {
        return yewu_confirm_person;
    }

    public void setYewu_confirm_person(String yewu_confirm_person) {
        this.yewu_confirm_person = yewu_confirm_person;
    }

    public String getYewu_confirm_name() {
        return yewu_confirm_name;
    }

    public void setYewu_confirm_name(String yewu_confirm_name) {
        this.yewu_confirm_name = yewu_confirm_name;
    }

    public String getYewu_confirm_date() {
        return yewu_confirm_date;
    }

    public void setYewu_confirm_date(String yewu_confirm_date) {
        this.yewu_confirm_date = yewu_confirm_date;
    }

    public String getYewu_approval_opinion() {
        return yewu_approval_opinion;
    }

    public void setYewu_approval_opinion(String yewu_approval_opinion) {
        this.yewu_approval_opinion = yewu_approval_opinion;
    }

    public String getLixi_confirm_person() {
        return lixi_confirm_person;
    }

    public void setLixi_confirm_person(String lixi_confirm_person) {
        this.lixi_confirm_person = lixi_confirm_person;
    }

    public String getLixi_confirm_name() {
        return lixi_confirm_name;
    }

    public void setLixi_confirm_name(String lixi_confirm_name) {
        this.lixi_confirm_name = lixi_confirm_name;
    }

    public String getLixi_confirm_date() {
        return lixi_confirm_date;
    }

    public void setLixi_confirm_date(String lixi_confirm_date) {
        this.lixi_confirm_date = lixi_confirm_date;
    }

    public String getLixi_approval_opinion() {
        return lixi_approval_opinion;
    }

    public void setLixi_approval_opinion(String lixi_approval_opinion) {
        this.lixi_approval_opinion = lixi_approval_opinion;
    }

    public String getApply_dept_person() {
        return apply_dept_person;
    }

    public void setApply_dept_person(String apply_dept_person) {
        this.apply_dept_person = apply_dept_person;
    }

    public String getApply_person_name() {
        return apply_person_name;
    }

    public void setApply_person_name(String apply_person_name) {
        this.apply_person_name = apply_person_name;
    }

    public String getApply_dept_date() {
        return apply_dept_date;
    }

    public void setApply_dept_date(String apply_dept_date) {
        this.apply_dept_date = apply_dept_date;
    }

    public String getApply_dept_opinion() {
        return apply_dept_opinion;
    }

    public void setApply_dept_opinion(String apply_dept_opinion) {
        this.apply_dept_opinion = apply_dept_opinion;
    }

    public String getRedept_approval_person() {
        return redept_approval_person;
    }

    public void setRedept_approval_person(String redept_approval_person) {
        this.redept_approval_person = redept_approval_person;
    }

    public String getApproval_person_name() {
        return approval_person_name;
    }

    public void setApproval_person_name(String approval_person_name) {
        this.approval_person_name = approval_person_name;
    }

    public String getRedept_approval_date() {
        return redept_approval_date;
    }

    public void setRedept_approval_date(String redept_approval_date) {
        this.redept_approval_date = redept_approval_date;
    }

    public String getRedept_approval_opinion() {
        return redept_approval_opinion;
    }

    public void setRedept_approval_opinion(String redept_approval_opinion) {
        this.redept_approval_opinion = redept_approval_opinion;
    }

    public String getYx_approval_person() {
        return yx_approval_person;
    }

    public void setYx_approval_person(String yx_approval_person) {
        this.yx_approval_person = yx_approval_person;
    }

    public String getYx_person_name() {
        return yx_person_name;
    }

    public void setYx_person_name(String yx_person_name) {
        this.yx_person_name = yx_person_name;
    }

    public String getYx_approval_date() {
        return yx_approval_date;
    }

    public void setYx_approval_date(String yx_approval_date) {
        this.yx_approval_date = yx_approval_date;
    }

    public String getYx_approval_opinion() {
        return yx_approval_opinion;
    }

    public void setYx_approval_opinion(String yx_approval_opinion) {
        this.yx_approval_opinion = yx_approval_opinion;
    }

    public String getManager_approval_perosn() {
        return manager_approval_perosn;
    }

    public void setManager_approval_perosn(String manager_approval_perosn) {
        this.manager_approval_perosn = manager_approval_perosn;
    }

    public String getManager_person_name() {
        return manager_person_name;
    }

    public void setManager_person_name(String manager_person_name) {
        this.manager_person_name = manager_person_name;
    }

    public String getManager_approvar_date() {
        return manager_approvar_date;
    }

    public void setManager_approvar_date(String manager_approvar_date) {
        this.manager_approvar_date = manager_approvar_date;
    }

    public String getManager_approval_opinion() {
        return manager_approval_opinion;
    }

    public void setManager_approval_opinion(String manager_approval_opinion) {
        this.manager_approval_opinion = manager_approval_opinion;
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

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_desc() {
        return pay_type_desc;
    }

    public void setPay_type_desc(String pay_type_desc) {
        this.pay_type_desc = pay_type_desc;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getPay_style_desc() {
        return pay_style_desc;
    }

    public void setPay_style_desc(String pay_style_desc) {
        this.pay_style_desc = pay_style_desc;
    }

    public String getBack_type() {
        return back_type;
    }

    public void setBack_type(String back_type) {
        this.back_type = back_type;
    }

    public String getBack_type_desc() {
        return back_type_desc;
    }

    public void setBack_type_desc(String back_type_desc) {
        this.back_type_desc = back_type_desc;
    }

    public String getBack_style() {
        return back_style;
    }

    public void setBack_style(String back_style) {
        this.back_style = back_style;
    }

    public String getBack_style_desc() {
        return back_style_desc;
    }

    public void setBack_style_desc(String back_style_desc) {
        this.back_style_desc = back_style_desc;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    /**
     * Returns 0 because no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the parcel constructor reads them. The flags argument is
     * ignored. Any field added, removed or
     * moved here must be mirrored in BillInterestFreeBean(Parcel), or values read back land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(accset_no);
        parcel.writeString(bill_id);
        parcel.writeString(apply_type);
        parcel.writeString(apply_type_desc);
        parcel.writeString(customer_id);
        parcel.writeString(customer_name);
        parcel.writeString(approval_type);
        parcel.writeString(approval_type_desc);
        parcel.writeString(status);
        parcel.writeString(status_desc);
        parcel.writeString(future_status);
        parcel.writeString(refuse_status);
        parcel.writeString(month_interest);
        parcel.writeString(total_amount);
        parcel.writeString(amount);
        parcel.writeString(cause);
        parcel.writeString(yewu_confirm_person);
        parcel.writeString(yewu_confirm_name);
        parcel.writeString(yewu_confirm_date);
        parcel.writeString(yewu_approval_opinion);
        parcel.writeString(lixi_confirm_person);
        parcel.writeString(lixi_confirm_name);
        parcel.writeString(lixi_confirm_date);
        parcel.writeString(lixi_approval_opinion);
        parcel.writeString(apply_dept_person);
        parcel.writeString(apply_person_name);
        parcel.writeString(apply_dept_date);
        parcel.writeString(apply_dept_opinion);
        parcel.writeString(redept_approval_person);
        parcel.writeString(approval_person_name);
        parcel.writeString(redept_approval_date);
        parcel.writeString(redept_approval_opinion);
        parcel.writeString(yx_approval_person);
        parcel.writeString(yx_person_name);
        parcel.writeString(yx_approval_date);
        parcel.writeString(yx_approval_opinion);
        parcel.writeString(manager_approval_perosn);
        parcel.writeString(manager_person_name);
        parcel.writeString(manager_approvar_date);
        parcel.writeString(manager_approval_opinion);
        parcel.writeString(create_person);
        parcel.writeString(create_person_name);
        parcel.writeString(create_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_person_name);
        parcel.writeString(modi_date);
        parcel.writeString(pay_type);
        parcel.writeString(pay_type_desc);
        parcel.writeString(pay_style);
        parcel.writeString(pay_style_desc);
        parcel.writeString(back_type);
        parcel.writeString(back_type_desc);
        parcel.writeString(back_style);
        parcel.writeString(back_style_desc);
        parcel.writeString(submit_person);
        parcel.writeString(submit_person_name);
        parcel.writeString(submit_date);
        parcel.writeString(fund_use);
        parcel.writeString(fund_use_desc);
        // writeList writes the element count, then each element through writeValue. For a
        // Parcelable element, writeValue records its class name and calls that element's
        // writeToParcel, which is why the read side needs a class loader that can find the
        // sub-item class.
        parcel.writeList(zixiang);

    }

    /**
     * Android locates this public static field by the name CREATOR when it unparcels the class, so
     * the name and the static modifier are required.
     */
    public static final Creator<BillInterestFreeBean> CREATOR = new Creator<BillInterestFreeBean>() {
        @Override
        public BillInterestFreeBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, so reading always follows the field order
            // that constructor defines.
            return new BillInterestFreeBean(in);
        }

        @Override
        public BillInterestFreeBean[] newArray(int size) {
            // Used when a typed array of this class is unparcelled. The returned array holds nulls
            // until the caller fills it.
            return new BillInterestFreeBean[size];
        }
    };

}
