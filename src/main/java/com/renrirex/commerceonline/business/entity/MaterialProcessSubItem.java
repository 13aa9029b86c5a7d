/*
 * Holds one processing line of a material-processing agreement, identified by contract_id and
 * contract_sub_id. It exposes five of its fields for display through the BaseSubItem title/value
 * pair: the label at index i of getSubItemInfoTitles names the value under key i of
 * getSubItemInfoMap.
 */
package com.renrirex.commerceonline.business.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 物料加工协议业务子项第一层面
 */
public class MaterialProcessSubItem extends BaseSubItem{
	private static final long serialVersionUID = 1L;
	private String contract_id;//合同编号
	private String contract_sub_id;//合同明细
	private String process_type;//加工品种
	private String goods_spe;//加工成品规格
	private String process_mode;//加工方式
	private String process_cost;//加工费
	private String sub_note;//备注
	
	/**
	 * The titles are kept per instance and can be replaced through setSubItemInfoTitles. Any
	 * replacement needs five labels in the same order as keys 0 to 4 of the map.
	 */
	private String[] SubItemInfoTitles = { "加工品种","加工成品规格","加工方式","加工费用","备注"};
	
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// The map is built fresh on each call. The two id fields are not included, so only the
		// descriptive columns reach the display.
		Map<Integer, String> subItemInfoMap = new HashMap<Integer, String>();
		
		subItemInfoMap.put(0, process_type);
		subItemInfoMap.put(1, goods_spe);
		subItemInfoMap.put(2, process_mode);
		subItemInfoMap.put(3, process_cost);
		subItemInfoMap.put(4, sub_note);
		
		return subItemInfoMap;
	}
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}
	@Override
	public String[] getSubItemInfoTitles() {
		return SubItemInfoTitles;
	}
	public String getContract_id() {
		return contract_id;
	}
	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}
	public String getContract_sub_id() {
		return contract_sub_id;
	}
	public void setContract_sub_id(String contract_sub_id) {
		this.contract_sub_id = contract_sub_id;
	}
	public String getProcess_type() {
		return process_type;
	}
	public void setProcess_type(String process_type) {
		this.process_type = process_type;
	}
	public String getGoods_spe() {
		return goods_spe;
	}
	public void setGoods_spe(String goods_spe) {
		this.goods_spe = goods_spe;
	}
	public String getProcess_mode() {
		return process_mode;
	}
	public void setProcess_mode(String process_mode) {
		this.process_mode = process_mode;
	}
	public String getProcess_cost() {
		return process_cost;
	}
	public void setProcess_cost(String process_cost) {
		this.process_cost = process_cost;
	}
	public String getSub_note() {
		return sub_note;
	}
	public void setSub_note(String sub_note) {
		this.sub_note = sub_note;
	}
	
}
