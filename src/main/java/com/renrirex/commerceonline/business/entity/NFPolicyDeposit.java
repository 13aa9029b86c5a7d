/*
 * Holds one policy record as a flat set of text fields, each behind a getter and setter that store
 * and return the value unchanged, with no parsing or checking of dates, amounts or flags. It
 * overrides status, operate-flag and info methods from the BusinessBaseInfo hierarchy, so code
 * typed against that base can read the record generically. getBaseInfoTitles and getBaseInfoMap
 * work as a pair: the title at array index i labels the map value under key i, giving 22
 * label/value rows built from the field values at call time. The detail side is left empty: no
 * titles and a null map.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Every field is a String that starts as null until its setter runs. Implementing Serializable
 * lets instances go through Java serialization. Fields declared in BusinessBaseInfo are written
 * only if that class is itself Serializable; otherwise its no-argument constructor rebuilds them
 * on read.
 */
public class NFPolicyDeposit extends BusinessBaseInfo implements Serializable {
	/**
	 * Fixing the stream identifier keeps previously serialized instances readable after compatible
	 * field changes; changing this value makes those older streams fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * seg_no and accset_no appear in no method here beyond their own accessors, so they never
	 * reach the title/value rows.
	 */
	private String seg_no;
	private String accset_no;
	/**
	 * direct_user_num is kept only through its accessors; row 1 of getBaseInfoMap uses the name
	 * and style below instead of this number.
	 */
	private String direct_user_num;
	/**
	 * direct_user_name and direct_user_style are joined with one space into key 1, so both must be
	 * set for a clean row.
	 */
	private String direct_user_name;
	private String direct_user_style;
	/**
	 * fin_user_num is unused by getBaseInfoMap; fin_user_name and fin_user_style are joined with a
	 * space into key 2, mirroring the direct-user pair.
	 */
	private String fin_user_num;
	private String fin_user_name;
	private String fin_user_style;

	/**
	 * Only the description field below feeds the map (key 5); product_type_id stays reachable only
	 * through its accessors.
	 */
	private String product_type_id;
	private String b_typenaproduct_type_desc;
	/**
	 * factory_name feeds key 7, if_si_steel key 6 and favor_amount key 9, so their map order
	 * differs from their declaration order; factory_id is not used there.
	 */
	private String factory_id;
	private String factory_name;
	private String if_si_steel;
	private String favor_amount;
	/**
	 * Of this agency trio only agency_end_date reaches the map (key 14, the last-delivery-month
	 * row); if_agency and agency_start_date are accessor-only.
	 */
	private String if_agency;
	private String agency_start_date;
	private String agency_end_date;
	/**
	 * dept_name supplies key 0, the first row paired with the first title; dept_id is not read by
	 * any method here.
	 */
	private String dept_id;
	private String dept_name;

	/**
	 * pay_style feeds key 12 and earnest_ratio key 13, both stored as raw text with no numeric
	 * check.
	 */
	private String pay_style;
	private String earnest_ratio;
	/**
	 * These three fields are read by no method here except their accessors.
	 */
	private String if_qn_bzj;
	private String bzj_start_date;
	private String bzj_end_date;
	/**
	 * memo, other_favor and ts are accessor-only; nothing in this class sets or compares ts, so it
	 * changes only when setTs is called.
	 */
	private String memo;
	private String other_favor;
	private String ts;
	/**
	 * create_person_name feeds key 16 and create_date key 17; the creator id and every modi_*
	 * field stay out of the map.
	 */
	private String create_person;
	private String create_person_name;
	private String create_date;
	private String modi_person;
	private String modi_person_name;
	private String modi_date;

	/**
	 * po_favorable and the sign fields below are accessor-only.
	 */
	private String po_favorable;

	private String sign;
	private String sign_2;
	private String sign_3;
	private String sign_4;
	private String sign_memo;

	/**
	 * The cal_person trio is read by no method here except its accessors.
	 */
	private String cal_person;
	private String cal_person_name;
	private String cal_person_date;

	/**
	 * seq_id and status are independent of audit_status, next_status, mess_status and
	 * future_status; setting one never updates another.
	 */
	private String seq_id;
	private String status;
	/**
	 * purchasing_preferential feeds key 8 and favor_points key 10, placing them around
	 * favor_amount (key 9) in the rows; unit_points_amount and rebate are accessor-only.
	 */
	private String purchasing_preferential;
	private String favor_points;
	private String unit_points_amount;
	private String rebate;

