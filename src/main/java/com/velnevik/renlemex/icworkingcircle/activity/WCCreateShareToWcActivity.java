/*
 * Reposts an existing working-circle message or a shared web page to a chosen working circle, with
 * optional text, @-mentions, topics, emoticons, photos and videos. onCreate wires the views, reads
 * the share details from the launching Intent and sets the listeners. Picker screens report back
 * through onActivityResult, which fills dataList for the grid and the attachment, topic and
 * mention lists. Sending first uploads each attachment that has no attachId, one at a time through
 * mLinkedList, with notifyFinished starting the next upload. It then posts one JSON request whose
 * reply arrives in success or fail, and the send button stays disabled until a failure or reply
 * path here re-enables it.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.emotion.EmotionType;
import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.emotion.FaceViewPagerManager;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCImageListAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.util.WCImageUtil;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.icworkingcircleservice.request.SendWCMsgRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.BaseResponse;
import com.velnevik.renlemex.icworkingcircleservice.util.MsgType;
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
import com.velnevik.renlemex.view.CustomGridView;
import com.velnevik.renlemex.view.WordWrapView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 创建转发消息给工作圈的页面
 * 可以转发一条文本,活动,投票,任务等消息到工作圈上
 * 还可以转发外部网页到工作圈上
 */
public class WCCreateShareToWcActivity extends WCBaseActivity implements NetWorkCallback, WCAdapterItemOperate, View.OnClickListener, NetResourceObserver {

    private TextView mBackTv;
    private TextView mTitleTv;
    private TextView mSendTv;
    private RelativeLayout mSendToLayout;
    private TextView mSendToWorkingCircleSelectTv;

    private EditText mSendContentEdit;
    private ImageView mShareLogoIv;//转发文本 活动 投票 任务  的logo
    private ImageView mShareWebLogoIv;//转发网页时采用了 logo
    private TextView mShareTitleTv;//转发时  原消息的标题

    private WordWrapView mTopicsLayout;
    private CustomGridView mPictuesAndVideoGridview;

    private RelativeLayout mPhotoLayout;
    private RelativeLayout mVideoLayout;
    private RelativeLayout mAddTopicLayout;
    private RelativeLayout mEitoLayout;
    private CheckBox mEmotionCb;

    private WCImageListAdapter mAdapter;
    /**
     * Grid thumbnails. onAddPicture appends to this list and to attachBeanList together, and
     * operate removes the same index from both, so it relies on the two lists staying in step.
     */
    private List<Image> dataList = new ArrayList<>();

    /**
     * Built in initData and used only to load the web-share logo: shows a placeholder while
     * loading and caches the image in memory and on disk.
     */
    DisplayImageOptions options;

    private EmotionCheckedChangeListener mEmotionCheckedChangeListener;
    private LinearLayout faceLinearLayout;
    private FaceViewPagerManager facePagerManager;

    /**
     * Set by showSoftInput and cleared by hideSoftInput, so it records what this class last asked
     * for, not the keyboard's measured state. The emotion checkbox uses it to decide whether to
     * wait before showing the face panel.
     */
    private boolean isShowSoftInput;

