/*
 * The Builder stores one listener per action, and create() stacks full-width buttons in a fixed
 * order: three share-kind buttons, then link share, share, publish and cancel. The three
 * share-kind buttons only pass their label to the ShareTypeInteface and leave the dialog open. The
 * other buttons run their own listener, or dismiss when none is set, and all of them except cancel
 * then also report their label. The handlers read the ShareTypeInteface from the builder at click
 * time, and it receives the same resource text the buttons show.
 */
package com.velnevik.renlemex.icclouddisk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.interf.ShareTypeInteface;

/**
 * The share sheet of a file: share to QQ, to WeChat or copy the link (told to the ShareTypeInteface by
 * their labels), share by link, share with people, publish to the database, and cancel.
 */
public class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener cancel;
        private DialogInterface.OnClickListener linkShare;
        private DialogInterface.OnClickListener share;
        private DialogInterface.OnClickListener publishToDatabase;
        private ShareTypeInteface shareListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            cancel = listener;
            return this;
        }

        public Builder setLinkShare(DialogInterface.OnClickListener listener) {
            linkShare = listener;
            return this;
        }

        public Builder setShare(DialogInterface.OnClickListener listener) {
            share = listener;
            return this;
        }

        public Builder setPublishToDatabase(DialogInterface.OnClickListener listener) {
            publishToDatabase = listener;
            return this;
        }

        public Builder setShareListener(ShareTypeInteface listener) {
            shareListener = listener;
            return this;
        }

        /** The dialog that create() fills; a subclass's Builder gives its own kind. */
        protected ShareDialog newDialog(Context context) {
            return new ShareDialog(context);
        }

        public ShareDialog create() {
            // This is the hook subclasses use: OutLinkShareDialog.Builder returns its own type
            // here and casts the result of create().
            final ShareDialog dialog = newDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // These buttons have no listener of their own; the label string alone identifies the
            // choice, so changing one of these resources changes what the ShareTypeInteface
            // receives.
            for (int label : new int[]{R.string.sharetoqq, R.string.sharetoweixin, R.string.copyshare}) {
                final String text = context.getString(label);
                add(root, text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (shareListener != null) {
                            shareListener.onClickShareType(text);
                        }
                    }
                });
            }
            // The label is read once for the button and again for the report; both reads give the
            // same string.
            add(root, context.getString(R.string.linkstoshare), click(dialog, linkShare, context.getString(R.string.linkstoshare)));
            add(root, context.getString(R.string.share), click(dialog, share, context.getString(R.string.share)));
            add(root, context.getString(R.string.publishedtothedatabase), click(dialog, publishToDatabase,
                    context.getString(R.string.publishedtothedatabase)));
            // A null label means cancel runs its listener or dismisses, and is never reported as a
            // share kind.
            add(root, context.getString(R.string.cancel), click(dialog, cancel, null));
            dialog.setContentView(root);
            return dialog;
        }

        /** The button's own listener, then (for a share kind, named by its label) the ShareTypeInteface. */
        private View.OnClickListener click(final Dialog dialog, final DialogInterface.OnClickListener listener, final String label) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // BUTTON_POSITIVE is passed for every button, so a listener shared by
                        // several buttons cannot tell them apart by which.
                        listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                    // The report comes after the listener, so it still arrives when the dialog has
                    // just been dismissed.
                    if (label != null && shareListener != null) {
                        shareListener.onClickShareType(label);
                    }
                }
            };
        }

        private void add(LinearLayout root, String text, View.OnClickListener listener) {
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(listener);
            // A MATCH_PARENT width stacks the buttons as a full-width column.
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
