/*
 * Lists transport choices as rows that show tran_type, tran_type_desc and a check image, and lets
 * the user toggle each row on and off. The adapter holds the caller's list by reference, so the
 * flag set on a tap lands in the caller's own bean objects and can be read back through
 * getDataList. replaceDataList swaps the list and addDatas appends to it, and both redraw
 * afterwards. The list must be non-null before getCount, getView or addDatas run.
 */
package com.renrirex.commerceonline.TravelApplication.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.bean.ModeTransportBean;

import java.util.List;

/**
 * 交通方式
 */
public class ModeTransportAdapter extends BaseAdapter {

    private List<ModeTransportBean> dataList;

    //构造方法
    public ModeTransportAdapter(List<ModeTransportBean> dataList) {
        setDataList(dataList);
    }

    /**
     * Swapping the reference alone would leave the view showing stale rows, so
     * notifyDataSetChanged follows.
     */
    public void replaceDataList(List<ModeTransportBean> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends into the list the adapter holds, which is the caller's list, so that list grows as
     * well.
     */
    public void addDatas(List<ModeTransportBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public List<ModeTransportBean> getDataList() {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mode_transport_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.userid = (TextView) convertView.findViewById(R.id.userid);
            viewHolder.username = (TextView) convertView.findViewById(R.id.username);
            viewHolder.img_gou = (ImageView) convertView.findViewById(R.id.img_gou);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final ModeTransportBean data = (ModeTransportBean) getItem(position);
        viewHolder.userid.setText(data.getTran_type());
        viewHolder.username.setText(data.getTran_type_desc());
        viewHolder.img_gou.setVisibility(data.is_checed() ? View.VISIBLE : View.GONE);

        final ViewHolder holder = viewHolder;

        // The listener is set on every bind, not only on inflation, because a recycled row must
        // toggle the bean now at this position; it flips the flag and updates only this row's
        // image, without redrawing the whole list.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                data.setIs_checed(!data.is_checed());
                holder.img_gou.setVisibility(data.is_checed() ? View.VISIBLE : View.GONE);
            }
        });

        return convertView;
    }

    public void setDataList(List<ModeTransportBean> dataList) {
        this.dataList = dataList;
    }

    public class ViewHolder {
        TextView userid;
        TextView username;
        ImageView img_gou;
    }
}
