/*
 * Renders events as rows of a multi-select list, tying each item's check flag to a checkbox image.
 * getView reuses recycled rows through the BaseView holder in the tag. It binds text through one
 * of four flag-based binders that all call setEventInfo, then draws the checkbox from the item's
 * state. Tapping the checkbox flips that state, swaps the image and calls the inherited
 * onMultiChooseListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Event;

import java.util.List;

/**
 * @Description: 事件 多重复选加载信息列表
 * @File: EventMultiChooseDataAdapter.java
 * 
 */
public class EventMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public EventMultiChooseDataAdapter(Activity context, List<?> list,
			OnMultiChooseListener onMultiChooseListener) {
		super(context, list, onMultiChooseListener);
	}

	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A new row is inflated once and its holder stored as the tag, so recycled rows skip the
		// view lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.ywsp_event_item_multichoose, null);
			bv = new BaseView();
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_8 = (TextView) convertView.findViewById(R.id.tv_8);
			
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		final Event event = (Event) dataList.get(position);
		
		// Any flag other than 20, 21, 53 or 54 binds nothing, so the text views keep whatever they
		// showed last.
		switch (event.getFlag()) {
		case 20:
			setUnread_EventView(event, bv);
			break;
		case 21:
			setRead_EventView(event, bv);
			break;
		case 53:
			setApproveView(event, bv);
			break;
		case 54:
			setRejectView(event, bv);
			break;
		}
		
		// The image follows the item's stored flag, so a recycled row shows its new item's state.
		if (event.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;

		// A new listener is set on each bind so the recycled checkbox acts on the current item;
		// the onMultiChoose callback runs after the flag and image are updated, and the list is
		// not refreshed.
		view.iv_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (event.CheckState()) {
					event.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_off));
				} else {
					event.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}

	static class BaseView {
		ImageView iv_check;
		TextView tv_1;
		TextView tv_2;
		ImageView iv_3;
		TextView tv_4;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_8;
	}

	public void setUnread_EventView(Event event, BaseView bv) {
		//设置待审批状态样式
		setEventInfo(event, bv);
	}

	public void setRead_EventView(Event event, BaseView bv) {
		//设置待审批状态样式
		setEventInfo(event, bv);
	}

	public void setApproveView(Event event, BaseView bv) {
		//设置已批准状态样式
			setEventInfo(event, bv);
	}

	public void setRejectView(Event p, BaseView bv) {
		//设置不批准状态样式
			setEventInfo(p, bv);
	}

	/**
	 * @Description: 事件信息
	 */
	public void setEventInfo(Event p, BaseView bv) {
		
		// The first line shows the apply id rather than the event name used by the expandable
		// event list.
		bv.tv_1.setText(p.getApply_id());
		// This bracketed rate text never stays, because every path of the sendState branch below
		// rewrites tv_2.
		bv.tv_2.setText("(" + p.getEvent_rate_desc() + ")");
		// Exactly "普通" gives the yellow icon and any other rate text the red one; a null rate
		// throws here.
		if(p.getEvent_rate_desc().equals("普通")){
			bv.iv_3.setImageResource(R.drawable.event_yellow);
		}else{
			bv.iv_3.setImageResource(R.drawable.event_red);
		}
		
		bv.tv_4.setText(p.getEvent_type_desc());
		bv.tv_6.setText(p.getDept_name());
		bv.tv_7.setText(p.getApply_user_name());
		bv.tv_8.setText(p.getApply_date());
		// "py" shows the next status name and "fy" the refusal status; any other value shows the
		// status description, or an empty line when it is empty.
		if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");
		}else if("fy".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getRefuse_status()+")");
		}else{
			if (!TextUtils.isEmpty(p.getEvent_status_desc())) {
				bv.tv_2.setText("(" + p.getEvent_status_desc() + ")");
			}else{
				bv.tv_2.setText("");
			}
		}	
	}

}
