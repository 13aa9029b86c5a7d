/*
 * Holds the table and column names for stored public accounts and the create and drop SQL built
 * from them. The layout is an auto-increment _id primary key at index 0 followed by six text
 * columns, in the order ICContactsDbUtil reads by index 1 to 6.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.sqilte;

/**
 * description: 功能描述公众号数据库
 */
public class ICContactsTableConfig {
	/**
	 * 公众号表名
	 */
	public static final String TABLE_NAME_PUBLIC = "contacts_public_account";

	/**
	 * 自增主键
	 */
	public static final String COLUMN_ID = "_id";

	/**
	 * 公众号 id
	 */
	public static final String COLUMN_PUBLIC_ID = "public_account_id";
	/**
	 * 公众号 名称
	 */
	public static final String COLUMN_NAME = "name";
	/**
	 * 公众号图标
	 */
	public static final String COLUMN_PIC = "pic";
	public static final String COLUMN_ORDER_TYPE = "orderType";
	/**
	 * 公众号类别ID
	 */
	public static final String COLUMN_CLASSID = "classId";
	/**
	 * 是否允许用户与公众交互
	 */
	public static final String COLUMN_IS_ALLOW_INTERACT = "isAllowInteract";

	/**
	 * 创建公众号表
	 */
	public static final String SQL_CREATE = "create table if not exists " + TABLE_NAME_PUBLIC + "(" + COLUMN_ID
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," +
			COLUMN_PUBLIC_ID + " text,"
			+ COLUMN_NAME + " text," + COLUMN_PIC + " text," + COLUMN_ORDER_TYPE + " text," +
			COLUMN_CLASSID + " text," + COLUMN_IS_ALLOW_INTERACT + " text)";

	/**
	 * Run by onUpgrade before the table is recreated; IF EXISTS makes it harmless when the table
	 * is absent.
	 */
	public static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME_PUBLIC;


}
