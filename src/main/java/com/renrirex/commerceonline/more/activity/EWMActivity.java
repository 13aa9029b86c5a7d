/*
 * Shows a single QR-code image chosen by the appName extra, with the bar title taken from the
 * titleName extra of the launching intent. The image view is found in findViews and filled in
 * setViewsShow.
 */
package com.renrirex.commerceonline.more.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class EWMActivity extends BaseNaviBarActivity {

    private ImageView iv_ewm;// 二维码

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
                EWMActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        // The title comes straight from the launching intent, so it is null when the titleName
        // extra is absent.
        return getIntent().getStringExtra("titleName");
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void findViews() {

        iv_ewm = (ImageView) findViewById(R.id.iv_ewm);
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {
        // Matches exact strings. Both 1 and bgzx give the same image, while 2, ygb, zsmj and zhq
        // each give their own. Any other value, or a missing extra, leaves the image the layout
        // defines, because equals is called on the literals and so a null extra is safe to
        // compare.
        String stringExtra = getIntent().getStringExtra("appName");
        if ("1".equals(stringExtra)) {
            iv_ewm.setImageResource(R.drawable.ewm_bgzx);
        } else if ("2".equals(stringExtra)) {
            iv_ewm.setImageResource(R.drawable.ewm_dfgtzx);
        } else if ("ygb".equals(stringExtra)) {
            iv_ewm.setImageResource(R.drawable.ewm_zsmjygb);
        } else if ("zsmj".equals(stringExtra)) {
            iv_ewm.setImageResource(R.drawable.ewm_zsmj);
        } else if ("bgzx".equals(stringExtra)) {
            iv_ewm.setImageResource(R.drawable.ewm_bgzx);
        } else if ("zhq".equals(stringExtra)) {
            iv_ewm.setImageResource(R.drawable.ewm_zhq);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_ewm;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
