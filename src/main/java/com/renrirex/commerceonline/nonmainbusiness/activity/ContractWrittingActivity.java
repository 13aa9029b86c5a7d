/*
 * Loads the current user's pending contract-text approvals from a web service on a worker thread
 * and shows them in a list. BybusinessData builds and sends the request off the UI thread, then
 * passes the parsed rows or an error message to onSuccess or onFail. Those two switch back to the
 * UI thread with runOnUiThread to dismiss the loading dialog, fill the adapter and, when the list
 * is empty, show a tappable empty view that retries the load. Tapping a row opens the details
 * screen with tag "new", and a RESULT_OK from it reloads the list. The header's right-hand text
 * opens the history screen.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.adapter.ContractWrittingAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWrittingBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同文本审批
 */
public class ContractWrittingActivity extends FragmentActivity {
    /**
     * Request code for the details screen; onActivityResult matches on it so that only a return
     * from details triggers a reload.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;

    private ListView listView;
    protected LoadingDialog proDialog;
    private LoadViewHelper mLoadViewHelper;
    private ContractWrittingAdapter adapter;

    /**
     * The order matters: views are looked up first, listeners are attached to them, and initData
     * then creates the adapter and starts the first load.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // The helper wraps the list so it can swap in an empty-state view and later put the list
        // back with restore().
        mLoadViewHelper = new LoadViewHelper(listView);

    }

    private void initListener() {
        // Back returns RESULT_OK with an empty intent, so a caller that waits for a result sees
        // success.
        btn_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractWrittingActivity.this, ContractwrittingRecordsActivity.class);
                ContractWrittingActivity.this.startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The bean is passed as an intent extra, so ContractWrittingBean must be
                // Parcelable or Serializable for this putExtra call to compile.
                ContractWrittingBean businessBean = (ContractWrittingBean) adapter.getItem(position);
                Intent intent = new Intent(ContractWrittingActivity.this, ContractWirttingDetailsActivity.class);
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                ContractWrittingActivity.this.startActivityForResult(intent, REQUST_CODE_DEJECT);

            }
        });
    }

    /**
     * A cancelled or failed return from details leaves the list unchanged; only RESULT_OK with
     * this request code re-queries the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //详情页返回成功的话，刷新列表
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            BybusinessData();
        }
    }

    private void initData() {
        tite_tv.setText("公司内合同文本审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");

        // The adapter starts empty with an empty mode string; the history screen uses the same
        // adapter with "history".
        adapter = new ContractWrittingAdapter(new ArrayList<ContractWrittingBean>(), "");
        listView.setAdapter(adapter);
        BybusinessData();
    }

    private void BybusinessData() {
        // The dialog is obtained before the task starts, and onSuccess and onFail dismiss it if it
        // is still showing.
        proDialog = LoadingDialog.getInstance(ContractWrittingActivity.this, getResources().getString(R.string.data_obtain), false);
        // A fresh pool is created for each load; shutdown() after execute still lets the submitted
        // task run, while the pool accepts no more work and its threads end afterwards.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The request carries only the user id and is packed for the
                    // "findContractWritting" operation.
                    json.put("user_id", Utils.getUserId(ContractWrittingActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findContractWritting"), CustomerVisitActivity.URL);

                    // status "1" means the call succeeded; inside data, mess "1" means rows are
                    // present in the "zhuxiang" array. Any other mess value yields an empty list,
                    // which leads onSuccess to show the empty view.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ContractWrittingBean> dataList = new ArrayList<ContractWrittingBean>();

                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                dataList.add(convert2ContractWrittingBean(object));

                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // For a non-"1" status, the server's own msg text is shown as the toast.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON or a missing key ends here and shows a generic load-failure
                    // toast.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();

    }

    /**
     * Called on the worker thread; every view change is posted to the UI thread.
     */
    private void onSuccess(final List<ContractWrittingBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Removes an empty view left by an earlier load before the new rows are shown.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    // Replaces the whole list rather than appending, because this screen has no
                    // paging, and scrolls back to the first row.
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
                }
                // 得到的列表还是空的
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    // 显示无数据情况
    private void showEmptyView() {
        // The empty view appears 300 ms later. Tapping it restores the list and calls
        // BybusinessData again, which serves as a retry.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300);
    }

    /**
     * Rows that are already listed stay in place on failure; the empty view appears only when
     * nothing is shown, and the toast is always shown.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // 出错了，得到的列表还是空的
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);

            }
        });
    }


    private void showToast(String message) {
        Toast.makeText(ContractWrittingActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts the row by turning the JSON object back into text and deserializing it into the
     * bean with JsonUtils.
     */
    private ContractWrittingBean convert2ContractWrittingBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), ContractWrittingBean.class);
    }

}
