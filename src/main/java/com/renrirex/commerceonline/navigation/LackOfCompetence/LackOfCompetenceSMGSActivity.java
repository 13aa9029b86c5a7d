/*
 * Shows a titled menu with two rows, each opening ZZBGAct on a different report page, plus a back
 * button that closes the screen. onCreate reads the "title" extra and wires up the back button,
 * and findViews attaches the row listeners. Both rows pass the same two extras, a "url" string and
 * a "setWindowOrientation" flag set to true, and differ only in the url.
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.html.ZZBGAct;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class LackOfCompetenceSMGSActivity extends BaseNaviBarActivity {

    private Button btn_back;
    private TextView text_topTitle;
    private String title;
    /**
     * Both rows are assigned in findViews and stay null until it has run.
     */
    private LinearLayout ll_business_remind_1, ll_business_remind_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // This menu itself returns false here. The true flag below is sent only to the report
        // screens it opens.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_of_competnce_smgs;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        ll_business_remind_1 = (LinearLayout) findViewById(R.id.ll_business_remind_1);
        ll_business_remind_2 = (LinearLayout) findViewById(R.id.ll_business_remind_2);
        ll_business_remind_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceSMGSActivity.this, ZZBGAct.class);
                intent.putExtra("url", "http://reports.example/pc4online_new/view4hz/formSystem/contractRecycleTrack.html");
                // Sent as a boolean extra under the key "setWindowOrientation". That key has the
                // same name as this class's override, but it is a separate value meant for
                // ZZBGAct.
                intent.putExtra("setWindowOrientation", true);
                startActivity(intent);
            }
        });
        ll_business_remind_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceSMGSActivity.this, ZZBGAct.class);
                // Only the report path differs from the first row. ZZBGAct receives the same keys
                // either way, so the url is the only thing that tells the two rows apart.
                intent.putExtra("url", "http://reports.example/pc4online_new/view4hz/formSystem/customDebtTrack.html");
                intent.putExtra("setWindowOrientation", true);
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
