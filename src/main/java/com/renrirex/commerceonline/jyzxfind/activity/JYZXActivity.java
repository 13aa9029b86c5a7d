/*
 * Shows a list of records fetched from a web service and lets the user confirm the checked ones.
 * setViews builds an empty adapter and a default filter, wires the listeners, then calls
 * refreshData. That starts the pull-to-refresh, whose onRefresh runs ByData on a worker thread,
 * and results come back to the UI thread through onSuccess or onFail. The filter and details
 * screens are opened for result, and an OK result from either reloads the list. doApply sends the
 * checked rows to a second service call and reloads on success, while filterCondition is the state
 * shared by the query and the filter screen.
 */
package com.renrirex.commerceonline.jyzxfind.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.jyzxfind.adapter.JYZXAdapter;
import com.renrirex.commerceonline.jyzxfind.bean.JYZXFiterBean;
import com.renrirex.commerceonline.jyzxfind.bean.JyzxBean;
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

public class JYZXActivity extends BaseNaviBarActivity implements JYZXAdapter.CircleItemClickListener{

    private XRefreshView mRefreshView;//刷新控件
    private Button btn_right;
    private Button button_confirm;
    private ListView listView;
    private JYZXAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;
    /**
     * Set to an empty bean in setViews and replaced by the filter screen's result. ByData reads it
     * field by field on a worker thread, so it must be non-null before the first refresh.
     */
    private JYZXFiterBean filterCondition;

