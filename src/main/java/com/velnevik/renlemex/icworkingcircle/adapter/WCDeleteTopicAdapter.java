/*
 * Lists topics by name, each with a delete control. Tapping it reports the row's position and
 * TopicBean to the WCAdapterItemOperate given at construction; the adapter itself never changes
 * the list. The list is replaced only through setDataList, which refreshes the view.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;

import java.util.List;

public class WCDeleteTopicAdapter extends BaseAdapter {
    private Context mContext;
    private List<TopicBean> dataList;
    private LayoutInflater mInflater;
    private WCAdapterItemOperate mListener;

    public WCDeleteTopicAdapter(Context mContext,List<TopicBean> dataList,WCAdapterItemOperate wcAdapterItemOperate){
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.dataList = dataList;
        this.mListener = wcAdapterItemOperate;
    }

    public void setDataList(List<TopicBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reads the size directly, so the list given to the constructor or setDataList must not be
        // null.
        return this.dataList.size();
    }

    @Override
    public TopicBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolde viewHolde= null;
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.wc_delete_topics_item, null);
            viewHolde = new ViewHolde();
            viewHolde.mWCTopicNameTv = (TextView) convertView.findViewById(R.id.wc_delete_topics_item_name_tv);
            viewHolde.mWCTopicDeleteTv = (TextView) convertView.findViewById(R.id.wc_delete_topics_item_delete_tv);
            convertView.setTag(viewHolde);
        }
        // The holder is read back from the tag for both fresh and recycled views, since the
        // inflation branch stored it just above.
        viewHolde = (ViewHolde) convertView.getTag();

        final TopicBean bean = dataList.get(position);
        viewHolde.mWCTopicNameTv.setText(bean.topicName);

        // A new listener is set on every bind, so a recycled row reports its current position and
        // bean, not the ones it was first built for. Nothing happens when no listener was given.
        viewHolde.mWCTopicDeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener != null){
                    mListener.operate(position,bean);
                }
            }
        });
        return convertView;
    }

    class ViewHolde{
        public TextView mWCTopicNameTv;
        public TextView mWCTopicDeleteTv;
    }
}
