/*
 * Shows one event handed in by the launching Intent and lets the user act on it through web
 * service calls. getParentParas reads the event, title, persLevel and type extras, and setViews
 * then fills the fields, builds the attachment and opinion rows, and picks which actions to show
 * from the event status, the current user id and persLevel. onClick either opens other screens or
 * starts a background thread that posts a JSON request, parses the status and data.message reply,
 * and reports back on the UI thread through onSaveSuccess, onFail or the follow-toggle callbacks.
 * The right-hand label's text doubles as state, since it decides which request a tap sends, and
 * the undo dialog is shared between showUndoDialog and dealWithData.
 */
package com.renrirex.commerceonline.event.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.cachet.bean.FileBean;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.event.bean.DeptmentInfo;
import com.renrirex.commerceonline.event.bean.EventInfo;
import com.renrirex.commerceonline.event.bean.OpinionInfo;
import com.renrirex.commerceonline.event.view.EventUndoDialog;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件详情
 */
public class EventDetailsActivity extends BaseNaviBarActivity implements View.OnClickListener, EventUndoDialog.UndoListener {

    private TextView topTitle;
    /**
     * Its current text selects the action in onClick: "关注" follows, "取消关注" cancels the follow, and
     * any other text, such as "撤回", submits.
     */
    private TextView tv_right;

    private TextView completion;
    private TextView deptment;
    private TextView person;
    private TextView event_approval;
    private TextView user_demand;
    private TextView expected_completion_date;
    private TextView event_type_name;
    private TextView business_type_name;
    private TextView stock_customer_name;
    private TextView user_level;
    private TextView event_content;
    private TextView feedback_to_customers;
    private TextView add_feedback_to_customers;
    private LinearLayout file_fujian;
    /**
     * Set by checkFtp and read later when the attachment viewer is opened from checkFtp's worker
     * thread or from callBackForDOCfile; for convertible files it holds the name without its
     * extension.
     */
    private String attachmentName;

    /**
     * Parcelable event from the "data" extra; setViews fills nothing when it is null, while the
     * click handlers read it directly and so expect it to be present.
     */
    private EventInfo eventInfo;

    /**
     * Starts empty but is replaced by the "title" extra, which is null when that extra is absent;
     * setViews tests it with TextUtils.isEmpty before use.
     */
    private String title = "";

    private LinearLayout linear_op;
    private LinearLayout linearlayout_opinion;


    private RelativeLayout relayout_add_feedback_to_customers;

    /**
     * Result code for the add-feedback screen; the department screen uses the literal 1004
     * instead.
     */
    public static final int REQUEST_CODE_ADD_FEEDBACKINFO = 1005;

    /**
     * Only the value "3" enables the follow toggle in setViews; it is also forwarded to the
     * responsible-person screen.
     */
    private String persLevel = "";
    /**
     * When it equals "EventFollow", setViews forces the right label to cancel-follow after every
     * other label rule.
     */
    private String type;
    /**
     * Bottom action bar; setViews shows it for the to-do title, or for the creator when the status
     * is 18 or 25.
     */
    private LinearLayout bottom;
    private Button back_btn;
    private Button feedback_btn;
    private Button finish_btn;
    /**
     * Built lazily and reused by showUndoDialog; dealWithData later reads its type and entered
     * text.
     */
    private EventUndoDialog undoDialog;

