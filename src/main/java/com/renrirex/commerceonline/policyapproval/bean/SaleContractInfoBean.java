/*
 * A Parcelable record for a sale contract line: contract and customer ids, payment and product
 * types, quantity, several prices and amounts, all as strings, plus a checked flag and a reduce
 * id. Most fields start as empty strings, two start as "0", and the contract and customer fields
 * start as null. writeToParcel and the Parcel constructor move the 20 values in one fixed order,
 * 19 strings and one byte for the flag, and both must stay in step. A bean rebuilt from a Parcel
 * takes only the parcelled values, so the defaults apply only to beans made with the no-argument
 * constructor.
 */
package com.renrirex.commerceonline.policyapproval.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleContractInfoBean implements Parcelable {

    /**
     * These three fields have no default, so a new bean returns null for them until set.
     */
    private String contract_id;
    private String customer_id;
    private String customer_name;
    /**
     * Payment, product and price text default to "", so a new bean shows empty text instead of
     * null.
     */
    private String pay_type_name = "";
    private String product_type_name = "";
    private String factory_product_id = "";
    private String delivery_period = "";
    private String pay_type = "";
    private String product_type_id = "";
    private String quantity = "";
    private String cg_price = "";
    private String xs_price = "";
    private String freight_price = "";
    private String interest_rate = "";
    /**
     * Starts as "0", unlike the other price strings, which start empty.
     */
    private String depreciate_free_price = "0";
    private String profit_loss_price = "";
    /**
     * Also starts as "0" rather than empty.
     */
    private String price_spread = "0";
    private String profit_loss_amount = "";

    /**
     * Selection flag kept with the data, so it survives parcelling along with the other values.
     */
    private boolean ischecked = false;
    private String contract_reduce_id = "";

    /**
     * Keeps every field default listed above.
     */
    public SaleContractInfoBean() {
    }

    protected SaleContractInfoBean(Parcel in) {
        contract_id = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        pay_type_name = in.readString();
        product_type_name = in.readString();
        factory_product_id = in.readString();
        delivery_period = in.readString();
        pay_type = in.readString();
        product_type_id = in.readString();
        quantity = in.readString();
        cg_price = in.readString();
        xs_price = in.readString();
        freight_price = in.readString();
        interest_rate = in.readString();
        depreciate_free_price = in.readString();
        profit_loss_price = in.readString();
        price_spread = in.readString();
        profit_loss_amount = in.readString();
        // The flag travels as one byte; any non-zero value reads back as true, matching the 1/0
        // written by writeToParcel.
        ischecked = in.readByte() != 0;
        // Read last, after the flag byte, matching its position in writeToParcel.
        contract_reduce_id = in.readString();
    }

    /**
     * Used by the Android framework to rebuild beans and arrays of beans from a Parcel.
     */
    public static final Creator<SaleContractInfoBean> CREATOR = new Creator<SaleContractInfoBean>() {
        @Override
        public SaleContractInfoBean createFromParcel(Parcel in) {
            return new SaleContractInfoBean(in);
        }

        @Override
        public SaleContractInfoBean[] newArray(int size) {
            return new SaleContractInfoBean[size];
        }
    };

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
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

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getProduct_type_name() {
        return product_type_name;
    }

    public void setProduct_type_name(String product_type_name) {
        this.product_type_name = product_type_name;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getDelivery_period() {
        return delivery_period;
    }

    public void setDelivery_period(String delivery_period) {
        this.delivery_period = delivery_period;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getCg_price() {
        return cg_price;
    }

    public void setCg_price(String cg_price) {
        this.cg_price = cg_price;
    }

    public String getXs_price() {
        return xs_price;
    }

    public void setXs_price(String xs_price) {
        this.xs_price = xs_price;
    }

    public String getFreight_price() {
        return freight_price;
    }

    public void setFreight_price(String freight_price) {
        this.freight_price = freight_price;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public String getDepreciate_free_price() {
        return depreciate_free_price;
    }

    public void setDepreciate_free_price(String depreciate_free_price) {
        this.depreciate_free_price = depreciate_free_price;
    }

    public String getProfit_loss_price() {
        return profit_loss_price;
    }

    public void setProfit_loss_price(String profit_loss_price) {
        this.profit_loss_price = profit_loss_price;
    }

    public String getPrice_spread() {
        return price_spread;
    }

    public void setPrice_spread(String price_spread) {
        this.price_spread = price_spread;
    }

    public String getProfit_loss_amount() {
        return profit_loss_amount;
    }

    public void setProfit_loss_amount(String profit_loss_amount) {
        this.profit_loss_amount = profit_loss_amount;
    }

    /**
     * The getter is named ischecked() rather than following the usual isX/getX pattern, so tools
     * that look for bean-style accessors by name will not match it.
     */
    public boolean ischecked() {
        return ischecked;
    }

    /**
     * Only changes the in-memory flag; it reaches another component only through writeToParcel.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getContract_reduce_id() {
        return contract_reduce_id;
    }

    public void setContract_reduce_id(String contract_reduce_id) {
        this.contract_reduce_id = contract_reduce_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes in the same order the Parcel constructor reads: 18 strings, the flag byte, then
        // the reduce id.
        parcel.writeString(contract_id);
        parcel.writeString(customer_id);
        parcel.writeString(customer_name);
        parcel.writeString(pay_type_name);
        parcel.writeString(product_type_name);
        parcel.writeString(factory_product_id);
        parcel.writeString(delivery_period);
        parcel.writeString(pay_type);
        parcel.writeString(product_type_id);
        parcel.writeString(quantity);
        parcel.writeString(cg_price);
        parcel.writeString(xs_price);
        parcel.writeString(freight_price);
        parcel.writeString(interest_rate);
        parcel.writeString(depreciate_free_price);
        parcel.writeString(profit_loss_price);
        parcel.writeString(price_spread);
        parcel.writeString(profit_loss_amount);
        // The boolean is written as 1 or 0 since a single byte is used for it.
        parcel.writeByte((byte) (ischecked ? 1 : 0));
        parcel.writeString(contract_reduce_id);
    }
}
