/*
 * Feeds a ListView with CacheTypeBean rows, each showing a description and a value, plus a check
 * mark when the bean reports itself checked. The adapter keeps the list reference it is given by
 * the constructor or replaceDataList, and addDatas appends into that same list, so the caller's
 * list must be mutable. A tap on a row is forwarded, with the row's position and bean, to the
 * registered CircleItemClickListener if one is set.
 */
package com.renrirex.commerceonline.cachet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.cachet.bean.CacheTypeBean;

import java.util.List;

public class CacheTypeAdapter extends BaseAdapter {
	private List<CacheTypeBean> dataList;
	public CircleItemClickListener itemClickListener;

	public void setItemClickListener(CircleItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public CacheTypeAdapter(List<CacheTypeBean> dataList) {
		setDataList(dataList);
	}

	public void replaceDataList(List<CacheTypeBean> dataList) {
		setDataList(dataList);
		notifyDataSetChanged();
	}

	public void addDatas(List<CacheTypeBean> dataList) {
		// Appends into the list held from the constructor or replaceDataList, so that list is
		// changed too; an unmodifiable list throws here.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		// A new row is inflated with attachToRoot false so the ListView attaches it itself. Its
		// holder is stored as the tag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.cache_type_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.userid = (TextView) convertView
					.findViewById(R.id.userid);
			viewHolder.username = (TextView) convertView
					.findViewById(R.id.username);
			viewHolder.img_gou = (ImageView) convertView
					.findViewById(R.id.img_gou);
			viewHolder.relayout = (RelativeLayout) convertView
					.findViewById(R.id.relayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CacheTypeBean data = (CacheTypeBean) this.getItem(position);
		viewHolder.username.setText(data.getCode_desc());
		viewHolder.userid.setText(data.getCode_value());
		// GONE rather than INVISIBLE also frees the icon's space in the row.
		viewHolder.img_gou.setVisibility(data.is_checed() ? View.VISIBLE
				: View.GONE);
		// The listener is replaced on every bind, so a recycled row reports its current position
		// and bean rather than those it was first built for.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (itemClickListener != null) {
					itemClickListener.onrelayoutClick(position, data);
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView userid;
		TextView username;
		ImageView img_gou;
		RelativeLayout relayout;
	}

	public void setDataList(List<CacheTypeBean> dataList) {
		this.dataList = dataList;
	}

	public List<CacheTypeBean> getDataList() {
		return dataList;
	}

	public interface CircleItemClickListener {
		public void onrelayoutClick(int position, CacheTypeBean bean);
	}
}
