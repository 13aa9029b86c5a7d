/*
 * Binds CustomerDeposit entries into expandable list rows, where an item can show approve and
 * reject buttons or a delete button. getView fills the text through setHandworkDiscountDepositInfo
 * by way of one of four flag wrappers and records in isTreated whether the flag was 53 or 54. It
 * then uses can_operate, the item's spread flag and isTreated to decide which panels show. Tapping
 * the expander leaves at most one item spread across the list and redraws with
 * notifyDataSetChanged; the buttons hand the item to the inherited listButtonListener.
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
import com.renrirex.commerceonline.business.entity.CustomerDeposit;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器
 */
public class CustomerDepositDataAdapter extends BaseListAdapter{

    private List<LinearLayout> llList = new ArrayList<LinearLayout>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * Only meaningful during a single getView call: reset to false before the flag switch, set
     * true for flags 53 and 54, then read when choosing between the approve panel and the delete
     * panel.
     */
    private boolean isTreated = false;
    public CustomerDepositDataAdapter(Activity context, List<?> obj){
        super(context, obj);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){

        BaseView bv;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.ywsp_releasedeposit_item, null);
            bv = new BaseView();
            bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
            bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
            // 设置文本
            bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            bv.tv_20 = (TextView) convertView.findViewById(R.id.tv_20);

            bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
            bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
            bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
            bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
            bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
            bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(bv);
        }else{
            bv = (BaseView)convertView.getTag();
        }

        final CustomerDeposit p = (CustomerDeposit) dataList.get(position);
        final BaseView view = bv;
        // Must be cleared on each bind, since the field outlives the call and would otherwise
        // carry the previous row's result.
        isTreated = false;
        switch (p.getFlag()){
        // 未读
            case 20:
                setUnread_HandworkDiscountDepositView(p, bv);
                break;
            // 已读
            case 21:
                setRead_HandworkDiscountDepositView(p, bv);
                break;
            // 同意审批的事务
            case 53:
                setApproveView(p, bv);
                isTreated = true;
                break;
            // 拒绝的事务
            case 54:
                setRejectView(p, bv);
                isTreated = true;
                break;

        }

        // 隐藏 tv_2 和 tv_5
        bv.tv_2.setVisibility(View.GONE);
        bv.tv_5.setVisibility(View.GONE);



        // A can_operate of "0" hides the expander and shows the enter panel; any other value, null
        // included, shows the expander instead.
        if ("0".equals(p.getCan_operate())){
            bv.check_ll.setVisibility(View.GONE);
            bv.ll_enter.setVisibility(View.VISIBLE);
        }else{
            bv.check_ll.setVisibility(View.VISIBLE);
            bv.ll_enter.setVisibility(View.GONE);
        }

        // Panel visibility is rebuilt from the item on each bind. Spread and treated shows delete
        // only, spread and untreated shows approve and reject, and not spread hides both.
        if (p.isSpread()){
            bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.arrow_up));
            if (isTreated){
                bv.ll_approve.setVisibility(View.GONE);
                bv.ll_delete.setVisibility(View.VISIBLE);
            }else{
                bv.ll_approve.setVisibility(View.VISIBLE);
                bv.ll_delete.setVisibility(View.GONE);
            }
        }else{
            bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.arrow_down));
            bv.ll_approve.setVisibility(View.GONE);
            bv.ll_delete.setVisibility(View.GONE);
        }

        // The listener captures this bind's item and position, so it is set anew on every bind.
        bv.check_ll.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if (p.isSpread())
                {
                    p.setSpread(false);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.arrow_up));
                    view.ll_approve.setVisibility(View.GONE);
                    // Collapsing clears the spread flag on every item, not just this one.
                    for (int i = 0; i < dataList.size(); i++)
                    {
                        CustomerDeposit ca = (CustomerDeposit) dataList.get(i);
                        ca.setSpread(false);
                    }
                }
                else
                {
                    p.setSpread(true);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.arrow_down));
                    view.ll_approve.setVisibility(View.VISIBLE);
                    // Expanding clears every item and then spreads only the one at this position;
                    // with item 1 spread and a tap on item 2, only item 2 ends up spread.
                    for (int i = 0; i < dataList.size(); i++)
                    {
                        CustomerDeposit ca = (CustomerDeposit) dataList.get(i);
                        ca.setSpread(false);
                        System.out.println("i=" + i);
                        System.out.println("position=" + position);
                        if (i == position)
                        {
                            ca.setSpread(true);
                        }
                    }
                }
                // Triggers getView for the visible rows, which repaints arrows and panels from
                // each item's spread flag, so the direct view changes made above are replaced by
                // that redraw.
                notifyDataSetChanged();
            }
        });

        // Each button hands the item bound in this call to the inherited listButtonListener; what
        // approving, rejecting or deleting does is left to that listener.
        bv.btn_approve.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                listButtonListener.doApprove(p);
            }
        });
        bv.btn_reject.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                listButtonListener.doReject(p);
            }
        });
        bv.btn_delete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                listButtonListener.doDelete(p);
            }
        });
        return convertView;
    }

    /**
     * 未读事务设置数据
     * @param p
     * @param bv
     */
    public void setUnread_HandworkDiscountDepositView(CustomerDeposit p, BaseView bv){
        // All four flag wrappers forward to the same fill, so the flag changes only which panels
        // show, not the text.
        setHandworkDiscountDepositInfo(p, bv);

    }
    /**
     * 已读事务设置数据
     * @param p
     * @param bv
     */
    public void setRead_HandworkDiscountDepositView(CustomerDeposit p, BaseView bv){
        setHandworkDiscountDepositInfo(p, bv);
    }
    /**
     * 同意审批的事务的操作
     * @param p
     * @param bv
     */
    public void setApproveView(CustomerDeposit p, BaseView bv){
        setHandworkDiscountDepositInfo(p, bv);
    }
    /**
     * 拒绝的事务的操作
     * @param p
     * @param bv
     */
    public void setRejectView(CustomerDeposit p, BaseView bv){
        setHandworkDiscountDepositInfo(p, bv);
    }

    /**
     * 把数据放进view
     * @param p
     * @param bv
     */
    public void setHandworkDiscountDepositInfo(CustomerDeposit p, BaseView bv){
        // tv_2 and tv_5 are hidden by getView, so nothing is written to them here.
        bv.tv_1.setText(p.getCustomer_id());
        bv.tv_3.setText(p.getCust_type_name());
        bv.tv_6.setText(p.getFuture_status());
        bv.tv_7.setText(p.getCust_name());
    }



    static class BaseView{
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
        Button btn_approve;
        Button btn_reject;
        Button btn_delete;
    }

}
