/*
 * Shows a pull-to-refresh list of departments fetched from a web service and lets the user tick
 * some of them and confirm. setViews installs an empty adapter and starts a refresh. The refresh
 * listener runs ByData on a worker thread, which hands the parsed list back to the UI thread
 * through onSuccess or onFail. The right-hand text button opens an EventUndoDialog. Its confirm
 * callback collects the ticked departments and either returns them to the caller as an activity
 * result, when no event_approval extra was given, or saves them against that event through
 * saveSubData, after which onSaveSuccess returns a department name and finishes.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.renrirex.commerceonline.event.adapter.AllDeptAdapter;
import com.renrirex.commerceonline.event.bean.DeptInfo;
import com.renrirex.commerceonline.event.view.EventUndoDialog;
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
 * Registers itself as the dialog's listener, so undoDialog calls onConfirmButtonClicked and
 * onCancelButtonClicked here.
 */
public class AllDeptActivity extends BaseNaviBarActivity implements EventUndoDialog.UndoListener {
    private LoadViewHelper mLoadViewHelper;
    private XRefreshView mRefreshView;
    private ListView listView;
    /**
     * Assigned only in saveSubData; onFail and onSaveSuccess check it for null before dismissing,
     * because a list load can fail when no save has ever started.
     */
    protected LoadingDialog proDialog;
    private AllDeptAdapter adapter;
    private EventUndoDialog undoDialog;
    private TextView tv_right;
    /**
     * getStringExtra returns null for a missing extra, so after getParentParas these empty
     * defaults can be null.
     */
    private String event_approval = "";
    private String user_id_dept = "";
    private String source = "";
    private String customer_assigned_salesman = "";

