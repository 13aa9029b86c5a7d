/*
 * Holds one order record as plain text fields set through setters, and supplies the display hooks
 * its base class overrides. getBaseInfoTitles and getBaseInfoMap work as a pair: both branch on
 * whether Utils.getSeg_no() equals "00130", and the title at index i labels the map value under
 * key i. That gives 14 rows in the "00130" layout and 25 in the other. The detail section is
 * empty, and getEnclosures rebuilds a single shared attachment list from out_url on each call.
 * Serializable lets the whole record, including that list, be passed as one object.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 政策性定单
 */
public class QHPolicyDeposit extends BusinessBaseInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization from rejecting stored or passed instances
	 * just because the set of fields changed.
	 */
	private static final long serialVersionUID = 1L;

	private String seg_no; /** 开区编号 **/
	private String apply_id; /** 申请单编号 **/
	private String user_id; /** 创建人 **/
	private String create_person; /** 创建人 **/
	private String create_date; /** 创建日期 **/
	private String status; /** 状态 **/
	private String trade_code;/** 贸易方式 **/
	/**
	 * Only trans_type_name is shown in either display layout; this code value itself is never put
	 * in the base info map.
	 */
	private String trans_type;/** 运输方式 1：自提，2：送货 **/
	private String pay_type;/** 回款方式 **/
	private String cnsg_address_num;/** 收货地址编号 **/
	/**
	 * The field is read and written only through the overridden getCan_operate and setCan_operate,
	 * so the base class is what acts on it.
	 */
	private String can_operate;/** 操作状态，只做内部判断是否跳转详情（0：可以，1：不能）不操作 **/

	private String period_num;/** 交货期 **/
	private String period_expect;/** 预期结算 **/
	private String cg_pay_type;/** 采购付款方式 **/
	private String business_type;/** 售后分类业务类型 **/
	private String factory_line;/** 精对品名 **/
	private String provider_id;/** 供应商 **/
	private String p_final_id;/** 终客ID **/
	private String pay_explain;/** 付款说明 **/
	private String trans_settle_id;/** 采购运费结算单位 **/
	private String stock_cycle;/** 预计库存消化周期 **/
	/**
	 * In the non-"00130" layout this raw flag, not a label, goes under key 7 with the title
	 * 是否享受运补.
	 */
	private String fright_allow_flag;/** 是否享受运补 0：享受1：不享受 **/
	private String twice_trans;/** 二次发运 **/
	private String p_order_provider_id;/** 采购的内部ID(对接原系统ord_customer_id) **/

	private String p_consignee_id;/** 销售收货单位 **/
	private String p_consignee_provider_id;/** 采购收货单位ID **/
	private String p_consignee_addr;/** 销售收货地址 **/
	private String p_consignee_addr_code;/** 收货地址编码 **/
	private String cust_name;/** 客户名称 **/
	private String customer_id;/** 客户ID **/

	private String consignee_id;/** 付款单位 **/
	private String provider_consignee_id;/** 采购付款单位 **/
	private String provider_consignee_name;/** 采购付款单位 **/
	private String dlv_spot_name1;/** 提货地点1 **/
	private String dlv_spot_name;/** 提货地点2 **/
	private String private_route_name;/** 专用线 **/
	private String trade_code_name;/** 贸易方式 **/
	private String provider_name;/** 供应商名称 **/
	private String business_type_name;/** 售后分类业务类型 **/
	private String out_url;/** 合同原文 **/
	private String status_name;/** 状态名称 **/
	
	private String pay_type_name;/** 回款方式中文 **/
	private String trans_type_name;/** 运输方式中文 **/
	private String cg_pay_type_name;/** 采购付款方式中文 **/
	/**
	 * Order quantity as text. It is shown only in the "00130" layout, under key 4 with the title
	 * 订货量.
	 */
	private String sum_weight_ord; 
	private String create_person_name; /** 制单人名称 **/

	/**
	 * Created once and reused. getEnclosures clears and refills it, so it is never null, but its
	 * contents are current only right after that call.
	 */
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();// 附件列表
	private String up_user_id; /** 申请人 **/
	private String up_user_name; /** 申请人 **/
	private String up_approval_date; /** 申请日期 **/
	private String batch_id; /** 打印批次号（每次打印 生成唯一的编号） **/
	private String print_batch_id; /** 取消打印批次号（每次取消打印 生成唯一的编号） **/

	private String product_code_big; /** 品种 **/
	private String product_code_big_name; /** 品种 **/
	private String factory_line_name; /** 品名 **/
	private String ord_customer_id; /** 采购供应商的内部ID **/
	private String p_order_id; /** 采购的外部ID **/
	private String p_order_name; /** 采购供应商 **/

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	
	/** 贸易方式 **/
	public String getTrade_code() {
		return trade_code;
	}

	public void setTrade_code(String trade_code) {
		this.trade_code = trade_code;
	}
	
	/** 贸易方式 **/
	public String getTrade_code_name() {
		return trade_code_name;
	}

	public void setTrade_code_name(String trade_code_name) {
		this.trade_code_name = trade_code_name;
	}

	/** 交货期 **/
	public String getPeriod_num() {
		return period_num;
	}

	public void setPeriod_num(String period_num) {
		this.period_num = period_num;
	}
	
	/** 预期结算 **/
	public String getPeriod_expect() {
		return period_expect;
	}

	public void setPeriod_expect(String period_expect) {
		this.period_expect = period_expect;
	}
	
	/** 采购付款方式 **/
	public String getCg_pay_type() {
		return cg_pay_type;
	}

	public void setCg_pay_type(String cg_pay_type) {
		this.cg_pay_type = cg_pay_type;
	}
	
	/** 精对品名 **/
	public String getFactory_line() {
		return factory_line;
	}

	public void setFactory_line(String factory_line) {
		this.factory_line = factory_line;
	}
	
	/** 供应商 **/
	public String getProvider_id() {
		return provider_id;
	}

	public void setProvider_id(String provider_id) {
		this.provider_id = provider_id;
	}
	/** 供应商名称 **/
	public String getProvider_name() {
		return provider_name;
	}

	public void setProvider_name(String provider_name) {
		this.provider_name = provider_name;
	}
	
	/** 终客ID **/
	public String getP_final_id() {
		return p_final_id;
	}

	public void setP_final_id(String p_final_id) {
		this.p_final_id = p_final_id;
	}
	/** 终客名称 **/
	public String getP_final_name() {
		return p_final_name;
	}

	public void setP_final_name(String p_final_name) {
		this.p_final_name = p_final_name;
	}
	
	/**
	 * Used by both layouts: key 1 in the "00130" layout and key 14 in the other. A change here
	 * affects both screens.
	 */
	private String p_final_name;/** 终客名称 **/

	/** 售后分类 业务类型 **/
	public String getCustomer_type() {
		return customer_type;
	}

	public void setCustomer_type(String customer_type) {
		this.customer_type = customer_type;
	}
	
	/** 售后分类 业务类型 **/
	public String getBusiness_type() {
		return business_type;
	}

	public void setBusiness_type(String business_type) {
		this.business_type = business_type;
	}

	/**
	 * The non-"00130" layout puts this stored code under key 2 (合作性质), while the "00130" layout
	 * uses business_type_name for that slot instead.
	 */
	private String customer_type;/** 售后分类 业务类型 1：合作，2：代理 **/
	/** 回款方式 **/
	public String getPay_type() {
		return pay_type;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public String getPay_type_name() {
		return pay_type_name;
	}

	public void setPay_type_name(String pay_type_name) {
		this.pay_type_name = pay_type_name;
	}

	/** 付款说明 **/
	public String getPay_explain() {
		return pay_explain;
	}

	public void setPay_explain(String pay_explain) {
		this.pay_explain = pay_explain;
	}

	/** 采购运费结算单位 **/
	public String getTrans_settle_id() {
		return trans_settle_id;
	}

	public void setTrans_settle_id(String trans_settle_id) {
		this.trans_settle_id = trans_settle_id;
	}
	
	public String getTrans_settle_name() {
		return trans_settle_name;
	}

	public void setTrans_settle_name(String trans_settle_name) {
		this.trans_settle_name = trans_settle_name;
	}
	/**
	 * Shown under key 17 (采购运费结算单位) in the non-"00130" layout; trans_settle_id is not displayed.
	 */
	private String trans_settle_name;/** 采购运费结算单位名称 **/
	
	/** 预计库存消化周期 **/
	public String getStock_cycle() {
		return stock_cycle;
	}

	public void setStock_cycle(String stock_cycle) {
		this.stock_cycle = stock_cycle;
	}

	/** 是否享受运补 **/
	public String getFright_allow_flag() {
		return fright_allow_flag;
	}

	public void setFright_allow_flag(String fright_allow_flag) {
		this.fright_allow_flag = fright_allow_flag;
	}
	
	/** 运输方式 **/
	public String getTrans_type() {
		return trans_type;
	}

	public void setTrans_type(String trans_type) {
		this.trans_type = trans_type;
	}

	/** 提货地点2 **/
	public String getDlv_spot_name() {
		return dlv_spot_name;
	}

	public void setDlv_spot_name(String dlv_spot_name) {
		this.dlv_spot_name = dlv_spot_name;
	}
	
	/** 提货地点1 **/
	public String getDlv_spot_name1() {
		return dlv_spot_name1;
	}

	public void setDlv_spot_name1(String dlv_spot_name1) {
		this.dlv_spot_name1 = dlv_spot_name1;
	}

	/** 专用线 **/
	public String getPrivate_route_name() {
		return private_route_name;
	}

	public void setPrivate_route_name(String private_route_name) {
		this.private_route_name = private_route_name;
	}

	/** 二次发运 **/
	public String getTwice_trans() {
		return twice_trans;
	}

	public void setTwice_trans(String twice_trans) {
		this.twice_trans = twice_trans;
	}

	/** 申请单编号 **/
	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	/** 创建人编码 **/
	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	/** 创建日期 **/
	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	/** 单据状态 **/
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** 单据状态名称 **/
	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	/** 品种 **/
	public String getProduct_code_big() {
		return product_code_big;
	}

	public void setProduct_code_big(String product_code_big) {
		this.product_code_big = product_code_big;
	}

	/**
	 * Backs a separate field from p_order_provider_id, even though both carry a purchasing
	 * internal ID by their comments. Setting one leaves the other unchanged.
	 */
	public String getOrd_customer_id() {
		return ord_customer_id;
	}

	public void setOrd_customer_id(String ord_customer_id) {
		this.ord_customer_id = ord_customer_id;
	}
	
	/** 采购供应商的内部ID **/
	public String getP_order_provider_id() {
		return p_order_provider_id;
	}

	public void setP_order_provider_id(String p_order_provider_id) {
		this.p_order_provider_id = p_order_provider_id;
	}
	/** 采购供应商 **/
	public String getP_order_name() {
		return p_order_name;
	}

	public void setP_order_name(String p_order_name) {
		this.p_order_name = p_order_name;
	}
	
	/** 采购的外部ID **/
	public String getP_order_id() {
		return p_order_id;
	}

	public void setP_order_id(String p_order_id) {
		this.p_order_id = p_order_id;
	}

	public String getCustomer_id() {
		return customer_id;
	}

	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
	}

	// 客户名称
	public String getCust_name() {
		return cust_name;
	}

	public void setCust_name(String cust_name) {
		this.cust_name = cust_name;
	}

	// 执行人
	public String getProvider_actuser_id() {
		return provider_actuser_id;
	}

	public void setProvider_actuser_id(String provider_actuser_id) {
		this.provider_actuser_id = provider_actuser_id;
	}

	// 执行人名称
	public String getProvider_actuser_name() {
		return provider_actuser_name;
	}

	public void setProvider_actuser_name(String provider_actuser_name) {
		this.provider_actuser_name = provider_actuser_name;
	}

	/**
	 * The executor ID and name are kept only as fields with accessors; neither goes into the base
	 * info map.
	 */
	private String provider_actuser_id;/** 执行人工号 **/
	private String provider_actuser_name;/** 执行人姓名 **/

	/**
	 * 供应商ID 
	 */
	public String getP_final_provider_id() {
		return p_final_provider_id;
	}

	public void setP_final_provider_id(String p_final_provider_id) {
		this.p_final_provider_id = p_final_provider_id;
	}
	/** 供应商终客ID **/
	private String p_final_provider_id;

	/** 收货客户id **/
	public String getP_consignee_id() {
		return p_consignee_id;
	}

	public void setP_consignee_id(String p_consignee_id) {
		this.p_consignee_id = p_consignee_id;
	}

	/** 收货供应商id **/
	public String getP_consignee_provider_id() {
		return p_consignee_provider_id;
	}

	public void setP_consignee_provider_id(String p_consignee_provider_id) {
		this.p_consignee_provider_id = p_consignee_provider_id;
	}

	/** 销售收货单位名称 **/
	public String getP_consignee_name() {
		return p_consignee_name;
	}

	public void setP_consignee_name(String p_consignee_name) {
		this.p_consignee_name = p_consignee_name;
	}
	
	/***售后收货地址*/
	public String getP_consignee_addr() {
		return p_consignee_addr;
	}

	public void setP_consignee_addr(String p_consignee_addr) {
		this.p_consignee_addr = p_consignee_addr;
	}
	/***售后收货地址编码*/
	public String getP_consignee_addr_code() {
		return p_consignee_addr_code;
	}

	public void setP_consignee_addr_code(String p_consignee_addr_code) {
		this.p_consignee_addr_code = p_consignee_addr_code;
	}
	
	/** 付款单位id **/
	public String getConsignee_id() {
		return consignee_id;
	}

	public void setConsignee_id(String consignee_id) {
		this.consignee_id = consignee_id;
	}

	/** 采购付款单位id **/
	public String getProvider_consignee_id() {
		return provider_consignee_id;
	}

	public void setProvider_consignee_id(String provider_consignee_id) {
		this.provider_consignee_id = provider_consignee_id;
	}

	/** 采购付款单位名称 **/
	public String getProvider_consignee_name() {
		return provider_consignee_name;
	}

	public void setProvider_consignee_name(String provider_consignee_name) {
		this.provider_consignee_name = provider_consignee_name;
	}

	/** 销售收货单位名称 **/
	private String p_consignee_name;

	/** 收货地址编号 **/
	public String getCnsg_address_num() {
		return cnsg_address_num;
	}

	public void setCnsg_address_num(String cnsg_address_num) {
		this.cnsg_address_num = cnsg_address_num;
	}

	/** 打印批次号 **/
	public String getPrint_batch_id() {
		return print_batch_id;
	}

	public void setPrint_batch_id(String print_batch_id) {
		this.print_batch_id = print_batch_id;
	}

	/** 每次打印的批次号 **/
	public String getBatch_id() {
		return batch_id;
	}

	public void setBatch_id(String batch_id) {
		this.batch_id = batch_id;
	}

	/** 申请人id **/
	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/** 申请人姓名 **/
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	/**
	 * Kept apart from user_id. Only this name is displayed, under key 24 (对应业务员) in the
	 * non-"00130" layout.
	 */
	private String user_name;// 申请人

	/** 品种名称 */
	public String getProduct_code_big_name() {
		return product_code_big_name;
	}

	public void setProduct_code_big_name(String product_code_big_name) {
		this.product_code_big_name = product_code_big_name;
	}

	/** 品名 **/
	public String getFactory_line_name() {
		return factory_line_name;
	}

	public void setFactory_line_name(String factory_line_name) {
		this.factory_line_name = factory_line_name;
	}

	/** 上一个操作人id **/
	public String getUp_user_id() {
		return up_user_id;
	}

	public void setUp_user_id(String up_user_id) {
		this.up_user_id = up_user_id;
	}

	/** 上一个操作人名称 **/
	public String getUp_user_name() {
		return up_user_name;
	}

	public void setUp_user_name(String up_user_name) {
		this.up_user_name = up_user_name;
	}

	/** 上一个处理时间 **/
	public String getUp_approval_date() {
		return up_approval_date;
	}

	public void setUp_approval_date(String up_approval_date) {
		this.up_approval_date = up_approval_date;
	}

	/** 退回启动状态 **/
	private String refuse_status;

	/** 下一个操作状态 **/
	private String next_status;

	/** 下一个操作状态 **/
	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	/** 未来状态 **/
	private String future_status;

	/** 未来状态 **/
	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	/** 退回启动状态 **/
	@Override
	public String getRefuse_status() {
		return refuse_status;
	}

	/** 退回启动状态 **/
	@Override
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}

	/** 是否可以操作 **/
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	/** 是否可以操作 **/
	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	/** 合同原文 **/
	public String getOut_url() {
		return out_url;
	}

	public void setOut_url(String out_url) {
		this.out_url = out_url;
	}
	/** 售后分类业务类型 中文 **/
	public String getBusiness_type_name() {
		return business_type_name;
	}

	public void setBusiness_type_name(String business_type_name) {
		this.business_type_name = business_type_name;
	}
	/** 采购付款方式 中文**/
	public String getCg_pay_type_name() {
		return cg_pay_type_name;
	}

	public void setCg_pay_type_name(String cg_pay_type_name) {
		this.cg_pay_type_name = cg_pay_type_name;
	}
	/** 运输方式中文 **/
	public String getTrans_type_name() {
		return trans_type_name;
	}

	public void setTrans_type_name(String trans_type_name) {
		this.trans_type_name = trans_type_name;
	}
	

	/*********** 副表公共方法 *************/
	@Override
	public String[] getBaseInfoTitles() {
		// Each branch assigns a new array, so the method never returns null. Each call also
		// allocates a fresh array.
		String[] title = null;
		// This test must match the one in getBaseInfoMap, or titles and values would pair up
		// wrongly.
		if (Utils.getSeg_no().equals("00130")) {
			// Fourteen titles, indexes 0 to 13, matching keys 0 to 13 in the "00130" branch of
			// getBaseInfoMap. A new title needs a key at the same index.
			title = new String[] { "销售订货用户", "对应供方最终用户", "交货期"," 中品种",
					"订货量", "合作性质", "回款方式", "原料采购运输方式", "对应供方收货单位", "对应供方收货单位地址",
					"原料采购整车到站", "原料采购水运到港", "原料采购专用线", "营销员" };
		} else {
			// Twenty-five titles, indexes 0 to 24, matching keys 0 to 24 in the else branch of
			// getBaseInfoMap. For example, index 20 (交货期) labels period_num.
			title = new String[] { "收货单位", "收货地址", "去向客户", " 合作性质",
					"回款方式", "回款说明", "预计库存消化周期", "是否享受运补", "运输方式", "水运到港",
					"整车到站", "专用线", "二次发运", "采购订货用户", "采购最终用户", "采购收货单位",
					"采购收货单位地址", "采购运费结算单位", "供应商", "贸易方式", "交货期",
					"预计销售结算年月", "采购付款方式", "品种", "对应业务员" };
		}
		return title;
	}

	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A new map on every call, so callers may change it freely. Fields never set come through
		// as null values, which HashMap accepts.
		Map<Integer, String> map = new HashMap<Integer, String>();
		if (Utils.getSeg_no().equals("00130")) {
			// Key order follows the title array. For example, key 3 carries product_code_big_name
			// under the title at index 3 (中品种), and key 13 carries create_person_name under 营销员.
			map.put(0, cust_name);
			map.put(1, p_final_name);
			map.put(2, period_num);
			map.put(3, product_code_big_name);
			map.put(4, sum_weight_ord);
			map.put(5, business_type_name);
			map.put(6, pay_type_name);
			map.put(7, trans_type_name);
			map.put(8, p_consignee_name);
			map.put(9, p_consignee_addr);
			// Key 10 (title "原料采购整车到站") carries dlv_spot_name, and key 11 ("原料采购水运到港") carries
			// dlv_spot_name1. The other branch maps the same fields to its 水运到港 and 整车到站
			// slots.
			map.put(10, dlv_spot_name);
			map.put(11, dlv_spot_name1);
			map.put(12, private_route_name);
			map.put(13, create_person_name);
		} else {
			// In this layout key 0 (收货单位) takes the purchasing payer name and key 1 (收货地址) takes
			// cnsg_address_num, the stored address number.
			map.put(0, provider_consignee_name);
			map.put(1, cnsg_address_num);
			map.put(2, customer_type);
			map.put(3, business_type_name);
			map.put(4, pay_type_name);
			map.put(5, pay_explain);
			map.put(6, stock_cycle);
			map.put(7, fright_allow_flag);
			map.put(8, trans_type_name);
			map.put(9, dlv_spot_name1);
			map.put(10, dlv_spot_name);
			map.put(11, private_route_name);
			map.put(12, twice_trans);
			// Keys 13 to 16 form the purchasing group: supplier name, final customer name,
			// consignee name and consignee address. Their order matches titles 采购订货用户 through
			// 采购收货单位地址.
			map.put(13, p_order_name);
			map.put(14, p_final_name);
			map.put(15, p_consignee_name);
			map.put(16, p_consignee_addr);
			map.put(17, trans_settle_name);
			map.put(18, provider_name);
			// Keys 19 to 23 map the display-name fields (trade_code_name, cg_pay_type_name,
			// product_code_big_name), not the codes, to match their titles. The two period fields
			// are the exception and are shown as stored.
			map.put(19, trade_code_name);
			map.put(20, period_num);
			map.put(21, period_expect);
			map.put(22, cg_pay_type_name);
			map.put(23, product_code_big_name);
			map.put(24, user_name);
		}
		return map;
	}

	@Override
	public String[] getDetailInfoTitles() {
		// An empty array, not null, so callers that loop over detail titles show no detail rows.
		return new String[0];
	}

	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Unlike the title method, this returns null, so any caller must check for null before
		// reading detail values.
		return null;
	}

	/** 合同原文作为附件，后缀取自地址中最后一个点之后的部分 **/
	public List<EnClosure> getEnclosures() {
		// Clearing first stops repeated calls from piling up copies of the contract entry, since
		// the same list instance is returned each time.
		enclosures.clear(); 
		// TextUtils.isEmpty is true for null and for a zero-length string, and then the list comes
		// back empty.
		if(!TextUtils.isEmpty(getOut_url()))
		enclosures.add(new EnClosure(getOut_url(),getOut_url(),getOut_url().substring(getOut_url().lastIndexOf(".")+1),getOut_url()));
		return enclosures;
	}

	/** 制单人名称 **/
	public String getCreate_person_name() {
		// Read by the "00130" layout under key 13, while create_person holds a separate value that
		// no layout reads.
		return create_person_name;
	}

	public void setCreate_person_name(String create_person_name) {
		this.create_person_name = create_person_name;
	}

	/** 重量 **/
	public String getSum_weight_ord() {
		// The same value that getBaseInfoMap puts under key 4 in the "00130" layout. It is kept as
		// text, so no number parsing happens here.
		return sum_weight_ord;
	}

	public void setSum_weight_ord(String sum_weight_ord) {
		this.sum_weight_ord = sum_weight_ord;
	}

}
