/*
 * Shows a menu of four report entries and opens each one as a fixed web report in ZZBGAct. Each
 * click builds an Intent with a "url" extra and a "setWindowOrientation" extra; the first three
 * entries pass true and the fourth passes false. onCreate reads the "title" extra into the top bar
 * and wires its own back button, while the navigation-bar hooks inherited from BaseNaviBarActivity
 * are left empty or return false/null.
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

public class LackOfCompetenceZZBGActivity extends BaseNaviBarActivity {

    /**
     * Filled from the "title" extra in onCreate and shown only in text_topTitle; it is null when
     * the extra is absent, and TextView.setText(null) then shows empty text.
     */
    private String title;                       //传入的标题
    private LinearLayout ll_business_remind_1;  //回收欠料合同
    private LinearLayout ll_business_remind_2;  //客户欠货
    private LinearLayout ll_business_remind_3;  //到货提示
    private LinearLayout ll_business_remind_4;  //提货提示

    private TextView text_topTitle;             //标题
    private Button btn_back;                    //返回

    @Override
    protected int getLayoutId() {
        return R.layout.activity_of_competnce_zzbg;
    }
    @Override
    protected void setViewsShow() {}
    @Override
    protected void initViewDataMgr() {}
    @Override
    protected void findViews() {

        // Each entry is a separate LinearLayout with its own anonymous listener, so the four click
        // handlers differ only in the url string and the orientation flag.
        ll_business_remind_1 = (LinearLayout) findViewById(R.id.ll_business_remind_1);
        ll_business_remind_2 = (LinearLayout) findViewById(R.id.ll_business_remind_2);
        ll_business_remind_3 = (LinearLayout) findViewById(R.id.ll_business_remind_3);
        ll_business_remind_4 = (LinearLayout) findViewById(R.id.ll_business_remind_4);

        //监听回收欠料合同
        ll_business_remind_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //合同回收张数异常
                String url = "http://reports.example/pc4online_new/view4hz/formSystem/contractRecycleTrack.html";
                // A new Intent is built on every click, so the extras never carry over between
                // entries; "url" and "setWindowOrientation" are the only data ZZBGAct gets from
                // this screen.
                Intent intent = new Intent(LackOfCompetenceZZBGActivity.this, ZZBGAct.class);
                intent.putExtra("url", url);
                intent.putExtra("setWindowOrientation", true);
                startActivity(intent);

            }
        });

        //监听客户欠货
        ll_business_remind_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //客户欠货异常
                String url = "http://reports.example/pc4online_new/view4hz/formSystem/customDebtTrack.html";
                Intent intent = new Intent(LackOfCompetenceZZBGActivity.this, ZZBGAct.class);
                intent.putExtra("url", url);
                intent.putExtra("setWindowOrientation", true);
                startActivity(intent);

            }
        });

        //监听到货提示
        ll_business_remind_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //压船到货异常
                String url = "http://reports.example/pc4online_new/view4hz/formSystem/forceDateTrack.html";
                Intent intent = new Intent(LackOfCompetenceZZBGActivity.this, ZZBGAct.class);
                intent.putExtra("url", url);
                intent.putExtra("setWindowOrientation", true);
                startActivity(intent);

            }
        });

        //监听提货提醒
        ll_business_remind_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //超期提货预警
                String url = "http://reports.example/pc4online_new/view4hz/saleContract/billTrack.html";
                Intent intent = new Intent(LackOfCompetenceZZBGActivity.this, ZZBGAct.class);
                intent.putExtra("url", url);
                // Only this entry passes false; the other three pass true.
                intent.putExtra("setWindowOrientation", false);
                startActivity(intent);

            }
        });

    }
    @Override
    protected void setViews() {}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null if the starting Intent has no "title" extra.
        title = getIntent().getStringExtra("title");

        // These lookups come after super.onCreate so that the content view is already in place;
        // before that, findViewById finds nothing.
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this activity returns to whichever screen started it.
                finish();
            }
        });

        text_topTitle = (TextView) findViewById(R.id.text_topTitle);
        text_topTitle.setText(title);
    }
    @Override
    protected void getShowData() {}

    /**
     * Both navi-bar flags are false, the button setters do nothing and getWinTitle returns null,
     * so the back button and title shown here are the ones set up in onCreate.
     */
    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }
    @Override
    public boolean onlyTitle() {
        return false;
    }
    @Override
    public void setLeftButton(Button leftBtn) {

    }
    @Override
    public void setRightButton(Button rightBtn) {

    }
    @Override
    public String getWinTitle() {
        return null;
    }
    @Override
    protected void saveLog() {}
    /**
     * This value is the screen's own setting and is separate from the per-entry
     * "setWindowOrientation" extra passed to ZZBGAct.
     */
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    @Override
    protected void getParentParas() {}

}
