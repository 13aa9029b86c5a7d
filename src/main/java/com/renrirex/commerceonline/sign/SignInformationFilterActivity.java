/*
 * Lets the user choose a begin and an end date and hands the result back to the calling screen.
 * setViews reads the incoming SignInformationFilterCondition from the Intent, attaches listeners
 * to both date fields and to the reset and confirm buttons, then renders the condition. The date
 * picker callback writes the chosen date into the shared filterCondition and re-renders. Confirm
 * runs checkTime and, if it passes, returns the condition with RESULT_OK under
 * REQUEST_PARAM_FILTER_CONDITION. showData reads the condition directly, so the launching Intent
 * is expected to carry one under that key.
 */
package com.renrirex.commerceonline.sign;

import android.app.Activity;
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

public class SignInformationFilterActivity extends BaseNaviBarActivity {
    /**
     * The same key serves for the condition received from the caller and for the one returned in
     * the result.
     */
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";

    private TextView apply_date_begin;
    private TextView apply_date_end;
    private Button resetBtn;
    private Button confirmBtn;
    /**
     * Shared state for the screen: the picker edits it in place, reset replaces it, and confirm
     * returns it.
     */
    private SignInformationFilterCondition filterCondition;
    /**
     * One "yyyy-MM-dd" formatter both writes picked dates and parses them in checkTime, so stored
     * strings always round-trip through the same pattern.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_inofrmation_filter;
    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return  "筛选";
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the navigation button calls no setResult, so the caller gets
                // RESULT_CANCELED with no data.
                finish();
            }
        });
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        apply_date_begin = (TextView) findViewById(R.id.apply_date_begin);
        apply_date_end = (TextView) findViewById(R.id.apply_date_end);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
    }

    @Override
    protected void setViews() {
        if (getIntent() != null) {
            // getParcelableExtra returns null when the key is absent, which showData does not
            // check.
            filterCondition = getIntent().getParcelableExtra(REQUEST_PARAM_FILTER_CONDITION);
        }
        apply_date_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag passes through the picker and comes back in onTimeSelect, which uses it
                // to decide which bound to set.
                startTimePicker("apply_date_begin");
            }
        });
        apply_date_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("apply_date_end");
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
                // The result is returned only when the begin date is not after the end date;
                // otherwise checkTime shows a toast and the screen stays open.
                if (checkTime()){
                    Intent intent = new Intent();
                    // Returns the condition object this screen has been editing, including any
                    // reset or picked dates.
                    intent.putExtra(REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        showData();
    }

    private void showData() {
        apply_date_begin.setText(filterCondition.getApply_date_begin());
        apply_date_end.setText(filterCondition.getApply_date_end());
    }

    private void resetViews() {
        // A fresh condition has both dates as "", which clears both fields; nothing goes back to
        // the caller until confirm.
        filterCondition = new SignInformationFilterCondition();
        showData();

    }

    private boolean checkTime() {
        boolean flag = true;
        try {
            // Dates are compared only when both are set; if either is "" the check passes. If the
            // begin date is one day after the end, after() is true and confirm is blocked. Equal
            // dates pass because after() is strict.
            if (!"".equals(filterCondition.getApply_date_begin()) && !"".equals(filterCondition.getApply_date_end())) {
                Date date1 = format.parse(filterCondition.getApply_date_begin());
                Date date2 = format.parse(filterCondition.getApply_date_end());
                if (date1.after(date2)) {
                    Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    flag = false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * 开启一个日期选择器
     */
    private void startTimePicker(String tag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,tag);
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, the picker offers Y-5 through Y+5, eleven years in all.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);//设置年份的取值范围
        // The picker always opens on today, not on a date already chosen.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);//是否循环
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any other tag changes neither bound, but the fields are still re-rendered.
                if (tag.equals("apply_date_begin")){//选择开始时间
                    filterCondition.setApply_date_begin(formatTime(date));
                } else if (tag.equals("apply_date_end")){//选择结束时间
                    filterCondition.setApply_date_end(formatTime(date));
                }
                showData();
            }
        });

        pvTime.setCancelable(true);
        pvTime.show();
    }

    public String formatTime(Date date) {
        // Produces zero-padded "yyyy-MM-dd" text, the same pattern checkTime parses back.
        return format.format(date);
    }
}
