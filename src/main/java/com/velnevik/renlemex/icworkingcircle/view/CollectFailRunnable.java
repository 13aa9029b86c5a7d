package com.velnevik.renlemex.icworkingcircle.view;

import com.velnevik.renlemex.utils.DialogUtil;

class CollectFailRunnable implements Runnable {
    final CollectCallback callback;

    CollectFailRunnable(CollectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Failure only closes the progress dialog; no message is shown.
        DialogUtil.getInstance().cancelProgressDialog();
    }
}
