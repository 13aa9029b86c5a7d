/*
 * Lets the user file an attendance record with a report date, an on-duty or off-duty type and a
 * reason, or shows an existing record read-only when a signInformationBean extra is passed. The
 * base activity hooks split the work: getParentParas reads the extra, findViews binds views and
 * click handling, and setViews either stamps today's date or fills the saved record, then loads
 * the type options. Saving validates the form on the UI thread and sends a JSON request to the web
 * service on a background thread. It returns to the UI thread through onSuccess or onFail, and
 * success sets RESULT_OK and closes the screen.
 */
package com.renrirex.commerceonline.sign;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增考勤备案信息
 */

public class AddSignInformationActivity extends BaseNaviBarActivity implements View.OnClickListener {

    private TextView apply_date;
    private TextView iswork_Tv;
    private TextView report_dateTv;
    private EditText apply_reason;
    /**
     * The selected report date as yyyy-MM-dd; this is what is validated and sent, while
     * report_dateTv only shows it. Empty until the picker is used.
     */
    private String report_date = "";
    private Button saveBtn;
    /**
     * Request code that routes the single-choice picker result in onSelectResult to the type
     * field.
     */
    private final static int STYLE_SELECT_ISWORK = 102;

    private SignInformationBean signInformationBean;

    /**
     * Both formatters are used for parsing as well as display; formatHM drops the date so times
     * compare by time of day only.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatHM = new SimpleDateFormat("HH:mm");
    /**
     * Filled by setStyle: index 0 is on-duty (上班), index 1 is off-duty (下班).
     */
    private ArrayList<String> validStyle = new ArrayList<String>();

    @Override
    public String getWinTitle() {
        return "新增考勤备案信息";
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

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // Null when opening a new record, which setViews uses to choose between new and view mode.
        signInformationBean = getIntent().getParcelableExtra("signInformationBean");
    }

    @Override
    protected void findViews() {
        apply_date = (TextView) findViewById(R.id.apply_date);
        report_dateTv = (TextView) findViewById(R.id.report_date);
        iswork_Tv = (TextView) findViewById(R.id.iswork_tv);
        apply_reason = (EditText) findViewById(R.id.apply_reason);
        saveBtn = (Button) findViewById(R.id.save_btn);
        saveBtn.setOnClickListener(this);

        report_dateTv.setOnClickListener(this);
        iswork_Tv.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        // Relies on getParentParas having set signInformationBean before this runs.
        if (signInformationBean == null) {
            //新增
            apply_date.setText(formatTime(new Date()));
        } else {
            showData();
        }
        setStyle();
    }

    @Override
    protected void getShowData() {

    }

    private void setStyle() {
        //initStyleList
        validStyle.add("上班");
        validStyle.add("下班");
    }

