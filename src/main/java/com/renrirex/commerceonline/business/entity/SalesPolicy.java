/*
 * Holds one sales-policy approval record as string fields filled through setters, and turns it
 * into display rows for its base class. getBaseInfoTitles returns the row labels and
 * getBaseInfoMap returns the values, keyed 0 to n-1 in the same order. Which rows appear depends
 * on Utils.getSeg_no(), on approval_type and on whether optional fields are empty, so the two
 * methods repeat the same branches in the same order and must always be edited together.
 * getEnclosures builds attachment entries from file_path and up to three file names, and formatNum
 * renders amounts with two decimals.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：销售政策报批信息
 */
public class SalesPolicy extends BusinessBaseInfo {

    private static final long serialVersionUID = 1L;
    /**
     * 审批ID
     */
    private String approval_id;
    /**
     * 政策报批类型
     */
    private String approval_type;
    /**
     * 政策报批内容
     */
    private String approval_content;
    /**
     * 创建人
     */
    private String create_person;
    /**
     * 创建时间
     */
    private String create_date;
    /**
     * 备注
     */
    private String remark;

    /**
     * 上一级审批人
     */
    private String modi_person;
    /**
     * 上一级审批时间
     */
    private String modi_date;

    /**
     * 平移免息期（按月）
     */
    private String translat_rate_month;

    /**
     * 平移免息期（按天）
     */
    private String translat_rate_date;

    /**
     * 非平移免息期（按月）
     */
    private String notranslat_rate_month;

    /**
     * 非平移免息期（按天）
     */
    private String notranslat_rate_date;
    /**
     * 免息天数
     */
    private String free_bearing_date;
    /**
     * 最后付款日
     */
    private String last_payment_date;
    /**
     * 附件1名称
     */
    private String ftp_file_name1;
    /**
     * 附件2名称
     */
    private String ftp_file_name2;
    /**
     * 附件3名称
     */
    private String ftp_file_name3;
    /**
     * 附件路径
     */
    private String file_path;

    /**
     * Shown only when Utils.getSeg_no() is "00107", as the seventh row with the label "政策报批标题".
     */
    private String policy_title;
    /**
     * 逾期罚息日
     */
    private String overdue_date;
    /**
     * 当前状态
     */
    private String approval_status;
    /**
     * 销售交货期
     */
    private String sale_delivery_date;
    /**
     * 计息基准日
     */
    private String rate_base_date;
    /**
     * 政策平移
     */
    private String policy_shift;
    /**
     * 非政策平移
     */
    private String nopolicy_shift;
    /**
     * 免息品种
     */
    private String free_varieties_desc;
    /**
     * 免息客户
     */
    private String free_customer;
    /**
     * 付款方式
     */
    private String pay_type;
    /**
     * 计息类型
     */
    private String bearing_type;
    /**
     * 免息合同重量
     */
    private String free_qty;
    /**
     * 平均销售价（含税）
     */
    private String average_sale;
    /**
     * 免息总金额
     */
    private String total_free_price;
    /**
     * 逾期罚息率
     */
    private String overdue_rate;

    /**
     * 合同减息免息-客户名称
     */
    private String customer_name;

    /**
     * 合同减息免息金额
     */
    private String amount;

    /**
     * Seven groups of three fields each: a user, a time and an opinion text (bill_notion). They
     * are shown only when Utils.getSeg_no() is "00100". A group adds a row only when its user is
     * non-empty; its time goes into the label and its opinion becomes the value.
     */
    private String dept_user;
    private String dept_mgr_time;
    private String dept_bill_notion;

    private String document_user;
    private String document_mgr_time;
    private String document_bill_notion;

    private String wl_user;
    private String wl_mgr_time;
    private String wl_bill_notion;

    private String cw_user;
    private String cw_mgr_time;
    private String cw_bill_notion;

    private String branch_user;
    private String branch_mgr_time;
    private String branch_bill_notion;

