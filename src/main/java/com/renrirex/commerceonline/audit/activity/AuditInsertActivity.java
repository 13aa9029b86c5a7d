/*
 * Provides the screen for creating a new audit approval report or editing an existing one, then
 * saving it, submitting it for approval, or deleting it. The intent supplies a mode tag and an
 * optional report; with no report a blank one is created and the user's department is fetched,
 * otherwise the form is filled from the report. Picker screens return through onActivityResult,
 * which writes each choice into both the visible field and the shared auditReportXQInfo model.
 * Saving validates the model, then on a worker thread calls the insert or modify service, uploads
 * any selected image, and optionally submits. Every chain ends in onSaveSuccess, which returns
 * RESULT_OK and finishes, or in onFail, which shows a toast and keeps the screen open.
 */
package com.renrirex.commerceonline.audit.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.audit.bean.AuditLevelInfo;
import com.renrirex.commerceonline.audit.bean.AuditReportXQInfo;
import com.renrirex.commerceonline.audit.bean.ReportTypeInfo;
import com.renrirex.commerceonline.cachet.activity.OnePhotoPickerActivity;
import com.renrirex.commerceonline.cachet.adapter.OnePhotoRecyclerViewAdapter;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.entity.BaseResponse;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.util.ArrayList;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's footer-click listener so that tapping the add tile in the image grid
 * opens the photo picker.
 */
