/*
 * Shows a list of approval subtypes fetched from a web service for the category given by the
 * launching Intent's "code_extend" extra, and hands the choice back to the caller through
 * setResult. onCreate wires the views, then initData reads the extras and starts ByData, which
 * queries the service on a worker thread and passes the parsed list back to the UI thread through
 * onSuccess or onFail. When code_extend is "BHJCG" the screen works in multi-select mode: row taps
 * are ignored, and the right-hand confirm text returns every bean whose Flag is "Y". Otherwise a
 * single row tap returns that bean.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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

public class PolicyapprovalSmallTypeAct extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    protected LoadingDialog proDialog;
    /**
     * Value of the "smalltype" extra, passed to the adapter together with code_extend each time
     * the data is replaced.
     */
    private String paramDec;
    /**
     * Category code from the "code_extend" extra. It is sent as approval_detail_type in the
     * request, and when it equals "BHJCG" it switches the screen to multi-select.
     */
    private String code_extend;
    private PickPolicySmallTypeAdapter adapter;
    /**
     * Rebuilt on each confirm tap from the beans flagged "Y", and returned under the "selectList"
     * extra.
     */
    List<PolicyapprovalSmallTypeBean> selectList;
    /**
     * Latest list parsed in ByData, assigned on the worker thread. It stays null until the request
     * reaches the parsing step, which is why the confirm handler checks it.
     */
    List<PolicyapprovalSmallTypeBean> dataList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        // initViews must run first, because initData uses tite_tv, listView and tv_right, which
        // are found there.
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
                // In "BHJCG" multi-select mode a row tap returns nothing; the choice is made
                // through the confirm text instead.
                if(!code_extend.equals("BHJCG")) {
                    // The bean goes back to the caller as a Parcelable under the "typeBean" key,
                    // so the caller must read it with that same key.
                    PolicyapprovalSmallTypeBean typeBean = (PolicyapprovalSmallTypeBean) adapter.getItem(position);
                    Intent intent = new Intent(); // 意图对象：动作 + 数据
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("typeBean", typeBean);
                    intent.putExtras(bundle);
                    PolicyapprovalSmallTypeAct.this.setResult(RESULT_OK, intent); // 设置结果数据
                    PolicyapprovalSmallTypeAct.this.finish();
                }
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PolicyapprovalSmallTypeAct.this.finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no loaded data the tap does nothing and the screen stays open. With data, a
                // result is sent even when no bean is flagged, which gives an empty list.
                if(dataList != null && dataList.size() > 0) {
                    selectList = new ArrayList<>();
                    for (PolicyapprovalSmallTypeBean bean:dataList) {
                        // ByData sets Flag to "N" on every parsed bean, so only beans changed to
                        // "Y" after loading are returned. Flag must be non-null here.
                        if(bean.getFlag().equals("Y")){
                            selectList.add(bean);
                        }
                    }
                    Intent intent = new Intent(); // 意图对象：动作 + 数据
                    // The cast holds because selectList is always created as an ArrayList just
                    // above.
                    intent.putParcelableArrayListExtra("selectList",(ArrayList<? extends Parcelable>)selectList);
                    PolicyapprovalSmallTypeAct.this.setResult(RESULT_OK, intent); // 设置结果数据
                    PolicyapprovalSmallTypeAct.this.finish();
                }
            }
        });
    }

    private void initData() {
        tite_tv.setText("报批类型选择");
        // code_extend and paramDec are not yet read from the Intent at this point, so the adapter
        // first gets their initial null values. onSuccess later passes the read values through
        // replaceDataList.
        adapter = new PickPolicySmallTypeAdapter(new ArrayList<PolicyapprovalSmallTypeBean>(), code_extend,paramDec);
        listView.setAdapter(adapter);
        code_extend = getIntent().getStringExtra("code_extend");
        paramDec = getIntent().getStringExtra("smalltype");
        // The confirm text is shown only in multi-select mode, matching the check in the row tap
        // handler.
        if (code_extend.equals("BHJCG")){
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("确定");
        }else {
            tv_right.setVisibility(View.GONE);
        }
        // The request starts only after code_extend has been read, since ByData sends it as
        // approval_detail_type.
        ByData();
    }

    /**
     * 请求访问
     */
    private void ByData() {
        // Kept in proDialog so that whichever callback runs can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new cached pool is created for each call. The shutdown below lets the submitted task
        // finish but stops the pool from taking more, so its thread ends once the task does.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject param = new JSONObject();
                    param.put("seg_no", Utils.getSeg_no(PolicyapprovalSmallTypeAct.this));
                    // Sends an empty approval_type with the category in approval_detail_type, the
                    // opposite pairing to PolicyapprovalTypeAct's request to the same
                    // findApprovalTypeBF operation.
                    param.put("approval_type", "");
                    param.put("approval_detail_type", code_extend);
                    Object object = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(param, "findApprovalTypeBF"),
                            CustomerVisitActivity.URL);
                    JSONObject response = new JSONObject(object.toString());
                    Log.i("lookData:", response.toString());
                    // Status "1" with data.message "1" parses the zhuxiang array, and status "1"
                    // with message "0" succeeds with an empty list. Any other value shows
                    // message_desc from the top level of the response.
                    String status = response.get("status").toString();
                    dataList = new ArrayList<PolicyapprovalSmallTypeBean>();
                    if ("1".equals(status)) {
                        JSONObject msg = response.getJSONObject("data");
                        String str = msg.getString("message");
                        if ("1".equals(str)) {

                            JSONArray jsonArray = msg.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object2 = jsonArray.getJSONObject(i);
                                PolicyapprovalSmallTypeBean itemBean = convert2PolicyapprovalSmallTypeBean(object2);
                                // Every bean starts unselected.
                                itemBean.setFlag("N");
                                dataList.add(itemBean);
                            }
                            onSuccess(dataList);
                        } else if("0".equals(str)) {
                            onSuccess(dataList);
                        }else {
                            onFail(response.getString("message_desc"));
                        }
                    } else {
                        onFail(response.getString("message_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any malformed JSON or missing key ends here with a fixed server-error toast.
                    onFail("服务器异常");
                }
            }
        });
        cachedThreadPool.shutdown();
    }


    /**
     * 成功后回调
     */
    private void onSuccess(final List<PolicyapprovalSmallTypeBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses the dialog only while it is still on screen.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Runs on the UI thread because the adapter and list view may only be changed
                // there. The current code_extend and paramDec are passed again with the new list.
                adapter.replaceDataList(dataList,code_extend,paramDec);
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
                // The toast is posted to the UI thread because onFail is called from the worker
                // thread.
                showToast(msg);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(PolicyapprovalSmallTypeAct.this, message, Toast.LENGTH_SHORT).show();
    }

    private PolicyapprovalSmallTypeBean convert2PolicyapprovalSmallTypeBean(JSONObject object) {
        // Each array element is turned back into text and mapped onto the bean class by JsonUtils.
        return JsonUtils.String2Object(object.toString(), PolicyapprovalSmallTypeBean.class);
    }
}
