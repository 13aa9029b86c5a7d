/*
 * Callback for one kind of protocol message pushed by the message server; it receives the whole
 * IcolleagueProtocol.Message.
 */
package com.velnevik.renlemex.cmp.message.service;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

/**
 * 接收消息服务器发来的某类消息（在 MessageSubject 上按消息类型登记）
 */
public interface IMessageObserver {
    void receive(IcolleagueProtocol.Message message);
}
