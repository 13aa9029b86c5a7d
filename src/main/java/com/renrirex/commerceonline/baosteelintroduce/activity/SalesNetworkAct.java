/*
 * Shows one sales-network web page whose address and header come from the launching intent's "url"
 * and "title" extras. The title extra is compared against four fixed page addresses to decide
 * which subsection is open. On a match, getWinTitle inserts an operation row through dbHelper, and
 * onResume and onPause start and end StatService tracking under the matching page name. A title
 * that matches none of the four is still shown, but gets no row and no tracking. The back button
 * trims the title list in step with the web history.
 */
package com.renrirex.commerceonline.baosteelintroduce.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class SalesNetworkAct extends BaseWebViewActivity {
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
                // Stepping back drops the newest titles entry and shows the previous one, keeping
                // the header in step with goBack; with no history the activity closes.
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
    public void setRightButton(Button rightBtn) {
    }


    @Override
    public String getWinTitle() {
        // Every call both returns the title and, on a match, inserts a row, so calling it more
        // than once records more than once. When the extra is absent the value is null, and
        // calling equals on the constant side keeps that from throwing.
        String title = getIntent().getStringExtra("title");
        // Records which sales-network page was opened
        if(("http://portal.example/portal/online/MobileBusiness/contact/domestic.html").equals(title)){
            dbHelper.insertOperation("关于宝钢","营销网络_国内贸易服务体系","");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/overseas.html").equals(title)){
            dbHelper.insertOperation("关于宝钢","营销网络_海外贸易服务体系","");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/serviceCenters.html").equals(title)){
            dbHelper.insertOperation("关于宝钢","营销网络_加工服务体系","");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/customerServices.html").equals(title)){
            dbHelper.insertOperation("关于宝钢","营销网络_售后服务体系","");
        }
        // Returned unchanged whether or not it matched any of the four addresses.
        return title;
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
    public void saveWebLog(String url) {

    }


    @Override
    public String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @Override
    public boolean isShowTopView(){
        return true;
    }
    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is re-read on every resume and goes through the same four comparisons as
        // getWinTitle and onPause. A new subsection therefore needs adding in all three places,
        // with matching names.
        String title = getIntent().getStringExtra("title");
        if(("http://portal.example/portal/online/MobileBusiness/contact/domestic.html").equals(title)){
            StatService.onPageStart(this, "关于宝钢_营销网络_国内贸易服务体系");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/overseas.html").equals(title)){
            StatService.onPageStart(this, "关于宝钢_营销网络_海外贸易服务体系");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/serviceCenters.html").equals(title)){
            StatService.onPageStart(this, "关于宝钢_营销网络_加工服务体系");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/customerServices.html").equals(title)){
            StatService.onPageStart(this, "关于宝钢_营销网络_售后服务体系");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // For the same title, this page name must equal the one started in onResume, so each visit
        // opens and closes under one name.
        String title = getIntent().getStringExtra("title");
        if(("http://portal.example/portal/online/MobileBusiness/contact/domestic.html").equals(title)){
            StatService.onPageEnd(this, "关于宝钢_营销网络_国内贸易服务体系");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/overseas.html").equals(title)){
            StatService.onPageEnd(this, "关于宝钢_营销网络_海外贸易服务体系");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/serviceCenters.html").equals(title)){
            StatService.onPageEnd(this, "关于宝钢_营销网络_加工服务体系");
        }else if(("http://portal.example/portal/online/MobileBusiness/contact/customerServices.html").equals(title)){
            StatService.onPageEnd(this, "关于宝钢_营销网络_售后服务体系");
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
