/*
 * Shows the current user's send-check approval history as a list loaded from a web service, ten
 * rows per request. Pull-down refresh and pull-up load-more on the XRefreshView both call
 * BybusinessData. It runs the request on a background thread and hands the parsed beans to
 * onSuccess, or an error message to onFail, and both of those switch back to the UI thread.
 * pageNum and isLastPage carry the paging state between these calls. Tapping a row opens its
 * details, and a RESULT_OK coming back from there reloads the list from page one.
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.SendCheckManageAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.SendCheckManageBean;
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
 * 历史记录
 */
public class SendCheckManageRecordsActivity extends FragmentActivity {
    /**
     * Request code used when opening a row's details. onActivityResult reloads the list only when
     * a RESULT_OK comes back under this code.
     */
    public static final int REQUST_CODE_DEJECT = 10002;

    //返回,标题名
    private Button btn_left;
    private TextView tite_tv, tv_right;

    private ListView listView;
    private SendCheckManageAdapter adapter = null;

    /**
     * Counts pages already loaded into the adapter, not the page being asked for. The request
     * sends pageNum+1, and 0 means the next result replaces the list.
     */
    private int pageNum = 0;   //由服务分页
    private int pageSize = 10;

    //刷新
    private XRefreshView mRefreshView;
    /**
     * Set when a page comes back shorter than ten rows. While it is true, pull-up only stops the
     * spinner and reports that everything is loaded.
     */
    private boolean isLastPage = false;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_non_main_business);

        initViews();

        initListener();

        initData();
    }

    //初始化
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);//右
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

    }

    //事件绑定
    private void initListener() {
        //左
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns RESULT_OK with an empty intent before closing.
                Intent intent = new Intent();
                SendCheckManageRecordsActivity.this.setResult(RESULT_OK, intent);

                SendCheckManageRecordsActivity.this.finish();
            }
        });
        //刷新
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the request asks for page 1 and onSuccess replaces the list
                // instead of appending to it.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page is in, pull-up ends the load animation, disables further
                // pull-up and shows a toast, without calling the service.
                if(!isLastPage){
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
                // The bean at the tapped position goes to the details screen whole, tagged
                // "historical". Its result comes back under REQUST_CODE_DEJECT.
                SendCheckManageBean businessBean = (SendCheckManageBean) adapter.getItem(position);
                Intent intent = new Intent(SendCheckManageRecordsActivity.this,SendCheckManageDetailsActivity.class);
                intent.putExtra("tag","historical");
                intent.putExtra("businessBean",businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled details screen, or any other request code, leaves
        // the list as it is.
        if(resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) {
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("送审单审批历史记录");
        // The list starts empty; the first page comes from the refresh started below.
        adapter = new SendCheckManageAdapter(new ArrayList<>(),"history");
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        refreshData();
    }

    /**
     * Only puts the view into its refreshing state. The fetch comes from the onRefresh listener
     * set in initListener, which also resets pageNum.
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // Each call creates its own pool, runs one task on it and shuts it down. The shutdown
        // still lets the submitted request finish first.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SendCheckManageRecordsActivity.this));
                    json.put("user_id", Utils.getUserId(SendCheckManageRecordsActivity.this));
                    // The server counts pages from 1 while pageNum counts pages loaded, so after
                    // two pages pageNum is 2 and "3" is sent.
                    json.put("page_num", String.valueOf(pageNum+1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,QualityObjectionActivity.NAMESPACE,CustomerVisitActivity.paramsPack(json,"findHistorySendCheckManage"),CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // A status of "1" means the call worked; then a data.mess of "1" means
                    // zhuxiang holds the rows. Any other mess is handled as an empty page, and any
                    // other status passes the server's msg to onFail.
                    String status = result.get("status").toString();
                    List<SendCheckManageBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                dataList.add(convert2SendCheckManageBean(jsonItem));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    // Missing or malformed fields end up here and are reported with a fixed
                    // failure message, not the parser's text.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<SendCheckManageBean> dataList) {
        // Posted to the UI thread because it changes the adapter and the views, while it is called
        // from the worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if(dataList.size() >=0 ) {
                    // pageNum is raised first, so a result after a reset (0 to 1) replaces the
                    // list and later results append to it.
                    pageNum++;
                    if(pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page ends paging. With 25 rows on the server, pages of 10, 10 and 5
                    // come back, and the third sets isLastPage and disables pull-up.
                    if(dataList.size() < 10)  {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else{
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // With nothing to show, both pulls are switched back on, so the user can pull
                // again even though an empty page has just disabled pull-up.
                if (adapter.getCount() == 0){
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
                if(proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // A failed refresh leaves pageNum at 0. It is rebuilt from the rows still shown so
                // that load-more continues after them: 25 rows gives 3, and 20 rows gives 2.
                if (pageNum==0) {
                    if(adapter.getCount() % pageSize==0){
                        pageNum = adapter.getCount()/pageSize;
                    } else{
                        pageNum = adapter.getCount()/pageSize+1;
                    }

                }
                // Keeps both pulls available when the list is empty, so a failed first load can be
                // retried.
                if (adapter.getCount()==0){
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


    private SendCheckManageBean convert2SendCheckManageBean(JSONObject object) {
        // Maps the item through its JSON text, so which fields are filled depends on JsonUtils and
        // SendCheckManageBean.
        return JsonUtils.String2Object(object.toString(), SendCheckManageBean.class);
    }

}
