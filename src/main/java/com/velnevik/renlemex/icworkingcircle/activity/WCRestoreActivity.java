/*
 * Composes a comment on a message, or a reply to an earlier comment, and posts it to the server.
 * Text, emotion codes, @-mentions and photo or video attachments are collected through the editor,
 * the footer buttons and onActivityResult. Attachments are kept in dataList for display and in the
 * inherited attachBeanList for upload, and the two lists are treated as index-aligned. On send,
 * attachments without an attachId are uploaded one at a time through notifyFinished, and the JSON
 * request is built only after that. A server code of "1000" returns the filled-in WCMsgCommentBean
 * to the caller and finishes the activity.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.emotion.EmotionType;
import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.emotion.FaceViewPagerManager;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCImageListAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircle.util.WCImageUtil;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCMsgCommentBean;
import com.velnevik.renlemex.icworkingcircleservice.request.AddCommentForCommentRequest;
import com.velnevik.renlemex.icworkingcircleservice.request.AddCommentForMsgRequest;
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

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the callback for three sources: NetWork for the comment request (success/fail), the
 * image adapter for removing an item (operate), and the resource uploader for per-file progress
 * and completion (notifyProgress/notifyFinished).
 */
public class WCRestoreActivity extends WCBaseActivity implements NetWorkCallback, WCAdapterItemOperate, NetResourceObserver {

    private RelativeLayout mPhotoLayout;
    private RelativeLayout mVideoLayout;
    private RelativeLayout mEitoLayout;
    private TextView mSendTv;
    private TextView mBackTv;
    private TextView mTitleTv;
    private CheckBox mEmotionCb;

    private CustomGridView mPictuesAndVideoGridview;

    private EditText mRestoreContentEdit;
    private WCImageListAdapter mAdapter;
    /**
     * Thumbnails shown in the grid; position i matches attachBeanList position i, and operate
     * removes from both lists by the same index.
     */
    private List<Image> dataList = new ArrayList<Image>();
    /**
     * The value 180 is only a starting value; initData replaces it with a fifth of the usable
     * screen width before the adapter uses it.
     */
    private  int mItemSize = 180;

