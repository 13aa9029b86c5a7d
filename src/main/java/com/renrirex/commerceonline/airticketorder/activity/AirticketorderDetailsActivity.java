/*
 * Shows one air-ticket order received in the intent extra "data" and lets the user edit the actual
 * flight date, flight number, fare and discount, then either save the order or revoke it through a
 * web service. onCreate binds the views, fills them from the bean and then wires the listeners;
 * this order matters because initData and initListener use the fields that initViews sets. Save
 * and revoke each build a JSON request on a worker thread, read a status/data/mess reply, and pass
 * control to onSaveSuccess, onCancelSuccess or onFail. Those callbacks switch back to the UI
 * thread to dismiss proDialog. On success the activity returns RESULT_OK with its launching intent
 * and finishes.
 */
package com.renrirex.commerceonline.airticketorder.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
 * @description      机票订购详情页面
 */
public class AirticketorderDetailsActivity extends FragmentActivity  {

    private TextView tite_tv, tv_right;
    private Button btn_left,btn_save;
    /**
     * Read-only values shown from the bean; actual_flight_date also opens the date picker when
     * tapped.
     */
    private TextView departure_et, destination_et, booked_flight_date,
            booked_flight_no_et, booked_ticket_fares_et, apply_reason, actual_flight_date;
    /**
     * Values sent on save. ticket_discount_et holds the fare and ticket_fares_et holds the
     * discount, and initData and updateData both use this same pairing.
     */
    private EditText actual_flight_no_et, ticket_fares_et, ticket_discount_et;

