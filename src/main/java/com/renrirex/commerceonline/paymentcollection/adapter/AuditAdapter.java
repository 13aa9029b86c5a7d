/*
 * Lists audit entries in an Android list view, one row per AuditBean, showing status, approver
 * name, approval time and opinion, each behind a fixed label. The adapter keeps a reference to the
 * caller's list, not a copy. replaceDataList swaps that list and redraws, and addDataList appends
 * to it and redraws. setDataList only swaps the list and triggers no refresh. Rows use the holder
 * pattern: a newly inflated row caches its four text views in its tag, and a recycled row reads
 * them back before it is filled.
 */
package com.renrirex.commerceonline.paymentcollection.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.paymentcollection.bean.AuditBean;

import java.util.List;

public class AuditAdapter extends BaseAdapter {

    /**
     * Must be non-null by the time the adapter is attached, because getCount calls size() on it.
     */
    private List<AuditBean> dataList;

    public AuditAdapter(List<AuditBean> list) {
        this.setDataList(list);
    }

    public void replaceDataList(List<AuditBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the held list itself, so the list last passed to the constructor or
     * replaceDataList grows as well.
     */
    public void addDataList(List<AuditBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Use replaceDataList when the list view is already showing; this method alone leaves the rows
     * stale.
     */
    public void setDataList(List<AuditBean> dataList) {
        this.dataList = dataList;
    }

    public List<AuditBean> getDataList(){
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Ids are just row positions, so an id does not follow its entry after the list is replaced or
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null) {
            // attachToRoot is false because the list view adds the returned row to itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auditinfo, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.user_name = (TextView) convertView.findViewById(R.id.user_name);
            viewHolder.approval_time = (TextView) convertView.findViewById(R.id.approval_time);
            viewHolder.opinion = (TextView) convertView.findViewById(R.id.opinion);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        AuditBean bean = (AuditBean) getItem(position);
        // Values are concatenated as returned, so a null getter result shows as the text "null".
        viewHolder.status.setText("状态:" + bean.getStatus_desc());
        viewHolder.user_name.setText("审批人:" + bean.getUser_name());
        viewHolder.approval_time.setText("审批时间:" + bean.getApproval_time());
        viewHolder.opinion.setText("审批意见:" + bean.getOpinion());
        return convertView;
    }

    public class ViewHolder {

        TextView status;
        TextView user_name;
        TextView approval_time;
        TextView opinion;

    }

}
