/*
 * Shows a paged, pull-to-refresh list of contract records that can be filtered by payment style
 * and salesperson, and lets the user approve or reject the checked rows in one batch. ByData
 * fetches one page on a background thread, and onSuccess or onFail apply the result on the UI
 * thread, with pageNo shared between them. Changing a filter, returning from the salesperson
 * picker or a details screen, and finishing a batch all reload from page one through refreshData.
 * A batch sends one DoApprove request per selected row, and the shared counter mDoneCount lets
 * only the last request to finish close the loading dialog and reload.
 */
package com.renrirex.commerceonline.contractNfSh.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.contractNfSh.adapter.ContractNfShAdapter;
import com.renrirex.commerceonline.contractNfSh.bean.ContractNfShBean;
import com.renrirex.commerceonline.contractNfSh.bean.SaleBean;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.productionplan.bean.CodeValueBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives row checkbox and detail clicks from the adapter, so the select-all box can be kept in
 * step with the rows.
 */
public class ContractNfShActivity extends BaseNaviBarActivity implements ContractNfShAdapter.CircleItemClickListener {
    private LoadViewHelper mLoadViewHelper;
    private TextView payStyleTv, saleIdTv;
    private ListView listView;
    private XRefreshView mRefreshView;
    private ContractNfShAdapter nfShAdapter;
    private SinglePickerDialog payStylePickDialog;
    /**
     * Both filters are sent with every page request; each starts empty until the user picks a
     * value.
     */
    private String payStyle = "",saleId = "";
    private CheckBox checkAll;
    /**
     * Tracks the intended select-all state separately from the CheckBox, and is flipped on click
     * rather than read from the box.
     */
    private boolean isQuanStatus = false;
    private TextView reject, approve;
    /**
     * The picker's position indexes this list, so entry order must match the labels shown in the
     * picker.
     */
    private List<CodeValueBean> codeValueBeanList = new ArrayList<>();//查询条件数据加载
    /**
     * pageNo is the next page to request: onRefresh sets it to 1 and every successful load
     * advances it by one.
     */
    private int pageNo = 1, pageSize = 30;
    public static final int REQUEST_CODE_PICK_SALER = 10001;
    public static final int REQUEST_CODE_DETAILS = 10002;
    /**
     * Snapshot of the checked rows taken when approve or reject is pressed; DoApprove compares
     * mDoneCount against its size, so it must stay the same list until the batch ends.
     */
    private List<ContractNfShBean> mSelectList;
    /**
     * Counts finished approval requests in the current batch, reset to 0 before each batch and
     * only changed under the activity lock.
     */
    private int mDoneCount;

