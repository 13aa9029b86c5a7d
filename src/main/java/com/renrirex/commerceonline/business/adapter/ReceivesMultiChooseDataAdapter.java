/*
 * Binds the same compromise-receipt records as the single-choice adapter, but to rows with a
 * checkbox image in place of the expand header and action bars. getView reuses a cached BaseView,
 * fills the text through a setter chosen by flag, and draws the checkbox from the item's
 * CheckState. The selection is stored on the items, so it survives row recycling. Each toggle
 * updates the item and the image directly and then calls onMultiChooseListener, which is supplied
 * at construction.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CompromiseReceives;
import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.List;

/**
 * 妥协收款数据的多选适配器
 */
public class ReceivesMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {
	
	/**
	 * The listener is passed to BaseMultiChooseDataAdapter, and getView calls it through
	 * onMultiChooseListener after every checkbox toggle.
	 */
	public ReceivesMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener listener) {
		super(context, obj, listener);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BaseView bv;
		if(convertView == null)
		{
			//将布局文件加载到适配器中，更新数据时布局能随着数据同步更改
			convertView = mInflater.inflate(R.layout.ywsp_receives_item_multichoose, null);
			bv = new BaseView();

			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

			convertView.setTag(bv);//得到一个subview对象，并保存

		}else {					//避免多次findViewById，降低内存消耗
			bv = (BaseView)convertView.getTag();
		}
		
		// Every position must hold a CompromiseReceives, or the cast throws ClassCastException.
		final CompromiseReceives compromiseReceives = (CompromiseReceives) dataList.get(position);
		// Any flag not listed writes no text, leaving a recycled row with its earlier item's
		// values.
		switch (compromiseReceives.getFlag()) {
		case 20:
			setUnread_CompromiseReceivesView(compromiseReceives, bv);
			break;
		case 21:
			setRead_CompromiseReceivesView(compromiseReceives, bv);
			break;
		case 53:
			setApproveView(compromiseReceives, bv);
			break;
		case 54:
			setRejectView(compromiseReceives, bv);
			break;
		default:
			break;
		}
		
		// Both branches set the image, so a recycled row shows this item's checked state and not
		// the previous one's.
		if (compromiseReceives.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		
		final BaseView view = bv;
		// Only the checkbox image reacts to clicks; the listener captures this bind's item and is
		// replaced on each rebind.
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (compromiseReceives.CheckState()) {
					compromiseReceives.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else{
					compromiseReceives.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				// Called after the item's state has changed, so the owner sees the updated
				// selection; no redraw is requested because the image was already set just above.
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}
	
	/* 各状态的数据显示方式相同 */
	/**初始化未读数据*/
	public void setUnread_CompromiseReceivesView(CompromiseReceives compromiseReceives, BaseView bv){
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}
	/**初始化已读数据*/
	public void setRead_CompromiseReceivesView(CompromiseReceives compromiseReceives, BaseView bv){
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}
	/**初始化已批准数据*/
	public void setApproveView(CompromiseReceives compromiseReceives, BaseView bv){
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}
	/**初始化已驳回数据*/
	public void setRejectView(CompromiseReceives compromiseReceives, BaseView bv){
		setCompromiseReceivesInfo(compromiseReceives, bv);
	}
	
	/**
	 * 初始化妥协收款数据
	 */
	public void setCompromiseReceivesInfo(CompromiseReceives compromiseReceives, BaseView bv){
		bv.tv_1.setText(compromiseReceives.getmApplicationId());
		bv.tv_3.setText(compromiseReceives.getCust_name());
		bv.tv_4.setText(compromiseReceives.getSale_rprs_dept() + " " + compromiseReceives.getSale_rprs_name());
		// This pattern keeps up to three fraction digits with grouping, unlike the whole-number
		// pattern in ReceivesDataAdapter.
		bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(compromiseReceives.getCntc_tot_weight(), "###,###,###.###") + "吨");
		bv.tv_7.setText(compromiseReceives.getBusiness_type());

		// Same precedence as the single-choice adapter: "py" comes first, then "fy", then a
		// non-empty apply status.
		if("py".equals(compromiseReceives.getSendState())){
			bv.tv_2.setText("(" + compromiseReceives.getNext_status_name() +")");
		}
		else if("fy".equals(compromiseReceives.getSendState())){
			bv.tv_2.setText("(" + compromiseReceives.getRefuse_status() +")");
		}else if(!TextUtils.isEmpty(compromiseReceives.getApply_status())){
			bv.tv_2.setText("("+compromiseReceives.getApply_status() +")");
		}else {
			// Clears any status left over from the row's previous item.
			bv.tv_2.setText("");
		}

	}
	
	//列表项视图持有者
	static class BaseView{
		/**
		 * Filled once at inflation and reused through the view tag.
		 */
		ImageView iv_check;
		TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;
	}

}
