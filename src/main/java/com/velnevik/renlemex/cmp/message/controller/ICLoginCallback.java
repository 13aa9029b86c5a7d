/*
 * Reports the result of logging in to the message service through two no-argument methods, success
 * or failure.
 */
package com.velnevik.renlemex.cmp.message.controller;

/**
 * 登录消息服务的结果回调
 */
public interface ICLoginCallback {
    void loginSuccess();

    void loginFail();
}
