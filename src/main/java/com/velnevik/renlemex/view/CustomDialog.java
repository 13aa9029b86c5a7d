/*
 * Builds a dialog whose views are made in code: a title, a message, and a row holding a negative
 * and a positive button; subclasses change it through the Builder's hook methods.
 */
package com.velnevik.renlemex.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容、取消与确认按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Collects the texts and listeners; create builds a new dialog from them each time it is
     * called.
     */
    public static class Builder {
        protected final Context context;
        private String title;
        private String message;
        /**
         * Applies only to the message text; the title is always centred.
         */
        private int gravity = Gravity.CENTER;
        protected String positiveText;
        protected String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * Takes a Gravity value such as Gravity.LEFT.
         */
        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * A null text leaves this button out.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The dialog that create() fills; a subclass's Builder gives its own kind. */
        protected CustomDialog newDialog(Context context) {
            // create fills whatever this returns, so a subclass Builder that overrides it gets its
            // own type back.
            return new CustomDialog(context);
        }

        /** Adds a subclass's views between the message and the buttons. */
        protected void addAboveButtons(LinearLayout root) {
        }

        /** Adds a subclass's view between the negative and the positive button. */
        protected void addBetweenButtons(LinearLayout buttons) {
        }

        public CustomDialog create() {
            final CustomDialog dialog = newDialog(context);
            // Title removal must come before setContentView, or Dialog throws.
            dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            // At density 2.0 the padding is 32 px, the same as 16dp on every screen.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (title != null) {
                TextView titleTv = new TextView(context);
                titleTv.setText(title);
                titleTv.setTextSize(18);
                titleTv.setGravity(Gravity.CENTER);
                root.addView(titleTv);
            }
            if (message != null) {
                TextView messageTv = new TextView(context);
                messageTv.setText(message);
                messageTv.setGravity(gravity);
                messageTv.setPadding(0, pad, 0, pad);
                root.addView(messageTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            addAboveButtons(root);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // The negative button is added first, so it sits on the left and the positive one on
            // the right.
            addButton(dialog, buttons, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addBetweenButtons(buttons);
            addButton(dialog, buttons, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(final CustomDialog dialog, LinearLayout parent, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null text adds no button, so a dialog can have one button or none.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // A listener must dismiss the dialog itself; only a button without a
                        // listener closes it.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 gives each button an equal share of the row, e.g. two buttons
            // each take half.
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
