package com.renrirex.commerceonline;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test helper, a JUnit listener that surefire's configuration adds: before each test, while none of its screens waits
 * for an answer, it empties the young generation once that is half full. loopj 1.4.4 holds a screen's answer
 * handler only weakly, so a collection that comes while an answer waits for the main looper loses the answer; with
 * the young generation and the metaspace that surefire's argLine sets, no test fills the rest alone.
 */
public class RoomForAnswers extends RunListener {

    @Override
    public void testStarted(Description description) {
        for (MemoryPoolMXBean pool : ManagementFactory.getMemoryPoolMXBeans()) {
            MemoryUsage usage = pool.getUsage();
            if (pool.getName().endsWith("Eden Space") && usage.getUsed() > usage.getMax() / 2) {
                System.gc();
            }
        }
    }
}
