/*
 * Lists the forced-effect status of contracts for one customer as a paged list, with a filter
 * screen that picks the customer. onCreate binds views, wires listeners and starts a refresh. The
 * refresh listener resets paging and calls BybusinessData, which queries the web service on a
 * worker thread with the chosen customer_id. The parsed beans go to onSuccess, or the error text
 * goes to onFail, both on the UI thread. The filter result held in customer_id and customer_name
 * feeds both the next query and the next filter screen, while pageNum and isLastPage are shared
 * between the listener, the worker thread and these callbacks.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.ContractQzsxAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractQzsxBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 强制生效状态查询
 */
public class ContractQzsxActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * Pages already loaded: each request asks for pageNum + 1, and a refresh resets it to 0.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Becomes true after a page shorter than 10 rows and blocks load-more until the next refresh.
     */
    private boolean isLastPage = false;
    private ContractQzsxAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Wraps the list so onFail can swap in an empty view with a retry action.
     */
    private LoadViewHelper mLoadViewHelper;

    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Request code for the filter screen, whose result sets the customer.
     */
    public static final int REQUST_CODE_FILTER = 10003;
    /**
     * Both start empty, so the first load is sent with an empty customer_id. They are replaced by
     * the filter screen's result.
     */
    private String customer_id = "";
    private String customer_name = "";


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
        mLoadViewHelper = new LoadViewHelper(listView);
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
            public void onClick(View v) {
                // The current selection is handed to the filter screen along with the request
                // code, so the chosen customer comes back through onActivityResult.
                Intent intent = new Intent(ContractQzsxActivity.this, ContractQzsxFilterActivity.class);
                intent.putExtra("customer_id", customer_id);
                intent.putExtra("customer_name", customer_name);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The bean and its zixiang list go to the detail screen. The list is cast to
                // Serializable to fit putExtra, so at run time it must be a list type that
                // implements Serializable, or the cast throws.
                ContractQzsxBean businessBean = adapter.getItem(i);
                Intent intent = new Intent(ContractQzsxActivity.this, ContractQzsxDetailsActivity.class);
                intent.putExtra("businessBean", businessBean);
                intent.putExtra("subitem", (Serializable) businessBean.getZixiang());
                startActivity(intent);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes onSuccess treat the reply as page 1 and replace the list
                // rather than append to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more fetches only while more pages may exist. Otherwise it stops the
                // spinner, disables load-more and shows a notice.
                if (isLastPage == false) {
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
        // The filter result overwrites both fields even when empty, but only a non-empty
        // customer_id starts a reload. With an empty one, the list keeps its old rows and the next
        // pull refresh queries with no customer.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUST_CODE_FILTER) {
            customer_id = data.getStringExtra("customer_id");
            customer_name = data.getStringExtra("customer_name");
            if (!TextUtils.isEmpty(customer_id)) {
                refreshData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("强制生效状态查询");
        tv_right.setVisibility(View.VISIBLE);
        // The right-hand view becomes the filter button that opens the filter screen.
        tv_right.setBackground(getResources().getDrawable(R.drawable.icon_shaixuan));
        adapter = new ContractQzsxAdapter(new ArrayList<ContractQzsxBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        // The request is sent from the refresh listener's onRefresh, which also resets pageNum and
        // isLastPage.
        mRefreshView.startRefresh();
    }

    /**
     * 获取数据
     */
    private void BybusinessData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ContractQzsxActivity.this));
                    json.put("customer_id", customer_id);
                    // page_num is one-based: pageNum 0 requests page 1, and after three loaded
                    // pages the request is for page 4.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findContractQzsx"),
                            CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ContractQzsxBean> dataList = new ArrayList<ContractQzsxBean>();

                    // A status of 1 means the call succeeded, and a mess of 1 means rows exist
                    // under zhuxiang. Any other mess value still reaches onSuccess with an empty
                    // list, so the spinners stop and paging advances.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                ContractQzsxBean contractQzsxBean = convert2ContractQzsx(jsonItem);
                                dataList.add(contractQzsxBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // A status other than 1 shows the server's msg text through onFail.
                        onFail(result.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Malformed replies, or replies missing a field read with a get call, end here
                    // with a generic failure message.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<ContractQzsxBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because this callback follows either a refresh or a
                // load-more.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // The page is counted first, so pageNum 1 marks the first page after a
                    // refresh, which replaces the list and scrolls to the top. Later pages are
                    // appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    // A short page marks the end: for example, 4 rows set isLastPage and turn off
                    // load-more, while a full 10 rows leave load-more on.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When no rows are listed at all, both gestures are re-enabled so the user can
                // pull again. No notice is shown here.
                if (adapter.getCount() == 0) {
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
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // The empty view is shown only when nothing is listed. Its click shows loading and
                // retries with pageNum unchanged, so the same page is requested again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            BybusinessData();
                        }
                    });
                }
                // The message is shown in every failure case, whether or not rows remain on
                // screen.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(ContractQzsxActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private ContractQzsxBean convert2ContractQzsx(JSONObject object) {
        // Turns the item into its JSON text and maps that text to a bean with JsonUtils.
        return JsonUtils.String2Object((object.toString()), ContractQzsxBean.class);
    }
}
