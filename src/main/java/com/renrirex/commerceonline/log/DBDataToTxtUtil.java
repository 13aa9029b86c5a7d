/*
 * Exports two local database tables, operation records and login records, to plain text files in a
 * directory this class creates when needed. Each export first calls ExistFileName, which picks
 * external storage when BaseTools reports an SD card and the app's data directory otherwise, and
 * refreshes the shared static file-name prefixes from the current user id and system type. The
 * export then builds a per-day file name, recreates that file, reads every row through a
 * DataBaseFactory cursor and writes one line per row, with each field followed by $#$. The File is
 * returned even when writing failed part way.
 */
package com.renrirex.commerceonline.log;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：将数据库数据转化成文本
 */
public class DBDataToTxtUtil {
    /**
     * Set on every export call from DataBaseFactory.getInstance and read only inside the method
     * that just assigned it.
     */
    private DBHelper dbHelper;
    private DataBaseFactory db;
    /**
     * Instance state shared by both export methods; each call replaces it with a fresh query
     * result, so the cursor reflects whichever export ran last.
     */
    private Cursor myCursor;
    /** 路径名称 */
    public static String fileName = "";
    /** 系统操作日志 */
    public static String YDopt = Utils.getUserId(ExitApplication.context)+ConstantData.getSystemType()+"YDopt";
    /** 系统登录日志 */
    public static String YDlogin = Utils.getUserId(ExitApplication.context)+ConstantData.getSystemType()+"YDlogin";

    /**
     * Chooses the log directory, creates it when absent and returns its path; it also rewrites the
     * static fileName, YDopt and YDlogin, so every export uses prefixes built from the user id
     * current at call time rather than the one read when the class was first loaded.
     */
    public String ExistFileName() {
        // With an SD card the logs go under the external storage root, without one under the app's
        // own data directory, so the same file name can resolve to two different places depending
        // on the device state at call time.
        if (BaseTools.hasSdCard()) {
            // Example: with an external storage root of /sdcard the directory becomes /sdcard/bxd.
            fileName = Environment.getExternalStorageDirectory() + "/bxd";
            // Recomputed because the static initializers ran only once, when the class was first
            // used, and the user id may differ now; both branches compute the two prefixes the
            // same way.
            YDopt = Utils.getUserId(ExitApplication.context)+ConstantData.getSystemType()+"YDopt";
            YDlogin = Utils.getUserId(ExitApplication.context)+ConstantData.getSystemType()+"YDlogin";
        }
        else {
            // Built as data root + /data/ + package name + /bxd, so with a data root of /data and
            // package p the directory is /data/data/p/bxd.
            fileName = Environment.getDataDirectory() + "/data/" + Utils.getPackageName() + "/bxd";
            YDopt = Utils.getUserId(ExitApplication.context)+ConstantData.getSystemType()+"YDopt";
            YDlogin = Utils.getUserId(ExitApplication.context)+ConstantData.getSystemType()+"YDlogin";
        }
        // Only the last path segment is created by mkdir; it returns false if the parent is
        // missing or the directory cannot be made.
        File file = new File(fileName);
        if (!file.exists()) {
            boolean result = file.mkdir();
            // The mkdir result is only logged, so a failure shows up later when createNewFile
            // throws inside an export's try block and that export writes nothing.
            Log.v("mkdir", "" + result);
        }

        // Returned without a trailing slash; both export methods append "/" before the file name.
        return fileName;
    }

