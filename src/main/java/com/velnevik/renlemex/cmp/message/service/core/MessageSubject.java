/*
 * A singleton that maps each message type to its list of observers. Adding and removing observers
 * are synchronized. notifyObservers looks up the list under the lock and then calls each observer
 * outside the lock, on the caller's thread.
 */
package com.velnevik.renlemex.cmp.message.service.core;

import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 把消息服务器发来的消息按类型分发给登记的观察者
 */
public class MessageSubject {
    private static MessageSubject instance;
    /**
     * Lists are created on first registration for a type and are kept even when they become empty.
     */
    private final Map<IcolleagueProtocol.MSG, List<IMessageObserver>> observers =
            new EnumMap<IcolleagueProtocol.MSG, List<IMessageObserver>>(IcolleagueProtocol.MSG.class);

    private MessageSubject() {
    }

    public static synchronized MessageSubject getInstance() {
        if (instance == null) {
            instance = new MessageSubject();
        }
        return instance;
    }

    public synchronized void addObserver(IMessageObserver observer, IcolleagueProtocol.MSG type) {
        List<IMessageObserver> list = observers.get(type);
        if (list == null) {
            // A copy-on-write list lets notifyObservers iterate a snapshot while observers are
            // added or removed at the same time.
            list = new CopyOnWriteArrayList<IMessageObserver>();
            observers.put(type, list);
        }
        // Registering the same observer twice for a type keeps it once, so it receives each
        // message only once.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(IMessageObserver observer, IcolleagueProtocol.MSG type) {
        List<IMessageObserver> list = observers.get(type);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * 交给登记了该消息类型的所有观察者
     */
    public void notifyObservers(IcolleagueProtocol.Message message) {
        List<IMessageObserver> list;
        // Only the lookup is locked, so an observer may add or remove observers while it receives
        // a message.
        synchronized (this) {
            list = observers.get(message.getType());
        }
        if (list != null) {
            for (IMessageObserver observer : list) {
                // This runs on the caller's thread, which for server replies is the
                // IColleagueClient sending thread.
                observer.receive(message);
            }
        }
    }
}
