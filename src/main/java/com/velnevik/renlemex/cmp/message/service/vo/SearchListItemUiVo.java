/*
 * Immutable pair of a search hit and the chat it came from; SearchFliterVo.getChildList builds one
 * per matched message, filling the ChatRoomVo with only chatId, title and chatType.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;

import java.io.Serializable;

/**
 * 聊天记录搜索结果中的一条：所在会话与命中的消息
 */
public class SearchListItemUiVo implements Serializable {
    private final ChatRoomVo chatRoomVo;
    private final MessageUiVo messageUiVo;

    public SearchListItemUiVo(ChatRoomVo chatRoomVo, MessageUiVo messageUiVo) {
        this.chatRoomVo = chatRoomVo;
        this.messageUiVo = messageUiVo;
    }

    public ChatRoomVo getChatRoomVo() {
        return chatRoomVo;
    }

    public MessageUiVo getMessageUiVo() {
        return messageUiVo;
    }
}
