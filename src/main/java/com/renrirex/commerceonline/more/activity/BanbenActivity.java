/*
 * Shows the version notes screen. The layout chosen by APP_TYPE carries the notes, and getShowData
 * puts a heading built from the app name and the installed version name into tv_code1. The back
 * button closes the screen, and StatService logs page start and end around each visible period.
 */
package com.renrirex.commerceonline.more.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class BanbenActivity extends BaseNaviBarActivity {

    private TextView tv_code1;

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
                BanbenActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "版本说明";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(BanbenActivity.this, "更多_版本说明");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(BanbenActivity.this, "更多_版本说明");
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void findViews() {
        tv_code1 = (TextView) findViewById(R.id.tv_code1);
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void getShowData() {
        try {
            // Flags 0 asks for no extra package details, since only versionName is needed for the
            // heading.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            String code = info.versionName;

            // For an app named X with version 2.1 the heading is XV2.1 followed by the
            // new-features text. If the package lookup fails, only the stack trace is printed.
            tv_code1.setText(ConstantData.getAppName() + "V" + code + "新功能说明");// 版本信息
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        int versionViewId = 0;
        // APP_TYPE 0 and 2 each pick their own notes layout.
        switch (ConstantData.APP_TYPE) {
            case 0:
                versionViewId = R.layout.activity_banben_old;
                break;
            case 2:
                versionViewId = R.layout.activity_banben_old01;
                break;
        }
        return versionViewId;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
