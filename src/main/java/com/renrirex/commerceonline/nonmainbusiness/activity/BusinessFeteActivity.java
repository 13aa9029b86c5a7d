/*
 * Shows a paged, pull-to-refresh list of business entertainment expense approvals and opens a
 * detail screen for the tapped row. Each fetch runs on a background thread that posts a JSON
 * request to the web service. It then hands the parsed rows or an error message to onSuccess or
 * onFail, which run on the UI thread. pageNum, pageSize and isLastPage are the shared paging
 * state: a refresh resets them, each successful fetch advances pageNum by one, and a short page
 * stops further loading. Returning from the detail screen with RESULT_OK reloads the list from
 * page one.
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
 * app业务招待费审批界面
 */
public class BusinessFeteActivity extends FragmentActivity {
    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    private TextView            tite_tv;
    private XRefreshView        mRefreshView;
    private ListView            listView;
    private BusinessFeteAdapter adapter;
    /**
     * Number of pages already loaded. The next request asks for pageNum + 1, and 0 means the next
     * success replaces the list instead of appending to it.
     */
    private int                 pageNum = 0;
    private int                 pageSize = 10;
    /**
     * Set once a page comes back with fewer than pageSize rows; onLoadMore then stops without
     * calling the service.
     */
    private boolean             isLastPage = false;
    private LoadViewHelper      mLoadViewHelper;
    private Button              btn_left;
    protected LoadingDialog     proDialog;

    private TextView      tv_right;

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
                Intent intent = new Intent();
                // Back always reports RESULT_OK to whoever started this screen.
                BusinessFeteActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BusinessFeteActivity.this,BusinessFeteHistoricalRecordsActivity.class);
                startActivity(intent);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum to 0 makes the fetch ask for page 1 and makes onSuccess
                // replace the rows rather than append them.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enables pull-to-load in case an earlier short page had switched it off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more fetches the page after the last loaded one. Once the end is known, it
                // only closes the footer, disables further loading and shows a toast.
                if(!isLastPage) {
                    BybusinessData();
                }else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BusinessFeteBean businessBean = (BusinessFeteBean) adapter.getItem(i);
                Intent intent =new Intent(BusinessFeteActivity.this,BusinessFeteDetailsActivity.class);
                // The "new" tag, together with the row's level, is what lets the detail screen
                // show its approve and reject bar.
                intent.putExtra("tag","new");//跳转到审批
                intent.putExtra("businessBean",businessBean);
                startActivityForResult(intent,REQUST_CODE_DEJECT);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns RESULT_OK on back, after approving and after a reject, so any
        // of these reloads the list from page one.
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }
    private void initData() {

        tite_tv.setText("业务招待费审批");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        adapter = new BusinessFeteAdapter(new ArrayList<BusinessFeteBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        // The first load goes through the refresh view rather than calling the fetch directly, so
        // the listener's onRefresh resets paging and requests page 1.
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * Builds the request from the stored segment and user, page number pageNum + 1 and the page
     * size. It calls the service synchronously on a new single-use executor thread and reports
     * back through onSuccess or onFail.
     */
    private void BybusinessData(){
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(BusinessFeteActivity.this));
                    json.put("user_id", Utils.getUserId(BusinessFeteActivity.this));
                    // Paging values are sent as strings; with pageNum 2 this asks for page "3" of
                    // "10" rows.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "selectBusinessFeteDb"), CustomerVisitActivity.URL);
                    //{"status":"1","msg":"","data":{}}
                    JSONObject result = new JSONObject(
                            obj.toString());
                    String status = result.get("status").toString();
                    List<BusinessFeteBean> dataList = new ArrayList<BusinessFeteBean>();
                    // Only status "1" counts as answered. Inside it, mess "1" carries rows under
                    // zhuxiang, and any other mess value is treated as an empty page rather than
                    // an error.
                    if("1".equals(status)){
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if("1".equals(mes)){
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i =0;i<jsonArr.length();i++){
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                dataList.add(convert2BusinessFeteBean(jsonObject));
                            }
                            onSuccess(dataList);
                        }else{
                            // An empty list still goes through onSuccess, so paging advances and
                            // the last-page and empty-view handling run.
                            onSuccess(dataList);
                        }
                    }else{
                        onFail(result.getString("msg"));
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }


    /**
     * Runs on the UI thread and stops both indicators before incrementing pageNum. It replaces the
     * adapter's rows when this was page 1, scrolling to the top, and appends them otherwise. For
     * example, a page of 7 rows after a refresh gives pageNum 1, replaces the list and, being
     * under 10, marks the last page.
     */
    private void onSuccess(final List<BusinessFeteBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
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
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With nothing listed, an empty view is shown whose tap starts a full reload.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retry re-enables both pull directions, since a short page may have
                            // disabled loading more, then restarts through the refresh view.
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
    /**
     * Runs on the UI thread: stops the indicators, shows the message, and offers the empty view
     * with a retry tap when nothing is listed.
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
                // A failed refresh leaves pageNum at 0 while the old rows are still shown, so
                // pageNum is rebuilt as the number of pages those rows fill, rounded up. For
                // example, 23 rows give 23 / 10 + 1 = 3 and 20 rows give 2, so the next load-more
                // asks for the following page.
                if (pageNum == 0) {
                    pageNum = adapter.getCount() % pageSize == 0 ? adapter
                            .getCount() / pageSize : adapter.getCount()
                            / pageSize + 1;
                }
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
        Toast.makeText(BusinessFeteActivity.this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Converts one row by turning it back into a JSON string and mapping that onto
     * BusinessFeteBean with JsonUtils.
     */
    private BusinessFeteBean convert2BusinessFeteBean(JSONObject object) {

        return JsonUtils.String2Object(object.toString(),BusinessFeteBean.class);
    }

}
