/*
 * Holds one resources-management record as 32 String fields plus a selection flag, and carries it
 * between Android components as a Parcelable. writeToParcel writes the strings in a fixed order,
 * the Parcel constructor reads them back in that same order, and CREATOR calls that constructor
 * when a Parcel is unpacked. The selection flag is not parcelled. The getters and setters store
 * and return values as given, with no checks.
 */
package com.renrirex.commerceonline.policyapproval;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourcesManageBean implements Parcelable{
    private String seg_no;
    private String resources_id;
    private String approval_id;
    private String factory_product_id;
    private String cg_customer_id;
    private String cg_customer_name;
    private String cg_fin_user_num;
    private String cg_fin_user_name;
    private String xs_customer_id;
    private String xs_customer_name;
    private String xs_fin_user_num;
    private String xs_fin_user_name;
    private String delivery_period;
    private String product_type_id;
    private String product_type_name;
    private String shopsign;
    private String spec;
    private String contract_id;
    private String contract_subid;
    private String weight_qty;
    private String dealer_uthorization;
    private String cg_preferential_policy;
    private String cg_single_preferential;
    private String xs_preferential_policy;
    private String xs_single_preferential;
    private String profit_loss_info;
    private String create_person;
    private String create_person_name;
    private String create_date;
    private String modi_person;
    private String modi_person_name;
    private String modi_date;
    /**
     * Selection flag for UI use; the Parcel code neither writes nor reads it, so a copy rebuilt
     * from a Parcel always starts as false because of this initializer.
     */
    private boolean ischecked = false;

    /**
     * Leaves every string null; callers fill fields through the setters.
     */
    public ResourcesManageBean() {
    }

    /**
     * Reads the 32 strings in exactly the order writeToParcel writes them. A Parcel holds no field
     * names, so adding, removing or swapping a line on one side alone shifts every later field,
     * for example putting resources_id's value into approval_id.
     */
    protected ResourcesManageBean(Parcel in) {
        seg_no = in.readString();
        resources_id = in.readString();
        approval_id = in.readString();
        factory_product_id = in.readString();
        cg_customer_id = in.readString();
        cg_customer_name = in.readString();
        cg_fin_user_num = in.readString();
        cg_fin_user_name = in.readString();
        xs_customer_id = in.readString();
        xs_customer_name = in.readString();
        xs_fin_user_num = in.readString();
        xs_fin_user_name = in.readString();
        delivery_period = in.readString();
        product_type_id = in.readString();
        product_type_name = in.readString();
        shopsign = in.readString();
        spec = in.readString();
        contract_id = in.readString();
        contract_subid = in.readString();
        weight_qty = in.readString();
        dealer_uthorization = in.readString();
        cg_preferential_policy = in.readString();
        cg_single_preferential = in.readString();
        xs_preferential_policy = in.readString();
        xs_single_preferential = in.readString();
        profit_loss_info = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        modi_date = in.readString();
    }

    /**
     * Parcel and Bundle look up this public static field by name to rebuild instances, so it must
     * keep this name and modifiers.
     */
    public static final Creator<ResourcesManageBean> CREATOR = new Creator<ResourcesManageBean>() {
        @Override
        public ResourcesManageBean createFromParcel(Parcel in) {
            return new ResourcesManageBean(in);
        }

        @Override
        public ResourcesManageBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads a
            // typed array of these beans.
            return new ResourcesManageBean[size];
        }
    };

    /**
     * Reads the UI-only flag; its value is lost once the bean passes through a Parcel.
     */
    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getSeg_no() {
        return seg_no;
    }

    /**
     * Setters store the given reference, null included, with no trimming or validation.
     */
    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getResources_id() {
        return resources_id;
    }

    public void setResources_id(String resources_id) {
        this.resources_id = resources_id;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getCg_customer_id() {
        return cg_customer_id;
    }

    /**
     * Each cg_ field has a matching xs_ field, and both groups are written and read at matching
     * positions in the parcel order.
     */
    public void setCg_customer_id(String cg_customer_id) {
        this.cg_customer_id = cg_customer_id;
    }

    public String getCg_customer_name() {
        return cg_customer_name;
    }

    public void setCg_customer_name(String cg_customer_name) {
        this.cg_customer_name = cg_customer_name;
    }

    public String getCg_fin_user_num() {
        return cg_fin_user_num;
    }

    public void setCg_fin_user_num(String cg_fin_user_num) {
        this.cg_fin_user_num = cg_fin_user_num;
    }

    public String getCg_fin_user_name() {
        return cg_fin_user_name;
    }

    public void setCg_fin_user_name(String cg_fin_user_name) {
        this.cg_fin_user_name = cg_fin_user_name;
    }

    public String getXs_customer_id() {
        return xs_customer_id;
    }

    public void setXs_customer_id(String xs_customer_id) {
        this.xs_customer_id = xs_customer_id;
    }

    public String getXs_customer_name() {
        return xs_customer_name;
    }

    public void setXs_customer_name(String xs_customer_name) {
        this.xs_customer_name = xs_customer_name;
    }

    public String getXs_fin_user_num() {
        return xs_fin_user_num;
    }

    public void setXs_fin_user_num(String xs_fin_user_num) {
        this.xs_fin_user_num = xs_fin_user_num;
    }

    public String getXs_fin_user_name() {
        return xs_fin_user_name;
    }

    public void setXs_fin_user_name(String xs_fin_user_name) {
        this.xs_fin_user_name = xs_fin_user_name;
    }

    /**
     * Kept as free text; no date parsing or formatting happens in this class.
     */
    public String getDelivery_period() {
        return delivery_period;
    }

    public void setDelivery_period(String delivery_period) {
        this.delivery_period = delivery_period;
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

    /**
     * Stored as a String, so any numeric parsing or range check is up to the caller.
     */
    public String getWeight_qty() {
        return weight_qty;
    }

    public void setWeight_qty(String weight_qty) {
        this.weight_qty = weight_qty;
    }

    public String getDealer_uthorization() {
        return dealer_uthorization;
    }

    public void setDealer_uthorization(String dealer_uthorization) {
        this.dealer_uthorization = dealer_uthorization;
    }

    public String getCg_preferential_policy() {
        return cg_preferential_policy;
    }

    public void setCg_preferential_policy(String cg_preferential_policy) {
        this.cg_preferential_policy = cg_preferential_policy;
    }

    public String getCg_single_preferential() {
        return cg_single_preferential;
    }

    public void setCg_single_preferential(String cg_single_preferential) {
        this.cg_single_preferential = cg_single_preferential;
    }

    public String getXs_preferential_policy() {
        return xs_preferential_policy;
    }

    public void setXs_preferential_policy(String xs_preferential_policy) {
        this.xs_preferential_policy = xs_preferential_policy;
    }

    public String getXs_single_preferential() {
        return xs_single_preferential;
    }

    public void setXs_single_preferential(String xs_single_preferential) {
        this.xs_single_preferential = xs_single_preferential;
    }

    public String getProfit_loss_info() {
        return profit_loss_info;
    }

    public void setProfit_loss_info(String profit_loss_info) {
        this.profit_loss_info = profit_loss_info;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

    /**
     * Held as the text supplied, and parcelled unchanged.
     */
    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // writeString accepts null and readString returns it as null, so unset fields come back
        // unset rather than empty.
        parcel.writeString(seg_no);
        parcel.writeString(resources_id);
        parcel.writeString(approval_id);
        parcel.writeString(factory_product_id);
        parcel.writeString(cg_customer_id);
        parcel.writeString(cg_customer_name);
        parcel.writeString(cg_fin_user_num);
        parcel.writeString(cg_fin_user_name);
        parcel.writeString(xs_customer_id);
        parcel.writeString(xs_customer_name);
        parcel.writeString(xs_fin_user_num);
        parcel.writeString(xs_fin_user_name);
        parcel.writeString(delivery_period);
        parcel.writeString(product_type_id);
        parcel.writeString(product_type_name);
        parcel.writeString(shopsign);
        parcel.writeString(spec);
        parcel.writeString(contract_id);
        parcel.writeString(contract_subid);
        parcel.writeString(weight_qty);
        parcel.writeString(dealer_uthorization);
        parcel.writeString(cg_preferential_policy);
        parcel.writeString(cg_single_preferential);
        parcel.writeString(xs_preferential_policy);
        parcel.writeString(xs_single_preferential);
        parcel.writeString(profit_loss_info);
        parcel.writeString(create_person);
        parcel.writeString(create_person_name);
        parcel.writeString(create_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_person_name);
        // This last write matches the last read in the Parcel constructor; any new field must be
        // added at the same position on both sides.
        parcel.writeString(modi_date);
    }
}
