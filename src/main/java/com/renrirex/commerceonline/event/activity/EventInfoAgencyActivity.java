/*
 * Loads and shows the pending events for the signed-in user, lets the user open one, and reloads
 * the list when that screen reports success. A pull-to-refresh calls ByData, which runs the
 * findEventInfoAgency web service call on a worker thread with the segment number and user id. It
 * parses the "zhuxiang" array into EventInfo items, then hands them to onSuccess or an error text
 * to onFail. Both of these switch to the UI thread to stop the refresh header, fill the adapter
 * and show the empty view or a toast. The persLevel received at launch is forwarded unchanged to
 * the detail screen.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.adapter.EventAdapter;
import com.renrirex.commerceonline.event.bean.EventInfo;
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

public class EventInfoAgencyActivity extends BaseNaviBarActivity {

    public static final String ARG_PARAM_TITLE = "title";

    /**
     * Request code for the detail screen; it is the only code onActivityResult acts on.
     */
    private static final int REQUST_CODE_ADD = 10001;

    private XRefreshView mRefreshView;
    private ListView listView;
    private EventAdapter adapter;

    /**
     * Level read from the launching intent; getStringExtra gives null when the extra is absent,
     * and that null is forwarded as is.
     */
    private String persLevel;



    @Override
    public String getWinTitle() {
        return "事件待办处理";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void getParentParas() {
        Intent intent = getIntent();
        persLevel=intent.getStringExtra("persLevel");
    }

    @Override
    protected void findViews() {
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_event);
        // The helper swaps the list for an empty-state view; it must exist before the first
        // response because onSuccess and showEmptyView both use it.
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener(){
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh is the only path that loads data; load-more stays off because
                // the whole list comes back in one response.
                ByData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }


        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is sent as the "data" extra, so EventInfo has to be Serializable or
                // Parcelable for putExtra to accept it.
                EventInfo item= (EventInfo) adapter.getItem(position);

                Intent intent=new Intent(EventInfoAgencyActivity.this,EventDetailsActivity.class);
                intent.putExtra("title","事件待办处理详情");
                intent.putExtra("data",item);
                intent.putExtra("persLevel", persLevel);
                intent.putExtra("type", "EventInfoAgency");
                startActivityForResult(intent,REQUST_CODE_ADD);
            }
        });



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads; backing out of the detail screen leaves the current list
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUST_CODE_ADD:
                    refreshData();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void setViews() {
        // Starts with an empty list so the adapter is never null when a response arrives and
        // getCount is called.
        adapter = new EventAdapter(new ArrayList<EventInfo>());
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);// 固定项设置
        // Listeners are attached before refreshData, because startRefresh reaches ByData only
        // through the onRefresh listener.
        initListener();

        refreshData();
    }
    private void refreshData(){
        // Starting the refresh through the view shows the header and fires onRefresh, so the
        // spinner and the request stay in step.
        mRefreshView.startRefresh();
    }
    private void ByData() {
        // A new pool is made for each load; shutdown right after execute still lets the submitted
        // task run and lets the thread end when it finishes.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(EventInfoAgencyActivity.this));
                    json.put("user_id", Utils.getUserId(EventInfoAgencyActivity.this));
                    // 调用service
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findEventInfoAgency"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<EventInfo> dataList=new ArrayList<>();
                    // A status other than "1" shows the server's "msg" text; a missing "msg" key
                    // throws JSONException and falls to the generic message.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // A message other than "1" is treated as having no events: the empty list
                        // still goes to onSuccess, which then shows the empty view.
                        if ("1".equals(mes)) {

                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject item = jsonArr.getJSONObject(i);

                                EventInfo eventInfo = convert2EventInfo(item);
                                dataList.add(eventInfo);
                            }
                            onSuccess(dataList);
                       }else{
                            onSuccess(dataList);
                        }
                    } else {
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
    private void onSuccess(final List<EventInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();


                // The adapter contents are replaced, not appended to, so each refresh shows
                // exactly the latest response.
                adapter.replaceDataList(dataList);
                // The count is checked after replacement, so an empty response such as message "0"
                // leads to the empty view.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // proDialog is not assigned in this class, so the dismiss only runs if something
                // else sets it.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // On failure the previous rows are kept; the empty view appears only when nothing
                // had been loaded yet.
                if (adapter.getCount() == 0) {
                    showEmptyView();
                }
                showToast(message);

            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Goes through the JSON text so that JsonUtils decides how the keys map onto EventInfo fields.
     */
    private EventInfo convert2EventInfo(JSONObject object){
        String json=object.toString();
        EventInfo eventInfo= JsonUtils.String2Object(json,EventInfo.class);
        return eventInfo;
    }


    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    protected LoadingDialog proDialog;


    private LoadViewHelper mLoadViewHelper;

    private void showEmptyView() {
        // The Handler binds to the looper of the calling thread, which is the UI thread here
        // because both callers run inside runOnUiThread; the body runs 300 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                // Tapping the empty view restores the list and starts a new refresh, which goes
                // back through onRefresh to ByData.
                mLoadViewHelper.showEmpty(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        mRefreshView.setPullLoadEnable(false);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 300);
    }

}
