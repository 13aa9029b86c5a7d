/*
 * Read-only list of sale contract rows, each with fourteen text fields filled from a
 * SaleContractInfoBean through a cached ViewHolder. A boolean set at construction or on
 * replaceDataList picks which of two labels heads the D price line. This lets one layout serve two
 * modes, and in both the value under the label comes from getDepreciate_free_price. The list is
 * kept by reference; replaceDataList swaps both the list and the mode and redraws, and addDatas
 * appends in place and redraws.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;

import java.util.List;

public class FreeInterestShowAdapter extends BaseAdapter {

    private List<SaleContractInfoBean> scIList;
    /**
     * Mode switch read in getView: true and false each select one of two fixed label texts for the
     * depreciate view.
     */
    private boolean flag;

    public FreeInterestShowAdapter(List<SaleContractInfoBean> scBeanList, boolean flag) {
        setDataList(scBeanList, flag);
    }

    public void replaceDataList(List<SaleContractInfoBean> scBeanList, boolean flag) {
        setDataList(scBeanList, flag);
        notifyDataSetChanged();
    }

    /**
     * Appends to the existing list in place, so that list must be non-null and modifiable.
     */
    public void addDatas(List<SaleContractInfoBean> scBeanList, boolean flag) {
        this.scIList.addAll(scBeanList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a row in that case.
        return scIList == null ? 0 : scIList.size();
    }

    @Override
    public SaleContractInfoBean getItem(int position) {
        return scIList == null ? null : scIList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // All fourteen lookups run only for a new row. Recycled rows reuse the holder in their
        // tag, which works because the adapter has one view type.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_free_interest_show, parent, false);

            vHolder = new ViewHolder();
            vHolder.plantResourcesNo = (TextView) convertView.findViewById(R.id.steel_plant_resources_det);
            vHolder.payStyle = (TextView) convertView.findViewById(R.id.pay_style_detailed);
            vHolder.deliveryMonth = (TextView) convertView.findViewById(R.id.delivery_month_detailed);
            vHolder.varieties = (TextView) convertView.findViewById(R.id.tv_varieties_det);
            vHolder.number = (TextView) convertView.findViewById(R.id.tv_number_det);
            vHolder.unitPrice = (TextView) convertView.findViewById(R.id.tv_unit_price);
            vHolder.saleUnitPrice = (TextView) convertView.findViewById(R.id.tv_sale_unit_price);
            vHolder.unitPriceControl = (TextView) convertView.findViewById(R.id.tv_unit_price_control);
            vHolder.interestRate = (TextView) convertView.findViewById(R.id.tv_interest_rate);
            vHolder.depreciate = (TextView) convertView.findViewById(R.id.order_quantity_incentives);
            vHolder.orderQuantity = (TextView) convertView.findViewById(R.id.order_quantity);
            vHolder.salesIncentives = (TextView) convertView.findViewById(R.id.sales_incentives_edit);
            vHolder.profitUnitPrice = (TextView) convertView.findViewById(R.id.sales_chanYi_preferential_edit);
            vHolder.profitAmount = (TextView) convertView.findViewById(R.id.profit_and_loss_situation_edit);

            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        // Non-null as long as the list holds no null entries, since a null list yields zero rows.
        SaleContractInfoBean scIBean = getItem(position);
        vHolder.plantResourcesNo.setText(scIBean.getFactory_product_id());
        vHolder.payStyle.setText(scIBean.getPay_type_name());
        vHolder.deliveryMonth.setText(scIBean.getDelivery_period());
        vHolder.varieties.setText(scIBean.getProduct_type_name());
        vHolder.number.setText(scIBean.getQuantity());
        vHolder.unitPrice.setText(scIBean.getCg_price());
        vHolder.saleUnitPrice.setText(scIBean.getXs_price());
        vHolder.unitPriceControl.setText(scIBean.getFreight_price());
        vHolder.interestRate.setText(scIBean.getInterest_rate());
        // Both branches set the label on every bind, so a recycled row never keeps the label text
        // from the other mode.
        if (flag) {
            vHolder.depreciate.setText("减免息单价(D)：");
        } else {
            vHolder.depreciate.setText("降价单价(D)：");
        }
        // Despite its name, this view carries the D value that belongs with the label set just
        // above, in either mode.
        vHolder.orderQuantity.setText(scIBean.getDepreciate_free_price());
        vHolder.salesIncentives.setText(scIBean.getPrice_spread());
        vHolder.profitUnitPrice.setText(scIBean.getProfit_loss_price());
        vHolder.profitAmount.setText(scIBean.getProfit_loss_amount());
        return convertView;
    }

    /**
     * Sets the list and the mode together with no notify; replaceDataList adds the redraw.
     */
    private void setDataList(List<SaleContractInfoBean> dataList, boolean flag) {
        scIList = dataList;
        this.flag = flag;
    }

    class ViewHolder {
        TextView plantResourcesNo;//  炼钢厂资源号
        TextView payStyle;
        TextView deliveryMonth;//交货月份
        TextView varieties;//品种 Vateties
        TextView number;//数量 Number
        TextView unitPrice;       //采购单价 采购单价
        TextView saleUnitPrice;//销售单价  销售单价
        TextView unitPriceControl;//控定价  外部定价
        TextView interestRate;//利率   利率

        TextView depreciate;//D1D2接着文字
        TextView orderQuantity;// D1D2内容

        TextView salesIncentives;//销售奖励
        TextView profitUnitPrice;//盈溢优惠价
        TextView profitAmount;
    }

}
