/*
 * Carries one row of a non-delivery report, plus report-wide totals, as plain String properties
 * with getters and setters that store and return values unchanged. Weights, counts, dates and
 * codes all stay text: the class does no parsing, conversion, validation or arithmetic. Callers
 * therefore convert values themselves and must expect null for any field never set. Fields are
 * package-private, so code in the same package can read and write them without the accessors.
 */
package com.renrirex.commerceonline.bbts.nondelivery.entity;

/**
 * There is no explicit constructor, so a new instance has every field null until a setter or
 * same-package code fills it in.
 */
public class NondeliveryInfo {
	
	/**
	 * This count is held as text, so a caller that sums or compares it must parse it first; an
	 * unset count is null, not "0".
	 */
	String tot_record;			//记录总数
	String factory_product_id; 	// 厂家牌号id
	String ready_weight;		// 待发
	String store_weight;		// 库存
	String lack_net_weight;		//在途不足
	String report_type;         //拉取类型
	String sign_user_dept; // 分部
	String seg_no; // 分部简码
	String seg_name; // 分部名称
	/**
	 * The *_tot fields hold totals beside the per-row fields of the same stem, for example
	 * ready_weight and ready_weight_tot. Nothing here computes one from the other or checks them,
	 * so whoever fills the object keeps them consistent.
	 */
	String order_weight_tot;     //指令合计
	String ready_weight_tot;    //待发合计
	String leave_net_weight_tot; 	//待发余量合计
	String lack_net_weight_tot; 	//在途缺货合计
	String tot_net_weight_tot; 	//库存余量合计
	String store_weight_tot; 	//库存合计
	public String getTot_record() {
		return tot_record;
	}

	public void setTot_record(String tot_record) {
		this.tot_record = tot_record;
	}

	public String getOrder_weight_tot() {
		return order_weight_tot;
	}

	public void setOrder_weight_tot(String order_weight_tot) {
		this.order_weight_tot = order_weight_tot;
	}

	public String getReady_weight_tot() {
		return ready_weight_tot;
	}

	public void setReady_weight_tot(String ready_weight_tot) {
		this.ready_weight_tot = ready_weight_tot;
	}

	public String getStore_weight_tot() {
		return store_weight_tot;
	}

	public void setStore_weight_tot(String store_weight_tot) {
		this.store_weight_tot = store_weight_tot;
	}

	public String getTot_net_weight_tot() {
		return tot_net_weight_tot;
	}

	public void setTot_net_weight_tot(String tot_net_weight_tot) {
		this.tot_net_weight_tot = tot_net_weight_tot;
	}

	public String getLeave_net_weight_tot() {
		return leave_net_weight_tot;
	}

	public void setLeave_net_weight_tot(String leave_net_weight_tot) {
		this.leave_net_weight_tot = leave_net_weight_tot;
	}

	public String getLack_net_weight_tot() {
		return lack_net_weight_tot;
	}

	public void setLack_net_weight_tot(String lack_net_weight_tot) {
		this.lack_net_weight_tot = lack_net_weight_tot;
	}

	public String getSign_user_dept() {
		return sign_user_dept;
	}

	public void setSign_user_dept(String sign_user_dept) {
		this.sign_user_dept = sign_user_dept;
	}

	public String getSeg_name() {
		return seg_name;
	}

	public void setSeg_name(String seg_name) {
		this.seg_name = seg_name;
	}

	public String getReport_type() {
		return report_type;
	}

	public void setReport_type(String report_type) {
		this.report_type = report_type;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getAccset_no() {
		return accset_no;
	}

	public void setAccset_no(String accset_no) {
		this.accset_no = accset_no;
	}

	/**
	 * This field is declared after its accessors, which Java allows because fields may appear
	 * anywhere in the class body.
	 */
	String accset_no ;
 	
	public String getFactory_product_id() {
		return factory_product_id;
	}

	public void setFactory_product_id(String factory_product_id) {
		this.factory_product_id = factory_product_id;
	}

	/**
	 * Decimal places, units and spacing of this weight are exactly what was passed to the setter,
	 * since nothing normalises it.
	 */
	public String getOrder_weight() {
		return order_weight;
	}

	public void setOrder_weight(String order_weight) {
		this.order_weight = order_weight;
	}

	String order_weight;		// 指令吨数

	public String getReady_weight() {
		return ready_weight;
	}

	public void setReady_weight(String ready_weight) {
		this.ready_weight = ready_weight;
	}

	public String getStore_weight() {
		return store_weight;
	}

	public void setStore_weight(String store_weight) {
		this.store_weight = store_weight;
	}

	public String getTot_net_weight() {
		return tot_net_weight;
	}

	public void setTot_net_weight(String tot_net_weight) {
		this.tot_net_weight = tot_net_weight;
	}

	public String getLack_net_weight() {
		return lack_net_weight;
	}

	public void setLack_net_weight(String lack_net_weight) {
		this.lack_net_weight = lack_net_weight;
	}

	public String getLeave_net_weight() {
		return leave_net_weight;
	}

	public void setLeave_net_weight(String leave_net_weight) {
		this.leave_net_weight = leave_net_weight;
	}

	String  tot_net_weight;
	String leave_net_weight;
	
	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getErp_tot_putout_weight() {
		return erp_tot_putout_weight;
	}

	public void setErp_tot_putout_weight(String erp_tot_putout_weight) {
		this.erp_tot_putout_weight = erp_tot_putout_weight;
	}

	String  contract_id;
	String erp_tot_putout_weight;
	String  customer_name;	// 购货单位
	
	String consignee_name;  //提货方
	
	public String getCustomer_name() {
		return customer_name;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public String getConsignee_name() {
		return consignee_name;
	}

	public void setConsignee_name(String consignee_name) {
		this.consignee_name = consignee_name;
	}

	public String getProvider_name() {
		return provider_name;
	}

	public void setProvider_name(String provider_name) {
		this.provider_name = provider_name;
	}

	String provider_name;
	
	
	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	/**
	 * This is a date kept as text in whatever format the source supplied, so it cannot be sorted
	 * or compared as a date without converting it first.
	 */
	String  modi_date;
	String modi_person;	 //经办人
	
	
	public String getBat_no() {
		return bat_no;
	}

	public void setBat_no(String bat_no) {
		this.bat_no = bat_no;
	}

	/**
	 * The setter does no normalisation, so an empty string and null remain distinct values.
	 */
	String bat_no ;		//内部批号
 
	


}
