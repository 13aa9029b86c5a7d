/*
 * Binds ContractntIerestDeposit items to ywsp_releasedeposit_item rows, using the same expand and
 * collapse action-panel pattern as the contract list. getView keeps views in a BaseView on the row
 * tag and always hides tv_20. It fills the text through setHandworkDiscountDepositInfo for flags
 * 20, 21, 53 and 54, then picks the visible areas from can_operate, isSpread and whether the flag
 * is 53 or 54. Expansion is stored on the items, and the arrow click rewrites isSpread over the
 * whole list before notifyDataSetChanged. The text layout itself switches on Utils.getSeg_no(),
 * and approve, reject and delete go straight to listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.ContractntIerestDeposit;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContractntIerestDataAdapter extends BaseListAdapter {
    private List<LinearLayout> llList = new ArrayList<LinearLayout>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * True only while binding a flag 53 or 54 item; an expanded row then shows the delete panel
     * instead of approve/reject.
     */
    private boolean isTreated = false;

    public ContractntIerestDataAdapter(Activity context, List<?> data) {
        super(context, data);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final BaseView holder;
        // Only a newly inflated row looks up its views; a recycled row reuses its tagged BaseView,
        // so every visibility and listener is reapplied on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
            holder = new BaseView();
            holder.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
            holder.check_iv = (ImageView) convertView.findViewById(R.id.check_id);

            holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);//审批单号
            holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);//申请人员
            holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);//申请日期
            holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            holder.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);
            holder.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);

            holder.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            //审批按钮
            holder.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
            holder.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
            //删除按钮
            holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (BaseView) convertView.getTag();
        }


        /*
         * 无论权限控制与否都不显示
         * */
        holder.tv_20.setVisibility(View.GONE);

        // The cast requires every element of dataList to be a ContractntIerestDeposit; any other
        // type throws ClassCastException.
        final ContractntIerestDeposit item = (ContractntIerestDeposit) dataList.get(position);
        isTreated = false;

        // Any flag other than 20, 21, 53 or 54 writes no text and leaves isTreated false.
        switch (item.getFlag()) {
            case 20:
                setUnread_HandworkDiscountDepositView(item, holder);
                break;

            case 21:
                setRead_HandworkDiscountDepositView(item, holder);
                break;

            case 53:
                setApproveView(item, holder);
                // isTreated is a field that is reset to false before each row is bound, so it
                // decides the panel for this row only.
                isTreated = true;
                break;

            case 54:
                setRejectView(item, holder);
                isTreated = true;
                break;

        }
        /**
         * 根据接口中的can_operate进行判断是否是显示可操作的
         */
        if ("0".equals(item.getCan_operate())) {
            holder.check_ll.setVisibility(View.GONE);
            holder.ll_enter.setVisibility(View.VISIBLE);
        } else {
            // A null can_operate also reaches this branch, since "0".equals(null) is false, so the
            // arrow area shows.
            holder.check_ll.setVisibility(View.VISIBLE);
            holder.ll_enter.setVisibility(View.GONE);
        }
        // Example: flag 54 with isSpread true gives arrow_up and only the delete panel, while flag
        // 21 expanded shows only approve/reject; collapsed rows show arrow_down and neither panel.
        if (item.isSpread()) {
            holder.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));

            if (isTreated) {
                holder.ll_approve.setVisibility(View.GONE);
                holder.ll_delete.setVisibility(View.VISIBLE);
            } else {
                holder.ll_approve.setVisibility(View.VISIBLE);
                holder.ll_delete.setVisibility(View.GONE);
            }

        } else {
            holder.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            holder.ll_approve.setVisibility(View.GONE);
            holder.ll_delete.setVisibility(View.GONE);
        }

        final BaseView viewHolder = holder;
        // Captures this bind's item and position, so each rebind registers it again for the row's
        // current item.
        holder.check_ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item.isSpread()) {
                    item.setSpread(false);
                    viewHolder.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
                    viewHolder.ll_approve.setVisibility(View.GONE);

                    // Collapsing clears isSpread on all items, leaving no row expanded after the
                    // redraw.
                    for (int i = 0; i < dataList.size(); i++) {
                        ContractntIerestDeposit other = (ContractntIerestDeposit) dataList.get(i);
                        other.setSpread(false);
                    }
                } else {
                    item.setSpread(true);
                    viewHolder.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
                    viewHolder.ll_approve.setVisibility(View.VISIBLE);
                    // Every item is cleared and only index position is set again, so at most one
                    // row is expanded; with row 2 open, clicking row 4 leaves only item 4 spread.
                    for (int i = 0; i < dataList.size(); i++) {
                        ContractntIerestDeposit other = (ContractntIerestDeposit) dataList.get(i);
                        other.setSpread(false);

                        System.out.println("i=" + i);
                        System.out.println("position=" + position);
                        if (i == position) {
                            other.setSpread(true);
                        }
                    }
                }

                // The rebind recomputes arrows and panels for every visible row from isSpread,
                // replacing the direct view changes made above.
                notifyDataSetChanged();
            }
        });
        // Unlike the contract list, approval is forwarded at once with no segment-based
        // confirmation dialog.
        holder.btn_approve.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /**
                 * 审批
                 */
                listButtonListener.doApprove(item);

            }
        });

        holder.btn_reject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /**
                 * 驳回
                 */
                listButtonListener.doReject(item);

            }
        });

        holder.btn_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                /**
                 * 删除
                 */
                listButtonListener.doDelete(item);

            }
        });


        return convertView;
    }

    public void setUnread_HandworkDiscountDepositView(final ContractntIerestDeposit item, BaseView holder) {

        setHandworkDiscountDepositInfo(item, holder);
    }

    public void setRead_HandworkDiscountDepositView(final ContractntIerestDeposit item, BaseView holder) {
        setHandworkDiscountDepositInfo(item, holder);
    }

    public void setApproveView(final ContractntIerestDeposit item, BaseView holder) {
        setHandworkDiscountDepositInfo(item, holder);
    }

    public void setRejectView(final ContractntIerestDeposit item, BaseView holder) {
        setHandworkDiscountDepositInfo(item, holder);
    }


    public void setHandworkDiscountDepositInfo(final ContractntIerestDeposit item, BaseView holder) {
        // The layout depends on the segment number: for "00100", tv_6 carries the status and tv_2
        // and tv_7 are hidden; otherwise tv_2 carries the status, tv_6 the fixed label "免息总金额" and
        // tv_7 the amount.
        if("00100".equals(Utils.getSeg_no())){
            holder.tv_5.setText( item.getCreate_date());
            holder.tv_1.setText(item.getApproval_id());
            // Send state "fy" or "py" maps to a fixed label; anything else, including null, shows
            // the raw return status, here without parentheses.
            if ("fy".equals(item.getSendState())) {
                holder.tv_6.setText("(已否定)");
            } else if ("py".equals(item.getSendState())) {
                holder.tv_6.setText("(已审核)");
            } else {
                holder.tv_6.setText(item.getRuture_status());
            }
            holder.tv_3.setText(item.getCreate_person_name()+"("+item.getDept_name()+")");
            holder.tv_7.setVisibility(View.GONE);
            holder.tv_2.setVisibility(View.GONE);

        }else{
            holder.tv_5.setText( item.getCreate_date());

            holder.tv_1.setText(item.getApproval_id());
            if ("fy".equals(item.getSendState())) {
                holder.tv_2.setText("(已否定)");
            } else if ("py".equals(item.getSendState())) {
                holder.tv_2.setText("(已审核)");
            } else {
                // In this branch the raw status is wrapped, so a status X shows as "(X)".
                holder.tv_2.setText("(" + item.getRuture_status() + ")");
            }
            holder.tv_3.setText(item.getCreate_person_name() + "(" + item.getDept_name() + ")");
            holder.tv_6.setText("免息总金额");
            // The amount is concatenated with the "元" suffix, for example an amount of 1500 shows
            // as "1500元".
            holder.tv_7.setText(item.getAmount() +"元");
        }

    }

    /**
     * Row holder cached in the view tag; this layout binds no tv_4, and tv_20 is found only so it
     * can be hidden.
     */
    static class BaseView {
        LinearLayout ll_enter;     //点击进行详情展示
        LinearLayout check_ll;
        ImageView check_iv;
        TextView tv_1;//审批单号
        TextView tv_20;
        TextView tv_2;
        TextView tv_3;//申请人
        TextView tv_5;//申请时间
        TextView tv_6;
        TextView tv_7;
        LinearLayout ll_approve;
        LinearLayout ll_delete;   //点击进行删除的布局

        Button btn_approve;
        Button btn_reject;
        Button btn_delete;
    }
}
