/*
 * Loads the objection list page in the platform web view. The caller is identified in the query
 * string by segment number, user id and user name. The title is empty. The left button walks back
 * through web history and closes the screen when none is left. findViews turns on fit-to-width
 * layout and zoom for the web view.
 */
package com.renrirex.commerceonline.navigation.ygbact;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BasePlatformWebViewActivity;

public class ObjectionClaimActivity extends BasePlatformWebViewActivity {
    private final String URL_TEST =  "http://10.60.27.47:8080/xv-mobile/xv_objection_gm/pages/objectionList/objectionList.html";
    private final String URL =  "http://claims.example/xv-mobile/xv_objection_gm/pages/objectionList/objectionList.html";


    @Override
    public String getWinTitle() {
        // Returns an empty string rather than null as the window title.
        return "";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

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
    public String getUrl() {
        // The parameters are joined in the order seg_no, user_id, user_name. For example, segment
        // S, user U and name N give objectionList.html?seg_no=S&user_id=U&user_name=N. All three
        // values are read again on each call.
        return URL + "?seg_no=" + Utils.getSeg_no()+"&user_id="+Utils.getUserId(ExitApplication.context)+"&user_name="+Utils.getUserName(ExitApplication.context);
    }

    @Override
    public boolean isShowTopView() {
        return true;
    }

    @Override
    public void saveWebLog(String empNo) {

    }

    @Override
    protected void findViews() {
        // The base lookup runs first, and the web view is then fetched again and configured for a
        // wide viewport, overview mode and built-in zoom.
        super.findViews();
        webView = (WebView) findViewById(R.id.webview);
        webView.setVerticalScrollbarOverlay(true);
        WebSettings setting = webView.getSettings();
        setting.setUseWideViewPort(true);
        setting.setLoadWithOverviewMode(true);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);
    }
}
