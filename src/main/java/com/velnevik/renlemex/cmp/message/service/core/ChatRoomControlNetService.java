/*
 * Builds the requests that send a chat's text, image and attachment messages and its read notices,
 * and appends them to the IColleagueClient send queue. The static request helper packs alternating
 * name and value strings into an ordered field map and stamps the current user id as the session
 * id; the discussion-group and single-chat services use it too. The say method fills the fields
 * common to all three message kinds: the local send time, and the receiver taken from the stored
 * chat room.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会话中的消息发往服务器：文字、图片、附件（Say_Request）与已读通知
 */
public class ChatRoomControlNetService {

    /**
     * Arguments are read in pairs of name then value, and a trailing name without a value is
     * dropped. A null value is stored as an empty string, so ("chatId", "c1", "content", null)
     * gives {chatId=c1, content=""}. LinkedHashMap keeps the fields in the order they were passed.
     */
    static IcolleagueProtocol.Message request(IcolleagueProtocol.MSG type, String... nameValues) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            fields.put(nameValues[i], nameValues[i + 1] == null ? "" : nameValues[i + 1]);
        }
        return IcolleagueProtocol.Message.newBuilder().setType(type)
                .setSessionId(CacheUtil.getInstance().getUserId())
                .setRequest(IcolleagueProtocol.Request.newBuilder().setFields(fields).build()).build();
    }

    /**
     * 单聊的接收人是会话的创建者字段所记的对方
     */
    private static String receiverOf(String chatId) {
        ChatRoomVo chat = ChatDBUtil.getInstance().queryChatRoomById(chatId);
        // A chat room missing from the local store gives an empty receiver id instead of failing.
        return chat == null ? "" : chat.getCreaterId();
    }

    /**
     * Text messages pass a null attachId and image messages a null content, so those fields go out
     * as empty strings. sendTime is the device clock in milliseconds.
     */
    private void say(String chatId, String tempMessageId, String content, String attachId, String mimeType) {
        IColleagueClient.getInstance().sendMessage(request(IcolleagueProtocol.MSG.Say_Request,
                "chatId", chatId, "tempId", tempMessageId, "content", content, "attachId", attachId, "mimeType", mimeType,
                "sendTime", String.valueOf(System.currentTimeMillis()), "receiverId", receiverOf(chatId),
                "senderName", CacheUtil.getInstance().getChineseName()));
    }

    public void sendTextMessage(String chatId, String tempMessageId, String content) {
        say(chatId, tempMessageId, content, null, "TEXT");
    }

    public void sendImageMessage(String chatId, String tempMessageId, String attachId) {
        say(chatId, tempMessageId, null, attachId, "IMAGE");
    }

    /**
     * 附件上传后发出的消息；content 为附件信息（JSON）
     */
    public void sendAttachMessage(String chatId, String tempMessageId, String attachId, String content) {
        say(chatId, tempMessageId, content, attachId, "ATTACH");
    }

    /**
     * 告诉服务器本会话的消息已读到现在
     */
    public void requestSetReadIndication(String chatId, IcolleagueProtocol.MessageRecord.Type type) {
        // recordType carries the enum's protocol number as a decimal string, and readTime is the
        // current device time in milliseconds.
        IColleagueClient.getInstance().sendMessage(request(IcolleagueProtocol.MSG.Message_Indication,
                "chatId", chatId, "recordType", String.valueOf(type.getNumber()), "readTime", String.valueOf(System.currentTimeMillis())));
    }
}
