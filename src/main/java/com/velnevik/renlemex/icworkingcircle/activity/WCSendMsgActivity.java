/*
 * Runs the screen for composing and sending a working-circle message made of text with emoji and
 * @mentions, topic chips, and photo or video attachments. Sending flows from onSend (validation
 * and an optional confirmation for wcId 0) to onSureSend, which uploads each attachment that has
 * no attachId yet, one at a time. Each finished upload arrives in notifyFinished, which records
 * the returned id and pops the next one from the queue. When the uploads are done,
 * onSendDataToService builds the JSON request, and success finishes the screen when the reply code
 * is "1000". dataList (grid thumbnails) and attachBeanList (upload metadata) must stay
 * index-aligned.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.annotation.TargetApi;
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
import java.util.LinkedList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发消息
 */
public class WCSendMsgActivity extends WCBaseActivity implements NetWorkCallback, WCAdapterItemOperate,
										 View.OnClickListener, NetResourceObserver {
	private TextView mBackTv, mTitleTv, mSendTv, mSendToWorkingCircleSelectTv;
	private RelativeLayout mSendToLayout, mPhotoLayout, mVideoLayout, mAddTopicLayout,
							mEitoLayout;
	private EditText mSendContentEdit;
	private WordWrapView mTopicsLayout;
	private CustomGridView mPictuesAndVideoGridview;
	private CheckBox mEmotionCb;
	private WCImageListAdapter mAdapter;
	/**
	 * Thumbnails shown in the grid; each entry sits at the same index as its AttachBean in
	 * attachBeanList, because onAddPicture appends to both and operate removes from both.
	 */
	private List<Image> dataList = new ArrayList<>();
	private String userid;
	private EmotionCheckedChangeListener mEmotionCheckedChangeListener;
	private LinearLayout faceLinearLayout;
	private FaceViewPagerManager facePagerManager;
	/**
	 * Records whether the keyboard was last shown or hidden by this class; the emoji listener
	 * reads it to decide whether to delay opening the panel.
	 */
	private boolean isShowSoftInput;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initView must run before initData and initListener, since both use the views it finds.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wc_send_msg);
		initView();
		initData();
		initListener();
	}
	
	private void initView() {
		// 头
		mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
		mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
		mSendTv  = (TextView) findViewById(R.id.header_bar_tv_more);
		
		// 内容区域
		
		//发送到、@、话题
		mSendToLayout = (RelativeLayout) findViewById(R.id.wc_sendto_layout);
		mSendToWorkingCircleSelectTv = (TextView) findViewById(R.id.wc_sendto_workingcircleselect_tv);
		mSendContentEdit = (EditText) findViewById(R.id.wc_send_msg_sendcontent_edit);
		mTopicsLayout = (WordWrapView) findViewById(R.id.wc_send_msg_topics_layout);
		//照片、视频
		mPictuesAndVideoGridview = (CustomGridView) findViewById(R.id.wc_send_msg_pictures_gridview);
		//工作圈相关操作
		mPhotoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_photo_layout);
		mVideoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_video_layout);
		mAddTopicLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_addtopic_layout);
		mEitoLayout = (RelativeLayout) findViewById(R.id.wc_foot_operation_eit_layout);
		mEmotionCb = (CheckBox) findViewById(R.id.wc_send_msg_face_cb);
		
		faceLinearLayout = (LinearLayout) findViewById(R.id.face_ll);
		// Ties the emoji pager to the panel layout and to the content EditText it works on.
		facePagerManager = new FaceViewPagerManager(this, faceLinearLayout, mSendContentEdit);
		facePagerManager.init();
		
		// Kept in a field so that hideFaceLayout can detach and reattach this same instance.
		mEmotionCheckedChangeListener = new EmotionCheckedChangeListener();
	}
	
	private void initData() {
		//用户id
		userid = WCCacheUtil.getInstance().getWcUserId() + "";
		// 头
		mBackTv.setVisibility(View.VISIBLE);
		mBackTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back asks for confirmation only when attachments exist; typed text alone does
				// not stop an immediate finish.
				if (attachBeanList.size() > 0) {
					onExitPresentation(WCSendMsgActivity.this);
				} else {
					finish();
				}
			}
		});
		mTitleTv.setText(R.string.wc_create_msg_title);
		mSendTv.setText(R.string.wc_create_msg_send);
		mSendTv.setVisibility(View.VISIBLE);
		// 照片、视频
		mAdapter = new WCImageListAdapter(this, dataList);
		// Item width is the screen width minus 44dp, split into 5 columns, using integer division.
		// Example: 1080px wide at density 3 gives 44dp = 132px, and (1080 − 132) / 5 = 189px.
		mItemSize = (DisplayUtil.getWidthPixel(this) - DisplayUtil.dip2px(this, 44)) / 5;
		mAdapter.setItemSize(mItemSize);
		mAdapter.setICWCImageOperationListener(this);
		mPictuesAndVideoGridview.setAdapter(mAdapter);
		// Intent
		setSelectWc(mSendToWorkingCircleSelectTv, mSendToLayout, getIntent());

		// The keyboard opens as soon as the screen is ready.
		showSoftInput();
	}
	
	private void initListener() {
		// 头
		mSendTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSend();
			}
		});
		// 内容区域
		
		// 发送到
		mSendToLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectWc(WCSendMsgActivity.this, mSelectBean);
			}
		});
		
		//照片
 		mPhotoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard and emoji panel are closed before the picker opens, and the current
				// dataList goes along with the request.
				hideSoftInput();
				hideFaceLayout();
				onTakeOrSelectPicture(WCSendMsgActivity.this, dataList);
			}
		});
		//视频
		mVideoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideSoftInput();
				hideFaceLayout();
				onShootOrSelectVideo(WCSendMsgActivity.this, dataList);
			}
		});   
		//话题
		mAddTopicLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSelectTopic(WCSendMsgActivity.this);
			}
		});  
		//@
		mEitoLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onEit(WCSendMsgActivity.this);
			}
		}); 
		//表情
		mEmotionCb.setOnCheckedChangeListener(mEmotionCheckedChangeListener);
		//编辑内容
		mSendContentEdit.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touching the editor swaps the emoji panel for the keyboard. Returning false lets
				// the EditText still handle the touch, for example cursor placement.
				hideFaceLayout();
				showSoftInput();
				return false;
			}
		});
	}

	/**
	 * Left empty; each clickable view has its own anonymous listener.
	 */
	@Override
	public void onClick(View v) {
		
	}

    private void hideFaceLayout() {
        faceLinearLayout.setVisibility(View.GONE);
        // The listener is detached while unchecking. Otherwise its unchecked branch would call
        // showSoftInput and reopen the keyboard just when callers such as onPause or the photo
        // button want it hidden.
        mEmotionCb.setOnCheckedChangeListener(null);
        mEmotionCb.setChecked(false);
        mEmotionCb.setOnCheckedChangeListener(mEmotionCheckedChangeListener);
    }

    private void hideSoftInput() {
        isShowSoftInput = false;
		SoftInputUtil.hideSoftInputMode(this, mSendContentEdit);
	}

	private void showSoftInput() {
        isShowSoftInput = true;
		// Focus is requested first because the input method attaches to the focused view.
		mSendContentEdit.requestFocus();
		SoftInputUtil.showSoftInputMode(this, mSendContentEdit);
	}
    
    @TargetApi(9)
    private void onSend() {
    	// The circle is checked before the content, so a missing circle is reported first.
    	if (mSelectBean == null || TextUtils.isEmpty(mSelectBean.wcName)) {
    		DialogUtil.showCustomToast(this, "请选择发布的工作圈", Gravity.CENTER);
    		return ;
    	}
    	
    	String content = mSendContentEdit.getText().toString();
    	// Text-only and attachment-only messages are both allowed; only a message with neither is
    	// rejected.
    	if (TextUtils.isEmpty(content) && attachBeanList.size() == 0) {
    		DialogUtil.showCustomToast(this, "消息不能为空", Gravity.CENTER);
    		return ;
    	}
    	
    	// Disabled to block double submits. Every stopping path (no network, exception, fail,
    	// success) turns it back on.
    	mSendTv.setEnabled(false);
    	// wcId 0 is handled apart: unless the "noremind" cache value is exactly "true",
    	// onShowAllMemberDialog is shown before anything is sent.
    	if (mSelectBean.wcId == 0) {
			if ("true".equals(CacheUtil.getInstance().getValueByKey("noremind"))) {
				onSureSend();
			} else {
				// 弹对话框 
				onShowAllMemberDialog(mSendTv);
			}
		} else {
			onSureSend();
		}
    }
    
    @Override
    protected void onSureSend() {
    	// 上传图片
		if (attachBeanList.size() > 0) {
			try {
				// The list is built and then cleared at once, so the queue is always rebuilt from
				// attachBeanList on each call.
				if (mLinkedList == null) {
					mLinkedList = new LinkedList<AttachBean>(attachBeanList);
				} 
				mLinkedList.clear();
				int count = attachBeanList.size();
				for (int i = 0; i < count; i ++) {
					AttachBean bean = attachBeanList.get(i);
					// Only attachments without an attachId are queued, so a retry after a partial
					// upload sends only the rest.
					if (TextUtils.isEmpty(bean.attachId)) {
						mLinkedList.add(bean);
					}
				}
				if (!mLinkedList.isEmpty()) {
					if (!NetWorkUtil.isNetworkConnected(this)) {
						DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
						mSendTv.setEnabled(true);
					} else {
						onShowUploadDialog();
						// pop takes from the head, so uploads follow attachBeanList order;
						// notifyFinished's index arithmetic relies on this order. The remaining
						// uploads are chained from notifyFinished.
						onUpload(mLinkedList.pop(), this);
					}
				} else {
					// Every attachment already has an id, so the message goes out directly.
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
    
    @Override
    protected void onSendDataToService() {
    	// This check repeats because the method is also reached after uploads finish, not only
    	// from onSureSend.
    	if (!NetWorkUtil.isNetworkConnected(this)) {
			DialogUtil.showCustomToast(this, getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
			mSendTv.setEnabled(true);
			return ;
		}
    	DialogUtil.getInstance().showProgressDialog(this);
    	String content = mSendContentEdit.getText().toString();
    	//发消息
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("creator", CacheUtil.getInstance().getChineseName());
			jsonObject.put("createBy", WCCacheUtil.getInstance().getWcUserId());
			if (mSelectBean != null) {
				jsonObject.put("wcId", mSelectBean.wcId);//int
			}
			// The type is always "text", even when attachments are present.
			jsonObject.put("type", "text");
			jsonObject.put("groupName", mSelectBean.wcName);//工作圈名称
			
			JSONObject contentJson = new JSONObject();
			//话题
			if (topicsList.size() > 0) {
				JSONArray array = new JSONArray();
				for (TopicBean bean : topicsList) {
					JSONObject obj = new JSONObject();
					// A topic without a positive id is sent by name only.
					if (bean.topicId > 0) {
						obj.put("topicId", bean.topicId);//int
					}
					obj.put("topicName", bean.topicName);//话题名称
					array.put(obj);
				}
				contentJson.put("topicList", array);
			}
			
			//@
			if (auserList.size() > 0) {
				JSONArray array = new JSONArray();
				for (UserBean bean : auserList) {
					// A mention is kept only if " @name " with spaces on both sides is still in
					// the text, so a name the user deleted is dropped. When the text is empty,
					// every mention is kept. auserList itself is not pruned.
					String name = " @" + bean.auserName + " ";
					if (!TextUtils.isEmpty(content) && !content.contains(name)) {
						continue;
					}
					JSONObject obj = new JSONObject();
					obj.put("auserId", bean.auserId);//int
					obj.put("auserName", bean.auserName);//名字
					array.put(obj);
				}
				// The key is present whenever auserList is non-empty, even if every entry was
				// filtered out.
				contentJson.put("auserList", array);
			}
			
			//图片
			if (attachBeanList.size() > 0) {
				JSONArray array = new JSONArray();
				for (AttachBean bean : attachBeanList) {
					JSONObject obj = new JSONObject();
					// url is only present after notifyFinished has copied the returned upload id
					// into it.
					obj.put("type", bean.type);//int
					if (!TextUtils.isEmpty(bean.url)) {
						obj.put("url", bean.url);
					}
					if (!TextUtils.isEmpty(bean.name)) {
						obj.put("name", bean.name);//图片名称
					}
					obj.put("size", bean.size);//文件大小,long
					array.put(obj);
				}
				contentJson.put("attachList", array);
			}
			jsonObject.put("content", contentJson);
			
			//@替换,将内容中的" @张三"转成" @{userId=529,userName=张三}"
			int count = auserList.size();
			for (int i = 0; i < count; i++) {
				UserBean bean = auserList.get(i);
				// This search omits the trailing space used by the filter above, and replace
				// rewrites every occurrence. Example: content "hi @Ann ok" with auserId 7 becomes
				// "hi @{userId=7,userName=Ann} ok".
				String name = " @" + bean.auserName;
				if (!TextUtils.isEmpty(content)) {
					if (content.contains(name)) {
						String newName = " @{userId=" + bean.auserId + ",userName=" + bean.auserName + "}";
						content = content.replace(name, newName);
					}
				}
			}
			// title is left out when the text is empty.
			if (!TextUtils.isEmpty(content)) {
				jsonObject.put("title", content);//发送内容
			}
			// The reply arrives in success or fail, which hop back to the UI thread; success
			// dispatches on the request tag.
			NetWork.getInstance().sendRequest(new SendWCMsgRequest(jsonObject), this);
		} catch(Exception e) {
			e.printStackTrace();
			DialogUtil.getInstance().cancelProgressDialog();
			mSendTv.setEnabled(true);
		}
		
    }
    
    private void setImageData()  {
    	mAdapter.setDataList(dataList);
    	// The grid is hidden whenever no attachments remain.
    	if (dataList.size() > 0) {
			mPictuesAndVideoGridview.setVisibility(View.VISIBLE);
		} else {
			mPictuesAndVideoGridview.setVisibility(View.GONE);
		}
    }
    
    /** 添加话题 */
    private void onAddTopicsView() {
    	//话题
    	mTopicsLayout.removeAllViews();
    	int count = topicsList.size();
    	for (int i = 0; i < count; i++) {
    		View view = getLayoutInflater().inflate(R.layout.wc_list_item_topic_label_delete,
    												mTopicsLayout, false);
    		TextView topicTv = (TextView) view.findViewById(R.id.wc_topic_label_tv);
    		ImageView topicDeleteIv = (ImageView) view.findViewById(R.id.checkmark_iv);
    		TopicBean topicBean = topicsList.get(i);
    		topicTv.setText(topicBean.topicName);
    		
    		final int index = i;
    		topicDeleteIv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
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
     * 添加@人, 将名字添加到mSendContentEdit
     * @param aitContent 要追加的@内容
     */
    private void onAddEitContent(String aitContent) {
    	// The mention text is appended to the current text. If the result contains both "[" and
    	// "]", the whole string is converted to emotion spans again so existing emoji still render
    	// after setText replaces the content.
    	String content = mSendContentEdit.getText().toString() + aitContent;
		SpannableString spannableString = new SpannableString(content);
		if (content.contains("[") && content.contains("]")) {
			spannableString = EmotionUtil.getInstance().convertSpannableStringToEmotion(this, spannableString,
					EmotionType.CHAT_LIST);
		}
		mSendContentEdit.setText(spannableString);
    }
    
	@Override
	protected void onPause() {
		super.onPause();
		// Both the panel and the keyboard are closed whenever the screen pauses.
		hideFaceLayout();
		hideSoftInput();
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 20:
			if (resultCode == RESULT_OK) {
				// Request code 20: each contact becomes a UserBean in auserList. A contact id that
				// is not numeric leaves auserId at its default, but the user is still added. Each
				// name is inserted as " @name ", the spacing the send filter looks for.
				ArrayList<ContactVo> contactList = (ArrayList<ContactVo>) data
						.getSerializableExtra("NAME_LIST");
				int count = contactList.size();
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < count; i++) {
					ContactVo contactVo = contactList.get(i);
					UserBean userBean = new UserBean();
					try {
						userBean.auserId = Integer.parseInt(contactVo.getContactId());
					} catch (Exception e) {
						e.printStackTrace();
					}
					userBean.auserName = contactVo.getContactName();
					auserList.add(userBean);
					buffer.append(" @").append(contactVo.getContactName()).append(" ");
				}
				onAddEitContent(buffer.toString());
			}
			break;
		case REQUEST_CREATE_TOPIC:
			if (resultCode == RESULT_OK) {
				TopicBean topicBean = (TopicBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_TOPIC_ADD_RESULT");
				// Duplicates are rejected with contains, so the test depends on TopicBean's
				// equals.
				if (topicBean != null && !topicsList.contains(topicBean)) {
					topicsList.add(topicBean);
					onAddTopicsView();
				}
			}
			break;
		case REQUEST_WORKINGCIRCLE_SELECT:
			if (resultCode == RESULT_OK) {
				// A null result clears mSelectBean but leaves the old label text on screen.
				mSelectBean = (WCSelectBean) data.getSerializableExtra("com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT");
				if (mSelectBean != null) {
					mSendToWorkingCircleSelectTv.setText(mSelectBean.wcName);
				}
			}
			break;
		case 51:
			if (resultCode == RESULT_OK) {
				// Request code 51: the path is the image directory plus the cached picture name,
				// added as attachment type "1".
				String picName = CacheUtil.getInstance().getPicName();
				String path = FilePathUtil.getInstance().getImagePath() + picName; 
				onAddPicture(path, picName, "1");
				setImageData();
			}
			break;
		case 50:
			if (resultCode == RESULT_OK) {
				List<String> chooseImageList = data.getStringArrayListExtra("select_result");
				if (chooseImageList != null && !chooseImageList.isEmpty()) {
					for (String imagePath : chooseImageList) {
						// Once dataList reaches MAX_SELECT_PINCTURE_NUMBER, every remaining path
						// shows the limit toast again, and paths already present are skipped.
						if (dataList.size() < MAX_SELECT_PINCTURE_NUMBER) {
							if (containsImagePath(imagePath)) {
								continue;
							} else {
								onAddPicture(imagePath, null, "1");
							}
						} else {
							DialogUtil.showCustomToast(this, "最多选择图片或视频9张", Gravity.CENTER);
						}
					}
					setImageData();
				}
			}
			break;
		case 53:
			if (resultCode == RESULT_OK) {
				// Request code 53: the path is the video directory plus the cached video file
				// name, added as type "2".
				String videoName = CacheUtil.getInstance().getVideoFileName();
				String path = FilePathUtil.getInstance().getVideoPath() + videoName; 
				onAddPicture(path, null, "2");
				setImageData();
			}
			break;
		case REQUEST_VIDEO_SELECT:
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				// The returned content Uri is resolved to a file path before the video is added.
				String path = WCImageUtil.getPath(this, uri);
				onAddPicture(path, null, "2");
				setImageData();
			}
			break;
		default:
			break;
		}
	}
    
	private boolean containsImagePath(String imagePath) {
		for (Image image : dataList) {
			// Null entries are skipped, and paths are compared with TextUtils.equals, which
			// accepts nulls.
			if (image != null && TextUtils.equals(image.path, imagePath)) {
				return true;
			}
		}
		return false;
	}

	private void onAddPicture(String path, String picNmae, String attachType) {
		Image image = null;
    	// Type "2" builds a video thumbnail sized to mItemSize; any other type builds a photo
    	// entry.
    	if("2".equals(attachType)) {
    		image = WCImageUtil.onAddVideoPictureShow(path, mItemSize);
    	} else {
    		image = WCImageUtil.onAddPhotoPictureShow(path, picNmae);
    	}
		AttachBean attachBean = WCImageUtil.addAttachList(path, attachType);
		// Both lists grow only when both objects were built, which keeps dataList and
		// attachBeanList index-aligned.
		if (attachBean != null && image != null) {
			dataList.add(image);
			attachBeanList.add(attachBean);
		}
	}
	
	@Override
	public void success(final String responseString, final Response response, final Object... args) {
		
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Cleanup runs before the response is inspected, so the dialog closes and the
				// button returns even when the body is empty or parsing throws.
				DialogUtil.getInstance().cancelProgressDialog();
				mSendTv.setEnabled(true);
				//处理返回的数据
				if (TextUtils.isEmpty(responseString)) {
					return ;
				}
				try {
					if (response == null || response.request() == null) {
						return ;
					}
					Request request = response.request();
					String tag = request.tag().toString();
					switch (tag) {
					case "SendWCMsgRequest":
						long time = System.currentTimeMillis();
						BaseResponse sendMsgResponse = new Gson().fromJson(responseString, BaseResponse.class);
						// Only the Gson parse time is measured and logged.
						long time2 = System.currentTimeMillis() - time;
						Log.i("info", "time = " + time2);
						if (sendMsgResponse != null) {
							DialogUtil.showCustomToast(WCSendMsgActivity.this, sendMsgResponse.message, Gravity.CENTER);
							// Any other code shows the server message and leaves the draft in
							// place for another try.
							if (TextUtils.equals(sendMsgResponse.code, "1000")) {//1000-发送成功
								//更新上一次选择的工作圈
								CacheUtil.getInstance().setValueByKey("wcId", mSelectBean.wcId + "");
								CacheUtil.getInstance().setValueByKey("wcName",  mSelectBean.wcName);
								Intent intent = new Intent();
								intent.putExtra("refresh", true);
								setResult(RESULT_OK , intent);
								finish();
							}
						}
						break;
					default:
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void fail(int code, String message, Object... args) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// Same cleanup as success; no message is shown.
				DialogUtil.getInstance().cancelProgressDialog();
				mSendTv.setEnabled(true);
			}
		});
	}

	@Override
	public void operate(int index, Object... args) {
		try {
			// An out-of-range index throws here and is swallowed, before attachBeanList is
			// touched.
			dataList.remove(index);
			mAdapter.setDataList(dataList);
			attachBeanList.remove(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	@TargetApi(9)
	public void notifyFinished(ResourceTask resourceTask) {
		resourceTask.getSourceFileName();
		String attchId = resourceTask.getAttachId();
		boolean isResult = resourceTask.getResult().isResult();
		if (isResult) {
			//替换成上传的返回的url
			int index = attachBeanList.size() - mLinkedList.size() - 1;
			AttachBean bean = attachBeanList.get(index);
			bean.url = attchId;
			bean.attachId = attchId;
			attachBeanList.set(index, bean);
			
			if (!mLinkedList.isEmpty()) {
				// isUploadCancel stops the chain; no further upload starts and the message is not
				// sent.
				if (!isUploadCancel) {
					onNotifyDialogProgress(attachBeanList.size() - mLinkedList.size());
					onUpload(mLinkedList.pop(), this);
				}
			} else {
				if (!isUploadCancel) {
					// With several attachments, progress counts finished files, so the last step
					// reports the total. A single attachment reports percentages through
					// notifyProgress, so it ends at 100.
					if (attachBeanList.size() != 1) {
						onNotifyDialogProgress(attachBeanList.size());
					} else {
						onNotifyDialogProgress(100);
					}
					onDelayed();
				}
			}
		} else {
			// One failed upload stops the whole chain; onUploadFaild receives the send button.
			mProgress.dismiss();
			onUploadFaild(this, mSendTv);
		}
	}

	@Override
	public void notifyProgress(ResourceTask resourceTask, float progressValue) {
		resourceTask.getSourceFileName();
		// Per-file progress is shown only with exactly one attachment; with several,
		// notifyFinished reports counts instead.
		if (attachBeanList.size() == 1) {
			onNotifyDialogProgress((int)progressValue);
		}
	}
    
	/**
	 * Toggles between the keyboard and the emoji panel and swaps the checkbox icon to match.
	 */
	public class EmotionCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (buttonView.getId() == R.id.wc_send_msg_face_cb) {
				if (!isChecked) {
					Drawable drawable = getResources().getDrawable(R.drawable.wc_foot_emotion_select);
					// 必须要设置图片大小，否则不显示
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mEmotionCb.setCompoundDrawables(drawable, null, null, null);
                    faceLinearLayout.setVisibility(View.GONE);
					showSoftInput();
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.wc_foot_keyboard_select);
					// 必须要设置图片大小，否则不显示
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					mEmotionCb.setCompoundDrawables(drawable, null, null, null);
					mEmotionCb.setVisibility(View.VISIBLE);
					// When the keyboard was showing, the panel opens 100 ms after the keyboard is
					// hidden instead of at once.
					if (isShowSoftInput) {
						hideSoftInput();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								faceLinearLayout.setVisibility(View.VISIBLE);
							}
						}, 100);
					} else {
						faceLinearLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
