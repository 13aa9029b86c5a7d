/*
 * Builds the Logout request, which has no fields and carries only its type and the cached user id.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 退出消息服务器的请求
 */
public class LogoutRequestTool {

    public static IcolleagueProtocol.Message buildRequestMessage() {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.Logout_Request);
    }
}
