/*
 * Shows a paged list of vacation applications, either for the person passed in as the "data" extra
 * or, when none is given, for the signed-in user, who also gets a button to add a new application.
 * Each page is fetched off the UI thread by ByData, which asks for page pageNum + 1. The reply
 * goes back to the UI thread through onSuccess or onFail, which update the adapter, pageNum and
 * isLastPage. Pull-to-refresh, load-more, the empty-view retry and an OK result from a child
 * screen all drive the same fetch, and they share those paging fields.
 */
package com.renrirex.commerceonline.vacation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.vacation.adapter.MyVacationAdapter;
import com.renrirex.commerceonline.vacation.bean.MyVacationBean;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//个人假期查询
public class PersonalVacationSearch extends FragmentActivity {
    /**
     * One request code serves both the add screen and the screen opened by an item tap, so an OK
     * result from either reloads the list.
     */
    private static final int REQUST_CODE_FILTER = 10001;
    private TextView tite_tv, tv_right;
    private Button btn_left;
    private XRefreshView mRefreshView;
    private ListView listView;
    private LoadViewHelper mLoadViewHelper;
    private MyVacationAdapter adapter;
    /**
     * Null when no "data" extra was given; ByData then fills seg_no and pers_no from the signed-in
     * user instead of from this bean.
     */
    private MyVacationBean bean;

    /**
     * Number of pages already loaded, so 0 means none yet. The request sends pageNum + 1: after
     * the first page arrives pageNum is 1 and the next load-more asks for page_num "2".
     */
    private int pageNum = 0;
    private int pageSize = 10;
    /**
     * Set once a reply holds fewer than pageSize rows, after which load-more only stops its footer
     * instead of fetching.
     */
    private boolean isLastPage = false;

