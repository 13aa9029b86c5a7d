/*
 * Shows a paged list of air ticket order requests loaded from a web service, with pull-to-refresh,
 * load-more, a date filter screen and an add/edit screen. Every reload goes through the refresh
 * view: refreshData starts a refresh, the refresh listener resets paging and calls BybusinessData,
 * which runs the request on a background thread and passes the parsed rows to onSuccess or onFail
 * on the UI thread. pageNum counts pages already shown and only onSuccess advances it, so each
 * request asks for pageNum + 1, while isLastPage gates load-more. The filter dates are kept in
 * fields, sent with every request and round-tripped through the filter screen.
 */
package com.renrirex.commerceonline.airticketorder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrirex.commerceonline.airticketorder.adapter.AirticketOrderAdapter;
import com.renrirex.commerceonline.airticketorder.bean.AirticketOrderBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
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
 * 机票订购申请
 *
 */
public class AirticketOrderActivity extends FragmentActivity {
    private Button btn_left;//左边返回按钮
    private Button tv_right;//右边筛选按钮
    private Button confirm_btn;//新增按钮
    private TextView tite_tv;
    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;//加载转圈
    private AirticketOrderAdapter adapter;
    /**
     * Number of pages already in the adapter, not the page being requested; 0 means nothing is
     * loaded yet, so the next request asks for page 1.
     */
    private int pageNum = 0;//当前页
    private int pageSize = 10;//每页显示列表项数目

