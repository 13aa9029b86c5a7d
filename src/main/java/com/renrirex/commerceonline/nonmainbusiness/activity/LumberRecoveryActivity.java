/*
 * Shows a list of records fetched from a web service and opens a detail screen for the one tapped.
 * onCreate binds the views, wires the listeners and then calls initData, which installs an empty
 * adapter and starts BybusinessData. BybusinessData runs the request on a background thread and
 * passes either a parsed list to onSuccess or a message to onFail. Both of those switch to the UI
 * thread and dismiss the loading dialog held in proDialog. When the detail screen returns
 * RESULT_OK the list is fetched again, and an empty result shows a placeholder whose click retries
 * the fetch.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.LumberRecoveryAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.LumberRecoveryBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LumberRecoveryActivity extends FragmentActivity {

    /**
     * Request code for the detail screen; onActivityResult reloads only when this exact code comes
     * back together with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    private ListView listView;
    private LumberRecoveryAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;
    private TextView tite_tv, tv_right;
    private Button btn_left;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // The helper wraps the list view so an empty placeholder can be swapped in by showEmpty
        // and taken out again by restore.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Back always reports RESULT_OK with an empty intent, so a caller that started
                // this screen for a result sees success even though nothing was done here.
                setResult(RESULT_OK, data);
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes straight into the adapter's data, since no header views are
                // added to this list.
                LumberRecoveryBean businessBean = (LumberRecoveryBean) adapter.getItem(position);
                Intent intent = new Intent(LumberRecoveryActivity.this, LumberRecoveryDetailsActivity.class);
                // The detail screen shows its approve/reject bar only when this tag is "new" and
                // the record's can_operate is "1".
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                // Started for a result so that returning from the detail screen can trigger a
                // reload in onActivityResult.
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen's back button also sets RESULT_OK, so pressing back there reloads this
        // list, just as an approval or rejection does.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            BybusinessData();
        }
    }

    private void initData() {
        tite_tv.setText("机组成材率审批");
        // The adapter must exist before BybusinessData runs, because both onSuccess and onFail
        // read it; starting empty keeps getCount at 0 until the first response arrives.
        adapter = new LumberRecoveryAdapter(new ArrayList());
        listView.setAdapter(adapter);
        BybusinessData();
    }

    private void BybusinessData() {
        // Stored in the field so that whichever of onSuccess or onFail runs can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        // A new pool is made on each call, so a reload started by retry or by onActivityResult
        // runs on its own thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(LumberRecoveryActivity.this));
                    json.put("user_id", Utils.getUserId(LumberRecoveryActivity.this));
                    // The body sends seg_no and user_id under the operation name
                    // "findSetLumberRecovery", packed by paramsPack.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findSetLumberRecovery"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<LumberRecoveryBean> dataList = new ArrayList<LumberRecoveryBean>();

                    // Status "1" means the call succeeded; any other status shows the server's
                    // "msg". Inside a success, mess "1" means rows are present in "zhuxiang". Any
                    // other mess still goes through onSuccess with an empty list, for example
                    // status "1" and mess "0" leads to an adapter count of 0 and then the empty
                    // view.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2LumberRecoveryBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });

        // shutdown does not cancel the task already submitted; the pool lets it finish and then
        // releases its thread.
        executorService.shutdown();
    }

    private void onSuccess(final List<LumberRecoveryBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The placeholder is removed before the data is replaced so the list itself is
                // visible again.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    adapter.replaceDataList(dataList);
                    // Scrolls back to the first row after each reload.
                    listView.setSelection(0);
                }
                // The empty view is chosen from the adapter's count after the replacement, so an
                // empty response clears any old rows and shows the placeholder.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }

            }
        });
    }


    private void showEmptyView() {
        // This runs on the UI thread from onSuccess or onFail, so the Handler posts to the main
        // looper; the placeholder appears 300 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The retry click clears the placeholder and repeats the same fetch.
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300);
    }

    private void onFail(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure any rows already listed are kept; the placeholder appears only when
                // there is nothing to show.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(str);
            }
        });
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private LumberRecoveryBean convert2LumberRecoveryBean(JSONObject object) {
        // Each array element is turned back into JSON text and mapped onto LumberRecoveryBean by
        // JsonUtils.
        return JsonUtils.String2Object(object.toString(), LumberRecoveryBean.class);
    }
}
