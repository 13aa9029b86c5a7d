/*
 * Shows a list of people fetched from a web service for the department passed in the starting
 * intent, and returns the tapped person to the caller as the activity result. onCreate binds the
 * views, installs an empty adapter and a click handler, then doSearch runs the request on a
 * background thread. onSuccess and onFail switch back to the UI thread to dismiss the loading
 * dialog and either refill the adapter or show a toast. The caller reads the picked bean from the
 * "customer" extra with RESULT_OK, while the back button finishes without setting any result.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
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
import com.renrirex.commerceonline.policyapproval.PickPersonAdapter;
import com.renrirex.commerceonline.policyapproval.PickpersonBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMPickPersonAct extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private ListView listview;
    private PickPersonAdapter adapter;
    private TextView empty_view;
    /**
     * Service method name that paramsPack wraps into every request from this screen; it is static,
     * so all instances share it.
     */
    private static String method = "findPersList";
    protected LoadingDialog proDialog;
    /**
     * dept_no comes from the launching intent and is both handed to the adapter and sent in the
     * request body.
     */
    private String dept_no,seg_no;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pickperson_code);
        // initViews must run first because initData writes to tite_tv and listview, which would
        // still be null otherwise.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        empty_view = (TextView) findViewById(R.id.empty_view);
        listview = (ListView) findViewById(R.id.listview);
    }

    private void initData() {
        tite_tv.setText("人员列表");

        dept_no = getIntent().getStringExtra("dept_no");

        // Starting with an empty list lets the ListView render at once and show nothing until
        // doSearch delivers rows through replaceDataList.
        adapter = new PickPersonAdapter(new ArrayList<PickpersonBean>() ,dept_no);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current rows, so when a dept_no was given,
                // position 0 is the synthetic "全部" entry with an empty pers_no. putExtra accepts
                // the bean only because it is Serializable or Parcelable.
                PickpersonBean customer = (PickpersonBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("customer", customer);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        doSearch();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void doSearch() {
        // show progress dialog while loading the person list
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<PickpersonBean> dataList = new ArrayList<>();
                    // With a dept_no extra present, a leading "全部" row with an empty pers_no is
                    // added, so a reply with 3 people yields 4 rows and an empty reply still
                    // yields 1.
                    if (getIntent().getStringExtra("dept_no") != null){
                        PickpersonBean beanOne = new PickpersonBean();
                        beanOne.setPers_name("全部");
                        beanOne.setPers_no("");
                        dataList.add(beanOne);
                    }
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no());//网点
                    json.put("dept_no",dept_no);//部门编号
                    // If dept_no is null, JSONObject.put drops that key, so only seg_no is sent.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, GmCustomerVisitListActivity.namespace, GmCustomerVisitListActivity.paramsPack(json,method), GmCustomerVisitListActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // The outer status "1" means the call succeeded; inside data, mes "1" carries
                    // the "zhuxing" array, mes "0" means no people, and anything else is an error
                    // with a message.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxing");
                            for (int i = 0;i<jsonArr.length();i++){
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                PickpersonBean pickpersonBean = new PickpersonBean();
                                // Missing fields become empty strings rather than failing the
                                // whole parse.
                                pickpersonBean.setPers_no(object2.has("pers_no")?object2.getString("pers_no"):"");
                                pickpersonBean.setPers_name(object2.has("pers_name")?object2.getString("pers_name"):"");
                                pickpersonBean.setDept_name(object2.has("dept_name")?object2.getString("dept_name"):"");
                                dataList.add(pickpersonBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)){
                            // Here dataList holds only the optional "全部" row, so the empty view
                            // appears only when no dept_no was passed.
                            onSuccess(dataList);
                        }else {
                            onFail(data.getString("message"));
                        }
                    } else {
                        onFail(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Adapter and view updates must happen on the UI thread, so the worker thread posts the result
     * here.
     */
    private void onSuccess(final List<PickpersonBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                adapter.replaceDataList(dataList);
                // The empty view is hidden as soon as there is at least one row, including the
                // lone "全部" row.
                if (dataList.size() > 0) {
                    empty_view.setVisibility(View.GONE);
                } else {
                    empty_view.setVisibility(View.VISIBLE);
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
                Toast.makeText(GMPickPersonAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
