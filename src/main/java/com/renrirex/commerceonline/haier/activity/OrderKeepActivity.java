/*
 * Shows stock holding time per base. setViews attaches an empty adapter, creates dataMap and
 * starts getData, which calls the queryStockExpected web service on a worker thread with
 * OrderQuantityForeCastActivity's namespace and URL. On status "1" the UI thread dismisses the
 * dialog, drops empty items, groups the rest by base name, builds one OrderKeepEntity per group
 * with its summed stock weight and hands that list to the adapter. Other statuses and exceptions
 * go to onFail, which dismisses the dialog and shows a toast.
 */
package com.renrirex.commerceonline.haier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.haier.adapter.OrderKeepAdaper;
import com.renrirex.commerceonline.haier.bean.BaseResponse;
import com.renrirex.commerceonline.haier.bean.OrderKeepEntity;
import com.renrirex.commerceonline.haier.bean.OrderKeepItemEntity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 订单库存保持时间
 */

public class OrderKeepActivity extends BaseNaviBarActivity {

    private ListView listView;
    private OrderKeepAdaper adaper;
    /**
     * Groups items by base name; LinkedHashMap keeps groups in the order each name first appears
     * in the reply, which becomes the row order. It is read and written only on the UI thread.
     */
    private LinkedHashMap<String, List<OrderKeepItemEntity>> dataMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void setViews() {
        adaper = new OrderKeepAdaper(new ArrayList<OrderKeepEntity>());
        listView.setAdapter(adaper);
        // Created before getData so the UI callback always finds a map to fill.
        dataMap = new LinkedHashMap<>();
        getData();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_keep;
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
    public String getWinTitle() {
        return "库存维持时间";
    }

    private void getData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object ret = WebServiceRequest.CallWebService("queryStockExpected",
                            OrderQuantityForeCastActivity.HR_NAMESPACE, null, OrderQuantityForeCastActivity.HR_URL);
                    final Gson gson = new Gson();
                    // The TypeToken keeps the generic argument so getData holds
                    // OrderKeepItemEntity objects rather than maps.
                    final BaseResponse<OrderKeepItemEntity> baseResponse = gson.fromJson(ret.toString(), new TypeToken<BaseResponse<OrderKeepItemEntity>>() {
                    }.getType());
                    if ("1".equals(baseResponse.getStatus())) {
                        // Grouping runs inside runOnUiThread because dataMap and the adapter are
                        // used from the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }

                                if (baseResponse.getData() != null) {
                                    for (OrderKeepItemEntity orderKeep : baseResponse.getData()) {
                                        // An item is skipped only when its stock weight is at most
                                        // zero and its days are zero: weight 0 with 3 days or
                                        // weight 5 with 0 days is kept, weight 0 with 0 days is
                                        // dropped.
                                        if (orderKeep.getStock_wt() <= 0 && orderKeep.getDays()==0) {
                                            continue;
                                        }
                                        // The first item for a base name creates its list and
                                        // later ones append, so each group keeps reply order; a
                                        // null base name becomes a null key, which LinkedHashMap
                                        // allows.
                                        if (dataMap.containsKey(orderKeep.getBase_name())) {
                                            List<OrderKeepItemEntity> dataList = dataMap.get(orderKeep.getBase_name());
                                            dataList.add(orderKeep);
                                        } else {
                                            List<OrderKeepItemEntity> dataList = new ArrayList<>();
                                            dataList.add(orderKeep);
                                            dataMap.put(orderKeep.getBase_name(), dataList);
                                        }
                                    }

                                    // Each group becomes one row whose item list is the same list
                                    // object held in dataMap.
                                    List<OrderKeepEntity> dataList = new ArrayList<>();
                                    for (String key : dataMap.keySet()) {
                                        OrderKeepEntity orderKeepEntity = new OrderKeepEntity();
                                        orderKeepEntity.setBaseName(key);
                                        orderKeepEntity.setDataList(dataMap.get(key));
                                        // Sums the stock weight of the group's kept items, e.g.
                                        // 2.5 and 1.5 give 4.0; a kept item with negative weight
                                        // and nonzero days lowers the total.
                                        float totalWeight = 0;
                                        for (OrderKeepItemEntity orderKeepItemEntity : dataMap.get(key)) {
                                            totalWeight += orderKeepItemEntity.getStock_wt();
                                        }
                                        orderKeepEntity.setOrderWeight(totalWeight);
                                        dataList.add(orderKeepEntity);
                                    }

                                    // If every item was filtered out, an empty list is passed
                                    // here.
                                    adaper.replaceDataList(dataList);
                                }
                            }
                        });

                    } else {
                        // Any status other than "1", including a missing one, shows the server's
                        // message.
                        onFail(baseResponse.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Network, parsing or null-reply failures all end here with a fixed message
                    // after the stack trace is printed.
                    onFail("服务器异常");
                }
            }
        });

        executorService.shutdown();
    }

    /**
     * Posts to the UI thread so the worker can call it; the dialog is closed before the toast, as
     * in the success path.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(OrderKeepActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
