/*
 * Binds Contract items to ywsp_contract_item_multichoose rows for multiple selection, showing the
 * same seven contract fields as the single-choice list plus a checkbox image. Selection state is
 * kept on each Contract through CheckState and setCheckState. Each checkbox click flips that
 * state, redraws the row's box directly and then calls the OnMultiChooseListener given to the
 * constructor, so the caller can react to the new selection.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Contract;

import java.util.List;

public class ContractMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {


    public ContractMultiChooseDataAdapter(Activity context, List<?> data, BaseMultiChooseDataAdapter.OnMultiChooseListener onMultiChooseListener) {

        super(context, data, onMultiChooseListener);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BaseView holder;
        // Views are looked up only for a newly inflated row; recycled rows reuse the BaseView
        // stored in their tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ywsp_contract_item_multichoose, null);
            holder = new BaseView();
            holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
            holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);

            holder.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            convertView.setTag(holder);
        } else {
            holder = (BaseView) convertView.getTag();
        }

        final Contract item = (Contract) dataList.get(position);

        // Only flags 20, 21, 53 and 54 fill the text views, all through setContractInfo; other
        // flags leave them as they were.
        switch (item.getFlag()) {
            case 20:
                setUnread_ContractView(item, holder);
                break;

            case 21:
                setRead_ContractView(item, holder);
                break;

            case 53:
                setApproveView(item, holder);
                break;

            case 54:
                setRejectView(item, holder);
                break;

        }


        // The drawable is recomputed from the item on every bind, so a recycled row shows its
        // current item's selection rather than the previous one.
        if (item.CheckState()) {
            holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
        } else {
            holder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
        }

        final BaseView viewHolder = holder;
        holder.iv_check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toggle updates the captured holder directly instead of calling
                // notifyDataSetChanged, and onMultiChoose runs after the state change so it sees
                // the new CheckState.
                if (item.CheckState()) {
                    item.setCheckState(false);
                    viewHolder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
                } else {
                    item.setCheckState(true);
                    viewHolder.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
                }
                onMultiChooseListener.onMultiChoose();
            }
        });

        return convertView;
    }

    public void setUnread_ContractView(final Contract item, BaseView holder) {
        setContractInfo(item, holder);
    }

    public void setRead_ContractView(final Contract item, BaseView holder) {
        setContractInfo(item, holder);
    }

    public void setApproveView(final Contract item, BaseView holder) {
        setContractInfo(item, holder);
    }

    public void setRejectView(final Contract item, BaseView holder) {
        setContractInfo(item, holder);
    }


    /**
     * Same field mapping as the single-choice contract adapter; tv_3 becomes, for example, "(X-Y)"
     * for company X and department Y.
     */
    public void setContractInfo(final Contract item, BaseView holder) {

        holder.tv_1.setText(item.getmApplicationId());
        holder.tv_2.setText(item.getmSalesman());//业务员
        holder.tv_3.setText("(" + item.getmCompany() + "-" + item.getDept_name()+")");

        holder.tv_6.setText(item.getmDate());

        holder.tv_5.setText(item.getBusiness_type());

        holder.tv_4.setText(item.getmReason());
        holder.tv_7.setText(item.getCUST_NAME());
    }

    /**
     * Row holder kept in the view tag; this layout has no expand panel or action buttons, only the
     * checkbox.
     */
    static class BaseView {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_5;
        TextView tv_6;
        TextView tv_7;

        ImageView iv_check;//选择按钮
    }
}
