/*
 * Loads the list of final-status options from a web service and returns the tapped one to the
 * waiting screen as an activity result. initData sets a fixed title, binds an empty adapter and
 * calls ByData, which queries the service on a worker thread using the segment number from Utils.
 * The parsed FinalstatusBean list or a server-supplied error text goes to onSuccess or onFail.
 * Those run on the UI thread, dismiss the loading dialog and refill the list or show a toast.
 */
package com.renrirex.commerceonline.carbooking.activity;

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
import com.renrirex.commerceonline.carbooking.adapter.FinalStatusAdapter;
import com.renrirex.commerceonline.carbooking.bean.FinalstatusBean;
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

public class FinalStatusActivity extends FragmentActivity{

    private TextView tite_tv,tv_right;
    private Button btn_left;
    private ListView listView;
    private FinalStatusAdapter adapter;

    /**
     * Created in ByData; whichever callback runs dismisses it, and only while it is showing.
     */
    protected LoadingDialog proDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval_type);
        initViews();
        initData();
    }
    private void initViews(){
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FinalstatusBean typeBean = adapter.getItem(position);
                Intent intent = new Intent();
                // Put straight on the intent under "typeBean", with no separate bundle; the caller
                // reads it by that key.
                intent.putExtra("typeBean",typeBean);
                setResult(RESULT_OK,intent);
                // The result is set before finish so that RESULT_OK and the data reach the caller.
                finish();
            }
        });

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Backing out sets no result, so the caller gets RESULT_CANCELED.
                finish();
            }
        });

    }
    private void initData(){
        tite_tv.setText("状态选择");

        // Bound empty first so the list has an adapter before the asynchronous load arrives.
        adapter = new FinalStatusAdapter(new ArrayList<FinalstatusBean>());
        listView.setAdapter(adapter);
        ByData();
    }
    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A one-off cached pool keeps the blocking call off the main thread.
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject paramsLook = new JSONObject();
                    // The segment number comes from Utils with this activity as context; no intent
                    // extra is read.
                    paramsLook.put("seg_no", Utils.getSeg_no(FinalStatusActivity.this));
                    Object lookData = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(paramsLook, "queryFinalStatusBf"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(lookData.toString());
                    Log.i("lookData:", jsonObject.toString());
                    // A numeric or string status both become "1" here when the call succeeded.
                    String status = jsonObject.get("status").toString();
                    List<FinalstatusBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // This service uses "message" for its sub-status and, below,
                        // "message_desc" for its error text. The other lists read "mess" or "mes"
                        // and "mes_desc".
                        String mes = data.getString("message");
                        // Example: "message":"1" with four zhuxiang entries shows four statuses.
                        // "message":"0" shows an empty list, and any other value toasts the
                        // server's message_desc.
                        if ("1".equals(mes)) {
                            JSONArray jsonArray = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                FinalstatusBean typeBean = convert2FinalstatusBean(object);
                                dataList.add(typeBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            String message_desc = data.getString("message_desc");
                            onFail(message_desc);
                        }
                    } else {
                        // A status other than 1 carries its error text in the top-level "msg"
                        // field.
                        String msg = jsonObject.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        // The running request completes; only new submissions are refused.
        pool.shutdown();
    }
    private void onSuccess(final List<FinalstatusBean> dataList) {
        FinalStatusActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Swaps in the new list wholesale; an empty list clears it.
                adapter.replaceDataList(dataList);
            }
        });
    }

    private void onFail(final String error) {
        FinalStatusActivity.this.runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(error);
            }
        });
    }

    private void showToast(final String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Round-trips the object through its JSON text into FinalstatusBean via JsonUtils.
     */
    private FinalstatusBean convert2FinalstatusBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(),FinalstatusBean.class);
    }
}
