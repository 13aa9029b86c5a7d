/*
 * Binds each CarApprovalDeposit in the list to a row showing its apply id, seg name, use-car
 * person name, future status and create date. getView inflates a row once, caches its child views
 * in a BaseView holder and fills the text. It then shows either the expand toggle or the enter
 * panel according to can_operate, and shows an action panel only on the expanded row. A tap on the
 * toggle rewrites the spread flag on every item before redrawing, while the approve, reject and
 * delete buttons pass the row's item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.CarApprovalDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarApprovalDepositDataAdapter extends BaseListAdapter
{
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Cleared at the top of each getView call and set true only for flags 53 and 54; that same
	 * call reads it to choose the delete panel over the approve panel.
	 */
	private boolean isTreated = false;

	// 任务列表适配器
	public CarApprovalDepositDataAdapter(Activity context, List<?> obj)
	{
		super(context,obj);
	}

	/**
	 * When the list hands back a recycled row, its tag already holds the holder; only a null
	 * convertView inflates the layout and finds the child views.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		BaseView bv = null;
		if (convertView == null)
		{
			convertView = this.mInflater.inflate(R.layout.ywsp_releasedeposit_item,null);
			bv = new BaseView();

			bv.check_ll = (LinearLayout)convertView.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView)convertView.findViewById(R.id.check_id);			
			bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
			bv.tv_5 = (TextView)convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);

			bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
			bv.tv_20 = (TextView)convertView.findViewById(R.id.tv_20);
			bv.ll_approve = (LinearLayout)convertView.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout)convertView.findViewById(R.id.ll_enter);			

			bv.ll_delete = (LinearLayout)convertView.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button)convertView.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button)convertView.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button)convertView.findViewById(R.id.btn_delete);
			convertView.setTag(bv);
		}
		else
		{
			bv = (BaseView)convertView.getTag();
		}
		final CarApprovalDeposit p          = ((List<CarApprovalDeposit>)this.dataList).get(position);
		final BaseView    view        = bv;
		isTreated = false;
		// Flags 20, 21, 53 and 54 fill the same text views; any other flag leaves them holding
		// what they had.
		switch(p.getFlag())
		{
		case 20:  
			setUnread_HandworkDiscountDepositView(p,bv);  
			break;
		case 21:  
			setRead_HandworkDiscountDepositView(p,bv);  
			break;
		case 53:  
			setApproveView(p,bv);
			isTreated = true;
			break;
		case 54:  
			setRejectView(p,bv); 
			isTreated = true;
			break;
		default:
		}

		bv.tv_2.setVisibility(View.GONE);

		// The toggle is hidden and the enter panel shown only for the exact string "0"; null or
		// any other value shows the toggle instead.
		if("0".equals(p.getCan_operate())){
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		}else{
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		
		// Both branches set every panel's visibility, since a recycled row may still carry the
		// previous item's panels.
		if(p.isSpread()){
			bv.check_iv.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.arrow_up));
			if(isTreated){
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			}else{
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}		
		}else{
			bv.check_iv.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		// Listeners are reassigned on each call so a recycled row's controls act on the item it
		// now shows, not the one it first held.
		bv.check_ll.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				if(p.isSpread()){
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);	
					for(int i=0;i<dataList.size();i++){
						CarApprovalDeposit ca = (CarApprovalDeposit)dataList.get(i);
						ca.setSpread(false);
					}
				}else{
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);

					// Every item is cleared and only the tapped position is set again, so a single
					// row stays expanded; with position 0 expanded, tapping position 3 leaves only
					// index 3 true.
					for(int i = 0;i<dataList.size();i++){
						CarApprovalDeposit ca = (CarApprovalDeposit)dataList.get(i);
						ca.setSpread(false);
						System.out.println("i="+i);
						System.out.println("position="+position);
						if(i == position){
							ca.setSpread(true);
						}
					}
				}
				// The redraw calls getView again, which resets arrows and panels from the spread
				// flags set above.
				notifyDataSetChanged();
			}
		});

		bv.btn_approve.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				listButtonListener.doApprove(p);
			}
		});

		bv.btn_reject.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{ 
				listButtonListener.doReject(p);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener()
		{			
			@Override
			public void onClick(View v)
			{
				listButtonListener.doDelete(p);
			} 
		});

		return convertView;
	}

	/**
	 * The four flag handlers all end in setHandworkDiscountDepositInfo, so rows differ by flag
	 * only in their panels.
	 */
	public void setUnread_HandworkDiscountDepositView(CarApprovalDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p,bv);
	}

	public void setRead_HandworkDiscountDepositView(CarApprovalDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p,bv);
	}

	public void setApproveView(CarApprovalDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p,bv);
	}

	public void setRejectView(CarApprovalDeposit p, BaseView bv)
	{
		setHandworkDiscountDepositInfo(p,bv);
	}

	public void setHandworkDiscountDepositInfo(CarApprovalDeposit p, BaseView bv)
	{
		bv.tv_1.setText(p.getApply_id());
		bv.tv_3.setText(p.getSeg_name());
		bv.tv_5.setText(p.getUse_car_person_name());
		bv.tv_6.setText(p.getFuture_status());
		bv.tv_7.setText(p.getCreate_date());	
	}

	//视图基类
	static class BaseView
	{		
		/**
		 * Filled once per inflated row and stored in its tag, so recycled rows need no
		 * findViewById.
		 */
		TextView  tv_1;
		TextView  tv_2;
		TextView  tv_3;

		TextView  tv_5;
		TextView  tv_6;
		TextView  tv_7;
		TextView  tv_20;		
		LinearLayout ll_enter;
		LinearLayout ll_approve;
		Button  btn_approve;
		Button  btn_reject;
		LinearLayout ll_delete;
		Button  btn_delete;	

		ImageView check_iv;	
		LinearLayout check_ll;

	}
}
