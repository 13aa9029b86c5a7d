/*
 * Shows task sub-items as numbered plain-text rows: the item name on one line, and the finisher
 * with the finish time on the next. getView recycles rows through a ViewHolder, and setDataList
 * swaps in a new list and redraws.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;

import java.util.List;

public class WCTaskItemAdapter extends BaseAdapter {


    private List<WCMsgTaskResultBean> dataList;
    private LayoutInflater mInflater;
    private Context mContext;

    public WCTaskItemAdapter(Context context, List<WCMsgTaskResultBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<WCMsgTaskResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires a non-null list from the constructor or setDataList, since size is called on it
        // directly.
        return dataList.size();
    }

    @Override
    public WCMsgTaskResultBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolde holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wc_task_item, null);
            holder = new ViewHolde();
            holder.mWCTaskNameTv = (TextView) convertView.findViewById(R.id.wc_task_item_name_tv);
            holder.mWCTaskManageFinishTimeTv = (TextView) convertView.findViewById(R.id.wc_task_item_managepersonal_finishtime_tv);

            convertView.setTag(holder);
        }

        // The holder is read from the tag on both paths, so new and recycled rows follow the same
        // route.
        holder = (ViewHolde) convertView.getTag();

        WCMsgTaskResultBean bean = dataList.get(position);
        // Numbering starts at 1: position 0 holding an item named A shows 1.A.
        holder.mWCTaskNameTv.setText((position+1)+"."+bean.itemName);
        String managein_personal_text = bean.finishor;
        String finishTime = bean.finishAt;
        // A null or empty part becomes an empty string and the two parts are joined by one space,
        // so with neither a finisher nor a time the view shows a single space.
        holder.mWCTaskManageFinishTimeTv.setText((TextUtils.isEmpty(managein_personal_text)?"":managein_personal_text)+" "+(TextUtils.isEmpty(finishTime)?"":finishTime));

        return convertView;
    }

    class ViewHolde {
        public TextView mWCTaskNameTv;
        public TextView mWCTaskManageFinishTimeTv;

    }
}
