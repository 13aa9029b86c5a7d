/*
 * Turns a message type plus alternating name and value strings into a protocol Message, with the
 * cached user id as the session id.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 组装发给消息服务器的请求：消息类型、当前会话编号与请求的字段（成对给出的名称和值）
 */
class RequestMessageBuilder {

    static IcolleagueProtocol.Message build(IcolleagueProtocol.MSG type, String... nameValues) {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        // The i + 1 bound ignores an unpaired last name: ("a", "1", "b") gives only a=1. A null
        // value becomes "", and a repeated name keeps its last value.
        for (int i = 0; i + 1 < nameValues.length; i += 2) {
            fields.put(nameValues[i], nameValues[i + 1] == null ? "" : nameValues[i + 1]);
        }
        return IcolleagueProtocol.Message.newBuilder()
                .setType(type)
                .setSessionId(CacheUtil.getInstance().getUserId())
                .setRequest(IcolleagueProtocol.Request.newBuilder().setFields(fields).build())
                .build();
    }
}
