/*
 * Shows the current user's travel-expense-overrun history as a paged list with pull-to-refresh,
 * backed by the findTravelExpenseOverHistory web-service call. Every refresh or load-more goes
 * through BybusinessData. It fetches one page on a background thread and hands either the parsed
 * beans or an error message to onSuccess or onFail on the UI thread. Those two callbacks own the
 * paging state: pageNum counts the pages already shown, and isLastPage stops further load-more
 * once a short page arrives. Tapping a row opens TravelOverproofDetailsActivity, and a RESULT_OK
 * answer from it reloads the list from the first page.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.TravelOverproofAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelOverproofBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 差旅费超标申请历史记录
 *
 */
public class TravelOverproofHistoricalRecordsActivity extends FragmentActivity {
    protected LoadingDialog proDialog;
    private TextView tite_tv;

    /**
     * 后退按钮
     */
    private Button btn_left;

    private TextView tv_right;

    /**
     * Drives both gestures: its listener's onRefresh reloads page one, and onLoadMore fetches the
     * next page.
     */
    private XRefreshView mRefreshView;
    /**
     * 当前页号
     */
    private int pageNum = 0;
    /**
     * 每页数量
     */
    private int pageSize = 10;
    /**
     * 是否是最后一页
     */
    private boolean isLastPage = false;

    /**
     * 标记申请成功请求响应
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    private ListView listView;

    private TravelOverproofAdapter adapter;

    /**
     * initListener has to run before initData, because initData ends in refreshData, which starts
     * a refresh that only fetches data through the listener registered in initListener.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        initViews();
        initListener();
        initData();
    }

    /**
     * 控件基本设置
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
    }

    /**
     * 控件监听
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button reports RESULT_OK with an empty intent before finishing.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts paging over: with pageNum 0 the request asks for page_num 1,
                // and onSuccess then replaces the adapter's rows instead of appending to them.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enabled because onSuccess or the last-page branch below may have turned
                // pull-load off after an earlier short page.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // isLastPage was set by onSuccess when the previous page came back with fewer than
                // pageSize rows, so no request is sent.
                if (isLastPage) {//如果是最后一页
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                } else {
                    BybusinessData();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                TravelOverproofBean businessBean = (TravelOverproofBean) adapter.getItem(position);
                Intent intent = new Intent(TravelOverproofHistoricalRecordsActivity.this, TravelOverproofDetailsActivity.class);
                // An empty tag is passed here, and the row's bean travels under the businessBean
                // key.
                intent.putExtra("tag", "");
                intent.putExtra("businessBean", businessBean);
                // Started for a result so that a RESULT_OK from the details screen can trigger a
                // reload in onActivityResult.
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }

    /**
     * 基础数据设置
     */
    private void initData() {
        tite_tv.setText("差旅费用超标历史记录");

        // The adapter begins empty; onSuccess later replaces or extends its list.
        adapter = new TravelOverproofAdapter(new ArrayList<TravelOverproofBean>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Only isLastPage is reset here; pageNum is reset by the listener's onRefresh, which is
        // also where the fetch for page one happens.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * 查询业务
     */
    private void BybusinessData() {
        // Each call builds its own pool for a single task; the shutdown below accepts no new work
        // but lets this task run to its end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelOverproofHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(TravelOverproofHistoricalRecordsActivity.this));
                    // The server counts pages from 1, while pageNum counts the pages already
                    // loaded, so with pageNum 2 (20 rows shown) this asks for page 3.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findTravelExpenseOverHistory"),
                            CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<TravelOverproofBean> dataList = new ArrayList<>();
                    // A status other than "1" is a server-side failure, and its msg text is shown
                    // to the user through onFail.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        // Any mess value other than "1" is treated as no rows: an empty list goes
                        // to onSuccess, which still counts it as a loaded page and marks the list
                        // as finished.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                dataList.add(convert2TravelOverproofBean(jsonObject));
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
                    // Any JSON error, including a missing status, data or zhuxiang key, ends as a
                    // generic failure message.
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * 加载成功
     */
    private void onSuccess(final List<TravelOverproofBean> dataList) {
        // Called from the worker thread in BybusinessData, so the adapter and refresh-view changes
        // are posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // pageNum becomes the number of pages received; the first page after a refresh
                    // (pageNum 1) replaces the rows and scrolls to the top, and later pages
                    // append.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    //最后一页(不是满页),上拉加载设置不可用
                    if (dataList.size() < pageSize) {
                        // Example: with pageSize 10, a page of 10 rows leaves load-more on, while
                        // a following page of 4 rows marks the end and turns pull-load off.
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // 如果重新刷新（查询）后的数据为空
                if (adapter.getCount() == 0) {
                    // When there are no rows at all, both gestures are turned back on so the user
                    // can retry by pulling.
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);//可上拉加载更多
                    mRefreshView.setPullRefreshEnable(true);//可重新刷新数据
                }
            }
        });
    }

    /**
     * 加载失败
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
                // 如果是第一页加载失败
                if (pageNum == 0) {
                    // A failed first-page request after a refresh leaves the old rows on screen,
                    // so pageNum is rebuilt from them, rounding up: 25 rows with pageSize 10 give
                    // 3, 20 rows give 2 and no rows give 0. The next load-more then asks for the
                    // page after those rows.
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // 如果重新刷新（查询）后的数据为空
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);//可上拉加载更多
                    mRefreshView.setPullRefreshEnable(true);//可重新刷新数据
                }
                // The message is either the server's msg text or the generic JSON-error text from
                // BybusinessData.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Passes the object's JSON text and the bean class to JsonUtils.String2Object and returns its
     * result.
     */
    private TravelOverproofBean convert2TravelOverproofBean(JSONObject object){
		return JsonUtils.String2Object(object.toString(),TravelOverproofBean.class);
	}
}
