/*
 * Lets the user pick a bank from a list supplied by the server and returns the choice to the
 * calling activity. onCreate sets up the views, then initData attaches an empty adapter and calls
 * ByData. ByData calls the web service on a background thread with the user's seg_no and a
 * findBankInfo request. The parsed list goes to onSuccess, and an error message goes to onFail.
 * Both switch to the UI thread to dismiss the loading dialog before they fill the list or show a
 * toast. Tapping a row returns that BankNameBean under "typeBean" with RESULT_OK.
 */
package com.renrirex.commerceonline.billInterestfree.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.billInterestfree.adapter.BankAdapter;
import com.renrirex.commerceonline.billInterestfree.bean.BankNameBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行列表
 */
public class BankActivity extends FragmentActivity {

    private ListView listView;
    private BankAdapter adapter;
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;

    /**
     * Created in ByData and dismissed on the UI thread by whichever of onSuccess or onFail runs.
     * The null and isShowing checks there guard against a dialog that was never shown.
     */
    protected LoadingDialog proDialog; //  加载提示

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_policy_approval_type);

        // initViews must run first, because initData writes to tite_tv and listView.
        initViews();
        initData();
    }

    private void initViews() {

        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The adapter is set in initData before any row can be tapped, so the position
                // maps to the list currently shown.
                BankNameBean typeBean = adapter.getItem(position);
                Intent intent = new Intent();

                Bundle bundle = new Bundle();
                bundle.putParcelable("typeBean", typeBean);
                intent.putExtras(bundle);

                setResult(RESULT_OK, intent);
                finish();
            }
        });

        //  返回
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                    finish();
            }
        });
    }
    private void initData() {
        tite_tv.setText("出票银行");

        // The list starts empty so that the ListView has a valid adapter before the request
        // returns. replaceDataList later swaps in the fetched rows.
        adapter = new BankAdapter(new ArrayList<BankNameBean>());
        listView.setAdapter(adapter);
        ByData();
    }

    /**
     * Shows a non-cancelable loading dialog, then fetches the bank list off the UI thread. The
     * result is delivered only through onSuccess or onFail.
     */
    private void ByData() {

        // 提示弹框
        proDialog = LoadingDialog.getInstance(BankActivity.this,
                getResources().getString(R.string.data_obtain), false);


        // A new cached pool is created for each call. shutdown lets the already submitted task
        // finish, and the pool's threads are released afterwards.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(BankActivity.this));
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findBankInfo"), CustomerVisitActivity.URL);

                    JSONObject result = new JSONObject(obj.toString());

                    Log.i("lookData:", result.toString());
                    // When status is not "1", the server's mes_desc text is shown as the toast.
                    String status = result.get("status").toString();
                    List<BankNameBean> dataList = new ArrayList<>();
                    // status "1" with mes "1" parses the "zhuxiang" array. mes "0" passes an empty
                    // list, which clears the adapter. Any other mes value reports a server error.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                BankNameBean typeBean = convert2BankNameBean(jsonObject);
                                dataList.add(typeBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) { //  没有数据
                            onSuccess(dataList);
                        } else {
                            onFail("服务器异常");
                        }
                    } else {
                        onFail(result.getString("mes_desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });

        executorService.shutdown();
    }
    private void onSuccess(final List<BankNameBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Runs on the UI thread because the adapter backs a visible ListView. An empty
                // list clears any rows already shown.
                adapter.replaceDataList(dataList);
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
                showToast(message);
            }
        });
    }
    private void showToast(String message) {
        Toast.makeText(BankActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private BankNameBean convert2BankNameBean(JSONObject jsonObject) {
        // Re-serializes the JSON object and lets JsonUtils map it onto BankNameBean, so parsing
        // rules for each field live in JsonUtils and the bean.
        return JsonUtils.String2Object(jsonObject.toString(), BankNameBean.class);
    }
}
