/*
 * Stores the settings screens' switches, intervals and times in one private SharedPreferences
 * file, each under its own key. Every method opens that file by the BACKGROUND_INFO name, so all
 * readers and writers share the same store. Each saver writes with commit, which finishes the disk
 * write before returning. Getters never fail on a missing key: they return a fixed default, true
 * for the notification, sound and push switches and false for every other switch.
 */
package com.renrirex.commerceonline.xtsz.activity;

import android.content.Context;
import android.content.SharedPreferences;

public class SysSetTimeSet_Processing {

	public class DataBackgroundToken {
		/**
		 * Name of the preferences file. Changing it leaves every stored value behind, and the
		 * getters would then return their defaults.
		 */
		public static final String BACKGROUND_INFO = "com.renrirex.commerceonline.xtsz.syssettimeset_processing";
	}

	/**
	 * Key names within that file. Each setting has one key, and its save and get methods must use
	 * the same one.
	 */
	public class DataBackgroundKey {
		public static final String XTTZ_OPEN_KEY = "xttz_open_key";
		public static final String VOICE_OPEN_KEY = "voice_open_key";
		public static final String Bg_Interval_KEY = "Bg_Interval_KEY";
		public static final String XXTS_OPEN_KEY = "XXTS_open_key";
		
		/**
		 * Used by the night mode flag methods; Bg_Delay_Interval_KEY likewise holds the night
		 * interval.
		 */
		public static final String Delay_Time_Open_KEY = "Delay_Time_Open_KEY";
		public static final String Bg_Delay_Interval_KEY = "Bg_Delay_Interval_KEY";
		public static final String Dont_Send_Msg_KEY = "Dont_Send_Msg_KEY";
		
		/**
		 * Start and end times are stored as plain strings, and no format is checked on save.
		 */
		public static final String Start_Time_KEY = "Start_Time_KEY";
		public static final String End_Time_KEY = "End_Time_KEY";
		
		public static final String YWSP_PUSH_KEY="ywsp_push_key";
		/**
		 * Holds the underscore-joined id string built by save_ywsp_push_String_Flg, kept apart
		 * from the boolean under YWSP_PUSH_KEY.
		 */
		public static final String YWSP_PUSH_FLAG="ywsp_push_flag";
		public static final String KHRJ_PUSH_KEY="khrj_push_key";
		public static final String KCBH_PUSH_KEY="kcbh_push_key";

	}

