/*
 * Shows a paged list of contracts fetched from a web service, lets the user filter it, select
 * rows, and submit a forced-effective application with a typed reason. Loading starts from the
 * refresh view: its refresh listener resets paging and calls getDataByPage, which builds a request
 * from filterCondition and pageNum on a worker thread and hands the parsed rows to onSuccess or
 * onFail on the UI thread. Those callbacks advance pageNum, fill the adapter and set isLastPage,
 * which the load-more listener checks before fetching again. The confirm button joins the selected
 * contract ids, asks for a reason in a dialog, and doApply submits them; on success the list is
 * reloaded.
 */
package com.renrirex.commerceonline.contract.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.renrirex.commerceonline.contract.adapter.ContractForceEffectiveAdapter;
import com.renrirex.commerceonline.contract.entity.ContractFilterInfo;
import com.renrirex.commerceonline.contract.entity.ContractMainItem;
import com.renrirex.commerceonline.contract.view.ContractReasonDialog;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同强制生效申请列表展示
 */
public class ContractForceEffectiveListActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left, btn_right;

    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;

    private ContractForceEffectiveAdapter mAdapter;

    /**
     * Current filter. It is handed to the filter screen, read by every page request, and replaced
     * only when the filter screen returns a different one.
     */
    private ContractFilterInfo filterCondition;
    private static final int REQUST_CODE_FILTER = 10001;

    /**
     * Number of pages already shown; 0 means nothing is loaded yet, so the next successful page
     * replaces the list instead of appending to it.
     */
    private int pageNum = 0;
    /**
     * Sent as page_size and used by onFail to rebuild pageNum from the adapter's item count.
     */
    private int pageSize = 10;
    /**
     * Set once a page comes back with fewer than 10 rows; while true, pulling up stops the
     * load-more instead of requesting another page.
     */
    private boolean isLastPage = false;

    private Button button_confirm;//确定申请
    private LoadingDialog proDialog;//loading 对话框

    /**
     * Created on first use and reused; its listener is replaced each time it is opened.
     */
    private ContractReasonDialog reasonDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_force_effective_list);
        // The views must be looked up first, because initListener and initData both use them;
        // initData ends by starting the first load.
        initViews();
        initListener();
        initData();
    }

    private void initData() {
        tite_tv.setText("合同强制生效申请");
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        btn_right.setVisibility(View.VISIBLE);

        // The adapter starts empty and is filled by onSuccess.
        mAdapter = new ContractForceEffectiveAdapter(new ArrayList<ContractMainItem>());
        listView.setAdapter(mAdapter);

        filterCondition = new ContractFilterInfo();

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);//上拉加载更多
        mRefreshView.setPinnedContent(true);

        // Triggers the first page load through the refresh view, so the spinner and the refresh
        // listener handle it like a user pull.
        refreshData();
    }

    private void initListener() {
        // 返回按钮点击监听
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 筛选按钮点击监听
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContractForceEffectiveListActivity.this, ContractFilterActivity.class);
                intent.putExtra("filter_condition", filterCondition);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });


        //下拉上拉刷新加载
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes the coming response replace the list; load-more is
                // re-enabled because an earlier short page may have turned it off.
                pageNum = 0;
                isLastPage = false;
                getDataByPage();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // A fetch is only made while more pages may exist; otherwise the load-more
                // indicator is closed and disabled.
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    //去除上啦更多
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    //数据已全部加载完毕
                    showToast("已全部加载完毕");
                }
            }
        });


        //确定申请点击事件
        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showApplyDilag();
            }
        });

        //单项点击
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds ContractMainItem rows, and the item goes to the detail screen
                // as a parcelable extra.
                ContractMainItem data = (ContractMainItem) mAdapter.getItem(position);
                Intent intent = new Intent(ContractForceEffectiveListActivity.this, ContractDetailActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);

        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        // Wraps the list so it can be swapped for loading and empty views with a retry action.
        mLoadViewHelper = new LoadViewHelper(listView);

        button_confirm = (Button) findViewById(R.id.button_confirm);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen is used; cancelling keeps the current
        // filter.
        if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
            ContractFilterInfo condition = data.getParcelableExtra("filter_condition");
            // Reloading is skipped when the returned filter equals the current one, so reopening
            // and confirming the same filter does not refetch.
            if (!condition.equals(filterCondition)) {
                filterCondition = condition;
                refreshData();
            }
        }
    }

    private void refreshData() {
        isLastPage = false;
        // Clearing isLastPage first lets the refresh listener re-enable load-more and fetch page
        // one.
        mRefreshView.startRefresh();
    }

    private void getDataByPage() {
        // A new pool is made per request; shutdown after submitting lets the single task finish
        // and the threads end without blocking this call.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ContractForceEffectiveListActivity.this));
                    json.put("user_id", Utils.getUserId(ContractForceEffectiveListActivity.this));

                    // Filter values are read from the shared filterCondition at send time, so a
                    // filter change made meanwhile affects only later requests.
                    json.put("contract_id", filterCondition.getContract_id());//合同号
                    json.put("customer_id", filterCondition.getCustomer_id());//客户
                    json.put("period_num_begin", filterCondition.getPeriod_num_begin());//最早期号
                    json.put("period_num_end", filterCondition.getPeriod_num_end());//最晚期号

                    // The service pages from 1 while pageNum counts loaded pages: with pageNum 0
                    // the request is for "1", with pageNum 2 it asks for "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));

                    // The web service call blocks this worker thread until the reply arrives.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findForceContractListBF"), QualityObjectionActivity.URL);
                    // A reply that is not valid JSON, or lacks the expected keys, throws
                    // JSONException and is reported as a server error.
                    JSONObject result = new JSONObject(obj.toString());

                    String status = result.get("status").toString();
                    List<ContractMainItem> dataList = new ArrayList<>();

                    // Success needs status "1"; within data, mes "1" carries rows under
                    // "zhuxiang", mes "0" means no matching rows, and any other value is an error.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject itemObject = jsonArr.getJSONObject(i);
                                ContractMainItem mainItem = convert2MainItem(itemObject);
                                dataList.add(mainItem);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {//0检索出的条数为0
                            // An empty result is still a success, so on the first page it clears
                            // the list and shows the empty view.
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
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
        executorService.shutdown();
    }

    private void onSuccess(final List<ContractMainItem> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; the loading view and both refresh indicators are closed
                // before the list is updated.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // pageNum moves past the page just received; if it becomes 1 the list is
                    // replaced and scrolled to the top, otherwise the rows are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        mAdapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        mAdapter.addDataList(dataList);
                    }
                    // 数据未满， 无需加载更多
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // The retry in the empty view calls getDataByPage directly for the first
                // page, not through a refresh.
                if (mAdapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Resetting pageNum makes the retried request ask for page 1 and
                            // replace the list.
                            pageNum = 0;
                            isLastPage = false;
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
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
                // When nothing counts as loaded, pageNum is rebuilt from the adapter's count
                // rounded up to whole pages: 23 items with pageSize 10 give 23 / 10 + 1 = 3, 20
                // items give 2, and an empty adapter keeps 0.
                if (pageNum == 0) {
                    if (mAdapter.getCount() % pageSize == 0) {
                        pageNum = mAdapter.getCount() / pageSize;
                    } else {
                        pageNum = mAdapter.getCount() / pageSize + 1;
                    }
                }
                if (mAdapter.getCount() == 0) {
                    // With no rows to show, the empty view offers a retry that requests the page
                    // after pageNum without resetting it.
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
                showToast(message);
            }
        });
    }

    private void showApplyDilag() {
        // Ids of the checked rows, joined in list order with commas, e.g. two checked contracts A
        // and B give "A,B".
        final StringBuilder contractIds = new StringBuilder();
        for (ContractMainItem mainItem : mAdapter.getDataList()) {
            //找到选中的合同
            if (mainItem.isSelected()) {
                // A comma is added only before the second and later ids, so the string has no
                // leading separator.
                if (!"".equals(contractIds.toString())) {
                    contractIds.append(",");
                }
                contractIds.append(mainItem.getContract_id());
            }
        }
        // Nothing checked means the dialog is not opened and the user is asked to select first.
        if ("".equals(contractIds.toString())) {
            showToast("请选择要提交的申请");
        } else {
            if (reasonDialog == null) {
                reasonDialog = new ContractReasonDialog(this);

                Window dialogWindow = reasonDialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
                // Width is set once, at creation, to 80% of the screen: a 1080 px wide screen
                // gives an 864 px dialog.
                lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕80%
                dialogWindow.setAttributes(lp);
            }
            // 每次都重新设置监听，使提交的是当前选中的合同
            reasonDialog.setListener(new ContractReasonDialog.UndoListener() {
                @Override
                public void onConfirmButtonClicked() {
                    // An empty reason keeps the dialog open with a prompt.
                    String content = reasonDialog.getContent();
                    if ("".equals(content)) {
                        showToast("请输入提交原因");
                    } else {
                        // The keyboard is hidden while its edit field is still on screen, before
                        // the dialog is dismissed.
                        hideSoftInput(reasonDialog.getContentEdit());
                        reasonDialog.dismiss();
                        // contractIds was built when the dialog opened, so the submitted ids are
                        // the ones checked at that moment.
                        doApply(contractIds.toString(), content);
                    }
                }

                @Override
                public void onCancelButtonClicked() {
                    reasonDialog.dismiss();
                }
            });
            reasonDialog.show();
        }
    }

    private void doApply(final String contractIds, final String reason) {
        // The progress dialog covers the submission until onApplySuccess or onApplyFail dismisses
        // it.
        showProgressDialog();

        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ContractForceEffectiveListActivity.this));
                    json.put("user_id", Utils.getUserId(ContractForceEffectiveListActivity.this));

                    // One request carries all selected contracts as the comma-joined id string.
                    json.put("contract_id", contractIds);//id串 用逗号分开
                    json.put("force_up_desc", reason);//原因

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "exeContractForceSubmitBF"), QualityObjectionActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // The application counts as accepted only when status is "1" and data is "1";
                    // status "1" with any other data is reported as a failed application.
                    if ("1".equals(status)) {
                        String succ = result.getString("data");
                        if ("1".equals(succ)){
                            onApplySuccess();
                        }else{
                            onApplyFail("申请失败");
                        }
                    } else {
                        //异常申请失败
                        onApplyFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onApplyFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onApplySuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each dismiss checks that the dialog exists and is showing.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("申请成功");
                // Reloads the list from page one with the current filter so the submitted
                // contracts show their new state.
                refreshData();
            }
        });
    }

    private void onApplyFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private ContractMainItem convert2MainItem(JSONObject object) {
        // The row's JSON text is mapped onto a ContractMainItem by JsonUtils.
        return JsonUtils.String2Object(object.toString(), ContractMainItem.class);
    }

    private void showProgressDialog() {
        // On first use the dialog is only obtained from LoadingDialog.getInstance; on later calls
        // the kept instance is shown again.
        if (proDialog == null) {
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        } else {
            proDialog.show();
        }
    }

    private void hideSoftInput(View view) {
        // Takes the view that currently holds input focus, here the dialog's reason field.
        SoftInputUtil.hideSoftInputMode(this, view);
    }

}
