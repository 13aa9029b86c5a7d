/*
 * Holds the criteria of a payment application search as 14 strings: user_id, ids and names of
 * person, department and supplier, pay type, money type and a pay date range. It can travel
 * through a Parcel and be compared with equals. Every field starts as an empty string, but the
 * setters and the Parcel constructor can still store null. writeToParcel and the Parcel
 * constructor keep one shared field order. equals compares all 14 fields with null-safe checks, so
 * two filters are equal only when every criterion matches.
 */
package com.renrirex.commerceonline.paymentapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentApplyFilterBean implements Parcelable {

    /**
     * The empty-string defaults make a freshly built filter hold no nulls, and two fresh filters
     * compare equal.
     */
    private String user_id = "";
    private String seg_no = "";
    private String apply_id = "";
    private String apply_status = "";
    private String pers_no = "";
    private String pers_name = "";
    private String dept_no = "";
    private String dept_name = "";
    private String provider_id = "";
    private String provider_name = "";
    private String pay_type = "";
    private String money_type = "";
    /**
     * The start and end of the pay date range are stored as given. Nothing here checks their
     * format or that start comes before end.
     */
    private String pay_date_start = "";
    private String pay_date_end = "";

    /**
     * Fields keep their empty-string defaults until a setter runs.
     */
    public PaymentApplyFilterBean() {
    }

    /**
     * The field initialisers run first, but each read then overwrites them. A null written by
     * writeToParcel therefore comes back as null, not as "".
     */
    protected PaymentApplyFilterBean(Parcel in) {
        user_id = in.readString();
        seg_no = in.readString();
        apply_id = in.readString();
        apply_status = in.readString();
        pers_no = in.readString();
        pers_name = in.readString();
        dept_no = in.readString();
        dept_name = in.readString();
        provider_id = in.readString();
        provider_name = in.readString();
        pay_type = in.readString();
        money_type = in.readString();
        pay_date_start = in.readString();
        pay_date_end = in.readString();
    }

    /**
     * Writes the 14 fields in the order the Parcel constructor reads them. Change both together or
     * the values shift between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(seg_no);
        dest.writeString(apply_id);
        dest.writeString(apply_status);
        dest.writeString(pers_no);
        dest.writeString(pers_name);
        dest.writeString(dept_no);
        dest.writeString(dept_name);
        dest.writeString(provider_id);
        dest.writeString(provider_name);
        dest.writeString(pay_type);
        dest.writeString(money_type);
        dest.writeString(pay_date_start);
        dest.writeString(pay_date_end);
    }

    /**
     * 0 means no file descriptors are among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild filters and filter arrays from a Parcel.
     */
    public static final Creator<PaymentApplyFilterBean> CREATOR = new Creator<PaymentApplyFilterBean>() {
        @Override
        public PaymentApplyFilterBean createFromParcel(Parcel in) {
            return new PaymentApplyFilterBean(in);
        }

        @Override
        public PaymentApplyFilterBean[] newArray(int size) {
            return new PaymentApplyFilterBean[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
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

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getPay_date_start() {
        return pay_date_start;
    }

    public void setPay_date_start(String pay_date_start) {
        this.pay_date_start = pay_date_start;
    }

    public String getPay_date_end() {
        return pay_date_end;
    }

    public void setPay_date_end(String pay_date_end) {
        this.pay_date_end = pay_date_end;
    }

    /**
     * Checks the 14 fields one by one and returns false at the first difference. Two new filters
     * are equal, but after setPay_type("1") on one of them the check on pay_type fails and the
     * result is false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // PaymentApplyFilterBean.
        if (o == null || getClass() != o.getClass()) return false;

        PaymentApplyFilterBean that = (PaymentApplyFilterBean) o;

        // Each check treats two nulls as equal and a null as different from any string, so null
        // and "" do not match.
        if (user_id != null ? !user_id.equals(that.user_id) : that.user_id != null)
            return false;
        if (seg_no != null ? !seg_no.equals(that.seg_no) : that.seg_no != null) return false;
        if (apply_id != null ? !apply_id.equals(that.apply_id) : that.apply_id != null)
            return false;
        if (apply_status != null ? !apply_status.equals(that.apply_status) : that.apply_status != null)
            return false;
        if (pers_no != null ? !pers_no.equals(that.pers_no) : that.pers_no != null) return false;
        if (pers_name != null ? !pers_name.equals(that.pers_name) : that.pers_name != null)
            return false;
        if (dept_no != null ? !dept_no.equals(that.dept_no) : that.dept_no != null) return false;
        if (dept_name != null ? !dept_name.equals(that.dept_name) : that.dept_name != null)
            return false;
        if (provider_id != null ? !provider_id.equals(that.provider_id) : that.provider_id != null)
            return false;
        if (provider_name != null ? !provider_name.equals(that.provider_name) : that.provider_name != null)
            return false;
        if (pay_type != null ? !pay_type.equals(that.pay_type) : that.pay_type != null)
            return false;
        if (money_type != null ? !money_type.equals(that.money_type) : that.money_type != null)
            return false;
        if (pay_date_start != null ? !pay_date_start.equals(that.pay_date_start) : that.pay_date_start != null)
            return false;
        // The last field's comparison is returned directly, since all earlier fields have already
        // matched.
        return pay_date_end != null ? pay_date_end.equals(that.pay_date_end) : that.pay_date_end == null;

    }
}
