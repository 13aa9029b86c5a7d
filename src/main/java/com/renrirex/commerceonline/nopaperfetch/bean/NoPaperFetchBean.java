/*
 * Holds one record of this screen's data as text fields, with a getter and setter for each field.
 * It implements Parcelable by writing every field as a string and reading the strings back in the
 * same order. No field is parsed or checked. Weights, quantities and dates are kept as the text
 * they were given. The only declared constructor takes a Parcel, so Java generates no no-argument
 * constructor. Code outside this package and its subclasses therefore gets instances through
 * CREATOR.
 */
package com.renrirex.commerceonline.nopaperfetch.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances can go into a Bundle or Intent extras because the class implements Parcelable. The
 * receiving side rebuilds them with CREATOR and the Parcel constructor, not by calling a setter.
 */
public class NoPaperFetchBean implements Parcelable {

    /**
     * Every field is a String with no initial value, so each starts as null. A field changes only
     * through its setter or the Parcel constructor.
     */
    private String seg_no;
    /**
     * NoPaperFetchAdapter shows this field after a fixed label in each row, so its text appears
     * exactly as stored.
     */
    private String bill_id;
    private String factory_product_id;
    /**
     * This is kept as text, not as a number. The adapter prints it as stored, so any unit or
     * decimal format comes from whoever sets it.
     */
    private String plan_weight;
    private String spec;
    private String shopsign;
    private String customer_id;
    /**
     * This is the third value shown in an adapter row, after the bill id and plan weight.
     */
    private String cust_name;
    private String contract_id;
    private String user_id;
    private String putout_apply_status;
    private String create_date;
    private String create_person;
    private String wprovider_id;
    private String wprovider_name;
    private String own_wprovider_flag;
    private String contact_addr;
    private String contact_person;
    private String contact_tele;
    private String bill_type;
    private String putout_apply_type_desc;
    private String voucher_num;
    private String remark;
    private String modi_person;
    private String modi_date;
    private String team_id;
    private String confirmer_id;
    private String confirmer_reason;
    private String business_type;
    private String business_type_desc;
    private String store_settle_type;
    /**
     * The settle fields are separate from customer_id and cust_name, and nothing here copies one
     * set into the other.
     */
    private String settle_customer_id;
    private String settle_cust_name;
    private String store_settle_weight_method;
    private String print_batch_id;
    private String trans_type;
    private String delivery_type_name;
    private String consignee_id;
    private String consignee_name;
    private String consignee_addr;
    private String consignee_humen;
    private String consignee_phone;
    private String trans_pay_style;
    private String trans_line_no;
    private String delivery_date;
    private String product_id;
    /**
     * Quantities are strings like the weights, so no arithmetic or comparison is done on them in
     * this class.
     */
    private String plan_qty;
    private String gross_weight;
    private String weight_unit;
    /**
     * The flag fields are free text as well, so a caller must compare them as strings. No boolean
     * conversion happens here.
     */
    private String no_paper_flag;
    private String no_paper_fetch;
    private String bill_from;
    private String warehouse_out_qty;
    private String warehouse_out_date;
    private String switch_con;
    private String risk_switch_con;
    private String goal_customer_name;
    private String flag_wk_bill;
    private String contract_transfer_flag;
    private String contract_type_desc;
    private String quantity_unit;
    private String seg_name;
    private String valid_start_date;
    private String valid_end_date;
    private String provider_name;
    private String wprovider_addr;
    private String plate_num;
    private String commission_flage;
    private String accset_no;
    private String qty_unit;
    private String user_seg_no;

    /**
     * The accessors below do no validation, trimming or defaulting. A setter stores null as given,
     * and the matching getter then returns null.
     */
    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * When this returns null, the adapter's string concatenation renders the row as the label
     * followed by the text "null".
     */
    public String getBill_id() {
        return bill_id;
    }

