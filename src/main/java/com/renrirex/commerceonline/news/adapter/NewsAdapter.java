/*
 * Shows NewsBean rows in the platform's two-line list item, with the title in text1 and the date
 * in text2. The data list can be swapped for a refresh or extended for paging, and each change
 * then redraws the list view.
 */
package com.renrirex.commerceonline.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.news.bean.NewsBean;

import java.util.List;

/**
 * Rows of the news list: the title over the publishing date.
 */
public class NewsAdapter extends BaseAdapter {

	/**
	 * Held by reference: addDataList grows this same list, so any list passed in must support
	 * addAll (a fixed-size Arrays.asList list would throw).
	 */
	private List<NewsBean> dataList;

	public NewsAdapter(List<NewsBean> dataList) {
		this.dataList = dataList;
	}

	/** 用于下拉刷新，完全替换原有数据 */
	public void replaceDataList(List<NewsBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	/** 用于上拉加载更多，在原有数据基础上追加新数据 */
	public void addDataList(List<NewsBean> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled row is reused when one is given, so both texts are set again on every call,
		// not only when the row is inflated.
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
		}
		NewsBean bean = dataList.get(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(bean.getTitle());
		((TextView) view.findViewById(android.R.id.text2)).setText(bean.getPubDate());
		return view;
	}
}
