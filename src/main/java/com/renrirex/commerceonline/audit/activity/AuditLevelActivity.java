/*
 * Lists the audit levels fetched from a web service and returns the one the user taps to the
 * calling activity as its result. setViews attaches an empty adapter and starts ByData, which
 * queries on a worker thread and reports through onSuccess or onFail. Both of those hop to the UI
 * thread, dismiss the loading dialog if it is showing, and, when the list is still empty, schedule
 * an empty view whose click retries ByData. A tap stores the chosen AuditLevelInfo under
 * "auditLevelInfo" with RESULT_OK and finishes.
 */
package com.renrirex.commerceonline.audit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.audit.adapter.AuditLevelAdapter;
import com.renrirex.commerceonline.audit.bean.AuditLevelInfo;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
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

public class AuditLevelActivity extends BaseNaviBarActivity {
    private ListView listview;
    private AuditLevelAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;

    @Override
    public String getWinTitle() {
        return "审批级别";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Finishing without setResult hands the caller RESULT_CANCELED, so a back press means that
        // no level was chosen.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected int getLayoutId() {
        // findViews expects this layout to contain a ListView with the id listview.
        return R.layout.advletter_customer;
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void findViews() {
        listview = (ListView) findViewById(R.id.listview);
        // The helper wraps the list so that it can swap in an empty state and switch back through
        // restore.
        mLoadViewHelper = new LoadViewHelper(listview);
    }

    @Override
    protected void setViews() {
        adapter = new AuditLevelAdapter(new ArrayList<AuditLevelInfo>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The picked item goes into the bundle as a Parcelable, so AuditLevelInfo must
                // implement Parcelable.
                AuditLevelInfo info = adapter.getItem(i);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelable("auditLevelInfo", info);
                intent.putExtras(bundle);
                AuditLevelActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

        // The fetch starts only after the adapter exists, because onSuccess and onFail both read
        // it.
        ByData();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // A fresh pool runs this single task; shutdown afterward lets the thread end once the task
        // finishes, without blocking the UI thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jo = new JSONObject();
                    jo.put("seg_no", Utils.getSeg_no());
                    // The request sends only seg_no under the method name "findAuditLevel", and
                    // the reply is parsed from its text form.
                    Object datainfo = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(jo, "findAuditLevel"), CustomerVisitActivity.URL);
                    JSONObject jdataObj = new JSONObject(datainfo.toString());
                    List<AuditLevelInfo> dataList = new ArrayList<>();
                    // There are two checks: the top-level status "1" means the call worked, then
                    // data.mess "1" means data.zhuxiang holds the rows. For example,
                    // {"status":"1","data":{"mess":"1","zhuxiang":[{…},{…}]}} yields two rows,
                    // while a failure shows data.mess_desc or the top-level msg instead.
                    if ("1".equals(jdataObj.getString("status"))) {
                        JSONObject data = jdataObj.getJSONObject("data");
                        if ("1".equals(data.getString("mess"))) {
                            JSONArray jArray = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject object = jArray.getJSONObject(i);
                                AuditLevelInfo info = convert2AuditLevelInfo(object);
                                dataList.add(info);
                            }
                            // An empty zhuxiang array still counts as success, and onSuccess then
                            // shows the empty view.
                            onSuccess(dataList);
                        } else {
                            String mess_desc = data.getString("mess_desc");
                            onFail(mess_desc);
                        }
                    } else {
                        String msg_desc = jdataObj.getString("msg");
                        onFail(msg_desc);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<AuditLevelInfo> dataList) {
        // The adapter and views may only be touched on the main thread, and this method is called
        // from the worker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Clears any empty view left from an earlier attempt before the new rows are
                // shown.
                mLoadViewHelper.restore();
                adapter.replaceDataList(dataList);
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });

    }

    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // On failure, rows that are already loaded stay visible, and the empty view
                // appears only when nothing is loaded.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(msg);
            }
        });
    }

    private void showToast(String msg) {
        Toast.makeText(AuditLevelActivity.this, msg, Toast.LENGTH_SHORT).show();
    }


    private AuditLevelInfo convert2AuditLevelInfo(JSONObject object) {
        // Round-trips the object through its JSON text so that JsonUtils can map it onto
        // AuditLevelInfo.
        return JsonUtils.String2Object(object.toString(), AuditLevelInfo.class);
    }

    private void showEmptyView() {
        // Callers run inside runOnUiThread, so this Handler binds to the main looper; the empty
        // view appears 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A retry hides the empty view and runs ByData again, which creates a new
                        // dialog and a new worker.
                        mLoadViewHelper.restore();
                        ByData();
                    }
                });
            }
        }, 300);
    }

}
