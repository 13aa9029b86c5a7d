/*
 * Keeps one shared progress dialog behind a lazily created singleton, plus static toast helpers.
 * showProgressDialog dismisses any current dialog before it shows a new one. The listener passed
 * to setOnCancelListener is stored, so it applies to the current dialog and to every later one.
 */
package com.velnevik.renlemex.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 等待框与提示工具
 */
public class DialogUtil {
    private static DialogUtil instance;
    private ProgressDialog progressDialog;
    private DialogInterface.OnCancelListener onCancelListener;

    private DialogUtil() {
    }

    public static synchronized DialogUtil getInstance() {
        if (instance == null) {
            instance = new DialogUtil();
        }
        return instance;
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, "请稍后...");
    }

    /**
     * 显示等待框；同一时间只有一个，先关掉旧的
     */
    public void showProgressDialog(Context context, String message) {
        // On a finishing Activity nothing is shown, and the existing dialog is also left as it is,
        // because this return comes before the cancel.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        cancelProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.show();
    }

    public void cancelProgressDialog() {
        if (progressDialog != null) {
            try {
                // Dismiss failures are printed and swallowed. The field is cleared either way, so
                // the next show starts fresh.
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.onCancelListener = listener;
        if (progressDialog != null) {
            progressDialog.setOnCancelListener(listener);
        }
    }

    public static void showToast(Context context, String message) {
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 在给定位置 (Gravity) 显示提示
     */
    public static void showCustomToast(Context context, String message, int gravity) {
        if (context != null) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            // Zero x and y offsets place the toast right at the edge given by the gravity.
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }
}
