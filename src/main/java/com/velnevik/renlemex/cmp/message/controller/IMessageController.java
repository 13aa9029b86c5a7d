/*
 * Declares the messaging module's entry points: Intents for the chat, video, search and
 * office-account screens, chat-room and member queries, message sending, unread counts, and login,
 * logout and disconnect. ICMessageController implements every method as a singleton. It answers
 * queries from its local chat databases and sends login, logout and sync requests over its network
 * connection. Its login flow calls initMessageDb after a successful response, before the success
 * callback runs.
 */
package com.velnevik.renlemex.cmp.message.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.appstore.model.AppMsgVo;
import com.velnevik.renlemex.cmp.message.model.ChatMemberVo;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;

import java.util.ArrayList;
import java.util.List;

public interface IMessageController {

	/**
	 * 跳转至ChatActivity
	 * @param context
	 * @return
	 */
	Intent getChatIntent(Context context);
	Intent getVideoIntent(Context context);

	/**
	 * 跳转至SearchColleagueListActivity
	 * @param context
	 * @return
	 */
	Intent getColleagueSearchActivity(Context context);

	Intent getOfficeAccountChatInfoIntent(Context context);

	/**
	 * 通知刷新聊天列表
	 * @param activity
	 */
	void notifiedToRefresh(Activity activity);
	
	/**
	 * In the implementation, this sends a logout request and disconnects, then clears cached
	 * credentials and resets the chat database. It opens no screen, and any exception quietly
	 * stops the remaining steps.
	 */
	void logoutIC(Context context);
	
	/**
	 * Opens ChatActivity on an existing room identified by chatId.
	 */
	void openGroupChatActivity(Context context, String chatId);
	
	List<ChatMemberVo> queryChatMemberVoList(String chatId);
	
	List<ChatRoomVo> getCharRoomList();

	ArrayList<ChatRoomVo> getChatListByType(int type);

	/**
	 * The implementation passes key to the database query as a user id.
	 */
	ArrayList<ChatRoomVo> queryListByChatTypeLikeManager(int type, String key);

	/**
	 * Returns rooms of the given type that match key; notLikeQueryByType below returns those that
	 * do not.
	 */
	ArrayList<ChatRoomVo> likeQueryByType(int type, String key);

	ArrayList<ChatRoomVo> notLikeQueryByType(int type, String key);

	void dismissChatRoom(String chatId);
	
	/**
	 * Forced logout: the implementation disconnects without sending a logout request and opens the
	 * login screen with sessionTimeOut set and this type. The context must be an Activity so it
	 * can be finished.
	 */
	void logoutIC(Context context, int type);
	
	/**
	 * Asks the user to confirm before logging out; cancelling changes nothing.
	 */
	void logoutIC_SSO(Activity context);
	
	void refreshMessageList();
	
	void initMessageDb();

	public Intent getPlayVideoIntent(Context context);

	/**
	 * 获取和chatid的关联的人在 数据库中的记录
	 * @param createId
	 * @param chatType
	 * @return
	 */
	ChatRoomVo getCharRoomByCreateId(String createId,int chatType);

	/***
	 * 清空会话未读数量
	 * @param chatRoomId 会话的id
	 */
	public void clearChatRoomBadgeNum(String chatRoomId);

	/***
	 * 根据createId获取会话信息
	 * @param createId
	 * @return
	 */
	ChatRoomVo getChatRoomVo(String createId);

	/***
	 * 根据好友ID，获取好友聊天框，并打开聊天界面
	 * @param id 好友ID
	 * @param context 上下文
	 */
	void sendPrivateChat(String id, String showName, Activity context);

	/***
	 * 发送动态消息
	 * @param content 消息内容
	 * @param context 上下文
	 */
	public void sendExpandMsg(int chatType, String id, String content, String noNet, String failed, Activity context);


	/**
	 * 发送动态消息
	 * @param content 消息内容
	 */
	void sendExpandAttach(String userId,String content,String pushContent,String noNet,Activity activity);
	
	/**
	 * A null argument deletes the app message room; otherwise the room is built from the message
	 * and upserted with a notice count of 1.
	 */
	void updateChatRoomByAppMsgVo(AppMsgVo appMsgVo);

	/**
	 * 查询聊天未读总数
	 * @return
	 */
	public int queryTotalChatNoticeCount();

	/**
	 * 打开大图
	 */
	public void openBigImage(Context context, ArrayList<BasePhotoBean> mPhotoBeanList);

	/*******************主动去新咖聊天账号****************************/
	public void loginIC(ICLoginCallback dcloginCallback);
	/**
	 * Nothing is sent, and the callback never fires, unless both userName and pwd are non-empty.
	 */
	public void loginIC(String userName, String pwd, Context context, ICLoginCallback dcloginCallback);

	/*******************断开新咖连接****************************/
	public void disConnection();
}
