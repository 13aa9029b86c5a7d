/*
 * Takes progress reports from any thread and replays them on the main thread as start, progress
 * and finish callbacks.
 */
package com.velnevik.renlemex.utils.net.listen;

import android.os.Handler;
import android.os.Looper;

/**
 * 上传进度监听：进度在任意线程报告，回调在主线程执行
 */
public abstract class UIProgressListener {
    /**
     * Bound to the main looper, so every onUI callback runs there whatever thread reports.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    /**
     * 由写出请求体的线程调用
     */
    public void onProgress(final long bytesWrite, final long contentLength, final boolean done) {
        // first is captured before posting, so onUIStart runs only with the first report, even if
        // several are already queued.
        final boolean first = !started;
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (first) {
                    onUIStart(bytesWrite, contentLength, done);
                }
                onUIProgress(bytesWrite, contentLength, done);
                if (done) {
                    // With done true the order is onUIProgress, then onUIFinish, inside the same
                    // posted task.
                    onUIFinish(bytesWrite, contentLength, done);
                }
            }
        });
    }

    public abstract void onUIProgress(long bytesWrite, long contentLength, boolean done);

    public void onUIStart(long bytesWrite, long contentLength, boolean done) {
    }

    public void onUIFinish(long bytesWrite, long contentLength, boolean done) {
    }
}
