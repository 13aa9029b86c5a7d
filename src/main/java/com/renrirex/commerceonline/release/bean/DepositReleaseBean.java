/*
 * Holds 44 string values for one application record, with applicant, business-audit, finance-audit
 * and modification details, and moves the record between Android components as a Parcelable.
 * writeToParcel writes the fields in a fixed order. The Parcel constructor, invoked through
 * CREATOR.createFromParcel, reads them back in that same order, so both methods must change
 * together. Getters and setters only expose single fields. No value is validated, parsed or
 * derived, and no field is kept consistent with another.
 */
package com.renrirex.commerceonline.release.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description: 保证金变更
 */
@SuppressWarnings({"unused", "SameParameterValue"})
public class DepositReleaseBean implements Parcelable {
    // All 44 fields are Strings and may be null. Parcel.writeString and readString preserve null,
    // so an unset field comes back unset after a round trip.
    private String seg_no; //客户号
    private String accset_no; //资金账户
    // Several fields share names with ContractInfo, but the two parcel layouts differ.
    // ContractInfo's third value is customer_id, while here it is apply_id. A parcel written by
    // one class therefore cannot be read as the other.
    private String apply_id; //申请号
    private String customer_id; //客户编号
    private String cust_name; //客户名称
    private String manner_id; //分销方式
    private String manner_name; //分销方式
    // Amounts, ratios and quantities are kept as text. Callers that compute with them must parse
    // them and cope with null or non-numeric input.
    private String lock_amount; //锁定资金
    private String free_amount; //冻结资金
    // audit_status and audit_status_name are set separately. Nothing here maps one to the other or
    // limits audit_status to particular values.
    private String audit_status; //申请状态
    private String audit_status_name; //申请状态
    private String contract_id; //合同号
    private String contract_amount; //授权资金
    // amount_sale_price_at and earnest_ratio are carried untouched. No fee or deposit figure is
    // calculated from them in this class.
    private String amount_sale_price_at; //管理费
    private String earnest_ratio; //定金比率
    private String customeramount; //可用资金
    private String contract_total_qty; //授权销售量
    private String sale_putout_weight; //销货已提量
    private String stock_weight; //货物在库量
    private String period_num; //期货合同号
    private String sign_user_id; //客户经理
    private String sign_user_name; //客户经理
    private String sign_group_id; //经营部
    private String sign_group_name; //经营部
    // Each applicant id field and its matching name field are independent strings. Changing the id
    // does not update the name.
    private String apply_user_id; //申请人
    private String apply_user_name; //申请人
    private String apply_group_id; //申请经理
    private String apply_group_name; //申请经理
    // Dates are plain strings, and no format is imposed or checked.
    private String apply_date; //申请日期
    private String apply_remark; //申请备注
    private String to_where; //去向
    private String to_where_desc; //去向
    private String ready_weight; //已准备出库担保品量
    // The business-audit group and the finance-audit group below are separate field sets. This
    // class enforces no order between the audit stages and does not require either to be filled.
    private String busi_audit_user_id; //业务审核人
    private String busi_audit_user_name; //业务审核人
    private String busi_audit_date; //业务审核日期
    private String busi_audit_remark; //业务审核备注
    private String fina_audit_user_id; //财务审核人
    private String fina_audit_user_name; //财务审核人
    private String fina_audit_date; //财务审核日期
    private String fina_audit_remark; //财务审核备注
    // The modification fields are ordinary values. No setter updates modi_person or modi_date
    // automatically when another field changes.
    private String modi_person; //修改人
    private String modi_person_name; //修改人
    private String modi_date; //更改日期

    /**
     * Description: 为CREATOR赋值的函数
     * @param in 输入流
     */
    @SuppressWarnings("ConstantConditions")
    protected DepositReleaseBean(Parcel in) {
        // Reads follow writeToParcel's order exactly, because a Parcel stores values positionally.
        // If the reads of apply_id and customer_id were swapped, each field would quietly receive
        // the other's text rather than raising an error.
        this.seg_no = in.readString();
        this.accset_no = in.readString();
        this.apply_id = in.readString();
        this.customer_id = in.readString();
        this.cust_name = in.readString();
        this.manner_id = in.readString();
        this.manner_name = in.readString();
        this.lock_amount = in.readString();
        this.free_amount = in.readString();
        this.audit_status = in.readString();
        this.audit_status_name = in.readString();
        this.contract_id = in.readString();
        this.contract_amount = in.readString();
        this.amount_sale_price_at = in.readString();
        this.earnest_ratio = in.readString();
        this.customeramount = in.readString();
        this.contract_total_qty = in.readString();
        this.sale_putout_weight = in.readString();
        this.stock_weight = in.readString();
        this.period_num = in.readString();
        this.sign_user_id = in.readString();
        this.sign_user_name = in.readString();
        this.sign_group_id = in.readString();
        this.sign_group_name = in.readString();
        this.apply_user_id = in.readString();
        this.apply_user_name = in.readString();
        this.apply_group_id = in.readString();
        this.apply_group_name = in.readString();
        this.apply_date = in.readString();
        this.apply_remark = in.readString();
        // to_where, to_where_desc and ready_weight sit between the applicant fields and the audit
        // fields in the layout. Moving them in only one of the two methods shifts every value read
        // after them.
        this.to_where = in.readString();
        this.to_where_desc = in.readString();
        this.ready_weight = in.readString();
        this.busi_audit_user_id = in.readString();
        this.busi_audit_user_name = in.readString();
        this.busi_audit_date = in.readString();
        this.busi_audit_remark = in.readString();
        this.fina_audit_user_id = in.readString();
        this.fina_audit_user_name = in.readString();
        this.fina_audit_date = in.readString();
        this.fina_audit_remark = in.readString();
        this.modi_person = in.readString();
        this.modi_person_name = in.readString();
        // modi_date is the final read, mirroring the final write. Any new field must be added at
        // the same position in both methods.
        this.modi_date = in.readString();
    }

