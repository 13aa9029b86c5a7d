/*
 * Shows the details of one vehicle-use application handed in through the intent, and lets the
 * applicant withdraw it or go on to the return-car screen. onCreate binds the views, fills them
 * from the bean and sets which sections are visible. Visibility depends on the segment number, the
 * application's final status and whether the logged-in user is the applicant. It then loads the
 * approval chain on a background thread. Both network calls report back through runOnUiThread
 * helpers that share one loading dialog. A successful withdrawal or a completed car return ends
 * this screen with RESULT_OK.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.StringUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用车明细
 */
public class ApplicationCarDetailsActivity extends FragmentActivity {

    /**
     * Read-only display fields filled once in initData; tv_right and a few others are looked up
     * but never given text here.
     */
    private TextView deptTv, nameTv, positionTv, out_of_timeTv, back_of_timeTv, useidTv,
            car_typeTv, car_typeTv_no, plan_contentTv, travelTv, cityTv, overnightTv, statusTv, schedulingTv,
            arrange_vehicleTv, arrange_driverTv, arrange_timeTv, arrange_opinionTv,
            is_add_fuelTv, add_fuel_typeTv, fuel_numTv, moneyTv, mileageTv,
            back_car_opinionTv, back_car_opinion, tv_right, use_car_typeTv, private_car_subsidy,
            applicant_phone, passenger_name, passenger_phone, start_place, end_place, etc_money;
    /**
     * Optional rows that initData shows or hides by segment number.
     */
    private RelativeLayout layout_car_type_no, relayout_private_car_subsidy, layout_etc_money;
    /**
     * linearlayout1 and linearlayout2 are detail sections and bottom holds the action buttons;
     * initData switches these by final status and by who is viewing.
     */
    private LinearLayout linearlayout1, linearlayout2, personList, linearlayout_back_car, bottom;
    private View line_private, etc_view;
    private Button backcar_btn, btn_left, cancle_btn;
    /**
     * Request code for the return-car screen; onActivityResult only reacts to results carrying
     * this code.
     */
    private static final int REQUST_CODE_BACKCAR = 1001;
    private TextView tite_tv;
    /**
     * The application being shown, or null when the intent has no "data" extra; in that case no
     * fields are bound and no request is made.
     */
    private ApplicationCarBean applicationCarBean;
    /**
     * One loading dialog shared by the approver lookup and the withdrawal request; the success and
     * failure helpers dismiss it only while it is showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Approver list written on the worker thread in getData and read on the UI thread in onData;
     * it stays null when the server reports no approvers.
     */
    private JSONArray jsonArr = null;


