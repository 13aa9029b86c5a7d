/*
 * Shows a list of organisational segments loaded from a web service and, when one is tapped, opens
 * Cooffice_Person_Select2 with that segment's departments and people. onCreate reads the
 * already-selected staff string from the launching intent, and callService sends a request on a
 * worker thread through findPersList. convertToList turns the flat rows into a segment,
 * department, person tree. The result reaches the UI thread through handler2, which swaps in
 * companyList and attaches userAdapter. A child result of 999 makes this screen report RESULT_OK
 * and close; any other result just closes it.
 */
package com.renrirex.commerceonline.business.act.SelectCompany;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectPerson.Cooffice_Person_Select2;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 选择部门（事业群）
public class Cooffice_Company extends Activity {
    //换成组织的请求code
    public static final int REQUEST_CODE = 1001;
    //是从哪里请求的(如果是走访)
    public static final String FROM_VISIT = "from_visit";
    //是从哪里请求的(如果是意见反馈)
    public static final String FROM_OPINION = "from_opinion";
    // 参数,记录进行请求的是哪里(里面存放类型见上面的参数)
    public static final String REQUEST_PARAM_FROM = "request_param_from";
    //是从哪里请求的
    public static final String FROM_TASTER = "from_taster";
    // 参数,已经选择的人的工号组合
    public static final String REQUEST_PARAM_SELECT_PERS = "request_param_select_pers";
    /**
     * Segment tree from convertToList: each map holds seg_no, seg_name and subitem, a list of
     * department maps that each carry their own subitem list of person maps. It is reassigned both
     * on the worker thread and in handler2.
     */
    public List<Map<String, Object>> companyList = new ArrayList<>();
    private ListView listview;
    /** 加载框 */
    private LoadingDialog proDialog;
    // 已经选择的人的工号组合
    private String selectPers = "";
    // 默认为空
    private String fromTaster = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);

        listview = (ListView) findViewById(R.id.listdepartment);
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                finish();
            }
        });
        // A fresh instance starts with an empty list, so it fetches here; the adapter is attached
        // later, once handler2 receives the list.
        if (companyList.size() == 0) {
            callService();
        } else {
            listview.setAdapter(userAdapter);
        }
        // 获取页面传递进来的已选的员工信息
        if (getIntent() != null) {
            // Missing extras become empty strings, so the contains and split calls on selectPers
            // never see null.
            selectPers = getIntent().getStringExtra(REQUEST_PARAM_SELECT_PERS) == null ? "" : getIntent().getStringExtra(REQUEST_PARAM_SELECT_PERS);
            fromTaster = getIntent().getStringExtra(FROM_TASTER) == null ? "" : getIntent().getStringExtra(FROM_TASTER);
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                Intent intent = new Intent(Cooffice_Company.this, Cooffice_Person_Select2.class);
                // Hands over the tapped segment's department list; the raw cast relies on subitem
                // being the ArrayList that convertToList stores.
                intent.putParcelableArrayListExtra("deptList", (ArrayList) companyList.get(i).get("subitem"));
                intent.putExtra("activity", "Cooffice_Company");
                // The caller's origin tag is passed on unchanged, together with the selection
                // string, so the person screen gets the same context.
                intent.putExtra(REQUEST_PARAM_FROM, getIntent().getStringExtra(REQUEST_PARAM_FROM));
                intent.putExtra(FROM_TASTER, fromTaster);
                intent.putExtra(REQUEST_PARAM_SELECT_PERS, selectPers);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Only 999 from the child also reports RESULT_OK to this screen's caller; both
            // branches close this screen.
            if (resultCode == 999) {// 如果是下级页面点击了选择按钮，将上级也关闭
                setResult(RESULT_OK);
                finish();
            } else {// 如果只是单纯的返回按钮
                finish();
            }
        }
    }

    /**
     * Created on the activity's thread, so handleMessage runs there and may touch the ListView.
     * Only what 1 is acted on; a message with what 0 from the failure path falls to default and
     * does nothing.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 1: {
                    Log.e("print", "我看看个人这个进来没");
                    // msg.obj is the same list findPersList has just assigned to companyList.
                    companyList = (List) msg.obj;
                    listview.setAdapter(userAdapter);
                    Log.e("print", "我看看个人这个进来没11111");
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * One row per segment showing only seg_name; a supplied convertView is reused instead of
     * inflating a new row.
     */
    BaseAdapter userAdapter = new BaseAdapter() {
        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {
            View view = convertView;
            if (convertView == null) {
                view = LayoutInflater.from(Cooffice_Company.this).inflate(R.layout.coofficelist2, null);
            }
            TextView username_tv = (TextView) view.findViewById(R.id.username);
            username_tv.setText(companyList.get(position).get("seg_name").toString());
            return view;
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public Object getItem(final int position) {
            return companyList.get(position);
        }

        @Override
        public int getCount() {
            return companyList.size();
        }
    };


    public class Getdata implements Runnable {
        @Override
        public void run() {

        }
    }


    public void startLoadData() {
        // proDialog is dismissed later by the success and failure callbacks set up in callService.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        Thread GetData = new Thread(new Getdata());
        GetData.start();
    }

    /**
     * 从服务器获取所有部门信息
     */
    public void callService() {
        // Must come before findPersList starts, because both callbacks call proDialog.dismiss and
        // need the dialog to exist.
        startLoadData();
        JSONObject json2 = new JSONObject();
        try {
            // Both filter fields are sent as empty strings for this request.
            json2.put("seg_no", "");
            json2.put("dept_no", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        findPersList(json2, new IViewDataMgr() {
            @Override
            public void onSucess(final Object obj) {
                // Runs on the worker thread, so the list is posted to handler2 rather than used on
                // views here.
                super.onSucess(obj);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = obj;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(final AppErr error) {
                super.onFail(error);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = error.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }

    /**
     * Places the request parameters under strJson inside a fixed envelope that names the service
     * from Utils.getServiceName and the given method. The whole envelope is returned as the single
     * data parameter for WebServiceRequest.
     */
    public List<String[]> paramsPack(final JSONObject jsonParams, String methodName) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString =
                "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                        + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"}," + "\"data\":" + packParams.toString()
                        + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data", jsonString});
        return list;
    }


    /**
     * Makes the call on a new thread and reports through netCallBack on that same thread. Success
     * needs status 1 at the top level and mes 1 inside data. Either mismatch reports the top-level
     * msg with code 100, and a JSON error reports a generic server message.
     */
    public void findPersList(final JSONObject jsonParams, final NetCallBack netCallBack) {
        new Thread() {
            @Override
            public void run() {
                String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
                String NAMESPACE = ConstantData.VISITREPORT_NAMESPACE;
                String URL = ConstantData.VISITREPORT_DETAIL;

                List<String[]> list = new ArrayList<String[]>();
                list.add(new String[]{"data", jsonParams.toString()});
                try {
                    Object obj = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, NAMESPACE, paramsPack(jsonParams, "findPersList"), URL);
                    final JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxing");
                            if (companyList == null) {
                                companyList = new ArrayList<Map<String, Object>>();
                            }
                            // clear empties only the previous list object; the next line points
                            // the field at a new list.
                            companyList.clear();
                            companyList = convertToList(jsonArr);
                            // The callback receives the new companyList, which handler2 then
                            // assigns again.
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
     * jsonarr转为list
     */
    public List convertToList(JSONArray ja) throws JSONException {
        // Builds the three-level tree from flat rows that each carry segment, department and
        // person fields. keyMap records seg_no values and seg_no+dept_no pairs already seen, so
        // each segment and each of its departments is created once, in first-seen order. For
        // example, rows (S1,D1,P1), (S1,D1,P2), (S1,D2,P3) give one S1 entry with D1 [P1,P2] and
        // D2 [P3]. Every segment and department rescans all rows, so the work grows roughly with
        // the cube of the row count.
        List list = new ArrayList();
        // 防止重复的seg_no,dept_no出现在list集合中
        Map keyMap = new HashMap();
        // A null array yields an empty list.
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject obj_i = ja.getJSONObject(i);
                String seg_no_i = obj_i.getString("seg_no");
                if (keyMap.get(seg_no_i) == null) {
                    keyMap.put(seg_no_i, true);
                    Map map = new HashMap();
                    List deptList = new ArrayList();
                    map.put("seg_no", seg_no_i);
                    map.put("seg_name", obj_i.getString("seg_name"));
                    map.put("subitem", deptList);
                    list.add(map);
                    for (int j = 0; j < ja.length(); j++) {
                        JSONObject obj_j = ja.getJSONObject(j);
                        if (seg_no_i.equals(obj_j.getString("seg_no"))) {
                            String dept_no = obj_j.getString("dept_no");
                            if (keyMap.get(seg_no_i + dept_no) == null) {
                                keyMap.put(seg_no_i + dept_no, true);
                                Map deptMap = new HashMap();
                                List persList = new ArrayList();
                                deptMap.put("dept_no", dept_no);
                                deptMap.put("dept_name", obj_j.getString("dept_name"));
                                deptMap.put("subitem", persList);
                                deptList.add(deptMap);
                                for (int k = 0; k < ja.length(); k++) {
                                    JSONObject obj_k = ja.getJSONObject(k);
                                    // People are matched on dept_no alone, so rows that have the
                                    // same dept_no under another seg_no are listed under this
                                    // department too.
                                    if (dept_no.equals(obj_k.getString("dept_no"))) {
                                        Map persMap = new HashMap();
                                        persMap.put("pers_no", obj_k.getString("pers_no"));
                                        persMap.put("pers_name", obj_k.getString("pers_name"));
                                        persMap.put("dept_no", obj_k.getString("dept_no"));
                                        persMap.put("dept_name", obj_k.getString("dept_name"));
                                        // A blank post number or name is shown as "-".
                                        persMap.put("post_no", "".equals(obj_k.getString("post_no")) ? "-" : obj_k.getString("post_no"));
                                        persMap.put("post_name", "".equals(obj_k.getString("post_name")) ? "-" : obj_k.getString("post_name"));
                                        // Y when pers_no equals the staff number of a record in
                                        // selectPers.
                                        persMap.put("flag", isSelectedPers(obj_k.getString("pers_no")) ? "Y" : "N");
                                        // The type comes from the matching selected record, or "-"
                                        // when none applies.
                                        persMap.put("pers_type", getSelectPersType(obj_k.getString("pers_no")));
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

    // 获取选择的人所属的人员类型
    private String getSelectPersType(String persNo) {
        String persType = "-";
        // A cheap substring pre-check: without a comma, or without persNo anywhere in the text,
        // nothing is selected. The exact staff-number match is done in the loop below.
        if (!selectPers.contains(",") || !selectPers.contains(persNo)) {// 没有选中的人
            return persType;
        }
        String[] selects = null;
        if (selectPers.contains(";")) {
            selects = selectPers.split(";");
        } else {
            selects = new String[]{selectPers};
        }
        // 每条记录以逗号分隔，第2项为工号，共7项时第7项为人员类型
        for (String s : selects) {
            // For a record A,007,b,c,d,e,K and persNo 007, fields[1] matches and fields[6] gives
            // K; a matching record that does not have exactly seven fields leaves "-".
            String[] fields = s.split(",");
            if (fields[1].equals(persNo)) {
                if (fields.length == 7) {
                    persType = fields[6];
                }
                break;
            }
        }

        return persType;
    }

    // 判断工号是否与已选记录中的工号完全一致
    private boolean isSelectedPers(String persNo) {
        // Records are split on ';' and fields on ','; only the second field is compared. Records
        // with fewer than two fields are skipped, so an empty selectPers gives false.
        for (String s : selectPers.split(";")) {
            String[] fields = s.split(",");
            if (fields.length > 1 && fields[1].equals(persNo)) {
                return true;
            }
        }
        return false;
    }
}