    /**
     * Shared by both requests and all three result callbacks, and replaced each time a request
     * starts.
     */
    protected LoadingDialog proDialog;
    /**
     * Stays null when the extra is absent; the form then stays blank and the save button does
     * nothing.
     */
    private AirticketOrderBean orderBean;
    /**
     * Same yyyy-MM-dd pattern as the picker output, so every actualTime value has one format.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Value sent as actual_flight_date. It is set from the bean in initData or from the picker,
     * and stays "" if there is no bean.
     */
    private String actualTime = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticketorder_details);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);
        departure_et = findViewById(R.id.departure_et);
        destination_et = findViewById(R.id.destination_et);
        booked_flight_date = findViewById(R.id.booked_flight_date);
        booked_flight_no_et = findViewById(R.id.booked_flight_no_et);
        booked_ticket_fares_et = findViewById(R.id.booked_ticket_fares_et);
        apply_reason = findViewById(R.id.apply_reason);
        actual_flight_date = findViewById(R.id.actual_flight_date);
        actual_flight_no_et = findViewById(R.id.actual_flight_no_et);
        ticket_fares_et = findViewById(R.id.ticket_fares_et);
        ticket_discount_et = findViewById(R.id.ticket_discount_et);
        btn_save = findViewById(R.id.save_btn);
    }

    private void initData() {
        tite_tv.setText("机票订购申请录入");
        tv_right.setText("撤销");
        tv_right.setVisibility(View.VISIBLE);
        // getParcelableExtra returns null when no "data" extra was passed, which the null check
        // below handles.
        orderBean = getIntent().getParcelableExtra("data");
        if (orderBean != null) {
            departure_et.setText(orderBean.getDeparture());
            destination_et.setText(orderBean.getDestination());
            booked_flight_date.setText(orderBean.getBooked_flight_date());
            booked_flight_no_et.setText(orderBean.getBooked_flight_no());
            booked_ticket_fares_et.setText(orderBean.getBooked_ticket_fares());
            apply_reason.setText(orderBean.getApply_reason());
            // Actual values fall back to the booked ones so the form opens pre-filled. For
            // example, if the actual date is empty, the booked date is shown and stored in
            // actualTime, so a save without touching the picker sends the booked date.
            if (TextUtils.isEmpty(orderBean.getActual_flight_date())) {
                actual_flight_date.setText(orderBean.getBooked_flight_date());
                actualTime = orderBean.getBooked_flight_date();
            } else {
                actual_flight_date.setText(orderBean.getActual_flight_date());
                actualTime = orderBean.getActual_flight_date();
            }

            if (TextUtils.isEmpty(orderBean.getActual_flight_no())) {
                actual_flight_no_et.setText(orderBean.getBooked_flight_no());
            } else {
                actual_flight_no_et.setText(orderBean.getActual_flight_no());
            }
            // The fare falls back to the booked fare in the same way; the discount on the next
            // block has no fallback.
            if (TextUtils.isEmpty(orderBean.getTicket_fares())) {
                ticket_discount_et.setText(orderBean.getBooked_ticket_fares());
            } else {
                ticket_discount_et.setText(orderBean.getTicket_fares());
            }
            ticket_fares_et.setText(orderBean.getTicket_discount());

        }

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actual_flight_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is empty because this screen has only one date field, and the select
                // listener ignores the tag.
                startTimePicker("");
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bean there is no approval_id or booked data to send, so nothing is
                // saved.
                if (orderBean != null) {
                    updateData();
                }
            }
        });

    }

    /**
     * Asks for confirmation first; only the positive button starts the revoke request.
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(AirticketorderDetailsActivity.this);
        builder.setMessage("确定撤销这条机票订购申请单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cancelApproval();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Runs the request on a new thread because Android forbids network calls on the main thread.
     * The reply counts as success only when status is "1" and data.mess is "1"; otherwise the
     * server's mess_desc or message text is shown.
     */
    private void cancelApproval() {
        proDialog = LoadingDialog.getInstance(AirticketorderDetailsActivity.this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    JSONObject paramsJson = new JSONObject();
                    paramsJson.put("seg_no", Utils.getSeg_no(AirticketorderDetailsActivity.this));
                    paramsJson.put("user_id", Utils.getUserId(AirticketorderDetailsActivity.this));
                    // approval_id identifies which order the server revokes.
                    paramsJson.put("approval_id", orderBean.getApproval_id());


                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(paramsJson, "cancelTicketOrderDb"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    if ("1".equals(jsonObject.getString("status"))) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        if ("1".equals(json.getString("mess"))) {
                            // 成功
                            onCancelSuccess();
                        } else {
                            onFail(json.getString("mess_desc"));
                        }
                    } else {
                        onFail(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread, so the UI work is posted to the main thread. Setting the
     * result and finishing happen only inside the dialog-showing check.
     */
    private void onCancelSuccess() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();

                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    AirticketorderDetailsActivity.this.finish();
                }
            }
        });

    }

    /**
     * Dismisses the dialog if it is showing, then shows the message. The activity stays open so
     * the user can try again.
     */
    private void onFail(final String message) {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AirticketorderDetailsActivity.this, message,
                        Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * The booked fields and the reason are sent unchanged from the bean. Only the actual date,
     * flight number, fare and discount come from the form, and the text fields are trimmed.
     */
    private void updateData(){
        proDialog = LoadingDialog.getInstance(AirticketorderDetailsActivity.this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {

            @Override
            public void run() {

                try {
                    JSONObject paramsJson = new JSONObject();
                    paramsJson.put("seg_no", Utils.getSeg_no(AirticketorderDetailsActivity.this));
                    paramsJson.put("user_id", Utils.getUserId(AirticketorderDetailsActivity.this));
                    paramsJson.put("apply_reason", orderBean.getApply_reason());
                    paramsJson.put("departure", orderBean.getDeparture());
                    paramsJson.put("destination",orderBean.getDestination());
                    paramsJson.put("booked_flight_no", orderBean.getBooked_flight_no());
                    paramsJson.put("booked_flight_date", orderBean.getBooked_flight_date());
                    paramsJson.put("booked_ticket_fares",orderBean.getBooked_ticket_fares());
                    // Uses actualTime rather than the TextView text; the two are kept in step by
                    // initData and the picker.
                    paramsJson.put("actual_flight_date", actualTime);
                    paramsJson.put("actual_flight_no", actual_flight_no_et.getText().toString().trim());
                    // The "ticket_fares" key reads ticket_discount_et and "ticket_discount" reads
                    // ticket_fares_et, matching how initData filled them.
                    paramsJson.put("ticket_fares", ticket_discount_et.getText().toString().trim());
                    paramsJson.put("ticket_discount",ticket_fares_et.getText().toString().trim());
                    paramsJson.put("approval_id", orderBean.getApproval_id());

                    String methodName = "updateTicketOrderDb";

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(paramsJson, methodName), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    if ("1".equals(jsonObject.getString("status"))) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        if ("1".equals(json.getString("mess"))) {
                            // 成功
                            onSaveSuccess();
                        } else {
                            onFail(json.getString("mess_desc"));
                        }
                    } else {
                        onFail(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Same flow as onCancelSuccess, so the caller receives RESULT_OK after either a save or a
     * revoke.
     */
    private void onSaveSuccess() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();

                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    AirticketorderDetailsActivity.this.finish();
                }
            }
        });

    }


    /**
     * Offers years from two before to two after the current year, so a current year Y gives the
     * five years Y-2 through Y+2. The picker opens on today rather than on the shown date, and it
     * is not cyclic, so the wheels stop at both ends.
     */
    private void startTimePicker(final String tag) {
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                // Updates both the value that is sent and the displayed text so they stay equal.
                actualTime = formatTime(date);
                actual_flight_date.setText(actualTime);
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    /**
     * SimpleDateFormat is not thread-safe; here it is called only from the picker callback on the
     * UI thread.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }
}
