/*
 * Edits a filter held in an AdvletterFiterInfo that arrives under "filter_condition" and returns
 * the edited object under the same key with RESULT_OK. showData, called from setViews, fills the
 * fields from filterCondition, so getParentParas must have read the filter first. Tapping the
 * customer field opens AdvletterCustomerActivity with request code 10002, and onActivityResult
 * copies the chosen customer's code, name and ERP id into the filter. Reset swaps in a new
 * AdvletterFiterInfo and redraws. Confirm copies the trimmed text of every edit field into the
 * filter and finishes.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.bean.AdvletterCustomerInfo;
import com.renrirex.commerceonline.advletter.bean.AdvletterFiterInfo;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 功能描述:筛选
 */
public class AdvletterFiterActivity extends BaseNaviBarActivity {
    //筛选条件
    private AdvletterFiterInfo filterCondition;

    //客户代码
    private TextView gf_company_code;
    //合同编号
    private EditText contract_id;
    /**
     * Each EditText matches one filter property of the same name, both in showData and in the
     * confirm handler.
     */
    private EditText cont_term;
    //规格
    private EditText spec1;
    private EditText spec3;
    private EditText spec5;
    //供应商名称
    private EditText wprovider_name;
    private EditText cust_part_name;
    //重置
    private Button resetBtn;
    //确定
    private Button confirmBtn;

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "筛选";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    public void setRightButton(Button rightBtn) {

    }

    /**
     * Leaving this way sets no result, so the caller gets no filter back.
     */
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advletter_filter;
    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected void getParentParas() {
        if (getIntent() != null) {
            // The key here is the same one the confirm handler uses to send the filter back.
            filterCondition = getIntent().getParcelableExtra("filter_condition");
        }
    }

    @Override
    protected void findViews() {
        // The customer is a TextView, not an EditText, so its value changes only through the
        // customer picker.
        gf_company_code = (TextView) findViewById(R.id.gf_company_code);
        contract_id = (EditText) findViewById(R.id.contract_id);
        cont_term = (EditText) findViewById(R.id.cont_term);
        spec1 = (EditText) findViewById(R.id.spec1);
        spec3 = (EditText) findViewById(R.id.spec3);
        spec5 = (EditText) findViewById(R.id.spec5);
        wprovider_name = (EditText) findViewById(R.id.wprovider_name);
        cust_part_name = (EditText) findViewById(R.id.cust_part_name);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        gf_company_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdvletterFiterActivity.this, AdvletterCustomerActivity.class);
                // Request code 10002 is the one onActivityResult matches to read the picked
                // customer.
                startActivityForResult(intent, 10002);
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetViews();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text is trimmed, so fields holding only blanks are stored as empty strings. The
                // customer fields are not read from the view here; onActivityResult has already
                // stored them.
                filterCondition.setContract_id(contract_id.getText().toString().trim());
                filterCondition.setCont_term(cont_term.getText().toString().trim());
                filterCondition.setSpec1(spec1.getText().toString().trim());
                filterCondition.setSpec3(spec3.getText().toString().trim());
                filterCondition.setSpec5(spec5.getText().toString().trim());
                filterCondition.setWprovider_name(wprovider_name.getText().toString().trim());
                filterCondition.setCust_part_name(cust_part_name.getText().toString().trim());
                Intent intent = new Intent();
                intent.putExtra("filter_condition",filterCondition);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        // Fields are filled only after all listeners are wired, from the filter received in
        // getParentParas.
        showData();
    }

    private void showData() {
        // The customer view shows only the readable name; the code and ERP id live in the filter
        // object alone.
        gf_company_code.setText(filterCondition.getGf_company_code_desc());
        contract_id.setText(filterCondition.getContract_id());
        cont_term.setText(filterCondition.getCont_term());
        spec1.setText(filterCondition.getSpec1());
        spec3.setText(filterCondition.getSpec3());
        spec5.setText(filterCondition.getSpec5());
        wprovider_name.setText(filterCondition.getWprovider_name());
        cust_part_name.setText(filterCondition.getCust_part_name());
    }

    private void resetViews(){
        // Reset replaces the whole object, so the customer code, name and ERP id are dropped along
        // with the text fields. Nothing is returned until confirm is pressed.
        filterCondition = new AdvletterFiterInfo();
        showData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the picker closed by its left button, leave the
        // filter as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10002:
                    Bundle bundle = data.getExtras();
                    AdvletterCustomerInfo advletterCustomerInfo = bundle.getParcelable("customer");
                    // The picker's cust_name becomes the filter's description, and the code and
                    // ERP id are kept for the query.
                    filterCondition.setGf_company_code(advletterCustomerInfo.getGf_company_code());
                    filterCondition.setGf_company_code_desc(advletterCustomerInfo.getCust_name());
                    filterCondition.setErp_customer_id(advletterCustomerInfo.getErp_customer_id());
                    gf_company_code.setText(filterCondition.getGf_company_code_desc());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
