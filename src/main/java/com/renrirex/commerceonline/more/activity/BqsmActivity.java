package com.renrirex.commerceonline.more.activity;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class BqsmActivity extends BaseNaviBarActivity
{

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
                // Closes only this screen, so the previous activity resumes.
                BqsmActivity.this.finish();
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
        return "版权声明与免责条款";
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
    protected void findViews()
    {

    }

    @Override
    protected void setViews()
    {

    }

    @Override
    protected void getShowData()
    {

    }

    @Override
    protected void setViewsShow()
    {

    }

    @Override
    protected int getLayoutId()
    {
        // All the page text lives in this layout, so content changes go there rather than in code.
        return R.layout.activity_bpsm;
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
