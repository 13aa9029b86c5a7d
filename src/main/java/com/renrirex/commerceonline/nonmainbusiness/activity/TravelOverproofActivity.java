/*
 * Shows the travel expense over-standard approval list, fetched from the service method
 * findTravelExpenseOverForAudit, as a single list without paging. BybusinessData creates a loading
 * dialog, runs the request on a background thread and passes the parsed TravelOverproofBean list
 * to onSuccess or onFail. Both run on the UI thread and dismiss the dialog, and onSuccess replaces
 * the adapter contents. When the list ends up empty, an empty view appears after a short delay,
 * and clicking it reloads. Rows open TravelOverproofDetailsActivity, an OK result from it reloads
 * the list, and the header's right-hand text opens the history screen.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrirex.commerceonline.nonmainbusiness.adapter.TravelOverproofAdapter;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelOverproofBean;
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
 * 差旅费用超标审批
 */
public class TravelOverproofActivity extends FragmentActivity {

    /**
     * Compared only inside this activity's onActivityResult, so sharing its value with the other
     * list screen causes no clash.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    private TextView tite_tv; // 标题
    private TextView tv_right; // 历史记录
    private Button btn_left; // 左边按钮
    private ListView listView;
    private TravelOverproofAdapter adapter;
    protected LoadingDialog proDialog;
    /**
     * Wraps listView so an empty-state view can be swapped in and later restored.
     */
    private LoadViewHelper mLoadViewHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_main_business_nofenye);
        initViews();
        initListener();
        initData();
    }

    private void initViews(){
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        //加载页面暂无数据View
        mLoadViewHelper = new LoadViewHelper(listView);
    }


    private void initListener(){
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Reports RESULT_OK with an empty Intent to whatever started this screen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelOverproofActivity.this, TravelOverproofHistoricalRecordsActivity.class);
                // The history screen is started without a result, so returning from it does not
                // reload this list.
                startActivity(intent);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TravelOverproofBean businessBean = (TravelOverproofBean) adapter.getItem(position);
                Intent intent = new Intent(TravelOverproofActivity.this, TravelOverproofDetailsActivity.class);
                intent.putExtra("tag", "new");
                intent.putExtra("businessBean", businessBean);
                // The outcome comes back through onActivityResult, which reloads the list when the
                // result is OK.
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
    }

    /**
     * TravelOverproofDetailsActivity 的回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_DEJECT:
                    // Re-runs the full query, so the whole list is replaced by fresh data.
                    BybusinessData();
            }
        }
    }

    private void initData(){
        tite_tv.setText("差旅费用超标审批");
        // Made visible here to serve as the link to the history screen.
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史记录");
        adapter = new TravelOverproofAdapter(new ArrayList<TravelOverproofBean>());
        listView.setAdapter(adapter);
        BybusinessData();
    }

    private void BybusinessData() {
        // Stored in proDialog so that onSuccess and onFail can dismiss it when the request ends.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(TravelOverproofActivity.this));
                    json.put("user_id", Utils.getUserId(TravelOverproofActivity.this));
                    // This is a blocking network call, which is why it runs on the executor
                    // thread.
                    Object ret = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findTravelExpenseOverForAudit"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(ret.toString());
                    String bstatus = result.get("status").toString();
                    List<TravelOverproofBean> dataList = new ArrayList<TravelOverproofBean>();
                    if ("1".equals(bstatus)) {
                        JSONObject dataobject = result.getJSONObject("data");
                        // The flag is read under the key "mes". Any value other than "1" yields an
                        // empty list, which is still handled as a success.
                        String mess = dataobject.getString("mes");
                        if ("1".equals(mess)) {
                            JSONArray jsonArr = dataobject.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObj = jsonArr.getJSONObject(i);
                                dataList.add(convert2TravelOverproofBean(jsonObj));
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // Any status other than "1" shows the server's msg text as a toast.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<TravelOverproofBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Removes any empty view left over from an earlier load before the new rows are
                // shown.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    // The whole list is replaced each time, so a reload discards the rows from the
                    // previous load.
                    adapter.replaceDataList(dataList);
                    listView.setSelection(0);
                }
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * 列表请求失败
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure the existing rows stay; the empty view appears only when nothing is
                // shown.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showEmptyView() {
        // Handler() binds to the looper of the current thread. This method is called from inside
        // runOnUiThread, so the empty view is posted to the main thread 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking the empty view restores the list and starts a new request,
                        // which can show the empty view again if the result is still empty.
                        mLoadViewHelper.restore();
                        BybusinessData();
                    }
                });
            }
        }, 300);
    }

    /**
     * toast提示msg
     */
    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * json数据转TravelOverproofBean
     */
    private TravelOverproofBean convert2TravelOverproofBean(JSONObject jsonObj) {
        // Each object is serialised back to a string and then mapped to TravelOverproofBean
        // through JsonUtils.
        return JsonUtils.String2Object(jsonObj.toString(), TravelOverproofBean.class);
    }
}