    @Override
    public String getWinTitle() {
        return title;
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
        // Leaving through the left button always reports RESULT_OK, the same result the caller
        // gets after a successful action.
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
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
        // These extras must be read before setViews, which depends on all four values.
        eventInfo = getIntent().getParcelableExtra("data");
        title = getIntent().getStringExtra("title");
        persLevel = getIntent().getStringExtra("persLevel");
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void findViews() {
        topTitle = (TextView) findViewById(R.id.text_topTitle);
        tv_right = (TextView) findViewById(R.id.tv_right);

        completion = (TextView) findViewById(R.id.completion);
        deptment = (TextView) findViewById(R.id.deptment);
        person = (TextView) findViewById(R.id.person);

        event_approval = (TextView) findViewById(R.id.event_approval);
        user_demand = (TextView) findViewById(R.id.user_demand);
        expected_completion_date = (TextView) findViewById(R.id. expected_completion_date);
        event_type_name = (TextView) findViewById(R.id. event_type_name);
        business_type_name = (TextView) findViewById(R.id. business_type_name);
        stock_customer_name = (TextView) findViewById(R.id. stock_customer_name);
        user_level = (TextView) findViewById(R.id.user_level);
        event_content = (TextView) findViewById(R.id. event_content);
        feedback_to_customers = (TextView) findViewById(R.id. feedback_to_customers);
        add_feedback_to_customers = (TextView) findViewById(R.id. add_feedback_to_customers);
        file_fujian = (LinearLayout) findViewById(R.id.file_fujian);

        linear_op = (LinearLayout) findViewById(R.id.linear_op);
        linearlayout_opinion = (LinearLayout) findViewById(R.id.linearlayout_opinion);

        relayout_add_feedback_to_customers = (RelativeLayout) findViewById(R.id.relayout_add_feedback_to_customers);

        bottom = (LinearLayout) findViewById(R.id.bottom);
        back_btn = (Button) findViewById(R.id.back_btn);
        feedback_btn = (Button) findViewById(R.id.feedback_btn);
        finish_btn = (Button) findViewById(R.id.finish_btn);

        // The feedback row gets no listener here; setViews attaches one only when the user may add
        // feedback.
        tv_right.setOnClickListener(this);
        completion.setOnClickListener(this);
        person.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        feedback_btn.setOnClickListener(this);
        finish_btn.setOnClickListener(this);
        deptment.setOnClickListener(this);
    }

    @Override
    protected void setViews() {
        if (!TextUtils.isEmpty(title)) {
            // Only this exact to-do title reveals the bottom bar with its back and feedback
            // buttons.
            if (title.equals("事件待办处理详情")) {
                bottom.setVisibility(View.VISIBLE);

            }
            topTitle.setText(title);
        }

        if (eventInfo != null) {

            // Adding customer feedback is offered to the creator or either assigned salesman, and
            // only while the status is not 30; in every other case the label is hidden and the row
            // keeps no click listener.
            if (Utils.getUserId(this).equals(eventInfo.getCreate_person())||Utils.getUserId(this).equals(eventInfo.getCustomer_assigned_salesman())||Utils.getUserId(this).equals(eventInfo.getDepartment_assigned_salesman())) {
                if (!eventInfo.getEvent_status().equals("30")) {
                    relayout_add_feedback_to_customers.setOnClickListener(this);
                    add_feedback_to_customers.setVisibility(View.VISIBLE);
                } else {
                    add_feedback_to_customers.setVisibility(View.GONE);
                }
            } else {
                add_feedback_to_customers.setVisibility(View.GONE);
            }

            // Status 15 shows "撤回"; because that text matches neither follow label, tapping it
            // goes to onComitData.
            if (eventInfo.getEvent_status().equals("15")) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("撤回");
            }

            // For persLevel "3", an event already followed (if_follow "1") offers cancel;
            // otherwise "关注" appears only for statuses 20, 18, 25, 26, 27, 15 or 21, which
            // replaces the withdraw label set just above for status 15.
            if (!TextUtils.isEmpty(eventInfo.getIf_follow())) {
                if (persLevel.equals("3")) {
                    if (eventInfo.getIf_follow().equals("1")) {
                        tv_right.setVisibility(View.VISIBLE);
                        tv_right.setText("取消关注");
                    } else {
                        if (eventInfo.getEvent_status().equals("20") || eventInfo.getEvent_status().equals("18") || eventInfo.getEvent_status().equals("25") ||
                                eventInfo.getEvent_status().equals("26") || eventInfo.getEvent_status().equals("27") || eventInfo.getEvent_status().equals("15") || eventInfo.getEvent_status().equals("21")) {
                            tv_right.setVisibility(View.VISIBLE);
                            tv_right.setText("关注");
                        }
                    }
                }
            }
            // Checked last, so a screen opened from the follow list always offers cancel-follow,
            // overriding the labels set above.
            if (type.equals("EventFollow")) {
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setText("取消关注");
            }


            event_approval.setText(eventInfo.getEvent_approval());
            user_demand.setText(eventInfo.getUser_demand());
            expected_completion_date.setText( eventInfo.getExpected_completion_date());
            event_type_name.setText(eventInfo.getEvent_type_name());
            business_type_name.setText(eventInfo.getBusiness_type_name());
            stock_customer_name.setText(eventInfo.getStock_customer_name());
            user_level.setText(eventInfo.getUser_level());
            event_content.setText(eventInfo.getEvent_content());
            feedback_to_customers.setText(eventInfo.getFeedback_to_customers());

            completion.setText(eventInfo.getAnnotate_and_comment_on());

            // Each responsible department adds its first two characters, joined by commas: names
            // "销售部" and "质量管理部" give "销售,质量". substring(0, 2) requires every name to have at least
            // two characters.
            String deptStr = "";
            if (eventInfo.getZixiang1() != null && eventInfo.getZixiang1().size() > 0) {
                for (final DeptmentInfo deptmentInfo : eventInfo.getZixiang1()) {
                    if (TextUtils.isEmpty(deptStr)) {
                        deptStr = deptmentInfo.getResponsible_department_name().substring(0, 2);
                    } else {
                        deptStr = deptStr + "," + deptmentInfo.getResponsible_department_name().substring(0, 2);
                    }
                }
            }
            deptment.setText(deptStr);


            // Clearing first keeps rows from doubling if setViews runs again on the same views.
            file_fujian.removeAllViews();
            if (eventInfo.getZixiang2() != null && eventInfo.getZixiang2().size() > 0) {
                for (FileBean fileBean : eventInfo.getZixiang2()) {
                    addFile(fileBean, file_fujian);
                }
            }
            linearlayout_opinion.removeAllViews();
            if (eventInfo.getZixiang3() != null && eventInfo.getZixiang3().size() > 0) {
                // The opinion section becomes visible only when there is at least one opinion.
                linear_op.setVisibility(View.VISIBLE);
                for (OpinionInfo fileBean : eventInfo.getZixiang3()) {
                    addOpinion(fileBean, linearlayout_opinion);
                }
            }

            // This runs after the title check, so for statuses 18 and 25 the creator sees only the
            // finish button, even on the to-do screen where back and feedback were shown.
            if (eventInfo.getEvent_status().equals("18") || eventInfo.getEvent_status().equals("25")) {

                if (Utils.getUserId(this).equals(eventInfo.getCreate_person())) {
                    bottom.setVisibility(View.VISIBLE);
                    back_btn.setVisibility(View.GONE);
                    feedback_btn.setVisibility(View.GONE);
                    finish_btn.setVisibility(View.VISIBLE);
                }

            }



        }

    }

