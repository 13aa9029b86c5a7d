/*
 * Carries thirty string fields plus the zixiang list of UploadContractBean items between Android
 * components by way of a Parcel. writeToParcel writes the strings in declaration order and then
 * the list, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order, so both sequences must be changed together. The list goes out through writeList, which
 * tags each element with its class so that readArrayList, given UploadContractBean's class loader,
 * can rebuild the elements through that class's CREATOR. Getters and setters pass references
 * straight through, so the list from getZixiang is the same one the bean later parcels.
 */
package com.renrirex.commerceonline.objection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * No public constructor is declared; instances come from a Parcel through CREATOR, or from code in
 * this package or a subclass.
 */
public class UploadInformationBean implements Parcelable {
    /**
     * As in UploadContractBean, these empty defaults are always replaced in the constructor, and a
     * null that was written reads back as null.
     */
    private String information_num_ex="";
    private String information_status="";
    private String information_status_desc="";
    private String information_num="";
    private String company_code="";
    private String information_kind="";
    private String information_kind_desc="";
    private String information_type="";
    private String information_type_desc="";
    private String prod_code="";
    private String information_abstract="";
    private String information_date="";
    private String information_content="";
    private String ord_user_num="";
    private String ord_user_name="";
    private String rma_require_amt="";
    private String fin_user_num="";
    private String fin_user_name="";
    private String complain_require_wt="";
    private String store_place="";
    private String contact_person="";
    private String contact_tel="";
    private String region_contact_person="";
    private String region_contact_tel="";
    private String upload_flag="";
    private String upload_flag_desc="";
    private String customer_time_start="";//申报开始时间
    private String customer_time_end="";//申报结束时间
    private String dissent_id_bsdtemp="";
    private String is_cross="";
    /**
     * The constructor replaces this empty list with whatever readArrayList returns, so after
     * unparcelling it is null if a null list was written.
     */
    private List<UploadContractBean> zixiang=new ArrayList<>();

    /**
     * Reads thirty strings and then the list, in exactly the order writeToParcel writes them; a
     * shift of one position would put each later value in the wrong field and make the list read
     * start on string data.
     */
    protected UploadInformationBean(Parcel in) {
        information_num_ex = in.readString();
        information_status = in.readString();
        information_status_desc = in.readString();
        information_num = in.readString();
        company_code = in.readString();
        information_kind = in.readString();
        information_kind_desc = in.readString();
        information_type = in.readString();
        information_type_desc = in.readString();
        prod_code = in.readString();
        information_abstract = in.readString();
        information_date = in.readString();
        information_content = in.readString();
        ord_user_num = in.readString();
        ord_user_name = in.readString();
        rma_require_amt = in.readString();
        fin_user_num = in.readString();
        fin_user_name = in.readString();
        complain_require_wt = in.readString();
        store_place = in.readString();
        contact_person = in.readString();
        contact_tel = in.readString();
        region_contact_person = in.readString();
        region_contact_tel = in.readString();
        upload_flag = in.readString();
        upload_flag_desc = in.readString();
        customer_time_start = in.readString();
        customer_time_end = in.readString();
        dissent_id_bsdtemp = in.readString();
        is_cross = in.readString();
        // The class loader is UploadContractBean's so the class names stored by writeList can be
        // resolved. For example, a list of two contracts comes back as a new ArrayList of two
        // UploadContractBean objects built through their CREATOR, not as the original instances.
        zixiang = in.readArrayList(UploadContractBean.class.getClassLoader());
    }

    /**
     * Android uses this field to recreate the bean whenever a Parcel holding one is read; newArray
     * slots start as null.
     */
    public static final Creator<UploadInformationBean> CREATOR = new Creator<UploadInformationBean>() {
        @Override
        public UploadInformationBean createFromParcel(Parcel in) {
            return new UploadInformationBean(in);
        }

        @Override
        public UploadInformationBean[] newArray(int size) {
            return new UploadInformationBean[size];
        }
    };

    public String getInformation_num_ex() {
        return information_num_ex;
    }

    public void setInformation_num_ex(String information_num_ex) {
        this.information_num_ex = information_num_ex;
    }

    public String getInformation_status() {
        return information_status;
    }

    public void setInformation_status(String information_status) {
        this.information_status = information_status;
    }

    public String getInformation_status_desc() {
        return information_status_desc;
    }

    public void setInformation_status_desc(String information_status_desc) {
        this.information_status_desc = information_status_desc;
    }

    public String getInformation_num() {
        return information_num;
    }

    public void setInformation_num(String information_num) {
        this.information_num = information_num;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
    }

    public String getInformation_kind() {
        return information_kind;
    }

    public void setInformation_kind(String information_kind) {
        this.information_kind = information_kind;
    }

    public String getInformation_kind_desc() {
        return information_kind_desc;
    }

    public void setInformation_kind_desc(String information_kind_desc) {
        this.information_kind_desc = information_kind_desc;
    }

    public String getInformation_type() {
        return information_type;
    }

    public void setInformation_type(String information_type) {
        this.information_type = information_type;
    }

    public String getInformation_type_desc() {
        return information_type_desc;
    }

    public void setInformation_type_desc(String information_type_desc) {
        this.information_type_desc = information_type_desc;
    }

