/*
 * Shows a list of acceptors loaded from a web service and hands the one the user taps back to the
 * calling screen. onCreate binds the views, then the click handlers, then creates an empty adapter
 * and starts the load, so the adapter and dialog exist before any result arrives. getData runs the
 * request on a worker thread, turns the reply into AcceptorInfo objects and posts either onSuccess
 * or onFail to the UI thread. Both close the loading dialog; onSuccess then fills the list and
 * onFail shows a toast. A tap puts the chosen item into the result Intent under
 * RESULT_PARAM_SELECT_ACCEPTOR and finishes.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.renrirex.commerceonline.objection.adapter.AcceptorListAdapter;
import com.renrirex.commerceonline.objection.bean.AcceptorInfo;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.ui.view.login.DeviceAdminActiveActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择受理人界面
 *
 */

public class AcceptorSelectActivity extends FragmentActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptor_select);
        // The order matters: initListener and initData use the view fields that initViews assigns,
        // and would hit null references if run first.
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        tite_tv.setText("受理人");
        // Starts with an empty list, so the screen shows no rows until the load returns some.
        adapter = new AcceptorListAdapter(new ArrayList<AcceptorInfo>());
        listView.setAdapter(adapter);
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        getData();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AcceptorInfo data = (AcceptorInfo) adapter.getItem(position);
                Intent intent = new Intent();
                // The caller reads the chosen acceptor from its result Intent under this key, and
                // RESULT_OK marks that a choice was made. The back button instead finishes without
                // setting any result.
                intent.putExtra(RESULT_PARAM_SELECT_ACCEPTOR, data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Public so the calling activity can read the selected acceptor with the same key.
     */
    public static final String RESULT_PARAM_SELECT_ACCEPTOR = "select_acceptor";

    private TextView tite_tv;
    private Button btn_left;
    private ListView listView;
    private AcceptorListAdapter adapter;
    private LoadingDialog proDialog;

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        listView = (ListView) findViewById(R.id.listView);
    }


    private static String URL = ConstantData.YWSP_URL;
    private static String NAMESPACE = ConstantData.YWSP_NAMESPACE;

    /**
     * Creates a pool for each call and shuts it down right after queuing the task. shutdown still
     * lets the queued request run to its end.
     */
    private void getData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no());
                    // dept_no is always sent as an empty string alongside the seg_no taken from
                    // Utils.
                    json.put("dept_no", "");
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE, CustomerVisitActivity.paramsPack(json, "queryPersList"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Outcome by field values: status "1" with mes "1" parses the zhuxiang array.
                    // mes "0" succeeds with an empty list. Any other status or mes passes the
                    // reply's msg to onFail.
                    String status = result.get("status").toString();
                    final List<AcceptorInfo> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                AcceptorInfo receiverInfo = convert2AcceptorInfo(object2);
                                dataList.add(receiverInfo);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A missing key or malformed reply lands here and shows a fixed message
                    // instead of the server's msg.
                    e.printStackTrace();
                    onFail("数据获取失败");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<AcceptorInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // An empty result leaves the adapter untouched, so the list keeps the empty list
                // it started with.
                if (dataList.size() > 0) {
                    adapter.replaceDataList(dataList);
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
                // Uses DeviceAdminActiveActivity.getActivity() as the toast context rather than
                // this activity.
                Toast.makeText(DeviceAdminActiveActivity.getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static AcceptorInfo convert2AcceptorInfo(JSONObject jsonObject) {
        String jsonString = jsonObject.toString();
        // Maps the row's JSON text onto an AcceptorInfo through JsonUtils.
        AcceptorInfo acceptorInfo = JsonUtils.String2Object(jsonString, AcceptorInfo.class);
        return acceptorInfo;
    }
}
