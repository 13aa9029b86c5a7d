/*
 * Loads one visit record from a web service and shows it in a two-tab pager with a details
 * fragment and an opinion fragment, and lets the user mark it read, approve it, or upload it.
 * onCreate reads the intent extras, builds the views, then callService starts a worker thread that
 * sends the request envelope from paramsPack through WebServiceRequest and parses the reply into
 * visitInfo and reviewList. When that reply is parsed, message 1 is posted to handler2, which runs
 * on the UI thread, passes the data to detailsFragment, and picks which of tv_right and approvel
 * to show from the segment number, the record status and the current user's review entry. Clicks
 * then go either to callRightService, which reports back as message 2, or, after a confirmation
 * dialog, to uploadFufen. When the segment is "00106", the same worker thread also fetches
 * sub-items before posting message 1. If isCommitOpinionsSuccess was set, leaving the screen
 * returns RESULT_OK.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.visit.entity.BaseResponse;
import com.renrirex.commerceonline.visit.entity.ByVisitPeopleInfo;
import com.renrirex.commerceonline.visit.entity.DetailsInfo;
import com.renrirex.commerceonline.visit.entity.OpinionsInfo;
import com.renrirex.commerceonline.visit.entity.VisitBguserInfo;
import com.renrirex.commerceonline.visit.entity.VisitPhotoInfo;
import com.renrirex.commerceonline.visit.entity.VisitSubItemEntity;
import com.renrirex.commerceonline.visit.entity.VisitSubResult;
import com.renrirex.commerceonline.visit.html.DetailsAdapter;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  走访详情
 */
