/*
 * Binds MaterialContract items to rows of an expandable approval list. getView reuses a row's
 * cached BaseView and fills its text through set_MaterialContractInfo. It then uses the item's
 * can-operate value, spread flag and flag code to decide which of the toggle, enter,
 * approve/reject and delete areas are visible. The spread flag on each item is the shared state: a
 * toggle click rewrites it across the whole dataList and calls notifyDataSetChanged, so every
 * visible row is redrawn from those flags.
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
import com.renrirex.commerceonline.business.entity.MaterialContract;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialContractDataAdapter extends BaseListAdapter{	
	
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();
	/**
	 * Meaningful only during one getView call: it is reset to false before the flag switch, set
	 * true for flags 53 and 54, and then read when choosing between the approve row and the delete
	 * row.
	 */
	private boolean isTreated=false;//是不是已审批数据
	public MaterialContractDataAdapter(Activity context, List<?> obj) {
		super(context,obj);
	}

	/**
	 * Rows are recycled: a null convertView is inflated and its child views are cached in a
	 * BaseView stored as the tag, otherwise the cached holder is read back, so each bind must
	 * overwrite what the previous item left.
	 */
	public View getView(int position, View convertView, ViewGroup parent){
		
		BaseView bv;
		if(convertView==null){
			convertView = mInflater.inflate (R.layout.ywsp_materialcontract_item, null); 
            bv= new BaseView();  
            bv.check_ll=(LinearLayout) convertView.findViewById(R.id.check_ll); 
            bv.check_iv=(ImageView) convertView.findViewById(R.id.check_id);  

            bv.tv_1=(TextView) convertView.findViewById(R.id.tv_1);   
            bv.tv_2=(TextView) convertView.findViewById(R.id.tv_2);   
   
            bv.tv_3=(TextView) convertView.findViewById(R.id.tv_3);  	//单位 
            bv.tv_4=(TextView) convertView.findViewById(R.id.tv_4);    //部门   
    
            bv.tv_6=(TextView)convertView.findViewById(R.id.tv_6);   	//总吨位
            bv.tv_7=(TextView)convertView.findViewById(R.id.tv_7);		//总金额
             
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
		final MaterialContract materialContract=(MaterialContract) dataList.get(position);
		isTreated=false;
		// Each handled flag code fills the same text fields, and 53 and 54 also mark the item as
		// already handled. Any other code writes no text and leaves isTreated false.
		switch (materialContract.getFlag()) {
		case 20:
			setUnread_MaterialContractView(materialContract,bv);
			break;// 未查看
			
		case 21:
			setRead_MaterialContractView(materialContract,bv);
			break;// 已查看
			
		case 53:
			setApproveView(materialContract,bv);
			isTreated=true;
			break;// 已通过
			
		case 54:
			setRejectView(materialContract,bv);
			isTreated=true;
			break;// 已拒绝
		}
		 // A can-operate value of exactly "0" hides the expand toggle and shows the enter area;
		 // null or any other value shows the toggle instead.
		 if("0".equals(materialContract.getCan_operate())){
			 bv.check_ll.setVisibility(View.GONE);
			 bv.ll_enter.setVisibility(View.VISIBLE);
		 }else{
			 bv.check_ll.setVisibility(View.VISIBLE);
			 bv.ll_enter.setVisibility(View.GONE);
		 }
			// 显示同意、拒绝
			if (materialContract.isSpread()) {
				bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
				// An expanded handled item offers delete, and an expanded unhandled one offers
				// approve and reject; collapsed rows show neither.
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
				
			// Listeners are reattached on every bind so that a recycled row acts on its current
			// item; the anonymous classes capture materialContract and position from this bind.
			final BaseView view = bv;
			bv.check_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Keeps at most one item expanded: collapsing clears every spread flag, and
					// expanding clears all of them and then sets only the clicked position. For
					// example, with item 2 open, clicking item 5 leaves only item 5 spread.
					if (materialContract.isSpread()) {
						
						materialContract.setSpread(false);
						view.check_iv.setBackgroundDrawable(context.getResources()
									.getDrawable(R.drawable.arrow_up));
						view.ll_approve.setVisibility(View.GONE);
						for (int i = 0; i < dataList.size(); i++) {
							MaterialContract ca =(MaterialContract) dataList.get(i);
							ca.setSpread(false);
						}
					} else {
						materialContract.setSpread(true);
							view.check_iv.setBackgroundDrawable(context.getResources()
									.getDrawable(R.drawable.arrow_down));
							view.ll_approve.setVisibility(View.VISIBLE);
						
							for (int i = 0; i < dataList.size(); i++) {
							MaterialContract ca =(MaterialContract)dataList.get(i);
							ca.setSpread(false);
							if(i==position){
								ca.setSpread(true);
							}
						}
					}
					// Redraws each visible row from the spread flags in getView, which replaces
					// the direct view changes made above.
					notifyDataSetChanged();
				}
			});
		
		
			// Approve, reject and delete hand the bound item to listButtonListener; this adapter
			// changes no item state on these clicks.
			bv.btn_approve.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listButtonListener.doApprove(materialContract);
				}
			});
			
			bv.btn_reject.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listButtonListener.doReject(materialContract);
				}
			});
			bv.btn_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					listButtonListener.doDelete(materialContract);
				}
			});
		return convertView;
	}
	
	public void setUnread_MaterialContractView(MaterialContract materialContract,BaseView view)
	{
		// 未查看
		set_MaterialContractInfo(materialContract,view);
	}
	public void setRead_MaterialContractView(MaterialContract materialContract,BaseView view)
	{
		// 已查看
		set_MaterialContractInfo(materialContract,view);
	}
	
	public void setApproveView(MaterialContract materialContract,BaseView view)
	{
		// 已通过
		set_MaterialContractInfo(materialContract,view);
	}
	
	public void setRejectView(MaterialContract materialContract,BaseView view)
	{
		// 已拒绝
		set_MaterialContractInfo(materialContract,view);
	}
	/**
	 * Every branch writes tv_2, including an empty string when there is no status, so a recycled
	 * row keeps no status text from its previous item.
	 */
	public void set_MaterialContractInfo(MaterialContract materialContract,
			BaseView view) {
	
		view.tv_1.setText(materialContract.getmApplicationId()   );
		view.tv_3.setText(materialContract.getProvider_name()  );
		view.tv_4.setText(materialContract.getDept_name());
		
		// The currency name is appended with no separator: a formatted amount A with currency C
		// shows as AC, and an empty or null currency shows A alone.
		if(!TextUtils.isEmpty(materialContract.getCurrency_name()))
		{
			view.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getTot_amount_at())+materialContract.getCurrency_name());
		}
		else
		{
			view.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getTot_amount_at()));
		}
		// Segment number "00127" gives the suffix 项 and any other value gives 吨, after the same
		// formatting of the summed weight.
		if(Utils.getSeg_no().equals("00127"))
		{
			view.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getSum_weight())+"项");
		}
		else
		{
			view.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getSum_weight())+"吨");
		}
		// The status shown in parentheses comes from a different field for each send state: "fy"
		// uses the refuse status, "py" the next status name, and anything else the apply status,
		// so apply status S shows as (S).
		if("fy".equals(materialContract.getSendState()))
		{
			view.tv_2.setText("("+materialContract.getRefuse_status()+")");
		}
	else if("py".equals(materialContract.getSendState()))
	{
		view.tv_2.setText("("+materialContract.getNext_status_name()+")");
	}
		else {
			if(TextUtils.isEmpty(materialContract.getApply_status()))
			{
				view.tv_2.setText("");
			}
			else
			{
				view.tv_2.setText("("+materialContract.getApply_status()+")");
			}
		}
		
	}
	// 单体对象类
	static class BaseView {
		/**
		 * Child views of one row, looked up once at inflation and reused on every later bind.
		 */
		LinearLayout check_ll ;
		ImageView check_iv ;
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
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