    /**
     * 展示处理意见
     */
    private void addOpinion(OpinionInfo opinionInfo, ViewGroup parent) {
        // Inflated with attachToRoot false so the parent's layout params apply, then added to the
        // parent by hand below.
        View convertView = LayoutInflater.from(this).inflate(R.layout.item_persons, parent, false);
        TextView person_name=(TextView)convertView.findViewById(R.id.person_name);
        TextView person_liable_feedback=(TextView)convertView.findViewById(R.id.person_liable_feedback);
        // The header reads approval time, a dash, then the user name, for example "10:30-张三".
        person_name.setText(opinionInfo.getApproval_time()+"-"+opinionInfo.getUser_name());
        person_liable_feedback.setText("处理意见："+opinionInfo.getOpinion());
        parent.addView(convertView);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Department, right label, completion and person taps open screens or send requests; the
        // back and feedback buttons go through the confirm dialog first, and finish sends its
        // request at once.
        switch (v.getId()) {
            case R.id.deptment:
                gotoResponsibledepartment();
                break;
            case R.id.tv_right:
                if (tv_right.getText().equals("关注")) {
                    onAttentionData();
                } else if (tv_right.getText().equals("取消关注")) {
                    onCancleAttentionData();
                } else {
                    onComitData();
                }
                break;
            case R.id.completion:
                gotoCompletion();
                break;
            case R.id.person:
                gotoResponsible();
                break;
            case R.id.relayout_add_feedback_to_customers:
                gotoAddFeedBackInfo();
                break;
            case R.id.back_btn:
                showUndoDialog("back");
                break;
            case R.id.feedback_btn:
                showUndoDialog("feedback");
                break;
            case R.id.finish_btn:
                finishhData();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results update the screen, so a cancelled child screen leaves the fields
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 1004 is the department picker's request; its returned list is summarized with the
            // same two-character rule as in setViews.
            if (requestCode == 1004) {

                List<DeptmentInfo> subDeptDataList = data.getParcelableArrayListExtra("dataList");
                String deptStr = "";
                for (final DeptmentInfo deptmentInfo : subDeptDataList) {
                    if (TextUtils.isEmpty(deptStr)) {
                        deptStr = deptmentInfo.getResponsible_department_name().substring(0, 2);
                    } else {
                        deptStr = deptStr + "," + deptmentInfo.getResponsible_department_name().substring(0, 2);
                    }
                }
                deptment.setText(deptStr);
            }
            if (requestCode == REQUEST_CODE_ADD_FEEDBACKINFO){
                // Shows the text returned by the add-feedback screen without reloading the event.
                String feedback_info = data.getStringExtra("feedback_to_customers");
                feedback_to_customers.setText(feedback_info);
            }
        }

    }