    public void setBill_id(String bill_id) {
        this.bill_id = bill_id;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    /**
     * The adapter reads this getter for its weight line, so changing what it returns changes the
     * visible row text.
     */
    public String getPlan_weight() {
        return plan_weight;
    }

    public void setPlan_weight(String plan_weight) {
        this.plan_weight = plan_weight;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * This is the value behind the customer-name line of each adapter row.
     */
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPutout_apply_status() {
        return putout_apply_status;
    }

    public void setPutout_apply_status(String putout_apply_status) {
        this.putout_apply_status = putout_apply_status;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getWprovider_id() {
        return wprovider_id;
    }

    public void setWprovider_id(String wprovider_id) {
        this.wprovider_id = wprovider_id;
    }

    public String getWprovider_name() {
        return wprovider_name;
    }

    public void setWprovider_name(String wprovider_name) {
        this.wprovider_name = wprovider_name;
    }

    public String getOwn_wprovider_flag() {
        return own_wprovider_flag;
    }

    public void setOwn_wprovider_flag(String own_wprovider_flag) {
        this.own_wprovider_flag = own_wprovider_flag;
    }

    public String getContact_addr() {
        return contact_addr;
    }

    public void setContact_addr(String contact_addr) {
        this.contact_addr = contact_addr;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_tele() {
        return contact_tele;
    }

    public void setContact_tele(String contact_tele) {
        this.contact_tele = contact_tele;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getPutout_apply_type_desc() {
        return putout_apply_type_desc;
    }

    public void setPutout_apply_type_desc(String putout_apply_type_desc) {
        this.putout_apply_type_desc = putout_apply_type_desc;
    }

    public String getVoucher_num() {
        return voucher_num;
    }

    public void setVoucher_num(String voucher_num) {
        this.voucher_num = voucher_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getConfirmer_id() {
        return confirmer_id;
    }

    public void setConfirmer_id(String confirmer_id) {
        this.confirmer_id = confirmer_id;
    }

    public String getConfirmer_reason() {
        return confirmer_reason;
    }

    public void setConfirmer_reason(String confirmer_reason) {
        this.confirmer_reason = confirmer_reason;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getBusiness_type_desc() {
        return business_type_desc;
    }

    public void setBusiness_type_desc(String business_type_desc) {
        this.business_type_desc = business_type_desc;
    }

    public String getStore_settle_type() {
        return store_settle_type;
    }

    public void setStore_settle_type(String store_settle_type) {
        this.store_settle_type = store_settle_type;
    }

    public String getSettle_customer_id() {
        return settle_customer_id;
    }

    public void setSettle_customer_id(String settle_customer_id) {
        this.settle_customer_id = settle_customer_id;
    }

    public String getSettle_cust_name() {
        return settle_cust_name;
    }

    public void setSettle_cust_name(String settle_cust_name) {
        this.settle_cust_name = settle_cust_name;
    }

    /**
     * This field is written and read twice in the Parcel methods, at two separate positions. A
     * setter call here changes both copies, because both positions use the same field.
     */
    public String getStore_settle_weight_method() {
        return store_settle_weight_method;
    }

    public void setStore_settle_weight_method(String store_settle_weight_method) {
        this.store_settle_weight_method = store_settle_weight_method;
    }

    public String getPrint_batch_id() {
        return print_batch_id;
    }

    public void setPrint_batch_id(String print_batch_id) {
        this.print_batch_id = print_batch_id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getDelivery_type_name() {
        return delivery_type_name;
    }

    public void setDelivery_type_name(String delivery_type_name) {
        this.delivery_type_name = delivery_type_name;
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

    public String getConsignee_addr() {
        return consignee_addr;
    }

    public void setConsignee_addr(String consignee_addr) {
        this.consignee_addr = consignee_addr;
    }

    public String getConsignee_humen() {
        return consignee_humen;
    }

    public void setConsignee_humen(String consignee_humen) {
        this.consignee_humen = consignee_humen;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getTrans_pay_style() {
        return trans_pay_style;
    }

    public void setTrans_pay_style(String trans_pay_style) {
        this.trans_pay_style = trans_pay_style;
    }

    public String getTrans_line_no() {
        return trans_line_no;
    }

    public void setTrans_line_no(String trans_line_no) {
        this.trans_line_no = trans_line_no;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPlan_qty() {
        return plan_qty;
    }

    public void setPlan_qty(String plan_qty) {
        this.plan_qty = plan_qty;
    }

    public String getGross_weight() {
        return gross_weight;
    }

    public void setGross_weight(String gross_weight) {
        this.gross_weight = gross_weight;
    }

    public String getWeight_unit() {
        return weight_unit;
    }

    public void setWeight_unit(String weight_unit) {
        this.weight_unit = weight_unit;
    }

    public String getNo_paper_flag() {
        return no_paper_flag;
    }

    public void setNo_paper_flag(String no_paper_flag) {
        this.no_paper_flag = no_paper_flag;
    }

    public String getNo_paper_fetch() {
        return no_paper_fetch;
    }

    public void setNo_paper_fetch(String no_paper_fetch) {
        this.no_paper_fetch = no_paper_fetch;
    }

    public String getBill_from() {
        return bill_from;
    }

    public void setBill_from(String bill_from) {
        this.bill_from = bill_from;
    }

    public String getWarehouse_out_qty() {
        return warehouse_out_qty;
    }

    public void setWarehouse_out_qty(String warehouse_out_qty) {
        this.warehouse_out_qty = warehouse_out_qty;
    }

    public String getWarehouse_out_date() {
        return warehouse_out_date;
    }

    public void setWarehouse_out_date(String warehouse_out_date) {
        this.warehouse_out_date = warehouse_out_date;
    }

    public String getSwitch_con() {
        return switch_con;
    }

    public void setSwitch_con(String switch_con) {
        this.switch_con = switch_con;
    }

    public String getRisk_switch_con() {
        return risk_switch_con;
    }

    public void setRisk_switch_con(String risk_switch_con) {
        this.risk_switch_con = risk_switch_con;
    }

    public String getGoal_customer_name() {
        return goal_customer_name;
    }

    public void setGoal_customer_name(String goal_customer_name) {
        this.goal_customer_name = goal_customer_name;
    }

    public String getFlag_wk_bill() {
        return flag_wk_bill;
    }

    public void setFlag_wk_bill(String flag_wk_bill) {
        this.flag_wk_bill = flag_wk_bill;
    }

    public String getContract_transfer_flag() {
        return contract_transfer_flag;
    }

    public void setContract_transfer_flag(String contract_transfer_flag) {
        this.contract_transfer_flag = contract_transfer_flag;
    }

    public String getContract_type_desc() {
        return contract_type_desc;
    }

    public void setContract_type_desc(String contract_type_desc) {
        this.contract_type_desc = contract_type_desc;
    }

    public String getQuantity_unit() {
        return quantity_unit;
    }

    public void setQuantity_unit(String quantity_unit) {
        this.quantity_unit = quantity_unit;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

    public String getValid_start_date() {
        return valid_start_date;
    }

    public void setValid_start_date(String valid_start_date) {
        this.valid_start_date = valid_start_date;
    }

    public String getValid_end_date() {
        return valid_end_date;
    }

    public void setValid_end_date(String valid_end_date) {
        this.valid_end_date = valid_end_date;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getWprovider_addr() {
        return wprovider_addr;
    }

    public void setWprovider_addr(String wprovider_addr) {
        this.wprovider_addr = wprovider_addr;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public String getCommission_flage() {
        return commission_flage;
    }

    public void setCommission_flage(String commission_flage) {
        this.commission_flage = commission_flage;
    }

    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getQty_unit() {
        return qty_unit;
    }

    public void setQty_unit(String qty_unit) {
        this.qty_unit = qty_unit;
    }

    public String getUser_seg_no() {
        return user_seg_no;
    }

    public void setUser_seg_no(String user_seg_no) {
        this.user_seg_no = user_seg_no;
    }


    /**
     * Returns 0 because every field is written as a plain string. No file descriptor is placed in
     * the Parcel, so the CONTENTS_FILE_DESCRIPTOR bit is not needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Android finds this field by reflection, using the name CREATOR. It must stay public, static,
     * final and keep that exact name, or unparceling this type fails at runtime.
     */
    public static final Creator<NoPaperFetchBean> CREATOR = new Creator<NoPaperFetchBean>() {
        @Override
        public NoPaperFetchBean createFromParcel(Parcel in) {
            return new NoPaperFetchBean(in);
        }

        @Override
        public NoPaperFetchBean[] newArray(int size) {
            return new NoPaperFetchBean[size];
        }
    };

    /**
     * A Parcel stores values by position, not by name, so these reads must follow writeToParcel's
     * order exactly. For example, if bill_id were read before seg_no, bill_id would get the seg_no
     * text, and every later field would shift by one. A null string written by writeString comes
     * back as null from readString.
     */
    protected NoPaperFetchBean(Parcel in) {
        // This first read matches the first write of seg_no in writeToParcel.
        seg_no = in.readString();
        bill_id = in.readString();
        factory_product_id = in.readString();
        plan_weight = in.readString();
        spec = in.readString();
        shopsign = in.readString();
        customer_id = in.readString();
        cust_name = in.readString();
        contract_id = in.readString();
        user_id = in.readString();
        putout_apply_status = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        wprovider_id = in.readString();
        wprovider_name = in.readString();
        own_wprovider_flag = in.readString();
        contact_addr = in.readString();
        contact_person = in.readString();
        contact_tele = in.readString();
        bill_type = in.readString();
        putout_apply_type_desc = in.readString();
        voucher_num = in.readString();
        remark = in.readString();
        modi_person = in.readString();
        modi_date = in.readString();
        team_id = in.readString();
        confirmer_id = in.readString();
        confirmer_reason = in.readString();
        business_type = in.readString();
        business_type_desc = in.readString();
        store_settle_type = in.readString();
        settle_customer_id = in.readString();
        settle_cust_name = in.readString();
        // This read sits at the same position as the matching write in writeToParcel, between
        // settle_cust_name and print_batch_id. Moving it on only one side would mix up the fields
        // that follow.
        store_settle_weight_method = in.readString();
        print_batch_id = in.readString();
        trans_type = in.readString();
        delivery_type_name = in.readString();
        consignee_id = in.readString();
        consignee_name = in.readString();
        consignee_addr = in.readString();
        consignee_humen = in.readString();
        consignee_phone = in.readString();
        trans_pay_style = in.readString();
        trans_line_no = in.readString();
        delivery_date = in.readString();
        product_id = in.readString();
        plan_qty = in.readString();
        gross_weight = in.readString();
        weight_unit = in.readString();
        // The no-paper fields are read in the order they were written, no_paper_flag and then
        // no_paper_fetch. Swapping only one side would silently exchange their values.
        no_paper_flag = in.readString();
        no_paper_fetch = in.readString();
        bill_from = in.readString();
        warehouse_out_qty = in.readString();
        warehouse_out_date = in.readString();
        switch_con = in.readString();
        risk_switch_con = in.readString();
        goal_customer_name = in.readString();
        flag_wk_bill = in.readString();
        contract_transfer_flag = in.readString();
        contract_type_desc = in.readString();
        quantity_unit = in.readString();
        seg_name = in.readString();
        valid_start_date = in.readString();
        valid_end_date = in.readString();
        provider_name = in.readString();
        wprovider_addr = in.readString();
        plate_num = in.readString();
        commission_flage = in.readString();
        accset_no = in.readString();
        qty_unit = in.readString();
        user_seg_no = in.readString();
        // This matches the last write in writeToParcel. If one side dropped this step and the
        // other kept it, one string would be left over or missing at the end of this object's
        // data. That would misalign anything read afterwards from the same Parcel.
        store_settle_weight_method = in.readString();
    }

    /**
     * The flags argument is ignored because all values are strings. To add a field, put a
     * writeString here and a readString in the Parcel constructor at the same position, for
     * example both right after user_seg_no.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the Parcel format that the constructor relies on,
        // starting with seg_no.
        dest.writeString(seg_no);
        dest.writeString(bill_id);
        dest.writeString(factory_product_id);
        dest.writeString(plan_weight);
        dest.writeString(spec);
        dest.writeString(shopsign);
        dest.writeString(customer_id);
        dest.writeString(cust_name);
        dest.writeString(contract_id);
        dest.writeString(user_id);
        dest.writeString(putout_apply_status);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(wprovider_id);
        dest.writeString(wprovider_name);
        dest.writeString(own_wprovider_flag);
        dest.writeString(contact_addr);
        dest.writeString(contact_person);
        dest.writeString(contact_tele);
        dest.writeString(bill_type);
        dest.writeString(putout_apply_type_desc);
        dest.writeString(voucher_num);
        dest.writeString(remark);
        dest.writeString(modi_person);
        dest.writeString(modi_date);
        dest.writeString(team_id);
        dest.writeString(confirmer_id);
        dest.writeString(confirmer_reason);
        dest.writeString(business_type);
        dest.writeString(business_type_desc);
        dest.writeString(store_settle_type);
        dest.writeString(settle_customer_id);
        dest.writeString(settle_cust_name);
        // This writes store_settle_weight_method between settle_cust_name and print_batch_id,
        // matching the read at that position.
        dest.writeString(store_settle_weight_method);
        dest.writeString(print_batch_id);
        dest.writeString(trans_type);
        dest.writeString(delivery_type_name);
        dest.writeString(consignee_id);
        dest.writeString(consignee_name);
        dest.writeString(consignee_addr);
        dest.writeString(consignee_humen);
        dest.writeString(consignee_phone);
        dest.writeString(trans_pay_style);
        dest.writeString(trans_line_no);
        dest.writeString(delivery_date);
        dest.writeString(product_id);
        dest.writeString(plan_qty);
        dest.writeString(gross_weight);
        dest.writeString(weight_unit);
        dest.writeString(no_paper_flag);
        // Quantities and dates are written as their stored text, so a null value round-trips as
        // null.
        dest.writeString(no_paper_fetch);
        dest.writeString(bill_from);
        dest.writeString(warehouse_out_qty);
        dest.writeString(warehouse_out_date);
        dest.writeString(switch_con);
        dest.writeString(risk_switch_con);
        dest.writeString(goal_customer_name);
        dest.writeString(flag_wk_bill);
        dest.writeString(contract_transfer_flag);
        dest.writeString(contract_type_desc);
        dest.writeString(quantity_unit);
        dest.writeString(seg_name);
        dest.writeString(valid_start_date);
        dest.writeString(valid_end_date);
        dest.writeString(provider_name);
        dest.writeString(wprovider_addr);
        dest.writeString(plate_num);
        dest.writeString(commission_flage);
        dest.writeString(accset_no);
        dest.writeString(qty_unit);
        dest.writeString(user_seg_no);
        // This final write pairs with the constructor's final read. Both must be kept or removed
        // together so that reader and writer stay in step.
        dest.writeString(store_settle_weight_method);
    }
}
