/*
 * Lists job orders loaded from a web service and lets the user narrow them with a filter edited on
 * a separate screen. setViews creates an empty adapter and a blank filter and then loads. getData
 * builds the request from that filter on a background thread, and onSuccess or onFail hop back to
 * the UI thread to dismiss the loading dialog, swap the adapter's rows and show an empty view when
 * nothing is listed. The filterCondition field is shared by the filter button, the request builder
 * and the result handler. Any return with RESULT_OK from the filter or details screen can trigger
 * a reload.
 */
package com.renrirex.commerceonline.joborder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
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
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.joborder.adapter.JoborderAdapter;
import com.renrirex.commerceonline.joborder.bean.JoborderBean;
import com.renrirex.commerceonline.joborder.bean.JoborderFilterCondition;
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

public class JoborderActivity extends BaseNaviBarActivity {


    private JoborderFilterCondition filterCondition;
    private LoadViewHelper mLoadViewHelper;
    private ListView listview;
    private JoborderAdapter joborderAdapter;
    /**
     * The two request codes let onActivityResult tell a filter screen result from a details screen
     * result.
     */
    private static final int REQUST_CODE_FILTER = 10001;
    public static final int REQUST_CODE_DEJECT = 10002;//处理
    private TextView tv_right;

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);

        listview = (ListView) findViewById(R.id.listview);
        // The helper wraps the list view so an empty-state view can stand in for it and later be
        // restored.
        mLoadViewHelper = new LoadViewHelper(listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is read from the adapter by position, so it always comes from the most
                // recently loaded list.
                JoborderBean joborderBean= (JoborderBean) joborderAdapter.getItem(i);
                Intent intent=new Intent(JoborderActivity.this,JoborderDetailsActivity.class);
                intent.putExtra("joborderBean",joborderBean);
                // Started for a result so that a successful handling on the details screen reloads
                // this list.
                startActivityForResult(intent,REQUST_CODE_DEJECT);
            }
        });
    }

    @Override
    protected void setViews() {
        joborderAdapter = new JoborderAdapter(new ArrayList<JoborderBean>());
        listview.setAdapter(joborderAdapter);
        // The filter must exist before getData runs, because the request reads all five of its
        // fields.
        filterCondition = new JoborderFilterCondition();
        getData();
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    public String getWinTitle() {
        return "加工指令单";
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
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(JoborderActivity.this, JoborderFilterActivity.class);
                // The current filter is passed along so the filter screen can prefill its inputs.
                intent.putExtra(JoborderFilterActivity.REQUEST_PARAM_FILTER_CONDITION, filterCondition);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            JoborderFilterCondition joborderFilterCondition = data.getParcelableExtra(JoborderFilterActivity.REQUEST_PARAM_FILTER_CONDITION);
            // Reloads only when the returned condition is not equal to the current one. Confirming
            // without editing any field therefore sends no new request.
            if (!joborderFilterCondition.equals(filterCondition)) {
                filterCondition = joborderFilterCondition;
                getData();
            }
        }
        // The details screen returns RESULT_OK only after an order was handled, so the list is
        // fetched again to reflect that.
        if(requestCode==REQUST_CODE_DEJECT&&resultCode==Activity.RESULT_OK){
            getData();
        }
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }




    @Override
    protected int getLayoutId() {
        return R.layout.activity_joborder;
    }


    private void getData() {
        // Stored in the inherited proDialog field so that onSuccess and onFail can dismiss it
        // later.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(
                R.string.data_obtain), false);
        // Each load gets its own pool. shutdown below still lets the submitted task finish, and
        // then the pool's threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject params = new JSONObject();
                    // The request carries the segment and user from Utils plus every filter field
                    // as it stands when the task runs.
                    params.put("seg_no", Utils.getSeg_no(JoborderActivity.this));
                    params.put("user_id", Utils.getUserId(JoborderActivity.this));
                    params.put("product_plan_id", filterCondition.getProduct_plan_id());
                    params.put("product_id", filterCondition.getProduct_id());
                    params.put("factory_product_id", filterCondition.getFactory_product_id());
                    params.put("pack_id", filterCondition.getPack_id());
                    params.put("agreement_id", filterCondition.getAgreement_id());
                    // This blocking web service call runs on the worker thread, never on the UI
                    // thread.
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(params, "queryIecTCActualJd"),
                            QualityObjectionActivity.URL);

                    JSONObject jsonObject2 = new JSONObject(result.toString());

                    // Top-level status "1" means the call went through. Inside data, message "1"
                    // means rows are in the "zhuxiang" array. "0" counts as success with an empty
                    // list, so the screen is cleared. Any other value shows message_desc. A status
                    // other than "1" shows msg.
                    String statusStr = jsonObject2.get("status").toString();
                    List<JoborderBean> tempList = new ArrayList<>();
                    if ("1".equals(statusStr)) {
                        JSONObject data = jsonObject2.getJSONObject("data");
                        String statusFlag = data.getString("message");
                        if ("1".equals(statusFlag)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                JoborderBean joborderBean = convert2JoborderBean(jsonObject);
                                tempList.add(joborderBean);
                            }
                            onSuccess(tempList);
                        } else if ("0".equals(statusFlag)) {
                            onSuccess(tempList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(jsonObject2.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<JoborderBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog may be null or already closed, so it is dismissed only when it is
                // still showing.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Brings the list back in case an earlier empty view replaced it.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0) {
                    // Replaces rather than appends, so each load shows exactly the latest result.
                    joborderAdapter.replaceDataList(dataList);
                }
                if (joborderAdapter.getCount() == 0) {
                    showEmptyView();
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
                // On failure the previously loaded rows stay visible. The empty view appears only
                // when nothing was ever loaded.
                if(joborderAdapter.getCount() == 0){
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showEmptyView() {
        // The empty view appears after a 300 ms delay. The Handler is created on the UI thread,
        // because both callers run inside runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping the empty view restores the list and loads again with the same
                        // filter.
                        mLoadViewHelper.restore();
                        getData();
                    }
                });
            }
        }, 300);
    }

    private JoborderBean convert2JoborderBean(JSONObject jsonObject) {
        // The row object is turned back into JSON text and mapped onto JoborderBean by JsonUtils.
        return JsonUtils.String2Object(jsonObject.toString(),
                JoborderBean.class);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }
}
