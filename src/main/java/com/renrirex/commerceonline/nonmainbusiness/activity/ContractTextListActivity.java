/*
 * Shows two entry rows for contract text approval, each with a count badge filled from the web
 * service method "nMbusiApproveCount". initData sets the title and starts the fetch on a worker
 * thread. The reply's list is handed to onSuccess on the UI thread. There, the entry with
 * process_id "81" fills the first badge and the entry with "82" fills the second. An empty list or
 * a failure hides both badges, and tapping either row opens its own activity.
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
 * 合同文本清单
 */
public class ContractTextListActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;

    private TextView tv_contract_writting_count;
    private TextView tv_sendcheckmanage_count;

    private LinearLayout ll_contract_writting_layout;
    private LinearLayout ll_sendcheckmanage_layout;

    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_text_list);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);

        tv_contract_writting_count = (TextView) findViewById(R.id.tv_contract_writting_count);
        tv_sendcheckmanage_count = (TextView) findViewById(R.id.tv_sendcheckmanage_count);

        ll_contract_writting_layout = (LinearLayout) findViewById(R.id.ll_contract_writting_layout);
        ll_sendcheckmanage_layout = (LinearLayout) findViewById(R.id.ll_sendcheckmanage_layout);
    }


    /**
     * 初始化监听器
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        ll_contract_writting_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContractTextListActivity.this, ContractWrittingActivity.class);
                // Both rows start their activities with the same request code, 10003.
                startActivityForResult(intent, 10003);

            }
        });
        ll_sendcheckmanage_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ContractTextListActivity.this, SendCheckManageActivity.class);
                startActivityForResult(intent, 10003);
            }
        });

    }

    /**
     * 填充数据
     */
    private void initData() {
        tite_tv.setText("合同文本审批");
        ByNonMainBusinessCount();

    }

    private void ByNonMainBusinessCount() {
        // Created before the worker starts; onSuccess and onFail both dismiss it if it is showing.
        proDialog = LoadingDialog.getInstance(ContractTextListActivity.this, ContractTextListActivity.this.getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ContractTextListActivity.this));
                    json.put("user_id", Utils.getUserId(ContractTextListActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE
                            , CustomerVisitActivity.paramsPack(json, "nMbusiApproveCount"), InformationAllFragment.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    List<CountBean> dataList = new ArrayList<>();
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        // A mess other than "1" leads to an empty list, so onSuccess hides both
                        // badges instead of reporting an error.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                dataList.add(convert2CountBean(jsonObject));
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
                    // onFail does not display its message; it only dismisses the dialog and hides
                    // the badges.
                    onFail("服务器异常");
                }

            }
        });

    }


    /**
     * @param dataList 显示数据
     */
    private void onSuccess(final List<CountBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (dataList.size() > 0) {
                    // Only ids "81" and "82" are used, and others are skipped; if an id appears
                    // more than once, the last entry's count is the one shown.
                    for (CountBean bean : dataList) {
                        if (bean.getProcess_id().equals("81")) {
                            tv_contract_writting_count.setText(bean.getCount());
                            tv_contract_writting_count.setVisibility(View.VISIBLE);
                        } else if (bean.getProcess_id().equals("82")) {
                            tv_sendcheckmanage_count.setText(bean.getCount());
                            tv_sendcheckmanage_count.setVisibility(View.VISIBLE);
                        }

                    }

                } else {
                    // An empty reply hides both badges, so no stale count remains visible.
                    tv_contract_writting_count.setVisibility(View.INVISIBLE);
                    tv_sendcheckmanage_count.setVisibility(View.INVISIBLE);
                }

            }
        });
    }

    /**
     * @param message 错误信息
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // A failure also hides both badges, matching the empty-reply case.
                tv_contract_writting_count.setVisibility(View.INVISIBLE);
                tv_sendcheckmanage_count.setVisibility(View.INVISIBLE);
            }
        });

    }



    /**
     * Maps one array item to a CountBean by passing its JSON text to JsonUtils.
     */
    private CountBean convert2CountBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), CountBean.class);
    }
}
