/*
 * Shows car usage statistics for the user's seg_no in a pull-to-refresh list. setViews installs an
 * empty adapter, wires the refresh listener and starts a refresh, whose callback runs
 * BybusinessData on a background executor. The web-service reply is parsed into beans and handed
 * to onSuccess or onFail, and each of these returns to the UI thread to stop the refresh animation
 * and update the list. When the list is left empty, showEmptyView swaps in an empty-state view,
 * and a click on it starts the same refresh cycle again; load-more stays disabled throughout.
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
import com.renrirex.commerceonline.dongbeicarapply.adapter.CarUsageStatisticsAdapter;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarUsageStatisticsBean;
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

/**
 * @Title: CarUsageStatisticsActivity
 * @Description: 车辆使用情况统计查询
 */
public class CarUsageStatisticsActivity extends BaseNaviBarActivity {
    /**
     * Pull-refresh container around the list; its onRefresh callback is the only place in this
     * class that starts a fetch.
     */
    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private CarUsageStatisticsAdapter adapter;


    /**
     * 标题
     */
    @Override
    public String getWinTitle() {
        return "车辆使用情况统计查询";
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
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
    protected int getLayoutId() {
        return R.layout.activity_non_main_business;
    }


    @Override
    protected void findViews() {
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // Wraps listView so an empty-state view can be swapped in by showEmptyView and taken out
        // again by restore.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {
        // The adapter starts with no rows, so getCount is 0 until the first successful load;
        // onSuccess and onFail rely on that count to decide whether to show the empty view.
        adapter = new CarUsageStatisticsAdapter(new ArrayList<CarUsageStatisticsBean>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        // Only pull-to-refresh fetches data; onLoadMore is empty, so load-more is kept off here
        // and again after each refresh.
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                BybusinessData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSlience) {

            }
        });
        // startRefresh fires onRefresh, so the first load goes through the same listener as a
        // user's pull gesture.
        refreshData();
    }

    private void refreshData() {
        mRefreshView.startRefresh();
    }


    private void BybusinessData() {
        // Each call creates its own cached pool; shutdown right after execute still lets the
        // submitted task run to the end, and the pool's threads then exit.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(CarUsageStatisticsActivity.this));
                    // The request carries only seg_no and is packed under the method name
                    // "carUsageStatistics", using namespace and URL constants from other
                    // activities.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "carUsageStatistics"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());   //解析数据
                    String status = result
                            .get("status").toString();
                    List<CarUsageStatisticsBean> dataList = new ArrayList<>();
                    // A status other than "1" is a server-side failure, and its "msg" text is
                    // shown as a toast.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // Only a message of "1" reads rows from "zhuxiang"; any other value yields
                        // an empty list, so the user sees the empty view rather than an error
                        // toast.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            JSONObject object;
                            for (int i = 0; i < jsonArr.length(); i++) {
                                object = jsonArr.getJSONObject(i);
                                CarUsageStatisticsBean returnCarUsageBean = convert2CarUsageStatisticsBean(object);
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

    private void onSuccess(final List<CarUsageStatisticsBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes any empty view left from an earlier load before the new rows are shown.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // Replaces the whole list rather than appending, so each refresh shows only the
                // latest reply.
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
                // proDialog is inherited from the base activity and is dismissed only if something
                // left it showing.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // On failure, rows already loaded stay visible; the empty view appears only when
                // nothing has loaded yet.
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

    private CarUsageStatisticsBean convert2CarUsageStatisticsBean(JSONObject object) {
        // Maps the row's JSON text onto bean fields by way of JsonUtils.
        return JsonUtils.String2Object(object.toString(), CarUsageStatisticsBean.class);
    }


    private void showEmptyView() {
        // The Handler is created inside a runOnUiThread block, so it posts to the main looper; the
        // empty view appears 300 ms after the refresh stops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the empty view restores the list, keeps pull-refresh on and
                        // load-more off, then calls startRefresh, which leads back to
                        // BybusinessData.
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
