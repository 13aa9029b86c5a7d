/*
 * Loads a web page whose address comes from the launching intent, and sends both the on-screen
 * left button and the hardware back key through the same four-way back rule. When the inherited
 * VitstGoBack string is "2", the screen closes at once. When it is "1", back handling goes to the
 * page's backBefore() script. Otherwise the web history steps back along with its title stack, and
 * when there is no history the cache and history are cleared before closing.
 */
package com.renrirex.commerceonline.navigation.ygbact;

import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class LeaveApplicationActivity extends BaseWebViewActivity {
    private String url = "";
    private String title = "";
    @Override
    public String getUrl() {
        // Reads the "url" extra on every call. If the intent has no such extra, the result is
        // null, and that null is logged and returned unchanged.
        url =  getIntent().getStringExtra("url");
        Log.e("jinchaung","="+url);
        return  url;
    }

    @Override
    public boolean isShowTopView() {
        return  false;
    }

    @Override
    public void saveWebLog(String empNo) {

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
            public void onClick(View view) {
                // This check runs before canGoBack, so a value of "2" or "1" takes priority even
                // when the page has history.
                if("2".equals(VitstGoBack)){
                    finish();
                } else if ("1".equals(VitstGoBack)){
                    // let the page handle the back navigation itself
                    webView.loadUrl("javascript:backBefore()");
                }else if( webView.canGoBack()){
                    // Drops the current page's title and shows the one beneath it. Here titles
                    // must hold at least two entries, because the new last index is read after the
                    // removal.
                    titles.remove(titles.size()-1);
                    winTitle.setText(titles.get(titles.size()-1));
                    webView.goBack();
                }else{
                    // Passing true clears the disk-cached files as well as the in-memory cache.
                    webView.clearCache(true);
                    webView.clearHistory();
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
    /**
     * Matches the left button's click handler branch for branch, so a change to one needs the same
     * change in the other.
     */
    @Override
    public void onBackPressed() {
        if("2".equals(VitstGoBack)){
            finish();
        } else if ("1".equals(VitstGoBack)){
            // let the page handle the back navigation itself
            webView.loadUrl("javascript:backBefore()");
        }else if( webView.canGoBack()){
            titles.remove(titles.size()-1);
            winTitle.setText(titles.get(titles.size()-1));
            webView.goBack();
        }else{
            webView.clearCache(true);
            webView.clearHistory();
            finish();
        }
    }
}
