/*
 * List adapter base that holds an untyped data list. Counting and item lookup tolerate a null
 * list, and subclasses supply getView and may fire the row-action callbacks.
 */
package com.renrirex.commerceonline.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {
	protected Activity context;
	protected Context mFcontext;
	protected LayoutInflater mInflater;
	public List dataList;

	protected OnListButtonClickListener listButtonListener;

	/**
	 * Only one of context and mFcontext is set, depending on which constructor runs; the other
	 * stays null.
	 */
	public BaseListAdapter(Activity context, List<?> dataList) {
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.dataList = dataList;
	}

	public BaseListAdapter(Context context, List<?> dataList) {
		this.mFcontext = context;
		mInflater = LayoutInflater.from(this.mFcontext);
		this.dataList = dataList;
	}
	
	//替换数据并刷新
	public void changeDataList(List<?> list)
	{
		this.dataList = list;
		notifyDataSetChanged();
	}
	
	//追加数据并刷新,不清空原数据
	public void addDataList(List<?> datalist){
		// Appends into the list object currently held, which is the caller's own list, since the
		// reference is stored without a copy. Throws if dataList is null or cannot be modified.
		this.dataList.addAll(datalist);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList != null ? dataList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList != null ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow positions when the list is replaced.
		return position;
	}

	public void setOnListButtonClickListener(OnListButtonClickListener listener){
		this.listButtonListener = listener;
	}

	/**
	 * Row-action callbacks a subclass can fire for a BusinessBaseInfo item, once
	 * setOnListButtonClickListener has supplied a listener.
	 */
	public interface OnListButtonClickListener{
		public void doApprove(BusinessBaseInfo bbif);
		public void doReject(BusinessBaseInfo bbif);
		public void doDelete(BusinessBaseInfo bbif);
	}

}
