/*
 * Binds car usage history records to the same row layout as the application list, filling the
 * applicant name, use and return times and the status. Unlike that list, each row gets the fixed
 * default car icon and a seat label with no value after it. Rows are recycled through a ViewHolder
 * kept as the view tag. replaceDataList swaps the held list and addDataList appends to it, and
 * each is followed by notifyDataSetChanged.
 */
package com.renrirex.commerceonline.carbooking.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.UsercarHistoryInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class UsercarHistoryAdapter extends BaseAdapter {
	/**
	 * Built once per class: RGB_565 decoding, the default car icon for empty, loading and failed
	 * images, exact scaling that honours EXIF orientation, and both memory and disk caching.
	 */
	private static DisplayImageOptions mImageItemOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.default_icon_usercar)
			// 设置图片下载期间显示的图片
			.showImageOnLoading(R.drawable.default_icon_usercar)
			// 设置图片加载或解码过程中发生错误显示的图片
			.showImageOnFail(R.drawable.default_icon_usercar)
			.imageScaleType(ImageScaleType.EXACTLY)
			.considerExifParams(true)
			// 设置下载的图片是否缓存在内存中
			.cacheInMemory(true)
			// 设置下载的图片是否缓存在SD卡中
			.cacheOnDisk(true).build();
	/**
	 * Held by reference, so addDataList grows the caller's own list.
	 */
	private List<UsercarHistoryInfo> dataList;

	public UsercarHistoryAdapter(List<UsercarHistoryInfo> dataList) {
		setDataList(dataList);
	}

	public void replaceDataList(List<UsercarHistoryInfo> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	public void addDataList(List<UsercarHistoryInfo> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Does not redraw on its own; replaceDataList pairs it with notifyDataSetChanged.
	 */
	public void setDataList(List<UsercarHistoryInfo> dataList) {
		this.dataList = dataList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.mymanagecar_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.cv_bt_name = (ImageView) convertView
					.findViewById(R.id.cv_bt_name);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.tv_car_type = (TextView) convertView
					.findViewById(R.id.tv_car_type);
			viewHolder.tv_car_usetime = (TextView) convertView
					.findViewById(R.id.tv_car_usetime);
			viewHolder.tv_car_returntime = (TextView) convertView
					.findViewById(R.id.tv_car_returntime);
			viewHolder.tv_car_status = (TextView) convertView
					.findViewById(R.id.tv_car_status);
			convertView.setTag(viewHolder);
		} else {
			// Reuses the holder that the inflate branch attached, so no findViewById calls run on
			// recycled rows.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		UsercarHistoryInfo bean = (UsercarHistoryInfo) getItem(position);
		viewHolder.name.setText(bean.getUser_name());
		// Only the label prefix is written here; no seat value follows it for history rows.
		viewHolder.tv_car_type.setText("所需车型:");
		viewHolder.tv_car_usetime.setText("出车时间:" + bean.getUse_car_time());
		viewHolder.tv_car_returntime.setText("还车时间:" + bean.getBack_car_time());
		// Shows the raw final_status_type value as the status text.
		viewHolder.tv_car_status.setText(bean.getFinal_status_type());

		// Set on every bind, so a recycled row always shows the default icon.
		viewHolder.cv_bt_name
				.setImageResource(R.drawable.default_icon_usercar);

		return convertView;
	}

	public class ViewHolder {
		ImageView cv_bt_name;
		TextView name;
		TextView tv_car_type;
		TextView tv_car_usetime;
		TextView tv_car_returntime;
		TextView tv_car_status;
	}
}
