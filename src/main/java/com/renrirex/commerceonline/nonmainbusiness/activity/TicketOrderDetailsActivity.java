/*
 * Shows one flight-ticket order application received under the intent extra "businessBean" and
 * lets the approver approve it or hand it to the rejection screen. onCreate must call findViews
 * first, because initListenter and initData both use the view fields it fills. Approval builds a
 * JSON request with type "pass" and sends it to the "updateTicketApprovalDb" web service method on
 * a worker thread. The reply is routed to onSuccess or onFail, which switch back to the UI thread.
 * Rejection opens TicketOrderDoRejectsYJActivity with request code 10003, and this screen closes
 * with RESULT_OK once that screen reports success.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.TicketOrderBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：机票订购申请单详情界面
 */

public class  TicketOrderDetailsActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_top_value1,tv_top_value2,user_name,apply_date,department,departure,destination,booked_flight_date,booked_flight_no;
    private TextView booked_ticket_fares,actual_flight_date,actual_flight_no,ticket_discount,ticket_fares,up_user_name,up_approval_date;
    private TextView apply_reason;
    private LinearLayout bottom_layout;
    private ImageView btn_reject,btn_approve;
    /**
     * Read from the intent in initData and stays null if the extra is absent, in which case
     * showData is skipped and no fields are filled.
     */
    private TicketOrderBean ticketOrderBean;
    /**
     * Assigned in DoApprove and dismissed by whichever of onSuccess or onFail runs.
     */
    protected LoadingDialog proDialog;
    /**
     * Holds the caller's "tag" extra; it can become null when that extra is missing, which
     * showData tolerates because it calls "new".equals(tag).
     */
    private String tag = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_details);
        findViews();
        initListenter();
        initData();
    }

    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
        tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);
        user_name = (TextView) findViewById(R.id.user_name);
        apply_date = (TextView) findViewById(R.id.apply_date);
        department = (TextView) findViewById(R.id.department);
        departure = (TextView) findViewById(R.id.departure);
        destination = (TextView) findViewById(R.id.destination);
        booked_flight_date = (TextView) findViewById(R.id.booked_flight_date) ;
        booked_flight_no = (TextView) findViewById(R.id.booked_flight_no);
        booked_ticket_fares = (TextView) findViewById(R.id.booked_ticket_fares);
        actual_flight_date = (TextView) findViewById(R.id.actual_flight_date);
        actual_flight_no = (TextView) findViewById(R.id.actual_flight_no);
        ticket_discount = (TextView) findViewById(R.id.ticket_discount);
        ticket_fares = (TextView) findViewById(R.id.ticket_fares);
        up_user_name = (TextView) findViewById(R.id.up_user_name);
        up_approval_date = (TextView) findViewById(R.id.up_approval_date);
        apply_reason = (TextView) findViewById(R.id.apply_reason);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }

    //初始化监听
    private void initListenter(){
        // The back button always returns RESULT_OK with an empty intent, so the caller gets the
        // same result whether or not anything was approved.
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToRejectYJ();
            }
        });
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoApprove();
            }
        });
    }

    //跳转到驳回页面
    private void goToRejectYJ(){
        Intent intent = new Intent(this,TicketOrderDoRejectsYJActivity.class);
        // Passes the bean under the same "businessBean" key that the rejection screen reads in its
        // setViews.
        intent.putExtra("businessBean",ticketOrderBean);
        startActivityForResult(intent,10003);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful veto (the rejection screen's onSuccess sets RESULT_OK) closes this
        // screen; leaving the rejection screen by its back button returns RESULT_CANCELED, so this
        // screen stays open.
        if(resultCode == RESULT_OK) {
            if (requestCode == 10003){
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    private void DoApprove(){
        // The loading dialog obtained here is the one onSuccess and onFail dismiss when the
        // request ends.
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        // A new pool is made per click; shutdown right after execute lets the submitted task
        // finish but accepts no further work.
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request carries the approver's id from Utils.getUserId, the applicant's
                    // id as create_person, the bean's current status and a fixed approval comment
                    // of "同意".
                    JSONObject sjson = new JSONObject();
                    sjson.put("seg_no", ticketOrderBean.getSeg_no());
                    sjson.put("user_id", Utils.getUserId(TicketOrderDetailsActivity.this));
                    sjson.put("type", "pass");
                    sjson.put("approval_id", ticketOrderBean.getApproval_id());
                    sjson.put("current_status", ticketOrderBean.getStatus());
                    sjson.put("approval_comments", "同意");
                    sjson.put("create_person", ticketOrderBean.getUser_id());

                    // The call is synchronous and runs on the worker thread; its result is parsed
                    // as a JSON object that must contain "status".
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(sjson, "updateTicketApprovalDb"), CustomerVisitActivity.URL);
                    JSONObject json = new JSONObject(result.toString());
                    String status = json.get("status").toString();
                    // Approval counts as done only when status is "1" and data.mess is also "1".
                    // For example, status "1" with mess "0" shows "批准失败！", and status "0" shows
                    // the server's own "msg" text.
                    if ("1".equals(status)) {
                        JSONObject jsonDate = json.getJSONObject("data");
                        String message = jsonDate.getString("mess");
                        if ("1".equals(message)) {
                            onSuccess();
                        } else {
                            onFail("批准失败！");
                        }
                    } else {
                        onFail(json.getString("msg"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }

        });
        exec.shutdown();
    }

    /**
     * Called from the worker thread, so the UI work is posted with runOnUiThread. On success it
     * returns RESULT_OK, which tells the caller the order changed.
     */
    private void onSuccess(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Unlike onSuccess it leaves the screen open, so the user can press approve again.
     */
    private void onFail(final String msg){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(msg);
            }
        });
    }

    private void showToast(String msg){
        Toast.makeText(TicketOrderDetailsActivity.this,msg,Toast.LENGTH_SHORT).show();
    }

    private void initData(){
        if (getIntent() != null) {
            // A missing extra yields a null bean, which the check after setting the title guards
            // against.
            ticketOrderBean = (TicketOrderBean) getIntent().getParcelableExtra("businessBean");
            tag = getIntent().getStringExtra("tag");
        }
        tite_tv.setText("机票订购申请详情");
        if (ticketOrderBean != null){
            showData();
        }
    }

    private void showData(){
        tv_top_value1.setText(ticketOrderBean.getApproval_id());
        tv_top_value2.setText(ticketOrderBean.getStatus_desc());
        user_name.setText(ticketOrderBean.getUser_name());
        apply_date.setText(ticketOrderBean.getApply_date());
        department.setText(ticketOrderBean.getDept_name());
        departure.setText(ticketOrderBean.getDeparture());
        destination.setText(ticketOrderBean.getDestination());
        booked_flight_date.setText(ticketOrderBean.getBooked_flight_date());
        booked_flight_no.setText(ticketOrderBean.getBooked_flight_no());
        booked_ticket_fares.setText(ticketOrderBean.getBooked_ticket_fares());
        actual_flight_date.setText(ticketOrderBean.getActual_flight_date());
        actual_flight_no.setText(ticketOrderBean.getActual_flight_no());
        ticket_discount.setText(ticketOrderBean.getTicket_discount());
        ticket_fares.setText(ticketOrderBean.getTicket_fares());
        up_user_name.setText(ticketOrderBean.getUp_user_name());
        up_approval_date.setText(ticketOrderBean.getUp_approval_date());
        apply_reason.setText(ticketOrderBean.getApply_reason());
        // Hides the reason row when the reason is null or empty, so no blank label is left
        // showing.
        if (TextUtils.isEmpty(ticketOrderBean.getApply_reason()))
            apply_reason.setVisibility(View.GONE);
        else
            apply_reason.setVisibility(View.VISIBLE);
        // The approve/reject bar is shown only when tag is "new" and level is exactly "0". For
        // example, tag "new" with level "1", or tag null with level "0", both hide it.
        if ("new".equals(tag)&&!TextUtils.isEmpty(ticketOrderBean.getLevel())&&ticketOrderBean.getLevel().equals("0")){
            bottom_layout.setVisibility(View.VISIBLE);
        }else
            bottom_layout.setVisibility(View.GONE);
    }
}