    /**
     * Read from the intent and passed unchanged to the detail screen.
     */
    String level = "";//标记层次
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_vacation_search);

        // The views must be bound before the listeners and data setup use them; initData runs last
        // because it starts the first fetch, which needs the adapter.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);

        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_personal_vacation_search);

        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initData() {
         bean = getIntent().getParcelableExtra("data");
        level = getIntent().getStringExtra("level");//标记层次
        // With a given person the title shows that person's name and no add button appears.
        if (bean != null){
            tite_tv.setText(bean.getPers_name()+"的休假查询");
        } else {
            // One's own vacations: a new application starts here (AddVacationApplicationActivity, tag "add").
            tv_right.setVisibility(View.VISIBLE);
            tv_right.setText("新增");
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(PersonalVacationSearch.this, AddVacationApplicationActivity.class)
                            .putExtra("tag", "add"), REQUST_CODE_FILTER);
                }
            });
        }
        // 设置adapter
        adapter = new MyVacationAdapter(new ArrayList<MyVacationBean>());
        listView.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        // pageNum is still 0 here, so this first fetch requests page 1.
        ByData();
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 设置XRefreshView的监听器
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNum makes onSuccess raise it to 1 and replace the rows instead of
                // appending them; load-more is turned back on because an earlier short page may
                // have turned it off.
                pageNum = 0;
                isLastPage = false;
                ByData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Past the last page, the footer is stopped and load-more is disabled instead of
                // sending a request that would return nothing new.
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
                MyVacationBean data = (MyVacationBean) adapter.getItem(position);
                Intent intent;
                // Only an application with status "10" that the current user created opens in the
                // add screen with tag "edit"; every other item opens the detail screen, which also
                // gets level.
                if (data.getStatus().equals("10") && data.getCreate_person().equals(Utils.getUserId(PersonalVacationSearch.this))) {
                    intent = new Intent(PersonalVacationSearch.this, AddVacationApplicationActivity.class);
                    intent.putExtra("tag", "edit");
                } else {
                    intent = new Intent(PersonalVacationSearch.this, VacationApplicationDetailActivity.class);

                    intent.putExtra("level", level);//标记层次
                }
                // The tapped bean goes to either screen under the same "data" key.
                intent.putExtra("data", data);
                startActivityForResult(intent, REQUST_CODE_FILTER);
            }
        });
    }

    private void refreshData() {
        mRefreshView.startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUST_CODE_FILTER && resultCode == RESULT_OK)
            refreshData();
    }


    private void ByData() {
        // A new pool is made for each call; shutdown after execute still lets the submitted task
        // run to the end, and its thread goes away afterwards.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The filter fields are sent as empty strings, while user_id is always the
                    // signed-in user, even when another person's list is shown.
                    JSONObject object_str = new JSONObject();
                    // One's own list (no "data" person handed on) asks for the user's own vacations.
                    object_str.put("seg_no", bean != null ? bean.getSeg_no() : Utils.getSeg_no());
                    object_str.put("vacation_year", "");
                    object_str.put("pers_no", bean != null ? bean.getPers_no() : Utils.getUserId(PersonalVacationSearch.this));
                    object_str.put("status", "");
                    object_str.put("create_date_start", "");
                    object_str.put("create_date_end", "");
                    object_str.put("dept_no", "");
                    object_str.put("vacation_status", "");
                    object_str.put("user_id", Utils.getUserId(PersonalVacationSearch.this));
                    // The server expects one-based page numbers as strings; pageNum is read here
                    // on the worker thread while the UI thread changes it.
                    object_str.put("page_num", pageNum + 1 + "");
                    object_str.put("page_size", pageSize + "");

                    Object o = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(object_str, "findVacationApply"), CustomerVisitActivity.URL);
                    JSONObject json = new JSONObject(o.toString());
                    String status = json.get("status").toString();
                    final List<MyVacationBean> dataList = new ArrayList<>();
                    // Two levels of status apply: the top-level "status" must be "1", then
                    // data.mes chooses between rows, no rows, or an error message.
                    if ("1".equals(status)) {
                        JSONObject data = json.getJSONObject("data");
                        String mes = data.getString("mes");
                        // mes状态 1表示请求成功; 0表示没有数据; 其他表示请求失败
                        if("1".equals(mes)) {
                            // Each element of the "zhuxiang" array becomes one row through
                            // convert2MyVacationBean.
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                MyVacationBean myVacationBean = convert2MyVacationBean(object);
                                dataList.add(myVacationBean);
                            }
                            onSuccess(dataList);
                        }else if("0".equals(mes)){
                            // 没有数据也要更新为空刷新接口
                            onSuccess(dataList);
                        }else{
                            // The failure text comes from data.msg when mes is neither "1" nor
                            // "0", and from the top-level msg when status is not "1".
                            String msg = data.getString("msg");
                            onFail(msg);
                        }
                    } else {
                        String msg = json.getString("msg");
                        onFail(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }

    private void onSuccess(final List<MyVacationBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both indicators are stopped whichever gesture started the fetch, since this
                // method cannot tell refresh from load-more.
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                if (dataList.size() >= 0) {
                    // pageNum advances on every successful reply, including an empty one, so it
                    // stays in step with the page the server sent.
                    ++pageNum;
                    // A value of 1 means this was a first-page load (initial, refresh or retry),
                    // so the old rows are replaced and the list scrolls to the top.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else
                        adapter.addDataList(dataList);

                    // 如果返回的集合数据为空，或者小于pageSize的数量时，我们认为该加载的都已经加载完毕了
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // The empty view's retry turns both pull directions back on, since a short page
                // turned load-more off, and loads the first page again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pageNum = 0;
                            isLastPage = false;
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            ByData();
                        }
                    });
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // After a failed first-page load, pageNum is rebuilt from the rows still shown by
                // rounding up count / pageSize: 23 rows give 3, 20 give 2, 0 give 0. The next
                // load-more then asks for the page after the kept rows.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0)
                        pageNum = adapter.getCount() / pageSize;
                    else
                        pageNum = adapter.getCount() / pageSize + 1;
                }

                // Unlike the retry in onSuccess, this retry does not reset pageNum or isLastPage
                // before fetching again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            ByData();
                        }
                    });
                }
                // The message is shown for every failure, whether or not the empty view also
                // appears.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    private MyVacationBean convert2MyVacationBean(JSONObject object) {
        // Each array element is turned back into a JSON string and parsed into a MyVacationBean by
        // JsonUtils.
        return JsonUtils.String2Object(object.toString(), MyVacationBean.class);
    }

}
