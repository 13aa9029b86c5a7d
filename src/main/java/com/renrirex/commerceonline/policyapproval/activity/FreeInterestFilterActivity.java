/*
 * Collects filter criteria and returns them to the calling screen as result extras. The criteria
 * are a factory product number, a sale contract number, a year-month delivery period and an end
 * customer. The month comes from a year-month picker and is formatted by format. The customer
 * comes from a customer-picking screen opened with request code 10003, which fills customerId and
 * the customer label. The confirm text puts the values under "factoryId", "contract_id",
 * "period_num" and "customer_id" and finishes with RESULT_OK. Back finishes without setting a
 * result.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * <p>描述：免息资源——筛选界面</p>
 */
public class FreeInterestFilterActivity extends FragmentActivity {

    private Button btn_left;
    private TextView tv_right;
    /**
     * Set only when the customer picker returns. customerId copies its id for the result.
     */
    private PickCustomerInfo fcBean;//最终用户的客户类，用于获取客户编号
    private EditText sale_contract_num;//销售合同号
    private TextView message_writer;//月
    private String delivery_period;//月的返回值
    private EditText visit_select_customer;//生产件号
    private TextView tite_tv;
    private TextView visit_user;//最终用户

    /**
     * Year followed by a two-digit month with no separator, always six characters.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
    private boolean isShowSoftInput = true;
    /**
     * Stays empty when no customer is picked, so confirm then sends an empty customer filter.
     */
    private String customerId = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_interest_choice_filter);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        visit_select_customer = (EditText) findViewById(R.id.et_steel_sor_free_inter);//生产件号
        sale_contract_num = (EditText) findViewById(R.id.et_sale_contract_num);//销售合同号
        message_writer = (TextView) findViewById(R.id.tv_deadline_month);//月
        visit_user = (TextView) findViewById(R.id.tv_final_customer);//最终用户
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // The two typed values are trimmed. The period below is taken from the label as
                // the picker wrote it.
                String factoryId = visit_select_customer.getText().toString().trim();
                String contractNum = sale_contract_num.getText().toString().trim();
                String deliveryPeriod = message_writer.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("factoryId",factoryId);
                intent.putExtra("contract_id",contractNum);
                intent.putExtra("period_num",deliveryPeriod);
                intent.putExtra("customer_id",customerId);
                // RESULT_OK makes the list screen apply these values and reload. Back only calls
                // finish, so the caller gets RESULT_CANCELED and keeps its current filter.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        message_writer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                startTimePicker("");
            }
        });
        visit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FreeInterestFilterActivity.this, VisitCustomerActivity.class);
                intent.putExtra("from","filter");
                intent.putExtra("fromToReceivable", "fromToReceivable");
                // The same code is matched in onActivityResult to read the picked customer.
                startActivityForResult(intent, 10003);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10003:
                    fcBean = data.getParcelableExtra("customer");
                    // Expects the picker to return a "customer" extra along with RESULT_OK.
                    customerId = fcBean.getCustomer_id();
                    visit_user.setText(fcBean.getCust_name());
                    break;
            }
        }
    }
    private void initData() {
        tite_tv.setText("筛选");
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
    }
    /**
     * 月的选择器
     *
     * @param tag
     */
    private void startTimePicker(String tag) {
        TimePickerView tpv = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH, tag);
        Calendar calendar = Calendar.getInstance();
        // Years run from five before to five after the current year, starting at today's month,
        // without wrapping around.
        tpv.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        tpv.setTime(new Date());
        tpv.setCyclic(false);
        tpv.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // The picked date is kept in delivery_period and shown in the label, which confirm
                // reads back.
                delivery_period = formatTime(date);
                message_writer.setText(delivery_period);
            }
        });
        tpv.setCancelable(true);
        tpv.show();
    }
    public String formatTime(Date date) {
        return format.format(date);
    }
    private void hideSoftInput() {
        // Hides the keyboard through the factory product field before leaving the screen or
        // opening the picker.
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(FreeInterestFilterActivity.this,
                visit_select_customer);
    }
}
