/*
 * Keeps one ProgressDialog in a static field: show closes any dialog already up before opening its
 * own, and dismiss closes it and clears the field, so calling dismiss again, or with nothing
 * shown, does nothing.
 */
package com.renrirex.commerceonline.visit.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.renrirex.commerceonline.R;

/**
 * The one "loading the PDF" dialog, shown while a document downloads.
 */
public class LoadingPdfDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading_pdf));
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
