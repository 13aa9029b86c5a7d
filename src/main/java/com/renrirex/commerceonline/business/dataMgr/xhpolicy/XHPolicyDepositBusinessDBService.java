/*
 * Keeps a local SQLite copy of deposit applications in one table and syncs it with lists of
 * entities passed in. checkTable must run before reads or writes so that the table exists with the
 * declared columns. insterReleaseDepositTblInfo replaces the FLAG-2 rows with the incoming list,
 * then prunes local rows that are missing from that list. getReleaseDepositInfoList rebuilds
 * entities, mostly from the SELFJSON column. Each delete and update goes through a WHERE string
 * built by concatenation, and every delete ends in deleteReleaseDepositCheckInInfo.
 */
package com.renrirex.commerceonline.business.dataMgr.xhpolicy;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** 保证金申请的本地数据库操作*/
public class XHPolicyDepositBusinessDBService {
	/**
	 * Copies the name/type pairs into a HashMap, so the column order handed to the helper need not
	 * follow the array order.
	 */
	public static void createReleaseDepositTbl() {

		Map<String, String> fileds = new HashMap<String, String>();

		for (int i = 0; i < XHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS.length; i++) {
			fileds.put(
					XHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][0],
					XHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS[i][1]);
		}

		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT, fileds);

	}

	public static void creatTable() {

		createReleaseDepositTbl();

	}



	/**
	 * When checkTblChg reports that the stored table differs from the declared columns, the table
	 * is dropped and recreated empty. Every local row is lost in that case.
	 */
	public static void checkTable() {

		boolean hasTbl_AreaLineTbl = Location_DBHelper.getDBHelper().tabIsExist(
                XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);

		if (!hasTbl_AreaLineTbl) {

			createReleaseDepositTbl();

		} else {

			boolean flag;
			flag = Location_DBHelper.checkTblChg(
                    XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
					XHPolicyDepositBusinessConstants.TableFileds.TBL_RELEASEDEPOSIT_FILEDS);

			if (flag) {
				Location_DBHelper.getDBHelper().dropTable(
                        XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT);

				createReleaseDepositTbl();

			}

		}

	}
	
	
	

		
		/**
		 * A null list returns with nothing changed. Otherwise the method runs in three steps: it
		 * deletes every row whose FLAG text contains 2, inserts each entry not already stored, and
		 * then deletes this user's local rows that are absent from the list, keeping the FLAG-5
		 * rows.
		 */
		public static void insterReleaseDepositTblInfo(
				List<XHPolicyDeposit> XHPolicyDepositInfoList) {
			if (XHPolicyDepositInfoList == null) {
				return;
			} else {
				// 先删除FLAG为2的数据
				deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%'");
				// 再添加数据
				for (int i = 0; i < XHPolicyDepositInfoList.size(); i++) {
					XHPolicyDeposit p = XHPolicyDepositInfoList.get(i);
					Map<String, String> fileds = new HashMap<String, String>();
					//已存在则不插入
					boolean isExistRecord = isExistRecord(p.getmApplicationId(),
							XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
							" FLAG like '%2%'"  +" and USERID='"+
									p.getUserid()+"' and SEG_NO='" +p.getseg_no()
									+"'");
					if (!isExistRecord) {
						insertData(p, fileds);

					}
				}
	
				
				// 删除本地有而远程没有的记录,FLAG为5的记录保留
				List<String> netIdList = new ArrayList<String>();// 远程，或者是发过来的数据库ID集合
				// After this loop, item is the last entry, and its USERID and SEG_NO scope all the
				// queries and deletes below. The list is thus treated as belonging to one user and
				// one seller.
				XHPolicyDeposit item = new XHPolicyDeposit();
				for (int i = 0; i < XHPolicyDepositInfoList.size(); i++) {
					item = XHPolicyDepositInfoList.get(i);
					netIdList.add(XHPolicyDepositInfoList.get(i).getmApplicationId());
				}
				List<String> localIdList = new ArrayList<String>();// 本地数据库中的数据库ID集合
				// Reads every local row for this user with any FLAG, including the rows just
				// inserted. The ids come from apply_id in SELFJSON, because
				// getReleaseDepositInfoList overwrites the APPID value with it.
				ArrayList<XHPolicyDeposit> XHPolicyDepositList = getReleaseDepositInfoList("where USERID='"
						+ item.getUserid()+"'");
				for (int i = 0; i < XHPolicyDepositList.size(); i++) {
					localIdList.add(XHPolicyDepositList.get(i).getmApplicationId());
				}
				List<String> doneList = new ArrayList<String>();
				ArrayList<XHPolicyDeposit> doneReleaseDepositList = getReleaseDepositInfoList("where USERID='"
						+ item.getUserid()+"' and flag like '%5%'");
				for (int i = 0; i < doneReleaseDepositList.size(); i++) {
					doneList.add(doneReleaseDepositList.get(i).getmApplicationId());
				}
				// Holds the local ids that the incoming list lacks. Example: local A, B, C against
				// incoming A gives B and C.
				List<String> differList = new ArrayList<String>();// 本地与远程有差别的数据库ID集合
				for (int i = 0; i < localIdList.size(); i++) {
					if (!netIdList.contains(localIdList.get(i))) {
						differList.add(localIdList.get(i));
					}
				}
				// When any FLAG-5 row exists, the inner loop deletes every differing id that is
				// not FLAG-5, and the return then ends the method after one pass. Example: differ
				// B, C with done C deletes only B. With no FLAG-5 rows, each differing id is
				// deleted in turn. Rows under another SEG_NO are never deleted here.
				for (int i = 0; i < differList.size(); i++) {
					if (doneList.size() != 0) {
						for (int j = 0; j < differList.size(); j++) {
							if (!doneList.contains(differList.get(j))) {
								deleteReleaseDepositCheckInInfo("where APPID='"
										+ differList.get(j) + "' and USERID='"
										+ item.getUserid() +"' and " +
										"SEG_NO='"+item.getseg_no()+"'");
							}
						}
						return;
					} else {
						deleteReleaseDepositCheckInInfo("where APPID='"
								+ differList.get(i) + "' and USERID='"
								+ item.getUserid() +"' and " +
								"SEG_NO='"+item.getseg_no()+"'");
					}
				}
			}
		}
	
	
	/**
	 * Builds one row from the entity and inserts it. FLAG is stored as the text of its int, and
	 * UPDATETIME is the insertion time in epoch milliseconds. REMARK is not written.
	 */
	private static void insertData(XHPolicyDeposit p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId()); // 申请ID
		fileds.put("SELFJSON", p.getSelfJson()); // 自生json字段
		fileds.put("FLAG", p.getFlag()+""); // 自定义标签
		fileds.put("SENDSTATE", p.getSendState()); // 上传标志
		fileds.put("SHZT", p.getShzt()); // 审核状态码
		fileds.put("SHYJ", p.getShyj()); // 审核意见
		fileds.put("USERID", p.getUserid()); // 用户ID
		fileds.put("SEG_NO", p.getseg_no()); // 客户ID
		fileds.put("APPLY_STATUS", p.getApply_status()); // 申请状态
		fileds.put("UPDATETIME", System.currentTimeMillis() + "");// 更新时间
		fileds.put("DEPT_NAME", p.getmDept_name()); // 申请部门
		fileds.put("TELEPHONE", p.getmTelephone()); // 电话
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name()); // 下一步操作名称
		fileds.put("REFUSE_STATUS", p.getRefuse_status()); // 拒绝标志
		fileds.put("CAN_OPERATE", p.getCan_operate()); // 是否可操作
		Location_DBHelper.getDBHelper().inster(
                XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
				fileds);
	}

	

	


		

		/**
		 * where is appended whole, and the callers here include the leading "where" keyword. The
		 * return value is whatever the helper's delete reports.
		 */
		public static boolean deleteReleaseDepositCheckInInfo(String where) {

			boolean result = Location_DBHelper
					.getDBHelper()
					.delete(XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
							where);

			return result;
		}
		
		/**
		 * 删除数据
		 * */
		public static boolean deleteReleaseDepositInfoByFlag( String appId,String userid,String seg_no,
				String flag) {

			// flag goes into a LIKE, so the caller may pass an exact value or a pattern such as
			// %2%.
			String where = " where APPID ='" + appId + "' and USERID='" + userid
					+ "' and SEG_NO='"+seg_no+"' and FLAG like '" + flag + "'" ;

			return deleteReleaseDepositCheckInInfo(where);
		}
		public static boolean deleteReleaseDepositInfoById(String appId,String userid,
				String seg_no) {

			String where = " where APPID ='" + appId + "' and USERID='" + userid
					+ "' and SEG_NO='"+seg_no+"'" ;

			return deleteReleaseDepositCheckInInfo(where);
		}
		public static boolean deleteReleaseDepositInfoById(String appId,String userid,
				String seg_no, String sendState) {

			String where = " where APPID ='" + appId + "' and USERID='" + userid
					+ "' and SEG_NO='"+seg_no+"' and SENDSTATE='"+sendState+"'" ;

			return deleteReleaseDepositCheckInInfo(where);
		}
	
		/**
		 * Returns false for a null or empty userid. A delete happens only if this APPID/user/seg
		 * has a row whose SENDSTATE contains y. In that case every row with that APPID/user/seg is
		 * deleted, whatever its SENDSTATE.
		 */
		public static boolean deleteReleaseDeposit( String appId,String userid,
				String segno) {
			boolean isSuccess = false;
			
			if (userid==null||"".equals(userid)) {				
			} else {
				boolean isExistRecord = isExistRecord(appId,
						XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
						"SENDSTATE like '%y%'" +" and USERID='"+
								userid+"' and SEG_NO='" +segno +"'");
				if (isExistRecord) {
					isSuccess = deleteReleaseDepositInfoById(appId, userid,segno);
				}
			}
			return isSuccess;
		}

			/**
			 * Same guard as the overload above, but the delete also requires SENDSTATE to equal
			 * the item's own value. If that value differs from the stored one, the existence check
			 * can pass while nothing is removed.
			 */
			public static boolean deleteReleaseDeposit( BusinessBaseInfo item) {
				boolean isSuccess = false;
				
				if (item==null||TextUtils.isEmpty(item.getUserid())) {				
				} else {
					boolean isExistRecord = isExistRecord(item.getmApplicationId(),
							XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
							"SENDSTATE like '%y%'" +" and USERID='"+
							item.getUserid()+"' and SEG_NO='" +item.getseg_no() +"'");
					if (isExistRecord) {
						isSuccess = deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),
								item.getseg_no(),item.getSendState());
					}
				}
				return isSuccess;
			}

	
		
		/**
		 * The whole where string, with its "where" keyword, goes to the query, with no ordering.
		 * DEPT_NAME, TELEPHONE and REMARK are not read, so those fields stay unset.
		 */
		public static ArrayList<XHPolicyDeposit> getReleaseDepositInfoList(String where
				) {
			
			ArrayList<XHPolicyDeposit> resultList = new ArrayList<XHPolicyDeposit>();

			String orderBy = "";

			ArrayList<String> columns = new ArrayList<String>();
			
			columns.add("APPID");// 申请ID
			columns.add("SELFJSON");// 预留字段json
			columns.add("FLAG"); // 自定义标签
			columns.add("UPDATETIME"); // 更新时间
			columns.add("SENDSTATE"); // 上传标志
			columns.add("SHYJ");// 审核意见
			columns.add("SHZT");// 审核状态码
			columns.add("USERID");// 用户id
			columns.add("SEG_NO");// 客户ID
			columns.add("APPLY_STATUS");// 申请状态
			columns.add("NEXT_STATUS_NAME");// 下一步操作名称
			columns.add("REFUSE_STATUS");// 拒绝标识
			columns.add("CAN_OPERATE");// 是否可操作

			ArrayList<Map<String, String>> result = Location_DBHelper
					.getDBHelper().query(
                            XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
							columns, where, null, orderBy);

			// The try wraps the whole loop. A row whose FLAG is not an integer, or whose SELFJSON
			// lacks any key read below, ends the loop, and only the entities built before that row
			// are returned.
			try {

				for (int i = 0; i < result.size(); i++) {

					Map<String, String> resultInfo = result.get(i);

					XHPolicyDeposit releaseDeposit = new XHPolicyDeposit();
					releaseDeposit.setUserid(resultInfo.get("USERID"));
					releaseDeposit.setFlag(Integer.parseInt(resultInfo.get("FLAG")));
					releaseDeposit.setmApplicationId(resultInfo.get("APPID"));
					releaseDeposit.setShyj(resultInfo.get("SHYJ")); // 审核意见
					releaseDeposit.setseg_no(resultInfo .get("SEG_NO"));
					releaseDeposit.setCan_operate(resultInfo.get("CAN_OPERATE"));
					releaseDeposit.setSendState(resultInfo.get("SENDSTATE"));
					releaseDeposit.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
					releaseDeposit.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
					releaseDeposit.setSelfJson(resultInfo.get("SELFJSON"));
					String jsonStr = resultInfo.get("SELFJSON");

					// Values taken from the JSON override the column values set above for
					// apply_id, seg_no, can_operate and refuse_status. SHZT is filled from
					// next_status rather than from the SHZT column.
					JSONObject obj = new JSONObject(jsonStr);

					releaseDeposit.setSeg_no(obj.getString("seg_no"));	
					releaseDeposit.setShzt(obj.getString("next_status"));// 审核状态码
					releaseDeposit.setmApplicationId(obj .getString("apply_id")); // 待办编号.
					releaseDeposit.setseg_no(obj.getString("seg_no"));;						
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					// USERID comes from the current app user, not from the stored USERID column.
					releaseDeposit.setUserid(Utils.getUserId(ExitApplication.context));
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setSeg_no(obj.getString("seg_no"));
					releaseDeposit.setApply_id(obj.getString("apply_id"));
					releaseDeposit.setApply_status(obj.getString("apply_status"));
					releaseDeposit.setBusiness_type(obj.getString("business_type"));
					releaseDeposit.setPrice_type(obj.getString("price_type"));
					releaseDeposit.setProvider_id(obj.getString("provider_id"));
					releaseDeposit.setProvider_name(obj.getString("provider_name"));
					releaseDeposit.setDelivery_period(obj.getString("delivery_period"));
					releaseDeposit.setPay_style(obj.getString("pay_style"));
					releaseDeposit.setContract_type(obj.getString("contract_type"));
					releaseDeposit.setXs_pay_style(obj.getString("xs_pay_style"));
					releaseDeposit.setModi_person(obj.getString("modi_person"));
					releaseDeposit.setModi_date(obj.getString("modi_date"));
					releaseDeposit.setSubmit_person(obj.getString("submit_person"));
					releaseDeposit.setSubmit_date(obj.getString("submit_date"));
					releaseDeposit.setWeight_qty(obj.getString("weight_qty"));
					releaseDeposit.setUp_user_id(obj.getString("up_user_id"));
					releaseDeposit.setUp_user_name(obj.getString("up_user_name"));
					releaseDeposit.setUp_approval_date(obj.getString("up_approval_date"));
					releaseDeposit.setFuture_status(obj.getString("future_status"));
					releaseDeposit.setNext_status(obj.getString("next_status"));
					releaseDeposit.setCan_operate(obj.getString("can_operate"));
					releaseDeposit.setRefuse_status(obj.getString("refuse_status"));
					releaseDeposit.setPrice_type_name(obj.getString("price_type_name"));
					releaseDeposit.setBusiness_type_name(obj.getString("business_type_name"));
					releaseDeposit.setPay_style_name(obj.getString("pay_style_name"));
					releaseDeposit.setSubmit_person_name(obj.getString("submit_person_name"));	
					resultList.add(releaseDeposit);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return resultList;

		}


		
		
	/**
	 * 判断记录是否存在
	 * 
	 * @param appid
	 *            申请ID
	 * @param tableName
	 *            表名
	 * @param whereParams
	 *            判断条件
	 * @return true有记录 false没有记录
	 */
		public static boolean isExistRecord(String appid, String tableName,
				String whereParams) {
			// Returns false without querying when appid, tableName or whereParams is null or
			// empty. whereParams must be a bare condition without "where", because it is appended
			// after "APPID=... and ".
			boolean flag = false;
			if (appid == null || "".equals(appid)) {
			} else if (tableName == null || "".equals(tableName)) {
			} else if (whereParams == null || "".equals(whereParams)) {
			} else {
				ArrayList<String> columns = new ArrayList<String>();
				ArrayList<Map<String, String>> isExistRecord = Location_DBHelper
						.getDBHelper().query(tableName, null,
								" where APPID='" + appid + "' and " + whereParams,
								null, null);

				// Any matching row, of any count, gives true.
				if (isExistRecord.size() != 0) {
					flag = true;
				} else {
					flag = false;
				}
			}
			return flag;
		}
		
		
		/**
		 * 根据where 更新相关记录
		 * 
		 * @param updateFileds
		 * @param where
		 */
		public static boolean updateReleaseDepositInfo(Map<String, String> updateFileds,
				String where) {
			// A null map returns false without touching the table. Otherwise the helper's update
			// result is returned.
			if (updateFileds == null) {
				return false;
			}
			return Location_DBHelper
					.getDBHelper()
					.update(XHPolicyDepositBusinessConstants.BusinessTable.TABLE_RELEASEDEPOSIT,
							updateFileds, where);
			
		}

	/**
	 * The list must be non-empty, because get(0) throws on an empty list, and its first entry's
	 * USERID selects the local FLAG-2 rows. Each row is keyed by APPID concatenated with SEG_NO
	 * (A1 and S9 give A1S9), and local keys missing from the list are deleted.
	 */
	public static void checkApplyId_ReleaseDeposit(List<XHPolicyDeposit> list) {
		String userid = list.get(0).getUserid();

		List<XHPolicyDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"
				+ userid+"' and flag like '%2%'");

		List<String> localDealList = new ArrayList<>();
		for (int i = 0; i<dealDataList.size();i++){
			String appId = dealDataList.get(i).getmApplicationId();
			String seg_no = dealDataList.get(i).getseg_no();
			localDealList.add(appId+seg_no);
		}
		List<String> netDealList = new ArrayList<>();
		for (int j = 0; j<list.size();j++){
			String appid = list.get(j).getmApplicationId();
			String seg_no_j = list.get(j).getseg_no();
			netDealList.add(appid+seg_no_j);
		}
		for (int k = 0; k<localDealList.size();k++){

			if (!netDealList.contains(localDealList.get(k))){
				// Index k is valid in dealDataList because localDealList was filled in the same
				// order.
				deleteReleaseDepositInfoById(dealDataList.get(k).getmApplicationId(),dealDataList.get(k).getUserid(),dealDataList.get(k).getseg_no());
			}
		}
	}

	/**
	 * The list only supplies the user id, and an empty list throws. Every local FLAG-2 row of that
	 * user is deleted one by one, by its APPID, USERID and SEG_NO as read back.
	 */
	public static void deleteDealData(List<XHPolicyDeposit> list) {
		String userid = list.get(0).getUserid();

		List<XHPolicyDeposit> dealDataList = getReleaseDepositInfoList("where USERID='"
				+ userid+"' and flag like '%2%'");
		for (int k = 0; k<dealDataList.size();k++){
			deleteReleaseDepositInfoById(dealDataList.get(k).getmApplicationId(),dealDataList.get(k).getUserid(),dealDataList.get(k).getseg_no());
		}

	}




}
