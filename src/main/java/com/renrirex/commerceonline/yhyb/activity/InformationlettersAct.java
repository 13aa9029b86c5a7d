/*
 * Runs one form screen that either creates a new information report or shows an existing one
 * passed in as a parcelable extra. For an existing report, the viewer's user id and the record's
 * statuses decide which fields stay editable. The end user, leaders, report text and resolve text
 * are picked in child activities whose results arrive in onActivityResult, while dates come from
 * an in-place picker. Save validates the form, then calls insertInfoExpress or updateInfoExpress
 * on a worker thread. When the commit button started it, the seq_num in the reply feeds a second
 * call, submitInfoExpress, and success closes the screen with RESULT_OK.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.flowlayout.TagAdapter;
import com.renrirex.commerceonline.visit.view.flowlayout.TagFlowLayout;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.entity.FinalUserInfo;
import com.renrirex.commerceonline.yhyb.entity.InformationAllInfo;
import com.renrirex.commerceonline.yhyb.entity.LeadInfo;
import com.renrirex.commerceonline.yhyb.entity.SelectedInfo;
import com.renrirex.commerceonline.yhyb.fragment.InformationAllFragment;
import com.bigkoo.pickerview.TimePickerView;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息快报创建/编辑页面
 */
public class InformationlettersAct extends FragmentActivity implements View.OnClickListener {

    private TextView tite_tv;
    private Button btn_left;
    private Button btn_choose;
    private Button btn_finish;
    private EditText information_title;
    private TextView final_user;
    /**
     * Shows the end user's value text, which Save sends as end_user_value next to the number held
     * in final_user_no.
     */
    private TextView final_user_value;
    private TextView information_time;
    private TextView information_content;
    private Button save_btn;
    private Button comit_btn;
    private TextView reporter_tv;
    private TextView report_department_tv;
    private TextView solution_time;
    private TextView result_content_tv;
    private LinearLayout layout_solution;
    private RelativeLayout relayout_lead;
    private TextView information_content_tv;
    private TextView Reporting_leadership_tv;
    private TextView result_tv;
    private TagFlowLayout lead_tag;
    private LinearLayout linea_bottom;
    private InformationAllInfo allInfo;
    private boolean isShowSoftInput=false;
    /**
     * Report date in yyyy-MM-dd form, set only by the picker callback in onSingleTime and read by
     * checkTime, so it stays empty when the date was only loaded from an existing record.
     */
    private String inforTime="";
    /**
     * Resolve date in yyyy-MM-dd form, set the same way as inforTime and compared against it in
     * checkTime.
     */
    private String solutionTime="";
    /**
     * End user number sent as end_user_no; it comes from the loaded record in showData or from the
     * end-user picker result, while final_user only displays the name.
     */
    private String final_user_no="";
    /**
     * Set in onClick just before Save: false for the save button and true for commit, which makes
     * a successful save continue into UploadComit.
     */
    private boolean isCommit=false;
    /**
     * Handling state sent as manage_status. The code uses "10", set by btn_choose, and "20", set
     * by btn_finish, and only "20" makes Save demand a resolve time and a resolve result.
     */
    private String manage_status="10";
    /**
     * Shared by getTime and checkTime, so picked dates are written and parsed with the same
     * ten-character pattern that the substring(0,10) cuts in showData also keep.
     */
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request codes for the child activities, matched in onActivityResult; the end-user picker
     * uses the literal 10002 instead of a constant.
     */
    public static final int REQUEST_CODE_LEAD = 10003;
    public static final int REQUEST_CODE_CONTENT = 10004;
    public static final int REQUEST_CODE_RESULT= 10005;
    /**
     * Last end-user pick, kept only long enough to copy its number, name and value into the form.
     */
    private FinalUserInfo finalUserInfo;
    /**
     * Scratch reference used while copying leaders; each loop pass assigns a new object, so the
     * list entries stay distinct.
     */
    SelectedInfo selectInfo;
    /**
     * Created in Save before the worker thread starts; onSaveSuccess, onComitSuccess and onFail
     * each dismiss it if it is showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Holds the "tag" extra read inside Save's worker; any non-null value selects the update call
     * and adds the loaded record's seq_num.
     */
    private String isupdate;
    /**
     * Raw result of the leader picker, sent back to it as "selected_list" on the next open; it
     * stays null until the first pick in this session.
     */
    List<LeadInfo> leadList;
    /**
     * Leaders shown as tags and serialized into submit_lead by both Save and UploadComit; a null
     * or empty list stops Save.
     */
    List<SelectedInfo> selected;
    /**
     * Web service method name chosen in Save's worker from isupdate.
     */
    private String method;

