/*
 * Shows contract rows, each with six labelled text fields read from an UploadContractBean: order
 * number, spec, quality, factory, and ordering user code and name. The caller's list is held by
 * reference and can be swapped with replaceDataList, which also refreshes the view. There is no
 * ViewHolder, so each bind looks up the six views again.
 */
package com.renrirex.commerceonline.objection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.bean.UploadContractBean;

import java.util.List;

public class UploadContractAdapter extends BaseAdapter {

    public UploadContractAdapter(List<UploadContractBean> dataList){
        setDataList(dataList);
    }

    /**
     * Held by reference; getCount calls size() on it, so null here fails as soon as the list is
     * drawn.
     */
    private List<UploadContractBean> dataList ;

    public void replaceDataList(List<UploadContractBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    private void setDataList(List<UploadContractBean> dataList) {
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
        // Only the row view is recycled; the findViewById lookups below run on every call.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_upload_information_sub_list_item, null, false);
        }

        final UploadContractBean data = (UploadContractBean) getItem(position);
        TextView order_num = (TextView) convertView.findViewById(R.id.order_num);
        TextView spec = (TextView) convertView.findViewById(R.id.spec);
        TextView quality = (TextView) convertView.findViewById(R.id.quality);
        TextView factory_id = (TextView) convertView.findViewById(R.id.factory_id);
        TextView direct_user_num = (TextView) convertView.findViewById(R.id.direct_user_num);
        TextView direct_user_name = (TextView) convertView.findViewById(R.id.direct_user_name);

        // Each value is appended to a fixed label; a null value appears as the text "null".
        order_num.setText("合同号："+data.getOrder_num());
        spec.setText("规格："+data.getSpec());
        quality.setText("钢种："+data.getQuality());
        factory_id.setText("厂别："+data.getFactory_id());
        direct_user_num.setText("订货用户代码："+data.getDirect_user_num());
        direct_user_name.setText("订货用户名称："+data.getDirect_user_name());

        return convertView;
    }

}
