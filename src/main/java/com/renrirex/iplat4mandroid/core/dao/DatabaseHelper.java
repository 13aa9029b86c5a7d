/*
 * Manages one SQLite database through SQLiteOpenHelper at schema version 6. On first creation it
 * builds the permission, permission-data and metadata tables and seeds the metadata row; on
 * upgrade it drops those tables and rebuilds them. openDatabase stores the writable connection in
 * a static field that every later helper call uses, so it must run first, and all instances share
 * that connection. The remaining methods are thin wrappers over that connection for table checks,
 * insert, delete, update, query, raw SQL and manual BEGIN/COMMIT/ROLLBACK transactions.
 */
package com.renrirex.iplat4mandroid.core.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renrirex.iplat4mandroid.common.Metadata;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Shared by all instances; it is null until openDatabase runs, and closeDatabase closes it for
     * every holder.
     */
    private  static SQLiteDatabase db = null;
    /**
     * Set from the constructor; checkDataBase opens the database by this value.
     */
    public  static String _dbName=null;

    public DatabaseHelper(Context context , String dbName) { 

        // A device holding an older version goes through onUpgrade, which discards all stored
        // data.
        super(context, dbName, null, 6); 
        initWithDBName(dbName);
    }

    /**
     * SQLiteOpenHelper calls this only when the database is new, inside its own transaction; the
     * db argument is used here, not the static field.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {       
        createMBSDatabase(db);
        initMBSDatabase(db);
    }
	
    private void createMBSDatabase(SQLiteDatabase db){
        // Tries a read-only open by name, and table creation is skipped when that open succeeds.
        boolean dbExist = checkDataBase(); //判断数据是否存在
        if (!dbExist) { //如果存在则不创建
            String PERMISSION_TABLE_CREATE_SQL =             "create table t_permision("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "permission_id TEXT,"
                    + "permission_type TEXT, "
                    + "permision_type_name TEXT, "
                    + "is_read TEXT,"
                    + "permission_form_id TEXT,"
                    + "target_state_code TEXT,"
                    + "final_state_code TEXT,"
                    + "update_time TEXT, "
                    + "is_transfer_finished TEXT, "
                    + "permission_title TEXT, "
                    + "permission_info0 TEXT,"
                    + "permission_info1 TEXT, "
                    + "permission_info2 TEXT, "
                    + "permission_info3 TEXT,"
                    + "permission_info4 TEXT,"
                    + "permission_info5 TEXT,"
                    + "permission_info6 TEXT,"
                    + "permission_info7 TEXT,"
                    + "permission_info8 TEXT,"
                    + "permission_info9 TEXT)"
                    ;
            String PERMISSION_DATA_TABLE_CREATE_SQL = "create table t_permission_data(_id INTEGER primary key,"
                    + "permission_data TEXT,"
                    + "permission_data_to_server TEXT)";            
            // 元数据表
            String METADATA_TABLE_CREATE_SQL = "create table t_metadata(" 
                     +"_id INTEGER PRIMARY KEY, metadata_value TEXT not null)";
            db.execSQL(PERMISSION_TABLE_CREATE_SQL);
            db.execSQL(PERMISSION_DATA_TABLE_CREATE_SQL);
            db.execSQL(METADATA_TABLE_CREATE_SQL);
        }
    }
	private void initMBSDatabase(SQLiteDatabase db) {
    	// 初始化元数据表
	   EiInfo info = Metadata.Create();
       MetadataDAO.insert(info, db);
	}
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(getClass().getName(), "Upgrading database from version " + oldVersion + " to "
                + newVersion + ", which will destroy all old data");

        // Drops only the three fixed tables; tables added through createTableWithSql stay in
        // place.
        deleteTableWithSql(db);
        onCreate(db);
    }
    
    public void initWithDBName(String dbName) {
        _dbName = dbName;
    }
    
    public boolean createDatabase() {
        boolean dbExist = checkDataBase();
        if ( !dbExist ) {
            onCreate(db);
        }
        return true;
    }    
    public boolean openDatabase () throws SQLException {
        // getWritableDatabase creates or upgrades the file when needed, which is what triggers
        // onCreate or onUpgrade.
        db=getWritableDatabase();
        if(db != null){
            return true;
        }else {
            return false;
        }
    }
    
    public boolean createTableWithSql(String sql, String tbName) {
        // The lookup goes through sqlite_master, so any existing schema object with this name
        // makes the method return false without running the SQL.
        boolean dbExist = isTableExist(tbName);
        
        if ( !dbExist ) {
            db.execSQL(sql);
        }else {
            return false;
        }
        return true;
    }
    
    /*检查数据库是否存在
     * 
     */
    private boolean checkDataBase() {
        
         SQLiteDatabase checkDB = null;  
         try {  
             // A SQLiteException from this open is read as the database not existing yet.
             checkDB = SQLiteDatabase.openDatabase(_dbName , null , SQLiteDatabase.OPEN_READONLY);                
         } catch (SQLiteException e) {  
             // database does't exist yet.  
         }  
         if(checkDB != null){  
            checkDB.close();
         }      
         return checkDB == null ? false : true;          
    }

    public boolean isTableExist(String tbName) {
        Cursor cursor =null;
        String[] Name={tbName};
        try {
            // The name is bound as a parameter, and any matching sqlite_master row counts, whether
            // table or index.
            cursor =db.rawQuery("select * from sqlite_master where name=?", Name);     
        } catch (SQLiteException e) {  
             // There is no table.  
         } 
        
        return cursor.getCount() > 0 ? true : false;
    }
    
    public void closeDatabase() throws SQLException {
        db.close();
    }
       
    private void deleteTableWithSql(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS t_permision");
        db.execSQL("DROP TABLE IF EXISTS t_permission_data");
        db.execSQL("DROP TABLE IF EXISTS t_metadata");
    }
    
    public SQLiteDatabase getDB(){
        return db;
    }
    /**DBHelper 的插入操作
     * 
     * @param tbName  表名
     * @param dataDict  键对值
     * @return boolean
     */
    public boolean insertDataWithDict(String tbName , ContentValues dataDict) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so true means a row was
        // added.
        return db.insert(tbName , null , dataDict) > 0;
    }

    /**DBHelper 的删除操作
     * 
     * @param tbName 表名
     * @param condStr 条件
     * @return boolean
     */
    public boolean deleteDataWithCondStr(String tbName, String[] condStr) {
        // With a null condStr the where clause stays null, which deletes every row of the table.
        String id = null;
        if (condStr != null) {
            id = "?";
        }

        return db.delete(tbName, id, condStr) > 0;
    }

    public boolean updateDataWithDict(String tbName , ContentValues dataDict , String[] condStr) {
        return db.update(tbName , dataDict , "?" , condStr) >= 0;
    }
    
    public Cursor queryDataWithCondStr(String tbName , String[] condStr , String orderStr) {
        
        // A null condStr leaves the selection null, so every row comes back, ordered by orderStr
        // when it is given.
        String id = null;
        if (condStr != null) {
            id = "?";
        }        
        return db.query(tbName , null , id, condStr, null , null , orderStr);     
    }

    /**
     * Returns false instead of throwing when the statement fails.
     */
    public boolean exeSql(String sql) throws SQLException{
        try {
            db.execSQL(sql);;
            return true;
        } catch (SQLException ex) {
            ex.getMessage();
            return false;
        }    
    }
    
    /**
     * Starts a transaction with plain SQL. The caller must end it with commitTransaction or
     * rollbackTransaction on the same static connection; a false return means the statement
     * failed.
     */
    public boolean beginTransaction() throws SQLException {
        try {
            db.execSQL("BEGIN");
        } catch (SQLException e) {
            return false;
        }
        
        return true;
    }
    
    public boolean commitTransaction() throws SQLException {
        try {
            db.execSQL("COMMIT");
        } catch (SQLException e) {
            return false;
        }
        
        return true;
    }
    
    public boolean rollbackTransaction() throws SQLException {
        try {
            db.execSQL("ROLLBACK");
        } catch (SQLException e) {
            return false;
        }
        
        return true;
    }
}
