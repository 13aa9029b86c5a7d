/*
 * Collects a list of special bank acceptance bills, one inflated row per bill, and hands that list
 * back to the calling screen as the activity result. onCreate binds the views, wires the listeners
 * and then builds one row for each bean passed in the intent; the top-right button adds blank rows
 * and each row's delete icon removes its own row. A row's bank name comes back from
 * OutBankActivity and its dates come from a date picker, and three fields remember which row's
 * view is being filled. On confirm, checkData rebuilds rmList from the rows; when tag is "edit"
 * the list is first posted to the web service on a worker thread and returned only after that
 * succeeds, otherwise it is returned at once.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.policyapproval.bean.OutBankBean;
import com.renrirex.commerceonline.policyapproval.bean.SpecialBankBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：特殊银行承兑明细
 */
public class SpecialBankDetailsActivity extends FragmentActivity {
    /**
     * Request code for OutBankActivity; onActivityResult handles only this code.
     */
    public static final int REQUEST_CODE_PICK_OUTBANK = 1001;

    private TextView tite_tv;
    private TextView tv_right;
    private Button btn_left;
    private LinearLayout bottom;
    private Button comit_btn;
    /**
     * Created by onSaveSpecialBankDetailData and dismissed on the UI thread by the success or
     * failure callback.
     */
    protected LoadingDialog proDialog;

