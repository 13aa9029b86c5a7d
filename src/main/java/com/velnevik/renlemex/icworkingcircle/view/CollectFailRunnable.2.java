package com.velnevik.renlemex.icworkingcircle.view;

import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DialogUtil;

class CollectFailRunnable implements Runnable {
    final CollectResponseCallback callback;

    CollectFailRunnable(CollectResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the UI thread. Like the success path, it dismisses the progress dialog after
        // telling the user.
        Toast.makeText(callback.holderView.mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
        DialogUtil.getInstance().cancelProgressDialog();

    }
}
