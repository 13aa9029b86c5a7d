/*
 * The Builder collects the texts and listeners, and create() lays out a vertical view in code:
 * title, name field, an optional message line and a row of buttons. The name field shows only when
 * a FileOperateInterface is set; without one, the message appears as plain text instead. A button
 * is added only for a text that was given, negative first, so the row can hold zero, one or two
 * equal-width buttons. create() reads the layout values when it runs, but the button handlers read
 * the title and the FileOperateInterface from the builder when they are clicked.
 */
package com.velnevik.renlemex.icclouddisk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.interf.FileOperateInterface;

/**
 * Asks for a name (a new folder, or a file's new name): the message is the name to start from, the
 * hint shows while the field is empty. The confirm button hands the name, with the dialog's title as
 * the operation, to the FileOperateInterface, then to its own listener.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String hint;
        private String message;
        private FileOperateInterface fileOperateInterface;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setFileOperateInterface(FileOperateInterface fileOperateInterface) {
            this.fileOperateInterface = fileOperateInterface;
            return this;
        }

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

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Converts 16 dp to pixels; at density 2.0 pad is 32 px, and at 1.5 it is 24, with any
            // fraction truncated by the cast.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(18);
            root.addView(titleView);
            final EditText input = new EditText(context);
            input.setHint(hint);
            input.setText(message);
            // The field is still added but is GONE without an interface, so it takes no space; its
            // starting text is the message.
            input.setVisibility(fileOperateInterface != null ? View.VISIBLE : View.GONE);
            root.addView(input);
            // The message appears as text only in the case without an interface, so it never shows
            // twice.
            if (fileOperateInterface == null && message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                root.addView(messageView);
            }
            LinearLayout buttons = new LinearLayout(context);
            // The negative button gets no input, so it never reports a name.
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, null);
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, input);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(LinearLayout parent, final CustomDialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which, final EditText input) {
            // A null text means that button was never set, so no button is added.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The name is trimmed first, so "  New  " is reported as "New", and an empty
                    // field gives ""; the title goes along as the operation.
                    if (input != null && fileOperateInterface != null) {
                        fileOperateInterface.getNewFolderName(input.getText().toString().trim(), title);
                    }
                    // A given listener replaces the default dismiss, so it must close the dialog
                    // itself if the dialog should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Zero width with weight 1 splits the row equally between the buttons.
            parent.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
