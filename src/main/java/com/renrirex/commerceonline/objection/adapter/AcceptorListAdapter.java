/*
 * Binds a list of AcceptorInfo records to rows of the layout_acceptor_select_item layout, one row
 * per entry. The adapter keeps the caller's list by reference, so it needs a non-null list.
 * replaceDataList swaps the list and refreshes, and getView copies five text fields into each row.
 */
package com.renrirex.commerceonline.objection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.bean.AcceptorInfo;

import java.util.List;

public class AcceptorListAdapter extends BaseAdapter {
    /**
     * Caller's list held by reference; changes made to it outside replaceDataList show up only
     * after the list view redraws.
     */
    private List<AcceptorInfo> dataList;

    /**
     * 构造函数
     */
    public AcceptorListAdapter(List<AcceptorInfo> dataList) {
        setDataList(dataList);
    }

    /**
     * 替换数据源
     * @param dataList
     */
    public void replaceDataList(List<AcceptorInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * 设置数据源
     * @param dataList
     */
    private void setDataList(List<AcceptorInfo> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so ids are not stable across replaceDataList.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // A recycled row is reused as is; with no view holder, the five TextViews are looked
            // up again on every bind.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_acceptor_select_item, null, false);
        }
        AcceptorInfo data = (AcceptorInfo) getItem(i);

        TextView pers_name = (TextView) view.findViewById(R.id.pers_name);
        TextView pers_no = (TextView) view.findViewById(R.id.pers_no);
        TextView mobile_phone = (TextView) view.findViewById(R.id.mobile_phone);
        TextView area = (TextView) view.findViewById(R.id.area);
        TextView product_type = (TextView) view.findViewById(R.id.product_type);

        pers_name.setText(data.getPers_name());
        pers_no.setText(data.getPers_no());
        mobile_phone.setText(data.getMobile_phone());
        area.setText(data.getArea());
        product_type.setText(data.getProduct_type());
        return view;
    }
}
