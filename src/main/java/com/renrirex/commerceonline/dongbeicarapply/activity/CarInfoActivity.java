/*
 * Shows a paged, pull-to-refresh list of cars loaded from the findCarInfoList web service call. A
 * tapped car is either returned to the caller or opened in the detail screen. Each load runs
 * BybusinessData on a background thread, which builds the request from the intent extras and the
 * shared pageNum. It then hands the rows to onSuccess, or a message to onFail, on the UI thread.
 * Those callbacks advance pageNum, set isLastPage and replace or append adapter data, so pageNum,
 * isLastPage and the adapter are the state every load shares. A successful update on the detail
 * screen triggers a new refresh through onActivityResult.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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
import com.renrirex.commerceonline.dongbeicarapply.adapter.CarInfoAdapter;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarInfo;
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
 * 车辆管理
 */

public class CarInfoActivity extends FragmentActivity {
    private Button btn_left;
    private TextView tv_right;
    private TextView tite_tv;
    private ListView listView;
    private CarInfoAdapter adapter;
    private XRefreshView mRefreshView;
    /**
     * Count of pages already shown. Each request asks for pageNum + 1, and 0 means the next
     * successful reply replaces the list instead of appending.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set once a page comes back with fewer than 10 rows. It blocks load-more requests until a
     * refresh clears it.
     */
    private boolean isLastPage = false;

    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;
    private String car_status = "";
    /**
     * When "add", a tapped car is handed back to the caller instead of opening its details.
     */
    private String fromTag = "";
    /**
     * Request code for the detail screen. onActivityResult reloads only for this code together
     * with RESULT_OK.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Numeric text from the intent. At 6 or more, together with the seg_no check, it selects a
     * fixed car_type filter.
     */
    private String car_number = "";

    /**
     * Views must exist before listeners are attached, and initData comes last because its first
     * refresh relies on the listener registered in initListener.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business);
        initViews();
        initListener();
        initData();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        // Wraps the list so it can be swapped for an empty or loading view.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to 0 so that onSuccess treats the reply as page 1 and replaces the list.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                // Re-enables pull-up loading that a previous last page turned off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more asks only for page pageNum + 1. After the last page it just stops the
                // spinner and disables the gesture.
                if (!isLastPage) {
                    // 获取更多数据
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
            public void onItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
                // With fromTag "add", the car goes back as the businessBean extra with RESULT_OK.
                // Otherwise details open for a result, so a change made there can reload this
                // list.
                final CarInfo businessBean = (CarInfo) adapter.getItem(i);
                if ("add".equals(fromTag)) {
                    Intent intent = new Intent();
                    intent.putExtra("businessBean", businessBean);
                    setResult(Activity.RESULT_OK, intent);
                    CarInfoActivity.this.finish();
                } else {
                    Intent intent = new Intent(CarInfoActivity.this, CarInfoDetailsActivity.class);
                    intent.putExtra("data", businessBean);
                    startActivityForResult(intent, REQUST_CODE_DEJECT);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or other result codes leave the list as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == REQUST_CODE_DEJECT) {
                    refreshData();
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tite_tv.setText("车辆管理");
        adapter = new CarInfoAdapter(new ArrayList<CarInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        car_status = getIntent().getStringExtra("car_status");
        // A missing extra gives null, and "add".equals(null) is false, so the detail path is
        // taken.
        fromTag = getIntent().getStringExtra("fromTag");
        car_number = getIntent().getStringExtra("car_number");
        // First load of the screen.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        isLastPage = false;
        // Starts the widget's refresh, which runs the onRefresh callback from initListener; that
        // callback resets paging and fetches.
        mRefreshView.startRefresh();
    }

    private void BybusinessData() {
        // Each call creates its own pool. shutdown only stops new tasks, so the queued request
        // still runs to completion.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    int car_number_u = 0;
                    // An empty or absent car_number counts as 0, which leaves car_type empty.
                    if (!TextUtils.isEmpty(car_number)) {
                        car_number_u = Integer.parseInt(car_number);
                    }
                    // car_type gets the fixed value only when car_number is at least 6 and
                    // Utils.getSeg_no() is not "00108". For example, "7" with any other seg_no
                    // sends the fixed type, while "5" sends an empty one.
                    if (car_number_u >= 6 && !"00108".equals(Utils.getSeg_no())) {
                        json.put("car_type", "别克GL8");
                    } else {
                        json.put("car_type", "");
                    }
                    json.put("car_num", "");
                    json.put("seg_no", Utils.getSeg_no(CarInfoActivity.this));
                    // page_num is 1-based: with pageNum 0 the server is asked for page "1".
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("booking_status", car_status);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findCarInfoList"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<CarInfo> dataList = new ArrayList<CarInfo>();
                    // status "1" with data.message "1" gives the rows in zhuxiang. status "1" with
                    // any other message counts as an empty page. Any other status shows msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object5 = jsonArr.getJSONObject(i);
                                CarInfo weekPlanBean = convert2CarInfo(object5);
                                dataList.add(weekPlanBean);
                            }
                            onSuccess(dataList);
                        } else {
                            // An empty list still goes through onSuccess, so paging and the empty
                            // view are updated.
                            onSuccess(dataList);
                        }
                    } else {
                        String msg = result.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    // A JSON error while building or parsing the request ends here and is shown as
                    // a load failure.
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * 去服务端获取数据成功
     */
    private void onSuccess(final List<CarInfo> dataList) {
        // The adapter and views are touched only on the UI thread, so the result is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum counts successful pages. After the increment, 1 means this reply
                    // answered a refresh, so it replaces the list and scrolls to the top; higher
                    // values append.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A page shorter than pageSize (10) means nothing follows. For example, 7 rows
                    // set isLastPage and disable pull-up loading.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With no rows at all, the empty view offers a tap that re-enables both gestures
                // and starts a fresh refresh.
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
            }
        });
    }

    /**
     * 去服务端获取数据失败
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
                // After a failed refresh pageNum is still 0, so it is rebuilt from the rows
                // already shown, and the next load-more asks for the page after them. For example,
                // 25 rows give 25/10 + 1 = 3 and 20 rows give 2.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = (adapter.getCount() / pageSize) + 1;
                    }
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
                // The server's msg text, or the generic failure text, is shown to the user.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private CarInfo convert2CarInfo(JSONObject object) {
        // Maps one zhuxiang element to CarInfo through its JSON text.
        return JsonUtils.String2Object(object.toString(), CarInfo.class);
    }
}
