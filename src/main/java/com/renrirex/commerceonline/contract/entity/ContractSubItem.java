/*
 * Carries one contract line as fourteen strings and makes it Parcelable, both on its own and as an
 * element of ContractMainItem's zixiang list. The parcel constructor reads the fields in the order
 * writeToParcel writes them. ContractMainItem rebuilds its list through the CREATOR here, so this
 * order is shared with every ContractMainItem parcel. Nine fields are displayed by the sub-item
 * list adapter; seg_no, seg_name, deliver_type, actuser_id and consignee_id are carried but not
 * shown there.
 */
package com.renrirex.commerceonline.contract.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ContractSubItem implements Parcelable {

    /**
     * Defaults of "" keep every getter of a new item non-null, so the adapter's setText calls get
     * empty text rather than null.
     */
    private String seg_no = "";
    private String seg_name = "";
    private String contract_subid = "";
    private String shopsign = "";
    private String spec = "";
    private String weight_qty = "";
    /**
     * The adapter shows deliver_type_desc, not deliver_type.
     */
    private String deliver_type = "";
    private String deliver_type_desc = "";
    /**
     * Price and weight stay as text and are displayed by the adapter exactly as stored.
     */
    private String sale_price = "";
    private String actuser_id = "";
    private String actuser_name = "";
    private String consignee_id = "";
    private String consignee_name = "";
    private String factory_product_id = "";

    public ContractSubItem() {
    }

    /**
     * The field order here must equal writeToParcel's, because ContractMainItem parcels embed
     * these fields; a reorder breaks both standalone and nested reads.
     */
    protected ContractSubItem(Parcel in) {
        seg_no = in.readString();
        seg_name = in.readString();
        contract_subid = in.readString();
        shopsign = in.readString();
        spec = in.readString();
        weight_qty = in.readString();
        deliver_type = in.readString();
        deliver_type_desc = in.readString();
        sale_price = in.readString();
        actuser_id = in.readString();
        actuser_name = in.readString();
        consignee_id = in.readString();
        consignee_name = in.readString();
        factory_product_id = in.readString();
    }

    /**
     * ContractMainItem passes this CREATOR to createTypedArrayList, so it rebuilds every nested
     * sub-item as well as standalone parcels; newArray returns a typed array of the requested size
     * with every slot null.
     */
    public static final Creator<ContractSubItem> CREATOR = new Creator<ContractSubItem>() {
        @Override
        public ContractSubItem createFromParcel(Parcel in) {
            return new ContractSubItem(in);
        }

        @Override
        public ContractSubItem[] newArray(int size) {
            return new ContractSubItem[size];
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

    public String getContract_subid() {
        return contract_subid;
    }

    public void setContract_subid(String contract_subid) {
        this.contract_subid = contract_subid;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getWeight_qty() {
        return weight_qty;
    }

    public void setWeight_qty(String weight_qty) {
        this.weight_qty = weight_qty;
    }

    public String getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(String deliver_type) {
        this.deliver_type = deliver_type;
    }

    public String getDeliver_type_desc() {
        return deliver_type_desc;
    }

    public void setDeliver_type_desc(String deliver_type_desc) {
        this.deliver_type_desc = deliver_type_desc;
    }

    /**
     * The adapter writes this string straight into the sale_price TextView.
     */
    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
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

    public String getConsignee_id() {
        return consignee_id;
    }

    public void setConsignee_id(String consignee_id) {
        this.consignee_id = consignee_id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    /**
     * The adapter writes this string straight into the factory_product_id TextView.
     */
    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes all fourteen fields in the parcel constructor's order, so a round trip restores
        // every value, unlike ContractMainItem, whose selected flag is dropped.
        parcel.writeString(seg_no);
        parcel.writeString(seg_name);
        parcel.writeString(contract_subid);
        parcel.writeString(shopsign);
        parcel.writeString(spec);
        parcel.writeString(weight_qty);
        parcel.writeString(deliver_type);
        parcel.writeString(deliver_type_desc);
        parcel.writeString(sale_price);
        parcel.writeString(actuser_id);
        parcel.writeString(actuser_name);
        parcel.writeString(consignee_id);
        parcel.writeString(consignee_name);
        parcel.writeString(factory_product_id);
    }
}
