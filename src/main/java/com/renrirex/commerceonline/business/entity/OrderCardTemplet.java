/*
 * Holds the text fields of one order card and presents them as four labelled sections: contract
 * parties, delivery and risk, transport and storage, and payment terms. Each section pairs a fixed
 * label array with a builder method that puts field values into a map keyed by the same positions,
 * so label i describes value i. The builders read the fields at call time and make a new map on
 * each call, so setters called earlier are reflected in every map built afterwards. The four
 * overrides from BusinessBaseInfo all return null, so this type supplies its data only through the
 * section methods.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.annotation.BeanTarget;

import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a String and starts as null until its setter runs; the maps pass these values
 * through unchanged, so a map entry can hold null, which HashMap accepts.
 */
public class OrderCardTemplet extends BusinessBaseInfo {


	/**
	 * Serialization version identifier; changing it makes instances written under the old value
	 * unreadable when they are deserialized.
	 */
	private static final long serialVersionUID = -4505120503181135994L;
	
	/**
	 * Labels for the contract-party section, indices 0 to 3, matching the keys put by
	 * getContractItemMap.
	 */
	@BeanTarget("")
	private String[] contractItemTitles = {"订货用户","最终用户","收货单位","收货地址"};
	
	
	/**
	 * Returns null rather than an array, so a caller reading base-info titles from this type must
	 * handle null.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		return null;
	}

	/**
	 * Returns the field's own array rather than a copy, so any element a caller changes also shows
	 * up in later calls.
	 */
	public String[] getContractItemTitles(){
		return contractItemTitles;
	}
	
	/**
	 * Builds a fresh four-entry map with keys 0 to 3 in the same order as contractItemTitles; key
	 * 3 is the address held in consignee_addr.
	 */
	public Map<Integer,String> getContractItemMap(){
		Map<Integer,String> map = new HashMap<Integer, String>();
		map.put(0, getPur_ord_user_name());
		map.put(1, getPur_fin_user_name());
		map.put(2, getPur_consignee_name());
		map.put(3, getConsignee_addr());
		return map;
	}
	
	/**
	 * Fifteen labels, indices 0 to 14, kept in step with the keys put by getDeliveryAndRiskMap;
	 * reordering either one without the other mislabels values.
	 */
	@BeanTarget("")
	private String[] deliveryAndRiskTitles = {"大品种","异地控货地点","采购订货单位","采购最终用户","采购收货单位",
			"采购收货单位地址","采购收货单位地址编号","运费发票抬头","储运备注","生产厂代码","产线制造长别","享受运补标志","价格类型","价格术语","定金控货标记"};
	
	/**
	 * Returns the stored array itself, not a copy.
	 */
	public String[] getDeliveryAndRiskTitles(){
		return deliveryAndRiskTitles;
	}
	
	/**
	 * Builds a fifteen-entry map, keys 0 to 14, from the current fields; only key 0 is computed,
	 * the rest are copied as stored.
	 */
	public Map<Integer,String> getDeliveryAndRiskMap(){
		Map<Integer,String> map = new HashMap<Integer, String>();
		// TextUtils.isEmpty is true for null or zero-length text, so a missing product code leaves
		// the description alone; a code made only of spaces is not empty and still gets the
		// bracketed suffix.
		if(TextUtils.isEmpty(getProduct_code_big())){
			map.put(0, getProd_type_desc());
		}else{
			// Appends the code in brackets; for example a description "Plate" with code "A1" gives
			// "Plate(A1)".
			map.put(0, getProd_type_desc()+"("+getProduct_code_big()+")");		
		}
		// Keys 2 to 4 take the p_ name fields, not the pur_ fields that the contract section uses.
		map.put(1, getQty_control_warehouse());
		map.put(2, getP_order_name());
		map.put(3, getP_final_name());
		map.put(4, getP_consignee_name());
		map.put(5, getP_consignee_addr());
		map.put(6, getP_consignee_addr_code());
		map.put(7, getFreight_fee_header_name());
		map.put(8, getWl_remark());
		map.put(9, getFactory_id());
		map.put(10, getFactory_line());
		map.put(11, getFright_allow_flag());
		map.put(12, getContract_price_type());
		map.put(13, getTrade_terms());
		map.put(14, getDeposit_ord());
	    return map;
	}
	
	
	
