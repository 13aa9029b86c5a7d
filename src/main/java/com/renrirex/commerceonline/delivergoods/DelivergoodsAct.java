/*
 * Shows a paged list of delivery applications fetched from a web service, and lets the user check
 * several of them and either send them back with an opinion or accept them. initData starts a
 * refresh on the XRefreshView, whose listener resets or keeps pageNum and calls ByData. ByData
 * queries the server on a worker thread and hands the parsed beans to onSuccess or onFail, which
 * run on the UI thread to fill the adapter and update the paging flags. Select-all mode
 * (isQuanStatus) decides whether checkboxes show, whether a tap opens the detail screen, and what
 * count the top-right label shows. Back and accept fire one BackRequest per checked row and count
 * them in pendingBackRequests, so the list reloads once, after the last reply.
 */
package com.renrirex.commerceonline.delivergoods;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//发货申请列表
public class DelivergoodsAct extends FragmentActivity implements DeliverGoodsAdapter.CircleItemClickListener {
    private TextView tite_tv, tv_right;
    /**
     * back_btn sends the checked rows back after an opinion dialog, and dispose_btn accepts them
     * directly.
     */
    private Button btn_left, dispose_btn, back_btn;

    private DeliverGoodsAdapter adapter;
    /**
     * Number of pages already loaded. ByData asks for pageNum + 1 and onSuccess increments it, so
     * 0 means the next reply is page 1 and replaces the list instead of being appended.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set when a page comes back shorter than pageSize. onLoadMore then stops and shows a toast
     * instead of fetching again.
     */
    private boolean isLastPage = false;

    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;

    private LinearLayout layout_bottom;

    /**
     * Select-all mode, toggled by tv_right. When true, every row shows its checkbox, row taps do
     * not open details, the bottom action bar is visible and the label shows the checked count.
     */
    private boolean isQuanStatus = false;

    /**
     * Back or accept requests still running. The list reloads when the last one finishes.
     * Only touched on the UI thread.
     */
    private int pendingBackRequests = 0;

