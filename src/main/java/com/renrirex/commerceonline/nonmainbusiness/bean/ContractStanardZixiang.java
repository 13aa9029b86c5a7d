/*
 * Carries one subitem record of 24 string fields plus a boolean flag, and makes it Parcelable so
 * Android can pass it between components. writeToParcel writes the 24 strings in declaration
 * order, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * identical order; the two sequences must stay aligned or values land in the wrong fields. The
 * remaining methods are getters and setters with no checks, and any field may be null.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 合同改制规格子项
 */

public class ContractStanardZixiang implements Parcelable {
   /**
    * Dates, prices, amounts and quantities are all kept as strings; no code here parses them or
    * checks their format.
    */
   private String create_date;
   private String create_name;
   private String create_person;
   private String modi_date;
   private String modi_name;
   private String modi_person;
   private String product_type_id;
   private String product_type_name;
   private String remark;
   /**
    * sale_price and sale_price_at are stored separately, as are total_amount and total_amount_at;
    * nothing in this class derives one value from the other or keeps them consistent.
    */
   private String sale_price;
   private String sale_price_at;
   private String seg_no;
   private String shopsign;
   /**
    * spec1, spec3 and spec5 are independent values, each passed through the parcel on its own.
    */
   private String spec1;
   private String spec3;
   private String spec5;
   private String special_request;
   private String standard_id;
   private String standard_subid;
   private String status;
   private String status_name;
   private String total_amount;
   private String total_amount_at;
   private String total_qty;
   /**
    * Neither Parcel method reads or writes this flag, so an instance rebuilt through CREATOR
    * starts with false whatever the sender had set.
    */
   private boolean isshow;

    /**
     * Reads the 24 strings in the same sequence writeToParcel writes them, from create_date
     * through total_qty. Example: remark is the ninth write and the ninth read, and sale_price the
     * tenth of each, so a parcel written with remark "A" and sale_price "B" comes back the same;
     * swapping those two reads here would return remark "B" and sale_price "A".
     */
    protected ContractStanardZixiang(Parcel in) {
        create_date = in.readString();
        create_name = in.readString();
        create_person = in.readString();
        modi_date = in.readString();
        modi_name = in.readString();
        modi_person = in.readString();
        product_type_id = in.readString();
        product_type_name = in.readString();
        remark = in.readString();
        sale_price = in.readString();
        sale_price_at = in.readString();
        seg_no = in.readString();
        shopsign = in.readString();
        spec1 = in.readString();
        spec3 = in.readString();
        spec5 = in.readString();
        special_request = in.readString();
        standard_id = in.readString();
        standard_subid = in.readString();
        status = in.readString();
        status_name = in.readString();
        total_amount = in.readString();
        total_amount_at = in.readString();
        total_qty = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(create_date);
        dest.writeString(create_name);
        dest.writeString(create_person);
        dest.writeString(modi_date);
        dest.writeString(modi_name);
        dest.writeString(modi_person);
        dest.writeString(product_type_id);
        dest.writeString(product_type_name);
        dest.writeString(remark);
        dest.writeString(sale_price);
        dest.writeString(sale_price_at);
        dest.writeString(seg_no);
        dest.writeString(shopsign);
        dest.writeString(spec1);
        dest.writeString(spec3);
        dest.writeString(spec5);
        dest.writeString(special_request);
        dest.writeString(standard_id);
        dest.writeString(standard_subid);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(total_amount);
        dest.writeString(total_amount_at);
        dest.writeString(total_qty);
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling; createFromParcel
     * hands the parcel to the constructor above, and newArray returns an array of the requested
     * size filled with nulls.
     */
    public static final Creator<ContractStanardZixiang> CREATOR = new Creator<ContractStanardZixiang>() {
        @Override
        public ContractStanardZixiang createFromParcel(Parcel in) {
            return new ContractStanardZixiang(in);
        }

        @Override
        public ContractStanardZixiang[] newArray(int size) {
            return new ContractStanardZixiang[size];
        }
    };

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_name() {
        return modi_name;
    }

    public void setModi_name(String modi_name) {
        this.modi_name = modi_name;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getSale_price_at() {
        return sale_price_at;
    }

    public void setSale_price_at(String sale_price_at) {
        this.sale_price_at = sale_price_at;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getSpec1() {
        return spec1;
    }

    public void setSpec1(String spec1) {
        this.spec1 = spec1;
    }

    public String getSpec3() {
        return spec3;
    }

    public void setSpec3(String spec3) {
        this.spec3 = spec3;
    }

    public String getSpec5() {
        return spec5;
    }

    public void setSpec5(String spec5) {
        this.spec5 = spec5;
    }

    public String getSpecial_request() {
        return special_request;
    }

    public void setSpecial_request(String special_request) {
        this.special_request = special_request;
    }

    public String getStandard_id() {
        return standard_id;
    }

    public void setStandard_id(String standard_id) {
        this.standard_id = standard_id;
    }

    public String getStandard_subid() {
        return standard_subid;
    }

    public void setStandard_subid(String standard_subid) {
        this.standard_subid = standard_subid;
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

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_amount_at() {
        return total_amount_at;
    }

    public void setTotal_amount_at(String total_amount_at) {
        this.total_amount_at = total_amount_at;
    }

    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    /**
     * Returns the value last passed to setIsshow, or false if it was never set on this instance.
     */
    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
