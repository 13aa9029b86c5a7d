/*
 * Holds one record as 34 text fields and passes it between Android components by flattening it
 * into a Parcel. writeToParcel writes every field with writeString in one fixed sequence. The
 * protected Parcel constructor, reached through CREATOR, reads the fields back in that same
 * sequence, so together the two lists define the parcel layout. The getters and setters only read
 * or replace a single field. None of them validates or converts a value, so amounts, prices,
 * quantities and dates stay as the text they were given.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 非主营事宜申请
 */
public class NonMainBusinessBean implements Parcelable {
    /**
     * The fields are declared in the same order that writeToParcel writes them and the Parcel
     * constructor reads them. With all three lists aligned, a missing or moved field is easy to
     * spot.
     */
    private String seg_no;
    private String approval_id;
    private String dept_id;
    private String dept_name;
    private String approval_point;         // 审批点
    private String approval_point_desc;    // 审批点描述
    private String status;                  // 状态
    private String status_desc;             // 状态描述
    /**
     * ftp_file_name is ninth in the parcel sequence. ftp_file_name2 and ftp_file_name3 come 21st
     * and 22nd, after file_name, file_name2 and file_name3. The numbered fields are separate slots
     * with no shared list, so each one must be written and read on its own.
     */
    private String ftp_file_name;           // ftp文档名称
    private String file_path;               //文件路径
    private String remark;                  // 备注
    private String create_person;
    private String create_person_name;
    private String create_date;
    private String modi_person;
    private String modi_person_name;
    private String modi_date;
    private String file_name;
    private String file_name2;
    private String file_name3;
    private String ftp_file_name2;
    private String ftp_file_name3;
    /**
     * The amount is kept as text, not as a number. Nothing in this class parses it, so a value
     * such as "1,200.50" crosses the parcel unchanged, and any arithmetic must parse it first.
     */
    private String approval_money;          // 审批金额
    private String content;                 // 主要内容
    private String tunnage;
    private String unit_price;              // 单价
    /**
     * This is a String rather than a boolean, so null, empty and any other text all survive a
     * parcel round trip as given. This class assigns no meaning to any value.
     */
    private String if_instancy_procure;     // 是否紧急采购
    private String up_user_name;
    private String up_approval_date;
    private String level;
    private String pin_min;
    private String quantity;                // 数量
    private String gift_cause;              // 赠送原因
    private String gift_cause_desc;

    /**
     * The accessors return and replace fields directly, with no checks. A null is accepted and
     * stored, and writeString carries it through the parcel, so readString gives back null rather
     * than an empty string.
     */
    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getIf_instancy_procure() {
        return if_instancy_procure;
    }

    public void setIf_instancy_procure(String if_instancy_procure) {
        this.if_instancy_procure = if_instancy_procure;
    }

    public String getApproval_money() {
        return approval_money;
    }