    public String getProd_code() {
        return prod_code;
    }

    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
    }

    public String getInformation_abstract() {
        return information_abstract;
    }

    public void setInformation_abstract(String information_abstract) {
        this.information_abstract = information_abstract;
    }

    public String getInformation_date() {
        return information_date;
    }

    public void setInformation_date(String information_date) {
        this.information_date = information_date;
    }

    public String getInformation_content() {
        return information_content;
    }

    public void setInformation_content(String information_content) {
        this.information_content = information_content;
    }

    public String getOrd_user_num() {
        return ord_user_num;
    }

    public void setOrd_user_num(String ord_user_num) {
        this.ord_user_num = ord_user_num;
    }

    public String getOrd_user_name() {
        return ord_user_name;
    }

    public void setOrd_user_name(String ord_user_name) {
        this.ord_user_name = ord_user_name;
    }

    /**
     * Kept as a string like every other scalar field; this bean does no number parsing or
     * validation, so callers must handle empty or malformed text.
     */
    public String getRma_require_amt() {
        return rma_require_amt;
    }

    public void setRma_require_amt(String rma_require_amt) {
        this.rma_require_amt = rma_require_amt;
    }

    public String getFin_user_num() {
        return fin_user_num;
    }

    public void setFin_user_num(String fin_user_num) {
        this.fin_user_num = fin_user_num;
    }

    public String getFin_user_name() {
        return fin_user_name;
    }

    public void setFin_user_name(String fin_user_name) {
        this.fin_user_name = fin_user_name;
    }

    /**
     * Also plain text: whatever the setter receives is parcelled unchanged.
     */
    public String getComplain_require_wt() {
        return complain_require_wt;
    }

    public void setComplain_require_wt(String complain_require_wt) {
        this.complain_require_wt = complain_require_wt;
    }

    public String getStore_place() {
        return store_place;
    }

    public void setStore_place(String store_place) {
        this.store_place = store_place;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_tel() {
        return contact_tel;
    }

    public void setContact_tel(String contact_tel) {
        this.contact_tel = contact_tel;
    }

    public String getRegion_contact_person() {
        return region_contact_person;
    }

    public void setRegion_contact_person(String region_contact_person) {
        this.region_contact_person = region_contact_person;
    }

    public String getRegion_contact_tel() {
        return region_contact_tel;
    }

    public void setRegion_contact_tel(String region_contact_tel) {
        this.region_contact_tel = region_contact_tel;
    }

    public String getUpload_flag() {
        return upload_flag;
    }

    public void setUpload_flag(String upload_flag) {
        this.upload_flag = upload_flag;
    }

    public String getUpload_flag_desc() {
        return upload_flag_desc;
    }

    public void setUpload_flag_desc(String upload_flag_desc) {
        this.upload_flag_desc = upload_flag_desc;
    }

    public String getCustomer_time_start() {
        return customer_time_start;
    }

    /**
     * Free text with no format check and no ordering check against customer_time_end; both values
     * are parcelled as given.
     */
    public void setCustomer_time_start(String customer_time_start) {
        this.customer_time_start = customer_time_start;
    }

    public String getCustomer_time_end() {
        return customer_time_end;
    }

    public void setCustomer_time_end(String customer_time_end) {
        this.customer_time_end = customer_time_end;
    }

    public String getDissent_id_bsdtemp() {
        return dissent_id_bsdtemp;
    }

    public void setDissent_id_bsdtemp(String dissent_id_bsdtemp) {
        this.dissent_id_bsdtemp = dissent_id_bsdtemp;
    }

    public String getIs_cross() {
        return is_cross;
    }

    public void setIs_cross(String is_cross) {
        this.is_cross = is_cross;
    }

    /**
     * Returns the held list itself, so adding to or clearing it changes what writeToParcel will
     * write next.
     */
    public List<UploadContractBean> getZixiang() {
        return zixiang;
    }

    /**
     * Stores the given reference without copying; passing null makes writeList record a null list,
     * which the constructor then reads back as null.
     */
    public void setZixiang(List<UploadContractBean> zixiang) {
        this.zixiang = zixiang;
    }

    @Override
    public int describeContents() {
        // Zero because neither the strings nor the nested UploadContractBean items hold file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go out first in declaration order; the constructor reads them in this order
        // before the list.
        dest.writeString(information_num_ex);
        dest.writeString(information_status);
        dest.writeString(information_status_desc);
        dest.writeString(information_num);
        dest.writeString(company_code);
        dest.writeString(information_kind);
        dest.writeString(information_kind_desc);
        dest.writeString(information_type);
        dest.writeString(information_type_desc);
        dest.writeString(prod_code);
        dest.writeString(information_abstract);
        dest.writeString(information_date);
        dest.writeString(information_content);
        dest.writeString(ord_user_num);
        dest.writeString(ord_user_name);
        dest.writeString(rma_require_amt);
        dest.writeString(fin_user_num);
        dest.writeString(fin_user_name);
        dest.writeString(complain_require_wt);
        dest.writeString(store_place);
        dest.writeString(contact_person);
        dest.writeString(contact_tel);
        dest.writeString(region_contact_person);
        dest.writeString(region_contact_tel);
        dest.writeString(upload_flag);
        dest.writeString(upload_flag_desc);
        dest.writeString(customer_time_start);
        dest.writeString(customer_time_end);
        dest.writeString(dissent_id_bsdtemp);
        dest.writeString(is_cross);
        // Must stay last because the constructor reads the list last. writeList records the size
        // and then, for each element, its class name followed by that element's own writeToParcel
        // output; a null list is recorded as a null marker instead of a size.
        dest.writeList(zixiang);
    }
}