    /**
     * 描述：操作日志，按日期生成文件名，字段以$#$分隔
     */
    public File DataOpeartionToTxt(Context context) {
        // 获取系统时间
        SimpleDateFormat myfmt = new SimpleDateFormat("yyyyMMdd");
        // Day stamp in yyyyMMdd form, eight digits, so each calendar day gets its own file and a
        // second call on the same day targets the same file.
        String time = myfmt.format(new Date()).toString();
        // Example: user id u7 and system type A give <dir>/u7AYDopt followed by the eight-digit
        // day and .txt.
        String nameString = ExistFileName() + "/" + YDopt + time + ".txt";
        File file = new File(nameString);
        // Both branches write the same content; the only difference is that an existing file for
        // today is deleted first, so the file is rebuilt from the full query rather than appended
        // to.
        if (!file.isFile()) {
            try {
                // Fetched before the file is touched; if getInstance throws, the catch below
                // prints the trace and no file is created.
                dbHelper = DataBaseFactory.getInstance(context);
                // Creating the file before running the query means a query failure still leaves an
                // empty file for today.
                file.createNewFile();
                // Reads the operation records; a null cursor is tolerated by the loop condition
                // and produces an empty file.
                myCursor = dbHelper.selectOperation();
                // Opened without append, so any existing content is truncated and writing starts
                // at the beginning of the file just created.
                FileWriter fw = new FileWriter(file);
                // One iteration per row; moveToNext returns false after the last row, ending the
                // loop, and a cursor with no rows writes nothing.
                while (myCursor != null && myCursor.moveToNext()) {
                    // 1.用户姓名//用户id
                    // 2.公司代码
                    // 3.移动应用id
                    // 4.一级功能模块
                    // 5.二级功能模块
                    // 6.三级功能模块
                    // 7.操作时间
                    // 8.位置信息id
                    // 9.移动os版本
                    // 10.移动设备id
                    // 11.移动本地版本号

                    if (myCursor.getColumnIndex("username") != -1) {
                        // Every field follows one pattern: look the column up by name, write its
                        // string value, and write nothing when the column is absent, the value is
                        // null, or getString throws; the separator written after each block keeps
                        // field positions fixed either way.
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("username"));
                            if (str != null) {
                                // Written as-is with no escaping, so the text appears in the file
                                // exactly as stored in the column.
                                fw.write(str);
                            }
                            else {
                                // Writing the empty string adds no characters; it only makes the
                                // blank-field case explicit.
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            // The failure is printed and the row continues, so one unreadable
                            // column does not stop the export.
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        // A missing column (index -1) gives the same empty field as a null value,
                        // so a reader of the file cannot tell the two apart.
                        fw.write("");
                    }
                    // Separator after the first field; fields are joined by $#$ and the line also
                    // ends with one.
                    fw.write("$#$");
                    // Second field, the company code, with the same empty-field fallback as the
                    // first.
                    if (myCursor.getColumnIndex("bsp_companycode") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("bsp_companycode"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Third field, the mobile app id.
                    if (myCursor.getColumnIndex("mob_app_id") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mob_app_id"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Fourth to sixth fields hold the three module levels, first, second and
                    // third, in that order.
                    if (myCursor.getColumnIndex("first_module") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("first_module"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    if (myCursor.getColumnIndex("second_module") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("second_module"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Sixth field, the third module level.
                    if (myCursor.getColumnIndex("third_module") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("third_module"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Seventh field, the operation time, copied as stored text without any date
                    // formatting.
                    if (myCursor.getColumnIndex("operate_time") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("operate_time"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Eighth field, the position id.
                    if (myCursor.getColumnIndex("positionid") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("positionid"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Ninth to eleventh fields describe the device: OS version, equipment id and
                    // local version.
                    if (myCursor.getColumnIndex("mobosversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobosversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Tenth field, the equipment id.
                    if (myCursor.getColumnIndex("mobequipmentid") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobequipmentid"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Eleventh and last field, the local version.
                    if (myCursor.getColumnIndex("moblocalversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("moblocalversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }

                    }
                    else {
                        fw.write("");
                    }
                    // Separator after the eleventh field, so each line carries eleven $#$ markers;
                    // a row with only username u and company c set reads u$#$c$#$ followed by nine
                    // more $#$.
                    fw.write("$#$");
                    // Newline ends the record; no header line is written, so the first line of the
                    // file is the first row.
                    fw.write("\n");
                }
                // Reached only after the last row; an exception anywhere above jumps straight to
                // the catch.
                fw.flush();
                fw.close();
            }
            catch (Exception e) {
                // Errors are printed rather than rethrown; the caller still receives the File,
                // which may be empty or hold only some of the rows.
                e.printStackTrace();
            }
        }
        else {
            // Removes today's earlier export so the rebuild starts from nothing; the steps below
            // match the branch above.
            file.delete();
            try {
                dbHelper = DataBaseFactory.getInstance(context);
                file.createNewFile();
                // Same operation query as the first branch, read again in full.
                myCursor = dbHelper.selectOperation();
                FileWriter fw = new FileWriter(file);
                // Loop and field layout are identical to the first branch, so files written by
                // either branch have the same format.
                while (myCursor != null && myCursor.moveToNext()) {

                    // 1.用户姓名//用户id
                    // 2.公司代码
                    // 3.移动应用id
                    // 4.一级功能模块
                    // 5.二级功能模块
                    // 6.三级功能模块
                    // 7.操作时间
                    // 8.位置信息id
                    // 9.移动os版本
                    // 10.移动设备id
                    // 11.移动本地版本号

                    if (myCursor.getColumnIndex("username") != -1) {
                        // Field one, the username, blank when the column is missing, the value is
                        // null or reading it fails.
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("username"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field two, the company code.
                    if (myCursor.getColumnIndex("bsp_companycode") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("bsp_companycode"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field three, the mobile app id.
                    if (myCursor.getColumnIndex("mob_app_id") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mob_app_id"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Fields four to six, the first, second and third module levels.
                    if (myCursor.getColumnIndex("first_module") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("first_module"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    if (myCursor.getColumnIndex("second_module") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("second_module"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    if (myCursor.getColumnIndex("third_module") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("third_module"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field seven, the operation time as stored text.
                    if (myCursor.getColumnIndex("operate_time") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("operate_time"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field eight, the position id.
                    if (myCursor.getColumnIndex("positionid") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("positionid"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Fields nine to eleven, the OS version, equipment id and local version.
                    if (myCursor.getColumnIndex("mobosversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobosversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    if (myCursor.getColumnIndex("mobequipmentid") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobequipmentid"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    if (myCursor.getColumnIndex("moblocalversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("moblocalversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    // Eleventh separator, matching the first branch so both produce eleven markers
                    // per line.
                    fw.write("$#$");
                    // Newline closes the record, one line per cursor row.
                    fw.write("\n");
                }
                fw.flush();
                fw.close();
            }
            catch (Exception e) {
                // Failure is only printed; the returned File may be empty or partial.
                e.printStackTrace();
            }
        }
        // Returned in both branches and on failure; a length of zero means no rows were written,
        // either because the query had none or because writing failed before the first one.
        return file;
    }

    /**
     * 描述：登录日志，如果是隔天的就生成不同文件名的
     */
    public File DataLoginToTxt(Context context) {
        // 获取系统时间
        SimpleDateFormat myfmt = new SimpleDateFormat("yyyyMMdd");
        // Same yyyyMMdd day stamp as the operation export, so the login and operation files of one
        // day share the suffix and differ only by prefix.
        String time = myfmt.format(new Date()).toString();
        // Example: user u7 and system type A give <dir>/u7AYDlogin plus the eight-digit day and
        // .txt; on the next day a new name is used and the previous day's file is left in place.
        String nameString = ExistFileName() + "/" + YDlogin + time + ".txt";
        File file = new File(nameString);
        // An existing file for today is deleted and rebuilt, a missing one is created; both paths
        // write the full login query.
        if (!file.isFile()) {
            try {
                dbHelper = DataBaseFactory.getInstance(context);
                file.createNewFile();
                // Reads the login records; each field is looked up by column name, so only the
                // named columns matter.
                myCursor = dbHelper.selectLogin();
                FileWriter fw = new FileWriter(file);
                // Seven fields per row here, against eleven in the operation export.
                while (myCursor != null && myCursor.moveToNext()) {
                    // 1.用户姓名//用户id
                    // 2.公司代码
                    // 3.移动应用id
                    // 4.登入时间
                    // 5.移动os版本
                    // 6.移动设备id
                    // 7.移动本地版本号
                    if (myCursor.getColumnIndex("username") != -1) {
                        // Field one, the username, with the same blank-on-missing, null or error
                        // fallback used throughout.
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("username"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }

                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field two, the company code.
                    if (myCursor.getColumnIndex("bsp_companycode") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("bsp_companycode"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field three, the mobile app id.
                    if (myCursor.getColumnIndex("mob_app_id") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mob_app_id"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Fourth field, the login date, written as stored text without formatting.
                    if (myCursor.getColumnIndex("logindate") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("logindate"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Fields five to seven describe the device: OS version, equipment id, local
                    // version.
                    if (myCursor.getColumnIndex("mobosversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobosversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Sixth field, the equipment id.
                    if (myCursor.getColumnIndex("mobequipmentid") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobequipmentid"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Seventh and last field, the local version.
                    if (myCursor.getColumnIndex("moblocalversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("moblocalversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    // Seventh separator; a row with every column missing is written as seven $#$
                    // markers and a newline.
                    fw.write("$#$");
                    fw.write("\n");
                }
                fw.flush();
                fw.close();
            }
            catch (Exception e) {
                // Failure is only printed; the returned File may be empty or hold only part of the
                // rows.
                e.printStackTrace();
            }
        }
        else {
            // Deleting the old file first means rows removed from the table since the last export
            // also disappear from the file.
            file.delete();
            try {
                dbHelper = DataBaseFactory.getInstance(context);
                file.createNewFile();
                // Reads the whole login query again.
                myCursor = dbHelper.selectLogin();
                FileWriter fw = new FileWriter(file);
                // Same layout as the first branch, seven fields per line.
                while (myCursor != null && myCursor.moveToNext()) {

                    // 1.用户姓名//用户id
                    // 2.公司代码
                    // 3.移动应用id
                    // 4.登入时间
                    // 5.移动os版本
                    // 6.移动设备id
                    // 7.移动本地版本号

                    if (myCursor.getColumnIndex("username") != -1) {
                        // Field one, the username.
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("username"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field two, the company code.
                    if (myCursor.getColumnIndex("bsp_companycode") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("bsp_companycode"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field three, the mobile app id.
                    if (myCursor.getColumnIndex("mob_app_id") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mob_app_id"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Field four, the login date, as in the first branch.
                    if (myCursor.getColumnIndex("logindate") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("logindate"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    // Fields five to seven, the OS version, equipment id and local version.
                    if (myCursor.getColumnIndex("mobosversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobosversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    if (myCursor.getColumnIndex("mobequipmentid") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("mobequipmentid"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    fw.write("$#$");
                    if (myCursor.getColumnIndex("moblocalversion") != -1) {
                        try {
                            String str = myCursor.getString(myCursor.getColumnIndex("moblocalversion"));
                            if (str != null) {
                                fw.write(str);
                            }
                            else {
                                fw.write("");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            fw.write("");
                        }
                    }
                    else {
                        fw.write("");
                    }
                    // Seventh separator, then the newline that closes the record.
                    fw.write("$#$");
                    fw.write("\n");
                }
                fw.flush();
                fw.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returned in both branches and on failure; the path depends on whether an SD card was
        // present when ExistFileName ran.
        return file;
    }
}
