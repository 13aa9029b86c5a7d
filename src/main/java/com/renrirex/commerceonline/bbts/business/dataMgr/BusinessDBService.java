/*
 * Keeps the local SQLite table "tbl_report_business" for business report rows and reads it back in
 * several shapes. checkBusinessTbl creates the table, or drops and rebuilds it when its columns no
 * longer match ReportConstants, so it should run before any other call. The three synchronized
 * insert methods open one transaction, prune the oldest batch once four or more distinct BAT_NO
 * values are stored, then move every BusinessInfo from the caller's list into table rows. Reads
 * return BusinessInfo lists, raw column maps, or a four-level JSON tree linked through
 * LAST_BELONG_NM. Every method goes through the shared Location_DBHelper instance.
 */
package com.renrirex.commerceonline.bbts.business.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.bbts.business.entity.BusinessInfo;
import com.renrirex.commerceonline.bbts.entity.ReportConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务报表数据库表增删改查工具
 * 
 */
public class BusinessDBService {

	/**
	 * 创建业务报表列表信息表
	 * 
	 */
	public static void creatBusinessTable() {
		// Each row of TBL_REPORT_BUSINESS_FILEDS is a pair of column name and column type. A
		// repeated name keeps only its last type, and HashMap order decides the column order
		// rather than array order.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ReportConstants.TableFileds.TBL_REPORT_BUSINESS_FILEDS.length; i++) {
			fileds.put(
					ReportConstants.TableFileds.TBL_REPORT_BUSINESS_FILEDS[i][0],
					ReportConstants.TableFileds.TBL_REPORT_BUSINESS_FILEDS[i][1]);
		}
		// The table name here must match the literal used by every other method in this class.
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				"tbl_report_business", fileds);
	}

	/**
	 * 创建业务报表列表信息表
	 * 
	 */
	public static void creatBusinessTbl() {
		// Creates the same table as creatBusinessTable, under a second name.
		creatBusinessTable();
	}

	/*
	 * 检查业务报表表是否存在及字段是否变化
	 */
	public static void checkBusinessTbl() {
		boolean tblExist;
		tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				"tbl_report_business");
		if (!tblExist) {
			creatBusinessTable();
		} else {// 表存在,检查字段
			// When the stored columns differ from the field definitions, the table is dropped and
			// recreated empty, so all cached report rows are lost rather than migrated.
			if (Location_DBHelper.checkTblChg(
					"tbl_report_business",
					ReportConstants.TableFileds.TBL_REPORT_BUSINESS_FILEDS)) {
				Location_DBHelper.getDBHelper().dropTable(
						"tbl_report_business");
				creatBusinessTable();
			}
		}
	}

	/**
	 * 插入多条数据
	 * 
	 * @param bslist
	 */
	public synchronized static void insterBusinessTabInfo(
			List<BusinessInfo> bslist) {
		// The pruning delete and all the inserts share this one transaction, so they commit
		// together at setTransactionSuccessful/endTransaction.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		// Removes only the smallest batch, and only once per call. Example: with batches 101–104
		// stored, 101 is deleted and the new batch 105 leaves 102–105. With six batches stored,
		// five remain before the insert.
		if (isExistFourBat_no()) {
			deleteRowsByBat_no(getMinBat_no());
		}
		// A null list skips insertion, but the pruning above has already run and is still
		// committed.
		if (bslist != null) {
			// The loop has no increment: each pass inserts element i (always 0) and then removes
			// it, so the loop ends when the caller's list is empty. The list must therefore
			// support remove, and it is empty on return.
			for (int i = 0; i < bslist.size();) {
				BusinessInfo info = bslist.get(i);
				// Keys must equal the column names from TBL_REPORT_BUSINESS_FILEDS. A null getter
				// value is stored in the map as null.
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("DEPT_NO", info.getDept_no());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("BIG_PRODUCT_TYPE_ID", info.getBig_product_type_id());
				fileds.put("PAY_STYLE", info.getPay_style());
				fileds.put("CUSTOMER_ID", info.getCustomer_id());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("STORAGE_WEIGHT", info.getStorage_weight());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("MODI_DATE", info.getModi_date());
				fileds.put("MODI_PERSON", info.getModi_person());
				fileds.put("STORAGE_WEIGHT_KH", info.getStorage_weight_kh());
				fileds.put("STORAGE_WEIGHT_GS", info.getStorage_weight_gs());
				fileds.put("STORAGE_WEIGHT_PZ", info.getStorage_weight_pz());
				fileds.put("STORAGE_WEIGHT_FKFS", info.getStorage_weight_fkfs());
				fileds.put("STORAGE_WEIGHT_BM", info.getStorage_weight_bm());
				fileds.put("JIAOHUOQUJIAN", info.getJiaohuoqujian());
				fileds.put("RATE", info.getRate());
				fileds.put("REPORT_DATE", info.getReport_date());
				fileds.put("LAST_BELONG_NM", info.getLast_belong_nm());
				fileds.put("TYPE", info.getType());
				fileds.put("SEG_NAME", info.getSeg_name());
				// TOT_RECORD is the expected row count of the batch, which isDownLoadByBat_no
				// checks later.
				fileds.put("TOT_RECORD", info.getTot_record());
				fileds.put("SIGN_USER_NAME", info.getSign_user_name());
				fileds.put("SIGN_USER_ID", info.getSign_user_id());

				fileds.put("STORAGE_WEIGHT_YS_KH", info.getStorage_weight_ys_kh());
				fileds.put("STORAGE_WEIGHT_YS_FKFS", info.getStorage_weight_ys_fkfs());
				fileds.put("STORAGE_WEIGHT_YS_PZ", info.getStorage_weight_ys_pz());
				fileds.put("STORAGE_WEIGHT_YS", info.getStorage_weight_ys());

				Location_DBHelper.getDBHelper().inster(
						"tbl_report_business",
						fileds);
				bslist.remove(i);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}

	/**
	 * Same steps as insterBusinessTabInfo, except that TOT_RECORD is not written. Rows stored here
	 * give isDownLoadByBat_no no total to compare against unless the column has a default.
	 */
	public synchronized static void insterBusinessTabInfo_KC(
			List<BusinessInfo> bslist) {
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if (isExistFourBat_no()) {
			deleteRowsByBat_no(getMinBat_no());
		}
		if (bslist != null) {
			for (int i = 0; i < bslist.size();) {
				BusinessInfo info = bslist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("DEPT_NO", info.getDept_no());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("BIG_PRODUCT_TYPE_ID", info.getBig_product_type_id());
				fileds.put("PAY_STYLE", info.getPay_style());
				fileds.put("CUSTOMER_ID", info.getCustomer_id());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("STORAGE_WEIGHT", info.getStorage_weight());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("MODI_DATE", info.getModi_date());
				fileds.put("MODI_PERSON", info.getModi_person());
				fileds.put("STORAGE_WEIGHT_KH", info.getStorage_weight_kh());
				fileds.put("STORAGE_WEIGHT_GS", info.getStorage_weight_gs());
				fileds.put("STORAGE_WEIGHT_PZ", info.getStorage_weight_pz());
				fileds.put("STORAGE_WEIGHT_FKFS", info.getStorage_weight_fkfs());
				fileds.put("STORAGE_WEIGHT_BM", info.getStorage_weight_bm());
				fileds.put("JIAOHUOQUJIAN", info.getJiaohuoqujian());
				fileds.put("RATE", info.getRate());
				fileds.put("REPORT_DATE", info.getReport_date());
				fileds.put("LAST_BELONG_NM", info.getLast_belong_nm());
				fileds.put("TYPE", info.getType());
				fileds.put("SEG_NAME", info.getSeg_name());
				fileds.put("SIGN_USER_NAME", info.getSign_user_name());
				fileds.put("SIGN_USER_ID", info.getSign_user_id());

				fileds.put("STORAGE_WEIGHT_YS_KH", info.getStorage_weight_ys_kh());
				fileds.put("STORAGE_WEIGHT_YS_FKFS", info.getStorage_weight_ys_fkfs());
				fileds.put("STORAGE_WEIGHT_YS_PZ", info.getStorage_weight_ys_pz());
				fileds.put("STORAGE_WEIGHT_YS", info.getStorage_weight_ys());
				Location_DBHelper.getDBHelper().inster(
						"tbl_report_business",
						fileds);
				bslist.remove(i);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}

	/**
	 * Writes the same column set as insterBusinessTabInfo, including TOT_RECORD, in the same
	 * transaction-and-prune sequence.
	 */
	public synchronized static void insterBusinessTabInfo_BM(
			List<BusinessInfo> bslist) {
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		if (isExistFourBat_no()) {
			deleteRowsByBat_no(getMinBat_no());
		}
		if (bslist != null) {
			for (int i = 0; i < bslist.size();) {
				BusinessInfo info = bslist.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				fileds.put("SEG_NO", info.getSeg_no());
				fileds.put("ACCSET_NO", info.getAccset_no());
				fileds.put("BAT_NO", info.getBat_no());
				fileds.put("DEPT_NO", info.getDept_no());
				fileds.put("BUSINESS_TYPE", info.getBusiness_type());
				fileds.put("BIG_PRODUCT_TYPE_ID", info.getBig_product_type_id());
				fileds.put("PAY_STYLE", info.getPay_style());
				fileds.put("CUSTOMER_ID", info.getCustomer_id());
				fileds.put("STORE_TYPE", info.getStore_type());
				fileds.put("PERIOD_DATE", info.getPeriod_date());
				fileds.put("STORAGE_WEIGHT", info.getStorage_weight());
				fileds.put("REPORT_TYPE", info.getReport_type());
				fileds.put("MODI_DATE", info.getModi_date());
				fileds.put("MODI_PERSON", info.getModi_person());
				fileds.put("STORAGE_WEIGHT_KH", info.getStorage_weight_kh());
				fileds.put("STORAGE_WEIGHT_GS", info.getStorage_weight_gs());
				fileds.put("STORAGE_WEIGHT_PZ", info.getStorage_weight_pz());
				fileds.put("STORAGE_WEIGHT_FKFS", info.getStorage_weight_fkfs());
				fileds.put("STORAGE_WEIGHT_BM", info.getStorage_weight_bm());
				fileds.put("JIAOHUOQUJIAN", info.getJiaohuoqujian());
				fileds.put("RATE", info.getRate());
				fileds.put("REPORT_DATE", info.getReport_date());
				fileds.put("LAST_BELONG_NM", info.getLast_belong_nm());
				fileds.put("TYPE", info.getType());
				fileds.put("SEG_NAME", info.getSeg_name());
				fileds.put("TOT_RECORD", info.getTot_record());
				fileds.put("SIGN_USER_NAME", info.getSign_user_name());
				fileds.put("SIGN_USER_ID", info.getSign_user_id());

				fileds.put("STORAGE_WEIGHT_YS_KH", info.getStorage_weight_ys_kh());
				fileds.put("STORAGE_WEIGHT_YS_FKFS", info.getStorage_weight_ys_fkfs());
				fileds.put("STORAGE_WEIGHT_YS_PZ", info.getStorage_weight_ys_pz());
				fileds.put("STORAGE_WEIGHT_YS", info.getStorage_weight_ys());
				Location_DBHelper.getDBHelper().inster(
						"tbl_report_business",
						fileds);
				bslist.remove(i);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}

	/**
	 * 删除数据表中的数据
	 * 
	 * @param where
	 */
	public static void deleteBusinessTblInfo(String where) {
		// The where string must include its own "where" keyword, as deleteRowsByBat_no shows with
		// " where bat_no=...".
		Location_DBHelper.getDBHelper().delete(
				"tbl_report_business", where);
	}

	/**
	 * 判断数据库报表中的批次数是否达到4
	 * 
	 * @return
	 */
	public static boolean isExistFourBat_no() {
		// distinct(BAT_NO) yields one row per distinct batch, so the row count is the number of
		// batches. Rows with a NULL BAT_NO count together as one more distinct value.
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String tableName = "tbl_report_business";
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("distinct(BAT_NO)");
		result = Location_DBHelper.getDBHelper().query(tableName, columns,
				where, null, orderBy);
		Log.v("表中的批次数", result.size() + "");
		// Four or more batches means the next insert deletes the oldest batch first.
		if (result.size() >= 4) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除数据表数据
	 * 
	 * @param bat_no
	 * @return
	 */
	public static boolean deleteRowsByBat_no(String bat_no) {
		// When the table is empty, getMinBat_no returns "0", which gives " where bat_no='0'" and
		// deletes nothing unless a batch is actually numbered 0.
		String whereClause = " where bat_no=" + quote(bat_no);
		return Location_DBHelper.getDBHelper().delete(
				"tbl_report_business", whereClause);
	}

	/**
	 * 取得表中批次最小的值
	 * 
	 * @return
	 */
	public static String getMinBat_no() {
		// "0" is returned when there are no rows, and also when MIN is NULL because the table is
		// empty.
		String bat_no = "0";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String tableName = "tbl_report_business";
		String where = "";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("min(BAT_NO)");
		result = Location_DBHelper.getDBHelper().query(tableName, columns,
				where, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			// Without an alias, the result key is the expression text "min(BAT_NO)", so changing
			// the column expression also means changing this key. Only the first row is read
			// before the break.
			bat_no = result.get(i).get("min(BAT_NO)");
			if (bat_no == null) {
				bat_no = "0";
			}
			break;
		}
		return bat_no;
	}

	/**
	 * 从数据库中获取业务报表信息列表
	 * 
	 * @param where
	 *            查询条件
	 * @return
	 */
	public static ArrayList<BusinessInfo> getBusinessInfoList(String where) {
		// The where argument goes to the helper unchanged. The "*" selection maps each row into a
		// BusinessInfo by column name, and a missing column becomes a null field. TYPE and
		// SEG_NAME are written on insert but are not copied back here.
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		ArrayList<BusinessInfo> resultList = new ArrayList<BusinessInfo>();
		String tableName = "tbl_report_business";

		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();

		columns.add("*");

		result = Location_DBHelper.getDBHelper().query(tableName, columns,
				where, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> resultInfo = result.get(i);
			BusinessInfo info = new BusinessInfo();

			info.setBat_no(resultInfo.get("BAT_NO"));
			info.setSeg_no(resultInfo.get("SEG_NO"));
			info.setAccset_no(resultInfo.get("ACCSET_NO"));
			info.setDept_no(resultInfo.get("DEPT_NO"));
			info.setBusiness_type(resultInfo.get("BUSINESS_TYPE"));
			info.setBig_product_type_id(resultInfo.get("BIG_PRODUCT_TYPE_ID"));
			info.setPay_style(resultInfo.get("PAY_STYLE"));
			info.setCustomer_id(resultInfo.get("CUSTOMER_ID"));
			info.setStore_type(resultInfo.get("STORE_TYPE"));
			info.setPeriod_date(resultInfo.get("PERIOD_DATE"));
			info.setStorage_weight(resultInfo.get("STORAGE_WEIGHT"));
			info.setModi_date(resultInfo.get("MODI_DATE"));
			info.setModi_person(resultInfo.get("MODI_PERSON"));
			info.setReport_type(resultInfo.get("REPORT_TYPE"));
			info.setReport_date(resultInfo.get("REPORT_DATE"));
			info.setStorage_weight_kh(resultInfo.get("STORAGE_WEIGHT_KH"));
			info.setStorage_weight_gs(resultInfo.get("STORAGE_WEIGHT_GS"));
			info.setStorage_weight_pz(resultInfo.get("STORAGE_WEIGHT_PZ"));
			info.setStorage_weight_fkfs(resultInfo.get("STORAGE_WEIGHT_FKFS"));
			info.setStorage_weight_bm(resultInfo.get("STORAGE_WEIGHT_BM"));
			info.setJiaohuoqujian(resultInfo.get("JIAOHUOQUJIAN"));
			info.setRate(resultInfo.get("RATE"));
			info.setLast_belong_nm(resultInfo.get("LAST_BELONG_NM"));
			info.setTot_record(resultInfo.get("TOT_RECORD"));
			info.setSign_user_name(resultInfo.get("SIGN_USER_NAME"));
			info.setSign_user_id(resultInfo.get("SIGN_USER_ID"));
			info.setStorage_weight_ys_fkfs(resultInfo.get("STORAGE_WEIGHT_YS_FKFS"));
			info.setStorage_weight_ys_kh(resultInfo.get("STORAGE_WEIGHT_YS_KH"));
			info.setStorage_weight_ys_pz(resultInfo.get("STORAGE_WEIGHT_YS_PZ"));
			info.setStorage_weight_ys(resultInfo.get("STORAGE_WEIGHT_YS"));
			resultList.add(info);
		}
		return resultList;
	}
	
	public static BusinessInfo getMaxBatNo(String where){
		String tableName = "tbl_report_business";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		// The alias makes the aggregate come back under the key "BAT_NO". Without GROUP BY, MAX
		// returns exactly one row, holding NULL when nothing matches.
		columns.add("MAX(BAT_NO) AS BAT_NO");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper().query(
				tableName, columns, where, null, orderBy);
		// Only bat_no is filled on the returned object. It becomes "0" when the result is missing,
		// has another size, or holds NULL.
		BusinessInfo info = new BusinessInfo();
		if(result != null&&result.size() == 1){
			Map<String, String> resultInfo = result.get(0);
			if(resultInfo.get("BAT_NO") == null){
				info.setBat_no("0");
			}else{
				info.setBat_no(resultInfo.get("BAT_NO"));
			}
		}else{
			info.setBat_no("0");
		}
		return info;
	}

	/**
	 * 查询报表并获取为json形式
	 * 
	 * @param where
	 * @return
	 */
	public static JSONArray getDataInfoToArrayJson(String where) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String tableName = "tbl_report_business";
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		Map<String, String> Info1 = null;
		Map<String, String> Info2 = null;
		Map<String, String> Info3 = null;
		Map<String, String> Info4 = null;
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonobj2 = null;
		JSONObject jsonobj3 = null;
		JSONObject jsonobj4 = null;
		columns.add("*");
		// 每层查询都以原始条件为基础重新拼接
		String swhere2 = where + " AND LAST_BELONG_NM = 'first'";
		try {
			result = Location_DBHelper.getDBHelper().query(tableName, columns,
					swhere2, null, orderBy);

			for (int i = 0; i < result.size(); i++) {
				Info1 = result.get(i);
				JSONObject jsonObj = new JSONObject();
				jsonObj = setBusinessInfoData(Info1);
				// Second level: rows whose LAST_BELONG_NM equals the parent row's REPORT_TYPE.
				swhere2 = where + " AND LAST_BELONG_NM =" + quote(Info1.get("REPORT_TYPE"));
				ArrayList<Map<String, String>> result2 = Location_DBHelper
						.getDBHelper().query(tableName, columns, swhere2, null,
								"");

				JSONArray jiaohuoqiArray = new JSONArray();
				for (int j = 0; j < result2.size(); j++) {
					Info2 = result2.get(j);
					jsonobj2 = new JSONObject();
					jsonobj2 = setBusinessInfoData(Info2);
					jiaohuoqiArray.put(jsonobj2);
					// Third level: rows with the top row's REPORT_TYPE whose LAST_BELONG_NM equals
					// this second-level row's JIAOHUOQUJIAN.
					swhere2 = where + " AND REPORT_TYPE = " + quote(Info1.get("REPORT_TYPE"))
							+ " and LAST_BELONG_NM ="
							+ quote(Info2.get("JIAOHUOQUJIAN"));
					ArrayList<Map<String, String>> result3 = Location_DBHelper
							.getDBHelper().query(tableName, columns, swhere2,
									null, "");
					JSONArray segnoArray = new JSONArray();
					for (int k = 0; k < result3.size(); k++) {

						Info3 = result3.get(k);
						jsonobj3 = new JSONObject();
						jsonobj3 = setBusinessInfoData(Info3);
						segnoArray.put(jsonobj3);
						// Fourth level: rows matching the top REPORT_TYPE and this second-level
						// JIAOHUOQUJIAN whose LAST_BELONG_NM equals the third-level SEG_NAME.
						swhere2 = where + " AND REPORT_TYPE = "
								+ quote(Info1.get("REPORT_TYPE"))
								+ " and JIAOHUOQUJIAN="
								+ quote(Info2.get("JIAOHUOQUJIAN"))
								+ " and LAST_BELONG_NM ="
								+ quote(Info3.get("SEG_NAME"));
						ArrayList<Map<String, String>> result4 = Location_DBHelper
								.getDBHelper().query(tableName, columns, swhere2,
										null, "");
						JSONArray mingxiArray = new JSONArray();
						for (int h = 0; h < result4.size(); h++) {
							Info4 = result4.get(h);
							jsonobj4 = new JSONObject();
							jsonobj4 = setBusinessInfoData(Info4);
							mingxiArray.put(jsonobj4);
							// This is put again on every pass with the same array, so it
							// overwrites one key. An object with no fourth-level rows gets no
							// "mingxi" key, just as "segno" and "jiaohuoqi" appear only when their
							// level has rows.
							jsonobj3.put("mingxi", mingxiArray);
						}
						jsonobj2.put("segno", segnoArray);
					}
					jsonObj.put("jiaohuoqi", jiaohuoqiArray);
				}
				jsonArray.put(jsonObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * 根据条件获取简单数据
	 * 
	 * @param where
	 * @param columns
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataByCondition(
			String where, ArrayList<String> columns) {
		String tableName = "tbl_report_business";
		String orderBy = "";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();

		// Aggregate columns come back keyed by their exact expression text, e.g. "count(*)". The
		// where string must carry its own "where" keyword and may add clauses such as "group by".
		result = Location_DBHelper.getDBHelper().query(tableName, columns,
				where, null, orderBy);
		return result;
	}

	/**
	 * 查询unionall
	 * 
	 * @param columns1
	 * @param columns2
	 * @param where
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataByUnionAll(
			List<String> columns1, List<String> columns2, String where) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		result = Location_DBHelper.getDBHelper().queryUnionAll(
				"tbl_report_business",
				columns1, columns2, where);
		return result;
	}

	/**
	 * 根据sql查询数据
	 * 
	 * @param sql
	 * @return
	 */
	public static ArrayList<Map<String, String>> getDataBySql(String sql) {
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		// The SQL text is executed exactly as given, with nothing added by this class.
		result = Location_DBHelper.getDBHelper().query(sql);

		return result;
	}

	/**
	 * Wraps the value in single quotes and doubles any embedded quote: O'Neil becomes 'O''Neil'.
	 * String.valueOf turns null into the text 'null'.
	 */
	private static String quote(String value) {
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}

	/**
	 * 设置业务报表数据信息
	 * 
	 * @param resultInfo
	 */
	private static JSONObject setBusinessInfoData(Map<String, String> resultInfo)
			throws JSONException {
		// bat_no and storage_weight are put unconditionally. With org.json, putting a null value
		// removes the key, so a null column is left out either way. The other keys are guarded
		// explicitly.
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("bat_no", resultInfo.get("BAT_NO"));
		if (resultInfo.get("SEG_NAME") != null) {
			jsonObj.put("seg_name", resultInfo.get("SEG_NAME"));
		}
		if (resultInfo.get("RATE") != null) {
			jsonObj.put("rate", resultInfo.get("RATE"));
		}
		if (resultInfo.get("JIAOHUOQUJIAN") != null) {
			jsonObj.put("jiaohuoqujian", resultInfo.get("JIAOHUOQUJIAN"));
		}
		jsonObj.put("storage_weight", resultInfo.get("STORAGE_WEIGHT"));
		if (resultInfo.get("REPORT_TYPE") != null) {
			jsonObj.put("report_type", resultInfo.get("REPORT_TYPE"));
		}
		if (resultInfo.get("STORE_TYPE") != null) {
			jsonObj.put("store_type", resultInfo.get("STORE_TYPE"));
		}
		if (resultInfo.get("PERIOD_DATE") != null) {
			jsonObj.put("period_date", resultInfo.get("PERIOD_DATE"));
		}
		if (resultInfo.get("REPORT_DATE") != null) {
			jsonObj.put("report_date", resultInfo.get("REPORT_DATE"));
		}
		return jsonObj;
	}

	public static String getBat_no() {
		String bat_no = "0";
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String tableName = "tbl_report_business";
		ArrayList<String> columns = new ArrayList<String>();
		String orderBy = "";
		columns.add("BAT_NO");
		// A null where reads every row. The first non-null BAT_NO wins, and "0" remains when the
		// table has no rows.
		result = Location_DBHelper.getDBHelper().query(tableName, columns,
				null, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			bat_no = result.get(i).get("BAT_NO");
			if (bat_no != null) {
				break;
			}
		}
		return bat_no;
	}

	/**
	 * 查询报表表中的MaxBatNO
	 */
	public static String getMaxBatNo() {
		String bat_no = Location_DBHelper.getDBHelper().getMaxValue(
				"tbl_report_business", "BAT_NO");
		// An empty string from getMaxValue is treated as no data and mapped to "0", the same
		// default used by the other batch lookups.
		if (bat_no.equals("")) {
			bat_no = "0";
		}
		return bat_no;
	}

	public static boolean isHasData() {
		// False when the table is empty, and also when the first non-null batch is literally "0".
		String bat_no = getBat_no();
		if (bat_no.equals("0")) {
			return false;
		}
		return true;
	}

	/**
	 * 根据批次号判断该批次是否下载完整
	 * 
	 * @param bat_no
	 * @return
	 */
	public static boolean isDownLoadByBat_no(String bat_no) {
		// A batch counts as fully downloaded when its row count equals the TOT_RECORD stored on
		// its rows. Example: every row holds "25" and there are 25 rows, so the result is true;
		// with 24 rows it is false.
		List<Map<String, String>> ret;
		List<Map<String, String>> counts;
		double tot = 0;
		double count = 0;
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("TOT_RECORD");
		// GROUP BY TOT_RECORD gives one row per distinct total. If rows of the batch disagree (two
		// groups), tot stays 0 and the result is false.
		String where = " where BAT_NO=" + quote(bat_no) + " group by TOT_RECORD";
		ret = BusinessDBService.getDataByCondition(where, columns);

		if (ret.size() == 1 && ret.get(0).get("TOT_RECORD") != null) {
			try {
				// An unparseable total leaves tot at 0. Parsing as double makes "25.0" equal to a
				// count of 25.
				tot = Double.parseDouble(ret.get(0).get("TOT_RECORD"));
			} catch (NumberFormatException e) {
			}
		}

		// tot stays 0 when the total is missing, inconsistent, unparseable or really zero, so a
		// batch with a zero total is never reported as complete.
		if (tot != 0) {
			ArrayList<String> columnsTot = new ArrayList<String>();
			columnsTot.add("count(*)");

			String where2 = " where bat_no=" + quote(bat_no);
			counts = BusinessDBService
					.getDataByCondition(where2, columnsTot);

			if (counts.size() > 0) {
				try {
					// The count is read by the literal key "count(*)", which must match the column
					// expression added above.
					count = Double
							.parseDouble(counts.get(0).get("count(*)"));
				} catch (NumberFormatException e) {
				}
			}
			if (tot == count) {
				return true;
			}
		}
		return false;
	}
}
