/*
 * Regroups the rows of one EiBlock by the value of a grouping field, sorts the rows inside each
 * group and then the groups themselves, and writes the flattened rows back into the same block.
 * groupSort drives the work, calling sort for each group's rows and sortgroupFields for the group
 * keys. Alongside the rows it records in the static tagMap and tailList where each group header
 * and optional tail line fall, and it rebuilds them on every call, so callers must read them
 * before the next groupSort.
 */
package com.renrirex.iplat4mandroid.core.uitls;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupSortUtil {
	private static Map<String,List> groupLists = new HashMap<String,List>();//存放分组对象
	/**
	 * Maps header positions to group keys. Positions count header, row and tail slots together,
	 * starting at 0.
	 */
	public static Map<Integer,String> tagMap = new HashMap<Integer,String>();//存放分线位置信息
	public static List<Integer> tailList = new ArrayList<Integer>();

	/**
	 * 分组排序
	 * @param ei
	 * @param blkId 模块ID
	 * @param groupFieldName 分组字段名
	 * @param grouptype 分组字段排序规则
	 * @param sortFieldName 排序字段名
	 * @param sort 排序方式
	 * @param haveTail 是否在每组后追加尾行位置
	 * @return
	 */
	public static EiInfo groupSort(EiInfo ei, String blkId,
			final String groupFieldName, final String grouptype, final String sortFieldName, final String sort, boolean haveTail) {
		tagMap.clear();
		tailList.clear();
		groupLists.clear();//每次进来需对它进行清空
		List<Map> allRowLists = null;//处理后的结果集
		EiBlock block = ei.getBlock(blkId);
		if(block!=null){
			allRowLists = new ArrayList<Map>();
			List<Map> lists = block.getRows();//要进行分类的结果集
			if(lists.size()>0){
				Map rowMap = lists.get(0);//分组字段是否存在判断
				// Only the first row is checked. When no group field name is given, or that row is
				// null or lacks the field, all rows form one group keyed "NO_GROUP", which still
				// gets a header position.
				if(groupFieldName.equals("")||rowMap==null||!rowMap.containsKey(groupFieldName)){
					List<Map> tempL1 = new ArrayList<Map>();
					for(int j=0;j<(lists.size());j++){
						tempL1.add(lists.get(j));
						groupLists.put("NO_GROUP",tempL1);//没进行分组的情况也同样需要置入
					}
				}else{
					for(int j=0;j<(lists.size());j++){
						Map map = lists.get(j);
						Object temps = map.get(groupFieldName);
					   if(groupLists.containsKey(temps.toString())){
						  List<Map> groupList = groupLists.get(temps.toString());
						  groupList.add(lists.get(j));
					   }else{
						  List<Map> groupList = new ArrayList<Map>();
						  groupList.add(lists.get(j));
						  groupLists.put(temps.toString(), groupList);
					   }
					}
				}
				Iterator iter_group_Dates = groupLists.keySet().iterator();
				List<String> group_key = new ArrayList<String>();
				while(iter_group_Dates.hasNext()){
					String key = iter_group_Dates.next().toString();
					group_key.add(key);
					sort(groupLists.get(key),sort,sortFieldName);//排序工具结果集
				}
				// Group keys use the same text ordering as rows. An order value other than asc or
				// desc leaves the HashMap iteration order.
				sortgroupFields(group_key,grouptype);
				// With haveTail, group A of two rows and group B of one give A header 0, rows 1
				// and 2, tail 3, then B header 4, row 5, tail 6. Without tails, B's header is 3.
				int pos = -1;//处理分线起始的位置为0
				for(int i =0;i<group_key.size();i++){
					List<Map> tempList = groupLists.get(group_key.get(i));
					tagMap.put(++pos, group_key.get(i).toString());
					for(int j=0;j<tempList.size();j++){
						allRowLists.add(tempList.get(j));
						pos++;
					}
					if(haveTail){
						tailList.add(++pos);
					}
				}
				block.setRows(allRowLists);
			}
		}
		return ei;
	}
	
	/**
	 * Copies src by serializing it and reading it back, so everything it reaches must be
	 * Serializable. On an IO or class-loading error the stack trace is printed and null is
	 * returned.
	 */
	public static final  Object deepClone(Object src){
		Object out = null;
		try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
			objOut.writeObject(src);
			ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
			ObjectInputStream objIn = new ObjectInputStream(byteIn);
			out = objIn.readObject();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return out;
	}
	/**
	 * 集合工具排序
	 * @param list 等待排序的Map列表
	 * @param order 排序规则（asc或desc）
	 * @param sortField 排序字段
	 */
	public static void sort(List list, final String order,final String sortField) {
		// Values compare by their toString text, so "10" sorts before "9". A missing field, or an
		// order other than asc or desc, compares equal, and because the sort is stable such rows
		// keep their relative order.
		Collections.sort(list, new Comparator<Map>() {
			public int compare(Map map1, Map map2) {
				if (map1.containsKey(sortField) && map2.containsKey(sortField)) {
					String s1 = map1.get(sortField).toString();
					String s2 = map2.get(sortField).toString();
					if (order.equalsIgnoreCase("asc")) {
						return s1.compareTo(s2);
					} else if (order.equalsIgnoreCase("desc")) {
						return s2.compareTo(s1);
					}
				}
				return 0;
			}
		});
	}
	/***
	 * 分组字段排序
	 * @param list 分组字段列表
	 * @param order 排序规则
	 */
	public static void sortgroupFields(List<String> list, final String order) {
		Collections.sort(list, new Comparator<String>() {
			public int compare(String s1, String s2) {
				if (order.equalsIgnoreCase("asc")) {
					return s1.compareTo(s2);
				} else if (order.equalsIgnoreCase("desc")) {
					return s2.compareTo(s1);
				}
				return 0;
			}
		});
	}
}
