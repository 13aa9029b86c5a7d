/*
 * Lets the user create or edit an overtime attendance request with a start time, end time and
 * reason, then either save it or save and submit it. An OvertimeSignBean passed in the intent
 * extra "data" switches the screen into edit mode: its values prefill the form, and both buttons
 * call modifyData instead of saveData. Each network call runs on a fresh executor, builds a JSON
 * body and posts it through WebServiceRequest. When submitting, the save step chains into
 * commitData on that same background thread. Results return to the UI thread through onSuccess or
 * onFail, which close proDialog and show a toast.
 */
package com.renrirex.commerceonline.sign;

import android.text.TextUtils;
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
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class OvertimeSignApplyActivity extends BaseNaviBarActivity {

    /**
     * Holds the picked start time as text in "yyyy-MM-dd HH:mm:ss" form; this text is both
     * validated by checkPickerTime and sent as app_start_time.
     */
    private TextView startTimeTv;
    private TextView endTimeTv;
    private EditText reasonEt;
    private Button saveButton;
    private Button commitButton;

    /**
     * Null for a new request. When set, its seq_id and recorded fields go into the update request,
     * and its seq_id is reused for submission.
     */
    private OvertimeSignBean overtimeBean;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_overtime_sign_apply;
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        startTimeTv = (TextView) findViewById(R.id.startTimeTv);
        endTimeTv = (TextView) findViewById(R.id.endTimeTv);
        reasonEt = (EditText) findViewById(R.id.reasonEt);
        saveButton = (Button) findViewById(R.id.save_btn);
        commitButton = (Button) findViewById(R.id.commit_btn);

    }

    @Override
    protected void setViews() {
        // Whether this extra is present decides create versus edit mode for the whole screen.
        overtimeBean = (OvertimeSignBean) getIntent().getSerializableExtra("data");
        if (overtimeBean != null) {
            startTimeTv.setText(overtimeBean.getApp_start_time());
            endTimeTv.setText(overtimeBean.getApp_end_time());
            reasonEt.setText(overtimeBean.getReason());
        }

        // Both time fields open the same picker; the tag "start" or "end" tells the selection
        // listener which field to fill.
        startTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("start");
            }
        });

        endTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("end");
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save only: the false flag stops after the create or update call without
                // submitting.
                if (overtimeBean == null) {
                    saveData(false);
                } else {
                    modifyData(false);
                }

            }
        });

        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit: the true flag makes the save step call commitData once it succeeds, so a
                // request is always stored on the server before it is submitted.
                if (overtimeBean == null) {
                    saveData(true);
                } else {
                    modifyData(true);
                }
            }
        });
    }

    /**
     * Creates a new request on the server. Validation runs on the UI thread before any network
     * work, and empty fields or a bad time range stop here with a toast. The server reply counts
     * as success only when both result.status and data.message equal "1". Otherwise
     * data.message_desc is shown, or result.msg when status itself is not "1".
     */
    private void saveData(final boolean commit) {

        final String startTime = startTimeTv.getText().toString();
        final String endTime = endTimeTv.getText().toString();

        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择加班考勤开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择加班考勤结束时间");
            return;
        }

        // The same message is shown whenever checkPickerTime returns false, including when either
        // string cannot be parsed.
        if (!checkPickerTime(startTime, endTime)) {
            showToast("结束时间不能早于开始时间");
            return;
        }

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new pool is made per call; calling shutdown right after execute still lets the queued
        // task finish, after which the pool's thread can end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(OvertimeSignApplyActivity.this));
                    json.put("user_id", Utils.getUserId(OvertimeSignApplyActivity.this));
                    json.put("app_start_time", startTime);
                    json.put("app_end_time", endTime);
                    json.put("reason", reasonEt.getText().toString());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "newOverTimeAttendance"), QualityObjectionActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {//成功
                            if (commit) {
                                // The new record's seq_id comes only from the create response, so
                                // submission has to wait for it.
                                String swqId = data.getString("seq_id");
                                commitData(swqId);
                            } else {
                                onSuccess("保存成功");
                            }
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("数据异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Updates the existing request held in overtimeBean; validation and reply handling match
     * saveData. Besides the edited fields, it resends the bean's seq_id, start_time, end_time,
     * overtime_time, overtime_app and status as they were received.
     */
    private void modifyData(final boolean commit) {
        final String startTime = startTimeTv.getText().toString();
        final String endTime = endTimeTv.getText().toString();

        if (TextUtils.isEmpty(startTime)) {
            showToast("请选择加班考勤开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast("请选择加班考勤结束时间");
            return;
        }

        if (!checkPickerTime(startTime, endTime)) {
            showToast("结束时间不能早于开始时间");
            return;
        }

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(OvertimeSignApplyActivity.this));
                    json.put("user_id", Utils.getUserId(OvertimeSignApplyActivity.this));
                    json.put("app_start_time", startTime);
                    json.put("app_end_time", endTime);
                    json.put("reason", reasonEt.getText().toString());
                    json.put("seq_id", overtimeBean.getSeq_id());
                    json.put("start_time", overtimeBean.getStart_time());
                    json.put("end_time", overtimeBean.getEnd_time());
                    json.put("overtime_time", overtimeBean.getOvertime_time());
                    json.put("overtime_app", overtimeBean.getOvertime_app());
                    json.put("status", overtimeBean.getStatus());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "updateOverTimeAttendance"), QualityObjectionActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {//成功
                            if (commit) {
                                // An existing record already has its seq_id, so it is taken from
                                // the bean instead of the response.
                                commitData(overtimeBean.getSeq_id());
                            } else {
                                onSuccess("保存成功");
                            }
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("数据异常");
                }
            }
        });
        executorService.shutdown();
    }


    /**
     * Submits a saved request by seq_id. It is called only from the background runnables of
     * saveData and modifyData, so its web service call runs on that background thread too. Success
     * needs the same two "1" markers as saving.
     */
    private void commitData(String seq_id) {

        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(OvertimeSignApplyActivity.this));
            json.put("user_id", Utils.getUserId(OvertimeSignApplyActivity.this));
            json.put("seq_id", seq_id);

            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "subOverTimeAttendance"), QualityObjectionActivity.URL);
            JSONObject result = new JSONObject(obj.toString());
            String status = result.get("status").toString();
            if ("1".equals(status)) {
                JSONObject data = result.getJSONObject("data");
                String mes = data.getString("message");
                if ("1".equals(mes)) {//成功
                    onSuccess("提交成功");
                } else {
                    onFail(data.getString("message_desc"));
                }
            } else {
                onFail(result.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onFail("数据异常");
        }
    }


    /**
     * Posts to the UI thread because its callers run on the background thread. It reports
     * RESULT_OK to the launching activity and closes this screen, so a successful save and a
     * successful submit both end the screen.
     */
    private void onSuccess(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Unlike onSuccess, this keeps the screen open so the user can correct the form and retry.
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

    /**
     * 检查时间选择器所选择时间是否合理
     *
     * @return 是否合理
     */
    private boolean checkPickerTime(String startTime, String endTime) {
        // Both strings are expected in the same pattern the picker writes; a null from either
        // parse fails the check.
        Date begin = StringUtils.parseDate("yyyy-MM-dd HH:mm:ss", startTime);
        Date end = StringUtils.parseDate("yyyy-MM-dd HH:mm:ss", endTime);

        if (begin == null || end == null) {
            return false;
        }

        // Strict comparison: equal start and end times also return false.
        return begin.before(end);

    }


    /**
     * 时间选择器
     */
    private void startTimePicker(final String tag) {
        // The tag is handed to the picker and returned in onTimeSelect, where the listener's own
        // tag parameter shadows this one.
        final TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL, tag);

        Calendar calendar = Calendar.getInstance();
        // Allows years from two before to two after the current one; for a current year Y, that is
        // Y-2 through Y+2.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
        // Opens at the current moment regardless of what the field already shows.
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);

        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                String pickedTime = StringUtils.dateTimeFormat("yyyy-MM-dd HH:mm:ss", date);
                // Any tag other than "start" fills the end field.
                if (tag.equals("start")) {
                    startTimeTv.setText(pickedTime);
                } else {
                    endTimeTv.setText(pickedTime);
                }
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "加班考勤申请";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without setting a result, so, unlike onSuccess, no RESULT_OK is reported.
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
    protected void getShowData() {

    }


    @Override
    protected void setViewsShow() {

    }

    private void showToast(String message) {
        Toast.makeText(OvertimeSignApplyActivity.this, message, Toast.LENGTH_SHORT).show();
    }
}
