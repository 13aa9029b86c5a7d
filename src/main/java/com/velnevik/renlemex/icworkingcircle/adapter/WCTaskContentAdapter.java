/*
 * Lists the sub-items of one task message, each with a number badge, a name, a finish time and an
 * optional assignee. The owning row calls setWCAdapterItemOperate with its handler and its own
 * position in the outer list. Tapping a row's operate icon sends that outer position, the code 18,
 * the sub-item id and its status to the handler. setDataList swaps in a new list and redraws.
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
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;

import java.util.ArrayList;
import java.util.List;

public class WCTaskContentAdapter extends BaseAdapter {


    /**
     * The initial empty list is replaced by the constructor argument, which may be null; getCount
     * treats null as zero rows.
     */
    private List<WCMsgTaskResultBean> dataList = new ArrayList<WCMsgTaskResultBean>();
    private WCAdapterItemOperate wcAdapterItemOperate;
    /**
     * Position of the owning message in the outer list, not a row index of this adapter; getView's
     * own parameter hides it, hence the qualified WCTaskContentAdapter.this.position in the click
     * handler.
     */
    private int position;

    private LayoutInflater mInflater;

    public WCTaskContentAdapter(Context context, List<WCMsgTaskResultBean> dataList) {
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * 设置业务处理类
     *
     * @param wcAdapterItemOperate
     */
    public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate, int position) {
        // Both values are read when a click happens, not when the listener is created, so a later
        // call also redirects clicks on rows already shown.
        this.wcAdapterItemOperate = wcAdapterItemOperate;
        this.position = position;
    }

    public void setDataList(List<WCMsgTaskResultBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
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
            convertView = mInflater.inflate(R.layout.fragment_main_wc_list_task_content_item, null);
            holder = new ViewHolde();
            holder.mNumTv = (TextView) convertView.findViewById(R.id.wc_task_content_num_tv);
            holder.mContentTv = (TextView) convertView.findViewById(R.id.wc_task_content_tv);
            holder.mUserTv = (TextView) convertView.findViewById(R.id.wc_task_do_tv);
            holder.mTimeTv = (TextView) convertView.findViewById(R.id.wc_task_finish_time_tv);
            holder.mOperateIv  = (ImageView) convertView.findViewById(R.id.wc_task_do_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolde) convertView.getTag();
        }

        final WCMsgTaskResultBean bean = getItem(position);
        holder.mNumTv.setText("#"+bean.num);
        holder.mContentTv.setText(bean.itemName);

        // A result of 0 from WCUtil.compareTodayByTime for finishAt selects the overdue-before
        // badge, and any other result selects the gray badge; both paths set the background so a
        // recycled row does not keep an old one.
        if(WCUtil.compareTodayByTime(bean.finishAt) == 0){
            holder.mNumTv.setBackgroundResource(R.drawable.shape_overdue_before_normal);
        }else{
            holder.mNumTv.setBackgroundResource(R.drawable.shape_gray_normal);
        }

        holder.mTimeTv.setText(bean.finishAtStr);

        // The assignee view shows only when leaderId is positive, but its text is set either way.
        if(bean.leaderId>0){
            holder.mUserTv.setVisibility(View.VISIBLE);
        }else{
            holder.mUserTv.setVisibility(View.GONE);
        }
        holder.mUserTv.setText(bean.finishor);

        holder.mTimeTv.setVisibility(View.VISIBLE);
        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a click sends the current bean's id and status.
        holder.mOperateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a handler the tap does nothing.
                if (wcAdapterItemOperate != null) {
                    wcAdapterItemOperate.operate(WCTaskContentAdapter.this.position, 18, bean.itemId, bean.status);
                }

            }
        });

        return convertView;
    }

    class ViewHolde {
        public TextView mNumTv;
        public TextView mContentTv;
        public TextView mUserTv;
        public TextView mTimeTv;
        public ImageView mOperateIv;

    }
}
