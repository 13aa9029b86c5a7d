/*
 * Builds ModifyChat values for the top and searchable chat settings and wraps one of them in a
 * ModifyChat request for a chat. The two builders only set the field and its numeric value as
 * text, for example top 1 becomes the value "1". buildModifyReqMessage then copies the field's
 * enum name and that value into the request fields.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 修改群聊设置（置顶、外部人员可搜索）的请求
 */
public class ChatRoomDetailRequestTool {

    public static IcolleagueProtocol.ModifyChat topBuilder(int top) {
        return IcolleagueProtocol.ModifyChat.newBuilder().setField(IcolleagueProtocol.ModifyChat.ChatField.top)
                .setValue(String.valueOf(top)).build();
    }

    public static IcolleagueProtocol.ModifyChat searchableBuilder(int searchable) {
        return IcolleagueProtocol.ModifyChat.newBuilder().setField(IcolleagueProtocol.ModifyChat.ChatField.searchable)
                .setValue(String.valueOf(searchable)).build();
    }

    public static IcolleagueProtocol.Message buildModifyReqMessage(String chatId, IcolleagueProtocol.ModifyChat modifyChat) {
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.ModifyChat_Request, "chatId", chatId,
                "field", modifyChat.getField().name(), "value", modifyChat.getValue());
    }
}
