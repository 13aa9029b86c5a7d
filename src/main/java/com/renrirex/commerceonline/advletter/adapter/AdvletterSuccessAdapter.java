/*
 * Supplies one list row per AdvletterSuccessInfo, with a checkbox and ten labelled fields: bill
 * number, verification code, business unit, coordinated bill number, consignee, warehouse, net
 * weight, pieces, pickup person and mobile. The adapter keeps the caller's list by reference:
 * replaceDataList swaps it and addDataList appends to it, and both refresh the view. Ticking a row
 * stores a boolean on the bean and then passes the position and bean to the optional listener.
 * Each getView call binds the row again from its bean, so recycled rows show their own checked
 * state.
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
import com.renrirex.commerceonline.advletter.bean.AdvletterSuccessInfo;

import java.util.List;

public class AdvletterSuccessAdapter extends BaseAdapter {
  //列表项勾选状态变化回调
  public interface CircleItemClickListener {
    void onChecxClick(int position, AdvletterSuccessInfo bean);
  }

  /**
   * Held by reference, not copied; it must be non-null when the list asks for getCount.
   */
  private List<AdvletterSuccessInfo> dataList;

  private CircleItemClickListener itemClickListener;

  public AdvletterSuccessAdapter(List<AdvletterSuccessInfo> dataList) {
    setDataList(dataList);
  }

  public void replaceDataList(List<AdvletterSuccessInfo> dataList) {
    setDataList(dataList);
    notifyDataSetChanged();
  }
  public List<AdvletterSuccessInfo> getDataList() {
    return dataList;
  }

  /**
   * Appends into the caller's own list and then redraws.
   */
  public void addDataList(List<AdvletterSuccessInfo> dataList) {
    this.dataList.addAll(dataList);
    notifyDataSetChanged();
  }

  public void setDataList(List<AdvletterSuccessInfo> dataList) {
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
    // The position is used as the id, so ids do not stay with beans across list changes.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    if (convertView==null){
      // A recycled convertView skips inflation, and every field below is set again, so no text
      // from the previous row is left behind.
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.advletter_success_list_item,null,false);

    }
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
    final AdvletterSuccessInfo bean = (AdvletterSuccessInfo) getItem(position);
    // The listener is replaced before setChecked so that a recycled checkbox no longer points at
    // the bean of the row it showed before. setChecked fires only on a real change, and when it
    // does, this listener writes back the same value and may notify the outside listener during
    // binding.
    iv_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps the checked state as a boolean, unlike the "on"/"off" strings of the plain list
        // adapter.
        bean.setIschecked(isChecked);
        if (itemClickListener!=null){
          itemClickListener.onChecxClick(position,bean);
        }
      }
    });
    iv_check.setChecked(bean.ischecked());
    text1.setText("提单号:"+bean.getAdvice_num());
    // An empty or null code shows just the label instead of the text "null" from concatenation.
    if (!TextUtils.isEmpty(bean.getMessage_name())){
    text2.setText("验证码:"+bean.getMessage_name());
    }else {
    text2.setText("验证码:");
    }
    text3.setText("业务单元号:"+bean.getSeg_no());
    // Same empty handling for the coordinated bill number; the fields without it print "null" when
    // absent.
    if (!TextUtils.isEmpty(bean.getAdvice_num_synergy())){
      text4.setText("协同提单号:"+bean.getAdvice_num_synergy());
    }else {
      text4.setText("协同提单号:");
    }
    text5.setText("收货单位:"+bean.getConsignee_name());
    text6.setText("仓库:"+bean.getWprovider_name());
    text7.setText("净重(t):"+bean.getPutin_weight());
    text8.setText("片数:"+bean.getPutin_qty());
    text9.setText("提货人:"+bean.getFetch_person());
    text10.setText("提货人手机:"+bean.getFetch_person_mobile());

    return convertView;
  }
}
