/*
 * Lists contract applications, one row per ContractNfShBean, and keeps each row's checkbox state
 * in the bean itself. Row taps and checkbox changes are passed, with the row position and its
 * bean, to an optional CircleItemClickListener, through which the owning screen tracks selections
 * and opens details.
 */
package com.renrirex.commerceonline.contractNfSh.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.contractNfSh.bean.ContractNfShBean;

import java.util.List;

public class ContractNfShAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, and must be non-null because getCount calls size on it.
     */
    private List<ContractNfShBean> dataList;

    private CircleItemClickListener itemClickListener;

    public ContractNfShAdapter(List<ContractNfShBean> dataList) {
        setDataList(dataList);
    }

    /**
     * setDataList alone does not redraw the list; this variant also calls notifyDataSetChanged.
     */
    public void replaceDataList(List<ContractNfShBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public List<ContractNfShBean> getDataList() {
        return dataList;
    }

    /**
     * Appends into the held list object itself, so the list the caller first passed in grows too.
     */
    public void addDataList(List<ContractNfShBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<ContractNfShBean> dataList) {
        this.dataList = dataList;
    }

    public CircleItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(CircleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        // Ids are positions, so they shift whenever the list is replaced or reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The ListView reuses rows, so every field below is set on each call to overwrite the
            // values of the row shown before.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contractnfsh_list_item, null, false);
        }
        final CheckBox iv_check = (CheckBox) convertView.findViewById(R.id.check);
        TextView contract_apply_id = (TextView) convertView.findViewById(R.id.contract_apply_id);
        TextView pay_style_name = (TextView) convertView.findViewById(R.id.pay_style_name);
        TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
        TextView ord_approve_status_name = (TextView) convertView.findViewById(R.id.ord_approve_status_name);
        TextView submit_date = (TextView) convertView.findViewById(R.id.submit_date);
        TextView cust_name = (TextView) convertView.findViewById(R.id.cust_name);
        TextView earnest_money = (TextView) convertView.findViewById(R.id.earnest_money);
        TextView total_qty = (TextView) convertView.findViewById(R.id.total_qty);
        LinearLayout linearlayout = (LinearLayout) convertView.findViewById(R.id.linearlayout);

        final ContractNfShBean bean = (ContractNfShBean) getItem(position);

        // The new listener is attached before setChecked, so restoring a recycled box writes to
        // this row's bean and not to the bean the view showed last; if the state actually changes,
        // onChecxClick also fires for this row.
        iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                bean.setIschecked(isChecked);
                if (itemClickListener != null) itemClickListener.onChecxClick(position,bean);
            }
        });
        iv_check.setChecked(bean.ischecked());
        contract_apply_id.setText(bean.getContract_apply_id());
        pay_style_name.setText(bean.getPay_style_name());
        user_name.setText(bean.getUser_name());
        ord_approve_status_name.setText("状态:  " + bean.getOrd_approve_status_name());
        submit_date.setText(bean.getSubmit_date());
        // cust_count sets the company suffix: if it is empty the bare name shows; "3" with name A
        // shows "A 等3家公司"; "1" or "0" shows just A.
        if (TextUtils.isEmpty(bean.getCust_count())) {
            cust_name.setText(bean.getCust_name());
        } else {
            int count = Integer.parseInt(bean.getCust_count());
            if (count > 1) {
                cust_name.setText(bean.getCust_name() + " 等" + count + "家公司");
            } else {
                cust_name.setText(bean.getCust_name());
            }
        }
        earnest_money.setText(bean.getEarnest_money() + " 元");
        total_qty.setText(bean.getTotal_qty() + " 吨");


        // Only the linearlayout area opens details; the checkbox handles its own clicks.
        linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转详情
                if (itemClickListener != null) itemClickListener.onDetailsClick(position,bean);
            }
        });

        return convertView;
    }

    /**
     * Both callbacks get the row position and its bean; when onChecxClick runs, the bean's
     * ischecked flag has already been updated.
     */
    public interface CircleItemClickListener {
        void onChecxClick(int position, ContractNfShBean data);

        void onDetailsClick(int position, ContractNfShBean data);
    }
}
