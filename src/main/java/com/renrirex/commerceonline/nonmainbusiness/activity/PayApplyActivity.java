/*
 * Shows a pull-to-refresh, paged list of pending payment-application approvals from a web service,
 * with a link to the history screen and a detail screen for each row. onCreate finds the views,
 * wires the listeners, then initData starts a refresh. The refresh listener resets paging and
 * calls BybusinessData, which queries the service on a worker thread and passes rows to onSuccess
 * or an error text to onFail, both running on the UI thread. pageNum and isLastPage hold the
 * shared paging state. When no rows are loaded, a LoadViewHelper around the list swaps in an empty
 * view whose click restarts loading.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.PayApplyAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.PayApplyBean;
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
 * 付款单付款申请审批
 */
public class PayApplyActivity extends FragmentActivity {
    /**
     * Request code for the detail screen; only a RESULT_OK return with this code reloads the list
     * from page one.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private ListView listView;
    protected LoadingDialog proDialog;
    private PayApplyAdapter adapter;
    private XRefreshView mRefreshView;
    /**
     * Swaps the list for empty or loading views; onSuccess restores the list, and both callbacks
     * show the empty view when the adapter holds no rows.
     */
    private LoadViewHelper mLoadViewHelper;
    //分页
    private int pageNum = 0;
    /**
     * pageNum above counts pages already loaded, so the next request asks for pageNum + 1.
     * pageSize is the page length sent to the server, and onFail also uses it to rebuild pageNum.
     */
    private int pageSize = 10;
    /**
     * Set when a page returns fewer than 10 rows; while it is true, pulling up only stops the
     * gesture and shows a toast.
     */
    private boolean isLastPage = false;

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

        // Built around listView, so it must be created after that view is found.
        mLoadViewHelper = new LoadViewHelper(listView);

    }

    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Back always reports RESULT_OK with an empty intent before finishing.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The history screen is started without a result, so returning from it does not
                // reload this list.
                Intent intent = new Intent(PayApplyActivity.this, PayApplyHistoricalRecordsActivity.class);
                startActivity(intent);
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to 0 makes the request ask for page 1 and makes onSuccess
                // replace the rows instead of appending them.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Turns load-more back on in case a short last page disabled it; this runs before
                // the asynchronous response arrives.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        // 点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                PayApplyBean businessBean = (PayApplyBean) adapter.getItem(i);
                Intent intent = new Intent(PayApplyActivity.this, PayApplyDetailsActivity.class);
                // The "new" tag marks the row as a current application, unlike the "historical"
                // tag sent from the odd-job history list.
                intent.putExtra("tag", "new");//最新
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            // Reloading after the detail screen returns OK picks up any change made there,
            // starting again at page one.
            refreshData();
        }
    }

    private void initData() {

        tite_tv.setText("付款单付款申请审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");

        adapter = new PayApplyAdapter(new ArrayList<PayApplyBean>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        // Nothing else issues the first request: loading depends on startRefresh reaching the
        // listener's onRefresh.
        mRefreshView.startRefresh();
    }

    /**
     * 后台请求下一页数据
     */
    private void BybusinessData() {
        // A new pool is created per call and shut down right after submitting; the task still runs
        // to completion, but the pool accepts no more work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(PayApplyActivity.this));
                    json.put("user_id", Utils.getUserId(PayApplyActivity.this));
                    // Server pages start at 1, so pageNum 0 after a refresh asks for page 1, and
                    // pageNum 2 asks for page 3.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));

                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                            "findPayApplyFormDb"), CustomerVisitActivity.URL);
                    // Status "1" with mess "1" yields the zhuxiang rows; status "1" with any other
                    // mess is treated as an empty page; any other status sends the server's msg to
                    // onFail; a JSONException, such as one from a missing key, sends a generic
                    // message to onFail.
                    JSONObject object = new JSONObject(result.toString());
                    String status = object.get("status").toString();
                    List<PayApplyBean> dataList = new ArrayList<PayApplyBean>();
                    if ("1".equals(status)) {
                        JSONObject obj = object.getJSONObject("data");
                        String mes = obj.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = obj.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                PayApplyBean payApplyBean = convert2PayApplyBean(jsonItem);
                                dataList.add(payApplyBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<PayApplyBean> dataList) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Restoring first puts the list back in place of any empty or loading view left by
                // an earlier empty result, failure or retry tap.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum advances only here, so a failed load-more asks for the same page
                    // again. For example, a refresh with 10 rows gives pageNum 1 and replaces the
                    // list. A load-more with 3 rows appends them, gives pageNum 2 and sets
                    // isLastPage.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                if (adapter.getCount() == 0) {
                    // The empty view's click shows the loading view, turns both pull gestures back
                    // on and starts a refresh from page 1; the next success calls restore and
                    // brings the list back.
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
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // 刷新失败时按已加载条数恢复页码
                if (pageNum == 0) {
                    // A failed refresh leaves pageNum at 0, so it is rebuilt from the rows still
                    // shown, rounded up to whole pages. For example, 30 rows gives 3 and 31 rows
                    // gives 31 / 10 + 1 = 4. A failed load-more keeps its pageNum unchanged.
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = (adapter.getCount() / pageSize);
                    } else {
                        pageNum = (adapter.getCount() / pageSize) + 1;
                    }
                }
                // After a failure with nothing shown, the same retryable empty view appears,
                // followed by the toast with the server or generic message.
                if (adapter.getCount() == 0) {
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

    /**
     * 数据转换成对象
     */
    private PayApplyBean convert2PayApplyBean(JSONObject json) {
        // Each array item is turned back into JSON text so JsonUtils can map it onto PayApplyBean.
        return JsonUtils.String2Object(json.toString(), PayApplyBean.class);
    }


}
