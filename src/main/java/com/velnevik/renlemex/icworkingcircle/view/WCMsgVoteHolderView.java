/*
 * Binds one vote message in a working-circle feed to its row views. The constructor looks up every
 * view in the row and attaches a content adapter and a result adapter. refreshView then hides all
 * vote views and reads mWCMsgBean.content.vote. It shows only the views that fit the vote's phase
 * (not started, open or ended), whether the user has voted, and whether the vote may be changed.
 * The vote button leads to sendVote, which joins the selected item IDs and passes them with
 * operation code 19 to wcAdapterItemOperate.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCVoteContentAdapter;
import com.velnevik.renlemex.icworkingcircle.adapter.WCVoteResultAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;
import com.velnevik.renlemex.icworkingcircleservice.util.WCUtil;
import com.velnevik.renlemex.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

/*动弹详情投票view*/
public class WCMsgVoteHolderView extends WCMsgHolderView{
    public TextView mVoteStateTv;
    public TextView mVoteResultTv;
    public TextView mVoteTitleTv;
    public View mLineView;
    //投票操作
    public TextView mVoteOperateTv;
    public TextView mVoteHasResultTv;
    public TextView mVoteLookResultTv;
    public TextView mVoteChangeContentTv;
    public TextView mVoteBackContentTv;
    public LinearLayout mVoteResultOperateLayout;
    public LinearLayout mVoteBeginTimeLayout;
    public LinearLayout mVoteEndTimeLayout;

    //投票开始时间
    public TextView mVoteBeginTimeTv;
    //投票结束时间
    public TextView mVoteEndTimeTv;
    /**
     * Set from mWCMsgBean.content.vote on each refreshView; the click listeners read this field
     * when clicked, so they see the bean of the latest refresh.
     */
    public WCMsgVoteBean mWCMsgVoteBean;

    /**
     * Holder-owned copies of the bean's lists; the setters clear and refill them in place, so each
     * adapter keeps being handed the same list object.
     */
    public List<WCMsgVoteResultBean> voteContentList = new ArrayList<WCMsgVoteResultBean>();
    public List<WCMsgVoteResultBean> voteResultList = new ArrayList<WCMsgVoteResultBean>();
    public WCVoteContentAdapter mVoteContentAdapter;
    public WCVoteResultAdapter mVoteResultAdapter;
    public CustomListView mVoteContentListView;
    public CustomListView mVoteResultListView;
    public RelativeLayout mResultLayout;
    public RelativeLayout mContentLayout;
    public WCMsgVoteHolderView(Context mContext, View converView, WCMsgBean wcBean, int position) {
        super(mContext, converView, wcBean, position);
        mVoteTitleTv = (TextView) converView.findViewById(R.id.wc_vote_title_tv);
        mVoteBeginTimeTv = (TextView) converView.findViewById(R.id.wc_vote_begin_time_tv);
        mVoteEndTimeTv = (TextView) converView.findViewById(R.id.wc_vote_end_time_tv);
        mVoteResultTv = (TextView) converView.findViewById(R.id.wc_vote_result_tv);
        mVoteStateTv = (TextView) converView.findViewById(R.id.wc_vote_statue_tv);
        mVoteOperateTv = (TextView) converView.findViewById(R.id.wc_vote_operate_tv);
        mLineView = converView.findViewById(R.id.wc_vote_line_view);

        mVoteLookResultTv = (TextView) converView.findViewById(R.id.wc_vote_look_result_tv);
        mVoteBackContentTv = (TextView) converView.findViewById(R.id.wc_vote_back_content_tv);
        mVoteChangeContentTv = (TextView) converView.findViewById(R.id.wc_vote_change_content_tv);
        mVoteHasResultTv = (TextView) converView.findViewById(R.id.wc_vote_hasvote_tv);

        mVoteBeginTimeLayout = (LinearLayout) converView.findViewById(R.id.wc_vote_begin_time_layout);
        mVoteEndTimeLayout = (LinearLayout) converView.findViewById(R.id.wc_vote_end_time_layout);
        mVoteResultOperateLayout = (LinearLayout) converView.findViewById(R.id.wc_vote_result_operate_layout);

        mVoteContentListView = (CustomListView) converView.findViewById(R.id.wc_vote_content_list);
        mVoteResultListView = (CustomListView) converView.findViewById(R.id.wc_vote_result_list);
        mResultLayout = (RelativeLayout) converView.findViewById(R.id.wc_vote_result_layout);
        mContentLayout = (RelativeLayout) converView.findViewById(R.id.wc_vote_content_layout);


        // Both adapters start on voteResultList, which is still empty here; the setters called at
        // the end of refreshView hand each adapter its real list through setDataList.
        mVoteContentAdapter = new WCVoteContentAdapter(mContext,voteResultList);
        mVoteResultAdapter = new WCVoteResultAdapter(mContext,voteResultList);
        mVoteContentListView.setAdapter(mVoteContentAdapter);
        mVoteResultListView.setAdapter(mVoteResultAdapter);

    }


