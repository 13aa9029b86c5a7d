/*
 * Reads and writes the app and module tables through the shared connection held by AppInfoManager.
 * Each method gets the database from open(), which yields null when no manager is set, and closes
 * in a finally block so the manager's open count returns to where it was. queryApps turns app rows
 * into AppInfoVo for the concerned, push-with-messages and single-code lookups; saveConcernedApps
 * rewrites both tables from a server list; updateAppRedDotStatus sets one app's red dot.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.cmp.appstore.model.AppInfoVo;
import com.velnevik.renlemex.cmp.appstore.model.ModuleVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用与模块表的读写（经 AppInfoManager 的共享连接）
 */
public class AppInfoDBUtil {
    private static AppInfoDBUtil instance;

    public static synchronized AppInfoDBUtil getInstance() {
        if (instance == null) {
            instance = new AppInfoDBUtil();
        }
        return instance;
    }

    /**
     * Only drops the singleton; the next getInstance builds a new one, and the database connection
     * is left as it is.
     */
    public synchronized void destory() {
        instance = null;
    }

    private SQLiteDatabase open() {
        // Null before the manager is initialised or after its reset; callers then return an empty
        // result or do nothing without opening anything, so nothing needs closing.
        return AppInfoManager.getInstance() == null ? null : AppInfoManager.getInstance().openDatabase();
    }

    private void close() {
        if (AppInfoManager.getInstance() != null) {
            AppInfoManager.getInstance().closeDatabase();
        }
    }

    private List<AppInfoVo> queryApps(String where, String[] args) {
        List<AppInfoVo> list = new ArrayList<AppInfoVo>();
        SQLiteDatabase db = open();
        if (db == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            // Null columns select every column, and no ordering is given, so list order is not
            // fixed here.
            cursor = db.query(AppStoreDBOpenHelper.APP_INFO_TBL, null, where, args, null, null, null);
            while (cursor.moveToNext()) {
                AppInfoVo vo = new AppInfoVo();
                vo.setAppCode(cursor.getString(cursor.getColumnIndex("app_code")));
                vo.setAppName(cursor.getString(cursor.getColumnIndex("app_name")));
                vo.setInstallUrl(cursor.getString(cursor.getColumnIndex("install_url")));
                vo.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
                // Only a stored 1 maps to true; any other value reads as false.
                vo.setPushEnable(cursor.getInt(cursor.getColumnIndex("push_enable")) == 1);
                vo.setRedDot(cursor.getInt(cursor.getColumnIndex("red_dot")) == 1);
                list.add(vo);
            }
        } catch (Exception e) {
            // A failed query or missing column is printed and the rows read so far are returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return list;
    }

    public List<AppInfoVo> queryAllConcernedApps() {
        // Apps left out of the latest server list keep their rows with concerned = 0, so they drop
        // out here but still answer queryAppInfo.
        return queryApps("concerned = 1", null);
    }

    public List<AppInfoVo> queryPushEnableAndGotMsgApps() {
        return queryApps("push_enable = 1 and got_msg = 1", null);
    }

    public AppInfoVo queryAppInfo(String appCode) {
        List<AppInfoVo> list = queryApps("app_code = ?", new String[]{appCode});
        // With several rows for one code the first returned wins; no row gives null.
        return list.isEmpty() ? null : list.get(0);
    }

    public List<ModuleVo> queryAllConcernedModules() {
        List<ModuleVo> list = new ArrayList<ModuleVo>();
        SQLiteDatabase db = open();
        if (db == null) {
            return list;
        }
        Cursor cursor = null;
        try {
            // Sorted by order_num, the position each module had in the last list saveConcernedApps
            // stored.
            cursor = db.query(AppStoreDBOpenHelper.MODULE_TBL, null, null, null, null, null, "order_num");
            while (cursor.moveToNext()) {
                ModuleVo vo = new ModuleVo();
                vo.setId(cursor.getString(cursor.getColumnIndex("id")));
                vo.setName(cursor.getString(cursor.getColumnIndex("name")));
                vo.setAppCode(cursor.getString(cursor.getColumnIndex("app_code")));
                vo.setInstallUrl(cursor.getString(cursor.getColumnIndex("install_url")));
                vo.setIconUrl(cursor.getString(cursor.getColumnIndex("icon_url")));
                vo.setType(cursor.getString(cursor.getColumnIndex("type")));
                vo.setIsDefaultAttion(cursor.getString(cursor.getColumnIndex("is_default_attion")));
                list.add(vo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            close();
        }
        return list;
    }

    /**
     * 用服务器返回的关注列表替换本地的应用与模块
     */
    public void saveConcernedApps(List<ModuleVo> modules) {
        SQLiteDatabase db = open();
        if (db == null) {
            return;
        }
        try {
            // Every module row and every concerned flag is cleared first, so the new list fully
            // replaces the old one; an empty list leaves no modules and no concerned apps.
            db.delete(AppStoreDBOpenHelper.MODULE_TBL, null, null);
            ContentValues unconcern = new ContentValues();
            unconcern.put("concerned", 0);
            db.update(AppStoreDBOpenHelper.APP_INFO_TBL, unconcern, null, null);
            int order = 0;
            for (ModuleVo module : modules) {
                ContentValues m = new ContentValues();
                m.put("id", module.getId());
                m.put("name", module.getName());
                m.put("app_code", module.getAppCode());
                m.put("install_url", module.getInstallUrl());
                m.put("icon_url", module.getIconUrl());
                m.put("type", module.getType());
                m.put("is_default_attion", module.getIsDefaultAttion());
                // Positions count from 0 in list order: the third module gets order_num 2.
                m.put("order_num", order++);
                db.replace(AppStoreDBOpenHelper.MODULE_TBL, null, m);
                ContentValues app = new ContentValues();
                app.put("app_code", module.getAppCode());
                app.put("app_name", module.getName());
                app.put("install_url", module.getInstallUrl());
                app.put("icon_url", module.getIconUrl());
                app.put("concerned", 1);
                // Every saved app gets push_enable 1 whatever was stored before, while an existing
                // row keeps its red_dot and got_msg.
                app.put("push_enable", 1);
                // Update by code and insert only when no row matched; when two modules share an
                // app code, the later module's name and URLs end up on the app row.
                if (db.update(AppStoreDBOpenHelper.APP_INFO_TBL, app, "app_code = ?", new String[]{module.getAppCode()}) == 0) {
                    db.insert(AppStoreDBOpenHelper.APP_INFO_TBL, null, app);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close();
        }
    }

    public void updateAppRedDotStatus(String appCode, boolean isRed) {
        SQLiteDatabase db = open();
        if (db == null) {
            return;
        }
        try {
            ContentValues cv = new ContentValues();
            cv.put("red_dot", isRed ? 1 : 0);
            // got_msg is set here and nowhere cleared in this class, so an app whose dot is later
            // cleared stays in queryPushEnableAndGotMsgApps.
            if (isRed) {
                cv.put("got_msg", 1);
            }
            db.update(AppStoreDBOpenHelper.APP_INFO_TBL, cv, "app_code = ?", new String[]{appCode});
        } finally {
            close();
        }
    }
}
