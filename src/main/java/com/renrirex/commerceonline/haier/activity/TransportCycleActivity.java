/*
 * Shows the transport-cycle warning list, fetched once when the screen is set up. setViews binds
 * an empty TransportCycleAdaper to the ListView found in findViews and calls getData. getData runs
 * queryTransportCycleFore on a worker thread, parses the reply with Gson and replaces the
 * adapter's rows on the UI thread. Exceptions and non-success statuses go to onFail, which
 * dismisses the shared proDialog and shows a toast.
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
import com.renrirex.commerceonline.haier.adapter.TransportCycleAdaper;
import com.renrirex.commerceonline.haier.bean.BaseResponse;
import com.renrirex.commerceonline.haier.bean.TransportCycleEntity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * name : 运输周期预警
 */

public class TransportCycleActivity extends BaseNaviBarActivity {
    private ListView listView;

    private TransportCycleAdaper adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transport_cycle;
    }

    @Override
    protected void setViews() {
        // The adapter must exist before getData starts, because the success callback calls
        // adapter.replaceDataList.
        adapter = new TransportCycleAdaper(new ArrayList<TransportCycleEntity>());
        listView.setAdapter(adapter);
        getData();
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void findViews() {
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
        // Closes this screen without returning a result.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransportCycleActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "运输周期预警";
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void saveLog() {

    }

    /**
     * Unlike the order-detail request there is no precondition here, and the call passes null as
     * its parameter list, so no filter values are sent.
     */
    private void getData() {
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        // A new pool per call moves the request off the UI thread; shutdown after execute accepts
        // no further tasks but lets this one run to completion.
        ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
        cachedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    Object result = WebServiceRequest.CallWebService("queryTransportCycleFore",
                            OrderQuantityForeCastActivity.HR_NAMESPACE, null, OrderQuantityForeCastActivity.HR_URL);
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds
                    // TransportCycleEntity objects rather than generic maps for the rows.
                    Type type = new TypeToken<BaseResponse<TransportCycleEntity>>() {
                    }.getType();
                    final BaseResponse<TransportCycleEntity> baseResponse = gson.fromJson(result.toString(), type);
                    // Success is signalled only by status "1"; anything else shows the server's
                    // message.
                    if ("1".equals(baseResponse.getStatus())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }
                                // If data is null the adapter keeps its current, initially empty,
                                // list.
                                if (baseResponse.getData() != null)
                                    adapter.replaceDataList(baseResponse.getData());
                            }
                        });

                    } else {
                        onFail(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception ends in the fixed server-error toast, for example a null
                    // result from CallWebService or a reply Gson cannot parse.
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        });
        cachedThreadPool.shutdown();
    }

    /**
     * Posts to the UI thread so the worker can call it directly; dismisses the dialog if it is
     * showing, then toasts msg.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(TransportCycleActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
