/*
 * Shows the full list of information letters in a pull-to-refresh list, loading them one page at a
 * time from a web service. A refresh resets the page counter and asks for page one, and a
 * load-more asks for the next page. Both run the query on a worker thread, then hand the parsed
 * rows or an error message back to the UI thread. There the adapter, page counter and last-page
 * flag are updated. Tapping a row opens the letter screen for a result, and a successful return
 * reloads the list.
 */
package com.renrirex.commerceonline.yhyb.fragment;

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

/**
 * 信息函页面-全部
 */

public class InformationAllFragment extends Fragment {
    private XRefreshView mRefreshView;
    private ListView listView;
    public static String URL = ConstantData.YWSP_URL;
    public static String NAMESPACE = "http://namespace.example";
    private InformationLetterAdapter adapter;
    /**
     * Count of pages already loaded, where 0 means none yet. The next request asks for page
     * pageNum + 1, so after two successful loads the query sends page_num 3.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set once a page comes back shorter than 10 rows; load-more then stops instead of querying.
     */
    private boolean isLastPage = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_information_all, null);
        initViews(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data setup waits until here because it needs the views found in onCreateView and the
        // host activity for the user and segment lookups.
        initData();
    }

    private void initViews(View view) {
        mRefreshView = (XRefreshView) view.findViewById(R.id.xrefreshview);
        listView = (ListView) view.findViewById(R.id.lv_policy_approval);
    }

    private void initListener() {
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing pageNum makes the next success replace the rows rather than append to
                // them.
                pageNum = 0;
                isLastPage = false;
                ByData();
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
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), InformationlettersAct.class);
                InformationAllInfo allInfo = (InformationAllInfo) adapter.getItem(position);
                // The row's forwarding list goes out under selected_list as parcelables, and the
                // row itself under allinfo.
                intent.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) allInfo.getSubmit_lead());
                intent.putExtra("allinfo", allInfo);
                intent.putExtra("tag", "update");
                //不是自己发送的信息
                if (!Utils.getUserId(getActivity()).equals(allInfo.getReport_pers_no()) && allInfo.getIf_read().equals("20") && allInfo.getAgain_put_flag().equals("1")) {
                    // isnotred is yes only when all three hold: someone other than the current
                    // user reported the letter, its if_read is 20, and its again_put_flag is 1.
                    // Any other combination sends no.
                    intent.putExtra("isnotred", "yes");
                } else {
                    intent.putExtra("isnotred", "no");
                }
                // Request code 1001 is matched in onActivityResult to reload the list when the
                // letter screen reports success.
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // Only a 1001 result marked RESULT_OK reloads; any other return keeps the current rows
            // and page.
            if (resultCode == Activity.RESULT_OK) {
                refreshData();
            }
        }
    }

    private void initData() {
        // Starts with an empty adapter so the list is bound before any page arrives; later pages
        // replace or extend this adapter's rows.
        adapter = new InformationLetterAdapter(new ArrayList<InformationAllInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    /**
     * Public so the host can force a reload. It only clears the last-page flag and starts the
     * refresh view; the page reset and the query happen in the onRefresh listener.
     */
    public void refreshData() {
        isLastPage = false;
        mRefreshView.startRefresh();
    }

    //查询信息函列表信息
    private void ByData() {
        //创建线程池
        ExecutorService executorService = Executors.newCachedThreadPool();
        // Each call makes its own pool, submits one query task and shuts the pool down. shutdown
        // still lets the submitted task run to completion.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 传递的参数
                    JSONObject json = new JSONObject();
                    // Segment and user come from the host activity, read on the worker thread. The
                    // current user's ID goes in report_pers_no, while user_id and if_read are sent
                    // empty.
                    json.put("seg_no", Utils.getSeg_no(getActivity()));
                    json.put("report_pers_no", Utils.getUserId(getActivity()));
                    json.put("user_id", "");
                    json.put("if_read", "");
                    // The service counts pages from 1 while pageNum counts loaded pages from 0,
                    // hence the + 1.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));

                    //webService接口调用
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE, CustomerVisitActivity.paramsPack(json, "queryInfoExpressList"), URL);
                    // A reply that is not JSON, or lacks status, raises JSONException and is
                    // reported as a server error.
                    JSONObject result = new JSONObject(object.toString());
                    String status = result.get("status").toString();

                    List<InformationAllInfo> dataList = new ArrayList<>();
                    // Status 1 means the call succeeded, and mes then decides whether zhuxiang
                    // holds rows. A mes other than 1 still counts as success with an empty list,
                    // so on a first page the rows are cleared and the list is marked as ended.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");

                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonItem = jsonArr.getJSONObject(i);
                                InformationAllInfo informationAllInfo = convert2InformationAllInfo(jsonItem);
                                dataList.add(informationAllInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            onSuccess(dataList);
                        }
                    } else {
                        // Any other status keeps the current rows and only shows a failure
                        // message.
                        onFail("加载失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<InformationAllInfo> dataList) {
        Activity activity = getActivity();
        // A detached fragment has no activity, so the result is dropped without touching the
        // views.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    pageNum++;
                    // The first page after a reset replaces the rows and scrolls to the top; later
                    // pages append.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page marks the end. With 10 per page, a reply of 7 rows sets
                    // isLastPage and disables load-more, while exactly 10 leaves one more request
                    // possible.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // An empty list re-enables both pull directions so the user can retry from a blank
                // screen, overriding the disable just above.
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
                // After a failed load with pageNum still 0, the counter is rebuilt from the rows
                // already shown, rounding up. For example, 25 rows gives 3, 20 gives 2, and none
                // keeps 0. A failed refresh that kept old rows therefore lets load-more continue
                // after them.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                // With nothing shown, both pull directions stay available so a retry remains
                // possible.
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

    private InformationAllInfo convert2InformationAllInfo(JSONObject object) {
        // Each item is turned back into a string and mapped onto InformationAllInfo by JsonUtils.
        return JsonUtils.String2Object(object.toString(), InformationAllInfo.class);
    }
}
