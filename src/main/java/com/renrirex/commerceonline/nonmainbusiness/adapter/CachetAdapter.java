/*
 * Shows CachetBean records as rows of the item_ticketorder_business_approval layout for a list
 * widget. One shared list reference backs getCount and getItem. replaceDataList swaps that
 * reference and addDataList appends to the list, and both then refresh the widget, while
 * setDataList only stores. Each row shows the sale id as the order number, an unlabelled status
 * description in the slot whose field is named dept_name, the creator's name and a date cut to ten
 * characters.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.CachetBean;

import java.util.List;

public class CachetAdapter extends BaseAdapter {

    /**
     * Kept by reference, so it must be non-null, and it must support addAll for addDataList to
     * work.
     */
    private List<CachetBean> dataList;

    public CachetAdapter(List<CachetBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<CachetBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<CachetBean> dataList) {
        // Appends in place to the list passed earlier, so the caller sees the new items too.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<CachetBean> dataList) {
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
        // A null convertView means there is no recycled row. The row is inflated with attachToRoot
        // false because the list widget attaches it itself.
        if (convertView == null) {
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
        CachetBean item = (CachetBean) getItem(position);
        viewHolder.approval_id.setText("单号:" + item.getSale_id());
        // Unlike the other three fields this one has no label, so the text is exactly the status
        // description.
        viewHolder.dept_name.setText(item.getStatus_desc());
        viewHolder.user_name.setText("申请人:" + item.getCreate_person_name());
        // An empty or null date gives just the label. A non-empty one must be at least ten
        // characters, since only characters 0 to 9 are shown.
        if (TextUtils.isEmpty(item.getCreate_date())) {
            viewHolder.apply_date.setText("申请日期:");
        } else {
            viewHolder.apply_date.setText("申请日期:" + item.getCreate_date().substring(0, 10));
        }
        return convertView;
    }

    public class ViewHolder {
        TextView approval_id; //  单号
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }
}