    private String approval_user;
    private String approval_mgr_time;
    private String approval_bill_notion;

    private String com_user;
    private String com_mgr_time;
    private String com_bill_notion;

    /**
     * Rebuilt from scratch on every getEnclosures call, so the field itself is not lasting state.
     */
    private List<EnClosure> enclosures = new ArrayList<EnClosure>();
    /**
     * Not used by the display methods; it is only read and replaced through its getter and setter,
     * and starts as an empty list.
     */
    private List<SalesPolicyTemplate> zixiang1 = new ArrayList<SalesPolicyTemplate>();

    /**
     * Builds the row values by bumping the counter i before each put, so keys run 0, 1, 2… with no
     * gaps in the order the rows are added. Every conditional put here has a matching conditional
     * add in getBaseInfoTitles, so key k lines up with title k. Null values are stored as they
     * are. Worked example, "00100" with type "17" and only dept_user and cw_user set: keys 0–5 are
     * the common rows, 6 is content, 7 is remark, 8 is customer_name, 9 is the amount, 10 is the
     * dept opinion and 11 is the cw opinion, which gives 12 entries against 12 titles.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> result = new HashMap<Integer, String>();
        // Counter shared by every branch. Key 0 is put with i itself and each later put
        // pre-increments it, so the last key is always the entry count minus one.
        int i = 0;
        result.put(i, getApproval_type());
        result.put(++i, getCreate_person());
        result.put(++i, getCreate_date());
        result.put(++i, getModi_person());
        result.put(++i, getModi_date());
        result.put(++i, getApproval_status());
        // Utils.getSeg_no() is read again in getBaseInfoTitles. Both calls must return the same
        // value, or the values and titles follow different branches and fall out of step.
        if (Utils.getSeg_no().equals("00107")) {
            result.put(++i, getPolicy_title());
            result.put(++i, getApproval_content());

            // Remark becomes a row only when non-empty, which matches the "备注" title added under
            // the same test. The later rows shift down by one when it is skipped.
            if (!TextUtils.isEmpty(remark)) {
                result.put(++i, remark);
            }
            // approval_type must be non-null here because equals is called on it. This branch
            // accepts either the text "合同减免息" or the code "31".
            if (approval_type.equals("合同减免息") || approval_type.equals("31")) {
                // policy_shift and nopolicy_shift are always rows, even when empty, while each of
                // their month and day periods appears only when non-empty.
                result.put(++i, policy_shift);
                if (!TextUtils.isEmpty(translat_rate_month)) {
                    result.put(++i, translat_rate_month);
                }
                if (!TextUtils.isEmpty(translat_rate_date)) {
                    result.put(++i, translat_rate_date);
                }
                result.put(++i, nopolicy_shift);
                if (!TextUtils.isEmpty(notranslat_rate_month)) {
                    result.put(++i, notranslat_rate_month);
                }
                if (!TextUtils.isEmpty(notranslat_rate_date)) {
                    result.put(++i, notranslat_rate_date);
                }

                if (!TextUtils.isEmpty(free_varieties_desc)) {
                    result.put(++i, free_varieties_desc);
                }
                if (!TextUtils.isEmpty(free_customer)) {
                    result.put(++i, free_customer);
                }

                result.put(++i, free_qty);
                result.put(++i, average_sale);
                // An empty or null total is stored unchanged. Any other value is parsed and
                // reformatted, so "1234.5" shows as "1234.50". A non-numeric string makes
                // Double.parseDouble throw NumberFormatException, and the whole map fails.
                if (TextUtils.isEmpty(total_free_price)) {
                    result.put(++i, total_free_price);
                } else {
                    double totalfreeprice = Double.parseDouble(total_free_price);
                    result.put(++i, formatNum(totalfreeprice));
                }
                result.put(++i, sale_delivery_date);
                result.put(++i, pay_type);
                result.put(++i, bearing_type);
                if (!TextUtils.isEmpty(free_bearing_date)) {
                    result.put(++i, free_bearing_date);
                }
                // These three rates are rows without any emptiness check. Their titles "贴息率",
                // "倒贴息率1" and "倒贴息率2" are likewise added unconditionally.
                result.put(++i, subsidy_rate);
                result.put(++i, reverse_rateone);
                result.put(++i, reverse_ratetwo);
                if (!TextUtils.isEmpty(overdue_rate)) {
                    result.put(++i, overdue_rate);
                }
                result.put(++i, rate_base_date);
                result.put(++i, last_payment_date);
                result.put(++i, overdue_date);
            } else if (approval_type.equals("已产生贴息减免") || approval_type.equals("37")) {
                result.put(++i, free_varieties_desc);
                result.put(++i, free_customer);
                if (TextUtils.isEmpty(total_free_price)) {
                    result.put(++i, total_free_price);
                } else {
                    double totalfreeprice = Double.parseDouble(total_free_price);
                    result.put(++i, formatNum(totalfreeprice));
                }

            }

        } else if (Utils.getSeg_no().equals("00100")) {
            result.put(++i, getApproval_content());
            result.put(++i, getRemark());
            // This branch matches the text "合同减息免息" or the code "17", which is a different text
            // from the one tested in the "00107" branch.
            if (approval_type.equals("合同减息免息") || approval_type.equals("17")) {
                result.put(++i, customer_name);
                // Same empty-or-format rule as the total free price: "500" becomes "500.00" and a
                // non-numeric amount throws NumberFormatException.
                if (TextUtils.isEmpty(amount)) {
                    result.put(++i, amount);
                } else {
                    double amountP = Double.parseDouble(amount);
                    result.put(++i, formatNum(amountP));
                }
            }
            // Each reviewer row is keyed on its user being non-empty, but the value put is the
            // opinion text, which may itself be null or empty. The seven checks run in a fixed
            // order that getBaseInfoTitles repeats.
            if (!TextUtils.isEmpty(getDept_user())) {
                result.put(++i, getDept_bill_notion());

            }
            if (!TextUtils.isEmpty(getDocument_user())) {
                result.put(++i, getDocument_bill_notion());
            }

            if (!TextUtils.isEmpty(getWl_user())) {
                result.put(++i, getWl_bill_notion());
            }

            if (!TextUtils.isEmpty(getCw_user())) {
                result.put(++i, getCw_bill_notion());
            }

            if (!TextUtils.isEmpty(getBranch_user())) {
                result.put(++i, getBranch_bill_notion());
            }

            if (!TextUtils.isEmpty(getApproval_user())) {
                result.put(++i, getApproval_bill_notion());
            }

            if (!TextUtils.isEmpty(getCom_user())) {
                result.put(++i, getCom_bill_notion());
            }
        } else {
            result.put(++i, getApproval_content());
            result.put(++i, getRemark());
        }

        return result;
    }

    /**
     * Returns labels in the same order as getBaseInfoMap's keys; index k of this array names value
     * k. Worked example, "00107" with empty remark and type "37": the eight fixed labels plus
     * "免息品种", "免息客户" and "免息总金额" give 11 titles, matching map keys 0 to 10.
     */
    @Override
    public String[] getBaseInfoTitles() {
        // Every branch below assigns this, so the method never returns null.
        String[] nameArray = null;
        if (Utils.getSeg_no().equals("00107")) {
            nameArray = new String[]{"政策报批类型", "创建人", "创建时间",
                    "上一级审批人", "上一级审批时间", "当前状态", "政策报批标题", "政策报批内容"};
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size and
            // would throw on add.
            List<String> names = new ArrayList<String>();
            names.addAll(Arrays.asList(nameArray));
            if (!TextUtils.isEmpty(remark)) {
                names.add("备注");
            }
            if (approval_type.equals("合同减免息") || approval_type.equals("31")) {
                names.add("政策平移");
                if (!TextUtils.isEmpty(translat_rate_month)) {
                    names.add("平移免息期（按月）");
                }
                if (!TextUtils.isEmpty(translat_rate_date)) {
                    names.add("平移免息期（按天）");
                }
                names.add("非政策平移");
                if (!TextUtils.isEmpty(notranslat_rate_month)) {
                    names.add("非平移免息期（按月）");
                }
                if (!TextUtils.isEmpty(notranslat_rate_date)) {
                    names.add("非平移免息期（按天）");
                }
                if (!TextUtils.isEmpty(free_varieties_desc)) {
                    names.add("免息品种");
                }
                if (!TextUtils.isEmpty(free_customer)) {
                    names.add("免息客户");
                }
                // These six labels are added with no emptiness check, mirroring the puts from
                // free_qty through bearing_type. The exception is "免息天数", which, like its value,
                // is gated on free_bearing_date.
                names.add("免息合同重量");
                names.add("平均销售价（含税）");
                names.add("免息总金额");
                names.add("销售交货期");
                names.add("付款方式");
                names.add("计息类型");
                if (!TextUtils.isEmpty(free_bearing_date)) {
                    names.add("免息天数");
                }
                names.add("贴息率");
                names.add("倒贴息率1");
                names.add("倒贴息率2");
                if (!TextUtils.isEmpty(overdue_rate)) {
                    names.add("逾期罚息率");
                }
                names.add("计息基准日");
                names.add("最后付款日");
                names.add("逾期罚息日");
            } else if (approval_type.equals("已产生贴息减免") || approval_type.equals("37")) {
                names.add("免息品种");
                names.add("免息客户");
                names.add("免息总金额");
            }
            int size = names.size();
            // Passing a presized array lets toArray fill it directly instead of allocating
            // another.
            nameArray = names.toArray(new String[size]);
        } else if (Utils.getSeg_no().equals("00100")) {
            // Eight fixed labels, the last two matching the unconditional content and remark
            // values in the "00100" branch of getBaseInfoMap.
            nameArray = new String[]{"政策报批类型", "创建人", "创建时间",
                    "上一级审批人", "上一级审批时间", "当前状态", "政策报批内容", "备注"};
            List<String> names = new ArrayList<String>();
            names.addAll(Arrays.asList(nameArray));

            if (approval_type.equals("合同减息免息") || approval_type.equals("17")) {
                names.add("客户名称");
                names.add("合同减息免息金额");

            }
            if (!TextUtils.isEmpty(getDept_user())) {
                {
                    // The label joins the stage name, four spaces, the user and four spaces, then
                    // the time. A null time is written as the text "null" by string concatenation.
                    names.add("部门意见：" + "    " + getDept_user() + "    " + getDept_mgr_time());
                }

            }
            if (!TextUtils.isEmpty(getDocument_user())) {
                names.add("业务中心意见：" + "    " + getDocument_user() + "    " + getDocument_mgr_time());
            }

            if (!TextUtils.isEmpty(getWl_user())) {
                {
                    names.add("物流意见：" + "    " + getWl_user() + "    " + getWl_mgr_time());
                }

            }

            if (!TextUtils.isEmpty(getCw_user())) {
                names.add("财务意见：" + "    " + getCw_user() + "    " + getCw_mgr_time());
            }

            if (!TextUtils.isEmpty(getBranch_user())) {
                {
                    names.add("分管领导意见：" + "    " + getBranch_user() + "    " + getBranch_mgr_time());
                }

            }

            if (!TextUtils.isEmpty(getApproval_user())) {
                names.add("管理部意见：" + "    " + getApproval_user() + "    " + getApproval_mgr_time());
            }

            if (!TextUtils.isEmpty(getCom_user())) {
                names.add("总经理意见：" + "    " + getCom_user() + "    " + getCom_mgr_time());
            }
            int size = names.size();
            nameArray = names.toArray(new String[size]);
        } else {
            nameArray = new String[]{"政策报批类型", "创建人", "创建时间",
                    "上一级审批人", "上一级审批时间", "当前状态", "政策报批内容", "备注"};
        }

        return nameArray;
    }

