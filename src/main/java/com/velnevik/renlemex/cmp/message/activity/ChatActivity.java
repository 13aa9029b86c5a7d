/*
 * Runs one chat conversation screen. It works out the chat room from the intent and the local
 * database, then builds the message list, input bar, emoji and "more" panels, and an optional
 * public-account menu bar. User input is routed to MessageListViewManager for sending. Server
 * replies reach receive(), which wraps them in an android.os.Message and hands them to MyHandler
 * on the main looper; MyHandler then sends a pending forward or finishes the screen. Setup order
 * matters: initView runs before initMenu, which sets chatType, contactId and isOfficeAccount
 * before initMessage builds the list manager. initData and initListeners run 200 ms later, and
 * broadcasts and activity results trigger further sends, clears and closes.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.actions.MessageListViewManager;
import com.velnevik.renlemex.cmp.message.actions.MoreViewPagerManager;
import com.velnevik.renlemex.cmp.message.actions.VoiceModeManager;
import com.velnevik.renlemex.cmp.message.actions.VoiceRecordManager;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.bean.MenuBean;
import com.velnevik.renlemex.cmp.message.service.bean.PublicAccountMenuBean;
import com.velnevik.renlemex.cmp.message.service.core.IColleagueClient;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.QueueType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatMemberEntity;
import com.velnevik.renlemex.cmp.message.service.request.CreatePrivateChatRequestTool;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatMemberDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.cmp.message.service.util.MediaPlayerUtil;
import com.velnevik.renlemex.cmp.message.service.util.MessageSendUtil;
import com.velnevik.renlemex.cmp.message.service.util.UUIDBuilder;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.emotion.FaceViewPagerManager;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.net.NetSubject;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.initdata.ChatMoreItem;
import com.velnevik.renlemex.utils.initdata.InitConfig;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;
import com.velnevik.renlemex.view.ActionItem;
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.QuickVerticalAction;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the checked-change listener for the face and more toggles, and as the observer for the
 * four response types registered in onCreate.
 */
public class ChatActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, IMessageObserver {

	public static final String TAG = "ChatActivity";
	/**
	 * 文件名称
	 */
	private String choosePicName;
	/**
	 * Stays null when the screen is opened for a contact without an existing room. The more button
	 * later copies it from messageListViewManager, and setChatId can overwrite it.
	 */
	private String chatId;
	private String contactId;
	private String contactName;
	
	private String isAllowInteract;
	/**
	 * Read from the intent in initMessage. It picks which MessageListViewManager constructor is
	 * used.
	 */
	private boolean isChatRoomExist;

	/**
	 * 聊天类型  默认为 点对点聊天
	 */
	private int chatType = 1;
	
	/**
	 * 录音状态：1 未录音，2 录音中
	 */
	private int flag = 1;
	
	/**
	 * Replaced wholesale by the "select_result" extra when the image picker returns.
	 */
	private ArrayList<String> chooseImageList = new ArrayList<String>();
	private ArrayList<String> choseeFiles = new ArrayList<String>();

	private MessageListViewManager messageListViewManager;
	private FaceViewPagerManager facePagerManager;
	private MoreViewPagerManager moreViewPagerManager;
	private VoiceRecordManager voiceRecordManager;
	private VoiceModeManager voiceModeManager;

	private EditText inputMsgEtv;
	private CheckBox faceCb;
	private CheckBox moreCb;
	private ImageView toggleAudioIv;
	private TextView backTv, mTitleTv;
	private ImageButton moreBtn;
	private Button sendTextBtn;
	private LinearLayout faceLinearLayout, moreLinearLayout,inputLinearLayout,menuLinearLayout;
	private TextView netSetTv;
	private RelativeLayout animAreaLayout, cancelAreaLayout;
	
	private TextView startAudioBtn;

	private boolean isVoiceShow = false;
	
	/**
	 * Set to true only for subscribe chats whose manager member is the current user. The value is
	 * passed into MessageListViewManager.
	 */
	private boolean isOfficeAccount;
	
	/**
	 * Pending forward payload filled by transmit. The attachment id takes priority over text. Each
	 * field is nulled once sent, and MyHandler reads them when a create-chat reply arrives.
	 */
	private String mAttchId,mContent;

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only delivers while the activity
	 * exists.
	 */
	private UpdateChatReceiver closeChatReceiver;
	/**
	 * These two icons swap the bottom area between the public-account menu bar and the text input
	 * bar.
	 */
	private ImageView hideMenuIv,showMenuIv;
	
