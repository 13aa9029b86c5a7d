/*
 * Shows a titled menu with one row that opens DLAct, plus a back button that closes the screen.
 * onCreate reads the "title" extra and wires up the back button. The row's listener is attached
 * separately in findViews, and at click time it decides whether DLAct gets a "url" extra, based on
 * Utils.getSeg_no().
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.html.DLAct;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class LackOfCompetenceDLActivity extends BaseNaviBarActivity {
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
        return R.layout.activity_of_competnce_dl;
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
                Intent intent = new Intent(LackOfCompetenceDLActivity.this, DLAct.class);
                // Seg_no is read on every click rather than stored, so a change between clicks is
                // picked up. Only "00143" adds a url. For any other value, null included, DLAct is
                // started with no "url" extra; the constant sits on the left of equals, so a null
                // seg_no just fails the test.
                if ("00143".equals(Utils.getSeg_no())) {
                    intent.putExtra("url", "http://reports.example/pc4online_new/view4db/manage/rixiaoshou/jiesuanliang.html?seg_no=00143");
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
