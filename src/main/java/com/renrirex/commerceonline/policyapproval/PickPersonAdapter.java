/*
 * Backs the person list with PickpersonBean rows, each showing a name and a person number. The tag
 * given at construction (the activity passes its dept_no) picks the label: for tag "00000000"
 * every row except "全部" shows the department before the name. replaceDataList swaps in a new list
 * and refreshes; addDatas appends to the list currently held.
 */
package com.renrirex.commerceonline.policyapproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.List;

public class PickPersonAdapter extends BaseAdapter {
    /**
     * Held by reference, so addDatas adds to whatever list was last passed in.
     */
    private List<PickpersonBean> dataList;
    /**
     * Compared with equals in getView, so it must be non-null; the activity passes "" when it has
     * no department.
     */
    private String tag;

    public class ViewHolder {
        TextView cust_name;
        TextView cust_id;
    }

    public PickPersonAdapter(List<PickpersonBean> dataList,String tag) {
        super();
        setDataList(dataList);
        this.tag = tag;
    }

    public void replaceDataList(List<PickpersonBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDatas(List<PickpersonBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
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
        ViewHolder viewHolder;
        // Inflates and caches the two TextViews only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_customer_list_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.cust_name = (TextView) convertView.findViewById(R.id.cust_name);
            viewHolder.cust_id = (TextView) convertView.findViewById(R.id.cust_id);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PickpersonBean data = (PickpersonBean) getItem(position);

        // Example: with tag "00000000", dept_name "A" and pers_name "B" show as "A-B", while the
        // "全部" row shows just its name.
        if(tag.equals("00000000") && !data.getPers_name().equals("全部")){
            viewHolder.cust_name.setText(data.getDept_name()+"-"+data.getPers_name());
        }else{
            viewHolder.cust_name.setText(data.getPers_name());
        }

        viewHolder.cust_id.setText(data.getPers_no());

        return convertView;
    }


    public void setDataList(List<PickpersonBean> dataList) {
        this.dataList = dataList;
    }
}
