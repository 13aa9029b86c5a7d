/*
 * Keeps a process-wide registry of change listeners keyed by table name and calls onChange on each
 * listener for a table when notifyObservers is given that name. Adding and removing observers hold
 * the instance lock. Notifying holds the lock only to fetch the list, then loops outside it. Each
 * list is copy-on-write, so a listener can add or remove itself during a callback without breaking
 * the loop in progress.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

import com.velnevik.renlemex.cmp.appstore.service.IAppStoreDBObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 按表名登记应用商店库的观察者，表写入后通知它们
 */
public class AppStoreDBObserver {
    private static AppStoreDBObserver instance;
    /**
     * One list per table-name string. A list is created on first registration and is kept after
     * its last observer is removed.
     */
    private final Map<String, List<IAppStoreDBObserver>> observers = new HashMap<String, List<IAppStoreDBObserver>>();

    public static synchronized AppStoreDBObserver getInstance() {
        if (instance == null) {
            instance = new AppStoreDBObserver();
        }
        return instance;
    }

    public synchronized void addObserver(IAppStoreDBObserver observer, String table) {
        List<IAppStoreDBObserver> list = observers.get(table);
        if (list == null) {
            list = new CopyOnWriteArrayList<IAppStoreDBObserver>();
            observers.put(table, list);
        }
        // Registering the same observer twice for one table is ignored, so it gets one onChange
        // per notification.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(IAppStoreDBObserver observer, String table) {
        List<IAppStoreDBObserver> list = observers.get(table);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void notifyObservers(String table) {
        List<IAppStoreDBObserver> list;
        // Only the map lookup is locked. onChange runs without the lock on the caller's thread, so
        // a slow callback does not block other threads that register or remove observers.
        synchronized (this) {
            list = observers.get(table);
        }
        // A table with no registered observers is a no-op.
        if (list != null) {
            for (IAppStoreDBObserver observer : list) {
                observer.onChange();
            }
        }
    }
}
