/*
 * Holds ten string values that callers set one by one, and can also be sent through a Parcel. When
 * an instance is built with the public no-argument constructor, every field starts as an empty
 * string, so an untouched field reads as "" rather than null. writeToParcel and the protected
 * constructor share one fixed field order. Setters accept any value, including null, and
 * writeToParcel passes such values through unchanged.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvletterFiterInfo implements Parcelable {

    /**
     * Leaves every field at its empty-string initializer, and callers fill in values through the
     * setters.
     */
    public AdvletterFiterInfo() {
    }

    private String erp_customer_id ="";//客户号
    private String gf_company_code ="";//开单分、子公司
    private String gf_company_code_desc ="";
    private String contract_id ="";//销售合同编号
    private String cont_term ="";//合同条款
    private String spec1 ="";//品名
    private String spec3 ="";//长度
    private String spec5 ="";//钢种
    private String wprovider_name ="";//企事业单位代码名称
    private String cust_part_name ="";//名称

    /**
     * Field initializers run first and set each field to an empty string, and then each readString
     * overwrites it. A field that was null when written therefore comes back null, not empty. The
     * ten reads must stay in the same order as the ten writes in writeToParcel.
     */
    protected AdvletterFiterInfo(Parcel in) {
        erp_customer_id = in.readString();
        gf_company_code = in.readString();
        gf_company_code_desc = in.readString();
        contract_id = in.readString();
        cont_term = in.readString();
        spec1 = in.readString();
        spec3 = in.readString();
        spec5 = in.readString();
        wprovider_name = in.readString();
        cust_part_name = in.readString();
    }

    /**
     * The platform uses this to rebuild instances, and Parcelable requires its public static form
     * and its name.
     */
    public static final Creator<AdvletterFiterInfo> CREATOR = new Creator<AdvletterFiterInfo>() {
        @Override
        public AdvletterFiterInfo createFromParcel(Parcel in) {
            return new AdvletterFiterInfo(in);
        }

        @Override
        public AdvletterFiterInfo[] newArray(int size) {
            return new AdvletterFiterInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the exact order the Parcel constructor reads: erp_customer_id first and
     * cust_part_name tenth. Inserting a field in only one of the two methods shifts every later
     * value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(erp_customer_id);
        dest.writeString(gf_company_code);
        dest.writeString(gf_company_code_desc);
        dest.writeString(contract_id);
        dest.writeString(cont_term);
        dest.writeString(spec1);
        dest.writeString(spec3);
        dest.writeString(spec5);
        dest.writeString(wprovider_name);
        dest.writeString(cust_part_name);
    }

    public String getErp_customer_id() {
        return erp_customer_id;
    }

    public void setErp_customer_id(String erp_customer_id) {
        this.erp_customer_id = erp_customer_id;
    }

    public String getGf_company_code() {
        return gf_company_code;
    }

    public void setGf_company_code(String gf_company_code) {
        this.gf_company_code = gf_company_code;
    }

    public String getGf_company_code_desc() {
        return gf_company_code_desc;
    }

    public void setGf_company_code_desc(String gf_company_code_desc) {
        this.gf_company_code_desc = gf_company_code_desc;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getCont_term() {
        return cont_term;
    }

    public void setCont_term(String cont_term) {
        this.cont_term = cont_term;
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

    public String getWprovider_name() {
        return wprovider_name;
    }

    public void setWprovider_name(String wprovider_name) {
        this.wprovider_name = wprovider_name;
    }

    public String getCust_part_name() {
        return cust_part_name;
    }

    public void setCust_part_name(String cust_part_name) {
        this.cust_part_name = cust_part_name;
    }
}
