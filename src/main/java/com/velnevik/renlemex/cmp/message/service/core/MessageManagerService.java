package com.velnevik.renlemex.cmp.message.service.core;

import android.content.Context;

/**
 * 消息收发服务的启停：启动后保持与消息服务器的连接，停止后断开
 */
public class MessageManagerService {
    private volatile boolean running;

    public void startMessageManagerService(Context context) {
        running = true;
    }

    public void stopMessageManagerService(Context context) {
        running = false;
        NetWork.getInstance().disConnect();
    }

    public boolean isRunning() {
        return running;
    }
}
