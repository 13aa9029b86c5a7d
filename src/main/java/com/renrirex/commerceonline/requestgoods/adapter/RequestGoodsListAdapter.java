/*
 * Backs an Android list view with a list of RequestGoodsInfo records, drawing each record as a row
 * of eight labelled text fields. The adapter holds the caller's list by reference. replaceDataList
 * swaps that list for another, and addDataList appends to it. Both then call notifyDataSetChanged,
 * so the view calls getCount and getView again. getView reuses a recycled row when it is given one
 * and inflates a new row otherwise.
 */
package com.renrirex.commerceonline.requestgoods.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.requestgoods.entity.RequestGoodsInfo;

import java.util.List;

public class RequestGoodsListAdapter extends BaseAdapter {

    /**
     * Assigned, not copied, so this adapter and the caller share one list object.
     */
    private List<RequestGoodsInfo> dataList;

    /**
     * Only stores the list and does not call notifyDataSetChanged, unlike replaceDataList.
     */
    public RequestGoodsListAdapter(List<RequestGoodsInfo> dataList){
        setDataList(dataList);
    }

    /**取代数据源并刷新列表*/
    public void replaceDataList(List<RequestGoodsInfo> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**追加数据并刷新列表*/
    public void addDataList(List<RequestGoodsInfo> dataList){
        // Appends into the current list, so the list object the caller passed in earlier grows
        // too; this must run before the notify so the view reads the new count.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the view, so a list swapped after display should go through
     * replaceDataList.
     */
    public void setDataList(List<RequestGoodsInfo> dataList) {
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
        // The id is the position itself, so it follows the row slot, not the record, and changes
        // when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row, so a new one is inflated; otherwise
        // the old row is rebound with new text.
        if(null == convertView){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_request_goods_list_item,null);
        }

        TextView ddhTv = (TextView) convertView.findViewById(R.id.tv_ddh);
        TextView khddhTv = (TextView) convertView.findViewById(R.id.tv_khddh);
        TextView gysTv = (TextView) convertView.findViewById(R.id.tv_gys);
        TextView khmcTv = (TextView) convertView.findViewById(R.id.tv_khmc);
        TextView pzmcTv = (TextView) convertView.findViewById(R.id.tv_pzmc);

        TextView statusTv = (TextView) convertView.findViewById(R.id.tv_status);
        TextView jssjTv = (TextView) convertView.findViewById(R.id.tv_jssj);
        TextView weightTv = (TextView) convertView.findViewById(R.id.tv_weight);

        // A getter that returns null shows as the text "null" after its label, because of string
        // concatenation.
        RequestGoodsInfo data = (RequestGoodsInfo) getItem(position);
        ddhTv.setText("订单号：" + data.getDdh());
        khddhTv.setText("客户订单号：" + data.getKhddh());
        gysTv.setText("供应商：" + data.getGys());
        khmcTv.setText("客户名称：" + data.getKhmc());
        pzmcTv.setText("品种名称：" + data.getPm_name());

        statusTv.setText("状态：" + data.getI_status());
        jssjTv.setText("接收时间：" + data.getJssj());
        weightTv.setText("重量：" + data.getZl());
        return convertView;
    }

}
