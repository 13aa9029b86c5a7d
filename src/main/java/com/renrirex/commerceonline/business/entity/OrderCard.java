/*
 * Plain data holder of String fields with getters and setters, tagged with the BeanTarget
 * annotation under the value returnContext. It does not extend BusinessBaseInfo, so it supplies no
 * labelled table. Every field except approve_flag starts null.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.annotation.BeanTarget;

@BeanTarget("returnContext")
public class OrderCard {

	private String contract_term_id;
	/**
	 * niqian_flag and if_niqian_person are separate fields with separate accessors; setting one
	 * does not change the other.
	 */
	private String niqian_flag;
	private String sale_rprs_num;
	private String sale_rprs_num_name;
	/**
	 * updateTime is plain text, and no format is enforced when it is set.
	 */
	private String updateTime;
	
    /**
     * can_operate is a String, not a boolean, so the class places no limit on which flag values it
     * holds.
     */
    private String can_operate;
    private String order_card_status_name;
    private String order_card_id;
    private String period_num;
    private String product_code_big;
    
    //审批标记，默认为 0
    private String approve_flag = "0";
    
    private String prod_type_desc;//品种描述
	//订货单位名称
	private String customer_name;
	//订货单位代码
	private String customer_id;
	//订单卡状态
	private String order_card_status;
	
	//合约总重量
    private String cntc_tot_weight;
    
    /**
     * userId is not filled by anything in this class; it stays null until setUserId is called.
     */
    private String userId;
    
    private String if_niqian_person; 
    
	public String getIf_niqian_person() {
		return if_niqian_person;
	}

	public void setIf_niqian_person(String if_niqian_person) {
		this.if_niqian_person = if_niqian_person;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getCan_operate() {
		return can_operate;
	}

	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	public String getOrder_card_status_name() {
		return order_card_status_name;
	}

	public void setOrder_card_status_name(String order_card_status_name) {
		this.order_card_status_name = order_card_status_name;
	}

	/**
	 * A new instance returns "0" here. Any setter call replaces that value, including with null,
	 * so the default holds only until the first set.
	 */
	public String getApprove_flag() {
		return approve_flag;
	}

	public void setApprove_flag(String approve_flag) {
		this.approve_flag = approve_flag;
	}

	public String getProduct_code_big() {
		return product_code_big;
	}

	public void setProduct_code_big(String product_code_big) {
		this.product_code_big = product_code_big;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	public String getOrder_card_status() {
		return order_card_status;
	}

	public void setOrder_card_status(String order_card_status) {
		this.order_card_status = order_card_status;
	}

	public String getSale_rprs_num() {
		return sale_rprs_num;
	}

	public void setSale_rprs_num(String sale_rprs_num) {
		this.sale_rprs_num = sale_rprs_num;
	}

	public String getSale_rprs_num_name() {
		return sale_rprs_num_name;
	}

	public void setSale_rprs_num_name(String sale_rprs_num_name) {
		this.sale_rprs_num_name = sale_rprs_num_name;
	}

	/**
	 * The total weight is kept as unformatted text. OrderCardApproval formats a field of the same
	 * name with a tonne suffix, but this class does no formatting.
	 */
	public String getCntc_tot_weight() {
		return cntc_tot_weight;
	}

	public void setCntc_tot_weight(String cntc_tot_weight) {
		this.cntc_tot_weight = cntc_tot_weight;
	}

	public String getOrder_card_id() {
		return order_card_id;
	}

	public void setOrder_card_id(String order_card_id) {
		this.order_card_id = order_card_id;
	}

	public String getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}

	public String getProd_type_desc() {
		return prod_type_desc;
	}

	public void setProd_type_desc(String prod_type_desc) {
		this.prod_type_desc = prod_type_desc;
	}

	public String getNiqian_flag() {
		return niqian_flag;
	}

	public void setNiqian_flag(String niqian_flag) {
		this.niqian_flag = niqian_flag;
	}

	public String getContract_term_id() {
		return contract_term_id;
	}
	public void setContract_term_id(String contract_term_id) {
		this.contract_term_id = contract_term_id;
	}
	
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
