/*
 * Binds CustomerDeposit entries into checkable rows for batch choosing, with a checkbox in place
 * of an expander and action buttons. getView reuses the holder stored in the row tag and fills
 * four text views through setReleaseDepositInfo by way of one of four flag wrappers. It hides tv_2
 * and tv_5 and paints the checkbox from the entity's check state. A checkbox tap flips the state
 * on the entity and notifies the inherited multi-choose listener, so the chosen items are read
 * back from the data list.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.CustomerDeposit;

import java.util.List;

/**
 * 多选，批量审批或批量拒绝需要的逻辑类
 */
public class CustomerDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter{

    public CustomerDepositMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener listener){
        super(context, obj, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        // Inflation and lookups happen only for a new row; recycled rows recover their holder
        // through the tag.
        BaseView bv;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item_multichoose, null);
            bv = new BaseView();
            // 设置文本
            bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
            bv.iv_check=(ImageView)convertView.findViewById(R.id.iv_check);
            convertView.setTag(bv);
        }else{
            bv = (BaseView)convertView.getTag();
        }

        // Final so the checkbox listener can use it; the listener is replaced on each bind, so it
        // always toggles the entity now shown in this row.
        final CustomerDeposit p = (CustomerDeposit) dataList.get(position);
        final BaseView view = bv;
        // An unmatched flag sets no text, leaving a recycled row's old text in place.
        switch (p.getFlag()){
        // 未读
            case 20:
                setUnread_ReleaseDepositView(p, bv);
                break;
            // 已读
            case 21:
                setRead_ReleaseDepositView(p, bv);
                break;
            // 同意审批的事务
            case 53:
                setApproveView(p, bv);
                break;
            // 拒绝的事务
            case 54:
                setRejectView(p, bv);
                break;

        }

        // 隐藏 tv_2 和 tv_5
        bv.tv_2.setVisibility(View.GONE);
        bv.tv_5.setVisibility(View.GONE);




        // Repainted on each bind, since a recycled row may have shown another entity's state.
        if (p.CheckState()){
            bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.checkbox_on));
        }else{
            bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.checkbox_off));
        }

        bv.iv_check.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The drawable on this row is updated at once with no notifyDataSetChanged, and
                // the state flips before onMultiChoose so the listener sees it.
                if (p.CheckState())
                {
                    p.setCheckState(false);
                    view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.checkbox_off));
                }
                else
                {
                    p.setCheckState(true);
                    view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.checkbox_on));
                }
                onMultiChooseListener.onMultiChoose();

            }
        });
        return convertView;
    }

    /**
     * 未读事务设置数据
     * @param p
     * @param bv
     */
    public void setUnread_ReleaseDepositView(CustomerDeposit p, BaseView bv){
        // Every flag wrapper forwards to the same fill, so the flag has no effect on what this row
        // shows.
        setReleaseDepositInfo(p, bv);

    }
    /**
     * 已读事务设置数据
     * @param p
     * @param bv
     */
    public void setRead_ReleaseDepositView(CustomerDeposit p, BaseView bv){
        setReleaseDepositInfo(p, bv);
    }
    /**
     * 同意审批的事务的操作
     * @param p
     * @param bv
     */
    public void setApproveView(CustomerDeposit p, BaseView bv){
        setReleaseDepositInfo(p, bv);
    }
    /**
     * 拒绝的事务的操作
     * @param p
     * @param bv
     */
    public void setRejectView(CustomerDeposit p, BaseView bv){
        setReleaseDepositInfo(p, bv);
    }

    /**
     * 把数据放进view
     * @param p
     * @param bv
     */
    public void setReleaseDepositInfo(CustomerDeposit p, BaseView bv){
        bv.tv_1.setText(p.getCustomer_id());
        bv.tv_3.setText(p.getCust_type_name());
        bv.tv_6.setText(p.getFuture_status());
        bv.tv_7.setText(p.getCust_name());
    }


    static class BaseView{
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_5;
        TextView tv_6;
        TextView tv_7;
        TextView tv_20;
        ImageView iv_check;
    }

}
