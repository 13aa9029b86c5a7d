/*
 * Holds one quality objection record as string fields and turns it into label/value pairs for
 * display sections. Each get...InfoTitles array gives the labels, and the matching get...InfoMap
 * builds a new map whose Integer keys are indices into that array. Several sections change both
 * their labels and their source fields depending on Utils.getSeg_no(), with separate layouts for
 * "00107" and "00142", so titles and map for a section must be read under the same seg_no for keys
 * and labels to line up. Missing values become empty strings, quantities get a 吨 suffix and a
 * non-empty confirmed amount is formatted and suffixed with 元. getEnclosures rebuilds one shared
 * attachment list from fileList on every call.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.annotation.BeanTarget;
import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.com.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 
 * 类描述：质量异议 
 */
@BeanTarget("QualityObjection")
public class QualityObjection extends BusinessBaseInfo {

	private static final long serialVersionUID = 8786072099180312795L;

	private String dissent_id;//业务编号
	private String customer_name;//客户
	private String dissent_from_name;//异议来源
	private String s_contract_id;//合同号
	private String apply_person;//申请人
	private String apply_person_name;//申请人名称
	private String user_id;//当前操作人
	private String seg_no;//业务单位
	private String object_user_name;//立案人员
	private String object_date;//立案时间
	private String dissent_type;//异议类型
	private String dissent_style_name;//异议类型名称
	private String acceptor_date;//处理日期
	private String confirmer;//确认人员
	private String acceptor;//处理人员
	private String accept_date;//处理日期
	private String clyj;//处理意见
	private String total_qty;//合同量
	private String dissent_confirm_weight_zj;//异议量
	private String dissent_abstract;//异议概述
	private String confirmer_name;//确认人名称
	private String confirm_date;//确认日期
	private String yyfx_zrr;//责任人
	private String yyfx_rq;//原因分析日期
	private String reason_any;//原因分析
	private String jzzg_yj;//整改意见
	private String jzzg_zrr;//责任人
	private String jzzg_rq;//要求整改日期
	private String next_status_name;//异议当前状态名称
	private String dissent_status_name;//异议状态名称
	private String apply_date;//申请日期
	private String can_operate;// 是否可操作
	private String next_status;// 下一步状态代号
	private String sale_user_name;//营销人员
	private String confirm_opinion;//确认意见
	private String dissent_confirm_money;//确认金额（评估金额）
	private String dissent_status;//异议状态
	private String approval_date;//上一级审批时间
	private String approval_name;//上一级审批人
	/**
	 * The position of each label is the key under which getBaseInfoMap stores its value;
	 * getBaseInfoTitles may swap in a 13-entry array instead.
	 */
	private String[] baseInfoTitles={"异议类型","异议来源","异议提出对象","合约号","合同量","异议量","立案人员","立案时间"};
	private String[] heShiInfoTitles={"确认人员","确认日期","核实情况"};
	private String[] yuanYinInfoTitles={"责任人员","责任日期","原因分析"};
	private String[] chuLiInfoTitles={"处理人员","处理日期","处理建议"};
	private String[] jiuZhengInfoTitles={"责任人员","要求整改日期","纠正预防措施"};
	private String[] detailInfoTitles={"立案人员","立案日期","确认人员","确认日期","更新人","更新日期","责任人","要求整改日期"};
	/**
	 * Labels for keys 0 to 2 of getFinanceInfoMap.
	 */
	private String[] financeInfoTitles={"异议说明","原因分析","整改意见"};
    
	//附件
	private List<QualityObjectionFileInfo> fileList;
    /**
     * Same instance is cleared and refilled by every getEnclosures call, never replaced.
     */
    private List<EnClosure> enclosures = new ArrayList<>();
    