	/**
	 * 存储新消息通知
	 * 
	 * @param context
	 * @param isOpen
	 */
	public static void saveXTTZFlg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// commit blocks until the value is written; the success flag it returns is not read here.
		dpfs.edit().putBoolean(DataBackgroundKey.XTTZ_OPEN_KEY, isOpen)
				.commit();
	}

	/**
	 * 获取存储的新消息通知
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getXTTZFlg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Defaults to true, so notifications count as on until a value is saved.
		return dpfs.getBoolean(DataBackgroundKey.XTTZ_OPEN_KEY, true);
	}

	/**
	 * 存储声音设置
	 * 
	 * @param context
	 * @param isOpen
	 */
	public static void saveVoiceFlg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putBoolean(DataBackgroundKey.VOICE_OPEN_KEY, isOpen)
				.commit();
	}

	/**
	 * 获取存储的声音设置
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getVoiceFlg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Same default of true as the notification flag.
		return dpfs.getBoolean(DataBackgroundKey.VOICE_OPEN_KEY, true);
	}

	/**
	 * 保存后台运行时间间隔
	 * 
	 * @param context
	 * @param Interval
	 */
	public static void saveBg_interval(Context context, String Interval) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Stored as a string; nothing checks that it holds a number.
		dpfs.edit().putString(DataBackgroundKey.Bg_Interval_KEY, Interval)
				.commit();
	}

	/**
	 * 获取后台运行时间间隔
	 * 
	 * @param context
	 * @return
	 */
	public static String getBg_interval(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// "30" is returned until a value is saved, and callers must parse it themselves if they
		// need a number.
		return dpfs.getString(DataBackgroundKey.Bg_Interval_KEY, "30");
	}

	/**
	 * 存储消息推送
	 * 
	 * @param context
	 * @param isOpen
	 */
	public static void saveXXTSFlg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putBoolean(DataBackgroundKey.XXTS_OPEN_KEY, isOpen)
				.commit();
	}

	/**
	 * 获取存储的消息推送
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getXXTSFlg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Defaults to true, like the other on-by-default switches.
		return dpfs.getBoolean(DataBackgroundKey.XXTS_OPEN_KEY, true);
	}

	/**
	 * 存储夜间勿扰
	 * 
	 * @param context
	 * @param isOpen
	 */
	public static void saveNightFlg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit()
				.putBoolean(DataBackgroundKey.Delay_Time_Open_KEY,
						isOpen).commit();
	}

	/**
	 * 获取存储的夜间勿扰
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getNightFlg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Defaults to false, so night mode is off until a value is saved.
		return dpfs
				.getBoolean(DataBackgroundKey.Delay_Time_Open_KEY, false);
	}

	/**
	 * 保存夜间勿扰时间间隔
	 * 
	 * @param context
	 * @param Interval
	 */
	public static void saveDelayBg_interval(Context context, String Interval) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putString(DataBackgroundKey.Bg_Delay_Interval_KEY, Interval)
				.commit();
	}

	/**
	 * 获取夜间勿扰时间间隔
	 * 
	 * @param context
	 * @return
	 */
	public static String getDelayBg_interval(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Shares the "30" default with the background interval but has its own key, so the two
		// values can differ.
		return dpfs.getString(DataBackgroundKey.Bg_Delay_Interval_KEY, "30");
	}

	/**
	 * 存储免扰时间只发送不提醒
	 * 
	 * @param context
	 * @param isOpen
	 */
	public static void saveDontSendMsgFlg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putBoolean(DataBackgroundKey.Dont_Send_Msg_KEY, isOpen)
				.commit();
	}

	/**
	 * 获取存储的免扰时间只发送不提醒
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getDontSendMsgFlg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Defaults to false when nothing is stored.
		return dpfs.getBoolean(DataBackgroundKey.Dont_Send_Msg_KEY, false);
	}

	/**
	 * 保存夜间勿扰开始时间
	 * 
	 * @param context
	 * @param pass
	 */
	public static void saveStarttime(Context context, String pass) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putString(DataBackgroundKey.Start_Time_KEY, pass).commit();
	}

	/**
	 * 获取夜间勿扰开始时间
	 * 
	 * @param context
	 * @return
	 */
	public static String getStarttime(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// The default "21:00" has five characters, while the end default "7:00" has no leading
		// zero, so the two differ in width when compared as text.
		return dpfs.getString(DataBackgroundKey.Start_Time_KEY, "21:00");
	}

	/**
	 * 保存夜间勿扰结束时间
	 * 
	 * @param context
	 * @param pass
	 */
	public static void saveEndtime(Context context, String pass) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putString(DataBackgroundKey.End_Time_KEY, pass).commit();
	}

	/**
	 * 获取夜间勿扰结束时间
	 * 
	 * @param context
	 * @return
	 */
	public static String getEndtime(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		return dpfs.getString(DataBackgroundKey.End_Time_KEY, "7:00");
	}
	/**
	 * 存储业务审批推送
	 * @param context
	 * @param isOpen
	 */
	public static void save_ywsp_push_Flg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putBoolean(DataBackgroundKey.YWSP_PUSH_KEY, isOpen).commit();
	}
	/**
	 * 获取存储的业务审批推送
	 * @param context
	 * @return
	 */
	public static boolean get_ywsp_push_Flg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// This and the other business push flags below default to false.
		return dpfs.getBoolean(DataBackgroundKey.YWSP_PUSH_KEY, false);
	}
	/**
	 * 存储业务审批推送（拼接）
	 * @param context
	 * @param userId
	 */
	public static void save_ywsp_push_String_Flg(Context context,
			String userId) {
		// Reads, then appends: each call adds "_" plus the id to whatever is stored. Starting from
		// the empty default, ids u1 then u2 give "_u1" then "_u1_u2". Saving the same id twice
		// appends it twice.
		String netFlag=get_ywsp_push_String_Flg(context);
		netFlag=netFlag+"_"+userId;
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putString(DataBackgroundKey.YWSP_PUSH_FLAG, netFlag).commit();
	}
	/**
	 * 获取存储的业务审批推送（拼接）
	 * @param context
	 * @return
	 */
	public static String get_ywsp_push_String_Flg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Returns an empty string when nothing has been saved, and the appending saver starts from
		// that value.
		return dpfs.getString(DataBackgroundKey.YWSP_PUSH_FLAG, "");
	}
	/**
	 * 存储客户日均推送
	 * @param context
	 * @param isOpen
	 */
	public static void save_khrj_push_Flg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putBoolean(DataBackgroundKey.KHRJ_PUSH_KEY, isOpen).commit();
	}
	
	/**
	 * 获取存储的客户日均推送
	 * @param context
	 * @return
	 */
	public static boolean get_khrj_push_Flg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Defaults to false when nothing is stored.
		return dpfs.getBoolean(DataBackgroundKey.KHRJ_PUSH_KEY, false);
	}
	
	/**
	 * 存储库存保护推送
	 * @param context
	 * @param isOpen
	 */
	public static void save_kcbh_push_Flg(Context context, boolean isOpen) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		dpfs.edit().putBoolean(DataBackgroundKey.KCBH_PUSH_KEY, isOpen).commit();
	}
	
	/**
	 * 获取存储的库存保护推送
	 * @param context
	 * @return
	 */
	public static boolean get_kcbh_push_Flg(Context context) {
		SharedPreferences dpfs = context.getSharedPreferences(
				DataBackgroundToken.BACKGROUND_INFO, Context.MODE_PRIVATE);
		// Defaults to false when nothing is stored.
		return dpfs.getBoolean(DataBackgroundKey.KCBH_PUSH_KEY, false);
	}
}
