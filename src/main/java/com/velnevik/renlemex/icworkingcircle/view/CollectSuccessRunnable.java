package com.velnevik.renlemex.icworkingcircle.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.view.BaseWarnPopuwindow;

import org.json.JSONObject;

class CollectSuccessRunnable implements Runnable {
    final CollectCallback callback;
    final String responseString;

    CollectSuccessRunnable(CollectCallback callback, String responseString) {
        this.callback = callback;
        this.responseString = responseString;
    }

    @Override
    public void run() {
        // Closes the progress dialog before parsing, so it goes away even when the response is
        // malformed.
        DialogUtil.getInstance().cancelProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // A missing message or code key throws, which ends in the generic failure toast.
            String message = jsonObject.getString("message");
            if (TextUtils.isEmpty(message))
                message = callback.outer.mContext.getString(R.string.base_collected_fail);
            // Code is compared as text. Only "1000" shows the success popup; anything else toasts
            // the message.
            if (TextUtils.equals(jsonObject.getString("code"), "1000")) {
                BaseWarnPopuwindow baseWarnPopuwindow = new BaseWarnPopuwindow(callback.outer.mContext);
                baseWarnPopuwindow.show();
            } else {
                Toast.makeText(callback.outer.mContext, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(callback.outer.mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
