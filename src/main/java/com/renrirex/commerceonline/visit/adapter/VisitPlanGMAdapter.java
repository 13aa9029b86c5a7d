/*
 * Renders visit plans as numbered rows showing the plan number, status, customer, planned date,
 * salesperson and submission details. The list can be replaced whole through replaceDataList or
 * extended through addDatas, and both redraw afterwards; setDataList alone only swaps the
 * reference. A flag fixed at construction decides whether an extra section is shown in every row.
 * Views are cached in a ViewHolder kept in the row tag.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.VisitPlanGMBean;

import java.util.List;

public class VisitPlanGMAdapter extends BaseAdapter {
    private List<VisitPlanGMBean> dataList;
    private String flag;

    /**
     * The list is stored as given, without copying. The flag is read on each getView and must not
     * be null.
     */
    public VisitPlanGMAdapter(List<VisitPlanGMBean> visit_plane_list_items, String flag) {
        setDataList(visit_plane_list_items);
        this.flag = flag;
    }

    public void replaceDataList(List<VisitPlanGMBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list currently held, so the caller's list changes too, and that list must
     * support addAll.
     */
    public void addDatas(List<VisitPlanGMBean> dataList){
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
        ViewHolder viewHolder = null ;
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_plan_gm_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.index = convertView.findViewById(R.id.index);
            viewHolder.visit_plan_tv = convertView.findViewById(R.id.visit_plan_tv);
            viewHolder.status = convertView.findViewById(R.id.status);
            viewHolder.custnameTv = convertView.findViewById(R.id.custnameTv);
            viewHolder.dept_user_nameTv = convertView.findViewById(R.id.dept_user_nameTv);
            viewHolder.cust_arranged_monthTv = convertView.findViewById(R.id.cust_arranged_monthTv);
            viewHolder.submit_date = convertView.findViewById(R.id.submit_date);
            viewHolder.submit_person_name = convertView.findViewById(R.id.submit_person_name);
            viewHolder.relayout_flag = convertView.findViewById(R.id.relayout_flag);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        VisitPlanGMBean data = (VisitPlanGMBean)getItem(position);
        // Row numbers are 1-based: position 0 shows "1".
        viewHolder.index.setText(String.valueOf(position + 1));
        viewHolder.visit_plan_tv.setText("计划号:" + data.getVisit_plan());
        viewHolder.status.setText("状态:" + data.getStatus());
        // Id and name are concatenated with no separator, e.g. id 12 and name Foo give "客户：12Foo".
        viewHolder.custnameTv.setText("客户：" + data.getCustomer_id() + data.getCust_name());
        viewHolder.cust_arranged_monthTv.setText("计划日期：" + data.getCust_arranged_month());
        viewHolder.dept_user_nameTv.setText("营销员：" + data.getDept_user_name());
        if(!TextUtils.isEmpty(data.getSubmit_date())) {
            // A non-empty submit date is cut to its first ten characters, so it must be at least
            // that long. A null or empty date leaves only the label.
            viewHolder.submit_date.setText("提交时间：" + data.getSubmit_date().substring(0, 10));
        }else{
            viewHolder.submit_date.setText("提交时间：");
        }
        viewHolder.submit_person_name.setText("提交人：" + data.getSubmit_person_name());
        // Flag "1" shows the extra section in every row. Any other value hides it with GONE, so it
        // takes no space.
        if(flag.equals("1")) {
            viewHolder.relayout_flag.setVisibility(View.VISIBLE);
        }else{
            viewHolder.relayout_flag.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder{
        TextView index;
        TextView visit_plan_tv;
        TextView status;
        TextView custnameTv;
        TextView dept_user_nameTv;
        TextView cust_arranged_monthTv;
        TextView submit_date;
        TextView submit_person_name;
        RelativeLayout relayout_flag;
    }
    /**
     * Only swaps the reference and does not notify; replaceDataList adds the notification.
     */
    public void setDataList(List<VisitPlanGMBean> dataList) {
        this.dataList = dataList;
    }
}
