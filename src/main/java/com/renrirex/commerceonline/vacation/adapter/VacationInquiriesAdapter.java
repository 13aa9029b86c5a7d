/*
 * Binds a list of MyVacationBean rows to a per-person leave summary: name, number, days taken and
 * days under approval. The labels are built from the leave_type string supplied by the caller.
 * Rows are recycled through a Viewholder kept as the view's tag. The leave type only changes the
 * labels and whether the total and remaining rows are visible. The total and remaining text is
 * still computed for every row, even when hidden. replaceDataList and addDataList refresh the
 * view, while setDataList and setLeave_type do not.
 */
package com.renrirex.commerceonline.vacation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.vacation.bean.MyVacationBean;

import java.text.DecimalFormat;
import java.util.List;

public class VacationInquiriesAdapter extends BaseAdapter {

    private List<MyVacationBean> dataList;
    /**
     * Empty until set. An empty or unmatched value falls to the last branch in getView and yields
     * labels such as "已休天数:".
     */
    private  String leave_type="";
    public VacationInquiriesAdapter(List<MyVacationBean> dataList,String leave_type) {
        setDataList(dataList);
        setLeave_type(leave_type);
    }

    public void replaceDataList(List<MyVacationBean> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }
    public void addDataList(List<MyVacationBean> dataList){
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<MyVacationBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Does not call notifyDataSetChanged, so the new labels appear only after the list is redrawn.
     */
    public void setLeave_type(String leave_type) {
        this.leave_type = leave_type;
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
        Viewholder vh=null;
        if (convertView==null){
            vh=new Viewholder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.vacation_management_inquiries_item, null, false);
            vh.vacation_management_inquiries_person=(TextView)convertView.findViewById(R.id.vacation_management_inquiries_person);
            vh.vacation_management_inquiries_code=(TextView)convertView.findViewById(R.id.vacation_management_inquiries_code);
            vh.vacation_all=(TextView)convertView.findViewById(R.id.vacation_all);
            vh.vacation_ed=(TextView)convertView.findViewById(R.id.vacation_ed);
            vh.vacation_remain=(TextView)convertView.findViewById(R.id.vacation_remain);
            vh.vacation_ing=(TextView)convertView.findViewById(R.id.vacation_ing);
            convertView.setTag(vh);
        }else {
            vh=(Viewholder)convertView.getTag();
        }
        MyVacationBean bean = (MyVacationBean) getItem(position);
        vh.vacation_management_inquiries_person.setText(bean.getPers_name());
        vh.vacation_management_inquiries_code.setText(bean.getPers_no());
        // Visibility is set in every branch because a recycled row may still carry the state left
        // by a different branch.
        if (leave_type.equals("年休假")){
            vh.vacation_all.setVisibility(View.VISIBLE);
            vh.vacation_remain.setVisibility(View.VISIBLE);
            vh.vacation_ed.setText("已休年假:"+bean.getLeaved_days());
            vh.vacation_ing.setText("审批中年假:"+bean.getAudit_days());
        }else if (leave_type.equals("全部")){
            vh.vacation_all.setVisibility(View.GONE);
            vh.vacation_remain.setVisibility(View.GONE);
            vh.vacation_ed.setText("已休假天数:"+bean.getLeaved_days());
            vh.vacation_ing.setText("审批中休假天数:"+bean.getAudit_days());
        }else {
            vh.vacation_all.setVisibility(View.GONE);
            vh.vacation_remain.setVisibility(View.GONE);
            vh.vacation_ed.setText("已休"+leave_type+"天数:"+bean.getLeaved_days());
            vh.vacation_ing.setText("审批中"+leave_type+"天数:"+bean.getAudit_days());

        }

        vh.vacation_all.setText("全部年假:"+bean.getHave_days());
        // Runs for every row whatever the visibility. parseDouble throws NumberFormatException on
        // an empty or non-numeric string, and both fields start as empty strings in the bean.
        // Example: have_days "10" and leaved_days "3.5" give 6.5, shown as "6.5".
        String remainingVacation = formatNum(Double.parseDouble(bean.getHave_days())-Double.parseDouble(bean.getLeaved_days()));
        vh.vacation_remain.setText("剩余年假:"+remainingVacation);
        return convertView;
    }

    /**
     * The pattern keeps one decimal and at least one integer digit. So 7 becomes "7.0", 0.5 stays
     * "0.5", and a negative difference keeps its sign, e.g. -1.5 as "-1.5".
     */
    private String formatNum(double num) {
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(num); // 返回的是String类型
    }

    class Viewholder{
        TextView vacation_management_inquiries_person,vacation_management_inquiries_code,vacation_all,vacation_ed,vacation_remain,vacation_ing;
    }

}
