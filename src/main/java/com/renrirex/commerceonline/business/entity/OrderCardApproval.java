/*
 * Holds one approval record as String fields and renders it through BusinessBaseInfo as a labelled
 * table of 17 rows. getBaseInfoTitles hands back the baseInfoTitles array, and getBaseInfoMap
 * fills keys 0 to 16 from the getters in the same order, so the title at index i labels the value
 * under key i. Only the total weight is transformed: it is formatted and given a tonne suffix,
 * while every other value passes through unchanged. The detail title and map methods both return
 * null. order_card_status and order_card_id are held but not shown in the table.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderCardApproval extends BusinessBaseInfo {
	
	
	private static final long serialVersionUID = 1L;
	
	private String order_card_status;//订单卡状态
	private String business_type;//业务类型
	private String sale_rprs_dept;//销售部门
	private String sale_rprs_name;//销售人员名称
	private String order_card_id;//订单卡号
	private String cntc_tot_weight;//合约总重量
	private String cust_name;//订货单位名称
	private String customer_id;//订货单位代码
	private String provider_consignee_name;//收获单位
	private String p_final_name;//采购最终用户
	private String factory_id;//生产厂代码
	private String product_code_big;//大品种
	private String p_product_num;//股份品种代码
	private String period_num;//交货期
	private String trans_type_name;//运输方式
	private String affirm_person;//营销评审人员
	private String affirm_date;//营销评审时间
	private String trans_rprs_num;//储运评审人员
	private String trans_date;//储运评审时间
	
	/**
	 * One array per instance, in display order. Its positions are the keys used in getBaseInfoMap,
	 * so inserting a label here requires shifting every later key there.
	 */
	private String[] baseInfoTitles = { "业务类型", "销售人员", "部门", "订货单位代码", "订货单位", "收获单位",
			"采购最终用户", "生产厂代码", "大品种", "股份品种", "交货期", "运输方式", "合约总重量", 
			"营销评审人员", "营销评审时间", "储运评审人员", "储运评审时间"};
	
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// Keys follow the title order, not the order in which fields are declared. Key 1 is
		// sale_rprs_name under 销售人员 and key 2 is sale_rprs_dept under 部门, although the department
		// field is declared first.
		Map<Integer, String> detailMap = new HashMap<Integer, String>();

		detailMap.put(0, this.getBusiness_type());
		detailMap.put(1, this.getSale_rprs_name());
		detailMap.put(2, this.getSale_rprs_dept());
		detailMap.put(3, this.getCustomer_id());
		detailMap.put(4, this.getCust_name());
		detailMap.put(5, this.getProvider_consignee_name());
		detailMap.put(6, this.getP_final_name());
		detailMap.put(7, this.getFactory_id());
		detailMap.put(8, this.getProduct_code_big());
		detailMap.put(9, this.getP_product_num());
		detailMap.put(10, this.getPeriod_num());
		detailMap.put(11, this.getTrans_type_name());
		// The pattern is in java.text.DecimalFormat syntax: commas group the integer digits by
		// three, and .### allows up to three fraction digits. 吨 is appended to whatever
		// getDecimalFormatNum returns, including when the weight is unset.
		detailMap.put(12,
				DecimalFormatUtil.getDecimalFormatNum(this.getCntc_tot_weight(), "###,###,###.###") + "吨");
		detailMap.put(13, this.getAffirm_person());
		detailMap.put(14, this.getAffirm_date());
		detailMap.put(15, this.getTrans_rprs_num());
		detailMap.put(16, this.getTrans_date());
		return detailMap;
	}

	/**
	 * Both detail methods return null, not an empty array or map.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
	
	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public String getProvider_consignee_name() {
		return provider_consignee_name;
	}
	public void setProvider_consignee_name(String provider_consignee_name) {
		this.provider_consignee_name = provider_consignee_name;
	}
	public String getP_final_name() {
		return p_final_name;
	}
	public void setP_final_name(String p_final_name) {
		this.p_final_name = p_final_name;
	}
	public String getFactory_id() {
		return factory_id;
	}
	public void setFactory_id(String factory_id) {
		this.factory_id = factory_id;
	}
	public String getProduct_code_big() {
		return product_code_big;
	}
	public void setProduct_code_big(String product_code_big) {
		this.product_code_big = product_code_big;
	}
	public String getP_product_num() {
		return p_product_num;
	}
	public void setP_product_num(String p_product_num) {
		this.p_product_num = p_product_num;
	}
	public String getPeriod_num() {
		return period_num;
	}
	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}
	public String getTrans_type_name() {
		return trans_type_name;
	}
	public void setTrans_type_name(String trans_type_name) {
		this.trans_type_name = trans_type_name;
	}
	public String getAffirm_person() {
		return affirm_person;
	}
	public void setAffirm_person(String affirm_person) {
		this.affirm_person = affirm_person;
	}
	public String getTrans_rprs_num() {
		return trans_rprs_num;
	}
	public void setTrans_rprs_num(String trans_rprs_num) {
		this.trans_rprs_num = trans_rprs_num;
	}
	public String getAffirm_date() {
		return affirm_date;
	}
	public void setAffirm_date(String affirm_date) {
		this.affirm_date = affirm_date;
	}
	public String getTrans_date() {
		return trans_date;
	}
	public void setTrans_date(String trans_date) {
		this.trans_date = trans_date;
	}
	public String getOrder_card_status() {
		return order_card_status;
	}
	public void setOrder_card_status(String order_card_status) {
		this.order_card_status = order_card_status;
	}
	public String getBusiness_type() {
		return business_type;
	}
	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}
	public String getSale_rprs_dept() {
		return sale_rprs_dept;
	}
	public void setSale_rprs_dept(String sale_rprs_dept) {
		this.sale_rprs_dept = sale_rprs_dept;
	}
	public String getSale_rprs_name() {
		return sale_rprs_name;
	}
	public void setSale_rprs_name(String sale_rprs_name) {
		this.sale_rprs_name = sale_rprs_name;
	}
	public String getOrder_card_id() {
		return order_card_id;
	}
	public void setOrder_card_id(String order_card_id) {
		this.order_card_id = order_card_id;
	}
	public String getCntc_tot_weight() {
		return cntc_tot_weight;
	}
	public void setCntc_tot_weight(String cntc_tot_weight) {
		this.cntc_tot_weight = cntc_tot_weight;
	}
	public String getCust_name() {
		return cust_name;
	}
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}
	/**
	 * Returns the field itself, not a copy, so a caller that writes into the array changes the
	 * titles this object reports afterwards.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}
}