    /**
     * The order matters: views must be found before initData writes to them, and the listeners use
     * the bean that initData loads.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applicationcar_details);
        initViews();
        initData();
        initListener();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // Every view used later is looked up once here; a layout missing any of these ids would
        // leave a null field that fails on first use.
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        nameTv = (TextView) findViewById(R.id.nameTv);
        useidTv = (TextView) findViewById(R.id.useidTv);
        deptTv = (TextView) findViewById(R.id.deptTv);
        positionTv = (TextView) findViewById(R.id.positionTv);
        out_of_timeTv = (TextView) findViewById(R.id.out_of_timeTv);
        back_of_timeTv = (TextView) findViewById(R.id.back_of_timeTv);
        car_typeTv = (TextView) findViewById(R.id.car_typeTv);
        car_typeTv_no = (TextView) findViewById(R.id.car_typeTv_no);
        plan_contentTv = (TextView) findViewById(R.id.plan_contentTv);
        travelTv = (TextView) findViewById(R.id.travelTv);
        cityTv = (TextView) findViewById(R.id.cityTv);
        overnightTv = (TextView) findViewById(R.id.overnightTv);
        statusTv = (TextView) findViewById(R.id.statusTv);
        schedulingTv = (TextView) findViewById(R.id.schedulingTv);
        arrange_vehicleTv = (TextView) findViewById(R.id.arrange_vehicleTv);
        arrange_driverTv = (TextView) findViewById(R.id.arrange_driverTv);
        arrange_timeTv = (TextView) findViewById(R.id.arrange_timeTv);
        arrange_opinionTv = (TextView) findViewById(R.id.arrange_opinionTv);
        is_add_fuelTv = (TextView) findViewById(R.id.is_add_fuelTv);
        add_fuel_typeTv = (TextView) findViewById(R.id.add_fuel_typeTv);
        fuel_numTv = (TextView) findViewById(R.id.fuel_numTv);
        moneyTv = (TextView) findViewById(R.id.moneyTv);
        mileageTv = (TextView) findViewById(R.id.mileageTv);
        back_car_opinionTv = (TextView) findViewById(R.id.back_car_opinionTv);
        linearlayout_back_car = (LinearLayout) findViewById(R.id.linearlayout_back_car);
        back_car_opinion = (TextView) findViewById(R.id.back_car_opinion);
        use_car_typeTv = (TextView) findViewById(R.id.use_car_typeTv);

        // The subsidy row and its divider line are toggled together in initData.
        line_private = findViewById(R.id.line_private);
        private_car_subsidy = (TextView) findViewById(R.id.private_car_subsidy);
        layout_car_type_no = (RelativeLayout) findViewById(R.id.layout_car_type_no);
        relayout_private_car_subsidy = (RelativeLayout) findViewById(R.id.relayout_private_car_subsidy);
        etc_money = (TextView) findViewById(R.id.etc_money);
        etc_view = findViewById(R.id.etc_view);
        layout_etc_money = (RelativeLayout) findViewById(R.id.layout_etc_money);

        // These five contact and route fields are shown through StringUtils.nvl in initData,
        // unlike the plain fields above.
        applicant_phone = (TextView) findViewById(R.id.apply_phone);
        passenger_name = (TextView) findViewById(R.id.passenger_name);
        passenger_phone = (TextView) findViewById(R.id.passenger_phone);
        start_place = (TextView) findViewById(R.id.start_place);
        end_place = (TextView) findViewById(R.id.end_place);

        cancle_btn = (Button) findViewById(R.id.cancle_btn);
        backcar_btn = (Button) findViewById(R.id.backcar_btn);
        linearlayout1 = (LinearLayout) findViewById(R.id.linearlayout1);
        linearlayout2 = (LinearLayout) findViewById(R.id.linearlayout2);
        bottom = (LinearLayout) findViewById(R.id.bottom);

        // Container for the approval chain; onData appends one inflated item per approver in
        // server order.
        personList = (LinearLayout) findViewById(R.id.tltodo_person_list);
    }

    /**
     * Applies the segment-based rows first and then the bean fields and the status-based sections,
     * so each part runs whatever the others decide.
     */
    private void initData() {
        tite_tv.setText("用车审批详情");
        // The record arrives as a Parcelable under "data". Fields are bound only when it is
        // present, and getData runs at the end of initData only in that case.
        applicationCarBean = (ApplicationCarBean) getIntent().getParcelableExtra("data");

        // The car-type row is shown only for segment numbers 00137 and 00138; this line reads the
        // segment through the no-argument Utils call, while the requests use the context-taking
        // one.
        if (Utils.getSeg_no().equals("00137") || Utils.getSeg_no().equals("00138")) {
            layout_car_type_no.setVisibility(View.VISIBLE);
        } else {
            layout_car_type_no.setVisibility(View.GONE);
        }

        /**
         * 私车使用，个人补贴显示
         */

        if (Utils.getSeg_no().equals("00106")) {
            // Only segment 00106 shows the private-car subsidy row and its divider; every other
            // segment hides both.
            line_private.setVisibility(View.VISIBLE);
            relayout_private_car_subsidy.setVisibility(View.VISIBLE);
        } else {
            line_private.setVisibility(View.GONE);
            relayout_private_car_subsidy.setVisibility(View.GONE);
        }

        /**
         * 显示过路费
         */
        if (Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101")) {
            // For segments 00103 and 00101 the scheduling label is changed and the toll row is
            // shown; for other segments these views keep their layout defaults, because there is
            // no else branch.
            schedulingTv.setText("行程安排及乘车人：");
            etc_view.setVisibility(View.VISIBLE);
            layout_etc_money.setVisibility(View.VISIBLE);
        }


        // All bean values are written as the bean returns them, so a null getter simply leaves
        // that TextView empty.
        if (applicationCarBean != null) {
            nameTv.setText("申请人：" + applicationCarBean.getUser_name());
            useidTv.setText("工号：" + applicationCarBean.getUser_id());
            deptTv.setText("部门：" + applicationCarBean.getDept_name());
            positionTv.setText("职位：" + applicationCarBean.getPosition());

            out_of_timeTv.setText(applicationCarBean.getUse_car_time());
            back_of_timeTv.setText(applicationCarBean.getBack_car_time());
            car_typeTv.setText(applicationCarBean.getSeat_num());
            car_typeTv_no.setText(applicationCarBean.getCar_type());
            plan_contentTv.setText(applicationCarBean.getReason());

            travelTv.setText(applicationCarBean.getTravel());
            cityTv.setText(applicationCarBean.getProvincial());
            overnightTv.setText(applicationCarBean.getOvernight());
            statusTv.setText(applicationCarBean.getFinal_status_desc());

            arrange_vehicleTv.setText(applicationCarBean.getArrange_car());
            arrange_driverTv.setText(applicationCarBean.getDriver());
            arrange_timeTv.setText(applicationCarBean.getSend_car_time());
            arrange_opinionTv.setText(applicationCarBean.getSend_car_opinion());

            is_add_fuelTv.setText(applicationCarBean.getIs_add_fuel());
            add_fuel_typeTv.setText(applicationCarBean.getAdd_fuel_type());
            fuel_numTv.setText(applicationCarBean.getFuel_num());
            moneyTv.setText(applicationCarBean.getMoney());
            mileageTv.setText(applicationCarBean.getMileage());

            back_car_opinionTv.setText(applicationCarBean.getBack_car_opinion());
            back_car_opinion.setText(applicationCarBean.getOver_back_car_opinion());

            use_car_typeTv.setText(applicationCarBean.getUse_car_type_desc());
            private_car_subsidy.setText(applicationCarBean.getPrivate_car_subsidy());

            etc_money.setText(applicationCarBean.getEtc_money());

            // These five go through StringUtils.nvl, unlike the plain setText calls above.
            applicant_phone.setText(StringUtils.nvl(applicationCarBean.getApplicant_phone()));
            passenger_name.setText(StringUtils.nvl(applicationCarBean.getPassenger_name()));
            passenger_phone.setText(StringUtils.nvl(applicationCarBean.getPassenger_phone()));
            start_place.setText(StringUtils.nvl(applicationCarBean.getStart_place()));
            end_place.setText(StringUtils.nvl(applicationCarBean.getEnd_place()));

            //登录人与申请人为同一个人
            if (Utils.getUserId(this).equals(applicationCarBean.getUser_id())) {
                // Applicant branch: the status string picks which sections stay visible. Status
                // codes not listed in any branch leave every section as the layout declares it.
                if (applicationCarBean.getFinal_status().equals("21")
                        || applicationCarBean.getFinal_status().equals("22")
                        || applicationCarBean.getFinal_status().equals("31")
                        || applicationCarBean.getFinal_status().equals("32")
                        || applicationCarBean.getFinal_status().equals("15")
                        || applicationCarBean.getFinal_status().equals("42")) {
                    linearlayout1.setVisibility(View.GONE);
                    linearlayout2.setVisibility(View.GONE);
                    backcar_btn.setVisibility(View.GONE);
                } else if (applicationCarBean.getFinal_status().equals("41")) {
                    // Status 41 for the applicant: the first section and the return-car button are
                    // shown, the second section hidden; bottom is not touched, so the cancel
                    // button keeps its layout visibility.
                    linearlayout1.setVisibility(View.VISIBLE);
                    linearlayout2.setVisibility(View.GONE);
                    backcar_btn.setVisibility(View.VISIBLE);
                } else if (applicationCarBean.getFinal_status().equals("45") || applicationCarBean.getFinal_status().equals("51")) {
                    // Statuses 45 and 51 show both sections but hide the whole action bar, so
                    // neither button is reachable.
                    linearlayout1.setVisibility(View.VISIBLE);
                    linearlayout2.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.GONE);
                } else if (applicationCarBean.getFinal_status().equals("05")) {
                    // Status 05 for the applicant hides both sections and the action bar; for
                    // other viewers 05 is handled together with the first status group.
                    linearlayout1.setVisibility(View.GONE);
                    linearlayout2.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                } else if (applicationCarBean.getFinal_status().equals("52")) {
                    // Status 52 is the only case that relabels the return-car button and hides
                    // cancel. For example, an applicant opening a 52 record sees both sections,
                    // the return-car details and a single re-return button.
                    linearlayout1.setVisibility(View.VISIBLE);
                    linearlayout2.setVisibility(View.VISIBLE);
                    backcar_btn.setVisibility(View.VISIBLE);
                    backcar_btn.setText("重新还车");
                    cancle_btn.setVisibility(View.GONE);
                    linearlayout_back_car.setVisibility(View.VISIBLE);
                }
            } else {//登录人与申请人为不同个人
                // Non-applicant branch: the action bar is hidden in every listed case, so only the
                // applicant can withdraw or return the car.
                if (applicationCarBean.getFinal_status().equals("21")
                        || applicationCarBean.getFinal_status().equals("22")
                        || applicationCarBean.getFinal_status().equals("31")
                        || applicationCarBean.getFinal_status().equals("32")
                        || applicationCarBean.getFinal_status().equals("15")
                        || applicationCarBean.getFinal_status().equals("42")
                        || applicationCarBean.getFinal_status().equals("05")) {
                    linearlayout1.setVisibility(View.GONE);
                    linearlayout2.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                } else if (applicationCarBean.getFinal_status().equals("41")) {
                    // Status 41 for other viewers shows the first section only.
                    linearlayout1.setVisibility(View.VISIBLE);
                    linearlayout2.setVisibility(View.GONE);
                    bottom.setVisibility(View.GONE);
                } else if (applicationCarBean.getFinal_status().equals("45") || applicationCarBean.getFinal_status().equals("51")
                        || applicationCarBean.getFinal_status().equals("52")) {
                    // Statuses 45, 51 and 52 show both sections for other viewers; the nested
                    // check adds the return-car section only for 52.
                    linearlayout1.setVisibility(View.VISIBLE);
                    linearlayout2.setVisibility(View.VISIBLE);
                    bottom.setVisibility(View.GONE);
                    if (applicationCarBean.getFinal_status().equals("52")) {
                        linearlayout_back_car.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // This repeats the null check so the approver request starts only after all views have
        // been filled.
        if (applicationCarBean != null) {
            getData();
        }
    }

    /**
     * 获取审批人
     */
    private void getData() {
        // The dialog is created before the thread starts, so onData or onFail can dismiss it; its
        // last argument is passed as false.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The web-service call runs off the UI thread, and every view update is sent back through
        // onData or onFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ApplicationCarDetailsActivity.this));
                    json.put("apply_id", applicationCarBean.getApply_id());
                    // The applicant's id goes in as pers_no, not the logged-in user's id.
                    json.put("pers_no", applicationCarBean.getUser_id());
                    // The JSON is packed under the method name findApprovalScheduleBf and sent to
                    // the shared endpoint and namespace defined by the other activities.
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "findApprovalScheduleBf"), CustomerVisitActivity.URL);
                    // The reply is parsed from its string form; only JSONException is caught
                    // below, so other failures in the call are not turned into a toast.
                    JSONObject joResult = new JSONObject(result.toString());
                    String status = joResult.get("status").toString();
                    // status 1 means the call succeeded; any other value shows the top-level msg.
                    if ("1".equals(status)) {
                        JSONObject data = joResult.getJSONObject("data");
                        String mes = data.getString("mes");
                        // Inside data, mes 1 carries the zhuxiang approver array, mes 0 means no
                        // list is given and jsonArr stays null, and any other value shows
                        // mess_desc.
                        if ("1".equals(mes)) {
                            jsonArr = data.getJSONArray("zhuxiang");
                            onData();
                        } else if ("0".equals(mes)) {
                            // jsonArr is still null here, so onData only shows the no-approver
                            // toast.
                            onData();
                        } else {
                            onFail(data.getString("mess_desc"));
                        }
                    } else {
                        onFail(joResult.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed or incomplete reply ends with a generic server-error toast, and
                    // the dialog is dismissed in onFail.
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Builds the approval chain on the UI thread from the shared jsonArr once the request has
     * finished.
     */
    private void onData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed before the list is built, so it closes even if an item
                // then fails to parse.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // An empty array and a null array are treated the same way.
                if (jsonArr != null && jsonArr.length() != 0) {
                    for (int i = 0; i < jsonArr.length(); i++) {
                        // Both item layouts are inflated on every pass, but only one of them is
                        // added: the plain one for middle entries and the end one for the last.
                        View view = LayoutInflater.from(ApplicationCarDetailsActivity.this).inflate(R.layout.item_detailed_for_travel, null);
                        TextView tv = (TextView) view.findViewById(R.id.approvel_person);

                        View view1 = LayoutInflater.from(ApplicationCarDetailsActivity.this).inflate(R.layout.item_detailed_for_travel_end, null);
                        TextView tv_end = (TextView) view1.findViewById(R.id.approvel_person_end);
                        try {
                            // For example, with three approvers, entries 0 and 1 use the plain
                            // item and entry 2 uses the end item; a single approver gets only the
                            // end item.
                            if (i != jsonArr.length() - 1) {
                                tv.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                                // An empty if_audit gives the default circle background, and any
                                // other value gives the marked one.
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))) {
                                    tv.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tv.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                personList.addView(view);
                            } else {
                                tv_end.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))) {
                                    tv_end.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tv_end.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                personList.addView(view1);
                            }
                        } catch (JSONException e) {
                            // A bad entry is logged and skipped, and the loop goes on with the
                            // next approver.
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Toast text meaning no leader approval is available yet.
                    Toast.makeText(ApplicationCarDetailsActivity.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The return-car and cancel listeners use the bean field directly, so they depend on initData
     * having loaded it.
     */
    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //还车
        backcar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current application is passed on under the same "data" key this screen
                // reads.
                Intent intent = new Intent(ApplicationCarDetailsActivity.this, ApplicationReturnCarActivity.class);
                intent.putExtra("data", applicationCarBean);
                // The result comes back in onActivityResult under REQUST_CODE_BACKCAR.
                startActivityForResult(intent, REQUST_CODE_BACKCAR);
            }
        });

        //撤回申请
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /**
     * 用车申请撤回
     */
    private void back() {
        // Asks for confirmation first; only the positive button starts backData, and the negative
        // one just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(ApplicationCarDetailsActivity.this);
        builder.setMessage("确定撤回？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request runs on its own thread, so the dialog is dismissed at once
                        // while the loading dialog takes over.
                        backData();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends the withdrawal request on a worker thread and reports back through onBackSuccess or
     * onFail.
     */
    private void backData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ApplicationCarDetailsActivity.this));
                    // Unlike the approver lookup, this request sends the logged-in user's id
                    // rather than the applicant's.
                    json.put("user_id", Utils.getUserId(ApplicationCarDetailsActivity.this));
                    json.put("apply_id", applicationCarBean.getApply_id());
                    json.put("if_admin", "10");
                    // Same transport as getData, with the method name cancelCarUseDetailsBf.
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "cancelCarUseDetailsBf"), CustomerVisitActivity.URL);
                    JSONObject joResult = new JSONObject(result.toString());
                    // A top-level status of 1 and a data.mess of 1 are both needed for success;
                    // either failure shows the matching server message.
                    if ("1".equals(joResult.getString("status"))) {
                        JSONObject data = joResult.getJSONObject("data");
                        // This reply uses the key mess, while the approver lookup reads mes.
                        if ("1".equals(data.getString("mess"))) {
                            onBackSuccess();
                        } else {
                            onFail(data.getString("mess_desc"));
                        }
                    } else {
                        onFail(joResult.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * On success the launching intent is returned with RESULT_OK; this result is set and the
     * screen closes only if the loading dialog is still showing.
     */
    private void onBackSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Shared error path for both requests; it runs on the UI thread because it is called from the
     * worker threads.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The message is the server's text or the fixed server-error string, so it can be
                // any length.
                Toast.makeText(ApplicationCarDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the return-car screen counts; a cancelled return leaves
        // this screen open.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_BACKCAR) {
            // The original intent is sent back with RESULT_OK so this screen's caller gets the
            // same signal as after a withdrawal.
            Intent intent = getIntent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
