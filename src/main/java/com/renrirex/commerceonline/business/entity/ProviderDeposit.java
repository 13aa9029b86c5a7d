/*
 * Describes one supplier registration as it passes through approval: identity, owning department,
 * address, the services it offers, invoice and agency terms, and the previous approver. Every
 * field is a string filled through setters, including day counts, percentages and yes/no flags, so
 * no parsing or checking happens here. For display, getBaseInfoTitles lists fifteen labels and
 * getBaseInfoMap returns fifteen values under keys 0 to 14, joined by position. Many fields, such
 * as the agency and invoice fields, are held but not shown there, and the detail section is empty.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ProviderDeposit extends BusinessBaseInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 供应商名称 */
	private String provider_name;
	
	/*分段编码 */
	private String seg_no;
	/** 供应商编号 */
	private String provider_id;
	
	/*供应商类型代码 */
	private String provider_type;
	/*供应商类型描述 */
	private String provider_type_name;

	
	/*所属部门ID */
	private String belong_dept_id;
	/*所属部门 */
	private String belong_dept_name;
	
	
	/*注册地址 */
	private String reg_addr;
	
	/*是否支持交易*/
	private String trade_service;
	
	/*是否支持仓储服务 */
	private String storage_service;
	
	/*是否支持承运运输服务 */
	private String trans_service;
	/*是否提供加工*/
	private String mach_service;
	
	/*是否提供报关服务 */
	private String bg_service;
	
	
	/*是否使用物流系统 */
	private String dsf_wprovider_flag;
	
	/*是否提供检化验服务 */
	private String sj_service;
	
	/*是否提供原料系统维护资源 */
	private String material_service;
	
	/*是否自愿接受运输行业增值税纳税人*/
	private String if_transportation_taxreform;

	/*是否截留发票增值税纳税人 */
	private String catch_invoice;
	
	/*是否推荐延伸供应商 */
	private String extend_provider_flag;
	
	/* 备注*/
	private String remark;
	
	/* 原料维护系统拨备(天)*/
	private String wl_payapply_days;
	
	/* 代理费率(%)*/
	private String agency_fees;
	
	/* 代理合同回款方式*/
	private String agency_contract_pay_style;
	
	/* 代理合同回款方式描述*/
	private String agency_contract_pay_style_desc;
	
	/* 是否使用i-machine系统打印*/
	private String imachine_print_flag;
	
	/* 是否用无纸化视同纸质提供*/
	private String no_paper_flag;
	
	/* 发票邮寄地址*/
	private String ivoice_mail_address;
	
	/* 联系人*/
	private String receive_man;
	
	/* 联系方式*/
	private String receive_tel;
	
	/* 上一级审批人ID*/
	private String up_user_id;

	/* 上一级审批人名称*/
	private String up_user_name;
	
	/* 上一级审批时间*/
	private String up_approval_date;
	
	/*下一状态 */
	private String next_status;
	/*下下个状态*/
	private String future_status;
	/**
	 * 是否可以进行审批操作
	 */
	private String can_operate;
	
	/** 申请类型	*/
	private String apply_type;
	
	/**  供应商状态*/
	private String status;
	
	/**  供应商状态描述*/
	private String status_name;
	
	/* 采购人员no*/
	private String pur_pers_no;

	/**
	 * Supplier id. It is not among the base-info values, which start with the name.
	 */
	public String getProvider_id() {
		return provider_id;
	}

	public void setProvider_id(String provider_id) {
		this.provider_id = provider_id;
	}

	public String getProvider_name() {
		return provider_name;
	}

	public void setProvider_name(String provider_name) {
		this.provider_name = provider_name;
	}

	/**
	 * Apply type and status are plain properties here, and neither feeds getBaseInfoMap.
	 */
	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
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
	 * The department id is held alongside its name, and only the name reaches the base-info
	 * values, at key 1.
	 */
	public String getBelong_dept_id() {
		return belong_dept_id;
	}

	public void setBelong_dept_id(String belong_dept_id) {
		this.belong_dept_id = belong_dept_id;
	}

	public String getBelong_dept_name() {
		return belong_dept_name;
	}

	public void setBelong_dept_name(String belong_dept_name) {
		this.belong_dept_name = belong_dept_name;
	}

	public String getReg_addr() {
		return reg_addr;
	}

	public void setReg_addr(String reg_addr) {
		this.reg_addr = reg_addr;
	}

	public String getProvider_type() {
		return provider_type;
	}

	public void setProvider_type(String provider_type) {
		this.provider_type = provider_type;
	}

	public String getProvider_type_name() {
		return provider_type_name;
	}

	public void setProvider_type_name(String provider_type_name) {
		this.provider_type_name = provider_type_name;
	}

	

	/**
	 * Service flags are stored exactly as received. getBaseInfoMap passes them through unchanged,
	 * so whatever codes the source sends are what it returns.
	 */
	public String getTrade_service() {
		return trade_service;
	}

	public void setTrade_service(String trade_service) {
		this.trade_service = trade_service;
	}

	public String getStorage_service() {
		return storage_service;
	}

	public void setStorage_service(String storage_service) {
		this.storage_service = storage_service;
	}

	public String getTrans_service() {
		return trans_service;
	}

	public void setTrans_service(String trans_service) {
		this.trans_service = trans_service;
	}

	public String getMach_service() {
		return mach_service;
	}

	public void setMach_service(String mach_service) {
		this.mach_service = mach_service;
	}



	public String getBg_service() {
		return bg_service;
	}

	public void setBg_service(String bg_service) {
		this.bg_service = bg_service;
	}

	public String getDsf_wprovider_flag() {
		return dsf_wprovider_flag;
	}

	public void setDsf_wprovider_flag(String dsf_wprovider_flag) {
		this.dsf_wprovider_flag = dsf_wprovider_flag;
	}

	public String getSj_service() {
		return sj_service;
	}

	public void setSj_service(String sj_service) {
		this.sj_service = sj_service;
	}

	public String getMaterial_service() {
		return material_service;
	}

	public void setMaterial_service(String material_service) {
		this.material_service = material_service;
	}

	public String getIf_transportation_taxreform() {
		return if_transportation_taxreform;
	}

	public void setIf_transportation_taxreform(String if_transportation_taxreform) {
		this.if_transportation_taxreform = if_transportation_taxreform;
	}

	public String getCatch_invoice() {
		return catch_invoice;
	}

	public void setCatch_invoice(String catch_invoice) {
		this.catch_invoice = catch_invoice;
	}

	public String getExtend_provider_flag() {
		return extend_provider_flag;
	}

	public void setExtend_provider_flag(String extend_provider_flag) {
		this.extend_provider_flag = extend_provider_flag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Day count held as text. Any numeric use must parse it first, and it is not part of the
	 * base-info values.
	 */
	public String getWl_payapply_days() {
		return wl_payapply_days;
	}

	public void setWl_payapply_days(String wl_payapply_days) {
		this.wl_payapply_days = wl_payapply_days;
	}

	/**
	 * Rate in percent, kept as text. Nothing here checks its format or range, and it is not among
	 * the base-info values.
	 */
	public String getAgency_fees() {
		return agency_fees;
	}

	public void setAgency_fees(String agency_fees) {
		this.agency_fees = agency_fees;
	}

	/**
	 * The payment style code and its description are held as a pair, and setting one does not
	 * update the other.
	 */
	public String getAgency_contract_pay_style() {
		return agency_contract_pay_style;
	}

	public void setAgency_contract_pay_style(String agency_contract_pay_style) {
		this.agency_contract_pay_style = agency_contract_pay_style;
	}

	public String getAgency_contract_pay_style_desc() {
		return agency_contract_pay_style_desc;
	}

	public void setAgency_contract_pay_style_desc(
			String agency_contract_pay_style_desc) {
		this.agency_contract_pay_style_desc = agency_contract_pay_style_desc;
	}

	public String getImachine_print_flag() {
		return imachine_print_flag;
	}

	public void setImachine_print_flag(String imachine_print_flag) {
		this.imachine_print_flag = imachine_print_flag;
	}

	public String getNo_paper_flag() {
		return no_paper_flag;
	}

	public void setNo_paper_flag(String no_paper_flag) {
		this.no_paper_flag = no_paper_flag;
	}

	public String getIvoice_mail_address() {
		return ivoice_mail_address;
	}

	public void setIvoice_mail_address(String ivoice_mail_address) {
		this.ivoice_mail_address = ivoice_mail_address;
	}

	public String getReceive_man() {
		return receive_man;
	}

	public void setReceive_man(String receive_man) {
		this.receive_man = receive_man;
	}

	public String getReceive_tel() {
		return receive_tel;
	}

	public void setReceive_tel(String receive_tel) {
		this.receive_tel = receive_tel;
	}

	/**
	 * Previous approver id. From this group, only the approver's name and approval time reach the
	 * base-info values, at keys 12 and 13.
	 */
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

	/**
	 * Overrides the BusinessBaseInfo next-status accessors, so code holding the base type reads
	 * this field. future_status below is a plain property with no override.
	 */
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
	 * The operate-flag accessors also override BusinessBaseInfo. The value is stored as given, not
	 * derived from the status fields.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	/**
	 * Purchaser number, held only and not included in the base-info values.
	 */
	public String getPur_pers_no() {
		return pur_pers_no;
	}

	public void setPur_pers_no(String pur_pers_no) {
		this.pur_pers_no = pur_pers_no;
	}

	/**
	 * Segment code, also held only and absent from the base-info values.
	 */
	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	@Override
	public String[] getBaseInfoTitles() {
		// Fifteen labels whose positions are the map keys. The supply-service label at 4 pairs
		// with trade_service, the inspection label at 10 with sj_service, and the materials label
		// at 11 with material_service.
		return new String[] { "供应商名称", "所属部门", "注册地址", "供应商类别", "是否提供供货服务",
				"是否提供仓储服务", "是否提供运输服务", "是否提供加工服务", "是否提供报关服务",
				"是否使用物流系统", "是否提供商检服务", "是否提供资材服务", "上一级审批人", "上一级审批时间",
				"备注"};
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A fresh map is built per call with keys 0 to 14, one per label. Null fields become null
		// values, which HashMap allows.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, provider_name);
		map.put(1, belong_dept_name);
		map.put(2, reg_addr);
		// The type description, not the type code, is shown for the category label.
		map.put(3, provider_type_name);
		map.put(4, trade_service);
		map.put(5, storage_service);
		map.put(6, trans_service);
		map.put(7, mach_service);
		map.put(8, bg_service);
		map.put(9, dsf_wprovider_flag);
		map.put(10, sj_service);
		map.put(11, material_service);
		map.put(12, up_user_name);
		map.put(13, up_approval_date);
		// remark goes last, at key 14, matching the final label.
		map.put(14, remark);
	
		
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// No detail labels for a supplier record.
		return new String[0];
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Null detail map, alongside the empty detail title array.
		return null;
	}

	

}