    private void showData() {
        // Returning true consumes every touch, so the reason field cannot be focused or edited in
        // view mode.
        apply_reason.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        report_dateTv.setClickable(false);
        // Hiding the save button keeps a shown record from being submitted again.
        saveBtn.setVisibility(View.GONE);
        apply_date.setText(signInformationBean.getApply_date());
        report_dateTv.setText(signInformationBean.getReport_date());
        apply_reason.setText(signInformationBean.getApply_reason());
        if(!TextUtils.isEmpty(signInformationBean.getIswork())){
            // Stored value 1 shows off-duty and any other non-empty value shows on-duty, matching
            // the 0/1 mapping used when saving.
            iswork_Tv.setText(signInformationBean.getIswork().equals("1")?"下班":"上班");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_sign_information;
    }


    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                SaveData();
                break;
            case R.id.report_date:
                hideSoftInput();
                startTimePicker("");
                break;
            case R.id.iswork_tv:
                hideSoftInput();
                onSelectValidity();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure: report date, type, date rules, then
     * reason; only after all pass is the request sent.
     */
    private void SaveData() {
        if (TextUtils.isEmpty(report_dateTv.getText().toString())) {
            showToast("报备日期不能为空！");
        } else if (TextUtils.isEmpty(iswork_Tv.getText().toString())) {
            showToast("备案类型不能为空！");
        } else {
            try {
                // Formatting then parsing strips the date part, so date1 and date2 are times on
                // the same base day. date is today at midnight, so date3 compares by calendar day.
                Date date1 = formatHM.parse(formatHM.format(new Date()));
                Date date2 = formatHM.parse("12:00");
                Date date = format.parse(format.format(new Date()));
                Date date3 = format.parse(report_date);
                // Example: with today selected, date3 equals date and passes; yesterday is before
                // date and is rejected.
                if (date3.before(date)) {
                    showToastAlertDialog("报备日期只能选择今天及以后日期");
                    return;
                }
                // An on-duty filing for today is refused from 12:00 on. Example: at 13:05, date1
                // is not before 12:00 and today's date3 is not after date, so it is rejected;
                // picking tomorrow makes date3 after date and passes. At 11:59 today is still
                // accepted. Off-duty filings skip this rule.
                if (!date1.before(date2) && !date3.after(date) && iswork_Tv.getText().toString().equals("上班")) {
                    showToastAlertDialog("12：00之后上班报备日期只能选择明天及后的日期");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(apply_reason.getText().toString().trim())) {
                showToast("申请理由不能为空！");
            } else {
                // Dismissed by onSuccess or onFail once the request finishes.
                proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain),
                        false);
                // A new pool per save; shutdown right after submitting lets the single task finish
                // and then ends the pool.
                ExecutorService executorService = Executors.newCachedThreadPool();
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("seg_no", Utils.getSeg_no());
                            json.put("user_id", Utils.getUserId(AddSignInformationActivity.this));
                            json.put("apply_reason", apply_reason.getText().toString());
                            json.put("report_date", report_date);
                            // On-duty is sent as 0, and off-duty as 1.
                            json.put("iswork", iswork_Tv.getText().toString().equals("上班") ? "0" : "1");
                            Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                    QualityObjectionActivity.NAMESPACE,
                                    CustomerVisitActivity.paramsPack(json, "exeInformationInf"), CustomerVisitActivity.URL);
                            // Success needs both status 1 at the top level and message 1 inside
                            // data. Otherwise the error text comes from data.message_desc or the
                            // top-level msg.
                            JSONObject s = new JSONObject(object.toString());
                            String status = s.get("status").toString();
                            if ("1".equals(status)) {
                                JSONObject data = s.getJSONObject("data");
                                String mes = data.getString("message");
                                if ("1".equals(mes)) {
                                    onSuccess();
                                } else {
                                    onFail(data.getString("message_desc"));
                                }
                            } else {
                                onFail(s.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFail("加载失败！");
                        }
                    }
                });
                executorService.shutdown();
            }
        }
    }

    /**
     * 操作成功调用
     */
    private void onSuccess() {
        // Views and toasts must be touched on the UI thread, so the background task routes results
        // here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("保存成功！");
                Intent intent = new Intent();
                // RESULT_OK lets the launching screen know a record was added.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 操作失败调用
     *
     * @param message 提示信息
     */
    private void onFail(final String message) {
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

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showToastAlertDialog(String str) {
        // Date-rule errors use a dialog rather than a toast, so the message stays until dismissed
        // with the confirm button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private void startTimePicker(String flag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, flag);
        Calendar calendar = Calendar.getInstance();
        // Years run from the current year to five years ahead. Earlier days in the current year
        // are still selectable and are caught by the date checks in SaveData.
        pvTime.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 5);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String flag) {
                // Keeps the field and the label in step, both as yyyy-MM-dd.
                report_date = formatTime(date);
                report_dateTv.setText(formatTime(date));
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * 选择下班、上班
     */
    private void onSelectValidity() {
        // Returns without a picker if setStyle has not filled the list.
        if (validStyle == null || validStyle.size() < 1)
            return;
        onSingleSelect(validStyle, STYLE_SELECT_ISWORK);
    }

    private void onSingleSelect(ArrayList<String> datas, final int requestCode) {
        if (datas == null || datas.size() == 0)
            return;
        SingleSelectionOptionsPickerView single = new SingleSelectionOptionsPickerView(this);
        single.setPicker(datas);
        single.setCyclic(false);
        single.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int selectPosition) {
                onSelectResult(requestCode, selectPosition);
            }
        });
        single.setCancelable(true);
        single.show();
    }

    private void onSelectResult(int requestCode, int selectPosition) {
        switch (requestCode) {
            case STYLE_SELECT_ISWORK:
                String iswork_desc = "";
                // A position of -1 clears the text, which SaveData then rejects as a missing type.
                if (selectPosition != -1) {
                    iswork_desc = validStyle.get(selectPosition);
                }
                iswork_Tv.setText(iswork_desc);
                break;
        }
    }

    /**
     * 收起键盘
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, apply_reason);
    }
}
