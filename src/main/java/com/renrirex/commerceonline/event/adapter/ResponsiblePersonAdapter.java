/*
 * Shows departments, each with a nested list of its responsible persons. For every row, getView
 * builds a new PersonsAdapter over bean.getZixiang1_1() and attaches it to an inner
 * MaxSwipeMenuListView. Unless event_status is "30", the row shows text_right, gives the inner
 * rows a swipe delete menu, and makes the choose area tappable. Both actions report the
 * department's row position, plus the person's index for deletes, to a
 * ResponsiblePersonItemOperationListener. All data changes are left to the owner of that listener.
 */
package com.renrirex.commerceonline.event.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.event.view.DisplayUtil;
import com.renrirex.commerceonline.event.view.MaxSwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

public class ResponsiblePersonAdapter extends BaseAdapter {
    private List<DeptmentInfo> dataList;
    private ResponsiblePersonItemOperationListener itemListener;
    /**
     * The default "" is replaced by the constructor's argument. Because the check in getView tests
     * isEmpty before equals, a null status counts as editable.
     */
    private String event_status = "";

    public ResponsiblePersonAdapter(List<DeptmentInfo> dataList, String event_status, ResponsiblePersonItemOperationListener itemListener) {
        setDataList(dataList);
        this.event_status = event_status;
        setItemListener(itemListener);
    }

    public void replaceDataList(List<DeptmentInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the caller's original list is changed too.
     */
    public void addDataList(List<DeptmentInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Does not notify on its own; replaceDataList is the call that redraws.
     */
    public void setDataList(List<DeptmentInfo> dataList) {
        this.dataList = dataList;
    }

    public void setItemListener(ResponsiblePersonItemOperationListener itemListener) {
        this.itemListener = itemListener;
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A layout is inflated only when there is no recycled view, and the lookups are cached
            // in the tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_responsible_person, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.layout_choose_preson = (LinearLayout) convertView.findViewById(R.id.layout_choose_preson);
            viewHolder.dept_name = (TextView) convertView.findViewById(R.id.dept_name);
            viewHolder.text_right = (TextView) convertView.findViewById(R.id.text_right);
            viewHolder.swipeListView = (MaxSwipeMenuListView) convertView.findViewById(R.id.listView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DeptmentInfo bean = (DeptmentInfo) getItem(position);
        viewHolder.dept_name.setText(bean.getResponsible_department_name());
        // A new inner adapter is made on every bind, with this row's position as its group index.
        // It uses the bean's list reference, so edits to that list appear once the outer adapter
        // redraws.
        PersonsAdapter personsAdapter = new PersonsAdapter(position, bean.getZixiang1_1());
        viewHolder.swipeListView.setAdapter(personsAdapter);
        // The creator adds exactly one item, so index 0 in the menu callback always means delete.
        // Its width is 70 dp, converted to pixels for the current screen.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem openItem = new SwipeMenuItem(parent.getContext());
                // set item background
                openItem.setBackground(new ColorDrawable(Color.rgb(255, 63, 99)));
                // set item width
                openItem.setWidth(DisplayUtil.dip2px(parent.getContext(), 70));
                // set item title
                openItem.setTitle("删除");
                // set item title fontsize
                openItem.setTitleSize(16);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
        // event_status is the same for every row and set only in the constructor. A recycled row
        // therefore never carries handlers that were set for the other branch.
        if (!TextUtils.isEmpty(event_status) && event_status.equals("30")) {
            viewHolder.text_right.setVisibility(View.GONE);
        } else {
            viewHolder.text_right.setVisibility(View.VISIBLE);
            // The menu and both handlers are attached only in the editable branch. For status "30"
            // the inner list has no swipe menu and the choose area has no click action.
            viewHolder.swipeListView.setMenuCreator(creator);
            viewHolder.swipeListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(int childPosition, SwipeMenu menu, int index) {
                    switch (index) {
                        case 0:
                            if (itemListener != null) {
                                // The outer position is captured as final at bind time, which
                                // tells the owner which department's person list to edit.
                                itemListener.onChildDelete(position, childPosition);
                            }
                            break;
                    }
                }
            });
            // Tapping the choose area asks the owner to pick persons for the department at this
            // position.
            viewHolder.layout_choose_preson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onPersonsChoose(position);
                    }
                }
            });
        }


        return convertView;
    }

    /**
     * The owner implements both callbacks and must update the data and call replaceDataList or
     * notifyDataSetChanged for the change to show.
     */
    public interface ResponsiblePersonItemOperationListener {
        void onPersonsChoose(int pos);

        void onChildDelete(int groupPos, int childPos);
    }

    public class ViewHolder {
        TextView dept_name;
        LinearLayout layout_choose_preson;
        TextView text_right;
        MaxSwipeMenuListView swipeListView;
    }
}
