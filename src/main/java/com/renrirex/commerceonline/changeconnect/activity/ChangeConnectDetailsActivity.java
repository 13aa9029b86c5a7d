/*
 * Shows the details of one concession receipt record, passed in through the launching intent, and
 * lets the user submit a marketing decision on it. onCreate binds views, sets listeners, then
 * initData reads the record and deal_flag, and showData fills the views and decides whether the
 * bottom decision bar appears. For certain seg_no values that decision waits for ByZixiangData,
 * which fetches sub-items on a worker thread and hands them to onZSuccess on the UI thread, where
 * the sub-items' solution flags pick which decision button shows. Agree and conditional go through
 * a dialog to DoApprove, while disagree opens a separate reject screen. changeConnectBean,
 * deal_flag, zxList and proDialog are shared by the listeners, the worker threads and the result
 * callbacks.
 */
package com.renrirex.commerceonline.changeconnect.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.bean.ChangeConnectBean;
import com.renrirex.commerceonline.changeconnect.bean.Zixiang;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：换接单异常详情界面
 */

public class ChangeConnectDetailsActivity extends FragmentActivity
{
    /**
     * Record read once in initData from the "data" extra; its keys feed both web service calls,
     * and it is handed on to the cost and reject screens.
     */
    private  ChangeConnectBean changeConnectBean;
    private Button btn_left,no_agree_btn,agree_btn,condition_btn;
    private TextView tv_right,tite_tv;
    /**
     * Filled from the record's getters in showData; the four cost views are also rewritten locally
     * after the cost screen returns.
     */
    private TextView lld_num,contract_id,product_order_num,customer_name,cust_replay_time,cust_replay_info,
            delivery_period,order_wt,modi_desc,product_type_id,shopsign,size_desc,
            wb_reply_time,wb_solution,yx_reply_name,yx_reply_time,yx_solution,
            lld_type_name,affirm_time,sale_confm_flag,sale_confm_name,sale_confm_time,sale_confm_opinion,
            wb_modi_cost_re_flag,wb_modi_cost_re_solution,wb_modi_cost_re_name,wb_modi_cost_re_time;

    private LinearLayout layout_sale_confm; // 营销确认信息布局
    private RelativeLayout relayout_costReYd; // 费用确认布局
    /**
     * Request codes that let onActivityResult tell the sub-item and cost screens apart; the reject
     * screen uses the literal 10003 instead of a constant.
     */
    public static final int REQUST_CODE_ZIXIANG = 10004;
    public static final int REQUST_CODE_COSTREYD = 10005;

