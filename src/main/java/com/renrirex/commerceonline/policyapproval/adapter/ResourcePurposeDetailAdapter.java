/*
 * Displays ResourcesManageBean rows for resource purposes, filling ten text fields per row from
 * the bean. Each row's bean is stored in the tag of its sale-discount field. Views are looked up
 * on every bind rather than through a holder. getDataList exposes the live list; replaceDataList
 * swaps it and addDatas appends in place, and both then trigger a redraw.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.ResourcesManageBean;

import java.util.List;

public class ResourcePurposeDetailAdapter extends BaseAdapter {

    private List<ResourcesManageBean> rmList;

    public ResourcePurposeDetailAdapter(List<ResourcesManageBean> rmList) {
        setDataList(rmList);
    }

    /**
     * Returns the adapter's own list, so edits made through it appear after the next notify.
     */
    public List<ResourcesManageBean> getDataList() {
        return rmList;
    }

    public void replaceDataList(List<ResourcesManageBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the current list must be non-null and modifiable.
     */
    public void addDatas(List<ResourcesManageBean> dataList) {
        this.rmList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only this method guards against a null list; getItem and getView index it directly but
        // are not reached when there are zero rows.
        return rmList == null ? 0 : rmList.size();
    }

    @Override
    public ResourcesManageBean getItem(int position) {
        return rmList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; a recycled row already has this single
        // layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_resources_purpose, parent, false);
        }
        TextView tvResNO = (TextView) convertView.findViewById(R.id.steel_plant_resources);
        TextView tvCustomerName = (TextView) convertView.findViewById(R.id.purchas_end_user);
        TextView tvGrade = (TextView) convertView.findViewById(R.id.mark);
        TextView tvDeadline = (TextView) convertView.findViewById(R.id.delivery_month);
        TextView tvQuantity = (TextView) convertView.findViewById(R.id.order_quantity);
        TextView tvPreferentialPolicy = (TextView) convertView.findViewById(R.id.procurement_policy_preferential);

        TextView cg_single_preferential = (TextView) convertView.findViewById(R.id.cg_single_preferential_edit);
        TextView tvSaleDiscount = (TextView) convertView.findViewById(R.id.tv_sales_incentives);
        TextView tvUnitDiscount = (TextView) convertView.findViewById(R.id.tv_sales_chanYi_preferential);
        TextView tvProfit = (TextView) convertView.findViewById(R.id.tv_profit_and_loss_situation);

        // Reads the list directly instead of through getItem; both return the same bean.
        ResourcesManageBean rmBean = rmList.get(position);
        // Links the sale-discount view to the bean for the position now shown; the tag is replaced
        // whenever the row is recycled.
        tvSaleDiscount.setTag(rmBean);
        tvResNO.setText(rmBean.getFactory_product_id());
        tvCustomerName.setText(rmBean.getCg_fin_user_name());
        tvGrade.setText(rmBean.getShopsign());
        tvDeadline.setText(rmBean.getDelivery_period());
        tvQuantity.setText(rmBean.getWeight_qty());
        tvPreferentialPolicy.setText(rmBean.getCg_preferential_policy());
        cg_single_preferential.setText(rmBean.getCg_single_preferential());
        tvSaleDiscount.setText(rmBean.getXs_preferential_policy());
        tvUnitDiscount.setText(rmBean.getXs_single_preferential());
		tvProfit.setText(rmBean.getProfit_loss_info());
		return convertView;
	}
	
	/**
	 * Assignment only; replaceDataList adds notifyDataSetChanged.
	 */
	private void setDataList(List<ResourcesManageBean> dataList) {
		rmList = dataList;
	}
}
