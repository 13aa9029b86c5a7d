/*
 * Turns each SaleLow entry of the inherited data list into a selectable list row. The row shows
 * the application id, customer name, contract type, weight and a bracketed status, plus a checkbox
 * image. getView inflates or reuses the row, fills its texts through one of four flag methods that
 * all end in setSaleLowInfo, and then draws the checkbox from the entry's own check state. Tapping
 * the checkbox flips that state, redraws the image at once and calls the multi-choose listener, so
 * the selection is held by the entries rather than by the views.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.SaleLow;

import java.util.List;

/**
 * 降价申请多选单据适配器
 */
public class SaleLowMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public SaleLowMultiChooseDataAdapter(Activity context, List<?> obj,
			OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		// A new row is inflated once and its child views are cached in the tag. A recycled row
		// reuses the cached BaseView, so every field below must be rewritten on each bind.
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.ywsp_salelow_item_multichoose,null);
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
		
		final SaleLow p = (SaleLow)dataList.get(position);

		// Only flags 20, 21, 53 and 54 write the texts. Any other flag leaves whatever the
		// recycled row showed before.
		switch (p.getFlag()) {
		case 20:// 未读
			setUnread_SaleLowView(p, bv);
			break;
		case 21:// 已读
			setRead_SaleLowView(p, bv);
			break;
		case 53:// 已审批
			setApproveView(p, bv);
			break;
		case 54:// 驳回
			setRejectView(p, bv);
			break;
		default:
			break;
		}

		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view = bv;
		// The listener is set again on every bind so that it captures the entry now at this
		// position, not the one the recycled row held earlier.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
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
	
	/**
	 * 未读
	 */
	public void setUnread_SaleLowView(SaleLow p, BaseView bv){
		setSaleLowInfo(p, bv);
	}
	
	/**
	 * 已读
	 */
	public void setRead_SaleLowView(SaleLow p, BaseView bv){
		setSaleLowInfo(p, bv);
	}
	
	/**
	 * 已审批
	 */
	public void setApproveView(SaleLow p, BaseView bv){
		setSaleLowInfo(p, bv);
	}
	
	/**
	 * 驳回
	 */
	public void setRejectView(SaleLow p, BaseView bv){
		setSaleLowInfo(p, bv);
	}

	public void setSaleLowInfo(SaleLow p, BaseView bv){
		bv.tv_1.setText(p.getCut_price_apply_id());
		// tv_3 is blanked so that a reused row shows nothing there.
		bv.tv_3.setText("");
		bv.tv_4.setText(p.getCust_name());
		bv.tv_7.setText(p.getContract_type_name());
		bv.tv_6.setText(p.getWeight_qty());
		//py显示下一环节，fy显示驳回状态
		if("py".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getNext_status_name()+")");
		}else if("fy".equals(p.getSendState())){
			bv.tv_2.setText("("+p.getRefuse_status()+")");
		}else{
			bv.tv_2.setText("("+p.getApply_status()+")");
		}
	}
	
	static class BaseView{
		TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;
		ImageView iv_check;
	}

}
