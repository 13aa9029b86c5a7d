package com.renrirex.commerceonline.dsp.activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.View.WeightDialog;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ReferenceInfo;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.dsp.bean.WeightBean;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements
		View.OnClickListener {

	private TextView aftProcCode;
	private TextView agreementWeight;
	private TextView buyItemSort;
	private TextView largeWeight;
	private TextView largeWeightTag;
	private TextView oldWeight;
	private TextView oldWeightTag;
	protected LoadingDialog proDialog;
	private ResultBean resultBean;
	private SinglePickerDialog segmentMarketPickDialog;
	private TextView segmentMarketTv;

	/**
	 * 市场细分
	 */
	private List<CodeValueBean> segmentMarketList = new ArrayList<>();

    private void BySegmentMarketData() {
        String url = "http://data-service.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "segment_market");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);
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
                                String isSuccess = successObject.getString("status");//1：成功
                                if (isSuccess.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");

                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr.getJSONObject(i);

                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onSegmentMarketDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject.getString("msg");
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
                                          Throwable throwable, JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });

    }

    private void onSegmentMarketDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                segmentMarketList.clear();
                if (dataList.size() > 0) {
                    segmentMarketList = dataList;
                    SegmentMarketPicker();
                }
            }
        });
    }

    /**
     * Picker
     */
    private void SegmentMarketPicker() {
        if (segmentMarketList.size() != 0) {
            if (segmentMarketPickDialog != null
                    && segmentMarketPickDialog.isShowing()) {
                segmentMarketPickDialog.dismiss();
            }
            if (segmentMarketPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();

                for (CodeValueBean codeValueBean : segmentMarketList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                segmentMarketPickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
                segmentMarketPickDialog
                        .setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1) {
                                segmentMarketTv.setText(dataDescList
                                        .get(options1));
                                resultBean.setSegmentMarket(segmentMarketList.get(options1).getMemberId());
                            }
                        });
            }
            segmentMarketPickDialog.show();
        }
    }

    /**
     * 参考数据
     */
    private List<WeightBean> historyWeightList = new ArrayList<>();
    private List<WeightBean> largeWeightList = new ArrayList<>();

    private void ByReferenceData() {
        String url = "http://data-service.example/service/S_CDIS_28";
        RequestParams params =new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("timeBucket",resultBean.getTimeBucket());
            jsonObject.put("prodCode",resultBean.getProdCode());
            jsonObject.put("saleNetwork",resultBean.getSaleNetwork());
            jsonObject.put("userNum",resultBean.getUserNum());
            jsonArray.put(jsonObject);
            param.put("result", jsonArray);
            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter",jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);

        client.post("http://interface-center.example/interface-center/servlet/center", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String s = new String(responseBody);

                        try {
                            //反转码
                            String Json = URLDecoder.decode(s, "UTF-8");
                            JSONObject jsonObject=new JSONObject(Json);
                            JSONObject successObject = jsonObject.getJSONObject("__sys__");
                            String isSuccess = successObject.getString("status");//1：成功
                            if (isSuccess.equals("1")) {
                                List<ReferenceInfo> dataList = new ArrayList<ReferenceInfo>();
                                JSONArray jsonArr = jsonObject.getJSONArray("result");

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object = jsonArr.getJSONObject(i);

                                    ReferenceInfo codeValueBean = convert2ReferenceInfo(object);
                                    dataList.add(codeValueBean);
                                }
                                onReferenceDataSuccess(dataList);
                            } else {
                                String errorMessage = successObject.getString("msg");
                                onFail(errorMessage);
                            }
                        } catch ( UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        onFail("获取数据失败！");
                    }
                });

    }

    private void onReferenceDataSuccess(final List<ReferenceInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                historyWeightList.clear();
                largeWeightList.clear();
                if (dataList != null && dataList.size() > 0){
                  ReferenceInfo referenceInfo = dataList.get(0);
                  if (referenceInfo != null) {
                      agreementWeight.setText(referenceInfo.getAgreementWeight());
                      if (referenceInfo.getOldWeight() != null && referenceInfo.getOldWeight().size()>0) {
                          historyWeightList = referenceInfo.getOldWeight();
                          oldWeight.setText(historyWeightList.get(0).getWeight());
                          oldWeightTag.setText("(" + historyWeightList.get(0).getTimeBucket() + ")历史订货量：");
                      }
                      if (referenceInfo.getLargeWeight() != null && referenceInfo.getLargeWeight().size()>0) {
                          largeWeightList = referenceInfo.getLargeWeight();
                          largeWeight.setText(largeWeightList.get(0).getWeight());
                          largeWeightTag.setText("(" + largeWeightList.get(0).getTimeBucket() + ")大数据预测量：");
                      }
                  }

                }
            }
        });
    }

    private WeightDialog weightDialog;
    private void showHistoryWeightDialog(){
        weightDialog = WeightDialog.newInstance(historyWeightList,"历史订货量");
        weightDialog.setCancelable(false);
        weightDialog.show(getFragmentManager(), "");
    }

    private void showLargeWeightDialog(){
        weightDialog = WeightDialog.newInstance(largeWeightList,"大数据预测量");
        weightDialog.setCancelable(false);
        weightDialog.show(getFragmentManager(), "");
    }

    /**
     * After-process code
     */

    private SinglePickerDialog aftProcCodePickDialog;
    private List<CodeValueBean> aftProcCodeList = new ArrayList<>();

    private void ByAftProcCodeData() {
        String url = "http://data-service.example/service/S_CDDS_04";
        RequestParams params =new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "aft_proc_code");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter",jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);

        client.post("http://interface-center.example/interface-center/servlet/center", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String s = new String(responseBody);

                        try {
                            //反转码
                            String Json = URLDecoder.decode(s, "UTF-8");
                            JSONObject jsonObject=new JSONObject(Json);
                            JSONObject successObject = jsonObject.getJSONObject("__sys__");
                            String isSuccess = successObject.getString("status");//1：成功
                            if (isSuccess.equals("1")) {
                                List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                JSONArray jsonArr = jsonObject.getJSONArray("result");

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object = jsonArr.getJSONObject(i);

                                    CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                    dataList.add(codeValueBean);
                                }
                                onAftProcCodeDataSuccess(dataList);
                            } else {
                                String errorMessage = successObject.getString("msg");
                                onFail(errorMessage);
                            }
                        } catch ( UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        onFail("获取数据失败！");
                    }
                });

    }

    private void onAftProcCodeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                aftProcCodeList.clear();
                if (dataList.size() >= 0) {
                    aftProcCodeList = dataList;
                    AftProcCodePicker();
                }
            }
        });
    }

    private void AftProcCodePicker() {
        if (aftProcCodeList.size() != 0) {
            if (aftProcCodePickDialog != null
                    && aftProcCodePickDialog.isShowing()) {
                aftProcCodePickDialog.dismiss();
            }
            if (aftProcCodePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();

                for (CodeValueBean codeValueBean : aftProcCodeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                aftProcCodePickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
                aftProcCodePickDialog
                        .setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1) {
                                aftProcCode.setText(dataDescList
                                        .get(options1));
                                resultBean.setAftProcCode(aftProcCodeList.get(options1).getMemberId());
                            }
                        });
            }
            aftProcCodePickDialog.show();
        }
    }


    /**
     * Buy item sort
     */
    private SinglePickerDialog abuyItemSortPickDialog;
    private List<CodeValueBean> buyItemSortList = new ArrayList<>();

    private void ByBuyItemSortData() {
        String url = "http://data-service.example/service/S_CDDS_04";
        RequestParams params =new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "buy_item_sort");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter",jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);

        client.post("http://interface-center.example/interface-center/servlet/center", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String s = new String(responseBody);

                        try {
                            //反转码
                            String Json = URLDecoder.decode(s, "UTF-8");
                            JSONObject jsonObject=new JSONObject(Json);
                            JSONObject successObject = jsonObject.getJSONObject("__sys__");
                            String isSuccess = successObject.getString("status");//1：成功
                            if (isSuccess.equals("1")) {
                                List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                JSONArray jsonArr = jsonObject.getJSONArray("result");

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object = jsonArr.getJSONObject(i);

                                    CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                    dataList.add(codeValueBean);
                                }
                                onBuyItemSortDataSuccess(dataList);
                            } else {
                                String errorMessage = successObject.getString("msg");
                                onFail(errorMessage);
                            }
                        } catch ( UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                        error.printStackTrace();
                        onFail("获取数据失败！");
                    }
                });

    }

    private void onBuyItemSortDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                buyItemSortList.clear();
                if (dataList.size() >= 0) {
                    buyItemSortList = dataList;
                    BuyItemSortPicker();
                }
            }
        });
    }

    private void BuyItemSortPicker() {
        if (buyItemSortList.size() != 0) {
            if (abuyItemSortPickDialog != null
                    && abuyItemSortPickDialog.isShowing()) {
                abuyItemSortPickDialog.dismiss();
            }
            if (abuyItemSortPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();

                for (CodeValueBean codeValueBean : buyItemSortList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                abuyItemSortPickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
                abuyItemSortPickDialog
                        .setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1) {
                                buyItemSort.setText(dataDescList
                                        .get(options1));
                                resultBean.setBuyItemSort(buyItemSortList.get(options1).getMemberId());
                            }
                        });
            }
            abuyItemSortPickDialog.show();
        }
    }

}
