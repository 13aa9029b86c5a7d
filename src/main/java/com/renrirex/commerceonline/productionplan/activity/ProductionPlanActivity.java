/*
 * Shows production work-order results as a paged, pull-to-refresh list fetched from a remote
 * service. Every load goes through the refresh view: onRefresh resets paging and onLoadMore asks
 * for the next page, both via queryData. queryData sends the current filterCondition with the page
 * number, and its callback posts adapter and paging updates to the UI thread. pageNo, isLastPage
 * and filterCondition are shared by these steps. The filter screen and the details screen both
 * trigger a fresh reload from the first page when they return RESULT_OK.
 */
package com.renrirex.commerceonline.productionplan.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.productionplan.adapter.ProductionPlanAdapter;
import com.renrirex.commerceonline.productionplan.bean.BaseResponse;
import com.renrirex.commerceonline.productionplan.bean.ProductionPlanBean;
import com.renrirex.commerceonline.productionplan.bean.ProductionPlanFilterCondition;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class ProductionPlanActivity extends BaseNaviBarActivity {

    private ListView listview;
    private XRefreshView mRefreshView;
    private ProductionPlanAdapter planAdapter;
    private LoadViewHelper mLoadViewHelper;
    protected LoadingDialog proDialog;
    /**
     * Number of pages loaded so far. Requests ask for pageNo + 1, and only a successful response
     * advances it.
     */
    private int pageNo = 0;
    /**
     * Page size sent with each request.
     */
    private int limit = 10;
    /**
     * Set once a page comes back short; while true, pulling up stops at once instead of querying.
     */
    private boolean isLastPage = false;
    private TextView tv_right;
    private static final int REQUST_CODE_FILTER = 10001;
    /**
     * Request code for the details screen; a RESULT_OK return reloads the list.
     */
    public static final int REQUST_CODE_DEJECT = 10002;
    /**
     * Created in setViews and replaced by the filter screen's result; each request reads its
     * fields.
     */
    private ProductionPlanFilterCondition filterCondition;

    @Override
    public String getWinTitle() {
        return "工单实绩处理";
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
            public void onClick(View v) {
                Intent intent = new Intent(ProductionPlanActivity.this, ProducttionPlanFilterActivity.class);
                // Hands the current condition to the filter screen as a Parcelable extra.
                intent.putExtra("filter_condition", filterCondition);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts; any other return leaves the current filter in place.
        if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK) {
            ProductionPlanFilterCondition pfc = data.getParcelableExtra("filter_condition");
            filterCondition = pfc;
            // startRefresh goes through onRefresh, which resets paging, so the new filter applies
            // from page one.
            mRefreshView.startRefresh();
        }
        if (requestCode == REQUST_CODE_DEJECT && resultCode == RESULT_OK) {
            mRefreshView.startRefresh();
        }
    }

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
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        // Wraps the list so an empty view can be swapped in for it and swapped back out.
        mLoadViewHelper = new LoadViewHelper(listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //跳转详情
                ProductionPlanBean planBean = (ProductionPlanBean) planAdapter.getItem(i);
                Intent intent = new Intent(ProductionPlanActivity.this, ProductionPlanDetailsActivity.class);
                intent.putExtra("planBean", planBean);
                startActivityForResult(intent, REQUST_CODE_DEJECT);
            }
        });
        //设置刷新监听
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting first makes the coming response count as page one, so it replaces the
                // list instead of appending to it.
                pageNo = 0;
                isLastPage = false;
                queryData();
                // Turns pull-up loading back on in case an earlier last page had switched it off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    queryData();
                } else {
                    // Ends the load-more indicator that the pull started, since no request will be
                    // made to end it.
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        });
    }

    @Override
    protected void setViews() {
        planAdapter = new ProductionPlanAdapter(new ArrayList<ProductionPlanBean>());
        listview.setAdapter(planAdapter);
        // Must exist before refreshData, because queryData reads it on the first load.
        filterCondition = new ProductionPlanFilterCondition();
        filterCondition.setSegNo(Utils.getSeg_no());
        mRefreshView.setPullRefreshEnable(true);
        // 设置上拉加载是否可用
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);// 设置刷新时内容固定
        // First load of the screen.
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void queryData() {
        try {
            JSONObject param = new JSONObject();
            JSONObject jsonobj = new JSONObject();
            // A user in segment "00120" always sends "00120"; any other user sends the filter's
            // segNo, which starts out as their own segment.
            if (Utils.getSeg_no().equals("00120")) {
                jsonobj.put("segNo", "00120");
            } else {
                jsonobj.put("segNo", filterCondition.getSegNo());
            }
            jsonobj.put("packId",filterCondition.getPackId());
            jsonobj.put("billId",filterCondition.getBillId());
            jsonobj.put("fpackId",filterCondition.getFpackId());
            jsonobj.put("fproductId",filterCondition.getFproductId());
            jsonobj.put("locationId",filterCondition.getLocationId());
            jsonobj.put("endDate",filterCondition.getEndDate());
            jsonobj.put("createDate",filterCondition.getCreateDate());
            jsonobj.put("labelId",filterCondition.getLabelId());
            jsonobj.put("productionOrderCode",filterCondition.getProductionOrderCode());
            jsonobj.put("erpStatus",filterCondition.getErpStatus());
            // Server pages start at 1, so pageNo 0 sends "1". After two successful pages pageNo is
            // 2 and the next request asks for "3".
            jsonobj.put("pageNo", String.valueOf(pageNo + 1));
            jsonobj.put("limit", String.valueOf(limit));
            // innerUri and method select the server operation; the filter fields travel as the
            // nested parameter object.
            param.put("innerUri", "jKProductionProcessYDResultService");
            param.put("method", "queryProcessResultM");
            param.put("parameter", jsonobj);
            NetWork.getInstance().sendProductionplanRequest(param.toString(), new NetWorkCallback() {
                @Override
                public void success(String responseString, Response response, Object... args) {
                    Log.i("测试 列表返回：", responseString);
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic type, so Gson builds a list of
                    // ProductionPlanBean instead of plain maps.
                    final BaseResponse<List<ProductionPlanBean>> baseResponse = gson.fromJson(responseString, new TypeToken<BaseResponse<List<ProductionPlanBean>>>() {
                    }.getType());
                    // Parsing runs in the callback, but the adapter and views are changed only
                    // inside runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Takes down the empty view and ends both indicators, whichever kind
                            // of load this response answers.
                            mLoadViewHelper.restore();
                            mRefreshView.stopRefresh();
                            mRefreshView.stopLoadMore();
                            // msgCode "1" with a data list is treated as success; any other
                            // response only shows its msgDetail and leaves paging unchanged.
                            if (baseResponse.getMsgCode().equals("1") && baseResponse.getDataInfo() != null) {
                                if (baseResponse.getDataInfo().size() >= 0) {
                                    // Incrementing before the check sorts the pages: after a
                                    // refresh pageNo goes 0 to 1 and the list is replaced, and on
                                    // a load-more it goes 1 to 2 and the rows are appended.
                                    pageNo++;
                                    if (pageNo == 1) {
                                        planAdapter.replaceDataList(baseResponse.getDataInfo());
                                        listview.setSelection(0);
                                    } else {
                                        planAdapter.addDataList(baseResponse.getDataInfo());
                                    }
                                    // A short page marks the end. With 7 rows the list stops here;
                                    // with exactly 10 another load-more is allowed and may return
                                    // none.
                                    if (baseResponse.getDataInfo().size() < 10) {
                                        isLastPage = true;
                                        mRefreshView.setPullLoadEnable(false);
                                    }
                                } else {
                                    isLastPage = true;
                                    mRefreshView.setPullLoadEnable(false);
                                }
                            } else {
                                showToast(baseResponse.getMsgDetail());
                            }
                            // Applies to success and error responses alike: an empty adapter gets
                            // the empty view.
                            if (planAdapter.getCount() == 0) {
                                showEmptyView();
                            }
                        }
                    });
                }

                @Override
                public void fail(int code, String message, Object... args) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshView.stopRefresh();
                            mRefreshView.stopLoadMore();
                            // pageNo is 0 only when a refresh failed. It is then rebuilt from the
                            // rows still shown so that load-more continues after them. With 25
                            // rows, 25 % 10 is 5, so pageNo becomes 2 + 1 = 3 and the next request
                            // asks for page 4; with 20 rows it becomes 2.
                            if (pageNo == 0) {
                                if (planAdapter.getCount() % limit == 0) {
                                    pageNo = planAdapter.getCount() / limit;
                                } else {
                                    pageNo = planAdapter.getCount() / limit + 1;
                                }
                            }
                            if (planAdapter.getCount() == 0) {
                                showEmptyView();
                            }
                            showToast(message);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showToast(String message) {
        Toast.makeText(ProductionPlanActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private void showEmptyView() {
        // Called from UI-thread runnables, so this Handler posts to the main looper and the empty
        // view appears 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                // While empty, only pull-down refresh is offered.
                mRefreshView.setPullLoadEnable(false);
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restores the list before refreshing, so the results show in place of the
                        // empty view.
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
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_producttion_plan;
    }

    @Override
    protected void initViewDataMgr() {
    }
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }
}
