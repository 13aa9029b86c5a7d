/*
 * Binds material-application entries to rows of a multi-select list, with the tick held on each
 * entry. getView reuses the tagged BaseView holder and picks a fill method by flag; all four lead
 * to setMaterialApplyInfo, which writes the ID, date, user, amount and a status line. The checkbox
 * is drawn from CheckState(), and a tap flips that state on the entry, redraws the box and then
 * notifies the multi-choose listener, so selections survive row recycling because they live in the
 * data.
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
import com.renrirex.commerceonline.business.entity.MaterialApply;

import java.util.List;

public class MaterialApplyMultiChooseDataAdapter extends BaseMultiChooseDataAdapter {

    public MaterialApplyMultiChooseDataAdapter(Activity context,
                                               List<?> obj, OnMultiChooseListener l) {
        super(context, obj, l);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseView bv;
        if (convertView == null) {
            // Inflated only when no recycled row is given; the looked-up child views are stored as
            // the tag so later binds reuse them.
            convertView = mInflater.inflate(
                    R.layout.ywsp_materialapply_item_multichoose, null);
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
            bv = (BaseView) convertView.getTag();// 恢复存储的组件
        }
        // Items in dataList must be MaterialApply, or this cast throws ClassCastException.
        final MaterialApply materialApply = (MaterialApply) dataList.get(position);// 根据位置获取对象内容

        /**
         * 未读设置未读状态 已读设置已读状态
         */
        switch (materialApply.getFlag()) {
            case 20:
                setUnread_MaterialApplyView(materialApply, bv);
                break;
            case 21:
                setRead_MaterialApplyView(materialApply, bv);
                break;
            case 53:
                setApproveView(materialApply, bv);
                break;
            case 54:
                setRejectView(materialApply, bv);
                break;
            default:
                break;
        }

        /** 复选框 */
        if (materialApply.CheckState()) {
            bv.iv_check.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.checkbox_on));
        } else {
            bv.iv_check.setBackgroundDrawable(context.getResources()
                    .getDrawable(R.drawable.checkbox_off));
        }
        // 点击复选框监听事件
        final BaseView view = bv;
        // Set again on each bind so the listener acts on the entry now bound to this row rather
        // than an earlier one.
        bv.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (materialApply.CheckState()) {
                    materialApply.setCheckState(false);
                    view.iv_check.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.checkbox_off));
                } else {
                    materialApply.setCheckState(true);
                    view.iv_check.setBackgroundDrawable(context.getResources()
                            .getDrawable(R.drawable.checkbox_on));
                }
                // Runs after the state change so the listener reads the updated CheckState().
                onMultiChooseListener.onMultiChoose();
            }
        });
        return convertView;
    }

    /**
     * 未审批
     */
    public void setUnread_MaterialApplyView(MaterialApply materialApply, BaseView bv) {
        setMaterialApplyInfo(materialApply, bv);
    }

    /**
     * 已审批
     */
    public void setRead_MaterialApplyView(MaterialApply materialApply, BaseView bv) {
        setMaterialApplyInfo(materialApply, bv);
    }

    /**
     * 已处理：同意
     */
    public void setApproveView(MaterialApply materialApply, BaseView bv) {
        setMaterialApplyInfo(materialApply, bv);
    }

    /**
     * 已处理：拒绝
     */
    public void setRejectView(MaterialApply p, BaseView bv) {
        setMaterialApplyInfo(p, bv);
    }

    /**
     * 物料申请
     */
    public void setMaterialApplyInfo(MaterialApply materialApply, BaseView bv) {
        bv.tv_1.setText(materialApply.getmApplicationId());
        bv.tv_3.setText(materialApply.getmDate());
        bv.tv_4.setText(materialApply.getUser_id());
        if(!"".equals(materialApply.getTotal_amount_at())&&materialApply.getTotal_amount_at()!=null){
            bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(materialApply.getTotal_amount_at())+"元");//物料费用
        }else{
            bv.tv_6.setText("");
        }
        bv.tv_7.setText("");
        // sendState "py" shows next_status_name and "fy" shows refuse_status, both in parentheses;
        // otherwise a non-empty apply_status such as "X" gives "(X)", and an empty or null one
        // gives a blank line.
        if ("py".equals(materialApply.getSendState())) {
            bv.tv_2.setText("(" + materialApply.getNext_status_name() + ")");
        } else if ("fy".equals(materialApply.getSendState())) {
            bv.tv_2.setText("(" + materialApply.getRefuse_status() + ")");
        } else {
            if (!TextUtils.isEmpty(materialApply.getApply_status())) {
                bv.tv_2.setText("(" + materialApply.getApply_status() + ")");
            } else {
                bv.tv_2.setText("");
            }
        }
    }

    /**
     * Per-row holder stored as the row's tag; iv_check is the tappable checkbox image.
     */
    static class BaseView {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_6;
        TextView tv_7;
        ImageView iv_check;
    }
}
