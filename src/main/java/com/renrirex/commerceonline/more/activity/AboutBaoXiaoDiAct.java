/*
 * Shows the about screen: a version line read from the installed package, rows that open the
 * version notes, privacy, help and download pages, and an app icon that opens a QR-code dialog.
 * The base navigation-bar activity takes the layout id, title and back button from the overridden
 * hooks, and the hook bodies fill in the views found in findViews. ConstantData.APP_TYPE decides
 * which icon is shown and whether the download row is visible. Each resume logs a page start with
 * StatService and may reopen gesture verification, and each pause logs the matching page end.
 */
package com.renrirex.commerceonline.more.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.adduser.act.NoOpenningActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.xtsz.activity.QrCodeScanAct;

/**
 * 关于本软件 页面
 *
 */
public class AboutBaoXiaoDiAct extends BaseNaviBarActivity implements View.OnClickListener {
    private LinearLayout ll_versionState;// 版本信息
    private LinearLayout ll_yszc;// 隐私政策
    private LinearLayout ll_xzbrj;// 下载本软件
    private LinearLayout ll_sybz;//使用帮助

    /**
     * Holds the app name followed by V and the version name, and is filled in getShowData.
     */
    private TextView tv_code;
    private ImageView iv_app_icon;
    private ImageView iv_split_line;
    private RelativeLayout rl_copyright;//版权
    /**
     * Holds only V plus the version name and is filled in setViews. It is bound to
     * R.id.tv_current_version, not to an id named tv_version.
     */
    private TextView tv_version;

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
                AboutBaoXiaoDiAct.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "关于本软件";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void findViews() {
        ll_versionState = (LinearLayout) findViewById(R.id.ll_versionState);
        ll_yszc = (LinearLayout) findViewById(R.id.ll_yszc);
        ll_xzbrj = (LinearLayout) findViewById(R.id.ll_xzbrj);
        ll_sybz = (LinearLayout) findViewById(R.id.ll_sybz);

        rl_copyright = (RelativeLayout) findViewById(R.id.rl_copyright);

        tv_code = (TextView) findViewById(R.id.tv_code);
        iv_app_icon = (ImageView) findViewById(R.id.iv_app_icon);
        iv_split_line = (ImageView) findViewById(R.id.iv_split_line);
        tv_version = (TextView) findViewById(R.id.tv_current_version);
    }

    @Override
    protected void setViews() {
        try {
            // Flags 0 asks for no extra package details, since only versionName is read. If the
            // lookup of the app's own package fails, the error is only printed and the text stays
            // as the layout set it.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String code = info.versionName;
            tv_version.setText("V" + code);// 版本信息
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }


        // 版本说明
        ll_versionState.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the version notes screen with no extras.
                Intent intent = new Intent(AboutBaoXiaoDiAct.this,
                        BanbenActivity.class);
                startActivity(intent);
            }
        });
        // 隐私政策
        ll_yszc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // NoOpenningActivity receives the page address under the key url and the bar title
                // under titleName. The download row below uses the same two keys.
                startActivity(new Intent(AboutBaoXiaoDiAct.this,
                        NoOpenningActivity.class)
                        .putExtra("url", "http://ws.example/webdocs/app_ssh/html/Privacy.html")
                        .putExtra("titleName", "隐私政策"));

            }
        });
        // 使用帮助
        ll_sybz.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the help screen, which picks its own page from APP_TYPE.
                startActivity(new Intent(AboutBaoXiaoDiAct.this,
                        AboutIntroducedActivity.class)
                );

            }
        });
        // 下载本软件
        ll_xzbrj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same extras as the privacy row, with the download page address.
                startActivity(new Intent(AboutBaoXiaoDiAct.this,
                        NoOpenningActivity.class)
                        .putExtra("url", "http://m.example/download_xq.html")
                        .putExtra("titleName", "下载本软件"));

            }
        });

    }

    @Override
    protected void getShowData() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            String code = info.versionName;

            // For an app named X with version 2.1 this reads XV2.1, with no space between the name
            // and V.
            tv_code.setText(ConstantData.getAppName() + "V" + code);// 版本信息
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    protected void setViewsShow() {
        // The default icon comes from ConstantData, and the tap listener is set for every
        // APP_TYPE, so the icon opens the QR dialog in all cases.
        iv_app_icon.setImageResource(ConstantData.getAppIcon());
        iv_app_icon.setOnClickListener(this);
        // When APP_TYPE is 0, the QR-code icon replaces the default one and the split line and
        // download row are hidden. When it is 1, both are shown. When it is 2, both are hidden and
        // the default icon stays.
        switch (ConstantData.APP_TYPE) {
            case 0:
                iv_app_icon.setImageResource(R.drawable.ygb_qrcode_icon);
                iv_split_line.setVisibility(View.GONE);
                ll_xzbrj.setVisibility(View.GONE);
                break;
            case 1:
                iv_split_line.setVisibility(View.VISIBLE);
                ll_xzbrj.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_split_line.setVisibility(View.GONE);
                ll_xzbrj.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h_aboutbaoxiaodi;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_icon:
                // Only the icon is registered with this listener. A new dialog is built on each
                // tap, using the scan layout.
                new QrCodeScanAct(this).showDialog(R.layout.activity_qrcode_scan);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This page name must match the one passed to onPageEnd in onPause so that the statistics
        // pair up.
        StatService.onPageStart(AboutBaoXiaoDiAct.this, "更多_关于本软件");
        // 手势解锁
        String gesturePwd = PreferenceUtils.getGesturePwd(
                AboutBaoXiaoDiAct.this, Utils.getUserId(AboutBaoXiaoDiAct.this));
        // An empty stored gesture password for the current user means no gesture lock is set, so
        // no verification is opened.
        if (!"".equals(gesturePwd)) {
            // When LockService is not in the foreground, verification opens on every resume.
            // Otherwise it opens only while isOpenVerify is set, and the flag is cleared right
            // after so that the next resume does not open it again.
            if (!LockService.isRunningForeground) {
                ExitApplication.getInstance(AboutBaoXiaoDiAct.this)
                        .openVerify();
            } else if (ExitApplication.isOpenVerify) {
                ExitApplication.getInstance(AboutBaoXiaoDiAct.this)
                        .openVerify();
                ExitApplication.isOpenVerify = false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(AboutBaoXiaoDiAct.this, "更多_关于本软件");
    }

}
