/*
 * Builds MessageUiVo objects for messages the user has just sent, and sends text or expand
 * messages from outside the chat screen. Every builder goes through build, which makes an INFO
 * message from the cached current user, marked read, with the temp id used as the message id as
 * well; attachment builders add file data through buildAttach. The send methods check for a chat
 * id and a network, then store the message and the chat room preview locally with SENDING status,
 * and then hand the message to the net service. Local and net services are looked up through
 * MessageBizControl on every call.
 */
package com.velnevik.renlemex.cmp.message.service.util;

import android.app.Activity;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MessageType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import com.velnevik.renlemex.cmp.message.service.core.ChatRoomControlLocalService;
import com.velnevik.renlemex.cmp.message.service.core.ChatRoomControlNetService;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.MimeEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.SendEntityStatus;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;

/**
 * 组装界面上刚发出的消息，以及不在聊天界面时（转发、分享）直接发出消息
 */
public class MessageSendUtil {
    private static MessageSendUtil instance;

    private MessageSendUtil() {
    }

    public static synchronized MessageSendUtil getInstance() {
        if (instance == null) {
            instance = new MessageSendUtil();
        }
        return instance;
    }

    /**
     * The temp id fills both messageId and tempMessageId, so the two hold the same value in the
     * returned object. currentTime records when the object was built, separate from the sendTime
     * the caller passes.
     */
    private MessageUiVo build(String chatId, MimeType mimeType, String content, String tempMessageId, long sendTime,
                              SendStatus status) {
        MessageUiVo vo = new MessageUiVo();
        vo.setChatId(chatId);
        vo.setMimeType(mimeType);
        vo.setMessageType(MessageType.INFO);
        vo.setContent(content);
        vo.setMessageId(tempMessageId);
        vo.setTempMessageId(tempMessageId);
        vo.setSendTime(sendTime);
        vo.setSendStatus(status);
        vo.setSenderId(CacheUtil.getInstance().getUserId());
        vo.setSenderName(CacheUtil.getInstance().getChineseName());
        vo.setRead(true);
        vo.currentTime = System.currentTimeMillis();
        return vo;
    }

    private MessageUiVo buildAttach(String chatId, MimeType mimeType, String tempMessageId, long sendTime, SendStatus status,
                                    String attachId, String fileName, String filePath, String md5) {
        // The file name doubles as the content of attachment messages.
        MessageUiVo vo = build(chatId, mimeType, fileName, tempMessageId, sendTime, status);
        vo.setAttachId(attachId);
        vo.setFileName(fileName);
        vo.setFilePath(filePath);
        vo.setMd5(md5);
        // The size is read from disk at build time, and File.length gives 0 for a missing file. A
        // null path leaves the size unset.
        if (filePath != null) {
            vo.setFileSize(new java.io.File(filePath).length());
        }
        return vo;
    }

    public MessageUiVo buildTextMessageUiVo(String chatId, String content, String tempMessageId, long sendTime, SendStatus status) {
        return build(chatId, MimeType.TEXT, content, tempMessageId, sendTime, status);
    }

    public MessageUiVo buildExpandMessageUiVo(String chatId, String content, String tempMessageId, long sendTime, SendStatus status) {
        return build(chatId, MimeType.EXPANDTEXT, content, tempMessageId, sendTime, status);
    }

    public MessageUiVo buildImageMessageUiVo(String chatId, String tempMessageId, long sendTime, SendStatus status,
                                             String attachId, String fileName, String filePath, String md5) {
        return buildAttach(chatId, MimeType.IMAGE, tempMessageId, sendTime, status, attachId, fileName, filePath, md5);
    }

    public MessageUiVo buildFileMessageUiVo(String chatId, String tempMessageId, long sendTime, SendStatus status,
                                            String attachId, String fileName, String filePath, String md5) {
        return buildAttach(chatId, MimeType.APPLICATION, tempMessageId, sendTime, status, attachId, fileName, filePath, md5);
    }

    public MessageUiVo buildVideoMessageUiVo(String chatId, String tempMessageId, long sendTime, SendStatus status,
                                             String attachId, String fileName, String filePath, String md5) {
        return buildAttach(chatId, MimeType.VIDEO, tempMessageId, sendTime, status, attachId, fileName, filePath, md5);
    }

