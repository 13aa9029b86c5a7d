/*
 * Lets the user pick one report type from a list loaded from a web service, and returns the choice
 * to the calling screen as an activity result. setViews installs an empty adapter and calls
 * ByData. ByData sends the segment number on a worker thread, checks two status flags in the JSON
 * reply, and passes either the parsed list or an error text to onSuccess or onFail. Both callbacks
 * switch to the UI thread before touching the dialog, the load view or the adapter. An empty list
 * shows an empty view, and tapping it restores the list and runs ByData again.
 */
package com.renrirex.commerceonline.audit.activity;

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
import com.renrirex.commerceonline.audit.adapter.ReportTypeAdapter;
import com.renrirex.commerceonline.audit.bean.ReportTypeInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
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
 * 报告类型选择列表
 */
public class ReportTypeActivity extends BaseNaviBarActivity{
    /**
     * Starts with an empty list in setViews. A successful load replaces its rows, while a failure
     * leaves rows from an earlier load in place.
     */
    private ReportTypeAdapter adapter;
    private ListView listview;
    /**
     * Wraps the list view so it can be swapped for an empty view and restored. It is created in
     * findViews, so findViews must run before any load callback.
     */
    private LoadViewHelper mLoadViewHelper;
    /**
     * Rebuilt by each ByData call, and dismissed by whichever callback runs, only if it is still
     * showing.
     */
    protected LoadingDialog proDialog;
    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "审批报告类型";
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Closing here sets no result, so the caller receives Activity.RESULT_CANCELED and no
        // extras.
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
    protected void getParentParas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.advletter_customer;
    }

    @Override
    protected void findViews() {
        listview = (ListView) findViewById(R.id.listview);
        mLoadViewHelper = new LoadViewHelper(listview);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViews() {

        adapter = new ReportTypeAdapter(new ArrayList<ReportTypeInfo>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's ReportTypeInfo goes back under the key "reportTypeInfo", and the
                // caller must use that key to read it.
                ReportTypeInfo reportTypeInfo = adapter.getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("reportTypeInfo",reportTypeInfo);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        ByData();
    }
    private void ByData() {
        proDialog = LoadingDialog.getInstance(this,getResources().getString(R.string.data_obtain), false);
        // Creates a new pool on each call; shutdown below lets the one submitted task finish and
        // rejects any further tasks.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no());
                    // 调用WEBSERVICE接口获取数据
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findReportType"), CustomerVisitActivity.URL);

                    // The reply's text must be a JSON object; malformed text raises JSONException
                    // and ends in the generic server error message.
                    JSONObject data = new JSONObject(object.toString());

                    List<ReportTypeInfo> dataList = new ArrayList<ReportTypeInfo>();
                    // Success needs both status "1" and data.mess "1". For example,
                    // {"status":"1","data":{"mess":"0","mess_desc":"X"}} calls onFail("X"), and
                    // {"status":"0","msg":"Y"} calls onFail("Y").
                    if ("1".equals(data.getString("status"))) {
                        JSONObject dataObj = data.getJSONObject("data");
                        if ("1".equals(dataObj.getString("mess"))) {
                            // Rows keep the order of the zhuxiang array. An empty array still
                            // reaches onSuccess, which then shows the empty view.
                            JSONArray zhuxiang = dataObj.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiang.length(); ++i) {
                                JSONObject object1 = zhuxiang.getJSONObject(i);
                                ReportTypeInfo advletterInfo = convert2ReportTypeInfo(object1);
                                dataList.add(advletterInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            String msgStr = dataObj.getString("mess_desc");
                            onFail(msgStr);
                        }

                    } else {
                        String returnVal = data.getString("msg");
                        onFail(returnVal);
                    }
                }  catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        });

        executorService.shutdown();
    }
    /**
     * Restores the list before replacing its rows, then shows the empty view if the new list has
     * no rows.
     */
    private void onSuccess(final List<ReportTypeInfo> dataList){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mLoadViewHelper.restore();
                adapter.replaceDataList(dataList);
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }
    /**
     * Keeps any rows already shown, shows the empty view only when there are none, and always
     * toasts the message.
     */
    private void onFail(final String msgStr){
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(msgStr);
            }
        });
    }
    private void showToast(String message) {
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Converts the object back to its JSON text and hands that text to JsonUtils.String2Object.
     */
    private ReportTypeInfo convert2ReportTypeInfo(JSONObject jsonObject) {

        return JsonUtils.String2Object(jsonObject.toString(),ReportTypeInfo.class);

    }
    /**
     * Handler() binds to the calling thread's looper, here the UI thread, so the empty view
     * appears 300 ms later. A tap restores the list and reloads through ByData, which creates a
     * fresh dialog.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        ByData();
                    }
                });
            }
        }, 300);
    }
    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