    /**
     * This and the fields below are read once from the launching Intent in initData. type selects
     * wcShare or webShare handling, and from holds the original message type or the web source
     * kind.
     */
    private long mMsgId;
    private String mShareTitle;
    private String type;
    private String from;
    private String shareUrl;
    private String imgUrl;
    private String originatorId;
    private String shareContent;
    private ArrayList<UserBean> shareAuserList;
    private String userid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wc_create_share);
        // initView must come first, because initData and initListener use the views and the
        // FaceViewPagerManager it creates.
        initView();
        initData();
        initListener();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);

        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);

        mSendTv = (TextView) findViewById(R.id.header_bar_tv_more);

        mSendToLayout = (RelativeLayout) findViewById(R.id.wc_sendto_layout);

        mSendToWorkingCircleSelectTv = (TextView) findViewById(R.id.wc_sendto_workingcircleselect_tv);

        mSendContentEdit = (EditText) findViewById(R.id.wc_create_share_content_edit);

        mShareLogoIv = (ImageView) findViewById(R.id.wc_create_share_type_iv);

        mShareWebLogoIv = (ImageView) findViewById(R.id.wc_create_share_web_iv);

        mShareTitleTv = (TextView) findViewById(R.id.wc_create_share_title_tv);

        mTopicsLayout = (WordWrapView) findViewById(R.id.wc_create_share_topics_layout);

        mPictuesAndVideoGridview = (CustomGridView) findViewById(R.id.wc_create_share_pictures_gridview);

        mPhotoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_photo_layout);

        mVideoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_video_layout);

        mAddTopicLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_addtopic_layout);

        mEitoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_eit_layout);

        mEmotionCb = (CheckBox) findViewById(R.id.wc_send_msg_face_cb);

        faceLinearLayout = (LinearLayout) findViewById(R.id.face_ll);

        // The face panel writes the chosen emoticons straight into mSendContentEdit.
        facePagerManager = new FaceViewPagerManager(this, faceLinearLayout, mSendContentEdit);

        facePagerManager.init();

        mEmotionCheckedChangeListener = new EmotionCheckedChangeListener();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        userid = CacheUtil.getInstance().getUserId();

        // A missing msgId falls back to 0, and each missing string extra stays null.
        mMsgId = getIntent().getLongExtra("msgId", 0L);
        mShareTitle = getIntent().getStringExtra("content");
        type = getIntent().getStringExtra("type");
        from = getIntent().getStringExtra("from");
        shareUrl = getIntent().getStringExtra("url");
        imgUrl = getIntent().getStringExtra("imgUrl");
        originatorId = getIntent().getStringExtra("originatorId");
        shareContent = getIntent().getStringExtra("shareContent");
        shareAuserList = (ArrayList<UserBean>) getIntent().getSerializableExtra("auserList");

        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes both keyboards before leaving. If any attachment was picked, control goes
                // to onExitPresentation instead of a direct finish.
                hideSoftInput();
                hideFaceLayout();
                if (attachBeanList.size() > 0) {
                    onExitPresentation(WCCreateShareToWcActivity.this);
                } else finish();
            }
        });

        mTitleTv.setText(R.string.wc_share_towc_title);

        mSendTv.setText(R.string.wc_share_towc_share);
        mSendTv.setVisibility(View.VISIBLE);


        mAdapter = new WCImageListAdapter(this, dataList);
        // Fits five cells across the screen after a 44dp margin. For example, on a 1080-pixel-wide
        // screen where dip2px gives 132, integer division yields (1080-132)/5 = 189 pixels per
        // cell.
        mItemSize = (DisplayUtil.getWidthPixel(this) - DisplayUtil.dip2px(this, 44)) / 5;
        mAdapter.setItemSize(mItemSize);
        mAdapter.setICWCImageOperationListener(this);
        mPictuesAndVideoGridview.setAdapter(mAdapter);

        // Shows an empty label when the preselected circle has no name.
        mSendToWorkingCircleSelectTv.setText(TextUtils.isEmpty(mSelectBean.wcName) ? "" : mSelectBean.wcName);

        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_error).cacheInMemory(true).cacheOnDisk(true).build();
        // The logo and the title both depend on the Intent fields read above, so they are set only
        // after those fields are filled.
        onSetShareTypeLogo();

        onSetShareTitle();
    }

    /**
     * 根据类型显示对应的logo icon
     */
    private void onSetShareTypeLogo() {
        // For wcShare, the icon follows the original type in from, and a from value matching none
        // of the four cases keeps the layout's default icon. For webShare, only a
        // subscription-account source hides the type-icon block and loads imgUrl into the web
        // logo; any other source changes nothing.
        switch (type) {
            case "wcShare"://转发工作圈
                mShareWebLogoIv.setVisibility(View.GONE);
                if (TextUtils.equals(from, MsgType.Text.getValue())) {
                    mShareLogoIv.setBackgroundResource(R.drawable.wc_sharetype_text);
                }
                if (TextUtils.equals(from, MsgType.Active.getValue())) {
                    mShareLogoIv.setBackgroundResource(R.drawable.wc_sharetype_activity);
                }
                if (TextUtils.equals(from, MsgType.Task.getValue())) {
                    mShareLogoIv.setBackgroundResource(R.drawable.wc_sharetype_task);
                }
                if (TextUtils.equals(from, MsgType.Vote.getValue())) {
                    mShareLogoIv.setBackgroundResource(R.drawable.wc_sharetype_vote);
                }
                break;
            case "webShare"://转发网页
                if (TextUtils.equals(from, MsgType.OfficeAccount.getValue())) {//订阅号转发
                    findViewById(R.id.wc_create_share_type_layout).setVisibility(View.GONE);
                    mShareWebLogoIv.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(imgUrl, mShareWebLogoIv, options);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置转发的标题
     */
    private void onSetShareTitle() {
        String shareTitle = mShareTitle;
        //分享中包含的@  做一个转换
        if (shareAuserList != null) {
            for (UserBean userBean : shareAuserList) {
                String atName = " @{userId=" + userBean.auserId + ",userName=" + userBean.auserName + "}";
                if (shareTitle != null && shareTitle.contains(atName)) {
                    shareTitle = shareTitle.replace(atName, " @" + userBean.auserName);
                }
            }
        }
        // A null or empty title leaves mShareTitleTv as the layout set it.
        if (!TextUtils.isEmpty(shareTitle)) {
            SpannableString spannableTitle = new SpannableString(shareTitle);
            // The EmotionUtil conversion is skipped unless both '[' and ']' appear somewhere in
            // the title.
            if (shareTitle.contains("[") && shareTitle.contains("]")) {
                spannableTitle = EmotionUtil.getInstance().
                        convertSpannableStringToEmotion(this, spannableTitle, EmotionType.CHAT_LIST);
            }
            mShareTitleTv.setText(TextUtils.isEmpty(spannableTitle) ? "" : spannableTitle);
        }
    }

    /**
     * 初始化监听事件
     */
    private void initListener() {

        // This listener is replaced further down by a second setOnClickListener call on
        // mPhotoLayout, so the Activity's empty onClick is never called for it.
        mPhotoLayout.setOnClickListener(this);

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
                hideFaceLayout();
                // Passes the current selection in; the chosen circle comes back in
                // onActivityResult under REQUEST_WORKINGCIRCLE_SELECT.
                onSelectWc(WCCreateShareToWcActivity.this, mSelectBean);
            }
        });

        mPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                hideFaceLayout();
                onTakeOrSelectPicture(WCCreateShareToWcActivity.this, dataList);
            }
        });

        mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                hideFaceLayout();
                onShootOrSelectVideo(WCCreateShareToWcActivity.this, dataList);
            }
        });

        mAddTopicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                hideSoftInput();
                hideFaceLayout();
                // Opens the topic selector 100 ms after the keyboard and face panel are asked to
                // hide, rather than on the same click.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSelectTopic(WCCreateShareToWcActivity.this);
                    }
                }, 100);
            }
        });

        mEitoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                hideFaceLayout();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onEit(WCCreateShareToWcActivity.this);
                    }
                }, 100);
            }
        });

        mEmotionCb.setOnCheckedChangeListener(mEmotionCheckedChangeListener);

        // Tapping the text field swaps the face panel for the system keyboard. Returning false
        // lets the EditText still handle the touch itself, for example to place the cursor.
        mSendContentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideFaceLayout();
                showSoftInput();
                return false;
            }
        });

    }

    /**
     * Toggles between the emoticon panel (checked) and the system keyboard (unchecked), and swaps
     * the checkbox icon so it shows the mode a tap will switch to.
     */
    public class EmotionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int id = buttonView.getId();
            if (id == R.id.wc_send_msg_face_cb) {// 表情键盘切换
                if (!isChecked) {//表情键盘不做选中
                    Drawable dr = getResources().getDrawable(R.drawable.wc_foot_emotion_select);
                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                    mEmotionCb.setCompoundDrawables(dr, null, null, null);
                    faceLinearLayout.setVisibility(View.GONE);
                    // Unchecking closes the panel and brings the keyboard back, which is why
                    // hideFaceLayout detaches this listener before it unchecks the box.
                    showSoftInput();
                } else {//选中表情键盘  并且调用系统键盘隐藏处理
                    Drawable dr = getResources().getDrawable(R.drawable.wc_foot_keyboard_select);
                    dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                    mEmotionCb.setCompoundDrawables(dr, null, null, null);
                    mEmotionCb.setVisibility(View.VISIBLE);

                    // When the keyboard was last requested open, the panel appears 100 ms after
                    // the hide request instead of at once.
                    if (isShowSoftInput) {//系统键盘显示  则隐藏系统键盘  并延迟100ms显示表情键盘
                        hideSoftInput();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                faceLinearLayout.setVisibility(View.VISIBLE);
                            }
                        }, 100);
                    } else {//系统键盘未显示   则直接显示表情键盘
                        faceLinearLayout.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 隐藏表情键盘
     */
    private void hideFaceLayout() {
        faceLinearLayout.setVisibility(View.GONE);
        // The listener is removed around setChecked(false). Otherwise the unchecked branch would
        // run and reopen the soft keyboard right after it was hidden.
        mEmotionCb.setOnCheckedChangeListener(null);
        mEmotionCb.setChecked(false);
        mEmotionCb.setOnCheckedChangeListener(mEmotionCheckedChangeListener);
    }

    /**
     * 隐藏系统键盘
     */
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, mSendContentEdit);
    }

    /**
     * 显示系统键盘
     */
    private void showSoftInput() {
        isShowSoftInput = true;
        // Focus is moved to the text field first, so the keyboard opens for mSendContentEdit.
        mSendContentEdit.requestFocus();
        SoftInputUtil.showSoftInputMode(this, mSendContentEdit);
    }

    /**
     * 点击发布
     */
    @TargetApi(9)
    private void onSend() {
        // A circle with an empty name counts as not chosen, and nothing is sent.
        if (mSelectBean == null || TextUtils.isEmpty(mSelectBean.wcName)) {
            DialogUtil.showCustomToast(this, "请选择分享的工作圈", Gravity.CENTER);
            return;
        }

        // Blocks repeat taps for the whole upload-and-send sequence. Each early exit below has to
        // re-enable the button.
        mSendTv.setEnabled(false);

        if (attachBeanList.size() > 0) {//发布消息中有资源记录
            try {
                //存储未操作的文件  变为待上传到服务端的文件队列
                if (mLinkedList == null) {
                    mLinkedList = new LinkedList<>(attachBeanList);
                }
                mLinkedList.clear();
                int count = attachBeanList.size();
                for (int i = 0; i < count; i++) {
                    AttachBean attachBean = attachBeanList.get(i);
                    // Only entries without an attachId still need uploading; entries that already
                    // finished an upload keep their id and are skipped.
                    if (TextUtils.isEmpty(attachBean.attachId)) {//此记录是未操作的文件
                        mLinkedList.add(attachBean);
                    }
                }
                if (!mLinkedList.isEmpty()) {//待上传的文件有存在  则上传到服务器
                    // The no-network branch re-enables the button here, because no upload callback
                    // will ever arrive to do it.
                    if (!NetWorkUtil.isNetworkConnected(this)) {
                        DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
                        mSendTv.setEnabled(true);
                    } else {
                        onShowUploadDialog();
                        // Uploads the head of the queue. notifyFinished pops and uploads each next
                        // entry, then sends the message once the queue is empty.
                        onUpload(mLinkedList.pop(), this);
                    }
                } else {//待上传的文件不存在   可以直接发布消息到工作圈
                    onSendDataToService();
                }
            } catch (Exception e) {
                // Any error while building the queue re-enables the button so the user can try
                // again.
                e.printStackTrace();
                mSendTv.setEnabled(true);
            }
        } else {//此消息无上传资源  直接发布消息到工作圈
            onSendDataToService();
        }
    }

    /**
     * 发送消息内容给工作圈服务端
     */
    @Override
    protected void onSendDataToService() {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
            // Without a connection the button is re-enabled and no progress dialog is shown.
            mSendTv.setEnabled(true);
        } else {
            DialogUtil.getInstance().showProgressDialog(this);

            // The raw text is used for the share content and the mention check. A copy with
            // encoded mentions is built further down for the title.
            String content = mSendContentEdit.getText().toString();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("creator", CacheUtil.getInstance().getChineseName());
                jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
                if (mSelectBean != null) {
                    jsonObject.put("wcId", Integer.valueOf(mSelectBean.wcId));
                }
                jsonObject.put("groupName", mSelectBean.wcName);

                JSONObject contentJson = new JSONObject();
                //添加话题
                if (topicsList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (TopicBean topicBean : topicsList) {
                        JSONObject obj = new JSONObject();
                        if (topicBean.topicId > 0) {
                            obj.put("topicId", topicBean.topicId);
                        }
                        obj.put("topicName", topicBean.topicName);
                        jsonArray.put(obj);
                    }
                    contentJson.put("topicList", jsonArray);
                }
                //添加艾特的人
                if (auserList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (UserBean userBean : auserList) {
                        String atName = " @" + userBean.auserName + " ";
                        if (!TextUtils.isEmpty(content) && content.contains(atName)) {//文本中不包含此@人  则不向服务端传输
                            JSONObject obj = new JSONObject();
                            obj.put("auserId", userBean.auserId);
                            obj.put("auserName", userBean.auserName);
                            jsonArray.put(obj);
                        }

                    }
                    contentJson.put("auserList", jsonArray);
                }

                //添加上传的文件
                if (attachBeanList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (AttachBean attachBean : attachBeanList) {
                        JSONObject obj = new JSONObject();
                        obj.put("type", Integer.valueOf(attachBean.type));
                        if (!TextUtils.isEmpty(attachBean.url)) {//上传完成后 url 为 attachId
                            obj.put("url", attachBean.url);
                        }
                        if (!TextUtils.isEmpty(attachBean.name)) {
                            obj.put("name", attachBean.name);
                        }
                        obj.put("size", attachBean.size);
                        jsonArray.put(obj);
                    }
                    contentJson.put("attachList", jsonArray);
                }
                // createBy and the send time are added next to the user's text and the original
                // title. The same object is filed under a different key depending on type.
                JSONObject share = new JSONObject();
                if (!TextUtils.isEmpty(content)) {
                    share.put("content", content);
                }
                share.put("shareTitle", mShareTitle);
                share.put("createAt", DateUtil.getNowDate("yyyy-MM-dd HH:mm:ss"));
                share.put("createBy", WCCacheUtil.getInstance().getWcUserId());
                // wcShare links the original message by type and id, under content.share with type
                // "share". webShare adds the page URL, logo, source and description, under
                // content.shareWeb with type "shareWeb". Any other type leaves out both the
                // top-level type key and the share object.
                switch (type) {
                    case "wcShare":
                        share.put("shareMsgType", from);
                        share.put("shareMsgId", mMsgId);
                        contentJson.put("share", share);
                        jsonObject.put("type", "share");
                        break;
                    case "webShare": {
                        share.put("shareUrl", shareUrl);
                        share.put("shareLogoUrl", imgUrl);
                        share.put("shareFrom", from);
                        share.put("originatorId", originatorId);
                        share.put("shareDes", shareContent);
                        contentJson.put("shareWeb", share);
                        jsonObject.put("type", "shareWeb");
                        break;
                    }
                }

                jsonObject.put("content", contentJson);

                // Rewrites each plain mention into its encoded form for the title. For example, "
                // @Ann" with auserId 7 becomes " @{userId=7,userName=Ann}", which is the form
                // onSetShareTitle decodes when this message is shared again.
                int count = auserList.size();
                for (int i = 0; i < count; i++) {
                    UserBean oldAtUserBean = auserList.get(i);
                    String atName = " @" + oldAtUserBean.auserName;
                    if (!TextUtils.isEmpty(content) && content.contains(atName)) {//文本中包含此@人  则替换为带用户信息的格式
                        String newAtName = " @{userId=" + oldAtUserBean.auserId + ",userName=" + oldAtUserBean.auserName + "}";
                        content = content.replace(atName, newAtName);
                    }
                }

                // The title key is sent only when the user typed some text.
                if (!TextUtils.isEmpty(content)) {
                    jsonObject.put("title", content);
                }
                // The reply comes back in success or fail, and both run their work on the UI
                // thread.
                NetWork.getInstance().sendRequest(new SendWCMsgRequest(jsonObject), this);
            } catch (Exception e) {
                e.printStackTrace();
                // A failure while building the JSON closes the progress dialog and frees the send
                // button, since no request was sent.
                DialogUtil.getInstance().cancelProgressDialog();
                mSendTv.setEnabled(true);
            }

        }
    }

    /**
     * 添加图片视频显示列表
     */
    private void setImageData() {
        mAdapter.setDataList(dataList);
        // The grid is hidden whenever no picture or video is left.
        if (dataList.size() > 0) {
            mPictuesAndVideoGridview.setVisibility(View.VISIBLE);
        } else {
            mPictuesAndVideoGridview.setVisibility(View.GONE);
        }
    }

    /**
     * 生成话题标签
     */
    private void onAddTopicsView() {
        // Rebuilds every label from topicsList, so the positions captured by the delete buttons
        // always match the list as it currently stands.
        mTopicsLayout.removeAllViews();
        int count = topicsList.size();
        for (int i = 0; i < count; i++) {
            View view = getLayoutInflater().inflate(R.layout.wc_list_item_topic_label_delete, mTopicsLayout, false);
            TextView topicTv = (TextView) view.findViewById(R.id.wc_topic_label_tv);
            ImageView topicDeleteIv = (ImageView) view.findViewById(R.id.checkmark_iv);
            final TopicBean topicBean = topicsList.get(i);
            topicTv.setText(topicBean.topicName);

            final int index = i;
            topicDeleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes this label's position and then rebuilds everything, so the remaining
                    // labels get fresh positions.
                    topicsList.remove(index);
                    onAddTopicsView();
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
     * 选择艾特的人后  添加到输入框的文本中
     *
     * @param aitContent 消息发布时选中艾特人的名字
     */
    private void onAddEitContent(String aitContent) {//Spannable不支持append方法
        // Rebuilds the whole text as a new SpannableString with the new mentions appended.
        // Emoticon conversion is then run again over the full text when brackets are present, so
        // existing emoticons keep their images.
        String oldString = mSendContentEdit.getText().toString();
        String newString = oldString + aitContent;
        SpannableString spannableString = new SpannableString(newString);
        if (newString.contains("[") && newString.contains("]")) {
            spannableString = EmotionUtil.getInstance().
                    convertSpannableStringToEmotion(this, spannableString, EmotionType.CHAT_LIST);
        }
        mSendContentEdit.setText(spannableString);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Closes both the keyboard and the face panel whenever the screen loses the foreground.
        hideSoftInput();
        hideFaceLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20: {//选择艾特人
                if (resultCode == Activity.RESULT_OK) {
                    // Each contact becomes a UserBean in auserList and a " @Name " fragment. For
                    // example, picking Ann and Bo appends " @Ann  @Bo " to the text.
                    ArrayList<ContactVo> nameList = (ArrayList<ContactVo>) data.getSerializableExtra("NAME_LIST");
                    int count = nameList.size();
                    StringBuffer aitBuffer = new StringBuffer();
                    for (int i = 0; i < count; i++) {
                        ContactVo contactVo = nameList.get(i);
                        UserBean atUserBean = new UserBean();
                        try {
                            // A contact id that is not an integer is logged, and the new UserBean
                            // keeps its default auserId.
                            atUserBean.auserId = Integer.parseInt(contactVo.getContactId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        atUserBean.auserName = contactVo.getContactName();
                        auserList.add(atUserBean);
                        aitBuffer.append(" @").append(contactVo.getContactName()).append(" ");
                    }
                    onAddEitContent(aitBuffer.toString());
                }
                break;
            }
            case REQUEST_WORKINGCIRCLE_SELECT: {//选择工作圈
                if (resultCode == Activity.RESULT_OK) {
                    mSelectBean = (WCSelectBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT");
                    if (mSelectBean != null) {
                        mSendToWorkingCircleSelectTv.setText(mSelectBean.wcName);
                    }
                }
                break;
            }
            case REQUEST_CREATE_TOPIC: {//添加话题
                if (resultCode == Activity.RESULT_OK) {
                    TopicBean topicBean = (TopicBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_TOPIC_ADD_RESULT");
                    if (topicBean != null) {
                        // A topic that is already in the list, by equals, is not added a second
                        // time.
                        if (!topicsList.contains(topicBean)) {
                            topicsList.add(topicBean);
                            onAddTopicsView();
                        }
                    }
                }
                break;
            }
            case 51: {//拍照
                if (resultCode == Activity.RESULT_OK) {
                    String picNmae = CacheUtil.getInstance().getPicName();
                    // The photo path is the image directory plus the name cached for this capture.
                    // Type "1" marks a picture.
                    onAddPicture(FilePathUtil.getInstance().getImagePath() + picNmae, picNmae, "1");
                    setImageData();
                }
                break;
            }
            case 50: {//选择图片
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the full selection, so dataList is rebuilt from the
                    // returned paths instead of appended to.
                    dataList.clear();
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    if (pathList != null && !pathList.isEmpty()) {
                        for (String path : pathList) {
                            // Paths beyond MAX_SELECT_PINCTURE_NUMBER are dropped, and one toast
                            // is shown for each dropped path.
                            if (dataList.size() < MAX_SELECT_PINCTURE_NUMBER) {
                                if (!dataList.contains(path)) {
                                    onAddPicture(path, null, "1");
                                }
                            } else {
                                DialogUtil.showCustomToast(this, "最多选择图片或视频9张", Gravity.CENTER);
                            }
                        }
                        setImageData();
                    }
                }
                break;
            }
            case 53: {//拍摄视频
                if (resultCode == Activity.RESULT_OK) {
                    String videoName = CacheUtil.getInstance().getVideoFileName();
                    // The recorded video is found in the video directory under the name cached for
                    // this recording. Type "2" marks a video.
                    String videoPath = FilePathUtil.getInstance().getVideoPath() + videoName;
                    onAddPicture(videoPath, null, "2");
                    setImageData();
                }
                break;
            }
            case REQUEST_VIDEO_SELECT: {//选择视频
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    // Turns the content URI returned by the video picker into a file path before
                    // adding it as type "2".
                    String videoPath = WCImageUtil.getPath(this, uri);
                    onAddPicture(videoPath, null, "2");
                    setImageData();
                }
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * 添加图片数据
     *
     * @param photoPath 图片路径
     * @param picName   图片名称
     * @param attachType 附件类型 "1"图片 "2"视频
     */
    private void onAddPicture(String photoPath, String picName, String attachType) {
        Image image = null;
        // Videos get a thumbnail sized to mItemSize. Photos are wrapped using their path and name.
        if ("2".equals(attachType)) {
            image = WCImageUtil.onAddVideoPictureShow(photoPath, mItemSize);
        } else {
            image = WCImageUtil.onAddPhotoPictureShow(photoPath, picName);
        }
        AttachBean attachBean = WCImageUtil.addAttachList(photoPath, attachType);
        if (image != null) {
            dataList.add(image);
        }

        // The attachment is stored only when its thumbnail was also stored, so a file that
        // produced no thumbnail adds to neither list.
        if (attachBean != null && image != null) {
            attachBeanList.add(attachBean);
        }
    }

    @Override
    public void success(final String responseString, final Response response, Object... objects) {
        // Network callbacks may arrive off the main thread, so all view and dialog work is posted
        // to the UI thread. The progress dialog and send button are reset before the reply is
        // parsed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mSendTv.setEnabled(true);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        // The response is matched to its request through the request tag; a reply
                        // with no response or request is ignored.
                        if (response == null || response.request() == null)
                            return;
                        Request request = response.request();
                        String tag = request.tag().toString();
                        switch (tag) {
                            case "SendWCMsgRequest":
                                // Times the Gson parse of the reply and logs the elapsed
                                // milliseconds.
                                long beginTime = System.currentTimeMillis();
                                BaseResponse sendMsgResponse = new Gson().fromJson(responseString, BaseResponse.class);
                                long result = System.currentTimeMillis() - beginTime;
                                Log.i("info", "time = " + result);
                                if (sendMsgResponse != null) {
                                    // The server's message is shown whatever the result. Only code
                                    // "1000" returns RESULT_OK with refresh=true to the caller and
                                    // closes the screen.
                                    DialogUtil.showCustomToast(WCCreateShareToWcActivity.this, sendMsgResponse.message, Gravity.CENTER);
                                    if (TextUtils.equals(sendMsgResponse.code, "1000")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("refresh", true);
                                        WCCreateShareToWcActivity.this.setResult(Activity.RESULT_OK, intent);
                                        WCCreateShareToWcActivity.this.finish();
                                    }
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void fail(final int code, final String desc, Object... objects) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the send button and progress dialog are reset, and the screen stays
                // open with everything the user entered.
                mSendTv.setEnabled(true);
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    @Override
    public void operate(int index, Object... objects) {
        try {
            // Removes the same position from the thumbnails and the attachments. A position that
            // is out of range is caught and logged instead of crashing.
            dataList.remove(index);
            mAdapter.setDataList(dataList);
            attachBeanList.remove(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(9)
    @Override
    public void notifyFinished(ResourceTask resourceTask) {
        resourceTask.getSourceFileName();
        // The id returned by the server becomes both attachId and url. The attachId is what lets a
        // later send skip this file.
        String attchId = resourceTask.getAttachId();
        boolean isLoadResult = resourceTask.getResult().isResult();

        if (isLoadResult) {
            // Finds the attachment just uploaded by counting back from the end of the list. For
            // example, with three attachments and two still queued, the finished one is at 3 - 2 -
            // 1 = 0. This matches only when the queued entries are the last ones in
            // attachBeanList.
            int size = attachBeanList.size() - mLinkedList.size() - 1;
            AttachBean bean = attachBeanList.get(size);
            bean.url = attchId;
            bean.attachId = attchId;
            attachBeanList.set(size, bean);
            if (!mLinkedList.isEmpty()) {//上传任务队列中还存在上传资源
                // Reports how many files have finished. In the three-file example, this is 3 - 2 =
                // 1 after the first upload and 2 after the second.
                onNotifyDialogProgress(attachBeanList.size() - mLinkedList.size());
                onUpload(mLinkedList.pop(), this);
            } else {//上传任务队列中已经没有任务
                // With several files the final report is the total count. With a single file it is
                // 100, matching the percentage values that notifyProgress passes on for one file.
                if (attachBeanList.size() != 1) {//待上传的文件不止1条
                    onNotifyDialogProgress(attachBeanList.size());
                } else//待上传的文件只有一条
                    onNotifyDialogProgress(100);
                onDelayed();
            }
        } else {
            // A failed upload closes the progress dialog and hands the send button to
            // onUploadFaild. Entries that finished before the failure keep their attachId, so a
            // retry uploads only the rest.
            mProgress.dismiss();
            onUploadFaild(this, mSendTv);
        }
    }

    @Override
    public void notifyProgress(ResourceTask resourceTask, float progress) {
        resourceTask.getSourceFileName();
        // Byte-level progress is passed on only when there is a single attachment. With several
        // files, progress is reported per finished file in notifyFinished.
        if (attachBeanList.size() == 1) {
            onNotifyDialogProgress((int) progress);
        }

    }
}
