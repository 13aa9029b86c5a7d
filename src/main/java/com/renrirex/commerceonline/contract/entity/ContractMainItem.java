/*
 * Carries one contract's header data as strings, plus a selected flag and a zixiang list of
 * ContractSubItem lines, and makes the whole tree Parcelable. The 25 string fields are written and
 * read in one fixed order. After them, the zixiang list is written with writeTypedList and rebuilt
 * through ContractSubItem.CREATOR, so sub-items travel inside the same parcel. The selected flag
 * is set by the force-effective list adapter when its checkbox changes. It is not part of the
 * parcel, so a copy rebuilt from a parcel always starts unselected. Every value, including
 * amounts, rates and dates, is kept as text.
 */
package com.renrirex.commerceonline.contract.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContractMainItem implements Parcelable{

    /**
     * Each string field defaults to "", so a new item yields empty text rather than null and can
     * be compared without a null check.
     */
    private String seg_no = "";
    private String seg_name = "";
    private String contract_id = "";
    /**
     * Compared with "10" by the force-effective adapter to decide whether the row is selectable.
     */
    private String contract_status = "";
    private String contract_status_desc = "";
    /**
     * Exists only in memory: neither writeToParcel nor the parcel constructor touches it, so it
     * resets to false on every parcel round trip.
     */
    private boolean selected = false;
    private String customer_id = "";
    private String cust_name = "";
    private String period_num = "";
    private String pay_style = "";
    private String pay_style_desc = "";
    private String pay_type = "";
    private String pay_type_desc = "";
    private String price_type = "";
    private String price_type_desc = "";
    /**
     * Amounts, quantities, ratios and rates are kept as strings, and no arithmetic or parsing
     * happens in this class.
     */
    private String contract_amount = "";
    private String total_amount_at = "";
    private String total_amount = "";

    private String earnest_ratio = "";
    private String earnest_money = "";
    private String total_qty = "";
    /**
     * Dates are plain strings too; this class applies no format or ordering to them.
     */
    private String agree_pay_date = "";
    private String interest_base_date = "";
    private String last_pay_date = "";
    private String end_pay_date = "";
    private String interest_rate = "";
    /**
     * Starts as an empty mutable list; the parcel constructor replaces it with the list built by
     * createTypedArrayList.
     */
    private List<ContractSubItem> zixiang = new ArrayList<>();

    public ContractMainItem() {
    }

    /**
     * Reads the 25 strings in exactly the order writeToParcel writes them, then the typed list. A
     * change on one side needs the same change at the same position on the other, or every later
     * field shifts into its neighbour.
     */
    protected ContractMainItem(Parcel in) {
        seg_no = in.readString();
        seg_name = in.readString();
        contract_id = in.readString();
        contract_status = in.readString();
        contract_status_desc = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        period_num = in.readString();
        pay_style = in.readString();
        pay_style_desc = in.readString();
        pay_type = in.readString();
        pay_type_desc = in.readString();
        price_type = in.readString();
        price_type_desc = in.readString();
        contract_amount = in.readString();
        total_amount_at = in.readString();
        total_amount = in.readString();
        earnest_ratio = in.readString();
        earnest_money = in.readString();
        total_qty = in.readString();
        agree_pay_date = in.readString();
        interest_base_date = in.readString();
        last_pay_date = in.readString();
        end_pay_date = in.readString();
        interest_rate = in.readString();
        // createTypedArrayList pairs with writeTypedList and calls ContractSubItem.CREATOR for
        // each element, so the sub-item field order is part of this parcel's layout.
        zixiang = in.createTypedArrayList(ContractSubItem.CREATOR);
    }

    /**
     * The Parcelable mechanism finds this public static CREATOR by name; newArray returns a typed
     * array of the requested size with every slot null.
     */
    public static final Creator<ContractMainItem> CREATOR = new Creator<ContractMainItem>() {
        @Override
        public ContractMainItem createFromParcel(Parcel in) {
            return new ContractMainItem(in);
        }

        @Override
        public ContractMainItem[] newArray(int size) {
            return new ContractMainItem[size];
        }
    };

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

    /**
     * The adapter shows this text while the raw status code decides whether the checkbox appears.
     */
    public String getContract_status_desc() {
        return contract_status_desc;
    }

    public void setContract_status_desc(String contract_status_desc) {
        this.contract_status_desc = contract_status_desc;
    }

    /**
     * Read by the force-effective adapter to restore a row's checkbox, so a recycled row shows
     * this item's choice.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Called from that adapter's checkbox listener with the new checked state.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Shown in the customer_name TextView of the force-effective row.
     */
    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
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

    public String getPrice_type() {
        return price_type;
    }

    public void setPrice_type(String price_type) {
        this.price_type = price_type;
    }

    public String getPrice_type_desc() {
        return price_type_desc;
    }

    public void setPrice_type_desc(String price_type_desc) {
        this.price_type_desc = price_type_desc;
    }

    /**
     * Displayed unchanged in the contract_amount TextView.
     */
    public String getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
    }

    public String getTotal_amount_at() {
        return total_amount_at;
    }

    public void setTotal_amount_at(String total_amount_at) {
        this.total_amount_at = total_amount_at;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getEarnest_ratio() {
        return earnest_ratio;
    }

    public void setEarnest_ratio(String earnest_ratio) {
        this.earnest_ratio = earnest_ratio;
    }

    public String getEarnest_money() {
        return earnest_money;
    }

    public void setEarnest_money(String earnest_money) {
        this.earnest_money = earnest_money;
    }

    /**
     * Displayed unchanged in the total_qty TextView.
     */
    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    public String getAgree_pay_date() {
        return agree_pay_date;
    }

    public void setAgree_pay_date(String agree_pay_date) {
        this.agree_pay_date = agree_pay_date;
    }

    public String getInterest_base_date() {
        return interest_base_date;
    }

    public void setInterest_base_date(String interest_base_date) {
        this.interest_base_date = interest_base_date;
    }

    public String getLast_pay_date() {
        return last_pay_date;
    }

    public void setLast_pay_date(String last_pay_date) {
        this.last_pay_date = last_pay_date;
    }

    public String getEnd_pay_date() {
        return end_pay_date;
    }

    public void setEnd_pay_date(String end_pay_date) {
        this.end_pay_date = end_pay_date;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    /**
     * Returns the held list itself, so edits made through it change this item and what is later
     * written to a parcel.
     */
    public List<ContractSubItem> getZixiang() {
        return zixiang;
    }

    /**
     * Stores the given reference without copying it.
     */
    public void setZixiang(List<ContractSubItem> zixiang) {
        this.zixiang = zixiang;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the 25 strings in the order the parcel constructor reads them; selected is
        // deliberately absent from this sequence.
        parcel.writeString(seg_no);
        parcel.writeString(seg_name);
        parcel.writeString(contract_id);
        parcel.writeString(contract_status);
        parcel.writeString(contract_status_desc);
        parcel.writeString(customer_id);
        parcel.writeString(cust_name);
        parcel.writeString(period_num);
        parcel.writeString(pay_style);
        parcel.writeString(pay_style_desc);
        parcel.writeString(pay_type);
        parcel.writeString(pay_type_desc);
        parcel.writeString(price_type);
        parcel.writeString(price_type_desc);
        parcel.writeString(contract_amount);
        parcel.writeString(total_amount_at);
        parcel.writeString(total_amount);
        parcel.writeString(earnest_ratio);
        parcel.writeString(earnest_money);
        parcel.writeString(total_qty);
        parcel.writeString(agree_pay_date);
        parcel.writeString(interest_base_date);
        parcel.writeString(last_pay_date);
        parcel.writeString(end_pay_date);
        parcel.writeString(interest_rate);
        // Each sub-item is written through its own writeToParcel, so the ContractSubItem field
        // order becomes part of this parcel's format.
        parcel.writeTypedList(zixiang);
    }
}
