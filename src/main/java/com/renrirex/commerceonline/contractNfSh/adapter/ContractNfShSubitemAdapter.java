/*
 * A read-only adapter that shows the sub-items of one contract application, one row per
 * ContractNfShSubitemBean, filling each row's text views with labelled field values.
 * replaceDataList and addDataList swap or extend the data and refresh the ListView.
 */
package com.renrirex.commerceonline.contractNfSh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.contractNfSh.bean.ContractNfShSubitemBean;

import java.util.List;

public class ContractNfShSubitemAdapter extends BaseAdapter {

    /**
     * Held by reference and must be non-null, since getCount and getItem read it directly.
     */
    private List<ContractNfShSubitemBean> dataList;

    public ContractNfShSubitemAdapter(List<ContractNfShSubitemBean> dataList) {
        setDataList(dataList);
    }

    /**
     * The details screen calls this after a successful load; setDataList alone leaves the old rows
     * on screen until notifyDataSetChanged is called.
     */
    public void replaceDataList(List<ContractNfShSubitemBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public List<ContractNfShSubitemBean> getDataList() {
        return dataList;
    }

    /**
     * Adds into the held list object, so the list first passed in grows as well.
     */
    public void addDataList(List<ContractNfShSubitemBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<ContractNfShSubitemBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old text until it is overwritten, so every view below is set on
        // each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contractnfsh_subitem_list_item, null, false);
        }
        TextView s_draft_id = (TextView) convertView.findViewById(R.id.s_draft_id);
        TextView contract_id = (TextView) convertView.findViewById(R.id.contract_id);
        TextView product_code_level2_name = (TextView) convertView.findViewById(R.id.product_code_level2_name);
        TextView cust_name = (TextView) convertView.findViewById(R.id.cust_name);
        TextView expect_pay_date = (TextView) convertView.findViewById(R.id.expect_pay_date);
        TextView period_num = (TextView) convertView.findViewById(R.id.period_num);
        TextView earnest_money = (TextView) convertView.findViewById(R.id.earnest_money);
        TextView total_qty = (TextView) convertView.findViewById(R.id.total_qty);
        TextView if_controls_condi = (TextView) convertView.findViewById(R.id.if_controls_condi);
        TextView contract_bc = (TextView) convertView.findViewById(R.id.contract_bc);

        final ContractNfShSubitemBean bean = (ContractNfShSubitemBean) getItem(position);

        s_draft_id.setText(bean.getS_draft_id());
        contract_id.setText(bean.getContract_id());
        product_code_level2_name.setText(bean.getProduct_code_level2_name());
        cust_name.setText(bean.getCust_name());
        // Values are joined to their labels as they come, so a null field shows as "null" after
        // its label.
        expect_pay_date.setText("预计付款日期: " + bean.getExpect_pay_date());
        period_num.setText("交期: " + bean.getPeriod_num());
        earnest_money.setText("应收首付款: " + bean.getEarnest_money() + "元");
        total_qty.setText("订货量：" + bean.getTotal_qty() + "吨");
        if_controls_condi.setText(bean.getIf_controls_condi());
        contract_bc.setText("是否保产合同：" + bean.getContract_bc());
        return convertView;
    }
}