    /**
     * Description: 写流函数
     * @param dest 输出流
     * @param flags 附加值
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 44 length-prefixed strings in the fixed layout order. flags is not consulted,
        // since no field needs special handling when written as a return value.
        dest.writeString(this.seg_no);
        dest.writeString(this.accset_no);
        dest.writeString(this.apply_id);
        dest.writeString(this.customer_id);
        dest.writeString(this.cust_name);
        dest.writeString(this.manner_id);
        dest.writeString(this.manner_name);
        dest.writeString(this.lock_amount);
        dest.writeString(this.free_amount);
        dest.writeString(this.audit_status);
        dest.writeString(this.audit_status_name);
        dest.writeString(this.contract_id);
        dest.writeString(this.contract_amount);
        dest.writeString(this.amount_sale_price_at);
        dest.writeString(this.earnest_ratio);
        dest.writeString(this.customeramount);
        dest.writeString(this.contract_total_qty);
        dest.writeString(this.sale_putout_weight);
        dest.writeString(this.stock_weight);
        dest.writeString(this.period_num);
        dest.writeString(this.sign_user_id);
        dest.writeString(this.sign_user_name);
        dest.writeString(this.sign_group_id);
        dest.writeString(this.sign_group_name);
        dest.writeString(this.apply_user_id);
        dest.writeString(this.apply_user_name);
        dest.writeString(this.apply_group_id);
        dest.writeString(this.apply_group_name);
        dest.writeString(this.apply_date);
        dest.writeString(this.apply_remark);
        dest.writeString(this.to_where);
        dest.writeString(this.to_where_desc);
        dest.writeString(this.ready_weight);
        dest.writeString(this.busi_audit_user_id);
        dest.writeString(this.busi_audit_user_name);
        dest.writeString(this.busi_audit_date);
        dest.writeString(this.busi_audit_remark);
        dest.writeString(this.fina_audit_user_id);
        dest.writeString(this.fina_audit_user_name);
        dest.writeString(this.fina_audit_date);
        dest.writeString(this.fina_audit_remark);
        dest.writeString(this.modi_person);
        dest.writeString(this.modi_person_name);
        // Last write of the layout, paired with the constructor's last read.
        dest.writeString(this.modi_date);
    }

    /**
     * Description: 描述函数
     * @return 返回0
     */
    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor, the only content kind this
        // bitmask reports.
        return 0;
    }

    /**
     * Description: 实例化静态内部对象CREATOR实现接口Parcelable.Creator
     */
    public static final Creator<DepositReleaseBean> CREATOR = new Creator<DepositReleaseBean>() {
        // Android finds this field through its exact public static final name CREATOR when reading
        // a DepositReleaseBean from an Intent or Bundle. Renaming it or making it non-static stops
        // unparcelling.
        @Override
        public DepositReleaseBean createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which reads exactly 44 strings from
            // the current position onward.
            return new DepositReleaseBean(in);
        }

        @Override
        public DepositReleaseBean[] newArray(int size) {
            // Returns a correctly sized array of null slots, which the framework fills while
            // reading a typed array.
            return new DepositReleaseBean[size];
        }
    };

    // Getters return the stored reference and setters replace it, both without copying, trimming
    // or null checks. A set value appears in the next writeToParcel output.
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

    public String getApply_id() {
        return this.apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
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

    public String getLock_amount() {
        return this.lock_amount;
    }

    public void setLock_amount(String lock_amount) {
        this.lock_amount = lock_amount;
    }

    public String getFree_amount() {
        return this.free_amount;
    }

    public void setFree_amount(String free_amount) {
        this.free_amount = free_amount;
    }

    // audit_status is returned as stored. Interpreting it is left to callers, because this class
    // defines no status values.
    public String getAudit_status() {
        return this.audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getAudit_status_name() {
        return this.audit_status_name;
    }

    public void setAudit_status_name(String audit_status_name) {
        this.audit_status_name = audit_status_name;
    }

    public String getContract_id() {
        return this.contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getContract_amount() {
        return this.contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
    }

    // The value is returned exactly as stored, with no currency or rounding applied.
    public String getAmount_sale_price_at() {
        return this.amount_sale_price_at;
    }

    public void setAmount_sale_price_at(String amount_sale_price_at) {
        this.amount_sale_price_at = amount_sale_price_at;
    }

    // earnest_ratio is text, so a caller must parse it before using it as a number.
    public String getEarnest_ratio() {
        return this.earnest_ratio;
    }

    public void setEarnest_ratio(String earnest_ratio) {
        this.earnest_ratio = earnest_ratio;
    }

    public String getCustomeramount() {
        return this.customeramount;
    }

    public void setCustomeramount(String customeramount) {
        this.customeramount = customeramount;
    }

    public String getContract_total_qty() {
        return this.contract_total_qty;
    }

    public void setContract_total_qty(String contract_total_qty) {
        this.contract_total_qty = contract_total_qty;
    }

    public String getSale_putout_weight() {
        return this.sale_putout_weight;
    }

    public void setSale_putout_weight(String sale_putout_weight) {
        this.sale_putout_weight = sale_putout_weight;
    }

    public String getStock_weight() {
        return this.stock_weight;
    }

    public void setStock_weight(String stock_weight) {
        this.stock_weight = stock_weight;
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

    public String getApply_user_id() {
        return this.apply_user_id;
    }

    public void setApply_user_id(String apply_user_id) {
        this.apply_user_id = apply_user_id;
    }

    public String getApply_user_name() {
        return this.apply_user_name;
    }

    public void setApply_user_name(String apply_user_name) {
        this.apply_user_name = apply_user_name;
    }

    public String getApply_group_id() {
        return this.apply_group_id;
    }

    public void setApply_group_id(String apply_group_id) {
        this.apply_group_id = apply_group_id;
    }

    public String getApply_group_name() {
        return this.apply_group_name;
    }

    public void setApply_group_name(String apply_group_name) {
        this.apply_group_name = apply_group_name;
    }

    // apply_date is returned unparsed, so comparing dates here would compare strings, not dates.
    public String getApply_date() {
        return this.apply_date;
    }

    public void setApply_date(String apply_date) {
        this.apply_date = apply_date;
    }

    public String getApply_remark() {
        return this.apply_remark;
    }

    public void setApply_remark(String apply_remark) {
        this.apply_remark = apply_remark;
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

    public void setReady_weight(String ready_weight) {
        this.ready_weight = ready_weight;
    }

    // The business-audit getters report only what was stored. An empty or null value is passed
    // through unchanged.
    public String getBusi_audit_user_id() {
        return this.busi_audit_user_id;
    }

    public void setBusi_audit_user_id(String busi_audit_user_id) {
        this.busi_audit_user_id = busi_audit_user_id;
    }

    public String getBusi_audit_user_name() {
        return this.busi_audit_user_name;
    }

    public void setBusi_audit_user_name(String busi_audit_user_name) {
        this.busi_audit_user_name = busi_audit_user_name;
    }

    public String getBusi_audit_date() {
        return this.busi_audit_date;
    }

    public void setBusi_audit_date(String busi_audit_date) {
        this.busi_audit_date = busi_audit_date;
    }

    public String getBusi_audit_remark() {
        return this.busi_audit_remark;
    }

    public void setBusi_audit_remark(String busi_audit_remark) {
        this.busi_audit_remark = busi_audit_remark;
    }

    // The finance-audit fields are read independently of the business-audit fields. Having one set
    // filled implies nothing about the other.
    public String getFina_audit_user_id() {
        return this.fina_audit_user_id;
    }

    public void setFina_audit_user_id(String fina_audit_user_id) {
        this.fina_audit_user_id = fina_audit_user_id;
    }

    public String getFina_audit_user_name() {
        return this.fina_audit_user_name;
    }

    public void setFina_audit_user_name(String fina_audit_user_name) {
        this.fina_audit_user_name = fina_audit_user_name;
    }

    public String getFina_audit_date() {
        return this.fina_audit_date;
    }

    public void setFina_audit_date(String fina_audit_date) {
        this.fina_audit_date = fina_audit_date;
    }

    public String getFina_audit_remark() {
        return this.fina_audit_remark;
    }

    public void setFina_audit_remark(String fina_audit_remark) {
        this.fina_audit_remark = fina_audit_remark;
    }

    public String getModi_person() {
        return this.modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_person_name() {
        return this.modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    // modi_date is returned as stored text. Like the other dates, it is never reformatted by this
    // class.
    public String getModi_date() {
        return this.modi_date;
    }

    // Setting modi_date alone does not touch modi_person or modi_person_name, so callers must set
    // them together if they are meant to match.
    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }
}
