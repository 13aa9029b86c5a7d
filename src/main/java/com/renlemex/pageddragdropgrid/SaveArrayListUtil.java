/*
 * Static helpers that store small values in private SharedPreferences files and commit each change
 * at once. String lists are flattened to a count plus indexed entries and rebuilt in the same
 * order. Single boolean or string flags are stored as one entry each.
 */
package com.renlemex.pageddragdropgrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.ArrayList;

public class SaveArrayListUtil {

	/**
	 * The key names the preferences file. The list is written as a count under "searchNums" plus
	 * entries "item_0" to "item_(n-1)". A null element is stored as the text "null" because of the
	 * + "" concatenation.
	 */
	public static void saveArrayList(Context context, String key,ArrayList<String> searchList) {
		SharedPreferences sp = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		Editor et = sp.edit();
		et.putInt("searchNums", searchList.size());
		for (int i = 0; i < searchList.size(); i++) {
			et.putString("item_" + i, searchList.get(i) + "");
		}
		et.commit();
	}
	public static void deleteArrayList(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		Editor et = sp.edit();
		// The stored count sets how many indexed entries are removed. Resetting it to 0 makes
		// later reads return an empty list.
		int num = sp.getInt("searchNums", 0);
		for(int i = 0; i<num; i++){
			et.remove("item_" + i);
		}
		et.putInt("searchNums", 0);
		et.commit();
	}
	public static ArrayList<String> getSearchArrayList(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		ArrayList<String> data = new ArrayList<String>();
		int num = sp.getInt("searchNums", 0);
		for (int i = 0; i < num; i++) {
			// An index below the count that has no entry reads back as "".
			String item = sp.getString("item_" + i, "");
			data.add(item);
		}
		return data;
	}
	
	/**
	 * Every boolean state shares one fixed preferences file, and the key names only the entry. An
	 * unset key reads as false, and cleanItemStates erases all of them together.
	 */
	public static void saveItemStates(Context context ,String key,boolean stater) {
		SharedPreferences sp = context.getSharedPreferences("northhomeBean",
				Context.MODE_PRIVATE);
		Editor et = sp.edit();
		et.putBoolean(key, stater);
		et.commit();
	}
	
	public static boolean getItemStates(Context context ,String key) {
		SharedPreferences sp = context.getSharedPreferences("northhomeBean",
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, false);
	}
	
	public static void cleanItemStates(Context context ) {
		SharedPreferences sp = context.getSharedPreferences("northhomeBean",
				Context.MODE_PRIVATE);
		Editor et = sp.edit();
		et.clear();
		et.commit();
	}
	
	
	/**
	 * The key serves as both the file name and the entry name. An unset value reads back as "1".
	 */
	public static void saveItemStatesSet(Context context ,String key,String stater) {
		SharedPreferences sp = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		Editor et = sp.edit();
		et.putString(key, stater);
		et.commit();
	}
	
	public static String getItemStatesSet(Context context ,String key) {
		SharedPreferences sp = context.getSharedPreferences(key,
				Context.MODE_PRIVATE);
		return sp.getString(key,"1");
	}
	
}
