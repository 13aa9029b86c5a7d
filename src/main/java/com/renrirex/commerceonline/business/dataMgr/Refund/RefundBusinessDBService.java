/*
 * Keeps a local database cache of refund applications. checkTable creates the table from the
 * constant column list, or recreates it when the schema differs. insterRefundTblInfo syncs a
 * server list into the cache: it clears rows flagged 2, inserts new rows, then removes local rows
 * the server no longer returns. getRefundInfoList rebuilds Refund objects, mostly from the
 * SELFJSON column. All where clauses are built as text, with values passed through quote.
 */
package com.renrirex.commerceonline.business.dataMgr.Refund;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.ReFundFileInfo;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefundBusinessDBService  {
	/**
	 * String.valueOf turns null into the text "null", and sqlEscapeString wraps the value in
	 * single quotes and doubles any inner quote. For example, O'Brien becomes 'O''Brien' and null
	 * becomes 'null'.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * Every column from TBL_REFUND_FILEDS goes into the map with its type. The helper adds an
	 * autoincrement key, so APPID is not unique at the table level.
	 */
	public static void createRefundTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int tp = 0; tp < RefundBusinessConstants.TableFileds.TBL_REFUND_FILEDS.length; tp++) {
			fileds.put(
					RefundBusinessConstants.TableFileds.TBL_REFUND_FILEDS[tp][0],
					RefundBusinessConstants.TableFileds.TBL_REFUND_FILEDS[tp][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				RefundBusinessConstants.BusinessTable.TABLE_REFUND, fileds);

	}

	public static void creatTable() {
		createRefundTbl();

	}

	/**
	 * A schema change drops the table before recreating it, which discards every cached row.
	 */
	public static void checkTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				RefundBusinessConstants.BusinessTable.TABLE_REFUND);
		if (!tblExist) {
			createRefundTbl();
		} else {
			if (Location_DBHelper
					.checkTblChg(
							RefundBusinessConstants.BusinessTable.TABLE_REFUND,
							RefundBusinessConstants.TableFileds.TBL_REFUND_FILEDS)) {
				Location_DBHelper
						.getDBHelper()
						.dropTable(
								RefundBusinessConstants.BusinessTable.TABLE_REFUND);
				createRefundTbl();
			}
		}

	}

	/**
	 * A null list returns without touching the table. An empty list still deletes every FLAG-2
	 * row.
	 */
	public static void insterRefundTblInfo(List<Refund> RefundInfoList) {
		if (RefundInfoList == null) {
			return;
		}
		// Removes FLAG-2 rows for all users before reinserting, so the existence check below only
		// catches repeated APPIDs within this same batch.
		String where = "where FLAG LIKE '%2%'";
		deleteRefundCheckInInfo(where);
		for (int i = 0; i < RefundInfoList.size(); i++) {
			Refund p = RefundInfoList.get(i);
			Map<String, String> fileds = new HashMap<String, String>();
			boolean isExist= isExistRecord(p.getmApplicationId(),
					RefundBusinessConstants.BusinessTable.TABLE_REFUND," FLAG like '%2%' and USERID="+quote(p.getUserid())+" and SEG_NO="+quote(p.getseg_no()));
			if(!isExist){
				insertData(p, fileds);
			}
		}
		// After this loop Refund1 is the last list entry. Its userid and seg_no scope every later
		// query and delete, so the list is expected to belong to one user and segment.
		List<String> netIdList = new ArrayList<String>();
		Refund Refund1 = new Refund();
		for (int i = 0; i < RefundInfoList.size(); i++) {
			Refund1 = RefundInfoList.get(i);
			netIdList.add(RefundInfoList.get(i).getmApplicationId());
		}
		List<String> localIdList = new ArrayList<String>();
		ArrayList<Refund> RefundList = getRefundInfoList("where USERID="+quote(Refund1.getUserid()));
		for (int i = 0; i < RefundList.size(); i++) {
			localIdList.add(RefundList.get(i).getmApplicationId());
		}
		List<String> doneList = new ArrayList<String>();
		// Rows whose FLAG contains 5 are kept locally even when the server omits them.
		ArrayList<Refund> doneRefundList = getRefundInfoList("where USERID=" + quote(Refund1.getUserid()) +" and flag like '%5%'");

		for (int i = 0; i < doneRefundList.size(); i++) {
			doneList.add(doneRefundList.get(i).getmApplicationId());
		}

		// Local records no longer returned by the server are removed, unless already done
		List<String> diffList = new ArrayList<String>();
		for (int i = 0; i < localIdList.size(); i++) {
			if (!netIdList.contains(localIdList.get(i))) {
				diffList.add(localIdList.get(i));
			}
		}
		// With no done rows, each missing id is deleted in turn. Otherwise the inner loop deletes
		// every missing id not marked done and then returns. Example: local {A,B,C}, server {A},
		// done {C} gives diff {B,C}, and only B is deleted.
		for (int i = 0; i < diffList.size(); i++) {
			if (0 == doneList.size()) {

				deleteRefundCheckInInfo("where APPID=" + quote(diffList.get(i))
						+ " and USERID="+quote(Refund1.getUserid()) + " and SEG_NO="+quote(Refund1.getseg_no()));
			} else {
				for (int j = 0; j < diffList.size(); j++) {
					if (!doneList.contains(diffList.get(j))) {
						deleteRefundCheckInInfo("where APPID="
								+ quote(diffList.get(j))
								+ " and USERID="+quote(Refund1.getUserid()) + " and SEG_NO="+quote(Refund1.getseg_no()));
					}

				}
				return;
			}
		}
	}

	/**
	 * FLAG is stored as the text of its integer, and UPDATETIME is set to the insert time in
	 * milliseconds. The caller passes an empty map per record.
	 */
	private static void insertData(Refund p, Map<String, String> fileds) {
		fileds.put("APPID", p.getmApplicationId());
		fileds.put("SELFJSON", p.getSelfJson());
		fileds.put("FLAG", "" + p.getFlag());
		fileds.put("SENDSTATE", p.getSendState());
		fileds.put("SHZT", p.getShzt());
		fileds.put("SHYJ", p.getShyj());
		fileds.put("USERID",p.getUserid());
		fileds.put("SEG_NO", p.getseg_no());
		fileds.put("DEPT_NAME", p.getmDept_name());
		fileds.put("TELEPHONE", p.getmTelephone());
		fileds.put("USER_NAME", p.getmSalesman());
		fileds.put("UPDATETIME", ""
				+ System.currentTimeMillis());
		fileds.put("NEXT_STATUS_NAME", p.getNext_status_name());
		fileds.put("REFUSE_STATUS", p.getRefuse_status());
		fileds.put("CAN_OPERATE", p.getCan_operate());
		Location_DBHelper.getDBHelper().inster(
				RefundBusinessConstants.BusinessTable.TABLE_REFUND, fileds);
	}

	/**
	 * The where text is passed through unchanged, so callers include the leading "where" keyword
	 * themselves.
	 */
	public static boolean deleteRefundCheckInInfo(String where) {
		boolean isdel = Location_DBHelper.getDBHelper().delete(
				RefundBusinessConstants.BusinessTable.TABLE_REFUND, where);
		return isdel;
	}

	/**
	 * The flag is quoted as given, so it matches by LIKE only as exactly as the caller's own %
	 * wildcards allow.
	 */
	public static boolean deleteRefundInfoByFlag(String mApplicationId,String userid,String seg_no,String flag){
		String where = " where APPID ="
				+ quote(mApplicationId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)
				+" and FLAG like "+quote(flag);
		return deleteRefundCheckInInfo(where);
	}


	public static boolean deleteRefundInfoById(String mApplicationId,String userid,String seg_no) {
		String where = " where APPID ="
				+ quote(mApplicationId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteRefundCheckInInfo(where);
	}

	public static boolean deleteRefundInfoById(String mApplicationId,String userid,String seg_no,
											   String sendState) {
		String where = " where APPID ="
				+ quote(mApplicationId)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no)+" and "
				+ "SENDSTATE=" + quote(sendState);

		return deleteRefundCheckInInfo(where);
	}

	/**
	 * Returns false at once for a null or empty userid. A row is deleted only if a matching row
	 * has a SENDSTATE containing y.
	 */
	public static boolean deleteRefund(String mApplicationId,String userid,String seg_no) {
		boolean isdel = false;
		if (userid == null||userid.equals("")) {
			return isdel;
		}
		boolean isExist = isExistRecord(mApplicationId,
				RefundBusinessConstants.BusinessTable.TABLE_REFUND,
				 "SENDSTATE like '%y%' and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no));

		if (isExist) {
			isdel = deleteRefundInfoById(mApplicationId,userid,seg_no);
		}

		return isdel;
	}


	/**
	 * The existence check accepts any SENDSTATE containing y, but the delete also requires
	 * SENDSTATE to equal the item's own sendState.
	 */
	public static boolean deleteRefund(BusinessBaseInfo item) {
		boolean isdel = false;
		if (item == null||TextUtils.isEmpty(item.getUserid())) {
			return isdel;
		}
		boolean isExist = isExistRecord(item.getmApplicationId(),
				RefundBusinessConstants.BusinessTable.TABLE_REFUND,
				"SENDSTATE like '%y%' and USERID="+quote(item.getUserid())+" and SEG_NO="+quote(item.getseg_no()));

		if (isExist) {
			isdel = deleteRefundInfoById(item.getmApplicationId(), item.getUserid(),
					item.getseg_no(),item.getSendState());
		}

		return isdel;
	}

	/**
	 * Each row's FLAG must parse as an integer. The display status comes from SENDSTATE: py uses
	 * NEXT_STATUS_NAME, fy uses REFUSE_STATUS, and anything else reads the APPLY_STATUS key.
	 */
	public static ArrayList<Refund> getRefundInfoList(String where) {
		ArrayList<Refund> resultList = new ArrayList<Refund>();
		ArrayList<String> groupby = new ArrayList<String>();
		String orderBy = "";
		ArrayList<String> colums = new ArrayList<String>();
		colums.add("APPID");
		colums.add("SELFJSON");
		colums.add("FLAG");
		colums.add("UPDATETIME");
		colums.add("SENDSTATE");
		colums.add("SHYJ");
		colums.add("SHZT");
		colums.add("USERID");
		colums.add("SEG_NO");
		colums.add("CAN_OPERATE");
		colums.add("NEXT_STATUS_NAME");
		colums.add("REFUSE_STATUS");
		ArrayList<Map<String, String>> result = Location_DBHelper
				.getDBHelper()
				.query(RefundBusinessConstants.BusinessTable.TABLE_REFUND,
						colums, where, null, orderBy);
		// A single try wraps the whole loop, so one bad row or missing JSON key stops parsing and
		// returns only the rows read before it.
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Refund item = new Refund();
				item.setUserid(resultInfo.get("USERID"));
				item.setFlag(Integer.parseInt(resultInfo
						.get("FLAG")));
				item.setmApplicationId(resultInfo
						.get("APPID"));
				item.setShyj(resultInfo.get("SHYJ"));
				item.setseg_no(resultInfo.get("SEG_NO"));
				item.setSendState(resultInfo
						.get("SENDSTATE"));
					if("py".equals(resultInfo.get("SENDSTATE"))) {
						item.setApply_status(resultInfo.get("NEXT_STATUS_NAME"));
					}else if("fy".equals(resultInfo.get("SENDSTATE"))){
						item.setApply_status(resultInfo.get("REFUSE_STATUS"));
					}else{
						item.setApply_status(resultInfo.get("APPLY_STATUS"));
					}

				item.setNext_status_name(resultInfo.get("NEXT_STATUS_NAME"));
				item.setRefuse_status(resultInfo.get("REFUSE_STATUS"));
				item.setSelfJson(resultInfo.get("SELFJSON"));
				String json = resultInfo.get("SELFJSON");
				// Values parsed from SELFJSON overwrite several fields set from columns above,
				// including APPID, seg_no, next_status_name and refuse_status. getString throws if
				// any of these keys is absent.
				JSONObject object = new JSONObject(json);

				item.setCurrency_name(object.getString("currency_name"));
				item.setmApplicationId(object.getString("REFUND_APPLY_ID"));
				item.setmRefundReason(object.getString("REFUND_REASON"));
				item.setmCompany(object.getString("seg_name"));
				item.setmRefundType(object.getString("REFUND_TYPE"));
				item.setmSettlementAccount(object.getString("SETTLE_BANK"));
				item.setmRefundMaterial(object
						.getString("REFUND_RESOURSE"));
				item.setmOpeningBank(object.getString("SETTLE_ACCT_NUM"));
				item.setmCurrency(object.getString("CURRENCY_ID"));
				item.setmMoney(object.getString("AMOUNT"));
				item.setmCustomerId(object.getString("CUSTOMER_ID"));
				item.setmRefundBank(object.getString("BANK_SUBJECTID"));
				item.setmStatus(object.getString("ACCOUNT_STATUS"));
				item.setmSpecialMatters(object
						.getString("SPEC_PROCEEDING"));
				item.setmBillType(object.getString("NOTE_TYPE"));
				item.setRefund_date(object.getString("REFUND_DATE"));
				item.setmDate(object.getString("MODI_DATE"));
				item.setmBillNo(object.getString("NOTE_ID"));
				item.setmRemarks(object.getString("REMARK"));
				item.setShzt(object.getString("next_status"));
				item.setCUST_NAME(object
						.getString("customer_name"));
				item.setseg_no(object
						.getString("seg_no"));
					item.setCan_operate(object
							.getString("can_operate"));
					item.setmSalesman(object.getString("user_name"));
					item.setmDept_name(object.getString("dept_name"));
					item.setmTelephone(object.getString("telephone"));
					item.setNext_status_name(object.getString("next_status_name"));
					item.setRefuse_status(object.getString("refuse_status"));

                    if (object.has("APPLY_AMOUNT")) {
                        item.setAPPLY_AMOUNT(object
                                .getString("APPLY_AMOUNT"));
                    }
					// For these two segments, shzt 10 or 12 replaces the account status with a
					// fixed label.
					if("00104".equals(item.getseg_no())||"00142".equals(item.getseg_no())){
						if("10".equals(item.getShzt())){
							item.setmStatus("待部门审批");
						}else if("12".equals(item.getShzt())){
							item.setmStatus("已部门确认");
						}
					}
                    if (object.has("APPLY_AMOUNT")) {
                        item.setAPPLY_AMOUNT(object.getString("APPLY_AMOUNT"));
                    }
                    // The counts default to "0" when absent, so callers always receive a numeric
                    // string.
                    if (object.has("lackCount")) {
                        item.setLackCount(object.getString("lackCount"));
                    } else {
                        item.setLackCount("0");
                    }

                    if (object.has("contractCount")) {
                        item.setContractCount(object
                                .getString("contractCount"));
                    } else {
                        item.setContractCount("0");
                    }

                    if (object.has("factCount")) {
                        item.setFactCount(object.getString("factCount"));
                    } else {
                        item.setFactCount("0");
                    }
					if(object.has("future_status")){
						item.setFuture_status(object
								.getString("future_status"));
					}
					// Branches on the session segment from Utils.getSeg_no, not on the item's
					// seg_no. Every key read here must exist in SELFJSON, or parsing of the
					// remaining rows stops.
					if("00146".equals(Utils.getSeg_no())||"00107".equals(Utils.getSeg_no())){
						item.setREFUND_EDITOR_APPLY(object.getString("REFUND_EDITOR_APPLY"));
						item.setFuture_status(object.getString("future_status"));
						item.setRefuse_status(object.getString("refuse_status"));
						item.setCurrency_id(object.getString("currency_id"));
						item.setRed_flag(object.getString("red_flag"));
						item.setRed_flag_desc(object.getString("red_flag_desc"));
						item.setLackCount(object.getString("lackCount"));
						item.setContractCount(object.getString("contractCount"));
						item.setFactCount(object.getString("factCount"));
						item.setYw_confirm_id(object.getString("yw_confirm_id"));
						item.setYw_confirm_name(object.getString("yw_confirm_name"));
						item.setYw_confirm_date(object.getString("yw_confirm_date"));
						item.setYx_confirm_id(object.getString("yx_confirm_id"));
						item.setYx_confirm_name(object.getString("yx_confirm_name"));
						item.setYx_confirm_date(object.getString("yx_confirm_date"));
						item.setCy_confirm_id(object.getString("cy_confirm_id"));
						item.setCy_confirm_name(object.getString("cy_confirm_name"));
						item.setCy_confirm_date(object.getString("cy_confirm_date"));
						item.setDriector_approval_id(object.getString("driector_approval_id"));
						item.setDriector_approval_name(object.getString("driector_approval_name"));
						item.setDriector_approval_dat(object.getString("driector_approval_date"));
						item.setManager_approval_id(object.getString("manager_approval_id"));
						item.setManager_approval_name(object.getString("manager_approval_name"));
						item.setManager_approval_date(object.getString("manager_approval_date"));
						item.setGeneral_approval_id(object.getString("general_approval_id"));
						item.setGeneral_approval_name(object.getString("general_approval_name"));
						item.setGeneral_approval_date(object.getString("general_approval_date"));
						item.setApply_person_id(object.getString("apply_person_id"));
						item.setApply_person_name(object.getString("apply_person_name"));
						item.setDept_name(object.getString("dept_name"));

					}
					// Missing path or name keys in a file entry become empty strings instead of
					// failing.
					if (object.has("fileList")) {
						JSONArray fileJsonArray = object
								.getJSONArray("fileList");
						List<ReFundFileInfo> fileInfoList = new ArrayList<ReFundFileInfo>();
                        for (int k = 0; k < fileJsonArray.length(); k++) {
                            JSONObject fileObj = fileJsonArray.getJSONObject(k);
                            ReFundFileInfo fileInfo = new ReFundFileInfo();
                            fileInfo.setFile_path(fileObj.has("yd_file_path") ? fileObj
                                    .getString("yd_file_path") : "");
                            fileInfo.setFilename(fileObj.has("file_name") ? fileObj
                                    .getString("file_name") : "");
                            fileInfoList.add(fileInfo);
                        }
                        item.setFileList(fileInfoList);
                    }
                    resultList.add(item);
                }
            }catch(
                    Exception e)

            {
                e.printStackTrace();
            }

            return resultList;
        }

        /**
         * Returns false for any null or empty argument. The where text is appended after the APPID
         * condition with "and", so it must not begin with "where".
         */
        public static boolean isExistRecord(String applcation_id,String tableName, String where){
            boolean isExist = false;
            if(applcation_id == null||"".equals(applcation_id)){
                return false;
            }
            if(tableName == null||"".equals(tableName)){
                return false;
            }
            if(where == null||"".equals(where)){
                return false;
            }
            ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
            list = Location_DBHelper.getDBHelper().query(tableName, null,
                    " where APPID="+quote(applcation_id)+" and "+where, null, null);
            if(list.size()!=0){
                isExist = true;
            }

            return isExist;
        }

        /**
         * Returns false for a null map. Otherwise the helper's result is returned, with where
         * passed as given.
         */
        public static boolean updateRefundInfo (Map<String, String> updateFileds, String where){
            if (updateFileds == null) {
                return false;
            }
            boolean isupgrade = Location_DBHelper.getDBHelper().update(
                    RefundBusinessConstants.BusinessTable.TABLE_REFUND, updateFileds,
                    where);
            return isupgrade;
        }

        /**
         * Requires a non-empty list, because the userid comes from its first entry. Records are
         * matched on APPID joined to seg_no. Example: local A+00104 and B+00104 against server
         * A+00104 deletes B.
         */
        public static void checkApplyId_Refund (List < Refund > list) {
            String userid = list.get(0).getUserid();
            String where = "where USERID="
                    + quote(userid)
                    + " and flag like '%2%'";

            List<Refund> dealDataList = getRefundInfoList(where);

            List<String> localDealList = new ArrayList<String>();
            // localDealList is built in the same order as dealDataList, so index i picks the
            // matching record for deletion.
            for (int i = 0; i < dealDataList.size(); i++) {
                localDealList.add(dealDataList.get(i).getmApplicationId() + dealDataList.get(i).getseg_no());
            }
            List<String> netDealList = new ArrayList<String>();
            for (int i = 0; i < list.size(); i++) {
                netDealList.add(list.get(i).getmApplicationId() + list.get(i).getseg_no());
            }
            for (int i = 0; i < localDealList.size(); i++) {
                if (!netDealList.contains(localDealList.get(i))) {

                    deleteRefundInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
                }
            }
        }


        /**
         * Requires a non-empty list. Only the first entry's userid is used, and every FLAG-2 row
         * of that user is deleted.
         */
        public static void deleteDealData(List<Refund> list) {
            String userid = list.get(0).getUserid();
            String where = "where USERID="
                    + quote(userid)
                    + " and flag like '%2%'";

            List<Refund> dealDataList = getRefundInfoList(where);

            for (int i = 0; i < dealDataList.size(); i++) {

                deleteRefundInfoById(dealDataList.get(i).getmApplicationId(), dealDataList.get(i).getUserid(),dealDataList.get(i).getseg_no());
            }

        }
    }