    @Override
    public String getWinTitle() {
        return "所有部门";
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
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void setLeftButton(Button btn) {
        // Finishing without setResult hands the caller RESULT_CANCELED.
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
    protected void initViewDataMgr() {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        event_approval = getIntent().getStringExtra("event_approval");
        user_id_dept = getIntent().getStringExtra("user_id_dept");
        source = getIntent().getStringExtra("source");
        customer_assigned_salesman = getIntent().getStringExtra("customer_assigned_salesman");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
        listView = (ListView) findViewById(R.id.lv_event);
        mLoadViewHelper = new LoadViewHelper(listView);
    }

    private void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the dialog; the selection is read and acted on later, in
                // onConfirmButtonClicked.
                showUndoDialog("completion");
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // ByData is only ever called from here. It sends no paging values, so load-more
                // stays disabled and onLoadMore is left empty.
                ByData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });
    }

    private void showUndoDialog(String comeFrom) {
        // The dialog is built once and reused, so comeFrom only takes effect on the first call;
        // later calls just refresh its content and show it.
        if (null == undoDialog) {
            undoDialog = new EventUndoDialog(this, comeFrom);
            undoDialog.setListener(this);
            Window dialogWindow = undoDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
            // For example, a 1080 px wide display gives (int) 864.0 = 864 px.
            lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的0.8
            dialogWindow.setAttributes(lp);
        }
        undoDialog.setContent();
        undoDialog.show();
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void setViews() {
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        List<DeptInfo> dataList = new ArrayList<>();
        // The adapter starts empty; onSuccess later replaces its whole list.
        adapter = new AllDeptAdapter(dataList);
        listView.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        initListener();
        // The first load comes from startRefresh reaching the onRefresh listener, which
        // initListener sets just above, so that call has to come first.
        refreshData();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        mRefreshView.startRefresh();
    }

    @Override
    protected void getShowData() {

    }

    /**
     * Requests findDeptNo with seg_no and an empty dept_no. If status is "1" and message is "1",
     * each entry of data.zhuxiang becomes a DeptInfo and goes to onSuccess. If status is "1" with
     * any other message, onSuccess gets an empty list, which leads to the empty view. Any other
     * status sends the server's msg to onFail, and a JSONException sends a fixed text to onFail.
     */
    private void ByData() {
        // 启动一个子线程去请求数据
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //同步调用WebService
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(AllDeptActivity.this));
                    json.put("dept_no", "");
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "findDeptNo"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(object.toString());
                    // Reading the value through get().toString() lets a JSON number 1 and a string
                    // "1" both match the check below.
                    String status = result.get("status").toString();
                    List<DeptInfo> dataList = new ArrayList<>();
                    if ("1".equals(status)) {//请求成功
                        //判断后台业务返回值
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                DeptInfo eventInfo = convert2DeptInfo(object2);
                                dataList.add(eventInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            //无数据，显示空数据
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
        // shutdown lets the task already submitted run to the end and only refuses new work, so
        // the request still completes; each refresh builds its own pool.
        executorService.shutdown();//关闭线程池
    }

    /**
     * Called from the worker thread, so it posts to the UI thread. It puts the list view back,
     * stops both refresh indicators and swaps the adapter data. An empty result then leads to the
     * empty view.
     */
    private void onSuccess(final List<DeptInfo> dataList) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                adapter.replaceDataList(dataList);
                //每次网络请求时都先判断，是否有数据显示
                if (adapter.getCount() == 0) {
                    //显示空数据页面
                    showEmptyView();
                }
            }
        });
    }

    /**
     * Shared by the list load and the save. It keeps whatever rows are showing and falls back to
     * the empty view only when the adapter holds none, then shows the message as a toast.
     */
    private void onFail(final String message) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (adapter.getCount() == 0) {//加载失败后没数据，显示空数据页面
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
     * Serializes the JSON object back to a string and parses that into a DeptInfo with JsonUtils.
     */
    private DeptInfo convert2DeptInfo(JSONObject object) {
        String json = object.toString();
        DeptInfo mime = JsonUtils.String2Object(json, DeptInfo.class);//将返回的json解析为DeptInfo
        return mime;
    }

    /**
     * new Handler() binds to the current thread's looper. Both callers run inside runOnUiThread,
     * so the delayed task runs on the main thread 300 ms later. Tapping the empty view restores
     * the list and starts another refresh, which means another ByData.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshView.setPullRefreshEnable(true);
                mRefreshView.setPullLoadEnable(false);
                // 设置显示空数据或错误页面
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
        }, 300L);
    }

    private void saveSubData(final String visit_code_ex, final List<DeptInfo> deptInfoList) {
        // With a null or empty list nothing is sent and no message appears, so confirming with
        // nothing ticked while event_approval is set leaves the screen open.
        if ((deptInfoList != null) && (deptInfoList.size() > 0)) {
            // Kept in the field so that onFail or onSaveSuccess can dismiss it from the UI thread.
            proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

            // 启动一个子线程保存数据
            ExecutorService executorService = Executors.newCachedThreadPool();
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        //同步调用WebService
                        JSONArray jsonArray = new JSONArray();
                        // Sends one row per selected department. Each row carries the event id
                        // visit_code_ex and that department's number and name.
                        for (DeptInfo entity : deptInfoList) {
                            JSONObject object = new JSONObject();
                            object.put("seg_no", Utils.getSeg_no());
                            object.put("user_id", Utils.getUserId(AllDeptActivity.this));
                            object.put("user_name", Utils.getUserName(AllDeptActivity.this));
                            object.put("event_approval", visit_code_ex);
                            object.put("responsible_department_no", entity.getDept_no());
                            object.put("responsible_department_name", entity.getDept_name());
                            object.put("remark", "");
                            jsonArray.put(object);
                        }
                        JSONObject zixiang = new JSONObject();
                        zixiang.put("data", jsonArray);
                        // undoDialog is non-null here because saveSubData is only reached from the
                        // dialog's confirm callback, which runs after showUndoDialog has built it.
                        zixiang.put("pz", undoDialog.getContent());
                        Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(zixiang, "editEventInformationDept"), CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(object.toString());

                        if ("1".equals(result.getString("status"))) {//请求成功
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("message");
                            if ("1".equals(mes)) {
                                // department_name is optional in the reply; when it is missing, an
                                // empty string goes back to the caller.
                                String s = data.has("department_name") ? data.getString("department_name") : "";
                                onSaveSuccess(s);
                            } else {
                                onFail(data.getString("message_desc"));
                            }
                        } else {
                            String message = result.getString("msg");
                            onFail(message);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        onFail("保存部门失败");
                    }
                }
            });
            executorService.shutdown();//关闭线程池
        }
    }

    /**
     * Returns RESULT_OK with department_name. finish only schedules closing, so the check after it
     * still runs within this same callback.
     */
    private void onSaveSuccess(final String department_name) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = new Intent();
                intent.putExtra("department_name", department_name);
                setResult(RESULT_OK, intent);
                finish();
                // The follow-up status call happens only when all three extras match: user_id_dept
                // equals that fixed id, source is "IEC" and the assigned salesman is empty.
                if(user_id_dept.equals("00106308")&&source.equals("IEC")&&customer_assigned_salesman.equals("")){
                    finishData(undoDialog.getContent());
                }
            }
        });
    }

    //修改状态为20
    private void finishData(final String remark) {
        // Runs on a plain thread and ignores the reply; exceptions are only printed, so the user
        // sees no outcome either way, and the activity has already finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("seg_no", Utils.getSeg_no());
                    object.put("user_id", Utils.getUserId(AllDeptActivity.this));
                    object.put("event_approval", event_approval);
                    object.put("status", "20");
                    object.put("remark", remark);
                    // dept_no reuses user_id_dept, the same value that onSaveSuccess compared
                    // before calling this.
                    object.put("dept_no", user_id_dept);
                    jsonArray.put(object);
                    JSONObject zixiang = new JSONObject();
                    zixiang.put("data", jsonArray);
                    WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(zixiang, "editEventthorwc"), CustomerVisitActivity.URL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Keeps the rows whose is_checed flag is set. A null or empty event_approval returns the
     * selection right away; otherwise the screen stays open until the save replies.
     */
    @Override
    public void onConfirmButtonClicked() {
        undoDialog.dismiss();

        List<DeptInfo> dataList = adapter.getDataList();
        List<DeptInfo> selectedList = new ArrayList<>();
        for (DeptInfo deptInfo : dataList) {
            if (deptInfo.is_checed()) {
                selectedList.add(deptInfo);
            }
        }
        if (TextUtils.isEmpty(event_approval)) {
            Intent intent = new Intent();
            // The cast holds because selectedList is the ArrayList built just above.
            intent.putParcelableArrayListExtra("selectedList", (ArrayList<? extends Parcelable>) selectedList);
            // In this branch department_name carries the dialog's text, not a value from the
            // server as in onSaveSuccess.
            intent.putExtra("department_name",undoDialog.getContent());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            saveSubData(event_approval, selectedList);
        }
    }

    @Override
    public void onCancelButtonClicked() {
        // Only closes the dialog; the ticks in the list are left unchanged.
        undoDialog.dismiss();
    }
}
