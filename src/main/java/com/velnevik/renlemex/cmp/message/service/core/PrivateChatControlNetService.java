/*
 * Puts a CreateChat_Request at the head of the send queue, built with
 * ChatRoomControlNetService.request, carrying the local temporary chat id, the other party and
 * chatType "1", the value of ChatEntityType.PRIVATE.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 单聊在服务器上的建立
 */
public class PrivateChatControlNetService {

    /**
     * chatId 为本地的临时会话编号，contactId 为对方
     */
    public void sendPrivateChatRequest(String chatId, String contactId) {
        IColleagueClient.getInstance().sendMessage(ChatRoomControlNetService.request(IcolleagueProtocol.MSG.CreateChat_Request,
                "tempId", chatId, "contactId", contactId, "chatType", "1"), QueueType.FIRST);
    }
}
