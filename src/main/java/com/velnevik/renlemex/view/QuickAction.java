/*
 * Builds a popup of text rows from the added items each time show is called and drops it below the
 * anchor. Items keep their order; a click reports the row index and the item's action id to the
 * item listener, then closes the popup, and any close, by click or outside tap, reaches the
 * dismiss listener. Listeners are read when events fire, so they may be set before or after show.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按消息等处弹出的横排（orientation 0）或竖排菜单，点一项回调其编号后关闭
 */
public class QuickAction {

    public interface OnActionItemClickListener {
        void onItemClick(QuickAction source, int pos, int actionId);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final int orientation;
    /**
     * Order of addition sets row order and the pos passed to the click listener.
     */
    private final List<ActionItem> items = new ArrayList<ActionItem>();
    private OnActionItemClickListener itemClickListener;
    private OnDismissListener dismissListener;
    private PopupWindow window;

    public QuickAction(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
    }

    public void addActionItem(ActionItem item) {
        items.add(item);
    }

    public void setOnActionItemClickListener(OnActionItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void show(View anchor) {
        LinearLayout root = new LinearLayout(context);
        // orientation 0 gives a horizontal row; any other value stacks rows.
        root.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#333333"));
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            final int pos = i;
            final ActionItem item = items.get(i);
            TextView tv = new TextView(context);
            tv.setText(item.getTitle());
            tv.setTextColor(Color.WHITE);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // pos is the row index and actionId the item's own id; the third added
                        // item reports pos 2.
                        itemClickListener.onItemClick(QuickAction.this, pos, item.getActionId());
                    }
                    dismiss();
                }
            });
            root.addView(tv);
        }
        // A new window is made on every show; focusable with a background and outside touch on
        // lets a tap outside close it.
        window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        // Does nothing before show or once already closed.
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
