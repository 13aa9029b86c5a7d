/*
 * Keeps a local SQLite cache of provider records for the logged-in user in sync with the list
 * fetched from the network. checkTable creates the table, or drops and recreates it when its
 * columns no longer match the constants. insterReleaseDepositTblInfo inserts incoming rows and
 * prunes local rows missing from the network list. getReleaseDepositInfoList rebuilds
 * ProviderDeposit objects from the columns and the stored SELFJSON. Every delete and lookup builds
 * a where string whose values are quoted through sqlValue before it goes to Location_DBHelper.
 */
package com.renrirex.commerceonline.business.dataMgr.provider;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProviderDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ProviderDepositBusinessDBService {

	/**
	 * 创建供应商表
	 */
	public static void createReleaseDepositTbl() {
		// Copies the name/type pairs into a map, so a repeated column name would keep only its
		// last type.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ProviderDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(ProviderDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					ProviderDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

	/**
	 * 创建供应商表
	 */
	public static void creatTable() {
		createReleaseDepositTbl();
	}

	/**
	 * 检查表结构是否改变
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper()
				.tabIsExist(ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			/** 表存在，检测字段变化 */
			boolean tblChg = Location_DBHelper.checkTblChg(
					ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					ProviderDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);
			// A schema change drops the table, so every cached row is lost and has to be refetched
			// from the network.
			if (tblChg) {
				/** 表存在，字段变化：先删表，再创建表 */
				Location_DBHelper.getDBHelper()
						.dropTable(ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}

	/**
	 * 插入数据供应商列表
	 * 
	 * @param ProviderDepositInfoList
	 */
	public static void insterReleaseDepositTblInfo(List<ProviderDeposit> ProviderDepositInfoList) {
		// A null list does nothing; an empty list still clears FLAG-2 rows and runs the pruning
		// below with a fresh ProviderDeposit.
		if (ProviderDepositInfoList != null) {
			/** 先删除FLAG含2的数据 */
			deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
			for (int i = 0; i < ProviderDepositInfoList.size(); i++) {
				ProviderDeposit p = ProviderDepositInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				/** 若表中不存在此数据，则插入 */
				boolean isExist = isExistRecord(p.getmApplicationId(), ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						" FLAG like '%2%' and USERID='" + sqlValue(p.getUserid())+"' and SEG_NO='"+sqlValue(p.getseg_no())+"'");
				if (!isExist) {
					insertData(p, fileds);
				}
			}
			/** 删除本地存在而网络列表中已不存在的数据 */
			List<String> netIdList = new ArrayList<String>();
			// Ends up as the last list item; its user id and SEG_NO scope every query and delete
			// that follows.
			ProviderDeposit ProviderDeposit = new ProviderDeposit();

			for (int i = 0; i < ProviderDepositInfoList.size(); i++) {
				ProviderDeposit = ProviderDepositInfoList.get(i);
				netIdList.add(ProviderDepositInfoList.get(i).getmApplicationId());
			}
			List<String> localIdList = new ArrayList<String>();
			ArrayList<ProviderDeposit> ProviderDepositList = getReleaseDepositInfoList("where USERID='"
					+ sqlValue(ProviderDeposit.getUserid()) + "'");
			for (int i = 0; i < ProviderDepositList.size(); i++) {
				localIdList.add(ProviderDepositList.get(i).getmApplicationId());
			}
			List<String> doneList = new ArrayList<String>();
			// Rows whose FLAG contains 5 are kept even when the network list no longer has them.
			ArrayList<ProviderDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"
					+ sqlValue(ProviderDeposit.getUserid()) + "' and flag like '%5%'");
			for (int i = 0; i < doneReleaseDepositList.size(); i++) {
				doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
			}
			List<String> diffList = new ArrayList<String>();
			for (int i = 0; i < localIdList.size(); i++) {
				if (!netIdList.contains(localIdList.get(i))) {
					diffList.add(localIdList.get(i));
				}
			}

			// With any FLAG-5 rows present, the inner loop deletes each stale id that is not
			// FLAG-5 and then returns. Example: local {A,B,C}, network {A}, FLAG-5 {B} gives stale
			// {B,C}, so only C is deleted.
			for (int i = 0; i < diffList.size(); i++) {
				if (doneList.size() != 0) {
					for (int j = 0; j < diffList.size(); j++) {
						if (!doneList.contains(diffList.get(j))) {
							deleteReleaseDepositCheckInInfo("where APPID='" + sqlValue(diffList.get(j)) + "' and USERID='"
									+ sqlValue(ProviderDeposit.getUserid())+"' and SEG_NO='"+sqlValue(ProviderDeposit.getseg_no()) + "'");
						}
					}
					return;
				} else {
					deleteReleaseDepositCheckInInfo("where APPID='" + sqlValue(diffList.get(i)) + "' and USERID='"
							+ sqlValue(ProviderDeposit.getUserid())+"' and SEG_NO='"+sqlValue(ProviderDeposit.getseg_no()) + "'");
				}
			}
		}
	}

	/**
	 * Doubles single quotes so values fit inside '...' literals, e.g. O'Neil becomes O''Neil;
	 * String.valueOf turns null into the text "null".
	 */
	private static String sqlValue(String value) {
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Fills the caller's empty map with one entry per column and stamps UPDATETIME with the
	 * current epoch milliseconds.
	 */
	private static void insertData(ProviderDeposit p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", p.getFlag() + "");
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	/**
	 * The where argument must carry its own "where" keyword, as every caller in this class passes
	 * it.
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		return Location_DBHelper.getDBHelper().delete(ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				where);
	}

	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid,String seg_no, String flag) {
		// The flag is used as a LIKE pattern, so a caller can pass wildcards such as "%2%".
		String where = " where APPID ='" + sqlValue(appId) + "'"+ " and USERID='" + sqlValue(userid) + "' and SEG_NO='" +sqlValue(seg_no)+ "'" + " and FLAG like '" + sqlValue(flag) + "'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,String userId, String seg_no) {
		String where = " where APPID ='" + sqlValue(appId) + "'"+ " and USERID='" + sqlValue(userId) + "' and SEG_NO='" +sqlValue(seg_no)+ "'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,String userId, String seg_no,String sendState) {
		String where = " where APPID ='" + sqlValue(appId) + "'"+ " and USERID='" + sqlValue(userId) + "' and SEG_NO='" +sqlValue(seg_no)+ "'"
				+" and SENDSTATE='"+sqlValue(sendState)+"'";
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 根据用户ID删除供应商本地数据
	 * @param userId
	 * @return
	 */
	public static boolean deleteReleaseDeposit(String appId,String userId, String seg_no) {
		boolean isDelete = false;
		// A null or empty user id returns false without touching the table.
		if (userId != null && !"".equals(userId)) {
			boolean isExist = isExistRecord(appId, ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID='" + sqlValue(userId) + "' and SEG_NO='" +sqlValue(seg_no)+ "'");
			// Deletes only a row whose SENDSTATE contains "y"; otherwise returns false.
			if (isExist) {
				isDelete = deleteReleaseDepositInfoById(appId,userId, seg_no);
			}
		}
		return isDelete;
	}


	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean isDelete = false;
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			boolean isExist = isExistRecord(item.getmApplicationId(), ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID='" + sqlValue(item.getUserid()) + "' and SEG_NO='" +sqlValue(item.getseg_no())+ "'");
			if (isExist) {
				// Unlike the overload above, this delete also requires SENDSTATE to equal the
				// item's send state.
				isDelete = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
			}
		}
		return isDelete;
	}


	/**
	 * 根据where条件和排序字段查询数据库，返回业务列表
	 *
	 * @return
	 */
	public static ArrayList<ProviderDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<ProviderDeposit> resultList = new ArrayList<ProviderDeposit>();
		// An empty orderBy leaves row order to the database.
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
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
				ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);

				ProviderDeposit releaseDeposit = new ProviderDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// A FLAG that is not an integer throws; the catch below then ends the loop and
				// returns only the rows built so far.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));

				// Values from SELFJSON are applied after the column values and override them.
				// APPID is replaced by provider_id, and USERID by the logged-in user.
				String jsonStr = resultInfo.get("SELFJSON");
				JSONObject obj = new JSONObject(jsonStr);



				// getString throws on any missing key, so one incomplete SELFJSON stops parsing of
				// that row and all later rows.
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));//审核状态
				releaseDeposit.setmApplicationId(obj.getString("provider_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
				releaseDeposit.setProvider_id(obj.getString("provider_id"));
				releaseDeposit.setProvider_name(obj.getString("provider_name"));
				releaseDeposit.setApply_type(obj.getString("apply_type"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setStatus_name(obj.getString("status_name"));
				releaseDeposit.setBelong_dept_id(obj.getString("belong_dept_id"));
				releaseDeposit.setBelong_dept_name(obj.getString("belong_dept_name"));
				releaseDeposit.setReg_addr(obj.getString("reg_addr"));
				releaseDeposit.setProvider_type(obj.getString("provider_type"));
				releaseDeposit.setProvider_type_name(obj.getString("provider_type_name"));
				releaseDeposit.setTrade_service(obj.getString("trade_service"));
				releaseDeposit.setStorage_service(obj.getString("storage_service"));
				releaseDeposit.setTrans_service(obj.getString("trans_service"));
				releaseDeposit.setMach_service(obj.getString("mach_service"));
				releaseDeposit.setBg_service(obj.getString("bg_service"));
				releaseDeposit.setDsf_wprovider_flag(obj.getString("dsf_wprovider_flag"));
				releaseDeposit.setSj_service(obj.getString("sj_service"));
				releaseDeposit.setMaterial_service(obj.getString("material_service"));
				releaseDeposit.setIf_transportation_taxreform(obj.getString("if_transportation_taxreform"));
				releaseDeposit.setCatch_invoice(obj.getString("catch_invoice"));
				releaseDeposit.setExtend_provider_flag(obj.getString("extend_provider_flag"));
				releaseDeposit.setRemark(obj.getString("remark"));
				releaseDeposit.setWl_payapply_days(obj.getString("wl_payapply_days"));
				releaseDeposit.setAgency_fees(obj.getString("agency_fees"));
				releaseDeposit.setAgency_contract_pay_style(obj.getString("agency_contract_pay_style"));
				releaseDeposit.setAgency_contract_pay_style_desc(obj.getString("agency_contract_pay_style_desc"));
				releaseDeposit.setImachine_print_flag(obj.getString("imachine_print_flag"));
				releaseDeposit.setNo_paper_flag(obj.getString("no_paper_flag"));
				releaseDeposit.setIvoice_mail_address(obj.getString("ivoice_mail_address"));
				releaseDeposit.setReceive_man(obj.getString("receive_man"));
				releaseDeposit.setReceive_tel(obj.getString("receive_tel"));
				releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
				releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
				releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setPur_pers_no(obj.getString("pur_pers_no"));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));

				resultList.add(releaseDeposit);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 判断表里是否存在此数据
	 */
	public static boolean isExistRecord(String appid, String tableName,String whereParams) {
		boolean isExist = false;
		// Any null or empty argument returns false without querying.
		if (appid != null && !"".equals(appid) && tableName != null && !"".equals(tableName) && whereParams != null && !"".equals(whereParams)) {
			ArrayList<String> columns = null;
			// The extra condition is joined with "and", so whereParams must be a bare condition
			// without a leading "where".
			ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(tableName, columns, " where APPID='" + sqlValue(appid) + "' and " +whereParams, null, null);
			if (result.size() != 0) {
				isExist = true;
			}
		}
		return isExist;
	}

	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
		// A null field map returns false without calling the helper.
		if (updateFileds == null) {
			return false;
		}
		return Location_DBHelper.getDBHelper().update(
				ProviderDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, updateFileds, where);
	}

	/**
	 * 核对处理中数据是否要删除：
	 * 本地FLAG含2的数据按APPID+SEG_NO与网络列表比较，不在网络列表中的删除
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(List<ProviderDeposit> list){
		// Takes the user id from the first element, so the list must be non-empty.
		String userid = list.get(0).getUserid();
		List<ProviderDeposit> dealDataList = getReleaseDepositInfoList("where USERID='" + sqlValue(userid)
				+ "' and flag like '%2%'");

		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// The comparison key is APPID followed directly by SEG_NO, e.g. "A1" and "S9" give
			// "A1S9". APPID here comes from SELFJSON's provider_id, because
			// getReleaseDepositInfoList overrides the column value.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}

		for (int i = 0; i < localDealList.size(); i++) {
			// Works because localDealList and dealDataList share an index, so position i in one
			// names the same row in the other.
			if(!netDealList.contains(localDealList.get(i))){
				//删除不相同的数据
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * 删除该用户FLAG含2的本地数据
	 */
	public static void deleteDealData(List<ProviderDeposit> list){
		// Only the first element's user id is used, and the list must be non-empty; every FLAG-2
		// row for that user is deleted.
		String userid = list.get(0).getUserid();
		List<ProviderDeposit> dealDataList = getReleaseDepositInfoList("where USERID='" + sqlValue(userid)
				+ "' and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
		}
	}
}
