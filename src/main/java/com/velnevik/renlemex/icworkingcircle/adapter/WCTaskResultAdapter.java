/*
 * Binds finished task items to list rows, showing each item's number, its name, and who finished
 * it and when. The operate icon in each row forwards clicks to a WCAdapterItemOperate callback.
 * With the click it passes the position stored by setWCAdapterItemOperate rather than the row's
 * own index, so that method must be called for a click to do anything. Rows cache their child
 * views in a ViewHolde kept in the view's tag.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;

import java.util.ArrayList;
import java.util.List;

public class WCTaskResultAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<WCMsgTaskResultBean> dataList = new ArrayList<WCMsgTaskResultBean>();
	private WCAdapterItemOperate wcAdapterItemOperate;
	/**
	 * Position handed to the callback on every click. It is shared by all rows of this adapter and
	 * is set only through setWCAdapterItemOperate.
	 */
	private int position;

	public WCTaskResultAdapter(Context context, List<WCMsgTaskResultBean> dataList) {
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate, int position) {
		this.wcAdapterItemOperate = wcAdapterItemOperate;
		this.position = position;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list appear on
	 * the next refresh.
	 */
	public void setDataList(List<WCMsgTaskResultBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public WCMsgTaskResultBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolde holde;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fragment_main_wc_list_task_result_item, null);
			holde = new ViewHolde();
			holde.mNumTv = (TextView) convertView.findViewById(R.id.wc_task_content_num_tv);
			holde.mContentTv = (TextView) convertView.findViewById(R.id.wc_task_content_tv);
			holde.mUserTv = (TextView) convertView.findViewById(R.id.wc_task_do_tv);
			holde.mOperateIv = (ImageView) convertView.findViewById(R.id.wc_task_do_iv);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolde) convertView.getTag();
		}
		final WCMsgTaskResultBean bean = getItem(position);
		holde.mNumTv.setText("#" + bean.num);
		holde.mContentTv.setText(bean.itemName);
		// A result of 0 from WCUtil.compareTodayByTime for finishAt selects the overdue background
		// for the number badge. Any other result falls back to gray.
		if (WCUtil.compareTodayByTime(bean.finishAt) == 0) {
			holde.mNumTv.setBackgroundResource(R.drawable.shape_overdue_before_normal);
		} else {
			holde.mNumTv.setBackgroundResource(R.drawable.shape_gray_normal);
		}
		holde.mUserTv.setText(bean.realFinishor + "于" + bean.realFinishAtStr + "完成");
		holde.mOperateIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The fixed code 18 and the bean's itemId and status go to the callback unchanged.
				// The listener is rebuilt on each bind, so it always carries the item currently
				// shown in that row.
				if (wcAdapterItemOperate != null)
					wcAdapterItemOperate.operate(WCTaskResultAdapter.this.position, 18,
							bean.itemId, bean.status);
			}
		});
		return convertView;
	}

	class ViewHolde {
		public TextView mNumTv;
		public TextView mContentTv;
		public TextView mUserTv;
		public ImageView mOperateIv;
	}

}
