/*
 * Sets up a discussion group by saving a local room under a random id and then queuing a
 * CreateChat_Request that carries that id as tempId. The request goes through
 * ChatRoomControlNetService.request and is placed at the head of the queue.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import android.text.TextUtils;

import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.util.UUIDBuilder;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.List;

/**
 * 讨论组在服务器上的建立
 */
public class DiscussControlNetService {

    /**
     * 与选中的同事（编号列表）建立讨论组；讨论组先以临时编号存在本地，服务器的回复（CreateChat_Response）换上它的编号
     */
    public void sendDiscussChatRequest(List<String> contactIds) {
        ChatRoomEntity chat = new ChatRoomEntity();
        chat.setChatId(UUIDBuilder.getInstance().getRandomUUID());
        chat.setChatType(ChatEntityType.DISCUSS);
        chat.setEnabled(true);
        chat.setVisible(true);
        // The room is stored before the request is queued, so it already exists locally when the
        // server's reply for that tempId comes back.
        ChatDBUtil.getInstance().addChatRoom(chat);
        // Contact ids are joined with commas, so ["a", "b"] becomes "a,b". chatType "2" matches
        // ChatEntityType.DISCUSS, and FIRST puts the request ahead of messages already waiting.
        IColleagueClient.getInstance().sendMessage(ChatRoomControlNetService.request(IcolleagueProtocol.MSG.CreateChat_Request,
                "tempId", chat.getChatId(), "contactIds", TextUtils.join(",", contactIds), "chatType", "2"), QueueType.FIRST);
    }
}
