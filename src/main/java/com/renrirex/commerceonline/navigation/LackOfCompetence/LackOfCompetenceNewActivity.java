/*
 * Shows a menu of three rows plus a back button. Two rows open LackOfCompetenceDetailsActivity,
 * each with its own fixed "title" and multi-line "content" built inside its click listener. The
 * third row opens LackOfTenJinglingActivity with no extras. onCreate sets the header from the
 * "title" extra, while findViews attaches the row listeners.
 */
package com.renrirex.commerceonline.navigation.LackOfCompetence;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class LackOfCompetenceNewActivity extends BaseNaviBarActivity {
    /**
     * The three row containers are assigned in findViews and stay null until it runs. Each one
     * gets exactly one click listener there.
     */
    private LinearLayout ll_business_remind_xibu, ll_business_remind_chengdou, ll_business_layout;
    private Button btn_back;
    private TextView text_topTitle;
    private String title;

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

        // If the "title" extra is missing, null is passed to setText.
        text_topTitle.setText(title);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_of_competnce_new;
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
        ll_business_remind_chengdou = (LinearLayout) findViewById(R.id.ll_business_remind_chengdou);
        // Each id must exist in R.layout.activity_of_competnce_new. A missing id leaves its field
        // null, and the setOnClickListener call for that field then throws.
        ll_business_layout = (LinearLayout) findViewById(R.id.ll_business_layout);
        ll_business_remind_xibu.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceNewActivity.this, LackOfCompetenceDetailsActivity.class);
                intent.putExtra("title", "甲公司开票信息");
                // The content is a single string with its six lines joined by \n, so the TextView
                // in LackOfCompetenceDetailsActivity shows one field per line. Each click builds a
                // new Intent, so nothing is shared between the rows.
                intent.putExtra("content", "单位名称：示例甲贸易有限公司\n" +
                        "税号（统一社会信用代码）：000000000000000000\n" +
                        "开户银行：示例银行第一支行\n" +
                        "银行账号：00000000000000000000\n" +
                        "地址：示例市示例区示例路1号\n" +
                        "电话：000-00000000");
                startActivity(intent);
            }
        });
        ll_business_remind_chengdou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LackOfCompetenceNewActivity.this, LackOfCompetenceDetailsActivity.class);
                intent.putExtra("title", "乙公司开票信息");
                // Built the same way as the first row's text, with six lines in the same order, so
                // the two detail screens read alike field by field.
                intent.putExtra("content", "单位名称：示例乙加工配送有限公司\n" +
                        "税号（统一社会信用代码）：000000000000000001\n" +
                        "开户银行：示例银行第二支行\n" +
                        "银行账号：00000000000000000001\n" +
                        "地址：示例市示例区示例路2号\n"
                        + "电话：000-00000001");
                startActivity(intent);
            }
        });
        ll_business_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, so LackOfTenJinglingActivity gets no title or content from
                // this screen.
                Intent intent = new Intent(LackOfCompetenceNewActivity.this, LackOfTenJinglingActivity.class);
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