	/**
	 * Nine labels, indices 0 to 8, matching getTransAndStoreMap; label 3 begins with a space,
	 * which is shown as part of the text.
	 */
	@BeanTarget("")
	private String[] transAndStoreTitles = {"物流方案号","运输大类名称","发运地点名称"," 交货地点名称",
			"仓储费结算方式","出库费结算方式","运费结算方式","运输方式","是否加盖雨布"};
	
	/**
	 * Returns the stored array itself, so edits by a caller persist.
	 */
	public String[] getTransAndStoreTitles(){
		return transAndStoreTitles;
	}
	
	/**
	 * Builds a nine-entry map, keys 0 to 8, with each value copied straight from its field and no
	 * formatting.
	 */
	public Map<Integer,String> getTransAndStoreMap(){
		Map<Integer,String> map = new HashMap<Integer, String>();
		map.put(0, getLogistics_scheme_num());
		map.put(1, getTrnp_mode_name_21());
		map.put(2, getBase_place_name());
		map.put(3, getDelivery_place_name());
		map.put(4, getOut_store_settle_type());
	 	map.put(5, getOut_settle_type());
	 	map.put(6, getFreight_settle_type());
	 	map.put(7, getTrans_type());
	 	map.put(8, getRain_coat_flag());
	    return map;
	}
	
	/**
	 * Eighteen labels, indices 0 to 17, in step with the keys of getPayAndResponsibilityMap; this
	 * is the only label array whose getter name differs from the field name.
	 */
	@BeanTarget("")
	private String[] payAndResponsibility = {"采购结算方式","销售结算方式","定金比例","是否含保证金",
			"倒贴息率1","倒贴息率2","逾期罚息率","直供优惠","运补","代理优惠","折扣优惠",
			"特殊加价","超发费单价","超发费率","其他优惠1","其他优惠2","其他优惠3","特殊加价备注"};

	/**
	 * Returns the stored payAndResponsibility array without copying it.
	 */
	public String[] getPayAndResponsibilityTitles(){
		return payAndResponsibility;
	}

	/**
	 * Builds an eighteen-entry map, keys 0 to 17, with values copied straight from their fields.
	 */
	public Map<Integer,String> getPayAndResponsibilityMap(){
		Map<Integer,String> map = new HashMap<Integer, String>();
		map.put(0, getPur_pay_style());
		map.put(1, getSale_pay_style());
		map.put(2, getSale_earnest_ratio());
		map.put(3, getIf_bzj());
		// Keys 4 to 6 take interest_rate, overdue_accrual and fourth_interest_rate in that order,
		// so the field order is what fixes which label each value sits under.
		map.put(4, getInterest_rate());
		map.put(5, getOverdue_accrual());
		map.put(6, getFourth_interest_rate());
		map.put(7, getDirect_favor());
		map.put(8, getFreight_favor());
		map.put(9, getAgency_favor());
		map.put(10, getDiscount_favor());
		map.put(11, getSpecial_price());
		map.put(12, getOverload_price());
		map.put(13, getOver_load_rate());
		map.put(14, getOther_favor1());
		map.put(15, getOther_favor2());
		map.put(16, getOther_favor3());
		map.put(17, getSpecial_price_remark());
		return map;
	}
	
	/**
	 * Returns null, like the other base-class overrides here, so a caller must check for null
	 * before iterating.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		return null;
	}
	/**
	 * Returns null instead of an array of titles.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}

	/**
	 * Returns null instead of a map.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}
	
	/**
	 * Read by getDeliveryAndRiskMap at key 0, where it may be joined with product_code_big.
	 */
	private String prod_type_desc;
	/**
	 * Fields from here to audit_person_id are set only through their setters; some feed the
	 * section maps, while the rest, such as accrual, contract_term_id, input_remark and the id
	 * fields, are read only through their own getters.
	 */
	private String accrual;
	private String contract_term_id;
	private String input_remark ;
	private String pur_ord_user_id ;
	private String pur_ord_user_name;
	private String pur_fin_user_id;
	private String pur_fin_user_name ;
	private String pur_consignee_id;
	private String pur_consignee_name ;
	/**
	 * Read at key 3 of the contract map, next to the pur_ name fields at keys 0 to 2.
	 */
	private String consignee_addr;
	private String logistics_scheme_num;
	private String freight_fee_header_code;
	private String freight_fee_header_name;
	private String contract_price_type;
	private String sale_earnest_ratio;
	private String interest_rate;
	private String overdue_accrual;
	private String fourth_interest_rate;
	private String qty_control_warehouse;
	private String p_consignee_addr;
	private String p_consignee_addr_code;
	private String factory_id;
	private String factory_line;
	private String freight_settle_type;
	private String out_store_settle_type;
	private String  out_settle_type;
	private String rain_coat_flag;
	private String trade_terms;
	/**
	 * Decides the format of key 0 in the delivery map: empty keeps the bare description, anything
	 * else is bracketed after it.
	 */
	private String product_code_big;
	private String wl_remark;
	private String deposit_ord;
	private String pur_pay_style;
	private String sale_pay_style;
	private String  if_bzj;
	private String  special_price;
	private String special_price_remark;
	private String trans_type ;
	private String  trnp_mode_name_21;
	private String base_place_name;
	private String delivery_place_name;
	private String fright_allow_flag; 
	private String over_load_rate;
	private String  overload_price;
	private String direct_favor;
	private String freight_favor;
	private String agency_favor;
	private String discount_favor;
	private String  other_favor1;
	private String  other_favor2;
	private String  other_favor3;
	private String cust_dot_name;
	private String  updateTime;
	private String audit_person_id;

