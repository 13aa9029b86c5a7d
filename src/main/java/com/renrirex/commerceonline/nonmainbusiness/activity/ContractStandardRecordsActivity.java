/*
 * Shows a paged history of contract standard approvals from the web service method
 * "findHistoryContractStandard", using XRefreshView for pull-to-refresh and pull-to-load-more.
 * pageNum counts the pages already loaded and isLastPage blocks further loading. A refresh resets
 * both, so the next reply replaces the list instead of appending to it. Each fetch runs on a
 * worker thread and reports back through onSuccess or onFail on the UI thread, which update the
 * adapter and the pull states. Tapping a row opens ContractStandardDetailsActivity for that
 * record, and a RESULT_OK returned from it reloads the list from the first page.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.ContractStandardAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.ContractStandardBean;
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
 * 标准合同审批历史记录
 */
public class ContractStandardRecordsActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tv_right;
    private TextView tite_tv;

    private XRefreshView mRefreshView;
    private ListView listView;
    private ContractStandardAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Number of pages already shown; the request asks for pageNum + 1, so 0 means the next reply
     * is treated as the first page.
     */
    private int pageNum = 0;
    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 10;
    /**
     * Set once a short page arrives; it is cleared by refreshData and onRefresh.
     */
    private boolean isLastPage = false;

    /**
     * Used both to start the details screen and to recognise its result in onActivityResult.
     */
    public final static int REQUST_CODE_DEJECT = 10002;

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

    /**
     * 初始化监听器
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes the next successful reply replace the adapter contents;
                // load-more is turned back on because a previous last page may have turned it off.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // When the last page has already arrived, no request is made; the spinner is
                // stopped and load-more is disabled.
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
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ContractStandardBean bean = (ContractStandardBean) adapter.getItem(position);
                Intent intent = new Intent(ContractStandardRecordsActivity.this, ContractStandardDetailsActivity.class);
                intent.putExtra("tag", "historical");
                intent.putExtra("businessBean", bean);
                // Started for a result so that a change made on the details screen can trigger a
                // reload here.
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match; any other result, or a result from another request, leaves the
        // list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }

    }


    private void initData() {
        tite_tv.setText("标准合同审批历史记录");
        // The adapter starts empty and onSuccess fills it.
        adapter = new ContractStandardAdapter(new ArrayList<ContractStandardBean>(), "history");
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        // Called last, so the adapter and listeners are in place before the first load starts.
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        // No fetch is made here; loading relies on the view's refresh callback, onRefresh, which
        // resets pageNum and calls BybusinessData.
        mRefreshView.startRefresh();
    }

    /**
     * 获取标准合同审批历史记录
     */
    private void BybusinessData() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ContractStandardRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(ContractStandardRecordsActivity.this));
                    // Page numbers sent to the server start at 1: with pageNum 0 the request is
                    // for "1", and after two pages are loaded it is for "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE
                            , CustomerVisitActivity.paramsPack(json, "findHistoryContractStandard"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<ContractStandardBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        // A reply whose mess is not "1" is passed on as an empty page rather than
                        // an error, so it ends paging and, on a first load, leads to the
                        // empty-result toast.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                dataList.add(convert2ContractStandardBean(jsonObject));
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
        executorService.shutdown();
    }


    /**
     * @param dataList 数据
     */
    private void onSuccess(final List<ContractStandardBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is advanced before the branch. For example, a first reply of 10 rows
                    // sets it to 1 and replaces the list, and since 10 is not below pageSize,
                    // load-more stays on. A second reply of 4 rows sets it to 2 and is appended,
                    // and because 4 < 10 it marks the last page.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With nothing to show, both pulls are re-enabled so the user can try again.
                if (adapter.getCount() == 0) {

                    showToast("查询结果为空！");
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);

                }
            }
        });
    }

    /**
     * @param message 显示错误消息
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
                // After a failed refresh, pageNum is rebuilt from the rows still in the adapter,
                // rounding up. With 25 rows, 25 % 10 = 5, so it becomes 2 + 1 = 3. With 20 rows it
                // becomes 2.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }

                // If the list is empty after the failure, both pulls stay available for another
                // attempt.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }

                showToast(message);
            }
        });
    }


    private void showToast(String string) {
        Toast.makeText(ContractStandardRecordsActivity.this, string, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each array item is converted to its JSON text and then mapped to the bean by JsonUtils.
     */
    private ContractStandardBean convert2ContractStandardBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), ContractStandardBean.class);
    }
}
