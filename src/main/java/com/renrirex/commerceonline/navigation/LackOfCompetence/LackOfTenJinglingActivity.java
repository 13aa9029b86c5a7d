/*
 * Static detail screen that takes its content from the layout returned by getLayoutId. It asks the
 * navigation bar for only a left button, wires that button to close the screen, and supplies a
 * fixed window title; every other hook is empty or returns false.
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.view.View;
import android.widget.Button;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class LackOfTenJinglingActivity extends BaseNaviBarActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tenjingling_details;
    }
    @Override
    protected void setViewsShow() {}
    @Override
    protected void initViewDataMgr() {}
    @Override
    protected void findViews() {}
    @Override
    protected void setViews() {}
    @Override
    protected void getShowData() {}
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

        // The left button's only job is to finish this activity and go back to the screen that
        // opened it.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
    @Override
    public void setRightButton(Button rightBtn) {}
    @Override
    public String getWinTitle() {
        return "示例集团10条禁令[2017版]";
    }
    @Override
    protected void saveLog() {}
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    @Override
    protected void getParentParas() {}

}
