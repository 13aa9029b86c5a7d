/*
 * Binds visit plan records to rows of seven text fields, reusing views through a ViewHolder stored
 * in each row's tag. The flag passed at construction decides what fills the fifth and sixth
 * fields. With "1" they show the submission time and the submitter; otherwise they show the
 * planned visit time range and the creator. setDataList replaces the backing list and notifies the
 * list view, and the constructor also goes through it.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.VisitPlanInfo;

import java.util.List;

public class VisitPlanAdapter extends BaseAdapter {

    /**
     * Compared with "1" in every getView call, so it must not be null.
     */
    private String flag;

    public VisitPlanAdapter(Context context, List<VisitPlanInfo> visit_plane_list_items, String flag) {
        this.dataList = visit_plane_list_items;
        this.context = context;
        this.flag = flag;
        setDataList(visit_plane_list_items);
    }

    public void setDataList(List<VisitPlanInfo> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    private Context context;

    private List<VisitPlanInfo> dataList;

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
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row looks up its seven text views once and stores them in the holder as the row's
        // tag. A recycled row gets them back from the tag, which avoids repeated findViewById
        // lookups.
        ViewHolder viewHolder = null;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.visit_plan_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tag1 = convertView.findViewById(R.id.tag1);
            viewHolder.tag2 = convertView.findViewById(R.id.tag2);
            viewHolder.tag3 = convertView.findViewById(R.id.tag3);
            viewHolder.tag4 = convertView.findViewById(R.id.tag4);
            viewHolder.tag5 = convertView.findViewById(R.id.tag5);
            viewHolder.tag6 = convertView.findViewById(R.id.tag6);
            viewHolder.tag7 = convertView.findViewById(R.id.tag7);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        //获取对应item中对象data
        VisitPlanInfo data = dataList.get(position);

        //数据填充
        if (!data.getCust_arranged_month().equals("")){
            // Empty values are set to empty text explicitly, because a recycled row would
            // otherwise keep the previous row's text.
            viewHolder.tag1.setText(data.getCust_arranged_month());
        }else{
            viewHolder.tag1.setText("");
        }
        // The plan number always gets its label, even when the number is empty.
        viewHolder.tag2.setText("计划号:"+data.getVisit_plan());
        if(!data.getVisittitle().equals("")){
            viewHolder.tag3.setText(data.getVisittitle());
        }else{
            viewHolder.tag3.setText("");
        }
        if(!data.getCust_name().equals("")) {
            // Customer id and name are joined with a slash, e.g. id 12 and name Foo give "12/Foo".
            // An empty name blanks the whole field, id included.
            viewHolder.tag4.setText(data.getCustomer_id() + "/" + data.getCust_name());
        }else{
            viewHolder.tag4.setText("");
        }
        // Flag "1" shows when and by whom the plan was submitted. TextUtils.isEmpty treats null
        // and empty alike, and in either case only the label is left.
        if(flag.equals("1")){
            if(!TextUtils.isEmpty(data.getSubmit_date())) {
                viewHolder.tag5.setText("提交时间:" + data.getSubmit_date());
            }else{
                viewHolder.tag5.setText("提交时间:" );
            }
            if(!TextUtils.isEmpty(data.getSubmit_person_name())) {
                viewHolder.tag6.setText("提交人:" + data.getSubmit_person_name());
            }else{
                viewHolder.tag6.setText("提交人:");
            }
        }else{
            if(!data.getVisit_time_begin().equals("")) {
                // Joins begin and end with a tilde, e.g. begin 9:00 and end 10:00 give
                // "预计时间:9:00~10:00". Only the begin value is checked, not the end.
                viewHolder.tag5.setText("预计时间:" + data.getVisit_time_begin() + "~" + data.getVisit_time_end());
            }else{
                viewHolder.tag5.setText("预计时间:");
            }
            if(!data.getCreate_person_name().equals("")) {
                viewHolder.tag6.setText("提交人:" + data.getCreate_person_name());
            }else{
                viewHolder.tag6.setText("提交人:");
            }
        }
        // The salesperson label is shown in every mode; only the name after it may be blank.
        if(!data.getDept_user_name().equals("")) {
            viewHolder.tag7.setText("营销员:" + data.getDept_user_name());
        }else{
            viewHolder.tag7.setText("营销员:");
        }
        return convertView;
    }

    /**
     * Caches a row's text views; tag1 to tag7 follow the order in which getView fills them.
     */
    public class ViewHolder {
        TextView tag1;
        TextView tag2;
        TextView tag3;
        TextView tag4;
        TextView tag5;
        TextView tag6;
        TextView tag7;
    }

}
