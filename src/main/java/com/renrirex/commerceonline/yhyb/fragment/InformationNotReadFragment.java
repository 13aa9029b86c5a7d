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
 * 信息函页面-未读
 */
public class InformationNotReadFragment extends Fragment {
    private XRefreshView mRefreshView;
    private ListView listView;
    private InformationLetterAdapter adapter;
    private int pageNum = 0;
    private int pageSize = 10;
    private boolean isLastPage = false;

    /**
     * Set in onSuccess before the new page is applied, so it holds the adapter count from the
     * previous load.
     */
    public int not_read_count = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_all, null);
        initViews(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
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
                // Resetting to 0 makes the next successful page replace the list instead of
                // appending to it.
                pageNum = 0;
                isLastPage = false;
                ByData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // isLastPage is set once a page comes back with fewer than 10 rows.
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
                intent.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) allInfo.getSubmit_lead());
                intent.putExtra("allinfo", allInfo);
                // Always "yes" here, because this list only holds unread letters.
                intent.putExtra("isnotred", "yes");
                intent.putExtra("tag", "update");
                // Request code 1001 is matched in onActivityResult; RESULT_OK reloads the list.
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                refreshData();
            }
        }
    }

    private void initData() {
        adapter = new InformationLetterAdapter(new ArrayList<InformationAllInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    public void refreshData() {
        isLastPage = false;
        // Only clears the last-page flag; pageNum is reset in the onRefresh listener.
        mRefreshView.startRefresh();
    }

    //查询未读信息函列表信息
    private void ByData() {
        //创建线程池
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 传递的参数
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(getActivity()));
                    // Unlike the "all" tab, this filters by receiver user_id with if_read "10" and
                    // leaves report_pers_no empty.
                    json.put("report_pers_no", "");
                    json.put("user_id", Utils.getUserId(getActivity()));
                    json.put("if_read", "10");
                    // Server pages are 1-based: pageNum 0 requests page 1.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));


                    //webService接口调用
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            InformationAllFragment.NAMESPACE, CustomerVisitActivity.paramsPack(json, "queryInfoExpressList"), InformationAllFragment.URL);
                    JSONObject result = new JSONObject(object.toString());
                    String status = result.get("status").toString();

                    List<InformationAllInfo> dataList = new ArrayList<>();

                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        // A mes other than "1" is treated as an empty page, so paging stops.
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
        // The request runs off the UI thread, so view and adapter changes are posted back to it.
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                //记录未读信息函个数
                not_read_count = adapter.getCount();

                if (dataList.size() >= 0) {
                    pageNum++;
                    // pageNum becomes 1 only on the first page after a refresh; that page replaces
                    // the data and later pages append.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A page with fewer than 10 rows ends paging and disables pull-to-load.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With nothing shown, both pulls are re-enabled so the user can retry.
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
                // After a failed refresh, pageNum is rebuilt from the rows still shown, rounding
                // up: 25 rows gives 3.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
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

    private InformationAllInfo convert2InformationAllInfo(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), InformationAllInfo.class);
    }
}
