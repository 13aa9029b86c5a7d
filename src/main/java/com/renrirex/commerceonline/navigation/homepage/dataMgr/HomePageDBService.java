/*
 * Stores and reads two kinds of per-user data in a local SQLite database: show/hide switches for
 * home-page service entries in tbl_moreservice, and customer records in tbl_customerinfo. Most
 * methods first read the logged-in user name from the "loginInfo" shared preferences (key
 * "username", empty string if absent). They then limit their where clause, or tag their inserted
 * row, by that userid column. Reads go through dbHelper.query, which returns rows as column-name
 * to string maps that are copied field by field into HomePageItem objects, while the insert
 * methods build ContentValues and call SQLiteDatabase.insert directly. Callers normally reach one
 * shared instance through getInstance, and both getLocalCustomerInfoList overloads refill and
 * return the same dataList, so each call replaces what an earlier call returned.
 */
package com.renrirex.commerceonline.navigation.homepage.dataMgr;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.customerInfo.activity.CustomerProgramaAct;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the caller's Context because every user-scoped call looks the current user up again in
 * shared preferences instead of caching it.
 */
public class HomePageDBService {
	
	/**
	 * Used for the shared-preferences lookup of the user and to build the Intent attached to each
	 * customer list entry.
	 */
	private Context context;
	private DataBaseFactory db;
	/**
	 * Table for the home-page switches; query, update and delete use it, while the customer
	 * methods name tbl_customerinfo directly.
	 */
	private String tblName = "tbl_moreservice";
	/**
	 * Obtained from DataBaseFactory.getInstance in the constructor; every query, update and
	 * delete, and the writable database used by the insert methods, come from it.
	 */
	protected DBHelper dbHelper;
	/**
	 * Filled lazily by getInstance; it is public and not final, so code outside this class can
	 * also read or replace it.
	 */
	public static HomePageDBService self;
	
	/**
	 * Shared result buffer for both getLocalCustomerInfoList overloads; each call clears it and
	 * returns this same list object.
	 */
	List<HomePageItem> dataList = new ArrayList<HomePageItem>();
	
	public HomePageDBService(Context context){
		this.context = context;
		dbHelper = DataBaseFactory.getInstance(context);
	}
	
	/**
	 * The first call creates the instance with its context; later calls return that instance and
	 * ignore their argument, so the stored Context is whichever one the first caller passed.
	 */
	public static HomePageDBService getInstance(Context context) {
		if (self == null) {
			self = new HomePageDBService(context);
		}
		return self;
	}
	
	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles every single quote so the value can sit inside a '...' SQL literal: O'Neil
		// becomes O''Neil, which SQLite reads back as O'Neil. A null argument is returned as null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Selects all columns, via the single "*" entry, from tbl_moreservice. The where, groupby and
	 * orderby strings are passed on as given, so callers here put the leading "where" keyword in
	 * the where text themselves and pass empty strings for unused parts.
	 */
	public ArrayList<Map<String, String>> query(String where,String groupby, String orderby) {
		ArrayList<String> nArr = new ArrayList<String>();
		nArr.add("*");
		return dbHelper.query(tblName, nArr, where, groupby, orderby);
	}
	
	/**
	 * Same as query but against tbl_customerinfo; isExist and getCustomerInfoFromDataBase go
	 * through it.
	 */
	public ArrayList<Map<String, String>> queryCustomer(String where,String groupby, String orderby) {
		ArrayList<String> nArr = new ArrayList<String>();
		nArr.add("*");
		return dbHelper.query("tbl_customerinfo", nArr, where, groupby, orderby);
	}
	
	/**
	 * 增加首页更多中显示内容
	 * 
	 * @param hpi
	 * @return
	 */
	public long insertMoreService(HomePageItem hpi) {
		// Passes the item straight to dbHelper and returns its result unchanged.
		return dbHelper.insertMoreService(hpi);
	}

	/**
	 * 初始化首页更多，显示开关
	 */
	public List<HomePageItem> getHomePageItems() {
		// Builds one item per tbl_moreservice row of the current user, keeping only the service
		// name and its showflag; no rows gives an empty list.
		List<HomePageItem> hpiList = new ArrayList<HomePageItem>();
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		// The user name is escaped so a name containing a quote keeps the SQL literal intact.
		ArrayList<Map<String, String>> list = query(" where userid='"+escapeSql(userid)+"'", "", "");

		for(int i=0;i<list.size();i++){
			HomePageItem hpi = new HomePageItem();
			Map<String, String> map = list.get(i);
			hpi.setItemName(map.get("servicename"));
			hpi.setShowFlag(map.get("showflag"));
			hpiList.add(hpi);
		}
		return hpiList;
	}

