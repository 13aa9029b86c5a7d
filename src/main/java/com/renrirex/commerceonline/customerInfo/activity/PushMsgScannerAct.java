/*
 * Opens the web page linked from a push message, taking the message that CustomerProgramaDataMgr
 * currently holds rather than one passed in the intent. initViewDataMgr stores that message and
 * getUrl reads its URL, so the first must run before the second. The top view is hidden, and the
 * left button walks back through the web history or finishes the screen.
 */
package com.renrirex.commerceonline.customerInfo.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.PushMsg;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;

public class PushMsgScannerAct extends BaseWebViewActivity
{
    /**
     * Set only in initViewDataMgr and null until then.
     */
    PushMsg pushMsg;

    @Override
    public String getUrl()
    {
        // Dereferences pushMsg, so initViewDataMgr must already have run.
        return pushMsg.getUrl();
    }

    @Override
    public boolean isShowTopView()
    {
        return false;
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

                // Removes the last title and shows the new last one, matching the page the web
                // view returns to.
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
        // The page shown depends on whichever message the singleton manager holds as current at
        // this moment.
        pushMsg= CustomerProgramaDataMgr.getInstance(context).getCurrentPushMsg();
    }

    @Override
    protected boolean setWindowOrientation()
    {
        return false;
    }
}
