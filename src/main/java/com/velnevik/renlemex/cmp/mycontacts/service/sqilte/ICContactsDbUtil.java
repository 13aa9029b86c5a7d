/*
 * A process-wide singleton that owns one contacts database helper and reads and writes the
 * public-account table. getInstance lazily builds the instance and the helper from the Android
 * context held in ICContext. The helper is built only once, so its user-specific file name is
 * fixed by the user id cached at that moment. insertPublicAccounts replaces the table contents
 * from a list, addPublicAccount adds one row, and getPublicAccounts reads every row newest first.
 * The two mapping methods convert between bean fields and the column layout in
 * ICContactsTableConfig.
 */
package com.velnevik.renlemex.cmp.mycontacts.service.sqilte;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velnevik.renlemex.bean.PublicAccountBean;
import com.velnevik.renlemex.context.ICContext;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 功能描述 通讯录sqilte数据库操作类
 */
public class ICContactsDbUtil {
	private static ICContactsDbUtil mInstance;
	private ICContactsDbHelper mICContactsDbHelper;

	private ICContactsDbUtil() {
	}

	public static synchronized ICContactsDbUtil getInstance() {
		if (mInstance == null) {
			mInstance = new ICContactsDbUtil();
		}
		if (mInstance.getmICWCDbHelper() == null) {
			mInstance.init();
		}
		return mInstance;
	}

	private ICContactsDbHelper getmICWCDbHelper() {
		return mICContactsDbHelper;
	}

	private void init() {
		mICContactsDbHelper = new ICContactsDbHelper(ICContext.getInstance().getAndroidContext());
	}

