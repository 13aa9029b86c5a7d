/*
 * Shows the departments responsible for one event approval, each with its list of responsible
 * persons. The list comes from the web service and is shown through ResponsiblePersonAdapter.
 * Intent extras read in getParentParas set the event, its status, the user's level and the user's
 * department, and setViews relies on them. Loading, deleting and returning each make a web service
 * call on a background thread. They report through onSuccess, onFail, onDeleteSuccess or
 * onBackSuccess, which switch to the UI thread and dismiss the shared proDialog. Adding persons
 * opens PersonActivity, and an OK result reloads the list.
 */
package com.renrirex.commerceonline.event.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.renrirex.commerceonline.event.adapter.ResponsiblePersonAdapter;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.event.bean.PersonInfo;
import com.renrirex.commerceonline.event.view.EventUndoDialog;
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
 * 事件管理 - 责任部门
 *
 */
public class ResponsibilityPersonActivity extends BaseNaviBarActivity implements ResponsiblePersonAdapter.ResponsiblePersonItemOperationListener, EventUndoDialog.UndoListener {

    /**
     * Event identifier sent to findEventDept and editEventthorwc and forwarded to PersonActivity;
     * the empty default is replaced in getParentParas.
     */
    private String event_approval = "";
    /**
     * Status "30" keeps the whole bottom bar hidden; the value is also handed to the adapter.
     */
    private String event_status = "";
    /**
     * Levels "2" and "3" may return the event; in gotoPersonsChoose "3" may add persons for any
     * department, "2" only for user_id_dept, and any other level for none.
     */
    private String persLevel = "";
    /**
     * Compared with a row's department number before adding persons, and sent as dept_no when
     * returning.
     */
    private String user_id_dept = "";

    private ListView listView;

    private TextView confirmbtn;
    private TextView backbtn;
    private LinearLayout bottom_layout;
    private ResponsiblePersonAdapter personAdapter;
    /**
     * Shared by the load, delete and return flows; each flow reassigns it before starting its
     * thread, and every UI-thread callback dismisses whichever dialog it currently holds.
     */
    LoadingDialog proDialog;
    /**
     * Built lazily on the first showUndoDialog call and reused afterwards.
     */
    private EventUndoDialog undoDialog;

    @Override
    protected void saveLog() {

    }

