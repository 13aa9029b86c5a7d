/*
 * Builds the DeleteMessage request for a chat, joining the message ids with commas, so ["a", "b"]
 * is sent as "a,b" and an empty list as an empty string.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import android.text.TextUtils;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.List;

/**
 * 删除会话中若干条消息的请求
 */
public class DeleteMessageRequestTool {

    public static IcolleagueProtocol.Message buildDeleteMessageRequestMessage(String chatId, List<String> messageIds) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.DeleteMessage_Request, "chatId", chatId, "msgIds", TextUtils.join(",", messageIds));
    }
}
