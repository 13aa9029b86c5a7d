/*
 * Read notice holding a reset flag and message ids; with only getters, both fields change only
 * through reflection.
 */
package com.velnevik.renlemex.cmp.appstore.model;

import java.util.List;

/**
 * 应用消息已读的通知：reset 为真时全部已读，否则为列出的消息
 */
public class AppMsgReadVo {
    private boolean reset;
    private List<String> messageIdList;

    public boolean isReset() {
        return reset;
    }

    public List<String> getMessageIdList() {
        return messageIdList;
    }
}
