/*
 * Holds the main-table fields of an order card as strings and presents them as three display
 * sections. Each section pairs a label array with a map whose integer keys are positions in that
 * array: the purchasing parties and dates, the transport plan, and the payment terms. Every
 * get...Map call builds a new HashMap from the current field values, so setters must run first,
 * and later changes need another call. Fields without an initializer can show up as null values in
 * these maps.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.annotation.BeanTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * 订货卡主表实体对象， 包含 1.采购信息 2.运输方案 3.付款条件
 */
public class OrderCardMainInfo {

	/**
	 * No field in this group has an initializer, so each is null until set; getContractMainMap
	 * pairs each name with its matching id field.
	 */
	private String p_consignee_name; // 采购收获单位
	private String p_order_name; // 采购订货单位
	private String p_final_name; // 采购最终用户
	private String updateTime; // 更新时间

	/**
	 * Price type and deposit ratio fill indices 0 and 2 of the payment section and stay null until
	 * set.
	 */
	private String contract_price_type; // 价格类型
	private String cont_dpst_per; // 定金比例
	private String p_order_id; // 采购订货单位id
	private String p_final_id; // 采购最终用户id
	private String p_consignee_id; // 采购收获单位id

	private String accrual; // 倒贴息率1

	// 采购单位信息
	private String sales_type = ""; // 合同性质
	/**
	 * Fields initialized to "" show as empty text rather than null in the maps when their setters
	 * are never called.
	 */
	private String delivery_date = ""; // 交货日期
	private String factory_delivery_date = ""; // 厂内交货日期

	// 运输方案
	private String start_station = ""; // 起始站
	private String deliver_site = "";//交货地
	private String addr = ""; // 收货地点
	private String respnder = ""; // 联系人
	private String tele = ""; // 联系电话
	/**
	 * The header code is stored but only the header name is shown, at index 5 of the transport
	 * section.
	 */
	private String fright_fee_header_code = ""; // 运费发票抬头
	private String fright_fee_header_name = ""; // 运费发票抬头名称
	private String logistics_scheme_no; // 物流方案号
	private String trans_type = ""; // 运输方式
	/**
	 * Unlike its neighbours this has no initializer; getTransMap still copes with null here
	 * because TextUtils.isEmpty treats null as empty.
	 */
	private String freight_favor; // 运费加价
	private String freight_price = ""; // 运杂费单价(价外)
	private String store_price_jn = "";// 价内仓储费 
	
	private String freight_settle_type = ""; // 运费结算方式
	private String out_settle_type = ""; // 出库结算方式
	private String trans_settle_unit = ""; // 运输结算单位

	// 付款条件
	private String conv_pay_date = ""; // 常规付款日期
	private String norm_accr_date = ""; // 正常计息日
	private String last_pay_date = ""; // 最后付款日期
	private String over_accrual = ""; // 倒贴息率2
	private String reverse_accrual = ""; // 贴息率
	private String niqian_flag = "";
	private String order_card_id = ""; // 订货卡id
	private String userId = ""; // 用户id
	private String c_settle_name;
	private String pay_type_name;

	
	/**
	 * The length of each label array sets the indices its map fills: 6 for the purchasing section,
	 * 14 for transport and 11 for payment, all keyed from 0.
	 */
	@BeanTarget("")
	private String[] contractMainTitles = { "采购订货单位", "采购最终用户", "采购收货单位",
			"合同性质", "交货日期", "厂内交货期" };// 采购单位的信息

	@BeanTarget("")
	private String[] transTitles = { "起始站", "交货地", "收货地", "联系人", "联系电话",
			"运费发票抬头", "物流方案号", "运输方式", "运杂费加价", "运杂费单价(价外)", "价内仓储费",
			"运费结算方式", "出库费结算方式", "运费结算单位" }; // 运输方案

	@BeanTarget("")
	private String[] payConditionTitles = { "价格类型", "客户结算方式", "定金比例(%)", "付款方式",
			"全额付款日期", "全额付款计息基准日", "定金合同付款计息基准日", "倒贴息率1", "最后付款日期", "倒贴息率2",
			"贴息率" };// 付款条件
	
	/**
	 * Like the other title getters, returns the array itself rather than a copy, so writes by a
	 * caller change what every later caller sees.
	 */
	public String[] getContractMainTitles() {
		return contractMainTitles;
	}

