/*
 * Shows one trip record passed in the launching intent, lets the user complete it, and shows its
 * approval chain. setViews fills the screen from the record, then chooses which sections to show
 * from the segment code returned by Utils.getSeg_no() and the trip's status and type. It then
 * registers listeners and starts a background query for the approvers. While the trip is still
 * open, the user picks actual start and end dates, copy recipients and a visit report number. The
 * finish button checks these and posts them to the web service. Each background thread hands its
 * outcome to onCommitSuccess2, onFinishSuccess, onSuccess or onFail, which switch to the UI thread
 * and dismiss the shared proDialog.
 */
package com.renrirex.commerceonline.TravelApplication.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.bean.TravelApplicationBean;
import com.renrirex.commerceonline.TravelApplication.ui.MyScrollView;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.DetailsActivity;
import com.renrirex.commerceonline.visit.act.VisitdetailsActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：差旅详情，包含编辑功能
 */
public class TravelApplicationDetailsAct extends BaseNaviBarActivity{

    private TextView tv_customer, tv_address, tv_start_time, tv_end_time, tv_plan_content, tv_type, vehicle_type_tv;
    private EditText business_profile, place_edit;
    /**
     * Read-only labels filled from the bean; actual_start_time, actual_end_time and executor_name
     * also act as tap targets that open pickers while the trip is still editable.
     */
    private TextView actual_start_time, actual_end_time, related_party_name_et, travel_status_tv, approval_opinion, executor_name, journey_flight_number, journey_time, journey_starting_place, journey_terminal_ground, returntrip_flight_number, returntrip_time, returntrip_starting_place, returntrip_terminal_ground;
    private LinearLayout linea_yout,layout_gangmao, huazonglayout, upload, llApprovelPersonList, banquetsLayout;
    private MyScrollView myscroll2;
    private RelativeLayout relayout_if_entrust, relayout_if_singleperson,  zfreport_layout, relayout_person;
    private Button finish_btn;
    private TextView remark, if_entrust, if_singleperson, remarkTag, caravan_personnel_tv, mode_of_transportation_tv, banquetsStatus, banquetsCount;
    private ImageView theme_right;
    private EditText go_visit_report_tv;//走访报告编号
    private TravelApplicationBean taBean;
    private View line_if_entrust,line_15, line_if_singleperson ,line_remark, view ;
    /**
     * One shared yyyy-MM-dd pattern, used both to format picked dates and to parse them back in
     * checkTime, so the stored strings always round-trip through the same format.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Written only by the date picker callback; ByFinish sends this value, not the label text. The
     * label is non-empty in the editable case only after a pick, so the value is filled whenever
     * it passes ByFinish's empty checks.
     */
    private String real_start_time = "";
    private String real_end_time = "";
    private  RelativeLayout relayout_mode_of_transportation;

