/*
 * Lets the user create or edit a quick-response event record, delete one, and optionally submit
 * it. setViews fills the form from an EventInfo passed in the launching intent, or starts a blank
 * one, and picker screens return their choices through onActivityResult into that same record.
 * Saving validates the record and posts it to the "editEventInformation" web method on a
 * background thread. The returned event number then drives a chain: each photo is uploaded, a
 * shared counter guarded by the activity's monitor counts down to zero, and the last finisher
 * either saves responsible departments (new records only), submits with status "15", or closes the
 * screen. isCommit, photoUploadFail, uploadImageCount and visit_code_ex_comit are shared by that
 * chain, so saveData must run before any upload or commit step.
 */
package com.renrirex.commerceonline.event.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.cachet.activity.OnePhotoPickerActivity;
import com.renrirex.commerceonline.cachet.adapter.OnePhotoRecyclerViewAdapter;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.event.bean.EventInfo;
import com.renrirex.commerceonline.event.bean.PersonsBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;
import com.renrirex.commerceonline.release.activity.TypeActivity;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.entity.BaseResponse;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddEventActivity extends BaseNaviBarActivity implements View
        .OnClickListener, OnePhotoRecyclerViewAdapter.OnFooterViewClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult matches each returned code
     * against them to know which picker answered. The photo picker uses the literal 10001 instead
     * of a constant.
     */
    public final static int REQUEST_CODE_PICK_EVENT_INFORMATION_TYPE = 1001;
    public final static int REQUEST_CODE_PICK_BUSINESS_TYPE = 1002;
    public final static int REQUEST_CODE_PICK_CUESTOMER = 1003;
    public final static int REQUEST_CODE_PICK_RESPONSIBLEDEPTMENT = 1004;
    public final static int REQUEST_CODE_PICK_PERSONS = 1005;

    /**
     * Display views for values chosen on other screens; the values themselves are stored in
     * eventInfo, and the labels only show names.
     */
    private TextView expected_completion_date, event_type, business_type,
            user_level, deptment, department_assigned_salesman, tv_right;
    private EditText user_demand, stock_customer_id, event_content,
            feedback_to_customers;
    private RelativeLayout layout_out_date,
            layout_event_type,
            layout_business_type,
            layout_department_assigned_salesman;
    private ImageView related_party_name_right;
    private Button save_btn, comit_btn;
    private RecyclerView mRecyclerView;
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    /**
     * Pattern used by formatTime for the expected completion date: four-digit year, then two-digit
     * month and day, joined by dashes.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Working record for the whole screen. Picker results and text fields write into it, and
     * saveData reads from it. setViews makes it non-null, either from the intent or as a fresh
     * instance.
     */
    private EventInfo eventInfo;
    /**
     * When it equals "add", gotoDept, saveData and checkMainUploadFinished take their new-record
     * branches; any other value is treated as editing an existing event.
     */
    private String tag = "";
    /**
     * Event number returned by editEventInformation. It is later sent as document_no for each
     * photo, as event_approval for each department row, and as apply_id when submitting.
     */
    private String visit_code_ex_comit = "";
    /**
     * Departments returned by the department picker. They are sent through saveSubData only when a
     * new record is being added.
     */
    private List<DeptmentInfo> subDeptDataList;

    /**
     * Text returned with the department list. When editing, it is prepended to the annotation;
     * when saving departments, it is sent as "pz".
     */
    private String department_name = "";
    private String persLevel = "";//用户等级 1：普通用户 2：二级部门长 3 一级部门长
    /**
     * Divider shown together with the department assignee row.
     */
    private View line;

    @Override
    public String getWinTitle() {
        return "快速响应事件录入";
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
        // Read before setViews uses it. It is compared against "2" and "3" only while an existing
        // event is being shown.
        persLevel = getIntent().getStringExtra("persLevel");
    }

    /**
     * Binds every view and routes all tappable rows and buttons to onClick. It also watches the
     * customer field so that free-typed text is kept apart from a customer picked from the list.
     */
    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        user_demand = (EditText) findViewById(R.id.user_demand);
        expected_completion_date = (TextView) findViewById
                (R.id.expected_completion_date);
        event_type = (TextView) findViewById(R.id.event_type);
        business_type = (TextView) findViewById(R.id.business_type);
        stock_customer_id = (EditText) findViewById(R.id.stock_customer_id);
        related_party_name_right = (ImageView) findViewById(R.id
                .related_party_name_right);
        user_level = (TextView) findViewById(R.id.user_level);
        deptment = (TextView) findViewById(R.id.deptment);
        department_assigned_salesman = (TextView) findViewById(R.id
                .department_assigned_salesman);
        event_content = (EditText) findViewById(R.id.event_content);
        feedback_to_customers = (EditText) findViewById(R.id
                .feedback_to_customers);
        layout_out_date = (RelativeLayout) findViewById(R.id.layout_out_date);
        layout_event_type = (RelativeLayout) findViewById(R.id
                .layout_event_type);
        layout_business_type = (RelativeLayout) findViewById(R.id
                .layout_business_type);
        layout_department_assigned_salesman = (RelativeLayout) findViewById(R.id
                .layout_department_assigned_salesman);
        line = findViewById(R.id.line);
        save_btn = (Button) findViewById(R.id.save_btn);
        comit_btn = (Button) findViewById(R.id.comit_btn);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        tv_right.setOnClickListener(this);
        layout_out_date.setOnClickListener(this);
        layout_event_type.setOnClickListener(this);
        layout_business_type.setOnClickListener(this);
        related_party_name_right.setOnClickListener(this);
        deptment.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        comit_btn.setOnClickListener(this);
        department_assigned_salesman.setOnClickListener(this);
        // Only afterTextChanged does work. Typing a name that differs from the stored one keeps
        // the typed text as the name and clears the stored customer id and user level, so an
        // edited name is not sent with an earlier customer's id.
        stock_customer_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int
                    count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int
                    before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The picker result sets eventInfo's name to the same text it then puts in the
                // field, so this check finds them equal and keeps the picked id and level. An
                // empty stored name always counts as a change.
                if (TextUtils.isEmpty(eventInfo
                        .getStock_customer_name()) || !eventInfo
                        .getStock_customer_name()
                        .equals(s.toString())) {
                    eventInfo.setStock_customer_name(s.toString());
                    eventInfo.setStock_customer_id("");
                    eventInfo.setUser_level("");
                    user_level.setText("");
                }
            }
        });
    }

    @Override
    protected void setViews() {
        // The "tag" extra selects add or edit mode, and the "data" extra carries the event being
        // edited. When "data" is absent, a blank EventInfo is created and no field is filled.
        tag = getIntent().getStringExtra("tag");
        eventInfo = (EventInfo) getIntent().getParcelableExtra("data");
        tv_right.setText("删除");
        if (eventInfo == null) {
            eventInfo = new EventInfo();
        } else {
            // The delete action is made visible only to the user who created the event.
            if (Utils.getUserId(this).equals(eventInfo.getCreate_person())) {
                tv_right.setVisibility(View.VISIBLE);
            }
            // For events from IEC or HC, submit stays visible only to the department assignee when
            // one is set. Otherwise it stays visible only to the customer assignee.
            if (eventInfo.getSource().equals("IEC") || eventInfo.getSource()
                    .equals("HC")) {
                if (TextUtils.isEmpty(eventInfo
                        .getDepartment_assigned_salesman())) {
                    if (!Utils.getUserId(this).equals(eventInfo
                            .getCustomer_assigned_salesman())) {
                        comit_btn.setVisibility(View
                                .GONE);//当部门业务指派人为空时，客户经理以指派人只显示保存按钮
                    }
                } else {
                    if (!Utils.getUserId(this).equals(eventInfo
                            .getDepartment_assigned_salesman())) {
                        comit_btn.setVisibility(View.GONE);//部门业务指派人只显示提交按钮则当前用户不在部门业务指派人中的详情只显示没有按钮
                    }
                }
            }
            // Department heads (levels "2" and "3" per the field note) get the department assignee
            // row. This happens only when an existing event is opened.
            if (persLevel.equals("2") || persLevel.equals("3")) {//部门长初始化显示部门业务选择人UI
                layout_department_assigned_salesman.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            }
            user_demand.setText(eventInfo.getUser_demand());
            expected_completion_date.setText(eventInfo
                    .getExpected_completion_date());
            event_type.setText(eventInfo.getEvent_type_name());
            business_type.setText(eventInfo.getBusiness_type_name());
            stock_customer_id.setText(eventInfo.getStock_customer_name());
            user_level.setText(eventInfo.getUser_level());
            event_content.setText(eventInfo.getEvent_content());
            feedback_to_customers.setText(eventInfo.getFeedback_to_customers());
            department_assigned_salesman.setText(eventInfo
                    .getDepartment_assigned_name());
            // Rebuilds the photo list from the event's saved files. Each entry keeps the server
            // url plus any disk-cache copy. A non-empty url later tells uploadImage and
            // uploadPhoto to register the file again without sending its image data.
            mSelectImgList.clear();
            for (FileBean f : eventInfo.getZixiang2()) {
                ImageInfo img = new ImageInfo();
                img.setUrl(f.getFile_code_ex());
                img.setImageFile((ImageLoader.getInstance()
                        .getDiskCache().get(f.getFile_code_ex())));
                mSelectImgList.add(img);
            }
            // Builds the department label from the first two characters of each name, joined by
            // commas. For example, names "ABxx" and "CDyy" give "AB,CD". The same logic runs again
            // in onActivityResult.
            String deptStr = "";
            for (DeptmentInfo d : eventInfo.getZixiang1()) {
                if (TextUtils.isEmpty(deptStr)) {
                    deptStr = d.getResponsible_department_name()
                            .substring(0, 2);
                } else {
                    deptStr += "," + d.getResponsible_department_name()
                            .substring(0, 2);
                }
            }
            deptment.setText(deptStr);
        }
        // Runs in both modes, so the photo grid and its add-footer appear even for a blank record.
        initImgList();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_event;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so cancelling a picker leaves the previous
        // choice in place.
        if (resultCode == RESULT_OK) {
            // Both type pickers return an OutBankBean under "typeBean". code_value is stored as
            // the type id that is sent to the server, and code_desc is shown and kept as the name
            // that validation checks. A null bean changes nothing.
            if (requestCode == REQUEST_CODE_PICK_EVENT_INFORMATION_TYPE) {
                OutBankBean outBankBean = data.getParcelableExtra("typeBean");
                if (outBankBean != null) {
                    event_type.setText(outBankBean.getCode_desc());
                    eventInfo.setEvent_type(outBankBean.getCode_value());
                    eventInfo.setEvent_type_name(outBankBean.getCode_desc());
                }
            }
            if (requestCode == REQUEST_CODE_PICK_BUSINESS_TYPE) {
                OutBankBean outBankBean = data.getParcelableExtra("typeBean");
                if (outBankBean != null) {
                    business_type.setText(outBankBean.getCode_desc());
                    eventInfo.setBusiness_type(outBankBean.getCode_value());
                    eventInfo.setBusiness_type_name(outBankBean.getCode_desc());
                }
            }
            // The photo picker returns the whole selection, which replaces mSelectImgList. The
            // adapter holds the old list object, so initImgList builds a new adapter.
            if (requestCode == 10001 && data != null) {
                mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                initImgList();
            }
            // Stores the picked customer's id, name and level, then shows the name and level. The
            // text watcher then sees a matching name and leaves the id intact.
            if (requestCode == REQUEST_CODE_PICK_CUESTOMER) {
                PickCustomerInfo detailInfo = (PickCustomerInfo) data.getExtras().getParcelable("customer");
                eventInfo.setStock_customer_id(detailInfo
                        .getCustomer_id());
                eventInfo.setStock_customer_name(detailInfo
                        .getCust_name());
                eventInfo.setUser_level(detailInfo
                        .getComp_user_value());
                stock_customer_id.setText(detailInfo
                        .getCust_name());
                user_level.setText(detailInfo
                        .getComp_user_value());
            }
            // Replaces the whole department selection and its annotation text, then redraws the
            // label. These values are sent only by saveData or saveSubData.
            if (requestCode == REQUEST_CODE_PICK_RESPONSIBLEDEPTMENT) {
                subDeptDataList = data.getParcelableArrayListExtra
                        ("dataList");
                department_name = data.getStringExtra("department_name");
                String deptStr = "";
                for (DeptmentInfo d : subDeptDataList) {
                    if (TextUtils.isEmpty(deptStr)) {
                        deptStr = d.getResponsible_department_name()
                                .substring(0, 2);
                    } else {
                        deptStr += "," + d.getResponsible_department_name()
                                .substring(0, 2);
                    }
                }
                deptment.setText(deptStr);
            }
            // The person number is kept as the department assignee id; only the name is shown.
            if (requestCode == REQUEST_CODE_PICK_PERSONS) {
                PersonsBean pBean = data.getParcelableExtra("personsBean");
                department_assigned_salesman.setText(pBean.getPers_name());
                eventInfo.setDepartment_assigned_salesman(pBean.getPers_no());
            }
        }
    }

    /**
     * Central click handler for every view registered in findViews.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn://保存
                hideSoftInput();//收起输入法
                // isCommit is set before saveData because it is read later, after the uploads
                // finish on other threads, to decide between submitting and just closing.
                isCommit = false;
                saveData();
                break;
            case R.id.comit_btn://提交
                hideSoftInput();//收起输入法
                isCommit = true;
                saveData();

                break;
            case R.id.layout_out_date:
                hideSoftInput();//收起输入法
                startTimePicker("");
                break;
            case R.id.layout_event_type://事件类型
                hideSoftInput();//收起输入法
                gotoReturnType("EVENT_INFORMATION_TYPE",
                        REQUEST_CODE_PICK_EVENT_INFORMATION_TYPE);
                break;
            case R.id.layout_business_type://业务类型
                hideSoftInput();//收起输入法
                gotoReturnType("BUSINESS_TYPE",
                        REQUEST_CODE_PICK_BUSINESS_TYPE);
                break;
            case R.id.related_party_name_right://相关客户
                hideSoftInput();//收起输入法
                goToSelectCustomer();
                break;
            // The department and assignee rows open their pickers without hiding the keyboard
            // first.
            case R.id.deptment://责任部门
                gotoDept();
                break;
            case R.id.department_assigned_salesman://部门业务指派人
                gotoPersonsChoose();
                break;
            case R.id.tv_right:
                showDeleteAlertDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the department picker. A new record passes empty context values, and an edit passes
     * the event's approval number, status, department, source and customer assignee. The current
     * selection is always sent as a non-null list, with an empty list standing in when nothing was
     * picked yet.
     */
    private void gotoDept() {
        Intent intent = new Intent(this, ResponsibilityDepartmentActivity
                .class);
        if (tag.equals("add")) {//添加
            intent.putExtra("event_approval", "");
            intent.putExtra("event_status", "");
            intent.putExtra("user_id_dept", "");
            intent.putExtra("source", "");
            intent.putExtra("customer_assigned_salesman", "");
        } else {//编辑
            intent.putExtra("event_approval", eventInfo.getEvent_approval());
            intent.putExtra("event_status", eventInfo.getEvent_status());
            intent.putExtra("user_id_dept", eventInfo.getUser_id_dept());
            intent.putExtra("source", eventInfo.getSource());
            intent.putExtra("customer_assigned_salesman", eventInfo
                    .getCustomer_assigned_salesman());
        }
        if (subDeptDataList == null || subDeptDataList.size() == 0) {
            subDeptDataList = new ArrayList<>();
        }
        intent.putParcelableArrayListExtra("subDeptDataList", (ArrayList<?
                extends Parcelable>) subDeptDataList);
        startActivityForResult(intent, REQUEST_CODE_PICK_RESPONSIBLEDEPTMENT);
    }

    /**
     * Opens a single-choice person picker limited to the event's department (user_id_dept). The
     * approval number and seq_id are always sent empty here.
     */
    private void gotoPersonsChoose() {
        Intent intent = new Intent(this, PersonActivity.class);
        intent.putExtra("event_approval", "");    // 快速作业单号（新增为空）
        intent.putExtra("dept_no", eventInfo.getUser_id_dept());
        intent.putExtra("seq_id", "");
        intent.putExtra("singleOrmore", "single");
        startActivityForResult(intent, REQUEST_CODE_PICK_PERSONS);
    }

    /**
     * Asks for confirmation before deleting; only the positive button calls deleteData.
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除这条申请单？").setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //需要调用接口撤销事件
                        deleteData();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface
                .OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends delEventInformation with the event's segment, number and the current user on a new
     * thread. Success requires status "1" and data.message "1", and then onSaveSuccess closes the
     * screen. Other results go to onFail, which keeps the screen open.
     */
    private void deleteData() {
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string
                        .data_obtain),
                false);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray sopArray = new JSONArray();
                    JSONObject jsonSub = new JSONObject();
                    jsonSub.put("seg_no", eventInfo.getSeg_no());
                    jsonSub.put("user_id", Utils.getUserId(AddEventActivity
                            .this));
                    jsonSub.put("event_approval", eventInfo
                            .getEvent_approval());
                    sopArray.put(jsonSub);
                    JSONObject json = new JSONObject();
                    json.put("data", sopArray);
                    // The web call returns an Object whose string form is parsed as JSON. The same
                    // pattern is used for every server call in this screen.
                    Object jsonResponse = WebServiceRequest.CallWebService
                            (ConstantData.WEBSERVICEINVOKE,
                                    QualityObjectionActivity.NAMESPACE,
                                    CustomerVisitActivity.paramsPack(json,
                                            "delEventInformation"),
                                    CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(jsonResponse.toString
                            ());

                    if ("1".equals(object.getString("status"))) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        String mes = jsonObject.getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();
                        } else {
                            onFail(jsonObject.getString("message_desc"));
                        }

                    } else {
                        onFail("撤销失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("提交失败！");
                }
            }
        });
        thread.start();
    }

    /**
     * Opens the customer list in its "filter" mode; the choice comes back under
     * REQUEST_CODE_PICK_CUESTOMER.
     */
    public void goToSelectCustomer() {
        Intent intent = new Intent(this,
                VisitCustomerActivity.class);
        intent.putExtra("from", "filter");
        startActivityForResult(intent, REQUEST_CODE_PICK_CUESTOMER);
    }

    /**
     * 进入 选择类型 界面
     *
     * @param type 类型代码
     */
    private void gotoReturnType(String type, int request_code) {
        // The type code decides which list TypeActivity shows, and the request code tells
        // onActivityResult which field the answer fills.
        Intent intent = new Intent(this, TypeActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, request_code);
    }

    /**
     * 收起输入法
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, user_demand);//收起输入法
        SoftInputUtil.hideSoftInputMode(this, stock_customer_id);//收起输入法
        SoftInputUtil.hideSoftInputMode(this, event_content);//收起输入法
        SoftInputUtil.hideSoftInputMode(this, feedback_to_customers);//收起输入法
    }

    /**
     * @param tag 备注
     */
    private void startTimePicker(String tag) {
        // Year-month-day picker limited to a five-year span centred on the current year and
        // starting at today. The chosen date is formatted once for eventInfo and once for the
        // label, so both always hold the same string.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type
                .YEAR_MONTH_DAY, tag);
        Calendar c = Calendar.getInstance();
        pvTime.setRange(c.get(Calendar.YEAR) - 2, c.get(Calendar.YEAR) + 2);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView
                .OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                eventInfo.setExpected_completion_date(formatTime(date));
                expected_completion_date.setText(formatTime(date));
            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    /**
     * 时间格式化
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Lays out the photos in a three-column vertical grid. Because a new adapter is built around
     * the current mSelectImgList object, this must run again whenever that field is replaced. The
     * footer click is routed to OnFooterViewClick.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager manager = new FullGridLayoutManager(this, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        OnePhotoRecyclerViewAdapter mAdapter = new OnePhotoRecyclerViewAdapter(mSelectImgList, this, 6);
        mAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

    /**
     * Hands the current selection to the picker so it starts from it; the updated list returns
     * under request code 10001.
     */
    private void gotoPhotoPicker() {
        Intent intent = new Intent();
        intent.setClass(this, OnePhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        intent.putExtra("photoCount", 9);
        startActivityForResult(intent, 10001);
    }

    /**
     * Copies the trimmed text fields into eventInfo and then checks the required fields in a fixed
     * order: demand, date, event type, business type, content. The first empty one shows a toast
     * and nothing is sent. The date and type fields are only filled by their pickers, so they are
     * read from eventInfo, not from the views. photoUploadFail is reset so a failure from an
     * earlier attempt does not carry over.
     */
    private void saveData() {
        photoUploadFail = false;
        eventInfo.setUser_demand(user_demand.getText().toString().trim());
        eventInfo.setEvent_content(event_content.getText().toString().trim());
        eventInfo.setFeedback_to_customers(feedback_to_customers.getText()
                .toString().trim());
        if (TextUtils.isEmpty(eventInfo.getUser_demand())) {
            Toast.makeText(AddEventActivity.this, "用户诉求不能为空！", Toast
                    .LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(eventInfo
                .getExpected_completion_date())) {
            Toast.makeText(AddEventActivity.this, "期望日期不能为空！", Toast
                    .LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(eventInfo.getEvent_type_name())) {
            Toast.makeText(AddEventActivity.this, "事件类型不能为空！", Toast
                    .LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(eventInfo
                .getBusiness_type_name())) {
            Toast.makeText(AddEventActivity.this, "业务类型分类不能为空！", Toast
                    .LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(eventInfo.getEvent_content())) {
            Toast.makeText(AddEventActivity.this, "事件内容不能为空！", Toast
                    .LENGTH_SHORT).show();
        } else {
            // The network work runs on a plain thread, and every result goes back to the UI
            // through runOnUiThread in onFail, onSaveSuccess or onUploadSuccess.
            proDialog = LoadingDialog.getInstance(this, getResources()
                    .getString(R.string.data_obtain), false);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray sopArray = new JSONArray();
                        JSONObject jsonSub = new JSONObject();
                        // A new record is created with an empty event number, and the current user
                        // as both customer and department assignee. An edit sends the event's own
                        // segment, number and assignees instead.
                        if (tag.equals("add")) {
                            jsonSub.put("seg_no", Utils.getSeg_no());
                            jsonSub.put("event_approval", "");//快速作业单号
                            jsonSub.put("annotate_and_comment_on", "");//处理批注
                            jsonSub.put("customer_assigned_salesman", Utils
                                    .getUserId(AddEventActivity.this));
                            jsonSub.put("department_assigned_salesman", Utils
                                    .getUserId(AddEventActivity.this));
                        } else {
                            jsonSub.put("seg_no",
                                    eventInfo.getSeg_no());
                            jsonSub.put("event_approval", eventInfo
                                    .getEvent_approval());//快速作业单号
                            // When departments were just picked, their text goes before the
                            // existing annotation on a new line; otherwise the annotation is sent
                            // unchanged.
                            if (TextUtils.isEmpty(department_name)) {
                                jsonSub.put("annotate_and_comment_on",
                                        eventInfo
                                                .getAnnotate_and_comment_on());//处理批注
                            } else {
                                jsonSub.put("annotate_and_comment_on",
                                        department_name + "\n" +
                                                eventInfo
                                                        .getAnnotate_and_comment_on());//处理批注
                            }
                            jsonSub.put("customer_assigned_salesman",
                                    eventInfo
                                            .getCustomer_assigned_salesman());//客户经理
                            jsonSub.put("department_assigned_salesman",
                                    eventInfo
                                            .getDepartment_assigned_salesman());//部门指派人
                        }
                        jsonSub.put("user_demand", eventInfo
                                .getUser_demand());
                        jsonSub.put("expected_completion_date", eventInfo
                                .getExpected_completion_date());
                        jsonSub.put("business_type", eventInfo
                                .getBusiness_type());
                        jsonSub.put("event_type", eventInfo.getEvent_type());
                        jsonSub.put("event_content", eventInfo
                                .getEvent_content());
                        jsonSub.put("user_id", Utils.getUserId(AddEventActivity
                                .this));
                        // Several columns are always sent empty, and the customer's user level is
                        // sent under the key "communication_content".
                        jsonSub.put("customer_name", "");
                        jsonSub.put("communication_content",
                                eventInfo.getUser_level());
                        jsonSub.put("customer_id", "");
                        jsonSub.put("stock_customer_id",
                                eventInfo.getStock_customer_id());
                        jsonSub.put("stock_customer_name",
                                eventInfo.getStock_customer_name());
                        jsonSub.put("completion", "");
                        jsonSub.put("event_content", eventInfo
                                .getEvent_content());
                        jsonSub.put("completion_date", "");
                        jsonSub.put("remark", "");
                        jsonSub.put("feedback_to_customers", eventInfo
                                .getFeedback_to_customers());
                        jsonSub.put("entry_from_flag", "yd");
                        sopArray.put(jsonSub);
                        JSONObject json = new JSONObject();
                        json.put("data", sopArray);
                        Object jsonResponse = WebServiceRequest.CallWebService
                                (ConstantData.WEBSERVICEINVOKE,
                                        QualityObjectionActivity.NAMESPACE,
                                        CustomerVisitActivity.paramsPack(json,
                                                "editEventInformation"),
                                        CustomerVisitActivity.URL);
                        JSONObject object = new JSONObject(jsonResponse
                                .toString());
                        // Continues only when status is "1", data.message is "1" and the
                        // data.event_approval array has at least one row. The first row's
                        // event_approval becomes the number used by every later step.
                        if ("1".equals(object.getString("status"))) {
                            JSONObject jsonObject = object.getJSONObject
                                    ("data");
                            if (jsonObject.getString("message").equals("1")) {
                                JSONArray jcontune = jsonObject.getJSONArray
                                        ("event_approval");
                                if (jcontune.length() > 0) {
                                    JSONObject jsonRow = jcontune.getJSONObject
                                            (0);
                                    visit_code_ex_comit =
                                            jsonRow.getString("event_approval");
                                    // The counter is set to the number of photos before any upload
                                    // starts. Server-side photos are handled on this same thread,
                                    // while local ones finish on network callbacks, so an early
                                    // finisher cannot reach zero too soon. file_no counts from 1.
                                    // For example, three photos set the counter to 3 and get file
                                    // numbers 1, 2 and 3.
                                    if (mSelectImgList.size() > 0) {
                                        setUploadImageCount(mSelectImgList
                                                .size());
                                        int index = 1;
                                        for (ImageInfo img : mSelectImgList) {
                                            uploadImage(img, index++,
                                                    visit_code_ex_comit,
                                                    "EVENT", false);
                                        }
                                    } else {
                                        // With no photos, the counter is not touched and the
                                        // finish check runs right away.
                                        checkMainUploadFinished(false);
                                    }
                                } else {
                                    onFail("保存失败");
                                }
                            } else {
                                onFail(jsonObject.getString
                                        ("message_desc"));
                            }
                        } else {
                            onFail(object.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            });
            thread.start();
        }
    }

    /**
     * Set by onClick just before saveData. It decides, after the uploads, whether the record is
     * also submitted.
     */
    private boolean isCommit = false; // 是提交

    /**
     * Submits only when the commit button was used and every photo succeeded. Otherwise the record
     * stays saved but unsubmitted, and onUploadSuccess closes the screen.
     */
    private void commitData() {
        if (isCommit && !photoUploadFail) {
            onComitData();
        } else {
            onUploadSuccess();
        }
    }

    /**
     * Runs on the UI thread. It dismisses the progress dialog, shows a long toast if a photo
     * failed (adding a retry hint when submitting was intended), and then returns RESULT_OK and
     * finishes in every case.
     */
    private void onUploadSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (photoUploadFail){
                    String message = "图片上传失败";
                    if (isCommit){
                        message += "，请重新提交";
                    }
                    showMessage(message);
                }
                Intent intent = getIntent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Sends submitEventInformation for the saved event number with status "15" on a new thread. It
     * uses the same success check as the other calls and finishes through onSaveSuccess.
     */
    private void onComitData() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddEventActivity.this));
                    json.put("user_id", Utils.getUserId(AddEventActivity.this));
                    json.put("apply_id", visit_code_ex_comit);
                    json.put("status", "15");
                    Object jsonResponse = WebServiceRequest.CallWebService
                            (ConstantData.WEBSERVICEINVOKE,
                                    QualityObjectionActivity.NAMESPACE,
                                    CustomerVisitActivity.paramsPack(json,
                                            "submitEventInformation"),
                                    CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(jsonResponse.toString
                            ());

                    if ("1".equals(object.getString("status"))) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        String mes = jsonObject.getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();
                        } else {
                            onFail(jsonObject.getString("message_desc"));
                        }

                    } else {
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("提交失败！");
                }
            }
        });
        thread.start();
    }

    /**
     * Returns RESULT_OK and finishes only while the progress dialog is still showing. If the
     * dialog is absent or already dismissed, the screen stays open.
     */
    private void onSaveSuccess() {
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
     * Dismisses the progress dialog and shows the message on the UI thread. The activity stays
     * open so the user can correct the form and try again.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddEventActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 上传图片
     *
     * @param imageInfo
     */
    private void uploadImage(final ImageInfo imageInfo, final int index, final String document_no,
                             final String funcationType, final boolean isSubPhoto) {
        JSONArray jsonArray = new JSONArray();
        String file_name = "";
        try {
            JSONObject param = new JSONObject();
            param.put("seg_no", Utils.getSeg_no());
            param.put("user_id", Utils.getUserId(this));
            param.put("function_type", "yhzf");
            param.put("function_type_desc", URLEncoder.encode("用户走访"));
            param.put("document_no", document_no);
            param.put("file_path", "");
            // The file name comes from the current time in milliseconds plus ".jpg". It is stored
            // on the ImageInfo because uploadPhoto builds the file url from it.
            file_name = System.currentTimeMillis() + ".jpg";
            param.put("file_name", file_name);
            param.put("file_type", "");
            param.put("entry_from_flag", "1.1");
            param.put("file_no", String.valueOf(index));
            param.put("file_status", String.valueOf(1));
            // Image data is read from disk and encoded only for local photos; server photos send
            // an empty string.
            param.put("datastr", imageInfo.getUrl().equals("") ? ICRYBitmapUtil.getImageBase64String(imageInfo.getImageFile().getAbsolutePath()) : "");
            jsonArray.put(param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (imageInfo.getUrl().equals("")) {
            final String finalFile_name = file_name;
            imageInfo.setFile_name(finalFile_name);
            NetWork.getInstance().sendRequest("", jsonArray.toString(), new NetWorkCallback() {
                @Override
                public void success(String responseString, Response response, Object... objects) {
                    Log.i("ReferencePrice", responseString);
                    // The response is parsed into BaseResponse. On status "1", data is cast to
                    // String and used as a path segment in uploadPhoto.
                    BaseResponse baseResponse = new Gson().fromJson(responseString, new TypeToken<BaseResponse>() {
                    }.getType());
                    if (baseResponse.getStatus().equals("1")) {
                        String data = (String) baseResponse.getData();
                        uploadPhoto(imageInfo, document_no, index, data, funcationType, isSubPhoto);
                    } else {
                        setPhotoUploadFail(true);
                        // The decrement and the check happen together under the activity's
                        // monitor, so two callbacks cannot both see the same count or both skip
                        // the zero.
                        synchronized (AddEventActivity.this) {
                            oneImageUpload();
                            checkMainUploadFinished(isSubPhoto);
                        }
                    }
                }

                @Override
                public void fail(int s, String e, Object... otherData) {
                    setPhotoUploadFail(true);
                    synchronized (AddEventActivity.this) {
                        oneImageUpload();
                        checkMainUploadFinished(isSubPhoto);
                    }
                }
            });
        } else {
            uploadPhoto(imageInfo, document_no, index, "", funcationType, isSubPhoto);
        }
    }

    /**
     * Set by any failed upload and reset at the start of saveData; read by commitData and
     * onUploadSuccess.
     */
    private boolean photoUploadFail = false;
    /**
     * Number of photo uploads still pending. saveData sets it to the photo count, and each
     * finished upload, whether it succeeded or not, lowers it by one.
     */
    private int uploadImageCount = 0;

    // 判断是否所有图片上传完成
    private synchronized void checkMainUploadFinished(boolean isSubUpload) {
        boolean uploadFinished = uploadImageCount == 0;

        if (uploadFinished) { // 图片上传完成之后
            if (isSubUpload) {
                commitData();
            } else {
                if (tag.equals("add")){
                    if (subDeptDataList != null && subDeptDataList.size() > 0){
                        saveSubData(visit_code_ex_comit);
                    }else {
                        commitData();
                    }
                }else {
                    commitData();
                }
            }
        }
    }

    // 保存责任部门
    private void saveSubData(String visit_code_ex) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (DeptmentInfo entity : subDeptDataList) {
                JSONObject object = new JSONObject();
                object.put("seg_no", Utils.getSeg_no());
                object.put("user_id", Utils.getUserId(this));
                object.put("user_name", Utils.getUserName(this));
                object.put("event_approval", visit_code_ex);
                object.put("responsible_department_no", entity.getResponsible_department_no());
                object.put("responsible_department_name", entity.getResponsible_department_name());
                object.put("remark", "");
                jsonArray.put(object);
            }
            JSONObject zixiang = new JSONObject();
            zixiang.put("data", jsonArray);
            zixiang.put("pz", department_name);
            // 传递参数 部门列表
            Object jsonResponse = WebServiceRequest.CallWebService
                    (ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(zixiang,
                                    "editEventInformationDept"),
                            CustomerVisitActivity.URL);
            JSONObject object = new JSONObject(jsonResponse.toString
                    ());
            if ("1".equals(object.getString("status"))) {
                JSONObject jsonObject = object.getJSONObject("data");
                String mes = jsonObject.getString("message");
                if ("1".equals(mes)) {
                    checkMainUploadFinished(true);
                } else {
                    onFail(jsonObject.getString("message_desc"));
                }
            } else {
                String message = object.getString("msg");
                onFail(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFail("保存部门失败");
        }
    }

    /**
     * @param string 图片路径
     */
    private void uploadPhoto(final ImageInfo imageInfo, final String visit_code_ex,
                             final int index, final String string, final String
                                     funcationType, final boolean isSubPhoto) {
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(AddEventActivity.this));
            json.put("file_type", "0");
            String fileUrlKey = "file_code_ex";
            String methodName = "fileUpload";
            json.put
                    ("function_type", funcationType);
            json.put("file_status", "1");
            json.put("document_no", visit_code_ex);
            json.put("entry_from_flag", "1.1");
            json.put("upload_person", Utils.getUserId(this));
            if (imageInfo.getUrl().equals("")) {
                json.put(fileUrlKey, "http://files.example/pss" + string + Utils.getSeg_no
                        () + "/" + imageInfo.getFile_name());
                json.put("file_name", imageInfo.getFile_name());
                json.put("datastr",
                        ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo
                                .getImageFile().getAbsolutePath())));
            } else {
                json.put(fileUrlKey, imageInfo.getUrl());
                String url = imageInfo.getUrl();
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                json.put("file_name", fileName);
                json.put("datastr", "");
            }

            Object jsonResponse = WebServiceRequest.CallWebService(
                    ConstantData.WEBSERVICEINVOKE,
                    QualityObjectionActivity.NAMESPACE,
                    CustomerVisitActivity.paramsPack(json, methodName),
                    CustomerVisitActivity.URL);

            Log.e("图片上传", jsonResponse.toString());

            JSONObject obj = new JSONObject(jsonResponse.toString());

            String data = "";
            if (obj.has("data")) {
                data = obj.getString("data");
            }
            // Only a data value of "1" counts as success; a missing or different value marks the
            // run as failed, but the chain still goes on.
            if (!data.equals("1")) {
                setPhotoUploadFail(true);
            }
            // this is the activity here, so this block shares the monitor used by the callbacks in
            // uploadImage and by the synchronized setters.
            synchronized (this) {
                oneImageUpload();
                checkMainUploadFinished(isSubPhoto);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setPhotoUploadFail(true);
            synchronized (this) {
                oneImageUpload();
                checkMainUploadFinished(isSubPhoto);
            }
        }
    }

    /**
     * The counter setter, decrement and failure setter are synchronized on the activity, so reads
     * and writes from the network threads and the save thread stay consistent.
     */
    private synchronized void setUploadImageCount(int count) {
        uploadImageCount = count;
    }

    private synchronized void oneImageUpload() {
        uploadImageCount--;
    }

    public synchronized void setPhotoUploadFail(boolean photoUploadFail) {
        this.photoUploadFail = photoUploadFail;
    }

    /**
     * Long toast used for the photo-failure notice shown just before the screen closes.
     */
    private void showMessage(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.show();
    }

}
