/*
 * Builds the DissolveChat request, whose only field is the chat id; a null id is sent as an empty
 * string.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 解散群聊的请求
 */
public class DissolveChatRequestTool {

    public static IcolleagueProtocol.Message buildDissolveChatRequestMessage(String chatId) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.DissolveChat_Request, "chatId", chatId);
    }
}
