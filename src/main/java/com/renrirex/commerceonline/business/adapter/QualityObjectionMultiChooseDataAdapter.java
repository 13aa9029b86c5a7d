/*
 * Binds each QualityObjection to a row with a checkbox image for multiple selection. getView
 * reuses the row's cached BaseView, fills the text through setQualityObjectionInfo and draws the
 * checkbox from the item's check state. A tap on the checkbox flips that state on the item and
 * redraws the image at once. It then calls onMultiChooseListener so the owner can react to the new
 * selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.QualityObjection;

import java.util.List;

public class QualityObjectionMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public QualityObjectionMultiChooseDataAdapter(Activity context, List<?> obj,OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BaseView bv;
		// Child views are looked up only on first inflation; recycled rows read the holder back
		// from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_qualityobjection_item_multichoose,null);
			bv = new BaseView();

			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final QualityObjection p = (QualityObjection) dataList.get(position);
		// All four flags fill the same fields; any other flag leaves the text the recycled row
		// last showed.
		switch(p.getFlag()){
			case 20:
				setUnread_QualityObjectionView( p, bv);
				break;
			case 21:
				setRead_QualityObjectionView( p, bv );
				break;
			case 53:
				setApproveView( p, bv );
				break;
			case 54:
				setRejectView( p, bv );
				break;
		}

		// Set on every bind, because a recycled row may still show the previous item's checkbox
		// image.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final QualityObjectionMultiChooseDataAdapter.BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The choice is stored on the item rather than the view, so it survives scrolling.
				// The image is changed here directly, without notifyDataSetChanged.
				if (p.CheckState()) {
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				} else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}

				onMultiChooseListener.onMultiChoose();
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

	public void setQualityObjectionInfo(QualityObjection p , BaseView bv) {
		bv.tv_1.setText(p.getDissent_id());
		bv.tv_3.setText(p.getApply_person_name());
		bv.tv_4.setText(p.getCustomer_name());
		bv.tv_7.setText(p.getDissent_from_name() );
		bv.tv_6.setText( p.getDissent_style_name() );

		// When sendState is neither "py" nor "fy", apply_status is wrapped as it is, so a null
		// apply_status is shown as "(null)".
		if( "py".equals( p.getSendState() ) ){
			bv.tv_2.setText("(" +p.getNext_status_name()+ ")");
		}else if( "fy".equals( p.getSendState() ) ){
			bv.tv_2.setText("(" +p.getRefuse_status()+ ")");
		}else{
			bv.tv_2.setText("(" +p.getApply_status()+ ")");
		}
	}

	/**
	 * Holder for one row's text views and checkbox image, stored in that row's tag.
	 */
	static class BaseView {
		TextView tv_1; 
		TextView tv_2; 
		TextView tv_3; 
		TextView tv_4; 
		TextView tv_6; 
		TextView tv_7; 
		ImageView iv_check;
	}

}
