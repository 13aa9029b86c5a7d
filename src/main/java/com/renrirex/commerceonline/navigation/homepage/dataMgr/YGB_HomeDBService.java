/*
 * Manages the home-page app table described by HomeAppBeanConstants. Static methods create or
 * check the table and read the stored VERSION. The instance methods replace the rows for the
 * current user and Utils.getSeg_no() with a new list and read rows back as AppBean objects sorted
 * by POSITION. The instance needs a Context so that Utils.getUserId can find the user.
 */
package com.renrirex.commerceonline.navigation.homepage.dataMgr;

import android.content.Context;
import android.database.DatabaseUtils;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.navigation.homepage.entity.AppBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DB Service class
 * 
 * @category DB Service class
 * 
 */
public class YGB_HomeDBService {
	/**
	 * getInstance keeps whichever Context is passed first; later calls return the same object and
	 * ignore their argument. The public constructor still allows separate instances.
	 */
	private static YGB_HomeDBService self;
	private Context context;

	public YGB_HomeDBService(Context context) {
		this.context = context;
	}

	public static YGB_HomeDBService getInstance(Context context) {
		if (self == null) {
			self = new YGB_HomeDBService(context);
		}
		return self;
	}

	/* ***********************************************************************
	 * create table
	 */
	/**
	 * 创建主页应用表
	 * 
	 * @category create
	 */
	public static void createHomeAppBeanTbl() {
		// Copies the constant column list into a map for the helper; the INTEGER types of ICONID
		// and POSITION come from that list.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < HomeAppBeanConstants.TableFileds.TBL_HOMEAPPBEANTABLE_FILEDS.length; i++) {
			fileds.put(HomeAppBeanConstants.TableFileds.TBL_HOMEAPPBEANTABLE_FILEDS[i][0],
					HomeAppBeanConstants.TableFileds.TBL_HOMEAPPBEANTABLE_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey(HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE, fileds);
	}

	/* ***********************************************************************
	 * create table end
	 */
	
	
	/*
	 * 建表，表会创建在DBHelper方法中的指定的可写数据库中
	 */
	public static void creatTable() {
		createHomeAppBeanTbl();
	}

	/*
	 * 非初次建表 检查表，如果表存在并且和设定值相符则保持不变；如果表存在但是和设定值不符则删除后重新创建表
	 */
	public static void checkTable() {
		// First run creates the table; if the table exists but differs from the constant column
		// list, it is dropped with its rows and created again.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist(HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE);
		if (!tblExist) {
			createHomeAppBeanTbl();
		} else if (Location_DBHelper.checkTblChg(HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE, HomeAppBeanConstants.TableFileds.TBL_HOMEAPPBEANTABLE_FILEDS)) {
			Location_DBHelper.getDBHelper().dropTable(HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE);
			createHomeAppBeanTbl();
		}
	}

	/**************************取得应用的POSITION***************************************************************************************************************************/
	public List<AppBean> getHomeAppBeans(String where) {
		// Rows are collected in supportList and then copied into supportZtTuList, which is the
		// list returned.
		ArrayList<AppBean> supportZtTuList = new ArrayList<AppBean>();
		ArrayList<AppBean> supportList = new ArrayList<AppBean>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		// Here the orderBy text carries its own keywords, so callers pass only the filter in
		// where.
		String orderBy = "order by POSITION asc";
		ArrayList<String> columns = new ArrayList<String>();
		
		// VERSION is not requested, so the beans built here get no version; ISSHOW is requested
		// but never copied into a bean.
		columns.add("ICONID");
		columns.add("POSITION");
		columns.add("USERID");
		columns.add("SEGNO");
		columns.add("APPNAME");
		columns.add("SIMPLENAME");
		columns.add("ISSHOW");
		columns.add("MUNREAD");
		columns.add("MUNTREATED");

		result = Location_DBHelper.getDBHelper().query(
				HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE, columns, where, null, orderBy);
		for (int i = 0; i < result.size(); i++) {
			Map<String, String> resultInfo = result.get(i);
			AppBean bean = new AppBean();
			// Integer.parseInt throws NumberFormatException when ICONID or POSITION is null or not
			// numeric, and the whole read then fails.
			bean.setIconId(Integer.parseInt(resultInfo.get("ICONID")));
			bean.setPosition(Integer.parseInt(resultInfo.get("POSITION")));
			bean.setUserId(resultInfo.get("USERID"));
			bean.setSimpleName( resultInfo.get("SIMPLENAME"));
			bean.setSegNo(resultInfo.get("SEGNO"));
			bean.setAppName(resultInfo.get("APPNAME"));
			bean.setmUnRead(resultInfo.get("MUNREAD"));
			bean.setmUnTreated(resultInfo.get("MUNTREATED"));
			supportList.add(bean);
		}
		supportZtTuList.addAll(supportList);
		return supportZtTuList;
	}

	
	//初始化主页（应用）
	public void insertHomeAppBeans(List<AppBean> beans) {
		// A null or empty list leaves the stored rows untouched. Otherwise the current user's rows
		// for the current seg number are deleted first, so the earlier set for that pair is
		// replaced rather than merged.
		if(beans != null && beans.size() > 0) {
			// The delete is keyed on the current user and seg number, not on the beans' values, so
			// beans that carry another USERID or SEGNO are inserted but are not removed by the
			// next call.
			this.deleteHomeAppBeanCheckInInfo("where USERID="+DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(context)))+" AND SEGNO="+DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getSeg_no())));
			for (int i = 0; i < beans.size(); i++) {
				insertData(beans.get(i));
			}
		}
	}

	/**
	 * 清空数据表
	 * 
	 */
	private void deleteHomeAppBeanCheckInInfo(String where) {
		Location_DBHelper.getDBHelper().delete(HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE, where);
	}

	private static void insertData(AppBean bean) {

		Map<String, String> fileds = new HashMap<String, String>();
		// Number fields are stored as text by concatenation, so an icon id of 7 becomes "7";
		// ISSHOW is never written.
		fileds.put("ICONID", bean.getIconId() + "");
		fileds.put("POSITION", bean.getPosition() + "");
		fileds.put("USERID", bean.getUserId());
		fileds.put("SEGNO", bean.getSegNo());
		fileds.put("APPNAME", bean.getAppName());
		fileds.put("SIMPLENAME", bean.getSimpleName());
		fileds.put("MUNREAD", bean.getmUnRead());
		fileds.put("MUNTREATED", bean.getmUnTreated());
		fileds.put("VERSION", bean.getVersion());
		Location_DBHelper.getDBHelper().inster(HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE, fileds);
	}

	/**
	 * 获取符合条件的第一条记录的版本号，无记录时返回0
	 * @param where
	 * @return
	 */
	public static float getVersion(String where) {
		// No order is given, so "first" is whatever row the query returns first. A stored "1.5"
		// yields 1.5f, no rows yields 0f, and a null or non-numeric VERSION makes parseFloat
		// throw.
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("VERSION");
		ArrayList<Map<String, String>> versionList = Location_DBHelper
				.getDBHelper().query(HomeAppBeanConstants.HomeAppBeanTable.TABLE_HOMEAPPBEANTABLE,
						columns, where, null, null);
		return (versionList != null && versionList.size() != 0) ? Float
				.parseFloat(versionList.get(0).get("VERSION")) : 0f;
	}
}
