/*
 * Builds a filter screen that gathers up to three criteria and hands them back to the screen that
 * opened it. The criteria are a typed factory id, a year-month delivery period chosen in a wheel
 * picker, and a purchasing end user chosen in a separate activity. onActivityResult stores the
 * picked user in fcBean, and the picker callback writes the formatted period into message_writer.
 * The confirm button reads both of these, sets "factoryId", "deliveryPeriod" and "userNum" as
 * RESULT_OK extras, and finishes. The back button finishes without setting a result.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.policyapproval.bean.FinalCustomerBean;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 钢材资源池--筛选
 */

public class SteelResourceFilterAct extends FragmentActivity {
    private EditText visit_select_customer;
    private Button btn_left;
    private TextView tv_right;
    private TextView tite_tv;
    private TextView message_writer;
    private TextView visit_user;
    /**
     * Stays null until a user is returned from request 10003. The confirm handler treats null as
     * an empty user id.
     */
    private FinalCustomerBean fcBean;
    private String delivery_period;

    /**
     * Renders the picked month as four year digits followed by two month digits. For example, the
     * sixth month of a year becomes that year followed by "06". This string is the deliveryPeriod
     * sent back.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steelresourcefilter);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);

        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        visit_select_customer = (EditText) findViewById(R.id.visit_select_customer);
        message_writer = (TextView) findViewById(R.id.message_writer);
        visit_user = (TextView) findViewById(R.id.visit_user);
    }

    private boolean isShowSoftInput = true;
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                String factoryId = visit_select_customer.getText().toString();
                String deliveryPeriod = message_writer.getText().toString();
                // Without this null guard, pressing confirm before picking a user would throw.
                String userNum = fcBean == null ? "" : fcBean.getActuser_id();
                // Confirm is accepted when a factory id is typed, or when both a period and a user
                // are set. For example, an empty factory id, a period of year plus "03" and no
                // user returns here without a result.
                if (factoryId.equals("") && (deliveryPeriod.equals("") || userNum.equals(""))) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("factoryId",factoryId);
                intent.putExtra("deliveryPeriod",deliveryPeriod);
                intent.putExtra("userNum",userNum);
                // The result must be set before finish() for the caller to receive these extras.
                // Back skips this, so the caller gets RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        message_writer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // Passes an empty label, so the picker shows no caption.
                startTimePicker("");
            }
        });

        visit_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SteelResourceFilterAct.this, SaleFinalCustomerActivity.class);
                intent.putExtra("customer_id","");
                intent.putExtra("title", "采购最终用户");
                // 10003 is the request code that onActivityResult matches to read the picked user.
                startActivityForResult(intent,10003);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so any earlier user and its displayed name stay as they
        // were.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 10003:
                    // The view shows the picked user's display name; userNum is later read from
                    // fcBean's id.
                    fcBean = data.getParcelableExtra("fc_bean");
                    visit_user.setText(fcBean.getActuser_name());
                    break;
                default:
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
     * 时间选择器
     */
    private void startTimePicker(String lable) {
        TimePickerView timepickerview = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH,lable);
        Calendar calendar = Calendar.getInstance();
        // Limits the year wheel to five years either side of the current year.
        timepickerview.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        // Opens on today's month each time, not on a period picked earlier.
        timepickerview.setTime(new Date());
        timepickerview.setCyclic(false);
        timepickerview.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String label) {
                // The confirm handler reads the period back from message_writer's text, not from
                // this field.
                delivery_period = formatTime(date);
                message_writer.setText(delivery_period);
            }
        });
        timepickerview.setCancelable(true);
        timepickerview.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        isShowSoftInput = false;
        // The EditText only supplies a view handle for hiding the keyboard. The call is made
        // whichever field has focus.
        SoftInputUtil.hideSoftInputMode(this,visit_select_customer);
    }
}
