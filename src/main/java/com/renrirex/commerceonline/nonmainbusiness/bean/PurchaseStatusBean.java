/*
 * Holds one application record as sixteen strings plus a list of PurchaseStatusSubitemBean
 * entries, and lets Android pass it between components as a Parcelable. writeToParcel flattens the
 * sixteen string fields in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. Getters and setters only store and return references, with
 * no checks or conversion.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PurchaseStatusBean implements Parcelable {
    private String apply_id;			//预开票申请单号
    private String apply_status;		//申请单状态
    private String apply_status_name;	//申请单状态名称
    private String currency_id;			//币种
    private String currency_id_name;	//币种名称
    private String customer_id;			//客户代码
    private String customer_name;		//客户名称
    private String provider_id;			//供应商代码
    private String provider_id_name;	//供应商名称
    private String sale_dept_no;		//销售部门代码
    private String sale_user_id;		//销售人员代码
    private String sale_user_id_name;	//销售人员名称
    private String seg_no;				//公司代码
    /**
     * Kept as text rather than a number, so any arithmetic must parse it first and decide how to
     * treat null or non-numeric values.
     */
    private String total_weight;		//总重量 		成交重量
    private String user_id;				//申请人ID
    private String user_id_name;		//申请人名称

    /**
     * Returns the list reference itself, so changes made through it show in this bean; a bean
     * built by the Parcel constructor has it null until setZixiang is called.
     */
    public List<PurchaseStatusSubitemBean> getZixiang() {
        return zixiang;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show here.
     */
    public void setZixiang(List<PurchaseStatusSubitemBean> zixiang) {
        this.zixiang = zixiang;
    }

    private List<PurchaseStatusSubitemBean> zixiang; //审核状态

    /**
     * A Parcel carries no field names, so this read sequence must match writeToParcel exactly; if
     * one read is added, removed or moved, every later field receives its neighbour's value, e.g.
     * swapping the currency_id and currency_id_name reads puts the name into the id field. Being
     * the only constructor and protected, it leaves CREATOR as the way to get instances outside
     * the package and subclasses.
     */
    protected PurchaseStatusBean(Parcel in) {
        apply_id = in.readString();
        apply_status = in.readString();
        apply_status_name = in.readString();
        currency_id = in.readString();
        currency_id_name = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        provider_id = in.readString();
        provider_id_name = in.readString();
        sale_dept_no = in.readString();
        sale_user_id = in.readString();
        sale_user_id_name = in.readString();
        seg_no = in.readString();
        total_weight = in.readString();
        user_id = in.readString();
        user_id_name = in.readString();
    }

    /**
     * Android looks up this public static field, which must be named CREATOR, when rebuilding
     * instances and arrays from a Parcel, e.g. from an Intent extra.
     */
    public static final Creator<PurchaseStatusBean> CREATOR = new Creator<PurchaseStatusBean>() {
        @Override
        public PurchaseStatusBean createFromParcel(Parcel in) {
            return new PurchaseStatusBean(in);
        }

        @Override
        public PurchaseStatusBean[] newArray(int size) {
            // Returns a null-filled array of the requested size for the caller to fill.
            return new PurchaseStatusBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means none of the written values is a file descriptor, which holds since only
        // strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the format the Parcel constructor reads back, so keep both lists in step
        // when adding a field; writeString accepts null and readString returns it as null.
        dest.writeString(apply_id);
        dest.writeString(apply_status);
        dest.writeString(apply_status_name);
        dest.writeString(currency_id);
        dest.writeString(currency_id_name);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(provider_id);
        dest.writeString(provider_id_name);
        dest.writeString(sale_dept_no);
        dest.writeString(sale_user_id);
        dest.writeString(sale_user_id_name);
        dest.writeString(seg_no);
        dest.writeString(total_weight);
        dest.writeString(user_id);
        dest.writeString(user_id_name);
    }


    /**
     * Accessors below store and return values as given; code and name pairs such as apply_status
     * and apply_status_name are set separately, so nothing keeps them consistent.
     */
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

    public String getApply_status_name() {
        return apply_status_name;
    }

    public void setApply_status_name(String apply_status_name) {
        this.apply_status_name = apply_status_name;
    }

    public String getCurrency_id() {
        return currency_id;
    }

    public void setCurrency_id(String currency_id) {
        this.currency_id = currency_id;
    }

    public String getCurrency_id_name() {
        return currency_id_name;
    }

    public void setCurrency_id_name(String currency_id_name) {
        this.currency_id_name = currency_id_name;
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

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_id_name() {
        return provider_id_name;
    }

    public void setProvider_id_name(String provider_id_name) {
        this.provider_id_name = provider_id_name;
    }

    public String getSale_dept_no() {
        return sale_dept_no;
    }

    public void setSale_dept_no(String sale_dept_no) {
        this.sale_dept_no = sale_dept_no;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    public String getSale_user_id_name() {
        return sale_user_id_name;
    }

    public void setSale_user_id_name(String sale_user_id_name) {
        this.sale_user_id_name = sale_user_id_name;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_name() {
        return user_id_name;
    }

    public void setUser_id_name(String user_id_name) {
        this.user_id_name = user_id_name;
    }


}
