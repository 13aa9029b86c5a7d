/*
 * Shows a paged list of seal and licence usage records loaded from a web service, with
 * pull-to-refresh and load-more. onCreate finds the views, wires the listeners, then starts a
 * refresh. The refresh view's callbacks call BybusinessData, which builds a JSON request on a
 * worker thread and hands the parsed rows or an error text to onSuccess or onFail on the UI
 * thread. The shared fields pageNum and isLastPage hold how far paging has got and when to stop.
 * Tapping a row opens an edit or detail screen, and an OK result from it reloads from the first
 * page.
 */
package com.renrirex.commerceonline.cachet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.renrirex.commerceonline.cachet.adapter.UseCachetAdapter;
import com.renrirex.commerceonline.cachet.bean.UseCachetBean;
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

/**
 * 印章证照使用列表
 */

public class UseCachetActivity extends FragmentActivity {
    private TextView tite_tv;
    private Button btn_left;
    private TextView tv_right;
    private XRefreshView mRefreshView;
    private ListView listView;
    private UseCachetAdapter adapter;
    protected LoadingDialog proDialog;
    private LoadViewHelper mLoadViewHelper;

    /**
     * One request code is shared by the add, edit and detail screens, so an OK result from any of
     * them triggers the same full reload in onActivityResult.
     */
    private static final int REQUST_CODE_ADD = 10001;

    /**
     * Number of pages loaded so far: the request asks for pageNum+1 and onSuccess increments it,
     * and a value of 0 makes the next success replace the list instead of appending.
     */
    private int pageNum = 0;
    private int pageSize = 10;

    /**
     * Set once a page comes back with fewer than 10 rows; onLoadMore then stops the spinner and
     * shows a toast instead of sending another request.
     */
    private boolean isLastPage = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usecachet_list);
        // The order is required: initListener uses views found by initViews, and initData's
        // refreshData relies on the refresh listener installed by initListener.
        initViews();
        initListener();
        initData();
    }

    private void initViews() {
        tite_tv = findViewById(R.id.text_topTitle);
        btn_left = findViewById(R.id.btn_back);
        tv_right = findViewById(R.id.tv_right);
        mRefreshView = findViewById(R.id.xrefreshview);
        listView = findViewById(R.id.lv_policy_approval);

        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UseCachetActivity.this.finish();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UseCachetActivity.this,AddUseCachetActivity.class);
                intent.putExtra("tag","add");
                startActivityForResult(intent,REQUST_CODE_ADD);
            }
        });

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts paging, so the next onSuccess sees pageNum 1 and
                // replaces the adapter contents rather than appending.
                pageNum = 0;
                isLastPage = false;
                BybusinessData();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    BybusinessData();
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
                // Rows with status "10" open the add screen in edit mode and every other status
                // opens the detail screen; both receive the bean as the "data" extra.
                UseCachetBean useCachetBean = (UseCachetBean) adapter.getItem(position);
                Intent intent = null;
                if (useCachetBean.getStatus().equals("10")){
                    intent = new Intent(UseCachetActivity.this,AddUseCachetActivity.class);
                    intent.putExtra("tag","edit");
                }else{
                    intent = new Intent(UseCachetActivity.this,UseCachetDetailsActivity.class);
                }
                intent.putExtra("data",useCachetBean);
                startActivityForResult(intent,REQUST_CODE_ADD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result reloads the list; a cancelled child screen leaves the current rows and
        // paging untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUST_CODE_ADD){
            refreshData();
        }
    }

    private void initData() {
        tite_tv.setText("印章证照使用管理");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("新增");
        // The adapter starts empty; onSuccess either replaces or extends its list, and an empty
        // adapter after a load brings up the empty view.
        adapter = new UseCachetAdapter(new ArrayList<UseCachetBean>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        refreshData();
    }

    private void refreshData() {
        isLastPage = false;
        // The onRefresh handler above resets pageNum and requests the first page; isLastPage is
        // cleared here as well so load-more works again afterwards.
        mRefreshView.startRefresh();
    }


    private void BybusinessData() {

        // A new cached pool is created on each call, and calling shutdown right after execute
        // still lets the submitted request run before the pool's threads end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(UseCachetActivity.this));
                    json.put("user_id", Utils.getUserId(UseCachetActivity.this));
                    // The server counts pages from 1, so with two pages already shown pageNum is 2
                    // and "3" is sent.
                    json.put("page_num", String.valueOf(pageNum+1));
                    json.put("page_size", String.valueOf(pageSize));
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,"querySaleUseList"),
                            CustomerVisitActivity.URL);
                    // A "status" of "1" means the call succeeded; then a data "message" of "1"
                    // means rows are in the "zhuxiang" array, and any other message is passed on
                    // as an empty page, which ends paging.
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<UseCachetBean> dataList = new ArrayList<UseCachetBean>();
                    if ("1".equals(status)) {
                        JSONObject object2 = result.getJSONObject("data");
                        String mes = object2.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = object2.getJSONArray("zhuxiang");
                            for (int i =0 ;i<jsonArr.length();i++){
                                JSONObject object4 = jsonArr.getJSONObject(i);
                                UseCachetBean useCachetBean = convert2UseCachetBean(object4);
                                dataList.add(useCachetBean);
                            }
                            onSuccess(dataList);
                        }else {
                            onSuccess(dataList);
                        }
                    } else {
                        // A non-"1" status passes the server's "msg" text to onFail, while a
                        // malformed response is caught below and reported with a generic failure
                        // text.
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }


    //加载成功
    private void onSuccess(final List<UseCachetBean> dataList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (dataList.size() >= 0) {
                    // pageNum only advances on a successful load: the first page replaces the list
                    // and scrolls back to the top, and later pages are appended.
                    pageNum++;
                    if (pageNum == 1) {
                        adapter.replaceDataList(dataList);
                        listView.setSelection(0);
                    } else {
                        adapter.addDataList(dataList);
                    }
                    // A short page ends paging; the threshold is the literal 10, which equals
                    // pageSize. For example, 25 records arrive as 10, 10 and 5, and after the
                    // third load pull-to-load is switched off.
                    if (dataList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    //加载失败
    private void onFail(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // After a failed first-page request, pageNum is rebuilt from the rows still shown
                // so paging can continue. For example, 20 rows give 2, and 23 rows give 23/10 = 2
                // plus 1 for the remainder, which is 3.
                if (pageNum == 0) {
                    if (adapter.getCount() % pageSize == 0) {
                        pageNum = (adapter.getCount() / pageSize);
                    } else {
                        pageNum = (adapter.getCount() / pageSize + 1);
                    }
                }
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(UseCachetActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    private UseCachetBean convert2UseCachetBean(JSONObject object) {
        // Each array element is turned back into text and mapped onto UseCachetBean by JsonUtils.
        return JsonUtils.String2Object(object.toString(),UseCachetBean.class);
    }

    private void showEmptyView() {
        // The empty view is posted 300 ms later through a Handler created on the UI thread; this
        // method is only called from code already running there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                // Tapping the empty view hides it, turns both pull directions back on and starts a
                // new refresh. That refresh resets pageNum and reloads from page one.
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
}
