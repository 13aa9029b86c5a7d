/*
 * Hands out random identifiers of 32 hex characters, a UUID with its dashes removed, through one
 * lazily created shared instance.
 */
package com.velnevik.renlemex.cmp.message.service.util;

import java.util.UUID;

/**
 * 生成临时的消息、附件和会话编号（服务器确认后换成服务器的编号）
 */
public class UUIDBuilder {
    private static UUIDBuilder instance;

    private UUIDBuilder() {
    }

    public static synchronized UUIDBuilder getInstance() {
        if (instance == null) {
            instance = new UUIDBuilder();
        }
        return instance;
    }

    public String getRandomUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
