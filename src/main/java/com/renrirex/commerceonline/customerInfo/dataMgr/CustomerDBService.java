/*
 * Stores and reads customer records in a local SQLite store through a DBHelper. Every where clause
 * built in this class adds the login name saved under "username" in the "loginInfo" preferences.
 * Reads turn each result row, a column-to-string map, into a CustomerInfo: flag columns become
 * booleans, and the order or final customer markers are derived from customerType. Two tables are
 * used. tblName holds the followed (isAddAttention) list that insertCustomerList writes and
 * getCustomerList and getTrades read. "tbl_customerinfo_" serves the lookup by customerId and the
 * per-flag updates.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomerDBService {

	/**
	 * Shared instance created lazily by getInstance, which keeps the Context of its first caller;
	 * later calls get the same object whatever Context they pass.
	 */
	public static CustomerDBService self;

	private DataBaseFactory db;

	/**
	 * Main customer table, used by query, delete and the batch insert; the lookup by customerId
	 * and update use "tbl_customerinfo_" instead.
	 */
	private String tblName = "tbl_customerinfo";

	/**
	 * Used to open the "loginInfo" preferences inside each method, so the login name is read again
	 * on every call and a change of login takes effect on the next call.
	 */
	private Context context;

	/**
	 * All reads, updates and delegated inserts go through this helper, and insertCustomerList
	 * takes its writable database for direct deletes and inserts.
	 */
	protected DBHelper dbHelper;

	public CustomerDBService(Context context) {
		this.context = context;
		dbHelper = DataBaseFactory.getInstance(context);
	}

	public static CustomerDBService getInstance(Context context) {
		if (self == null) {
			self = new CustomerDBService(context);
		}
		return self;
	}

	// Escapes a value for use inside a single-quoted SQL literal
	private static String escapeSql(String value) {
		// Doubling each quote turns O'Neil into O''Neil inside the literal; a null value becomes
		// the text null through String.valueOf, so it never matches a NULL column.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Selects every column of tblName; the where text is handed on as given, and callers in this
	 * class start it with the " where " keyword themselves.
	 */
	public ArrayList<Map<String, String>> query(String where, String groupBy, String orderBy) {
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		return dbHelper.query(tblName, columns, where, groupBy, orderBy);
	}

	/**
	 * Same as query but reads "tbl_customerinfo_".
	 */
	public ArrayList<Map<String, String>> queryCustomerInfo(String where, String groupBy, String orderBy) {
		ArrayList<String> columns = new ArrayList<String>();
		columns.add("*");
		return dbHelper.query("tbl_customerinfo_", columns, where, groupBy, orderBy);
	}
	
	/**
	 * 从数据库中获取客户信息
	 * 
	 * @param userNum
	 * @return
	 */
	public CustomerInfo getCustomerInfoFromDataBase(String userNum) {
		// Stays null when no row matches, so callers must check for null; insertCustomerList
		// relies on this to decide whether to insert.
		CustomerInfo c = null;
		SharedPreferences sharedPreferences1 = context.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
		String userid = sharedPreferences1.getString("username", "");
		// With no saved login the userid filter is '', so only rows stored with an empty userid
		// match.
		ArrayList<Map<String, String>> list = query(" where userNum='" + escapeSql(userNum) + "' and userid='" + escapeSql(userid) + "'", "", "");
		for (int i = 0; i < list.size(); i++) {
			// The object is created on the first row only, and each later row overwrites its
			// fields, so with duplicate rows the last one returned wins.
			if (i == 0) {
				c = new CustomerInfo();
			}
			Map<String, String> map = list.get(i);
			
			// Only the exact text "1" gives true; "0", any other text or a missing column (null)
			// gives false.
			if ("1".equals(map.get("isReceiveVisit"))) {
				c.setReceiveVisit(true);
			}else{
				c.setReceiveVisit(false);
			}
			
			if ("1".equals(map.get("isReceiveObjection"))) {
				c.setReceiveObjection(true);
			}else{
				c.setReceiveObjection(false);
			}
			
			if ("1".equals(map.get("isAddAttention"))) {
				c.setAddAttention(true);
			}else{
				c.setAddAttention(false);
			}
			c.setmBrand(map.get("mBrand"));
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
			c.setCustomerID(map.get("customerId"));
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
			
			// Either order-customer label marks an order customer (isFinallyCustomer "0",
			// isOrderCustomer "1"); any other type, null included, gives the reverse, so
			// customerType "retail" yields "1" and "0".
			if ("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
				c.setIsFinallyCustomer("0");
				c.setIsOrderCustomer("1");
			}else{
				c.setIsFinallyCustomer("1");
				c.setIsOrderCustomer("0");
			}
		}
		return c;

	}

	/**
	 * Reads "tbl_customerinfo_" and matches the argument against customerId, not userNum; the row
	 * mapping and the null result on no match are the same as in getCustomerInfoFromDataBase.
	 */
	public CustomerInfo getCustomerInfoFromDataBase_(String userNum) {
		CustomerInfo c = null;
		SharedPreferences sharedPreferences1 = context.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
		String userid = sharedPreferences1.getString("username", "");
		ArrayList<Map<String, String>> list = queryCustomerInfo(" where customerId='" + escapeSql(userNum) + "' and userid='" + escapeSql(userid) + "'", "", "");
		for (int i = 0; i < list.size(); i++) {
			if (i == 0) {
				c = new CustomerInfo();
			}
			Map<String, String> map = list.get(i);
			
			if ("1".equals(map.get("isReceiveVisit"))) {
				c.setReceiveVisit(true);
			}else{
				c.setReceiveVisit(false);
			}
			
			if ("1".equals(map.get("isReceiveObjection"))) {
				c.setReceiveObjection(true);
			}else{
				c.setReceiveObjection(false);
			}
			
			if ("1".equals(map.get("isAddAttention"))) {
				c.setAddAttention(true);
			}else{
				c.setAddAttention(false);
			}
			c.setmBrand(map.get("mBrand"));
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
			c.setCustomerID(map.get("customerId"));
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
			
			if ("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
				c.setIsFinallyCustomer("0");
				c.setIsOrderCustomer("1");
			}else{
				c.setIsFinallyCustomer("1");
				c.setIsOrderCustomer("0");
			}
		}
		return c;

	}

	/**
	 * No login filter is added here, so the caller's clause alone decides which rows of tblName
	 * are removed.
	 */
	public boolean delete(String where) {
		return dbHelper.delete(tblName, where);
	}

	/**
	 * Writes one flag column of c to "tbl_customerinfo_", chosen by switchFlag: "0"
	 * isReceiveVisit, "1" isReceiveObjection, "2" isAddAttention. Any other value, null included,
	 * writes nothing and returns false. The row is matched by c's customerId and the current
	 * login.
	 */
	public boolean update(CustomerInfo c, String switchFlag) {
		boolean flag = false;
		SharedPreferences sharedPreferences1 = context.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
		String userid = sharedPreferences1.getString("username", "");
		Map<String, String> fileds = new HashMap<String, String>();
		if ("0".equals(switchFlag)) {
			if (c.isReceiveVisit()) {
				fileds.put("isReceiveVisit", "1");
			} else {
				fileds.put("isReceiveVisit", "0");
			}
			flag = dbHelper.update("tbl_customerinfo_", fileds," where customerId='" + escapeSql(c.getCustomerId()) + "' and userid='" + escapeSql(userid) + "'");
		}else if("1".equals(switchFlag)){
			if (c.isReceiveObjection()) {
				fileds.put("isReceiveObjection", "1");
			} else {
				fileds.put("isReceiveObjection", "0");
			}
			flag = dbHelper.update("tbl_customerinfo_", fileds," where customerId='" + escapeSql(c.getCustomerId()) + "' and userid='" + escapeSql(userid) + "'");
		}else if("2".equals(switchFlag)){
			if (c.isAddAttention()) {
				fileds.put("isAddAttention", "1");
			} else {
				fileds.put("isAddAttention", "0");
			}
			flag = dbHelper.update("tbl_customerinfo_", fileds," where customerId='" + escapeSql(c.getCustomerId()) + "' and userid='" + escapeSql(userid) + "'");
		}
	
		
		return flag;
	}

	public long insertCustomer(CustomerInfo customerInfo) {

		 return dbHelper.insertCustomer(customerInfo);
	}

	/**
	 * Returns an empty list, never null, when the current login has no followed rows of this
	 * trade.
	 */
	public List<CustomerInfo> getCustomerList(String trade) {
		List<CustomerInfo> customerList = new ArrayList<CustomerInfo>();
		CustomerInfo c;
		SharedPreferences sharedPreferences1 = context.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
		String userid = sharedPreferences1.getString("username", "");
		ArrayList<Map<String, String>> list = query(" where userid='" + escapeSql(userid) + "' and trade='" + escapeSql(trade) + "' and isAddAttention='1'", "", "");
		for (int i = 0; i < list.size(); i++) {
			// Unlike the single-record lookups, each row gets its own object, so duplicate rows
			// appear as duplicate entries.
			c = new CustomerInfo();
			Map<String, String> map = list.get(i);
			
			if ("1".equals(map.get("isReceiveVisit"))) {
				c.setReceiveVisit(true);
			}else{
				c.setReceiveVisit(false);
			}
			
			if ("1".equals(map.get("isReceiveObjection"))) {
				c.setReceiveObjection(true);
			}else{
				c.setReceiveObjection(false);
			}
			
			if ("1".equals(map.get("isAddAttention"))) {
				c.setAddAttention(true);
			}else{
				c.setAddAttention(false);
			}
			c.setmBrand(map.get("mBrand"));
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
			c.setCustomerID(map.get("customerId"));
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
			
			if ("订货用户".equals(c.getCustomerType()) || "orderCustomer".equals(c.getCustomerType())) {
				c.setIsFinallyCustomer("0");
				c.setIsOrderCustomer("1");
			}else{
				c.setIsFinallyCustomer("1");
				c.setIsOrderCustomer("0");
			}
			customerList.add(c);
		}
		return customerList;
	}

	public List<String> getTrades() {
		List<String> trades = new ArrayList<String>();
		SharedPreferences sharedPreferences1 = context.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
		String userid = sharedPreferences1.getString("username", "");
		// The group by is written into the where text while the groupBy argument stays empty, so
		// one row comes back per distinct trade among the followed rows.
		ArrayList<Map<String, String>> list = query(" where userid='" + escapeSql(userid) + "' and isAddAttention='1' group by trade", "", "");
		for (int i = 0; i < list.size(); i++) {
			trades.add(list.get(i).get("trade"));
		}
		return trades;
	}

	/**
	 * The item's user number is looked up against the userNum column; an existing followed row is
	 * replaced by the item, and a missing row is inserted, when the item is followed. Existing
	 * unfollowed rows and unfollowed new items are left alone. Always returns 1.
	 */
	public int insertCustomerList(List<HomePageItem> dataList) {
		// Writable handle used directly for the delete and insert below, bypassing DBHelper's own
		// methods.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		CustomerInfo result;
		SharedPreferences sharedPreferences1 = context.getSharedPreferences("loginInfo", Activity.MODE_PRIVATE);
		String userid = sharedPreferences1.getString("username", "");
		for (int i = 0; i < dataList.size(); i++) {
			// The lookup matches by userNum, while the delete below matches by the stored row's
			// customerId; both are limited to the current login.
			result = getCustomerInfoFromDataBase(dataList.get(i).getUserNum());
			if (result != null) {
				if (result.isAddAttention()) {
					// This delete matches customerId and the current login, so rows of other
					// logins are kept.
					db.delete(tblName, "customerId=? and userid=?",
							new String[] { String.valueOf(result.getCustomerId()), userid });
					// Clearing result sends a removed followed row into the insert branch; if the
					// incoming item is not followed, the row is only removed and nothing replaces
					// it.
					result = null;
				}
			}
			if (result == null) {
				if (dataList.get(i).isAddAttention()) {
					HomePageItem hpi = dataList.get(i);

					// Each row is stored under the current login so that the login-scoped lookups
					// in this class find it.
					ContentValues cv = new ContentValues();
					cv.put("userid", userid);
					
					if(hpi.isReceiveObjection()){
						cv.put("isReceiveObjection", "1");
					}else{
						cv.put("isReceiveObjection", "0");
					}
					if (hpi.isReceiveVisit()) {
						cv.put("isReceiveVisit", "1");
					}else{
						cv.put("isReceiveVisit", "0");
					}
					// This branch is reached only for followed items, so the stored value here is
					// always "1".
					if (hpi.isAddAttention()) {
						cv.put("isAddAttention", "1");
					}else{
						cv.put("isAddAttention", "0");
					}
					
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
					// dealersFlag and englishUserShortName are written here but not read back by
					// the row mapping in this class.
					cv.put("dealersFlag", hpi.getDealersFlag());
					cv.put("countryNameAbbr", hpi.getCountryNameAbbr());
					cv.put("englishUserShortName", hpi.getEnglishUserShortName());
					// Writes the same table as tblName; SQLiteDatabase.insert returns -1 on
					// failure, and that is only logged.
					long rowId = db.insert("tbl_customerinfo", null, cv);
					Log.v("insertCustomer", "" + rowId);
				}
			}

		}

		// The result does not reflect failed inserts or how many rows changed.
		return 1;
	}

	/**
	 * Passes only followed entries to DBHelper.insertCustomer and ignores each result; returns 1
	 * whatever those inserts do.
	 */
	public int insertCustomerList_(List<CustomerInfo> dataList){
		
		for (CustomerInfo c : dataList) {
			if (c.isAddAttention()) {
				dbHelper.insertCustomer(c);
			}
		}
		return 1;
	}
	/**
	 * Delegates to DBHelper.insertCustomer_ and returns its result unchanged.
	 */
	public long insertCustomer_(CustomerInfo customerInfo) {

		 return dbHelper.insertCustomer_(customerInfo);
	}
}
