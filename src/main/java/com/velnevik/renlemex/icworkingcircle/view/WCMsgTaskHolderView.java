/*
 * Shows a task message: its title, deadline with a status badge, and progress as a count, a bar
 * and a percentage. It also holds two lists of result beans: unfinished ones always listed and
 * finished ones behind a collapsible header. The constructor binds each adapter once to the
 * holder's own list object. The setters then refill those same lists in place and notify, so the
 * adapters never need rebinding. refreshView reads the task from the message content and rebuilds
 * every part from it.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCTaskContentAdapter;
import com.velnevik.renlemex.icworkingcircle.adapter.WCTaskResultAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class WCMsgTaskHolderView extends WCMsgHolderView {
    public TextView mTaskTitleTv;
    public TextView mTaskEndTimeTv;
    public TextView mTaskStateTv;
    public TextView mTaskResultTv;
    public TextView mTaskProgressTv;
    public ProgressBar mTaskProgressPB;
    public LinearLayout mTaskEndTimeLayout;
    public CustomListView customListView;
    public CustomListView customFinishListView;
    public TextView mTaskFinishTagTv;
    public LinearLayout finishLayout;
    /**
     * The adapters keep references to these two list instances. Change them only through the
     * setters; assigning a new list would leave the adapters showing the old one.
     */
    public List<WCMsgTaskResultBean> mUnFinishList = new ArrayList<WCMsgTaskResultBean>();
    public List<WCMsgTaskResultBean> mFinishList = new ArrayList<WCMsgTaskResultBean>();
    public WCTaskContentAdapter mTaskContentAdapter;
    public WCTaskResultAdapter mTaskFinishContentAdapter;
    public WCMsgTaskBean msgTaskBean;


    public WCMsgTaskHolderView(Context context, View coverView, WCMsgBean mWCMsgBean, int position) {
        super(context, coverView, mWCMsgBean, position);
        mTaskTitleTv = (TextView) coverView.findViewById(R.id.wc_task_title_tv);
        mTaskEndTimeTv = (TextView) coverView.findViewById(R.id.wc_task_end_time_tv);
        mTaskStateTv = (TextView) coverView.findViewById(R.id.wc_task_state_tv);
        mTaskResultTv = (TextView) coverView.findViewById(R.id.wc_task_progress_tv);
        mTaskProgressTv = (TextView) coverView.findViewById(R.id.wc_task_item_result);
        mTaskEndTimeLayout = (LinearLayout) coverView.findViewById(R.id.wc_task_end_time_layout);
        mTaskProgressPB = (ProgressBar) coverView.findViewById(R.id.wc_task_progressbar);
        customListView = (CustomListView) coverView.findViewById(R.id.wc_task_list);
        mTaskFinishTagTv = (TextView) coverView.findViewById(R.id.wc_task_finish_tag_tv);
        customFinishListView = (CustomListView) coverView.findViewById(R.id.wc_task_finish_list);
        finishLayout = (LinearLayout) coverView.findViewById(R.id.wc_task_finish_layout);
        mTaskContentAdapter = new WCTaskContentAdapter(mContext, mUnFinishList);
        mTaskFinishContentAdapter = new WCTaskResultAdapter(mContext, mFinishList);
        customListView.setAdapter(mTaskContentAdapter);
        customFinishListView.setAdapter(mTaskFinishContentAdapter);
    }

    /**
     * The list is cleared before copying, so a null argument leaves an empty list rather than
     * stale results.
     */
    public void setmUnFinishList(List<WCMsgTaskResultBean> unFinishList) {
        this.mUnFinishList.clear();
        if(unFinishList != null)
        this.mUnFinishList.addAll(unFinishList);
        mTaskContentAdapter.notifyDataSetChanged();
    }

    public void setmFinishList(List<WCMsgTaskResultBean> finishList) {
        this.mFinishList.clear();
        if(finishList != null)
        this.mFinishList.addAll(finishList);
        mTaskFinishContentAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        mMsgTitleTv.setText(R.string.wc_msg_task_title_tv);
        mMsgTitleTv.setTextColor(mContext.getResources().getColor(R.color.wc_main_text_light_color));
        // msgTaskBean is refreshed only when content exists; otherwise it keeps the value from the
        // previous refresh.
        if(mWCMsgBean.content != null){
            msgTaskBean = mWCMsgBean.content.task;
            // For example, a title "Report" is shown as "#Report#".
            mTaskTitleTv.setText("#" + mWCMsgBean.title + "#");
            mTaskTitleTv.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    showCopyMenu(v, mWCMsgBean.title);
                    return true;
                }
            });
        }
        if(msgTaskBean != null){
            if (!TextUtils.isEmpty(msgTaskBean.endTime)) {
                mTaskEndTimeTv.setText("截止日期：" + msgTaskBean.endTimeStr);
                mTaskEndTimeLayout.setVisibility(View.VISIBLE);
                // state defaults to 1, which hides the badge. An endTime of "0" therefore skips
                // the comparison and shows no status. Only the sign of the comparison result
                // matters: below zero shows the overdue badge, zero shows the other badge, and
                // above zero hides it.
                long state = 1;
                if (!TextUtils.isEmpty(msgTaskBean.endTime) && !TextUtils.equals(msgTaskBean.endTime, "0")) {
                    state = WCUtil.compareTodayByTime(msgTaskBean.endTime);
                }
                if (state < 0) {
                    mTaskStateTv.setText(R.string.wc_state_overdue_tv);
                    mTaskStateTv.setVisibility(View.VISIBLE);
                    mTaskStateTv.setBackgroundResource(R.drawable.shape_overdue_normal);
                } else if (state == 0) {
                    mTaskStateTv.setBackgroundResource(R.drawable.shape_overdue_before_normal);
                    mTaskStateTv.setText(R.string.wc_state_overdue_before_tv);
                    mTaskStateTv.setVisibility(View.VISIBLE);
                } else {
                    mTaskStateTv.setVisibility(View.GONE);
                }

            } else {
                mTaskEndTimeLayout.setVisibility(View.GONE);
            }
            mTaskResultTv.setText("任务进度：" + msgTaskBean.finishCount + "/" + msgTaskBean.totalCount);
            // progress is in tenths of a percent with integer division. For example, 1 finished of
            // 3 gives 1*1000/3 = 333, shown as 33.3%. A zero total keeps 0 and shows "0.0%".
            // finishCount must stay under about 2,147,483 for the product to fit in an int.
            int progress = 0;
            if(msgTaskBean.totalCount != 0){
                progress = msgTaskBean.finishCount*1000/msgTaskBean.totalCount;
            }
            // The bar uses the raw counts as max and progress, not the per-mille value above.
            mTaskProgressPB.setMax(msgTaskBean.totalCount);
            mTaskProgressPB.setProgress(msgTaskBean.finishCount);
            // Dividing by 10.0 yields a double. For example, 333 becomes "33.3%" and 1000 becomes
            // "100.0%".
            mTaskProgressTv.setText((progress/10.0) + "%");
            //初始化字段
            setmFinishList(msgTaskBean.taskFinishResultList);
            setmUnFinishList(msgTaskBean.taskUnFinishResultList);
            mTaskFinishTagTv.setText("有" + mFinishList.size() + "个任务已完成");
            // Both adapters get the current callback and row position on each refresh, so actions
            // inside either list report this row.
            mTaskContentAdapter.setWCAdapterItemOperate(wcAdapterItemOperate, position);
            mTaskFinishContentAdapter.setWCAdapterItemOperate(wcAdapterItemOperate, position);
            // The finished section appears only when it has items. Each refresh resets it to
            // collapsed with a down arrow.
            if(mFinishList.size() > 0){
                Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.wc_trigger_down);
                // setCompoundDrawables does not size the drawable itself, so bounds are set from
                // its minimum size; without them the arrow would not be drawn at a usable size.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mTaskFinishTagTv.setCompoundDrawables(null, null, rightDrawable, null);
                mTaskFinishTagTv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Drawable rightDrawable = null;
                        // Each tap flips the list between visible and gone and swaps the arrow to
                        // match: up when the list is shown, down when it is hidden.
                        if(customFinishListView.getVisibility() == View.VISIBLE){
                            customFinishListView.setVisibility(View.GONE);
                            rightDrawable = mContext.getResources().getDrawable(R.drawable.wc_trigger_down);
                        } else {
                            rightDrawable = mContext.getResources().getDrawable(R.drawable.wc_trigger_up);
                            customFinishListView.setVisibility(View.VISIBLE);
                        }
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                        mTaskFinishTagTv.setCompoundDrawables(null, null, rightDrawable, null);

                    }
                });
                customFinishListView.setVisibility(View.GONE);
                finishLayout.setVisibility(View.VISIBLE);
            } else {
                finishLayout.setVisibility(View.GONE);
            }
        }
    }
}
