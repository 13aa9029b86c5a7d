/*
 * Collects a vote post (a theme, at least two options, start and end times, single or multiple
 * choice with optional min/max limits, whether votes may be changed, plus topics and photo or
 * video attachments) and sends it to a chosen working circle. Option text is added or edited in
 * WCCreateVoteItemActivity, and the result comes back through onActivityResult by request code, as
 * do the picture, video, topic and circle pickers. Sending runs the checks in onSend and then
 * onSureSend. onSureSend uploads attachments that lack an attachId one at a time through a queue
 * that notifyFinished drains before it calls onDelayed. After that, onSendDataToService builds the
 * JSON request. dataList and attachBeanList are kept index-aligned, so removing a thumbnail drops
 * its attachment. The network callbacks re-enable the send button, and on a success code they
 * return a refresh flag to the caller.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCImageListAdapter;
import com.velnevik.renlemex.icworkingcircle.adapter.WCVoteItemAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.util.WCImageUtil;
import com.velnevik.renlemex.icworkingcircle.view.ActionSelect;
import com.velnevik.renlemex.icworkingcircle.view.WCDateTimeSelect;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgVoteResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCVoteNumberSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.SendWCMsgRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DateUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.core.NetResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceTask;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.ActionSheet;
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.CustomGridView;
import com.velnevik.renlemex.view.CustomListView;
import com.velnevik.renlemex.view.WordWrapView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发起投票消息
 *
 */
