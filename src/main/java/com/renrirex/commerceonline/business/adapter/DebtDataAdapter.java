/*
 * Binds Debt entries into expandable list rows that can show approve and reject buttons or a
 * delete button for one item at a time. getView reuses the holder in the row tag, fills six text
 * views through setDebtInfo by way of one of four flag wrappers, and records in isTreated whether
 * the flag was 53 or 54. It then chooses panel visibility from can_operate, the spread flag and
 * isTreated. The expander tap leaves at most one item spread and calls notifyDataSetChanged to
 * redraw; each button passes its row's item to the inherited listButtonListener.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Debt;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器
 */
public class DebtDataAdapter extends BaseListAdapter{

    private List<LinearLayout> llList = new ArrayList<LinearLayout>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * Holds the result of the current bind only: cleared before the flag switch, set for flags 53
     * and 54, and read once when the spread branch picks delete over approve.
     */
    private boolean isTreated = false;
    public DebtDataAdapter(Activity context, List<?> obj){
        super(context, obj);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        BaseView bv;
        if (convertView == null){
            convertView = mInflater.inflate(R.layout.ywsp_debt_item, null);
            bv = new BaseView();
            bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);// 压缩的按钮
            bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
            // 设置文本
            bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
            bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
            bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);

            bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);// 压缩后的审批按钮
            bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);// 固定进入的那个按钮
            bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);// 压缩后的 删除的按钮
            bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
            bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
            bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(bv);
        }else{
            bv = (BaseView) convertView.getTag();
        }

        final Debt p = (Debt) dataList.get(position);
        final BaseView view = bv;
        // Otherwise the field would keep the previous row's value.
        isTreated = false;
        // Flags outside the four cases set no text, so a recycled row keeps its old text, and they
        // leave isTreated false, so a spread row shows approve and reject.
        switch (p.getFlag()){
        // 未读
            case 20:
                setUnread_DebtView(p, bv);
                break;
            // 已读
            case 21:
                setRead_DebtView(p, bv);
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



        // 判断是否可以进入详情还是可以进入审批的状态
        if ("0".equals(p.getCan_operate())){
            bv.check_ll.setVisibility(View.GONE);// 压缩按钮可见性
            bv.ll_enter.setVisibility(View.VISIBLE);// 动态进入项可见
        }else{
            bv.check_ll.setVisibility(View.VISIBLE);
            bv.ll_enter.setVisibility(View.GONE);
        }
        // 判断是否压缩项item展开的判断 ， 当点击为某一项时，不止当前项被展开，其他项全部收缩，所以要做这个判断
        if (p.isSpread()){// 展开了item 那么展开条目的按钮就变成 向上的三角形按钮
            bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.arrow_up));

            // 判断如果是待批，就要显示批准/拒绝 ，如果是已批或者已拒的，就显示删除
            if (isTreated){
                bv.ll_approve.setVisibility(View.GONE);
                bv.ll_delete.setVisibility(View.VISIBLE);
            }else{
                bv.ll_approve.setVisibility(View.VISIBLE);
                bv.ll_delete.setVisibility(View.GONE);
            }
        }else{// 未展开item 那么展开条目的按钮就变成 向下的三角形按钮
            bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.arrow_down));
            bv.ll_approve.setVisibility(View.GONE);
            bv.ll_delete.setVisibility(View.GONE);
        }
        // Created anew on each bind so it captures this bind's item and position rather than those
        // of a row the view showed earlier.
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
                    // Collapsing clears the spread flag on every item in the list.
                    for (int i = 0; i < dataList.size(); i++)
                    {
                        Debt ca = (Debt) dataList.get(i);
                        ca.setSpread(false);
                    }
                }
                else
                {
                    p.setSpread(true);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(
                            R.drawable.arrow_down));
                    view.ll_approve.setVisibility(View.VISIBLE);
                    // Expanding clears every item and then spreads only this position; in a list
                    // of three with item 0 spread, a tap on item 2 leaves only item 2 spread.
                    for (int i = 0; i < dataList.size(); i++)
                    {
                        Debt ca = (Debt) dataList.get(i);
                        ca.setSpread(false);
                        System.out.println("i=" + i);
                        System.out.println("position=" + position);
                        if (i == position)
                        {
                            ca.setSpread(true);
                        }
                    }
                }
                // The redraw calls getView again for visible rows, which sets arrow and panels
                // from each item's spread flag, so the drawables and visibility set just above
                // last only until then.
                notifyDataSetChanged();
            }
        });

        // Approve, reject and delete do nothing here beyond passing this row's item to the
        // inherited listButtonListener.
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
    public void setUnread_DebtView(Debt p, BaseView bv){
        // All four flag wrappers forward to setDebtInfo, so the text does not depend on the flag;
        // only isTreated does.
        setDebtInfo(p, bv);

    }
    /**
     * 已读事务设置数据
     * @param p
     * @param bv
     */
    public void setRead_DebtView(Debt p, BaseView bv){
        setDebtInfo(p, bv);
    }
    /**
     * 同意审批的事务的操作
     * @param p
     * @param bv
     */
    public void setApproveView(Debt p, BaseView bv){
        setDebtInfo(p, bv);
    }
    /**
     * 拒绝的事务的操作
     * @param p
     * @param bv
     */
    public void setRejectView(Debt p, BaseView bv){
        setDebtInfo(p, bv);
    }

    /**
     * 把数据放进view
     * @param p
     * @param bv
     */
    public void setDebtInfo(Debt p, BaseView bv){
        bv.tv_1.setText(p.getmApplicationId());
        bv.tv_2.setText(p.getmSalesman());
        // The empty check runs first, but "".equals(null) is false, so a null weight still reaches
        // the null test. Otherwise the weight is shown followed directly by getDanwei(), with no
        // separator.
        if ("".equals(p.getmWeight()) || p.getmWeight() == null){
            bv.tv_6.setText("");
        }else{
            bv.tv_6.setText(p.getmWeight() + p.getDanwei());
        }
        // The money must not be null. Empty money blanks tv_5; otherwise the number goes through
        // DecimalFormatUtil.getDecimalFormatNum, with the currency name appended when that name is
        // non-empty.
        if (p.getmMoney().equals("")){
            bv.tv_5.setText("");
        }else{
            if (!TextUtils.isEmpty(p.getCurrency_name())){
                bv.tv_5.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney())+ p.getCurrency_name());
            }else{
                bv.tv_5.setText(DecimalFormatUtil.getDecimalFormatNum(p.getmMoney()));
            }
        }
        // The company is shown inside parentheses, and the date is set unchanged.
        bv.tv_3.setText("(" + p.getmCompany() + ")");
        bv.tv_4.setText(p.getmDate());
    }

    static class BaseView{
        LinearLayout check_ll;
        ImageView check_iv;
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_5;
        TextView tv_6;
        LinearLayout ll_approve;
        LinearLayout ll_enter;
        LinearLayout ll_delete;
        Button btn_approve;
        Button btn_reject;
        Button btn_delete;
    }

}
