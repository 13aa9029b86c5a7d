/*
 * Holds one refund application as strings and turns it into numbered label and value pairs. Each
 * title getter (getStrs, getBaseInfoTitles, getZhongTitle, getDiBuTitle) pairs with a map getter
 * whose Integer keys are positions in that title array, so both sides must keep the same length
 * and order. A segment code picks which title set and value layout apply. That code comes from the
 * inherited getseg_no() in some tests and from Utils.getSeg_no() in others, so a title array and
 * its map must be read while both report the same segment. getEnclosures rebuilds the attachment
 * list from the list given to setFileList on every call.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.DecimalFormatUtil;
import com.renrirex.commerceonline.com.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：退款业务
 */
public class Refund extends BusinessBaseInfo {
	private String mCustomerId;//客户代码
	private String mRefundType;//退款类型
	private String mRefundBank;//退款银行
	private String mCurrency;//币种
	private String mRefundReason;//退款原因
	private String mRefundMaterial;//退款添附
	private String mSpecialMatters;//特殊事项
	private String mSettlementAccount;//结算户账号
	private String mOpeningBank;//结算户开户行
	private String mStatus;//状态
	private String mRemarks;//备注
	private String refund_date;//退款日期
	private String red_flag;//红冲标志
	private String red_flag_desc;//红冲标志
	private String lackCount;//缺少材料
	private String contractCount;//合同号数量
	private String factCount;//实际核对
	/**
	 * Read only by getBaseInfoMap for segments 00104 and 00142. There an empty string is shown
	 * unchanged, and any other value is formatted through DecimalFormatUtil with the currency name
	 * appended.
	 */
	public String getAPPLY_AMOUNT() {
		return APPLY_AMOUNT;
	}
	public void setAPPLY_AMOUNT(String aPPLY_AMOUNT) {
		APPLY_AMOUNT = aPPLY_AMOUNT;
	}
	public String getCUST_NAME() {
		return CUST_NAME;
	}
	public void setCUST_NAME(String cUST_NAME) {
		CUST_NAME = cUST_NAME;
	}
	private String future_status;//未来状态
	private String APPLY_AMOUNT;//申请金额
	private String CUST_NAME;//客户名称
	private String refuse_status;//退款状态
	private String apply_person_id;//申请人工号
	private String apply_person_name;//申请人姓名
	private String dept_name;//申请部门
	private String REFUND_EDITOR_APPLY;//掩码编号
	private String    currency_id;//币种代码
	private String yw_confirm_id;//业务确认工号
	private String yw_confirm_name;//业务确认姓名
	private String yw_confirm_date;//业务确认时间
	private String yx_confirm_id;//营销确认工号
	private String yx_confirm_name;//营销确认姓名
	private String yx_confirm_date;//营销确认时间
	private String cy_confirm_id;//储运确认工号
	private String cy_confirm_name;//储运确认姓名
	private String cy_confirm_date;//储运确认时间
	private String driector_approval_id;//主管审批工号
	private String driector_approval_name;//主管审批姓名
	private String driector_approval_dat;//时间
	private String manager_approval_id;//经理审批工号
	private String manager_approval_name;//经理审批姓名
	private String manager_approval_date;//时间
	private String general_approval_id;//总经理审批工号
	private String general_approval_name;//总经理审批姓名
	private String general_approval_date;//时间
	public String getRefund_date() {
		return refund_date;
	}
	public void setRefund_date(String refund_date) {
		this.refund_date = refund_date;
	}

    /**
     * Stored and returned as the same list reference: this class neither copies nor fills it.
     */
    private List<BaseSubItem> subItems;
	
	@Override
	public List<BaseSubItem> getSubItems() {
		return subItems;
	}

	@Override
	public void setSubItems(List<BaseSubItem> subItems) {
		this.subItems = subItems;
	}

	/**
	 * Labels for getInfoMap: the label at index i names the value stored under key i. The 16
	 * entries must stay in step with keys 0 to 15 there.
	 */
	private String[] strs = new String[]{"客户代码", "客户名称", "退款类型", "退款金额", "票据种类", "票据号",
			"退款银行", "退款日期", "币种", "退款原因", "退款资料", "特殊事项", "结算户账号", "结算户开户行", "状态", 
			"备注"
			};
	