	/**
	 * Only yy_unit_points_amount here reaches the map (key 11); the other fields in this group are
	 * accessor-only.
	 */
	private String create_person_dept;
	private String yy_favor_points;
	private String yy_unit_points_amount;
	private String deliver_site;
	private String freight_favor;
	private String big_volume_favor;
	private String policy_yy_total;

	/**
	 * apply_reason, below, feeds key 15; predict_month_quantity and if_the_same_direct_user are
	 * accessor-only.
	 */
	private String predict_month_quantity;

	private String apply_reason;

	private String if_the_same_direct_user;

	/**
	 * board_of_trade_sh_opinion feeds key 19, between the marketing opinion (18) and the
	 * responsible-manager opinion (20); its person and date fields are not mapped.
	 */
	private String board_of_trade_sh_opinion;
	private String board_of_trade_sh_person;
	private String board_of_trade_sh_date;

	/**
	 * Only marketing_audit_idea reaches the map (key 18); the id and date are stored but not shown
	 * in the rows.
	 */
	private String marketing_audit_id;
	private String marketing_audit_date;
	private String marketing_audit_idea;

	/**
	 * responsible_manager_audit_idea feeds key 20; its id and date fields are accessor-only.
	 */
	private String responsible_manager_audit_id;
	private String responsible_manager_audit_date;
	private String responsible_manager_audit_idea;

	/**
	 * president_audit_idea supplies key 21, the last row, so it lines up with the final title.
	 */
	private String president_audit_id;
	private String president_audit_date;
	private String president_audit_idea;

	/**
	 * These execute/audit fields are accessor-only; audit_status is separate from status and the
	 * other status fields.
	 */
	private String system_mantenance_person;

	private String execute_take_effect_people;
	private String execute_take_effect_date;
	private String audit_status;

	/**
	 * The ya_customer pair and the_same_direct_user are read by no method here except their
	 * accessors.
	 */
	private String ya_customer_id;
	private String ya_customer_name;
	private String the_same_direct_user;

	/**
	 * distributor_identify feeds key 3; art_person is accessor-only.
	 */
	private String distributor_identify;
	private String art_person;

	/**
	 * proxy_end_date feeds key 4; order_proxy_id, order_proxy_status and proxy_path are
	 * accessor-only.
	 */
	private String proxy_end_date;
	private String order_proxy_id;
	private String order_proxy_status;

	private String proxy_path;

	/**
	 * These two gx amounts and the certified_* fields are stored for callers only; no method here
	 * reads them.
	 */
	private String unit_points_amount1_gx;
	private String unit_points_amount2_gx;

	private String certified_dealer;
	private String certified_variety;
	private String certified_sales_channel;

	/**
	 * next_status and can_operate are the two fields exposed through overriding accessors, so code
	 * holding a BusinessBaseInfo reference reads and writes them here; the other status fields
	 * need this concrete type.
	 */
	private String audit_type;
	private String next_status;
	private String mess_status;
	private String future_status;
	private String can_operate;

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

	public String getDirect_user_num() {
		return direct_user_num;
	}

	public void setDirect_user_num(String direct_user_num) {
		this.direct_user_num = direct_user_num;
	}

	public String getDirect_user_name() {
		return direct_user_name;
	}

	public void setDirect_user_name(String direct_user_name) {
		this.direct_user_name = direct_user_name;
	}

	public String getFin_user_num() {
		return fin_user_num;
	}

	public void setFin_user_num(String fin_user_num) {
		this.fin_user_num = fin_user_num;
	}

	public String getFin_user_name() {
		return fin_user_name;
	}

