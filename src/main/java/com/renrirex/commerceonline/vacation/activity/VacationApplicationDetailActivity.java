/*
 * Shows one leave application, passed in by the launching Intent as a Parcelable, and then loads
 * its approver chain and its attachment list from the web service. onCreate finds the views, wires
 * the back button and calls initData, which fills the fields and uses the applicant number, the
 * status code and the level extra to decide whether the bottom button withdraws the application or
 * saves an edited actual-days value. Every network call runs off the UI thread and reports back
 * through runOnUiThread helpers that dismiss the shared proDialog. The approver result starts the
 * attachment request, so the loading dialog stays up until attachments arrive or a failure is
 * shown.
 */
package com.renrirex.commerceonline.vacation.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.bean.MyVacationBean;
import com.renrirex.commerceonline.vacation.bean.PhotoBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VacationApplicationDetailActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;

    private TextView vacation_article_people;
    private TextView vacation_article_num;
    private TextView vacation_article_sector;
    private TextView vacation_article_position;

    private TextView vacation_apply_id;
    private TextView vacation_article_style;
    private TextView vacation_article_start;
    private TextView vacation_article_end;
    private TextView vacation_article_days;
    private EditText vacation_article_actual;
    private TextView vacation_article_reasona;
    private TextView vacation_article_status;

    private LinearLayout personList;
    private LinearLayout bottom;
    /**
     * The application being displayed, read once from the "data" extra in initData; every request
     * below takes its apply_id and other fields from it.
     */
    private MyVacationBean bean;
    private String tag = "add";

    private LinearLayout fjlinearlayout;

    /**
     * Shared by all requests: each request replaces it through LoadingDialog.getInstance, and the
     * UI callbacks dismiss it only if it is still showing.
     */
    protected  LoadingDialog proDialog;
    private Button save_btn;
    private LinearLayout ll_vacation_article_actual;
    /**
     * Written by the background thread in getData when the server reports mes "1", and read later
     * on the UI thread in onData; it stays null when mes is "0".
     */
    private JSONArray jsonArr = null;
    /**
     * Filled from the "level" extra and compared with "3" to decide whether this viewer may edit
     * the actual-days field.
     */
    private String level = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vacation_article_detail_oneself);
        initViews();
        initListener();
        initData();
    }

    private void initViews(){
        tite_tv=(TextView) findViewById(R.id.text_topTitle);
        btn_left=(Button) findViewById(R.id.btn_back);
        save_btn = (Button) findViewById(R.id.save_btn);

        vacation_article_people = (TextView) findViewById(R.id.vacation_article_people);

        vacation_article_num = (TextView) findViewById(R.id.vacation_article_num);

        vacation_article_sector = (TextView) findViewById(R.id.vacation_article_sector);

        vacation_article_position = (TextView) findViewById(R.id.vacation_article_position);

        vacation_apply_id = (TextView) findViewById(R.id.vacation_apply_id);
        vacation_article_style = (TextView) findViewById(R.id.vacation_article_style);
        vacation_article_start = (TextView) findViewById(R.id.vacation_article_start);
        vacation_article_end = (TextView) findViewById(R.id.vacation_article_end);
        vacation_article_days = (TextView) findViewById(R.id.vacation_article_days);
        vacation_article_actual = (EditText) findViewById(R.id.vacation_article_actual);
        vacation_article_reasona = (TextView) findViewById(R.id.vacation_article_reasona);
        vacation_article_status = (TextView) findViewById(R.id.vacation_article_status);

        personList = (LinearLayout) findViewById(R.id.tltodo_vacation);

        bottom = (LinearLayout) findViewById(R.id.bottom);

        ll_vacation_article_actual = (LinearLayout) findViewById(R.id.ll_vacation_article_actual);
        fjlinearlayout = (LinearLayout) findViewById(R.id.fjlinearlayout);
    }

    private void initListener(){
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs once from onCreate and reads the "tag", "level" and "data" extras from the launching
     * Intent before it changes any view.
     */
    private void initData(){
        tite_tv.setText("休假详情");
        tag = getIntent().getStringExtra("tag");
        level = getIntent().getStringExtra("level");
        bean = getIntent().getParcelableExtra("data");
        if (bean!=null){
            vacation_apply_id.setText(bean.getApply_id());
            vacation_article_style.setText(bean.getLeave_type_desc());
            // change adds " AM" or " PM" from the time part, so a start date shown as the date
            // text followed by " AM" means a start time at or before 1200.
            vacation_article_start.setText(bean.getStart_date()+ change(bean.getStart_date_time()));
            vacation_article_end.setText(bean.getEnd_date()+change(bean.getEnd_date_time()));
            vacation_article_days.setText(bean.getWorkday());
            vacation_article_reasona.setText(bean.getReason());
            vacation_article_status.setText(bean.getStatus_name());

            vacation_article_people.setText("申请人:"+bean.getPers_name());
            vacation_article_num.setText("工号:"+bean.getPers_no());
            vacation_article_sector.setText("部门:"+bean.getDept_name());
            vacation_article_position.setText("职位:"+bean.getPosition());

            // workday_sj is the actual-days value; it goes into an EditText so the level-3 branch
            // below can make it editable.
            vacation_article_actual.setText(bean.getWorkday_sj());
        }

        // When the viewer is not the applicant, the actual-days row becomes visible, but a null
        // background and TYPE_NULL input keep it read-only until a later branch overrides this.
        if (!bean.getPers_no().equals(Utils.getUserId(this))) {
            ll_vacation_article_actual.setVisibility(View.VISIBLE);

            vacation_article_actual.setBackground(null);
            vacation_article_actual.setInputType(InputType.TYPE_NULL);
        }

        // The applicant gets the withdraw button only for the listed status codes, and the click
        // first goes through the confirmation in deleteData. Because this branch is checked first,
        // an applicant whose own application has status "41" sees withdraw and not save.
        if (bean.getPers_no().equals(Utils.getUserId(this)) && (bean.getStatus().equals("15")||bean.getStatus().equals("21")||bean.getStatus().equals("22")||
                bean.getStatus().equals("31")||bean.getStatus().equals("32")||bean.getStatus().equals("41")||
                bean.getStatus().equals("42"))) {
            bottom.setVisibility(View.VISIBLE);
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteData();
                }
            });
        }else if (level.equals("3") && bean.getStatus().equals("41")){
            vacation_article_actual.setBackgroundResource(R.drawable.travel_yuan_bg);
            vacation_article_actual.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            bottom.setVisibility(View.VISIBLE);
            save_btn.setText("保存");
            save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveData();
                }
            });
        }

        // Runs in every case, so the approver chain and the attachments load whether or not a
        // bottom button is shown.
        getData();
    }

    /**
     * 查询审批人
     */
    private void getData() {
        // The dialog opens before the thread starts and is closed by onphotoSuccess or onFail,
        // which means it covers both this request and the attachment request it triggers.
        proDialog= LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain),false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(VacationApplicationDetailActivity.this));
                    json.put("apply_id", bean.getApply_id());
                    json.put("pers_no", bean.getPers_no());
                    // Calls findVacationApplyAuditInfo with segment, application id and applicant
                    // number, and wraps the call through CustomerVisitActivity.paramsPack.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findVacationApplyAuditInfo"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Outer status "1" means the call worked; the inner mes then picks the case:
                    // "1" carries the approver array, "0" means no approvers, and any other value
                    // shows the server's mess_desc.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            jsonArr = data.getJSONArray("zhuxiang");
                             onData();
                        } else if ("0".equals(mes)) {
                            // jsonArr is left null here, so onData shows the no-approver toast but
                            // still loads the attachments.
                            onData();
                        } else {
                            String mess_desc = data.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Hops to the UI thread and starts the attachment request before it builds the approver rows,
     * so both appear from one approver response.
     */
    private void  onData(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 获取附件列表请求
                ByPhotoData();
                if (jsonArr != null && jsonArr.length() != 0) {
                    // Each approver becomes one row in order, and only the last one uses the end
                    // layout; with three approvers, for example, two item rows and then one end
                    // row are added. Both layouts are inflated on every pass, but only one of them
                    // is attached.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        View v = LayoutInflater.from(VacationApplicationDetailActivity.this).
                                inflate(R.layout.item_detailed_for_travel, null);
                        TextView tvPerson = (TextView) v.findViewById(R.id.approvel_person);

                        View v2 = LayoutInflater.from(VacationApplicationDetailActivity.this).
                                inflate(R.layout.item_detailed_for_travel_end, null);
                        TextView tvPersonEnd = (TextView) v2.findViewById(R.id.approvel_person_end);

                        try {
                            if (i != jsonArr.length() - 1) {
                                tvPerson.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                                // An empty if_audit gives the default circle background, and any
                                // non-empty value gives the other one, so the two states can be
                                // told apart along the chain.
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))) {
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tvPerson.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                personList.addView(v);
                            } else {
                                tvPersonEnd.setText(jsonArr.getJSONObject(i).getString("auditor_name"));
                                if (TextUtils.isEmpty(jsonArr.getJSONObject(i).getString("if_audit"))) {
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg_default));
                                } else {
                                    tvPersonEnd.setBackground(getResources().getDrawable(R.drawable.cielcebg));
                                }
                                personList.addView(v2);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Reached when jsonArr is null (mes "0") or an empty array.
                    Toast.makeText(VacationApplicationDetailActivity.this, "暂无领导审批", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    //获取当前页面的附件列表
    private void ByPhotoData(){
        // Each call makes its own cached pool for this single task; shutdown right after execute
        // lets the queued task finish and then lets the pool's thread end.
        ExecutorService executorService=Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("apply_id", bean.getApply_id());
                    json.put("seg_no", Utils.getSeg_no());
                    // Asks findVacationUploadFileInfo for the files attached to this application
                    // id.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findVacationUploadFileInfo"), CustomerVisitActivity.URL);
                    JSONObject result=new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<PhotoBean> dataList=new ArrayList<PhotoBean>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mess = data.getString("mes");
                        // mes "1" turns each array entry into a PhotoBean; mes "0" passes an empty
                        // list so onphotoSuccess still dismisses the dialog and clears the
                        // container. Other values read the error text from the "msg" key inside
                        // data.
                        if ("1".equals(mess)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                PhotoBean photoBean=convert2PhotoBean(object2);
                                dataList.add(photoBean);
                            }
                            onphotoSuccess(dataList);
                        } else if ("0".equals(mess)) {
                            onphotoSuccess(dataList);
                        } else {
                            String mess_desc = data.getString("msg");
                            onFail(mess_desc);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Maps an entry by re-serialising it to a string and letting JsonUtils.String2Object fill a
     * PhotoBean, so field matching depends on that utility.
     */
    private PhotoBean convert2PhotoBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(),PhotoBean.class);
    }

    /**
     * Closes the loading dialog and rebuilds the attachment list; removeAllViews first keeps a
     * repeated load from duplicating rows.
     */
    private void onphotoSuccess(final List<PhotoBean> daPhotoBeanList){
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                fjlinearlayout.removeAllViews();
                for (final PhotoBean photoBean : daPhotoBeanList) {
                    View view=LayoutInflater.from(VacationApplicationDetailActivity.this).inflate(R.layout.linearlayout_fujian,null);
                    TextView textView=(TextView) view.findViewById(R.id.textview);
                    textView.setText(photoBean.getFtp_file_name());
                    //点击查看附件
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each row captures its own PhotoBean, so a tap opens the file that
                            // row shows, using its stored path together with its file name.
                            checkFtp(photoBean.getYd_file_path(), photoBean.getFtp_file_name());
                        }
                    });
                    fjlinearlayout.addView(view);
                }
            }
        });

    }

    /**
     * Builds an EnClosure from path plus name, with the type taken as the text after the last dot:
     * "report.docx" gives "docx", while a name with no dot gives lastIndexOf -1, +1 = 0, which is
     * the whole name.
     */
    private void checkFtp(final String file_path, final String ftp_file_name) {
        EnClosure enClosure = new EnClosure(file_path+ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".")+1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        final String attachmentName = enClosure.getAttachmentName();
        final boolean isHtml = enClosure.canParase2Html();
        // Only attachments that EnClosure reports as convertible to HTML start a request; for any
        // other attachment the tap does nothing.
        if(isHtml)  {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String namespace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String method = "LoadFile";
                        String URL = "http://hz.pss.example/hzsm//ws/AxisService?wsdl";
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<String[]>();
                        // LoadFile takes one parameter, urlJson, holding a JSON object whose
                        // filePath is the attachment URL from EnClosure.
                        list.add(new String[]{"urlJson", strUrl.toString()});
                        String obj = (String) WebServiceRequest.CallWebService(method, namespace, list,URL);
                        JSONObject json = new JSONObject(obj);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // With status "1", a non-empty filePath opens AnnexTranscode with that
                        // path and the attachment name as title; an empty path shows the
                        // response's msg.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                Intent intent = new Intent(VacationApplicationDetailActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                onFail(msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }



    /**
     * 请假撤销
     */
    private void cancelData() {
        // Called only from the confirm button in deleteData, which shows only for the applicant's
        // own application, so the current user id sent as pers_no matches the applicant.
        proDialog= LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain),false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(VacationApplicationDetailActivity.this));
                    json.put("user_id", Utils.getUserId(VacationApplicationDetailActivity.this));
                    json.put("apply_id", bean.getApply_id());
                    json.put("pers_no", Utils.getUserId(VacationApplicationDetailActivity.this));
                    // The workday sent is the displayed day count from the bean, not the editable
                    // actual-days field.
                    json.put("workday", vacation_article_days.getText().toString());
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "cancelVacationApply"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Here the inner key is "mess" rather than "mes": "1" reports success with
                    // mess_desc, "2" gives a fixed message, and other values show mess_desc as a
                    // failure.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            String mess_desc = data.getString("mess_desc");
                            onSuccess(mess_desc);
                        } else if ("2".equals(mes)) {
                            onFail("已审批通过，请联系人事经理处理");
                        } else {
                            String mess_desc = data.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }


    /**
     * 保存实际休假天数
     */
    private void saveData() {
            // Checks the trimmed field before the dialog or thread starts, so a blank value only
            // shows a toast; the value sent below is the untrimmed text.
            if (TextUtils.isEmpty(vacation_article_actual.getText().toString().trim())) {
                Toast.makeText(VacationApplicationDetailActivity.this,"实际休假天数不能为空！",Toast.LENGTH_SHORT).show();
                return;
            }

            proDialog= LoadingDialog.getInstance(this, "正在提交",false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        // The payload sends the stored application back unchanged except for
                        // workday_sj, and adds the current user id and an empty remark.
                        json.put("seg_no", bean.getSeg_no());
                        json.put("pers_no", bean.getPers_no());
                        json.put("leave_type", bean.getLeave_type());
                        json.put("start_date", bean.getStart_date());
                        json.put("start_date_time", bean.getStart_date_time());
                        json.put("end_date", bean.getEnd_date());
                        json.put("end_date_time", bean.getEnd_date_time());
                        json.put("workday", bean.getWorkday());
                        json.put("reason", bean.getReason());

                        json.put("user_id", Utils.getUserId(VacationApplicationDetailActivity.this));
                        json.put("remark", "");
                        json.put("workday_sj", vacation_article_actual.getText().toString());
                        json.put("apply_id", bean.getApply_id());
                        json.put("status", bean.getStatus());

                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "updateVacationApply"), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        // On this endpoint the failure text is read from "message", not "msg".
                        String status = result.getString("status");
                        if ("1".equals(status)) {
                            //如果返回成功后，直接关闭该界面
                            onSearchSuccess();
                        } else {
                            String failMsg = result.getString("message");
                            onFail(failMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();

    }

    //撤销
    private void onSuccess(final String msg) {
        // Returns RESULT_OK with the launching Intent so the caller can react, but closes the
        // screen only while the dialog is still showing; the toast shows either way.
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent intent = getIntent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
                Toast.makeText(VacationApplicationDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    //保存
    private void onSearchSuccess(){
        // Same close-and-return path as onSuccess, but with no toast.
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent intent = getIntent();
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });

    }
    /**
     * The single error path for every request: it dismisses the dialog if it is showing and toasts
     * the given text on the UI thread, so background threads can call it directly.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(VacationApplicationDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    /**
     * Asks for confirmation before withdrawing; confirm starts cancelData and closes the dialog,
     * while cancel only closes it.
     */
    private void deleteData() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        cancelData();
                        dialog.dismiss();
                    }

                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Turns a time string into a display suffix by dropping every non-digit and comparing the
     * number with 1200, for example "09:30" gives 930 and " AM", "12:00" gives 1200 and " AM", and
     * "13:00" gives 1300 and " PM". A null or empty input returns "", so nothing is added to the
     * date. The leading space lets callers append the result directly.
     */
    private String change(String setime){
            String changeTime = "";
            if (!TextUtils.isEmpty(setime)) {
                String regEx ="[^0-9]";
                Pattern p = Pattern.compile(regEx);
                String s = p.matcher(setime.trim()).replaceAll("").trim();
                Integer time = Integer.parseInt(s);
                Integer noon = Integer.parseInt("1200");
                if (time <= noon) {
                    changeTime = " AM";
                } else {
                    changeTime = " PM";
                }
            }
            return changeTime;
    }
}
