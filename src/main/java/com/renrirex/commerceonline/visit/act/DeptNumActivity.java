/*
 * Presents a department picker. On create, a background task calls the "findDeptListForXJ" web
 * service with the intent's seg_no. It parses the reply into TypeBean rows headed by an "所有部门"
 * entry and hands them to the UI thread through onSuccess or onFail. Tapping a row returns that
 * TypeBean as "typeBean" with RESULT_OK, while the back button closes with no result.
 */
package com.renrirex.commerceonline.visit.act;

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
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.bean.TypeBean;
import com.renrirex.commerceonline.visit.adapter.DeptNumAdapter;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: DeptNumActivity
 * @Description: 部门选择
 */
public class DeptNumActivity extends FragmentActivity {

    /**
     * Filled from the "seg_no" intent extra in initData and sent as the request's only parameter.
     */
    private String seg_no = "";
    private Button btn_left;
    private TextView tv_right;
    private ListView listView;
    private DeptNumAdapter adapter;
    private TextView tite_tv;
    /**
     * Set in ByData before the task starts and dismissed on the UI thread by onSuccess or onFail.
     */
    protected LoadingDialog proDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }


    /**
     * 初始化视图
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen bean, including the leading "all departments" entry, goes back
                // unchanged to the caller.
                TypeBean typeBean = adapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("typeBean", typeBean);
                DeptNumActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tite_tv.setText("部门选择");
        seg_no = getIntent().getStringExtra("seg_no");
        // The list starts empty and is filled once the background load succeeds.
        adapter = new DeptNumAdapter(new ArrayList<TypeBean>());
        listView.setAdapter(adapter);
        ByData();

    }

    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A pool is created for each load. Calling shutdown right after submitting still lets the
        // queued task run, and then its thread exits.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", seg_no);
                    Object strResultSon = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findDeptListForXJ"), CustomerVisitActivity.URL);
                    // The web service result is converted to a string and parsed as a JSON object
                    // with status, data and mess_desc.
                    JSONObject lookData = new JSONObject(strResultSon.toString());
                    Log.i("lookData:", lookData.toString());
                    String status = lookData.get("status").toString();
                    List<TypeBean> dataList = new ArrayList<TypeBean>();
                    // Parsing has two levels: status "1" means the call succeeded, then data.mes
                    // "1" carries the list in data.zhuxiang. For example, status "1" with mes "0"
                    // shows only the "all departments" row, and any other status or mes shows
                    // mess_desc.
                    if ("1".equals(status)) {
                        TypeBean beanOne = new TypeBean();
                        beanOne.setDept_name("所有部门");
                        // An empty dept_no stands for every department.
                        beanOne.setDept_no("");
                        dataList.add(beanOne);
                        JSONObject data = lookData.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray zhuxiang = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiang.length(); i++) {
                                JSONObject jsonObject = zhuxiang.getJSONObject(i);
                                TypeBean typeBean = convert2TypeBean(jsonObject);
                                dataList.add(typeBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(lookData.getString("mess_desc"));
                        }
                    } else {
                        onFail(lookData.getString("mess_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<TypeBean> dataList) {
        // Posts back to the UI thread, because the adapter and dialog must be changed from the
        // main thread while this runs on the pool thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(dataList);
            }
        });
    }

    private void onFail(final String message) {
        // Same UI-thread handoff as onSuccess; the list keeps whatever it showed before.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }


    /**
     * Toast提示
     *
     * @param mes
     */
    private void showToast(String mes) {
        Toast.makeText(this, mes, Toast.LENGTH_SHORT).show();
    }

    private TypeBean convert2TypeBean(JSONObject object) {
        // Each JSON object is round-tripped through its string form and mapped onto TypeBean by
        // JsonUtils.
        return JsonUtils.String2Object(object.toString(), TypeBean.class);
    }


}
