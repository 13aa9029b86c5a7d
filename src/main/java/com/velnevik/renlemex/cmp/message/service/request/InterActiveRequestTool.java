/*
 * Builds the InterActive request that answers one system message, sending the message id and the
 * protocol number of the chosen MessageStatus as text.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol.MessageRecord.MessageStatus;

/**
 * 处理系统消息（同意、拒绝、忽略入群申请或邀请）的请求
 */
public class InterActiveRequestTool {

    public static IcolleagueProtocol.Message buildRequestMessage(String id, MessageStatus status) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.InterActive_Request, "id", id, "status", String.valueOf(status.getNumber()));
    }
}
