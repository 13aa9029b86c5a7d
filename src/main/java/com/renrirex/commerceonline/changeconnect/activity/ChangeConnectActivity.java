/*
 * Shows a paged, pull-to-refresh list of ChangeConnectBean records fetched from a web service, and
 * lets the user agree or disagree with a checked batch of them. Each refresh or load-more runs
 * ByData on a background thread. Its result returns to the UI thread through onSuccess or onFail,
 * which update the shared paging state: pageNum, isLastPage and the adapter contents. deal_flag
 * chooses which records the server lists. Together with Utils.getSeg_no(), it also decides which
 * controls and filter fields appear. Select mode (isQuanStatus) swaps the tab buttons for agree
 * and disagree buttons, and a confirmed batch sends one DoApprove request per row and refreshes
 * after the last one completes.
 */
package com.renrirex.commerceonline.changeconnect.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.changeconnect.adapter.ChangeConnectAdapter;
import com.renrirex.commerceonline.changeconnect.bean.ChangeConnectBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's CircleItemClickListener so that checkbox taps inside rows reach
 * onChecxClick, which keeps the select-all label count current.
 */
public class ChangeConnectActivity extends FragmentActivity implements ChangeConnectAdapter.CircleItemClickListener{

    /**
     * Number of pages already shown. ByData requests page pageNum + 1 and onSuccess increments it,
     * so 0 means the next response replaces the list instead of appending to it.
     */
    private int pageNum = 0;
    /**
     * Rows per request. A response shorter than this marks the last page, and onFail uses it to
     * rebuild pageNum from the row count.
     */
    private int pageSize = 10;
    private TextView tite_tv;
    private TextView tv_right;
    private Button btn_left, agree_btn, no_agree_btn;
    private XRefreshView mRefreshView;
    private ListView listView;
    private ChangeConnectAdapter adapter;
    private LoadViewHelper mLoadViewHelper;
    /**
     * Sent to the server as deal_flag. "0" is the starting value and is set again by
     * deal_flag_btn1, while deal_flag_btn0 sets "1". Only "0" brings back the select-all label and
     * the filter entry.
     */
    private String deal_flag = "0";
    private RelativeLayout search_layout;
    /**
     * Filter values returned by ChangeConnectFilterActivity. ByData sends them only for seg_no
     * "00100" while deal_flag is "0"; otherwise it sends empty strings.
     */
    private String lld_type = "";
    private String product_order_num = "";
    private String rec_create_time_start = "";
    private String rec_create_time_end = "";
    private LinearLayout bottom;
    /**
     * Reassigned by each ByData call and each approval batch. onSuccess, onFail and onAgreeSuccess
     * dismiss whichever instance is current.
     */
    protected LoadingDialog proDialog;
    /**
     * Rows that were checked when agree or disagree was pressed. DoApprove compares its size with
     * mApproveDone to detect the last finished request.
     */
    private List<ChangeConnectBean> mSelectList;
    private Button deal_flag_btn0;
    private Button deal_flag_btn1;
    /**
     * Set once a page comes back shorter than pageSize. onLoadMore then stops instead of
     * requesting, and onRefresh and refreshData clear it.
     */
    private boolean isLastPage = false;
    /**
     * Select mode: when true, every row is checked and shown, the agree and disagree buttons
     * appear, the label shows a count, and row taps do not open details.
     */
    private boolean isQuanStatus = false;
    /**
     * Counts finished approval requests in one batch. It is atomic because each DoApprove call
     * runs its task on a separate thread pool.
     */
    private final AtomicInteger mApproveDone = new AtomicInteger();
    public static final int FITLE_REQUESTCODE = 1001;//筛选

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_connect);

        // Views must be looked up first, because initData and initListener dereference these
        // fields.
        initViews();
        initData();
        initListener();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        mLoadViewHelper = new LoadViewHelper(listView);
        search_layout = (RelativeLayout) findViewById(R.id.search_layout);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        deal_flag_btn0 = (Button) findViewById(R.id.deal_flag_btn0);
        deal_flag_btn1 = (Button) findViewById(R.id.deal_flag_btn1);
        no_agree_btn = (Button) findViewById(R.id.no_agree_btn);
        agree_btn = (Button) findViewById(R.id.agree_btn);
    }

    private void initData() {
        tite_tv.setText("让步接收单");
        tv_right.setText("全选");

        // Select-all is made visible for every seg_no except "00142", and the filter entry only
        // for "00100".
        if (!Utils.getSeg_no().equals("00142")) {
            tv_right.setVisibility(View.VISIBLE);
            if (Utils.getSeg_no().equals("00100")) {
                search_layout.setVisibility(View.VISIBLE);
            }
        }
        // Starts empty; rows arrive through replaceDataList or addDataList in onSuccess.
        adapter = new ChangeConnectAdapter(new ArrayList());
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        // Pull-down refresh and pull-up load-more both start enabled. onSuccess turns load-more
        // off at the last page, and onRefresh turns it back on.
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    /**
     * Applies the current isQuanStatus to every loaded row. Entering select mode checks and shows
     * all rows and puts the count in the label, so 23 loaded rows give a count of 23. Leaving it
     * unchecks and hides them all and restores the plain label.
     */
    private void Quanxuan() {
        List<ChangeConnectBean> dataList = adapter.getDataList();
        if (isQuanStatus) {
            for (ChangeConnectBean ChangeConnectBean : dataList) {
                ChangeConnectBean.setIschecked(true);
                ChangeConnectBean.setIsshow(true);
            }
            tv_right.setText("全选(" + (adapter.getCount()) + ")");
            adapter.notifyDataSetChanged();
        } else {
            for (ChangeConnectBean ChangeConnectBean : dataList) {
                ChangeConnectBean.setIschecked(false);
                ChangeConnectBean.setIsshow(false);
            }
            tv_right.setText("全选");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns a new list of the checked rows in adapter order. The list is empty when nothing is
     * checked, and the agree and disagree handlers then do nothing.
     */
    private List<ChangeConnectBean> getSelecteData() {
        List<ChangeConnectBean> dataList = adapter.getDataList();
        List<ChangeConnectBean> selectList = new ArrayList<>();
        selectList.clear();
        for (ChangeConnectBean bean : dataList) {
            if (bean.ischecked()) {
                selectList.add(bean);
            }
        }
        return selectList;
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toggling select mode first updates every row, then swaps the bottom bar. Select mode
        // shows the agree and disagree buttons; otherwise the two deal_flag tabs are shown.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isQuanStatus = !isQuanStatus;
                Quanxuan();
                if (isQuanStatus){
                    no_agree_btn.setVisibility(View.VISIBLE);
                    agree_btn.setVisibility(View.VISIBLE);
                    deal_flag_btn0.setVisibility(View.GONE);
                    deal_flag_btn1.setVisibility(View.GONE);
                }else {
                    no_agree_btn.setVisibility(View.GONE);
                    agree_btn.setVisibility(View.GONE);
                    deal_flag_btn0.setVisibility(View.VISIBLE);
                    deal_flag_btn1.setVisibility(View.VISIBLE);
                }
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum before ByData makes the request ask for page 1 and makes
                // onSuccess replace the list. Load-more is re-enabled because an earlier end of
                // list no longer applies.
                pageNum = 0;
                ByData();
                isLastPage = false;
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // At the last page no request is made: the footer is stopped and disabled, and a
                // toast reports that everything is loaded.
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
                // Row taps open details only outside select mode. deal_flag is passed along with
                // the row, and an OK result for request code 10001 triggers a refresh in
                // onActivityResult.
                if (!isQuanStatus) {
                    ChangeConnectBean data = (ChangeConnectBean) adapter.getItem(position);
                    Intent intent = new Intent(ChangeConnectActivity.this, ChangeConnectDetailsActivity.class);
                    intent.putExtra("deal_flag", deal_flag);
                    intent.putExtra("data", data);
                    startActivityForResult(intent, 10001);
                }

            }
        });

        // Highlights this tab and switches to deal_flag "1". Tapping the tab that is already
        // active only recolours it and does not reload.
        deal_flag_btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deal_flag_btn0.setBackgroundColor(getResources().getColor(R.color.customer_visit_text_blue));
                deal_flag_btn0.setTextColor(getResources().getColor(R.color.white));

                deal_flag_btn1.setBackgroundColor(getResources().getColor(R.color.white));
                deal_flag_btn1.setTextColor(getResources().getColor(R.color.black_30alpha));
                // In deal_flag "1" mode, select mode is cleared and the select-all label is hidden
                // before refreshing. The filter entry is also hidden, for seg_no "00100".
                if (!deal_flag.equals("1")) {
                    isQuanStatus = false;
                    deal_flag = "1";
                    tv_right.setVisibility(View.GONE);

                    if (Utils.getSeg_no().equals("00100")) {
                        search_layout.setVisibility(View.GONE);
                    }
                    mRefreshView.startRefresh();
                }
            }
        });

        deal_flag_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deal_flag_btn0.setBackgroundColor(getResources().getColor(R.color.white));
                deal_flag_btn0.setTextColor(getResources().getColor(R.color.black_30alpha));

                deal_flag_btn1.setBackgroundColor(getResources().getColor(R.color.customer_visit_text_blue));
                deal_flag_btn1.setTextColor(getResources().getColor(R.color.white));
                // Returning to deal_flag "0" re-applies the same seg_no rules as initData, then
                // refreshes.
                if (!deal_flag.equals("0")) {
                    deal_flag = "0";

                    if (!Utils.getSeg_no().equals("00142")) {
                        tv_right.setVisibility(View.VISIBLE);
                        if (Utils.getSeg_no().equals("00100")) {
                            search_layout.setVisibility(View.VISIBLE);
                        }
                    }
                    mRefreshView.startRefresh();
                }
            }
        });

        // The whole batch is refused if any checked row carries lld_mat_flag with a value other
        // than "1". The toast names the first such lld_num. Rows whose JSON had no lld_mat_flag
        // are never blocked, and with nothing checked the tap does nothing.
        agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectList = getSelecteData();
                if (mSelectList != null && mSelectList.size() > 0) {
                    for (ChangeConnectBean connectBean : mSelectList) {
                        if((connectBean.isHasMatFlag() && !"1".equals(connectBean.getLld_mat_flag()))){
                            showToast(connectBean.getLld_num() + "材料信息未接收完成，不能意见反馈！");
                            return;
                        }
                    }
                    // Flag "0" means agreement; the disagree button passes "1".
                    creatdialog("0");
                }
            }
        });

        // Runs the same material check as the agree button, then opens the dialog in disagree
        // mode.
        no_agree_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectList = getSelecteData();
                if (mSelectList != null && mSelectList.size() > 0) {
                    for (ChangeConnectBean connectBean : mSelectList) {
                        if((connectBean.isHasMatFlag() && !"1".equals(connectBean.getLld_mat_flag()))){
                            showToast(connectBean.getLld_num() + "材料信息未接收完成，不能意见反馈！");
                            return;
                        }
                    }
                    creatdialog("1");
                }
            }
        });

        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoFitle();
            }
        });

    }

    /**
     * Passes the current filter values to the filter screen. Its OK result replaces all four
     * values and refreshes.
     */
    private void gotoFitle() {
        Intent intent = new Intent(this, ChangeConnectFilterActivity.class);
        intent.putExtra("lldType", lld_type);
        intent.putExtra("product_order_num", product_order_num);
        intent.putExtra("rec_create_time_start", rec_create_time_start);
        intent.putExtra("rec_create_time_end", rec_create_time_end);
        startActivityForResult(intent, FITLE_REQUESTCODE);
    }

    /**
     * Opens the confirmation dialog for a batch. The opinion box is prefilled with an agree or
     * disagree text matching yx_solution_flag and can be edited, and cancel only closes the
     * dialog. Confirm sends the trimmed opinion for every row in mSelectList.
     */
    private void creatdialog(String yx_solution_flag) {
        final View view = getLayoutInflater().inflate(R.layout.dialog_by_change_connect, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        final EditText edt_opinion = (EditText) view.findViewById(R.id.et_name);
        if (yx_solution_flag.equals("0")) {
            edt_opinion.setText("同意");
        } else {
            edt_opinion.setText("不同意");
        }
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
                // This loading dialog is the one that onAgreeSuccess, or an earlier onFail from a
                // failed request, dismisses.
                proDialog = LoadingDialog.getInstance(ChangeConnectActivity.this, getResources().getString(R.string.data_obtain), false);
                // Positions start at 1 so that the last row gets i equal to mSelectList.size().
                // DoApprove refreshes once every row's request has finished.
                mApproveDone.set(0);
                int i = 1;
                for (ChangeConnectBean bean : mSelectList) {
                    DoApprove(bean, edt_opinion.getText().toString().trim(), yx_solution_flag, i);
                    i++;
                }
                dialong.dismiss();
            }
        });
    }

    /**
     * Sends one row's decision to exeChangeConnectDetail on its own cached thread pool; calling
     * shutdown after execute lets that single task finish. A status other than "1", or a
     * JSONException, is reported through onFail, but the task still counts itself as done, so a
     * batch with failures still ends in a refresh. Example: with three rows where the second
     * fails, the counter reaches 1, 2, 3 in completion order, one error toast appears, and the
     * task that reaches 3 calls onAgreeSuccess.
     */
    private void DoApprove(final ChangeConnectBean bean, final String yxsolution, final String yx_solution_flag, final int i) {
        final ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // Identifies the row by company code, lld number, product order, seg_no and
                    // seq_num from the bean, then adds the signed-in user and the decision.
                    json.put("company_code", bean.getCompany_code());
                    json.put("lld_num", bean.getLld_num());
                    json.put("order_num", bean.getProduct_order_num());
                    json.put("seg_no", bean.getSeg_no());
                    json.put("seq_num", bean.getSeq_num());
                    json.put("user_id", Utils.getUserId(ChangeConnectActivity.this));
                    json.put("yx_solution", yxsolution);
                    json.put("yx_solution_flag", yx_solution_flag);

                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, paramsPack(json, "exeChangeConnectDetail"), CustomerVisitActivity.URL);

                    // get throws when status is absent, which sends the task into the catch and
                    // onFail.
                    JSONObject jsonObject = new JSONObject(result.toString());
                    final String status = jsonObject.get("status").toString();
                    if (!"1".equals(status)) {
                        onFail(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
                // Only the task that finishes last dismisses the dialog and refreshes.
                // Tasks finishing before it trigger nothing here.
                if (mApproveDone.incrementAndGet() == mSelectList.size()) { //最后一次回调
                    onAgreeSuccess();
                }

            }
        });
        //不执行新任务 终止关闭线程池
        exec.shutdown();
    }

    /**
     * Posted to the UI thread because the last DoApprove task calls this from a worker thread. It
     * then restarts the list refresh.
     */
    private void onAgreeSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.startRefresh();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case FITLE_REQUESTCODE:
                if (resultCode == Activity.RESULT_OK) {
                    lld_type = data.getStringExtra("lldType");
                    product_order_num = data.getStringExtra("product_order_num");
                    rec_create_time_start = data.getStringExtra("rec_create_time_start");
                    rec_create_time_end = data.getStringExtra("rec_create_time_end");
                    mRefreshView.startRefresh();
                }
                break;
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    mRefreshView.startRefresh();
                }
                break;
        }

    }

    /**
     * Clears the last-page flag before starting the refresh, so an earlier end of list does not
     * block load-more.
     */
    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    /**
     * Fetches page pageNum + 1 from findChangeConnectDetail on a background thread and hands the
     * parsed rows to onSuccess or the message to onFail. Success needs status "1" together with
     * data.message "1" (rows in data.zhuxiang) or "0" (no rows, passed on as an empty list). Any
     * other combination fails with the top-level msg. If msg is missing, getString throws and the
     * catch reports the network error text instead.
     */
    private void ByData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService exec = Executors.newCachedThreadPool();
        exec.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ChangeConnectActivity.this));
                    json.put("user_id", Utils.getUserId(ChangeConnectActivity.this));
                    json.put("deal_flag", deal_flag);
                    json.put("mess_bill_id", "");
                    // Server pages are 1-based, while pageNum counts loaded pages: with 2 pages
                    // shown, the request asks for pageNo 3.
                    json.put("pageNo", String.valueOf(pageNum + 1));
                    json.put("pageSize", String.valueOf(pageSize));

                    // Filters apply only for seg_no "00100" in deal_flag "0" mode, which is where
                    // the filter entry is visible. Every other case sends empty filter strings.
                    if (Utils.getSeg_no().equals("00100") && deal_flag.equals("0")) {
                        json.put("lld_type", lld_type);
                        json.put("product_order_num", product_order_num);
                        json.put("rec_create_time_start", rec_create_time_start);
                        json.put("rec_create_time_end", rec_create_time_end);
                    } else {
                        json.put("lld_type", "");
                        json.put("product_order_num", "");
                        json.put("rec_create_time_start", "");
                        json.put("rec_create_time_end", "");
                    }
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, paramsPack(json, "findChangeConnectDetail"), CustomerVisitActivity.URL);
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String status = jsonObject.get("status").toString();
                    List<ChangeConnectBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object6 = jsonArr.getJSONObject(i);
                                // New rows take on the current select mode, so rows loaded while
                                // selecting also get their show flag set.
                                ChangeConnectBean delivergoodsBean = convert2ChangeConnectBean(object6);
                                //全选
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
                            onFail(jsonObject.getString("msg"));
                        }
                    } else {
                        onFail(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("网络异常");
                }

            }
        });
        //不执行新任务 终止关闭线程池
        exec.shutdown();
    }

    @Override
    public void onChecxClick(int position, ChangeConnectBean data) {
        int i = 0;
        List<ChangeConnectBean> dataList = adapter.getDataList();
        for (ChangeConnectBean bean : dataList) {
            if (bean.ischecked()) {
                i++;
            }
        }
        if (!isQuanStatus) {
            tv_right.setText("全选");
        } else {
            tv_right.setText("全选(" + i + ")");
        }
    }

    /**
     * Applies a page on the UI thread. The first page after a reset replaces the list and scrolls
     * to the top; later pages are appended. Example with pageSize 10: a refresh gets 10 rows and
     * pageNum becomes 1. A load-more then gets 4 rows, which are appended, pageNum becomes 2, and
     * since 4 < 10 the list is marked as ended.
     */
    private void onSuccess(final List<ChangeConnectBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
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
                    //最后一页
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // The select-all count is recomputed after the data change, because a replaced or
                // extended list can hold a different number of checked rows.
                int i = 0;
                List<ChangeConnectBean> dataList = adapter.getDataList();
                for (ChangeConnectBean bean : dataList) {
                    if (bean.ischecked()) {
                        i++;
                    }
                }
                if (!isQuanStatus) {
                    tv_right.setText("全选");
                } else {
                    tv_right.setText("全选(" + i + ")");
                }
                // An empty adapter after the update shows the delayed empty placeholder.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Reports an error on the UI thread and stops both refresh indicators. If a refresh had reset
     * pageNum to 0, the rows still shown are kept and pageNum is rebuilt from them, rounding up.
     * For example, 25 rows give 3 and 20 rows give 2. With 0 rows it stays 0, so the next request
     * asks for page 1 again.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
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
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Deserialises the row with JsonUtils and records whether the raw JSON contained lld_mat_flag
     * at all. The agree and disagree checks apply the material rule only to rows that had the key.
     */
    private ChangeConnectBean convert2ChangeConnectBean(JSONObject object) {
        ChangeConnectBean bean = JsonUtils.String2Object(object.toString(), ChangeConnectBean.class);
        if (object.has("lld_mat_flag")) {
            bean.setHasMatFlag(true);
        } else {
            bean.setHasMatFlag(false);
        }
        return bean;
    }

    /**
     * Builds the single "data" parameter for WebServiceRequest.CallWebService. The request fields
     * are nested under strJson inside a fixed envelope, whose attr block names the service from
     * Utils.getServiceName() and the given method. methodName and the service name are inserted as
     * raw text, so they must not contain quotes or backslashes; only jsonParams is serialised by
     * the JSON library.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

    /**
     * Shows the empty placeholder after 300 ms through a Handler on the calling thread. That is
     * the UI thread, because onSuccess and onFail call this from runOnUiThread. Tapping the
     * placeholder restores the list and starts a new refresh.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }
}
