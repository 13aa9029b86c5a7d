/*
 * Shows a small confirmation popup near the top of the screen; tapping it opens the collection
 * screen when a mine controller exists. The one-argument constructor also creates a Handler that
 * closes the popup 2.5 seconds after show(). The hint constructor creates none, so that popup
 * stays until touched outside.
 */
package com.velnevik.renlemex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnevik.renlemex.base.R;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.DisplayUtil;

public class BaseWarnPopuwindow {

    private PopupWindow mPopupWindow;
    private TextView mTextView;
    private Context mContext;
    private String mHint;
    private Handler mHandler;

    public BaseWarnPopuwindow(Context context) {
        mContext = context;
        initPopuwindow();
        // Handler() binds to the calling thread's Looper, so this constructor must run on a thread
        // that has one, such as the UI thread.
        mHandler = new Handler () {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // Cleared after the first message, so a second show() on the same object does not
                // close itself.
                mHandler = null;
            }
        };
    }

    public BaseWarnPopuwindow(Context context,String hint) {
        mHint = hint;
        mContext = context;
        initPopuwindow();
    }


    public void initPopuwindow () {
        View v = LayoutInflater.from(mContext).inflate(R.layout.base_warn_dialog,null);
        mTextView = (TextView) v.findViewById(R.id.warn_tv);
        // setHint, not setText: the hint shows only while the TextView has no text.
        if (!TextUtils.isEmpty(mHint)) {
            mTextView.setHint(mHint);
        }

        v.setOnClickListener (new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!ICContext.getInstance().isMineControllerEmpty()) {
                    ICContext.getInstance().getMineController().openMyCollectionActivity(mContext);
                }
            }
        });

        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_fade_style);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    public void show() {
        // x centres a 300dp-wide area: with a 1080px screen and 300dp = 900px, x = 90. y is 80dp
        // below the window's top.
        mPopupWindow.showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY,
                (DisplayUtil.getWidthPixel(mContext) -DisplayUtil.dip2px(mContext, 300))/2 , DisplayUtil.dip2px(mContext, 80));
        if (mHandler != null) {
            // The message number does not matter; handleMessage closes the popup on any message.
            mHandler.sendEmptyMessageDelayed(1, 2500);
        }
    }

}
