/*
 * Shows the activity web page through the shared web view base, with a back button and a share
 * button that opens a popup. The share link carries the current user ID and a system prefix chosen
 * by ConstantData.APP_TYPE.
 */
package com.renrirex.commerceonline.navigation;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.renrirex.commerceonline.yhyb.widget.ShareContent;

/**
 * 活动页面展示
 */
public class BroadActivityAct extends BaseWebViewActivity {

    PopupWindow popupWindow;

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    /**
     * 重写此方法即可初始化页面接收的参数
     */
    @Override
    protected void getParentParas() {

    }

    /**
     * 重写此方法即可获取展示在WebView中的URL
     */
    @Override
    public String getUrl() {

        // The page address is ConstantData.DOMAIN with a fixed path appended.
        String urlStr = ConstantData.DOMAIN + "OperatingPlatformWeb/empNewActivity.html";
        System.err.println("url:" + urlStr);
        return urlStr;
    }

    @Override
    public void saveWebLog(String logFlag) {
    }

    /**
     * 重写此方法即可判断是否只有左侧导航按钮<br>
     * 返回true则只有左侧导航按钮<br>
     */
    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    /**
     * 重写此方法即可判断导航条上是否只有标题
     */
    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * 重写此方法实现自定义左侧导航按钮
     */
    @Override
    public void setLeftButton(Button button) {
        // The left button closes the screen without checking web history.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                BroadActivityAct.this.finish();
            }
        });
    }

    /**
     * 重写此方法实现自定义右侧导航按钮
     */
    @Override
    public void setRightButton(Button button) {
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.yhyb_share));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 分享
                String userName = Utils.getUserId(context);
                // The prefix follows APP_TYPE: 0, 1 and 2 give the three prefixes below, and any
                // other value keeps the empty string.
                String sysid = "";
                switch (ConstantData.APP_TYPE) {
                    case 0:
                        sysid = "ZSMJYG_";
                        break;
                    case 1:
                        sysid = "GTX_";
                        break;
                    case 2:
                        sysid = "YHYB_";
                        break;
                    default:
                        break;
                }
                // For example, user "u1" with APP_TYPE 1 gives
                // ...sharingActivities.jsp?uid=u1&sysid=GTX_&act=share.
                String url = ConstantData.BROAD_URL + "/OperatingPlatformWeb/sharingActivities.jsp?uid=" + userName + "&sysid=" + sysid + "&act=share";

                ShareContent shareContent2 = new ShareContent();
                shareContent2.setContent("扫扫我的二维码，营销武器到手中" + url);
                shareContent2.setTitle("扫扫我的二维码，营销武器到手中");
                shareContent2.setUrl(url);
                // The popup is kept so that the back key can dismiss it.
                popupWindow = DialogUtils.showPopupWindow_YGB(context, v, shareContent2);
            }
        });
    }

    /**
     * 重写此方法返回导航条标题
     */
    @Override
    public String getWinTitle() {
        return "活动";
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {
    }

    @Override
    public void onBackPressed() {
        // A single back press dismisses any open popup and also goes back one page, or closes the
        // screen when there is no web history.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