    /**
     * Request codes that tell onActivityResult which child screen returned; any other code is
     * ignored.
     */
    public static final int REQUST_CODE_FILTER = 10001;
    public static final int REQUST_CODE_DETAILS = 10002;
    @Override
    public String getWinTitle() {
        return "交易中心自动收款";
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
    protected void getShowData() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        btn_right = (Button) findViewById(R.id.btn_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        mLoadViewHelper = new LoadViewHelper(listView);
        button_confirm = (Button) findViewById(R.id.button_confirm);
    }

    /**
     * Called from setViews once the adapter and filter exist. Pull-down is the only path that
     * loads data; load-more stays disabled, so the empty onLoadMore never does work.
     */
    private void initListener() {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JYZXActivity.this, JYZXFiterActivity.class);
                intent.putExtra("filter_condition", filterCondition);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                ByData();
                // The query sends no paging parameters and each response replaces the whole list,
                // so load-more is switched off again after every refresh.
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSlience) {

            }
        });


        button_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doApply();
            }
        });
    }


    /**
     * Only RESULT_OK acts, so cancelling either child screen leaves the list and filter unchanged.
     * The filter case stores the returned bean before refreshing so the new request uses it; the
     * details case only reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUST_CODE_FILTER: {
                    filterCondition = data.getParcelableExtra("filter_condition");
                    refreshData();
                    break;
                }
                case REQUST_CODE_DETAILS: {
                    refreshData();
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    protected void setViews() {
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        btn_right.setVisibility(View.VISIBLE);
        adapter = new JYZXAdapter(new ArrayList<JyzxBean>());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        // Must be assigned before refreshData below, because the refresh leads to ByData, which
        // dereferences filterCondition.
        filterCondition = new JYZXFiterBean();
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        initListener();
        refreshData();
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jyzx_list;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Starts the refresh view's own refresh; its listener then calls ByData, so every reload
     * (filter, details result, apply, empty-view tap) takes the same path.
     */
    private void refreshData() {
        mRefreshView.startRefresh();
    }

    /**
     * Each call makes a cached pool, runs one task and calls shutdown, which lets that task finish
     * and then frees the thread. Replies: status "1" with data.mess "1" parses data.zhuxiang into
     * beans; status "1" with any other mess gives an empty list through onSuccess; any other
     * status shows the server's msg through onFail; a JSONException, including a missing key,
     * shows a fixed failure text.
     */
    private void ByData() {

        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 请求参数
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(JYZXActivity.this));
                    json.put("user_id", Utils.getUserId(JYZXActivity.this));
                    json.put("customer_id", filterCondition.getCustomer_id());
                    json.put("transfer_date_begin", filterCondition.getTransfer_date_begin());
                    json.put("transfer_date_end", filterCondition.getTransfer_date_end());
                    json.put("contract_arrive_flag", filterCondition.getContract_arrive_flag());
                    json.put("batch_id", filterCondition.getBatch_id());
                    json.put("gathering_id", filterCondition.getGathering_id());
                    json.put("voucher_id", filterCondition.getVoucher_id());
                    json.put("period_id", filterCondition.getPeriod_id());
                    json.put("status", filterCondition.getStatus());

                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "exeJYZXFind"), CustomerVisitActivity.URL);

                    JSONObject jsonObj = new JSONObject(result.toString());
                    String status = jsonObj.get("status").toString();
                    final List<JyzxBean> dataList = new ArrayList<JyzxBean>();
                    // For example, status "1", mess "1" and a three-element zhuxiang gives three
                    // rows, while status "1" with mess "0" shows the empty view.
                    if ("1".equals(status)) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                JyzxBean jyzxBean = convert2JyzxBean(object);
                                dataList.add(jyzxBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail(jsonObj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }


    /**
     * Views may only be touched on the UI thread, so the worker posts here. The list is replaced,
     * not appended. restore hides any earlier empty view, and an empty result brings it back.
     */
    private void onSuccess(final List<JyzxBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                adapter.replaceDataList(dataList);
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Keeps whatever rows were already shown and shows the empty view only if there are none. The
     * dialog check matters because doApply shows that dialog, while ByData's failures never do.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });

    }

    private void showToast(String message) {
        Toast.makeText(JYZXActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Field mapping from the JSON object onto JyzxBean is left entirely to JsonUtils.
     */
    private JyzxBean convert2JyzxBean(JSONObject object) {

        return JsonUtils.String2Object(object.toString(), JyzxBean.class);
    }

    /**
     * Runs after a 300 ms delay through a Handler made on the UI thread, since it is only called
     * from runOnUiThread blocks. Tapping the empty view restores the list and starts a refresh,
     * the same as pulling down.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    /**
     * The checked rows are gathered on the UI thread before the worker starts, so the request uses
     * that fixed list. If nothing is checked, a toast is shown and no request is sent. Two checked
     * rows, for example, produce a data array of two objects, each with customer_id, batch_id and
     * sequence_id.
     */
    private void doApply() {
        final  List<JyzxBean> selecedDataList = new ArrayList<JyzxBean>();
        for (JyzxBean jyzxBean : adapter.getDataList()){
            if (jyzxBean.ischecked()){
                selecedDataList.add(jyzxBean);
            }
        }
        if(selecedDataList.size() <= 0){
            showToast("请选择要确认的单据！");
            return;
        }
        showProgressDialog();
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    for(JyzxBean js : selecedDataList){
                        JSONObject object = new JSONObject();
                        object.put("customer_id",js.getCustomer_id());
                        object.put("batch_id",js.getBatch_id());
                        object.put("sequence_id",js.getSequence_id());
                        jsonArray.put(object);
                    }
                    // 请求参数
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(JYZXActivity.this));
                    json.put("user_id", Utils.getUserId(JYZXActivity.this));
                    json.put("data", jsonArray);

                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,
                                    "exeJYZXApplyMoney"), CustomerVisitActivity.URL);

                    // Status "1" with mess "1" is success with mess_desc as the message. Status
                    // "1" with any other mess fails with mess_desc, and any other status fails
                    // with msg.
                    JSONObject jsonObj = new JSONObject(result.toString());
                    String status = jsonObj.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = jsonObj.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            onApplySuccess(data.getString("mess_desc"));
                        } else {
                            onApplyFail(data.getString("mess_desc"));
                        }
                    } else {
                        onApplyFail(jsonObj.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onApplyFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Dismisses the dialog, shows the server's text and reloads the list so it shows each row's
     * state after the apply. On failure the list is left untouched.
     */
    private void onApplySuccess(final String mess_age) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(mess_age);
                refreshData();

            }
        });
    }
    private void onApplyFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != proDialog && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });

    }

    /**
     * The first call gets the dialog from LoadingDialog.getInstance; later calls call show() on
     * that same instance.
     */
    private void showProgressDialog() {
        if (proDialog == null) {
            proDialog = LoadingDialog.getInstance(JYZXActivity.this,
                    getResources().getString(R.string.data_obtain), false);
        } else {
            proDialog.show();
        }
    }

    /**
     * Adapter callback for a row's details. The row goes over as the parcelable "data" extra, and
     * the screen is opened for result so an applied row triggers a reload in onActivityResult.
     */
    @Override
    public void onDetailsClick(int position, JyzxBean data) {
        Intent intent = new Intent(this, JYZXDetailsActivity.class);
        intent.putExtra("data", data);
        startActivityForResult(intent, REQUST_CODE_DETAILS);
    }
}
