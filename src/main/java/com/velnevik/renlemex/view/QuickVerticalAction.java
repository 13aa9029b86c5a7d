/*
 * A popup menu shown above an anchor view, whose rows are created as items are added, each firing
 * the click listener passed with it. The row container is made once in the constructor and used by
 * each show.
 */
package com.velnevik.renlemex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 向上弹出的竖排菜单（公众号菜单的子菜单），每项有自己的点击处理
 */
public class QuickVerticalAction {
    private final Context context;
    private final LinearLayout root;
    private PopupWindow window;

    public QuickVerticalAction(Context context, int orientation) {
        this.context = context;
        root = new LinearLayout(context);
        // orientation 0 lays rows side by side; any other value stacks them.
        root.setOrientation(orientation == 0 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
    }

    public void addActionItem(ActionItem item, View.OnClickListener listener) {
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(context);
        tv.setText(item.getTitle());
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        // Clicks go only to the given listener and do not close the popup, so callers use dismiss.
        tv.setOnClickListener(listener);
        root.addView(tv);
    }

    /**
     * 显示在 anchor 上方，与它相隔 offset 像素
     */
    public void show(View anchor, int offset) {
        // Takes the anchor's width once it is laid out; before that the width is 0 and the popup
        // wraps its content.
        window = new PopupWindow(root, anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        // Measures the rows to get the popup height first. With an anchor of 50 px, a menu of 120
        // px and offset 8, the y offset is -178, so the menu's bottom sits 8 px above the anchor's
        // top.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window.showAsDropDown(anchor, 0, -(anchor.getHeight() + root.getMeasuredHeight() + offset));
    }

    public void dismiss() {
        if (window != null && window.isShowing()) {
            window.dismiss();
        }
    }
}
