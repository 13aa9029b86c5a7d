/*
 * Renders vote options as check boxes and writes the user's choices straight into the shared
 * WCMsgVoteResultBean list, updating each option's selected flag and count. initData sets the
 * rules, and setStart says whether voting has begun. setOperateView supplies the submit view,
 * which must be set before rows bind because getView uses it on every row. Each accepted click
 * changes the data and then rebinds all rows from it.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;

import java.util.ArrayList;
import java.util.List;

public class WCVoteContentAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private List<WCMsgVoteResultBean> dataList = new ArrayList<WCMsgVoteResultBean>();
	private boolean isSingle;
	private boolean isStart;
	private boolean isModify;
	private boolean hasVote;
	private Resources mResuources;
	private TextView mVoteOperateTv;
	private int max;

	public WCVoteContentAdapter(Context context, List<WCMsgVoteResultBean> dataList) {
		this.dataList = dataList;
		this.context = context;
		mResuources = context.getResources();
		mInflater = LayoutInflater.from(context);
	}

	public List<WCMsgVoteResultBean> getDataList() {
		return dataList;
	}

	/**
	 * Flags arrive as ints where only 1 means true. A value of 0, 2 or anything else means false.
	 */
	public void initData(int max, int isSingle, int isModify, boolean hasVote) {
		this.max = max;
		this.isSingle = isSingle == 1 ? true : false;
		this.isModify = isModify == 1 ? true : false;
		this.hasVote = hasVote;
	}

	public void setOperateView(TextView operateTextView) {
		this.mVoteOperateTv = operateTextView;
	}

	public void setStart(boolean isStart) {
		this.isStart = isStart;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolde holde;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fragment_main_wc_list_vote_content_item, null);
			holde = new ViewHolde();
			holde.mContentCb = (CheckBox) convertView.findViewById(R.id.wc_vote_item_content_cb);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolde) convertView.getTag();
		}
		WCMsgVoteResultBean bean = getItem(position);
		final ViewHolde holde2 = holde;
		holde.mContentCb.setText(bean.itemName);
		holde.mContentCb.setChecked(bean.selected == 1 ? true : false);
		// Every bind re-enables the box and the submit view before the rules below may lock them,
		// so a recycled row never keeps a stale state.
		holde.mContentCb.setEnabled(true);
		this.mVoteOperateTv.setEnabled(true);
		if (isStart) {
			if (isModify) {
				holde.mContentCb.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						setCBOnclick(position, holde2.mContentCb);
					}
				});
			}
			else {
				//不可以修改
				if (hasVote) {
					//已投票
					holde.mContentCb.setEnabled(false);
					// Changes are not allowed and the user has already voted, so the box and the
					// submit view are locked.
					mVoteOperateTv.setEnabled(false);
				}
				else {
					holde.mContentCb.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							setCBOnclick(position, holde2.mContentCb);
						}
					});
				}
			}
		}
		else {
			holde.mContentCb.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The box has already toggled itself by the time onClick runs, so it is
					// unchecked again and the data stays untouched.
					holde2.mContentCb.setChecked(false);
					Toast.makeText(context, "投票未开始", Toast.LENGTH_SHORT).show();
				}
			});
		}

		Drawable drawable = null;
		if (isSingle) {
			drawable = mResuources.getDrawable(R.drawable.wc_single_selector);
		} else {
			drawable = mResuources.getDrawable(R.drawable.wc_muplt_selector);
		}
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		holde.mContentCb.setCompoundDrawables(drawable, null, null, null);
		return convertView;
	}
	
	private void setCBOnclick(final int position,CheckBox mContentCb){
		// Every selected option loses one vote and is cleared before the tapped one gains one. For
		// example, with A selected at 5 and B at 2, tapping B leaves A at 4 and B selected at 3.
		// Tapping A again instead keeps A at 5 and selected.
		if (isSingle) {
			// 单选只能更改当前选定的item
			for (int i = 0; i < dataList.size(); i++) {
				if (dataList.get(i).selected == 1) {
					dataList.get(i).count--;
				}
				dataList.get(i).selected = 0;
			}
			dataList.get(position).selected = 1;
			dataList.get(position).count++;
			mVoteOperateTv.setBackgroundResource(R.drawable.shape_button_blue_selector);
		} else {
			// The click has already toggled the box, so its new state becomes the option's
			// selection before the total is counted.
			dataList.get(position).selected = mContentCb.isChecked() ? 1 : 0;
			int selectCount = 0;
			for (int i = 0; i < dataList.size(); i++) {
				if (dataList.get(i).selected == 1) {
					selectCount++;
				}
			}
			// A max of 0 or less means no limit. For example, with max 2 and two options chosen, a
			// third tap counts 3, shows the toast and reverts that option before its count
			// changes.
			if(max>0&&selectCount>max){
				Toast.makeText(context, "最多选择"+max+"项", Toast.LENGTH_SHORT).show();
				mContentCb.setChecked(false);
				dataList.get(position).selected = 0;
				return;
			}
			dataList.get(position).count = mContentCb.isChecked() ? dataList.get(position).count + 1
					: dataList.get(position).count - 1;
			if (selectCount > 0) {
				mVoteOperateTv.setBackgroundResource(R.drawable.shape_button_blue_selector);
			} else {
				mVoteOperateTv.setBackgroundResource(R.drawable.shape_gray_normal);
			}
		}
		notifyDataSetChanged();
	}

	class ViewHolde {
		public TextView mTitleTv;// 标题
		public CheckBox mContentCb;// 内容
	}
}
