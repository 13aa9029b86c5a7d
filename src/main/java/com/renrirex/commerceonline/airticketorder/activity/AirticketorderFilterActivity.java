/*
 * Lets the user choose an optional start and end date for a filter and returns them to the calling
 * screen. Incoming values arrive in the two REQUEST_PARAM extras and are shown in two TextViews.
 * Each value can be changed through a date picker, and reset clears both. Confirm runs checkTime
 * and, if it passes, returns both strings under the same extra keys with RESULT_OK. An empty
 * string means no bound on that side, and several base-class hooks are left empty.
 */
package com.renrirex.commerceonline.airticketorder.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @description     过滤界面
 */
public class AirticketorderFilterActivity extends BaseNaviBarActivity {

    /**
     * The same keys are used for the incoming intent and for the returned result.
     */
    public static final String REQUEST_PARAM_START_TIME = "request_param_start_time";
    public static final String REQUEST_PARAM_END_TIME = "request_param_end_time";

    private TextView start_time, end_time;
    private Button resetBtn, confirmBtn;

    /**
     * An empty string means the bound is unset; these values are kept in step with the two
     * TextViews.
     */
    private String startTime = "";
    private String endTime = "";
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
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

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and keeps its previous
     * filter values.
     */
    @Override
    public void setLeftButton(Button leftbtn) {
        leftbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightbtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        resetBtn = findViewById(R.id.reset_btn);
        confirmBtn = findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        // getStringExtra gives null for an absent extra, which is turned back into the empty default.
        if (getIntent() != null) {
            startTime = getIntent().getStringExtra(REQUEST_PARAM_START_TIME);
            endTime = getIntent().getStringExtra(REQUEST_PARAM_END_TIME);
            if (startTime == null) startTime = "";
            if (endTime == null) endTime = "";
        }
        start_time.setText(startTime);
        end_time.setText(endTime);
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("start");
            }
        });

        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("end");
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
                // Returns the values only when the range is valid; otherwise the toast from
                // checkTime is shown and the screen stays open.
                if(checkTime()) {
                    Intent data = new Intent();
                    data.putExtra(REQUEST_PARAM_START_TIME, startTime);
                    data.putExtra(REQUEST_PARAM_END_TIME, endTime);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * Clears both bounds on screen only; the user must still confirm to return the empty values.
     */
    private void resetViews() {
        startTime = "";
        endTime = "";
        start_time.setText(startTime);
        end_time.setText(endTime);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_airticketorder_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Compares the dates only when both are set, so a single bound always passes. Equal dates pass
     * because after() is strict, and a start later than the end shows a toast and returns false.
     * If either string fails to parse, flag stays true.
     */
    private boolean checkTime() {
        boolean flag = true;
        if(!"".equals(startTime) && !"".equals(endTime)) {
            try {
                Date start = format.parse(startTime);
                Date end = format.parse(endTime);
                if(start.after(end)) {
                    Toast.makeText(AirticketorderFilterActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    flag = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * The "start" or "end" tag is handed to the picker and comes back in onTimeSelect to choose
     * which field to update. Any tag other than "start" updates the end date. The range is two
     * years either side of the current year, and the picker opens on today.
     */
    private void startTimePicker(final String tag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) -2, calendar.get(Calendar.YEAR) + 2);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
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
     * Gives picked dates the same yyyy-MM-dd form that checkTime parses back.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
}