    /**
     * 事件负责人
     */
    private void gotoResponsible() {
        // Opened without a result, so nothing on this screen is refreshed on return.
        Intent intent = new Intent(this, ResponsibilityPersonActivity.class);
        intent.putExtra("event_approval", eventInfo.getEvent_approval());
        intent.putExtra("event_status", eventInfo.getEvent_status());
        intent.putExtra("persLevel", persLevel);
        intent.putExtra("user_id_dept", eventInfo.getUser_id_dept());
        startActivity(intent);
    }

    /**
     * 事件责任部门
     */
    private void gotoResponsibledepartment() {
        Intent intent = new Intent(this, ResponsibilityDepartmentActivity.class);
        intent.putExtra("event_approval", eventInfo.getEvent_approval());
        intent.putExtra("event_status", eventInfo.getEvent_status());
        intent.putExtra("user_id_dept", eventInfo.getUser_id_dept());

        intent.putExtra("source", eventInfo.getSource());
        intent.putExtra("customer_assigned_salesman", eventInfo.getCustomer_assigned_salesman());
        // An empty list is passed as the starting selection rather than the event's current
        // departments.
        intent.putParcelableArrayListExtra("subDeptDataList", new ArrayList<DeptmentInfo>());
        startActivityForResult(intent, 1004);
    }

    /**
     * 事件处理情况
     */
    private void gotoCompletion() {
        Intent intent = new Intent(this, EventCompletionActivity.class);
        // Hands the whole parcelable event to the completion screen, which is opened without
        // expecting a result.
        intent.putExtra("data", eventInfo);
        startActivity(intent);
    }


    /**
     * 添加并转发回客户反馈
     */
    private void gotoAddFeedBackInfo() {
        Intent intent = new Intent(this, AddFeedBackInfoActivity.class);
        intent.putExtra("data", eventInfo);
        // The returned "feedback_to_customers" extra is shown in onActivityResult.
        startActivityForResult(intent,REQUEST_CODE_ADD_FEEDBACKINFO);
    }


    /**
     * 驳回、反馈
     */
    private void showUndoDialog(String type) {
        // The dialog is built on first use, rebuilt when the type changes, and otherwise reused.
        // Its listener and width are set only here: 80% of the screen width, e.g. 864 px on a
        // 1080 px display.
        if (undoDialog == null || !type.equals(undoDialog.getTYPE())) {
            undoDialog = new EventUndoDialog(this, type);
            undoDialog.setListener(this);

            Window dialogWindow = undoDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            DisplayMetrics d = getResources().getDisplayMetrics();
            lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕的80%
            dialogWindow.setAttributes(lp);
        }
        undoDialog.show();
    }

     /*
    * 确定
    */

    @Override
    public void onConfirmButtonClicked() {
        // The dialog is dismissed first, then the request starts; dealWithData still reads the
        // type and entered text from this same dialog instance.
        undoDialog.dismiss();
        dealWithData();
    }

