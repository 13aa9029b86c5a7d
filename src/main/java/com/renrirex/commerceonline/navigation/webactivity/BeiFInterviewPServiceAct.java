/*
 * Loads a web page for adding a visit record, building its address from the login data. Three
 * hard-coded user IDs get a fixed segment number and service name; every other user gets their own
 * values. The left button reads the inherited VitstGoBack flag and then either closes, asks the
 * page to step back through JavaScript, or shows a confirmation popup. The top-right "走访记录" text
 * opens InterviewPServiceTowAct and hands it the records address through that class's static
 * field. Result code 999 passes a picked name into the page.
 */
package com.renrirex.commerceonline.navigation.webactivity;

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
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;

public class BeiFInterviewPServiceAct extends BaseWebViewActivity {
    private String userid;
    /**
     * This is static so it can be set without an instance. onResume reads it and resets it to 0,
     * so a value of 1 closes the screen once.
     */
    public static int finishOnResume = 0;
    /**
     * These extras are read in getParentParas with defaults of true, false and null when the
     * Intent lacks them.
     */
    private boolean hasUserCode = true;
    private boolean isFromIndex;
    private String visitPlan;
    private PopupWindow popupWindow;
    private PopupWindow popupWindows;
    private View view;
    private TextView title_pop;
    private Button confirm_btn;
    private Button cancel_btn;
    private TextView did_edittext;
    private ShareContent shareContent;
    private CustomerInfo customerInfo;
    private TextView tv_msg;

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
            public void onClick(View v) {

                // A flag of "0", or any value not listed, closes the screen. "1" calls the page's
                // backBefore() and resets the flag to "0", so the next press closes. "5" shows the
                // confirmation popup using the inherited msg text. The "4" set when records are
                // opened falls to the default branch and closes.
                if ("0".equals(VitstGoBack)) {

                    finish();

                } else if ("1".equals(VitstGoBack)) {

                    webView.loadUrl("javascript:backBefore()");
                    VitstGoBack = "0";

                } else if ("5".equals(VitstGoBack)) {
                    showPopupWindows(btn_back, msg);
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
    public String getWinTitle() {
        return null;
    }

    @Override
    public String getUrl() {
        String url = "";
        // The same three IDs are checked again in findViews, so both lists must change together.
        // Matching users get segNo 00142 and a fixed service name; everyone else gets
        // Utils.getSeg_no() and Utils.getServiceName().
        if ("197521".equals(Utils.getUserId(ExitApplication.context)) || "196010".equals(Utils.getUserId(ExitApplication.context)) || "782484".equals(Utils.getUserId(ExitApplication.context))) {
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/empInterViewChange.do?" +
                    "token=" + Utils.getLoginToken() +
                    "&staffId=" + Utils.getUserId(context) +
                    "&segNo=00142" +
                    "&staffName=" + Utils.getUserName(context) +
                    "&functionCode=addNorthVisit" +
                    "&serviceName=CommerceOL" +
                    "&systemType=" + ConstantData.getSystemType() +
                    "&workNumber=" + Utils.getUserId(ExitApplication.context);
        } else {
            url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/empInterViewChange.do?" +
                    "token=" + Utils.getLoginToken() +
                    "&staffId=" + Utils.getUserId(context) +
                    "&segNo=" + Utils.getSeg_no() +
                    "&staffName=" + Utils.getUserName(context) +
                    "&functionCode=addNorthVisit" +
                    "&serviceName=" + Utils.getServiceName() +
                    "&systemType=" + ConstantData.getSystemType() +
                    "&workNumber=" + Utils.getUserId(ExitApplication.context);
        }

        return url;

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        hasUserCode = getIntent().getBooleanExtra("hasUserCode", true);
        isFromIndex = getIntent().getBooleanExtra("isFromIndex", false);
        visitPlan = getIntent().getStringExtra("visitPlan");
    }


    @Override
    protected void getShowData() {

    }


    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells InterviewPServiceTowAct, through its static field, that this screen has come back
        // to the foreground.
        InterviewPServiceTowAct.beiFResumed = 1;
        // The flag is cleared after finish so that a later instance of this screen is not closed
        // by the same request.
        if (finishOnResume == 1) {
            finish();
            finishOnResume = 0;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * This empty override swallows the system back key, so the screen can be left only through the
     * left button or the popup.
     */
    @Override
    public void onBackPressed() {


    }

    @Override
    protected void findViews() {
        super.findViews();
        tv_rights = (TextView) findViewById(R.id.tv_rights);
        tv_rights.setVisibility(View.VISIBLE);
        tv_rights.setText("走访记录");
        if ("197521".equals(Utils.getUserId(ExitApplication.context)) || "196010".equals(Utils.getUserId(ExitApplication.context)) || "782484".equals(Utils.getUserId(ExitApplication.context))) {
            // For the fixed IDs the records link always responds. For others it responds only when
            // the segment number is non-empty and APP_TYPE is 0; otherwise the text shows but does
            // nothing when tapped.
            tv_rights.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, InterviewPServiceTowAct.class);

                    // The Intent carries no extras, so the records address travels only through
                    // this static field, which must be set before startActivity.
                    InterviewPServiceTowAct.url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/" +
                            "getVistiDetails.do?" +
                            "segNo=" + Utils.getSeg_no() + "" +
                            "&token=" + Utils.getLoginToken() + "" +
                            "&staffId=" + Utils.getUserId(context) + "" +
                            "&staffName=" + Utils.getUserName(context) + "" +
                            "&serviceName=" + "CommerceOL" + "&turnFlag=1";
                    // With "4", the next left-button press after returning reaches the default
                    // branch and closes this screen.
                    VitstGoBack = "4";

                    Log.e("print_tow", InterviewPServiceTowAct.url);

                    startActivity(intent);
                }
            });
        } else {
            if (!"".equals(Utils.getSeg_no()) && (ConstantData.APP_TYPE == 0)) {
                tv_rights.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, InterviewPServiceTowAct.class);

                        // This matches the fixed-ID branch except that the service name comes from
                        // Utils.getServiceName() instead of the fixed value.
                        InterviewPServiceTowAct.url = ConstantData.WEBURL_DYNAMIC_NATION + "/renrirex_mobile/" +
                                "getVistiDetails.do?" +
                                "segNo=" + Utils.getSeg_no() + "" +
                                "&token=" + Utils.getLoginToken() + "" +
                                "&staffId=" + Utils.getUserId(BeiFInterviewPServiceAct.this.context) + "" +
                                "&staffName=" + Utils.getUserName(BeiFInterviewPServiceAct.this.context) + "" +
                                "&serviceName=" + Utils.getServiceName() + "&turnFlag=1";
                        VitstGoBack = "4";

                        startActivity(intent);
                    }
                });
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // This runs only when APP_TYPE is 0 and the inherited application's getZix() equals
            // "555". Both branches send the same call, so a non-null but empty name also passes.
            // For example, the name abc produces javascript:getPerson('abc').
            case 999:
                if (ConstantData.APP_TYPE == 0) {
                    String name = application.getName();
                    if (name != null && !"".equals(name) && "555".equals(application.getZix())) {
                        webView.loadUrl("javascript:getPerson(" + "'" + name + "'" + ")");
                    } else if (name != null && "555".equals(application.getZix())) {
                        webView.loadUrl("javascript:getPerson(" + "'" + name + "'" + ")");
                    }
                }
                break;
        }
    }

    //弹框绑定
    @SuppressWarnings("deprecation")
    private void showPopupWindows(View view, String msg) {
        // Builds a prompt popup sized to the full screen width and height, with the message text
        // in did_edittext.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.customer_dows, null);

        title_pop = (TextView) layout.findViewById(R.id.title_pop);
        title_pop.setText("提示");

        did_edittext = (TextView) layout.findViewById(R.id.did_edittext);
        did_edittext.setText(msg);

        confirm_btn = (Button) layout.findViewById(R.id.confirm_btn);
        cancel_btn = (Button) layout.findViewById(R.id.cancel_btn);
        cancel_btn.setText("确认");
        confirm_btn.setText("取消");
//获取手机屏幕的宽度与高度
        WindowManager windowMangaManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
//创建PopupWindow对象，第一个参数是PopupWindow中的View，第二个参数是宽度，第三个参数是高度
        popupWindows = new PopupWindow(layout, width, height);
        // Focus, outside touch and a background drawable together let taps outside the popup, or
        // the back key, dismiss it.
        popupWindows.setFocusable(true);
//设置允许在外点击消失
        popupWindows.setOutsideTouchable(true);
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        int xOffset = windowManager.getDefaultDisplay().getWidth() / 2
                - popupWindows.getWidth() / 2;
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, width, height);
        // confirm_btn, which is labelled 取消, only closes the popup and keeps the page open.
        confirm_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
            }
        });


        // cancel_btn, which is labelled 确认, leaves the screen.
        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is dismissed right after finish so its window does not stay attached
                // to a finishing activity.
                finish();
                popupWindows.dismiss();
            }
        });


    }
}