    /**
     * 填充投票列表
     * @param voteContentList
     */
    public void setVoteContentList(List<WCMsgVoteResultBean> voteContentList) {
        // Clearing first means a null argument leaves an empty list rather than the previous
        // message's items.
        this.voteContentList.clear();
        if (voteContentList != null) {
            this.voteContentList.addAll(voteContentList);
        }
        mVoteContentAdapter.setDataList(this.voteContentList);
    }


    /**
     * Same copy-in pattern as setVoteContentList, for the items and counts shown by the result
     * adapter.
     */
    public void setVoteResultList(List<WCMsgVoteResultBean> voteResultList) {
        this.voteResultList.clear();
        if (voteResultList != null) {
            this.voteResultList.addAll(voteResultList);
        }
        mVoteResultAdapter.setDataList(this.voteResultList);
    }


    @Override
    public void refreshView() {
        super.refreshView();
        mMsgTitleTv.setText(R.string.wc_msg_vote_title_tv);
        mMsgTitleTv.setTextColor(mContext.getResources().getColor(R.color.wc_main_text_light_color));

        mVoteTitleTv.setTextColor(mContext.getResources().getColor(R.color.wc_main_text_color));
        // Every vote view is hidden and the title cleared before the bean is read, so each branch
        // below only switches on what its phase shows. If content or vote is null, the row stays
        // in this reset state, apart from mVoteResultOperateLayout, which is made visible below.
        mVoteTitleTv.setText("");
        mVoteBeginTimeLayout.setVisibility(View.GONE);
        mVoteEndTimeLayout.setVisibility(View.GONE);
        mVoteStateTv.setVisibility(View.GONE);
        mVoteResultTv.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.GONE);
        mContentLayout.setVisibility(View.GONE);

        mVoteLookResultTv.setVisibility(View.GONE);
        mLineView.setVisibility(View.GONE);
        mVoteChangeContentTv.setVisibility(View.GONE);
        mVoteBackContentTv.setVisibility(View.GONE);
        mVoteHasResultTv.setVisibility(View.GONE);