    /**
     * Kept in a field so that onZSuccess, onSuccess and onFail can dismiss whichever loading
     * dialog the latest request created.
     */
    protected LoadingDialog proDialog; // 加载提示
    /**
     * Read from the "deal_flag" extra; only the value "0" lets the bottom decision bar become
     * visible, both in showData and in onZSuccess.
     */
    private String deal_flag;
    private LinearLayout bottom;
    /**
     * Sub-items from the last findConLiaisonInfoD call, passed to the sub-item screen; replaced
     * only when a non-empty list arrives.
     */
    private List<Zixiang> zxList = new ArrayList<>();
    /**
     * Gives a 14-digit timestamp from year down to seconds with no separators; used only for the
     * cost confirmation time written after the cost screen returns.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        // Order matters: views must be bound before listeners attach to them, and both before
        // initData writes text and visibility into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_connect_details);
        findViews();
        initListenter();
        initData();

    }


    /**
     * Each cast must match the widget type declared for that id in
     * activity_change_connect_details, or a ClassCastException is thrown at startup.
     */
    private void findViews()
    {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        lld_num = (TextView) findViewById(R.id.lld_num);
        contract_id = (TextView) findViewById(R.id.contract_id);
        product_order_num = (TextView) findViewById(R.id.product_order_num);
        customer_name = (TextView) findViewById(R.id.customer_name);
        cust_replay_time = (TextView) findViewById(R.id.cust_replay_time);
        cust_replay_info = (TextView) findViewById(R.id.cust_replay_info);
        delivery_period = (TextView) findViewById(R.id.delivery_period);
        order_wt = (TextView) findViewById(R.id.order_wt);
        modi_desc = (TextView) findViewById(R.id.modi_desc);
        product_type_id = (TextView) findViewById(R.id.product_type_id);
        shopsign = (TextView) findViewById(R.id.shopsign);
        size_desc = (TextView) findViewById(R.id.size_desc);
        wb_reply_time = (TextView) findViewById(R.id.wb_reply_time);
        wb_solution = (TextView) findViewById(R.id.wb_solution);
        yx_reply_name = (TextView) findViewById(R.id.yx_reply_name);
        yx_reply_time = (TextView) findViewById(R.id.yx_reply_time);
        yx_solution = (TextView) findViewById(R.id.yx_solution);
        lld_type_name = (TextView) findViewById(R.id.lld_type_name);
        affirm_time = (TextView) findViewById(R.id.affirm_time);

        layout_sale_confm = (LinearLayout) findViewById(R.id.layout_sale_confm);
        sale_confm_flag  = (TextView) findViewById(R.id.sale_confm_flag);
        sale_confm_name = (TextView) findViewById(R.id.sale_confm_name);
        sale_confm_time = (TextView) findViewById(R.id.sale_confm_time);
        sale_confm_opinion = (TextView) findViewById(R.id.sale_confm_opinion);

        relayout_costReYd = (RelativeLayout) findViewById(R.id.relayout_costReYd);


        wb_modi_cost_re_flag = (TextView) findViewById(R.id.wb_modi_cost_re_flag);
        wb_modi_cost_re_solution = (TextView) findViewById(R.id.wb_modi_cost_re_solution);
        wb_modi_cost_re_name = (TextView) findViewById(R.id.wb_modi_cost_re_name);
        wb_modi_cost_re_time = (TextView) findViewById(R.id.wb_modi_cost_re_time);

        bottom = (LinearLayout) findViewById(R.id.bottom);
        no_agree_btn = (Button) findViewById(R.id.no_agree_btn);
        agree_btn = (Button) findViewById(R.id.agree_btn);
        condition_btn = (Button) findViewById(R.id.condition_btn);


    }

