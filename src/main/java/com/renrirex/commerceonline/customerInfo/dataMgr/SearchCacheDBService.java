/*
 * Keeps recent search entries in the local table tbl_searchcache through Location_DBHelper, with
 * the same reflection scheme as the push message store: every declared field of SearchCache
 * becomes a text column named after it. The column list is built once, when
 * SearchCacheConstants.TableFileds loads. checkTable then creates the table, or drops and rebuilds
 * it when checkTblChg reports a change. Entries are written field by field through their getters,
 * removed by type or by content and type, and read back through their setters.
 */
package com.renrirex.commerceonline.customerInfo.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.ImpDBConstants;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.customerInfo.entity.SearchCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库操作
 */
public class SearchCacheDBService{

	
	public static class SearchCacheConstants  implements ImpDBConstants {
		public class TableName {
			public static final String TABLE_SEARCHCACHE = "tbl_searchcache";
		}

		public static class TableFileds {
			// 每个字段一行：字段名、字段类型
			public static String[][] TBL_SEARCHCACHE_FILEDS;
			static{
				SearchCache  p = new SearchCache();
						
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				// One name/type row per declared SearchCache field, all typed "text".
				String[][] arr = new String[f.length][2];
				for (int i = 0; i < f.length; i++) {
					Field field = f[i];
					String fieldName = field.getName();
					arr[i][0] = fieldName;
					arr[i][1] = "text";
				}
				TBL_SEARCHCACHE_FILEDS = arr;
			}
		}
	}

	/**
	 * 转义SQL字符串中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles single quotes for use inside a quoted SQL literal, e.g. a'b becomes a''b; null
		// stays null.
		return value == null ? null : value.replace("'", "''");
	}

	public static void createSearchCacheTbl() {
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < SearchCacheConstants.TableFileds.TBL_SEARCHCACHE_FILEDS.length; i++) {
			fileds.put(SearchCacheConstants.TableFileds.TBL_SEARCHCACHE_FILEDS[i][0],
					SearchCacheConstants.TableFileds.TBL_SEARCHCACHE_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_searchcache", fileds);


	}

	/**
	 * 创建搜索缓存表
	 */
	public static void creatTable(){
		createSearchCacheTbl();
	}
	
	/**
	 * 检查表结构是否改变
	 */
	public static void checkTable(){
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist( SearchCacheConstants.TableName.TABLE_SEARCHCACHE);
		if(!tblExist){
			createSearchCacheTbl();
		}else{
			boolean chg= Location_DBHelper.checkTblChg( SearchCacheConstants.TableName.TABLE_SEARCHCACHE, SearchCacheConstants.TableFileds.TBL_SEARCHCACHE_FILEDS);
			if(chg){
				// Dropping before recreating discards every cached search.
				Location_DBHelper.getDBHelper().dropTable( SearchCacheConstants.TableName.TABLE_SEARCHCACHE);
				createSearchCacheTbl();
			}
		}
	}

	/**
	 * 插入搜索记录列表
	 */
	public static void insterSearchCacheTblInfo(List<SearchCache> SearchCacheInfoList){
		if (SearchCacheInfoList != null) {
			for (int i = 0; i < SearchCacheInfoList.size(); i++) {
				SearchCache p = SearchCacheInfoList.get(i);
				Map<String, String> fileds = new HashMap<String, String>();
				Class clazz = p.getClass();
				Field[] f = clazz.getDeclaredFields();
				for (int j = 0; j < f.length; j++) {
					Field field = f[j];
					field.setAccessible(true);
					String objName = field.getName();
	
					// The getter result is cast to String, so SearchCache getters are expected to
					// return String.
					String objValue = (String) Utils.invokeGetterMethod(p, objName);
	
					fileds.put(objName, objValue);
				}
				Location_DBHelper.getDBHelper().inster(SearchCacheConstants.TableName.TABLE_SEARCHCACHE, fileds);
			}
		}
	}

    /**
     * 插入最近搜索记录
     */
    public static void insterSearchCacheTblInfo(SearchCache searchCache){
        // Same field-by-field copy as the list version, for a single entry; a null entry is
        // ignored.
        if (searchCache != null) {
            Map<String, String> fileds = new HashMap<String, String>();
            Class clazz = searchCache.getClass();
            Field[] f = clazz.getDeclaredFields();
            for (int j = 0; j < f.length; j++) {
                Field field = f[j];
                field.setAccessible(true);
                String objName = field.getName();

                String objValue = (String) Utils.invokeGetterMethod(searchCache, objName);

                fileds.put(objName, objValue);
            }
            Location_DBHelper.getDBHelper().inster(SearchCacheConstants.TableName.TABLE_SEARCHCACHE, fileds);
        }
    }

	/**
	 * 删除最近搜索
	 */
	public static void deleteSearchCache(String content, String type){
		// Removes every row whose content and type both equal the arguments, so repeated entries
		// of one search are removed together.
		Location_DBHelper.getDBHelper().delete(SearchCacheConstants.TableName.TABLE_SEARCHCACHE," where content='"+escapeSql(content)+
                "' and type='"+escapeSql(type)+"'");
	}

    /**
     * 删除最近搜索
     */
    public static void deleteSearchCache(String type){
        // Removes every row of the given type, whatever its content.
        Location_DBHelper.getDBHelper().delete(SearchCacheConstants.TableName.TABLE_SEARCHCACHE," where type='"+escapeSql(type)+"'");
    }

	/**
	 * 通过where条件获取SearchCache列表
	 *
	 * @param where
	 * @return actual result list
	 */
	public static ArrayList<SearchCache> getSearchCacheInfoList(String where) {
		ArrayList<SearchCache> resultList = new ArrayList<SearchCache>();
		ArrayList<Map<String, String>> result = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> columns = new ArrayList<>();
		try {
			Field[] fields = SearchCache.class.newInstance().getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				Field f = fields[i];
				f.setAccessible(true);
				String fieldName = f.getName();
                // Only the content column is requested, written as "distinct content", so each
                // content value comes back once; no other field is selected.
                if("content".equals(fieldName)){
                    fieldName = "distinct " + fieldName;
                    columns.add(fieldName);
                }

			}
			result = Location_DBHelper.getDBHelper().query(SearchCacheConstants.TableName.TABLE_SEARCHCACHE, columns, where, null, orderBy);
			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				SearchCache p = new SearchCache();
				Class c = p.getClass();
				Field[] f2 = c.getDeclaredFields();
				for (int j = 0; j < f2.length; j++) {
					Field field = f2[j];
					field.setAccessible(true);
					String fieldName = field.getName();
					Log.i("fieldName",fieldName);
					Class[] o = new Class[1];
					o[0] = String.class;
					// Fields other than content receive whatever the row map holds under their
					// name, which is null when the key is absent.
					Utils.invokeSetterMethod(p, fieldName, resultInfo.get(fieldName), o);
				}
				resultList.add(p);
			}

		} catch (Exception e) {
			// Errors are printed and swallowed; the entries converted so far are returned.
			e.printStackTrace();
		}
		return resultList;
	}
}