    /**
     * Returns null rather than an empty array, so any caller must check for null before reading
     * its length.
     */
    @Override
    public String[] getDetailInfoTitles() {
        return null;
    }

    /**
     * Also returns null instead of an empty map, so callers need the same null check as for the
     * detail titles.
     */
    @Override
    public Map<Integer, String> getDetailInfoMap() {
        return null;
    }

    /**
     * 贴息率
     */
    private String subsidy_rate;
    /**
     * 倒贴息率1
     */
    private String reverse_rateone;
    /**
     * 倒贴息率2
     */
    private String reverse_ratetwo;


    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public String getFtp_file_name1() {
        return ftp_file_name1;
    }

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

    public String getApproval_id() {
        return approval_id;
    }

    public void setApproval_id(String approval_id) {
        this.approval_id = approval_id;
    }

    public String getApproval_type() {
        return approval_type;
    }

    public void setApproval_type(String approval_type) {
        this.approval_type = approval_type;
    }

    public String getApproval_content() {
        return approval_content;
    }

    public void setApproval_content(String approval_content) {
        this.approval_content = approval_content;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPolicy_title() {
        return policy_title;
    }

    public void setPolicy_title(String policy_title) {
        this.policy_title = policy_title;
    }

    public String getTranslat_rate_date() {
        return translat_rate_date;
    }

    public void setTranslat_rate_date(String translat_rate_date) {
        this.translat_rate_date = translat_rate_date;
    }

    public String getTranslat_rate_month() {
        return translat_rate_month;
    }

    public void setTranslat_rate_month(String translat_rate_month) {
        this.translat_rate_month = translat_rate_month;
    }

    public String getNotranslat_rate_date() {
        return notranslat_rate_date;
    }

    public void setNotranslat_rate_date(String notranslat_rate_date) {
        this.notranslat_rate_date = notranslat_rate_date;
    }

    public String getNotranslat_rate_month() {
        return notranslat_rate_month;
    }

    public void setNotranslat_rate_month(String notranslat_rate_month) {
        this.notranslat_rate_month = notranslat_rate_month;
    }

    public String getFree_qty() {
        return free_qty;
    }

    public void setFree_qty(String free_qty) {
        this.free_qty = free_qty;
    }

    public String getAverage_sale() {
        return average_sale;
    }

    public void setAverage_sale(String average_sale) {
        this.average_sale = average_sale;
    }

    public String getSale_delivery_date() {
        return sale_delivery_date;
    }

    public void setSale_delivery_date(String sale_delivery_date) {
        this.sale_delivery_date = sale_delivery_date;
    }

    public String getBearing_type() {
        return bearing_type;
    }

    public void setBearing_type(String bearing_type) {
        this.bearing_type = bearing_type;
    }

    public String getFree_bearing_date() {
        return free_bearing_date;
    }

    public void setFree_bearing_date(String free_bearing_date) {
        this.free_bearing_date = free_bearing_date;
    }

    public String getSubsidy_rate() {
        return subsidy_rate;
    }

    public void setSubsidy_rate(String subsidy_rate) {
        this.subsidy_rate = subsidy_rate;
    }

    public String getReverse_rateone() {
        return reverse_rateone;
    }

    public void setReverse_rateone(String reverse_rateone) {
        this.reverse_rateone = reverse_rateone;
    }

    public String getReverse_ratetwo() {
        return reverse_ratetwo;
    }

    public void setReverse_ratetwo(String reverse_ratetwo) {
        this.reverse_ratetwo = reverse_ratetwo;
    }

    public String getOverdue_rate() {
        return overdue_rate;
    }

    public void setOverdue_rate(String overdue_rate) {
        this.overdue_rate = overdue_rate;
    }

    public String getRate_base_date() {
        return rate_base_date;
    }

    public void setRate_base_date(String rate_base_date) {
        this.rate_base_date = rate_base_date;
    }

    public String getLast_payment_date() {
        return last_payment_date;
    }

    public void setLast_payment_date(String last_payment_date) {
        this.last_payment_date = last_payment_date;
    }

    public String getOverdue_date() {
        return overdue_date;
    }

    public void setOverdue_date(String overdue_date) {
        this.overdue_date = overdue_date;
    }

    public String getPolicy_shift() {
        return policy_shift;
    }

    public void setPolicy_shift(String policy_shift) {
        this.policy_shift = policy_shift;
    }

    public String getNopolicy_shift() {
        return nopolicy_shift;
    }

    public void setNopolicy_shift(String nopolicy_shift) {
        this.nopolicy_shift = nopolicy_shift;
    }

    public String getFree_varieties_desc() {
        return free_varieties_desc;
    }

    public void setFree_varieties_desc(String free_varieties_desc) {
        this.free_varieties_desc = free_varieties_desc;
    }

    public String getFree_customer() {
        return free_customer;
    }

    public void setFree_customer(String free_customer) {
        this.free_customer = free_customer;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTotal_free_price() {
        return total_free_price;
    }

    public void setTotal_free_price(String total_free_price) {
        this.total_free_price = total_free_price;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public String getDept_user() {
        return dept_user;
    }

    public void setDept_user(String dept_user) {
        this.dept_user = dept_user;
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

    public String getCom_user() {
        return com_user;
    }

    public void setCom_user(String com_user) {
        this.com_user = com_user;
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

    /**
     * 附件
     */
    public List<EnClosure> getEnclosures() {
        // Clearing first means repeated calls do not pile up duplicates. The list returned by an
        // earlier call is the same object and changes with it.
        enclosures.clear();
        // With an empty file_path no attachments are built, even if file names are set, so the
        // result is an empty list.
        if (!TextUtils.isEmpty(getFile_path())) {
            if (!TextUtils.isEmpty(getFtp_file_name1())) {
                // The full path is file_path followed directly by the name with no separator
                // added, so file_path must already end with one. The third argument is the text
                // after the last dot: "report.pdf" gives "pdf". A name with no dot gives
                // lastIndexOf -1, so substring(0) returns the whole name.
                enclosures.add(new EnClosure(getFile_path() + getFtp_file_name1(), getFtp_file_name1(), getFtp_file_name1().substring(getFtp_file_name1().lastIndexOf(".") + 1)));
            }
            if (!TextUtils.isEmpty(getFtp_file_name2())) {
                enclosures.add(new EnClosure(getFile_path() + getFtp_file_name2(), getFtp_file_name2(), getFtp_file_name2().substring(getFtp_file_name2().lastIndexOf(".") + 1)));
            }
            if (!TextUtils.isEmpty(getFtp_file_name3())) {
                enclosures.add(new EnClosure(getFile_path() + getFtp_file_name3(), getFtp_file_name3(), getFtp_file_name3().substring(getFtp_file_name3().lastIndexOf(".") + 1)));
            }
        }

        return enclosures;
    }

    /**
     * Formats with at least one integer digit and exactly two decimals and no grouping:
     * 1234567.891 becomes "1234567.89" and 0.5 becomes "0.50". DecimalFormat uses the default
     * locale's symbols, so the decimal mark can differ by device locale.
     */
    private String formatNum(double num) {
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    /**
     * A list set here is cleared and refilled by the next getEnclosures call, so its contents do
     * not survive that call.
     */
    public void setEnclosures(List<EnClosure> enclosures) {
        this.enclosures = enclosures;
    }

    public List<SalesPolicyTemplate> getZixiang1() {
        return zixiang1;
    }

    public void setZixiang1(List<SalesPolicyTemplate> zixiang1) {
        this.zixiang1 = zixiang1;
    }
}
