/*
 * Holds the filter fields of one query, each an id paired with a display name (user, segment,
 * customer, responsible user, product type and status), and carries them between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move the ten strings in one
 * fixed order, and CREATOR is the entry point the platform uses to rebuild instances. equals and
 * hashCode compare all ten fields and treat null as a value of its own, so a bean can serve as a
 * map key or be checked for changes. All fields start as empty strings but can become null through
 * a setter or unparceling.
 */
package com.renrirex.commerceonline.agencyrate.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AgencyRateFilterBean implements Parcelable {

    /**
     * Every field starts as an empty string only for objects built with the no-arg constructor;
     * the Parcel constructor and the setters can store null, which equals and hashCode both
     * handle.
     */
    private String user_id = "";							   // 登录用户
    private String seg_no = "";								   // 企业账号
    private String customer_id = "";								  // 查询客户号
    private String customer_name = "";								  // 客户简称
    private String actuser_id = "";								// 责任人   信赖用户
    private String actuser_name = "";								// 责任人名称   信赖用户名称
    private String product_type_id = "";				   			// 货物大类
    private String product_type_name = "";							// 货物大类名称
    private String status = "";								// 审批节点   审批环节
    private String status_desc = "";								// 节点名称



    /**
     * Reads the ten strings in exactly the order writeToParcel wrote them, because a Parcel has no
     * field names. Swapping two reads would silently put one field's value into another, for
     * example customer_name into customer_id.
     */
    protected AgencyRateFilterBean(Parcel in) {
        user_id = in.readString();
        seg_no = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        actuser_id = in.readString();
        actuser_name = in.readString();
        product_type_id = in.readString();
        product_type_name = in.readString();
        status = in.readString();
        status_desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the Parcel constructor; a field added, removed
        // or moved must change in both places, or every later field shifts by one.
        dest.writeString(user_id);
        dest.writeString(seg_no);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(actuser_id);
        dest.writeString(actuser_name);
        dest.writeString(product_type_id);
        dest.writeString(product_type_name);
        dest.writeString(status);
        dest.writeString(status_desc);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and no file descriptors or other special
        // objects.
        return 0;
    }

    /**
     * The platform looks up this static field by the name CREATOR to unparcel the bean; newArray
     * lets it rebuild arrays of beans.
     */
    public static final Creator<AgencyRateFilterBean> CREATOR = new Creator<AgencyRateFilterBean>() {
        @Override
        public AgencyRateFilterBean createFromParcel(Parcel in) {
            return new AgencyRateFilterBean(in);
        }

        @Override
        public AgencyRateFilterBean[] newArray(int size) {
            return new AgencyRateFilterBean[size];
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

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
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

    /**
     * Gives a bean with all ten fields set to empty strings, to be filled in through the setters.
     */
    public AgencyRateFilterBean() {
    }

    @Override
    public boolean equals(Object o) {
        // Compares all ten fields in order and stops at the first mismatch; a null field matches
        // only null, so a bean whose status is null differs from one whose status is empty.
        if (this == o) return true;
        if (o instanceof AgencyRateFilterBean) {
            AgencyRateFilterBean that = (AgencyRateFilterBean) o;
            return (user_id != null ? user_id.equals(that.user_id) : that.user_id == null) &&
                    (seg_no != null ? seg_no.equals(that.seg_no) : that.seg_no == null) &&
                    (customer_id != null ? customer_id.equals(that.customer_id) : that.customer_id == null) &&
                    (customer_name != null ? customer_name.equals(that.customer_name) : that.customer_name == null) &&
                    (actuser_id != null ? actuser_id.equals(that.actuser_id) : that.actuser_id == null) &&
                    (actuser_name != null ? actuser_name.equals(that.actuser_name) : that.actuser_name == null) &&
                    (product_type_id != null ? product_type_id.equals(that.product_type_id) : that.product_type_id == null) &&
                    (product_type_name != null ? product_type_name.equals(that.product_type_name) : that.product_type_name == null) &&
                    (status != null ? status.equals(that.status) : that.status == null) &&
                    (status_desc != null ? status_desc.equals(that.status_desc) : that.status_desc == null);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Starts from user_id's hash and, for each next field, multiplies by 31 and adds that
        // field's hash, using 0 for null, so equal beans always get equal codes. For example, if
        // only status_desc is non-null, every earlier step stays 0 and the result is just
        // status_desc.hashCode(); overflow simply wraps, as int arithmetic does.
        int result = user_id != null ? user_id.hashCode() : 0;
        result = 31 * result + (seg_no != null ? seg_no.hashCode() : 0);
        result = 31 * result + (customer_id != null ? customer_id.hashCode() : 0);
        result = 31 * result + (customer_name != null ? customer_name.hashCode() : 0);
        result = 31 * result + (actuser_id != null ? actuser_id.hashCode() : 0);
        result = 31 * result + (actuser_name != null ? actuser_name.hashCode() : 0);
        result = 31 * result + (product_type_id != null ? product_type_id.hashCode() : 0);
        result = 31 * result + (product_type_name != null ? product_type_name.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (status_desc != null ? status_desc.hashCode() : 0);
        return result;
    }

}
