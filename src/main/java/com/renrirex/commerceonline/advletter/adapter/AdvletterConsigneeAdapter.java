/*
 * Supplies list rows for AdvletterConsigneeInfo in one of two forms, chosen by the tag fixed at
 * construction. The tag "CS" shows consignee name, code, contact, phone and address, and any other
 * tag shows the pickup person, mobile, ID card and plate number. Row views are recycled through a
 * ViewHolder kept in each row's tag. The list is held by reference, and replaceDataList and
 * addDatas both refresh the view after changing it.
 */
package com.renrirex.commerceonline.advletter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.bean.AdvletterConsigneeInfo;

import java.util.List;

public class AdvletterConsigneeAdapter extends BaseAdapter {
  private List<AdvletterConsigneeInfo> dataList;
  /**
   * Must be non-null, because getView calls equals on it; the match against "CS" is
   * case-sensitive.
   */
  private String tag;//为了区分收货列表展示样式

  public AdvletterConsigneeAdapter( List<AdvletterConsigneeInfo> dataList,String tag) {
    setDataList(dataList);
    this.tag = tag;
  }

  public void replaceDataList(List<AdvletterConsigneeInfo> dataList) {
    setDataList(dataList);
    notifyDataSetChanged();
  }

  /**
   * Appends into the list passed at construction or replacement, so the caller's list grows too.
   */
  public void addDatas( List<AdvletterConsigneeInfo> dataList) {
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
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      // Passing the parent with attachToRoot false applies the row layout's size attributes while
      // leaving it to the list to add the row.
      convertView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.advletter_consignee_list_item, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.text1 = (TextView) convertView.findViewById(R.id.text1);
      viewHolder.text2 = (TextView) convertView.findViewById(R.id.text2);
      viewHolder.text3 = (TextView) convertView.findViewById(R.id.text3);
      viewHolder.text4 = (TextView) convertView.findViewById(R.id.text4);
      viewHolder.text5 = (TextView) convertView.findViewById(R.id.text5);
      // Keeping the holder in the tag lets recycled rows skip the five lookups.
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    AdvletterConsigneeInfo data = (AdvletterConsigneeInfo) getItem(position);
    // Only "CS" selects the consignee form; for example "cs" or any other value falls to the
    // pickup-person form.
    if (tag.equals("CS")){
      viewHolder.text1.setText("收货单位:"+data.getConsignee_name());
      viewHolder.text2.setText("单位编码:"+data.getConsignee_id());
      viewHolder.text3.setText("联系人:"+data.getConsignee_respnder());
      viewHolder.text4.setText("联系电话:"+data.getConsignee_tele());
      viewHolder.text5.setText("收货地址:"+data.getConsignee_addr());
      // The tag never changes for an adapter, so a recycled row is always bound in the same form.
      // In the pickup form text5 is never touched and keeps the visibility and text its layout
      // defines.
      viewHolder.text5.setVisibility(View.VISIBLE);
    }else {
      viewHolder.text1.setText("提货人:"+data.getFetch_person());
      viewHolder.text2.setText("手机:"+data.getFetch_person_mobile());
      viewHolder.text3.setText("身份证:"+data.getFetch_person_id_card());
      viewHolder.text4.setText("车牌号:"+data.getFetch_person_plate_num());
    }
    return convertView;
  }

  public class ViewHolder {
    TextView text1;
    TextView text2;
    TextView text3;
    TextView text4;
    TextView text5;
  }

  /**
   * Replaces the list without a refresh; use replaceDataList when the view is already showing.
   */
  public void setDataList(List<AdvletterConsigneeInfo> dataList) {
    this.dataList = dataList;
  }
}
