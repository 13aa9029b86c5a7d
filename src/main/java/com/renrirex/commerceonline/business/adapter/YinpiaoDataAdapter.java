/*
 * Binds a list of Yinpiao items to expandable rows. getView reuses each row's child views through
 * a BaseView holder kept as the row's tag, and fills the texts via setYinpiaoInfo. It then sets
 * which panels show from the item's flag, can_operate and spread state. Tapping a row's check area
 * makes that item the only spread one, or collapses all of them, then redraws every row. The
 * approve, reject and delete buttons pass the bound item to listButtonListener.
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
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Yinpiao;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class YinpiaoDataAdapter extends BaseListAdapter {
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set only inside getView for the row being bound: true for flags 53 and 54, so a spread row
	 * shows the delete panel instead of the approve panel.
	 */
	private boolean isTreated = false;
	
	public YinpiaoDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}
	
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null;
		if(convertView == null){
			 convertView = mInflater.inflate(R.layout.ywsp_yinpiao_item, null);
			 bv = new BaseView();
			 bv.check_ll = (LinearLayout)convertView.findViewById(R.id.check_ll);
			 bv.check_iv = (ImageView)convertView.findViewById(R.id.check_id);
			 bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			 bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);			
			 bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			 bv.tv_4 = (TextView)convertView.findViewById(R.id.tv_4);
			 bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);			
			 bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
			 bv.ll_approve = (LinearLayout)convertView.findViewById(R.id.ll_approve);
			 bv.ll_enter = (LinearLayout)convertView.findViewById(R.id.ll_enter);
			 bv.ll_delete = (LinearLayout)convertView.findViewById(R.id.ll_delete);
			 bv.btn_approve = (Button)convertView.findViewById(R.id.btn_approve);
			 bv.btn_reject = (Button)convertView.findViewById(R.id.btn_reject);
			 bv.btn_delete = (Button)convertView.findViewById(R.id.btn_delete);
			 convertView.setTag(bv);
		}else{
			bv = (BaseView)convertView.getTag();
		}
		
		final Yinpiao p = (Yinpiao)dataList.get(position);
		
		// Reset on each bind, since the field otherwise keeps the value left by the previous row.
		isTreated = false;
		// Flags 20, 21, 53 and 54 all fill the texts the same way; any other flag sets no text,
		// leaving whatever the reused view already shows.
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
			isTreated = true;
			break;
		}
		case 54:{
			setRejectView(p, bv);
			isTreated = true;
			break;
		}
		default:
			break;
		}
		
		// can_operate "0" swaps the expand area for ll_enter; any other value, null included,
		// shows the expand area and hides ll_enter.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){
				//当数据已被处理过时，隐藏“审批”按钮和显示“删除”按钮，反之相反
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);		
			}
		}else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind so they hold the item and position now shown, not
		// those of the row's earlier item.
		final BaseView view = bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {	
			public void onClick(View v) {
				// Collapsing clears the spread flag on every item; expanding clears all and sets
				// only this position, so at most one row is open. Example: with row 2 open,
				// tapping row 0 leaves only row 0 spread.
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for(int i = 0 ; i < dataList.size();i++){
						Yinpiao ca  = (Yinpiao)dataList.get(i);
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for(int i = 0;i<dataList.size();i++){
						Yinpiao ca  = (Yinpiao)dataList.get(i);
						ca.setSpread(false);
						if(i == position){
							ca.setSpread(true);
						}
					}
				}
				// Redraws all rows; getView then sets each arrow and panel from the spread flags,
				// replacing the direct view changes made above.
				notifyDataSetChanged();
			}
		});		
		// Each button passes the bound item to the matching listButtonListener method; the adapter
		// changes no state itself.
		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doApprove(p);
			}

		});
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(p);				
			}
		});
		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(p);				
			}
		});
		return convertView;
	}
	
	/**
	 * Holder for one row's child views, so reused rows skip findViewById.
	 */
	static class BaseView{
		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1;
		TextView tv_2;		
		TextView tv_3;
		TextView tv_4;
		TextView tv_6;
		TextView tv_7;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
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
		bv.tv_1.setText(p.getmApplicationId()); // 申请号
		bv.tv_3.setText(p.getCust_name());	// 买方名称
		bv.tv_4.setText(p.getModi_date()); // 申请日期
		
		// Both empty and null amounts give a blank text; otherwise the formatted amount gets "元"
		// appended.
		if(!("".equals(p.getContract_amount())) && p.getContract_amount()!= null){
			bv.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(p.getContract_amount())+"元");// 合计金额
		}else{
			bv.tv_7.setText("");
		}
		bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatValue_Dun( p.getTotal_qty()));	// 合计数量 
		
		// Status text in parentheses: sendState "fy" shows refuse_status, "py" shows
		// next_status_name, and anything else shows apply_status, or nothing when that is null or
		// empty. Example: sendState "py" with next status name "A" shows "(A)".
		if("fy".equals(p.getSendState())){
			bv.tv_2.setText("(" + p.getRefuse_status() + ")");
		}else{
			if("py".equals(p.getSendState())){
				bv.tv_2.setText("(" + p.getNext_status_name() + ")");
			}else{
				if(TextUtils.isEmpty(p.getApply_status())){
					bv.tv_2.setText("");
				}else{
					bv.tv_2.setText("(" + p.getApply_status() + ")");
				}				
			}
		}				
	}
}
