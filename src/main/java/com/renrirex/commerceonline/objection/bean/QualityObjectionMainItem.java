/*
 * Holds one main record as twenty-nine string fields plus a list of FileInfo attachments, and
 * makes it Parcelable so a record can travel in an Intent or Bundle. Every field is read and
 * written through a plain getter and setter, and no method here parses, validates or relates
 * values to one another. writeToParcel writes the twenty-nine strings in declaration order and
 * then the list, and the protected Parcel constructor reads them back in that same order. CREATOR
 * is what Android calls to run that constructor. Keeping the write and read sequences identical is
 * the main rule to keep when adding or moving a field.
 */
package com.renrirex.commerceonline.objection.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量异议单主单节点实体类
 */
public class QualityObjectionMainItem implements Parcelable{
    /**
     * All string fields default to "" so getters on a new instance never return null. A setter
     * given null, or a Parcel that carried null, can still store null.
     */
    private String seg_no = "";
    private String seg_name = "";
    private String dissent_id_bsdtemp = "";
    private String dissent_id = "";
    private String customer_id = "";
    private String customer_name = "";
    private String submit_date = "";
    private String dissent_status = "";//状态
    private String dissent_status_desc = "";
    private String dissent_abstract = "";
    private String customer_pers = "";//客商代表
    private String customer_phone = "";//客商代表电话
    private String provider_dissent_id = "";
    private String gf_dissent_id_by = "";
    private String storage_place = "";//存放地点
    private String confirm_date = "";
    private String compensation = "";//赔偿
    private String treater = "";//处理人
    private String treater_num = "";//处理人数量
    private String treater_id = "";//处理人id
    private String remark = "";//备注
    private String treater_date = "";//处理时间
    private String treater_status = "";//处理人状态
    private String confirm_status = "";//确认状态
    private String accept_date = "";//收单日期
    private String product_type_id = "";//产品类型ID
    /**
     * Counts and amounts such as confirm_tonnage, treater_num and compensation are held as text.
     * Any arithmetic on them has to parse the string first, and "" is the value when nothing was
     * set.
     */
    private String confirm_tonnage = "";//实际发生数
    private String factory_product_id = "";
    private String model_if_objection_type = "";
    /**
     * The only non-string field. It starts as an empty list, so callers can iterate or append
     * without a null check, and it is the one field parceled with writeList instead of
     * writeString.
     */
    private List<FileInfo> fileList = new ArrayList<>();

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

    public String getDissent_id_bsdtemp() {
        return dissent_id_bsdtemp;
    }

    public void setDissent_id_bsdtemp(String dissent_id_bsdtemp) {
        this.dissent_id_bsdtemp = dissent_id_bsdtemp;
    }

    public String getDissent_id() {
        return dissent_id;
    }

