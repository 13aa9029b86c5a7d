/*
 * Binds MaterialProcessDeposit items to rows of an expandable approval list, in the same pattern
 * as the material contract adapter. getView reuses the cached BaseView, fills five text fields
 * from the item and hides tv_2 on every bind. The can-operate value, spread flag and flag code
 * decide which of the toggle, enter, approve/reject and delete areas are visible. A toggle click
 * rewrites the spread flag of every item in dataList and redraws the list, and the action buttons
 * pass the item to listButtonListener.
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
import com.renrirex.commerceonline.business.entity.MaterialProcessDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialProcessDepositDataAdapter extends BaseListAdapter{	
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Valid only within one getView call, where it is true for flags 53 and 54 and false
	 * otherwise.
	 */
	private boolean isTreated=false;//是不是已审批数据
	public MaterialProcessDepositDataAdapter(Activity context, List<?> obj) {
		super(context,obj);
	}

	public View getView(int position, View convertView, ViewGroup parent){
		
		BaseView bv;
		// A new row is inflated and its child views are cached once; recycled rows read the holder
		// back from the tag.
		if(convertView==null){
			convertView = mInflater.inflate (R.layout.ywsp_releasedeposit_item, null); 
            bv= new BaseView(); 
            
            bv.check_ll=(LinearLayout) convertView.findViewById(R.id.check_ll); 
            bv.check_iv=(ImageView) convertView.findViewById(R.id.check_id);  

            bv.tv_1=(TextView) convertView.findViewById(R.id.tv_1);   
            bv.tv_2=(TextView) convertView.findViewById(R.id.tv_2);   
            bv.tv_3=(TextView) convertView.findViewById(R.id.tv_3);
            bv.tv_5=(TextView) convertView.findViewById(R.id.tv_5);    
            bv.tv_6=(TextView)convertView.findViewById(R.id.tv_6);
            bv.tv_7=(TextView)convertView.findViewById(R.id.tv_7);
            bv.tv_20=(TextView)convertView.findViewById(R.id.tv_20);
             
            bv.ll_approve=(LinearLayout) convertView.findViewById(R.id.ll_approve); 
            bv.ll_enter=(LinearLayout) convertView.findViewById(R.id.ll_enter); 
            bv.ll_delete=(LinearLayout) convertView.findViewById(R.id.ll_delete); 
            bv.btn_approve=(Button)convertView.findViewById(R.id.btn_approve);
            bv.btn_reject=(Button)convertView.findViewById(R.id.btn_reject);
            bv.btn_delete=(Button)convertView.findViewById(R.id.btn_delete);
            
            convertView.setTag(bv);  
		}else{
			bv = (BaseView) convertView.getTag();  
		}
		final MaterialProcessDeposit materialProcessDeposit=(MaterialProcessDeposit) dataList.get(position);
		isTreated=false;
		// Each handled flag fills the same fields through setHandworkDiscountDepositInfo, and
		// flags 53 and 54 also count as already handled.
		switch (materialProcessDeposit.getFlag()) {
		case 20:
			setUnread_HandworkDiscountDepositView(materialProcessDeposit,bv);
			break;// 未查看
			
		case 21:
			setRead_HandworkDiscountDepositView(materialProcessDeposit,bv);
			break;// 已查看
			
		case 53:
			setApproveView(materialProcessDeposit,bv);
			isTreated=true;
			break;// 已通过
			
		case 54:
			setRejectView(materialProcessDeposit,bv);
			isTreated=true;
			break;// 已拒绝
		}
		// tv_2 is hidden on every bind because no setter here writes it.
		bv.tv_2.setVisibility(View.GONE); 
		 // Can-operate "0" shows the enter area in place of the expand toggle; any other value,
		 // including null, shows the toggle.
		 if("0".equals(materialProcessDeposit.getCan_operate())){
			 bv.check_ll.setVisibility(View.GONE);
			 bv.ll_enter.setVisibility(View.VISIBLE);
		 }else{
			 bv.check_ll.setVisibility(View.VISIBLE);
			 bv.ll_enter.setVisibility(View.GONE);
		 }
			// 显示同意、拒绝
			if (materialProcessDeposit.isSpread()) {
				bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
				// When expanded, handled items offer delete and all others offer approve and
				// reject.
				if(isTreated){
					bv.ll_approve.setVisibility(View.GONE);
					bv.ll_delete.setVisibility(View.VISIBLE);
				}else{
					bv.ll_approve.setVisibility(View.VISIBLE);
					bv.ll_delete.setVisibility(View.GONE);
				}
			} else {
				
			  bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
			  bv.ll_approve.setVisibility(View.GONE);
			  bv.ll_delete.setVisibility(View.GONE);
			}
				
			final BaseView view = bv;
			// Reattached on each bind so that the closure uses this row's item and position.
			bv.check_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// After a click at most one item is spread: collapsing clears every flag, and
					// expanding clears all of them and then sets only the clicked position.
					// notifyDataSetChanged then redraws every row from those flags.
					if (materialProcessDeposit.isSpread()) {
						
						materialProcessDeposit.setSpread(false);
						view.check_iv.setBackgroundDrawable(context.getResources()
									.getDrawable(R.drawable.arrow_up));
						view.ll_approve.setVisibility(View.GONE);
						for (int i = 0; i < dataList.size(); i++) {
							MaterialProcessDeposit ca =(MaterialProcessDeposit) dataList.get(i);
							ca.setSpread(false);
						}
					} else {
						
							materialProcessDeposit.setSpread(true);
							view.check_iv.setBackgroundDrawable(context.getResources()
									.getDrawable(R.drawable.arrow_down));
							view.ll_approve.setVisibility(View.VISIBLE);
						
							for (int i = 0; i < dataList.size(); i++) {
							MaterialProcessDeposit ca =(MaterialProcessDeposit)dataList.get(i);
							ca.setSpread(false);
							System.out.println("i="+i);
							System.out.println("position="+position);
							if(i==position){
								ca.setSpread(true);
							}
						}
					}
					notifyDataSetChanged();
				}
			});
		
		
			// Button actions pass the bound item to listButtonListener and change no item state
			// here.
			bv.btn_approve.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listButtonListener.doApprove(materialProcessDeposit);
				}
			});
			
			bv.btn_reject.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listButtonListener.doReject(materialProcessDeposit);
				}
			});
			bv.btn_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listButtonListener.doDelete(materialProcessDeposit);
				}
			});
		return convertView;
	}
	
	/**
	 * The four status setters behave the same way; each only forwards to
	 * setHandworkDiscountDepositInfo.
	 */
	public void setUnread_HandworkDiscountDepositView(MaterialProcessDeposit materialProcessDeposit,BaseView view)
	{
		// 未查看
		setHandworkDiscountDepositInfo(materialProcessDeposit,view);
	}
	public void setRead_HandworkDiscountDepositView(MaterialProcessDeposit materialProcessDeposit,BaseView view)
	{
		// 已查看
		setHandworkDiscountDepositInfo(materialProcessDeposit,view);
	}
	
	public void setApproveView(MaterialProcessDeposit materialProcessDeposit,BaseView view)
	{
		// 已通过
		setHandworkDiscountDepositInfo(materialProcessDeposit,view);
	}
	
	public void setRejectView(MaterialProcessDeposit materialProcessDeposit,BaseView view)
	{
		// 已拒绝
		setHandworkDiscountDepositInfo(materialProcessDeposit,view);
	}
	/**
	 * Writes contract id, creator, customer name, future status and creation date straight from
	 * the item, with no formatting or suffixes.
	 */
	public void setHandworkDiscountDepositInfo(MaterialProcessDeposit materialProcessDeposit,
			BaseView view) {
	
		view.tv_1.setText(materialProcessDeposit.getContract_id());
		view.tv_3.setText(materialProcessDeposit.getCreate_person());
		view.tv_5.setText(materialProcessDeposit.getCust_name());
		view.tv_6.setText(materialProcessDeposit.getFuture_status());
		view.tv_7.setText(materialProcessDeposit.getCreate_date());
		
	}
	// 单体对象类
	static class BaseView {
		/**
		 * Cached child views of one row, filled once at inflation.
		 */
		LinearLayout check_ll ;
		ImageView check_iv ;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_5;
		TextView tv_20;
		TextView tv_6;
		TextView tv_7;
		LinearLayout ll_approve;
		LinearLayout ll_delete;
		LinearLayout ll_enter;
		Button btn_approve;
		Button btn_reject;
		Button btn_delete;

		
	}

}
