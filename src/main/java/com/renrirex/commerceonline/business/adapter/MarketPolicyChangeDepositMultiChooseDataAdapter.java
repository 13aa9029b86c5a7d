/*
 * Binds deposit-change entries to recycled rows of a multi-select list and keeps each row's tick
 * on the entry itself. getView reuses the BaseView holder stored as the row's tag and picks a fill
 * method by the entry's flag; all four fill methods lead to setReleaseDepositInfo. It then hides
 * tv_2 and tv_5 and draws the checkbox from CheckState(). A tap on the checkbox flips that state
 * on the entry, redraws the box and then calls the multi-choose listener, so the selection lives
 * in the data rather than in the recycled view.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.MarketPolicyChangeDeposit;

import java.util.List;

public class MarketPolicyChangeDepositMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

    public MarketPolicyChangeDepositMultiChooseDataAdapter(Activity context,
            List<?> obj, OnMultiChooseListener l) {
        super(context, obj, l);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseView bv;
        if (convertView == null) {
            // A new row is inflated only when the list has no view to recycle; its child views are
            // looked up once and kept as the row's tag, so later binds skip findViewById.
            convertView = mInflater.inflate(
                    R.layout.ywsp_releasedeposit_item_multichoose, null);
            bv = new BaseView();
            bv.tv_1 = (TextView)convertView.findViewById(R.id.tv_1);
            bv.tv_2 = (TextView)convertView.findViewById(R.id.tv_2);
            bv.tv_3 = (TextView)convertView.findViewById(R.id.tv_3);
            bv.tv_5 = (TextView)convertView.findViewById(R.id.tv_5);
            bv.tv_6 = (TextView)convertView.findViewById(R.id.tv_6);
            bv.tv_7 = (TextView)convertView.findViewById(R.id.tv_7);
            bv.tv_20 = (TextView)convertView.findViewById(R.id.tv_20);
            bv.iv_check = (ImageView)convertView.findViewById(R.id.iv_check);
            convertView.setTag(bv);
        } else {
            bv = (BaseView)convertView.getTag();// 恢复存储的组件
        }
        // Items in dataList must be MarketPolicyChangeDeposit, or this cast throws
        // ClassCastException.
        final MarketPolicyChangeDeposit p = (MarketPolicyChangeDeposit)dataList.get(position);// 根据位置获取对象内容

        /**
         * 未读设置未读状态 已读设置已读状态
         */
        switch (p.getFlag()) {
            // Only flags 20, 21, 53 and 54 write text, and each goes to the same
            // setReleaseDepositInfo; any other flag leaves the text views as they were when the
            // row was last bound.
            case 20:
                setUnread_ReleaseDepositView(p, bv);
                break;
            case 21:
                setRead_ReleaseDepositView(p, bv);
                break;
            case 53:
                setApproveView(p, bv);
                break;
            case 54:
                setRejectView(p, bv);
                break;
            default:
                break;
        }

        // Hidden on every bind, including recycled rows, so these two fields never show in this
        // list whatever the flag.
        bv.tv_2.setVisibility(View.GONE);
        bv.tv_5.setVisibility(View.GONE);

        /** 复选框 */
        if (p.CheckState()) {
            // The tick is drawn from the entry rather than from the recycled view, so a row
            // scrolled back into view shows its own state.
            bv.iv_check.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.checkbox_on));
        } else {
            bv.iv_check.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.checkbox_off));
        }
        // 点击复选框监听事件
        final BaseView view = bv;
        // The listener is set again on each bind because the holder's views are reused; each new
        // listener captures the entry now at this position.
        bv.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (p.CheckState()) {
                    p.setCheckState(false);
                    view.iv_check.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.checkbox_off));
                } else {
                    p.setCheckState(true);
                    view.iv_check.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.checkbox_on));
                }
                // Called after the state change, so the listener sees the updated CheckState() of
                // this entry.
                onMultiChooseListener.onMultiChoose();
            }
        });
        return convertView;
    }

    /**
     * 未审批
     */
    public void setUnread_ReleaseDepositView(MarketPolicyChangeDeposit p, BaseView bv) {
        setReleaseDepositInfo(p, bv);
    }

    /**
     * 已审批
     */
    public void setRead_ReleaseDepositView(MarketPolicyChangeDeposit p, BaseView bv) {
        setReleaseDepositInfo(p, bv);
    }

    /**
     * 已处理：同意
     */
    public void setApproveView(MarketPolicyChangeDeposit p, BaseView bv) {
        setReleaseDepositInfo(p, bv);
    }

    /**
     * 已处理：拒绝
     */
    public void setRejectView(MarketPolicyChangeDeposit p, BaseView bv) {
        setReleaseDepositInfo(p, bv);
    }

    /**
     * 放定金及减免申请
     */
    public void setReleaseDepositInfo(MarketPolicyChangeDeposit p, BaseView bv) {
        bv.tv_1.setText(p.getAlter_id());
        bv.tv_3.setText(p.getApply_person());
        bv.tv_6.setText(p.getFuture_status());
        bv.tv_7.setText(p.getApply_date());
    }

    /**
     * Per-row holder kept as the row's tag; tv_20 is looked up but not written by this adapter.
     */
    static class BaseView {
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
