/*
 * Shows the details of one past car-use record that is handed over as a Parcelable extra, with no
 * network access. onCreate binds the views, copies the record's fields into them and wires the
 * back button, which only closes the screen. The fuel flag is turned into yes or no text, and
 * every other field is displayed as the record provides it.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.UsercarHistoryInfo;

/**
 * 用车记录详情
 */

public class UsecarHistoryDetailsActivity extends FragmentActivity {

    private TextView tite_tv; // 标题
    private Button btn_left;
    private TextView tv_right;
    private TextView deptTv;
    private TextView nameTv;
    private TextView out_of_timeTv;
    private TextView back_of_timeTv;
    private TextView arrange_carTV;
    private TextView actual_car_timeTv;
    private TextView plan_contentTv;
    private TextView statusTv;
    private TextView is_add_fuelTv;
    private TextView fuel_numTv;
    private TextView moneyTv;
    private TextView mileageTv;

    /**
     * Holds a UsercarHistoryInfo despite its name; filled from the "data" extra and read only in
     * initData.
     */
    private UsercarHistoryInfo applicationCarBean;

    /**
     * Views are bound before initData writes into them, so this order must stay.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usecar_history_details);
        initViews();
        initData();
        initListener();
    }
    // 初始化视图
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        deptTv = (TextView) findViewById(R.id.deptTv);
        nameTv = (TextView) findViewById(R.id.nameTv);
        out_of_timeTv = (TextView) findViewById(R.id.out_of_timeTv);
        back_of_timeTv = (TextView) findViewById(R.id.back_of_timeTv);
        arrange_carTV = (TextView) findViewById(R.id.arrange_carTV);
        actual_car_timeTv = (TextView)findViewById(R.id.actual_car_timeTv);
        plan_contentTv = (TextView)findViewById(R.id.plan_contentTv);
        statusTv = (TextView) findViewById(R.id.statusTv);
        is_add_fuelTv = (TextView) findViewById(R.id.is_add_fuelTv);
        fuel_numTv = (TextView)findViewById(R.id.fuel_numTv);
        moneyTv = (TextView) findViewById(R.id.moneyTv);
        mileageTv = (TextView)findViewById(R.id.mileageTv);
    }
    private void initData() {
        tite_tv.setText("借车记录详情");
        // When the extra is missing, the bean is null and every field keeps its layout default.
        applicationCarBean = getIntent().getParcelableExtra("data");
        if (applicationCarBean != null) {
            deptTv.setText(applicationCarBean.getDept_name());
            nameTv.setText(applicationCarBean.getUser_name());
            arrange_carTV.setText(applicationCarBean.getArrange_car());
            out_of_timeTv.setText(applicationCarBean.getUse_car_time());
            back_of_timeTv.setText(applicationCarBean.getBack_car_time());
            actual_car_timeTv.setText(applicationCarBean.getReal_back_car_time());
            plan_contentTv.setText(applicationCarBean.getReason());
            // The status text comes directly from the record's final_status_type, with no mapping
            // here.
            statusTv.setText(applicationCarBean.getFinal_status_type());
            // Only the exact string "1" shows yes; any other value, including an empty one, shows
            // no.
            is_add_fuelTv.setText(applicationCarBean.getIs_add_fuel().equals("1")?"是":"否");
            fuel_numTv.setText(applicationCarBean.getFuel_num());
            moneyTv.setText(applicationCarBean.getMoney());
            mileageTv.setText(applicationCarBean.getMileage());
        }
    }
    /**
     * Only the back button is wired, so the title and right-side views have no actions on this
     * screen.
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
