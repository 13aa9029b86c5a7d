/*
 * Shows the user's car applications as a paged list loaded through a web service call, and opens
 * each record for editing or viewing. onCreate wires the views, then initData installs an empty
 * adapter and triggers the refresh view. Its onRefresh listener resets paging and calls
 * BybusinessData, which queries on a worker thread and hands the rows to onSuccess or the error
 * text to onFail; both of those run on the UI thread. pageNum and isLastPage are the shared paging
 * state: onSuccess advances them, onLoadMore reads them, and onRefresh or onFail resets them. A
 * RESULT_OK from the add, edit or detail page reloads the first page.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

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
import com.renrirex.commerceonline.dongbeicarapply.adapter.CarApplyAdapter;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarApplyBean;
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
 * 车辆申请List页面
 */
public class CarApplyActivity extends FragmentActivity {

    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;
    // 下拉刷新
    private XRefreshView mRefreshView;
    /**
     * Counts the pages already shown, so 0 means nothing is loaded yet or a refresh has just reset
     * it; each request asks for page pageNum + 1.
     */
    private int pageNum = 0;// 查询第pageNum页
    /**
     * Also the short-page threshold: a response with fewer rows than this marks the last page.
     */
    private int pageSize = 10;// 每页显示Limit条数据
    /**
     * Set once a short page arrives; while it is true, a pull-up shows a toast instead of sending
     * a request.
     */
    private boolean isLastPage = false;//是否是最后一页
    private ListView listView;
    private CarApplyAdapter adapter;
    /**
     * Read from the launching Intent in initData; used only to decide whether a status "20" record
     * opens in edit mode.
     */
    private String persLevel;//判断权限(权限来自上页面)

    protected LoadingDialog proDialog;

    /**
     * One request code shared by the add, edit and detail pages; onActivityResult reloads only for
     * this code together with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    public static final String ARG_PARAM_DATA = "data";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);

        initViews();
        initListener();
        initData();
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

    }

    /**
     * 设置监听
     */
    private void initListener() {
        //返回监听
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports RESULT_OK to the caller with an empty Intent before closing.
                Intent intent = new Intent();
                CarApplyActivity.this.setResult(RESULT_OK, intent);
                CarApplyActivity.this.finish();
            }
        });

        //下拉刷新、上拉加载
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always restarts from the first page; onSuccess then replaces the
                // list instead of appending, because pageNum becomes 1.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enables pull-up, which an earlier short page may have disabled.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    // Ends the pending load-more animation and blocks further pull-ups, since no
                    // more rows will be fetched.
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        //添加申请
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarApplyActivity.this, AddCarApplyActivity.class);
                intent.putExtra("tag", "add");
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                CarApplyBean carApplyBean = (CarApplyBean) adapter.getItem(position);
                // Status "10" always opens the editor, status "20" opens it only when persLevel is
                // "4", and every other record opens the read-only details. Because of the ||,
                // persLevel is compared only when the status is not "10".
                if (carApplyBean.getApply_status().equals("10") || (persLevel.equals("4") && carApplyBean.getApply_status().equals("20"))) {
                    intent = new Intent(CarApplyActivity.this, AddCarApplyActivity.class);
                    intent.putExtra("tag", "edit");
                    intent.putExtra("persLevel", persLevel);
                } else {
                    intent = new Intent(CarApplyActivity.this, CarApplyDetailsActivity.class);
                }
                // Both target pages receive the selected bean under ARG_PARAM_DATA and report back
                // through REQUST_CODE_DEJECT.
                intent.putExtra(ARG_PARAM_DATA, carApplyBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    /**
     * 请求发回数据后的操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as leaving with the back key, keep the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }

    /**
     * 发送网络请求前数据预处理
     */
    private void initData() {
        tite_tv.setText("请车申请");
        tv_right.setText("录入申请");
        tv_right.setVisibility(View.VISIBLE);

        persLevel = getIntent().getStringExtra("persLevel");
        // Starts empty; onSuccess fills it when the first page arrives.
        adapter = new CarApplyAdapter(new ArrayList<CarApplyBean>());
        listView.setAdapter(adapter);
        // 设置感应刷新头
        mRefreshView.setPullRefreshEnable(true);
        //允许触发上拉加载
        mRefreshView.setPullLoadEnable(true);
        //禁止拉到底部时还可以移动Item
        mRefreshView.setPinnedContent(true);
        // No request is sent here directly; loading relies on startRefresh reaching the onRefresh
        // listener, which resets pageNum and calls BybusinessData.
        refreshData();
    }

    /**
     * 刷新第一页数据
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * 获取数据
     */
    private void BybusinessData() {

        // A new pool is made for each request; shutdown below lets the submitted task finish and
        // then lets the pool's threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(CarApplyActivity.this));
                    json.put("user_id", Utils.getUserId(CarApplyActivity.this));
                    // The server counts pages from 1, so with 2 pages already shown (pageNum 2)
                    // this asks for page "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findCarApplyList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<CarApplyBean> dataList = new ArrayList<>();

                    // Status "1" with message "1" yields the rows of zhuxiang, and status "1" with
                    // any other message is passed on as an empty page. Any other status goes to
                    // onFail with the server's msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject itemObject = jsonArr.getJSONObject(i);
                                CarApplyBean carApplyBean = convert2CarApplyBean(itemObject);
                                dataList.add(carApplyBean);
                            }
                            onSuccess(dataList);
                        } else {
                            // An empty page counts as a normal result, so onSuccess treats it as
                            // the last page.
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

    /**
     * 获取数据成功，刷新页面
     */
    private void onSuccess(final List<CarApplyBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // Each successful response counts as one loaded page, even an empty one.
                    pageNum++;
                    // pageNum reaches 1 only on the first response after a reset, so that page
                    // replaces the list and scrolls to the top; later pages are appended.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        //listView返回顶部
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    // With pageSize 10, a page of 7 rows (or 0) sets isLastPage and disables
                    // pull-up; exactly 10 rows leaves more pages possible.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When nothing at all is shown, both gestures stay enabled so the user can retry.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    /**
     * 获取数据失败，显示失败原因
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
                //没有加载到数据，设置正确的pageNum
                if (pageNum == 0) {
                    // Reached after a failed refresh has left pageNum at 0. pageNum is rebuilt
                    // from the rows still shown, rounding up: 23 rows with pageSize 10 gives 23 /
                    // 10 + 1 = 3, and 20 rows gives 2. A failed load-more leaves pageNum
                    // unchanged, so the next pull-up requests the same page again.
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }

                // Same retry rule as in onSuccess: with an empty list both gestures stay
                // available.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);

            }
        });

    }

    /**
     * 显示toast
     */
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * JSONObject --->String --->CarApplyBean
     */
    private CarApplyBean convert2CarApplyBean(JSONObject object) {
        // Round-trips through a JSON string so JsonUtils can map the fields onto CarApplyBean.
        String applyToString = object.toString();
        return JsonUtils.String2Object(applyToString, CarApplyBean.class);
    }
}
