/*
 * Pairs one local and one network chat-room service, both created with this object and kept for
 * its life, so all callers of the two getters share them.
 */
package com.velnevik.renlemex.cmp.message.service.core;

/**
 * 会话业务：本地保存与网络发送
 */
public class ChatRoomControlBizService {
    private final ChatRoomControlLocalService localService = new ChatRoomControlLocalService();
    private final ChatRoomControlNetService netService = new ChatRoomControlNetService();

    public ChatRoomControlLocalService getChatRoomControlLocalService() {
        return localService;
    }

    public ChatRoomControlNetService getChatRoomControlNetService() {
        return netService;
    }
}
