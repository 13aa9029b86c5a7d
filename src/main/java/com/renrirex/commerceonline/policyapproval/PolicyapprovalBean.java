/*
 * Holds one approval record as a flat set of string fields plus several lists, and lets Android
 * pass it between components as a Parcelable. writeToParcel emits 75 strings followed by the
 * zixiang1 typed list, and the protected Parcel constructor reads them back in exactly that order,
 * so the two sequences must stay aligned field for field. CREATOR is the entry point the platform
 * uses to rebuild an instance from a parcel, and it calls that constructor. The other methods are
 * getters and setters that only read or replace one field each and share no other state.
 * specialBank, procurement, zixiang and reducePrice are reachable only through their accessors and
 * are never written to the parcel.
 */
package com.renrirex.commerceonline.policyapproval;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrirex.commerceonline.business.entity.SalesPolicyTemplate;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;

import java.util.List;

/**
 * Parcelable requires describeContents, writeToParcel and a static CREATOR together. A new field
 * survives a trip through a parcel only if it is added to both writeToParcel and the Parcel
 * constructor at the same position in the sequence.
 */
public class PolicyapprovalBean implements Parcelable {
    /**
     * The platform finds this field by the exact name CREATOR through reflection when it
     * unmarshals, so it must stay public, static and named this way, or instances cannot be read
     * back.
     */
    public static final Creator<PolicyapprovalBean> CREATOR = new Creator<PolicyapprovalBean>() {
        @Override
        public PolicyapprovalBean createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which consumes it from the current
            // read position onward. Anything written before this bean by the sender must already
            // have been read by the caller.
            return new PolicyapprovalBean(in);
        }

