/*
 * Binds each ProviderDeposit to an expandable list row that shows five text fields, a toggle arrow
 * and approve, reject and delete action panels. getView reads the item's flag to decide whether
 * the row counts as treated, its can_operate value to choose between the toggle area and the
 * ll_enter panel, and its spread flag to choose which action panel to show. Tapping the toggle
 * area rewrites the spread flag on every item, so afterwards at most one item is spread, and then
 * calls notifyDataSetChanged, which rebinds the rows from that state. The approve, reject and
 * delete buttons hand the bound item to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.ProviderDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProviderDepositDataAdapter extends BaseListAdapter {
    private List<LinearLayout> llList = new ArrayList<LinearLayout>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * This becomes true when a row with flag 53 or 54 is bound. It is set back to false at the
     * start of each bind, so it applies only to the row being bound.
     */
    private boolean isTreated = false;
    public ProviderDepositDataAdapter(Activity context, List<?> dataList) {
        super(context, dataList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseView holder;
        // With no recycled view, the layout is inflated and every child view is looked up once
        // into a new holder saved as the tag; recycled views reuse that holder and avoid the
        // lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
            holder = new BaseView();

            holder.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
            holder.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
            holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            holder.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);

            holder.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
            holder.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
            holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);

            holder.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
            holder.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
            holder.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
             holder = (BaseView) convertView.getTag();
        }
        final ProviderDeposit item = (ProviderDeposit) dataList.get(position);
        isTreated = false;
        //根据任务状态处理显示
        switch (item.getFlag()) {
            case 20:
                setUnread_HandworkDiscountDepositView(item, holder);
                break;
            case 21:
                setRead_HandworkDiscountDepositView(item, holder);
                break;
            case 53:
                setApproveView(item, holder);
                isTreated = true;
                break;
            case 54:
                setRejectView(item, holder);
                isTreated = true;
                break;
        }
        //暂时隐藏任务签收状态字段
        holder.tv_2.setVisibility(View.GONE);
        // Only a can_operate of exactly "0" hides the toggle area and shows ll_enter; any other
        // value, null included because equals is called on the literal, shows the toggle and hides
        // ll_enter.
        if("0".equals(item.getCan_operate())){
            holder.check_ll.setVisibility(View.GONE);
            holder.ll_enter.setVisibility(View.VISIBLE);
        }else{
            holder.check_ll.setVisibility(View.VISIBLE);
            holder.ll_enter.setVisibility(View.GONE);
        }
        // A spread row shows the up arrow and one action panel, ll_delete for flags 53 and 54 and
        // ll_approve for the rest; a collapsed row hides both panels, so these actions appear only
        // while the row is spread.
        if (item.isSpread()) {
            holder.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
            if(isTreated){
                holder.ll_approve.setVisibility(View.GONE);
                holder.ll_delete.setVisibility(View.VISIBLE);
            }else {
                holder.ll_approve.setVisibility(View.VISIBLE);
                holder.ll_delete.setVisibility(View.GONE);
            }

        } else {
            holder.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            holder.ll_approve.setVisibility(View.GONE);
            holder.ll_delete.setVisibility(View.GONE);
        }
        final BaseView view = holder;
        // The handler updates this row's views directly, but the notifyDataSetChanged at its end
        // rebinds the visible rows from the items' spread flags, so those flags decide what is
        // finally shown.
        holder.check_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isSpread()) {
                    item.setSpread(false);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
                    view.ll_approve.setVisibility(View.GONE);
                    // Collapsing clears the flag on every item, so after this branch no row is
                    // spread.
                    for (int i = 0; i < dataList.size(); i++) {
                        // This loop variable is a separate local that shadows the captured item,
                        // so inside the loop the tapped item is reached only through its position.
                        ProviderDeposit item = (ProviderDeposit) dataList.get(i);
                        item.setSpread(false);
                    }
                } else {
                    item.setSpread(true);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
                    view.ll_approve.setVisibility(View.VISIBLE);
                    // Expanding clears every item and then sets only the tapped position; for
                    // example, with three items and row 0 spread, tapping row 2 leaves rows 0 and
                    // 1 collapsed and row 2 spread.
                    for (int i = 0; i < dataList.size(); i++) {
                        ProviderDeposit item = (ProviderDeposit) dataList.get(i);
                        item.setSpread(false);
                        System.out.println("i=" + i);
                        System.out.println("position=" + position);
                        if (i == position) {
                            item.setSpread(true);
                        }
                    }
                }
                // Rebinding is what redraws the other rows whose flag the loop cleared; without it
                // their panels would stay as drawn until those rows were bound again.
                notifyDataSetChanged();
            }
        });

        // The three button handlers are replaced on every bind so each closure holds this row's
        // item and not the one a recycled view showed before; listButtonListener is inherited from
        // BaseListAdapter and is not set in this class.
        holder.btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listButtonListener.doApprove(item);
            }
        });
        holder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listButtonListener.doReject(item);
            }
        });
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listButtonListener.doDelete(item);
            }
        });

        return convertView;
    }

    public void setUnread_HandworkDiscountDepositView(ProviderDeposit item, BaseView holder) {
        setHandworkDiscountDepositInfo(item, holder);
    }

    public void setRead_HandworkDiscountDepositView(ProviderDeposit item, BaseView holder) {
        setHandworkDiscountDepositInfo(item, holder);
    }

    public void setApproveView(ProviderDeposit item, BaseView holder) {
        setHandworkDiscountDepositInfo(item, holder);
    }

    public void setRejectView(ProviderDeposit item, BaseView holder) {
        setHandworkDiscountDepositInfo(item, holder);
    }

    /**
     * @param item
     * @param holder
     * @category 根据数据更新保证金的其他显示
     */
    public void setHandworkDiscountDepositInfo(ProviderDeposit item, BaseView holder) {
        // Every call overwrites all five text fields, which clears text left by the previous item
        // of a recycled view.
        holder.tv_1.setText(item.getProvider_id());
        holder.tv_3.setText(item.getBelong_dept_name());
        holder.tv_5.setText(item.getProvider_name());
        holder.tv_6.setText(item.getFuture_status());
        holder.tv_7.setText(item.getProvider_type_name());
    }

    /**
     * Caches the child views of one row, created once per inflated view and kept in its tag.
     */
    static class BaseView {
        LinearLayout check_ll;
        ImageView check_iv;
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_5;
        TextView tv_6;
        TextView tv_7;
        TextView tv_20;
        LinearLayout ll_approve;
        LinearLayout ll_enter;
        LinearLayout ll_delete;
        Button btn_approve, btn_delete, btn_reject;
    }
}
