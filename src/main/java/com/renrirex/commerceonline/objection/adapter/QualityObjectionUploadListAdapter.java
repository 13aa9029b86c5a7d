/*
 * Shows one row per uploaded information record, filling text views from an UploadInformationBean.
 * Rows are recycled through a ViewHolder stored in the view's tag. Bound values include a 1-based
 * row number, customer name and code, an external number, the submit date and a description. The
 * data list is the caller's, held by reference; replaceDataList swaps it, addDataList appends to
 * it, and both refresh the view.
 */
package com.renrirex.commerceonline.objection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.bean.UploadInformationBean;
import com.velnevik.renlemex.cmp.message.view.MyGridView;

import java.util.List;

public class QualityObjectionUploadListAdapter extends BaseAdapter {
    private int widthPx;

    public QualityObjectionUploadListAdapter(List<UploadInformationBean> dataList,int widthPix){
        setDataList(dataList);
        widthPx = widthPix;
    }

    /**
     * Caller's list by reference; getCount calls size() on it, so it must be non-null while the
     * list is showing.
     */
    private List<UploadInformationBean> dataList ;

    public void replaceDataList(List<UploadInformationBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list, so the list originally passed in grows as well.
     */
    public void addDataList(List<UploadInformationBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    private void setDataList(List<UploadInformationBean> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout once and caches every child view in the holder; recycled
        // rows fetch the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.layout_quality_objection_upload_listview_item, null, false);
            viewHolder = new ViewHolder();
            viewHolder.statusLayout = (RelativeLayout) convertView.findViewById(R.id.status_layout);
            viewHolder.treaterLayout = (RelativeLayout) convertView.findViewById(R.id.treater_layout);
            viewHolder.index = (TextView) convertView.findViewById(R.id.index);
            viewHolder.customer = (TextView) convertView.findViewById(R.id.customer);
            viewHolder.processStatus = (TextView) convertView.findViewById(R.id.process_status);
            viewHolder.customerId = (TextView) convertView.findViewById(R.id.customer_id);
            viewHolder.text = (TextView) convertView.findViewById(R.id.text);
            viewHolder.dissentId = (TextView) convertView.findViewById(R.id.dissent_id_bsdtemp);
            viewHolder.submitDate = (TextView) convertView.findViewById(R.id.submit_date);
            viewHolder.dissentStatusDesc = (TextView) convertView.findViewById(R.id.dissent_status_desc);
            viewHolder.objectionDescribe = (TextView) convertView.findViewById(R.id.objection_describe);
            viewHolder.photoGridView = (MyGridView) convertView.findViewById(R.id.photo_grid);
            viewHolder.treater = (TextView) convertView.findViewById(R.id.treater);
            viewHolder.treaterPhone = (TextView) convertView.findViewById(R.id.treater_phone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final UploadInformationBean data = (UploadInformationBean) getItem(position);
        // Position is zero-based, so the first row shows "1".
        viewHolder.index.setText(String.valueOf(position+1));
        // String concatenation turns a null customer name into the text "null" after the label.
        viewHolder.customer.setText("客户："+data.getOrd_user_name());
        viewHolder.customerId.setText(data.getOrd_user_num());
        // Cleared on every bind so a recycled row does not keep text from an earlier item.
        viewHolder.text.setText("");
        viewHolder.dissentId.setText("外网抱怨号："+data.getInformation_num_ex());
        viewHolder.submitDate.setText(data.getInformation_date());
        viewHolder.dissentStatusDesc.setText(data.getCustomer_time_end());
        viewHolder.objectionDescribe.setText(data.getInformation_abstract());
        viewHolder.treaterPhone.setText(data.getDissent_id_bsdtemp());
        // Reset on every bind so a recycled row always starts with a transparent status
        // background.
        viewHolder.statusLayout.setBackgroundColor(parent.getResources().getColor(R.color.transparent));
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class ViewHolder {
        RelativeLayout statusLayout;
        RelativeLayout treaterLayout;
        TextView index;//序号
        TextView customer;//客户名称
        TextView processStatus;//处理状态
        TextView customerId;//客户号
        TextView text;
        TextView dissentId;
        TextView submitDate;//提交时间
        TextView dissentStatusDesc;
        TextView objectionDescribe;//异议描述
        TextView treater;//异议处理人
        TextView treaterPhone;
        MyGridView photoGridView;//图片显示
    }

}
