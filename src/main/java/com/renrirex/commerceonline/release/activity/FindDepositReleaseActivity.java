/*
 * Shows a paged, pull-to-refresh list of deposit release applications fetched from a web service,
 * and opens the entry and detail screens from it. Loading is started through the refresh view. A
 * pull refresh resets paging and fetches page one, while load-more fetches the next page until a
 * short page marks the end. Each fetch runs the web service call on a background thread and hands
 * the parsed rows or an error message to onSuccess or onFail, which update the adapter and the
 * refresh view on the UI thread. pageNum and isLastPage are the state shared by these steps.
 */
package com.renrirex.commerceonline.release.activity;

import android.app.Activity;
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

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.release.adapter.DepositReleaseAdapter;
import com.renrirex.commerceonline.release.bean.DepositReleaseBean;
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
 * 功 能：定金释放的申请
 */
public class FindDepositReleaseActivity extends FragmentActivity {

    private TextView tite_tv, right_tv;
    private Button btn_left;
    private ListView lv_contractinfo;
    private DepositReleaseAdapter adapter;
    /**
     * Count of pages already merged into the adapter. The request asks for pageNum + 1, and only
     * onSuccess advances it, so a failed request leaves the same page to be asked for again.
     */
    private int pageNum = 0; // 已加载的页数
    /**
     * Sent as page_size with every list request.
     */
    private int pageSize = 10; // 每页显示条数
    private XRefreshView mRefreshView;
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;
    /**
     * Set once a page comes back with fewer than 10 rows. onLoadMore then stops instead of
     * requesting again, and onRefresh clears it.
     */
    private boolean isLastPage = false; // 当前页是否是最后一页

    /**
     * Used for both the entry screen and the detail screen, so a RESULT_OK from either one reloads
     * the list.
     */
    private static final int REQUST_CODE_INSERT = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_deposite_release);

        // Views must be looked up before listeners and data setup use them. initData creates the
        // adapter before it starts the first refresh, so onSuccess always finds an adapter.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        right_tv = findViewById(R.id.tv_right);
        mRefreshView = findViewById(R.id.xrefreshview);
        lv_contractinfo = findViewById(R.id.lv_contractinfo);
        // The helper wraps the list view so showEmptyView can swap in an empty state and restore
        // the list later.
        mLoadViewHelper = new LoadViewHelper(lv_contractinfo);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FindDepositReleaseActivity.this, InsertDepositReleaseActivity.class);
                startActivityForResult(intent, REQUST_CODE_INSERT);
            }
        });
        lv_contractinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DepositReleaseBean businessBean = (DepositReleaseBean) adapter.getItem(position);

                Intent intent = new Intent(FindDepositReleaseActivity.this, DepositReleaseDetailsActivity.class);
                intent.putExtra("releaseBean",businessBean);
                startActivityForResult(intent,REQUST_CODE_INSERT);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting paging makes the next success count as page 1 and replace the adapter
                // contents instead of appending. Load-more is turned back on because an earlier
                // short page may have disabled it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page is known, a load-more gesture only closes the footer,
                // disables further loading and tells the user everything is loaded.
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUST_CODE_INSERT) {
             // Reloading from page one lets a new or changed application show up.
             refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("定金释放");
        right_tv.setText("申请录入");
        right_tv.setVisibility(View.VISIBLE);
        adapter = new DepositReleaseAdapter(new ArrayList<DepositReleaseBean>());
        lv_contractinfo.setAdapter(adapter);
        // Both pull directions start enabled, and onSuccess turns load-more off when the last page
        // arrives.
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        //固定顶部
        mRefreshView.setPinnedContent(true);
        refreshData();
    }
    private void refreshData(){
        // Loading goes through the refresh view instead of a direct fetch, so the refresh
        // indicator shows and the onRefresh handler resets paging before fetching.
        mRefreshView.startRefresh();
    }
    private void BybusinessData() {
        // A new pool is made for each call. Shutting it down right after execute lets the queued
        // task finish and then lets its threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(FindDepositReleaseActivity.this));
                    json.put("user_id", Utils.getUserId(FindDepositReleaseActivity.this));
                    json.put("apply_id", "");
                    // Server pages are 1-based. With pageNum 0 this sends "1", and after two
                    // successful pages it sends "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "findDepositReleaseApplyList"), CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    // Outer status "1" means the call went through, and inner data.message "1"
                    // means rows are in the "zhuxiang" array. Any other inner message is treated
                    // as an empty page, and any other status shows the server's msg.
                    String status = result.get("status").toString();
                    List<DepositReleaseBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            org.json.JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                DepositReleaseBean depositReleaseBean =
                                        convert2DepositReleaseBean(jsonItem);
                                dataList.add(depositReleaseBean);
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

    private void onSuccess(final List<DepositReleaseBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is raised before the branch below, so the first success after a
                    // reset is page 1 and replaces the list. For example, pages of 10, 10 and 4
                    // rows give pageNum 1, 2 and 3; the 4-row page is appended and sets
                    // isLastPage.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        // Jump back to the top after a full replace.
                        lv_contractinfo.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A page shorter than 10 rows, including an empty one, is taken as the end of
                    // the data.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }

                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // The empty view appears only when nothing at all is listed, so an empty or failed
                // later page keeps the rows already shown.
                if (adapter.getCount() == 0) {//无数据
                    showEmptyView();
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (adapter.getCount() == 0) { // 加载失败
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(FindDepositReleaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void showEmptyView() {
        // The empty view is shown after 300 ms on the UI thread. Tapping it restores the list view
        // and starts a refresh from page one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    private DepositReleaseBean convert2DepositReleaseBean(JSONObject json) {
        // Each array element is turned back into a JSON string and mapped onto the bean by
        // JsonUtils.
        return JsonUtils.String2Object(json.toString(),
                DepositReleaseBean.class);
    }
}