    /**
     * Chooses which request onSendDataToService sends: 1 sends AddCommentForMsgRequest, and 2
     * sends AddCommentForCommentRequest with the extra comment fields.
     */
    private int type;
    private int userid;
    private long mMsgId;
    /**
     * These three reply-target values are read from the intent only when type is 2, so for type 1
     * they keep their defaults (0 and null).
     */
    private int mCommentId;
    private String mCommentUserName;
    private int commentUserId;
    /**
     * Reused for the result: content is written before the request, and onResponse fills the
     * remaining fields only after the server accepts.
     */
    private WCMsgCommentBean bean;
    private FaceViewPagerManager facePagerManager;
    private LinearLayout faceLinearLayout;
    private EmotionCheckedChangeListener mEmotionCheckedChangeListener;
    /**
     * Set by showSoftInput and cleared by hideSoftInput, so it records the last keyboard call made
     * from here rather than the keyboard's real state.
     */
    private boolean isShowSoftInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wcrestore);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
        mSendTv = (TextView) findViewById(R.id.header_bar_tv_more);
        mRestoreContentEdit = (EditText) findViewById(R.id.wc_restore_content_edit);
        mPictuesAndVideoGridview = (CustomGridView) findViewById(R.id.wc_restore_gridview);
        mPhotoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_photo_layout);
        mVideoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_video_layout);
        mEitoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_eit_layout);


        mEmotionCb = (CheckBox) findViewById(R.id.wc_send_msg_face_cb);

        findViewById(R.id.wc_foot_operation_addtopic_layout).setVisibility(View.GONE);
        faceLinearLayout=(LinearLayout)findViewById(R.id.face_ll);
        // The face panel manager is given the editor, so the emotions picked in faceLinearLayout
        // go into mRestoreContentEdit.
        facePagerManager=new FaceViewPagerManager(WCRestoreActivity.this,faceLinearLayout,mRestoreContentEdit);
        facePagerManager.init();
        bean = new WCMsgCommentBean();
        mEmotionCheckedChangeListener=new EmotionCheckedChangeListener();
    }

    private void initData() {
        userid = WCCacheUtil.getInstance().getWcUserId();
        // A missing type extra gives 0, and with 0 neither request branch in onSendDataToService
        // runs.
        type = getIntent().getIntExtra("type", 0);
        if (type == 2) {
            mCommentId = getIntent().getIntExtra("commentId", 0);
            mCommentUserName = getIntent().getStringExtra("commentUserName");
            commentUserId = getIntent().getIntExtra("commentUserId", 0);
        }


        // If the extra is absent, the default of -1 is what gets posted as msgId.
        mMsgId = getIntent().getLongExtra("msgId", -1);

        mBackTv.setVisibility(View.VISIBLE);
        mBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFaceLayout();
                hideFaceLayout();
                // With attachments pending, exiting is delegated to the inherited
                // onExitPresentation instead of finishing at once.
                if (attachBeanList.size() > 0) {
                    onExitPresentation(WCRestoreActivity.this);
                } else {
                    finish();
                }
            }
        });
        mTitleTv.setText(R.string.wc_restore_title);
        mSendTv.setText(R.string.wc_create_msg_send);
        mSendTv.setVisibility(View.VISIBLE);

        // When replying to a named comment author, the hint is built from that name; otherwise the
        // generic string resource is used.
        if (!TextUtils.isEmpty(mCommentUserName)) {
            mRestoreContentEdit.setHint("回复" + mCommentUserName);
        } else {
            mRestoreContentEdit.setHint(getResources().getString(R.string.wc_restore_content));
        }

        mAdapter = new WCImageListAdapter(this, dataList);
        // Splits the screen width minus 44 dp into five cells. Example: 1080 px wide with 44 dp
        // converting to 132 px gives (1080 - 132) / 5 = 189 px per item.
        mItemSize = (DisplayUtil.getWidthPixel(WCRestoreActivity.this) - DisplayUtil.dip2px(WCRestoreActivity.this, 44)) / 5;
        mAdapter.setItemSize(mItemSize);
        mAdapter.setICWCImageOperationListener(this);
        mPictuesAndVideoGridview.setAdapter(mAdapter);

        // Focus and the soft keyboard are requested after a 100 ms delay rather than directly in
        // onCreate, giving the new layout time to settle first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRestoreContentEdit.setFocusable(true);
                mRestoreContentEdit.setFocusableInTouchMode(true);
                mRestoreContentEdit.requestFocus();
                mRestoreContentEdit.findFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mRestoreContentEdit, 0);
            }
        }, 100);
    }

    private void initListener() {
        mSendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before onSend runs, and onSend hides it again once its
                // input check passes.
                hideSoftInput();
                onSend();
            }
        });
        mPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                hideFaceLayout();
                // Existing dataList is passed so the picker flow can account for what is already
                // attached; the picked results come back through onActivityResult.
                onTakeOrSelectPicture(WCRestoreActivity.this, dataList);
            }
        });
        mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                hideFaceLayout();
                onShootOrSelectVideo(WCRestoreActivity.this, dataList);

            }
        });
        mEitoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                hideFaceLayout();
                // The mention picker is opened 100 ms after the keyboard and face panel are
                // hidden.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        onEit(WCRestoreActivity.this);
                    }
                }, 100);
            }
        });
        mEmotionCb.setOnCheckedChangeListener(mEmotionCheckedChangeListener);
        mRestoreContentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the editor closes the emotion panel and brings the keyboard back.
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                hideFaceLayout();
                showSoftInput();
                return false;
            }
        });
    }

    private void hideFaceLayout(){
        faceLinearLayout.setVisibility(View.GONE);
        // The listener is detached while unchecking so that onCheckedChanged does not run its
        // unchecked branch, which would call showSoftInput; it is reattached right after.
        mEmotionCb.setOnCheckedChangeListener(null);
        mEmotionCb.setChecked(false);
        mEmotionCb.setOnCheckedChangeListener(mEmotionCheckedChangeListener);
    }

    private void hideSoftInput(){
        isShowSoftInput=false;
        SoftInputUtil.hideSoftInputMode(WCRestoreActivity.this, mRestoreContentEdit);
    }

    private void showSoftInput(){
        isShowSoftInput=true;
        mRestoreContentEdit.requestFocus();
        SoftInputUtil.showSoftInputMode(WCRestoreActivity.this, mRestoreContentEdit);
    }

    /**
     * Validates, uploads any attachments that lack an attachId, then hands off to
     * onSendDataToService. The send button is disabled for the whole attempt and re-enabled on
     * each early failure here, or later in success/fail.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void onSend() {
        String content = mRestoreContentEdit.getText().toString().trim();
        // A send is rejected only when the trimmed text is empty and there are no attachments;
        // attachments alone are enough.
        if (TextUtils.isEmpty(content) && attachBeanList.size() == 0) {
            DialogUtil.showCustomToast(WCRestoreActivity.this, "请输入发送内容",Gravity.CENTER);
        } else {
            hideSoftInput();
            mSendTv.setEnabled(false);
            if (attachBeanList.size() > 0) {
                try {
                    // mLinkedList is created on first use and cleared every time, so it holds only
                    // this attempt's pending uploads.
                    if (mLinkedList == null) {
                        mLinkedList = new LinkedList<>(attachBeanList);
                    }
                    mLinkedList.clear();

                    int count = attachBeanList.size();
                    for (int i = 0; i < count; i++) {
                        AttachBean bean = attachBeanList.get(i);
                        // An empty attachId marks an attachment not yet uploaded; already uploaded
                        // ones are skipped when a send is retried.
                        if (TextUtils.isEmpty(bean.attachId)) {
                            mLinkedList.add(bean);
                        }
                    }
                    if (!mLinkedList.isEmpty()) {
                        if (!NetWorkUtil.isNetworkConnected(WCRestoreActivity.this)) {
                            DialogUtil.showCustomToast(WCRestoreActivity.this, getResources().getString(R.string.wc_please_check_network),Gravity.CENTER);
                            mSendTv.setEnabled(true);
                        } else {
                            onShowUploadDialog();
                            // Only the first pending file is uploaded here; notifyFinished pops
                            // and uploads the next one until the queue is empty.
                            onUpload(mLinkedList.pop(), WCRestoreActivity.this);
                        }
                    } else {
                        // Every attachment already has an attachId, so the request goes out
                        // without uploading.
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
    }

    /**
     * Builds the request JSON (creator, createBy, msgId, data, content) and sends it according to
     * type. A network check comes first so the button is re-enabled without showing a progress
     * dialog.
     */
    @Override
    protected void onSendDataToService() {
        if (!NetWorkUtil.isNetworkConnected(WCRestoreActivity.this)) {
            DialogUtil.showCustomToast(WCRestoreActivity.this, getResources().getString(R.string.wc_please_check_network),Gravity.CENTER);
            mSendTv.setEnabled(true);
        } else {
            // Untrimmed text is used here, unlike the emptiness check in onSend.
            String content = mRestoreContentEdit.getText().toString();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("creator", CacheUtil.getInstance().getChineseName());
                jsonObject.put("createBy", userid);
                jsonObject.put("msgId", mMsgId);


                JSONObject contentJson = new JSONObject();

                if (auserList.size() > 0) {
                    JSONArray array = new JSONArray();
                    int count = auserList.size();
                    // Iterates backwards so that removing index i does not shift the entries still
                    // to be checked. A mention is kept only if " @Name " with spaces on both sides
                    // is still in the text, so a mention deleted from the editor is dropped.
                    for (int i = count - 1; i >= 0; i--) {
                        UserBean bean = auserList.get(i);
                        String name = " @" + bean.auserName + " ";
                        if (!content.contains(name)) {
                            auserList.remove(i);
                        }
                    }

                    for (UserBean bean : auserList) {
                        JSONObject obj = new JSONObject();
                        obj.put("auserId", Integer.valueOf(bean.auserId));
                        obj.put("auserName", bean.auserName);
                        array.put(obj);
                    }
                    if (array.length() > 0) {
                        contentJson.put("auserList", array);
                    }
                }
                if (attachBeanList.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (AttachBean bean : attachBeanList) {
                        JSONObject obj = new JSONObject();
                        obj.put("type", Integer.valueOf(bean.type));
                        if (!TextUtils.isEmpty(bean.url)) {
                            obj.put("url", bean.url);
                        }
                        if (!TextUtils.isEmpty(bean.name)) {
                            obj.put("name", bean.name);
                        }
                        // Size is always written, while url and name are added only when
                        // non-empty.
                        obj.put("size", bean.size);
                        array.put(obj);
                    }

                    contentJson.put("attachList", array);
                }

                jsonObject.put("data", contentJson);
                // Rewrites each mention in the text into an id-bearing form. Example: user 7 named
                // Tom turns " @Tom" into " @{userId=7,userName=Tom}"; the match does not need the
                // trailing space.
                int count = auserList.size();
                for (int i = 0; i < count; i++) {
                    UserBean bean = auserList.get(i);
                    String name = " @" + bean.auserName;
                    if (content.contains(name)) {
                        String newName = " @{userId=" + bean.auserId + ",userName=" + bean.auserName + "}";
                        content = content.replace(name, newName);
                    }
                }
                // The encoded content is kept on bean here, but onResponse overwrites it with the
                // editor's plain text.
                this.bean.content = content;
                jsonObject.put("content", content);
                DialogUtil.getInstance().showProgressDialog(WCRestoreActivity.this);
                if (type == 1) {
                    NetWork.getInstance().sendRequest(new AddCommentForMsgRequest(jsonObject.toString()), WCRestoreActivity.this);
                } else if (type == 2) {
                    // Reply requests carry the target comment's id, author id and author name in
                    // addition to the common fields.
                    jsonObject.put("commentId", mCommentId);
                    jsonObject.put("commentUserId", commentUserId);
                    jsonObject.put("commentUserName", mCommentUserName);
                    NetWork.getInstance().sendRequest(new AddCommentForCommentRequest(jsonObject.toString()), WCRestoreActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mSendTv.setEnabled(true);
            }
        }
    }


    /**
     * Compares paths with TextUtils.equals, so null entries and null paths are handled without
     * throwing.
     */
    private boolean containsImagePath(String path) {
        for (Image image : dataList) {
            if (image != null && TextUtils.equals(image.path, path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the list to the adapter and hides the grid entirely when it is empty.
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
     * Appends to the current text and rebuilds it as a SpannableString. Emotion conversion runs
     * only when both '[' and ']' appear somewhere in the result.
     */
    private void onAddEitContent(String aitContent) {
        String content = mRestoreContentEdit.getText().toString() + aitContent;
        SpannableString spannableString=  new SpannableString(content);
        if(content.contains("[")&&content.contains("]")) {
            spannableString = EmotionUtil.getInstance()
                    .convertSpannableStringToEmotion(this, spannableString, EmotionType.CHAT_LIST);
        }
        mRestoreContentEdit.setText(spannableString);
    }

    /**
     * Leaving the screen closes both the keyboard and the emotion panel.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftInput();
        hideFaceLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Adds the file named by CacheUtil's stored picture name in the image directory as a
            // type "1" attachment.
            case 51:
                if (resultCode == RESULT_OK) {
                    // 系统常量， 返回码
                    String picName = CacheUtil.getInstance().getPicName();
                    onAddPicture(FilePathUtil.getInstance().getImagePath() + picName, picName, "1");
                    setImageData();
                }
                break;
            // Adds the file named by CacheUtil's stored video name in the video directory as a
            // type "2" attachment; no display name is passed.
            case 53:
                if (resultCode == RESULT_OK) {
                    //-1=RESULT_OK 系统常量， 返回码
                    String videoName = CacheUtil.getInstance().getVideoFileName();
                    String path = FilePathUtil.getInstance().getVideoPath() + videoName;
                    onAddPicture(path, null, "2");
                    setImageData();
                }
                break;
            case 50:
                if (resultCode == RESULT_OK) {
                    // A multi-select result: each returned path is added in order.
                    List<String> chooseImageList = data.getStringArrayListExtra("select_result");
                    if (null != chooseImageList && !chooseImageList.isEmpty() ) {
                        for (String imagePath : chooseImageList) {
                            // Paths past MAX_SELECT_PINCTURE_NUMBER are not added, and a toast is
                            // shown for each one over the limit. Duplicates already in dataList
                            // are skipped silently.
                            if (dataList.size() < MAX_SELECT_PINCTURE_NUMBER) {
                                if(!containsImagePath(imagePath)) {
                                    onAddPicture(imagePath, null, "1");
                                }
                            } else {
                                DialogUtil.showCustomToast(WCRestoreActivity.this, "最多选择图片或视频9张",Gravity.CENTER);
                            }
                        }
                        setImageData();
                    }
                }
                break;
            // Each selected contact becomes a UserBean in auserList, and " @Name " with
            // surrounding spaces is appended to the text. These spaces are what the pruning loop
            // in onSendDataToService matches.
            case 20:
                if(resultCode==RESULT_OK){
                    ArrayList<ContactVo> contactList= (ArrayList<ContactVo>) data.getSerializableExtra("NAME_LIST");
                    int count=contactList.size();
                    StringBuffer buffer = new StringBuffer();
                    for(int i=0; i<count; i++){
                        ContactVo contactVo = contactList.get(i);
                        UserBean userBean = new UserBean();
                        // Integer.valueOf throws NumberFormatException if a contact id is not
                        // numeric.
                        userBean.auserId = Integer.valueOf(contactVo.getContactId());
                        userBean.auserName = contactVo.getContactName();
                        auserList.add(userBean);
                        buffer.append(" @").append(contactVo.getContactName()).append(" ");
                    }
                    onAddEitContent(buffer.toString());
                }
                break;
            case REQUEST_VIDEO_SELECT:
                if(resultCode==RESULT_OK){
                    Uri uri = data.getData();
                    // The returned content Uri is turned into a file path by WCImageUtil.getPath
                    // before it is added as a video.
                    String path=WCImageUtil.getPath(WCRestoreActivity.this,uri);
                    onAddPicture(path, null, "2");
                    setImageData();
                }
                break;
        }
    }

    // "1" 图片
    // "2" 视频
    private void onAddPicture(String path, String picNmae, String attachType) {
        // Builds a display Image (a video preview sized to mItemSize, or a photo) and an
        // AttachBean for the same path. Nothing is added to either list when the Image is null.
        Image image=null;
        if ("2".equals(attachType)) {
            image = WCImageUtil.onAddVideoPictureShow(path, mItemSize);
        } else {
            image = WCImageUtil.onAddPhotoPictureShow(path, picNmae);
        }
        AttachBean attachBean = WCImageUtil.addAttachList(path, attachType);
        if (null != image) {
            dataList.add(image);
        }
        // The AttachBean is added only when both objects exist, which keeps attachBeanList in step
        // with the Image just added.
        if (null != attachBean&&null!=image) {
            attachBeanList.add(attachBean);
        }
    }

    /**
     * Called off the UI thread, so the work is posted with runOnUiThread. The dialog is cancelled
     * and the button re-enabled before the response body is looked at.
     */
    @Override
    public void success(final String responseString, final Response response, Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mSendTv.setEnabled(true);
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (null != response) {
                            if (null != response.request()) {
                                Request request = response.request();
                                // Routing uses the request tag's string form, so the tags must
                                // equal these two class-like names; any other tag is ignored.
                                switch (request.tag().toString()) {
                                    case "AddCommentForMsgRequest":
                                    case "AddCommentForCommentRequest":
                                        onResponse(responseString);
                                        break;
                                }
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
     * Parses with fastjson. Only code "1000" is treated as success; any other code shows the
     * server's message in a toast, and the screen stays open.
     */
    private void onResponse(String responseString) {
        try {
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(responseString);
            if (null != jsonObject) {
                if (TextUtils.equals(jsonObject.getString("code"), "1000")) {
                    if (attachBeanList.size() > 0) {
                        // The live lists are attached only when non-empty, otherwise bean keeps
                        // whatever it already had.
                        bean.attachList = attachBeanList;
                    }
                    if (auserList.size() > 0) {
                        bean.auserList = auserList;
                    }
                    bean.msgId = mMsgId + "";
                    bean.createBy = WCCacheUtil.getInstance().getWcUserId();
                    bean.creator = CacheUtil.getInstance().getChineseName();
                    bean.relateId = "";
                    bean.type = type + "";//类型:1.评论,2.回复
                    bean.content = mRestoreContentEdit.getText().toString();
                    bean.contentFormat = "";//内容格式
                    // The new comment id comes from the response's "id" field; a missing or
                    // non-numeric value throws and is caught below, and then no result is set.
                    bean.commentId = Integer.parseInt(jsonObject.getString("id"));
                    bean.commentUserId = commentUserId;
                    bean.commentUserName =mCommentUserName;

                    // The caller receives msgId, a refresh flag set to true, and the completed
                    // comment bean as extras with RESULT_OK.
                    Intent intent = new Intent();
                    intent.putExtra("msgId", mMsgId);
                    intent.putExtra("refresh", true);
                    intent.putExtra("comment", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(WCRestoreActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failure only dismisses the dialog and re-enables sending on the UI thread; nothing
     * is shown to the user here.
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
     * Called by the adapter to delete an item. The same index is removed from both lists, relying
     * on their alignment; any exception, such as an out-of-range index, is only printed.
     */
    @Override
    public void operate(int index, Object... args) {
        try{
            dataList.remove(index);
            mAdapter.setDataList(dataList);
            attachBeanList.remove(index);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Chains the sequential upload. On success it records the returned id on the matching
     * attachment and either starts the next upload or, when the queue is empty, finishes through
     * onDelayed. On failure it closes the progress dialog and calls onUploadFaild.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void notifyFinished(ResourceTask resourceTask) {
        resourceTask.getSourceFileName();
        String attchId = resourceTask.getAttachId();
        boolean isResult = resourceTask.getResult().isResult();
        resourceTask.getUrl();
        if (isResult) {
            // Finds the attachment just uploaded, assuming the pending items sit at the end of
            // attachBeanList in order. Example: 3 pending, after the first pop 2 remain queued, so
            // the index is 3 - 2 - 1 = 0; the next file gives index 1.
            int index = attachBeanList.size() - mLinkedList.size() - 1;
            AttachBean bean = attachBeanList.get(index);
            bean.attachId = attchId;
            // Both attachId and url are set to the returned id.
            bean.url = attchId;
            attachBeanList.set(index, bean);
            if (!mLinkedList.isEmpty()) {
                // With several files the dialog progress is the count of finished files, for
                // example 1 after the first of 3.
                onNotifyDialogProgress((attachBeanList.size() - mLinkedList.size()));
                onUpload(mLinkedList.pop(), WCRestoreActivity.this);
            } else {
                // A single file finishes at 100, matching the percent values from notifyProgress;
                // several files report the total count.
                if (attachBeanList.size() != 1) {
                    onNotifyDialogProgress(attachBeanList.size());
                }else {
                    onNotifyDialogProgress(100);
                }
                onDelayed();
            }
        } else {
            mProgress.dismiss();
            onUploadFaild(WCRestoreActivity.this, mSendTv);
        }
    }

    /**
     * Byte-level progress is shown only for a single attachment, cast to int as a percentage. With
     * more files the dialog advances per file in notifyFinished.
     */
    @Override
    public void notifyProgress(ResourceTask resourceTask, float progress) {
        resourceTask.getSourceFileName();
        if (attachBeanList.size() == 1) {
            onNotifyDialogProgress((int) progress);
        }
    }

    /**
     * Switches the footer between the emotion panel and the keyboard and swaps the checkbox icon
     * to show which one a tap will open next.
     */
    public class EmotionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int ids = buttonView.getId();
            // Acts only on the face checkbox, which is the only view it is registered on.
            if (ids == R.id.wc_send_msg_face_cb) {
                    // Unchecked: shows the emotion icon, hides the panel and reopens the keyboard.
                    if (!isChecked) {
                        Drawable drawable = getResources().getDrawable(R.drawable.wc_foot_emotion_select);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mEmotionCb.setCompoundDrawables(drawable, null, null, null);
                        faceLinearLayout.setVisibility(View.GONE);
                        showSoftInput();
                    } else {
                        Drawable drawable=getResources().getDrawable(R.drawable.wc_foot_keyboard_select);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mEmotionCb.setCompoundDrawables(drawable, null, null, null);
                        mEmotionCb.setVisibility(View.VISIBLE);
                        hideSoftInput();
                            if(isShowSoftInput){
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        faceLinearLayout.setVisibility(View.VISIBLE);
                                    }
                                },100);
                            } else{
                                faceLinearLayout.setVisibility(View.VISIBLE);
                            }
                    }
            }
        }
    }
}
