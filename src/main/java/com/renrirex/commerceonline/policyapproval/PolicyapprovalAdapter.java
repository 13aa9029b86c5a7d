/*
 * Renders PolicyapprovalBean rows for the activity's ListView, showing the approval id, status
 * name, detail type and approval type. It holds the list that the activity replaces for page one
 * and appends to for later pages, and it hides an extra section for segment "00100".
 */
package com.renrirex.commerceonline.policyapproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;

import java.util.List;

/**
 * @Description: 政策报批单 Listview列表Adapter
 */

public class PolicyapprovalAdapter extends BaseAdapter {

    /**
     * The list is stored by reference, not copied, so addDataList grows the same list the caller
     * passed in.
     */
    private List<PolicyapprovalBean> dataList;

    public PolicyapprovalAdapter(List<PolicyapprovalBean> dataList) {
        setDataList(dataList);
    }


    /**
     * notifyDataSetChanged makes the ListView redraw after the swap; setDataList alone does not.
     */
    public void replaceDataList(List<PolicyapprovalBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * The new rows go after the existing ones, and the current list must be mutable for addAll to
     * work.
     */
    public void addDataList(List<PolicyapprovalBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<PolicyapprovalBean> dataList) {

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
        // A row's id is simply its position, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused when one is available, but its child views are looked up
        // again on every call.
        if(null == convertView ){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.policy_approval_item, null, false);
        }

        PolicyapprovalBean  bean  = (PolicyapprovalBean) getItem(position);
        TextView policy_id = (TextView) convertView.findViewById(R.id.policy_id);
        TextView staus = (TextView) convertView.findViewById(R.id.tag_status);
        TextView customer = (TextView) convertView.findViewById(R.id.policy_customer);
        TextView policy_type = (TextView) convertView.findViewById(R.id.policy_type);
        RelativeLayout relayout_other = (RelativeLayout)convertView.findViewById(R.id.relayout_other);
        // Segment "00100" hides relayout_other, matching the activity's use of queryPolicyApproval
        // for that segment.
        if(Utils.getSeg_no().equals("00100")){
            relayout_other.setVisibility(View.GONE);
        }else{
            relayout_other.setVisibility(View.VISIBLE);
        }
        policy_id.setText("报批单号：" + bean.getApproval_id());
        staus.setText(bean.getStatus_name());
        customer.setText("政策细类：" + bean.getApproval_detail_type_name());
        policy_type.setText("报批类型：" + bean.getApproval_type_name());

        return convertView;
    }
}
