/*
 * Adapter that lists one block's rows, optionally split into groups with header and tail views.
 * prepare runs GroupSortUtil.groupSort and takes its tag map and tail list, which hold the list
 * positions of headers and tails. getCount adds those extra positions to the row count, and offset
 * maps a list position back to a block row. Rows added or deleted through the adapter re-run
 * prepare, so positions follow the regrouped block.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.iplat4mandroid.R;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.uitls.EiInfo2XML;
import com.renrirex.iplat4mandroid.core.uitls.GroupSortUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EFGridCellAdapter extends BaseAdapter {
	// 传递进来的CELL布局资源
	private int cellResId;
	// 传递进来的绑定BLOCK
	private EiBlock resultBlock;
	private EiInfo innerInfo;
	// 传递进来的Context
	private Context context;
	private String blockName = "";
	private String eGroupFieldName = "";
	private String eGroupSort = "";
	private String eSortFieldName = "";
	private String eSort = "";
	// 标记组头或者组尾的map
	// key对应要标记的ROW的索引，value目前作用不大，因为当前逻辑中只有改key位置组头或组尾两种情况
	private Map<Integer, String> tagMap = new HashMap<Integer, String>();
	private List<Integer> tailList = new ArrayList<Integer>();
	// 是否有组尾
	private boolean haveTail = false;
	// 本GRID需要添加的组头和组尾数量
	private int groupCount = 0;
	private int selectedIndex = -1;
	private int titleResId;
	private int tailResId;

	// 不分组的构造函数
	public EFGridCellAdapter(Context context, EiInfo info, String blockName, int cellResId) {
		this.context = context;
		resultBlock = info.getBlock(blockName);
		this.cellResId = cellResId;
		innerInfo = info;
		this.blockName = blockName;

	}

	// 带组头、组尾和分组排序参数的构造函数
	public EFGridCellAdapter(Context context, EiInfo info, String blockName, int cellResId, int titleResId,
			int tailResId, String eGroupFieldName, String eGroupSort, String eSortFieldName, String eSort) {
		this.context = context;
		resultBlock = info.getBlock(blockName);
		this.cellResId = cellResId;
		this.titleResId = titleResId;
		this.tailResId = tailResId;
		innerInfo = info;
		this.blockName = blockName;
		this.eGroupFieldName = eGroupFieldName;
		this.eGroupSort = eGroupSort;
		this.eSortFieldName = eSortFieldName;
		this.eSort = eSort;
		prepare();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	// 删除一行
	public void deleteRow(int index) {
		// 得到该block重新生成GroupList
		resultBlock = innerInfo.getBlock(blockName);
		// The block is fetched again above because each prepare reassigns innerInfo to the result
		// of groupSort.
		if (resultBlock != null) {
			resultBlock.getRows().remove(index);
			prepare();
		}
	}

	// 添加一行，同时要进行必要的通知
	@SuppressWarnings("rawtypes")
	public void addRow(Map rowData) {
		// 得到该block重新生成GroupList
		resultBlock = innerInfo.getBlock(blockName);
		if (resultBlock != null) {
			resultBlock.addRow(rowData);
			prepare();
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		// Example: 5 rows in 2 groups with tails give 5 + 2 + 2 = 9 list positions.
		return resultBlock.getRowCount() + groupCount;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	private void prepare() {
		// 1、检查是否有尾
		haveTail = tailResId != 0;
		// 2、标准分组算法
		innerInfo = GroupSortUtil.groupSort(innerInfo, blockName, eGroupFieldName, eGroupSort, eSortFieldName, eSort,
				haveTail);
		groupCount = 0;
		// Both are read from GroupSortUtil's static fields right after groupSort, so the two steps
		// must stay in this order.
		tagMap = GroupSortUtil.tagMap;
		tailList = GroupSortUtil.tailList;
		// When any tag value is "NO_GROUP", groupCount stays 0 and offset returns 0, so every
		// position is treated as a row.
		if (tagMap.size() > 0 && (!tagMap.containsValue("NO_GROUP"))) {
			groupCount += tagMap.size() + tailList.size();
		}
		System.out.println(EiInfo2XML.toXML(innerInfo));
	}

	// 根据行数返回偏移量
	private int offset(int position) {
		// Counts the header keys below the position by sorting it in among them. Without tails,
		// headers at 0 and 4 and position 2 sort to [0, 2, 4], index 1, giving row 1. With tails,
		// each earlier group adds a header and a tail, hence index*2-1: headers at 0 and 5 and
		// position 6 give index 2, offset 3, row 3.
		int offset = 0;
		// 如果存在组头，对偏移量进行一次初始化
		List<Integer> offsetList = new ArrayList<Integer>();
		if (tagMap.size() >= 1 && (!tagMap.containsValue("NO_GROUP"))) {
			Set<Integer> key = tagMap.keySet();
			Iterator<Integer> iter = key.iterator();
			while (iter.hasNext()) {
				Integer idx = iter.next();
				offsetList.add(idx);
			}
			offsetList.add(position);
			Collections.sort(offsetList);
			if (!haveTail) {
				offset = offsetList.indexOf(position);
			} else {
				offset = offsetList.indexOf(position) * 2 - 1;
			}
		}
		// 如果不存在组头，偏移量为0
		return offset;
	}

	/**
	 * Header and tail positions report disabled, so the list does not treat them as clickable
	 * rows.
	 */
	public boolean isEnabled(int position) {
		if (tagMap.containsKey(position)) {
			return false;
		}
		if (tailList.indexOf(position) >= 0) {
			return false;
		}
		return super.isEnabled(position);
	}

	
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = null;
		// 加载该行的布局
		LayoutInflater li = LayoutInflater.from(context);
		// 如果有组头或者组尾
		if (titleResId != 0 && tagMap.size() >= 1 && tagMap.containsKey(position)) {
			// Header and tail layouts must contain a TextView with id group_list_item_text; a
			// header shows the tag value for its position.
			v = li.inflate(titleResId, null);
			TextView tv = (TextView) v.findViewById(R.id.group_list_item_text);
			tv.setText(tagMap.get(position));
		} else if (tailResId != 0 && tailList.size() >= 1 && tailList.indexOf(position) >= 0) {
			v = li.inflate(tailResId, null);
			TextView tv = (TextView) v.findViewById(R.id.group_list_item_text);
			tv.setText("组尾：  " + position);
		} else {
			v =  li.inflate(cellResId, parent, false);
			final int offset = offset(position);
			v.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
					// Item ids 0 and 1 are the values EFGridActivity.onContextItemSelected
					// switches on for edit and delete.
					menu.add(1, 0, 0, "编辑");
					menu.add(1, 1, 1, "删除");
				}
			});
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					selectedIndex = position - offset;
				}
			});
			v.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Returning false leaves the long click unconsumed, so the context menu still
					// opens, with selectedIndex already set for EFGridActivity.
					selectedIndex = position - offset;
					return false;
				}
			});
			// The cell layout's root must be an EFGridCell or this cast throws.
			EFGridCell cell = (EFGridCell) v;
			// 至关重要的一步处理：一个新建的CELL，应该属于本GRID的哪行！
			cell.postion = position - offset;
			cell.eBlockName = this.blockName;
			cell.updateFromData(innerInfo);
		}
		return v;
	}
}
