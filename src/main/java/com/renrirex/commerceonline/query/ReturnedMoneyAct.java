/*
 * Fetches payment receipts for one customer and date range from a web service and lists them with
 * a total. setViews installs an empty adapter, copies the customer and date filters from the
 * launching intent, and calls getBydata. getBydata builds the request on a background thread,
 * wraps it with paramsPack and parses the reply into ReturnMoneyInfo records. Each branch of the
 * parse ends in onSuccess or onFail. Both switch to the UI thread and dismiss the loading dialog,
 * then either update the list and total or show a toast.
 */
package com.renrirex.commerceonline.query;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.entity.ReturnMoneyInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回款
 */
public class ReturnedMoneyAct extends BaseNaviBarActivity {
    private ListView listView;
    private ReturnMoneyAdapter returnMoneyAdapter;

    /**
     * Query filters read from the intent in setViews. The worker thread reads them later; they are
     * written before that thread starts, so the worker sees their values.
     */
    private String customer_id;
    private String customer_name;
    private String gathering_date_begin;
    private String gathering_date_end;
    private TextView tv_count;

    /**
     * Name of the remote method, also written as methodName into the envelope built by paramsPack.
     */
    private static String method = "findBackArt";
    private static String URL = "http://m.commerce.example/idr/services/CommerceServices";
    private static String namespace = "http://instant.framework.racing.com";

    public boolean onlyLeftNaviButton() {
        return false;
    }

    public boolean onlyTitle() {
        return false;
    }

    public void setLeftButton(Button leftButton) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setRightButton(Button rightButton) {

    }

    public String getWinTitle() {
        return "回款";
    }

    protected void saveLog() {

    }

    protected void getParentParas() {

    }

    protected void findViews() {
        listView = (ListView) findViewById(R.id.bldz_sticky_list);
        tv_count= (TextView) findViewById(R.id.count);
    }


    protected void setViews() {
        // The adapter starts with an empty list so the list view has something to draw before the
        // reply arrives.
        returnMoneyAdapter = new ReturnMoneyAdapter(new ArrayList<ReturnMoneyInfo>());
        listView.setAdapter(returnMoneyAdapter);
        // Extras that are absent stay null, and JSONObject.put drops a key whose value is null, so
        // that filter is left out of the request.
        if(getIntent()!=null){
            customer_id=getIntent().getStringExtra("customer_id");
            customer_name=getIntent().getStringExtra("customer_name");
            gathering_date_begin=getIntent().getStringExtra("gathering_date_begin");
            gathering_date_end=getIntent().getStringExtra("gathering_date_end");
        }
        getBydata();
    }

    /**
     * Loading dialog obtained in getBydata; onSuccess and onFail dismiss it if it is showing.
     */
    protected LoadingDialog proDialog;

