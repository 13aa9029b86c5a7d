/*
 * Binds Yinpiao items to rows with a checkbox for choosing several at once. getView reuses views
 * through a BaseView tag holder, fills the texts through setYinpiaoInfo and draws the checkbox
 * from the item's check state. Tapping the checkbox flips that state on the item and redraws only
 * that checkbox. It then calls onMultiChooseListener.onMultiChoose after every flip.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Yinpiao;

import java.util.List;

public class YinpiaoMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public YinpiaoMultiChooseDataAdapter(Activity context, List<?> obj,OnMultiChooseListener l) {
		super(context, obj, l);
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		if(convertView == null){
			 convertView = mInflater.inflate(R.layout.ywsp_yinpiao_item_multichoose, null);
			 bv = new BaseView();
			 bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			 bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);			
			 bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			 bv.tv_4 = (TextView)convertView.findViewById(R.id.tv_4);
			 bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);			
			 bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
			 bv.iv_check = (ImageView)convertView.findViewById(R.id.iv_check);
			 convertView.setTag(bv);
		}else{
			bv = (BaseView)convertView.getTag();
		}
		
		final Yinpiao p = (Yinpiao)dataList.get(position);
		
		// Flags 20, 21, 53 and 54 fill the texts alike; other flags leave the row's texts
		// untouched.
		switch (p.getFlag()) {
		case 20:{			
			setUnread_YinpiaoView(p, bv);
			break;
		}
		case 21:{
			setRead_YinpiaoView(p, bv);
			break;
		}
		case 53:{
			setApproveView(p, bv);
			break;
		}
		case 54:{
			setRejectView(p, bv);
			break;
		}
		default:
			break;
		}
		// The check state lives on the item, not the view, so a recycled row shows the state of
		// the item now bound.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		// The listener holds this bind's item and holder; it changes only this checkbox, without
		// notifyDataSetChanged, and reports each toggle to onMultiChooseListener.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				if(p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});		
		return convertView;
	}
	static class BaseView{
		TextView tv_1;
		TextView tv_2;		
		TextView tv_3;
		TextView tv_4;
		TextView tv_6;
		TextView tv_7;
		ImageView iv_check;
	}
	
	public void setUnread_YinpiaoView(Yinpiao p, BaseView bv){
		setYinpiaoInfo(p, bv);
	}
	public void setRead_YinpiaoView(Yinpiao p, BaseView bv){
		setYinpiaoInfo(p, bv);
	}
	public void setApproveView(Yinpiao p, BaseView bv){
		setYinpiaoInfo(p, bv);
	}
	public void setRejectView(Yinpiao p, BaseView bv){
		setYinpiaoInfo(p, bv);
	}	
	public void setYinpiaoInfo(Yinpiao p, BaseView bv){
		// Unlike the expandable list, the number shown here comes from alter_id.
		bv.tv_1.setText(p.getAlter_id()); // 申请号
		bv.tv_3.setText(p.getCust_name());	// 买方名称
		bv.tv_4.setText(p.getModi_date()); // 申请日期
		// An empty or null amount leaves the text blank; otherwise the formatted amount is
		// followed by "元".
		if(!("".equals(p.getContract_amount())) && p.getContract_amount()!= null){
			bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getContract_amount())+"元");// 合计金额
		}else{
			bv.tv_7.setText("");
		}
		bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatValue_Dun( p.getTotal_qty()));	// 合计数量 
		
		// "py" is checked before "fy" here, but one sendState can match only one of them. The
		// result is the same as in the other adapter: next_status_name, refuse_status, or else
		// apply_status or blank.
		if("py".equals(p.getSendState())){
			bv.tv_2.setText("(" + p.getNext_status_name() + ")");
		}else{
			if("fy".equals(p.getSendState())){
				bv.tv_2.setText("(" + p.getRefuse_status() + ")");
			}else{
				if(!TextUtils.isEmpty(p.getApply_status())){
					bv.tv_2.setText("(" + p.getApply_status() + ")");
				}else{
					bv.tv_2.setText("");
				}				
			}
		}
	}
}
