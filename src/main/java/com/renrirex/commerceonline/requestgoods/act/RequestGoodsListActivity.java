/*
 * Displays a paged list of request-goods records fetched from a remote web service. initData
 * installs an empty adapter and starts a refresh; refresh and load-more both call getDataByPage.
 * That method builds a JSON query from the date range and the page counter on a background thread
 * and parses the reply into RequestGoodsInfo items. It passes them to onSuccess or onFail, which
 * switch to the UI thread to update the adapter, the paging state and the empty view. The filter
 * button opens RequestGoodsFilterActivity under request code 1001, and tapping a row opens the
 * details screen for that item.
 */
package com.renrirex.commerceonline.requestgoods.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.requestgoods.adapter.RequestGoodsListAdapter;
import com.renrirex.commerceonline.requestgoods.entity.RequestGoodsInfo;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestGoodsListActivity extends FragmentActivity {

    private TextView tite_tv;
    private Button btn_left;
    private Button btn_right;

    private XRefreshView mRefreshView;
    private ListView listView;
    private RequestGoodsListAdapter listAdapter;
    private LoadViewHelper mLoadViewHelper;

    /**
     * Query date range, sent as jssj_start and jssj_end; these defaults apply until the filter
     * screen returns other values.
     */
    private String visit_date_begin = "2011-12-10";
    private String visit_date_end = "2011-12-23";

    /**
     * pageNum counts pages already loaded into the adapter. Setting it to 0 means the next reply
     * replaces the list, and onSuccess increments it once per non-empty page. isLastPage blocks
     * further load-more once a short or empty page arrives.
     */
    private int pageNum = 0;
    private int pageSize = 10;
    private boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_goods_list);

        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.listView);
        // Loading and empty states are shown over listView through this helper.
        mLoadViewHelper = new LoadViewHelper(listView);

        tite_tv.setText("示例单位");
        btn_right.setBackgroundResource(R.drawable.icon_shaixuan);
        btn_right.setVisibility(View.VISIBLE);
    }

    private void initListener() {

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RequestGoodsListActivity.this, RequestGoodsFilterActivity.class);
                intent.putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_START_TIME, visit_date_begin);
                intent.putExtra(RequestGoodsFilterActivity.REQUEST_PARAM_END_TIME, visit_date_end);
                // The current range is passed so the filter screen opens with it filled in; 1001
                // must match the check in onActivityResult.
                startActivityForResult(intent, 1001);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole adapter item is passed as the extra that the details screen reads
                // under "data".
                RequestGoodsInfo data = (RequestGoodsInfo) listAdapter.getItem(position);
                Intent intent = new Intent(RequestGoodsListActivity.this, RequestGoodsDetailsActivity.class);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 before the request makes onSuccess treat the reply as page one
                // and replace the list. Load-more is turned off during the refresh, and onSuccess
                // turns it back on only when a full page arrives.
                pageNum = 0;
                getDataByPage();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(RequestGoodsListActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });
    }

    private void initData() {
        pageNum = 0;
        listAdapter = new RequestGoodsListAdapter(new ArrayList<RequestGoodsInfo>());
        listView.setAdapter(listAdapter);

        // The first request goes through the refresh view, not through a direct getDataByPage
        // call.
        mRefreshView.startRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read only on RESULT_OK, which the filter screen sets together with both extras.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            visit_date_begin = data.getStringExtra(RequestGoodsFilterActivity.REQUEST_PARAM_START_TIME);
            visit_date_end = data.getStringExtra(RequestGoodsFilterActivity.REQUEST_PARAM_END_TIME);

            // If both bounds come back empty, no reload happens here, but the fields still hold
            // the empty strings, so the next refresh queries with an empty range.
            if (!TextUtils.isEmpty(visit_date_begin) || !TextUtils.isEmpty(visit_date_end)) {
                pageNum = 0;
                getDataByPage();
            }
        }
    }

    /**
     * 按页加载数据
     */
    private void getDataByPage() {
        // Each call makes a fresh pool. shutdown right after execute still lets the submitted task
        // finish, and it takes no further work.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject data = new JSONObject();
                    data.put("seg_no", "00142");
                    data.put("jssj_start", visit_date_begin);
                    data.put("jssj_end", visit_date_end);
                    // Server pages are one-based, while pageNum counts pages already loaded. After
                    // two loaded pages this asks for page 3, and after a reset it asks for page 1.
                    data.put("page_num", (pageNum + 1));
                    data.put("page_size", pageSize);
                    List<String[]> parameterList = new ArrayList<String[]>();
                    parameterList.add(new String[]{"data", data.toString()});
                    Object obj = WebServiceRequest.CallWebService("findOrderBoardInfo",
                            "http://service.example", parameterList,
                            "http://203.0.113.10:7001/sm/ws/TxlAddressjk");
                    JSONObject jsonObject = new JSONObject(obj.toString());
                    List<RequestGoodsInfo> dataList = new ArrayList<RequestGoodsInfo>();
                    String mes = jsonObject.getString("mes");
                    // A mes of "1" carries the items in the zhuxiang array, "0" counts as a
                    // successful empty page, and any other value passes the reply's msg field to
                    // onFail.
                    if ("1".equals(mes)) {
                        JSONArray jsonArray = jsonObject.getJSONArray("zhuxiang");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonItem = jsonArray.getJSONObject(i);
                            RequestGoodsInfo mainItem = convert2RequestGoodsInfo(jsonItem);
                            dataList.add(mainItem);
                        }
                        onSuccess(dataList);
                    } else if ("0".equals(mes)) {
                        onSuccess(dataList);
                    } else {
                        onFail(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });

        executorService.shutdown();
    }

    /**
     * UI线程加载成功结果
     *
     * @param dataList
     */
    private void onSuccess(final List<RequestGoodsInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();

                // Example with pageSize 10: on a refresh, pageNum goes from 0 to 1 and the 10
                // items replace the list, with load-more left on. A later 7-item page makes
                // pageNum 2, appends, and marks the last page.
                if (dataList.size() > 0) {
                    pageNum++;

                    if (pageNum == 1) {
                        //第一页则替换数据
                        listAdapter.replaceDataList(dataList);
                        // After a replace, the list scrolls back to the top.
                        listView.setSelection(0);
                    } else {
                        listAdapter.addDataList(dataList);
                    }

                    // 加载页总记录数小于10，不能继续加载
                    if (dataList.size() < pageSize) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    } else {
                        isLastPage = false;
                        mRefreshView.setPullLoadEnable(true);
                    }
                } else {
                    // An empty page clears the list only when it answers a refresh; an empty
                    // load-more keeps the existing rows and just stops paging.
                    if (pageNum == 0) {
                        listAdapter.replaceDataList(dataList);
                    }
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                //当第一次获取数据为空时，显示空状态
                if (listAdapter.getCount() == 0) {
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
            }
        });
    }

    /**
     * 加载失败时显示的页面
     *
     * @param s
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // A failed refresh leaves pageNum at 0, so it is rebuilt from the rows still shown
                // and paging continues after them. With 25 rows this gives 25 / 10 + 1 = 3, and 20
                // rows give exactly 2.
                if (pageNum == 0) {
                    //刷新数据失败，需要重新设置当前页
                    if (listAdapter.getCount() % pageSize == 0) {
                        pageNum = listAdapter.getCount() / pageSize;
                    } else {
                        pageNum = listAdapter.getCount() / pageSize + 1;
                    }
                }
                //加载数据失败，首页全部显示空状态
                if (listAdapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            // Unlike the retry on the success path, this one restores the list
                            // view and restarts through the refresh view instead of calling
                            // getDataByPage directly.
                            mLoadViewHelper.restore();
                            mRefreshView.startRefresh();
                        }
                    });
                }
                // The message is either the server's msg field or the fixed text from the JSON
                // error path.
                Toast.makeText(RequestGoodsListActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private static RequestGoodsInfo convert2RequestGoodsInfo(JSONObject jsonObject) {
        // Each array element is turned back into a string and mapped onto RequestGoodsInfo by
        // JsonUtils, so how keys map to fields is decided there.
        return JsonUtils.String2Object(jsonObject.toString(), RequestGoodsInfo.class);
    }
}
