/*
 * Binds material-application entries to expandable rows, where an expanded row shows approve and
 * reject buttons or a delete button. getView fills the text through a flag-chosen method that
 * always ends in setMaterialApplayInfo, then sets visibility from can_operate, isSpread() and
 * whether the flag marks the entry as handled. A tap on the row's toggle changes the spread flags
 * of the whole list so at most one entry stays expanded, then refreshes the adapter so every row
 * is drawn again from those flags. The buttons pass their entry to listButtonListener's doApprove,
 * doReject or doDelete.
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
import com.renrirex.commerceonline.business.entity.MaterialApply;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MaterialApplyDataAdapter extends BaseListAdapter {

    // 扩展
    private List<LinearLayout> llList = new ArrayList<LinearLayout>();
    private List<ImageView> ivList = new ArrayList<ImageView>();
    /**
     * Scratch flag shared across getView calls; it is reset to false at the start of each bind and
     * set to true only for flags 53 and 54.
     */
    private boolean isTreated = false; // 是否已处理

    public MaterialApplyDataAdapter(Activity context, List<?> obj) {
        super(context, obj);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseView bv;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ywsp_materialapply_item, null);
            bv = new BaseView();
            bv.check_ll = (LinearLayout) convertView.findViewById(R.id.check_ll);
            bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
            bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
            bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
            bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
            bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
            bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
            bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);
            bv.ll_approve = (LinearLayout) convertView.findViewById(R.id.ll_approve);
            // 录入标识
            bv.ll_enter = (LinearLayout) convertView.findViewById(R.id.ll_enter);
            bv.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);

            bv.btn_approve = (Button) convertView.findViewById(R.id.btn_approve);
            bv.btn_reject = (Button) convertView.findViewById(R.id.btn_reject);
            // 删除
            bv.btn_delete = (Button) convertView.findViewById(R.id.btn_delete);

            convertView.setTag(bv);
        } else {
            bv = (BaseView) convertView.getTag();
        }
        final MaterialApply materialApply = (MaterialApply) dataList.get(position);
        // Reset on every bind so a handled entry bound earlier does not carry its state into this
        // row.
        isTreated = false;
        switch (materialApply.getFlag()) {
            case 20:
                setUnread_MaterialApplyView(materialApply, bv);
                break;
            case 21:
                setRead_MaterialApplyView(materialApply, bv);
                break;
            case 53:
                setApproveView(materialApply, bv);
                // Flags 53 and 54 mark the entry as handled, which later switches the expanded
                // panel from approve/reject to delete.
                isTreated = true;
                break;
            case 54:
                setRejectView(materialApply, bv);
                isTreated = true;
                break;
            default:
                break;
        }
        // When can_operate is "0" the expand toggle is hidden and ll_enter is shown instead; any
        // other value, including null, shows the toggle and hides ll_enter.
        if ("0".equals(materialApply.getCan_operate())) {
            bv.check_ll.setVisibility(View.GONE);
            bv.ll_enter.setVisibility(View.VISIBLE);
        }else {
            bv.check_ll.setVisibility(View.VISIBLE);
            bv.ll_enter.setVisibility(View.GONE);
        }
        // 扩展
        if (materialApply.isSpread()) {
            bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
            if (isTreated) {
                bv.ll_approve.setVisibility(View.GONE);
                bv.ll_delete.setVisibility(View.VISIBLE);
            } else {
                bv.ll_approve.setVisibility(View.VISIBLE);
                bv.ll_delete.setVisibility(View.GONE);
            }
        } else {
            bv.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
            bv.ll_approve.setVisibility(View.GONE);
            bv.ll_delete.setVisibility(View.GONE);
        }

        final BaseView view = bv;
        // Set again on each bind because the holder's views are reused; position and materialApply
        // are captured from this bind.
        bv.check_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing clears isSpread() on every entry, not just this one.
                if (materialApply.isSpread()) {
                    materialApply.setSpread(false);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_up));
                    view.ll_approve.setVisibility(View.GONE);

                    for (int i = 0; i < dataList.size(); i++) {
                        MaterialApply ca = (MaterialApply) dataList.get(i);
                        ca.setSpread(false);
                    }
                } else {
                    materialApply.setSpread(true);
                    view.check_iv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.arrow_down));
                    view.ll_approve.setVisibility(View.VISIBLE);

                    // Expanding clears every entry and then marks only this position, so after the
                    // loop exactly one entry is spread.
                    for (int i = 0; i < dataList.size(); i++) {
                        MaterialApply ca = (MaterialApply) dataList.get(i);
                        ca.setSpread(false);
                        if (i == position) {
                            ca.setSpread(true);
                        }
                    }
                }
                // The direct view changes above are redrawn here: each visible row's getView runs
                // again and sets its arrow and panels from isSpread().
                notifyDataSetInvalidated();
                notifyDataSetChanged();
            }
        });

        bv.btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The entry is handed to the listener as is; this adapter does not change the list
                // or its flags here.
                listButtonListener.doApprove(materialApply);
            }
        });

        bv.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listButtonListener.doReject(materialApply);
            }
        });
        // 删除
        bv.btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                listButtonListener.doDelete(materialApply);
            }
        });

        return convertView;
    }

    /**
     * 未审批
     */
    public void setUnread_MaterialApplyView(MaterialApply p, BaseView bv) {
        setMaterialApplayInfo(p, bv);
    }

    /**
     * 已审批
     */
    public void setRead_MaterialApplyView(MaterialApply p, BaseView bv) {
        setMaterialApplayInfo(p, bv);
    }

    /**
     * 同意
     */
    public void setApproveView(MaterialApply p, BaseView bv) {
        setMaterialApplayInfo(p, bv);
    }

    /**
     * 拒绝
     */
    public void setRejectView(MaterialApply p, BaseView bv) {
        setMaterialApplayInfo(p, bv);
    }

    /**
     * 物料申请
     */
    public void setMaterialApplayInfo(MaterialApply materialApply, BaseView bv) {
        bv.tv_1.setText(materialApply.getmApplicationId());
        bv.tv_3.setText(materialApply.getmDate());
        bv.tv_4.setText(materialApply.getUser_id());
        if(!"".equals(materialApply.getTotal_amount_at())&&materialApply.getTotal_amount_at()!=null){
            bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(materialApply.getTotal_amount_at())+"元");//物料费用
        }else{
            bv.tv_6.setText("");
        }
        bv.tv_7.setText("");
        // The status line in tv_2 comes from sendState: "py" shows next_status_name in
        // parentheses, "fy" shows refuse_status, and any other value shows apply_status, so
        // apply_status "X" gives "(X)" and an empty or null apply_status gives a blank line.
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
     * Per-row holder kept as the row's tag; check_ll is the expand toggle and check_iv its arrow.
     */
    static class BaseView {
        TextView tv_1;
        TextView tv_2;
        TextView tv_3;
        TextView tv_4;
        TextView tv_6;
        TextView tv_7;
        LinearLayout ll_approve;
        LinearLayout ll_enter, ll_delete;
        Button btn_approve;
        Button btn_reject;
        Button btn_delete;
        LinearLayout check_ll;
        ImageView check_iv;
    }

}
