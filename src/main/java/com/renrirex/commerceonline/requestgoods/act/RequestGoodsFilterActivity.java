/*
 * Lets the user pick an optional start date and end date and hands them back to the caller as an
 * activity result. initData preloads both dates from the launching intent. Each date field opens a
 * year-month-day picker whose selection is formatted into startTime or endTime, and reset clears
 * both. Confirm runs checkTime, then puts the two strings under the public key constants, sets
 * RESULT_OK and finishes. Back finishes without setting a result.
 */
package com.renrirex.commerceonline.requestgoods.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RequestGoodsFilterActivity extends FragmentActivity {

    /**
     * These keys carry the preset dates in the launching intent and the chosen dates in the
     * result; the list screen uses the same constants for both.
     */
    public static final String REQUEST_PARAM_START_TIME = "request_param_start_time";
    public static final String REQUEST_PARAM_END_TIME = "request_param_end_time";

    private TextView tite_tv;
    private Button btn_left;
    private Button btn_right;

    private TextView start_time;
    private TextView end_time;
    private Button resetBtn;
    private Button confirmBtn;

    /**
     * Current selections as formatted strings, where empty means no bound is chosen; initData
     * replaces them with the intent's values.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Dates picked here are written as year-month-day, separated by dashes. checkTime parses with
     * the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_goods_filter);

        initView();
        initListener();
        initData();
    }

    private void initView() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);

        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        tite_tv.setText("筛选");
    }

    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag goes through the picker and comes back in onTimeSelect, which uses it to
                // pick the field to update.
                startTimePicker("start");
            }
        });

        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("end");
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
                // When the check fails the screen stays open with no result, so the user can
                // correct the range.
                if (checkTime()) {
                    Intent intent = new Intent();
                    intent.putExtra(REQUEST_PARAM_START_TIME, startTime);
                    intent.putExtra(REQUEST_PARAM_END_TIME, endTime);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            startTime = getIntent().getStringExtra(REQUEST_PARAM_START_TIME);
            endTime = getIntent().getStringExtra(REQUEST_PARAM_END_TIME);
        }
        start_time.setText(startTime);
        end_time.setText(endTime);
    }

    /**
     * 重置控件状态
     */
    private void resetViews() {
        startTime = "";
        endTime = "";
        start_time.setText(startTime);
        end_time.setText(endTime);
    }

    /**
     * 检测时间输入是否正确
     *
     * @return
     */
    private boolean checkTime() {
        // An empty bound skips the order check, so a one-sided range or a fully cleared range is
        // accepted.
        if ("".equals(startTime) || "".equals(endTime)) {
            return true;
        }
        try {
            Date beginDate = format.parse(startTime);
            Date endDate = format.parse(endTime);
            // Equal dates pass; only a start strictly later than the end is rejected, with a
            // toast.
            if (beginDate.after(endDate)) {
                Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 时间选择控件
     *
     * @param tag
     */
    private void startTimePicker(final String tag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The picker's years span two before to two after the current year, so year Y gives Y-2
        // through Y+2. setCyclic(false) stops the wheels from wrapping past those ends.
        pvTime.setRange(year - 2, year + 2);
        // The wheels open on today, not on the date already shown in the field.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);

        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any tag other than "start" updates the end field.
                if (tag.equals("start")) {
                    startTime = formatTime(date);
                    start_time.setText(startTime);
                } else {
                    endTime = formatTime(date);
                    end_time.setText(endTime);
                }
            }
        });

        pvTime.setCancelable(true);
        pvTime.show();
    }

    /**
     * Uses the same format object that checkTime parses with, so a picked date parses back in the
     * same pattern.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
}