    @Override
    public String getWinTitle() {
        return "合同强制生效";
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
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        payStyleTv = (TextView) findViewById(R.id.payStyleTv);
        saleIdTv = (TextView) findViewById(R.id.saleIdTv);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_event);
        mLoadViewHelper = new LoadViewHelper(listView);
        checkAll = (CheckBox) findViewById(R.id.checkAll);
        reject = (TextView) findViewById(R.id.reject);
        approve = (TextView) findViewById(R.id.approve);
    }

    @Override
    protected void setViews() {
        payStyleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayStylePicker();
            }
        });
        saleIdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSelectSaler();
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page one before loading makes onSuccess replace the list instead of
                // appending to it.
                pageNo = 1;
                ByData();
                // Load-more stays off during a refresh; onSuccess turns it back on only when a
                // full page arrived.
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                ByData();
            }
        });

        checkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is inverted on every click, so it relies on onChecxClick to resync it
                // whenever single rows change.
                isQuanStatus = !isQuanStatus;
                Quanxuan();
            }
        });

        approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no checked rows the list is empty and no dialog opens, so nothing is sent.
                mSelectList =getSelecteData();
                if (mSelectList!=null&&mSelectList.size()>0){
                    creatdialog("approve");

                }
            }
        });
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectList =getSelecteData();
                if (mSelectList!=null&&mSelectList.size()>0){
                    creatdialog("reject");

                }
            }
        });

        payStyleTv.setText("全部类型");//初始值赋值--全部
        nfShAdapter = new ContractNfShAdapter(new ArrayList<ContractNfShBean>());
        nfShAdapter.setItemClickListener(this);
        listView.setAdapter(nfShAdapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);

        // Must run only once: a second call would append the five options again and put duplicates
        // in the picker.
        setPayStyleData();
        // The first load goes through the refresh view, like every later reload.
        refreshData();
    }

    private void setPayStyleData() {

        CodeValueBean codeValueBean=new CodeValueBean("全部类型","");
        CodeValueBean codeValueBean1=new CodeValueBean("全额预付","10");
        CodeValueBean codeValueBean2=new CodeValueBean("定金","20");
        CodeValueBean codeValueBean3=new CodeValueBean("见单付款","30");
        CodeValueBean codeValueBean4=new CodeValueBean("款到发货","40");

        codeValueBeanList.add(codeValueBean);
        codeValueBeanList.add(codeValueBean1);
        codeValueBeanList.add(codeValueBean2);
        codeValueBeanList.add(codeValueBean3);
        codeValueBeanList.add(codeValueBean4);

    }

    /**
     * Shows the payment-style picker and applies the choice as a filter.
     */
    private void PayStylePicker() {
        if (codeValueBeanList.size() == 0) {
            return;
        }
        // Hides the dialog if it is already open so that show below starts again from a closed
        // state.
        if (payStylePickDialog != null && payStylePickDialog.isShowing()) {
            payStylePickDialog.dismiss();
        }
        // The dialog is built once and then reused, so its labels come from codeValueBeanList as
        // it was when the picker was first opened.
        if (payStylePickDialog == null) {
            final ArrayList<String> erpStatusDescList = new ArrayList<>();
            for (CodeValueBean codeValueBean : codeValueBeanList) {
                erpStatusDescList.add(codeValueBean.getCodeDesc());
            }
            payStylePickDialog = new SinglePickerDialog<>(this, erpStatusDescList);
            payStylePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    payStyleTv.setText(erpStatusDescList.get(options1));
                    // Picking position 2, for example, sets payStyle to "20"; position 0 sets it
                    // to the empty value. The list then reloads from page one.
                    payStyle = codeValueBeanList.get(options1).getCodeValue();
                    refreshData();
                }
            });
        }
        payStylePickDialog.show();
    }

    /**
     * Reloads by starting the view's refresh rather than by calling ByData directly, so the
     * refresh animation and the page reset in onRefresh are both used.
     */
    private void refreshData() {
        mRefreshView.startRefresh();
    }

    /**
     * Fetches page pageNo using the current filters, with the network call and JSON parsing done
     * off the UI thread.
     */
    private void ByData() {
        // A new pool is created for each call; shutdown below lets the one submitted task finish
        // and then lets the pool's threads end.
        ExecutorService service = Executors.newCachedThreadPool();
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("segNo", Utils.getSeg_no(ContractNfShActivity.this));// 公司编号
                    json.put("userId", Utils.getUserId(ContractNfShActivity.this));// 用户id
                    json.put("contract_apply_id", "");//合同编号
                    json.put("saleId", saleId);//业务员
                    json.put("payStyle", payStyle);//付款方式:（10-全额预付、20-定金、30-见单付款、40-款到发货）
                    json.put("page_size", pageSize);
                    json.put("page_num", pageNo);
                    Object query_result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "contractNf"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(query_result.toString());
                    String status = result.get("status").toString();
                    List<ContractNfShBean> dataList = new ArrayList<>();
                    // Only a status of "1" counts as a successful call; any other status reports
                    // the server's msg through onFail.
                    if ("1"
                            .equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // When data.message is not "1", an empty list is still handed to
                        // onSuccess, so the view stops refreshing and may show the empty state.
                        if (("1").equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                ContractNfShBean eventInfo = convert2ContractNfShBean(jsonObject);
                                dataList.add(eventInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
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
        service.shutdown();
    }

    /**
     * Applies a loaded page on the UI thread: page one replaces the rows and scrolls to the top,
     * while later pages are appended.
     */
    private void onSuccess(final List<ContractNfShBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (pageNo == 1) {
                    mLoadViewHelper.restore();
                    nfShAdapter.replaceDataList(dataList);
                    listView.setSelection(0);
                } else {
                    nfShAdapter.addDataList(dataList);
                }
                // Advanced even for a short or empty page, so the next load-more asks for the
                // following page number.
                pageNo++;
                // With pageSize 30, a page of 30 rows enables load-more and a page of 12 disables
                // it, because a short page is taken as the end of the data.
                if (dataList.size() < pageSize) {
                    mRefreshView.setPullLoadEnable(false);
                } else {
                    mRefreshView.setPullLoadEnable(true);
                }
                // The empty view is shown only when the adapter holds no rows at all after this
                // page.
                if (nfShAdapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }
    /**
     * Also closes the batch loading dialog, since approval failures report through this method as
     * well.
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
                if (nfShAdapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(ContractNfShActivity.this, message, Toast.LENGTH_SHORT).show();
    }
    private ContractNfShBean convert2ContractNfShBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), ContractNfShBean.class);
    }

    /**
     * Waits 300 ms before swapping in the empty view. Tapping that view restores the list and
     * restarts a refresh from page one.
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
    public void goToSelectSaler() {
        Intent intent = new Intent(this, BySalerActivity.class);
        this.startActivityForResult(intent, REQUEST_CODE_PICK_SALER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled pickers and detail screens leave the filters and the list unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_PICK_SALER) {
                // The picker returns its choice as a Parcelable extra "customer"; its name is
                // shown and its pers_no becomes the saleId filter.
                SaleBean saleBean = data.getExtras().getParcelable("customer");
                saleIdTv.setText(saleBean.getPers_name());
                saleId =saleBean.getPers_no();
                refreshData();
            }
            // Returning from details with RESULT_OK reloads, so rows changed on that screen are
            // shown again.
            if (requestCode == REQUEST_CODE_DETAILS) {
                refreshData();
            }
        }
    }
    /**
     * Asks for an opinion text, then starts the batch of requests for either "approve" or
     * "reject".
     */
    private void creatdialog(final String flag) {
        View view = getLayoutInflater().inflate(R.layout.dialog_by_change_connect, null);
        Button not_todo = (Button) view.findViewById(R.id.not_todo);
        Button todo = (Button) view.findViewById(R.id.todo);
        final EditText edt_opinion = (EditText) view.findViewById(R.id.et_name);
        // Approval pre-fills the opinion box, while rejection leaves it empty for the user to
        // type.
        if (flag.equals("approve")){
            edt_opinion.setText("同意");
        }
        final AlertDialog dialong = new AlertDialog.Builder(ContractNfShActivity.this).create();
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
                proDialog = LoadingDialog.getInstance(ContractNfShActivity.this, getResources().getString(R.string.data_obtain), false);
                int index=1;
                // The counter has to be zeroed before any request starts, or a fast-finishing
                // request could compare against a stale count.
                mDoneCount = 0;
                for (ContractNfShBean data:mSelectList){
                    // Each call runs on its own pool, so the requests run concurrently and may
                    // finish in any order.
                    DoApprove(data,edt_opinion.getText().toString().trim(),flag,index);
                    index++;
                }
                dialong.dismiss();
            }
        });
    }

    /**
     * Sends one approval or rejection for a single row; a failure shows a toast but still counts
     * toward finishing the batch.
     */
    private void DoApprove(final ContractNfShBean bean, final String yxsolution, final String flag, final int index) {
        ExecutorService service = Executors.newCachedThreadPool();
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("setNo", bean.getSeg_no());//公司编号
                    json.put("userId", Utils.getUserId(ContractNfShActivity.this));// 用户ID
                    json.put("applyId",bean.getContract_apply_id());
                    // Rejection always sends status "00", while approval sends the row's own next
                    // status.
                    if (flag.equals("reject")){
                        json.put("shzt","00");
                    }else {
                        json.put("shzt",bean.getNext_status());
                    }
                    json.put("shyj",yxsolution);
                    json.put("dept_no", bean.getDept_no());// 部门编号
                    Object query_result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,"contractNfSh"),
                            CustomerVisitActivity.URL);
                    Log.e("*********resut",query_result.toString());
                    JSONObject result = new JSONObject(query_result.toString());
                    // A non-"1" status is reported without stopping the rest of the batch.
                    if (!"1".equals(result.optString("status"))) {
                        onFail(result.optString("msg", "加载失败！"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                } finally {
                    // Only the request that finishes last closes the loading dialog and reloads;
                    // the others end without any UI update.
                    boolean last;
                    synchronized (ContractNfShActivity.this) {
                        // With three rows selected, the finishing requests raise the count to 1, 2
                        // and 3 in turn, and only the one that reaches 3 calls onAgreeSuccess. The
                        // lock keeps two threads from reading the same count.
                        last = ++mDoneCount == mSelectList.size();
                    }
                    if (last){
                        onAgreeSuccess();
                    }
                }
            }
        });
        service.shutdown();
    }

    /**
     * Ends a batch on the UI thread by closing the loading dialog and reloading from page one. The
     * reload also drops the finished rows' checked flags, because page one replaces the rows.
     */
    private void onAgreeSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                refreshData();
            }
        });
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contractnfsh;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    @Override
    protected void saveLog() {

    }

    //多选框点击
    @Override
    public void onChecxClick(int i, ContractNfShBean shBean) {
        final List<ContractNfShBean> dataList = nfShAdapter.getDataList();
        int y = 0;
        for (ContractNfShBean data : dataList) {
            if (data.ischecked()) {
                y++;
            }
        }
        if (y == dataList.size()) {
            checkAll.setChecked(true);
            isQuanStatus = true;
        } else {
            checkAll.setChecked(false);
            isQuanStatus = false;
        }
    }

    @Override
    public void onDetailsClick(int i, ContractNfShBean shBean) {
        // Rows without a contract_apply_id show a toast instead of opening details.
        if (shBean == null || TextUtils.isEmpty(shBean.getContract_apply_id())) {
            showToast("该数据无子项信息");

        } else {
            gotoDetails(shBean);
        }
    }

    /**
     * Passes the row as the "data" extra and waits for a result, so that a change made on the
     * details screen triggers a reload in onActivityResult.
     */
    private void gotoDetails(ContractNfShBean bean) {
        Intent intent = new Intent(ContractNfShActivity.this, ContractNfShDetailsActivity.class);
        intent.putExtra("data", bean);
        startActivityForResult(intent, REQUEST_CODE_DETAILS);
    }

    /**
     * Sets every loaded row to the current select-all flag and redraws the list.
     */
    private void Quanxuan() {
        final List<ContractNfShBean> dataList = nfShAdapter.getDataList();
        for (ContractNfShBean data : dataList) {
            if (isQuanStatus) {
                data.setIschecked(true);
            } else {
                data.setIschecked(false);
            }
        }
        nfShAdapter.notifyDataSetChanged();
    }
    /**
     * Collects the checked rows in list order into a new list, which is empty when none are
     * checked.
     */
    private List<ContractNfShBean> getSelecteData(){
        final List<ContractNfShBean> dataList = nfShAdapter.getDataList();
        final List<ContractNfShBean> selectedList = new ArrayList<>();
        selectedList.clear();
        for (ContractNfShBean data : dataList) {
            if (data.ischecked()) {
                selectedList.add(data);
            }
        }
        return selectedList;
    }
}
