/*
 * Holds one delivery application row from the list reply, plus two screen-only flags: ischecked
 * marks the row as selected and isshow controls whether its checkbox is visible. It implements
 * Parcelable so the list screen can pass a row to the details screen as an Intent extra. The
 * parcel carries the eighteen string fields in one fixed order. The two flags are not written, so
 * a bean rebuilt from a parcel starts unchecked and hidden.
 */
package com.renrirex.commerceonline.delivergoods;

import android.os.Parcel;
import android.os.Parcelable;

public class DelivergoodsBean implements Parcelable {
    /**
     * Selection state, set by select-all or by a row's checkbox. The back and accept buttons count
     * it to decide which rows to send.
     */
    private boolean ischecked = false;
    /**
     * Whether the row's checkbox is visible. The list screen sets it from select-all mode when
     * toggling and when loading pages.
     */
    private boolean isshow = false;

    private String seg_no;  //公司代码
    private String seg_name;//公司名称
    private String apply_id;//申请单号
    private String customer_id;//客户代码
    private String cust_name;//客户名称
    private String contract_id;//长期订单代码
    private String delivery_date;//交货期
    private String factory_product_id;//工厂产品代码
    /**
     * The list screen allows back and accept only when every checked row holds exactly "20" here.
     * The value is also sent back unchanged in each request.
     */
    private String status;//状态  20-已提交
    private String status_desc;//状态描述
    private String quantity;//数量
    private String qty_amount;//户客已还货数量
    private String sum_quantity;//仓库已还货数量
    private String sum_shipment;//已发运数量
    private String sum_deliver_material;//已交付材料数量
    private String advice_num;//通知单号
    private String back_message;//业务员回复
    private String operate_date;//时间

    public String getOperate_date() {
        return operate_date;
    }

    public void setOperate_date(String operate_date) {
        this.operate_date = operate_date;
    }

    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    /**
     * Plain accessors. Every value stays a string as received, including quantities and dates, so
     * callers parse them if they need numbers or times.
     */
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

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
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

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getQty_amount() {
        return qty_amount;
    }

    public void setQty_amount(String qty_amount) {
        this.qty_amount = qty_amount;
    }

    public String getSum_quantity() {
        return sum_quantity;
    }

    public void setSum_quantity(String sum_quantity) {
        this.sum_quantity = sum_quantity;
    }

    public String getSum_shipment() {
        return sum_shipment;
    }

    public void setSum_shipment(String sum_shipment) {
        this.sum_shipment = sum_shipment;
    }

    public String getSum_deliver_material() {
        return sum_deliver_material;
    }

    public void setSum_deliver_material(String sum_deliver_material) {
        this.sum_deliver_material = sum_deliver_material;
    }

    public String getAdvice_num() {
        return advice_num;
    }

    public void setAdvice_num(String advice_num) {
        this.advice_num = advice_num;
    }

    public String getBack_message() {
        return back_message;
    }

    public void setBack_message(String back_message) {
        this.back_message = back_message;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same position in both methods, or later values shift into the wrong fields.
     */
    protected DelivergoodsBean(Parcel in) {
        seg_no = in.readString();
        seg_name = in.readString();
        apply_id = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        contract_id = in.readString();
        delivery_date = in.readString();
        factory_product_id = in.readString();
        status = in.readString();
        status_desc = in.readString();
        quantity = in.readString();
        qty_amount = in.readString();
        sum_quantity = in.readString();
        sum_shipment = in.readString();
        sum_deliver_material = in.readString();
        advice_num = in.readString();
        back_message=in.readString();
        operate_date=in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only strings and booleans, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(seg_name);
        parcel.writeString(apply_id);
        parcel.writeString(customer_id);
        parcel.writeString(cust_name);
        parcel.writeString(contract_id);
        parcel.writeString(delivery_date);
        parcel.writeString(factory_product_id);
        parcel.writeString(status);
        parcel.writeString(status_desc);
        parcel.writeString(quantity);
        parcel.writeString(qty_amount);
        parcel.writeString(sum_quantity);
        parcel.writeString(sum_shipment);
        parcel.writeString(sum_deliver_material);
        parcel.writeString(advice_num);
        parcel.writeString(back_message);
        parcel.writeString(operate_date);
    }

    /**
     * The Parcelable contract needs this static CREATOR so the receiving side can rebuild the bean
     * from an Intent extra through the Parcel constructor.
     */
    public static final Creator<DelivergoodsBean> CREATOR = new Creator<DelivergoodsBean>() {
        @Override
        public DelivergoodsBean createFromParcel(Parcel in) {
            return new DelivergoodsBean(in);
        }

        @Override
        public DelivergoodsBean[] newArray(int size) {
            return new DelivergoodsBean[size];
        }
    };
}