    /**
     * Request code for the details screen. Only a RESULT_OK return from it triggers a reload in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_DETAILS = 10001;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_goods);

        // Order matters: initData uses the views found here and starts the first refresh, which
        // needs the adapter it creates.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        layout_bottom = (LinearLayout) findViewById(R.id.bottom);

        back_btn = (Button) findViewById(R.id.save_btn);
        dispose_btn = (Button) findViewById(R.id.comit_btn);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);

        // The helper wraps listView so it can swap the list for a loading view or an empty view
        // with a retry action.
        mLoadViewHelper = new LoadViewHelper(listView);
    }


    private void initData() {
        tite_tv.setText("发货申请");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("全选");

        // Starts with an empty list. Rows arrive only through onSuccess, which replaces or appends
        // them.
        adapter = new DeliverGoodsAdapter(new ArrayList<DelivergoodsBean>());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);

        mRefreshView.setPullLoadEnable(true);

        mRefreshView.setPinnedContent(true);
        // Starts the first load through the refresh listener's onRefresh, which resets pageNum to
        // 0.
        refreshData();

    }

    /**
     * Applies the current isQuanStatus to every loaded row. Turning it on checks and shows all
     * rows and puts the total in the label; turning it off unchecks and hides them all. Example:
     * with 23 rows loaded, turning it on checks all 23 and the label becomes 全选(23).
     */
    private void Quanxuan() {
        List<DelivergoodsBean> dataList = adapter.getDataList();

        if (isQuanStatus) {
            for (DelivergoodsBean delivergoodsBean : dataList) {
                delivergoodsBean.setIschecked(true);
                delivergoodsBean.setIsshow(true);
            }
            tv_right.setText("全选(" + adapter.getCount() + ")");
            adapter.notifyDataSetChanged();

            layout_bottom.setVisibility(View.VISIBLE);

        } else {
            for (DelivergoodsBean delivergoodsBean : dataList) {
                delivergoodsBean.setIschecked(false);
                delivergoodsBean.setIsshow(false);
            }
            tv_right.setText("全选");
            adapter.notifyDataSetChanged();

            layout_bottom.setVisibility(View.GONE);

        }

    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flipped before Quanxuan runs, because Quanxuan reads the new value.
                isQuanStatus = !isQuanStatus;

                //全选
                Quanxuan();
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // A pull-down restarts at page 1: with pageNum 0, onSuccess replaces the list
                // instead of appending. The flag resets below run before that reply is handled,
                // because onSuccess is posted to this same UI thread.
                pageNum = 0;
                ByData();
                isLastPage = false;
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Loads the next page only while a full page was last received. Otherwise the
                // footer is closed and load-more is turned off.
                if (!isLastPage) {
                    ByData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }


        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap opens details only outside select-all mode. The row travels as a
                // Parcelable extra, and a RESULT_OK reply reloads the list.
                if (!isQuanStatus) {
                    DelivergoodsBean data = (DelivergoodsBean) adapter.getItem(position);
                    Intent intent = new Intent(DelivergoodsAct.this, DeliverGoodsDetailsAct.class);
                    intent.putExtra("data", data);

                    startActivityForResult(intent, REQUEST_CODE_DETAILS);
                }
            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is allowed only when at least one row is checked and every checked row has
                // status "20". Example: two checked rows with statuses "20" and "30" give count 2
                // and not_20status 1, so a toast is shown and no dialog opens.
                int count = 0;

                int not_20status = 0;

                for (DelivergoodsBean bean : adapter.getDataList()) {
                    if (bean.ischecked()) {
                        count++;
                    }

                    if (bean.ischecked() && !bean.getStatus().equals("20")) {
                        not_20status++;
                    }
                }

                if (count == 0) {
                    showToast("请选择要退回的申请单！");
                } else {
                    if(not_20status==0){
                        creatdialog();
                    }else{
                        showToast("选择的单据中有非已提交状态，不能退回！");
                    }

                }
            }
        });


        dispose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count = 0;

                int not_20status = 0;

                for (DelivergoodsBean bean : adapter.getDataList()) {
                    if (bean.ischecked()) {
                        count++;
                    }

                    if (bean.ischecked() && !bean.getStatus().equals("20")) {
                        not_20status++;
                    }
                }

                if (count == 0) {
                    showToast("请选择要处理的申请单！");
                } else {
                    if(not_20status==0){
                        //受理
                        for (DelivergoodsBean bean : adapter.getDataList()) {
                            if (bean.ischecked()) {
                                BackRequest(bean.getApply_id(), bean.getStatus(), "", "shouli");
                            }
                        }

                        // The reload starts once the last of these requests has finished.

                    }else{
                        showToast("选择的单据中有非已提交状态，不能处理！");
                    }

                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_DETAILS:
                if (resultCode == RESULT_OK) {
                    // startRefresh goes through onRefresh, so the details result reloads from page
                    // 1.
                    mRefreshView.startRefresh();
                }
                break;
        }
    }

    private void refreshData() {

        // Cleared before startRefresh so a list that ended earlier can load more pages again.
        isLastPage = false;

        mRefreshView.startRefresh();


    }

    private void ByData() {

        // Each call creates its own pool and then shuts it down. The submitted task still runs,
        // but the pool accepts nothing further.
        ExecutorService executorService = Executors.newCachedThreadPool();

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DelivergoodsAct.this));
                    json.put("user_id", Utils.getUserId(DelivergoodsAct.this));
                    // The server pages start at 1 while pageNum counts pages already loaded. For
                    // example, after two pages pageNum is 2 and this asks for page 3.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            paramsPack(json, "findEntrustBillApplyList"),
                            CustomerVisitActivity.URL);

                    // The reply object is turned into text and parsed, so a non-JSON reply ends in
                    // the JSONException branch.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<DelivergoodsBean> dataList = new ArrayList<>();
                    // An outer status of "1" means the call worked. Inside it, mes "1" carries
                    // rows in zhuxiang, mes "0" means no rows and still goes to onSuccess with an
                    // empty list, and any other value shows the server's msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                DelivergoodsBean delivergoodsBean = convert2DelivergoodsBean(jsonObject);

                                // New rows take the checkbox visibility of the current mode, so
                                // pages appended while select-all is on match the rows already
                                // shown.
                                if (isQuanStatus) {
                                    delivergoodsBean.setIsshow(true);
                                } else {
                                    delivergoodsBean.setIsshow(false);
                                }

                                dataList.add(delivergoodsBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("网络异常");
                }

            }
        });
        executorService.shutdown();


    }


    @Override
    public void onChecxClick(int index, DelivergoodsBean data) {
        List<DelivergoodsBean> dataList = adapter.getDataList();

        int count = 0;

        for (DelivergoodsBean bean : dataList) {
            if (bean.ischecked()) {
                count++;
            }
        }

        if (!isQuanStatus) {
            tv_right.setText("全选");
        } else {
            tv_right.setText("全选(" + count + ")");
        }

    }

    /**
     * Runs on the UI thread. It closes both refresh animations, then replaces the list for the
     * first page or appends later pages. Example with pageSize 10: a first reply of 10 rows sets
     * pageNum to 1 and leaves load-more on; a second reply of 4 rows appends up to 14 rows and
     * marks the last page.
     */
    private void onSuccess(final List<DelivergoodsBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page means the server has no more rows, so pulling up no longer
                    // fetches.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }


                // Recounts after new rows arrive so the select-all label matches the rows now held
                // by the adapter.
                int count = 0;

                for (DelivergoodsBean bean : adapter.getDataList()) {
                    if (bean.ischecked()) {
                        count++;
                    }
                }

                if (!isQuanStatus) {
                    tv_right.setText("全选");
                } else {
                    tv_right.setText("全选(" + count + ")");
                }


                // An empty list shows the empty view. Its retry re-enables both pull actions and
                // loads the first page again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNum = 0;
                            isLastPage = false;
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            ByData();
                        }
                    });
                }
            }
        });

    }


    /**
     * Runs on the UI thread. When pageNum is still 0, it is rebuilt from the rows already shown,
     * rounding up to whole pages. Example: 25 rows with pageSize 10 gives pageNum 3, so a later
     * load-more asks for page 4; 20 rows gives pageNum 2.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    // The retry here refetches with pageNum and isLastPage left as they are,
                    // unlike the empty-view retry in onSuccess, which resets both.
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            ByData();
                        }
                    });
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private DelivergoodsBean convert2DelivergoodsBean(JSONObject object) {
        // Re-serializes the row object and lets JsonUtils build the bean from that text.
        return JsonUtils.String2Object(object.toString(), DelivergoodsBean.class);
    }

    /**
     * Wraps the request parameters in the envelope the web service expects. jsonParams goes under
     * data.strJson, methodName picks the remote method, and the whole envelope is sent as a single
     * "data" name/value pair.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {

        JSONObject packParams = new JSONObject();

        packParams.put("strJson", jsonParams);

        // The envelope is assembled as text. Only methodName and the serialized packParams vary
        // between calls.
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":" +
                "\"json/xml\",\"serviceName\":\"CommerceOLF\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"}" +
                ",\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

    /**
     * Asks for an opinion before sending rows back. Confirming sends one back request per checked
     * row with the trimmed opinion text; cancelling only closes the dialog.
     */
    private void creatdialog() {

        View view = getLayoutInflater().inflate(R.layout.dialog_by_deliver, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        final EditText edt_opinion = (EditText) view.findViewById(R.id.et_name);
        final AlertDialog dialong = new AlertDialog.Builder(this).create();
        dialong.setView(view);
        dialong.show();


        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialong.dismiss();
            }
        });

        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //退回
                for (DelivergoodsBean bean : adapter.getDataList()) {
                    if (bean.ischecked()) {
                        BackRequest(bean.getApply_id(), bean.getStatus(), edt_opinion.getText().toString().trim(), "back");
                    }
                }
                dialong.dismiss();

            }
        });

    }

    /**
     * Sends one back or accept request on its own worker thread. The counter is raised here on the
     * UI thread before the task starts and lowered in onBackDone. When several rows are sent
     * together, the list therefore reloads only after every reply.
     */
    private void BackRequest(final String apply_id, final String status, final String opinion, final String type) {

        pendingBackRequests++;
        ExecutorService executorService = Executors.newCachedThreadPool();

        executorService.execute(new Runnable() {
            @Override
            public void run() {

                try {

                    String method = "";
                    // Only the exact value "back" selects the return method. Any other type, such
                    // as "shouli", selects accept.
                    if (type.equals("back")) {
                        method = "entrustBillApplyBack";
                    } else {
                        method = "entrustBillApplyAccept";
                    }

                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DelivergoodsAct.this));
                    json.put("user_id", Utils.getUserId(DelivergoodsAct.this));
                    json.put("apply_id", apply_id);
                    json.put("status", status);
                    // Only back requests carry the opinion, under reback_solution. Accept requests
                    // send only the ids and status.
                    if (type.equals("back")) {
                        json.put("reback_solution", opinion);
                    }

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            paramsPack(json, method),
                            CustomerVisitActivity.URL);

                    // A reply whose "status" is not "1" shows the server's "msg". The list is
                    // refreshed once the last pending request has finished.
                    JSONObject result = new JSONObject(obj.toString());
                    if (!"1".equals(result.get("status").toString())) {
                        onBackFail(result.getString("msg"));
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    onBackFail("网络异常");
                } finally {
                    // Runs after any outcome of the try block, so the counter always drops and the
                    // pending reload is not lost when a request fails.
                    onBackDone();
                }

            }
        });
        executorService.shutdown();
    }


    /**
     * Posts the toast to the UI thread because it is called from the worker. Each failed row shows
     * its own message.
     */
    private void onBackFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(DelivergoodsAct.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onBackDone() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Changed only on the UI thread, just like the increment in BackRequest. Example:
                // three checked rows raise it to 3, and the reload starts when the third reply
                // brings it back to 0.
                pendingBackRequests--;
                if (pendingBackRequests == 0) {
                    mRefreshView.startRefresh();
                }
            }
        });
    }
}