public class WCCreateVoteActivity extends WCBaseActivity implements NetWorkCallback , WCAdapterItemOperate ,
        TimePickerView.OnTimeSelectListener ,ActionSelect.OnVoteSelectListener , NetResourceObserver {
    private TextView mBackTv;// 左侧标题返回按钮
    private TextView mTitleTv;// 标题
    private TextView mSendTv;// 标题发送按钮

    private RelativeLayout mSendToLayout ;
    private TextView mSendToWorkingCircleSelectTv ;//发送至工作圈

    private EditText mCreateVoteThemeEdit ;

    private CustomListView mVoteItemLv ;
    /**
     * Backing list of the option adapter. It is created in initView before initData wraps it, and
     * it is edited in place so notifyDataSetChanged shows each add, edit or delete.
     */
    private List<WCMsgVoteResultBean> mVoteItemDataList ;

    private WordWrapView mTopicsLayout;// 话题标签

    private CustomGridView mPictuesAndVideoGridview;
    /**
     * Thumbnails shown in the grid. Each entry added by onAddPicture has a matching AttachBean at
     * the same index in attachBeanList, and operate removes from both lists at one index.
     */
    private List<Image> dataList = new ArrayList<>();
    private WCImageListAdapter mAdapter;// 图片和视频适配器

    //投票设置
    private RelativeLayout mCreateVoteTypeLayout ;
    private TextView mCreateVoteTypeTv ;

    private RelativeLayout mCreateVoteStarttimeLayout ;
    private TextView mCreateVoteStarttimeTv ;

    private RelativeLayout mCreateVoteEndTimeLayout ;
    private TextView mCreateVoteEndTimeTv ;

    private RelativeLayout mCreateVoteModifyLayout ;
    private TextView mCreateVoteModifyTv ;

    //多选限制
    private LinearLayout mSelectRestrictionLayout ;
    private RelativeLayout mMaxSelectLayout ;
    private RelativeLayout mMinSelectLayout ;
    private TextView mMaxSelectTv ;
    private TextView mMinSelectTv ;

    /**
     * Shared by the max and min pickers. initSelectData clears and refills it each time one opens,
     * always with the no-limit entry (id 0) first.
     */
    private List<WCVoteNumberSelectBean> mSelectList = new ArrayList<>();

    // 底部菜单操作部门
    private RelativeLayout mPhotoLayout;// 拍照发布
    private RelativeLayout mVideoLayout;// 录像发布
    private RelativeLayout mAddTopicLayout;// 添加话题

    private WCVoteItemAdapter mVoteItemAdapter ;//投票选项
    /**
     * Created fresh by onSelectDateTime for each pick and later reused to format the chosen dates,
     * so it is null until a date field has been tapped.
     */
    private WCDateTimeSelect wcDateTimeSelect ;
    /**
     * Null until a start time is picked. onTimeSelect and onSend fall back to the current time,
     * which matches the now-stamp shown in the start label.
     */
    private Date mStartTime ;
    /**
     * Null until an end time is picked; onSend refuses to send while it is null.
     */
    private Date mEndTime ;
    private int mPosition ;//编辑列表编号

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. initView creates mVoteItemDataList and adds the list footer,
        // initData then wraps that list in its adapter, and initListView attaches listeners to
        // views that must already be looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_create_vote);
        initView();
        initData();
        initListView();
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSendTv = (TextView) findViewById(R.id.header_bar_tv_more);

        mSendToLayout = (RelativeLayout)findViewById(R.id.wc_sendto_layout);
        mSendToWorkingCircleSelectTv = (TextView)findViewById(R.id.wc_sendto_workingcircleselect_tv);

        mCreateVoteThemeEdit = (EditText)findViewById(R.id.wc_create_vote_theme_edit);

        mVoteItemLv = (CustomListView) findViewById(R.id.wc_create_vote_voteitem_lv);

        mTopicsLayout = (WordWrapView) findViewById(R.id.wc_create_task_topics_layout);

        mPictuesAndVideoGridview = (CustomGridView) findViewById(R.id.wc_create_task_pictures_gridview);

        mCreateVoteTypeLayout = (RelativeLayout)findViewById(R.id.wc_create_vote_votetype_layout);
        mCreateVoteStarttimeLayout = (RelativeLayout)findViewById(R.id.wc_create_vote_votestarttime_layout);
        mCreateVoteEndTimeLayout = (RelativeLayout)findViewById(R.id.wc_create_vote_voteendtime_layout);
        mCreateVoteModifyLayout = (RelativeLayout)findViewById(R.id.wc_create_vote_votemodify_layout);

        mCreateVoteTypeTv = (TextView)findViewById(R.id.wc_create_vote_votetype_tv);
        mCreateVoteStarttimeTv = (TextView)findViewById(R.id.wc_create_vote_votestarttime_tv);
        mCreateVoteEndTimeTv = (TextView)findViewById(R.id.wc_create_vote_voteendtime_tv);
        mCreateVoteModifyTv = (TextView)findViewById(R.id.wc_create_vote_votemodify_tv);

        mSelectRestrictionLayout = (LinearLayout)findViewById(R.id.wc_create_vote_selectrestriction_layout);
        mMaxSelectLayout = (RelativeLayout)findViewById(R.id.wc_create_vote_maxselect_layout);
        mMinSelectLayout = (RelativeLayout)findViewById(R.id.wc_create_vote_minselect_layout);
        mMaxSelectTv = (TextView)findViewById(R.id.wc_create_vote_maxselect_tv);
        mMinSelectTv = (TextView)findViewById(R.id.wc_create_vote_minselect_tv);

        mPhotoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_photo_layout);
        mVideoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_video_layout);
        mAddTopicLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_addtopic_layout);

        // The edit and emotion actions of the shared footer toolbar are hidden, leaving photo,
        // video and topic for votes.
        findViewById(R.id.wc_foot_operation_eit_layout).setVisibility(View.GONE);
        findViewById(R.id.wc_foot_operation_emotion_layout).setVisibility(View.GONE);

        // Runs before initData sets the adapter, because ListView on older platforms rejects
        // addFooterView once setAdapter has been called.
        onAddVoteteAddView();

        mVoteItemDataList = new ArrayList<>();
    }

    /**
     * 投票选项listview足项新增
     */
    private void onAddVoteteAddView(){
        // The inflated add row sits below all options and passes -1, the value onAddVoteItem
        // treats as a new option rather than an edit.
        View view = getLayoutInflater().inflate(R.layout.wc_create_task_item_foot_add, null);
        RelativeLayout taskAdd = (RelativeLayout) view.findViewById(R.id.wc_create_task_taskitem_add_layout);
        taskAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddVoteItem(-1);
            }
        });
        mVoteItemLv.addFooterView(view);
    }

    private void initListView() {
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the theme field's keyboard before the checks and the send start.
                hideSoftInput();
                onSend();
            }
        });

        mSendToLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // mSelectBean is the circle chosen so far; the new pick arrives in
                // onActivityResult under REQUEST_WORKINGCIRCLE_SELECT.
                onSelectWc(WCCreateVoteActivity.this, mSelectBean);
            }
        });

        mCreateVoteTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVoteType();
            }
        });

        mCreateVoteStarttimeLayout .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                onSelectDateTime("startTime");
            }
        });

        mCreateVoteEndTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                onSelectDateTime("endTime");
            }
        });

        mCreateVoteModifyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVoteModify();
            }
        });


        mPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                onTakeOrSelectPicture(WCCreateVoteActivity.this , dataList);
            }
        });

        mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                onShootOrSelectVideo(WCCreateVoteActivity.this, dataList);
            }
        });

        mAddTopicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                onSelectTopic(WCCreateVoteActivity.this);
            }
        });

        //新增投票选项
        mVoteItemLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A row tap edits that option, and its position is also the index into
                // mVoteItemDataList.
                onAddVoteItem(position);
            }
        });

        //长按删除某个投票选项数据
        mVoteItemLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                hideSoftInput();
                onVoteItemLongClick(position);
                // Returning true consumes the long press, so the ordinary item click does not also
                // open the editor.
                return true;
            }
        });

        //多选最大数
        mMaxSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                onMaxSelect();
            }
        });

        //多选最小数
        mMinSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                onMinSelect();
            }
        });

    }

    /**
     * 设置多选最大数
     */
    private void onMaxSelect(){
        // Max choices run from the current min (or 2 when min is unlimited) up to the option
        // count. With 4 options and min unlimited, initSelectData(2, 5) offers no-limit, 2, 3, 4;
        // with min set to 3 it offers no-limit, 3, 4.
        int count = mVoteItemAdapter.getCount() ;
        if(count < 2){
            DialogUtil.showCustomToast(this , "至少需要两个投票选项" , Gravity.CENTER);
        }else{
            String minSelect  = mMinSelectTv.getText().toString() ;
            ActionSelect mActionSelect = new ActionSelect(this);
            mActionSelect.setOnVoteSelectListener(this);
            if(getResources().getString(R.string.wc_create_vote_select_nolimit).equals(minSelect)){
                initSelectData(2, count + 1);
            }else{
                // The label holds either the no-limit text or a number written by onSelect, so any
                // text other than no-limit parses as an integer.
                Integer number = Integer.valueOf(minSelect) ;
                initSelectData(number, count + 1);
            }
            mActionSelect.setData(mSelectList);
            // The tag tells onSelect which label to update when an entry is picked.
            mActionSelect.setTag("max");
            mActionSelect.show();
        }
    }


    /**
     * 设置多选最小数
     */
    private void onMinSelect(){
        // Min choices run from 2 up to the current max, or up to the option count when max is
        // unlimited. With max set to 3, initSelectData(2, 4) offers no-limit, 2, 3.
        int count = mVoteItemAdapter.getCount() ;
        if(count < 2){
            DialogUtil.showCustomToast(this , "至少需要两个投票选项" , Gravity.CENTER);
        }else{
            String maxSelect  = mMaxSelectTv.getText().toString() ;
            ActionSelect mActionSelect = new ActionSelect(this);
            mActionSelect.setOnVoteSelectListener(this);
            if(getResources().getString(R.string.wc_create_vote_select_nolimit).equals(maxSelect)){
                initSelectData(2, count + 1);
            }else{
                Integer number = Integer.valueOf(maxSelect) ;
                initSelectData(2, number + 1);
            }
            mActionSelect.setData(mSelectList);
            mActionSelect.setTag("min");
            mActionSelect.show();
        }
    }

    /**
     * Fills mSelectList with no-limit and then the numbers from start to count - 1. The upper
     * bound is exclusive, which is why callers pass their limit plus one. When start is not below
     * count, only no-limit is offered.
     */
    private void initSelectData(int start , int count){
        mSelectList.clear();
        WCVoteNumberSelectBean noLimitbean = new WCVoteNumberSelectBean();
        noLimitbean.mNumberId = 0;
        noLimitbean.mNumberName = getResources().getString(R.string.wc_create_vote_select_nolimit);
        mSelectList.add(noLimitbean);
        for(int i = start ; i < count ; i ++){
            WCVoteNumberSelectBean bean = new WCVoteNumberSelectBean();
            bean.mNumberId = i;
            bean.mNumberName = String.valueOf(i);
            mSelectList.add(bean);
        }
    }

    /**
     * 新增投票选项
     * @param position
     */
    private void onAddVoteItem(int position){
        // The editor receives the current text under voteItem only when editing, and its reply is
        // read back under the same key in onAddOrModifyTaskItem.
        Intent intent = new Intent(WCCreateVoteActivity.this, WCCreateVoteItemActivity.class);
        if(position != -1){
            // Remembers which row is being edited; the REQUEST_MODIFYVOTE_ITEM result writes back
            // to this index in onAddOrModifyTaskItem.
            mPosition = position ;
            intent.putExtra("voteItem", mVoteItemDataList.get(position).itemName);
            // REQUEST_CREATEVOTE_ITEM means add and REQUEST_MODIFYVOTE_ITEM means edit;
            // onActivityResult routes on these codes.
            startActivityForResult(intent, REQUEST_MODIFYVOTE_ITEM);
        }else{
            startActivityForResult(intent, REQUEST_CREATEVOTE_ITEM);
        }
    }

    /**
     * 长按删除该条投票数据
     * @param position
     */
    private void onVoteItemLongClick(final int position){
        // The position is captured when the press happens, and deletion runs only from the
        // positive button.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.wc_delete_vote_item_message));
        builder.setTitle(getResources().getString(R.string.wc_system_notice));
        builder.setPositiveButton(
                getResources().getString(R.string.wc_delete_task_item_sure),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onDeleteVoteItem(position);
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.wc_delete_task_item_cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 削除投票选项
     * @param position
     */
    private void onDeleteVoteItem(int position){
        // Later options move up one index, and the list redraws from the same backing list.
        mVoteItemDataList.remove(position);
        mVoteItemAdapter.notifyDataSetChanged();
    }

    private void initData() {
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // When any attachment has been picked, leaving goes through onExitPresentation
                // instead of finishing at once.
                if (attachBeanList.size() > 0) {
                    onExitPresentation(WCCreateVoteActivity.this);
                } else {
                    finish();
                }
            }
        });

        mTitleTv.setText(R.string.wc_create_vote_title);
        mSendTv.setText(R.string.wc_create_msg_send);
        mSendTv.setVisibility(View.VISIBLE);



        mAdapter = new WCImageListAdapter(this, dataList);
        // Each grid cell is the screen width less 44 dp, split five ways. On a 1080 px screen
        // where 44 dp is 132 px, that gives 948 / 5, about 189 px per cell.
        mItemSize = (DisplayUtil.getWidthPixel(this) - DisplayUtil.dip2px(this , 44.0f))/5 ;
        mAdapter.setItemSize(mItemSize);
        mAdapter.setICWCImageOperationListener(this);
        mPictuesAndVideoGridview.setAdapter(mAdapter);

        mVoteItemAdapter = new WCVoteItemAdapter(this , mVoteItemDataList) ;
        mVoteItemLv.setAdapter(mVoteItemAdapter);

        // The defaults are single choice, a start label showing the current minute, and changes
        // allowed. mStartTime stays null until a pick, and onSend then treats it as now.
        mCreateVoteTypeTv.setText(getResources().getString(R.string.wc_create_vote_item_single_select));
        mCreateVoteStarttimeTv.setText(DateUtil.getNowDate("yyyy-MM-dd HH:mm"));
        mCreateVoteModifyTv.setText(getResources().getString(R.string.wc_create_vote_item_allow));

        // Presets the send-to choice and its label from the launching intent.
        setSelectWc(mSendToWorkingCircleSelectTv, mSendToLayout, getIntent());
    }

    /**
     * The checks run in this order: circle, theme, option count, end time, then end after start.
     * Each stops at the first failure with a toast and leaves the send button enabled, because the
     * button is disabled only after all checks pass.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void onSend(){
        //判断选择的工作圈
        if(mSelectBean == null || TextUtils.isEmpty(mSelectBean.wcName)){
            DialogUtil.showCustomToast(this , "请选择发布的工作圈" ,  Gravity.CENTER);
            return ;
        }

        //判断投票主题
        String theme = mCreateVoteThemeEdit.getText().toString();
        // isEmpty already covers the empty string, so a theme made only of spaces still passes.
        if ("".equals(theme) || TextUtils.isEmpty(theme)){
            DialogUtil.showCustomToast(this , "请输入投票主题" ,  Gravity.CENTER);
            return ;
        }

        //判断投票选项
        if(mVoteItemAdapter.getCount() < 2){
            DialogUtil.showCustomToast(this , "至少需要两个投票项" ,  Gravity.CENTER);
            return ;
        }

        //判断截止时间
        if(mEndTime == null){
            DialogUtil.showCustomToast(this , "请选择截止日期" ,  Gravity.CENTER);
            return ;
        }

        // An unpicked start means the vote starts now. Storing it here also fixes the start value
        // that is sent to the server.
        if(mStartTime == null){
            mStartTime = new Date();
        }

        //验证截止时间是否大于开始时间
        if(mEndTime.getTime() <= mStartTime.getTime()){
            // This is reached when the start was moved after the end had been chosen. onTimeSelect
            // compares the end only against the start as it was at that moment. For example, with
            // start 10:00 and end 11:00, moving the start to 12:00 is caught here.
            DialogUtil.showCustomToast(this , "截止时间不能早于当前时间" ,  Gravity.CENTER);
            return ;
        }

        // Stops repeat sends while one is in progress. The button is re-enabled in the catch
        // blocks, in the offline branches of onSureSend and onSendDataToService, and in both
        // network callbacks.
        mSendTv.setEnabled(false);

        // For wcId 0, the all-members dialog is shown unless the cached noremind value is the
        // string true, in which case the send goes ahead directly.
        if(mSelectBean.wcId == 0){
            String noremind = CacheUtil.getInstance().getValueByKey("noremind") ;
            if("true".equals(noremind)){
                onSureSend();
            }else{
                onShowAllMemberDialog(mSendTv);
            }
        }else{
            onSureSend();
        }
    }

    @Override
    protected void onSureSend() {
        // Without attachments the post is sent at once. Otherwise only attachments that still lack
        // an attachId are queued for upload, so ones that got an id on an earlier attempt are not
        // uploaded again.
        if(attachBeanList.size() > 0){
            try{
                if(mLinkedList == null){
                    // The queue is created on first use, then emptied and refilled on every send.
                    mLinkedList = new LinkedList<>(attachBeanList);
                }
                mLinkedList.clear();
                int count = attachBeanList.size() ;
                for(int i = 0 ; i < count ; i ++){
                    AttachBean bean = attachBeanList.get(i);
                    if(TextUtils.isEmpty(bean.attachId)){
                        mLinkedList.add(bean);
                    }
                }
                if(!mLinkedList.isEmpty()){
                    if(!NetWorkUtil.isNetworkConnected(this)){
                        DialogUtil.showCustomToast(this , getResources().getString(R.string.wc_please_check_network) ,  Gravity.CENTER);
                        mSendTv.setEnabled(true);
                    }else{
                        // Uploads run one at a time: the first one starts here, and notifyFinished
                        // pops the next as each completes.
                        onShowUploadDialog();
                        onUpload(mLinkedList.pop(), this);
                    }
                }else{
                    onSendDataToService();
                }
            }catch(Exception e){
                // A failure while building the queue re-enables the send button so the user can
                // try again.
                e.printStackTrace();
                mSendTv.setEnabled(true);
            }
        }else{
            onSendDataToService();
        }
    }

    @Override
    protected void onSendDataToService() {
        if(!NetWorkUtil.isNetworkConnected(this)){
            DialogUtil.showCustomToast(this , getResources().getString(R.string.wc_please_check_network) ,  Gravity.CENTER);
            mSendTv.setEnabled(true);
        }else{
            // The progress dialog stays up until success, fail, or the catch below cancels it.
            DialogUtil.getInstance().showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try{
                // The top-level fields name the sender and the target circle. The vote itself goes
                // under content.vote, with topicList and attachList beside it in content when
                // present.
                jsonObject.put("creator", CacheUtil.getInstance().getChineseName());
                jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
                jsonObject.put("wcId", mSelectBean.wcId);
                jsonObject.put("type", "vote");
                jsonObject.put("groupName", mSelectBean.wcName);

                JSONObject contentJson = new JSONObject();
                if(topicsList.size() > 0){
                    JSONArray array = new JSONArray();
                    for(TopicBean bean:topicsList){
                        JSONObject obj = new JSONObject() ;
                        // Topics without a positive id are sent by name only.
                        if(bean.topicId > 0){
                            obj.put("topicId", bean.topicId);
                        }
                        obj.put("topicName", bean.topicName);
                        array.put(obj);
                    }
                    contentJson.put("topicList", array);
                }

                if(attachBeanList.size() > 0){
                    JSONArray array = new JSONArray();
                    for(AttachBean bean:attachBeanList){
                        JSONObject obj = new JSONObject() ;
                        obj.put("type", bean.type);
                        // url and name are sent only when set; after an upload, url holds the id
                        // written by notifyFinished.
                        if(!TextUtils.isEmpty(bean.url)){
                            obj.put("url", bean.url);
                        }
                        if(!TextUtils.isEmpty(bean.name)){
                            obj.put("name", bean.name);
                        }
                        obj.put("size", bean.size);
                        array.put(obj);
                    }
                    contentJson.put("attachList", array);
                }


                //加入投票字段
                JSONObject obj = new JSONObject();
                // Both dates are formatted through wcDateTimeSelect, which exists once a date
                // field has been picked through onSelectDateTime, and onSend returns early until
                // an end time has been set. ':00' is appended as seconds before the text is
                // converted to a timestamp.
                String startTime = wcDateTimeSelect.getTime(mStartTime).toString();
                String startTimeStamp = WCDateTimeSelect.getTimestamp(startTime+":00");
                obj.put("startAt", startTimeStamp);

                String endTime = wcDateTimeSelect.getTime(mEndTime).toString();
                String endTimeStamp = WCDateTimeSelect.getTimestamp(endTime+":00");
                obj.put("endAt" , endTimeStamp);

                //投票类型
                String selectType = mCreateVoteTypeTv.getText().toString() ;
                // Type and isModify both come from the label text. voteType is 1 only when the
                // type label reads exactly 单选, otherwise 2, and isModify is 1 only when the modify
                // label reads exactly 允许.
                obj.put("voteType", "单选".equals(selectType) ? 1 : 2);

                // Limits are sent only for multiple choice. The no-limit label maps to 0, and any
                // other label is parsed as the number onSelect wrote.
                if("多选".equals(selectType)){
                    //最大数
                    String maxSelect = mMaxSelectTv.getText().toString() ;
                    obj.put("maxSelect", getResources().getString(R.string.wc_create_vote_select_nolimit).equals(maxSelect) ? 0 : Integer.valueOf(maxSelect));

                    //最小数
                    String minSelect = mMinSelectTv.getText().toString() ;
                    obj.put("minSelect", getResources().getString(R.string.wc_create_vote_select_nolimit).equals(minSelect) ? 0 : Integer.valueOf(minSelect));
                }

                //是否允许修改
                obj.put("isModify", "允许".equals(mCreateVoteModifyTv.getText().toString())?1:0);

                //选项
                JSONArray array = new JSONArray();
                // Options are sent in list order, as text only.
                for(WCMsgVoteResultBean bean:mVoteItemDataList){
                    JSONObject itemObject = new JSONObject();
                    itemObject.put("itemName" , bean.itemName);
                    array.put(itemObject);
                }
                obj.put("voteItemList", array);

                contentJson.put("vote" , obj);
                jsonObject.put("content", contentJson);
                jsonObject.put("title", mCreateVoteThemeEdit.getText().toString());
                // The reply arrives through success or fail on this activity.
                NetWork.getInstance().sendRequest(new SendWCMsgRequest(jsonObject), this);
            }catch (Exception e){
                // A JSON or parsing failure closes the dialog and re-enables sending, and no
                // request goes out.
                DialogUtil.getInstance().cancelProgressDialog();
                e.printStackTrace();
                mSendTv.setEnabled(true);
            }
        }
    }


    /**
     * 投票类型
     */
    private void onVoteType(){

        //判断投票选项
         if(mVoteItemAdapter.getCount() < 2){
            // The type can only be changed once at least two options exist.
            DialogUtil.showCustomToast(this , "至少需要两个投票选项" ,  Gravity.CENTER);
        } else {
            ActionSheet actionSheet = new ActionSheet(this);
            actionSheet.addMenuItem(getResources().getString(R.string.wc_create_vote_item_single_select), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShowSelectRestriction(false);
                    mCreateVoteTypeTv.setText(getResources().getString(R.string.wc_create_vote_item_single_select));
                }
            });
            actionSheet.addMenuItem(getResources().getString(R.string.wc_create_vote_item_multiple_select), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShowSelectRestriction(true);
                    mCreateVoteTypeTv.setText(getResources().getString(R.string.wc_create_vote_item_multiple_select));
                }
            });
            actionSheet.show();
        }
    }


    /**
     * 进行对投票限制进行显示与隐藏
     */
    private void isShowSelectRestriction(boolean isShow){

        // Choosing multiple always resets both limits to no-limit. Choosing single only hides
        // them, and their labels are then ignored because limits are read only for multiple
        // choice.
        if (isShow) {
            mSelectRestrictionLayout.setVisibility(View.VISIBLE);
            mMaxSelectTv.setText(getResources().getString(R.string.wc_create_vote_select_nolimit));
            mMinSelectTv.setText(getResources().getString(R.string.wc_create_vote_select_nolimit));
        } else {
            mSelectRestrictionLayout.setVisibility(View.GONE);
        }

    }

    private void onSelectDateTime(String tag){
       // A new picker is made on every tap, and the tag tells onTimeSelect which field the picked
       // date belongs to.
       wcDateTimeSelect = new WCDateTimeSelect(this , TimePickerView.Type.ALL ,tag , this);
        wcDateTimeSelect.onDateTimeSelectShow();
    }

    /**
     * 设置是否允许投票修改
     */
    private void onVoteModify(){
        ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.addMenuItem(getResources().getString(R.string.wc_create_vote_item_allow) , new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCreateVoteModifyTv.setText(getResources().getString(R.string.wc_create_vote_item_allow));
            }
        });
        actionSheet.addMenuItem(getResources().getString(R.string.wc_create_vote_item_not_allow), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCreateVoteModifyTv.setText(getResources().getString(R.string.wc_create_vote_item_not_allow));
            }
        });
        actionSheet.show();
    }

    /**
     * 下方照片或者视频数据处理
     */
    private void setImageData(){
        // Hands the adapter the current list and hides the grid when the list is empty.
        mAdapter.setDataList(dataList);
        if (dataList.size() > 0) {
            mPictuesAndVideoGridview.setVisibility(View.VISIBLE);
        } else {
            mPictuesAndVideoGridview.setVisibility(View.GONE);
        }
    }

    /**
     * 话题标签同步
     */
    private void onAddTopicsView() {
        // Rebuilds every label from topicsList. Each delete button removes its own index and
        // rebuilds, so indices always match the list as shown.
        mTopicsLayout.removeAllViews();
        int count = topicsList.size() ;
        for (int i = 0 ; i < count ; i++) {
            View view = getLayoutInflater().inflate(R.layout.wc_list_item_topic_label_delete, mTopicsLayout, false);
            TextView topicTv = (TextView) view.findViewById(R.id.wc_topic_label_tv);
            ImageView topicDeleteIv = (ImageView)view.findViewById(R.id.checkmark_iv);
            TopicBean bean = topicsList.get(i);
            topicTv.setText(bean.topicName);
            final int index = i;
            topicDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    topicsList.remove(index);
                   onAddTopicsView();
                }
            });
            mTopicsLayout.addView(view);
        }

        if(count > 0){
            mTopicsLayout.setVisibility(View.VISIBLE);
        }else{
            mTopicsLayout.setVisibility(View.GONE);
        }
    }


    private void hideSoftInput(){
        // The theme field is the view the keyboard is hidden from.
        SoftInputUtil.hideSoftInputMode(WCCreateVoteActivity.this, mCreateVoteThemeEdit);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code carries one picker's result, and any result other than RESULT_OK is
        // ignored.
        switch (requestCode) {
            // 选择图片
            case 50:
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery result replaces the whole selection. Both parallel lists are
                    // cleared before the chosen paths are added back, up to
                    // MAX_SELECT_PINCTURE_NUMBER, and each path past the cap shows a toast
                    // instead.
                    dataList.clear();
                    attachBeanList.clear();
                    List<String> chooseImageList = data
                            .getStringArrayListExtra("select_result");
                    if (chooseImageList == null || chooseImageList.isEmpty())
                        return;
                    for (String imagePath : chooseImageList) {
                        if(dataList.size() < MAX_SELECT_PINCTURE_NUMBER){
                            if (!dataList.contains(imagePath)) {
                                onAddPicture(imagePath , null ,  "1");
                            }
                        }else{
                            DialogUtil.showCustomToast(this , "最多选择图片或视频9张" , Gravity.CENTER);
                        }
                    }
                    setImageData();
                }

                break;

            // 拍照
            case 51:
                if (resultCode == Activity.RESULT_OK) {
                    // The captured photo is read from the image folder under the picture name held
                    // in the cache.
                    String picName = CacheUtil.getInstance().getPicName();
                    onAddPicture(FilePathUtil.getInstance().getImagePath() + picName  , picName, "1");
                    setImageData();
                }
                break;
            // 开启摄像头
            case 53:
                if (resultCode == Activity.RESULT_OK) {
                    String videoName = CacheUtil.getInstance().getVideoFileName();
                    // The recorded video is read from the video folder under the file name held in
                    // the cache.
                    final String path = FilePathUtil.getInstance().getVideoPath() + videoName  ;
                    onAddPicture(path , null , "2");
                    setImageData();
                }
                break;

            // 添加话题
            case REQUEST_CREATE_TOPIC:
                if(resultCode == Activity.RESULT_OK){
                    TopicBean topicBean = (TopicBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_TOPIC_ADD_RESULT");
                    // A null result, or a topic already in the list by equals, is not added.
                    if(topicBean != null && !topicsList.contains(topicBean)) {
                        topicsList.add(topicBean);
                        onAddTopicsView();
                    }
                }
                break;

            //选择工作圈
            case REQUEST_WORKINGCIRCLE_SELECT:
                if(resultCode == Activity.RESULT_OK){
                    mSelectBean = ( WCSelectBean )data.getSerializableExtra("com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT");
                    // A null result keeps the label unchanged but still sets mSelectBean to null,
                    // which onSend then rejects.
                    if(mSelectBean != null){
                        mSendToWorkingCircleSelectTv.setText(mSelectBean.wcName);
                    }
                }
                break;

            //选择视频
            case REQUEST_VIDEO_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // The picked content Uri is turned into a file path before it is added as a
                    // video.
                    String path = WCImageUtil.getPath(this , uri);
                    onAddPicture(path , null,"2");
                    setImageData();
                }

                break;

            //新增投票选项
            case REQUEST_CREATEVOTE_ITEM:
                if(Activity.RESULT_OK == resultCode){
                    onAddOrModifyTaskItem("add", data);
                }
                break;

            //编辑投票选项
            case REQUEST_MODIFYVOTE_ITEM:
                if(Activity.RESULT_OK == resultCode){
                    onAddOrModifyTaskItem("modify" , data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 图片数据变量更新
     * @param path
     * @param picName
     * @param attachType
     */
    private void onAddPicture(String path,String picName, String attachType){
        Image image ;
        // Type "2" builds a video thumbnail sized to the grid cell, and any other type builds a
        // photo entry. Both lists gain an entry only when the image and its AttachBean are both
        // non-null, which keeps the lists index-aligned.
        if ("2".equals(attachType)) {
            image = WCImageUtil.onAddVideoPictureShow(path , mItemSize);
        }else {
            image = WCImageUtil.onAddPhotoPictureShow( path , picName);
        }

        AttachBean attachBean = WCImageUtil.addAttachList(path, attachType);
        if(attachBean != null && image != null){
            dataList.add(image);
            attachBeanList.add(attachBean);
        }
    }

    /**
     * 新增或者修改投票选项
     * @param type
     * @param data
     */
    private void onAddOrModifyTaskItem(String type , Intent data){
        // For modify, mPosition is the row recorded by onAddVoteItem when the editor opened; the
        // bean there is updated and set back at that index.
        String content = data.getStringExtra("voteItem");
        WCMsgVoteResultBean bean ;
        if("add".equals(type)) {
            bean  = new WCMsgVoteResultBean();
        }else{
            bean = mVoteItemDataList.get(mPosition);
        }
        bean.itemName = content ;
        if("add".equals(type)) {
            mVoteItemDataList.add(bean);
        }else{
            mVoteItemDataList.set(mPosition, bean);
        }
        mVoteItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void success(final String responseString, final Response response, final Object... arg) {
        // All view work from this callback is posted to the UI thread.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // The dialog and the send button are restored first, whatever the reply.
                mSendTv.setEnabled(true);
                if(!TextUtils.isEmpty(responseString)){
                    try{
                        if(response != null &&  response.request() != null){
                            Request request = response.request() ;
                            // The request tag names the request type. Only SendWCMsgRequest is
                            // handled; any other tag leaves VALUE at -1 and nothing more happens.
                            String requestName = request.tag().toString() ;
                            int VALUE = -1 ;
                            switch (requestName) {
                                case "SendWCMsgRequest":
                                    VALUE = 0 ;
                                    break;
                            }

                            switch (VALUE) {
                                //发送消息反馈出来
                                case 0:
                                    // Measures only how long Gson takes to parse the reply, for
                                    // the log.
                                    long beginTime = System.currentTimeMillis() ;
                                    BaseResponse sendMsgResponse = new Gson().fromJson(responseString, BaseResponse.class);
                                    long endTime = System.currentTimeMillis() - beginTime ;
                                    Log.i("info" , "time = " + endTime);
                                    if(sendMsgResponse != null){
                                        // The server message is shown for every parsed reply. Only
                                        // code 1000 caches the circle id and name under wcId and
                                        // wcName, returns RESULT_OK with refresh true, and closes
                                        // the screen.
                                        DialogUtil.showCustomToast(WCCreateVoteActivity.this , sendMsgResponse.message , Gravity.CENTER);
                                        if(TextUtils.equals(sendMsgResponse.code , "1000")){
                                            CacheUtil.getInstance().setValueByKey("wcId" , "" +  mSelectBean.wcId);
                                            CacheUtil.getInstance().setValueByKey("wcName" ,  mSelectBean.wcName);
                                            Intent intent = new Intent();
                                            intent.putExtra("refresh", true);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                    break;
                            }
                        }
                    }catch (Exception e){
                        // A parsing or tag error is only logged; the send button was already
                        // re-enabled above.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void fail(int code, String message, Object... arg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the screen stays open with the user's input, and another send is
                // allowed.
                DialogUtil.getInstance().cancelProgressDialog();
                mSendTv.setEnabled(true);
            }
        });
    }

    @Override
    public void operate(int index, Object... args) {
        // The index comes from the image adapter. The same index is removed from attachBeanList
        // because onAddPicture keeps both lists aligned, and errors such as an out-of-range index
        // are logged and ignored.
        try{
            dataList.remove(index);
            mAdapter.setDataList(dataList);
            attachBeanList.remove(index);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeSelect(Date date, String tag) {

        // tag is the string passed to onSelectDateTime.
        switch(tag){
            case "startTime":
                Date now = new Date();
                // A start must be strictly later than now; otherwise the pick is dropped and the
                // previous start stays.
                if (date.getTime() <= now.getTime()){
                    DialogUtil.showCustomToast(this , "开始时间不能早于当前时间" , Gravity.CENTER);
                    return ;
                }
                mStartTime = date ;
                mCreateVoteStarttimeTv.setText(wcDateTimeSelect.getTime(date));
                break;

            case "endTime":
                // With no start picked yet, the end is compared against now, and now is stored as
                // the start.
                if(mStartTime == null){
                    mStartTime = new Date();
                }
                if(date.getTime() <= mStartTime.getTime()){
                    DialogUtil.showCustomToast(this , "截止时间不能早于当前时间" , Gravity.CENTER);
                    return ;
                }
                mEndTime = date ;
                mCreateVoteEndTimeTv.setText(wcDateTimeSelect.getTime(date));
                break;
        }
    }

    @Override
    public void onSelect(WCVoteNumberSelectBean bean, int position, String tag) {
        // tag is the value set by onMaxSelect or onMinSelect. The bean's name, either a number or
        // the no-limit text, is written to that label.
        switch(tag){
            case "max":
                mMaxSelectTv.setText(bean.mNumberName);
                break;

            case "min":
                mMinSelectTv.setText(bean.mNumberName);
                break;
        }
    }


    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void notifyFinished(ResourceTask resourceTask) {

        String attchId = resourceTask.getAttachId();
        final boolean isResult = resourceTask.getResult().isResult();
        if(isResult){
            // Maps the finished upload to its AttachBean by counting. With 3 attachments all
            // pending, popping the first leaves 2 queued, so the index is 3 - 2 - 1 = 0; the next
            // finish gives 3 - 1 - 1 = 1, then 3 - 0 - 1 = 2. The count matches positions when the
            // pending beans are the last ones in attachBeanList and finish in queue order, as on a
            // first send where none had an attachId.
            int index = attachBeanList.size() - mLinkedList.size() - 1 ;
            AttachBean bean = attachBeanList.get(index) ;
            bean.attachId = attchId ;
            // The returned id is stored both as attachId, which keeps the bean out of the queue on
            // a later send, and as the url sent in attachList.
            bean.url = attchId ;
            attachBeanList.set(index , bean);
            if(!mLinkedList.isEmpty()){
                // With several files, progress counts finished uploads, for example 1 after the
                // first of 3.
                onNotifyDialogProgress(attachBeanList.size()-mLinkedList.size());
                onUpload(mLinkedList.pop(), this);
            }else{
                // With one file, notifyProgress already reports a percentage, so completion is
                // shown as 100; with several, completion is shown as the total count.
                if(attachBeanList.size() != 1){
                    onNotifyDialogProgress(attachBeanList.size());
                }else{
                    onNotifyDialogProgress(100);
                }

                onDelayed();
            }
        }else{
            // On failure the upload dialog closes and the rest of the queue is not started.
            mProgress.dismiss();
            onUploadFaild(this, mSendTv);
        }
    }

    @Override
    public void notifyProgress(ResourceTask resourceTask, float progressValue) {
        resourceTask.getSourceFileName();
        // Percentage progress is forwarded only for a single attachment; with several, progress
        // moves per finished file in notifyFinished.
        if(attachBeanList.size() == 1){
            onNotifyDialogProgress((int)progressValue);
        }
    }

}
