/*
 * Lets the user search suppliers by name and returns the chosen one to the caller. A tap on the
 * search label reads the query and calls the web service method queryTSsProvider on a new
 * background thread. It parses the reply rows into ProviderBean objects and hands them to
 * onSuccess or onFail. Both callbacks switch to the UI thread, dismiss the loading dialog, and
 * then fill the list or show a toast. Tapping a row puts that bean in the result Intent under
 * typeBean and finishes with RESULT_OK. paramsPack builds the request envelope that this call
 * sends.
 */
package com.renrirex.commerceonline.paymentapply.activity;

import android.content.Intent;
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
import com.renrirex.commerceonline.paymentapply.adapter.ProviderAdapter;
import com.renrirex.commerceonline.paymentapply.bean.ProviderBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ByProviderActivity extends BaseNaviBarActivity implements View.OnClickListener {

    /**
     * Intent extra key; the value filter hides the add-customer entry.
     */
    public static final String REQUEST_PARAM_FROM = "from";

    public static String URL = ConstantData.YWSP_URL;

    /**
     * MoneyTypeBankActivity also reads this as its web service namespace, so changing it affects
     * both screens.
     */
    public static String NAMESPACE = "http://handSmart.com";

    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private TextView empty_view;

    private ListView listview;
    private TextView tv_addcustomer;
    private ProviderAdapter adapter;//供应商名称

    /**
     * Set again at the start of each search, and the callbacks dismiss it only while it is still
     * showing.
     */
    protected LoadingDialog proDialog;


    @Override
    protected void getParentParas() {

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

        // Only the exact value filter hides the add entry; a missing extra or any other value
        // leaves it visible.
        if (getIntent() != null) {
            String from = getIntent().getStringExtra(REQUEST_PARAM_FROM);
            if (from != null && from.equals("filter")) {
                tv_addcustomer.setVisibility(View.GONE);
            }
        }

        // Starts empty, and rows appear only after a search succeeds, because replaceDataList
        // swaps the whole list.
        adapter = new ProviderAdapter(new ArrayList<ProviderBean>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ProviderBean customer = adapter.getItem(position);

                Intent intent = new Intent();
                intent.putExtra("typeBean", customer);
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
        return "供应商选择";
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
    protected void saveLog() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.visit_customer;
    }

    @Override
    protected void initViewDataMgr() {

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
                // Clearing the field leaves the current results on screen; only a new search
                // replaces them.
                et_search.setText("");
                break;
            default:
                break;
        }

    }


    private void doSearch() {

        // Read on the UI thread before the worker starts, so the query is fixed at tap time; an
        // empty string is sent as is.
        final String content = et_search.getText().toString();


        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);


        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    List<ProviderBean> dataList = new ArrayList<>();

                    JSONObject json = new JSONObject();

                    json.put("seg_no", Utils.getSeg_no(ByProviderActivity.this));
                    json.put("provider_name", content);

                    // This network call blocks, which is why the whole request runs off the UI
                    // thread.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, paramsPack(json, "queryTSsProvider"), URL);

                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // There are two levels of status. The outer status must be 1, and then
                    // data.message picks the case: 1 parses rows from zhuxiang, 0 means no match
                    // and gives an empty list, and any other value shows data.message_desc.
                    if ("1".equals(status)) {

                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {

                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                ProviderBean providerBean = new ProviderBean();
                                // A missing field becomes an empty string instead of throwing, so
                                // a partial row still shows.
                                providerBean.setProvider_id(object2.has("provider_id") ? object2.getString("provider_id") : "");
                                providerBean.setProvider_name(object2.has("provider_name") ? object2.getString("provider_name") : "");
                                dataList.add(providerBean);
                            }

                            onSuccess(dataList);

                        } else if ("0".equals(mes)) {

                            onSuccess(dataList);

                        } else {

                            onFail(data.getString("message_desc"));

                        }
                    } else {

                        onFail(result.getString("msg"));

                    }
                } catch (JSONException e) {
                    // Any malformed reply, including a missing status or data key, ends here with
                    // a generic server-error toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();

    }

    /**
     * Runs on the UI thread. An empty list shows empty_view and a non-empty one hides it; for
     * example, two parsed suppliers give two rows and a hidden empty view.
     */
    private void onSuccess(final List<ProviderBean> dataList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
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
     * Leaves the previous results on screen and only reports the message.
     */
    private void onFail(final String message) {

        this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(ByProviderActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 封装请求参数
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        // Wraps the caller's parameters under strJson and embeds that as the data member of a
        // fixed envelope naming the method, the service name and the compress and encrypt flags.
        // The envelope is built by joining strings into one JSON text.
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        //需要传json对象
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\"" +
                ",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\"," +
                "\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":"
                + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        // Returned as a single name and value pair, data and the envelope text, which is the
        // parameter list handed to CallWebService.
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", jsonString});
        return list;
    }
}
