/*
 * Keeps a local database table of material contract records in step with lists fetched from the
 * server, and reads rows back as MaterialContract entities. checkTable or creatTable builds the
 * table from the constant column list. insterMaterialContractTblInfo replaces flag-2 rows with the
 * fetched items and prunes local rows the fetch no longer holds. The delete and update methods
 * build WHERE text whose values pass through sqlText. getMaterialContractInfoList fills each
 * entity from its columns and then from its stored SELFJSON via json2Object.
 */
package com.renrirex.commerceonline.business.dataMgr.MaterialContract;

import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractBusinessConstants.BusinessTable;
import com.renrirex.commerceonline.business.dataMgr.MaterialContract.MaterialContractBusinessConstants.TableFileds;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.MaterialContract;
import com.renrirex.commerceonline.business.entity.MaterialContractSubItem;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MaterialContractBusinessDBService {
	// 创建数据库表
	public static void createMaterialContractTbl() {
		// Column names map to their SQL types. A HashMap keeps no fixed order, so the helper
		// receives the columns in no particular order.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < TableFileds.TBL_MATERIALCONTRACT_FILEDS.length; i++) {
			fileds.put(TableFileds.TBL_MATERIALCONTRACT_FILEDS[i][0], TableFileds.TBL_MATERIALCONTRACT_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(BusinessTable.TABLE_MATERIALCONTRACT, fileds);
	}

	public static void creatTable() {
		createMaterialContractTbl();
	}

	// 检测数据库表是否存在，结构变化时重建
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(BusinessTable.TABLE_MATERIALCONTRACT);
		if (!tblExist) {
			createMaterialContractTbl();
		} else {
			boolean isChg = Location_DBHelper.checkTblChg(BusinessTable.TABLE_MATERIALCONTRACT,
					TableFileds.TBL_MATERIALCONTRACT_FILEDS);
			// When the existing table's columns differ from TBL_MATERIALCONTRACT_FILEDS, the table
			// is dropped and rebuilt, which discards every stored row.
			if (isChg) {
				Location_DBHelper.getDBHelper().dropTable(BusinessTable.TABLE_MATERIALCONTRACT);
				createMaterialContractTbl();
			}
		}
	}

	/**
	 * 
	 * insterMaterialContractTblInfo(向数据库中插入数据信息)
	 */
	public static void insterMaterialContractTblInfo(List<MaterialContract> materialContractInfoList) {
		// A null list changes nothing, but an empty list still clears the flag-2 rows below.
		if (materialContractInfoList == null) {
			return;
		}
		// 清除之前数据的
		deleteMaterialContractCheckInInfo("where FLAG LIKE '%2%'");

		for (int i = 0; i < materialContractInfoList.size(); i++) {
			MaterialContract p = materialContractInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			// Flag-2 rows were just cleared, so this check mainly skips an APPID already inserted
			// earlier from this same list for the same user and segment.
			if (!isExistRecord(p.getmApplicationId(), BusinessTable.TABLE_MATERIALCONTRACT,
					" FLAG like '%" + 2 + "%' and USERID='" + sqlText(p.getUserid()) + "' and SEG_NO='"
							+ sqlText(p.getseg_no()) + "'")) {
				insertData(p, fileds);
			}
		}

		List<String> netIdList = new ArrayList<String>();
		MaterialContract materialContract = new MaterialContract();
		// After this loop, materialContract is the list's last item, and its user id and segment
		// scope every query and delete below.
		for (int i = 0; i < materialContractInfoList.size(); i++) {
			materialContract = materialContractInfoList.get(i);
			netIdList.add(materialContractInfoList.get(i).getmApplicationId());
		}
		// 本地 公共数据
		List<String> localIdList = new ArrayList<String>();
		ArrayList<MaterialContract> materialContractList = getMaterialContractInfoList(
				"where USERID='" + sqlText(materialContract.getUserid()) + "'");

		for (int i = 0; i < materialContractList.size(); i++) {
			localIdList.add(materialContractList.get(i).getmApplicationId());
		}

		// 本地已处理过的数据
		List<String> doneList = new ArrayList<String>();
		ArrayList<MaterialContract> doneMaterialContractList = getMaterialContractInfoList(
				"where USERID='" + sqlText(materialContract.getUserid()) + "' and flag like '%5%'");

		for (int i = 0; i < doneMaterialContractList.size(); i++) {
			doneList.add(doneMaterialContractList.get(i).getmApplicationId());
		}

		// 过滤的不需要的数据
		List<String> diffList = new ArrayList<String>();
		// diffList gets this user's local APPIDs, of any flag, that the fetched list does not
		// contain.
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
		// 不需要的去掉
		for (int i = 0; i < diffList.size(); i++) {
			// With no flag-5 rows, each pass deletes one diff APPID. Otherwise the inner loop
			// deletes only diff APPIDs absent from doneList, and the break ends the outer loop, so
			// flag-5 rows survive. For example, diff {A,B} with done {B} deletes only A.
			if (doneList.size() != 0) {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						MaterialContractBusinessDBService.deleteMaterialContractCheckInInfo(
								"where APPID='" + sqlText(diffList.get(j)) + "' and USERID='"
										+ sqlText(materialContract.getUserid()) + "' and SEG_NO='"
										+ sqlText(materialContract.getseg_no()) + "'");
					}
				}
				break;
			}
			MaterialContractBusinessDBService.deleteMaterialContractCheckInInfo(
					"where APPID='" + sqlText(diffList.get(i)) + "' and USERID='" + sqlText(materialContract.getUserid())
							+ "' and SEG_NO='" + sqlText(materialContract.getseg_no()) + "'");

		}

	}

	/**
	 * Fills the caller's map as one row and inserts it. FLAG is stored as the integer's text and
	 * UPDATETIME as the current epoch milliseconds. REMARK is not written.
	 */
	private static void insertData(MaterialContract p, Map<String, String> fileds) {

		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", "" + p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID", p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("APPLY_STATUS", p.getApply_status());
		fileds.put("UPDATETIME", "" + System.currentTimeMillis());
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());

		fileds.put("CAN_OPERATE", p.getCan_operate());

		Location_DBHelper.getDBHelper().inster(BusinessTable.TABLE_MATERIALCONTRACT, fileds);

	}

	/**
	 * 
	 * 根据条件删除所有的数据
	 * 
	 * @param where
	 * @return 返回boolean值
	 */
	public static boolean deleteMaterialContractCheckInInfo(String where) {
		// The argument must be a full clause including the leading where keyword, as every caller
		// here passes it.
		return Location_DBHelper.getDBHelper().delete(BusinessTable.TABLE_MATERIALCONTRACT, where);
	}

	/**
	 * 根据flag值删除数据
	 * 
	 * @param appId
	 * @return 返回boolean值
	 */
	public static boolean deleteMaterialContractInfoByFlag(String appId, String userid, String seg_no, String flag) {
		// The flag text is used in LIKE with no wildcards added, so any % must come with the flag
		// argument.
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='"
				+ sqlText(seg_no) + "' and FLAG like'" + sqlText(flag) + "'";
		return deleteMaterialContractCheckInInfo(where);
	}

	/**
	 * 
	 * 根据ID值删除数据
	 * 
	 * @param appId
	 * @return 返回boolean值
	 */
	public static boolean deleteMaterialContractInfoById(String appId, String userid, String seg_no) {
		String where = " where APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='"
				+ sqlText(seg_no) + "'";
		return deleteMaterialContractCheckInInfo(where);
	}

	public static boolean deleteMaterialContractInfoById(String appId, String userid, String seg_no, String sendState) {
		// Unlike the three-argument overload, this one also requires SENDSTATE to equal the given
		// value.
		String where = " where " + " APPID ='" + sqlText(appId) + "' and USERID='" + sqlText(userid) + "' and SEG_NO='"
				+ sqlText(seg_no) + "' and SENDSTATE='" + sqlText(sendState) + "'";
		return deleteMaterialContractCheckInInfo(where);
	}

	/**
	 * 
	 * 根据ID值删除数据，SENDSTATE包含y的情况下
	 * 
	 * @param appId
	 * @return 返回boolean值
	 */
	public static boolean deleteMaterialContract(String appId, String userid, String seg_no) {
		// A null or empty userid returns false without touching the table. Once a row with a
		// SENDSTATE containing y exists, every row for that APPID, user and segment is deleted,
		// whatever its SENDSTATE.
		if (userid == null || "".equals(userid)) {
			return false;
		}
		boolean result = isExistRecord(appId, BusinessTable.TABLE_MATERIALCONTRACT,
				"SENDSTATE like '%y%' and USERID='" + sqlText(userid) + "' and SEG_NO='" + sqlText(seg_no) + "'");
		if (result) {
			return deleteMaterialContractInfoById(appId, userid, seg_no);
		}
		return false;
	}

	public static boolean deleteMaterialContract(BusinessBaseInfo item) {
		// A null application id passes this check, but it makes isExistRecord return false.
		if (item.getUserid() == null || "".equals(item.getmApplicationId())) {
			return false;
		}
		// Both the existence check and the delete require an exact SENDSTATE match with the
		// item's.
		boolean result = isExistRecord(item.getmApplicationId(), BusinessTable.TABLE_MATERIALCONTRACT,
				"USERID='" + sqlText(item.getUserid()) + "' and SEG_NO='" + sqlText(item.getseg_no())
						+ "' and SENDSTATE='" + sqlText(item.getSendState()) + "'");

		if (result) {
			return deleteMaterialContractInfoById(item.getmApplicationId(), item.getUserid(), item.getseg_no(),
					item.getSendState());
		}
		return false;
	}

	/**
	 * 根据条件查询合同数据列表
	 */
	public static ArrayList<MaterialContract> getMaterialContractInfoList(String where) {
		ArrayList<MaterialContract> resultList = new ArrayList<MaterialContract>();
		String orderBy = "";
		// DEPT_NAME, TELEPHONE and REMARK are not read here. json2Object fills the department name
		// and remark from SELFJSON instead.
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
		/* 申请状态 */
		columns.add("APPLY_STATUS");
		/* 下一步审批人 */
		columns.add("NEXT_STATUS_NAME");
		columns.add("REFUSE_STATUS");
		columns.add("CAN_OPERATE");

		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(BusinessTable.TABLE_MATERIALCONTRACT, columns, where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				MaterialContract materialContract = new MaterialContract();
				materialContract.setUserid(resultInfo.get("USERID"));
				// FLAG must parse as an int. A null or non-numeric value throws, and the outer
				// catch stops the loop, so only the entities built before that row are returned.
				materialContract.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
				materialContract.setmApplicationId((resultInfo.get("APPID")));
				materialContract.setShyj(resultInfo.get("SHYJ"));
				materialContract.setseg_no(resultInfo.get("SEG_NO"));
				materialContract.setCan_operate(resultInfo.get("CAN_OPERATE"));
				materialContract.setSendState(resultInfo.get("SENDSTATE"));
				// For SENDSTATE py the status shown is NEXT_STATUS_NAME, and for fy it is
				// REFUSE_STATUS. json2Object later replaces it with future_status when the JSON
				// reaches that key, so the py/fy choice is applied again after it.
				if ("py".equals(resultInfo.get("SENDSTATE"))) {
					materialContract.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					materialContract.setApply_status(resultInfo.get("REFUSE_STATUS"));
				} else {
					materialContract.setApply_status(resultInfo.get("APPLY_STATUS"));
				}
				materialContract.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				materialContract.setRefuse_status(resultInfo.get("REFUSE_STATUS"));

				/* 自请求字段 */
				materialContract.setSelfJson(resultInfo.get("SELFJSON"));
				String jsonStr = resultInfo.get("SELFJSON");
				// A null USERID throws here and likewise ends the loop through the outer catch.
				json2Object(jsonStr, materialContract, resultInfo.get("USERID").toString());
				if ("py".equals(resultInfo.get("SENDSTATE"))) {
					materialContract.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
				} else if ("fy".equals(resultInfo.get("SENDSTATE"))) {
					materialContract.setApply_status(resultInfo.get("REFUSE_STATUS"));
				}
				resultList.add(materialContract);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * json2Object(将json字符串转换为MaterialContract实体)
	 * 
	 * @param json
	 * @return
	 *
	 */
	private static Object json2Object(String json, MaterialContract materialContract, String userId) {
		try {

			ArrayList<MaterialContractSubItem> list = new ArrayList<MaterialContractSubItem>();
			// Keys are read in order with getString, and the first missing key throws. The catch
			// below then leaves the entity with only the fields set so far. For example, a JSON
			// object without contract_status keeps no weight, dates or sub-items.
			JSONObject obj = new JSONObject(json);

			materialContract.setUserid(userId);
			materialContract.setSelfJson(obj.toString());
			materialContract.setCurrency_name(obj.getString("currency_name"));
			materialContract.setmApplicationId(obj.getString("contract_id"));
			materialContract.setShzt(obj.getString("next_status"));
			materialContract.setseg_no(obj.getString("seg_no"));
			materialContract.setCan_operate(obj.getString("can_operate"));

			materialContract.setTot_amount_at(obj.getString("tot_amount_at"));
			materialContract.setApply_dept_name(obj.getString("apply_dept_name"));
			materialContract.setDept_name(obj.getString("dept_name"));

			materialContract.setProvider_name(obj.getString("provider_name"));
			materialContract.setContract_status(obj.getString("contract_status"));
			materialContract.setSum_weight(obj.getString("sum_weight"));
			materialContract.setAudit_dept(obj.getString("audit_dept"));
			materialContract.setCreate_date(obj.getString("create_date"));
			materialContract.setApply_status(obj.getString("future_status"));
			materialContract.setNext_status_name(obj.getString("next_status_name"));
			materialContract.setRefuse_status(obj.getString("refuse_status"));
			// remark is the one value read with a has check that defaults to an empty string when
			// absent.
			materialContract.setRemark(obj.has("remark") ? obj.getString("remark") : "");

			if (obj.has("dept_name")) {
				materialContract.setmDept_name(obj.optString("dept_name"));
			}
			if (obj.has("seg_name")) {
				materialContract.setmCompany(obj.getString("seg_name"));// 公司
			}
			// Each element of the zixiang array becomes a sub-item holding material name, weight
			// quantity and purchase price.
			JSONArray subJson = obj.getJSONArray("zixiang");
			List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
			for (int i = 0; i < subJson.length(); i++) {
				MaterialContractSubItem subItem = new MaterialContractSubItem();
				JSONObject subJsonObj = subJson.getJSONObject(i);

				subItem.setMaterial_name(subJsonObj.getString("material_name"));
				subItem.setWeight_qty(subJsonObj.getString("weight_qty"));
				subItem.setPur_price_at(subJsonObj.getString("pur_price_at"));
				subitems.add(subItem);
			}
			materialContract.setSubItems(subitems);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the same entity it was given. The caller ignores the result and keeps using its
		// own reference.
		return materialContract;

	}

	// SQL 字符串字面量中的单引号转义
	private static String sqlText(String value) {
		// String.valueOf turns null into the text "null", and each single quote is doubled, so
		// it's becomes it''s and fits inside a quoted SQL literal.
		return String.valueOf(value).replace("'", "''");
	}

	// 是否存在数据
	public static boolean isExistRecord(String appid, String tableName, String whereParams) {
		// Returns false without querying when any argument is null or empty. whereParams must not
		// begin with where: for example, "SENDSTATE like '%y%'" becomes " where APPID='A1' and
		// SENDSTATE like '%y%'".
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
		String where = " where APPID='" + sqlText(appid) + "' and " + whereParams;
		ArrayList<Map<String, String>> mapList = new ArrayList<Map<String, String>>();
		mapList = Location_DBHelper.getDBHelper().query(tableName, null, where, null, null);
		result = mapList.size() != 0;
		return result;
	}

	/**
	 * 
	 * updateMaterialContractInfo(按条件更新到数据表中。)
	 * 
	 * @param updateFileds
	 * @param where
	 *
	 */
	public static boolean updateMaterialContractInfo(Map<String, String> updateFileds, String where) {
		// A null map returns false, and where is passed to the helper unchanged.
		if (updateFileds == null) {
			return false;
		} else {
			return Location_DBHelper.getDBHelper().update(BusinessTable.TABLE_MATERIALCONTRACT, updateFileds, where);
		}
	}

	/**
	 * 删除本地待处理数据中网络返回数据里已不存在的记录
	 * 
	 * @param list
	 *            网络返回的数据
	 */
	public static void checkApplyId_MaterialContract(List<MaterialContract> list) {
		// 本地对应的APPID
		String userid = list.get(0).getUserid();
		// The list must be non-empty, since its first item supplies the user id. That user's
		// flag-2 rows are loaded.
		List<MaterialContract> dealDataList = getMaterialContractInfoList(
				"where USERID='" + sqlText(userid) + "' and flag like '%2%'");
		List<String> localDealList = new ArrayList<String>();
		for (int i = 0; i < dealDataList.size(); i++) {
			// Keys join APPID and segment, so a local row survives only if the fetch has the same
			// pair. For example, local A1/S1 with fetched A1/S2 gets deleted.
			localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
		}

		List<String> netDealList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
		}

		// Index i points to the same record in localDealList and dealDataList, because both were
		// filled in the same order.
		for (int i = 0; i < localDealList.size(); i++) {
			if (!netDealList.contains(localDealList.get(i))) {
				deleteMaterialContractInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),
						dealDataList.get(i).getseg_no());
			}

		}
	}

	/**
	 * Deletes every flag-2 row of the first item's user whatever else the list holds. The list
	 * must be non-empty and only supplies the user id.
	 */
	public static void deleteDealData(List<MaterialContract> list) {

		// 本地对应的APPID
		String userid = list.get(0).getUserid();
		List<MaterialContract> dealDataList = getMaterialContractInfoList(
				"where USERID='" + sqlText(userid) + "' and flag like '%2%'");
		for (int i = 0; i < dealDataList.size(); i++) {
			{
				deleteMaterialContractInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),
						dealDataList.get(i).getseg_no());
			}

		}
	}
}
