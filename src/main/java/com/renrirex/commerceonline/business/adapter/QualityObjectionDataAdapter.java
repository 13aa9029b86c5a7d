/*
 * Binds each QualityObjection in the inherited dataList to a reusable row and lets at most one row
 * be expanded at a time. getView inflates a row once, caches its child views in a BaseView holder
 * kept as the view tag, and fills the text through setQualityObjectionInfo. It then sets panel
 * visibility from the item's flag, can_operate value and spread state. A tap on check_ll rewrites
 * the spread flag of every item and calls notifyDataSetChanged, so the list redraws from that
 * state. The approve, reject and delete buttons hand the row's item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.QualityObjection;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QualityObjectionDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();// 主体
	private List<ImageView> ivList = new ArrayList<ImageView>();// 展开
	/**
	 * Shared across getView calls, so getView resets it to false before the flag switch; it only
	 * holds a value while one row is being bound.
	 */
	private boolean isTreated = false; // 是否是已审核的数据项

	public QualityObjectionDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
	 
		BaseView bv ;
		// A recycled row carries its BaseView in the tag, so findViewById runs only when a row is
		// first inflated.
		if( convertView == null )
		{
			convertView = mInflater.inflate(R.layout.ywsp_qualityobjection_item, null );
			bv = new BaseView();
			bv.check_ll  = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv  = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve );
			bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject );
			bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete );
			convertView.setTag( bv);
		}
		else
		{
			bv = (BaseView) convertView.getTag();
		}

		final QualityObjection p = (QualityObjection) dataList.get(position);
		// Without this reset the field keeps the previous row's value; a row with flag 53 bound
		// before a row with flag 20 would give the second row the delete panel.
		isTreated = false;
		// All four cases fill the same fields through setQualityObjectionInfo, and only 53 and 54
		// mark the row as treated. Any other flag leaves isTreated false and leaves the text views
		// showing whatever the recycled row last held.
		switch(p.getFlag()){
			case 20:
				setUnread_QualityObjectionView( p, bv);
				break;
			case 21:
				setRead_QualityObjectionView( p, bv );
				break;
			case 53:
				setApproveView( p, bv );
				isTreated = true;
				break;
			case 54:
				setRejectView( p, bv );
				isTreated = true;
				break;
		}
		
			// Only can_operate "0" hides the expand header and shows ll_enter; null or any other
			// value shows the header instead.
			if( "0".equals( p.getCan_operate() ))
			{
				bv.check_ll.setVisibility(View.GONE);
				bv.ll_enter.setVisibility(View.VISIBLE);
			}
			else
			{
				bv.check_ll.setVisibility(View.VISIBLE);
				bv.ll_enter.setVisibility(View.GONE);
			}
		
		
		// An expanded treated row shows the delete panel, an expanded untreated row shows the
		// approve panel, and a collapsed row shows neither.
		if(p.isSpread()) // 展开
		{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			if( isTreated )
			{
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}
			else
			{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}
		else // 收缩
		{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
			
		}
		// Final copy so the anonymous click listener can reach the holder.
		final BaseView view = bv; 
        bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears the spread flag on every item. Expanding clears all flags and
				// then sets only the clicked position, so at most one item stays spread. With
				// items 0 to 3 and item 1 spread, tapping row 3 leaves only item 3 spread.
				if(p.isSpread()) // 展开
				{
				 
						p.setSpread(false) ;
						view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
						view.ll_approve.setVisibility(View.GONE);
						  for(int i = 0 ;i < dataList.size();i++ )
						  {
							  final QualityObjection ca = (QualityObjection) dataList.get(i);
							  ca.setSpread(false);
						  }
						
				  
					 
				}
				else // 收缩
				{
				   
					p.setSpread(true) ;
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
						
					   for(int i = 0 ;i < dataList.size();i++ )
						  {
							  final QualityObjection ca = (QualityObjection) dataList.get(i);
							  ca.setSpread(false);
							  System.out.println("i=" + i);
							  System.out.println("position=" + position);
							  if( i == position )
							  {
								  ca.setSpread(true);
							  }
						  }
				}
				
				// Rebinds the visible rows, so getView sets the arrow and panels again from the
				// updated spread flags.
				notifyDataSetChanged();
				
			}
        });
        
        // The listeners are set on every bind, so a recycled row's buttons act on the item now
        // bound to it rather than on an earlier one.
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

	public void setUnread_QualityObjectionView(QualityObjection p, BaseView bv) {
		setQualityObjectionInfo(p, bv);
	}

	public void setRead_QualityObjectionView(QualityObjection p, BaseView bv) {
		setQualityObjectionInfo(p, bv);
	}

	public void setApproveView(QualityObjection p, BaseView bv) {
		setQualityObjectionInfo(p, bv);
	}

	public void setRejectView(QualityObjection p, BaseView bv) {
		setQualityObjectionInfo(p, bv);
	}

	/**
	 * tv_2 shows a status in parentheses, chosen by sendState. "fy" uses refuse_status, "py" uses
	 * next_status_name, and any other value uses apply_status. It shows empty text when
	 * apply_status is null or empty. For example, sendState "py" with next_status_name X shows
	 * "(X)".
	 */
	public void setQualityObjectionInfo( QualityObjection p , BaseView bv) {
		bv.tv_1.setText(p.getDissent_id());
		bv.tv_3.setText(p.getApply_person_name());
		bv.tv_4.setText(p.getCustomer_name());
		bv.tv_7.setText(p.getDissent_from_name() );
		bv.tv_6.setText( p.getDissent_style_name() );
		if( "fy".equals( p.getSendState() ) ){
			bv.tv_2.setText("(" +p.getRefuse_status()+ ")");
		}else if( "py".equals( p.getSendState() ) ){
			bv.tv_2.setText("(" +p.getNext_status_name()+ ")");
		}else if(TextUtils.isEmpty(p.getApply_status())){
			bv.tv_2.setText("");
		}else{
			bv.tv_2.setText("(" +p.getApply_status()+ ")");
		}
	}

	/**
	 * Holder for one row's child views, created once per inflated row and stored in that row's
	 * tag.
	 */
	static class BaseView {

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
}
