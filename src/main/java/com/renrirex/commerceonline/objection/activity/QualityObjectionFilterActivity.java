/*
 * An Android screen where the user edits a quality-objection filter and hands it back to the
 * screen that opened it. setViews reads the filter and a user level from the launching intent,
 * attaches a picker, dialog or sub-screen to each field, then renders everything through showData.
 * Each picker writes into the shared filterCondition and re-renders, while the typed factory ID is
 * copied in at each of those points because the box has no listener of its own. Confirm checks
 * date order with checkTime and returns the filter with RESULT_OK; reset swaps in a fresh filter.
 */
package com.renrirex.commerceonline.objection.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.bean.AcceptorInfo;
import com.renrirex.commerceonline.objection.bean.QualityObjectionFilterCondition;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 质量异议筛选界面
 */
public class QualityObjectionFilterActivity extends BaseNaviBarActivity {

    /**
     * Intent extra keys; the filter key is used both for the incoming extra and for the extra
     * returned on confirm, and setViews reads the user level with a literal equal to the first
     * key's value.
     */
    public static final String REQUEST_PARAM_USERLEVEL = "userLevel";
    public static final String REQUEST_PARAM_FILTER_CONDITION = "filter_condition";

    private TextView customer; //客户
    private EditText factoryId;
    private TextView treater; //处理人员
    /**
     * Shared by formatTime, which writes picked dates as eight-digit year-month-day strings, and
     * checkTime, which parses those same strings back to compare them.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

    private TextView submit_start_time; //提交日期开始时间
    private TextView submit_end_time;//提交日期结束时间

    private TextView accept_start_time;//受理日期开始时间
    private TextView accept_end_time;//受理日期结束时间

    private TextView tv_status; //异议状态
    private Button resetBtn; //重置按钮
    private Button confirmBtn; //确定按钮
    private View line;

    /**
     * Single shared state of the screen, supplied by the caller and replaced on reset; showData
     * and every listener dereference it, so it must be non-null once setViews has run.
     */
    private QualityObjectionFilterCondition filterCondition;

