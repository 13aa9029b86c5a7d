/*
 * fills a list of handling opinions, one row per DealPersonInfo showing the handler's name,
 * handling date and opinion text. replaceDataList swaps in a new list and triggers a redraw.
 * getView inflates a row only when none is recycled and caches its three text views in a
 * ViewHolder on the row tag.
 */
package com.renrirex.commerceonline.threebestport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.threebestport.bean.DealPersonInfo;

import java.util.List;

public class OpinionAdapter extends BaseAdapter {
    private List<DealPersonInfo> dataList;
    /**
     * used to inflate rows, in place of the parent view's context.
     */
    private Context context;

    public OpinionAdapter(Context context, List<DealPersonInfo> dataList) {
        this.dataList = dataList;
        this.context = context;
        setDataList(dataList);
    }
    public void setDataList(List<DealPersonInfo> dataList){
        this.dataList = dataList;
    }

    public void replaceDataList(List<DealPersonInfo> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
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
        // the position serves as the id, so ids do not follow items when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.deal_opinion_ltem, parent,false);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.opinion_name_tv);
            viewHolder.time = (TextView) convertView.findViewById(R.id.opinion_time_tv);
            viewHolder.content = (TextView) convertView.findViewById(R.id.opinion_content_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DealPersonInfo data = dataList.get(position);
        viewHolder.name.setText(data.getDeal_person_name());
        // an empty handling date collapses the time view with GONE, so the row keeps no blank
        // space for it.
        if (data.getDeal_date().equals("")){
	        viewHolder.time.setVisibility(View.GONE);
        }else {
	        // recycled rows may have been hidden before
	        viewHolder.time.setVisibility(View.VISIBLE);
	        viewHolder.time.setText(data.getDeal_date());
        }

	    // the opinion is set on every call, outside the branch, so a recycled row never keeps the
	    // previous row's text.
	    viewHolder.content.setText(data.getDeal_opinion());
        return convertView;
    }

    public class ViewHolder{
        TextView name;
        TextView time;
        TextView content;
    }

}
