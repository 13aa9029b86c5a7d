/*
 * Paged list of historical department-affairs audit records for the current user, loaded from the
 * queryHistoryAuditLog web-service call into an XRefreshView. initData sets up an empty
 * CivilServiceAdapter and starts a refresh. Pull-to-refresh resets paging and pull-up loads the
 * next page; both go through BybusinessData, which fetches on a worker thread and reports to
 * onSuccess or onFail on the UI thread. pageNum counts pages already shown, and isLastPage stops
 * further loading once a short page arrives. Tapping a row opens the details screen, and a
 * RESULT_OK from it reloads the list from page one.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.CivilServiceAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.CivilServiceBean;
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
 * 公司部门事务历史记录列表页面
 */

public class CivilServiceHistoricalRecordsActivity extends FragmentActivity {
    /**
     * Request code for the details screen; onActivityResult refreshes only for this code.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    private TextView tite_tv;//title
    private Button btn_left;//返回
    private TextView tv_right;

    private XRefreshView mRefreshView;
    private ListView listView;
    private CivilServiceAdapter adapter;

    /**
     * Number of pages already in the adapter. The next request asks for pageNum + 1, and a value
     * of 0 means the next result replaces the list.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private boolean isLastPage = false;//最后一页
    protected LoadingDialog proDialog;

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
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The back button always returns RESULT_OK, whether or not anything changed on
                // this screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes the next successful load replace the list instead of
                // appending. It also re-enables the pull-up that a short page had disabled.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once a short page has set isLastPage, pull-up only closes the footer, disables
                // loading and tells the user everything is loaded.
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CivilServiceBean businessBean = (CivilServiceBean) adapter.getItem(position);
                Intent intent = new Intent(CivilServiceHistoricalRecordsActivity.this, CivilServiceDetailsActivity.class);
                // The details screen receives an empty tag together with the tapped row's bean.
                intent.putExtra("tag", "");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });

    }

    //审批完成后刷新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the details screen triggers a reload; any other result leaves the
        // list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_DEJECT:
                    refreshData();
                    break;
            }
        }
    }

    private void initData() {
        tite_tv.setText("公司部门事务移动历史记录");
        adapter = new CivilServiceAdapter(new ArrayList<CivilServiceBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        refreshData();
    }

    private void refreshData() {
        // Clears the last-page flag and starts the view's refresh; the listener's onRefresh then
        // resets pageNum and fetches page one.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // A new pool is made for each fetch; shutdown lets the single queued task finish and then
        // releases the threads.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(CivilServiceHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(CivilServiceHistoricalRecordsActivity.this));
                    // Pages are sent 1-based and as strings: with pageNum 0 the request asks for
                    // page_num "1", and after two loaded pages it asks for "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object o = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "queryHistoryAuditLog"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(o.toString());
                    String status = result.get("status").toString();
                    List<CivilServiceBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // A data.message other than "1" is treated as an empty page, so on a
                        // refresh it clears the list and leads to the empty-result toast.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2CivilServiceBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // A status other than "1" shows the server's msg and keeps the rows
                        // already shown.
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

    private void onSuccess(final List<CivilServiceBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because refresh and load-more share this success
                // path.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is advanced before branching. It equals 1 only for the first page
                    // after a refresh, which replaces the adapter contents and scrolls to the top;
                    // later pages are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    // A page with fewer than 10 rows counts as the last one. For example, 7 rows
                    // sets isLastPage and hides pull-up, while exactly 10 rows allows another
                    // request, which may come back empty and then stops loading.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // When there is nothing to show, both pulls are re-enabled so the user can retry
                // from the empty list.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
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
                // pageNum is 0 here after a failed refresh or first load. It is rebuilt from the
                // rows still shown, rounding a partial page up: 25 rows gives 3, 20 gives 2 and
                // none gives 0, so a later load-more asks for the page after them.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private CivilServiceBean convert2CivilServiceBean(JSONObject object) {
        // The item's JSON is turned back into text and mapped onto a CivilServiceBean by
        // JsonUtils.String2Object.
        return JsonUtils.String2Object(object.toString(), CivilServiceBean.class);
    }


}