    /**
     * initViews must bind every view before initData writes values or listeners into them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_letters);
        initViews();
        initData();
    }


    /**
     * onClick dispatches by view id, so every clickable id handled there has to get this activity
     * as its listener here.
     */
    private void initViews() {
        tite_tv= (TextView) findViewById(R.id.text_topTitle);
        btn_left= (Button) findViewById(R.id.btn_back);
        btn_left.setOnClickListener(this);
        btn_choose= (Button) findViewById(R.id.btn_choose);
        btn_choose.setOnClickListener(this);
        btn_finish= (Button) findViewById(R.id.btn_seleceted);
        btn_finish.setOnClickListener(this);
        layout_solution= (LinearLayout) findViewById(R.id.layout_solution);
        final_user= (TextView) findViewById(R.id.cnwbj_tv);
        final_user.setOnClickListener(this);
        final_user_value= (TextView) findViewById(R.id.order_customer_tv);
        Reporting_leadership_tv= (TextView) findViewById(R.id.Reporting_leadership_tv);
        Reporting_leadership_tv.setOnClickListener(this);
        relayout_lead= (RelativeLayout) findViewById(R.id.participant_select_layout);
        lead_tag= (TagFlowLayout) findViewById(R.id.participant_select_flag);
        solution_time= (TextView) findViewById(R.id.solution_time_tv);
        solution_time.setOnClickListener(this);
        information_time= (TextView) findViewById(R.id.information_time_tv);
        information_time.setOnClickListener(this);
        information_content= (TextView) findViewById(R.id.visit_select_customer);
        information_content.setOnClickListener(this);
        information_content_tv= (TextView) findViewById(R.id.information_content_tv);
        result_tv= (TextView) findViewById(R.id.result_tv);
        result_tv.setOnClickListener(this);
        result_content_tv= (TextView) findViewById(R.id.result_content_tv);
        reporter_tv= (TextView) findViewById(R.id.reporter_tv);
        report_department_tv= (TextView) findViewById(R.id.report_department_tv);
        information_title= (EditText) findViewById(R.id.bldz_minimumorderquantity_edit2);
        linea_bottom= (LinearLayout) findViewById(R.id.bottom);
        save_btn= (Button) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        comit_btn= (Button) findViewById(R.id.comit_btn);
        comit_btn.setOnClickListener(this);
    }

