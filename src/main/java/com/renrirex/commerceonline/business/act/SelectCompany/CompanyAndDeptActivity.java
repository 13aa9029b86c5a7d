/*
 * Lets the user pick people from a company, department and person tree loaded from a web service,
 * and returns the picks as one delimited string. setData reads any preselected people from the
 * intent and calls callService. callService runs findPersList on a worker thread, where
 * convertToList groups the flat rows into nested maps, and handler2 then fills the company list on
 * the UI thread. The field list holds the department maps of the shown company. The expandable
 * adapter sets each person's "flag" and "pers_type" in those same maps, and the confirm and
 * selected buttons read them back. Each returned record is "name,no", optionally followed by dept
 * and post fields and, for visit callers, a type and qt_flat, with records joined by ";".
 */
package com.renrirex.commerceonline.business.act.SelectCompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectPerson.Cooffice_Person_Selected;
import com.renrirex.commerceonline.business.act.SelectPerson.UserInfo;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyAndDeptActivity extends Activity implements View.OnClickListener {
    /**
     * Key of the intent extra naming the caller. A non-empty value adds the dept and post fields
     * to each returned record, and FROM_VISIT adds two more after those.
     */
    public static final String REQUEST_PARAM_FROM = "request_param_from";
    public static final String FROM_OPINION = "from_opinion";
    public static final String FROM_TASTER = "from_taster";
    public static final String FROM_VISIT = "from_visit";
    /**
     * Key of the extra that holds already chosen people, in the same ";" and "," record format
     * this activity returns.
     */
    public static final String REQUEST_PARAM_SELECT_PERS = "request_param_select_pers";
    public static final int REQUEST_CODE = 1001;
    /**
     * Result code from the selected-people screen meaning "here is an edited department list, show
     * it and stay". Any other code with data makes this activity finish with that screen's
     * selection.
     */
    public static final int RESULT_CODE = 1100;
    public ExitApplication application;
    Button select_btn, selected_btn, back_btn, confirm_btn;
    /**
     * Each map has seg_no, seg_name and subitem, a list of department maps whose own subitem is a
     * list of person maps. The worker thread and handler2 both replace this field wholesale.
     */
    public List<Map<String, Object>> companyList = new ArrayList<>();
    private ListView companylv;
    private ExpandableListView deptlv;
    private LongWarningAdapter adapter;
    /**
     * Department maps of the company now shown. The adapter, the confirm branch and the
     * selected-people screen all work on this same object, so ticks made in the list are exactly
     * what confirm collects.
     */
    private ArrayList list = new ArrayList<>();
    private LoadingDialog proDialog;
    /**
     * Position in companyList of the highlighted company; userAdapter compares rows against it.
     */
    private int index;
    /**
     * Preselected records passed in. delFromSelectPers shrinks it when a preselected person is
     * unticked, and confirm puts what is left ahead of the new picks.
     */
    private String selectPers = "";
    /**
     * When equal to "isfromtaster", the current user cannot be ticked.
     */
    private String fromTaster = "";
    private String paramFrom = "";
    private String tasterFrom = "";
    /**
     * True until the first company row is drawn. After that, highlighting follows index instead of
     * the seg_no comparison.
     */
    private boolean isfirst = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_new);
        // findview must run first, because setData may attach userAdapter to companylv, which
        // findview looks up.
        findview();
        setData();
    }

    private void findview() {
        select_btn = (Button) findViewById(R.id.btn_choose);
        selected_btn = (Button) findViewById(R.id.btn_seleceted);
        back_btn = (Button) findViewById(R.id.back);
        confirm_btn = (Button) findViewById(R.id.confirm_btn);
        select_btn.setOnClickListener(this);
        selected_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
        select_btn.setBackground(getResources().getDrawable(R.drawable.blue_shape));
        select_btn.setTextColor(getResources().getColor(R.color.blue_title));
        selected_btn.setBackground(getResources().getDrawable(R.drawable.white_pressed));
        selected_btn.setTextColor(getResources().getColor(R.color.white));
        companylv = (ListView) findViewById(R.id.company_lv);
        application = (ExitApplication) getApplication();
        deptlv = (ExpandableListView) findViewById(R.id.dept_lv);
        // The adapter starts on the empty list; replaceDataList later swaps in a company's
        // department list by reference.
        adapter = new LongWarningAdapter(this, list);
        deptlv.setAdapter(adapter);
        companylv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the tapped position so the redraw moves the highlight, then shows that
                // company's departments.
                index = i;
                userAdapter.notifyDataSetChanged();
                // This is the map's own subitem list, not a copy, so ticks made under one company
                // are still there after switching away and back.
                list = (ArrayList) companyList.get(i).get("subitem");
                adapter.replaceDataList(list);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The "selected" button opens the selected-people screen with every chosen person, the
        // confirm button returns the choice, and back cancels.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_seleceted:
                intent.setClass(this, Cooffice_Person_Selected.class);
                // 已经选定人员
                List<UserInfo> selected_Users = new ArrayList<>();
                // Parses preselected records. The string is split on ";" (or used whole when there
                // is no ";"), then each record on ",": field 0 is the name and field 1 pers_no.
                // With more than two fields, indexes 2 to 5 are dept and post, and exactly eight
                // fields adds the type at index 6. Example: "A,007,Sales,D1,Clerk,P1,a,0" gives
                // pers_no 007 and type "a".
                if (!"".equals(selectPers)) {
                    String[] persons;
                    if (selectPers.contains(";")) {
                        persons = selectPers.split(";");
                    } else {
                        persons = new String[]{selectPers};
                    }
                    for (String perString : persons) {
                        String[] fileds = perString.split(",");
                        UserInfo ui = new UserInfo(fileds[1], fileds[0]);
                        if (fileds.length > 2) {
                            ui.setDept_name(fileds[2]); //部门名称
                            ui.setDept_no(fileds[3]); //部门编号
                            ui.setPost_name(fileds[4]); //职位名称
                            ui.setPost_no(fileds[5]); //职位编号
                        }
                        if (fileds.length == 8) {
                            ui.setPers_type(fileds[6]);
                        }
                        ui.setSelected(1);
                        selected_Users.add(ui);
                    }
                }
                // 新选定人员
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        List persList = (List) ((Map) list.get(i)).get("subitem");
                        for (int j = 0; j < persList.size(); j++) {
                            Map persMap = (Map) persList.get(j);
                            if ("Y".equals(persMap.get("flag")) && !isSelectPers(persMap.get("pers_no").toString())) {
                                UserInfo ui = new UserInfo(persMap.get("pers_no").toString(), persMap.get("pers_name").toString());
                                ui.setDept_no(persMap.get("dept_no").toString()); //部门编号
                                ui.setDept_name(persMap.get("dept_name").toString()); //部门名称
                                ui.setPost_no(persMap.get("post_no").toString()); //职位编号
                                ui.setPost_name(persMap.get("post_name").toString()); // 职务
                                ui.setPers_type(persMap.get("pers_type").toString());
                                ui.setSelected(1);
                                selected_Users.add(ui);
                            }
                        }
                    }
                }
                // The list reaches the next screen through this static field, not the intent, so
                // it must be set before the activity starts.
                Cooffice_Person_Selected.selected_Users = selected_Users;
                // Sends the live department maps so the next screen can change flags. They come
                // back under RESULT_CODE in onActivityResult.
                intent.putParcelableArrayListExtra("deptList", list);
                intent.putExtra(REQUEST_PARAM_FROM, paramFrom);
                // 888 is the request code matched in onActivityResult.
                startActivityForResult(intent, 888);
                break;
            case R.id.confirm_btn:
                // Builds the result from newly flagged people not already preselected. Example:
                // with paramFrom "" a record is "name,no". With FROM_VISIT it is
                // name,no,dept_name,dept_no,post_name,post_no,pers_type,qt_flat, the eight-field
                // form that getSelectPersType reads back. The counter c keeps a ";" from being put
                // before the first record.
                String name = "";
                if (list != null) {
                    int c = 0;
                    for (int i = 0; i < list.size(); i++) {
                        List persList = (List) ((Map) list.get(i)).get("subitem");
                        for (int j = 0; j < persList.size(); j++) {
                            Map persMap = (Map) persList.get(j);
                            if ("Y".equals(persMap.get("flag")) && !isSelectPers(persMap.get("pers_no").toString())) {
                                String returnString = persMap.get("pers_name").toString() + "," + persMap.get("pers_no").toString();
                                if (!"".equals(paramFrom)) {
                                    returnString += "," + persMap.get("dept_name").toString() + "," + persMap.get("dept_no").toString() + "," + persMap.get("post_name").toString() + "," + persMap.get("post_no").toString();
                                }

                                if (FROM_VISIT.equals(paramFrom)) {
                                    returnString = returnString + "," + persMap.get("pers_type").toString() + "," + persMap.get("qt_flat");
                                }

                                if (c == 0) {
                                    name = returnString;
                                } else {
                                    name = name + ";" + returnString;
                                }
                                c = c + 1;
                            }
                        }
                    }
                }

                // Preselected records come first. If nothing new was ticked, selectPers is
                // returned unchanged, and if both are empty the result is "".
                if (!"".equals(selectPers)) {
                    if (name.equals("")) {
                        name = selectPers;
                    } else {
                        name = selectPers + ";" + name;
                    }
                }

                Intent intents = new Intent();
                Bundle mBundles = new Bundle();
                mBundles.putString("list", name);
                intents.putExtras(mBundles);
                // The result is delivered twice: in the intent extra "list" and through
                // application.setName. setZix records a marker string that differs between confirm
                // and back.
                setResult(RESULT_OK, intents);
                application.setName(name);
                application.setZix("555");
                finish();
                break;
            case R.id.back:
                // Clearing the static list keeps a later opening of the selected-people screen
                // from showing stale users.
                Cooffice_Person_Selected.selected_Users.clear();
                setResult(RESULT_CANCELED);
                finish();
                application.setZix("333");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 888, from the selected-people screen, is handled.
        switch (requestCode) {
            case 888:
                if (data != null) {
                    // RESULT_CODE brings back an edited department list and caller id, which are
                    // redisplayed while this screen stays open. Any other code finishes with the
                    // static selected_Users turned into the result string.
                    if (resultCode == RESULT_CODE) {
                        list = data.getParcelableArrayListExtra("deptList");
                        paramFrom = data.getStringExtra(REQUEST_PARAM_FROM);
                        adapter.replaceDataList(list);
                    } else {
                        // Uses the same record format as the confirm button, here taken from
                        // UserInfo getters. The i == 0 check keeps a ";" from being put before the
                        // first record.
                        String name = "";
                        int userCount = Cooffice_Person_Selected.selected_Users.size();
                        for (int i = 0; i < userCount; i++) {
                            String returnString = Cooffice_Person_Selected.selected_Users.get(i).getPers_name() + "," + Cooffice_Person_Selected.selected_Users.get(i).getPers_no();
                            if (!"".equals(paramFrom)) {
                                returnString += "," + Cooffice_Person_Selected.selected_Users.get(i).getDept_name() + "," + Cooffice_Person_Selected.selected_Users.get(i).getDept_no() + "," + Cooffice_Person_Selected.selected_Users.get(i).getPost_name() + "," + Cooffice_Person_Selected.selected_Users.get(i).getPost_no();
                            }

                            if (FROM_VISIT.equals(paramFrom)) {
                                returnString = returnString + "," + Cooffice_Person_Selected.selected_Users.get(i).getPers_type() + "," + Cooffice_Person_Selected.selected_Users.get(i).getQt_flat();
                            }

                            if (i == 0) {
                                name = returnString;
                            } else {
                                name = name + ";" + returnString;
                            }
                        }
                        Intent intents = new Intent();
                        Bundle mBundles = new Bundle();
                        mBundles.putString("list", name);
                        // "lists" is sent with a fixed value next to the real result in "list".
                        mBundles.putString("lists", "55555");
                        intents.putExtras(mBundles);
                        setResult(RESULT_OK, intents);
                        application.setName(name);
                        finish();
                    }
                } else {
                    // With no data the static list is cleared and the activity finishes without
                    // setting a result here.
                    Cooffice_Person_Selected.selected_Users.clear();
                    finish();
                }
                break;
        }
    }

    private void setData() {
        // selectPers and fromTaster default to "" so the equals, contains and split calls on them
        // never see null. paramFrom is stored exactly as given.
        if (getIntent() != null) {
            selectPers = getIntent().getStringExtra(REQUEST_PARAM_SELECT_PERS) == null ? "" : getIntent().getStringExtra(REQUEST_PARAM_SELECT_PERS);
            fromTaster = getIntent().getStringExtra(FROM_TASTER) == null ? "" : getIntent().getStringExtra(FROM_TASTER);
            paramFrom = getIntent().getStringExtra(REQUEST_PARAM_FROM);
        }

        // companyList starts empty on each new instance, so a fresh screen always loads from the
        // service; the else branch reuses data that is already there.
        if (companyList.size() == 0) {
            callService();
        } else {
            companylv.setAdapter(userAdapter);
        }
    }

    public void startLoadData() {
        // Shows the loading dialog; the callbacks in callService dismiss it on both success and
        // failure.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        Thread GetData = new Thread(new Getdata());
        GetData.start();
    }

    /**
     * Built as a field initializer while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread where views may be touched.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.e("print", "我看看个人这个进来没");
                    // Takes the parsed tree and opens the company whose seg_no equals
                    // Utils.getSeg_no(). If several match the last one wins, and if none match the
                    // department list stays as it was.
                    companyList = (List<Map<String, Object>>) msg.obj;
                    companylv.setAdapter(userAdapter);
                    for (int i = 0; i < companyList.size(); i++) {
                        String seg_no = (String) companyList.get(i).get("seg_no");
                        if (Utils.getSeg_no().equals(seg_no)) {
                            index = i;
                            list = (ArrayList) companyList.get(i).get("subitem");
                            adapter.replaceDataList(list);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Company list adapter. It reads the companyList field on every call, so it follows each
     * replacement of that field.
     */
    BaseAdapter userAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return companyList.size();
        }

        @Override
        public Object getItem(int i) {
            return companyList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(CompanyAndDeptActivity.this).inflate(R.layout.coofficelist3, null);
            }
            LinearLayout linearLayoutbackground = (LinearLayout) view.findViewById(R.id.ll_customer_azzjgck);
            TextView username_tv = (TextView) view.findViewById(R.id.username);
            // Only the first row drawn uses the seg_no comparison. Every later row uses index,
            // which handler2 has set to the matching company before the list is laid out.
            if (isfirst) {
                if (companyList.get(i).get("seg_no").equals(Utils.getSeg_no())) {
                    username_tv.setTextColor(getResources().getColor(R.color.selector_text_color));
                    linearLayoutbackground.setBackground(getResources().getDrawable(R.drawable.f1f1f1));
                } else {
                    username_tv.setTextColor(getResources().getColor(R.color.black));
                    linearLayoutbackground.setBackground(getResources().getDrawable(R.drawable.fff));
                }
            } else {
                if (index == i) {
                    username_tv.setTextColor(getResources().getColor(R.color.selector_text_color));
                    linearLayoutbackground.setBackground(getResources().getDrawable(R.drawable.f1f1f1));
                } else {
                    username_tv.setTextColor(getResources().getColor(R.color.black));
                    linearLayoutbackground.setBackground(getResources().getDrawable(R.drawable.fff));
                }
            }
            isfirst = false;
            // Shows seg_name; each company map gets one from convertToList.
            username_tv.setText(companyList.get(i).get("seg_name").toString());
            return view;
        }
    };

    public class Getdata implements Runnable {

        @Override
        public void run() {
        }
    }

    /**
     * Queries findPersList with seg_no and dept_no set to empty strings. Results come back on the
     * worker thread and are posted to handler2 to reach the UI thread.
     */
    public void callService() {
        startLoadData();

        JSONObject json2 = new JSONObject();
        try {
            json2.put("seg_no", "");
            json2.put("dept_no", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findPersList(json2, new IViewDataMgr() {
            @Override
            public void onSucess(Object data) {
                super.onSucess(data);
                // Success posts the parsed company list as what 1, the case handler2 acts on.
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = data;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr err) {
                super.onFail(err);
                // Failure posts the error text as what 0.
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = err.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }

    /**
     * Wraps the query under "strJson" inside a fixed JSON envelope that names the service from
     * Utils.getServiceName() and the given method. It returns a single ("data", envelope) pair for
     * WebServiceRequest.CallWebService.
     */
    public List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);

        // The service and method names are spliced into the JSON text as they are, so they must
        // not contain quotes or backslashes.
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

    /**
     * Runs the call on a new thread. Success needs top-level status "1" and data.mes "1", and then
     * data.zhuxing is the flat array of person rows. Other values call onFail with the top-level
     * msg, and a JSONException calls onFail with a fixed message; every failure uses code 100.
     */
    public void findPersList(final JSONObject jsonParams, final NetCallBack netCallBack) {
        new Thread() {
            public void run() {

                String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
                String namespace = "http://webservice.example";
                final String URL = ConstantData.VISITREPORT_DETAIL;

                try {

                    Object obj = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, namespace, paramsPack(jsonParams, "findPersList"), URL);

                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();

                    if ("1".equals(status)) {

                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxing");
                            // companyList is replaced here on the worker thread, before handler2
                            // receives the same list.
                            companyList.clear();
                            companyList = convertToList(jsonArr);
                            netCallBack.onSucess(companyList);
                        } else {
                            netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                        }

                    } else {
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        }.start();
    }

    /**
     * Groups flat rows by seg_no, then dept_no, keeping the order of first appearance. Each new
     * company rescans the whole array for its departments, and each new department rescans it
     * again for its people. Example: rows (S1,D1,P1), (S1,D2,P2), (S1,D1,P3) give company S1 with
     * department D1 holding [P1, P3] and D2 holding [P2].
     */
    public List convertToList(JSONArray jsonArray) throws JSONException {

        List list = new ArrayList();
        Map keyMap = new HashMap();//保存被加入的公司编号或者部门编号
        if (null != jsonArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj_i = jsonArray.getJSONObject(i);
                // A row missing seg_no, or any other field read with getString, throws
                // JSONException, which findPersList reports as a failure.
                String seg_no_i = obj_i.getString("seg_no");

                if (null == keyMap.get(seg_no_i)) {//公司未被加入
                    keyMap.put(seg_no_i, true);

                    //公司
                    Map map = new HashMap();
                    List deptList = new ArrayList();
                    map.put("seg_no", seg_no_i);
                    map.put("seg_name", obj_i.getString("seg_name"));
                    map.put("subitem", deptList);

                    list.add(map);

                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject obj_j = jsonArray.getJSONObject(j);
                        if (seg_no_i.equals(obj_j.getString("seg_no"))) { //隶属于该公司
                            String dept_no = obj_j.getString("dept_no");

                            // Department keys are seg_no and dept_no joined with nothing between
                            // them, in the same keyMap as the company keys.
                            if (null == keyMap.get(seg_no_i + dept_no)) {//部门未被加入
                                keyMap.put(seg_no_i + dept_no, true);

                                //部门
                                Map deptMap = new HashMap();
                                List persList = new ArrayList();

                                deptMap.put("dept_no", dept_no);
                                deptMap.put("dept_name", obj_j.getString("dept_name"));
                                deptMap.put("subitem", persList);

                                deptList.add(deptMap);

                                for (int k = 0; k < jsonArray.length(); k++) {
                                    JSONObject obj_k = jsonArray.getJSONObject(k);
                                    if (seg_no_i.equals(obj_k.getString("seg_no")) && dept_no.equals(obj_k.getString("dept_no"))) { //隶属于该部门
                                        //人员
                                        Map persMap = new HashMap();

                                        persMap.put("pers_no", obj_k.getString("pers_no"));
                                        persMap.put("pers_name", obj_k.getString("pers_name"));
                                        persMap.put("dept_no", obj_k.getString("dept_no"));
                                        persMap.put("dept_name", obj_k.getString("dept_name"));
                                        // An empty post_no or post_name is stored as "-".
                                        persMap.put("post_no", "".equals(obj_k.getString("post_no")) ? "-" : obj_k.getString("post_no"));
                                        persMap.put("post_name", "".equals(obj_k.getString("post_name")) ? "-" : obj_k.getString("post_name"));
                                        // Flagged "Y" when a selectPers record has this pers_no
                                        // in its pers_no field.
                                        persMap.put("flag", isSelectPers(obj_k.getString("pers_no")) ? "Y" : "N");
                                        // Carries over the type from an eight-field preselected
                                        // record; otherwise the value is "-".
                                        persMap.put("pers_type", getSelectPersType(obj_k.getString("pers_no")));
                                        // qt_flat starts as "0", and nothing here changes it.
                                        persMap.put("qt_flat", "0");

                                        persList.add(persMap);
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * A record matches only if its second comma field equals persNo exactly. Records with fewer
     * than two fields never match.
     */
    private boolean hasPersNo(String record, String persNo) {
        String[] fields = record.split(",");
        return fields.length > 1 && fields[1].equals(persNo);
    }

    private boolean isSelectPers(String persNo) {
        // An empty selectPers splits into one empty record with a single field, so the result is
        // false.
        for (String record : selectPers.split(";")) {
            if (hasPersNo(record, persNo)) {
                return true;
            }
        }
        return false;
    }

    private String getSelectPersType(String persNo) {
        // The contains test runs on the whole string as a quick filter. A persNo that only appears
        // inside another field still passes it, and the per-record field 1 comparison then
        // decides.
        if (selectPers.contains(",") && selectPers.contains(persNo)) {
            String[] selects;
            if (selectPers.contains(";")) {
                selects = selectPers.split(";");
            } else {
                selects = new String[]{selectPers};
            }
            for (String str : selects) {
                String[] fields = str.split(",");
                if (fields[1].equals(persNo)) {
                    // pers_type is taken from index 6 only when the matching record has exactly
                    // eight fields. Any other length, or no match, gives "-".
                    return fields.length == 8 ? fields[6] : "-";
                }
            }
            return "-";
        } else {
            return "-";
        }
    }

    /**
     * Expandable list with departments as groups and their people as children. groupArray is the
     * same object as the activity's list, so flag and pers_type edits land in the shared maps.
     */
    private class LongWarningAdapter extends BaseExpandableListAdapter {
        private LayoutInflater mLayoutInflater;
        private List groupArray;
        private List subList;
        protected Activity activity;

        public LongWarningAdapter(Activity activity, List groupArray) {
            this.activity = activity;
            this.groupArray = groupArray;
            mLayoutInflater = LayoutInflater.from(activity);
        }

        /**
         * 替换数据列表并刷新
         */
        public void replaceDataList(List list) {
            // Swaps the reference, then notifyDataSetChanged redraws the groups and children.
            setDataList(list);
            notifyDataSetChanged();
        }

        public void setDataList(List groupArray) {
            this.groupArray = groupArray;
        }

        @Override
        public int getGroupCount() {
            return groupArray != null ? groupArray.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Also caches the group's person list in subList; getChildView reads it from there.
            subList = (List) ((Map) groupArray.get(groupPosition)).get("subitem");
            return subList.size();
        }

        @Override
        public Object getGroup(int i) {
            return groupArray.get(i);
        }

        @Override
        public Object getChild(int i, int childPosition) {

            subList = (List) ((Map) groupArray.get(i)).get("subitem");
            return subList;
        }

        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i2) {
            return i2;
        }

        @Override
        public int getChildType(int groupPosition, int childPosition) {
            // Marks the last child of each group as type 1 and the rest as type 0. Because it
            // calls getChildrenCount, it also points subList at this group just before the child
            // is drawn.
            return childPosition == getChildrenCount(groupPosition) - 1 ? 1 : 0;
        }

        @Override
        public int getChildTypeCount() {
            return 2;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
            GroupViewHolder groupViewHolder;
            if (convertView == null) {
                groupViewHolder = new GroupViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.coofficenewarcode, null);
                groupViewHolder.tvw_order_user_name = (TextView) convertView
                        .findViewById(R.id.codename);
                groupViewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(groupViewHolder);
            } else {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
            // The icon comes from the first dept_name substring matched, in this order, with a
            // default when none matches. A name containing two of them gets the earlier one's
            // icon.
            groupViewHolder.tvw_order_user_name.setText((String) ((Map) groupArray.get(i)).get("dept_name"));

            if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("经理室")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jls));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("业务部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ywb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("财务部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.cwb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("管理部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.glb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("贸易服务部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.myfwb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("钢管条钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ggtgb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("不锈钢特钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.bxgtgb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("热轧厚板部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.rzhbb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("机电用钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jdygb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("汽车用钢部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.qcygb));
            } else if (((String) ((Map) groupArray.get(i)).get("dept_name")).contains("物流部")) {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.wlb));
            } else {
                groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.gy));
            }

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
            ChildViewHolder childViewHolder;
            if (convertView == null) {
                childViewHolder = new ChildViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.coofficelist, null);
                childViewHolder.username_tv = (TextView) convertView.findViewById(R.id.username);
                childViewHolder.userlid_tv = (TextView) convertView.findViewById(R.id.userid);
                childViewHolder.gou_image = (ImageView) convertView.findViewById(R.id.img_gou);
                childViewHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radio_group);
                convertView.setTag(childViewHolder);
            } else {
                childViewHolder = (ChildViewHolder) convertView.getTag();
            }
            // This is the person map stored in list, so the flag and pers_type changes below are
            // the ones confirm and the selected-people screen read.
            final Map map = (Map) subList.get(childPosition);
            childViewHolder.username_tv.setText(map.get("pers_name").toString());
            childViewHolder.userlid_tv.setText(map.get("pers_no").toString());
            // The tick is shown for any flag other than "N".
            childViewHolder.gou_image.setVisibility("N".equals(map.get("flag")) ? View.GONE : View.VISIBLE);
            if ("Y".equals(map.get("flag"))) {
                // The type radio group appears only for visit callers and only on ticked rows.
                childViewHolder.radioGroup.setVisibility(FROM_VISIT.equals(paramFrom) ? View.VISIBLE : View.GONE);
            } else {
                childViewHolder.radioGroup.setVisibility(View.GONE);
            }
            // The old listener is removed before checking a radio in code, so a recycled row does
            // not write into the previous person's map.
            childViewHolder.radioGroup.setOnCheckedChangeListener(null);
            // "a" checks the first radio and "m" the second. Anything else, including "-", checks
            // the third, but the map keeps its value until the user changes the radio.
            if (map.get("pers_type").equals("a")) {
                RadioButton radioButton = (RadioButton) childViewHolder.radioGroup.getChildAt(0);
                radioButton.setChecked(true);
            } else if (map.get("pers_type").equals("m")) {
                RadioButton radioButton = (RadioButton) childViewHolder.radioGroup.getChildAt(1);
                radioButton.setChecked(true);
            } else {
                RadioButton radioButton = (RadioButton) childViewHolder.radioGroup.getChildAt(2);
                radioButton.setChecked(true);
            }
            // Writes the chosen radio back into this person's map as "a", "m" or "b".
            childViewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    switch (checkedId) {
                        case R.id.radio_a:
                            map.put("pers_type", "a");
                            break;
                        case R.id.radio_m:
                            map.put("pers_type", "m");
                            break;
                        case R.id.radio_b:
                            map.put("pers_type", "b");
                            break;
                    }
                }
            });
            final ChildViewHolder holder = childViewHolder;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For taster callers, tapping the logged-in user, as given by Utils.getUserId,
                    // only shows a toast.
                    if (fromTaster.equals("isfromtaster") && map.get("pers_no").toString().equals(Utils.getUserId(activity))) {
                        Toast.makeText(activity, "自己不能作为审阅人", Toast.LENGTH_SHORT).show();
                    } else {
                        // Toggles the flag. Unticking also removes the person from selectPers, so
                        // confirm neither re-adds them as preselected nor skips them through
                        // isSelectPers.
                        if ("N".equals(map.get("flag"))) {
                            map.put("flag", "Y");
                        } else {
                            map.put("flag", "N");
                            delFromSelectPers(map.get("pers_no").toString());
                        }
                        // After either toggle the tick follows the new flag, the third radio is
                        // checked and pers_type is reset to "b".
                        holder.gou_image.setVisibility("N".equals(map.get("flag")) ? View.GONE : View.VISIBLE);
                        holder.radioGroup.setVisibility(FROM_VISIT.equals(paramFrom) ? View.VISIBLE : View.GONE);
                        RadioButton radioButton = (RadioButton) holder.radioGroup.getChildAt(2);
                        radioButton.setChecked(true);
                        map.put("pers_type", "b");
                    }
                }
            });
            return convertView;
        }

        /**
         * Example: with selectPers "A,1;B,2;C,1" and persNo "1", selectPers becomes "B,2". An
         * empty selectPers is left untouched.
         */
        private void delFromSelectPers(String persNo) {
            if (!"".equals(selectPers)) {
                String[] persons;
                if (selectPers.contains(";")) {
                    persons = selectPers.split(";");
                } else {
                    persons = new String[]{selectPers};
                }
                selectPers = "";
                for (String perString : persons) {
                    // Drops every record whose pers_no field equals persNo. The rest are rejoined
                    // with ";", and if none remain selectPers stays "".
                    if (!hasPersNo(perString, persNo)) {
                        if ("".equals(selectPers)) {
                            selectPers = perString;
                        } else {
                            selectPers += ";" + perString;
                        }
                    }
                }
            }
        }

        @Override
        public boolean isChildSelectable(int i, int i2) {
            return true;
        }

        /**
         * Views of one person row, kept as the row's tag so a recycled row skips findViewById.
         */
        public class ChildViewHolder {
            TextView username_tv;
            TextView userlid_tv;
            ImageView gou_image;
            RadioGroup radioGroup;
        }

        /**
         * Views of one department row, kept as the row's tag like the child holder.
         */
        class GroupViewHolder {
            public TextView tvw_order_user_name;
            public ImageView icon;
        }
    }

}