    public void setDissent_id(String dissent_id) {
        this.dissent_id = dissent_id;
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

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getDissent_status() {
        return dissent_status;
    }

    public void setDissent_status(String dissent_status) {
        this.dissent_status = dissent_status;
    }

    public String getDissent_status_desc() {
        return dissent_status_desc;
    }

    public void setDissent_status_desc(String dissent_status_desc) {
        this.dissent_status_desc = dissent_status_desc;
    }

    public String getDissent_abstract() {
        return dissent_abstract;
    }

    public void setDissent_abstract(String dissent_abstract) {
        this.dissent_abstract = dissent_abstract;
    }

    public String getCustomer_pers() {
        return customer_pers;
    }

    public void setCustomer_pers(String customer_pers) {
        this.customer_pers = customer_pers;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public String getProvider_dissent_id() {
        return provider_dissent_id;
    }

    public void setProvider_dissent_id(String provider_dissent_id) {
        this.provider_dissent_id = provider_dissent_id;
    }

    public String getGf_dissent_id_by() {
        return gf_dissent_id_by;
    }

    public void setGf_dissent_id_by(String gf_dissent_id_by) {
        this.gf_dissent_id_by = gf_dissent_id_by;
    }

    public String getStorage_place() {
        return storage_place;
    }

    public void setStorage_place(String storage_place) {
        this.storage_place = storage_place;
    }

    public String getConfirm_date() {
        return confirm_date;
    }

    public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }

    public String getCompensation() {
        return compensation;
    }

    public void setCompensation(String compensation) {
        this.compensation = compensation;
    }

    public String getTreater() {
        return treater;
    }

    public void setTreater(String treater) {
        this.treater = treater;
    }

    public String getTreater_num() {
        return treater_num;
    }

    public void setTreater_num(String treater_num) {
        this.treater_num = treater_num;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTreater_date() {
        return treater_date;
    }

    public void setTreater_date(String treater_date) {
        this.treater_date = treater_date;
    }

    public String getTreater_status() {
        return treater_status;
    }

    public void setTreater_status(String treater_status) {
        this.treater_status = treater_status;
    }

    public String getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(String confirm_status) {
        this.confirm_status = confirm_status;
    }

    /**
     * Returns the held list itself, so adding a file through the result changes this record and
     * what writeToParcel will later send.
     */
    public List<FileInfo> getFileList() {
        return fileList;
    }

    /**
     * Keeps the caller's list by reference. A null here is parceled as a null list and comes back
     * as null after unparceling, not as an empty list.
     */
    public void setFileList(List<FileInfo> fileList) {
        this.fileList = fileList;
    }

    public String getTreater_id() {
        return treater_id;
    }

    public void setTreater_id(String treater_id) {
        this.treater_id = treater_id;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getConfirm_tonnage() {
        return confirm_tonnage;
    }

    public void setConfirm_tonnage(String confirm_tonnage) {
        this.confirm_tonnage = confirm_tonnage;
    }

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
    }

    public String getModel_if_objection_type() {
        return model_if_objection_type;
    }

    public void setModel_if_objection_type(String model_if_objection_type) {
        this.model_if_objection_type = model_if_objection_type;
    }

    /**
     * Returns 0 because nothing written, including the attachment list, is declared as a file
     * descriptor by this class.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * These accessors sit after describeContents, but accept_date is parceled in its declaration
     * slot, after confirm_status and before product_type_id. Its position in the source file has
     * no effect on the Parcel layout.
     */
    public String getAccept_date() {
        return accept_date;
    }

    public void setAccept_date(String accept_date) {
        this.accept_date = accept_date;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Twenty-nine strings are written in declaration order. The Parcel constructor reads them
        // by position, so inserting, removing or swapping one line here without the matching
        // change there shifts every later value; for example, customer_name would end up in
        // customer_id.
        parcel.writeString(seg_no);
        parcel.writeString(seg_name);
        parcel.writeString(dissent_id_bsdtemp);
        parcel.writeString(dissent_id);
        parcel.writeString(customer_id);
        parcel.writeString(customer_name);
        parcel.writeString(submit_date);
        parcel.writeString(dissent_status);
        parcel.writeString(dissent_status_desc);
        parcel.writeString(dissent_abstract);
        parcel.writeString(customer_pers);
        parcel.writeString(customer_phone);
        parcel.writeString(provider_dissent_id);
        parcel.writeString(gf_dissent_id_by);
        parcel.writeString(storage_place);
        parcel.writeString(confirm_date);
        parcel.writeString(compensation);
        parcel.writeString(treater);
        parcel.writeString(treater_num);
        parcel.writeString(treater_id);
        parcel.writeString(remark);
        parcel.writeString(treater_date);
        parcel.writeString(treater_status);
        parcel.writeString(confirm_status);
        parcel.writeString(accept_date);
        parcel.writeString(product_type_id);
        parcel.writeString(confirm_tonnage);
        parcel.writeString(factory_product_id);
        parcel.writeString(model_if_objection_type);
        // writeList records the size and then writes each element with writeValue, so every
        // element must be of a type Parcel can write, such as a Parcelable, or the write fails
        // with a RuntimeException. The list comes last, after all strings, which matches the
        // constructor reading it last.
        parcel.writeList(fileList);
    }

    /**
     * Creates an empty record with every string "" and an empty attachment list, to be filled
     * through the setters.
     */
    public QualityObjectionMainItem(){}

    /**
     * Mirror of writeToParcel: each readString takes the next string in the Parcel, so this
     * sequence must match the write sequence exactly, one read for each write.
     */
    protected QualityObjectionMainItem(Parcel source){
        seg_no = source.readString();
        seg_name = source.readString();
        dissent_id_bsdtemp = source.readString();
        dissent_id = source.readString();
        customer_id = source.readString();
        customer_name = source.readString();
        submit_date = source.readString();
        dissent_status = source.readString();
        dissent_status_desc = source.readString();
        dissent_abstract = source.readString();
        customer_pers = source.readString();
        customer_phone = source.readString();
        provider_dissent_id = source.readString();
        gf_dissent_id_by = source.readString();
        storage_place = source.readString();
        confirm_date = source.readString();
        compensation = source.readString();
        treater = source.readString();
        treater_num = source.readString();
        treater_id = source.readString();
        remark = source.readString();
        treater_date = source.readString();
        treater_status = source.readString();
        confirm_status = source.readString();
        accept_date = source.readString();
        product_type_id = source.readString();
        confirm_tonnage = source.readString();
        factory_product_id = source.readString();
        model_if_objection_type = source.readString();
        // readArrayList rebuilds the elements with FileInfo's class loader, which lets the Parcel
        // find the element class when it reconstructs them. The raw ArrayList is assigned to the
        // typed field without a per-element check, and a list written as null reads back as null.
        fileList = source.readArrayList(FileInfo.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a record through the Parcel constructor, and
     * newArray to allocate typed arrays when several records are unparceled.
     */
    public static final Creator<QualityObjectionMainItem> CREATOR = new Creator<QualityObjectionMainItem>() {
        @Override
        public QualityObjectionMainItem createFromParcel(Parcel in) {
            return new QualityObjectionMainItem(in);
        }

        @Override
        public QualityObjectionMainItem[] newArray(int size) {
            return new QualityObjectionMainItem[size];
        }
    };
}
