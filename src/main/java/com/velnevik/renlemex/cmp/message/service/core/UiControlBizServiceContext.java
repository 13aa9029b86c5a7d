/*
 * Holds one instance of each of four message services, created together with the context.
 * MessageBizControl keeps a single context, so UI code that reaches these services through it
 * shares the same instances. That includes the one MessageManagerService whose running flag stops
 * a second poll thread from starting.
 */
package com.velnevik.renlemex.cmp.message.service.core;

/**
 * 界面使用的消息业务服务的集合
 */
public class UiControlBizServiceContext {
    private final MessageManagerService messageManagerService = new MessageManagerService();
    private final ChatRoomControlBizService chatRoomControlBizService = new ChatRoomControlBizService();
    private final ChatControlBizService chatControlBizService = new ChatControlBizService();
    private final DiscussControlBizService discussControlBizService = new DiscussControlBizService();

    public MessageManagerService getMessageManagerService() {
        return messageManagerService;
    }

    public ChatRoomControlBizService getChatRoomControlBizService() {
        return chatRoomControlBizService;
    }

    public ChatControlBizService getChatControlBizService() {
        return chatControlBizService;
    }

    public DiscussControlBizService getDiscussControlBizService() {
        return discussControlBizService;
    }
}
