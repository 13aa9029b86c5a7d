/*
 * Shows a paged list of car-use records fetched from a web service, narrowed by filter criteria
 * the user picks on a separate screen. setViews wires the filter button, the adapter, the
 * pull-refresh listener and item clicks, then loads the first page. getDataByPage runs the request
 * on a worker thread and hands the parsed rows to onSuccess or onFail, which switch to the UI
 * thread and update pageNum, isLastPage and the adapter. The five criteria fields go to the filter
 * screen in gotoFilter, come back in onActivityResult, and are sent with every request. Reloading
 * after a filter or detail result goes through startRefresh, so it takes the same path as a pull
 * refresh.
 */
package com.renrirex.commerceonline.carbooking.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.carbooking.adapter.UsercarHistoryAdapter;
import com.renrirex.commerceonline.carbooking.bean.UsercarHistoryInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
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
 * @func 用车记录列表界面
 */
public class UserCarHistoryActivity extends BaseNaviBarActivity {
    /**
     * Request code for the detail screen; a RESULT_OK return from it reloads the list.
     */
    public static final int REQUST_CODE_ADD = 10001;
    /**
     * Request code for the filter screen; its result carries the new criteria.
     */
    public static final int REQUST_CODE_FILTER = 10002;

    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private UsercarHistoryAdapter adapter;

    /**
     * Count of pages already loaded. It is reset to 0 on refresh and raised by one in each
     * onSuccess. The request asks for pageNum + 1.
     */
    private int pageNum = 0;
    /**
     * Rows per request. It is also the threshold that marks the last page, and onFail uses it to
     * rebuild pageNum from the row count.
     */
    private int pageSize = 10;
    /**
     * Set when a page returns fewer than pageSize rows. Load-more then shows a toast instead of
     * sending a request.
     */
    private boolean isLastPage = false;
    private TextView tv_right;
    /**
     * Filter criteria start empty and are replaced only in onActivityResult. They are passed to
     * the filter screen and sent unchanged in every request.
     */
    private String car_id = "";
    private String final_status = "";
    private String final_status_desc = "";
    private String use_car_time_start = "";
    private String use_car_time_end = "";

    @Override
    public String getWinTitle() {
        return "借车记录";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_usercar_history;
    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        // The helper swaps the list for an empty-state view in showEmptyView, and restore brings
        // the list back.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    /**
     * @func 去筛选界面
     */
    private void gotoFilter() {
        // Passes the current criteria so the filter screen opens prefilled. The extra keys must
        // match those read back in onActivityResult.
        Intent intent = new Intent(UserCarHistoryActivity.this, UsercarHistoryFilterActivity.class);
        intent.putExtra("car_id", car_id);
        intent.putExtra("final_status", final_status);
        intent.putExtra("final_status_desc", final_status_desc);
        intent.putExtra("use_car_time_start", use_car_time_start);
        intent.putExtra("use_car_time_end", use_car_time_end);
        startActivityForResult(intent, REQUST_CODE_FILTER);
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected void setViews() {
        tv_right.setText("筛选");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoFilter();
            }
        });

