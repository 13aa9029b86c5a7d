/*
 * Department picker: it loads departments from a web service on a background thread, shows them in
 * a list with a search box and returns the tapped department to the caller. Each search builds a
 * list that starts with fixed entries, appends the departments from the reply and hands it to
 * onSuccess or onFail. Both of these switch to the UI thread and close the loading dialog. The
 * chosen PickDeptBean is sent back under the "customer" extra with RESULT_OK.
 */
package com.renrirex.commerceonline.weekplan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.weekplan.adapter.PickDeptAdapter;
import com.renrirex.commerceonline.weekplan.bean.PickDeptBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekPickDeptAct extends FragmentActivity {
    /**
     * Service method name that paramsPack places into the request envelope.
     */
    private static String method = "queryDept";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://handSmart.com";

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private TextView empty_view;
    private ListView listview;
    private PickDeptAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Caller tag; only "fromWeek" adds the department-manager entry to the list.
     */
    private String from = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_code);
        initViews();
        initData();
        initListener();
    }

    private void initViews(){
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_search = (TextView) findViewById(R.id.tv_search);
        empty_view = (TextView) findViewById(R.id.empty_view);
        listview = (ListView) findViewById(R.id.listview);
    }

    private void initData() {
        tite_tv.setText("选择部门");

        // getStringExtra returns null when the extra is absent; WeekFiterAct launches without it,
        // so from is null there and only the "全部" entry is prepended.
        if (getIntent() != null){
            from = getIntent().getStringExtra("from");
        }
        // Starts empty; replaceDataList fills it once a search finishes.
        adapter = new PickDeptAdapter(new ArrayList<PickDeptBean>());

        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Adapter positions include the fixed entries, so tapping "全部" returns a bean with
                // an empty dept_no.
                PickDeptBean customer = adapter.getItem(i);

                Intent intent = new Intent();
                intent.putExtra("customer",customer);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // The first load sends an empty dept_name because the search box is still blank.
        doSearch();
    }

    private void initListener(){
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeekPickDeptAct.this.finish();
            }
        });

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                et_search.setText("");
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
    }

    /**
     * 搜索部门
     */
    private void doSearch() {
        // Read here on the UI thread, before the worker starts, and captured as final for the
        // Runnable.
        final String content = et_search.getText().toString();
        proDialog = LoadingDialog.getInstance(this, this.getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //添加“全部”和“部门经理”
                    List<PickDeptBean> dataList = new ArrayList<>();
                    // "全部" with an empty number means no department filter; "部门经理" uses the fixed
                    // number 00000000 and is added only when from is "fromWeek".
                    PickDeptBean beanOne = new PickDeptBean();
                    beanOne.setDept_name("全部");
                    beanOne.setDept_no("");
                    PickDeptBean beanTwo = new PickDeptBean();
                    beanTwo.setDept_name("部门经理");
                    beanTwo.setDept_no("00000000");
                    dataList.add(beanOne);
                    if ("fromWeek".equals(from)){
                        dataList.add(beanTwo);
                    }

                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(WeekPickDeptAct.this));
                    json.put("dept_name", content);
                    // A blocking web-service call, which is why it runs off the UI thread; the
                    // reply's string form is parsed as a JSON object.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, paramsPack(json, method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Outer status "1" means the call succeeded. data.state "1" brings a details
                    // array, "0" means no matches but still shows the fixed entries, and any other
                    // state shows data.message.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("state");

                        // state（1-有数据返回0-无数据）
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("details");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                PickDeptBean bean = new PickDeptBean();
                                // Missing fields become empty strings rather than failing the
                                // whole parse.
                                bean.setDept_no(object2.has("dept_no") ? object2.getString("dept_no") : "");
                                bean.setDept_name(object2.has("dept_name") ? object2.getString("dept_name") : "");
                                dataList.add(bean);
                            }
                            onSuccess(dataList);
                        }else if ("0".equals(mes)){
                            onSuccess(dataList);
                        }else {
                            onFail(data.getString("message"));
                        }
                    } else {
                        onFail(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail(("服务器异常"));
                }
            }
        }).start();
    }

    private void onSuccess(final List<PickDeptBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Replaces the whole list instead of appending, so each search shows only its own
                // results.
                adapter.replaceDataList(dataList);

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
                Toast.makeText(WeekPickDeptAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 接口参数封装
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        // Puts the request JSON under "strJson" and embeds it as the "data" member of a fixed
        // envelope string, with methodName spliced into the envelope's attributes. The result is a
        // one-element list pairing the name "data" with that string; for queryDept the envelope's
        // methodName becomes "queryDept".
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"CommerceOLR\",\"methodName\":\"" + methodName
                + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", jsonString});
        return list;
    }
}
