/*
 * Shows a paged, pull-to-refresh list of travel subsidy and expense approval records loaded from a
 * web service, opens a detail screen for a tapped record, and links to the travel history screen
 * from the title bar. onCreate binds views, installs listeners and then starts the first refresh;
 * records load only through the refresh listener, so it must be in place before initData runs.
 * BybusinessData fetches one page on a background thread and posts the parsed list to onSuccess or
 * the error text to onFail on the UI thread. Those two share pageNum and isLastPage with the
 * listener, and both switch the list to an empty view with a retry action whenever the adapter
 * holds no rows.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.TravelAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelBean;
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

public class TravelActivity extends FragmentActivity {
    /**
     * A result from the detail screen triggers a reload only when it carries this code and
     * RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Count of pages already shown; a successful fetch at zero replaces the list, and any later
     * one appends.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Becomes true when a page returns fewer than 10 rows; load-more then only shows a toast.
     */
    private boolean isLastPage = false;
    private TextView tite_tv;
    protected LoadingDialog proDialog;
    private TravelAdapter adapter;
    private ListView listView;
    private Button btn_left;
    private TextView tv_right;
    /**
     * Wraps the list so it can show an empty view with a retry action, a loading view, or the list
     * itself again.
     */
    private LoadViewHelper mLoadViewHelper;
    private XRefreshView mRefreshView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // Built around listView, so the empty and loading views take the list's place rather than
        // covering the whole screen.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started without a request code, so returning from the history screen does not
                // reload this list.
                Intent intent=new Intent(TravelActivity.this,TravelHistoricalRecordsActivity.class);
                startActivity(intent);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging: the request asks for page 1, and onSuccess replaces the
                // list.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // This runs before the response comes back, so onSuccess can turn load-more off
                // again if the new first page is short.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (isLastPage == false) {
                    BybusinessData();
                } else {
                    // No request is sent in this branch, so the load-more indicator is stopped
                    // here.
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TravelBean businessBean = (TravelBean) adapter.getItem(i);
                Intent intent = new Intent(TravelActivity.this, TravelDetailsActivity.class);
                // The bean travels as an extra, so TravelBean must be Serializable or Parcelable;
                // the tag tells the detail screen it was opened from this list.
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("市外差旅补贴及费用审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        adapter = new TravelAdapter(new ArrayList<TravelBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        // Loading happens only in the listener's onRefresh; this starts the refresh view instead
        // of calling BybusinessData directly.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // Each fetch gets its own pool; shutdown lets the submitted task run to completion but
        // refuses new work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelActivity.this));
                    json.put("user_id", Utils.getUserId(TravelActivity.this));
                    // Server pages are 1-based: with one page shown, pageNum is 1 and the request
                    // asks for page "2".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findTravelDetailsDb"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<TravelBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        // A mess value other than "1" is passed on as an empty page, which
                        // onSuccess treats as the last page.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                TravelBean travelBean = convert2TravelBean(jsonItem);
                                dataList.add(travelBean);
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

    private void onSuccess(final List<TravelBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Brings the list back in case an earlier empty or loading view replaced it.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    pageNum++;
                    // Only the first page after a refresh makes pageNum 1; it replaces the rows
                    // and scrolls to the top.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // 10 equals pageSize. A page of 4 rows ends paging, but a final page of
                    // exactly 10 needs one more empty fetch before load-more is turned off.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry shows the loading view, re-enables both pulls and starts a
                            // fresh refresh from page 1.
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            refreshData();
                        }
                    });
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
                // restore the page counter from the items already shown
                if (pageNum == 0) {
                    // After a failed refresh, pageNum is rebuilt as count / pageSize rounded up,
                    // so load-more continues after the rows still shown. For example, 15 rows
                    // gives 15 / 10 + 1 = 2, 30 rows gives 3, and 0 rows gives 0.
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    // With no rows left, the same empty view and retry action as in onSuccess
                    // appear, on top of the error toast below.
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            refreshData();
                        }
                    });
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private TravelBean convert2TravelBean(JSONObject object) {
        // Converts the item back to JSON text and lets JsonUtils map it onto TravelBean.
        return JsonUtils.String2Object(object.toString(), TravelBean.class);
    }
}