    /**
     * Only the value "1" shows the handler row; showData calls equals on it, so the launching
     * intent must carry this extra.
     */
    private String userLevel; //用户是否有查看其他属性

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
        customer = (TextView) findViewById(R.id.customer);
        factoryId = (EditText) findViewById(R.id.factory_id);
        treater = (TextView) findViewById(R.id.treater);
        submit_start_time = (TextView) findViewById(R.id.submit_start_time);
        submit_end_time = (TextView) findViewById(R.id.submit_end_time);
        accept_start_time = (TextView) findViewById(R.id.accept_start_time);
        accept_end_time = (TextView) findViewById(R.id.accept_end_time);
        tv_status = (TextView) findViewById(R.id.tv_status);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        line = findViewById(R.id.line);
    }

    @Override
    protected void setViews() {

        // Both values come from the caller and are read before any listener can fire or showData
        // runs.
        if (getIntent() != null) {
            filterCondition = getIntent().getParcelableExtra(QualityObjectionFilterActivity.REQUEST_PARAM_FILTER_CONDITION);
            userLevel = getIntent().getStringExtra("userLevel");
        }

        customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityObjectionFilterActivity.this, VisitCustomerActivity.class);
                intent.putExtra("from", "filter");
                // Request code 10002 must match the customer branch in onActivityResult.
                startActivityForResult(intent, 10002);
            }
        });

        treater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QualityObjectionFilterActivity.this, AcceptorSelectActivity.class);
                // 0x1002 is 4098, distinct from the decimal 10002 used for the customer pick,
                // which lets onActivityResult tell the two results apart.
                startActivityForResult(intent, 0x1002);
            }
        });

        submit_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is handed to the picker and echoed back to onTimeSelect, where it
                // selects which of the four date fields is written.
                startTimePicker("submit_start");
            }
        });

        submit_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("submit_end");
            }
        });

        accept_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("accept_start");
            }
        });

        accept_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("accept_end");
            }
        });

        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectDialog();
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

                // The factory ID is copied only after the date check passes, since the text box is
                // not stored anywhere else before returning.
                if (checkTime()) {
                    filterCondition.setFactoryProductId(factoryId.getText().toString());
                    Intent data = new Intent();
                    data.putExtra(REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });

        // Runs last so the filter and user level loaded above are on screen before the user
        // touches anything.
        showData();

    }

    /**
     * Renders every field from filterCondition, so it runs after each change. It also rewrites the
     * factory-ID box from the stored value, so the pickers store the typed text before calling it.
     */
    private void showData() {
        customer.setText(filterCondition.getCustomerName());
        factoryId.setText(filterCondition.getFactoryProductId());
        treater.setText(filterCondition.getTreaterName());
        submit_start_time.setText(filterCondition.getBeginSubmitDate());
        submit_end_time.setText(filterCondition.getEndSubmitDate());
        accept_start_time.setText(filterCondition.getBeginAcceptDate());
        accept_end_time.setText(filterCondition.getEndAcceptDate());

        // Codes match the arrays in showSelectDialog; a code outside this list leaves the previous
        // label in place, and getStatus must not return null here.
        if (filterCondition.getStatus().equals("")) {
            tv_status.setText("全部");
        } else if (filterCondition.getStatus().equals("20")) {
            tv_status.setText("提交审核");
        } else if (filterCondition.getStatus().equals("25")) {
            tv_status.setText("确认受理");
        } else if (filterCondition.getStatus().equals("26")) {
            tv_status.setText("处理人员确认");
        } else if (filterCondition.getStatus().equals("30")) {
            tv_status.setText("股份待确认");
        } else if (filterCondition.getStatus().equals("40")) {
            tv_status.setText("生成异议单");
        } else if (filterCondition.getStatus().equals("50")) {
            tv_status.setText("退回");
        } else if (filterCondition.getStatus().equals("98")) {
            tv_status.setText("结案");
        }

        // Level "1" shows the handler field together with its divider line; any other value hides
        // both.
        if (userLevel.equals("1")) {
            treater.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            treater.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * Each date range is compared only when both of its ends are non-empty, so a half-filled range
     * always passes. Because after is strict, equal start and end dates pass, while a start one
     * day after the end shows a toast and returns false. A ParseException is only printed, and
     * that range is treated as valid.
     */
    private boolean checkTime() {
        boolean result = true;
        if (!"".equals(filterCondition.getBeginSubmitDate()) && !"".equals(filterCondition.getEndSubmitDate())) {
            try {
                Date startDate = format.parse(filterCondition.getBeginSubmitDate());
                Date endDate = format.parse(filterCondition.getEndSubmitDate());
                if (startDate.after(endDate)) {
                    Toast.makeText(QualityObjectionFilterActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!"".equals(filterCondition.getBeginAcceptDate()) && !"".equals(filterCondition.getEndAcceptDate())) {
            try {
                Date startDate = format.parse(filterCondition.getBeginAcceptDate());
                Date endDate = format.parse(filterCondition.getEndAcceptDate());
                if (startDate.after(endDate)) {
                    Toast.makeText(QualityObjectionFilterActivity.this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void showSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择异议状态");
        //    指定下拉列表的显示数据
        final String[] style = {"全部", "提交审核", "确认受理", "处理人员确认", "股份待确认", "生成异议单", "退回", "结案"};
        // Index-aligned with the labels: choosing index 3 stores "26", which showData then shows
        // as the fourth label again.
        final String[] style_leave_type = {"", "20", "25", "26", "30", "40", "50", "98"};
        //    设置一个下拉的列表选择项
        builder.setItems(style, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                filterCondition.setStatus(style_leave_type[which]);
                filterCondition.setFactoryProductId(factoryId.getText().toString());
                showData();
            }
        });
        builder.show();
    }

    private void resetViews() {
        // Clears every field, including the typed factory ID, because showData redraws from the
        // new object; userLevel is kept, so the handler row's visibility does not change.
        filterCondition = new QualityObjectionFilterCondition();
        showData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so backing out of either sub-screen leaves the filter
        // unchanged; on success the result intent and its extra are dereferenced directly.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {//客户
                // The customer arrives under the "customer" key of the extras bundle; both its id
                // and its name are stored, the name for display.
                PickCustomerInfo pickCustomerInfo = data.getExtras().getParcelable("customer");
                filterCondition.setCustomerId(pickCustomerInfo.getCustomer_id());
                filterCondition.setCustomerName(pickCustomerInfo.getCust_name());
            } else if (requestCode == 0x1002) {
                // The handler's personnel number is stored as the id and the name is kept for
                // display.
                AcceptorInfo acceptorInfo = data.getParcelableExtra("select_acceptor");
                filterCondition.setTreaterId(acceptorInfo.getPers_no());
                filterCondition.setTreaterName(acceptorInfo.getPers_name());
            }
            filterCondition.setFactoryProductId(factoryId.getText().toString());
            showData();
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
        return R.layout.activity_quality_objection_filter;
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
        // Finishes without setResult, so the caller gets the default RESULT_CANCELED and no
        // filter.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QualityObjectionFilterActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    /**
     * 时间选择器
     */
    private void startTimePicker(String tag) {
        // The tag given here is the one the select listener receives, which is how one picker
        // method serves all four date fields.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        //控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Limits the year wheel to eleven years, from five before the current year to five after
        // it.
        pvTime.setRange(calendar.get(Calendar.YEAR) - 5, calendar.get(Calendar.YEAR) + 5);
        // Opens on today's date each time, not on the value already stored in the field.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                if (tag.equals("submit_start")) {
                    filterCondition.setBeginSubmitDate(formatTime(date));
                } else if (tag.equals("submit_end")) {
                    filterCondition.setEndSubmitDate(formatTime(date));
                } else if (tag.equals("accept_end")) {
                    filterCondition.setEndAcceptDate(formatTime(date));
                } else {
                    filterCondition.setBeginAcceptDate(formatTime(date));
                }
                filterCondition.setFactoryProductId(factoryId.getText().toString());
                showData();
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }


    /**
     * Used for every picked date, so all stored dates share the pattern checkTime parses.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }


}