	/**
	 * The p_ party fields, separate from the pur_ ones; only the three name fields are read by a
	 * section map.
	 */
	private String p_order_id;
	private String p_order_name;
	private String p_final_id;
	private String p_final_name;
	private String p_consignee_id;
	private String p_consignee_name;
	
	
	/**
	 * Accessors below store and return values as given, with no trimming, checks or copying; a
	 * setter called after a map was built does not change that map, only maps built later.
	 */
	public String getProd_type_desc() {
		return prod_type_desc;
	}

	public void setProd_type_desc(String prod_type_desc) {
		this.prod_type_desc = prod_type_desc;
	}

	/**
	 * Value shown at key 14 of the delivery map.
	 */
	public String getDeposit_ord() {
		return deposit_ord;
	}

	public void setDeposit_ord(String deposit_ord) {
		this.deposit_ord = deposit_ord;
	}

	public String getRain_coat_flag() {
		return rain_coat_flag;
	}

	public void setRain_coat_flag(String rain_coat_flag) {
		this.rain_coat_flag = rain_coat_flag;
	}

	/**
	 * Value shown at key 4 of the transport map.
	 */
	public String getOut_store_settle_type() {
		return out_store_settle_type;
	}

	public void setOut_store_settle_type(String out_store_settle_type) {
		this.out_store_settle_type = out_store_settle_type;
	}

	public String getOut_settle_type() {
		return out_settle_type;
	}

	public void setOut_settle_type(String out_settle_type) {
		this.out_settle_type = out_settle_type;
	}

	public String getFreight_settle_type() {
		return freight_settle_type;
	}

	public void setFreight_settle_type(String freight_settle_type) {
		this.freight_settle_type = freight_settle_type;
	}

	public String getTrans_type() {
		return trans_type;
	}

	public void setTrans_type(String trans_type) {
		this.trans_type = trans_type;
	}

	/**
	 * Value shown at key 1 of the transport map.
	 */
	public String getTrnp_mode_name_21() {
		return trnp_mode_name_21;
	}

	public void setTrnp_mode_name_21(String trnp_mode_name_21) {
		this.trnp_mode_name_21 = trnp_mode_name_21;
	}

	public String getBase_place_name() {
		return base_place_name;
	}

	public void setBase_place_name(String base_place_name) {
		this.base_place_name = base_place_name;
	}

	public String getDelivery_place_name() {
		return delivery_place_name;
	}

	public void setDelivery_place_name(String delivery_place_name) {
		this.delivery_place_name = delivery_place_name;
	}

	public String getCust_dot_name() {
		return cust_dot_name;
	}

