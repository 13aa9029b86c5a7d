/*
 * Lists people to visit in swipeable rows. Each row shows department, post and name, a check icon,
 * and a delete button that swiping reveals. The rows mirror a database table: both click handlers
 * write through DBUtils, reload the whole table with getVisitTable, and pass the fresh list to
 * setDataList. setDataList notifies, so the list redraws from the stored state. generateView
 * inflates a row and fillValues binds it, as the swipe adapter base class requires.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.sqlite.DBUtils;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class ByVisitPeopleAdapter extends BaseSwipeAdapter {
    /**
     * Current snapshot of the table, replaced as a whole after every edit.
     */
    private List<ByVisitPeopleInfo> DBdataList;
    private Context context;
    private ByVisitClickListener byVisitClickListener;

    public ByVisitPeopleAdapter(Context context, List<ByVisitPeopleInfo> DBdataList) {
        this.context = context;
        this.DBdataList=DBdataList;
        this.setDataList(DBdataList);
    }

    public void replaceDataList(List<ByVisitPeopleInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Notifies on every call, including the call from the constructor, so replaceDataList ends up
     * notifying twice.
     */
    public void setDataList(List<ByVisitPeopleInfo> DBdataList) {
        this.DBdataList=DBdataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return DBdataList.size();
    }

    @Override
    public Object getItem(int position) {
        return DBdataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The base class finds the swipe container in each row by this id, so it must match the id
        // in by_visit_people_item.
        return R.id.item_swipeLayout;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        // Inflated without a parent; the data is bound separately in fillValues.
        View v = LayoutInflater.from(context).inflate(R.layout.by_visit_people_item, null);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // A new holder is made on every bind, and the views are looked up each time rather than
        // cached on the row.
        final ViewHolder viewHolder=new ViewHolder();
        viewHolder.linear_all=(LinearLayout)convertView.findViewById(R.id.linear_all);
        viewHolder.swipeLayout=(SwipeLayout)convertView.findViewById(R.id.item_swipeLayout);
        viewHolder.tvDelete=(TextView)convertView.findViewById(R.id.del);
        viewHolder.check=(ImageView)convertView.findViewById(R.id.check);
        viewHolder.partment=(TextView)convertView.findViewById(R.id.partment);
        viewHolder.post=(TextView)convertView.findViewById(R.id.post);
        viewHolder.name=(TextView)convertView.findViewById(R.id.name);

        //设置item的数据
        ByVisitPeopleInfo data=DBdataList.get(position);
        viewHolder.partment.setText(data.getPartment());
        viewHolder.post.setText(data.getPost());
        viewHolder.name.setText(data.getName());

        // A stored state of "T" draws circlrtick and anything else draws circleline. The tag
        // records which one is shown so the click handler can flip it.
        if (DBdataList.get(position).getCheckState().equals("T")) {
            Log.d("kankancheck","kankan1");
            viewHolder.check.setBackground(context.getResources().getDrawable(R.drawable.circlrtick));
            viewHolder.check.setTag("circlrtick");
        } else {
            Log.d("kankancheck","kankan2");
            viewHolder.check.setBackground(context.getResources().getDrawable(R.drawable.circleline));
            viewHolder.check.setTag("circleline");
        }
        viewHolder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the icon at once, then saves "T" or "F" for this row's record and reloads;
                // the redraw after the reload repaints the row from the saved value.
                if (viewHolder.check.getTag().equals("circleline")) {
                    Log.d("kankan00","circleline");
                    viewHolder.check.setBackground(context.getResources().getDrawable(R.drawable.circlrtick));
                    viewHolder.check.setTag("circlrtick");
                    // position indexes the list as it stood at bind time, so this relies on the
                    // redraw after each reload to rebind listeners to current positions.
                    DBUtils.updataTabVisit(context,"T",DBdataList.get(position));
                    DBdataList=DBUtils.getVisitTable(context);
                    setDataList(DBdataList);
                } else {
                    Log.d("kankan00","circleline");
                    viewHolder.check.setBackground(context.getResources().getDrawable(R.drawable.circleline));
                    viewHolder.check.setTag("circleline");
                    DBUtils.updataTabVisit(context,"F",DBdataList.get(position));
                    DBdataList=DBUtils.getVisitTable(context);
                    setDataList(DBdataList);
                }
            }
        });
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identifies the record to remove by its name, post and department values, then
                // reloads the table.
                DBUtils.delTabVisit(context,DBdataList.get(position).getName(),DBdataList.get(position).getPost(),DBdataList.get(position).getPartment());
                DBdataList=DBUtils.getVisitTable(context);
                setDataList(DBdataList);
                // Closes the swiped-open row so that the delete button is hidden again.
                viewHolder.swipeLayout.close(true,true);
            }
        });

        // Swiping is turned on again on every bind.
        viewHolder.swipeLayout.setSwipeEnabled(true);


    }
    public void setItemClickListener(ByVisitClickListener byVisitClickListener) {
        this.byVisitClickListener = byVisitClickListener;
    }
    /**
     * Callback shape for editing a row, carrying its position and a list of people.
     */
    public interface ByVisitClickListener {
        void onEditClick(int position, ArrayList<ByVisitPeopleInfo> items);
    }
    /**
     * Plain set of view references, filled anew in each fillValues call.
     */
    public class ViewHolder{
        LinearLayout linear_all;
        //删除按钮
        TextView tvDelete;
        //侧滑
        SwipeLayout swipeLayout;
        //check图标，点击在打勾和空圆圈之间切换
        ImageView check;
        //name,post,partment
        TextView name,post,partment;
    }

}