    //--------------------------标题集合-----------------------------
    @Override
    public String[] getBaseInfoTitles() {
    	// Utils.getSeg_no() must not return null here, because equals is called on it. For "00107"
    	// the field itself is replaced by 13 labels matching keys 0 to 12 of getBaseInfoMap, so
    	// the replacement stays in place for later calls.
    	if (Utils.getSeg_no().equals("00107")) {
    		baseInfoTitles=new String[]{"异议类型","异议来源","异议提出对象","合约号","合同量","异议量","确认意见","确认金额","立案人员","立案时间","当前状态","上一级审批时间","上一级审批人"};
		}
		// Returns the field itself, so a caller that changes the array changes what later calls
		// return.
		return baseInfoTitles;
	}
	public String[] getHeShiInfoTitles() {
		return heShiInfoTitles;
	}
	public String[] getYuanYinInfoTitles() {
		return yuanYinInfoTitles;
	}
	public String[] getChuLiInfoTitles() {
		// Both special cases overwrite the field, so once replaced, later calls return the
		// two-label array rather than the default three labels.
		if ("00142".equals(Utils.getSeg_no())) {
			chuLiInfoTitles=new String[]{"处理人员","处理日期"};
		} else if ("00107".equals(Utils.getSeg_no())) {
			chuLiInfoTitles=new String[]{"营销人员","处理建议"};;
		}
		return chuLiInfoTitles;
	}
	public String[] getJiuZhengInfoTitles() {
		return jiuZhengInfoTitles;
	}
	@Override
	public String[] getDetailInfoTitles() {
		return detailInfoTitles;
	}
	public String[] getFinanceInfoTitles() {
		return financeInfoTitles;
	}
	//----------------------------数据集合--------------------------------
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		// Values go under the index of their label in getBaseInfoTitles. TextUtils.isEmpty covers
		// both null and "", so total_qty "12.5" becomes "12.5吨" while null or "" gives "".
		Map<Integer, String> map = new HashMap<Integer, String>();
		//异议类型
		if ("00142".equals(Utils.getSeg_no()) || "00107".equals(Utils.getSeg_no())) {
			// For these two seg_no values the raw dissent_type is shown; every other seg_no shows
			// dissent_style_name.
			map.put(0, getDissent_type());
		} else {
			map.put(0, getDissent_style_name());
		}
		//异议来源
		map.put(1, getDissent_from_name());
		//异议提出对象
		map.put(2, getCustomer_name());
		//合约号
		map.put(3, TextUtils.isEmpty(getS_contract_id())?"":getS_contract_id());
		//合同量
		map.put(4, TextUtils.isEmpty(getTotal_qty())?"":getTotal_qty()+"吨");
		//异议量
		map.put(5, TextUtils.isEmpty(getDissent_confirm_weight_zj())?"":getDissent_confirm_weight_zj()+"吨");
		
