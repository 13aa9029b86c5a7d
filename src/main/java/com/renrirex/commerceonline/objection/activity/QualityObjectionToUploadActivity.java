/*
 * Shows a paged list of pending upload records that it fetches from a web service, with
 * pull-to-refresh and pull-to-load-more. A refresh resets pageNum and calls getDataByPage, which
 * builds the request and parses the reply on a background thread. It then passes the rows or an
 * error text to onSuccess or onFail, which update the list on the UI thread. pageNum, isLastPage
 * and the adapter are the state shared by those steps. Opening a row shows its details, and a
 * RESULT_OK return from there reloads the list from page one.
 */
package com.renrirex.commerceonline.objection.activity;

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
import com.renrirex.commerceonline.objection.adapter.QualityObjectionUploadListAdapter;
import com.renrirex.commerceonline.objection.bean.UploadInformationBean;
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

/**
 * @ClassName: QualityObjectionToUploadActivity
 * @Description: 待上传的质量异议
 */
public class QualityObjectionToUploadActivity extends FragmentActivity{
    /**
     * Number of pages already loaded: a request asks for pageNum + 1, and each success adds one,
     * so 0 means the next reply replaces the list instead of appending to it.
     */
    private int pageNum = 0;
    /**
     * 每页条数
     */
    private int pageSize = 10;

    private TextView title_tv;
    private Button btn_left,btn_right;
    private ListView listView;
    private XRefreshView mRefreshView;
    private QualityObjectionUploadListAdapter adapter;
    private LoadingDialog proDialog;
    private LoadViewHelper mLoadViewHelper;

    /**
     * Set when a reply holds fewer than pageSize rows; while true, load-more only shows a toast
     * and stops.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the views must exist before listeners are attached, and the refresh
        // listener must be set before initData starts the first refresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steel_trade_quality_objection);
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        title_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        mRefreshView = (XRefreshView) findViewById(R.id.x_refresh_view_qo);
        listView = (ListView) findViewById(R.id.lv_quality_objection);
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        // 返回键的监听
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置刷新的监听
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 0 makes this reply land in the pageNum == 1 branch of onSuccess,
                // which replaces the list.
                pageNum = 0;
                getDataByPage();
                // Load-more may have been turned off after a short page, so a refresh turns it
                // back on.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(QualityObjectionToUploadActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });

        // 设置条目的监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
                // The bean is passed as an Intent extra, so it must be Serializable or Parcelable
                // for this putExtra call to compile.
                UploadInformationBean data = (UploadInformationBean) adapter.getItem(positon);
                // 点击条目进入详情
                Intent intent = new Intent(QualityObjectionToUploadActivity.this, UploadInformationDetailsActivity.class);
                intent.putExtra("data", data);
                // Request code 10002 is the one checked in onActivityResult.
                startActivityForResult(intent, 10002);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or back-pressed detail screen leaves the list unchanged; only RESULT_OK
        // reloads it.
        if(requestCode == 10002 && resultCode == RESULT_OK) {
            // 详情页返回成功后刷新
            refreshData();
        }
    }

    private void initData() {
        title_tv.setText("待上传股份");
        // The adapter starts empty and gets the screen width in pixels; rows arrive only through
        // onSuccess.
        adapter = new QualityObjectionUploadListAdapter(new ArrayList<>(), DisplayUtil.getWidthPixel(this));
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        isLastPage = false;
        // The dialog is dismissed by onSuccess and onFail only if it is showing at that point.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        isLastPage = false;
        // startRefresh runs the pull-to-refresh flow, whose onRefresh resets pageNum and fetches
        // page one.
        mRefreshView.startRefresh();
    }

    /**
     * 分页获取数据
     */
    private void getDataByPage() {
        // Each call creates its own pool for one task, and shutdown below lets the thread end once
        // the task finishes, without cancelling it or blocking the UI thread.
        final ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 利用webservice获取数据相关的参数
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(QualityObjectionToUploadActivity.this));
                    json.put("user_id", Utils.getUserId(QualityObjectionToUploadActivity.this));
                    // The service counts pages from 1, so pageNum 0 sends "1"; every parameter is
                    // sent as a string.
                    json.put("page_num", String.valueOf(pageNum + 1));
                    json.put("page_size", String.valueOf(pageSize));
                    json.put("information_num_ex", "");

