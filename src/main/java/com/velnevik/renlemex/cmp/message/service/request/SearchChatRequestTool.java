/*
 * Builds the SearchChat request with the keyword as its single field; a null keyword is sent as an
 * empty string.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 按名称搜索可加入的同事群的请求
 */
public class SearchChatRequestTool {

    public static IcolleagueProtocol.Message searGroupReuest(String keyword) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.SearchChat_Request, "keyword", keyword);
    }
}
