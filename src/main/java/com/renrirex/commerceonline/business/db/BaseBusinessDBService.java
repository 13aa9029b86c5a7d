/*
 * Keeps a local SQLite copy of business records. checkTable creates the table or rebuilds it.
 * insertIntoBusinessTable syncs the table with a fresh server list, and the delete, query and
 * update helpers build WHERE strings that they hand to Location_DBHelper. Values placed into these
 * conditions go through sqlLiteral for quoting. Most conditions here start with "where";
 * isExistRecord instead takes a bare condition, because it adds its own "where APPID=... and".
 */
package com.renrirex.commerceonline.business.db;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.EMPBusinessIfno;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseBusinessDBService {

	/**
	 * 创建回传成功的返回清单表
	 */
	public static void createBusinessTable() {
		// The map is built from the column array so the created table always matches
		// TBL_BUSINESS_FILEDS.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS.length; i++) {
			fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[i][0],
					BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME, fileds);
	}

	/**
	 * 创建表格
	 */
	public static void createTable() {
		createBusinessTable();
	}

	/**
	 * 校验表格，不存在则创建，结构变化则重建
	 */
	public static void checkTable() {
			boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
					BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME);
			if (!tblExist) {
				createBusinessTable();
			} else {
				// 校验表结构是否是最新版本
				if (Location_DBHelper.checkTblChg(
						BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME,
						BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS)) {// 当符合这个条件时数据库要更新
					Location_DBHelper
							.getDBHelper()
							.dropTable(
									BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME);// 更新就要库删表
					createBusinessTable();
				}
			}
	}

	/**
	 * 信用保证金申请清单
	 * 
	 * @param dataList
	 */
	public static <T extends BusinessBaseInfo> void insertIntoBusinessTable(List<T> dataList) {
		// A null or empty list returns at once, so an empty server result leaves the local rows
		// unchanged.
		if (dataList == null || dataList.size() <= 0)
			return;

		// 取第一条数据的用户和业务类型
		BusinessBaseInfo info = dataList.get(0);

		// 先清除待审批的数据
		BaseBusinessDBService
				.deleteReleaseDepositCheckInInfo("where FLAG LIKE '%2%' and BUSINESS_TYPE = " + sqlLiteral(info.getBusinessType()));
		// 再新插入数据
		for (int i = 0; i < dataList.size(); i++) {
			T p = dataList.get(i);
			// A fresh map is used for each row so no values carry over from the previous record.
			Map<String, String> fileds = new HashMap<String, String>();
			// 先查询有没有插入过,如果有就不再插入
			if (!isExistRecord(p.getmApplicationId(),
					BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME,
					" FLAG like '%2%' and USERID=" + sqlLiteral(p.getUserid())
							+ " and SEG_NO=" + sqlLiteral(p.getseg_no()) + " and BUSINESS_TYPE = " + sqlLiteral(p.getBusinessType()))) {

				insertData(p, fileds);
			}

		}
		 
		// 移除当前表格中不需要的数据
		// 所有待审批的表格的appID
		List<String> newAppIds = new ArrayList<String>();
		for (int i = 0; i < dataList.size(); i++) {
			newAppIds.add(dataList.get(i).getmApplicationId());
		}

		// 查询本地该用户该业务类型的数据
		List<String> appIds = new ArrayList<String>();
		// Every local row for this user and type, including rows kept from earlier syncs.
		ArrayList<BusinessBaseInfo> CgForceList = BaseBusinessDBService.getBaseBusinessInfoList( "where USERID="
				+ sqlLiteral(info.getUserid()) + " and BUSINESS_TYPE = " + sqlLiteral(info.getBusinessType()));
		for (int i = 0; i < CgForceList.size(); i++) {
			appIds.add(CgForceList.get(i).getmApplicationId());
		}
		
		//已经通过审批的表格
		List<String> doneIds = new ArrayList<String>();
		// Rows whose FLAG contains 5 are treated as approved and kept even when the server no
		// longer lists them.
		ArrayList<BusinessBaseInfo> doneReleaseDepositList = BaseBusinessDBService.getBaseBusinessInfoList("where USERID="
				+ sqlLiteral(info.getUserid()) + " and flag like '%5%' and BUSINESS_TYPE = " + sqlLiteral(info.getBusinessType()));
		for (int i = 0; i < doneReleaseDepositList.size(); i++) {
			doneIds.add(doneReleaseDepositList.get(i).getmApplicationId());
		}
		

		// 本地有而本次数据中没有的记录
		List<String> removeIds = new ArrayList<String>();
		// Example: local A, B, C; new list A; approved C; so removeIds is B, C.
		for (int i = 0; i < appIds.size(); i++) {
			if (!newAppIds.contains(appIds.get(i))) {
				removeIds.add(appIds.get(i));
			}
		}
		
		//只有审核状态没有通过的才删除
		for (int i = 0; i < removeIds.size(); i++) {
			
			//如果审核状态是通过的就不移除表格中某一条记录
			if(doneIds.size() == 0){
				BaseBusinessDBService
				.deleteReleaseDepositCheckInInfo("where APPID="
						+ sqlLiteral(removeIds.get(i)) + " and USERID="
						+ sqlLiteral(info.getUserid()) + " and SEG_NO="
						+ sqlLiteral(info.getseg_no()) + " and BUSINESS_TYPE = " + sqlLiteral(info.getBusinessType()));
			}else{
				// Otherwise the inner loop handles every id, and the break stops the outer loop
				// after one pass. In the example above only B is deleted. The delete filters by
				// the first item's user and seg_no.
				for (int j = 0; j < removeIds.size(); j++) {
					if(!doneIds.contains(removeIds.get(j))){
						//如果审核状态是通过的就不移除表格中某一条记录
						BaseBusinessDBService
						.deleteReleaseDepositCheckInInfo("where APPID="
								+ sqlLiteral(removeIds.get(j)) + " and USERID="
								+ sqlLiteral(info.getUserid()) + " and SEG_NO="
								+ sqlLiteral(info.getseg_no()) + " and BUSINESS_TYPE = " + sqlLiteral(info.getBusinessType()));
					}
					
				}
				break;
			}
		}
	}

	/**
	 * 删除回传成功的数据(根据appId,seg_no,userid,业务类型)
	 * @param item
	 * @return 
	 */
	public static boolean deleteReleaseDeposit(BusinessBaseInfo item) {
		boolean result = false;
		// A null item or an empty user id returns false with no query.
		if (item == null || TextUtils.isEmpty(item.getUserid())) {
			return false;
		}
		// 只有已上传成功的记录才删除
		if (isExistRecord(item.getmApplicationId(),
				BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME,
				"SENDSTATE like '%y%' and USERID=" + sqlLiteral(item.getUserid())
						+ " and SEG_NO=" + sqlLiteral(item.getseg_no()) + " and BUSINESS_TYPE = " + sqlLiteral(item.getBusinessType()))) {
			result = BaseBusinessDBService.deleteReleaseDepositInfoById(item.getmApplicationId(), item.getUserid(),
					item.getseg_no() , item.getBusinessType());
		}

		return result;
	}

	/**
	 * 经过包装fileds添加一条数据
	 * 
	 * @param p
	 * @param fileds
	 */
	private static void insertData(BusinessBaseInfo p, Map<String, String> fileds) {
		// Columns are addressed by index into TBL_BUSINESS_FILEDS, so this depends on the array
		// order; index 15 (REMARK) is not written.
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[0][0],
				p.getmApplicationId());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[1][0],
				p.getSelfJson());
		// The int flag becomes text, so the LIKE conditions on FLAG compare string digits.
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[2][0],
				p.getFlag() + "");
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[4][0],
				p.getSendState());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[5][0],
				p.getShzt());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[6][0],
				p.getShyj());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[7][0],
				p.getUserid());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[8][0],
				p.getseg_no());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[9][0],
				p.getApply_status());

		// UPDATETIME is set to the insert time in epoch milliseconds, stored as text.
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[3][0],
				System.currentTimeMillis() + "");
		
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[10][0],
				p.getmDept_name());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[12][0],
				p.getmTelephone());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[13][0],
				p.getNext_status_name());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[14][0],
				p.getRefuse_status());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[16][0],
				p.getCan_operate());
		fileds.put(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[11][0],
				p.getBusinessType());
		Location_DBHelper.getDBHelper().inster(
				BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME,
				fileds);
	}

	/********************************** 共用服务/根据条件删除数据 **************************************/
	/**
	 * 删除指定的成功的数据(根据指定的条件)
	 * 
	 * @param whereParams
	 */
	public static boolean deleteReleaseDepositCheckInInfo(String whereParams) {
		// whereParams is passed as is, and callers here prefix it with "where". An empty condition
		// is passed unchanged to Location_DBHelper.delete.
		return Location_DBHelper.getDBHelper().delete(
				BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME,
				whereParams);
	}

	/**
	 * 根据id 随时删除指定状态id的个人信息
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoByFlag(String appId,
			String userid, String seg_no, String flag, String businessType) {
		
		// The flag is quoted with no wildcards, so LIKE matches the whole value unless the caller
		// includes % itself.
		String where = " where "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[0][0]
				+ " =" + sqlLiteral(appId)
				+ " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[7][0]
				+ "=" + sqlLiteral(userid)
				+ " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[8][0]
				+ "=" + sqlLiteral(seg_no) + " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[2][0]
				+ " like " + sqlLiteral(flag) + " and BUSINESS_TYPE=" + sqlLiteral(businessType);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 根据id 随时删除指定状态id的个人信息
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteReleaseDepositInfoById(String appId,
			String userid, String seg_no, String businessType) {
		
		String where = " where "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[0][0]
				+ " =" + sqlLiteral(appId)
				+ " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[7][0]
				+ "=" + sqlLiteral(userid)
				+ " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[8][0]
				+ "=" + sqlLiteral(seg_no) + " and BUSINESS_TYPE=" + sqlLiteral(businessType);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/**
	 * 根据id 随时删除指定JS状态id的个人信息
	 * 
	 * @param appId
	 * @param userid
	 * @param seg_no
	 * @param sendState
	 * @return
	 */
	public static boolean deleteReleaseDepositInfo(String appId, String userid,
			String seg_no, String sendState, String businessType) {
		
		// sendState is compared with "=", unlike the LIKE '%y%' test in deleteReleaseDeposit.
		String where = " where "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[0][0]
				+ " =" + sqlLiteral(appId)
				+ " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[7][0]
				+ "=" + sqlLiteral(userid)
				+ " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[8][0]
				+ "=" + sqlLiteral(seg_no)
				+ " and "
				+ BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[4][0]
				+ "=" + sqlLiteral(sendState) + " and BUSINESS_TYPE=" + sqlLiteral(businessType);
		return deleteReleaseDepositCheckInInfo(where);
	}

	/********************************** 共用服务/全部执行 **************************************/

	/**
	 * 根据条件从本地表中查询数据
	 */
	public static ArrayList<BusinessBaseInfo> getBaseBusinessInfoList(String where) {
		ArrayList<BusinessBaseInfo> resultList = new ArrayList<BusinessBaseInfo>();
		// 创建存储数据库和获取到的指定满足条件的个人信息，加入到返回结果中
		EMPBusinessIfno t;
		String orderBy = "";
		// 定义返回字段集
		ArrayList<String> columns = new ArrayList<String>();

		// The order of this list does not matter, because each value is read from the row map by
		// column name.
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[0][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[1][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[2][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[3][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[4][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[6][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[5][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[7][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[8][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[11][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[9][0]);
		
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[13][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[14][0]);
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[16][0]);
		
		// BUSINESS_TYPE is also added above, so it appears twice in the column list.
		columns.add(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[11][0]);

		ArrayList<Map<String, String>> result = Location_DBHelper
				.getDBHelper().query(
						BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME,
						columns, where, null, orderBy);

		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				t = new EMPBusinessIfno();
				t.setUserid(resultInfo
						.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[7][0]));
				// A null or non-numeric FLAG makes parseInt throw. The catch below then ends the
				// whole loop, and only the rows built so far are returned.
				t.setFlag(Integer
						.parseInt(resultInfo
								.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[2][0])));
				t.setmApplicationId(resultInfo
						.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[0][0]));
				t.setShyj(resultInfo
						.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[6][0]));
				t.setseg_no(resultInfo
						.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[8][0]));
				t.setCan_operate(resultInfo
						.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[16][0]));
				t.setSendState(resultInfo.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[4][0]));
				t.setNext_status_name(resultInfo.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[13][0]));
				t.setRefuse_status(resultInfo.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[14][0]));
				t.setSelfJson(resultInfo.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[1][0]));
				t.setBusinessType(resultInfo.get(BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[11][0]));
				resultList.add(t);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 根据表名和条件判断表中是否有数据
	 * 
	 * @param appid
	 * @param tableName
	 * @param whereParams
	 * @return
	 */
	public static boolean isExistRecord(String appid, String tableName,
			String whereParams) {
		// 条件
		if (null == appid || "".equals(appid))
			return false;
		if (null == tableName || "".equals(tableName))
			return false;
		if (null == whereParams || "".equals(whereParams))
			return false;

		ArrayList<String> columns = new ArrayList<String>();
		// Counts only; the rows are not examined. The null column list is passed straight to
		// query.
		ArrayList<Map<String, String>> tblList = Location_DBHelper
				.getDBHelper().query(tableName, null,
						" where " + BaseBusinessDBConstants.TableField.TBL_BUSINESS_FILEDS[0][0] + "="
								+ sqlLiteral(appid) + " and " + whereParams, null, null);
		return tblList.size() != 0;
	}

	/**
	 * String.valueOf turns null into the text "null", so a null value is compared with the string
	 * 'null', not SQL NULL. Quotes are doubled: O'Neil becomes 'O''Neil'.
	 */
	private static String sqlLiteral(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

	/**
	 * 根据参数来更新指定的内容
	 * 
	 * @param updateFileds
	 *            更新的内容
	 * @param whereParams
	 *            更新的条件
	 * @return
	 */
	public static boolean updateReleaseDepositInfo(
			Map<String, String> updateFileds, String whereParams) {
		// A null map returns false; whereParams is passed through unchecked and, like the deletes
		// here, is expected to start with "where".
		if (updateFileds == null)
			return false;
		return Location_DBHelper.getDBHelper().update(
				BaseBusinessDBConstants.BusinessTable.TABLE_BUSINESS_NAME, updateFileds,
				whereParams);
	}

}
