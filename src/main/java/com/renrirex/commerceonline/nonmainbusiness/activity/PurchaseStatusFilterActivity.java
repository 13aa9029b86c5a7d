/*
 * Filter form for a purchase status list. The caller passes the current start date, end date,
 * apply id, sale user id and provider id as Intent extras, and the form shows them. The user picks
 * dates from a year-month-day picker, clears everything with reset, or confirms. Confirm checks
 * that the start date is not after the end date, then returns all five values as extras with
 * RESULT_OK. setViews reads the fields that getParentParas fills and the views that findViews
 * looks up, so both must run before it.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PurchaseStatusFilterActivity extends BaseNaviBarActivity {
    private TextView start_time;
    private TextView end_time;
    private EditText et_apply_id;
    private EditText et_sale_user_id;
    private EditText et_provider_id;
    private Button resetBtn;
    private Button confirmBtn;

    /**
     * One instance serves both parsing in checkTime and formatting in formatTime, so a picked date
     * always parses back. The format is a four-digit year, then a two-digit month and a two-digit
     * day.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * These "" defaults are overwritten in getParentParas. getStringExtra gives null for a missing
     * extra, and setText(null) then shows empty text.
     */
    private String contract_input_date_start = "";
    private String contract_input_date_end = "";
    private String provider_id = "";
    private String sale_user_id = "";
    private String apply_id = "";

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
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no
                // filter values.
                PurchaseStatusFilterActivity.this.finish();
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
        // The extra keys match those written on confirm, so the caller can pass back exactly what
        // it received.
        contract_input_date_start = getIntent().getStringExtra("contract_input_date_start");
        contract_input_date_end = getIntent().getStringExtra("contract_input_date_end");
        provider_id = getIntent().getStringExtra("provider_id");
        sale_user_id = getIntent().getStringExtra("sale_user_id");
        apply_id = getIntent().getStringExtra("apply_id");
    }

    @Override
    protected void findViews() {
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        et_sale_user_id = (EditText) findViewById(R.id.et_sale_user_id);
        et_apply_id = (EditText) findViewById(R.id.et_apply_id);
        et_provider_id = (EditText) findViewById(R.id.et_provider_id);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        start_time.setText(contract_input_date_start);
        end_time.setText(contract_input_date_end);
        et_sale_user_id.setText(sale_user_id);
        et_apply_id.setText(apply_id);
        et_provider_id.setText(provider_id);

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag goes into the picker and comes back in onTimeSelect to choose which view
                // to fill.
                startTimePicker("start");
            }
        });

        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("end");
            }
        });

        //重置按钮
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetViews();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the date check fails, the screen stays open and returns nothing.
                if (checkTime()) {
                    // The text fields are read only here, while checkTime has already copied the
                    // date fields from their views.
                    apply_id = et_apply_id.getText().toString().trim();
                    sale_user_id = et_sale_user_id.getText().toString().trim();
                    provider_id = et_provider_id.getText().toString().trim();


                    Intent intent = new Intent();
                    intent.putExtra("contract_input_date_start", contract_input_date_start);
                    intent.putExtra("contract_input_date_end", contract_input_date_end);
                    intent.putExtra("apply_id", apply_id);
                    intent.putExtra("sale_user_id", sale_user_id);
                    intent.putExtra("provider_id", provider_id);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * 校验时间
     */
    private boolean checkTime(){
        boolean success = true;
        // Besides validating, this refreshes both date fields from the views, and the confirm
        // handler relies on that.
        contract_input_date_start = start_time.getText().toString();
        contract_input_date_end = end_time.getText().toString();

        // The dates are compared only when both are set. An open-ended range with one date empty
        // always passes.
        if (!"".equals(contract_input_date_start) && !"".equals(contract_input_date_end)) {
            try {
                Date start = format.parse(contract_input_date_start);
                Date end = format.parse(contract_input_date_end);
                // after() is strict, so equal dates pass. A start three days later than the end
                // shows the toast and returns false.
                if (start.after(end)) {
                    Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    success = false;
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return success;
    }

    /**
     * Clears the fields and views only. Nothing is returned to the caller until confirm.
     */
    private void resetViews() {
        contract_input_date_start = "";
        contract_input_date_end = "";
        provider_id = "";
        sale_user_id = "";
        apply_id = "";
        start_time.setText(contract_input_date_start);
        end_time.setText(contract_input_date_end);
        et_apply_id.setText(apply_id);
        et_sale_user_id.setText(sale_user_id);
        et_provider_id.setText(provider_id);
    }

    private void startTimePicker(final String tag) {//start 开始时间，  end结束时间
        TimePickerView timeTimePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar instance = Calendar.getInstance();
        // Allows the current year plus or minus four, nine years in all, so a year of 2030 gives
        // 2026 through 2034.
        timeTimePickerView.setRange(instance.get(Calendar.YEAR) - 4, instance.get(Calendar.YEAR) + 4);

        // The picker always opens at today, not at the date already shown.
        timeTimePickerView.setTime(new Date());
        timeTimePickerView.setCyclic(false);
        timeTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any tag other than "start" writes the end date.
                if (tag.equals("start")) {
                    start_time.setText(formatTime(date));
                } else {
                    end_time.setText(formatTime(date));
                }
            }
        });
        timeTimePickerView.setCancelable(true);  //使用返回键取消
        timeTimePickerView.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_status_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

}
