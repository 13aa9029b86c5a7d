/*
 * Shows a web page in the base web-view activity, using whatever page and title a caller stored in
 * the static url and title fields before starting it. The left navigation button follows the
 * inherited VitstGoBack flag: it can hand the back step to the page through a JavaScript call,
 * close the activity, ask for confirmation in a popup, or step back through web history while
 * popping the titles stack. Closing through the flag or the popup first sets
 * BeiFInterviewPServiceAct.finishOnResume to 1 so that activity can react when it resumes. A
 * result with request code 999 passes the picked person's name back to the page through getPerson.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class InterviewPServiceTowAct extends BaseWebViewActivity {
    /**
     * Static and shared by every instance, so it must be assigned before the activity starts;
     * getUrl returns it unchanged.
     */
    public static String url = "";
    public static String title = "";
    /**
     * Set back to 0 on every resume of this activity.
     */
    public static int beiFResumed = 0;

    @Override
    public String getUrl() {
        return url;
    }


    @Override
    protected void onResume() {
        super.onResume();
        beiFResumed = 0;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    public void saveWebLog(String url) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 999 is acted on only when the segment number is "00142" and APP_TYPE is 0;
        // the name comes from the application object, not from the result Intent.
        switch (requestCode) {
            case 999:
                // 选人的回调
                if ("00142".equals(Utils.getSeg_no()) && ConstantData.APP_TYPE == 0) {
                String name = application.getName();

                // Together the two branches call getPerson for any non-null name, empty included,
                // as long as getZix is "555"; a name of "" reaches the page as getPerson('').
                if (name != null && !"".equals(name) && "555".equals(application.getZix())) {
                    webView.loadUrl("javascript:getPerson('" + name + "')");
                } else if (name != null && "555".equals(application.getZix())) {
                    webView.loadUrl("javascript:getPerson('" + name + "')");
                }
            }
            break;
        }
    }

    @Override
    public boolean isShowTopView() {

        return false;
    }

    @Override
    protected void initViewDataMgr() {

    }


    @Override
    protected void getShowData() {

    }

    @Override
    protected boolean setWindowOrientation() {

        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {

        return true;
    }

    @Override
    public boolean onlyTitle() {

        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With no web history left, any press closes the activity whatever the flag says.
                if (webView.canGoBack()) {
                    // A value of "1" lets the page run backBefore once, then resets the flag to
                    // "0" so the next press closes the activity; "5" asks first in a popup showing
                    // msg; any other value is an ordinary history step.
                    if ("1".equals(VitstGoBack)) {
                        webView.loadUrl("javascript:backBefore()");
                        VitstGoBack = "0";
                    } else if ("0".equals(VitstGoBack)) {
                        BeiFInterviewPServiceAct.finishOnResume = 1;
                        finish();
                    } else if ("5".equals(VitstGoBack)) {
                        showPopupWindows(btn_back, msg);
                    } else {
                        // The top title is dropped and the new top is shown, so titles needs at
                        // least two entries here; with one, the get after the removal would use
                        // index -1 and throw.
                        titles.remove(titles.size() - 1);
                        winTitle.setText(titles.get(titles.size() - 1));
                        webView.goBack();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void findViews() {
        super.findViews();
    }


    @Override
    public String getWinTitle() {

        return title;
    }

    private View view;
    private PopupWindow popupWindows;
    private TextView title_pop;
    private TextView did_edittext;
    private Button confirm_btn;
    private Button cancel_btn;
    private TextView tv_msg;

    /**
     * Builds a popup from customer_dows with the heading "提示" and msg as its text, then wires its
     * two buttons: cancel_btn, labelled "确认", sets the finish flag and closes the activity, while
     * confirm_btn, labelled "取消", only dismisses the popup. The view parameter shadows the field
     * of the same name and is reassigned to the inflated layout.
     */
    private void showPopupWindows(View view, String msg) {

        LayoutInflater layoutInflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.customer_dows, null);
        title_pop = view.findViewById(R.id.title_pop);
        title_pop.setText("提示");
        did_edittext = view.findViewById(R.id.did_edittext);
        did_edittext.setText(msg);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        cancel_btn = view.findViewById(R.id.cancel_btn);
        cancel_btn.setText("确认");
        confirm_btn.setText("取消");

        WindowManager windowMangaManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        // The popup is as large as the default display reports, e.g. 1080 by 1920 pixels on such a
        // screen.
        popupWindows = new PopupWindow(view, width, height);
        // Focus, outside touch and a background drawable together let an outside tap or the back
        // key dismiss the popup; on platform versions that need a background for that,
        // setBackgroundDrawable supplies one.
        popupWindows.setFocusable(true);
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());

        // 获取宽和高
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int x = windowManager.getDefaultDisplay().getWidth() / 2
                - popupWindows.getWidth() / 2;

        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, width, height);

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before finish so BeiFInterviewPServiceAct sees 1 when it comes
                // back to the front.
                BeiFInterviewPServiceAct.finishOnResume = 1;
                finish();
                popupWindows.dismiss();
            }
        });

    }

}
