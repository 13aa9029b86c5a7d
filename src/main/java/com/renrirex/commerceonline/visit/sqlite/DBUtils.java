/*
 * Stores visit people in the TABLE_VISIT table and reads them back as ByVisitPeopleInfo objects.
 * Rows are found by their NAME, POSITION and COMPANY text, never by GUID. Every public method
 * calls init to open a fresh VisitDBHelper and writable database, runs one statement or query,
 * then calls close. The two static fields are therefore only valid between those two calls, and no
 * connection stays open between methods. CHECKSTATE holds 'T' or 'F' in the methods that set it.
 */
package com.renrirex.commerceonline.visit.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;

import java.util.ArrayList;

public class DBUtils {

    /**
     * Shared by every method; each init reassigns it and each close shuts it, so it must not be
     * used outside one method's init–close span.
     */
    private static SQLiteDatabase db;
    private static VisitDBHelper helper;

    private static void init(Context context) {
        helper = new VisitDBHelper(context);
        db = helper.getWritableDatabase();
    }

    private static void close(){
        db.close();
        helper.close();
    }


    /**
     * The four arguments are bound to the placeholders in order, so TAB_CHECK is stored in
     * CHECKSTATE exactly as passed.
     */
    public static void saveToTableVisit(Context context, String TAB_NAME, String TAB_POSITION,
                                        String TAB_COMPANY,String TAB_CHECK){
        init(context);
        String sql = "insert into TABLE_VISIT(NAME, POSITION, COMPANY ,CHECKSTATE)values(?,?,?,?)";
        db.execSQL(sql,new Object[]{TAB_NAME,TAB_POSITION,TAB_COMPANY,TAB_CHECK});
        close();
    }



    public static ArrayList<ByVisitPeopleInfo> getVisitTable(Context context) {

        init(context);
        ArrayList<ByVisitPeopleInfo> data = new ArrayList<ByVisitPeopleInfo>();
        String sql = "select * from TABLE_VISIT";
        Cursor cursor = db.rawQuery(sql, null);
        // Columns are looked up by name, so their order in the table does not matter; an empty
        // table gives an empty list.
        while (cursor.moveToNext()) {
            data.add(new ByVisitPeopleInfo(cursor.getString(cursor.getColumnIndex("NAME")),
                    cursor.getString(cursor.getColumnIndex("POSITION")),
                    cursor.getString(cursor.getColumnIndex("COMPANY")),
                    cursor.getString(cursor.getColumnIndex("CHECKSTATE"))));
        }
        cursor.close();
        close();
        return data;
    }


    public static ArrayList<ByVisitPeopleInfo> getCheckIsT(Context context) {

        init(context);
        ArrayList<ByVisitPeopleInfo> data = new ArrayList<ByVisitPeopleInfo>();
        // Same as getVisitTable, but only rows whose CHECKSTATE is exactly 'T' are kept.
        String sql = "select * from TABLE_VISIT WHERE CHECKSTATE='T'";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            data.add(new ByVisitPeopleInfo(cursor.getString(cursor.getColumnIndex("NAME")),
                    cursor.getString(cursor.getColumnIndex("POSITION")),
                    cursor.getString(cursor.getColumnIndex("COMPANY")),
                    cursor.getString(cursor.getColumnIndex("CHECKSTATE"))));
        }
        cursor.close();
        close();
        return data;
    }





    public static void delTabVisit(Context context, String TAB_NAME, String TAB_POSITION, String TAB_COMPANY){
        init(context);
        // Removes every row whose three columns all match, so duplicate entries for one person are
        // removed together.
        db.delete("TABLE_VISIT", "NAME=? and POSITION=? and COMPANY=?",
                new String[]{TAB_NAME,TAB_POSITION,TAB_COMPANY});
        close();
    };

    public static void quitTabVisit(Context context) {
        init(context);
        // There is no WHERE clause, so every row is set back to 'F'.
        String sql = "UPDATE TABLE_VISIT SET CHECKSTATE='F'";
        db.execSQL(sql);
        close();
    };



    public static void updataTabVisit(Context context,String TAB_CHECK, ByVisitPeopleInfo data){
        init(context);
        String sql = "UPDATE TABLE_VISIT SET CHECKSTATE=? WHERE NAME=? AND "+
                " POSITION=? AND "+" COMPANY=?";
        db.execSQL(sql,new Object[]{String.valueOf(TAB_CHECK),String.valueOf(data.getName()),
                String.valueOf(data.getPost()),String.valueOf(data.getPartment())});
        close();
    }


    public static boolean isHaveData(Context context,ByVisitPeopleInfo data){
        init(context);
        String sql = "select * from TABLE_VISIT WHERE NAME=? AND "
                +"POSITION=? AND COMPANY=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(data.getName()),
                String.valueOf(data.getPost()),String.valueOf(data.getPartment())});

        // moveToNext is true when the query returned at least one row, so this tells whether the
        // triple is stored without reading any column.
        boolean found = cursor.moveToNext();
        cursor.close();
        close();
        return found;
    }



    /**
     * textdata carries the new NAME, POSITION and COMPANY, and data carries the old ones that pick
     * the rows. The bind order is therefore the three new values, then the three old ones.
     */
    public static void updataRow(Context context,ByVisitPeopleInfo textdata,ByVisitPeopleInfo data){
        init(context);
        String sql = "UPDATE TABLE_VISIT SET NAME=? , " +
                "POSITION=? , COMPANY=? " +
                "WHERE NAME=? AND "+
                " POSITION=? AND "+" COMPANY=?";
        Log.d("sqltext",sql.toString());
        db.execSQL(sql,new Object[]{String.valueOf(textdata.getName()),String.valueOf(textdata.getPost()),
                String.valueOf(textdata.getPartment()),String.valueOf(data.getName()),
                String.valueOf(data.getPost()),String.valueOf(data.getPartment())});
        close();
    }


    public static void deleteTab(Context context){
        init(context);
        // Empties the table; because GUID is AUTOINCREMENT, SQLite keeps counting up from the last
        // GUID used rather than restarting.
        String sql = "DELETE FROM TABLE_VISIT";
        db.execSQL(sql);
        close();
    }
    public static void addOneData(Context context,ByVisitPeopleInfo data){
        init(context);
        String sql = "INSERT INTO TABLE_VISIT(NAME,POSITION,COMPANY,CHECKSTATE) VALUES(?,?,?,?)";
        Log.d("看看sql", sql);
        // New rows always start with CHECKSTATE 'F'. Nothing here checks for an existing row with
        // the same triple; isHaveData can answer that first.
        db.execSQL(sql,new Object[]{data.getName(),data.getPost(),data.getPartment(),"F"});
        close();
    }

    public static void updatatoT(Context context,ByVisitPeopleInfo data){
        init(context);
        // Marks the matching rows with 'T', the value getCheckIsT selects on.
        String str = "T";
        String sql = "UPDATE TABLE_VISIT SET CHECKSTATE=? WHERE NAME=? AND "+
                " POSITION=? AND "+" COMPANY=?";
        Log.d("sqltext",sql);
        db.execSQL(sql,new Object[]{str,String.valueOf(data.getName()),
                String.valueOf(data.getPost()),String.valueOf(data.getPartment())});
        close();
    }
}
