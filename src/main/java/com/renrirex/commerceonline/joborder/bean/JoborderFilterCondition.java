/*
 * Holds the five text filters for querying job orders (plan number, product id, factory product
 * id, pack id and agreement id) and can be passed as a Parcelable. Every field starts as an empty
 * string. The parcel constructor reads the fields in the same order writeToParcel writes them, and
 * equals compares the five fields one by one.
 */
package com.renrirex.commerceonline.joborder.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加工指令单查询条件实体类
 */
public class JoborderFilterCondition implements Parcelable {

    /**
     * Initialised to empty strings rather than null because equals calls equals on each of this
     * object's fields.
     */
    private String product_plan_id = "";
    private String product_id = "";
    private String factory_product_id = "";
    private String pack_id = "";
    private String agreement_id = "";

    /**
     * Read order must stay product_plan_id, product_id, factory_product_id, pack_id, agreement_id
     * to match writeToParcel.
     */
    protected JoborderFilterCondition(Parcel in) {
        product_plan_id = in.readString();
        product_id = in.readString();
        factory_product_id = in.readString();
        pack_id = in.readString();
        agreement_id = in.readString();
    }

    public static final Creator<JoborderFilterCondition> CREATOR = new Creator<JoborderFilterCondition>() {
        @Override
        public JoborderFilterCondition createFromParcel(Parcel in) {
            return new JoborderFilterCondition(in);
        }

        @Override
        public JoborderFilterCondition[] newArray(int size) {
            return new JoborderFilterCondition[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_plan_id);
        dest.writeString(product_id);
        dest.writeString(factory_product_id);
        dest.writeString(pack_id);
        dest.writeString(agreement_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a blank condition with all five fields at their empty-string defaults.
     */
    public JoborderFilterCondition() {
    }

    public String getProduct_plan_id() {
        return product_plan_id;
    }

    public void setProduct_plan_id(String product_plan_id) {
        this.product_plan_id = product_plan_id;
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

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public String getAgreement_id() {
        return agreement_id;
    }

    public void setAgreement_id(String agreement_id) {
        this.agreement_id = agreement_id;
    }

    /**
     * Two conditions are equal only when all five fields are equal strings, compared
     * case-sensitively with String.equals. For example, conditions that differ only in pack_id are
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        JoborderFilterCondition condition = (JoborderFilterCondition) o;
        return product_plan_id.equals(condition.getProduct_plan_id())
                && product_id.equals(condition.getProduct_id())
                && factory_product_id.equals(condition.getFactory_product_id())
                && pack_id.equals(condition.getPack_id())
                && agreement_id.equals(condition.getAgreement_id());
    }
}
