/*
 * Shows the user's car-use applications in a paged list with pull-to-refresh and load-more. Each
 * refresh or load-more calls ByData, which sends a web service request for page pageNum+1 on a
 * background thread. ByData then passes the parsed rows to onSuccess or passes a message to
 * onFail. Both of these switch to the UI thread to update the adapter, pageNum and isLastPage. The
 * apply button and row taps open the form or details screen under one request code. A RESULT_OK
 * return calls refreshData, so the list reloads from the first page. When the list ends up with no
 * rows, an empty view appears, and tapping it starts a new refresh.
 */
package com.renrirex.commerceonline.carbooking.activity;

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
import com.renrirex.commerceonline.carbooking.adapter.ApplicationCarAdapter;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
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
 * 我的用车管理
 */

public class MymanageCarActivity extends FragmentActivity {
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private ListView listView;
    private XRefreshView mRefreshView;
    /**
     * Number of pages already loaded, where 0 means none; requests ask for pageNum+1 and onSuccess
     * increments it.
     */
    private int pageNum = 0;                //当前展示数据的页
    /**
     * Also the last-page threshold: a reply with fewer rows than this ends paging.
     */
    private int pageSize = 10;              //获取数据的时候，每页的数量
    private LoadViewHelper mLoadViewHelper; //处理显示正在加载和无数据的控件
    private ApplicationCarAdapter adapter;
    /**
     * Once true, onLoadMore stops the loader and shows a notice instead of requesting again.
     */
    private boolean isLastPage = false;     //判断是不是还是最后一页
    /**
     * Shared by the add, edit and details launches, so a RESULT_OK from any of them reloads the
     * list.
     */
    private static final int REQUST_CODE_ADD = 10001;       //用车申请的请求码

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymanagecar);
        initViews();
        initData();
        initListener();
    }

    /**
     * 组件初始化
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_mymanagecar);
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    /**
     * 初始化操作，设置独自的参数控件的值
     */
    private void initData() {
        tite_tv.setText("我的用车管理");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("用车申请");
        // The list starts empty; onSuccess later replaces or appends its rows.
        adapter = new ApplicationCarAdapter(new ArrayList<ApplicationCarBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MymanageCarActivity.this, ApplicationCarActivity.class);
                intent.putExtra("tag", "add");
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
        //下拉刷新，上拉加载
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting makes the next reply count as page 1, so it replaces the list instead
                // of appending to it.
                pageNum = 0;
                isLastPage = false;
                ByData();
                // Turns load-more back on after a last page or the empty view switched it off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    ByData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        //列表的点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ApplicationCarBean applicationCarBean = (ApplicationCarBean) adapter.getItem(i);
                Intent intent;
                // Rows whose final_status is "10" open the application form with tag "edit"; every
                // other status opens the details screen.
                if (applicationCarBean.getFinal_status().equals("10")) {
                    intent = new Intent(MymanageCarActivity.this, ApplicationCarActivity.class);
                    intent.putExtra("tag", "edit");
                } else {
                    intent = new Intent(MymanageCarActivity.this, ApplicationCarDetailsActivity.class);
                }
                // The whole bean travels as the "data" extra, so ApplicationCarBean must be
                // Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("data", applicationCarBean);
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results leave the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_ADD) {
                refreshData();
            }
        }

    }

    /**
     * 开始刷新
     */
    private void refreshData() {
        // Clears the flag first so a last-page state from the old list cannot block loading after
        // the refresh.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * 获取用车预约申请已经申请正在处理过的数据
     */
    private void ByData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(MymanageCarActivity.this));
                    json.put("user_id", Utils.getUserId(MymanageCarActivity.this));
                    // Server pages are 1-based and are sent as strings. When pageNum is 0 the
                    // request asks for "1"; after two successful loads it asks for "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("if_send_car", "");
                    // This network call runs on the executor thread; UI changes are made later
                    // through onSuccess and onFail.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "selectCarUseDetailsBf"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    final List<ApplicationCarBean> dataList = new ArrayList<>();
                    // status "1" with mess "1" parses rows from "zhuxiang"; mess "0" is a success
                    // with an empty list; any other mess shows mess_desc; a status other than "1"
                    // shows msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                // Each element is turned back into a JSON string and mapped onto
                                // the bean by JsonUtils.
                                ApplicationCarBean applicationCarBean = convert2ApplicationCarBean(object);
                                dataList.add(applicationCarBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {//无数据
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("mess_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        // shutdown lets the task already submitted finish; each ByData call creates a new pool.
        executorService.shutdown();
    }


    /**
     * 加载数据完成
     *
     * @param dataList
     */
    private void onSuccess(final List<ApplicationCarBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both loaders are stopped because this method serves refresh and load-more alike.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // pageNum is incremented before the test, so it equals 1 only for the first
                    // reply after a reset. For example, a refresh sets it to 0 and then 1, which
                    // replaces the list and scrolls to the top; a following load-more makes it 2
                    // and appends.
                    ++pageNum;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // With a page size of 10, a reply of 10 rows allows more loading, while 7 rows
                    // marks the last page. If there are exactly 20 rows in total, the third
                    // request returns 0 rows, appends nothing and ends paging.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
// 如果没有数据，那么就显示空白提醒
                if (0 == adapter.getCount()) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * 加载数据失败
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
// 列表加载失败，那么页数需要手动重新计算
                if (0 == pageNum) {
                    if (0 == adapter.getCount() % pageSize) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }

// 如果没有数据，那么就显示空白提醒
                if (0 == adapter.getCount()) {
                    showEmptyView();
                }

                // The text is either the server's own message or the fallback from the catch
                // block.
                showToast(message);
            }
        });
    }

    /**
     * Toast显示提示信息
     *
     * @param message
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 对象转换
     *
     * @param jsonObject
     * @return
     */
    private ApplicationCarBean convert2ApplicationCarBean(JSONObject jsonObject) {
        // Any field mapping or type conversion is left to JsonUtils.String2Object.
        return JsonUtils.String2Object(jsonObject.toString(), ApplicationCarBean.class);
    }

    /**
     * 显示listView的空白页面
     */

    private void showEmptyView() {
// 延时显示，防止视图闪烁
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                // Load-more stays off while nothing is shown, and refresh stays on so the user can
                // still pull to reload.
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the empty view restores the list, turns both gestures back on
                        // and starts a refresh, which reloads from the first page.
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(true);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

}
