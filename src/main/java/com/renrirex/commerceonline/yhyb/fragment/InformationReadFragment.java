/*
 * Shows a paged list of information items fetched from a web service with if_read "20", using an
 * XRefreshView for pull-to-refresh and load-more around a ListView. Refresh resets pageNum and
 * fetches the first page. Load-more fetches the next page until isLastPage is set. ByData builds
 * the JSON request and parses the reply on a background thread, then hands results to onSuccess or
 * onFail, which update the adapter and paging state on the UI thread. Tapping an item opens
 * InformationlettersAct with request code 1001, and an OK result triggers a fresh refresh.
 */
package com.renrirex.commerceonline.yhyb.fragment;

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
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.yhyb.activity.InformationlettersAct;
import com.renrirex.commerceonline.yhyb.adapter.InformationLetterAdapter;
import com.renrirex.commerceonline.yhyb.entity.InformationAllInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InformationReadFragment extends Fragment {
    public static String NAMESPACE = "http://handSmart.com";
    private XRefreshView mRefreshView;
    private ListView listView;
    private InformationLetterAdapter adapter;
    /**
     * Count of pages already loaded into the adapter; requests ask for pageNum + 1, and onSuccess
     * increments it on the UI thread.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set when a page comes back shorter than pageSize; onLoadMore then stops fetching and shows
     * the "all loaded" toast instead.
     */
    private boolean isLastPage = false;
    /**
     * Holds the adapter's item count taken just before the latest successful page is applied.
     */
    public int read_count = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_all, null);
        initViews(view);
        initListener();
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so initData can rely on initViews having bound listView and
        // mRefreshView.
        initData();
    }

    private void initViews(View view) {
        mRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        listView = (ListView) view.findViewById(R.id.lv_policy_approval);
    }

    private void initListener() {
        mRefreshView.setXRefreshViewListener((new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // With pageNum back at 0, onSuccess turns it into 1 and replaces the list instead
                // of appending to it.
                pageNum = 0;
                isLastPage = false;
                ByData();
                // Re-enables pull-up loading, which onSuccess turns off after a short last page.
                mRefreshView.setPullLoadEnable(true);

            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    ByData();
                } else {
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                    showToast("已全部加载完毕");
                }
            }
        }));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InformationlettersAct.class);
                InformationAllInfo allinfo = (InformationAllInfo) adapter.getItem(position);
                // The raw ArrayList cast only succeeds if getSubmit_lead returns an ArrayList at
                // runtime; any other List type throws ClassCastException here.
                intent.putParcelableArrayListExtra("selected_list", (ArrayList) allinfo.getSubmit_lead());
                intent.putExtra("allinfo", allinfo);
                intent.putExtra("tag", "update");
                // "isnotred" is "yes" only when both fields match; equals is called on the getter
                // results, so both must be non-null.
                if(allinfo.getIf_read().equals("20") && allinfo.getAgain_put_flag().equals("1")){
                    intent.putExtra("isnotred","yes");
                }else{
                    intent.putExtra("isnotred","no");
                }
                // Request code 1001 is the only one onActivityResult handles.
                startActivityForResult(intent, 1001);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    // Only RESULT_OK reloads from page 1; any other result keeps the current list
                    // and paging.
                    refreshData();
                }
                break;
        }
    }

    private void initData() {
        // The adapter starts empty, and onSuccess and onFail read its count to decide paging and
        // gesture state.
        adapter = new InformationLetterAdapter(new ArrayList<InformationAllInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        // refreshData only clears isLastPage and starts the view's refresh; the page reset and the
        // fetch happen in the listener's onRefresh.
        refreshData();
    }


    /**
     * 刷新数据
     */
    public void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    private void ByData() {
        // Each fetch gets its own pool; the shutdown below lets the submitted task finish and then
        // lets the pool's thread end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        Runnable getData = new Runnable() {
            @Override
            public void run() {
                try {
                    // 调用查询接口
                    JSONObject jo = new JSONObject();
                    jo.put("seg_no", Utils.getSeg_no(getActivity()));
                    jo.put("report_pers_no", "");
                    jo.put("user_id", Utils.getUserId(getActivity()));
                    jo.put("if_read", "20");
                    // The server's pages are 1-based, so pageNum 0 requests page "1" and pageNum 2
                    // requests page "3".
                    jo.put("page_num", String.valueOf(pageNum + 1));
                    jo.put("page_size", String.valueOf(pageSize));
                    String methodName = "queryInfoExpressList";
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                                                                     NAMESPACE,
                                                                     CustomerVisitActivity.paramsPack(jo, methodName),
                                                                     InformationAllFragment.URL);
                    JSONObject jsonObject = null;
                    jsonObject = new JSONObject(object.toString());
                    String status = jsonObject.get("status").toString();
                    List<InformationAllInfo> dataList = new ArrayList<>();
                    // A status other than "1" is a failure. With status "1" but mes not "1", an
                    // empty list still goes to onSuccess, which then marks the last page because 0
                    // < pageSize.
                    if ("1".equals(status)) {
                        // 获取到列表结果
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            // 遍历结果数组
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObj = jsonArr.getJSONObject(i);
                                InformationAllInfo informationAllInfo = convert2InformationAllInfo(jsonObj);
                                dataList.add(informationAllInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        onFail("加载失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }

        };
        // 在后台线程执行查询任务
        executorService.execute(getData);
        executorService.shutdown();
    }

    private void onSuccess(final List<InformationAllInfo> dataList) {
        Activity activity = getActivity();
        // If the fragment is detached, the result is dropped and the refresh indicators are left
        // as they are.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                read_count = adapter.getCount();
                if (dataList.size() >= 0) {
                    // Example: after a refresh pageNum goes from 0 to 1 and the list is replaced.
                    // A following load-more requested page 2, and pageNum becomes 2 as the items
                    // are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // With pageSize 10, a page of 10 items keeps load-more enabled, while a page
                    // of 7 items ends paging.
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When the list is empty, both gestures stay enabled so the user can retry in
                // either direction.
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }

            }
        });
    }

    private void onFail(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // After a failed refresh, pageNum is rebuilt from the items still shown, rounding
                // up. For example, 25 items give 25 / 10 + 1 = 3, and 20 items give 2, so the next
                // load-more asks for page pageNum + 1.
                if (pageNum == 0) {
                    if ((adapter.getCount() % pageSize) == 0) {
                        pageNum = (adapter.getCount() / pageSize);
                    } else {
                        pageNum = (adapter.getCount() / pageSize) + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    mRefreshView.setPullLoadEnable(true);
                    mRefreshView.setPullRefreshEnable(true);
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }




    /**
     * 转换为InformationAllInfo对象
     */
    private InformationAllInfo convert2InformationAllInfo(JSONObject object) {
        // Each array element is turned back into a JSON string and mapped onto InformationAllInfo
        // by JsonUtils.
        return JsonUtils.String2Object(object.toString(),
                                                                                             InformationAllInfo.class);
    }
}
