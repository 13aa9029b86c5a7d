/*
 * Lists the top-level approval types fetched from a web service and returns the tapped one to the
 * caller through setResult. onCreate wires the views, then initData installs an empty adapter and
 * calls ByData. ByData runs the request on a worker thread and delivers either the parsed list to
 * onSuccess or an error text to onFail, both of which switch back to the UI thread. The back
 * button closes the screen without setting a result.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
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
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PolicyapprovalTypeAct extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    protected LoadingDialog proDialog;
    /**
     * Starts empty in initData and is refilled by onSuccess once the request returns.
     */
    private PickPolicyTypeAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }

    private ListView listView;

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem returns the typed bean directly. It is placed under "typeBean" for the
                // caller to read back with the same key.
                PolicyapprovalTypeBean typeBean = adapter.getItem(position);
                Intent intent = new Intent(); // 意图对象：动作 + 数据
                Bundle bundle = new Bundle();
                bundle.putParcelable("typeBean", typeBean);
                intent.putExtras(bundle);
                // RESULT_OK with the bean lets the caller tell a choice apart from the back
                // button, which finishes without any result.
                PolicyapprovalTypeAct.this.setResult(RESULT_OK, intent); // 设置结果数据
                PolicyapprovalTypeAct.this.finish();
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyapprovalTypeAct.this.finish();
            }
        });
    }

    private void initData() {
        tite_tv.setText("报批类型选择");
        // The list is shown empty first, so the screen appears before the request completes.
        adapter = new PickPolicyTypeAdapter(new ArrayList<PolicyapprovalTypeBean>());
        listView.setAdapter(adapter);
        ByData();
    }

    /**
     * 请求访问
     */
    private void ByData() {
        // Kept in proDialog so that the callbacks can dismiss it once the worker finishes.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new pool for each request. Calling shutdown after execute lets the one task run to the
        // end and then releases the thread.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject param = new JSONObject();
                    param.put("seg_no", Utils.getSeg_no(PolicyapprovalTypeAct.this));
                    // Requests the "APPROVAL_TYPE" category with an empty detail type, the reverse
                    // of the small-type screen's request to the same findApprovalTypeBF operation.
                    param.put("approval_type", "APPROVAL_TYPE");
                    param.put("approval_detail_type", "");
                    Object object = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(param, "findApprovalTypeBF"),
                            CustomerVisitActivity.URL);
                    JSONObject npr = new JSONObject(object.toString());
                    Log.i("lookData:", npr.toString());
                    // Status "1" with data.message "1" parses zhuxiang, and message "0" gives an
                    // empty list. Anything else shows the top-level "msg" field in a toast.
                    String status = npr.get("status").toString();
                    // Created before the checks so that the message "0" branch can report success
                    // with an empty list.
                    List<PolicyapprovalTypeBean> dataList = new ArrayList<PolicyapprovalTypeBean>();
                    if ("1".equals(status)) {
                        JSONObject msg = npr.getJSONObject("data");
                        String str = msg.getString("message");
                        if ("1".equals(str)) {

                            JSONArray jsonArray = msg.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object2 = jsonArray.getJSONObject(i);
                                dataList.add(convert2PolicyapprovalTypeBean(object2));
                            }
                            onSuccess(dataList);
                        } else if("0".equals(str)) {
                            onSuccess(dataList);
                        }else {
                            // Errors here read the "msg" key, whereas the small-type screen reads
                            // "message_desc".
                            onFail(npr.getString("msg"));
                        }
                    } else {
                        onFail(npr.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON parsing failure, including a missing key, shows a fixed
                    // server-error toast.
                    onFail("服务器异常");
                }
            }
        });
        cachedThreadPool.shutdown();
    }


    /**
     * 成功后回调
     */
    private void onSuccess(final List<PolicyapprovalTypeBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The data swap must happen on the UI thread, and the dialog is closed before it.
                adapter.replaceDataList(dataList);
            }
        });
    }

    /**
     * 失败后回调
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Shown from the UI thread because onFail is reached from the worker.
                showToast(msg);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(PolicyapprovalTypeAct.this, message, Toast.LENGTH_SHORT).show();
    }

    private PolicyapprovalTypeBean convert2PolicyapprovalTypeBean(JSONObject object) {
        // Re-serialises the array element and lets JsonUtils map it onto the bean.
        return JsonUtils.String2Object(object.toString(), PolicyapprovalTypeBean.class);
    }
}
