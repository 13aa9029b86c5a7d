/*
 * Drives a form for creating or editing a leave request. On start it fills the applicant fields
 * from the launching intent or the logged-in user, fetches the user's leave balances from the web
 * service and, when editing, the request's stored photos. The user picks a leave type and start
 * and end times, from which the working-day count is derived, and can choose photos through a
 * picker. commitData checks the fields and balances and asks for confirmation; SaveData then
 * inserts or updates the request, uploads each photo and, for submit, sends the request into
 * approval. Network work runs on background threads and reports back through runOnUiThread
 * helpers, while fields such as tag, flag, isCommit, selectStyle and the time strings carry state
 * between the click handlers and those threads.
 */
package com.renrirex.commerceonline.vacation.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.cachet.activity.OnePhotoPickerActivity;
import com.renrirex.commerceonline.cachet.adapter.OnePhotoRecyclerViewAdapter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.bean.MyVacationBean;
import com.renrirex.commerceonline.vacation.bean.PhotoBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's footer-click callback, so tapping the footer of the photo grid opens
 * the picker.
 */
public class AddVacationApplicationActivity extends FragmentActivity implements
        OnePhotoRecyclerViewAdapter.OnFooterViewClickListener {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView vacation_application_people;
    private TextView vacation_application_status;
    private TextView vacation_application_sector;
    private TextView vacation_application_position;
    private TextView vacation_application_style;
    private TextView vacation_application_start;
    private TextView vacation_application_end;
    private EditText vacation_application_num;
    private EditText vacation_application_content;
    /**
     * Container for the two extra balance rows. It is shown only for segment codes 00106, 00169
     * and 00179.
     */
    private LinearLayout re_yrhl_hz;
    private Button commit_btn;
    private Button save_btn;
    private TextView tv_yeremainingVacation;
    private TextView tv_remainingVacation;
    private TextView tv_hlremainingVacation;
    private TextView take_work_time;

    private RecyclerView mRecyclerView;

    /**
     * Either "add" or "edit", read from the intent in initData, which replaces the "add" default.
     * It decides insert versus update, which id is used for photos and approval, and whether
     * photos are fetched after the balance query.
     */
    private String tag = "add";
    /**
     * Set to "delete" only by the withdraw dialog, and reset to empty by the save and submit
     * buttons. In edit mode SaveData sends status "00" when it is "delete" and "10" otherwise.
     */
    private String flag = "";
    /**
     * Request passed in under the "data" extra. initData copies its fields into the form when it
     * is non-null, and the edit paths read its apply_id.
     */
    private MyVacationBean bean;
    private String approval_id = "";
    /**
     * Replaced in SaveData. The success and failure helpers dismiss it only when it is showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Date part "yyyy-MM-dd" of the chosen start and end, sent as start_date and end_date.
     */
    private String startTime = "";
    private String endTime = "";
    private String time = "";
    /**
     * Hour and minute "HH:mm" parts, sent as start_date_time and end_date_time and shown with an
     * AM/PM suffix from change.
     */
    private String sHM = "";
    private String eHM = "";
    /**
     * Full "yyyy-MM-dd HH:mm:ss" strings parsed by checkTime and by the day-count calculation.
     * While either is empty, checkTime skips the comparison.
     */
    private String sT = "";
    private String eT = "";
    /**
     * The default of 8 holds until onSuccess finds a non-empty, non-"0" value from the server. It
     * divides partial days in the day count and converts days to hours for transfer leave.
     */
    private String workTime = "8";// 每日工时
    /**
     * Set as text by onSuccess. While it is empty, commitData does not check the type-15 hour
     * limit.
     */
    private String takeWorkTime = "";// 生产调休工时

    /**
     * Leave type code, taken from the parallel code array in showSelectDialog or copied from the
     * edit bean. It is sent as leave_type and compared against "01", "15", "22" and "23" in
     * commitData.
     */
    private String selectStyle = "";// 类型

    /**
     * True for the submit button and false for save. After a successful save, true sends the
     * request on to submitVacationApply.
     */
    private boolean isCommit = false;// 是否提交
    /**
     * Shared pattern for picker output, for sT and eT, and for their parsing. The fixed substring
     * positions 0–10 and 11–16 in the picker listener depend on it.
     */
    SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    private boolean isShowSoftInput = true;// 是否隐藏软件盘
    // 得到本年
    SimpleDateFormat formatYear = new SimpleDateFormat(
            "yyyy");
    /**
     * Four-digit year at the time the screen opened, sent as vacation_year in the balance query.
     */
    private String current;// 系统当前时间本年
    /**
     * Balances are held as one-decimal text from formatNum and stay "0" until the balance query
     * returns. Because the day count must already be above zero, commitData refuses types 01, 22
     * and 23 until then.
     */
    private String remainingVacation = "0";// 剩余年休假
    private String yeremainingVacation = "0";// 剩余育儿假
    private String hlremainingVacation = "0";// 剩余护理

    /**
     * Photos shown in the grid. An entry with an empty URL is a local pick to be uploaded as data;
     * an entry with a URL came from the server. onActivityResult replaces this reference outright.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<ImageInfo>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vacation_application);
        // Views must be bound before listeners are attached and before initData writes into them.
        initViews();
        initListener();
        initData();
    }

    // 初始化控件
    private void initViews() {
        tite_tv=findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);
        vacation_application_people = findViewById(R.id.vacation_application_people);
        vacation_application_status = findViewById(R.id.vacation_application_status);
        vacation_application_sector = findViewById(R.id.vacation_application_sector);
        vacation_application_position = findViewById(R.id.vacation_application_position);
        vacation_application_style = findViewById(R.id.vacation_application_style);
        vacation_application_start = findViewById(R.id.vacation_application_start);
        vacation_application_end = findViewById(R.id.vacation_application_end);
        vacation_application_num = findViewById(R.id.vacation_application_num);
        vacation_application_content = findViewById(R.id.vacation_application_content);
        re_yrhl_hz = findViewById(R.id.re_yrhl_hz);
        commit_btn = findViewById(R.id.commit_btn);
        save_btn = findViewById(R.id.save_btn);
        tv_yeremainingVacation = findViewById(R.id.tv_yeremainingVacation);
        tv_remainingVacation = findViewById(R.id.tv_remainingVacation);
        tv_hlremainingVacation = findViewById(R.id.tv_hlremainingVacation);
        take_work_time = findViewById(R.id.take_work_time);
        mRecyclerView = findViewById(R.id.photo_list);
    }

    // 初始化控件点击事件
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vacation_application_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                showSelectDialog();//选择请假类型
            }
        });
        vacation_application_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();//点击事件，隐藏输入软键盘
                startTimePicker("start");
            }
        });
        vacation_application_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();//点击事件，隐藏输入软键盘
                startTimePicker("end");
            }
        });
        // Save and submit share commitData. isCommit decides whether SaveData continues into
        // approval, and flag is cleared so an earlier withdraw choice does not mark this save as a
        // delete.
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommit = false;
                flag = "";
                commitData();
            }
        });
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCommit = true;
                flag = "";
                commitData();
            }
        });
        // Withdraw link, made visible only in edit mode.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteData();
            }
        });
    }

    // 初始化数据的方法
    private void initData() {
        tite_tv.setText("休假申请");
        // tag and the bean come from the launching intent. The current year is fixed here for the
        // balance query.
        tag = getIntent().getStringExtra("tag");
        bean = getIntent().getParcelableExtra("data");
        Date curDate = new Date(System.currentTimeMillis());
        current = formatYear.format(curDate);//获取当前年
        // Edit mode shows the withdraw link and the applicant details stored in the request. Add
        // mode takes them from the logged-in user, and onSuccess fills the department later.
        if (tag.equals("edit")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("撤销");
            vacation_application_people.setText("申请人:" + bean.getPers_name());
            vacation_application_status.setText("工号:" + bean.getPers_no());
            vacation_application_sector.setText("部门:" + bean.getDept_name());
            vacation_application_position.setText("职位:" + bean.getPosition());
        } else {
            tv_right.setVisibility(View.GONE);
            vacation_application_people.setText("申请人:" + Utils.getUserName(this));
            vacation_application_status.setText("工号:" + Utils.getUserId(this));
            vacation_application_position.setText("职位:" + Utils.getPosition());
        }
        // The same three segment codes guard the extra balance checks in commitData and the
        // balance updates in onSuccess.
        if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00169") || Utils.getSeg_no().equals("00179")) {// 显示育儿假、护理假余额
            re_yrhl_hz.setVisibility(View.VISIBLE);
        } else {
            re_yrhl_hz.setVisibility(View.GONE);
        }

        if (bean != null) {// 编辑将原有数据赋值到新界面上
            vacation_application_style.setText(bean.getLeave_type_desc());
            // The stored time is shown with an AM/PM suffix from change; a start_date_time of
            // 09:30 yields the date followed by " AM".
            vacation_application_start.setText(bean.getStart_date() + change(bean.getStart_date_time()));
            vacation_application_end.setText(bean.getEnd_date() + change(bean.getEnd_date_time()));
            vacation_application_num.setText(bean.getWorkday());
            vacation_application_content.setText(bean.getReason());
            selectStyle = bean.getLeave_type();
            startTime = bean.getStart_date();
            sHM = bean.getStart_date_time();
            endTime = bean.getEnd_date();
            eHM = bean.getEnd_date_time();
            // Rebuilds full timestamps in format's pattern by appending seconds, so checkTime can
            // compare them before any new pick.
            sT = startTime + " " + sHM + ":00";
            eT = endTime + " " + eHM + ":00";

            // Makes the reason field read-only for these segment codes with type 01, matching the
            // prefill rule in showSelectDialog.
            if ((Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00186") || Utils.getSeg_no().equals("00145")) && selectStyle.equals("01")) {// 年休假不能修改备注，默认年休假
                vacation_application_content.setFocusable(false);
                vacation_application_content.setFocusableInTouchMode(false);
            } else {
                vacation_application_content.setFocusableInTouchMode(true);
                vacation_application_content.setFocusable(true);
            }
        }
        initImgList();
        // Created before ByData, so the query's callbacks have a dialog to dismiss.
        proDialog = LoadingDialog.getInstance(AddVacationApplicationActivity.this, getResources().getString(R.string.data_obtain), false);
        ByData();// 获取当前界面数据
    }

    /**
     * Binds a new three-column grid and a fresh adapter over mSelectImgList. It is called again
     * after the list is refilled or replaced, so the grid reflects the current list.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);

        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);

        OnePhotoRecyclerViewAdapter imgListAdapter = new OnePhotoRecyclerViewAdapter(mSelectImgList, this, 3);
        imgListAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }

    // 检查数据并提交
    private void commitData() {
        // Checks run in order and stop at the first failure with a toast: type, start, end, day
        // count present and above zero, reason, time order, then balance limits. Only when all
        // pass is the confirmation dialog shown, and its OK runs SaveData.
        if (TextUtils.isEmpty(vacation_application_style.getText().toString().trim())) {
            Toast.makeText(this, "休假类型不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(vacation_application_start.getText().toString().trim())) {
            Toast.makeText(this, "休假起始日不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(vacation_application_end.getText().toString().trim())) {
            Toast.makeText(this, "休假到期日不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(vacation_application_num.getText().toString().trim())) {
            Toast.makeText(this, "工作日天数不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // The count is either the picker-derived value or text the user typed. Zero or a negative
        // value is refused.
        if (Float.parseFloat(vacation_application_num.getText().toString().trim()) <= 0) {
            Toast.makeText(this, "休假工作日天数不能为0！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(vacation_application_content.getText().toString().trim())) {
            Toast.makeText(this, "事由不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // checkTime shows its own toast when the start is after the end.
        if (checkTime()) {
            // Annual limit for type 01. With "5.0" days left, a request of 5.5 is refused and 5
            // passes.
            if (!TextUtils.isEmpty(remainingVacation) && selectStyle.equals("01")) {// 年休假
                if (Double.parseDouble(remainingVacation) < Double.parseDouble(vacation_application_num.getText().toString())) {
                    Toast.makeText(this, "剩余年休假只有" + remainingVacation + "天，申请年休假的工作日天数不能大于" + remainingVacation + "天。", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00169") || Utils.getSeg_no().equals("00179")) {
                // Same comparison for the two extra balances, applied only to types 22 and 23
                // under the three segment codes.
                if (!TextUtils.isEmpty(yeremainingVacation) && selectStyle.equals("22")) {// 育儿假
                    if (Double.parseDouble(yeremainingVacation) < Double.parseDouble(vacation_application_num.getText().toString())) {
                        Toast.makeText(this, "剩余育儿假只有" + yeremainingVacation + "天，申请育儿假的工作日天数不能大于" + yeremainingVacation + "天。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!TextUtils.isEmpty(hlremainingVacation) && selectStyle.equals("23")) {// 护理假
                    if (Double.parseDouble(hlremainingVacation) < Double.parseDouble(vacation_application_num.getText().toString())) {
                        Toast.makeText(this, "剩余子女护理假只有" + hlremainingVacation + "天，申请子女护理假的工作日天数不能大于" + hlremainingVacation + "天。", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Transfer leave is measured in hours. With workTime 8, a count of 1.5 is 12 hours,
            // which is refused when takeWorkTime is "10".
            if (!TextUtils.isEmpty(takeWorkTime) && selectStyle.equals("15")) {// 调休假
                if (Double.parseDouble(vacation_application_num.getText().toString())*Double.parseDouble(workTime) > Double.parseDouble(takeWorkTime)) {
                    Toast.makeText(this, "累计可调休时间为" + Double.parseDouble(takeWorkTime) + "小时,申请调休时间不能大于" + Double.parseDouble(takeWorkTime) + "小时", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The confirmation text uses hours for type 15 (1.5 days at 8 hours reads "12.00") and
            // days for every other type.
            if (selectStyle.equals("15")){
                double hourshow = Double.parseDouble(vacation_application_num.getText().toString())*Double.parseDouble(workTime);
                String s1 = String.format("%.2f", hourshow);
                showDeleteAlertDialog("是否调休"+s1+"小时");
            }else{
                showDeleteAlertDialog("是否请假" + vacation_application_num.getText().toString() + "天");
            }
        }
    }

    // 保存数据的方法
    private void SaveData() {
        // Runs the insert or update and then the photo uploads on one new thread, in that order,
        // so photos go out only after the server has returned an apply_id. The submit step starts
        // its own thread, and every path ends in onSaveSuccess or onFail.
        proDialog = LoadingDialog.getInstance(this, "正在提交", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddVacationApplicationActivity.this));
                    json.put("pers_no", Utils.getUserId(AddVacationApplicationActivity.this));
                    json.put("leave_type", selectStyle);// 休假类型
                    json.put("start_date", startTime);
                    json.put("start_date_time", sHM);
                    json.put("end_date", endTime);
                    json.put("end_date_time", eHM);
                    json.put("workday", vacation_application_num.getText().toString());
                    json.put("reason", vacation_application_content.getText().toString());
                    json.put("user_id", Utils.getUserId(AddVacationApplicationActivity.this));// 默认提交人
                    json.put("remark", "");
                    json.put("workday_sj", "");
                    String method;
                    // Add mode calls insertVacationApply with the position. Edit mode calls
                    // updateVacationApply with the existing apply_id and a status chosen by flag.
                    if (tag.equals("add")) {
                        method="insertVacationApply";
                        json.put("position", Utils.getPosition());
                    } else {
                        method="updateVacationApply";
                        json.put("apply_id", bean.getApply_id());
                        if (flag.equals("delete")) {
                            json.put("status", "00");
                        } else {
                            json.put("status", "10");
                        }
                    }
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // A reply with status "1" carries a data object. Any other status shows the
                    // reply's msg.
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        // Photos are uploaded one at a time in list order with a 1-based index. In
                        // add mode the id comes from the insert reply; in edit mode it comes from
                        // the bean.
                        int index = 1;
                        for (ImageInfo imageInfo : mSelectImgList) {
                            if (tag.equals("add")) {
                                uploadPhoto(imageInfo,joData.getString("apply_id"),index);
                            } else {
                               uploadPhoto(imageInfo,bean.getApply_id(),index);
                            }
                            index ++;
                        }
                        // When submitting, success is reported only after submitVacationApply
                        // returns. Otherwise it is reported right after the uploads.
                        if (isCommit) {// 提交走审批流程
                            if (tag.equals("add")) {
                                commitApplication(joData.getString("apply_id"));
                            } else {
                                commitApplication(bean.getApply_id());
                            }
                        } else {
                            onSaveSuccess();
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply ends in a generic server-error toast.
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Sends one image to uploadFileCommon on the calling thread, tagged with the request id as
     * document_no and with function_type VACATION. JSON errors are printed and skipped, and the
     * service reply is not inspected, so a failed upload does not stop the save.
     */
    private void uploadPhoto(final ImageInfo imageInfo, String document_no, int index) {
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(this));
            json.put("user_id", Utils.getUserId(this));
            json.put("document_no", document_no);
            json.put("file_type", "0");
            json.put("entry_flag", "1.1");
            json.put("file_no", imageInfo.getFile_no());
            json.put("function_type", "VACATION");
            json.put("function_type_desc", "VACATION");
            json.put("remark", "");
            // An empty URL marks a newly picked local file: it is named by the current time in
            // milliseconds, and its processed image is sent as Base64. A URL marks a file already
            // on the server: only the text after the last slash is sent as the name (a URL ending
            // in /a1.jpg gives a1.jpg), with empty data.
            if (imageInfo.getUrl().equals("")) {
                json.put("file_name", System.currentTimeMillis() + ".jpg");
                json.put("datastr", ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo.getImageFile().getAbsolutePath())));
            } else {
                String url = imageInfo.getUrl();
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                json.put("file_name", fileName);
                json.put("datastr", "");
            }

            List<String[]> list = new ArrayList<>();
            list.add(new String[]{"data", json.toString()});
            WebServiceRequest.CallWebService(
                    ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                    CustomerVisitActivity.paramsPack(json, "uploadFileCommon"), CustomerVisitActivity.URL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 提交确认弹框
    private void showDeleteAlertDialog(String strTime) {
        // Confirmation shown before every save, submit or withdraw. Only OK runs SaveData; cancel
        // leaves the form unchanged.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(strTime).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        SaveData(); //保存数据
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    // 提交单号走流程
    private void commitApplication(final String applyId) {
        // Second step of submit, run only after a successful save and on its own thread. It sends
        // the id to submitVacationApply and reports success or failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddVacationApplicationActivity.this));
                    json.put("apply_id", applyId);
                    json.put("pers_no", Utils.getUserId(AddVacationApplicationActivity.this));
                    json.put("user_id", Utils.getUserId(AddVacationApplicationActivity.this));
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "submitVacationApply"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        onSaveSuccess();
                    } else {
                        // This service reports its error under mess_desc rather than msg.
                        onFail(result.getString("mess_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    // 撤销数据
    private void deleteData() {
        // Withdraw goes through the same checks and confirmation as a save, but with flag set to
        // "delete", so in edit mode SaveData sends status "00".
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        flag = "delete";
                        commitData(); //提交数据
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    /* 网路操作返回成功 */
    private void onSaveSuccess() {
        /* 界面操作执行UI线程上 */
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns the launching intent with RESULT_OK so the caller can react, then closes
                // the form. Both happen only inside the showing check.
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /* 网络操作出现错误 */
    private void onFail(final String message) {
        /* 界面操作在UI线程上进行 */
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The toast is shown whether or not a dialog was showing.
                Toast.makeText(AddVacationApplicationActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 选择请假类型对话框
    private void showSelectDialog() {
        // The label and code arrays are parallel and of equal length in every branch, so the
        // tapped index selects both. The segment code decides which set is offered, and in every
        // set code 15 is paired with the same transfer label that commitData treats in hours.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择休假类型");

        String[] style;
        final String[] style_leave_type;
        if (Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00186") || Utils.getSeg_no().equals("00145")) {
            style = new String[]{"年休假", "病假", "事假", "婚假", "丧假", "探亲假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假",
                    "生产调休", "工间假", "产前假", "育儿假"};
            style_leave_type = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
                    , "13", "15", "16", "17", "20"};

        } else if (Utils.getSeg_no().equals("00143")) {
            style = new String[]{"年休假", "病假", "事假", "婚假", "丧假", "探亲假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假",
                    "带薪病事假", "生产调休", "工间假", "产前假", "护理假", "育儿假"};
            style_leave_type = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
                    , "13", "14", "15", "16", "17", "18", "20"};
        } else if (Utils.getSeg_no().equals("00120") || Utils.getSeg_no().equals("00125")) {
            style = new String[]{"年休假", "病假", "事假", "婚假", "丧假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假",
                    "带薪病事假", "生产调休", "陪产假"};
            style_leave_type = new String[]{"01", "02", "03", "04", "05", "07", "08", "09", "10", "11", "12"
                    , "13", "14", "15", "19"};
        } else if (Utils.getSeg_no().equals("00176") || Utils.getSeg_no().equals("00170")) {
            style = new String[]{"年休假", "病假", "事假", "婚假", "丧假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假",
                    "带薪病事假", "生产调休", "外出公务"};
            style_leave_type = new String[]{"01", "02", "03", "04", "05", "07", "08", "09", "10", "11", "12"
                    , "13", "14", "15", "21"};
        } else if (Utils.getSeg_no().equals("00100")) {
            style = new String[]{"年休假", "病假", "事假", "婚假", "丧假", "探亲假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假",
                    "带薪病事假", "生产调休"};
            style_leave_type = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"
                    , "13", "14", "15"};
        } else if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00169") || Utils.getSeg_no().equals("00179")) {
            style = new String[]{"年休假", "病假", "事假", "婚假", "丧假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假",
                    "带薪病事假", "生产调休", "子女护理假", "育儿假"};
            style_leave_type = new String[]{"01", "02", "03", "04", "05", "07", "08", "09", "10", "11", "12"
                    , "13", "14", "15", "23", "22"};
        } else {
            style = new String[]{"年休假", "病假", "事假", "婚假", "丧假", "产假", "公假", "哺乳假", "工伤假", "产检假", "计划生育假", "搬迁假",
                    "带薪病事假", "生产调休"};
            style_leave_type = new String[]{"01", "02", "03", "04", "05", "07", "08", "09", "10", "11", "12"
                    , "13", "14", "15"};
        }

        // Final copies for use inside the click listener.
        final String[] ss = style_leave_type;
        final String[] ss1 = style;
        builder.setItems(style, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the code and shows the label at the same index; tapping the first
                        // item gives code 01.
                        selectStyle = ss[which];
                        vacation_application_style.setText(ss1[which]);
                        // Choosing a type always replaces the reason text. It is prefilled and
                        // locked for type 01 under codes 00129, 00186 and 00145, and cleared and
                        // editable otherwise.
                        if ((Utils.getSeg_no().equals("00129") || Utils.getSeg_no().equals("00186") || Utils.getSeg_no().equals("00145")) && selectStyle.equals("01")) {//"年休假"
                            vacation_application_content.setText("年休假");//自动填充备注
                            vacation_application_content.setFocusable(false);
                            vacation_application_content.setFocusableInTouchMode(false);
                        } else {
                            vacation_application_content.setText("");
                            vacation_application_content.setFocusableInTouchMode(true);
                            vacation_application_content.setFocusable(true);
                        }
                    }
                }
        );
        builder.show();
    }

    //check开始时间是否小于结束时间
    private boolean checkTime() {
        // Returns true when either time is still empty or cannot be parsed. Only a start strictly
        // after the end fails; equal times pass.
        boolean result = true;
        //先判断预计开始时间、预计结束时间是否为空
        if (!("".equals(sT)) && !("".equals(eT))) {
            try {
                Date startDate = format.parse(sT);
                Date endDate = format.parse(eT);
                //判断预计开始时间时间、预计结束时间
                if (startDate.after(endDate)) {
                    result = false;
                    Toast.makeText(AddVacationApplicationActivity.this, "预计开始时间不能大于预计结束时间", Toast.LENGTH_SHORT).show();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /* 开始时间选择 */
    private void startTimePicker(final String tag) {
        // The tag parameter, not the field of the same name, tells the picker which end it fills,
        // and the picker hands it back to onTimeSelect.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL, tag);
        // 控制时间范围
        Calendar calendar = Calendar.getInstance();
        // Allows years from five before to five after the current one, and the picker opens on the
        // present moment.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 5,
                calendar.get(Calendar.YEAR) + 5);
        Date date = new Date();
        timePickerView.setTime(date);
        // 循环滚动
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                // time follows format's pattern, so characters 0–10 are the date and 11–16 are
                // HH:mm.
                time = formatTime(date);
                if (tag.equals("start")) {
                    sT = time;//开始时间
                    sHM = time.substring(11, 16);//开始时分
                    startTime = time.substring(0, 10);
                    vacation_application_start.setText(startTime + change(sHM));
                }
                if (tag.equals("end")) {
                    eT = time;
                    eHM = time.substring(11, 16);
                    endTime = time.substring(0, 10);
                    vacation_application_end.setText(endTime + change(eHM));
                }
                // The day count is recomputed only when the order is valid and both fields are
                // filled, so picking the first end alone does not overwrite it.
                if (checkTime()) {
                    if (!TextUtils.isEmpty(vacation_application_start.getText().toString())
                            && !TextUtils.isEmpty(vacation_application_end.getText().toString())) {
                        long d1 = 0, d2 = 0;
                        try {
                            d1 = format.parse(sT).getTime();
                            d2 = format.parse(eT).getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Whole hours between the two times. The long division drops minutes, so 7
                        // h 59 min counts as 7.
                        double d = (int) ((d2 - d1) / (60 * 60 * 1000));
                        double w = Double.parseDouble(workTime);
                        // Each full 24 hours counts as one day. The remainder counts as a fraction
                        // of workTime, or as a whole day once it exceeds workTime. With workTime
                        // 8, 30 hours gives 1 + 6/8 = 1.75, and 33 hours gives 1 + 1 = 2.
                        int day = (int) (d / 24);
                        double hour = d % 24;
                        double result;
                        if (hour > w) {//超过工作时间按一天算
                            result = day + 1;
                        } else {
                            result = day + hour / w;
                        }
                        // Written with two decimals, so 1.75 becomes "1.75" and 2 becomes "2.00".
                        // The user may still edit it before saving.
                        String s1 = String.format("%.2f", result);

                        vacation_application_num.setText(s1);//请休假天数
                    }
                }
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    //把24小时制时间转为上下午
    private String change(String setime) {
        // Returns " AM" or " PM" to append to a date, or an empty string for empty input.
        // Non-digits are stripped and the rest is read as HHmm: 09:30 gives 930 and AM, 12:00
        // gives 1200 and still AM, and 12:01 gives PM.
        String changeTime = "";
        if (!TextUtils.isEmpty(setime)) {
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            String s = p.matcher(setime.trim()).replaceAll("").trim();
            Integer time = Integer.parseInt(s);
            Integer noon = Integer.parseInt("1200");
            if (time <= noon) changeTime = " AM";

            else changeTime = " PM";
        }
        return changeTime;
    }

    public String formatTime(Date date) {
        // Uses the shared format field, whose fixed positions the picker listener relies on.
        return format.format(date);
    }

    /* 隐藏输入软件盘 */
    private void hideSoftInput() {
        // Called before each dialog or picker, so the keyboard opened by the count or reason field
        // does not cover it.
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, vacation_application_num);
        SoftInputUtil.hideSoftInputMode(this, vacation_application_content);
    }

    private void ByData() {
        // Balance query on a pool that is shut down right after its single task is queued;
        // shutdown lets the queued task finish.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Requests page 1 with a page size of 1 for type 01 in the current year.
                    // onSuccess uses only the first row.
                    json.put("seg_no", Utils.getSeg_no());
                    json.put("vacation_year", current);
                    json.put("pers_no", Utils.getUserId(AddVacationApplicationActivity.this));
                    json.put("status", "");
                    json.put("create_date_start", "");
                    json.put("create_date_end", "");
                    json.put("dept_no", "");
                    json.put("vacation_status", "");
                    json.put("user_id", Utils.getUserId(AddVacationApplicationActivity.this));
                    json.put("page_num", String.valueOf(1));
                    json.put("page_size", String.valueOf(1));
                    json.put("leave_type", "01");
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findVacationApplyShouYe"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<MyVacationBean> dataList = new ArrayList<>();
                    MyVacationBean myVacationBean;
                    // With status "1", mes "1" parses the zhuxiang rows, and mes "0" passes an
                    // empty list so onSuccess resets the balances to 0. Any other value is
                    // reported as an error.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object12 = jsonArr.getJSONObject(i);
                                myVacationBean = convert2MyVacationBean(object12);
                                dataList.add(myVacationBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void ByPhotoData() {
        // Runs only in edit mode, started by onSuccess after the balance query. It loads the
        // request's stored files by apply_id, handling status and mes the same way as ByData.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("apply_id", bean.getApply_id());
                    json.put("seg_no", Utils.getSeg_no());
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findVacationUploadFileInfo"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<PhotoBean> dataList = new ArrayList<>();
                    PhotoBean photoBean;
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                photoBean = convert2PhotoBean(object2);
                                dataList.add(photoBean);
                            }
                            onphotoSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onphotoSuccess(dataList);
                        } else {
                            onFail(data.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onphotoSuccess( List<PhotoBean> daPhotoBeanList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ends the loading in edit mode, where onSuccess left the dialog open.
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Replaces the grid contents with the server files. Each entry gets path plus file
                // name as its URL, which uploadPhoto treats as already uploaded, plus the image
                // loader's disk-cached file for that URL.
                mSelectImgList.clear();
                for (PhotoBean photoInfo : daPhotoBeanList) {
                    ImageInfo imageInfo = new ImageInfo();
                    imageInfo.setUrl(photoInfo.getYd_file_path() + photoInfo.getFtp_file_name());
                    imageInfo.setFile_no(photoInfo.getFile_no());
                    imageInfo.setImageFile(ImageLoader.getInstance().getDiskCache().get(photoInfo.getYd_file_path() + photoInfo.getFtp_file_name()));
                    mSelectImgList.add(imageInfo);
                }
                // Rebuilds the grid so the refilled list is shown.
                initImgList();
            }
        });
    }

    /* 网络操作返回成功 */
    private void onSuccess(final List<MyVacationBean> dataList) {
        /* 界面操作在UI线程上进行 */
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // In add mode the loading ends here. In edit mode the photo query follows and
                // dismisses the dialog itself.
                if (tag.equals("add")) {
                    if (null != proDialog && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                } else {
                    ByPhotoData();
                }

                if (dataList.size() > 0) {
                    MyVacationBean myVacationBean = dataList.get(0);
                    if (myVacationBean != null) {
                        // Remaining days are granted minus used, at one decimal: 10 and 3.5 give
                        // "6.5".
                        remainingVacation = formatNum(Double.parseDouble(myVacationBean.getHave_days()) - Double.parseDouble(myVacationBean.getLeaved_days()));
                        tv_remainingVacation.setText(remainingVacation + "天");
                        if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00169") || Utils.getSeg_no().equals("00179")) {
                            yeremainingVacation = formatNum(Double.parseDouble(myVacationBean.getSon_day()) - Double.parseDouble(myVacationBean.getLeaved_son_day()));
                            tv_yeremainingVacation.setText(yeremainingVacation + "天");//子女育儿假
                            hlremainingVacation = formatNum(Double.parseDouble(myVacationBean.getNurse_day()) - Double.parseDouble(myVacationBean.getLeaved_nurse_day()));
                            tv_hlremainingVacation.setText(hlremainingVacation + "天");//子女护理假
                        }
                        // The department comes from the balance row only in add mode; edit mode
                        // already shows the bean's.
                        if (tag.equals("add")) {
                            vacation_application_sector.setText("部门:" + myVacationBean.getDept_name());
                        }

                        // Keeps the current value when the server sends an empty string or "0",
                        // since a zero would make hour / w divide by zero in the day count.
                        if (!TextUtils.isEmpty(myVacationBean.getHoursday()) && !myVacationBean.getHoursday().equals("0")) {
                            workTime = myVacationBean.getHoursday();//每日工时
                        }
                        // Sets the transfer-hour limit that commitData checks for type 15.
                        if (!TextUtils.isEmpty(myVacationBean.getTake_working_time())) {
                            takeWorkTime = myVacationBean.getTake_working_time();//累计可调休时间
                            take_work_time.setText(takeWorkTime + "小时");
                        }
                    } else {
                        // A null first row falls back to the user's stored department.
                        vacation_application_sector.setText("部门:" + Utils.getUserDept());
                    }
                } else {
                    // No rows means no balance. The shown balances become 0, so the limit checks
                    // in commitData refuse those leave types.
                    remainingVacation = "0";
                    tv_remainingVacation.setText(remainingVacation + "天");
                    if (Utils.getSeg_no().equals("00106") || Utils.getSeg_no().equals("00169") || Utils.getSeg_no().equals("00179")) {
                        yeremainingVacation = "0";
                        hlremainingVacation = "0";
                        tv_yeremainingVacation.setText(yeremainingVacation + "天");//子女育儿假
                        tv_hlremainingVacation.setText(hlremainingVacation + "天");//子女护理假
                    }
                }
            }
        });
    }

    // String转对象
    private MyVacationBean convert2MyVacationBean(JSONObject object) {
        // Maps the row's JSON text onto the bean through JsonUtils.
        return JsonUtils.String2Object(object.toString(), MyVacationBean.class);
    }

    // String转对象
    private PhotoBean convert2PhotoBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), PhotoBean.class);
    }

    /* 格式化数字 */
    private String formatNum(double num) {
        // One decimal place with at least one integer digit: 0 gives "0.0" and 6.5 gives "6.5".
        DecimalFormat df = new DecimalFormat("#0.0");
        return df.format(num);
    }
    //图片选择器
    @Override
    public void OnFooterViewClick() {
        // Footer of the photo grid opens the picker.
        gotoPhotoPicker();
    }

    /* 进入选择图片界面 */
    private void gotoPhotoPicker() {
        // Passes the current selection so the picker can show it, along with a photoCount of 3.
        // The result comes back under request code 10001.
        Intent intent = new Intent(AddVacationApplicationActivity.this, OnePhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        intent.putExtra("photoCount", 3);
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with code 10001 and non-null data replaces the selection.
        if (resultCode == RESULT_OK) {    //不同的请求
            switch (requestCode) {
                case 10001:   //选择照片
                    if (data != null) {
                        mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                        // The grid is rebuilt because the list object itself has been replaced.
                        initImgList();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
