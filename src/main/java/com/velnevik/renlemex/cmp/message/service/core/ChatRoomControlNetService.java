package com.velnevik.renlemex.cmp.message.service.core;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会话中的消息发往服务器：文字、图片、附件（Say_Request）与已读通知
 */
public class ChatRoomControlNetService {

    static IcolleagueProtocol.Message request(IcolleagueProtocol.MSG type, String... nameValues) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            fields.put(nameValues[i], nameValues[i + 1] == null ? "" : nameValues[i + 1]);
        }
        return IcolleagueProtocol.Message.newBuilder().setType(type)
                .setSessionId(com.velnevik.renlemex.utils.CacheUtil.getInstance().getUserId())
                .setRequest(IcolleagueProtocol.Request.newBuilder().setFields(fields).build()).build();
    }

    public void sendTextMessage(String chatId, String tempMessageId, String content) {
        IColleagueClient.getInstance().sendMessage(request(IcolleagueProtocol.MSG.Say_Request,
                "chatId", chatId, "tempId", tempMessageId, "content", content, "mimeType", "TEXT"));
    }

    public void sendImageMessage(String chatId, String tempMessageId, String attachId) {
        IColleagueClient.getInstance().sendMessage(request(IcolleagueProtocol.MSG.Say_Request,
                "chatId", chatId, "tempId", tempMessageId, "attachId", attachId, "mimeType", "IMAGE"));
    }

    /**
     * 附件上传后发出的消息；content 为附件信息（JSON）
     */
    public void sendAttachMessage(String chatId, String tempMessageId, String attachId, String content) {
        IColleagueClient.getInstance().sendMessage(request(IcolleagueProtocol.MSG.Say_Request,
                "chatId", chatId, "tempId", tempMessageId, "attachId", attachId, "content", content, "mimeType", "ATTACH"));
    }

    /**
     * 告诉服务器本会话的消息已读到现在
     */
    public void requestSetReadIndication(String chatId, IcolleagueProtocol.MessageRecord.Type type) {
        IColleagueClient.getInstance().sendMessage(request(IcolleagueProtocol.MSG.Message_Indication,
                "chatId", chatId, "recordType", String.valueOf(type.getNumber()), "readTime", String.valueOf(System.currentTimeMillis())));
    }
}
