/*
 * Shows a list of product types fetched from a web service and returns the tapped one to the
 * calling screen. The class fills in the hooks of BaseNaviBarActivity: getLayoutId names the
 * layout, getWinTitle the title, and setLeftButton wires the back action. findViews builds the
 * list and its empty adapter, and setViews then starts getDatas. getDatas queries the service on a
 * worker thread and posts onSuccess or onDataFail back to the UI thread. A tap puts the
 * ProductType under the "productType" key in the result Intent with RESULT_OK and finishes.
 */
package com.renrirex.commerceonline.objection.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.adapter.ProductTypeListAdapter;
import com.renrirex.commerceonline.objection.bean.ProductType;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.ui.view.login.DeviceAdminActiveActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品种代码选择界面
 *
 */

public class ProductTypeSelectActivity extends BaseNaviBarActivity {


    private ListView listView;
    private ProductTypeListAdapter adapter;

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

    /**
     * Must run before setViews, because the load started there ends in onSuccess, which writes to
     * the adapter created here.
     */
    @Override
    protected void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new ProductTypeListAdapter(new ArrayList<ProductType>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductType data = adapter.getItem(position);
                Intent intent = new Intent();
                // The caller reads the selection under "productType"; the back button finishes
                // with no result set.
                intent.putExtra("productType", data);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void setViews() {
        // The dialog is created before the request starts, so onSuccess and onDataFail can close
        // it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        getDatas();
    }

    /**
     * Left empty, like the other unused hooks here; getDatas is the only source of data for this
     * screen.
     */
    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_type_select;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "选择品种代码";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * The back button just closes the screen without setting a result.
     */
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

    /**
     * Follows the same request flow as the acceptor screen, but calls findProductList with the
     * endpoint and namespace held by QualityObjectionNewActivity.
     */
    private void getDatas() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // seg_no is read through Utils, using DeviceAdminActiveActivity.getActivity()
                    // as the context.
                    json.put("seg_no", Utils.getSeg_no(DeviceAdminActiveActivity.getActivity()));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionNewActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findProductList"), QualityObjectionNewActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    final List<ProductType> dataList = new ArrayList<>();
                    // status "1" with mes "1" parses the zhuxiang array into ProductType objects.
                    // mes "0" succeeds with an empty list. Any other status or mes passes the
                    // reply's msg to onDataFail.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object1 = jsonArr.getJSONObject(i);
                                ProductType productType = convert2ProductType(object1);
                                dataList.add(productType);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onDataFail(result.getString("msg"));
                        }
                    } else {
                        onDataFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing key ends here with a fixed server-error
                    // message.
                    e.printStackTrace();
                    onDataFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private static ProductType convert2ProductType(JSONObject jsonObject) {
        String jsonString = jsonObject.toString();
        // Maps each row's JSON text onto a ProductType through JsonUtils.
        ProductType productType = JsonUtils.String2Object(jsonString, ProductType.class);
        return productType;
    }

    private void onSuccess(final List<ProductType> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Replaces the list even when it is empty, so a load with no rows clears earlier
                // entries; the acceptor screen skips empty results instead.
                adapter.replaceDataList(dataList);
            }
        });
    }

    private void onDataFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Uses this activity as the toast context.
                Toast.makeText(ProductTypeSelectActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
