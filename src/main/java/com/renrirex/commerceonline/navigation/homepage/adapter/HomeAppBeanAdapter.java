package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.navigation.homepage.entity.AppBean;

import java.util.List;

/**
 * The app tiles of one page of the home page: icon and name. Each tile's tag is its app's short
 * name, which the home page's click handler uses as the key of the screen to open.
 */
public class HomeAppBeanAdapter extends BaseAdapter {

	private List<AppBean> beans;
	private Context context;

	public HomeAppBeanAdapter(List<AppBean> beans, Context context) {
		this.beans = beans;
		this.context = context;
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_home_gridview_item, parent, false);
		}
		convertView.setTag(bean.getSimpleName());
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_gridview_item);
		icon.setImageResource(bean.getIconId());
		TextView name = (TextView) convertView.findViewById(R.id.tv_gridview_item);
		name.setText(bean.getAppName());
		return convertView;
	}
}
