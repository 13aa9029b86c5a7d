/*
 * Shows a paged history list loaded from the "selectBusiFeteHistoryDb" web-service operation
 * through an XRefreshView. Pull-to-refresh resets paging to the first page, and load-more asks for
 * the next one. BybusinessData builds the request on a worker thread, using page_num = pageNum +
 * 1, and turns the "zhuxiang" array into beans. It then hands them to onSuccess on the UI thread,
 * which replaces or appends adapter rows and bumps pageNum. Tapping a row opens a details screen
 * for result, and a RESULT_OK return reloads the list. The fields pageNum and isLastPage are
 * shared across these callbacks.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.BusinessFeteAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.BusinessFeteBean;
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

public class BusinessFeteHistoricalRecordsActivity extends FragmentActivity {
    /**
     * Counts the pages already shown; 0 means nothing is loaded yet.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    protected LoadingDialog proDialog;
    private XRefreshView mRefreshView;
    private ListView listView;
    private BusinessFeteAdapter adapter;
    /**
     * Set when a page comes back shorter than 10 rows; while it is true, load-more stops instead
     * of sending another request.
     */
    private boolean isLastPage = false;
    private Button btn_left;
    private TextView tite_tv, tv_right;
    /**
     * Request code for the details screen; onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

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
                // Going back always reports RESULT_OK to the caller.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 means the next onSuccess sees pageNum become 1 and replaces the
                // list instead of appending to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Load-more is re-enabled here because an earlier short page may have switched it
                // off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage)
                    BybusinessData();
                else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's items are BusinessFeteBean objects; the clicked one is passed on
                // as the "businessBean" extra.
                BusinessFeteBean businessBean = (BusinessFeteBean) adapter.getItem(position);
                Intent intent = new Intent(BusinessFeteHistoricalRecordsActivity.this,
                        BusinessFeteDetailsActivity.class);
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_DEJECT) {
                refreshData();
            }
        }
    }

    private void initData() {
        tite_tv.setText("业务招待费历史记录");
        adapter = new BusinessFeteAdapter(new ArrayList<BusinessFeteBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        // Clears isLastPage before startRefresh, so that a reload after returning from details is
        // not blocked by a stale last-page flag.
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(BusinessFeteHistoricalRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(BusinessFeteHistoricalRecordsActivity.this));
                    // The server's page numbers start at 1: with pageNum 0 the request asks for
                    // "1", and after two loaded pages it asks for "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object response = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "selectBusiFeteHistoryDb"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(response.toString());
                    String status = result.get("status").toString();
                    List<BusinessFeteBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        // When data.mess is not "1", this is treated as an empty page rather than
                        // an error. onSuccess then bumps pageNum and marks the last page, because
                        // 0 is below 10.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);
                                BusinessFeteBean bean = convert2BusinessFeteBean(item);
                                dataList.add(bean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // Only an outer status other than "1" is reported as a failure, using the
                        // server's msg text.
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

    private void onSuccess(final List<BusinessFeteBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // After the increment, pageNum equal to 1 means this was the first page, so
                    // its rows replace the adapter content and the list scrolls to the top.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // For example, a full page of 10 rows leaves load-more on, while 7 rows marks
                    // the last page. The literal 10 matches pageSize.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When there are no rows at all, both pull directions are turned back on so the
                // user can try again from either end.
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
                // This runs only when no page has been counted yet. pageNum is then rebuilt from
                // the rows already shown by rounding up: 20 rows gives 2 and 25 rows gives 3.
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

    private void showToast(final String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each JSON item is turned back into text and mapped by JsonUtils.String2Object.
     */
    private BusinessFeteBean convert2BusinessFeteBean(JSONObject object) {
        // The bean returned here is the object that the adapter shows and that item clicks pass to
        // the details screen.
        return JsonUtils.String2Object(object.toString(), BusinessFeteBean.class);
    }
}
