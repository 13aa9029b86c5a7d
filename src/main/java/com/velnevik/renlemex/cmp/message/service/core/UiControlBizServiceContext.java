package com.velnevik.renlemex.cmp.message.service.core;

/**
 * 界面使用的消息业务服务的集合
 */
public class UiControlBizServiceContext {
    private final MessageManagerService messageManagerService = new MessageManagerService();

    public MessageManagerService getMessageManagerService() {
        return messageManagerService;
    }
}
