/*
 * Collects and publishes an "activity" post to a chosen working circle. The post carries a theme,
 * start, end and sign-up close times, an address, content text, optional topics, and photo or
 * video attachments. onSend checks the form and picks a confirmation path. onSureSend then uploads
 * any attachments that have no server id, one at a time through the resource-task callbacks.
 * onSendDataToService builds the JSON body and sends a SendWCMsgRequest, whose reply arrives in
 * success or fail. dataList (grid thumbnails) and the inherited attachBeanList are kept
 * index-aligned, and the send button stays disabled from submission until a callback or error path
 * re-enables it.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCImageListAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.util.WCImageUtil;
import com.velnevik.renlemex.icworkingcircle.view.WCDateTimeSelect;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.SendWCMsgRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.util.WCCacheUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.core.NetResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceTask;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.CustomGridView;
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
 * 创建工作圈活动
 *
 */
public class WCCreateActiveActivity extends WCBaseActivity implements NetWorkCallback, WCAdapterItemOperate, TimePickerView.OnTimeSelectListener, NetResourceObserver {

    private TextView mBackTv;
    private TextView mTitleTv;
    /**
     * Serves as the send button and as a lock: it is disabled once validation passes, so a second
     * tap cannot start a duplicate submission while uploads or the request are running.
     */
    private TextView mSendTv;

    private RelativeLayout mSendToLayout;// 选择发布到的工作圈布局
    private TextView mSendToWorkingCircleSelectTv;// 选择发布到的工作圈

    private EditText mCreateActivityThemeEdit;// 活动主题

    private RelativeLayout mCreateActivityStartTimeLayout;// 开始时间按钮布局
    private RelativeLayout mCreateActivityEndTimeLayout;// 结束时间按钮布局
    private RelativeLayout mCreateActivityApplyEndTimeLayout;// 报名截止时间按钮布局
    private TextView mCreateActivityStartTimeTv;// 开始时间
    private TextView mCreateActivityEndTimeTv;// 结束时间
    private TextView mCreateActivityApplyEndTimeTv;// 报名截止时间
    private EditText mCreateActivityAddressEdit;// 活动地址
    private EditText mCreateActivityContentEdit;// 活动内容

    private WordWrapView mTopicsLayout;// 话题布局
    private CustomGridView mPictuesAndVideoGridview;// 图片和视频GridView

    private RelativeLayout mPhotoLayout;// 照相按钮布局
    private RelativeLayout mVideoLayout;// 录视频按钮布局
    private RelativeLayout mAddTopicLayout;// 话题按钮布局

    private String userid;

    private WCImageListAdapter mAdapter;

    /**
     * Thumbnails shown in the grid. Entry i always pairs with attachBeanList entry i, because
     * onAddPicture appends to both and operate removes the same index from both.
     */
    private List<Image> dataList = new ArrayList<>();

    /**
     * Keeps the most recently opened picker so onTimeSelect can format the chosen date with it.
     */
    private WCDateTimeSelect wcDateTimeSelect;// 日期时间选择