    /**
     * Request code for the visit report screen; the copy-recipient picker uses the literal 106,
     * and onActivityResult switches on both.
     */
    private static final int REQUEST_CODE_NO_Z = 1002;
    /**
     * Replaced each time a background request starts; every result handler dismisses it only if it
     * is still showing, so a handler that runs after another has closed it does nothing harmful.
     */
    protected LoadingDialog proDialog;
    /**
     * Holds the raw picker result: entries separated by ";", each entry "name,id". It is also
     * passed back to the picker when it opens again.
     */
    private String insert = "";// 抄送人，公司及部门信息
    private String taster = "";// 抄送人工号
    /**
     * can_insert and taster are parallel comma-joined lists built in the same order, so the n-th
     * name matches the n-th id.
     */
    String can_insert = "";//抄送人姓名
    /**
     * Filled on the worker thread in getPersonApprovalData just before onCommitSuccess2 is queued
     * to read it on the UI thread.
     */
    private JSONArray jsonArray = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_details;
    }

    @Override
    protected void findViews() {
        // setViews, initviews and the listeners dereference these fields without null checks, so
        // each id looked up here has to exist in activity_travel_details.
        tv_customer = (TextView) findViewById(R.id.visit_select_customer);
        tv_address = (TextView) findViewById(R.id.bldz_minimumorderquantity_edit2);
        tv_start_time = (TextView) findViewById(R.id.start_time);
        tv_end_time = (TextView) findViewById(R.id.time_select);
        tv_type = (TextView) findViewById(R.id.visit_type_tv);
        vehicle_type_tv = (TextView)findViewById(R.id.vehicle_type_tv);
        tv_plan_content = (TextView) findViewById(R.id.plan_content);
        related_party_name_et = (TextView) findViewById(R.id.related_party_name_et);
        travel_status_tv = (TextView) findViewById(R.id.travel_status_tv);
        approval_opinion = (TextView) findViewById(R.id.approval_opinion);
        mode_of_transportation_tv = (TextView) findViewById(R.id.mode_of_transportation_tv);
        caravan_personnel_tv = (TextView) findViewById(R.id.caravan_personnel_tv);
        layout_gangmao = (LinearLayout)findViewById(R.id.layout_gangmao);
        relayout_mode_of_transportation = (RelativeLayout) findViewById(R.id.relayout_mode_of_transportation);
        huazonglayout = (LinearLayout)findViewById(R.id.huazonglayout);
        journey_flight_number = (TextView) findViewById(R.id.journey_flight_number);
        journey_time = (TextView) findViewById(R.id.journey_time);
        journey_starting_place = (TextView) findViewById(R.id.journey_starting_place);
        journey_terminal_ground = (TextView) findViewById(R.id.journey_terminal_ground);
        returntrip_flight_number = (TextView) findViewById(R.id.returntrip_flight_number);
        returntrip_time = (TextView) findViewById(R.id.returntrip_time);
        returntrip_starting_place = (TextView) findViewById(R.id.returntrip_starting_place);
        returntrip_terminal_ground = (TextView) findViewById(R.id.returntrip_terminal_ground);
        zfreport_layout = (RelativeLayout)findViewById(R.id.zfreport_layout);
        // Divider toggled together with zfreport_layout so the visit report row and its separator
        // appear or vanish as a pair.
        line_15 = findViewById(R.id.line_15);

        myscroll2 = (MyScrollView) findViewById(R.id.myscroll2);
        upload = (LinearLayout) findViewById(R.id.upload);
        actual_start_time = (TextView) findViewById(R.id.actual_start_time);
        actual_end_time = (TextView) findViewById(R.id.actual_end_time);
        go_visit_report_tv = (EditText) findViewById(R.id.go_visit_report_tv);
        business_profile = (EditText) findViewById(R.id.business_profile);
        place_edit = (EditText) findViewById(R.id.place_edit);
        theme_right = (ImageView) findViewById(R.id.theme_right);
        executor_name = (TextView) findViewById(R.id.executor_name);
        finish_btn = (Button) findViewById(R.id.finish_btn);
        linea_yout = (LinearLayout) findViewById(R.id.linea_yout);
        // Container that onCommitSuccess2 appends one row per approver to.
        llApprovelPersonList = (LinearLayout) findViewById(R.id.tltodo_person_list);

        line_if_entrust = findViewById(R.id.line_if_entrust);
        relayout_if_entrust = (RelativeLayout) findViewById(R.id.relayout_if_entrust);
        if_entrust = (TextView) findViewById(R.id.if_entrust);

        line_if_singleperson = findViewById(R.id.line_if_singleperson);
        relayout_if_singleperson = (RelativeLayout) findViewById(R.id.relayout_if_singleperson);
        if_singleperson = (TextView) findViewById(R.id.if_singleperson);

        line_remark  = findViewById(R.id.line_remark);
        remarkTag = (TextView) findViewById(R.id.remarkTag);
        remark = (TextView) findViewById(R.id.remark);//备注
        banquetsLayout = (LinearLayout) findViewById(R.id.banquets_layout);
        banquetsStatus = (TextView) findViewById(R.id.banquets_status);
        banquetsCount = (TextView) findViewById(R.id.banquets_count_et);
        relayout_person = (RelativeLayout)findViewById(R.id.relayout_person);
        view = findViewById(R.id.view);
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void setViews() {
        // Precondition: the launching intent must carry a parcelable TravelApplicationBean under
        // "data"; everything below dereferences taBean without checking it.
        taBean = getIntent().getParcelableExtra("data");

        if (taBean.getTrip_id() != null) {
            tv_customer.setText(taBean.getTrip_id());
        }

        if(taBean.getTrip_place() != null){
            tv_address.setText(taBean.getTrip_place());
        }

        // equals is called directly on these getters, so the bean is expected to hold empty
        // strings rather than nulls. The shown time joins the date part and the clock part with
        // one space.
        if (!taBean.getStart_time().equals("")) {
            tv_start_time.setText(taBean.getStart_time() + " " + taBean.getStart_date_time());
        }

        if (!taBean.getEnd_time().equals("")) {
            tv_end_time.setText(taBean.getEnd_time() + " " + taBean.getEnd_date_time());
        }

        if (!taBean.getTrip_type_name().equals("")) {
            tv_type.setText(taBean.getTrip_type_name());
        }

        // An empty vehicle type is shown as a fixed placeholder label rather than as a blank.
        if(taBean!=null && taBean.getVehicle_type()!=null){
            vehicle_type_tv.setText(taBean.getVehicle_type());
            if(taBean.getVehicle_type().equals("")){
                vehicle_type_tv.setText("无需用车");
            }
        }

        if (!taBean.getTrip_reason().equals("")) {
            tv_plan_content.setText(taBean.getTrip_reason());
        }

        related_party_name_et.setText(taBean.getCust_name());
        travel_status_tv.setText(taBean.getTrip_status_name());
        // Status "99" switches the form to read-only through initviews. The actual values come
        // from the bean and the inputs are disabled or swallow touches. The disabled labels do not
        // fire the click listeners that initListener attaches later.
        if(taBean.getTrip_status().equals("99")) {
            initviews(taBean);
        }
        if (taBean.getTrip_status().equals(22)) {
            approval_opinion.setText(taBean.getDept_bill_notion());
        } else {
            approval_opinion.setText(taBean.getCom_bill_notion());
        }

        // Trip types "10" and "30" expose the visit report row; tapping it leads to goToreport.
        // ByFinish additionally requires type "10" to have a report number or a summary.
        if(taBean.getTrip_type().equals("10") || taBean.getTrip_type().equals("30")){
            zfreport_layout.setVisibility(View.VISIBLE);
            line_15.setVisibility(View.VISIBLE);
        }else{
            zfreport_layout.setVisibility(View.GONE);
            line_15.setVisibility(View.GONE);
        }

        // The visibility blocks run in sequence and later blocks can override earlier ones. For
        // "00120", which is not in this list, layout_gangmao is first hidden here and then made
        // visible again by the block for "00125"/"00120".
        if(Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101")
                || Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00115")){
            layout_gangmao.setVisibility(View.VISIBLE);
           // Within the first group, these two codes also hide the person row and its divider. The
           // "00130" block can hide the person row too.
           if(Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00106")){
               relayout_person.setVisibility(View.GONE);
               view.setVisibility(View.GONE);
           }
        }else{
            layout_gangmao.setVisibility(View.GONE);
        }
        mode_of_transportation_tv.setText(taBean.getMode_of_transportation_name());
        caravan_personnel_tv.setText(taBean.getCaravan_personnel_name());
        // Banquet values overwrite the layout's default text only when present, so missing values
        // leave whatever the layout declares.
        if(!TextUtils.isEmpty(taBean.getIf_accept_banquet())){
            banquetsStatus.setText(taBean.getIf_accept_banquet());
        }
        if(!TextUtils.isEmpty(taBean.getBanquet_num())){
            banquetsCount.setText(taBean.getBanquet_num());
        }
        // Only these segments show the outbound and return flight section; each time label joins a
        // date and a clock with a space, like the planned times above.
        if(Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00115") || Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120")){
            huazonglayout.setVisibility(View.VISIBLE);
            journey_flight_number.setText(taBean.getJourney_flight_number());
            journey_time.setText(taBean.getJourney_time() + " " + taBean.getJourney_clock());
            journey_starting_place.setText(taBean.getJourney_starting_place());
            journey_terminal_ground.setText(taBean.getJourney_terminal_ground());
            returntrip_flight_number.setText(taBean.getReturntrip_flight_number());
            returntrip_time.setText(taBean.getReturntrip_time() + " " + taBean.getReturntrip_clock());
            returntrip_starting_place.setText(taBean.getReturntrip_starting_place());
            returntrip_terminal_ground.setText(taBean.getReturntrip_terminal_ground());
        }else{
            huazonglayout.setVisibility(View.GONE);
        }
        // The else branch never touches layout_gangmao, so for other codes the earlier decision
        // about that section stands.
        if(Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120")){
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
        }else{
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
        // A separate check, so a segment matched earlier still passes through here; only "00130"
        // shows the banquets section.
        if(Utils.getSeg_no().equals("00130")){
            banquetsLayout.setVisibility(View.VISIBLE);
            layout_gangmao.setVisibility(View.VISIBLE);
            relayout_person.setVisibility(View.GONE);
        }else{
            banquetsLayout.setVisibility(View.GONE);
        }
        // These texts are set whatever the visibility decided above, so hidden rows still hold
        // current data.
        if_singleperson.setText(taBean.getIf_singleperson_dsc());
        if_entrust.setText(taBean.getIf_entrust_dsc());

        remark.setText(taBean.getRemark());
        // Statuses "20" and "21" hide linea_yout; every other status shows it.
        if (taBean.getTrip_status().equals("20")||taBean.getTrip_status().equals("21")) {
            linea_yout.setVisibility(View.GONE);
        } else {
            linea_yout.setVisibility(View.VISIBLE);
        }

        // This runs after the earlier assignment, so it decides the final text: status "22" shows
        // the department opinion, any other status the company opinion.
        if (taBean.getTrip_status().equals("22")) {
            approval_opinion.setText(taBean.getDept_bill_notion());
        } else {
            approval_opinion.setText(taBean.getCom_bill_notion());
        }

        // Listeners are registered before the approval query starts. The query runs on every open,
        // whatever the status.
        initListener();
        getPersonApprovalData();
    }


    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED, which tells this
     * exit apart from a successful finish.
     */
    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelApplicationDetailsAct.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "出差管理详情";
    }

    /**
     * 获取领导审批数据
     */
    private void getPersonApprovalData() {
        // Shows the loading dialog on the UI thread, then does the network call off the main
        // thread, because blocking I/O is not allowed there on Android.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("seg_no", Utils.getSeg_no(TravelApplicationDetailsAct.this));
                    jsonObject2.put("trip_id", taBean.getTrip_id());
                    // Packs the request with TravelApplicationAddNewAct.paramsPack under method
                    // "findTripInfo". ByVisitReportNo uses this class's own paramsPack2 instead.
                    List<String[]> params2 = TravelApplicationAddNewAct.paramsPack(jsonObject2, "findTripInfo");

                    Object calLResult2 = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, params2, CustomerVisitActivity.URL);

                    // The call's result is turned into a string and parsed as JSON. The expected
                    // shape is {status, msg, data: {mes, apprmsg}}; status "1" with mes "1" is the
                    // only path that draws the approver list.
                    JSONObject jsonResult2 = new JSONObject(calLResult2.toString());
                    Log.i("result:", jsonResult2.toString());
                    if ("1".equals(jsonResult2.getString("status"))) {
                        JSONObject jsonData2 = jsonResult2.getJSONObject("data");
                        if ("1".equals(jsonData2.getString("mes"))) {
                            jsonArray = jsonData2.getJSONArray("apprmsg");
                            onCommitSuccess2();
                        } else if ("0".equals(jsonData2.getString("mes"))) {
                            onFail("加载失败！");
                        }
                    } else {
                        // A non-"1" status passes the server's own msg text to the user; a JSON
                        // parsing failure shows a fixed server-error message instead.
                        onFail(jsonResult2.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }


    /**
     * Read-only variant used for status "99". It shows the values recorded when the trip was
     * completed and blocks every way of changing them.
     */
    private void initviews(TravelApplicationBean bean) {

        actual_start_time.setText(bean.getReal_start_time());
        actual_end_time.setText(bean.getReal_end_time());
        go_visit_report_tv.setText(bean.getCust_arranged_id());
        business_profile.setText(bean.getTrip_describe());
        place_edit.setText(bean.getTrip_money());
        executor_name.setText(bean.getSend_person_name());

        // Removing the compound drawables hides the picker hint icons, and setEnabled(false) stops
        // the label from firing its click listener.
        actual_start_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actual_start_time.setEnabled(false);
        actual_end_time.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        actual_end_time.setEnabled(false);
        // Returning true consumes every touch, so a tap never focuses the EditText or opens the
        // keyboard, while the text stays displayed.
        go_visit_report_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        business_profile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        place_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        executor_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        executor_name.setEnabled(false);
        // Without the button, ByFinish cannot be reached, so a completed trip cannot be submitted
        // again from this screen.
        finish_btn.setVisibility(View.GONE);
    }


    private void initListener() {

        // The tag passed to startTimePicker comes back in the picker callback and chooses which of
        // the two fields receives the date.
        actual_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("start");
            }
        });
        actual_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startTimePicker("end");
            }
        });

        finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ByFinish();
            }
        });

        // Opens the copy-recipient picker; its answer comes back through onActivityResult case
        // 106.
        executor_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentInsert();
            }
        });
        zfreport_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToreport();
            }
        });

    }
    /**
     * 完结
     */
    private void ByFinish() {
        if (TextUtils.isEmpty(actual_start_time.getText().toString())) {
            Toast.makeText(this, "实际开始时间不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(actual_end_time.getText().toString())) {
            Toast.makeText(this, "实际结束时间不能为空！", Toast.LENGTH_SHORT).show();
        }else if(checkTime()){
            if (taBean.getTrip_type().equals("10") && TextUtils.isEmpty(go_visit_report_tv.getText().toString().trim()) && TextUtils.isEmpty(business_profile.getText().toString().trim())) {
                Toast.makeText(this, "请输入走访活动号或出差概要！", Toast.LENGTH_SHORT).show();
            }else if(TextUtils.isEmpty(place_edit.getText().toString().trim())){
                Toast.makeText(this, "出差金额不能为空！", Toast.LENGTH_SHORT).show();
            }else{
                // The count comes from splitting the label on commas. "A,B,C" gives 3. An empty
                // label still gives 1, because splitting "" yields one empty element, so an empty
                // list passes the limit.
                String str[] = executor_name.getText().toString().split(",");
                if (str.length > 20) {
                    Toast.makeText(this, "抄送人不能超过20个！", Toast.LENGTH_SHORT).show();
                } else {
                    proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The recipients sent are taster and can_insert from the last
                                // picker result, not the label text. Both stay empty until the
                                // picker returns.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("seg_no", Utils.getSeg_no(TravelApplicationDetailsAct.this));
                                jsonObject.put("user_id", Utils.getUserId(TravelApplicationDetailsAct.this));
                                jsonObject.put("trip_id", taBean.getTrip_id());
                                jsonObject.put("real_start_time", real_start_time);
                                jsonObject.put("real_end_time", real_end_time);
                                jsonObject.put("trip_describe", business_profile.getText().toString().trim());
                                jsonObject.put("trip_money", place_edit.getText().toString().trim());
                                jsonObject.put("cust_arranged_id", go_visit_report_tv.getText().toString().trim());
                                jsonObject.put("send_person", taster);
                                jsonObject.put("send_person_name", can_insert);
                                List<String[]> params = TravelApplicationAddNewAct.paramsPack(jsonObject, "exeTirpOver");
                                Object calLResult = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, params, CustomerVisitActivity.URL);

                                JSONObject jsonResult = new JSONObject(calLResult.toString());
                                // Only the top-level status is checked. Any other status shows a
                                // fixed failure message instead of the server's msg.
                                if ("1".equals(jsonResult.getString("status"))) {
                                    onFinishSuccess();
                                } else {
                                    onFail("完结失败！");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("服务器异常");
                            }
                        }
                    }).start();
                }
            }
        }

    }
    //完结成功
    private void onFinishSuccess() {
        // Runs on the UI thread because it dismisses the dialog and finishes the activity, which
        // the worker thread calling it must not do.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                Intent intent = getIntent();
                // The launching intent is returned unchanged so the caller can
                // tell the trip was completed.
                TravelApplicationDetailsAct.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
    //领导审批历史
    private void onCommitSuccess2() {
        // Draws the approval chain. Every entry except the last uses the regular row layout, and
        // the last uses the end layout. With three entries, the result is two regular rows
        // followed by one end row.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (jsonArray != null && jsonArray.length() != 0) {
                    // Rows are appended to llApprovelPersonList in array order; nothing here
                    // clears the container first.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        View itemView = LayoutInflater.from(TravelApplicationDetailsAct.this).inflate(R.layout.item_detailed_for_travel, null);
                        TextView tvPerson = (TextView) itemView.findViewById(R.id.approvel_person);

                        View itemViewEnd = LayoutInflater.from(TravelApplicationDetailsAct.this).inflate(R.layout.item_detailed_for_travel_end, null);
                        TextView tvPersonEnd = (TextView) itemViewEnd.findViewById(R.id.approvel_person_end);

                        try {
                            if (i != jsonArray.length() - 1) {
                                tvPerson.setText(jsonArray.getJSONObject(i).getString("auditor_name"));
                                // An empty bill_mgr_time picks the default circle background and
                                // any other value picks cielcebg. A missing key throws, and that
                                // entry's row is skipped while the loop continues.
                                if (TextUtils.isEmpty(jsonArray.getJSONObject(i).getString("bill_mgr_time"))) {
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg));

                                }
                                llApprovelPersonList.addView(itemView);
                            } else {
                                tvPersonEnd.setText(jsonArray.getJSONObject(i).getString("auditor_name"));
                                if (TextUtils.isEmpty(jsonArray.getJSONObject(i).getString("bill_mgr_time"))) {
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg));

                                }
                                llApprovelPersonList.addView(itemViewEnd);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // A null or empty array shows a toast rather than leaving the list silently
                    // blank.
                    Toast.makeText(TravelApplicationDetailsAct.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Worker threads call this with a message; it moves to the UI thread, closes the dialog if
     * open and shows the text as a short toast.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(TravelApplicationDetailsAct.this, s, Toast.LENGTH_SHORT).show();


            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The selection is read from application.getName() rather than from the result intent.
            // It is cleared afterwards, so a later pick does not reuse an old value.
            case 106://选择抄送人回调
                if (resultCode == RESULT_OK) {
                    can_insert = "";
                    taster = "";
                    insert = application.getName();
                    if (!"".equals(insert)) {
                        // Each ";" entry is split on ",": index 0 is the name and index 1 is the
                        // id. "A,1;B,2" gives can_insert "A,B" and taster "1,2".
                        String insertlist[] = insert.split(";");
                        for (String a : insertlist) {
                            if ("".equals(can_insert)) {
                                can_insert = a.split(",")[0];
                                taster = a.split(",")[1];
                            } else {
                                can_insert = can_insert + "," + a.split(",")[0];
                                taster = taster + "," + a.split(",")[1];
                            }
                        }
                    }
                    // When insert is empty, the lists reset to empty, so the label is cleared as
                    // well.
                    executor_name.setText(can_insert);
                    application.setName("");
                }
                break;
            case REQUEST_CODE_NO_Z:// 走访返回确认
                if (resultCode == RESULT_OK) {
                    // VisitdetailsActivity returns the chosen code under "visit_code", and it
                    // replaces whatever was typed.
                    String visit_report = data.getStringExtra("visit_code");
                    go_visit_report_tv.setText(visit_report);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择抄送人
     */
    private void intentInsert() {
        // Sends the current raw selection string and a "from_taster" marker with request code 106,
        // which onActivityResult handles.
        Intent intent = new Intent(this, CompanyAndDeptActivity.class);
        intent.putExtra("request_param_select_pers", insert);
        intent.putExtra("from_taster", "isfromtaster");
        startActivityForResult(intent, 106);
    }

    /**
     * 去走访报告
     */

    private void goToreport() {
        // With no report number entered, the user goes to create or pick one; with a number
        // entered, the number is looked up first to decide which screen to open.
        if (go_visit_report_tv.getText().toString().equals("")) {
            Intent intent1 = new Intent();
            intent1.putExtra("trip_type", taBean.getTrip_type());
            intent1.setClass(TravelApplicationDetailsAct.this, VisitdetailsActivity.class);
            startActivityForResult(intent1, REQUEST_CODE_NO_Z);
        } else {

            ByVisitReportNo();
        }
    }

    private void ByVisitReportNo() {
        // Looks up the entered visit code with method "findInterWestProLayBF" and takes the first
        // element of the "zhuxiang" array. An empty array throws JSONException and ends in the
        // generic load-failure toast.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject registerUser = new JSONObject();
                    registerUser.put("seg_no", Utils.getSeg_no(TravelApplicationDetailsAct.this));
                    registerUser.put("visit_code_ex", go_visit_report_tv.getText().toString());
                    registerUser.put("actuser_sys_id", "");
                    registerUser.put("user_id", Utils.getUserId(TravelApplicationDetailsAct.this));
                    registerUser.put("yd_status", "");

                    List<String[]> params2 = paramsPack2(registerUser, "findInterWestProLayBF");
                    Object calLResult2 = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, params2, CustomerVisitActivity.URL);
                    JSONObject jsonResult2 = new JSONObject(calLResult2.toString());
                    if ("1".equals(jsonResult2.getString("status"))) {

                        JSONObject data = jsonResult2.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONObject queryObj2 = data.getJSONArray("zhuxiang").getJSONObject(0);

                            // Each of the four fields defaults to an empty string when its key is
                            // absent, so onSuccess never receives null and can call equals on
                            // them.
                            String yd_status = "";
                            if (queryObj2.has("yd_status")) {
                                yd_status = queryObj2.getString("yd_status");
                            }
                            String actuser_sys_id_xb = "";
                            if (queryObj2.has("actuser_sys_id_xb")) {
                                actuser_sys_id_xb = queryObj2.getString("actuser_sys_id_xb");
                            }

                            String visit_code_ex = "";
                            if (queryObj2.has("visit_code_ex")) {
                                visit_code_ex = queryObj2.getString("visit_code_ex");
                            }

                            String message_writer_name = "";
                            if (queryObj2.has("message_writer_name")) {
                                message_writer_name = queryObj2.getString("message_writer_name");
                            }

                            onSuccess(yd_status, actuser_sys_id_xb, visit_code_ex, message_writer_name);

                        } else {
                            // A mes other than "1" means the code was not found, so the user sees
                            // an invalid-code message instead of a navigation.
                            onFail("走访活动号无效!");
                        }


                    } else {
                        onFail(jsonResult2.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        }).start();
    }
    /**
     * Chooses the next screen on the UI thread. The edit screen opens only when yd_status is "10"
     * and the recorded writer equals the current user name. Every other case goes to the read-only
     * DetailsActivity.
     */
    private void onSuccess(final String yd_status , final String actuser_sys_id_xb, final String visit_code_ex, final String message_writer_name) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                if (yd_status.equals("10") && message_writer_name.equals(Utils.getUserName(TravelApplicationDetailsAct.this))){
                    Intent intent1 = new Intent(TravelApplicationDetailsAct.this, VisitdetailsActivity.class);
                    intent1.putExtra("visit_code_ex", visit_code_ex);
                    intent1.putExtra("yd_status", yd_status);
                    intent1.putExtra("fromToMyvisity", "myvisit");
                    intent1.putExtra("isEdit", "yes");

                    intent1.putExtra("trip_type", taBean.getTrip_type());
                    // Started for result with REQUEST_CODE_NO_Z, so a code chosen there flows back
                    // into go_visit_report_tv.
                    startActivityForResult(intent1, REQUEST_CODE_NO_Z);
                }else{
                    Intent intent2 = new Intent(TravelApplicationDetailsAct.this, DetailsActivity.class);
                    // The to_details extra is "AAA" for status "10" and "business" otherwise. For
                    // example, status "10" by another writer opens DetailsActivity with "AAA".
                    if(yd_status.equals("10")){
                        intent2.putExtra("to_details", "AAA");
                    }else
                        intent2.putExtra("to_details", "business");
                    intent2.putExtra("visit_code_ex", visit_code_ex);
                    intent2.putExtra("actuser_sys_id", actuser_sys_id_xb);
                    startActivity(intent2);

                }


            }
        });
    }


    /**
     * 参数封装
     *
     * @param jsonParams 业务参数
     * @param methodName 服务方法名
     * @return 请求参数列表
     * @throws JSONException
     */

    public List<String[]> paramsPack2(JSONObject jsonParams, String methodName) throws JSONException {

        // The business parameters are nested as {"strJson": jsonParams} and placed under "data" in
        // a hand-built envelope. serviceName and methodName are inserted as plain strings.
        JSONObject json = new JSONObject();
        json.put("strJson", jsonParams);

        StringBuffer profile = new StringBuffer();

        profile.append("{\"msgKey\":\"\"");
        profile.append(",\"attr\":{");
        // The header fields are fixed text, except serviceName, which comes from
        // Utils.getServiceName(), and methodName, which is the argument.
        profile.append("\"parameter_compressdata\":\"true\"");
        profile.append(",\"appcode\":\"com.baosteel.androidcommerceonline\"");
        profile.append(",\"projectName\":\"spesmobile\"");
        profile.append(",\"datatype\":\"json/xml\"");
        profile.append(",\"serviceName\":\"" + Utils.getServiceName() + "\"");
        profile.append(",\"methodName\":\"" + methodName + "\"");
        profile.append(",\"parameter_encryptdata\":\"false\"}");
        profile.append(",\"data\":" + json.toString() + "");
        // The request envelope always carries status 0 and empty msg fields; only the response's
        // status and msg are read elsewhere.
        profile.append(",\"status\":0");
        profile.append(",\"msg\":\"\"");
        profile.append(",\"detailMsg\":\"\"}");

        // The whole envelope travels as a single name/value pair named "data", which is the list
        // form that WebServiceRequest.CallWebService accepts in this class.
        List<String[]> params = new ArrayList<String[]>();
        params.add(new String[]{"data", profile.toString()});

        return params;
    }

    private boolean checkTime() {
        // Returns true unless both dates are set and start is strictly after end. Equal dates pass
        // because after returns false for equal values. A parse failure is only logged and also
        // passes.
        Boolean result = true;
        if(!"".equals(real_start_time) && !"".equals(real_end_time)){
            try {
                Date startDate = format.parse(real_start_time);
                Date endDate = format.parse(real_end_time);
                if (startDate.after(endDate)){
                    Toast.makeText(TravelApplicationDetailsAct.this, "实际开始时间不能大于实际结束时间", Toast.LENGTH_SHORT).show();
                    result = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 设置时间选择器
     *
     * @param type start 或 end
     */
    private void startTimePicker(String type) {
        // The tag given here is handed back in onTimeSelect, which is how one picker
        // implementation serves both fields.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, type);

        Calendar calendar = Calendar.getInstance(); // 当前日期
        int nowYear = calendar.get(Calendar.YEAR);
        // The selectable years span five values, from two years before the current year to two
        // years after, and the wheel does not wrap because it is not cyclic.
        pvTime.setRange(nowYear - 2, nowYear + 2);        //设置可以选择的时间范围
        pvTime.setTime(new Date());//当前日期
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                // Any tag other than "start" is treated as the end date. The picked value is
                // stored formatted and shown with the same string, so label and field always
                // match.
                if(tag.equals("start")){
                    real_start_time = formatTime(date);
                    actual_start_time.setText(real_start_time);
                }else{
                    real_end_time = formatTime(date);
                    actual_end_time.setText(real_end_time);
                }

            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }
    /**
     * 格式化日期
     *
     * @param date 日期
     * @return yyyy-MM-dd 格式的字符串
     */
    public String formatTime(Date date) {
        // Uses the shared format field, so the output has exactly the yyyy-MM-dd shape that
        // checkTime parses.
        return format.format(date);
    }

}
