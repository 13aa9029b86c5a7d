/*
 * Screen that creates a new air ticket order or edits an existing one, then either saves it or
 * saves and submits it for approval. onCreate binds the views, fills them from an order bean
 * passed in the launching Intent, and wires the buttons and the two date pickers. saveData checks
 * the required fields on the UI thread, then sends an add or update request on a background
 * thread. After a successful save in submit mode, commitData sends a second submit request. Both
 * paths report back through onSaveSuccess, which returns RESULT_OK and closes the screen, or
 * through onFail, which shows the server message.
 */
package com.renrirex.commerceonline.airticketorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.airticketorder.bean.AirticketOrderBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 机票申请添加或修改
 */

public class AddAirticketorderActivity extends FragmentActivity{

    private Button btn_left;
    private TextView tv_right;
    private Button btn_save;  //保存
    private Button btn_commit;  //提交


    private TextView tite_tv;  //标题

    private EditText departure_et;  //出发地
    private EditText destination_et;  //目的地
    private TextView booked_flight_date;  //预定航班日期
    private EditText booked_flight_no_et;  //预定航班号
    private EditText booked_ticket_fares_et;  //预定机票价格
    private EditText apply_reason;  //申请原因
    private TextView actual_flight_date;  //实际航班日期
    private EditText actual_flight_no_et;  //实际航班号
    private EditText ticket_fares_et;  //机票折扣
    private EditText ticket_discount_et;  //机票价格
    /**
     * The order passed in under the Intent extra "data"; when present it fills the form and gives
     * the approval_id used by update and submit requests for an existing order.
     */
    private AirticketOrderBean orderBean;
    protected LoadingDialog proDialog;


