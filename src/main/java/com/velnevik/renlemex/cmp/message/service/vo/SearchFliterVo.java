/*
 * Turns four on/off switches into the chat-history search scope. getGroupList builds the result
 * groups, getChatTypes reduces them to type values, and getChildList sorts matched messages into
 * per-type lists. The fields are final, so a filter never changes after construction, and each
 * call builds new lists.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.service.entity.ChatEntityType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 聊天记录搜索的范围：同事群、讨论组、单聊、公众号，各自是否参与
 */
public class SearchFliterVo implements Serializable {
    private final boolean searchGroup;
    private final boolean searchDiscuss;
    private final boolean searchPrivate;
    private final boolean searchPublic;

    public SearchFliterVo(boolean searchGroup, boolean searchDiscuss, boolean searchPrivate, boolean searchPublic) {
        this.searchGroup = searchGroup;
        this.searchDiscuss = searchDiscuss;
        this.searchPrivate = searchPrivate;
        this.searchPublic = searchPublic;
    }

    /**
     * 参与搜索的会话类型的数值
     */
    public ArrayList<Integer> getChatTypes() {
        ArrayList<Integer> types = new ArrayList<Integer>();
        // Derives from getGroupList, so the values follow the same order (colleague, discuss,
        // private, public) and skip the switches that are off; all four off gives an empty list.
        for (SearchListGroupUiVo group : getGroupList()) {
            types.add(group.getChatEntityType().getValue());
        }
        return types;
    }

    public ArrayList<SearchListGroupUiVo> getGroupList() {
        ArrayList<SearchListGroupUiVo> groups = new ArrayList<SearchListGroupUiVo>();
        if (searchGroup) {
            groups.add(new SearchListGroupUiVo(ChatEntityType.COLLEAGUE, "同事群"));
        }
        if (searchDiscuss) {
            groups.add(new SearchListGroupUiVo(ChatEntityType.DISCUSS, "讨论组"));
        }
        if (searchPrivate) {
            groups.add(new SearchListGroupUiVo(ChatEntityType.PRIVATE, "单聊"));
        }
        if (searchPublic) {
            groups.add(new SearchListGroupUiVo(ChatEntityType.SUBSCRIBE, "公众号"));
        }
        return groups;
    }

    /**
     * 按会话类型（数值）把命中的消息分组
     */
    public HashMap<Integer, ArrayList<SearchListItemUiVo>> getChildList(ArrayList<MessageUiVo> messages) {
        HashMap<Integer, ArrayList<SearchListItemUiVo>> children = new HashMap<Integer, ArrayList<SearchListItemUiVo>>();
        for (MessageUiVo message : messages) {
            if (message.getChatType() == null) {
                continue;
            }
            // Keys come from ChatType.getVlaue, a different call from the ChatEntityType.getValue
            // used by getChatTypes.
            int type = message.getChatType().getVlaue();
            // A list is created for a type only when it first occurs, so only types that appear
            // become keys; an empty message list gives an empty map.
            ArrayList<SearchListItemUiVo> list = children.get(type);
            if (list == null) {
                list = new ArrayList<SearchListItemUiVo>();
                children.put(type, list);
            }
            // A new ChatRoomVo is made per message, so two hits in one chat yield two items, each
            // with its own ChatRoomVo.
            ChatRoomVo chat = new ChatRoomVo();
            chat.setChatId(message.getChatId());
            chat.setTitle(message.getTitle());
            chat.setChatType(message.getChatType());
            list.add(new SearchListItemUiVo(chat, message));
        }
        return children;
    }
}
