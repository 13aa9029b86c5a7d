/*
 * Lists responsible departments in a swipe-capable list: generateView inflates a row and
 * fillValues binds its name and delete icon. The delete icon is hidden when event_status is "30".
 * Otherwise, tapping it hands the position and item to a ResponsibleDepartmentClickListener, which
 * must do the removal itself. Swiping is turned off on every row, so deletion goes only through
 * the icon.
 */
package com.renrirex.commerceonline.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

public class ResponsibleDepartmentAdapter extends BaseSwipeAdapter {
    private ResponsibleDepartmentClickListener responsibleDepartmentClickListener;
    private List<DeptmentInfo> DBdataList;
    private Context context;
    private String event_status;

    /**
     * event_status is fixed at construction and must not be null, because fillValues calls equals
     * on it. The list is stored twice: directly, then through setDataList.
     */
    public ResponsibleDepartmentAdapter(Context context, List<DeptmentInfo> DBdataList, String event_status) {
        this.context = context;
        this.DBdataList = DBdataList;
        this.event_status = event_status;
        setDataList(DBdataList);
    }

    public void replaceDataList(List<DeptmentInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Unlike the other adapters here, this setter notifies by itself, so replaceDataList triggers
     * two redraws.
     */
    public void setDataList(List<DeptmentInfo> DBdataList) {
        this.DBdataList = DBdataList;
        notifyDataSetChanged();
    }

    public List<DeptmentInfo> getDBdataList() {
        return DBdataList;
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

    /**
     * Names the SwipeLayout inside the row layout, which the base adapter uses to find each row's
     * swipe container.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.item_swipeLayout;
    }

    @Override
    public View generateView(final int position, ViewGroup viewGroup) {
        // Inflating with a null parent means the row's root element gets no layout parameters from
        // the list.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_responsible_depement_item, null);
        return view;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // The holder is rebuilt with fresh lookups on every bind; it is not kept as a tag.
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.linear_all = (LinearLayout) convertView.findViewById(R.id.linear_all);
        viewHolder.swipeLayout = (SwipeLayout) convertView.findViewById(R.id.item_swipeLayout);
        viewHolder.tvDelete = (TextView) convertView.findViewById(R.id.del);
        viewHolder.delete = (ImageView) convertView.findViewById(R.id.delete);
        viewHolder.name = (TextView) convertView.findViewById(R.id.name);
        final DeptmentInfo data = DBdataList.get(position);
        viewHolder.name.setText(data.getResponsible_department_name());
        if (event_status.equals("30")) {
            viewHolder.delete.setVisibility(View.GONE);
        } else {
            viewHolder.delete.setVisibility(View.VISIBLE);
        }
        // The click listener is replaced on each bind so that position and data match the row
        // shown. The listener field is read at click time, and a null listener ignores the tap.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (responsibleDepartmentClickListener != null) {
                    responsibleDepartmentClickListener.ondeleClick(position, data);
                }
            }
        });
        // Turning off dragging keeps the row from sliding open, leaving the icon as the only
        // delete path.
        viewHolder.swipeLayout.setSwipeEnabled(false);
    }

    public void setItemClickListener(ResponsibleDepartmentClickListener responsibleDepartmentClickListener) {
        this.responsibleDepartmentClickListener = responsibleDepartmentClickListener;
    }

    /**
     * Receives the position and the item to delete; the adapter's list is left unchanged.
     */
    public interface ResponsibleDepartmentClickListener {
        void ondeleClick(int position, DeptmentInfo data);
    }

    public class ViewHolder {
        TextView tvDelete;
        SwipeLayout swipeLayout;
        TextView name;
        LinearLayout linear_all;
        ImageView delete;
    }


}
