/*
 * Shows a paged, pull-to-refresh list of quality objection records for one dissent status inside
 * QualityObjectionActivity, loading each page from a web service on a background thread. The first
 * fetch waits until the view is set up and the fragment is visible to the user, tracked by
 * isViewInitiated and isDataInitiated. getDataByPage builds a request from the filter condition,
 * the status and the next page number, then passes the parsed items to onSuccess or an error
 * message to onFail. Both of those switch back to the UI thread to update the adapter, the paging
 * flags and the refresh widget. Returning from the details screen with RESULT_OK reloads this list
 * and asks the parent to refresh other tabs by index.
 */
package com.renrirex.commerceonline.objection.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionDetailsActivity;
import com.renrirex.commerceonline.objection.adapter.QualityObjectionListAdapter;
import com.renrirex.commerceonline.objection.bean.QualityObjectionFilterCondition;
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QualityObjectionFragment extends Fragment {

    /**
     * Extra key read from the details screen's result intent; when true, the tab for the next
     * status is not asked to refresh.
     */
    public static final String ARG_PARAM_IS_CANCEL_OPERATION = "is_cancel_operation";

    private static final String ARG_PARAM_STATUS = "status";
    private static final String ARG_PARAM_FILTER_CONDITION = "filter_condition";

    /**
     * One request code per dissent status of the tapped item, so onActivityResult can tell which
     * tab indices to notify.
     */
    private static final int REQUEST_CODE_STATUS_20 = 0x1120;
    private static final int REQUEST_CODE_STATUS_25 = 0x1125;
    private static final int REQUEST_CODE_STATUS_30 = 0x1130;

    private LoadingDialog proDialog;

    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;

    /**
     * Number of pages already loaded; the request asks for pageNum + 1 and onSuccess increments
     * it, so 0 means the next successful load replaces the list instead of appending.
     */
    private int pageNum = 0;
    /**
     * Page size sent to the server; onFail also divides the adapter count by it to rebuild
     * pageNum.
     */
    private int pageSize = 10;
    /**
     * Set once a page returns fewer than 10 items; while true, load-more makes no request until a
     * pull refresh or a new load clears it.
     */
    private boolean isLastPage = false;
    /**
     * Set by the parent through setNeedRefreshData; when the fragment next becomes visible it
     * triggers refreshData, and a successful load clears it.
     */
    private boolean needRefreshData = false;
    /**
     * Stays false until the first successful load; while false, getDataByPage creates the modal
     * loading dialog and setUserVisibleHint performs the first fetch.
     */
    private boolean isDataInitiated;
    private boolean isViewInitiated;

    private String status;
    private QualityObjectionActivity parent;
    private QualityObjectionListAdapter adapter;
    private QualityObjectionFilterCondition filterCondition;

    /**
     * Stores status and filter in the arguments bundle so they survive fragment recreation;
     * onCreate reads them back.
     */
    public static QualityObjectionFragment newInstance(String status, QualityObjectionFilterCondition filterCondition) {
        QualityObjectionFragment fragment = new QualityObjectionFragment();

        Bundle args = new Bundle();
        args.putString(ARG_PARAM_STATUS, status);
        args.putParcelable(ARG_PARAM_FILTER_CONDITION, filterCondition);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, status and filterCondition stay null.
        if (getArguments() != null) {
            status = getArguments().getString(ARG_PARAM_STATUS);
            filterCondition = getArguments().getParcelable(ARG_PARAM_FILTER_CONDITION);
        }

        isDataInitiated = false;
        isViewInitiated = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quality_objection, container, false);
        initView(view);
        return view;
    }

    /**
     * initData runs here because it casts getActivity() to the parent and needs the views from
     * onCreateView to exist already.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // A ClassCastException is thrown if the fragment is hosted by any other activity.
        this.parent = (QualityObjectionActivity) getActivity();
        this.isLastPage = false;
        this.isViewInitiated = true;
        this.adapter = new QualityObjectionListAdapter(new ArrayList<QualityObjectionMainItem>(),
                DisplayUtil.getWidthPixel(getActivity()));
        this.listView.setAdapter(adapter);

        this.mRefreshView.setPullRefreshEnable(true);
        this.mRefreshView.setPullLoadEnable(true);
        this.mRefreshView.setPinnedContent(true);
        this.mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            // Resetting pageNum to 0 makes onSuccess replace the adapter contents, and re-enabling
            // load-more undoes the disable done when the last page was reached.
            @Override
            public void onRefresh() {
                pageNum = 0;
                getDataByPage();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page is known, no request is made: the toast is shown and the
                // load-more footer is stopped and disabled.
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(getActivity(), "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                QualityObjectionMainItem data = (QualityObjectionMainItem) adapter.getItem(i);
                Intent intent = new Intent(getActivity(), QualityObjectionDetailsActivity.class);
                intent.putExtra("data", data);

                // An item whose status is none of 20, 25 or 30 keeps the status-20 code, so
                // onActivityResult handles it as status 20.
                int reqestCode = REQUEST_CODE_STATUS_20;
                if ("20".equals(data.getDissent_status())) {
                    reqestCode = REQUEST_CODE_STATUS_20;
                } else if ("25".equals(data.getDissent_status())) {
                    reqestCode = REQUEST_CODE_STATUS_25;
                } else if ("30".equals(data.getDissent_status())) {
                    reqestCode = REQUEST_CODE_STATUS_30;
                }
                startActivityForResult(intent, reqestCode);
            }
        });

        // setUserVisibleHint may fire before the view exists and then loads nothing; this check
        // covers a fragment that is already visible when its view is first set up.
        if (getUserVisibleHint() && !isDataInitiated) {
            getDataByPage();
        }
    }

    private void initView(View view) {
        mRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        listView = (ListView) view.findViewById(R.id.listView);
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    /**
     * On the first visibility after setup, the filter is synced and page pageNum + 1 is loaded;
     * later visits reload only when needRefreshData has been set.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isDataInitiated && isViewInitiated) {
            updateFilterCondition();
            getDataByPage();
        } else if (isVisibleToUser && isViewInitiated && needRefreshData) {
            refreshData();
        }
    }

    /**
     * Replaces the local filter with the parent's when equals reports a difference;
     * filterCondition must be non-null here because equals is called on it.
     */
    private void updateFilterCondition() {
        if (!this.filterCondition.equals(this.parent.getFilterCondition())) {
            this.filterCondition = this.parent.getFilterCondition();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and then the result intent must be non-null because
        // getBooleanExtra is called on it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_STATUS_20:
                case REQUEST_CODE_STATUS_25:
                case REQUEST_CODE_STATUS_30:
                    // This fragment reloads its own list first, then the parent is asked to
                    // refresh other tabs.
                    refreshData();
                    boolean isCancel = data.getBooleanExtra(ARG_PARAM_IS_CANCEL_OPERATION, false);
                    // From the "all" tab a status-20 item refreshes index 1, 25 refreshes index 2
                    // and 30 refreshes index 3; from any other tab index 0 is refreshed. Unless
                    // isCancel is true, 20 also refreshes index 2 and 25 also refreshes index 3,
                    // while 30 triggers no second refresh.
                    switch (requestCode) {
                        case REQUEST_CODE_STATUS_20:
                            if ("all".equals(status)) {
                                this.parent.notificationChildFragmentRefresh(1);
                            } else {
                                this.parent.notificationChildFragmentRefresh(0);
                            }
                            if (!isCancel) {
                                this.parent.notificationChildFragmentRefresh(2);
                            }
                            break;
                        case REQUEST_CODE_STATUS_25:
                            if ("all".equals(status)) {
                                this.parent.notificationChildFragmentRefresh(2);
                            } else {
                                this.parent.notificationChildFragmentRefresh(0);
                            }
                            if (!isCancel) {
                                this.parent.notificationChildFragmentRefresh(3);
                            }
                            break;
                        case REQUEST_CODE_STATUS_30:
                            if ("all".equals(status)) {
                                this.parent.notificationChildFragmentRefresh(3);
                            } else {
                                this.parent.notificationChildFragmentRefresh(0);
                            }
                            break;
                        default:
                            break;
                    }
                break;
            }
        }
    }

    /**
     * Does nothing when the fragment is detached. Only before the first successful load is a modal
     * dialog created; later loads rely on the refresh view's own indicators, which is why
     * onSuccess and onFail either dismiss the dialog or stop those indicators.
     */
    private void getDataByPage() {
        if (getActivity() != null) {
            if (!isDataInitiated) {
                proDialog = LoadingDialog.getInstance(getActivity(), getResources().getString(R.string.data_obtain), false);
            }

            // The network call must run off the main thread; a new pool is created per call and
            // shut down right after submitting, which still lets the task finish.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        // filterCondition, status and pageNum are read when the background task
                        // runs, not when it is submitted.
                        json.put("seg_no", Utils.getSeg_no(getActivity()));
                        json.put("user_id", Utils.getUserId(getActivity()));

                        json.put("customer_id", filterCondition.getCustomerId());
                        json.put("factory_product_id", filterCondition.getFactoryProductId());
                        json.put("begin_submit_date", filterCondition.getBeginSubmitDate());
                        json.put("end_submit_date", filterCondition.getEndSubmitDate());
                        json.put("begin_accept_date", filterCondition.getBeginAcceptDate());
                        json.put("end_accept_date", filterCondition.getEndAcceptDate());
                        json.put("treater_id", filterCondition.getTreaterId());
                        json.put("dissent_status", status);

                        // Server pages are 1-based: pageNum 0 requests page "1", and pageNum 2
                        // requests page "3".
                        json.put("page_num", String.valueOf(pageNum + 1));
                        json.put("page_size", String.valueOf(pageSize));

                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(json, "findBSDDessentMainList"),
                                QualityObjectionActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        // This local status holds the response code and hides the dissent-status
                        // field, which was already put into the request above.
                        String status = result.get("status").toString();
                        List<QualityObjectionMainItem> dataList = new ArrayList<>();
                        //status:1   数据获取成功。
                        //status:其他 数据获取失败。

                        if ("1".equals(status)) {
                            // A status of "1" with data.mes "1" carries the items in
                            // data.zhuxiang; mes "0" is treated as success with an empty list; any
                            // other value reports result.msg.
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("mes");
                            if ("1".equals(mes)) {
                                JSONArray jsonArr = data.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject itemJson = jsonArr.getJSONObject(i);
                                    QualityObjectionMainItem mainItem = convert2MainItem(itemJson);
                                    dataList.add(mainItem);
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
                        onFail("服务器异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    /**
     * Results are applied on the UI thread and dropped if the fragment has been detached
     * meanwhile.
     */
    private void onSuccess(final List<QualityObjectionMainItem> dataList) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isDataInitiated = true;
                needRefreshData = false;
                mLoadViewHelper.restore();

                // The dialog is showing only during the first load; otherwise the refresh or
                // load-more animation is stopped instead.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                } else {
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                }

                if (dataList.size() >= 0) {
                    // pageNum is advanced before the check, so the first page after a reset
                    // (pageNum becomes 1) replaces the list and scrolls to the top, and later
                    // pages append.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }

                    // The limit 10 matches pageSize: a page of 7 items marks the last page, while
                    // exactly 10 keeps load-more enabled, and a following empty page then sets
                    // isLastPage.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    } else {
                        isLastPage = false;
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // With no rows at all, a placeholder is shown whose tap resets to page 0, shows
                // loading and fetches again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNum = 0;
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
            }
        });
    }

    /**
     * Also hops to the UI thread and stops whichever progress indicator is active before showing
     * the message as a toast.
     */
    private void onFail(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                } else {
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                }

                // After a failed refresh has reset pageNum to 0, it is rebuilt from the rows still
                // shown so that load-more continues after them: 20 rows give 2, 23 rows give 3.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }

                // The retry tap here keeps the current pageNum, unlike the empty-result
                // placeholder in onSuccess.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Lets the parent mark this tab as stale; the flag is acted on when the tab next becomes
     * visible.
     */
    public void setNeedRefreshData(boolean needRefreshData) {
        this.needRefreshData = needRefreshData;
    }

    /**
     * startRefresh fires the listener's onRefresh, which resets pageNum and fetches page 1; the
     * view must already exist because mRefreshView is used directly.
     */
    public void refreshData() {
        updateFilterCondition();
        this.mRefreshView.setPullRefreshEnable(true);
        this.mRefreshView.setPullLoadEnable(true);
        this.mRefreshView.startRefresh();
    }

    /**
     * Converts one item's JSON string form into the bean through JsonUtils.
     */
    private static QualityObjectionMainItem convert2MainItem(JSONObject jsonObject) {
        return JsonUtils.String2Object(jsonObject.toString(), QualityObjectionMainItem.class);
    }
}
