/*
 * Holds one contract record of eleven string fields plus a list of ContractQzsxSubitemBean
 * entries, and makes it Parcelable so Android can pass it between components. writeToParcel writes
 * the strings in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order, so the two lists must be changed together. The other methods
 * are getters and setters with no checks, so any field may be null.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ContractQzsxBean implements Parcelable {

    /**
     * Amounts, ids and status values are all held as strings; this class neither parses nor
     * validates them.
     */
    private String contract_amount;
    private String contract_id;
    private String contract_status;
    private String contract_status_name;
    private String cust_name;
    private String customer_id;
    private String seg_no;
    private String user_id;
    private String user_id_name;
    private String sign_user_id;
    private String sign_user_name;
    /**
     * The setter stores the given list reference and the getter returns that same reference, with
     * no copy in between.
     */
    private List<ContractQzsxSubitemBean> zixiang;

    /**
     * Rebuilds an instance by reading strings in exactly the order writeToParcel wrote them,
     * contract_amount first and sign_user_name last; a read added, dropped or moved without the
     * matching write would shift every later value into the wrong field.
     */
    protected ContractQzsxBean(Parcel in) {
        contract_amount = in.readString();
        contract_id = in.readString();
        contract_status = in.readString();
        contract_status_name = in.readString();
        cust_name = in.readString();
        customer_id = in.readString();
        seg_no = in.readString();
        user_id = in.readString();
        user_id_name = in.readString();
        sign_user_id = in.readString();
        sign_user_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contract_amount);
        dest.writeString(contract_id);
        dest.writeString(contract_status);
        dest.writeString(contract_status_name);
        dest.writeString(cust_name);
        dest.writeString(customer_id);
        dest.writeString(seg_no);
        dest.writeString(user_id);
        dest.writeString(user_id_name);
        dest.writeString(sign_user_id);
        dest.writeString(sign_user_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
     * hands the parcel to the constructor above, and newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Creator<ContractQzsxBean> CREATOR = new Creator<ContractQzsxBean>() {
        @Override
        public ContractQzsxBean createFromParcel(Parcel in) {
            return new ContractQzsxBean(in);
        }

        @Override
        public ContractQzsxBean[] newArray(int size) {
            return new ContractQzsxBean[size];
        }
    };

    public String getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getContract_status() {
        return contract_status;
    }

    public void setContract_status(String contract_status) {
        this.contract_status = contract_status;
    }

    public String getContract_status_name() {
        return contract_status_name;
    }

    public void setContract_status_name(String contract_status_name) {
        this.contract_status_name = contract_status_name;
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

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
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

    public String getSign_user_id() {
        return sign_user_id;
    }

    public void setSign_user_id(String sign_user_id) {
        this.sign_user_id = sign_user_id;
    }

    public String getSign_user_name() {
        return sign_user_name;
    }

    public void setSign_user_name(String sign_user_name) {
        this.sign_user_name = sign_user_name;
    }

    public List<ContractQzsxSubitemBean> getZixiang() {
        return zixiang;
    }

    public void setZixiang(List<ContractQzsxSubitemBean> zixiang) {
        this.zixiang = zixiang;
    }
}