    /**
     * Set when a page comes back shorter than pageSize and cleared by every refresh.
     */
    private boolean isLastPage = false;//是否为最后一页数据
    public static final int REQUEST_CODE_FILTER = 1001;//筛选页面
    /**
     * Filter date range sent with every request; both start as empty strings and are replaced by
     * whatever the filter screen returns.
     */
    private String booked_flight_date_b = "";
    private String booked_flight_date_e = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_order_list);
        initViews();
        initListener();
        initData();

    }

    private void initViews() {
        tite_tv = (TextView)findViewById(R.id.text_topTitle);
        btn_left = (Button)findViewById(R.id.btn_back);
        tv_right = (Button)findViewById(R.id.tv_right);
        confirm_btn = (Button)findViewById(R.id.confirm_btn);
        mRefreshView = (XRefreshView)findViewById(R.id.xrefreshview);
        listView = (ListView)findViewById(R.id.lv_policy_approval);

        // The helper wraps the list so a loading or empty state can be shown in its place and
        // later restored.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                AirticketOrderActivity.this.setResult(RESULT_OK,intent);
                AirticketOrderActivity.this.finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current dates are passed in so the filter screen can show them, and it must
                // return them under the same two keys read in onActivityResult.
                Intent intent = new Intent(AirticketOrderActivity.this,AirticketorderFilterActivity.class);
                intent.putExtra("request_param_start_time",booked_flight_date_b);
                intent.putExtra("request_param_end_time",booked_flight_date_e);
                startActivityForResult(intent,REQUEST_CODE_FILTER);
            }
        });

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AirticketOrderActivity.this, AddAirticketorderActivity.class);
                intent.putExtra("tag", "add");
                // The add screen and both item-click targets share REQST_CODE_ADD, so an OK result
                // from any of them reloads the list.
                startActivityForResult(intent, REQST_CODE_ADD);
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                // Reset before the request so the increment in onSuccess brings pageNum to 1,
                // which selects the replace branch instead of append.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enabled here because an earlier short page may have turned load-more off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // Once the last page is known no request is made; the load-more animation is
                // stopped and the gesture disabled.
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
                AirticketOrderBean orderBean = (AirticketOrderBean) adapter.getItem(position);
                Intent intent;
                // equals is called on getStatus(), so every bean needs a non-null status; both
                // target screens receive the bean under the key "data".
                if(orderBean.getStatus().equals("10")){
                    //初始状态进入编辑页面
                    intent = new Intent(AirticketOrderActivity.this,AddAirticketorderActivity.class);
                    intent.putExtra("tag", "edit");
                }
                else{
                    intent = new Intent(AirticketOrderActivity.this,AirticketorderDetailsActivity.class);
                }
                intent.putExtra("data", orderBean);
                startActivityForResult(intent,REQST_CODE_ADD);




            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results act, so cancelling the filter screen leaves the current dates in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQST_CODE_ADD) {
                //新增一笔申请
                refreshData();//刷新列表数据
            }
            if (requestCode == REQUEST_CODE_FILTER) {
                //筛选
                booked_flight_date_b = data.getStringExtra("request_param_start_time");
                booked_flight_date_e = data.getStringExtra("request_param_end_time");
                refreshData();

            }
        }

    }


    private void initData() {
        tite_tv.setText("机票订购申请");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setBackgroundResource(R.drawable.icon_shaixuan);
        adapter = new AirticketOrderAdapter(new ArrayList<AirticketOrderBean>());
        listView.setAdapter(adapter);

        //设置可以下拉刷新
        mRefreshView.setPullRefreshEnable(true);
        //设置可以上拉加载
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        // The first load also goes through startRefresh, so the refresh listener does the paging
        // reset and the request.
        refreshData();

    }

    /**
     * pageNum is not touched here; the refresh listener resets it when startRefresh triggers it.
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }


    private void BybusinessData() {

        // Each call makes its own pool; shutdown after submitting lets the single task run to the
        // end but accepts no further tasks.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AirticketOrderActivity.this));
                    json.put("user_id", Utils.getUserId(AirticketOrderActivity.this));
                    // The server page number is 1-based and sent as a string: pageNum 0 sends "1",
                    // and after two loaded pages it sends "3".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("booked_flight_date_b",booked_flight_date_b);
                    json.put("booked_flight_date_e",booked_flight_date_e);


                    // Blocking call made off the UI thread; its result's toString() must be a JSON
                    // object or parsing falls to the catch block.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "selectTicketOrderDb"), CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject((obj.toString()));
                    String status = result.get("status").toString();
                    List<AirticketOrderBean> dataList = new ArrayList<>();
                    // Only status "1" counts as success; inside it, "mess" "1" means rows are
                    // present under "zhuxiang", and any other value hands an empty list to
                    // onSuccess, which then marks the last page. Any other status passes the
                    // server's "msg" to onFail.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject orderJson = jsonArr.getJSONObject(i);
                                AirticketOrderBean airticketOrderBean = convert2AirticketOrderBean(orderJson);
                                dataList.add(airticketOrderBean);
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
     * 获得数据请求后的操作
     *
     */
    private void onSuccess(final List<AirticketOrderBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it changes the adapter and the refresh view.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // Incremented before the branch: a refresh moves 0 to 1 and replaces the rows,
                    // and load-more moves 1 to 2 and appends.
                    pageNum++;
                    if (pageNum == 1) { //刷新
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else { //加载更多
                        adapter.addDataList(dataList);
                    }
                    // With pageSize 10, a page of 7 rows ends paging; a full page of 10 leaves
                    // load-more on, so the next request may return 0 rows and end it then.
                    if (dataList.size() < pageSize) { //已经全部加载完毕，不能再进行上拉加载更多
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // An empty list shows the empty view even when the call succeeded.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }

            }
        });
    }

    /**
     * 获取数据请求失败后的操作
     *
     * @param message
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

                // A failed refresh leaves pageNum at 0, so it is rebuilt from the rows still shown
                // as the rounded-up count / pageSize: 25 rows gives 3, 20 gives 2 and 0 gives 0. A
                // failed load-more keeps pageNum, so a retry asks for the same page.
                if (pageNum == 0) { //获取数据失败，回复刷新状态前的pageNum
                    if (adapter.getCount() % pageSize == 0) {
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

    //显示提示信息
    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    private AirticketOrderBean convert2AirticketOrderBean(JSONObject object) {

        // Each order object is mapped to the bean by going through its JSON text.
        return JsonUtils.String2Object(object.toString(), AirticketOrderBean.class);
    }

    private void showEmptyView() {

        // The Handler is created on the UI thread, so after 300 ms the empty view appears there;
        // tapping it restores the list, turns both gestures back on and starts a refresh, which
        // resets paging.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(true);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    protected LoadingDialog proDialog;
    /**
     * Request code shared by the add, edit and detail screens.
     */
    private static final int REQST_CODE_ADD = 10001;


}
