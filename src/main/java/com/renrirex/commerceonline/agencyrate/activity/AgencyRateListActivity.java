/*
 * Shows a paged list of agency-rate records loaded from a web service, with pull-to-refresh,
 * load-more, a filter screen and add/edit/detail screens. Every load goes through ByData. It
 * builds a JSON request from the current filter and the next page number, calls the service on a
 * background thread, and passes the parsed beans to onSuccess or onFail on the UI thread. pageNum
 * and isLastPage are shared by the refresh listener and those callbacks: a refresh resets them,
 * and onSuccess advances pageNum and decides whether the page replaces or extends the adapter
 * data. Results from the filter or edit screens call refreshData, which triggers the refresh
 * listener and so reloads from page one.
 */
package com.renrirex.commerceonline.agencyrate.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.agencyrate.adapter.AgencyRateAdapter;
import com.renrirex.commerceonline.agencyrate.bean.AgencyRateBean;
import com.renrirex.commerceonline.agencyrate.bean.AgencyRateFilterBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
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

/**
 * 定金比例申请列表
 */
public class AgencyRateListActivity extends BaseNaviBarActivity {

    /**
     * The add, edit and detail screens all share this request code, so a RESULT_OK from any of
     * them reloads the list.
     */
    private static final int REQUST_CODE_ADD = 10001;
    //当前页码，从0计数，加载下一页时自加 ，刷新，将其设置为0
    private int pageNum = 0;
    //每页加载数量，固定不变
    private int pageSize = 10;
    //列表是否加载完毕
    private boolean isLastPage = false;
    private LoadViewHelper mLoadViewHelper;
    private XRefreshView mRefreshView;
    private ListView listView;
    private AgencyRateAdapter rateAdapter;
    private ImageView img_add;

    /**
     * This is the current filter. Its fields go into every request, it is passed to the filter
     * screen, and it is compared against that screen's result.
     */
    private AgencyRateFilterBean agencyRateFilterBean = new AgencyRateFilterBean();

