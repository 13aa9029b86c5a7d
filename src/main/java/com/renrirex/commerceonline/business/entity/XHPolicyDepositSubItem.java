/*
 * Holds one line item of a deposit-policy application and exposes four of its values as a titled
 * row for BaseSubItem callers. getSubItemInfoTitles and getSubItemInfoMap pair by position, so key
 * i of the map is the value for title i. Most fields are carried only through their getters and
 * setters and never reach that row.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class XHPolicyDepositSubItem extends BaseSubItem  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String seg_no;
	private String apply_subid;
	private String product_type_id;
	private String surface_grade;
	private String apply_substatus;
	private String spec;
	private String shopsign;
	private String rain_coat_flag;
	private String packing_type_id;
	private String weight_qty;
	private String modi_person;
	private String modi_date;
	private String product_type_desc;
	private String packing_type_desc;
	/**
	 * rain_coat_flag_name, surface_grade_name and apply_substatus_name hold display text beside
	 * the matching code fields, and none of them is used in the row map.
	 */
	private String rain_coat_flag_name;
	private String surface_grade_name;
	private String each_quantity_standard;
	private String apply_substatus_name;
	private String modi_person_name;
	/**
	 * Four titles, one for each of map keys 0 to 3 in getSubItemInfoMap, held per instance.
	 */
	private String[] subItemInfoTitles = {"品种","牌号","规格","订货量"};  
	
	public String getModi_person_name() {
		return modi_person_name;
	}

	public void setModi_person_name(String modi_person_name) {
		this.modi_person_name = modi_person_name;
	}

	public String getApply_substatus() {
		return apply_substatus;
	}

	public void setApply_substatus(String apply_substatus) {
		this.apply_substatus = apply_substatus;
	}

	public String getPacking_type_id() {
		return packing_type_id;
	}

	public void setPacking_type_id(String packing_type_id) {
		this.packing_type_id = packing_type_id;
	}

	public String getRain_coat_flag() {
		return rain_coat_flag;
	}

	public void setRain_coat_flag(String rain_coat_flag) {
		this.rain_coat_flag = rain_coat_flag;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getSurface_grade_name() {
		return surface_grade_name;
	}

	public void setSurface_grade_name(String surface_grade_name) {
		this.surface_grade_name = surface_grade_name;
	}

	public String getApply_subid() {
		return apply_subid;
	}

	public void setApply_subid(String apply_subid) {
		this.apply_subid = apply_subid;
	}

	public String getPacking_type_desc() {
		return packing_type_desc;
	}

	public void setPacking_type_desc(String packing_type_desc) {
		this.packing_type_desc = packing_type_desc;
	}

	public String getProduct_type_desc() {
		return product_type_desc;
	}

	public void setProduct_type_desc(String product_type_desc) {
		this.product_type_desc = product_type_desc;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getRain_coat_flag_name() {
		return rain_coat_flag_name;
	}

	public void setRain_coat_flag_name(String rain_coat_flag_name) {
		this.rain_coat_flag_name = rain_coat_flag_name;
	}

	public String getSurface_grade() {
		return surface_grade;
	}

	public void setSurface_grade(String surface_grade) {
		this.surface_grade = surface_grade;
	}

	public String getEach_quantity_standard() {
		return each_quantity_standard;
	}

	public void setEach_quantity_standard(String each_quantity_standard) {
		this.each_quantity_standard = each_quantity_standard;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getWeight_qty() {
		return weight_qty;
	}

	public void setWeight_qty(String weight_qty) {
		this.weight_qty = weight_qty;
	}

	public String getApply_substatus_name() {
		return apply_substatus_name;
	}

	public void setApply_substatus_name(String apply_substatus_name) {
		this.apply_substatus_name = apply_substatus_name;
	}

	/**
	 * business_type and apply_id are declared here rather than with the other fields, which has no
	 * effect on behaviour, and neither appears in the row map.
	 */
	private String business_type;
	private String apply_id;

	public String getShopsign() {
		return shopsign;
	}

	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}

	@Override
	public String[] getSubItemInfoTitles(){
		// Returns the field itself, not a copy, so a caller that writes into the returned array
		// changes the titles this object reports afterward.
		return subItemInfoTitles;
	}

	/**
	 * ConcurrentHashMap rejects null values, so an unset product_type_desc, shopsign, spec or
	 * weight_qty is stored as an empty string. Key 0 uses the
	 * description, not product_type_id.
	 */
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// A fresh map is built on every call, so values reflect the fields at call time, and
		// changes to the returned map do not feed back into this object.
		Map<Integer, String> subItemInfoMap= new ConcurrentHashMap<Integer, String>();
		subItemInfoMap.put(0,product_type_desc == null ? "" : product_type_desc);
		subItemInfoMap.put(1,shopsign == null ? "" : shopsign);
		subItemInfoMap.put(2,spec == null ? "" : spec);
		// All four keys are always present. Example: if only spec and weight_qty are set, the map
		// holds 0 and 1 as empty strings, 2 as spec and 3 as weight_qty.
		subItemInfoMap.put(3,weight_qty == null ? "" : weight_qty);
		return subItemInfoMap;
	}

	
}
