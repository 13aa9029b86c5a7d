/*
 * Builds the QuitChat request for leaving a group, with the chat id as its only field.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 退出群聊的请求
 */
public class QuitChatRequestTool {

    public static IcolleagueProtocol.Message BuildQuitChatRequest(String chatId) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.QuitChat_Request, "chatId", chatId);
    }
}
