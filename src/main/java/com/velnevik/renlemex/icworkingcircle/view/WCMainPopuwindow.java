/*
 * Shows a narrow drop-down menu with four rows. Each row builds an intent for its own target
 * screen carrying the current circle's id and name, hands it to the registered callback with 0, 17
 * and 501, then closes the popup. The circle id and name are fixed at construction, where the
 * layout is inflated and the PopupWindow created, so show can be called right away. The popup is
 * one third of the screen wide, and the one-argument show places it 90dp left of and 8dp below its
 * anchor.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateActiveActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateTaskActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateVoteActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCSendMsgActivity;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.utils.DisplayUtil;

/** 工作圈主页的菜单浮层 */
public class WCMainPopuwindow {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private LayoutInflater mInflater;
    /** 当前对应的工作圈Id */
    private int mCurrentWcId;
    /** 当前对应的工作圈名称 */
    private String mCurrentWcName;

    /**
     * Optional; without it the rows only close the popup and no screen opens, since no intent is
     * started here.
     */
    private WCAdapterItemOperate wcAdapterItemOperate;

    public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate) {
        this.wcAdapterItemOperate = wcAdapterItemOperate;
    }

    /**
     * wcId and wcName are copied into every intent the rows build.
     */
    public WCMainPopuwindow(Context context, int wcId, String wcName) {
        this.mContext = context;
        this.mCurrentWcId = wcId;
        this.mCurrentWcName = wcName;
        mInflater = LayoutInflater.from(context);
        initPopuwindow();
    }

    public void initPopuwindow() {
        View popuwindowView = mInflater.inflate(R.layout.popuwindow_wc_fragment_main, null);
        // An empty listener makes the root clickable, so taps on its blank area are consumed and
        // do nothing.
        popuwindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The four row handlers differ only in the target screen class they put in the intent.
        LinearLayout sendMsg_layout = (LinearLayout) popuwindowView.findViewById(R.id.wc_main_menu_send_msg_layout);
        sendMsg_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, WCSendMsgActivity.class);
                intent.putExtra("wcId", mCurrentWcId);
                intent.putExtra("wcName", mCurrentWcName);
                if (wcAdapterItemOperate != null)
                    wcAdapterItemOperate.operate(0, 17, intent,
                            501);
                mPopupWindow.dismiss();
            }
        });
        LinearLayout task_layout = (LinearLayout) popuwindowView.findViewById(R.id.wc_main_menu_task_layout);
        task_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WCCreateTaskActivity.class);
                intent.putExtra("wcId", mCurrentWcId);
                intent.putExtra("wcName", mCurrentWcName);

                if (wcAdapterItemOperate != null)
                    wcAdapterItemOperate.operate(0, 17, intent,
                            501);
                mPopupWindow.dismiss();
            }
        });
        LinearLayout active_layout = (LinearLayout) popuwindowView.findViewById(R.id.wc_main_menu_activity_layout);
        active_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WCCreateActiveActivity.class);
                intent.putExtra("wcId", mCurrentWcId);
                intent.putExtra("wcName", mCurrentWcName);

                if (wcAdapterItemOperate != null)
                    wcAdapterItemOperate.operate(0, 17, intent,
                            501);
                mPopupWindow.dismiss();
            }
        });
        LinearLayout vote_layout = (LinearLayout) popuwindowView.findViewById(R.id.wc_main_menu_vote_layout);
        vote_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WCCreateVoteActivity.class);
                intent.putExtra("wcId", mCurrentWcId);
                intent.putExtra("wcName", mCurrentWcName);

                if (wcAdapterItemOperate != null)
                    wcAdapterItemOperate.operate(0, 17, intent,
                            501);
                mPopupWindow.dismiss();
            }
        });
        // Width is a third of the screen, for example 360px on a 1080px-wide screen; the cast
        // needs an Activity context.
        mPopupWindow = new PopupWindow(popuwindowView, DisplayUtil.getWidthPixel((Activity) mContext) / 3,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_down_style);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Outside-touchable plus focusable lets a tap outside or the back key close the menu.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /** 显示弹窗 */
    public void show(View parent, int xoff, int yoff) {
        if (mPopupWindow != null)
            mPopupWindow.showAsDropDown(parent, xoff, yoff);
    }

    /**
     * Shifts left by 90dp and down by 8dp: at a density where these give 180px and 16px, the call
     * becomes show(parent, -180, 16).
     */
    public void show(View parent) {
        int width = DisplayUtil.dip2px(mContext, 90);
        int high = DisplayUtil.dip2px(mContext, 8);
        show(parent, -width, high);
    }
}
