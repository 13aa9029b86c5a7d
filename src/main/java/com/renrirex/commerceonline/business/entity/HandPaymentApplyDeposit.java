/*
 * Holds one payment application as serializable fields and presents it through the
 * BusinessBaseInfo display contract, using the detail pair rather than the base pair.
 * getDetailInfoTitles and getDetailInfoMap are joined by position, with each of the fifteen labels
 * having its value stored under its index. Attachments come from the zixiang list of FileBean
 * entries. getEnclosures maps these one to one into EnClosure objects held in a list that the
 * instance reuses. The rest are plain accessors.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.cachet.bean.FileBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandPaymentApplyDeposit extends BusinessBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pay_apply_id;//单号，
    private String seg_no;//单元号，
    private String provider_account;//供应商账号，
    private String pay_date;//付款日期，
    private String provider_name;//供应商名称，
    private String provider_bank;//供应商开户行，
    private String apply_amount;//申请金额，
    private String pay_type; //支付类型
    private String currency_id_name;//币种，
    private String remark;//备注，
    private String remark2;//备注，
    private String pay_limit;//账期，
    private String pay_style;
    private String future_status;//下一状态
    private String create_person;

    private String pay_apply_status_name;
    private String pay_apply_dept_name;
    private String next_status;
    private String can_operate;
    /**
     * One list per instance, cleared and refilled by each getEnclosures call rather than
     * recreated.
     */
    private List<EnClosure> enclosures = new ArrayList<EnClosure>();
    /**
     * Source list for getEnclosures. It may be null, which yields no attachments.
     */
    private List<FileBean> zixiang;
    /**
     * up_user_name and up_approval_date fill keys 13 and 14, the last two detail rows. up_user_id
     * is not displayed.
     */
    private String up_approval_date;
    private String up_user_id;
    private String up_user_name;
    private String create_date;

    public String getCurrency_id_name() {
        return currency_id_name;
    }

    public void setCurrency_id_name(String currency_id_name) {
        this.currency_id_name = currency_id_name;
    }

    public String getProvider_account() {
        return provider_account;
    }

    public void setProvider_account(String provider_account) {
        this.provider_account = provider_account;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getPay_apply_id() {
        return pay_apply_id;
    }

    public void setPay_apply_id(String pay_apply_id) {
        this.pay_apply_id = pay_apply_id;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getPay_limit() {
        return pay_limit;
    }

    public void setPay_limit(String pay_limit) {
        this.pay_limit = pay_limit;
    }

    public String getPay_apply_status_name() {
        return pay_apply_status_name;
    }

    public void setPay_apply_status_name(String pay_apply_status_name) {
        this.pay_apply_status_name = pay_apply_status_name;
    }

    public String getPay_apply_dept_name() {
        return pay_apply_dept_name;
    }

    public void setPay_apply_dept_name(String pay_apply_dept_name) {
        this.pay_apply_dept_name = pay_apply_dept_name;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getProvider_bank() {
        return provider_bank;
    }

    public void setProvider_bank(String provider_bank) {
        this.provider_bank = provider_bank;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getUp_user_id() {
        return up_user_id;
    }

    public void setUp_user_id(String up_user_id) {
        this.up_user_id = up_user_id;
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

    @Override
    public String getNext_status() {
        return next_status;
    }

    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }
    /**
     * Overrides the BusinessBaseInfo accessor, so code typed to the base class reads this
     * instance's own can_operate field.
     */
    @Override
    public String getCan_operate() {
        return can_operate;
    }

    @Override
    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getApply_amount() {
        return apply_amount;
    }

    public void setApply_amount(String apply_amount) {
        this.apply_amount = apply_amount;
    }

    public List<FileBean> getZixiang() {
        return zixiang;
    }

    public void setZixiang(List<FileBean> zixiang) {
        this.zixiang = zixiang;
    }

    @Override
    public String[] getBaseInfoTitles() {
        // There are no base rows: this returns an empty array, and getBaseInfoMap returns null,
        // which a caller must check before use.
        return new String[]{};
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        return null;
    }

    @Override
    public String[] getDetailInfoTitles() {
        // Fifteen labels. The label at position i goes with the value that getDetailInfoMap stores
        // under key i, so both must be edited together.
        String[] titles = {"币种","收款帐号","付款日期","收款单位名称","付款金额","支付类型","用款期限","付款申请部门","申请人","开户银行名称","付款形式","付款事由","付款备注","最近审批人","最近审批时间"};
        return titles;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // The map is built fresh on each call from the current fields, and unset fields are stored
        // as null. Example: key 4 carries apply_amount beside the fifth label, and keys 11 and 12
        // carry remark and remark2 in that order.
        Map<Integer,String> map = new HashMap<Integer,String>();
        map.put(0,currency_id_name);
        map.put(1, provider_account);
        map.put(2, pay_date);
        map.put(3, provider_name);
        map.put(4, apply_amount);
        map.put(5, pay_type);
        map.put(6, pay_limit);
        map.put(7, pay_apply_dept_name);
        map.put(8, create_person);
        map.put(9, provider_bank);
        map.put(10, pay_style);
        map.put(11, remark);
        map.put(12, remark2);
        map.put(13, up_user_name);
        map.put(14, up_approval_date);
        return map;
    }

    public List<EnClosure> getEnclosures() {
        // Clearing keeps repeated calls from duplicating entries. Because the same list object is
        // returned every time, a result obtained earlier is emptied and refilled too.
        enclosures.clear();

        // A null or empty zixiang list skips the loop and returns an empty list, never null.
        if(zixiang != null && zixiang.size()>0){
            for (FileBean fujianInfo : zixiang){

                // Each FileBean gives one EnClosure built from four arguments: its file path
                // joined directly to its stored name, the stored name, the text after the last
                // dot, and its file name. For scan.jpg the third argument is jpg, while a name
                // with no dot passes whole because lastIndexOf returns -1. Every entry needs a
                // non-null stored name, since substring is called on it.
                EnClosure bean = new EnClosure(fujianInfo.getFile_path1()+fujianInfo.getFtp_file_name(),fujianInfo.getFtp_file_name(),fujianInfo.getFtp_file_name().substring(fujianInfo.getFtp_file_name().lastIndexOf(".")+1),fujianInfo.getFile_name());
                enclosures.add(bean);
            }
        }

        return enclosures;
    }
}
