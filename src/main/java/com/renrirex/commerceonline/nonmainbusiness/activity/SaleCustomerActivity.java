/*
 * Lists sales customer rebate entries awaiting approval for the current user. BybusinessData sends
 * seg_no and user_id to the "findSalesCustomerRebate" web service on a worker thread and parses
 * the JSON reply. onSuccess and onFail then move the result onto the UI thread, where they either
 * replace the adapter's data or show an empty view whose click reloads. Tapping a row opens the
 * details screen for a result, and an OK result triggers a fresh load. The right header text opens
 * the history screen.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.adapter.SaleCustomerAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.SalesCustomerBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 销售客户返利
 */

public class SaleCustomerActivity extends FragmentActivity {
    /**
     * Only an OK result that comes back with this request code triggers a reload in
     * onActivityResult.
     */
    public static final int REQUST_CODE_DEJECT = 10002; //提交处理后

    private TextView tite_tv;
    private Button btn_left;
    private ListView listView;
    private TextView tv_right;

    private SaleCustomerAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);

        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

        // Wraps the list so that loading and empty states can replace it and restore can bring it
        // back.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns RESULT_OK with an empty Intent to whatever started this screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {  //查看历史记录
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(SaleCustomerActivity.this,SaleCustomerHistoricalRecordsActivity.class);
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean for the tapped position is sent as "businessBean", with "tag" set to
                // "new".
                SalesCustomerBean businessBean = (SalesCustomerBean) adapter.getItem(position);
                Intent intent = new Intent(SaleCustomerActivity.this, SaleCutomerDetailsActivity.class);
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_DEJECT) { //处理后返回
            BybusinessData();
        }
    }

    private void initData() {
        tite_tv.setText("销售客户返利审批");

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");

        // Starts empty, so getCount is 0 until the first load completes, and the empty view logic
        // depends on that.
        adapter = new SaleCustomerAdapter(new ArrayList<SalesCustomerBean>());
        listView.setAdapter(adapter);
        BybusinessData();
    }

    /**
     * 查询业务审批
     */
    private void BybusinessData() {

        // Each call creates its own cached pool for one task. shutdown after execute lets that
        // task finish while accepting no new ones.
        ExecutorService pool = Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final JSONObject queryData = new JSONObject();
                    queryData.put("seg_no", Utils.getSeg_no(SaleCustomerActivity.this));
                    queryData.put("user_id", Utils.getUserId(SaleCustomerActivity.this));

                    Object json = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(queryData, "findSalesCustomerRebate"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(json.toString());
                    // Converting to a string lets a numeric 1 and a textual "1" both match below.
                    String status = jsonObject.get("status").toString();
                    List<SalesCustomerBean> dataList = new ArrayList();

                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mess");
                        // Any mess other than "1" is treated as zero rows and still counts as
                        // success, which leads to the empty view.
                        if ("1".equals(mes)) {
                            JSONArray jsonArray = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                SalesCustomerBean salesCustomerBean = convert2SalesCustomerBean(object);
                                dataList.add(salesCustomerBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // A missing "msg" throws JSONException, which the catch below turns into
                        // the generic failure message.
                        String msg = jsonObject.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        pool.shutdown();
    }

    private void onSuccess(final List<SalesCustomerBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears any loading or empty overlay before the new rows appear.
                mLoadViewHelper.restore();

                if (dataList.size() >= 0) {
                    // Replaces the whole list rather than appending, then scrolls back to the
                    // first row.
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
                }

                // An empty result, for example mess not "1", swaps in the empty view, and clicking
                // it reloads.
                if (adapter.getCount() == 0)
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            BybusinessData();
                        }
                    });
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
                // On failure, rows from an earlier successful load stay visible. The retry view
                // appears only when nothing is loaded, and the toast always shows.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            BybusinessData();
                        }
                    });
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(SaleCustomerActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private SalesCustomerBean convert2SalesCustomerBean(JSONObject object) {
        // Each array element is turned back into JSON text and mapped to a bean by JsonUtils.
        return JsonUtils.String2Object(object.toString(), SalesCustomerBean.class);
    }


}
