/*
 * Product-introduction screen that loads a fixed page path under ConstantData.WEBURL_DYNAMIC with
 * a fixed title and reports page start and end to StatService. Its left button steps back through
 * WebView history, keeping the title in step with the titles list, and finishes the activity once
 * no history is left.
 */
package com.renrirex.commerceonline.webview;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.com.ConstantData;

// 产品介绍
public class WebView_ProductIntroduceAct extends BaseWebViewActivity {

    /**
     * web访问路径
     */
    @Override
    public String getUrl() {
        return ConstantData.WEBURL_DYNAMIC + "/portal/online/MobileBusiness/productInfo.html";
    }

    @Override
    public String getWinTitle() {
        return "产品介绍";
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start is recorded on every resume; the matching onPageEnd is in getParentParas, and
        // both pass the same page name string.
        StatService.onPageStart(WebView_ProductIntroduceAct.this, "关于宝钢_产品目录");
    }

    @Override
    protected void getParentParas() {
        StatService.onPageEnd(WebView_ProductIntroduceAct.this, "关于宝钢_产品目录");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {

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
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Going back removes the current page's title and shows the previous one; titles
                // needs at least two entries here.
                if (webView.canGoBack()) {
                    webView.goBack();
                    titles.remove(titles.size() - 1);
                    winTitle.setText(titles.get(titles.size() - 1));
                } else {
                    finish();
                }
            }
        });

    }

    @Override
    protected boolean setWindowOrientation() {
        // Returns false, where LandScapeWebViewActivity returns true.
        return false;
    }

    @Override
    public boolean isShowTopView() {
        return true;
    }

	@Override
	public void saveWebLog(String url) {

	}
}
