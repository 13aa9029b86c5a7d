/*
 * Keeps a local table of production records in step with lists fetched from the network and reads
 * rows back as ProductionDeposit objects. Every statement is built as a raw WHERE string, with
 * each value quoted through sqlLiteral before Location_DBHelper runs it. The reads and writes rely
 * on checkTable or creatTable having created the table with the current column layout.
 * insterReleaseDepositTblInfo replaces the FLAG-2 rows and then prunes local rows missing from the
 * incoming list. getReleaseDepositInfoList rebuilds each object mostly from the stored SELFJSON
 * text, not from the separate columns.
 */
package com.renrirex.commerceonline.business.dataMgr.production;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ProductionDeposit;
import com.renrirex.commerceonline.business.entity.ProductionSubItem;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 综合业务数据处理
 *
 *
 */
public class ProductionDepositBusinessDBService {

	/**
	 * String.valueOf turns null into the text null, so a null value becomes the quoted literal
	 * 'null', not SQL NULL; sqlEscapeString wraps the value in single quotes and doubles embedded
	 * quotes, e.g. O'Hara becomes 'O''Hara'.
	 */
	private static String sqlLiteral(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	// 创建数据表
	public static void createReleaseDepositTbl() {
		// A HashMap carries no column order, so the array order is not passed on to the helper.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ProductionDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(
					ProductionDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					ProductionDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	// 创建表
	public static void creatTable() {
		createReleaseDepositTbl();
	}

	// 检查表是否存在,如果不存在则创建
	public static void checkTable() {
		// When the table exists but checkTblChg reports a changed layout, the table is dropped and
		// rebuilt, which discards every stored row.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
		if (!tblExist) {
			createReleaseDepositTbl();
		} else {
			if (Location_DBHelper
					.checkTblChg(
							ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
							ProductionDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS)) {
				Location_DBHelper
						.getDBHelper()
						.dropTable(
								ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);
				createReleaseDepositTbl();
			}
		}
	}

	// 插入数据库中符合条件的数据
	public static void insterReleaseDepositTblInfo(
			List<ProductionDeposit> ProductionDepositInfoList) {

		// Only null returns early; an empty list still clears every FLAG-2 row below.
		if (ProductionDepositInfoList == null) {
			return;
		}

		// Clears rows whose FLAG text contains 2 for every user; LIKE '%2%' also matches values
		// such as 12 or 20. After this, the existence check below only finds rows inserted earlier
		// in this loop, so a record repeated in the list with the same APPID, USERID and SEG_NO is
		// stored once.
		deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");

		for (int i = 0; i < ProductionDepositInfoList.size(); i++) {
			ProductionDeposit p = ProductionDepositInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			if (!isExistRecord(p.getmApplicationId(),
					ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					" FLAG like '%2%' and USERID=" + sqlLiteral(p.getUserid()) + " and SEG_NO=" + sqlLiteral(p.getseg_no()))) {
				insertData(p, fileds);
			}
		}

		// 网络数据Id
		List<String> netIdList = new ArrayList<String>();
		// The loop leaves this variable on the last list element, and its userid and seg_no scope
		// all lookups and deletions below; other users or SEG_NO values in the list are not
		// pruned.
		ProductionDeposit ProductionDeposit = new ProductionDeposit();
		for (int i = 0; i < ProductionDepositInfoList.size(); i++) {
			ProductionDeposit = ProductionDepositInfoList.get(i);
			netIdList.add(ProductionDepositInfoList.get(i).getmApplicationId());
		}

		// 本地id
		List<String> localIdList = new ArrayList<String>();
		// Collects every local APPID of that user, whatever its FLAG.
		ArrayList<ProductionDeposit> ProductionDepositList = getReleaseDepositInfoList("where USERID="
				+ sqlLiteral(ProductionDeposit.getUserid()));
		for (int i = 0; i < ProductionDepositList.size(); i++) {
			localIdList.add(ProductionDepositList.get(i).getmApplicationId());
		}

		// 本地流程已结束Id
		List<String> doneList = new ArrayList<String>();
		// Rows whose FLAG text contains 5 are kept out of the pruning below.
		ArrayList<ProductionDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID="
				+ sqlLiteral(ProductionDeposit.getUserid()) + " and flag like '%5%'");
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
		}

		// 本地有而网络数据中没有的Id
		List<String> diffList = new ArrayList<String>();
		// diffList holds local APPIDs absent from the incoming list; contains is a linear scan, so
		// this costs local size times list size.
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}

