/*
 * Lets the user pick one customer from a list loaded from a web service and hands that customer
 * back to the calling screen. setViews builds an empty adapter and wires a row tap to return the
 * chosen AdvletterCustomerInfo under "customer" with RESULT_OK. It then calls ByData, which shows
 * a loading dialog and runs the request on a worker thread. The parsed reply goes to onSuccess, or
 * to onFail on a JSON error. Both hop back to the UI thread, dismiss the dialog and, when the
 * adapter has no rows, show an empty view whose click reloads.
 */
package com.renrirex.commerceonline.advletter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.advletter.adapter.AdvletterCustomerAdapter;
import com.renrirex.commerceonline.advletter.bean.AdvletterCustomerInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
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
 * 功能描述：客户选择
 */

public class AdvletterCustomerActivity extends BaseNaviBarActivity {
    //适配器
    private AdvletterCustomerAdapter adapter;
    //ListView
    private ListView listview;
    //LoadViewHelper
    private LoadViewHelper mLoadViewHelper;
    //加载框
    protected LoadingDialog proDialog;

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "客户选择";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    public void setRightButton(Button rightBtn) {

    }

    /**
     * Finishing here sets no result, so the caller receives Activity's default RESULT_CANCELED and
     * no customer.
     */
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.advletter_customer;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        listview = (ListView) findViewById(R.id.listview);
        // LoadViewHelper wraps the list so the empty view can be swapped in by showEmptyView and
        // taken out again by restore.
        mLoadViewHelper = new LoadViewHelper(listview);
    }

    @Override
    protected void setViews() {
        // The adapter starts with no rows; rows arrive only through replaceDataList in onSuccess.
        adapter = new AdvletterCustomerAdapter(
                new ArrayList<AdvletterCustomerInfo>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current list, so the item returned is the one in
                // the tapped row.
                AdvletterCustomerInfo info = adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // "customer" is the key AdvletterFiterActivity reads in onActivityResult for
                // request code 10002.
                bundle.putParcelable("customer", info);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // The first load starts only after the adapter and click listener are in place, so a quick
        // reply always finds the adapter set.
        ByData();
    }

    private void ByData() {
        // 获取数据进度框
        proDialog = LoadingDialog.getInstance(this, getResources().getString(
                R.string.data_obtain), false);
        // A new cached pool is made on each load, including each retry from the empty view.
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The request body is a JSON object holding only user_id, sent as the single
                    // "data" parameter.
                    JSONObject sendJson = new JSONObject();
                    sendJson.put("user_id",
                            Utils.getUserId(AdvletterCustomerActivity.this));
                    // 传递参数
                    List<String[]> paramList = new ArrayList<String[]>();
                    paramList.add(new String[]{"data", sendJson.toString()});
                    // 调用WebService
                    Object ret = WebServiceRequest.CallWebService(
                            "gqAdvletterCustomer",
                            AdvletterActivity.ADVLETTER_NAMESPACE, paramList,
                            AdvletterActivity.ADVLETTER_URL);

                    // A reply that is not a JSON object throws JSONException and ends in onFail.
                    JSONObject retJson = new JSONObject(ret.toString());
                    List<AdvletterCustomerInfo> dataList = new ArrayList<AdvletterCustomerInfo>();
                    // A missing "status" also throws and goes to onFail. Any status other than "1"
                    // reaches onSuccess with an empty list, so the user sees the empty view rather
                    // than a toast.
                    String flag = retJson.getString("status");
                    if ("1".equals(flag)) {
                        JSONArray retArray = retJson.getJSONArray("data");
                        for (int i = 0; i < retArray.length(); i++) {
                            // Each array element becomes one row, in server order.
                            JSONObject jObject = retArray.getJSONObject(i);
                            AdvletterCustomerInfo advletterInfo = convert2AdvletterCustomerInfo(jObject);
                            dataList.add(advletterInfo);
                        }
                        onSuccess(dataList);

                    } else {
                        onSuccess(dataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        });
        // shutdown accepts no new tasks but lets the submitted request run to completion, and it
        // does not block the UI thread.
        pool.shutdown();
    }

    /**
     * Called from the worker thread, so every view change is posted with runOnUiThread.
     */
    private void onSuccess(final List<AdvletterCustomerInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                // restore removes an empty view left by an earlier attempt before new rows are
                // shown.
                mLoadViewHelper.restore();
                adapter.replaceDataList(dataList);
                //如果数据空显示空视图
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * The rows already in the adapter stay visible; the empty view appears only if there are none,
     * and the toast is shown either way.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                //如果数据空显示空视图
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    private AdvletterCustomerInfo convert2AdvletterCustomerInfo(JSONObject object) {
        // Mapping is delegated to JsonUtils by turning the object back into a string and parsing
        // that string into the bean class.
        return JsonUtils.String2Object(object.toString(), AdvletterCustomerInfo.class);
    }

    /**
     * Called inside UI-thread runnables, so new Handler() binds to the main looper; the empty view
     * appears 300 ms later.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry takes the empty view out first, then ByData opens a new dialog
                        // and starts a new request.
                        mLoadViewHelper.restore();
                        ByData();
                    }
                });
            }
        }, 300);
    }
}
