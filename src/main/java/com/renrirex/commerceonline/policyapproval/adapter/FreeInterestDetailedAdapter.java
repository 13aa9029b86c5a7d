/*
 * Binds SaleContractInfoBean items to rows inflated from item_free_interest_detailed. Each getView
 * call looks up the row's text and edit fields afresh instead of caching them in a holder. It
 * writes only the factory product id into the row and stores the row's bean in the order-quantity
 * field's tag. The list is kept by reference; replaceDataList swaps it and redraws, and addDatas
 * appends to it in place and redraws.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;

import java.util.List;

public class FreeInterestDetailedAdapter extends BaseAdapter {

    /**
     * Null is allowed: getCount then reports zero rows, so getView is never reached with a null
     * list.
     */
    private List<SaleContractInfoBean> rmList;

    public FreeInterestDetailedAdapter(List<SaleContractInfoBean> manageBeanList) {
        setDataList(manageBeanList);
    }

    public void replaceDataList(List<SaleContractInfoBean> manageBeanList) {
        setDataList(manageBeanList);
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so rmList must already be a non-null, modifiable list.
     */
    public void addDatas(List<SaleContractInfoBean> manageBeanList) {
        this.rmList.addAll(manageBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rmList == null ? 0 : rmList.size();
    }

    @Override
    public SaleContractInfoBean getItem(int position) {
        return rmList == null ? null : rmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; with the default single view type, a
        // recycled row already has this layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_free_interest_detailed, parent, false);
        }
        // No holder is kept in the view tag, so every bind repeats these findViewById calls on the
        // row.
        TextView tvPlantResourcesNo = (TextView) convertView.findViewById(R.id.steel_plant_resources_det);
        TextView tvPayStyleDetailed = (TextView) convertView.findViewById(R.id.pay_style_detailed);
        TextView tvDeliveryMonthDetailed = (TextView) convertView.findViewById(R.id.delivery_month_detailed);
        TextView tvVarietiesDet = (TextView) convertView.findViewById(R.id.tv_varieties_det);
        TextView tvNumberDet = (TextView) convertView.findViewById(R.id.tv_number_det);
        TextView tvUnitPrice = (TextView) convertView.findViewById(R.id.tv_unit_price);
        TextView tvSaleUnitPrice = (TextView) convertView.findViewById(R.id.tv_sale_unit_price);
        TextView tvUnitPriceControl = (TextView) convertView.findViewById(R.id.tv_unit_price_control);
        TextView tvInterestRate = (TextView) convertView.findViewById(R.id.tv_interest_rate);
        EditText etOrderQuantity = (EditText) convertView.findViewById(R.id.order_quantity);
        EditText etSalesIncentives = (EditText) convertView.findViewById(R.id.sales_incentives_edit);
        TextView tvSalesChanYiPreferential = (TextView) convertView.findViewById(R.id.sales_chanYi_preferential_edit);
        TextView tvProfitAndLossSituation = (TextView) convertView.findViewById(R.id.profit_and_loss_situation_edit);

        // getItem returns null only for a null list, and then no row is requested, so rmBean is
        // non-null as long as the list holds no null entries.
        SaleContractInfoBean rmBean = getItem(position);
        // Ties the quantity field to its row's bean; when the row is recycled the tag is
        // overwritten, so it always gives the bean currently shown.
        etOrderQuantity.setTag(rmBean);
        tvPlantResourcesNo.setText(rmBean.getFactory_product_id());
        return convertView;
    }

    /**
     * Plain reference assignment with no notify; callers that need a redraw go through
     * replaceDataList.
     */
    private void setDataList(List<SaleContractInfoBean> dataList) {
        rmList = dataList;
    }

}
