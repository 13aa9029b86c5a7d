/*
 * Loads the pay-style list for the current seg_no from the web service on a worker thread, shows
 * it in a list, and hands the tapped entry back to the calling activity. onCreate binds the views,
 * then initData sets the title from the launching intent and attaches an empty adapter before
 * ByData starts the request, so the adapter already exists when the result arrives. The worker
 * thread never touches views: onSuccess and onFail move to the UI thread to close the loading
 * dialog and then either refill the adapter or show a toast.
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
import com.renrirex.commerceonline.billInterestfree.adapter.PayStyleAdapter;
import com.renrirex.commerceonline.billInterestfree.bean.PayStyleBean;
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

public class PayStyleActivity extends FragmentActivity {
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private ListView listView;
    private PayStyleAdapter adapter;
    private String title;
    /**
     * Assigned in ByData before the request is submitted and closed by whichever callback runs;
     * the isShowing check skips a dialog that is already gone.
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
                // The tapped bean is returned under the key "typeBean", so a caller that started
                // this activity for a result reads it from the returned intent; putParcelable
                // requires PayStyleBean to be Parcelable.
                PayStyleBean typeBean = adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("typeBean", typeBean);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller RESULT_CANCELED and no "typeBean"
                // extra.
                finish();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // getStringExtra returns null when no "title" extra was sent, which leaves the header
            // text blank.
            title = getIntent().getStringExtra("title");
        }
        tite_tv.setText(title);
        // Starting with an empty list gives the ListView an adapter while the request runs;
        // onSuccess later swaps in the fetched beans.
        adapter = new PayStyleAdapter(new ArrayList<PayStyleBean>());
        listView.setAdapter(adapter);
        ByData();
    }
    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new cached pool runs just this one request; the shutdown after execute still lets the
        // submitted task finish, but accepts nothing more, so the pool's thread can end once idle.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject inputPar = new JSONObject();
                    inputPar.put("seg_no", Utils.getSeg_no(PayStyleActivity.this));
                    // The JSON input holds only seg_no and goes to paramsPack together with the
                    // operation name "findPayStyleList".
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(inputPar, "findPayStyleList"), CustomerVisitActivity.URL);
                    JSONObject requestResult = new JSONObject(object.toString());
                    Log.i("lookData:", requestResult.toString());
                    // Accepted reply: status "1" with a "data" object whose "mes" is "1" (items in
                    // "zhuxiang"), "0" (no items) or anything else (error); any other status
                    // toasts the server's "mes_desc". A missing key makes org.json throw
                    // JSONException, which lands in the catch and shows the fixed error text.
                    String status = requestResult.get("status").toString();
                    List<PayStyleBean> list = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject jsonObject = requestResult.getJSONObject("data");
                        String mes = jsonObject.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArray = jsonObject.getJSONArray("zhuxiang");
                            // Example: three objects in "zhuxiang" become three beans, kept in
                            // array order so list positions match the reply.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject dataJsonObject = jsonArray.getJSONObject(i);
                                PayStyleBean typeBean = convert2PayStyleBean(dataJsonObject);
                                list.add(typeBean);
                            }
                            onSuccess(list);
                        } else if ("0".equals(mes)) {
                            // With mes "0" the list is still empty, so the dialog closes and the
                            // list shows no rows instead of an error.
                            onSuccess(list);
                        } else {
                            onFail("服务器异常");
                        }
                    } else {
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

    private void onSuccess(final List<PayStyleBean> list) {
        // Called from the worker thread, so the dialog and adapter are only touched inside
        // runOnUiThread.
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
        Toast.makeText(this, message , Toast.LENGTH_SHORT).show();
    }

    private PayStyleBean convert2PayStyleBean(JSONObject jsonObject){
        // Turning the object back into JSON text lets JsonUtils map its fields onto a
        // PayStyleBean.
        return JsonUtils.String2Object(jsonObject.toString(), PayStyleBean.class);
    }
}
