/*
 * Holds one row of debt report data as plain String fields, on top of the flag, id, date and name
 * carried by ArrearsBaseInfo. Amounts, times and batch numbers are all kept as text, and no
 * parsing or arithmetic happens here. Apart from tot_record, each field starts as an empty string,
 * so unset values read back as "" rather than null. The four title and map accessors required by
 * the base class all return null.
 */
package com.renrirex.commerceonline.bbts.debt.entity;

import com.renrirex.commerceonline.bbts.entity.ArrearsBaseInfo;

import java.util.Map;

/**
 * Being concrete, it must implement the four abstract getters of ArrearsBaseInfo, and it is
 * Serializable through that base class.
 */
public class DebtInfo extends ArrearsBaseInfo{

	/**
	 * Fixed so that serialized instances stay readable after edits that leave the field layout
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Has no initializer, so it is null until setTot_record is called, unlike every field below.
	 */
	String tot_record;
	
	/**
	 * Amount fields hold whatever text the caller supplies; nothing here checks that the numbered
	 * parts add up to debt_amount_tot.
	 */
	String debt_amount_2 = "";
	String report_type = "";
	String seg_no = "";
	String debt_amount_1 = "";
	String debt_amount_tot = "";
	String dept_name = "";
	String accset_no = "";
	String bat_no = "";
	String modi_date = "";
	String sign_user_id = "";
	String debt_amount_3 = "";
	String report_time = "";
	
	String customer_id = "";
	String customer_name = "";
	String seg_name = "";
	
