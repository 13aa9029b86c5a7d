/*
 * Builds the AddMember request for a group chat from a list of contacts, sending their ids and
 * names as two comma-joined strings.
 */
package com.velnevik.renlemex.cmp.message.service.request;

import android.text.TextUtils;

import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * 向群聊添加成员的请求
 */
public class AddMemberRequestTool {

    public static IcolleagueProtocol.Message buildRequestBuild(String chatId, ArrayList<ContactVo> contacts) {
        List<String> ids = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        // Ids and names keep the same order, so the n-th id pairs with the n-th name; an empty
        // list sends two empty strings.
        for (ContactVo contact : contacts) {
            ids.add(contact.getContactId());
            names.add(contact.getContactName());
        }
        return RequestMessageBuilder.build(IcolleagueProtocol.MSG.AddMember_Request, "chatId", chatId,
                "contactIds", TextUtils.join(",", ids), "contactNames", TextUtils.join(",", names));
    }
}
