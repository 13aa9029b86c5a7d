/*
 * Shows the responsible persons under one department. Each row shows a name and, only when
 * present, that person's feedback text. ResponsiblePersonAdapter creates one instance per
 * department row and passes the row's index in as groupPosition. Views are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.renrirex.commerceonline.event.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.event.bean.PersonInfo;

import java.util.List;

public class PersonsAdapter extends BaseAdapter {
    private List<PersonInfo> dataList;
    /**
     * Holds the index of the owning department row, as given at construction or through
     * setGroupPosition.
     */
    private int groupPosition;

    public PersonsAdapter(int groupPosition, List<PersonInfo> dataList) {
        setGroupPosition(groupPosition);
        setDataList(dataList);
    }

    /**
     * Keeps the given list reference without copying it, then redraws.
     */
    public void replaceDataList(List<PersonInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list object, so the parent department's own person list grows as
     * well.
     */
    public void addDatas(List<PersonInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<PersonInfo> getDataList() {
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

    @Override
    public long getItemId(int position) {
        // The position is used as the id, matching the child positions that the swipe menu
        // reports.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_persons, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.person_name = (TextView) convertView.findViewById(R.id.person_name);
            viewHolder.person_liable_feedback = (TextView) convertView.findViewById(R.id.person_liable_feedback);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PersonInfo data = (PersonInfo) getItem(position);
        viewHolder.person_name.setText(data.getPerson_liable_name());
        // TextUtils.isEmpty treats null and the empty string alike, so both hide the feedback
        // view. Setting VISIBLE explicitly is needed because a recycled row may have been hidden
        // earlier.
        if (!TextUtils.isEmpty(data.getPerson_liable_feedback())) {
            viewHolder.person_liable_feedback.setText(data.getPerson_liable_feedback());
            viewHolder.person_liable_feedback.setVisibility(View.VISIBLE);
        } else {
            viewHolder.person_liable_feedback.setVisibility(View.GONE);
        }

        return convertView;
    }

    public void setDataList(List<PersonInfo> dataList) {
        this.dataList = dataList;
    }

    public void setGroupPosition(int groupPosition) {
        this.groupPosition = groupPosition;
    }

    public class ViewHolder {
        TextView person_name;
        TextView person_liable_feedback;
    }
}
