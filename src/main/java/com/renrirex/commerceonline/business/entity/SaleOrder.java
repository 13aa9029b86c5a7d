/*
 * Holds one sales order as strings: payment terms, interest figures, four parallel groups of
 * approval person, flag and date, and summary amounts. Two title arrays, each paired with an
 * index-keyed map, feed the BusinessBaseInfo display. The base section shows identifiers, amounts,
 * quantities and staff, and the detail section shows statuses, payment terms and rates. The
 * contract amount and total quantity pass through DecimalFormatUtil, and the amount gets the
 * inherited currency name only when that name has text. The approval fields, customer_id,
 * trade_type, contract_type_name, cust_name and future_status are carried with accessors but are
 * not placed in either map.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 销售订单实体类
 */

public class SaleOrder extends BusinessBaseInfo {
    private static final long serialVersionUID = 8279921885199800507L;
    private String s_draft_id;//订单草约号现订单号
    private String ord_audit_status;//订单审批状态
    /**
     * The approval fields come in four groups keyed by prefix (cw, sc, xs, zl), each with a
     * person, a flag and a date. None of them are read by the display maps in this class.
     */
    private String ord_cw_appr_person;
    private String ord_cw_appr_flag;
    private String ord_cw_appr_date;
    private String ord_sc_appr_person;
    private String ord_sc_appr_flag;
    private String ord_sc_appr_date;
    private String ord_xs_appr_person;
    private String ord_xs_appr_flag;
    private String ord_xs_appr_date;
    private String ord_zl_appr_person;
    private String ord_zl_appr_flag;
    private String ord_zl_appr_date;
    private String pay_style;//付款类型
    private String pay_type;//付款方式
    private String gross_profit_percent;//毛利率
    private String end_pay_date;//付款截至日期
    private String interest_base_date;//计息基准日
    private String interest_rate;//贴息率
    private String reverse_accrual;//倒贴息率1
    private String overdue_accrual;//倒贴息率2
    private String agree_pay_date;//约定付款日期
    private String customer_id;//客户号
    private String contract_amount;//合同金额
    private String trade_type;//贸易类型
    private String user_name;//录入人
    private String sign_user_name;//营销员
    private String sale_business_type;//销售业务类型
    private String business_type_name;//业务类型
    private String transfer_tot_weight;
    private String total_qty;
    private String contract_type_name;//合同性质
    private String contract_status_name;//合同状态
    private String modi_date;//修改时间
    private String cust_name;//客户名称
    private String contract_id;//销售合同号
    private String future_status;
    /**
     * The payment and interest accessors are declared before the title arrays but behave like
     * every other accessor here: plain reads and writes of strings, with no parsing or validation.
     */
    public String getInterest_base_date() {
		return interest_base_date;
	}

	public void setInterest_base_date(String interest_base_date) {
		this.interest_base_date = interest_base_date;
	}

	public String getGross_profit_percent() {
		return gross_profit_percent;
	}

	public void setGross_profit_percent(String gross_profit_percent) {
		this.gross_profit_percent = gross_profit_percent;
	}

	public String getReverse_accrual() {
		return reverse_accrual;
	}

	public void setReverse_accrual(String reverse_accrual) {
		this.reverse_accrual = reverse_accrual;
	}

	public String getInterest_rate() {
		return interest_rate;
	}

	public void setInterest_rate(String interest_rate) {
		this.interest_rate = interest_rate;
	}

	public String getOverdue_accrual() {
		return overdue_accrual;
	}

	public void setOverdue_accrual(String overdue_accrual) {
		this.overdue_accrual = overdue_accrual;
	}

	public String getEnd_pay_date() {
		return end_pay_date;
	}

	public void setEnd_pay_date(String end_pay_date) {
		this.end_pay_date = end_pay_date;
	}

	public String getAgree_pay_date() {
		return agree_pay_date;
	}

	public void setAgree_pay_date(String agree_pay_date) {
		this.agree_pay_date = agree_pay_date;
	}

