/*
 * Web view screen that loads a fixed report page with the user id and segment appended, with
 * wide-viewport fitting and zoom enabled. getUrl reads the static url that getParentParas assigns.
 * Both the navigation back button and the hardware back key step back through web history, popping
 * the titles list in step, and close the screen only when no history remains.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class YpsqblActivity extends BaseWebViewActivity {
    /**
     * Static, so it is shared by every instance; getParentParas overwrites it.
     */
    public static String url = "" ;
    public static String title = "";
    @Override
    public String getUrl() {
        // Example: a url P becomes "P?userId=U&segno=S".
        return url+"?userId="+Utils.getUserId(ExitApplication.context)+
                "&segno="+Utils.getSeg_no();
    }
    @Override
    public boolean isShowTopView() {
        return false;
    }
    public void AndroidInterface() {

    }
    @Override
    public void saveWebLog(String url) {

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
            public void onClick(View arg0) {//返回
                // Drops the current page's title and shows the previous one before going back,
                // keeping titles in step with web history. This needs at least two entries
                // whenever back navigation is possible.
                if(webView.canGoBack()){
                    titles.remove(titles.size()-1);
                    winTitle.setText((CharSequence) titles.get(titles.size()-1));

                    webView.goBack();
                }else
                    finish();//网页没有返回，页面finish()，webview也会被destroy，因此不需要去手动释放
            }
        });
    }
    @Override
    public void setRightButton(Button rightBtn) {
        // The button is styled and sized but then hidden and made unclickable.
        rightBtn.setBackgroundResource(R.drawable.share);
        rightBtn.setHeight(20);//设置按钮的高度，使其能全部显示出来
        rightBtn.setVisibility(View.INVISIBLE);//设置此按钮不显示
        rightBtn.setClickable(false);
    }
    @Override
    public String getWinTitle() {
        return null;
    }
    @Override
    protected void saveLog() {

    }
    @Override
    protected void findViews() {
        super.findViews();
        webView = (WebView)findViewById(R.id.webview);


        webView.setVerticalScrollbarOverlay(true);
        //支持缩放
        WebSettings settings = webView.getSettings();
        // Wide viewport with overview mode lays the page out at its own width and fits it to the
        // screen; zoom is then turned on.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
    }


    @Override
    protected void getParentParas() {
        url = "http://reports.example/pc4online_new/view4xb/saleCount/yinpiao.html";
    }
    @Override
    protected void getShowData() {

    }

    @Override
    public void onBackPressed() {


        // Same steps as the left button, so the hardware back key and the navigation button behave
        // alike.
        if(webView.canGoBack()){
            titles.remove(titles.size()-1);
            winTitle.setText(titles.get(titles.size()-1));
            webView.goBack();
        }else
            finish();//网页没有返回，页面finish()，webview也会被destroy，因此不需要去手动释放

    }
    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return true;
    }

}
