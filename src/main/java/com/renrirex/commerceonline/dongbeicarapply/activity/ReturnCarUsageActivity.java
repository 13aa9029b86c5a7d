/*
 * Shows a pull-to-refresh list of ReturnCarUsageBean rows loaded from a web service. setViews
 * relies on findViews having already assigned the views. It builds the adapter over an empty list,
 * wires the refresh listener and starts a refresh, whose callback runs BybusinessData to send the
 * request and parse the reply on a background thread. Parsed rows go to onSuccess and errors go to
 * onFail. Both move to the UI thread, stop the refresh animation and schedule showEmptyView when
 * the adapter is empty. The empty view's click handler restarts the same cycle.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dongbeicarapply.adapter.ReturnCarUsageAdapter;
import com.renrirex.commerceonline.dongbeicarapply.bean.ReturnCarUsageBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReturnCarUsageActivity extends BaseNaviBarActivity {
    private XRefreshView mRefreshView;
    private LoadViewHelper mLoadViewHelper;
    private ListView listView;
    private ReturnCarUsageAdapter adapter;

    @Override
    public String getWinTitle() {
        return "车辆使用情况";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // onSuccess and showEmptyView call restore and showEmpty on this helper, so it must exist
        // before the first refresh finishes.
        mLoadViewHelper = new LoadViewHelper(listView);

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {

        // The adapter starts over an empty ArrayList, so getCount is 0 until the first reply, and
        // replaceDataList later swaps in each request's list.
        adapter = new ReturnCarUsageAdapter(new ArrayList<>());
        listView.setAdapter(adapter);
        //设置是否可以下拉刷新
        mRefreshView.setPullRefreshEnable(true);
        // Only pull-to-refresh is used; each request returns the whole list and replaces it, and
        // onRefresh switches load-more off again on every pull.
        mRefreshView.setPullLoadEnable(false);
        //下拉时内容固定不动
        mRefreshView.setPinnedContent(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                BybusinessData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
        // This must follow setXRefreshViewListener, because starting the refresh is what reaches
        // onRefresh and triggers the first load.
        refreshData();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_non_main_business;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    private void refreshData() {
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {

        // A new cached pool per call keeps the network request off the UI thread; shutdown right
        // after execute still lets the one submitted task finish, then the pool accepts nothing
        // more.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //提交后台数据请求
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ReturnCarUsageActivity.this));
                    // The seg_no field and the "returnCarUsage" name are packed by paramsPack and
                    // sent with the namespace and URL constants; the reply is read back as JSON
                    // text through toString.
                    Object returnArr = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "returnCarUsage"),
                            CustomerVisitActivity.URL);
                    //解析返回结果
                    JSONObject result = new JSONObject(returnArr.toString());
                    // Example: status "1", data.message "1" and a zhuxiang array of two objects
                    // yield two beans; status "1" with any other message yields an empty list,
                    // which still goes to onSuccess and so shows the empty view; any other status
                    // passes the reply's msg to onFail.
                    String status = result.get("status").toString();
                    List<ReturnCarUsageBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object1 = jsonArr.getJSONObject(i);
                                ReturnCarUsageBean returnCarUsageBean = convert2ReturnCarUsageBean(object1);
                                dataList.add(returnCarUsageBean);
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
        executorService.shutdown();
    }

    private void onSuccess(List<ReturnCarUsageBean> dataList) {
        // All view changes are posted to the UI thread because this is called from the pool
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // The adapter keeps this list itself, so the rows shown are exactly this request's
                // result and earlier rows are dropped.
                adapter.replaceDataList(dataList);
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The progress dialog from the base class is closed if showing; rows from the last
                // successful load stay in the adapter, and the empty view appears only when there
                // are none.
                if (proDialog != null && proDialog.isShowing())
                    proDialog.dismiss();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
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

    //将JsonObject转换为ReturnCarUsageBean
    private ReturnCarUsageBean convert2ReturnCarUsageBean(JSONObject object) {
        // The object is turned back into a string so JsonUtils can map its keys onto
        // ReturnCarUsageBean.
        return JsonUtils.String2Object(object.toString(), ReturnCarUsageBean.class);
    }

    private void showEmptyView() {
        // The empty view appears 300 ms later on the calling thread's looper, which is the UI
        // thread for both callers; the pull flags are reset first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }
}
