/*
 * Shows the order forecast detail for one variety. It reads the variety name, code, preformatted
 * weight and yyyyMM month passed in by the forecast screen, and puts the name and weight in its
 * header. It then fetches that variety's rows from the same web service endpoint on a background
 * thread. The Gson-parsed reply replaces the list on the UI thread, and failures show a toast.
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
import com.renrirex.commerceonline.haier.adapter.OrderVarietiesAdaper;
import com.renrirex.commerceonline.haier.bean.BaseResponse;
import com.renrirex.commerceonline.haier.bean.OrderVarietiesEntity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderQuantityVarietiesActivity extends BaseNaviBarActivity {

    private TextView pz;
    private TextView orderWeight;
    private ListView listView;
    private String product;
    private String productCode;
    /**
     * Already carries the ton suffix from the forecast screen and is shown exactly as received.
     */
    private String orderAmount;
    // 年月
    private String pickerMonth;
    private OrderVarietiesAdaper orderVarietiesAdaper;
    protected LoadingDialog proDialog;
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
         pz = (TextView) findViewById(R.id.pz);
         orderWeight = (TextView) findViewById(R.id.order_weight);
         listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void setViews() {
        product=getIntent().getStringExtra("product");
        productCode=getIntent().getStringExtra("productCode");
        orderAmount=getIntent().getStringExtra("orderAmount");
        pickerMonth=getIntent().getStringExtra("pickerMonth");
        // Empty or missing extras leave the layout's own text in the header.
        if (!TextUtils.isEmpty(product)){
            pz.setText(product);
        }
        if (!TextUtils.isEmpty(orderAmount)){
            orderWeight.setText(orderAmount);
        }
        // Bound empty so the list exists before any response.
        orderVarietiesAdaper = new OrderVarietiesAdaper(new ArrayList<OrderVarietiesEntity>());
        listView.setAdapter(orderVarietiesAdaper);
        getDataByPage();
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_quantity_varieties;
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
        return "订货量预测品种详情";
    }


    /**
     * With no product code, no request is made and no dialog is created, so the list stays empty.
     * Otherwise it posts the month and product_type_id under the "data" parameter to
     * queryOrderForeProductDetail. On status "1" it replaces the list with the reply's data.
     */
    private void getDataByPage() {
        if (TextUtils.isEmpty(productCode)){
            return;
        }
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("delivery_year_month", pickerMonth);
                    json.put("product_type_id",productCode);
                    List<String[]> list = new ArrayList<>();
                    list.add(new String[]{"data", json.toString()});
                    String  methodNew = "queryOrderForeProductDetail";
                    Object obj = WebServiceRequest.CallWebService(methodNew, OrderQuantityForeCastActivity.HR_NAMESPACE, list,  OrderQuantityForeCastActivity.HR_URL);
                    Gson gson = new Gson();
                    // The anonymous TypeToken keeps the generic argument, so data is parsed as
                    // OrderVarietiesEntity items and not as plain maps.
                    final BaseResponse<OrderVarietiesEntity> baseResponse = gson.fromJson(obj.toString(), new TypeToken<BaseResponse<OrderVarietiesEntity>>() {
                    }.getType());
                    if ("1".equals(baseResponse.getStatus())) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (proDialog!=null&&proDialog.isShowing()){
                                    proDialog.dismiss();
                                }
                                // A null data field only closes the dialog and leaves the current
                                // list as it was.
                                if (baseResponse.getData() !=null){
                                    orderVarietiesAdaper.replaceDataList(baseResponse.getData());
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
        // shutdown lets the submitted request finish and then releases the pool's thread.
        executorService.shutdown();
    }
    /**
     * Posts to the UI thread because callers run on the worker. It closes the dialog if it is open
     * and shows the message as a short toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                Toast.makeText(OrderQuantityVarietiesActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }
}
