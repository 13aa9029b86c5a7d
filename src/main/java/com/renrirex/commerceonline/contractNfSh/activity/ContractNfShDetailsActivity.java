/*
 * Shows the sub-items of one contract application that arrives through the intent, together with
 * its submit cause. setViews binds an empty ContractNfShSubitemAdapter to the list and then calls
 * getDetailsData, which posts the segment number and contract_apply_id to the web service on a
 * worker thread. The reply is parsed into ContractNfShSubitemBean objects. onSuccess or onFail
 * then moves back to the UI thread, dismisses the shared loading dialog, and either fills the
 * adapter or shows a toast.
 */
package com.renrirex.commerceonline.contractNfSh.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.contractNfSh.adapter.ContractNfShSubitemAdapter;
import com.renrirex.commerceonline.contractNfSh.bean.ContractNfShBean;
import com.renrirex.commerceonline.contractNfSh.bean.ContractNfShSubitemBean;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContractNfShDetailsActivity extends BaseNaviBarActivity {

    /**
     * Read from the "data" extra in getParentParas and used by setViews and the request, so it has
     * to be set before setViews runs.
     */
    private ContractNfShBean contractNfShBean;

    private ListView listView;

    private ContractNfShSubitemAdapter nfShSubitemAdapter;

    private TextView submit_cause;

    @Override
    public String getWinTitle() {
        return "合同强制生效详情";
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
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports RESULT_OK to the caller before closing, whether or not the details
                // loaded.
                setResult(Activity.RESULT_OK);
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
        contractNfShBean = getIntent().getParcelableExtra("data");
    }

    @Override
    protected void findViews() {
        listView = (ListView) findViewById(R.id.lv_event);
        submit_cause = (TextView) findViewById(R.id.submit_cause);
    }

    @Override
    protected void setViews() {
        // Starts with an empty list so the ListView has an adapter before the request returns;
        // onSuccess later swaps in the parsed rows.
        nfShSubitemAdapter = new ContractNfShSubitemAdapter(new ArrayList<ContractNfShSubitemBean>());
        listView.setAdapter(nfShSubitemAdapter);
        submit_cause.setText("申请理由："+ contractNfShBean.getSubmit_cause());
        getDetailsData();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contractnfsh_subitem;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * @Description: 请求详情数据
     */
    private void getDetailsData() {
        // Without an application id no request is made and no loading dialog appears, so the list
        // stays empty.
        if (contractNfShBean != null && !TextUtils.isEmpty(contractNfShBean.getContract_apply_id())) {
            // proDialog is the inherited field that onSuccess and onFail dismiss.
            proDialog = LoadingDialog.getInstance(context, getResources().getString(R.string.data_obtain), true);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("segNo", Utils.getSeg_no(ContractNfShDetailsActivity.this));
                        json.put("contract_apply_id", contractNfShBean.getContract_apply_id());
                        // paramsPack wraps the JSON holding segNo and contract_apply_id under the
                        // "contractNfSub" label; the reply text is then parsed as one JSON object.
                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "contractNfSub"), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        String status = result.get("status").toString();
                        List<ContractNfShSubitemBean> zixiang = new ArrayList<ContractNfShSubitemBean>();
                        // Only status "1" counts as a successful call; any other status passes the
                        // server's "msg" text to onFail.
                        if ("1".equals(status)) {
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("message");
                            // A message other than "1" still goes through onSuccess with the empty
                            // list, so the dialog closes without a toast and the adapter keeps its
                            // current rows.
                            if ("1".equals(mes)) {
                                JSONArray jsonArr = data.getJSONArray("zixiang");
                                // Each array element is read back as a string and mapped by Gson
                                // onto ContractNfShSubitemBean, so the JSON keys must match that
                                // bean's field names.
                                for (int i = 0, n = jsonArr.length(); i < n; i++) {
                                    String object2 = jsonArr.getString(i);
                                    Gson gson = new Gson();
                                    ContractNfShSubitemBean eventInfo = gson.fromJson(object2, ContractNfShSubitemBean.class);
                                    zixiang.add(eventInfo);
                                }
                                onSuccess(zixiang);
                            } else {
                                onSuccess(zixiang);
                            }
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            });
            // shutdown lets the queued task finish and the pool's thread end afterwards; it does
            // not cancel the request.
            executorService.shutdown();
        }
    }

    /**
     * @param dataList 成功的数据
     * @Description: 加载成功，绑定数据
     */
    private void onSuccess(final List<ContractNfShSubitemBean> dataList) {
        // The worker thread must not touch the adapter or the dialog, so the update is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) proDialog.dismiss();
                // A null or empty list only dismisses the dialog and never clears rows already
                // shown.
                if (dataList != null && dataList.size() > 0) {
                    nfShSubitemAdapter.replaceDataList(dataList);
                }
            }
        });
    }

    /**
     * @param message 失败提示
     * @Description: 加载失败
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) proDialog.dismiss();
                // The message is either the server's own text or the fixed failure text.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
