package com.alipay.apmobilesecuritysdk.g;

import java.util.LinkedList;

/**
 * A serial task queue: tasks run in order on one worker thread (c), started when the first task
 * is queued and ended when the queue runs empty (access$11800).
 */
final class b {
    final LinkedList<Runnable> c = new LinkedList<Runnable>();
    private boolean running;

    synchronized void a(Runnable task) {
        c.addLast(task);
        if (!running) {
            running = true;
            new Thread(new c(this)).start();
        }
    }

    static void access$11800(b owner) {
        synchronized (owner) {
            owner.running = false;
            if (!owner.c.isEmpty()) {
                owner.running = true;
                new Thread(new c(owner)).start();
            }
        }
    }
}
