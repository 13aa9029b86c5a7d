package com.renrirex.commerceonline.core;

import android.content.Intent;

/**
 * The app's own {@link ExitApplication} for the tests (robolectric.properties names it). Each test gets a new
 * application, but the message service's poller, started by the first, runs on through all of them: a reply that
 * it hands to the main looper between two tests would broadcast through the application just ended, after
 * Robolectric has dropped it. As an ended process would, an ended application sends nothing.
 */
public class TestExitApplication extends ExitApplication {

    private volatile boolean ended;

    @Override
    public void onTerminate() {
        ended = true;
        super.onTerminate();
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (!ended) {
            super.sendBroadcast(intent);
        }
    }
}
