/*
 * Builds the RescindMessage request naming the chat and the one message to withdraw, both sent as
 * request fields.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 撤回自己发出的一条消息的请求
 */
public class RescindMessageRequestTool {

    public static IcolleagueProtocol.Message buildRescindMessageRequestMessage(String chatId, String messageId) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.RescindMessage_Request, "chatId", chatId, "msgId", messageId);
    }
}