public class AuditInsertActivity extends BaseNaviBarActivity implements OnePhotoRecyclerViewAdapter.OnFooterViewClickListener {
    private TextView tv_right;
    private EditText report_title,report_content,remark,interest_free_amount,loss_amount;
    private TextView report_type,audit_level;
    private TextView dept_audit_person,branch_audit_person,com_audit_person;
    private View dept_audit_person_view, branch_audit_person_view, com_audit_person_view;
    private Button save_btn, comit_btn;
    private RelativeLayout relayout_dept_audit, relayout_branch_audit, relayout_com_audit;
    private CheckBox loss_interest_free_amount;
    /**
     * Request codes for the picker screens, read back in onActivityResult. The photo picker uses
     * the literal 10001 instead, which stays distinct from all five codes here.
     */
    private static final int REQUST_CODE_REPORT_TYPE = 1001;
    private static final int REQUST_CODE_AUDIT_LEVEL = 1002;
    private static final int REQUST_CODE_DEPT_AUDIT = 1003;
    private static final int REQUST_CODE_BRANCH_AUDIT = 1004;
    private static final int REQUST_CODE_COM_AUDIT = 1005;
    /**
     * A value of "add" selects the insert service and the current user's segment in saveData and
     * commitData. Any other value takes the modify path, which sends the report's stored keys.
     */
    private String tag = "";
    /**
     * Shared by every request on this screen and replaced each time a request starts.
     * onDeptSuccess, onSaveSuccess and onFail dismiss it if it is still showing.
     */
    protected LoadingDialog proDialog;
    /**
     * The working copy of the report. The form views, the pickers and showAuditPersons write into
     * it, and saveData, deleteData and commitData read their request fields from it.
     */
    private AuditReportXQInfo auditReportXQInfo;
    private String file_path = "";
    /**
     * Set by the save or commit button just before saveData runs. It decides whether the save
     * chain ends in commitData or goes straight to onSaveSuccess.
     */
    private boolean isCommit = false;
    private RecyclerView mRecyclerView;
    /**
     * The images shown in the grid and uploaded on save. The picker result replaces this reference
     * entirely, so the adapter has to be rebuilt afterwards.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    @Override
    public String getWinTitle() {
        return "新增审批报告";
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
            public void onClick(View view) {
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
        // Both extras may be absent. A missing "data" leaves the model null, and setViews treats
        // that as a new report.
        tag = getIntent().getStringExtra("tag");
        auditReportXQInfo = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void findViews() {
        tv_right = findViewById(R.id.tv_right);
        report_title = findViewById(R.id.report_title);
        report_type = findViewById(R.id.report_type);
        report_content = findViewById(R.id.report_content);
        remark = findViewById(R.id.remark);
        loss_interest_free_amount = findViewById(R.id.loss_interest_free_amount);
        interest_free_amount = findViewById(R.id.interest_free_amount);
        loss_amount = findViewById(R.id.loss_amount);
        audit_level = findViewById(R.id.audit_level);
        dept_audit_person_view = findViewById(R.id.dept_audit_person_view);
        branch_audit_person_view = findViewById(R.id.branch_audit_person_view);
        com_audit_person_view = findViewById(R.id.com_audit_person_view);
        dept_audit_person = findViewById(R.id.dept_audit_person);
        branch_audit_person = findViewById(R.id.branch_audit_person);
        com_audit_person = findViewById(R.id.com_audit_person);
        relayout_dept_audit = findViewById(R.id.relayout_dept_audit);
        relayout_branch_audit = findViewById(R.id.relayout_branch_audit);
        relayout_com_audit = findViewById(R.id.relayout_com_audit);
        save_btn = findViewById(R.id.save_btn);
        comit_btn = findViewById(R.id.comit_btn);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);

    }

    @Override
    protected void setViews() {
        // Report type and audit level each open a single-choice screen. The three approver fields
        // share one person screen and differ only by request code, which onActivityResult uses to
        // pick the role.
        report_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoReportType();
            }
        });
        audit_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAuditLevel();
            }
        });
        dept_audit_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAuditPerson(REQUST_CODE_DEPT_AUDIT);
            }
        });
        branch_audit_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAuditPerson(REQUST_CODE_BRANCH_AUDIT);
            }
        });
        com_audit_person.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoAuditPerson(REQUST_CODE_COM_AUDIT);
            }
        });
        // The flag is reset on every click because it persists between clicks: a failed commit
        // followed by a save would otherwise still submit.
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCommit = false;
                hideSoftInput();
                saveData();
            }
        });
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCommit = true;
                hideSoftInput();
                saveData();
            }
        });
        // The delete button is wired in both modes, but it is only made visible for an existing
        // report.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delete();
            }
        });
        tv_right.setText("删除");
        // In new mode a blank model is created first, so the department callback and the pickers
        // have an object to write into. In edit mode the image list is cleared before showView
        // adds the stored image, so the existing picture is not duplicated.
        if(auditReportXQInfo == null) {
            auditReportXQInfo = new AuditReportXQInfo();
            getDeptNoData();
        } else {
            tv_right.setVisibility(View.VISIBLE);
            mSelectImgList.clear();
            showView();
        }
        // Runs last so the adapter is bound to the list after showView has filled it.
        initImgList();
    }

    /**
     * Copies the model into the form. showAuditPersons runs before the approver names are set
     * because it blanks the approvers that the level hides, in the model as well as the views. The
     * following setText calls then read those blanked values back, so hidden roles display empty.
     */
    private void showView() {
        report_title.setText(auditReportXQInfo.getReport_title());
        report_type.setText(auditReportXQInfo.getReport_type_name());
        report_content.setText(auditReportXQInfo.getReport_content());
        remark.setText(auditReportXQInfo.getRemark());
        // The flag is stored as "1" for checked; any other value leaves the box unchecked.
        // saveData writes the same encoding back.
        if(auditReportXQInfo.getLoss_interest_free_amount().equals("1")) {
            loss_interest_free_amount.setChecked(true);
        } else {
            loss_interest_free_amount.setChecked(false);
        }
        interest_free_amount.setText(auditReportXQInfo.getInterest_free_amount());
        loss_amount.setText(auditReportXQInfo.getLoss_amount());
        audit_level.setText(auditReportXQInfo.getAudit_level_desc());
        showAuditPersons(auditReportXQInfo.getAudit_level());
        dept_audit_person.setText(auditReportXQInfo.getDept_audit_person_name());
        branch_audit_person.setText(auditReportXQInfo.getBranch_audit_person_name());
        com_audit_person.setText(auditReportXQInfo.getCom_audit_person_name());
        // A stored image is represented by its URL plus the disk-cached file from ImageLoader. The
        // non-empty URL later tells uploadImage and uploadPhoto to resend the reference instead of
        // image data.
        if(auditReportXQInfo.getFile_code_ex() != null) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setUrl(auditReportXQInfo.getFile_code_ex());
            imageInfo.setImageFile(ImageLoader.getInstance().getDiskCache().get(auditReportXQInfo.getFile_code_ex()));
            mSelectImgList.add(imageInfo);
        }
    }

    /**
     * Runs the blocking web-service call on a new thread and reports back only through
     * onDeptSuccess or onFail, which switch to the UI thread. Both the outer status and the
     * data-level message must equal "1". The department is taken from the first element of the
     * "zhuxiang" array; if that entry has no dept_no, an empty string is stored.
     */
    private void getDeptNoData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AuditInsertActivity.this));
                    json.put("user_id", Utils.getUserId(AuditInsertActivity.this));
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "queryPersDept"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("message"))) {
                            JSONObject object2 = joData.getJSONArray("zhuxiang").getJSONObject(0);
                            String dept_no = "";
                            if (object2 != null) {
                                if (object2.has("dept_no")) {
                                    dept_no = object2.getString("dept_no");
                                }
                            }
                            onDeptSuccess(dept_no);
                        } else {
                            onFail(joData.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Only JSON errors are caught here. A malformed or missing field surfaces to
                    // the user as the generic server-error toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Stores the department on the UI thread, the same thread saveData reads it from when it
     * builds the apply_dept field.
     */
    private void onDeptSuccess(final String dept_no) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                auditReportXQInfo.setApply_dept(dept_no);
            }
        });
    }
    /**
     * 初始化选择的凭证列表
     */
    public void initImgList() {
        // Builds a new manager and adapter on every call, which is what lets a replaced
        // mSelectImgList appear after a picker result. The grid has three columns, and the adapter
        // is given a limit of 1.
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        OnePhotoRecyclerViewAdapter imgListAdapter = new OnePhotoRecyclerViewAdapter(mSelectImgList, this, 1);
        imgListAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }
    private void gotoReportType() {
        Intent intent = new Intent(this, ReportTypeActivity.class);
        startActivityForResult(intent, REQUST_CODE_REPORT_TYPE);
    }
    private void gotoAuditLevel() {
        Intent intent = new Intent(this, AuditLevelActivity.class);
        startActivityForResult(intent, REQUST_CODE_AUDIT_LEVEL);
    }
    private void gotoAuditPerson(int requestCode) {
        Intent intent = new Intent(this, AuditPersonActivity.class);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 选择图片
     */
    private void gotoPhotoPicker() {
        Intent intent = new Intent(this, OnePhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        intent.putExtra("photoCount", 1);
        startActivityForResult(intent, 10001);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled. A cancelled picker leaves both the form and the
        // model unchanged.
        if(resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // The picker returns a new list object, so the adapter must be rebuilt to point at
                // it.
                mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                initImgList();
            }
            if(requestCode == REQUST_CODE_REPORT_TYPE) {
                ReportTypeInfo reportTypeInfo = data.getExtras().getParcelable("reportTypeInfo");
                report_type.setText(reportTypeInfo.getReport_type_name());
                auditReportXQInfo.setReport_type(reportTypeInfo.getReport_type());
                auditReportXQInfo.setReport_type_name(reportTypeInfo.getReport_type_name());
            }
            // Choosing a level updates both the label and the code in the model. It then shows or
            // hides the approver rows and clears the approvers the new level does not use.
            if(requestCode == REQUST_CODE_AUDIT_LEVEL) {
                AuditLevelInfo auditLevelInfo = data.getExtras().getParcelable("auditLevelInfo");
                audit_level.setText(auditLevelInfo.getAudit_level_desc());
                auditReportXQInfo.setAudit_level(auditLevelInfo.getAudit_level());
                auditReportXQInfo.setAudit_level_desc(auditLevelInfo.getAudit_level_desc());
                if(auditLevelInfo != null && auditLevelInfo.getAudit_level() != null) {
                    showAuditPersons(auditLevelInfo.getAudit_level());
                }
            }
            // Each person picker returns "pernos" and "pernames". The numbers go only into the
            // model for sending, while the names go into both the view and the model for
            // redisplay.
            if(requestCode == REQUST_CODE_DEPT_AUDIT) {
                String pernos = data.getStringExtra("pernos");
                String pernames = data.getStringExtra("pernames");
                dept_audit_person.setText(pernames);
                auditReportXQInfo.setDept_audit_person(pernos);
                auditReportXQInfo.setDept_audit_person_name(pernames);
            }
            if(requestCode == REQUST_CODE_BRANCH_AUDIT) {
                String pernos = data.getStringExtra("pernos");
                String pernames = data.getStringExtra("pernames");
                branch_audit_person.setText(pernames);
                auditReportXQInfo.setBranch_audit_person(pernos);
                auditReportXQInfo.setBranch_audit_person_name(pernames);
            }
            if(requestCode == REQUST_CODE_COM_AUDIT) {
                String pernos = data.getStringExtra("pernos");
                String pernames = data.getStringExtra("pernames");
                com_audit_person.setText(pernames);
                auditReportXQInfo.setCom_audit_person(pernos);
                auditReportXQInfo.setCom_audit_person_name(pernames);
            }
        }
    }

    /**
     * Maps a level letter to which of the three approver roles (department, branch, company)
     * appear. Each hidden role has its row and divider set to GONE and its value cleared in both
     * the TextView and the model, so saveData never sends an approver the level excludes. For
     * example, changing from D to A blanks the branch and company approvers, while D itself clears
     * nothing. A letter outside A–G matches no case and leaves everything unchanged.
     */
    private void showAuditPersons(String auditLevel) {
        switch (auditLevel) {
            case "A":   //表示部门
                dept_audit_person_view.setVisibility(View.VISIBLE);
                branch_audit_person_view.setVisibility(View.GONE);
                com_audit_person_view.setVisibility(View.GONE);
                relayout_dept_audit.setVisibility(View.VISIBLE);
                relayout_branch_audit.setVisibility(View.GONE);
                relayout_com_audit.setVisibility(View.GONE);
                branch_audit_person.setText("");
                com_audit_person.setText("");
                auditReportXQInfo.setBranch_audit_person("");
                auditReportXQInfo.setBranch_audit_person_name("");
                auditReportXQInfo.setCom_audit_person("");
                auditReportXQInfo.setCom_audit_person_name("");
                break;
            case "B":   //表示部门+分管领导
                dept_audit_person_view.setVisibility(View.VISIBLE);
                branch_audit_person_view.setVisibility(View.VISIBLE);
                com_audit_person_view.setVisibility(View.GONE);
                relayout_dept_audit.setVisibility(View.VISIBLE);
                relayout_branch_audit.setVisibility(View.VISIBLE);
                relayout_com_audit.setVisibility(View.GONE);
                com_audit_person.setText("");
                auditReportXQInfo.setCom_audit_person("");
                auditReportXQInfo.setCom_audit_person_name("");
                break;
            case "C":   //表示部门 + 公司领导
                dept_audit_person_view.setVisibility(View.VISIBLE);
                branch_audit_person_view.setVisibility(View.GONE);
                com_audit_person_view.setVisibility(View.VISIBLE);
                relayout_dept_audit.setVisibility(View.VISIBLE);
                relayout_branch_audit.setVisibility(View.GONE);
                relayout_com_audit.setVisibility(View.VISIBLE);
                branch_audit_person.setText("");
                auditReportXQInfo.setBranch_audit_person("");
                auditReportXQInfo.setBranch_audit_person_name("");
                break;
            case "D":   //表示部门 + 分管领导 + 公司领导
                dept_audit_person_view.setVisibility(View.VISIBLE);
                branch_audit_person_view.setVisibility(View.VISIBLE);
                com_audit_person_view.setVisibility(View.VISIBLE);
                relayout_dept_audit.setVisibility(View.VISIBLE);
                relayout_branch_audit.setVisibility(View.VISIBLE);
                relayout_com_audit.setVisibility(View.VISIBLE);
                break;
            case "E":   //表示分管领导
                dept_audit_person_view.setVisibility(View.GONE);
                branch_audit_person_view.setVisibility(View.VISIBLE);
                com_audit_person_view.setVisibility(View.GONE);
                relayout_dept_audit.setVisibility(View.GONE);
                relayout_branch_audit.setVisibility(View.VISIBLE);
                relayout_com_audit.setVisibility(View.GONE);
                dept_audit_person.setText("");
                com_audit_person.setText("");
                auditReportXQInfo.setDept_audit_person("");
                auditReportXQInfo.setDept_audit_person_name("");
                auditReportXQInfo.setCom_audit_person("");
                auditReportXQInfo.setCom_audit_person_name("");
                break;
            case "F":   //表示分管领导 + 公司领导
                dept_audit_person_view.setVisibility(View.GONE);
                branch_audit_person_view.setVisibility(View.VISIBLE);
                com_audit_person_view.setVisibility(View.VISIBLE);
                relayout_dept_audit.setVisibility(View.GONE);
                relayout_branch_audit.setVisibility(View.VISIBLE);
                relayout_com_audit.setVisibility(View.VISIBLE);
                dept_audit_person.setText("");
                auditReportXQInfo.setDept_audit_person("");
                auditReportXQInfo.setDept_audit_person_name("");
                break;
            case "G":   //表示公司领导
                dept_audit_person_view.setVisibility(View.GONE);
                branch_audit_person_view.setVisibility(View.GONE);
                com_audit_person_view.setVisibility(View.VISIBLE);
                relayout_dept_audit.setVisibility(View.GONE);
                relayout_branch_audit.setVisibility(View.GONE);
                relayout_com_audit.setVisibility(View.VISIBLE);
                dept_audit_person.setText("");
                branch_audit_person.setText("");
                auditReportXQInfo.setDept_audit_person("");
                auditReportXQInfo.setDept_audit_person_name("");
                auditReportXQInfo.setBranch_audit_person("");
                auditReportXQInfo.setBranch_audit_person_name("");
                break;
        }
    }
    /**
     * Asks for confirmation first; only the positive button calls deleteData.
     */
    private void delete() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteData();
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Identifies the report by its stored segment, number, applicant and status. Success is read
     * from "mess" rather than "message", as in the save services. It reuses onSaveSuccess, so the
     * caller receives RESULT_OK whether the report was saved or deleted.
     */
    private void deleteData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", auditReportXQInfo.getSeg_no());
                    json.put("user_id", Utils.getUserId(AuditInsertActivity.this));
                    json.put("report_num", auditReportXQInfo.getReport_num());
                    json.put("apply_person", auditReportXQInfo.getApply_person());
                    json.put("report_status", auditReportXQInfo.getReport_status());
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "exeAuditDelete"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("mess"))) {
                            onSaveSuccess();
                        } else {
                            onFail(joData.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * First copies the trimmed form text into the model, then validates in a fixed order and stops
     * at the first failing rule with its toast. Required fields are title, type, content and
     * level, followed by the approvers the level needs. For example, with level "C", a department
     * approver set and the company approver empty, the company-approver toast is shown and nothing
     * is sent.
     */
    private void saveData() {
        auditReportXQInfo.setReport_title(report_title.getText().toString().trim());
        auditReportXQInfo.setReport_content(report_content.getText().toString().trim());
        auditReportXQInfo.setRemark(remark.getText().toString().trim());
        auditReportXQInfo.setInterest_free_amount(interest_free_amount.getText().toString().trim());
        auditReportXQInfo.setLoss_amount(loss_amount.getText().toString().trim());
        // Encodes the checkbox as "1" or "0", matching what showView expects when a report is
        // reopened.
        if(loss_interest_free_amount.isChecked()){
            auditReportXQInfo.setLoss_interest_free_amount("1");
        } else {
            auditReportXQInfo.setLoss_interest_free_amount("0");
        }
        if(TextUtils.isEmpty(auditReportXQInfo.getReport_title())){
            Toast.makeText(AuditInsertActivity.this,"报告名称不能为空！",Toast.LENGTH_SHORT).show();
            return;
        } else if(TextUtils.isEmpty(auditReportXQInfo.getReport_type())){
            Toast.makeText(AuditInsertActivity.this,"报告类型不能为空！",Toast.LENGTH_SHORT).show();
            return;
        } else if(TextUtils.isEmpty(auditReportXQInfo.getReport_content())){
            Toast.makeText(AuditInsertActivity.this,"报告内容不能为空！",Toast.LENGTH_SHORT).show();
            return;
        } else if(TextUtils.isEmpty(auditReportXQInfo.getAudit_level())){
            Toast.makeText(AuditInsertActivity.this,"审批等级不能为空！",Toast.LENGTH_SHORT).show();
            return;
        } else if(auditReportXQInfo.getAudit_level().equals("A") && TextUtils.isEmpty(auditReportXQInfo.getDept_audit_person())){
            Toast.makeText(AuditInsertActivity.this,"请选择部门审批人！",Toast.LENGTH_SHORT).show();
            return;
        } else if(auditReportXQInfo.getAudit_level().equals("B")) {
            if(TextUtils.isEmpty(auditReportXQInfo.getDept_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择部门审批人！", Toast.LENGTH_SHORT).show();
                return;
            } else if(TextUtils.isEmpty(auditReportXQInfo.getBranch_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择分管领导审批人！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if(auditReportXQInfo.getAudit_level().equals("C")) {
            if(TextUtils.isEmpty(auditReportXQInfo.getDept_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择部门审批人！", Toast.LENGTH_SHORT).show();
                return;
            } else if(TextUtils.isEmpty(auditReportXQInfo.getCom_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择公司领导审批人！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if(auditReportXQInfo.getAudit_level().equals("D")) {
            if(TextUtils.isEmpty(auditReportXQInfo.getDept_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择部门审批人！", Toast.LENGTH_SHORT).show();
                return;
            } else if(TextUtils.isEmpty(auditReportXQInfo.getBranch_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择分管领导审批人！", Toast.LENGTH_SHORT).show();
                return;
            }  else if(TextUtils.isEmpty(auditReportXQInfo.getCom_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择公司领导审批人！", Toast.LENGTH_SHORT).show();
                return;
            }
        }else if(auditReportXQInfo.getAudit_level().equals("E") && TextUtils.isEmpty(auditReportXQInfo.getBranch_audit_person())){
            Toast.makeText(AuditInsertActivity.this,"请选择分管领导审批人！",Toast.LENGTH_SHORT).show();
            return;
        } else if(auditReportXQInfo.getAudit_level().equals("F")) {
            if(TextUtils.isEmpty(auditReportXQInfo.getBranch_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择分管领导审批人！", Toast.LENGTH_SHORT).show();
                return;
            } else if(TextUtils.isEmpty(auditReportXQInfo.getCom_audit_person())) {
                Toast.makeText(AuditInsertActivity.this, "请选择公司领导审批人！", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if(auditReportXQInfo.getAudit_level().equals("G") && TextUtils.isEmpty(auditReportXQInfo.getCom_audit_person())){
            Toast.makeText(AuditInsertActivity.this,"请选择公司领导审批人！",Toast.LENGTH_SHORT).show();
            return;
        }
        // Validation has passed, so the loading dialog is shown and the request moves off the UI
        // thread.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("apply_dept", auditReportXQInfo.getApply_dept());
                    json.put("report_content", auditReportXQInfo.getReport_content());
                    json.put("remark", auditReportXQInfo.getRemark());
                    json.put("dept_audit_person", auditReportXQInfo.getDept_audit_person());
                    json.put("report_title", auditReportXQInfo.getReport_title());
                    json.put("com_audit_person", auditReportXQInfo.getCom_audit_person());
                    json.put("audit_level", auditReportXQInfo.getAudit_level());
                    json.put("interest_free_amount", auditReportXQInfo.getInterest_free_amount());
                    json.put("loss_amount", auditReportXQInfo.getLoss_amount());
                    json.put("loss_interest_free_amount", auditReportXQInfo.getLoss_interest_free_amount());
                    json.put("branch_audit_person", auditReportXQInfo.getBranch_audit_person());
                    json.put("report_type", auditReportXQInfo.getReport_type());
                    json.put("report_type_name", auditReportXQInfo.getReport_type_name());
                    json.put("user_id", Utils.getUserId(AuditInsertActivity.this));

                    Object obj = null;
                    String method;
                    // Insert sends the current user's segment and lets the server assign a number.
                    // Modify sends the stored segment, number, applicant and status so the server
                    // can locate the existing report.
                    if(tag.equals("add")) {
                        method = "exeAuditInsert";
                        json.put("seg_no", Utils.getSeg_no());
                    } else {
                        method = "exeAuditModify";
                        json.put("seg_no", auditReportXQInfo.getSeg_no());
                        json.put("report_num", auditReportXQInfo.getReport_num());
                        json.put("apply_person", auditReportXQInfo.getApply_person());
                        json.put("report_status", auditReportXQInfo.getReport_status());
                    }
                    obj = WebServiceRequest.CallWebService(
                                    ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                    CustomerVisitActivity.paramsPack(json,method), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        // The report number used by the image upload and the submit step comes
                        // from the insert response for a new report and from the model for an
                        // edited one.
                        String report_num = "";
                        if(tag.equals("add")) {
                            report_num = joData.getString("report_num");
                        } else {
                            report_num = auditReportXQInfo.getReport_num();
                        }
                        if ("1".equals(joData.getString("mess"))) {
                            // Each image is uploaded with a 1-based index. Completion is detected
                            // in uploadPhoto when the index equals the list size; with one image,
                            // index 1 equals size 1, so that upload ends the chain.
                            if (mSelectImgList.size() > 0) {
                                int index = 1;
                                for (ImageInfo imageInfo : mSelectImgList) {
                                    uploadImage(imageInfo, index, report_num);
                                    index++;
                                }
                            } else {
                                // With no images, the chain ends here, either submitting or
                                // finishing directly. Both branches of the tag check make the same
                                // call.
                                if(isCommit) {
                                    if(tag.equals("add")) {
                                        commitData(report_num);
                                    } else {
                                        commitData(report_num);
                                    }
                                } else {
                                    onSaveSuccess();
                                }
                            }
                        } else {
                            onFail(joData.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }
    /**
     * Hops to the UI thread, dismisses the dialog, and returns the launching intent with RESULT_OK
     * so the previous screen can refresh.
     */
    private void onSaveSuccess() {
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
     * Submits an already-saved report on its own thread, sending "10" as both report_status and
     * type. It does not open a dialog of its own; the one from saveData stays up until
     * onSaveSuccess or onFail dismisses it. The applicant is the current user for a new report and
     * the stored applicant for an edited one.
     */
    private void commitData(String report_num) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no());
                    json.put("user_id", Utils.getUserId(AuditInsertActivity.this));
                    json.put("report_num", report_num);
                    json.put("report_status", "10");
                    json.put("dept_audit_person", auditReportXQInfo.getDept_audit_person());
                    json.put("branch_audit_person", auditReportXQInfo.getBranch_audit_person());
                    json.put("com_audit_person", auditReportXQInfo.getCom_audit_person());
                    json.put("audit_level", auditReportXQInfo.getAudit_level());
                    json.put("type", "10");
                    if(tag.equals("add")) {
                        json.put("apply_person", Utils.getUserId(AuditInsertActivity.this));
                    } else {
                        json.put("apply_person", auditReportXQInfo.getApply_person());
                    }
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "exeAuditSubmit"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("mess"))) {
                            onSaveSuccess();
                        } else {
                            onFail(joData.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Builds a one-element JSON array describing the file. For a local image (empty URL), it sends
     * the array through NetWork with the image as base64, then calls uploadPhoto from both the
     * success and the failure callback, so the chain continues either way. A stored image skips
     * that request and goes straight to uploadPhoto.
     */
    private void uploadImage(final ImageInfo imageInfo, final int index, final String document_no) {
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
            // The name comes from the current time in milliseconds. It is kept on imageInfo so
            // uploadPhoto can build the stored file address from the same name.
            file_name = System.currentTimeMillis() + ".jpg";
            param.put("file_name", file_name);
            param.put("file_type", "");
            param.put("entry_from_flag", "1.1");
            param.put("file_no", String.valueOf(index));
            param.put("file_status", String.valueOf(1));
            // Image data is attached only for a new local file; a stored image is already on the
            // server.
            if (imageInfo.getUrl().equals("")) {
                param.put("datastr", ICRYBitmapUtil.getImageBase64String(imageInfo.getImageFile().getAbsolutePath()));
            }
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
                    BaseResponse baseResponse = new Gson().fromJson(responseString, new TypeToken<BaseResponse>() {
                    }.getType());
                    // The returned path is kept only when the response status is "1"; on any other
                    // status the previous value remains.
                    if (baseResponse.getStatus().equals("1")) {
                        file_path = (String) baseResponse.getData();
                    }
                    uploadPhoto(imageInfo, document_no, index);

                }

                @Override
                public void fail(int i, String s, Object... objects) {
                    uploadPhoto(imageInfo, document_no, index);
                }
            });
        } else {
            uploadPhoto(imageInfo, document_no, index);
        }
    }

    /**
     * Registers the image against the report with a blocking call, on whichever thread invoked it:
     * saveData's worker for a stored image, or the NetWork callback for a new one. The response is
     * only logged, and the chain continues regardless of its content.
     */
    private void uploadPhoto(ImageInfo imageInfo, final String approval_id, final int index) {
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no());
            json.put("report_num", approval_id);
            json.put("entry_flag", "1.1");
            // A local image is sent as base64 of the path returned by getPublishImagePath, under a
            // fresh time-based name. Its address is built from the segment and the name that
            // uploadImage saved.
            if (imageInfo.getUrl().equals("")) {
                json.put("file_name", System.currentTimeMillis() + ".jpg");
                json.put("datastr", ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo.getImageFile().getAbsolutePath())));
                json.put("file_code_ex", "http://images.example/pss/gmzfhd_img/"+Utils.getSeg_no()+"/"+imageInfo.getFile_name());
            } else {
                String url = imageInfo.getUrl();
                // Takes the text after the last slash as the file name, so a URL ending
                // "/abc/123.jpg" yields "123.jpg". A URL with no slash gives index -1 + 1 = 0, so
                // the whole string is used.
                String fileName = url.substring(url.lastIndexOf("/")+1);
                json.put("file_name",fileName);
                json.put("datastr","");
                json.put("file_code_ex",url);
            }
            Object obj = WebServiceRequest.CallWebService(
                    ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                    CustomerVisitActivity.paramsPack(json, "uploadPicAudit"), CustomerVisitActivity.URL);
            Log.e("图片上传", obj.toString());
            // Only the call whose index equals the list size finishes the save, by submitting when
            // isCommit is set or returning otherwise.
            if (index == mSelectImgList.size()) {
                if (isCommit) {
                    commitData(approval_id);
                } else {
                    onSaveSuccess();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_insert;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        SoftInputUtil.hideSoftInputMode(this, report_title);
        SoftInputUtil.hideSoftInputMode(this, report_content);
        SoftInputUtil.hideSoftInputMode(this, remark);
        SoftInputUtil.hideSoftInputMode(this, interest_free_amount);
        SoftInputUtil.hideSoftInputMode(this, loss_amount);
    }
    /**
     * Runs on the UI thread so worker threads can call it. It dismisses the dialog and shows the
     * message while leaving the screen open, so the user can correct the input and try again.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AuditInsertActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

}
