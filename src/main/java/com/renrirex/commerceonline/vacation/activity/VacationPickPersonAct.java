/*
 * Lets the user pick a person from a searchable list and returns the chosen PickpersonBean to the
 * caller as the "customer" extra with RESULT_OK. The filter values come from the starting intent
 * when it carries dept_no; otherwise dept_no is empty and seg_no comes from Utils. Each search
 * runs once on start and again on every tap of the search text. It sends seg_no, dept_no and the
 * typed name to queryPerson on a new thread, builds the list, and posts either the list or an
 * error message back to the UI thread. When the caller passed dept_no, the list opens with an
 * extra entry whose pers_no is empty.
 */
package com.renrirex.commerceonline.vacation.activity;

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
import com.renrirex.commerceonline.policyapproval.PickPersonAdapter;
import com.renrirex.commerceonline.policyapproval.PickpersonBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VacationPickPersonAct extends FragmentActivity {
    /**
     * Method name, endpoint and namespace that doSearch uses for every queryPerson call.
     */
    private static String method = "queryPerson";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://webservice.example";
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;

    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private TextView empty_view;
    private ListView listview;
    private PickPersonAdapter adapter;

    private String seg_no;
    private String dept_no;

    protected LoadingDialog proDialog;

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
        tv_right = findViewById(R.id.tv_right);

        et_search = findViewById(R.id.et_search);
        iv_cross = findViewById(R.id.iv_cross);
        tv_search = findViewById(R.id.tv_search);
        empty_view = findViewById(R.id.empty_view);
        listview = findViewById(R.id.listview);
    }
    private void initData(){
        tite_tv.setText("选择录入人");
        // The presence of dept_no selects the mode; seg_no is read from the intent only in that
        // case, so the caller must supply both together.
        if (getIntent().getStringExtra("dept_no")!=null){
            dept_no = getIntent().getStringExtra("dept_no");
            seg_no = getIntent().getStringExtra("seg_no");
        }else {
            dept_no = "";
            seg_no = Utils.getSeg_no();
        }

        // The adapter also receives dept_no and starts empty until the first doSearch result
        // replaces its list.
        adapter = new PickPersonAdapter(new ArrayList<PickpersonBean>(),dept_no);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the adapter's current list, so when dept_no was passed,
                // position 0 is the leading entry with empty pers_no.
                PickpersonBean customer = (PickpersonBean)adapter.getItem(i);
                Intent intent = new Intent();
                intent.putExtra("customer",customer);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        doSearch();
    }
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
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
    private void doSearch(){
        // Read on the UI thread before the worker starts, so later typing does not change a search
        // already running.
        final String content = et_search.getText().toString();

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<PickpersonBean> dataList= new ArrayList<PickpersonBean>();
                    // Checks the intent rather than the dept_no field, which matches the mode
                    // chosen in initData.
                    if (getIntent().getStringExtra("dept_no")!=null) {
                        PickpersonBean beanOne = new PickpersonBean();
                        beanOne.setPers_name("全部");
                        beanOne.setPers_no("");
                        dataList.add(beanOne);
                    }

                    JSONObject json = new JSONObject();
                    json.put("seg_no",seg_no);
                    json.put("dept_no",dept_no);
                    json.put("pers_name",content);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, paramsPack(json,method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Converts with get().toString(), so both a numeric 1 and a string "1" match
                    // the check below.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("state");
                        // A nested state of "1" means details follow; "0" means nothing was found
                        // and the list is still posted; any other value shows data's "message".
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("details");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object3 = jsonArr.getJSONObject(i);
                                PickpersonBean pickpersonBean = new PickpersonBean();
                                // A missing field becomes "" instead of throwing JSONException and
                                // dropping the whole result.
                                pickpersonBean.setPers_no (object3.has("pers_no") ? object3.getString("pers_no") : "");
                                pickpersonBean.setPers_name(object3.has("pers_name") ? object3.getString("pers_name") : "");
                                pickpersonBean.setDept_name(object3.has("dept_name") ? object3.getString("dept_name") : "");
                                dataList.add(pickpersonBean);
                            }
                            onSuccess(dataList);
                        } else {
                            if("0".equals(mes)){
                                // Example: with dept_no passed and state "0", dataList holds only
                                // the leading entry, so size is 1 and the empty view is hidden.
                                onSuccess(dataList);
                            }else {
                                onFail(data.getString("message"));
                            }
                        }
                    } else {
                        onFail(result.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();    }

    private void onSuccess(final List<PickpersonBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(dataList);
                // The empty view appears only when the posted list has no items, which cannot
                // happen in dept_no mode because of the leading entry.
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
                Toast.makeText(VacationPickPersonAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Wraps the request JSON under "strJson" and splices it, together with methodName, into a
     * fixed envelope string, returned as one name/value pair named "data". Example:
     * paramsPack({"seg_no":"A"}, "queryPerson") returns one array ["data", envelope] whose
     * attr.methodName is "queryPerson" and whose data is {"strJson":{"seg_no":"A"}}.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        //此处是参数连接字符串属性段最后一项parameter_encryptdata:true/false;true为加密数据false为非加密数据
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"CommerceOLR\",\"methodName\":\""
                + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        // WebServiceRequest receives a list of name/value arrays; only the single "data" parameter
        // is sent.
        list.add(new String[]{"data", jsonString});
        return list;
    }
}
