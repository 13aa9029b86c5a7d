/*
 * Binds one activity-type message into its list row. The constructor looks up the activity views
 * and then calls refreshView, which runs the base holder's binding, sets the fixed title, then
 * fills the time range, place, content, sign-up deadline and the three answer counts from the
 * message's activity data. Two time comparisons drive the state: one on endDate toggles the end
 * hint, and one on closeDate picks the button label and whether the popup it opens gets true or
 * false. That popup receives this holder's callback, position and message id.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgActiveBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;

/** 工作圈的活动holder */
public class WCMsgActiveHolderView extends WCMsgHolderView {
    /**
     * Activity data of the bound message, set again on each refreshView; the button listeners read
     * it at tap time.
     */
    public WCMsgActiveBean msgActiveBean;
    /** 活动标题 */
    public TextView mActiveTitleTv;
    /** 活动时间 */
    public TextView mActiveTimeTv;
    /** 活动时间旁的结束提示 */
    public TextView mActiveStateTv;
    /** 活动地点 */
    public TextView mActiveLocationTv;
    /** 活动内容 */
    public TextView mActiveContentTv;
    /** 活动报名截止时间 */
    public TextView mActiveApplyEndTimeTv;
    /** 活动报名人数 */
    public TextView mActiveApplyNumTv;
    /** 活动选择不报名的人数 */
    public TextView mActiveUnApplyNumTv;
    /** 活动选择不确定的人数 */
    public TextView mActiveNotSureApplyNumTv;
    /** 活动参加按钮 */
    public TextView mActiveApplyTv;

    /**
     * Views are looked up before refreshView, which reads them, so converView must contain all
     * these ids.
     */
    public WCMsgActiveHolderView(Context mContext, View converView, WCMsgBean wcBean, int position) {
        super(mContext, converView, wcBean, position);
        mActiveTitleTv = (TextView) converView.findViewById(R.id.wc_active_title_tv);
        mActiveTimeTv = (TextView) converView.findViewById(R.id.wc_active_time_tv);
        mActiveStateTv = (TextView) converView.findViewById(R.id.wc_active_time_state_tv);
        mActiveLocationTv = (TextView) converView.findViewById(R.id.wc_active_location_tv);
        mActiveContentTv = (TextView) converView.findViewById(R.id.wc_active_content_tv);
        mActiveApplyEndTimeTv = (TextView) converView.findViewById(R.id.wc_active_apply_endtime_tv);
        mActiveApplyNumTv = (TextView) converView.findViewById(R.id.wc_active_apply_num_tv);
        mActiveUnApplyNumTv = (TextView) converView.findViewById(R.id.wc_active_unapply_num_tv);
        mActiveNotSureApplyNumTv = (TextView) converView.findViewById(R.id.wc_active_notsure_num_tv);
        mActiveApplyTv = (TextView) converView.findViewById(R.id.wc_active_apply_tv);
        refreshView();
    }

    @Override
    public void refreshView() {
        // After the base binding, this holder sets its own title label and color on mMsgTitleTv.
        super.refreshView();
        mMsgTitleTv.setText(R.string.wc_msg_active_title_tv);
        mMsgTitleTv.setTextColor(mContext.getResources().getColor(R.color.wc_main_text_light_color));
        // The end hint starts hidden and is shown below only when activity data is present.
        mActiveStateTv.setVisibility(View.GONE);
        // Without a message or its content, the method stops after the title and hidden hint, and
        // the activity views keep whatever text they had.
        if (mWCMsgBean == null || mWCMsgBean.content == null) {
            return;
        }
        msgActiveBean = mWCMsgBean.content.activity;
        // A title of Outing shows as #Outing#; a long press opens the copy menu for the bare title
        // and returns true so the event is consumed.
        mActiveTitleTv.setText("#"+mWCMsgBean.title+"#");
        mActiveTitleTv.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				showCopyMenu(arg0, mWCMsgBean.title);
				return true;
			}
		});
        if (null != msgActiveBean) {
            // Time shows as start~end from the preformatted date strings; each count follows its
            // fixed label.
            mActiveTimeTv.setText(msgActiveBean.startDateStr + "~" + msgActiveBean.endDateStr);
            mActiveContentTv.setText(msgActiveBean.activityContent);
            mActiveLocationTv.setText(msgActiveBean.activityPlace);
            mActiveApplyEndTimeTv.setText("报名截止：" + msgActiveBean.closeDateStr);
            mActiveApplyNumTv.setText("参加：" + msgActiveBean.joinCount);
            mActiveNotSureApplyNumTv.setText("不确定：" + msgActiveBean.notsureCount);
            mActiveUnApplyNumTv.setText("不参加：" + msgActiveBean.notjoinCount);
            // A negative comparison for endDate shows the end hint, while zero or positive hides
            // it.
            if (WCUtil.getCompareCurrentTimeResult(msgActiveBean.endDate) < 0) {
                mActiveStateTv.setVisibility(View.VISIBLE);
            } else {
                mActiveStateTv.setVisibility(View.GONE);
            }
            // A negative comparison for closeDate turns the button into the view-result label, and
            // its popup opens with the last argument true.
            if (WCUtil.getCompareCurrentTimeResult(msgActiveBean.closeDate) < 0) {
                mActiveApplyTv.setText(R.string.wc_msg_active_look_result_tv);
                mActiveApplyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (msgActiveBean.activityResult != null) {
                            WCActiveApplyPopuwindow dialog = new WCActiveApplyPopuwindow(mContext, position,mWCMsgBean.msgId,
                                    msgActiveBean.activityResult, msgActiveBean.isJoin, true);
                            dialog.setWCAdapterItemOperate(wcAdapterItemOperate);
                            dialog.show();
                        }
                    }
                });
            } else {
                // Otherwise any non-zero isJoin shows the change-answer label and zero shows the
                // apply label; the popup opens with false.
                if (msgActiveBean.isJoin != 0) {
                    mActiveApplyTv.setText(R.string.wc_msg_active_change_result_tv);
                } else {
                    mActiveApplyTv.setText(R.string.wc_msg_active_apply_tv);
                }
                mActiveApplyTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no activityResult the tap does nothing.
                        if (msgActiveBean.activityResult != null) {
                            WCActiveApplyPopuwindow dialog = new WCActiveApplyPopuwindow(mContext, position,mWCMsgBean.msgId,
                                    msgActiveBean.activityResult, msgActiveBean.isJoin, false);
                            dialog.setWCAdapterItemOperate(wcAdapterItemOperate);
                            dialog.show();
                        }
                    }
                });
            }
        }
    }
}
