/*
 * Builds the AddMember request for joining a group: the cached user id goes in as the single
 * contact id, followed by the verification text.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;

/**
 * 申请加入同事群的请求（附验证信息）
 */
public class AddGroupRequstTool {

    public static IcolleagueProtocol.Message addGroup(String chatId, String verifyMessage) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.AddMember_Request, "chatId", chatId,
                "contactIds", CacheUtil.getInstance().getUserId(), "verifyMessage", verifyMessage);
    }
}
