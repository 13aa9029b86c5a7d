/*
 * Holds nine string fields and carries them across Android Parcel boundaries. writeToParcel writes
 * the fields in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same sequence. The two sequences must therefore be edited together whenever a field
 * is added, removed or moved. The getters and setters only read or replace single fields, with no
 * checks.
 */
package com.renrirex.commerceonline.objection.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Also travels as an element of UploadInformationBean's zixiang list, which writes each element
 * with its class name so that this CREATOR can rebuild it.
 */
public class UploadContractBean implements Parcelable {
    /**
     * These empty-string defaults are always overwritten, because the only constructor assigns
     * every field from the Parcel; a null written by writeToParcel reads back as null, not as an
     * empty string.
     */
    private String order_num="";
    private String company_code="";
    private String upload_flag="";
    private String upload_flag_desc="";
    private String spec="";
    private String quality="";
    private String factory_id="";
    private String direct_user_num="";
    private String direct_user_name="";

    /**
     * Each readString must match the writeString at the same position in writeToParcel, or values
     * land in the wrong fields. Being protected, this constructor leaves CREATOR as the way in
     * from outside this package and its subclasses.
     */
    protected UploadContractBean(Parcel in) {
        order_num = in.readString();
        company_code = in.readString();
        upload_flag = in.readString();
        upload_flag_desc = in.readString();
        spec = in.readString();
        quality = in.readString();
        factory_id = in.readString();
        direct_user_num = in.readString();
        direct_user_name = in.readString();
    }

    /**
     * Android reads this public static field when unparcelling; newArray returns a typed array
     * whose slots all start as null.
     */
    public static final Creator<UploadContractBean> CREATOR = new Creator<UploadContractBean>() {
        @Override
        public UploadContractBean createFromParcel(Parcel in) {
            return new UploadContractBean(in);
        }

        @Override
        public UploadContractBean[] newArray(int size) {
            return new UploadContractBean[size];
        }
    };

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getCompany_code() {
        return company_code;
    }

    public void setCompany_code(String company_code) {
        this.company_code = company_code;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public String getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }

    public String getDirect_user_num() {
        return direct_user_num;
    }

    public void setDirect_user_num(String direct_user_num) {
        this.direct_user_num = direct_user_num;
    }

    public String getDirect_user_name() {
        return direct_user_name;
    }

    public void setDirect_user_name(String direct_user_name) {
        this.direct_user_name = direct_user_name;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in the constructor.
        dest.writeString(order_num);
        dest.writeString(company_code);
        dest.writeString(upload_flag);
        dest.writeString(upload_flag_desc);
        dest.writeString(spec);
        dest.writeString(quality);
        dest.writeString(factory_id);
        dest.writeString(direct_user_num);
        dest.writeString(direct_user_name);
    }
}
