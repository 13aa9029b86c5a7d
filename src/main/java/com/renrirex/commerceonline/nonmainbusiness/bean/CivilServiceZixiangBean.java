/*
 * Holds one entry of CivilServiceBean's zixiang list and parcels its six string fields in a fixed
 * order that writeToParcel and the Parcel constructor share. It also keeps an isshow flag that
 * never enters the Parcel and so exists only on the object in memory.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 非主营业务审批的bean
 */

public class CivilServiceZixiangBean implements Parcelable {
    private String approval_id;// 审批表ID
    private String audit_person;// 审核人
    private String audit_person_name;// 审核人
    private String audit_status;// 审核状态
    private String audit_status_desc;// 审核状态
    private String seg_no;

    /**
     * This flag is neither written nor read, so every instance rebuilt through CREATOR starts with
     * isshow false, whatever it was on the sending side.
     */
    private boolean isshow;//是否显示，不写入Parcel


    /**
     * Reads the six strings in exactly the order writeToParcel writes them; changing one sequence
     * without the other misaligns every later field.
     */
    protected CivilServiceZixiangBean(Parcel in) {
        approval_id = in.readString();
        audit_person = in.readString();
        audit_person_name = in.readString();
        audit_status = in.readString();
        audit_status_desc = in.readString();
        seg_no = in.readString();
    }

    public static final Creator<CivilServiceZixiangBean> CREATOR = new Creator<CivilServiceZixiangBean>() {
        @Override
        public CivilServiceZixiangBean createFromParcel(Parcel in) {
            return new CivilServiceZixiangBean(in);
        }

        @Override
        public CivilServiceZixiangBean[] newArray(int size) {
            return new CivilServiceZixiangBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. When CivilServiceBean parcels its list, this method runs once for each
     * element.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(approval_id);
        dest.writeString(audit_person);
        dest.writeString(audit_person_name);
        dest.writeString(audit_status);
        dest.writeString(audit_status_desc);
        dest.writeString(seg_no);
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getAudit_person() {
        return audit_person;
    }

    public void setAudit_person(String audit_person) {
        this.audit_person = audit_person;
    }

    public String getAudit_person_name() {
        return audit_person_name;
    }

    public void setAudit_person_name(String audit_person_name) {
        this.audit_person_name = audit_person_name;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getAudit_status_desc() {
        return audit_status_desc;
    }

    public void setAudit_status_desc(String audit_status_desc) {
        this.audit_status_desc = audit_status_desc;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    /**
     * Returns the flag last passed to setIsshow, or false on a new or unparceled instance.
     */
    public boolean isshow() {
        return isshow;
    }

    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }
}
