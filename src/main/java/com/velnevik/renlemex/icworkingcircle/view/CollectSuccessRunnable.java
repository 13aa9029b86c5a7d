/*
 * Handles a successful network response on the UI thread. It closes the progress dialog, parses
 * the body as JSON, and then shows either a warning popup or a toast, depending on the returned
 * code. Either of two callback kinds supplies the context, and exactly one of the two callback
 * fields is non-null.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.view.BaseWarnPopuwindow;

import org.json.JSONObject;

class CollectSuccessRunnable implements Runnable {
    final CollectCallback callback;
    final CollectResponseCallback responseCallback;
    final String responseString;

    CollectSuccessRunnable(CollectCallback callback, String responseString) {
        this.callback = callback;
        this.responseCallback = null;
        this.responseString = responseString;
    }

    CollectSuccessRunnable(CollectResponseCallback callback, String responseString) {
        this.callback = null;
        this.responseCallback = callback;
        this.responseString = responseString;
    }

    /** The popup window's context, or the message holder's. */
    private Context context() {
        return callback != null ? callback.outer.mContext : responseCallback.holderView.mContext;
    }

    @Override
    public void run() {
        DialogUtil.getInstance().cancelProgressDialog();
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // getString throws when a key is absent. A body lacking "message" or "code" therefore
            // drops to the catch and shows the generic failure toast, even when the code is
            // "1000".
            String message = jsonObject.getString("message");
            if (TextUtils.isEmpty(message))
                message = context().getString(R.string.base_collected_fail);
            // Only the exact string "1000" opens the warning popup. Any other code shows the
            // response message, or the generic failure text when that message is empty.
            if (TextUtils.equals(jsonObject.getString("code"), "1000")) {
                BaseWarnPopuwindow baseWarnPopuwindow = new BaseWarnPopuwindow(context());
                baseWarnPopuwindow.show();
            } else {
                Toast.makeText(context(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context(), R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
