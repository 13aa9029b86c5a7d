/*
 * Shows the contract decision approval entry screen: two tiles open the standard and non-standard
 * approval lists, and each tile carries a badge with its pending count. onCreate finds the views,
 * attaches click handlers and then starts the count request, in that order. The request runs on a
 * background thread and calls the web service method "nMbusiApproveCount" with seg_no and user_id.
 * The response is parsed into CountBean items and handed to onSuccess or onFail. Both of those
 * switch to the UI thread, dismiss the shared proDialog and set the badges.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.adapter.CountBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.fragment.InformationAllFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同决策审批--标准化、非标准化合同审批入口界面
 */

public class ContractDecisionListActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    /**
     * Count badges: each is made visible only when a CountBean with its process id arrives, and
     * both are hidden on an empty result or on failure.
     */
    private TextView tv_contract_standard_count;
    private TextView tv_contract_notstandard_count;
    //合同决策审批列表--合同标准化、非标准化两个处理进行布局
    private LinearLayout ll_contract_standard_layout;
    private LinearLayout ll_contract_notstandard_layout;
    /**
     * Obtained at the start of each count request and dismissed by whichever callback finishes it,
     * so it is shared across threads.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_decision_list);
        // The views must be found before listeners are attached or data is written to them,
        // otherwise these calls would dereference null fields.
        initViews();
        initListener();
        initData();

    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_contract_standard_count = (TextView) findViewById(R.id.tv_contract_standard_count);
        tv_contract_notstandard_count = (TextView) findViewById(R.id.tv_contract_notstandard_count);
        ll_contract_standard_layout = (LinearLayout) findViewById(R.id.ll_contract_standard_layout);
        ll_contract_notstandard_layout = (LinearLayout) findViewById(R.id.ll_contract_notstandard_layout);
    }

    private void initListener() {

        // 返回上一个Activity
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Hands RESULT_OK with an empty intent back to whichever screen started this one
                // for a result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //标准化合同审批
        ll_contract_standard_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractDecisionListActivity.this, ContractStandardActivity.class);
                // Both tiles use request code 10003, and counts are requested only from onCreate,
                // so the badges keep their values after returning from either list.
                startActivityForResult(intent, 10003);
            }
        });
        //非标准化合同审批
        ll_contract_notstandard_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractDecisionListActivity.this, ContractNotStandardActivity.class);
                startActivityForResult(intent, 10003);
            }
        });
    }

    private void initData() {
        tite_tv.setText("合同决策审批");
        //请求是否有待审批的数据
        ByNonMainBusinessCount();
    }


    /**
     * 请求待审批数据的数量
     */
    private void ByNonMainBusinessCount() {
        // The dialog is obtained on the UI thread before the work is queued, so the callbacks can
        // find it in the field.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        // The network call is moved off the main thread, where Android does not allow network
        // access.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //接口调用所需要的参数处理
                    JSONObject json = new JSONObject();
                    //请求参数和传递
                    json.put("seg_no", Utils.getSeg_no(ContractDecisionListActivity.this));
                    json.put("user_id", Utils.getUserId(ContractDecisionListActivity.this));
                    //接口返回的数据以及接口的调用
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,
                                    "nMbusiApproveCount"), InformationAllFragment.URL);
                    //返回的数据是一个json对象
                    JSONObject result = new JSONObject(obj.toString());
                    List<CountBean> dataList = new ArrayList<CountBean>();
                    //返回的第一层数据的处理-status
                    String status = result.get("status").toString();
                    // The data is read only when status is "1"; any other status passes the
                    // server's "msg" to onFail.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        //判断mess，若为1，表示有数据
                        String mes = data.getString("mess");
                        // When mess is not "1", an empty list goes to onSuccess, which hides both
                        // badges.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                //数据的转换操作
                                dataList.add(convert2CountBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON error, such as a missing key or a bad array item, ends up here, and
                    // items already converted are dropped.
                    onFail("服务器异常");
                }
            }
        });
    }

    /**
     * json数据转换成Bean
     *
     * @param object
     * @return
     */
    private CountBean convert2CountBean(JSONObject object) {
        // The object is serialized back to a string and mapped onto CountBean through JsonUtils.
        return JsonUtils.String2Object(object.toString(), CountBean.class);
    }

    /**
     * 得到数据成功之后的页面处理
     *
     * @param dataList
     */
    private void onSuccess(final List<CountBean> dataList) {
        // The badges and the dialog may only be touched on the main thread, while this method is
        // called from the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Example: [{process_id "84", count "3"}] sets the standard badge to "3" and shows
                // it, and leaves the non-standard badge as it was. Ids other than "83" and "84"
                // are ignored.
                if (dataList.size() > 0) {
                    for (CountBean bean : dataList) {
                        if (bean.getProcess_id().equals("83")) {
                            tv_contract_notstandard_count.setText(bean.getCount());
                            tv_contract_notstandard_count.setVisibility(View.VISIBLE);
                        } else if (bean.getProcess_id().equals("84")) {
                            tv_contract_standard_count.setText(bean.getCount());
                            tv_contract_standard_count.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // An empty list hides both badges but keeps their space in the layout, because
                    // INVISIBLE is used rather than GONE.
                    tv_contract_standard_count.setVisibility(View.INVISIBLE);
                    tv_contract_notstandard_count.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * 数据加载失败
     *
     * @param message
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Failure hides both badges whatever values they showed before.
                tv_contract_standard_count.setVisibility(View.INVISIBLE);
                tv_contract_notstandard_count.setVisibility(View.INVISIBLE);
            }
        });
    }

}
