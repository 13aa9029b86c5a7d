/*
 * Holds 24 contract values as strings and lets one record cross Android component boundaries as a
 * Parcelable. writeToParcel flattens the fields into a Parcel in a fixed order. The Parcel
 * constructor, reached through CREATOR.createFromParcel, reads them back in that same order, so
 * the two lists together define one wire layout. The getters and setters only read or replace a
 * single field. No value is parsed, checked or derived here, so amounts, weights and the rate stay
 * plain text.
 */
package com.renrirex.commerceonline.release.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 合同信息
 */
@SuppressWarnings({"SameParameterValue", "unused"})
public class ContractInfo implements Parcelable {
    // Every field is a String, including the amounts, weights and rate further down. Null is
    // allowed and survives a parcel round trip, because Parcel.writeString and readString both
    // carry null.
    private String seg_no; //客户号
    private String accset_no; //保证金账户
    private String customer_id; //客户编号
    private String cust_name; //客户名称
    private String contract_id; //合同号
    // The amounts are kept as text exactly as stored. Any caller doing arithmetic with them must
    // parse them and handle null or non-numeric text itself.
    private String lock_amount; //锁定资金
    private String free_amount; //释放资金
    // Each id field and its matching name field (manner, sign_user, sign_group, to_where) are
    // stored independently. Nothing here keeps a name in step with its id.
    private String manner_id; //分销方式
    private String manner_name; //分销方式
    private String free_apply_amount; //执行出库
    private String contract_total_qty; //授权销售量
    private String stock_weight; //货物在库量
    private String sale_putout_weight; //销货已提量
    private String period_num; //期货合同号
    private String sign_user_id; //客户经理
    private String sign_user_name; //客户经理
    private String sign_group_id; //经营部
    private String sign_group_name; //经营部
    private String release_atpresent; //当前释放担保品量
    private String can_release_atpresent; //当前可释放担保品量
    private String putout_rate; //出库价格设定
    private String to_where; //去向
    private String to_where_desc; //去向
    private String ready_weight; //已准备出库担保品量

    /**
     * Description: 为CREATOR赋值的函数
     * @param in 输入流
     */
    @SuppressWarnings("ConstantConditions")
    protected ContractInfo(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them. Parcel values carry no
        // field names, so swapping two reads would not fail; it would silently put, for example,
        // the accset_no text into seg_no.
        this.seg_no = in.readString();
        this.accset_no = in.readString();
        this.customer_id = in.readString();
        this.cust_name = in.readString();
        this.contract_id = in.readString();
        this.lock_amount = in.readString();
        this.free_amount = in.readString();
        this.manner_id = in.readString();
        this.manner_name = in.readString();
        this.free_apply_amount = in.readString();
        this.contract_total_qty = in.readString();
        this.stock_weight = in.readString();
        this.sale_putout_weight = in.readString();
        this.period_num = in.readString();
        this.sign_user_id = in.readString();
        this.sign_user_name = in.readString();
        this.sign_group_id = in.readString();
        this.sign_group_name = in.readString();
        this.release_atpresent = in.readString();
        this.can_release_atpresent = in.readString();
        this.putout_rate = in.readString();
        this.to_where = in.readString();
        this.to_where_desc = in.readString();
        // ready_weight is read last because it was written last. A new field must be added at the
        // same position in both methods, or every later read shifts by one slot.
        this.ready_weight = in.readString();
    }

