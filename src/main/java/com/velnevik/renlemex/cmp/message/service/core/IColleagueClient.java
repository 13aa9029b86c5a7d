/*
 * A singleton outbound queue with one daemon thread that takes messages one at a time and passes
 * each to NetWork.sendMessage. Messages therefore go out in queue order, and server replies are
 * dispatched on that thread. Callers can add a message at the head or the tail.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.concurrent.LinkedBlockingDeque;

/**
 * 发往消息服务器的消息队列：在自己的线程上按顺序一条条交给 NetWork 发送
 */
public class IColleagueClient {
    private static IColleagueClient instance;
    /**
     * The deque is unbounded, so offerFirst and offerLast never reject a message for lack of
     * space.
     */
    private final LinkedBlockingDeque<IcolleagueProtocol.Message> queue = new LinkedBlockingDeque<IcolleagueProtocol.Message>();

    private IColleagueClient() {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        // take blocks until a message is available. Because this thread is not the
                        // main thread, NetWork sends the message directly instead of queuing it
                        // again.
                        NetWork.getInstance().sendMessage(queue.take());
                    } catch (InterruptedException e) {
                        // An interrupt ends the sender thread for good.
                        return;
                    } catch (Exception e) {
                        // Any other failure is printed for that one message, and the loop goes on
                        // to the next one.
                        e.printStackTrace();
                    }
                }
            }
        }, "IColleagueClient");
        // As a daemon, this thread does not keep the process alive.
        sender.setDaemon(true);
        sender.start();
    }

    public static synchronized IColleagueClient getInstance() {
        if (instance == null) {
            instance = new IColleagueClient();
        }
        return instance;
    }

    public void sendMessage(IcolleagueProtocol.Message message) {
        sendMessage(message, QueueType.LAST);
    }

    public void sendMessage(IcolleagueProtocol.Message message, QueueType queueType) {
        if (queueType == QueueType.FIRST) {
            // FIRST jumps ahead of every waiting message, so a later FIRST message goes out before
            // an earlier one.
            queue.offerFirst(message);
        } else {
            queue.offerLast(message);
        }
    }

    /**
     * 丢弃尚未发出的消息（退出登录时）
     */
    public void clearQueueMessage() {
        queue.clear();
    }
}
