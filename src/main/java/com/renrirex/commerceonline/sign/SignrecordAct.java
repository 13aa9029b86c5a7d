/*
 * Shows the current user's attendance records in a list. On create it builds the screen, makes the
 * back button close it, gives the list an empty adapter, then fetches records on a worker thread.
 * The worker builds a JSON request, calls the web service and parses the reply. onSuccess and
 * onFail then move back to the UI thread to close the loading dialog and either swap in the parsed
 * rows or show a toast.
 */
package com.renrirex.commerceonline.sign;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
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

/**
 * 考勤记录
 */
public class SignrecordAct extends FragmentActivity {

    private TextView tite_tv;// 标题
    private Button btn_left;
    private ListView lv;
    private SignRecordAdapter adapter;
    /**
     * Obtained in initData. Both callbacks dismiss it only when it is non-null and showing, so
     * they also work when it was never shown.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_sign_record);
        // initViews must run first, because initData writes to tite_tv and lv, which are looked up
        // there.
        initViews();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        lv = (ListView) findViewById(R.id.lv_sign_record);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignrecordAct.this.finish();
            }
        });
    }

    private void initData() {
        tite_tv.setText("考勤记录");
        // Starts with an empty list so the ListView has an adapter before the request returns;
        // onSuccess later replaces that list with the parsed rows.
        adapter = new SignRecordAdapter(new ArrayList<SignRecordInfo>());
        lv.setAdapter(adapter);
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        Bydata();
    }
    /**
     * 获取考勤记录
     */
    private void Bydata() {
        // 创建可缓存线程池
        ExecutorService executorService = Executors.newCachedThreadPool();
        // The web service call runs on a pool thread because Android forbids network work on the
        // main thread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // One specific user id is sent with a fixed seg_no; every other user sends the
                    // seg_no returned by Utils.getSeg_no.
                    if (Utils.getUserId(SignrecordAct.this).equals("100325")) {
                        json.put("seg_no", "00129");
                    }else {
                        json.put("seg_no", Utils.getSeg_no(SignrecordAct.this));
                    }
                    json.put("user_id", Utils.getUserId(SignrecordAct.this));
                    // SignAct.paramsPack wraps the JSON with the operation name "queryinfos"; the
                    // reply's string form is then parsed as a JSON object.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, SignAct.paramsPack(json, "queryinfos"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<SignRecordInfo> dataList = new ArrayList<>();
                    // Success needs two flags. Top-level status must be "1" and data.state must be
                    // "1". For example, status "1" with state "0" goes to onFail with the
                    // top-level msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("state");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("details");
                            // Each element of details becomes one SignRecordInfo. An empty details
                            // array still calls onSuccess, with an empty list that clears the
                            // screen.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                SignRecordInfo policyapprovalBean = convert2SignRecordInfo(object);
                                dataList.add(policyapprovalBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    onFail("加载失败");
                    e.printStackTrace();
                }
            }
        });
        // A new pool is made on each call. shutdown does not cancel the task already submitted; it
        // lets it finish and lets the thread end afterwards.
        executorService.shutdown();
    }


    /**
     * JsonUtils.String2Object maps the element's JSON text onto a SignRecordInfo.
     */
    private SignRecordInfo convert2SignRecordInfo(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), SignRecordInfo.class);
    }

    /**
     * Called from the worker thread. runOnUiThread posts the adapter update to the main thread,
     * because views may only be changed there.
     */
    private void onSuccess(final List<SignRecordInfo> dataList){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(dataList);
            }
        });
    }

    /**
     * Follows the same UI-thread pattern as onSuccess, showing the message as a short toast.
     */
    private void onFail(final String message){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(SignrecordAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
