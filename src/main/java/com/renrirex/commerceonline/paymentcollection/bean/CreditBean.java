/*
 * Holds one credit entry as thirteen string fields and lets it cross Android component boundaries
 * through a Parcel. writeToParcel and the Parcel constructor walk the fields in one fixed order,
 * and CREATOR connects that constructor to the platform's unmarshalling, so a written instance is
 * rebuilt with the same values in the same fields. Values are stored exactly as given, with no
 * parsing, trimming or checks.
 */
package com.renrirex.commerceonline.paymentcollection.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditBean implements Parcelable {
    /**
     * Amounts are plain strings like every other field, so no number format or rounding is imposed
     * here; a caller that needs arithmetic must parse them itself.
     */
    private String amount_due;
    private String apply_id;
    private String apply_subid;
    private String customer_id;
    private String customer_name;
    private String customer_seg_name;
    private String customer_seg_no;
    private String return_amount;
    private String return_type;
    private String return_type_desc;
    private String seg_no;
    private String seg_name;
    private String takeup_amount;

    /**
     * The platform finds this public static field by its name CREATOR to rebuild instances, and
     * PaymentCollectionBean passes it to createTypedArrayList when it reads its credit list.
     */
    public static final Parcelable.Creator<CreditBean> CREATOR = new Creator<CreditBean>() {
        @Override
        public CreditBean createFromParcel(Parcel in) {
            return new CreditBean(in);
        }

        @Override
        public CreditBean[] newArray(int size) {
            // Every slot of the returned array starts as null.
            return new CreditBean[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so swapping two lines here or there silently puts one value into another field. A
     * null string written on the other side comes back as null.
     */
    public CreditBean(Parcel in){
        this.amount_due= in.readString();
        this.apply_id= in.readString();
        this.apply_subid= in.readString();
        this.customer_id= in.readString();
        this.customer_name= in.readString();
        this.customer_seg_name= in.readString();
        this.customer_seg_no= in.readString();
        this.return_amount= in.readString();
        this.return_type= in.readString();
        this.return_type_desc= in.readString();
        this.seg_no= in.readString();
        this.seg_name= in.readString();
        this.takeup_amount= in.readString();
    }

    /**
     * Leaves every field null; values are then supplied one by one through the setters.
     */
    public CreditBean(){

    }

    @Override
    public int describeContents() {
        // Zero tells the platform that none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor. A new field has to be added at the same
        // position in both methods, or every later value shifts by one.
        dest.writeString(this.amount_due);
        dest.writeString(this.apply_id);
        dest.writeString(this.apply_subid);
        dest.writeString(this.customer_id);
        dest.writeString(this.customer_name);
        dest.writeString(this.customer_seg_name);
        dest.writeString(this.customer_seg_no);
        dest.writeString(this.return_amount);
        dest.writeString(this.return_type);
        dest.writeString(this.return_type_desc);
        dest.writeString(this.seg_no);
        dest.writeString(this.seg_name);
        dest.writeString(this.takeup_amount);
    }

    public String getAmount_due() {
        return amount_due;
    }

    public void setAmount_due(String amount_due) {
        this.amount_due = amount_due;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_subid() {
        return apply_subid;
    }

    public void setApply_subid(String apply_subid) {
        this.apply_subid = apply_subid;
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

    public String getCustomer_seg_name() {
        return customer_seg_name;
    }

    public void setCustomer_seg_name(String customer_seg_name) {
        this.customer_seg_name = customer_seg_name;
    }

    public String getCustomer_seg_no() {
        return customer_seg_no;
    }

    public void setCustomer_seg_no(String customer_seg_no) {
        this.customer_seg_no = customer_seg_no;
    }

    public String getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(String return_amount) {
        this.return_amount = return_amount;
    }

    public String getReturn_type() {
        return return_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public String getReturn_type_desc() {
        return return_type_desc;
    }

    public void setReturn_type_desc(String return_type_desc) {
        this.return_type_desc = return_type_desc;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getTakeup_amount() {
        return takeup_amount;
    }

    public void setTakeup_amount(String takeup_amount) {
        this.takeup_amount = takeup_amount;
    }
}
