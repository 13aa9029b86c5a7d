/*
 * Holds one sub-item line as plain string fields with getters and setters, and presents four of
 * them for display through the BaseSubItem pair of a title array and a position-keyed value map.
 * getSubItemInfoTitles supplies the labels and getSubItemInfoMap builds a fresh map whose key i
 * holds the value for label i: product_type_name, shopsign, spec and weight_ord, in that order.
 * The other fields are carried only through their accessors and serialization. No setter validates
 * or converts its input, so amounts, weights and dimensions stay as whatever text was set.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QHPolicyDepositSubItem extends BaseSubItem implements Serializable{
	/**
	 * Fixed stream version for Java serialization; a serialized instance reads back only into a
	 * class with the same id, so change it only when the field layout changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * apply_id and apply_subid are set independently, and nothing in this class checks that they
	 * are present or that a pair of them is unique.
	 */
	private String apply_id;			//质押申请单ID
	private String apply_subid;			//项号
	private String product_type_name;	//品种名称
	private String product_type_id;		//品种ID
	private String shopsign;			//牌号	
	private String spec;				//规格
	/**
	 * The amount, order weight, pack weights and dimensions below are held as text, not numbers,
	 * so any arithmetic or range check must first parse them and handle null or non-numeric
	 * values.
	 */
	private String sale_price_at;		//金额
	private String sale_price_type;		//金额条件ID
	private String sale_price_type_desc;//金额条件
	private String weight_ord;			//订货量
	private String special_request;		//特殊要求
	private String pack_weight;			//包装量
	private String thick_tbth_dim;		//厚度
	private String width;				//宽度
	private String length;				//长度
	private String coil_inside_dim;		//卷内径
	/**
	 * Code and name fields here and below (order unit, edge type, rain coat flag, status, people)
	 * are stored independently: setting one never updates its partner, so a change to one must be
	 * matched on the other by whoever sets them.
	 */
	private String order_unit_code;		//重量单位ID
	private String order_unit_name;		//重量单位名称
	/**
	 * No order between min_pack_weight and max_pack_weight is enforced, and pack_weight is not
	 * checked against either.
	 */
	private String min_pack_weight;		//最小包装量
	private String max_pack_weight;		//最大包装量
	private String target_weight;		//合同欠量/算定量
	private String better_face;		
	private String edge_type_tp01;	
	private String edge_type_tp01_name;	//边型名称
	private String rain_coat_flag;
	private String rain_coat_flag_name;
	private String surface_grade;
	private String surface_deal;
	private String remark;
	private String status;
	private String status_name;
	private String create_person;
	private String create_person_name;
	private String create_date;
	private String part_id;						//零件号
	private String tech_standard; 				//技术标准
	private String cp_templet_id;				//质量证明书模板
	private String cp_version_id;				//质量证明书类别
	private String modify_person;
	private String modify_person_name;
	private String modify_date;
	
	/**
	 * Display labels for getSubItemInfoMap: index 0 labels product_type_name, 1 shopsign, 2 spec
	 * and 3 weight_ord. Reordering or resizing this array without changing the map's keys
	 * mislabels the values.
	 */
	private String[] subItemInfoTitles = new String[] { "品种", "牌号",
			"规格", "订货量" };

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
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

	public String getWeight_ord() {
		return weight_ord;
	}

	public void setWeight_ord(String weight_ord) {
		this.weight_ord = weight_ord;
	}

	public String getSpecial_request() {
		return special_request;
	}

	public void setSpecial_request(String special_request) {
		this.special_request = special_request;
	}

	public String getPack_weight() {
		return pack_weight;
	}

	public void setPack_weight(String pack_weight) {
		this.pack_weight = pack_weight;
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

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public String getCoil_inside_dim() {
		return coil_inside_dim;
	}

	public void setCoil_inside_dim(String coil_inside_dim) {
		this.coil_inside_dim = coil_inside_dim;
	}

	public String getOrder_unit_code() {
		return order_unit_code;
	}

	public void setOrder_unit_code(String order_unit_code) {
		this.order_unit_code = order_unit_code;
	}

	public String getOrder_unit_name() {
		return order_unit_name;
	}

	public void setOrder_unit_name(String order_unit_name) {
		this.order_unit_name = order_unit_name;
	}

	public String getMin_pack_weight() {
		return min_pack_weight;
	}

	public void setMin_pack_weight(String min_pack_weight) {
		this.min_pack_weight = min_pack_weight;
	}

	public String getMax_pack_weight() {
		return max_pack_weight;
	}

	public void setMax_pack_weight(String max_pack_weight) {
		this.max_pack_weight = max_pack_weight;
	}

	public String getTarget_weight() {
		return target_weight;
	}

	public void setTarget_weight(String target_weight) {
		this.target_weight = target_weight;
	}

	public String getBetter_face() {
		return better_face;
	}

	public void setBetter_face(String better_face) {
		this.better_face = better_face;
	}

	public String getEdge_type_tp01() {
		return edge_type_tp01;
	}

	public void setEdge_type_tp01(String edge_type_tp01) {
		this.edge_type_tp01 = edge_type_tp01;
	}

	public String getEdge_type_tp01_name() {
		return edge_type_tp01_name;
	}

	public void setEdge_type_tp01_name(String edge_type_tp01_name) {
		this.edge_type_tp01_name = edge_type_tp01_name;
	}

	public String getRain_coat_flag() {
		return rain_coat_flag;
	}

	public void setRain_coat_flag(String rain_coat_flag) {
		this.rain_coat_flag = rain_coat_flag;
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

	public String getSurface_deal() {
		return surface_deal;
	}

	public void setSurface_deal(String surface_deal) {
		this.surface_deal = surface_deal;
	}
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public String getCreate_person_name() {
		return create_person_name;
	}

	public void setCreate_person_name(String create_person_name) {
		this.create_person_name = create_person_name;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getPart_id() {
		return part_id;
	}

	public void setPart_id(String part_id) {
		this.part_id = part_id;
	}

	public String getApply_subid() {
		return apply_subid;
	}

	public void setApply_subid(String apply_subid) {
		this.apply_subid = apply_subid;
	}

	public String getTech_standard() {
		return tech_standard;
	}

	public void setTech_standard(String tech_standard) {
		this.tech_standard = tech_standard;
	}

	public String getCp_templet_id() {
		return cp_templet_id;
	}

	public void setCp_templet_id(String cp_templet_id) {
		this.cp_templet_id = cp_templet_id;
	}

	public String getCp_version_id() {
		return cp_version_id;
	}

	public void setCp_version_id(String cp_version_id) {
		this.cp_version_id = cp_version_id;
	}

	public String getSale_price_at() {
		return sale_price_at;
	}

	public void setSale_price_at(String sale_price_at) {
		this.sale_price_at = sale_price_at;
	}

	public String getSale_price_type() {
		return sale_price_type;
	}

	public void setSale_price_type(String sale_price_type) {
		this.sale_price_type = sale_price_type;
	}

	public String getSale_price_type_desc() {
		return sale_price_type_desc;
	}

	public void setSale_price_type_desc(String sale_price_type_desc) {
		this.sale_price_type_desc = sale_price_type_desc;
	}

	public String getModify_person() {
		return modify_person;
	}

	public void setModify_person(String modify_person) {
		this.modify_person = modify_person;
	}

	public String getModify_person_name() {
		return modify_person_name;
	}

	public void setModify_person_name(String modify_person_name) {
		this.modify_person_name = modify_person_name;
	}

	public String getModify_date() {
		return modify_date;
	}

	public void setModify_date(String modify_date) {
		this.modify_date = modify_date;
	}

	/**
	 * Stores the given array as is, with no copy and no length check. The map still fills keys 0
	 * to 3, so a replacement shorter than four leaves values with no label, and a longer one
	 * leaves labels with no value.
	 */
	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		this.subItemInfoTitles = subItemInfoTitles;
	}

	/**
	 * Returns the stored array itself, so a caller that writes into it changes the labels that
	 * every later caller sees on this instance.
	 */
	@Override
	public String[] getSubItemInfoTitles() {
		return subItemInfoTitles;
	}

	/**
	 * Builds a new map on each call, so edits to the returned map never reach the fields, and
	 * later field changes show up only on the next call. Example: product_type_name "A", shopsign
	 * null, spec "2.0*1250", weight_ord "30" gives {0="A", 1="", 2="2.0*1250", 3="30"}.
	 */
	@Override
	public Map<Integer, String> getSubItemInfoMap() {
		// ConcurrentHashMap rejects null values. A null product_type_name, shopsign, spec or
		// weight_ord is stored as an empty string.
		Map<Integer, String> subItemInfoMap = new ConcurrentHashMap<Integer, String>();
		// Only null is replaced; a value that is already empty or blank passes through unchanged.
		subItemInfoMap.put(0, product_type_name == null ? "" : product_type_name);
		subItemInfoMap.put(1, shopsign == null ? "" : shopsign);
		subItemInfoMap.put(2, spec == null ? "" : spec);
		subItemInfoMap.put(3, weight_ord == null ? "" : weight_ord);
		return subItemInfoMap;
	}
}
