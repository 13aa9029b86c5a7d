/*
 * Shows a form for creating or editing a business-trip application, then saves it and optionally
 * submits it for approval through a packed web-service call. onCreate binds the views, fills the
 * form from a record passed under "data" when there is one, shows or hides sections by the current
 * seg_no code, and fetches the trip-type list on a worker thread. Pickers started for a result
 * write their choices into shared string fields, and saveTravelApplication reads those fields on
 * the save path. A save that must also submit chains into commitTravelApplication with the trip
 * id. Every worker thread reports back through onFail or onSaveSuccess, which switch to the UI
 * thread and dismiss the shared loading dialog.
 */
package com.renrirex.commerceonline.TravelApplication.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.TravelApplication.bean.CodeTypeBean;
import com.renrirex.commerceonline.TravelApplication.bean.TravelApplicationBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.citypicker.CityPickerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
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
 * @description 出差申请---新增
 */
public class TravelApplicationAddNewAct extends FragmentActivity {
    private TextView tv_right, tv_travel_num, tv_type, vehicle_type, tv_plan_content, caravan_personnel_tv, mode_of_transportation_tv;
    private TextView journey_time, returntrip_time;
    protected LoadingDialog proDialog;
    private EditText travel_place;
    private ImageView place_iv, related_party_name_right_iv;
    private EditText related_party_name_et;
    private TextView start_time, end_time;
    private Button btn_save, btn_commit;
    private Button btn_left;
    private TextView tite_tv;
    private PopupWindow popupWindows;
    /**
     * Record handed in under the "data" extra; null when creating. On the edit path its trip id,
     * status, customer name and type name are read again when saving or cancelling.
     */
    private TravelApplicationBean taBean;
    /**
     * Filled by the trip-type worker thread and parallel to codeTypeDec: index i in both refers to
     * the same trip type, so a dialog choice can be mapped back to its code value.
     */
    private List<CodeTypeBean> codeTypeList;
    private String[] codeTypeDec;
    /**
     * Code value of the chosen trip type, sent as trip_type; the visible tv_type text is what the
     * save check tests.
     */
    private String strCodeValue = "";
    /**
     * Vehicle code sent as vehicle_type: "A", "B" or "" for the three entries of the vehicle
     * dialog.
     */
    private String selectStyle = "";
    /**
     * start_date_time and end_date_time hold the HH:mm part of the chosen times, while startTime
     * and endTime hold the yyyy-MM-dd part; the server receives them as separate fields.
     */
    private String start_date_time = "";
    private String end_date_time = "";
    private String startTime = "";
    private String endTime = "";
    private String mode_of_transportation = "";
    private String mode_of_transportation_name = "";
    private String customer_id = "";
    private String cust_name = "";
    /**
     * Companion numbers as returned in the "pernos" extra; sent as caravan_personnel and passed
     * back to the picker so it can preselect.
     */
    private String personList = "";
    /**
     * Outbound and return leg times, split the same way as start and end: the date part in
     * journeyTime and returntripTime, the HH:mm part in the *_date_time fields.
     */
    private String journeyTime = "";
    private String journey_date_time = "";
    private String returntripTime = "";
    private String returntrip_date_time = "";
    private PickCustomerInfo pickCustomerInfo;
    private Button confirm_btn, cancle_btn;
    private RelativeLayout relayout_person, relayout_transportation, relayout_if_entrust, relayout_if_singleperson;
    private RadioGroup if_entrust_group, if_singleperson_group;
    private RadioButton if_entrust_1, if_entrust_0;
    private RadioButton banquetsYesBtn;
    private RadioButton banquetsNoBtn;
    private RadioButton if_singleperson_1, if_singleperson_0;
    private EditText banquetsCountEt;
    /**
     * Three formatters: full date and minute for display and minute truncation, date only for the
     * stored day, and HH:mm for clock parts and the noon comparison.
     */
    SimpleDateFormat formatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat format_hm = new SimpleDateFormat("HH:mm");
    /**
     * Noon parsed with format_hm; a clock strictly earlier than it counts as morning, so exactly
     * 12:00 counts as afternoon.
     */
    private Date date2;
    /**
     * Mode from the "tag" extra; "edit" shows the delete action and selects updateTripInfo,
     * anything else selects insertTripInfo.
     */
    private String tag = "";
    /**
     * Set by the save and submit buttons before saveTravelApplication runs, so the worker thread
     * knows whether a successful save must go on to submit.
     */
    private boolean isCommit = false;
    private EditText journey_flight_number, journey_starting_place, journey_terminal_ground;
    private EditText returntrip_flight_number, returntrip_starting_place, returntrip_terminal_ground;
    /**
     * Morning or afternoon label from the last picker selection, shared by all pickers and only
     * recomputed for the seg_no codes that use it.
     */
    String amOrpm = "";
    private TextView remarkTag;
    private EditText remark;
    private View line_if_entrust, line_remark, line_singleperson;
    private LinearLayout huazonglayout, layout_gangmao, banquetsLayout;
    private View view;

