/*
 * Binds BusinessRemindCount items to rows with an icon, a title, a date and an unread badge,
 * reusing each row's views through a ViewHolde stored as the row tag. The constructor casts its
 * list to BusinessRemindCount elements, so the list must hold only that type, or getView throws
 * ClassCastException.
 */
package com.renrirex.commerceonline.businessremind.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindCount;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class BusinessRemindCountAdapter extends BaseListAdapter {
	private LayoutInflater inflater;
	private List<BusinessRemindCount> datas;
	public BusinessRemindCountAdapter(Activity context, List<?> obj) {
		super(context, obj);
		inflater = LayoutInflater.from(context);
		datas = (List<BusinessRemindCount>) obj;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusinessRemindCount remind = datas.get(position);
		ViewHolde holde = null;
		// A new row is inflated and its child views looked up once; recycled rows take them from
		// the tag.
		if(convertView == null){
			holde = new ViewHolde();
			convertView = inflater.inflate(R.layout.adapter_business_remind_layout, null);
			holde._icon = (ImageView) convertView.findViewById(R.id.iv_business_remind_icon);
			holde._type = (TextView) convertView.findViewById(R.id.tv_business_remind_type);
			holde._date = (TextView) convertView.findViewById(R.id.tv_business_remind_date);
			holde._mark = (TextView) convertView.findViewById(R.id.tv_undealt_count);
			convertView.setTag(holde);
		}else{
			holde = (ViewHolde) convertView.getTag();
		}
		// The badge shows only for a positive count; empty or zero hides it.
		// Non-numeric text makes parseInt throw.
		if(TextUtils.isEmpty(remind.getUnRendNumber())){
			holde._mark.setVisibility(View.GONE);
		}else{

			holde._mark.setVisibility(View.VISIBLE);
			if(Integer.parseInt(remind.getUnRendNumber())>0){
				holde._mark.setText(remind.getUnRendNumber());
			}
			else{
				holde._mark.setVisibility(View.GONE);
			}
		}
		
		// remindDesc must be non-null because equals is called on it. The "事件管理" category gets a
		// longer label, and others show their description as is.
		if(remind.getRemindDesc().equals("事件管理")) {
			holde._type.setText("事件管理待办提醒");
		}else {
			holde._type.setText(remind.getRemindDesc());
		}
		
		holde._date.setText(remind.getRemindDate());
		int icon = remind.getRemindIcon();
		// getRemindIcon must return a drawable resource id; an unknown id makes getDrawable throw
		// Resources.NotFoundException.
		Drawable drawable= context.getResources().getDrawable(icon);
		holde._icon.setImageDrawable(drawable);
		return convertView;
	}
	
	/**
	 * Holds the child views of one row, so findViewById runs only when the row is inflated.
	 */
	static class ViewHolde{
		TextView _date;
		TextView _type;
		TextView _numb;
		TextView _mark;
		ImageView _icon;
	}
	
}
