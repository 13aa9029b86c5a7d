/*
 * Holds one deposit-ratio discount application as the server returns it: twenty-three string
 * fields plus a list of attachment FileBeans, with getters and setters and no logic of its own. It
 * is a Parcelable so a whole application, attachments included, can be put into an Intent. The
 * Parcel constructor and writeToParcel must keep the same field order, and the attachments rely on
 * FileBean's own CREATOR.
 */
package com.renrirex.commerceonline.agencyrate.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrirex.commerceonline.cachet.bean.FileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One deposit-ratio discount application, as the server lists it; zixiang holds its attachments.
 */
public class AgencyRateBean implements Parcelable {
    /**
     * Fees, rates and the earnest ratio are text, not numbers: nothing here parses them, so any
     * arithmetic or range check belongs to the code that reads them, and a blank or malformed
     * value passes through unchanged.
     */
    private String a_agency_fee;
    private String a_agency_rate;
    /**
     * actuser_id and actuser_name are stored independently, so setting one does not update the
     * other.
     */
    private String actuser_id;
    private String actuser_name;
    private String apply_id;
    private String cust_name;
    private String customer_id;
    private String d_agency_fee;
    private String d_agency_rate;
    private String earnest_ratio;
    private String gf_approval_id;
    /**
     * Each *_desc or *_name field is stored beside its code rather than looked up, so a label
     * shown to the user can go stale if only the code is changed.
     */
    private String gf_company_code;
    private String gf_company_code_desc;
    private String gf_prod_code;
    private String gf_prod_code_desc;
    private String pay_style;
    private String pay_style_name;
    private String product_type_id;
    private String seg_no;
    /**
     * status holds the code and status_name its label; AgencyRateAdapter shows the label in each
     * row.
     */
    private String status;
    private String status_name;
    /**
     * Dates are kept as given text; nothing checks that valid_start_date comes before
     * valid_end_date.
     */
    private String valid_end_date;
    private String valid_start_date;
    /**
     * Starts as an empty list so a new bean has no attachments rather than null; the Parcel
     * constructor and setZixiang replace this list.
     */
    private List<FileBean> zixiang = new ArrayList<>();

    public AgencyRateBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, attachments last; a Parcel
     * has no field names, so adding or moving a field on one side only would shift every later
     * value into the wrong field.
     */
    protected AgencyRateBean(Parcel in) {
        a_agency_fee = in.readString();
        a_agency_rate = in.readString();
        actuser_id = in.readString();
        actuser_name = in.readString();
        apply_id = in.readString();
        cust_name = in.readString();
        customer_id = in.readString();
        d_agency_fee = in.readString();
        d_agency_rate = in.readString();
        earnest_ratio = in.readString();
        gf_approval_id = in.readString();
        gf_company_code = in.readString();
        gf_company_code_desc = in.readString();
        gf_prod_code = in.readString();
        gf_prod_code_desc = in.readString();
        pay_style = in.readString();
        pay_style_name = in.readString();
        product_type_id = in.readString();
        seg_no = in.readString();
        status = in.readString();
        status_name = in.readString();
        valid_end_date = in.readString();
        valid_start_date = in.readString();
        // The attachments come back through FileBean.CREATOR as a new list, replacing the empty
        // one the field initializer made.
        zixiang = in.createTypedArrayList(FileBean.CREATOR);
    }

    /**
     * Android finds this static CREATOR by name when unparcelling; without it an AgencyRateBean
     * extra could not be read back.
     */
    public static final Creator<AgencyRateBean> CREATOR = new Creator<AgencyRateBean>() {
        @Override
        public AgencyRateBean createFromParcel(Parcel in) {
            return new AgencyRateBean(in);
        }

        @Override
        public AgencyRateBean[] newArray(int size) {
            return new AgencyRateBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a_agency_fee);
        dest.writeString(a_agency_rate);
        dest.writeString(actuser_id);
        dest.writeString(actuser_name);
        dest.writeString(apply_id);
        dest.writeString(cust_name);
        dest.writeString(customer_id);
        dest.writeString(d_agency_fee);
        dest.writeString(d_agency_rate);
        dest.writeString(earnest_ratio);
        dest.writeString(gf_approval_id);
        dest.writeString(gf_company_code);
        dest.writeString(gf_company_code_desc);
        dest.writeString(gf_prod_code);
        dest.writeString(gf_prod_code_desc);
        dest.writeString(pay_style);
        dest.writeString(pay_style_name);
        dest.writeString(product_type_id);
        dest.writeString(seg_no);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(valid_end_date);
        dest.writeString(valid_start_date);
        // writeTypedList writes the list size followed by each FileBean through its own
        // writeToParcel, which createTypedArrayList in the constructor reads back.
        dest.writeTypedList(zixiang);
    }

    public String getA_agency_fee() {
        return a_agency_fee;
    }

    public void setA_agency_fee(String a_agency_fee) {
        this.a_agency_fee = a_agency_fee;
    }

    public String getA_agency_rate() {
        return a_agency_rate;
    }

    public void setA_agency_rate(String a_agency_rate) {
        this.a_agency_rate = a_agency_rate;
    }

    public String getActuser_id() {
        return actuser_id;
    }

    public void setActuser_id(String actuser_id) {
        this.actuser_id = actuser_id;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getD_agency_fee() {
        return d_agency_fee;
    }

    public void setD_agency_fee(String d_agency_fee) {
        this.d_agency_fee = d_agency_fee;
    }

    public String getD_agency_rate() {
        return d_agency_rate;
    }

    public void setD_agency_rate(String d_agency_rate) {
        this.d_agency_rate = d_agency_rate;
    }

    public String getEarnest_ratio() {
        return earnest_ratio;
    }

    public void setEarnest_ratio(String earnest_ratio) {
        this.earnest_ratio = earnest_ratio;
    }

    public String getGf_approval_id() {
        return gf_approval_id;
    }

    public void setGf_approval_id(String gf_approval_id) {
        this.gf_approval_id = gf_approval_id;
    }

    public String getGf_company_code() {
        return gf_company_code;
    }

    public void setGf_company_code(String gf_company_code) {
        this.gf_company_code = gf_company_code;
    }

    public String getGf_company_code_desc() {
        return gf_company_code_desc;
    }

    public void setGf_company_code_desc(String gf_company_code_desc) {
        this.gf_company_code_desc = gf_company_code_desc;
    }

    public String getGf_prod_code() {
        return gf_prod_code;
    }

    public void setGf_prod_code(String gf_prod_code) {
        this.gf_prod_code = gf_prod_code;
    }

    public String getGf_prod_code_desc() {
        return gf_prod_code_desc;
    }

    public void setGf_prod_code_desc(String gf_prod_code_desc) {
        this.gf_prod_code_desc = gf_prod_code_desc;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getPay_style_name() {
        return pay_style_name;
    }

    public void setPay_style_name(String pay_style_name) {
        this.pay_style_name = pay_style_name;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getValid_end_date() {
        return valid_end_date;
    }

    public void setValid_end_date(String valid_end_date) {
        this.valid_end_date = valid_end_date;
    }

    public String getValid_start_date() {
        return valid_start_date;
    }

    public void setValid_start_date(String valid_start_date) {
        this.valid_start_date = valid_start_date;
    }

    /**
     * Returns the bean's own list, not a copy, so adding or removing attachments through it
     * changes this application.
     */
    public List<FileBean> getZixiang() {
        return zixiang;
    }

    /**
     * Stores the caller's list as is; later changes to that list show up here too.
     */
    public void setZixiang(List<FileBean> zixiang) {
        this.zixiang = zixiang;
    }
}