	public String[] getStrs() {
		return strs;
	}
	

	
	/**
	 * Keys 0 to 15 line up with strs. Key 3 joins the raw amount and the currency name with no
	 * separator and no number formatting: amount 100 with currency name USD gives 100USD. An empty
	 * amount gives an empty string even when a currency name is set. Key 6 is filled from
	 * getmPriceWay, and key 7 from getmDate.
	 */
	public Map<Integer, String> getInfoMap(){
		Map<Integer, String> map= new HashMap<Integer, String>();
		map.put(0, getmCustomerId());
		map.put(1, getmCompany());
		map.put(2, getmRefundType());
		if (!TextUtils.isEmpty(getCurrency_name())) {
			map.put(3, TextUtils.isEmpty(getmMoney()) ? "" : getmMoney()
					+ getCurrency_name());
		} else {
			map.put(3, TextUtils.isEmpty(getmMoney()) ? "" : getmMoney());
		}
		map.put(4, getmBillType());
		map.put(5, getmBillNo());
		map.put(6, getmPriceWay());
		map.put(7, getmDate());
		map.put(8, getmCurrency());
		map.put(9, getmRefundReason());
		map.put(10, getmRefundMaterial());
		map.put(11, getmSpecialMatters());
		map.put(12, getmSettlementAccount());
		map.put(13, getmOpeningBank());
		map.put(14, getmStatus());
		map.put(15, getmRemarks());
		return map;
	}

	public String getmRefundType() {
		return mRefundType;
	}
	public void setmRefundType(String mRefundType) {
		this.mRefundType = mRefundType;
	}
	public String getmCustomerId() {
		return mCustomerId;
	}
	public void setmCustomerId(String mCustomerId) {
		this.mCustomerId = mCustomerId;
	}

	private String mBillNo;//票据号

