/*
 * Receives the result of a collect request and posts the outcome to the UI thread of the holder's
 * Activity, as a CollectSuccessRunnable carrying the result text or as a CollectFailRunnable.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;

import com.velnevik.renlemex.utils.net.NetWorkCallback;

import okhttp3.Response;

class CollectResponseCallback implements NetWorkCallback {
    final WCMsgHolderView holderView;
    CollectResponseCallback( WCMsgHolderView holderView) {
        this.holderView = holderView;
    }

    @Override
    public void success(String result, Response response, Object... params) {

        // mContext must be an Activity for this cast; here a failed cast or post is caught and
        // printed, so nothing runs on the UI thread.
        try {
            ((Activity) holderView.mContext).runOnUiThread(new CollectSuccessRunnable(CollectResponseCallback.this, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int code, String errorMsg, Object... params) {
        ((Activity) holderView.mContext).runOnUiThread(new CollectFailRunnable(CollectResponseCallback.this));

    }
}