	/**
	 * 获取指定服务的显示开关
	 */
	public String getShowFlag(String showFlag) {
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		// Matches both the user and the service name; the parameter is compared with the
		// servicename column, not with a flag value.
		ArrayList<Map<String, String>> list = query(" where userid='"+escapeSql(userid)+"' and servicename='"+escapeSql(showFlag)+"'", "", "");
		// Returns the first matching row's showflag, because the loop breaks after one row, or
		// null when nothing matches.
		String flag  = null;
		for(int i=0;i<list.size();i++){
			Map<String, String> map = list.get(i);
			flag = map.get("showflag");
			break;
		}
		return flag;
	}

	/**
	 * 更新开关状态
	 * 
	 * @return
	 */
	public boolean update(String itemName, String showFlag) {
		// Stays false when itemName equals none of the five recognised service names, and in that
		// case no update is issued at all.
		boolean flag = false;
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		// Only the showflag column is written; any showFlag other than "1", null included, is
		// stored as "0".
		Map<String, String> fileds = new HashMap<String, String>();
		// The five branches differ only in the literal they compare against; each writes showflag
		// for that service name and the current user and returns dbHelper.update's result.
		if("\u5173\u4e8e\u5b9d\u94a2".equals(itemName)){
			if("1".equals(showFlag)){
				fileds.put("showflag", "1");
			}
			else {
				fileds.put("showflag", "0");
			}
			flag = dbHelper.update(tblName, fileds, " where servicename='"+itemName+"' and userid='"+escapeSql(userid)+"'");
		}
		else if("\u5e38\u89c1\u95ee\u9898".equals(itemName)){
			if("1".equals(showFlag)){
				fileds.put("showflag", "1");
			}
			else {
				fileds.put("showflag", "0");
			}
			flag = dbHelper.update(tblName, fileds, " where servicename='"+itemName+"' and userid='"+escapeSql(userid)+"'");
		}
		else if("\u5feb\u901f\u5f00\u6237".equals(itemName)){
			if("1".equals(showFlag)){
				fileds.put("showflag", "1");
			}
			else {
				fileds.put("showflag", "0");
			}
			flag = dbHelper.update(tblName, fileds, " where servicename='"+itemName+"' and userid='"+escapeSql(userid)+"'");
		}
		else if("\u9632\u4f2a\u9a8c\u8bc1".equals(itemName)){
			if("1".equals(showFlag)){
				fileds.put("showflag", "1");
			}
			else {
				fileds.put("showflag", "0");
			}
			flag = dbHelper.update(tblName, fileds, " where servicename='"+itemName+"' and userid='"+escapeSql(userid)+"'");
		}
		else if("\u4ef7\u683c\u67e5\u8be2".equals(itemName)){
			if("1".equals(showFlag)){
				fileds.put("showflag", "1");
			}
			else {
				fileds.put("showflag", "0");
			}
			flag = dbHelper.update(tblName, fileds, " where servicename='"+itemName+"' and userid='"+escapeSql(userid)+"'");
		}
		return flag;
	}

	/**
	 * 判断本地客户信息表数据是否已经存在
	 * 
	 * @return
	 */
	public boolean isSimpleCustomerInfoExist() {
		// Selects every column of the user's customer rows only to count them.
		ArrayList<String> nArr = new ArrayList<String>();
		nArr.add("*");
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		List<Map<String,String>> list = dbHelper.query("tbl_customerinfo", nArr, " where userid='"+escapeSql(userid)+"'", "", "");
		// True when the current user has at least one row in tbl_customerinfo.
		return list.size() > 0;
	}

	/**
	 * 
	 * 删除本地客户信息表所有数据
	 */
	public void deleteTable_SimpleCustomerInfo() {
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		// Removes only the current user's customer rows; rows stored under other user names stay.
		dbHelper.delete("tbl_customerinfo", " where userid='"+escapeSql(userid)+"'");
	}

	/**
	 * 判断当前数据是否已经存在,默认按照客户ID判断
	 * @param hpi
	 * @return
	 */
	public boolean isExist(HomePageItem hpi) {
		// The match is on customerId together with the current user id, and it runs against
		// tbl_customerinfo through queryCustomer().
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		// hpi must be non-null because getCustomerId is called on it before the query runs.
		ArrayList<Map<String, String>> list = queryCustomer(" where customerId='"+escapeSql(hpi.getCustomerId())+"' and userid='"+escapeSql(userid)+"'","","");
		return list.size()>0;
	}

