/*
 * Supplies rows for a list of vote-number options, each showing a bean's mNumberName with a
 * divider that is hidden on the last row. Rows are inflated once and reused through a ViewHolder
 * stored as the view's tag. setDataList swaps the backing list and tells the attached view to
 * redraw.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCVoteNumberSelectBean;

import java.util.List;

/**
 * 选项列表的Adapter
 *
 */

public class WCActionSelectAdapter extends BaseAdapter {

    private LayoutInflater mInflater;/* 动态布局映射 */

    private Context mContext;

    /**
     * Must not be null, because getCount calls size() on it directly.
     */
    private List<WCVoteNumberSelectBean> dataList;


    /**
     * 构造
     */
    public WCActionSelectAdapter(Context context, List<WCVoteNumberSelectBean> dataList) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
    }


    /**
     * Stores the given reference without copying it. Later changes to that list need another call
     * here, or a call to notifyDataSetChanged, to be shown.
     */
    public void setDataList(List<WCVoteNumberSelectBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public WCVoteNumberSelectBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change meaning when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            //通过infalter获得item布局
            convertView = mInflater.inflate(R.layout.wc_vote_select_restriction_item, null);
            ViewHolder holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.wc_vote_select_restriction_name_tv);
            holder.divider = (TextView) convertView.findViewById(R.id.wc_vote_select_restriction_divider_tv);
            convertView.setTag(holder);
        }

        // Read from the tag on both the new and the recycled path, which works because the holder
        // is attached when the row is first inflated.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        WCVoteNumberSelectBean bean = dataList.get(position);
        holder.name.setText(bean.mNumberName);
        // Reset to visible first because a recycled view may come from the last row, where the
        // divider was hidden. With 3 items, only position 2 hides it.
        holder.divider.setVisibility(View.VISIBLE);
        if (position == getCount()-1) {
            holder.divider.setVisibility(View.GONE);
        }

        convertView.setBackgroundResource(R.drawable.wc_create_vote_select_astrict_item_center_selector);
        return convertView;
    }

    class ViewHolder {
        TextView name;
        TextView divider;
    }

}
