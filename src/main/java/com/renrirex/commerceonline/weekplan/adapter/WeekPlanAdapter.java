/*
 * Feeds a ListView with weekly plan rows. It holds a list of WeekPlanBean objects, inflates
 * week_plan_item rows through a view holder, and fills each row from the bean at that position.
 * Callers swap the whole list with replaceDataList or append more items with addDataList, and both
 * methods refresh the list view afterwards.
 */
package com.renrirex.commerceonline.weekplan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.weekplan.bean.WeekPlanBean;

import java.util.List;

/**
 * 描述 : 工作周计划Adapter
 */

public class WeekPlanAdapter extends BaseAdapter{

    /**
     * The adapter keeps the exact list reference it is given, with no copy, so a change made
     * through either the caller or the adapter shows up on both sides.
     */
    private List<WeekPlanBean> dataList;

    public WeekPlanAdapter(List<WeekPlanBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<WeekPlanBean> list){
        setDataList(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<WeekPlanBean> list){
        // Appends into the list object currently held, so the list the caller passed in grows as
        // well.
        this.dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only swaps the reference and does not redraw. Use replaceDataList once the list view is
     * already showing.
     */
    public void setDataList(List<WeekPlanBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A row is inflated only when there is no recycled view. The holder stored as the tag
        // saves repeated findViewById calls when the row is reused.
        if (view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.week_plan_item,viewGroup,false);
            viewHolder = new ViewHolder();
            viewHolder.tv_week = (TextView)view.findViewById(R.id.plan_week);
            viewHolder.tv_time = (TextView)view.findViewById(R.id.plan_time);
            viewHolder.tv_content = (TextView)view.findViewById(R.id.plan_content);
            viewHolder.tv_status = (TextView)view.findViewById(R.id.plan_status);
            viewHolder.tv_statustime = (TextView)view.findViewById(R.id.plan_statustime);
            viewHolder.create_person_name = (TextView)view.findViewById(R.id.create_person_name);
            view.setTag(viewHolder);
        }
        viewHolder = (ViewHolder)view.getTag();
        WeekPlanBean weekPlanBean = (WeekPlanBean) getItem(i);
        viewHolder.tv_week.setText(weekPlanBean.getSum_week());
        // Takes characters 5 to 9 of each date, so a value shaped like yyyy-MM-dd… shows as
        // MM-dd~MM-dd. Both dates must be at least 10 characters long, or substring throws
        // StringIndexOutOfBoundsException.
        viewHolder.tv_time.setText(weekPlanBean.getStart_date().substring(5,10) + "~" + weekPlanBean.getEnd_date().substring(5,10));
        viewHolder.tv_content.setText(weekPlanBean.getPlan_content());
        viewHolder.tv_status.setText(weekPlanBean.getPlan_status_desc());
        viewHolder.tv_statustime.setText(weekPlanBean.getFinish_date());
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the previous item.
        if (TextUtils.isEmpty(weekPlanBean.getCreate_person_name())){
            viewHolder.create_person_name.setVisibility(View.GONE);
        }else{
            viewHolder.create_person_name.setVisibility(View.VISIBLE);
            viewHolder.create_person_name.setText("录入人：" + weekPlanBean.getCreate_person_name());
        }
        return view;
    }

    public class ViewHolder{
        TextView tv_week,tv_time,tv_content,tv_status,tv_statustime,create_person_name;
    }
}
