/*
 * Shows the full text of one news item. onCreate binds the views and wires the back button, then
 * initData turns JavaScript off in the WebView, reads the docId extra and calls ByDetailsData.
 * That method fetches the item on a worker thread and turns the first element of the response's
 * data array into a NewsDetailsBean for onSuccess. A non-success result or a JSON error goes to
 * onFail instead. Both callbacks switch to the UI thread and dismiss the loading dialog, then
 * either fill the views or show a toast.
 */
package com.renrirex.commerceonline.news.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.news.bean.NewsDetailsBean;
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

public class NewsDetailsActivity extends FragmentActivity {

    private Button btn_left;
    /*顶部大标题*/
    private TextView tite_tv;
    private TextView tv_right;

    /*加载覆盖*/
    protected LoadingDialog proDialog;


    private TextView news_title;
    private TextView creater;
    private TextView time_creat;
    private TextView author;
    private WebView webView;


    /**
     * Path key for the detail request. If the extra is absent, getStringExtra returns null and the
     * request path then begins with the text null.
     */
    private String docId = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        initViews();
        initListener();
        // initData runs last because it writes to the views found by initViews and starts the
        // network load.
        initData();
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);


        news_title = findViewById(R.id.news_title);
        creater = findViewById(R.id.creater);
        time_creat = findViewById(R.id.time_creat);
        author = findViewById(R.id.author);
        webView = findViewById(R.id.webView);
    }


    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailsActivity.this.finish();
            }
        });
    }

    private void initData() {
        tite_tv.setText("资讯详情");

        //不启用javascript
        webView.getSettings().setJavaScriptEnabled(false);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        if (getIntent() != null) {
            docId = getIntent().getStringExtra("docId");
        }
        // Called after docId is read, because the worker task builds its path from that field.
        ByDetailsData();
    }


    /**
     * 获取详情数据
     */
    private void ByDetailsData() {
        // Created on the UI thread before the task starts and kept in a field so onSuccess and
        // onFail can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A fresh pool is made on each call; shutdown below lets the queued task finish but
        // accepts no more work.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The id and a fixed suffix form the GET path, e.g. docId 42 gives 42/admin.
                String params = docId + "/admin";
                try {
                    Object load = HttpServiceRequest.sendGet("http://news.example:9082/rest/RestOfGjNews/getNewsInfo", params);
                    JSONObject jsonObject = new JSONObject(load.toString());
                    // A missing result key or an unparsable body throws JSONException, which lands
                    // in the catch and reports failure.
                    String result = jsonObject.get("result").toString();
                    List<NewsDetailsBean> dataList = new ArrayList<>();

                    if ("success".equals(result)) {
                        JSONArray jsonArr = jsonObject.getJSONArray("data");
                        // Only the first element is used. An empty data array makes
                        // getJSONObject(0) throw, which also ends in onFail.
                        JSONObject object = jsonArr.getJSONObject(0);
                        NewsDetailsBean taskBean = convert2NewsDetailsBean(object);
                        dataList.add(taskBean);
                        onSuccess(dataList);
                    } else onFail("加载失败！");
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        cachedThreadPool.shutdown();
    }

    /**
     * Views may only be touched on the main thread, so the update is posted with runOnUiThread.
     */
    private void onSuccess(final List<NewsDetailsBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //关闭覆盖加载
                if (proDialog != null) {
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }

                if (dataList.size() >0) {
                    news_title.setText(dataList.get(0).getTitle());
                    // The publication date is shown in the creater view.
                    creater.setText(dataList.get(0).getPubDate());
                    author.setText("    " + "作者：" + dataList.get(0).getAuthor());
                    // The HTML string is loaded directly with an empty base URL, so the WebView
                    // renders it in place instead of fetching a page.
                    webView.loadDataWithBaseURL("", "    "+dataList.get(0).getContent(), "text/html", "UTF-8", "");
                }

            }
        });
    }

    /**
     * Shares the dialog handling with onSuccess but leaves the detail views unchanged and shows
     * the given message.
     */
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
                showToast(str);
            }
        });
    }


    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private NewsDetailsBean convert2NewsDetailsBean(JSONObject object) {
        // The JSONObject is turned back into text and mapped onto the bean class by JsonUtils.
        return JsonUtils.String2Object(object.toString(), NewsDetailsBean.class);
    }
}
