/*
 * Collects the string constants shared across the cloud-disk code. These cover one- to
 * three-letter permission and state codes, result words, key names for values passed between
 * screens, broadcast action names and the local download directory. Apart from DIRPATH_FILE, each
 * is a compile-time constant that the compiler copies into every class using it, so changing a
 * value means rebuilding those classes too.
 */
package com.velnevik.renlemex.icclouddiskservice.util;

import android.os.Environment;

/**
 * * 桥接参数 and 常量
 * 
 */
public class Constants {

	public static final String S = "s";
	public static final String R = "r";// 只读
	public static final String W = "w"; // 可写
	public static final String RW = "rw";// 可读可写
	public static final String D = "d";// 不存在
	public static final String E = "e";// 正在创建
	public static final String B = "b";// 正在删除
	public static final String SW = "sw";// 分享并且可写
	public static final String RS = "rs";// 分享并且只读
	public static final String RWS = "rws";// 分享并且可读写
	public static final String T = "t";// 类型--文件
	/**
	 * SUCCESS and ERROR are upper case, unlike the lower-case codes above.
	 */
	public static final String SUCCESS = "SUCCESS";
	public static final String ERROR = "ERROR";
	public static final String FOLDERNAME = "folderName";// 用于大数据和应用数据库里直接跳转到永久网盘中的文件夹标注名称。
	public static final String FOLDER_FILE = "clouddiskfile";
	public static final String FOLDER_VELNEVIK = "velnevik";
	/**
	 * This is built once, when the class loads, from external storage. It is that directory
	 * followed by velnevik/clouddiskfile/, with a trailing slash, so a file name can be appended
	 * directly.
	 */
	public static final String DIRPATH_FILE = Environment
			.getExternalStorageDirectory().getPath() + "/" + FOLDER_VELNEVIK
			+ "/" + FOLDER_FILE + "/";
	public static final String DOWNLOADFROM = "downloadFrom";// 用于大数据和应用数据库里直接跳转到永久网盘中进行文件下载
	public static final String DOWNLOADFILE = "downloadfile";
	public static final String File_ENTITY = "file_entity";
	/**
	 * The value spells file_Id with a capital I, while File_PARENT_ID keeps its upper-case name as
	 * its value; code reading these keys must use the values exactly.
	 */
	public static final String File_ID = "file_Id";// 跳转到文件详情界面需要的参数
	public static final String File_PARENT_ID = "File_PARENT_ID";
	public static final String File_Name = "file_name";// 跳转到重命名界面，传递的文件名称参数。
	public static final String DOWNLOADFROMDATABASE = "downloadFromDatabase";// 数据库
	public static final String DOWNLOADFROMSHARE = "downloadFromShare";// 共享文档
	public static final String DOWNLOADFROMPERSONALFILE = "downloadFromPersonalfile";// 个人空间
	public static final String OUTLINKSHAREFROMSHARE = "outlinksharefromShare";// 共享文档
	public static final String OUTLINKSHAREFROMPERSONLAFILE = "outlinksharefromPersonlfile";// 个人空间
	public static final String OUTLINKSHAREFROM = "outlinksharefrom";// 外链分享，参数用
	public static final String OUTLINKSHAREFILEINFO = "outlinksharefileInfo";
	public static final String OUTLINKSHAREFILEID = "outlinksharefileId";
	/**
	 * MOVEFILEID's value is fileid, all lower case, unlike File_ID's file_Id, so the two keys
	 * never collide.
	 */
	public static final String MOVEFILEID = "fileid";
	/**
	 * The value selectedGroup does not match the name SELECTED; SELECTEDGROUPINFO's value is
	 * selectedgroupinfo, all lower case.
	 */
	public static final String SELECTED = "selectedGroup";
	public static final String SELECTEDGROUPINFO = "selectedgroupinfo";
	public static final String DATABASEFROM = "databaseFrom";// 应用数据库
	public static final String DATABASEFROMDS = "databaseFromDs";// 大数据：datasource
	public static final String DATABASEFROMPUBILISH = "databaseFromPubilish";// iot物连网
	public static final String DATABASEPERMISIONS = "databasePermision";// 应用数据库文件夹或文件权限
	public static final String DOWNLOADFROMDATABASESEARCH = "downloadFromDatabaseSearch";
	public static final String DOWNLOADFROMPERSONALFILESEARCH = "downloadFromPersonalFileSearch";
	public static final String SEARCHFROM = "searchFrom";// 搜索界面，参数用来判断文件来源
	public static final String SEARCHFROMDATABASE = "searchFromDatabase";// 搜索界面，数据库
	public static final String SEARCHFROMPERSONALFILE = "searchFromPersonalfile";// 搜索界面，个人空间
	/**
	 * These two action values are plain strings with no package prefix.
	 */
	public static final String PERSONNALFILE_REFRESH_DATA = "PERSONNALFILE_REFRESH_DATA";// 个人空间，广播Action。
	public static final String MYSELFSHARE_REFRESH_DATA = "MYSELFSHARE_REFRESH_DATA";// 我的分享，广播Action。
}
