/*
 * Single-method callback interface for being told that a connection succeeded.
 */
package com.velnevik.renlemex.cmp.message.controller;

public interface ICConnectCallback {
    public void connectSuccess();
}
