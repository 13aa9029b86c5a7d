/*
 * Shows the details of one business-trip application passed in by the launching screen, and lets
 * the user withdraw it. onCreate runs a fixed chain: findview binds the widgets, initViews reads
 * the TravelApplicationBean from the intent, initData fills the widgets and shows or hides
 * sections by the user's segment code and the trip status, and then starts a background request
 * for the approver chain. The withdraw button opens a confirmation dialog whose confirm action
 * sends a delete request on a worker thread. Each request reports back through onCommitSuccess,
 * onCommitSuccess2 or onFail, which switch to the UI thread, close the shared loading dialog and
 * update the screen.
 */
package com.renrirex.commerceonline.TravelApplication.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.bean.TravelApplicationBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.widget.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *类名称：TripDetailsAct </br>
 *功能描述：出差管理详情</br>
 */

public class TripDetailsAct extends FragmentActivity {

    /**
     * Web service address and namespace passed to WebServiceRequest.CallWebService by both the
     * withdraw request and the approver-chain request.
     */
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE=ConstantData.YWSP_NAMESPACE;

    /**
     * Approver list from the "apprmsg" array of the findTripInfo reply; it is set on the worker
     * thread just before onCommitSuccess2 posts its UI work, and is read only inside that work.
     */
    private JSONArray jsonArray=null;
    private TextView tv_customer;
    private TextView tv_address;
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_type;
    private TextView tv_plan_content;
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    /**
     * Shared loading dialog; cancelData and getPersonApprovalData each replace it, and every
     * result callback dismisses whichever instance is current, if it is showing.
     */
    protected LoadingDialog proDialog;
    private View view;
    private LinearLayout huazonglayout;
    private TextView vehicle_type_tv,mode_of_transportation_tv,caravan_personnel_tv;
    private TextView travel_status_tv;
    private LinearLayout layout_gangmao;
    private RelativeLayout relayout_mode_of_transportation, relayout_person;
    private LinearLayout linea_yout;
    private TextView approval_opinion;

    private TextView journey_flight_number, journey_time,  journey_starting_place, journey_terminal_ground;
    private TextView returntrip_flight_number, returntrip_time, returntrip_starting_place, returntrip_terminal_ground;

    private View line_if_entrust;
    private RelativeLayout relayout_if_entrust;
    private TextView if_entrust;
    private View line_remark;
    private TextView remarkTag, remark;

    private View line_if_singleperson;
    private RelativeLayout relayout_if_singleperson;
    private TextView if_singleperson;

    private LinearLayout banquetsLayout;
    private TextView banquetsStatus;
    private TextView banquetsCount;

    private TextView related_party_name_et;

    /**
     * Container that receives one inflated row per approver in onCommitSuccess2.
     */
    private LinearLayout tableItem;