    /**
     * Gives dates as a four-digit year, two-digit month and two-digit day joined by hyphens. This
     * same pattern is shown in the date fields and sent to the server.
     */
    SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Booked date as sent to the server. It is set from the passed order or from the "start"
     * picker, not read back from the booked_flight_date view. With no passed order it stays empty
     * until a date is picked, even though the view's text is what gets validated.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Set on the UI thread just before each saveData call and read on its worker thread to choose
     * between finishing after a save and going on to submit.
     */
    private boolean isCommit = false;
    /**
     * The Intent extra "tag"; the value "add" marks a new order. Any other value is treated as
     * editing the passed order and is sent as an update.
     */
    private String tag = "";
    /**
     * Id returned when a new entry was first saved. Later saves of the same entry update it.
     */
    private volatile String savedApprovalId = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_airticketorder);
        // initViews must run before initData and initListener, because both of those use the view
        // fields it assigns.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        departure_et = (EditText) findViewById(R.id.departure_et);
        destination_et = (EditText) findViewById(R.id.destination_et);
        booked_flight_date = (TextView) findViewById(R.id.booked_flight_date);
        booked_flight_no_et = (EditText) findViewById(R.id.booked_flight_no_et);
        booked_ticket_fares_et = (EditText) findViewById(R.id.booked_ticket_fares_et);
        apply_reason = (EditText) findViewById(R.id.apply_reason);
        actual_flight_date = (TextView) findViewById(R.id.actual_flight_date);
        actual_flight_no_et = (EditText) findViewById(R.id.actual_flight_no_et);
        ticket_fares_et = (EditText) findViewById(R.id.ticket_fares_et);
        ticket_discount_et = (EditText) findViewById(R.id.ticket_discount_et);
        btn_save = (Button) findViewById(R.id.save_btn);
        btn_commit = (Button) findViewById(R.id.commit_btn);

    }

    private void initData() {
        tite_tv.setText("机票订购申请录入");
        // Both extras are read once here; tag is later compared with "add" in saveData, so the
        // launching code is expected to always supply it.
        orderBean = getIntent().getParcelableExtra("data");
        tag = getIntent().getStringExtra("tag");
        if (orderBean != null) {
            departure_et.setText(orderBean.getDeparture());
            destination_et.setText(orderBean.getDestination());
            booked_flight_date.setText(orderBean.getBooked_flight_date());
            booked_flight_no_et.setText(orderBean.getBooked_flight_no());
            booked_ticket_fares_et.setText(orderBean.getBooked_ticket_fares());
            apply_reason.setText(orderBean.getApply_reason());
            // If the order has no actual flight date yet, the booked date is used as the default,
            // and endTime is set to match so the value sent agrees with what is shown.
            if (TextUtils.isEmpty(orderBean.getActual_flight_date())) {
                actual_flight_date.setText(orderBean.getBooked_flight_date());
                endTime = orderBean.getBooked_flight_date();
            } else {
                actual_flight_date.setText(orderBean.getActual_flight_date());
                endTime = orderBean.getActual_flight_date();
            }
            if (TextUtils.isEmpty(orderBean.getActual_flight_no())) {
                actual_flight_no_et.setText(orderBean.getBooked_flight_no());
            } else {
                actual_flight_no_et.setText(orderBean.getActual_flight_no());
            }
            // The ticket_discount_et field is filled with fares, falling back to the booked fares,
            // and saveData sends it as "ticket_fares". The ticket_fares_et field works the other
            // way round and carries the discount.
            if (TextUtils.isEmpty(orderBean.getTicket_fares())) {
                ticket_discount_et.setText(orderBean.getBooked_ticket_fares());
            } else {
                ticket_discount_et.setText(orderBean.getTicket_fares());
            }
            ticket_fares_et.setText(orderBean.getTicket_discount());
            // startTime is set only from the order, so an edited order resends its booked date
            // unless the user picks a new one.
            startTime = orderBean.getBooked_flight_date();
        }

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //  预定航班日期
        booked_flight_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("start");
            }
        });
        //实际日期
        actual_flight_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("actual");
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons run the same saveData; only isCommit differs, deciding whether a
                // submit follows a successful save.
                isCommit = false;
                saveData();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommit = true;
                saveData();
            }
        });

    }

    private void saveData() {
        // Checks run in form order, and the first empty field shows its message and stops. The
        // booked flight number alone is tested and sent without trimming, so a value of only
        // spaces passes.
        if (TextUtils.isEmpty(departure_et.getText().toString().trim())) {
            Toast.makeText(this, "出发地不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(destination_et.getText().toString().trim())) {
            Toast.makeText(this, "目的地不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(booked_flight_date.getText().toString().trim())) {
            Toast.makeText(this, "预定航班日期不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(booked_flight_no_et.getText().toString())) {
            Toast.makeText(this, "预定航班号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(booked_ticket_fares_et.getText().toString().trim())) {
            Toast.makeText(this, "预定机票价格不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(apply_reason.getText().toString().trim())) {
            Toast.makeText(this, "申请原因不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog reference is kept so that onSaveSuccess and onFail, running later on the UI
        // thread, can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddAirticketorderActivity.this));
                    json.put("user_id", Utils.getUserId(AddAirticketorderActivity.this));
                    json.put("apply_reason", apply_reason.getText().toString().trim());
                    json.put("departure", departure_et.getText().toString().trim());
                    json.put("destination", destination_et.getText().toString().trim());
                    json.put("booked_flight_no", booked_flight_no_et.getText().toString());
                    // Both dates come from the startTime and endTime fields rather than the views,
                    // so they are whatever initData or the last picker choice stored.
                    json.put("booked_flight_date", startTime);
                    json.put("booked_ticket_fares", booked_ticket_fares_et.getText().toString().trim());
                    json.put("actual_flight_date", endTime);
                    json.put("actual_flight_no", actual_flight_no_et.getText().toString().trim());
                    // The JSON keys and views are crossed on purpose to match how initData filled
                    // them: "ticket_fares" takes ticket_discount_et and "ticket_discount" takes
                    // ticket_fares_et.
                    json.put("ticket_fares", ticket_discount_et.getText().toString().trim());
                    json.put("ticket_discount", ticket_fares_et.getText().toString().trim());
                    String method;
                    // A new order is added only the first time. Once the first add has returned an
                    // id, every later save or submit from this screen becomes an update of that
                    // id, so a retry does not create a duplicate. An existing order always updates
                    // with its own approval_id.
                    if (tag.equals("add") && savedApprovalId == null) {
                        method = "addTicketOrderDb";
                        json.put("dept_no", "");
                    } else {
                        method = "updateTicketOrderDb";
                        json.put("approval_id", savedApprovalId != null ? savedApprovalId : orderBean.getApproval_id());
                    }

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                    // The reply counts as a success only when the outer "status" is "1" and the
                    // inner data "mess" is "1". Otherwise the outer "msg" or the inner "mess_desc"
                    // is shown. A JSON parse failure shows the generic server error.
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("mess"))) {
                            if (isCommit) {
                                // Example: a new order is submitted, the add returns approval_id
                                // A, which is stored, and submitting A fails. The next press of
                                // submit then takes the update branch with A and submits A again.
                                // The id is stored only on this submit path, so a plain save of a
                                // new order goes straight to onSaveSuccess.
                                if (tag.equals("add")) {
                                    if (savedApprovalId == null) {
                                        savedApprovalId = joData.getString("approval_id");
                                    }
                                    commitData(savedApprovalId);
                                } else {
                                    commitData(orderBean.getApproval_id());
                                }
                            } else {
                                onSaveSuccess();
                            }
                        } else {
                            // The record was not accepted, so no submit follows even in submit
                            // mode.
                            onFail(joData.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();

    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result and finish() run only while the loading dialog is still showing, and
                // this is called from both the save path and the submit path.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent intent = getIntent();
                    AddAirticketorderActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike onSaveSuccess, the message is shown whether or not the dialog was
                // showing, and the screen stays open so the user can correct the form and retry.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddAirticketorderActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*提交数据*/
    private void commitData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddAirticketorderActivity.this));
                    json.put("user_id", Utils.getUserId(AddAirticketorderActivity.this));
                    // Submitting sends only the segment, the user, the fixed status value "15" and
                    // the approval_id; the form fields were already stored by the save that came
                    // before.
                    json.put("status", "15");
                    json.put("approval_id", approval_id);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "submitTicketOrderDb"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("mess"))) {
                           onSaveSuccess();
                        } else {
                            onFail(joData.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();

    }

    /*日期选择*/
    private void startTimePicker(String tag) {
        // The parameter tag here hides the field of the same name. It is the picker's own label,
        // passed in and handed back to onTimeSelect, and it is unrelated to the Intent's "add"
        // tag.
        TimePickerView pickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        final Calendar calendar = Calendar.getInstance();
        // 控制时间范围
        pickerView.setRange(calendar.get(Calendar.YEAR)-2, calendar.get(Calendar.YEAR) + 2);
        pickerView.setTime(new Date());
        pickerView.setCyclic(false);
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // "start" updates the booked date. Any other label, here only "actual", updates
                // the actual date. Each branch stores the formatted string and shows it, keeping
                // the field and the view the same.
                if (tag.equals("start")) {
                    startTime = formatTime(date);
                    booked_flight_date.setText(startTime);
                } else {
                    endTime = formatTime(date);
                    actual_flight_date.setText(endTime);
                }
            }
        });
        pickerView.setCancelable(true);
        pickerView.show();
    }

    public String formatTime(Date date) {
        // Uses the shared format field, which is called only from the picker callback on the UI
        // thread.
        return format.format(date);
    }
}
