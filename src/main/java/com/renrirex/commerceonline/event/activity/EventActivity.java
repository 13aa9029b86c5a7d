/*
 * Loads the current user's events from a web service into a pull-to-refresh list and opens them
 * for editing or for viewing details. setViews installs an empty adapter and starts a refresh,
 * whose listener runs ByData on a worker thread. Results reach the UI thread through onSuccess or
 * onFail. The add button and row taps both start activities with REQUST_CODE_ADD, and a RESULT_OK
 * return from either one reloads the list.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.adapter.EventAdapter;
import com.renrirex.commerceonline.event.bean.EventInfo;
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
 * 快速响应事件
 */

public class EventActivity extends BaseNaviBarActivity {
    private LoadViewHelper mLoadViewHelper;
    private XRefreshView mRefreshView;
    private ListView listView;
    protected LoadingDialog proDialog;
    private EventAdapter adapter;
    private TextView tv_right;
    private String persLevel;
    /**
     * Shared by the add button and row taps, so onActivityResult treats a return from either one
     * the same way.
     */
    private final static int REQUST_CODE_ADD = 10001;

    @Override
    public String getWinTitle() {
        return "快速响应事件";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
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
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setLeftButton(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The Button passed in is not used; the layout's tv_right becomes an add button that opens
     * AddEventActivity with tag "add".
     */
    @Override
    public void setRightButton(Button btn) {
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EventActivity.this, AddEventActivity.class);
                intent.putExtra("tag", "add");
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // Forwarded unchanged to every screen a row opens; it is null when the extra is missing.
        persLevel = getIntent().getStringExtra("persLevel");
    }

    @Override
    protected void findViews() {
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_event);
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        //设置下拉刷新或者上拉加载监听
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a new background fetch. The request sends no paging values, so
                // load-more stays off.
                ByData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows with status "10" open AddEventActivity in edit mode; any other status, for
                // example "20", opens EventDetailsActivity with a title extra.
                EventInfo eventInfo = (EventInfo) adapter.getItem(i);
                Intent intent;
                if (eventInfo.getEvent_status().equals("10"))//状态为10时进入编辑页面
                {
                    intent = new Intent(EventActivity.this, AddEventActivity.class);
                    intent.putExtra("tag", "edit");
                } else {
                    intent = new Intent(EventActivity.this, EventDetailsActivity.class);
                    intent.putExtra("title", "快速响应事件详情");
                }
                // Both branches send the row as "data", plus persLevel and type "Event"; they
                // differ only in tag or title.
                intent.putExtra("data", eventInfo);
                intent.putExtra("persLevel", persLevel);
                intent.putExtra("type", "Event");
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads. A back press from the child returns RESULT_CANCELED and keeps
        // the current list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_ADD://刷新数据
                    refreshData();
                    break;
            }
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {
        // The adapter starts empty; onSuccess later replaces its list as a whole.
        List<EventInfo> dataList = new ArrayList<>();
        adapter = new EventAdapter(dataList);
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        initListener();
        // The first load comes from startRefresh reaching the onRefresh listener set in
        // initListener, so initListener has to be called first.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        mRefreshView.startRefresh();
    }

    @Override
    protected void getShowData() {

    }

    /**
     * Requests findEventInformation for this seg_no and user_id. If status and message are both
     * "1", each entry of data.zhuxiang becomes an EventInfo for onSuccess. Any other message gives
     * onSuccess an empty list. Any other status sends msg to onFail, and a JSONException sends a
     * fixed text to onFail.
     */
    private void ByData() {
        // 启动一个子线程去请求数据
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //同步调用WebService
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(EventActivity.this));
                    json.put("user_id", Utils.getUserId(EventActivity.this));
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findEventInformation"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(object.toString());
                    // get().toString() matches both a numeric 1 and a string "1".
                    String status = result.get("status").toString();
                    List<EventInfo> dataList = new ArrayList<>();
                    if ("1".equals(status)) {//请求成功
                        //判断后台业务返回值
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                EventInfo eventInfo = convert2EventInfo(object2);
                                dataList.add(eventInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            //无数据，显示空数据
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
        // The submitted task still runs to the end; shutdown only stops this per-refresh pool from
        // taking more work.
        executorService.shutdown();//关闭线程池
    }

    /**
     * Hops to the UI thread from the worker, puts the list view back, stops both indicators and
     * replaces the rows. An empty result shows the empty view.
     */
    private void onSuccess(final List<EventInfo> dataList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                adapter.replaceDataList(dataList);
                //每次网络请求时都先判断，是否有数据显示
                if (adapter.getCount() == 0) {
                    //显示空数据页面
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Leaves rows from an earlier load in place and switches to the empty view only when none are
     * loaded, then shows the message as a toast.
     */
    private void onFail(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (adapter.getCount() == 0) {//加载失败后没数据，显示空数据页面
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Round-trips the JSON object through its string form into an EventInfo.
     */
    private EventInfo convert2EventInfo(JSONObject object) {
        String json = object.toString();
        EventInfo mime = JsonUtils.String2Object(json, EventInfo.class);//将返回的json解析为EventInfo
        return mime;
    }

    /**
     * Runs 300 ms later on the main looper, since callers are already on the UI thread. Tapping
     * the empty view restores the list and triggers another refresh, which means another ByData.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                // 设置显示空数据或错误页面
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
        }, 300L);
    }
}
