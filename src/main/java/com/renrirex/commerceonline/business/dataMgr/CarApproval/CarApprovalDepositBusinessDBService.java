/*
 * Keeps a local table of car approval records in step with lists downloaded from the server.
 * Schema comes from the constants class; checkTable creates or rebuilds the table, so it belongs
 * before any insert or query. insterReleaseDepositTblInfo writes new records and removes local
 * ones the server no longer returns, sparing rows whose FLAG contains 5. getReleaseDepositInfoList
 * turns rows back into CarApprovalDeposit objects, filling most fields from the stored SELFJSON.
 * Values enter where clauses only through quote; delete and query callers pass the where keyword
 * themselves, while isExistRecord adds it.
 */
package com.renrirex.commerceonline.business.dataMgr.CarApproval;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.CarApprovalDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CarApprovalDepositBusinessDBService { // 业务数据存储
	public static void createReleaseDepositTbl() {
		// Copies the name/type pairs into a map because the helper takes columns as a map.
		Map<String, String> fileds = new HashMap<String, String>();

		for (int i = 0; i < CarApprovalDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(
					CarApprovalDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					CarApprovalDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}

		// 添加表
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);
	}

	public static void creatTable() {
		createReleaseDepositTbl();
	}

	public static void checkTable() {
		boolean tblExist = Location_DBHelper
				.getDBHelper()
				.tabIsExist(
						CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);

		if (!tblExist) { // 数据表不存在
			createReleaseDepositTbl();
			return;
		}

		// checkTblChg compares the existing table against the declared column list; when it
		// reports a difference, the table is dropped and recreated, so every stored row is lost.
		boolean chg = Location_DBHelper.checkTblChg(
				CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				CarApprovalDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);

		if (chg) {
			Location_DBHelper
					.getDBHelper()
					.dropTable(
							CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);

			createReleaseDepositTbl();

		}
	}

	public static void insterReleaseDepositTblInfo(List<CarApprovalDeposit> usecarDepositInfoList) {
		if (usecarDepositInfoList == null) {
			return;
		}

		// Clearing rows whose FLAG contains 2 first means the existence check below only finds
		// rows inserted earlier in this same loop. So a duplicate APPID with the same user and
		// seg_no is inserted once.
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'"); // 先删掉2 状态的

		for (int i = 0; i < usecarDepositInfoList.size(); i++) {
			CarApprovalDeposit p = usecarDepositInfoList.get(i);

			Map<String, String> fileds = new HashMap<String, String>();
			// A fresh map is made per record so no values carry over between inserts.
			if (!isExistRecord(p.getmApplicationId(),
					CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, " FLAG like '%2%' and USERID=" + quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no()))) {
				insertData(p,fileds);
			}
		}
		// 先得到网络的id，也就是新的数据的id
		List<String> netIdList = new ArrayList<String>();
		CarApprovalDeposit useCarDeposit = new CarApprovalDeposit();
		for (int i = 0; i < usecarDepositInfoList.size(); i++) {
			 // After this loop useCarDeposit is the last list element, and its user id and seg_no
			 // scope every later query and delete. The list is therefore expected to hold one user
			 // and segment.
			 useCarDeposit = usecarDepositInfoList.get(i);
			netIdList.add(usecarDepositInfoList.get(i).getmApplicationId());
		}
		// 得到本地所有的数据id
		List<String> localIdList = new ArrayList<String>();
		ArrayList<CarApprovalDeposit> useCarDepositList = getReleaseDepositInfoList("where USERID=" + quote(useCarDeposit.getUserid()));
		for (int i = 0; i < useCarDepositList.size(); i++) {
			localIdList.add(useCarDepositList.get(i).getmApplicationId());
		}
		// 得到已完成的Id
		List<String> doneList = new ArrayList<String>();
		// Rows whose FLAG contains 5 are the completed ones and are kept even when the server
		// omits them.
		ArrayList<CarApprovalDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="+ quote(useCarDeposit.getUserid()) + " and flag like '%5%'");
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}

		// 得到本地需要删除的数据id，就是本地有，但是新下载的没有
		// 数据删除
		List<String> diffList = new ArrayList<String>();
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}

		// Deletes every id in diffList except completed ones. Example: local {A,B,C}, server {A},
		// done {C} gives diffList {B,C}, and only B is deleted. When doneList is non-empty the
		// inner loop handles the whole list, so the break stops the outer loop from repeating it.
		for (int i = 0; i < diffList.size(); i++) {
			if (doneList.size() != 0) {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(j)) + " and USERID="
								+ quote(useCarDeposit.getUserid()) + " and SEG_NO=" + quote(useCarDeposit.getseg_no()));
					}
				}
				break;
			} else {
				deleteReleaseDepositCheckInInfo("where APPID=" + quote(diffList.get(i)) + " and USERID="
						+ quote(useCarDeposit.getUserid()) + " and SEG_NO=" + quote(useCarDeposit.getseg_no()));
			}
		}
	}
	/**
	 * 放入数据
	 * @param p
	 * @param fileds
	 */
	private static void insertData(CarApprovalDeposit p,Map<String, String> fileds) {
	    fileds.put("APPID",p.getmApplicationId());
	    fileds.put("SELFJSON",p.getSelfJson());
	    fileds.put("FLAG",p.getFlag()+"");
	    fileds.put("SENDSTATE",p.getSendState());
	    fileds.put("SHZT",p.getShzt());
	    fileds.put("SHYJ",p.getShyj());
	    fileds.put("USERID",p.getUserid());
	    fileds.put("SEG_NO",p.getseg_no());
	    fileds.put("APPLY_STATUS",p.getApply_status());
	    // UPDATETIME records the insert time in epoch milliseconds as text. REMARK is never set,
	    // so it stays empty on insert.
	    fileds.put("UPDATETIME",System.currentTimeMillis()+"");
		fileds.put("DEPT_NAME",p.getmDept_name());
		fileds.put("TELEPHONE",p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME",p.getNext_status_name());
		fileds.put("REFUSE_STATUS",p.getRefuse_status());
		fileds.put("CAN_OPERATE",p.getCan_operate());
		Location_DBHelper
				.getDBHelper()
				.inster(
						CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						fileds);
	}

	/**
	 * The where argument goes through unchanged and must include the where keyword itself, e.g.
	 * "where APPID='x'".
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		boolean result = false;
		result = Location_DBHelper
				.getDBHelper()
				.delete(
						CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						where);
		return result;
	}

	public static boolean deleteReleaseDepositInfoByFlag(String appId,String userid, String seg_no, String flag) {
		// FLAG is matched with LIKE against the quoted flag, so a flag holding % or _ acts as a
		// wildcard.
		String where = " where APPID =" + quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and FLAG like " + quote(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no) {
		String where = " where APPID =" + quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId,String userid,String seg_no, String sendState) {
		String where = " where APPID =" + quote(appId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and SENDSTATE=" + quote(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * Returns false for an empty user id, or when no row for this appId has a SENDSTATE containing
	 * y. When one exists, it deletes every row for the appId, user and seg_no, whatever their send
	 * state.
	 */
	public static boolean deleteReleaseDeposit(String appId, String userid,String seg_no) {
		boolean result = false;
		if (userid == null || "".equals(userid)) {
			return result;
		} else {
			boolean isExist = isExistRecord(appId,
					CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID=" + quote(userid)+" and SEG_NO="+quote(seg_no));
			if (isExist) {
				result = deleteReleaseDepositInfoById(appId,userid,seg_no);
			}
		}
		return result;
	}

	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean result = false;
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return result;
		} else {
			boolean isExist = isExistRecord(item.getmApplicationId(),
					CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID=" + quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));
			if (isExist) {
				// Unlike the string overload, this delete is limited to rows matching the item's
				// own send state.
				result = deleteReleaseDepositInfoById(item.getmApplicationId(),item.getUserid(),item.getseg_no(),item.getSendState());
			}
		}
		return result;
	}

	/**
	 * 查询数据
	 * 
	 * @param where
	 *            条件
	 * @return 查询到的数据列表
	 */
	public static ArrayList<CarApprovalDeposit> getReleaseDepositInfoList(String where) {
		ArrayList<CarApprovalDeposit> resultList = new ArrayList<CarApprovalDeposit>();
		String orderByStr = "";
		// DEPT_NAME, TELEPHONE and REMARK are not selected, so objects built here never carry
		// them.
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
		
		ArrayList<Map<String, String>> result = Location_DBHelper
				.getDBHelper()
				.query(CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						columns, where, null, orderByStr);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				CarApprovalDeposit releaseDeposit = new CarApprovalDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// FLAG must hold an integer; a non-numeric value throws NumberFormatException.
				releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
				releaseDeposit.setShyj(resultInfo.get("SHYJ"));
				releaseDeposit.setseg_no(resultInfo.get("SEG_NO"));
				releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
				releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
				releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// Several fields read from the columns are then overwritten from SELFJSON: the
				// application id comes from apply_id, can_operate from the JSON, and Shzt from
				// next_status. The user id is always replaced with the current logged-in user.
				JSONObject obj = new JSONObject(jsonStr);
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("apply_id"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				releaseDeposit.setUserid(com.renrirex.commerceonline.com.Utils.getUserId(ExitApplication.context));
				releaseDeposit.setSelfJson(obj.toString());
				//得到用车
				releaseDeposit.setApply_id(obj.getString("apply_id"));
				releaseDeposit.setApply_status(obj.getString("apply_status"));
				releaseDeposit.setApply_status_name(obj.getString("apply_status_name"));
				releaseDeposit.setCar_id(obj.getString("car_id"));
				releaseDeposit.setCar_type(obj.getString("car_type"));
				releaseDeposit.setCreate_date(obj.getString("create_date"));
				releaseDeposit.setDept_no(obj.getString("dept_no"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setOvernight(obj.getString("overnight"));
				releaseDeposit.setPosition(obj.getString("position"));
				releaseDeposit.setPredict_back_time(obj.getString("predict_back_time"));
				releaseDeposit.setProvincial(obj.getString("provincial"));
				releaseDeposit.setReason(obj.getString("reason"));
				releaseDeposit.setSeg_name(obj.getString("seg_name"));
				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setSubmit_person(obj.getString("submit_person"));
				releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
				releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
				releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
				releaseDeposit.setUse_car_person(obj.getString("use_car_person"));
				releaseDeposit.setUse_car_time(obj.getString("use_car_time"));
				releaseDeposit.setUse_mileage(obj.getString("use_mileage"));
				releaseDeposit.setUser_id(obj.getString("user_id"));
				releaseDeposit.setUse_car_person_name(obj.getString("use_car_person_name"));
				releaseDeposit.setCar_num(obj.getString("car_num"));
				releaseDeposit.setStarting_place(obj.getString("starting_place"));
				releaseDeposit.setDestination(obj.getString("destination"));
				releaseDeposit.setCar_number(obj.getString("car_number"));
				releaseDeposit.setReception_object(obj.getString("reception_object"));
				releaseDeposit.setDrive_name(obj.has("drive_name")? obj.getString("drive_name") : "");
				releaseDeposit.setDrive(obj.has("drive")? obj.getString("drive") : "");
				releaseDeposit.setOil_card_flag(obj.has("oil_card_flag")? obj.getString("oil_card_flag") : "");
				
				resultList.add(releaseDeposit);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resultList;
	}

	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		boolean result = false;
		if (appid == null || "".equals(appid)) {
			return result;
		}

		if (tableName == null || "".equals(tableName)) {
			return result;
		}

		if (whereParams == null || "".equals(whereParams)) {
			return result;
		}

		// whereParams is appended after APPID=..., so it must omit the where keyword, e.g.
		// "SENDSTATE like '%y%'".
		String where = " where APPID=" + quote(appid) + " and " + whereParams;
		ArrayList<Map<String, String>> resultList = Location_DBHelper
				.getDBHelper().query(tableName, null, where, null, null);
		// True as soon as at least one matching row exists, regardless of how many.
		if (resultList.size() != 0) {
			result = true;
		} else {
			result = false;
		}
		return result;

	}

	/**
	 * Returns false for a null map; the where string is passed through unchanged, so it also needs
	 * its own where keyword.
	 */
	public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds, String where) {
		if (updateFileds == null) {
			return false;
		}
		boolean result = false;
		result = Location_DBHelper
				.getDBHelper()
				.update(CarApprovalDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						updateFileds, where);
		return result;
	}

	/**
	 * 服务器数据过来后，删除本地已处理的，但是服务器上没有的数据
	 * 
	 * @param list
	 */
	public static void checkApplyId_ReleaseDeposit(
			List<CarApprovalDeposit> list) {

		// Reads the user from the first element, so an empty list throws
		// IndexOutOfBoundsException.
		String userid = list.get(0).getUserid();

		List<CarApprovalDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+ quote(userid) + " and flag like '%2%'");

		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Ids are keyed as appId concatenated with seg_no, so the same appId under another
			// segment counts as a different record.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}

		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				// Index i lines up with dealDataList because both lists were filled in the same
				// order. The delete is by id, so it removes all rows for that appId, user and
				// seg_no, not only the FLAG-2 one.
				deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
			}
		}
	}

	/**
	 * 主动删除该用户在本地的待处理数据
	 * 
	 * @param list
	 */
	public static void deleteDealData(List<CarApprovalDeposit> list) {
		// Requires a non-empty list; only the first element's user is used.
		String userid = list.get(0).getUserid();
		List<CarApprovalDeposit> dealDataList = getReleaseDepositInfoList("where USERID="+ quote(userid) + " and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			deleteReleaseDepositInfoById(dealDataList.get(i).getmApplicationId(),dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
		}
	}

	private static String quote(String value) {
		// String.valueOf turns null into the text null, so a null value is matched as the quoted
		// literal 'null'. sqlEscapeString wraps the value in single quotes and doubles any
		// embedded ones.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
