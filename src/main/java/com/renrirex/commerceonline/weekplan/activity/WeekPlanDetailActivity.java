/*
 * Shows one weekly work plan and lets the user create it or, when allowed, edit and submit it.
 * setViews reads an optional WeekPlanBean from the launching Intent: without one, initViewData
 * starts a blank plan and builds five selectable weeks; with one, showData fills the screen and
 * locks fields by ownership. Every handler reads and writes the shared data bean, and updateViews
 * redraws the week and date labels from it. commnitPlan copies form input into the bean, posts it
 * as JSON to the saveWeeklyPlan web service on a worker thread, and returns through onSuccess or
 * onFail on the UI thread.
 */
package com.renrirex.commerceonline.weekplan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.weekplan.bean.WeekPlanBean;
import com.renrirex.commerceonline.weekplan.util.TimeUtil;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 周工作计划详情页面
 *
 */
public class WeekPlanDetailActivity extends BaseNaviBarActivity {

    private RelativeLayout weekLayout;
    private RelativeLayout layout_finish_date;
    private TextView tv_week_of_year;
    private TextView tv_week_days;
    private TextView finish_date;
    private TextView create_person_name;
    private ImageView arrow_right;
    private EditText plan_content;
    private TextView plan_content_tv;
    private EditText finish_explain;
    private TextView finish_explain_tv;
    private Button commit_btn;
    private RadioGroup radio_group;
    /**
     * The four status buttons map to the plan_status codes "10", "15", "20" and "05" in
     * commnitPlan and showData.
     */
    private RadioButton planStatus10;
    private RadioButton planStatus15;
    private RadioButton planStatus20;
    private RadioButton planStatus5;

    /**
     * Intent extra key for the Parcelable WeekPlanBean to show; when it is absent, the screen
     * opens in create mode.
     */
    public static final String ARG_PARAM_PLAN_DATA = "data";
    /**
     * The single plan being edited; every click handler reads and writes it, so it must be set by
     * setViews before any tap is handled.
     */
    private WeekPlanBean data;

