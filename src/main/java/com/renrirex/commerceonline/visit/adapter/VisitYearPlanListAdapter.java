/*
 * Shows visit plans grouped under year-month headers, each row giving the title, customer, time
 * range, place, salesperson, reason and visit count. getView derives each header from the begin
 * time and shows it only when it differs from the previous row's header, so a month forms one
 * group only when its rows are adjacent. Taps on the edit area and the my-visit area are
 * forwarded, with the position and item, to an ItemClickListener. refreshvisitCount updates just
 * the count text of one row already on screen.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.VisitPlanMoudule;

import java.util.List;

public class VisitYearPlanListAdapter extends BaseAdapter {
    private List<VisitPlanMoudule> dataList;

    public VisitYearPlanListAdapter(List<VisitPlanMoudule> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<VisitPlanMoudule> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Private, so outside callers must use replaceDataList, which also redraws.
     */
    private void setDataList(List<VisitPlanMoudule> dataList) {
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

    private ItemClickListener clickListener;

    public void setClickListener(ItemClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_visit_year_plan_list_item, null);
        }

        VisitPlanMoudule data = (VisitPlanMoudule) getItem(position);

        RelativeLayout monthLayout = convertView.findViewById(R.id.layout_month);
        RelativeLayout edit_plan = convertView.findViewById(R.id.edit_plan);
        RelativeLayout my_visit = convertView.findViewById(R.id.my_visit);
        TextView month = convertView.findViewById(R.id.month);
        TextView visittitle = convertView.findViewById(R.id.visit_title);
        TextView cust_name = convertView.findViewById(R.id.cust_name);
        TextView visit_time = convertView.findViewById(R.id.visit_time);
        TextView visitplace = convertView.findViewById(R.id.visitplace);
        TextView dept_user_name = convertView.findViewById(R.id.dept_user_name);
        TextView visit_reason_desc = convertView.findViewById(R.id.visit_reason_desc);
        TextView visit_count = convertView.findViewById(R.id.visit_count);
        // Handlers are set on every getView, so a recycled row passes its current position and
        // item. Taps are ignored until a listener is set.
        edit_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){
                    clickListener.gotoEdit(position,data);
                }
            }
        });
        my_visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){
                    clickListener.gotoMyVisit(position,data);
                }
            }
        });
        visittitle.setText(data.getVisittitle());
        cust_name.setText(data.getCust_name());
        visit_time.setText(data.getVisit_time_begin() + " - " + data.getVisit_time_end());
        visitplace.setText(data.getVisitplace());
        dept_user_name.setText(data.getDept_user_name());
        visit_reason_desc.setText(data.getVisit_reason_desc());
        visit_count.setText(data.getVisit_count());

        // Splits the begin time on literal dots and uses the first two parts as year and month,
        // e.g. "a.b.c" becomes "a年b月". The begin time therefore needs at least one dot.
        String[] array = data.getVisit_time_begin().split("\\.");
        String yearMonth = array[0] + "年" + array[1] + "月";
        // The first row always shows its header.
        if (position == 0) {
            month.setText(yearMonth);
            monthLayout.setVisibility(View.VISIBLE);
        } else {
            // Rebuilds the previous row's year-month the same way and hides the header when the
            // two match. For example, two adjacent rows in one month show the header only above
            // the first. Both branches set visibility, because a recycled row may carry either
            // state.
            VisitPlanMoudule lastData = (VisitPlanMoudule) getItem(position - 1);
            String lastYearMonth = lastData.getVisit_time_begin();

            String[] lastArray = lastYearMonth.split("\\.");
            lastYearMonth = lastArray[0] + "年" + lastArray[1] + "月";

            if (lastYearMonth.equals(yearMonth)) {
                monthLayout.setVisibility(View.GONE);
            } else {
                month.setText(yearMonth);
                monthLayout.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Rewrites the visit_count text inside the given row view from the item at index i, so a
     * changed count appears without rebuilding the list. The view must be the row inflated for
     * that item.
     */
    public void refreshvisitCount(Context context, int i, View view){
        VisitPlanMoudule data = (VisitPlanMoudule) getItem(i);
        TextView visit_count = view.findViewById(R.id.visit_count);
        visit_count.setText(data.getVisit_count());
    }

    /**
     * Receives taps on a row's edit area and my-visit area, together with the row position and its
     * plan item.
     */
    public interface ItemClickListener{
        void gotoEdit(int position,VisitPlanMoudule data);
        void gotoMyVisit(int position,VisitPlanMoudule data);
    }
}
