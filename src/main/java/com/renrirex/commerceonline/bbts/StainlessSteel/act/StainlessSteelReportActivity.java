/*
 * Shows the stainless steel report in a WebView. getShowData takes the latest batch number from
 * the local database and hands it, with the handler, to the manager that initViewDataMgr created.
 * With no network it loads local rows into the manager and posts message 0 at once. Otherwise it
 * shows a progress dialog and calls the service. Messages 0 and 1 close the dialog and load the
 * asset page, whose script calls test.showData(). The bridge then reads the manager's strings and
 * pushes them into the page's showView, or loads the no-data page instead.
 */
package com.renrirex.commerceonline.bbts.StainlessSteel.act;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelDBService;
import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelMgr;
import com.renrirex.commerceonline.bbts.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 不锈钢报告页。
 * 
 */
public class StainlessSteelReportActivity extends BaseNaviBarActivity {
    /** 加载数据 */
    StainlessSteelMgr dataMgr;
    /**
     * Batch number used both in the offline query and in the service request.
     */
    private String batNo;

    @Override
    public String getWinTitle() {
        return getResources().getString(R.string.report_stainless_title);
    }

    @Override
    protected void getParentParas() {

    }

    public void goBack(View v) {
        finish();
    }

    @Override
    protected void findViews() {
        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings=webview.getSettings();
        // JavaScript must be on for the asset page and for the javascript: URLs that load sends.
        webSettings.setJavaScriptEnabled(true);
        // Exposes only the @JavascriptInterface methods of HtmlTest to page script under the name
        // test, so load stays hidden from the page.
        webview.addJavascriptInterface(new HtmlTest(), "test");
    }

    private WebView webview;

    public void showHtml() {
        webview.loadUrl("file:///android_asset/bxgkc.html");
    }

    /**
     * 供页面调用，再把数据传给页面中的JS函数。
     */
    private final class HtmlTest {
        /** The page calls in on the bridge's own thread; the WebView is driven from the main thread. */
        private void load(final String url) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webview.loadUrl(url);
                }
            });
        }

        @JavascriptInterface
        public void showData() {
            try {
                // Both strings come from what the manager built in getShowData, from local rows or
                // from the service.
                String zhuxiang = dataMgr.getArrayInfo("zhuxiang");
                String huizong = dataMgr.getArrayInfo("huizong");
                // Only zhuxiang is checked. A value of two characters or fewer, such as "[]",
                // counts as empty and shows the no-data page.
                if (zhuxiang != null && zhuxiang.length() > 2) {
                    // A null huizong passes through toJsString as the text "null", giving the JS
                    // string 'null'.
                    load("javascript:showView(" + toJsString(zhuxiang) + "," + toJsString(huizong) + ")");
                } else {
                    load("file:///android_asset/nodata.html");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any failure while reading or building the call also falls back to the no-data
                // page.
                load("file:///android_asset/nodata.html");
            }
        }

    }

    /**
     * 把文本写成JS单引号字符串字面量，字母数字以外的字符一律用\\uXXXX表示。
     */
    private static String toJsString(String value) {
        // Turns null into the four-character text "null".
        String s = String.valueOf(value);
        // Only an initial size. Each escaped character adds six characters, so the builder grows
        // as needed.
        StringBuilder sb = new StringBuilder(s.length() + 2);
        sb.append('\'');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // Works on UTF-16 units, so a character outside the BMP becomes two escapes, which
                // JS joins back into one character.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @Override
    protected void setViews() {

    }

    /**
     * Built while the activity is constructed, so it is bound to that thread's Looper and handles
     * messages there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The result is discarded, but a null obj would throw here, so every sender must set
            // obj. The offline path sets "".
            msg.obj.toString();
            switch (msg.what) {
            // Cases 0 and 1 do the same thing. Any other code leaves the progress dialog open.
            case 0:
                closeProgressDlg();
                showHtml();
                break;
            case 1:
                closeProgressDlg();
                showHtml();
                break;
            }

        }
    };

    @Override
    protected void getShowData() {
        // Takes the batch number of the newest record in the local database.
        batNo = StainlessSteelDBService.getMaxBatNo("").getBat_no();
        // Needs dataMgr, which initViewDataMgr creates, before this line runs.
        dataMgr.initDataMgr(handler, batNo);
        // 没有网络连接
        if (getAPNType(this) == -1) {
            // Filters the local table by batNo, written inside single quotes in the where clause.
            dataMgr.showDataToJson(StainlessSteelDBService.getStainlessSteelTblInfoList(" where bat_no ='"
                    + batNo + "'"));
            Message msg = new Message();
            msg.what = 0;
            msg.obj = "";
            // With no network, the page is shown straight from local data without calling the
            // service.
            handler.sendMessage(msg);
        } else {
            // The dialog stays up until the handler receives message 0 or 1.
            showProgressDlgNoReturn("数据加载中...");
            dataMgr.callService(SetParamsUtil.getReportJSON("args" , dataMgr.getUserid(), batNo,
                    "5", "0"));
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.report_sample;
    }

    @Override
    protected void initViewDataMgr() {
        dataMgr = new StainlessSteelMgr(this);
    }
    
    /**
     * 获取当前网络状态：-1：无网络，1：有网络
     */
    public static int getAPNType(Context context) {
        // -1 means no network and 1 means a network is present.
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // Any non-null active network returns 1. Whether it is actually connected is not checked.
        if (networkInfo == null) {
            return netType;
        }
        netType = 1;
        return netType;
    }

    @Override
    protected void saveLog() {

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
    public void setLeftButton(Button leftButton) {

        // Does the same as goBack: it closes the report.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightButton) {

    }



    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
