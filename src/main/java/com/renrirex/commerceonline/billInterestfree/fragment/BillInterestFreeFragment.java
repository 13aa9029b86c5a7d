/*
 * Shows a paged list of bill interest-free records for one status value. Pages are fetched from a
 * web service on a background thread and merged into the list on the UI thread. newInstance stores
 * the status in the arguments and onCreate reads it back. onCreateView binds the views, and
 * onActivityCreated installs the adapter and listeners and requests the first page. getDataByPage
 * sends a 1-based page request and hands the parsed rows to onSuccess or onFail, which keep
 * pageNum and isLastPage in step with what the adapter shows.
 */
package com.renrirex.commerceonline.billInterestfree.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.renrirex.commerceonline.billInterestfree.activity.AddBillInterestFreeActivity;
import com.renrirex.commerceonline.billInterestfree.activity.BillInterestFreeDetailsActivity;
import com.renrirex.commerceonline.billInterestfree.adapter.BillInterestFreeAdapter;
import com.renrirex.commerceonline.billInterestfree.bean.BillInterestFreeBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BillInterestFreeFragment extends Fragment {
    private static final String ARG_PARAM_STATUS = "status";
    /**
     * Filter value sent to the server as "status"; it stays null when the fragment has no
     * arguments.
     */
    private String status;
    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * Counts pages already loaded, so zero means nothing is shown yet and the next request asks
     * for page pageNum + 1.
     */
    private int pageNum = 0; // 当前页数
    private int pageSize = 10;// 每页个数
    /**
     * Set when a page returns fewer than pageSize rows; once true, pull-up shows a toast instead
     * of requesting more.
     */
    private boolean isLastPage = false; // 当前页面是否是列表的最后一页
    private LoadViewHelper mLoadViewHelper;
    private BillInterestFreeAdapter adapter;
    /**
     * Replaced on every fetch and dismissed on the UI thread by onSuccess or onFail.
     */
    private LoadingDialog proDialog;

    /**
     * The status travels in the argument bundle, so the framework restores it when it re-creates
     * the fragment.
     */
    public static BillInterestFreeFragment newInstance(String status) {
        BillInterestFreeFragment fragment = new BillInterestFreeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to re-create the fragment.
     */
    public BillInterestFreeFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString(ARG_PARAM_STATUS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses this layout, which must contain the xrefreshview and listView ids looked up in
        // initView.
        View view = inflater.inflate(R.layout.fragment_quality_objection, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because initData needs the views from onCreateView and an attached activity
        // for getDataByPage.
        initData();
    }

    private void initView(View view) {

        mRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        listView = (ListView) view.findViewById(R.id.listView);
        // Lets the helper swap loading and empty views over the list; onSuccess restores the list
        // itself.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    //刷新数据
    public void refreshData() {
        // Going back to page zero makes the next onSuccess see pageNum == 1 and replace the rows
        // instead of appending them.
        isLastPage = false;
        pageNum = 0;
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        getDataByPage();
    }

    //初始化数据
    private void initData() {
        isLastPage = false;
        // The adapter starts empty; onSuccess either replaces its rows or appends to them.
        adapter = new BillInterestFreeAdapter(new ArrayList<BillInterestFreeBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes the answer to this request replace the whole list.
                pageNum = 0;
                isLastPage = false;
                getDataByPage();
                mRefreshView.setPullLoadEnable(true);   // 上拉加载开启
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Once the last page is known, further pulls stop the footer and disable load-more
                // instead of calling the server.
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(getActivity(), "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BillInterestFreeBean billInterestFreeBean = adapter.getItem(i);
                Intent intent;
                // Status "10" opens the edit screen with tag "edit"; every other status opens the
                // details screen.
                if (billInterestFreeBean.getStatus().equals("10")) {
                    intent = new Intent(getActivity(), AddBillInterestFreeActivity.class);
                    intent.putExtra("tag", "edit");
                } else {
                    intent = new Intent(getActivity(), BillInterestFreeDetailsActivity.class);
                }
                intent.putExtra("data", billInterestFreeBean);
                // This cast holds only if getZixiang returns an ArrayList whose elements are
                // Parcelable.
                intent.putParcelableArrayListExtra("subitemList", (ArrayList<? extends Parcelable>) billInterestFreeBean.getZixiang());
                // Request code 10001 is what onActivityResult checks before reloading.
                startActivityForResult(intent, 10001);
            }
        });
        getDataByPage();
    }

    private void getDataByPage() {
        if (getActivity() != null) {
            // Kept in a field so that whichever callback finishes the request can dismiss it.
            proDialog = LoadingDialog.getInstance(getActivity(), getResources().getString(R.string.data_obtain), false);
            // The web service call runs off the main thread; shutdown below lets this single task
            // finish and then ends the pool.
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("seg_no", Utils.getSeg_no(getActivity()));
                        json.put("user_id", Utils.getUserId(getActivity()));
                        json.put("status", status);
                        // The page is 1-based and sent as text: pageNum 0 sends "1", and after two
                        // loaded pages it sends "3".
                        json.put("page_num", String.valueOf(pageNum + 1));
                        json.put("page_size", String.valueOf(pageSize));
                        // A blocking call; its result is parsed as a JSON object on the next line.
                        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findBillInterestFreeList"), QualityObjectionActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        // This local status is the response code and hides the filter field; only
                        // "1" counts as a successful call.
                        String status = result.get("status").toString();
                        List<BillInterestFreeBean> dataList = new ArrayList<>();
                        if ("1".equals(status)) {
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("mes");
                            // With mes "0" an empty list still goes to onSuccess, where 0 <
                            // pageSize marks the last page and disables load-more.
                            if ("1".equals(mes)) {//mes为1,获取到数据
                                JSONArray jsonArr = data.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject itemObject = jsonArr.getJSONObject(i);
                                    BillInterestFreeBean mainItem = convert2BillInterestFreeBean(itemObject);

                                    dataList.add(mainItem);
                                }
                                onSuccess(dataList);
                            } else if ("0".equals(mes)) {//mes为0，无获取到数据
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
     * Posts to the UI thread and does nothing if the fragment is no longer attached to an
     * activity.
     */
    private void onSuccess(final List<BillInterestFreeBean> dataList) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                if ((proDialog != null) && proDialog.isShowing())
                    proDialog.dismiss();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum is incremented before the check, so pageNum == 1 means the first
                    // page has just arrived.
                    pageNum++;
                    if (pageNum == 1) { // 如果是第一页
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0); //定位到第一条显示
                    } else {
                        adapter.addDatas(dataList);
                    }
                    // With pageSize 10, a page of 10 rows may have more after it, while a page of
                    // 7 marks the end and turns pull-up off.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);

                    } else {
                        isLastPage = false;
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);

                }
                // With no rows at all, the empty view offers a tap-to-retry. It re-enables both
                // pulls and requests the first page again.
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
     * Runs on the UI thread like onSuccess and is skipped when the fragment is detached.
     */
    private void onFail(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ((proDialog != null) && proDialog.isShowing())
                    proDialog.dismiss();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // pageNum 0 here means a first-page request failed. The count is rebuilt from the
                // rows still shown, so paging continues after them. With 23 rows it becomes 3, so
                // the next request asks for page 4; with 20 rows it becomes 2.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = (adapter.getCount() / pageSize) + 1;
                    }
                }
                // An empty list gets a tap-to-retry view that turns both pulls back on and fetches
                // again with the current pageNum.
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
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Turns one array item back into text and lets JsonUtils.String2Object map it onto the bean
     * class.
     */
    private static BillInterestFreeBean convert2BillInterestFreeBean(JSONObject jsonObject) {
        return JsonUtils.String2Object(jsonObject.toString(), BillInterestFreeBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the screens opened with 10001 reloads the list from page
        // one.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    refreshData();
                    break;
                default:
                    break;
            }
        }
    }
}
