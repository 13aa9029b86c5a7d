/*
 * Binds a list of contracts to list rows, with one row per ContractInfo showing fourteen fields,
 * each behind a fixed label. The adapter holds the caller's list object itself, so replaceDataList
 * swaps in a new list and addDataList appends into the current one, and both refresh the view.
 * getView inflates a row once and caches its TextViews in a ViewHolder stored as the row's tag, so
 * a recycled row reuses them without further lookups.
 */
package com.renrirex.commerceonline.release.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.release.bean.ContractInfo;

import java.util.List;

public class ContractInfoAdapter extends BaseAdapter {
    /**
     * The same list object the caller passed in, not a copy; changes made by the caller show up
     * after the next notifyDataSetChanged.
     */
    private List<ContractInfo> dataList;

    /**
     * No refresh happens here, because no view is attached yet.
     */
    public ContractInfoAdapter(List<ContractInfo> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<ContractInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the list passed to the constructor or to
     * replaceDataList grows as well.
     */
    public void addDataList(List<ContractInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Stores the list only; a caller that uses it directly must call notifyDataSetChanged itself.
     */
    public void setDataList(List<ContractInfo> dataList) {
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
        // The id is the row's position, so it names a different contract once the list is replaced
        // or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with attachToRoot false lets the ListView add the row and apply the
            // parent's layout params itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.contract_info_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.contract_id =  (TextView)convertView.findViewById(R.id.contract_id);
            viewHolder.cust_name =  (TextView)convertView.findViewById(R.id.cust_name);
            viewHolder.lock_amount =  (TextView)convertView.findViewById(R.id.lock_amount);
            viewHolder.free_amount =  (TextView)convertView.findViewById(R.id.free_amount);
            viewHolder.release_atpresent =  (TextView)convertView.findViewById(R.id.release_atpresent);
            viewHolder.can_release_atpresent =  (TextView)convertView.findViewById(R.id.can_release_atpresent);
            viewHolder.contract_total_qty =  (TextView)convertView.findViewById(R.id.contract_total_qty);
            viewHolder.ready_weight =  (TextView)convertView.findViewById(R.id.ready_weight);
            viewHolder.sale_putout_weight =  (TextView)convertView.findViewById(R.id.sale_putout_weight);
            viewHolder.stock_weight =  (TextView)convertView.findViewById(R.id.stock_weight);
            viewHolder.putout_rate =  (TextView)convertView.findViewById(R.id.putout_rate);
            viewHolder.period_num =  (TextView)convertView.findViewById(R.id.period_num);
            viewHolder.sign_user_name =  (TextView)convertView.findViewById(R.id.sign_user_name);
            viewHolder.sign_group_name =  (TextView)convertView.findViewById(R.id.sign_group_name);
            // The holder is kept as the tag, so a recycled row skips all fourteen findViewById
            // calls.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem returns Object, so the cast is needed; position must be within 0 to getCount
        // minus 1.
        ContractInfo bean = (ContractInfo) getItem(position);
        // Each value is joined onto its label by string concatenation, so a null value shows as
        // the text "null" after the label.
        viewHolder.contract_id.setText("合同号："+bean.getContract_id());
        viewHolder.cust_name.setText("客户名称："+bean.getCust_name());
        viewHolder.lock_amount.setText("封锁金额："+bean.getLock_amount());
        viewHolder.free_amount.setText("已申请未释放金额："+bean.getFree_amount());
        viewHolder.release_atpresent.setText("按比例可释放金额："+bean.getRelease_atpresent());
        viewHolder.can_release_atpresent.setText("当前可释放金额："+bean.getCan_release_atpresent());
        viewHolder.contract_total_qty.setText("合同量："+bean.getContract_total_qty());
        viewHolder.ready_weight.setText("准发量："+bean.getReady_weight());
        viewHolder.sale_putout_weight.setText("销售出库量："+bean.getSale_putout_weight());
        viewHolder.stock_weight.setText("在库量："+bean.getStock_weight());
        viewHolder.putout_rate.setText("交货比例："+bean.getPutout_rate());
        viewHolder.period_num.setText("交货期："+bean.getPeriod_num());
        viewHolder.sign_user_name.setText("营销员："+bean.getSign_user_name());
        viewHolder.sign_group_name.setText("部门："+bean.getSign_group_name());
        return convertView;
    }

    /**
     * One field per labelled TextView of the row layout; it is filled once when the row is
     * inflated and is read back from the view's tag afterwards.
     */
    public class ViewHolder{
        TextView contract_id;
        TextView cust_name;
        TextView lock_amount;
        TextView free_amount;
        TextView release_atpresent;
        TextView can_release_atpresent;
        TextView contract_total_qty;
        TextView ready_weight;
        TextView sale_putout_weight;
        TextView stock_weight;
        TextView putout_rate;
        TextView period_num;
        TextView sign_user_name;
        TextView sign_group_name;
    }
}