    /**
     * Views of the row the user last tapped for a bank or a date, so that a picker result is
     * written back into that row only; a new tap on another row replaces them.
     */
    private TextView bankNameTv;
    private TextView issueDateTv;
    private TextView dueDateTv;
    /**
     * Gives picked dates as year-month-day with zero padding, such as "yyyy-MM-dd" with four, two
     * and two digits.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Holds one inflated item_special_bank_detail view per bill; checkData reads the bills back
     * from these children in order.
     */
    private LinearLayout scope_widget_linearlayout;
    /**
     * On entry, the beans passed in the intent; after checkData, the beans read back from the
     * rows, which are then sent to the server and returned as the result.
     */
    private List<SpecialBankBean> rmList = new ArrayList<>();
    /**
     * "edit" makes confirm save to the server before returning; any other value returns the list
     * directly. initData replaces this default with the intent extra.
     */
    private String tag = "add";
    /**
     * Approval passed in by the caller and sent with the edit request.
     */
    private String approval_id = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_purchasedetail);
        // Views must be bound before listeners are set on them and before initData fills rows into
        // the container.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // The right-hand title view acts as the add-row button, showing the add_ drawable.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setBackgroundResource(R.drawable.add_);
        btn_left = (Button) findViewById(R.id.btn_back);

        comit_btn = (Button) findViewById(R.id.comit_btn);
        comit_btn.setText("确定");

        scope_widget_linearlayout = (LinearLayout) findViewById(R.id.scope_widget_linearlayout);

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //确定按钮
        comit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkData both validates every row and refills rmList, so both later branches
                // send or return what is on screen.
                if (checkData()) {
                    if(tag.equals("edit")){
                        onSaveSpecialBankDetailData(approval_id);
                    }else {
                        backAddNewPolicyApprovalAct();
                    }
                }

            }
        });
        // Each tap appends one empty row at the end of the container.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addView();
            }
        });
    }

    /**
     * A null bean gives a blank row with an empty accept_id tag.
     */
    private void addView() {
        addScopeWidget(scope_widget_linearlayout,null);

    }


    private void initData() {
        tite_tv.setText("特殊银行承兑明细");
        // The extras overwrite rmList, approval_id and tag; a missing extra leaves that field
        // null.
        if(getIntent() != null){
            rmList = getIntent().getParcelableArrayListExtra("editSpecialBankInfoList");
            approval_id = getIntent().getStringExtra("approval_id");
            tag = getIntent().getStringExtra("tag");
        }

        // Each passed bean becomes one prefilled row, in list order.
        if (rmList != null && rmList.size() > 0) {
            for (SpecialBankBean mSaleContractInfoBean : rmList) {
                addScopeWidget(scope_widget_linearlayout,mSaleContractInfoBean);

            }
        } else {
            // Replaces a null or empty list so that checkData can call clear() on it later.
            rmList = new ArrayList<>();
        }


    }

    /**
     * 远程保存特殊银行承兑明细
     *
     * @param approval_id
     */
    private void onSaveSpecialBankDetailData(final String approval_id) {
        // Uses rmList as checkData just filled it, so it must run only after a true checkData.
        proDialog = LoadingDialog.getInstance(this, "正在提交", false);
        // The web service call blocks, so it runs off the UI thread; results come back through
        // onSaveResourcesManagerSuccess or onFail, which switch to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One JSON object per bean, carrying every bean field including its own
                    // accept_id; an empty rmList sends an empty array.
                    JSONArray ary = new JSONArray();
                    if (rmList != null && rmList.size() > 0) {
                        for (SpecialBankBean specialBankBean : rmList) {

                            JSONObject json = new JSONObject();
                            json.put("bill_no", specialBankBean.getBill_no());
                            json.put("accept_id", specialBankBean.getAccept_id());
                            json.put("bank_id", specialBankBean.getBank_id());
                            json.put("bank_name", specialBankBean.getBank_name());
                            json.put("issue_date", specialBankBean.getIssue_date());
                            json.put("due_date", specialBankBean.getDue_date());
                            json.put("amount", specialBankBean.getAmount());
                            json.put("possessor", specialBankBean.getPossessor());
                            json.put("return_endorsement", specialBankBean.getReturn_endorsement());
                            json.put("if_pledge", specialBankBean.getIf_pledge());
                            json.put("bank_accset_size", specialBankBean.getBank_accset_size());

                            ary.put(json);
                        }
                    }

                    // Request body: the bill array plus segment, user, a top-level accept_id and
                    // the approval id.
                    JSONObject jsonarr = new JSONObject();
                    jsonarr.put("data", ary);
                    jsonarr.put("seg_no", Utils.getSeg_no(SpecialBankDetailsActivity.this));
                    jsonarr.put("user_id", Utils.getUserId(SpecialBankDetailsActivity.this));
                    // The top-level accept_id is empty only when tag is "add"; any other tag sends
                    // the non-empty "1".
                    if (tag.equals("add")) {
                        jsonarr.put("accept_id", "");
                    } else {
                        jsonarr.put("accept_id", "1");//传一个不为空的值
                    }
                    jsonarr.put("approval_id", approval_id);

                    String method = "editSpecialBankInfo";
                    // The method name and body are wrapped by CustomerVisitActivity.paramsPack and
                    // sent to CustomerVisitActivity.URL under the shared namespace; the reply is
                    // parsed as a JSON string.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jsonarr, method),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Success needs both status "1" and data.message "1"; with status "1" but
                    // another message the server's message_desc is shown, and any other status
                    // shows a generic save-failed toast.
                    if ("1".equals(result.getString("status"))) {
                        if (result.getJSONObject("data").getString("message").equals("1")) {
                            onSaveResourcesManagerSuccess();
                        } else {
                            onFail(result.getJSONObject("data").getString("message_desc"));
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

    private void onSaveResourcesManagerSuccess() {
        // Called from the worker thread, so dialog and result handling are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                backAddNewPolicyApprovalAct();
            }
        });
    }


    /**
     * Closes the dialog and toasts the message on the UI thread; the screen stays open so the user
     * can correct and confirm again.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                Toast.makeText(SpecialBankDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 点击确定后，回到提单界面
     */
    private void backAddNewPolicyApprovalAct() {
        // Returns RESULT_OK with rmList under "selectedSpecialBankList" and closes this screen.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putParcelableArrayListExtra("selectedSpecialBankList", (ArrayList<SpecialBankBean>) rmList);
        finish();
    }

    /**
     * Inflates one bill row, prefills it from the bean when one is given and appends it to layout.
     * Hidden data rides in view tags: the delete icon holds accept_id and the bank name view holds
     * bank_id, and checkData reads both back.
     */
    private void addScopeWidget(final ViewGroup layout,SpecialBankBean mSpecialBankBean) {
        // Inflated with attachToRoot false so the row takes layout's parameters but is attached
        // only by the addView at the end.
        final View convertView = LayoutInflater.from(this).inflate(R.layout.item_special_bank_detail, layout, false);

        EditText bill_no = (EditText) convertView.findViewById(R.id.bill_no);
        TextView bank_name = (TextView) convertView.findViewById(R.id.bank_name);


        TextView issue_date = (TextView) convertView.findViewById(R.id.issue_date);
        TextView due_date = (TextView) convertView.findViewById(R.id.due_date);
        EditText amount = (EditText) convertView.findViewById(R.id.amount);
        EditText possessor = (EditText) convertView.findViewById(R.id.possessor);
        EditText bank_accset_size = (EditText) convertView.findViewById(R.id.bank_accset_size);
        RadioButton return_endorsement_0 = (RadioButton) convertView.findViewById(R.id.return_endorsement_0);
        RadioButton return_endorsement_1 = (RadioButton) convertView.findViewById(R.id.return_endorsement_1);
        RadioButton if_pledge_0 = (RadioButton) convertView.findViewById(R.id.if_pledge_0);
        RadioButton if_pledge_1 = (RadioButton) convertView.findViewById(R.id.if_pledge_1);

        // The delete icon removes this row from the container; rmList is not touched here and is
        // rebuilt on the next confirm.
        convertView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(convertView);
            }
        });
        bank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view is remembered before the picker starts so onActivityResult knows
                // which row to fill.
                bankNameTv = (TextView) v;
                gotoOutBank();
            }
        });
        issue_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                issueDateTv = (TextView) v;
                // The "issueDate" label tells the picker's callback which remembered view gets the
                // date.
                startTimePicker("issueDate");
            }
        });
        due_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dueDateTv = (TextView) v;
                startTimePicker("dueDate");
            }
        });
        if (mSpecialBankBean != null) {
            // A loaded row keeps its accept_id on the delete icon so it is sent back with the
            // bill.
            convertView.findViewById(R.id.iv_delete).setTag(mSpecialBankBean.getAccept_id());
            bill_no.setText(mSpecialBankBean.getBill_no());
            bank_name.setText(mSpecialBankBean.getBank_name());
            // A missing bank_id becomes an empty tag so that checkData can call toString on it.
            if(TextUtils.isEmpty(mSpecialBankBean.getBank_id())){
                bank_name.setTag("");
            }else {
                bank_name.setTag(mSpecialBankBean.getBank_id());
            }

            issue_date.setText(mSpecialBankBean.getIssue_date());
            due_date.setText(mSpecialBankBean.getDue_date());
            // amount is a float, so a loaded value shows in float form, for example 100 as
            // "100.0".
            amount.setText(mSpecialBankBean.getAmount() + "");
            possessor.setText(mSpecialBankBean.getPossessor());
            bank_accset_size.setText(mSpecialBankBean.getBank_accset_size());

            // Only "0" and "1" check a radio button; any other value leaves both unchecked.
            switch (mSpecialBankBean.getReturn_endorsement()) {
                case "0":
                    return_endorsement_0.setChecked(true);
                    break;
                case "1":
                    return_endorsement_1.setChecked(true);
                    break;
            }
            switch (mSpecialBankBean.getIf_pledge()) {
                case "0":
                    if_pledge_0.setChecked(true);
                    break;
                case "1":
                    if_pledge_1.setChecked(true);
                    break;
            }



        } else {
            // New rows get an empty accept_id.
            convertView.findViewById(R.id.iv_delete).setTag("");
        }
        layout.addView(convertView);
    }


    /**
     * Walks every row in order, stops at the first empty required field with a toast naming it and
     * returns false, otherwise returns true with rmList holding one bean per row. An empty
     * container toasts and returns false.
     */
    public boolean checkData() {
        try {
            // rmList is rebuilt from scratch; after a false return it holds only the rows read
            // before the failing one.
            rmList.clear();
            if (scope_widget_linearlayout.getChildCount() > 0) {
                for (int i = 0; i < scope_widget_linearlayout.getChildCount(); i++) {
                    View convertView = scope_widget_linearlayout.getChildAt(i);

                    ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_delete);
                    EditText bill_no = (EditText) convertView.findViewById(R.id.bill_no);
                    TextView bank_name = (TextView) convertView.findViewById(R.id.bank_name);

                    TextView issue_date = (TextView) convertView.findViewById(R.id.issue_date);
                    TextView due_date = (TextView) convertView.findViewById(R.id.due_date);
                    EditText amount = (EditText) convertView.findViewById(R.id.amount);
                    EditText possessor = (EditText) convertView.findViewById(R.id.possessor);
                    EditText bank_accset_size = (EditText) convertView.findViewById(R.id.bank_accset_size);
                    RadioGroup return_endorsement_group = (RadioGroup) convertView.findViewById(R.id.return_endorsement_group);
                    RadioGroup if_pledge_radio_group = (RadioGroup) convertView.findViewById(R.id.if_pledge_radio_group);

                    SpecialBankBean specialBankBean = new SpecialBankBean();
                    // Carries the accept_id stored on the delete icon: the loaded value, or "" for
                    // a new row.
                    specialBankBean.setAccept_id(imageView.getTag().toString());
                    if (TextUtils.isEmpty(bill_no.getText().toString().trim())) {
                        Toast.makeText(this, "票据号不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    specialBankBean.setBill_no(bill_no.getText().toString().trim());

                    if (TextUtils.isEmpty(bank_name.getText().toString())) {
                        Toast.makeText(this, "出票银行不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    specialBankBean.setBank_name(bank_name.getText().toString());
                    // Needs the tag set by a loaded bean or by the bank picker; if toString
                    // throws, the catch below returns false without a toast.
                    specialBankBean.setBank_id(bank_name.getTag().toString());

                    if (TextUtils.isEmpty(issue_date.getText().toString())) {
                        Toast.makeText(this, "出票日期不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    specialBankBean.setIssue_date(issue_date.getText().toString());

                    if (TextUtils.isEmpty(due_date.getText().toString())) {
                        Toast.makeText(this, "票据到期日不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    specialBankBean.setDue_date(due_date.getText().toString());

                    if (TextUtils.isEmpty(amount.getText().toString().trim())) {
                        Toast.makeText(this, "金额不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Text that Float.parseFloat cannot read throws NumberFormatException, which
                    // the catch below turns into a false return with no toast.
                    specialBankBean.setAmount(Float.parseFloat(amount.getText().toString().trim()));

                    if (TextUtils.isEmpty(possessor.getText().toString().trim())) {
                        Toast.makeText(this, "上手持有人不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    specialBankBean.setPossessor(possessor.getText().toString().trim());
                    if (TextUtils.isEmpty(bank_accset_size.getText().toString().trim())) {
                        Toast.makeText(this, "银行资产规模不能为空！", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    specialBankBean.setBank_accset_size(bank_accset_size.getText().toString().trim());
                    // With no button checked, neither case matches and the bean keeps its default
                    // return_endorsement; if_pledge below works the same way.
                    switch (return_endorsement_group.getCheckedRadioButtonId()) {
                        case R.id.return_endorsement_0:
                            specialBankBean.setReturn_endorsement("0");
                            break;
                        case R.id.return_endorsement_1:
                            specialBankBean.setReturn_endorsement("1");
                            break;
                    }
                    switch (if_pledge_radio_group.getCheckedRadioButtonId()) {
                        case R.id.if_pledge_0:
                            specialBankBean.setIf_pledge("0");
                            break;
                        case R.id.if_pledge_1:
                            specialBankBean.setIf_pledge("1");
                            break;
                    }

                    // Each row adds its bean only after all of its checks pass.
                    rmList.add(specialBankBean);
                }
                return true;
            } else {
                Toast.makeText(this, "请录入明细！", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                return false;
            } catch (Exception ee) {
                ee.printStackTrace();
                return false;
            }

        }
    }

    /**
     * Writes the chosen bank into the remembered bank name view: code_desc as its text and
     * code_value as its tag, which checkData stores as bank_id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_OUTBANK:
                    // A result from OutBankActivity is expected to carry an OutBankBean under
                    // "typeBean".
                    OutBankBean outBankBean = data.getParcelableExtra("typeBean");
                    bankNameTv.setText(outBankBean.getCode_desc());
                    bankNameTv.setTag(outBankBean.getCode_value());
                    break;
            }
        }
    }

    /**
     * Opens the bank list for a result; the answer comes back in onActivityResult.
     */
    private void gotoOutBank() {
        Intent intent = new Intent(this, OutBankActivity.class);
        this.startActivityForResult(intent, REQUEST_CODE_PICK_OUTBANK);
    }

    /**
     * Shows a year-month-day picker that starts on today's date. The tag argument is handed to the
     * picker and comes back in onTimeSelect to choose the target view.
     */
    private void startTimePicker(final String tag) {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
        Calendar calendar = Calendar.getInstance();
        // The picker's years run from two before to two after the current year; if the current
        // year is Y, the range is Y-2 to Y+2.
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // "issueDate" fills the remembered issue date view; every other tag fills the due
                // date view.
                if (tag.equals("issueDate")) {
                    issueDateTv.setText(formatTime(date));
                } else {
                    dueDateTv.setText(formatTime(date));
                }
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Formats with the shared yyyy-MM-dd formatter.
     */
    public String formatTime(Date time) {
        return format.format(time);
    }
}
