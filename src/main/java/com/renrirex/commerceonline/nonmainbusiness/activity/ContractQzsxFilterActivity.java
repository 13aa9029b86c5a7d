/*
 * Lets the user pick or clear a customer filter and returns the choice to the caller. Starting
 * values come from the "customer_name" and "customer_id" extras. Tapping the customer field opens
 * ByCustomerActivity with request code 10002, and its result updates both fields and the label.
 * Confirm sends both strings back with RESULT_OK, while the left button finishes without setting a
 * result, so the caller receives the default canceled result. The remaining base-class hooks are
 * left empty.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.billInterestfree.activity.ByCustomerActivity;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;

public class ContractQzsxFilterActivity extends BaseNaviBarActivity {
    private TextView customer;
    private Button resetBtn, confirmBtn;
    /**
     * These hold the pending selection: reset clears both, a picked customer sets both, and
     * confirm returns both.
     */
    private String customer_name = "";
    private String customer_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // getStringExtra returns null for a missing extra, which replaces the empty default;
        // confirm would then return null.
        customer_name = getIntent().getStringExtra("customer_name");
        customer_id = getIntent().getStringExtra("customer_id");

    }

    @Override
    protected void findViews() {
        customer = (TextView) findViewById(R.id.customer);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        // Reads the values from getParentParas and the view from findViews, so it must run after
        // both.
        customer.setText(customer_name);

        customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSelectCustomer();
            }
        });
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetViews();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // Returns exactly what is held when the button is tapped, so after a reset both
                // values are empty strings.
                data.putExtra("customer_name", customer_name);
                data.putExtra("customer_id", customer_id);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void resetViews() {
        customer_id = "";
        customer_name = "";
        customer.setText(customer_name);
    }

    public void goToSelectCustomer() {
        Intent intent = new Intent(this, ByCustomerActivity.class);
        // Passes the from extra with the value filter to the picker.
        intent.putExtra("from", "filter");
        startActivityForResult(intent, 10002);
    }

    /**
     * 获取选择后的客户
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                // Expects the picker's result to carry a PickCustomerInfo under "customer". Name
                // and id are taken from the same object, so they stay paired.
                if (requestCode == 10002) {
                    Bundle bundle = data.getExtras();
                    PickCustomerInfo SelectCustomer = bundle.getParcelable("customer");
                    customer.setText(SelectCustomer.getCust_name());
                    customer_name = SelectCustomer.getCust_name();
                    customer_id = SelectCustomer.getCustomer_id();

                }
                break;

        }
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contractqzsx_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
