/*
 * Hands each network result to the UI thread of the popup window's context as a success or failure
 * runnable, because those runnables touch dialogs and toasts.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;

import com.velnevik.renlemex.utils.net.NetWorkCallback;

import okhttp3.Response;

class CollectCallback implements NetWorkCallback {
    final WCCommentOperatePopuwindow outer;

    CollectCallback(WCCommentOperatePopuwindow outer) {
        this.outer = outer;
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    @Override
    public void success(final String pResponseStr, Response pResponse, Object... args) {
        ((Activity) outer.mContext).runOnUiThread(new CollectSuccessRunnable(this, pResponseStr));
    }

    @Override
    public void fail(int code, String message, Object... args) {
        ((Activity) outer.mContext).runOnUiThread(new CollectFailRunnable(this));
    }
}