    /*
     * 取消
     */
    @Override
    public void onCancelButtonClicked() {
        undoDialog.dismiss();
    }

    /**
     * 事件驳回或反馈
     */
    private void dealWithData() {
        // The loading dialog is stored in the inherited proDialog field so that the UI-thread
        // callbacks can dismiss it.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Network work runs on a plain thread, and results return to the UI thread only through
        // onSaveSuccess and onFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", eventInfo.getSeg_no());
                    jsonObject.put("seq_id", eventInfo.getSeq_id());
                    jsonObject.put("user_id", Utils.getUserId(EventDetailsActivity.this));
                    jsonObject.put("event_approval", eventInfo.getEvent_approval());
                    // A "back" dialog sends status 30, and any other type, here "feedback", sends
                    // 20.
                    jsonObject.put("status", undoDialog.getTYPE().equals("back") ? "30" : "20");
                    jsonObject.put("person_liable_feedback", undoDialog.getContent());
                    jsonObject.put("dept_no", eventInfo.getDept_no());

                    jsonArray.put(jsonObject);
                    JSONObject json = new JSONObject();
                    json.put("data", jsonArray);
                    String method = "editAgencyEventHandleInformation";
                    // The payload is wrapped as {"data":[{...}]} and packed together with the
                    // method name by paramsPack before the call.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Success needs both the outer status and data.message to equal "1"; any other
                    // message shows the server's message_desc, and an outer failure shows a fixed
                    // toast.
                    if ("1".equals(result.getString("status"))) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();
                        } else {

                            onFail(data.getString("message_desc"));

                        }
                    } else {
                        onFail("撤销失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("处理失败！");
                }
            }
        }).start();
    }

    /**
     * Closes the screen with RESULT_OK and the original Intent so the caller can refresh; the
     * back, feedback, submit and finish requests all end here.
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Intent intent = getIntent();
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    /**
     * Posts to the UI thread, so worker threads may call it; it hides the loading dialog and shows
     * the message as a short toast.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(EventDetailsActivity.this, s, Toast.LENGTH_SHORT).show();

            }
        });
    }



    /**
     * 附件
     */
    private void addFile(final FileBean fileBean, ViewGroup parent) {
        View convertView = LayoutInflater.from(this).inflate(R.layout.attachment_item_layout, parent, false);
        TextView tv_attachment_name = (TextView) convertView.findViewById(R.id.tv_attachment_name);
        tv_attachment_name.setText(fileBean.getFtp_file_name());
        // Tapping a row resolves and opens that attachment through checkFtp.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击下载附件并打开
                checkFtp(fileBean.getYd_file_path(), fileBean.getFtp_file_name());
            }
        });
        parent.addView(convertView);
    }

    private void checkFtp(String file_path, String ftp_file_name) {
        // The full path is the folder path joined directly to the file name, and the type is the
        // text after the last dot, so "report.docx" gives "docx".
        EnClosure enClosure = new EnClosure(file_path + ftp_file_name, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        // Only files that EnClosure reports as convertible to HTML are handled; a tap on any other
        // attachment does nothing.
        if (enClosure.canParase2Html()) {
            //自定义文件打开
            final Intent intent = new Intent(this, AnnexTranscode.class);
            // Drops the extension for the viewer title, so "report.docx" becomes "report"; at this
            // point the name must contain a dot.
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String serviceName = "LoadFile";
                        String nameSpace = "http://10.30.91.24:8080/hzsm/ws/AxisService";
                        String requestUrl = "http://files.example/hzsm//ws/AxisService?wsdl";
                        JSONObject strUrl = new JSONObject();
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[]{"urlJson", strUrl.toString()});
                        // The LoadFile service receives {"filePath": url} under the parameter name
                        // urlJson and replies with status, filePath and msg fields.
                        Object objResult = WebServiceRequest.CallWebService(serviceName, nameSpace, list, requestUrl);
                        JSONObject json = new JSONObject((String) objResult);
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // With status "1" and a non-empty filePath the viewer opens on that path,
                        // an empty path shows msg, and any other status does nothing.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                onFail(msg);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("加载失败！");
                    }
                }
            }).start();
        }
    }


    /**
     * A status of -1 shows a toast, and any non-null "fileurl" opens the viewer titled with
     * attachmentName; both can happen for one result because the first check does not return.
     */
    public void callBackForDOCfile(EiInfo eiInfo) {
        if (eiInfo.getStatus() == -1) {
            MyToast.showToast(this, "加载失败");
        }

        if (eiInfo.getString("fileurl") != null) {
            String newUrl = eiInfo.getString("fileurl").toString();
            //自定义文件打开
            Intent intent = new Intent(EventDetailsActivity.this, AnnexTranscode.class);
            intent.putExtra("url", newUrl);
            intent.putExtra("title", attachmentName);
            startActivity(intent);
        }
    }

    /*
    * 提交
     */
    private void onComitData() {
        // Unlike the other requests, this one sends a flat object with no data array, using the
        // user's own segment number, the event id as apply_id, and status 10.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(EventDetailsActivity.this));
                    json.put("user_id", Utils.getUserId(EventDetailsActivity.this));
                    json.put("apply_id", eventInfo.getEvent_approval());
                    json.put("status", "10");
                    String method = "submitEventInformation";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method),  CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject data = result.getJSONObject("data");
                        String message = data.getString("message");
                        if ("1".equals(message)) {
                            onSaveSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("提交失败！");
                }
            }
        }).start();
    }

    /**
     * 完结
     */
    private void finishhData() {
        // Reached only from the finish button; it sends the event's current status, creator and
        // assigned salesman with the end request.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", eventInfo.getSeg_no());
                    jsonObject.put("user_id", Utils.getUserId(EventDetailsActivity.this));
                    jsonObject.put("event_approval", eventInfo.getEvent_approval());
                    jsonObject.put("create_person", eventInfo.getCreate_person());
                    jsonObject.put("event_status", eventInfo.getEvent_status());
                    jsonObject.put("customer_assigned_salesman", eventInfo.getCustomer_assigned_salesman());
                    jsonArray.put(jsonObject);
                    JSONObject json = new JSONObject();
                    json.put("data", jsonArray);
                    String method = "editEndEventInformation";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method),  CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            onSaveSuccess();
                        } else {

                            onFail(data.getString("message_desc"));

                        }
                    } else {
                        onFail("完结失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("完结失败！");
                }
            }
        }).start();
    }


    /**
     * 关注
     */
    private void onAttentionData() {
        // Sends a follow request with an empty remark; on success the screen stays open and only
        // the label changes.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", eventInfo.getSeg_no());
                    jsonObject.put("user_id", Utils.getUserId(EventDetailsActivity.this));
                    jsonObject.put("event_approval", eventInfo.getEvent_approval());
                    jsonObject.put("remark", "");
                    jsonArray.put(jsonObject);
                    JSONObject json = new JSONObject();
                    json.put("data", jsonArray);
                    String method = "editFollowEventInformation";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method),  CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject data = result.getJSONObject("data");
                        String message = data.getString("message");
                        if ("1".equals(message)) {
                            onAttentionSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail("关注失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("关注失败！");
                }
            }
        }).start();
    }

    /**
     * The label flips to "取消关注", so the next tap on it sends the cancel request instead.
     */
    private void onAttentionSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                tv_right.setText("取消关注");
            }
        });
    }

    /**
     * 取消关注
     */
    private void onCancleAttentionData() {
        // Same envelope as the follow request but without the remark field.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    JSONArray jsonArray = new JSONArray();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("seg_no", eventInfo.getSeg_no());
                    jsonObject.put("user_id", Utils.getUserId(EventDetailsActivity.this));
                    jsonObject.put("event_approval", eventInfo.getEvent_approval());
                    jsonArray.put(jsonObject);
                    JSONObject json = new JSONObject();
                    json.put("data", jsonArray);
                    String method = "editcancelfollow";
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, method), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject data = result.getJSONObject("data");
                        String message = data.getString("message");
                        if ("1".equals(message)) {
                            onCancleAttentionSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail("取消关注失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("取消关注失败！");
                }
            }
        }).start();
    }

    /**
     * Restores the "关注" label so the user can follow the event again without leaving the screen.
     */
    private void onCancleAttentionSuccess() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                tv_right.setText("关注");
            }
        });
    }
}
