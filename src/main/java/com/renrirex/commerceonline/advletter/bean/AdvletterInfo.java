/*
 * Carries one record of 36 fields covering packing, contract, consignee, delivery and storage
 * values, and lets it cross component boundaries as a Parcelable. Thirty-four fields are strings,
 * while putin_qty is an int and putin_weight a float, and writeToParcel emits them in the exact
 * sequence the protected constructor consumes. Parcel data carries no field names or types, so the
 * read list and the write list form one positional format and must change together. There is no
 * public constructor, and setters store values without checks.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 入库通知书信息
 */
public class AdvletterInfo implements Parcelable {

    /**
     * The field declaration order matches the parcel order, which makes it easy to check the read
     * list and the write list against the declarations.
     */
    private String pack_id;
    private String united_pack_id;
    private String spec;
    /**
     * Parcelled with writeInt and readInt at the fourth position. Unlike the string fields it can
     * never be null, and it defaults to 0.
     */
    private int putin_qty;
    /**
     * Stored as a float, so only about seven significant digits survive. For example, 1234567.89
     * is held as 1234567.875. It is written with writeFloat and read with readFloat, fifth in
     * order.
     */
    private float putin_weight;
    private String consignee_name;
    private String wprovider_name;
    private String cust_part_id;
    private String m_wrap_id;
    private String contract_id;
    private String contract_subid;
    private String scfact_remark;
    private String deliver_type_name;
    private String freight_settle_type_name;
    private String out_settle_type_name;
    private String consignee_id;
    private String consignee_addr;
    private String consignee_respnder;
    private String consignee_tele;
    /**
     * Dates are kept as plain strings with no parsing or format check, so their layout is whatever
     * the supplier of the data used.
     */
    private String delivery_date;
    private String putin_date;
    private String advice_name;
    private String store_type_name;
    private String business_type_name;
    private String product_id;
    private String factory_product_id;
    private String shopsign;
    private String seg_no;
    private String advice_style;
    private String business_type;
    private String store_type;
    private String deliver_type;
    private String freight_settle_type;
    private String out_settle_type;
    /**
     * Kept as text, so leading zeros or non-digit characters are preserved exactly as given.
     */
    private String customer_num;
    /**
     * Stored as a String, not a boolean, and nothing in this class interprets it. It is the last
     * value written and read.
     */
    private String isselected;

    /**
     * Reads in the same sequence writeToParcel writes. The values at positions four and five must
     * use readInt and readFloat, because reading them as strings would misalign every later field.
     */
    protected AdvletterInfo(Parcel in) {
        pack_id = in.readString();
        united_pack_id = in.readString();
        spec = in.readString();
        putin_qty = in.readInt();
        putin_weight = in.readFloat();
        consignee_name = in.readString();
        wprovider_name = in.readString();
        cust_part_id = in.readString();
        m_wrap_id = in.readString();
        contract_id = in.readString();
        contract_subid = in.readString();
        scfact_remark = in.readString();
        deliver_type_name = in.readString();
        freight_settle_type_name = in.readString();
        out_settle_type_name = in.readString();
        consignee_id = in.readString();
        consignee_addr = in.readString();
        consignee_respnder = in.readString();
        consignee_tele = in.readString();
        delivery_date = in.readString();
        putin_date = in.readString();
        advice_name = in.readString();
        store_type_name = in.readString();
        business_type_name = in.readString();
        product_id = in.readString();
        factory_product_id = in.readString();
        shopsign = in.readString();
        seg_no = in.readString();
        advice_style = in.readString();
        business_type = in.readString();
        store_type = in.readString();
        deliver_type = in.readString();
        freight_settle_type = in.readString();
        out_settle_type = in.readString();
        customer_num = in.readString();
        // Last read. If writeToParcel ever writes a value after isselected, it must also be read
        // here after this line. Otherwise that value is left unread, and when this record sits
        // inside a larger parcel such as a typed list, everything read after it shifts.
        isselected = in.readString();
    }

    /**
     * The accessors below store and return field references directly, with no checks and no
     * defaults beyond Java's null and zero.
     */
    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public String getUnited_pack_id() {
        return united_pack_id;
    }

