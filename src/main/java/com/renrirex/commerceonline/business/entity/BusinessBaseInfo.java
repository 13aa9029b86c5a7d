/*
 * Abstract base for business request records, holding the header fields shared by every kind of
 * request (dates, numbers, customer, applicant, audit and status values) and a list of BaseSubItem
 * rows. Each subclass supplies two title arrays and two maps through the abstract methods, and
 * these are read in pairs: map key i holds the value shown under title i. Apart from shzt, shyj,
 * checkState and isSpread, every field starts null or 0 until a setter assigns it.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 所有业务的基类
 */
public abstract class BusinessBaseInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String mDate; //申请时间
    protected String mApplicationId; //申请单编号
    protected String mCompany; //客户
    protected String mSalesman; //申请人
    protected int flag;
    protected String businessType;//业务类型
    protected String mPayType; //开证类型
    protected String mBillType; //票据类别
    protected String mTenor; //票据期限
    protected String mMoney; //开证金额
    protected int pageType;
    protected String selfJson;
    protected String sendState;
    /**
     * Starts as an empty string, as does shyj, so their getters return "" rather than null before
     * a value is set.
     */
    protected String shzt = ""; // 审核状态
    protected String shyj = ""; // 审核意见
    /**
     * No list is created here, so getSubItems returns null until setSubItems runs.
     */
    protected List<BaseSubItem> subItems;

    protected String mTakeBillTime; //提单时间
    protected String mPriceWay;
    protected String mDeliveryDate; //交货日期
    protected String mWeight; //数量 重量

    protected String userid; // 原用户
    /**
     * Defaults to true. Its accessor is CheckState() rather than isCheckState(), so code looking
     * for the usual boolean getter name will not find it.
     */
    protected boolean checkState = true;

    protected String mDept_name;
    /**
     * BusinessBill's base info map shows its own remark field, not this one.
     */
    protected String mRemark;
    protected String mTelephone;
    protected String  refuse_status; // 拒绝状态
    protected String apply_status;
    /**
     * BusinessBill declares its own private seg_no, which hides this one. getseg_no and setseg_no
     * here reach this field, while BusinessBill's getSeg_no and setSeg_no reach the subclass
     * field, so the two values are independent.
     */
    protected String seg_no;
    protected String can_operate;
    protected String danwei;
    /**
     * Defaults to false; it is read with isSpread() and written with setSpread().
     */
    protected boolean isSpread = false;
    protected String currency_name;//币种
    protected String next_status ;
    protected String next_status_name;
    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getCurrency_name() {
        return currency_name;
    }

    public void setCurrency_name(String currency_name) {
        this.currency_name = currency_name;
    }
    public boolean isSpread() {
        return isSpread;
    }

    public void setSpread(boolean isSpread) {
        this.isSpread = isSpread;
    }

    public String getNext_status_name() {
        return next_status_name;
    }

    public void setNext_status_name(String next_status_name) {
        this.next_status_name = next_status_name;
    }


    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    public String getmDept_name() {
        return mDept_name;
    }

    public void setmDept_name(String mDept_name) {
        this.mDept_name = mDept_name;
    }

    public String getmRemark() {
        return mRemark;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }

    public String getmTelephone() {
        return mTelephone;
    }

    public void setmTelephone(String mTelephone) {
        this.mTelephone = mTelephone;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getseg_no() {
        return seg_no;
    }

    public void setseg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public boolean CheckState() {
        return checkState;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getShyj() {
        return shyj;
    }

    public void setShyj(String shyj) {
        this.shyj = shyj;
    }

    public String getShzt() {
        return shzt;
    }

    public void setShzt(String shzt) {
        this.shzt = shzt;
    }


    public String getSendState() {
        return sendState;
    }

    public void setSendState(String sendState) {
        this.sendState = sendState;
    }


    public String getSelfJson() {
        return selfJson;
    }

    public void setSelfJson(String selfJson) {
        this.selfJson = selfJson;
    }

    /**
     * A plain int with no initializer, so it reads 0 until setPageType runs; flag behaves the same
     * way.
     */
    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record.
     */
    public List<BaseSubItem> getSubItems() {
        return subItems;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setSubItems(List<BaseSubItem> subItems) {
        this.subItems = subItems;
    }

    public String getmTakeBillTime() {
        return mTakeBillTime;
    }

    public void setmTakeBillTime(String mTakeBillTime) {
        this.mTakeBillTime = mTakeBillTime;
    }

    public String getmPriceWay() {
        return mPriceWay;
    }

    public void setmPriceWay(String mPriceWay) {
        this.mPriceWay = mPriceWay;
    }

    public String getmDeliveryDate() {
        return mDeliveryDate;
    }

    public void setmDeliveryDate(String mDeliveryDate) {
        this.mDeliveryDate = mDeliveryDate;
    }

    public String getmWeight() {
        return mWeight;
    }

    public void setmWeight(String mWeight) {
        this.mWeight = mWeight;
    }

    public String getmDate() {
        return mDate;
    }

    public void setmDate(String mDate) {
        this.mDate = mDate;
    }

    public String getmApplicationId() {
        return mApplicationId;
    }

    public void setmApplicationId(String mApplicationId) {
        this.mApplicationId = mApplicationId;
    }

    public String getmCompany() {
        return mCompany;
    }

    public void setmCompany(String mCompany) {
        this.mCompany = mCompany;
    }

    public String getmSalesman() {
        return mSalesman;
    }

    public void setmSalesman(String mSalesman) {
        this.mSalesman = mSalesman;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getmPayType() {
        return mPayType;
    }

    public void setmPayType(String mPayType) {
        this.mPayType = mPayType;
    }

    public String getmBillType() {
        return mBillType;
    }

    public void setmBillType(String mBillType) {
        this.mBillType = mBillType;
    }

    public String getmTenor() {
        return mTenor;
    }

    public void setmTenor(String mTenor) {
        this.mTenor = mTenor;
    }

    /**
     * Amounts and quantities are kept as text exactly as given, with no parsing or checking in
     * these accessors.
     */
    public String getmMoney() {
        return mMoney;
    }

    public void setmMoney(String mMoney) {
        this.mMoney = mMoney;
    }

    /**
     * 获取业务单中的基础信息列表的标题栏
     *
     * @return
     */
    public abstract String[] getBaseInfoTitles();

    /**
     * 获取业务单中的基础信息列表
     *
     * @return
     */
    public abstract Map<Integer, String> getBaseInfoMap();

    /**
     * 获取业务单中的详细信息列表的标题栏
     *
     * @return
     */
    public abstract String[] getDetailInfoTitles();

    /**
     * 获取业务单中的详细信息列表
     *
     * @return
     */
    public abstract Map<Integer, String> getDetailInfoMap();

}
