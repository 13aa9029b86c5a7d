/*
 * Holds one request to move a pack to a different customer, along with the pack's stock details,
 * and supplies them to the base display code as labelled rows. getBaseInfoTitles and
 * getBaseInfoMap pair by position: map key i gives the value for title i across 16 positions, 0 to
 * 15. The titles live in a replaceable array while the map keys are fixed in code, so any
 * replacement array must keep the same order. There is no detail section.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class PackCustAlter extends BusinessBaseInfo {

	private static final long serialVersionUID = 1L;
	/**
	 * seg_no and seq_num are kept on the object but never appear in the base info map.
	 */
	private String seg_no; 
	private String seq_num;
	private String pack_id;
	private String cust_name;
	private String after_cust_name;
	private String change_reason;
	private String user_id;
	private String input_date;
	private String putin_weight;
	private String putin_qty;
	private String quality_gradeName;
	private String product_type_name;
	private String shopsign;
	private String spec;
	private String purchase_price_at;
	private String depository_age;
	private String factory_product_id;
	private String wprovider_name;
    /**
     * Backs the overridden base accessors below with this class's own field.
     */
    private String next_status;
	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getSeq_num() {
		return seq_num;
	}

	public void setSeq_num(String seq_num) {
		this.seq_num = seq_num;
	}

	public String getPack_id() {
		return pack_id;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	public String getAfter_cust_name() {
		return after_cust_name;
	}

	public void setAfter_cust_name(String after_cust_name) {
		this.after_cust_name = after_cust_name;
	}

	public String getChange_reason() {
		return change_reason;
	}

	public void setChange_reason(String change_reason) {
		this.change_reason = change_reason;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getInput_date() {
		return input_date;
	}

	public void setInput_date(String input_date) {
		this.input_date = input_date;
	}

	public String getPutin_weight() {
		return putin_weight;
	}

	public void setPutin_weight(String putin_weight) {
		this.putin_weight = putin_weight;
	}

	public String getPutin_qty() {
		return putin_qty;
	}

	public void setPutin_qty(String putin_qty) {
		this.putin_qty = putin_qty;
	}

	public String getQuality_gradeName() {
		return quality_gradeName;
	}

	public void setQuality_gradeName(String quality_gradeName) {
		this.quality_gradeName = quality_gradeName;
	}

	public String getProduct_type_name() {
		return product_type_name;
	}

	public void setProduct_type_name(String product_type_name) {
		this.product_type_name = product_type_name;
	}

	public String getShopsign() {
		return shopsign;
	}

	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getPurchase_price_at() {
		return purchase_price_at;
	}

	public void setPurchase_price_at(String purchase_price_at) {
		this.purchase_price_at = purchase_price_at;
	}

	public String getDepository_age() {
		return depository_age;
	}

	public void setDepository_age(String depository_age) {
		this.depository_age = depository_age;
	}

	public String getFactory_product_id() {
		return factory_product_id;
	}

	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}

	public String getWprovider_name() {
		return wprovider_name;
	}

	public void setWprovider_name(String wprovider_name) {
		this.wprovider_name = wprovider_name;
	}

	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	/**
	 * Sixteen titles in the order of getBaseInfoMap keys 0 to 15; positions 6 and 7 pair with
	 * putin_weight and putin_qty.
	 */
	private String [] baseInfoTitles = {"捆包标签号","客户名称","变更后客户名称","变更理由","申请人","申请时间","净重","张树","质量等级","品种名称","牌号","规格","采购含税单价","库龄","钢厂资源号","供应商名称"};

	/**
	 * Swapping this array changes only the labels; values still come from the fixed keys, so a
	 * shorter or reordered array mislabels rows.
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}

	@Override
	public String[] getBaseInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<>();
		map.put(0,pack_id);
		map.put(1,cust_name);
		map.put(2,after_cust_name);
		map.put(3,change_reason);
		// Key 4 shows the raw user_id, not a looked-up name.
		map.put(4,user_id);
		map.put(5,input_date);
		map.put(6,putin_weight);
		map.put(7,putin_qty);
		map.put(8,quality_gradeName);
		map.put(9,product_type_name);
		map.put(10,shopsign);
		map.put(11,spec);
		// Price and storage age get unit suffixes by concatenation, so 12.5 becomes 12.5元 and 30
		// becomes 30天; a null field becomes the text null followed by the suffix.
		map.put(12,purchase_price_at + "元");
		map.put(13,depository_age + "天");
		map.put(14,factory_product_id);
		map.put(15,wprovider_name);
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// Both detail hooks return null, so callers of this type receive no detail section.
		return null;
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
}
