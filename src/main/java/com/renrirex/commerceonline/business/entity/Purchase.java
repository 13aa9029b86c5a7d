/*
 * Holds a purchase application's fields as strings, on top of the shared fields of
 * BusinessBaseInfo, and turns them into labelled display rows. Each get...Map method builds a new
 * HashMap whose integer keys match positions in the title array from its paired getter, so title i
 * labels value i. Amounts, revenue and profit go through DecimalFormatUtil and gain the currency
 * name, when one is set, and a tax-included tag. Draft rows come from the first DraftBean in
 * zixiang3. getEnclosures rebuilds the attachment list from zixiang2 on every call.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Purchase extends BusinessBaseInfo {

    private static final long serialVersionUID = 1L;

    private String mContractNature;
    private String mTradeType;
    private String mSupplierBank;
    private String mSupplier;
    private String mWeight;

    private String mToSign;
    private String mRevenue;
    private String mExpectGrossProfit;
    private String mGrossProfitRate;
    private String suspected_repo_mark;
    private String remark;
    private String xs_pay_style;
    /**
     * Reused by getEnclosures, which clears and refills it on every call, so a list returned
     * earlier changes when getEnclosures runs again.
     */
    private List<EnClosure> enclosures = new ArrayList<>();

    /**
     * Starts null, unlike zixiang3; getEnclosures checks for null before reading it.
     */
    private List<FileBean> zixiang2; //采购申请附件信息
    /**
     * Only the first entry is shown by getDraftInfoMap; setZixiang3 can replace it with null,
     * which getDraftInfoMap tolerates.
     */
    private List<DraftBean> zixiang3 = new ArrayList<>();

    /**
     * Labels for getInfoMap, one per key 0–9; adding a label needs a matching map.put at the next
     * key.
     */
    private String[] strs = new String[]{"组织机构", "采购申请单号", "申请金额", "业务员", "供应商名", "供应商银行", "付款类型", "票据类型", "票据期限", "取票日期"};

    /**
     * Eight labels for keys 0–7 of getBaseInfoMap; the next three arrays pair the same way with
     * getDetailInfoMap (six), getFinanceInfoMap (ten) and getDraftInfoMap (thirteen).
     */
    private String[] baseInfoTitles = {"审批单号", "供应商名称", "合约性质", "业务类型", "营销员", "总重量/件数", "总金额", "申请日期",};
    private String[] detailInfoTitles = {"去向标志", "销售付款类型", "总金额", "预计销售收入", "预计毛利", "预计毛利率"};
    private String[] financeInfoTitles = {"付款类型", "价格方式", "交货期", "合约性质", "票据类型", "票据期限", "取票日期", "备注", "总重量/件数", "总金额"};
    private String[] draftTitles = {"约定付款日", "贴息率", "计息基准日", "倒贴息率1", "倒贴息率2", "最后付款日", "逾期付款日", "逾期罚息率", "定金比例", "价格方式", "付款截止日期", "最终用户代码", "去向用户"};

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getXs_pay_style() {
        return xs_pay_style;
    }

    public void setXs_pay_style(String xs_pay_style) {
        this.xs_pay_style = xs_pay_style;
    }

    /**
     * 获取采购申请各项的值，顺序与 strs 对应
     */
    public Map<Integer,String> getInfoMap(){
        Map<Integer,String> map=new HashMap<>();
        map.put(0,getmCompany());
        map.put(1,getmApplicationId());
        // Only the amount is formatted here; unlike the other maps, no currency name or tax tag is
        // appended.
        map.put(2, DecimalFormatUtil.getDecimalFormatNum(getmMoney()));
        map.put(3, getmSalesman());
        map.put(4,getmSupplier());
        map.put(5,getmSupplierBank());
        map.put(6,getmPayType());
        map.put(7,getmBillType());
        map.put(8,getmTenor());
        map.put(9,getmTakeBillTime());
        return map;
    }
    public String getmSupplier() {
        return mSupplier;
    }

    public String[] getStrs() {
        return strs;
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

    /**
     * Overrides the base accessors so weight lives in this class's own mWeight field, which
     * getBaseInfoMap and getFinanceInfoMap read.
     */
    @Override
    public String getmWeight() {
        return mWeight;
    }

    @Override
    public void setmWeight(String mWeight) {
        this.mWeight = mWeight;
    }

    public String getmContractNature() {
        return mContractNature;
    }

    public void setmContractNature(String mContractNature) {
        this.mContractNature = mContractNature;
    }

    public String getmTradeType() {
        return mTradeType;
    }

    public void setmTradeType(String mTradeType) {
        this.mTradeType = mTradeType;
    }


    public String getmToSign() {
        return mToSign;
    }

    public void setmToSign(String mToSign) {
        this.mToSign = mToSign;
    }

    public String getmRevenue() {
        return mRevenue;
    }

    public void setmRevenue(String mRevenue) {
        this.mRevenue = mRevenue;
    }

    public String getmExpectGrossProfit() {
        return mExpectGrossProfit;
    }

    public void setmExpectGrossProfit(String mExpectGrossProfit) {
        this.mExpectGrossProfit = mExpectGrossProfit;
    }

    public String getmGrossProfitRate() {
        return mGrossProfitRate;
    }

    public void setmGrossProfitRate(String mGrossProfitRate) {
        this.mGrossProfitRate = mGrossProfitRate;
    }

    public String getSuspected_repo_mark() {
        return suspected_repo_mark;
    }

    public void setSuspected_repo_mark(String suspected_repo_mark) {
        this.suspected_repo_mark = suspected_repo_mark;
    }

    public List<FileBean> getZixiang2() {
        return zixiang2;
    }

    public void setZixiang2(List<FileBean> zixiang2) {
        this.zixiang2 = zixiang2;
    }

    public List<DraftBean> getZixiang3() {
        return zixiang3;
    }

    public void setZixiang3(List<DraftBean> zixiang3) {
        this.zixiang3 = zixiang3;
    }

    @Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getmApplicationId());
        map.put(1, getmSupplier());
        map.put(2, getmContractNature());
        map.put(3, getmTradeType());

        // The salesman row is the salesman name, the literal "tel:", then the telephone; an empty
        // or null salesman leaves the row empty even when a telephone is set.
        if (!"".equals(getmSalesman()) && getmSalesman()!=null) {
            map.put(4, getmSalesman() + "tel:" + getmTelephone());
        }else{
            map.put(4, "");
        }
        // Weight and unit are joined without an empty check, unlike getFinanceInfoMap, so an empty
        // weight leaves just the text from getDanwei().
        map.put(5, getmWeight() + getDanwei());
        // Three cases: an empty amount stays empty; otherwise the formatted amount is followed by
        // the currency name when there is one, then "(含税)", so currency "CNY" gives the formatted
        // amount plus "CNY(含税)". equals is called on getmMoney(), so it must not be null here.
        if (getmMoney().equals("")){
            map.put(6, getmMoney());
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(6, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + getCurrency_name()+"(含税)");
        }else {
            map.put(6, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + "(含税)");
        }
        map.put(7, getmDate());
        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        return detailInfoTitles;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getmToSign());

        map.put(1, getXs_pay_style());

        if (getmMoney().equals("")){
            map.put(2, getmMoney());
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(2, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + getCurrency_name()+"(含税)");
        }else {
            map.put(2, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + "(含税)");
        }
        // Revenue and, below, expected gross profit follow the same three cases as the amount;
        // each getter must return non-null, since equals is called on its result.
        if (getmRevenue().equals("")){
            map.put(3, getmRevenue());
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(3, DecimalFormatUtil.getDecimalFormatNum(getmRevenue()) + getCurrency_name()+"(含税)");
        }else{
            map.put(3, DecimalFormatUtil.getDecimalFormatNum(getmRevenue()) + "(含税)");
        }
        if (getmExpectGrossProfit().equals("")){
            map.put(4, getmExpectGrossProfit());
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(4, DecimalFormatUtil.getDecimalFormatNum(getmExpectGrossProfit()) + getCurrency_name()+"(含税)");
        }else{
            map.put(4, DecimalFormatUtil.getDecimalFormatNum(getmExpectGrossProfit()) + "(含税)");
        }
        // The rate skips DecimalFormatUtil; a non-empty value only gains a percent sign, so "12.5"
        // becomes "12.5%".
        if (getmGrossProfitRate().equals("")){
            map.put(5, getmGrossProfitRate());
        }else {
            map.put(5, getmGrossProfitRate() + "%");
        }
        return map;
    }

    public String[] getFinanceInfoTitles() {
        return financeInfoTitles;
    }

    /**
     * A fresh map on each call, like the other map builders, so callers may change it without
     * affecting this object.
     */
    public Map<Integer, String> getFinanceInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getmPayType());
        map.put(1, getmPriceWay());
        map.put(2, getmDeliveryDate());
        map.put(3, this.getmContractNature());
        map.put(4, getmBillType());
        map.put(5, getmTenor());
        map.put(6, getmTakeBillTime());
        map.put(7, getRemark());
        // The unit is appended only to a non-empty weight: weight "20" with getDanwei() returning
        // "t" gives "20t", while an empty weight stays empty.
        if (getmWeight().equals("")){
            map.put(8, getmWeight());
        }else {
            map.put(8, getmWeight() + getDanwei());
        }
        // Same three-case amount rule as key 6 of getBaseInfoMap.
        if (getmMoney().equals("")){
            map.put(9, getmMoney());
        }else if (!TextUtils.isEmpty(getCurrency_name())){
            map.put(9, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + getCurrency_name()+"(含税)");
        }else {
            map.put(9, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + "(含税)");
        }
        return map;
    }

    public String[] getDraftTitles() {
        return draftTitles;
    }

    // 只取第一条票据信息
    public Map<Integer, String> getDraftInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        // Returns an empty map when zixiang3 is null or empty, so every draftTitles row has no
        // value.
        if (null != zixiang3 && !getZixiang3().isEmpty()) {
            DraftBean draftBean = zixiang3.get(0);
            // Keys 0–12 line up with the thirteen draftTitles entries, so reordering either side
            // shifts every label.
            map.put(0, draftBean.getAgree_pay_date());
            // Values joined with "" go through string concatenation, so a null there becomes the
            // text "null"; values put directly, such as the dates, stay null in the map.
            map.put(1, draftBean.getReverse_accrual() + "");
            map.put(2, draftBean.getInterest_base_date());
            map.put(3, draftBean.getInterest_rate()+"");
            map.put(4, draftBean.getOverdue_accrual()+"");
            map.put(5, draftBean.getLast_pay_date());
            map.put(6, draftBean.getFourth_interest_date());
            map.put(7, draftBean.getFourth_interest_rate()+"");
            map.put(8, draftBean.getEarnest_ratio()+"");
            map.put(9, draftBean.getPrice_type_name());
            map.put(10, draftBean.getEnd_pay_date());
            map.put(11, draftBean.getActuser_name());
            map.put(12, draftBean.getTo_user_name());
        }

        return map;
    }

    public List<EnClosure> getEnclosures() {
        // Clearing first stops repeated calls from piling duplicate entries into the shared list.
        enclosures.clear();
        if (zixiang2 != null && zixiang2.size() > 0) {
            for (FileBean bean : zixiang2) {
                // Files without an ftp name are skipped, because both the path and the extension
                // are derived from it.
                if (!TextUtils.isEmpty(bean.getFtp_file_name())) {
                    // Arguments are file path plus ftp name, the ftp name, its extension and the
                    // file name. The extension is the text after the last dot: "scan.v2.pdf" gives
                    // "pdf"; with no dot, lastIndexOf returns -1, so the whole name is used.
                    EnClosure enClosure = new EnClosure(bean.getFile_path() + bean.getFtp_file_name(),
                            bean.getFtp_file_name(),
                            bean.getFtp_file_name().substring(bean.getFtp_file_name().lastIndexOf(".") + 1),
                            bean.getFile_name());
                    enclosures.add(enClosure);
                }

            }
        }
        return enclosures;
    }

    /**
     * Holds one draft's string fields, all null until set; getDraftInfoMap reads thirteen of them.
     */
    public static class DraftBean {
        private String actuser_id;
        private String agree_pay_date;
        private String reverse_accrual;
        private String interest_base_date;
        private String interest_rate;
        private String last_pay_date;
        private String end_pay_date;
        private String price_type;
        private String price_type_name;
        private String apply_id;
        private String seg_no;
        private String overdue_accrual;

        private String earnest_ratio;
        private String fourth_interest_date;
        private String to_user_id;
        private String fourth_interest_rate;
        private String to_user_name;
        private String actuser_name;

        public String getOverdue_accrual() {
            return overdue_accrual;
        }

        public void setOverdue_accrual(String overdue_accrual) {
            this.overdue_accrual = overdue_accrual;
        }

        public String getActuser_name() {
            return actuser_name;
        }

        public void setActuser_name(String actuser_name) {
            this.actuser_name = actuser_name;
        }

        public String getTo_user_name() {
            return to_user_name;
        }

        public void setTo_user_name(String to_user_name) {
            this.to_user_name = to_user_name;
        }

        public String getSeg_no() {
            return seg_no;
        }

        public void setSeg_no(String seg_no) {
            this.seg_no = seg_no;
        }

        public String getEarnest_ratio() {
            return earnest_ratio;
        }

        public void setEarnest_ratio(String earnest_ratio) {
            this.earnest_ratio = earnest_ratio;
        }

        public String getFourth_interest_date() {
            return fourth_interest_date;
        }

        public void setFourth_interest_date(String fourth_interest_date) {
            this.fourth_interest_date = fourth_interest_date;
        }

        public String getTo_user_id() {
            return to_user_id;
        }

        public void setTo_user_id(String to_user_id) {
            this.to_user_id = to_user_id;
        }

        public String getFourth_interest_rate() {
            return fourth_interest_rate;
        }

        public void setFourth_interest_rate(String fourth_interest_rate) {
            this.fourth_interest_rate = fourth_interest_rate;
        }

        public String getPrice_type() {
            return price_type;
        }

        public void setPrice_type(String price_type) {
            this.price_type = price_type;
        }



        public String getAgree_pay_date() {
            return agree_pay_date;
        }

        public void setAgree_pay_date(String agree_pay_date) {
            this.agree_pay_date = agree_pay_date;
        }

        public String getApply_id() {
            return apply_id;
        }

        public void setApply_id(String apply_id) {
            this.apply_id = apply_id;
        }

        public String getInterest_rate() {
            return interest_rate;
        }

        public void setInterest_rate(String interest_rate) {
            this.interest_rate = interest_rate;
        }


        public String getActuser_id() {
            return actuser_id;
        }

        public void setActuser_id(String actuser_id) {
            this.actuser_id = actuser_id;
        }

        public String getReverse_accrual() {
            return reverse_accrual;
        }

        public void setReverse_accrual(String reverse_accrual) {
            this.reverse_accrual = reverse_accrual;
        }

        public String getInterest_base_date() {
            return interest_base_date;
        }

        public void setInterest_base_date(String interest_base_date) {
            this.interest_base_date = interest_base_date;
        }

        public String getLast_pay_date() {
            return last_pay_date;
        }

        public void setLast_pay_date(String last_pay_date) {
            this.last_pay_date = last_pay_date;
        }

        public String getEnd_pay_date() {
            return end_pay_date;
        }

        public void setEnd_pay_date(String end_pay_date) {
            this.end_pay_date = end_pay_date;
        }

        public String getPrice_type_name() {
            return price_type_name;
        }

        public void setPrice_type_name(String price_type_name) {
            this.price_type_name = price_type_name;
        }


    }


}
