/*
 * Shows the final customers of one customer and returns the one tapped to the screen that opened
 * it. onCreate binds the views, reads the customer id and title from the launching intent, then
 * wires the back button and row taps. Unless the title equals one fixed string, the list loads at
 * once; otherwise it waits for a search tap. getPersonList fetches on a background thread through
 * a web service call, and every result goes back to the UI thread through onSuccess or onFail,
 * which share the loading dialog and the adapter.
 */
package com.renrirex.commerceonline.policyapproval;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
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
import com.renrirex.commerceonline.policyapproval.adapter.FinalCustomerAdapter;
import com.renrirex.commerceonline.policyapproval.bean.FinalCustomerBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.VisitCustomerActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaleFinalCustomerActivity extends FragmentActivity implements View.OnClickListener {

    private ListView final_customer_list_view;
    private static String namespace = "http://handSmart.com";
    /**
     * Endpoint address passed to the web service call in getPersonList, together with the
     * namespace above.
     */
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    protected LoadingDialog proDialog;
    private Button btn_left;
    private TextView tite_tv, tv_right;
    private String title;
    private FinalCustomerAdapter fcAdapter;
    /**
     * Sent as customer_id in each request; stays empty when the launching intent carries no
     * customer id.
     */
    private String strCustomerId = "";
    /**
     * Search text copied from the box on the UI thread just before each request, so the request
     * body is built from this field.
     */
    private String strSearchUser = "";
    private EditText etSearchFinalUser;
    private ImageView ivCross;
    private TextView tvSearch, emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_final_customer);

        // Views must exist before initData, which writes the title and attaches the adapter to the
        // list view.
        initViews();

        initData();

        initListener();

    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        etSearchFinalUser = (EditText) findViewById(R.id.et_search_final_user);
        ivCross = (ImageView) findViewById(R.id.iv_cross);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        emptyView = (TextView) findViewById(R.id.empty_view);
        ivCross.setOnClickListener(this);
        tvSearch.setOnClickListener(this);

        final_customer_list_view = (ListView) findViewById(R.id.final_customer_list_view);
    }

    private void initData() {
        // The title is read only when a customer id extra is present; otherwise both fields keep
        // their defaults.
        if (getIntent().getStringExtra("customer_id") != null) {
            strCustomerId = getIntent().getStringExtra("customer_id");
            title = getIntent().getStringExtra("title");
        }
        tite_tv.setText(title);
        // The adapter starts with an empty list, and each successful load swaps in a new list
        // through replaceDataList.
        fcAdapter = new FinalCustomerAdapter(new ArrayList<FinalCustomerBean>());
        final_customer_list_view.setAdapter(fcAdapter);
        // With this one title the screen opens empty and loads only after the search button is
        // tapped.
        if (!title.equals("采购最终用户")) {
            getPersonList();
        }
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final_customer_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped bean goes back as the fc_bean extra with RESULT_OK, and finishing
                // returns control to the screen that started this one.
                FinalCustomerBean fcBean = fcAdapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("fc_bean", fcBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    private void getPersonList() {
        // The dialog created here is dismissed by onSuccess or onFail. Each branch of the response
        // check ends in one of them, and a JSONException ends in onFail.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The trimmed box text is always sent, so a blank box sends "" and loads the unfiltered
        // list.
        strSearchUser = etSearchFinalUser.getText().toString().trim();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    List<FinalCustomerBean> dataList = new ArrayList<FinalCustomerBean>();
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(SaleFinalCustomerActivity.this));
                    json.put("customer_id", strCustomerId);
                    json.put("fin_user", strSearchUser);
                    String method = "findFinalCustomerList";
                    // findFinalCustomerList is called with the segment number, customer id and
                    // search text packed as JSON, and the reply text is parsed as a JSON object
                    // below.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace,
                            VisitCustomerActivity.paramsPack(json, method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    Log.i("ceshi...", etSearchFinalUser.getText().toString().trim() + "^^" + strCustomerId + "&&" + result.toString());

                    String status = result.get("status").toString();
                    // Only status 1 is read further, and mess then decides. With 1, the rows come
                    // from the zhuxiang array; with 0, an empty list is posted; with any other
                    // value, a message is shown.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                        JSONArray jsonArr = data.getJSONArray("zhuxiang");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject jsonObject = jsonArr.getJSONObject(i);
                            FinalCustomerBean finalCustomerBean = convert2FinalCustomerBean(jsonObject);
                            dataList.add(finalCustomerBean);
                        }
                            onSuccess(dataList);
                    } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("mes"));
                        }

                    } else {
                        // Any other status shows the reply's mes text as a toast.
                        onFail(result.getString("mes"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that is not valid JSON, or that lacks an expected field, ends here
                    // and shows a fixed message instead of the list.
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    private void onSuccess(final List<FinalCustomerBean> dataList) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The new list replaces the old one, so a search with no hits clears earlier rows.
                // The empty view appears only when the list has no rows.
                fcAdapter.replaceDataList(dataList);
                if (dataList.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(SaleFinalCustomerActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cross:
                // Clearing the box leaves the current rows in place until the next search tap.
                etSearchFinalUser.setText("");
                break;
            case R.id.tv_search:
                getPersonList();
                break;
        }
    }

    private FinalCustomerBean convert2FinalCustomerBean(JSONObject object) {
        // Each array element is turned back into text and handed to JsonUtils to build the bean.
        return JsonUtils.String2Object(object.toString(), FinalCustomerBean.class);
    }

}