	/**
	 * 获取本地客户信息,默认按照用户编号获取一个本地客户信息
	 * 
	 * @param userNum
	 * @return
	 */
	public HomePageItem getCustomerInfoFromDataBase(String userNum) {
		// Stays null when no row matches, so callers have to handle a null result.
		HomePageItem c = null;
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		// Only rows with isAddAttention='1' qualify; rows written by insertCustomerList always
		// carry that value.
		ArrayList<Map<String, String>> list = queryCustomer(" where userNum='" + escapeSql(userNum) + "' and userid='"+escapeSql(userid)+"' and isAddAttention='1'",
				"", "");
		for (int i = 0; i < list.size(); i++) {
			// The object is created on the first row, and each later row overwrites its fields, so
			// with two matches the result holds the second row's values.
			if (i == 0) {
				c = new HomePageItem();
			}
			Map<String, String> map = list.get(i);
			// Flags are stored as the strings "1" and "0"; any other value, or a missing column,
			// reads as false.
			if ("1".equals(map.get("isReceiveVisit"))) {
				c.setReceiveVisit(true);
			} else {
				c.setReceiveVisit(false);
			}
			if ("1".equals(map.get("isReceiveObjection"))) {
				c.setReceiveObjection(true);
			} else {
				c.setReceiveObjection(false);
			}
			if ("1".equals(map.get("isAddAttention"))) {
				c.setAddAttention(true);
			} else {
				c.setAddAttention(false);
			}
			// Map keys are the exact column names, for example InventoryChangesFollowStatus with a
			// capital I, and must match the names the insert methods write.
			c.setmBrand(map.get("mBrand"));
			c.setFinallyCode(map.get("finallyCode"));
			c.setmSalesNetwork(map.get("mSalesNetwork"));
			c.setmIntroduce(map.get("mIntroduce"));
			c.setMobile(map.get("mobile"));
			c.setChineseUserName(map.get("chineseUserName"));
			c.setChineseAddressRe(map.get("chineseAddressRe"));
			c.setUserNum(map.get("userNum"));
			c.setChineseUsnmAbbr(map.get("chineseUsnmAbbr"));
			c.setWithListFlag(map.get("withListFlag"));
			c.setMainProductText(map.get("mainProductText"));
			c.setQualitySystem(map.get("qualitySystem"));
			c.setStratagemMark(map.get("stratagemMark"));
			c.setCorpDesc(map.get("corpDesc"));
			c.setCustomerId(map.get("customerId"));
			c.setTabUserName(map.get("tabUserName"));
			c.setOrgCodeNum(map.get("orgCodeNum"));
			c.setVipuserFlag(map.get("vipuserFlag"));
			c.setTabUserNum(map.get("tabUserNum"));
			c.setUserType(map.get("userType"));
			c.setRegisterCapital(map.get("registerCapital"));
			c.setDevelopPlan(map.get("developPlan"));
			c.setEnterpriseCharacterNum(map.get("enterpriseCharacterNum"));
			c.setTrade(map.get("trade"));
			c.setEnglishUserName(map.get("englishUserName"));
			c.setWebsite(map.get("website"));
			c.setEnterScale(map.get("enterScale"));
			c.setStaffId(map.get("staffId"));
			c.setSaleNetwork(map.get("saleNetwork"));
			c.setCustomerType(map.get("customerType"));
			c.setCountryNameAbbr(map.get("countryNameAbbr"));
			c.setMoneyChangesFollowStatus(map.get("moneyChangesFollowStatus"));
			c.setInventoryChangesFollowStatus(map.get("InventoryChangesFollowStatus"));
			c.setStatus(map.get("status"));
			
			// The two customer flags come from customerType: the escaped literal or
			// "orderCustomer" gives final "0" and order "1", and any other type, null included,
			// gives final "1" and order "0".
			if("\u8ba2\u8d27\u7528\u6237".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())){
				c.setIsFinallyCustomer("0");
				c.setIsOrderCustomer("1");
			}
			else {
				c.setIsFinallyCustomer("1");
				c.setIsOrderCustomer("0");
			}
		}
		return c;
	}

	/**
	 * 插入一条本地数据
	 * 
	 * @param c
	 * @return
	 */
	public long insertCustomer(CustomerInfo c) {
		// The single insert runs inside a transaction that is marked successful and ended straight
		// after it.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		ContentValues cv = new ContentValues();
		// The userid tag is what lets the per-user reads and deletes in this class find the row
		// again.
		cv.put("userid", userid);
		
		// Booleans are written as "1"/"0" strings, the form the read methods compare against.
		if (c.isReceiveObjection()) {
			cv.put("isReceiveObjection", "1");
		} else {
			cv.put("isReceiveObjection", "0");
		}
		if (c.isReceiveVisit()) {
			cv.put("isReceiveVisit", "1");
		} else {
			cv.put("isReceiveVisit", "0");
		}
		if (c.isAddAttention()) {
			cv.put("isAddAttention", "1");
		} else {
			cv.put("isAddAttention", "0");
		}
		cv.put("mBrand", c.getmBrand());
		cv.put("mSalesNetwork", c.getmSalesNetwork());
		cv.put("mIntroduce", c.getmIntroduce());
		cv.put("mobile", c.getMobile());
		cv.put("chineseUserName", c.getChineseUserName());
		cv.put("chineseAddressRe", c.getChineseAddressRe());
		cv.put("userNum", c.getUserNum());
		cv.put("chineseUsnmAbbr", c.getChineseUsnmAbbr());
		cv.put("withListFlag", c.getWithListFlag());
		cv.put("mainProductText", c.getMainProductText());
		cv.put("qualitySystem", c.getQualitySystem());
		cv.put("stratagemMark", c.getStratagemMark());
		cv.put("corpDesc", c.getCorpDesc());
		cv.put("customerId", c.getCustomerId());
		cv.put("tabUserName", c.getTabUserName());
		cv.put("orgCodeNum", c.getOrgCodeNum());
		cv.put("vipuserFlag", c.getVipuserFlag());
		cv.put("tabUserNum", c.getTabUserNum());
		cv.put("userType", c.getUserType());
		cv.put("registerCapital", c.getRegisterCapital());
		cv.put("developPlan", c.getDevelopPlan());
		cv.put("enterpriseCharacterNum", c.getEnterpriseCharacterNum());
		cv.put("trade", c.getTrade());
		cv.put("englishUserName", c.getEnglishUserName());
		cv.put("website", c.getWebsite());
		cv.put("enterScale", c.getEnterScale());
		cv.put("staffId", c.getStaffId());
		cv.put("saleNetwork", c.getSaleNetwork());
		// dealersFlag and englishUserShortName are stored here, but neither
		// getCustomerInfoFromDataBase nor getLocalCustomerInfoList reads them back.
		cv.put("dealersFlag", c.getDealersFlag());
		cv.put("countryNameAbbr", c.getCountryNameAbbr());
		cv.put("englishUserShortName", c.getEnglishUserShortName());
		cv.put("customerType", c.getCustomerType());
		cv.put("moneyChangesFollowStatus", c.getMoneyChangesFollowStatus());
		cv.put("InventoryChangesFollowStatus", c.getInventoryChangesFollowStatus());
		cv.put("finallyCode", c.getFinallyCode());
		cv.put("status", c.getStatus());
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; that value is
		// logged and returned.
		long row = database.insert("tbl_customerinfo", null, cv);
		database.setTransactionSuccessful();
		database.endTransaction();
		Log.v("insertCustomer", "" + row);
		return row;
	}

	/**
	 * 实现对本地表的数据操作
	 * 
	 * @param list
	 */
	public void insertCustomer(List<HomePageItem> list) {
		// All rows are inserted inside one transaction, committed only after the loop by
		// setTransactionSuccessful and endTransaction; an empty list commits an empty transaction.
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.beginTransaction();
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		// Each item gets the same userid and the same column mapping as the single-record
		// insertCustomer, with the add-attention flag taken from the item.
		for (HomePageItem c : list) {
			ContentValues cv = new ContentValues();
			cv.put("userid", userid);
			if (c.isReceiveObjection()) {
				cv.put("isReceiveObjection", "1");
			} else {
				cv.put("isReceiveObjection", "0");
			}
			if (c.isReceiveVisit()) {
				cv.put("isReceiveVisit", "1");
			} else {
				cv.put("isReceiveVisit", "0");
			}
			if (c.isAddAttention()) {
				cv.put("isAddAttention", "1");
			} else {
				cv.put("isAddAttention", "0");
			}
			cv.put("mBrand", c.getmBrand());
			cv.put("mSalesNetwork", c.getmSalesNetwork());
			cv.put("mIntroduce", c.getmIntroduce());
			cv.put("mobile", c.getMobile());
			cv.put("chineseUserName", c.getChineseUserName());
			cv.put("chineseAddressRe", c.getChineseAddressRe());
			cv.put("userNum", c.getUserNum());
			cv.put("chineseUsnmAbbr", c.getChineseUsnmAbbr());
			cv.put("withListFlag", c.getWithListFlag());
			cv.put("mainProductText", c.getMainProductText());
			cv.put("qualitySystem", c.getQualitySystem());
			cv.put("stratagemMark", c.getStratagemMark());
			cv.put("corpDesc", c.getCorpDesc());
			cv.put("customerId", c.getCustomerId());
			cv.put("tabUserName", c.getTabUserName());
			cv.put("orgCodeNum", c.getOrgCodeNum());
			cv.put("vipuserFlag", c.getVipuserFlag());
			cv.put("tabUserNum", c.getTabUserNum());
			cv.put("userType", c.getUserType());
			cv.put("registerCapital", c.getRegisterCapital());
			cv.put("developPlan", c.getDevelopPlan());
			cv.put("enterpriseCharacterNum", c.getEnterpriseCharacterNum());
			cv.put("trade", c.getTrade());
			cv.put("englishUserName", c.getEnglishUserName());
			cv.put("website", c.getWebsite());
			cv.put("enterScale", c.getEnterScale());
			cv.put("staffId", c.getStaffId());
			cv.put("saleNetwork", c.getSaleNetwork());
			cv.put("dealersFlag", c.getDealersFlag());
			cv.put("countryNameAbbr", c.getCountryNameAbbr());
			cv.put("englishUserShortName", c.getEnglishUserShortName());
			cv.put("customerType", c.getCustomerType());
			cv.put("moneyChangesFollowStatus", c.getMoneyChangesFollowStatus());
			cv.put("InventoryChangesFollowStatus", c.getInventoryChangesFollowStatus());
			cv.put("finallyCode", c.getFinallyCode());
			cv.put("status", c.getStatus());
			// Per-row ids, including -1 for a failed insert, are only logged and not returned to
			// the caller.
			long row = database.insert("tbl_customerinfo", null, cv);
			Log.v("insertCustomer", "" + row);
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * 获取本地客户信息表数据
	 * 
	 * @return
	 */
	public List<HomePageItem> getLocalCustomerInfoList(String customerType) {
		// Clearing the shared list first means a list returned by an earlier call to either
		// overload now holds this call's result.
		dataList.clear();
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		ArrayList<String> nArr = new ArrayList<String>();
		nArr.add("*");
		// Filters by user and exact customerType and sorts by userNum ascending; the order text
		// carries its own "order by" keyword, just as the where text carries "where".
		List<Map<String,String>> list = dbHelper.query("tbl_customerinfo", nArr, " where userid='"+escapeSql(userid)+"' and customerType='"+escapeSql(customerType)+"'", "", " order by userNum asc");
		System.out.println("\u5ba2\u6237\u4fe1\u606f\u672c\u5730\u6761\u6570"+list.size());

		for (int i = 0; i < list.size(); i++) {
			Map<String,String> map = list.get(i);
			HomePageItem hpi = new HomePageItem();
			// Each row becomes a list entry whose Intent opens CustomerProgramaAct; the item name
			// and the sort key both come from chineseUserName.
			hpi.setFixOrder("");
			hpi.setItemName(map.get("chineseUserName"));
			hpi.setIntent(new Intent(context, CustomerProgramaAct.class));
			hpi.setMobile(map.get("mobile"));
			hpi.setChineseAddressRe(map.get("chineseAddressRe"));
			hpi.setUserNum(map.get("userNum"));
			hpi.setChineseUserName(map.get("chineseUserName"));
			// customerId is set from userNum here and set again from the customerId column further
			// down, so the item keeps the column value.
			hpi.setCustomerId(map.get("userNum"));
			hpi.setChineseUsnmAbbr(map.get("chineseUsnmAbbr"));
			// Joins userNum and chineseUsnmAbbr with no separator, so "1001" and "ABC" give
			// "1001ABC"; the sort key below likewise prefixes "0", so a name "Li" sorts as "0Li".
			hpi.setIntroduce(map.get("userNum") + map.get("chineseUsnmAbbr"));
			hpi.setSortLetters("0" + map.get("chineseUserName"));
			if ("1".equals(map.get("isReceiveVisit"))) {
				hpi.setReceiveVisit(true);
			} else {
				hpi.setReceiveVisit(false);
			}
			if ("1".equals(map.get("isReceiveObjection"))) {
				hpi.setReceiveObjection(true);
			} else {
				hpi.setReceiveObjection(false);
			}
			if ("1".equals(map.get("isAddAttention"))) {
				hpi.setAddAttention(true);
			} else {
				hpi.setAddAttention(false);
			}
			hpi.setmBrand(map.get("mBrand"));
			hpi.setFinallyCode(map.get("finallyCode"));
			hpi.setmSalesNetwork(map.get("mSalesNetwork"));
			hpi.setmIntroduce(map.get("mIntroduce"));
			hpi.setMobile(map.get("mobile"));
			hpi.setChineseUserName(map.get("chineseUserName"));
			hpi.setChineseAddressRe(map.get("chineseAddressRe"));
			hpi.setUserNum(map.get("userNum"));
			hpi.setChineseUsnmAbbr(map.get("chineseUsnmAbbr"));
			hpi.setWithListFlag(map.get("withListFlag"));
			hpi.setMainProductText(map.get("mainProductText"));
			hpi.setQualitySystem(map.get("qualitySystem"));
			hpi.setStratagemMark(map.get("stratagemMark"));
			hpi.setCorpDesc(map.get("corpDesc"));
			hpi.setCustomerId(map.get("customerId"));
			hpi.setTabUserName(map.get("tabUserName"));
			hpi.setOrgCodeNum(map.get("orgCodeNum"));
			hpi.setVipuserFlag(map.get("vipuserFlag"));
			hpi.setTabUserNum(map.get("tabUserNum"));
			hpi.setUserType(map.get("userType"));
			hpi.setRegisterCapital(map.get("registerCapital"));
			hpi.setDevelopPlan(map.get("developPlan"));
			hpi.setEnterpriseCharacterNum(map.get("enterpriseCharacterNum"));
			hpi.setTrade(map.get("trade"));
			hpi.setEnglishUserName(map.get("englishUserName"));
			hpi.setWebsite(map.get("website"));
			hpi.setEnterScale(map.get("enterScale"));
			hpi.setStaffId(map.get("staffId"));
			hpi.setSaleNetwork(map.get("saleNetwork"));
			hpi.setCustomerType(map.get("customerType"));
			hpi.setCountryNameAbbr(map.get("countryNameAbbr"));
			hpi.setMoneyChangesFollowStatus(map.get("moneyChangesFollowStatus"));
			hpi.setInventoryChangesFollowStatus(map.get("InventoryChangesFollowStatus"));
			hpi.setStatus(map.get("status"));
			
			// The icon depends on ConstantData.APP_TYPE: types 0 and 2 treat either the escaped
			// literal or "orderCustomer" as an order customer, type 1 accepts only the escaped
			// literal, and only type 2 also sets the final/order flags. Any other type leaves the
			// icon unset.
			switch(ConstantData.APP_TYPE){
			case 0:
				if("\u8ba2\u8d27\u7528\u6237".equals(hpi.getCustomerType()) || "orderCustomer".equals(hpi.getCustomerType())){
					hpi.setImgId(R.drawable.khgz_dhyh_headphoto);
				}
				else {
					hpi.setImgId(R.drawable.customer);
				}
				break;
			case 1:
				if("\u8ba2\u8d27\u7528\u6237".equals(hpi.getCustomerType())){
					hpi.setImgId(R.drawable.khgz_dhyh_headphoto);
				}
				else {
					hpi.setImgId(R.drawable.customer);
				}
				break;
			case 2:
				if("\u8ba2\u8d27\u7528\u6237".equals(hpi.getCustomerType()) || "orderCustomer".equals(hpi.getCustomerType())){
					hpi.setIsFinallyCustomer("0");
					hpi.setIsOrderCustomer("1");
					hpi.setImgId(R.drawable.khgz_dhyh_headphoto);
				}
				else {
					hpi.setIsFinallyCustomer("1");
					hpi.setIsOrderCustomer("0");
					hpi.setImgId(R.drawable.customer);
				}
				break;
			default:
				break;
			}
			
			dataList.add(hpi);
		}
		return dataList;
	}
	
	

	/**
	 * 获取本地客户信息表数据
	 * 
	 * @return
	 */
	public List<HomePageItem> getLocalCustomerInfoList() {
		// Same mapping as the customerType overload but over all of the user's customer rows, and
		// it also clears and refills the shared dataList.
		dataList.clear();
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		ArrayList<String> nArr = new ArrayList<String>();
		nArr.add("*");
		List<Map<String,String>> list = dbHelper.query("tbl_customerinfo", nArr, " where userid='"+escapeSql(userid)+"'", "", " order by userNum asc");
		System.out.println("\u5ba2\u6237\u4fe1\u606f\u672c\u5730\u6761\u6570"+list.size());

		for (int i = 0; i < list.size(); i++) {
			Map<String,String> map = list.get(i);
			HomePageItem hpi = new HomePageItem();
			hpi.setFixOrder("");
			hpi.setItemName(map.get("chineseUserName"));
			hpi.setIntent(new Intent(context, CustomerProgramaAct.class));
			hpi.setMobile(map.get("mobile"));
			hpi.setChineseAddressRe(map.get("chineseAddressRe"));
			hpi.setUserNum(map.get("userNum"));
			hpi.setChineseUserName(map.get("chineseUserName"));
			// As in the other overload, the customerId column read further down replaces this
			// userNum value.
			hpi.setCustomerId(map.get("userNum"));
			hpi.setChineseUsnmAbbr(map.get("chineseUsnmAbbr"));
			hpi.setIntroduce(map.get("userNum") + map.get("chineseUsnmAbbr"));
			hpi.setSortLetters("0" + map.get("chineseUserName"));
			if ("1".equals(map.get("isReceiveVisit"))) {
				hpi.setReceiveVisit(true);
			} else {
				hpi.setReceiveVisit(false);
			}
			if ("1".equals(map.get("isReceiveObjection"))) {
				hpi.setReceiveObjection(true);
			} else {
				hpi.setReceiveObjection(false);
			}
			if ("1".equals(map.get("isAddAttention"))) {
				hpi.setAddAttention(true);
			} else {
				hpi.setAddAttention(false);
			}
			hpi.setmBrand(map.get("mBrand"));
			hpi.setFinallyCode(map.get("finallyCode"));
			hpi.setmSalesNetwork(map.get("mSalesNetwork"));
			hpi.setmIntroduce(map.get("mIntroduce"));
			hpi.setMobile(map.get("mobile"));
			hpi.setChineseUserName(map.get("chineseUserName"));
			hpi.setChineseAddressRe(map.get("chineseAddressRe"));
			hpi.setUserNum(map.get("userNum"));
			hpi.setChineseUsnmAbbr(map.get("chineseUsnmAbbr"));
			hpi.setWithListFlag(map.get("withListFlag"));
			hpi.setMainProductText(map.get("mainProductText"));
			hpi.setQualitySystem(map.get("qualitySystem"));
			hpi.setStratagemMark(map.get("stratagemMark"));
			hpi.setCorpDesc(map.get("corpDesc"));
			hpi.setCustomerId(map.get("customerId"));
			hpi.setTabUserName(map.get("tabUserName"));
			hpi.setOrgCodeNum(map.get("orgCodeNum"));
			hpi.setVipuserFlag(map.get("vipuserFlag"));
			hpi.setTabUserNum(map.get("tabUserNum"));
			hpi.setUserType(map.get("userType"));
			hpi.setRegisterCapital(map.get("registerCapital"));
			hpi.setDevelopPlan(map.get("developPlan"));
			hpi.setEnterpriseCharacterNum(map.get("enterpriseCharacterNum"));
			hpi.setTrade(map.get("trade"));
			hpi.setEnglishUserName(map.get("englishUserName"));
			hpi.setWebsite(map.get("website"));
			hpi.setEnterScale(map.get("enterScale"));
			hpi.setStaffId(map.get("staffId"));
			hpi.setSaleNetwork(map.get("saleNetwork"));
			hpi.setCustomerType(map.get("customerType"));
			hpi.setCountryNameAbbr(map.get("countryNameAbbr"));
			hpi.setMoneyChangesFollowStatus(map.get("moneyChangesFollowStatus"));
			hpi.setInventoryChangesFollowStatus(map.get("InventoryChangesFollowStatus"));
			hpi.setStatus(map.get("status"));
			
			// Same APP_TYPE icon and flag rules as the customerType overload.
			switch(ConstantData.APP_TYPE){
			case 0:
				if("\u8ba2\u8d27\u7528\u6237".equals(hpi.getCustomerType()) || "orderCustomer".equals(hpi.getCustomerType())){
					hpi.setImgId(R.drawable.khgz_dhyh_headphoto);
				}
				else {
					hpi.setImgId(R.drawable.customer);
				}
				break;
			case 1:
				if("\u8ba2\u8d27\u7528\u6237".equals(hpi.getCustomerType())){
					hpi.setImgId(R.drawable.khgz_dhyh_headphoto);
				}
				else {
					hpi.setImgId(R.drawable.customer);
				}
				break;
			case 2:
				if("\u8ba2\u8d27\u7528\u6237".equals(hpi.getCustomerType()) || "orderCustomer".equals(hpi.getCustomerType())){
					hpi.setIsFinallyCustomer("0");
					hpi.setIsOrderCustomer("1");
					hpi.setImgId(R.drawable.khgz_dhyh_headphoto);
				}
				else {
					hpi.setIsFinallyCustomer("1");
					hpi.setIsOrderCustomer("0");
					hpi.setImgId(R.drawable.customer);
				}
				break;
			default:
				break;
			}
			
			dataList.add(hpi);
		}
		return dataList;
	}

	/**
	 * 删除对应数据
	 * 
	 * @param where
	 * @return
	 */
	public boolean delete(String where) {
		// Deletes from tbl_moreservice, not the customer table; the where text must include its
		// own keyword and is not limited to the current user.
		return dbHelper.delete(this.tblName, where);
	}
	
	public boolean deleteTblCustomerInfo(String where) {
		// Deletes from tbl_customerinfo by the caller's where text, which again carries its own
		// keyword and no user filter is added.
		return dbHelper.delete("tbl_customerinfo", where);
	}
	/**
	 * 将客户列表插入本地客户信息表
	 * 
	 */
	public int insertCustomerList(List<HomePageItem> dataList) {
		// Unlike insertCustomer(List), no transaction wraps these inserts, so each row is written
		// on its own.
		SQLiteDatabase sqDb = dbHelper.getWritableDatabase();
		SharedPreferences sharedPre = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		String userid = sharedPre.getString("username", "");
		for (int i = 0; i < dataList.size(); i++) {
			HomePageItem hpi = dataList.get(i);
			ContentValues cv = new ContentValues();
			cv.put("userid", userid);
			if (hpi.isReceiveObjection()) {
				cv.put("isReceiveObjection", "1");
			} else {
				cv.put("isReceiveObjection", "0");
			}
			if (hpi.isReceiveVisit()) {
				cv.put("isReceiveVisit", "1");
			} else {
				cv.put("isReceiveVisit", "0");
			}
			// isAddAttention is written as "1" whatever the item holds, so these rows pass the
			// isAddAttention='1' filter in getCustomerInfoFromDataBase.
			cv.put("isAddAttention", "1");
			cv.put("mBrand", hpi.getmBrand());
			cv.put("mSalesNetwork", hpi.getmSalesNetwork());
			cv.put("mIntroduce", hpi.getmIntroduce());
			cv.put("mobile", hpi.getMobile());
			cv.put("chineseUserName", hpi.getChineseUserName());
			cv.put("chineseAddressRe", hpi.getChineseAddressRe());
			cv.put("userNum", hpi.getUserNum());
			cv.put("chineseUsnmAbbr", hpi.getChineseUsnmAbbr());
			cv.put("withListFlag", hpi.getWithListFlag());
			cv.put("mainProductText", hpi.getMainProductText());
			cv.put("qualitySystem", hpi.getQualitySystem());
			cv.put("stratagemMark", hpi.getStratagemMark());
			cv.put("corpDesc", hpi.getCorpDesc());
			cv.put("customerId", hpi.getCustomerId());
			cv.put("tabUserName", hpi.getTabUserName());
			cv.put("orgCodeNum", hpi.getOrgCodeNum());
			cv.put("vipuserFlag", hpi.getVipuserFlag());
			cv.put("tabUserNum", hpi.getTabUserNum());
			cv.put("userType", hpi.getUserType());
			cv.put("registerCapital", hpi.getRegisterCapital());
			cv.put("developPlan", hpi.getDevelopPlan());
			cv.put("enterpriseCharacterNum", hpi.getEnterpriseCharacterNum());
			cv.put("trade", hpi.getTrade());
			cv.put("englishUserName", hpi.getEnglishUserName());
			cv.put("website", hpi.getWebsite());
			cv.put("enterScale", hpi.getEnterScale());
			cv.put("staffId", hpi.getStaffId());
			cv.put("saleNetwork", hpi.getSaleNetwork());
			cv.put("dealersFlag", hpi.getDealersFlag());
			cv.put("countryNameAbbr", hpi.getCountryNameAbbr());
			cv.put("englishUserShortName", hpi.getEnglishUserShortName());
			cv.put("customerType", hpi.getCustomerType());
			cv.put("moneyChangesFollowStatus", hpi.getMoneyChangesFollowStatus());
			cv.put("InventoryChangesFollowStatus", hpi.getInventoryChangesFollowStatus());
			cv.put("finallyCode", hpi.getFinallyCode());
			cv.put("status", hpi.getStatus());
			long row = sqDb.insert("tbl_customerinfo", null, cv);
			Log.v("insertCustomer", "" + row);
		}
		// Row ids only reach the log; the method returns 1 once the loop ends, an empty list
		// included.
		return 1;
	}

	public void deleteCustomer(CustomerInfo c, String where) {
		// Deletes from tbl_customerinfo by the given where text alone, without adding the current
		// user to it.
		dbHelper.delete("tbl_customerinfo", where);
	}
	
	/**
	 * 删除一个搜索的LIST数据
	 * 
	 * @param list
	 * @param userId
	 */
	public void deleteList(List<HomePageItem> list, String userId) {
		// Hands the table name, the list and the explicit userId to dbHelper.deleteList; the user
		// here comes from the argument, not from shared preferences.
		dbHelper.deleteList("tbl_customerinfo", list, userId);
	}

}
