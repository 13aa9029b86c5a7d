/*
 * Shows the current user's overtime attendance records in a pull-to-refresh list, and sends each
 * tapped record to either the apply screen or the info screen. setViews wires the add button, the
 * refresh listener and item clicks, then starts a refresh. The refresh listener calls getData,
 * which sends the segment number and user id to the web service on a worker thread and parses the
 * reply. Results reach the view only through onSuccess or onFail. Both post back to the UI thread,
 * stop the refresh animation and show a retry-able empty view when the list has no rows.
 */
package com.renrirex.commerceonline.sign;

import android.content.Intent;
import android.os.Handler;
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
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.sign.adapter.OvertimeSignRecordAdapter;
import com.renrirex.commerceonline.sign.bean.OvertimeSignBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         加班考勤记录页面，显示考勤列表
 */
public class OvertimeSignRecordListActivity extends BaseNaviBarActivity {

    /**
     * Text button in the navigation bar that setViews turns into the add entry.
     */
    private TextView rightTv;
    /**
     * setViews and onActivityResult call startRefresh on this view, so normal loads go through its
     * onRefresh callback.
     */
    private XRefreshView mRefreshView;
    private OvertimeSignRecordAdapter recordAdapter;
    private ListView listview;
    /**
     * Wraps the list so it can be swapped for an empty view with a retry click; restore() brings
     * the list back.
     */
    private LoadViewHelper mLoadViewHelper;
    /**
     * Shared by the add and edit launches, so a successful return from either reloads the list.
     */
    private static final int REQEUST_CODE = 0x1010;

    @Override
    public String getWinTitle() {
        return "加班考勤";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * The left navigation button only closes this screen.
     */
    @Override
    public void setLeftButton(Button btn) {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button btn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    /**
     * Must run before setViews, which uses every view looked up here. The load helper is built
     * around the list so it can replace it with empty-state content.
     */
    @Override
    protected void findViews() {
        rightTv = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listview = (ListView) findViewById(R.id.listview);
        mLoadViewHelper = new LoadViewHelper(listview);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for this request code reloads; a canceled form leaves the list
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQEUST_CODE) {
            mRefreshView.startRefresh();
        }
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("新增");
        // Opens a blank apply form for result, so saving it triggers a refresh through
        // onActivityResult.
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OvertimeSignRecordListActivity.this, OvertimeSignApplyActivity.class);
                startActivityForResult(intent, REQEUST_CODE);
            }
        });
        //刷新
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-load stays off during a refresh because the request carries no paging and
                // returns the whole list at once.
                mRefreshView.setPullLoadEnable(false);
                getData();
            }

            // Pull-load is disabled below, so this callback has nothing to do.
            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        // 单据列表
        recordAdapter = new OvertimeSignRecordAdapter(new ArrayList<OvertimeSignBean>());
        listview.setAdapter(recordAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OvertimeSignBean data = (OvertimeSignBean) recordAdapter.getItem(position);
                // A record with status "10" opens the apply screen for editing and waits for a
                // result. Any other status opens the info screen without a result, so nothing
                // reloads on return. The status must be set, since equals is called on it.
                if (data.getStatus().equals("10")) {
                    Intent intent = new Intent(OvertimeSignRecordListActivity.this, OvertimeSignApplyActivity.class);
                    intent.putExtra("data", data);
                    startActivityForResult(intent, REQEUST_CODE);
                } else {
                    Intent intent = new Intent(OvertimeSignRecordListActivity.this, OvertimeSignInfoActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }


            }
        });

        // First load when the screen is set up, shown with the refresh animation.
        mRefreshView.startRefresh();

    }

    @Override
    protected void getShowData() {

    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // Runs the request off the UI thread. A new pool is made for each call and shut down right
        // after the task is queued; shutdown still lets that queued request finish.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the segment number and user id are sent, so every refresh fetches the
                    // full list for this user.
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(OvertimeSignRecordListActivity.this));
                    json.put("user_id", Utils.getUserId(OvertimeSignRecordListActivity.this));
                    // Blocks this worker thread until the service replies; the reply's string form
                    // is parsed as JSON below.
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,
                                    "queryOverTimeAttendance"),
                            QualityObjectionActivity.URL);
                    JSONObject json2 = new JSONObject(result.toString());
                    String status = json2.get("status").toString();
                    List<OvertimeSignBean> dataList = new ArrayList<OvertimeSignBean>();
                    // Only status "1" followed by mess "1" reaches onSuccess. For example, status
                    // "1" with mess "0" goes to onFail with mess_desc: a toast appears and any
                    // rows from an earlier load stay in place.
                    if ("1".equals(status)) {
                        JSONObject data = json2.getJSONObject("data");
                        String mes = data.getString("mess");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            // Each element of the zhuxiang array becomes one bean, in server
                            // order.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonObject = jsonArr.getJSONObject(i);
                                OvertimeSignBean joborderBean = convert2Bean(jsonObject);
                                dataList.add(joborderBean);
                            }
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("mess_desc"));
                        }
                    } else {
                        onFail(json2.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("数据异常");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Called from the worker thread, so all view work is posted to the UI thread. The new list
     * replaces the adapter's list rather than being appended.
     */
    private void onSuccess(final List<OvertimeSignBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                // Brings the list back in case an earlier failure left the empty view showing.
                mLoadViewHelper.restore();
                if (dataList.size() >= 0)
                    recordAdapter.replaceDataList(dataList);
                if (recordAdapter.getCount() == 0)
                    showEmptyView();
            }
        });
    }

    /**
     * Keeps rows from earlier successful loads. The empty view appears only when the adapter holds
     * nothing, and the message is toasted in every case.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                if (recordAdapter.getCount() == 0)
                    showEmptyView();
                showToast(message);
            }
        });
    }

    /**
     * Waits 300 ms before showing the empty view. Its retry click restores the list and calls
     * getData directly, so no refresh animation runs for that load. Every caller is on the UI
     * thread, so the Handler posts there.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.restore();
                        getData();
                    }
                });
            }
        }, 300);

    }


    /**
     * @return OvertimeSignBean 加班考勤单实体
     */
    private OvertimeSignBean convert2Bean(JSONObject object) {
        // Serializes the element back to a string and lets JsonUtils map it onto the bean.
        return JsonUtils.String2Object(object.toString(), OvertimeSignBean.class);
    }


    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The layout must contain tv_right, xrefreshview and listview, since findViews looks them up
     * by those ids.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_overtime_sign_record_list;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void initViewDataMgr() {

    }


}
