/*
 * Creates or edits a policy approval form, then saves it, saves and submits it, or revokes an
 * existing one. setViews reads an optional "data" record and a "tag" extra from the launching
 * intent; "add" means insert, and any other tag means update. The type is picked from two parallel
 * lists and the customer from a picker activity whose result arrives in onActivityResult. The save
 * and commit buttons both run savePolicy, which validates the form and posts on a worker thread;
 * in commit mode a successful save chains onComitData for a second request. Results return to the
 * UI thread through onCommitSuccess, onSaveSuccess or onFail, which close the shared proDialog and
 * then either finish with RESULT_OK or show a toast.
 */
package com.renrirex.commerceonline.policyapproval;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.view.flowlayout.FlowLayout;
import com.renrirex.commerceonline.visit.view.flowlayout.TagAdapter;
import com.renrirex.commerceonline.visit.view.flowlayout.TagFlowLayout;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPolicyApprovalAct extends BaseNaviBarActivity implements View.OnClickListener {
    private Button save_btn, cimmit_btn;
    /**
     * Code sent as approval_type. It stays empty until a type is picked or loaded from data, and
     * savePolicy refuses to send while it is empty.
     */
    private String typeArgument = "";
    private AlertDialog typeDialog;
    /**
     * Parallel lists: index i of typeList is the label shown for the code at index i of
     * typeArgumentList, so both must keep the same length and order.
     */
    private List<String> typeList, typeArgumentList;
    private TextView policy_select_type, select_customer_tv, tv_right;
    private EditText count_edit, content, remark_content;
    private boolean isShowSoftInput = true;
    protected LoadingDialog proDialog;
    private boolean isCommit = false;//点提交按钮该值true
    /**
     * Stays empty until a customer is picked or loaded from data; savePolicy requires it only for
     * type code "17".
     */
    private String customer_id = "";
    private PickCustomerInfo pickCustomerInfo;
    /**
     * Record being edited, or null for a new form; update, submit-after-edit and revoke all read
     * approval_id and status from it.
     */
    private PolicyapprovalBean data;
    /**
     * Only "add" sends an insert; any other value is handled as an edit of data, and only "edit"
     * shows the revoke action.
     */
    private String tag;
    private RelativeLayout visit_of_type_layout;
    private TagFlowLayout visit_of_type_flag;

    @Override
    public String getWinTitle() {
        return "政策报批单新增";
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
                AddPolicyApprovalAct.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        // The passed button is ignored and the listener goes on tv_right, so tv_right must already
        // have been found by findViews when this runs.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        visit_of_type_layout = (RelativeLayout) findViewById(R.id.visit_of_type_layout);
        visit_of_type_flag = (TagFlowLayout) findViewById(R.id.visit_of_type_flag);
        policy_select_type = (TextView) findViewById(R.id.policy_select_type);
        policy_select_type.setOnClickListener(this);
        select_customer_tv = (TextView) findViewById(R.id.policy_select_customer);
        select_customer_tv.setOnClickListener(this);
        count_edit = (EditText) findViewById(R.id.place_edit);
        content = (EditText) findViewById(R.id.content);
        remark_content = (EditText) findViewById(R.id.remark_content);
        save_btn = (Button) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        cimmit_btn = (Button) findViewById(R.id.comit_btn);
        cimmit_btn.setOnClickListener(this);
        tv_right = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    protected void setViews() {
        typeList = new ArrayList<>();
        typeArgumentList = new ArrayList<>();
        // Fills both type lists before anything reads them; showTypeDialog and savePolicy depend
        // on them.
        setTypeTata();
        data = getIntent().getParcelableExtra("data");
        tag = getIntent().getStringExtra("tag");
        // Only "edit" shows the revoke text; every other tag, "add" included, hides it.
        if (tag.equals("edit")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("撤销");
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // Prefills the form from the record; typeArgument is restored too, so saving without
        // re-picking keeps the stored type code.
        if (data != null) {
            customer_id = data.getCustomer_id();
            typeArgument = data.getApproval_type();
            policy_select_type.setText(data.getApproval_type_name());
            select_customer_tv.setText(data.getCustomer_name());
            count_edit.setText(data.getAmount());
            content.setText(data.getApproval_content());
            remark_content.setText(data.getRemark());
        }
    }

    private void showTypeDialog() {
        if (typeList == null || typeList.size() == 0) {
            return;
        }

        // Built once and cached, so labels added to typeList after the first show would not appear
        // in the dialog.
        if (typeDialog == null) {
            String[] statusItems = new String[typeList.size()];

            for (int i = 0; i < typeList.size(); i++) {
                statusItems[i] = typeList.get(i);
            }
            typeDialog = new AlertDialog.Builder(this).setTitle("请选择报批类型")
                    .setItems(statusItems, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // which indexes both lists, e.g. which = 7 gives code "17" and the
                            // label "合同减息免息".
                            typeArgument = typeArgumentList.get(which);
                            policy_select_type.setText(typeList.get(which));
                        }
                    })
                    .create();
        }
        typeDialog.show();
    }

    /**
     * Each list is filled only while empty, so calling this again does not duplicate entries.
     */
    private void setTypeTata() {
        if (typeList.size() == 0) {
            typeList.add("抢单政策");
            typeList.add("汽车零部件政策");
            typeList.add("一单一议（T）");
            typeList.add("销售政策（T）");
            typeList.add("备货政策");
            typeList.add("一单一议");
            typeList.add("销售政策");
            typeList.add("合同减息免息");
            typeList.add("变更联络单(部门)");
            typeList.add("变更联络单(分管领导)");
            typeList.add("变更联络单(总经理)");
        }
        if (typeArgumentList.size() == 0) {
            // Codes are in the same positions as the labels above; a label added or moved there
            // needs its code at the same index here.
            typeArgumentList.add("10");
            typeArgumentList.add("11");
            typeArgumentList.add("12");
            typeArgumentList.add("13");
            typeArgumentList.add("14");
            typeArgumentList.add("15");
            typeArgumentList.add("16");
            typeArgumentList.add("17");
            typeArgumentList.add("18");
            typeArgumentList.add("19");
            typeArgumentList.add("20");
        }
    }

    private void onSelectVisitType() {
        if (typeList == null || typeList.size() < 1) {
            return;
        }
        final ArrayList<String> tempList = new ArrayList<>();
        if (typeList != null) {
            for (String item : typeList) {
                tempList.add(item);
            }
        }
        visit_of_type_layout.setVisibility(View.VISIBLE);
        visit_of_type_flag.setAdapter(new TagAdapter<String>(tempList) {
            @Override
            public View getView(TagFlowLayout parent, int position, Object t) {
                View view_type = View.inflate(AddPolicyApprovalAct.this, R.layout.visit_details_item_tag, null);
                TextView textView = (TextView) view_type.findViewById(R.id.tv_bldz_info_details_tag);
                textView.setText(t.toString());
                return view_type;
            }
        });
        visit_of_type_flag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                typeArgument = typeArgumentList.get(position);
                visit_of_type_layout.setVisibility(View.GONE);
                return true;
            }
        });
        visit_of_type_flag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    for (Integer i : selectPosSet) {
                        policy_select_type.setText(tempList.get(i));
                    }
                    visit_of_type_layout.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_policy_approval;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10002 matches the request code used in goToSelectCustomer; any other result is ignored.
        // The parameter data here shadows the record field of the same name.
        if (resultCode == RESULT_OK && requestCode == 10002) {
            // The picker returns a PickCustomerInfo under "customer"; its id replaces customer_id
            // for the next save.
            pickCustomerInfo = data.getExtras().getParcelable("customer");
            customer_id = pickCustomerInfo.getCustomer_id();
            //在视图中显示
            select_customer_tv.setText(pickCustomerInfo.getCust_name());
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                // isCommit is set before savePolicy because the worker thread reads it to decide
                // whether a submit follows a successful save.
                isCommit = false;
                hideSoftInput();
                savePolicy();
                break;
            case R.id.comit_btn:
                isCommit = true;
                hideSoftInput();
                savePolicy();
                break;
            case R.id.policy_select_type:
                hideSoftInput();
                showTypeDialog();
                break;
            case R.id.policy_select_customer:
                hideSoftInput();
                goToSelectCustomer();
                break;
            default:
                break;
        }
    }

    private void savePolicy() {
        // Checks run in order: type always required; for code "17" a customer and an amount are
        // required too; content is always required. A failed check toasts and returns before any
        // dialog or request.
        if (TextUtils.isEmpty(typeArgument)) {
            Toast.makeText(this, "报批类型不能为空!", Toast.LENGTH_SHORT).show();
            return;
        } else if (typeArgument.equals("17")) {
            if (TextUtils.isEmpty(customer_id)) {
                Toast.makeText(this, "客户不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(count_edit.getText().toString().trim())) {
                Toast.makeText(this, "减息免息金额不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (TextUtils.isEmpty(content.getText().toString().trim())) {
            Toast.makeText(this, "报批内容不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Created on the UI thread before the worker starts; onSaveSuccess, onCommitSuccess or
        // onFail later dismiss this same instance.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AddPolicyApprovalAct.this));
                    json.put("user_id", Utils.getUserId(AddPolicyApprovalAct.this));
                    json.put("approval_type", typeArgument);
                    json.put("approval_content", content.getText().toString().trim());
                    json.put("remark", remark_content.getText().toString().trim());
                    json.put("amount", count_edit.getText().toString().trim());
                    json.put("customer_id", customer_id);
                    String method;
                    // Insert for a new form; an update also carries the record's approval_id and
                    // current status.
                    if (tag.equals("add")) {
                        method = "insertApprovalInfo";
                    } else {
                        json.put("approval_id", data.getApproval_id());
                        json.put("status", data.getStatus());
                        method = "updateApproval";
                    }
                    // The JSON is packed with the method name by paramsPack and sent to
                    // CustomerVisitActivity.URL; the reply is parsed as JSON and a "status" of "1"
                    // means success.
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        // A new form gets its id from the reply's "data"; an edit passes ""
                        // because onComitData then reads the id from data instead.
                        if (isCommit) {
                            if (tag.equals("add")) {
                                onComitData(result.getString("data"));
                            } else {
                                onComitData("");
                            }
                        } else {
                            onSaveSuccess();
                        }

                    } else {
                        onFail("保存失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();

    }

    /**
     * 提交
     *
     * @param approval_id
     */
    private void onComitData(final String approval_id) {
        // Second request, exeSubmitApproval. The proDialog opened by savePolicy is still showing
        // and is closed by onCommitSuccess or onFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    org.json.JSONObject json = new org.json.JSONObject();
                    json.put("seg_no", Utils.getSeg_no(context));
                    json.put("user_id", Utils.getUserId(context));
                    // A just-inserted form is sent with status 10, while an edited one sends its
                    // stored status; both ask to move to next_status "20".
                    if (tag.equals("add")) {
                        json.put("approval_id", approval_id);
                        json.put("status", 10);
                    } else {
                        json.put("approval_id", data.getApproval_id());
                        json.put("status", data.getStatus());
                    }
                    json.put("next_status", "20");
                    json.put("approval_type", typeArgument);
                    Object obj = com.renrirex.commerceonline.com.WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(
                                    json, "exeSubmitApproval"), CustomerVisitActivity.URL);
                    org.json.JSONObject result = new org.json.JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        onCommitSuccess();
                    } else {
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    private void onCommitSuccess() {
        // Called from worker threads, so the UI work is posted to the main thread. It finishes
        // with RESULT_OK and the launching intent only while proDialog is showing.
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
     * Same ending as onCommitSuccess, used after a plain save with no submit.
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
     * Dismisses the dialog if it is showing and always shows the message; the activity stays open
     * so the user can retry.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddPolicyApprovalAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks for confirmation first; only the positive button starts onBackoutData, and the negative
     * one just closes the dialog.
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤销这条政策报批单？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //执行撤销操作
                        onBackoutData();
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
     * 撤销
     */

    private void onBackoutData() {
        // Reads approval_id and status from data, so revoking only works when a record was passed
        // in, as in edit mode where the revoke action is shown.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(context));
                    json.put("user_id", Utils.getUserId(context));
                    json.put("approval_id", data.getApproval_id());
                    json.put("status", data.getStatus());
                    // Asks cancelApproval to move the record to status "00"; success reuses
                    // onCommitSuccess, so the caller also gets RESULT_OK.
                    json.put("next_status", "00");
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(
                                    json, "cancelApproval"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        onCommitSuccess();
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

    private void goToSelectCustomer() {
        // Opens the customer picker with the "from" and "fromToReceivable" extras; the chosen
        // customer comes back through onActivityResult under request code 10002.
        Intent intent = new Intent(this, VisitCustomerActivity.class);
        intent.putExtra("from", "filter");
        intent.putExtra("fromToReceivable", "fromToReceivable");
        startActivityForResult(intent, 10002);
    }

    /**
     * Hides the keyboard for all three text fields, since any of them may hold focus when a button
     * is tapped.
     */
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, count_edit);
        SoftInputUtil.hideSoftInputMode(this, content);
        SoftInputUtil.hideSoftInputMode(this, remark_content);
    }

}
