/*
 * Shows a page-by-page list of car-use applications, filtered by a send-car status and a segment
 * number read from the fragment arguments. Loading starts in onActivityCreated, after onCreateView
 * has bound the views. Every load goes through getDataByPage, which calls the web service off the
 * main thread and hands the parsed rows or an error message to onSuccess or onFail on the UI
 * thread. Those paths and the pull-to-refresh listener share pageNum, isLastPage and the adapter:
 * a refresh goes back to the first page, and a load-more asks for the page after the last one
 * stored.
 */
package com.renrirex.commerceonline.carbooking.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrirex.commerceonline.carbooking.activity.SentCarDetailsActivity;
import com.renrirex.commerceonline.carbooking.activity.SentCarOpinionActivity;
import com.renrirex.commerceonline.carbooking.adapter.ApplicationCarAdapter;
import com.renrirex.commerceonline.carbooking.bean.ApplicationCarBean;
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

public class SentCarFragment extends Fragment {
    /**
     * These argument keys are shared by newInstance and onCreate, which must use the same strings.
     */
    private static final String ARG_PARAM_STATUS = "status";
    private static final String ARG_PARAM_SEGNO = "seg_no";
    private String status;
    public String seg_no;
    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private ApplicationCarAdapter adapter;
    /**
     * Counts the pages already shown, so the next request asks for pageNum + 1. Any refresh resets
     * it to 0.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set when a page comes back shorter than pageSize. After that, load-more only shows a toast
     * instead of calling the service.
     */
    private boolean isLastPage = false;
    private LoadingDialog proDialog;
    /**
     * Request code for the screens opened from a row. onActivityResult reloads only for this code.
     */
    public static final int REQUST_CODE_ADD = 10001;

    /**
     * Puts both values in the arguments Bundle, which the framework keeps when it recreates the
     * fragment, and onCreate reads them back.
     */
    public static SentCarFragment newInstance(String status, String seg_no) {
        SentCarFragment fragment = new SentCarFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_STATUS, status);
        args.putString(ARG_PARAM_SEGNO, seg_no);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString(ARG_PARAM_STATUS);
            seg_no = getArguments().getString(ARG_PARAM_SEGNO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quality_objection, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initView(View view) {
        mRefreshView = view.findViewById(R.id.xrefreshview);
        listView = view.findViewById(R.id.listView);
        // The helper is built around the list view. onSuccess, onFail and showEmptyView use it to
        // swap in an empty view and restore the list.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    /**
     * Reloads from the first page and turns pull-up loading back on. It uses mRefreshView, so it
     * must not be called before onCreateView.
     */
    public void refreshData() {
        isLastPage = false;
        pageNum = 0;
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        getDataByPage();
    }

    private void initData() {
        isLastPage = false;
        // The empty adapter is created before the first request, so onSuccess and onFail always
        // have one to fill or count.
        adapter = new ApplicationCarAdapter(new ArrayList<ApplicationCarBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 0;
                isLastPage = false;
                getDataByPage();
                // Pull-up loading is switched back on because an earlier last page may have
                // disabled it.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // After the last page, no request is made. A toast reports that everything is
                // loaded, and pull-up loading is stopped and disabled.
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
                ApplicationCarBean applicationCarBean = (ApplicationCarBean) adapter.getItem(i);
                Intent intent = null;
                // A status of "0" opens the opinion screen, and any other status opens the details
                // screen. The tapped row goes along as the "data" extra, and the result returns
                // through onActivityResult.
                if (status.equals("0")) {
                    intent = new Intent(getActivity(), SentCarOpinionActivity.class);
                } else {
                    intent = new Intent(getActivity(), SentCarDetailsActivity.class);
                }
                intent.putExtra("data", applicationCarBean);
                startActivityForResult(intent, REQUST_CODE_ADD);
            }
        });
        getDataByPage();
    }

    private void getDataByPage() {
        // Nothing is loaded while the fragment is detached. Each call shows a loading dialog and
        // runs one request on its own executor. shutdown lets that task finish but accepts no
        // more.
        if (getActivity() != null) {
            proDialog = LoadingDialog.getInstance(getActivity(), getResources().getString(R.string.data_obtain), false);
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("seg_no", seg_no);
                        json.put("user_id", Utils.getUserId(getActivity()));
                        // The server page number is one-based: with 2 pages already shown, this
                        // asks for page 3.
                        json.put("page_num", String.valueOf(pageNum + 1));
                        json.put("page_size", String.valueOf(pageSize));
                        // This status is still the fragment field, because the local status
                        // declared below only holds the response code.
                        json.put("if_send_car", status);
                        Object data = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "selectCarUseDetailsBf"), CustomerVisitActivity.URL);
                        JSONObject jsonObject = new JSONObject(data.toString());
                        String status = jsonObject.get("status").toString();
                        List<ApplicationCarBean> dataList = new ArrayList<>();
                        // Outer status "1" with data.mess "1" carries the rows in the zhuxiang
                        // array. A mess of "0" means no rows and counts as an empty success. Any
                        // other value goes to onFail with the response msg.
                        if ("1".equals(status)) {
                            JSONObject dataJson = jsonObject.getJSONObject("data");
                            String mes = dataJson.getString("mess");
                            if ("1".equals(mes)) {
                                JSONArray jsonArr = dataJson.getJSONArray("zhuxiang");
                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject jsonItem = jsonArr.getJSONObject(i);
                                    ApplicationCarBean mainItem = convert2ApplicationCarBean(jsonItem);
                                    dataList.add(mainItem);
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
                        // Malformed or unexpected JSON also ends in onFail with a generic server
                        // message, so the dialog and the refresh indicators still stop.
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            });
            executorService.shutdown();
        }
    }

    private void onSuccess(final List<ApplicationCarBean> dataList) {
        Activity activity = getActivity();
        // Returns quietly once the fragment is detached, since there is no activity left to
        // update.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // The first page replaces the list and scrolls to the top, and later pages are
                    // appended. For example, a page of 10 rows and then a page of 4 rows leave
                    // pageNum at 2, with 14 rows shown and isLastPage true.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else
                        adapter.addDataList(dataList);

                    // A page of fewer than pageSize rows marks the last page. An empty page counts
                    // too, and pull-up loading is then disabled.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    } else
                        isLastPage = false;
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // If no rows are shown after the load, the empty view replaces the list.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Stops the dialog and the indicators and shows the message, keeping the rows already listed.
     */
    private void onFail(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // After a failed refresh pageNum is 0 while old rows are still shown, so it is
                // rebuilt from the row count, rounded up. For example, 25 rows with pageSize 10
                // give 25 / 10 + 1 = 3, 20 rows give 2, and no rows give 0.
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
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showEmptyView() {
        // After a 300 ms delay, pull-up loading is disabled and an empty view is shown. Tapping it
        // restores the list, re-enables both pulls and starts a refresh on mRefreshView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                // 显示空view刷新
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(true);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

    private static ApplicationCarBean convert2ApplicationCarBean(JSONObject jsonObject) {
        // Maps one JSON row onto ApplicationCarBean by turning it back into text for JsonUtils.
        return JsonUtils.String2Object(jsonObject.toString(), ApplicationCarBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUST_CODE_ADD reloads from page 1. Any other result leaves the
        // list as it is.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == REQUST_CODE_ADD) {
                refreshData();
            }
        }

    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }
}
