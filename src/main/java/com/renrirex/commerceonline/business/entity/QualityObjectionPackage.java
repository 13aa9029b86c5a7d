/*
 * Holds one package line of a quality objection and lays it out for display:
 * getSubItemOtherInfoTitles gives nine labels and getSubItemOtherInfoMap stores each value under
 * its label's index. Null text fields become empty strings, and piece count and confirmed weight
 * get 件 and 吨 suffixes when non-empty.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class QualityObjectionPackage {
	
	private String factory_product_id;//合约子项号
	private String product_id;//资源号
	private String product_type_id;//品名
	private String pack_id;//捆包号
	private String shopsign;//牌号
	private String spec;//规格
	private String primary_pack_id;//捆包号
	private String dissent_confirm_weight_kb;//确认重量
	private String dissent_confirm_qty_kb;//确认件数
	private String dessent_bug_desc;//缺陷名称
	
	/**
	 * Index order here is the key order of getSubItemOtherInfoMap, so reordering labels needs the
	 * map keys changed too.
	 */
	private String[] subItemOtherInfoTitles = {"合约子项号", "资源号", "品名", "牌号", "规格", "捆包号", "件数", "缺陷名称", "确认重量"};
	
	
	public String[] getSubItemOtherInfoTitles() {
		return subItemOtherInfoTitles;
	}
	/**
	 * The 捆包号 slot at key 5 is read from primary_pack_id. Key 7 is stored without a null guard, so
	 * it can map to null. Quantity "3" shows as "3件" and weight "1.25" as "1.25吨"; null or ""
	 * gives "".
	 */
	public Map<Integer, String> getSubItemOtherInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		//合约子项号
		map.put(0, getFactory_product_id()==null?"":getFactory_product_id());
		//资源号
		map.put(1, getProduct_id()==null?"":getProduct_id());
		//品名
		map.put(2, getProduct_type_id()==null?"":getProduct_type_id());
		//牌号
		map.put(3, getShopsign()==null?"":getShopsign());
		//规格
		map.put(4, getSpec()==null?"":getSpec());
		//捆包号
		map.put(5, getPrimary_pack_id()==null?"":getPrimary_pack_id());
		//件数
		map.put(6, TextUtils.isEmpty(getDissent_confirm_qty_kb())?"":getDissent_confirm_qty_kb()+"件");
		//缺陷名称
		map.put(7, getDessent_bug_desc());
		//确认重量
		map.put(8, TextUtils.isEmpty(getDissent_confirm_weight_kb())?"":getDissent_confirm_weight_kb()+"吨");
		return map;
	} 
	
	public String getFactory_product_id() {
		return factory_product_id;
	}
	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}
	public String getProduct_id() {
		return product_id;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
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
	public String getPack_id() {
		return pack_id;
	}
	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}
	public String getDissent_confirm_weight_kb() {
		return dissent_confirm_weight_kb;
	}
	public void setDissent_confirm_weight_kb(String dissent_confirm_weight_kb) {
		this.dissent_confirm_weight_kb = dissent_confirm_weight_kb;
	}
	public String getDissent_confirm_qty_kb() {
		return dissent_confirm_qty_kb;
	}
	public void setDissent_confirm_qty_kb(String dissent_confirm_qty_kb) {
		this.dissent_confirm_qty_kb = dissent_confirm_qty_kb;
	}
	public String getDessent_bug_desc() {
		return dessent_bug_desc;
	}
	public void setDessent_bug_desc(String dessent_bug_desc) {
		this.dessent_bug_desc = dessent_bug_desc;
	}
	public String getPrimary_pack_id() {
		return primary_pack_id;
	}
	public void setPrimary_pack_id(String primary_pack_id) {
		this.primary_pack_id = primary_pack_id;
	}

}
