package com.renrirex.commerceonline.dsp.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for picking extra product codes. Each code list comes from the same S_CDDS_04 service,
 * differing only by valueSetCode. Each choice is written both to its TextView and to resultBean.
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener {

    /**
     * Shared by all four loaders. Each request replaces it, so a success handler dismisses only
     * the dialog from the most recent request.
     */
    protected LoadingDialog proDialog;//提示对话框
    private TextView suggestedPriceTv;//建议成交价格
    private TextView priceAdjustmentTv;//价格调整
    private TextView deliveryWeekMarkTv;//交货周期标志
    private TextView heatTreatCodeTv;//热处理状态代码
    private TextView tradeTermsCTv;//贸易条款
    private TextView deliveryPlaceCodeTv;//交货地点
    /**
     * These lists are replaced wholesale by the server result, not filled in place. A picker's
     * listener reads whichever list the field holds when the user selects.
     */
    private List<CodeValueBean> priceAdjustmentList = new ArrayList<>();
    private List<CodeValueBean> deliveryWeekMarkList = new ArrayList<>();
    private List<CodeValueBean> heatTreatCodeList = new ArrayList<>();
    private List<CodeValueBean> tradeTermsCList = new ArrayList<>();
    private List<CodeValueBean> deliveryPlaceCodeList = new ArrayList<>();
    private SinglePickerDialog priceAdjustmentPickDialog;
    private SinglePickerDialog deliveryWeekMarkPickDialog;
    private SinglePickerDialog heatTreatCodePickDialog;
    private SinglePickerDialog tradeTermsCPickDialog;
    private SinglePickerDialog deliveryPlaceCodePickDialog;
    private ResultBean resultBean;

    //查询价格调整接口，查询成功，显示价格调整条
    private void onPriceAdjustmentDataSuccess(final List<CodeValueBean> dataList) {
        // Runs on the UI thread because it dismisses a dialog and may build and show the picker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // This clears the previous list object before the new one is swapped in. On an
                // empty result the field keeps the cleared list, so the picker is skipped.
                priceAdjustmentList.clear();
                if (dataList.size() > 0) {
                    priceAdjustmentList = dataList;
                    PriceAdjustmentPicker();
                }
            }
        });
    }

    //价格调整条
    private void PriceAdjustmentPicker() {
        // An empty list shows nothing, so the request ends without any picker.
        if (priceAdjustmentList.size() != 0) {
            // The dialog is reused across calls, so a visible instance is dismissed before show()
            // is called again.
            if (priceAdjustmentPickDialog != null && priceAdjustmentPickDialog.isShowing()) {
                priceAdjustmentPickDialog.dismiss();
            }
            // Built only once. The labels are copied from the list at this moment, and later loads
            // do not change the choices this dialog offers.
            if (priceAdjustmentPickDialog == null) {
                final ArrayList<String> priceAdjustmentDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : priceAdjustmentList) {
                    priceAdjustmentDescList.add(codeValueBean.getMemberAlias());
                }
                priceAdjustmentPickDialog = new SinglePickerDialog<String>(this,
                        priceAdjustmentDescList);
                priceAdjustmentPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        // options1 is a position in priceAdjustmentDescList, which keeps the order
                        // of the list it was built from.
                        priceAdjustmentTv.setText(priceAdjustmentDescList.get(options1));
                        // Unlike the other pickers, this stores the alias text itself, not
                        // getMemberId(), and that text is then parsed as the numeric adjustment.
                        resultBean.setPriceAdjustment(priceAdjustmentDescList.get(options1));
                        // 建议价格 = 价格调整 + 平均价格
                        int adjustmentprice = Integer.parseInt(priceAdjustmentDescList.get(options1));
                        // Example: alias "-50" with average price "3000" gives 2950. parseInt
                        // throws NumberFormatException for an alias that is not a plain integer,
                        // such as "1.5".
                        int averagePrice = 0;
                        // An empty or null average price counts as 0, so the suggested price then
                        // equals the adjustment alone.
                        if(!TextUtils.isEmpty(resultBean.getAveragePrice())){
                            averagePrice = Integer.parseInt(resultBean.getAveragePrice());
                        }
                         // Plain int addition. The sum is stored as a decimal string in both the
                         // view and the bean.
                         int suggestedPrice = adjustmentprice+averagePrice;
                        suggestedPriceTv.setText(suggestedPrice + "");
                        resultBean.setSuggestedPrice(suggestedPrice + "");

                    }
                });
            }
            priceAdjustmentPickDialog.show();
        }
    }
    //交货地点请求网络
    private void ByDeliveryPlaceCodeData() {
        // All four loaders post to this endpoint.
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body sent is {"inqu_status":[{"valueSetCode":"delivery_place_code"}]}. Only the
            // value set code differs between loaders.
            jsonObject.put("valueSetCode", "delivery_place_code");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Stays null if UTF-8 encoding fails, and the post below is still made with it.
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Assigned before the post so the success handler can dismiss this dialog.
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        // Logs the full response at error level.
                        Log.e("rs", String.valueOf(response));
                        // A null response ends here, with no call to onFail or to the success
                        // handler.
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                // "1" in __sys__.status means success. Any other value passes
                                // __sys__.msg to onFail.
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    // Result order is kept, and that order becomes the picker
                                    // order.
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onDeliveryPlaceCodeDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                // Reached when __sys__, status, msg or result is missing, or when
                                // an entry is not an object. The user gets the generic message.
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        // The failure callback with a JSON error body shows only the generic
                        // message. The status code is ignored.
                        onFail("获取数据失败！");
                    }
                });
    }

    //交货地点请求网络，请求成功，显示交货地点条
    private void onDeliveryPlaceCodeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                deliveryPlaceCodeList.clear();
                // size() >= 0 always holds, so the list is always replaced, even by an empty one.
                // The picker's own size check then shows nothing.
                if (dataList.size() >= 0) {
                    deliveryPlaceCodeList = dataList;
                    DeliveryPlaceCodePicker();
                }
            }
        });
    }

    //交货地点条目
    private void DeliveryPlaceCodePicker() {
        // Same rule as the price picker: an empty list shows nothing.
        if (deliveryPlaceCodeList.size() != 0) {
            if (deliveryPlaceCodePickDialog != null && deliveryPlaceCodePickDialog.isShowing()) {
                deliveryPlaceCodePickDialog.dismiss();
            }
            // Built once. Later loads reuse these labels even if deliveryPlaceCodeList has been
            // replaced.
            if (deliveryPlaceCodePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : deliveryPlaceCodeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                deliveryPlaceCodePickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                deliveryPlaceCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        deliveryPlaceCodeTv.setText(dataDescList.get(options1));
                        // The member id is looked up by position in the current list, while the
                        // label comes from the list captured when the dialog was built.
                        resultBean.setDeliveryPlaceCode(deliveryPlaceCodeList.get(options1).getMemberId());

                    }
                });
            }
            deliveryPlaceCodePickDialog.show();
        }
    }

    //交货周期标志请求网络
    private void ByDeliveryWeekMarkData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // Only this code differs from the delivery place request.
            jsonObject.put("valueSetCode", "delivery_week_mark");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onDeliveryWeekMarkDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });
    }

    //交货周期标志请求网络，请求成功，显示交货周期标志条
    private void onDeliveryWeekMarkDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                deliveryWeekMarkList.clear();
                // An empty result keeps the cleared list, so no picker appears.
                if (dataList.size() > 0) {
                    deliveryWeekMarkList = dataList;
                    DeliveryWeekMarkPicker();
                }
            }
        });
    }

    //交货周期标志条
    private void DeliveryWeekMarkPicker() {
        if (deliveryWeekMarkList.size() != 0) {
            if (deliveryWeekMarkPickDialog != null && deliveryWeekMarkPickDialog.isShowing()) {
                deliveryWeekMarkPickDialog.dismiss();
            }
            // Built once, like the other pickers, with labels fixed at that time.
            if (deliveryWeekMarkPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : deliveryWeekMarkList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                deliveryWeekMarkPickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                deliveryWeekMarkPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        deliveryWeekMarkTv.setText(dataDescList.get(options1));
                        // Stores the member id at the chosen position of the current
                        // deliveryWeekMarkList, not the displayed alias.
                        resultBean.setDeliveryWeekMark(deliveryWeekMarkList.get(options1).getMemberId());

                    }
                });
            }
            deliveryWeekMarkPickDialog.show();
        }
    }

    //热处理状态代码请求网络
    private void ByHeatTreatCodeData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // Only this code differs from the delivery place request.
            jsonObject.put("valueSetCode", "heat_treat_code");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onHeatTreatCodeDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });
    }

    //热处理状态代码请求网络，请求成功，显示热处理状态代码条
    private void onHeatTreatCodeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                heatTreatCodeList.clear();
                // An empty result keeps the cleared list, so no picker appears.
                if (dataList.size() > 0) {
                    heatTreatCodeList = dataList;
                    HeatTreatCodePicker();
                }
            }
        });
    }

    //热处理状态代码条
    private void HeatTreatCodePicker() {
        if (heatTreatCodeList.size() != 0) {
            if (heatTreatCodePickDialog != null && heatTreatCodePickDialog.isShowing()) {
                heatTreatCodePickDialog.dismiss();
            }
            // Built once, with labels fixed at that time.
            if (heatTreatCodePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : heatTreatCodeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                heatTreatCodePickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                heatTreatCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        heatTreatCodeTv.setText(dataDescList.get(options1));
                        // Stores the member id at the chosen position of the current
                        // heatTreatCodeList.
                        resultBean.setHeatTreatCode(heatTreatCodeList.get(options1).getMemberId());

                    }
                });
            }
            heatTreatCodePickDialog.show();
        }
    }

    //贸易条款请求网络
    private void ByTradeTermsCTvData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // Only this code differs from the delivery place request.
            jsonObject.put("valueSetCode", "trade_terms_c");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onTradeTermsCDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });
    }

    //贸易条款请求网络，请求成功，显示贸易条款条
    private void onTradeTermsCDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                tradeTermsCList.clear();
                // An empty result keeps the cleared list, so no picker appears.
                if (dataList.size() > 0) {
                    tradeTermsCList = dataList;
                    TradeTermsCPicker();
                }
            }
        });
    }

    //贸易条款条
    private void TradeTermsCPicker() {
        if (tradeTermsCList.size() != 0) {
            if (tradeTermsCPickDialog != null && tradeTermsCPickDialog.isShowing()) {
                tradeTermsCPickDialog.dismiss();
            }
            // Built once, with labels fixed at that time.
            if (tradeTermsCPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : tradeTermsCList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                tradeTermsCPickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                tradeTermsCPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        tradeTermsCTv.setText(dataDescList.get(options1));
                        // Stores the member id at the chosen position of the current
                        // tradeTermsCList.
                        resultBean.setTradeTermsC(tradeTermsCList.get(options1).getMemberId());

                    }
                });
            }
            tradeTermsCPickDialog.show();
        }
    }

}
