/*
 * Keeps one chat screen's message list in step with the local database and the chat server. Pages
 * come from SQLite first and are also requested from the server. Sends append a row with a
 * temporary message id and queue a network send or an attachment upload. Server responses and
 * upload results later rewrite that row. Protocol messages arrive through receive, which wraps
 * them for the inner handler, so all list changes run on the looper of the thread that built the
 * manager. The shared currentMessageList feeds ChatAdapter, and messageVector records the ids
 * already taken in. The call order is construct, init, then sends and refreshes, and finally
 * destoryMessageListViewManager.
 */
package com.velnevik.renlemex.cmp.message.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.cmp.message.activity.ChatActivity;
import com.velnevik.renlemex.cmp.message.adapter.ChatAdapter;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.DelayMessagesProcessTask;
import com.velnevik.renlemex.cmp.message.service.core.IColleagueClient;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.QueueType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.MimeEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.request.ChatingMessageRequestTool;
import com.velnevik.renlemex.utils.core.IResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceMessage;
import com.velnevik.renlemex.utils.core.ResourceMessageSubject;
import com.velnevik.renlemex.utils.core.ResourceTask;
import com.velnevik.renlemex.utils.core.ResourceTaskMethod;
import com.velnevik.renlemex.cmp.message.service.sqlite3.AttachDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatFactory;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageFactory;
import com.velnevik.renlemex.cmp.message.service.util.MessageSendUtil;
import com.velnevik.renlemex.cmp.message.service.util.UUIDBuilder;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.cmp.message.view.MsgListView;
import com.velnevik.renlemex.cmp.message.view.ResendListener;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.ListViewUtil;
import com.velnevik.renlemex.utils.MD5Util;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;
import com.velnevik.renlemex.view.CustomDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class MessageListViewManager extends Handler implements MsgListView.IXListViewListener, ResendListener,
		IMessageObserver, IResourceObserver {
	private static final String TAG = "MessageListViewManager";

	/**
	 * Starts as the given chat id, or as a random UUID from createLocalTempChatRoom for a new
	 * private chat. It becomes the server chat id once a create-chat response echoes that UUID as
	 * its temp id.
	 */
	private String chatId;

	/**
	 * contactId is handed to ChatAdapter and used as the creator id of a temporary room.
	 * contactName is set only by the first constructor and becomes a temporary room's title.
	 */
	private String contactId, contactName;

	private Context context;

	private MsgListView messageListView;

	/**
	 * Ids of messages already added or being sent, checked before a page record, server page
	 * record or indication is added. It is a Vector, so single adds and lookups are synchronized,
	 * but a check followed by an add is not atomic.
	 */
	private Vector<String> messageVector = new Vector<String>();

	private ChatAdapter chatAdapter;

	private TextView centerTitle;

	/**
	 * While isChatRoomExist is false the room exists only locally. Sends still refresh the room
	 * preview and queue uploads, but skip the per-message database writes and the text network
	 * send. isOfficeAccount only reaches ChatAdapter.
	 */
	private boolean isChatRoomExist, isOfficeAccount;

	/**
	 * Rows in display order. Loaded pages are inserted at index 0 and new or sent messages are
	 * appended, so index 0 holds the oldest loaded row and the last index the newest.
	 */
	private List<MessageUiVo> currentMessageList = new ArrayList<MessageUiVo>();

	/**
	 * Scratch holder for the response currently handled by the inner handler. It is overwritten by
	 * every response case.
	 */
	private IcolleagueProtocol.Response response;

	private ChatRoomVo chatRoomVo;

	private MessageTipManager messageTipManager;

	/**
	 * Send time of the latest text message. The attachment send methods use a local variable with
	 * the same name instead.
	 */
	private long tempSendTime;

	/**
	 * Set by onRefresh when the list was empty. From then on clearChatRoomBadgeNum writes the
	 * newest row back to the room record.
	 */
	private boolean needUpdateMessageToChatRoom;

	/**
	 * Up to 20 rows are queried and requested per page, but only half of them, 10, are kept. For
	 * example a local page of 20 rows adds 10 rows to the list, and a server page of 14 records
	 * adds at most 10.
	 */
	private static final int PRE_LOAD_PAGE_SIZE = 20;

	/**
	 * Paging cursor. It is the send time of the oldest loaded row, or the room's last time from
	 * the database when the list is empty.
	 */
	private long lastSendTime;

	/**
	 * Holds the most recent local page. queryPageMessages replaces it on each call, and
	 * loadSqlteData trims it in place.
	 */
	private ArrayList<MessageUiVo> requestMessageList;

	/**
	 * Posted 3 s after a server-only page request so the pull-to-refresh header stops even if no
	 * page response arrives. The null check covers a view that was never looked up.
	 */
	Runnable stopRefreshRunnable = new Runnable() {
		@Override
		public void run() {
			if (messageListView != null) {
				messageListView.stopRefresh();
			}
		}
	};

	/**
	 * Created during construction without an explicit looper, so it is bound to the constructing
	 * thread's looper. Each msg.obj must be an IcolleagueProtocol.Message, and the switch keys on
	 * its type number. destoryMessageListViewManager sets this field to null, which makes receive
	 * drop later messages.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			IcolleagueProtocol.Message pbMessage = (IcolleagueProtocol.Message) msg.obj;

			switch (pbMessage.getType().getNumber()) {
			// 发消息返回值
				case 4: {
					// A Say response always takes the temporary id out of messageVector. On
					// success the server id replaces it there and on the matching row, which keeps
					// the temporary id and turns SEND_SUCCESS. On failure a toast is shown and the
					// matching row turns SEND_FAIL.
					response = pbMessage.getResponse();
					IcolleagueProtocol.SayResponse sayResponse = pbMessage.getResponse().getSay();
					boolean isSuccess = response.getResultFlag();
					String messageid = sayResponse.getMsgId();
					String tempId = sayResponse.getTempId();
					messageVector.remove(tempId);
					if (isSuccess) {
						// If the server id is already recorded, for example because an indication
						// carrying it came first, it is not added a second time.
						if (!isExist(messageid)) {
							messageVector.add(messageid);
						}

						if (!currentMessageList.isEmpty()) {
							for (int i = 0; i < currentMessageList.size(); i++) {
								if (currentMessageList.get(i) != null
										&& TextUtils.equals(currentMessageList.get(i).getMessageId(), tempId)) {
									// currentTime is stamped when the response is handled, not
									// when the message was sent.
									currentMessageList.get(i).currentTime = System.currentTimeMillis();
									currentMessageList.get(i).setMessageId(messageid);
									currentMessageList.get(i).setTempMessageId(tempId);
									currentMessageList.get(i).setSendStatus(SendStatus.SEND_SUCCESS);
								}
							}
							chatAdapter.setData(currentMessageList);
							scrollBottom();
							messageListView.invalidateViews();
						}
					} else {
						DialogUtil.showCustomToast(context, "" + response.getErrorDescription(), Gravity.CENTER);
						for (MessageUiVo vo : currentMessageList) {
							if (vo != null && TextUtils.equals(vo.getMessageId(), tempId)) {
								vo.setSendStatus(SendStatus.SEND_FAIL);
							}
						}
						chatAdapter.setData(currentMessageList);
					}
					break;
				}
				// 创建聊天室返回值
				case 10: {
					// A create-chat response for a different room is ignored, because only the
					// temp id this manager generated in createLocalTempChatRoom is matched.
					response = pbMessage.getResponse();
					boolean resultFlag = response.getResultFlag();
					if (resultFlag) {
						IcolleagueProtocol.CreateChatResponse createChatResponse = response.getCreateChat();
						IcolleagueProtocol.Chat chat = createChatResponse.getChat();
						String tempChatId = chat.getTempId();
						// tempChatId keeps the old id after chatId is reassigned.
						// updateTempMessages needs that old id to find the rows stored under it.
						// From here on, sends write per-message rows because isChatRoomExist is
						// true.
						if (tempChatId.equals(chatId)) {
							isChatRoomExist = true;
							chatId = chat.getChatId();
							// The cast fails if the context is not a ChatActivity. The exception
							// is swallowed, so the manager still switches ids.
							try {
								((ChatActivity) context).setChatId(chatId);
							} catch (Exception e) {
							}
							updateTempMessages(tempChatId, chatId);
						}

					} else {
						LogUtil.getInstance().info(LogLevel.WARN, response.getErrorDescription());
					}
					break;
				}
				// 分页消息返回值
				case 20: {
					// The paged records are merged by responsePageMessages, which also stops the
					// refresh header.
					responsePageMessages(pbMessage);
					break;
				}
				// 消息通知
				case 1000: {
					// Only the first record of an indication is examined. Any further records in
					// the same indication are not handled here.
					List<IcolleagueProtocol.MessageRecord> list = pbMessage.getIndication().getMsg()
							.getMessageRecordList();
					if (list != null && !list.isEmpty()) {
						IcolleagueProtocol.MessageRecord messageRecord = list.get(0);
						switch (messageRecord.getType().getNumber()) {
							// 新消息
							case 1:
								String currentChatId = "" + messageRecord.getChatId();
								MessageUiVo messageUiVo = MessageFactory.getInstance().buildMessageUiVo(messageRecord);
								// A new message is shown only when it belongs to this chat and its
								// id has not been taken in yet. This keeps our own sent message,
								// already in messageVector, from appearing twice.
								if (chatId.equals(currentChatId)) {
									if (currentMessageList == null) {
										currentMessageList = new ArrayList<MessageUiVo>();
									}
									String messageId = messageUiVo.getMessageId();
									if (!messageVector.contains(messageId)) {
										currentMessageList.add(messageUiVo);
										messageVector.add(messageId);
										chatAdapter.setData(currentMessageList);
										scrollBottom();
									}
								}
								break;
							// 更新界面上已有的消息
							case 200:
								// Updates replace an existing row in place and never add a row.
								updateMessageToUi(messageRecord);
								break;
							default:
								break;
						}
					}
					break;
				}
				// 撤回消息返回值
				case 48:
					// The progress dialog is cancelled whatever the result. Success changes no
					// rows here, and only failure shows a toast.
					DialogUtil.getInstance().cancelProgressDialog();
					response = pbMessage.getResponse();
					boolean rescinded = response.getResultFlag();
					if (!rescinded) {
						Toast.makeText(context, "撤回失败", Toast.LENGTH_SHORT).show();
					}
					break;
				// 删除消息返回值
				case 50:
					DialogUtil.getInstance().cancelProgressDialog();
					response = pbMessage.getResponse();
					boolean deleted = response.getResultFlag();
					if (!deleted) {
						Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
					}
					break;
				default: {
					break;
				}
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Used for a contact without a known chat. chatId stays null and isChatRoomExist stays false,
	 * so init creates a temporary room and asks the server to create the real one.
	 */
	public MessageListViewManager(Context context, String contactId, String contactName) {
		this.context = context;
		this.contactId = contactId;
		this.contactName = contactName;
	}

	/**
	 * Used when a chat id is known. isChatRoomExist decides whether initCenterTitle loads the room
	 * locally or creates a temporary one.
	 */
	public MessageListViewManager(Context context, String chatId, boolean isChatRoomExist, String contactId,
			boolean isOfficial) {
		this.context = context;
		this.chatId = chatId;
		this.isChatRoomExist = isChatRoomExist;
		this.contactId = contactId;
		this.isOfficeAccount = isOfficial;
	}

	public String getChatId() {
		return chatId;
	}

	/**
	 * Views must be looked up before initData, which uses messageListView and centerTitle.
	 * Listeners are attached last. With a messageId, older pages keep loading until that message
	 * is in the list or a page adds no rows.
	 */
	public void init(String messageId) {
		initView((Activity) context);
		initData();
		if (!TextUtils.isEmpty(messageId)) {
			Boolean flag = false;
			// Each onRefresh loads one local page synchronously, adding at most 10 rows. Server
			// replies arrive later through the handler and are not counted. The loop ends when the
			// target id is found or a page adds nothing. For example, a target 25 rows back from
			// the newest is reached after the first page plus two more.
			while (!getMessageInfo(messageId)) {
				int size = currentMessageList.size();
				onRefresh();
				if (currentMessageList.size() == size) {
					break;
				}
			}
		}
		initListeners();
	}

	/**
	 * Linear search by message id. On a hit it also scrolls the list to that index.
	 */
	private Boolean getMessageInfo(String messageId) {
		for (int i = 0; i < currentMessageList.size(); i++) {
			MessageUiVo messageUiVo = currentMessageList.get(i);
			if (messageId.equals(messageUiVo.getMessageId())) {
				messageListView.setSelection(i);
				return true;
			}
		}
		return false;
	}

	/**
	 * The context must be an Activity that has both views in its layout, since init casts it and
	 * initData uses the results.
	 */
	private void initView(Activity activity) {
		messageListView = (MsgListView) activity.findViewById(R.id.msg_listView);
		centerTitle = (TextView) activity.findViewById(R.id.header_bar_tv_title);
	}

	/**
	 * Observers are added first so the create-chat and page responses triggered below are caught.
	 * initCenterTitle runs before any use of chatId, because for a new chat it replaces chatId
	 * with a temporary UUID.
	 */
	private void initData() {
		addObservers();
		addMessageTipManager();

		initCenterTitle(isChatRoomExist);

		if (isChatRoomExist) {
			clearChatRoomBadgeNum(chatId);
		}
		ListViewUtil.setOverScrollMode(messageListView);
		chatAdapter = new ChatAdapter(context, null, contactId, isOfficeAccount);
		chatAdapter.setResendListener(this);
		messageListView.setPullLoadEnable(false);
		messageListView.setAdapter(chatAdapter);

		// The adapter was just created with null data, so this check depends on ChatAdapter's
		// handling of null.
		if (!chatAdapter.isEmpty()) {
			scrollBottom();
		}

		// The room's last time becomes the cursor for the first page. The cached operate time is
		// what queryPageMessages falls back on when no local rows exist.
		lastSendTime = MessageDBUtil.getInstance().queryLastChatRoomTime(chatId);
		CacheUtil.getInstance().setLastChatRoomOperateTime(chatId,
				MessageDBUtil.getInstance().getMessageOperateime(chatId));

		queryPageMessages(chatId, PRE_LOAD_PAGE_SIZE, lastSendTime, true);
	}

	/**
	 * For an existing room the title comes from the local room record. The record is fetched into
	 * chatRoomVo and its title is used only when not empty. Otherwise a temporary room is stored
	 * now, and the create request is posted on this handler 1 s later.
	 */
	private void initCenterTitle(boolean isChatRoomExist) {
		if (isChatRoomExist) {
			chatRoomVo = MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
					.getChatRoomControlLocalService().getChatRoomById(chatId);
			String title = chatRoomVo.getTitle();
			if (!TextUtils.isEmpty(title)) {
				centerTitle.setText(title);
			}
		} else {
			// 先创建一个临时的chat room对象
			createLocalTempChatRoom();

			// 发送创建聊天室请求
			postDelayed(new Runnable() {
				@Override
				public void run() {
					sendCreatePrivateChatRequest();
				}
			}, 1000);
		}
	}

	/**
	 * The new UUID is both chatId and the room's id. It is stored in the database so that later
	 * local queries and room updates find a row, and the create request sends it so the response
	 * can be matched.
	 */
	private void createLocalTempChatRoom() {
		chatRoomVo = new ChatRoomVo();
		chatId = UUIDBuilder.getInstance().getRandomUUID();
		chatRoomVo.setChatId(chatId);
		chatRoomVo.setChatType(ChatType.PRIVATE);
		chatRoomVo.setCreaterId(contactId);
		chatRoomVo.setEnabled(true);
		chatRoomVo.setLastAction(System.currentTimeMillis());
		chatRoomVo.setNoticeCount(0);
		chatRoomVo.setTitle(contactName);
		centerTitle.setText(contactName);
		chatRoomVo.setTop(0);
		chatRoomVo.setVisible(true);

		ChatDBUtil.getInstance().addChatRoom(ChatFactory.getInstance().setChatRoomEntity(chatRoomVo));
	}

	/**
	 * Sends the temporary room id and the contact as creator. The matching response is handled in
	 * the create-chat case of the inner handler.
	 */
	private void sendCreatePrivateChatRequest() {
		MessageBizControl.getInstance().getUiControlBizServiceContext().getChatControlBizService()
				.getPrivateChatControlNetService()
				.sendPrivateChatRequest(chatRoomVo.getChatId(), chatRoomVo.getCreaterId());
	}

	private void addMessageTipManager() {
		messageTipManager = new MessageTipManager(context);
		messageTipManager.init();
	}

	private void initListeners() {
		messageListView.setXListViewListener(this);
	}

	/**
	 * init must have run first, because chatAdapter and the observers are set up there. Observers
	 * are removed before handler is nulled, and receive checks for null, so responses arriving
	 * late are dropped. The context must be a ChatActivity for clearChatRoomBadgeNum.
	 */
	public synchronized void destoryMessageListViewManager() {
		removeObservers();

		messageVector.clear();

		if (isChatRoomExist) {
			clearChatRoomBadgeNum(chatId);
		}
		handler = null;
		chatAdapter.clearHandler();

	}

	/**
	 * An empty id returns before any database or network work. When the flag is set, the newest
	 * row (the last index) is written to the room. The badge is then cleared with the current
	 * input draft, and a read indication is sent.
	 */
	private void clearChatRoomBadgeNum(String chatId) {
		if (TextUtils.isEmpty(chatId)) {
			LogUtil.getInstance().info(LogLevel.DEBUG, " clearChatRoomBadgeNum chatId is null");
			return;
		}
		if (needUpdateMessageToChatRoom) {
			if (currentMessageList != null && currentMessageList.size() > 0) {
				MessageUiVo messageUiVo = currentMessageList.get(currentMessageList.size() - 1);
				ChatDBUtil.getInstance().updateChatRoom(chatId, messageUiVo);
			}
		}
		ChatDBUtil.getInstance().clearChatRoomBadgeNum(chatId, ((ChatActivity) context).getInputEditTextContent());

		MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
				.getChatRoomControlNetService()
				.requestSetReadIndication(chatId, IcolleagueProtocol.MessageRecord.Type.SetChatingRead);
	}

	private void addObservers() {
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Message_Indication);
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Say_Response);
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.RescindMessage_Response);
		MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.DeleteMessage_Response);
	}

	private void removeObservers() {
		MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.Message_Indication);
		MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.Say_Response);
		MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
		MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.RescindMessage_Response);
		MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.DeleteMessage_Response);
	}

	/**
	 * 没网络提示框
	 */
	private void OpenDialog() {
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(context);
		customBuilder.setTitle("提示").setMessage("您的网络已断开，请检查网络设置?")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = null;
				// Devices above API 10 open the general settings screen, and older ones open
				// wireless settings.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					intent = new Intent(Settings.ACTION_SETTINGS);

				} else {
					intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
				}
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work even if the context is not an
				// Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				dialog.dismiss();
			}
		});
		customBuilder.create().show();
	}

	/** 文本消息发送流程 **/
	public void sendTextMessage(String chatId, String content, String tempMessageId) {
		if (!NetWorkUtil.isNetworkConnected(context)) {
			OpenDialog();
		} else {
			if (TextUtils.isEmpty(tempMessageId)) {
				tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
			}
			MessageUiVo messageUiVo;
			tempSendTime = System.currentTimeMillis();

			// A row is added only for the chat currently on screen. onResend passes this.chatId,
			// so a resent text is always shown.
			if (TextUtils.equals(chatId, this.chatId)) {
				messageVector.add(tempMessageId);
				messageUiVo = MessageSendUtil.getInstance().buildTextMessageUiVo(chatId, content, tempMessageId,
						tempSendTime, SendStatus.SENDING);
				currentMessageList.add(messageUiVo);
				chatAdapter.setData(currentMessageList);
				scrollBottom();
			}

			if (isChatRoomExist) {
				if (NetWorkUtil.isNetworkConnected(context)) {
					MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
							.getChatRoomControlNetService().sendTextMessage(chatId, tempMessageId, content);
					MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
							.getChatRoomControlLocalService().addTextMessage(chatId, ChatEntityType.COLLEAGUE, content,
									tempMessageId, tempSendTime, SendEntityStatus.SENDING);
				}
			}
			// The room preview is updated even for a temporary room, so the chat list shows the
			// pending text.
			MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
					.getChatRoomControlLocalService().updateChatRoom(chatId, content, tempMessageId, tempSendTime,
							SendEntityStatus.SENDING, MimeEntityType.TEXT);
		}
	}

	/** 图片消息发送流程 **/
	public void sendImageMessage(String fileName, String filePathOrg, String tempMessageId) {
		String tempAttachId = UUIDBuilder.getInstance().getRandomUUID();
		if (TextUtils.isEmpty(tempMessageId)) {
			tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
		}
		long tempSendTime = System.currentTimeMillis();
		String filePath = BitmapUtil.getSmallBitmapPath(filePathOrg);
		if (!TextUtils.isEmpty(filePath)) {
			String md5 = MD5Util.getFileMD5(filePath);
			messageVector.add(tempMessageId);

			if (isChatRoomExist) {
				// 保存本地图片附件信息
				MessageBizControl
						.getInstance()
						.getUiControlBizServiceContext()
						.getChatRoomControlBizService()
						.getChatRoomControlLocalService()
						.addImageMessage(chatId, ChatEntityType.COLLEAGUE, tempAttachId, fileName, filePath, md5,
								tempMessageId, tempSendTime, SendEntityStatus.SENDING);
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService().addImageAttach(tempAttachId, fileName, filePath, md5);
			}
			MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
					.getChatRoomControlLocalService().updateChatRoom(chatId, null, tempMessageId, tempSendTime,
							SendEntityStatus.SENDING, MimeEntityType.IMAGE);

			MessageUiVo messageUiVo = MessageSendUtil.getInstance().buildImageMessageUiVo(chatId, tempMessageId,
					tempSendTime, SendStatus.SENDING, tempAttachId, fileName, filePath, md5);
			currentMessageList.add(messageUiVo);
			chatAdapter.setData(currentMessageList);
			scrollBottom();

			// 添加发送消息时的计划任务
			ResourceMessageSubject.getInstance().addObserver(this, tempAttachId, tempMessageId);

			ResourceTask task = new ResourceTask();
			task.setAdded(new Date());
			task.setMessageId(tempMessageId);
			task.setChatId(chatId);
			task.setTempAttachId(tempAttachId);
			task.setSourceFilePath(filePath);
			task.setMethod(ResourceTaskMethod.UPLOAD);
			task.setUrl(ConfigUtil.getInst().getFileUploadUrl());
			// Images and files are uploaded with a 1024 buffer size. The audio and video tasks
			// leave the buffer size unset.
			task.setBufferSize(1024);
			task.setMimeType(IcolleagueProtocol.AttachmmentType.IMAGE);

			MessageBizControl.getInstance().getIcResourceControl().upload(chatId, task);
		}
	}

	/** 文件消息发送流程 **/
	public void sendFileMessage(String fileName, String filePath, String tempMessageId) {
		String tempAttachId = UUIDBuilder.getInstance().getRandomUUID();
		if (TextUtils.isEmpty(tempMessageId)) {
			tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
		}
		long tempSendTime = System.currentTimeMillis();
		String md5 = MD5Util.getFileMD5(filePath);
		messageVector.add(tempMessageId);
		if (isChatRoomExist) {
			if (NetWorkUtil.isNetworkConnected(context)) {
				// 保存本地文件附件信息
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService()
						.addFileMessage(chatId, ChatEntityType.COLLEAGUE, tempAttachId, fileName, filePath, md5,
								tempMessageId, tempSendTime, SendEntityStatus.SENDING);
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService().addFileAttach(tempAttachId, fileName, filePath, md5);
			}
		}

		MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
				.getChatRoomControlLocalService().updateChatRoom(chatId, null, tempMessageId, tempSendTime,
						SendEntityStatus.SENDING, MimeEntityType.APPLICATION);

		MessageUiVo messageUiVo = MessageSendUtil.getInstance().buildFileMessageUiVo(chatId, tempMessageId,
				tempSendTime, SendStatus.SENDING, tempAttachId, fileName, filePath, md5);
		currentMessageList.add(messageUiVo);
		chatAdapter.setData(currentMessageList);
		scrollBottom();

		// 添加发送消息时的计划任务
		ResourceMessageSubject.getInstance().addObserver(this, tempAttachId, tempMessageId);

		ResourceTask task = new ResourceTask();
		task.setAdded(new Date());
		task.setMessageId(tempMessageId);
		task.setChatId(chatId);
		task.setTempAttachId(tempAttachId);
		task.setSourceFilePath(filePath);
		task.setMethod(ResourceTaskMethod.UPLOAD);
		task.setUrl(ConfigUtil.getInst().getFileUploadUrl());
		task.setBufferSize(1024);
		task.setMimeType(IcolleagueProtocol.AttachmmentType.APPLICATION);

		MessageBizControl.getInstance().getIcResourceControl().upload(chatId, task);

	}

	/** 音频消息发送流程 **/
	public void sendAudioMessage(String fileName, String filePath, String voiceTime, String tempMessageId) {
		String tempAttachId = UUIDBuilder.getInstance().getRandomUUID();
		if (TextUtils.isEmpty(tempMessageId)) {
			tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
		}
		long tempSendTime = System.currentTimeMillis();
		String md5 = MD5Util.getFileMD5(filePath);
		messageVector.add(tempMessageId);

		if (isChatRoomExist) {
			if (NetWorkUtil.isNetworkConnected(context)) {
				// 保存本地音频附件信息
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService()
						.addAudioMessage(chatId, ChatEntityType.COLLEAGUE, tempAttachId, fileName, filePath, md5,
								voiceTime, tempMessageId, tempSendTime, SendEntityStatus.SENDING);
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService()
						.addAudioAttach(tempAttachId, fileName, filePath, md5, voiceTime);
			}
		}

		MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
				.getChatRoomControlLocalService().updateChatRoom(chatId, null, tempMessageId, tempSendTime,
						SendEntityStatus.SENDING, MimeEntityType.AUDIO);
		MessageUiVo messageUiVo = MessageSendUtil.getInstance().buildAudioMessageUiVo(chatId, tempMessageId,
				tempSendTime, SendStatus.SENDING, tempAttachId, fileName, filePath, md5, voiceTime);
		currentMessageList.add(messageUiVo);
		chatAdapter.setData(currentMessageList);
		scrollBottom();

		// 添加发送消息时的计划任务
		ResourceMessageSubject.getInstance().addObserver(this, tempAttachId, tempMessageId);
		ResourceTask task = new ResourceTask();
		task.setAdded(new Date());
		task.setMessageId(tempMessageId);
		task.setChatId(chatId);
		task.setTempAttachId(tempAttachId);
		task.setSourceFilePath(filePath);
		task.setMethod(ResourceTaskMethod.UPLOAD);
		task.setUrl(ConfigUtil.getInst().getFileUploadUrl());
		task.setMimeType(IcolleagueProtocol.AttachmmentType.AUDIO);
		task.setAudioLenght(voiceTime);

		MessageBizControl.getInstance().getIcResourceControl().upload(chatId, task);

	}

	/** 视频消息发送流程 **/
	public void sendVideoMessage(String fileName, String filePath, String tempMessageId) {
		String tempAttachId = UUIDBuilder.getInstance().getRandomUUID();
		if (TextUtils.isEmpty(tempMessageId)) {
			tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
		}
		long tempSendTime = System.currentTimeMillis();
		String md5 = MD5Util.getFileMD5(filePath);
		messageVector.add(tempMessageId);
		if (isChatRoomExist) {
			if (NetWorkUtil.isNetworkConnected(context)) {
				// 保存本地视频附件信息
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService()
						.addVideoMessage(chatId, ChatEntityType.COLLEAGUE, tempAttachId, fileName, filePath, md5,
								tempMessageId, tempSendTime, SendEntityStatus.SENDING);
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService().addVideoAttach(tempAttachId, fileName, filePath, md5);
			}
		}
		MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
				.getChatRoomControlLocalService().updateChatRoom(chatId, null, tempMessageId, tempSendTime,
						SendEntityStatus.SENDING, MimeEntityType.VIDEO);

		// 添加发送消息时的计划任务
		ResourceMessageSubject.getInstance().addObserver(this, tempAttachId, tempMessageId);

		MessageUiVo messageUiVo = MessageSendUtil.getInstance().buildVideoMessageUiVo(chatId, tempMessageId,
				tempSendTime, SendStatus.SENDING, tempAttachId, fileName, filePath, md5);
		currentMessageList.add(messageUiVo);
		chatAdapter.setData(currentMessageList);
		scrollBottom();

		ResourceTask task = new ResourceTask();
		task.setAdded(new Date());
		task.setMessageId(tempMessageId);
		task.setChatId(chatId);
		task.setTempAttachId(tempAttachId);
		task.setSourceFilePath(filePath);
		task.setMethod(ResourceTaskMethod.UPLOAD);
		task.setUrl(ConfigUtil.getInst().getFileUploadUrl());
		task.setMimeType(IcolleagueProtocol.AttachmmentType.VIDEO);

		MessageBizControl.getInstance().getIcResourceControl().upload(chatId, task);

	}

	/** 超文本消息发送流程 **/
	public void sendExpandMessage(String content, String tempMessageId) {
		String tempAttachId = UUIDBuilder.getInstance().getRandomUUID();
		if (TextUtils.isEmpty(tempMessageId)) {
			tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
		}
		long tempSendTime = System.currentTimeMillis();
		messageVector.add(tempMessageId);
		if (isChatRoomExist) {
			if (NetWorkUtil.isNetworkConnected(context)) {
				// 保存本地超文本消息信息
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService()
						.addExpandMessage(chatId, ChatEntityType.COLLEAGUE, tempAttachId, tempMessageId, tempSendTime,
								SendEntityStatus.SENDING, content);
				// The expand attachment is added under chatId, not under tempAttachId.
				MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
						.getChatRoomControlLocalService().addExpandAttach(chatId);
			}
		}
		MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
				.getChatRoomControlLocalService().updateChatRoom(chatId, content, tempMessageId, tempSendTime,
						SendEntityStatus.SENDING, MimeEntityType.EXPANDTEXT);

		ResourceMessageSubject.getInstance().addObserver(this, tempAttachId, tempMessageId);

		MessageUiVo messageUiVo = MessageSendUtil.getInstance().buildExpandMessageUiVo(chatId, content, tempMessageId,
				tempSendTime, SendStatus.SENDING);
		currentMessageList.add(messageUiVo);
		chatAdapter.setData(currentMessageList);
		scrollBottom();

		ResourceTask task = new ResourceTask();
		task.setAdded(new Date());
		task.setMessageId(tempMessageId);
		task.setChatId(chatId);
		task.setTempAttachId(tempAttachId);
		task.setSourceFilePath("");
		task.setMethod(ResourceTaskMethod.UPLOAD);
		task.setUrl(ConfigUtil.getInst().getFileUploadUrl());
		task.setMimeType(IcolleagueProtocol.AttachmmentType.RICHTEXT);
		task.setCont(content);

		MessageBizControl.getInstance().getIcResourceControl().upload(chatId, task);
	}

	/**
	 * At most the first 10 records are used. Each new one is inserted at index 0, so their order
	 * is reversed at the top of the list. For example, records r0..r9 end up as r9,…,r0 ahead of
	 * the existing rows. Ids already seen are skipped.
	 */
	public void responsePageMessages(IcolleagueProtocol.Message message) {
		Log.i("testLog", "responsePageMessages():>> " + message.toString());
		IcolleagueProtocol.Response response = message.getResponse();
		IcolleagueProtocol.ChatingMessageResponse chatingMessageResponse = response.getChatingMessage();
		List<IcolleagueProtocol.MessageRecord> messages = chatingMessageResponse.getMessageRecordList();
		if (messages != null && !messages.isEmpty()) {
			int messageRecordSize = messages.size();
			for (int i = 0; i < (messageRecordSize > PRE_LOAD_PAGE_SIZE / 2 ? PRE_LOAD_PAGE_SIZE / 2 : messageRecordSize); i++) {
				IcolleagueProtocol.MessageRecord messageRecord = messages.get(i);
				MessageUiVo messageUiVo = MessageFactory.getInstance().buildMessageUiVo(messageRecord);
				String messageId = messageUiVo.getMessageId();
				if (!messageVector.contains(messageId)) {
					if (i < PRE_LOAD_PAGE_SIZE / 2) {
						currentMessageList.add(0, messageUiVo);
					}
					messageVector.add(messageId);
				}
			}
		}

		chatAdapter.setData(currentMessageList);
		if (messageListView != null) {
			if (!currentMessageList.isEmpty()) {
				// Selecting the old size shown as an index keeps the view near the rows that were
				// there before the prepend.
				messageListView.setSelection(currentMessageList.size());
			}
			messageListView.stopRefresh();
		}

	}

	/**
	 * Loads a local page and, when online, asks the server for the same span. The local rows are
	 * shown right away by loadSqlteData whether or not the request was sent.
	 */
	public void queryPageMessages(String chatId, int limitSize, long lastSendTime, boolean isFirstTime) {
		long midTime = 0;
		requestMessageList = new ArrayList<MessageUiVo>();
		if (isFirstTime) {
			requestMessageList = MessageDBUtil.getInstance().queryFirstPageMessagesByChatId(chatId, lastSendTime,
					limitSize);
		} else {
			requestMessageList = MessageDBUtil.getInstance().queryPageMessagesByChatId(chatId, lastSendTime, limitSize);
		}
		// After reversal the code uses the last element as startTime and the first as endTime.
		Collections.reverse(requestMessageList);
		int localCount = requestMessageList.size();
		if (localCount > 0) {
			if (NetWorkUtil.isNetworkConnected(context)) {
				long startTime = requestMessageList.get(localCount - 1).getSendTime();
				long endTime = requestMessageList.get(0).getSendTime();
				// midTime is sent only when more than 10 local rows exist. It is the send time at
				// index 9, where the kept half of the page begins. Otherwise it stays 0.
				if (localCount > PRE_LOAD_PAGE_SIZE / 2) {
					midTime = requestMessageList.get(PRE_LOAD_PAGE_SIZE / 2 - 1).getSendTime();
				}
				IcolleagueProtocol.Message requestMessage = ChatingMessageRequestTool.buildChatingMessageRequest(
						startTime, endTime, midTime, PRE_LOAD_PAGE_SIZE, localCount, chatId);
				IColleagueClient.getInstance().sendMessage(requestMessage, QueueType.FIRST);

			}
			loadSqlteData(localCount, requestMessageList, chatId, isFirstTime);
		} else if (localCount == 0) {
			// With no local rows the server is asked for a full page, giving localCount 0. The
			// cached operate time is used for all three times when positive, and lastSendTime
			// otherwise. When offline nothing is requested.
			if (NetWorkUtil.isNetworkConnected(context)) {
				long time = CacheUtil.getInstance().getLastChatRoomOperateTime(chatId);
				if (time > 0) {
					IcolleagueProtocol.Message requestMessage = ChatingMessageRequestTool.buildChatingMessageRequest(
							time, time, time, PRE_LOAD_PAGE_SIZE, 0, chatId);
					IColleagueClient.getInstance().sendMessage(requestMessage, QueueType.FIRST);
					postDelayed(stopRefreshRunnable, 3000);
				} else {
					IcolleagueProtocol.Message requestMessage = ChatingMessageRequestTool.buildChatingMessageRequest(
							lastSendTime, 0, 0, PRE_LOAD_PAGE_SIZE, 0, chatId);
					IColleagueClient.getInstance().sendMessage(requestMessage, QueueType.FIRST);
					postDelayed(stopRefreshRunnable, 3000);
				}

			}
		}
	}

	/**
	 * Keeps only the last 10 entries of the page and inserts them at index 0. For example, 20 rows
	 * lose indexes 0–9. Local rows are inserted without checking messageVector, and their ids are
	 * recorded afterwards so later server copies with the same ids are skipped.
	 */
	public void loadSqlteData(int localCount, ArrayList<MessageUiVo> requestMessageList, String chatId,
			boolean isFirstTime) {
		if (currentMessageList == null) {
			currentMessageList = new ArrayList<MessageUiVo>();
		}
		if (requestMessageList.size() > PRE_LOAD_PAGE_SIZE / 2) {
			removeRange(requestMessageList, 0, requestMessageList.size() - PRE_LOAD_PAGE_SIZE / 2);
		}
		currentMessageList.addAll(0, requestMessageList);

		if (chatAdapter == null) {
			chatAdapter = new ChatAdapter(context, currentMessageList, contactId, isOfficeAccount);
		} else {
			chatAdapter.setData(currentMessageList);
		}
		for (MessageUiVo messageChatVo : requestMessageList) {
			String messageId = messageChatVo.getMessageId();
			if (!messageVector.contains(messageId)) {
				messageVector.add(messageId);
			}
		}

		if (messageListView != null) {

			// A first load selects localCount, the count before trimming, for example 20 even
			// though only 10 were inserted. Later pages select the last inserted row, for example
			// index 9 for 10 rows.
			if (isFirstTime) {
				messageListView.setSelection(localCount);
			} else {
				int size = 0;
				if (requestMessageList != null) {
					size = requestMessageList.size();

				}
				messageListView.setSelection(size > 0 ? size - 1 : 0);
			}
			messageListView.stopRefresh();
		}
	}

	/**
	 * Removes toIndex − fromIndex elements, always at fromIndex, because each removal shifts the
	 * rest down. For example, (0, 5) on 15 rows removes the first 5 and leaves 10.
	 */
	public void removeRange(List<MessageUiVo> requestMessageList, int fromIndex, int toIndex) {
		for (int i = fromIndex; i < toIndex; i++) {
			requestMessageList.remove(fromIndex);
		}
	}

	/**
	 * Reads the rows stored under the temporary chat id and sets the new chat id on those
	 * in-memory copies only. Each list row with a matching message id is replaced by its copy.
	 * Rows with no stored counterpart are left as they are.
	 */
	public void updateTempMessages(String tempChatId, String chatId) {
		ArrayList<MessageUiVo> messageChatList = MessageDBUtil.getInstance().queryMessagesByChatId(tempChatId);

		if (!messageChatList.isEmpty()) {
			for (MessageUiVo messageChatVo : messageChatList) {
				String messageId = messageChatVo.getMessageId();
				messageChatVo.setChatId(chatId);
				if (!currentMessageList.isEmpty()) {
					for (int i = 0; i < currentMessageList.size(); i++) {
						String mMessageId = currentMessageList.get(i).getMessageId();
						if (messageId.equals(mMessageId)) {
							currentMessageList.set(i, messageChatVo);
						}
					}
				}
			}
			if (chatAdapter != null) {
				chatAdapter.setData(currentMessageList);
			}
		}
	}

	/**
	 * Does nothing on an empty list. messageListView must already be set.
	 */
	public void scrollBottom() {
		if (currentMessageList != null && currentMessageList.size() > 0) {
			messageListView.setSelection(currentMessageList.size() - 1);
		}
	}

	@Override
	public void onRefresh() {
		if (currentMessageList == null) {
			currentMessageList = new ArrayList<MessageUiVo>();
		}
		if (!currentMessageList.isEmpty()) {
			lastSendTime = currentMessageList.get(0).getSendTime();
			queryPageMessages(chatId, PRE_LOAD_PAGE_SIZE, lastSendTime, false);
		} else {
			needUpdateMessageToChatRoom = true;
			lastSendTime = MessageDBUtil.getInstance().queryLastChatRoomTime(chatId);
			queryPageMessages(chatId, PRE_LOAD_PAGE_SIZE, lastSendTime, true);
		}
	}

	/**
	 * initData turns pull-load off on the list view, and this callback has no body.
	 */
	@Override
	public void onLoadMore() {

	}

	@Override
	public void onResend(MessageUiVo messageChatVo) {
		if (messageChatVo != null) {
			if (!currentMessageList.isEmpty()) {
				for (int i = 0; i < currentMessageList.size(); i++) {
					if (currentMessageList.get(i) != null && currentMessageList.get(i).getMessageId() != null) {
						if (currentMessageList.get(i).getMessageId().equals(messageChatVo.getMessageId())) {
							currentMessageList.remove(currentMessageList.get(i));
						}
					}
				}
			}
		}
		long tempSendTime = System.currentTimeMillis();
		// Audio keeps its original path, and every other type goes through
		// BitmapUtil.getSmallBitmapPath.
		String filePath = messageChatVo.getMimeType() == MimeType.AUDIO ? messageChatVo.getFilePath()
				: BitmapUtil.getSmallBitmapPath(messageChatVo.getFilePath());
		String tempMessageId = messageChatVo.getMessageId();
		String tempAttachId = messageChatVo.getAttachId();
		String fileName = messageChatVo.getFileName();
		String md5 = MD5Util.getFileMD5(filePath);
		MessageUiVo messageUiVo;
		MimeType mimeType = messageChatVo.getMimeType();
		switch (mimeType) {
			case TEXT:
				sendTextMessage(chatId, messageChatVo.getContent(), tempMessageId);
				break;

			// The image path acts only when the reduced path is non-empty and the room exists. Its
			// task is marked with setIsRetry(true), so notifyMessage takes the retry branch.
			case IMAGE:
				if (!TextUtils.isEmpty(filePath) && isChatRoomExist) {
					MessageBizControl
							.getInstance()
							.getUiControlBizServiceContext()
							.getChatRoomControlBizService()
							.getChatRoomControlLocalService()
							.addImageMessage(chatId, ChatEntityType.COLLEAGUE, messageChatVo.getAttachId(),
									messageChatVo.getFileName(), filePath, md5, tempMessageId, tempSendTime,
									SendEntityStatus.SENDING);
					MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
							.getChatRoomControlLocalService().addImageAttach(tempAttachId, fileName, filePath, md5);
					MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
							.getChatRoomControlLocalService()
							.updateChatRoom(chatId, null, tempMessageId, tempSendTime, SendEntityStatus.SENDING,
									MimeEntityType.IMAGE);
					messageUiVo = MessageSendUtil.getInstance().buildImageMessageUiVo(chatId, tempMessageId,
							tempSendTime, SendStatus.SENDING, tempAttachId, fileName, filePath, md5);
					currentMessageList.add(messageUiVo);
					chatAdapter.setData(currentMessageList);
					scrollBottom();
					ResourceMessageSubject.getInstance().addObserver(this, tempAttachId, tempMessageId);

					ResourceTask task = new ResourceTask();
					task.setAdded(new Date());
					task.setMessageId(tempMessageId);
					task.setChatId(chatId);
					task.setIsRetry(true);
					task.setTempAttachId(tempAttachId);
					task.setSourceFilePath(filePath);
					task.setMethod(ResourceTaskMethod.UPLOAD);
					task.setUrl(ConfigUtil.getInst().getFileUploadUrl());
					task.setBufferSize(1024);
					task.setMimeType(IcolleagueProtocol.AttachmmentType.IMAGE);

					MessageBizControl.getInstance().getIcResourceControl().upload(chatId, task);
				}
				break;
			// Audio acts only when the room exists. It re-appends the original row object rather
			// than a new one, and its task is not marked as a retry.
			case AUDIO:
				if (isChatRoomExist) {
					MessageBizControl
							.getInstance()
							.getUiControlBizServiceContext()
							.getChatRoomControlBizService()
							.getChatRoomControlLocalService()
							.addAudioMessage(chatId, ChatEntityType.COLLEAGUE, tempAttachId, fileName, filePath, md5,
									messageChatVo.getVoiceTime(), tempMessageId, tempSendTime, SendEntityStatus.SENDING);
					MessageBizControl
							.getInstance()
							.getUiControlBizServiceContext()
							.getChatRoomControlBizService()
							.getChatRoomControlLocalService()
							.addAudioAttach(tempAttachId, fileName, filePath, md5, messageChatVo.getVoiceTime());
					MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
							.getChatRoomControlLocalService()
							.updateChatRoom(chatId, null, tempMessageId, tempSendTime, SendEntityStatus.SENDING,
									MimeEntityType.AUDIO);
					currentMessageList.add(messageChatVo);
					chatAdapter.setData(currentMessageList);
					scrollBottom();

					// 添加发送消息时的计划任务
					ResourceMessageSubject.getInstance().addObserver(this, tempAttachId, tempMessageId);
					ResourceTask task = new ResourceTask();
					task.setAdded(new Date());
					task.setMessageId(tempMessageId);
					task.setChatId(chatId);
					task.setTempAttachId(tempAttachId);
					task.setSourceFilePath(filePath);
					task.setMethod(ResourceTaskMethod.UPLOAD);
					task.setUrl(ConfigUtil.getInst().getFileUploadUrl());
					task.setMimeType(IcolleagueProtocol.AttachmmentType.AUDIO);
					task.setAudioLenght(messageChatVo.getVoiceTime());

					MessageBizControl.getInstance().getIcResourceControl().upload(chatId, task);

				}
				break;
			case VIDEO:
				sendVideoMessage(messageChatVo.getFileName(), messageChatVo.getFilePath(), tempMessageId);
				break;
			case APPLICATION:
				sendFileMessage(messageChatVo.getFileName(), messageChatVo.getFilePath(), tempMessageId);
				break;
			case EXPANDTEXT:
				sendExpandMessage(messageChatVo.getContent(), tempMessageId);
				break;
			default:
				break;
		}
	}

	public MsgListView getMessageListView() {
		return messageListView;
	}

	@Override
	public void receive(IcolleagueProtocol.Message message) {
		Log.i("testLog", "receive() message:>> " + message.toString());
		if (handler != null) {
			android.os.Message msg = new android.os.Message();
			msg.obj = message;
			handler.sendMessage(msg);
		}

	}

	@Override
	public void notifyMessage(ResourceMessage resourceMessage) {
		// Failed results and non-upload methods are ignored here, so this method leaves the row's
		// status unchanged on failure.
		if (resourceMessage.isSuccess()) {
			if (resourceMessage.getMethod().equals(ResourceTaskMethod.UPLOAD)) {
				String chatId = resourceMessage.getChatId();
				String tempMessageId = resourceMessage.getMessageId();
				final String attachId = resourceMessage.getAttachId();
				final String tempAttachId = resourceMessage.getTempAttachId();
				// Only successful uploads are acted on. A first send announces the attachment
				// message over the network. A retry, marked by setIsRetry in onResend, goes
				// through DelayMessagesProcessTask instead. Both then rewrite the stored temporary
				// attachment id to the server one, and the shown row's (the big photo screen loads
				// it by that id) on this manager's looper.
				if (!resourceMessage.isRetry()) {
					MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
							.getChatRoomControlNetService()
							.sendAttachMessage(chatId, tempMessageId, attachId, resourceMessage.getContent());
				} else {
					new DelayMessagesProcessTask(tempMessageId, chatId).execute(new String[0]);
				}

				MessageDBUtil.getInstance().updateAttachMessage(tempMessageId, attachId);
				AttachDBUtil.getInstance().updateAttach(tempAttachId, attachId);
				post(new Runnable() {
					@Override
					public void run() {
						// TextUtils.equals accepts null, so rows without an attachment id, such as
						// text rows, never match.
						for (MessageUiVo vo : currentMessageList) {
							if (TextUtils.equals(vo.getAttachId(), tempAttachId)) {
								vo.setAttachId(attachId);
							}
						}
					}
				});
			}

		}
	}

	/**
	 * Linear scan of messageVector. It returns true when the id was already recorded.
	 */
	public Boolean isExist(String messageId) {
		for (int i = 0; i < messageVector.size(); i++) {
			if (messageVector.get(i).equals(messageId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans from the newest row and replaces only the first match found at that same index. With
	 * no match the list is unchanged, but the adapter is still refreshed.
	 */
	public void updateMessageToUi(IcolleagueProtocol.MessageRecord messageRecord) {
		MessageUiVo messageUiVo = MessageFactory.getInstance().buildMessageUiVo(messageRecord);
		for (int i = currentMessageList.size() - 1; i >= 0; i--) {
			if (TextUtils.equals(currentMessageList.get(i).getMessageId(), messageUiVo.getMessageId())) {
				currentMessageList.remove(i);
				currentMessageList.add(i, messageUiVo);
				break;
			}
		}
		chatAdapter.setData(currentMessageList);
	}

	// 删除当前界面上的消息
	public void removeMsgs(List<String> msgIds) {
		if (msgIds != null) {
			for (int i = currentMessageList.size()-1; i > -1; i--) {
				if (msgIds.contains(currentMessageList.get(i).getMessageId())) {
					currentMessageList.remove(i);
				}
			}
			chatAdapter.setData(currentMessageList);
		}
	}

}
