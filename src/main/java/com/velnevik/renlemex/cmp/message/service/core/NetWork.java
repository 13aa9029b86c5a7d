package com.velnevik.renlemex.cmp.message.service.core;

/**
 * 消息服务的网络访问：普通 HTTP 请求沿用 utils.net.NetWork，另管理与消息服务器的连接
 */
public class NetWork extends com.velnevik.renlemex.utils.net.NetWork {
    private static NetWork instance;
    private volatile boolean connected;

    private NetWork() {
    }

    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
            instance.init();
        }
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    void setConnected(boolean connected) {
        this.connected = connected;
    }

    /**
     * 断开与消息服务器的连接；之后的消息要等重新登录后再收发
     */
    public void disConnect() {
        connected = false;
    }
}
