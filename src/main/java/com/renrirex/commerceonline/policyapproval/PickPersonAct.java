/*
 * Lets the user search for a person by name and returns the chosen one to the calling activity. On
 * creation it reads an optional "dept_no" extra, binds an empty PickPersonAdapter to the list and
 * runs a first search; the search button reruns it with the text in the search box. doSearch
 * builds the request JSON, wraps it with paramsPack and calls the web service on a background
 * thread. It then hands the parsed list to onSuccess or an error text to onFail, and both switch
 * back to the UI thread to dismiss the loading dialog and update the screen. Tapping a row returns
 * that PickpersonBean under "customer" with RESULT_OK.
 */
package com.renrirex.commerceonline.policyapproval;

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
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickPersonAct extends FragmentActivity {
    private TextView tite_tv;
    private TextView tv_right;
    private Button btn_left;
    private ImageView iv_cross;

    private EditText et_search; // 搜索框
    private TextView tv_search; // 搜索按钮
    private TextView empty_view;
    private ListView listview;

    private PickPersonAdapter adapter;

    /**
     * Department filter taken from the launching intent, or "" when none was passed; it is sent
     * with every query and also handed to the adapter as its tag.
     */
    private String dept_no;

    /**
     * Fetched anew by each doSearch; onSuccess and onFail dismiss it only when it is non-null and
     * showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Service method name, endpoint and namespace used for every query; method is also written
     * into the paramsPack envelope.
     */
    private static String method = "queryPerson";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://service.example";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_code);
        // Order matters: initData and initListener use the views that initViews looks up, and
        // initData already starts the first search.
        initViews();
        initData();
        initListener();
    }

    /**
     * 寻找控件
     */
    private void initViews() {
        tite_tv = (TextView) this.findViewById(R.id.text_topTitle);
        btn_left = (Button) this.findViewById(R.id.btn_back);
        tv_right = (TextView) this.findViewById(R.id.tv_right);
        et_search = (EditText) this.findViewById(R.id.et_search);
        iv_cross = (ImageView) this.findViewById(R.id.iv_cross);
        tv_search = (TextView) this.findViewById(R.id.tv_search);
        empty_view = (TextView) this.findViewById(R.id.empty_view);
        listview = (ListView) this.findViewById(R.id.listview);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tite_tv.setText("选择录入人");
        // A missing extra becomes "" so the adapter's tag comparison and the request's dept_no
        // field never see null.
        if (this.getIntent().getStringExtra("dept_no") != null) {
            dept_no = this.getIntent().getStringExtra("dept_no");
        } else {
            dept_no = "";
        }

        // The adapter starts empty; doSearch fills it through replaceDataList once the first reply
        // arrives.
        adapter = new PickPersonAdapter(new ArrayList<PickpersonBean>(),dept_no);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItemId returns the position, so i indexes straight into the adapter's current
                // list.
                PickpersonBean customer = (PickpersonBean) adapter.getItem(i);

                Intent intent = new Intent();
                // The caller reads the chosen person back from the "customer" extra of the result
                // intent.
                intent.putExtra("customer", customer);
                setResult(RESULT_OK, intent);

                PickPersonAct.this.finish();
            }
        });
        // The first search runs with an empty search box, so pers_name is sent as "".
        doSearch();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PickPersonAct.this.finish();
            }

        });

        iv_cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only clears the text; the list keeps its rows until the search button is pressed
                // again.
                et_search.setText("");
            }

        });
        tv_search.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
    }
    private void  doSearch(){
        // The text is read here on the UI thread so the worker thread never touches the EditText.
        final String content = et_search.getText().toString();

        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<PickpersonBean> dataList = new ArrayList<PickpersonBean>();
                    // When a dept_no extra was given, a "全部" entry with an empty pers_no goes
                    // first and stays even if no one is found; with two people returned the list
                    // holds three rows.
                    if(getIntent().getStringExtra("dept_no") !=null){
                        PickpersonBean beanOne = new PickpersonBean();
                        beanOne.setPers_name("全部");
                        beanOne.setPers_no("");
                        dataList.add(beanOne);
                    }
                    // 拼参数
                    JSONObject json = new JSONObject();
                    json.put("seg_no",Utils.getSeg_no(PickPersonAct.this));
                    json.put("dept_no",dept_no);
                    json.put("pers_name", content);
                    // Blocking network call, which is why the whole query runs on a separate
                    // thread.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, paramsPack(json, method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Outer "status" "1" means the call succeeded; inner "state" "1" carries
                    // details, "0" means no matches (only the optional "全部" row is shown), and any
                    // other state shows data's message.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("state");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("details");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);
                                PickpersonBean pickpersonBean = new PickpersonBean();
                                // Missing fields become "" instead of throwing, so one partial
                                // record does not fail the whole search.
                                pickpersonBean.setPers_no(item.has("pers_no")?item.getString("pers_no"):"");
                                pickpersonBean.setPers_name(item.has("pers_name")?item.getString("pers_name"):"");
                                pickpersonBean.setDept_name(item.has("dept_name")?item.getString("dept_name"):"");
                                dataList.add(pickpersonBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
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

    private void onSuccess(final List<PickpersonBean> dataList) {
        // Runs on the UI thread because the adapter and views may only be changed there; with the
        // "全部" row present the list is never empty, so the empty view stays hidden.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                adapter.replaceDataList(dataList);

                if (dataList.size() > 0)
                    empty_view.setVisibility(View.GONE);
                else
                    empty_view.setVisibility(View.VISIBLE);

            }
        });
    }

    private void onFail(final String message) {
        // On failure the list already shown is left as it was.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                Toast.makeText(PickPersonAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Nests the query as {"strJson": jsonParams} under "data" in a fixed envelope whose attr block
     * names the service and method, and returns it as one name/value pair keyed "data" for
     * WebServiceRequest. methodName is inserted without JSON escaping, so it must be a plain
     * identifier such as "queryPerson".
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("strJson", jsonParams);
        StringBuilder str = new StringBuilder();
        str.append("{");
        str.append("\"msgKey\":\"\",");
        str.append("\"attr\":{");
        str.append("\"parameter_compressdata\":\"true\",");
        str.append("\"appcode\":\"com.baosteel.androidcommerceonline\",");
        str.append("\"projectName\":\"spesmobile\",");
        str.append("\"datatype\":\"json/xml\",");
        str.append("\"serviceName\":\"CommerceOLR\",");
        str.append("\"methodName\":\"" + methodName + "\",");
        str.append("\"parameter_encryptdata\":\"false\"},");
        // json.toString() yields the nested object as JSON text, so "data" holds an object rather
        // than a quoted string.
        str.append("\"data\":" + json.toString() + ",");
        str.append("\"status\":0,");
        str.append("\"msg\":\"\",");
        str.append("\"detailMsg\":\"\"}");
        final List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", str.toString()});
        return list;
    }
}
