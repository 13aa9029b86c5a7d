/*
 * Shows the annotation history of one event and lets the user add an entry to it. A
 * pull-to-refresh runs the findEvent query on a worker thread and puts the first returned row's
 * history into the content view on the UI thread. The add action opens a text dialog; a non-empty
 * entry is saved on a new thread through editEventInformation, with the new entry placed before
 * the existing history, and a successful save starts a reload. The loaded flag links the two
 * paths: it tells a save whether the shown text already holds the stored history.
 */
package com.renrirex.commerceonline.event.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.bean.EventInfo;
import com.renrirex.commerceonline.event.view.EventUndoDialog;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 批注信息详细页
 */
public class EventCompletionActivity extends BaseNaviBarActivity implements EventUndoDialog.UndoListener {

    /**
     * Event taken from the "data" extra. Its seg_no and event_approval key both queries, and its
     * other fields are copied into the save request.
     */
    private EventInfo eventInfo;
    /**
     * Add action that opens the annotation dialog. setViews hides it when the event status is
     * "30".
     */
    private TextView tv_right;

    /**
     * Created on the first open and reused after that. Its text is read twice: once on the UI
     * thread to reject empty input, and again on the save thread to build the entry.
     */
    private EventUndoDialog undoDialog;
    /**
     * Shows the stored history. After a completed load, its text is the history that a save sends
     * back.
     */
    private TextView content;
    private XRefreshView mRefreshView;
    protected LoadingDialog proDialog;
    /**
     * Set to false when a load starts and to true only in onSuccess on the UI thread. A failed
     * load leaves it false, so a later save fetches the history itself.
     */
    private boolean loaded = false;
    /**
     * Formats the timestamp prefix of each new entry, using a 24-hour clock with seconds. It is
     * used only on the save thread.
     */
    SimpleDateFormat formatAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public String getWinTitle() {
        return "批注信息";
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
    protected int getLayoutId() {
        return R.layout.activity_completion_content;
    }

    @Override
    protected void getParentParas() {
        // Every query and the save request read their keys from this parcelable.
        eventInfo = (EventInfo) getIntent().getParcelableExtra("data");
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void findViews() {


        tv_right = (TextView) findViewById(R.id.tv_right);
        content = (TextView) findViewById(R.id.content);

        mRefreshView = (XRefreshView) findViewById(R.id.xrefreshview);
    }

    private void initListener() {
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type string reaches the dialog only when it is first built, because later
                // opens reuse the same instance.
                showUndoDialog("completion");
            }
        });
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // The load only starts here and finishes on a worker thread. Pull-load is switched
                // off again because this screen uses refresh only.
                ByCompletionData();
                mRefreshView.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
            }
        });
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void setViews() {
        tv_right.setText("添加");
        tv_right.setVisibility(View.VISIBLE);
        // For status "30" the add action stays hidden, so no annotation can be added from this
        // screen.
        if (eventInfo.getEvent_status().equals("30")){
            tv_right.setVisibility(View.GONE);
        }
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPinnedContent(true);
        // Listeners are registered before refreshData, because the refresh it starts is handled by
        // the onRefresh listener.
        initListener();
        refreshData();
    }

    private void refreshData() {
        // With no event, no refresh starts and no query is sent.
        if (eventInfo != null) {
            mRefreshView.startRefresh();
        }
    }

    private void ByCompletionData() {
        // Clearing the flag before the query means a save that starts during this load fetches the
        // history from the server instead of using the text on screen.
        loaded = false;
        // A new pool is made for each load. shutdown lets the one queued task finish and then lets
        // the pool's thread end.
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", eventInfo.getSeg_no());
                    json.put("event_approval", eventInfo.getEvent_approval());

                    // Blocking network call, run here off the UI thread. The returned object's
                    // string form is parsed as the JSON reply.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findEvent"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    final List<EventInfo> dataList = new ArrayList<EventInfo>();
                    // Status "1" means the call succeeded. Message "1" means rows are present
                    // under "zhuxiang"; any other message counts as success with an empty list. A
                    // status other than "1" shows the server's "msg".
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object2 = jsonArr.getJSONObject(i);
                                EventInfo eventInfo = convert2EventInfo(object2);
                                dataList.add(eventInfo);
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

    private void onSuccess(final List<EventInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                loaded = true;
                // Only the first row is used. An empty list leaves the previous text in place but
                // still marks the load as done.
                if (dataList.size() > 0) {
                    content.setText(dataList.get(0).getAnnotate_and_comment_on());
                }

            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // proDialog is set only by commitCompletionData. Save failures and load failures
                // both end here.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                showToast(message);
            }
        });
    }

    private void showToast(String message) {
        // Called from the UI thread: from the confirm handler directly, and from onFail through
        // runOnUiThread.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private EventInfo convert2EventInfo(JSONObject object) {
        // Converts one JSON row to an EventInfo through its string form.
        return JsonUtils.String2Object(object.toString(), EventInfo.class);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    private void showUndoDialog(String type) {
        // The dialog window is sized once, at 80% of the screen width; for example, a 1080 px wide
        // screen gives 864 px.
        if (undoDialog == null) {
            undoDialog = new EventUndoDialog(this, type);
            undoDialog.setListener(this);

            Window dialogWindow = undoDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
            lp.width = (int) (d.widthPixels * 0.8); // 宽度设置成屏幕宽度的80%
            dialogWindow.setAttributes(lp);
        }
        // Runs on every open, including when the existing dialog is reused.
        undoDialog.setContent();
        undoDialog.show();
    }

    @Override
    public void onConfirmButtonClicked() {
        // Step 1:提取文本信息
        String content = undoDialog.getContent();
        // Step 2:提交到服务器
        if ("".equals(content)) {
            // Only an exactly empty string is rejected. The dialog stays open so the user can
            // type.
            showToast("请输入批注内容!");
        } else {
            // The dialog is dismissed but not cleared, because the save thread reads
            // undoDialog.getContent() again to build the entry.
            undoDialog.dismiss();
            commitCompletionData();
        }
    }

    @Override
    public void onCancelButtonClicked() {
        // 取消
        undoDialog.dismiss();
    }

    private void commitCompletionData() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // The flag is captured on the UI thread before the worker starts, so a load that finishes
        // later does not change which history source is used.
        final boolean shownIsStored = loaded;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Until a load has finished the shown text may lack the stored history, so it
                    // is read from the server first.
                    String history = shownIsStored ? content.getText().toString() : findAnnotations();
                    // The request body has the form {"data": [one event object]}.
                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", eventInfo.getSeg_no());
                    jsonObject.put("event_approval", eventInfo.getEvent_approval());
                    jsonObject.put("user_demand", eventInfo.getUser_demand());
                    jsonObject.put("expected_completion_date", eventInfo.getExpected_completion_date());
                    jsonObject.put("business_type", eventInfo.getBusiness_type());
                    jsonObject.put("event_type", eventInfo.getEvent_type());
                    jsonObject.put("event_content", eventInfo.getEvent_content());
                    // The current user id fills user_id and both assigned-salesman fields.
                    jsonObject.put("user_id", Utils.getUserId(EventCompletionActivity.this));
                    jsonObject.put("customer_name", "");
                    jsonObject.put("communication_content", eventInfo.getUser_level());
                    jsonObject.put("customer_id", "");
                    jsonObject.put("stock_customer_id", eventInfo.getStock_customer_id());
                    jsonObject.put("stock_customer_name", eventInfo.getStock_customer_name());
                    jsonObject.put("customer_assigned_salesman", Utils.getUserId(EventCompletionActivity.this));
                    jsonObject.put("department_assigned_salesman", Utils.getUserId(EventCompletionActivity.this));
                    jsonObject.put("completion", "");
                    // The entry reads: timestamp, " 由", user name, "增加了批注：", then the dialog text.
                    String annotate_and_comment_on = formatAll.format(new Date()) + " 由" + Utils.getUserName(EventCompletionActivity.this) +
                            "增加了批注：" + undoDialog.getContent();
                    // The new entry goes first, then a newline, then the stored history, so
                    // the whole history is sent back with the newest line on top.
                    jsonObject.put("annotate_and_comment_on", annotate_and_comment_on + "\n" + history);
                    jsonObject.put("event_content", eventInfo.getEvent_content());
                    jsonObject.put("completion_date", "");
                    jsonObject.put("remark", "");
                    jsonObject.put("feedback_to_customers", eventInfo.getFeedback_to_customers());
                    jsonObject.put("entry_from_flag", "yd");

                    jsonArray.put(jsonObject);
                    JSONObject json = new JSONObject();
                    json.put("data", jsonArray);

                    // Same service and namespace as the load, with the method
                    // editEventInformation.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "editEventInformation"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());

                    // Status "1" with message "1" counts as saved. Message not "1" shows the
                    // server's message_desc. Status not "1" shows the generic "添加失败！".
                    if ("1".equals(result.getString("status"))) {

                        JSONObject data = result.getJSONObject("data");

                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();

                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail("添加失败！");
                    }

                } catch (JSONException e) {

                    // This also catches a failed history query from findAnnotations, so the save
                    // is dropped and the generic toast is shown instead of the server's text.
                    e.printStackTrace();
                    onFail("添加失败！");
                }
            }
        }).start();
    }

    /**
     * The stored annotation history of the event, "" when there is none. A failed query throws, so
     * nothing is saved.
     */
    private String findAnnotations() throws JSONException {
        // Sends the same findEvent query as ByCompletionData, but synchronously on the caller's
        // thread, which here is the save thread.
        JSONObject json = new JSONObject();
        json.put("seg_no", eventInfo.getSeg_no());
        json.put("event_approval", eventInfo.getEvent_approval());
        Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findEvent"), CustomerVisitActivity.URL);
        JSONObject result = new JSONObject(obj.toString());
        // The server's msg is carried in the exception, but the caller shows only its own generic
        // toast.
        if (!"1".equals(result.get("status").toString())) {
            throw new JSONException(result.optString("msg"));
        }
        JSONObject data = result.getJSONObject("data");
        // No rows gives "". The saved value is then the new entry followed by a trailing newline.
        if (!"1".equals(data.getString("message")) || data.getJSONArray("zhuxiang").length() == 0) {
            return "";
        }
        // Only the first row's history is used, the same row the load shows. A null value becomes
        // "".
        String stored = convert2EventInfo(data.getJSONArray("zhuxiang").getJSONObject(0)).getAnnotate_and_comment_on();
        return stored == null ? "" : stored;
    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The reload sets loaded to false and then back to true, and replaces the shown
                // text with what the server now stores.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                refreshData();
            }
        });
    }

}
