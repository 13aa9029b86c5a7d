/*
 * Loads the supplier pay-type list for the current seg_no from the web service in the background,
 * shows it in a list, and returns the tapped entry to the calling activity. The flow matches
 * PayStyleActivity: initData reads the title and attaches an empty adapter, ByData sends
 * "findPayTypeList" on a one-off pool, and onSuccess or onFail switch to the UI thread to close
 * the loading dialog and then refill the list or toast a message. A tap on a row ends the activity
 * with RESULT_OK and the chosen bean; the back button ends it with no result.
 */
package com.renrirex.commerceonline.billInterestfree.activity;

import android.app.Activity;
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
import com.renrirex.commerceonline.billInterestfree.adapter.SupplierPayTypeAdapter;
import com.renrirex.commerceonline.billInterestfree.bean.SupplierPayTypeBean;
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

public class PayTypeActivity extends FragmentActivity {
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private ListView listView;
    private SupplierPayTypeAdapter adapter;
    private String title;
    /**
     * Created by ByData before the worker starts; onSuccess and onFail dismiss it only while it is
     * still showing.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        listView = (ListView) findViewById(R.id.lv_policy_approval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the list last passed to replaceDataList, which keeps the
                // order of the "zhuxiang" array.
                SupplierPayTypeBean supplierPayTypeBean = adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("typeBean", supplierPayTypeBean);
                intent.putExtras(bundle);
                // The result must be set before finish so the caller receives RESULT_OK together
                // with the "typeBean" parcelable.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here leaves the result at RESULT_CANCELED, so the caller gets no
                // SupplierPayTypeBean.
                finish();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
        }
        tite_tv.setText(title);
        // The adapter exists before the request starts, so onSuccess always has something to
        // refill.
        adapter = new SupplierPayTypeAdapter(new ArrayList<SupplierPayTypeBean>());
        listView.setAdapter(adapter);
        ByData();
    }

    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Shutting the pool down right after execute still lets the single request finish, but no
        // further tasks are accepted and the thread is released once idle.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject inputPar = new JSONObject();
                    inputPar.put("seg_no", Utils.getSeg_no(PayTypeActivity.this));
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(inputPar, "findPayTypeList"), CustomerVisitActivity.URL);
                    // The service reply is treated as JSON text; a malformed body raises
                    // JSONException and ends in the generic failure toast.
                    JSONObject requestResult = new JSONObject(object.toString());
                    Log.i("lookData:", requestResult.toString());
                    String status = requestResult.get("status").toString();
                    List<SupplierPayTypeBean> list = new ArrayList<>();
                    // Status "1" alone is not success: data.mes must also be "1" (parse items) or
                    // "0" (empty list); any other mes value counts as a server error.
                    if ("1".equals(status)) {
                        JSONObject jsonObject = requestResult.getJSONObject("data");
                        String mes = jsonObject.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("zhuxiang");
                            // Each array element becomes one SupplierPayTypeBean; e.g. two entries
                            // yield a two-row list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataJsonObject = jsonArray.getJSONObject(i);
                                SupplierPayTypeBean typeBean = convert2SupplierPayTypeBean(dataJsonObject);
                                list.add(typeBean);
                            }
                            onSuccess(list);
                        } else if ("0".equals(mes)) {
                            // An empty but valid reply clears the list rather than keeping earlier
                            // rows.
                            onSuccess(list);
                        } else {
                            onFail("服务器异常");
                        }
                    } else {
                        // With a status other than "1", the message shown comes from the reply's
                        // "mes_desc"; if that key is absent, getString throws and the catch shows
                        // the fixed error text instead.
                        onFail(requestResult.getString("mes_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        cachedThreadPool.shutdown();
    }

    private void onSuccess(final List<SupplierPayTypeBean> list) {
        // UI work is posted to the main thread because this is called from the pool thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(list);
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
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private SupplierPayTypeBean convert2SupplierPayTypeBean(JSONObject jsonObject) {
        // JsonUtils maps the element's JSON text onto SupplierPayTypeBean fields.
        return JsonUtils.String2Object(jsonObject.toString(), SupplierPayTypeBean.class);
    }
}
