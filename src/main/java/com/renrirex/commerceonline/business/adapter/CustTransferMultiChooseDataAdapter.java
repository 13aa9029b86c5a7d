/*
 * Binds CustTransfer entries into checkable list rows for batch choosing, drawing each row from
 * its entity and that entity's check flag. getView reuses a recycled row through its BaseView
 * holder and fills the text through setCustTransferInfo by way of one of four flag wrappers. It
 * then paints the checkbox from the entity's check state. Tapping the checkbox flips that state on
 * the entity and tells the inherited multi-choose listener, so the chosen set lives in the data
 * list rather than in the views.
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
import com.renrirex.commerceonline.business.entity.CustTransfer;

import java.util.List;

/**
 * 多选，批量审批或批量拒绝需要的逻辑类
 */
public class CustTransferMultiChooseDataAdapter extends BaseMultiChooseDataAdapter{

    public CustTransferMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener listener){
        super(context, obj, listener);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Rows are inflated and their views looked up only when no recycled view is given; a
        // recycled row brings its holder back through its tag, so findViewById is not repeated.
        BaseView bv;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.ywsp_custtransfer_item_multichoose, null);
            bv = new BaseView();
            // 设置文本
            bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            bv.iv_check=(ImageView)convertView.findViewById(R.id.iv_check);
            convertView.setTag(bv);
        }else{
            bv = (BaseView)convertView.getTag();
        }

        // Final so the click listener below can reach it; a fresh listener is set on every bind,
        // so a recycled row always acts on the entity now at this position.
        final CustTransfer p = (CustTransfer) dataList.get(position);
        final BaseView view = bv;
        // A flag outside 20, 21, 53 and 54 matches no case, so no text is set and a recycled row
        // keeps the text it showed before.
        switch (p.getFlag()){
        // 未读
            case 20:
                setUnread_CustTransferView(p, bv);
                break;
            // 已读
            case 21:
                setRead_CustTransferView(p, bv);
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


        // Repainted from the entity on every bind because a recycled row may have shown another
        // entity's state.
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
                // Called after the state change so the listener sees the new choice.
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
    public void setUnread_CustTransferView(CustTransfer p, BaseView bv){
        setCustTransferInfo(p, bv);

    }
    /**
     * 已读事务设置数据
     * @param p
     * @param bv
     */
    public void setRead_CustTransferView(CustTransfer p, BaseView bv){
        setCustTransferInfo(p, bv);
    }
    /**
     * 同意审批的事务的操作
     * @param p
     * @param bv
     */
    public void setApproveView(CustTransfer p, BaseView bv){
        setCustTransferInfo(p, bv);
    }
    /**
     * 拒绝的事务的操作
     * @param p
     * @param bv
     */
    public void setRejectView(CustTransfer p, BaseView bv){
        setCustTransferInfo(p, bv);
    }

    /**
     * 把数据放进view
     * @param p
     * @param bv
     */
    public void setCustTransferInfo(CustTransfer p, BaseView bv){
        // Dates longer than 11 characters are cut to their first 11, so a 19-character value shows
        // characters 0 to 10; null or shorter values are set as they are.
        if (p.getApprove_date() != null && p.getApprove_date().length()>11){
            bv.tv_7.setText(p.getApprove_date().substring(0, 11));
        }else{
            bv.tv_7.setText(p.getApprove_date());
        }
        // The amount must not be null here. An empty amount blanks the field; otherwise the
        // formatted amount is shown, with the currency name appended when one is present.
        if (p.getAmount().equals("")){
            bv.tv_6.setText("");
        }else{
            if (!TextUtils.isEmpty(p.getCurrency_name())){
                bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p.getAmount()) + p.getCurrency_name());
            }else{
                bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p.getAmount()));
            }

        }
        bv.tv_1.setText(p.getTransfer_id());
        bv.tv_3.setText(p.getApprove_person_name());
        // Comparing from the literal means a null send state throws nothing and falls to the apply
        // status, as does any value other than "py" or "fy".
        if ("py".equals(p.getSendState())){
            bv.tv_2.setText("("+p.getNext_status_name()+")");
        }else if ("fy".equals(p.getSendState())){
            bv.tv_2.setText("("+p.getRefuse_status()+")");
        }else{
            bv.tv_2.setText("("+p.getApply_status()+")");
        }
    }



    static class BaseView{
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_6;
        TextView tv_7;
        ImageView iv_check;

    }

}
