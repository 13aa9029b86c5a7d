/*
 * Opens one SQLite file of five tables, created on first open, each with an autoincrement _id and
 * every other column stored as text. The log inserts stamp each row with the user, company,
 * package, OS release, device id and app version read at call time. The select methods return rows
 * in _id order, and the delete methods empty a whole table. Customer rows are filled by matching
 * CustomerInfo getters to column names through reflection. The generic query, update and delete
 * wrap the current database in a Location_DBHelper and follow its clause rules.
 */
package com.renrirex.commerceonline.core.locationDb;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.renrirex.commerceonline.BuildConfig;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The app's own log and customer database: the operation and login logs that the log services
 * upload, the home page's "more" switches and the local customer lists. Made by DataBaseFactory.
 */
public class DBHelper extends SQLiteOpenHelper {
	private static final String TAG = "DBHelper";
	private static final String DB_NAME = "commerceonline_log.db";
	public static final String TABLE_OPERATION = "tbl_operation";
	public static final String TABLE_LOGIN = "tbl_login";
	/**
	 * These names are both the created columns and the keys that the insert methods fill.
	 */
	private static final String[] OPERATION_COLUMNS = { "username", "bsp_companycode", "mob_app_id", "first_module",
			"second_module", "third_module", "operate_time", "positionid", "mobosversion", "mobequipmentid",
			"moblocalversion" };
	private static final String[] LOGIN_COLUMNS = { "username", "bsp_companycode", "mob_app_id", "logindate",
			"mobosversion", "mobequipmentid", "moblocalversion" };
	/**
	 * Each name is matched to a CustomerInfo getter: "get" plus the name in any case, or the bare
	 * name when it starts with "is". A name with no match is left out of the row.
	 */
	private static final String[] CUSTOMER_COLUMNS = { "userid", "isReceiveObjection", "isReceiveVisit",
			"isAddAttention", "mBrand", "mSalesNetwork", "mIntroduce", "mobile", "chineseUserName", "chineseAddressRe",
			"userNum", "chineseUsnmAbbr", "withListFlag", "mainProductText", "qualitySystem", "stratagemMark",
			"corpDesc", "customerId", "tabUserName", "orgCodeNum", "vipuserFlag", "tabUserNum", "userType",
			"registerCapital", "developPlan", "enterpriseCharacterNum", "trade", "englishUserName", "website",
			"enterScale", "staffId", "saleNetwork", "dealersFlag", "countryNameAbbr", "englishUserShortName",
			"customerType", "moneyChangesFollowStatus", "InventoryChangesFollowStatus", "finallyCode", "status" };
	private final Context context;

	public DBHelper(Context context) {
		// onCreate runs only when the file is first made, so a column added to these arrays does
		// not reach an existing file while the version stays 1.
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createSql(TABLE_OPERATION, OPERATION_COLUMNS));
		db.execSQL(createSql(TABLE_LOGIN, LOGIN_COLUMNS));
		db.execSQL(createSql("tbl_moreservice", new String[] { "userid", "servicename", "showflag" }));
		db.execSQL(createSql("tbl_customerinfo", CUSTOMER_COLUMNS));
		// A second table with the same customer columns, filled by insertCustomer_.
		db.execSQL(createSql("tbl_customerinfo_", CUSTOMER_COLUMNS));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private static String createSql(String table, String[] columns) {
		// For example, "tbl_moreservice" with userid, servicename and showflag gives "create table
		// if not exists tbl_moreservice (_id integer primary key autoincrement, userid text,
		// servicename text, showflag text)".
		StringBuilder sql = new StringBuilder("create table if not exists " + table + " (_id integer primary key autoincrement");
		for (String column : columns) {
			sql.append(", ").append(column).append(" text");
		}
		return sql.append(')').toString();
	}

	private String userName() {
		// Empty when no username is saved, so rows then carry an empty user.
		return context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("username", "");
	}

