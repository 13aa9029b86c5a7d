/*
 * SQLite table and column names plus the create and drop statements built from them for the user,
 * log, metadata, permission and permission-data tables, and key names for sync and client
 * parameters. The statements are compile-time constant strings, so each is a finished SQL command.
 */
package com.renrirex.iplat4mandroid.core.constant;

public class DaoConstant {

	/**
	 * Column of the permission table holding whether an operation has finished.
	 */
	public static final String IS_TRANSFER_FINISHED="is_transfer_finished";
	
	public static final String T_SYS_USER = "sys_user";
	/**
	 * Written as one literal and not built from the KEY_SYS_LOG_COLUMN constants below, so
	 * renaming one of those columns means editing this string as well.
	 */
	public static final String SYS_LOG_TABLE_CREATE_STRING = "create table sys_log(_id INTEGER primary key,log_uuid TEXT,app_code TEXT,control_type TEXT,user_account TEXT,user_name TEXT,operation_date TEXT,operation_desc TEXT)";
	public static final String T_SYS_LOG = "sys_log";
	/**
	 * ID and KEY_ROWID are both "_id"; either can name the primary key of any table here.
	 */
	public static final String ID = "_id";
	/**
	 * IF EXISTS keeps the drop from failing when the table was never created.
	 */
	public static final String T_SYS_USER_DROP_STRING = "DROP TABLE IF EXISTS " + T_SYS_USER;

	/**
	 * The column constants declared further down are reached through the DaoConstant prefix,
	 * because a bare name would be an illegal forward reference. As all parts are constants, the
	 * value is "create table sys_user(_id INTEGER primary key,user_name TEXT,pass_word TEXT)".
	 */
	public static final String T_SYS_USER_CREATE_STRING = "create table " + T_SYS_USER + "(" + ID
			+ " INTEGER primary key," + DaoConstant.KEY_SYS_USER_COLUMN_USERNAME + " TEXT," + DaoConstant.KEY_PASSWORD + " TEXT)";

	public static final String INSERT_DATA = "";
	public static final String KEY_SYS_LOG_COLUMN_LOG_UUID = "log_uuid";
	public static final String KEY_ROWID = "_id";
	public static final String KEY_SYS_LOG_COLUMN_APP_CODE = "app_code";
	public static final String KEY_SYS_LOG_COLUMN_CONTROL_TYPE = "control_type";
	public static final String KEY_SYS_LOG_COLUMN_USER_ACCOUNT = "user_account";
	public static final String KEY_SYS_LOG_COLUMN_USER_NAME = "user_name";
	public static final String KEY_SYS_LOG_COLUMN_OPT_DATE = "operation_date";
	public static final String KEY_SYS_LOG_COLUMN_OPT_DESC = "operation_desc";

	public static final String IS_READ = "is_read";
	public static final String METADATA_VALUE = "metadata_value";

	public static final String METADATA_TABLE_NAME = "t_metadata";
	/**
	 * Same text "user_name" as the sys_log column; the tables are separate, so the names do not
	 * clash.
	 */
	public static final String KEY_SYS_USER_COLUMN_USERNAME = "user_name";
	public static final String KEY_PASSWORD = "pass_word";

	public static final String METADATA_TABLE_DROP_STRING = "DROP TABLE IF EXISTS " + METADATA_TABLE_NAME;

	/**
	 * Gives "create table t_metadata(_id INTEGER PRIMARY KEY, metadata_value TEXT not null)", so
	 * SQLite rejects any row whose metadata_value is null.
	 */
	public static final String METADATA_TABLE_CREATE_STRING = "create table " + METADATA_TABLE_NAME + "(" + ID
			+ " INTEGER PRIMARY KEY, " + METADATA_VALUE + " TEXT not null)";

	// permission_table：权限列表数据库
	// 权限列表-表名
	public static final String PERMISSION_TABLE_NAME = "t_permision";
	// 权限列表-表：ID
	public static final String PERMISSION_ID = "permission_id";
	/**
	 * The table name and this type-name column spell "permision", unlike PERMISSION_ID; queries
	 * must use these constants and not retyped names.
	 */
	public static final String PERMISSION_TYPE = "permission_type";
	public static final String PERMISSION_TYPE_NAME = "permision_type_name";
	public static final String TARGET_STATE_CODE = "target_state_code";
	public static final String FINAL_STATE_CODE = "final_state_code";
	/**
	 * Stored as TEXT, so sorting on this column compares strings, not times.
	 */
	public static final String UPDATE_TIME = "update_time";	
	//就否查看；重要程度；更新时间；状态标识
	public static final String PERMISSION_TITLE = "permission_title";
	/**
	 * Ten general TEXT columns, info0 to info9, each added to the create statement below.
	 */
	public static final String PERMISSION_INFO0 = "permission_info0";
	public static final String PERMISSION_INFO1 = "permission_info1";
	public static final String PERMISSION_INFO2 = "permission_info2";
	public static final String PERMISSION_INFO3 = "permission_info3";
	public static final String PERMISSION_INFO4 = "permission_info4";
	public static final String PERMISSION_INFO5 = "permission_info5";
	public static final String PERMISSION_INFO6 = "permission_info6";
	public static final String PERMISSION_INFO7 = "permission_info7";
	public static final String PERMISSION_INFO8 = "permission_info8";
	public static final String PERMISSION_INFO9 = "permission_info9";
	
