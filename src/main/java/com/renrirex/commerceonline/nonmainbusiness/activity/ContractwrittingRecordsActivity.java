/*
 * Shows the user's contract-text approval history page by page inside an XRefreshView.
 * Pull-to-refresh resets pageNum to 0 and loads the first page; pull-to-load-more fetches the next
 * page until a short page marks the end. BybusinessData sends seg_no, user_id, page_num and
 * page_size on a worker thread. onSuccess and onFail return to the UI thread, stop both refresh
 * indicators and move pageNum forward or recompute it. Tapping a row opens the details screen with
 * tag "historical", and a RESULT_OK from it starts a full refresh.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.ContractWrittingAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractWrittingBean;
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
 * 公司内合同文本审批历史记录
 */
public class ContractwrittingRecordsActivity extends FragmentActivity {
    /**
     * Request code for the details screen; onActivityResult refreshes only when a result comes
     * back with this code and RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;

    private XRefreshView mRefreshView;
    private ListView listView;
    protected LoadingDialog proDialog;

    private ContractWrittingAdapter adapter;
    /**
     * Number of pages already loaded; each request asks for page pageNum + 1, so 0 means the next
     * request fetches page 1.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set once a page returns fewer than pageSize rows; cleared on every refresh so that load-more
     * works again.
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
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and turns load-more back on, because reaching
                // the last page had turned it off.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more only requests another page while the end has not been reached;
                // otherwise it stops the indicator and reports that everything is loaded.
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    //加载完最后一页时已关闭加载更多，正常来说不会走到这里
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Records are opened with tag "historical" so the shared details screen can tell
                // them apart from the pending list, which uses "new".
                ContractWrittingBean businessBean = (ContractWrittingBean) adapter.getItem(position);
                Intent intent = new Intent(ContractwrittingRecordsActivity.this, ContractWirttingDetailsActivity.class);
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", businessBean);
                ContractwrittingRecordsActivity.this.startActivityForResult(intent, REQUST_CODE_DEJECT);

            }
        });
    }

    /**
     * 刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {

            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("公司内合同文本审批历史记录");
        // The adapter is created in "history" mode and filled later by onSuccess; both pull
        // directions are enabled before the first load.
        adapter = new ContractWrittingAdapter(new ArrayList<ContractWrittingBean>(), "history");
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        // The first load goes through refreshData, whose startRefresh call is answered by the
        // onRefresh callback above; that callback resets paging and fetches page 1.
        refreshData();

    }

    /**
     * 方法:刷新数据
     */
    private void refreshData() {
        // Only isLastPage is cleared here; pageNum is reset inside onRefresh once startRefresh
        // fires it.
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
                    json.put("seg_no", Utils.getSeg_no(ContractwrittingRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(ContractwrittingRecordsActivity.this));
                    // The page number sent is 1-based and, like the page size, is sent as a
                    // string: with pageNum 0 and pageSize 10 the request asks for page "1" with
                    // size "10".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findHistoryContractWritting"), CustomerVisitActivity.URL);
                    // The response is read the same way as in the pending list: status "1" is
                    // success, and mess "1" means the rows are in "zhuxiang".
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ContractWrittingBean> dataList = new ArrayList<ContractWrittingBean>();

                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                dataList.add(convert2ContractWrittingBean(object));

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
                    onFail("加载失败！");
                }
            }
        });
        // The pool created for this request stops taking new work but still runs the submitted
        // task to the end.
        executorService.shutdown();

    }

    /**
     * Each success counts one more loaded page. The first page replaces the list and later pages
     * are appended. For example, with pageSize 10, a first reply of 10 rows gives pageNum 1 and
     * keeps load-more on; a second reply of 4 rows gives pageNum 2 and 14 rows, and because 4 < 10
     * the end is marked and load-more is turned off.
     */
    private void onSuccess(final List<ContractWrittingBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    //如果的到的条数小于每页条数就说明全部加载完毕
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }

                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }


                // When nothing is shown at all, a toast says the result is empty and both pull
                // directions are re-enabled so the user can try again.
                if (adapter.getCount() == 0) {
                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
            }
        });
    }

    /**
     * Stops both indicators and, when no page is counted as loaded, rebuilds pageNum from the rows
     * already shown.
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
                // pageNum is 0 after a failed refresh or first load. It is rebuilt from the rows
                // still shown so that load-more continues after them: 20 rows give pageNum 2, and
                // 23 rows give 23 / 10 + 1 = 3.
                if (pageNum == 0) {
                    if ((adapter.getCount() % pageSize) == 0) {//刚好最后一页的数据量等于每页显示的数量
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }

                // With no rows shown, both pulls are re-enabled so the user can retry by pulling
                // in either direction.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }

                showToast(message);


            }
        });
    }


    private void showToast(String message) {
        Toast.makeText(ContractwrittingRecordsActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts the row by turning the JSON object back into text and deserializing it into the
     * bean with JsonUtils.
     */
    private ContractWrittingBean convert2ContractWrittingBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), ContractWrittingBean.class);
    }


}