    public void setApproval_money(String approval_money) {
        this.approval_money = approval_money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTunnage() {
        return tunnage;
    }

    public void setTunnage(String tunnage) {
        this.tunnage = tunnage;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getFile_name2() {
        return file_name2;
    }

    public void setFile_name2(String file_name2) {
        this.file_name2 = file_name2;
    }

    public String getFile_name3() {
        return file_name3;
    }

    public void setFile_name3(String file_name3) {
        this.file_name3 = file_name3;
    }

    public String getFtp_file_name2() {
        return ftp_file_name2;
    }

    public void setFtp_file_name2(String ftp_file_name2) {
        this.ftp_file_name2 = ftp_file_name2;
    }

    public String getFtp_file_name3() {
        return ftp_file_name3;
    }

    public void setFtp_file_name3(String ftp_file_name3) {
        this.ftp_file_name3 = ftp_file_name3;
    }

    /**
     * Reads the 34 strings strictly by position. A Parcel has no field names, so the n-th
     * readString receives whatever the n-th writeString in writeToParcel wrote. Because this is
     * the only constructor, the class has no no-argument form, and code outside its package and
     * subclasses gets new instances from CREATOR.
     */
    protected NonMainBusinessBean(Parcel in) {
        seg_no = in.readString();
        approval_id = in.readString();
        dept_id = in.readString();
        dept_name = in.readString();
        approval_point = in.readString();
        approval_point_desc = in.readString();
        status = in.readString();
        status_desc = in.readString();
        ftp_file_name = in.readString();
        file_path = in.readString();
        remark = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        modi_date = in.readString();
        file_name = in.readString();
        file_name2 = in.readString();
        file_name3 = in.readString();
        ftp_file_name2 = in.readString();
        ftp_file_name3 = in.readString();
        // approval_money is 23rd in the sequence. If any write before this point were removed
        // while the reads stayed, approval_money would take content's value, content would take
        // tunnage's, and every later field would shift by one in the same way.
        approval_money = in.readString();
        content = in.readString();
        tunnage = in.readString();
        unit_price = in.readString();
        if_instancy_procure = in.readString();
        up_user_name = in.readString();
        up_approval_date = in.readString();
        level = in.readString();
        pin_min = in.readString();
        quantity = in.readString();
        gift_cause = in.readString();
        gift_cause_desc = in.readString();
    }

    /**
     * The framework finds this public static field by the name CREATOR when it unparcels a bean,
     * for example from an Intent or a Bundle. Renaming it or making it non-static stops that
     * lookup.
     */
    public static final Creator<NonMainBusinessBean> CREATOR = new Creator<NonMainBusinessBean>() {
        @Override
        public NonMainBusinessBean createFromParcel(Parcel in) {
            return new NonMainBusinessBean(in);
        }

        @Override
        public NonMainBusinessBean[] newArray(int size) {
            return new NonMainBusinessBean[size];
        }
    };

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getApproval_point() {
        return approval_point;
    }

    public void setApproval_point(String approval_point) {
        this.approval_point = approval_point;
    }

    public String getApproval_point_desc() {
        return approval_point_desc;
    }

    public void setApproval_point_desc(String approval_point_desc) {
        this.approval_point_desc = approval_point_desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setting status leaves status_desc untouched, and the reverse also holds. This class keeps no
     * link between a code and its description.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }

    public String getFtp_file_name() {
        return ftp_file_name;
    }

    public void setFtp_file_name(String ftp_file_name) {
        this.ftp_file_name = ftp_file_name;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getPin_min() {
        return pin_min;
    }

    public void setPin_min(String pin_min) {
        this.pin_min = pin_min;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGift_cause() {
        return gift_cause;
    }

    /**
     * Likewise, gift_cause and gift_cause_desc are independent here. Changing one does not update
     * the other.
     */
    public void setGift_cause(String gift_cause) {
        this.gift_cause = gift_cause;
    }

    public String getGift_cause_desc() {
        return gift_cause_desc;
    }

    public void setGift_cause_desc(String gift_cause_desc) {
        this.gift_cause_desc = gift_cause_desc;
    }

    /**
     * 0 means the parcelled data carries no file descriptors. Every field here is a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * To add a field, add a writeString here and a readString in the constructor at the same
     * position. Appending both after gift_cause_desc keeps every existing position unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(seg_no);
        parcel.writeString(approval_id);
        parcel.writeString(dept_id);
        parcel.writeString(dept_name);
        parcel.writeString(approval_point);
        parcel.writeString(approval_point_desc);
        parcel.writeString(status);
        parcel.writeString(status_desc);
        parcel.writeString(ftp_file_name);
        parcel.writeString(file_path);
        parcel.writeString(remark);
        parcel.writeString(create_person);
        parcel.writeString(create_person_name);
        parcel.writeString(create_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_person_name);
        parcel.writeString(modi_date);
        parcel.writeString(file_name);
        parcel.writeString(file_name2);
        parcel.writeString(file_name3);
        parcel.writeString(ftp_file_name2);
        parcel.writeString(ftp_file_name3);
        parcel.writeString(approval_money);
        parcel.writeString(content);
        parcel.writeString(tunnage);
        parcel.writeString(unit_price);
        parcel.writeString(if_instancy_procure);
        parcel.writeString(up_user_name);
        parcel.writeString(up_approval_date);
        parcel.writeString(level);
        parcel.writeString(pin_min);
        parcel.writeString(quantity);
        // gift_cause and gift_cause_desc close the sequence, and the constructor's last two reads
        // follow the same order.
        parcel.writeString(gift_cause);
        parcel.writeString(gift_cause_desc);
    }
}
