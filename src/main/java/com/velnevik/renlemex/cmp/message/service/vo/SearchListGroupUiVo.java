/*
 * Immutable pairing of a chat entity type with the heading shown above its search results;
 * SearchFliterVo creates one for each enabled search switch.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;

import java.io.Serializable;

/**
 * 聊天记录搜索结果中的一组（同事群、讨论组、单聊、公众号）
 */
public class SearchListGroupUiVo implements Serializable {
    private final ChatEntityType chatEntityType;
    private final String title;

    public SearchListGroupUiVo(ChatEntityType chatEntityType, String title) {
        this.chatEntityType = chatEntityType;
        this.title = title;
    }

    public ChatEntityType getChatEntityType() {
        return chatEntityType;
    }

    public String getTitle() {
        return title;
    }
}