    /**
     * These Date fields are set only in onTimeSelect, together with their TextViews. A non-empty
     * time label therefore means the matching Date is non-null.
     */
    private Date mStartTime;// 开始时间
    private Date mEndTime;// 结束时间
    private Date mApplyEndTime;// 报名结束时间

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_create_active);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSendTv = (TextView) findViewById(R.id.header_bar_tv_more);

        mSendToLayout = (RelativeLayout) findViewById(R.id.wc_sendto_layout);
        mSendToWorkingCircleSelectTv = (TextView) findViewById(R.id.wc_sendto_workingcircleselect_tv);

        mCreateActivityThemeEdit = (EditText) findViewById(R.id.wc_create_activity_theme_edit);

        mCreateActivityStartTimeLayout = (RelativeLayout) findViewById(R.id.wc_create_activity_start_time_layout);
        mCreateActivityEndTimeLayout = (RelativeLayout) findViewById(R.id.wc_create_activity_end_time_layout);
        mCreateActivityApplyEndTimeLayout = (RelativeLayout) findViewById(R.id.wc_create_activity_apply_end_time_layout);

        mCreateActivityStartTimeTv = (TextView) findViewById(R.id.wc_create_activity_start_time_tv);
        mCreateActivityEndTimeTv = (TextView) findViewById(R.id.wc_create_activity_end_time_tv);
        mCreateActivityApplyEndTimeTv = (TextView) findViewById(R.id.wc_create_activity_apply_end_time_tv);
        mCreateActivityAddressEdit = (EditText) findViewById(R.id.wc_create_activity_address_edit);
        mCreateActivityContentEdit = (EditText) findViewById(R.id.wc_create_activity_content_edit);

        mTopicsLayout = (WordWrapView) findViewById(R.id.wc_create_activity_topics_layout);
        mPictuesAndVideoGridview = (CustomGridView) findViewById(R.id.wc_create_activity_pictures_gridview);

        mPhotoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_photo_layout);
        mVideoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_video_layout);

        mAddTopicLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_addtopic_layout);

        findViewById(R.id.wc_foot_operation_eit_layout).setVisibility(View.GONE);// 艾特按钮隐藏
        findViewById(R.id.wc_foot_operation_emotion_layout).setVisibility(View.GONE);// 表情按钮隐藏
    }

    /**
     * Reads the cached user id, wires the back button, sizes and attaches the image grid adapter,
     * and fills the target-circle label from the launching Intent.
     */
    private void initData() {
        userid = CacheUtil.getInstance().getUserId();

        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();
                // Pending attachments send the back action through the base class's exit handling
                // rather than closing the screen at once.
                if (attachBeanList.size() > 0) {
                    onExitPresentation(WCCreateActiveActivity.this);
                } else {
                    finish();
                }
            }
        });

        mTitleTv.setText(R.string.wc_create_active_title);
        mSendTv.setText(R.string.wc_create_msg_send);
        mSendTv.setVisibility(View.VISIBLE);

        mAdapter = new WCImageListAdapter(this, dataList);
        // Fits five cells across the screen after 44 dp of padding. For example, a 1080 px screen
        // where 44 dp is 132 px gives (1080 − 132) / 5, about 190 px per cell. The same size is
        // passed to video thumbnails in onAddPicture.
        mItemSize = (DisplayUtil.getWidthPixel(this) - DisplayUtil.dip2px(this, 44)) / 5;
        mAdapter.setItemSize(mItemSize);
        mAdapter.setICWCImageOperationListener(this);
        mPictuesAndVideoGridview.setAdapter(mAdapter);

        setSelectWc(mSendToWorkingCircleSelectTv, mSendToLayout, getIntent());
    }

    /**
     * Every button hides the soft keyboard before opening a picker or another screen, so the
     * keyboard does not stay over the new UI.
     */
    private void initListener() {
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSend();
            }
        });

        mSendToLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();
                onSelectWc(WCCreateActiveActivity.this, mSelectBean);
            }
        });

        mCreateActivityStartTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();//先隐藏软键盘
                onSelectDateTime("startTime");
            }
        });

        mCreateActivityEndTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();//先隐藏软键盘
                onSelectDateTime("endTime");
            }
        });

        mCreateActivityApplyEndTimeLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();//先隐藏软键盘
                onSelectDateTime("applyEndTime");
            }
        });

        mPhotoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();//先隐藏软键盘
                onTakeOrSelectPicture(WCCreateActiveActivity.this, dataList);
            }
        });

        mVideoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();//先隐藏软键盘
                onShootOrSelectVideo(WCCreateActiveActivity.this, dataList);
            }
        });

        mAddTopicLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideSoftInput();//先隐藏软键盘
                //隐藏软键盘后，延时弹出话题添加界面
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        onSelectTopic(WCCreateActiveActivity.this);
                    }
                }, 100);
            }
        });
    }

    /**
     * 发布活动
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void onSend() {
        // A circle with a non-empty name must be chosen before any field is checked. Otherwise
        // only the "choose a circle" toast at the bottom is shown.
        if (mSelectBean != null && !TextUtils.isEmpty(mSelectBean.wcName)) {
            String theme = mCreateActivityThemeEdit.getText().toString();
            if (TextUtils.isEmpty(theme)) {
                DialogUtil.showCustomToast(this, "请输入活动主题", Gravity.CENTER);
                return;
            }

            // The time checks read the label text, not the Date fields. A label is filled only
            // when a date is picked, so these checks also keep the Date comparisons below from
            // seeing null.
            String startTime = mCreateActivityStartTimeTv.getText().toString();
            if (TextUtils.isEmpty(startTime)) {
                DialogUtil.showCustomToast(this, "请选择开始时间", Gravity.CENTER);
                return;
            }

            String endTime = mCreateActivityEndTimeTv.getText().toString();
            if (TextUtils.isEmpty(endTime)) {
                DialogUtil.showCustomToast(this, "请选择结束时间", Gravity.CENTER);
                return;
            }

            String applyEndTime = mCreateActivityApplyEndTimeTv.getText().toString();
            if (TextUtils.isEmpty(applyEndTime)) {
                DialogUtil.showCustomToast(this, "请选择截止时间", Gravity.CENTER);
                return;
            }

            String activityAddress = mCreateActivityAddressEdit.getText().toString();
            if (TextUtils.isEmpty(activityAddress)) {
                DialogUtil.showCustomToast(this, "请输入活动地址", Gravity.CENTER);
                return;
            }

            String activityContent = mCreateActivityContentEdit.getText().toString();
            if (TextUtils.isEmpty(activityContent)) {
                DialogUtil.showCustomToast(this, "请输入活动内容", Gravity.CENTER);
                return;
            }

            // Equal times are rejected as well, because the test is >=. For example, a start and
            // an end both at 10:00 fail this check.
            if (mStartTime.getTime() >= mEndTime.getTime()) {
                DialogUtil.showCustomToast(this, "开始时间不能晚于结束时间", Gravity.CENTER);
                return;
            }

            // Sign-up must close strictly before the activity starts. A close time of 09:00 with a
            // start of 09:00 is rejected.
            if (mApplyEndTime.getTime() >= mStartTime.getTime()) {
                DialogUtil.showCustomToast(this, "报名时间不能晚于开始时间", Gravity.CENTER);
                return;
            }

            // From here every path must eventually re-enable the button. The failure branches in
            // onSureSend, onSendDataToService, success and fail all do so.
            mSendTv.setEnabled(false);
            // A circle with id 0 is sent directly only if the "noremind" cache key holds the
            // string "true". Otherwise the all-members confirmation dialog is shown.
            if (mSelectBean.wcId == 0) {//系统默认的所有成员工作圈
                if ("true".equals(CacheUtil.getInstance().getValueByKey("noremind"))) {//下次不再提醒
                    onSureSend();// 确定告知
                } else {
                    onShowAllMemberDialog(mSendTv);
                }
            } else {
                onSureSend();// 确定告知
            }
        } else {
            DialogUtil.showCustomToast(this, "请选择发布的工作圈", Gravity.CENTER);
        }
    }

    /**
     * Builds the upload queue from attachments that still lack an attachId. If any remain, it
     * starts the chain by uploading the first one. Later items are uploaded from notifyFinished,
     * so only one upload is in flight at a time.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected void onSureSend() {
        if (attachBeanList.size() > 0) {
            try {
                // The copy made on first use is cleared immediately. The loop below alone decides
                // what the queue holds.
                if (mLinkedList == null) {
                    mLinkedList = new LinkedList<>(attachBeanList);
                }

                // Rebuilding the queue on every send means a retry after a failed upload re-queues
                // only the attachments that never received an id.
                mLinkedList.clear();
                int count = attachBeanList.size();
                for (int i = 0; i < count; i++) {
                    AttachBean bean = attachBeanList.get(i);
                    if (TextUtils.isEmpty(bean.attachId)) {
                        mLinkedList.add(bean);
                    }
                }

                // When every attachment already has an id, for example after a retry where all
                // uploads had succeeded, the post is sent without uploading again.
                if (!mLinkedList.isEmpty()) {
                    if (!NetWorkUtil.isNetworkConnected(this)) {
                        DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
                        mSendTv.setEnabled(true);
                        return;
                    }

                    // The dialog is shown before the first upload so that notifyProgress and
                    // notifyFinished have a dialog to update.
                    onShowUploadDialog();
                    onUpload(mLinkedList.pop(), this);
                } else {
                    onSendDataToService();
                }
            } catch (Exception e) {
                e.printStackTrace();
                mSendTv.setEnabled(true);
            }
        } else {
            onSendDataToService();
        }
    }

    /**
     * Builds the request body: creator, createBy, wcId, type "activity", groupName and title at
     * the top level. A "content" object holds the optional topicList and attachList and an
     * "activity" object with the three timestamps, the place and the content text. The response is
     * delivered to success or fail on this object.
     */
    @Override
    protected void onSendDataToService() {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
            mSendTv.setEnabled(true);
            return;
        }

        DialogUtil.getInstance().showProgressDialog(this);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("creator", CacheUtil.getInstance().getChineseName());
            jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
            if (mSelectBean != null) {
                jsonObject.put("wcId", mSelectBean.wcId);
            }
            jsonObject.put("type", "activity");
            jsonObject.put("groupName", mSelectBean.wcName);
            jsonObject.put("title", mCreateActivityThemeEdit.getText().toString());

            JSONObject contentJson = new JSONObject();
            // The "topicList" and "attachList" keys are left out entirely when their lists are
            // empty, rather than sent as empty arrays.
            if (topicsList.size() > 0) {// 有话题
                JSONArray topicListArray = new JSONArray();
                for (TopicBean bean : topicsList) {
                    JSONObject obj = new JSONObject();
                    // Only topics with a positive id send topicId. Topics without a server id are
                    // sent by name only.
                    if (bean.topicId > 0) {
                        obj.put("topicId", bean.topicId);
                    }
                    obj.put("topicName", bean.topicName);
                    topicListArray.put(obj);
                }

                contentJson.put("topicList", topicListArray);
            }

            if (attachBeanList.size() > 0) {// 有附件
                JSONArray attachListArray = new JSONArray();
                for (AttachBean bean : attachBeanList) {
                    JSONObject obj = new JSONObject();
                    obj.put("type", bean.type);
                    // After an upload, notifyFinished copies the attachId into url, so uploaded
                    // attachments carry it here.
                    if (!TextUtils.isEmpty(bean.url)) {
                        obj.put("url", bean.url);
                    }

                    if (!TextUtils.isEmpty(bean.name)) {
                        obj.put("name", bean.name);
                    }

                    obj.put("size", bean.size);
                    attachListArray.put(obj);
                }
                contentJson.put("attachList", attachListArray);
            }

            JSONObject obj = new JSONObject();
            String startTime = mCreateActivityStartTimeTv.getText().toString();
            // The picker label gets ":00" seconds appended before WCDateTimeSelect.getTimestamp
            // converts it.
            String startTimeStamp = WCDateTimeSelect.getTimestamp(startTime + ":00");
            obj.put("startDate", startTimeStamp);

            String endTime = mCreateActivityEndTimeTv.getText().toString();
            String endTimeStamp = WCDateTimeSelect.getTimestamp(endTime + ":00");
            obj.put("endDate", endTimeStamp);

            String closeTime = mCreateActivityApplyEndTimeTv.getText().toString();
            String closeTimeStamp = WCDateTimeSelect.getTimestamp(closeTime + ":00");
            obj.put("closeDate", closeTimeStamp);

            obj.put("activityPlace", mCreateActivityAddressEdit.getText().toString());
            obj.put("activityContent", mCreateActivityContentEdit.getText().toString());

            contentJson.put("activity", obj);

            jsonObject.put("content", contentJson);

            // Any exception above skips this call. The catch below then closes the progress dialog
            // and re-enables send, so the screen is not left locked.
            NetWork.getInstance().sendRequest(new SendWCMsgRequest(jsonObject), this);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.getInstance().cancelProgressDialog();
            mSendTv.setEnabled(true);
        }
    }

    /**
     * 选择日期时间
     */
    private void onSelectDateTime(String tag) {
        // The tag is passed back in onTimeSelect to decide which of the three fields receives the
        // date. It must match one of the cases there.
        wcDateTimeSelect = new WCDateTimeSelect(this, TimePickerView.Type.ALL, tag, this);
        wcDateTimeSelect.onDateTimeSelectShow();
    }

    /**
     * 设置图片数据，并刷新界面
     */
    private void setImageData() {
        // The grid is hidden whenever there are no thumbnails, so an empty grid takes no space.
        mAdapter.setDataList(dataList);
        if (dataList.size() > 0) {
            mPictuesAndVideoGridview.setVisibility(View.VISIBLE);
        } else {
            mPictuesAndVideoGridview.setVisibility(View.GONE);
        }
    }

    /**
     * 创建话题缩略图
     * 可删除的话题缩略图
     */
    private void onAddTopicsView() {
        // The whole topic row is rebuilt from topicsList on every change rather than edited in
        // place.
        mTopicsLayout.removeAllViews();
        final int count = topicsList.size();
        for (int i = 0; i < count; i++) {
            View view = getLayoutInflater().inflate(R.layout.wc_list_item_topic_label_delete, mTopicsLayout, false);
            TextView topicTv = (TextView) view.findViewById(R.id.wc_topic_label_tv);
            ImageView topicDeleteIv = (ImageView) view.findViewById(R.id.checkmark_iv);

            TopicBean bean = topicsList.get(i);
            topicTv.setText(bean.topicName);
            // The captured index stays valid only because each deletion rebuilds all chips. Every
            // listener then holds the new position.
            final int index = i;
            topicDeleteIv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    topicsList.remove(index);// 删除某条数据
                    onAddTopicsView();// 刷新界面
                }
            });

            mTopicsLayout.addView(view);
        }

        if (count > 0) {
            mTopicsLayout.setVisibility(View.VISIBLE);
        } else {
            mTopicsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, mCreateActivityThemeEdit);
    }

    /**
     * 切出当前界面时隐藏软键盘
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
    }

    /**
     * Handles results from the album picker (50), the camera (51), the video recorder (53), topic
     * creation, circle selection and video selection. Each branch acts only on RESULT_OK and
     * refreshes the affected part of the screen.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 50:// 相册
                if (resultCode == RESULT_OK) {
                    // The album result replaces the whole current selection. Both lists are
                    // cleared together to keep them index-aligned.
                    dataList.clear();
                    attachBeanList.clear();
                    List<String> chooseImageList = data.getStringArrayListExtra("select_result");
                    if (chooseImageList != null && !chooseImageList.isEmpty()) {
                        for (String imagePath : chooseImageList) {
                            // Paths past MAX_SELECT_PINCTURE_NUMBER are skipped, and a toast is
                            // shown for each one skipped.
                            if (dataList.size() < MAX_SELECT_PINCTURE_NUMBER) {
                                if (!dataList.contains(imagePath)) {
                                    onAddPicture(imagePath, null, "1");
                                }
                            } else {
                                DialogUtil.showCustomToast(WCCreateActiveActivity.this, "最多选择图片或视频9张", Gravity.CENTER);
                            }
                        }
                        setImageData();
                    }
                }
                break;
            case 51:// 拍摄
                if (resultCode == RESULT_OK) {
                    // The camera's output file is the image directory plus the picture name held
                    // in CacheUtil. The name is also passed on as the photo's display name.
                    String picName = CacheUtil.getInstance().getPicName();
                    onAddPicture(FilePathUtil.getInstance().getImagePath() + picName, picName, "1");
                    setImageData();
                }
                break;
            case 53:// 视频
                if (resultCode == RESULT_OK) {
                    // Recorded video is found the same way: the video directory plus the cached
                    // video file name, added with type "2".
                    String videoName = CacheUtil.getInstance().getVideoFileName();
                    String path = FilePathUtil.getInstance().getVideoPath() + videoName;
                    onAddPicture(path, null, "2");
                    setImageData();
                }
                break;
            case REQUEST_CREATE_TOPIC:// 添加话题
                if (resultCode == RESULT_OK) {
                    TopicBean topicBean = (TopicBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_TOPIC_ADD_RESULT");
                    // A topic is added only if it is non-null and not already in the list, so a
                    // repeated topic does not create a second chip.
                    if (topicBean != null && !topicsList.contains(topicBean)) {
                        topicsList.add(topicBean);
                        onAddTopicsView();
                    }
                }
                break;
            case REQUEST_WORKINGCIRCLE_SELECT:// 选择工作圈
                if (resultCode == RESULT_OK) {
                    // The label is updated only when the returned bean is non-null. A null result
                    // still replaces mSelectBean, which onSend then treats as no circle chosen.
                    mSelectBean = (WCSelectBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT");
                    if (mSelectBean != null) {
                        mSendToWorkingCircleSelectTv.setText(mSelectBean.wcName);
                    }
                }
                break;
            case REQUEST_VIDEO_SELECT:// 选择视频
                if (resultCode == RESULT_OK) {
                    // A selected video arrives as a content Uri. WCImageUtil.getPath turns it into
                    // a file path before it is added as type "2".
                    Uri uri = data.getData();
                    String path = WCImageUtil.getPath(this, uri);

                    onAddPicture(path, null, "2");

                    setImageData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type "2" builds a video thumbnail sized to the grid cell. Any other type builds a photo
     * preview. Both lists are appended only when both the preview and the attachment bean were
     * created, which keeps dataList and attachBeanList the same length.
     */
    private void onAddPicture(String path, String picNmae, String attachType) {
        Image image;
        if ("2".equals(attachType)) {
            image = WCImageUtil.onAddVideoPictureShow(path, mItemSize);
        } else {
            image = WCImageUtil.onAddPhotoPictureShow(path, picNmae);
        }

        AttachBean attachBean = WCImageUtil.addAttachList(path, attachType);
        if (attachBean != null && image != null) {
            dataList.add(image);
            attachBeanList.add(attachBean);
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // The callback touches views, so all of its work is run through runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed and send is re-enabled before the body is checked, so an
                // empty or unparseable reply still unlocks the screen.
                DialogUtil.getInstance().cancelProgressDialog();

                mSendTv.setEnabled(true);

                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (response != null && response.request() != null) {
                            Request request = response.request();
                            int flag = -1;

                            // The request tag selects the handler. Only "SendWCMsgRequest" maps to
                            // a case; any other tag leaves flag at -1 and nothing further happens.
                            switch (request.tag().toString()) {
                                case "SendWCMsgRequest":
                                    flag = 0;
                                    break;
                            }

                            switch (flag) {
                                case 0:
                                    // Times only the Gson parse and logs the elapsed milliseconds.
                                    long beginTime = System.currentTimeMillis();

                                    BaseResponse sendMsgResponse = new Gson().fromJson(responseString, BaseResponse.class);

                                    long endTime = System.currentTimeMillis() - beginTime;
                                    Log.i("info", "time = " + endTime);

                                    if (sendMsgResponse != null) {
                                        // The server's message is shown whatever the code. Only
                                        // code "1000" counts as success.
                                        DialogUtil.showCustomToast(WCCreateActiveActivity.this, sendMsgResponse.message, Gravity.CENTER);
                                        if (TextUtils.equals(sendMsgResponse.code, "1000")) {
                                            // Caches the circle's id and name under "wcId" and
                                            // "wcName", then returns RESULT_OK with "refresh" set
                                            // to true and closes the screen.
                                            CacheUtil.getInstance().setValueByKey("wcId", mSelectBean.wcId + "");// 记住此次发布的工作圈
                                            CacheUtil.getInstance().setValueByKey("wcName", mSelectBean.wcName);

                                            Intent intent = new Intent();
                                            intent.putExtra("refresh", true);
                                            setResult(Activity.RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Failure only closes the progress dialog and re-enables send. The form and the attachments
     * stay as they were for a retry.
     */
    @Override
    public void fail(int code, String message, Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mSendTv.setEnabled(true);
            }
        });
    }

    /**
     * Removes the thumbnail and its attachment at the same index, which keeps the two lists
     * aligned. An out-of-range index is caught and only printed.
     */
    @Override
    public void operate(int index, Object... args) {
        try {
            dataList.remove(index);
            mAdapter.setDataList(dataList);

            attachBeanList.remove(index);// 删除附件
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tags match the three strings passed by the time-row listeners in initListener. Each tag
     * stores the Date used by onSend's ordering checks and shows its formatted text.
     */
    @Override
    public void onTimeSelect(Date date, String tag) {
        switch (tag) {
            case "startTime":
                mStartTime = date;
                mCreateActivityStartTimeTv.setText(wcDateTimeSelect.getTime(date));
                break;
            case "endTime":
                mEndTime = date;
                mCreateActivityEndTimeTv.setText(wcDateTimeSelect.getTime(date));
                break;
            case "applyEndTime":
                mApplyEndTime = date;
                mCreateActivityApplyEndTimeTv.setText(wcDateTimeSelect.getTime(date));
                break;
            default:
                break;
        }
    }

    /**
     * Called when one upload ends. On success it stores the returned id in the attachment just
     * uploaded, then either starts the next upload or finishes the progress display and calls
     * onDelayed. On failure it closes the dialog and hands off to onUploadFaild with the send
     * button.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void notifyFinished(ResourceTask resourceTask) {
        resourceTask.getSourceFileName();
        String attchId = resourceTask.getAttachId();
        boolean isResult = resourceTask.getResult().isResult();
        if (isResult) {
            // The position is worked out from how many items remain in the queue. For example,
            // with 3 attachments all pending, the first finish leaves 2 queued, so the index is 3
            // − 2 − 1 = 0; the next finish gives 3 − 1 − 1 = 1. This relies on the queue holding
            // the pending attachments in list order.
            int index = attachBeanList.size() - mLinkedList.size() - 1;
            AttachBean bean = attachBeanList.get(index);
            bean.attachId = attchId;
            bean.url = attchId;
            attachBeanList.set(index, bean);

            // With several files, progress is the number of completed files. For example, after
            // the first of 3 finishes, 3 − 2 = 1 is reported before the second upload starts.
            if (!mLinkedList.isEmpty()) {
                onNotifyDialogProgress(attachBeanList.size() - mLinkedList.size());
                onUpload(mLinkedList.pop(), this);
            } else {
                // A single file reports 100 at the end, because notifyProgress fed it percentages.
                // Several files report the total count instead.
                if (attachBeanList.size() != 1) {
                    onNotifyDialogProgress(attachBeanList.size());
                } else {
                    onNotifyDialogProgress(100);
                }

                onDelayed();
            }
        } else {
            mProgress.dismiss();
            onUploadFaild(this, mSendTv);
        }
    }

    /**
     * Forwards per-file progress only when there is exactly one attachment. With several, the
     * dialog advances per completed file in notifyFinished.
     */
    @Override
    public void notifyProgress(ResourceTask task, float progressValue) {// 上传文件的进度
        task.getSourceFileName();
        if (attachBeanList.size() == 1) {
            onNotifyDialogProgress((int) progressValue);
        }
    }
}
