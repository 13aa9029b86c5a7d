/*
 * Renders BusinessRemindList items as reminder rows. Tapping a row's "view details" link opens a
 * screen chosen by the reminder's type code. Each bind sets a day marker, the description, date
 * and content, a read or unread background, and whether the details area is visible. The click
 * listener is attached anew on each bind and captures that position's item, so a recycled row
 * opens the item it currently shows. Every detail intent gets type-specific extras first, then the
 * shared extras type, user_id, mess_create_date and seg_no.
 */
package com.renrirex.commerceonline.businessremind.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.entity.BaseRemindList;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindList;
import com.renrirex.commerceonline.businessremind.html.ConcessionList;
import com.renrirex.commerceonline.businessremind.html.DelayedDeliveryAct;
import com.renrirex.commerceonline.businessremind.html.ExpeditingArrearsActivity;
import com.renrirex.commerceonline.businessremind.html.ExtendedInventoryPushAct;
import com.renrirex.commerceonline.businessremind.html.GoodsLiftingPushAct;
import com.renrirex.commerceonline.businessremind.html.SettlementAct;
import com.renrirex.commerceonline.businessremind.html.TechnicianAct;
import com.renrirex.commerceonline.businesstoremind.CJQKRemindActivity;
import com.renrirex.commerceonline.businesstoremind.FXKCRemindActivity;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.visit.act.DetailsActivity;

import java.util.List;

public class BusinessRemindListAdapter extends BaseListAdapter {
	private LayoutInflater inflater;
	private List<BusinessRemindList> datas;

	public BusinessRemindListAdapter(Activity context, List<?> obj) {
		super(context, obj);
		inflater = LayoutInflater.from(context);
		// Unchecked cast: elements must be BusinessRemindList, or getView throws
		// ClassCastException.
		datas = (List<BusinessRemindList>) obj;
	}

	/**
	 * Returns the adapter's own list reference, so changes made through it are changes to the
	 * adapter's data.
	 */
	public List<BusinessRemindList> getList() {
		return datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BusinessRemindList remind = datas.get(position);
		ViewHolder holde = null;
		// Inflates the row and looks up its views once; recycled rows reuse them from the tag.
		if (convertView == null) {
			holde = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.adapter_business_reminddetail_layout, null);
			holde._desc = (TextView) convertView
					.findViewById(R.id.tv_business_remind_desc);
			holde._date = (TextView) convertView
					.findViewById(R.id.tv_business_remind_date);
			holde._data = (TextView) convertView
					.findViewById(R.id.tv_remind_data);
			holde._look = (TextView) convertView
					.findViewById(R.id.tv_look_details);
			holde._today = (TextView) convertView
					.findViewById(R.id.tv_today_decoration);
			holde._view = (LinearLayout) convertView
					.findViewById(R.id.ll_look_detail_layout);
			holde._llItem = (LinearLayout) convertView
					.findViewById(R.id.ll_item_layout);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}

		// -1 labels the row "今天以前", 0 labels it "今天", and any other value hides the marker.
		if (remind.getIsShowTaday() == -1) {
			holde._today.setVisibility(View.VISIBLE);
			holde._today.setText("今天以前");
		} else if (remind.getIsShowTaday() == 0) {
			holde._today.setVisibility(View.VISIBLE);
			holde._today.setText("今天");
		} else {
			holde._today.setVisibility(View.GONE);
		}
		// Risk-inventory reminders get a different link caption; the text is set only for this
		// type.
		if (BaseRemindList.FXKCTX.equals(remind.getRemindType())) {
			holde._look.setText("查看实时风险库存");
		}
		if (!"".equals(remind.getSh_flag()))
			holde._desc.setText(remind.getRemindCode());
		else
			holde._desc.setText(remind.getRemindCode());

		holde._date.setText(remind.getRemindDate());
		holde._data.setText(remind.getRemindContent());
		Resources res = context.getResources();
		// 已读未读样式
		if ("0".equals(remind.getIsRead())) {
			// isRead "0" marks an unread row; any other value, including null, gets the read
			// background.
			holde._llItem.setBackground(res
					.getDrawable(R.drawable.remind_unread_item_bg));
		} else {
			holde._llItem.setBackground(res
					.getDrawable(R.drawable.remind_isread_item_bg));
		}

		// 显示或隐藏查看详情
		if ("1".equals(remind.getHasDetailList())) {
			// Only "1" shows the details area; the click listener below is attached even when the
			// area is hidden.
			holde._view.setVisibility(View.VISIBLE);
		} else {
			holde._view.setVisibility(View.GONE);
		}

		// 查看详情点击事件
		holde._look.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each type constant maps to one destination. Most pass mess_bill_id, YQJHXXTX
				// passes none, and ZFBGTS passes it as visit_code_ex with to_details "AAA" and an
				// empty actuser_sys_id.
				Intent intent = null;
				if (BaseRemindList.JSXXTX.equals(remind.getRemindType())) {
					intent = new Intent(context, SettlementAct.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
				} else if (BaseRemindList.YQJHXXTX
						.equals(remind.getRemindType())) {
					intent = new Intent(context, DelayedDeliveryAct.class);
				} else if (BaseRemindList.ZFXXTX.equals(remind.getRemindType())) {
					intent = new Intent(context, TechnicianAct.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
				} else if (BaseRemindList.HWCTXXTS45.equals(remind
						.getRemindType())) {
					intent = new Intent(context, GoodsLiftingPushAct.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
				} else if (BaseRemindList.CQKCXXTS.equals(remind.getRemindType())) {
					intent = new Intent(context,
							ExtendedInventoryPushAct.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
				} else if (BaseRemindList.CJQKTX.equals(remind.getRemindType())) {
					intent = new Intent(context, ExpeditingArrearsActivity.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
				} else if (BaseRemindList.RBJSD.equals(remind.getRemindType())) {
					intent = new Intent(context, ConcessionList.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
					// An empty dealFlag is passed for every RBJSD reminder opened from this list.
					intent.putExtra("dealFlag", "");
				} else if (BaseRemindList.ZFBGTS.equals(remind.getRemindType())) {
					intent = new Intent(context, DetailsActivity.class);
					intent.putExtra("actuser_sys_id", "");
					intent.putExtra("to_details", "AAA");
					intent.putExtra("visit_code_ex", remind.getMess_bill_id());
				} else if (BaseRemindList.CJQKTXDB.equals(remind.getRemindType())) {
					// These to-do reminders also carry remark, dept_id and the reminder date under
					// the key "data".
					intent = new Intent(context, CJQKRemindActivity.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
					intent.putExtra("remark", remind.getRemark());
					intent.putExtra("dept_id", remind.getDept_id());
					intent.putExtra("data", remind.getRemindDate());
				}else if(BaseRemindList.FXKCTX.equals(remind.getRemindType())){
					intent = new Intent(context,FXKCRemindActivity.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());//风险库存id号
					intent.putExtra("dept_id", remind.getDept_id());
				}
				// 未知的提醒类型没有详情页
				if (intent == null) {
					return;
				}
				// 添加公共参数
				intent.putExtra("type", remind.getRemindType());
				intent.putExtra("user_id", remind.getUser_id());
				intent.putExtra("mess_create_date", remind.getMess_create_date());
				intent.putExtra("seg_no", remind.getSegno());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's child views when it is inflated; _view is the container whose visibility
	 * follows hasDetailList.
	 */
	static class ViewHolder {
		TextView _desc;
		TextView _date;
		TextView _data;
		TextView _look;
		TextView _today;// 今天/今天以前
		LinearLayout _view;
		LinearLayout _llItem;
	}
}