    /**
     * Short "MM.dd" form, used only for the week labels shown in the week-choice dialog.
     */
    private SimpleDateFormat showDateFormat = new SimpleDateFormat("MM.dd");
    /**
     * Storage and wire form of every plan date; start, end and finish dates are kept as
     * "yyyy-MM-dd" strings in the bean.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Parallel arrays: weekItems[i] holds "yyyy-MM-dd~yyyy-MM-dd" and weekShowItems[i] the
     * matching "MM.dd~MM.dd" label. The dialog shows the labels but reads the chosen index from
     * weekItems, so both must keep the same order and length.
     */
    private String[] weekItems = new String[5];
    private String[] weekShowItems = new String[5];
    /**
     * Week number last computed by initweekItemData or showWeekSelectDialog.
     */
    private int sum_week = 0;
    protected LoadingDialog proDialog;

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
        weekLayout = (RelativeLayout) this.findViewById(R.id.layout_week);
        layout_finish_date = (RelativeLayout) this.findViewById(R.id.layout_finish_date);
        tv_week_of_year = (TextView) this.findViewById(R.id.tv_week_of_year);
        tv_week_days = (TextView) this.findViewById(R.id.tv_week_days);
        finish_date = (TextView) this.findViewById(R.id.finish_date);
        create_person_name = (TextView) this.findViewById(R.id.create_person_name);
        arrow_right = (ImageView) this.findViewById(R.id.arrow_right);
        radio_group = (RadioGroup) this.findViewById(R.id.radio_group);
        plan_content = (EditText) this.findViewById(R.id.plan_content);
        finish_explain = (EditText) this.findViewById(R.id.finish_explain);
        commit_btn = (Button) this.findViewById(R.id.commit_btn);
        plan_content_tv = (TextView) this.findViewById(R.id.plan_content_tv);
        finish_explain_tv = (TextView) this.findViewById(R.id.finish_explain_tv);
        planStatus10 = (RadioButton) this.findViewById(R.id.plan_status_10);
        planStatus20 = (RadioButton) this.findViewById(R.id.plan_status_20);
        planStatus5 = (RadioButton) this.findViewById(R.id.plan_status_5);
        planStatus15 = (RadioButton) this.findViewById(R.id.plan_status_15);
        weekLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showWeekSelectDialog();
            }
        });
        layout_finish_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View v) {
                showDatePiker();
            }
        });
        commit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commnitPlan();
            }
        });

    }

    @Override
    protected void setViews() {
        // Choosing between create mode and view/edit mode depends only on whether the extra is
        // present.
        data = getParamData();
        if (data == null) {
            initViewData();
        } else {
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
        return R.layout.activity_week_plan_detail;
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
        return "周工作计划详情";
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
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    /**
     * Returns null when the Intent carries no extra under ARG_PARAM_PLAN_DATA.
     */
    private WeekPlanBean getParamData() {
        return (WeekPlanBean) getIntent().getParcelableExtra(ARG_PARAM_PLAN_DATA);
    }

    /**
     * 显示时间选择器
     */
    private void showDatePiker() {
        // Opens the picker on the plan's current finish date, or on today if that string does not
        // parse as "yyyy-MM-dd".
        Date finishDate;
        try {
            finishDate = dateFormat.parse(data.getFinish_date());
        } catch (ParseException e) {
            e.printStackTrace();
            finishDate = Calendar.getInstance().getTime();
        }
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, "");
        Calendar calendar = Calendar.getInstance();
        // Picker years run from last year through five years ahead; for example, a current year Y
        // gives the range Y-1 to Y+5.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 1, calendar.get(Calendar.YEAR) + 5);
        timePickerView.setTime(finishDate);
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                try {
                    String startDateStriong = data.getStart_date();
                    Date startDate = dateFormat.parse(startDateStriong);
                    // A finish date earlier than the week's start is rejected with a toast and the
                    // bean is left unchanged. A date after the week's end is accepted.
                    if (date.before(startDate)) {
                        showToast("完成日期不能小于周开始日期");
                    } else {
                        data.setFinish_date(dateFormat.format(date));
                        updateViews();
                    }
                } catch (ParseException e) {
                    // If the start date does not parse, the picked date is dropped without any
                    // message.
                    e.printStackTrace();
                }
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * 显示周切换对话框
     */
    private void showWeekSelectDialog() {
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("选择工作周");
        listDialog.setItems(weekShowItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Splits the chosen "start~end" entry into the two ISO dates; the finish date
                    // is reset to the week's last day.
                    String dateString[] = weekItems[which].split("~");
                    data.setStart_date(dateString[0]);
                    data.setEnd_date(dateString[1]);
                    data.setFinish_date(dateString[1]);
                    Date date = dateFormat.parse(dateString[0]);
                    // The week number comes from the chosen start date.
                    sum_week = TimeUtil.getWeekOfYear(date);
                    data.setSum_week(sum_week + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Runs even when parsing fails, so the labels then show whatever the bean held
                // before.
                updateViews();
            }
        });
        listDialog.show();
    }

    /**
     * substring(5) drops the four-digit year and its dash, and replace turns "MM-dd" into "MM.dd",
     * so the week row reads "MM.dd~MM.dd". Start and end must therefore be non-null and in
     * "yyyy-MM-dd" form.
     */
    private void updateViews() {
        tv_week_of_year.setText(data.getSum_week() + "周");
        String startDate = data.getStart_date().substring(5).replace("-", ".");
        String endDate = data.getEnd_date().substring(5).replace("-", ".");
        tv_week_days.setText(startDate + "~" + endDate);
        finish_date.setText(data.getFinish_date());
    }

    private void commnitPlan() {
        // Empty plan text blocks the submit. Whitespace-only text still passes TextUtils.isEmpty.
        if (TextUtils.isEmpty(plan_content.getText().toString())) {
            showToast("计划内容不能为空");
        } else {
            // If no radio button is checked, no case matches and the bean keeps its previous
            // status: the loaded value when editing, or the default of a new bean.
            switch (radio_group.getCheckedRadioButtonId()) {
                case R.id.plan_status_10:
                    data.setPlan_status("10");
                    break;
                case R.id.plan_status_20:
                    data.setPlan_status("20");
                    break;
                case R.id.plan_status_5:
                    data.setPlan_status("05");
                    break;
                case R.id.plan_status_15:
                    data.setPlan_status("15");
                    break;
            }

            data.setPlan_content(plan_content.getText().toString());
            data.setFinish_explain(finish_explain.getText().toString());
            // The loading dialog is stored in proDialog so onSuccess and onFail can dismiss it
            // once the request ends.
            proDialog = LoadingDialog.getInstance(this,
                    getResources().getString(R.string.data_obtain), false);
            // The network call runs off the UI thread. shutdown right after execute lets the
            // queued task finish while the pool takes no further work.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        // plan_id is the empty string for a new plan (set in initViewData) and the
                        // loaded id when editing an existing one.
                        json.put("seg_no", Utils.getSeg_no(WeekPlanDetailActivity.this));
                        json.put("user_id", Utils.getUserId(WeekPlanDetailActivity.this));
                        json.put("plan_id", data.getPlan_id());
                        json.put("sum_week", data.getSum_week());
                        json.put("start_date", data.getStart_date());
                        json.put("end_date", data.getEnd_date());
                        json.put("plan_status", data.getPlan_status());
                        json.put("plan_content", data.getPlan_content());
                        json.put("finish_date", data.getFinish_date());
                        json.put("finish_explain", data.getFinish_explain());
                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE,
                                WeekPlanActivity.paramsPack(json, "saveWeeklyPlan"),
                                CustomerVisitActivity.URL);
                        // Success needs both the outer status and data.message to equal "1".
                        // Otherwise the error text comes from message_desc in the first case and
                        // from msg in the second.
                        JSONObject result = new JSONObject(obj.toString());
                        String status = result.get("status").toString();
                        List<WeekPlanBean> choiceItems = new ArrayList<WeekPlanBean>();
                        if ("1".equals(status)) {
                            String mes = result.getJSONObject("data").getString("message");
                            if ("1".equals(mes)) {
                                onSuccess();
                            } else {
                                onFail(result.getString("message_desc"));
                            }
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Any malformed or incomplete reply, including a missing key, ends here
                        // with a generic server-error toast.
                        onFail("服务器异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /**
     * 提交数据失败
     *
     * @param message 失败提示
     */
    private void onFail(final String message) {
        // Called from the worker thread, so dismissing the dialog and showing the toast are posted
        // to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    /**
     * 提交数据成功
     */
    private void onSuccess() {
        // Posted to the UI thread. RESULT_OK before finish tells the calling screen that the plan
        // was saved.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("提交成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void showData() {
        // Someone other than the plan's creator gets a read-only screen: status buttons and finish
        // date are locked, submit is hidden, and the explanation is shown as plain text, with "无"
        // replacing an empty one.
        if (!Utils.getUserId(this).equals(data.getCreate_person())) {
            planStatus10.setClickable(false);
            planStatus20.setClickable(false);
            planStatus5.setClickable(false);
            planStatus15.setClickable(false);
            layout_finish_date.setClickable(false);
            if ("".equals(data.getFinish_explain())) {
                data.setFinish_explain("无");
            }
            commit_btn.setVisibility(View.GONE);
            finish_explain.setVisibility(View.GONE);
            finish_explain_tv.setVisibility(View.VISIBLE);
            finish_explain_tv.setText(data.getFinish_explain());
        }
        // For every existing plan the week is fixed and the content is shown read-only, whoever
        // opens it.
        arrow_right.setVisibility(View.INVISIBLE);
        weekLayout.setClickable(false);
        plan_content.setVisibility(View.GONE);
        plan_content_tv.setText(data.getPlan_content());
        plan_content_tv.setVisibility(View.VISIBLE);
        tv_week_of_year.setText(data.getSum_week() + "周");
        String startDate = data.getStart_date().substring(5).replace("-", ".");
        String endDate = data.getEnd_date().substring(5).replace("-", ".");
        tv_week_days.setText(startDate + "~" + endDate);
        // The EditText is hidden, but commnitPlan still reads plan_content, so it is filled here
        // to resubmit the stored content and pass the empty-content check.
        plan_content.setText(data.getPlan_content());
        finish_date.setText(data.getFinish_date());
        finish_explain.setText(data.getFinish_explain());
        create_person_name.setText(data.getCreate_person_name());
        // Maps the status code to a button index, then to the button; for example "05" gives index
        // 2 and checks planStatus5. An unknown code leaves id at -1 and no button checked.
        int id = -1;
        String plan_status = data.getPlan_status();
        switch (plan_status) {
            case "05":
                id = 2;
                break;
            case "10":
                id = 0;
                break;
            case "15":
                id = 3;
                break;
            case "20":
                id = 1;
                break;
        }
        switch (id) {
            case 0:
                planStatus10.setChecked(true);
                break;
            case 1:
                planStatus20.setChecked(true);
                break;
            case 2:
                planStatus5.setChecked(true);
                break;
            case 3:
                planStatus15.setChecked(true);
                break;
        }
    }

    /**
     * Empty plan_id marks the plan as new when it is submitted.
     */
    private void initViewData() {
        data = new WeekPlanBean();
        data.setPlan_id("");
        weekLayout.setClickable(true);
        create_person_name.setText(Utils.getUserName(this));
        initweekItemData();
    }

    private void initweekItemData() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        // Week number of today; the default plan below uses this number plus one.
        sum_week = TimeUtil.getWeekOfYear(cal.getTime());
        for (int i = 0; i < 5; i++) {
            // Offsets run from -3 to 1 for i = 0..4 and are passed to TimeUtil to get each week's
            // first and last day.
            Date startDate = TimeUtil.getFirstDayOfWeek(i - 3);
            Date endDate = TimeUtil.getLastDayOfWeek(i - 3);
            String startDateString = dateFormat.format(startDate);
            String endDateString = dateFormat.format(endDate);
            String startShowDateString = showDateFormat.format(startDate);
            String endShowDateString = showDateFormat.format(endDate);
            weekItems[i] = startDateString + "~" + endDateString;
            weekShowItems[i] = startShowDateString + "~" + endShowDateString;
        }
        // The default selection is the last entry (offset 1), with week number sum_week + 1 and a
        // finish date on that week's end date.
        data.setSum_week((sum_week + 1) + "");
        String dateString[] = weekItems[4].split("~");
        data.setStart_date(dateString[0]);
        data.setEnd_date(dateString[1]);
        data.setFinish_date(dateString[1]);
        updateViews();
    }

    /**
     * Short toast with the current activity as context; used for every user message.
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