    private void getBydata() {
        //获取数据展示
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The web service call runs off the main thread. Results must come back through onSuccess
        // or onFail, because views can only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<ReturnMoneyInfo> dataList=new ArrayList<>();
                    JSONObject params = new JSONObject();
                    params.put("seg_no", Utils.getSeg_no(ReturnedMoneyAct.this));
                    params.put("customer_id",customer_id);
                    params.put("customer_name",customer_name);
                    params.put("gathering_date_begin",gathering_date_begin);
                    params.put("gathering_date_end",gathering_date_end);

                    // 获取WebService返回数据
                    Object response = WebServiceRequest.CallWebService(method, namespace,
                            paramsPack(params, method), URL);

                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.get("status").toString();
                    // There are two levels of status. Top-level status "1" means the call went
                    // through. Inside it, data.mes "1" means records came back, "0" means there
                    // were none, and any other value carries an error message in data.msg.
                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            // 业务成功，返回结果
                            JSONArray jsonArray = data.getJSONArray("zhuxiang");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject item = jsonArray.getJSONObject(i);
                                ReturnMoneyInfo returnMoneyItem = new ReturnMoneyInfo();
                                // Each missing field becomes an empty string, so the adapter never
                                // sets null text; an empty amount is also skipped when the total
                                // is summed.
                                returnMoneyItem.setFact_date(item.has("fact_date") ? item.getString("fact_date") : "");
                                returnMoneyItem.setAmount(item.has("amount") ? item.getString("amount") : "");
                                returnMoneyItem.setGathering_date(item.has("gathering_date") ? item.getString("gathering_date") : "");
                                returnMoneyItem.setMaturity_date(item.has("maturity_date") ? item.getString("maturity_date") : "");
                                returnMoneyItem.setGathering_id(item.has("gathering_id") ? item.getString("gathering_id") : "");
                                returnMoneyItem.setNote_type_name(item.has("note_type_name") ? item.getString("note_type_name") : "");
                                returnMoneyItem.setObject_id(item.has("object_id") ? item.getString("object_id") : "");
                                // Only the first receipt starts expanded; the rest stay collapsed
                                // until tapped.
                                if(i==0){
                                    returnMoneyItem.setExpand(true);//设置展开
                                }else {
                                    returnMoneyItem.setExpand(false);
                                }
                                dataList.add(returnMoneyItem);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            // 返回为空
                            onSuccess(dataList);
                        } else {
                            // 业务报错
                            String msg = data.getString("msg");
                            onFail(msg);
                        }
                    }else {
                        // A top-level failure reports the envelope's own msg.
                        onFail(jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing key ends here with a generic server-error
                    // toast, and the dialog is still dismissed.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Runs on the UI thread. It refreshes the adapter and, if the list is not empty, sums the
     * amounts for the total line. An empty result clears the list but leaves the previous total
     * text unchanged.
     */
    private void onSuccess(final List<ReturnMoneyInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                returnMoneyAdapter.replaceDataList(dataList);
                if(dataList.size()>0){

                    double count=0d;
                    // Amounts are parsed as doubles, so each non-blank amount must be a plain
                    // number; blank amounts are skipped.
                    for(int i=0;i<dataList.size();i++){
                        String amount = dataList.get(i).getAmount();
                        if(amount!=null && amount.length()>0){
                            count+=Double.parseDouble(amount);
                        }
                    }
                    //除以一万，保留1位小数，四舍五入
                    BigDecimal b = new BigDecimal(count/10000);
                    // Divides by 10000 and rounds half-up to one decimal. For example, amounts
                    // 15000 and 2600 sum to 17600, which gives 1.76 and shows as 收条金额1.8万元.
                    double f2=b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tv_count.setText("收条金额"+f2+"万元");
                }
            }
        });
    }

    /**
     * Also runs on the UI thread; after closing the dialog it shows the message as a short toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(ReturnedMoneyAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void getShowData() {

    }

    protected void setViewsShow() {

    }

    protected int getLayoutId() {
        return R.layout.activity_returned_money;
    }

    protected void initViewDataMgr() {
    }

    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 打包参数
     *
     * @param strJsonParams json格式的参数
     * @param methodName    方法名
     * @return 用于发送请求的参数字符串
     * @throws JSONException
     */
    public List<String[]> paramsPack(JSONObject strJsonParams, String methodName)
            throws JSONException {
        String data;

        // The caller's parameters go under "strJson" inside the envelope's data field.
        JSONObject data0 = new JSONObject();
        data0.put("strJson", strJsonParams);

        // The envelope is built by joining strings. data0.toString() escapes its own content, but
        // the service and method names are inserted as they are, so they must not contain quotes
        // or backslashes.
        data = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"YOUR_APP_CODE\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + Utils.getServiceName()
                + "\",\"methodName\":\""
                + methodName
                + "\",\"parameter_encryptdata\":\"false\"},\"data\":"
                + data0.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

        // Returned as a single name/value pair named "data", which getBydata passes to the web
        // service call as its parameter list.
        List<String[]> list = new ArrayList<>();
        list.add(new String[] { "data", data });

        return list;
    }
}
