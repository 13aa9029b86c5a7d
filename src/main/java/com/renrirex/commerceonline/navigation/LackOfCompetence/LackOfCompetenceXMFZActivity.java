/*
 * Shows a titled menu with one row that opens XMFZAct, plus a back button that closes the screen.
 * onCreate reads the "title" extra and wires up the back button, and findViews attaches the row
 * listener. At click time, the row chooses the report url from Utils.getSeg_no().
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.html.XMFZAct;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class LackOfCompetenceXMFZActivity extends BaseNaviBarActivity {
    private Button btn_back;
    private TextView text_topTitle;
    private String title;
    private LinearLayout ll_business_remind_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the "title" extra is missing, title stays null and setText is given null.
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
        return R.layout.activity_of_competnce_xmfz;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

        // onCreate never touches this row, so it only becomes clickable once findViews has run.
        ll_business_remind_1 = (LinearLayout) findViewById(R.id.ll_business_remind_1);
        ll_business_remind_1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceXMFZActivity.this, XMFZAct.class);
                // getSeg_no() is called fresh for each comparison, so up to twice per click.
                // "00120" and "00125" both lead to the same page with their own seg_no query
                // value; for example, "00125" gives inventory.html?seg_no=00125. Any other value,
                // or null, starts XMFZAct with no "url" extra.
                if ("00120".equals(Utils.getSeg_no())) {
                    intent.putExtra("url", "http://reports.example/pc4online_new/view4nf/formSystem/inventory.html?seg_no=00120");
                } else if ("00125".equals(Utils.getSeg_no())) {
                    intent.putExtra("url", "http://reports.example/pc4online_new/view4nf/formSystem/inventory.html?seg_no=00125");
                }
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
