/*
 * Holds one contract line item and presents eleven of its fields as a titled row for BaseSubItem
 * callers. The titles array and getSubItemInfoMap pair by position, so key i is the value for
 * title i.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

public class YinpiaoSubItem extends BaseSubItem {
//return 合同子项号 contract_subid;品种product_type_id;牌号shopsign;规格 spec;
//	-- 重量weight_qty;不含税价格sale_price;技术标准tech_standard;
//	-- 直发标记deposit_ord_flag;订货数量quantity_qty;最终用户
//actuser_name;-- 收货单位consignee_name ;

	private static final long serialVersionUID = -419357695285261186L;
	private String contract_subid;
	private String product_type_id;
	private String shopsign;
	private String spec;
	private String weight_qty;
	private String sale_price;
	private String tech_standard;
	private String deposit_ord_flag;
	private String quantity_qty;
	private String actuser_name;
	private String consignee_name;

	/**
	 * Eleven titles for map keys 0 to 10. Although the field is named baseInfoTitles, it serves
	 * getSubItemInfoTitles, which returns this same array rather than a copy.
	 */
	private String[] baseInfoTitles={"合同子项号","品种","牌号","规格","重量","不含税价格 ","技术标准","直发标记","订货数量","最终用户","收货单位"};
	@Override
	public String[] getSubItemInfoTitles() {
		return baseInfoTitles;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// Unlike XHPolicyDepositSubItem, this uses a HashMap and does not replace nulls with
		// defaults, so an unset field is stored as null under its key.
		Map<Integer,String> map=new HashMap<Integer, String>();
		map.put(0,contract_subid);
		// Key 1 holds product_type_id as stored, not a description.
		map.put(1,product_type_id);
		map.put(2,shopsign);
		map.put(3,spec);
		map.put(4,weight_qty);
		map.put(5,sale_price);
		map.put(6,tech_standard);
		map.put(7,deposit_ord_flag);
		// Example: deposit_ord_flag lands at key 7 beside title index 7, and quantity_qty at key 8
		// beside the ninth title.
		map.put(8, quantity_qty);
		map.put(9,actuser_name);
		map.put(10,consignee_name);
		return map;
	}

	public String getContract_subid() {
		return contract_subid;
	}

	public void setContract_subid(String contract_subid) {
		this.contract_subid = contract_subid;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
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

	public String getWeight_qty() {
		return weight_qty;
	}

	public void setWeight_qty(String weight_qty) {
		this.weight_qty = weight_qty;
	}

	public String getSale_price() {
		return sale_price;
	}

	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}

	public String getTech_standard() {
		return tech_standard;
	}

	public void setTech_standard(String tech_standard) {
		this.tech_standard = tech_standard;
	}

	public String getDeposit_ord_flag() {
		return deposit_ord_flag;
	}

	public void setDeposit_ord_flag(String deposit_ord_flag) {
		this.deposit_ord_flag = deposit_ord_flag;
	}

	public String getQuantity_qty() {
		return quantity_qty;
	}

	public void setQuantity_qty(String quantity_qty) {
		this.quantity_qty = quantity_qty;
	}

	public String getActuser_name() {
		return actuser_name;
	}

	public void setActuser_name(String actuser_name) {
		this.actuser_name = actuser_name;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	/**
	 * A static accessor that returns the serialization version constant and reads no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
		
}
