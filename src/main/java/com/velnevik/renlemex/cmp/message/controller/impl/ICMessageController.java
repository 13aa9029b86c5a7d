/*
 * Implements the messaging controller as a lazily created singleton. Chat-room and member queries
 * go straight to the sqlite3 DB utility singletons, and screen requests become Intents for the
 * message activities. Login registers an observer for Login_Response on MessageSubject and then
 * sends the request. A successful response resets the databases, caches the credentials, token and
 * session, initializes the message tables and sends follow-up sync requests before the callback
 * runs. The logout variants differ in whether they send a logout request, which cached fields they
 * clear, and whether they open the login screen.
 */
package com.velnevik.renlemex.cmp.message.controller.impl;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.activity.OfficeAccountChatInfoActivity;
import com.velnevik.renlemex.cmp.message.activity.ScanPhotoActivity;
import com.velnevik.renlemex.cmp.message.activity.ScreenPalyAcitivity;
import com.velnevik.renlemex.cmp.message.activity.SearchColleagueListActivity;
import com.velnevik.renlemex.cmp.message.activity.VideoActivity;
import com.velnevik.renlemex.cmp.message.controller.ICLoginCallback;
import com.velnevik.renlemex.cmp.message.controller.IMessageController;
import com.velnevik.renlemex.cmp.message.model.ChatMemberVo;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.IColleagueClient;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.request.LoginRequestTool;
import com.velnevik.renlemex.cmp.message.service.request.LogoutRequestTool;
import com.velnevik.renlemex.cmp.message.service.request.SynSysMessageRequestTool;
import com.velnevik.renlemex.cmp.message.service.sqlite3.AttachDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.BaseDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatFactory;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatMemberDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.util.MessageSendUtil;
import com.velnevik.renlemex.cmp.message.service.util.UUIDBuilder;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.MD5Util;
import com.velnevik.renlemex.utils.initdata.ServerConfig;
import com.velnevik.renlemex.utils.net.GetSsoRequst;
import com.velnevik.renlemex.view.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ICMessageController implements IMessageController {
	private CustomDialog.Builder customBuilder;

	private static ICMessageController instance;

	private ICMessageController() {
		
	}
	
	/**
	 * Synchronized, so concurrent first calls still create only one instance; the context argument
	 * does not affect the result.
	 */
	public static synchronized ICMessageController getInstance(Context context) {
		if (instance == null) {
			instance = new ICMessageController();
		}
		return instance;
	}

	/**
	 * Last step of logoutIC(Context), after the cached user fields have been cleared.
	 */
	private void clearDbInstance() {
		ChatDBUtil.getInstance();
		ChatDBUtil.reset();
	}

	@Override
	public void initMessageDb() {
		ChatDBUtil.getInstance().init();
		MessageDBUtil.getInstance().init();
		AttachDBUtil.getInstance().init();
		ChatMemberDBUtil.getInstance().init();
	}
	
	@Override
	public Intent getVideoIntent(Context context) {
		Intent intent = new Intent(context, VideoActivity.class);
		return intent;
	}
	@Override
	public Intent getPlayVideoIntent(Context context){
		Intent intent = new Intent(context, ScreenPalyAcitivity.class);
		return intent;
	}
	
	/**
	 * 根据chatId打开聊天界面
	 * @param chatId 聊天窗口ID
	 */
	@Override
	public void openGroupChatActivity(Context context, String chatId) {
		// The isChatRoomExist flag plus chatId are the same extras sendPrivateChat uses when a
		// stored room is found.
		Intent intent = new Intent(context, ChatActivity.class);
		intent.putExtra("isChatRoomExist", true);
		intent.putExtra("chatId", chatId);
		context.startActivity(intent);
	}

	@Override
	public ArrayList<ChatMemberVo> queryChatMemberVoList(String chatId) {
		return ChatMemberDBUtil.getInstance().queryChatMemberVoList(chatId);
	}

	@Override
	public ArrayList<ChatRoomVo> getChatListByType(int chattype) {
		return ChatDBUtil.getInstance().queryListByChatType(chattype);
	}

	@Override
	public ArrayList<ChatRoomVo> queryListByChatTypeLikeManager(int chattype, String userId) {
		return ChatDBUtil.getInstance().queryListByChatTypeLikeManager(chattype, userId);
	}

	@Override
	public ArrayList<ChatRoomVo> likeQueryByType(int type, String key) {
		return ChatDBUtil.getInstance().likeQueryListByChatType(type, key);
	}

	@Override
	public ArrayList<ChatRoomVo> notLikeQueryByType(int type, String key) {
		return ChatDBUtil.getInstance().notLikeQueryListByChatType(type, key);
	}

	@Override
	public void updateChatRoomByAppMsgVo(AppMsgVo appMsgVo) {
		// The null case removes the room stored under the fixed id APP_MESSAGE. Otherwise the
		// count is set to 1 on the entity before the upsert.
		if (appMsgVo == null) {
			ChatDBUtil.getInstance().deleteChatRoom("APP_MESSAGE");
		}else {
			ChatRoomEntity chatRoomEntity = ChatFactory.getInstance().buildChatRoomEntityByAppMsg(appMsgVo);
			chatRoomEntity.setNoticeCount(1);
			ChatDBUtil.getInstance().addOrUpdateChatRoom(chatRoomEntity);
		}
	}

	@Override
	public void dismissChatRoom(String chatRoomId) {
		// Any exception from the delete is swallowed, so callers get no sign of failure.
		try {
			ChatDBUtil.getInstance().deleteChatRoom(chatRoomId);
		} catch (Exception e) {
		}
	}
	
	@Override
	public Intent getChatIntent(Context context) {
		Intent intent = new Intent(context, ChatActivity.class);
		return intent;
	}
	
	@Override
	public Intent getOfficeAccountChatInfoIntent(Context context) {
		Intent intent = new Intent(context, OfficeAccountChatInfoActivity.class);
		return intent;
	}
	
	@Override
	public Intent getColleagueSearchActivity(Context context) {
		Intent intent = new Intent(context, SearchColleagueListActivity.class);
		return intent;
	}

	@Override
	public void notifiedToRefresh(Activity activity) {
		// The action string comes from the application context; the Activity only dispatches the
		// broadcast. refreshMessageList sends the same broadcast without needing an Activity.
		Intent intent = new Intent(Constants.getUpdateChatlistReceiverAction(ICContext.getInstance().getAndroidContext()));
		activity.sendBroadcast(intent);
	}

	@Override
	public void refreshMessageList(){
		Intent intent = new Intent(Constants.getUpdateChatlistReceiverAction(ICContext.getInstance().getAndroidContext()));
		ICContext.getInstance().getAndroidContext().sendBroadcast(intent);
	}

	@Override
	public void openBigImage(Context context, ArrayList<BasePhotoBean> list) {
		ScanPhotoActivity.launchPhotoActivity(context, 0, list);
	}

	/**
	 * 查询聊天未读总数，应用消息红点计为1
	 */
	public synchronized int queryTotalChatNoticeCount() {
		// The app message red dot adds at most 1. For example, 3 unread chat and system notices
		// plus a set red dot gives 4.
		int totalCount = 0;
		totalCount = ChatDBUtil.getInstance().queryTotalChatAndSysNoticeCount();

		totalCount += (CacheUtil.getInstance().getAppMsgChatRoomRedDot()? 1 : 0);
		return totalCount;
	}
	
	/** 退出登录 */
	@Override
	public void logoutIC_SSO(final Activity context) {

		// Nothing happens until the user taps confirm; cancel only dismisses the dialog.
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
		customBuilder.setTitle("温馨提示").setMessage("您的账户密码已修改，请重新登录").setGravity(Gravity.CENTER)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// On confirm, the logout request is handed to NetWork before the token and
						// user fields are cleared. The connection is closed only as the very last
						// step, after the login screen starts and this Activity finishes.
						IcolleagueProtocol.Message message = LogoutRequestTool.buildRequestMessage();
						NetWork.getInstance().sendMessage(message);
						CacheUtil.getInstance().clearToken();
						CacheUtil.getInstance().setUserId("");
						CacheUtil.getInstance().setChineseName("");
						CacheUtil.getInstance().setNetWorkAvailable(false);
						ICContext.getInstance().getAppStoreController().closeDB();
						Intent i = new Intent();
						// The login screen is started by its class name string.
						i.setClassName(context.getPackageName(), "com.renrirex.commerceonline.login.activity.GTXLoginActivity");
						context.startActivity(i);
						context.finish();
						dialog.dismiss();
						NetWork.getInstance().disConnect();

					}
				}).create().show();
	}

	@Override
	public void logoutIC(Context context, int type) {
		// Disconnects first and sends no logout request, then closes the app store database and
		// calls ConfigUtil exit. Next it opens the login screen with sessionTimeOut=true and the
		// given type. The cast below needs context to be an Activity; if it is not, the exception
		// is caught after the login screen has already started.
		try {
			disConnection();
			CacheUtil.getInstance().clearToken();
			CacheUtil.getInstance().setNetWorkAvailable(false);
			ICContext.getInstance().getAppStoreController().closeDB();
			ConfigUtil.getInst().exit();
			Intent intent = new Intent();
			intent.putExtra("sessionTimeOut", true);
			intent.putExtra("type", type);
			intent.setClassName(context.getPackageName(), "com.renrirex.commerceonline.login.activity.GTXLoginActivity");
			context.startActivity(intent);
			((Activity) context).finish();
		} catch (Exception e) {
		}
	}

	@Override
	public void logoutIC(Context context) {
		try {
			// Closes the app store database, then sends the logout request before disconnecting.
			// After that it drops IColleagueClient's queued messages and blanks the stored
			// password and the CacheUtil user fields. Any exception silently skips the remaining
			// steps, including clearDbInstance.
			ICContext.getInstance().getAppStoreController().closeDB();
			IcolleagueProtocol.Message message = LogoutRequestTool.buildRequestMessage();
			NetWork.getInstance().sendMessage(message);
			disConnection();
			IColleagueClient.getInstance().clearQueueMessage();
			ServerConfig.getInstance().setUserPassword("");

			CacheUtil.getInstance().setUserId("");
			CacheUtil.getInstance().setPwd("");
			CacheUtil.getInstance().setChineseName("");
			CacheUtil.getInstance().clearToken();
			CacheUtil.getInstance().setNetWorkAvailable(false);
			clearDbInstance();
		} catch (Exception e) {

		}
	}
	/**
	 * 获取和chatid的关联的人在 数据库中的记录
	 * @param createId
	 * @param chatType
	 * @return
	 */
	@Override
	public ChatRoomVo getCharRoomByCreateId(String createId, int chatType) {
		// Uses the two-argument lookup that also filters by chat type; getChatRoomVo uses the
		// one-argument form.
		ChatRoomVo chatRoomVo = ChatDBUtil.getInstance().queryChatRoomByCreaterId(createId, chatType);
		return chatRoomVo;
	}

	/***
	 * 清空聊天的未读数据
	 * @param chatRoomId 会话的id
	 */
	@Override
	public void clearChatRoomBadgeNum(String chatRoomId){
		// Clears the badge through the MessageBizControl chat-room service chain instead of
		// calling ChatDBUtil directly.
		MessageBizControl.getInstance().getUiControlBizServiceContext()
				.getChatRoomControlBizService().getChatRoomControlLocalService()
				.clearChatRoomBadgeNum(chatRoomId);
	}

	@Override
	public ChatRoomVo getChatRoomVo(String createId) {
		ChatRoomVo chatRoomVo = ChatDBUtil.getInstance().queryChatRoomByCreaterId(createId);
		return chatRoomVo;
	}

	/***
	 * 根据好友ID，获取好友聊天框，并打开聊天界面
	 * @param id 好友ID
	 * @param context 上下文
	 */
	@Override
	public void sendPrivateChat(String id, String showName, Activity context) {
		// An empty id or showName only shows a toast.
		if (TextUtils.isEmpty(id) || TextUtils.isEmpty(showName)) {
			DialogUtil.showToast(context, "无法获取该好友ID，请联系管理员");
		} else {
			ChatRoomVo chatRoomVo = ChatDBUtil.getInstance().queryChatRoomByCreaterId(id);
			Intent intent = new Intent(context, ChatActivity.class);
			// If the stored room has a chatId, ChatActivity reopens that room. Otherwise it
			// receives contactId and contactName instead.
			if (!TextUtils.isEmpty(chatRoomVo.getChatId())) {
				intent.putExtra("isChatRoomExist", true);
				intent.putExtra("chatId", chatRoomVo.getChatId());
			} else {
				intent.putExtra("contactId", id);
				intent.putExtra("contactName", showName);
			}
			context.startActivity(intent);
		}
	}

	/***
	 * 发送动态消息
	 * @param content 消息内容
	 */
	@Override
	public void sendExpandMsg(int chatType, String userId, String content, String pushContent, String noNet, Activity activity) {
		// Only an empty userId is rejected. The other arguments go to MessageSendUtil with the
		// activity placed before pushContent and noNet.
		if (TextUtils.isEmpty(userId)) {
			DialogUtil.showToast(activity, "无法获取该好友ID，请联系管理员");
		} else {
			MessageSendUtil.getInstance().sendExpandMessage(chatType, userId, content, activity, pushContent, noNet);
		}
	}

	@Override
	public void sendExpandAttach(String userId, String content, String pushContent, String noNet, Activity activity) {
		if(TextUtils.isEmpty(userId)){
			DialogUtil.showToast(activity,"无法获取该好友ID，请联系管理员");
		}else{
			// Each call generates a fresh random UUID as the temporary id of the attachment
			// message.
			String tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
			MessageSendUtil.getInstance().sendExpandAttach(activity,userId,tempMessageId,content,pushContent,noNet);
		}
	}


	@Override
	public void loginIC(ICLoginCallback dcloginCallback) {
		// Reuses the user name and password cached by the last successful login. If either is
		// empty, the overload below sends nothing and the callback is never called.
		String userName = CacheUtil.getInstance().getUserName();
		String pwd = CacheUtil.getInstance().getPwd();
		loginIC(userName, pwd, ICContext.getInstance().getAndroidContext(), dcloginCallback);
	}

	@Override
	public void loginIC(final String userName, final String pwd, final Context context, final ICLoginCallback loginCallback) {
		if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
			// Deletes watermark_pic.png from the app files directory before logging in.
			File photoFile = new File(ICContext.getInstance().getAndroidContext().getFilesDir().getAbsolutePath(),"watermark_pic.png");
			photoFile.delete();

			// The observer is registered before the login request is sent, so it is already
			// listening when the response arrives.
			MessageSubject.getInstance().addObserver(new IMessageObserver() {
				@Override
				public void receive(IcolleagueProtocol.Message message) {
					IcolleagueProtocol.Response response = message.getResponse();
					switch (message.getType()) {
						//登录的回调
						case Login_Response:
							// A true result flag with a non-null LoginResponse runs the setup
							// below and breaks out. A false flag or a null login body falls
							// through to loginFail.
							if(response.getResultFlag()){
								IcolleagueProtocol.LoginResponse loginResponse = response.getLogin();
								if (loginResponse != null) {
									// Resets the database state before the app message database
									// and the message tables are initialized for the user who just
									// logged in.
									BaseDBUtil.reset();
									if(!TextUtils.isEmpty(userName)){
										if(ICContext.getInstance().getAppMsgController() != null) {
											ICContext.getInstance().getAppMsgController().initDatabase(context);
										}
									}
									String token = loginResponse.getToken();
									String userid = loginResponse.getUserId();
									// 缓存用户名
									CacheUtil.getInstance().setUserName(userName);
									// 缓存密码
									CacheUtil.getInstance().setPwd(pwd);
									// 缓存用户名中文别名
									CacheUtil.getInstance().setChineseName("");
									// 缓存用户id
									CacheUtil.getInstance().setUserId(userid);
									// 缓存token
									CacheUtil.getInstance().setToken(token);
									CacheUtil.getInstance().setSession(loginResponse.getSessionId());
									// The red packet token is the MD5 of the user id with a fixed
									// suffix appended.
									String value = MD5Util.MD5(userid + "RED_PACKET_SALT_PLACEHOLDER");
									CacheUtil.getInstance().setRedPacketToken(value);
									// Runs after the new user id and token are cached. The system
									// message sync and the SSO request are sent only after the
									// tables are initialized.
									initMessageDb();
									IcolleagueProtocol.Message syncRequest = SynSysMessageRequestTool.bulidSynSysMessageRequest();
									NetWork.getInstance().sendMessage(syncRequest);
									com.velnevik.renlemex.utils.net.NetWork.getInstance().sendSSORequest(new GetSsoRequst(), null);
									//获取个人信息
									if(ICContext.getInstance().getMineController() != null) {
										ICContext.getInstance().getMineController().getUserInfo();
									}
									if(ICContext.getInstance().getAppStoreController() != null) {
										ICContext.getInstance().getAppStoreController().initAppStoreDisplay();
									}
									try {
										// Blocks the thread that delivered the response for 500 ms
										// before reporting success.
										Thread.sleep(500);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
									if (loginCallback!=null){
										loginCallback.loginSuccess();
									}
									break;
								}
							}
							if (loginCallback!=null){
								loginCallback.loginFail();
							}
							break;
						default:
							break;
					}

				}
			}, IcolleagueProtocol.MSG.Login_Response);
			// Sent only after the observer above is in place.
			IcolleagueProtocol.Message loginMessage = LoginRequestTool.buildLoginRequestMessage(userName, pwd);
			NetWork.getInstance().sendMessage(loginMessage);
		}
	}

	@Override
	public void disConnection() {
		// Only closes the NetWork connection; it sends no logout request and clears no cached
		// state.
		NetWork.getInstance().disConnect();
	}

	@Override
	public List<ChatRoomVo> getCharRoomList(){
		return null;
	}

}
