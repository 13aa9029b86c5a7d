/*
 * Extends the app's prompt dialog builder with a check box placed above the buttons; the builder
 * makes dialogs of this class and keeps the base builder's title, message and buttons.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.view.CustomDialog;

/**
 * 全员圈发布提示框: title, message, a "don't remind me again" box and cancel/confirm buttons, as the
 * app's prompt dialog with the message not centred.
 */
public class CustomAllMemberDialog extends CustomDialog {

    public CustomAllMemberDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {
        /**
         * Hidden by default, so the box appears only once setIconVisibility is given View.VISIBLE.
         */
        private int iconVisibility = View.GONE;
        private CompoundButton.OnCheckedChangeListener checkedChangeListener;

        public Builder(Context context) {
            super(context);
            setGravity(Gravity.TOP | Gravity.START);
        }

        /** Shows or hides the "don't remind me again" box. */
        public Builder setIconVisibility(int visibility) {
            this.iconVisibility = visibility;
            return this;
        }

        public Builder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
            this.checkedChangeListener = listener;
            return this;
        }

        @Override
        protected CustomDialog newDialog(Context context) {
            return new CustomAllMemberDialog(context);
        }

        @Override
        protected void addAboveButtons(LinearLayout root) {
            // Each call adds a new box to root, carrying the visibility and listener set on this
            // builder so far; a null listener leaves the box without one.
            CheckBox noRemind = new CheckBox(context);
            noRemind.setText(R.string.wc_no_remind);
            noRemind.setVisibility(iconVisibility);
            noRemind.setOnCheckedChangeListener(checkedChangeListener);
            root.addView(noRemind);
        }

        @Override
        public CustomAllMemberDialog create() {
            // The cast holds because newDialog makes this class, as long as the base builder
            // creates its dialog through newDialog.
            return (CustomAllMemberDialog) super.create();
        }
    }
}
