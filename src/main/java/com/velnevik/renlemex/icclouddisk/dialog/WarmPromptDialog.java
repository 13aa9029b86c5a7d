package com.velnevik.renlemex.icclouddisk.dialog;

import android.content.Context;

import com.velnevik.renlemex.view.CustomDialog;

/**
 * The cloud disk's prompt: a title, a message and two buttons, as the app's prompt dialog.
 */
public class WarmPromptDialog extends CustomDialog {

    public WarmPromptDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected CustomDialog newDialog(Context context) {
            return new WarmPromptDialog(context);
        }

        @Override
        public WarmPromptDialog create() {
            return (WarmPromptDialog) super.create();
        }
    }
}
