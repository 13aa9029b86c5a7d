/*
 * Lets the user search storage codes by text and returns the chosen StorageCodeBean to the caller.
 * Each press of the search button runs one unpaged request on a worker thread. onSuccess replaces
 * the whole list with the result and onFail shows the error. Both run on the UI thread and both
 * dismiss the loading dialog obtained before the request. There is no paging or pull-to-refresh,
 * and an empty search text sends nothing.
 */
package com.renrirex.commerceonline.delivergoods;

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

public class StorageCodeAct extends FragmentActivity {
    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private ListView listview;
    private StorageCodeAdapter adapter;
    private static String method = "findWproviderList";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://webservice.example";
    private TextView empty_view;
    /**
     * doSearch obtains this before starting the thread, and the UI-thread callbacks dismiss it
     * when it is showing.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_code);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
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
        tite_tv.setText("选择仓储代码");
        adapter = new StorageCodeAdapter(new ArrayList<StorageCodeBean>());
        listview.setAdapter(adapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The typed getItem needs no cast. The bean goes back as the "customer" extra with
                // RESULT_OK.
                StorageCodeBean customer = adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("customer", customer);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initListener() {

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void doSearch() {
        // Read on the UI thread and made final so the worker thread can use it. An empty string
        // returns without a dialog or a request.
        final String content = et_search.getText().toString();
        if (!"".equals(content)) {
            proDialog = LoadingDialog.getInstance(StorageCodeAct.this, getResources().getString(R.string.data_obtain), false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<StorageCodeBean> dataList = null;

                        dataList = new ArrayList<StorageCodeBean>();
                        JSONObject json = new JSONObject();
                        json.put("seg_no", Utils.getSeg_no(StorageCodeAct.this));
                        json.put("wprovider", content);

                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                namespace, paramsPack(json, method), URL);
                        JSONObject result = new JSONObject(obj.toString());
                        // The result codes match the freight picker: status "1" with mes "1" gives
                        // rows, and mes "0" gives an empty success. Anything else reports the
                        // server's msg.
                        String status = result.get("status").toString();
                        if ("1".equals(status)) {
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("mes");
                            if ("1".equals(mes)) {
                                // zhuxiang is required here when mes is "1". If it is missing,
                                // getJSONArray throws and the user sees the generic failure
                                // message.
                                JSONArray jsonArr = data.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonObject = jsonArr.getJSONObject(i);

                                    StorageCodeBean storageCodeBean = new StorageCodeBean();
                                    // A missing provider_id or provider_name becomes an empty
                                    // string, so incomplete rows are still listed.
                                    storageCodeBean.setProvider_id(jsonObject.has("provider_id") ? jsonObject.getString("provider_id") : "");
                                    storageCodeBean.setProvider_name(jsonObject.has("provider_name") ? jsonObject.getString("provider_name") : "");
                                    dataList.add(storageCodeBean);
                                }
                                onSuccess(dataList);
                            } else if ("0".equals(mes)) {
                                onSuccess(dataList);
                            } else {
                                onFail(data.getString("msg"));
                            }
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();
        }
    }

    private void onSuccess(final List<StorageCodeBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Always replaces the list, so each search discards earlier results. The empty
                // view shows when this search returned no rows.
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
                // On failure the current list is left as it was; only the dialog is closed and the
                // message shown.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(StorageCodeAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the same envelope as FreightInvoiceAct.paramsPack. The parameters go under "strJson"
     * and methodName is spliced unescaped into the fixed string. The result is a single ("data",
     * envelope) pair.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"CommerceOLF\",\"methodName\":\""
                + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"data", jsonString});
        return list;
    }
}