	/** the fields that every log row carries: who, which company, which app, os, device and version */
	private ContentValues logValues(String user) {
		SharedPreferences loginInfo = context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		ContentValues values = new ContentValues();
		values.put("username", user);
		values.put("bsp_companycode", loginInfo.getString("company", ""));
		values.put("mob_app_id", context.getPackageName());
		values.put("mobosversion", "Android " + Build.VERSION.RELEASE);
		// The platform's per-device id serves as the equipment id.
		values.put("mobequipmentid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		values.put("moblocalversion", BuildConfig.VERSION_NAME);
		return values;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** records one use of a function (its three menu levels) in the operation log */
	public long insertOperation(String firstModule, String secondModule, String thirdModule) {
		ContentValues values = logValues(userName());
		values.put("first_module", firstModule);
		values.put("second_module", secondModule);
		values.put("third_module", thirdModule);
		values.put("operate_time", now());
		// The position column is always stored empty.
		values.put("positionid", "");
		// Returns the new row id, or -1 when the insert fails.
		return getWritableDatabase().insert(TABLE_OPERATION, null, values);
	}

	/** records a login in the login log */
	public long insertLogin(String userNickname, String userId) {
		// The login row stores the given userId as its username, not the saved name; the nickname
		// goes only to the verbose log.
		ContentValues values = logValues(userId);
		values.put("logindate", now());
		Log.v(TAG, "login of " + userNickname);
		return getWritableDatabase().insert(TABLE_LOGIN, null, values);
	}

	public Cursor selectOperation() {
		// All columns, oldest first by _id; the caller owns the cursor and must close it.
		return getReadableDatabase().query(TABLE_OPERATION, null, null, null, null, null, "_id");
	}

	public Cursor selectLogin() {
		return getReadableDatabase().query(TABLE_LOGIN, null, null, null, null, null, "_id");
	}

	/** empties the operation log once it is uploaded */
	public void deleteOperation() {
		// With no where clause, every row in the table is removed.
		getWritableDatabase().delete(TABLE_OPERATION, null, null);
	}

	/** empties the login log once it is uploaded */
	public void deleteLogin() {
		getWritableDatabase().delete(TABLE_LOGIN, null, null);
	}

	public long insertMoreService(HomePageItem item) {
		ContentValues values = new ContentValues();
		values.put("userid", userName());
		values.put("servicename", item.getItemName());
		values.put("showflag", item.getShowFlag());
		return getWritableDatabase().insert("tbl_moreservice", null, values);
	}

	public long insertCustomer(CustomerInfo customer) {
		return getWritableDatabase().insert("tbl_customerinfo", null, customerValues(customer));
	}

	public long insertCustomer_(CustomerInfo customer) {
		return getWritableDatabase().insert("tbl_customerinfo_", null, customerValues(customer));
	}

	/** the customer's getter values under the column names ("1"/"0" for yes/no), stamped with the user */
	private ContentValues customerValues(CustomerInfo customer) {
		ContentValues values = new ContentValues();
		// For example, the column "isAddAttention" matches getIsAddAttention or isAddAttention in
		// any case, and a Boolean true becomes "1". The column "mobile" matches only getMobile.
		for (String column : CUSTOMER_COLUMNS) {
			for (Method method : customer.getClass().getMethods()) {
				if (method.getParameterTypes().length == 0 && (method.getName().equalsIgnoreCase("get" + column)
						|| method.getName().equalsIgnoreCase(column) && column.startsWith("is"))) {
					try {
						Object value = method.invoke(customer);
						if (value instanceof Boolean) {
							value = (Boolean) value ? "1" : "0";
						}
						// Other values are stored through toString, and a null value stays null.
						values.put(column, value == null ? null : value.toString());
					} catch (Exception e) {
						// When a getter fails, the error is only logged and the column is skipped.
						Log.e(TAG, column, e);
					}
					// The first matching method ends the search for this column.
					break;
				}
			}
		}
		// Put last, so this value replaces anything a matching userid getter gave.
		values.put("userid", userName());
		return values;
	}

	/** the rows of the table, read as Location_DBHelper reads its tables */
	public ArrayList<Map<String, String>> query(String table, List<String> columns, String where, String groupBy,
			String orderBy) {
		// Each call wraps the database anew; groupBy arrives as the fourth argument, and
		// Location_DBHelper takes text there as a group-by clause.
		return new Location_DBHelper(getReadableDatabase()).query(table, columns, where, groupBy, orderBy);
	}

	public boolean update(String table, Map<String, String> fields, String where) {
		return new Location_DBHelper(getWritableDatabase()).update(table, fields, where);
	}

	public boolean delete(String table, String where) {
		return new Location_DBHelper(getWritableDatabase()).delete(table, where);
	}

	/** removes the user's rows of the listed customers */
	public void deleteList(String table, List<HomePageItem> list, String userId) {
		// An empty list deletes nothing; each item runs its own delete.
		for (HomePageItem item : list) {
			// String.valueOf turns a null userId into the text "null", which is then matched
			// literally.
			getWritableDatabase().delete(table, "customerId=? and userid=?",
					new String[] { String.valueOf(item.getCustomerId()), String.valueOf(userId) });
		}
	}
}
