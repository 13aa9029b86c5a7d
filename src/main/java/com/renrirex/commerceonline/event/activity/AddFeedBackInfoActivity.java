/*
 * Lets the user append a feedback note to an existing event and send the updated event record to
 * the server. The event arrives as a parcelable in the launching intent. The confirm button
 * triggers saveData, which checks the text, shows a loading dialog and runs the web service call
 * on a background thread. The reply reaches the UI thread through onSuccess or onFail, and each of
 * them dismisses the dialog. On success the combined feedback text is returned to the caller as
 * the activity result and the screen closes; on failure a toast shows the server's message and the
 * screen stays open.
 */
package com.renrirex.commerceonline.event.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.bean.EventInfo;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Of the base hooks, getParentParas, findViews and setViews carry the work. saveLog, getShowData,
 * setViewsShow and initViewDataMgr are empty because everything needed comes from the intent and
 * the typed text.
 */
public class AddFeedBackInfoActivity extends BaseNaviBarActivity {

    private EditText content;
    private Button button_confirm;
    /**
     * The event being edited. Every request field except the user id, the timestamped feedback and
     * the entry flag is copied from it, so it must be set before saveData runs.
     */
    private EventInfo eventInfo;

    /**
     * Pattern for the timestamp put in front of each new feedback entry: four-digit year, month,
     * day, then 24-hour time to the second.
     */
    SimpleDateFormat formatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public String getWinTitle() {
        return "添加反馈信息";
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
        // Finishing without setResult returns RESULT_CANCELED to the caller, so nothing is treated
        // as saved.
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
        // Reads the EventInfo passed under the "data" key; the launching screen must supply it.
        eventInfo = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_feedback_customer;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        content = (EditText) findViewById(R.id.content);
        button_confirm = (Button) findViewById(R.id.button_confirm);
    }

    @Override
    protected void setViews() {
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
    }


    private void saveData() {
        // TextUtils.isEmpty does not trim, so text made only of spaces passes this check and is
        // sent.
        if (TextUtils.isEmpty(content.getText().toString())) {
            Toast.makeText(this, "请输入反馈信息", Toast.LENGTH_SHORT).show();
            return;
        }
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The web service call runs off the main thread because Android forbids network access on
        // it. Results come back to the UI through runOnUiThread in onSuccess and onFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    // The request rewrites the whole event, so the existing fields are resent
                    // alongside the new feedback.
                    jsonObject.put("seg_no", eventInfo.getSeg_no());
                    jsonObject.put("event_approval", eventInfo.getEvent_approval());
                    jsonObject.put("annotate_and_comment_on", eventInfo.getAnnotate_and_comment_on());
                    jsonObject.put("user_demand", eventInfo.getUser_demand());
                    jsonObject.put("expected_completion_date", eventInfo.getExpected_completion_date());
                    jsonObject.put("business_type", eventInfo.getBusiness_type());
                    jsonObject.put("event_type", eventInfo.getEvent_type());
                    jsonObject.put("event_content", eventInfo.getEvent_content());
                    jsonObject.put("user_id", Utils.getUserId(AddFeedBackInfoActivity.this));
                    jsonObject.put("customer_name", eventInfo.getCustomer_name());
                    jsonObject.put("communication_content", eventInfo.getUser_level());
                    jsonObject.put("customer_id", eventInfo.getCustomer_id());
                    jsonObject.put("stock_customer_id", eventInfo.getStock_customer_id());
                    jsonObject.put("stock_customer_name", eventInfo.getStock_customer_name());
                    jsonObject.put("customer_assigned_salesman", eventInfo.getCustomer_assigned_salesman());
                    jsonObject.put("department_assigned_salesman", eventInfo.getDepartment_assigned_salesman());
                    jsonObject.put("completion", eventInfo.getCompletion());
                    jsonObject.put("event_content", eventInfo.getEvent_content());
                    jsonObject.put("completion_date", eventInfo.getCompletion_date());
                    jsonObject.put("remark", eventInfo.getRemark());
                    // Builds the new entry as timestamp, a space, the current user's name, the 反馈：
                    // marker and the typed text, giving the shape "<date time> <name>反馈：<text>".
                    String value = formatAll.format(new Date()) + " " + Utils.getUserName(AddFeedBackInfoActivity.this) + "反馈："
                            + content.getText().toString();
                    // The new entry goes first, followed by a newline and the earlier feedback, so
                    // the stored history reads newest first.
                    jsonObject.put("feedback_to_customers", value + "\n" +
                            eventInfo.getFeedback_to_customers());
                    jsonObject.put("entry_from_flag", "yd");

                    // The service expects a data array; here it holds exactly one event object.
                    jsonArray.put(jsonObject);
                    JSONObject params = new JSONObject();
                    params.put("data", jsonArray);
                    // Sends the request as the editEventInformation operation through the shared
                    // web service helper, reusing the namespace and URL defined on other
                    // activities.
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(params, "editEventInformation"), CustomerVisitActivity.URL);
                    //解析返回的数据
                    JSONObject json = new JSONObject(object.toString());
                    // Success needs two checks: the outer status must be "1", and then
                    // data.message must be "1". An outer failure shows msg; an inner one shows
                    // message_desc.
                    if ("1".equals(json.getString("status"))) {
                        JSONObject jsonData = json.getJSONObject("data");
                        if (jsonData.getString("message").equals("1")) {
                            // Passes the same combined text that was sent, so the caller can show
                            // the new history without reloading the event.
                            onSuccess(value + "\n" + eventInfo.getFeedback_to_customers());
                        } else {
                            onFail(jsonData.getString("message_desc"));
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Runs on the UI thread because it touches the dialog and finishes the activity. The caller
     * receives the full feedback history under feedback_to_customers with RESULT_OK.
     */
    private void onSuccess(final String value) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //隐藏转圈进度条
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = new Intent();
                intent.putExtra("feedback_to_customers", value);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Leaves the screen and the typed text in place, so the user can try again after the toast.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //隐藏转圈进度条
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddFeedBackInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