	/**
	 * Indices 0 to 2 join each name with its id in parentheses: a name "A" with id "01" gives
	 * "A(01)". The ids are read from the fields directly rather than through their getters, which
	 * return the same values.
	 */
	public Map<Integer, String> getContractMainMap() {
		Map<Integer, String> contractMainMap = new HashMap<Integer, String>();

		contractMainMap.put(0, this.getP_order_name() + "("+this.p_order_id+")");
		contractMainMap.put(1, this.getP_final_name() +"("+this.p_final_id+")");
		contractMainMap.put(2, this.getP_consignee_name()+"("+this.p_consignee_id+")");
		contractMainMap.put(3, this.getSales_type());
		contractMainMap.put(4, this.getDelivery_date());
		contractMainMap.put(5, this.getFactory_delivery_date());

		return contractMainMap;
	}

	public String[] getTransTitles() {
		return transTitles;
	}

	/**
	 * Builds the fourteen transport values. Index 5 uses the freight invoice header name, and
	 * indices 8 to 10 are money amounts.
	 */
	public Map<Integer, String> getTransMap() {
		Map<Integer, String> transMap = new HashMap<Integer, String>();

		transMap.put(0, this.getStart_station());
		transMap.put(1, this.getDeliver_site());
		transMap.put(2, this.getAddr());
		transMap.put(3, this.getRespnder());
		transMap.put(4, this.getTele());
		transMap.put(5, this.getFright_fee_header_name());
		transMap.put(6, this.getLogistics_scheme_no());
		transMap.put(7, this.getTrans_type());
		// A money field that is null or empty yields "". Otherwise 元 is appended, so a freight
		// price of "12.5" becomes "12.5元". The other transport entries are put unchanged.
		transMap.put(8, TextUtils.isEmpty(this.getFreight_favor())?"":this.getFreight_favor() + "元");
		transMap.put(9, TextUtils.isEmpty(this.getFreight_price())?"":this.getFreight_price() + "元");
		transMap.put(10, TextUtils.isEmpty(this.getStore_price_jn())?"":this.getStore_price_jn() + "元");
		transMap.put(11, this.getFreight_settle_type());
		transMap.put(12, this.getOut_settle_type());
		transMap.put(13, this.getTrans_settle_unit());
		return transMap;
	}

	public String[] getPayConditionTitles() {
		return payConditionTitles;
	}

	/**
	 * Eleven payment values keyed 0 to 10. Index 1 is the customer settlement name and index 3 the
	 * payment type name, and both are null until set.
	 */
	public Map<Integer, String> getPayConditionMap() {
		Map<Integer, String> payConditionMap = new HashMap<Integer, String>();

		payConditionMap.put(0, this.getContract_price_type());
		payConditionMap.put(1, this.getC_settle_name());
		payConditionMap.put(2, this.getCont_dpst_per());
		payConditionMap.put(3, this.getPay_type_name());
		payConditionMap.put(4, this.getConv_pay_date());
		payConditionMap.put(5, this.getNorm_accr_date());
		payConditionMap.put(6, this.getNorm_accr_date());
		// accrual fills index 7, while over_accrual and reverse_accrual fill 9 and 10, following
		// the order of the rate labels in payConditionTitles.
		payConditionMap.put(7, this.getAccrual());
		payConditionMap.put(8, this.getLast_pay_date());
		payConditionMap.put(9, this.getOver_accrual());
		payConditionMap.put(10, this.getReverse_accrual());
		return payConditionMap;
	}

	public String getP_consignee_name() {
		return p_consignee_name;
	}

	public void setP_consignee_name(String p_consignee_name) {
		this.p_consignee_name = p_consignee_name;
	}

	public String getP_order_name() {
		return p_order_name;
	}

	public void setP_order_name(String p_order_name) {
		this.p_order_name = p_order_name;
	}

	public String getP_final_name() {
		return p_final_name;
	}

	public void setP_final_name(String p_final_name) {
		this.p_final_name = p_final_name;
	}

