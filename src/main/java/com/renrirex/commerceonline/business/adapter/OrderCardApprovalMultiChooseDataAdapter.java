/*
 * Binds OrderCardApproval records to rows that carry a checkbox image, for choosing several
 * records at once. The check state lives on each record, so getView redraws the image from it on
 * every bind, whatever the recycled row last showed. A tap flips that state, swaps the image at
 * once and then calls the inherited onMultiChooseListener so the owner can react to the new
 * selection. The text fill matches the single-choice approval adapter, except that the weight
 * pattern keeps fraction digits.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.OrderCardApproval;
import com.renrirex.commerceonline.com.DecimalFormatUtil;

import java.util.List;

/**
 * 为订单卡审批多选
 *
 */

public class OrderCardApprovalMultiChooseDataAdapter extends BaseMultiChooseDataAdapter
{

    public OrderCardApprovalMultiChooseDataAdapter(Activity context, List<?> obj, OnMultiChooseListener listener)
    {
        super(context, obj, listener);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        BaseView bv;
        // Views are inflated only when no recycled row is offered; otherwise the holder stored in
        // the tag is reused.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.ywsp_ordercardapproval_item_multichoose, null);
            bv = new BaseView();
            bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
            bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            bv.iv_check = (ImageView) convertView.findViewById(R.id.iv_check);

            convertView.setTag(bv);
        }
        else
        {
            bv = (BaseView) convertView.getTag();
        }

        final OrderCardApproval orderCardApproval = (OrderCardApproval) dataList.get(position);

        // 发送状态
        switch (orderCardApproval.getFlag())
        {
        // Flags outside 20, 21, 53 and 54 skip the text fill, so a recycled row keeps its old
        // texts. All four handled cases end in setOrderCardApprovalInfo.
        case 20:
            setUnread_OrderCardApprovalView(orderCardApproval, bv);
            break;
        case 21:
            setRead_OrderCardApprovalView(orderCardApproval, bv);
            break;
        case 53:
            setApproveView(orderCardApproval, bv);

            break;
        case 54:
            setRejectView(orderCardApproval, bv);

            break;
        }

        // The image is chosen from the record on every bind because the recycled view still
        // carries the previous row's checkbox.
        if (orderCardApproval.CheckState())
        {
            bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
        }
        else
        {
            bv.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
        }

        final BaseView view = bv;
        // A new listener is attached on each bind, so it always acts on the record this row
        // currently shows.
        view.iv_check.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // The record's state is flipped before the image is swapped and before the
                // callback runs, so the listener already sees the new selection.
                if (orderCardApproval.CheckState())
                {
                    orderCardApproval.setCheckState(false);
                    view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_off));
                }
                else
                {
                    orderCardApproval.setCheckState(true);
                    view.iv_check.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checkbox_on));
                }
                onMultiChooseListener.onMultiChoose();

            }
        });

        return convertView;
    }

    /**
     * 组件显示
     */
    static class BaseView
    {
        TextView tv_1;
        TextView tv_2;// 审批状态
        TextView tv_3;
        TextView tv_4;
        TextView tv_6;
        TextView tv_7;
        ImageView iv_check;
    }

    /**
     * Each flag-specific setter delegates to the same fill method, so the flag does not change
     * what text a row shows.
     */
    public void setUnread_OrderCardApprovalView(OrderCardApproval orderCardApproval, BaseView bv)
    {
        setOrderCardApprovalInfo(orderCardApproval, bv);
    }

    public void setRead_OrderCardApprovalView(OrderCardApproval orderCardApproval, BaseView bv)
    {
        setOrderCardApprovalInfo(orderCardApproval, bv);
    }

    public void setApproveView(OrderCardApproval orderCardApproval, BaseView bv)
    {
        setOrderCardApprovalInfo(orderCardApproval, bv);
    }

    public void setRejectView(OrderCardApproval orderCardApproval, BaseView bv)
    {
        setOrderCardApprovalInfo(orderCardApproval, bv);
    }

    // 显示数据
    public void setOrderCardApprovalInfo(OrderCardApproval orderCardApproval, BaseView bv)
    {
        bv.tv_1.setText(orderCardApproval.getmApplicationId());// 1.申请号
        bv.tv_3.setText(orderCardApproval.getCust_name());// 3.客户名称
        bv.tv_4.setText(orderCardApproval.getSale_rprs_dept() + " " + orderCardApproval.getSale_rprs_name());// 4.业务代表
        bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(orderCardApproval.getCntc_tot_weight(), "###,###,###.###") + "\u5428");// 6.订单卡重量
        bv.tv_7.setText(orderCardApproval.getBusiness_type());// 7.业务类型
        // 审批状态
        if ("py".equals(orderCardApproval.getSendState()))// 已审批
        {
            bv.tv_2.setText("(" + orderCardApproval.getNext_status_name() + ")");
        }
        else if ("fy".equals(orderCardApproval.getSendState()))// 已否决
        {
            bv.tv_2.setText("(" + orderCardApproval.getRefuse_status() + ")");
        }
        else
        {
            // Any other sendState falls back to apply_status.
            if (!TextUtils.isEmpty(orderCardApproval.getApply_status()))
            {
                bv.tv_2.setText("(" + orderCardApproval.getApply_status() + ")");
            }
            else
            {
                // Null and "" both clear the status here, so a recycled row drops the last
                // record's text.
                bv.tv_2.setText("");
            }
        }
    }
}
