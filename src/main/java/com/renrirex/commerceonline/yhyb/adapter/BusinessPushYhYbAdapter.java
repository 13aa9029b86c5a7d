/*
 * Binds BusinessRemindCount entries to rows with an icon, a description and a badge, reusing
 * inflated rows through a ViewHolder kept in the view tag. The badge number comes from the single
 * ywts_num field, set by the second constructor or setYwts_num, and only the entry marked "xxkb"
 * shows it.
 */
package com.renrirex.commerceonline.yhyb.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindCount;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

/**
 * 业务提醒
 */
public class BusinessPushYhYbAdapter extends BaseListAdapter{
	private List<BusinessRemindCount> datas;// 数据源
	private LayoutInflater inflater;
	/**
	 * Stays 0 with the two-argument constructor, which keeps every badge hidden.
	 */
	private int ywts_num;
	
	public BusinessPushYhYbAdapter(Activity context, List<?> obj) {
		super(context, obj);
		inflater = LayoutInflater.from(context);
		datas = (List<BusinessRemindCount>) obj;
	}
	
	public BusinessPushYhYbAdapter(Activity context, List<?> obj,int ywts_num) {
		super(context, obj);
		inflater = LayoutInflater.from(context);
		datas = (List<BusinessRemindCount>) obj;
		this.ywts_num = ywts_num;
	}
	
	/**
	 * Only stores the value; rows show it after the list rebinds them.
	 */
	public void setYwts_num(int ywts_num) {
		this.ywts_num = ywts_num;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holde;
		BusinessRemindCount remind = datas.get(position);
		if (null == convertView) {
			holde = new ViewHolder();
			convertView = inflater.inflate(R.layout.business_push_yhyb_item, null);
			holde._icon = (ImageView) convertView.findViewById(R.id.iv_business_remind_icon); // 图标
			holde._type = (TextView) convertView.findViewById(R.id.tv_business_remind_type); // 类型
			holde._count = (TextView) convertView.findViewById(R.id.tv_daiban); // 待办个数
			convertView.setTag(holde);
		} else {
			holde = (ViewHolder) convertView.getTag();
		}
		
		// Example: 150 shows "99", 5 shows "5", 0 hides the badge; rows with any other mark always
		// hide it, which also clears a badge left on a reused view.
		if (remind.getRemindMark().equals("xxkb") && ywts_num > 0) {  //新消息
			if (ywts_num > 99) {
				holde._count.setText("99");
			} else {
				holde._count.setText(""+ywts_num);
			}
			holde._count.setVisibility(View.VISIBLE);
		} else {
			holde._count.setVisibility(View.GONE);
		}
		holde._type.setText(remind.getRemindDesc());
		
		int icon = remind.getRemindIcon();
		// The icon value is a drawable resource id, resolved with the inherited context.
		Drawable drawable = context.getResources().getDrawable(icon);
		holde._icon.setImageDrawable(drawable);
		
		
		return convertView;
	}

	static class ViewHolder {
		ImageView _icon; // 图标
		TextView _type; // 类型
		TextView _count; // 待办个数
	}

}
