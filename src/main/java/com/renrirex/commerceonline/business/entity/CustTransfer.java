/*
 * Holds one fund transfer between two customers as string fields and adapts it to the
 * BusinessBaseInfo display contract. baseInfoTitles and getBaseInfoMap pair by position, eight
 * labels for keys 0 to 7, and the map is filled through the getters rather than straight from the
 * fields. Neither detail method supplies data; both return null.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class CustTransfer extends BusinessBaseInfo {
	/**
	 * Fixes the serialized form's version; changing it makes instances serialized under the old
	 * value fail to deserialize.
	 */
	private static final long serialVersionUID = 112669191106994250L;
	private String transfer_id;//转款管理号
	private String object_id_in;//转入客户代码
	private String object_name_in;//转入客户名称
	private String object_id_out;//转出客户代码
	private String object_name_out;//转出客户名称
	private String amount;//转款金额
	private String approve_date;//申请时间
	private String approve_person_name;//申请人
	private String modi_date;//更新时间
	private String modi_person;//更新人
	private String status;//转款状态
	private String future_status;
	private String currency_id;//币种
	private String transfer_reason;//转款原因

	/**
	 * An instance field, so each transfer holds its own reference, and getBaseInfoTitles returns
	 * it without copying, so edits to the returned array change this object's labels.
	 */
	private String[] baseInfoTitles = {"转款管理号", "转出客户名称", "转入客户名称", "申请人", "申请时间", "更新人", "更新时间", "转款原因"};

	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// Keys follow the title order, outgoing customer before incoming; amount, currency, status
		// and the two customer codes have no row.
		Map<Integer, String> map = new HashMap<>();

		// Values come through the public getters, so a subclass overriding a getter changes what
		// appears here.
		map.put(0, getTransfer_id());
		map.put(1, getObject_name_out());
		map.put(2, getObject_name_in());
		map.put(3, getApprove_person_name());
		map.put(4, getApprove_date());
		map.put(5, getModi_person());
		map.put(6, getModi_date());
		map.put(7, getTransfer_reason());
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// Returns null rather than an empty array, so any caller reading detail titles must check
		// for null before using length.
		return null;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	/**
	 * Replacing the labels does not change getBaseInfoMap, which always fills keys 0 to 7, so a
	 * new array needs eight entries in the same order to stay aligned.
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	public String getCurrency_id() {
		return currency_id;
	}

	public void setCurrency_id(String currency_id) {
		this.currency_id = currency_id;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getApprove_person_name() {
		return approve_person_name;
	}
	public void setApprove_person_name(String approve_person_name) {
		this.approve_person_name = approve_person_name;
	}

	public String getObject_id_in() {
		return object_id_in;
	}
	public void setObject_id_in(String object_id_in) {
		this.object_id_in = object_id_in;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getObject_id_out() {
		return object_id_out;
	}
	public void setObject_id_out(String object_id_out) {
		this.object_id_out = object_id_out;
	}
	public String getTransfer_id() {
		return transfer_id;
	}
	public void setTransfer_id(String transfer_id) {
		this.transfer_id = transfer_id;
	}
	public String getObject_name_in() {
		return object_name_in;
	}
	public void setObject_name_in(String object_name_in) {
		this.object_name_in = object_name_in;
	}
	public String getModi_date() {
		return modi_date;
	}
	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getObject_name_out() {
		return object_name_out;
	}

	public void setObject_name_out(String object_name_out) {
		this.object_name_out = object_name_out;
	}

	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getApprove_date() {
		return approve_date;
	}
	public void setApprove_date(String approve_date) {
		this.approve_date = approve_date;
	}
	public String getTransfer_reason() {
		return transfer_reason;
	}
	public void setTransfer_reason(String transfer_reason) {
		this.transfer_reason = transfer_reason;
	}
}