        // Gray is the default background; only the change-vote click below swaps in the blue
        // selector.
        mVoteOperateTv.setBackgroundResource(R.drawable.shape_gray_normal);
        mVoteContentAdapter.setOperateView(mVoteOperateTv);
        mVoteResultOperateLayout.setVisibility(View.VISIBLE);
        if (mWCMsgBean.content != null) {
            mWCMsgVoteBean = mWCMsgBean.content.vote;
            if (mWCMsgVoteBean != null) {
                mVoteTitleTv.setText("#" + mWCMsgVoteBean.title + "#");
                mVoteTitleTv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showCopyMenu(v,mWCMsgVoteBean.title);
                        return true;
                    }
                });

                mVoteBeginTimeTv.setText(mWCMsgVoteBean.startAtStr);
                mVoteEndTimeTv.setText(mWCMsgVoteBean.endAtStr);
                // The content adapter gets the maximum, vote type and modify/voted flags; the
                // minimum is not passed here but is checked in sendVote.
                mVoteContentAdapter.initData(mWCMsgVoteBean.maxSelect,mWCMsgVoteBean.voteType,mWCMsgVoteBean.isModify, mWCMsgVoteBean.hasVoted);
                mVoteResultAdapter.setTotal(mWCMsgVoteBean.totalCount);
                mVoteResultTv.setText("已有" + mWCMsgVoteBean.totalCount + "人投票");
                mVoteOperateTv.setText(R.string.wc_vote_tv);
                // A positive comparison for startAt is taken as the vote not having begun. The
                // same test on endAt below separates an open vote from an ended one, giving three
                // phases: startAt ahead, endAt ahead, or neither.
                if (WCUtil.getCompareCurrentTimeResult(mWCMsgVoteBean.startAt) > 0) {
                    //投票没有开始
                    mContentLayout.setVisibility(View.VISIBLE);
                    mVoteContentAdapter.setStart(false);
                    mVoteBeginTimeLayout.setVisibility(View.VISIBLE);
                    mVoteEndTimeLayout.setVisibility(View.VISIBLE);
                    mVoteOperateTv.setVisibility(View.VISIBLE);
                    mVoteOperateTv.setText(R.string.wc_vote_unstart_tv);
                    // In the not-started phase the vote button's listener is replaced with one
                    // that only shows a toast.
                    mVoteOperateTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(mContext,"投票未开始",Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    //投票已经开始
                    mVoteResultTv.setVisibility(View.VISIBLE);
                    if (WCUtil.getCompareCurrentTimeResult(mWCMsgVoteBean.endAt) > 0) {
                        mVoteContentAdapter.setStart(true);
                        //投票显示结束时间
                        mVoteEndTimeLayout.setVisibility(View.VISIBLE);
                        // Voted with isModify 1 shows the change link. Voted without it shows the
                        // has-voted text, the result link and the marker. Either way the results
                        // panel opens first. Not voted opens the option list with a back link
                        // instead.
                        if (mWCMsgVoteBean.hasVoted) {
                            //已经投票

                            if (mWCMsgVoteBean.isModify == 1) {
                                //允许修改结果
                                mVoteChangeContentTv.setVisibility(View.VISIBLE);
                            } else {
                                //不允许修改结果
                                mVoteOperateTv.setText(R.string.wc_vote_has_tv);
                                mVoteOperateTv.setVisibility(View.VISIBLE);
                                mVoteLookResultTv.setVisibility(View.VISIBLE);
                                mVoteHasResultTv.setVisibility(View.VISIBLE);

                            }
                            mResultLayout.setVisibility(View.VISIBLE);
                            mVoteContentAdapter.notifyDataSetChanged();
                        } else {
                            //未投票
                            mVoteBackContentTv.setVisibility(View.VISIBLE);
                            mContentLayout.setVisibility(View.VISIBLE);

                        }
                        // The look-result link and divider are shown for every open vote, whatever
                        // the voted state.
                        mVoteLookResultTv.setVisibility(View.VISIBLE);
                        mLineView.setVisibility(View.VISIBLE);
                        // These three links only swap which of the option list and the results
                        // panel is visible; the change link also turns the vote button blue to
                        // mark it usable again.
                        mVoteLookResultTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mContentLayout.setVisibility(View.GONE);
                                mResultLayout.setVisibility(View.VISIBLE);
                            }
                        });
                        mVoteChangeContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mVoteOperateTv.setBackgroundResource(R.drawable.shape_button_blue_selector);
                                mContentLayout.setVisibility(View.VISIBLE);
                                mResultLayout.setVisibility(View.GONE);
                            }
                        });
                        mVoteBackContentTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mContentLayout.setVisibility(View.VISIBLE);
                                mResultLayout.setVisibility(View.GONE);
                            }
                        });
                        // Clicks are ignored once the user has voted on a vote that cannot be
                        // changed; otherwise the selection is checked and sent with the vote's
                        // minSelect.
                        mVoteOperateTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mWCMsgVoteBean.hasVoted && mWCMsgVoteBean.isModify != 1) {
                                    return;
                                }
                                sendVote(mWCMsgVoteBean.minSelect);
                            }
                        });
                    } else {
                        //投票已经结束
                        mVoteResultOperateLayout.setVisibility(View.GONE);
                        mVoteStateTv.setVisibility(View.VISIBLE);
                        mVoteStateTv.setText(R.string.wc_vote_state_tv);
                        mResultLayout.setVisibility(View.VISIBLE);

                    }

                }
                // The lists are loaded after the phase branches, in every phase, so even an
                // unstarted or ended vote fills both adapters.
                setVoteContentList(mWCMsgVoteBean.voteContentList);
                setVoteResultList(mWCMsgVoteBean.voteResultList);
            }

        }
    }

      /**
       * Does nothing without wcAdapterItemOperate. Selected items are those with selected == 1 in
       * the content adapter's list, and their itemIds are joined with '|'. If items 3 and 7 are
       * selected, itemId becomes "3|7|" and selectCount is 2. With min 3, a toast asks for at
       * least 3 choices. With min 0 or 2, the trailing '|' is cut to give "3|7", which is sent
       * with operation 19, the position and the full list. No upper bound is checked here.
       */
      private void sendVote(int min) {
        if (wcAdapterItemOperate != null) {
            String itemId = "";
            List<WCMsgVoteResultBean> list = mVoteContentAdapter.getDataList();
            int selectCount = 0;
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).selected == 1) {
                        itemId += list.get(i).itemId + "|";
                        selectCount ++;
                    }
                }
            }
            if (selectCount==0){
                Toast.makeText(mContext,"请选择投票",Toast.LENGTH_SHORT).show();
            }else if (min>0&&selectCount<min){
                Toast.makeText(mContext,"最少选择"+min+"项",Toast.LENGTH_SHORT).show();
            }else   {
                // selectCount > 0 guarantees the string ends with one '|', which this removes.
                itemId = itemId.substring(0,itemId.length()-1);
                wcAdapterItemOperate.operate(position, 19,itemId,list);
            }

        }
    }

}