		// Keys 6 and 7 fill the last two of the eight default labels from object_user_name and
		// object_date for "00142", or from acceptor and accept_date in the final branch; for
		// "00107" keys 6 to 12 follow its 13-label array.
		if ("00142".equals(Utils.getSeg_no())) {
			//立案人员
			map.put(6, TextUtils.isEmpty(getObject_user_name())?"":getObject_user_name());
			//立案时间
			map.put(7, TextUtils.isEmpty(getObject_date())?"":getObject_date());
		} else if (Utils.getSeg_no().equals("00107")) {
			//确认意见
			map.put(6, TextUtils.isEmpty(getConfirm_opinion())?"":getConfirm_opinion());
			//确认金额
			if ("".equals(getDissent_confirm_money())) {
				// Only an exact empty string is passed through unchanged; a null amount goes to
				// the formatting branch.
				map.put(7, getDissent_confirm_money());
			} else {
				// The amount string is formatted by DecimalFormatUtil and then suffixed with 元.
				map.put(7, DecimalFormatUtil.getDecimalFormatNum(getDissent_confirm_money())+"元");
			}
			//立案人员
			map.put(8, TextUtils.isEmpty(getApply_person_name())?"":getApply_person_name());
			//立案时间
			map.put(9, TextUtils.isEmpty(getAccept_date())?"":getAccept_date());
			//当前状态
			map.put(10, getDissent_status());
			//上一级审批时间
			map.put(11, getApproval_date());
			//上一级审批人
			map.put(12, getApproval_name());
		} else {
			//立案人员
			map.put(6, TextUtils.isEmpty(getAcceptor())?"":getAcceptor());
			//立案时间
			map.put(7, TextUtils.isEmpty(getAccept_date())?"":getAccept_date());
		}
		// Keys 10 to 12 are stored without a null guard, so they can map to null.
		return map;
	}
	/**
	 * Builds keys 0 to 2 for the three labels in heShiInfoTitles, replacing null with "".
	 */
	public Map<Integer, String> getHeShiInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		//确认人员
		if ("00142".equals(Utils.getSeg_no()) || "00107".equals(Utils.getSeg_no()) || "00100".equals(Utils.getSeg_no())) {
			// For "00142", "00107" and "00100" the confirmer field is shown; any other seg_no
			// shows confirmer_name.
			map.put(0, getConfirmer()==null?"":getConfirmer());
		} else {
			map.put(0, getConfirmer_name()==null?"":getConfirmer_name());
		}
		//确认日期
		map.put(1, getConfirm_date()==null?"":getConfirm_date());
		//核实情况
		map.put(2, getDissent_abstract()==null?"":getDissent_abstract());
		return map;
	} 
	/**
	 * Keys follow detailInfoTitles; the responsible person and deadline at keys 6 and 7 come from
	 * the same jzzg_ fields that getJiuZhengInfoMap uses.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		// Keys 4 and 5 (更新人, 更新日期) have no field, so lookups for them return null.
		Map<Integer, String> map = new HashMap<Integer, String>();
		//立案人员
		map.put(0, getApply_person_name()==null?"":getApply_person_name());
		//立案日期
		map.put(1, getAccept_date()==null?"":getAccept_date());
		//确认人员
		map.put(2, getConfirmer_name()==null?"":getConfirmer_name());
		//确认日期
		map.put(3, getConfirm_date()==null?"":getConfirm_date());
		//责任人
		map.put(6, getJzzg_zrr()==null?"":getJzzg_zrr());
		//要求整改日期
		map.put(7, getJzzg_rq()==null?"":getJzzg_rq());
		return map;
	} 
	/**
	 * Fills keys 0 to 2 of yuanYinInfoTitles from the yyfx_ fields and reason_any.
	 */
	public Map<Integer, String> getYuanYinInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		//责任人员
		map.put(0, getYyfx_zrr()==null?"":getYyfx_zrr());
		//责任日期
		map.put(1, getYyfx_rq()==null?"":getYyfx_rq());
		//原因分析
		map.put(2, getReason_any()==null?"":getReason_any());
		return map;
	} 
	/**
	 * Key 0 comes from acceptor for "00142" and from apply_person_name otherwise; keys 1 and 2
	 * read apply_date and clyj.
	 */
	public Map<Integer, String> getFinanceInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		//异议说明
		if ("00142".equals(Utils.getSeg_no())) {
			map.put(0, getAcceptor()==null?"":getAcceptor());
		} else {
			map.put(0, getApply_person_name()==null?"":getApply_person_name());
		}
		//原因分析
		map.put(1, getApply_date()==null?"":getApply_date());
		//整改意见
		map.put(2, getClyj()==null?"":getClyj());
		return map;
	} 
	/**
	 * Each branch sets exactly as many keys as getChuLiInfoTitles returns for that seg_no: 2 for
	 * "00142", 2 for "00107" and 3 otherwise.
	 */
	public Map<Integer, String> getChuLiInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		//处理人员
		if ("00142".equals(Utils.getSeg_no())) {
			map.put(0, getAcceptor()==null?"":getAcceptor());
			//处理日期
			map.put(1, getAcceptor_date()==null?"":getAcceptor_date());
		} else if ("00107".equals(Utils.getSeg_no())) {
			// For "00107" key 1 holds clyj, matching the label 处理建议 at index 1 in that layout.
			map.put(0, getSale_user_name()==null?"":getSale_user_name());
			//处理建议
			map.put(1, getClyj()==null?"":getClyj());
		} else {
			map.put(0, getApply_person_name()==null?"":getApply_person_name());
			//处理日期
			map.put(1, getApply_date()==null?"":getApply_date());
			//处理建议
			map.put(2, getClyj()==null?"":getClyj());
		}
		return map;
	} 
	/**
	 * Fills keys 0 to 2 of jiuZhengInfoTitles from the jzzg_ fields.
	 */
	public Map<Integer, String> getJiuZhengInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		//责任人员
		map.put(0, getJzzg_zrr()==null?"":getJzzg_zrr());
		//要求整改日期
		map.put(1, getJzzg_rq()==null?"":getJzzg_rq());
		//纠正预防措施
		map.put(2, getJzzg_yj()==null?"":getJzzg_yj());
		return map;
	}
	public String getObject_user_name() {
		return object_user_name;
	}
	public void setObject_user_name(String object_user_name) {
		this.object_user_name = object_user_name;
	}
	public String getObject_date() {
		return object_date;
	}
	public void setObject_date(String object_date) {
		this.object_date = object_date;
	}
	public String getDissent_type() {
		return dissent_type;
	}
	public void setDissent_type(String dissent_type) {
		this.dissent_type = dissent_type;
	}
	public String getAcceptor_date() {
		return acceptor_date;
	}
	public void setAcceptor_date(String acceptor_date) {
		this.acceptor_date = acceptor_date;
	}
	public String getConfirmer() {
		return confirmer;
	}
	public void setConfirmer(String confirmer) {
		this.confirmer = confirmer;
	}
	public String getAcceptor() {
		return acceptor;
	}
	public void setAcceptor(String acceptor) {
		this.acceptor = acceptor;
	}
	public String getAccept_date() {
		return accept_date;
	}
	public void setAccept_date(String accept_date) {
		this.accept_date = accept_date;
	}
	public String getClyj() {
		return clyj;
	}
	public void setClyj(String clyj) {
		this.clyj = clyj;
	}
	public String getS_contract_id() {
		return s_contract_id;
	}
	public void setS_contract_id(String s_contract_id) {
		this.s_contract_id = s_contract_id;
	}
	public String getTotal_qty() {
		return total_qty;
	}
	public void setTotal_qty(String total_qty) {
		this.total_qty = total_qty;
	}
	public String getDissent_confirm_weight_zj() {
		return dissent_confirm_weight_zj;
	}
	public void setDissent_confirm_weight_zj(String dissent_confirm_weight_zj) {
		this.dissent_confirm_weight_zj = dissent_confirm_weight_zj;
	}
	public String getDissent_abstract() {
		return dissent_abstract;
	}
	public void setDissent_abstract(String dissent_abstract) {
		this.dissent_abstract = dissent_abstract;
	}
	public String getConfirmer_name() {
		return confirmer_name;
	}
	public void setConfirmer_name(String confirmer_name) {
		this.confirmer_name = confirmer_name;
	}
	public String getConfirm_date() {
		return confirm_date;
	}
	public void setConfirm_date(String confirm_date) {
		this.confirm_date = confirm_date;
	}
	public String getYyfx_zrr() {
		return yyfx_zrr;
	}
	public void setYyfx_zrr(String yyfx_zrr) {
		this.yyfx_zrr = yyfx_zrr;
	}
	public String getYyfx_rq() {
		return yyfx_rq;
	}
	public void setYyfx_rq(String yyfx_rq) {
		this.yyfx_rq = yyfx_rq;
	}
	public String getReason_any() {
		return reason_any;
	}
	public void setReason_any(String reason_any) {
		this.reason_any = reason_any;
	}
	public String getJzzg_yj() {
		return jzzg_yj;
	}
	public void setJzzg_yj(String jzzg_yj) {
		this.jzzg_yj = jzzg_yj;
	}
	public String getJzzg_zrr() {
		return jzzg_zrr;
	}
	public void setJzzg_zrr(String jzzg_zrr) {
		this.jzzg_zrr = jzzg_zrr;
	}
	public String getJzzg_rq() {
		return jzzg_rq;
	}
	public void setJzzg_rq(String jzzg_rq) {
		this.jzzg_rq = jzzg_rq;
	}
	@Override
	public String getNext_status_name() {
		return next_status_name;
	}
	@Override
	public void setNext_status_name(String next_status_name) {
		this.next_status_name = next_status_name;
	}
	public String getDissent_status_name() {
		return dissent_status_name;
	}
	public void setDissent_status_name(String dissent_status_name) {
		this.dissent_status_name = dissent_status_name;
	}
	public String getApply_date() {
		return apply_date;
	}
	public void setApply_date(String apply_date) {
		this.apply_date = apply_date;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	public String getApply_person() {
		return apply_person;
	}
	public void setApply_person(String apply_person) {
		this.apply_person = apply_person;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getApply_person_name() {
		return apply_person_name;
	}
	public void setApply_person_name(String apply_person_name) {
		this.apply_person_name = apply_person_name;
	}
	@Override
	public String getNext_status() {
		return next_status;
	}
	@Override
	public void setNext_status(String next_status) {
		this.next_status = next_status;
	}
	@Override
	public String getCan_operate() {
		return can_operate;
	}
	@Override
	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}
	public String getDissent_style_name() {
		return dissent_style_name;
	}
	public void setDissent_style_name(String dissent_style_name) {
		this.dissent_style_name = dissent_style_name;
	}
	public String getDissent_id() {
		return dissent_id;
	}
	public void setDissent_id(String dissent_id) {
		this.dissent_id = dissent_id;
	}
	public String getCustomer_name() {
		return customer_name;
	}
	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}
	public String getDissent_from_name() {
		return dissent_from_name;
	}
	public void setDissent_from_name(String dissent_from_name) {
		this.dissent_from_name = dissent_from_name;
	}
	public String getSale_user_name() {
		return sale_user_name;
	}
	public void setSale_user_name(String sale_user_name) {
		this.sale_user_name = sale_user_name;
	}
	public String getConfirm_opinion() {
		return confirm_opinion;
	}
	public void setConfirm_opinion(String confirm_opinion) {
		this.confirm_opinion = confirm_opinion;
	}
	public String getDissent_confirm_money() {
		return dissent_confirm_money;
	}
	public void setDissent_confirm_money(String dissent_confirm_money) {
		this.dissent_confirm_money = dissent_confirm_money;
	}
	public String getDissent_status() {
		return dissent_status;
	}
	public void setDissent_status(String dissent_status) {
		this.dissent_status = dissent_status;
	}
	public String getApproval_date() {
		return approval_date;
	}
	public void setApproval_date(String approval_date) {
		this.approval_date = approval_date;
	}
	public String getApproval_name() {
		return approval_name;
	}
	public void setApproval_name(String approval_name) {
		this.approval_name = approval_name;
	}
	/**
	 * Replaces the labels, but getBaseInfoTitles still overwrites them whenever seg_no is "00107".
	 */
	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}
	public List<QualityObjectionFileInfo> getFileList() {
		return fileList;
	}
	public void setFileList(List<QualityObjectionFileInfo> fileList) {
		this.fileList = fileList;
	}
	/**
	 * Clears the shared enclosures list and rebuilds it from fileList, so a list returned earlier
	 * changes too; a null or empty fileList yields an empty list.
	 */
	public List<EnClosure> getEnclosures() {
		enclosures.clear();
		if (getFileList() != null && getFileList().size() > 0) {
			for (QualityObjectionFileInfo info : getFileList()) {
				// Files lacking a path or a name are skipped.
				if (!TextUtils.isEmpty(info.getFile_path()) && !TextUtils.isEmpty(info.getFilename())) {
					// Full path is file_path joined directly to filename; the type is the text
					// after the last dot, e.g. "a.tar.gz" gives "gz", and a name with no dot gives
					// the whole name because lastIndexOf returns -1 and -1+1 is 0.
					enclosures.add(new EnClosure(info.getFile_path()+info.getFilename(), info.getFilename(), info.getFilename().substring(info.getFilename().lastIndexOf(".")+1)));
				}
			}
		}
		return enclosures;
	}
}
