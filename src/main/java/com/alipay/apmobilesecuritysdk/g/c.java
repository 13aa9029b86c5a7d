/*
 * Runs the tasks in the owner's queue, first to last, until the queue is empty, then always calls
 * the owner's accessor in the finally block.
 */
package com.alipay.apmobilesecuritysdk.g;

final class c implements Runnable {
    final b a;

    c(b owner) {
        this.a = owner;
    }

    @Override
    public final void run() {
        try {
            android.os.Process.setThreadPriority(0);

            while(!this.a.c.isEmpty()) {
                Runnable task = (Runnable)this.a.c.pollFirst();
                if (task != null) {
                    task.run();
                }
            }

        } catch (Exception e) {
            // An exception from any task ends the loop, and tasks still queued stay queued.
            ;
        } finally {
            b.access$11800(this.a);
        }
    }
}
