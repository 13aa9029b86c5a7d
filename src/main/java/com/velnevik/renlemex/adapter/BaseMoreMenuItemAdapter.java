/*
 * Builds list rows from MoreMenuItemBean entries, each showing a name and a drawable looked up by
 * its name. Rows are reused through a HolderView stored as the view's tag, and only the last row
 * hides its divider line.
 */
package com.velnevik.renlemex.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.base.R;
import com.velnevik.renlemex.utils.initdata.MoreMenuItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述: 更多菜单弹出页面的listview
 */
public class BaseMoreMenuItemAdapter extends BaseAdapter {
	private List<MoreMenuItemBean> mItems;
	private Context mContext;
	private LayoutInflater inflater;
	private Resources resources;

	/**
	 * Null becomes an empty list, so getCount and getView never dereference null. A non-null list
	 * is kept by reference, so changes to the caller's list change what the adapter reports.
	 */
	public void setmItems(List<MoreMenuItemBean> mItems) {
		if (null == mItems)
			this.mItems = new ArrayList<MoreMenuItemBean>();
		else
			this.mItems = mItems;
	}

	public BaseMoreMenuItemAdapter(Context mContext, List<MoreMenuItemBean> mItems) {
		this.setmItems(mItems);
		this.mContext = mContext;
		this.resources = mContext.getResources();
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.popuwindow_base_more_menu_item, null);
			holderView = new HolderView();
			holderView.imageView = (ImageView) convertView.findViewById(R.id.base_item_icon_iv);
			holderView.nameTv = (TextView) convertView.findViewById(R.id.base_item_name_tv);
			holderView.lineView = convertView.findViewById(R.id.diver_line);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		// Visibility is set in both branches because a recycled row may carry an earlier
		// position's state. With 3 items, only position 2 hides its divider.
		if(position == mItems.size() - 1){
			holderView.lineView.setVisibility(View.GONE);
		}else{
			holderView.lineView.setVisibility(View.VISIBLE);
		}
		MoreMenuItemBean item = mItems.get(position);
		holderView.nameTv.setText(item.name);
		// Resolves the drawable by name in this app's package. getIdentifier returns 0 when no
		// match exists, and the icon is then left untouched, so a recycled row may still show an
		// earlier item's image.
		int iconId = resources.getIdentifier(mContext.getPackageName() + ":drawable/" + item.iconIdName, null, null);
		if (iconId != 0) {
			try {
				holderView.imageView.setImageResource(iconId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	public class HolderView {
		public ImageView imageView;
		public TextView nameTv;
		public View lineView;
	}
}