		// 删除数据为本地数据，如果没有记录就全删，如果有就过滤掉是流程已结束id，删后面的其他
		for (int i = 0; i < diffList.size(); i++) {
			// With a non-empty doneList the inner loop deletes each diff id not in doneList and
			// the break ends the outer loop after one pass; with an empty doneList each diff id is
			// deleted. Example: diffList [A, B] and doneList [B] deletes only A; an empty doneList
			// deletes A and B.
			if (doneList.size() != 0) {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteReleaseDepositCheckInInfo("where APPID="
								+ sqlLiteral(diffList.get(j)) + " and USERID=" + sqlLiteral(ProductionDeposit.getUserid()) + " and SEG_NO=" + sqlLiteral(ProductionDeposit.getseg_no()));
					}
				}
				break;
			} else {
				deleteReleaseDepositCheckInInfo("where APPID="
						+ sqlLiteral(diffList.get(i)) + " and USERID=" + sqlLiteral(ProductionDeposit.getUserid()) + " and SEG_NO=" + sqlLiteral(ProductionDeposit.getseg_no()));
			}
		}
	}

	/**
	 * UPDATETIME is stamped with the current epoch milliseconds at insert time, and FLAG is the
	 * int flag written as decimal text, which getReleaseDepositInfoList parses back.
	 */
	private static void insertData(ProductionDeposit p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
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
		Location_DBHelper.getDBHelper().inster(
				ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	// 根据条件删除表数据
	public static boolean deleteReleaseDepositCheckInInfo(String where) {
		// Callers in this class pass the clause with its own leading where keyword; the helper's
		// boolean is returned unchanged.
		return Location_DBHelper
				.getDBHelper()
				.delete(ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						where);
	}

	// 删除数据库中符合条件的表数据
	public static boolean deleteReleaseDepositInfoByFlag(String appId, String userid, String seg_no, String flag) {
		// The flag value goes into LIKE as a quoted literal, so % or _ in it act as wildcards;
		// without them the match is exact.
		String where = " where APPID =" + sqlLiteral(appId) + " and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no) + " and FLAG like "
				+ sqlLiteral(flag);
		return deleteReleaseDepositCheckInInfo(where);
	}

	// 删除本地数据库中id为appid的数据
	public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no) {
		String where = " where APPID =" + sqlLiteral(appId) + " and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no);
		return deleteReleaseDepositCheckInInfo(where);
	}

	public static boolean deleteReleaseDepositInfoById(String appId, String userid, String seg_no, String sendState) {
		// Same as the three-argument form but also requires SENDSTATE to equal sendState exactly.
		String where = " where APPID =" + sqlLiteral(appId) + " and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no) + " and SENDSTATE=" + sqlLiteral(sendState);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 删除记录
	 *
	 * @param appId     数据id
	 * @param userid    用户id
	 * @param seg_no
	 */
	public static boolean deleteReleaseDeposit(String appId, String userid, String seg_no) {
		boolean isDeletSucc = false;

		// A null or empty userid returns false without querying. The delete only runs when a
		// matching row has SENDSTATE containing y, yet the delete itself does not repeat that
		// condition, so it removes every row with this APPID, USERID and SEG_NO.
		if (userid != null && !"".equals(userid)) {
			boolean isExist = false;
			isExist = isExistRecord(appId,
					ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID=" + sqlLiteral(userid) + " and SEG_NO=" + sqlLiteral(seg_no));
			if (isExist) {
				isDeletSucc = deleteReleaseDepositInfoById(appId, userid, seg_no);
			}
		}
		return isDeletSucc;
	}

	/**
	 * 删除记录
	 *
	 * @param item  数据实体基本类
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean isDeletSucc = false;
		// Here the delete also requires SENDSTATE to equal the item's sendState, so when the
		// item's state differs from the stored one the delete matches no row.
		if (item != null && !TextUtils.isEmpty(item.getUserid())) {
			boolean isExist = false;
			isExist = isExistRecord(item.getmApplicationId(),
					ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					"SENDSTATE like '%y%' and USERID=" + sqlLiteral(item.getUserid())
							+ " and SEG_NO=" + sqlLiteral(item.getseg_no()));
			if (isExist) {
				isDeletSucc = deleteReleaseDepositInfoById(
						item.getmApplicationId(), item.getUserid(), item.getseg_no(), item.getSendState());
			}
		}
		return isDeletSucc;
	}

	/**
	 *
	 *  描述：根据条件查询数据
	 */
	public static ArrayList<ProductionDeposit> getReleaseDepositInfoList(
			String where) {

		ArrayList<ProductionDeposit> resultList = new ArrayList<>();
		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are not selected, so they are never read back.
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


		// 查询数据库中出来的记录
		ArrayList<Map<String, String>> result;
		result = Location_DBHelper
				.getDBHelper()
				.query(ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				ProductionDeposit releaseDeposit = new ProductionDeposit();
				releaseDeposit.setUserid(resultInfo.get("USERID"));
				// parseInt throws on a null or non-numeric FLAG; the catch below then ends the
				// whole loop, so later rows are dropped and only the rows already built are
				// returned.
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

				// Values from SELFJSON overwrite several column values set above: APPID becomes
				// production_demand_id, seg_no and can_operate come from the JSON, and shzt takes
				// next_status. getString throws on any missing key, which also ends the loop.
				JSONObject obj = new JSONObject(jsonStr);

				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setShzt(obj.getString("next_status"));
				releaseDeposit.setmApplicationId(obj.getString("production_demand_id"));
				releaseDeposit.setseg_no(obj.getString("seg_no"));
				releaseDeposit.setCan_operate(obj.getString("can_operate"));
				// The userid is always replaced by the current app user, not the USERID column.
				releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));

				releaseDeposit.setSeg_no(obj.getString("seg_no"));
				releaseDeposit.setSeg_name(obj.getString("seg_name"));
				releaseDeposit.setProduction_demand_id(obj.getString("production_demand_id"));
				releaseDeposit.setProduction_demand_subid(obj.getString("production_demand_subid"));
				releaseDeposit.setStatus(obj.getString("status"));
				releaseDeposit.setStatus_name(obj.getString("status_name"));
				releaseDeposit.setSys_id(obj.getString("sys_id"));
				releaseDeposit.setCreate_date(obj.getString("create_date"));
				releaseDeposit.setCreate_person(obj.getString("create_person"));
				releaseDeposit.setCreate_person_name(obj.getString("create_person_name"));
				releaseDeposit.setDept_name(obj.getString("dept_name"));
				releaseDeposit.setNext_status(obj.getString("next_status"));
				releaseDeposit.setNext_status_name(obj.getString("next_status_name"));
				releaseDeposit.setFuture_status(obj.getString("future_status"));
				releaseDeposit.setRefuse_status(obj.getString("refuse_status"));

				// zixiang is optional; when present, each entry must carry all ten keys read here.
				if (obj.has("zixiang")) {
					// 每条记录使用自己的子项列表
					List<ProductionSubItem> subitems = new ArrayList<>();
					JSONArray zixiangJsonArray = obj.getJSONArray("zixiang");
					for(int j=0;j<zixiangJsonArray.length();j++){
						JSONObject zxobj = zixiangJsonArray.getJSONObject(j);
						ProductionSubItem rs = new ProductionSubItem();
						rs.setSeg_no(zxobj.getString("seg_no"));
						rs.setSys_id(zxobj.getString("sys_id"));
						rs.setSeg_name(zxobj.getString("seg_name"));
						rs.setProduction_demand_id(zxobj.getString("production_demand_id"));
						rs.setProduction_demand_subid(zxobj.getString("production_demand_subid"));
						rs.setProduct_id(zxobj.getString("product_id"));
						rs.setPack_id(zxobj.getString("pack_id"));
						rs.setReplace_remark(zxobj.getString("replace_remark"));
						rs.setStatus(zxobj.getString("status"));
						rs.setStatus_name(zxobj.getString("status_name"));
						subitems.add(rs);
					}

					releaseDeposit.setZixiang(subitems);
				}

				resultList.add(releaseDeposit);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never null: a failure, including a null result from query, leaves the rows built so far,
		// possibly none.
		return resultList;
	}

	public static boolean isExistRecord(String appid, String tableName,
									   String whereParams) {
		// Any null or empty argument returns false without querying.
		if (appid == null || "".equals(appid)) {
			return false;
		}
		if (tableName == null || "".equals(tableName)) {
			return false;
		}
		if (whereParams == null || "".equals(whereParams)) {
			return false;
		}
		boolean isExist = false;
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		// whereParams is appended raw after and, so callers must quote their own values, as the
		// callers here do with sqlLiteral.
		String where = " where APPID=" + sqlLiteral(appid) + " and " + whereParams;
		result = Location_DBHelper.getDBHelper().query(tableName, null, where, null,
				null);
		if (result.size() != 0) {
			isExist = true;
		}
		return isExist;
	}

	/**
	 * 修改表中的某些属性，需要在使用updateFileds时候传入要修改的字段和更新后的值 table,values,
	 * where+ args
	 */
	public static boolean updateReleaseDepositInfo(
			Map<String, String> updateFileds, String where) {

		boolean isOper = false;

		// A null map returns false without touching the table; where is passed to the helper as
		// given.
		if (updateFileds == null) {
			return isOper;
		}
		isOper = Location_DBHelper
				.getDBHelper()
				.update(ProductionDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						updateFileds, where);
		return isOper;

	}

	//检查回复的applyid  列表
	public static void checkApplyId_ReleaseDeposit(List<ProductionDeposit> list) {
		// list.get(0) throws on an empty list, and only the first element's userid selects the
		// local rows.
		String userid=list.get(0).getUserid();
		List<ProductionDeposit> dealDataList=getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");
		List<String>localDealList=new ArrayList<String>();
		for(int i=0;i<dealDataList.size();i++){
			// Keys are APPID and SEG_NO joined without a separator, e.g. A1 and S01 give A1S01;
			// localDealList stays index-aligned with dealDataList, so index i below finds the
			// matching row.
			localDealList.add(dealDataList.get(i).getmApplicationId()+dealDataList.get(i).getseg_no());
		}
		List<String>netDealList=new ArrayList<String>();
		for(int i=0;i<list.size();i++){
			netDealList.add(list.get(i).getmApplicationId()+list.get(i).getseg_no());
		}
		for(int i=0;i<localDealList.size();i++){
			if (!netDealList.contains(localDealList.get(i))) {
				// Each stale row is deleted with its own userid and SEG_NO, and without a FLAG
				// condition, so other rows sharing those three values go too.
				deleteReleaseDepositInfoById(
						dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());
			}
		}
	}

	public static  void deleteDealData(List<ProductionDeposit> list ) {
		// The list supplies only the userid; an empty list throws here.
		String userid=list.get(0).getUserid();
		List<ProductionDeposit> dealDataList=getReleaseDepositInfoList("where USERID="+sqlLiteral(userid)+" and flag like '%2%'");

		for(int i=0;i<dealDataList.size();i++){
			// Deletes by APPID, USERID and SEG_NO without a FLAG condition, so rows with another
			// FLAG that share those values are removed as well.
			deleteReleaseDepositInfoById(
					dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(), dealDataList.get(i).getseg_no());

		}
	}
}