    /**
     * Trip being shown, read from the intent extra "data" in initViews; initData and both requests
     * depend on it, so it must be set before they run.
     */
    private TravelApplicationBean taBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order of the calls below matters: initData uses both the widgets bound by findview
        // and the bean loaded by initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);
        findview();
        initViews();
        initData();
        initListener();

    }

    /**
     * Binds every widget used later; all IDs come from activity_trip_details, so a view missing
     * from that layout would leave its field null.
     */
    private void findview() {
        tite_tv = (TextView) this.findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_customer = (TextView) findViewById(R.id.visit_select_customer);
        tv_address = (TextView) findViewById(R.id.bldz_minimumorderquantity_edit2);
        tv_start_time = (TextView) findViewById(R.id.start_time);
        tv_end_time = (TextView) findViewById(R.id.time_select);
        tv_type = (TextView) findViewById(R.id.visit_type_tv);
        tv_plan_content = (TextView) findViewById(R.id.plan_content);
        vehicle_type_tv=(TextView)findViewById(R.id.vehicle_type_tv);
        mode_of_transportation_tv=(TextView)findViewById(R.id.mode_of_transportation_tv);
        caravan_personnel_tv=(TextView)findViewById(R.id.caravan_personnel_tv);
        layout_gangmao=(LinearLayout)findViewById(R.id.layout_gangmao);
        relayout_mode_of_transportation=(RelativeLayout)findViewById(R.id.relayout_mode_of_transportation);
        relayout_person=(RelativeLayout)findViewById(R.id.relayout_person);
        view=findViewById(R.id.view);
        huazonglayout=(LinearLayout)findViewById(R.id.huazonglayout) ;
        journey_flight_number=(TextView)findViewById(R.id.journey_flight_number);
        journey_time=(TextView)findViewById(R.id.journey_time);
        journey_starting_place=(TextView)findViewById(R.id.journey_starting_place);
        journey_terminal_ground=(TextView)findViewById(R.id.journey_terminal_ground);
        returntrip_flight_number=(TextView)findViewById(R.id.returntrip_flight_number);
        returntrip_time=(TextView)findViewById(R.id.returntrip_time);
        returntrip_starting_place=(TextView)findViewById(R.id.returntrip_starting_place);
        returntrip_terminal_ground=(TextView)findViewById(R.id.returntrip_terminal_ground);

        line_if_entrust = findViewById(R.id.line_if_entrust);
        relayout_if_entrust = (RelativeLayout) findViewById(R.id.relayout_if_entrust);
        if_entrust = (TextView) findViewById(R.id.if_entrust);

        line_if_singleperson = findViewById(R.id.line_if_singleperson);
        relayout_if_singleperson = (RelativeLayout) findViewById(R.id.relayout_if_singleperson);
        if_singleperson = (TextView) findViewById(R.id.if_singleperson);

        line_remark = findViewById(R.id.line_remark);
        remarkTag = (TextView) findViewById(R.id.remarkTag);
        remark = (TextView) findViewById(R.id.remark);

        banquetsLayout = (LinearLayout) findViewById(R.id.banquets_layout);
        banquetsStatus = (TextView) findViewById(R.id.banquets_status);
        banquetsCount = (TextView) findViewById(R.id.banquets_count_et);
        related_party_name_et = (TextView) findViewById(R.id.related_party_name_et);

        travel_status_tv=(TextView)findViewById(R.id.travel_status_tv);
        approval_opinion=(TextView)findViewById(R.id.approval_opinion);
        linea_yout=(LinearLayout)findViewById(R.id.linea_yout);
        tableItem=(LinearLayout)findViewById(R.id.tltodo);
    }
    private void initViews(){
        tite_tv.setText("出差管理详情");
        Intent intent = getIntent();
        // The launching screen must put the trip under the key "data"; initData dereferences this
        // bean without a null check.
        taBean = intent.getParcelableExtra("data");
    }
    /**
     * Back closes the screen with no result; the right-hand text acts as the withdraw button and
     * asks for confirmation first.
     */
    private void initListener(){
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelTripDialog();

            }
        });
    }
    private void initData(){
        // The withdraw action is hidden only when the trip status is exactly "01"; every other
        // status leaves it visible.
        if(taBean.getTrip_status().equals("01")){
            tv_right.setVisibility(View.GONE);
        }else{
            tv_right.setVisibility(View.VISIBLE);
        }
        tv_right.setText("撤销");
        // The field bound as the customer view shows the trip ID, not a customer name.
        tv_customer.setText(taBean.getTrip_id());
        tv_address.setText(taBean.getTrip_place());
        tv_start_time.setText(taBean.getStart_time()+" "+taBean.getStart_date_time());
        tv_end_time.setText(taBean.getEnd_time()+" "+taBean.getEnd_date_time());
        tv_type.setText(taBean.getTrip_type_name());
        vehicle_type_tv.setText(taBean.getVehicle_type());
        // An empty vehicle type is replaced by a fixed "no vehicle needed" text, so the row is
        // never blank.
        if (taBean.getVehicle_type().equals("")){
            vehicle_type_tv.setText("无需用车");
        }

        // Visibility is decided by several segment checks in a row, and later blocks override
        // earlier ones. For example, segment "00106" first shows layout_gangmao and hides
        // relayout_person and its divider, then shows huazonglayout, and then hides the entrust,
        // remark, single-person and banquet sections.
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101")
                || Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00115")) {
            layout_gangmao.setVisibility(View.VISIBLE);
            // Within the segments that show this layout, these two hide the caravan-personnel row
            // and its divider.
            if (Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00106")) {
                relayout_person.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        }else{
            layout_gangmao.setVisibility(View.GONE);
        }

        mode_of_transportation_tv.setText(taBean.getMode_of_transportation_name());

        caravan_personnel_tv.setText(taBean.getCaravan_personnel_name());

        //华宗
        if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00115") || Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120")) {
            // The outbound and return legs each join date and clock with a space, so a missing
            // part leaves a lone leading or trailing space.
            huazonglayout.setVisibility(View.VISIBLE);

            journey_flight_number.setText(taBean.getJourney_flight_number());
            journey_time.setText(taBean.getJourney_time() +" "+ taBean.getJourney_clock());
            journey_starting_place.setText(taBean.getJourney_starting_place());
            journey_terminal_ground.setText(taBean.getJourney_terminal_ground());

            returntrip_flight_number.setText(taBean.getReturntrip_flight_number());
            returntrip_time.setText(taBean.getReturntrip_time() +" "+ taBean.getReturntrip_clock());
            returntrip_starting_place.setText(taBean.getReturntrip_starting_place());
            returntrip_terminal_ground.setText(taBean.getReturntrip_terminal_ground());

        } else {
            huazonglayout.setVisibility(View.GONE);
        }
        // For "00125" and "00120" this block shows layout_gangmao again, even though the first
        // segment check hid it for them, and it also shows the entrust, remark and single-person
        // rows.
        if (Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120")) {
            line_if_entrust.setVisibility(View.VISIBLE);
            relayout_if_entrust.setVisibility(View.VISIBLE);
            if_entrust.setVisibility(View.VISIBLE);

            line_remark.setVisibility(View.VISIBLE);
            remarkTag.setVisibility(View.VISIBLE);
            remark.setVisibility(View.VISIBLE);

            layout_gangmao.setVisibility(View.VISIBLE);
            line_if_singleperson.setVisibility(View.VISIBLE);
            relayout_if_singleperson.setVisibility(View.VISIBLE);
            if_singleperson.setVisibility(View.VISIBLE);

        }else {
            line_if_entrust.setVisibility(View.GONE);
            relayout_if_entrust.setVisibility(View.GONE);
            if_entrust.setVisibility(View.GONE);

            line_remark.setVisibility(View.GONE);
            remarkTag.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);

            line_if_singleperson.setVisibility(View.GONE);
            relayout_if_singleperson.setVisibility(View.GONE);
            if_singleperson.setVisibility(View.GONE);
        }
        // These texts are set whatever the segment, so hidden rows still carry current values if
        // they are shown later.
        if_singleperson.setText(taBean.getIf_singleperson_dsc());
        if_entrust.setText(taBean.getIf_entrust_dsc());
        remark.setText(taBean.getRemark());

        tv_plan_content.setText(taBean.getTrip_reason());
        related_party_name_et.setText(taBean.getCust_name());

        travel_status_tv.setText(taBean.getTrip_status_name());

        // Banquet values overwrite the layout's default text only when they are non-empty.
        if (!TextUtils.isEmpty(taBean.getIf_accept_banquet())) {
            banquetsStatus.setText(taBean.getIf_accept_banquet());
        }
        if (!TextUtils.isEmpty(taBean.getBanquet_num())) {
            banquetsCount.setText(taBean.getBanquet_num());
        }
        // Segment "00130" shows the banquet section and layout_gangmao, which the first segment
        // check hid, and hides the caravan-personnel row. Unlike the "00131" and "00106" case, its
        // divider view stays visible.
        if (Utils.getSeg_no().equals("00130")) {
            banquetsLayout.setVisibility(View.VISIBLE);
            layout_gangmao.setVisibility(View.VISIBLE);
            relayout_person.setVisibility(View.GONE);
        } else {
            banquetsLayout.setVisibility(View.GONE);
        }

        // The approval-opinion area is hidden for statuses "20" and "21" and shown for all others.
        if(taBean.getTrip_status().equals("20") || taBean.getTrip_status().equals("21")){
            linea_yout.setVisibility(View.GONE);
        }else {
            linea_yout.setVisibility(View.VISIBLE);
        }
        // Status "22" shows the department's opinion; every other status shows the company's
        // opinion.
        if(taBean.getTrip_status().equals("22")){
            approval_opinion.setText(taBean.getDept_bill_notion());
        }else {
            approval_opinion.setText(taBean.getCom_bill_notion());
        }

        // Loads the approver chain once the static fields are filled; its result is drawn into
        // tableItem later, on the UI thread.
        getPersonApprovalData();
    }
    /**
     * 带取消按钮的确认弹窗
     * alert
     */
    private void showCancelTripDialog() {
        // Confirming starts cancelData and then closes the dialog; the network call keeps running
        // after the dialog is gone.
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setMessage("确定撤销该条出差记录吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        cancelData();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        normalDialog.create().show();
    }

    /**
     * Sends a "deleteTrip" request with segment, user, trip ID and current status. The reply must
     * have status "1", and then data.state decides the result: "1" means success, and "0" shows
     * the server's message or a fixed fallback if that message is empty.
     */
    private void cancelData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The web service call blocks, so it runs on a new thread; every UI change goes through
        // the callbacks, which post to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", Utils.getSeg_no(TripDetailsAct.this));
                    jsonObject.put("user_id", Utils.getUserId(TripDetailsAct.this));
                    jsonObject.put("trip_id", taBean.getTrip_id());
                    jsonObject.put("trip_status", taBean.getTrip_status());

                    // The JSON payload is wrapped by TravelApplicationAddNewAct.paramsPack
                    // together with the operation name that the service dispatches on.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, TravelApplicationAddNewAct.paramsPack(jsonObject, "deleteTrip"), URL);

                    // The raw result is parsed as a JSON object; a reply that cannot be parsed, or
                    // that lacks a required key, is caught below and reported as a server error.
                    JSONObject jsonmsg = new JSONObject(obj.toString());
                    if ("1".equals(jsonmsg.getString("status"))) {
                        JSONObject tmpJsonObj = jsonmsg.getJSONObject("data");
                        if ("1".equals(tmpJsonObj.getString("state"))) {
                            onCommitSuccess();
                        } else if ("0".equals(tmpJsonObj.getString("state"))) {
                            if (!"".equals(jsonmsg.getJSONObject("data").getString("message"))) {
                                onFail(jsonmsg.getJSONObject("data").getString("message"));
                            } else {
                                onFail("撤销失败！");
                            }
                        }
                    } else {
                        onFail("撤销失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }


    /**
     * Requests "findTripInfo" for this trip. A reply with status "1" and data.mes "1" stores
     * data.apprmsg and draws it; an outer status other than "1", or mes "0", shows a load-failure
     * toast.
     */
    private void getPersonApprovalData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", Utils.getSeg_no(TripDetailsAct.this));
                    jsonObject.put("trip_id", taBean.getTrip_id());

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, TravelApplicationAddNewAct.paramsPack(jsonObject, "findTripInfo"), URL);

                    JSONObject jsonmsg = new JSONObject(obj.toString());
                    // Logs the whole parsed reply at info level.
                    Log.i("result:", jsonmsg.toString());
                    if ("1".equals(jsonmsg.getString("status"))) {
                        JSONObject tmpJsonObj = jsonmsg.getJSONObject("data");
                        if ("1".equals(tmpJsonObj.getString("mes"))) {
                            jsonArray = tmpJsonObj.getJSONArray("apprmsg");
                            onCommitSuccess2();
                        } else if ("0".equals(tmpJsonObj.getString("mes"))) {
                            onFail("加载失败！");
                        }
                    } else {
                        onFail("加载失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * After a successful withdrawal, returns RESULT_OK with the launching intent and closes, so
     * the caller can tell that the trip changed.
     */
    private void onCommitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    /**
     * Draws the approver chain in order. Every entry except the last uses
     * item_detailed_for_travel; the last uses item_detailed_for_travel_end. With three approvers,
     * two normal rows are added and then one end row. A single approver gets only the end row.
     */
    private void onCommitSuccess2() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // An empty or missing array adds no rows and shows a short "no leader approval
                // yet" toast instead.
                if(jsonArray==null||jsonArray.length()==0){
                    Toast.makeText(TripDetailsAct.this,"暂无领导审批",Toast.LENGTH_SHORT).show();
                }else{
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Both row layouts are inflated on every pass, but only the one matching
                        // the position is added to tableItem.
                        View emailAppView = LayoutInflater.from(TripDetailsAct.this).inflate(R.layout.item_detailed_for_travel, null);
                        TextView personMana = (TextView) emailAppView.findViewById(R.id.approvel_person);
                        View emailAppViewEnd = LayoutInflater.from(TripDetailsAct.this).inflate(R.layout.item_detailed_for_travel_end, null);
                        TextView personManaEnd = (TextView) emailAppViewEnd.findViewById(R.id.approvel_person_end);
                        try {
                            if(i!=jsonArray.length()-1){
                                personMana.setText(jsonArray.getJSONObject(i).getString("auditor_name"));
                                // An empty bill_mgr_time gives the cielcebg_default background;
                                // any non-empty value gives cielcebg.
                                if (TextUtils.isEmpty(jsonArray.getJSONObject(i).getString("bill_mgr_time"))) {
                                    personMana.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    personMana.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                tableItem.addView(emailAppView);
                            }else{
                                // Index length-1 is the same entry as i here, because this branch
                                // runs only on the last pass.
                                personManaEnd.setText(jsonArray.getJSONObject(jsonArray.length()-1).getString("auditor_name"));
                                if (TextUtils.isEmpty(jsonArray.getJSONObject(i).getString("bill_mgr_time"))) {
                                    personManaEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    personManaEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                tableItem.addView(emailAppViewEnd);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }
    /**
     * Shared failure path for both requests: runs on the UI thread, closes the current loading
     * dialog if it is showing, and shows the given message as a short toast.
     */
    private void onFail(final String resultMsg) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(TripDetailsAct.this, resultMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
