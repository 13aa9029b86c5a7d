/*
 * Turns the server reply to a comment request made from WCCommentAdapter into on-screen feedback.
 * Both callbacks move to the UI thread through the adapter's context, which must be an Activity.
 * Both end by closing the shared progress dialog from DialogUtil. A reply whose code is "1000"
 * opens a BaseWarnPopuwindow, and any other code shows the server message as a toast.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.BaseWarnPopuwindow;

import org.json.JSONObject;

import okhttp3.Response;

class CommentCallback implements NetWorkCallback {
    final WCCommentAdapter adapter;

    CommentCallback(WCCommentAdapter wcCommentAdapter) {
        adapter = wcCommentAdapter;
    }

    @Override
    public void success(final String t, Response response, Object... args) {
        // This wraps the cast and the posting, so a context that is not an Activity is only logged
        // and the progress dialog stays open.
        try {
            ((Activity) adapter.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        String message = jsonObject.getString("message");
                        // An empty message falls back to the base_collected_fail string, so the
                        // toast never shows blank text. A missing "message" or "code" key throws
                        // and lands in the catch below.
                        if (TextUtils.isEmpty(message)) {
                            message = adapter.context.getString(R.string.base_collected_fail);
                        }
                        if (TextUtils.equals(jsonObject.getString("code"), "1000")) {
                            BaseWarnPopuwindow baseWarnPopuwindow = new BaseWarnPopuwindow(adapter.context);
                            baseWarnPopuwindow.show();
                        } else {
                            Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(adapter.context, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                    }
                    // This runs after both the success path and the error path, so the dialog
                    // closes whatever the reply held.
                    DialogUtil.getInstance().cancelProgressDialog();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(int error, String msg, Object... args) {
        ((Activity) adapter.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Failures ignore error and msg and always show the fixed failure string.
                Toast.makeText(adapter.context, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }
}
