/*
 * Keeps one process-wide list of IListener objects; sendBroadCast passes a topic name to each
 * registered one.
 */
package com.velnevik.renlemex.utils.net.listen.Ilisten;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 页面之间的通知：已注册的 IListener 都收到 sendBroadCast 的主题名
 */
public class ListenerManager {
    private static ListenerManager instance;
    /**
     * A copy-on-write list lets a listener register or unregister while a broadcast is looping,
     * without a concurrent modification error.
     */
    private final CopyOnWriteArrayList<IListener> listeners = new CopyOnWriteArrayList<IListener>();

    public static synchronized ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }

    public void registerListtener(IListener listener) {
        // The check keeps an equal listener from being notified twice per broadcast.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(IListener listener) {
        listeners.remove(listener);
    }

    public void sendBroadCast(String topicName) {
        for (IListener listener : listeners) {
            // Calls run on the thread that called sendBroadCast.
            listener.notifyAllActivity(topicName);
        }
    }
}
