/*
 * Shows vote results as one row per option, each with a progress bar and a percentage. setTotal
 * must be called before a refresh because it does not redraw on its own.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;

import java.util.ArrayList;
import java.util.List;

public class WCVoteResultAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<WCMsgVoteResultBean> dataList = new ArrayList<WCMsgVoteResultBean>();
	/**
	 * Sum that every count is divided by. It stays 0 until setTotal is called.
	 */
	private int total = 0;

	public WCVoteResultAdapter(Context context, List<WCMsgVoteResultBean> dataList) {
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setDataList(List<WCMsgVoteResultBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public WCMsgVoteResultBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde holde;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fragment_main_wc_list_vote_result_item, null);
			holde = new ViewHolde();
			holde.mTitleTv = (TextView) convertView.findViewById(R.id.wc_vote_item_title_tv);
			holde.mResultTv = (TextView) convertView.findViewById(R.id.wc_vote_item_result);
			holde.mProgressPb = (ProgressBar) convertView.findViewById(R.id.wc_vote_progressbar);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolde) convertView.getTag();
		}
		WCMsgVoteResultBean bean = getItem(position);
		holde.mTitleTv.setText(bean.itemName);
		int progress = 0;
		if (total != 0) {
			// The share is kept in tenths of a percent using integer division. For example, 3
			// votes of 7 gives 3*1000/7 = 428, shown as 42.8%. The bar uses total as its maximum
			// and the raw count as its progress, so both show the same ratio.
			progress = bean.count * 1000 / total;
			holde.mProgressPb.setMax(total);
		} else {
			// With a total of 0, the text stays 0.0% while the bar uses a maximum of 100 and still
			// shows the raw count.
			holde.mProgressPb.setMax(100);
		}
		// 先设置最大值，避免进度被旧的最大值截断
		holde.mProgressPb.setProgress(bean.count);
		
		holde.mResultTv.setText(((double)progress/10) + "%");
		return convertView;
	}

	class ViewHolde {
		public TextView mTitleTv;// 标题
		public TextView mResultTv;// 结果数
		public ProgressBar mProgressPb;// 进度
	}
}
