/*
 * Holds one PrivateChatControlNetService, created with this object and returned by every call to
 * its getter.
 */
package com.velnevik.renlemex.cmp.message.service.core;

/**
 * 单聊业务
 */
public class ChatControlBizService {
    private final PrivateChatControlNetService privateChatControlNetService = new PrivateChatControlNetService();

    public PrivateChatControlNetService getPrivateChatControlNetService() {
        return privateChatControlNetService;
    }
}
