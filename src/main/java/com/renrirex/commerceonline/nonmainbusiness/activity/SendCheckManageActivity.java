/*
 * Fetches the current user's send-for-review items awaiting approval from a web service, lists
 * them, and lets the user open an item's details or a history screen. onCreate binds the views,
 * wires the listeners, then initData installs an empty adapter and calls BybusinessData.
 * BybusinessData runs the request on a background thread and passes either the parsed list to
 * onSuccess or an error message to onFail. Both switch to the UI thread to dismiss the loading
 * dialog and update the list or empty view. A RESULT_OK return from the details screen runs the
 * same fetch again.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.SendCheckManageAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.SendCheckManageBean;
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

/**
 * 送审管理
 */

public class SendCheckManageActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private SendCheckManageAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Request code for the details screen; onActivityResult reloads the list only when this code
     * comes back together with RESULT_OK.
     */
    public final static int REQUST_CODE_DEJECT = 10002;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);
        initViews();
        initListener();
        // initData must run after initViews because it uses the bound title, right-hand text and
        // list views.
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // The helper wraps the list view so an empty-state view can be swapped in and later
        // removed with restore().
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Sets RESULT_OK with an empty Intent before finishing, so a screen that started
                // this one for a result receives a success code.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendCheckManageActivity.this,SendCheckManageRecordsActivity.class);
                startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean at the clicked position is sent as an Intent extra, so
                // SendCheckManageBean has to be Serializable or Parcelable for putExtra to accept
                // it.
                SendCheckManageBean businessBean = (SendCheckManageBean) adapter.getItem(position);

                Intent intent = new Intent(SendCheckManageActivity.this,SendCheckManageDetailsActivity.class);
                intent.putExtra("tag","new");
                intent.putExtra("businessBean",businessBean);
                startActivityForResult(intent,REQUST_CODE_DEJECT);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled details screen, or any other request code, leaves the list unchanged.
        if(RESULT_OK==resultCode){
            if(requestCode==REQUST_CODE_DEJECT){
                BybusinessData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("送审单审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        // The adapter starts empty, so getCount() in onSuccess and onFail works before any data
        // has arrived.
        adapter = new SendCheckManageAdapter(new ArrayList<SendCheckManageBean>(), "");
        listView.setAdapter(adapter);

        BybusinessData();
    }

    private void BybusinessData() {
        // Kept in a field so the UI-thread callbacks can dismiss it once the request ends.
        proDialog = LoadingDialog.getInstance(this, getResources()
                        .getString(R.string.data_obtain),
                false);
        // A new pool is created on every load; shutdown() below still lets the submitted task
        // finish but accepts no more work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json  = new JSONObject();
                    json.put("user_id", Utils.getUserId(SendCheckManageActivity.this));
                    // The request carries only user_id and the method name findSendCheckManage;
                    // the reply is turned into a string and parsed as JSON.
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findSendCheckManage"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<SendCheckManageBean> dataList = new ArrayList<>();
                    // Only status "1" counts as success. Inside it, mess "1" means rows are
                    // present under "zhuxiang"; any other mess value still reports success, but
                    // with an empty list, which leads to the empty view.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray  jsonArr=data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                dataList.add(convert2SendCheckManageBean(object));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // Any other status shows the server's "msg" text to the user.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * data 成功
     * @param dataList
     */

    private void onSuccess(final List<SendCheckManageBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Restoring first removes an empty view left by an earlier load before new rows
                // appear.
                mLoadViewHelper.restore(); // 恢复状态
                if (dataList.size() >= 0) {
                    // The fetched list replaces the adapter's contents even when it is empty, and
                    // the list scrolls back to its first row.
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
                }
                // 适配器没数据显示
                if (adapter.getCount() == 0) {
                    // Shows the retry-capable empty view when no rows remain after the update.
                    showEmptyView();
                }
            }
        });
    }


    // 显示空布局
    private void showEmptyView() {
        // The Handler is created on the UI thread, because this method runs only from UI-thread
        // runnables, so the empty view appears 300 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry removes the empty view and runs a full reload, which fetches a new
                        // loading dialog.
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300);
    }

    /**
     * 加载数据失败
     *
     * @param message
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure, rows already shown stay visible; the empty view is used only when
                // nothing has been loaded yet, and the toast is shown in every case.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }
    private void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private SendCheckManageBean convert2SendCheckManageBean(JSONObject object) {
        // Each array element is serialized back to a string and mapped onto the bean by JsonUtils.
        return JsonUtils.String2Object(object.toString(), SendCheckManageBean.class);
    }
}
