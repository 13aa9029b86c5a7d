/*
 * Shows the detail list of order quantities for one delivery period. The month and amount arrive
 * as Intent extras and are only displayed, while the rows come from a web service call. findViews
 * fills the view fields. setViews then reads the extras, binds an empty adapter and starts
 * getDataByPage. A worker thread calls queryBeforeOrderDetail, parses the reply with Gson and
 * hands the rows to the adapter on the UI thread. The inherited proDialog is shared by the
 * request, its success callback and onFail, and each dismisses it only if it is still showing.
 */
package com.renrirex.commerceonline.haier.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.haier.adapter.OrderWeightDetailAdaper;
import com.renrirex.commerceonline.haier.bean.BaseResponse;
import com.renrirex.commerceonline.haier.bean.OrderWeightDetailEntity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * name : 订货量详情
 */

public class OrderWeightDetailActivity extends BaseNaviBarActivity {
    /**
     * These three views are looked up in findViews and written in setViews, so findViews must have
     * run first or the setText and setAdapter calls hit null.
     */
    private TextView pickerMonth;// 选择月份
    private TextView orderWeight;// 订货量
    private ListView listView;// 列表

    /**
     * Intent extras read in setViews: orderAmount and showDate are only shown on screen, while
     * queryDate is the period sent to the server.
     */
    private String orderAmount;
    private String queryDate;
    private String showDate;

    private OrderWeightDetailAdaper adaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_weight_detail;
    }

    @Override
    protected void setViews() {
        // A missing extra comes back as null; the empty checks below then skip that view and leave
        // whatever text the layout gives it.
        orderAmount = getIntent().getStringExtra("orderAmount");
        showDate = getIntent().getStringExtra("showDate");
        queryDate = getIntent().getStringExtra("queryDate");
        if (!TextUtils.isEmpty(showDate))
            pickerMonth.setText(showDate);
        if (!TextUtils.isEmpty(orderAmount))
            orderWeight.setText(orderAmount);
        // Starting with an empty list lets the ListView be bound at once and show no rows until
        // the reply arrives.
        adaper = new OrderWeightDetailAdaper(new ArrayList<OrderWeightDetailEntity>());
        listView.setAdapter(adaper);
        // Called last because the request's success callback uses adaper, which must already be
        // assigned.
        getDataByPage();
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void findViews() {
        pickerMonth = (TextView) findViewById(R.id.picker_month);
        orderWeight = (TextView) findViewById(R.id.order_weight);
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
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
    protected void getParentParas() {

    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Closes this screen without setting a result for the caller.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderWeightDetailActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "订货量详情";
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void saveLog() {

    }

    /**
     * Does nothing when queryDate is empty, so no dialog appears and no request is sent. Otherwise
     * the single "data" parameter is a JSON object holding the period, e.g. for a queryDate of X
     * the parameter list is [["data", "{\"delivery_period\":\"X\"}"]].
     */
    private void getDataByPage() {
        if (TextUtils.isEmpty(queryDate)) return;
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        // The pool keeps the network call off the UI thread. Calling shutdown right after execute
        // still lets the queued task finish, and then the pool's thread ends.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("delivery_period", queryDate);
                    List<String[]> params = new ArrayList<>();
                    params.add(new String[]{"data", jsonObject.toString()});
                    Object result = WebServiceRequest.CallWebService("queryBeforeOrderDetail",
                            OrderQuantityForeCastActivity.HR_NAMESPACE, params, OrderQuantityForeCastActivity.HR_URL);
                    Gson gson = new Gson();
                    Type type = new TypeToken<BaseResponse<OrderWeightDetailEntity>>() {
                    }.getType();
                    final BaseResponse<OrderWeightDetailEntity> baseResponse = gson.fromJson(result.toString(), type);
                    // Only a status of "1" counts as success; any other status, including a
                    // missing one, passes the server's message to onFail.
                    if ("1".equals(baseResponse.getStatus())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog and adapter are touched inside runOnUiThread because
                                // Android views may only be changed on the UI thread.
                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }
                                // A null data field leaves the current rows in place (none on
                                // first load) instead of clearing them.
                                if (baseResponse.getData() != null)
                                adaper.replaceDataList(baseResponse.getData());
                            }
                        });

                    } else {
                        onFail(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    // A failed build, a missing or empty reply, or an unparsable reply all end in
                    // the generic server-error toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        });
        cachedThreadPool.shutdown();
    }

    /**
     * Safe to call from the worker thread because it posts its work to the UI thread. It dismisses
     * the loading dialog and shows msg as a short toast: either the server's message for a non-"1"
     * status or the fixed text after an exception.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(OrderWeightDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
