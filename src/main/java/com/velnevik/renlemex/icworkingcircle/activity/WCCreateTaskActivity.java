/*
 * Screen for composing a task post for a chosen working circle, or for editing the theme and items
 * of an existing task when a "msgId" extra is passed. Task items are edited in
 * WCCreateTaskItemActivity through startActivityForResult, and onActivityResult merges each result
 * into mTaskItemDataList. A new post is sent in stages: onSend validates, onSureSend uploads
 * attachments without an attachId one at a time through onUpload and notifyFinished, and
 * onSendDataToService builds the JSON for SendWCMsgRequest. Edits go through WCModifyTaskRequest
 * instead. Both responses arrive in success, which tells them apart by request tag and ends the
 * screen with RESULT_OK.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCImageListAdapter;
import com.velnevik.renlemex.icworkingcircle.adapter.WCTaskItemAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.util.WCImageUtil;
import com.velnevik.renlemex.icworkingcircle.view.WCDateTimeSelect;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgTaskResultBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.SendWCMsgRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.WCModifyTaskRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.response.MsgListResponse;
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
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.CustomGridView;
import com.velnevik.renlemex.view.CustomListView;
import com.velnevik.renlemex.view.WordWrapView;

import java.text.SimpleDateFormat;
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
 * Passes itself as the NetWorkCallback for both requests, as the item-removal listener of the
 * image grid adapter, and as the observer of attachment uploads. It relies on inherited state such
 * as attachBeanList, topicsList, mSelectBean, mLinkedList and mItemSize.
 */
