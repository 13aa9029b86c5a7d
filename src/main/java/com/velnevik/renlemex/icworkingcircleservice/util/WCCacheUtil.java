/*
 * Singleton for per-user working-circle values. The user id comes from the shared CacheUtil, and
 * the current circle's id and name are kept in private shared preferences.
 */
package com.velnevik.renlemex.icworkingcircleservice.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;

public class WCCacheUtil {
    private static WCCacheUtil instance;
    protected WCCacheUtil(){}

    public static synchronized WCCacheUtil getInstance() {
        if (instance == null) {
            instance = new WCCacheUtil();
        }
        return instance;
    }

    /**
     * Any failure to parse the cached id, including null or non-numeric text, returns 0.
     * ICWCDbHelper puts this value into the database file name.
     */
    public int getWcUserId() {
        int userId = 0;
        try {
            userId = Integer.parseInt(CacheUtil.getInstance().getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userId;
    }

    /**
     * Circle id and name are kept in the shared "renleMex_cache.jq" preferences file. commit
     * writes synchronously.
     */
    public void setWCid(int wcid){
        SharedPreferences sp =  ICContext.getInstance().getAndroidContext().getSharedPreferences("renleMex_cache.jq",Context.MODE_PRIVATE);
        sp.edit().putInt("wc_Id",wcid).commit();
    }
    public void setWCName(String name){
        SharedPreferences sp =  ICContext.getInstance().getAndroidContext().getSharedPreferences("renleMex_cache.jq",Context.MODE_PRIVATE);
        sp.edit().putString("wc_name",name).commit();
    }
    /**
     * Returns -1 until setWCid has stored a value.
     */
    public int getWCId(){
        return  ICContext.getInstance().getAndroidContext().getSharedPreferences("renleMex_cache.jq",Context.MODE_PRIVATE).getInt("wc_Id",-1);
    }

    /**
     * Falls back to 所有 when no name has been stored.
     */
    public String getWCName(){
        return  ICContext.getInstance().getAndroidContext().getSharedPreferences("renleMex_cache.jq",Context.MODE_PRIVATE).getString("wc_name","所有");
    }

}