    /**
     * Order matters: initData writes into the views bound by initViews, and listeners are attached
     * only after the form holds its initial values.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_add);
        initViews();
        initData();
        initListener();
    }

    /**
     * Binds every widget used later; the reminder popup buttons are bound separately in
     * showReminderWindows because they live in an inflated layout.
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_travel_num = ((TextView) findViewById(R.id.visit_select_customer));
        travel_place = (EditText) findViewById(R.id.bldz_minimumorderquantity_edit2);
        place_iv = ((ImageView) findViewById(R.id.theme_right));
        start_time = ((TextView) findViewById(R.id.start_time));
        end_time = ((TextView) findViewById(R.id.time_select));
        related_party_name_et = ((EditText) findViewById(R.id.related_party_name_et));
        related_party_name_right_iv = ((ImageView) findViewById(R.id.related_party_name_right));
        relayout_person = (RelativeLayout) findViewById(R.id.relayout_person);
        view = findViewById(R.id.view);
        tv_type = ((TextView) findViewById(R.id.visit_type_tv));
        vehicle_type = ((TextView) findViewById(R.id.vehicle_type_tv));
        tv_plan_content = ((TextView) findViewById(R.id.plan_content));
        mode_of_transportation_tv = (TextView) findViewById(R.id.mode_of_transportation_tv);
        caravan_personnel_tv = (TextView) findViewById(R.id.caravan_personnel_tv);
        layout_gangmao = (LinearLayout) findViewById(R.id.layout_gangmao);
        relayout_transportation = (RelativeLayout) findViewById(R.id.relayout_transportation);
        huazonglayout = (LinearLayout) findViewById(R.id.huazonglayout);
        journey_flight_number = (EditText) findViewById(R.id.journey_flight_number);
        journey_starting_place = (EditText) findViewById(R.id.journey_starting_place);
        journey_terminal_ground = (EditText) findViewById(R.id.journey_terminal_ground);
        journey_time = (TextView) findViewById(R.id.journey_time);
        returntrip_flight_number = (EditText) findViewById(R.id.returntrip_flight_number);
        returntrip_starting_place = (EditText) findViewById(R.id.returntrip_starting_place);
        returntrip_terminal_ground = (EditText) findViewById(R.id.returntrip_terminal_ground);
        returntrip_time = (TextView) findViewById(R.id.returntrip_time);
        line_if_entrust = findViewById(R.id.line_if_entrust);
        line_remark = findViewById(R.id.line_remark);
        relayout_if_entrust = (RelativeLayout) findViewById(R.id.relayout_if_entrust);
        if_entrust_group = (RadioGroup) findViewById(R.id.if_entrust_group);
        if_entrust_1 = (RadioButton) findViewById(R.id.if_entrust_1);
        if_entrust_0 = (RadioButton) findViewById(R.id.if_entrust_0);
        remarkTag = (TextView) findViewById(R.id.remarkTag);
        remark = (EditText) findViewById(R.id.remark);
        line_singleperson = findViewById(R.id.line_singleperson);
        relayout_if_singleperson = (RelativeLayout) findViewById(R.id.relayout_if_singleperson);
        if_singleperson_group = (RadioGroup) findViewById(R.id.if_singleperson_group);
        if_singleperson_1 = (RadioButton) findViewById(R.id.if_singleperson_1);
        if_singleperson_0 = (RadioButton) findViewById(R.id.if_singleperson_0);
        banquetsLayout = (LinearLayout) findViewById(R.id.banquets_layout);
        banquetsYesBtn = (RadioButton) findViewById(R.id.if_banquets_1);
        banquetsNoBtn = (RadioButton) findViewById(R.id.if_banquets_0);
        banquetsCountEt = (EditText) findViewById(R.id.banquets_count_et);

        btn_save = ((Button) findViewById(R.id.save_btn));
        btn_commit = ((Button) findViewById(R.id.comit_btn));
    }

    /**
     * Sets the title, reads the mode and record from the intent, adjusts section visibility for
     * the current seg_no, fills the form when a record exists, and finally starts the trip-type
     * fetch.
     */
    private void initData() {
        tite_tv.setText("出差管理申请");
        taBean = getIntent().getParcelableExtra("data");
        tag = getIntent().getStringExtra("tag");
        // Only edit mode exposes the delete action, so cancelApproval is only reachable when a
        // record is being edited.
        if (tag.equals("edit")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("删除");
        } else {
            tv_right.setVisibility(View.GONE);
        }
        try {
            // Parsed once here and reused by the morning/afternoon split both when filling an
            // existing record and in the time picker.
            date2 = format_hm.parse("12:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Visibility is set by several independent seg_no checks in sequence, and later checks can
        // override earlier ones. For "00125" this block hides layout_gangmao, then the block at
        // the entrust section shows it again; for "00130" it is hidden here and shown again below.
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00106")
                || Utils.getSeg_no().equals("00101") || Utils.getSeg_no().equals("00115")) {
            layout_gangmao.setVisibility(View.VISIBLE);
            // Within the codes that show layout_gangmao, "00131" and "00106" also hide
            // relayout_person and the divider view next to it.
            if (Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00106")) {
                relayout_person.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
            }
        } else {
            layout_gangmao.setVisibility(View.GONE);
        }
        // huazonglayout holds the outbound and return leg inputs; it is shown for four codes, two
        // of which overlap with the layout_gangmao list above.
        if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00115") || Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120")) {
            huazonglayout.setVisibility(View.VISIBLE);
        } else {
            huazonglayout.setVisibility(View.GONE);
        }
        // Only "00125" and "00120" show the entrust and single-person rows and the remark field;
        // these are the same codes for which the save check requires a remark.
        if (Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120")) {
            line_if_entrust.setVisibility(View.VISIBLE);
            line_remark.setVisibility(View.VISIBLE);
            relayout_if_entrust.setVisibility(View.VISIBLE);
            remarkTag.setVisibility(View.VISIBLE);
            remark.setVisibility(View.VISIBLE);
            layout_gangmao.setVisibility(View.VISIBLE);
            line_singleperson.setVisibility(View.VISIBLE);
            relayout_if_singleperson.setVisibility(View.VISIBLE);
        } else {
            line_if_entrust.setVisibility(View.GONE);
            line_remark.setVisibility(View.GONE);
            relayout_if_entrust.setVisibility(View.GONE);
            remarkTag.setVisibility(View.GONE);
            remark.setVisibility(View.GONE);
        }
        // "00130" shows the banquet section, forces layout_gangmao on and hides relayout_person
        // regardless of the earlier checks.
        if (Utils.getSeg_no().equals("00130")) {
            banquetsLayout.setVisibility(View.VISIBLE);
            layout_gangmao.setVisibility(View.VISIBLE);
            relayout_person.setVisibility(View.GONE);
        } else {
            banquetsLayout.setVisibility(View.GONE);
        }
        // Fills the form from the record, keeping both the displayed text and the raw values that
        // the save request sends, so an untouched edit resubmits the stored values.
        if (taBean != null) {
            startTime = taBean.getStart_time();
            endTime = taBean.getEnd_time();
            start_date_time = taBean.getStart_date_time();
            end_date_time = taBean.getEnd_date_time();
            tv_travel_num.setText(taBean.getTrip_id());
            travel_place.setText(taBean.getTrip_place());
            // For these two codes the start and end show the date with a morning or afternoon
            // label instead of the clock. Example: start_date_time "09:30" is before noon, so "上午"
            // is appended; "12:00" is not before noon, so "下午" is appended.
            if (Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101")) {
                try {
                    if (date2.after(format_hm.parse(start_date_time))) {
                        start_time.setText(taBean.getStart_time() + " 上午");
                    } else {
                        start_time.setText(taBean.getStart_time() + " 下午");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    if (date2.after(format_hm.parse(end_date_time))) {
                        end_time.setText(taBean.getEnd_time() + " 上午");
                    } else {
                        end_time.setText(taBean.getEnd_time() + " 下午");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Other codes show the stored date and clock joined by a space.
                start_time.setText(taBean.getStart_time() + " " + taBean.getStart_date_time());
                end_time.setText(taBean.getEnd_time() + " " + taBean.getEnd_date_time());
            }
            tv_type.setText(taBean.getTrip_type_name());
            // Reverses the vehicle dialog mapping. An empty stored type means no vehicle and
            // displays the "无需用车" label; any other text is shown as is, and selectStyle keeps its
            // empty default.
            if (taBean.getVehicle_type() != null) {
                vehicle_type.setText(taBean.getVehicle_type());
                if (taBean.getVehicle_type().equals("私车公用")) {
                    selectStyle = "A";
                } else if (taBean.getVehicle_type().equals("公司车辆")) {
                    selectStyle = "B";
                } else if (taBean.getVehicle_type().equals("")) {
                    selectStyle = "";
                    vehicle_type.setText("无需用车");
                }
            }
            // The entrust flag is stored as a description ("是" or "否") while the single-person
            // flag below is stored as "1" or "0"; unmatched values leave both radio buttons
            // unchecked.
            if (!TextUtils.isEmpty(taBean.getIf_entrust_dsc())) {
                switch (taBean.getIf_entrust_dsc()) {
                    case "是":
                        if_entrust_1.setChecked(true);
                        break;
                    case "否":
                        if_entrust_0.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
            if (!TextUtils.isEmpty(taBean.getIf_singleperson())) {
                switch (taBean.getIf_singleperson()) {
                    case "1":// 是
                        if_singleperson_1.setChecked(true);
                        break;
                    case "0":// 否
                        if_singleperson_0.setChecked(true);
                        break;
                    default:
                        break;
                }
            }
            tv_plan_content.setText(taBean.getTrip_reason());
            related_party_name_et.setText(taBean.getCust_name());
            // Seeding cust_name and customer_id lets a save keep the stored customer id when the
            // name field is left unchanged.
            cust_name = taBean.getCust_name();
            customer_id = taBean.getCustomer_id();
            strCodeValue = taBean.getTrip_type();
            mode_of_transportation_name = taBean.getMode_of_transportation_name();
            mode_of_transportation = taBean.getMode_of_transportation();
            mode_of_transportation_tv.setText(taBean.getMode_of_transportation_name());
            caravan_personnel_tv.setText(taBean.getCaravan_personnel_name());
            personList = taBean.getCaravan_personnel();
            // The leg date and clock parts are kept separately for the request and joined by a
            // space for display.
            journeyTime = taBean.getJourney_time();
            journey_date_time = taBean.getJourney_clock();
            returntripTime = taBean.getReturntrip_time();
            returntrip_date_time = taBean.getReturntrip_clock();
            journey_flight_number.setText(taBean.getJourney_flight_number());
            journey_starting_place.setText(taBean.getJourney_starting_place());
            journey_terminal_ground.setText(taBean.getJourney_terminal_ground());
            journey_time.setText(taBean.getJourney_time() + " " + taBean.getJourney_clock());
            returntrip_flight_number.setText(taBean.getReturntrip_flight_number());
            returntrip_starting_place.setText(taBean.getReturntrip_starting_place());
            returntrip_terminal_ground.setText(taBean.getReturntrip_terminal_ground());
            returntrip_time.setText(taBean.getReturntrip_time() + " " + taBean.getReturntrip_clock());
            remark.setText(taBean.getRemark());
            // The banquet flag accepts either "是" or "1" as yes; any other value, or an empty one,
            // checks no, so an edited record always has one banquet button checked.
            if (!TextUtils.isEmpty(taBean.getIf_accept_banquet())) {
                if (taBean.getIf_accept_banquet().equals("是") || taBean.getIf_accept_banquet().equals("1")) {
                    banquetsYesBtn.setChecked(true);
                } else {
                    banquetsNoBtn.setChecked(true);
                }
            } else {
                banquetsNoBtn.setChecked(true);
            }
            if (!TextUtils.isEmpty(taBean.getBanquet_num())) {
                banquetsCountEt.setText(taBean.getBanquet_num());
            }
        }
        // Runs on both the add and edit paths, after the form is filled.
        businessTravelTypeData();
    }

    /**
     * @description 列表查询业务出差类型
     */
    private void businessTravelTypeData() {
        // Network work runs on a plain thread; until it finishes codeTypeList is null, and
        // showWeekSelectDialog shows its maintenance toast in that case.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelApplicationAddNewAct.this));
                    json.put("code_type", "TRIP_TYPE");
                    // The request is wrapped by paramsPack with method "findTripType" and sent
                    // through the shared web-service helper.
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            paramsPack(json, "findTripType"), CustomerVisitActivity.URL);
                    JSONObject response = new JSONObject(result.toString());
                    String status = response.get("status").toString();
                    // The list is replaced with an empty one before the status checks, so any
                    // non-success answer leaves an empty list and the type dialog refuses to open.
                    codeTypeList = new ArrayList<>();
                    // status "1" with mes "1" fills the lists; mes "0" leaves them empty without a
                    // message; any other mes, or a status other than "1", shows the server's "msg"
                    // text.
                    if ("1".equals(status)) {
                        JSONObject data = response.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            // Sized to the returned array so each description lands at the same
                            // index as its bean in codeTypeList.
                            codeTypeDec = new String[jsonArr.length()];
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                CodeTypeBean codeTypeBean = convert2PolicyapprovalBean(object2);
                                codeTypeList.add(codeTypeBean);
                                codeTypeDec[i] = codeTypeBean.getCode_desc();
                            }
                        } else if (!"0".equals(mes)) {
                            onFail(response.getString("msg"));
                        }
                    } else {
                        onFail(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /*
    * @description 交通方式和同行人员
    * */
    public final static int REQUEST_MODETRANSPORT_CODE = 1001;//交通方式
    public final static int REQUST_CODE_CHOOSE_NEXT_PERSON = 1004;//同行人员

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_MODETRANSPORT_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Both the code and its display name are kept, so gotoModeTransport can
                        // hand them back to the picker and the save sends the code.
                        mode_of_transportation = data.getStringExtra("mode_of_transportation");
                        mode_of_transportation_name = data.getStringExtra("mode_of_transportation_name");
                        mode_of_transportation_tv.setText(mode_of_transportation_name);
                    }
                }
                break;
            case REQUST_CODE_CHOOSE_NEXT_PERSON:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The names are only shown; the numbers in "pernos" are what the save
                        // sends and what goToCaravanPerson hands back.
                        caravan_personnel_tv.setText(data.getStringExtra("pernames"));
                        personList = data.getStringExtra("pernos");
                    }
                }
                break;
            case 10002:// 客户
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The picked customer is kept, not just its fields, so the save can check
                        // whether the name field still matches it exactly before using its id.
                        pickCustomerInfo = data
                                .getExtras()
                                .getParcelable("customer");
                        cust_name = pickCustomerInfo.getCust_name();
                        customer_id = pickCustomerInfo.getCustomer_id();
                        related_party_name_et.setText(pickCustomerInfo.getCust_name());
                    }
                }
                break;
            case 10004://省市区
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The picked city overwrites the place field, which stays editable as free
                        // text.
                        String city = data.getStringExtra("picked_city");
                        travel_place.setText(city);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wires every tappable view; the time fields share startTimePicker and pass a tag that selects
     * which pair of fields the chosen time fills.
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });

        place_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //拜访地点
                ToVisitPlace();
            }
        });
        start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择开始时间
                startTimePicker("start");
            }
        });
        end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择结束时间
                startTimePicker("end");
            }
        });
        journey_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择去程时间
                startTimePicker("journey_time");
            }
        });

        returntrip_time.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                //选择返程时间
                startTimePicker("returntrip_time");
            }
        });
        related_party_name_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择客户
                goToSelectCustomer();
            }
        });
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWeekSelectDialog();
            }
        });
        vehicle_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVehicleSelectDialog();
            }
        });
        mode_of_transportation_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoModeTransport();
            }
        });
        caravan_personnel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToCaravanPerson();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCommit must be set before saveTravelApplication, because the worker thread
                // reads it after the save succeeds.
                isCommit = false;
                saveTravelApplication();
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommit = true;
                // The first submit press shows the countdown reminder popup. isFirstEntry is only
                // cleared by timerGM finishing, so for seg_no "00100" later presses go straight to
                // saving, while for other codes every press shows the popup again.
                if (isFirstEntry) {
                    showReminderWindows();
                } else {
                    saveTravelApplication();
                }
            }
        });
    }

    /**
     * Passes the current code and name so the picker can show the existing choice; the result
     * comes back under REQUEST_MODETRANSPORT_CODE.
     */
    private void gotoModeTransport() {
        Intent intent = new Intent(this, ModeTransportActivity.class);
        intent.putExtra("mode_of_transportation", mode_of_transportation);
        intent.putExtra("mode_of_transportation_name", mode_of_transportation_name);
        startActivityForResult(intent, REQUEST_MODETRANSPORT_CODE);
    }

    private void goToCaravanPerson() {
        Intent intent = new Intent(this, CaravanPersonActivity.class);
        intent.putExtra("auditList", personList);
        startActivityForResult(intent, REQUST_CODE_CHOOSE_NEXT_PERSON);
    }

    /**
     * Refuses to open until the trip-type fetch has produced at least one entry, because the list
     * is built from codeTypeDec.
     */
    private void showWeekSelectDialog() {
        if (codeTypeList == null || codeTypeList.size() == 0) {
            Toast.makeText(TravelApplicationAddNewAct.this, "请维护基础数据！", Toast.LENGTH_LONG).show();
            return;
        }
        AlertDialog.Builder listDialog = new AlertDialog.Builder(this);
        listDialog.setTitle("");
        listDialog.setItems(codeTypeDec, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tv_type.setText(codeTypeDec[which]);
                // The tapped index picks the display text and the code value from the two parallel
                // arrays.
                strCodeValue = codeTypeList.get(which).getCode_value();
            }
        });
        listDialog.show();
    }

    /**
     * style and style_vehicle_type are parallel arrays: index 0 gives "A", index 1 gives "B", and
     * index 2, no vehicle, gives an empty code.
     */
    private void showVehicleSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("");
        final String[] style = {"私车公用", "公司车辆", "无需用车"};
        final String[] style_vehicle_type = {"A", "B", ""};
        builder.setItems(style, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectStyle = style_vehicle_type[which];
                vehicle_type.setText(style[which]);
            }
        });
        builder.show();
    }

    /**
     * Asks for confirmation before cancelling; only the positive button calls cancelApproval, and
     * both buttons dismiss the dialog.
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销这条出差申请单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancelApproval();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * @description 出差管理申请撤销
     */
    private void cancelApproval() {
        // The loading dialog is created before the thread starts so that onSaveSuccess or onFail
        // can dismiss it from the UI thread.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelApplicationAddNewAct.this));
                    json.put("user_id", Utils.getUserId(TravelApplicationAddNewAct.this));
                    // Sends the record's own trip id and current status with an empty next status
                    // to the "cancelTrip" method; a failure shows the response's "message" field.
                    json.put("trip_id", taBean.getTrip_id());
                    json.put("trip_status", taBean.getTrip_status());
                    json.put("next_status", "");
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            paramsPack(json, "cancelTrip"), CustomerVisitActivity.URL);
                    JSONObject response = new JSONObject(result.toString());
                    String status = response.getString("status");
                    if ("1".equals(status)) {
                        // On success the activity returns RESULT_OK through onSaveSuccess, the
                        // same way as after a save.
                        onSaveSuccess();
                    } else {
                        onFail(response.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * @description 提交出差管理申请
     */
    private void commitTravelApplication(final String tripId) {
        // Called from the save thread after a successful save; it reuses the loading dialog that
        // save created, so onSaveSuccess or onFail closes it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelApplicationAddNewAct.this));
                    json.put("user_id", Utils.getUserId(TravelApplicationAddNewAct.this));
                    json.put("trip_id", tripId);
                    // Submitting moves the record from status "10" to "20" through the
                    // "exeSubmitTrip" method.
                    json.put("trip_status", "10");
                    json.put("next_status", "20");
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            paramsPack(json, "exeSubmitTrip"), CustomerVisitActivity.URL);
                    JSONObject response = new JSONObject(result.toString());
                    String status = response.getString("status");
                    if ("1".equals(status)) {
                        JSONObject data1 = response.getJSONObject("data");
                        // A data object without "state" counts as success; a "state" of "0" shows
                        // that object's "message".
                        if (!data1.has("state")) {
                            onSaveSuccess();
                        } else if (data1.has("state")) {
                            if (data1.getString("state").equals("0")) {
                                onFail(data1.getString("message"));
                            }
                        }
                    } else {
                        // Any status other than "1" shows a fixed submit-failure message instead
                        // of the server text.
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * @description 保存出差管理申请
     */
    private void saveTravelApplication() {
        if (TextUtils.isEmpty(travel_place.getText().toString().trim())) {
            Toast.makeText(TravelApplicationAddNewAct.this, "出差地点不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(startTime)) { // 预计开始时间不能为空
            Toast.makeText(TravelApplicationAddNewAct.this, "预计开始时间不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(TravelApplicationAddNewAct.this, "预计结束时间不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_type.getText().toString())) {
            Toast.makeText(TravelApplicationAddNewAct.this, "出差类别不能为空！", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(tv_plan_content.getText().toString().trim())) {
            Toast.makeText(TravelApplicationAddNewAct.this, "出差事由不能为空！", Toast.LENGTH_SHORT).show();
        }
        else if ((Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101") ||
                Utils.getSeg_no().equals("00131") || Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00115") ||
                Utils.getSeg_no().equals("00125") || Utils.getSeg_no().equals("00120"))
                && TextUtils.isEmpty(mode_of_transportation_tv.getText().toString())) {
            Toast.makeText(TravelApplicationAddNewAct.this, "交通方式不能为空！", Toast.LENGTH_SHORT).show();
        } else if ((Utils.getSeg_no().equals("00120") || Utils.getSeg_no().equals("00125")) && ifEntrust().equals("1") && ifSingleperson().equals("1") && TextUtils.isEmpty(remark.getText().toString())) {
            Toast.makeText(TravelApplicationAddNewAct.this, "请填写单人住宿备注！", Toast.LENGTH_SHORT).show();
        } else {
            // Resolves which customer id goes with the typed name. In add mode the picked id is
            // used only if the field text equals the picked name exactly. If a picked name is
            // edited by one character, the typed text is sent with an empty id.
            if (tag.equals("add")) {
                if (pickCustomerInfo != null && related_party_name_et.getText().toString().equals(pickCustomerInfo.getCust_name())) {
                    cust_name = pickCustomerInfo.getCust_name();
                    customer_id = pickCustomerInfo.getCustomer_id();
                } else {
                    cust_name = related_party_name_et.getText().toString().trim();
                    customer_id = "";
                }
            } else {
                // In edit mode the stored name is tried first, so an unchanged field keeps the
                // stored id even if another customer was picked and then the text was typed back.
                if (taBean.getCust_name().equals(related_party_name_et.getText().toString().trim())) {
                    cust_name = taBean.getCust_name();
                    customer_id = taBean.getCustomer_id();
                } else if (pickCustomerInfo != null && related_party_name_et.getText().toString().equals(pickCustomerInfo.getCust_name())) {
                    cust_name = pickCustomerInfo.getCust_name();
                    customer_id = pickCustomerInfo.getCustomer_id();
                } else {
                    cust_name = related_party_name_et.getText().toString().trim();
                    customer_id = "";
                }
            }
            // checkTime compares dates only, and a false result has already shown its own toast,
            // so nothing is sent.
            if (checkTime()) {
                // The banquet values are read here on the UI thread before the worker starts; any
                // state other than yes checked, including neither checked, sends "0".
                final String banquestCount = banquetsCountEt.getText().toString();
                final String banquestStatus;

                if (banquetsYesBtn.isChecked()) {
                    banquestStatus = "1";
                } else {
                    banquestStatus = "0";
                }

                // Created before the thread so that either callback can dismiss it; onSaveSuccess
                // also relies on it being shown before it finishes the activity.
                proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject();
                            json.put("seg_no", Utils.getSeg_no(TravelApplicationAddNewAct.this));
                            json.put("user_id", Utils.getUserId(TravelApplicationAddNewAct.this));
                            json.put("customer_id", customer_id);
                            json.put("trip_place", travel_place.getText().toString().trim());
                            json.put("start_time", startTime);
                            json.put("end_time", endTime);
                            json.put("start_date_time", start_date_time);
                            json.put("end_date_time", end_date_time);
                            json.put("trip_type", strCodeValue);
                            json.put("trip_reason", tv_plan_content.getText().toString().trim());
                            json.put("cust_name", cust_name);
                            // The vehicle code is "A" or "B", or "" when no vehicle is needed.
                            json.put("vehicle_type", selectStyle);//序号， A：私车公用，B：公司车辆
                            json.put("mode_of_transportation", mode_of_transportation);//交通方式
                            json.put("caravan_personnel", personList);//同行人员
                            json.put("journey_flight_number", journey_flight_number.getText().toString());
                            json.put("journey_starting_place", journey_starting_place.getText().toString());
                            json.put("journey_terminal_ground", journey_terminal_ground.getText().toString());
                            json.put("journey_time", journeyTime);
                            json.put("journey_clock", journey_date_time);
                            json.put("returntrip_flight_number", returntrip_flight_number.getText().toString());
                            json.put("returntrip_starting_place", returntrip_starting_place.getText().toString());
                            json.put("returntrip_terminal_ground", returntrip_terminal_ground.getText().toString());
                            json.put("returntrip_time", returntripTime);
                            json.put("returntrip_clock", returntrip_date_time);
                            json.put("if_entrust", ifEntrust());//是否委托1是0否
                            json.put("remark", remark.getText().toString().trim());
                            json.put("if_accept_banquet", banquestStatus);
                            json.put("banquet_num", banquestCount);

                            // Add mode inserts; edit mode updates and also sends the record's trip
                            // id, the user name and the record's stored trip type name.
                            String method = "";
                            if (tag.equals("add")) {
                                method = "insertTripInfo";
                            } else {
                                method = "updateTripInfo";
                                json.put("trip_id", taBean.getTrip_id());
                                json.put("user_name", Utils.getUserName(TravelApplicationAddNewAct.this));
                                json.put("trip_type_name", taBean.getTrip_type_name());
                            }
                            Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                    paramsPack(json, method), CustomerVisitActivity.URL);
                            JSONObject out1 = new JSONObject(result.toString());
                            // On success with isCommit set, add mode takes the new trip id from
                            // the response's data "message" and edit mode reuses the record's id;
                            // both then submit. A plain save finishes through onSaveSuccess.
                            if ("1".equals(out1.getString("status"))) {
                                JSONObject data1 = out1.getJSONObject("data");
                                if (isCommit) {
                                    if (tag.equals("add")) {
                                        commitTravelApplication(data1.getString("message"));
                                    } else {
                                        commitTravelApplication(taBean.getTrip_id());
                                    }
                                } else {
                                    onSaveSuccess();
                                }
                            } else {
                                onFail(out1.getString("message"));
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

    // 关闭加载框并提示错误信息
    private void onFail(final String message) {
        TravelApplicationAddNewAct.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(TravelApplicationAddNewAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 成功后返回结果并关闭页面
    private void onSaveSuccess() {
        TravelApplicationAddNewAct.this.runOnUiThread(new Runnable() {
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
     * 拜访地点
     */
    private void ToVisitPlace() {
        // The chosen city comes back under request code 10004 and is written into the place field.
        Intent intent_city = new Intent(this, CityPickerActivity.class);
        startActivityForResult(intent_city, 10004);
    }

    /**
     * 选择客户
     */
    public void goToSelectCustomer() {
        // The "filter" value is passed to the customer picker under "from"; the result comes back
        // under request code 10002 as a parcelable "customer".
        Intent intent = new Intent(TravelApplicationAddNewAct.this, VisitCustomerActivity.class);
        intent.putExtra("from", "filter");
        startActivityForResult(intent, 10002);

    }

    /**
     * Returns false only when both dates are set, both parse, and the start day is after the end
     * day. Only the yyyy-MM-dd parts are compared, so a start at 17:00 and an end at 08:00 on the
     * same day passes; a parse failure also returns true.
     */
    private boolean checkTime() {
        boolean result = true;
        if (!"".equals(startTime) && !"".equals(endTime)) {
            try {
                Date startDate = format.parse(startTime);
                Date endDate = format.parse(endTime);
                if (startDate.after(endDate)) {
                    Toast.makeText(TravelApplicationAddNewAct.this, "预计开始时间不能大于预计结束时间", Toast.LENGTH_SHORT).show();
                    result = false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 开始时间
     */
    private void startTimePicker(String tag) {
        // The tag parameter shadows the tag field and is handed to the picker, which passes it
        // back to onTimeSelect to choose which fields to fill.
        TimePickerView timePickerView = new TimePickerView(TravelApplicationAddNewAct.this, TimePickerView.Type.ALL, tag);
        Calendar calendar = Calendar.getInstance();
        // Years run from two before to two after the current year, and the wheel opens at the
        // current moment each time.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                try {
                    // Formatting and parsing both values with formatAll drops seconds, so a time
                    // in the current minute is not treated as past.
                    Date currentDate = formatAll.parse(formatAll.format(new Date()));
                    Date chooseDate = formatAll.parse(formatAll.format(date));
                    // Only these two codes reject past times and compute the morning or afternoon
                    // label; for them a rejected choice returns before any field is written. Other
                    // codes accept any time in range.
                    if (Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101")) {
                        if (currentDate.after(chooseDate)) {
                            Toast.makeText(TravelApplicationAddNewAct.this, "选择的日期不能小于当前日期！", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (date2.after(format_hm.parse(formatHm(date)))) {
                                amOrpm = "上午";
                            } else {
                                amOrpm = "下午";
                            }
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Each branch stores the date part and the HH:mm part in separate fields and
                // refreshes the matching text view.
                if (tag.equals("start")) {
                    startTime = formatTime(date);
                    start_date_time = formatHm(date);
                    // These codes show the date with the shared amOrpm label; others show the full
                    // date and minute.
                    if (Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101")) {
                        start_time.setText(startTime + " " + amOrpm);
                    } else {
                        start_time.setText(formatAll.format(date));
                    }
                } else if (tag.equals("end")) {
                    endTime = formatTime(date);
                    end_date_time = formatHm(date);
                    if (Utils.getSeg_no().equals("00103") || Utils.getSeg_no().equals("00101")) {
                        end_time.setText(endTime + " " + amOrpm);
                    } else {
                        end_time.setText(formatAll.format(date));
                    }
                } else if (tag.equals("journey_time")) {
                    journeyTime = formatTime(date);
                    journey_date_time = formatHm(date);
                    journey_time.setText(formatAll.format(date));
                } else if (tag.equals("returntrip_time")) {
                    returntripTime = formatTime(date);
                    returntrip_date_time = formatHm(date);
                    returntrip_time.setText(formatAll.format(date));
                }
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Date part in yyyy-MM-dd, as stored in startTime, endTime and the leg date fields.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Clock part in HH:mm, used both for the stored time fields and for the noon comparison.
     */
    public String formatHm(Date date) {
        return format_hm.format(date);
    }

    /**
     * Chooses the backend service name from the configured service name, falling back to
     * "CommerceOLR" when none matches. The caller's JSON is nested under "strJson" inside a fixed
     * envelope string. The envelope is returned as the single ("data", envelope) pair that the
     * web-service helper takes.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        String servicename = "";
        if (Utils.getServiceName().equals("CommerceOL_DongBei")) {
            servicename = "CommerceOL_CCBG";
        } else if (Utils.getServiceName().equals("CommerceOL_GangMao")) {
            servicename = "CommerceGMZ";
        } else if (Utils.getServiceName().equals("CommerceOL_GuoMao")) {
            servicename = "CommercePDGM";
        } else if (Utils.getServiceName().equals("CommerceOL_HuaZhong")) {
            servicename = "CommerceHZGS";
        } else if (Utils.getServiceName().equals("CommerceOL_NanFang")) {
            servicename = "CommerceNFGS";
        } else if (Utils.getServiceName().equals("CommerceOL_ShangMao")) {
            servicename = "CommerceSMGS";
        } else if (Utils.getServiceName().equals("CommerceOL_XiBu")) {
            servicename = "CommerceXBGS";
        } else if (Utils.getServiceName().equals("CommerceOL_CheLun")) {
            servicename = "CommerceCLGS";
        } else if (Utils.getServiceName().equals("CommerceOL_SHBuXiu")) {
            servicename = "CommerceSHBX";
        } else {
            servicename = "CommerceOLR";
        }
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        // The envelope is built by plain concatenation, so servicename and methodName are inserted
        // without escaping; every caller here passes a constant method name.
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + servicename + "\",\"methodName\":\"" + methodName + "\"" +
                ",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

    /**
     * Maps one trip-type JSON object onto a CodeTypeBean through the shared JSON helper.
     */
    private CodeTypeBean convert2PolicyapprovalBean(JSONObject object2) {
        return JsonUtils.String2Object(object2.toString(), CodeTypeBean.class);
    }

    /**
     * Maps the entrust group to "1" or "0", or "" when neither button is checked; the save sends
     * this value as if_entrust.
     */
    private String ifEntrust() {
        String if_entrust = "";
        switch (if_entrust_group.getCheckedRadioButtonId()) {
            case R.id.if_entrust_1:// 是
                if_entrust = "1";
                break;
            case R.id.if_entrust_0:// 否
                if_entrust = "0";
                break;
            default:
                break;
        }
        return if_entrust;
    }

    /**
     * Same mapping for the single-person group; it is only read by the remark check in
     * saveTravelApplication.
     */
    private String ifSingleperson() {
        String if_singleperson = "";
        switch (if_singleperson_group.getCheckedRadioButtonId()) {
            case R.id.if_singleperson_1:// 是
                if_singleperson = "1";
                break;
            case R.id.if_singleperson_0:// 否
                if_singleperson = "0";
                break;
            default:
                break;
        }
        return if_singleperson;
    }

    /**
     * Cleared only when timerGM finishes, which lets the submit button skip the reminder popup on
     * later presses.
     */
    private boolean isFirstEntry = true;
    /**
     * A ten-second countdown with one-second ticks; each tick disables the confirm button and
     * shows the remaining whole seconds, for example 7400 ms left shows "7". confirm_btn is bound
     * in showReminderWindows, which runs before the timer starts.
     */
    CountDownTimer timerGM = new CountDownTimer(10000, 1000) {
        @Override
        @SuppressLint("DefaultLocale")
        public void onTick(long millisUntilFinished) {
            confirm_btn.setEnabled(false);
            confirm_btn.setText(String.format("%d", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Finishing re-enables and restyles the confirm button and marks the reminder as seen
            // for this activity instance.
            isFirstEntry = false;
            confirm_btn.setEnabled(true);
            confirm_btn.setBackground(getResources().getDrawable(R.drawable.visit_filter_confirm_button_bg));//改变按钮的样式
            confirm_btn.setText("确定");
        }
    };

    /**
     * A five-second countdown that locks both popup buttons; finishing unlocks and restyles them
     * but leaves isFirstEntry set, so the popup appears on each submit press.
     */
    CountDownTimer timerBF = new CountDownTimer(5000, 1000) {
        @Override
        @SuppressLint("DefaultLocale")
        public void onTick(long millisUntilFinished) {
            cancle_btn.setEnabled(false);
            confirm_btn.setEnabled(false);
            confirm_btn.setText(String.format("%d", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            cancle_btn.setEnabled(true);
            confirm_btn.setEnabled(true);
            cancle_btn.setBackground(getResources().getDrawable(R.drawable.visit_filter_confirm_button_bg));//改变按钮的样式
            confirm_btn.setBackground(getResources().getDrawable(R.drawable.visit_filter_confirm_button_bg));//改变按钮的样式
            confirm_btn.setText("确定");
        }
    };

    /**
     * Inflates the reminder layout, binds its buttons into the fields the timers use, shows it as
     * a focused popup the size of the display, and then starts the timer for the current seg_no.
     * Confirming dismisses it and saves with isCommit already set by the submit button.
     */
    private void showReminderWindows() {
        LayoutInflater infater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View view = infater.inflate(R.layout.dialog_travel_add_tentoast, null);
        confirm_btn = (Button) view.findViewById(R.id.confirm_btn);
        cancle_btn = (Button) view.findViewById(R.id.cancle_btn);
        // The cancel button is made visible only for codes other than "00100", the code that uses
        // the longer timer.
        if (!Utils.getSeg_no().equals("00100")) {
            cancle_btn.setVisibility(View.VISIBLE);
        }
        WindowManager windowMangaManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int width = windowMangaManager.getDefaultDisplay().getWidth(); // 屏幕（窗口）的宽度
        int height = windowMangaManager.getDefaultDisplay().getHeight(); // 屏幕（窗口）高度
        Log.v("tag", "手机屏幕宽度" + width);
        Log.v("tag", "手机屏幕高度" + height);
        // Sized to the full display width and height; focusable with outside touches disabled, so
        // taps reach only its buttons while it is shown.
        popupWindows = new PopupWindow(view, width, height);
        popupWindows.setFocusable(true);// 获得焦点
        popupWindows.setOutsideTouchable(false);// 外部不可触摸
        // A background drawable is set together with the focusable and outside-touch settings
        // above.
        popupWindows.setBackgroundDrawable(new BitmapDrawable());
        // 获取手机屏幕宽度
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        int i1 = windowManager.getDefaultDisplay().getWidth() / 2 - (popupWindows.getWidth() / 2);// 弹出框距离
        // 显示在中间x值
        popupWindows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, width, height);
        // Dismissing before saving leaves the screen free for the loading dialog that
        // saveTravelApplication creates.
        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindows.dismiss();
                saveTravelApplication();
            }
        });
        cancle_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindows.dismiss();
            }
        });
        // "00100" gets the ten-second timer, which also clears isFirstEntry; every other code gets
        // the five-second timer.
        if (Utils.getSeg_no().equals("00100")) {
            timerGM.start();
        } else {
            timerBF.start();
        }
    }
}
