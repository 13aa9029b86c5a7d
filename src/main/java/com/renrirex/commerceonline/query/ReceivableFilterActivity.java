/*
 * Lets the user pick a customer and a settlement month (yyyy-MM, preset to the previous month) and
 * query settlement amounts. Confirm runs exeQuerySettleAmount on a worker thread through
 * WebServiceRequest, with the parameters wrapped by paramsPack. It parses the JSON reply, then
 * returns to the UI thread through onSuccess or onFail. On success the three amounts are handed
 * back to the calling screen with setResult and the screen closes. On failure a message is shown
 * and the screen stays open.
 */
package com.renrirex.commerceonline.query;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.entity.SettleAmountInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceivableFilterActivity extends BaseNaviBarActivity {
    private Button resetBtn, confirmBtn;
    private TextView select_customer, select_time;
    private PickCustomerInfo pickCustomerInfo;
    private String startTime;
    protected LoadingDialog proDialog;
    /**
     * Endpoint passed to WebServiceRequest for every query from this screen.
     */
    String URL = ConstantData.YWSP_URL;
    private static String namespace = "http://webservice.example";// 服务命名空间
    /**
     * Placed into the envelope's methodName field by paramsPack.
     */
    private static String method = "exeQuerySettleAmount";

    /**
     * Month-only pattern, used both for the label and for the settle_date value sent to the
     * service.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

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
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "筛选";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        select_customer = (TextView) findViewById(R.id.select_customer);
        select_time = (TextView) findViewById(R.id.select_time);
        resetBtn = (Button) findViewById(R.id.reset_btn);
        confirmBtn = (Button) findViewById(R.id.confirm_btn);

        //初始化界面结算月选择的显示
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Subtracting one month rolls the year back when needed, so January shows December of the
        // year before.
        calendar.add(Calendar.MONTH, -1);
        select_time.setText(format.format(calendar.getTime()));
        // Keeps startTime equal to the initial label; later only the picker changes it.
        startTime = select_time.getText().toString().trim();
    }

    @Override
    protected void setViews() {
        select_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReceivableFilterActivity.this,
                        VisitCustomerActivity.class);
                intent.putExtra("from", "filter");
                intent.putExtra("fromToReceivable", "fromToReceivable");
                // 0x2712 must match the case in onActivityResult.
                startActivityForResult(intent, 0x2712);
            }
        });

        select_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("start");
            }
        });

        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the customer label and puts the month back to the previous one.
                select_customer.setText("");
                Date mDate = new Date();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mDate);
                calendar.add(Calendar.MONTH, -1);
                select_time.setText(format.format(calendar.getTime()));
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receivable_filter;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x2712:
                    pickCustomerInfo = data.getExtras().getParcelable(
                            "customer");
                    // pickCustomerInfo is read later on the worker thread for the customer id; it
                    // stays null until a pick succeeds.
                    select_customer.setText(pickCustomerInfo.getCust_name());
                    break;
                default:
                    break;
            }
        }
    }

    private void startTimePicker(final String tag) {
        // Month picker with years from two before to two after the current year; for year N that
        // is N-2 through N+2.
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH, tag);
        Calendar now = Calendar.getInstance();
        pvTime.setRange(now.get(Calendar.YEAR) - 2, now.get(Calendar.YEAR) + 2);
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                // Only the "start" tag is ever passed, so this branch handles every selection.
                if (tag.equals("start")) {
                    startTime = formatTime(date);
                    select_time.setText(startTime);
                }

            }
        });
        pvTime.setCancelable(true);
        pvTime.show();
    }

    public String formatTime(Date date) {
        return format.format(date);
    }

    private void getData() {
        if ("".equals(select_customer.getText())) {
            Toast.makeText(ReceivableFilterActivity.this, "请选择客户", Toast.LENGTH_SHORT).show();
        } else {
            // Created before the thread starts; both onSuccess and onFail dismiss it if it is
            // showing.
            proDialog = LoadingDialog.getInstance(this, getResources()
                    .getString(R.string.data_obtain), false);
            // The network call runs off the main thread; all UI changes go back through
            // runOnUiThread in onSuccess and onFail.
            new Thread(new Runnable() {
                public void run() {
                    SettleAmountInfo dataList = new SettleAmountInfo();
                    try {
                        JSONObject params = new JSONObject();
                        params.put("seg_no", Utils.getSeg_no());
                        params.put("customer_id", pickCustomerInfo.getCustomer_id());
                        // Sends the label text, so the month shown is the month queried.
                        params.put("settle_date", select_time.getText());

                        Object result = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE,
                                namespace, paramsPack(params,
                                        method), URL);

                        // The service result is treated as JSON text; a malformed reply ends in
                        // the JSONException branch.
                        JSONObject resultObj = new JSONObject(result.toString());
                        Log.d("result", resultObj.toString());
                        String status = resultObj.get("status").toString();
                        // A status of "1" means the call succeeded; any other status shows the
                        // reply's msg.
                        if ("1".equals(status)) {
                            JSONObject obj = resultObj.getJSONObject("data");
                            String mes = obj.getString("mes");
                            // Inside data, mes "1" means rows follow, "0" means nothing was found,
                            // and any other value shows the outer msg.
                            if ("1".equals(mes)) {

                                JSONArray jsonarry = obj
                                        .getJSONArray("zhuxiang");
                                // Each element replaces dataList, so the last element's values are
                                // returned; an empty array returns a fresh SettleAmountInfo.
                                for (int i = 0; i < jsonarry.length(); i++) {
                                    JSONObject object = jsonarry
                                            .getJSONObject(i);
                                    SettleAmountInfo data = new SettleAmountInfo();
                                    // Missing text fields default to "" and missing amounts
                                    // default to "0".
                                    data.setSeg_no(object.has("seg_no") ? object.getString("seg_no") : "");
                                    data.setCustomer_id(object.has("customer_id") ? object
                                            .getString("customer_id") : "");
                                    data.setCustomer_name(object
                                            .has("customer_name") ? object
                                            .getString("customer_name") : "");
                                    data.setSettle_amount(object
                                            .has("SETTLE_AMOUNT") ? object
                                            .getString("SETTLE_AMOUNT") : "0");
                                    data.setAmount(object.has("amount") ? object
                                            .getString("amount") : "0");
                                    data.setNo_amount(object
                                            .has("no_amount") ? object
                                            .getString("no_amount") : "0");
                                    dataList = data;
                                }
                                onSuccess(dataList);
                            } else if ("0".equals(mes)) {
                                onFail("没有查询到数据");
                            } else {
                                onFail(resultObj.getString("msg"));
                            }
                        } else {
                            onFail(resultObj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Any JSON parse or missing-key error shows a generic query-failed
                        // message.
                        onFail("查询失败");
                        e.printStackTrace();
                    }

                }
            }).start();

        }
    }

    /**
     * Wraps the parameters in a JSON envelope. The attr block holds the app code, project name,
     * data type, service name from Utils.getServiceName() and the method name. The data block
     * holds the parameters under strJson. The result is returned as one name/value pair named
     * "data".
     */
    public List<String[]> paramsPack(JSONObject dataObj, String methodName)
            throws JSONException {
        JSONObject data = new JSONObject();
        data.put("strJson", dataObj);
        // Built by string concatenation, so methodName and the service name are inserted unescaped
        // and must not contain quotes.
        String originData = "{\"msgKey\":\"\",\"attr\":" + "{\"parameter_compressdata\":\"true\",\"appcode\":\""
                + "YOUR_APP_CODE" + "\",\"projectName\":\""
                + "spesmobile" + "\"," + "\"datatype\":\"json/xml\","
                + "\"serviceName\":\"" + Utils.getServiceName() + "\","
                + "\"methodName\":\"" + methodName + "\","
                + "\"parameter_encryptdata\":\"false\"},\"data\":"
                + data.toString()
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

        List<String[]> paramsList = new ArrayList<String[]>();
        paramsList.add(new String[]{"data", originData});
        return paramsList;
    }

    /**
     * Posts the settle_amount, amount and no_amount strings to the calling screen under those keys
     * with RESULT_OK, then closes this screen.
     */
    private void onSuccess(final SettleAmountInfo dataList) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = new Intent();
                Bundle extra = new Bundle();
                extra.putString("settle_amount", dataList.getSettle_amount());
                extra.putString("amount", dataList.getAmount());
                extra.putString("no_amount", dataList.getNo_amount());
                intent.putExtras(extra);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Dismisses the dialog and shows the message, leaving the filter open for another try.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(ReceivableFilterActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
