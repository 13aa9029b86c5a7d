/*
 * Shows the people a visit record has been passed to, each with their review status and date, and
 * lets the user add more. The seg_no and visit_code_ex extras of the launching intent name the
 * visit. getDataByPage sends them to the web service on a worker thread, parses the reply into
 * VisitExchangeInfo rows and hands them to onSuccess or onFail, which update the adapter and load
 * view on the UI thread. The add button opens a company-and-department picker. On return,
 * onActivityResult condenses the picked names into can and fires two web calls, an insert and an
 * approval record, whose callbacks post to handler2; a successful insert clears the selection and
 * reloads the list.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.visit.adapter.VisitExchangeAdapter;
import com.renrirex.commerceonline.visit.entity.VisitExchangeInfo;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitExchangeActivity extends BaseNaviBarActivity{

    public static final String REQUEST_PARAM_SEG_NO = "seg_no";
    public static final String REQUEST_PARAM_VISIT_CODE_EX = "visit_code_ex";

    /**
     * The endpoint and namespace are shared by all three web calls. method names only the list
     * query; the insert and approval calls pass their method names straight to paramsPack.
     */
    String URL = ConstantData.YWSP_URL;
    private static String method = "findTasterListBF";
    private static String NAMESPACE = ConstantData.YWSP_NAMESPACE;

    private LoadViewHelper mLoadViewHelper;
    private ListView mDataLv;
    private VisitExchangeAdapter adapter;

    private Button btn_add_exchange;

    /**
     * onActivityResult matches this code to recognise the picker's result.
     */
    private static final int PARTICIPANT_REQUESTCODE = 103;//参加人
    /**
     * Raw selection string read from the application after the picker returns. It is handed back
     * to the picker as its preset selection and cleared once an insert succeeds.
     */
    private String taster = "";
    /**
     * Condensed form of taster that keeps the first two comma fields of each semicolon-separated
     * entry; it is sent as the taster parameter of the approval call.
     */
    private String can = "";
    /**
     * Wait dialog shared by the list load and the two add calls; each path dismisses whatever
     * dialog this field holds when it finishes.
     */
    protected LoadingDialog proDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getParentParas(){ }

    @Override
    protected void saveLog() { }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_visit_exchange;
    }

    @Override
    protected void findViews() {
        mDataLv = findViewById(R.id.bldz_sticky_list);
        // LoadViewHelper is built around the list view, and onSuccess, onFail and the retry
        // listeners drive its loading and empty states. setViews relies on these lookups having
        // run first.
        mLoadViewHelper = new LoadViewHelper(mDataLv);
        btn_add_exchange = findViewById(R.id.btn_add_exchange);
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected void setViewsShow() {
        
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PARTICIPANT_REQUESTCODE:
                // Only an OK result is handled; a cancelled pick leaves taster, can and the
                // application's stored name as they were.
                if (RESULT_OK == resultCode) {
                    // The picker returns its selection through the application object, not the
                    // result intent, so data is not read here.
                    taster = ((ExitApplication) getApplication()).getName();
                    if (!"".equals(taster)) {
                        //审核意见列表传值
                        String[] str = taster.split(";");
                        can = "";
                        // Each entry must have at least two comma fields or split(",")[1] throws.
                        // For example, taster "id1,name1,x;id2,name2" gives can
                        // "id1,name1;id2,name2".
                        for (String s : str) {
                            if ("".equals(can)) {
                                can = s.split(",")[0] + "," + s.split(",")[1];
                            } else {
                                // can is built afresh from each pick; it is also cleared when
                                // handler2 receives what == 2, after the insert succeeds.
                                can = can + ";" + s.split(",")[0] + "," + s.split(",")[1];
                            }
                        }
                        //添加记录
                        callinsertAdvice();
                        // Called right after callinsertAdvice, so both requests run at once on
                        // separate threads. Calling callinsertAdvice first means startLoadData has
                        // replaced proDialog before either callback dismisses it.
                        callOpinionService();
                    }
                    ((ExitApplication) getApplication()).setName("");
                }
                break;
            default:
                break;
        }
    }

    public class Getdata implements Runnable {
        @Override
        public void run() {
        }
    }
    //直接弹出窗口
    public void startLoadData() {
        // Replaces proDialog with the instance from LoadingDialog.getInstance; the insert and
        // approval callbacks dismiss this reference.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        Thread GetData = new Thread(new Getdata());
        GetData.start();
    }

    /**
     * 添加人
     */
    Handler handler2 = new Handler() {
        // handler2 is created while the activity is constructed on the main thread, so
        // handleMessage runs there. The network callbacks run on worker threads and use it to
        // reach the UI.
        @Override
        public void handleMessage(Message msg) {
            // what == 2 (insert succeeded) refreshes the list and failure messages (0) are shown.
            // The opinion-list result (3) is posted but ignored.
            switch (msg.what) {
                case 0:
                    // obj carries the AppErr message text from either call's onFail.
                    Toast.makeText(VisitExchangeActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    //添加人之后，都在加载页面，实时刷新显示
                    taster = "";
                    can = "";
                    // Reloads from the server so the newly inserted person appears; because taster
                    // is cleared, the next picker opens with no preset.
                    getDataByPage();
                    break;
                default:
                    break;
            }
        }
    };

    /*
     * 实际是添加组员操作，，之后刷新整个界面
     */
    public void callinsertAdvice() {
        // startLoadData runs before the request so the callbacks below have a dialog to dismiss.
        startLoadData();
        //定义json
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            // seg_no and user_id come from Utils, not the intent, while the visit code comes from
            // the intent extra.
            json.put("seg_no", Utils.getSeg_no(this));
            json.put("user_id", Utils.getUserId(this));
            json.put("visit_code_ex", getVisitCodeEx());
            json.put("review_advice", "");
            json.put("entry_flag", "1.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These callbacks are invoked on finInsertAdvice's worker thread, so they pass the outcome
        // to handler2 instead of touching views.
        finInsertAdvice(json, new IViewDataMgr() {
            @Override
            public void onSucess(Object o) {
                super.onSucess(o);
                Message msg = handler2.obtainMessage();
                msg.what = 2;
                msg.obj = o;
                handler2.sendMessage(msg);
                //关闭等待框
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr err) {
                super.onFail(err);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = err.getErrMsg();
                handler2.sendMessage(msg);
                //关闭等待框
                proDialog.dismiss();
            }
        });
    }

    /**
     * Sends jsonParams as insertAdviceBF on a new thread and reports through netCallBack from that
     * thread. Status "1" counts as success and passes the raw reply on, and any other status fails
     * with the reply's msg. A reply that is not JSON or lacks status or msg fails with the fixed
     * server-error text; every failure uses code 100.
     */
    public void finInsertAdvice(final org.json.JSONObject jsonParams, final NetCallBack netCallBack) {
        //开启线程执行网络任务
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    List<String[]> list = new ArrayList<>();
                    list.add(new String[]{"data", jsonParams.toString()});
                    // paramsPack builds the actual request body from jsonParams and the method
                    // name.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE,
                            paramsPack(jsonParams, "insertAdviceBF"),
                            URL);

                    org.json.JSONObject result = new org.json.JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        netCallBack.onSucess(obj);
                    } else {
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        };
        thread.start();
    }

    //审核意见列表
    public void callOpinionService() {
        //定义json
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            // This call uses its own key names (setNo, userId, applyId) for the values the insert
            // sends as seg_no, user_id and visit_code_ex.
            json.put("setNo", Utils.getSeg_no(this));
            json.put("userId", Utils.getUserId(this));
            json.put("applyId", getVisitCodeEx());
            json.put("shzt", "20");
            json.put("shyj", "");
            // can must already be built when this runs, which onActivityResult ensures by filling
            // it before the call.
            json.put("taster", can);//参加人
            json.put("entry_flag", "1.1");//客户端的标志
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks dismiss proDialog, the same dialog the parallel insert call dismisses,
        // and they run on finOpinionList's worker thread.
        finOpinionList(json, new IViewDataMgr() {
            @Override
            public void onSucess(Object o) {
                super.onSucess(o);
                Message msg = handler2.obtainMessage();
                msg.what = 3;
                msg.obj = o;
                handler2.sendMessage(msg);
                //关闭等待框
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr err) {
                super.onFail(err);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = err.getErrMsg();
                handler2.sendMessage(msg);
                //关闭等待框
                proDialog.dismiss();
            }
        });
    }

    //审核意见列表
    public void finOpinionList(final org.json.JSONObject jsonParams, final NetCallBack netCallBack) {
        //开启线程执行网络任务
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    List<String[]> list = new ArrayList<String[]>();
                    list.add(new String[]{"data", jsonParams.toString()});
                    // Same envelope and endpoint as the insert call, with the method name
                    // exeRecordApproveBF.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
                            NAMESPACE,
                            paramsPack(jsonParams, "exeRecordApproveBF"),
                            URL);

                    org.json.JSONObject result = new org.json.JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Success needs status "1" and a data value of exactly "1". Status "1" with
                    // any other data fails with the fixed text 失败, and any other status fails with
                    // the reply's msg.
                    if ("1".equals(status)) {
                        if (result.getString("data").equals("1")) {
                            netCallBack.onSucess(obj);
                        } else {
                            netCallBack.onFail(new AppErr("失败", 100));
                        }
                    } else {
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        };
        thread.start();
    }

    /**
     * Builds the single request parameter: jsonParams is nested under strJson, and that object
     * becomes the data member of an envelope whose attr block names the service from
     * Utils.getServiceName() and the given methodName. For example, methodName "insertAdviceBF"
     * gives attr.methodName "insertAdviceBF" and data {"strJson":{...}}. The result is a
     * one-element list holding the pair {"data", envelope}.
     */
    public List<String[]> paramsPack(org.json.JSONObject jsonParams, String methodName) throws org.json.JSONException {
        org.json.JSONObject object = new org.json.JSONObject();
        object.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + object.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> paramsList = new ArrayList<>();
        paramsList.add(new String[]{"data", jsonString});
        return paramsList;
    }

    @Override
    protected void setViews() {
        adapter = new VisitExchangeAdapter(new ArrayList<VisitExchangeInfo>());
        mDataLv.setAdapter(adapter);

        btn_add_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //接转人
                Intent intent = new Intent(VisitExchangeActivity.this, CompanyAndDeptActivity.class);
                // The current taster string is passed as the picker's preset selection; it is
                // empty on first open and after a successful insert.
                intent.putExtra("request_param_select_pers", taster);
                startActivityForResult(intent, PARTICIPANT_REQUESTCODE);
            }
        });

        // proDialog is set before the first load so onSuccess and onFail can dismiss it when the
        // reply arrives.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        getDataByPage();
    }

    private void getDataByPage() {
        // Status "1" with data.mes "1" parses the zhuxiang array into rows, and mes "0" succeeds
        // with an empty list. Any other mes or status fails with the reply's top-level msg, and
        // unparsable JSON or a missing required key fails with 服务器异常.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    List<VisitExchangeInfo> visitInfoList = new ArrayList<>();
                    JSONObject json = new JSONObject();
                    // Both values come from the intent; JSONObject.put with a null value removes
                    // the key, so a missing extra leaves that key out of the request.
                    json.put(REQUEST_PARAM_SEG_NO, getSegNo());
                    json.put(REQUEST_PARAM_VISIT_CODE_EX, getVisitCodeEx());
                    json.put("user_id", Utils.getUserId(VisitExchangeActivity.this));

                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(json, method), URL);
                    JSONObject jsonResult = new JSONObject(obj.toString());
                    String status = jsonResult.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject object = jsonResult.getJSONObject("data");
                        String mes = object.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = object.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object3 = jsonArr.getJSONObject(i);
                                VisitExchangeInfo visitInfo = new VisitExchangeInfo();
                                // Each field falls back to an empty string when its key is absent,
                                // so a sparse row does not fail the parse; an array element that
                                // is not an object still throws and fails the whole load.
                                visitInfo.setSeg_no(object3.has("seg_no") ? object3.getString("seg_no") : "");
                                visitInfo.setTaster_id(object3.has("taster_id") ? object3.getString("taster_id") : "");
                                visitInfo.setTaster_name(object3.has("taster_name") ? object3.getString("taster_name") : "");
                                visitInfo.setReview_status(object3.has("review_status") ? object3.getString("review_status") : "");
                                visitInfo.setReview_status_desc(object3.has("review_status_desc") ? object3.getString("review_status_desc") : "");
                                visitInfo.setReview_date(object3.has("review_date") ? object3.getString("review_date") : "");
                                visitInfoList.add(visitInfo);
                            }
                            onSuccess(visitInfoList);
                        } else if ("0".equals(mes)) {

                            onSuccess(visitInfoList);
                        } else {
                            onFail(jsonResult.getString("msg"));
                        }
                    } else {
                        onFail(jsonResult.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }

        });
        thread.start();
    }

    /**
     * Called from the loader thread, so the work is posted to the UI thread. It restores the load
     * view, dismisses any showing dialog and replaces the adapter's rows. An empty list, whether
     * from mes "0" or an empty array, switches to the empty state with a tap-to-retry listener.
     */
    private void onSuccess(final List<VisitExchangeInfo> visitInfoList) {
        VisitExchangeActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mLoadViewHelper.restore();

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                adapter.replaceDataList(visitInfoList);
                if (visitInfoList.size() < 1) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Retry shows the loading state and reruns the same fetch; the next
                            // onSuccess restores the view.
                            mLoadViewHelper.showLoading();
                            getDataByPage();
                        }
                    });
                }

            }
        });
    }

    /**
     * Unlike onSuccess, this neither replaces the adapter data nor restores the load view, so rows
     * from an earlier load stay visible. Only an empty adapter switches to the retry state.
     */
    private void onFail(final String message) {
        VisitExchangeActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            getDataByPage();
                        }
                    });
                }

            }
        });
    }

    @Override
    public String getWinTitle() {
        return "流转详情";
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // The left navigation button closes this screen without a result.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    /**
     * Read from the launching intent on every call; the caller must supply it under
     * REQUEST_PARAM_SEG_NO.
     */
    private String getSegNo() {
        return getIntent().getStringExtra(REQUEST_PARAM_SEG_NO);
    }

    /**
     * Used by all three requests: under visit_code_ex for the list and insert, and as applyId for
     * the approval call.
     */
    private String getVisitCodeEx() {
        return getIntent().getStringExtra(REQUEST_PARAM_VISIT_CODE_EX);
    }
}
