/*
 * Shows a web page whose address arrives as the "url" intent extra, inside the shared web-view
 * activity, with a top bar that has only a left navigation button. That button steps back through
 * the web history and pops the title stack kept by the base class, or closes the screen when there
 * is no history left. Time on the page is reported to Baidu Mobile Stats between onResume and
 * onPause under one fixed page name.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class ObjectionInfoDetailAct extends BaseWebViewActivity
{
    @Override
    public String getUrl()
    {
        // getStringExtra returns null when the starting intent carries no "url" extra, so the
        // caller must always supply it.
        String url = getIntent().getStringExtra("url");
        System.out.println(url);
        return url;
    }

    @Override
    public boolean isShowTopView()
    {
        return true;
    }

    @Override
    public void saveWebLog(String url)
    {

    }

    @Override
    public boolean onlyLeftNaviButton()
    {
        return true;
    }

    @Override
    public boolean onlyTitle()
    {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn)
    {
        leftBtn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Going back drops the current page's title and shows the previous one, so titles
                // must hold one entry per page reached in the web view.
                if(webView.canGoBack())
                {
                    webView.goBack();
                    titles.remove(titles.size()-1);
                    winTitle.setText(titles.get(titles.size()-1));
                }else{
                    finish();
                }

            }

        });

    }

    @Override
    public void setRightButton(Button rightBtn)
    {

    }

    @Override
    public String getWinTitle()
    {
        return "";
    }

    @Override
    protected void saveLog()
    {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onPageStart and onPageEnd use the same page name so that the stats service can pair the
        // two calls into one visit.
        StatService.onPageStart(this,"栏目_异议信息");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPageEnd(this,"栏目_异议信息");
    }

    @Override
    protected void getParentParas()
    {

    }

    @Override
    protected void getShowData()
    {

    }

    @Override
    protected void initViewDataMgr()
    {

    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }
}
