/*
 * Builds rows for picking several alter-apply deposit records at once. Each row shows five text
 * fields from its record and a checkbox image that mirrors the record's check state. Tapping the
 * checkbox flips that state on the record itself, repaints the image at once and then notifies the
 * listener handed to the constructor.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.AlterApplyYDDeposit;

import java.util.List;

public class AlterApplyYDDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter{

	public AlterApplyYDDepositMultiChooseDataAdapter(Activity context
			,List<?> list ,OnMultiChooseListener onMultiChooseListener) {
		super(context ,list ,onMultiChooseListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final BaseView bv;
        // A fresh row is inflated and its views are looked up once into the tagged holder;
        // recycled rows reuse it.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
            bv = new BaseView();

            bv.tv_1=(TextView)convertView.findViewById(R.id.tv_1);
            bv.tv_2=(TextView)convertView.findViewById(R.id.tv_2);
            bv.tv_3=(TextView)convertView.findViewById(R.id.tv_3);
            bv.tv_5=(TextView)convertView.findViewById(R.id.tv_5);
            bv.tv_6=(TextView)convertView.findViewById(R.id.tv_6);
            bv.tv_7=(TextView)convertView.findViewById(R.id.tv_7);
            bv.tv_20=(TextView)convertView.findViewById(R.id.tv_20);
            bv.iv_check=(ImageView)convertView.findViewById(R.id.iv_check);
            convertView.setTag(bv);
        } else {
            bv = (BaseView) convertView.getTag();
        }

        final AlterApplyYDDeposit p =( AlterApplyYDDeposit)dataList.get(position);

		// Every handled flag runs the same fill; other flags leave the recycled row's old text in
		// place.
		switch (p.getFlag()) {
			case 20:
				setUnread_ReleaseDepositView(p,bv);
				break;
			case 21:
				setRead_ReleaseDepositView(p,bv);
				break;
			case 53:
				setApproveView(p,bv);
				break;
			case 54:
				setRejectView(p,bv);
				break;
			default:
				break;
			}
		bv.tv_2.setVisibility(View.GONE);

		// The image is set from the record on every draw, because a recycled row still carries the
		// previous record's image.
		if(p.CheckState()){
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
		}else {
			bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
		}

		final BaseView view=bv;
		bv.iv_check.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only this row's image changes, so no data-set refresh is needed. The listener is
				// called after the record is updated, so it sees the new state.
				if(p.CheckState()){
					p.setCheckState(false);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
				}else {
					p.setCheckState(true);
					view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
				}
				onMultiChooseListener.onMultiChoose();
			}
		});

		return convertView;
	}


	/**设置未读视图**/
	public void setUnread_ReleaseDepositView(AlterApplyYDDeposit p,BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	
	/**设置已读视图**/
	public void setRead_ReleaseDepositView(AlterApplyYDDeposit p,BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	
	/**设置已处理视图**/
	public void setApproveView(AlterApplyYDDeposit p,BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	
	public void setRejectView(AlterApplyYDDeposit p,BaseView bv){
		setReleaseDepositInfo(p,bv);
	}
	
	/**设置公共视图**/
	public void setReleaseDepositInfo(AlterApplyYDDeposit p,BaseView bv) {

        // Fills tv_1, tv_3, tv_5, tv_6 and tv_7 with apply id, cust name, applicant name, status
        // name and apply date.
        bv.tv_1.setText(p.getAlter_apply_id());
        bv.tv_3.setText(p.getCust_name());
        bv.tv_5.setText(p.getApply_person_name());
        bv.tv_6.setText(p.getApply_status_name());
        bv.tv_7.setText(p.getApply_date());

	}

   /**
    * 类ListView容器
    */
   static class BaseView {
	   ImageView iv_check;
        TextView tv_1, tv_2, tv_3, tv_5, tv_6, tv_7, tv_20;
    }
}
