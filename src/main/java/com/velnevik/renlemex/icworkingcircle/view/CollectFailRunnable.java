package com.velnevik.renlemex.icworkingcircle.view;

import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DialogUtil;

class CollectFailRunnable implements Runnable {
    final CollectCallback callback;
    final CollectResponseCallback responseCallback;

    CollectFailRunnable(CollectCallback callback) {
        this.callback = callback;
        this.responseCallback = null;
    }

    CollectFailRunnable(CollectResponseCallback callback) {
        this.callback = null;
        this.responseCallback = callback;
    }

    @Override
    public void run() {
        // From the popup window, failure only closes the progress dialog; no message is shown.
        // From a message holder, it tells the user first.
        if (responseCallback != null) {
            Toast.makeText(responseCallback.holderView.mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
        }
        DialogUtil.getInstance().cancelProgressDialog();
    }
}
