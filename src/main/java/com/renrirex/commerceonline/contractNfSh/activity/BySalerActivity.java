/*
 * Lets the user pick a salesperson from a list fetched from a web service, then hands the choice
 * back to the calling activity. setViews wires the views and starts an initial load with an empty
 * saleId, and the search button reruns doSearch with the typed text. doSearch sends the request on
 * a worker thread, parses the reply and routes it to onSuccess or onFail. Both switch to the UI
 * thread to dismiss the loading dialog and then update the list or show a toast. Tapping a row
 * returns that SaleBean as the "customer" extra with RESULT_OK and closes the screen.
 */
package com.renrirex.commerceonline.contractNfSh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.contractNfSh.adapter.PickSalerAdapter;
import com.renrirex.commerceonline.contractNfSh.bean.SaleBean;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BySalerActivity extends BaseNaviBarActivity implements View.OnClickListener {

    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private TextView empty_view;
    private TextView tv_addcustomer;
    private ListView listview;
    private PickSalerAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Web service method name that doSearch passes to paramsPack as methodName.
     */
    private static String method = "findUserId";


    @Override
    public String getWinTitle() {
        return "选择营销员";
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
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.visit_customer;
    }

    @Override
    protected void findViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_search = (TextView) findViewById(R.id.tv_search);
        empty_view = (TextView) findViewById(R.id.empty_view);
        listview = (ListView) findViewById(R.id.listview);
        tv_addcustomer = (TextView) findViewById(R.id.add_visit_by_people);
    }

    @Override
    protected void setViews() {
        iv_cross.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_addcustomer.setOnClickListener(this);
        // The add view from this layout is hidden here. It still gets the click listener, but
        // onClick has no case for its ID, so a click would do nothing.
        tv_addcustomer.setVisibility(View.GONE);

        // The adapter starts empty, and rows appear only after onSuccess calls replaceDataList.
        adapter = new PickSalerAdapter(
                new ArrayList<SaleBean>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The chosen SaleBean is put under the key "customer" and returned with RESULT_OK,
                // so the caller must read that key in its result handler.
                SaleBean saleBean = adapter.getItem(position);
                Intent intent = new Intent();
                Bundle extra = new Bundle();
                extra.putParcelable("customer", saleBean);
                intent.putExtras(extra);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // The initial load sends an empty saleId, and it is the only path that does, since the
        // search button ignores empty input.
        doSearch("");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    public void setLeftButton(Button tv_left) {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button tv_right) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                String content = et_search.getText().toString();
                // Empty input is ignored, so tapping search with a blank box keeps the current
                // list.
                if (!"".equals(content)) {
                    doSearch(content);
                }
                break;
            case R.id.iv_cross:
                // Clearing the text does not refresh the list, which keeps the last result until
                // the next search.
                et_search.setText("");
                break;
        }
    }

    private void doSearch(final String content) {
        // A loading dialog is fetched for every search, and onSuccess and onFail dismiss whichever
        // one this field holds at that moment.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);

        // The network call runs on a plain thread because Android forbids network I/O on the main
        // thread. The UI is touched only through onSuccess and onFail.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    List<SaleBean> dataList = new ArrayList<>();
                    JSONObject json = new JSONObject();
                    json.put("segNo", Utils.getSeg_no(BySalerActivity.this));
                    json.put("saleId", content);

                    Object obj = WebServiceRequest
                            .CallWebService(
                                    ConstantData.WEBSERVICEINVOKE,
                                    CustomerVisitActivity.namespace,
                                    paramsPack(json, method),
                                    CustomerVisitActivity.URL);
                    // The reply has two levels. A status of "1" leads to data.mes, which chooses
                    // between the list, no data and an error text; any other status shows the
                    // top-level msg.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");

                        String mes = data.getString("mes");// 1:显示列表；0:无数据；其他:提示错误信息
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                SaleBean customerInfo = new SaleBean();
                                // Missing name or number fields become empty strings instead of
                                // failing the whole parse.
                                customerInfo.setPers_name(object2.has("pers_name") ? object2.getString("pers_name") : "");
                                customerInfo.setPers_no(object2.has("pers_no") ? object2.getString("pers_no") : "");

                                dataList.add(customerInfo);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            // Passing the empty list still clears the old rows and shows
                            // empty_view.
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // A malformed reply or a missing required key lands here and shows a fixed
                    // message instead of the server text.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Runs on the UI thread and replaces the adapter's rows with dataList. empty_view shows only
     * when the list has no entries, e.g. 0 rows makes it visible and 3 rows hides it.
     */
    private void onSuccess(final List<SaleBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing())
                    proDialog.dismiss();
                adapter.replaceDataList(dataList);
                if (dataList.size() > 0) {
                    empty_view.setVisibility(View.GONE);
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Dismisses the loading dialog and shows message as a short toast, leaving the list with its
     * previous rows.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing())
                    proDialog.dismiss();
                Toast.makeText(BySalerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 调用Web Service过程中的参数转换
     *
     * @param jsonParams
     * @param methodName
     * @return
     * @throws JSONException
     */
    public static List<String[]> paramsPack(JSONObject jsonParams,
                                            String methodName) throws JSONException {
        // The call parameters are nested under strJson. That object becomes the data member of a
        // hand-built JSON envelope that also carries the service name from Utils and the given
        // method name.
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":"
                + "\"true\""
                + ",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":"
                + "\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName()
                + "\",\"methodName\":\""
                + methodName
                + "\",\"parameter_encryptdata\":\"false\"},\"data\":"
                + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        // The web service receives one argument named "data" whose value is the whole envelope
        // string, e.g. [["data", "{...}"]].
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

}
