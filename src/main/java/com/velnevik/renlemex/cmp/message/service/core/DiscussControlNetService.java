package com.velnevik.renlemex.cmp.message.service.core;

import android.text.TextUtils;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.List;

/**
 * 讨论组在服务器上的建立
 */
public class DiscussControlNetService {

    /**
     * 与选中的同事（编号列表）建立讨论组
     */
    public void sendDiscussChatRequest(List<String> contactIds) {
        IColleagueClient.getInstance().sendMessage(ChatRoomControlNetService.request(IcolleagueProtocol.MSG.CreateChat_Request,
                "contactIds", TextUtils.join(",", contactIds), "chatType", "2"), QueueType.FIRST);
    }
}
