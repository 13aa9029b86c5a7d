/*
 * Binds each Quotation to a row with a checkbox image for multiple selection. getView reuses the
 * cached BaseView, fills the text through setQuotationInfo and draws the checkbox from the item's
 * check state. A tap flips that state on the item, updates the image directly and then notifies
 * onMultiChooseListener so the owner can act on the changed selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Quotation;

import java.util.List;

public class QuotationMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

	public QuotationMultiChooseDataAdapter(Activity context, List<?> obj,OnMultiChooseListener l) {
		super(context, obj, l);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		BaseView bv;
		// Child views are found once per inflated row and read back from the tag when the row is
		// recycled.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_quotation_item_multichoose,null);
			bv = new BaseView();

			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final Quotation p = (Quotation) dataList.get(position);
		// The four handled flags fill identical fields; any other flag leaves the recycled row's
		// previous text.
		switch(p.getFlag()){
			case 20:
				setUnread_QuotationView( p, bv);
				break;
			case 21:
				setRead_QuotationView( p, bv );
				break;
			case 53:
				setApproveView( p, bv );
				break;
			case 54:
				setRejectView( p, bv );
				break;
		}

		// Redrawn on every bind, since a recycled row can still show another item's checkbox
		// image.
		if (p.CheckState()) {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		} else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}
		final QuotationMultiChooseDataAdapter.BaseView view = bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checked state is stored on the item so it persists when the row scrolls
				// away. The image is changed here without a list refresh.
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

	public void setQuotationInfo(Quotation p , BaseView bv) {
		// Values longer than 11 characters are cut to characters 0 to 10. Null values and values
		// of 11 characters or fewer are passed through unchanged.
		if( p.getCommit_date() != null && p.getCommit_date().length() > 11)
		{
			bv.tv_5.setText(p.getCommit_date().substring(0,11));
		}
		else
		{
			bv.tv_5.setText(p.getCommit_date());
		}
		bv.tv_1.setText(p.getQuotation_id());
		bv.tv_2.setText("(" +p.getQuotation_status()+ ")");
		bv.tv_3.setText(p.getSale_user_id());
		bv.tv_4.setText(p.getCust_name());
		bv.tv_6.setText( p.getOrder_type() );
	}

	/**
	 * Holder for one row's text views and checkbox image, kept in that row's tag.
	 */
	static class BaseView {
		TextView tv_1; 
		TextView tv_2; 
		TextView tv_3; 
		TextView tv_4; 
		TextView tv_5; 
		TextView tv_6; 
		ImageView iv_check;
	}
}
