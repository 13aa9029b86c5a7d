/*
 * Shows one travel-expense-overrun approval record passed in through the launching Intent and lets
 * the current user approve or reject it. onCreate looks up the views, wires the click handlers,
 * then reads the "businessBean" parcelable and the "tag" extra and fills the screen. Approving
 * posts a JSON request to the exeTravelExpenseOverAapply web-service method on a worker thread and
 * reports back on the UI thread. Rejecting hands the same bean to
 * TravelOverproofDoRejectsYJActivity and waits for its result, closing this screen with RESULT_OK
 * once that screen succeeds.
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
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelOverproofBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Use to 出差费用超标
 */
public class TravelOverproofDetailsActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    /**
     * Record shown and submitted by this screen; set in initData and null when the Intent carries
     * no "businessBean", in which case showData is skipped and the views keep their layout
     * defaults.
     */
    private TravelOverproofBean travelOverproofBean;

    private TextView tv_top_value1;
    private TextView tv_top_value2;

    private TextView user_name;
    private TextView apply_date;
    private TextView department;
    private TextView departure;
    private TextView destination;
    private TextView booked_flight_date;
    private TextView booked_flight_no;
    private TextView booked_ticket_fares;
    private TextView actual_flight_date;

    private TextView actual_flight_no;
    private TextView ticket_discount;
    private LinearLayout bottom_layout;

    /**
     * Mode string from the caller; only the value "new" can reveal the approve/reject bar.
     * getStringExtra yields null when the extra is absent, which the "new".equals(tag) check in
     * showData tolerates.
     */
    private String tag = "";

    private ImageView btn_reject;
    private ImageView btn_approve;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_overproof_details);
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
        booked_flight_date = (TextView) findViewById(R.id.booked_flight_date);
        booked_flight_no = (TextView) findViewById(R.id.booked_flight_no);
        booked_ticket_fares = (TextView) findViewById(R.id.booked_ticket_fares);
        actual_flight_date = (TextView) findViewById(R.id.actual_flight_date);
        actual_flight_no = (TextView) findViewById(R.id.actual_flight_no);
        ticket_discount = (TextView) findViewById(R.id.ticket_discount);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);

        btn_reject = (ImageView) findViewById(R.id.btn_reject);
        btn_approve = (ImageView) findViewById(R.id.btn_approve);
    }

    private void initListenter() {

        // Back also reports RESULT_OK even though nothing was submitted, so the caller gets the
        // same result code as after a successful approval.
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });

        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  点击驳回
                goToRejectYJ();
            }
        });

        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击批准
                DoApprove();
            }
        });

    }

    /**
     * Request code 10003 is the value onActivityResult matches to recognise the reject screen; the
     * bean is passed under the same "businessBean" key that screen reads.
     */
    private void goToRejectYJ() {
        Intent intent = new Intent(this, TravelOverproofDoRejectsYJActivity.class);
        intent.putExtra("businessBean", travelOverproofBean);
        startActivityForResult(intent, 10003);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the reject screen closes this one. That screen sets RESULT_OK only
        // after a successful rejection, and its back button finishes without a result, so backing
        // out of it leaves this details page open.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10003) {
                Intent new_data = new Intent();
                setResult(RESULT_OK, new_data);
                finish();
            }
        }

    }

    /**
     * Progress dialog shared between DoApprove and the UI-thread callbacks, which dismiss it only
     * when it is non-null and showing.
     */
    protected LoadingDialog proDialog;

    /**
     * Sends the approval off the main thread: a fresh cached pool runs this single task, and
     * shutdown lets it finish before the pool's thread is released.
     */
    private void DoApprove() {
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {

            @Override
            public void run() {
                try {

                    JSONObject JSONparam = new JSONObject();
                    // "setNo" is filled from seg_no. Both "shzt" and "next_stu" carry the bean's
                    // next status here, while the reject screen sends a fixed "00" for "shzt";
                    // "shyj" is the fixed opinion text.
                    JSONparam.put("setNo", travelOverproofBean.getSeg_no());
                    JSONparam.put("userId", Utils.getUserId(TravelOverproofDetailsActivity.this));
                    JSONparam.put("shzt",travelOverproofBean.getNext_status());
                    JSONparam.put("applyId", travelOverproofBean.getApproval_id());
                    JSONparam.put("next_stu",travelOverproofBean.getNext_status());
                    JSONparam.put("shyj", "同意");

                    // The reply is parsed as JSON. Success needs both "status" and "data" equal to
                    // "1". A status of "1" with any other data gives the approve-failed toast, and
                    // any other status shows the server's "msg". Example:
                    // {"status":"1","data":"0"} leads to onFail("批准失败！").
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(JSONparam, "exeTravelExpenseOverAapply"),
                            CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(result.toString());
                    String status = object.get("status").toString();
                    if ("1".equals(status)) {

                        String data = object.getString("data");

                        if ("1".equals(data)) {

                            onSuccess();
                        } else {
                            onFail("批准失败！");

                        }
                    } else {
                        onFail(object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        exec.shutdown();
    }

    /**
     * Posted to the UI thread because it is called from the worker. It dismisses the dialog, shows
     * a toast, returns RESULT_OK and closes the screen.
     */
    private void onSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("批准成功！");
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();

            }
        });
    }

    /**
     * Unlike onSuccess, the screen stays open after the toast, so the user can press approve
     * again.
     */
    private void onFail(final String info) {
        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(info);

            }
        });
    }


    private void showToast(String string) {
        Toast.makeText(TravelOverproofDetailsActivity.this, string,
                Toast.LENGTH_SHORT).show();
    }

    private void initData() {
        // The bean and tag are read only when an Intent is present; otherwise both keep their
        // initial values (null bean, empty tag).
        if (this.getIntent() != null) {
            travelOverproofBean = (TravelOverproofBean) this.getIntent().getParcelableExtra("businessBean");
            tag = this.getIntent().getStringExtra("tag");
        }

        tite_tv.setText("差旅费用超标详情");

        if (travelOverproofBean != null) {
            showData();
        }
    }

    private void showData() {
        tv_top_value1.setText(travelOverproofBean.getApproval_id());     //申请单号
        tv_top_value2.setText(travelOverproofBean.getFuture_status());     //单据状态

        user_name.setText(travelOverproofBean.getUser_name());      //姓名
        apply_date.setText(travelOverproofBean.getUser_post());         //岗位
        department.setText(travelOverproofBean.getDept_name());           //部门
        departure.setText(travelOverproofBean.getPhone());          //联系电话
        destination.setText(travelOverproofBean.getOver_reson());     //超标原因
        // A blank overrun reason hides its row instead of showing an empty line; the trip-purpose
        // row below follows the same rule.
        if (TextUtils.isEmpty(travelOverproofBean.getOver_reson())) {    //超标原因 不显示
            destination.setVisibility(View.GONE);
        } else {
            destination.setVisibility(View.VISIBLE);
        }
        booked_flight_date.setText(travelOverproofBean.getTrip_date_start());     //出差开始时间
        booked_flight_no.setText(travelOverproofBean.getTrip_date_end());     //出差结束时间
        booked_ticket_fares.setText(travelOverproofBean.getTrip_place());     //出差地点
        actual_flight_date.setText(travelOverproofBean.getTrip_desc());      //出差目的

        if (TextUtils.isEmpty(travelOverproofBean.getTrip_desc())) {    //出差目的 不显示
            actual_flight_date.setVisibility(View.GONE);
        } else {
            actual_flight_date.setVisibility(View.VISIBLE);
        }

        actual_flight_no.setText(travelOverproofBean.getUp_user_name());     //上级审批人
        ticket_discount.setText(travelOverproofBean.getUp_approval_date());    //审批时间

        // The action bar shows only when tag is "new" and can_operate is exactly "1". For example,
        // tag "new" with can_operate "0" or empty keeps it hidden, and so does any other tag
        // whatever can_operate holds.
        if ("new".equals(tag) && !TextUtils.isEmpty(travelOverproofBean.getCan_operate()) && travelOverproofBean.getCan_operate().equals("1")) {  //显示操作按钮
            bottom_layout.setVisibility(View.VISIBLE);
        } else {
            bottom_layout.setVisibility(View.GONE);
        }

    }


}
