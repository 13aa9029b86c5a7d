/*
 * Lets the user pick a customer and hands the choice back to the caller as an activity result.
 * Typing a name and tapping search calls the findCustomerByName web service on a background
 * thread. The parsed matches return to the UI thread through onSuccess or onFail, which either
 * fill the list adapter or show a toast. Tapping a list row, or entering a name in the
 * manual-entry dialog, sets RESULT_OK with the chosen PickCustomerInfo under the key "customer"
 * and finishes. paramsPack wraps the JSON parameters into the envelope string sent with the web
 * service call.
 */
package com.renrirex.commerceonline.billInterestfree.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.PickCustomerAdapter;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByCustomerActivity extends BaseNaviBarActivity implements
        View.OnClickListener {

    /**
     * Intent extra key read in setViews; the value "filter" hides the manual-entry option.
     */
    public static final String REQUEST_PARAM_FROM = "from";

    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private TextView tv_addcustomer;
    private TextView empty_view;
    private ListView listview;

    /**
     * The loading dialog is obtained in doSearch and dismissed by whichever of onSuccess or onFail
     * runs; both check for null and showing first.
     */
    protected LoadingDialog proDialog;
    // 报文接口所需参数
    private static String method = "findCustomerByName";
    /**
     * The endpoint and namespace are static and shared by all instances; method names the remote
     * operation passed to paramsPack.
     */
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://webservice.example";

    private PickCustomerAdapter adapter;


    @Override
    public void setLeftButton(Button leftBtn) {
        // The left navigation button finishes without setting a result, so the caller receives the
        // default cancelled result.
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
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_search = (TextView) findViewById(R.id.tv_search);

        empty_view = (TextView)findViewById(R.id.empty_view);

        listview = (ListView) findViewById(R.id.listview);

        tv_addcustomer = (TextView) findViewById(R.id.add_visit_by_people);
    }

    @Override
    protected void setViews() {
        iv_cross.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        tv_addcustomer.setOnClickListener(this);

        // Manual entry is offered unless from is exactly "filter"; a missing extra leaves it
        // visible.
        if (getIntent() != null) {
            String from = getIntent().getStringExtra(REQUEST_PARAM_FROM);
            if (from != null && from.equals("filter")) {
                tv_addcustomer.setVisibility(View.GONE);
            }
        }
        // The adapter starts empty, and each successful search replaces its whole list.
        adapter = new PickCustomerAdapter(new ArrayList<PickCustomerInfo>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's customer is returned as it is, carrying the id, name and share user id
                // parsed from the search.
                PickCustomerInfo customer = adapter.getItem(position);

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("customer", customer);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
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
        return R.layout.visit_customer;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    public String getWinTitle() {
        return "选择客户";
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                doSearch();
                break;
            case R.id.iv_cross:
                // Clearing the text does not clear results that are already listed.
                et_search.setText("");
                break;
            case R.id.add_visit_by_people:
                creatdialog();
                break;
        }
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    private void creatdialog() {
        // The dialog view is inflated with no parent because AlertDialog supplies the container.
        final View view = getLayoutInflater().inflate(R.layout.dialog_by_customer, null);
        AlertDialog.Builder dialong = new AlertDialog.Builder(this);
        dialong.setView(view);
        dialong.setPositiveButton(
                "完成",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialong, int which) {

                        // A manually entered customer carries only a name; its id and share user
                        // id keep whatever defaults PickCustomerInfo has.
                        String custoer = ((EditText) view.findViewById(R.id.et_customer)).getText().toString().trim();
                        PickCustomerInfo pickCustomerInfo = new PickCustomerInfo();
                        if (!TextUtils.isEmpty(custoer)) {
                            pickCustomerInfo.setCust_name(custoer);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("customer", pickCustomerInfo);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                            // The dialog here is the AlertDialog, whose superclass Dialog declares
                            // mShowing. The flag is set back to true before dismiss, so the dialog
                            // is again treated as showing even if an earlier empty submit cleared
                            // it, and can be closed. Reflection failures are only printed.
                            try {
                                Field field = dialong.getClass()
                                        .getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialong, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialong.dismiss();
                        } else {
                            // 未输入客户名时通过反射阻止对话框关闭
                            try {
                                // Clearing mShowing makes the dialog look already hidden, so the
                                // automatic close after the button press has no effect and the
                                // user can type a name and try again.
                                Field field = dialong.getClass()
                                        .getSuperclass().getDeclaredField("mShowing");
                                field.setAccessible(true);
                                field.set(dialong, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
        dialong.setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialong, int which) {
                        // Same restore as for the positive button, needed because an earlier empty
                        // submit may have left mShowing false.
                        try {
                            Field field = dialong.getClass()
                                    .getSuperclass().getDeclaredField("mShowing");
                            field.setAccessible(true);
                            field.set(dialong, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialong.dismiss();
                    }
                });
        dialong.create().show();
    }

    private void doSearch() {
        // The text is not trimmed, so only a truly empty field is skipped; a field of spaces is
        // still sent as the name.
        final String content = et_search.getText().toString();
        if (!"".equals(content)) {

            proDialog = LoadingDialog.getInstance(
                    ByCustomerActivity.this,
                    getResources().getString(R.string.data_obtain), false);

            // The network call runs off the UI thread; all view updates go through onSuccess and
            // onFail, which post back with runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final List<PickCustomerInfo> dataList = new ArrayList<>();

                        JSONObject jsonParams = new JSONObject();
                        // The request body is {"seg_no": ..., "cust_name": content}, which
                        // paramsPack wraps under strJson.
                        jsonParams.put("seg_no", Utils.getSeg_no(ByCustomerActivity.this));
                        jsonParams.put("cust_name", content);

                        List<String[]> params = paramsPack(jsonParams, method);
                        Object result = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE, namespace, params, URL);
                        JSONObject resultJson = new JSONObject(result.toString());

                        // The outcome depends on two codes. Status "1" with mes "1" parses the
                        // zhuxiang array. Status "1" with mes "0" counts as no match and shows the
                        // empty view. Any other mes reports data.msg, and any other status reports
                        // the top-level msg.
                        String status = resultJson.get("status").toString();
                        if ("1".equals(status)) {
                            JSONObject data = resultJson.getJSONObject("data");
                            String mes = data.getString("mes");

                            if ("1".equals(mes)) {
                                JSONArray jsonArr = data.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object2 = jsonArr.getJSONObject(i);

                                    PickCustomerInfo customerInfo = new PickCustomerInfo();
                                    // Missing keys become empty strings instead of throwing, so
                                    // one incomplete record does not stop the whole list from
                                    // loading.
                                    customerInfo.setCustomer_id(object2.has("customer_id") ? object2.getString("customer_id") : "");
                                    customerInfo.setCust_name(object2.has("cust_name") ? object2.getString("cust_name") : "");
                                    customerInfo.setShare_user_id(object2.has("share_user_id") ? object2.getString("share_user_id") : "");

                                    dataList.add(customerInfo);
                                }
                                onSuccess(dataList);
                            } else {
                                if ("0".equals(mes)) {
                                    onSuccess(dataList);
                                } else {
                                    onFail(data.getString("msg"));
                                }
                            }

                        } else {
                            onFail(resultJson.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();
        }
    }

    private void onSuccess(final List<PickCustomerInfo> dataList) {
        runOnUiThread(new Runnable() {
            public void run() {
                // The dialog is dismissed first so the spinner does not stay over the new list.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(dataList);
                // The empty view shows exactly when the new list has no rows, for example after a
                // mes of "0".
                if (dataList.size() > 0) {
                    empty_view.setVisibility(View.GONE);
                }else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Earlier results stay in the list when a search fails.
                Toast.makeText(ByCustomerActivity.this, message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 封包方法
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName)
            throws JSONException {

        // Parameters are nested one level deeper, so the data section takes the form
        // {"strJson":{...}}.
        JSONObject packParams = new JSONObject();

        packParams.put("strJson", jsonParams);

        // The envelope is built by string concatenation. The service name and methodName are
        // inserted verbatim between quotes, and data is the serialized JSON of packParams.
        // Compression is flagged true and encryption false, and status starts at 0 with empty msg
        // fields.
        String jsonString = "{\"msgKey\":\"\"," + "\"attr\":{"
                + "\"parameter_compressdata\":\"true\","
                + "\"appcode\":\"com.baosteel.androidcommerceonline\","
                + "\"projectName\":\"spesmobile\"," + "\"datatype\":\"json/xml\","
                + "\"serviceName\":\"" + Utils.getServiceName() + "\","
                + "\"methodName\":\"" + methodName + "\","
                + "\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + packParams.toString() + ","
                + "\"status\":0," + "\"msg\":\"\"," + "\"detailMsg\":\"\"}";

        // The result is a single name/value pair named "data", which doSearch passes to
        // WebServiceRequest.CallWebService.
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"data", jsonString});
        return list;
    }
}
