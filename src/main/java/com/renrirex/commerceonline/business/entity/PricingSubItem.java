/*
 * Holds one material quotation line item as plain string fields and builds a display map keyed
 * 0–18. Those keys pair by position with the 19 labels in SubItemInfoTitles. Values go into the
 * map straight from the fields with no formatting, so a field that was never set appears as a null
 * entry. The id, quotation id, request id, request item id and flag fields are not part of the
 * display map; they are reached only through their own getters and setters.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class PricingSubItem extends BaseSubItem {
	private static final long serialVersionUID = 1L;

	/**
	 * 产品代码
	 */
	private String wl_no;
	/**
	 * 产品名称
	 */
	private String wl_name;

	/** 有效数量 */
	private String availablecount;

	/** 中标数量 */
	private String winningnumber;

	/** 有效交货期 */
	private String availabledeliverydate;

	/** 发货地点 */
	private String deliverylocation;
	/**
	 * Kept out of getSubItemInfoMap and reachable only through getId and setId.
	 */
	private String id;
	/**
	 * 制造商
	 */
	private String manufactory;
	/**
	 * 材质
	 */
	private String material;
	/**
	 * 备注
	 */
	private String memo;
	/**
	 * 产地
	 */
	private String productplace;
	/**
	 * 询比价单号
	 */
	private String quotationid;
	/**
	 * 请购单号
	 */
	private String requestid;
	/**
	 * 请购物料项号
	 */
	private String requestitemid;
	/**
	 * 单重
	 */
	private String singleweight;
	/**
	 * 替代型号/规格
	 */
	private String substitutablespec;
	/**
	 * 未税总价
	 */
	private String subtotal;
	/**
	 * 含税总价
	 */
	private String subtotaltaxed;
	/**
	 * 税率
	 */
	private String tax;
	/**
	 * 运输方式
	 */
	private String transtype;
	/**
	 * 单价
	 */
	private String unitprice;
	/**
	 * 含税单价
	 */
	private String unitpricetaxed;
	/**
	 * 上游供应商
	 */
	private String upstreamsuppliers;

	/**
	 * Stored outside the display map; read and written only through getFlag and setFlag.
	 */
	private String flag;

	/**
	 * Index i labels key i of getSubItemInfoMap. For example, index 4 labels
	 * availabledeliverydate, and index 18 labels memo, which comes last here even though that
	 * field is declared earlier.
	 */
	private String[] SubItemInfoTitles = { "物料代码", "物料名称", "有效数量", "中标数量", "交货期", "发货地点", "制造商", "材质", "产地",
			"单重", "替代型号/规格", "未税总价", "含税总价", "税率", "运输方式", "单价", "含税单价", "上游供应商", "备注", };

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// Creates a new map on each call. The key order follows the label array, not the order of
		// the field declarations. Showing another field therefore needs a label and a key added at
		// the same index.
		Map<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, wl_no);
		map.put(1, wl_name);
		map.put(2, availablecount);
		map.put(3, winningnumber);
		map.put(4, availabledeliverydate);
		map.put(5, deliverylocation);
		map.put(6, manufactory);
		map.put(7, material);
		map.put(8, productplace);
		map.put(9, singleweight);
		map.put(10, substitutablespec);
		map.put(11, subtotal);
		map.put(12, subtotaltaxed);
		map.put(13, tax);
		map.put(14, transtype);
		map.put(15, unitprice);
		map.put(16, unitpricetaxed);
		map.put(17, upstreamsuppliers);
		// memo takes the final key, 18, to match the last label.
		map.put(18, memo);
		return map;
	}

	/**
	 * Replaces the label array by reference while the map keys stay fixed. A replacement array
	 * must keep 19 entries in the same order, or labels and values stop lining up.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}

	public String getWinningnumber() {
		return winningnumber;
	}

	public void setWinningnumber(String winningnumber) {
		this.winningnumber = winningnumber;
	}

	public String getAvailablecount() {
		return availablecount;
	}

	public void setAvailablecount(String availablecount) {
		this.availablecount = availablecount;
	}

	public String getAvailabledeliverydate() {
		return availabledeliverydate;
	}

	public void setAvailabledeliverydate(String availabledeliverydate) {
		this.availabledeliverydate = availabledeliverydate;
	}

	public String getDeliverylocation() {
		return deliverylocation;
	}

	public void setDeliverylocation(String deliverylocation) {
		this.deliverylocation = deliverylocation;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getManufactory() {
		return manufactory;
	}

	public void setManufactory(String manufactory) {
		this.manufactory = manufactory;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getProductplace() {
		return productplace;
	}

	public void setProductplace(String productplace) {
		this.productplace = productplace;
	}

	public String getQuotationid() {
		return quotationid;
	}

	public void setQuotationid(String quotationid) {
		this.quotationid = quotationid;
	}

	public String getRequestid() {
		return requestid;
	}

	public void setRequestid(String requestid) {
		this.requestid = requestid;
	}

	public String getRequestitemid() {
		return requestitemid;
	}

	public void setRequestitemid(String requestitemid) {
		this.requestitemid = requestitemid;
	}

	public String getSingleweight() {
		return singleweight;
	}

	public void setSingleweight(String singleweight) {
		this.singleweight = singleweight;
	}

	public String getSubstitutablespec() {
		return substitutablespec;
	}

	public void setSubstitutablespec(String substitutablespec) {
		this.substitutablespec = substitutablespec;
	}

	public String getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(String subtotal) {
		this.subtotal = subtotal;
	}

	public String getSubtotaltaxed() {
		return subtotaltaxed;
	}

	public void setSubtotaltaxed(String subtotaltaxed) {
		this.subtotaltaxed = subtotaltaxed;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getTranstype() {
		return transtype;
	}

	public void setTranstype(String transtype) {
		this.transtype = transtype;
	}

	public String getUnitprice() {
		return unitprice;
	}

	public void setUnitprice(String unitprice) {
		this.unitprice = unitprice;
	}

	public String getUnitpricetaxed() {
		return unitpricetaxed;
	}

	public void setUnitpricetaxed(String unitpricetaxed) {
		this.unitpricetaxed = unitpricetaxed;
	}

	public String getUpstreamsuppliers() {
		return upstreamsuppliers;
	}

	public void setUpstreamsuppliers(String upstreamsuppliers) {
		this.upstreamsuppliers = upstreamsuppliers;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getWl_name() {
		return wl_name;
	}

	public void setWl_name(String wl_name) {
		this.wl_name = wl_name;
	}

	public String getWl_no() {
		return wl_no;
	}

	public void setWl_no(String wl_no) {
		this.wl_no = wl_no;
	}
}
