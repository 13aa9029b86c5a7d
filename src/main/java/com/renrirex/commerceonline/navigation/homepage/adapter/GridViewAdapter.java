/*
 * Supplies the home grid of app icons, four per screen width, and supports drag reordering. A
 * dragged item is hidden by position, moved with swapView and restored with showHideView.
 * updateDatas then writes each bean's index as its saved position, stores the order through
 * YGB_HomeDBService and hands the list to ExitApplication.
 */
package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.YGB_HomeDBService;
import com.renrirex.commerceonline.navigation.homepage.entity.AppBean;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<AppBean> beans;
	private Context context;
	ExitApplication exitApplication;

	public GridViewAdapter(Context context, List<AppBean> beans,
			ExitApplication exitApplication) {
		super();

		this.context = context;
		this.beans = beans;
		this.exitApplication = exitApplication;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public AppBean getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AppBean bean = beans.get(position);
		// Every call inflates a fresh view, so convertView is never reused and each cell is sized
		// anew from the screen width.
		int mWindowWidth = context.getResources().getDisplayMetrics().widthPixels;
		View view = inflater.inflate(R.layout.adapter_home_gridview_item, null);
		// Width is a quarter of the screen and height is that quarter scaled down; for 1080 px,
		// 1080 / 4 = 270 and 270 * 0.95721925 = 258.45, truncated to 258.
		double ff = (((mWindowWidth / 4) * 0.95721925));
		int i = (int) ff;
		view.setLayoutParams(new AbsListView.LayoutParams(mWindowWidth / 4,i));
		view.setTag(bean.getPosition());
		ImageView _item = (ImageView) view.findViewById(R.id.iv_gridview_item);
		// The dragged slot is drawn empty while the rest keep their icons.
		if (position != hidePosition) {
			_item.setBackground(context.getResources().getDrawable(
					bean.getIconId()));
		} else {
			_item.setBackground(null);
		}
		view.setId(position);
		return view;
	}

	/**
	 * INVALID_POSITION matches no adapter position, so no cell is blank until hideView sets one.
	 */
	private int hidePosition = AdapterView.INVALID_POSITION;

	/**
	 * 隐藏正在被拖动着的 item
	 * 
	 * @param pos
	 */
	public void hideView(int pos) {
		hidePosition = pos;
		this.notifyDataSetChanged();
	}

	/**
	 * 显示隐藏的view
	 */
	public void showHideView() {
		hidePosition = AdapterView.INVALID_POSITION;
		this.notifyDataSetChanged();
	}

	/**
	 * 移除指定位置的icon
	 * 
	 * @param position
	 */
	public void removeView(int position) {
		beans.remove(position);
		this.notifyDataSetChanged();
	}

	/**
	 * 交换两个item的位置
	 */
	public synchronized void swapView(int draggedPos, int destPos) {
		// Moves the dragged bean to destPos by inserting a copy and removing the original. With
		// [A,B,C,D], dragging 0 to 2 inserts A at 3 to give [A,B,C,A,D], then removes index 0 to
		// give [B,C,A,D]. Dragging 3 to 1 inserts D at 1 and removes index 4. Equal positions
		// change nothing.
		if (draggedPos < destPos) {
			beans.add(destPos + 1, getItem(draggedPos));
			beans.remove(draggedPos);
		} else if (draggedPos > destPos) {
			beans.add(destPos, getItem(draggedPos));
			beans.remove(draggedPos + 1);
		}
		// The hidden slot follows the dragged item to its new index, so it stays blank while the
		// drag continues.
		hidePosition = destPos;
		this.notifyDataSetChanged();
	}
	// 更新当前顺序
	public void updateDatas() {
		// Positions are renumbered from the current list order before saving, so the stored order
		// matches what the grid shows.
		for(int i = 0 ; i < beans.size() ; i++){
			beans.get(i).setPosition(i);
		}
		notifyDataSetChanged();
		YGB_HomeDBService.getInstance(context)
				.insertHomeAppBeans(beans);
		exitApplication.setBeans(beans);
	}

}
