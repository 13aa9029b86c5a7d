/*
 * Lets the user pick a contract from a paged, searchable list and hands it back to the calling
 * screen. Each pull-to-refresh or load-more gesture on the XRefreshView runs BybusinessData. That
 * method builds a findContractInfoList request on a worker thread from the search text, the
 * manner_id and to_where extras and the page wanted, then parses the reply into ContractInfo
 * beans. The outcome reaches the UI thread through onSuccess or onFail, which stop the refresh
 * animation, replace or append rows and show an empty page when nothing is listed. pageNum and
 * isLastPage are shared by the listener and these callbacks, and decide which page is requested
 * next and whether load-more stays enabled.
 */
package com.renrirex.commerceonline.release.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.release.adapter.ContractInfoAdapter;
import com.renrirex.commerceonline.release.bean.ContractInfo;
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
 * 合同信息
 */

public class ContractInfoActivity extends FragmentActivity{
    private TextView tite_tv;
    private Button btn_left;
    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private XRefreshView mRefreshView;
    private ListView lv_contractinfo;
    private ContractInfoAdapter adapter;
    /**
     * Number of pages loaded so far; the request asks for pageNum + 1, so 0 means the next reply
     * is page 1 and replaces the list.
     */
    private int pageNum = 0;
    /**
     * Page size sent to the service; onSuccess separately treats any reply shorter than 10 rows as
     * the last page.
     */
    private int pageSize = 10;
    /**
     * Set once a short page arrives; onLoadMore then stops requesting and disables pull-up loading
     * until onRefresh clears it.
     */
    private boolean isLastPage = false;
    /**
     * manner_id and to_where are copied from the launching intent in initData and sent unchanged
     * as filters in every request.
     */
    private String manner_id = "";
    private String to_where = "";
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contractinfo);
        // initViews must run before initListener and initData because both use the views it looks
        // up; nothing here requests data, so loading starts from a refresh gesture, the search
        // button or the empty page.
        initViews();
        initListener();
        initData();
    }

    private void initViews(){
        tite_tv = (TextView)findViewById(R.id.text_topTitle);
        btn_left = (Button)findViewById(R.id.btn_back);
        et_search = (EditText)findViewById(R.id.et_search);
        iv_cross = (ImageView)findViewById(R.id.iv_cross);
        tv_search = (TextView)findViewById(R.id.tv_search);
        mRefreshView = (XRefreshView)findViewById(R.id.xrefreshview);
        lv_contractinfo = (ListView)findViewById(R.id.lv_contractinfo);

        // The helper wraps the list so that showEmpty and restore in showEmptyView can swap the
        // list for an empty page and back.
        mLoadViewHelper = new LoadViewHelper(lv_contractinfo);
    }

    private void initListener(){

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without setResult, so the caller receives RESULT_CANCELED and no
                // contract.
                finish();
            }
        });

        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only clears the text; the list keeps its rows until the next search or refresh.
                et_search.setText("");
            }
        });

        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the normal refresh path, so onRefresh resets paging and the current
                // search text is sent as the contract_id filter for page 1.
                refreshData();
            }
        });

        lv_contractinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Returns the tapped row to the caller as the extra contractInfo with RESULT_OK,
                // then closes.
                ContractInfo businessBean = (ContractInfo) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("contractInfo", businessBean);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state is reset before the request starts, so the worker sends page_num 1
                // and onSuccess replaces rows instead of appending. Load-more is turned back on
                // because an earlier short page may have disabled it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example: after two full pages pageNum is 2 and the next request asks for page 3;
                // once a page of fewer than 10 rows has set isLastPage, further pulls only show
                // the end-of-list toast.
                if (!isLastPage) {
                    BybusinessData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });


    }

    private void initData(){

        tite_tv.setText("合同信息");

        if (getIntent() != null) {
            // getStringExtra returns null when the extra is missing, and JSONObject.put with a
            // null value leaves that key out of the request.
            manner_id = getIntent().getStringExtra("manner_id");
            to_where = getIntent().getStringExtra("to_where");
        }

        // The adapter starts empty and is filled only through replaceDataList and addDataList in
        // onSuccess.
        adapter = new ContractInfoAdapter(new ArrayList<ContractInfo>());
        lv_contractinfo.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
    }

    private void refreshData() {
        //主动调用,执行正常的刷新流程,等同于手动下拉
        mRefreshView.startRefresh();
    }



    /**
     * 分页查询合同信息
     */
    private void BybusinessData() {
        //创建缓冲线程池
        ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
        // The blocking web service call runs on a pool created for this one request; shutdown
        // right after execute lets that pool end once the task finishes.
        newCachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ContractInfoActivity.this));
                    json.put("user_id", Utils.getUserId(ContractInfoActivity.this));
                    // The search box text is the contract_id filter, and an empty box sends an
                    // empty string.
                    json.put("contract_id", et_search.getText().toString());
                    json.put("manner_id", manner_id);
                    json.put("to_where", to_where);
                    // The service counts pages from 1: pageNum 0 sends "1" and pageNum 2 sends
                    // "3".
                    json.put("page_num", String.valueOf((pageNum + 1)));
                    json.put("page_size", String.valueOf(pageSize));
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findContractInfoList"), CustomerVisitActivity.URL);
                    JSONObject object = new JSONObject(result.toString());
                    // When status is not "1", the server's msg field is shown through onFail.
                    String status = object.get("status").toString();

                    List<ContractInfo> dataList = new ArrayList<ContractInfo>();
                    if ("1".equals(status)) {
                        JSONObject dataObject = object.getJSONObject("data");
                        String mes = dataObject.getString("message");
                        // With status "1", a data.message of "1" means the rows are in the
                        // zhuxiang array; any other message is handled as an empty page, not as an
                        // error.
                        if ("1".equals(mes)) {
                            JSONArray jsonArray = dataObject.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                ContractInfo bean = convert2ContractInfo(jsonObject);
                                dataList.add(bean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Malformed or incomplete JSON ends here and is shown as a generic load
                    // failure, with the current rows left in place.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        newCachedThreadPool.shutdown();
    }

    /**
     * 网络请求成功
     *
     * @param dataList
     */
    private void onSuccess(final List<ContractInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both animations are stopped because the same callback serves pull-to-refresh and
                // load-more.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // pageNum only advances after a reply arrives, so a failed request leaves it
                    // unchanged and the same page is asked for again. Example: a first reply of 10
                    // rows sets pageNum to 1 and replaces the list; a second reply of 4 rows sets
                    // it to 2, appends them and marks the last page.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        // Scrolls back to the top so a new first page does not keep the old scroll
                        // position.
                        lv_contractinfo.setSelection(0);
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

                // Checked after the rows are updated, so the empty page appears only when the
                // adapter holds no rows at all, for example after a first page with zero results.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * 网络请求失败
     *
     * @param message
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // On failure the existing rows are kept; the empty page replaces the list only if
                // nothing was loaded before.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(ContractInfoActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示空页面
     */
    private void showEmptyView() {
        // Runs inside a runOnUiThread block, so this Handler posts to the main thread; the empty
        // page appears after 300 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the empty page puts the list back and starts a full refresh from
                        // page 1.
                        mLoadViewHelper.restore();
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    /**
     * json转换成ContractInfo
     *
     * @param source
     * @return
     */
    private ContractInfo convert2ContractInfo(JSONObject source) {
        // Each array element is turned back into a string and mapped to ContractInfo by JsonUtils,
        // so field mapping follows that helper.
        return JsonUtils.String2Object(source.toString(), ContractInfo.class);
    }

}
