/*
 * Holds the cloud-disk login values through one shared instance, whose Android context is fetched
 * from ICContext when that instance is built. User id and password are read from CacheUtil.
 * Session, cookie, the enable flag and login state are written to and read from keys in one
 * preferences file. When no context was obtained, each getter falls back to "", false or -1 and
 * each setter does nothing.
 */
package com.velnevik.renlemex.icclouddiskservice.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;

/**
 * Keeps cloud-disk login data in the "renleMex_cache.jq" preferences file, opened in mode 0
 * (private).
 */
public class CacheUtilCloudDisk  {

	/**
	 * Created lazily by getInstance, which is synchronized, so threads racing on first use still
	 * get one object.
	 */
	private static CacheUtilCloudDisk instance;

	private Context context;
	
	/**
	 * Protected, so only subclasses and this package can call it; other code goes through
	 * getInstance. The context read here is kept for the object's whole life.
	 */
	protected CacheUtilCloudDisk() {
		if (context == null) {
			context = ICContext.getInstance().getAndroidContext();
		}
	}

	public static synchronized CacheUtilCloudDisk getInstance() {
		if (null == instance) {
			instance = new CacheUtilCloudDisk();
		}
		return instance;
	}

	//获取彩云网盘中的用户id
	public String getCloudDiskUserId(){
		return context == null ? "" : CacheUtil.getInstance().getUserName();
	}
	
	//获取彩云网盘中的用户密码
		public String getCloudDiskUserPwd(){
			return context == null ? "" : CacheUtil.getInstance().getPwd();
		}
		
	//存储彩云网盘登录之后的session值到相应的sharepreferences里面
		public void setCloudDiskSession(String session){
			if(context != null){
				final SharedPreferences sp = context.getSharedPreferences(
						"renleMex_cache.jq", 0);
				// commit() writes before returning, so the value is stored once this call ends, at
				// the cost of blocking the calling thread.
				sp.edit().putString("CloudDiskSession", session)
						.commit();
			}
		}
	//获取登录彩云网盘的session值
		public String getCloudDiskSession(){
			Log.i("info", "sendRequest context "+context);
			// Mode 0 and Context.MODE_PRIVATE are the same value, so the setters and getters open
			// the same file in the same way.
			return context == null ? "" : context.getSharedPreferences("renleMex_cache.jq", Context.MODE_PRIVATE).getString("CloudDiskSession", "");
		}
		
	//存储彩云网盘登录之后的Cookie值到相应的sharepreferences里面
		public void setCloudDiskCookie(String session){
			if(context != null){
				final SharedPreferences sp = context.getSharedPreferences(
						"renleMex_cache.jq", 0);
				sp.edit().putString("CloudDiskCookie", session)
						.commit();
			}
		}
	//获取登录彩云网盘的Cookie值
		public String getCloudDiskCookie(){
			Log.i("info", "sendRequest context "+context);
			return context == null ? "" : context.getSharedPreferences("renleMex_cache.jq", Context.MODE_PRIVATE).getString("CloudDiskCookie", "");
		}
		
	//存储彩云网盘是否可用的标志到相应的sharepreferences里面
		public void setCloudDiskCommomEnable(boolean commomEnable){
			if(context != null){
				final SharedPreferences sp = context.getSharedPreferences(
						"renleMex_cache.jq", 0);
				sp.edit().putBoolean("CloudDiskCommomEnable", commomEnable)
						.commit();
			}
		}
	//获取彩云网盘是否可用
		public boolean getCloudCommomEnable(){
			Log.i("info", "sendRequest context "+context);
			return context == null ? false : context.getSharedPreferences("renleMex_cache.jq", Context.MODE_PRIVATE).getBoolean("CloudDiskCommomEnable", false);
		}
		
	//存储彩云网盘登录状态值到相应的sharepreferences里面
		public void setCloudDiskLoginState(String cloudDiskState){
			if(context != null){
				final SharedPreferences sp = context.getSharedPreferences(
						"renleMex_cache.jq", 0);
				sp.edit().putString("CloudDiskState", cloudDiskState)
						.commit();
			}
		}
	//获取彩云网盘登陆状态值
		public String getCloudDiskDiskLoginState(){
			return context == null ? "" : context.getSharedPreferences(
					"renleMex_cache.jq", 0).getString("CloudDiskState", "");
		}
		
		//获取选择文件的最大限值
		public long getChoiceFileMaxSize(){
			// Nothing in this class writes this key. When the key is absent, the default 5 << 20 =
			// 5,242,880 bytes (5 MiB) is returned, and -1 marks a missing context.
			return context == null ? -1L : context.getSharedPreferences(
					"renleMex_cache.jq", 0).getLong("CloudDiskFileChoiceMaxSize", 5 << 20);
		}
}
