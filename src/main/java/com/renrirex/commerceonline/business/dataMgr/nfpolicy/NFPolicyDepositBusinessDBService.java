/*
 * Keeps a local table of NF policy approval items in step with lists from the server, and reads
 * the rows back as NFPolicyDeposit objects. checkTable creates the table, or drops and recreates
 * it when its field list changes. insterReleaseDepositTblInfo reloads the rows whose FLAG contains
 * 2 from a server list, then prunes local ids the server no longer sends, keeping rows whose FLAG
 * contains 5. getReleaseDepositInfoList rebuilds objects mostly from the stored SELFJSON text.
 * Filters are hand-built where strings, and most caller values go through escapeSql before being
 * quoted.
 */
package com.renrirex.commerceonline.business.dataMgr.nfpolicy;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.NFPolicyDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * All members are static; instances hold no state.
 */
public class NFPolicyDepositBusinessDBService {

	/**
	 * 创建【释放】表
	 * 
	 */
	public static void createReleaseDepositTbl() {
		// Each constants row is a pair: element 0 is the map key and element 1 its value. A name
		// that appears twice keeps only its last row.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < NFPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(
					NFPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					NFPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		// The table name is a literal repeated in every method below, so renaming the table means
		// changing each of them.
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				"tbl_NFPolicy",
				fileds);
	}

	public static void creatTable() {
		createReleaseDepositTbl();
	}

	/**
	 * 核查表是否存在，是否需要更新
	 * 
	 */
	public static void checkTable() {
		// There are three outcomes: a missing table is created, an existing table whose fields
		// changed is dropped and created again, and an unchanged table is left as is.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_NFPolicy");
		if (tblExist) {
			// 判断字段是否有修改
			if (Location_DBHelper.checkTblChg(
					"tbl_NFPolicy",
					NFPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
				// The drop has to come before the create because both use the same table name.
				Location_DBHelper.getDBHelper().dropTable(
						"tbl_NFPolicy");
				createReleaseDepositTbl();
			}
		} else {
			createReleaseDepositTbl();
		}
	}

	/***
	 * 刷新缓存库：写入网络数据，删除本地有而网络没有的数据（已处理的数据保留）
	 * 
	 */
	public static void insterReleaseDepositTblInfo(List<NFPolicyDeposit> releaseDepositInfoList) {
		// A null list does nothing. An empty list still runs the flag-2 clear below before the
		// pruning steps.
		if (releaseDepositInfoList != null) {

			// Clears every row whose FLAG contains the digit 2, for every user. LIKE '%2%' matches
			// 2, 12 and 20 alike.
			deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
			for (int i = 0; i < releaseDepositInfoList.size(); i++) {
				NFPolicyDeposit releaseDeposit = releaseDepositInfoList.get(i);
				// A new map for each item, so no column value carries over from the previous
				// insert.
				Map<String, String> fileds = new HashMap<String, String>();
				// Skips an item when a flag-2 row with the same APPID, user and segment is already
				// stored, such as an earlier duplicate in this same list.
				if (!isExistRecord(releaseDeposit.getmApplicationId(),
						"tbl_NFPolicy", " FLAG like '%2%' and USERID='"
						+ escapeSql(releaseDeposit.getUserid()) + "' and SEG_NO='" + escapeSql(releaseDeposit.getseg_no()) + "'")) {
					insertData(releaseDeposit, fileds);
				}
			}

			List<String> netDataList = new ArrayList<String>(); // 存放id的集合（网络）
			// After the loop, lastDeposit holds the final list element. Its user id and segment
			// scope every query and delete below, so the list is taken to belong to one user and
			// one segment.
			NFPolicyDeposit lastDeposit = new NFPolicyDeposit();
			for (int i = 0; i < releaseDepositInfoList.size(); i++) {
				lastDeposit = releaseDepositInfoList.get(i);
				netDataList.add(releaseDepositInfoList.get(i).getmApplicationId());
			}
			// 获取本地所有id
			List<String> diskDataList = new ArrayList<String>();
			// Every stored id for that user, whatever its flag, is a candidate for pruning.
			ArrayList<NFPolicyDeposit> diskDataInfoList = getReleaseDepositInfoList("where USERID='"
					+ escapeSql(lastDeposit.getUserid()) + "'");
			for (int i = 0; i < diskDataInfoList.size(); i++) {
				diskDataList.add(diskDataInfoList.get(i).getmApplicationId());
			}

			// 已处理的数据
			List<String> doneDataId = new ArrayList<String>();
			// Rows whose FLAG contains 5 are protected from pruning.
			ArrayList<NFPolicyDeposit> doneData = getReleaseDepositInfoList("where USERID='"
					+ escapeSql(lastDeposit.getUserid()) + "' and flag like '%5%'");
			for (int i = 0; i < doneData.size(); i++) {
				doneDataId.add(doneData.get(i).getmApplicationId());
			}

			// 本地有，网络没有的数据需要删除
			List<String> deleteList = new ArrayList<String>();
			// For example, server ids [A, B] and local ids [A, C, D] give deleteList [C, D].
			for (int i = 0; i < diskDataList.size(); i++) {
				if (!netDataList.contains(diskDataList.get(i))) {
					deleteList.add(diskDataList.get(i));
				}
			}
			// When protected ids exist, the inner pass deletes every listed id that is not
			// protected, and the method returns during the first outer pass. With protected ids
			// [D], C is deleted and D is kept. When there are none, the outer loop deletes each
			// listed id.
			for (int i = 0; i < deleteList.size(); i++) {
				if (doneDataId.size() != 0) {
					for (int j = 0; j < deleteList.size(); j++) {
						if (!doneDataId.contains(deleteList.get(j))) {
							deleteReleaseDepositCheckInInfo("where APPID='" + escapeSql(deleteList.get(j)) + "' and USERID='"
									+ escapeSql(lastDeposit.getUserid()) + "' and SEG_NO='" + escapeSql(lastDeposit.getseg_no()) + "'");
						}
					}
					return;
				}
				deleteReleaseDepositCheckInInfo("where APPID='" + escapeSql(deleteList.get(i)) + "' and USERID='"
						+ escapeSql(lastDeposit.getUserid()) + "' and SEG_NO='" + escapeSql(lastDeposit.getseg_no()) + "'");
			}
		}
	}

	/**
	 * Fills the passed map in place and stores every value as a string. FLAG and UPDATETIME are
	 * turned into strings by concatenation, and UPDATETIME is the insert time in epoch
	 * milliseconds.
	 */
	private static void insertData(NFPolicyDeposit releaseDeposit, Map<String, String> fileds) {
		fileds.put("APPID",
				releaseDeposit.getmApplicationId());
		fileds.put("SELFJSON", 
				releaseDeposit.getSelfJson());
		
		fileds.put("FLAG", ""
				+ releaseDeposit.getFlag());
		fileds.put("SENDSTATE",
				releaseDeposit.getSendState());
		fileds.put("SHZT", 
				releaseDeposit.getShzt());
		fileds.put("SHYJ", 
				releaseDeposit.getShyj());
		fileds.put("USERID",
				releaseDeposit.getUserid());
		fileds.put("SEG_NO",
				releaseDeposit.getseg_no());
		fileds.put("APPLY_STATUS",
				releaseDeposit.getApply_status());
		fileds.put("UPDATETIME", ""
				+ System.currentTimeMillis());	
		fileds.put("DEPT_NAME",
				releaseDeposit.getmDept_name());
		fileds.put("TELEPHONE",
				releaseDeposit.getmTelephone());
		fileds.put("NEXT_STATUS_NAME",
				releaseDeposit.getNext_status_name());
		fileds.put("REFUSE_STATUS",
				releaseDeposit.getRefuse_status());
		fileds.put("CAN_OPERATE",
				releaseDeposit.getCan_operate());
		Location_DBHelper.getDBHelper().inster(
				"tbl_NFPolicy", fileds);
	}
	
	/**
	 * 根据条件删除数据
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// The where text is passed on unchanged, so callers write the leading "where" themselves
		// and quote the values themselves.
		return Location_DBHelper.getDBHelper().delete(
				"tbl_NFPolicy", where);
	}
	
	/**
	 * 根据id和状态，删除释放保证金待办
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no,String flag) {
		// No wildcards are added to flag. "5" matches only a FLAG of exactly 5, while "%5%"
		// matches any FLAG containing 5.
		String where = " where APPID"
				+ " ='" + escapeSql(appId)
				+ "' and USERID='"+escapeSql(userid)+"'"
				+ " and SEG_NO='"+escapeSql(seg_no)+"'"
				+ " and FLAG like '"+escapeSql(flag)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 根据id删除释放保证金待办
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
		// Removes all rows for the id, user and segment, whatever their flag or send state.
		String where = " where APPID"
				+ " ='" + escapeSql(appId)+"'" 
				+ " and USERID='"+escapeSql(userid)+"'"
						+ " and SEG_NO='"+escapeSql(seg_no)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	private static boolean deleteReleaseDepositInfoByIdUnused(String appId,String userid,String seg_no) {
		String where = " where APPID"
				+ " ='" + appId+"'" 
				+ " and USERID='"+userid+"'"
						+ " and SEG_NO='"+seg_no+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	
	/**
	 * 根据id和发送状态，删除释放保证金待办
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no,String sendState) {
		// Same as the three-argument version, but SENDSTATE must also equal sendState exactly.
		String where = " where APPID"
				+ " ='" + escapeSql(appId) 
				+ "' and USERID='"+escapeSql(userid)+"'"
						+ " and SEG_NO='"+escapeSql(seg_no)+"'"+" and SENDSTATE='"+escapeSql(sendState)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}
	/**
	 * 根据id获取数据，如果发送成功，则删除对应数据
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userid,String seg_no) {
		boolean result = false;
		// A null or empty userid returns false without touching the table.
		if (userid != null && !"".equals(userid)) {
			String where = "SENDSTATE"
					+ " like '%y%'" + " and "
					+ "USERID='"
					+ escapeSql(userid) + "'"+ " and SEG_NO='"+escapeSql(seg_no)+"'";
			
			// The check needs a row for appId whose SENDSTATE contains y. The delete that follows
			// then removes every row for that id, user and segment, whatever its SENDSTATE.
			boolean rResult = isExistRecord(appId, 
					"tbl_NFPolicy", where);
			if (rResult) {
				result = deleteReleaseDepositInfoById(appId,userid,seg_no);
				// 删除"已上传"且"当前用户"且id
			}
		}
		return result;
	}
	
	
	/**
	 * 根据id获取数据，如果发送成功，则删除对应数据
	 * 
	 * @return
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo businessBaseInfo) {
		boolean result = false;
		// A null object or an empty user id returns false with no query.
		if (businessBaseInfo == null|| TextUtils.isEmpty(businessBaseInfo.getUserid())) {
			return result;
		}
		// 删除"已上传"且"当前用户"且id
		String where = "SENDSTATE"
				+ " like '%y%'" + " and "
				+ "USERID='"
				+ escapeSql(businessBaseInfo.getUserid()) + "'"+" and SEG_NO='"+escapeSql(businessBaseInfo.getseg_no())+"'";
		boolean rResult = isExistRecord(businessBaseInfo.getmApplicationId(),
				"tbl_NFPolicy", where);
		if (rResult) {
			// Unlike the string overload, this delete also needs SENDSTATE to equal the object's
			// current send state. If that differs from the stored value, nothing is removed even
			// though the existence check passed.
			result = deleteReleaseDepositInfoById(
					businessBaseInfo.getmApplicationId(), businessBaseInfo.getUserid(),businessBaseInfo.getseg_no(), businessBaseInfo.getSendState());
		}
		return result;
	}
		
		
	
   /**
    * Reads every row matching the caller's full "where ..." clause. DEPT_NAME and TELEPHONE are
    * not in the column list. UPDATETIME and APPLY_STATUS are fetched, but the loop below never
    * sets them on the objects.
    */
   public static ArrayList<NFPolicyDeposit> getReleaseDepositInfoList(String where){
	        ArrayList<NFPolicyDeposit> resultList = new ArrayList<NFPolicyDeposit>();
			ArrayList<Map<String, String>> result;
			String tblName = "tbl_NFPolicy";
			ArrayList<String> ar = new ArrayList<String>();
			ar.add("APPID");
			ar.add("SELFJSON");
			ar.add("FLAG");
			ar.add("UPDATETIME");
			ar.add("SENDSTATE");
			ar.add("SHYJ");
			ar.add("SHZT");
			ar.add("USERID");
			ar.add("SEG_NO");
			ar.add("APPLY_STATUS");
			ar.add("NEXT_STATUS_NAME");
			ar.add("REFUSE_STATUS");
			ar.add("CAN_OPERATE");
			String orderBy = "";
			result = Location_DBHelper.getDBHelper().query(tblName, ar, where, null, orderBy);
			// One try block wraps the whole loop. A FLAG that is not an integer, or a SELFJSON
			// that is missing or lacks any key read below, stops the loop, and the rows built so
			// far are returned.
			try {
				for (int i = 0; i < result.size(); i++) {
					Map<String, String> resultInfo = result.get(i);
					NFPolicyDeposit releaseDeposit = new NFPolicyDeposit();
		            
		            releaseDeposit.setUserid(resultInfo.get("USERID"));//用户ID
		            // Integer.parseInt throws on a null or non-numeric FLAG.
		            releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));//标识ID
		            releaseDeposit.setmApplicationId(resultInfo.get("APPID"));//待处理id
		            releaseDeposit.setShyj(resultInfo.get("SHYJ"));
		            releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
		            releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
		            releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
		            releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
		             releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
		              releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
		               
		            // Values from SELFJSON overwrite some column values set above. The application
		            // id becomes seq_id, SHZT becomes next_status, and can_operate and seg_no come
		            // from the JSON.
		            String jsonStr= resultInfo.get("SELFJSON");
		            JSONObject obj = new JSONObject(jsonStr);
		             
		               releaseDeposit.setSeg_no(obj.getString("seg_no"));
		               releaseDeposit.setShzt(obj.getString("next_status"));
		               releaseDeposit.setmApplicationId(obj.getString("seq_id"));
		               releaseDeposit.setseg_no(obj.getString("seg_no"));
		               releaseDeposit.setCan_operate(obj.getString("can_operate"));

		              
		               // The user id comes from the logged-in user, not the USERID column, so rows
		               // read for any user report the current login's id.
		               releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
		               releaseDeposit.setSeg_no(obj.getString("seg_no"));
		               releaseDeposit.setAccset_no(obj.getString("accset_no"));	
		               releaseDeposit.setDirect_user_num(obj.getString("direct_user_num"));
		               releaseDeposit.setDirect_user_name(obj.getString("direct_user_name"));
		               releaseDeposit.setFin_user_num(obj.getString("fin_user_num"));
		               releaseDeposit.setFin_user_name(obj.getString("fin_user_name"));
		               releaseDeposit.setProduct_type_id(obj.getString("product_type_id"));
		               releaseDeposit.setB_typenaproduct_type_desc(obj.getString("b_typenaproduct_type_desc"));
		               releaseDeposit.setFactory_id(obj.getString("factory_id"));
		               releaseDeposit.setFactory_name(obj.getString("factory_name"));	
		               releaseDeposit.setIf_si_steel(obj.getString("if_si_steel"));
		               releaseDeposit.setFavor_amount(obj.getString("favor_amount"));
		               releaseDeposit.setIf_agency(obj.getString("if_agency"));
		               releaseDeposit.setAgency_start_date(obj.getString("agency_start_date"));
		               releaseDeposit.setAgency_end_date(obj.getString("agency_end_date"));
		               releaseDeposit.setDept_id(obj.getString("dept_id"));	
		               releaseDeposit.setDept_name(obj.getString("dept_name"));
		               releaseDeposit.setDirect_user_style(obj.getString("direct_user_style"));
		               releaseDeposit.setFin_user_style(obj.getString("fin_user_style"));
		               releaseDeposit.setPay_style(obj.getString("pay_style"));
		               releaseDeposit.setEarnest_ratio(obj.getString("earnest_ratio"));	
		               releaseDeposit.setIf_qn_bzj(obj.getString("if_qn_bzj"));
		               releaseDeposit.setBzj_start_date(obj.getString("bzj_start_date"));
		               releaseDeposit.setBzj_end_date(obj.getString("bzj_end_date"));
		               releaseDeposit.setMemo(obj.getString("memo"));
		               releaseDeposit.setOther_favor(obj.getString("other_favor"));
		               releaseDeposit.setTs(obj.getString("ts"));	
		               releaseDeposit.setCreate_person(obj.getString("create_person"));
		               releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
		               releaseDeposit.setCreate_date(obj.getString("create_date"));
		               releaseDeposit.setModi_person(obj.getString("modi_person"));
		               releaseDeposit.setModi_person_name(obj.getString("modi_person_name"));
		               releaseDeposit.setModi_date(obj.getString("modi_date"));
		               releaseDeposit.setPo_favorable(obj.getString("po_favorable"));	
		               releaseDeposit.setSign(obj.getString("sign"));
		               releaseDeposit.setSign_2(obj.getString("sign_2"));
		               releaseDeposit.setSign_3(obj.getString("sign_3"));
		               releaseDeposit.setSign_4(obj.getString("sign_4"));
		               releaseDeposit.setSign_memo(obj.getString("sign_memo"));
		               releaseDeposit.setCal_person(obj.getString("cal_person"));	
		               releaseDeposit.setCal_person_name(obj.getString("cal_person_name"));
		               releaseDeposit.setCal_person_date(obj.getString("cal_person_date"));
		               releaseDeposit.setSeq_id(obj.getString("seq_id"));	
		               releaseDeposit.setStatus(obj.getString("status"));	
		               releaseDeposit.setPurchasing_preferential(obj.getString("purchasing_preferential"));
		               releaseDeposit.setFavor_points(obj.getString("favor_points"));
		               releaseDeposit.setUnit_points_amount(obj.getString("unit_points_amount"));
		               releaseDeposit.setRebate(obj.getString("rebate"));
		               releaseDeposit.setCreate_person_dept(obj.getString("create_person_dept"));	
		               releaseDeposit.setYy_favor_points(obj.getString("yy_favor_points"));
		               releaseDeposit.setYy_unit_points_amount(obj.getString("yy_unit_points_amount"));
		               releaseDeposit.setDeliver_site(obj.getString("deliver_site"));
		               releaseDeposit.setFreight_favor(obj.getString("freight_favor"));
		               releaseDeposit.setBig_volume_favor(obj.getString("big_volume_favor"));
		               releaseDeposit.setPolicy_yy_total(obj.getString("policy_yy_total"));	
		               releaseDeposit.setPredict_month_quantity(obj.getString("predict_month_quantity"));
		               releaseDeposit.setApply_reason(obj.getString("apply_reason"));
		               releaseDeposit.setIf_the_same_direct_user(obj.getString("if_the_same_direct_user"));
		               releaseDeposit.setBoard_of_trade_sh_opinion(obj.getString("board_of_trade_sh_opinion"));
		               releaseDeposit.setBoard_of_trade_sh_person(obj.getString("board_of_trade_sh_person"));	
		               releaseDeposit.setBoard_of_trade_sh_date(obj.getString("board_of_trade_sh_date"));
		               releaseDeposit.setMarketing_audit_id(obj.getString("marketing_audit_id"));
		               releaseDeposit.setMarketing_audit_date(obj.getString("marketing_audit_date"));
		               releaseDeposit.setMarketing_audit_idea(obj.getString("marketing_audit_idea"));
		               releaseDeposit.setResponsible_manager_audit_id(obj.getString("responsible_manager_audit_id"));
		               releaseDeposit.setResponsible_manager_audit_date(obj.getString("responsible_manager_audit_date"));
		               releaseDeposit.setResponsible_manager_audit_idea(obj.getString("responsible_manager_audit_idea"));
		               releaseDeposit.setPresident_audit_id(obj.getString("president_audit_id"));
		               releaseDeposit.setPresident_audit_date(obj.getString("president_audit_date"));
		               releaseDeposit.setPresident_audit_idea(obj.getString("president_audit_idea"));	
		               releaseDeposit.setSystem_mantenance_person(obj.getString("system_mantenance_person"));
		               releaseDeposit.setExecute_take_effect_people(obj.getString("execute_take_effect_people"));
		               releaseDeposit.setExecute_take_effect_date(obj.getString("execute_take_effect_date"));
		               releaseDeposit.setAudit_status(obj.getString("audit_status"));
		               releaseDeposit.setYa_customer_id(obj.getString("ya_customer_id"));	
		               releaseDeposit.setYa_customer_name(obj.getString("ya_customer_name"));
		               releaseDeposit.setThe_same_direct_user(obj.getString("the_same_direct_user"));
		               releaseDeposit.setDistributor_identify(obj.getString("distributor_identify"));
		               releaseDeposit.setArt_person(obj.getString("art_person"));	
		               releaseDeposit.setProxy_end_date(obj.getString("proxy_end_date"));
		               releaseDeposit.setOrder_proxy_id(obj.getString("order_proxy_id"));
		               releaseDeposit.setOrder_proxy_status(obj.getString("order_proxy_status"));
		               releaseDeposit.setProxy_path(obj.getString("proxy_path"));
		               releaseDeposit.setUnit_points_amount1_gx(obj.getString("unit_points_amount1_gx"));	
		               releaseDeposit.setUnit_points_amount2_gx(obj.getString("unit_points_amount2_gx"));
		               releaseDeposit.setCertified_dealer(obj.getString("certified_dealer"));
		               releaseDeposit.setCertified_variety(obj.getString("certified_variety"));
		               releaseDeposit.setCertified_sales_channel(obj.getString("certified_sales_channel"));
		               releaseDeposit.setNext_status(obj.getString("next_status"));	
		               releaseDeposit.setMess_status(obj.getString("mess_status"));
		               releaseDeposit.setFuture_status(obj.getString("future_status"));
		               releaseDeposit.setAudit_type(obj.getString("audit_type"));	
		               
					// A row is added only after every key has been read.
					resultList.add(releaseDeposit);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultList;
	    }
   
	
	/**判断数据库是否存在当前id
	 * 
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean result = false;
		// A null or empty argument returns false without running a query.
		if (appid == null || "".equals(appid)) {
			return result;
		}
		if (tableName == null || "".equals(tableName)) {
			return result;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return result;
		}
		ArrayList<Map<String, String>> resultList;
		ArrayList<String> ar = null;
		// whereParams is appended after "and", so it must not start with "where". For example,
		// appid "X" with "SEG_NO='1'" gives " where APPID='X' and SEG_NO='1'".
		String where = " where APPID"
				+ "='" + escapeSql(appid) + "'" + " and " + whereParams;
		resultList = Location_DBHelper.getDBHelper().query(tableName, ar,
				where, null, null);
		// True when at least one row matches.
		if (resultList.size() == 0) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * 将值中的单引号转义，以便放入SQL字符串常量
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote, so a'b becomes a''b inside a '...' literal. A null is
		// returned as is, and string concatenation then writes it as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,String where) {
		// A null map returns false without calling the helper. The where text is passed through
		// unchanged.
		if (updateFileds == null) {
			return false;
		}
		return Location_DBHelper.getDBHelper().update(
				"tbl_NFPolicy", updateFileds,
				where);
	}
	
    public static void checkApplyId_ReleaseDeposit(List<NFPolicyDeposit> releaseDepositInfoList ){
		// Needs a non-empty list, and the user id comes from its first element. Records are
		// matched on appId and seg_no joined into one string; for example, A1 and 02 give A102.
		String userid = releaseDepositInfoList.get(0).getUserid();
		List<NFPolicyDeposit> repairList = getReleaseDepositInfoList(
				"where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		List<String> repairCodeList = new ArrayList<String>();
		for (int i = 0; i < repairList.size(); i++) {
			repairCodeList.add(repairList.get(i).getmApplicationId()+repairList.get(i).getseg_no());
		}
		List<String> localCodeList = new ArrayList<String>();
		for (int i = 0; i < releaseDepositInfoList.size(); i++) {
			localCodeList.add(releaseDepositInfoList.get(i).getmApplicationId()+releaseDepositInfoList.get(i).getseg_no());
		}
		for (int i = 0; i < repairCodeList.size(); i++) {
			// repairCodeList is built in the same order as repairList, so index i points back to
			// the matching record.
			if(!localCodeList.contains(repairCodeList.get(i))){
				deleteReleaseDepositInfoById(repairList.get(i).getmApplicationId(), repairList.get(i).getUserid(),repairList.get(i).getseg_no());
			}
		}	
	}
    
    public static void deleteDealData(List<NFPolicyDeposit> releaseDepositInfoList){
    	// Needs a non-empty list. Deletes every flag-2 row for the first element's user, one id at
    	// a time.
    	String userid = releaseDepositInfoList.get(0).getUserid();
    	List<NFPolicyDeposit> repairList = getReleaseDepositInfoList(
				"where USERID='"+escapeSql(userid)+"' and flag like '%2%'");
		for (int i = 0; i < repairList.size(); i++) {
				deleteReleaseDepositInfoById(repairList.get(i).getmApplicationId(), repairList.get(i).getUserid(),
						repairList.get(i).getseg_no());
		}	
    }

}
