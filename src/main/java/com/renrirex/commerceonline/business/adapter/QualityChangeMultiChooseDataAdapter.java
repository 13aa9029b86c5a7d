/*
 * Binds QualityChange items to checkbox rows for choosing several items at once, and reuses
 * inflated rows through a BaseView holder stored in the row's tag. On each bind it sets the
 * change-type field's visibility from the segment number and fills the texts through four flag
 * setters that end in setQualityChangeInfo. It also sets the checkbox icon from the item's own
 * check state. A tap on the checkbox flips that state on the item, updates the icon and then
 * notifies onMultiChooseListener, so the selection survives row recycling.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.QualityChange;
import com.renrirex.commerceonline.com.Utils;

import java.util.List;

public class QualityChangeMultiChooseDataAdapter extends
        BaseMultiChooseDataAdapter {

    public QualityChangeMultiChooseDataAdapter(Activity context,
                                               List<?> obj, OnMultiChooseListener l) {
        super(context, obj, l);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // when convert view is null
        BaseView bv;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ywsp_qualitychange_item_multichoose, null);
            // set bv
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

        // Visibility is set in both branches on every bind because a recycled row may carry the
        // other state; getSeg_no must return a non-null value for equals to run.
        if (Utils.getSeg_no().equals("00108")) {// segment 00108 hides the change type
            bv.tv_6.setVisibility(View.GONE);
        } else {
            bv.tv_6.setVisibility(View.VISIBLE);
        }

        // dataList must hold only QualityChange objects, or this cast throws ClassCastException.
        final QualityChange qualityChange = (QualityChange) dataList.get(position);

        // Only flags 20, 21, 53 and 54 write text; any other flag leaves a reused row's previous
        // text in place.
        switch (qualityChange.getFlag()) {
            case 20:
                setUnread_QualityChangeView(qualityChange, bv);
                break;
            case 21:
                setRead_QualityChangeView(qualityChange, bv);
                break;
            case 53:
                setApproveView(qualityChange, bv);
                break;
            case 54:
                setRejectView(qualityChange, bv);
                break;
        }

        // The icon is set in both branches because a recycled row may still show the previous
        // item's check state.
        if (qualityChange.CheckState()) {
            bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
        } else {
            bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
        }

        final BaseView view = bv;
        bv.iv_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The item's state is flipped and the icon redrawn before onMultiChooseListener is
                // called, so the listener reads the updated state.
                if (qualityChange.CheckState()) {
                    qualityChange.setCheckState(false);
                    view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
                } else {
                    qualityChange.setCheckState(true);
                    view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
                }

                onMultiChooseListener.onMultiChoose();
            }
        });

        return convertView;
    }

    public void setUnread_QualityChangeView(QualityChange qualityChange, BaseView bv) {
        setQualityChangeInfo(qualityChange, bv);
    }

    public void setRead_QualityChangeView(QualityChange qualityChange, BaseView bv) {
        setQualityChangeInfo(qualityChange, bv);
    }

    public void setApproveView(QualityChange qualityChange, BaseView bv) {
        setQualityChangeInfo(qualityChange, bv);
    }

    public void setRejectView(QualityChange qualityChange, BaseView bv) {
        setQualityChangeInfo(qualityChange, bv);
    }

    /**
     * Common target of the four flag setters; unlike the expandable adapter for the same item
     * type, tv_2 is always cleared here, so this row shows no status text.
     */
    public void setQualityChangeInfo(QualityChange qualityChange, BaseView bv) {
        bv.tv_1.setText(qualityChange.getmApplicationId());// 申请单号
        bv.tv_3.setText(qualityChange.getCust_name());// 客户名称
        bv.tv_4.setText(qualityChange.getChange_person());// 申请人
        bv.tv_7.setText(qualityChange.getChange_date());// 申请日期
        bv.tv_6.setText(qualityChange.getChange_type());// 变更类型
        bv.tv_2.setText("");
    }

    /**
     * Holder for one row's child views, created once per inflated row and stored as that row's
     * tag.
     */
    static class BaseView {
        TextView tv_1, tv_2, tv_3, tv_4, tv_6, tv_7;
        ImageView iv_check;
    }
}
