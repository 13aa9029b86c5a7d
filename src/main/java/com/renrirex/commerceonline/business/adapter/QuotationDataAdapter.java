/*
 * Binds each Quotation in the inherited dataList to a reusable row in which at most one row is
 * expanded at a time. getView caches the row's child views in a BaseView tag and fills the text
 * through setQuotationInfo. It then chooses panel visibility from the item's flag, can_operate and
 * spread state. Tapping check_ll rewrites every item's spread flag and calls notifyDataSetChanged
 * to redraw. The approve, reject and delete buttons pass the bound item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.Quotation;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuotationDataAdapter extends BaseListAdapter {

	private List<LinearLayout> llList = new ArrayList<LinearLayout>();// 主体
	private List<ImageView> ivList = new ArrayList<ImageView>();// 展开
	/**
	 * A field rather than a local, so getView resets it at the start of each bind before the flag
	 * switch decides its value.
	 */
	private boolean isTreated = false; // 是否是已审核的数据项


	public QuotationDataAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
	 
		BaseView bv ;
		// findViewById runs only for a newly inflated row; a recycled row brings its holder in the
		// tag.
		if( convertView == null )
		{
			convertView = mInflater.inflate(R.layout.ywsp_quotation_item, null );
			bv = new BaseView();
			bv.check_ll  = (LinearLayout) convertView.findViewById(R.id.check_ll);
			bv.check_iv  = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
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

		final Quotation p = (Quotation) dataList.get(position);
		// Needed because the field still holds the previous row's result; a flag 54 row followed
		// by a flag 21 row would otherwise show delete on the second.
		isTreated = false;
		// All four cases fill the same fields through setQuotationInfo, and 53 and 54 also mark
		// the row as treated. Any other flag leaves the recycled row's old text in place.
		switch(p.getFlag()){
			case 20:
				setUnread_QuotationView( p, bv);
				break;
			case 21:
				setRead_QuotationView( p, bv );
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
		
			// Only the string "0" swaps the expand header for ll_enter; null or any other value
			// keeps the header visible.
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
		
		
		// Expanded and treated shows delete, expanded and untreated shows approve, and collapsed
		// shows neither panel.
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
		final BaseView view = bv; 
        bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Collapsing clears every item's spread flag. Expanding clears all and then sets
				// only position, so a single item can be spread. With four items and item 0
				// spread, tapping row 2 leaves only item 2 spread.
				if(p.isSpread()) // 展开
				{
				 
						p.setSpread(false) ;
						view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
						view.ll_approve.setVisibility(View.GONE);
						  for(int i = 0 ;i < dataList.size();i++ )
						  {
							  final Quotation ca = (Quotation) dataList.get(i);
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
							  final Quotation ca = (Quotation) dataList.get(i);
							  ca.setSpread(false);
							  System.out.println("i=" + i);
							  System.out.println("position=" + position);
							  if( i == position )
							  {
								  ca.setSpread(true);
							  }
						  }
				}
				
				// getView then resets the arrows and panels of the visible rows from the new
				// flags.
				notifyDataSetChanged();
				
			}
        });
        
        // Bound anew on each getView, so a recycled row's buttons target the item it currently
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

	public void setUnread_QuotationView(Quotation p, BaseView bv) {
		setQuotationInfo(p, bv);
	}

	public void setRead_QuotationView(Quotation p, BaseView bv) {
		setQuotationInfo(p, bv);
	}

	public void setApproveView(Quotation p, BaseView bv) {
		setQuotationInfo(p, bv);
	}

	public void setRejectView(Quotation p, BaseView bv) {
		setQuotationInfo(p, bv);
	}

	public void setQuotationInfo( Quotation p , BaseView bv) {
		// A commit_date longer than 11 characters keeps only characters 0 to 10. A 19-character
		// value shows its first 11, while a null value or one of 11 characters or fewer is shown
		// unchanged.
		if( p.getCommit_date() != null && p.getCommit_date().length() > 11)
		{
			bv.tv_5.setText(p.getCommit_date().substring(0,11));
		}
		else
		{
			bv.tv_5.setText(p.getCommit_date());
		}
		bv.tv_1.setText(p.getQuotation_id());
		// Wrapped without a null check, so a null status shows "(null)".
		bv.tv_2.setText("(" +p.getQuotation_status()+ ")");
		bv.tv_3.setText(p.getSale_user_id());
		bv.tv_4.setText(p.getCust_name());
		bv.tv_6.setText( p.getOrder_type() );
		
	}

	/**
	 * Holder for one row's child views, created on first inflation and kept in that row's tag.
	 */
	static class BaseView {

		LinearLayout check_ll;
		ImageView check_iv;
		TextView tv_1; 
		TextView tv_2; 
		TextView tv_3; 
		TextView tv_4; 
		TextView tv_5; 
		TextView tv_6; 
		LinearLayout ll_approve;
		LinearLayout ll_enter;
		LinearLayout ll_delete;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;
	}
}
