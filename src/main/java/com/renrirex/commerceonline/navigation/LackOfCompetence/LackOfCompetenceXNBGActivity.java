/*
 * Shows a titled menu of four rows plus a back button that closes the screen. onCreate reads the
 * "title" extra and wires up the back button. findViews looks up all four rows and then gives each
 * one a listener. The first two rows open XNBGAct and XNBGCWKCAct with no extras, while the last
 * two both open XNBGCWKCKLAct and differ only in the "url" extra they pass.
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.html.XNBGAct;
import com.renrirex.commerceonline.businessremind.html.XNBGCWKCAct;
import com.renrirex.commerceonline.businessremind.html.XNBGCWKCKLAct;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class LackOfCompetenceXNBGActivity extends BaseNaviBarActivity {
    private Button btn_back;
    private TextView text_topTitle;
    private String title;
    /**
     * All four row containers are assigned in findViews and stay null until it runs.
     */
    private LinearLayout ll_business_remind_xibu, ll_business_caiwukucun, ll_business_caiwukucunkling, ll_business_procurement_analysis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "title" extra is missing, null is passed on to text_topTitle.
        title = getIntent().getStringExtra("title");
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text_topTitle = (TextView) findViewById(R.id.text_topTitle);
        text_topTitle.setText(title);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_of_competnce_xnbg;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        ll_business_remind_xibu = (LinearLayout) findViewById(R.id.ll_business_remind_xibu);
        ll_business_caiwukucun = (LinearLayout) findViewById(R.id.ll_business_caiwukucun);
        ll_business_caiwukucunkling = (LinearLayout) findViewById(R.id.ll_business_caiwukucunkling);
        // All four lookups happen before any listener is set. An id missing from
        // activity_of_competnce_xnbg leaves its field null, and the matching setOnClickListener
        // call then throws.
        ll_business_procurement_analysis = (LinearLayout) findViewById(R.id.ll_business_procurement_analysis);

        ll_business_remind_xibu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceXNBGActivity.this, XNBGAct.class);
                // No extras are passed, so nothing this screen knows is handed to XNBGAct.
                startActivity(intent);
            }
        });
        ll_business_caiwukucun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceXNBGActivity.this, XNBGCWKCAct.class);
                // Like the row above, this starts its target with a bare Intent and no extras.
                startActivity(intent);
            }
        });
        ll_business_caiwukucunkling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceXNBGActivity.this, XNBGCWKCKLAct.class);
                // Unlike the two rows above, this row passes a "url" extra, which lets one target
                // class, XNBGCWKCKLAct, serve more than one report.
                intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/longage_financial_inventory/longage_financial_inventory.html");
                startActivity(intent);
            }
        });
        ll_business_procurement_analysis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target class is the same as the previous row's, so this url is the only
                // value that tells XNBGCWKCKLAct which of the two rows was tapped.
                Intent intent = new Intent(LackOfCompetenceXNBGActivity.this, XNBGCWKCKLAct.class);
                intent.putExtra("url", "http://reports.example/pc4online_new/view4xb/caigoufenxi/baobiao1.html");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }


    @Override
    protected void saveLog() {

    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }


    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public void setLeftButton(Button leftBtn) {

    }

    @Override
    public String getWinTitle() {
        return null;
    }
}
