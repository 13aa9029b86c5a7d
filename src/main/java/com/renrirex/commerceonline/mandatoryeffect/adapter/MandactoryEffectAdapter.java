/*
 * Binds a list of MandatoryEffectInfo records to list rows, one row per record. Each row shows the
 * contract number, delivery date, customer, total quantity, formatted contract amount and
 * forced-effect status. The adapter keeps the caller's list by reference. replaceDataList swaps
 * that list and addDataList appends to it, and both then tell the view to redraw, while
 * setDataList swaps it without telling the view. getView inflates a row only when no recycled view
 * is offered, and caches the row's text views in a ViewHolder stored as the view's tag.
 */
package com.renrirex.commerceonline.mandatoryeffect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.mandatoryeffect.bean.MandatoryEffectInfo;

import java.util.List;

/**
 * 强制生效资源信息adapter
 */
public class MandactoryEffectAdapter extends BaseAdapter {
    private List<MandatoryEffectInfo> dataList;

    public MandactoryEffectAdapter(List<MandatoryEffectInfo> dataList) {
        super();
        setDataList(dataList);
    }

    /**
     * Use this rather than setDataList once the adapter is attached, so the list view learns of
     * the new data and redraws.
     */
    public void replaceDataList(List<MandatoryEffectInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Calls addAll on the stored list, which is the same object the caller passed in, so the
     * caller's list grows too.
     */
    public void addDataList(List<MandatoryEffectInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<MandatoryEffectInfo> dataList) {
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
        // The id is just the position, so an id does not follow its item if the list order
        // changes.
        return position;
    }

    /**
     * 主view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mandatory_effect, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.report_num = (TextView) convertView.findViewById(R.id.report_num);
            viewHolder.report_status = (TextView) convertView.findViewById(R.id.report_status);
            viewHolder.report_title = (TextView) convertView.findViewById(R.id.report_title);
            viewHolder.apply_person_name = (TextView) convertView.findViewById(R.id.apply_person_name);
            viewHolder.apply_date = (TextView) convertView.findViewById(R.id.apply_date);
            viewHolder.force_apply_status = (TextView) convertView.findViewById(R.id.force_apply_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each label is added here in code; a null String field is concatenated as the text null
        // after its label.
        MandatoryEffectInfo bean = (MandatoryEffectInfo) getItem(position);
        viewHolder.report_num.setText("合同号:"+bean.getContract_id());
        viewHolder.report_status.setText("交货期:"+bean.getDelivery_date());
        viewHolder.report_title.setText("客户:"+bean.getCust_name());
        viewHolder.apply_person_name.setText("合同总量:"+bean.getTotal_qty());
        viewHolder.apply_date.setText("合同金额:"+formatFloatNumber(bean.getContract_amount()));
        viewHolder.force_apply_status.setText(bean.getForce_apply_status());
        return convertView;
    }

    /**
     * Nonzero values get exactly two decimals with no grouping, rounded half-even by DecimalFormat
     * and using the default locale's decimal mark, e.g. 1234.567 becomes 1234.57 and 1234.5
     * becomes 1234.50; zero skips the formatter and returns 0.00 directly.
     */
    public static String formatFloatNumber(double value) {
        if (value != 0.00) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("########.00");
            return df.format(value);
        } else
            return "0.00";
    }

    public class ViewHolder {
        TextView report_num;//合同号
        TextView report_status;//交货期
        TextView report_title;//客户
        TextView apply_person_name;//合同总量
        TextView apply_date;//合同金额
        TextView force_apply_status;//强制生效状态
    }

}
