/*
 * Feeds a ListView with overtime application rows. The adapter keeps a list reference that callers
 * can replace or extend, and it calls notifyDataSetChanged after each change. getView fills four
 * labelled text lines per row from an OvertimeSignBean.
 */
package com.renrirex.commerceonline.sign.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 加班审批 ListView适配器
 */
public class OvertimeSignRecordAdapter extends BaseAdapter {


    /**
     * setDataList stores the caller's list reference and does not copy it, so addDatas appends
     * into the caller's own list. The list must be non-null before getCount runs.
     */
    private List<OvertimeSignBean> dataList;

    public OvertimeSignRecordAdapter(List<OvertimeSignBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<OvertimeSignBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list rather than swapping it, so earlier rows stay in place ahead of
     * the new ones.
     */
    public void addDatas(List<OvertimeSignBean> dataList) {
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
        // The row position doubles as the item id, so ids change whenever the list is replaced.
        return position;
    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. Otherwise it inflates a new row with
        // attachToRoot false, because the ListView attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_overtime_sign_record_list_item, parent, false);
        }
        OvertimeSignBean data = (OvertimeSignBean) getItem(position);
        TextView seq_id = (TextView) convertView.findViewById(R.id.seq_id);
        TextView status = (TextView) convertView.findViewById(R.id.status);
        TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
        TextView create_date = (TextView) convertView.findViewById(R.id.create_date);
        // Each line is a label plus a value. A null field prints as text, for example "单据号：null".
        seq_id.setText(String.format("单据号：%s",data.getSeq_id()));
        status.setText(String.format("状态：%s",data.getStatus_name()));
        user_name.setText(String.format("申请人：%s",data.getUser_name()));
        create_date.setText(String.format("申请时间：%s",data.getCreate_date()));
        return convertView;
    }

    /**
     * Does not notify the list on its own; replaceDataList adds the redraw.
     */
    public void setDataList(List<OvertimeSignBean> dataList) {
        this.dataList = dataList;
    }
}
