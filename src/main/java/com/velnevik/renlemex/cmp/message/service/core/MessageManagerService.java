/*
 * Polls the message server every two seconds for messages addressed to the current user and acts
 * on three reply types. Starting registers this service with MessageSubject for
 * Message_Indication, Say_Response and CreateChat_Response and launches a daemon poll thread.
 * Stopping clears the running flag, unregisters the service and marks NetWork disconnected.
 * Replies arrive on the sending thread: CreateChat replies are applied at once, and the others are
 * posted to the main thread. There, polled records are stored and send confirmations update the
 * message and chat room rows. The since field tracks the newest send time seen and is reset when
 * the local store instance changes.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageFactory;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.Constants;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息收发服务：启动后定时向消息服务器取发给当前用户的新消息，存入本地库（没有的会话随之建立）并通知
 * 消息列表刷新；自己发出的消息得到服务器确认后改为发送成功；新建的会话得到服务器的 id
 */
public class MessageManagerService implements IMessageObserver {
    /**
     * Poll requests go to the tail of the queue, so they wait behind pending sends.
     */
    private static final long POLL_MILLIS = 2000;
    /**
     * Volatile because the poll thread reads it while start and stop run on other threads. Setting
     * it to false ends the loop after the current sleep.
     */
    private volatile boolean running;
    /**
     * The highest send time seen in polled records, sent to the server as "since". It is written
     * on the main thread and read by the poll thread.
     */
    private volatile long since;
    /** the local store that since was learned for; a login opens another (BaseDBUtil.reset) */
    private volatile MessageDBUtil sinceStore;
    private Context context;
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public void startMessageManagerService(Context context) {
        // The application context is preferred, so no Activity is kept. The context is updated
        // even when the service is already running.
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // A second start only refreshes the context, so it never creates a second poll thread.
        if (running) {
            return;
        }
        running = true;
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Message_Indication);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.Say_Response);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
        Thread poller = new Thread(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    String userId = CacheUtil.getInstance().getUserId();
                    // With no user id the round is skipped, but the loop keeps running.
                    if (!TextUtils.isEmpty(userId)) {
                        // This compares object identity with the store currently handed out.
                        if (sinceStore != MessageDBUtil.getInstance()) {
                            // 换了本地库：从头取，库里已有的消息按 id 跳过
                            sinceStore = MessageDBUtil.getInstance();
                            since = 0;
                        }
                        Map<String, String> fields = new LinkedHashMap<String, String>();
                        fields.put("receiverId", userId);
                        fields.put("since", String.valueOf(since));
                        // Built directly rather than through ChatRoomControlNetService.request,
                        // using the same user id as the session id, and appended to the tail of
                        // the queue.
                        IColleagueClient.getInstance().sendMessage(IcolleagueProtocol.Message.newBuilder()
                                .setType(IcolleagueProtocol.MSG.Message_Indication).setSessionId(userId)
                                .setRequest(IcolleagueProtocol.Request.newBuilder().setFields(fields).build()).build());
                    }
                    try {
                        Thread.sleep(POLL_MILLIS);
                    } catch (InterruptedException e) {
                        // An interrupt ends the poll thread.
                        return;
                    }
                }
            }
        }, "MessageManagerService");
        poller.setDaemon(true);
        poller.start();
    }

    public void stopMessageManagerService(Context context) {
        // The poll thread sees the false flag within one interval and exits. A poll request
        // already queued can still be sent.
        running = false;
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.Message_Indication);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.Say_Response);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
        // This only clears NetWork's connected flag.
        NetWork.getInstance().disConnect();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 回复在发送线程上到达；存库放到主线程做，与界面对本地库的读写依次进行
     */
    @Override
    public void receive(final IcolleagueProtocol.Message message) {
        if (message.getType() == IcolleagueProtocol.MSG.CreateChat_Response) {
            // 会话建立：本地按临时 id 存的会话改用服务器的 id，先于界面用新 id 发出的消息
            IcolleagueProtocol.Response response = message.getResponse();
            // A failed or empty reply leaves the room under its temporary id.
            if (response != null && response.getResultFlag() && response.getCreateChat() != null) {
                IcolleagueProtocol.Chat chat = response.getCreateChat().getChat();
                ChatDBUtil.getInstance().updateChatRoom(chat.getTempId(), chat.getChatId());
            }
            return;
        }
        // The message is captured as final and handled later on the main looper.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handle(message);
            }
        });
    }

    private void handle(IcolleagueProtocol.Message message) {
        if (message.getType() == IcolleagueProtocol.MSG.Say_Response) {
            confirmSent(message.getResponse());
        } else if (message.getIndication() != null && message.getIndication().getMsg() != null) {
            List<IcolleagueProtocol.MessageRecord> records = message.getIndication().getMsg().getMessageRecordList();
            // The broadcast is sent only when at least one new record was stored and a context has
            // been set.
            if (records != null && storeReceived(records) && context != null) {
                context.sendBroadcast(new Intent(Constants.getUpdateChatlistReceiverAction(context)));
            }
        }
    }

    private void confirmSent(IcolleagueProtocol.Response response) {
        if (response == null || response.getSay() == null) {
            return;
        }
        IcolleagueProtocol.SayResponse say = response.getSay();
        // On success the server id replaces the temporary id, so tempId t1 with msgId m9 becomes
        // m9 with SEND_SUCCESS. On failure the temporary id stays in place.
        SendEntityStatus status = response.getResultFlag() ? SendEntityStatus.SEND_SUCCESS : SendEntityStatus.SEND_FAIL;
        String messageId = response.getResultFlag() ? say.getMsgId() : say.getTempId();
        MessageDBUtil.getInstance().updateSendMessage(say.getTempId(), messageId, say.getSendTime(), status);
        // The chat room's latest-message state is updated with the same id, time and status.
        ChatDBUtil.getInstance().updateChatRoomSendMsg(say.getTempId(), messageId, say.getSendTime(), status);
    }

    /**
     * 存下别人发来、本地还没有的消息；返回是否有新消息
     */
    private boolean storeReceived(List<IcolleagueProtocol.MessageRecord> records) {
        String userId = CacheUtil.getInstance().getUserId();
        boolean stored = false;
        for (IcolleagueProtocol.MessageRecord record : records) {
            // since advances for every record, including skipped ones. Send times 100, 250 and 180
            // leave since at 250.
            since = Math.max(since, record.getSendTime());
            // The sender's own messages, records without an id and messages already stored are
            // skipped. This check is what makes restarting from since 0 add no duplicates.
            if (TextUtils.equals(userId, record.getSenderId()) || record.getMsgId() == null
                    || MessageDBUtil.getInstance().queryMessageUiById(record.getMsgId()) != null) {
                continue;
            }
            // A room is created when the local lookup returns one without a chat id.
            if (ChatDBUtil.getInstance().queryChatRoomById(record.getChatId()).getChatId() == null) {
                ChatRoomEntity chat = new ChatRoomEntity();
                chat.setChatId(record.getChatId());
                chat.setCreaterId(record.getSenderId());
                // The title is the chat title if there is one, otherwise the sender's name,
                // otherwise the sender's id.
                chat.setTitle(!TextUtils.isEmpty(record.getChatTitle()) ? record.getChatTitle()
                        : TextUtils.isEmpty(record.getSenderName()) ? record.getSenderId() : record.getSenderName());
                // An unknown numeric type gives null here, and that null becomes PRIVATE.
                ChatEntityType chatType = ChatEntityType.valueOf(record.getChatType());
                chat.setChatType(chatType == null ? ChatEntityType.PRIVATE : chatType);
                chat.setCreateTime(record.getSendTime());
                chat.setEnabled(true);
                chat.setVisible(true);
                ChatDBUtil.getInstance().addChatRoom(chat);
            }
            MessageUiVo message = MessageFactory.getInstance().buildMessageUiVo(record);
            // Falls back to a private chat when the factory leaves the type unset.
            if (message.getChatType() == null) {
                message.setChatType(ChatType.PRIVATE);
            }
            MessageDBUtil.getInstance().addMessage(message);
            ChatDBUtil.getInstance().updateChatRoom(record.getChatId(), message);
            // The badge is read and then written back one higher for each stored record, so three
            // new records in a chat whose badge is 2 make it 5.
            ChatDBUtil.getInstance().updateChatRoomBadgeNum(record.getChatId(),
                    ChatDBUtil.getInstance().queryChatRoomBadgeNum(record.getChatId()) + 1, null);
            stored = true;
        }
        return stored;
    }
}