	/**
	 * Stored only; no section map reads the update time.
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getContract_price_type() {
		return contract_price_type;
	}

	public void setContract_price_type(String contract_price_type) {
		this.contract_price_type = contract_price_type;
	}

	public String getCont_dpst_per() {
		return cont_dpst_per;
	}

	public void setCont_dpst_per(String cont_dpst_per) {
		this.cont_dpst_per = cont_dpst_per;
	}

	public String getP_order_id() {
		return p_order_id;
	}

	public void setP_order_id(String p_order_id) {
		this.p_order_id = p_order_id;
	}

	public String getP_final_id() {
		return p_final_id;
	}

	public void setP_final_id(String p_final_id) {
		this.p_final_id = p_final_id;
	}

	public String getP_consignee_id() {
		return p_consignee_id;
	}

	public void setP_consignee_id(String p_consignee_id) {
		this.p_consignee_id = p_consignee_id;
	}

	public String getLogistics_scheme_no() {
		return logistics_scheme_no;
	}

	public void setLogistics_scheme_no(String logistics_scheme_no) {
		this.logistics_scheme_no = logistics_scheme_no;
	}

	public String getAccrual() {
		return accrual;
	}

	public void setAccrual(String accrual) {
		this.accrual = accrual;
	}

	public String getSales_type() {
		return sales_type;
	}

	public void setSales_type(String sales_type) {
		this.sales_type = sales_type;
	}

	public String getDelivery_date() {
		return delivery_date;
	}

	public void setDelivery_date(String delivery_date) {
		this.delivery_date = delivery_date;
	}

	public String getFactory_delivery_date() {
		return factory_delivery_date;
	}

	public void setFactory_delivery_date(String factory_delivery_date) {
		this.factory_delivery_date = factory_delivery_date;
	}

	public String getStart_station() {
		return start_station;
	}

	public void setStart_station(String start_station) {
		this.start_station = start_station;
	}

	public String getDeliver_site() {
		return deliver_site;
	}

	public void setDeliver_site(String deliver_site) {
		this.deliver_site = deliver_site;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getRespnder() {
		return respnder;
	}

	public void setRespnder(String respnder) {
		this.respnder = respnder;
	}

	public String getTele() {
		return tele;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}

	public String getFright_fee_header_code() {
		return fright_fee_header_code;
	}

	public void setFright_fee_header_code(String fright_fee_header_code) {
		this.fright_fee_header_code = fright_fee_header_code;
	}

	public String getFright_fee_header_name() {
		return fright_fee_header_name;
	}

	public void setFright_fee_header_name(String fright_fee_header_name) {
		this.fright_fee_header_name = fright_fee_header_name;
	}

	public String getTrans_type() {
		return trans_type;
	}

	public void setTrans_type(String trans_type) {
		this.trans_type = trans_type;
	}

	public String getFreight_price() {
		return freight_price;
	}

	public void setFreight_price(String freight_price) {
		this.freight_price = freight_price;
	}

	public String getStore_price_jn() {
		return store_price_jn;
	}

	public void setStore_price_jn(String store_price_jn) {
		this.store_price_jn = store_price_jn;
	}

	public String getFreight_settle_type() {
		return freight_settle_type;
	}

	public void setFreight_settle_type(String freight_settle_type) {
		this.freight_settle_type = freight_settle_type;
	}

	public String getOut_settle_type() {
		return out_settle_type;
	}

	public void setOut_settle_type(String out_settle_type) {
		this.out_settle_type = out_settle_type;
	}

	public String getTrans_settle_unit() {
		return trans_settle_unit;
	}

	public void setTrans_settle_unit(String trans_settle_unit) {
		this.trans_settle_unit = trans_settle_unit;
	}

	public String getConv_pay_date() {
		return conv_pay_date;
	}

	public void setConv_pay_date(String conv_pay_date) {
		this.conv_pay_date = conv_pay_date;
	}

	public String getNorm_accr_date() {
		return norm_accr_date;
	}

	public void setNorm_accr_date(String norm_accr_date) {
		this.norm_accr_date = norm_accr_date;
	}

	public String getLast_pay_date() {
		return last_pay_date;
	}

	public void setLast_pay_date(String last_pay_date) {
		this.last_pay_date = last_pay_date;
	}

	public String getOver_accrual() {
		return over_accrual;
	}

	public void setOver_accrual(String over_accrual) {
		this.over_accrual = over_accrual;
	}

	public String getReverse_accrual() {
		return reverse_accrual;
	}

	public void setReverse_accrual(String reverse_accrual) {
		this.reverse_accrual = reverse_accrual;
	}

	/**
	 * The niqian flag, order card id and user id start as "" and are read by none of the section
	 * maps.
	 */
	public String getNiqian_flag() {
		return niqian_flag;
	}

	public void setNiqian_flag(String niqian_flag) {
		this.niqian_flag = niqian_flag;
	}

	public String getOrder_card_id() {
		return order_card_id;
	}

	public void setOrder_card_id(String order_card_id) {
		this.order_card_id = order_card_id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getFreight_favor() {
		return freight_favor;
	}

	public void setFreight_favor(String freight_favor) {
		this.freight_favor = freight_favor;
	}

	public String getC_settle_name() {
		return c_settle_name;
	}

	public void setC_settle_name(String c_settle_name) {
		this.c_settle_name = c_settle_name;
	}

	public String getPay_type_name() {
		return pay_type_name;
	}

	public void setPay_type_name(String pay_type_name) {
		this.pay_type_name = pay_type_name;
	}
	
}
