/*
 * A list adapter that shows one row per ResourcesManageBean, with read-only fields, three editable
 * fields (quantity, sales discount, unit discount) and a profit/loss figure recomputed as the user
 * types. getView inflates or reuses a row, fills it from the bean at that position, and stores
 * that bean as the tag of the sales-discount field. On a row's first inflation it attaches text
 * watchers that read the bean back from that tag, so edits always go into the bean the row
 * currently shows. Edits and computed profit text are written straight into the beans of the
 * shared list, and delete taps are forwarded to an optional CircleItemClickListener.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.ResourcesManageBean;

import java.text.DecimalFormat;
import java.util.List;

public class ResourcesManagementAdapter extends BaseAdapter {
    private List<ResourcesManageBean> rmList;
    private CircleItemClickListener itemClickListener;
    /**
     * Scratch values written by both discount watchers of every row; cg is the absolute
     * purchase-side sum and xs the absolute sales-side sum, and they are only read inside the
     * watcher that just set them.
     */
    Double cg;
    Double xs;

    public ResourcesManagementAdapter(List<ResourcesManageBean> rmList) {
        setDataList(rmList);
    }

    public List<ResourcesManageBean> getDataList() {
        return rmList;
    }

    /**
     * Keeps the given list reference itself, so later edits made through the rows change the
     * caller's beans.
     */
    public void replaceDataList(List<ResourcesManageBean> rmList) {
        setDataList(rmList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, so the adapter must already hold a non-null list.
     */
    public void addDatas(List<ResourcesManageBean> rmList) {
        this.rmList.addAll(rmList);
        notifyDataSetChanged();
    }


    public void setItemClickListener(CircleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows.
        return rmList == null ? 0 : rmList.size();
    }

    @Override
    public ResourcesManageBean getItem(int position) {
        // No bounds check; positions come from the list view and stay below getCount().
        return rmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Decides whether watchers are attached: a recycled view already carries the watchers
        // added at its first bind, and adding more on each rebind would stack them.
        boolean firstBind = convertView == null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resources_management, parent, false);
        }
        TextView tvResNO = (TextView) convertView.findViewById(R.id.steel_plant_resources);
        TextView tvCustomerName = (TextView) convertView.findViewById(R.id.purchas_end_user);
        TextView tvGrade = (TextView) convertView.findViewById(R.id.mark);
        TextView tvDeadline = (TextView) convertView.findViewById(R.id.delivery_month);
        final EditText tvQuantity = (EditText) convertView.findViewById(R.id.order_quantity);
        TextView tvPreferentialPolicy = (TextView) convertView.findViewById(R.id.procurement_policy_preferential);
        TextView cg_single_preferential = (TextView) convertView.findViewById(R.id.cg_single_preferential_edit);
        final EditText etSaleDiscount = (EditText) convertView.findViewById(R.id.sales_incentives_edit);
        final EditText etUnitDiscount = (EditText) convertView.findViewById(R.id.sales_chanYi_preferential_edit);
        final TextView etProfit = (TextView) convertView.findViewById(R.id.profit_and_loss_situation_edit);
        LinearLayout ivDelete = (LinearLayout) convertView.findViewById(R.id.delete);
        ResourcesManageBean rmBean = rmList.get(position);
        // The tag links the row's watchers to its current bean; it is set before the setText calls
        // below because on a recycled row those calls already fire the attached watchers, which
        // read this tag.
        etSaleDiscount.setTag(rmBean);

        tvResNO.setText(rmBean.getFactory_product_id());
        tvCustomerName.setText(rmBean.getCg_fin_user_name());
        tvGrade.setText(rmBean.getShopsign());
        tvDeadline.setText(rmBean.getDelivery_period());
        tvQuantity.setText(rmBean.getWeight_qty());
        tvPreferentialPolicy.setText(rmBean.getCg_preferential_policy());
        cg_single_preferential.setText(rmBean.getCg_single_preferential());
        // A null or empty sales discount is shown as "0", and the same holds for the unit discount
        // below.
        if (TextUtils.isEmpty(rmBean.getXs_preferential_policy())) {
            etSaleDiscount.setText("0");

        } else {
            etSaleDiscount.setText(rmBean.getXs_preferential_policy());
        }
        if (TextUtils.isEmpty(rmBean.getXs_single_preferential())) {
            etUnitDiscount.setText("0");
        } else {
            etUnitDiscount.setText(rmBean.getXs_single_preferential());
        }
        // When both discount fields read exactly "0", the profit is |purchase policy + purchase
        // single|, e.g. "12.5" and "-20" give |-7.5| = "7.50"; otherwise the stored profit text is
        // shown. Both purchase values must parse as numbers here, as no handler surrounds this
        // parse.
        if (etUnitDiscount.getText().toString().equals("0") && etSaleDiscount.getText().toString().equals("0")) {
            etProfit.setText(formatNum(Math.abs(Double.parseDouble(rmBean.getCg_preferential_policy()) + Double.parseDouble(rmBean.getCg_single_preferential()))));
        } else {
            etProfit.setText(rmBean.getProfit_loss_info());
        }
        // Writes the displayed text back, so the bean holds the computed profit even when no
        // discount was ever edited.
        rmBean.setProfit_loss_info(etProfit.getText().toString());
        if (firstBind) {
        // Profit is cg - xs with xs = |sales + unit|; e.g. cg 7.5, sales "3" and unit "1" give xs
        // 4 and profit "3.50".
        etSaleDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    ResourcesManageBean rmBean = (ResourcesManageBean) etSaleDiscount.getTag();

                    cg = Math.abs(Double.parseDouble(rmBean.getCg_preferential_policy()) + Double.parseDouble(rmBean.getCg_single_preferential()));
                    xs = Math.abs(Double.parseDouble(s.toString()) + Double.parseDouble(etUnitDiscount.getText().toString()));
                    // The bean is updated only after both parses succeed, so text that is not a
                    // number (empty, "-", ".") leaves the bean's previous sales discount and
                    // profit in place.
                    rmBean.setXs_preferential_policy(s.toString());
                    etProfit.setText(formatNum(cg - xs));
                    rmBean.setProfit_loss_info(etProfit.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        etUnitDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The bean is read from the sales-discount field because only that view
                    // carries the tag.
                    ResourcesManageBean rmBean = (ResourcesManageBean) etSaleDiscount.getTag();
                    cg = Math.abs(Double.parseDouble(rmBean.getCg_preferential_policy()) + Double.parseDouble(rmBean.getCg_single_preferential()));
                    // Same formula as the sales watcher, with the new unit-discount text in place
                    // of the field's current text.
                    xs = Math.abs(Double.parseDouble(etSaleDiscount.getText().toString()) + Double.parseDouble(s.toString()));
                    rmBean.setXs_single_preferential(s.toString());
                    etProfit.setText(formatNum(cg - xs));
                    rmBean.setProfit_loss_info(etProfit.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        }
        // Set on every bind, not just the first, so the click reports this bind's position and
        // bean rather than those of the row's earlier item.
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(position, rmBean);
                }
            }
        });
        if (firstBind) {
        // Stores the raw quantity text with no parsing, so any input, empty included, reaches the
        // bean.
        tvQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ResourcesManageBean rmBean2 = (ResourcesManageBean) etSaleDiscount.getTag();
                rmBean2.setWeight_qty(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        }
        return convertView;
    }

    private void setDataList(List<ResourcesManageBean> dataList) {
        this.rmList = dataList;
    }

    private String formatNum(double num) {
        // "#0.00" gives at least one integer digit and exactly two decimals, e.g. 0.5 becomes
        // "0.50" and -7.5 becomes "-7.50".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(num);
    }

    /**
     * Receives the position and bean of the row whose delete area was tapped; the adapter itself
     * removes nothing from the list.
     */
    public interface CircleItemClickListener {
        void onDeleteClick(int position, ResourcesManageBean rmBean);
    }
}