	/**
	 * Further totals and suffixed variants of the amounts; like the fields above they are only
	 * stored and returned.
	 */
	String debt_amount_1_tot = "";
	String debt_amount_2_tot = "";
	String debt_amount_3_tot = "";
	String debt_amount_tot_sum = "";
	String debt_amount_1_p = "";
	String debt_amount_2_p = "";
	String debt_amount_3_p = "";
	String debt_amount_tot_p = "";
	String sign_user_name = "";
	String debt_amount_tot_gs = "";
	String debt_amount_1_gs = "";
	String debt_amount_2_gs = "";
	String debt_amount_3_gs = "";
	
	
	/**
	 * Can return null, because tot_record has no default.
	 */
	public String getTot_record() {
		return tot_record;
	}
	public void setTot_record(String tot_record) {
		this.tot_record = tot_record;
	}
	public String getDebt_amount_tot_gs() {
		return debt_amount_tot_gs;
	}
	public void setDebt_amount_tot_gs(String debt_amount_tot_gs) {
		this.debt_amount_tot_gs = debt_amount_tot_gs;
	}
	public String getDebt_amount_1_gs() {
		return debt_amount_1_gs;
	}
	public void setDebt_amount_1_gs(String debt_amount_1_gs) {
		this.debt_amount_1_gs = debt_amount_1_gs;
	}
	public String getDebt_amount_2_gs() {
		return debt_amount_2_gs;
	}
	public void setDebt_amount_2_gs(String debt_amount_2_gs) {
		this.debt_amount_2_gs = debt_amount_2_gs;
	}
	public String getDebt_amount_3_gs() {
		return debt_amount_3_gs;
	}
	public void setDebt_amount_3_gs(String debt_amount_3_gs) {
		this.debt_amount_3_gs = debt_amount_3_gs;
	}
	public String getSign_user_name() {
		return sign_user_name;
	}
	public void setSign_user_name(String sign_user_name) {
		this.sign_user_name = sign_user_name;
	}
	public String getDebt_amount_1_p() {
		return debt_amount_1_p;
	}
	public void setDebt_amount_1_p(String debt_amount_1_p) {
		this.debt_amount_1_p = debt_amount_1_p;
	}
	public String getDebt_amount_2_p() {
		return debt_amount_2_p;
	}
	public void setDebt_amount_2_p(String debt_amount_2_p) {
		this.debt_amount_2_p = debt_amount_2_p;
	}
	public String getDebt_amount_3_p() {
		return debt_amount_3_p;
	}
	public void setDebt_amount_3_p(String debt_amount_3_p) {
		this.debt_amount_3_p = debt_amount_3_p;
	}
	public String getDebt_amount_tot_p() {
		return debt_amount_tot_p;
	}
	public void setDebt_amount_tot_p(String debt_amount_tot_p) {
		this.debt_amount_tot_p = debt_amount_tot_p;
	}
	public String getDebt_amount_1_tot() {
		return debt_amount_1_tot;
	}
	public void setDebt_amount_1_tot(String debt_amount_1_tot) {
		this.debt_amount_1_tot = debt_amount_1_tot;
	}
	public String getDebt_amount_2_tot() {
		return debt_amount_2_tot;
	}
	public void setDebt_amount_2_tot(String debt_amount_2_tot) {
		this.debt_amount_2_tot = debt_amount_2_tot;
	}
	public String getDebt_amount_3_tot() {
		return debt_amount_3_tot;
	}
	public void setDebt_amount_3_tot(String debt_amount_3_tot) {
		this.debt_amount_3_tot = debt_amount_3_tot;
	}
	public String getDebt_amount_tot_sum() {
		return debt_amount_tot_sum;
	}
	public void setDebt_amount_tot_sum(String debt_amount_tot_sum) {
		this.debt_amount_tot_sum = debt_amount_tot_sum;
	}
	public String getSeg_name() {
		return seg_name;
	}
	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	public String getDebt_amount_2() {
		return debt_amount_2;
	}
	public void setDebt_amount_2(String debt_amount_2) {
		this.debt_amount_2 = debt_amount_2;
	}
	public String getReport_type() {
		return report_type;
	}
	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getDebt_amount_1() {
		return debt_amount_1;
	}
	public void setDebt_amount_1(String debt_amount_1) {
		this.debt_amount_1 = debt_amount_1;
	}
	public String getDebt_amount_tot() {
		return debt_amount_tot;
	}
	public void setDebt_amount_tot(String debt_amount_tot) {
		this.debt_amount_tot = debt_amount_tot;
	}
	public String getAccset_no() {
		return accset_no;
	}
	public void setAccset_no(String accset_no) {
		this.accset_no = accset_no;
	}
	public String getBat_no() {
		return bat_no;
	}
	public void setBat_no(String bat_no) {
		this.bat_no = bat_no;
	}
	public String getModi_date() {
		return modi_date;
	}
	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}
	public String getSign_user_id() {
		return sign_user_id;
	}
	public void setSign_user_id(String sign_user_id) {
		this.sign_user_id = sign_user_id;
	}
	public String getDebt_amount_3() {
		return debt_amount_3;
	}
	public void setDebt_amount_3(String debt_amount_3) {
		this.debt_amount_3 = debt_amount_3;
	}
	
	public String getCustomer_id() {
		return customer_id;
	}
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}
	public String getCustomer_name() {
		return customer_name;
	}
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	

	/**
	 * Returns null, so code that calls this through the ArrearsBaseInfo type must allow for a null
	 * array.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return null;
	}
	/**
	 * Returns null rather than an empty map; callers iterating the result must check for null
	 * first.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		return null;
	}
	/**
	 * Returns null, so a caller building detail headers gets no array from this class.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}
	/**
	 * Returns null, so callers must guard before reading entries by integer key.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
	/**
	 * Two default column labels that apply until a setter replaces them.
	 */
	private String[] baseInfoTitles ={"欠款日期","欠款周期"};
	private String[] detailInfoTitles ={"客户名称","欠款金额"};
	/**
	 * Stores the caller's array reference without copying it, so later changes to that array show
	 * through here.
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}
	/**
	 * Same reference semantics as setBaseInfoTitles: the passed array is shared, not copied.
	 */
	public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}
	/**
	 * Starts as "" and is returned exactly as last set.
	 */
	public String getReport_time() {
		return report_time;
	}
	public void setReport_time(String report_time) {
		this.report_time = report_time;
	}
	
	

}