	public String getmBillNo() {
		return mBillNo;
	}
	public void setmBillNo(String mBillNo) {
		this.mBillNo = mBillNo;
	}
	public String getmRefundBank() {
		return mRefundBank;
	}
	public void setmRefundBank(String mRefundBank) {
		this.mRefundBank = mRefundBank;
	}
	public String getmCurrency() {
		return mCurrency;
	}
	public void setmCurrency(String mCurrency) {
		this.mCurrency = mCurrency;
	}
	public String getmRefundReason() {
		return mRefundReason;
	}
	public void setmRefundReason(String mRefundReason) {
		this.mRefundReason = mRefundReason;
	}
	public String getmRefundMaterial() {
		return mRefundMaterial;
	}
	public void setmRefundMaterial(String mRefundMaterial) {
		this.mRefundMaterial = mRefundMaterial;
	}
	public String getmSpecialMatters() {
		return mSpecialMatters;
	}
	public void setmSpecialMatters(String mSpecialMatters) {
		this.mSpecialMatters = mSpecialMatters;
	}
	public String getmSettlementAccount() {
		return mSettlementAccount;
	}
	public void setmSettlementAccount(String mSettlementAccount) {
		this.mSettlementAccount = mSettlementAccount;
	}
	public String getmOpeningBank() {
		return mOpeningBank;
	}
	public void setmOpeningBank(String mOpeningBank) {
		this.mOpeningBank = mOpeningBank;
	}
	public String getmStatus() {
		return mStatus;
	}
	public void setmStatus(String mStatus) {
		this.mStatus = mStatus;
	}
	public String getmRemarks() {
		return mRemarks;
	}
	public void setmRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
	}
	/**
	 * Java serialization checks this value when reading a Refund back, so changing it stops data
	 * written under the old value from loading.
	 */
	private static final long serialVersionUID = 8622073534703371379L;
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public String getREFUND_EDITOR_APPLY() {
		return REFUND_EDITOR_APPLY;
	}
	public void setREFUND_EDITOR_APPLY(String rEFUND_EDITOR_APPLY) {
		REFUND_EDITOR_APPLY = rEFUND_EDITOR_APPLY;
	}
	public String getFuture_status() {
		return future_status;
	}
	public void setFuture_status(String future_status) {
		this.future_status = future_status;
	}
	@Override
	public String getRefuse_status() {
		return refuse_status;
	}
	@Override
	public void setRefuse_status(String refuse_status) {
		this.refuse_status = refuse_status;
	}
	public String getCurrency_id() {
		return currency_id;
	}
	public void setCurrency_id(String currency_id) {
		this.currency_id = currency_id;
	}
	public String getRed_flag() {
		return red_flag;
	}
	public void setRed_flag(String red_flag) {
		this.red_flag = red_flag;
	}
	public String getRed_flag_desc() {
		return red_flag_desc;
	}
	public void setRed_flag_desc(String red_flag_desc) {
		this.red_flag_desc = red_flag_desc;
	}
	public String getLackCount() {
		return lackCount;
	}
	public void setLackCount(String lackCount) {
		this.lackCount = lackCount;
	}
	public String getContractCount() {
		return contractCount;
	}
	public void setContractCount(String contractCount) {
		this.contractCount = contractCount;
	}
	public String getFactCount() {
		return factCount;
	}
	public void setFactCount(String factCount) {
		this.factCount = factCount;
	}
	public String getYw_confirm_id() {
		return yw_confirm_id;
	}
	public void setYw_confirm_id(String yw_confirm_id) {
		this.yw_confirm_id = yw_confirm_id;
	}
	public String getYw_confirm_name() {
		return yw_confirm_name;
	}
	public void setYw_confirm_name(String yw_confirm_name) {
		this.yw_confirm_name = yw_confirm_name;
	}
	public String getYw_confirm_date() {
		return yw_confirm_date;
	}
	public void setYw_confirm_date(String yw_confirm_date) {
		this.yw_confirm_date = yw_confirm_date;
	}
	public String getYx_confirm_id() {
		return yx_confirm_id;
	}
	public void setYx_confirm_id(String yx_confirm_id) {
		this.yx_confirm_id = yx_confirm_id;
	}
	public String getYx_confirm_name() {
		return yx_confirm_name;
	}
	public void setYx_confirm_name(String yx_confirm_name) {
		this.yx_confirm_name = yx_confirm_name;
	}
	public String getYx_confirm_date() {
		return yx_confirm_date;
	}
	public void setYx_confirm_date(String yx_confirm_date) {
		this.yx_confirm_date = yx_confirm_date;
	}
	public String getCy_confirm_id() {
		return cy_confirm_id;
	}
	public void setCy_confirm_id(String cy_confirm_id) {
		this.cy_confirm_id = cy_confirm_id;
	}
	public String getCy_confirm_name() {
		return cy_confirm_name;
	}
	public void setCy_confirm_name(String cy_confirm_name) {
		this.cy_confirm_name = cy_confirm_name;
	}
	public String getCy_confirm_date() {
		return cy_confirm_date;
	}
	public void setCy_confirm_date(String cy_confirm_date) {
		this.cy_confirm_date = cy_confirm_date;
	}
	public String getDriector_approval_id() {
		return driector_approval_id;
	}
	public void setDriector_approval_id(String driector_approval_id) {
		this.driector_approval_id = driector_approval_id;
	}
	public String getDriector_approval_name() {
		return driector_approval_name;
	}
	public void setDriector_approval_name(String driector_approval_name) {
		this.driector_approval_name = driector_approval_name;
	}
	public String getDriector_approval_dat() {
		return driector_approval_dat;
	}
	public void setDriector_approval_dat(String driector_approval_dat) {
		this.driector_approval_dat = driector_approval_dat;
	}
	public String getManager_approval_id() {
		return manager_approval_id;
	}
	public void setManager_approval_id(String manager_approval_id) {
		this.manager_approval_id = manager_approval_id;
	}
	public String getManager_approval_name() {
		return manager_approval_name;
	}
	public void setManager_approval_name(String manager_approval_name) {
		this.manager_approval_name = manager_approval_name;
	}
	public String getManager_approval_date() {
		return manager_approval_date;
	}
	public void setManager_approval_date(String manager_approval_date) {
		this.manager_approval_date = manager_approval_date;
	}
	public String getGeneral_approval_id() {
		return general_approval_id;
	}
	public void setGeneral_approval_id(String general_approval_id) {
		this.general_approval_id = general_approval_id;
	}
	public String getGeneral_approval_name() {
		return general_approval_name;
	}
	public void setGeneral_approval_name(String general_approval_name) {
		this.general_approval_name = general_approval_name;
	}
	public String getGeneral_approval_date() {
		return general_approval_date;
	}
	public void setGeneral_approval_date(String general_approval_date) {
		this.general_approval_date = general_approval_date;
	}
	public String getApply_person_id() {
		return apply_person_id;
	}
	public void setApply_person_id(String apply_person_id) {
		this.apply_person_id = apply_person_id;
	}
	public String getApply_person_name() {
		return apply_person_name;
	}
	public void setApply_person_name(String apply_person_name) {
		this.apply_person_name = apply_person_name;
	}
	public String getDept_name() {
		return dept_name;
	}
	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}
	/**
	 * getInfoMap keeps its fixed key order, so a replacement array needs the same length and
	 * meaning per index.
	 */
	public void setStrs(String[] strs) {
		this.strs = strs;
	}
	
	/**
	 * Only a starting value: every getBaseInfoTitles call assigns a fresh array here, so a value
	 * passed to setBaseInfoTitles lasts only until the next such call.
	 */
	private String[] baseInfoTitles = new String[]{"审批单号", "客户代码", "客户名称", "退款类型", "退款金额",
			"申请人", "票据种类", "票据号", "退款银行", "退款原因", "退款资料", "特殊事项", "结算户账号",
			"结算户开户行", "状态", "备注", "退款日期"};
	/**
	 * Kept by setDetailInfoTitles, but getDetailInfoTitles returns null without reading it.
	 */
	private String[] detailInfoTitles = new String[]{};

	public void setBaseInfoTitles(String[] baseInfoTitles) {
		this.baseInfoTitles = baseInfoTitles;
	}
	public void setDetailInfoTitles(String[] detailInfoTitles) {
		this.detailInfoTitles = detailInfoTitles;
	}
	
	/**
	 * Chooses one of three title sets, which must match getBaseInfoMap branch for branch. Segments
	 * 00104 or 00142 get 19 titles, adding an applied amount and a currency column. Segments 00146
	 * or 00107 get 8 titles. All others get 17. The first test reads the inherited getseg_no(),
	 * while the second reads Utils.getSeg_no().
	 */
	@Override
	public String[] getBaseInfoTitles() {
		if ("00104".equals(getseg_no()) || "00142".equals(getseg_no())) {
			baseInfoTitles = new String[]{"审批单号", "客户代码", "客户名称", "退款类型", "申请退款金额",
					"退款金额","申请人", "票据种类", "票据号", "退款银行","币种", "退款原因", "退款资料", "特殊事项", "结算户账号",
					"结算户开户行", "状态", "备注", "退款日期"};
		}else if ("00146".equals(Utils.getSeg_no())||"00107".equals(Utils.getSeg_no())) {
			baseInfoTitles = new String[]{"客户代码", "客户名称","红冲标记", "退款类型", "退款金额",  
				 "退款种类",  "票据号",  "退款原因"};
			
		} else {
			baseInfoTitles = new String[]{"审批单号", "客户代码", "客户名称", "退款类型", "退款金额",
					"申请人", "票据种类", "票据号", "退款银行", "退款原因", "退款资料", "特殊事项", "结算户账号",
					"结算户开户行", "状态", "备注", "退款日期"};
		}
		return baseInfoTitles;
	}

	/**
	 * Uses the same three segment tests as getBaseInfoTitles, with keys running 0 to 18, 0 to 7 or
	 * 0 to 16 to match the 19, 8 or 17 titles returned there.
	 */
	@Override
	public Map<Integer, String> getBaseInfoMap() {
		Map<Integer, String> map = new HashMap<Integer, String>();
		if ("00104".equals(getseg_no()) || "00142".equals(getseg_no())) {
			map.put(0, getmApplicationId());
			map.put(1, getmCustomerId());
			map.put(2, getCUST_NAME());
			map.put(3, getmRefundType());
			// Only the exact empty string skips DecimalFormatUtil. Key 5 below treats the refund
			// amount the same way, and both append the currency name, which key 10 also shows on
			// its own.
			if(getAPPLY_AMOUNT().equals("")){
				map.put(4, getAPPLY_AMOUNT());
			}else{
				map.put(4, DecimalFormatUtil.getDecimalFormatNum(getAPPLY_AMOUNT()) + getCurrency_name());
			}
		
			if(getmMoney().equals("")){
				map.put(5, getmMoney());
			}else{
				map.put(5, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + getCurrency_name());
			}
			
			// With no salesman the applicant slot is blank. Otherwise the salesman and phone are
			// joined with the literal text tel: between them, for example salesman X and phone 123
			// give Xtel:123.
			if(("".equals(getmSalesman()))||getmSalesman()==null){
				map.put(6, "");
			}else{
				map.put(6, getmSalesman() + "tel:" + getmTelephone());
			}
			map.put(7, getmBillType());
			map.put(8, getmBillNo());
			map.put(9, getmRefundBank());
			map.put(10, getCurrency_name());
			map.put(11, getmRefundReason());
			map.put(12, getmRefundMaterial());
			map.put(13, getmSpecialMatters());
			map.put(14, getmSettlementAccount());
			map.put(15, getmOpeningBank());

			// Review codes 10 and 12 both show the same pending-department-approval text. Any
			// other code falls back to mStatus.
			if ("10".equals(getShzt())) {
				map.put(16, "待部门审批");
			} else if ("12".equals(getShzt())) {
				map.put(16, "待部门审批");
			} else {
				map.put(16, getmStatus());
			}

			map.put(17, getmRemarks());
			map.put(18, getmDate());
		}else if ("00146".equals(Utils.getSeg_no())||"00107".equals(Utils.getSeg_no())) {
			map.put(0, getmCustomerId());
			map.put(1, getCUST_NAME());
			map.put(2, getRed_flag_desc());
			map.put(3, getmRefundType());
			// Unlike the other two branches, the amount is neither formatted nor given a currency
			// name: the currency id code is appended directly to the raw amount.
			map.put(4, getmMoney()+ getCurrency_id());
			map.put(5, getmBillType());
			map.put(6, getmBillNo());
			map.put(7, getmRefundReason());
			
		} else {
			map.put(0, getmApplicationId());
			map.put(1, getmCustomerId());
			map.put(2, getCUST_NAME());
			map.put(3, getmRefundType());
			// Three cases: an empty amount stays empty, a non-empty amount is formatted and
			// followed by the currency name when one exists, and otherwise it is formatted alone.
			if(getmMoney().equals("")){
				map.put(4, getmMoney());
			}else if (!TextUtils.isEmpty(getCurrency_name())) {
				map.put(4, DecimalFormatUtil.getDecimalFormatNum(getmMoney()) + getCurrency_name());
			}else{
				map.put(4, DecimalFormatUtil.getDecimalFormatNum(getmMoney()));
			}
			// When there is no salesman, segment 00100, read from Utils, puts the customer name in
			// the applicant slot. Every other segment leaves it blank.
			if(!"".equals(getmSalesman()) && getmSalesman()!=null){
				map.put(5, getmSalesman() + "tel:" + getmTelephone());
			}else if("00100".equals(Utils.getSeg_no())){
				map.put(5, getCUST_NAME());
			}else {
				map.put(5, "");
			}
			map.put(6, getmBillType());
			map.put(7, getmBillNo());
			map.put(8, getmRefundBank());
			map.put(9, getmRefundReason());
			map.put(10, getmRefundMaterial());
			map.put(11, getmSpecialMatters());
			map.put(12, getmSettlementAccount());
			map.put(13, getmOpeningBank());
			map.put(14, getmStatus());
			map.put(15, getmRemarks());
			map.put(16, getmDate());
		}
		return map;
	}

	/**
	 * Returns null rather than an empty array, so callers must check before using the result.
	 */
	@Override
	public String[] getDetailInfoTitles() {
		return null;
	}
	/**
	 * Returns null like getDetailInfoTitles, so this entity has no detail section to pair.
	 */
	@Override
	public Map<Integer, String> getDetailInfoMap() {
		return null;
	}

	/**
	 * Three labels matched by getZhongMap keys 0 to 2. Only the first label changes for segment
	 * 00107, and the values stay the same.
	 */
	public String[] getZhongTitle() {
		String[] Zhongtitle;
		if (Utils.getSeg_no().equals("00107")) {
			Zhongtitle = new String[] { "经办人", "申请部门", "申请日期" };
		} else {
			Zhongtitle = new String[] { "申请人", "申请部门", "申请日期" };
		}
		return Zhongtitle;
	}

	/**
	 * Values for getZhongTitle: applicant name, department and the inherited date from getmDate.
	 */
	public Map<Integer, String> getZhongMap() {
		Map<Integer, String> zhongmap = new HashMap<Integer, String>();
		zhongmap.put(0, this.getApply_person_name());
		zhongmap.put(1, this.getDept_name());
		zhongmap.put(2, this.getmDate());
		return zhongmap;
	}
	/**
	 * Segment 00107 gets three approval stages and every other segment gets six, and getDiBuMap
	 * follows the same split.
	 */
	public String[] getDiBuTitle() {
		
		String [] DiButitle;
		if (Utils.getSeg_no().equals("00107")) {
			DiButitle = new String[] { "业务中心合同变更费确认", "物流部运费确认",
					"财务经理审批" };
		} else {
			DiButitle = new String[] { "业务确认", "营销确认", "储运确认", "财务部主管审批",
					"财务经理审批", "总经理审批" };
		}
		return DiButitle;
	}
	/**
	 * Each value is an approver name, two spaces, then the matching date.
	 */
	public Map<Integer, String> getDiBuMap() {
		Map<Integer, String> DiBumap = new HashMap<Integer, String>();
		
		// The three 00107 slots draw on the yw, cy and manager fields, so the yx, director and
		// general approver fields are not shown for this segment.
		if (Utils.getSeg_no().equals("00107")) {
			DiBumap.put(0, this.getYw_confirm_name() + "  "
					+ this.getYw_confirm_date());
			DiBumap.put(1, this.getCy_confirm_name() + "  "
					+ this.getCy_confirm_date());
			DiBumap.put(2, this.getManager_approval_name() + "  "
					+ this.getManager_approval_date());
		} else {
			DiBumap.put(0, this.getYw_confirm_name() + "  "
					+ this.getYw_confirm_date());
			DiBumap.put(1, this.getYx_confirm_name() + "  "
					+ this.getYx_confirm_date());
			DiBumap.put(2, this.getCy_confirm_name() + "  "
					+ this.getCy_confirm_date());
			DiBumap.put(3, this.getDriector_approval_name() + "  "
					+ this.getDriector_approval_dat());
			DiBumap.put(4, this.getManager_approval_name() + "  "
					+ this.getManager_approval_date());
			DiBumap.put(5, this.getGeneral_approval_name() + "  "
					+ this.getGeneral_approval_date());
		}
		return DiBumap;
	}
	/**
	 * One list instance is kept and refilled by getEnclosures instead of being created anew.
	 */
	private List<EnClosure> enclosures = new ArrayList<EnClosure>();
	private List<ReFundFileInfo> fileList;

	public void setFileList(List<ReFundFileInfo> fileList) {
		this.fileList = fileList;
	}
	public List<ReFundFileInfo> getFileList() {
		return fileList;
	}
	
	/**
	 * Clears and refills the same list object on each call, so a list returned earlier changes
	 * when this runs again. Files missing a path or a name are skipped, and a null or empty file
	 * list yields an empty list.
	 */
	public List<EnClosure> getEnclosures() {
		enclosures.clear();
		if (this.getFileList()!=null && 0 < this.getFileList().size()){
			for (ReFundFileInfo file : this.getFileList()) {
				// The type is the text after the last dot: a.b.pdf gives pdf. A name with no dot
				// gives lastIndexOf of -1, so the substring starts at 0 and the whole name is
				// used: readme gives readme.
				if (!TextUtils.isEmpty(file.getFile_path()) && !TextUtils.isEmpty(file.getFilename()))
					enclosures.add(new EnClosure(file.getFile_path(),
							file.getFilename(), file.getFilename().substring(file.getFilename().lastIndexOf(".") + 1)));
			}
		}
		return enclosures;
	}
}
