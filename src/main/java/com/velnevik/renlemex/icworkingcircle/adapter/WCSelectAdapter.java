/*
 * Adapter over the list of circles it is given; each row shows the circle name and shows a check
 * mark only for beans whose isSelected is set. Nothing here changes isSelected, so a change in the
 * beans shows only after setData or a data-set notification.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;

import java.util.List;

/**
 * 选择发布到的工作圈: the user's circles, the chosen one checked.
 */
public class WCSelectAdapter extends BaseAdapter {

    private List<WCSelectBean> dataList;
    private LayoutInflater mInflater;

    public WCSelectAdapter(Context context, List<WCSelectBean> dataList) {
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list reference, not a copy, and redraws the rows.
     */
    public void setData(List<WCSelectBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // dataList must not be null, since the count calls size() on it.
        return dataList.size();
    }

    @Override
    public WCSelectBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so every view state below is set on every call; this is why the
        // check's visibility is set in both cases.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wc_select_item, parent, false);
        }
        WCSelectBean bean = dataList.get(position);
        ((TextView) convertView.findViewById(R.id.wc_select_item_name_tv)).setText(bean.wcName);
        ImageView check = (ImageView) convertView.findViewById(R.id.wc_select_item_check_iv);
        // INVISIBLE rather than GONE keeps the check's space, so the names line up whether a row
        // is checked or not.
        check.setVisibility(bean.isSelected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
