/*
 * Runs a form screen that creates, edits, saves, submits and deletes a visit activity record
 * through a web service. setViews applies defaults and launch extras. For an existing record,
 * findDetailsList loads it on a worker thread and handler2 copies it into the views on the main
 * thread. Picker screens return through onActivityResult, which rebuilds the tag rows and the
 * joined strings canyuren, beizoufangren and taster that callService sends. A save runs as a
 * chain: saveData stores the main record, photos upload while uploadImageCount counts down,
 * segment 00106 then saves sub items and their photos, and commitData submits or finishes. The
 * segment number from Utils decides which fields show, which are required and which pickers open.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.utils.ICRYBitmapUtil;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.adapter.VisitDetailsRecyclerViewAdapter;
import com.renrirex.commerceonline.visit.adapter.VisitSubItemAdapter;
import com.renrirex.commerceonline.visit.citypicker.CityPickerActivity;
import com.renrirex.commerceonline.visit.entity.BaseResponse;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.entity.DetailsInfo;
import com.renrirex.commerceonline.visit.entity.OpinionsInfo;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.entity.SubCommitResponse;
import com.renrirex.commerceonline.visit.entity.VisiThemeInfo;
import com.renrirex.commerceonline.visit.entity.VisitBguserInfo;
import com.renrirex.commerceonline.visit.entity.VisitPhotoInfo;
import com.renrirex.commerceonline.visit.entity.VisitSubItemEntity;
import com.renrirex.commerceonline.visit.entity.VisitSubResult;
import com.renrirex.commerceonline.visit.http.NetWork;
import com.renrirex.commerceonline.visit.http.NetWorkCallback;
import com.renrirex.commerceonline.visit.sqlite.DBUtils;
import com.renrirex.commerceonline.visit.view.VisitSubItemDialog;
import com.renrirex.commerceonline.visit.view.flowlayout.FlowLayout;
import com.renrirex.commerceonline.visit.view.flowlayout.TagAdapter;
import com.renrirex.commerceonline.visit.view.flowlayout.TagFlowLayout;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import jp.wasabeef.richeditor.RichEditor;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several fields are written on worker threads and read on the main thread after runOnUiThread or
 * a handler message. These include visitInfo, subItemEntityList, visit_code_ex_comit,
 * uploadImageCount and photoUploadFail. The upload counter and the failure flag are written only
 * through synchronized methods. Six segment checks in this class test the same thirteen segment
 * numbers. Code that changes one of those lists has to change all six, or the shown fields, the
 * required fields, the submit steps and the picker screens stop agreeing.
 */
public class VisitdetailsActivity extends BaseNaviBarActivity implements View.OnClickListener {
    /**
     * These two codes never reach startActivityForResult. onSingleSelect hands them to
     * onSelectResult, which uses them to tell whether the wheel picker chose an activity type or a
     * visit type.
     */
    private static final int ACTIVITY_SELECT_REQUESTCODE = 101;
    private static final int VALIDITY_SELECT_REQUESTCODE = 102;
    /**
     * Codes 103 to 106 start the participant, visit plan, visited-person and reviewer pickers, and
     * onActivityResult switches on them. The participant and reviewer results are read from
     * application.getName(), not from the returned Intent.
     */
    private static final int PARTICIPANT_REQUESTCODE = 103;
    public static final int VISIT_PLAN_REQUESTCODE = 104;
    public static final int VISIT_BY_PEOPLE_REQUESTCODE = 105;
    public static final int INSERT_REQUESTCODE = 106;
    /**
     * Key under which the profile editor receives the current image list and returns the edited
     * one; onActivityResult replaces mSelectImgList with what comes back.
     */
    public static final String EXTRA_NAME_SELECT_IMG = "selectedImglist";
    private boolean isShowSoftInput = true;

    private ScrollView scrollView;
    private TextView type_tv;
    private TextView time_tv;
    private TextView participant_tv;
    private TextView activity_type_tv;
    private TextView customer_of_logo_tv;
    private TextView visit_profile_tv;
    private RecyclerView mRecyclerView;
    private RichEditor visit_profile_content;
    private TextView visit_plan_tv;
    private TextView visit_by_people_tv;
    private TextView tv_right;

    private ImageView theme_iv;
    private ImageView place_iv;

    private EditText et_title;
    private EditText et_place;
    private EditText et_baoyuan;
    private TextView insert_tv;
    private View view_line;


    private Button save_btn, comit_btn;

    private LoadingDialog proDialog;
    /**
     * Filled by findDetailsList on its worker thread and read by handler2 message 2. It stays null
     * when the screen was not opened to load an existing record.
     */
    private DetailsInfo visitInfo;
    private VisiThemeInfo visiThemeInfo;
    /**
     * Photos of the main record, shown by initImgList and uploaded after saving. uploadImage sends
     * the local file to the server first when an entry's URL is empty. It skips that step when a
     * URL is set, as it is for photos rebuilt from a loaded record.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    private String visi_plann;
    private MaxListView subListView;
    private VisitSubItemAdapter subItemAdapter;
    /**
     * Starts empty. The 00106 adapter is created over it, and getSubData replaces it with the
     * loaded list. saveSubData builds its request from this list, but it matches the server reply
     * against the adapter rows by position.
     */
    private List<VisitSubItemEntity> subItemEntityList;
    private List<OpinionsInfo> reviewList;
    private List<String> typeList;//走访类型
    private List<String> activityList;//活动走访类型
    private List<String> customerlogoList;//客户标志

    /**
     * People visited, as returned by the visited-person picker or rebuilt from the record's zfuser
     * array. It is passed back to that picker so it opens with the current selection.
     */
    private ArrayList<ByVisitPeopleInfo> byList = new ArrayList<ByVisitPeopleInfo>();
    private String bypeople_customer;
    public static final String REQUST_PARAM_CONTENT = "content";
    /**
     * editContent is what the read-only editor shows through setHtml, and it is sent as
     * f_visit_tit. callService refuses to save while it is empty. editContentText goes to the
     * editor through setmContentsText.
     */
    private String editContent = "";
    private String editContentText = "";
    /**
     * Semicolon-joined visited people, each written as flag:name:department:post. The first person
     * gets flag c and every later one d, so two people give c:P1:D1:T1;d:P2:D2:T2. callService
     * sends it as contact_chn_name2.
     */
    private String beizoufangren = "";
    /**
     * Visit type code, "0" followed by the index in typeList. The list has nine entries, so the
     * codes run from "00" to "08", and index 3 gives "03".
     */
    private String zoufangleixing = "";
    /**
     * Activity type code, the plain index in activityList, so "0", "1" or "2". A loaded record
     * supplies it from plan_visit_type_1.
     */
    private String zoufanghuodongleixing = "";
    /**
     * Customer flag code, the index in customerlogoList, so "0" or "1". Only the thirteen-segment
     * group sends the chosen value; every other segment sends "1".
     */
    private String key_customer = "";
    public static final int REQUEST_CODE_PICK_START = 10001;
    public static final int REQUEST_CODE_PICK_CUESTOMER = 10002;
    public static final int REQUEST_CODE_VISIT_THEME = 10003;
    public static final int REQUEST_CODE_PICK_CITY = 10004;
    public static final int REQUEST_CODE_VISIT_CONTENT = 10005;
    public static final int REQUEST_CODE_VISIT_DEPTNUM = 10006;

    /**
     * Endpoint and namespace passed to every WebServiceRequest.CallWebService call here. The
     * method name travels inside the envelope built by paramsPack.
     */
    String URL = ConstantData.YWSP_URL;
    String NAMESPACE = ConstantData.YWSP_NAMESPACE;


    private View line_visit_content;
    private TextView visit_content_tv;
    private RelativeLayout relayout_key_customer;
    private RelativeLayout relayout_visit_content;
    private TextView Visit_content_select;
    private View line_tel;
    private EditText et_tel;
    private TextView chaosong_tv;

    private RelativeLayout relayout_tel;
    /**
     * Sent as actuser_sys_id_xb. It comes from the picked customer's share user id or from the
     * loaded record's actuser_sys_id.
     */
    private String zuizhongyonghudaima = "";
    /**
     * Customer display name, sent as chinese_user_name. goToSelectVisitPlan also passes it to the
     * group's plan screen under the "customer_id" extra.
     */
    private String zhongwenmincheng = "";

    private RelativeLayout visit_select_by_people_layout; //被走访人
    private TagFlowLayout visit_select_by_people_flag;
    private TextView visit_select_customer;
    private RelativeLayout participant_select_layout; //参与人
    private TagFlowLayout participant_select_flag;
    private TagFlowLayout insert_tv_select_flag;

    private RelativeLayout insert_tv_select_layout; //抄送人
    /**
     * Participants in the form sent as contact_chn_name1. Each one is written as
     * field6:field0:field2:field5:field7:field1 of its participation entry, and the entries are
     * joined with ';'.
     */
    private String canyuren = "";
    /**
     * Reviewers as name,id pairs joined with ';', for example NameA,u1;NameB,u2. It is sent with
     * the save and again with exeSubmitVisitBF.
     */
    private String taster = "";
    /**
     * Sent as user_code for the main record and every sub item, and passed to the visited-person
     * picker. goToSelectVisitPlan may replace it with the picked customer's share user id.
     */
    String customer_id = "";
    /**
     * Raw participant string: entries joined with ';', each with eight comma-separated fields
     * (name, id, department, -, position, -, flag, final flag). setViews seeds it with the current
     * user, and the participant picker or a loaded record replaces it.
     */
    private String participation = "";
    /**
     * Raw reviewer string in the same eight-field layout. Only fields 0 and 1 are used, to draw
     * the tags and to build taster.
     */
    private String insert = "";

    private RelativeLayout visit_of_type_layout;  //走访类型下拉
    private TagFlowLayout visit_of_type_flag;

    private RelativeLayout activity_of_type_layout;  //活动走访类型下拉
    private TagFlowLayout activity_of_type_flag;

    private RelativeLayout customer_logo_layout;  //客户标志
    private TagFlowLayout customer_logo_flag;
    private TextView customerTag;
    private TextView customer_of_logo;


    /**
     * Launch extra. The value "30" relabels the customer and customer-flag captions in setViews.
     */
    private String trip_type;
    /**
     * Set only by the customer picker. goToSelectVisitPlan reads it to choose which customer id
     * the plan screen filters on.
     */
    private PickCustomerInfo pickCustomerInfo;
    /**
     * Launch extra. The value "myvisit" makes setViews load an existing record through
     * callDetailService.
     */
    private String from_flag;

    /**
     * Code of the loaded record, used by the delete action, by getSubData and, in edit mode, as
     * visit_code_ex in the save request.
     */
    private String visit_code_ex_from;
    /**
     * Starts as the launch value and is passed to the detail query. The save button then sets "10"
     * and the submit button "15" before callService sends it.
     */
    private String yd_status;
    private Dialog subDeleteDialog;
    private LinearLayout subLayout;
    private TextView menuQ;//质量反馈处理信息
    private TextView menuC;//月度信息反馈
    private TextView menuD;//D+内部流转信息
    private TextView menuD2;//D+建议
    private TextView menuS;//快速S+服务
    private TextView menuT;//特急T


    //各类子项已添加的数量
    private int itemQCount = 0;
    /**
     * Per-type sub item counts. onMenuClick enforces at most two Q rows and one row of every other
     * type, and showMenuBg draws the labels from them. getSubData raises them for loaded rows, and
     * the delete dialog lowers them.
     */
    private int itemCCount = 0;
    private int itemDCount = 0;
    private int itemD2Count = 0;
    private int itemSCount = 0;
    private int itemTCount = 0;


    /**
     * intentInsert passes the same literal, "isfromtaster", under its own "from_taster" extra key.
     */
    public static final String TASTER_FROM = "isfromtaster";
    /**
     * Launch extra pers_level, forwarded only to the group's visit plan screen.
     */
    private String perLevel = "";

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * Every way out of the screen makes the same DBUtils.quitTabVisit call: this button,
     * onBackPressed and onDestroy. The button calls it before finish.
     */
    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                DBUtils.quitTabVisit(VisitdetailsActivity.this);
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    public String getWinTitle() {
        return "走访活动录入";
    }

