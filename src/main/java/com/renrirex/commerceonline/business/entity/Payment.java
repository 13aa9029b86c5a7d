/*
 * Holds a payment application and turns it into display maps. Each getXxxInfoMap method fills
 * integer keys 0..n-1 that pair by position with the label array from the matching title method.
 * Amounts go through DecimalFormatUtil, and the inherited currency name is appended to an amount
 * when that name is non-empty. The application id, amount, salesman, pay and bill types, tenor and
 * remark come from inherited getters, while the supplier, ticket date, credit and money-type
 * values are stored here. Every value is a String filled through plain setters before the maps are
 * built.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class Payment extends BusinessBaseInfo {
    private static final long serialVersionUID = -6260946724275526712L;
    private String mSupplier;
    private String mSupplierBank;
    private String mGetTicketDate;//取票日期
    private String isCredit;//是否已授信
    private String mLineOfCredit;//已授信
    private String mTookLines;//已占用额度
    private String mApprovalAmount;//已审批金额
    private String money_type;//款项类型

    /**
     * Thirteen labels at indexes 0 to 12, the same range getInfoMap fills keys for. getStrs hands
     * out this array itself, so a caller that writes into it changes what every later caller sees.
     */
    private String [] strs = new String []{
            "申请单号",
            "申请金额",
            "业务员",
            "供应商名",
            "供应商银行",
            "付款类型",
            "票据类型",
            "票据期限",
            "取票日期",
            "是否授信",
            "授信额度",
            "已占用额度",
            "已审批金额"
    };

    //单据显示的属性
    private String[] baseInfoTitles = {
            "审批单号", "申请总金额", "申请人"
    };
    /**
     * Seven labels paired with keys 0–6 of getDetailInfoMap. Index 5 is filled from the inherited
     * getmTakeBillTime, not from mGetTicketDate.
     */
    private String[] detailInfoTitles = {"供应商", "供应商银行", "付款类型", "票据类型", "票据期限", "取票日期", "款项类型"};
    /**
     * Five labels paired with keys 0–4 of getCreditInfoMap; the last one carries the inherited
     * remark.
     */
    private String[] creditInfoTitles = {"是否授信", "授信额度", "已占用额度", "已审批金额", "备注"};

    public Payment()
    {

    }

    public String[] getStrs() {
        return strs;
    }

    /**
     * Builds a new 13-entry HashMap keyed 0–12 on each call. Only key 2 is formatted; the other
     * keys hold raw getter values, which may be null.
     */
    public Map<Integer,String> getInfoMap() {
        Map<Integer,String> map = new HashMap<Integer,String>();
        map.put(0, getmCompany());
        map.put(1, getmApplicationId());
        // TextUtils.isEmpty is true for both null and "", so either one leaves the formatted
        // amount without a currency suffix.
        if(!TextUtils.isEmpty(getCurrency_name()))
        {
            map.put(2, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) +getCurrency_name());
        }else
        {
            map.put(2, DecimalFormatUtil.getDecimalFormatNum(getmMoney()));
        }
        map.put(3, getmSalesman());
        map.put(4, getmSupplierBank());

        map.put(5, getmPayType());
        map.put(6, getmBillType());
        map.put(7, getmTenor());
        map.put(8, getmGetTicketDate());
        map.put(9, getIsCredit());
        map.put(10, getmLineOfCredit());
        map.put(11, getmTookLines());
        map.put(12, getmApprovalAmount());
        return map;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getmSupplier() {
        return mSupplier;
    }

    public void setmSupplier(String mSupplier) {
        this.mSupplier = mSupplier;
    }

    public String getmSupplierBank() {
        return mSupplierBank;
    }

    public void setmSupplierBank(String mSupplierBank) {
        this.mSupplierBank = mSupplierBank;
    }

    public String getmGetTicketDate() {
        return mGetTicketDate;
    }

    public void setmGetTicketDate(String mGetTicketDate) {
        this.mGetTicketDate = mGetTicketDate;
    }

    public String getIsCredit() {
        return isCredit;
    }

    public void setIsCredit(String isCredit) {
        this.isCredit = isCredit;
    }

    public String getmLineOfCredit() {
        return mLineOfCredit;
    }

    public void setmLineOfCredit(String mLineOfCredit) {
        this.mLineOfCredit = mLineOfCredit;
    }

    public String getmTookLines() {
        return mTookLines;
    }

    public void setmTookLines(String mTookLines) {
        this.mTookLines = mTookLines;
    }

    public String getmApprovalAmount() {
        return mApprovalAmount;
    }

    public void setmApprovalAmount(String mApprovalAmount) {
        this.mApprovalAmount = mApprovalAmount;
    }

    @Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, getmApplicationId());
        // An empty amount is stored as "" without formatting. getmMoney() must be non-null here,
        // because equals is called on it directly.
        if (getmMoney().equals("")) {
            map.put(1, getmMoney());
        } else if(!TextUtils.isEmpty(getCurrency_name())) {
            map.put(1, DecimalFormatUtil.getDecimalFormatNum(getmMoney())+getCurrency_name());
        } else {
            map.put(1, DecimalFormatUtil.getDecimalFormatNum(getmMoney()));
        }
        // "".equals(null) is false, so a null salesman gets past the first test and is caught by
        // the null check. Null or empty gives "" at key 2. Otherwise the salesman is joined to the
        // telephone with "tel:", so salesman "S" and telephone "555" give "Stel:555".
        if (!"".equals(getmSalesman()) && getmSalesman() != null) {
            map.put(2, getmSalesman() + "tel:" + getmTelephone());
        } else {
            map.put(2, "");
        }

        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        return detailInfoTitles;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, getmSupplier());
        map.put(1, getmSupplierBank());
        map.put(2, getmPayType());
        map.put(3, getmBillType());
        map.put(4, getmTenor());
        map.put(5, getmTakeBillTime());
        map.put(6, getMoney_type());
        return map;
    }

    public String[] getCreditInfoTitles() {
        return creditInfoTitles;
    }

    /**
     * Keys 0–4 line up with creditInfoTitles. The credit line and the occupied amount are
     * formatted with no currency suffix, while the approved amount gets the suffix when the
     * currency name is non-empty. Each of these three values stays "" when empty and must be
     * non-null, since equals is called on it.
     */
    public Map<Integer, String> getCreditInfoMap() {
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(0, getIsCredit());
        if (getmLineOfCredit().equals("")) {
            map.put(1, getmLineOfCredit());
        } else {
            map.put(1, DecimalFormatUtil.getDecimalFormatNum(getmLineOfCredit()));
        }
        if (getmTookLines().equals("")) {
            map.put(2, getmTookLines());
        } else {
            map.put(2, DecimalFormatUtil.getDecimalFormatNum(getmTookLines()));
        }
        if (getmApprovalAmount().equals("")) {
            map.put(3, getmApprovalAmount());
        } else if(!TextUtils.isEmpty(getCurrency_name())){
            map.put(3, DecimalFormatUtil.getDecimalFormatNum(getmApprovalAmount())+getCurrency_name());
        }else
        {
            map.put(3, DecimalFormatUtil.getDecimalFormatNum(getmApprovalAmount()));
        }
        map.put(4, getmRemark());
        return map;
    }


    /**
     * Holds one order's payment figures as plain strings. As a non-static inner class, an instance
     * can only be created through an enclosing Payment, e.g. payment.new childPayment().
     */
    public class childPayment {
        private String mPaymentCode;//订单编号
        private String mMoney;//金额
        private String mFreeMoney;//未支付金额
        private String mPayType;//付款类型
        private String mPayDate;//预计付款日期
        private String mContractAmount;//合同金额

        public String getmPaymentCode() {
            return mPaymentCode;
        }

        public void setmPaymentCode(String mPaymentCode) {
            this.mPaymentCode = mPaymentCode;
        }

        public String getmFreeMoney() {
            return mFreeMoney;
        }

        public void setmFreeMoney(String mFreeMoney) {
            this.mFreeMoney = mFreeMoney;
        }

        public String getmPayType() {
            return mPayType;
        }

        public void setmPayType(String mPayType) {
            this.mPayType = mPayType;
        }

        public String getmPayDate() {
            return mPayDate;
        }

        public void setmPayDate(String mPayDate) {
            this.mPayDate = mPayDate;
        }

        public String getmMoney() {
            return mMoney;
        }

        public void setmMoney(String mMoney) {
            this.mMoney = mMoney;
        }

        public String getmContractAmount() {
            return mContractAmount;
        }

        public void setmContractAmount(String mContractAmount) {
            this.mContractAmount = mContractAmount;
        }
    }
}
