/*
 * Represents one line item of an order card under approval and turns it into the label and value
 * structure its base type expects. getSubItemInfoTitles supplies twelve labels, and
 * getSubItemInfoMap supplies a value for each index from 0 to 11. Values are read through the
 * getters at call time. Null text becomes an empty string so the concurrent map can hold it, and
 * the agreed price is formatted and given a unit suffix. Product name, spec, order weight and the
 * line id are stored but not placed in the map.
 */
package com.renrirex.commerceonline.business.entity;

import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrderCardApprovalSubItem extends BaseSubItem{
	private static final long serialVersionUID = 1L;
	private String order_card_subid; // 合约子表ID
	private String spcl_pri_grp_code; // 特殊加价代码
	private String tech_standard; // 技术标准
	private String psr; // psr
	private String apn; // apn
	private String thick_tbth_dim; // 厚度
	private String width; // 宽度
	private String max_length; // 上限长度
	private String min_length; // 下限长度
	private String product_name; // 品种
	private String spec; // 规格
	private String weight_ord; // 订货重量
	private String quantity_ord; // 订货件数
	private String prod_type_desc; // 类型
	private String shopsign; // 牌号
	private String settle_unitprice;

	/**
	 * Labels are indexed 0 to 11 and matched by position with the keys of getSubItemInfoMap, with
	 * the price label at index 5.
	 */
	private String[] subItemInfoTitles = { "品种", "牌号", "技术标准", "PSR码",
			"APN码", "协议价格", "特殊加价代码", "厚度", "宽度", "长度上限", "长度下限", "订货数量" };

	@Override
	public String[] getSubItemInfoTitles() {
		return subItemInfoTitles;
	}

	/**
	 * Replaces the label array, but getSubItemInfoMap keeps its fixed keys 0 to 11. A replacement
	 * therefore needs twelve labels in the same order for every value to stay under its label.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		this.subItemInfoTitles = subItemInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// ConcurrentHashMap rejects null values, so every getter read below goes through orEmpty.
		// Otherwise put throws NullPointerException.
		Map<Integer, String> subItemInfoMap = new ConcurrentHashMap<Integer, String>();
		// Index 0 takes the product type description, not product_name, to fill the first label.
		subItemInfoMap.put(0, orEmpty(this.getProd_type_desc()));
		subItemInfoMap.put(1, orEmpty(this.getShopsign()));
		subItemInfoMap.put(2, orEmpty(this.getTech_standard()));
		subItemInfoMap.put(3, orEmpty(this.getPsr()));
		subItemInfoMap.put(4, orEmpty(this.getApn()));
		// The unit suffix is added only when the price is not exactly the empty string. The
		// formatted text of "1200" gets 元 appended, while "" is passed to the formatter and stored
		// without the suffix. This entry does not go through orEmpty, so what is stored is
		// whatever DecimalFormatUtil returns.
		if("".equals(this.getSettle_unitprice())){
			subItemInfoMap.put(5, DecimalFormatUtil.getDecimalFormatNum(this.getSettle_unitprice()));
		}else{
			subItemInfoMap.put(5, DecimalFormatUtil.getDecimalFormatNum(this.getSettle_unitprice()) + "元");
		}
		subItemInfoMap.put(6, orEmpty(this.getSpcl_pri_grp_code()));

		subItemInfoMap.put(7, orEmpty(this.getThick_tbth_dim()));
		subItemInfoMap.put(8, orEmpty(this.getWidth()));
		subItemInfoMap.put(9, orEmpty(this.getMax_length()));
		subItemInfoMap.put(10, orEmpty(this.getMin_length()));

		// Index 11 reads the order piece count; weight_ord is not shown.
		subItemInfoMap.put(11, orEmpty(this.getQuantity_ord()));
		return subItemInfoMap;
	}

	/**
	 * Maps null to the empty string and returns any other value unchanged, including an empty one.
	 */
	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getOrder_card_subid() {
		return order_card_subid;
	}

	public void setOrder_card_subid(String order_card_subid) {
		this.order_card_subid = order_card_subid;
	}

	public String getWeight_ord() {
		return weight_ord;
	}

	public void setWeight_ord(String weight_ord) {
		this.weight_ord = weight_ord;
	}

	public String getProd_type_desc() {
		return prod_type_desc;
	}

	public void setProd_type_desc(String prod_type_desc) {
		this.prod_type_desc = prod_type_desc;
	}

	public String getShopsign() {
		return shopsign;
	}

	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}

	public String getTech_standard() {
		return tech_standard;
	}

	public void setTech_standard(String tech_standard) {
		this.tech_standard = tech_standard;
	}

	public String getPsr() {
		return psr;
	}

	public void setPsr(String psr) {
		this.psr = psr;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String apn) {
		this.apn = apn;
	}

	public String getSettle_unitprice() {
		return settle_unitprice;
	}

	public void setSettle_unitprice(String settle_unitprice) {
		this.settle_unitprice = settle_unitprice;
	}

	public String getSpcl_pri_grp_code() {
		return spcl_pri_grp_code;
	}

	public void setSpcl_pri_grp_code(String spcl_pri_grp_code) {
		this.spcl_pri_grp_code = spcl_pri_grp_code;
	}

	public String getThick_tbth_dim() {
		return thick_tbth_dim;
	}

	public void setThick_tbth_dim(String thick_tbth_dim) {
		this.thick_tbth_dim = thick_tbth_dim;
	}

	public String getWidth() {
		return width;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public String getMax_length() {
		return max_length;
	}

	public void setMax_length(String max_length) {
		this.max_length = max_length;
	}

	public String getMin_length() {
		return min_length;
	}

	public void setMin_length(String min_length) {
		this.min_length = min_length;
	}

	public String getQuantity_ord() {
		return quantity_ord;
	}

	public void setQuantity_ord(String quantity_ord) {
		this.quantity_ord = quantity_ord;
	}
	
}