    @Override
    public String getWinTitle() {
        return "定金比例优惠";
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
        rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //筛选条件
                Intent intent = new Intent(AgencyRateListActivity.this, AgencyRateFilterActivity.class);
                intent.putExtra(AgencyRateFilterActivity.REQUEST_PARAM_FILTER_CONDITION, agencyRateFilterBean);
                // Request code 10003 marks the filter screen's result in onActivityResult.
                startActivityForResult(intent, 10003);

            }
        });

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_policy_approval);
        img_add = (ImageView) findViewById(R.id.img_add);
        // The helper wraps the ListView so the empty view can be swapped in and restored later.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void setViews() {
        // The adapter starts empty, and the first page received replaces its list.
        rateAdapter = new AgencyRateAdapter(new ArrayList<AgencyRateBean>());
        listView.setAdapter(rateAdapter);
        img_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AgencyRateListActivity.this, AgencyRateAddActivity.class);
                intent.putExtra("Tag", "ADD");
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AgencyRateBean rateBean = rateAdapter.getItem(position);
                Intent intent = null;
                //状态不是05、17、18、19、20时进入详情界面，否则进入编辑界面
                if (!rateBean.getStatus().equals("05") && !rateBean.getStatus().equals("17") && !rateBean.getStatus().equals("18") && !rateBean.getStatus().equals("19")
                        && !rateBean.getStatus().equals("20")) {
                    intent = new Intent(AgencyRateListActivity.this, AgencyRateDetailsActivity.class);
                } else {
                    intent = new Intent(AgencyRateListActivity.this, AgencyRateAddActivity.class);
                    intent.putExtra("Tag", "EDIT");
                }
                // Both target screens receive the bean under "rateBean" and use REQUST_CODE_ADD,
                // so either one can trigger a reload on return.
                intent.putExtra("rateBean", rateBean);
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page zero and turns load-more back on, since onSuccess may
                // have switched it off after a short page.
                pageNum = 0;
                isLastPage = false;
                ByData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once a short page has been seen, load-more sends no request. It only stops the
                // spinner, disables pull-up and shows a toast.
                if (!isLastPage) {
                    ByData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        // The first load goes through startRefresh, so the listener's onRefresh performs the
        // actual request.
        refreshData();
    }

    /****
     * 刷新
     */
    private void refreshData() {
        isLastPage = false;
        // startRefresh fires onRefresh, which also resets pageNum, so clearing isLastPage here
        // only matters until that callback runs.
        mRefreshView.startRefresh();
    }

    private void ByData() {
        // Each call creates its own pool and calls shutdown right after submitting. shutdown still
        // lets the task already submitted run to completion.
        ExecutorService exe = Executors.newCachedThreadPool();
        exe.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AgencyRateListActivity.this));
                    json.put("user_id", Utils.getUserId(AgencyRateListActivity.this));
                    json.put("customer_id", agencyRateFilterBean.getCustomer_id());
                    json.put("actuser_id", agencyRateFilterBean.getActuser_id());
                    json.put("product_type_id", agencyRateFilterBean.getProduct_type_id());
                    json.put("status", agencyRateFilterBean.getStatus());
                    //请求页码
                    json.put("page_num", String.valueOf(pageNum + 1));
                    //每页加载数量，固定不变
                    json.put("page_size", String.valueOf(pageSize));

                    // The request is wrapped by paramsPack for method findAgencyRateList. In the
                    // reply, a status of "1" means success, and any other status sends its msg to
                    // onFail.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, paramsPack(json, "findAgencyRateList"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<AgencyRateBean> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // If the inner message is not "1", an empty list goes to onSuccess. The
                        // screen then treats it as a short final page rather than an error.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);
                                AgencyRateBean rateBean = convert2AgencyRateBean(item);
                                dataList.add(rateBean);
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
                    // A JSON error at any step, whether building the request or parsing the reply,
                    // ends in onFail with a generic message.
                    onFail("加载失败！");
                }
            }
        });
        exe.shutdown();
    }

    /**
     * 请求成功
     */
    private void onSuccess(final List<AgencyRateBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both refresh and load-more spinners are stopped whichever gesture started the
                // request.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {

                    // After the increment, pageNum 1 means this was the first page, so it replaces
                    // the adapter data and scrolls to the top. Later pages are appended.
                    pageNum++;

                    if (pageNum == 1) {
                        rateAdapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        rateAdapter.addDataList(dataList);
                    }

                    // A page shorter than pageSize ends paging. For example, with pageSize 10 a
                    // reply of 7 items sets isLastPage and disables pull-up.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);

                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);

                }

                // The empty view appears only when the adapter holds no rows after this page was
                // applied.
                if (rateAdapter.getCount() == 0) {
                    showEmptyView();
                }

            }
        });
    }

    /**
     * 请求失败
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
                // When a failure comes before any page succeeded, pageNum is rebuilt from the rows
                // already shown, rounding up. For example, 25 rows give 25/10+1 = 3, 20 rows give
                // 2, and an empty adapter stays at 0.
                if (pageNum == 0) {
                    if (rateAdapter.getCount() % pageSize == 0) {
                        pageNum = rateAdapter.getCount() / pageSize;

                    } else {
                        pageNum = rateAdapter.getCount() / pageSize + 1;

                    }

                }

                if (rateAdapter.getCount() == 0) {
                    showEmptyView();
                }

                // The message is either the service's msg or the generic load-failure text from
                // ByData.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private AgencyRateBean convert2AgencyRateBean(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), AgencyRateBean.class);
    }

    /**
     * 延迟展示空布局，点击后重新加载
     */
    private void showEmptyView() {
        // After a 300 ms delay, pull-down stays enabled while pull-up is turned off, since there
        // is nothing to page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);

                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the empty view restores the list, re-enables both gestures and
                        // starts a refresh from page one.
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(true);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUST_CODE_ADD) {
                // Any successful add, edit or detail result reloads from the first page.
                refreshData();
            }

            if (requestCode == 10003) {
                AgencyRateFilterBean condition = data.getParcelableExtra(AgencyRateFilterActivity.REQUEST_PARAM_FILTER_CONDITION);
                // The new condition is adopted and the list reloaded only when equals reports a
                // difference. Confirming an unchanged filter therefore causes no request.
                if (!condition.equals(agencyRateFilterBean)) {
                    agencyRateFilterBean = condition;
                    refreshData();
                }
            }


        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agencyrate_list;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * 请求参数包装方法
     */
    public static List<String[]> paramsPack(JSONObject jsonParams, String methodName)
            throws JSONException {
        // Utils.getServiceName() is mapped to a target service name through an if-chain, and any
        // name not listed falls back to the default.
        String servicename = "";
        if (Utils.getServiceName().equals("CommerceOL_DongBei")) {
            servicename = "CommerceOL_DBTF";
        } else if (Utils.getServiceName().equals("CommerceOL_GangMao")) {
            servicename = "CommerceOL_GMTF";
        } else if (Utils.getServiceName().equals("CommerceOL_HuaZhong")) {
            servicename = "CommerceOL_HZTF";
        } else if (Utils.getServiceName().equals("CommerceOL_NanFang")) {
            servicename = "CommerceOL_NFTF";
        } else if (Utils.getServiceName().equals("CommerceOL_ShangMao")) {
            servicename = "CommerceOL_SMTF";
        } else if (Utils.getServiceName().equals("CommerceOL_XiBu")) {
            servicename = "CommerceOL_XBTF";
        } else if (Utils.getServiceName().equals("CommerceOL_CheLun")){
            servicename = "CommerceOL_CLTF";
        } else if (Utils.getServiceName().equals("CommerceOL_SHBuXiu")){
            servicename = "CommerceOL_SHBXTF";
        } else if (Utils.getServiceName().equals("CommerceOL_GuoMao")){
            servicename = "CommerceOL_PDGMTF";
        } else if (Utils.getServiceName().equals("CommerceOL_GuoMao")) {
            servicename = "CommerceOL_PDGMTF";
        }
        else {
            servicename = "CommerceOLF";
        }

        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        // Only the data part is serialized by JSONObject, with the request nested under strJson.
        // The rest is a fixed template into which the service and method names are spliced.
        String jsonString = "{\"msgKey\":\"\","
                + "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\","
                + "\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\","
                + "\"serviceName\":\"" + servicename + "\","
                + "\"methodName\":\"" + methodName + "\","
                + "\"parameter_encryptdata\":\"false\"},"
                + "\"data\":" + packParams.toString() + ","
                + "\"status\":0,\"msg\":\"\","
                + "\"detailMsg\":\"\"}";

        List<String[]> list = new ArrayList<String[]>();
        // The envelope is returned as a one-element list holding a single name/value pair, with
        // the name "data".
        list.add(new String[]{"data", jsonString});
        return list;
    }
}
