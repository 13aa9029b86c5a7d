/*
 * Opens the plate-query web page with the user ID in its u parameter, and each time findViews runs
 * starts a thread that posts a JSON record of the user, system type and a fixed type "4" to
 * addFunCredit.action under BROAD_URL. The response body is URL-decoded, but the result stays in a
 * local variable, and failures only print a stack trace, so the page loads whether or not the post
 * succeeds. The left button closes the activity from three top-level page titles and otherwise
 * steps back through history and the titles stack.
 */
package com.renrirex.commerceonline.navigation.webactivity;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.net.URLDecoder;

import org.apache.http.Header;

/**
 * 牌号查询
 */
public class PHCXActivity extends BaseWebViewActivity {
    public static String url = "";
    public static String title = "";

    @Override
    public String getUrl() {
        // The user ID is appended as is, after the fragment marker, so it is read by the page's
        // script and not sent to the server.
        url = "http://plates.example/#/main/paihao?t=dfgt&u=" + Utils.getUserId(ExitApplication.context);
        // The full address, user ID included, goes to the log at error level under the tag
        // "print".
        Log.e("print", url);
        return url;
    }

    @Override
    public boolean isShowTopView() {

        return false;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected boolean setWindowOrientation() {

        return false;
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
            public void onClick(View arg0) {
                if (webView.canGoBack()) {
                    // "牌号通", "缺陷通" and "反馈意见" act as top-level pages: a back press from any of
                    // them closes the activity even if web history remains.
                    if ("牌号通".equals(titles.get(titles.size() - 1))) {
                        finish();
                    } else if ("缺陷通".equals(titles.get(titles.size() - 1))) {
                        finish();
                    } else if ("反馈意见".equals(titles.get(titles.size() - 1))) {
                        finish();
                    } else {
                        // titles must hold at least two entries here, or the get after the removal
                        // uses index -1 and throws.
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
    public String getWinTitle() {

        return title;
    }

    @Override
    protected void findViews() {
        super.findViews();
        // A new thread, and so a new post, is started every time findViews runs, after the base
        // class has done its own view setup.
        xiancheng xc = new xiancheng();
        xc.start();
    }

    class xiancheng extends Thread {

        @Override
        public void run() {
            super.run();
            String url = ConstantData.BROAD_URL + "/idr/httpPostInterFace/addFunCredit.action";

            // Built by string concatenation with no escaping; for user "A1" and system type "X" it
            // reads {"user":"A1","systemType":"X","type":"4"}, with the type sent as the string
            // "4".
            String json = "{\"user\":" + "\"" + Utils.getUserId(context)
                    + "\"" + "," + "\"systemType\":" + "\"" + ConstantData.getSystemType() + "\"" + "," + "\"type\":" + "\"" + 4 + "\"" + "}";

            //异步网络请求
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            // The JSON travels as a single form field named json rather than as the request body.
            params.put("json", json);
            client.post(url, params, new AsyncHttpResponseHandler() {

                //返回成功
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // The body is turned into a String with the platform default charset, then
                    // URL-decoded as UTF-8; a malformed escape throws, the trace is printed and t
                    // keeps the undecoded text.
                    String t = new String(responseBody);
                    try {
                        t = URLDecoder.decode(t, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //返回失败
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // Nothing is retried and the web page is not told; the failure only reaches
                    // the log.
                    error.printStackTrace();
                }

            });

        }

    }

}
