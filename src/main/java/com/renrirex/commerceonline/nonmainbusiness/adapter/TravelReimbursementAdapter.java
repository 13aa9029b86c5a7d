/*
 * Builds one list row per TravelReimbursementBean, showing the approval number, department,
 * applicant and the first ten characters of create_date. The adapter keeps the caller's list
 * itself, not a copy. replaceDataList swaps in another list and addDataList appends to the held
 * one; both then make attached views redraw. getView reuses recycled rows through a ViewHolder
 * stored in each row's tag.
 */
package com.renrirex.commerceonline.nonmainbusiness.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelReimbursementBean;

import java.util.List;

public class TravelReimbursementAdapter extends BaseAdapter{
    /**
     * Must be non-null before the list view calls getCount, because every read goes straight to
     * this list.
     */
    private List<TravelReimbursementBean> dataList;
    public TravelReimbursementAdapter(List<TravelReimbursementBean> dataList){
        setDataList(dataList);
    }
    public void replaceDataList(List<TravelReimbursementBean> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<TravelReimbursementBean> dataList){
        // Appends into the list object already held, so the caller's own list grows too, and it
        // must accept addAll.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * No notifyDataSetChanged here: after construction, use replaceDataList so the view redraws.
     */
    public void setDataList(List<TravelReimbursementBean> dataList){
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
        // The position is the id, so an id follows a row's place in the list, not the bean in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row exists: inflate one and cache its four
        // TextViews in the tag, so reuse skips findViewById.
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticketorder_business_approval,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.approval_id = (TextView)convertView.findViewById(R.id.approval_id);
            viewHolder.dept_name = (TextView)convertView.findViewById(R.id.dept_name);
            viewHolder.user_name = (TextView)convertView.findViewById(R.id.user_name);
            viewHolder.apply_date = (TextView)convertView.findViewById(R.id.apply_date);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TravelReimbursementBean bean = (TravelReimbursementBean)getItem(position);
        viewHolder.approval_id.setText("单号:"+bean.getApproval_id());
        viewHolder.dept_name.setText("部门:"+bean.getDept_name());
        viewHolder.user_name.setText("申请人:"+bean.getUser_name());
        // Keeps characters 0 to 9 of create_date; a null date or one shorter than ten characters
        // throws here.
        viewHolder.apply_date.setText("申请日期:"+bean.getCreate_date().substring(0,10));
        return convertView;
    }

    public class ViewHolder{
        TextView approval_id;
        TextView dept_name;
        TextView user_name;
        TextView apply_date;
    }
}
