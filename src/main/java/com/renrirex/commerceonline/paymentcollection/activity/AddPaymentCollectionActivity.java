/*
 * Lets a user enter or edit a monthly payment-collection plan: a month, a remark, and two detail
 * lists (credit items and collection items) that are picked on child screens and returned through
 * onActivityResult. The intent's tag ("add" or "edit") and optional record decide whether requests
 * carry an empty apply_id or the record's id, and whether a revoke action is shown. Saving is a
 * chain of background calls: the header goes to editPaymentCollection, then both lists go to
 * editPaymentCollectionSub under the resulting apply_id, and, for submit only,
 * submitPaymentCollection follows. Each worker thread reports back through onSaveSuccess,
 * onSaveDetailDataSuccess, onCommitSuccess or onFail, which run on the UI thread, dismiss the
 * shared loading dialog and either finish with RESULT_OK or show a toast. The month field
 * remembers which month the credit list belongs to, so choosing a different month discards that
 * list.
 */
package com.renrirex.commerceonline.paymentcollection.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.paymentcollection.bean.CreditBean;
import com.renrirex.commerceonline.paymentcollection.bean.GoodsBean;
import com.renrirex.commerceonline.paymentcollection.bean.PaymentCollectionBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情信息（添加修改）
 */
public class AddPaymentCollectionActivity extends BaseNaviBarActivity implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to tell
     * which list came back.
     */
    public final static int REQUEST_CODE_PICK_CREDIT_DETAILS = 10002;//赊贸明细请求码
    public final static int REQUEST_CODE_PICK_GOODS_DETAILS = 10003;//回款明细请求码

    private Button cimmit_btn, save_btn;
    private TextView creditTv, monthly, goodsTv, tv_right;
    private EditText remark;
    /**
     * tag is "add" or "edit", read from the intent; month holds the month the current credit list
     * was built for, not just the month on screen.
     */
    private String tag, month = "";
    /**
     * The record being edited; setViews treats null as a fresh entry, and the edit paths read its
     * apply_id and seg_no.
     */
    private PaymentCollectionBean data;
    private List<CreditBean> creditBeanList;
    private List<GoodsBean> goodsBeanList;
    private boolean isShowSoftInput = true;

    /**
     * Read by onSaveDetailDataSuccess to decide whether the save chain ends with finish or
     * continues to submitPaymentCollection.
     */
    private boolean isCommit = false;//true 保存并提交 ，false 保存
    /**
     * Formats a picked date as a four-digit year, a dash and a two-digit month, the same text
     * later sent as "monthly".
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

    /**
     * The overridden base hooks with empty bodies below do no work for this screen.
     */
    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        monthly = (TextView) findViewById(R.id.monthly);
        creditTv = (TextView) findViewById(R.id.creditTv);
        goodsTv = (TextView) findViewById(R.id.goodsTv);
        remark = (EditText) findViewById(R.id.remark);
        save_btn = (Button) findViewById(R.id.save_btn);//保存
        cimmit_btn = (Button) findViewById(R.id.comit_btn);//保存并提交
        // All five views share this activity as listener; onClick dispatches on the view id.
        save_btn.setOnClickListener(this);
        cimmit_btn.setOnClickListener(this);
        monthly.setOnClickListener(this);
        creditTv.setOnClickListener(this);
        goodsTv.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        // The intent must carry "tag", since equals is called on it here and in the request
        // builders without a null check.
        tag = getIntent().getStringExtra("tag");
        data = getIntent().getParcelableExtra("data");
        // Only an existing record can be revoked, so the right-hand action is shown just in edit
        // mode.
        if (tag.equals("edit")) {
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("撤销");
        } else {
            tv_right.setVisibility(View.GONE);
        }
        // With no record both lists start empty; otherwise the lists come from separate intent
        // extras and may be null, which the size checks below tolerate.
        if (data == null) {
            creditBeanList = new ArrayList<CreditBean>();
            goodsBeanList = new ArrayList<GoodsBean>();
            month = "";
        } else {
            creditBeanList = getIntent().getParcelableArrayListExtra("creditBeanList");
            if (creditBeanList != null && creditBeanList.size() > 0) {
                // The label doubles as the emptiness marker: a list of 3 shows "已有3条", while an
                // empty or null list leaves the label blank, which savePaymentCollection checks.
                creditTv.setText("已有" + creditBeanList.size() + "条");
            } else {
                creditTv.setText("");
            }
            goodsBeanList = getIntent().getParcelableArrayListExtra("goodsBeanList");
            if (goodsBeanList != null && goodsBeanList.size() > 0) {
                goodsTv.setText("已有" + goodsBeanList.size() + "条");
            } else {
                goodsTv.setText("");
            }
            // Seeding month from the record lets goToCreditDetails pass the existing credit list
            // back while the month stays unchanged.
            month = data.getMonthly();
            monthly.setText(data.getMonthly());
            remark.setText(data.getRemark());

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
        return R.layout.activity_add_payment_collection;
    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "资金汇款计划录入";
    }

    @Override
    public void setRightButton(Button rightBtn) {
        // The listener is attached to tv_right from the layout, not to the button the base class
        // passes in.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAlertDialog();
            }
        });

    }

    /**
     * 撤销的提示框
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The revoke request is only sent after the user confirms in this dialog.
        builder.setMessage("确定撤销这条单据？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onBackoutData();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog al = builder.create();
        al.show();

    }

    /**
     * 撤销时的网络请求
     */
    private void onBackoutData() {
        // proDialog is shared with the other requests and is dismissed by whichever callback ends
        // the chain, onCommitSuccess or onFail.
        proDialog = LoadingDialog.getInstance(AddPaymentCollectionActivity.this, getResources().getString(R.string.data_obtain), false);
        // The web service call blocks, so it runs on a worker thread and only touches the UI
        // through the runOnUiThread callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The record's own seg_no is preferred; the Utils value is the fallback when
                    // the record has none.
                    if (data != null && data.getSeg_no() != null) {
                        json.put("seg_no", data.getSeg_no());
                    } else {
                        json.put("seg_no", Utils.getSeg_no());
                    }
                    json.put("user_id", Utils.getUserId(context));
                    json.put("apply_id", data.getApply_id());
                    json.put("status", "00");//撤销为00
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "cancelPaymentCollection"), CustomerVisitActivity.URL);
                    JSONObject jo = new JSONObject(result.toString());
                    // A top-level status of "1" counts as success here; the revoke reuses
                    // onCommitSuccess, so the screen closes with RESULT_OK.
                    if ("1".equals(jo.getString("status"))) {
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

    /**
     * 月份时间选择器
     */
    private void monthlyTimePicker(String tag) {

        // The tag argument is handed to the picker and comes back unchanged in onTimeSelect.
        TimePickerView yearMonthPicker = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH, tag);
        Calendar calendar = Calendar.getInstance();
        //年份范围：前3年到后2年
        yearMonthPicker.setRange(calendar.get(Calendar.YEAR) - 3, calendar.get(Calendar.YEAR) + 2);
        yearMonthPicker.setTime(new Date());//设置默认值为当前系统时间
        yearMonthPicker.setCyclic(false);//是否循环滚动
        yearMonthPicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                monthly.setText(formatTime(date));

                // A different month invalidates the credit items, so the list is replaced and its
                // label cleared; month itself is updated later in goToCreditDetails.
                if (!month.equals(monthly.getText().toString())) {
                    creditBeanList = new ArrayList<CreditBean>();
                    creditTv.setText("");
                }
            }
        });
        yearMonthPicker.setCancelable(true);
        yearMonthPicker.show();
    }

    /**
     * 日期转换“yyyy-MM”格式
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        // A cancelled child screen leaves both lists and labels unchanged.
        if (responseCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICK_CREDIT_DETAILS) {
                // Here data is the returned Intent parameter, which shadows the record field of
                // the same name.
                creditBeanList = data.getParcelableArrayListExtra("creditBeanList");
                if (creditBeanList != null && creditBeanList.size() > 0) {
                    creditTv.setText("已有" + creditBeanList.size() + "条");
                } else {
                    creditTv.setText("");
                }
            }
            if (requestCode == REQUEST_CODE_PICK_GOODS_DETAILS) {
                goodsBeanList = data.getParcelableArrayListExtra("goodsBeanList");
                if (goodsBeanList != null && goodsBeanList.size() > 0) {
                    goodsTv.setText("已有" + goodsBeanList.size() + "条");
                } else {
                    goodsTv.setText("");
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn://点击了“保存”
                isCommit = false;
                // Both buttons share one save path; only isCommit, set before the call, tells the
                // later callbacks whether to submit.
                hideSoftInput();
                savePaymentCollection();
                break;
            case R.id.comit_btn://点击了“提交”
                isCommit = true;
                hideSoftInput();
                savePaymentCollection();
                break;
            case R.id.monthly://点击了“月份”
                monthlyTimePicker("");
                break;
            case R.id.creditTv://点击了“赊贸明细”
                goToCreditDetails();
                break;
            case R.id.goodsTv://点击了“回款明细”
                goToGoodsDetails();
                break;
            default:
                break;
        }
    }

    /**
     * 点击“保存”或“提交”
     */
    private void savePaymentCollection() {
        // The checks read the label texts: a blank month, or both detail labels blank, stops the
        // save before any request is made.
        if (TextUtils.isEmpty(monthly.getText().toString())) {
            Toast.makeText(this, "月份不能为空!", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(goodsTv.getText().toString()) && TextUtils.isEmpty(creditTv.getText().toString())) {
            Toast.makeText(this, "回款计划明细不能为空!", Toast.LENGTH_SHORT).show();
        } else {
            proDialog = LoadingDialog.getInstance(AddPaymentCollectionActivity.this, getResources().getString(R.string.data_obtain), false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("user_id", Utils.getUserId(AddPaymentCollectionActivity.this));
                        json.put("monthly", monthly.getText().toString());
                        json.put("remark", remark.getText().toString().trim());
                        // JSONObject.put replaces an existing key, so the seg_no set in the add or
                        // edit branch below is the value actually sent.
                        json.put("seg_no", Utils.getSeg_no());
                        String method = "editPaymentCollection";
                        // An empty apply_id asks the service for a new record, whose id comes back
                        // in the response's data.apply_id.
                        if (tag.equals("add")) {//添加
                            json.put("seg_no", Utils.getSeg_no());
                            json.put("apply_id", "");
                        } else {//编辑
                            if (data != null && data.getSeg_no() != null) {
                                json.put("seg_no", data.getSeg_no());
                            } else {
                                json.put("seg_no", Utils.getSeg_no());
                            }
                            json.put("apply_id", data.getApply_id());
                        }
                        Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                        JSONObject jo = new JSONObject(result.toString());
                        // Outcomes: add+save and edit+save send the details, then finish;
                        // add+commit and edit+commit send the details, then submit.
                        if ("1".equals(jo.getString("status"))) {
                            // Both success branches pass the same id on to the detail save, taken
                            // from the response when adding and from the record when editing.
                            JSONObject dataobj = jo.getJSONObject("data");
                            if (isCommit) {
                                if (tag.equals("add")) {
                                    onSaveDetailData(dataobj.getString("apply_id"));//保存新加的列表信息
                                } else {//保存列表信息后提交
                                    // The detail lists are saved under the loaded record's id;
                                    // onSaveDetailDataSuccess then submits.
                                    onSaveDetailData(data.getApply_id());
                                }
                            } else {
                                if (tag.equals("add")) {
                                    // Unlike the commit branch, this goes through onSaveSuccess,
                                    // which dismisses the loading dialog on the UI thread before
                                    // the detail save starts.
                                    onSaveSuccess(dataobj.getString("apply_id"));
                                } else {
                                    onSaveSuccess(data.getApply_id());
                                }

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
    }

    /**
     * 网络请求 保存 添加的时候调用保存subid
     */
    private void onSaveDetailData(final String apply_id) {
        // May be called from the UI thread (onSaveSuccess) or from a worker thread (commit path),
        // and starts its own thread in either case.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray creditAry = new JSONArray();
                    // A null or empty list still sends an empty JSON array, so both creditList and
                    // goodsList keys are always present.
                    if (creditBeanList != null && creditBeanList.size() > 0) {
                        for (CreditBean creditBean : creditBeanList) {
                            JSONObject json = new JSONObject();
                            json.put("amount_due", creditBean.getAmount_due());
                            json.put("apply_subid", creditBean.getApply_subid());
                            json.put("customer_id", creditBean.getCustomer_id());
                            json.put("customer_name", creditBean.getCustomer_name());
                            json.put("customer_seg_no", creditBean.getCustomer_seg_no());
                            json.put("return_amount", creditBean.getReturn_amount());
                            json.put("return_type", creditBean.getReturn_type());
                            json.put("takeup_amount", creditBean.getTakeup_amount());
                            creditAry.put(json);
                        }
                    }

                    JSONArray ary = new JSONArray();
                    if (goodsBeanList != null && goodsBeanList.size() > 0) {
                        for (GoodsBean goodsBean : goodsBeanList) {
                            JSONObject json = new JSONObject();
                            json.put("apply_subid", goodsBean.getApply_subid());
                            json.put("cash_collection", goodsBean.getCash_collection());
                            json.put("customer_id", goodsBean.getCustomer_id());
                            json.put("customer_name", goodsBean.getCustomer_name());
                            json.put("customer_seg_no", goodsBean.getCustomer_seg_no());
                            json.put("silver_collention", goodsBean.getSilver_collention());
                            ary.put(json);
                        }
                    }
                    JSONObject request = new JSONObject();
                    request.put("creditList", creditAry);
                    request.put("goodsList", ary);
                    request.put("seg_no", Utils.getSeg_no(AddPaymentCollectionActivity.this));
                    request.put("user_id", Utils.getUserId(AddPaymentCollectionActivity.this));
                    request.put("apply_id", apply_id);
                    // apply_subid on the request is "" when adding and "edit" when editing,
                    // separate from the per-item apply_subid values above.
                    if (tag.equals("add")) {
                        request.put("apply_subid", "");
                    } else {
                        request.put("apply_subid", "edit");
                    }

                    String method = "editPaymentCollectionSub";
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(request, method), CustomerVisitActivity.URL);
                    JSONObject jo = new JSONObject(result.toString());
                    // Success needs both status "1" and data.message "1"; a message other than "1"
                    // shows the service's message_desc instead of a fixed text.
                    if ("1".equals(jo.getString("status"))) {
                        if ((jo.getJSONObject("data").getString("message")).equals("1")) {
                            onSaveDetailDataSuccess(apply_id);
                        } else {
                            onFail(jo.getJSONObject("data").getString("message_desc"));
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
     * 接口提交成功后UI的变化
     */
    private void onSaveDetailDataSuccess(final String approval_id) {
        // Runs on the UI thread because it is reached from the detail-save worker thread and
        // touches the dialog and the activity result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (isCommit) {
                    if (tag.equals("add")) {
                        onComitData(approval_id);//保存成功后再提交
                    } else {
                        // In edit mode the argument is not used, because onComitData reads
                        // apply_id from the record when tag is not "add".
                        onComitData("");
                    }
                } else {
                    // For a plain save this is the end of the chain: the launching intent is
                    // returned with RESULT_OK.
                    Intent intent = getIntent();
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    /**
     * 保存成功的接口成功后UI的变化
     */
    private void onSaveSuccess(final String approval_id) {
        // Reached only on the save-without-submit path, after the header request succeeded.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                onSaveDetailData(approval_id);
            }
        });
    }

    /**
     * 提交网络数据
     */
    private void onComitData(final String approval_id) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Same seg_no fallback as the revoke request, but here Utils.getSeg_no is
                    // given the context.
                    if (data != null && data.getSeg_no() != null) {
                        json.put("seg_no", data.getSeg_no());
                    } else {
                        json.put("seg_no", Utils.getSeg_no(context));
                    }
                    json.put("user_id", Utils.getUserId(context));
                    if (tag.equals("add")) {
                        json.put("apply_id", approval_id);
                    } else {
                        json.put("apply_id", data.getApply_id());
                    }
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "submitPaymentCollection"), CustomerVisitActivity.URL);
                    JSONObject jo = new JSONObject(result.toString());
                    if ("1".equals(jo.getString("status"))) {
                        // This local data, the response's data object, shadows the record field
                        // for the rest of the block.
                        JSONObject data = jo.getJSONObject("data");
                        // Mirrors the detail-save check: status "1" and data.message "1" both have
                        // to hold for the submit to count as done.
                        if ((data.getString("message")).equals("1")) {
                            onCommitSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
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

    /**
     * 提交成功
     */
    private void onCommitSuccess() {
        // Shared by revoke and submit; both end the screen with RESULT_OK.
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
     * 请求失败
     */
    private void onFail(final String message) {
        // On failure the screen stays open with its inputs kept, so the user can try again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddPaymentCollectionActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 赊贸明细页面跳转
     */
    private void goToCreditDetails() {
        // Credit details are keyed to a month, so that screen cannot open until one is chosen.
        if (TextUtils.isEmpty(monthly.getText().toString())) {
            Toast.makeText(this, "请先选择月份", Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(this, CreditDetailsActivity.class);
            // With an unchanged month the current list is passed for further editing; with a new
            // month only the month is sent and month is updated, so the list returned next belongs
            // to it.
            if (month.equals(monthly.getText().toString())) {
                intent.putParcelableArrayListExtra("creditBeanList", (ArrayList<? extends Parcelable>) creditBeanList);
            } else {
                month = monthly.getText().toString();
                intent.putExtra("monthly", monthly.getText().toString());
            }
            startActivityForResult(intent, REQUEST_CODE_PICK_CREDIT_DETAILS);
        }
    }

    /**
     * 回款明细页面跳转
     */
    private void goToGoodsDetails() {
        // Unlike credit details, no month is needed; the screen receives the record id, the
        // current list and the add or edit tag.
        Intent intent = new Intent(this, GoodsDetailsActivity.class);
        if (tag.equals("add")) {
            intent.putExtra("apply_id", "");
        } else {
            intent.putExtra("apply_id", data.getApply_id());
        }
        intent.putParcelableArrayListExtra("goodsBeanList", (ArrayList<? extends Parcelable>) goodsBeanList);
        intent.putExtra("tag", tag);
        startActivityForResult(intent, REQUEST_CODE_PICK_GOODS_DETAILS);
    }

    /**
     * 隐藏输入法
     */
    private void hideSoftInput() {
        // Called before every save so the keyboard opened for the remark field does not cover the
        // toast or dialog.
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, remark);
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
        // Finishing without setResult returns RESULT_CANCELED to the caller, so no change is
        // reported.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