    /**
     * Hides the keyboard for each of the four editable fields. Click handlers call it before
     * opening a picker or dialog, and onPause calls it as well.
     */
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(VisitdetailsActivity.this, et_title);
        SoftInputUtil.hideSoftInputMode(VisitdetailsActivity.this, et_place);
        SoftInputUtil.hideSoftInputMode(VisitdetailsActivity.this, et_baoyuan);
        SoftInputUtil.hideSoftInputMode(VisitdetailsActivity.this, et_tel);


    }


    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * Binds every view used later and wires the click listener. setViews and the handler read
     * these fields, so this has to run first.
     */
    @Override
    protected void findViews() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        tv_right = (TextView) findViewById(R.id.tv_right);
        // Stays hidden unless setViews finds isEdit=yes. It then becomes the delete action.
        tv_right.setVisibility(View.GONE);
        tv_right.setOnClickListener(this);
        type_tv = (TextView) findViewById(R.id.visit_type_tv);
        type_tv.setOnClickListener(this);
        time_tv = (TextView) findViewById(R.id.time_select);
        time_tv.setOnClickListener(this);
        participant_tv = (TextView) findViewById(R.id.participant_select);
        visit_select_customer = (TextView) findViewById(R.id.visit_select_customer);
        visit_select_customer.setOnClickListener(this);
        participant_tv.setOnClickListener(this);
        activity_type_tv = (TextView) findViewById(R.id.activity_type_tv);
        activity_type_tv.setOnClickListener(this);
        customer_of_logo_tv = (TextView) findViewById(R.id.customer_of_logo_tv);
        customer_of_logo_tv.setOnClickListener(this);
        visit_profile_tv = (TextView) findViewById(R.id.Visit_the_profile_select);
        visit_profile_tv.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        visit_profile_content = (RichEditor) findViewById(R.id.content_tv);
        visit_plan_tv = (TextView) findViewById(R.id.visit_select_plan);
        visit_plan_tv.setOnClickListener(this);
        visit_by_people_tv = (TextView) findViewById(R.id.visit_select_by_people);
        visit_by_people_tv.setOnClickListener(this);

        et_title = (EditText) findViewById(R.id.bldz_minimumorderquantity_edit2);
        et_place = (EditText) findViewById(R.id.place_edit);
        et_baoyuan = (EditText) findViewById(R.id.content);

        insert_tv = (TextView) findViewById(R.id.insert_tv_select);
        insert_tv.setOnClickListener(this);
        view_line = findViewById(R.id.line);

        theme_iv = (ImageView) findViewById(R.id.theme_right);
        theme_iv.setOnClickListener(this);
        place_iv = (ImageView) findViewById(R.id.place_right);
        place_iv.setOnClickListener(this);

        save_btn = (Button) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(this);
        comit_btn = (Button) findViewById(R.id.comit_btn);
        comit_btn.setOnClickListener(this);

        subLayout = (LinearLayout) findViewById(R.id.sub_item_layout);
        menuQ = (TextView) findViewById(R.id.memu_q);
        menuC = (TextView) findViewById(R.id.memu_c);
        menuD = (TextView) findViewById(R.id.memu_d);
        menuD2 = (TextView) findViewById(R.id.memu_d2);
        menuS = (TextView) findViewById(R.id.memu_s);
        menuT = (TextView) findViewById(R.id.memu_t);
        subListView = (MaxListView) findViewById(R.id.sub_list_view);

        visit_select_by_people_flag = (TagFlowLayout) findViewById(R.id.visit_select_by_people_flag);
        participant_select_flag = (TagFlowLayout) findViewById(R.id.participant_select_flag);
        insert_tv_select_flag = (TagFlowLayout) findViewById(R.id.insert_tv_select_flag);
        visit_select_by_people_layout = (RelativeLayout) findViewById(R.id.visit_select_by_people_layout);
        participant_select_layout = (RelativeLayout) findViewById(R.id.participant_select_layout);
        insert_tv_select_layout = (RelativeLayout) findViewById(R.id.insert_tv_select_layout);
        visit_of_type_layout = (RelativeLayout) findViewById(R.id.visit_of_type_layout);
        activity_of_type_layout = (RelativeLayout) findViewById(R.id.activity_of_type_layout);
        customer_logo_layout = (RelativeLayout) findViewById(R.id.customer_logo_layout);
        visit_of_type_flag = (TagFlowLayout) findViewById(R.id.visit_of_type_flag);
        activity_of_type_flag = (TagFlowLayout) findViewById(R.id.activity_of_type_flag);
        customer_logo_flag = (TagFlowLayout) findViewById(R.id.customer_logo_flag);
        customerTag = (TextView) findViewById(R.id.customer);
        customer_of_logo = (TextView) findViewById(R.id.customer_of_logo);

        visit_profile_content.setPadding(15, 15, 15, 15);
        visit_profile_content.setEditorFontSize(15);
        visit_profile_content.setEditorFontColor(Color.BLACK);
        //概要内容只读，拦截触摸
        visit_profile_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch, so the summary cannot be edited in place.
                // It changes only through the editor opened from Visit_the_profile_select and its
                // REQUEST_CODE_PICK_START result.
                return true;
            }
        });
        relayout_key_customer = (RelativeLayout) findViewById(R.id.relayout_key_customer);
        relayout_visit_content = (RelativeLayout) findViewById(R.id.relayout_visit_content);
        Visit_content_select = (TextView) findViewById(R.id.Visit_content_select);
        line_visit_content = findViewById(R.id.line_visit_content);
        visit_content_tv = (TextView) findViewById(R.id.visit_content_tv);
        Visit_content_select.setOnClickListener(this);

        line_tel = findViewById(R.id.line_tel);
        relayout_tel = (RelativeLayout) findViewById(R.id.relayout_tel);
        et_tel = (EditText) findViewById(R.id.tel_edit);
        chaosong_tv = (TextView) findViewById(R.id.insert_tv);
        // Each menu label passes its serve type code, and onMenuClick checks that type's limit
        // before adding a row. These labels only act in segment 00106, the only branch that
        // creates subItemAdapter.
        menuQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick("Q");
            }
        });
        menuC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick("C");
            }
        });
        menuD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick("D");
            }
        });
        menuD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick("D2");
            }
        });
        menuS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick("S");
            }
        });
        menuT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick("T");
            }
        });
        // Opens the edit dialog for the tapped row. The dialog's onClose callback writes the
        // edited entity back at the same position.
        subListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VisitSubItemEntity data = (VisitSubItemEntity) subItemAdapter.getItem(position);
                showSubItemDialog(position, data);
            }
        });
    }

    /**
     * Blue means another row of that type may still be added; gray means the limit is reached. For
     * example, itemQCount 1 keeps Q blue and 2 turns it gray. C, D, D2, S and T turn gray at 1.
     */
    private void showMenuBg() {
        int bgBlue = Color.parseColor("#1E85D7");
        int bgGray = Color.parseColor("#333333");
        //Q最多2条，其余各最多1条
        if (itemQCount < 2) {
            menuQ.setBackgroundResource(R.drawable.sub_menu_blue_bg);
            menuQ.setTextColor(bgBlue);
        } else {
            menuQ.setBackgroundResource(R.drawable.sub_menu_gray_bg);
            menuQ.setTextColor(bgGray);
        }
        if (itemCCount < 1) {
            menuC.setBackgroundResource(R.drawable.sub_menu_blue_bg);
            menuC.setTextColor(bgBlue);
        } else {
            menuC.setBackgroundResource(R.drawable.sub_menu_gray_bg);
            menuC.setTextColor(bgGray);
        }
        if (itemDCount < 1) {
            menuD.setBackgroundResource(R.drawable.sub_menu_blue_bg);
            menuD.setTextColor(bgBlue);
        } else {
            menuD.setBackgroundResource(R.drawable.sub_menu_gray_bg);
            menuD.setTextColor(bgGray);
        }
        if (itemD2Count < 1) {
            menuD2.setBackgroundResource(R.drawable.sub_menu_blue_bg);
            menuD2.setTextColor(bgBlue);
        } else {
            menuD2.setBackgroundResource(R.drawable.sub_menu_gray_bg);
            menuD2.setTextColor(bgGray);
        }
        if (itemSCount < 1) {
            menuS.setBackgroundResource(R.drawable.sub_menu_blue_bg);
            menuS.setTextColor(bgBlue);
        } else {
            menuS.setBackgroundResource(R.drawable.sub_menu_gray_bg);
            menuS.setTextColor(bgGray);
        }
        if (itemTCount < 1) {
            menuT.setBackgroundResource(R.drawable.sub_menu_blue_bg);
            menuT.setTextColor(bgBlue);
        } else {
            menuT.setBackgroundResource(R.drawable.sub_menu_gray_bg);
            menuT.setTextColor(bgGray);
        }
    }

    /**
     * Runs after findViews, whose fields it uses. It sets defaults first, then applies launch
     * extras in order, so a later extra (cust_arranged_id) overrides customer fields set by an
     * earlier one (from_to_visitmonthplan).
     */
    @Override
    protected void setViews() {
        DBUtils.deleteTab(VisitdetailsActivity.this);
//设置现在的时间
        time_tv.setText(getTime(new Date()));
        typeList = new ArrayList<>();
        activityList = new ArrayList<>();
        customerlogoList = new ArrayList<>();
        subItemEntityList = new ArrayList<>();
        participant_select_layout.setVisibility(View.VISIBLE);
        // The participant row starts with one tag, the current user's name, matching the default
        // participation built below.
        final List<String> list = new ArrayList<>();
        list.add(Utils.getUserName(this));
        participant_select_flag.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(TagFlowLayout parent, int position, Object o) {
                View view_participant = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                TextView textView_participant = (TextView) view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                textView_participant.setText(list.get(position));
                return view_participant;
            }
        });
        //获取员工部门
        String str = Utils.getUserDept();
        // ASCII parentheses in the department name become full-width ones, so Sales(East) becomes
        // Sales（East）. callService applies the same replacement to canyuren and beizoufangren
        // before sending.
        if (str.contains("(")) {
            str = str.replaceAll("\\(", "（");
        }
        if (str.contains(")")) {
            str = str.replaceAll("\\)", "）");
        }
        //参与人默认为走访人
        participation = Utils.getUserName(this) + "," + Utils.getUserId(this) + "," + str + "," + "-" + "," + Utils.getPosition() + "," + "-" + "," + "b" + "," + "0";
        String can = "";
        if (!"".equals(participation)) {
            String[] participants = participation.split(";");
            for (int i = 0; i < participants.length; i++) {
                if ("".equals(can)) {
                    // The default participation has a single entry, so this branch runs and
                    // reorders the fields as 6:0:2:5:7:1. NameA,u1,DeptA,-,PosA,-,b,0 becomes
                    // b:NameA:DeptA:-:0:u1.
                    canyuren = participants[i].split(",")[6] + ":" + participants[i].split(",")[0] + ":" + participants[i].split(",")[2] + ":" + participants[i].split(",")[5] + ":" + participants[i].split(",")[7] + ":" + participants[i].split(",")[1];
                } else {
                    canyuren = canyuren + ";" + participants[i].split(",")[6] + "，" + participants[i].split(",")[0] + ":" + participants[i].split(",")[2] + ":" + participants[i].split(",")[5] + ":" + participants[i].split(",")[7] + ":" + participants[i].split(",")[1];
                }
            }
        }
        // The three lists were just created empty, so each fill method adds its fixed labels once.
        // Their order sets the codes the tag pickers produce.
        setTypeTata();
        setTypeTActivitData();
        setCustomerLogoData();
        // Opened from the monthly plan: customer, place, title and plan code come straight from
        // the extras. Nothing is loaded from the server on this path.
        if (getIntent() != null && getIntent().getStringExtra("from_to_visitmonthplan") != null && getIntent().getStringExtra("from_to_visitmonthplan").equals("from_to_visitmonthplan")) {
            zhongwenmincheng = getIntent().getStringExtra("custer_name");
            customer_id = getIntent().getStringExtra("customer_id");
            et_place.setText(getIntent().getStringExtra("visit_place"));
            et_title.setText(getIntent().getStringExtra("visit_title"));
            visit_plan_tv.setText(getIntent().getStringExtra("visit_plan"));
            visit_select_customer.setText(zhongwenmincheng);
        }

        from_flag = getIntent().getStringExtra("fromToMyvisity");
        // callDetailService returns at once. Its message 2 is handled on the main thread only
        // after this method returns, so the loaded record overwrites any field set from launch
        // extras here.
        if ("myvisit".equals(from_flag)) {
            visit_code_ex_from = getIntent().getStringExtra("visit_code_ex");
            yd_status = getIntent().getStringExtra("yd_status");
            callDetailService(visit_code_ex_from, yd_status);
        }

        // Edit mode changes the save method in saveData to updateVisitActivity and adds
        // picture_count and visit_code_ex to the request.
        if (getIntent() != null && getIntent().getStringExtra("isEdit") != null && "yes".equals(getIntent().getStringExtra("isEdit"))) {
            isEdit = getIntent().getStringExtra("isEdit");
            tv_right.setText("删除");
            tv_right.setVisibility(View.VISIBLE);
        }

        /***拜访任务栏点击跳入详情页*/
        if (getIntent() != null && getIntent().getStringExtra("cust_arranged_id") != null) {
            // The customer id arrives under "custoer_name_id", the same key the visit plan
            // picker's result uses in onActivityResult. The plan code is shown as the plan field's
            // text.
            String cust_arranged_id = getIntent().getStringExtra("cust_arranged_id");
            visit_select_customer.setText(getIntent().getStringExtra("customer_name"));
            et_title.setText(getIntent().getStringExtra("visit_title"));
            et_place.setText(getIntent().getStringExtra("visit_place"));
            zhongwenmincheng = getIntent().getStringExtra("customer_name");
            customer_id = getIntent().getStringExtra("custoer_name_id");
            visit_plan_tv.setText(cust_arranged_id);
        }

        if (getIntent().getStringExtra("pers_level") != null) {
            perLevel = getIntent().getStringExtra("pers_level");
        }

        //如果为供应商区域，客户即供应商，需修改相应文字显示
        trip_type = getIntent().getStringExtra("trip_type");
        // Only the captions change; the fields and codes are the same as for a customer.
        if ("30".equals(trip_type)) {
            customerTag.setText("供应商");
            customer_of_logo.setText("供应标志");
        }


        // For the thirteen-segment group, the content, customer flag and phone rows are shown and
        // sub items are hidden. The copy field is optional here, because callService requires a
        // reviewer only outside this group.
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") || "00147".equals(Utils.getSeg_no()) ||
                "00135".equals(Utils.getSeg_no()) || "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no()) ||
                "00153".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) ||
                "00141".equals(Utils.getSeg_no())|| "00103".equals(Utils.getSeg_no())|| "00101".equals(Utils.getSeg_no())||
                "00182".equals(Utils.getSeg_no())
        ) {
            relayout_visit_content.setVisibility(View.VISIBLE);
            line_visit_content.setVisibility(View.VISIBLE);
            relayout_key_customer.setVisibility(View.VISIBLE);
            line_tel.setVisibility(View.VISIBLE);
            relayout_tel.setVisibility(View.VISIBLE);
            subLayout.setVisibility(View.GONE);
            chaosong_tv.setText("抄送人");
            insert_tv.setHint("非必选");
            comit_btn.setVisibility(View.VISIBLE);
        } else if (Utils.getSeg_no().equals("00106")) {//00106隐藏走访内容，显示子项
            relayout_visit_content.setVisibility(View.GONE);
            line_visit_content.setVisibility(View.GONE);
            relayout_key_customer.setVisibility(View.GONE);
            line_tel.setVisibility(View.GONE);
            relayout_tel.setVisibility(View.GONE);
            findViewById(R.id.visit_plan_num_layout).setVisibility(View.GONE);
            findViewById(R.id.reviewer_layout).setVisibility(View.GONE);
            subLayout.setVisibility(View.VISIBLE);
            comit_btn.setVisibility(View.GONE);
            // subItemAdapter is created only in this branch, and the submit button is hidden. Code
            // that uses the adapter (menu clicks, row clicks, checkMainUploadFinished) relies on
            // the segment being 00106.
            subItemAdapter = new VisitSubItemAdapter(subItemEntityList);
            subItemAdapter.setListener(new VisitSubItemAdapter.ItemClickListener() {
                @Override
                public void onDelete(int index) {
                    showSubDeleteDialog(index);
                }
            });
            subListView.setAdapter(subItemAdapter);
        } else {
            relayout_visit_content.setVisibility(View.GONE);
            line_visit_content.setVisibility(View.GONE);
            relayout_key_customer.setVisibility(View.GONE);
            line_tel.setVisibility(View.GONE);
            relayout_tel.setVisibility(View.GONE);
            chaosong_tv.setText("审阅人");
            insert_tv.setHint("必选");
            comit_btn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Confirming deletes the record named by visit_code_ex_from, which is set only when the screen
     * was opened to load a record.
     */
    private void showDeleteAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除这条走访活动？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteVisit(visit_code_ex_from);
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Runs the deleteVisitBF call on a new thread with yd_status "00". Status "1" counts as
     * success; any other status reports the server's msg. A JSONException while building or
     * parsing is reported as a data error text.
     */
    private void deleteVisit(final String visit_code_exss) {
        if (proDialog != null && !proDialog.isShowing()) {
            proDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json2 = new JSONObject();
                    json2.put("seg_no", Utils.getSeg_no(VisitdetailsActivity.this));
                    json2.put("visit_code_ex", visit_code_exss);
                    json2.put("yd_status", "00");
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(json2, "deleteVisitBF"), URL);
                    JSONObject josn = new JSONObject(object.toString());
                    String data = josn.get("status").toString();
                    if ("1".equals(data)) {
                        onDeleteSuccess();
                    } else {
                        String message = josn.getString("msg");
                        onDeleteFail(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onDeleteFail("数据异常");
                }
            }
        }).start();
    }

    /**
     * The result is set and the screen finishes inside the check that the loading dialog exists
     * and is showing.
     */
    private void onDeleteSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (VisitdetailsActivity.this.proDialog != null
                        && VisitdetailsActivity.this.proDialog.isShowing()) {
                    VisitdetailsActivity.this.proDialog.dismiss();
                    Intent in = getIntent();
                    VisitdetailsActivity.this.setResult(Activity.RESULT_OK, in);
                    VisitdetailsActivity.this.finish();

                }
            }
        });
    }

    /**
     * Closes the loading dialog and shows the message but leaves the screen open, unlike onFail.
     */
    private void onDeleteFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (VisitdetailsActivity.this.proDialog != null
                        && VisitdetailsActivity.this.proDialog.isShowing()) {
                    VisitdetailsActivity.this.proDialog.dismiss();
                }
                VisitdetailsActivity.this.showMessage(message);
            }
        });
    }

    /**
     * Used by the submit steps. It shows the message and still finishes with RESULT_OK, so the
     * caller refreshes even when submitting failed.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (VisitdetailsActivity.this.proDialog != null
                        && VisitdetailsActivity.this.proDialog.isShowing()) {
                    VisitdetailsActivity.this.proDialog.dismiss();
                }
                VisitdetailsActivity.this.showMessage(message);
                Intent in = getIntent();
                VisitdetailsActivity.this.setResult(Activity.RESULT_OK, in);
                VisitdetailsActivity.this.finish();
            }
        });
    }


    /**
     * Message 0 shows a save error, with a fallback text when the error is empty. 1 follows a
     * successful save, 2 fills the form from visitInfo, 3 shows a load error, and 4 scrolls to the bottom. The handler
     * is created with the activity, so these run on the main thread.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String strerrmsg = (String) msg.obj;
                    Toast.makeText(VisitdetailsActivity.this, TextUtils.isEmpty(strerrmsg) ? "保存失败" : strerrmsg, Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    DBUtils.quitTabVisit(VisitdetailsActivity.this);
                    Log.e("print", "我看看个人这个进来没");
                    break;
                // Restores the views and also rebuilds the strings the save path sends
                // (beizoufangren, canyuren, taster, the type codes and key_customer). A save
                // straight after loading therefore sends the loaded values unchanged.
                case 2:
                    if (visitInfo != null) {
                        customer_id = visitInfo.getUser_code();
                        zuizhongyonghudaima = visitInfo.getActuser_sys_id();
                        zhongwenmincheng = visitInfo.getChinese_user_name();
                        visit_select_customer.setText(zhongwenmincheng);
                        // The plan field is overwritten only when the record has a non-empty plan.
                        // Otherwise any plan taken from the launch extras stays.
                        if (!"".equals(visitInfo.getVisit_plan()) && visitInfo.getVisit_plan().length() > 0) {
                            visit_plan_tv.setText(visitInfo.getVisit_plan());
                        }
                        et_title.setText(visitInfo.getVisit_title());
                        byList = visitInfo.getVisitZfuserInfo();   //被走访人
                        if (byList.size() > 0) {
                            visit_select_by_people_flag.removeAllViews();
                            if (byList.size() > 0) {
                                visit_select_by_people_layout.setVisibility(View.VISIBLE);
                                visit_select_by_people_flag.setAdapter(new TagAdapter<ByVisitPeopleInfo>(byList) {
                                    @Override
                                    public View getView(TagFlowLayout parent, int position, Object t) {
                                        View view_by = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                                        TextView textView_by = (TextView) view_by.findViewById(R.id.tv_bldz_info_details_tag);
                                        textView_by.setText(byList.get(position).getName());
                                        return view_by;
                                    }

                                });
                            } else {
                                visit_select_by_people_layout.setVisibility(View.GONE);
                            }
                            if (byList.size() > 0) {
                                String name = "";
                                for (ByVisitPeopleInfo visitPeopleInfo : byList) {
                                    if ("".equals(name)) {
                                        name = visitPeopleInfo.getName();

                                        // Same layout the visited-person picker result produces.
                                        // The first person is tagged c and each later one d, for
                                        // example c:P1:D1:T1;d:P2:D2:T2.
                                        beizoufangren = "c" + ":" + visitPeopleInfo.getName() + ":" + visitPeopleInfo.getPartment() + ":" + visitPeopleInfo.getPost();
                                    } else {
                                        name = name + ";" + visitPeopleInfo.getName();
                                        beizoufangren = beizoufangren + ";" + "d" + ":" + visitPeopleInfo.getName() + ":" + visitPeopleInfo.getPartment() + ":" + visitPeopleInfo.getPost();
                                    }
                                }
                            }
                        }

                        zoufangleixing = visitInfo.getVisit_type();
                        type_tv.setText(visitInfo.getVisit_type_name());
                        zoufanghuodongleixing = visitInfo.getPlan_visit_type_1();
                        activity_type_tv.setText(visitInfo.getPlan_visit_type());
                        time_tv.setText(visitInfo.getVisit_date());
                        et_place.setText(visitInfo.getVisit_place());
                        String cy_name = "";
                        // Rebuilds participation in the picker's eight-field layout from the
                        // bguser entries, so the conversion below can treat a loaded record and a
                        // picker result alike. Missing department or title values arrive here as
                        // empty strings.
                        if (visitInfo.getVisitBguserInfo().size() > 0) {
                            int i = 0;
                            for (VisitBguserInfo visitBguserInfo : visitInfo.getVisitBguserInfo()) {
                                String cy = visitBguserInfo.getPers_name() + "," + visitBguserInfo.getStaff_id() + "," + visitBguserInfo.getActive_dept() + "," + "-" + "," + visitBguserInfo.getTitle() + "," + "-" + "," + visitBguserInfo.getActive_peple_flag() + "," + visitBguserInfo.getQt_flag();
                                if (i == 0) {
                                    cy_name = cy;
                                } else {
                                    cy_name = cy_name + ";" + cy;
                                }
                                i++;
                            }
                        }
                        participation = cy_name;
                        String ce = "";
                        participant_select_flag.removeAllViews();
                        if (!"".equals(participation)) {
                            final String[] str = participation.split(";");
                            if (str.length > 0) {
                                participant_select_layout.setVisibility(View.VISIBLE);
                                participant_select_flag.setAdapter(new TagAdapter<String>(str) {

                                    @Override
                                    public View getView(TagFlowLayout parent, int position, Object t) {
                                        View view_participant = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                                        TextView textView_participant = (TextView) view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                                        textView_participant.setText(str[position].split(",")[0]);
                                        return view_participant;
                                    }

                                });
                            }
                        } else {
                            participant_select_layout.setVisibility(View.GONE);
                        }
                        if (!"".equals(participation)) {
                            Log.d("participation", participation);
                            String[] str = participation.split(";");
                            for (int i = 0; i < str.length; i++) {
                                if ("".equals(ce)) {
                                    ce = str[i].split(",")[0];
                                    // Reorders each entry as 6:0:2:5:7:1. A loaded entry
                                    // NameA,u1,DeptA,-,PosA,-,b,0 becomes b:NameA:DeptA:-:0:u1.
                                    canyuren = str[i].split(",")[6] + ":" + str[i].split(",")[0] + ":" + str[i].split(",")[2] + ":" + str[i].split(",")[5] + ":" + str[i].split(",")[7] + ":" + str[i].split(",")[1];
                                } else {
                                    ce = ce + ";" + str[i].split(",")[0];
                                    canyuren = canyuren + ";" + str[i].split(",")[6] + ":" + str[i].split(",")[0] + ":" + str[i].split(",")[2] + ":" + str[i].split(",")[5] + ":" + str[i].split(",")[7] + ":" + str[i].split(",")[1];

                                }
                            }
                        }

                        String sy_name = "";
                        if (visitInfo.getReviewList().size() > 0) {
                            int i = 0;
                            for (OpinionsInfo opinionsInfo : visitInfo.getReviewList()) {
                                // Reviewers get the same eight-field layout with only name and id
                                // filled. That lets the reviewer tags and taster be built the same
                                // way as after the reviewer picker.
                                String sy = opinionsInfo.getTaster_name() + "," + opinionsInfo.getTaster_id() + "," + "-" + "," + "-" + "," + "-" + "," + "-" + "," + "-" + "," + "-";
                                if (i == 0) {
                                    sy_name = sy;
                                } else {
                                    sy_name = sy_name + ";" + sy;
                                }
                                i++;
                            }
                        }
                        insert = sy_name;
                        String can_insert = "";
                        insert_tv_select_flag.removeAllViews();
                        if (!"".equals(insert)) {
                            final String[] str_insert = insert.split(";");
                            if (str_insert.length > 0) {
                                insert_tv_select_layout.setVisibility(View.VISIBLE);
                                insert_tv_select_flag.setAdapter(new TagAdapter<String>(str_insert) {

                                    @Override
                                    public View getView(TagFlowLayout parent, int position, Object t) {
                                        View view_participant = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                                        TextView textView_participant = (TextView) view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                                        textView_participant.setText(str_insert[position].split(",")[0]);
                                        return view_participant;
                                    }

                                });
                            }
                        } else {
                            insert_tv_select_layout.setVisibility(View.GONE);
                        }
                        if (!"".equals(insert)) {
                            String[] str = insert.split(";");
                            for (int i = 0; i < str.length; i++) {
                                if ("".equals(can_insert)) {
                                    can_insert = str[i].split(",")[0];
                                    // taster keeps fields 0 and 1 of each reviewer, so
                                    // NameA,u1,-,-,-,-,-,- gives NameA,u1.
                                    taster = str[i].split(",")[0] + "," + str[i].split(",")[1];
                                } else {
                                    can_insert = can_insert + ";" + str[i].split(",")[0];
                                    taster = taster + ";" + str[i].split(",")[0] + "," + str[i].split(",")[1];
                                }
                            }
                        }

                        editContent = visitInfo.getF_visit_tit();
                        editContentText = visitInfo.getVisit_tit();
                        // When the record has no formatted summary (f_visit_tit), the plain
                        // summary (visit_tit) is shown and sent instead. An empty summary then
                        // hides the editor.
                        if ("".equals(editContent)) {
                            editContent = editContentText;
                        }

                        if (editContent.length() > 0) {
                            visit_profile_content.setHtml(editContent);
                            visit_profile_content.setmContentsText(editContentText);
                            visit_profile_content.setVisibility(View.VISIBLE);
                        } else {
                            visit_profile_content.setVisibility(View.GONE);
                        }

                        // The field stays visible either way. Its text is set only when the loaded
                        // value is non-empty.
                        if (!"".equals(visitInfo.getEchoic_que()) && visitInfo.getEchoic_que().length() > 0) {
                            et_baoyuan.setText(visitInfo.getEchoic_que());
                            et_baoyuan.setVisibility(View.VISIBLE);
                        } else {
                            et_baoyuan.setVisibility(View.VISIBLE);
                        }


                        // Each photo gets its composed server URL, which makes uploadImage skip
                        // the local upload, and the disk cache file stored under that URL by
                        // Universal Image Loader.
                        mSelectImgList.clear();
                        for (VisitPhotoInfo visitPhotoInfo : visitInfo.getVisitPhotoInfoList()) {


                            ImageInfo info = new ImageInfo();
                            info.setUrl(visitPhotoInfo.getNew_file_path());
                            info.setImageFile(ImageLoader.getInstance().getDiskCache().get(visitPhotoInfo.getNew_file_path()));
                            mSelectImgList.add(info);
                        }
                        initImgList();
                        // The code is kept for sending and the description for display, so
                        // key_customer does not have to be derived from the label again.
                        key_customer = visitInfo.getKey_customer();
                        customer_of_logo_tv.setText(visitInfo.getKey_customer_desc());
                        et_tel.setText(visitInfo.getMessage_writer_tel());
                        if (!TextUtils.isEmpty(visitInfo.getVisit_content())) {// 走访内容
                            visit_content_tv.setText(visitInfo.getVisit_content());
                            visit_content_tv.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 3:
                    String loaderrmsg = (String) msg.obj;
                    Toast.makeText(VisitdetailsActivity.this, TextUtils.isEmpty(loaderrmsg) ? "服务器异常" : loaderrmsg, Toast.LENGTH_LONG).show();
                    break;
                case 4:
                    // Posted 100 ms after a sub item is added, so the scroll happens after the
                    // list has had a chance to grow.
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Number of photo uploads still running. It is set before a batch starts, and every attempt,
     * successful or not, lowers it by one. For example, three photos start at 3 and the third
     * finished attempt brings it to 0, which lets checkMainUploadFinished continue.
     */
    private int uploadImageCount;

    private synchronized void setUploadImageCount(int count) {
        this.uploadImageCount = count;
    }

    private synchronized void oneImageUpload() {
        this.uploadImageCount--;
    }

    /**
     * Reset at the start of every callService. A failed upload step sets it, and commitData,
     * onUploadSuccess and onSubDataSaveFail read it to choose between submitting and which message
     * to show.
     */
    private boolean photoUploadFail;

    public synchronized void setPhotoUploadFail(boolean fail) {
        this.photoUploadFail = fail;
    }

    /**
     * Checks run in a fixed order, and the first failure shows a short toast and returns before
     * anything is sent. After the checks, the request is built on the calling thread and saveData
     * sends it on its own thread. isCommit and yd_status must already be set by onClick, because
     * the reviewer check and the request read them.
     */
    public void callService() {
        setPhotoUploadFail(false);
        JSONObject json2 = new JSONObject();
        try {
            if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
                Toast.makeText(this, "主题不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(et_place.getText().toString().trim())) {
                Toast.makeText(this, "走访地点不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(zoufangleixing)) {
                Toast.makeText(this, "请选择走访类型", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(zoufanghuodongleixing)) {
                Toast.makeText(this, "请选择活动走访类型", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(visit_select_customer.getText().toString())) {
                Toast.makeText(this, "请选择客户", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(beizoufangren)) {
                Toast.makeText(this, "被走访人不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(canyuren)) {
                Toast.makeText(this, "参与人不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(editContent)) {
                Toast.makeText(this, "走访概要不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // The thirteen-segment group also needs a customer flag, a phone number and visit
            // content. Outside the group, a reviewer is needed only when submitting and never for
            // 00106.
            if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") || "00147".equals(Utils.getSeg_no()) ||
                    "00135".equals(Utils.getSeg_no()) || "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no()) ||
                    "00153".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) ||
                    "00141".equals(Utils.getSeg_no())|| "00103".equals(Utils.getSeg_no())|| "00101".equals(Utils.getSeg_no())||
                    "00182".equals(Utils.getSeg_no())) {
                if (TextUtils.isEmpty(key_customer)) {
                    Toast.makeText(this, "客户标志不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
                    Toast.makeText(this, "联系人电话不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(visit_content_tv.getText().toString())) {
                    Toast.makeText(this, "走访活动内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (isCommit && TextUtils.isEmpty(taster) && !Utils.getSeg_no().equals("00106")) {
                Toast.makeText(this, "审阅人不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Segment 00142 additionally needs the requirements-and-complaints text.
            if (Utils.getSeg_no().equals("00142")) {
                if (TextUtils.isEmpty(et_baoyuan.getText().toString().trim())) {
                    Toast.makeText(this, "需求与抱怨不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
            }


            // Converts ASCII parentheses to full-width ones in both people strings, so
            // b:NameA:Dept(East):-:0:u1 is sent as b:NameA:Dept（East）:-:0:u1.
            if (canyuren.contains("(")) {
                canyuren = canyuren.replaceAll("\\(", "（");
            }
            if (canyuren.contains(")")) {
                canyuren = canyuren.replaceAll("\\)", "）");
            }
            if (beizoufangren.contains("(")) {
                beizoufangren = beizoufangren.replaceAll("\\(", "（");
            }
            if (beizoufangren.contains(")")) {
                beizoufangren = beizoufangren.replaceAll("\\)", "）");
            }


            json2.put("seg_no", Utils.getSeg_no(this));
            json2.put("user_code", customer_id);
            json2.put("actuser_sys_id_xb", zuizhongyonghudaima);
            json2.put("chinese_user_name", zhongwenmincheng);
            json2.put("visit_title", et_title.getText().toString().trim());
            // visit_tit is the text read back from the summary editor, while f_visit_tit below
            // carries editContent, the content shown through setHtml.
            json2.put("visit_tit", visit_profile_content.getmContentsText().trim());
            json2.put("visit_date", time_tv.getText().toString());
            json2.put("visit_place", et_place.getText().toString().trim());
            json2.put("visit_type", zoufangleixing);
            json2.put("plan_visit_type", zoufanghuodongleixing);
            json2.put("visit_plan", visit_plan_tv.getText().toString());
            json2.put("echoic_que", et_baoyuan.getText().toString().trim());
            json2.put("modi_person", Utils.getUserId(this));
            // Modification time uses the pattern yyyy-MM-dd HH:mm, unlike visit_date, which holds
            // the eight-digit yyyyMMdd text from time_tv.
            json2.put("modi_date", getCurrenTime(new Date()));
            json2.put("modi_person_name", Utils.getUserName(this));/*本人姓名 */
            json2.put("message_writer_tel", et_tel.getText().toString().trim());
            json2.put("contact_chn_name1", canyuren);
            json2.put("contact_chn_name2", beizoufangren);
            json2.put("taster", taster);//审阅人员
            json2.put("entry_flag", "1.1");
            json2.put("f_visit_tit", editContent);
            json2.put("yd_status", yd_status);
            json2.put("visit_content", visit_content_tv.getText().toString());
            // Only the group sends the chosen flag code; all other segments always send "1".
            if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") || "00147".equals(Utils.getSeg_no()) ||
                    "00135".equals(Utils.getSeg_no()) || "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no()) ||
                    "00153".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) ||
                    "00141".equals(Utils.getSeg_no())|| "00103".equals(Utils.getSeg_no())|| "00101".equals(Utils.getSeg_no())||
                    "00182".equals(Utils.getSeg_no())) {
                json2.put("key_customer", key_customer); //客户标志
            } else {
                json2.put("key_customer", "1"); //客户标志
            }

            // An update must name the existing record and its photo count. A new record gets its
            // code from the save reply instead.
            if (isEdit.equals("yes")) {
                json2.put("picture_count", String.valueOf(mSelectImgList.size()));
                json2.put("visit_code_ex", visit_code_ex_from);
            }
            proDialog = LoadingDialog.getInstance(VisitdetailsActivity.this,
                    getResources().getString(R.string.data_obtain), false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The success path posts message 1 and the failure path posts message 0 with the error
        // text. A failure with an empty text, as from an empty record code, shows the fallback
        // save-failed toast.
        this.saveData(json2, new IViewDataMgr() {

            @Override
            public void onSucess(Object data) {
                super.onSucess(data);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = data;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr err) {
                super.onFail(err);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = err.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }

    /**
     * Uploads one photo in up to two steps. A photo with an empty URL is first posted as Base64
     * through NetWork to obtain a server path, and uploadPhoto then registers it under that path.
     * A photo that already has a URL goes straight to uploadPhoto with an empty path. index
     * becomes file_no, counted from 1.
     */
    private void uploadImage(final ImageInfo imageInfo, final int index, final String document_no, final String funcationType, final boolean isSubPhoto) {
        JSONArray jsonArray = new JSONArray();
        String file_name = "";
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no());
            json.put("user_id", Utils.getUserId(this));
            json.put("function_type", "yhzf");
            json.put("function_type_desc", URLEncoder.encode("用户走访"));
            json.put("document_no", document_no);
            json.put("file_path", "");
            // The stored name is the current time in milliseconds plus ".jpg". It is saved on the
            // ImageInfo so uploadPhoto can build the same file path.
            file_name = System.currentTimeMillis() + ".jpg";
            json.put("file_name", file_name);
            json.put("file_type", "");
            json.put("entry_from_flag", "1.1");
            json.put("file_no", String.valueOf(index));
            json.put("file_status", String.valueOf(1));
            json.put("datastr", ICRYBitmapUtil.getImageBase64String(imageInfo.getImageFile().getAbsolutePath()));
            jsonArray.put(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (imageInfo.getUrl().equals("")) {
            imageInfo.setFile_name(file_name);
            NetWork.getInstance().sendRequest("", jsonArray.toString(), new NetWorkCallback() {
                @Override
                public void success(String response, Response response1, Object... params) {
                    Log.i("ReferencePrice", response);
                    BaseResponse baseResponse = new Gson().fromJson(response, new TypeToken<BaseResponse>() {
                    }.getType());
                    // Status "1" carries the server path in data, which uploadPhoto inserts
                    // between the server prefix and the segment number.
                    if (baseResponse.getStatus().equals("1")) {
                        String path = (String) baseResponse.getData();
                        uploadPhoto(imageInfo, document_no, index, path, funcationType, isSubPhoto);
                    } else {
                        // Each failure path still counts the photo as finished and runs the
                        // completion check, so one failed upload does not stall the chain. The
                        // flag records the failure for the messages shown later.
                        setPhotoUploadFail(true);
                        oneImageUpload();
                        checkMainUploadFinished(isSubPhoto);
                    }

                }

                @Override
                public void fail(int status, String msg, Object... params) {
                    setPhotoUploadFail(true);
                    oneImageUpload();
                    checkMainUploadFinished(isSubPhoto);
                }
            });
        } else {
            uploadPhoto(imageInfo, document_no, index, "", funcationType, isSubPhoto);
        }
    }

    /**
     * Called after each photo attempt and directly when there is nothing to upload. It continues
     * only when uploadImageCount is zero. isSubPhoto true means the sub item photos have finished,
     * so it goes to commitData.
     */
    private synchronized void checkMainUploadFinished(boolean isSubPhoto) {
        boolean finish = this.uploadImageCount == 0;
        if (finish) {
            if (isSubPhoto) {
                commitData();
            } else {
                // With 00106 and at least one sub item row, the rows are saved next under the
                // record code from saveData. The segment test comes first, so subItemAdapter,
                // which only 00106 creates, is never read for other segments.
                if (Utils.getSeg_no().equals("00106") && subItemAdapter.getCount() > 0) {
                    saveSubData(visit_code_ex_comit);
                } else {
                    commitData();
                }
            }
        }
    }

    /**
     * Wraps the request as {"strJson": json} and embeds it as the data member of a fixed envelope.
     * The envelope's attr block names the service from Utils.getServiceName() and the method
     * methname. The returned list holds one pair, "data" and that envelope, which every
     * CallWebService call here receives.
     */
    public List<String[]> paramsPack(JSONObject json, String methname) throws JSONException {
        JSONObject json2 = new JSONObject();
        json2.put("strJson", json);
        String jsonParams = "{\"msgKey\":\"\",\"attr\":" + "{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\"," + "\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\"," + "\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methname + "\"," + "\"parameter_encryptdata\":\"false\"}" + ",\"data\":" + json2.toString() + ",\"status\":0," + "\"msg\":\"\",\"detailMsg\":\"\"" + "}";
        List<String[]> list = new ArrayList<String[]>();
        String[] str = {"data", jsonParams};
        list.add(str);
        return list;
    }

    /**
     * Record code returned by the save. Photo uploads, sub item saving, exeVisitContentToDoc,
     * exeSubmitVisitBF and the visit_code result extra all use it.
     */
    private String visit_code_ex_comit;
    /**
     * Set by onClick: true for submit, false for save. callService reads it for the reviewer
     * check, commitData to decide whether to submit, and onUploadSuccess for its message.
     */
    private boolean isCommit = false;
    /**
     * Becomes "yes" only from the isEdit launch extra. It is compared with equals, so it must
     * never be null.
     */
    private String isEdit = "no";

    /**
     * Runs on a new thread. A status "1" reply with a non-empty code in data stores the code and
     * starts the photo uploads, or goes straight to the completion check when there are none. Any
     * other reply or exception goes to netCallBack.onFail.
     */
    public void saveData(final JSONObject jsonParams, final NetCallBack netCallBack) {
        new Thread() {

            @Override
            public void run() {
                try {
                    List<String[]> list = new ArrayList<String[]>();
                    String[] str = {"data", jsonParams.toString()};
                    list.add(str);
                    String methname;
                    // Edit mode updates the existing record; otherwise insertTransInvManage
                    // creates a new one.
                    if (isEdit.equals("yes")) {
                        methname = "updateVisitActivity";
                    } else {
                        methname = "insertTransInvManage";
                    }
                    Object object = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(jsonParams, methname), URL);
                    JSONObject josn = new JSONObject(object.toString());
                    //成功
                    String status = josn.getString("status");
                    if ("1".equals(status)) {
                        String visit_code = josn.getString("data");
                        if (!"".equals(visit_code)) {
                            visit_code_ex_comit = visit_code;
                            // Photos are numbered from 1 in list order, so the second photo in
                            // mSelectImgList is sent as file_no "2".
                            int index = 1;
                            //如果有图片上传图片
                            if (mSelectImgList.size() > 0) {
                                // The counter is set to the full count before the first upload
                                // starts. An early finisher therefore cannot see zero while other
                                // uploads are still pending.
                                setUploadImageCount(mSelectImgList.size());
                                for (ImageInfo imageInfo : mSelectImgList) {
                                    uploadImage(imageInfo, index, visit_code_ex_comit, "", false);
                                    index++;
                                }
                            } else {
                                checkMainUploadFinished(false);
                            }
                        } else {
                            // An empty code with status "1" is reported with an empty message,
                            // which handler2 turns into the fallback save-failed text.
                            AppErr err = new AppErr("", 100);
                            netCallBack.onFail(err);
                        }
                    } else {
                        String msg = josn.getString("msg");
                        AppErr err = new AppErr(msg, 100);
                        netCallBack.onFail(err);
                    }
                } catch (Exception e) {
                    // Any exception, including a null reply or missing status, is reported with
                    // the generic server error text.
                    e.printStackTrace();
                    AppErr err = new AppErr("服务器异常", 100);
                    netCallBack.onFail(err);
                }
            }
        }.start();
    }

    /**
     * Submitting happens only when isCommit is set and no photo failed. The group first sends the
     * visit content document through uploadFile, and other segments submit directly. Otherwise the
     * screen closes through onUploadSuccess, so a submit with a failed photo ends as a save.
     */
    private void commitData() {
        if (isCommit && !photoUploadFail) {
            if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") ||
                    "00147".equals(Utils.getSeg_no()) || "00135".equals(Utils.getSeg_no()) || "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no()) ||
                    "00153".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) || "00141".equals(Utils.getSeg_no())
                    || "00103".equals(Utils.getSeg_no())|| "00101".equals(Utils.getSeg_no())|| "00182".equals(Utils.getSeg_no())) {
                uploadFile();
            } else {
                onComitData();
            }
        } else {
            onUploadSuccess(visit_code_ex_comit);
        }
    }

    //提交子项
    private void saveSubData(final String visit_code_ex) {
        try {
            // Builds one JSON object per sub item with the record code and customer id. The array
            // is sent in a single addVisitActivityD call under the key data.
            JSONArray jsonArry = new JSONArray();
            for (VisitSubItemEntity entity : subItemEntityList) {
                JSONObject json = new JSONObject();
                json.put("seg_no", Utils.getSeg_no());
                json.put("user_id", Utils.getUserId(this));
                json.put("visit_code_ex", visit_code_ex);
                json.put("user_code", customer_id);
                json.put("serve_type", entity.getServe_type());
                json.put("serve_type_subd", entity.getServe_type_subd());
                json.put("forward_date", entity.getForward_date());
                json.put("handling_situation", entity.getHandling_situation());
                json.put("if_end", entity.getIf_end());
                json.put("communication_content", entity.getCommunication_content());
                json.put("if_show", entity.getIf_show());
                jsonArry.put(json);
            }
            JSONObject json = new JSONObject();
            json.put("data", jsonArry);
            Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                    paramsPack(json, "addVisitActivityD"), URL);
            JSONObject josn = new JSONObject(object.toString());
            String status = josn.getString("status");
            if ("1".equals(status)) {
                // On success, data is itself a JSON string and is parsed a second time into
                // SubCommitResponse. An empty string counts as failure.
                String visit_code = josn.getString("data");
                if (TextUtils.isEmpty(visit_code)) {
                    onSubDataSaveFail();
                } else {
                    Gson gson = new Gson();
                    SubCommitResponse commitResponse = gson.fromJson(visit_code, new TypeToken<SubCommitResponse>() {
                    }.getType());
                    //提交成功
                    if (!TextUtils.isEmpty(commitResponse.getMessage()) && commitResponse.getMessage().equals("1")) {
                        // Reply rows are matched to adapter rows by position. A row whose
                        // serve_type agrees takes the server's subkey_number and function_type,
                        // which its photo uploads need. For example, reply row 0 of type Q updates
                        // adapter row 0 only if that row is also Q. index totals the photos across
                        // the matched positions.
                        int index = 0;
                        for (int i = 0; i < commitResponse.getSubkey_number().size(); i++) {
                            VisitSubItemEntity resultEntity = commitResponse.getSubkey_number().get(i);
                            VisitSubItemEntity subEntity = (VisitSubItemEntity) subItemAdapter.getItem(i);
                            if (subEntity.getServe_type().equals(resultEntity.getServe_type())) {
                                subEntity.setSubkey_number(resultEntity.getSubkey_number());
                                subEntity.setFunction_type(resultEntity.getFunction_type());
                            }
                            index += subEntity.getImageList().size();
                        }
                        // With no photos, the counter is still zero from the main pass, so the
                        // completion check goes straight to commitData.
                        if (index == 0) {//判断是否有图片
                            checkMainUploadFinished(true);
                        } else {
                            // Sub photos are numbered from 1 within each row, and each uses its
                            // row's subkey_number as document_no and function_type as the function
                            // code.
                            setUploadImageCount(index);
                            for (int i = 0; i < subItemAdapter.getCount(); i++) {
                                VisitSubItemEntity item = (VisitSubItemEntity) subItemAdapter.getItem(i);
                                for (int j = 0; j < item.getImageList().size(); j++) {
                                    ImageInfo imageInfo = item.getImageList().get(j);
                                    uploadImage(imageInfo, j + 1, item.getSubkey_number(), item.getFunction_type(), true);
                                }
                            }
                        }
                    } else {
                        onSubDataSaveFail();
                    }
                }
            } else {
                josn.getString("msg");
                onSubDataSaveFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onSubDataSaveFail();
        }
    }

    /**
     * The text mentions a main photo failure when one happened earlier. The screen then finishes
     * with RESULT_OK even though the sub items were not saved.
     */
    private void onSubDataSaveFail() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                String msg;
                if (photoUploadFail) {
                    msg = "主项图片上传失败，子项保存失败";
                } else {
                    msg = "子项保存失败";
                }
                showMessage(msg);
                Intent in = getIntent();
                VisitdetailsActivity.this.setResult(Activity.RESULT_OK, in);
                VisitdetailsActivity.this.finish();
            }
        });
    }

    /**
     * Registers one photo with the server. Sub item photos use fileUpload with the URL under
     * file_code_ex; main photos use UploadVisitActivityFileBF with the URL under file_path and
     * visit_code_ex plus file_no. A reply counts as success only when its data equals "1".
     */
    private void uploadPhoto(final ImageInfo imageInfo, final String visit_code_ex, int index, String file_path, String originalCode, boolean isSubPhoto) {
        try {
            JSONObject json = new JSONObject();
            json.put("seg_no", Utils.getSeg_no(this));
            json.put("file_type", "0");
            String fileUrlKey, methodName;
            if (isSubPhoto) {
                fileUrlKey = "file_code_ex";
                methodName="fileUpload";
                json.put("function_type", originalCode);
                json.put("file_status", "1");
                json.put("document_no", visit_code_ex);
                json.put("entry_from_flag", "1.1");
                json.put("upload_person", Utils.getUserId(this));
            } else {
                fileUrlKey = "file_path";
                methodName="UploadVisitActivityFileBF";
                json.put("user_id", Utils.getUserId(this));
                json.put("visit_code_ex", visit_code_ex);
                json.put("entry_flag", "1.1");
                json.put("file_no", String.valueOf(index));
            }
            // A new photo's URL is the server prefix, then the path from uploadImage, then the
            // segment number, a slash and the stored file name, and its Base64 content is sent
            // again. An existing photo keeps its URL and sends empty content.
            if (imageInfo.getUrl().equals("")) {
                String upload_server = "http://files.example/pss";
                String new_file_path = upload_server + file_path + Utils.getSeg_no() + "/" + imageInfo.getFile_name();
                json.put(fileUrlKey, new_file_path);
                json.put("file_name", imageInfo.getFile_name());
                json.put("datastr", ICRYBitmapUtil.img2Base64String(ICRYBitmapUtil.getPublishImagePath(imageInfo.getImageFile().getAbsolutePath())));
            } else {
                json.put(fileUrlKey, imageInfo.getUrl());
                String url = imageInfo.getUrl();
                // The file name is whatever follows the last slash, so a URL ending in
                // /img/123.jpg gives 123.jpg.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                json.put("file_name", fileName);
                json.put("datastr", "");
            }

            Object result = WebServiceRequest.CallWebService(
                    ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                    paramsPack(json, methodName), URL);

            Log.e("图片上传", result.toString());
            JSONObject jsonObject = new JSONObject(result.toString());
            String data = jsonObject.has("data") ? jsonObject.getString("data") : "";
            if (!data.equals("1")) {
                setPhotoUploadFail(true);
            }
            // The photo is counted as finished after every parsed reply, successful or not, before
            // the completion check runs.
            oneImageUpload();
            checkMainUploadFinished(isSubPhoto);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //提交文件
    private void uploadFile() {
        // Runs only from commitData for the group while submitting. It sends the visit content
        // through exeVisitContentToDoc on a new thread. Status "1" continues to the submit; any
        // other status shows a failure toast and closes the screen with RESULT_OK without
        // submitting.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(context));
                    json.put("visit_code_ex", visit_code_ex_comit);
                    json.put("visit_content", visit_content_tv.getText().toString());
                    json.put("entry_flag", "1.1");
                    Object object = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(json, "exeVisitContentToDoc"), URL);
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String status = jsonObject.get("status").toString();
                    if ("1".equals(status)) {
                        onUploadFileSuccess();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT).show();
                                if (proDialog != null && proDialog.isShowing()) {
                                    proDialog.dismiss();
                                }
                                VisitdetailsActivity.this.setResult(Activity.RESULT_OK, getIntent());
                                VisitdetailsActivity.this.finish();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        }).start();
    }

    /**
     * Moves to the main thread only to start onComitData, which immediately starts its own worker
     * thread.
     */
    private void onUploadFileSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onComitData();
            }
        });
    }

    //提交数据
    private void onComitData() {
        // Submits the saved record with the reviewers in taster through exeSubmitVisitBF. Status
        // "1" closes with the record code; other statuses and parse errors close through onFail.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(context));
                    json.put("userId", Utils.getUserId(context));
                    json.put("visit_code_ex", visit_code_ex_comit);
                    json.put("taster", taster);
                    Object object = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(json, "exeSubmitVisitBF"), URL);
                    JSONObject jsonObject = new JSONObject(object.toString());
                    String status = jsonObject.get("status").toString();
                    if ("1".equals(status)) {
                        onCommitSuccess(visit_code_ex_comit);
                    } else {
                        onFail("提交失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常！");
                }
            }
        }).start();
    }

    /**
     * Closes the screen after a save, or after a submit skipped because a photo failed. In that
     * second case the message adds a hint to submit again. The record code is returned as the
     * visit_code extra.
     */
    private void onUploadSuccess(final String visit_code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (photoUploadFail) {
                    String msg = "图片上传失败";
                    if (isCommit) {
                        msg += "，请重新提交";
                    }
                    showMessage(msg);
                }
                Intent in = getIntent();
                in.putExtra("visit_code", visit_code);
                VisitdetailsActivity.this.setResult(Activity.RESULT_OK, in);
                VisitdetailsActivity.this.finish();
            }
        });
    }

    /**
     * The visit_code result and finish happen only inside the check that the loading dialog exists
     * and is showing.
     */
    private void onCommitSuccess(final String visit_code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent in = getIntent();
                    in.putExtra("visit_code", visit_code);
                    VisitdetailsActivity.this.setResult(Activity.RESULT_OK, in);
                    VisitdetailsActivity.this.finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_details;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    //走访类型
    private void setTypeTata() {
        // Nine labels. Their positions become the codes "00" to "08" in onSelectVisitType and
        // onSelectResult, so reordering them changes the codes sent.
        if (typeList.size() == 0) {
            typeList.add("商务谈判");
            typeList.add("使用回访");
            typeList.add("用户服务");
            typeList.add("礼节性拜访");
            typeList.add("其他");
            typeList.add("战略合作");
            typeList.add("售前促销");
            typeList.add("售前售后");
            typeList.add("技术交流");
        }
    }

    //活动走访类型
    private void setTypeTActivitData() {
        // Three labels whose positions become the codes "0" to "2".
        if (activityList.size() == 0) {
            activityList.add("总部走访活动");
            activityList.add("地区公司走访活动");
            activityList.add("加工中心走访活动");
        }
    }

    //客户标志
    private void setCustomerLogoData() {
        // Two labels whose positions become the key_customer codes "0" and "1".
        if (customerlogoList.size() == 0) {
            customerlogoList.add("普通客户");
            customerlogoList.add("重要客户");
        }
    }


    /**
     * Each click rebuilds the tag row over a copy of typeList and shows it. The tag click stores
     * the code and hides the row, and the select listener shows the chosen label.
     */
    private void onSelectVisitType() {
        if (typeList != null && typeList.size() >= 1) {
            final ArrayList<String> tempList = new ArrayList<>();
            if (typeList != null) {
                for (String str : typeList) {
                    tempList.add(str);
                }
            }
            visit_of_type_layout.setVisibility(View.VISIBLE);
            visit_of_type_flag.setAdapter(new TagAdapter<String>(tempList) {
                @Override
                public View getView(TagFlowLayout parent, int position, Object o) {
                    View view_type = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                    TextView textView_type = (TextView) view_type.findViewById(R.id.tv_bldz_info_details_tag);
                    textView_type.setText(o.toString());
                    return view_type;
                }
            });
            visit_of_type_flag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The code is "0" plus the position, so the fourth label, position 3, gives
                    // "03".
                    zoufangleixing = "0" + String.valueOf(position);
                    Log.d("zoufangleixing", zoufangleixing);
                    visit_of_type_layout.setVisibility(View.GONE);
                    return true;
                }
            });
            visit_of_type_flag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (selectPosSet.size() > 0) {
                        for (Integer set : selectPosSet) {
                            type_tv.setText(tempList.get(set));
                        }
                        visit_of_type_layout.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Same pattern as onSelectVisitType, but the stored code is the bare position.
     */
    private void onSelectActivityType() {
        if (activityList != null && activityList.size() >= 1) {
            final ArrayList<String> tempList = new ArrayList<>();
            if (activityList != null) {
                for (String str : activityList) {
                    tempList.add(str);
                }
            }
            activity_of_type_layout.setVisibility(View.VISIBLE);
            activity_of_type_flag.setAdapter(new TagAdapter<String>(tempList) {
                @Override
                public View getView(TagFlowLayout parent, int position, Object o) {
                    View view_type = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                    TextView textView_type = (TextView) view_type.findViewById(R.id.tv_bldz_info_details_tag);
                    textView_type.setText(o.toString());
                    return view_type;
                }
            });
            activity_of_type_flag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    zoufanghuodongleixing = String.valueOf(position);
                    activity_of_type_layout.setVisibility(View.GONE);
                    return true;
                }
            });
            activity_of_type_flag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (selectPosSet.size() > 0) {
                        for (Integer set : selectPosSet) {
                            activity_type_tv.setText(tempList.get(set));
                        }
                        activity_of_type_layout.setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    /**
     * Same pattern for the customer flag; the stored code is the bare position, "0" or "1".
     */
    private void onCustomerlogoType() {
        if (customerlogoList != null && customerlogoList.size() >= 1) {
            final ArrayList<String> tempList = new ArrayList<>();
            if (customerlogoList != null) {
                for (String str : customerlogoList) {
                    tempList.add(str);
                }
            }
            customer_logo_layout.setVisibility(View.VISIBLE);
            customer_logo_flag.setAdapter(new TagAdapter<String>(tempList) {
                @Override
                public View getView(TagFlowLayout parent, int position, Object o) {
                    View view_type = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                    TextView textView_type = (TextView) view_type.findViewById(R.id.tv_bldz_info_details_tag);
                    textView_type.setText(o.toString());
                    return view_type;
                }
            });
            customer_logo_flag.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    key_customer = String.valueOf(position);
                    customer_logo_layout.setVisibility(View.GONE);
                    return true;
                }
            });
            customer_logo_flag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (selectPosSet.size() > 0) {
                        for (Integer set : selectPosSet) {
                            customer_of_logo_tv.setText(tempList.get(set));
                        }
                        customer_logo_layout.setVisibility(View.GONE);
                    }

                }
            });
        }
    }


    /**
     * Eight-digit date without separators, used for the visit date field and sent as visit_date.
     */
    public static String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        return sdf.format(date);
    }

    /**
     * Date and minute used only for modi_date.
     */
    public static String getCurrenTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Offers a span of five years, from two years before to two years after the current year, and
     * writes the chosen day with getTime.
     */
    private void onSingleTime() {
        //时间选择器
        TimePickerView single = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, "");
        Calendar calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);
        single.setRange(curYear - 2, curYear + 2);
        single.setTime(new Date());
        //循环滚动
        single.setCyclic(false);
        //时间选择后回调
        single.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {
                time_tv.setText(getTime(date));
            }
        });
        //弹出选择器
        single.setCancelable(true);
        single.show();
    }

    //单选
    private void onSingleSelect(ArrayList<String> li, final int requestCode) {
        // Returns without showing anything for a null or empty list. Otherwise the chosen index is
        // passed to onSelectResult together with the request code.
        if (null == li || li.size() == 0) return;
        SingleSelectionOptionsPickerView single = new SingleSelectionOptionsPickerView(this);
        final ArrayList<String> options1Items = li;
        //选项选择器
        single.setPicker(options1Items);
        //循环滚动
        single.setCyclic(false);
        //选择后回调
        single.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                onSelectResult(requestCode, options1);
            }
        });
        //弹出选择器
        single.setCancelable(true);
        single.show();
    }

    /**
     * Produces the same codes as the tag pickers: the bare index for activity type and "0" plus
     * the index for visit type. An index of -1 leaves both unchanged.
     */
    private void onSelectResult(int requestCode, int selectPosition) {
        switch (requestCode) {
            case ACTIVITY_SELECT_REQUESTCODE: {
                if (selectPosition != -1) {
                    String mOperatefrom = activityList.get(selectPosition);
                    zoufanghuodongleixing = String.valueOf(selectPosition);
                    activity_type_tv.setText(mOperatefrom);
                }
            }
            break;
            case VALIDITY_SELECT_REQUESTCODE: {
                if (selectPosition != -1) {
                    String mTypeStr = typeList.get(selectPosition);
                    zoufangleixing = "0" + String.valueOf(selectPosition);
                    type_tv.setText(mTypeStr);
                }
            }
            break;
        }
    }

    /**
     * Builds a new three-column grid and adapter over mSelectImgList on every call, so the grid
     * reflects the list's current contents.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager layoutManager = new FullGridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        VisitDetailsRecyclerViewAdapter adapter = new VisitDetailsRecyclerViewAdapter(
                mSelectImgList, this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private void ToVisitPlace() {
        Intent intent_visit_region = new Intent(this, CityPickerActivity.class);
        startActivityForResult(intent_visit_region, REQUEST_CODE_PICK_CITY);
    }

    private void ToVititTheme() {
        Intent intent_visit_theme = new Intent(this, VisitThemeActivity.class);
        startActivityForResult(intent_visit_theme, REQUEST_CODE_VISIT_THEME);
    }


    /**
     * The current participation string goes with the request, and the picker's answer comes back
     * through application.getName().
     */
    private void intentparticipant() {
        Intent intent_parti = new Intent(this, CompanyAndDeptActivity.class);
        intent_parti.putExtra("request_param_from", "from_visit");
        intent_parti.putExtra("request_param_select_pers", participation);
        startActivityForResult(intent_parti, PARTICIPANT_REQUESTCODE);
    }

    /**
     * Same request shape as the participant picker but with the reviewer string and the
     * from_taster flag; the answer also comes back through application.getName().
     */
    private void intentInsert() {
        Intent intent_insert = new Intent(this, CompanyAndDeptActivity.class);
        intent_insert.putExtra("request_param_select_pers", insert);
        intent_insert.putExtra("from_taster", "isfromtaster");
        startActivityForResult(intent_insert, INSERT_REQUESTCODE);
    }

    /**
     * Each picker result updates both what is shown and the value callService sends, so the two do
     * not drift apart.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PARTICIPANT_REQUESTCODE:
                if (resultCode == RESULT_OK) {
                    // The result is read from the shared application object and cleared
                    // afterwards, so a later result starts from an empty value.
                    participation = application.getName();
                    String can = "";
                    participant_select_flag.removeAllViews();
                    if (!"".equals(participation)) {
                        final String[] str = participation.split(";");
                        if (str.length > 0) {
                            participant_select_layout.setVisibility(View.VISIBLE);
                            participant_select_flag.setAdapter(new TagAdapter<String>(str) {

                                @Override
                                public View getView(TagFlowLayout parent, int position, Object t) {
                                    View view_participant = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                                    TextView textView_participant = (TextView) view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                                    textView_participant.setText(str[position].split(",")[0]);
                                    return view_participant;
                                }

                            });
                        }
                    } else {
                        participant_select_layout.setVisibility(View.GONE);
                    }
                    if (!"".equals(participation)) {
                        Log.d("participation", participation);
                        String[] str = participation.split(";");
                        for (int i = 0; i < str.length; i++) {
                            if ("".equals(can)) {
                                can = str[i].split(",")[0];
                                // Converts each picked entry with the same 6:0:2:5:7:1 reordering
                                // as setViews and the loaded record.
                                canyuren = str[i].split(",")[6] + ":" + str[i].split(",")[0] + ":" + str[i].split(",")[2] + ":" + str[i].split(",")[5] + ":" + str[i].split(",")[7] + ":" + str[i].split(",")[1];
                            } else {
                                can = can + ";" + str[i].split(",")[0];
                                canyuren = canyuren + ";" + str[i].split(",")[6] + ":" + str[i].split(",")[0] + ":" + str[i].split(",")[2] + ":" + str[i].split(",")[5] + ":" + str[i].split(",")[7] + ":" + str[i].split(",")[1];

                            }
                        }
                    }
                    application.setName("");
                }
                break;
            case VISIT_PLAN_REQUESTCODE:
                if (resultCode == RESULT_OK && data != null) {
                    String cust_arranged_id = data.getStringExtra("cust_arranged_id");
                    visit_select_customer.setText(data.getStringExtra("customer_name"));
                    et_title.setText(data.getStringExtra("visit_title"));
                    et_place.setText(data.getStringExtra("visit_place"));
                    zhongwenmincheng = data.getStringExtra("customer_name");
                    customer_id = data.getStringExtra("custoer_name_id");
                    visit_plan_tv.setText(cust_arranged_id);
                }
                break;

            case VISIT_BY_PEOPLE_REQUESTCODE:
                if (resultCode == RESULT_OK && data != null) {
                    // The returned list replaces byList. beizoufangren is rebuilt from it only
                    // when it has at least one person.
                    byList = data.getParcelableArrayListExtra("bylist");
                    visit_select_by_people_flag.removeAllViews();
                    if (byList.size() > 0) {
                        visit_select_by_people_layout.setVisibility(View.VISIBLE);
                        visit_select_by_people_flag.setAdapter(new TagAdapter<ByVisitPeopleInfo>(byList) {

                            @Override
                            public View getView(TagFlowLayout parent, int position, Object t) {
                                View view_by = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                                TextView textView_by = (TextView) view_by.findViewById(R.id.tv_bldz_info_details_tag);
                                textView_by.setText(byList.get(position).getName());
                                return view_by;
                            }

                        });
                    } else {
                        visit_select_by_people_layout.setVisibility(View.GONE);
                    }
                    if (byList.size() > 0) {
                        String name = "";
                        for (ByVisitPeopleInfo visitPeopleInfo : byList) {
                            if ("".equals(name)) {
                                name = visitPeopleInfo.getName();

                                beizoufangren = "c" + ":" + visitPeopleInfo.getName() + ":" + visitPeopleInfo.getPartment() + ":" + visitPeopleInfo.getPost();
                            } else {
                                name = name + ";" + visitPeopleInfo.getName();
                                beizoufangren = beizoufangren + ";" + "d" + ":" + visitPeopleInfo.getName() + ":" + visitPeopleInfo.getPartment() + ":" + visitPeopleInfo.getPost();
                            }
                        }
                    }
                }
                break;

            case INSERT_REQUESTCODE:
                if (resultCode == RESULT_OK) {
                    // Same handling as participants, but only name and id are kept, in taster.
                    insert = application.getName();
                    String can_insert = "";
                    insert_tv_select_flag.removeAllViews();
                    if (!"".equals(insert)) {
                        final String[] str_insert = insert.split(";");
                        if (str_insert.length > 0) {
                            insert_tv_select_layout.setVisibility(View.VISIBLE);
                            insert_tv_select_flag.setAdapter(new TagAdapter<String>(str_insert) {

                                @Override
                                public View getView(TagFlowLayout parent, int position, Object t) {
                                    View view_participant = View.inflate(VisitdetailsActivity.this, R.layout.visit_details_item_tag, null);
                                    TextView textView_participant = (TextView) view_participant.findViewById(R.id.tv_bldz_info_details_tag);
                                    textView_participant.setText(str_insert[position].split(",")[0]);
                                    return view_participant;
                                }

                            });
                        }
                    } else {
                        insert_tv_select_layout.setVisibility(View.GONE);
                    }
                    if (!"".equals(insert)) {
                        String[] str = insert.split(";");
                        for (int i = 0; i < str.length; i++) {
                            if ("".equals(can_insert)) {
                                can_insert = str[i].split(",")[0];
                                taster = str[i].split(",")[0] + "," + str[i].split(",")[1];
                            } else {
                                can_insert = can_insert + ";" + str[i].split(",")[0];
                                taster = taster + ";" + str[i].split(",")[0] + "," + str[i].split(",")[1];
                            }
                        }
                    }
                    application.setName("");
                }
                break;
            case REQUEST_CODE_PICK_START:// 走访概要
                if (data != null) {
                    // Handled whenever data is present, whatever the result code. The image list
                    // is replaced and the grid rebuilt even when the returned content is empty.
                    mSelectImgList = data.getParcelableArrayListExtra(EXTRA_NAME_SELECT_IMG);
                    editContent = data.getStringExtra(REQUST_PARAM_CONTENT);
                    editContentText = data.getStringExtra("contentText");

                    if (!TextUtils.isEmpty(editContent)) {
                        view_line.setVisibility(View.VISIBLE);
                        visit_profile_content.setHtml(editContent);
                        visit_profile_content.setmContentsText(editContentText);
                        visit_profile_content.setVisibility(View.VISIBLE);
                    }
                    initImgList();
                }
                break;
            case REQUEST_CODE_PICK_CUESTOMER:// 选择客户
                if (resultCode == RESULT_OK && data != null) {
                    // The share user id picked here is sent as actuser_sys_id_xb, and
                    // goToSelectVisitPlan may later prefer it over the customer id.
                    pickCustomerInfo = data.getExtras().getParcelable("customer");
                    customer_id = pickCustomerInfo.getCustomer_id();
                    zuizhongyonghudaima = pickCustomerInfo.getShare_user_id();
                    zhongwenmincheng = pickCustomerInfo.getCust_name();
                    visit_select_customer.setText(pickCustomerInfo.getCust_name());
                }
                break;
            case REQUEST_CODE_VISIT_THEME:// 走访主题活动
                if (resultCode == RESULT_OK && data != null) {
                    visiThemeInfo = data.getExtras().getParcelable("theme");
                    et_title.setText(visiThemeInfo.getVisit_title_desc());
                }
                break;
            case REQUEST_CODE_PICK_CITY: //走访地点
                if (resultCode == RESULT_OK && data != null) {
                    String city = data.getStringExtra("picked_city");
                    et_place.setText(city);

                }
                break;
            case REQUEST_CODE_VISIT_CONTENT://走访内容
                // Empty content is ignored, so the previous visit content stays.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("contentText"))) {
                    visit_content_tv.setVisibility(View.VISIBLE);
                    visit_content_tv.setText(data.getStringExtra("contentText"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both buttons set isCommit and yd_status before callService, which reads them during
     * validation and in the request.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                isCommit = false;
                hideSoftInput();
                yd_status = "10";
                callService();
                break;
            case R.id.comit_btn:
                hideSoftInput();
                yd_status = "15";
                isCommit = true;
                callService();
                break;
            case R.id.tv_right:
                showDeleteAlertDialog();
                break;
            case R.id.visit_type_tv:
                hideSoftInput();
                onSelectVisitType();
                break;
            case R.id.visit_select_customer: //选择客户
                goToSelectCustomer();
                break;
            case R.id.theme_right:
                hideSoftInput();
                ToVititTheme();
                break;
            case R.id.time_select:
                hideSoftInput();
                onSingleTime();
                break;
            case R.id.visit_select_plan:
                hideSoftInput();
                goToSelectVisitPlan();
                break;
            case R.id.visit_select_by_people:
                hideSoftInput();
                goToSelectVisitByPeople();
                break;

            case R.id.activity_type_tv:
                hideSoftInput();
                onSelectActivityType();
                break;
            case R.id.customer_of_logo_tv: //客户标志
                hideSoftInput();
                onCustomerlogoType();
                break;
            case R.id.place_right:
                hideSoftInput();
                ToVisitPlace();
                break;
            case R.id.participant_select:
                hideSoftInput();
                intentparticipant();
                break;
            case R.id.insert_tv_select:
                hideSoftInput();
                intentInsert();
                break;

            case R.id.Visit_the_profile_select:
                hideSoftInput();
                Intent intent = new Intent(this, PublishMoodActivity.class);
                intent.putParcelableArrayListExtra(EXTRA_NAME_SELECT_IMG,
                        mSelectImgList);
                intent.putExtra("content", editContent);
                intent.putExtra("contentText", editContentText);
                startActivityForResult(intent, REQUEST_CODE_PICK_START);
                break;
            case R.id.Visit_content_select:
                hideSoftInput();
                goToVistContent();

                break;
            default:
                break;
        }
    }


    /**
     * A code below its limit increments its count and adds a row. At the limit nothing happens.
     * Three taps on Q give counts 1 and 2 and then one ignored tap.
     */
    private void onMenuClick(String code) {
        boolean canClick = false;
        switch (code) {
            case "Q":
                if (itemQCount < 2) {
                    canClick = true;
                    itemQCount++;
                }
                break;
            case "C":
                if (itemCCount < 1) {
                    canClick = true;
                    itemCCount++;
                }
                break;
            case "D":
                if (itemDCount < 1) {
                    canClick = true;
                    itemDCount++;
                }
                break;
            case "D2":
                if (itemD2Count < 1) {
                    canClick = true;
                    itemD2Count++;
                }
                break;
            case "S":
                if (itemSCount < 1) {
                    canClick = true;
                    itemSCount++;
                }
                break;
            case "T":
                if (itemTCount < 1) {
                    canClick = true;
                    itemTCount++;
                }
                break;
            default:
                break;
        }
        if (canClick) {
            createSubItem(code);
        }
    }

    /**
     * The new row starts with today's date as its forward date. The list is scrolled to the bottom
     * after a 100 ms delay, and the menu colors are refreshed.
     */
    private void createSubItem(String code) {
        String forwardDate = getForwardDate();
        VisitSubItemEntity entity = new VisitSubItemEntity(code, forwardDate);
        subItemAdapter.addData(entity);
        handler2.sendEmptyMessageDelayed(4, 100);
        showMenuBg();
    }

    /**
     * Pattern yyyy-MM-dd, which differs from the eight-digit pattern used for the visit date.
     */
    private String getForwardDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date());
    }

    /**
     * The content screen gets the current text and returns the edited text as contentText.
     */
    private void goToVistContent() {
        Intent intent = new Intent(this, VisitcontentActivity.class);
        intent.putExtra("content", visit_content_tv.getText().toString());
        startActivityForResult(intent, REQUEST_CODE_VISIT_CONTENT);
    }


    public void goToSelectVisitPlan() {
        // When a customer was picked on this screen, this overwrites customer_id, which
        // callService sends as user_code, with the share user id when set, otherwise the customer
        // id. The plan screen gets "" when no customer was picked on this screen.
        String planCustomerId;
        if (pickCustomerInfo != null) {
            if (pickCustomerInfo.getShare_user_id() != null && !pickCustomerInfo.getShare_user_id().equals("")) {
                customer_id = pickCustomerInfo.getShare_user_id();
            } else {
                customer_id = pickCustomerInfo.getCustomer_id();
            }
            planCustomerId = customer_id;
        } else {
            planCustomerId = "";
        }
        Intent intent_plan;
        //功能：拜访计划列表页面的接口区分
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") || "00147".equals(Utils.getSeg_no()) ||
                "00135".equals(Utils.getSeg_no()) || "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no()) ||
                "00153".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) ||
                "00141".equals(Utils.getSeg_no())|| "00103".equals(Utils.getSeg_no())|| "00101".equals(Utils.getSeg_no())||
                "00182".equals(Utils.getSeg_no())) {
            // The group's plan screen receives the customer name under the "customer_id" key
            // together with perLevel. Other segments receive the id chosen above.
            intent_plan = new Intent(this, GMVisitPlanActivity.class);
            intent_plan.putExtra("customer_id", zhongwenmincheng);
            intent_plan.putExtra("pers_level", perLevel);
        } else {
            intent_plan = new Intent(this, VisitPlanActivity.class);
            intent_plan.putExtra("customer_id", planCustomerId);
        }
        //功能：用于拜访列表，判断是不是从详情页出去的
        intent_plan.putExtra("fromactivity", "VisitDetails");
        // The plan picker's result fills customer, title, place and plan code in onActivityResult.
        startActivityForResult(intent_plan, VISIT_PLAN_REQUESTCODE);
    }

    /**
     * 跳转到选择客户 页面
     */
    public void goToSelectCustomer() {
        // The group opens a different customer list screen; both return the picked customer under
        // "customer".
        hideSoftInput();
        Intent intent_customer;
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171") || "00147".equals(Utils.getSeg_no()) ||
                "00135".equals(Utils.getSeg_no()) || "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no()) ||
                "00153".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no()) || "00138".equals(Utils.getSeg_no()) ||
                "00141".equals(Utils.getSeg_no())|| "00103".equals(Utils.getSeg_no())|| "00101".equals(Utils.getSeg_no())||
                "00182".equals(Utils.getSeg_no())) {
             intent_customer = new Intent(this, SortCustomerSelectActivity.class);
        } else {
             intent_customer = new Intent(this, VisitCustomerActivity.class);
        }
        startActivityForResult(intent_customer, REQUEST_CODE_PICK_CUESTOMER);
    }

    //跳转到选择被走访人
    public void goToSelectVisitByPeople() {
        // Passes the current visited people and the customer id, so the picker can preselect and
        // filter.
        Intent intent_by = new Intent(this, ByVisitPeopleActivity.class);
        intent_by.putParcelableArrayListExtra("intentbylist", byList);
        intent_by.putExtra("customer", customer_id);
        startActivityForResult(intent_by, VISIT_BY_PEOPLE_REQUESTCODE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen loses the foreground.
        hideSoftInput();
    }

    @Override
    public void onBackPressed() {
        Log.d("kankan", "houtuijian");
        // Makes the same DBUtils exit call as the left button and onDestroy.
        DBUtils.quitTabVisit(VisitdetailsActivity.this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        DBUtils.quitTabVisit(VisitdetailsActivity.this);
        super.onDestroy();
    }

    //走访全部信息接口
    public void callDetailService(String visit_code_exss, String yd_status) {
        // The loading dialog created here is closed by the callbacks. For 00106 a successful load
        // leaves it open until getSubData finishes.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        JSONObject json2 = new JSONObject();
        try {
            json2.put("seg_no", Utils.getSeg_no(VisitdetailsActivity.this));
            json2.put("visit_code_ex", visit_code_exss);
            json2.put("actuser_sys_id", "");
            json2.put("user_id", Utils.getUserId(VisitdetailsActivity.this));
            json2.put("yd_status", yd_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findDetailsList(json2, new IViewDataMgr() {
            @Override
            public void onSucess(Object data) {
                super.onSucess(data);
                Message msg = handler2.obtainMessage();
                msg.what = 2;
                msg.obj = data;
                handler2.sendMessage(msg);
                // For 00106, getSubDataSuccess or getSubDataFail dismisses the dialog instead,
                // because the sub item load runs after this callback.
                if (!Utils.getSeg_no().equals("00106")) {
                    proDialog.dismiss();
                }
            }

            @Override
            public void onFail(AppErr err) {
                super.onFail(err);
                Message msg = handler2.obtainMessage();
                msg.what = 3;
                msg.obj = err.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }


    /**
     * Runs findInterWestProLayBF on a new thread and maps the reply into a fresh DetailsInfo.
     * Missing string fields become empty strings. A JSONException anywhere ends in onFail with the
     * generic server error text.
     */
    public void findDetailsList(final JSONObject jsonParams,
                                final NetCallBack netCallBack) {
        new Thread() {
            @Override
            public void run() {
                try {
                    Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, paramsPack(jsonParams, "findInterWestProLayBF"), URL);
                    JSONObject json = new JSONObject(object.toString());
                    Log.d("result", json.toString());
                    String data2 = json.get("status").toString();
                    if ("1".equals(data2)) {   // 成功
                        JSONObject dataJson = json.getJSONObject("data");
                        String mes = dataJson.getString("mes");
                        // Both the top-level status and data.mes must be "1"; otherwise the
                        // top-level msg is reported as the error.
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = dataJson.getJSONArray("zhuxiang");
                            // Only the first element of zhuxiang is read, and an empty array
                            // throws JSONException.
                            JSONObject jb = jsonArr.getJSONObject(0);
                            visitInfo = new DetailsInfo();
                            visitInfo.setChinese_user_name(jb.has("chinese_user_name") ? jb.getString("chinese_user_name") : "");
                            visitInfo.setVisit_plan(jb.has("visit_plan") ? jb.getString("visit_plan") : "");
                            visitInfo.setVisit_title(jb.has("visit_title") ? jb.getString("visit_title") : "");
                            visitInfo.setVisit_type_name(jb.has("visit_type_name") ? jb.getString("visit_type_name") : "");
                            visitInfo.setVisit_type(jb.has("visit_type") ? jb.getString("visit_type") : "");
                            visitInfo.setPlan_visit_type(jb.has("plan_visit_type") ? jb.getString("plan_visit_type") : "");
                            visitInfo.setUser_name_zf(jb.has("user_name_zf") ? jb.getString("user_name_zf") : "");
                            visitInfo.setVisit_date(jb.has("visit_date") ? jb.getString("visit_date") : "");
                            visitInfo.setVisit_place(jb.has("visit_place") ? jb.getString("visit_place") : "");
                            visitInfo.setVisit_tit(jb.has("visit_tit") ? jb.getString("visit_tit") : "");
                            visitInfo.setEchoic_que(jb.has("echoic_que") ? jb.getString("echoic_que") : "");
                            visitInfo.setPlan_visit_type_1(jb.has("plan_visit_type_1") ? jb.getString("plan_visit_type_1") : "");
                            visitInfo.setUser_code(jb.has("user_code") ? jb.getString("user_code") : "");
                            visitInfo.setActuser_sys_id(jb.has("actuser_sys_id") ? jb.getString("actuser_sys_id") : "");
                            visitInfo.setActuser_sys_id_xb(jb.has("actuser_sys_id_xb") ? jb.getString("actuser_sys_id_xb") : "");
                            visitInfo.setF_visit_tit(jb.has("f_visit_tit") ? jb.getString("f_visit_tit") : "");
                            visitInfo.setKey_customer_desc(jb.has("key_customer_desc") ? jb.getString("key_customer_desc") : "");
                            visitInfo.setMessage_writer_tel(jb.has("message_writer_tel") ? jb.getString("message_writer_tel") : "");
                            visitInfo.setVisit_content(jb.has("visit_content") ? jb.getString("visit_content") : "");
                            visitInfo.setVisit_content_name(jb.has("visit_content_name") ? jb.getString("visit_content_name") : "");
                            visitInfo.setVisit_content_path(jb.has("visit_content_path") ? jb.getString("visit_content_path") : "");
                            visitInfo.setStatus(jb.has("status") ? jb.getString("status") : "");
                            visitInfo.setSubmit_date(jb.has("submit_date") ? jb.getString("submit_date") : "");
                            visitInfo.setSubmit_person_name(jb.has("submit_person_name") ? jb.getString("submit_person_name") : "");
                            visitInfo.setKey_customer(jb.has("key_customer") ? jb.getString("key_customer") : "");

                            // bguser, picture, reviewList and zfuser must all be present as
                            // arrays; a missing one throws and ends in the failure callback.
                            JSONArray jsona = jb.getJSONArray("bguser");
                            List<VisitBguserInfo> list = new ArrayList<VisitBguserInfo>();
                            for (int k = 0; k < jsona.length(); k++) {
                                JSONObject json2 = jsona.getJSONObject(k);
                                VisitBguserInfo visitBguserInfo = new VisitBguserInfo();
                                visitBguserInfo.setActive_peple_flag_desc(json2.has("active_peple_flag_desc") ? json2.getString("active_peple_flag_desc") : "");
                                visitBguserInfo.setActive_dept(json2.has("active_dept") ? json2.getString("active_dept") : "");
                                visitBguserInfo.setActive_peple_flag(json2.has("active_peple_flag") ? json2.getString("active_peple_flag") : "");
                                visitBguserInfo.setTitle(json2.has("title") ? json2.getString("title") : "");
                                // qt_flag falls back to "0" when it is absent or empty, so the
                                // participant's final field is never blank.
                                visitBguserInfo.setQt_flag(json2.has("qt_flag") && !"".equals(json2.getString("qt_flag")) ? json2.getString("qt_flag") : "0");
                                visitBguserInfo.setStaff_id(json2.has("staff_id") ? json2.getString("staff_id") : "");
                                visitBguserInfo.setPers_name(json2.has("pers_name") ? json2.getString("pers_name") : "");
                                list.add(visitBguserInfo);
                            }
                            visitInfo.setVisitBguserInfo(list);

                            JSONArray jsond = jb.getJSONArray("picture");
                            List<VisitPhotoInfo> list1 = new ArrayList<VisitPhotoInfo>();
                            for (int j = 0; j < jsond.length(); j++) {
                                JSONObject json1 = jsond.getJSONObject(j);
                                VisitPhotoInfo visitPhotoInfo = new VisitPhotoInfo();
                                visitPhotoInfo.setFilePath(json1.has("picture_file_path") ? json1.getString("picture_file_path") : "");
                                visitPhotoInfo.setFileName(json1.has("picture_file_name") ? json1.getString("picture_file_name") : "");
                                String upload_server = "http://files.example/pss";
                                // Photo URLs are built from the file server prefix, a fixed
                                // folder, the photo's seg_no and its picture_file_name. The
                                // handler then uses the URL both as the photo URL and as its disk
                                // cache key.
                                String new_file_path = upload_server + "/gmzfhd_img/" + json1.getString("seg_no") + "/" + json1.getString("picture_file_name");
                                visitPhotoInfo.setNew_file_path(new_file_path);
                                list1.add(visitPhotoInfo);
                            }
                            visitInfo.setVisitPhotoInfoList(list1);

                            JSONArray jsone = jb.getJSONArray("reviewList");
                            reviewList = new ArrayList<OpinionsInfo>();
                            for (int i = 0; i < jsone.length(); i++) {
                                JSONObject json3 = jsone.getJSONObject(i);
                                OpinionsInfo info = new OpinionsInfo();
                                info.setLz_taster_name(json3.has("lz_taster_name") ? json3.getString("lz_taster_name") : "");
                                info.setReview_advice(json3.has("review_advice") ? json3.getString("review_advice") : "");
                                // advice_count is read without a has() check, so a review entry
                                // without it throws and ends in the failure callback.
                                info.setAdvice_count(json3.getInt("advice_count"));
                                info.setReview_status(json3.has("review_status") ? json3.getString("review_status") : "");
                                info.setLz_taster_id(json3.has("lz_taster_id") ? json3.getString("lz_taster_id") : "");
                                info.setTaster_id(json3.has("taster_id") ? json3.getString("taster_id") : "");
                                info.setReview_date(json3.has("review_date") ? json3.getString("review_date") : "");
                                info.setTaster_name(json3.has("taster_name") ? json3.getString("taster_name") : "");
                                info.setCreate_date(json3.has("create_date") ? json3.getString("create_date") : "");
                                info.setReview_status_desc(json3.has("review_status_desc") ? json3.getString("review_status_desc") : "");


                                reviewList.add(info);
                            }
                            visitInfo.setReviewList(reviewList);

                            JSONArray jsonze = jb.getJSONArray("zfuser");
                            ArrayList<ByVisitPeopleInfo> clist = new ArrayList<ByVisitPeopleInfo>();
                            for (int l = 0; l < jsonze.length(); l++) {
                                JSONObject json5 = jsonze.getJSONObject(l);
                                ByVisitPeopleInfo info = new ByVisitPeopleInfo();
                                info.setPartment(json5.has("active_dept_id") ? json5.getString("active_dept_id") : "");
                                info.setPost(json5.has("title") ? json5.getString("title") : "");
                                info.setName(json5.has("pers_name") ? json5.getString("pers_name") : "");
                                info.setActive_peple_flag_desc(json5.has("active_peple_flag_desc") ? json5.getString("active_peple_flag_desc") : "");
                                // Loaded visited people are marked "T", which
                                // goToSelectVisitByPeople passes back to the picker with the list.
                                info.setCheckState("T");
                                clist.add(info);
                            }
                            visitInfo.setVisitZfuserInfo(clist);
                            // For 00106 the sub items load on this same thread before onSucess
                            // runs. The counters are therefore raised before message 2 is posted.
                            if (Utils.getSeg_no().equals("00106")) {
                                getSubData();
                            }
                            netCallBack.onSucess(visitInfo);
                        } else {
                            String err = json.getString("msg");
                            AppErr ae = new AppErr(err,100);
                            netCallBack.onFail(ae);
                        }
                    } else {// 失败
                        String err = json.getString("msg");
                        AppErr ae = new AppErr(err,100);
                        netCallBack.onFail(ae);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppErr ae = new AppErr("服务器异常",100);
                    netCallBack.onFail(ae);
                }
            }
        }.start();
    }

    //获取子项数据
    private void getSubData() {
        // Asks findVisitActivityD for all sub items of the loaded record by sending an empty
        // subkey_number. It runs synchronously on the caller's worker thread.
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", Utils.getSeg_no(this));
            json.put("visit_code_ex", visit_code_ex_from);
            json.put("subkey_number", "");
            Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                    paramsPack(json, "findVisitActivityD"), URL);
            JSONObject result = new JSONObject(obj.toString());
            Log.i("TAG", "");
            Gson gson = new Gson();
            BaseResponse<VisitSubResult> response = gson.fromJson(result.toString(), new TypeToken<BaseResponse<VisitSubResult>>() {
            }.getType());

            // A status other than "1" reports the reply's message. A missing zhuxiang list closes
            // the dialog without any message.
            if (!TextUtils.isEmpty(response.getStatus()) && "1".equals(response.getStatus())) {
                if (response.getData().getZhuxiang() != null) {
                    subItemEntityList = response.getData().getZhuxiang();
                    for (int i = 0; i < subItemEntityList.size(); i++) {
                        VisitSubItemEntity subEntity = subItemEntityList.get(i);
                        // Each loaded row raises its type's counter, so showMenuBg grays out any
                        // type already at its limit. Two loaded Q rows turn Q gray.
                        switch (subEntity.getServe_type()) {
                            case "Q"://质量反馈处理信息
                                itemQCount++;
                                break;
                            case "C": //月度信息反馈
                                itemCCount++;
                                break;
                            case "D"://D+内部流转信息
                                itemDCount++;
                                break;
                            case "D2"://D+建议
                                itemD2Count++;
                                break;
                            case "S": //快速S+服务
                                itemSCount++;
                                break;
                            case "T"://特急
                                itemTCount++;
                                break;
                            default:
                                break;
                        }
                        // Photos of a row are rebuilt from file_code_ex. Because their URL is set,
                        // uploadImage skips the local upload for them on the next save.
                        ArrayList<ImageInfo> imageList = new ArrayList<>();
                        if (subEntity.getZixiang() != null) {
                            for (VisitPhotoInfo photo : subEntity.getZixiang()) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setUrl(photo.getFile_code_ex());
                                imageInfo.setImageFile(ImageLoader.getInstance().getDiskCache().get(photo.getFile_code_ex()));
                                imageList.add(imageInfo);
                            }
                        }
                        subEntity.setImageList(imageList);
                    }
                    // Runs once after the loop. It closes the dialog and replaces the adapter
                    // data with the whole list.
                    getSubDataSuccess();
                } else {
                    getSubDataFail("");
                }

            } else {
                getSubDataFail(response.getMessage());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            getSubDataFail("服务器异常");
        }
    }

    /**
     * Runs on the main thread because the adapter and menu views are touched. The adapter receives
     * the whole loaded list, and the menu colors are redrawn.
     */
    private void getSubDataSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proDialog.dismiss();
                subItemAdapter.replaceDataList(subItemEntityList);
                showMenuBg();
            }
        });
    }

    /**
     * An empty message closes the dialog silently.
     */
    private void getSubDataFail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proDialog.dismiss();
                if (!TextUtils.isEmpty(msg)) {
                    showMessage(msg);
                }
            }
        });
    }


    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        }
    }

    /**
     * Any dialog still showing is dismissed first, so only one delete prompt is open at a time.
     * Confirming lowers the row's type counter before removing the row, which makes that type
     * addable again.
     */
    private void showSubDeleteDialog(final int index) {
        if (subDeleteDialog != null && subDeleteDialog.isShowing()) {
            subDeleteDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定要删除该条子项？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VisitSubItemEntity data = (VisitSubItemEntity) subItemAdapter.getItem(index);
                        switch (data.getServe_type()) {
                            case "Q"://质量反馈处理信息
                                itemQCount--;
                                break;
                            case "C": //月度信息反馈
                                itemCCount--;
                                break;
                            case "D"://D+内部流转信息
                                itemDCount--;
                                break;
                            case "D2"://D+建议
                                itemD2Count--;
                                break;
                            case "S": //快速S+服务
                                itemSCount--;
                                break;
                            case "T"://特急
                                itemTCount--;
                                break;
                            default:
                                break;
                        }
                        subItemAdapter.delete(index);
                        showMenuBg();
                    }
                })
                .setNegativeButton("取消", null);
        subDeleteDialog = builder.create();
        subDeleteDialog.show();
    }

    /**
     * The third argument of newInstance is true, and the dialog cannot be cancelled, so it closes
     * only through its own callback. The callback replaces the row at index with the edited
     * entity.
     */
    private void showSubItemDialog(int index, VisitSubItemEntity subItemEntity) {
        VisitSubItemDialog dialog = VisitSubItemDialog.newInstance(index, subItemEntity, true);
        dialog.setDialogCallback(new VisitSubItemDialog.VisitDialogCallback() {
            @Override
            public void onClose(int index, VisitSubItemEntity commitEntity) {
                subItemAdapter.replaceData(index, commitEntity);
            }
        });
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "");
    }

}
