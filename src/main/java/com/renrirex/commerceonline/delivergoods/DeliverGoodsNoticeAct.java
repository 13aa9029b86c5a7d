/*
 * Shows one transport notice, looked up by the notice number passed in the launching intent, and
 * lets the user edit its freight and storage invoice titles and its in-factory/out-of-factory flag
 * before saving or submitting it. Every server call builds a JSON request, sends it through
 * WebServiceRequest.CallWebService from a background thread, and hands the outcome to onSuccess,
 * onSaveSuccess, onCommitSuccess or onBackFail, which switch to the UI thread and dismiss
 * proDialog. Loading fills the text views and the bean field, and saving reads its values back
 * from those same text views. Submitting always runs a save first and starts the submit call only
 * after the save reports status 1. Invoice titles come back from FreightInvoiceAct through
 * onActivityResult, and the flag is picked from a two-entry tag list.
 */
package com.renrirex.commerceonline.delivergoods;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.flowlayout.FlowLayout;
import com.renrirex.commerceonline.visit.view.flowlayout.TagAdapter;
import com.renrirex.commerceonline.visit.view.flowlayout.TagFlowLayout;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeliverGoodsNoticeAct extends FragmentActivity  {


    /** 运费发票抬头 */
    public static final int REQUEST_CODE_YFFPTTDM = 10001;
    /** 仓储费发票抬头 */
    public static final int REQUEST_CODE_CCFFPTTDM = 10002;

    /**
     * Set only by onSuccess, from the first loaded record; it stays null until a load returns at
     * least one record. While null, the upload button does nothing and Save sends the intent's
     * notice number instead.
     */
    private DelivergoodsNoticeBean bean;
    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    private TextView order_customer;//通知单号
    private TextView notify_object;//通知单名称
    private TextView steel_plant_resources_tv;//通知单状态
    private TextView yffptt_tv;//运费发票抬头
    private TextView fpttdm_tv;//发票抬头代码
    private TextView ypdysh_tv;//运票对应税号
    private TextView ccffptt_tv;//仓储费发票抬头
    private TextView ccffpttdm_tv;//仓储费发票抬头代码
    private TextView ccfttsh_tv;//仓储费抬头税号
    private TextView cnwbj_tv;//厂内外标记
    private TextView tldkzsj_tv;//通知单日期
    private Button uploadGufen_btn;//上传股份
    private TagFlowLayout visit_of_type_flag;//选择厂内外布局
    private Button save_btn;
    private RelativeLayout visit_of_type_layout;
    /**
     * Holds the two flag choices added by setTypeTata; onSelectVisitType copies it into the tag
     * adapter.
     */
    private List<String> typeList;//类型集合


    /**
     * Written by tag clicks and logged; Save takes the flag from the text of cnwbj_tv, not from
     * this field.
     */
    private String cnw_type;

    private boolean isShowSoftInput = true;
    /**
     * Read from the intent extra "advice_num" in initData; the load query uses it, and UploadGufen
     * always sends it.
     */
    private String advice_num;//通知单号
    /**
     * Decides whether a successful save chains into UploadGufen; each click handler sets it before
     * calling Save, because the value otherwise persists between clicks.
     */
    private boolean isCommit = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods_notice);
        // Views must be bound before initData writes the title and starts the load, whose
        // callbacks write into these views, and before initListener attaches handlers to them.
        initViews();
        initData();
        initListener();
    }


    /**
     * initViews:初始化布局界面
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        order_customer = (TextView) findViewById(R.id.order_customer_tv);//通知单号
        notify_object = (TextView) findViewById(R.id.visit_select_customer);//通知单名称
        steel_plant_resources_tv = (TextView) findViewById(R.id.gczyl_tv);/*通知单状态*/
        yffptt_tv = (TextView) findViewById(R.id.jiaohuoqi_tv);/*运费发票抬头*/
        fpttdm_tv = (TextView) findViewById(R.id.fpttdm_tv);//发票抬头代码
        ypdysh_tv = (TextView) findViewById(R.id.shenqingzt_tv);//运票对应税号
        ccffptt_tv = (TextView) findViewById(R.id.backmessage_tv);//仓储费发票抬头
        ccffpttdm_tv = (TextView) findViewById(R.id.ccffpttdm_tv);//仓储费发票抬头代码
        ccfttsh_tv = (TextView) findViewById(R.id.ccfttsh_tv);//仓储费抬头税号
        cnwbj_tv = (TextView) findViewById(R.id.cnwbj_tv);//厂内外标记
        tldkzsj_tv = (TextView) findViewById(R.id.tldkzsj_tv);/*通知单日期*/
        visit_of_type_layout = (RelativeLayout) findViewById(R.id.visit_of_type_layout);
        visit_of_type_flag = (TagFlowLayout) findViewById(R.id.visit_of_type_flag);
        uploadGufen_btn = (Button) findViewById(R.id.comit_btn);
        save_btn = (Button) findViewById(R.id.save_btn);
    }

    /**
     * initData:初始化变量
     */
    private void initData() {
        tite_tv.setText("上传股份");
        // The list must exist before setTypeTata adds the two flag entries to it.
        typeList = new ArrayList<>();
        setTypeTata();
        // Read before Bydata runs, because the query sends this number.
        advice_num = getIntent().getStringExtra("advice_num");
        // Created before the load starts so the result callbacks have a dialog to dismiss.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(
                R.string.data_obtain), false);
        Bydata();
    }

    /**
     * findAdvletterList 通过通知单号，查询运输通知单详细信息
     */
    private void Bydata() {
        // A pool is built for a single task; the shutdown call after execute stops further
        // submissions but still lets the queued load run to completion.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DeliverGoodsNoticeAct.this));
                    json.put("user_id", Utils.getUserId(DeliverGoodsNoticeAct.this));
                    json.put("advice_num", advice_num);

                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            DelivergoodsAct.paramsPack(json, "findAdvletterList"),
                            CustomerVisitActivity.URL);
                    // A reply that is not valid JSON throws JSONException and ends in the catch,
                    // which shows "网络异常".
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<DelivergoodsNoticeBean> dataList = new ArrayList<DelivergoodsNoticeBean>();
                    // Only status "1" means the query was handled; any other status shows the
                    // reply's msg text.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        // mes "1" carries the records in the zhuxiang array, each converted to a
                        // bean. mes "0" means no record, so an empty list goes to onSuccess, which
                        // only dismisses the dialog. Any other mes shows mes_desc.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object3 = jsonArr.getJSONObject(i);
                                DelivergoodsNoticeBean delivergoodsNoticeBean = convert2DelivergoodsNoticeBean(object3);
                                dataList.add(delivergoodsNoticeBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onBackFail(data.getString("mes_desc"));
                        }
                    } else {
                        onBackFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onBackFail("网络异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * updateAdvletter 更新通知单
     */
    private void Save() {
        // Checks run in this order, and the first field that is empty after trimming shows its
        // toast and stops before any network call. For example, a filled freight title with a
        // blank tax number shows "运票对应税号不能为空！".
        if (TextUtils.isEmpty(yffptt_tv.getText().toString().trim())) {
            Toast.makeText(this, "运费发票抬头不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ypdysh_tv.getText().toString().trim())) {
            Toast.makeText(this, "运票对应税号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ccffptt_tv.getText().toString().trim())) {
            Toast.makeText(this, "仓储费发票抬头不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(ccfttsh_tv.getText().toString().trim())) {
            Toast.makeText(this, "仓储费抬头税号不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(cnwbj_tv.getText().toString().trim())) {
            Toast.makeText(this, "厂内外标记不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }

        // A fresh loading dialog is assigned for the save, so the callbacks dismiss this one.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DeliverGoodsNoticeAct.this));
                    json.put("user_id", Utils.getUserId(DeliverGoodsNoticeAct.this));
                    // The notice number comes from the loaded bean when onSuccess has assigned
                    // one, else from the intent extra. UploadGufen always sends the intent extra.
                    json.put("advice_num", bean != null ? bean.getAdvice_num() : advice_num);//运输通知单号
                    // Every value is read back from the text views, so whatever onSuccess or a
                    // picker last wrote there is what gets sent.
                    json.put("freight_tax_num", ypdysh_tv.getText().toString().trim());//运票对应税号
                    json.put("freight_invoice_title", fpttdm_tv.getText().toString().trim());//发票抬头代码
                    json.put("stock_invoice_unit_code", ccffpttdm_tv.getText().toString().trim());//仓储费发票抬头代码
                    json.put("stock_tax_num", ccfttsh_tv.getText().toString().trim());//仓储费抬头税号
                    json.put("stock_invoice_unit", ccffptt_tv.getText().toString().trim());//仓储费发票抬头
                    json.put("shop_invoice_unit", yffptt_tv.getText().toString());//运费发票抬头
                    // The displayed flag text is mapped back to a code: "厂内" gives "10", and any
                    // other non-blank text, such as "厂外" or a description loaded from the server,
                    // gives "20".
                    if (cnwbj_tv.getText().toString().trim().equals("厂内")) {
                        json.put("inout_flag", "10");//厂内外标志
                    } else {
                        json.put("inout_flag", "20");//厂内外标志
                    }

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            DelivergoodsAct.paramsPack(json, "updateAdvletter"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");

                    // On status "1", a submit request chains into UploadGufen from this worker
                    // thread, so the submit only starts after a successful save. Otherwise only
                    // the success toast is shown. Any other status shows "保存失败！" and nothing is
                    // submitted.
                    if ("1".equals(status)) {
                        if (isCommit == true) {//如果是上传股份，保存后上传；否则只执行保存操作
                            UploadGufen();
                        } else {
                            onSaveSuccess();
                        }
                    } else {
                        onBackFail("保存失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onBackFail("网络异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * submitAdviceApprove 通过通知单号提交股份审批
     */
    private void UploadGufen() {
        // Runs on its own thread and sends only seg_no and the intent's notice number. Status "1"
        // leaves the screen through onCommitSuccess; any other status shows "上传失败！".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DeliverGoodsNoticeAct.this));
                    json.put("advice_num", advice_num);

                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            DelivergoodsAct.paramsPack(json, "submitAdviceApprove"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");

                    if ("1".equals(status)) {
                        onCommitSuccess();
                    } else {
                        onBackFail("上传失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onBackFail("网络异常");
                }
            }
        }).start();
    }

    /**
     * setTypeTata 厂内外标记
     */
    private void setTypeTata() {
        // The size check keeps the two entries from being added twice if this method is called
        // again.
        if (typeList.size() == 0) {
            typeList.add("厂内");
            typeList.add("厂外");
        }
    }

    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the screen without saving any edits.
                finish();
            }
        });
        /**
         * 厂内外标记
         */
        cnwbj_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectVisitType();
            }
        });

        /** 保存 */
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag matters after an earlier submit attempt that stopped in
                // validation, which would otherwise make this plain save submit as well.
                isCommit = false;
                Save();
            }
        });
        /** 上传股份 */
        uploadGufen_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No record loaded yet, so the click is ignored without a message.
                if (bean == null) {
                    return;
                }
                // Status "00" blocks submitting. An update_items count of 1 or more, such as "2",
                // asks for confirmation first. An empty count or "0" goes straight to
                // save-then-submit.
                if (bean.getAdvice_status().equals("00")) {
                    Toast.makeText(DeliverGoodsNoticeAct.this, "撤销状态不能上传!", Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(bean.getUpdate_items()) && Integer.parseInt(bean.getUpdate_items()) >= 1) {
                    showDeleteAlertDialog();
                } else {
                    isCommit = true;
                    Save();
                }
            }
        });

        yffptt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's choice comes back under REQUEST_CODE_YFFPTTDM in onActivityResult.
                Intent intent = new Intent(DeliverGoodsNoticeAct.this, FreightInvoiceAct.class);
                intent.putExtra("title", "选择运费发票");
                startActivityForResult(intent, REQUEST_CODE_YFFPTTDM);
            }
        });
        ccffptt_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeliverGoodsNoticeAct.this, FreightInvoiceAct.class);
                intent.putExtra("title", "选择仓储费发票");
                startActivityForResult(intent, REQUEST_CODE_CCFFPTTDM);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are ignored.
        switch (requestCode) {
            case REQUEST_CODE_YFFPTTDM:
                // A cancelled picker leaves every field unchanged.
                if (resultCode == Activity.RESULT_OK) {
                    // This local variable shadows the bean field, so picking a title never
                    // replaces the loaded notice.
                    FreightInvoiceBean bean = data.getParcelableExtra("customer");
                    if (bean != null) {
                        // While the storage title is still empty, a freight choice also fills the
                        // three storage fields, so one pick can complete both groups. Once a
                        // storage title is set, only the freight fields change.
                        if (ccffptt_tv.getText().toString().equals("")) {
                            yffptt_tv.setText(bean.getChinese_user_name());
                            fpttdm_tv.setText(bean.getUser_num());
                            ypdysh_tv.setText(bean.getTax_num());
                            ccffptt_tv.setText(bean.getChinese_user_name());
                            ccffpttdm_tv.setText(bean.getUser_num());
                            ccfttsh_tv.setText(bean.getTax_num());
                        } else {
                            yffptt_tv.setText(bean.getChinese_user_name());
                            fpttdm_tv.setText(bean.getUser_num());
                            ypdysh_tv.setText(bean.getTax_num());
                        }

                    }
                }
                break;
            case REQUEST_CODE_CCFFPTTDM:
                if (resultCode == Activity.RESULT_OK) {
                    FreightInvoiceBean bean = data
                            .getParcelableExtra("customer");
                    if (bean != null) {
                        // The storage picker overwrites only the storage fields and leaves the
                        // freight fields untouched.
                        ccffptt_tv.setText(bean.getChinese_user_name());
                        ccffpttdm_tv.setText(bean.getUser_num());
                        ccfttsh_tv.setText(bean.getTax_num());
                    }
                }
                break;

        }
    }

    /**
     * Shared by the load and the save and reassigned by each; every callback dismisses it only
     * when it is non-null and showing.
     */
    protected LoadingDialog proDialog;

    /**
     * 已经重新上传送申请，是否再次上传更新数据
     */
    private void showDeleteAlertDialog() {
        // Reached only when the notice already has update items. Confirming takes the same
        // save-then-submit path as a direct submit, while cancelling only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setMessage("该通知单已经重新上传过，确认重新上传？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                isCommit = true;
                                Save();
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }

    /**
     * 选择厂内外标记 弹出框
     */
    private void onSelectVisitType() {
        // The list is filled in initData, so this guard only stops the picker if the list were
        // empty.
        if (typeList == null || typeList.size() < 1) {
            return;
        }
        // The adapter and both listeners index this copy, so tag positions map straight to entries
        // here.
        final ArrayList<String> tempList = new ArrayList<String>();
        if (typeList != null) {
            for (String str : typeList) {
                tempList.add(str);
            }
        }
        // The layout acts as the picker panel; both listeners below hide it again after a choice.
        visit_of_type_layout.setVisibility(View.VISIBLE);
        visit_of_type_flag
                .setAdapter(new TagAdapter<String>(tempList) {
                    @Override
                    public View getView(TagFlowLayout parent, int position,
                                        Object t) {
                        View view_type = View
                                .inflate(
                                        DeliverGoodsNoticeAct.this,
                                        R.layout.visit_details_item_tag,
                                        null);
                        TextView textView = (TextView) view_type
                                .findViewById(R.id.tv_bldz_info_details_tag);
                        textView.setText(t.toString());
                        return view_type;
                    }
                });
        // A tag click records the choice in cnw_type and closes the panel; returning true reports
        // the click as handled.
        visit_of_type_flag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position,
                                      FlowLayout parent) {/*cnw_type为厂内外类型*/
                cnw_type = tempList.get(position);
                Log.d("cnw_type", cnw_type);
                visit_of_type_layout.setVisibility(View.GONE);
                return true;
            }
        });
        // The selection listener writes the chosen entry into cnwbj_tv, which is what Save reads.
        // If several positions are selected, the last one iterated wins. An empty selection leaves
        // the text and the panel as they are.
        visit_of_type_flag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectPosSet.size() > 0) {
                    Iterator<Integer> iterator = selectPosSet.iterator();
                    while (iterator.hasNext()) {
                        //切换类型就切换内容
                        cnwbj_tv.setText(tempList.get(iterator.next()));
                    }
                    visit_of_type_layout.setVisibility(View.GONE);
                }
            }
        });

    }

    private void onCommitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // After a successful submit, opens DelivergoodsAct with the "FromToDeliver" extra
                // and closes this screen.
                Intent intent = new Intent(DeliverGoodsNoticeAct.this, DelivergoodsAct.class);
                intent.putExtra("FromToDeliver", "FromToDeliver");
                startActivity(intent);
                finish();
            }
        });
    }

    private void onSuccess(final List<DelivergoodsNoticeBean> datalist) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // An empty list leaves the views blank and bean null.
                if (datalist.isEmpty()) {
                    return;
                }
                // Only the first record is shown; assigning it enables the upload button and gives
                // Save its notice number.
                bean = datalist.get(0);
                order_customer.setText(bean.getAdvice_num());/**通知单号*/
                notify_object.setText(bean.getAdvice_name());//通知单名称
                steel_plant_resources_tv.setText(bean.getAdvice_status_desc());//通知单状态
                tldkzsj_tv.setText(bean.getAdvice_date());//通知单日期
                yffptt_tv.setText(bean.getShop_invoice_unit());//运费发票抬头
                fpttdm_tv.setText(bean.getFreight_invoice_title());//发票抬头代码
                ypdysh_tv.setText(bean.getFreight_tax_num());//运费对应税号
                ccffptt_tv.setText(bean.getStock_invoice_unit());//仓储费发票抬头
                ccffpttdm_tv.setText(bean.getStock_invoice_unit_code());//仓储费发票抬头代码
                ccfttsh_tv.setText(bean.getStock_tax_num());//仓储费抬头税号
                // The flag is shown as description text; Save converts it back to a code by
                // comparing it with "厂内".
                cnwbj_tv.setText(bean.getInout_flag_desc());//厂内外标记
            }
        });
    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The save-only path keeps the user on this screen.
                Toast.makeText(DeliverGoodsNoticeAct.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onBackFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The message is either text from the server or one of the fixed failure texts
                // passed in by the callers.
                Toast.makeText(DeliverGoodsNoticeAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 将json数据转换成DelivergoodsNoticeBean
     */
    private DelivergoodsNoticeBean convert2DelivergoodsNoticeBean(JSONObject object) {
        // Serializes the JSON object back to a string and lets JsonUtils.String2Object build the
        // bean class from it.
        return JsonUtils.String2Object(object.toString(),
                DelivergoodsNoticeBean.class);
    }
}