                    // This blocking call runs on the pool thread, which is why results reach the
                    // views only through runOnUiThread.
                    Object response = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionNewActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findToUploadList"),
                            QualityObjectionNewActivity.URL);
                    // 返回的数据转换成json
                    JSONObject result = new JSONObject(response.toString());
                    // Outer status "1" means the call worked; any other value shows the reply's
                    // "msg" text through onFail.
                    String status = result.get("status").toString();

                    List<UploadInformationBean> dataList = new ArrayList<>();
                    // 判断返回的状态
                    if ("1".equals(status)) {
                        // 对返回的数据进行解析
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // Inner message "1" carries rows in "zhuxiang", "0" means no rows and
                        // gives onSuccess an empty list, and any other value shows "message_desc".
                        if ("1".equals(mes)) {// 解析接收到的数据
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject itemObject = jsonArr.getJSONObject(i);
                                UploadInformationBean mainItem = convert2UploadInformation(itemObject);

                                dataList.add(mainItem);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {// 查询结果为空
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Any JSONException, including a missing key, is reported with the same
                    // generic server-error message.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        executorService.shutdown();
    }


    private void onSuccess(final List<UploadInformationBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removes the loading or empty overlay before the list is updated.
                mLoadViewHelper.restore();// 还原
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();// 取消数据加载窗口
                }
                // Both are stopped because this callback cannot tell whether a refresh or a
                // load-more made the request.
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // 成功获取到数据
                    pageNum++;
                    // After the increment, 1 means this was a first-page request, so the list is
                    // replaced and scrolled to the top; higher values append.
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // 判断是否全部加载完毕
                    if (dataList.size() < pageSize) {
                        // 加载完毕
                        isLastPage = true;
                        // With pageSize 10, a reply of 7 rows ends paging. A reply of exactly 10
                        // keeps load-more on, so a 20-row list needs a third, empty reply to find
                        // the end.
                        mRefreshView.setPullLoadEnable(false);// 设置不能加载更多
                    } else {
                        isLastPage = false;
                    }
                } else {
                    // 全部加载完毕
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // With no rows, the empty view offers a retry. The retry requests the first page
                // again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry must fetch page one, so the page counter is cleared before
                            // the request.
                            pageNum = 0;
                            // 再次请求数据
                            mLoadViewHelper.showLoading();
                            // A short or empty page turned load-more off, so both pulls are turned
                            // back on before fetching.
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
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
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // 刷新失败,按已加载的条数还原页数
                if (pageNum == 0) {
                    // A failed refresh had reset pageNum to 0, so it is rebuilt from the rows
                    // still shown and load-more continues after them. For example, 25 rows give 25
                    // / 10 + 1 = 3 and the next request asks for page 4, while 20 rows give 2 and
                    // no rows give 0.
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = adapter.getCount() / pageSize;
                    } else {
                        pageNum = adapter.getCount() / pageSize + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    // 当adapter中数据为0时,提示将空数据,点击页面可以重新加载数据
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 再次请求数据
                            mLoadViewHelper.showLoading();
                            // pageNum is not reset here: after a failed first-page request, the
                            // recovery above leaves it at 0, so this retry asks for page 1.
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
                // The toast is shown for every failure, after any empty view, and uses the
                // server's text or the generic error message.
                Toast.makeText(QualityObjectionToUploadActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Converts each row by turning it back into a JSON string and letting JsonUtils map it onto
     * the bean.
     */
    private static UploadInformationBean convert2UploadInformation(JSONObject jsonObject) {
        // 通过JsonUtils将json转换为对象
        return JsonUtils.String2Object(jsonObject.toString(), UploadInformationBean.class);
    }
}
