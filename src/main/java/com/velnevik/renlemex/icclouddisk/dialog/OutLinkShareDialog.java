package com.velnevik.renlemex.icclouddisk.dialog;

import android.content.Context;

/**
 * The share sheet shown once a share link is made, as the file's share sheet.
 */
public class OutLinkShareDialog extends ShareDialog {

    public OutLinkShareDialog(Context context) {
        super(context);
    }

    public static class Builder extends ShareDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected ShareDialog newDialog(Context context) {
            return new OutLinkShareDialog(context);
        }

        @Override
        public OutLinkShareDialog create() {
            return (OutLinkShareDialog) super.create();
        }
    }
}