public class DetailsActivity extends FragmentActivity implements
        View.OnClickListener {
    private Button btn_left;
    private TextView tv_right;
    /**
     * Written by findPersList on a worker thread and read on the UI thread by handler2 and
     * uploadFufen; it stays null until the first detail reply is parsed successfully.
     */
    DetailsInfo visitInfo;
    /**
     * Taken from the intent in findViews and sent as the record key in every request this screen
     * makes.
     */
    private String visit_code_ex;
    private String yd_status;
    /**
     * Never null (defaults to an empty string); it is only forwarded to opinionFragment in its
     * argument bundle.
     */
    private String mess_write;
    /**
     * Replaced each time startLoadData or uploadFufen runs, so every callback dismisses whichever
     * dialog the latest request opened.
     */
    private LoadingDialog proDialog;
    private TextView tite_tv;
    private TextView approvel;
    private SlidingTabLayout mTabLayout;
    private ViewPager mViewPager;
    private DetailsAdapter mAdapter;
    /**
     * Set by handler2 after a successful approval, or from outside through
     * setCommitOpinionsSuccess; the back button and back key turn it into RESULT_OK for the
     * caller.
     */
    private boolean isCommitOpinionsSuccess = false;
    /**
     * Defaults to an empty string in onCreate, so the bundle passed to opinionFragment never
     * carries null here.
     */
    private String customerToDetail;
    private String actuser_sys_id;

    /**
     * Filled by getSubData on the worker thread, then handed to detailsFragment on the UI thread.
     */
    private List<VisitSubItemEntity> subItemEntityList;

    /**
     * URL and NAMESPACE are shared by all four web service calls in this activity; only the method
     * name inside the envelope changes.
     */
    String URL = ConstantData.YWSP_URL;
    String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    /**
     * The order in this list sets the tab indices: 0 is the details fragment and 1 is the opinion
     * fragment, in the same order as the titles array in setViews.
     */
    List<Fragment> fragments;
    /**
     * Rebuilt from the reply on every successful findPersList; handler2 scans it for the current
     * user's review entry.
     */
    List<OpinionsInfo> reviewList;

    DetailsFragment detailsFragment;
    OpinionFragment opinionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datails);
        // The extra is read twice, and a missing value becomes an empty string.
        customerToDetail = getIntent().getStringExtra("to_details") == null ? "" : getIntent().getStringExtra("to_details");
        // findViews must run before callService because it reads visit_code_ex, actuser_sys_id and
        // yd_status from the intent, and setViews must run first too because it creates
        // detailsFragment, which handler2 uses.
        findViews();
        setViews();
        callService();
    }

    public void startLoadData() {
        // Each request path calls this first so proDialog points at the dialog that its callback
        // will dismiss later.
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        Thread GetData = new Thread(new Getdata());
        GetData.start();
    }

    public class Getdata implements Runnable {
        public void run() {

        }
    }

    /**
     * 调用接口
     */
    public void callRightService() {
        // Marks the record read or approved by calling the exeReadBF method; on success handler2
        // gets message 2, and on failure message 0 with the error text.
        startLoadData();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", Utils.getSeg_no(this));
            json.put("user_id", Utils.getUserId(this));
            json.put("visit_code_ex", visit_code_ex);
        } catch (JSONException e) {
            // If a put fails, the error is only logged and the request still goes out with
            // whatever fields were already added.
            e.printStackTrace();
        }

        findList(json, new IViewDataMgr() {
            // findList calls these callbacks on its worker thread, so view changes go through
            // handler2 rather than being made here.
            public void onSucess(Object obj) {
                super.onSucess(obj);
                Message msg = handler2.obtainMessage();
                msg.what = 2;
                msg.obj = obj;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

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
     * 调用接口
     */
    public void callService() {
        // Fetches the full visit record with the findInterWestProLayBF method; the parsed
        // DetailsInfo comes back as message 1.
        startLoadData();

        JSONObject json2 = new JSONObject();
        try {
            json2.put("seg_no", Utils.getSeg_no(this));
            json2.put("visit_code_ex", visit_code_ex);
            // visit_code_ex and actuser_sys_id have no default; org.json drops a key whose value
            // is null, so a missing extra leaves that field out of the request.
            json2.put("actuser_sys_id", actuser_sys_id);
            json2.put("user_id", Utils.getUserId(this));
            json2.put("yd_status", yd_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findPersList(json2, new IViewDataMgr() {
            public void onSucess(Object obj) {
                super.onSucess(obj);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = obj;
                handler2.sendMessage(msg);
                // For segment "00106" the dialog stays open because getSubData has already run on
                // this thread, and its success or fail handler dismisses the dialog on the UI
                // thread.
                if (!Utils.getSeg_no().equals("00106")){
                    proDialog.dismiss();
                }
            }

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
     * 封装json对象
     */
    public List<String[]> paramsPack(JSONObject jsonParams, String method)
            throws JSONException {
        // Wraps the parameters as {"strJson": params} inside a service envelope, which is built as
        // text with the service name from Utils.getServiceName() and the given method name. For
        // example, method "exeReadBF" gives methodName "exeReadBF" and a data value of
        // {"strJson":{"seg_no":…}}. The result is a single ("data", envelope) pair, marked as
        // compressed but not encrypted.
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String strJson = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + Utils.getServiceName()
                + "\",\"methodName\":\""
                + method
                + "\",\"parameter_encryptdata\":\"false\"},\"data\":"
                + packParams.toString()
                + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        String[] temp = {"data", strJson};
        list.add(temp);
        return list;
    }

    /**
     * 调用webserver传json请求数据
     */
    public void findPersList(final JSONObject jsonParams,
                             final NetCallBack netCallBack) {
        // The whole request and all parsing run off the UI thread, and each outcome is reported
        // through netCallBack.
        new Thread() {
            @Override
            public void run() {
                try {
                    List<String[]> list = new ArrayList<String[]>();
                    String[] temp = {"data", jsonParams.toString()};
                    list.add(temp);
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(jsonParams, "findInterWestProLayBF"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Success needs two flags: a top-level status of "1", and then a "mes" of "1"
                    // inside data; if either is different, the top-level "msg" is reported.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            // Only the first entry of "zhuxiang" is used; an empty array throws
                            // JSONException, which the catch turns into the generic server error.
                            JSONObject object = jsonArr.getJSONObject(0);
                            visitInfo = new DetailsInfo();
                            visitInfo.setVisit_code_ex(object
                                    .getString("visit_code_ex"));
                            visitInfo
                                    .setVisit_title(object.has("visit_title") ? object.getString("visit_title") : "");
                            // The display type comes from visit_type_name and the activity type
                            // from plan_visit_type, not from keys with matching names.
                            visitInfo.setVisit_type(object.has("visit_type_name") ? object
                                    .getString("visit_type_name") : "");
                            visitInfo
                                    .setActivity_visit_type(object.has("plan_visit_type") ? object.getString("plan_visit_type") : "");
                            visitInfo
                                    .setUser_name_zf(object.has("user_name_zf") ? object.getString("user_name_zf") : "");
                            visitInfo
                                    .setKey_customer_desc(object.has("key_customer_desc") ? object.getString("key_customer_desc") : "");
                            visitInfo
                                    .setMessage_writer_tel(object.has("message_writer_tel") ? object.getString("message_writer_tel") : "");
                            visitInfo
                                    .setVisit_content(object.has("visit_content") ? object.getString("visit_content") : "");
                            visitInfo
                                    .setVisit_content_name(object.has("visit_content_name") ? object.getString("visit_content_name") : "");
                            visitInfo
                                    .setVisit_content_path(object.has("visit_content_path") ? object.getString("visit_content_path") : "");
                            visitInfo
                                    .setStatus(object.has("status") ? object.getString("status") : "");
                            visitInfo
                                    .setSubmit_date(object.has("submit_date") ? object.getString("submit_date") : "");
                            visitInfo
                                    .setSubmit_person_name(object.has("submit_person_name") ? object.getString("submit_person_name") : "");
                            visitInfo
                                    .setFile_name(object.has("file_name") ? object.getString("file_name") : "");
                            visitInfo
                                    .setFile_path(object.has("file_path") ? object.getString("file_path") : "");

                            // The arrays "zfuser", "bguser", "picture" and "reviewList" are
                            // required; if any is missing, getJSONArray throws and the whole load
                            // fails with the generic error.
                            JSONArray jsonArr2 = object.getJSONArray("zfuser");
                            ArrayList<ByVisitPeopleInfo> zfuserInfoList = new ArrayList<ByVisitPeopleInfo>();
                            for (int i = 0; i < jsonArr2.length(); i++) {
                                JSONObject jsonObj = jsonArr2.getJSONObject(i);
                                ByVisitPeopleInfo zfuserInfo = new ByVisitPeopleInfo();
                                zfuserInfo
                                        .setPartment(jsonObj.has("active_dept_id") ? jsonObj.getString("active_dept_id") : "");
                                zfuserInfo
                                        .setPost(jsonObj.has("title") ? jsonObj.getString("title") : "");
                                zfuserInfo
                                        .setName(jsonObj.has("pers_name") ? jsonObj.getString("pers_name") : "");
                                zfuserInfo
                                        .setActive_peple_flag_desc(jsonObj.has("active_peple_flag_desc") ? jsonObj.getString("active_peple_flag_desc") : "");
                                zfuserInfo
                                        .setCheckState("T");
                                zfuserInfoList.add(zfuserInfo);
                            }
                            visitInfo.setVisitZfuserInfo(zfuserInfoList);

                            visitInfo
                                    .setVisit_date(object.has("visit_date") ? object.getString("visit_date") : "");
                            visitInfo
                                    .setVisit_place(object.has("visit_place") ? object.getString("visit_place") : "");

                            JSONArray jsonArray3 = object.getJSONArray("bguser");
                            List<VisitBguserInfo> bguserInfoList = new ArrayList<VisitBguserInfo>();
                            for (int k = 0; k < jsonArray3.length(); k++) {
                                JSONObject jsonObj = jsonArray3.getJSONObject(k);
                                VisitBguserInfo bguserInfo = new VisitBguserInfo();
                                bguserInfo
                                        .setActive_peple_flag_desc(jsonObj.has("active_peple_flag_desc") ? jsonObj.getString("active_peple_flag_desc") : "");
                                bguserInfo
                                        .setActive_dept(jsonObj.has("active_dept") ? jsonObj.getString("active_dept") : "");
                                bguserInfo
                                        .setActive_peple_flag(jsonObj.has("active_peple_flag") ? jsonObj.getString("active_peple_flag") : "");
                                bguserInfo
                                        .setTitle(jsonObj.has("title") ? jsonObj.getString("title") : "");
                                bguserInfo
                                        .setQt_flag(jsonObj.has("qt_flag") ? jsonObj.getString("qt_flag") : "");
                                bguserInfo
                                        .setStaff_id(jsonObj.has("staff_id") ? jsonObj.getString("staff_id") : "");
                                bguserInfo
                                        .setPers_name(jsonObj.has("pers_name") ? jsonObj.getString("pers_name") : "");
                                bguserInfoList.add(bguserInfo);
                            }
                            visitInfo.setVisitBguserInfo(bguserInfoList);
                            visitInfo
                                    .setVisit_tit(object.has("visit_tit") ? object.getString("visit_tit") : "");
                            visitInfo
                                    .setF_visit_tit(object.has("f_visit_tit") ? object.getString("f_visit_tit") : "");
                            visitInfo
                                    .setEchoic_que(object.has("echoic_que") ? object.getString("echoic_que") : "");

                            JSONArray jsonArr4 = object.getJSONArray("picture");
                            List<VisitPhotoInfo> photoInfoList = new ArrayList<VisitPhotoInfo>();
                            for (int j = 0; j < jsonArr4.length(); j++) {
                                JSONObject jsonObj = jsonArr4.getJSONObject(j);
                                VisitPhotoInfo photoInfo = new VisitPhotoInfo();
                                // The image path is built from the entry's seg_no and
                                // picture_file_name, and both are required here even though the
                                // file name below has a fallback.
                                String new_file_path = "http://images.example/pss/gmzfhd_img/" + jsonObj.getString("seg_no") + "/" + jsonObj.getString("picture_file_name");
                                photoInfo
                                        .setFilePath(new_file_path);
                                photoInfo
                                        .setFileName(jsonObj.has("picture_file_name") ? jsonObj.getString("picture_file_name") : "");
                                photoInfoList.add(photoInfo);
                            }
                            visitInfo.setVisitPhotoInfoList(photoInfoList);
                            JSONArray jsonArr5 = object.getJSONArray("reviewList");
                            // The field is reassigned on this worker thread before message 1 is
                            // posted, so handler2 sees the new list.
                            reviewList = new ArrayList<OpinionsInfo>();
                            for (int i = 0; i < jsonArr5.length(); i++) {
                                JSONObject jsonObj = jsonArr5.getJSONObject(i);
                                OpinionsInfo opinionsInfo = new OpinionsInfo();
                                opinionsInfo
                                        .setTaster_id(jsonObj.has("taster_id") ? jsonObj.getString("taster_id") : "");
                                opinionsInfo
                                        .setReview_status(jsonObj.has("review_status") ? jsonObj.getString("review_status") : "");
                                reviewList.add(opinionsInfo);
                            }
                            visitInfo.setReviewList(reviewList);
                            if (Utils.getSeg_no().equals("00106")) {
                                // Runs synchronously on this same thread, so its UI-thread work is
                                // queued before message 1 below, and detailsFragment receives the
                                // sub-items before setData.
                                getSubData();
                            }
                            netCallBack.onSucess(visitInfo);
                        } else {
                            netCallBack.onFail(new AppErr(result
                                    .getString("msg"), 100));
                        }
                    } else {
                        netCallBack.onFail(new AppErr(result.getString("msg"),
                                100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only JSON errors are caught here; they are reported as a generic server
                    // error with code 100.
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        }.start();
    }

    /**
     * 调用webserver传json请求数据
     */
    public void findList(final JSONObject jsonParams,
                         final NetCallBack netCallBack) {
        // Same request pattern as findPersList, but the reply's "data" member is passed back as a
        // string and not parsed further.
        new Thread() {
            @Override
            public void run() {
                try {
                    List<String[]> list = new ArrayList<String[]>();
                    String[] temp = {"data", jsonParams.toString()};
                    list.add(temp);
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(jsonParams, "exeReadBF"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // String.valueOf accepts a status sent as either a number or a string; a
                    // numeric 1 becomes "1" and counts as success.
                    String status = String.valueOf(result.get("status"));
                    if ("1".equals(status)) {
                        netCallBack.onSucess(result.get("data").toString());
                    } else {
                        netCallBack.onFail(new AppErr(result.getString("msg"),
                                100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        }.start();
    }

    /**
     * 获取走访子项数据
     */
    private void getSubData() {
        JSONObject param = new JSONObject();
        try {
            param.put("seg_no", Utils.getSeg_no(this));
            param.put("visit_code_ex", visit_code_ex);
            param.put("subkey_number", "");
            Object obj = WebServiceRequest.CallWebService(
                    ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                    paramsPack(param, "findVisitActivityD"), URL);

            JSONObject result = new JSONObject(obj.toString());
            Log.i("TAG", "");

            // The anonymous TypeToken keeps the generic type argument, so Gson fills data as a
            // VisitSubResult and not as a plain map.
            BaseResponse<VisitSubResult> response = new Gson().fromJson(result.toString(),
                    new TypeToken<BaseResponse<VisitSubResult>>() {
                    }.getType());
            // A missing or non-"1" status shows the response message; a "1" status with no
            // zhuxiang list closes the dialog silently, because the empty message is not toasted.
            if (!TextUtils.isEmpty(response.getStatus()) && "1".equals(response.getStatus())) {
                if (response.getData().getZhuxiang() != null) {
                    subItemEntityList = response.getData().getZhuxiang();
                    for (int i = 0; i < subItemEntityList.size(); i++) {
                        VisitSubItemEntity subEntity = subItemEntityList.get(i);
                        // Each sub-item gets its own ImageInfo list, where every photo's
                        // file_code_ex is used both as the URL and as the key for ImageLoader's
                        // disk cache.
                        ArrayList<ImageInfo> imageInfoList = new ArrayList<>();
                        if (subEntity.getZixiang() != null) {
                            for (VisitPhotoInfo photoInfo : subEntity.getZixiang()) {
                                ImageInfo imageInfo = new ImageInfo();
                                imageInfo.setUrl(photoInfo.getFile_code_ex());
                                imageInfo.setImageFile(
                                        ImageLoader.getInstance().getDiskCache().get(
                                                photoInfo.getFile_code_ex()));
                                imageInfoList.add(imageInfo);
                            }
                        }
                        // Set even when zixiang is null, so each sub-item ends up with a non-null
                        // image list, possibly empty.
                        subEntity.setImageList(imageInfoList);
                    }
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
     * 子项数据获取成功
     */
    private void getSubDataSuccess() {
        // Posts to the UI thread because it is called from the worker thread; it closes the dialog
        // that callService left open for segment "00106".
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proDialog.dismiss();
                detailsFragment.setSubItemEntityList(subItemEntityList);
            }
        });
    }

    /**
     * 子项数据获取失败
     */
    private void getSubDataFail(final String message) {
        // Always dismisses the dialog and shows a toast only for a non-empty message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                proDialog.dismiss();
                if (!TextUtils.isEmpty(message)) {
                    showMessage(message);
                }
            }
        });
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        // Sets the fixed title and the default label of the right-hand action, and sends clicks on
        // tv_right and approvel to onClick.
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        tite_tv.setText("走访详情");
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("阅毕");
        tv_right.setOnClickListener(this);

        approvel = (TextView) findViewById(R.id.approvel);
        approvel.setOnClickListener(this);

        btn_left = (Button) findViewById(R.id.btn_back);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit rule as onKeyDown: the caller gets RESULT_OK only after a successful
                // approval.
                if (isCommitOpinionsSuccess) {
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        mTabLayout = (SlidingTabLayout) findViewById(R.id.bldz_circle_tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.pager);

        // These extras have to be read before callService builds its request; mess_write and
        // yd_status default to empty strings, while the other two may stay null.
        visit_code_ex = getIntent().getStringExtra("visit_code_ex");
        actuser_sys_id = getIntent().getStringExtra("actuser_sys_id");
        mess_write = getIntent().getStringExtra("mess_write") == null ? "" : getIntent().getStringExtra("mess_write");
        yd_status = getIntent().getStringExtra("yd_status") == null ? "" : getIntent().getStringExtra("yd_status");
    }

    /**
     * 初始化控件设置
     */
    private void setViews() {
        // Reset on every setup, so a new screen starts without a success result.
        isCommitOpinionsSuccess = false;
        mTabLayout.setIndicatorColor(getResources().getColor(R.color.blue_Color));
        mTabLayout.setTextSelectColor(getResources().getColor(R.color.blue_Color));
        mTabLayout.setDividerColor(getResources().getColor(R.color.blue_Color));
        String[] titles = {"详情", "意见流转"};
        // Segment "00106" gives the second tab a different title; the number of tabs and their
        // order stay the same.
        if (Utils.getSeg_no().equals("00106")) {
            titles = new String[]{"详情", "处理情况"};
        }
        fragments = new ArrayList<>();
        detailsFragment = new DetailsFragment();
        opinionFragment = new OpinionFragment();
        // Only opinionFragment gets arguments; detailsFragment receives its data later through
        // setData and setSubItemEntityList.
        Bundle bundle = new Bundle();
        bundle.putString("mess_write", mess_write);
        bundle.putString("visit_code_ex", visit_code_ex);
        bundle.putString("customerToDetail", customerToDetail);
        opinionFragment.setArguments(bundle);
        fragments.add(detailsFragment);
        fragments.add(opinionFragment);
        mAdapter = new DetailsAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        // The titles array must have one entry per fragment, which is two here.
        mTabLayout.setViewPager(mViewPager, titles);
        mViewPager.setCurrentItem(0);
        // The tab listener and the page listener below keep the tab strip and the pager in step in
        // both directions.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Created as a field, so it is bound to the UI thread's looper, and handleMessage can change
     * views for messages sent from worker threads.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 2:
                    // After callRightService succeeds, segments "00103" and "00101" treat the
                    // click as an approval: they flag success and hide approvel. Other segments
                    // hide the read button instead.
                    if (Utils.getSeg_no().equals("00103") || "00101".equals(Utils.getSeg_no())) {
                        isCommitOpinionsSuccess = true;
                        approvel.setVisibility(View.GONE);
                    } else {
                        tv_right.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // A null visitInfo means nothing was parsed, so no button is changed.
                    if (visitInfo != null) {
                        detailsFragment.setData(visitInfo);
                        // This segment list must match the one in onClick; segments in it use
                        // tv_right for uploading, and segments outside it use tv_right for marking
                        // read.
                        if (Utils.getSeg_no().equals("00100") ||
                                Utils.getSeg_no().equals("00171") ||
                                "00147".equals(Utils.getSeg_no()) ||
                                "00135".equals(Utils.getSeg_no()) ||
                                "00136".equals(Utils.getSeg_no()) ||
                                "00134".equals(Utils.getSeg_no()) ||
                                "00153".equals(Utils.getSeg_no()) ||
                                "00137".equals(Utils.getSeg_no()) ||
                                "00138".equals(Utils.getSeg_no()) ||
                                "00141".equals(Utils.getSeg_no()) ||
                                "00103".equals(Utils.getSeg_no()) ||
                                "00106".equals(Utils.getSeg_no()) ||
                                "00101".equals(Utils.getSeg_no()) ||
                                "00182".equals(Utils.getSeg_no())) {
                            // Example: a record with status "22" in segment "00100" has its right
                            // button relabelled and shown, and then the handler returns.
                            if (visitInfo.getStatus().equals("10") || visitInfo.getStatus().equals("22")) {
                                tv_right.setText("上传股份");
                                tv_right.setVisibility(View.VISIBLE);
                            }
                            // Of the listed segments, only "00103" and "00101" go on to the review
                            // check, which may show approvel; for the rest, return works like
                            // break.
                            if (!Utils.getSeg_no().equals("00103") && !"00101".equals(Utils.getSeg_no())) {
                                return;
                            } else {
                                if (reviewList == null || reviewList.size() <= 0) {
                                    return;
                                } else {
                                    // approvel is shown only when the current user has a review
                                    // entry with status "10"; the loop stops at the first such
                                    // entry.
                                    for (OpinionsInfo opinionInfo : reviewList) {
                                        if (opinionInfo.getTaster_id().equals(Utils.getUserId(DetailsActivity.this))) {
                                            if (opinionInfo.getReview_status().equals("10")) {
                                                approvel.setVisibility(View.VISIBLE);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Segments outside the list show the read button under the same rule:
                            // the current user must have a review entry with status "10".
                            if (reviewList != null && reviewList.size() > 0) {
                                for (OpinionsInfo opinionInfo : reviewList) {
                                    if (opinionInfo.getTaster_id().equals(Utils.getUserId(DetailsActivity.this))) {
                                        if (opinionInfo.getReview_status().equals("10")) {
                                            tv_right.setVisibility(View.VISIBLE);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };


    @Override
    public void onClick(View v) {
        // What tv_right does depends on the segment: listed segments ask to confirm an upload, and
        // all other segments send the read call right away. approvel always sends the read/approve
        // call.
        switch (v.getId()) {
            case R.id.tv_right:
                if (Utils.getSeg_no().equals("00100") ||
                        Utils.getSeg_no().equals("00171") ||
                        "00147".equals(Utils.getSeg_no()) ||
                        "00135".equals(Utils.getSeg_no()) ||
                        "00136".equals(Utils.getSeg_no()) ||
                        "00134".equals(Utils.getSeg_no()) ||
                        "00153".equals(Utils.getSeg_no()) ||
                        "00137".equals(Utils.getSeg_no()) ||
                        "00138".equals(Utils.getSeg_no()) ||
                        "00141".equals(Utils.getSeg_no()) ||
                        "00103".equals(Utils.getSeg_no()) ||
                        "00106".equals(Utils.getSeg_no()) ||
                        "00101".equals(Utils.getSeg_no()) ||
                        "00182".equals(Utils.getSeg_no())) {
                    showUploadGufenAlertDialog();
                } else {
                    callRightService();
                }
                break;
            case R.id.approvel:
                callRightService();
                break;
            default:
                break;
        }
    }

    /**
     * Confirming runs uploadFufen before closing the dialog, and cancelling only closes it.
     */
    private void showUploadGufenAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定上传股份？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        uploadFufen();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set before finish so the calling activity receives RESULT_OK after a
        // successful approval.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCommitOpinionsSuccess) {
                setResult(RESULT_OK);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets other code report a successful opinion submission, so that leaving the screen returns
     * RESULT_OK.
     */
    public void setCommitOpinionsSuccess(boolean commitOpinionsSuccess) {
        isCommitOpinionsSuccess = commitOpinionsSuccess;
    }

    /**
     * Uploads the record with the exeVisitUploadGF method, sending the status and code from
     * visitInfo, so it depends on a detail load having succeeded. That holds because the upload
     * button only appears after handler2 has handled message 1.
     */
    private void uploadFufen() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(DetailsActivity.this));
                    json.put("status", visitInfo.getStatus());
                    json.put("visit_code_ex", visitInfo.getVisit_code_ex());
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, NAMESPACE,
                            paramsPack(json, "exeVisitUploadGF"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Success needs a status of "1" and then a data message of "1"; otherwise
                    // message_desc, or the top-level msg, is shown as a toast.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            onuploadSuccess();
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread, so it switches to the UI thread, dismisses the dialog if it
     * is showing, and hides the upload button so the record cannot be uploaded again from this
     * screen.
     */
    private void onuploadSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                tv_right.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shared by the upload path; it dismisses the dialog if it is showing and shows the message as
     * a short toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(DetailsActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used by the sub-item failure path, and shows a long toast.
     */
    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