        // The adapter starts empty; onSuccess replaces its rows on the first page and appends them
        // on later pages.
        adapter = new UsercarHistoryAdapter(new ArrayList<UsercarHistoryInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);//下拉刷新开启
        mRefreshView.setPullLoadEnable(true);//上拉加载开启
        mRefreshView.setPinnedContent(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // With pageNum at 0, the next onSuccess treats its rows as page 1 and replaces the
                // list instead of appending.
                pageNum = 0;
                isLastPage = false;
                getDataByPage(); //提交数据请求
                // Re-enables load-more, which an earlier last page or empty view may have turned
                // off.
                mRefreshView.setPullLoadEnable(true);//上拉加载开启
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Past the last page no request is sent; the load-more animation is stopped and
                // the gesture is disabled.
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(UserCarHistoryActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);//上拉加载关闭
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                UsercarHistoryInfo applicationCarBean = (UsercarHistoryInfo) adapter.getItem(position);
                Intent intent = new Intent(UserCarHistoryActivity.this, UsecarHistoryDetailsActivity.class);
                intent.putExtra("data", applicationCarBean);
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });

        // Loads the first page on entry, without a pull gesture.
        getDataByPage();
    }

    /**
     * @func 分页获取用车记录
     */
    private void getDataByPage() {
        // The dialog stays up while the request runs; onSuccess and onFail dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Each call creates its own pool. Calling shutdown right after execute lets the queued
        // task finish, and then the pool ends.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", Utils.getSeg_no());
                    jsonObject.put("user_id", Utils.getUserId(UserCarHistoryActivity.this));
                    // The service page number is 1-based. After a refresh pageNum is 0, so page 1
                    // is requested; after two pages have loaded, page 3 is requested.
                    jsonObject.put("page_num", String.valueOf(pageNum + 1));
                    jsonObject.put("page_size", String.valueOf(pageSize));
                    jsonObject.put("arrange_car", car_id);
                    jsonObject.put("final_status", final_status);
                    jsonObject.put("use_car_time_start", use_car_time_start);
                    jsonObject.put("use_car_time_end", use_car_time_end);

                    // Blocking call, which is why this runs on the worker thread instead of the UI
                    // thread.
                    Object objectReturn = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(jsonObject, "queryCarUseDetailsBf"),
                            CustomerVisitActivity.URL);

                    JSONObject jsonObjReturn = new JSONObject(objectReturn.toString());
                    String status = jsonObjReturn.get("status").toString();
                    List<UsercarHistoryInfo> dataList = new ArrayList<UsercarHistoryInfo>();
                    // Status is checked at two levels. The outer status must be "1", then
                    // data.mess decides: "1" reads rows from zhuxiang, "0" means no rows, and any
                    // other value is a failure described by mess_desc. An outer failure takes its
                    // text from msg.
                    if ("1".equals(status)) {//status为1说明请求成功
                        JSONObject data = jsonObjReturn.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {//1为成功
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                UsercarHistoryInfo mainItem = convert2UsercarHistoryInfo(jsonItem);
                                dataList.add(mainItem);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            // A "0" reply still counts as success with an empty list, so it
                            // advances pageNum and ends paging.
                            onSuccess(dataList);
                        } else {
                            String errorMsg = data.getString("mess_desc");
                            onFail(errorMsg);
                        }
                    } else {
                        String errorMsg = jsonObjReturn.getString("msg");
                        onFail(errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * 成功。
     */
    private void onSuccess(final List<UsercarHistoryInfo> dataList) {
        // Adapter and view changes must happen on the UI thread, so the worker posts them here.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                if (proDialog != null && proDialog.isShowing()) proDialog.dismiss();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // pageNum rises on every success, empty pages included. After a refresh the
                    // first success makes it 1, which replaces the list and scrolls to the top;
                    // the next load-more makes it 2 and appends.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    // A short page ends paging. For example, 7 rows with pageSize 10 marks the
                    // last page and disables load-more. Exactly 10 rows keeps it open, so the next
                    // request may return 0 rows, and that reply ends paging.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);//上拉加载关闭
                    } else {
                        isLastPage = false;
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);//上拉加载关闭
                }
                // The empty view appears only when nothing is left in the adapter after the
                // update.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) proDialog.dismiss();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // pageNum is 0 here only after a failed refresh. It is then rebuilt from the rows
                // still shown, rounding up: 25 rows with pageSize 10 gives 3, 20 gives 2 and 0
                // gives 0. The old list stays, and load-more continues after it.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                Toast.makeText(UserCarHistoryActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showEmptyView() {
        // Called only from UI-thread runnables, so this Handler posts to the main thread after 300
        // ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);//下拉刷新开启
                mRefreshView.setPullLoadEnable(false);//上拉加载关闭
                // Tapping the empty view restores the list and starts a refresh, which reloads
                // page 1 through onRefresh.
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(true);//上拉加载开启
                        mRefreshView.setPullRefreshEnable(true);//下拉刷新开启
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    /**
     * JSONObject 转换成 UsercarHistoryInfo 类型
     */
    private static UsercarHistoryInfo convert2UsercarHistoryInfo(JSONObject jsonObject) {
        // Maps the item through its JSON string, so field names in the reply must match what
        // JsonUtils expects for UsercarHistoryInfo.
        UsercarHistoryInfo applicationCarBean = JsonUtils.String2Object(jsonObject.toString(), UsercarHistoryInfo.class);
        return applicationCarBean;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled return leaves both the criteria and the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == UserCarHistoryActivity.REQUST_CODE_ADD) {
                refreshData();
            }
            if (requestCode == UserCarHistoryActivity.REQUST_CODE_FILTER) {
                // All five criteria are overwritten with the returned extras before reloading.
                car_id = data.getStringExtra("car_id");
                final_status = data.getStringExtra("final_status");
                final_status_desc = data.getStringExtra("final_status_desc");
                use_car_time_start = data.getStringExtra("use_car_time_start");
                use_car_time_end = data.getStringExtra("use_car_time_end");
                refreshData();
            }
        }
    }

    private void refreshData() {
        // Goes through the view's refresh so onRefresh resets paging and requests page 1.
        mRefreshView.startRefresh();
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
