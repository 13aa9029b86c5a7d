/*
 * Shows the current user's demand records in a pull-to-refresh list, loaded from a web service by
 * segment and user id. Every refresh goes through the same path: on entry, on a pull, from the
 * empty view, or when a child screen returns RESULT_OK. ByData runs on a background thread and
 * hands either a list or an error text to onSuccess or onFail. Those two switch back to the UI
 * thread to stop the spinner and update the adapter. The add button and row taps open the edit or
 * details screen under one request code, so any successful return reloads the list.
 */
package com.renrirex.commerceonline.threebestport.activity;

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
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.threebestport.adapter.FindDemandAdapter;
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

public class FindDemandActivity extends BaseNaviBarActivity {

    protected LoadingDialog proDialog;
    private TextView tv_right;
    private XRefreshView mRefreshView;
    private ListView listView;
    private FindDemandAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    /**
     * One request code is shared by adding and by opening a row, so onActivityResult handles a
     * RESULT_OK from either child the same way: it reloads.
     */
    private static final int REQUST_CODE_ADD = 10001;

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        // The helper wraps the list so it can swap in an empty-state view and later put the list
        // back.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    @Override
    protected void setViews() {
        tv_right.setText("新增");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoEditDemand();
            }
        });

        // Each pull starts a full reload. Load-more is switched off again because the list is
        // never paged and onLoadMore does nothing.
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                ByData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSlience) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows map one to one onto adapter items. Status "10" opens the editable form
                // tagged "edit", and any other status opens the read-only details tagged "find".
                // Both screens receive the whole record as the "data" extra.
                FindDemandInfo data = adapter.getItem(position);
                Intent intent = null;
                if (data.getStatus().equals("10")) {//未提交跳转编辑页
                    intent = new Intent(FindDemandActivity.this, EditDemandActivity.class);
                    intent.putExtra("tag", "edit");
                } else {//已提交跳转详情页
                    intent = new Intent(FindDemandActivity.this, FindDemandDetailsActivity.class);
                    intent.putExtra("tag", "find");
                }
                intent.putExtra("data", data);

                startActivityForResult(intent,REQUST_CODE_ADD);

            }
        });


        // The adapter starts empty so it exists before the first reply; onSuccess later replaces
        // its whole list.
        adapter = new FindDemandAdapter(new ArrayList<FindDemandInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);

        // 首次进入页面主动触发下拉刷新
        refreshData();
    }

    //网络请求
    private void refreshData() {
        // Starting the refresh this way fires the same listener as a user pull, so onRefresh calls
        // ByData and there is no separate load path.
        mRefreshView.startRefresh();
    }

    private void ByData() {
        // The cached pool is shut down right after the task is queued. Shutdown still lets that
        // queued task run to the end but accepts no more.
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute((new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject();
                    object.put("seg_no", Utils.getSeg_no(FindDemandActivity.this));
                    object.put("user_id", Utils.getUserId(FindDemandActivity.this));
                    Object webResult = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(object, "findDemandInfo"),
                            CustomerVisitActivity.URL);
                    JSONObject webObj = new JSONObject(webResult.toString());
                    String status = webObj.get("status").toString();
                    List<FindDemandInfo> dataList = new ArrayList<>();
                    // A reply has three outcomes. Status "1" with message "1" turns every element
                    // of "zhuxiang" into a record, so a two-element array gives two rows. Status
                    // "1" with any other message counts as success with an empty list, which leads
                    // to the empty view. Any other status shows the server's "msg" text.
                    if ("1".equals(status)) {//表示status为1，获取到数据
                        JSONObject data = webObj.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                FindDemandInfo eventInfo = convert2FindDemandInfo(object2);
                                dataList.add(eventInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {//其他任何状态均提示错误消息
                        String msg = webObj.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        }));
        pool.shutdown();
    }

    /**
     * The adapter's contents are replaced, not appended to, so the list always matches the last
     * reply. Restoring first removes an earlier empty view, and the empty view comes back only if
     * this reply had no rows.
     */
    private void onSuccess(final List<FindDemandInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                adapter.replaceDataList(dataList);
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Unlike onSuccess, this leaves the current rows in place. A failed refresh therefore keeps
     * the old data on screen, and the empty view appears only if nothing was loaded before.
     */
    private void onFail(final String message) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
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
        Toast.makeText(FindDemandActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private FindDemandInfo convert2FindDemandInfo(JSONObject object) {

        // Turns the element back into text and lets JsonUtils deserialise it as FindDemandInfo.
        return JsonUtils.String2Object(object.toString(), FindDemandInfo.class);
    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_report_xq;
    }

    @Override
    protected void initViewDataMgr() {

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
    public String getWinTitle() {
        return "”三最“港查询";
    }

    @Override
    public void setRightButton(Button rightBtn) {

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

    private void showEmptyView() {
        // The Handler binds to the UI thread's looper, since this is only called from
        // runOnUiThread callbacks. The empty view appears 300 ms later, and tapping it restores
        // the list and starts a new refresh through onRefresh.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    private void gotoEditDemand() {
        Intent intent = new Intent(this, EditDemandActivity.class);
        intent.putExtra("tag", "add");
        startActivityForResult(intent, REQUST_CODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; backing out of a child screen leaves the list as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_ADD:
                    refreshData();
                    break;
            }
        }
    }
}
