/*
 * Lists the events the current user follows and opens the details of a tapped one. A
 * pull-to-refresh runs findFollowEventInformation with the stored user's seg_no and user_id on a
 * worker thread. On the UI thread, the returned rows replace the adapter's list. An empty result,
 * or a failure while nothing is listed, shows an empty view after 300 ms; tapping it restarts the
 * refresh. The details screen is opened for a result, and RESULT_OK from it triggers a reload.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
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
 * 我的关注
 */
public class EventFollowActivity extends BaseNaviBarActivity {

    private ListView listView;
    private EventAdapter adapter;
    private XRefreshView mRefreshView;
    private LoadViewHelper mLoadViewHelper;
    /**
     * Read from the intent and only passed on to the details screen.
     */
    private String persLevel;
    public static final String ARG_PARAM_TITLE = "title";
    protected LoadingDialog proDialog;
    /**
     * Request code for the details screen. It is the only code that onActivityResult acts on.
     */
    private static final int REQUST_CODE_ADD = 10001;

    @Override
    public String getWinTitle() {
        return "我的关注";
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
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void getParentParas() {
        persLevel = getIntent().getStringExtra("persLevel");
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_event);
        // Wraps the list so it can be swapped for an empty view and restored later.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                ByData();
                // Pull-load is switched off again after each refresh starts, because this list
                // only refreshes.
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row goes out as the "data" parcelable, the same key the event screens
                // read. The extra type "EventFollow" is also sent.
                EventInfo eventInfo = (EventInfo) adapter.getItem(position);
                Intent intent = new Intent(EventFollowActivity.this, EventDetailsActivity.class);
                intent.putExtra(ARG_PARAM_TITLE, "关注事件详情");
                intent.putExtra("data", eventInfo);
                intent.putExtra("persLevel", persLevel);
                intent.putExtra("type","EventFollow");
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REQUST_CODE_ADD reloads. Any other result leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_ADD:
                    refreshData();
                    break;
            }
        }

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void setViews() {
        // The adapter starts empty. Listeners are set before refreshData, because the refresh it
        // starts is handled by onRefresh.
        adapter = new EventAdapter(new ArrayList<EventInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        initListener();
        refreshData();
    }

    private void refreshData() {
        // There is no guard here: the query depends only on the stored user, not on intent data.
        mRefreshView.startRefresh();
    }

    private void ByData() {
        // A new pool is made for each load. shutdown lets the one task finish and then releases
        // the thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // seg_no and user_id come from the stored user through Utils, not from the
                    // intent.
                    json.put("seg_no", Utils.getSeg_no(EventFollowActivity.this));
                    json.put("user_id", Utils.getUserId(EventFollowActivity.this));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findFollowEventInformation"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    final List<EventInfo> dataList = new ArrayList<EventInfo>();
                    // Status "1" with message "1" yields the rows. Any other message yields an
                    // empty list. A status other than "1" shows the server's msg.
                    if ("1".equals(status)) {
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
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse or shape error shows the generic load-failure toast.
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<EventInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Restoring first removes an empty view left by an earlier load. The list is then
                // replaced as a whole, not appended to.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                adapter.replaceDataList(dataList);
                // A count of 0 after the replace, for example when message is not "1", shows the
                // empty view.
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
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // A failed load keeps any rows already shown. The empty view appears only when
                // nothing is listed.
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

    private EventInfo convert2EventInfo(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), EventInfo.class);
    }

    private void showEmptyView() {
        // The no-argument Handler binds to the calling thread's looper. Both callers run on the UI
        // thread, so the empty view is shown there 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                // Tapping the empty view puts the list back, resets the pull modes, and starts a
                // new refresh, which runs ByData again.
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

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

}
