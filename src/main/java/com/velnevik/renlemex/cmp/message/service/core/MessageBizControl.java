package com.velnevik.renlemex.cmp.message.service.core;

import com.velnevik.renlemex.utils.core.ICResourceControl;

/**
 * 消息模块业务的入口：界面服务与附件上传下载
 */
public class MessageBizControl {
    private static MessageBizControl instance;
    private final UiControlBizServiceContext uiControlBizServiceContext = new UiControlBizServiceContext();

    private MessageBizControl() {
    }

    public static synchronized MessageBizControl getInstance() {
        if (instance == null) {
            instance = new MessageBizControl();
        }
        return instance;
    }

    public UiControlBizServiceContext getUiControlBizServiceContext() {
        return uiControlBizServiceContext;
    }

    public ICResourceControl getIcResourceControl() {
        return ICResourceControl.getInstance();
    }
}