    private void initData() {
        // The title text is set before the branch and is not changed later in the code, so
        // existing records show it too.
        tite_tv.setText("信息快报新增");
        // A null result means no "allinfo" extra was passed, which is the new-report path;
        // otherwise the record fills the form.
        allInfo=getParamData();
        if(allInfo==null){
            initViewData();
        }else{
            showData();
        }
    }
    //若是不是新增则为编辑或者查看信息快报详情
    //判断是否上报人，若是上报人根据status展示页面，可编辑
    //如果不是上报人则只能直接查看
    private void IsreadData(final String seg_no, final String submit_lead_no, final String seq_num, final String again_put_flag) {
        // Creates a fresh cached pool for each call and runs a single task on it that marks the
        // report as read. The task sends the segment, the current user as submit_lead_no, the
        // seq_num and the again_put_flag.
        ExecutorService pool= Executors.newCachedThreadPool();
        pool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json=new JSONObject();
                    json.put("seg_no",seg_no);
                    json.put("submit_lead_no",submit_lead_no);
                    json.put("seq_num",seq_num);
                    json.put("again_put_flag",again_put_flag);
                    // The JSON goes out packed under the method name updateIsReadInfoExpress, and
                    // the reply is parsed as a JSON object whose top-level "status" decides the
                    // result.
                    Object obj= WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json,"updateIsReadInfoExpress"), InformationAllFragment.URL);
                    JSONObject readInfo=new JSONObject(obj.toString());
                    // Only the string "1" counts as success. Any other status, or a JSON error
                    // while building or parsing, ends in a toast through onFail.
                    if("1".equals(readInfo.getString("status"))){
                        onIsReadSuccess();
                    }else{
                        onFail("失败！");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        // shutdown still lets the already submitted task run; it only stops new tasks, and the
        // pool's thread ends once the task finishes.
        pool.shutdown();
    }

    private void onIsReadSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    //列表传递过来的数据，直接展示以及根据状态进行相应的编辑
    private void showData() {
        // Only an "isnotred" extra equal to "yes" triggers the read mark; the form is filled
        // either way.
        String isnotred=getIntent().getStringExtra("isnotred");
        if(isnotred.equals("yes")){
            IsreadData(allInfo.getSeg_no(),Utils.getUserId(this),allInfo.getSeq_num(),allInfo.getAgain_put_flag());
        }

        information_title.setText(allInfo.getInfo_express_title());
        //最终用户
        final_user.setText(allInfo.getEnd_user_name());
        final_user_no=allInfo.getEnd_user_no();
        final_user_value.setText(allInfo.getEnd_user_value());
        //标题、报告人，单位，状态
        information_content_tv.setText(allInfo.getInfo_express_content());
        information_content_tv.setVisibility(View.VISIBLE);
        reporter_tv.setText(allInfo.getReport_pers_name());
        report_department_tv.setText(allInfo.getReport_dept_name());
        // Keeps the first ten characters, the yyyy-MM-dd prefix, so a stored date with a time part
        // shows the day only; the value must be at least ten characters long.
        information_time.setText(allInfo.getInfo_express_date().substring(0,10));
        // Taken from the record so that saving without touching the status buttons sends the same
        // state back; the button styling below mirrors it.
        manage_status=allInfo.getManage_status();
        if(manage_status.equals("10")){
            btn_choose.setBackground(getResources().getDrawable(R.drawable.blue_peopele_pressed));
            btn_choose.setTextColor(getResources().getColor(R.color.white));
            btn_finish.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
            btn_finish.setTextColor(getResources().getColor(R.color.customer_visit_text_gray));
        }else{
            //已处理
            btn_choose.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
            btn_choose.setTextColor(getResources().getColor(R.color.customer_visit_text_gray));
            btn_finish.setBackground(getResources().getDrawable(R.drawable.blue_peopele_pressed));
            btn_finish.setTextColor(getResources().getColor(R.color.white));
        }
        //解决方案
        if(!allInfo.getResolve_time().equals("") && !allInfo.getResolve_result().equals("")){
            solution_time.setText(allInfo.getResolve_time().substring(0,10));
            result_content_tv.setText(allInfo.getResolve_result());
            result_content_tv.setVisibility(View.VISIBLE);
            layout_solution.setVisibility(View.VISIBLE);
        }else{
            layout_solution.setVisibility(View.GONE);
        }
        //呈报领导
        if(getIntent().getParcelableArrayListExtra("selected_list")!=null){
            selected=getIntent().getParcelableArrayListExtra("selected_list");
            lead_tag.removeAllViews();
            if(selected!=null && selected.size()>0){
                relayout_lead.setVisibility(View.VISIBLE);
                // getView ignores its item argument and reads the leader name from selected by
                // position, so the adapter and the field must refer to the same list.
                lead_tag.setAdapter(new TagAdapter<SelectedInfo>(selected) {
                    @Override
                    public View getView(TagFlowLayout parent, int position, Object t) {
                        View view_participant= View.inflate(InformationlettersAct.this, R.layout.visit_details_item_tag,null);
                        TextView textView= (TextView)view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                        textView.setText(selected.get(position).getSubmit_lead_name());
                        return view_participant;
                    }
                });
            }else{
                relayout_lead.setVisibility(View.GONE);
            }
        }
        // Editing rights depend only on the viewer's user id matching the record's reporter
        // number; every other viewer takes the read-only branch below.
        if(Utils.getUserId(this).equals(allInfo.getReport_pers_no())){
            //显示底部上报人专属的编辑操作菜单，其它人看不到
            linea_bottom.setVisibility(View.VISIBLE);
            // For any express status other than "20" none of the touch blockers are installed, so
            // the reporter can change every field and save again.
            if(allInfo.getExpress_status().equals("20")){
                //已提交
                if(allInfo.getManage_status().equals("10")){
                    //锁定标题、最终用户、内容、信息时间和呈报领导
                    information_title.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    // While manage status is "10", solution_time, result_tv and both status
                    // buttons are left alone, so the reporter can still fill in the resolution and
                    // save it.
                    final_user.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    information_content.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    information_time.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    Reporting_leadership_tv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                }else if(allInfo.getManage_status().equals("20")){
                    // Handled and submitted: the action bar is hidden and the solution inputs and
                    // status buttons are blocked too, leaving the page fully read-only.
                    linea_bottom.setVisibility(View.GONE);
                    information_title.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return true;
                        }
                    });
                    final_user.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    information_content.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    solution_time.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    result_tv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    //禁止操作信息时间
                    information_time.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });
                    btn_choose.setEnabled(false);
                    btn_finish.setEnabled(false);
                    Reporting_leadership_tv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                        }
                    });

                }
            }
        }else{
            // Viewers other than the reporter get the same full lock as the handled case and no
            // save or commit buttons.
            linea_bottom.setVisibility(View.GONE);
            information_title.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            final_user.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            information_content.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            solution_time.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            result_tv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            information_time.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            btn_choose.setEnabled(false);
            btn_finish.setEnabled(false);
            Reporting_leadership_tv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });

        }
    }

    private void initViewData() {
        // A new report only prefills the reporter's name and department for display; Save sends an
        // empty report_dept_no whatever is shown here.
        reporter_tv.setText(Utils.getUserName(this));
        report_department_tv.setText(Utils.getUserDept());
    }

    //获取新增和编辑传递过来的数据
    private InformationAllInfo getParamData() {
        Intent i=getIntent();
        // Returns null when the extra is absent, which initData treats as a new report.
        return i.getParcelableExtra("allinfo");
    }
    private String getUpdate(){
        Intent i=getIntent();
        // Only whether this extra is present matters; Save never looks at its value.
        return i.getStringExtra("tag");
    }
    @Override
    public void onClick(View v) {
        // Save and commit share Save() and differ only in the isCommit flag set just before it,
        // which Save's worker reads later.
        switch (v.getId()){
            case R.id.save_btn:
                hideSoftInput();
                isCommit=false;
                Save();
                break;
            case R.id.comit_btn:
                isCommit=true;
                Save();
                break;
            case R.id.btn_back:
                hideSoftInput();
                // Going back returns RESULT_OK with an empty intent, the same result code the save
                // and commit paths set.
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.visit_select_customer:
                //信息快报内容
                hideSoftInput();
                // The current text is passed along so the editor opens with it; the edited text
                // comes back under REQUEST_CODE_CONTENT.
                goToContent("信息快报内容",information_content_tv.getText().toString(),REQUEST_CODE_CONTENT);
                break;
            case R.id.cnwbj_tv:
                hideSoftInput();
                goToSelectFinalUser();
                break;
            case R.id.btn_choose:
                hideSoftInput();
                // Switching back to "10" hides the solution block, but any resolve time or result
                // already entered remains in the views and is still sent by Save.
                manage_status="10";
                btn_choose.setBackground(getResources().getDrawable(R.drawable.blue_peopele_pressed));
                btn_choose.setTextColor(getResources().getColor(R.color.white));
                btn_finish.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                btn_finish.setTextColor(getResources().getColor(R.color.customer_visit_text_gray));
                layout_solution.setVisibility(View.GONE);
                break;
            case R.id.btn_seleceted:
                hideSoftInput();
                // Choosing "20" shows the solution block, and Save then requires a resolve time
                // and a resolve result.
                manage_status="20";
               // 按钮颜色更换
                btn_choose.setBackground(getResources().getDrawable(R.drawable.white_btn_bg));
                btn_choose.setTextColor(getResources().getColor(R.color.customer_visit_text_gray));
                btn_finish.setBackground(getResources().getDrawable(R.drawable.blue_peopele_pressed));
                btn_finish.setTextColor(getResources().getColor(R.color.white));
                layout_solution.setVisibility(View.VISIBLE);
                break;
            case R.id.solution_time_tv:
                hideSoftInput();
                // The flag string tells the picker callback which field and which date string to
                // update.
                onSingleTime("solution");
                break;
            case R.id.result_tv:
                hideSoftInput();
                goToContent("解决结果",result_content_tv.getText().toString(),REQUEST_CODE_RESULT);
                break;
            case R.id.information_time_tv:
                hideSoftInput();
                onSingleTime("information");
                break;
            case R.id.Reporting_leadership_tv:
                hideSoftInput();
                goToSelectLead();
                break;
            default:
                break;
        }
    }
    //点击保存和提交时的相应操作，设置title,seq_num，状态
    private void Save() {
        // Checks run in order: title (trimmed), end user name, content (trimmed), then report
        // date, and the first empty one shows a toast and stops. The resolve checks and the leader
        // check follow only when all four pass.
        if(TextUtils.isEmpty(information_title.getText().toString().trim())){
            Toast.makeText(this,"信息快报标题不能为空！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(final_user.getText().toString())){
            Toast.makeText(this,"最终用户不能为空！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(information_content_tv.getText().toString().trim())){
            Toast.makeText(this,"信息快报内容不能为空！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(information_time.getText().toString())){
            Toast.makeText(this,"信息快报时间不能为空！",Toast.LENGTH_SHORT).show();
        }else{
            if(manage_status.equals("20")){
                //已处理时，解决时间，结果不能为空，
                //信息快报时间不能大于解决时间
                if(TextUtils.isEmpty(solution_time.getText().toString())){
                    Toast.makeText(this,"解决时间不能为空！",Toast.LENGTH_SHORT).show();
                    return;
                }
                // checkTime shows its own toast when the order is wrong, so this only returns.
                if (!checkTime()){
                    return;
                }
                if(TextUtils.isEmpty(result_content_tv.getText().toString().trim())){
                    Toast.makeText(this,"解决结果不能为空！",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The leader check comes last, so a form with several gaps reports the leader gap only
            // after every other field is filled.
            if(selected==null || selected.size()==0){
                Toast.makeText(this,"呈报领导不能为空！",Toast.LENGTH_SHORT).show();
            }else{
                // The loading dialog is created on the UI thread before the worker starts; every
                // later exit path dismisses it through onSaveSuccess, onComitSuccess or onFail.
                proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        try
                        {
                            JSONArray ary=new JSONArray();
                            // Each leader becomes an object with name and number; UploadComit
                            // builds the same array shape again from the same list.
                            for(SelectedInfo info:selected){
                                JSONObject json2=new JSONObject();
                                json2.put("submit_lead_name",info.getSubmit_lead_name());
                                json2.put("submit_lead_no",info.getSubmit_lead_no());
                                ary.put(json2);
                            }
                            JSONObject json=new JSONObject();
                            // A non-null "tag" extra switches to updateInfoExpress and adds the
                            // loaded record's seq_num; otherwise insertInfoExpress is used without
                            // one.
                            isupdate=getUpdate();
                            // tag判断是新增还是编辑
                            if(isupdate!=null){
                                json.put("seq_num",allInfo.getSeq_num());
                                method="updateInfoExpress";
                            }else{
                                method="insertInfoExpress";
                            }
                            json.put("seg_no", Utils.getSeg_no(InformationlettersAct.this));
                            json.put("info_express_date",information_time.getText());
                            json.put("report_pers_no",Utils.getUserId(InformationlettersAct.this));
                            json.put("report_dept_no","");
                            json.put("end_user_no",final_user_no);
                            json.put("end_user_value",final_user_value.getText().toString());
                            json.put("info_express_content",information_content_tv.getText().toString());
                            json.put("info_express_title",information_title.getText().toString());
                            json.put("manage_status",manage_status);
                            json.put("resolve_result",result_content_tv.getText().toString());
                            json.put("resolve_time",solution_time.getText());
                            json.put("submit_lead",ary);
                            json.put("create_person",Utils.getUserName(InformationlettersAct.this));
                            // Unlike the read and submit calls, this reply nests its result in a
                            // "data" object, and success is data.str equal to "1".
                            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, CustomerVisitActivity.namespace, CustomerVisitActivity.paramsPack(json,method), InformationAllFragment.URL);
                            JSONObject object = new JSONObject(obj.toString());
                            JSONObject data=object.getJSONObject("data");
                            if ("1".equals(data.getString("str"))) {
                                // The seq_num for the commit step is read from the response data
                                // rather than from allInfo, so the same path serves new and edited
                                // reports.
                                if(isCommit){
                                   UploadComit(data.getString("seq_num"));
                                }else{
                                    onSaveSuccess();
                                }
                            } else {
                                // A non-"1" str and a JSON error both end in the same failure
                                // toast, with the dialog dismissed.
                                onFail("保存失败!");
                            }

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            onFail("保存失败!");
                        }
                    }
                }).start();
            }
        }
    }
    //提交
    private void UploadComit(final String seq_num) {
        // Runs on another new thread started from Save's worker, while the loading dialog stays up
        // until onComitSuccess or onFail closes it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray ary=new JSONArray();
                    for(SelectedInfo info:selected){
                        JSONObject json2=new JSONObject();
                        json2.put("submit_lead_name",info.getSubmit_lead_name());
                        json2.put("submit_lead_no",info.getSubmit_lead_no());
                        ary.put(json2);
                    }
                    // The submit payload carries only the segment, seq_num, reporter, title and
                    // leaders; the other form fields were already stored by the save call.
                    JSONObject json=new JSONObject();
                    json.put("seg_no",Utils.getSeg_no(InformationlettersAct.this));
                    json.put("seq_num",seq_num);
                    json.put("report_pers_no",Utils.getUserId(InformationlettersAct.this));
                    json.put("info_express_title",information_title.getText().toString());
                    json.put("submit_lead",ary);
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json,"submitInfoExpress"), InformationAllFragment.URL);
                    JSONObject object = new JSONObject(obj.toString());
                    // Success here is read from the top-level "status", not from a nested data
                    // object.
                    if ("1".equals(object.getString("status"))) {
                        onComitSuccess();
                    } else {
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("网络异常");
                }
            }
        }).start();

    }
    private void onComitSuccess() {
        // Both success handlers post to the UI thread because they are reached from worker
        // threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog!=null){
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                // The caller receives this intent as result data; its component is not used here
                // to start anything.
                Intent toinformation=new Intent(InformationlettersAct.this,InformationAct.class);
                setResult(RESULT_OK,toinformation);
                finish();
                Toast.makeText(InformationlettersAct.this,"提交成功！",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog!=null){
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                Intent toinformation=new Intent(InformationlettersAct.this,InformationAct.class);
                setResult(RESULT_OK,toinformation);
                finish();
                Toast.makeText(InformationlettersAct.this,"保存成功！",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Called from worker threads, so all UI work is posted; when proDialog is still null, as on
     * the read-mark path before any save, only the toast appears.
     */
    private void onFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(proDialog!=null){
                    if (proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                }
                Toast.makeText(InformationlettersAct.this,msg,Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void goToContent(String title, String content, int requestCode) {
        // The child activity returns the edited text under "contentText", which onActivityResult
        // reads for both content codes.
        Intent gotoContent=new Intent(this,InformationContentAct.class);
        gotoContent.putExtra("title",title);
        gotoContent.putExtra("content",content);
        startActivityForResult(gotoContent,requestCode);
    }
    //选择呈报领导
    public void goToSelectLead() {
        Intent gotoselectLead=new Intent(this,LeadListActivity.class);
        if(leadList!=null){
            // The cast holds because leadList is only ever assigned the ArrayList returned by
            // getParcelableArrayListExtra.
            gotoselectLead.putParcelableArrayListExtra("selected_list", (ArrayList<? extends Parcelable>) leadList);
        }
        startActivityForResult(gotoselectLead,REQUEST_CODE_LEAD);
    }
    //选择最终用户
    public void goToSelectFinalUser(){
        Intent gotoSelectFInal=new Intent(this,FinalUserAct.class);
        // The literal 10002 is matched by the first case in onActivityResult.
        startActivityForResult(gotoSelectFInal,10002);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case  10002:
                if(resultCode==RESULT_OK){
                    // The end user number, name and value are all replaced together, so the three
                    // fields always come from the same pick.
                    finalUserInfo=data.getParcelableExtra("customer");
                    final_user_no=finalUserInfo.getEnd_user_no();
                    final_user.setText(finalUserInfo.getEnd_user_name());
                    final_user_value.setText(finalUserInfo.getEnd_user_value());
                }
                break;
            case REQUEST_CODE_LEAD:
                 //选择呈报领导
                if (resultCode==RESULT_OK){
                    // Each pick replaces the whole selection: selected is rebuilt from leadList by
                    // copying number and name, and the old tags are cleared before the new adapter
                    // is set.
                    leadList=data.getParcelableArrayListExtra("selectList");
                    selected=new ArrayList<>();
                    for(int i=0;i<leadList.size();i++){
                        selectInfo=new SelectedInfo();
                        selectInfo.setSubmit_lead_no(leadList.get(i).getSubmit_lead_no());
                        selectInfo.setSubmit_lead_name(leadList.get(i).getSubmit_lead_name());
                        selected.add(selectInfo);
                    }
                    lead_tag.removeAllViews();
                    if(selected!=null && selected.size()>0){
                        relayout_lead.setVisibility(View.VISIBLE);
                        lead_tag.setAdapter(new TagAdapter<SelectedInfo>(selected) {
                            @Override
                            public View getView(TagFlowLayout parent, int position, Object t) {
                                View view_participant= View.inflate(InformationlettersAct.this, R.layout.visit_details_item_tag,null);
                                TextView textView= (TextView)view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                                textView.setText(selected.get(position).getSubmit_lead_name());
                                return view_participant;
                            }
                        });
                    }else{
                        relayout_lead.setVisibility(View.GONE);
                    }
                }
                break;
            case REQUEST_CODE_CONTENT:
                //信息快报内容
                if(resultCode==RESULT_OK){
                   // An empty returned text clears and hides the content view, so Save's content
                   // check then fails until new text is entered.
                   if(!TextUtils.isEmpty(data.getStringExtra("contentText"))){
                       information_content_tv.setText(data.getStringExtra("contentText"));
                       information_content_tv.setVisibility(View.VISIBLE);
                   }else{
                       information_content_tv.setText("");
                       information_content_tv.setVisibility(View.GONE);
                   }
                }
                break;
            case REQUEST_CODE_RESULT:
                //解决结果
                if(resultCode==RESULT_OK){
                    // Same rule for the resolve result: empty text clears and hides it, and Save
                    // then refuses a handled report.
                    if(!TextUtils.isEmpty(data.getStringExtra("contentText"))){
                        result_content_tv.setText(data.getStringExtra("contentText"));
                        result_content_tv.setVisibility(View.VISIBLE);
                    }else{
                        result_content_tv.setText("");
                        result_content_tv.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }
     //比较两个时间大小
    private boolean checkTime(){
        // 信息快报时间不能大于解决时间

            if(inforTime.equals("") || solutionTime.equals("")){
                // Either date string empty skips the comparison; both are set only by the picker,
                // so a date that was loaded but not re-picked is never compared.
                return true;
            }
            try {
                Date startDate = format.parse(inforTime);
                Date endDate =format.parse(solutionTime);
                // Only a report date strictly after the resolve date fails, so equal days pass. A
                // parse error is only logged and also lets Save continue.
                if (startDate.after(endDate)) {
                    Toast.makeText(this, "信息快报时间不能大于解决时间", Toast.LENGTH_SHORT).show();
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return true;

    }
    //选择信息快报时间或解决时间
    private void onSingleTime(final String flag) {
        // Shows a day-precision picker limited to two years either side of the current year; for
        // year N the range is N-2 to N+2, five years in all.
        TimePickerView timePickerView=new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY,"");
        Calendar calendar=Calendar.getInstance();
        timePickerView.setRange(calendar.get(Calendar.YEAR)-2,calendar.get(Calendar.YEAR)+2);
        // The picker always starts on today, not on the date already shown in the field.
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                // Only the exact string "solution" targets the resolve date; any other flag
                // updates the report date.
                if(flag.equals("solution")){
                    solutionTime=getTime(date);
                    solution_time.setText(solutionTime);
                }else{
                    inforTime=getTime(date);
                    information_time.setText(inforTime);
                }

            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }
    /*
	 * 格式化时间
	 */
    public String getTime(Date date) {
        // Formats with the shared pattern, so the result is ten characters like the prefixes cut
        // in showData.
        return format.format(date);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        // The title field is passed to the helper because it is the only text input bound on this
        // screen.
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, information_title);
    }

}
