/*
 * Shows a list of delivery-application beans, one row each, with the application id, the status
 * text and a status-dependent icon, the customer and the delivery date. Each row shows either a
 * checkbox or an arrow, chosen by the bean's show flag. Ticking or unticking a box writes the new
 * state into that bean and then tells the optional listener which position and bean changed.
 */
package com.renrirex.commerceonline.delivergoods;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.List;

public class DeliverGoodsAdapter extends BaseAdapter {

    /**
     * Held by reference, so addDataList appends into the very list the caller passed in.
     */
    private List<DelivergoodsBean> dataList;
    private CircleItemClickListener itemClickListener;


    public DeliverGoodsAdapter(List<DelivergoodsBean> dataList) {
        setDataList(dataList);
    }

    /**
     * Unlike setDataList, this also refreshes the attached list view. setDataList alone is only
     * enough before the adapter is shown.
     */
    public void replaceDataList(List<DelivergoodsBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public List<DelivergoodsBean> getDataList() {
        return dataList;
    }

    public void addDataList(List<DelivergoodsBean> dataList){
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<DelivergoodsBean> dataList) {
        this.dataList = dataList;
    }

    public void setItemClickListener(CircleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
        // The id is just the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row keeps its old contents, so every child view below is looked up and
            // reset on each call.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.deliver_goods_item, null, false);
        }
        final DelivergoodsBean bean = (DelivergoodsBean) getItem(position);
        TextView policy_id = (TextView) convertView.findViewById(R.id.policy_id);
        TextView staus = (TextView) convertView.findViewById(R.id.tag_status);
        TextView customer = (TextView) convertView.findViewById(R.id.policy_customer);
        TextView policy_type = (TextView) convertView.findViewById(R.id.policy_type);
        final CheckBox iv_check = (CheckBox) convertView.findViewById(R.id.check);
        ImageView iv_right = (ImageView) convertView.findViewById(R.id.right);
        // The listener is replaced before setChecked runs. Otherwise a recycled row's old listener
        // would write this bean's checked state into the bean the row showed before.
        iv_check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setIschecked(isChecked);
                if (itemClickListener != null) {
                    itemClickListener.onChecxClick(position,bean);
                }
            }
        });
        iv_check.setChecked(bean.ischecked());
        // The show flag decides the mode: true shows the checkbox and hides the arrow, false does
        // the reverse.
        if(bean.isshow()){
            iv_check.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
        }else{
            iv_check.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
        }
        policy_id.setText("发货申请单:" + bean.getApply_id());
        staus.setText(bean.getStatus_desc());
        // Status "20", "30" and "40" each get their own icon, and any other status gets the
        // default one. Bounds are set from the minimum size because setCompoundDrawables draws a
        // drawable only within bounds it already has.
        if(bean.getStatus().equals("20")){
            Drawable rightDrawable = parent.getResources().getDrawable(R.drawable.tijiao);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            staus.setCompoundDrawables(rightDrawable, null, null, null);
        }else if(bean.getStatus().equals("30")){
            Drawable rightDrawable = parent.getResources().getDrawable(R.drawable.shouli);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            staus.setCompoundDrawables(rightDrawable, null, null, null);
        }else if(bean.getStatus().equals("40")){
            Drawable rightDrawable = parent.getResources().getDrawable(R.drawable.zhuanfh);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            staus.setCompoundDrawables(rightDrawable, null, null, null);
        }else{
            Drawable rightDrawable = parent.getResources().getDrawable(R.drawable.iconyue);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(),
                    rightDrawable.getMinimumHeight());
            staus.setCompoundDrawables(rightDrawable, null, null, null);

        }

        customer.setText("订货客户:" + bean.getCust_name());
        policy_type.setText("交货日期:" + bean.getDelivery_date());
        return convertView;
    }

    /**
     * Called on every checkbox change, after the bean's checked flag has been updated, with the
     * row position and its bean.
     */
    public interface CircleItemClickListener {

        void onChecxClick(int position, DelivergoodsBean item);
    }

}
