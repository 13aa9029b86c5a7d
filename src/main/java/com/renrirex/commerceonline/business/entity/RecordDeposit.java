/*
 * Holds one record-continuation sub-business item as plain string fields with getters and setters,
 * and turns them into label/value rows for display. getBaseInfoTitles supplies 24 labels, and
 * getBaseInfoMap supplies values under integer keys 0 to 23 that match those label positions.
 * Amount values get a 元 suffix and day counts a 天 suffix when they are non-empty. The detail
 * section is empty: there are no detail titles and the detail map is null. Overrides of the
 * base-class accessors let code holding a BusinessBaseInfo reference read this class's status and
 * operate fields.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 业务 备案存续（子业务）
 */
public class RecordDeposit extends BusinessBaseInfo  implements Serializable {

	/**
	 * Fixed at 1, so instances serialized earlier still deserialize after field changes that stay
	 * compatible; changing it makes those streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Every field is a String, amounts and day counts included, and setters store values unparsed;
	 * only getBaseInfoMap adds unit text, and it does no arithmetic.
	 */
	private String after_record_amount;  //备案后的总额度
	private String after_record_days;  //备案后的期限
	private String apply_date;  //申请日期
	private String apply_id;  //备案申请id
	private String apply_remark;  //申请说明
	private String apply_user_id;  //申请人
	/**
	 * Shown at row 19 as the applicant, in place of the id in apply_user_id.
	 */
	private String apply_user_name;
	private String audit_status;  //备案存续状态
	private String audit_status_name;
	private String before_amount;  //备案前总额度
	private String before_days;  //备案前的期限
	private String business_type;  //主要业务品种
	private String can_operate;  //是否可操作
	private String control_total_amount;  //控制总额
	private String credit_amount;  //有形净资产
	private String credit_date;  //信用有效期限
	private String credit_days;  //信用期限
	private String debt_rate;  //资产负债率
	private String future_status;  //状态
	private String group_flag;   //集团授信标识
	private String if_accord_policy;  //信用政策
	private String if_exists_important;  //重大事项
	private String if_harmful_object;   //不良交易对象
	private String modi_date;
	private String modi_user_id;
	private String modi_user_name;
	private String next_status;  //下一阶段状态
	private String object_id;   //对象id
	private String object_name;  //对象名称
	private String object_type;  //对象类型
	private String record_amount;  //已备案额度
	private String refuse_status;  //拒绝阶段状态
	private String regulation_amount;  //调整额度
	private String regulation_days;  //调整期限
	private String seg_no;
	private String submit_date;
	private String submit_person;
	private String submit_person_name;
	private String up_approval_date;
	private String up_user_id;
	private String up_user_name;
	public String getAfter_record_amount() {
		return after_record_amount;
	}
	public void setAfter_record_amount(String after_record_amount) {
		this.after_record_amount = after_record_amount;
	}
	public String getAfter_record_days() {
		return after_record_days;
	}
	public void setAfter_record_days(String after_record_days) {
		this.after_record_days = after_record_days;
	}
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public String getApply_id() {
		return apply_id;
	}
	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}
	public String getApply_remark() {
		return apply_remark;
	}
	public void setApply_remark(String apply_remark) {
		this.apply_remark = apply_remark;
	}
	public String getApply_user_id() {
		return apply_user_id;
	}
	public void setApply_user_id(String apply_user_id) {
		this.apply_user_id = apply_user_id;
	}
	public String getApply_user_name() {
		return apply_user_name;
	}
	public void setApply_user_name(String apply_user_name) {
		this.apply_user_name = apply_user_name;
	}
	public String getAudit_status() {
		return audit_status;
	}
	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}
	public String getAudit_status_name() {
		return audit_status_name;
	}
	public void setAudit_status_name(String audit_status_name) {
		this.audit_status_name = audit_status_name;
	}
	public String getBefore_amount() {
		return before_amount;
	}
	public void setBefore_amount(String before_amount) {
		this.before_amount = before_amount;
	}
	public String getBefore_days() {
		return before_days;
	}
	public void setBefore_days(String before_days) {
		this.before_days = before_days;
	}
	public String getBusiness_type() {
		return business_type;
	}
	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}
	/**
	 * Overrides the base-class accessor, so callers working through BusinessBaseInfo read and
	 * write this subclass's can_operate field.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}
	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}
	public String getControl_total_amount() {
		return control_total_amount;
	}
	public void setControl_total_amount(String control_total_amount) {
		this.control_total_amount = control_total_amount;
	}
	public String getCredit_amount() {
		return credit_amount;
	}
	public void setCredit_amount(String credit_amount) {
		this.credit_amount = credit_amount;
	}
	public String getCredit_date() {
		return credit_date;
	}
	public void setCredit_date(String credit_date) {
		this.credit_date = credit_date;
	}
	public String getCredit_days() {
		return credit_days;
	}
	public void setCredit_days(String credit_days) {
		this.credit_days = credit_days;
	}
	public String getDebt_rate() {
		return debt_rate;
	}
	public void setDebt_rate(String debt_rate) {
		this.debt_rate = debt_rate;
	}
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	public String getGroup_flag() {
		return group_flag;
	}
	public void setGroup_flag(String group_flag) {
		this.group_flag = group_flag;
	}
	public String getIf_accord_policy() {
		return if_accord_policy;
	}
	public void setIf_accord_policy(String if_accord_policy) {
		this.if_accord_policy = if_accord_policy;
	}
	public String getIf_exists_important() {
		return if_exists_important;
	}
	public void setIf_exists_important(String if_exists_important) {
		this.if_exists_important = if_exists_important;
	}
	public String getIf_harmful_object() {
		return if_harmful_object;
	}
	public void setIf_harmful_object(String if_harmful_object) {
		this.if_harmful_object = if_harmful_object;
	}
	public String getModi_date() {
		return modi_date;
	}
	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}
	public String getModi_user_id() {
		return modi_user_id;
	}
	public void setModi_user_id(String modi_user_id) {
		this.modi_user_id = modi_user_id;
	}
	public String getModi_user_name() {
		return modi_user_name;
	}
	public void setModi_user_name(String modi_user_name) {
		this.modi_user_name = modi_user_name;
	}
	/**
	 * Overridden like can_operate, so the base type's next-status accessor is backed by this
	 * field.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}
	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}
	public String getObject_id() {
		return object_id;
	}
	public void setObject_id(String object_id) {
		this.object_id = object_id;
	}
	public String getObject_name() {
		return object_name;
	}
	public void setObject_name(String object_name) {
		this.object_name = object_name;
	}
	public String getObject_type() {
		return object_type;
	}
	public void setObject_type(String object_type) {
		this.object_type = object_type;
	}
	public String getRecord_amount() {
		return record_amount;
	}
	public void setRecord_amount(String record_amount) {
		this.record_amount = record_amount;
	}
	/**
	 * Also overridden, so the refuse status seen through the base type comes from this field.
	 */
	@Override
	public String getRefuse_status() {
		return refuse_status;
	}
	@Override
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}
	public String getRegulation_amount() {
		return regulation_amount;
	}
	public void setRegulation_amount(String regulation_amount) {
		this.regulation_amount = regulation_amount;
	}
	public String getRegulation_days() {
		return regulation_days;
	}
	public void setRegulation_days(String regulation_days) {
		this.regulation_days = regulation_days;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getSubmit_date() {
		return submit_date;
	}
	public void setSubmit_date(String submit_date) {
		this.submit_date = submit_date;
	}
	public String getSubmit_person() {
		return submit_person;
	}
	public void setSubmit_person(String submit_person) {
		this.submit_person = submit_person;
	}
	public String getSubmit_person_name() {
		return submit_person_name;
	}
	public void setSubmit_person_name(String submit_person_name) {
		this.submit_person_name = submit_person_name;
	}
	public String getUp_approval_date() {
		return up_approval_date;
	}
	public void setUp_approval_date(String up_approval_date) {
		this.up_approval_date = up_approval_date;
	}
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

	/**
	 * A new 24-element array is built on each call; the label at index i names the value stored
	 * under key i in getBaseInfoMap, so adding, removing or reordering a row means changing both
	 * methods in step.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return new String[] { "对象名称", "对象类别", "原有额度", "原有期限", "本次备案后额度", "本次备案后期限", "主要业务品种", "控制总额",
				"有形净资产(额度)", "信用有效期至", "信用额度/有形净资产(期限)", "资产负债率", "集团授信标识", "是否符合信用政策", "是否存在重大或有事项", "是否不良交易对象", "已备案额度",
				"增减(额度)", "增减(期限)", "申请人", "申请日期", "申请说明", "上级审批人", "上级审批时间"};

	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A fresh HashMap is returned each call; all 24 keys are always put, and values may be
		// null because HashMap accepts null values.
		Map<Integer, String> baseInfoMap = new HashMap<>();
		baseInfoMap.put(0, object_name);
		baseInfoMap.put(1, object_type);
		// TextUtils.isEmpty is true for null or a zero-length string, and then the raw value is
		// stored; for example null stays null and "" stays "", while string concatenation would
		// have given "null元" or a bare "元". A value of "5000" becomes "5000元".
		if (TextUtils.isEmpty(before_amount)) {
			baseInfoMap.put(2, before_amount);
		} else {
			baseInfoMap.put(2, before_amount + "元");
		}
		// Day counts follow the same rule with 天: "90" becomes "90天", and null or "" is stored
		// unchanged.
		if (TextUtils.isEmpty(before_days)) {
			baseInfoMap.put(3, before_days);
		} else {
			baseInfoMap.put(3, before_days + "天");
		}
		if (TextUtils.isEmpty(after_record_amount)) {
			baseInfoMap.put(4, after_record_amount);
		} else {
			baseInfoMap.put(4, after_record_amount + "元");
		}
		if (TextUtils.isEmpty(after_record_days)) {
			baseInfoMap.put(5, after_record_days);
		} else {
			baseInfoMap.put(5, after_record_days + "天");
		}
		// Row 6 is a plain copy with no unit added.
		baseInfoMap.put(6, business_type);
		if (TextUtils.isEmpty(control_total_amount)) {
			baseInfoMap.put(7, control_total_amount);
		} else {
			baseInfoMap.put(7, control_total_amount + "元");
		}
		// Row 8 is labelled as the net-asset amount and takes the same 元 suffix rule as the other
		// amounts.
		if (TextUtils.isEmpty(credit_amount)) {
			baseInfoMap.put(8, credit_amount);
		} else {
			baseInfoMap.put(8, credit_amount + "元");
		}

		// The credit date at row 9 is copied as is; only counts and amounts receive units.
		baseInfoMap.put(9, credit_date);
		// Row 10 is labelled as a term and uses the day suffix, so "180" becomes "180天".
		if (TextUtils.isEmpty(credit_days)) {
			baseInfoMap.put(10, credit_days);
		} else {
			baseInfoMap.put(10, credit_days + "天");
		}
		// Rows 11 to 15 are direct copies, so the debt rate gets no percent sign and the flag
		// fields show whatever text the server sent.
		baseInfoMap.put(11, debt_rate);
		baseInfoMap.put(12, group_flag);
		baseInfoMap.put(13, if_accord_policy);
		baseInfoMap.put(14, if_exists_important);
		baseInfoMap.put(15, if_harmful_object);
		// Row 16, the amount already recorded, takes the 元 suffix when non-empty.
		if (TextUtils.isEmpty(record_amount)) {
			baseInfoMap.put(16, record_amount);
		} else {
			baseInfoMap.put(16, record_amount + "元");
		}
		// Any sign in the adjustment text is kept because only a suffix is appended; "-200"
		// becomes "-200元".
		if (TextUtils.isEmpty(regulation_amount)) {
			baseInfoMap.put(17, regulation_amount);
		} else {
			baseInfoMap.put(17, regulation_amount + "元");
		}
		// Row 18 is the term adjustment and gets 天, for example "30" becomes "30天".
		if (TextUtils.isEmpty(regulation_days)) {
			baseInfoMap.put(18, regulation_days);
		} else {
			baseInfoMap.put(18, regulation_days + "天");
		}
		// Rows 19 to 23 copy the applicant and superior approver names, the dates and the remark
		// without formatting.
		baseInfoMap.put(19, apply_user_name);
		baseInfoMap.put(20, apply_date);
		baseInfoMap.put(21, apply_remark);
		baseInfoMap.put(22, up_user_name);
		baseInfoMap.put(23, up_approval_date);
		return baseInfoMap;
	}

	/**
	 * Returns an empty array, so the detail section has no rows to label.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return new String[] {};
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// The detail map is null, not empty, so callers must check for null before reading it or
		// looping over it.
		return null;
	}
}