	public void setFin_user_name(String fin_user_name) {
		this.fin_user_name = fin_user_name;
	}

	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}

	public String getB_typenaproduct_type_desc() {
		return b_typenaproduct_type_desc;
	}

	public void setB_typenaproduct_type_desc(String b_typenaproduct_type_desc) {
		this.b_typenaproduct_type_desc = b_typenaproduct_type_desc;
	}

	public String getFactory_id() {
		return factory_id;
	}

	public void setFactory_id(String factory_id) {
		this.factory_id = factory_id;
	}

	public String getFactory_name() {
		return factory_name;
	}

	public void setFactory_name(String factory_name) {
		this.factory_name = factory_name;
	}

	public String getIf_si_steel() {
		return if_si_steel;
	}

	public void setIf_si_steel(String if_si_steel) {
		this.if_si_steel = if_si_steel;
	}

	public String getFavor_amount() {
		return favor_amount;
	}

	public void setFavor_amount(String favor_amount) {
		this.favor_amount = favor_amount;
	}

	public String getIf_agency() {
		return if_agency;
	}

	public void setIf_agency(String if_agency) {
		this.if_agency = if_agency;
	}

	public String getAgency_start_date() {
		return agency_start_date;
	}

	public void setAgency_start_date(String agency_start_date) {
		this.agency_start_date = agency_start_date;
	}

	public String getAgency_end_date() {
		return agency_end_date;
	}

	public void setAgency_end_date(String agency_end_date) {
		this.agency_end_date = agency_end_date;
	}

	public String getDept_id() {
		return dept_id;
	}

	public void setDept_id(String dept_id) {
		this.dept_id = dept_id;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getDirect_user_style() {
		return direct_user_style;
	}

	public void setDirect_user_style(String direct_user_style) {
		this.direct_user_style = direct_user_style;
	}

	public String getFin_user_style() {
		return fin_user_style;
	}

	public void setFin_user_style(String fin_user_style) {
		this.fin_user_style = fin_user_style;
	}

	public String getPay_style() {
		return pay_style;
	}

	public void setPay_style(String pay_style) {
		this.pay_style = pay_style;
	}

	public String getEarnest_ratio() {
		return earnest_ratio;
	}

	public void setEarnest_ratio(String earnest_ratio) {
		this.earnest_ratio = earnest_ratio;
	}

	public String getIf_qn_bzj() {
		return if_qn_bzj;
	}

	public void setIf_qn_bzj(String if_qn_bzj) {
		this.if_qn_bzj = if_qn_bzj;
	}

	public String getBzj_start_date() {
		return bzj_start_date;
	}

	public void setBzj_start_date(String bzj_start_date) {
		this.bzj_start_date = bzj_start_date;
	}

	public String getBzj_end_date() {
		return bzj_end_date;
	}

	public void setBzj_end_date(String bzj_end_date) {
		this.bzj_end_date = bzj_end_date;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getOther_favor() {
		return other_favor;
	}

	public void setOther_favor(String other_favor) {
		this.other_favor = other_favor;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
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

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getModi_person_name() {
		return modi_person_name;
	}

	public void setModi_person_name(String modi_person_name) {
		this.modi_person_name = modi_person_name;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getPo_favorable() {
		return po_favorable;
	}

	public void setPo_favorable(String po_favorable) {
		this.po_favorable = po_favorable;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign_2() {
		return sign_2;
	}

	public void setSign_2(String sign_2) {
		this.sign_2 = sign_2;
	}

	public String getSign_3() {
		return sign_3;
	}

	public void setSign_3(String sign_3) {
		this.sign_3 = sign_3;
	}

	public String getSign_4() {
		return sign_4;
	}

	public void setSign_4(String sign_4) {
		this.sign_4 = sign_4;
	}

	public String getSign_memo() {
		return sign_memo;
	}

	public void setSign_memo(String sign_memo) {
		this.sign_memo = sign_memo;
	}

	public String getCal_person() {
		return cal_person;
	}

	public void setCal_person(String cal_person) {
		this.cal_person = cal_person;
	}

	public String getCal_person_name() {
		return cal_person_name;
	}

	public void setCal_person_name(String cal_person_name) {
		this.cal_person_name = cal_person_name;
	}

	public String getCal_person_date() {
		return cal_person_date;
	}

	public void setCal_person_date(String cal_person_date) {
		this.cal_person_date = cal_person_date;
	}

	public String getSeq_id() {
		return seq_id;
	}

	public void setSeq_id(String seq_id) {
		this.seq_id = seq_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPurchasing_preferential() {
		return purchasing_preferential;
	}

	public void setPurchasing_preferential(String purchasing_preferential) {
		this.purchasing_preferential = purchasing_preferential;
	}

	public String getFavor_points() {
		return favor_points;
	}

	public void setFavor_points(String favor_points) {
		this.favor_points = favor_points;
	}

	public String getUnit_points_amount() {
		return unit_points_amount;
	}

	public void setUnit_points_amount(String unit_points_amount) {
		this.unit_points_amount = unit_points_amount;
	}

	public String getRebate() {
		return rebate;
	}

	public void setRebate(String rebate) {
		this.rebate = rebate;
	}

	public String getCreate_person_dept() {
		return create_person_dept;
	}

	public void setCreate_person_dept(String create_person_dept) {
		this.create_person_dept = create_person_dept;
	}

	public String getYy_favor_points() {
		return yy_favor_points;
	}

	public void setYy_favor_points(String yy_favor_points) {
		this.yy_favor_points = yy_favor_points;
	}

	public String getYy_unit_points_amount() {
		return yy_unit_points_amount;
	}

	public void setYy_unit_points_amount(String yy_unit_points_amount) {
		this.yy_unit_points_amount = yy_unit_points_amount;
	}

	public String getDeliver_site() {
		return deliver_site;
	}

	public void setDeliver_site(String deliver_site) {
		this.deliver_site = deliver_site;
	}

	public String getFreight_favor() {
		return freight_favor;
	}

	public void setFreight_favor(String freight_favor) {
		this.freight_favor = freight_favor;
	}

	public String getBig_volume_favor() {
		return big_volume_favor;
	}

	public void setBig_volume_favor(String big_volume_favor) {
		this.big_volume_favor = big_volume_favor;
	}

	public String getPolicy_yy_total() {
		return policy_yy_total;
	}

	public void setPolicy_yy_total(String policy_yy_total) {
		this.policy_yy_total = policy_yy_total;
	}

	public String getPredict_month_quantity() {
		return predict_month_quantity;
	}

	public void setPredict_month_quantity(String predict_month_quantity) {
		this.predict_month_quantity = predict_month_quantity;
	}

	public String getApply_reason() {
		return apply_reason;
	}

	public void setApply_reason(String apply_reason) {
		this.apply_reason = apply_reason;
	}

	public String getIf_the_same_direct_user() {
		return if_the_same_direct_user;
	}

	public void setIf_the_same_direct_user(String if_the_same_direct_user) {
		this.if_the_same_direct_user = if_the_same_direct_user;
	}

	public String getBoard_of_trade_sh_opinion() {
		return board_of_trade_sh_opinion;
	}

	public void setBoard_of_trade_sh_opinion(String board_of_trade_sh_opinion) {
		this.board_of_trade_sh_opinion = board_of_trade_sh_opinion;
	}

	public String getBoard_of_trade_sh_person() {
		return board_of_trade_sh_person;
	}

	public void setBoard_of_trade_sh_person(String board_of_trade_sh_person) {
		this.board_of_trade_sh_person = board_of_trade_sh_person;
	}

	public String getBoard_of_trade_sh_date() {
		return board_of_trade_sh_date;
	}

	public void setBoard_of_trade_sh_date(String board_of_trade_sh_date) {
		this.board_of_trade_sh_date = board_of_trade_sh_date;
	}

	public String getMarketing_audit_id() {
		return marketing_audit_id;
	}

	public void setMarketing_audit_id(String marketing_audit_id) {
		this.marketing_audit_id = marketing_audit_id;
	}

	public String getMarketing_audit_date() {
		return marketing_audit_date;
	}

	public void setMarketing_audit_date(String marketing_audit_date) {
		this.marketing_audit_date = marketing_audit_date;
	}

	public String getMarketing_audit_idea() {
		return marketing_audit_idea;
	}

	public void setMarketing_audit_idea(String marketing_audit_idea) {
		this.marketing_audit_idea = marketing_audit_idea;
	}

	public String getResponsible_manager_audit_id() {
		return responsible_manager_audit_id;
	}

	public void setResponsible_manager_audit_id(
			String responsible_manager_audit_id) {
		this.responsible_manager_audit_id = responsible_manager_audit_id;
	}

	public String getResponsible_manager_audit_date() {
		return responsible_manager_audit_date;
	}

	public void setResponsible_manager_audit_date(
			String responsible_manager_audit_date) {
		this.responsible_manager_audit_date = responsible_manager_audit_date;
	}

	public String getResponsible_manager_audit_idea() {
		return responsible_manager_audit_idea;
	}

	public void setResponsible_manager_audit_idea(
			String responsible_manager_audit_idea) {
		this.responsible_manager_audit_idea = responsible_manager_audit_idea;
	}

	public String getPresident_audit_id() {
		return president_audit_id;
	}

	public void setPresident_audit_id(String president_audit_id) {
		this.president_audit_id = president_audit_id;
	}

	public String getPresident_audit_date() {
		return president_audit_date;
	}

	public void setPresident_audit_date(String president_audit_date) {
		this.president_audit_date = president_audit_date;
	}

	public String getPresident_audit_idea() {
		return president_audit_idea;
	}

	public void setPresident_audit_idea(String president_audit_idea) {
		this.president_audit_idea = president_audit_idea;
	}

	public String getSystem_mantenance_person() {
		return system_mantenance_person;
	}

	public void setSystem_mantenance_person(String system_mantenance_person) {
		this.system_mantenance_person = system_mantenance_person;
	}

	public String getExecute_take_effect_people() {
		return execute_take_effect_people;
	}

	public void setExecute_take_effect_people(
			String execute_take_effect_people) {
		this.execute_take_effect_people = execute_take_effect_people;
	}

	public String getExecute_take_effect_date() {
		return execute_take_effect_date;
	}

	public void setExecute_take_effect_date(String execute_take_effect_date) {
		this.execute_take_effect_date = execute_take_effect_date;
	}

	public String getAudit_status() {
		return audit_status;
	}

	public void setAudit_status(String audit_status) {
		this.audit_status = audit_status;
	}

	public String getYa_customer_id() {
		return ya_customer_id;
	}

	public void setYa_customer_id(String ya_customer_id) {
		this.ya_customer_id = ya_customer_id;
	}

	public String getYa_customer_name() {
		return ya_customer_name;
	}

	public void setYa_customer_name(String ya_customer_name) {
		this.ya_customer_name = ya_customer_name;
	}

	public String getThe_same_direct_user() {
		return the_same_direct_user;
	}

	public void setThe_same_direct_user(String the_same_direct_user) {
		this.the_same_direct_user = the_same_direct_user;
	}

	public String getDistributor_identify() {
		return distributor_identify;
	}

	public void setDistributor_identify(String distributor_identify) {
		this.distributor_identify = distributor_identify;
	}

	public String getArt_person() {
		return art_person;
	}

	public void setArt_person(String art_person) {
		this.art_person = art_person;
	}

	public String getProxy_end_date() {
		return proxy_end_date;
	}

	public void setProxy_end_date(String proxy_end_date) {
		this.proxy_end_date = proxy_end_date;
	}

	public String getOrder_proxy_id() {
		return order_proxy_id;
	}

	public void setOrder_proxy_id(String order_proxy_id) {
		this.order_proxy_id = order_proxy_id;
	}

	public String getOrder_proxy_status() {
		return order_proxy_status;
	}

	public void setOrder_proxy_status(String order_proxy_status) {
		this.order_proxy_status = order_proxy_status;
	}

	public String getProxy_path() {
		return proxy_path;
	}

	public void setProxy_path(String proxy_path) {
		this.proxy_path = proxy_path;
	}

	public String getUnit_points_amount1_gx() {
		return unit_points_amount1_gx;
	}

	public void setUnit_points_amount1_gx(String unit_points_amount1_gx) {
		this.unit_points_amount1_gx = unit_points_amount1_gx;
	}

	public String getUnit_points_amount2_gx() {
		return unit_points_amount2_gx;
	}

	public void setUnit_points_amount2_gx(String unit_points_amount2_gx) {
		this.unit_points_amount2_gx = unit_points_amount2_gx;
	}

	public String getCertified_dealer() {
		return certified_dealer;
	}

	public void setCertified_dealer(String certified_dealer) {
		this.certified_dealer = certified_dealer;
	}

	public String getCertified_variety() {
		return certified_variety;
	}

	public void setCertified_variety(String certified_variety) {
		this.certified_variety = certified_variety;
	}

	public String getCertified_sales_channel() {
		return certified_sales_channel;
	}

	public void setCertified_sales_channel(String certified_sales_channel) {
		this.certified_sales_channel = certified_sales_channel;
	}

	public String getAudit_type() {
		return audit_type;
	}

	public void setAudit_type(String audit_type) {
		this.audit_type = audit_type;
	}

	/**
	 * Overrides a member of the BusinessBaseInfo hierarchy, so calls through the base type return
	 * this class's own next_status field.
	 */
	@Override
	public String getNext_status() {
		return next_status;
	}

	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}

	public String getMess_status() {
		return mess_status;
	}

	public void setMess_status(String mess_status) {
		this.mess_status = mess_status;
	}

	public String getFuture_status() {
		return future_status;
	}

	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}

	/**
	 * Overrides the base accessor; the flag is plain text and is returned exactly as last set, or
	 * null if never set.
	 */
	@Override
	public String getCan_operate() {
		return can_operate;
	}

	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	/**
	 * Supplies the labels for getBaseInfoMap: index i here names the value under key i there, so
	 * adding, removing or reordering a title requires the same change to the map keys.
	 */
	@Override
	public String[] getBaseInfoTitles() {
		// A fresh 22-element array is built on each call, so a caller that edits the returned
		// array does not affect later calls. For example index 10, 优惠点数, labels favor_points at
		// map key 10.
		String[] titles = {
				"责任部门",
				"订货单位名称",
				" 最终用户名称",
				" 经销商标记",
				"委托经销商授权截止日",
				"品种名称",
				"是否取向硅钢",
				"生产厂家",
				"采购优惠金额",
				"销售优惠金额",
				"优惠点数",
				"盈余优惠金额",
				"付款方式",
				"付款比例",
				"截止交货月",
				"申请理由",
				"制单人名称",
				"制单日期",
				"部门经理审批意见",
				"管理部审核意见",
				"分管领导审批意见",
				"总经理审批意见" };
		return titles;
	}

	/**
	 * Builds the values for the base-info rows from the current fields, using keys 0 through 21 to
	 * match the 22 titles from getBaseInfoTitles.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// A new map on each call, filled with the field values as they are now; later setter calls
		// do not change a map already returned. Null fields are stored as null values under their
		// key.
		Map<Integer, String> titleInfoMap = new HashMap<Integer, String>();
		titleInfoMap.put(0, this.dept_name);
		// String concatenation turns a null operand into the text null: name "Acme" with style "X"
		// gives "Acme X", while the same name with a null style gives "Acme null", and both null
		// give "null null". Key 2 below behaves the same way.
		titleInfoMap.put(1, this.direct_user_name+" "+this.direct_user_style);
		titleInfoMap.put(2, this.fin_user_name+" "+this.fin_user_style);
		titleInfoMap.put(3, this.distributor_identify);
		titleInfoMap.put(4, this.proxy_end_date);
		titleInfoMap.put(5, this.b_typenaproduct_type_desc);
		titleInfoMap.put(6, this.if_si_steel);
		titleInfoMap.put(7, this.factory_name);
		titleInfoMap.put(8, this.purchasing_preferential);
		titleInfoMap.put(9, this.favor_amount);
		titleInfoMap.put(10, this.favor_points);
		titleInfoMap.put(11, this.yy_unit_points_amount);
		titleInfoMap.put(12, this.pay_style);
		titleInfoMap.put(13, this.earnest_ratio);
		titleInfoMap.put(14, this.agency_end_date);
		titleInfoMap.put(15, this.apply_reason);
		titleInfoMap.put(16, this.create_person_name);
		titleInfoMap.put(17, this.create_date);
		titleInfoMap.put(18, this.marketing_audit_idea);
		titleInfoMap.put(19, this.board_of_trade_sh_opinion);
		titleInfoMap.put(20, this.responsible_manager_audit_idea);
		titleInfoMap.put(21, this.president_audit_idea);
		return titleInfoMap;
	}

	/**
	 * The detail side has no titles, so any loop over them runs zero times.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		// A zero-length array, not null, so callers can iterate it without a null check.
		return new String[0];
	}

	/**
	 * Unlike getDetailInfoTitles, this returns null rather than an empty map, so callers must
	 * check for null before reading or iterating it.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

}
