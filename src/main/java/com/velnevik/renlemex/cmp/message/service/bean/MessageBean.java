/*
 * Holds a chat id and type string read from a third-party message; both fields have only getters,
 * so nothing in this class sets them.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

/**
 * 第三方消息内容中指明的会话
 */
public class MessageBean {
    private String chatId;
    private String type;

    public String getChatId() {
        return chatId;
    }

    public String getType() {
        return type;
    }
}
