/*
 * Manages the responsible departments of an event in one of two modes, chosen by whether
 * event_approval is empty. With an approval id, ByData loads the list from the findEventDept
 * service, rows with a seq_id are deleted on the server through deleteData, and the list is
 * fetched again after AllDeptActivity returns. Without one, the list passed in as subDeptDataList
 * is edited in memory: departments picked in AllDeptActivity are appended with an empty seq_id,
 * and such rows are removed locally. The confirm button hands the adapter's current list and the
 * last department_name back to the caller. Network work runs on executor threads, and results
 * return through runOnUiThread.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.adapter.ResponsibleDepartmentAdapter;
import com.renrirex.commerceonline.event.bean.DeptInfo;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's click listener so delete taps reach ondeleClick.
 */
public class ResponsibilityDepartmentActivity extends BaseNaviBarActivity implements ResponsibleDepartmentAdapter.ResponsibleDepartmentClickListener {
    private TextView tv_right;
    private ResponsibleDepartmentAdapter departmentAdapter;
    /**
     * Request code that lets onActivityResult recognise the AllDeptActivity result.
     */
    private static final int REQUST_CODE_ADD = 10001;
    private String event_approval = "";
    /**
     * The value "30" hides the add and confirm controls in setViews; the status is also handed to
     * the adapter.
     */
    private String event_status = "";
    private String user_id_dept = "";
    private ListView listView;
    LoadingDialog proDialog;
    private TextView confirmbtn;
    /**
     * Rows passed in by the caller; shown only when event_approval is empty.
     */
    private List<DeptmentInfo> deptmentInfoList;
    private String source = "";
    private String customer_assigned_salesman = "";
    /**
     * Set from each AllDeptActivity result and returned by the confirm button; stays empty if no
     * department was added.
     */
    private String department_name = "";
    private LinearLayout bottom_layout;

    @Override
    public String getWinTitle() {
        return "责任部门";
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
        // A missing extra yields null here. setViews calls equals on event_status, so callers must
        // supply that extra, while TextUtils.isEmpty treats a null event_approval the same as an
        // empty one.
        event_approval = getIntent().getStringExtra("event_approval");
        event_status = getIntent().getStringExtra("event_status");
        user_id_dept = getIntent().getStringExtra("user_id_dept");
        source = getIntent().getStringExtra("source");
        customer_assigned_salesman = getIntent().getStringExtra("customer_assigned_salesman");
        deptmentInfoList = getIntent().getParcelableArrayListExtra("subDeptDataList");
    }

    @Override
    protected void findViews() {
        tv_right = (TextView) findViewById(R.id.tv_right);
        listView = (ListView) findViewById(R.id.listView);
        confirmbtn = (TextView) findViewById(R.id.confirmbtn);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
    }

    private void gotoAddDept() {
        // Forwards the approval id, department user, source and salesman extras; the picker's
        // result comes back to onActivityResult under REQUST_CODE_ADD.
        Intent intent = new Intent(this, AllDeptActivity.class);
        intent.putExtra("event_approval", event_approval);
        intent.putExtra("user_id_dept", user_id_dept);
        intent.putExtra("source", source);
        intent.putExtra("customer_assigned_salesman", customer_assigned_salesman);
        startActivityForResult(intent, REQUST_CODE_ADD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_ADD) {
            // Read before the mode check, so the name is kept in both modes.
            department_name = data.getStringExtra("department_name");
            // In-memory mode: each picked DeptInfo becomes a DeptmentInfo with an empty seq_id,
            // which ondeleClick later reads as not yet saved. For example, two existing rows plus
            // three picked departments give five rows.
            if (TextUtils.isEmpty(event_approval)) {
                List<DeptInfo> deptInfoList = data.getParcelableArrayListExtra("selectedList");
                List<DeptmentInfo> dataList = departmentAdapter.getDBdataList();
                if (deptInfoList != null && deptInfoList.size() > 0) {
                    for (DeptInfo deptInfo : deptInfoList) {
                        DeptmentInfo deptmentInfo = new DeptmentInfo();
                        deptmentInfo.setSeq_id("");
                        deptmentInfo.setResponsible_department_name(deptInfo.getDept_name());
                        deptmentInfo.setResponsible_department_no(deptInfo.getDept_no());
                        deptmentInfo.setSeg_no(deptInfo.getSeg_no());
                        dataList.add(deptmentInfo);
                    }
                }
                // Skips replacing the list when both the current and the picked lists are empty.
                if (dataList.size() > 0) {
                    departmentAdapter.replaceDataList(dataList);
                }
            } else {
                // Server mode: the added departments are read back by reloading the whole list.
                ByData();
            }
        }
    }

