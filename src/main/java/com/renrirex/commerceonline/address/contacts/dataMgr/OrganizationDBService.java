/*
 * Keeps organization entries in tbl_organization, whose column list comes from
 * OrganizationConstants. checkTable creates the table when it is missing and rebuilds it when
 * checkTblChg reports a change. Inserts copy each Organization field by hand into a column inside
 * one transaction, and reads copy the columns back through setters. The count and lookup helpers
 * report whether any rows match a where clause built by the caller.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.address.contacts.entity.Organization;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationDBService {

	public static void createOrganizationTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < OrganizationConstants.TableFileds.TBL_ORGANIZATION_FILEDS.length; i++) {
			fileds.put(OrganizationConstants.TableFileds.TBL_ORGANIZATION_FILEDS[i][0],
					OrganizationConstants.TableFileds.TBL_ORGANIZATION_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(
				OrganizationConstants.BusinessTable.TABLE_ORGANIZATION, fileds);

	}

	/**
	 * 数据库，表 的创建
	 */
	public static void creatTable() {
		createOrganizationTbl();
	}

	/**
	 * 检查是否需要动态修改表
	 */
	public static void checkTable() {
		checkOrganizationTable();
	}

	public static void checkOrganizationTable() {
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(
				OrganizationConstants.BusinessTable.TABLE_ORGANIZATION);
		if (!tblExist) {
			createOrganizationTbl();
		} else {
			if (Location_DBHelper.checkTblChg(
					OrganizationConstants.BusinessTable.TABLE_ORGANIZATION,
					OrganizationConstants.TableFileds.TBL_ORGANIZATION_FILEDS)) {
				// Dropping and recreating the table discards every stored organization row.
				Location_DBHelper.getDBHelper().dropTable(
						OrganizationConstants.BusinessTable.TABLE_ORGANIZATION);
				createOrganizationTbl();
			}
		}

	}

	/**
	 * 向表插入基本数据
	 * 
	 * @param organizationInfoList
	 *            组织机构列表
	 */
	public static void insterOrganizationTblInfo(List<Organization> organizationInfoList) {
		// setTransactionSuccessful runs only after the deletes and every insert have completed.
		// endTransaction in finally closes the transaction on every path, so a failure before that
		// point ends it without marking it successful.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		try {
		if(organizationInfoList!=null && organizationInfoList.size()>0){
            String page = organizationInfoList.get(organizationInfoList.size() -1).getPage();
			// When the last entry's page is "1", both the organization rows and the tbl_contacts
			// rows under the first entry's parentID are cleared before the new rows go in. Other
			// pages only add rows.
			if("1".equals(page)){
				
				String where = " where parentID='"+String.valueOf(organizationInfoList.get(0).getParentID()).replace("'", "''")+"'";
				deleteOrganizationCheckInInfo(where);
				
				where = " where parentID='"+String.valueOf(organizationInfoList.get(0).getParentID()).replace("'", "''")+"'";
				Location_DBHelper.getDBHelper().delete("tbl_contacts", where);
			}
		}
		// The list must not be null: a null list passes the check above but throws on size(), and
		// the transaction then ends unmarked.
		for (int i = 0; i < organizationInfoList.size(); i++) {

			Organization organizatuinInfo = organizationInfoList.get(i);

			Map<String, String> fileds = new HashMap<String, String>();

			fileds.put("orgType", organizatuinInfo.getOrgType());
			// The entry's mId is stored in the selfId column.
			fileds.put("selfId", organizatuinInfo.getmId());
			fileds.put("parentID", organizatuinInfo.getParentID());
			fileds.put("seq", organizatuinInfo.getSeq());
			fileds.put("fullName", organizatuinInfo.getFullName());
			fileds.put("shortName", organizatuinInfo.getShortName());
			fileds.put("fLevel", organizatuinInfo.getfLevel());
			fileds.put("personCount", organizatuinInfo.getPersonCount());
			fileds.put("page", organizatuinInfo.getPage());

			Location_DBHelper.getDBHelper().inster(
					OrganizationConstants.BusinessTable.TABLE_ORGANIZATION,
					fileds);
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		} finally {
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
		}
	}

	/**
	 * 根据条件删除组织机构数据
	 */
	public static boolean deleteOrganizationCheckInInfo(String where) {
		boolean result = Location_DBHelper.getDBHelper().delete(
				OrganizationConstants.BusinessTable.TABLE_ORGANIZATION, where);
		return result;
	}

	/**
	 * 获取组织机构列表
	 */
	public static ArrayList<Organization> getorganizationInfoList(String where) {
		ArrayList<Organization> resultList = new ArrayList<Organization>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("orgType");
		columns.add("selfId");
		columns.add("parentID");
		columns.add("seq");
		columns.add("fullName");
		columns.add("shortName");
		columns.add("fLevel");
		columns.add("personCount");
		columns.add("page");

		// The query sits outside the try, so a failing query reaches the caller. Errors while
		// copying rows are only printed.
		result = Location_DBHelper.getDBHelper().query(
				OrganizationConstants.BusinessTable.TABLE_ORGANIZATION, columns,
				where, null, orderBy);
		try {
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Organization org = new Organization();
				org.setfLevel(resultInfo.get("fLevel"));
				org.setOrgType(resultInfo.get("orgType"));
				// selfId is read back into mId, mirroring the insert.
				org.setmId(resultInfo.get("selfId"));
				org.setParentID(resultInfo.get("parentID"));
				org.setSeq(resultInfo.get("seq"));
				org.setFullName(resultInfo.get("fullName"));
				org.setShortName(resultInfo.get("shortName"));
				org.setPersonCount(resultInfo.get("personCount"));
				org.setPage(resultInfo.get("page"));
				resultList.add(org);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}

	/**
	 * 按条件更新组织机构数据
	 */
	public static boolean updateorganizationInfo(
			Map<String, String> updateFileds, String where) {
		// A null map returns false without touching the database. where is passed through as
		// given.
		if (updateFileds == null) {
			return false;
		}
		return Location_DBHelper.getDBHelper().update(
				OrganizationConstants.BusinessTable.TABLE_ORGANIZATION,
				updateFileds, where);
	}

	/**
	 * 一条记录是否存在关于组织机构的表中
	 */
	public static boolean isRecordExistInOrganization(String where) {
		Boolean flag = true;
		ArrayList<String> columns = new ArrayList<String>();
		// An aggregate count returns exactly one row, and its value is looked up under the same
		// text, count(*). The count arrives as a string, so it is compared with "0"; any other
		// value, such as "3", gives true.
		columns.add("count(*)");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(OrganizationConstants.BusinessTable.TABLE_ORGANIZATION,
						columns, where, null, "");
		Map<String, String> resultInfo = result.get(0);
		Log.v("组织机构表总数据量", resultInfo.get("count(*)"));
		if (resultInfo.get("count(*)").equals("0"))
			flag = false;
		else
			flag = true;
		return flag;
	}

	/**
	 * 判断指定数据是否存在
	 */
	public static boolean isRecordExistInorganization(String where) {
		// Same check as isRecordExistInOrganization, without the log line.
		Boolean flag = true;
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("count(*)");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(OrganizationConstants.BusinessTable.TABLE_ORGANIZATION,
						columns, where, null, "");
		Map<String, String> resultInfo = result.get(0);
		if (resultInfo.get("count(*)").equals("0"))
			flag = false;
		else {
			flag = true;
		}
		return flag;
	}

	public static boolean checkorganizationByCondition(String where) {
		boolean checked = false;
		ArrayList<String> columns = new ArrayList<String>();
		// Every column is selected, but only the number of returned rows decides the result: one
		// or more rows gives true.
		columns.add("*");
		ArrayList<Map<String, String>> result = Location_DBHelper.getDBHelper()
				.query(OrganizationConstants.BusinessTable.TABLE_ORGANIZATION,
						columns, where, null, "");
		if (result.size() > 0)
			checked = true;
		return checked;

	}

}
