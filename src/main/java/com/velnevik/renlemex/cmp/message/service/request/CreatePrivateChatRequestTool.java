/*
 * Builds the CreateChat request for a chat with one contact, tagged with the caller's temporary id
 * and a fixed chat type of "1".
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 与一个同事建立单聊的请求
 */
public class CreatePrivateChatRequestTool {

    public static IcolleagueProtocol.Message buildCreatePrivateChatRequestMessage(String tempId, String contactId) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.CreateChat_Request, "tempId", tempId, "contactId", contactId, "chatType", "1");
    }
}