    public void setUnited_pack_id(String united_pack_id) {
        this.united_pack_id = united_pack_id;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getPutin_qty() {
        return putin_qty;
    }

    public void setPutin_qty(int putin_qty) {
        this.putin_qty = putin_qty;
    }

    public float getPutin_weight() {
        return putin_weight;
    }

    /**
     * Accepts any float, including negative values or NaN, because nothing here limits the range.
     */
    public void setPutin_weight(float putin_weight) {
        this.putin_weight = putin_weight;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getWprovider_name() {
        return wprovider_name;
    }

    public void setWprovider_name(String wprovider_name) {
        this.wprovider_name = wprovider_name;
    }

    public String getCust_part_id() {
        return cust_part_id;
    }

    public void setCust_part_id(String cust_part_id) {
        this.cust_part_id = cust_part_id;
    }

    public String getM_wrap_id() {
        return m_wrap_id;
    }

    public void setM_wrap_id(String m_wrap_id) {
        this.m_wrap_id = m_wrap_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getContract_subid() {
        return contract_subid;
    }

    public void setContract_subid(String contract_subid) {
        this.contract_subid = contract_subid;
    }

    public String getScfact_remark() {
        return scfact_remark;
    }

    public void setScfact_remark(String scfact_remark) {
        this.scfact_remark = scfact_remark;
    }

    public String getDeliver_type_name() {
        return deliver_type_name;
    }

    public void setDeliver_type_name(String deliver_type_name) {
        this.deliver_type_name = deliver_type_name;
    }

    public String getFreight_settle_type_name() {
        return freight_settle_type_name;
    }

    public void setFreight_settle_type_name(String freight_settle_type_name) {
        this.freight_settle_type_name = freight_settle_type_name;
    }

    public String getOut_settle_type_name() {
        return out_settle_type_name;
    }

    public void setOut_settle_type_name(String out_settle_type_name) {
        this.out_settle_type_name = out_settle_type_name;
    }

    public String getConsignee_id() {
        return consignee_id;
    }

    public void setConsignee_id(String consignee_id) {
        this.consignee_id = consignee_id;
    }

    public String getConsignee_addr() {
        return consignee_addr;
    }

    public void setConsignee_addr(String consignee_addr) {
        this.consignee_addr = consignee_addr;
    }

    public String getConsignee_respnder() {
        return consignee_respnder;
    }

    public void setConsignee_respnder(String consignee_respnder) {
        this.consignee_respnder = consignee_respnder;
    }

    public String getConsignee_tele() {
        return consignee_tele;
    }

    public void setConsignee_tele(String consignee_tele) {
        this.consignee_tele = consignee_tele;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getPutin_date() {
        return putin_date;
    }

    public void setPutin_date(String putin_date) {
        this.putin_date = putin_date;
    }

    public String getAdvice_name() {
        return advice_name;
    }

    public void setAdvice_name(String advice_name) {
        this.advice_name = advice_name;
    }

    public String getStore_type_name() {
        return store_type_name;
    }

    public void setStore_type_name(String store_type_name) {
        this.store_type_name = store_type_name;
    }

    public String getBusiness_type_name() {
        return business_type_name;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getAdvice_style() {
        return advice_style;
    }

    public void setAdvice_style(String advice_style) {
        this.advice_style = advice_style;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(String deliver_type) {
        this.deliver_type = deliver_type;
    }

    public String getFreight_settle_type() {
        return freight_settle_type;
    }

    public void setFreight_settle_type(String freight_settle_type) {
        this.freight_settle_type = freight_settle_type;
    }

    public String getOut_settle_type() {
        return out_settle_type;
    }

    public void setOut_settle_type(String out_settle_type) {
        this.out_settle_type = out_settle_type;
    }

    public String getCustomer_num() {
        return customer_num;
    }

    public void setCustomer_num(String customer_num) {
        this.customer_num = customer_num;
    }

    public String getIsselected() {
        return isselected;
    }

    public void setIsselected(String isselected) {
        this.isselected = isselected;
    }

    /**
     * It is declared after the accessors, but only its public static name CREATOR matters to the
     * platform, not its position. createFromParcel delegates to the protected constructor, and
     * newArray returns an array whose slots are all null.
     */
    public static final Creator<AdvletterInfo> CREATOR = new Creator<AdvletterInfo>() {
        @Override
        public AdvletterInfo createFromParcel(Parcel in) {
            return new AdvletterInfo(in);
        }

        @Override
        public AdvletterInfo[] newArray(int size) {
            return new AdvletterInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this value
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Emits the 36 values in declaration order. Null strings are written as null markers and come
     * back null, while putin_qty and putin_weight are always written as numbers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pack_id);
        dest.writeString(united_pack_id);
        dest.writeString(spec);
        // Must stay writeInt to match readInt in the constructor, because changing either side
        // alone corrupts every following field.
        dest.writeInt(putin_qty);
        dest.writeFloat(putin_weight);
        dest.writeString(consignee_name);
        dest.writeString(wprovider_name);
        dest.writeString(cust_part_id);
        dest.writeString(m_wrap_id);
        dest.writeString(contract_id);
        dest.writeString(contract_subid);
        dest.writeString(scfact_remark);
        dest.writeString(deliver_type_name);
        dest.writeString(freight_settle_type_name);
        dest.writeString(out_settle_type_name);
        dest.writeString(consignee_id);
        dest.writeString(consignee_addr);
        dest.writeString(consignee_respnder);
        dest.writeString(consignee_tele);
        dest.writeString(delivery_date);
        dest.writeString(putin_date);
        dest.writeString(advice_name);
        dest.writeString(store_type_name);
        dest.writeString(business_type_name);
        dest.writeString(product_id);
        dest.writeString(factory_product_id);
        dest.writeString(shopsign);
        dest.writeString(seg_no);
        dest.writeString(advice_style);
        dest.writeString(business_type);
        dest.writeString(store_type);
        dest.writeString(deliver_type);
        dest.writeString(freight_settle_type);
        dest.writeString(out_settle_type);
        dest.writeString(customer_num);
        // Final value of the record. A typed list of these records depends on each one writing
        // exactly as many values as its constructor reads.
        dest.writeString(isselected);
    }
}