    @Override
    protected void setViews() {
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoAddDept();
            }
        });
        // Status "30" hides the add button and the bottom layout that holds the confirm button.
        if (event_status.equals("30")) {
            tv_right.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
        }
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns the adapter's current list, including unsaved rows with an empty seq_id,
                // under "dataList"; the cast needs getDBdataList to return an ArrayList.
                intent.putParcelableArrayListExtra("dataList", (ArrayList) departmentAdapter.getDBdataList());
                intent.putExtra("department_name", department_name);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Created before ByData is started, since onSuccess writes into this adapter.
        departmentAdapter = new ResponsibleDepartmentAdapter(this, new ArrayList<DeptmentInfo>(), event_status);
        departmentAdapter.setItemClickListener(this);
        listView.setAdapter(departmentAdapter);
        // Server mode shows the loading dialog and fetches; in-memory mode shows the list the
        // caller passed in.
        if (!TextUtils.isEmpty(event_approval)) {
            proDialog = LoadingDialog.getInstance(ResponsibilityDepartmentActivity.this, getResources().getString(R.string.data_obtain), false);
            ByData();
        } else {
            departmentAdapter.replaceDataList(deptmentInfoList);
        }
    }

    private void ByData() {
        // A one-task pool per call; shutdown lets the task finish and then releases its thread.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ResponsibilityDepartmentActivity.this));
                    json.put("event_approval", event_approval);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findEventDept"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<DeptmentInfo> dataList = new ArrayList<>();
                    // Status "1" with message "1" reads rows from "Zixiang". Status "1" with any
                    // other message clears the list through onSuccess with no rows, and any other
                    // status shows msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("Zixiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                DeptmentInfo deptmentInfo = convert2DeptmentInfo(object2);
                                dataList.add(deptmentInfo);
                            }
                            onSuccess(dataList);
                        } else {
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

    private void onSuccess(final List<DeptmentInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses whichever dialog setViews or deleteData created, then replaces the old
                // rows entirely.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                departmentAdapter.replaceDataList(dataList);
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keeps the current list and only reports the message.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private DeptmentInfo convert2DeptmentInfo(JSONObject object) {
        return JsonUtils.String2Object(object.toString(), DeptmentInfo.class);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_responsibility_department;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void ondeleClick(int index, DeptmentInfo data) {
        // Rows with a seq_id exist on the server and are deleted there before reloading. Rows
        // without one were added on this screen and are dropped from the adapter's list by
        // position.
        List<DeptmentInfo> deptmentInfoList = departmentAdapter.getDBdataList();
        if (!TextUtils.isEmpty(data.getSeq_id())) {
            deleteData(data);
        } else {
            deptmentInfoList.remove(index);
            departmentAdapter.notifyDataSetChanged();
        }
    }

    private void deleteData(final DeptmentInfo data) {
        proDialog = LoadingDialog.getInstance(ResponsibilityDepartmentActivity.this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    // Prefers the row's own seg_no, falling back to Utils.getSeg_no().
                    if (!TextUtils.isEmpty(data.getSeg_no())) {
                        object.put("seg_no", data.getSeg_no());
                    } else {
                        object.put("seg_no", Utils.getSeg_no());
                    }
                    object.put("user_id", Utils.getUserId(ResponsibilityDepartmentActivity.this));
                    object.put("seq_id", data.getSeq_id());
                    jsonArray.put(object);
                    JSONObject zixiang = new JSONObject();
                    // The request body is {"data": [{seg_no, user_id, seq_id}]}, one entry for the
                    // single row.
                    zixiang.put("data", jsonArray);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(zixiang, "delEventInformationDept"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        // This local data shadows the row parameter; from here on it is the
                        // response body.
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        // Deletion counts only when status and data.message are both "1";
                        // otherwise message_desc or msg is shown and the list is left as it was.
                        if ("1".equals(mes)) {
                            onDeleteSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        String message = result.getString("msg");
                        onFail(message);
                    }
                } catch (Exception e) {
                    // Any exception reports a fixed text, and the row stays listed.
                    e.printStackTrace();
                    onFail("删除失败");
                }
            }
        });
        executorService.shutdown();
    }

    private void onDeleteSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Reloads from the server rather than removing the row locally; the dialog opened
                // by deleteData is dismissed when this reload ends in onSuccess or onFail.
                ByData();
            }
        });
    }
}
