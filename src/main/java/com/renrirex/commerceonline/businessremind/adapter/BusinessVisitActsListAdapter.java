/*
 * Renders BusinessRemindList items as visit-report rows showing title, company, a "日期："-prefixed
 * date and writer name, and opens a detail screen when the whole row is tapped. The destination is
 * chosen from the reminder's type code by the same chain of branches as in
 * BusinessRemindListAdapter. Only the ZFBGTS branch differs, passing "business" as to_details plus
 * the read status and segment. Rows recycle their views through a ViewHolde tag, and the click
 * listener is reattached on every bind, so it refers to the item now shown. After the
 * type-specific extras, each launched intent also carries type, user_id, mess_create_date and
 * seg_no.
 */
package com.renrirex.commerceonline.businessremind.adapter;

import android.app.Activity;
import android.content.Intent;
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

public class BusinessVisitActsListAdapter extends BaseListAdapter {
	private LayoutInflater inflater;
	private List<BusinessRemindList> datas;
	public BusinessVisitActsListAdapter(Activity context, List<?> obj) {
		super(context, obj);
		inflater = LayoutInflater.from(context);
		// Unchecked cast: elements must be BusinessRemindList, or getView throws
		// ClassCastException.
		datas = (List<BusinessRemindList>) obj;
	}
	/**
	 * Returns the adapter's own list reference rather than a copy.
	 */
	public List<BusinessRemindList> getList(){
		return datas;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BusinessRemindList remind = datas.get(position);
		ViewHolde holde = null;
		// Inflation and view lookup happen once per new row; recycled rows read the holder from
		// the tag.
		if(convertView == null){
			holde = new ViewHolde();
			convertView = inflater.inflate(R.layout.adapter_business_reminddetail_layout_new, null);
			holde.tv_title = (TextView) convertView.findViewById(R.id.tv_business_title);
			holde.tv_company = (TextView) convertView.findViewById(R.id.tv_business_company);
			holde.tv_date = (TextView) convertView.findViewById(R.id.tv_business_date);
			holde.tv_name = (TextView) convertView.findViewById(R.id.tv_business_name);
			holde.ll__whole = (LinearLayout) convertView.findViewById(R.id.linear_layout_whole);
			convertView.setTag(holde);
		}else{
			holde = (ViewHolde) convertView.getTag();
		}
		holde.tv_title.setText(remind.getVisit_title());
		holde.tv_company.setText(remind.getUser_name_zf());
		// A null visit date shows as "日期：null", because string concatenation turns null into
		// "null".
		holde.tv_date.setText("日期："+remind.getVisit_date());
		holde.tv_name.setText(remind.getMessage_writer_name());
		// The whole row is the click target, unlike BusinessRemindListAdapter, which listens only
		// on the details link.
		holde.ll__whole.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A type that matches no branch leaves intent null, and the tap then does nothing.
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
					intent.putExtra("dealFlag", "");
				} else if (BaseRemindList.ZFBGTS.equals(remind.getRemindType())) {
					// Visit-report reminders open DetailsActivity with the bill id as
					// visit_code_ex, to_details "business", and the read status as yd_status. The
					// segment goes both as "sg" and, below, as "seg_no".
					intent = new Intent(context, DetailsActivity.class);
					intent.putExtra("visit_code_ex", remind.getMess_bill_id());
					intent.putExtra("to_details","business");
					intent.putExtra("yd_status",remind.getYd_status());
					intent.putExtra("actuser_sys_id", "");
					intent.putExtra("sg",remind.getSegno());				} 
				else if (BaseRemindList.CJQKTXDB.equals(remind.getRemindType())) {
					// These to-do reminders also pass remark, dept_id and the reminder date under
					// "data".
					intent = new Intent(context, CJQKRemindActivity.class);
					intent.putExtra("mess_bill_id", remind.getMess_bill_id());
					intent.putExtra("remark", remind.getRemark());
					intent.putExtra("dept_id", remind.getDept_id());
					intent.putExtra("data", remind.getRemindDate());
				}
				else if(BaseRemindList.FXKCTX.equals(remind.getRemindType())){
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
	 * Caches the four text views and the clickable row container.
	 */
	static class ViewHolde{
		TextView tv_title;
		TextView tv_company;
		TextView tv_date;
		TextView tv_name;
		LinearLayout ll__whole;
		}
	
}
