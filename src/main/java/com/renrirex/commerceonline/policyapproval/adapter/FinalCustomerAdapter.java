/*
 * Feeds a list view with customer rows, each showing a name and an id taken from a
 * FinalCustomerBean. The list is held by reference. replaceDataList swaps it and addDatas extends
 * it, and both then tell the view to redraw. A ViewHolder stored in each row's tag lets recycled
 * rows skip the view lookups.
 */
package com.renrirex.commerceonline.policyapproval.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.bean.FinalCustomerBean;

import java.util.List;

public class FinalCustomerAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the caller's later changes appear on the next redraw; null
     * counts as zero rows.
     */
    private List<FinalCustomerBean> fcList;

    public FinalCustomerAdapter(List<FinalCustomerBean> fcList) {
        setDataList(fcList);
    }

    public void replaceDataList(List<FinalCustomerBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list in place, so the list must already be non-null and modifiable.
     */
    public void addDatas(List<FinalCustomerBean> dataList) {
        this.fcList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fcList == null ? 0 : fcList.size();
    }

    @Override
    public FinalCustomerBean getItem(int position) {
        return fcList == null ? null : fcList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        // The holder is built only for a freshly inflated row; a recycled row already carries one
        // in its tag.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.pick_customer_list_item, parent, false);
            vHolder.tvName = (TextView) convertView.findViewById(R.id.cust_name);
            vHolder.tvID = (TextView) convertView.findViewById(R.id.cust_id);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // Safe to index directly here: when the list is null, getCount reports zero and no row is
        // requested.
        FinalCustomerBean fcBean = fcList.get(position);
        vHolder.tvName.setText(fcBean.getActuser_name());
        vHolder.tvID.setText(fcBean.getActuser_id());
        return convertView;
    }

    /**
     * Public but does not notify, so a caller using it directly must call notifyDataSetChanged
     * itself.
     */
    public void setDataList(List<FinalCustomerBean> dataList) {
        fcList = dataList;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvID;
    }

}
