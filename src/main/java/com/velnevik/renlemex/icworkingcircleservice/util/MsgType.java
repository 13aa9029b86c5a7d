package com.velnevik.renlemex.icworkingcircleservice.util;

/**
 * 工作圈消息类型: the "type" text of a working-circle message, as the create screens send it and
 * MsgListResponse parses it ("officeAccount" is the "from" of a public-account web page shared in).
 */
public enum MsgType {
    Text("text"), Active("activity"), Task("task"), Vote("vote"), Share("share"), ShareWeb("shareWeb"),
    OfficeAccount("officeAccount");

    private final String value;

    MsgType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