        @Override
        public PolicyapprovalBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null, and the caller fills the slots
            // one by one.
            return new PolicyapprovalBean[size];
        }
    };

    /**
     * The fields initialized to an empty string keep that value on the no-argument constructor. A
     * parcel round trip replaces each of them with whatever was written, so a field set to null
     * before writing comes back null rather than empty.
     */
    private String seg_no = "";//机构
    private String accset_no = "";//账套
    private String user_seg_no = "";//用户机构
    private String user_id = "";//创建人
    private String approval_id = "";//审批编号
    private String status = "";//审批状态
    private String status_name = "";//审批状态名称
    private String approval_type = ""; //审批类型
    private String approval_type_name = "";//审批类型
    private String approval_content = ""; //审批内容
    private String remark = ""; //备注
    private String create_person = "";//创建人
    private String create_date = "";//创建日期
    private String modi_person = "";//修改人
    private String modi_date = "";//修改日期
    private String ftp_file_name1 = "";//图片name1
    private String ftp_file_name2 = "";//图片name2
    private String ftp_file_name3 = "";//图片name3
    private String file_path = "";//图片路径
    private String dept_user = "";//部门负责人编号
    private String dept_mgr_time = "";//部门负责人审批日期
    private String dept_bill_notion = "";//部门负责人审批意见
    private String branch_user = "";//分公司负责人编号
    private String branch_mgr_time = "";//分公司负责人审批日期
    private String branch_bill_notion = "";//分公司负责人审批意见
    private String com_user = "";//总公司负责人编号
    private String com_mgr_time = "";//总公司负责人审批日期
    private String com_bill_notion = ""; //总公司负责人审批意见

    /**
     * Held as text, like every amount, ratio and rate in this bean. Nothing here parses or checks
     * the format, so the value is exactly what the last setter or parcel supplied.
     */
    private String amount = ""; //应收
    private String customer_id = ""; //客户编号
    private String customer_name = ""; //客户名称
    private String manager_user_id = ""; //客户要修改的编号
    private String manager_user_name = ""; //客户要修改的名称

    /**
     * approval_detail_type starts empty, but approval_detail_type_name and every field declared
     * after it have no initializer. On a bean from the no-argument constructor, their getters
     * return null until a setter runs.
     */
    private String approval_detail_type = "";
    private String approval_detail_type_name;
    private String earnest_ratio;
    private String proxy_points;
    private String proxy_amount;

    private String code_extend;
    private String executor;
    private String executor_name;

    /**
     * The yw, cw, wl and fz groups follow the same user, mgr_time and bill_notion triple as dept,
     * branch and com above. Each triple is written and read consecutively in that order, so keep
     * any new member of a triple next to its siblings in both places.
     */
    private String yw_user;
    private String yw_mgr_time;
    private String yw_bill_notion;

    private String cw_user;
    private String cw_mgr_time;
    private String cw_bill_notion;

    private String wl_user;
    private String wl_mgr_time;
    private String wl_bill_notion;

    private String fz_user;
    private String fz_mgr_time;
    private String fz_bill_notion;

    /**
     * These text fields are plain values with no checks or conversions. Each one takes its place
     * in the parcel sequence right after fz_bill_notion, starting the second run of writes.
     */
    private String approval_validity;
    private String approval_standard;
    private String approval_special;
    private String pay_type;
    private String pay_type_desc;
    private String interest_rate;
    private String protocol_translation;
    private String back_order;
    private String back_order_desc;
    private String lb_contract;
    private String lb_contract_desc;
    private String apply_name;
    private String if_year_approval;
    /**
     * The approval and document groups repeat the user, mgr_time and bill_notion triple pattern.
     * They are parceled in that order, just before the financing fields.
     */
    private String approval_user;
    private String approval_mgr_time;
    private String approval_bill_notion;
    private String document_user;
    private String document_mgr_time;
    private String document_bill_notion;

    /**
     * The three financing fields are the last strings in the parcel sequence. The constructor's
     * final string read assigns financing_approval_amount immediately before the list read.
     */
    private String financing_manner;//融资方式编码
    private String financing_manner_desc;//融资方式描述
    private String financing_approval_amount;//融资总金额
    /**
     * Neither writeToParcel nor the Parcel constructor touches specialBank or procurement. On a
     * bean recreated from a parcel, both are null whatever the sender held.
     */
    private List<SpecialBankBean> specialBank;
    private List<PurchasedetailBean> procurement;



    /**
     * Like the two lists above, zixiang is not part of the parcel sequence, so a receiver sees
     * null here after unparceling.
     */
    private List<ResourcesManageBean> zixiang;

    /**
     * zixiang1 is the only parceled list. writeTypedList writes it last, and createTypedArrayList
     * reads it last, which needs SalesPolicyTemplate to be Parcelable with its own CREATOR.
     */
    private List<SalesPolicyTemplate> zixiang1;




    /**
     * Leaves all five lists and every field without an initializer as null. Callers are expected
     * to fill what they need through the setters before reading or parceling.
     */
    public PolicyapprovalBean() {
    }

    /**
     * Reads fields in the exact sequence writeToParcel wrote them. Parcel strings carry no field
     * names, so position alone decides which field receives which value. For example, if a string
     * were written right after seg_no but not read here, accset_no would get that new value and
     * every later field would shift by one. The final list read would then begin on string data.
     */
    protected PolicyapprovalBean(Parcel in) {
        seg_no = in.readString();
        accset_no = in.readString();
        user_seg_no = in.readString();
        user_id = in.readString();
        approval_id = in.readString();
        status = in.readString();
        status_name = in.readString();
        approval_type = in.readString();
        approval_type_name = in.readString();
        approval_content = in.readString();
        remark = in.readString();
        create_person = in.readString();
        create_date = in.readString();
        modi_person = in.readString();
        modi_date = in.readString();
        ftp_file_name1 = in.readString();
        ftp_file_name2 = in.readString();
        ftp_file_name3 = in.readString();
        file_path = in.readString();
        dept_user = in.readString();
        dept_mgr_time = in.readString();
        dept_bill_notion = in.readString();
        branch_user = in.readString();
        branch_mgr_time = in.readString();
        branch_bill_notion = in.readString();
        com_user = in.readString();
        com_mgr_time = in.readString();
        com_bill_notion = in.readString();
        amount = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        manager_user_id = in.readString();
        manager_user_name = in.readString();
        approval_detail_type = in.readString();
        approval_detail_type_name = in.readString();
        earnest_ratio = in.readString();
        proxy_points = in.readString();
        proxy_amount = in.readString();
        code_extend = in.readString();
        executor = in.readString();
        executor_name = in.readString();
        yw_user = in.readString();
        yw_mgr_time = in.readString();
        yw_bill_notion = in.readString();
        cw_user = in.readString();
        cw_mgr_time = in.readString();
        cw_bill_notion = in.readString();
        wl_user = in.readString();
        wl_mgr_time = in.readString();
        wl_bill_notion = in.readString();
        fz_user = in.readString();
        fz_mgr_time = in.readString();
        fz_bill_notion = in.readString();
        approval_validity = in.readString();
        approval_standard = in.readString();
        approval_special = in.readString();
        pay_type = in.readString();
        pay_type_desc = in.readString();
        interest_rate = in.readString();
        protocol_translation = in.readString();
        back_order = in.readString();
        back_order_desc = in.readString();
        lb_contract = in.readString();
        lb_contract_desc = in.readString();
        apply_name = in.readString();
        if_year_approval = in.readString();
        approval_user = in.readString();
        approval_mgr_time = in.readString();
        approval_bill_notion = in.readString();
        document_user = in.readString();
        document_mgr_time = in.readString();
        document_bill_notion = in.readString();
        financing_manner = in.readString();
        financing_manner_desc = in.readString();
        financing_approval_amount = in.readString();
        // A list written as null comes back as null, not as an empty list. A non-null list comes
        // back as a new ArrayList holding newly created SalesPolicyTemplate objects, not the
        // instances that were written.
        zixiang1 = in.createTypedArrayList(SalesPolicyTemplate.CREATOR);
    }


    public String getDept_user() {
        return dept_user;
    }

    public void setDept_user(String dept_user) {
        this.dept_user = dept_user;
    }

    public String getBranch_user() {
        return branch_user;
    }

    public void setBranch_user(String branch_user) {
        this.branch_user = branch_user;
    }

    public String getCom_user() {
        return com_user;
    }

    public void setCom_user(String com_user) {
        this.com_user = com_user;
    }

    /**
     * Returns the stored reference itself with no copy, so changes the caller makes to the list
     * are seen through this bean. The field is declared just below this accessor, which Java
     * allows.
     */
    public List<SaleContractInfoBean> getReducePrice() {
        return reducePrice;
    }

    /**
     * reducePrice is left out of writeToParcel and the Parcel constructor, so it is null on any
     * bean recreated from a parcel.
     */
    private List<SaleContractInfoBean> reducePrice;


    public String getApply_name() {
        return apply_name;
    }

    public void setApply_name(String apply_name) {
        this.apply_name = apply_name;
    }

    public String getBack_order() {
        return back_order;
    }

    public String getBack_order_desc() {
        return back_order_desc;
    }

    public void setBack_order_desc(String back_order_desc) {
        this.back_order_desc = back_order_desc;
    }

    public String getLb_contract() {
        return lb_contract;
    }

    public void setLb_contract(String lb_contract) {
        this.lb_contract = lb_contract;
    }

    public String getLb_contract_desc() {
        return lb_contract_desc;
    }

    public void setLb_contract_desc(String lb_contract_desc) {
        this.lb_contract_desc = lb_contract_desc;
    }

    public void setBack_order(String back_order) {
        this.back_order = back_order;
    }

    /**
     * Stores the caller's list reference as given; null is accepted. Later changes to that list
     * show through getReducePrice.
     */
    public void setReducePrice(List<SaleContractInfoBean> reducePrice) {
        this.reducePrice = reducePrice;
    }



    public String getFz_user() {
        return fz_user;
    }

    public void setFz_user(String fz_user) {
        this.fz_user = fz_user;
    }

    public String getFz_mgr_time() {
        return fz_mgr_time;
    }

    public void setFz_mgr_time(String fz_mgr_time) {
        this.fz_mgr_time = fz_mgr_time;
    }

    public String getFz_bill_notion() {
        return fz_bill_notion;
    }

    public void setFz_bill_notion(String fz_bill_notion) {
        this.fz_bill_notion = fz_bill_notion;
    }

    public String getApproval_validity() {
        return approval_validity;
    }

    public void setApproval_validity(String approval_validity) {
        this.approval_validity = approval_validity;
    }

    public String getApproval_standard() {
        return approval_standard;
    }

    public void setApproval_standard(String approval_standard) {
        this.approval_standard = approval_standard;
    }

    public String getApproval_special() {
        return approval_special;
    }

    public void setApproval_special(String approval_special) {
        this.approval_special = approval_special;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_desc() {
        return pay_type_desc;
    }

    public void setPay_type_desc(String pay_type_desc) {
        this.pay_type_desc = pay_type_desc;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public String getProtocol_translation() {
        return protocol_translation;
    }

    public void setProtocol_translation(String protocol_translation) {
        this.protocol_translation = protocol_translation;
    }

    /**
     * Returns the live list reference, so any edit the caller makes changes this bean's contents
     * directly.
     */
    public List<ResourcesManageBean> getZixiang() {
        return zixiang;
    }

    /**
     * Keeps the given reference rather than a copy. The value is lost when the bean crosses a
     * parcel, because zixiang is not parceled.
     */
    public void setZixiang(List<ResourcesManageBean> zixiang) {
        this.zixiang = zixiang;
    }

    public List<PurchasedetailBean> getProcurement() {
        return procurement;
    }

    public void setProcurement(List<PurchasedetailBean> procurement) {
        this.procurement = procurement;
    }

    public String getYw_user() {
        return yw_user;
    }

    public void setYw_user(String yw_user) {
        this.yw_user = yw_user;
    }

    public String getYw_mgr_time() {
        return yw_mgr_time;
    }

    public void setYw_mgr_time(String yw_mgr_time) {
        this.yw_mgr_time = yw_mgr_time;
    }

    public String getYw_bill_notion() {
        return yw_bill_notion;
    }

    public void setYw_bill_notion(String yw_bill_notion) {
        this.yw_bill_notion = yw_bill_notion;
    }

    public String getCw_user() {
        return cw_user;
    }

    public void setCw_user(String cw_user) {
        this.cw_user = cw_user;
    }

    public String getCw_mgr_time() {
        return cw_mgr_time;
    }

    public void setCw_mgr_time(String cw_mgr_time) {
        this.cw_mgr_time = cw_mgr_time;
    }

    public String getCw_bill_notion() {
        return cw_bill_notion;
    }

    public void setCw_bill_notion(String cw_bill_notion) {
        this.cw_bill_notion = cw_bill_notion;
    }

    public String getWl_user() {
        return wl_user;
    }

    public void setWl_user(String wl_user) {
        this.wl_user = wl_user;
    }

    public String getWl_mgr_time() {
        return wl_mgr_time;
    }

    public void setWl_mgr_time(String wl_mgr_time) {
        this.wl_mgr_time = wl_mgr_time;
    }

    public String getWl_bill_notion() {
        return wl_bill_notion;
    }

    public void setWl_bill_notion(String wl_bill_notion) {
        this.wl_bill_notion = wl_bill_notion;
    }

    public String getExecutor() {
        return executor;
    }

    public void setExecutor(String executor) {
        this.executor = executor;
    }

    public String getExecutor_name() {
        return executor_name;
    }

    public void setExecutor_name(String executor_name) {
        this.executor_name = executor_name;
    }

    public String getCode_extend() {
        return code_extend;
    }

    public void setCode_extend(String code_extend) {
        this.code_extend = code_extend;
    }

    public String getApproval_detail_type() {
        return approval_detail_type;
    }

    public void setApproval_detail_type(String approval_detail_type) {
        this.approval_detail_type = approval_detail_type;
    }

    public String getApproval_detail_type_name() {
        return approval_detail_type_name;
    }

    public void setApproval_detail_type_name(String approval_detail_type_name) {
        this.approval_detail_type_name = approval_detail_type_name;
    }

    public String getEarnest_ratio() {
        return earnest_ratio;
    }

    public void setEarnest_ratio(String earnest_ratio) {
        this.earnest_ratio = earnest_ratio;
    }

    public String getProxy_amount() {
        return proxy_amount;
    }

    public void setProxy_amount(String proxy_amount) {
        this.proxy_amount = proxy_amount;
    }

    public String getProxy_points() {
        return proxy_points;
    }

    public void setProxy_points(String proxy_points) {
        this.proxy_points = proxy_points;
    }

    /**
     * This is the list that travels through the parcel. Elements added after writeToParcel has run
     * are not in a parcel that was already written.
     */
    public List<SalesPolicyTemplate> getZixiang1() {
        return zixiang1;
    }

    /**
     * Null is accepted. It is parceled as a null list, which the Parcel constructor turns back
     * into null rather than an empty list.
     */
    public void setZixiang1(List<SalesPolicyTemplate> zixiang1) {
        this.zixiang1 = zixiang1;
    }


    public String getFinancing_manner() {
        return financing_manner;
    }

    public void setFinancing_manner(String financing_manner) {
        this.financing_manner = financing_manner;
    }

    public String getFinancing_manner_desc() {
        return financing_manner_desc;
    }

    public void setFinancing_manner_desc(String financing_manner_desc) {
        this.financing_manner_desc = financing_manner_desc;
    }

    public String getFinancing_approval_amount() {
        return financing_approval_amount;
    }

    /**
     * The total is stored as text with no numeric validation. Any arithmetic on it must parse the
     * string first and handle empty or null values.
     */
    public void setFinancing_approval_amount(String financing_approval_amount) {
        this.financing_approval_amount = financing_approval_amount;
    }

    public String getSeg_no() {
        return seg_no;
    }

    /**
     * Setting null here replaces the empty-string default, and that null is preserved through a
     * parcel round trip.
     */
    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getAccset_no() {
        return accset_no;
    }

    public void setAccset_no(String accset_no) {
        this.accset_no = accset_no;
    }

    public String getUser_seg_no() {
        return user_seg_no;
    }

    public void setUser_seg_no(String user_seg_no) {
        this.user_seg_no = user_seg_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getStatus() {
        return status;
    }

    /**
     * status and status_name are set independently; nothing in this bean keeps the name in step
     * with the code.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getApproval_type() {
        return approval_type;
    }

    /**
     * approval_type and approval_type_name are likewise independent, so updating one leaves the
     * other unchanged.
     */
    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getApproval_type_name() {
        return approval_type_name;
    }

    public void setApproval_type_name(String approval_type_name) {
        this.approval_type_name = approval_type_name;
    }

    public String getApproval_content() {
        return approval_content;
    }

    public void setApproval_content(String approval_content) {
        this.approval_content = approval_content;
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

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getFtp_file_name1() {
        return ftp_file_name1;
    }

    /**
     * The three file names and file_path are separate strings; nothing here joins a name with the
     * path.
     */
    public void setFtp_file_name1(String ftp_file_name1) {
        this.ftp_file_name1 = ftp_file_name1;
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

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getDept_mgr_time() {
        return dept_mgr_time;
    }

    public void setDept_mgr_time(String dept_mgr_time) {
        this.dept_mgr_time = dept_mgr_time;
    }

    public String getDept_bill_notion() {
        return dept_bill_notion;
    }

    public void setDept_bill_notion(String dept_bill_notion) {
        this.dept_bill_notion = dept_bill_notion;
    }

    public String getBranch_mgr_time() {
        return branch_mgr_time;
    }

    public void setBranch_mgr_time(String branch_mgr_time) {
        this.branch_mgr_time = branch_mgr_time;
    }

    public String getBranch_bill_notion() {
        return branch_bill_notion;
    }

    public void setBranch_bill_notion(String branch_bill_notion) {
        this.branch_bill_notion = branch_bill_notion;
    }

    public String getCom_mgr_time() {
        return com_mgr_time;
    }

    public void setCom_mgr_time(String com_mgr_time) {
        this.com_mgr_time = com_mgr_time;
    }

    public String getCom_bill_notion() {
        return com_bill_notion;
    }

    public void setCom_bill_notion(String com_bill_notion) {
        this.com_bill_notion = com_bill_notion;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stored as given; an empty string is the default, and it is kept until a setter or an
     * unparcel overwrites it.
     */
    public void setAmount(String amount) {
        this.amount = amount;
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

    public String getManager_user_id() {
        return manager_user_id;
    }

    public void setManager_user_id(String manager_user_id) {
        this.manager_user_id = manager_user_id;
    }

    public String getManager_user_name() {
        return manager_user_name;
    }

    public void setManager_user_name(String manager_user_name) {
        this.manager_user_name = manager_user_name;
    }

    public String getIf_year_approval() {
        return if_year_approval;
    }

    /**
     * Holds whatever text the caller passes. No flag values are checked or converted here.
     */
    public void setIf_year_approval(String if_year_approval) {
        this.if_year_approval = if_year_approval;
    }

    public String getApproval_user() {
        return approval_user;
    }

    public void setApproval_user(String approval_user) {
        this.approval_user = approval_user;
    }

    public String getApproval_mgr_time() {
        return approval_mgr_time;
    }

    public void setApproval_mgr_time(String approval_mgr_time) {
        this.approval_mgr_time = approval_mgr_time;
    }

    public String getApproval_bill_notion() {
        return approval_bill_notion;
    }

    public void setApproval_bill_notion(String approval_bill_notion) {
        this.approval_bill_notion = approval_bill_notion;
    }

    public String getDocument_user() {
        return document_user;
    }

    public void setDocument_user(String document_user) {
        this.document_user = document_user;
    }

    public String getDocument_mgr_time() {
        return document_mgr_time;
    }

    public void setDocument_mgr_time(String document_mgr_time) {
        this.document_mgr_time = document_mgr_time;
    }

    public String getDocument_bill_notion() {
        return document_bill_notion;
    }

    public void setDocument_bill_notion(String document_bill_notion) {
        this.document_bill_notion = document_bill_notion;
    }

    public List<SpecialBankBean> getSpecialBank() {
        return specialBank;
    }

    /**
     * Keeps the given reference. Because specialBank is not parceled, a receiver of this bean
     * through a parcel always sees null.
     */
    public void setSpecialBank(List<SpecialBankBean> specialBank) {
        this.specialBank = specialBank;
    }

    /**
     * Returning 0 means this bean marks no file descriptors in its flattened form.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 75 strings, 53 through fz_bill_notion and 22 from approval_validity on, and then the
     * zixiang1 list. The count and order must match the Parcel constructor's reads one for one.
     * Null strings are legal and are read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // seg_no goes first because the constructor's first readString assigns seg_no. Every later
        // write pairs with the read at the same position.
        parcel.writeString(seg_no);
        parcel.writeString(accset_no);
        parcel.writeString(user_seg_no);
        parcel.writeString(user_id);
        parcel.writeString(approval_id);
        parcel.writeString(status);
        parcel.writeString(status_name);
        parcel.writeString(approval_type);
        parcel.writeString(approval_type_name);
        parcel.writeString(approval_content);
        parcel.writeString(remark);
        parcel.writeString(create_person);
        parcel.writeString(create_date);
        parcel.writeString(modi_person);
        parcel.writeString(modi_date);
        parcel.writeString(ftp_file_name1);
        parcel.writeString(ftp_file_name2);
        parcel.writeString(ftp_file_name3);
        parcel.writeString(file_path);
        parcel.writeString(dept_user);
        parcel.writeString(dept_mgr_time);
        parcel.writeString(dept_bill_notion);
        parcel.writeString(branch_user);
        parcel.writeString(branch_mgr_time);
        parcel.writeString(branch_bill_notion);
        parcel.writeString(com_user);
        parcel.writeString(com_mgr_time);
        parcel.writeString(com_bill_notion);
        parcel.writeString(amount);
        parcel.writeString(customer_id);
        parcel.writeString(customer_name);
        parcel.writeString(manager_user_id);
        parcel.writeString(manager_user_name);
        parcel.writeString(approval_detail_type);
        parcel.writeString(approval_detail_type_name);
        parcel.writeString(earnest_ratio);
        parcel.writeString(proxy_points);
        parcel.writeString(proxy_amount);
        parcel.writeString(code_extend);
        parcel.writeString(executor);
        parcel.writeString(executor_name);
        parcel.writeString(yw_user);
        parcel.writeString(yw_mgr_time);
        parcel.writeString(yw_bill_notion);
        parcel.writeString(cw_user);
        parcel.writeString(cw_mgr_time);
        parcel.writeString(cw_bill_notion);
        parcel.writeString(wl_user);
        parcel.writeString(wl_mgr_time);
        parcel.writeString(wl_bill_notion);
        parcel.writeString(fz_user);
        parcel.writeString(fz_mgr_time);
        parcel.writeString(fz_bill_notion);

        // Continues the same sequence without a break. These 22 strings pair with the
        // constructor's reads from approval_validity through financing_approval_amount.
        parcel.writeString(approval_validity);
        parcel.writeString(approval_standard);
        parcel.writeString(approval_special);
        parcel.writeString(pay_type);
        parcel.writeString(pay_type_desc);
        parcel.writeString(interest_rate);
        parcel.writeString(protocol_translation);
        parcel.writeString(back_order);
        parcel.writeString(back_order_desc);
        parcel.writeString(lb_contract);
        parcel.writeString(lb_contract_desc);
        parcel.writeString(apply_name);
        parcel.writeString(if_year_approval);
        parcel.writeString(approval_user);
        parcel.writeString(approval_mgr_time);
        parcel.writeString(approval_bill_notion);
        parcel.writeString(document_user);
        parcel.writeString(document_mgr_time);
        parcel.writeString(document_bill_notion);
        parcel.writeString(financing_manner);
        parcel.writeString(financing_manner_desc);
        parcel.writeString(financing_approval_amount);
        // Must stay the final write, because createTypedArrayList is the constructor's final read.
        // writeTypedList records the list size, or a marker for null, and then each element's own
        // parcel output.
        parcel.writeTypedList(zixiang1);
    }
}
