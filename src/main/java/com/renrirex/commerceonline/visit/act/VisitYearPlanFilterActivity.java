/*
 * Lets the user edit filter criteria (start date, end date, customer and writer text) and returns
 * them to the caller. setViews fills the fields from the launching intent's request_param_ extras
 * and wires the clicks: the date fields open a date picker, the customer field starts
 * VisitCustomerActivity for a result, and reset clears everything. Confirm checks the date order
 * with checkTime, then sends the four values back under the same extra keys with RESULT_OK. Dates
 * are held as yyyyMMdd strings in startTime and endTime, which the picker, the validator and the
 * result all share.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VisitYearPlanFilterActivity extends BaseNaviBarActivity {
    private Button resetBtn;
    private Button confirmBtn;
    private TextView start_time;
    private TextView end_time;
    private TextView visit_select_customer;
    private EditText message_writer;
    /**
     * An empty string means no bound was chosen, and checkTime compares dates only when both are
     * non-empty.
     */
    private String startTime = "";
    private String endTime = "";
    private String writer = "";
    /**
     * One format both writes the picker dates and reads them back in checkTime, so the two always
     * agree.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
    private PickCustomerInfo pickCustomerInfo;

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
    protected void findViews() {
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        visit_select_customer = (TextView) findViewById(R.id.visit_select_customer);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        message_writer = (EditText) findViewById(R.id.message_writer);
    }

    @Override
    protected void setViews() {
        // Values from the caller fill the form, so reopening the filter shows the choices made
        // before.
        if (getIntent() != null) {
            startTime = getIntent().getStringExtra("request_param_start_time");
            endTime = getIntent().getStringExtra("request_param_end_time");
            writer = getIntent().getStringExtra("request_param_writer");
            pickCustomerInfo = getIntent().getParcelableExtra("request_param_customer");
        }
        start_time.setText(startTime);
        end_time.setText(endTime);
        message_writer.setText(writer);
        if (pickCustomerInfo != null) {
            visit_select_customer.setText(pickCustomerInfo.getCust_name());
        }
        visit_select_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentCustomer = new Intent(VisitYearPlanFilterActivity.this, VisitCustomerActivity.class);
                // The from=filter extra is passed to the customer screen. The chosen customer
                // returns through onActivityResult under request code 10002.
                intentCustomer.putExtra("from", "filter");
                startActivityForResult(intentCustomer, 10002);
            }
        });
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
                if (checkTime()) {
                    // The writer text is read from the field only at confirm time.
                    writer = message_writer.getText().toString();
                    Intent intent = new Intent();
                    intent.putExtra("request_param_start_time", startTime);
                    intent.putExtra("request_param_end_time", endTime);
                    // The customer may be null after a reset or when none was picked, and it is
                    // sent as it is.
                    intent.putExtra("request_param_customer", pickCustomerInfo);
                    intent.putExtra("request_param_writer", writer);
                    VisitYearPlanFilterActivity.this.setResult(RESULT_OK, intent);
                    VisitYearPlanFilterActivity.this.finish();
                }
            }
        });
    }

    /**
     * Returns false, with a toast, only when both dates are set, both parse, and start is after
     * end. Equal dates pass, and a parse failure also lets the check pass.
     */
    private boolean checkTime() {
        if (!"".equals(startTime) && !"".equals(endTime)) {
            try {
                Date start = format.parse(startTime);
                Date end = format.parse(endTime);
                if (start.after(end)) {
                    Toast.makeText(VisitYearPlanFilterActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void resetViews() {
        startTime = "";
        endTime = "";
        writer = "";
        // Clearing the customer means a confirm after reset returns a null customer.
        pickCustomerInfo = null;
        start_time.setText(startTime);
        end_time.setText(endTime);
        visit_select_customer.setText("");
        message_writer.setText(writer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10002 with RESULT_OK replaces the customer, so a cancelled pick keeps the
        // previous choice.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                Bundle res = data.getExtras();
                pickCustomerInfo = res.getParcelable("customer");
                visit_select_customer.setText(pickCustomerInfo.getCust_name());
            }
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
        return R.layout.activity_visit_year_plan_filter;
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
                VisitYearPlanFilterActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    private void startTimePicker(String tag) {
        // The tag passed in comes back in onTimeSelect and decides which field receives the picked
        // date.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Selectable years run from two before to two after the current year, five years in all:
        // with current year Y, Y-2 through Y+2.
        pvTime.setRange(year - 2, year + 2);
        // The picker always opens at today, whatever date was chosen before.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any tag other than "start" fills the end date.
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
     * Renders a date as eight digits, year then month then day, using the shared format so that
     * checkTime can parse it back.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
}