    /**
     * Description: 写流函数
     * @param dest 输出流
     * @param flags 附加值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 24 length-prefixed strings. The flags argument is not consulted, since every
        // field is a plain string with no write-return-value handling.
        dest.writeString(this.seg_no);
        dest.writeString(this.accset_no);
        dest.writeString(this.customer_id);
        dest.writeString(this.cust_name);
        dest.writeString(this.contract_id);
        dest.writeString(this.lock_amount);
        dest.writeString(this.free_amount);
        dest.writeString(this.manner_id);
        dest.writeString(this.manner_name);
        dest.writeString(this.free_apply_amount);
        dest.writeString(this.contract_total_qty);
        dest.writeString(this.stock_weight);
        dest.writeString(this.sale_putout_weight);
        dest.writeString(this.period_num);
        dest.writeString(this.sign_user_id);
        dest.writeString(this.sign_user_name);
        dest.writeString(this.sign_group_id);
        dest.writeString(this.sign_group_name);
        dest.writeString(this.release_atpresent);
        dest.writeString(this.can_release_atpresent);
        dest.writeString(this.putout_rate);
        dest.writeString(this.to_where);
        dest.writeString(this.to_where_desc);
        // This is the final value in the layout, matching the constructor's final read.
        dest.writeString(this.ready_weight);
    }

    /**
     * Description: 描述函数
     * @return 返回0
     */
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only content kind this
        // bitmask reports.
        return 0;
    }

    /**
     * Description: 实例化静态内部对象CREATOR实现接口Parcelable.Creator
     */
    public static final Creator<ContractInfo> CREATOR = new Creator<ContractInfo>() {
        // Android looks up this public static final field by the exact name CREATOR when
        // unparcelling a ContractInfo from an Intent or Bundle, so renaming it breaks reading.
        @Override
        public ContractInfo createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly 24 strings starting
            // at the parcel's current position.
            return new ContractInfo(in);
        }

        @Override
        public ContractInfo[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. The framework fills
            // the slots when it reads a typed array.
            return new ContractInfo[size];
        }
    };

    // Accessors hand back or store the field reference as is, with no trimming or null check. A
    // setter call changes what the next writeToParcel emits.
    public String getSeg_no() {
        return this.seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getAccset_no() {
        return this.accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getCustomer_id() {
        return this.customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCust_name() {
        return this.cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getContract_id() {
        return this.contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getLock_amount() {
        return this.lock_amount;
    }

    // The new value is stored as given. No comparison is made with free_amount or any other
    // amount.
    public void setLock_amount(String lock_amount) {
        this.lock_amount = lock_amount;
    }

    public String getFree_amount() {
        return this.free_amount;
    }

    public void setFree_amount(String free_amount) {
        this.free_amount = free_amount;
    }

    public String getManner_id() {
        return this.manner_id;
    }

    public void setManner_id(String manner_id) {
        this.manner_id = manner_id;
    }

    public String getManner_name() {
        return this.manner_name;
    }

    public void setManner_name(String manner_name) {
        this.manner_name = manner_name;
    }

    public String getFree_apply_amount() {
        return this.free_apply_amount;
    }

    public void setFree_apply_amount(String free_apply_amount) {
        this.free_apply_amount = free_apply_amount;
    }

    public String getContract_total_qty() {
        return this.contract_total_qty;
    }

    public void setContract_total_qty(String contract_total_qty) {
        this.contract_total_qty = contract_total_qty;
    }

    public String getStock_weight() {
        return this.stock_weight;
    }

    public void setStock_weight(String stock_weight) {
        this.stock_weight = stock_weight;
    }

    public String getSale_putout_weight() {
        return this.sale_putout_weight;
    }

    public void setSale_putout_weight(String sale_putout_weight) {
        this.sale_putout_weight = sale_putout_weight;
    }

    public String getPeriod_num() {
        return this.period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getSign_user_id() {
        return this.sign_user_id;
    }

    public void setSign_user_id(String sign_user_id) {
        this.sign_user_id = sign_user_id;
    }

    public String getSign_user_name() {
        return this.sign_user_name;
    }

    public void setSign_user_name(String sign_user_name) {
        this.sign_user_name = sign_user_name;
    }

    public String getSign_group_id() {
        return this.sign_group_id;
    }

    public void setSign_group_id(String sign_group_id) {
        this.sign_group_id = sign_group_id;
    }

    public String getSign_group_name() {
        return this.sign_group_name;
    }

    public void setSign_group_name(String sign_group_name) {
        this.sign_group_name = sign_group_name;
    }

    public String getRelease_atpresent() {
        return this.release_atpresent;
    }

    public void setRelease_atpresent(String release_atpresent) {
        this.release_atpresent = release_atpresent;
    }

    public String getCan_release_atpresent() {
        return this.can_release_atpresent;
    }

    // can_release_atpresent is independent of release_atpresent. Setting one never recomputes the
    // other.
    public void setCan_release_atpresent(String can_release_atpresent) {
        this.can_release_atpresent = can_release_atpresent;
    }

    public String getPutout_rate() {
        return this.putout_rate;
    }

    public void setPutout_rate(String putout_rate) {
        this.putout_rate = putout_rate;
    }

    public String getTo_where() {
        return this.to_where;
    }

    public void setTo_where(String to_where) {
        this.to_where = to_where;
    }

    public String getTo_where_desc() {
        return this.to_where_desc;
    }

    public void setTo_where_desc(String to_where_desc) {
        this.to_where_desc = to_where_desc;
    }

    public String getReady_weight() {
        return this.ready_weight;
    }

    // ready_weight is also the last value in the parcel layout, so its position there does not
    // depend on where this accessor sits.
    public void setReady_weight(String ready_weight) {
        this.ready_weight = ready_weight;
    }
}
