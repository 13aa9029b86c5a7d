/*
 * Supplies one list row per AdvletterInfo, each with a checkbox and ten labelled text fields for
 * part, contract, consignee, warehouse, pack, merged pack, grade, spec, net weight and piece
 * count. The adapter keeps the caller's list by reference: replaceDataList swaps it and
 * addDataList appends to it, and both then refresh the view. Ticking a row writes "on" or "off"
 * into that bean and then passes the position and bean to the optional listener. Each getView call
 * binds the row again from its bean, so a recycled row shows the stored selection, not the last
 * one drawn.
 */
package com.renrirex.commerceonline.advletter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.bean.AdvletterInfo;

import java.util.List;

public class AdvletterAdapter extends BaseAdapter {
    //列表项勾选状态变化回调
    public interface CircleItemClickListener {
        void onChecxClick(int position, AdvletterInfo bean);
    }

    /**
     * Stored as given, not copied, so appends made through addDataList change the caller's own
     * list; it must be non-null by the time the list asks for getCount.
     */
    private List<AdvletterInfo> dataList;

    private CircleItemClickListener itemClickListener;

    public AdvletterAdapter(List<AdvletterInfo> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<AdvletterInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }
    public List<AdvletterInfo> getDataList() {
        return dataList;
    }

    public void addDataList(List<AdvletterInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying observers; replaceDataList adds the refresh, and the
     * constructor calls this directly because nothing is observing yet.
     */
    public void setDataList(List<AdvletterInfo> dataList) {
        this.dataList = dataList;
    }

    public CircleItemClickListener getItemClickListener() {
        return itemClickListener;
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
        // The position doubles as the id, so an id follows the slot, not the bean, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView==null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.advletter_list_item,null,false);

        }
        // No holder is kept in the row's tag, so every bind looks these views up again, including
        // on recycled rows.
        CheckBox iv_check = (CheckBox) convertView.findViewById(R.id.check);
        TextView text1 = (TextView) convertView.findViewById(R.id.text1);
        TextView text2 = (TextView) convertView.findViewById(R.id.text2);
        TextView text3 = (TextView) convertView.findViewById(R.id.text3);
        TextView text4 = (TextView) convertView.findViewById(R.id.text4);
        TextView text5 = (TextView) convertView.findViewById(R.id.text5);
        TextView text6 = (TextView) convertView.findViewById(R.id.text6);
        TextView text7 = (TextView) convertView.findViewById(R.id.text7);
        TextView text8 = (TextView) convertView.findViewById(R.id.text8);
        TextView text9 = (TextView) convertView.findViewById(R.id.text9);
        TextView text10 = (TextView) convertView.findViewById(R.id.text10);
        final AdvletterInfo bean = (AdvletterInfo) getItem(position);
        // The new listener must be installed before setChecked below. Otherwise a recycled
        // checkbox would still carry the old listener, which captured another row's bean, and
        // setChecked would write this row's state into that bean. setChecked fires only when the
        // state actually changes, so the outside listener can also be called during binding, not
        // only on a user tap.
        iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the state as the strings "on" or "off", the form read back when the row
                // is bound.
                bean.setIsselected(isChecked==true?"on":"off");
                if (itemClickListener!=null){
                    itemClickListener.onChecxClick(position,bean);
                }
            }
        });
        // Any value other than exactly "on" shows as unchecked; the bean's selection string has to
        // be non-null because equals is called on it.
        iv_check.setChecked(bean.getIsselected().equals("on"));
        // A null or empty part id shows only the label, instead of the text "null" that string
        // concatenation would produce; fields bound without this check do print "null".
        if (!TextUtils.isEmpty(bean.getCust_part_id())){
        text1.setText("零件号:"+bean.getCust_part_id());
        }else {
        text1.setText("零件号:");
        }
        text2.setText("合同号:"+bean.getContract_id());
        text3.setText("收货单位:"+bean.getConsignee_name());
        text4.setText("仓库:"+bean.getWprovider_name());
        text5.setText("捆包号:"+bean.getPack_id());
        // Same empty check for the merged pack number, so an absent value leaves just the label.
        if (TextUtils.isEmpty(bean.getUnited_pack_id())){
            text6.setText("并包号:");
        }else {
        text6.setText("并包号:"+bean.getUnited_pack_id());
        }
        text7.setText("牌号:"+bean.getShopsign());
        text8.setText("规格:"+bean.getSpec());
        text9.setText("净重(t):"+bean.getPutin_weight());
        text10.setText("片数:"+bean.getPutin_qty());

        return convertView;
    }
}
