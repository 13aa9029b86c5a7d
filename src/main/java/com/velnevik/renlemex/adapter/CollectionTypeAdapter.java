/*
 * Supplies list rows for CollectionTypeBean entries, each showing the bean's title and a drawable
 * found by the name in its icon field. Rows are reused through a HolderView tag, as in the
 * more-menu adapter, but there is no divider.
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
import com.velnevik.renlemex.utils.initdata.CollectionTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述:收藏消息类型的适配器
 * 
 * 
 */
public class CollectionTypeAdapter extends BaseAdapter {

	private List<CollectionTypeBean> mItems;
	private Context mContext;
	private LayoutInflater inflater;
	private Resources resources;

	/**
	 * Null is replaced by an empty list, so the count is 0 instead of a NullPointerException.
	 */
	public void setmItems(List<CollectionTypeBean> mItems) {
		if (null == mItems)
			this.mItems = new ArrayList<CollectionTypeBean>();
		else
			this.mItems = mItems;
	}

	public CollectionTypeAdapter(Context mContext, List<CollectionTypeBean> mItems) {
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
		if(null == convertView){
			// Inflating only for new rows and caching both views in the tag avoids repeated
			// findViewById calls while scrolling.
			convertView = inflater.inflate(R.layout.popuwindow_collection_type_item, null);
			holderView = new HolderView();
			holderView.imageView = (ImageView)convertView.findViewById(R.id.base_item_icon_iv);
			holderView.nameTv = (TextView)convertView.findViewById(R.id.base_item_name_tv);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView)convertView.getTag();
		}
		CollectionTypeBean item = mItems.get(position);
		holderView.nameTv.setText(item.title);
		// An unknown icon name yields 0, which skips setImageResource, so a reused row keeps its
		// previous image.
		int iconId = resources.getIdentifier(mContext.getPackageName() + ":drawable/" + item.icon, null, null);
		if (iconId != 0) {
			try {
				holderView.imageView.setImageResource(iconId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}
	
    /**
     * Holds one row's views and is stored as that row's tag.
     */
    public class HolderView {
        public ImageView imageView;
        public TextView nameTv;
    }
}