	public void setCust_dot_name(String cust_dot_name) {
		this.cust_dot_name = cust_dot_name;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getWl_remark() {
		return wl_remark;
	}

	public void setWl_remark(String wl_remark) {
		this.wl_remark = wl_remark;
	}

	/**
	 * Read twice by getDeliveryAndRiskMap, once for the empty check and once for the text inside
	 * the brackets.
	 */
	public String getProduct_code_big() {
		return product_code_big;
	}

	public void setProduct_code_big(String product_code_big) {
		this.product_code_big = product_code_big;
	}

	/**
	 * Value shown at key 11 of the payment map; its remark field appears separately at key 17.
	 */
	public String getSpecial_price() {
		return special_price;
	}

	public void setSpecial_price(String special_price) {
		this.special_price = special_price;
	}

	public String getOther_favor1() {
		return other_favor1;
	}

	public void setOther_favor1(String other_favor1) {
		this.other_favor1 = other_favor1;
	}

	public String getOther_favor2() {
		return other_favor2;
	}

	public void setOther_favor2(String other_favor2) {
		this.other_favor2 = other_favor2;
	}

	public String getOther_favor3() {
		return other_favor3;
	}

	public void setOther_favor3(String other_favor3) {
		this.other_favor3 = other_favor3;
	}

	/**
	 * Value at key 12 of the payment map, and over_load_rate at key 13.
	 */
	public String getOverload_price() {
		return overload_price;
	}

	public void setOverload_price(String overload_price) {
		this.overload_price = overload_price;
	}

	public String getOver_load_rate() {
		return over_load_rate;
	}

	public void setOver_load_rate(String over_load_rate) {
		this.over_load_rate = over_load_rate;
	}

	public String getSpecial_price_remark() {
		return special_price_remark;
	}

	public void setSpecial_price_remark(String special_price_remark) {
		this.special_price_remark = special_price_remark;
	}

	public String getAudit_person_id() {
		return audit_person_id;
	}

	public void setAudit_person_id(String audit_person_id) {
		this.audit_person_id = audit_person_id;
	}

	/**
	 * Id getter with no map key; only the matching name field reaches a section.
	 */
	public String getP_order_id() {
		return p_order_id;
	}

	public void setP_order_id(String p_order_id) {
		this.p_order_id = p_order_id;
	}

	/**
	 * Value shown at key 2 of the delivery map.
	 */
	public String getP_order_name() {
		return p_order_name;
	}

	public void setP_order_name(String p_order_name) {
		this.p_order_name = p_order_name;
	}

	public String getP_final_id() {
		return p_final_id;
	}

	public void setP_final_id(String p_final_id) {
		this.p_final_id = p_final_id;
	}

	public String getP_final_name() {
		return p_final_name;
	}

	public void setP_final_name(String p_final_name) {
		this.p_final_name = p_final_name;
	}

	public String getP_consignee_id() {
		return p_consignee_id;
	}

	public void setP_consignee_id(String p_consignee_id) {
		this.p_consignee_id = p_consignee_id;
	}

	public String getP_consignee_name() {
		return p_consignee_name;
	}

	public void setP_consignee_name(String p_consignee_name) {
		this.p_consignee_name = p_consignee_name;
	}


	/**
	 * Value shown at key 3 of the contract map.
	 */
	public String getConsignee_addr() {
		return consignee_addr;
	}

	public void setConsignee_addr(String consignee_addr) {
		this.consignee_addr = consignee_addr;
	}

	public String getLogistics_scheme_num() {
		return logistics_scheme_num;
	}

	public void setLogistics_scheme_num(String logistics_scheme_num) {
		this.logistics_scheme_num = logistics_scheme_num;
	}

	public String getFreight_fee_header_code() {
		return freight_fee_header_code;
	}

	public void setFreight_fee_header_code(String freight_fee_header_code) {
		this.freight_fee_header_code = freight_fee_header_code;
	}

	public String getFreight_fee_header_name() {
		return freight_fee_header_name;
	}

	public void setFreight_fee_header_name(String freight_fee_header_name) {
		this.freight_fee_header_name = freight_fee_header_name;
	}

	public String getContract_price_type() {
		return contract_price_type;
	}

	public void setContract_price_type(String contract_price_type) {
		this.contract_price_type = contract_price_type;
	}

	/**
	 * Value shown at key 2 of the payment map.
	 */
	public String getSale_earnest_ratio() {
		return sale_earnest_ratio;
	}

	public void setSale_earnest_ratio(String sale_earnest_ratio) {
		this.sale_earnest_ratio = sale_earnest_ratio;
	}

	/**
	 * Value placed at key 4 of the payment map.
	 */
	public String getInterest_rate() {
		return interest_rate;
	}

	public void setInterest_rate(String interest_rate) {
		this.interest_rate = interest_rate;
	}

	/**
	 * Value placed at key 5 of the payment map, just after interest_rate.
	 */
	public String getOverdue_accrual() {
		return overdue_accrual;
	}

	public void setOverdue_accrual(String overdue_accrual) {
		this.overdue_accrual = overdue_accrual;
	}

	public String getAccrual() {
		return accrual;
	}

	public void setAccrual(String accrual) {
		this.accrual = accrual;
	}

	public String getContract_term_id() {
		return contract_term_id;
	}

	public void setContract_term_id(String contract_term_id) {
		this.contract_term_id = contract_term_id;
	}

	public String getInput_remark() {
		return input_remark;
	}

	public void setInput_remark(String input_remark) {
		this.input_remark = input_remark;
	}

	public String getPur_ord_user_id() {
		return pur_ord_user_id;
	}

	public void setPur_ord_user_id(String pur_ord_user_id) {
		this.pur_ord_user_id = pur_ord_user_id;
	}

	/**
	 * Value shown at key 0 of the contract map; the id counterpart above has no key.
	 */
	public String getPur_ord_user_name() {
		return pur_ord_user_name;
	}

	public void setPur_ord_user_name(String pur_ord_user_name) {
		this.pur_ord_user_name = pur_ord_user_name;
	}

	public String getPur_fin_user_id() {
		return pur_fin_user_id;
	}

	public void setPur_fin_user_id(String pur_fin_user_id) {
		this.pur_fin_user_id = pur_fin_user_id;
	}

	public String getPur_fin_user_name() {
		return pur_fin_user_name;
	}

	public void setPur_fin_user_name(String pur_fin_user_name) {
		this.pur_fin_user_name = pur_fin_user_name;
	}

	public String getPur_consignee_id() {
		return pur_consignee_id;
	}

	public void setPur_consignee_id(String pur_consignee_id) {
		this.pur_consignee_id = pur_consignee_id;
	}

	public String getPur_consignee_name() {
		return pur_consignee_name;
	}

	public void setPur_consignee_name(String pur_consignee_name) {
		this.pur_consignee_name = pur_consignee_name;
	}

	public String getQty_control_warehouse() {
		return qty_control_warehouse;
	}

	public void setQty_control_warehouse(String qty_control_warehouse) {
		this.qty_control_warehouse = qty_control_warehouse;
	}

	public String getP_consignee_addr() {
		return p_consignee_addr;
	}

	public void setP_consignee_addr(String p_consignee_addr) {
		this.p_consignee_addr = p_consignee_addr;
	}

	public String getP_consignee_addr_code() {
		return p_consignee_addr_code;
	}

	public void setP_consignee_addr_code(String p_consignee_addr_code) {
		this.p_consignee_addr_code = p_consignee_addr_code;
	}

	public String getFactory_id() {
		return factory_id;
	}

	public void setFactory_id(String factory_id) {
		this.factory_id = factory_id;
	}

	public String getFactory_line() {
		return factory_line;
	}

	public void setFactory_line(String factory_line) {
		this.factory_line = factory_line;
	}

	/**
	 * Value shown at key 11 of the delivery map.
	 */
	public String getFright_allow_flag() {
		return fright_allow_flag;
	}

	public void setFright_allow_flag(String fright_allow_flag) {
		this.fright_allow_flag = fright_allow_flag;
	}

	public String getTrade_terms() {
		return trade_terms;
	}

	public void setTrade_terms(String trade_terms) {
		this.trade_terms = trade_terms;
	}

	public String getPur_pay_style() {
		return pur_pay_style;
	}

	public void setPur_pay_style(String pur_pay_style) {
		this.pur_pay_style = pur_pay_style;
	}

	public String getSale_pay_style() {
		return sale_pay_style;
	}

	public void setSale_pay_style(String sale_pay_style) {
		this.sale_pay_style = sale_pay_style;
	}

	/**
	 * Value shown at key 3 of the payment map.
	 */
	public String getIf_bzj() {
		return if_bzj;
	}

	public void setIf_bzj(String if_bzj) {
		this.if_bzj = if_bzj;
	}

	/**
	 * Value placed at key 6 of the payment map, after overdue_accrual.
	 */
	public String getFourth_interest_rate() {
		return fourth_interest_rate;
	}

	public void setFourth_interest_rate(String fourth_interest_rate) {
		this.fourth_interest_rate = fourth_interest_rate;
	}

	public String getDirect_favor() {
		return direct_favor;
	}

	public void setDirect_favor(String direct_favor) {
		this.direct_favor = direct_favor;
	}

	public String getFreight_favor() {
		return freight_favor;
	}

	public void setFreight_favor(String freight_favor) {
		this.freight_favor = freight_favor;
	}

	public String getAgency_favor() {
		return agency_favor;
	}

	public void setAgency_favor(String agency_favor) {
		this.agency_favor = agency_favor;
	}

	public String getDiscount_favor() {
		return discount_favor;
	}

	/**
	 * Stores the value read at key 10 of the payment map when the map is next built.
	 */
	public void setDiscount_favor(String discount_favor) {
		this.discount_favor = discount_favor;
	}
	
}
