/*
 * Builds the chat history request, passing the three time bounds, the page size and the local
 * message count as fields.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 取会话的历史消息的请求：startTime 之前（或 endTime、midTime 附近）的 pageSize 条
 */
public class ChatingMessageRequestTool {

    public static IcolleagueProtocol.Message buildChatingMessageRequest(long startTime, long endTime, long midTime, int pageSize, int localCount, String chatId) {
        // Every number is sent as text, so 0 is sent as "0" rather than left out.
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.ChatingMessage_Request, "chatId", chatId,
                "startTime", String.valueOf(startTime), "endTime", String.valueOf(endTime), "midTime", String.valueOf(midTime),
                "pageSize", String.valueOf(pageSize), "localCount", String.valueOf(localCount));
    }
}
