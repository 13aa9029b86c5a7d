/*
 * A filter form that edits an AgencyRateFilterBean received from the launching intent and hands it
 * back as the activity result. Each of the four TextViews opens a picker for result, using its own
 * request code: 1001 for customer, 1002 for actuser, 1003 for product type and 1007 for status.
 * onActivityResult copies the picked values into the bean, and showData then redraws all four
 * texts from it. Reset swaps in a fresh bean. Confirm returns the current bean with RESULT_OK. The
 * bean is the one piece of state every handler reads or writes, so it has to be loaded in setViews
 * before showData first runs.
 */
package com.renrirex.commerceonline.agencyrate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.agencyrate.bean.ActuserBean;
import com.renrirex.commerceonline.agencyrate.bean.AgencyRateFilterBean;
import com.renrirex.commerceonline.agencyrate.bean.CodeValueBean;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;

public class AgencyRateFilterActivity extends BaseNaviBarActivity {
    /**
     * The same extra key is used for the condition passed in and the one sent back, and the list
     * screen reads and writes it under this key.
     */
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";

    private TextView customer_id;

    private TextView actuser_id;

    private TextView product_type_id;

    private TextView status;

    private Button resetBtn;

    private Button confirmBtn;


    /**
     * This is the working copy of the filter. Every picker result is written into it, and confirm
     * returns it as it stands.
     */
    private AgencyRateFilterBean filterCondition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void findViews() {
        customer_id = (TextView) findViewById(R.id.customer_id);
        actuser_id = (TextView) findViewById(R.id.actuser_id);
        product_type_id = (TextView) findViewById(R.id.product_type_id);
        status = (TextView) findViewById(R.id.status);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void setViews() {
        if(getIntent() != null){
            // The condition is read before the listeners are attached and before showData, because
            // both of those dereference filterCondition.
            filterCondition = getIntent().getParcelableExtra(AgencyRateFilterActivity.REQUEST_PARAM_FILTER_CONDITION);
        }

        // 客户选择
        customer_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgencyRateFilterActivity.this, ByCustomerActivity.class);
                startActivityForResult(intent, 1001);
            }
        });

        actuser_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgencyRateFilterActivity.this, ByActuserActivity.class);
                intent.putExtra("customer_id", "");//该字段传空
                startActivityForResult(intent, 1002);
            }
        });

        product_type_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both code-value pickers open ByCodeValueActivity. The code_type decides which
                // list is shown, and the request code (1003 here, 1007 for status) tells
                // onActivityResult which field to fill.
                goToSelectCodeValue("股份品种选择", "GF_PRODUCT_TYPE", 1003);
            }
        });

        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSelectCodeValue("状态选择", "AGENCY_STATUS", 1007);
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
                Intent intent = new Intent();
                // The bean goes back even if nothing was changed. The list screen compares it with
                // its own copy to decide whether to reload.
                intent.putExtra(AgencyRateFilterActivity.REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        showData();
    }

    private void showData() {
        // Product type displays the stored code value itself, while status displays its
        // description rather than its code.
        customer_id.setText(filterCondition.getCustomer_name());
        actuser_id.setText(filterCondition.getActuser_name());
        product_type_id.setText(filterCondition.getProduct_type_id());
        status.setText(filterCondition.getStatus_desc());
    }

    public void goToSelectCodeValue(String title, String code_type, int requestCode) {
        Intent intent = new Intent(this, ByCodeValueActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("code_type", code_type);
        startActivityForResult(intent, requestCode);
    }

    private void resetViews() {
        // Reset installs a new empty bean instead of clearing fields one by one. The caller only
        // sees the reset after confirm.
        filterCondition = new AgencyRateFilterBean();
        showData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves both the bean and the views untouched.
        if(resultCode == RESULT_OK){
            if(requestCode == 1001){
                // The customer name is kept for display and the id for the list request.
                PickCustomerInfo pickCustomerInfo = (PickCustomerInfo) data.getExtras().getParcelable("customer");
                filterCondition.setCustomer_name(pickCustomerInfo.getCust_name());
                filterCondition.setCustomer_id(pickCustomerInfo.getCustomer_id());
            }else if(requestCode == 1002){
                ActuserBean actuserBean = (ActuserBean) data.getExtras().getParcelable("actuser");
                filterCondition.setActuser_id(actuserBean.getActuser_id());
                filterCondition.setActuser_name(actuserBean.getActuser_name());
            }else if(requestCode == 1003){
                CodeValueBean codeValueBean = (CodeValueBean)data.getExtras().getParcelable("codeValueBean");
                // Only the code value is stored for product type, which is why showData shows the
                // raw code.
                filterCondition.setProduct_type_id(codeValueBean.getCode_value());
            }else if(requestCode == 1007){
                CodeValueBean codeValueBean = (CodeValueBean)data.getExtras().getParcelable("codeValueBean");
                // Status keeps both the code, which goes into the query, and the description,
                // which is shown on screen.
                filterCondition.setStatus(codeValueBean.getCode_value());
                filterCondition.setStatus_desc(codeValueBean.getCode_desc());
            }

            showData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agency_rate_filter;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void setViewsShow() {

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
            public void onClick(View v) {
                // Closing here sets no result, so the caller's RESULT_OK check fails and its
                // current filter stays in force.
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }
}