    /**
     * Nine labels, one for each key 0 to 8 of getBaseInfoMap. The array is an instance field, so
     * setBaseInfoTitles relabels only this object, and any replacement should keep nine entries in
     * the same order.
     */
    private String[] baseInfoTitles={"订单草约号","订单号","业务类型","订单总金额","订单数量","订单总量","营销员","录入人","更新日期"};

    public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	@Override
    public String[] getBaseInfoTitles() {
        return baseInfoTitles;
    }
	
	/**
	 * Stores the caller's array itself rather than a copy, so later changes to that array show
	 * through getBaseInfoTitles.
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}
	
	/**
	 * Twelve labels for keys 0 to 11 of getDetailInfoMap. Position, not wording, decides which
	 * value sits under which label.
	 */
	private String[] detailInfoTitles={"销售业务小类","订单审批状态","订单状态","付款类型","付款方式","计息基准日","贴息率","倒贴息率1","倒贴息率2","毛利率","付款截至日期","约定付款日"};
    @Override
    public String[] getDetailInfoTitles() {
    	return detailInfoTitles;
    }
    
    /**
     * Replaces the detail labels by reference. Keep twelve entries so that every key built in
     * getDetailInfoMap has a label.
     */
    public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // A new map is built on each call, so it always reflects the current field values at the
        // moment it is read.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getS_draft_id());
        map.put(1, getContract_id());
        map.put(2, getBusiness_type_name());
        // TextUtils.isEmpty treats both null and "" as empty, so the currency name is appended
        // only when it has text. When it does, the value is the formatted amount followed by that
        // name; when the name is null or empty, the value is the bare formatted amount.
        if(!TextUtils.isEmpty(getCurrency_name())){
        	map.put(3, DecimalFormatUtil.getDecimalFormatNum(getContract_amount())+getCurrency_name());
        }else{
            map.put(3, DecimalFormatUtil.getDecimalFormatNum(getContract_amount()));
        }

        // Key 4 shows transfer_tot_weight raw, while key 5 runs total_qty through
        // DecimalFormatUtil, so only total_qty gets number formatting.
        map.put(4, getTransfer_tot_weight());
        map.put(5, DecimalFormatUtil.getDecimalFormatNum(getTotal_qty()));
        map.put(6, getSign_user_name());
        map.put(7, getUser_name());
        map.put(8, getModi_date());
        return map;
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Apart from the gross profit percent, every value is stored unformatted straight from its
        // getter and may be null if its field was never set.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getSale_business_type());
        map.put(1, getOrd_audit_status());
        map.put(2, getContract_status_name());
        map.put(3, getPay_style());
        map.put(4, getPay_type());
        map.put(5, getInterest_base_date());
        map.put(6, getReverse_accrual());
        map.put(7, getInterest_rate());
        map.put(8, getOverdue_accrual());
        // Gross profit gets a percent marker only when it has text. For example, "12.5" becomes
        // "12.5(%)", while null or "" both become "", so the slot never shows a bare marker.
        map.put(9, TextUtils.isEmpty(getGross_profit_percent())?"":getGross_profit_percent()+"(%)");
        map.put(10, getEnd_pay_date());
        map.put(11, getAgree_pay_date());
        return map;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getSign_user_name() {
        return sign_user_name;
    }

    public void setSign_user_name(String sign_user_name) {
        this.sign_user_name = sign_user_name;
    }

    public String getSale_business_type() {
        return sale_business_type;
    }

    public void setSale_business_type(String sale_business_type) {
        this.sale_business_type = sale_business_type;
    }

    public String getS_draft_id() {
        return s_draft_id;
    }

    public void setS_draft_id(String s_draft_id) {
        this.s_draft_id = s_draft_id;
    }

    public String getOrd_audit_status() {
        return ord_audit_status;
    }

    public void setOrd_audit_status(String ord_audit_status) {
        this.ord_audit_status = ord_audit_status;
    }

