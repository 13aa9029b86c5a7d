/*
 * Keeps a local SQLite table, tbl_Policy, of policy approval records in step with lists supplied
 * by callers, and reads its rows back as PolicyDeposit objects. creatTable or checkTable must run
 * first so that the table has the columns listed in PolicyDepositBusinessConstants. Rows are
 * written through insertData and read through getReleaseDepositInfoList, which rebuilds most
 * fields from each row's SELFJSON text rather than from its columns. The sync methods compare
 * incoming ids with what that reader returns and delete the local rows that are left over. The
 * class holds no fields: all state is in the database reached through
 * Location_DBHelper.getDBHelper(), and every where clause is a string with values quoted by
 * sqlValue.
 */
package com.renrirex.commerceonline.business.dataMgr.policy;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.PolicyDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.policyapproval.ResourcesManageBean;
import com.renrirex.commerceonline.policyapproval.bean.PurchasedetailBean;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PolicyDepositBusinessDBService {

	/**
	 * Turns each [name, type] pair of TBL_RELEASEDEPOSIT_FILEDS into a map entry and creates
	 * tbl_Policy with an autoincrement key; a name repeated in the array keeps only its last type
	 * because the map is keyed by name.
	 */
	public static void createReleaseDepositTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < PolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(PolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					PolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_Policy", fileds);
	}
	
	/**
	 * tbl_Policy is the only table this class creates, so this just delegates.
	 */
	public static void creatTable() {
		createReleaseDepositTbl();
	}
	
	/**
	 * When checkTblChg reports that the stored columns differ from the constants, the table is
	 * dropped and recreated, so every cached row is lost; a table that already matches is left
	 * untouched.
	 */
	public static void checkTable(){
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				"tbl_Policy");
		if (tblExist) {
			boolean tblChg = Location_DBHelper.checkTblChg(
					"tbl_Policy",
					PolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			if (tblChg) {
				Location_DBHelper.getDBHelper().dropTable(
						"tbl_Policy");
				createReleaseDepositTbl();
			}
		} else { // 新创建表
			createReleaseDepositTbl();
		}
	}

	/**
	 * Replaces the pending rows with the incoming list, then deletes the user's other local rows
	 * that the list no longer contains, keeping rows whose FLAG contains 5. A null list does
	 * nothing.
	 */
	public static void insterReleaseDepositTblInfo(List<PolicyDeposit> policyDepositInfoList) {
		if (policyDepositInfoList!=null) {
			//将flag为2的设置为待处理的数据，每次获取到待处理数据后清除原始待处理的数据
			String flagStr = "where FLAG LIKE '%2%'";
			deleteReleaseDepositCheckInInfo(flagStr);
			for(int i=0;i<policyDepositInfoList.size();i++){
				PolicyDeposit p=policyDepositInfoList.get(i);
				Map<String,String> fileds =new HashMap<String,String>();
				// All flag-2 rows were just deleted, so this check only catches an earlier item of
				// the same list with the same APPID, USERID and SEG_NO that was stored with a FLAG
				// containing 2; such a repeat is not inserted twice.
				if(!isExistRecord(p.getmApplicationId(),"tbl_Policy"," FLAG like '%2%' and USERID="+sqlValue(p.getUserid())+" and SEG_NO="+sqlValue(p.getseg_no()))){
					insertData(p, fileds);
				}
			}
			List<String> netIdList = new ArrayList<String>();
			// policyDeposit ends as the last item of the list, and its userid and seg_no scope
			// every query and delete below; with an empty list it stays this new object and its
			// getters are read as they are.
			PolicyDeposit policyDeposit = new PolicyDeposit();
			for(int i=0;i<policyDepositInfoList.size();i++){
				policyDeposit = policyDepositInfoList.get(i);
				netIdList.add(policyDepositInfoList.get(i).getmApplicationId());	
			}
			//获取同一个人本地的所有数据
			List<String> localIdList  =new ArrayList<String>();
			// The ids come from getReleaseDepositInfoList, which takes APPID from each row's
			// SELFJSON approval_id and leaves out rows it cannot parse, so such rows are never
			// pruned here.
			ArrayList<PolicyDeposit> policyDepositList  = getReleaseDepositInfoList("where USERID="+sqlValue(policyDeposit.getUserid()));
			for(int i=0;i<policyDepositList.size();i++){
				localIdList.add(policyDepositList.get(i).getmApplicationId());
			}
			//获取同一个人中所有的已处理数据
			List<String> doneList = new ArrayList<String>();
			// A FLAG containing 5 marks a row that is kept even when the incoming list no longer
			// has it.
			ArrayList<PolicyDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+sqlValue(policyDeposit.getUserid())+" and flag like '%5%'");
			for(int i=0;i<doneReleaseDepositList.size();i++){
				doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
			}
			//判断两个相同用户相同的id找出编号差值
			List<String> diffList=new ArrayList<String>();
			// diffList holds the local ids that are missing from the incoming list. Example:
			// incoming A and B, local A, C and D, with D in doneList, gives diffList C and D, and
			// only C is deleted.
			for (int i=0;i<localIdList.size();i++){
				if (!netIdList.contains(localIdList.get(i))){
					diffList.add(localIdList.get(i));
				}
			}
			//把本地应该删除的数据删除
			for(int i=0;i<diffList.size();i++){
				// Both branches delete the same set. With done rows, the inner loop handles every
				// diff id in one pass and break ends the outer loop; without them, each diff id is
				// deleted in turn. An empty diffList deletes nothing.
				if(doneList.size()!=0){
					for(int j=0;j<diffList.size();j++){
						if (!doneList.contains(diffList.get(j))){
							// The delete is also narrowed to the last item's SEG_NO, so rows
							// stored under another SEG_NO stay.
							String  where = "where APPID="+sqlValue(diffList.get(j))+" and USERID="+sqlValue(policyDeposit.getUserid())+" and SEG_NO="+sqlValue(policyDeposit.getseg_no());
							deleteReleaseDepositCheckInInfo(where);
						}
					}
					break;
				}else{
					String  where = "where APPID="+sqlValue(diffList.get(i))+" and USERID="+sqlValue(policyDeposit.getUserid())+" and SEG_NO="+sqlValue(policyDeposit.getseg_no());
					deleteReleaseDepositCheckInInfo(where);
				}
			}
		}
	}

	
	/**
	 * 将解析的数据个体传给fileds，并调用inster方法添加数据个体
	 * @param p
	 * @param fileds
	 */
	private static void insertData(PolicyDeposit p,
								   Map<String, String> fileds) {
		// Fills the given map and inserts it as one row; FLAG is written as decimal text so the
		// LIKE patterns elsewhere match its digits, and UPDATETIME is the insert time in
		// milliseconds.
		fileds.put("APPID",p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag()+"");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt()); 
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", System.currentTimeMillis()+"");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster("tbl_Policy", fileds);
	}
	/**
	 * 删除
	 * @param where
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// where reaches the helper as it is, so it must start with "where"; the helper's result is
		// returned.
		return Location_DBHelper.getDBHelper().delete("tbl_Policy", where);
	}
	
	/**
	 * 删除
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag) {
		// flag is quoted by sqlValue and used as a LIKE pattern, so the caller supplies the
		// wildcards: "%2%" matches any FLAG containing 2, while "2" matches only the exact value.
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO="+sqlValue(seg_no)+" and FLAG like " + sqlValue(flag);
				return deleteReleaseDepositCheckInInfo(where);
	}
	
	/**
	 * 删除
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
		// There is no FLAG or SENDSTATE filter, so every row of this APPID, USERID and SEG_NO is
		// deleted.
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO="+sqlValue(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 删除
	 */
	public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState) {
		// Only rows whose SENDSTATE equals sendState exactly are deleted.
		String where = " where APPID =" + sqlValue(appId) + " and USERID=" + sqlValue(userid) + " and SEG_NO="+sqlValue(seg_no)+" and SENDSTATE="+sqlValue(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}
	
	
	
	/**
	 * Returns false when the user id is null or empty, or when no row of this APPID, USERID and
	 * SEG_NO has a SENDSTATE containing y. Otherwise every row of that triple is deleted, whatever
	 * its state; for example, a row in state py lets rows in other states go with it.
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no){
		if(userid ==null || "".equals(userid)){
			return false;
		}
		boolean cr = isExistRecord(appId, "tbl_Policy", "SENDSTATE like '%y%' and USERID="+sqlValue(userid)+" and SEG_NO="+sqlValue(seg_no));
		if(cr){//存在已发送的记录时才删除
			return deleteReleaseDepositInfoById(appId,userid,seg_no);
		}
		return false;
	}

	/**
	 * Same guard as the overload above, but the delete is narrowed to rows whose SENDSTATE equals
	 * the item's own, so rows of the triple in another send state survive.
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item){
		if(item ==null || TextUtils.isEmpty(item.getUserid())){
			return false;
		}
		boolean cr = isExistRecord(item.getmApplicationId(), "tbl_Policy", "SENDSTATE like '%y%' and USERID="+sqlValue(item.getUserid())+" and SEG_NO="+sqlValue(item.getseg_no()));
		if(cr){//存在已发送的记录时才删除
			return deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
		}
		return false;
	}

	/**
	 * 将数据库获取的各字段参数赋给PolicyDeposit类
	 * @param where
	 * @return
	 */
	public static ArrayList<PolicyDeposit> getReleaseDepositInfoList(String where) {
		// where is passed to the helper as it is, so callers include the leading "where". An empty
		// result list means either no rows or that no row could be parsed.
		ArrayList<PolicyDeposit> resultList = new ArrayList<PolicyDeposit>();
		// No sort column is requested.
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("APPID");
		columns.add("SELFJSON");
		columns.add("FLAG");
		columns.add("UPDATETIME");
		columns.add("SENDSTATE");
		columns.add("SHYJ");
		columns.add("SHZT");
		columns.add("USERID");
		columns.add("SEG_NO");
		columns.add("APPLY_STATUS");
		columns.add("NEXT_STATUS_NAME");
		columns.add("REFUSE_STATUS");
		columns.add("CAN_OPERATE");

		// Only these columns are read; SHZT, DEPT_NAME and TELEPHONE, which insertData writes, are
		// not read back, and Shzt is derived from SELFJSON below.
		ArrayList<Map<String, String>> list = Location_DBHelper.getDBHelper().query(
				"tbl_Policy", columns, where, null,
				orderBy);
		// Each row is parsed in its own try, so a row that fails is skipped: a missing JSON key
		// on getString, a FLAG that Integer.parseInt rejects or a non-numeric specialBank amount
		// throws, and that row is left out while the other rows are still returned.
		try {
			// If the helper returns null, size() throws, the outer catch logs it and an empty list
			// is returned.
			ArrayList<Map<String, String>> result = list;
			for (int i = 0; i < result.size(); i++) {
				try {
				Map<String, String> resultInfo = result.get(i);
				PolicyDeposit releaseDeposit = new PolicyDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// FLAG was stored as text by insertData and is parsed back to an int here.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo
						.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				// Apply_status is chosen by SENDSTATE: py takes the NEXT_STATUS_NAME column, fy
				// takes REFUSE_STATUS, and any other value, null included, takes APPLY_STATUS.
				if("py".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				}else if("fy".equals(resultInfo.get("SENDSTATE"))){
					releaseDeposit.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}else{
					releaseDeposit.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				// These two column values are overwritten below from SELFJSON, with an empty
				// string when the key is absent, as APPID and USERID also are.
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));


				String jsonStr=resultInfo.get("SELFJSON");
				// Malformed SELFJSON text makes the constructor throw, and this row is skipped.
				JSONObject obj=new JSONObject(jsonStr);
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				//没有下一环节时按上报状态推算审核状态
				if(obj.has("next_status")){
					releaseDeposit.setShzt(obj.getString("next_status"));
				}else if(obj.getString("report_status").equals("20")){
					releaseDeposit.setShzt("21");
				}else if(obj.getString("report_status").equals("21")){
					releaseDeposit.setShzt("25");
				}else if(obj.getString("report_status").equals("25")){
					releaseDeposit.setShzt("31");
				}
				// The APPID column value is replaced by the JSON approval_id, so callers that
				// compare ids see the JSON value.
				releaseDeposit.setmApplicationId(obj.getString("approval_id"));//审批单编号，查看详情时请求
				// USERID is replaced by whatever Utils.getUserId returns, although the query
				// itself filtered on the stored column.
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setSelfJson(obj.toString());
				releaseDeposit.setApproval_id(obj.getString("approval_id"));//审批单编号
				releaseDeposit.setApproval_type(obj.getString("approval_type"));//审批种类
				releaseDeposit.setApproval_type_name(obj.getString("approval_type_name"));//审批种类

				releaseDeposit.setApproval_detail_type(obj.getString("approval_detail_type"));//审批类型
				releaseDeposit.setApproval_detail_type_name(obj.getString("approval_detail_type_name"));//审批类型
				releaseDeposit.setCustomer_id(obj.getString("customer_id"));//客户编号
				releaseDeposit.setCustomer_name(obj.getString("customer_name"));//客户名称
				releaseDeposit.setApproval_content(obj.getString("approval_content"));//审批内容
				releaseDeposit.setApply_id(obj.getString("apply_id"));//申请人ID
				releaseDeposit.setApply_name(obj.getString("apply_name"));//申请人姓名

				releaseDeposit.setApply_date(obj.getString("apply_date"));//申请日期
				releaseDeposit.setStatus(obj.getString("status"));//审批状态
				releaseDeposit.setApproval_status(obj.getString("approval_status"));//审批状态
				// Keys read through has() default to an empty string, while keys read with plain
				// getString are required: a missing one throws and drops the whole row.
				releaseDeposit.setNext_status(obj.has("next_status") ? obj.getString("next_status") : "");//下一环节编码
				releaseDeposit.setNext_status_name(obj.has("next_status_name") ? obj.getString("next_status_name") : "");//下一环节
				releaseDeposit.setRemark(obj.getString("remark"));//备注
				releaseDeposit.setAmount(obj.getString("amount"));//金额
				releaseDeposit.setFtp_file_name1(obj.getString("ftp_file_name1"));//附件一
				releaseDeposit.setFtp_file_name2(obj.getString("ftp_file_name2"));//商家附件
				releaseDeposit.setFtp_file_name3(obj.getString("ftp_file_name3"));//其他附件
				releaseDeposit.setFile_path(obj.getString("file_path"));//附件的路径

				releaseDeposit.setCreate_person_id(obj.getString("create_person_id"));//创建人流水
				releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));//创建人
				releaseDeposit.setCreate_date(obj.getString("create_date"));//创建时间
				releaseDeposit.setModi_person_id(obj.getString("modi_person_id"));//修改人流水
				releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));//修改人
				releaseDeposit.setModi_date(obj.getString("modi_date"));//修改时间

				releaseDeposit.setFuture_status(obj.has("future_status") ? obj.getString("future_status") : "");//下一环节编码（撤销）
				releaseDeposit.setRefuse_status(obj.has("refuse_status") ? obj.getString("refuse_status") : "");//下一环节编码（拒绝）
				releaseDeposit.setExecutor_name(obj.getString("executor_name"));//执行者
				releaseDeposit.setEarnest_ratio(obj.getString("earnest_ratio"));//保证金比例 另加%
				releaseDeposit.setProxy_amount(obj.getString("proxy_amount"));//	远期代偿金额
				releaseDeposit.setProxy_points(obj.getString("proxy_points"));//	远期代偿点数
				releaseDeposit.setApproval_validity(obj.getString("approval_validity"));//审批有效期
				releaseDeposit.setPay_type(obj.getString("pay_type"));//付款方式编码
				releaseDeposit.setPay_type_desc(obj.getString("pay_type_desc"));//	付款方式

				releaseDeposit.setInterest_rate(obj.getString("interest_rate"));//利率
				releaseDeposit.setProtocol_translation(obj.getString("protocol_translation"));//协议转让编码
				releaseDeposit.setProtocol_translation_desc(obj.getString("protocol_translation_desc"));//协议转让
				releaseDeposit.setBack_order(obj.getString("back_order"));//背靠背份额编码
				releaseDeposit.setBack_order_desc(obj.getString("back_order_desc"));//背靠背份额
				releaseDeposit.setLb_contract(obj.getString("lb_contract"));//罗布合同有无编码
				releaseDeposit.setLb_contract_desc(obj.getString("lb_contract_desc"));//罗布合同有无

				releaseDeposit.setApply_bill_notion(obj.getString("apply_bill_notion"));//申请业务单位批示
				releaseDeposit.setDept_user(obj.getString("dept_user"));//主管部门人员
				releaseDeposit.setDept_mgr_time(obj.getString("dept_mgr_time"));//主管部门签字时间
				releaseDeposit.setDept_bill_notion(obj.getString("dept_bill_notion"));//主管部门批示
				releaseDeposit.setCom_user(obj.getString("com_user"));//公司领导人员
				releaseDeposit.setCom_mgr_time(obj.getString("com_mgr_time"));//公司领导签字时间
				releaseDeposit.setCom_bill_notion(obj.getString("com_bill_notion"));//公司领导批示

				releaseDeposit.setYw_user(obj.getString("yw_user"));//运委会人员
				releaseDeposit.setYw_mgr_time(obj.getString("yw_mgr_time"));//运委会签字时间
				releaseDeposit.setYw_bill_notion(obj.getString("yw_bill_notion"));//运委会批示
				releaseDeposit.setCw_user(obj.getString("cw_user"));//财委会人员
				releaseDeposit.setCw_mgr_time(obj.getString("cw_mgr_time"));//财委会签字时间
				releaseDeposit.setCw_bill_notion(obj.getString("cw_bill_notion"));//财委会批示

				releaseDeposit.setWl_user(obj.getString("wl_user"));//物流管控领导人员
				releaseDeposit.setWl_mgr_time(obj.getString("wl_mgr_time"));//物流管控领导签字时间
				releaseDeposit.setWl_bill_notion(obj.getString("wl_bill_notion"));//物流管控领导批示
				releaseDeposit.setFz_user(obj.getString("fz_user"));//分子公司负责人人员
				releaseDeposit.setFz_mgr_time(obj.getString("fz_mgr_time"));//分子公司负责人签字时间
				releaseDeposit.setFz_bill_notion(obj.getString("fz_bill_notion"));//批示意见

				// This whole block holds optional keys, each defaulting to an empty string.
				releaseDeposit.setIf_year_approval(obj.has("if_year_approval") ? obj.getString("if_year_approval") : "");	//是否是经营计划内审批编码
				releaseDeposit.setIf_year_approval_desc(obj.has("if_year_approval_desc") ? obj.getString("if_year_approval_desc") : "");	//是否是经营计划内审批
				releaseDeposit.setApproval_user(obj.has("approval_user") ? obj.getString("approval_user") : "");	//集团公司领导人员
				releaseDeposit.setApproval_mgr_time(obj.has("approval_mgr_time") ? obj.getString("approval_mgr_time") : "");	//集团公司领导签字时间
				releaseDeposit.setApproval_bill_notion(obj.has("approval_bill_notion") ? obj.getString("approval_bill_notion") : "");	//集团公司领导批示
				releaseDeposit.setDocument_user(obj.has("document_user") ? obj.getString("document_user") : "");
				releaseDeposit.setDocument_mgr_time(obj.has("document_mgr_time") ? obj.getString("document_mgr_time") : "");
				releaseDeposit.setDocument_bill_notion(obj.has("document_bill_notion") ? obj.getString("document_bill_notion") : "");
				releaseDeposit.setFinancing_manner(obj.has("financing_manner") ? obj.getString("financing_manner") : "");
				releaseDeposit.setFinancing_manner_desc(obj.has("financing_manner_desc") ? obj.getString("financing_manner_desc") : "");
				releaseDeposit.setFinancing_approval_amount(obj.has("financing_approval_amount") ? obj.getString("financing_approval_amount") : "");
				releaseDeposit.setApproval_special(obj.has("approval_special") ? obj.getString("approval_special") : "");	//是否是特殊事项审批编码
				releaseDeposit.setApproval_special_desc(obj.has("approval_special_desc") ? obj.getString("approval_special_desc") : "");	//是否是特殊事项审批
				releaseDeposit.setApproval_standard(obj.has("approval_standard") ? obj.getString("approval_standard") : "");
				releaseDeposit.setApproval_standard_desc(obj.has("approval_standard_desc") ? obj.getString("approval_standard_desc") : "");

				// Each sub-array is optional, and its setter is not called when the key is absent.
				// When present, every element must carry all the keys read, or the whole deposit
				// is dropped, not just that element.
				if(obj.has("zixiang")){
					JSONArray		zixiangJsonArray=obj.getJSONArray("zixiang");
					List<ResourcesManageBean>	subitems=new ArrayList<>();
					for(int j=0;j<zixiangJsonArray.length();j++) {
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						ResourcesManageBean rs =new ResourcesManageBean();
						rs.setContract_id(zxobj.getString("contract_id"));
						rs.setDealer_uthorization(zxobj.getString("dealer_uthorization"));
						rs.setModi_person_name(zxobj.getString("modi_person_name"));
						rs.setResources_id(zxobj.getString("resources_id"));
						rs.setXs_customer_id(zxobj.getString("xs_customer_id"));
						rs.setFactory_product_id(zxobj.getString("factory_product_id"));
						rs.setCg_fin_user_num(zxobj.getString("cg_fin_user_num"));
						rs.setSeg_no(zxobj.getString("seg_no"));
						rs.setProfit_loss_info(zxobj.getString("profit_loss_info"));
						rs.setCg_customer_id(zxobj.getString("cg_customer_id"));//采购客户ID
						rs.setModi_date(zxobj.getString("modi_date"));
						rs.setCg_fin_user_name(zxobj.getString("cg_fin_user_name"));
						rs.setApproval_id(zxobj.getString("approval_id"));
						rs.setXs_customer_name(zxobj.getString("xs_customer_name"));
						rs.setXs_single_preferential(zxobj.getString("xs_single_preferential"));
						rs.setCg_customer_name(zxobj.getString("cg_customer_name"));
						rs.setProduct_type_name(zxobj.getString("product_type_name"));
						rs.setContract_subid(zxobj.getString("contract_subid"));
						rs.setModi_person(zxobj.getString("modi_person"));
						rs.setDelivery_period(zxobj.getString("delivery_period"));
						rs.setXs_preferential_policy(zxobj.getString("xs_preferential_policy"));
						rs.setSpec(zxobj.getString("spec"));
						rs.setDealer_uthorization(zxobj.getString("dealer_uthorization"));
						rs.setCreate_date(zxobj.getString("create_date"));
						rs.setCreate_person_name(zxobj.getString("create_person_name"));
						rs.setProduct_type_id(zxobj.getString("product_type_id"));
						rs.setCg_single_preferential(zxobj.getString("cg_single_preferential"));
						rs.setCreate_person(zxobj.getString("create_person"));
						rs.setWeight_qty(zxobj.getString("weight_qty"));
						rs.setXs_fin_user_num(zxobj.getString("xs_fin_user_num"));
						rs.setShopsign(zxobj.getString("shopsign"));
						rs.setXs_fin_user_name(zxobj.getString("xs_fin_user_name"));
						rs.setCg_preferential_policy(zxobj.getString("cg_preferential_policy"));

						subitems.add(rs);
					}
					releaseDeposit.setZixiang(subitems);
				}

				// Same pattern for the procurement array, built into PurchasedetailBean items.
				if(obj.has("procurement")){
					JSONArray	procurementJsonArray=obj.getJSONArray("procurement");
					List<PurchasedetailBean>	procurementsubitems=new ArrayList<>();
					for(int j=0;j<procurementJsonArray.length();j++) {
						JSONObject zxobj = procurementJsonArray.getJSONObject(j);
						PurchasedetailBean rs =new PurchasedetailBean();
						rs.setManufacturing_cell(zxobj.getString("manufacturing_cell"));
						rs.setDelivery_period(zxobj.getString("delivery_period"));
						rs.setProduct_type_id(zxobj.getString("product_type_id"));
						rs.setProduct_type_name(zxobj.getString("product_type_name"));
						rs.setShopsign(zxobj.getString("shopsign"));
						rs.setSpec(zxobj.getString("spec"));
						rs.setQuantity(zxobj.getString("quantity"));
						rs.setCg_price(zxobj.getString("cg_price"));
						rs.setXs_price(zxobj.getString("xs_price"));
						rs.setRemedy_price(zxobj.getString("remedy_price"));
						rs.setPrice_spread(zxobj.getString("price_spread"));
						rs.setProfit_loss_price(zxobj.getString("profit_loss_price"));
						rs.setProcurement_id(zxobj.getString("procurement_id"));

						procurementsubitems.add(rs);
					}
					releaseDeposit.setProcurement(procurementsubitems);
				}


				// Same pattern for the reducePrice array, built into SaleContractInfoBean items.
				if(obj.has("reducePrice")){
					JSONArray	procurementJsonArray=obj.getJSONArray("reducePrice");
					List<SaleContractInfoBean>	saleContractInfoBeen=new ArrayList<>();
					for(int j=0;j<procurementJsonArray.length();j++) {
						JSONObject zxobj = procurementJsonArray.getJSONObject(j);
						SaleContractInfoBean rs =new SaleContractInfoBean();
						rs.setPay_type_name(zxobj.getString("pay_type_name"));
						rs.setProduct_type_name(zxobj.getString("product_type_name"));
						rs.setFactory_product_id(zxobj.getString("factory_product_id"));
						rs.setDelivery_period(zxobj.getString("delivery_period"));
						rs.setPay_type(zxobj.getString("pay_type"));
						rs.setProduct_type_id(zxobj.getString("product_type_id"));
						rs.setQuantity(zxobj.getString("quantity"));
						rs.setCg_price(zxobj.getString("cg_price"));
						rs.setXs_price(zxobj.getString("xs_price"));
						rs.setFreight_price(zxobj.getString("freight_price"));
						rs.setInterest_rate(zxobj.getString("interest_rate"));
						rs.setDepreciate_free_price(zxobj.getString("depreciate_free_price"));
						rs.setProfit_loss_price(zxobj.getString("profit_loss_price"));
						rs.setProfit_loss_amount(zxobj.getString("profit_loss_amount"));
						rs.setPrice_spread(zxobj.getString("price_spread"));
						rs.setContract_reduce_id(zxobj.getString("contract_reduce_id"));
						saleContractInfoBeen.add(rs);
					}
					releaseDeposit.setReducePrice(saleContractInfoBeen);
				}


				// Same pattern for the specialBank array, built into SpecialBankBean items.
				if(obj.has("specialBank")){
					JSONArray	procurementJsonArray=obj.getJSONArray("specialBank");
					List<SpecialBankBean>	specialBankBeen=new ArrayList<>();
					for(int j=0;j<procurementJsonArray.length();j++) {
						JSONObject zxobj = procurementJsonArray.getJSONObject(j);
						SpecialBankBean rs =new SpecialBankBean();
						rs.setSeg_no(zxobj.getString("seg_no"));
						rs.setAccset_no(zxobj.getString("accset_no"));
						rs.setAccept_id(zxobj.getString("accept_id"));
						rs.setPrint_batch_id(zxobj.getString("print_batch_id"));
						rs.setApproval_id(zxobj.getString("approval_id"));
						rs.setStatus(zxobj.getString("status"));
						rs.setBill_no(zxobj.getString("bill_no"));
						rs.setBank_id(zxobj.getString("bank_id"));
						rs.setBank_name(zxobj.getString("bank_name"));
						rs.setIssue_date(zxobj.getString("issue_date"));
						rs.setDue_date(zxobj.getString("due_date"));
						// amount is parsed to a float, so a blank or non-numeric value throws and
						// this row is skipped.
						rs.setAmount(Float.parseFloat(zxobj.getString("amount")));
						rs.setPossessor(zxobj.getString("possessor"));
						rs.setReturn_endorsement(zxobj.getString("return_endorsement"));
						rs.setIf_pledge(zxobj.getString("if_pledge"));
						rs.setBank_accset_size(zxobj.getString("bank_accset_size"));
						rs.setCreate_person(zxobj.getString("create_person"));
						rs.setCreate_date(zxobj.getString("create_date"));
						rs.setModi_person(zxobj.getString("modi_person"));
						rs.setModi_date(zxobj.getString("modi_date"));
						specialBankBeen.add(rs);
					}
					releaseDeposit.setSpecialBankBeanList(specialBankBeen);
				}

				// A deposit is added only after all of its parsing succeeds, so a half-filled
				// object never reaches the result.
				resultList.add(releaseDeposit);
				} catch (Exception e) {
					// The failure is only logged, and the loop moves on to the next row.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 判断数据库中是否有该记录
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,String whereParams) {
		// A null or empty argument returns false without querying.
		if((appid ==null || "".equals(appid)) || (tableName ==null || "".equals(tableName)) || (whereParams ==null || "".equals(whereParams))){
			return false;
		}
		ArrayList<Map<String, String>> result_data = new ArrayList<Map<String, String>>();
		// whereParams is appended raw after "and", so it carries no leading where and its values
		// must already be quoted. Example: appid A1 with FLAG like '%2%' gives where APPID='A1'
		// and FLAG like '%2%'.
		result_data = Location_DBHelper.getDBHelper().query(tableName, null,
				" where APPID=" + sqlValue(appid) + " and " + whereParams, null, null);
		// True when at least one row matches.
		if (result_data.size() != 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * A null map returns false; where is passed raw and must include the leading "where".
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,String where) {
		if(updateFileds==null){
			return false;
		}
		return Location_DBHelper.getDBHelper().update("tbl_Policy", updateFileds, where);
	}

	/**
	 * The list must be non-empty, since the user id comes from its first item. Rows are matched on
	 * APPID and seg_no joined as text; for example, A1 with 01 gives A101.
	 */
	public static void checkApplyId_ReleaseDeposit(List<PolicyDeposit> list) {
		String userid=list.get(0).getUserid();
		List<PolicyDeposit>  dealDataList=getReleaseDepositInfoList("where USERID="+sqlValue(userid)+" and flag like '%2%'");
		List<String>  localDealList=new ArrayList<String>();
		for(int i=0;i<dealDataList.size();i++){
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String>  netDealList=new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		// Index i is also valid in dealDataList because localDealList was built from it in the
		// same order. The delete uses the reader's values, with APPID from SELFJSON and USERID
		// from Utils.getUserId, and removes every row of that triple whatever its flag.
		for(int i=0;i<localDealList.size();i++){
			if(!netDealList.contains(localDealList.get(i))){
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * Deletes all flag-2 rows of the first item's user. Each delete goes by APPID, USERID and
	 * SEG_NO, so rows of the same triple with other flags are removed as well. An empty list
	 * throws on get(0).
	 */
	public static void deleteDealData(List<PolicyDeposit> list) {
		String userid=list.get(0).getUserid();
		List<PolicyDeposit>  dealDataList=getReleaseDepositInfoList("where USERID="+sqlValue(userid)+" and flag like '%2%'");
		for(int i=0;i<dealDataList.size();i++){
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}

	/**
	 * A null value becomes the quoted text 'null', not SQL NULL, and embedded quotes are doubled,
	 * so it's becomes 'it''s'.
	 */
	private static String sqlValue(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
}
