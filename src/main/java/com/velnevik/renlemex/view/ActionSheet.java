/*
 * Builds a bottom-aligned dialog with a vertical column of buttons, one for each addMenuItem call
 * in order, with a cancel button added when show is called; tapping any button closes the dialog
 * and then runs its listener.
 */
package com.velnevik.renlemex.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 从底部弹出的选项列表，最后一项是“取消”；点一项先关闭再执行它的处理
 */
public class ActionSheet {
    private final Context context;
    private final Dialog dialog;
    private final LinearLayout menu;

    public ActionSheet(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        // Buttons lie directly on this grey column, with no padding between them.
        menu.setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * Returns this so items can be chained before show.
     */
    public ActionSheet addMenuItem(String text, final View.OnClickListener listener) {
        menu.addView(button(text, listener));
        return this;
    }

    private Button button(String text, final View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so a listener that opens another
                // dialog does not stack on top of this one.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return button;
    }

    public void show() {
        // Adding cancel here keeps it after every item; each call to show adds one more.
        menu.addView(button("取消", null));
        dialog.setContentView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            // Gravity and full width have to be set on the window; the layout parameters given to
            // setContentView do not move the dialog.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
