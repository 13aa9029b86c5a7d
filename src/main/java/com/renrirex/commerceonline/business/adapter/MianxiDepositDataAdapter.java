/*
 * Renders Mianxi deposit rows that can expand to show action buttons. getView fills the text
 * fields, then uses the item's can-operate value to choose between the expand bar and the enter
 * bar. It uses the spread flag together with the item flag to choose the action panel. The expand
 * bar's click handler rewrites the spread flags across the whole data list and redraws, so after a
 * click at most one item is spread. The approve, reject and delete buttons hand the row's item to
 * the inherited listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.MianxiDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MianxiDepositDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	
	
	public MianxiDepositDataAdapter(Activity context, List<?> data) {
		super(context, data);
	}

	/**
	 * Cleared before the flag switch on each getView call and raised only for flags 53 and 54. It
	 * is read later in the same call to pick the delete panel over the approve panel.
	 */
	private boolean isTreated = false;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv = null; 
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
			
			bv =  new BaseView();
			
			bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1); 
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2); 
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7); 
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
			
			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}
		
		final MianxiDeposit p = (MianxiDeposit) dataList.get(position); 
		final BaseView view = bv;
	
		isTreated = false;
		switch (p.getFlag()) {
		case 20: //未读 -- 免洗保证金
			setUnread_MianxiDepositView(p, view);
			break;
		case 21: //已读 -- 免洗保证金
			setRead_MianxiDepositView(p, view);
			break;
		case 53: //审批通过 -- 免洗保证金
			setApproveView(p, view);
			isTreated = true;//审批通过的任务 展开时显示删除
			break;
		case 54: // 审批拒绝 --免洗保证金
			setRejectView(p, view);
			isTreated = true;//审批拒绝的任务 展开时显示删除
			break;

		default:
			break;
		}
		
		//判断是否可操作
		//不可操作 隐藏展开栏 显示进入栏
		//可操作 显示展开栏
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}
		// Example: an expanded item with flag 53 shows the delete panel, one with flag 20 shows
		// the approve panel, and a collapsed item shows neither.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){//审批通过或者审批拒绝的任务显示删除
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
		
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					
					// Collapsing clears the spread flag on every item, not only this one.
					for(int i=0;i<dataList.size();i++){
						MianxiDeposit ca = (MianxiDeposit) dataList.get(i);
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					// Expanding is exclusive: every item is cleared and only the one at this row's
					// position is set again. With item 1 open, tapping item 2 leaves only item 2
					// spread.
					for(int i=0;i<dataList.size();i++){
						MianxiDeposit ca = (MianxiDeposit) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i == position){
							ca.setSpread(true);
						}
					}
				}
				// Redraws the list so each row's arrow and panels follow the new spread flags
				// through getView, replacing the direct view changes made above.
				notifyDataSetChanged();
				
			}
		});
		
		// These listeners are reset on every call so that a recycled row acts on the item it now
		// shows.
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
	 * Each of the four state methods delegates to setMianxiDepositInfo, so handled flags differ
	 * only in the panels chosen in getView.
	 */
	public void setUnread_MianxiDepositView(final MianxiDeposit p, final BaseView bv) {
		setMianxiDepositInfo(p, bv);
	}
	
	public void setRead_MianxiDepositView(final MianxiDeposit p, final BaseView bv) {
		setMianxiDepositInfo(p, bv);
	}
	
	public void setApproveView(final MianxiDeposit p, final BaseView bv) {
		setMianxiDepositInfo(p, bv);
	}
	
	public void setRejectView(final MianxiDeposit p, final BaseView bv) {
		setMianxiDepositInfo(p, bv);
	}
	
	/**
	 * The apply date is cut to its first 11 characters, so a 19-character value keeps indices 0 to
	 * 10. Status is wrapped in parentheses, the person is followed by the department in
	 * parentheses, and the money gets the 元 suffix. tv_6 is hidden for this row type.
	 */
	public void setMianxiDepositInfo(final MianxiDeposit p, final BaseView bv) {
		//时间截取
		if(p.getApply_date() != null && p.getApply_date().length()>11){
			bv.tv_5.setText(p.getApply_date().substring(0, 11));
		}else{
			bv.tv_5.setText(p.getApply_date());
		}
		bv.tv_1.setText(p.getApply_id());
		bv.tv_2.setText("("+p.getApply_status()+")");
		bv.tv_3.setText(p.getApply_person()+"("+p.getApply_dept()+")");
		bv.tv_7.setText(p.getFree_total_money()+"元");
		bv.tv_6.setVisibility(View.GONE);
	}

	static class BaseView {
		TextView tv_1; 
		TextView tv_2; 
		TextView tv_3;
		TextView tv_5;
		TextView tv_6;
		TextView tv_7;
		
		LinearLayout check_ll;
		ImageView check_iv;
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