    public String getBusiness_type_name() {
        return business_type_name;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public String getTotal_qty() {
        return total_qty;
    }

    public void setTotal_qty(String total_qty) {
        this.total_qty = total_qty;
    }

    public String getContract_status_name() {
        return contract_status_name;
    }

    public void setContract_status_name(String contract_status_name) {
        this.contract_status_name = contract_status_name;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getContract_type_name() {
        return contract_type_name;
    }

    public void setContract_type_name(String contract_type_name) {
        this.contract_type_name = contract_type_name;
    }

    public String getContract_amount() {
        return contract_amount;
    }

    public void setContract_amount(String contract_amount) {
        this.contract_amount = contract_amount;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTransfer_tot_weight() {
        return transfer_tot_weight;
    }

    public void setTransfer_tot_weight(String transfer_tot_weight) {
        this.transfer_tot_weight = transfer_tot_weight;
    }

    /**
     * The approval-group accessors from here on are plain field reads and writes with no
     * formatting, unlike the values assembled in the display maps.
     */
    public String getOrd_cw_appr_person() {
        return ord_cw_appr_person;
    }

    public void setOrd_cw_appr_person(String ord_cw_appr_person) {
        this.ord_cw_appr_person = ord_cw_appr_person;
    }

    public String getOrd_cw_appr_flag() {
        return ord_cw_appr_flag;
    }

    public void setOrd_cw_appr_flag(String ord_cw_appr_flag) {
        this.ord_cw_appr_flag = ord_cw_appr_flag;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getOrd_sc_appr_person() {
        return ord_sc_appr_person;
    }

    public void setOrd_sc_appr_person(String ord_sc_appr_person) {
        this.ord_sc_appr_person = ord_sc_appr_person;
    }

    public String getOrd_xs_appr_person() {
        return ord_xs_appr_person;
    }

    public void setOrd_xs_appr_person(String ord_xs_appr_person) {
        this.ord_xs_appr_person = ord_xs_appr_person;
    }

    public String getOrd_zl_appr_person() {
        return ord_zl_appr_person;
    }

    public void setOrd_zl_appr_person(String ord_zl_appr_person) {
        this.ord_zl_appr_person = ord_zl_appr_person;
    }

    public String getOrd_sc_appr_date() {
        return ord_sc_appr_date;
    }

    public void setOrd_sc_appr_date(String ord_sc_appr_date) {
        this.ord_sc_appr_date = ord_sc_appr_date;
    }

    public String getOrd_zl_appr_date() {
        return ord_zl_appr_date;
    }

    public void setOrd_zl_appr_date(String ord_zl_appr_date) {
        this.ord_zl_appr_date = ord_zl_appr_date;
    }

    public String getOrd_xs_appr_flag() {
        return ord_xs_appr_flag;
    }

    public void setOrd_xs_appr_flag(String ord_xs_appr_flag) {
        this.ord_xs_appr_flag = ord_xs_appr_flag;
    }

    public String getOrd_zl_appr_flag() {
        return ord_zl_appr_flag;
    }

    public void setOrd_zl_appr_flag(String ord_zl_appr_flag) {
        this.ord_zl_appr_flag = ord_zl_appr_flag;
    }

    public String getOrd_cw_appr_date() {
        return ord_cw_appr_date;
    }

    public void setOrd_cw_appr_date(String ord_cw_appr_date) {
        this.ord_cw_appr_date = ord_cw_appr_date;
    }

    public String getOrd_xs_appr_date() {
        return ord_xs_appr_date;
    }

    public void setOrd_xs_appr_date(String ord_xs_appr_date) {
        this.ord_xs_appr_date = ord_xs_appr_date;
    }

    public String getOrd_sc_appr_flag() {
        return ord_sc_appr_flag;
    }

    public void setOrd_sc_appr_flag(String ord_sc_appr_flag) {
        this.ord_sc_appr_flag = ord_sc_appr_flag;
    }
}
