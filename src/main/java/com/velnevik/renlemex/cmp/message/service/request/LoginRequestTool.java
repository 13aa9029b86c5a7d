/*
 * Builds the Login request carrying the user name and password as request fields; null values are
 * sent as empty strings.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 登录消息服务器的请求
 */
public class LoginRequestTool {

    public static IcolleagueProtocol.Message buildLoginRequestMessage(String userName, String password) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.Login_Request, "userName", userName, "password", password);
    }
}
