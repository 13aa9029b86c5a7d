/*
 * Shows one delivery application received as the parcelable extra "data", and offers actions based
 * on its status code. Status "20" shows a bottom bar whose buttons send a back or an accept
 * request. Status "30" lets the user pick a warehouse through StorageCodeAct and then send a
 * forward request. Status "40" opens DeliverGoodsNoticeAct with the advice number. Each request
 * builds JSON, calls the web service on a background thread and returns through onCommitSuccess or
 * onBackFail on the UI thread. Success returns RESULT_OK and closes the screen, while failure
 * shows a toast and stays.
 */
package com.renrirex.commerceonline.delivergoods;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverGoodsDetailsAct extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private TextView shipping_order_no_tv;
    private TextView order_customer_tv;
    private TextView steel_plant_resources_tv;
    private TextView entrust_weight_tv;
    private TextView ljzfl_tv;
    private TextView ljfhl_tv;
    private TextView ljwtl_tv;
    private TextView notify_object;
    private TextView delivery_date_tv;
    private TextView application_status_tv;
    private TextView feedback_information_tv;

    private LinearLayout layout_bottom;
    private TextView back_btn;
    private TextView deal_btn;
    private RelativeLayout relayout_obj;
    /**
     * Set once in initData from the intent. The click handlers read it for the application id,
     * status and advice number.
     */
    private DelivergoodsBean data;
    /**
     * Assigned only in ForwardingNoticeRequest, so it is still null after a BackRequest. This is
     * why both result callbacks null-check it.
     */
    private LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods_details);
        // Views must be found before initData fills them and before initListener attaches handlers
        // to them.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        shipping_order_no_tv = (TextView) findViewById(R.id.visit_type_tv);
        order_customer_tv = (TextView) findViewById(R.id.order_customer_tv);
        steel_plant_resources_tv = (TextView) findViewById(R.id.gczyl_tv);
        entrust_weight_tv = (TextView) findViewById(R.id.wtzl_tv);
        ljzfl_tv = (TextView) findViewById(R.id.ljzfl_tv);
        ljfhl_tv = (TextView) findViewById(R.id.ljfhl_tv);
        ljwtl_tv = (TextView) findViewById(R.id.ljwtl_tv);
        notify_object = (TextView) findViewById(R.id.visit_select_customer);
        delivery_date_tv = (TextView) findViewById(R.id.jiaohuoqi_tv);
        application_status_tv = (TextView) findViewById(R.id.shenqingzt_tv);
        feedback_information_tv = (TextView) findViewById(R.id.backmessage_tv);
        relayout_obj = (RelativeLayout) findViewById(R.id.relayout_obj);
        layout_bottom = (LinearLayout) findViewById(R.id.bottom);
        back_btn = (TextView) findViewById(R.id.save_btn);
        deal_btn = (TextView) findViewById(R.id.comit_btn);
    }

    private void initData() {
        tite_tv.setText("发货申请详情");
        data = getIntent().getParcelableExtra("data");
        // Without the extra, the whole block is skipped and the layout keeps its default
        // visibility and empty texts.
        if (data != null) {
            // Status picks the available actions: "30" shows the forward text, "20" shows the
            // bottom back/accept bar, "40" shows the upload text, and any other status shows
            // neither.
            if (data.getStatus().equals("30")) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("转发货通知书");
                layout_bottom.setVisibility(View.GONE);
            } else if (data.getStatus().equals("20")) {
                tv_right.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.VISIBLE);
            } else if (data.getStatus().equals("40")) {
                tv_right.setText("上传股份");
                tv_right.setVisibility(View.VISIBLE);
                layout_bottom.setVisibility(View.GONE);
            } else {
                tv_right.setVisibility(View.GONE);
                layout_bottom.setVisibility(View.GONE);
            }

            shipping_order_no_tv.setText(data.getApply_id());
            order_customer_tv.setText(data.getCust_name());
            steel_plant_resources_tv.setText(data.getFactory_product_id());
            entrust_weight_tv.setText(data.getQuantity());
            delivery_date_tv.setText(data.getDelivery_date());
            application_status_tv.setText(data.getStatus_desc());
            feedback_information_tv.setText(data.getBack_message());
            // This row is visible only for status "30", which is also the only status where
            // tv_right starts ForwardingNoticeRequest.
            if (data.getStatus().equals("30")) {
                relayout_obj.setVisibility(View.VISIBLE);
            } else {
                relayout_obj.setVisibility(View.GONE);
            }


        }

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back action first asks for an opinion in a dialog; the request is sent from
                // that dialog.
                creatdialog();
            }
        });
        deal_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than "back" selects the accept method in BackRequest, so the
                // empty opinion is never sent.
                BackRequest(data.getApply_id(), data.getStatus(), "", "shouli");
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A status other than "40" or "30" does nothing here, and tv_right is hidden for
                // those statuses anyway.
                if (data.getStatus().equals("40")) {
                    Intent intent = new Intent(DeliverGoodsDetailsAct.this, DeliverGoodsNoticeAct.class);
                    intent.putExtra("advice_num", data.getAdvice_num());
                    startActivity(intent);
                } else if (data.getStatus().equals("30")) {
                    ForwardingNoticeRequest();
                }

            }
        });

        notify_object.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSelectStorageCode();
            }
        });
    }

    //跳转储位选择界面
    public void goToSelectStorageCode() {
        Intent intent = new Intent(this, StorageCodeAct.class);
        // The request code 10002 must match the case in onActivityResult.
        startActivityForResult(intent, 10002);
    }

    //用于接收返回数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 10002: //返回发货仓库

                if (resultCode == RESULT_OK) {
                    // Here data is the result Intent, which shadows the field. The picked bean's
                    // name is displayed, and its provider id is later sent as wprovider_id.
                    storageCodeBean = data.getParcelableExtra("customer");
                    notify_object.setText(storageCodeBean.getProvider_name());
                }

                break;
            default:
                break;
        }
    }


    /**
     * Stays null until StorageCodeAct returns RESULT_OK.
     */
    private StorageCodeBean storageCodeBean = null;

    private void creatdialog() {
        View view = getLayoutInflater().inflate(
                R.layout.dialog_by_deliver, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        final EditText edt_opinion = (EditText) view.findViewById(R.id.et_name);
        final AlertDialog dialong = new AlertDialog.Builder(this).create();
        dialong.setView(view);
        dialong.show();
        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialong.dismiss();
            }
        });
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opinion is trimmed and sent as reback_solution. The dialog closes at once,
                // and the outcome arrives later through onCommitSuccess or onBackFail.
                BackRequest(data.getApply_id(), data.getStatus(), edt_opinion.getText().toString().trim(), "back");
                dialong.dismiss();
            }
        });

    }


    private void ForwardingNoticeRequest() {

        // The toast appears only when the warehouse text is blank and no warehouse has been
        // picked.
        if (notify_object.getText().toString().trim().equals("") && storageCodeBean == null) {
            Toast.makeText(this, "请填写发货仓库！", Toast.LENGTH_SHORT).show();
        } else {

            // Kept in the field so the result callbacks, which run later, can dismiss it.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            // A new pool is made for each request. Calling shutdown right after execute lets that
            // one task finish but accepts no further tasks.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("seg_no", Utils.getSeg_no(DeliverGoodsDetailsAct.this));
                        json.put("wprovider_id", storageCodeBean.getProvider_id());//发货仓库code
                        json.put("user_id", Utils.getUserId(DeliverGoodsDetailsAct.this));//用户id
                        json.put("user_seg_no", Utils.getSeg_no(DeliverGoodsDetailsAct.this));
                        json.put("apply_id", data.getApply_id());//申请单id

                        Object obj = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                DelivergoodsAct.paramsPack(json, "exeToAdvletter"), CustomerVisitActivity.URL);

                        JSONObject object = new JSONObject(obj.toString());
                        // A non-empty "data" field counts as success. A response without that
                        // field throws JSONException and ends in the network-error toast.
                        if (!"".equals(object.getString("data"))) {
                            onCommitSuccess();
                        } else {
                            onBackFail("转发失败！");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        onBackFail("网络异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    private void BackRequest(final String apply_id, final String status, final String opinion, final String type) {

        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                String method;
                // Only type "back" selects the back method, and only it adds reback_solution; any
                // other type selects the accept method.
                if (type.equals("back")) {
                    method = "entrustBillApplyBack";
                } else {
                    method = "entrustBillApplyAccept";
                }


                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DeliverGoodsDetailsAct.this));
                    json.put("user_id", Utils.getUserId(DeliverGoodsDetailsAct.this));

                    json.put("apply_id", apply_id);
                    // The status sent is the one the application had when this screen opened.
                    json.put("status", status);
                    if (type.equals("back")) {
                        json.put("reback_solution", opinion);
                    }

                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            DelivergoodsAct.paramsPack(json, method), CustomerVisitActivity.URL);

                    JSONObject object = new JSONObject(obj.toString());
                    // Only the string "1" counts as success. A missing "status" key throws
                    // JSONException and leads to the network-error toast.
                    if ("1".equals(object.getString("status"))) {
                        onCommitSuccess();
                    } else {
                        onBackFail("提交失败!");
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
     * Called from a worker thread, so it posts to the UI thread. The launching intent is returned
     * with RESULT_OK, letting the caller react to the change.
     */
    private void onCommitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                DeliverGoodsDetailsAct.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Also runs on the UI thread; the screen stays open so the user can retry.
     */
    private void onBackFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(DeliverGoodsDetailsAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
