/*
 * Binds CivilServiceBean records to rows of the item_ticketorder_business_approval layout for a
 * list widget. The adapter reads everything from one list reference, which setDataList stores,
 * replaceDataList swaps with a refresh, and addDataList extends in place with a refresh. getView
 * inflates a row only when none is recycled and caches its four TextViews in a ViewHolder tag. It
 * then fills them with the affairs id, the affairs type description, the creator's name and a date
 * cut to ten characters.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.CivilServiceBean;

import java.util.List;

public class CivilServiceAdapter extends BaseAdapter {

    /**
     * Shared with the caller rather than copied; must be non-null and, for addDataList,
     * modifiable.
     */
    private List<CivilServiceBean> dataList;

    public CivilServiceAdapter(List<CivilServiceBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<CivilServiceBean> dataList) {
        setDataList(dataList);
        // Without this call the widget keeps drawing rows from the previous list.
        notifyDataSetChanged();
    }

    public void addDataList(List<CivilServiceBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<CivilServiceBean> dataList) {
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
        // Ids equal positions and are not tied to the records they show.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticketorder_business_approval, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.approval_id = (TextView) convertView.findViewById(R.id.approval_id);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            convertView.setTag(viewHolder);
        } else {
            // The cast holds because every row this adapter inflates gets a ViewHolder tag before
            // it can be recycled.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CivilServiceBean item = (CivilServiceBean) getItem(position);
        viewHolder.approval_id.setText("单号:" + item.getAffairs_id());
        // The department-named slot carries the affairs type here, and the label concatenation
        // turns a null description into the text "null".
        viewHolder.dept_name.setText("类型:" + item.getAffairs_type_desc());
        viewHolder.user_name.setText("申请人:" + item.getCreate_person_name());
        // Null or empty dates show the bare label. Any other date must have at least ten
        // characters, because substring(0, 10) keeps only those.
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
