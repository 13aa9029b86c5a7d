/*
 * Backs a list of departments in which each row shows a department name and a check mark, and
 * tapping a row flips that department's checked flag in place. Rows are recycled through a
 * ViewHolder stored as the view tag. The checked state lives only on the DeptInfo objects, so it
 * survives view recycling and can be read back through getDataList().
 */
package com.renrirex.commerceonline.event.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.event.bean.DeptInfo;

import java.util.List;

public class AllDeptAdapter extends BaseAdapter {
    private List<DeptInfo> dataList;

    public AllDeptAdapter(List<DeptInfo> dataList) {
        setDataList(dataList);
    }

    /**
     * Keeps the caller's list reference as is rather than copying it, then redraws.
     */
    public void replaceDataList(List<DeptInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the list given to the constructor or to
     * replaceDataList is itself changed.
     */
    public void addDatas(List<DeptInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<DeptInfo> getDataList() {
        return dataList;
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
        // The position is used as the id, so ids do not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_transport_list_item, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.userid = (TextView) convertView.findViewById(R.id.userid);
            viewHolder.username = (TextView) convertView.findViewById(R.id.username);
            viewHolder.img_gou = (ImageView) convertView.findViewById(R.id.img_gou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DeptInfo data = (DeptInfo) getItem(position);
        // The userid view is hidden because this layout is shared with the person rows, and a
        // department has no id to show.
        viewHolder.userid.setVisibility(View.GONE);
        viewHolder.username.setText(data.getDept_name());
        viewHolder.img_gou.setVisibility(data.is_checed()?View.VISIBLE:View.GONE);
        final ViewHolder holder = viewHolder;
        // The listener is set again on every bind so that the captured data and holder match the
        // row now shown. A click updates only this row's check mark, without notifyDataSetChanged.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setIs_checed(!data.is_checed());
                // For example, a row that was unchecked has its flag set to true, so the mark
                // becomes VISIBLE.
                holder.img_gou.setVisibility(!data.is_checed()?View.GONE:View.VISIBLE);
            }
        });
        return convertView;
    }

    public void setDataList(List<DeptInfo> dataList) {
        this.dataList = dataList;
    }

    public class ViewHolder {
        TextView userid;
        TextView username;
        ImageView img_gou;
    }
}