	public static final String PERMISSION_FORM_ID = "permission_form_id";
	/**
	 * Drop and create are used together to rebuild the permission table.
	 */
	public static final String PERMISSION_TABLE_DROP_STRING = "DROP TABLE IF EXISTS " + PERMISSION_TABLE_NAME;
	/**
	 * AUTOINCREMENT means _id values are not reused after rows are deleted, unlike the plain
	 * INTEGER primary keys of the other tables. Every other column, the is_read and
	 * is_transfer_finished flags among them, is TEXT, so flags are stored as strings.
	 */
	public static final String PERMISSION_TABLE_CREATE_STRING = "create table " 
		+ PERMISSION_TABLE_NAME + "(" 
		+ ID+ " INTEGER PRIMARY KEY AUTOINCREMENT, " 
		+ PERMISSION_ID + " TEXT,"//权限ID
		+PERMISSION_TYPE+" TEXT, "//查看、处理
		+PERMISSION_TYPE_NAME+" TEXT, "//查看、处理名称
		+IS_READ+" TEXT,"//是否阅读
		+PERMISSION_FORM_ID+" TEXT,"//权限所属表单服务号
		+TARGET_STATE_CODE+" TEXT,"
		+FINAL_STATE_CODE+" TEXT,"
		+UPDATE_TIME+" TEXT, " //时间顺序排列
		+IS_TRANSFER_FINISHED+" TEXT, " //操作是否已完成
		+ PERMISSION_TITLE + " TEXT, " //就否查看；重要程度；更新时间；状态标识
		+PERMISSION_INFO0+ " TEXT,"
		+PERMISSION_INFO1+ " TEXT, "
		+PERMISSION_INFO2+ " TEXT, "
		+PERMISSION_INFO3+ " TEXT,"
		+PERMISSION_INFO4+ " TEXT,"
		+PERMISSION_INFO5+ " TEXT,"
		+PERMISSION_INFO6+ " TEXT,"
		+PERMISSION_INFO7+ " TEXT,"
		+PERMISSION_INFO8+ " TEXT,"
		+PERMISSION_INFO9+ " TEXT)";
	
	/**
	 * Table with one stored payload per row, next to its copy for the server.
	 */
	public static final String PERMISSION_DATA_TABLE_NAME = "t_permission_data";
	public static final String PERMISSION_DATA = "permission_data";	
	//记录操作权限被备份下来的数据
	//增加一个字段备份操作权限要被传送到服务端的数据，更新操作权限数据时要两个字段一起更新
	public static final String PERMISSION_DATA_TO_SERVER = "permission_data_to_server";	
	
	/**
	 * Gives "create table t_permission_data(_id INTEGER primary key,permission_data
	 * TEXT,permission_data_to_server TEXT)".
	 */
	public static final String PERMISSION_DATA_TABLE_CREATE_STRING = "create table "
			+PERMISSION_DATA_TABLE_NAME+"("
			+ID+ " INTEGER primary key,"
			+PERMISSION_DATA+" TEXT,"
			+PERMISSION_DATA_TO_SERVER+" TEXT)";

	/**
	 * Drop pairs with the create statement above.
	 */
	public static final String PERMISSION_DATA_TABLE_DROP_STRING = "DROP TABLE IF EXISTS " + PERMISSION_DATA_TABLE_NAME;
	
	
	/**
	 * 表名（t_metadata）:保存后台元数据数据库表名
	 * 主键（id；INTEGER）：主键
	 * metadata_value（字符串）：业务对象前缀名称
	 */
	
	//同步数据
	//普通用户和夜间用户同步数据
	public static final String PARAMETER_NORMAL_SYNC_INTERVAL = "normal_sync_interval";
	/**
	 * Separate sync-interval keys for normal and night users, plus a flag key that chooses between
	 * them.
	 */
	public static final String PARAMETER_NIGHT_SYNC_INTERVAL = "night_sync_interval";	
	public static final String PARAMETER_IS_DEFFRENT_SYNC_TIME = "is_deffrent_sync_time_key";
	
	//参数value最后更新时间
	public static final String PARAMETER_LAST_REPORT_DOWNLOAD_TIME_KEY="last_report_download_time_key";
	//参数权限同步时间间隔
	public static final String PARAMETER_LAST_PERMISSION_SYNC_TIME_KEY="last_permission_sync_time_key";
	//参数权限同步更新状态
	public static final String PARAMETER_LAST_PERMISSION_DOWNLOAD="last_permission_download";
	
	
	//同步clientId
	public static final String PARAMETER_CLIENTTYPEID = "parameter.clienttypeid";
	/**
	 * These keys use dots ("parameter.userid"), while the request keys in EiServiceConstant use
	 * underscores, so the two sets cannot be swapped.
	 */
	public static final String PARAMETER_CLIENTVERSION = "parameter.clienidtversion";
	public static final String PARAMETER_USER_ID = "parameter.userid";
	public static final String PARAMETER_DEVICE_ID="parameter.deviceid";
	/**
	 * Key for the stored password.
	 */
	public static final String PARAMETER_PASSWORD="parameter.password";
	
	/**
	 * 权限数据库 对象名为t_permision
	 * 主键（id；INTEGER）：主键 
	 * permission_id（字符串）：故障处理单号
	 * permission_info1（字符串）：设备号
	 * permission_info2（字符串）:是否申报；就否查看；重要程度（可能）；更新时间（自定义）；状态标识
	 * permission_info3（字符串）:“更新时间”字段值（保存时序）
	 */
}
