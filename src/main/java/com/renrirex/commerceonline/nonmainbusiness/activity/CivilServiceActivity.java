/*
 * Lists department affairs approvals for the current user, fetched in one request without paging.
 * BybusinessData opens a loading dialog and queries the web service on a worker thread with the
 * segment number and user id. The parsed rows go to onSuccess or onFail on the UI thread, and both
 * close the dialog. An empty list is covered by an empty view whose click reruns the query. Rows
 * open the detail screen with tag "new", an OK result from it reloads the list, and the right
 * title text opens the history screen.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.CivilServiceAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.CivilServiceBean;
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
 * 公司部门事务移动审批
 */
public class CivilServiceActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv, tv_right;
    private ListView listView;
    private CivilServiceAdapter adapter;
    /**
     * Replaced on every fetch. Both callbacks dismiss whichever dialog the field currently holds.
     */
    protected LoadingDialog proDialog;
    /**
     * Wraps the list so an empty view can be swapped in over it. restore() puts the list back.
     */
    private LoadViewHelper mLoadViewHelper;
    public static final int REQUST_CODE_DEJECT = 10002; // 页面请求返回数据跳转标识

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
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so returning from the history screen does not
                // reload this list.
                Intent intent = new Intent(CivilServiceActivity.this,CivilServiceHistoricalRecordsActivity.class);
                startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CivilServiceBean businessBean  = (CivilServiceBean) adapter.getItem(position);
                Intent intent = null;
                intent = new Intent(CivilServiceActivity.this,CivilServiceDetailsActivity.class);
                // The tag "new" and the selected bean are the only extras the detail screen
                // receives.
                intent.putExtra("tag","new");
                intent.putExtra("businessBean",businessBean);
                startActivityForResult(intent,REQUST_CODE_DEJECT);
            }
        });
    }
    /*
    * 流程审批返回回调
    * */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT){
            // Any OK result from the detail screen reloads the whole list and opens a new loading
            // dialog.
            BybusinessData();
        }
    }

    private void initData() {
        tite_tv.setText("公司部门事务移动审批");
        // The right-hand title text is made visible only on this screen and acts as the link to
        // the history records.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        adapter = new CivilServiceAdapter(new ArrayList<CivilServiceBean>());
        listView.setAdapter(adapter);
        BybusinessData();
    }


    private void BybusinessData() {
        // The dialog is shown before the worker starts and closed in onSuccess or onFail.
        proDialog  = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain),false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(CivilServiceActivity.this));
                    json.put("user_id", Utils.getUserId(CivilServiceActivity.this));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "queryAffairsAuditList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<CivilServiceBean> dataList = new ArrayList<>();
                    // A status of "1" with a message other than "1" gives an empty list, which
                    // ends with the empty view being shown.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2CivilServiceBean(jsonItem));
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
                        onFail("加载失败！");
                    }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<CivilServiceBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The list is restored first, so an empty view from an earlier load does not stay
                // over the new rows.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    // The whole content is replaced and the view scrolls to the top. Earlier rows
                    // are never kept.
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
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
                // A failure keeps any rows already shown. The empty view appears only when the
                // list has nothing in it.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }
    private void showEmptyView() {
        // The Handler is created on the UI thread because both callers run inside runOnUiThread.
        // The empty view appears after 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry click removes the empty view before fetching again, and the
                        // fetch opens a new loading dialog.
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300); // 延迟300ms
    }


    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private CivilServiceBean convert2CivilServiceBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), CivilServiceBean.class);
    }
}
