/*
 * Edits the filter for the car-use list: a car id typed in, a final status picked on
 * FinalStatusActivity, and start and end days from a date picker. setViews wires the click
 * handlers, reads the five current criteria from the starting intent and shows them. The fields
 * change through the picker callback, the status result or reset, and showData rewrites every view
 * from the fields after each change. Confirm checks the date order, then returns all five values
 * as RESULT_OK extras under the same keys the list screen reads.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.FinalstatusBean;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UsercarHistoryFilterActivity extends BaseNaviBarActivity {
    private TextView finalStatusTv;
    private EditText carId;
    private TextView submit_start_time;
    private TextView submit_end_time;
    private Button resetBtn;
    private Button confirmBtn;
    /**
     * Criteria held between callbacks. showData renders them, and confirm sends them back.
     */
    private String car_id = "";
    private String final_status = "";
    private String final_status_desc = "";
    private String use_car_time_start = "";
    private String use_car_time_end = "";

    /**
     * A single day-precision pattern, used both to write the picker's choice and to parse it again
     * in checkTime.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request code for the status picker screen.
     */
    public static final int REQUEST_CODE_PICK_FINAL_TYPE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usercar_history_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        finalStatusTv = (TextView) findViewById(R.id.finalStatusTv);
        carId = (EditText) findViewById(R.id.carId);
        submit_start_time = (TextView) findViewById(R.id.submit_start_time);
        submit_end_time = (TextView) findViewById(R.id.submit_end_time);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected void setViews() {
        finalStatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectFinalstatus();
            }
        });

        submit_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("submit_start");
            }
        });

        submit_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("submit_end");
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
                // Returns only when checkTime passes. The car id is re-read and trimmed from the
                // edit box at this moment, while the other values come from the fields.
                if (checkTime()) {
                    car_id = carId.getText().toString().trim();
                    Intent data = new Intent();
                    data.putExtra("car_id", car_id);
                    data.putExtra("final_status", final_status);
                    data.putExtra("final_status_desc", final_status_desc);
                    data.putExtra("use_car_time_start", use_car_time_start);
                    data.putExtra("use_car_time_end", use_car_time_end);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

        // Extras come from the list screen's gotoFilter; they are read after the listeners are set
        // and then shown.
        car_id = getIntent().getStringExtra("car_id");
        final_status = getIntent().getStringExtra("final_status");
        final_status_desc = getIntent().getStringExtra("final_status_desc");
        use_car_time_start = getIntent().getStringExtra("use_car_time_start");
        use_car_time_end = getIntent().getStringExtra("use_car_time_end");

        showData();
    }

    /**
     * Rewrites all four views from the fields, so a field not updated first overwrites what the
     * view shows.
     */
    private void showData() {
        carId.setText(car_id);
        finalStatusTv.setText(final_status_desc);
        submit_start_time.setText(use_car_time_start);
        submit_end_time.setText(use_car_time_end);
    }

    /**
     * Dates are compared only when both are set. Equal days pass because after is strict, and
     * strings that fail to parse also pass.
     */
    private boolean checkTime() {
        if (!"".equals(use_car_time_start) && !"".equals(use_car_time_end)) {
            try {
                Date startDate = format.parse(use_car_time_start);
                Date endDate = format.parse(use_car_time_end);
                if (startDate.after(endDate) ) {
                    Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            } catch (ParseException e){
                e.printStackTrace();
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Clears the criteria and views only; nothing is returned until confirm is pressed.
     */
    private void resetViews() {
        final_status = "";
        final_status_desc = "";
        car_id = "";
        use_car_time_start = "";
        use_car_time_end = "";

        showData();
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
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    private void startTimePicker(final String tag) {
        // The tag is handed back to onTimeSelect to choose which date field to fill.
        TimePickerView pvTime = new TimePickerView(UsercarHistoryFilterActivity.this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Selectable years run from five before to five after the current year.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        //时间默认选中
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                if (tag.equals("submit_start")) {
                    use_car_time_start = formatTime(date);
                } else if (tag.equals("submit_end")) {
                    use_car_time_end = formatTime(date);
                }
                // Reads the typed car id before showData re-renders, so the text is kept; it is
                // trimmed later on confirm.
                car_id = carId.getText().toString();
                showData();
            }
        });
        //点击外部可关闭
        pvTime.setCancelable(true);
        //弹出时间选择器
        pvTime.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    private void onSelectFinalstatus() {
        Intent intent = new Intent(this, FinalStatusActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PICK_FINAL_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The status changes only when a typeBean extra is present. CODE_VALUE is sent to the
        // server, while CODE_DESC is shown and passed back for display.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_FINAL_TYPE) {
            FinalstatusBean outBankBean = data.getParcelableExtra("typeBean");
            if (outBankBean != null) {
                finalStatusTv.setText(outBankBean.getCODE_DESC());
                final_status = outBankBean.getCODE_VALUE();
                final_status_desc = outBankBean.getCODE_DESC();
            }
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