    /**
     * The three decision buttons share one gate on the record's material flags, and only the
     * confirmed path goes to the dialog or the reject screen.
     */
    private void initListenter()
    {
        btn_left.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Back reports RESULT_OK even when nothing was changed, so the caller receives the
                // same result code as after a successful decision.
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                goTozixiang();
            }
        });

        no_agree_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Feedback is blocked only when the record says it has material data
                // (isHasMatFlag) and lld_mat_flag is not "1"; a record without material data
                // passes straight through.
                if (changeConnectBean.isHasMatFlag() && !"1".equals(changeConnectBean.getLld_mat_flag()))
                {
                    showToast("材料信息未接收完成，不能意见反馈！");
                }
                else
                {
                    goToRejectYJ();
                }
            }
        });
        agree_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (changeConnectBean.isHasMatFlag() && !"1".equals(changeConnectBean.getLld_mat_flag()))
                {
                    showToast("材料信息未接收完成，不能意见反馈！");
                }
                else
                {
                    // Agree submits yx_solution_flag "0" through the opinion dialog.
                    creatdialog("0");
                }

            }

        });
        condition_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (changeConnectBean.isHasMatFlag() && !"1".equals(changeConnectBean.getLld_mat_flag()))
                {
                    showToast("材料信息未接收完成，不能意见反馈！");
                }
                else
                {
                    // The conditional button submits yx_solution_flag "2" through the same dialog
                    // as agree.
                    creatdialog("2");
                }




            }




        });
        relayout_costReYd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                 // Opens the cost confirmation screen; the result is handled under
                 // REQUST_CODE_COSTREYD.
                 gotoCostReYd();
            }
        });


    }



    /**
     * Passes the whole record as the "data" extra; the returned flag and solution are shown, but
     * the record itself is not updated here.
     */
    private void gotoCostReYd()
    {
        Intent intent = new Intent(ChangeConnectDetailsActivity.this,CostReYdActivity.class);
        intent.putExtra("data",changeConnectBean);
        startActivityForResult(intent,REQUST_CODE_COSTREYD);

    }

    /**
     * flag is the yx_solution_flag value, "0" from agree or "2" from the conditional button. The
     * opinion field starts as "同意" (agree) and the user can edit it before confirming.
     */
    private void creatdialog(final String flag)
    {
        View view = getLayoutInflater().inflate(R.layout.dialog_by_change_connect, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        final EditText edt_opinion = (EditText) view.findViewById(R.id.et_name);
        edt_opinion.setText("同意");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialong = builder.create();
        dialong.setView(view);
        dialong.show();
        not_todo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialong.dismiss();
            }
        });
        todo.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v) {

                // The trimmed opinion and flag start the submit on a worker thread, and the dialog
                // closes at once; success or failure is reported later through onSuccess or
                // onFail.
                DoApprove(edt_opinion.getText().toString().trim(),flag);
                dialong.dismiss();


            }
        });
    }

    /**
     * The cast on the list is valid because zxList is only ever assigned ArrayList instances in
     * this class. deal_flag and the sale confirmation flag are passed so the sub-item screen can
     * set its own editability.
     */
    private void goTozixiang()
    {
        if (zxList != null)
        {
            Intent intent = new Intent(this, ChangeConnectZixiangActivity.class);
            intent.putParcelableArrayListExtra("zixiangList", (ArrayList<? extends Parcelable>) zxList);
            intent.putExtra("deal_flag", deal_flag);
            intent.putExtra("sale_confm_flag", changeConnectBean.getSale_confm_flag());
            startActivityForResult(intent, REQUST_CODE_ZIXIANG);

        }


    }

    private void goToRejectYJ()
    {
        Intent intent = new Intent(this, ChangeConnectDoRejectsYJActivity.class);
        intent.putExtra("businessBean", changeConnectBean);
        // Result code 10003 is matched literally in onActivityResult; an OK result there closes
        // this screen too.
        startActivityForResult(intent, 10003);
    }

    /**
     * Only RESULT_OK results are acted on; a cancelled child screen leaves this screen unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK)
        {
            // A completed rejection ends this screen with RESULT_OK, so the caller sees the same
            // outcome as after an approval.
            if (requestCode == 10003)
            {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            if (requestCode == REQUST_CODE_ZIXIANG)
            {
                // Reloading re-runs onZSuccess, which recomputes the bottom bar and button
                // visibility from the updated sub-item flags.
                ByZixiangData(); // 如果主线意见确认后重新加载子项信息
            }
            if (requestCode == REQUST_CODE_COSTREYD)
            {
                // Flag and solution come back from the cost screen as extras, while the name and
                // time are filled locally from the current user and the device clock, not from the
                // server.
                wb_modi_cost_re_flag.setText(data.getStringExtra("wb_modi_cost_re_flag"));
                wb_modi_cost_re_name.setText(Utils.getUserName(this));
                wb_modi_cost_re_time.setText(format.format(new Date()));
                wb_modi_cost_re_solution.setText(data.getStringExtra("wb_modi_cost_re_solution"));

            }
        }
    }

    /**
     * Fetches the sub-items for this record's lld_num and product_order_num and passes them to
     * onZSuccess, or an error text to onFail.
     */
    private void ByZixiangData()
    {
        if (changeConnectBean == null)
        {
            return;
        }
        // The loading dialog is stored before the worker starts, so the callbacks can dismiss it
        // when the call returns.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new pool is created on every call; shutdown below stops it accepting more tasks but
        // lets this one run to completion.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    JSONObject json = new JSONObject();
                    json.put("lld_num", changeConnectBean.getLld_num());
                    json.put("product_order_num", changeConnectBean.getProduct_order_num());

                    // The call runs off the UI thread and blocks until the response arrives;
                    // paramsPack combines the JSON with the method name findConLiaisonInfoD.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, ChangeConnectActivity.paramsPack(json, "findConLiaisonInfoD"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString(); // 获取响应字段
                    List<Zixiang> dataList = new ArrayList<>();


                    // Two levels of status: the top-level "status" must be "1", then data.message
                    // decides. A message of "1" means there are sub-items, "0" means none, and any
                    // other value is an error.
                    if ("1".equals(status))
                    {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes))
                        {
                            // Each element of the "zhuxiang" array becomes one Zixiang through a
                            // JSON string round trip in convert2Zixiang.
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++)
                            {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                Zixiang zixiang = convert2Zixiang(object2);
                                dataList.add(zixiang);
                            }
                            onZSuccess(dataList);
                        }
                        else if ("0".equals(mes))
                        {
                            // No sub-items is still a success, so the empty list reaches
                            // onZSuccess, which hides the material info label and may still show
                            // the bottom bar.
                            onZSuccess(dataList);
                        }
                        else
                        {
                            // Both error branches show the top-level "msg" field, not a message
                            // inside data.
                            onFail(result.getString("msg"));
                        }
                    }
                    else
                    {
                        onFail(result.getString("msg"));
                    }
                }
                catch (JSONException e)
                {
                    // Only JSON parsing and building failures are caught here, and they are
                    // reported with the fixed text "网络异常" (network error).
                    e.printStackTrace();
                    onFail("网络异常");
                }
            }
        });

        // Shutting down right after execute does not cancel the submitted task; its thread ends
        // once the task and the idle timeout have passed.
        executorService.shutdown();


    }

    /**
     * Runs on the UI thread. It stores the sub-items, shows the material info label when any
     * exist, and, when deal_flag is "0", decides from the sub-items' solution flags which decision
     * buttons the bottom bar offers.
     */
    private void onZSuccess(final List<Zixiang> zixiangList)
    {
        runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {

                if (proDialog != null && proDialog.isShowing())
                {
                    proDialog.dismiss();
                }
                // The old list is cleared first, so an empty result leaves zxList empty and the
                // material info screen then receives no items.
                zxList.clear();

                if (zixiangList != null && zixiangList.size()>0)
                {
                    zxList = zixiangList;
                    tv_right.setVisibility(View.VISIBLE);
                }
                else
                {
                    tv_right.setVisibility(View.GONE);
                }
                if (deal_flag.equals("0"))
                {
                    // The sub-item list is empty here, so only the sale confirmation flag decides
                    // the bar. The individual buttons keep whatever visibility they already had.
                    if (zixiangList != null && zixiangList.size() <= 0)
                    {
                        if (TextUtils.isEmpty(changeConnectBean.getSale_confm_flag()))
                        {
                            bottom.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            bottom.setVisibility(View.GONE);
                        }
                        return;
                    }

                    // Counts sub-items whose solution flag is still empty; any such item hides the
                    // whole bar until every sub-item has been answered.
                    int empty_falg = 0;
                    String solution_flag = "";
                    for (Zixiang zixiang : zixiangList)
                    {
                        if (zixiang.getWb_solution_flag().equals(""))
                        {
                            empty_falg = empty_falg + 1;
                        }
                        // Concatenates every flag to test which values occur. Flags "0","1","0"
                        // give "010", which contains both, so only the conditional button shows;
                        // "0","0" gives "00", so only agree shows.
                        solution_flag = solution_flag + zixiang.getWb_solution_flag();
                    }
                    if (empty_falg > 0)
                    {
                        bottom.setVisibility(View.GONE);
                    }
                    else
                    {
                        // Even with all sub-items answered, an existing sale confirmation flag
                        // hides the bar, so the decision can only be given once.
                        if (!TextUtils.isEmpty(changeConnectBean.getSale_confm_flag()))
                        {
                            bottom.setVisibility(View.GONE);
                        }
                        else
                        {
                            bottom.setVisibility(View.VISIBLE);
                            if (solution_flag.contains("0") && solution_flag.contains("1"))
                            {
                                agree_btn.setVisibility(View.GONE);
                                no_agree_btn.setVisibility(View.GONE);
                                condition_btn.setVisibility(View.VISIBLE);
                            }
                            else if (solution_flag.contains("0"))
                            {
                                agree_btn.setVisibility(View.VISIBLE);
                                no_agree_btn.setVisibility(View.GONE);
                                condition_btn.setVisibility(View.GONE);
                            }
                            else
                            {
                                // Reached when no flag contains "0", for example "1","1" giving
                                // "11"; only the disagree button, which opens the reject screen,
                                // is offered.
                                no_agree_btn.setVisibility(View.VISIBLE);
                                agree_btn.setVisibility(View.GONE);
                                condition_btn.setVisibility(View.GONE);
                            }
                        }

                    }

                }
                else
                {
                    // Any deal_flag other than "0" hides the bar regardless of the sub-items.
                    bottom.setVisibility(View.GONE);
                }

            }
        });

    }

    /**
     * Converts by serialising the object back to a string and letting JsonUtils map it onto
     * Zixiang's fields.
     */
    private Zixiang convert2Zixiang(JSONObject object)
    {
        return JsonUtils.String2Object(object.toString(), Zixiang.class);
    }


    /**
     * Posts the decision to exeChangeConnectDetail with the record's keys, the current user id,
     * the opinion text and the flag. It succeeds only when status is "1" and data.message is "1".
     */
    private void DoApprove(final String yxsolution, final String yx_solution_flag)
    {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    JSONObject json = new JSONObject();
                    json.put("company_code", changeConnectBean.getCompany_code());
                    json.put("lld_num", changeConnectBean.getLld_num());
                    // The server key is order_num, but its value is the record's
                    // product_order_num.
                    json.put("order_num", changeConnectBean.getProduct_order_num());
                    json.put("seg_no", changeConnectBean.getSeg_no());
                    json.put("seq_num", changeConnectBean.getSeq_num());
                    json.put("user_id", Utils.getUserId(ChangeConnectDetailsActivity.this));
                    json.put("yx_solution", yxsolution);
                    json.put("yx_solution_flag", yx_solution_flag);

                    // Blocking web service call on the worker thread; the response text is parsed
                    // as JSON in the next step.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, ChangeConnectActivity.paramsPack(json, "exeChangeConnectDetail"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString(); // 获取响应字段

                    if ("1".equals(status))
                    {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes))
                        {
                            onSuccess();
                        }
                        else
                        {
                            // A business-level rejection shows data.message_desc, while a failed
                            // top-level status shows the top-level "msg".
                            onFail(data.getString("message_desc"));
                        }
                    }
                    else
                    {
                        onFail(result.getString("msg"));
                    }


                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    // A parse failure is reported as "加载失败！" (load failed) instead of the
                    // exception text.
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Posted to the UI thread because it is called from the worker. It dismisses the loading
     * dialog, shows a confirmation toast, and closes with RESULT_OK.
     */
    private void onSuccess()
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (proDialog != null && proDialog.isShowing())
                {
                    proDialog.dismiss();
                }
                showToast("确认成功！");

                final Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    /**
     * Called from worker threads, so the dialog dismissal and toast are posted to the UI thread.
     */
    private void onFail(final String message)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (proDialog != null && proDialog.isShowing())
                {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    /**
     * Called only from the UI thread, either from click handlers or inside runOnUiThread blocks.
     */
    private void showToast(String message)
    {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void initData()
    {
        // If the extras are missing, changeConnectBean and deal_flag stay null and showData is
        // skipped below.
        if (getIntent() != null)
        {
            changeConnectBean = (ChangeConnectBean) getIntent().getParcelableExtra("data");
            deal_flag = getIntent().getStringExtra("deal_flag");

        }

        // The title is fixed. The material info label's visibility is not set here; it is decided
        // later by onZSuccess.
        tite_tv.setText("让步接收单详情");
        tv_right.setText("材料信息"); // 右上角是 材料信息

        if (changeConnectBean != null)
        {
            showData();

        }

    }


    /**
     * Copies the record into the views, then decides the bottom bar either directly or, for the
     * listed segments, through the asynchronous sub-item load.
     */
    private void showData()
    {

        lld_num.setText(changeConnectBean.getLld_num());
        contract_id.setText(changeConnectBean.getContract_id());
        product_order_num.setText(changeConnectBean.getProduct_order_num());
        customer_name.setText(changeConnectBean.getCustomer_name());
        cust_replay_time.setText(changeConnectBean.getCust_replay_time());
        cust_replay_info.setText(changeConnectBean.getCust_replay_info());
        delivery_period.setText(changeConnectBean.getDelivery_period());
        order_wt.setText(changeConnectBean.getOrder_wt());
        product_type_id.setText(changeConnectBean.getProduct_type_id());
        shopsign.setText(changeConnectBean.getShopsign());
        size_desc.setText(changeConnectBean.getSize_desc());
        wb_reply_time.setText(changeConnectBean.getWb_reply_time());
        yx_reply_name.setText(changeConnectBean.getYx_reply_name());
        yx_reply_time.setText(changeConnectBean.getYx_reply_time());
        lld_type_name.setText(changeConnectBean.getLld_type_name());
        affirm_time.setText(changeConnectBean.getAffirm_time());


        sale_confm_flag.setText(changeConnectBean.getSale_confm_flag());
        sale_confm_name.setText(changeConnectBean.getSale_confm_name());
        sale_confm_time.setText(changeConnectBean.getSale_confm_time());
        sale_confm_opinion.setText(changeConnectBean.getSale_confm_opinion());

        wb_modi_cost_re_flag.setText(changeConnectBean.getWb_modi_cost_re_flag());
        wb_modi_cost_re_solution.setText(changeConnectBean.getWb_modi_cost_re_solution());
        wb_modi_cost_re_name.setText(changeConnectBean.getWb_modi_cost_re_name());
        wb_modi_cost_re_time.setText(changeConnectBean.getWb_modi_cost_re_time());

        // The three description views become visible only when their text is non-empty; otherwise
        // they keep the visibility set in the layout.
        if (!TextUtils.isEmpty(changeConnectBean.getModi_desc())) // 让步原因描述
        {
            modi_desc.setText(changeConnectBean.getModi_desc());
            modi_desc.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(changeConnectBean.getWb_solution())) // 委办回复描述
        {
            wb_solution.setText(changeConnectBean.getWb_solution());
            wb_solution.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(changeConnectBean.getYx_solution())) // 营销回复意见
        {
            yx_solution.setText(changeConnectBean.getYx_solution());
            yx_solution.setVisibility(View.VISIBLE);
        }
        // The sale confirmation section appears only when a confirmation flag already exists.
        if (!TextUtils.isEmpty(changeConnectBean.getSale_confm_flag())) // 营销确认标志
        {
            layout_sale_confm.setVisibility(View.VISIBLE);
        }
        else
        {
            layout_sale_confm.setVisibility(View.GONE);
        }



        if (deal_flag.equals("0"))
        {
            // The record must report can_operate "1"; any other or missing value hides the
            // decision bar.
            if (changeConnectBean.getCan_operate() != null && changeConnectBean.getCan_operate().equals("1")) // 是否可以操作
            {
                // For these five seg_no values the bar is not decided here. ByZixiangData loads
                // the sub-items and onZSuccess chooses the bar and buttons, and the return skips
                // the direct check below.
                if (Utils.getSeg_no().equals("00142") || Utils.getSeg_no().equals("00105")
                        || Utils.getSeg_no().equals("00112") || Utils.getSeg_no().equals("00146")
                        || Utils.getSeg_no().equals("00109"))
                {
                    ByZixiangData();
                    return;
                }
                // For other segments there are no sub-items: the bar shows only when no sale
                // confirmation flag exists, with the buttons as set in the layout.
                if (!TextUtils.isEmpty(changeConnectBean.getSale_confm_flag()))
                {
                    bottom.setVisibility(View.GONE);
                }
                else
                {
                    bottom.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                bottom.setVisibility(View.GONE);
            }


        }
        else
        {
            bottom.setVisibility(View.GONE);
            // The listed segments still load sub-items so the material info label can appear; the
            // bar stays hidden because onZSuccess hides it whenever deal_flag is not "0".
            if (Utils.getSeg_no().equals("00142") || Utils.getSeg_no().equals("00105")
                    || Utils.getSeg_no().equals("00112") || Utils.getSeg_no().equals("00146")
                    || Utils.getSeg_no().equals("00109"))
            {
                ByZixiangData();
            }

        }


    }
}