	/**
	 * Must run right after setContentView, because every later step uses these views. The
	 * watermark background is applied only from API 16, where View.setBackground exists, and only
	 * when the config switch is on and a drawable is produced.
	 */
	private void initView() {
		backTv = (TextView) findViewById(R.id.header_bar_tv_back);
		mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
		moreBtn = (ImageButton) findViewById(R.id.header_bar_btn_more);
		startAudioBtn = (TextView) findViewById(R.id.say_btn);
		sendTextBtn = (Button) findViewById(R.id.send_btn);
		faceCb = (CheckBox) findViewById(R.id.face_cb);
		toggleAudioIv = (ImageView) findViewById(R.id.voice_btn);
		moreCb = (CheckBox) findViewById(R.id.more_cb);
		inputMsgEtv = (EditText) findViewById(R.id.msg_et);
		inputLinearLayout = (LinearLayout) findViewById(R.id.inputBar);
		faceLinearLayout = (LinearLayout) findViewById(R.id.face_ll);
		moreLinearLayout = (LinearLayout) findViewById(R.id.more_ll);
		menuLinearLayout = (LinearLayout) findViewById(R.id.chat_menu_layout);
		hideMenuIv = (ImageView) findViewById(R.id.chat_board_iv);
		showMenuIv = (ImageView) findViewById(R.id.chat_menu_iv);
		netSetTv = (TextView) findViewById(R.id.push_chat_txt_netset);
		animAreaLayout = (RelativeLayout) findViewById(R.id.voice_rcd_hint_anim_area);
		cancelAreaLayout = (RelativeLayout) findViewById(R.id.voice_rcd_hint_cancel_area);
		
		//设置消息背景 (水印开关打开的情况下)
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN && InitConfig.getInstance().watermarkOn){
        	Drawable drawable = BitmapUtil.getWaterMarkDrawable(this);
        	if(drawable !=null){
        		findViewById(R.id.rootLayout).setBackground(drawable);
        	}
        }
	}

	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper and handleMessage touches views safely.
	 */
	private Handler myHandler = new MyHandler(this);
	/**
	 * Millisecond timestamps from System.currentTimeMillis, used in onTouchEvent to measure how
	 * long a voice recording lasted.
	 */
	private long startVoiceT,endVoiceT;
	/**
	 * Describe the last recorded voice file, filled just before it is sent as an audio message.
	 */
	private String voiceFilePath,voiceFileName;
	private File voiceFile;
	private String videoFileName,videoFilePath;

	
	/**
	 * 通过handler机制 在主线程处理服务端响应
	 * 功能 ： 创建聊天室后转发、退出群聊、解散聊天室
	 */
	public static class MyHandler extends Handler {
		/**
		 * Held weakly, so queued replies do not keep a finished activity alive. Messages arriving
		 * after collection are ignored.
		 */
		private final WeakReference<ChatActivity> mActivity;
		public MyHandler(ChatActivity activity) {
			mActivity = new WeakReference<ChatActivity>(activity);
		}
		
		@Override
		public void handleMessage(android.os.Message msg) {
			if(mActivity.get() != null){
				ChatActivity chatActivity = mActivity.get();
				// receive() is the only sender to this handler, so obj is always a protocol
				// message.
				IcolleagueProtocol.Message message = (IcolleagueProtocol.Message)msg.obj;
				IcolleagueProtocol.Response response = message.getResponse();
				// Dispatches on the protocol message type number. Type 10 carries a create-chat
				// result, and types 14 and 26 end the screen on success.
				switch (message.getType().getNumber()) {
				//创建聊天室
				case 10 :
					response = message.getResponse();
					// Only a successful reply sends the forward, into the newly created chat id.
					// On failure, mAttchId and mContent stay set.
					if(response.getResultFlag()){
						IcolleagueProtocol.CreateChatResponse createChatResponse = response.getCreateChat();
						IcolleagueProtocol.Chat chat = createChatResponse.getChat();
						if(!TextUtils.isEmpty(chatActivity.mAttchId)){
							//图片
							chatActivity.sendImageMessage(chat.getChatId());
						}else{
							//文本
							chatActivity.sendTextMessage(chat.getChatId());
						}
					}
					break;
				//退出群聊、解散聊天
				case 14:
				case 26:
					// The progress dialog is dismissed whatever the result. Only a successful
					// reply closes the chat screen.
					DialogUtil.getInstance().cancelProgressDialog();
					if (response.getResultFlag()) {
						chatActivity.finish();
					} 
					break;
				default:
					break;
				}
			}
		}
		
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
        
        initView();

		// One receiver handles three actions: close chat, clear messages and send an expand
		// message.
		closeChatReceiver = new UpdateChatReceiver();
		IntentFilter netSearchFilter = new IntentFilter();
		netSearchFilter.addAction(Constants.getCloseChatReceiverAction(this));
		netSearchFilter.addAction(Constants.getClearMessageAction(this));
		netSearchFilter.addAction(Constants.getSendExpandMessageAction(this));
		// From API 33 a runtime-registered receiver must state whether it is exported.
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(closeChatReceiver, netSearchFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(closeChatReceiver, netSearchFilter);
		}

		//保存firstTask的chatId
		MessageBizControl.getInstance().getIcResourceControl().setFirstTaskChatId(getIntent().getStringExtra("chatId"));
		
		//添加消息监听器
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.DissolveChat_Response);
		// Each observer added here has a matching removeObserver in onDestroy.
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.QuitChat_Response);
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Say_Response);
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);

		// initMenu runs first because it sets chatType, contactId and isOfficeAccount, which
		// initMessage passes to the MessageListViewManager constructor.
		initMenu();
		initMessage();
		
		// Deferred by 200 ms. Until it runs, the face/more/voice managers are null and none of the
		// listeners from initListeners are attached.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// 初始化表情、文本框、左侧按钮 、网络连接数据
				initData();
				// 输入框、表情、左侧按钮 、消息监听 功能的实现
				initListeners();
				
				// The meeting SDK is initialized only when the parsed more-menu list has a
				// "chat_meetting" item and the controller reports its service configured. The loop
				// stops at the first such item.
				ParseXmlFile parseXmlFile = new ParseXmlFile();
				List<ChatMoreItem> list = parseXmlFile.parseChatMoreItemXml(ChatActivity.this);
				if(list != null){
					for(int i=0; i<list.size(); i++){
						// 小鱼会议 是否存在于more menu
						if(TextUtils.equals(list.get(i).id, "chat_meetting")){
							// 小鱼会议为主动初始化
							if(ICContext.getInstance().getICXiaoYuController() != null && ICContext.getInstance().getICXiaoYuController().hasConfigXiaoYuService()){
								ICContext.getInstance().getICXiaoYuController().initXiaoYuSDK(ChatActivity.this);
							}
							break;
						}
					}
				}
			}
			
		},200);
	}

	
	@Override
	protected void onPause() {
		// Hides the keyboard and clears the bypassed view that onResume sets to the record button.
		hideSoftInput();
        /**
         * 清空顶端活动视图
         */
        setBypassedView(null);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		//清空 顶端activity
		setBypassedView(null);
		
		// Always true here, since onCreate assigns the receiver before registering it.
		if (closeChatReceiver != null) {
			unregisterReceiver(closeChatReceiver);
		}

		// The list manager is created synchronously in onCreate. The voice managers are
		// null-checked because they exist only after the delayed initData.
		messageListViewManager.destoryMessageListViewManager();
		if (voiceModeManager != null) {
			voiceModeManager.destoryVoiceModeManager();
		}
		if (voiceRecordManager != null) {
			voiceRecordManager.stopSpeexRecord();// 停止speex录音
			voiceRecordManager.stopRecordCountDown();
			voiceRecordManager.stopPlay();
		}
		
		//移除消息监听器
		MessageSubject.getInstance().removeObserver(this,IcolleagueProtocol.MSG.QuitChat_Response);
		MessageSubject.getInstance().removeObserver(this,IcolleagueProtocol.MSG.DissolveChat_Response);
		MessageSubject.getInstance().removeObserver(this,IcolleagueProtocol.MSG.Say_Response);
		MessageSubject.getInstance().removeObserver(this,IcolleagueProtocol.MSG.CreateChat_Response);
		//清空保存的firstTask的chatId
		MessageBizControl.getInstance().getIcResourceControl().removeFirstTaskChatId();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// With neither panel open, back closes the screen. Otherwise it only collapses the panels.
		// The icons are reset by hand because hideFaceLayout and hideMoreLayout uncheck with the
		// listener detached, so onCheckedChanged does not redraw them.
		if (!faceCb.isChecked() && !moreCb.isChecked()) {
			finish();
		} else {
			hideFaceLayout();
			hideMoreLayout();

			Drawable drawable = getResources().getDrawable(R.drawable.aio_favorite);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			faceCb.setCompoundDrawables(drawable, null, null, null);
			
			Drawable drawable2 = getResources().getDrawable(R.drawable.aio_fold);
			drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

			moreCb.setCompoundDrawables(drawable2, null, null, null);
		}
	}
	
	/**
	 * Reads the room from the database by the intent's chatId. With no row, chatType keeps its
	 * default of 1, there is no draft or menu, and the input bar is shown.
	 */
	private void initMenu(){
		// 获取 菜单展示
		chatId = getIntent().getStringExtra("chatId");
		ChatRoomUiVo chatRoomUiVo = ChatDBUtil.getInstance().queryChatRoomUiVoById(chatId);
		moreBtn.setBackgroundResource(R.drawable.header_msg_btn_more_selector);
		String inputContent = "";
		String menu = "";
		if(chatRoomUiVo!=null){
			chatType = chatRoomUiVo.getChatType().getVlaue();
			contactId = chatRoomUiVo.getCreaterId();
			 if(chatType == ChatType.SUBSCRIBE.getVlaue()){
				 moreBtn.setBackgroundResource(R.drawable.header_pn_btn_more_selector);
				 //是否为订阅消息
				 ChatMemberEntity chatMemberEntity  = ChatMemberDBUtil.getInstance().queryChatMemberManager(chatId);
				 if(chatMemberEntity != null){
					 String createId = chatMemberEntity.getContactId();
					 if(TextUtils.equals(createId, CacheUtil.getInstance().getUserId())){
						 isOfficeAccount = true;
					 }
				 }
			 }
			 // Draft and menu JSON come from the stored room row, so they are empty strings when
			 // the room is unknown.
			 inputContent = chatRoomUiVo.getDraftContent();
			 menu = chatRoomUiVo.getMenu();
		}
		
		
		//后台菜单展开
		if(!TextUtils.isEmpty(menu)){
			try{
				// Parses the menu JSON with Gson. isDisp equal to 1 shows the input bar, and any
				// other value hides it. A non-empty menus list reveals the menu bar and its
				// toggle. Any parse or null-field exception falls back to just showing the input
				// bar.
				MenuBean menuBean = new Gson().fromJson(menu, MenuBean.class);
				if(menuBean.isDisp == 1){
					inputLinearLayout.setVisibility(View.VISIBLE);
				}else{
					inputLinearLayout.setVisibility(View.GONE);
				}
				if(menuBean.menus != null && menuBean.menus.size()>0){
					menuLinearLayout.setVisibility(View.VISIBLE);
					showMenuIv.setVisibility(View.VISIBLE);
					initMenuLayout(menuBean.menus);
				}
			}catch(Exception e){
				inputLinearLayout.setVisibility(View.VISIBLE);
			}
		}else{
			inputLinearLayout.setVisibility(View.VISIBLE);
		}
		
		// The draft is restored, with the cursor at its end, only when the input bar is visible.
		if(inputLinearLayout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(inputContent)){
			inputMsgEtv.setText(inputContent);
			inputMsgEtv.setSelection(inputContent.length());
		}
	}
	
	/**
	 * Inflates one bar item per top-level menu entry. Each gets weight 1, so n items share the bar
	 * width equally. An item with children opens a popup. Otherwise, type 2 opens a web page and
	 * every other type does nothing.
	 */
	private void initMenuLayout(List<PublicAccountMenuBean> menuBeans){
		if(menuBeans != null){
			LayoutInflater inflater = LayoutInflater.from(this);
			for(int i=0;i<menuBeans.size();i++){
				final PublicAccountMenuBean menuBean = menuBeans.get(i);
				final View layout = inflater.inflate(R.layout.chat_menu_item,
						null);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
				params.weight = 1;
				layout.setLayoutParams(params);
				TextView textView = (TextView) layout.findViewById(R.id.chat_menu_text);
				textView.setText(menuBean.name);
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(menuBean.children != null && menuBean.children.size()>0){
							showChildMenu(layout, menuBean.children);
						}else{
							switch (menuBean.type) {
							case 2:
								if (ICContext.getInstance().getAppStoreController() != null) {
									String url = menuBean.url;
									if(!TextUtils.isEmpty(url)){
										url = url.trim();
										if(!url.startsWith("http")){
											url = "http://"+url;
										}
									}
									Intent intent = ICContext.getInstance().getAppStoreController().openWebActivity(ChatActivity.this,url,menuBean.name);
									// Request code 111 makes onActivityResult rerun initData when
									// the web page returns.
									startActivityForResult(intent, 111);
								}
								break;

							default:
								break;
							}
						}
					}
				});
				menuLinearLayout.addView(layout);
			}
		}
	}
	
	/**
	 * Builds a vertical popup anchored on the clicked bar item, offset by 6 dp. Item ids are list
	 * positions. Each item applies the same type 2 web handling and then dismisses the popup.
	 */
	private void showChildMenu(View view,List<PublicAccountMenuBean> menuBeans){
		final QuickVerticalAction quickAction = new QuickVerticalAction(this, 1);
		for(int i=0; i<menuBeans.size(); i++){
			final PublicAccountMenuBean menuBean = menuBeans.get(i);
			quickAction.addActionItem(new ActionItem(i, menuBean.name),new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (menuBean.type) {
					case 2:
						if (ICContext.getInstance().getAppStoreController() != null) {
							String url = menuBean.url;
							if(!TextUtils.isEmpty(url)){
								url = url.trim();
								if(!url.startsWith("http")){
									url = "http://"+url;
								}
							}
							Intent intent = ICContext.getInstance().getAppStoreController().openWebActivity(ChatActivity.this,url,menuBean.name);
							startActivityForResult(intent, 111);
						}
						break;

					default:
						break;
					}
					quickAction.dismiss();
				}
			});
		}
		quickAction.show(view,DisplayUtil.dip2px(this, 6));
	}
	
	/**
	 * Shows the offline banner when there is no network and marks the audio toggle as text mode.
	 * It then builds the list manager either for an existing room by chatId, or for a new private
	 * chat by contactId and contactName. In the second case chatType is forced to PRIVATE and
	 * chatId keeps whatever initMenu read.
	 */
	private void initMessage(){
		// 初始化消息模块
		backTv.setVisibility(View.VISIBLE);
		moreBtn.setVisibility(View.VISIBLE);

		netSetTv.setVisibility(NetWorkUtil.isNetworkConnected(this) ? View.GONE : View.VISIBLE);

		toggleAudioIv.setTag(Boolean.valueOf(false));// 默认为文字输入状态

		isChatRoomExist = getIntent().getBooleanExtra("isChatRoomExist", false);

		if (isChatRoomExist) {
			chatId = getIntent().getStringExtra("chatId");
			messageListViewManager = new MessageListViewManager(this, chatId,
					isChatRoomExist,contactId,isOfficeAccount);
		} else {
			chatType = ChatType.PRIVATE.getVlaue();

			contactId = getIntent().getStringExtra("contactId");
			contactName = getIntent().getStringExtra("contactName");

			messageListViewManager = new MessageListViewManager(this, contactId,contactName);
		}
		
		String messageId = getIntent().getStringExtra("messageId");
		// The optional "messageId" extra is passed through, and is null when the intent lacks it.
		messageListViewManager.init(messageId);
	}

	/**
	 * Runs from the delayed start task and again after every result with request code 111. Each
	 * run builds new panel and voice managers and adds netSetTv as a network observer again.
	 */
	private void initData() {
		// 初始化
		facePagerManager = new FaceViewPagerManager(this, faceLinearLayout,
				inputMsgEtv);
		facePagerManager.init();

		moreViewPagerManager = new MoreViewPagerManager(this, moreLinearLayout);
		moreViewPagerManager.init();

		voiceRecordManager = new VoiceRecordManager(this, animAreaLayout,
				cancelAreaLayout);
		voiceRecordManager.init();

		voiceModeManager = new VoiceModeManager(this);
		voiceModeManager.init();

		// 初始化 网络连接数据
		NetSubject.getInstance().addObserver(netSetTv);
		
		// A missing or non-numeric unread count leaves 0. Examples: 0 gives "消息", 5 gives "消息(5)",
		// and 150 gives "消息(99+)" with the text shrunk from 15 dp to 12 dp.
		int noticeCount = 0;
		try{
			noticeCount = Integer.parseInt(CacheUtil.getInstance().getMessageUnReadCount());
		}catch(Exception e){}

		// setTextSize takes sp, so 15 dp is converted to pixels and then to sp. The label
		// therefore renders at the dp size.
		backTv.setTextSize(DisplayUtil.px2sp(this, DisplayUtil.dip2px(this, 15)));
		if(noticeCount>0){
			if(noticeCount>99){
				backTv.setText("消息(99+)");
				backTv.setTextSize(DisplayUtil.px2sp(this, DisplayUtil.dip2px(this, 12)));
			}else{
				backTv.setText("消息("+noticeCount+")");
			}
		}else{
			backTv.setText("消息");
		}

		// Negative padding pulls the label 6 dp closer to its compound drawable.
		backTv.setCompoundDrawablePadding(-DisplayUtil.dip2px(this, 6));
		
		messageListViewManager.scrollBottom();
		
		/**
		 * 调整中间显示标题宽度 显示效果更好
		 */
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				// Posted so backTv has been measured. The title width is the screen width minus
				// (11 dp + back width) on each side. Example: on a 1080 px screen at 3x density
				// with a 200 px back label, that is 1080 − 2×(33+200) = 614 px.
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mTitleTv.getLayoutParams();
				int width = DisplayUtil.getWidthPixel(ChatActivity.this)-(DisplayUtil.dip2px(ChatActivity.this, 11)+backTv.getWidth())*2;
				params.width = width;
			}
		});
	}

	private void initListeners() {
		faceCb.setOnCheckedChangeListener(this);
		moreCb.setOnCheckedChangeListener(this);

		// Touching the input closes both panels and raises the keyboard. Returning false lets the
		// EditText still process the touch for focus and the cursor.
		inputMsgEtv.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideFaceLayout();
				hideMoreLayout();
				showSoftInput();
				return false;
			}
		});

		//输入框事件监听,展现 更多 和  发送按钮
		inputMsgEtv.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Non-empty text swaps the more toggle for an enabled send button. Clearing the
				// text swaps them back.
				if (s.length() > 0) { 
					sendTextBtn.setEnabled(true);
					sendTextBtn.setVisibility(View.VISIBLE);
					moreCb.setVisibility(View.GONE);
				} else { // 复位
					sendTextBtn.setEnabled(false);
					sendTextBtn.setVisibility(View.GONE);
					moreCb.setVisibility(View.VISIBLE);
				}
			}
		});

		backTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		showMenuIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menuLinearLayout.setVisibility(View.VISIBLE);
				inputLinearLayout.setVisibility(View.GONE);
			}
		});
		
		hideMenuIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				inputLinearLayout.setVisibility(View.VISIBLE);
				menuLinearLayout.setVisibility(View.GONE);
			}
		});
		
		moreBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// For a new private chat the room is created by the list manager, so its id is
					// fetched lazily here. If it is still null, nothing opens.
					if (chatId == null) {// 判断聊天室是否创建
						chatId = messageListViewManager.getChatId();
					}
					
					Intent intent = null;
					//获取详情信息
					if(chatId != null){
						ChatRoomUiVo chatRoomUiVo = ChatDBUtil.getInstance().queryChatRoomUiVoById(chatId);
						// Chooses the info screen by stored chat type: private, subscribe (which
						// needs a creator id, passed as "id") or group. Any exception in this path
						// is swallowed.
						if(chatRoomUiVo.getChatType() == ChatType.PRIVATE){
							//私聊
							intent = new Intent(ChatActivity.this,PrivateChatInfoActivity.class);
						}else if(chatRoomUiVo.getChatType() == ChatType.SUBSCRIBE){
							//公众号
							if (!TextUtils.isEmpty(chatRoomUiVo.getCreaterId())){
							intent = new Intent(ChatActivity.this,OfficeAccountChatInfoActivity.class);
							intent.putExtra("id", chatRoomUiVo.getCreaterId());
							}else {
								Toast.makeText(ChatActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
							}
						}else {
							//群聊
							intent = new Intent(ChatActivity.this,GroupChatInfoActivity.class);
						}
						intent.putExtra("chatId", chatId);
						startActivityForResult(intent,111);
					}
					
				} catch (Exception e) {
				}
			}
		});

		sendTextBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String msg = inputMsgEtv.getText().toString();

					// Accepts 1 to 199 characters. An empty message and one of 200 or more
					// characters both show the 200-character toast. After a send the box is
					// cleared, which also restores the more toggle through the text watcher.
					if (!TextUtils.isEmpty(msg) && msg.length() < 200) {
						// 文本消息
						messageListViewManager.sendTextMessage(chatId, msg, "");
						inputMsgEtv.setText("");
					} else {
						DialogUtil.showCustomToast(v.getContext(),"发送消息不能超过200字符!",Gravity.CENTER);
					}
				} catch (Exception e) {
				}
			}
		});

		toggleAudioIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Entering voice mode hides the text box and resets the icons of any checked
				// toggle. It closes both panels and the keyboard and shows the record button.
				// Leaving voice mode brings back the text box and the keyboard.
				if (isVoiceShow == false) {
					// 切换图标
					toggleAudioIv.setImageResource(R.drawable.aio_keyboard);

					if(moreCb.isChecked()){
						Drawable restdrawable = getResources().getDrawable(R.drawable.aio_fold);
						restdrawable.setBounds(0, 0, restdrawable.getMinimumWidth(),restdrawable.getMinimumHeight());
						moreCb.setCompoundDrawables(restdrawable, null, null, null);
					}
					if(faceCb.isChecked()){
						Drawable restdrawable = getResources().getDrawable(R.drawable.aio_favorite);
						restdrawable.setBounds(0, 0, restdrawable.getMinimumWidth(),restdrawable.getMinimumHeight());
						faceCb.setCompoundDrawables(restdrawable, null, null, null);
					}
					inputMsgEtv.setVisibility(View.GONE);
					faceCb.setVisibility(View.VISIBLE);
					startAudioBtn.setVisibility(View.VISIBLE);

					hideFaceLayout();
					hideMoreLayout();
					hideSoftInput();

					isVoiceShow = true;

				} else {

					toggleAudioIv.setImageResource(R.drawable.aio_voice);
					inputMsgEtv.setVisibility(View.VISIBLE);
					faceCb.setVisibility(View.VISIBLE);
					startAudioBtn.setVisibility(View.GONE);

					showSoftInput();

					isVoiceShow = false;
				}
			}
		});

		// An ACTION_DOWN on the list collapses panels and keyboard and restores both toggle icons.
		// Returning false keeps list scrolling working.
		messageListViewManager.getMessageListView().setOnTouchListener(
				new View.OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							hideFaceLayout();
							hideMoreLayout();
							hideSoftInput();

							Drawable plusawable = getResources().getDrawable(R.drawable.aio_fold);
							plusawable.setBounds(0, 0, plusawable.getMinimumWidth(),plusawable.getMinimumHeight());
							moreCb.setCompoundDrawables(plusawable, null, null,null);

							Drawable facedrawable = getResources().getDrawable(R.drawable.aio_favorite);
							facedrawable.setBounds(0, 0, facedrawable.getMinimumWidth(),facedrawable.getMinimumHeight());
							faceCb.setCompoundDrawables(facedrawable, null, null,null);

						}
						return false;
					}

				});

		// Returning false leaves the touch to the view and, if the view does not consume it, to
		// the activity's onTouchEvent, where recording is driven.
		startAudioBtn.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				return false;
			}
		});
		
	}

	/**
	 * The listener is detached around setChecked(false) so onCheckedChanged does not fire and
	 * reopen the keyboard. It is reattached afterwards, and the same applies in hideMoreLayout.
	 */
	private void hideFaceLayout() {
		faceLinearLayout.setVisibility(View.GONE);
		faceCb.setOnCheckedChangeListener(null);
		faceCb.setChecked(false);
		faceCb.setOnCheckedChangeListener(this);
	}

	private void hideMoreLayout() {
		moreLinearLayout.setVisibility(View.GONE);
		moreCb.setOnCheckedChangeListener(null);
		moreCb.setChecked(false);
		moreCb.setOnCheckedChangeListener(this);
	}
	
	/**
	 * Records whether this screen last asked for the keyboard. Opening a panel uses it to decide
	 * whether to wait for the keyboard to close first.
	 */
	private boolean isShowSoftInput;

	private void hideSoftInput() {
		isShowSoftInput = false;
		SoftInputUtil.hideSoftInputMode(this, inputMsgEtv);
	}

	private void showSoftInput() {
		isShowSoftInput = true;
		// 显示光标
		inputMsgEtv.requestFocus();
		SoftInputUtil.showSoftInputMode(this, inputMsgEtv);
		messageListViewManager.scrollBottom();
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	/**
	 * Returns the list manager's id rather than the chatId field. The two can differ for a new
	 * private chat until the more button syncs them.
	 */
	public String getChatId() {
		return messageListViewManager.getChatId();
	}

	public int getChatType() {
		return chatType;
	}

	public String getChatTitle() {
		return mTitleTv.getText().toString();
	}

	public String getInputEditTextContent() {
		return inputMsgEtv.getText().toString();
	}

	/**
	 * A result with request code 111 rebuilds initData whatever the result code. The send cases
	 * below run only on RESULT_OK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(requestCode == 111){
			initData();
		}
		
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constants.FLAG_TRANSMIT:
				// 转发
				transmit(data);
				break;
			case Constants.REQUEST_CHOOSE_IMAGE:
				// 选择图片
				chooseImageList = data.getStringArrayListExtra("select_result");
				if (null != chooseImageList && !chooseImageList.isEmpty()) {
					for (String imagePath : chooseImageList) {
						Log.i(TAG, "imagePath:" + imagePath);
						messageListViewManager.sendImageMessage(FilePathUtil.getInstance().getFileName(imagePath), imagePath, null);
					}
				}
				break;
			case Constants.REQUEST_TAKE_PHOTO:
				// 拍照
				choosePicName = CacheUtil.getInstance().getPicName();
				messageListViewManager.sendImageMessage(choosePicName, FilePathUtil.getInstance().getImageTempPath() + choosePicName, null);
				break;
			case Constants.REQUEST_CHOOSE_FILE:
				choseeFiles = data.getStringArrayListExtra("SELECT_FILE");
				if (choseeFiles != null&&!choseeFiles.isEmpty()) {
					for (String filePath : choseeFiles) {
						// Takes the text after the last dot, so "b.JPG" gives "JPG" and is sent as
						// an image. Without a dot, lastIndexOf returns −1 and the whole path
						// becomes the extension, so it goes out as a file. Only jpg, bmp and png,
						// in any case, go as images.
						String ext = filePath.substring(filePath.lastIndexOf(".")+1);
						if(ext.equalsIgnoreCase("jpg")||ext.equalsIgnoreCase("bmp")||ext.equalsIgnoreCase("png")){
							messageListViewManager.sendImageMessage(FilePathUtil.getInstance().getFileName(filePath),filePath, null);
						}else{
							messageListViewManager.sendFileMessage(FilePathUtil.getInstance().getFileName(filePath),filePath, null);
						}
					}
				}
				break;
			case Constants.REQUEST_RECORD_VIDEO:
				// The video file name is read from CacheUtil and joined to the video directory
				// before sending.
				videoFileName = CacheUtil.getInstance().getVideoFileName();
				videoFilePath = FilePathUtil.getInstance().getVideoPath()+videoFileName;
				messageListViewManager.sendVideoMessage(videoFileName,videoFilePath, null);
				break;
			case Constants.REQUEST_RECORD_CARD:
				ArrayList<ContactVo> contactList = (ArrayList<ContactVo>)data.getSerializableExtra("NAME_LIST");
				sendCard(contactList);
				break;
			case Constants.REQUEST_RECORD_APPSTORE:
				//发送APPstore消息
				if(data != null){
					String content = data.getStringExtra("content");
					try {
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("type", "appstore");
						jsonObject.put("data", content);
						messageListViewManager.sendExpandMessage(jsonObject.toString(), null);
					} catch (Exception e) {
					}
				}
				break;
			default:
				break;
			}
		}
		// Checked independently of the result code, so this request always closes the chat.
		if (requestCode == Constants.FINISHACTIVITY) {
			finish();
		}
	}

	
	/**
	 * 分享名片
	 */
	private void sendCard(ArrayList<ContactVo> contactList) {
		// Builds {"data":[{"name":…,"phone":…},…],"type":"card"} from the picked contacts and
		// sends it as one expand message. A null or empty list sends nothing.
		if(contactList != null && contactList.size() > 0) {
			try {
				JSONObject jsonObject = new JSONObject();
				JSONArray array = new JSONArray();
				for (int i = 0; i < contactList.size(); i++) {
					JSONObject obj = new JSONObject();
					obj.put("name", contactList.get(i).getContactName());
					obj.put("phone", contactList.get(i).getCellphone());
					array.put(obj);
				}
				jsonObject.put("data", array);
				jsonObject.put("type", "card");
				messageListViewManager.sendExpandMessage(jsonObject.toString(),"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * 转发消息 更换聊天窗口
	 * */
	private void transmit(final Intent data) {
		// Stores the payload in mAttchId and mContent. For type 1 the extra id is a contact: an
		// existing private room is looked up by creator id and sent to directly, otherwise a
		// create-private-chat request is queued and MyHandler sends on the reply. For type 3 the
		// id is used as the chat id. Any other type sends nothing.
		mAttchId = data.getStringExtra("attachId");
		String chatid = data.getStringExtra("CHATID");
		int chatType = data.getIntExtra("CHATTYPE", 0);
		mContent = data.getStringExtra("content");

		ChatRoomVo chatRoomVo = ChatDBUtil.getInstance().queryChatRoomByCreaterId(chatid);
		if (chatType == 1) {
		//与点对点聊天室 获取聊天ID
			if(chatRoomVo!=null && chatRoomVo.getChatId()!=null){
				if(!TextUtils.isEmpty(mAttchId)){
					sendImageMessage(chatRoomVo.getChatId());
				}else{
					sendTextMessage(chatRoomVo.getChatId());
				}
			}else{
				// A fresh random UUID tags the create request, which is queued with
				// QueueType.FIRST.
				String tempid = UUIDBuilder.getInstance().getRandomUUID();
				IcolleagueProtocol.Message createPrivateChatRequestMessage = CreatePrivateChatRequestTool.buildCreatePrivateChatRequestMessage(tempid,chatid);
				IColleagueClient.getInstance().sendMessage(createPrivateChatRequestMessage, QueueType.FIRST);
			}
		} else if (chatType == 3) {
			if(!TextUtils.isEmpty(mAttchId)){
				sendImageMessage(chatid);
			}else{
				sendTextMessage(chatid);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Drawable drawable2;
		int id = buttonView.getId();
		if (id == R.id.face_cb) {
			if(moreCb.isChecked()){
				Drawable restdrawable = getResources().getDrawable(R.drawable.aio_fold);
				restdrawable.setBounds(0, 0, restdrawable.getMinimumWidth(),restdrawable.getMinimumHeight());
				moreCb.setCompoundDrawables(restdrawable, null, null, null);
			}
			// 表情
			if (!isChecked) {
				Drawable drawable = getResources().getDrawable(R.drawable.aio_favorite);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
				faceCb.setCompoundDrawables(drawable, null, null, null);

				faceLinearLayout.setVisibility(View.GONE);
				moreLinearLayout.setVisibility(View.GONE);

				showSoftInput();
			} else {
				// 切换按钮
				Drawable drawable1 = getResources().getDrawable(R.drawable.aio_keyboard);
				drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
						drawable1.getMinimumHeight());
				faceCb.setCompoundDrawables(drawable1, null, null, null);
				// 重置
				toggleAudioIv.setImageResource(R.drawable.aio_voice);
				inputMsgEtv.setVisibility(View.VISIBLE);
				faceCb.setVisibility(View.VISIBLE);
				startAudioBtn.setVisibility(View.GONE);

				isVoiceShow = false;
				hideMoreLayout();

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
		} else if (id == R.id.more_cb) {
			// More toggle: same pattern, except that when offline a network dialog is shown
			// instead of opening the panel. When the keyboard was up, the manager's
			// showMoreViewPager displays the panel.
			if(faceCb.isChecked()){
				Drawable restdrawable = getResources().getDrawable(R.drawable.aio_favorite);
				restdrawable.setBounds(0, 0, restdrawable.getMinimumWidth(),restdrawable.getMinimumHeight());
				faceCb.setCompoundDrawables(restdrawable, null, null, null);
			}
			// 更多 Layout
			if (!isChecked) {
				faceLinearLayout.setVisibility(View.GONE);
				moreLinearLayout.setVisibility(View.GONE);

				drawable2 = getResources().getDrawable(R.drawable.aio_fold);
				drawable2.setBounds(0, 0, drawable2.getMinimumWidth(),
						drawable2.getMinimumHeight());
				moreCb.setCompoundDrawables(drawable2, null, null, null);

				showSoftInput();
			} else {
				// 判断网路情况
				if (!NetWorkUtil.isNetworkConnected(this)) {
					OpenDialog();
				} else {

					// 切换按钮
					toggleAudioIv.setImageResource(R.drawable.aio_voice);
					inputMsgEtv.setVisibility(View.VISIBLE);
					faceCb.setVisibility(View.VISIBLE);
					startAudioBtn.setVisibility(View.GONE);

					// 重置

					Drawable drawable1 = getResources().getDrawable(
							R.drawable.aio_keyboard);
					drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
							drawable1.getMinimumHeight());
					moreCb.setCompoundDrawables(drawable1, null, null, null);

					isVoiceShow = false;
					hideFaceLayout();
					if (isShowSoftInput) {
						hideSoftInput();
						moreViewPagerManager.showMoreViewPager();

					} else {
						moreLinearLayout.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	/**
	 * Offers to open system settings. Above API 10 it opens the general settings screen, otherwise
	 * the wireless settings. FLAG_ACTIVITY_NEW_TASK is set on the launched intent.
	 */
	private void OpenDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder
				.setTitle("提示")
				.setMessage("您的网络已断开，请检查网络设置?")
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

								Intent i;
								if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
									i = new Intent(Settings.ACTION_SETTINGS);
								} else {
									i = new Intent(
											Settings.ACTION_WIRELESS_SETTINGS);
								}
								i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(i);

								dialog.dismiss();
							}
						});
		customBuilder.create().show();
	}

	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
	
	/**
	 * Receives touches no view consumed. It requires external storage and a network connection,
	 * and otherwise shows a toast or dialog and returns false. In voice mode, flag links the
	 * gesture: DOWN starts recording and sets flag 2, MOVE shows the cancel area, and UP stops and
	 * decides whether to send.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("testLog", "有反应哦~~");
		if (!Environment.getExternalStorageDirectory().exists()) {
			Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
			return false;
		} else {
			if (!NetWorkUtil.isNetworkConnected(this)) {
				OpenDialog();
				return false;
			} else {
				if (isVoiceShow) {
					//获取录音按钮在窗口中的位置
					int[] location = new int[2];
					startAudioBtn.getLocationInWindow(location);
					int btn_rc_Y = location[1];
					int btn_rc_X = location[0];
					
					//获取语音动画在窗口中的位置
					int[] anim_location = new int[2];
					animAreaLayout.getLocationInWindow(anim_location);
					int anim_Y = anim_location[1];
					int anim_X = anim_location[0];

					if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
						// A press starts recording only when it falls below the record button's
						// top edge and right of its left edge in window coordinates.
						if(event.getY() > btn_rc_Y && event.getX() > btn_rc_X){
							startVoiceT = System.currentTimeMillis();
							
							//开始录音
							MediaPlayerUtil.playStartRecordVoice(this);
							voiceRecordManager.start(chatId,messageListViewManager);
							
							startAudioBtn.setText(R.string.chatfooter_releasetofinish);
							startAudioBtn.setBackgroundResource(R.drawable.cm_btn_bg_pressed);
							startAudioBtn.setTextColor(Color.WHITE); 
							// 设置后自动 进入录音分支
							flag = 2;
						}
					} else if (event.getAction() == MotionEvent.ACTION_UP&& flag == 2) {
						startAudioBtn.setText(R.string.chatfooter_presstorcd);
						startAudioBtn.setBackgroundResource(R.drawable.cm_btn_bg_normal);
						startAudioBtn.setTextColor(Color.BLACK); 
						voiceRecordManager.stopRecordCountDown();
						flag = 1;
						boolean isCountDown = CacheUtil.getInstance().isCountDown();
						// When the cached countdown flag is set, the release only clears that
						// flag. Otherwise a release more than 100 px above the button top stops
						// without sending.
						if(!isCountDown){
							if ( event.getY() < (btn_rc_Y-100)) {//松开取消录音
								//停止录音
								voiceRecordManager.stop();
							} else {//完成录音
								//停止录音
								voiceRecordManager.stop();
								endVoiceT = System.currentTimeMillis();
								// Recordings under 500 ms are flagged too short and not sent.
								// Otherwise the length is rounded up to whole seconds, so 1200 ms
								// is sent as "2".
								long voiceTime = endVoiceT- startVoiceT;
								// 录音时间不足0.5秒则不发送
								if (voiceTime < 500) {
									
									CacheUtil.getInstance().setVoiceTooShort(true);
									voiceRecordManager.showRecordShortLayout();
									
									Toast.makeText(this, "录音时间过短", Toast.LENGTH_SHORT).show();
									return false;
								}
								int time = (int)Math.ceil(voiceTime/1000.0);
								MediaPlayerUtil.playSendOverRecordVoice(this);
								voiceFile = voiceRecordManager.getVoiceFile();
								voiceFilePath = voiceFile.getPath();
								voiceFileName = FilePathUtil.getInstance().getFileName(voiceFilePath);
								messageListViewManager.sendAudioMessage(voiceFileName,voiceFilePath, time+"", null);
							}
						}else{
							CacheUtil.getInstance().setCountDown(false);
						}
					} else if (event.getAction() == MotionEvent.ACTION_MOVE
							&& flag == 2) {
						Log.i("rcd", "ACTION_MOVE and rcding");
						startAudioBtn.setBackgroundResource(R.drawable.cm_btn_bg_pressed);
						startAudioBtn.setTextColor(Color.WHITE); 
						
						// Dragging more than 100 px above the button top swaps the recording
						// animation for the cancel hint. Coming back below that line restores it.
						if ( event.getY() < (btn_rc_Y-100) ) {//松开取消录音
							startAudioBtn.setText(R.string.chatfooter_cancel_tips);
							
							animAreaLayout.setVisibility(View.GONE);
							cancelAreaLayout.setVisibility(View.VISIBLE);
							
							if ((event.getY() >= anim_Y
									&& event.getY() <= (animAreaLayout
											.getHeight() + anim_Y)
									&& event.getX() >= anim_X
									&& event.getX() <= (animAreaLayout
											.getWidth() + anim_X))) {
							}
						} else {
							startAudioBtn.setText(R.string.chatfooter_releasetofinish);
							animAreaLayout.setVisibility(View.VISIBLE);
							cancelAreaLayout.setVisibility(View.GONE);
						}
					}
				}
				// Outside voice mode, or after handling a voice gesture that was not too short,
				// the event goes to the default handling.
				return super.onTouchEvent(event);
			}
		}
	}
	
	@Override
	protected void onResume() {
		// Sets the record button as the bypassed view while the screen is in front. onPause,
		// onStop and onDestroy clear it.
		setBypassedView(startAudioBtn);
		super.onResume();
	}

    /**
     * 會話頁面 退出
     * 發送 廣播 更新消息列表
     */
	@Override
    protected void onStop()
    {
		// Every time the screen leaves view, an unread-count update broadcast is sent so the
		// message list can refresh.
		setBypassedView(null);
		// 发送未读数更新广播
		Intent intent = new Intent("com.velnevik.icolleague.emm.UPDATE_UNREAD_RECEIVER_ACTION");
		sendBroadcast(intent);
		super.onStop();
    }
	
	/**
	 * An inner class, so it can reach the activity's fields. The three actions are checked
	 * independently. A close broadcast always finishes the screen and shows the dissolved toast
	 * only when its chatId matches this one. A clear broadcast reloads everything with an empty
	 * message id when clearAll is set, and otherwise removes the listed message ids.
	 */
	public class UpdateChatReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(TextUtils.equals(action, Constants.getSendExpandMessageAction(ChatActivity.this))){
				String content = intent.getStringExtra("content");
				if(messageListViewManager != null){
					messageListViewManager.sendExpandMessage(content, null);
				}
			}
			
			if(TextUtils.equals(action, Constants.getCloseChatReceiverAction(ChatActivity.this))){
				if(TextUtils.equals(chatId, intent.getStringExtra("chatId"))){
					Toast.makeText(context, "此聊天定已解散", Toast.LENGTH_SHORT).show();
				}
				finish();
			}
			
			if(TextUtils.equals(action, Constants.getClearMessageAction(ChatActivity.this))){
				boolean clearAll = intent.getBooleanExtra("clearAll", false);
				if(clearAll){
					messageListViewManager.init("");
				}else{
					List<String> list = intent.getStringArrayListExtra("msgIds");
					messageListViewManager.removeMsgs(list);
				}
			}
		}
	}
	
	/**
	 * 转发图片消息
	 * */
	public void sendImageMessage(String chatId) {
		// Needs a network connection and a pending attachment. It sends the attachment under a
		// fresh temp message id, records that attachment against the id in the database, and
		// clears mAttchId. Offline, nothing happens and the attachment stays pending.
		if (NetWorkUtil.isNetworkConnected(this) && !TextUtils.isEmpty(mAttchId)) {
			String tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
			MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService().getChatRoomControlNetService().sendImageMessage(chatId, tempMessageId, mAttchId);
			MessageDBUtil.getInstance().updateAttachMessage(tempMessageId, mAttchId);
			Toast.makeText(this, "转发成功", Toast.LENGTH_SHORT).show();
			mAttchId = null;
		}
	}
	
	public void sendTextMessage(String chatId) {
		// Sends the pending forward text through MessageSendUtil with success and failure toast
		// texts, then clears it so a second reply cannot resend it.
		if(!TextUtils.isEmpty(mContent)){
			MessageSendUtil.getInstance().sendTextMessage(ChatActivity.this, chatId, mContent, "转发成功", "转发失败");
			mContent = null;
		}
	}

	@Override
	public void receive(IcolleagueProtocol.Message message) {
		Log.i("testLog", "ChatActivity receive():>>>> " +message.toString());
		// The protocol message is posted to the main-thread handler so handleMessage can touch
		// views and finish the activity.
		android.os.Message msg = new android.os.Message();
		msg.obj=message;
		myHandler.sendMessage(msg);
	}
	
}
