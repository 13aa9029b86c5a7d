/*
 * Lets the user look up end users by name and send one back to the caller. A tap on search sends
 * the typed name to the endUserDropDown web service on a background thread. The JSON reply becomes
 * a list of FinalUserInfo objects, and onSuccess or onFail then updates the screen on the UI
 * thread. Tapping a row returns that entry under the "customer" extra with RESULT_OK and closes
 * the screen. The cross icon empties the search box, and the back button closes the screen.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.adapter.FinalUserAdapter;
import com.renrirex.commerceonline.yhyb.entity.FinalUserInfo;
import com.renrirex.commerceonline.yhyb.fragment.InformationAllFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinalUserAct extends FragmentActivity {

    /**
     * initViews fills these fields. onCreate has to call it before initData and initListener,
     * because both of those use the views.
     */
    private TextView tite_tv, tv_right, empty_view;
    private Button btn_left;
    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_search;
    private ListView listview;
    private FinalUserAdapter adapter;
    /**
     * The namespace and method name are sent with every search request.
     */
    private static String namespace = "http://handSmart.com";
    private static String method = "endUserDropDown";
    /**
     * A new dialog is made for each search, and onSuccess or onFail dismisses it.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage_code);
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_search = (TextView) findViewById(R.id.tv_search);
        empty_view = (TextView) findViewById(R.id.empty_view);
        listview = (ListView) findViewById(R.id.listview);
    }

    private void initData() {
        tite_tv.setText("最终用户");
        // The adapter starts with no rows. After each successful search, replaceDataList swaps in
        // the whole result.
        adapter = new FinalUserAdapter(new ArrayList<FinalUserInfo>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FinalUserInfo customer = adapter.getItem(position);
                Intent intent = new Intent();
                // putExtra takes this object, so FinalUserInfo must be Serializable or Parcelable.
                // The caller reads it back under the key "customer".
                intent.putExtra("customer", customer);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // initListener sets the same finish listener again later, and that later one is the one
        // kept.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only clears the text; the rows from the last search stay in the list.
                et_search.setText("");
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
    }

    private void doSearch() {
        final String content = et_search.getText().toString();
        // Empty input does nothing: no dialog and no request, and the list stays as it was. Input
        // made only of spaces counts as not empty and is sent as typed.
        if (!"".equals(content)) {
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
            // The network call runs off the main thread. Every result goes back through
            // runOnUiThread in onSuccess or onFail, because views may only be changed on the UI
            // thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<FinalUserInfo> dataList = new ArrayList<>();
                        JSONObject json = new JSONObject();
                        json.put("end_user_name", content);
                        Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, CustomerVisitActivity.paramsPack(json, method), InformationAllFragment.URL);
                        JSONObject object = new JSONObject(result.toString());
                        // Only status "1" goes on to read "data". Any other status shows the
                        // top-level "msg" to the user.
                        String status = object.get("status").toString();
                        if ("1".equals(status)) {
                            JSONObject data = object.getJSONObject("data");
                            String mes = data.getString("mes");
                            // When mes is "1", the "zhuxiang" array is read. When mes is "0", an
                            // empty list is sent, which shows the empty view. Any other value
                            // shows data's "msg".
                            if ("1".equals(mes)) {
                                JSONArray jsonArr = data.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object1 = jsonArr.getJSONObject(i);
                                    FinalUserInfo finalUserInfo = new FinalUserInfo();
                                    // A key missing from an item becomes "" and is not treated as
                                    // an error, so partly filled items still make rows.
                                    finalUserInfo.setEnd_user_no(object1.has("end_user_no") ? object1
                                            .getString("end_user_no") : "");
                                    finalUserInfo.setEnd_user_name(object1.has("end_user_name") ? object1
                                            .getString("end_user_name") : "");
                                    finalUserInfo.setEnd_user_value(object1.has("end_user_value") ? object1
                                            .getString("end_user_value") : "");
                                    dataList.add(finalUserInfo);
                                }
                                onSuccess(dataList);
                            } else if ("0".equals(mes)) {
                                onSuccess(dataList);
                            } else {
                                onFail(data.getString("msg"));
                            }
                        } else {
                            onFail(object.getString("msg"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();
        }
    }

    private void onSuccess(final List<FinalUserInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is checked first because it may be null or already closed.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(dataList);
                // For example, zero results shows empty_view, and three results hides it.
                if (dataList.size() > 0) {
                    empty_view.setVisibility(View.GONE);
                } else {
                    empty_view.setVisibility(View.VISIBLE);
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
                Toast.makeText(FinalUserAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
