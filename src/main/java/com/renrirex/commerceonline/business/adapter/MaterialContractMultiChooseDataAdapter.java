/*
 * Binds MaterialContract items to rows of a multi-select list, each row with a checkbox image.
 * getView reuses the cached BaseView, fills the text through setMaterialContractInfo and draws the
 * checkbox from the item's CheckState. A checkbox tap flips that state, redraws only that image
 * and then calls onMultiChooseListener.onMultiChoose so the owner can react to the new selection.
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
import com.renrirex.commerceonline.business.entity.MaterialContract;
import com.renrirex.commerceonline.com.Utils;

import java.util.List;

public class MaterialContractMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	
	public MaterialContractMultiChooseDataAdapter(Activity context, List<?> obj,OnMultiChooseListener l) {
		super(context,obj,l);
	}

	/**
	 * A null convertView is inflated and its views are cached in a BaseView tag; otherwise the
	 * cached holder is reused, so every field below is rewritten for the current item.
	 */
	public View getView(int position, View convertView, ViewGroup parent){
		BaseView bv;
		if(convertView==null){
			convertView = mInflater.inflate (R.layout.ywsp_materialcontract_item_multichoose, null); 	         
            bv= new BaseView();  
         
            bv.tv_1=(TextView) convertView.findViewById(R.id.tv_1);   
            bv.tv_2=(TextView) convertView.findViewById(R.id.tv_2);   
           
            bv.tv_3=(TextView) convertView.findViewById(R.id.tv_3);  	//单位 
            bv.tv_4=(TextView) convertView.findViewById(R.id.tv_4);    //部门   
	
            bv.tv_6=(TextView)convertView.findViewById(R.id.tv_6);   	//总吨位
            bv.tv_7=(TextView)convertView.findViewById(R.id.tv_7);		//总金额
            
            bv.iv_check=(ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(bv);  
		}else{
			bv = (BaseView) convertView.getTag();  
		}
		final MaterialContract materialContract=(MaterialContract) dataList.get(position);
		// The four handled flag codes all end in setMaterialContractInfo; any other code writes no
		// text.
		switch (materialContract.getFlag()) {
		case 20:
			setUnread_MaterialContractView(materialContract,bv);
			break;// 未查看
			
		case 21:
			setRead_MaterialContractView(materialContract,bv);
			break;// 已查看
			
		case 53:
			setApproveView(materialContract,bv);
			break;// 已通过
			
		case 54:
			setRejectView(materialContract,bv);
			break;// 已拒绝
		}

		// The selection lives in the item's check state, not in the view, so a recycled row is
		// redrawn correctly from it.
		if(materialContract.CheckState())
		{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final BaseView view=bv;	 
		// The tap toggles the state and the image in place, with no notifyDataSetChanged. The
		// listener is called after the state changes, so it sees the new selection.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View arg0) {		
				if(materialContract.CheckState()){
					materialContract.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{
					
					materialContract.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});
		return convertView;
	}
	
	public void setUnread_MaterialContractView(MaterialContract materialContract,BaseView view)
	{
		// 未查看
		setMaterialContractInfo(materialContract,view);
	}
	public void setRead_MaterialContractView(MaterialContract materialContract,BaseView view)
	{
		// 已查看
		setMaterialContractInfo(materialContract,view);
	}
	
	public void setApproveView(MaterialContract materialContract,BaseView view)
	{
		// 已通过
		setMaterialContractInfo(materialContract,view);
	}
	
	public void setRejectView(MaterialContract materialContract,BaseView view)
	{
		// 已拒绝
		setMaterialContractInfo(materialContract,view);
	}
	/**
	 * Formats amount and weight the same way as the approval list, but takes the department from
	 * the apply department name and the status from the contract status. An empty or null status
	 * clears tv_2.
	 */
	public void setMaterialContractInfo(MaterialContract materialContract,
			BaseView view) {
	
		view.tv_1.setText(materialContract.getmApplicationId()   );
		view.tv_3.setText(materialContract.getProvider_name()  );
		view.tv_4.setText(materialContract.getApply_dept_name());
	
		if(!TextUtils.isEmpty(materialContract.getCurrency_name()))
		{
			view.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getTot_amount_at())+materialContract.getCurrency_name());
		}
		else
		{
			view.tv_7.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getTot_amount_at()));
		}
		if(Utils.getSeg_no().equals("00127"))
		{
			view.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getSum_weight())+"项");
		}
		else
		{
			view.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(materialContract.getSum_weight())+"吨");
		}
		if(TextUtils.isEmpty(materialContract.getContract_status()))
		{
			view.tv_2.setText("");
		}else {
			view.tv_2.setText("("+materialContract.getContract_status()+")");
		}
		
	}
	// 单体对象类
	static class BaseView {	
		/**
		 * Cached child views of one row.
		 */
		TextView tv_1;
		TextView tv_2;
		TextView tv_3;
		TextView tv_4;
		TextView tv_6;
		TextView tv_7;
		ImageView iv_check;
	}

}
