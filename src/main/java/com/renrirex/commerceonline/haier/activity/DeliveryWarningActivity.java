/*
 * Shows a delivery-warning list. setViews attaches an empty adapter and starts getData, which
 * calls the queryDeliveryForeWarning web service on a worker thread with no parameters, using
 * OrderQuantityForeCastActivity's namespace and URL. Gson parses the JSON reply into a
 * BaseResponse of DeliveryWarningEntity. On status "1" the UI thread dismisses proDialog and
 * replaces the adapter's rows; any other status or exception goes to onFail.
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
import com.renrirex.commerceonline.haier.adapter.DeliveryWarningAdaper;
import com.renrirex.commerceonline.haier.bean.BaseResponse;
import com.renrirex.commerceonline.haier.bean.DeliveryWarningEntity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 交货预警
 */

public class DeliveryWarningActivity extends BaseNaviBarActivity {

    private ListView listView;
    private DeliveryWarningAdaper adaper;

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
        // Starts with an empty list so the list view has an adapter before rows arrive; it relies
        // on listView already being set by findViews.
        adaper = new DeliveryWarningAdaper(new ArrayList<DeliveryWarningEntity>());
        listView.setAdapter(adaper);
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
        return R.layout.activity_delivery_warning;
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
        return "交货预警";
    }

    private void getData() {
        // Held in the inherited proDialog field so both the success callback and onFail can
        // dismiss it, each checking for null and showing first.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A new pool per call runs this single request; the shutdown below lets the submitted task
        // finish and then frees the thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks the worker thread until the reply comes; a null reply makes
                    // ret.toString throw, and the catch reports the generic message.
                    Object ret = WebServiceRequest.CallWebService("queryDeliveryForeWarning",
                            OrderQuantityForeCastActivity.HR_NAMESPACE, null, OrderQuantityForeCastActivity.HR_URL);
                    final Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic argument, so Gson fills getData
                    // with DeliveryWarningEntity objects rather than maps.
                    final BaseResponse<DeliveryWarningEntity> baseResponse = gson.fromJson(ret.toString(), new TypeToken<BaseResponse<DeliveryWarningEntity>>() {
                    }.getType());
                    if ("1".equals(baseResponse.getStatus())) {
                        // The dialog and adapter are touched only inside runOnUiThread because
                        // this code runs on the pool thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }

                                // With status "1" but no data, only the dialog closes and the list
                                // keeps its current rows.
                                if (baseResponse.getData() != null) {
                                    adaper.replaceDataList(baseResponse.getData());
                                }
                            }
                        });

                    } else {
                        onFail(baseResponse.getMessage());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });

        executorService.shutdown();
    }

    /**
     * Posts to the UI thread so the worker can call it, closing the dialog before the toast just
     * as the success path does.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(DeliveryWarningActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
