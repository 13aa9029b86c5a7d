/*
 * Binds a list of car application records to list rows, showing for each the applicant name, seat
 * count, use and return times, status text and a picture. Rows are inflated once and then recycled
 * through a ViewHolder stored as the view tag, so reuse only rebinds data. The adapter holds the
 * caller's list by reference: replaceDataList swaps it and addDataList appends to it, and each
 * then calls notifyDataSetChanged so the list redraws.
 */
package com.renrirex.commerceonline.carbooking.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ApplicationCarAdapter extends BaseAdapter {
	/**
	 * Shared by all instances. Images decode as RGB_565, two bytes per pixel instead of four for
	 * ARGB_8888. The default car icon shows for an empty URI, while loading and on failure, and
	 * results are cached in memory and on disk.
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
	 * The caller's own list object, not a copy, so addDataList appends into it.
	 */
	private List<ApplicationCarBean> dataList;

	public ApplicationCarAdapter(List<ApplicationCarBean> dataList) {
		setDataList(dataList);
	}

	public void replaceDataList(List<ApplicationCarBean> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	public void addDataList(List<ApplicationCarBean> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Assigns without notifying the view; replaceDataList adds the notifyDataSetChanged call.
	 */
	public void setDataList(List<ApplicationCarBean> dataList) {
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
		// The position doubles as the id, so an id follows the slot rather than the record when
		// the list changes.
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
			// A recycled row already carries the holder set in the inflate branch, which avoids
			// repeated findViewById lookups.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ApplicationCarBean bean = (ApplicationCarBean) getItem(position);
		viewHolder.name.setText(bean.getUser_name());
		// The seat count is appended as stored; a value of "7" shows as "所需车型:7".
		viewHolder.tv_car_type.setText("所需车型:" + bean.getSeat_num());
		viewHolder.tv_car_usetime.setText("出车时间:" + bean.getUse_car_time());
		viewHolder.tv_car_returntime.setText("还车时间:" + bean.getBack_car_time());
		viewHolder.tv_car_status.setText(bean.getFinal_status_desc());
		// The image loads only for a non-empty path. Otherwise the default icon is set directly,
		// so a recycled row never keeps the previous record's picture.
		if (!TextUtils.isEmpty(bean.getImage_path())) {

			ImageLoader.getInstance().displayImage(bean.getImage_path(),
					viewHolder.cv_bt_name, mImageItemOptions);
		} else {
			viewHolder.cv_bt_name
					.setImageResource(R.drawable.default_icon_usercar);
		}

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
