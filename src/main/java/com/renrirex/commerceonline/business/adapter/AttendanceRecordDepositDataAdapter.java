/*
 * Builds each row of a list of attendance records. Each row shows the attend id, user name, future
 * status and report date, plus an expandable action panel. Tapping a row's toggle rewrites the
 * spread flag on every record in the shared list so that at most the tapped one stays open, then
 * refreshes the list so each row redraws from those flags. Flags 53 and 54 mark the row as
 * treated, which shows the delete panel instead of the approve/reject panel. Button taps hand the
 * row's record to the inherited button listener.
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
import com.renrirex.commerceonline.business.entity.AttendanceRecordDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AttendanceRecordDepositDataAdapter extends BaseListAdapter{
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Set per getView call and reset before the switch, so the treated state of an earlier row
	 * cannot leak into the current one.
	 */
	private boolean isTreated = false;

	public AttendanceRecordDepositDataAdapter(Activity context
			,List<?> list) {
		super(context ,list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView bv;
        // A new row inflates the shared item layout and caches its child views in a tagged
        // BaseView; a recycled row only reads the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
            bv = new BaseView();

            bv.check_ll=(LinearLayout)convertView.findViewById(R.id.check_ll);
            bv.check_iv=(ImageView)convertView.findViewById(R.id.check_id);
            bv.tv_1=(TextView)convertView.findViewById(R.id.tv_1);
            bv.tv_2=(TextView)convertView.findViewById(R.id.tv_2);
            bv.tv_3=(TextView)convertView.findViewById(R.id.tv_3);
            bv.tv_5=(TextView)convertView.findViewById(R.id.tv_5);
            bv.tv_6=(TextView)convertView.findViewById(R.id.tv_6);
            bv.tv_7=(TextView)convertView.findViewById(R.id.tv_7);
            bv.tv_20=(TextView)convertView.findViewById(R.id.tv_20);

            bv.ll_approve=(LinearLayout)convertView.findViewById(R.id.ll_approve);
            bv.ll_enter=(LinearLayout)convertView.findViewById(R.id.ll_enter);
            bv.ll_delete=(LinearLayout)convertView.findViewById(R.id.ll_delete);
            bv.btn_approve=(Button)convertView.findViewById(R.id.btn_approve);
            bv.btn_reject=(Button)convertView.findViewById(R.id.btn_reject);
            bv.btn_delete=(Button)convertView.findViewById(R.id.btn_delete);
            convertView.setTag(bv);
        } else {
            bv = (BaseView) convertView.getTag();
        }

        final AttendanceRecordDeposit p =( AttendanceRecordDeposit)dataList.get(position);
        isTreated=false;
	        // The four handled flags share one fill; an unhandled flag leaves the recycled row's
	        // earlier text showing.
	        switch (p.getFlag()) { 
			case 20:
				setUnread_HandworkDiscountDepositView(p,bv);
				break;
			case 21:
				setRead_HandworkDiscountDepositView(p,bv);
				break;

			case 53:
				setApproveView(p, bv);
				isTreated=true;
				break;
			case 54:
				setRejectView(p, bv);
                isTreated=true;
				break;
			default:
				break;
			}

		bv.tv_2.setVisibility(View.GONE);
		// tv_5 is hidden as well, since the fill below writes nothing into it for this record
		// type.
		bv.tv_5.setVisibility(View.GONE);
	    // A can_operate value of exactly "0" swaps the toggle for ll_enter; null or any other
	    // value keeps the toggle.
	    if("0".equals(p.getCan_operate())){
	    	bv.check_ll.setVisibility(View.GONE);
	    	bv.ll_enter.setVisibility(View.VISIBLE);
	    }else {
	    	bv.check_ll.setVisibility(View.VISIBLE);
	    	bv.ll_enter.setVisibility(View.GONE);
	    }

		// Visibility is rebuilt from the spread flag on each draw. Example: spread with flag 53
		// shows ll_delete only, spread with flag 21 shows ll_approve only, and not spread shows
		// neither.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
			
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		}else{
			bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		final BaseView view=bv;
		bv.check_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Closing the open row clears spread on every record, leaving all rows collapsed.
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					
					for (int i = 0; i < dataList.size(); i++) {
						AttendanceRecordDeposit ca =( AttendanceRecordDeposit)dataList.get(i);
						ca.setSpread(false);
					}
					
				}else{
					// Opening clears every record and then marks only the tapped position.
					// Example: with row 1 open, tapping row 3 leaves rows 0 to 2 false and row 3
					// true.
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE); 
					for (int i = 0; i < dataList.size(); i++) {
						AttendanceRecordDeposit ca =( AttendanceRecordDeposit)dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i==position){
							ca.setSpread(true);
						}
					}	
				}
				// Redrawing through getView applies the new flags to the arrow and both panels of
				// every visible row.
				notifyDataSetChanged();
			}
		});
		
		// Reattached on each call so the buttons of a recycled row act on its current record, not
		// the one it showed before.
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


	/**设置未读视图**/
	public void setUnread_HandworkDiscountDepositView(AttendanceRecordDeposit p,BaseView bv){
		// Every flag setter forwards to the same fill, so the flag only chooses which setter runs.
		setHandworkDiscountDepositInfo(p,bv);
	}
	
	/**设置已读视图**/
	public void setRead_HandworkDiscountDepositView(AttendanceRecordDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
	}
	
	/**设置已处理视图**/
	public void setApproveView(AttendanceRecordDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
	}
	
	public void setRejectView(AttendanceRecordDeposit p,BaseView bv){
		setHandworkDiscountDepositInfo(p,bv);
	}
	
	/**设置公共视图**/
	public void setHandworkDiscountDepositInfo(AttendanceRecordDeposit p,BaseView bv) {
        // Writes attend id, user name, future status and report date into tv_1, tv_3, tv_6 and
        // tv_7; tv_2 and tv_5 get nothing and getView hides both.
        bv.tv_1.setText(p.getAttend_id());
        bv.tv_3.setText(p.getUser_name());
        bv.tv_6.setText(p.getFuture_status());
        bv.tv_7.setText(p.getReport_date());
	}

   /**
    * 类ListView容器
    */
   static class BaseView {
        //LinearLayout
       LinearLayout check_ll ,ll_approve,ll_enter,ll_delete;
        // ImageView
       ImageView check_iv;
       
       //TextView
        TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
       
        Button btn_approve,btn_reject,btn_delete ;
    }
}
