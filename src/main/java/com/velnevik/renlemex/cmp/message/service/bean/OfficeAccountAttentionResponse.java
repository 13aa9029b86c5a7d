/*
 * Reply to following a public account: code and message report the outcome, and data carries the
 * account's chat with its members as nested entities.
 */
package com.velnevik.renlemex.cmp.message.service.bean;

import java.util.List;

/**
 * 关注公众号的返回：公众号的会话及其成员；code "1000" 为成功
 */
public class OfficeAccountAttentionResponse {
    public String code;
    public String message;
    public DataEntity data;

    public static class DataEntity {
        public String chatId;
        public String createrId;
        public String title;
        public String introduction;
        public String menu;
        public long createTime;
        public List<ChatMemberEntity> chatMembers;

        public static class ChatMemberEntity {
            public String chatId;
            public String contactId;
            public String userName;
            /**
             * A raw number; MemberLevel.valueOf(int) maps 1, 2 and 3 to OWNER, ADMIN and MEMBER,
             * and anything else to null.
             */
            public int memberLevel;
        }
    }
}
