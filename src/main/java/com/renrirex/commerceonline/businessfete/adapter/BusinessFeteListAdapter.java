/*
 * Shows business-entertainment requests in an Android list view, one row per BusinessFeteBean.
 * Each row view is inflated once and its eight TextViews are kept in a ViewHolder stored as the
 * view's tag. The adapter holds the caller's list by reference: replaceDataList swaps that
 * reference, addDataList appends to it, and both then call notifyDataSetChanged so the list
 * redraws.
 */
package com.renrirex.commerceonline.businessfete.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessfete.bean.BusinessFeteBean;

import java.util.List;

public class BusinessFeteListAdapter extends BaseAdapter{

    /**
     * Must be non-null before getCount runs. It is never copied, so changes the caller makes to
     * this list appear at the next redraw.
     */
    private List<BusinessFeteBean> dataList;
    public BusinessFeteListAdapter(List<BusinessFeteBean> mdatalist){
        setDataList(mdatalist);
    }

    public void replaceDataList(List<BusinessFeteBean> newList) {
        setDataList(newList);
        notifyDataSetChanged();
    }

    /**
     * Adds to the list passed in earlier, so the caller's own list grows too, and existing rows
     * keep their positions.
     */
    public void addDataList(List<BusinessFeteBean> moreList) {
        this.dataList.addAll(moreList);
        notifyDataSetChanged();
    }

    /**
     * Stores the list without notifying the view; only replaceDataList also triggers a refresh.
     */
    public void setDataList(List<BusinessFeteBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public BusinessFeteBean getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so an id does not stay with its bean when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder huodongholder = null;
        // A null view means no row can be reused, so the layout is inflated and the lookups are
        // done once; a recycled view only gets new text.
        if (null == view) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_business_entertainment, viewGroup, false);
            huodongholder = new ViewHolder();
            huodongholder.approval_id = (TextView) view.findViewById(R.id.approval_id);
            huodongholder.status = (TextView) view.findViewById(R.id.status);
            huodongholder.user_id = (TextView) view.findViewById(R.id.user_id);
            huodongholder.apply_date = (TextView) view.findViewById(R.id.apply_date);
            huodongholder.fete_object = (TextView) view.findViewById(R.id.fete_object);
            huodongholder.fete_type = (TextView) view.findViewById(R.id.fete_type);
            huodongholder.location = (TextView) view.findViewById(R.id.location);
            huodongholder.fete_date = (TextView) view.findViewById(R.id.fete_date);
            view.setTag(huodongholder);
        } else {
            huodongholder = (ViewHolder) view.getTag();
        }
        BusinessFeteBean item = getItem(i);
        huodongholder.approval_id.setText(item.getApproval_id());

        huodongholder.status.setText(item.getStatus_name());
        // The labels are joined with string concatenation, so a null field shows as the text null
        // after the label.
        huodongholder.fete_object.setText("招待对象:" + item.getFete_object());
        huodongholder.fete_type.setText("招待类型:" + item.getFete_type());
        huodongholder.location.setText("招待地点:" + item.getLocation());
        huodongholder.fete_date.setText("招待时间:" + item.getFete_date());
        huodongholder.user_id.setText("申请人:" + item.getUser_id());
        huodongholder.apply_date.setText("申请日期:" + item.getCreate_date());


        return view;
    }

    public class ViewHolder {
         TextView approval_id;
        public TextView status;
        TextView fete_object;
        TextView fete_type;
        TextView location;
        TextView fete_date;
        TextView user_id;
        TextView apply_date;
    }




}