	/**
	 * 往sqlite数据库添加公众号数据
	 *
	 * @param list
	 * @return
	 */
	public long insertPublicAccounts(List<PublicAccountBean> list) {
		// id is never reassigned, so this method returns -1 whether or not rows were written.
		long id = -1;
		try {
			SQLiteDatabase db = mICContactsDbHelper.getWritableDatabase();
			String sqlMsg = "insert into " + ICContactsTableConfig.TABLE_NAME_PUBLIC + " ( "
					+ ICContactsTableConfig.COLUMN_PUBLIC_ID + " , "
					+ ICContactsTableConfig.COLUMN_NAME
					+ "," + ICContactsTableConfig.COLUMN_PIC + " , "
					+ ICContactsTableConfig.COLUMN_ORDER_TYPE
					+ "," + ICContactsTableConfig.COLUMN_CLASSID + " , "
					+ ICContactsTableConfig.COLUMN_IS_ALLOW_INTERACT + ") values(?,?,?,?,?,?)";
			//删除表数据
			db.execSQL("delete from " + ICContactsTableConfig.TABLE_NAME_PUBLIC);
			// The delete above runs before this check and outside the transaction, so a null or
			// empty list leaves the table empty.
			if (list != null && list.size() > 0) {
				try {
					// The insert is compiled once and rebound for each row, and the transaction
					// lets all rows commit together.
					SQLiteStatement statType = db.compileStatement(sqlMsg);
					// 开启事务
					db.beginTransaction();
					try {
					for (int i = 0; i < list.size(); i++) {
						PublicAccountBean info = list.get(i);
						// bindString rejects null, so a bean with any null field throws
						// IllegalArgumentException. The finally block then ends the transaction
						// without marking it successful, which rolls back the rows added so far,
						// and the outer catch prints the error.
						statType.bindString(1, info.id);
						statType.bindString(2, info.name);
						statType.bindString(3, info.pic);
						statType.bindString(4, info.orderType);
						statType.bindString(5, info.classId);
						statType.bindString(6, info.isAllowInteract);
						statType.executeInsert();
					}
					// 设置事务处理成功，不设置会自动回滚不提交
					db.setTransactionSuccessful();
					} finally {
					db.endTransaction(); // 处理完成
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * 新增公众号数据
	 *
	 * @param vo
	 * @return
	 */
	public long addPublicAccount(PublicAccountBean vo) {
		// Unlike the other methods, failures opening the database are not caught here. db.insert
		// returns the new row id, or -1 when the insert fails.
		ContentValues values = buildAddPublicAccountValues(vo);
		SQLiteDatabase db = null;
		long id = -1;
		try {
			db = mICContactsDbHelper.getWritableDatabase();
			id = db.insert(
					ICContactsTableConfig.TABLE_NAME_PUBLIC,
					null, values);
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return id;
	}

	/**
	 * 查询所有公众号
	 *
	 * @return
	 */
	public List<PublicAccountBean> getPublicAccounts() {
		List<PublicAccountBean> list = new ArrayList<PublicAccountBean>();
		try {
			SQLiteDatabase db = mICContactsDbHelper.getReadableDatabase();
			// A null column list returns every column in table order, which is what
			// transformPublicAccountCursorToVo's fixed indexes expect. Sorting by _id descending
			// returns the most recently inserted row first, so a list stored by
			// insertPublicAccounts reads back in reverse.
			Cursor cursor = db.query(
					ICContactsTableConfig.TABLE_NAME_PUBLIC,
					null, null, null,
					null, null, ICContactsTableConfig.COLUMN_ID + " " + "desc");
			while (cursor.moveToNext()) {
				PublicAccountBean vo = transformPublicAccountCursorToVo(cursor);
				list.add(vo);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * 插入数据转换
	 *
	 * @param vo
	 * @return
	 */
	public ContentValues buildAddPublicAccountValues(PublicAccountBean vo) {
		// The keys are the same column names used by the bulk insert, so both write paths give the
		// same row layout.
		ContentValues values = new ContentValues();
		values.put(ICContactsTableConfig.COLUMN_PUBLIC_ID, vo.id);
		values.put(ICContactsTableConfig.COLUMN_NAME, vo.name);
		values.put(ICContactsTableConfig.COLUMN_PIC, vo.pic);
		values.put(ICContactsTableConfig.COLUMN_ORDER_TYPE, vo.orderType);
		values.put(ICContactsTableConfig.COLUMN_CLASSID, vo.classId);
		values.put(ICContactsTableConfig.COLUMN_IS_ALLOW_INTERACT, vo.isAllowInteract);
		return values;
	}

	/**
	 * 更新所有信息为已读
	 *
	 * @return
	 */
	public long updatePublicAccountStatus() {
		ContentValues values = new ContentValues();
		long flag = 0;
		values.put("read", 1);
		try {
			SQLiteDatabase db = mICContactsDbHelper.getWritableDatabase();
			// A null where clause applies the update to every row. flag holds the number of rows
			// changed, or stays 0 if an exception was caught.
			flag = db.update(
					ICContactsTableConfig.TABLE_NAME_PUBLIC,
					values, null, null);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 更新所有信息为已验证
	 *
	 * @return
	 */
	public long updatePublicAccount() {
		ContentValues values = new ContentValues();
		long flag = 0;
		values.put("verify", 1);
		try {
			SQLiteDatabase db = mICContactsDbHelper.getWritableDatabase();
			// Like updatePublicAccountStatus, this updates every row and returns the changed-row
			// count, or 0 after a caught exception.
			flag = db.update(
					ICContactsTableConfig.TABLE_NAME_PUBLIC,
					values, null, null);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 查询数据转换
	 *
	 * @param cursor
	 * @return
	 */
	public PublicAccountBean transformPublicAccountCursorToVo(Cursor cursor) {
		PublicAccountBean vo = new PublicAccountBean();
		// Index 0 is the auto-increment _id, so the bean fields start at index 1 and follow the
		// column order of SQL_CREATE.
		vo.id = cursor.getString(1);
		vo.name = cursor.getString(2);
		vo.pic = cursor.getString(3);
		vo.orderType = cursor.getString(4);
		vo.classId = cursor.getString(5);
		vo.isAllowInteract = cursor.getString(6);
		return vo;
	}
}