    public MessageUiVo buildAudioMessageUiVo(String chatId, String tempMessageId, long sendTime, SendStatus status,
                                             String attachId, String fileName, String filePath, String md5, String voiceTime) {
        MessageUiVo vo = buildAttach(chatId, MimeType.AUDIO, tempMessageId, sendTime, status, attachId, fileName, filePath, md5);
        // Only audio messages get a voice duration, set after the shared attachment fields.
        vo.setVoiceTime(voiceTime);
        return vo;
    }

    /**
     * The service is fetched through the MessageBizControl chain each time rather than cached
     * here.
     */
    private ChatRoomControlLocalService local() {
        return MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
                .getChatRoomControlLocalService();
    }

    private ChatRoomControlNetService net() {
        return MessageBizControl.getInstance().getUiControlBizServiceContext().getChatRoomControlBizService()
                .getChatRoomControlNetService();
    }

    /**
     * 在当前界面之外向一个已有的会话发一条文字消息（转发）；无网络时提示 failTip
     */
    public void sendTextMessage(Activity activity, String chatId, String content, String successTip, String failTip) {
        // An empty chat id also shows failTip, not just a missing network.
        if (TextUtils.isEmpty(chatId) || !NetWorkUtil.isNetworkConnected(activity)) {
            DialogUtil.showToast(activity, failTip);
            return;
        }
        String tempMessageId = UUIDBuilder.getInstance().getRandomUUID();
        long sendTime = System.currentTimeMillis();
        // The message row is written first, then the chat preview, then the network send, all
        // under the same temp id and send time. The success toast shows once net().sendTextMessage
        // returns.
        local().addTextMessage(chatId, ChatEntityType.COLLEAGUE, content, tempMessageId, sendTime, SendEntityStatus.SENDING);
        local().updateChatRoom(chatId, content, tempMessageId, sendTime, SendEntityStatus.SENDING, MimeEntityType.TEXT);
        net().sendTextMessage(chatId, tempMessageId, content);
        DialogUtil.showToast(activity, successTip);
    }

    /**
     * 向某人（单聊）或某个会话发扩展消息（卡片、分享）；本地还没有与此人的单聊时提示 noNet
     */
    public void sendExpandMessage(int chatType, String userId, String content, Activity activity, String pushContent,
                                  String noNet) {
        // For non-private chat types, userId is used directly as the chat id. For PRIVATE it is
        // replaced by the id of the chat found by queryChatRoomByCreaterId, or by null. So PRIVATE
        // with no local chat shows noNet.
        String chatId = userId;
        if (chatType == ChatType.PRIVATE.getVlaue()) {
            ChatRoomVo chat = ChatDBUtil.getInstance().queryChatRoomByCreaterId(userId);
            chatId = chat == null ? null : chat.getChatId();
        }
        if (TextUtils.isEmpty(chatId) || !NetWorkUtil.isNetworkConnected(activity)) {
            DialogUtil.showToast(activity, noNet);
            return;
        }
        sendExpand(activity, chatId, UUIDBuilder.getInstance().getRandomUUID(), content, pushContent);
    }

    /**
     * 向某人的单聊发扩展消息；tempMessageId 由调用者给出
     */
    public void sendExpandAttach(Activity activity, String userId, String tempMessageId, String content, String pushContent,
                                 String noNet) {
        // Always treats userId as a private-chat partner, unlike sendExpandMessage, which checks
        // the chat type first.
        ChatRoomVo chat = ChatDBUtil.getInstance().queryChatRoomByCreaterId(userId);
        String chatId = chat == null ? null : chat.getChatId();
        if (TextUtils.isEmpty(chatId) || !NetWorkUtil.isNetworkConnected(activity)) {
            DialogUtil.showToast(activity, noNet);
            return;
        }
        sendExpand(activity, chatId, tempMessageId, content, pushContent);
    }

    /**
     * The chat room preview uses pushContent, while the stored message and the network request
     * carry content. The send goes through sendAttachMessage with a null third argument, and no
     * toast is shown on this path.
     */
    private void sendExpand(Activity activity, String chatId, String tempMessageId, String content, String pushContent) {
        long sendTime = System.currentTimeMillis();
        local().addExpandMessage(chatId, ChatEntityType.COLLEAGUE, null, tempMessageId, sendTime, SendEntityStatus.SENDING, content);
        local().updateChatRoom(chatId, pushContent, tempMessageId, sendTime, SendEntityStatus.SENDING, MimeEntityType.EXPANDTEXT);
        net().sendAttachMessage(chatId, tempMessageId, null, content);
    }
}