public class WCCreateTaskActivity extends WCBaseActivity implements NetWorkCallback, WCAdapterItemOperate,
        NetResourceObserver {
    private EditText mCreateTaskThemeEdit;
    private CustomListView mTaskItemLv;
    private WordWrapView mTopicsLayout;
    private CustomGridView mPictuesAndVideoGridview;
    private TextView mSendToWorkingCircleSelectTv;

    // 拍照
    private RelativeLayout mPhotoLayout;
    // 视频
    private RelativeLayout mVideoLayout;
    // 话题
    private RelativeLayout mAddTopicLayout;
    // 发送到工作圈
    private RelativeLayout mSendToLayout;
    private TextView mBackTv, mTitleTv, mSendTv;
    /**
     * Thumbnails shown in the grid; kept index-parallel with the inherited attachBeanList, since
     * onAddPicture adds to both or to neither and operate removes the same index from both.
     */
    private List<Image> dataList = new ArrayList<>();
    private WCImageListAdapter mAdapter;
    /**
     * Task rows shown in mTaskItemLv. In modify mode the list comes from the launching intent, and
     * finishAt then holds "yyyy-MM-dd" text rather than a timestamp.
     */
    private ArrayList<WCMsgTaskResultBean> mTaskItemDataList;
    private WCTaskItemAdapter mTaskItemAdapter;
    /**
     * -1 means create mode; any other value is the id of the task being modified and selects
     * onModify over onSend.
     */
    private long mMsgId;
    private String mTaskTheme;
    /**
     * Position passed in by the caller in modify mode and handed back unchanged in the result
     * intent.
     */
    private int mModifyPosition;
    /**
     * Row being edited in WCCreateTaskItemActivity, read again when the REQUEST_MODIFYTASK_ITEM
     * result arrives.
     */
    private int mPosition;

    private String userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData uses the views found in initView, and initListener reads mMsgId set in
        // initData, so these three calls must stay in this order.
        setContentView(R.layout.activity_wc_create_task);
        initView();
        initData();
        initListener();
    }

    /**
     * Finds the header and body views and hides the two footer buttons this screen does not offer.
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSendTv = (TextView) findViewById(R.id.header_bar_tv_more);

        mSendToLayout = (RelativeLayout) findViewById(R.id.wc_sendto_layout);
        mSendToWorkingCircleSelectTv = (TextView) findViewById(R.id.wc_sendto_workingcircleselect_tv);

        mCreateTaskThemeEdit = (EditText) findViewById(R.id.wc_create_task_theme_edit);
        mTaskItemLv = (CustomListView) findViewById(R.id.wc_create_task_taksitem_lv);

        mTopicsLayout = (WordWrapView) findViewById(R.id.wc_create_task_topics_layout);
        mPictuesAndVideoGridview = (CustomGridView) findViewById(R.id.wc_create_task_pictures_gridview);

        // 拍照
        mPhotoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_photo_layout);
        // 视频
        mVideoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_video_layout);
        // 话题
        mAddTopicLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_addtopic_layout);
        // 表情
        findViewById(R.id.wc_foot_operation_eit_layout).setVisibility(View.GONE);
        findViewById(R.id.wc_foot_operation_emotion_layout).setVisibility(View.GONE);

        // The "add item" footer is attached before any adapter is set on the list.
        onAddTsakAddView();
        // Start with an empty list; initData replaces it in modify mode before the adapter is
        // built.
        mTaskItemDataList = new ArrayList<WCMsgTaskResultBean>();
    }

    /**
     * Chooses create or modify mode from the intent and sets up the back button, the header text
     * and both adapters.
     */
    private void initData() {
        userid = CacheUtil.getInstance().getUserId();
        // 获取是创建还是修改查看
        mMsgId = getIntent().getLongExtra("msgId", -1);
        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // Having attachments triggers the exit prompt; with none the screen closes at
                // once.
                if (attachBeanList.size() > 0) {
                    onExitPresentation(WCCreateTaskActivity.this);
                } else {
                    finish();
                }
            }
        });
        mTitleTv.setText(R.string.wc_create_task_title);
        // Modify mode hides the circle selector and the bottom toolbar, so only the theme and the
        // task items can be changed.
        if (mMsgId != -1) {
            mModifyPosition = getIntent().getIntExtra("position", -1);
            mTaskTheme = getIntent().getStringExtra("title");
            // This list object replaces the one made in initView and is the one handed to
            // WCTaskItemAdapter below.
            mTaskItemDataList = (ArrayList<WCMsgTaskResultBean>) getIntent().getSerializableExtra("taskItemList");
            mSendTv.setText(R.string.wc_create_task_modify);
            mSendToLayout.setVisibility(View.GONE);
            mCreateTaskThemeEdit.setText(TextUtils.isEmpty(mTaskTheme) ? "" : mTaskTheme); // 主题名称
            findViewById(R.id.wc_create_task_bottom_layout).setVisibility(View.GONE);
            // Turns stored timestamps into day strings so the item editor and onModify both work
            // with "yyyy-MM-dd".
            onHandTime();
        } else {
            mSendTv.setText(R.string.wc_create_msg_send);
        }
        mSendTv.setVisibility(View.VISIBLE);
        mAdapter = new WCImageListAdapter(this, dataList);
        // Five thumbnails per row after 44dp of padding. For example, a 1080px-wide screen at
        // density 3 gives (1080 - 132) / 5 = 189px per cell, because integer division drops the
        // remainder.
        mItemSize = (DisplayUtil.getWidthPixel(this) - DisplayUtil.dip2px(this, 44)) / 5;
        mAdapter.setItemSize(mItemSize);
        mAdapter.setICWCImageOperationListener(this);
        mPictuesAndVideoGridview.setAdapter(mAdapter);

        // The adapter holds this list reference, so later add, set and remove calls on
        // mTaskItemDataList show up after notifyDataSetChanged.
        mTaskItemAdapter = new WCTaskItemAdapter(this, mTaskItemDataList);
        mTaskItemLv.setAdapter(mTaskItemAdapter);

        setSelectWc(mSendToWorkingCircleSelectTv, mSendToLayout, getIntent());
    }

    // 将完成时间由时间戳转换为日期
    private void onHandTime() {
        // Each non-empty finishAt is read as epoch milliseconds and rewritten in place as a
        // "yyyy-MM-dd" string. Long.valueOf throws on text that is not a number.
        int count = mTaskItemDataList.size();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < count; i++) {
            WCMsgTaskResultBean bean = mTaskItemDataList.get(i);
            if (!TextUtils.isEmpty(bean.finishAt)) {
                long lcc_time = Long.valueOf(bean.finishAt);
                // 时间戳转换成时间
                String re_StrTime = sdf.format(new Date(lcc_time));
                bean.finishAt = re_StrTime;
                // The bean is changed in place, so this set only puts the same object back at its
                // index.
                mTaskItemDataList.set(i, bean);
            }
        }
    }

    /**
     * Adds a footer row to the task list whose click opens the item editor in add mode; -1 marks
     * that no existing row is involved.
     */
    private void onAddTsakAddView() {
        View view = getLayoutInflater().inflate(R.layout.wc_create_task_item_foot_add, null);
        RelativeLayout taskAdd = (RelativeLayout) view.findViewById(R.id.wc_create_task_taskitem_add_layout);
        taskAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddTaskItem(-1);
            }
        });
        // Footer row sits after the data rows, so it does not shift the positions of items in
        // mTaskItemDataList.
        mTaskItemLv.addFooterView(view);
    }

    /**
     * Opens the item editor. A position of -1 starts an empty add, and any other position preloads
     * that row's fields and asks for a modify result.
     */
    private void onAddTaskItem(int position) {
        Intent intent = new Intent(this, WCCreateTaskItemActivity.class);
        if (position != -1) {
            // The row index is remembered for the REQUEST_MODIFYTASK_ITEM result.
            // REQUEST_CREATETASK_ITEM means add and REQUEST_MODIFYTASK_ITEM means modify.
            mPosition = position;
            WCMsgTaskResultBean bean = mTaskItemDataList.get(position);
            intent.putExtra("itemName", bean.itemName);
            if(!TextUtils.isEmpty(bean.finishor)){
                intent.putExtra("finishor", bean.finishor);
            }
            if(!TextUtils.isEmpty(bean.finishAt)){
                intent.putExtra("finishAt", bean.finishAt);
            }
            // leaderId is always sent, even when 0, while finishor and finishAt are only put when
            // non-empty.
            intent.putExtra("leaderId", bean.leaderId);
            startActivityForResult(intent, REQUEST_MODIFYTASK_ITEM);
        } else {
            startActivityForResult(intent, REQUEST_CREATETASK_ITEM);
        }
    }

    /**
     * Wires the header send button, the footer actions and the click and long-click handlers of
     * the task list.
     */
    private void initListener() {

        // Same button, two flows: mMsgId picks editing an existing task or posting a new one.
        mSendTv.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (mMsgId != -1) {
                    onModify();
                } else {
                    onSend();
                }
            }
        });

        // 选择发送的工作圈
        mSendToLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The selector opens 100 ms after the keyboard is asked to hide rather than at
                // once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSelectWc(WCCreateTaskActivity.this, mSelectBean);
                    }
                }, 100);
            }
        });

        // 图片
        mPhotoLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onTakeOrSelectPicture(WCCreateTaskActivity.this, dataList);
            }
        });

        // 视频
        mVideoLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onShootOrSelectVideo(WCCreateTaskActivity.this, dataList);
            }
        });

        // 话题
        mAddTopicLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                hideSoftInput();
                onSelectTopic(WCCreateTaskActivity.this);
            }
        });

        // 修改内容
        mTaskItemLv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftInput();
                onAddTaskItem(position);
            }
        });

        // 删除内容
        mTaskItemLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                hideSoftInput();
                // Returning true consumes the long press, so no item click also fires for it.
                onTaskItemLongClick(position);
                return true;
            }
        });
    }

    /**
     * Asks for confirmation before removing a task row; only the positive button deletes, and both
     * buttons dismiss the dialog.
     */
    private void onTaskItemLongClick(final int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.wc_delete_task_item_message));
        builder.setTitle(getResources().getString(R.string.wc_system_notice));
        builder.setPositiveButton(getResources().getString(R.string.wc_delete_task_item_sure),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onDeleteTaskItem(position);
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
     * Removes from the shared list and refreshes; the change only reaches the server on the next
     * send or modify.
     */
    private void onDeleteTaskItem(int position){
        mTaskItemDataList.remove(position);
        mTaskItemAdapter.notifyDataSetChanged();
    }

    /**
     * Validates the theme, then sends every task row with its itemId, status and isModify flag so
     * the server can update existing items and add new ones. An empty list sends no taskItemList
     * key at all.
     */
    private void onModify() {
        try {
            String theme = mCreateTaskThemeEdit.getText().toString();
            if (TextUtils.isEmpty(theme)) {
                DialogUtil.showCustomToast(this, "请输入任务主题", Gravity.CENTER);
            } else {
                // Disabled until success, fail or the catch below turns it back on, which blocks
                // double submits.
                mSendTv.setEnabled(false);
                JSONObject jsonObject = new JSONObject();
                if (mTaskItemDataList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (WCMsgTaskResultBean bean : mTaskItemDataList) {
                        JSONObject obj = new JSONObject();
                        obj.put("itemName", bean.itemName);
                        // leaderId and itemId are only sent when positive, so new rows go without
                        // an itemId.
                        if (bean.leaderId > 0) {
                            obj.put("leaderId", bean.leaderId);
                        }
                        if (!TextUtils.isEmpty(bean.finishAt)) {
                             // Day strings are padded to midnight before conversion, for example
                             // "yyyy-MM-dd 00:00:00", and the result is sent as the timestamp
                             // string.
                             String time = WCDateTimeSelect.getTimestamp(bean.finishAt + " 00:00:00");
                            obj.put("finishAt", time);
                        }
                        if(!TextUtils.isEmpty(bean.finishor)){
                            obj.put("finishor", bean.finishor);
                        }
                        if (!TextUtils.isEmpty(bean.realFinishAt)) {
                            obj.put("realFinishAt", bean.realFinishAt);
                        }
                        if(!TextUtils.isEmpty(bean.realFinishor)){
                            obj.put("realFinishor", bean.realFinishor);
                        }
                        if(bean.itemId > 0){
                            obj.put("itemId", bean.itemId);
                        }

                        // 修改过的状态为未完成，否则为原来的状态
                        if(bean.isModify == 1){
                            obj.put("status", 0);
                        }else{
                            obj.put("status", bean.status);
                        }

                        // isModify is sent along with the status it implies, so a changed row goes
                        // out as status 0 with isModify 1.
                        obj.put("isModify", bean.isModify);
                        array.put(obj);
                    }
                    jsonObject.put("taskItemList", array);
                }
                DialogUtil.getInstance().showProgressDialog(this);
                // The response is routed in success by the request tag "WCModifyTaskRequest".
                NetWork.getInstance().sendRequest(new WCModifyTaskRequest(jsonObject, mMsgId, theme), this);
            }
        } catch (Exception ex) {
            // A JSON error before the request is sent leaves no progress dialog open, so only the
            // button needs re-enabling.
            ex.printStackTrace();
            mSendTv.setEnabled(true);
        }
    }

    /**
     * Validates the selected circle and theme before anything is uploaded; each failed check shows
     * a toast and returns with the button still enabled.
     */
    @TargetApi(9)
    private void onSend() {
        if (mSelectBean == null || TextUtils.isEmpty(mSelectBean.wcName)) {
            DialogUtil.showCustomToast(this, "请选择发布的工作圈", Gravity.CENTER);
        } else {
            String theme = mCreateTaskThemeEdit.getText().toString();
            if(TextUtils.isEmpty(theme)){
                DialogUtil.showCustomToast(this, "请输入任务主题", Gravity.CENTER);
            }else {
                // From here on the button stays disabled until the send completes or fails.
                mSendTv.setEnabled(false);
                // A wcId of 0 shows a confirmation dialog first, unless the cached "noremind"
                // value is the string "true".
                if (mSelectBean.wcId == 0) {
                    if ("true".equals(CacheUtil.getInstance().getValueByKey("noremind"))) {
                        onSureSend();
                    } else {
                        onShowAllMemberDialog(mSendTv);
                    }
                } else {
                    onSureSend();
                }
            }
        }
    }

    /**
     * Uploads attachments that have no attachId yet, one at a time, before posting the message.
     * When none are pending it posts straight away.
     */
    @TargetApi(9)
    @Override
    protected void onSureSend() {
        if (attachBeanList.size() > 0) { // 有附件
            try {
                // 上传的图片
                if (mLinkedList == null) {
                    // The list is created only once; its contents are cleared and rebuilt from
                    // attachBeanList on every send.
                    mLinkedList = new LinkedList<AttachBean>(attachBeanList);
                }
                mLinkedList.clear();
                int count = attachBeanList.size();
                for (int i = 0; i < count; i++) {
                    AttachBean bean = attachBeanList.get(i);
                    // Attachments that already have an attachId from an earlier attempt are not
                    // uploaded again.
                    if (TextUtils.isEmpty(bean.attachId)) {
                        mLinkedList.add(bean);
                    }
                }
                // Checked before any upload starts; without a network the button is re-enabled and
                // nothing is queued.
                if (!mLinkedList.isEmpty()) {
                    if (!NetWorkUtil.isNetworkConnected(this)) {
                        DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
                        mSendTv.setEnabled(true);
                    } else {
                        onShowUploadDialog();
                        // Only the head of the queue is started here; notifyFinished pops and
                        // uploads the next one.
                        onUpload(mLinkedList.pop(), this);
                    }
                } else { // 没有要上传的数据
                    onSendDataToService();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                mSendTv.setEnabled(true);
            }
        } else { // 无附件
            onSendDataToService();
        }
    }

    /**
     * Builds the message JSON with creator, circle, type "task", a content object holding topics,
     * attachments and task items, and the title, then sends it. Any empty section is left out of
     * content.
     */
    @Override
    protected void onSendDataToService() {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
            mSendTv.setEnabled(true);
        } else {
            DialogUtil.getInstance().showProgressDialog(this);
            JSONObject jsonObject = new JSONObject();
            try {
                // Sender name and ids come from the two caches rather than from this screen.
                jsonObject.put("creator", CacheUtil.getInstance().getChineseName());
                jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
                jsonObject.put("wcId", mSelectBean.wcId);
                jsonObject.put("type", "task");
                jsonObject.put("groupName", mSelectBean.wcName);
                JSONObject contentJson = new JSONObject();

                if (topicsList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (TopicBean bean : topicsList) {
                        JSONObject obj = new JSONObject();
                        // Topics with a positive topicId are sent by id and name; others go by
                        // name only.
                        if (bean.topicId > 0) {
                            obj.put("topicId", bean.topicId);
                        }
                        obj.put("topicName", bean.topicName);
                        array.put(obj);
                    }
                    contentJson.put("topicList", array);
                }

                if (attachBeanList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (AttachBean bean : attachBeanList) {
                        JSONObject obj = new JSONObject();
                        obj.put("type", bean.type);
                        // url and name are omitted when empty; after a successful upload url holds
                        // the attachId set in notifyFinished.
                        if (!TextUtils.isEmpty(bean.url)) {
                            obj.put("url", bean.url);
                        }
                        if (!TextUtils.isEmpty(bean.name)) {
                            obj.put("name", bean.name);
                        }
                        obj.put("size", bean.size);
                        array.put(obj);
                    }
                    contentJson.put("attachList", array);
                }

                if (mTaskItemDataList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (WCMsgTaskResultBean bean : mTaskItemDataList) {
                        JSONObject obj = new JSONObject();
                        obj.put("itemName", bean.itemName);
                        if (bean.leaderId > 0) {
                            obj.put("leaderId", bean.leaderId);
                        }
                        // Unlike onModify, status is sent as stored and no itemId or isModify is
                        // included.
                        obj.put("status", bean.status);
                        if (!TextUtils.isEmpty(bean.finishAt)) {
                             String time = WCDateTimeSelect.getTimestamp(bean.finishAt + " 00:00:00");
                            obj.put("finishAt", time);
                        }
                        if(!TextUtils.isEmpty(bean.finishor)){
                            obj.put("finishor", bean.finishor);
                        }
                        array.put(obj);
                    }
                    // Items are wrapped as content.task.taskItemList, one level deeper than the
                    // modify request's top-level taskItemList.
                    JSONObject obj = new JSONObject();
                    obj.put("taskItemList", array);
                    contentJson.put("task", obj);
                }
                jsonObject.put("content", contentJson);
                jsonObject.put("title", mCreateTaskThemeEdit.getText().toString()); // 主题名称
                // The result comes back in success under the tag "SendWCMsgRequest".
                NetWork.getInstance().sendRequest(new SendWCMsgRequest(jsonObject), this);
            } catch (Exception ex) {
                ex.printStackTrace();
                // The progress dialog was shown before building the JSON, so a failure here must
                // close it as well.
                DialogUtil.getInstance().cancelProgressDialog();
                mSendTv.setEnabled(true);
            }
        }
    }

    /**
     * Pushes the current list into the grid adapter and hides the grid when the list is empty.
     */
    private void setImageData() {
        mAdapter.setDataList(dataList);
        if (dataList.size() > 0) {
            mPictuesAndVideoGridview.setVisibility(View.VISIBLE);
        } else {
            mPictuesAndVideoGridview.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every topic label from topicsList; after any change the whole row is recreated, so
     * each delete handler's captured index matches the current list.
     */
    private void onAddTopicsView() {
        mTopicsLayout.removeAllViews();
        int count = topicsList.size();
        for (int i = 0; i < count; i++) {
            View view = getLayoutInflater().inflate(R.layout.wc_list_item_topic_label_delete, mTopicsLayout, false);
            TextView topicTv = (TextView) view.findViewById(R.id.wc_topic_label_tv);
            ImageView topicDeleteIv = (ImageView) view.findViewById(R.id.checkmark_iv);
            TopicBean bean = topicsList.get(i);
            topicTv.setText(bean.topicName);
            // Copy of the loop index for the click handler; valid because a delete rebuilds all
            // labels at once.
            final int index = i;
            topicDeleteIv.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Removes by position and redraws; the list shrinks by one, so every remaining
                    // label gets a new index.
                    topicsList.remove(index);
                    onAddTopicsView();
                }
            });
            mTopicsLayout.addView(view);
        }

        // The layout is hidden when no topics remain.
        if (count > 0) {
            mTopicsLayout.setVisibility(View.VISIBLE);
        } else {
            mTopicsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every toolbar action calls this first, so the keyboard never covers a picker or a dialog.
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, mCreateTaskThemeEdit);
    }

    /**
     * Hides the keyboard whenever the screen loses focus.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
    }

    /**
     * Routes each returned result by request code; every branch ignores results other than
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 50:// 图库选择图片
                if (resultCode == Activity.RESULT_OK) {
                    // A gallery result replaces the whole attachment set, so both parallel lists
                    // are cleared before re-adding.
                    dataList.clear();
                    attachBeanList.clear();
                    List<String> chooseImageList = data.getStringArrayListExtra("select_result");
                    if (chooseImageList != null && !chooseImageList.isEmpty()) {
                        for (String imagePath : chooseImageList) {
                            // Paths beyond MAX_SELECT_PINCTURE_NUMBER are skipped, with one toast
                            // for each skipped path.
                            if (dataList.size() < MAX_SELECT_PINCTURE_NUMBER) {
                                if (!dataList.contains(imagePath)) {
                                    onAddPicture(imagePath, null, "1");
                                }
                            } else {
                                DialogUtil.showCustomToast(this, "最多选择图片或视频9张", Gravity.CENTER);
                            }
                        }
                        // Only runs when the selection is non-empty; an empty result leaves the
                        // grid without a refresh even though both lists were cleared.
                        setImageData();
                    }
                }
                break;
            case 51:// 拍照
                if (resultCode == Activity.RESULT_OK) {
                    String picName = CacheUtil.getInstance().getPicName();
                    // The camera writes to the image folder under the file name held in CacheUtil,
                    // so path and name are rebuilt from there.
                    onAddPicture(FilePathUtil.getInstance().getImagePath() + picName, picName, "1");
                    setImageData();
                }
                break;
            case 53:// 录制视频
                if (resultCode == Activity.RESULT_OK) {
                    // The recorded video's path is rebuilt the same way from the cached file name
                    // and the video folder.
                    String videoName = CacheUtil.getInstance().getVideoFileName();
                    String path = FilePathUtil.getInstance().getVideoPath() + videoName;
                    onAddPicture(path, null, "2");
                    setImageData();
                }
                break;
            case REQUEST_CREATE_TOPIC:
                if (resultCode == Activity.RESULT_OK) {
                    // Duplicate topics, judged by TopicBean's equals, are not added twice.
                    TopicBean topicBean = (TopicBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_TOPIC_ADD_RESULT");
                    if (topicBean != null) {
                        if (!topicsList.contains(topicBean)) {
                            topicsList.add(topicBean);
                            onAddTopicsView();
                        }
                    }
                }
                break;
            case REQUEST_WORKINGCIRCLE_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    // A null bean leaves the label unchanged but still overwrites mSelectBean,
                    // which onSend then rejects.
                    mSelectBean = (WCSelectBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT");
                    if (mSelectBean != null) {
                        mSendToWorkingCircleSelectTv.setText(mSelectBean.wcName);
                    }
                }
                break;
            case REQUEST_VIDEO_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // A picked video arrives as a content Uri and is turned into a file path
                    // before it is added.
                    String path = WCImageUtil.getPath(this, uri);
                    onAddPicture(path, null, "2");
                    setImageData();
                }
                break;
            // Both item results share one merge routine; the type string picks between appending
            // and replacing at mPosition.
            case REQUEST_CREATETASK_ITEM:
                if(resultCode == Activity.RESULT_OK){
                    onAddOrModifyTaskItem("add", data);
                }
                break;
            case REQUEST_MODIFYTASK_ITEM:
                if(resultCode == Activity.RESULT_OK){
                    onAddOrModifyTaskItem("modify", data);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a thumbnail and an attachment bean for a path, type "2" for video and anything else
     * for a photo, and adds them only when both were created, which keeps the two lists aligned.
     */
    private void onAddPicture(String path, String picNmae, String attachType) {
        Image image;
        if ("2".equals(attachType)) {
            image = WCImageUtil.onAddVideoPictureShow(path, mItemSize);
        } else {
            image = WCImageUtil.onAddPhotoPictureShow(path, picNmae);
        }
        AttachBean attachBean = WCImageUtil.addAttachList(path, attachType);
        // If either builder returns null, nothing is added and the grid is left as it was.
        if (attachBean != null && image != null) {
            dataList.add(image);
            attachBeanList.add(attachBean);
        }
    }

    /**
     * Merges one editor result into mTaskItemDataList. For an edit, the comparison runs against
     * the old values before they are overwritten.
     */
    private void onAddOrModifyTaskItem(String type, Intent data){
        String content = data.getStringExtra("itemName");
        String managePersonal = data.getStringExtra("finishor");
        String finishTime = data.getStringExtra("finishAt");
        // A missing leaderId extra reads as 0, and the assignment below stores it even then.
        int leaderId = data.getIntExtra("leaderId", 0);

        WCMsgTaskResultBean bean = null;
        if("add".equals(type)){
            bean = new WCMsgTaskResultBean();
        }else{
            // mPosition was set when the edit screen was opened with REQUEST_MODIFYTASK_ITEM. It
            // must still point at the same row when the result arrives.
            bean = mTaskItemDataList.get(mPosition);
        }

        // 没有发生变化
        if(TextUtils.equals(content, bean.itemName) && bean.leaderId == leaderId && TextUtils.equals(finishTime, bean.finishAt)){
            // Nothing changed, so the row keeps its status; onModify then sends that status with
            // isModify 0.
            bean.isModify = 0;
        }else{ // 修改过
            bean.isModify = 1;
            bean.status = 0;
        }

        bean.itemName = content;
        // An empty finishor or finishAt from the editor keeps the row's previous value instead of
        // clearing it.
        if(!TextUtils.isEmpty(managePersonal)){
            bean.finishor = managePersonal;
        }

        if (!TextUtils.isEmpty(finishTime)) {
            bean.finishAt = finishTime;
        }
        bean.leaderId = leaderId;

        // Add appends a new row; modify writes the same bean back at mPosition.
        if("add".equals(type)){
            mTaskItemDataList.add(bean);
        }else{
            mTaskItemDataList.set(mPosition, bean);
        }
        mTaskItemAdapter.notifyDataSetChanged();
    }

    /**
     * Network responses may arrive off the main thread, so all view and dialog work is posted with
     * runOnUiThread.
     */
    @Override
    public void success(final String responseString, final Response response, Object... arg1) {
        runOnUiThread(new Runnable(){

            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // Re-enabled before parsing, so even a failed or unrecognized response leaves the
                // button usable.
                mSendTv.setEnabled(true);
                try {
                    if (!TextUtils.isEmpty(responseString) && response != null && response.request() != null) {
                        Request request = response.request();
                        // The request's tag string chooses the handler; an unknown tag falls to
                        // default and does nothing.
                        switch (request.tag().toString()) {
                            case "SendWCMsgRequest":
                                // Times the Gson parse and logs the elapsed milliseconds under the
                                // "info" tag.
                                long beginTime = System.currentTimeMillis();
                                // 消息发布回调
                                BaseResponse sendMsgResponse = new Gson().fromJson(responseString, BaseResponse.class);
                                long endTime = System.currentTimeMillis() - beginTime;
                                Log.i("info", "time = " + endTime);
                                if (sendMsgResponse != null) {
                                    DialogUtil.showCustomToast(WCCreateTaskActivity.this, sendMsgResponse.message, Gravity.CENTER);
                                    // Code "1000" is success: the chosen circle is cached as
                                    // "wcId" and "wcName", and the screen returns refresh=true.
                                    if (TextUtils.equals(sendMsgResponse.code, "1000")) { // 返回成功
                                        CacheUtil.getInstance().setValueByKey("wcId", "" + mSelectBean.wcId);
                                        CacheUtil.getInstance().setValueByKey("wcName", mSelectBean.wcName);
                                        Intent intent = new Intent();
                                        intent.putExtra("refresh", true);
                                        WCCreateTaskActivity.this.setResult(RESULT_OK, intent);
                                        WCCreateTaskActivity.this.finish();
                                    }
                                }
                                break;
                            case "WCModifyTaskRequest":
                                // If parsing throws, code stays "" and the screen stays open;
                                // message also stays "" and that empty toast is still shown.
                                String code = "";
                                String message = "";
                                com.alibaba.fastjson.JSONObject json = null;
                                try {
                                    json = com.alibaba.fastjson.JSONObject.parseObject(responseString);
                                    code = json.getString("code");
                                    message = json.getString("message");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                DialogUtil.showCustomToast(WCCreateTaskActivity.this, message, Gravity.CENTER);
                                if(TextUtils.equals(code, "1000")){
                                    // The response's task.taskItemList, parsed by MsgListResponse,
                                    // replaces the local list before being returned; a missing
                                    // task object keeps the screen open.
                                    com.alibaba.fastjson.JSONObject obj = json.getJSONObject("task");
                                    if(obj != null){
                                        com.alibaba.fastjson.JSONArray array = obj.getJSONArray("taskItemList");
                                        MsgListResponse taskResponse = new MsgListResponse();
                                        mTaskItemDataList = taskResponse.parserMsgTaskResult(array, null);
                                        Intent intent = new Intent();
                                        intent.putExtra("refresh", true);
                                        intent.putExtra("position", mModifyPosition);
                                        intent.putExtra("task_title", mCreateTaskThemeEdit.getText().toString());
                                        // The caller gets back the position it passed, the edited
                                        // theme and the items as the server returned them.
                                        intent.putExtra("taskItemList", mTaskItemDataList);
                                        WCCreateTaskActivity.this.setResult(RESULT_OK, intent);
                                        WCCreateTaskActivity.this.finish();
                                    }
                                }

                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A failed request only closes the progress dialog and re-enables the button; no toast is
     * shown here.
     */
    @Override
    public void fail(final int code, final String message, Object... arg1) {
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mSendTv.setEnabled(true);
            }
        });
    }

    /**
     * Called by the grid adapter when a thumbnail is removed; the same index is removed from the
     * attachment list to keep both lists aligned.
     */
    @Override
    public void operate(int index, Object... objects) {
        try {
            dataList.remove(index);
            mAdapter.setDataList(dataList);
            // An index out of range throws IndexOutOfBoundsException, which is caught and printed;
            // dataList may already have lost its item by then.
            attachBeanList.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the end of one upload: on success it stores the returned attachId, then starts the
     * next queued upload or posts the message, and on failure it closes the dialog and stops.
     */
    @TargetApi(9)
    @Override
    public void notifyFinished(ResourceTask resourceTask) {
        resourceTask.getSourceFileName();
        String attchId = resourceTask.getAttachId();
        boolean isResult = resourceTask.getResult().isResult();
        if (isResult) {
            // Maps the finished upload to its attachment by counting uploads already popped. With
            // three new attachments: first finish 3-2-1=0, second 3-1-1=1, third 3-0-1=2.
            int index = attachBeanList.size() - mLinkedList.size() - 1;
            AttachBean bean = attachBeanList.get(index);
            bean.attachId = attchId;
            bean.url = attchId;
            attachBeanList.set(index, bean);

            // Progress is reported as files done before popping; with three files it reports 1,
            // then 2.
            if (!mLinkedList.isEmpty()) {
                onNotifyDialogProgress(attachBeanList.size() - mLinkedList.size());
                onUpload(mLinkedList.pop(), this);
            } else { // 全部上传完毕，将请求发送到服务器
                // With several files the last step reports the file count, 3 in the example above;
                // a single file reports 100 because notifyProgress gives it percentages.
                if (attachBeanList.size() != 1) {
                    onNotifyDialogProgress(attachBeanList.size());
                } else {
                    onNotifyDialogProgress(100);
                }
                // All uploads are done, so onDelayed is called from here, and it is the only call
                // this screen makes once every queued file is in.
                onDelayed();
            }
        } else {
            // Remaining queued files are not uploaded, and the button is passed to onUploadFaild.
            mProgress.dismiss();
            onUploadFaild(this, mSendTv);
        }
    }

    /**
     * Byte-level progress is only shown for a single attachment; with several, notifyFinished
     * counts completed files instead.
     */
    @Override
    public void notifyProgress(ResourceTask resourceTask, float progressValue) {
        String filePath = resourceTask.getSourceFileName();
        if (attachBeanList.size() == 1) {
            onNotifyDialogProgress((int) progressValue);
        }
    }
}
