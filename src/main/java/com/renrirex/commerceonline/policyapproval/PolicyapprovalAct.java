/*
 * Shows a paged, pull-to-refresh list of policy approval records and opens an edit or a details
 * screen for a tapped row. Loading runs only through the XRefreshView listener. A pull-down resets
 * paging and calls ByData, which queries the web service on a background thread and passes the
 * parsed beans to onSuccess or onFail. Both of those switch to the UI thread, stop the spinners,
 * adjust pageNum and isLastPage, and replace or append adapter rows. Any launched screen that
 * returns RESULT_OK makes the list reload from the first page.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 政策报批单列表界面
 */

public class PolicyapprovalAct extends FragmentActivity {

    /**
     * One request code is shared by the add, edit and details screens, so a RESULT_OK from any of
     * them goes through the same refresh in onActivityResult.
     */
    private static final int REQUST_CODE_FILTER = 10001;
    private Button btn_left;
    private TextView tite_tv;
    private TextView tv_right;


    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private PolicyapprovalAdapter adapter;

    /**
     * Counts the pages already shown, with 0 meaning none. onSuccess increments it once per
     * successful response, and ByData asks the server for pageNum + 1.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set once a page comes back shorter than pageSize; after that onLoadMore stops the spinner
     * instead of sending a request.
     */
    private boolean isLastPage = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_approval);

        // ByData is reached only through the refresh listener, so initListener has to run before
        // initData triggers startRefresh.
        initViews();
        initListener();
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
            refreshData();
        }
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);

        tv_right = (TextView) findViewById(R.id.tv_right);

        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initData() {
        tite_tv.setText("政策报批单");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        // The adapter keeps this list by reference and addDataList appends to it, so it has to be
        // a mutable list rather than an immutable empty one.
        adapter = new PolicyapprovalAdapter(new ArrayList<PolicyapprovalBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        refreshData();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//新增政策报批单
                Intent intent = new Intent(PolicyapprovalAct.this,AddNewPolicyApprovalAct.class);
                intent.putExtra("tag","add");//添加模式
                // The add screen's result comes back through onActivityResult under
                // REQUST_CODE_FILTER.
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting pageNum to 0 makes ByData request page 1 and makes onSuccess replace the
                // rows instead of appending them.
                pageNum = 0;
                isLastPage = false;
                ByData();
                // Load-more is switched back on here because a short page or the empty view may
                // have turned it off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page is known, no request is sent; the load-more footer is closed
                // and disabled, and a toast says everything is loaded.
                if (!isLastPage) {
                    ByData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                PolicyapprovalBean data = (PolicyapprovalBean) adapter.getItem(position);
                //单据状态为10或15时进入编辑界面，否则进入详情界面
                Intent intent = null;
                // getStatus() is dereferenced without a check, so every bean shown in the list
                // must carry a status.
                if(data.getStatus().equals("10") || data.getStatus().equals("15")){
                    intent = new Intent(PolicyapprovalAct.this,AddNewPolicyApprovalAct.class);
                    intent.putExtra("tag","edit");//编辑模式
                }else{
                    intent = new Intent(PolicyapprovalAct.this,PolicyapprovalDetailsAct.class);
                }
                // Both target screens get the same extras: four lists from the bean plus the bean
                // itself. The casts require the bean's getters to return ArrayList instances of
                // Parcelable or Serializable elements.
                intent.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) data.getZixiang());

                intent.putExtra("mPurchasedetailBeanList",(Serializable) data.getProcurement());

                intent.putParcelableArrayListExtra("selectedSaleContractInfoList", (ArrayList<? extends Parcelable>) data.getReducePrice());

                intent.putParcelableArrayListExtra("specialBankBeanList", (ArrayList<? extends Parcelable>) data.getSpecialBank());

                intent.putExtra("data", data);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
    }

    /**
     * This only resets the last-page flag and starts the refresh animation; the request itself is
     * sent from the listener's onRefresh.
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * 接口请求
     */
    private void ByData() {
        // A new pool is created for each call and runs the single request off the main thread.
        // Calling shutdown right after execute still lets the queued task finish while the pool
        // stops taking more work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // page_num is 1-based and sent as a string. For example, with two pages
                    // already loaded (pageNum 2), the request asks for "3".
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(PolicyapprovalAct.this));
                    json.put("user_id", Utils.getUserId(PolicyapprovalAct.this));
                    //当前页
                    json.put("page_num", String.valueOf(pageNum + 1));
                    //每页大小
                    json.put("page_size", String.valueOf(pageSize));
                    // 操作来源
                    json.put("ip_address", "Android");

                    String methodQuery = "";
                    // The segment number picks the server method: "00100" uses queryPolicyApproval
                    // and any other segment uses findApprovalListBF. The adapter checks the same
                    // segment to hide a row section.
                    if(Utils.getSeg_no().equals("00100")){
                        methodQuery = "queryPolicyApproval";
                    }else{
                        methodQuery = "findApprovalListBF";
                    }

                    Object request = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE
                            , QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, methodQuery), CustomerVisitActivity.URL);
                    // A top-level status of "1" means the call succeeded. Inside data, mes "1"
                    // carries rows in the "zhuxiang" array and mes "0" means no rows. Any other
                    // value is reported through the response's "msg" text.
                    JSONObject result = new JSONObject(request.toString());
                    String status = result.get("status").toString();
                    List<PolicyapprovalBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");

                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);
                                PolicyapprovalBean policyapprovalBean = convert2PolicyapprovalBean(item);
                                dataList.add(policyapprovalBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            // An empty list is still passed to onSuccess so that it advances
                            // pageNum and marks the last page.
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only JSON parsing errors are caught here, and all of them become a generic
                    // server-error toast.
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<PolicyapprovalBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum goes up even when the page is empty. Page 1 replaces the rows and
                    // scrolls to the top, and later pages are appended. For example, an empty
                    // first response leaves pageNum at 1, clears the list and shows the empty
                    // view.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page ends paging: 7 rows with a pageSize of 10 sets isLastPage and
                    // disables pull-up loading.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                if (adapter.getCount() == 0) {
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

                // When a refresh fails after pageNum was reset to 0, pageNum is rebuilt from the
                // rows still shown, so load-more continues after them. For example, 20 rows give
                // 20/10 = 2, while 25 rows give 25/10 + 1 = 3.
                if (pageNum == 0) {
                    if (((adapter.getCount() % pageSize) == 0)) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }

                if (adapter.getCount() == 0) {
                    showEmptyView();
                }

                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(PolicyapprovalAct.this, message, Toast.LENGTH_SHORT).show();
    }

    private PolicyapprovalBean convert2PolicyapprovalBean(JSONObject object) {
        // JsonUtils maps the fields of each JSON row object onto a PolicyapprovalBean.
        PolicyapprovalBean clientBean = JsonUtils.String2Object(object.toString(), PolicyapprovalBean.class);
        return clientBean;
    }

    private void showEmptyView() {
        // The Handler is created on the UI thread, so the empty view appears 300 ms later on that
        // thread. Tapping the empty view clears it, leaves load-more off and starts a new refresh.
        new Handler().postDelayed(new Runnable() {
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
}
