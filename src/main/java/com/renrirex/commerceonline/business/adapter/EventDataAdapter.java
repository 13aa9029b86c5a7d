/*
 * Shows events in an expandable approval list where at most one row is open at a time. getView
 * binds each row through one of four flag-based binders that all call setEventInfo, and records in
 * isTreated whether the flag is 53 or 54. It then uses can_operate and the item's spread flag to
 * choose which panels appear. Tapping the arrow area rewrites the spread flag of every item and
 * refreshes the list, so open state lives in the items, not in the views. The approve, reject and
 * delete buttons pass the row's item to the inherited listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Event;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * @Description: 展示审批列表的通用Adapter (事件)
 * @File: EventDataAdapter.java
 * 
 */
public class EventDataAdapter extends BaseListAdapter{
	
	/**
	 * This is kept by the adapter, not per row, and is reset on every bind. When a row is
	 * expanded, it picks the delete panel over the approve panel.
	 */
	private boolean isTreated = false;	//是否是已处理过
	
	public EventDataAdapter(Activity context, List<?> dataList){
		super(context, dataList);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A new row is inflated once and its holder kept in the tag; recycled rows reuse it
		// without further lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_event_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.iv_3 = (ImageView) convertView.findViewById(R.id.iv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.tv_8 = (TextView) convertView.findViewById(R.id.tv_8);
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		final Event p = (Event) dataList.get(position);//取出数据集合中的实例(事件)
		// Reset before the switch because the field outlives this call; without it, a flag other
		// than 53 or 54 would carry over the previous row's value.
		isTreated = false;
		switch (p.getFlag()) {
		case 20:
			setUnread_EventView(p, bv);
			break;
		case 21:
			setRead_EventView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		}
		//判断是否可以进入详情页
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE); 
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		// An open row shows the delete panel when the flag was 53 or 54 and the approve panel
		// otherwise; a closed row hides both.
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			if (this.isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		// A final copy of the holder lets the click listener capture it, since bv is assigned on
		// two paths.
		final BaseView view = bv;
		
		//添加事件监听
		
		//设置可以操作处理(审批)
		view.check_ll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing clears every item's flag; opening clears them all and then sets only the
				// tapped position. For example, tapping row 2 while row 0 is open leaves just row
				// 2 open.
				if (p.isSpread()) {
					p.setSpread(false);
					// These direct view changes are short-lived: the refresh below calls getView
					// again, which sets the arrow and panels from the spread flags.
					view.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						Event ca = (Event) dataList.get(i);
						ca.setSpread(false);
					}

				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						Event ca = (Event) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position)
							ca.setSpread(true);
					}

				}
				// The refresh rebinds the visible rows, which is what closes the panels of any
				// other row that was open.
				notifyDataSetInvalidated();
				notifyDataSetChanged();

			}
		});
		
		
		// Each button hands the bound item, not its position, to the inherited listener and does
		// nothing else itself.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {//批准
			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(p);
			}
		});
		
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {//不批准
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(p);
			}
		});
		
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {//删除
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(p);				
			}
		});
		
		return convertView;
	}

	/**
	 * Holder cached in each row's tag, one field per view looked up in getView.
	 */
	static class BaseView {
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		TextView tv_1;
		TextView tv_2;
		ImageView iv_3;
		TextView tv_4;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		TextView tv_8;
	}

	/**
	 * @Description: 设置待审批状态样式
	 */
	public void setUnread_EventView(Event item, BaseView bv) {
		//设置待审批状态样式
		setEventInfo(item, bv);
	}

	/**
	 * @Description: 设置已审批状态样式
	 */
	public void setRead_EventView(Event item, BaseView bv) {
		//设置待审批状态样式
		setEventInfo(item, bv);
	}

	/**
	 * @Description: 设置已批准状态样式
	 */
	public void setApproveView(Event item, BaseView bv) {
		//设置已批准状态样式
		setEventInfo(item, bv);
	}

	/**
	 * @Description: 设置不批准状态样式
	 */
	public void setRejectView(Event p, BaseView bv) {
		//设置不批准状态样式
		setEventInfo(p, bv);
	}

	/**
	 * @Description: 事件信息
	 */
	public void setEventInfo(Event p, BaseView bv) {
		
		bv.tv_1.setText(p.getEvent_name());
		// tv_2 gets a first value here, but the sendState branch at the end always overwrites it.
		bv.tv_2.setText("(" + p.getEvent_status_desc() + ")");
		// The rate text picks the icon: exactly "普通" gives the yellow icon and any other text the
		// red one; a null rate throws here.
		if(p.getEvent_rate_desc().equals("普通")){
			bv.iv_3.setImageResource(R.drawable.event_yellow);
		}else{
			bv.iv_3.setImageResource(R.drawable.event_red);
		}
		
		bv.tv_4.setText(p.getEvent_type_desc());
		bv.tv_6.setText(p.getDept_name());
		bv.tv_7.setText(p.getApply_user_name());
		bv.tv_8.setText(p.getApply_date());
		// sendState "py" shows the next status name and "fy" the refusal status, each in brackets;
		// anything else shows the status description, or nothing when that is empty. A null name
		// prints as "(null)" through string concatenation.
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
