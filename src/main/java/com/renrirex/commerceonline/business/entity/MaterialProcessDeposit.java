/*
 * Carries the header of a material-processing agreement as plain string fields and turns them into
 * display data for the shared business-info views inherited from BusinessBaseInfo.
 * getBaseInfoTitles and getBaseInfoMap work as a pair: the label at array index i describes the
 * map value stored under key i, so the two must be edited together. The approval fields status,
 * status_name, next_status, can_operate and future_status, along with seg_no and contract_id, are
 * stored and exposed through accessors but left out of that display pair. The detail pair is
 * empty: a zero-length title array and a null map.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MaterialProcessDeposit extends BusinessBaseInfo implements Serializable{

	/**
	 * The value is fixed, so Java serialization keeps accepting previously serialized instances as
	 * long as field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String seg_no;
	private String contract_id ;//	合同编号
	private String cust_name ;//	客户名称
	private String cust_addr ;//	客户公司地址
	private String contact_person_a ;//	客户公司联系人
	private String contact_tele_a ;//	客户联系人电话
	private String cust_name_b ;//	乙方公司名称
	private String cust_addr_b ;//	乙方地址
	private String contact_person_b ;//	乙方联系人
	private String contact_tele_b ;//	乙方联系人电话
	private String isrecycle_tray ; //	托盘是否回收
	private String isfreight_price ;//	是否含运输费
	private String process_agreement ;//	加工协议量
	private String waste_disposal_mode ;//	废料处理方式
	private String other_info ;//	其他
	private String settlement_mode ;//	结算方式
	private String settlement_date ;//	结算日期
	private String contract_date_begin ;//起始生效日期
	private String contract_date_end ;//	终止生效日期
	private String status ;//	审批状态
	private String status_name ;//	审批状态说明
	private String up_user_name ;//	提交人
	private String up_approval_date ;//	提交时间
	private String next_status ;//	下一动作
	private String create_person ;//	创建人
	private String create_date ;//	创建时间
	private String m_note ;//  备注
	private String can_operate ;// 是否可操作
	private String future_status ;// 下步状态
	
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getContract_id() {
		return contract_id;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public String getCust_name() {
		return cust_name;
	}
	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}
	public String getCust_addr() {
		return cust_addr;
	}
	public void setCust_addr(String cust_addr) {
		this.cust_addr = cust_addr;
	}
	public String getContact_person_a() {
		return contact_person_a;
	}
	public void setContact_person_a(String contact_person_a) {
		this.contact_person_a = contact_person_a;
	}
	public String getContact_tele_a() {
		return contact_tele_a;
	}
	public void setContact_tele_a(String contact_tele_a) {
		this.contact_tele_a = contact_tele_a;
	}
	public String getCust_name_b() {
		return cust_name_b;
	}
	public void setCust_name_b(String cust_name_b) {
		this.cust_name_b = cust_name_b;
	}
	public String getCust_addr_b() {
		return cust_addr_b;
	}
	public void setCust_addr_b(String cust_addr_b) {
		this.cust_addr_b = cust_addr_b;
	}
	public String getContact_person_b() {
		return contact_person_b;
	}
	public void setContact_person_b(String contact_person_b) {
		this.contact_person_b = contact_person_b;
	}
	public String getContact_tele_b() {
		return contact_tele_b;
	}
	public void setContact_tele_b(String contact_tele_b) {
		this.contact_tele_b = contact_tele_b;
	}
	public String getIsrecycle_tray() {
		return isrecycle_tray;
	}
	public void setIsrecycle_tray(String isrecycle_tray) {
		this.isrecycle_tray = isrecycle_tray;
	}
	public String getIsfreight_price() {
		return isfreight_price;
	}
	public void setIsfreight_price(String isfreight_price) {
		this.isfreight_price = isfreight_price;
	}
	public String getProcess_agreement() {
		return process_agreement;
	}
	public void setProcess_agreement(String process_agreement) {
		this.process_agreement = process_agreement;
	}
	public String getWaste_disposal_mode() {
		return waste_disposal_mode;
	}
	public void setWaste_disposal_mode(String waste_disposal_mode) {
		this.waste_disposal_mode = waste_disposal_mode;
	}
	public String getOther_info() {
		return other_info;
	}
	public void setOther_info(String other_info) {
		this.other_info = other_info;
	}
	public String getSettlement_mode() {
		return settlement_mode;
	}
	public void setSettlement_mode(String settlement_mode) {
		this.settlement_mode = settlement_mode;
	}
	public String getSettlement_date() {
		return settlement_date;
	}
	public void setSettlement_date(String settlement_date) {
		this.settlement_date = settlement_date;
	}
	public String getContract_date_begin() {
		return contract_date_begin;
	}
	public void setContract_date_begin(String contract_date_begin) {
		this.contract_date_begin = contract_date_begin;
	}
	public String getContract_date_end() {
		return contract_date_end;
	}
	public void setContract_date_end(String contract_date_end) {
		this.contract_date_end = contract_date_end;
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
	 * Overrides an accessor declared by the parent; the value lives in this class's own field and
	 * is not part of the base-info display map.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}
	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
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
	public String getM_note() {
		return m_note;
	}
	public void setM_note(String m_note) {
		this.m_note = m_note;
	}
	/**
	 * Also an override of a parent accessor; like next_status, it is kept only for callers that
	 * ask for it and never appears in getBaseInfoMap.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}
	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	
	/**
	 * Returns 22 labels, positions 0 to 21, in exactly the order getBaseInfoMap uses for its keys.
	 * For example, label 9, 是否含运输费, describes the value under key 9, isfreight_price. Inserting a
	 * label means shifting every later key in the map by one.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		// The array literal is built on each call, so a caller that alters the returned array does
		// not change the labels seen by the next caller.
		String[] baseInfoTitles = {"客户名称","客户公司地址","客户公司联系人","客户联系人电话",
				"乙方公司名称","乙方地址","乙方联系人","乙方联系人电话","托盘是否回收","是否含运输费",
				"加工协议量","废料处理方式","其他","结算方式","结算日期","起始生效日期","终止生效日期",
				"提交人","提交日期","创建人","创建时间","备注"};
		return baseInfoTitles;
	}
	/**
	 * 返回合同基本信息
	 * @return
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A new HashMap is filled on each call. Fields that were never set go in as null values,
		// which HashMap accepts, so the map holds keys 0 to 21 even for an empty record.
		Map<Integer, String> baseInfoMap = new HashMap<Integer, String>();
		baseInfoMap.put(0, cust_name);
		baseInfoMap.put(1, cust_addr);
		baseInfoMap.put(2, contact_person_a);
		baseInfoMap.put(3, contact_tele_a);
		baseInfoMap.put(4, cust_name_b);
		baseInfoMap.put(5, cust_addr_b);
		baseInfoMap.put(6, contact_person_b);
		baseInfoMap.put(7, contact_tele_b);
		baseInfoMap.put(8, isrecycle_tray);
		baseInfoMap.put(9, isfreight_price);
		baseInfoMap.put(10, process_agreement);
		baseInfoMap.put(11, waste_disposal_mode);
		baseInfoMap.put(12, other_info);
		baseInfoMap.put(13, settlement_mode);
		baseInfoMap.put(14, settlement_date);
		baseInfoMap.put(15, contract_date_begin);
		baseInfoMap.put(16, contract_date_end);
		// Keys 17 and 18 hold the submitter and submit time, matching the labels 提交人 and 提交日期.
		// Status and status_name are skipped, so the approval state itself is not shown here.
		baseInfoMap.put(17, up_user_name);
		baseInfoMap.put(18, up_approval_date);
		baseInfoMap.put(19, create_person);
		baseInfoMap.put(20, create_date);
		baseInfoMap.put(21, m_note);
		return baseInfoMap;
	}
	/**
	 * This record type has no detail section: an empty title array paired with the null map below,
	 * so callers of getDetailInfoMap receive null rather than an empty map.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[0];
	}
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
	
}
