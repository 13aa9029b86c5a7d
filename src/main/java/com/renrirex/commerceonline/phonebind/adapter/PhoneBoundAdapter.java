/*
 * Fills a list of bound phones. Each row shows its 1-based position and the bind time, model and
 * operating system of a PhoneInfo. Its replace-binding button passes that PhoneInfo to the
 * listener registered through setOnAdapterListener. Rows reuse recycled views through a ViewHolder
 * stored as the view's tag.
 */
package com.renrirex.commerceonline.phonebind.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.phonebind.entity.PhoneInfo;
import com.renrirex.commerceonline.widget.OnAdapterListener;

import java.util.List;

/**
 * 已绑定手机
 *
 */
public class PhoneBoundAdapter extends BaseListAdapter{

	private OnAdapterListener listener;

	public PhoneBoundAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	public PhoneBoundAdapter(Context context, List<?> obj) {
		super(context, obj);
	}
	/**
	 * Must be called before any replace-binding button is tapped, because the click handler calls
	 * the listener without a null check.
	 */
	public void setOnAdapterListener(OnAdapterListener listener){
		this.listener = listener;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final PhoneInfo pi;
		// A new row inflates the layout and caches its child views in the tag. A recycled row
		// reads them back, which avoids repeated findViewById calls.
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.phonebind_bound_item, null);
			viewHolder.tv_number = (TextView)convertView.findViewById(R.id.tv_number);
			viewHolder.tv_bind_time = (TextView)convertView.findViewById(R.id.tv_bind_time);
			viewHolder.tv_phone_name = (TextView)convertView.findViewById(R.id.tv_phone_name);
			viewHolder.tv_phone_system = (TextView)convertView.findViewById(R.id.tv_phone_system);
			viewHolder.btn_replace_bind = (Button)convertView.findViewById(R.id.btn_replace_bind);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// Every item in dataList is cast to PhoneInfo, so the list must hold only that type.
		pi = (PhoneInfo) dataList.get(position);
		if(pi != null){
			viewHolder.tv_number.setText(String.valueOf(position+1));
			viewHolder.tv_bind_time.setText(pi.getCreateTime());
			viewHolder.tv_phone_name.setText(pi.getModelNumber());
			viewHolder.tv_phone_system.setText("("+pi.getOs()+")");
			// A new handler is attached on every bind, so a recycled button reports the item it
			// now shows, not the one it was first built for.
			viewHolder.btn_replace_bind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("替绑");
					listener.onAdapterEvent(pi);
				}
			});
		}
		return convertView;
	}
	public class ViewHolder{
		TextView tv_number;//序号
		TextView tv_bind_time;//绑定时间
		TextView tv_phone_name;//手机名
		TextView tv_phone_system;//手机系统
		Button btn_replace_bind;//替绑
	}
}