    @Override
    public String getWinTitle() {
        return "责任人";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Closes the screen without setting a result, so no caller is told to refresh.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResponsibilityPersonActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    protected void getParentParas() {
        Intent intent = getIntent();
        // getStringExtra gives null for an absent extra; event_status and persLevel must be
        // supplied, because setViews calls equals on them.
        event_approval = intent.getStringExtra("event_approval");
        event_status = intent.getStringExtra("event_status");
        persLevel = intent.getStringExtra("persLevel");
        user_id_dept = intent.getStringExtra("user_id_dept");
    }

    @Override
    protected void findViews() {
        listView = (ListView) findViewById(R.id.listView);
        confirmbtn = (TextView) findViewById(R.id.confirmbtn);
        backbtn = (TextView) findViewById(R.id.backbtn);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
    }

    @Override
    protected void setViews() {
        // Starts empty and is filled by ByData through replaceDataList; this activity is passed as
        // the listener that receives onChildDelete and onPersonsChoose.
        personAdapter = new ResponsiblePersonAdapter(new ArrayList<DeptmentInfo>(), event_status, this);
        listView.setAdapter(personAdapter);
        // The bar is hidden first and only shown when the status is not "30". For example, status
        // "10" with level "1" shows confirm but hides back, while status "30" hides both buttons.
        bottom_layout.setVisibility(View.GONE);
        if (!event_status.equals("30")) {
            bottom_layout.setVisibility(View.VISIBLE);
            if (persLevel.equals("2") || persLevel.equals("3")) {
                //各部门管理人员，各部门事件管理人员可以退回
                backbtn.setVisibility(View.VISIBLE);
            } else {
                backbtn.setVisibility(View.GONE);
            }
        }
        // Confirm only closes the screen; nothing is sent to the server.
        confirmbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the return dialog; confirming it reaches onConfirmButtonClicked and then
                // backData.
                showUndoDialog("back");
            }
        });
        // The first fetch starts as soon as the views are wired.
        ByData();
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

    /**
     * 从后台获取数据
     */
    private void ByData() {

        // The dialog is obtained on the calling thread before the worker starts, so the callbacks
        // find it in proDialog.
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        // A new cached pool is made per load. shutdown right after execute still lets the
        // submitted task finish, and the pool's threads end afterwards.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(ResponsibilityPersonActivity.this));
                    json.put("event_approval", event_approval);
                    Object obj =
                            WebServiceRequest.CallWebService(
                                    ConstantData.WEBSERVICEINVOKE,
                                    QualityObjectionActivity.NAMESPACE,
                                    CustomerVisitActivity.paramsPack(
                                            json,
                                            "findEventDept"),
                                    CustomerVisitActivity.URL);
                    // A top-level status of "1" means the call succeeded; data.message "1" then
                    // means the department rows are under "Zixiang".
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    List<DeptmentInfo> dataList = new ArrayList<>();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("Zixiang");
                            // Each array element becomes one DeptmentInfo, in server order, which
                            // is the group order used by getItem(groupPosition).
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                DeptmentInfo deptmentInfo = convert2DeptmentInfo(object2);
                                dataList.add(deptmentInfo);
                            }
                            onSuccess(dataList);
                        } else {
                            // When message is not "1", an empty list is delivered, so the list is
                            // cleared rather than showing an error.
                            onSuccess(dataList);
                        }
                    } else {
                        // 请求失败
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // 请求失败
                    onFail("加载失败！");
                }
            }
        });
        executorService.shutdown();
    }


    /**
     * 请求成功，更新列表
     */
    private void onSuccess(final List<DeptmentInfo> dataList) {

        // Called from the worker thread, so the dialog dismissal and adapter update are posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消加载进度条
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // The adapter's whole list is replaced, so a reload after an add or delete shows
                // exactly what the server returned.
                personAdapter.replaceDataList(dataList);

            }
        });
    }

    /**
     * 请求失败，提示用户
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消加载进度条
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Used for load, delete and return failures alike; the text is either
                // server-supplied or a fixed message.
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private DeptmentInfo convert2DeptmentInfo(JSONObject object) {
        // Each department object is turned back into text and mapped into a DeptmentInfo by
        // JsonUtils.String2Object.
        return JsonUtils.String2Object(object.toString(), DeptmentInfo.class);
    }

    @Override
    public void onChildDelete(int groupPosition, int childPosition) {
        //删除责任人
        DeptmentInfo deptmentInfo = (DeptmentInfo) personAdapter.getItem(groupPosition);
        // The group position selects the department and the child position indexes its
        // getZixiang1_1 person list; that person's seq_id identifies the record to delete.
        PersonInfo personInfo = deptmentInfo.getZixiang1_1().get(childPosition);
        String seq_id = personInfo.getSeq_id();
        deleteData(seq_id);
    }

    @Override
    public void onPersonsChoose(int groupPosition) {
        //添加责任人
        DeptmentInfo deptmentInfo = (DeptmentInfo) personAdapter.getItem(groupPosition);
        String dept_no = deptmentInfo.getResponsible_department_no();
        // This is the department row's seq_id, not a person's; it is forwarded to PersonActivity.
        String seq_id = deptmentInfo.getSeq_id();
        gotoPersonsChoose(dept_no, seq_id);
    }

    /**
     * 跳转到选择责任人页面
     *
     * @param dept_no
     * @param seq_id
     */
    private void gotoPersonsChoose(String dept_no, String seq_id) {
        // Level "3" passes straight through. Level "2" passes only when the row's department
        // equals user_id_dept: for example, user department "A" and row department "B" show a
        // toast and return. Every other level is refused.
        if (!persLevel.equals("3")) {
            if (persLevel.equals("2")) {
                if (!dept_no.equals(user_id_dept)) {
                    showToast("只能添加本部门的责任人！");
                    return;
                }
            } else {
                showToast("只能由各部门管理人员添加责任人！");
                return;
            }
        }

        Intent intent = new Intent(ResponsibilityPersonActivity.this,
                PersonActivity.class);
        intent.putExtra("event_approval", event_approval);
        intent.putExtra("dept_no", dept_no);
        intent.putExtra("seq_id", seq_id);
        intent.putExtra("singleOrmore", "more");
        // Request code 10001 is the only one onActivityResult handles.
        startActivityForResult(intent, 10001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled selection leaves the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    //选择责任人页面返回刷新列表数据
                    ByData();
                    break;
            }
        }
    }


    /**
     * 删除责任人
     */
    private void deleteData(final String seq_id) {
        // A null or empty seq_id does nothing at all: no dialog, no request, no toast.
        if (!TextUtils.isEmpty(seq_id)) {
            proDialog = LoadingDialog.getInstance(this,
                    "正在删除中", false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONArray jsonArray = new JSONArray();
                        JSONObject object = new JSONObject();
                        // The body is a "data" array with one object holding seg_no, user_id and
                        // the person's seq_id.
                        object.put("seg_no", Utils.getSeg_no());
                        object.put("user_id", Utils.getUserId(ResponsibilityPersonActivity.this));
                        object.put("seq_id", seq_id);
                        jsonArray.put(object);
                        JSONObject zixiang = new JSONObject();
                        zixiang.put("data", jsonArray);
                        Object obj =
                                WebServiceRequest.CallWebService(
                                        ConstantData.WEBSERVICEINVOKE,
                                        QualityObjectionActivity.NAMESPACE,
                                        CustomerVisitActivity.paramsPack(zixiang, "delEventInformationPerson"),
                                        CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        String status = result.getString("status");
                        if ("1".equals(status)) {
                            JSONObject data = result.getJSONObject("data");
                            String mes = data.getString("message");
                            // When data.message is not "1", the failure text comes from
                            // data.message_desc; a top-level failure uses "msg" instead.
                            if ("1".equals(mes)) {
                                //删除成功
                                onDeleteSuccess();
                            } else {
                                // 删除失败
                                onFail(data.getString("message_desc"));
                            }
                        } else {
                            String message = result.getString("msg");
                            // 删除失败
                            onFail(message);
                        }
                    } catch (Exception e) {
                        // Any exception here, not only JSON errors, ends in a generic
                        // delete-failed toast.
                        e.printStackTrace();
                        onFail("删除失败！");
                    }
                }
            }).start();
        }
    }

    /**
     * 删除成功，刷新列表
     */
    private void onDeleteSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消加载进度条
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showToast("删除成功！");
                // Reloads so the deleted person disappears; ByData reassigns proDialog for the new
                // request.
                ByData();
            }
        });
    }

    /**
     * 退回
     *
     * @param remark
     */
    private void backData(final String remark) {
        // The remark is sent exactly as typed in the dialog, with no empty check.
        proDialog = LoadingDialog.getInstance(this,
                "正在退回中", false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray jsonArray = new JSONArray();
                    JSONObject object = new JSONObject();
                    object.put("seg_no", Utils.getSeg_no());
                    object.put("user_id", Utils.getUserId(ResponsibilityPersonActivity.this));
                    object.put("event_approval", event_approval);
                    // Status "30" is sent, the same value that hides the bottom bar when this
                    // screen is opened with event_status "30".
                    object.put("status", "30");
                    object.put("remark", remark);
                    // Sends the user's own department, not a department taken from a list row.
                    object.put("dept_no", user_id_dept);
                    jsonArray.put(object);
                    JSONObject zixiang = new JSONObject();
                    zixiang.put("data", jsonArray);
                    Object obj =
                            WebServiceRequest.CallWebService(
                                    ConstantData.WEBSERVICEINVOKE,
                                    QualityObjectionActivity.NAMESPACE,
                                    CustomerVisitActivity.paramsPack(zixiang, "editEventthorwc"),
                                    CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.getString("status");
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            //退回成功
                            onBackSuccess();
                        } else {
                            // 退回失败
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        String message = result.getString("msg");
                        // 退回失败
                        onFail(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFail("退回失败！");
                }
            }
        }).start();
    }

    /**
     * 退回成功
     */
    private void onBackSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 取消加载进度条
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // A successful return closes the screen without reloading the list.
                ResponsibilityPersonActivity.this.finish();
            }
        });
    }


    private void showUndoDialog(String type) {
        // The type argument is only used when the dialog is first built; later calls reuse the
        // existing dialog, and "back" is the only type passed here.
        if (undoDialog == null) {
            undoDialog = new EventUndoDialog(this, type);
            undoDialog.setListener(this);
            Window dialogWindow = undoDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = this.getResources().getDisplayMetrics();
            // The dialog takes 80% of the screen width; on a screen 1080 px wide that is
            // (int)(1080 * 0.8) = 864 px.
            lp.width = (int) (d.widthPixels * 0.8);
            dialogWindow.setAttributes(lp);
        }
        undoDialog.setContent();
        undoDialog.show();
    }

    @Override
    public void onConfirmButtonClicked() {
        // The text typed into the dialog becomes the remark sent by backData.
        undoDialog.dismiss();
        String content = undoDialog.getContent();
        backData(content);
    }

    @Override
    public void onCancelButtonClicked() {
        // Cancel just closes the dialog; nothing is sent.
        undoDialog.dismiss();
    }
}
