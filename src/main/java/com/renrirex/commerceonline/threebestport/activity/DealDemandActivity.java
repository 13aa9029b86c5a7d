/*
 * Shows a pull-to-refresh list of pending FindDemandInfo records for the current user and opens a
 * detail screen for a tapped row. setViews wires the refresh listener and the adapter, then starts
 * a refresh. Each refresh runs ByData on a background thread, which calls the web service, parses
 * the reply and hands a list to onSuccess or a message to onFail. Both callbacks switch to the UI
 * thread to stop the refresh animation, update the list and, when it is empty, show an empty view
 * whose tap refreshes again. Coming back from the detail screen with RESULT_OK reloads the list.
 */
package com.renrirex.commerceonline.threebestport.activity;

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
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.threebestport.adapter.DealDemandAdapter;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;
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

public class DealDemandActivity extends BaseNaviBarActivity {
    public static final String ARG_PARAM_TAG = "tag";
    /**
     * Request code for the detail screen; onActivityResult reloads only for this code.
     */
    private static final int REQUST_CODE_ADD = 10001;
    private ListView listView;
    private DealDemandAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    private XRefreshView mRefreshView;
    protected LoadingDialog proDialog;

    @Override
    public String getWinTitle() {
        return " ”三最“港待处理查询";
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
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void findViews() {
        // Both ids must exist in the layout returned by getLayoutId, or these casts yield null and
        // setViews fails.
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        // The helper is built around listView, so its empty and restore calls swap the list for an
        // empty view and back.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Every pull or programmatic refresh issues a fresh request; load-more stays off
                // because the service returns the whole list at once.
                ByData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is taken from the adapter by position, so it always matches what
                // the user sees after the latest replaceDataList.
                FindDemandInfo findDemandInfo = (FindDemandInfo) adapter.getItem(position);
                Intent intent_car = new Intent(DealDemandActivity.this, FindDemandDetailsActivity.class);
                intent_car.putExtra(ARG_PARAM_TAG, "deal");
                // putExtra with a FindDemandInfo compiles only because that class is Serializable
                // or Parcelable; the detail screen reads it under "data".
                intent_car.putExtra("data", findDemandInfo);
                startActivityForResult(intent_car, REQUST_CODE_ADD);
            }
        });
        // The adapter must exist before refreshData below, because the result callbacks read and
        // replace its data.
        adapter = new DealDemandAdapter(new ArrayList<FindDemandInfo>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);

        // Starting the refresh here makes the listener's onRefresh run ByData, so the list loads
        // as soon as the screen is set up.
        refreshData();
    }

    private void refreshData() {
        mRefreshView.startRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_report_xq;
    }

    /**
     * 请求接口
     */
    private void ByData() {
        // A new pool per request; shutdown below lets the submitted task finish but accepts no
        // further work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("user_id", Utils.getUserId(DealDemandActivity.this));
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findTransPerson"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(object.toString());
                    // Only status "1" counts as success; any other value goes to onFail with the
                    // server's "msg" text.
                    String status = jsonObject.get("status").toString();
                    List<FindDemandInfo> dataList = new ArrayList<FindDemandInfo>();
                    if ("1".equals(status)) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        String mes = jsonData.getString("message");
                        // A message other than "1" still counts as success but with an empty list,
                        // which leads to the empty view.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = jsonData.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object1 = jsonArr.getJSONObject(i);
                                FindDemandInfo eventInfo = convert2FindDemandInfo(object1);
                                dataList.add(eventInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }

            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<FindDemandInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // The list is replaced, not appended, so repeated refreshes never duplicate rows.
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
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // On failure the old rows are kept; the empty view appears only if nothing was
                // loaded before.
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

    private FindDemandInfo convert2FindDemandInfo(JSONObject object) {
        // The object is turned back into a JSON string so JsonUtils can map its fields onto
        // FindDemandInfo.
        return JsonUtils.String2Object(object.toString(), FindDemandInfo.class);
    }

    private void showEmptyView() {
        // The Handler is created inside a UI-thread callback, so the delayed task runs on the main
        // thread, 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the empty view restores the list, re-enables pull-to-refresh and
                        // starts a new request.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list as it was; only an OK result from the detail
        // screen reloads it.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_ADD:
                    refreshData();
                    break;
            }
        }
    }
}
