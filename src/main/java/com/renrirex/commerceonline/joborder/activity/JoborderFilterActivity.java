/*
 * Lets the user edit the five job order filter fields and hands the edited condition back to the
 * caller. setViews reads the condition from the intent, prefills the inputs and wires reset and
 * confirm. Confirm writes the inputs into the condition and finishes with RESULT_OK. Reset only
 * clears the screen, so confirm is still needed to return the result. The back button finishes
 * without setting a result, and the caller keeps its old filter.
 */
package com.renrirex.commerceonline.joborder.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.joborder.bean.JoborderFilterCondition;

public class JoborderFilterActivity extends BaseNaviBarActivity {

    /**
     * The same key names both the condition passed in and the one returned.
     */
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";

    private JoborderFilterCondition filterCondition;

    private EditText product_plan_id;
    private EditText product_id;
    private EditText factory_product_id;
    private EditText pack_id;
    private EditText agreement_id;
    private Button resetBtn;
    private Button confirmBtn;


    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        product_plan_id = (EditText) findViewById(R.id.product_plan_id);
        product_id = (EditText) findViewById(R.id.product_id);
        factory_product_id = (EditText) findViewById(R.id.factory_product_id);
        pack_id = (EditText) findViewById(R.id.pack_id);
        agreement_id = (EditText) findViewById(R.id.agreement_id);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

    }

    @Override
    protected void setViews() {
        if(getIntent()!=null) {
            filterCondition = getIntent().getParcelableExtra(REQUEST_PARAM_FILTER_CONDITION);
        }
        // If no condition was passed, neither button gets a listener and the inputs stay empty.
        if (filterCondition != null) {
            resetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetViews();
                }
            });
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current text of each input overwrites the matching field. Empty inputs
                    // become empty strings, not null.
                    filterCondition.setProduct_plan_id(product_plan_id.getText().toString());
                    filterCondition.setProduct_id(product_id.getText().toString());
                    filterCondition.setFactory_product_id(factory_product_id.getText().toString());
                    filterCondition.setPack_id(pack_id.getText().toString());
                    filterCondition.setAgreement_id(agreement_id.getText().toString());
                    Intent intent = new Intent();
                    intent.putExtra(REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                    // The caller reloads only if this condition differs from the one it already
                    // holds.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

            showData();
        }
    }

    private void showData() {
        product_plan_id.setText(filterCondition.getProduct_plan_id());
        product_id.setText(filterCondition.getProduct_id());
        factory_product_id.setText(filterCondition.getFactory_product_id());
        pack_id.setText(filterCondition.getPack_id());
        agreement_id.setText(filterCondition.getAgreement_id());
    }

    private void resetViews() {
        // A fresh condition replaces the old one, so confirming after reset returns the defaults
        // of a new condition.
        filterCondition = new JoborderFilterCondition();
        showData();
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    public String getWinTitle() {
        return "筛选";
    }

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
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joborder_filter;
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }
}
