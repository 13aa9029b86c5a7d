/*
 * Shows a paged news list that the user can pull to refresh, page through and open. onRefresh
 * resets pageNum to 1, and onLoadMore fetches the next page unless isLastPage is set.
 * BybusinessData requests the page named by pageNum on a worker thread and converts each data
 * element into a NewsBean. It then hands the list to onSuccess or onFail, which run on the UI
 * thread. onSuccess replaces or appends adapter data, advances pageNum and flags the last page
 * when fewer than pageSize items return. Tapping a row opens NewsDetailsActivity with that row's
 * docId.
 */
package com.renrirex.commerceonline.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.news.adapter.NewsAdapter;
import com.renrirex.commerceonline.news.bean.NewsBean;
import com.renrirex.commerceonline.news.request.HttpServiceRequest;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListActivity extends FragmentActivity {

    private Button btn_left;
    /*顶部大标题*/
    private TextView tite_tv;
    private TextView tv_right;
    private EditText searchView;


    private XRefreshView mRefreshView;
    private ListView listView;
    private NewsAdapter adapter;

    /*资讯列表数据-加载覆盖*/
    protected LoadingDialog proDialog;

    /*摘录关键字*/
    private String keywords = "";

    /**
     * The page the next request asks for. It starts at 1 and advances only in onSuccess.
     */
    private int pageNum = 1;
    /**
     * Not sent to the server; it is only compared with the number of items a response returns.
     */
    private int pageSize = 10;
    /*是否加载完数据了*/
    private boolean isLastPage = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);

        mRefreshView =  findViewById(R.id.xrefreshview);
        listView = findViewById(R.id.lv_news);
        searchView = findViewById(R.id.search_content);
    }

    private void initData() {
        tite_tv.setText("资讯");
        // Starts empty, so getCount is 0 until the first response arrives.
        adapter = new NewsAdapter(new ArrayList<NewsBean>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        // initListener has already run, so the refresh listener is in place when refreshData
        // starts the refresh.
        refreshData();
    }


    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsListActivity.this.finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                // Reset before fetching so that onSuccess treats the response as the first page
                // and replaces the list rather than appending.
                pageNum = 1;
                isLastPage = false;
                /******** 加载第一页数据 */
                BybusinessData();
                // Re-enables the load-more that a previous last page switched off. This runs
                // before the async fetch returns, so a short first page switches it off again in
                // onSuccess.
                mRefreshView.setPullLoadEnable(true);
            }
            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    // No request is made on this branch, so the load-more indicator is stopped
                    // here since no callback will stop it.
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }

            }


        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                NewsBean newsBean = (NewsBean) adapter.getItem(i);
                Intent intent = new Intent(NewsListActivity.this, NewsDetailsActivity.class);
                // The docId key is the one NewsDetailsActivity reads from its intent.
                intent.putExtra("docId", newsBean.getDocId());
                startActivity(intent);
            }
        });
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // onKey fires for both the down and up events of Enter, and both store the same
                // text. Returning false leaves the key to the view's default handling.
                if(keyCode==KeyEvent.KEYCODE_ENTER){
                    keywords = searchView.getText().toString();
                    return false;
                }
                return false;
            }
        });
    }
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * 加载资讯列表数据
     */
    private void BybusinessData(){
        // A fresh pool is made per request; shutdown below lets the queued task finish and lets
        // the threads end when idle.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String userId = Utils.getUserId(NewsListActivity.this);
                // pageNum is read when the task runs, not when it is queued. The path is page
                // number, a fixed identifier and user id, e.g. page 2 for user u1 gives 2/<fixed
                // id>/u1.
                String params = pageNum + "/175de498-feb0-4eea-af0d-d56d521ed766/" + userId;
                try {
                    Object load = HttpServiceRequest.sendGet("http://news.example:9082/rest/RestOfGjNews/getList", params);
                    JSONObject jsonObject = new JSONObject(load.toString());
                    String result = jsonObject.get("result").toString();
                    List<NewsBean> dataList = new ArrayList<>();
                    // A non-success result reports that there is no news, while a parse error
                    // reports a load failure.
                    if ("success".equals(result)) {
                        JSONArray jsonArr = jsonObject.getJSONArray("data");
                        // A single malformed element throws JSONException and discards the whole
                        // page.
                        for (int i = 0; i < jsonArr.length(); i ++){
                            JSONObject object = jsonArr.getJSONObject(i);
                            NewsBean taskBean = convert2NewsBean(object);
                            dataList.add(taskBean);
                        }
                        onSuccess(dataList);
                    } else onFail("暂无资讯！");
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        cachedThreadPool.shutdown();
    }

    private void onSuccess(final List<NewsBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //关闭覆盖加载
                mRefreshView.stopRefresh();
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // Page 1 replaces the list and scrolls to the top; later pages append.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // After page 1 loads, pageNum becomes 2, so the next load-more asks for page
                    // 2.
                    pageNum = pageNum + 1;
                    if (dataList.size() < pageSize) {// 没有分页，采用数组数量判断
                        // With pageSize 10, a response of 7 items marks the last page and disables
                        // load-more. A final page of exactly 10 leaves load-more on, and the next
                        // request then returns 0 items and sets the flag.
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When nothing has loaded, both pull gestures are re-enabled so the user can
                // retry.
                if (adapter.getCount() == 0){
                    showToast("暂无数据！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    private void onFail(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //关闭覆盖加载
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // Rebuilds pageNum from the items held. For example, 25 items give 25/10 = 2 with
                // a remainder, so 3, while 20 items give exactly 2.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // An empty list keeps both pull gestures enabled for a retry.
                if (adapter.getCount() == 0){
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(str);
            }
        });
    }


    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private NewsBean convert2NewsBean(JSONObject object) {
        // Each JSON element is turned back into text and mapped onto NewsBean by JsonUtils.
        return JsonUtils.String2Object(object.toString(), NewsBean.class);
    }

}
