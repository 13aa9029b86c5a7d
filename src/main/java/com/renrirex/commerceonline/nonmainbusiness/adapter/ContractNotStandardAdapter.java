/*
 * Displays ContractNotStandardBean records in rows of the item_ticketorder_business_approval
 * layout, with a mode string chosen at construction. The list reference is stored by setDataList,
 * swapped with a refresh by replaceDataList, and extended in place with a refresh by addDataList.
 * getView reuses rows through a tagged ViewHolder. The mode decides the status column: the string
 * "history" shows the current contract status name, and any other value shows the future status.
 * The id, creator name and date are shown with no labels and no trimming.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractNotStandardBean;

import java.util.List;

public class ContractNotStandardAdapter extends BaseAdapter {

    private List<ContractNotStandardBean> dataList;
    /**
     * Compared with "history" on every getView call, so it must be non-null.
     */
    private String tag;

    public ContractNotStandardAdapter(List<ContractNotStandardBean> dataList, String tag) {
        setDataList(dataList);
        this.tag = tag;
    }

    public void replaceDataList(List<ContractNotStandardBean> dataList) {
        setDataList(dataList);
        // Refreshes the widget so it reads the newly stored list.
        notifyDataSetChanged();
    }

    public void addDataList(List<ContractNotStandardBean> dataList) {
        this.dataList.addAll(dataList);
        // Adds to the same list object the caller handed in, so both share the growth.
        notifyDataSetChanged();
    }

    public void setDataList(List<ContractNotStandardBean> dataList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflates only when no recycled row is offered; attachToRoot is false because the
            // list adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticketorder_business_approval, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.approval_id = (TextView) convertView.findViewById(R.id.approval_id);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ContractNotStandardBean item = (ContractNotStandardBean) getItem(position);
        viewHolder.approval_id.setText(item.getContract_approval_id());
        // Only an exact, case-sensitive "history" selects the contract status name; every other
        // tag falls through to the future status.
        if (tag.equals("history")) {
            viewHolder.dept_name.setText(item.getContract_status_name());
        } else {
            viewHolder.dept_name.setText(item.getFuture_status());
        }
        viewHolder.user_name.setText(item.getCreate_preson_name());
        // The date is passed through whole, with no ten-character cut and no label.
        viewHolder.apply_date.setText(item.getCreate_date());
        return convertView;
    }

    public class ViewHolder {
        TextView approval_id; //  单号
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }
}
