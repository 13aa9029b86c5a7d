/*
 * Builds a Message_Indication message with no fields, carrying only its type and the cached user
 * id as session id.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 同步系统消息的请求（取回离线期间的消息提示）
 */
public class SynSysMessageRequestTool {

    public static IcolleagueProtocol.Message bulidSynSysMessageRequest() {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.Message_Indication);
    }
}
