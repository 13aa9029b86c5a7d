package com.velnevik.renlemex.icworkingcircle.view;

import android.text.TextUtils;
import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.view.BaseWarnPopuwindow;

import org.json.JSONObject;

class CollectSuccessRunnable  implements Runnable{
    final CollectResponseCallback callback;
    final String responseString;
    CollectSuccessRunnable( CollectResponseCallback callback, String responseString) {
        this.callback = callback;
        this.responseString = responseString;
    }


    @Override
    public void run() {

        try {
            // getString throws when "message" or "code" is missing. That lands in the catch and
            // shows the generic failure toast.
            JSONObject jsonObject = new JSONObject(responseString);
            String message = jsonObject.getString("message");
            if (TextUtils.isEmpty(message)) {
                message = callback.holderView.mContext.getString(R.string.base_collected_fail);
            }

            String code = jsonObject.getString("code");
            // "1000" shows the warning popup. Any other code toasts the server message, or the
            // generic failure text if that message is empty.
            if (TextUtils.equals(code, "1000")) {
                BaseWarnPopuwindow baseWarnPopuwindow = new BaseWarnPopuwindow(callback.holderView.mContext);
                baseWarnPopuwindow.show();
            } else {
                Toast.makeText(callback.holderView.mContext, message, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(callback.holderView.mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
        }
        // The progress dialog is dismissed on every path, including parse errors.
        DialogUtil.getInstance().cancelProgressDialog();
    }
}
