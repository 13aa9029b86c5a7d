/*
 * Holds one customer deposit application as string fields, with its line items and attachment
 * records, and adapts it to the BusinessBaseInfo display contract. getBaseInfoTitles and
 * getBaseInfoMap pair by position: the label at index i names the value under key i. The detail
 * pair supplies no rows. getEnclosures derives the attachment view from fujian each time it is
 * called, rebuilding one shared list, and setFujian does not update that list.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every field is a String, so dates, statuses and ids are stored and shown as given; nothing in
 * this class parses or validates them.
 */
public class CustApplyDeposit extends BusinessBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String customer_id;
    private String cust_name;
    private String seg_no;
    private String seg_name;
    private String remark;
    private String apply_id;
    private String valid_start_date;
    private String valid_end_date;
    private String create_person;
    private String create_date;
    private String user_id;
    private String modi_date;
    private String modi_person;
    private String file_path;
    private String ftp_file_name;
    private String status;
    private String status_name;
    private String next_status;
    private String next_status_name;
    private String future_status;
    private String branch_user;
    private String branch_mgr_time;
    private String branch_bill_notion;
    private String operate_user;
    private String operate_mgr_time;
    private String operate_bill_notion;
    /**
     * Only getEnclosures fills this list, from fujian, so anything added to it directly is wiped
     * on the next getEnclosures call.
     */
    private List<EnClosure> enclosures = new ArrayList<>();
    /**
     * May stay null until set; this class only stores and returns it.
     */
    private List<CustApplyDepositSubItem> zixiang;
    /**
     * Source for getEnclosures, which accepts it being null or empty.
     */
    private List<FujianInfo> fujian;

    public String getSeg_no() {
        return seg_no;
    }
    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getApply_id() {
        return apply_id;
    }
    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getStatus_name() {
        return status_name;
    }
    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
    /**
     * The four next-status accessors override BusinessBaseInfo, so code holding the base type
     * reads and updates these fields.
     */
    @Override
    public String getNext_status() {
        return next_status;
    }
    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }
    @Override
    public String getNext_status_name() {
        return next_status_name;
    }
    @Override
    public void setNext_status_name(String next_status_name) {
        this.next_status_name = next_status_name;
    }
    public String getFuture_status() {
        return future_status;
    }
    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }
    public String getCustomer_id() {
        return customer_id;
    }
    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
    public String getCust_name() {
        return cust_name;
    }
    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }
    public String getRemark() {
        return remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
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
    public String getFile_path() {
        return file_path;
    }
    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
    public String getFtp_file_name() {
        return ftp_file_name;
    }
    public void setFtp_file_name(String ftp_file_name) {
        this.ftp_file_name = ftp_file_name;
    }
    public String getBranch_user() {
        return branch_user;
    }
    public void setBranch_user(String branch_user) {
        this.branch_user = branch_user;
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
    public String getOperate_user() {
        return operate_user;
    }
    public void setOperate_user(String operate_user) {
        this.operate_user = operate_user;
    }
    public String getOperate_mgr_time() {
        return operate_mgr_time;
    }
    public void setOperate_mgr_time(String operate_mgr_time) {
        this.operate_mgr_time = operate_mgr_time;
    }
    public String getOperate_bill_notion() {
        return operate_bill_notion;
    }
    public void setOperate_bill_notion(String operate_bill_notion) {
        this.operate_bill_notion = operate_bill_notion;
    }
    public String getSeg_name() {
        return seg_name;
    }
    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }
    public List<CustApplyDepositSubItem> getZixiang() {
        return zixiang;
    }
    public void setZixiang(List<CustApplyDepositSubItem> zixiang) {
        this.zixiang = zixiang;
    }
    public List<FujianInfo> getFujian() {
        return fujian;
    }
    public void setFujian(List<FujianInfo> fujian) {
        this.fujian = fujian;
    }

    @Override
    public String[] getBaseInfoTitles() {
        // Ten labels for keys 0 to 9 of getBaseInfoMap; a label added without a matching key gets
        // no value. A new array is built on each call.
        return new String[]{"经销商名称", "经销商代码", "有效起始日期", "有效终止日期", "创建人", "创建时间",
                "备注说明", "分管领导审批人", "分管领导审批时间", "分管领导审批意见"};
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // A new HashMap on each call; fields never set appear as null values under their key.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, cust_name);
        map.put(1, customer_id);
        map.put(2, valid_start_date);
        map.put(3, valid_end_date);
        map.put(4, create_person);
        map.put(5, create_date);
        map.put(6, remark);
        // Only the branch approval fields fill keys 7 to 9; the operate_* approval and status
        // fields have no row.
        map.put(7, branch_user);
        map.put(8, branch_mgr_time);
        map.put(9, branch_bill_notion);
        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        // An empty array rather than null, so the detail section has zero titles.
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Returns null, so callers must check for null before reading this map.
        return null;
    }

    /**
     * Returns the same list instance every time, so a list obtained earlier changes in place on a
     * later call.
     */
    public List<EnClosure> getEnclosures() {
        // Without clearing, each call would append the same attachments again.
        enclosures.clear();
        if (fujian != null && fujian.size() > 0) {
            for (FujianInfo fujianInfo : fujian) {
                // Records whose ftp_file_name is null or empty are skipped, so the result can be
                // shorter than fujian.
                if (!TextUtils.isEmpty(fujianInfo.getFtp_file_name())) {
                    // The first argument joins file_path and the name with no separator, e.g.
                    // 'files/' and 'a.pdf' give 'files/a.pdf'. The third argument is the text
                    // after the last dot: 'scan.v2.pdf' gives 'pdf', and for a name without a dot
                    // the index is -1 + 1 = 0, so it is the whole name.
                    enclosures.add(new EnClosure(fujianInfo.getFile_path() + fujianInfo.getFtp_file_name(),
                            fujianInfo.getFtp_file_name(), fujianInfo.getFtp_file_name().substring(fujianInfo.getFtp_file_name().lastIndexOf(".") + 1), fujianInfo.getFtp_file_name()));
                }
            }
        }
        return enclosures;
    }
}
