/*
 * Screen with a header whose back button closes it, and a text line showing the app label followed
 * by a space and the version name.
 */
package com.velnevik.renlemex.cmp.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.utils.PackageUtils;

/**
 * 关于：应用名称与版本号
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_about);
        ((TextView) findViewById(R.id.header_bar_tv_title)).setText(R.string.mine_about_title);
        findViewById(R.id.header_bar_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // loadLabel returns the manifest label, or the package name when no label is set.
        String appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
        ((TextView) findViewById(R.id.about_version_tv)).setText(appName + " " + PackageUtils.getVersionName(this));
    }
}
