/*
 * Shows a paged, filterable list of sale contract rows from a web service, lets the user tick
 * rows, and returns the ticked rows to the caller. onCreate looks up views, wires listeners,
 * installs the adapter and seeds selectedList from the caller's intent. Pull-to-refresh,
 * load-more, the filter screen's result and the empty-view retry all call ByData. ByData builds a
 * JSON request on a background thread, parses the rows and pre-checks those already selected. It
 * then hands the rows to onSuccess or onFail, which update the adapter and the paging state on the
 * UI thread. The adapter's checkbox callback keeps selectedList in step, and the confirm button
 * returns it.
 */
package com.renrirex.commerceonline.policyapproval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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
import com.renrirex.commerceonline.policyapproval.adapter.FreeInterestDetailedChoiceAdapter;
import com.renrirex.commerceonline.policyapproval.bean.SaleContractInfoBean;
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
 * <p>描述：免息资源——明细选择</p>
 */
public class FreeInterestDetailedChoiceActivity extends FragmentActivity implements FreeInterestDetailedChoiceAdapter.CircleItemClickListener {

    /**
     * Request code used to open the filter screen and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_FILTER = 0x3E9;
    private Button btn_ensure;
    /**
     * Ticked rows, matched by factory product id. It is seeded from the caller's "selectedList"
     * extra and returned under the same key on confirm.
     */
    private List<SaleContractInfoBean> selectedList;
    private ListView listView;
    private FreeInterestDetailedChoiceAdapter adapter;
    private XRefreshView mRefreshView;
    private LoadViewHelper mLoadViewHelper;
    private static final String SEG_NO = "seg_no";//营销公司代码
    private static final String CONTRACT_ID = "contract_id";//合同编号
    private static final String DELIVERY_PERIOD = "delivery_period";//交货期
    private static final String CUSTOMER_ID = "customer_id";// 用户编码
    private static final String FACTORY_PRODUCT_ID = "factory_product_id";//生产件号
    private static final String PAGE_NUM = "page_num";// 当前页码
    private static final String PAGE_SIZE = "page_size";//每页个数
    protected LoadingDialog proDialog;// 数据正在获取的提示框
    /**
     * Rows parsed from the latest response. It is replaced on every request, so only the current
     * page's rows are held here.
     */
    private List<SaleContractInfoBean> dataList;
    private SaleContractInfoBean selectBean;
    /**
     * Set once a page returns fewer than pageSize rows. After that, load-more shows a toast
     * instead of sending a request.
     */
    private boolean isLastPage = false;//是否为最后一页
    private Button btn_right;
    private Button btn_left;
    private TextView tite_tv;
    /**
     * Each of these four filter values starts empty and is overwritten by the filter screen's
     * result. ByData sends them as they are.
     */
    private String factoryId = "";//生产件号
    private String contractId = "";//合同编号
    private String periodNum = "";//交货期
    private String customerId = "";// 用户编码
    /**
     * Number of pages already loaded. Requests ask for pageNum + 1, and onSuccess increments it,
     * so 0 means the next successful response replaces the list instead of appending to it.
     */
    private int pageNum=0;//当前页码
    private int pageSize=10;//分页查询每页的个数
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interest_free_selection);
        // Views must be looked up before initListener and initData use the fields.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        mLoadViewHelper = new LoadViewHelper(listView);
        btn_ensure = (Button) findViewById(R.id.ensure_btn);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到筛选界面
                Intent intent = new Intent(FreeInterestDetailedChoiceActivity.this, FreeInterestFilterActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {//下拉刷新操作
                // Resetting to 0 makes the next success replace the adapter's rows, and clearing
                // isLastPage lets load-more run again.
                pageNum = 0;
                isLastPage = false;
                ByData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {//上拉加载操作
                // Requests the next page only while the last page hasn't been reached. Otherwise
                // it stops the footer and turns load-more off.
                if (!isLastPage) {
                    ByData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        btn_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // selectedList is always an ArrayList, either from the intent or created in
                // initData, so this cast holds.
                intent.putParcelableArrayListExtra("selectedList", (ArrayList<? extends Parcelable>) selectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        tite_tv.setText("明细选择");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        adapter = new FreeInterestDetailedChoiceAdapter(new ArrayList<SaleContractInfoBean>());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        // Without a list from the caller an empty one is used, so the checkbox callback and the
        // confirm button can use selectedList without null checks.
        if ((ArrayList<? extends Parcelable>) getIntent().getParcelableArrayListExtra("selectedList") != null){
            selectedList = getIntent().getParcelableArrayListExtra("selectedList");
        }else {
            selectedList = new ArrayList<>();
        }
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        // Keeps the list content in place while the header is pulled.
        mRefreshView.setPinnedContent(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {//结果是成功的
            switch (requestCode) {
                case REQUEST_CODE_FILTER://筛选界面返回的条件
                    // All four filter values are replaced together, then refreshData reloads with
                    // them.
                    factoryId = data.getStringExtra("factoryId");
                    contractId = data.getStringExtra("contract_id");
                    periodNum = data.getStringExtra("period_num");
                    customerId = data.getStringExtra("customer_id");
                    refreshData();
                    break;
            }
        }
    }

    private void refreshData(){
        // Cleared so paging can resume under the new filter before the refresh view starts its
        // refresh.
        isLastPage = false;
        mRefreshView.startRefresh();
    }
    /**
     * 获取数据
     */
    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The request runs off the UI thread. Calling shutdown right after execute lets the pool
        // end once this single task finishes.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put(SEG_NO, Utils.getSeg_no(FreeInterestDetailedChoiceActivity.this)); //营销公司代码
                    json.put(CONTRACT_ID,contractId); //合同编号
                    json.put(DELIVERY_PERIOD,periodNum); //交货期
                    json.put(CUSTOMER_ID,customerId); // 用户编码
                    json.put(FACTORY_PRODUCT_ID,factoryId); //生产件号
                    // Page numbers sent to the server start at 1: with pageNum 0, "1" is
                    // requested. Page and size are both sent as strings.
                    json.put(PAGE_NUM,String.valueOf(pageNum+1)); // 当前页码
                    json.put(PAGE_SIZE,String.valueOf(pageSize)); // 每页个数
                    //请求后台
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findXSContractList"), CustomerVisitActivity.URL);
                    // The response must be a JSON object with a "status" field. Any parse error
                    // goes to the JSONException handler below.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    dataList = new ArrayList<SaleContractInfoBean>();
                    // Status "1" means a "data" object is present. In it, mess "1" carries rows in
                    // "zhuxiang", "0" means no rows, and "2" carries a message that is reported as
                    // a failure.
                    if ("1".equals(status)){
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)){
                            //解析合同数据

                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject contractObject = jsonArr.getJSONObject(i);
                                SaleContractInfoBean saleContractInfoBean = convert2ResourcesManageBean(contractObject);
                                dataList.add(saleContractInfoBean);
                            }
                            // Marks every fetched row whose factory product id is already in
                            // selectedList, so a reloaded page still shows earlier choices. Every
                            // selected item is compared with every row.
                            if (selectedList != null && selectedList.size()>0) {
                                for (int i=0;i<selectedList.size();i++) {
                                    for (int j=0;j<dataList.size();j++){
                                        if (selectedList.get(i).getFactory_product_id().equals(dataList.get(j).getFactory_product_id())) {
                                            dataList.get(j).setIschecked(true);
                                        }
                                    }
                                }
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)){
                            // An empty list counts as success. In onSuccess it has fewer than
                            // pageSize rows, so paging ends.
                            onSuccess(dataList);
                        } else if ("2".equals(mes)){
                            onFail(data.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any JSON problem in the request or the response shows a generic server-error
                    // toast.
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * 成功之后调用的方法
     * @param dataList
     */
    private void onSuccess(final List<SaleContractInfoBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // The increment comes before the check, so the first success after a reset
                    // sets pageNum to 1 and replaces the list. Later pages are appended.
                    pageNum ++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // Example: with pageSize 10, a response of 7 rows marks the last page. A full
                    // 10 rows leaves load-more on, and if the next page then returns 0 rows, that
                    // page is marked as last.
                    if (dataList.size() < pageSize) { //说明是最后一页
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When there are no rows, an empty view is shown whose click retries the first
                // page with the current filter.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            pageNum = 0;
                            isLastPage = false;
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            ByData();
                        }
                    });
                }
            }
        });
    }

    /**
     * 获取数据失败时调用的方法
     * @param message 提示的信息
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
                // If a failure happens before any page has been counted, pageNum is rebuilt from
                // the rows the adapter holds, rounding up. With pageSize 10, 25 rows give 3, 20
                // rows give 2, and 0 rows leave 0.
                if (pageNum == 0) {
                    if (adapter.getCount()%pageSize==0) {
                        pageNum = adapter.getCount()/pageSize;
                    }else {
                        pageNum = adapter.getCount()/pageSize + 1;
                    }
                }
                // Unlike the empty view in onSuccess, this retry leaves pageNum and isLastPage as
                // they are.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            ByData();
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
     * Linear scan of selectedList by factory product id. The argument must be non-null, because
     * equals is called on it.
     */
    private boolean containsFactoryId(String factoryProductId) {
        for (int i = 0; i < selectedList.size(); i++) {
            if (factoryProductId.equals(selectedList.get(i).getFactory_product_id())) {
                return true;
            }
        }
        return false;
    }
    /**
     * 封装 合同信息 数据
     *
     * @param object
     * @return
     */
    private SaleContractInfoBean convert2ResourcesManageBean(JSONObject object) {
        // Maps the whole JSON row onto the bean through JsonUtils, so which fields are filled
        // depends on that helper.
        return JsonUtils.String2Object(object.toString(), SaleContractInfoBean.class);
    }

    /**
     * 点击Item中checkBox触发的点击事件
     * @param index
     * @param data
     */
    @Override
    public void onChecxClick(int index, SaleContractInfoBean data) {
        // Uses the row's check state as the adapter passes it. A checked row is added only when
        // its id isn't already selected, and an unchecked row's entry is removed.
        if (selectedList.size()==0 && data.ischecked()){
            selectedList.add(data);
        }else {
            if (data.ischecked()){
                if (!containsFactoryId(data.getFactory_product_id())){
                    selectedList.add(data);
                }
            }else {
                if (containsFactoryId(data.getFactory_product_id())) {
                    // count ends at the last index whose id matches, and only that one entry is
                    // removed.
                    int count = 0;
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (data.getFactory_product_id().equals(selectedList.get(i).getFactory_product_id())) {
                            count = i;
                        }
                    }
                    selectedList.remove(count);
                }
            }
        }

    }
}
