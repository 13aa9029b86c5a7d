/*
 * Lists contract policies fetched from a web service, either pending (deal_flag "0") or history,
 * filtered by policy type. The user can open one row for detail or approve or reject several rows
 * at once. Every fetch goes through ByData, which makes the call on a background thread and hands
 * the parsed rows to onSuccess, or an error message to onFail. Both return to the UI thread,
 * dismiss the shared loading dialog and update the adapter. Batch mode, held in isQuanStatus and
 * toggled by the right-hand label, checks and shows every row and swaps the bottom buttons.
 * Approvals go through DoApprove, one background request per selected row, and the shared counter
 * mApproveDone triggers a single reload after the last request finishes.
 */
package com.renrirex.commerceonline.ContractPolicy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.ContractPolicy.adapter.ContractPolicyAdapter;
import com.renrirex.commerceonline.ContractPolicy.bean.ContractPolicyBean;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractPolicyActivity extends FragmentActivity implements ContractPolicyAdapter.CircleItemClickListener {


    public static String TEST_URL = "http://203.0.113.10:7001/sm/ws/TxlAddressjk";
    public static String TEST_NAMESPACE = "http://bo.ws.jk.steeltrade.example";
    /**
     * Endpoint for both the list queries in ByData and the approval calls in DoApprove.
     */
    public static String URL = ConstantData.YWSP_URL;
    private ContractPolicyAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    /**
     * Replaced by a new LoadingDialog on each ByData call and each approval batch; onSuccess,
     * onFail and onAgreeSuccess dismiss whichever instance is current.
     */
    protected LoadingDialog proDialog;
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private ListView listView;
    private RadioGroup radio_group_publishType;
    private LinearLayout bottom;
    private Button deal_flag_btn0, deal_flag_btn1;
    /**
     * "0" selects the pending list (findContractPolicy); any other value, here "1", selects the
     * history list (findHistoryPolicy). It is also passed to the adapter and to the detail screen.
     */
    private String deal_flag = "0";
    /**
     * Either "10" or "40", set by the radio group and sent as policy_type in every list query.
     */
    private String policy_type = "10";
    private Button no_agree_btn, agree_btn;
    /**
     * True while batch selection mode is on: rows are checked and shown, taps no longer open the
     * detail screen, and the agree and reject buttons replace the deal-flag buttons.
     */
    private boolean isQuanStatus = false;
    /**
     * Snapshot of the checked rows taken when agree or reject is pressed. Its size is the target
     * that mApproveDone must reach before the list reloads.
     */
    private List<ContractPolicyBean> mSelectList;
    /**
     * Counts finished approval requests across the background threads. An atomic counter is used
     * so that concurrent increments are not lost.
     */
    private final AtomicInteger mApproveDone = new AtomicInteger();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_policy);
        // Views must be bound before initData and initListener, because both use the fields set
        // here.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.listView);
        mLoadViewHelper = new LoadViewHelper(listView);
        radio_group_publishType = (RadioGroup) findViewById(R.id.radio_group_publishType);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        deal_flag_btn0 = (Button) findViewById(R.id.deal_flag_btn0);
        deal_flag_btn1 = (Button) findViewById(R.id.deal_flag_btn1);

        no_agree_btn = (Button) findViewById(R.id.no_agree_btn);
        agree_btn = (Button) findViewById(R.id.agree_btn);


    }

    private void initData() {
        tite_tv.setText("销售政策审批");
        tv_right.setText("全选");
        tv_right.setVisibility(View.VISIBLE);
        // Starts empty; the first ByData result replaces this list through replaceDataList.
        adapter = new ContractPolicyAdapter(new ArrayList<ContractPolicyBean>(), deal_flag);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        ByData();
    }

    /**
     * Applies the current isQuanStatus to every row, setting both checked and shown to the same
     * value. The label then shows the total row count, for example "(5)" with five rows, or drops
     * the count when the mode is off.
     */
    private void Quanxuan() {

        List<ContractPolicyBean> mList = adapter.getDataList();

        if (isQuanStatus) {
            for (ContractPolicyBean delivergoodsBean : mList) {
                delivergoodsBean.setIschecked(true);
                delivergoodsBean.setIsshow(true);
            }
            tv_right.setText("全选(" + adapter.getCount() + ")");
            adapter.notifyDataSetChanged();
        } else {
            for (ContractPolicyBean delivergoodsBean : mList) {
                delivergoodsBean.setIschecked(false);
                delivergoodsBean.setIsshow(false);
            }
            tv_right.setText("全选");
            adapter.notifyDataSetChanged();
        }
    }

    //选中的请求数据
    private List<ContractPolicyBean> getSelecteData() {
        // Keeps adapter order and returns a new list. The list is empty when nothing is checked,
        // and both callers then do nothing.
        List<ContractPolicyBean> mList = adapter.getDataList();
        List<ContractPolicyBean> selectdataList = new ArrayList<ContractPolicyBean>();
        selectdataList.clear();
        for (ContractPolicyBean selectbean : mList) {
            if (selectbean.ischecked()) {
                selectdataList.add(selectbean);
            }
        }
        return selectdataList;
    }


    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before Quanxuan runs, so Quanxuan sees the new mode.
                isQuanStatus = !isQuanStatus;
                Quanxuan();
                if (isQuanStatus) {
                    no_agree_btn.setVisibility(View.VISIBLE);
                    agree_btn.setVisibility(View.VISIBLE);
                    deal_flag_btn0.setVisibility(View.GONE);
                    deal_flag_btn1.setVisibility(View.GONE);
                } else {
                    no_agree_btn.setVisibility(View.GONE);
                    agree_btn.setVisibility(View.GONE);
                    deal_flag_btn0.setVisibility(View.VISIBLE);
                    deal_flag_btn1.setVisibility(View.VISIBLE);
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // In batch mode a tap does nothing here; the adapter's checkbox callback
                // onChecxClick handles selection instead.
                if (!isQuanStatus) {
                    ContractPolicyBean data = (ContractPolicyBean) adapter.getItem(position);
                    Intent intent = new Intent(ContractPolicyActivity.this, ContractPolicyDetailsActivity.class);
                    intent.putExtra("deal_flag", deal_flag);
                    intent.putExtra("data", data);
                    // Request code 10001 is matched in onActivityResult, which reloads the list
                    // only when the detail screen returns RESULT_OK.
                    startActivityForResult(intent, 10001);
                }

            }
        });

        deal_flag_btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deal_flag_btn0.setBackgroundColor(getResources().getColor(R.color.customer_visit_text_blue));
                deal_flag_btn0.setTextColor(getResources().getColor(R.color.white));
                deal_flag_btn1.setBackgroundColor(getResources().getColor(R.color.white));
                deal_flag_btn1.setTextColor(getResources().getColor(R.color.black_30alpha));
                // Switches to the history list and hides the select-all label. It reloads only
                // when the flag actually changes, so repeated taps cost no request.
                if (!deal_flag.equals("1")) {
                    isQuanStatus = false;
                    deal_flag = "1";
                    tv_right.setVisibility(View.GONE);
                    ByData();
                }
            }
        });

        deal_flag_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deal_flag_btn0.setBackgroundColor(getResources().getColor(R.color.white));
                deal_flag_btn0.setTextColor(getResources().getColor(R.color.black_30alpha));
                deal_flag_btn1.setBackgroundColor(getResources().getColor(R.color.customer_visit_text_blue));
                deal_flag_btn1.setTextColor(getResources().getColor(R.color.white));
                // Returns to the pending list and shows the label again; as above, it reloads only
                // on an actual change.
                if (!deal_flag.equals("0")) {
                    deal_flag = "0";
                    tv_right.setVisibility(View.VISIBLE);
                    ByData();
                }
            }
        });

        agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mSelectList = getSelecteData();
                if (mSelectList != null && mSelectList.size() > 0) {

                    proDialog = LoadingDialog.getInstance(ContractPolicyActivity.this, getResources().getString(R.string.data_obtain), false);

                    // Counts from 1. DoApprove restarts its completion count at index 1 and
                    // reloads once mSelectList.size() requests have finished.
                    int a = 1;
                    for (ContractPolicyBean bean : mSelectList) {
                        DoApprove(bean, "同意", "agree", a++);
                    }

                }
            }
        });


        no_agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectList = getSelecteData();
                if (mSelectList != null && mSelectList.size() > 0) {
                    creatdialog();
                }
            }
        });

        radio_group_publishType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.publishType_1:
                        // Each branch reloads only when the type changes, so re-checking the
                        // selected option sends nothing.
                        if (!policy_type.equals("10")) {
                            policy_type = "10";
                            ByData();
                        }
                        break;
                    case R.id.publishType_2:
                        if (!policy_type.equals("40")) {
                            policy_type = "40";
                            ByData();
                        }

                        break;
                }
            }
        });
    }

    private void creatdialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_by_change_connect, null);
        final Button not_todo = (Button) view.findViewById(R.id.not_todo);
        final Button todo = (Button) view.findViewById(R.id.todo);
        //审批意见
        final EditText edt_opinion = (EditText) view.findViewById(R.id.et_name);
        final AlertDialog dialong = new AlertDialog.Builder(ContractPolicyActivity.this).create();
        dialong.setView(view);
        dialong.show();

        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the dialog; the selection and mSelectList stay as they
                // are.
                dialong.dismiss();
            }
        });

        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                proDialog = LoadingDialog.getInstance(ContractPolicyActivity.this, getResources().getString(R.string.data_obtain), false);
                // Same numbering as the agree path. The last request to finish triggers the reload.
                int a = 1;
                for (ContractPolicyBean bean : mSelectList) {
                    DoApprove(bean, edt_opinion.getText().toString().trim(), "noagree", a++);
                }
                dialong.dismiss();

            }
        });


    }


    /**
     * Sends one approval or rejection for a single row. The status field shzt carries the row's
     * next status on agree and "00" on reject. The completion counter is reset only by the call
     * with index 1, so callers must number the batch from 1.
     */
    private void DoApprove(final ContractPolicyBean bean, final String yxsolution, final String flag, final int index) {

        if (index == 1) {
            mApproveDone.set(0);
        }
        // Each call gets its own executor. shutdown below lets the submitted task finish and then
        // lets the executor end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {


                    JSONObject json = new JSONObject();
                    json.put("apply_id", bean.getPolicy_id());
                    json.put("next_stu", bean.getNext_status());
                    json.put("setNo", bean.getSeg_no());
                    json.put("shyj", yxsolution);
                    if (flag.equals("agree")) {
                        json.put("shzt", bean.getNext_status());
                    } else {
                        json.put("shzt", "00");
                    }

                    json.put("userId", Utils.getUserId(ContractPolicyActivity.this));
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            paramsPack(json,
                                    "exeContractPolicy"), URL);
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(result.toString());
                    // As on the detail and reject screens: success needs status "1" and data.message "1".
                    if (!"1".equals(jsonObject.get("status").toString())) {
                        onFail(jsonObject.getString("msg"));
                    } else if (!"1".equals(jsonObject.getJSONObject("data").getString("message"))) {
                        onFail(jsonObject.getJSONObject("data").getString("message_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
                // Only the last request to finish, whatever its index, dismisses the dialog
                // and reloads. With 3 selected rows, that is the third to complete.
                if (mApproveDone.incrementAndGet() == mSelectList.size()) {
                    onAgreeSuccess();
                }


            }
        });
        executorService.shutdown();


    }

    /**
     * Runs on the UI thread after the whole batch completes. Clearing isQuanStatus before ByData
     * means the reloaded rows come back with their checkboxes hidden.
     */
    private void onAgreeSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                isQuanStatus = false;
                ByData();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                if (resultCode == RESULT_OK) {
                    ByData();
                }
                break;
        }
    }

    private void ByData() {
        // The dialog appears before the background work starts and is dismissed by onSuccess or
        // onFail.
        proDialog = LoadingDialog.getInstance(ContractPolicyActivity.this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("user_id", Utils.getUserId(ContractPolicyActivity.this));
                    // deal_flag and policy_type are read on the worker thread when the task runs,
                    // not when ByData is called.
                    json.put("policy_type", policy_type);
                    String mothname = "";
                    if (deal_flag.equals("0")) {
                        mothname = "findContractPolicy";
                    } else {
                        mothname = "findHistoryPolicy";
                    }

                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            paramsPack(json, mothname), URL);
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(result.toString());
                    String status = jsonObject.get("status").toString();
                    List<ContractPolicyBean> mDataList = new ArrayList<>();
                    // Success needs status "1" and data.message "1", which parses the "zhuxiang"
                    // array. Message "0" is treated as an empty result, so onSuccess gets no rows
                    // and shows the empty view. Any other message goes to onFail with
                    // message_desc; a status other than "1" goes to onFail with msg.
                    if ("1".equals(status)) {
                        jsonObject = jsonObject.getJSONObject("data");
                        String mes = jsonObject.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = jsonObject.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                ContractPolicyBean delivergoodsBean = convert2ContractPolicyBean(object2);
                                // Each new row's checkbox visibility follows the batch mode as it
                                // is when the row is parsed.
                                if (isQuanStatus) {
                                    delivergoodsBean.setIsshow(true);
                                } else {
                                    delivergoodsBean.setIsshow(false);
                                }
                                mDataList.add(delivergoodsBean);
                            }
                            onSuccess(mDataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(mDataList);
                        } else {
                            onFail(jsonObject.getString("message_desc"));
                        }
                    } else {
                        onFail(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("接口异常");
                }
            }
        });
        executorService.shutdown();
    }


    //点击监听事件
    @Override
    public void onChecxClick(int position, ContractPolicyBean data) {

        // Recounts checked rows after each checkbox change, so with 2 of 5 rows checked in batch
        // mode the label reads "(2)".
        List<ContractPolicyBean> mList = adapter.getDataList();
        int a = 0;
        for (ContractPolicyBean selectbean : mList) {
            if (selectbean.ischecked()) {
                a++;
            }
        }

        if (!isQuanStatus) {
            tv_right.setText("全选");
        } else {
            tv_right.setText("全选(" + a + ")");
        }
    }


    private void onSuccess(final List<ContractPolicyBean> mDataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                // Clears any empty view left by an earlier load before the new rows are shown.
                mLoadViewHelper.restore();
                if (mDataList.size() >= 0) {
                    // The current deal_flag is passed along with the rows so the adapter renders
                    // them for the pending or history list.
                    adapter.replaceDataList(mDataList, deal_flag);
                }

                // Rows are built unchecked here unless the adapter or the bean sets otherwise, so
                // this count reflects what the adapter now holds.
                int a = 0;
                List<ContractPolicyBean> mList = adapter.getDataList();
                for (ContractPolicyBean selectbean : mList) {
                    if (selectbean.ischecked()) {
                        a++;
                    }
                }

                if (!isQuanStatus) {
                    tv_right.setText("全选");
                } else {
                    tv_right.setText("全选(" + a + ")");
                }


                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });

    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Existing rows stay on screen after a failure; the empty view appears only when
                // the adapter holds nothing.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Serialises the JSON object back to a string and lets JsonUtils map it onto the bean's
     * fields.
     */
    private ContractPolicyBean convert2ContractPolicyBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), ContractPolicyBean.class);
    }


    /**
     * Wraps the call parameters under "strJson" inside the envelope's data field, together with
     * the service name from Utils.getServiceName and the given method name. The method name is
     * concatenated verbatim into the JSON text, so it must contain no quotes or backslashes; the
     * names used here are plain identifiers. The result is a single name/value pair, "data" and
     * the envelope string, for WebServiceRequest.CallWebService.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodname) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);

        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName()
                + "\",\"methodName\":\"" + methodname + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"data", jsonString});
        return list;
    }


    private void showEmptyView() {
        // Shows the empty view after a 300 ms delay. Tapping it restores the list view and runs
        // ByData again, which acts as a retry. Callers reach this only from runOnUiThread, so the
        // Handler is bound to the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        ByData();

                    }
                });
            }
        }, 300);
    }


}
