/*
 * Shows a paged list of customer visit records loaded from a web service, with pull-down refresh,
 * pull-up loading and a filter screen. The user's level and department and any filter conditions
 * come from the launching intent, and the filter screen's result replaces the conditions.
 * getDataByPage sends them with the next page number on a background thread, parses the reply and
 * hands a list or an error message to onSuccess or onFail on the UI thread. Those two callbacks
 * share page_num and isLastPage with the refresh listener to decide whether rows replace or extend
 * the list. Row clicks open other screens, and the like toggle sends a request through
 * AttentionTask and then redraws just the visible row.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.CustomerVisitHomeAdapter;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
import com.renrirex.commerceonline.visit.entity.TasterNameInfo;
import com.renrirex.commerceonline.visit.entity.VisitPhotoInfo;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.entity.CustomerVisitInfo;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GmCustomerVisitListActivity extends BaseNaviBarActivity implements CustomerVisitHomeAdapter.CircleItemClickListener, View.OnClickListener {
    /**
     * Request code for the filter screen; a RESULT_OK reply overwrites the filter conditions and
     * may reload the list.
     */
    public static final int REQUEST_CODE_FILTER = 1001;
    /**
     * Handled like REQUEST_CODE_OPINOIN and 104: a RESULT_OK reply restarts the list from its
     * first page.
     */
    public static final int REQUEST_CODE_EDIT = 1002;
    /**
     * Used by the detail and exchange screens opened from a row, so returning from them with
     * RESULT_OK reloads the list.
     */
    public static final int REQUEST_CODE_OPINOIN = 1003;
    private XRefreshView mRefreshView;
    private ListView mDataLv;
    private LoadViewHelper mLoadViewHelper;
    private CustomerVisitHomeAdapter adapter;
    /**
     * Count of pages already shown. The request asks for page_num + 1, so 0 means the next reply
     * replaces the list instead of extending it.
     */
    private int page_num = 0;
    /**
     * Sent as the page size of each request and used by onFail to turn the row count back into a
     * page count.
     */
    private int page_size = 10;
    /**
     * Set once a reply brings fewer than 10 rows; while true, pull-up loading only shows a toast.
     */
    private boolean isLastPage = false;
    /**
     * Method name that paramsPack writes into the envelope for the list query; AttentionTask
     * passes its own name instead.
     */
    private static String method = "findReviewListBF";
    /**
     * Endpoint shared by the list query and AttentionTask.
     */
    public static String URL = ConstantData.VISITREPORT_DETAIL;
    public static String namespace = "http://handSmart.com";
    //查询条件
    private String visit_date_begin = "";
    /**
     * With visit_date_begin above, these filter conditions use "" for unset and are sent to the
     * server exactly as held.
     */
    private String visit_date_end = "";
    private String message_writer = "";
    private String seg_no_bf = "";
    private String visit_user = "";
    /**
     * Null means no customer filter, in which case the request sends an empty cust_id.
     */
    private PickCustomerInfo pickCustomerInfo;
    /**
     * Only created when returning from another screen; onSuccess and onFail dismiss it if it is
     * showing.
     */
    protected LoadingDialog proDialog;
    /**
     * Level and department come from the intent, go into every list request and are passed on to
     * the filter screen.
     */
    private String perLevel = "";
    private String dept_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void saveLog() {
    }

    @Override
    protected void getParentParas() {
        /**
         * 获取用户身份及部门信息
         */
        perLevel = getIntent().getStringExtra("pers_level");
        // unreview_flag and unreview_dept are declared near the end of the class; like perLevel
        // and dept_no they become null when the intent lacks the extra.
        unreview_flag = getIntent().getStringExtra("unreview_flag");
        unreview_dept = getIntent().getStringExtra("unreview_dept");
        dept_no = getIntent().getStringExtra("dept_no");

        /**
         * 条件查询返回
         */
        if (getIntent().getStringExtra("request_param_start_time") != null) {
            // Each condition is copied only when its extra is present, so a missing one keeps the
            // "" default.
            visit_date_begin = getIntent().getStringExtra("request_param_start_time");
        }
        if (getIntent().getStringExtra("request_param_end_time") != null) {
            visit_date_end = getIntent().getStringExtra("request_param_end_time");
        }
        if (getIntent().getStringExtra("request_param_writer") != null) {
            message_writer = getIntent().getStringExtra("request_param_writer");
        }
        if (getIntent().getStringExtra("request_param_segno") != null) {
            seg_no_bf = getIntent().getStringExtra("request_param_segno");
        }
        // The customer filter is a parcelable; without the extra it stays null.
        if (getIntent().getParcelableExtra("request_param_customer") != null) {
            pickCustomerInfo = getIntent().getParcelableExtra("request_param_customer");
        }
        if (getIntent().getStringExtra("request_param_visit_user") != null) {
            visit_user = getIntent().getStringExtra("request_param_visit_user");
        }
    }

    @Override
    protected void findViews() {
        mRefreshView = (XRefreshView) findViewById(R.id.bldz_circle_xrefreshview);
        mDataLv = (ListView) findViewById(R.id.bldz_sticky_list);
        // The helper wraps the ListView to switch between the list, a loading state and an empty
        // state with a retry click.
        mLoadViewHelper = new LoadViewHelper(mDataLv);
    }


    @Override
    protected void setViews() {
        isLastPage = false;

        // The adapter starts with no rows and is given the screen width in pixels; rows arrive
        // through replaceDataList and addDatas in onSuccess.
        adapter = new CustomerVisitHomeAdapter(new ArrayList<CustomerVisitInfo>(), DisplayUtil.getWidthPixel(this));
        adapter.setItemClickListener(this);

        /**
         * ListView设置适配器
         */
        mDataLv.setAdapter(adapter);
        //下拉刷新开启
        mRefreshView.setPullRefreshEnable(true);
        //上拉加载开启
        mRefreshView.setPullLoadEnable(true);
        // Both pull directions are enabled here; the listener below and onSuccess turn pull-up
        // loading off once the last page is reached.
        mRefreshView.setPinnedContent(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes onSuccess replace the rows and scroll to the top
                // rather than append.
                page_num = 0;
                isLastPage = false;
                getDataByPage();
                // Re-enables pull-up loading, which a previous last page may have turned off.
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    // Shows a toast saying everything is loaded and stops the loading spinner,
                    // since no request is made.
                    Toast.makeText(GmCustomerVisitListActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }
            }
        });
        // Starts a refresh right away, so the first page is requested through onRefresh above.
        mRefreshView.startRefresh();
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gm_customer_visit_list;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    public String getWinTitle() {
        return "用户走访";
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
        // The right button shows a search icon and opens the filter screen.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.gm_search);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current conditions, department and level go to the filter screen so it can
                // start from them; its reply comes back in onActivityResult.
                Intent intent = new Intent(GmCustomerVisitListActivity.this, VisitGMFilterActivity.class);
                intent.putExtra("request_param_start_time", visit_date_begin);
                intent.putExtra("request_param_end_time", visit_date_end);
                intent.putExtra("request_param_customer", pickCustomerInfo);
                intent.putExtra("request_param_segno", seg_no_bf);
                intent.putExtra("request_param_writer", message_writer);
                intent.putExtra("request_param_visit_user", visit_user);
                intent.putExtra("request_param_dept_no", dept_no);
                intent.putExtra("request_param_perlevel", perLevel);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves conditions and rows untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_FILTER:
                    // Must run before the assignments below, because they overwrite every field it
                    // reads.
                    boolean hadFilter = !"".equals(visit_date_begin) || !"".equals(message_writer) || !"".equals(seg_no_bf)
                            || !"".equals(visit_date_end) || !"".equals(visit_user) || pickCustomerInfo != null;
                    // A reply missing one of these extras sets that field to null rather than "".
                    visit_date_begin = data.getStringExtra("request_param_start_time");
                    visit_date_end = data.getStringExtra("request_param_end_time");
                    message_writer = data.getStringExtra("request_param_writer");
                    seg_no_bf = data.getStringExtra("request_param_segno");
                    pickCustomerInfo = data.getParcelableExtra("request_param_customer");
                    visit_user = data.getStringExtra("request_param_visit_user");

                    // The list reloads if at least one condition is non-empty, or was before this
                    // result, so clearing every condition reloads the unfiltered list. A missing
                    // string extra comes back as null, which "".equals treats as non-empty.
                    if (hadFilter || !"".equals(visit_date_begin)
                            || !"".equals(message_writer)
                            || !"".equals(seg_no_bf)
                            || !"".equals(visit_date_end)
                            || !"".equals(visit_user)
                            || pickCustomerInfo != null) {
                        // The dialog is kept in proDialog so the callbacks can close it; page_num
                        // 0 makes the reply replace the current rows.
                        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                        page_num = 0;
                        mRefreshView.startRefresh();
                    }
                    break;
                case REQUEST_CODE_EDIT:
                case REQUEST_CODE_OPINOIN:
                // Result code 104 is handled the same way as the edit and opinion codes.
                case 104:
                    proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                    page_num = 0;
                    mRefreshView.startRefresh();
                    break;
            }
        }
    }

    /**
     * Each call runs one request on a new thread and ends in exactly one onSuccess or onFail call
     * when the reply parses as JSON; the fields it reads are the ones set on the UI thread.
     */
    private void getDataByPage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CustomerVisitInfo> dataList = new ArrayList<>();
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(GmCustomerVisitListActivity.this));
                    json.put("user_id", Utils.getUserId(GmCustomerVisitListActivity.this));
                    // Pages are numbered from 1 on the server: page_num 0 sends "1", page_num 2
                    // sends "3". Both paging values go as strings.
                    json.put("page_num", String.valueOf(page_num + 1));
                    json.put("page_size", String.valueOf(page_size));
                    json.put("visit_date_begin", visit_date_begin);
                    json.put("visit_date_end", visit_date_end);
                    json.put("message_writer", message_writer);
                    json.put("seg_no_bf", seg_no_bf);
                    json.put("visit_user", visit_user);
                    if (pickCustomerInfo != null) {
                        // Only the picked customer's id is sent; with no customer, an empty id is
                        // sent.
                        json.put("cust_id", pickCustomerInfo.getCustomer_id());
                    } else {
                        json.put("cust_id", "");
                    }
                    // attention_status and dept_num are always sent empty in this query.
                    json.put("attention_status", "");
                    // perLevel, dept_no and the two unreview values may be null; org.json's put
                    // with a null value leaves that key out of the request.
                    json.put("pers_level", perLevel);
                    json.put("dept_no", dept_no);
                    json.put("unreview_flag", unreview_flag);
                    json.put("unreview_dept", unreview_dept);
                    json.put("dept_num", "");
                    // The envelope from paramsPack is sent to the shared endpoint, and the reply's
                    // string form is parsed as JSON.
                    Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, paramsPack(json, method), URL);
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String status = jsonObject.get("status").toString();
                    // Only status "1" counts as a reply with data; any other status shows the
                    // server's msg through onFail.
                    if ("1".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String mes = data.getString("mes");

                        JSONArray jsonArr = null;
                        // mes "1" means rows follow in the zhuxiang array; "0" is a success with
                        // no rows; any other value is a failure.
                        if ("1".equals(mes)) {
                            jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsonBuss = jsonArr.getJSONObject(i);
                                CustomerVisitInfo customerVisitInfo1 = new CustomerVisitInfo();
                                // Each optional string field falls back to "" when the row lacks
                                // it.
                                customerVisitInfo1.setSeg_no(jsonBuss.has("seg_no") ? jsonBuss.getString("seg_no") : "");
                                customerVisitInfo1.setVisit_code_ex(jsonBuss.has("visit_code_ex") ? jsonBuss.getString("visit_code_ex") : "");
                                customerVisitInfo1.setActuser_sys_id_xb(jsonBuss.has("actuser_sys_id_xb") ? jsonBuss.getString("actuser_sys_id_xb") : "");
                                customerVisitInfo1.setVisit_date(jsonBuss.has("visit_date") ? jsonBuss.getString("visit_date") : "");
                                customerVisitInfo1.setVisit_tit(jsonBuss.has("visit_tit") ? jsonBuss.getString("visit_tit") : "");
                                customerVisitInfo1.setVisit_title(jsonBuss.has("visit_title") ? jsonBuss.getString("visit_title") : "");
                                customerVisitInfo1.setUser_name_zf(jsonBuss.has("user_name_zf") ? jsonBuss.getString("user_name_zf") : "");
                                customerVisitInfo1.setMessage_writer(jsonBuss.has("message_writer") ? jsonBuss.getString("message_writer") : "");
                                customerVisitInfo1.setMessage_writer_name(jsonBuss.has("message_writer_name") ? jsonBuss.getString("message_writer_name") : "");
                                customerVisitInfo1.setReview_advice_count(jsonBuss.has("review_advice_count") ? jsonBuss.getString("review_advice_count") : "");
                                customerVisitInfo1.setLz_user_count(jsonBuss.has("lz_user_count") ? jsonBuss.getString("lz_user_count") : "");
                                customerVisitInfo1.setAttention_status(jsonBuss.has("attention_status") ? jsonBuss.getString("attention_status") : "");
                                customerVisitInfo1.setAttention_status_desc(jsonBuss.has("attention_status_desc") ? jsonBuss.getString("attention_status_desc") : "");
                                customerVisitInfo1.setReview_status(jsonBuss.has("review_status") ? jsonBuss.getString("review_status") : "");
                                customerVisitInfo1.setSeg_name(jsonBuss.has("seg_name") ? jsonBuss.getString("seg_name") : "");
                                customerVisitInfo1.setModi_date(jsonBuss.has("modi_date") ? jsonBuss.getString("modi_date") : "");
                                customerVisitInfo1.setYd_status(jsonBuss.has("yd_status") ? jsonBuss.getString("yd_status") : "");
                                customerVisitInfo1.setF_visit_tit(jsonBuss.has("f_visit_tit") ? jsonBuss.getString("f_visit_tit") : "");
                                customerVisitInfo1.setYd_status_desc(jsonBuss.has("yd_status_desc") ? jsonBuss.getString("yd_status_desc") : "");
                                customerVisitInfo1.setSubmit_date(jsonBuss.has("submit_date") ? jsonBuss.getString("submit_date") : "");
                                customerVisitInfo1.setSubmit_person(jsonBuss.has("submit_person") ? jsonBuss.getString("submit_person") : "");
                                customerVisitInfo1.setSubmit_person_name(jsonBuss.has("submit_person_name") ? jsonBuss.getString("submit_person_name") : "");
                                customerVisitInfo1.setReview(jsonBuss.has("review") ? jsonBuss.getString("review") : "");

                                // The tasters and picture arrays are read without a has check, so
                                // a row missing either throws JSONException, which drops the whole
                                // page and ends in onFail.
                                JSONArray tasters = jsonBuss.getJSONArray("tasters");
                                List<TasterNameInfo> tasterNameList = new ArrayList<>();
                                JSONObject tastersJSONObject;
                                TasterNameInfo tasterNameInfo;
                                for (int k = 0; k < tasters.length(); k++) {
                                    tastersJSONObject = tasters.getJSONObject(k);
                                    tasterNameInfo = new TasterNameInfo();
                                    tasterNameInfo.setTaster_name(tastersJSONObject.has("taster_name") ? tastersJSONObject.getString("taster_name") : "");
                                    tasterNameList.add(tasterNameInfo);
                                }
                                customerVisitInfo1.setTasterNameInfoList(tasterNameList);

                                JSONArray pictures = jsonBuss.getJSONArray("picture");
                                List<VisitPhotoInfo> photoInfoList = new ArrayList<>();
                                JSONObject picture;
                                VisitPhotoInfo photoInfo;
                                for (int j = 0; j < pictures.length(); j++) {
                                    picture = pictures.getJSONObject(j);
                                    photoInfo = new VisitPhotoInfo();
                                    // The image address joins a fixed base path, the picture's
                                    // seg_no and its file name; both keys are read with getString,
                                    // so a missing one throws.
                                    String new_file_path = "http://images.example/pss/gmzfhd_img/" + picture.getString("seg_no") + "/"
                                            + picture.getString("picture_file_name");
                                    photoInfo.setFilePath(new_file_path);
                                    photoInfo.setFileName(picture.has("picture_file_name") ? picture.getString("picture_file_name") : "");
                                    photoInfoList.add(photoInfo);
                                }
                                customerVisitInfo1.setVisitPhotoInfoList(photoInfoList);
                                dataList.add(customerVisitInfo1);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(jsonObject.getString("msg"));
                        }
                        return;
                    } else {
                        onFail(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here; it ends in onFail with a fixed server
                    // error message.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }


    /**
     * Runs on the UI thread: restores the list from any loading or empty state, closes the dialog
     * and stops both spinners before applying the rows.
     */
    private void onSuccess(final List<CustomerVisitInfo> visitInfoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                if (visitInfoList.size() >= 0) {
                    // page_num is raised first and then tested: after a refresh it goes 0 to 1 and
                    // the rows replace the list; on load-more it goes 1 to 2 and they are
                    // appended.
                    page_num++;
                    if (page_num == 1) {
                        adapter.replaceDataList(visitInfoList);
                        mDataLv.setSelection(0);
                    } else {
                        adapter.addDatas(visitInfoList);
                    }
                    // A page of 7 rows marks the last page and disables pull-up; a full page of 10
                    // leaves it on, and a following reply of 0 rows marks it then.
                    if (visitInfoList.size() < 10) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }
                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // When the list is empty, the empty view's click shows loading, re-enables both
                // pulls and requests the first page again.
                if (adapter.getCount() == 0) {
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            page_num = 0;
                            isLastPage = false;
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
            }
        });
    }


    /**
     * Runs on the UI thread with either the server's msg or the fixed exception text, and keeps
     * the rows already shown.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                mRefreshView.stopRefresh();
                mRefreshView.stopLoadMore();
                // A failed refresh leaves page_num at 0, so it is rebuilt from the rows still
                // shown: 23 rows give 3, 20 rows give 2, no rows give 0, and a later load-more
                // continues after them.
                if (page_num == 0) {
                    if (adapter.getCount() % page_size == 0) {
                        page_num = adapter.getCount() / page_size;
                    } else {
                        page_num = adapter.getCount() / page_size + 1;
                    }
                }
                if (adapter.getCount() == 0) {
                    // Unlike the empty view set in onSuccess, this retry leaves page_num and
                    // isLastPage as they are.
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            mRefreshView.setPullLoadEnable(true);
                            mRefreshView.setPullRefreshEnable(true);
                            getDataByPage();
                        }
                    });
                }
                Toast.makeText(GmCustomerVisitListActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Builds the single request parameter for the web service; both the list query and
     * AttentionTask call it with their own method name.
     */
    public static List<String[]> paramsPack(org.json.JSONObject json, String method) throws org.json.JSONException {
        org.json.JSONObject jsonItem = new org.json.JSONObject();
        // The caller's JSON is nested under the key strJson.
        jsonItem.put("strJson", json);
        String paramValue;
        // The nested object is inserted as raw JSON text, not as a quoted string, so it stays an
        // object; method and the service name from Utils are placed inside quotes unescaped, so
        // they must not contain quote characters.
        paramValue = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""
                + Utils.getServiceName() + "\",\"methodName\":\"" + method + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + jsonItem.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> requestParams = new ArrayList<String[]>();
        // The whole envelope is sent as one name-value pair named data.
        String[] para1 = {"data", paramValue};
        requestParams.add(para1);
        return requestParams;
    }

    /**
     * 内容点击
     *
     * @param index
     */
    @Override
    public void onContentClick(int index, CustomerVisitInfo data) {
        // Opens the detail screen with the visit code, read status and actuser id; a RESULT_OK
        // return reloads the list from page one.
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("yd_status", data.getYd_status());
        intent.putExtra("actuser_sys_id", data.getActuser_sys_id_xb());
        startActivityForResult(intent, REQUEST_CODE_OPINOIN);
    }

    /**
     * 用户头像点击
     *
     * @param data
     */
    @Override
    public void onUserImageClick(CustomerVisitInfo data) {

    }

    /**
     * 更多点击
     *
     * @param data
     */
    @Override
    public void onForwardClick(CustomerVisitInfo data) {
        // Opens the exchange screen with the visit's seg_no and code; it shares the opinion
        // request code, so a RESULT_OK return also reloads.
        Intent intent = new Intent(this, VisitExchangeActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("seg_no", data.getSeg_no());
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        startActivityForResult(intent, REQUEST_CODE_OPINOIN);
    }

    /**
     * 点评点击
     *
     * @param index
     */
    @Override
    public void onCommentClick(int index, CustomerVisitInfo data) {
        // Same as a content click, plus the message writer so the detail screen knows who wrote
        // the visit.
        Intent intent = new Intent(this, DetailsActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("mess_write", data.getMessage_writer());
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("yd_status", data.getYd_status());
        intent.putExtra("actuser_sys_id", data.getActuser_sys_id_xb());
        startActivityForResult(intent, REQUEST_CODE_OPINOIN);
    }

    /**
     * 喜欢点击
     *
     * @param index
     */
    @Override
    public void onLikeClick(int index, CustomerVisitInfo data) {
        // The lock covers only creating and starting the task; the request itself runs later on
        // the task's background thread.
        synchronized (this) {
            new AttentionTask(index, data).execute();
        }

    }

    /**
     * 删除点击
     *
     * @param index
     */
    @Override
    public void onDeleteClick(int index, CustomerVisitInfo data) {
    }

    @Override
    public void onCopyClick(int index, CustomerVisitInfo data) {
        // Started without a request code, so returning from this screen does not reload the list.
        Intent resultIntent = new Intent(this, VisitdetailsActivity.class);
        resultIntent.putExtra("visit_code_ex", data.getVisit_code_ex());
        resultIntent.putExtra("yd_status", data.getYd_status());
        resultIntent.putExtra("fromToMyvisity", "myvisit");
        this.startActivity(resultIntent);
    }

    @Override
    public void onClick(View v) {

    }

    private String unreview_flag = "";
    private String unreview_dept = "";

    /**
     * Toggles the like state of one visit on the server and, on success, stores the new state in
     * the row's item and redraws that row.
     */
    class AttentionTask extends AsyncTask<Void, Void, String> {

        private int position;
        private CustomerVisitInfo data;

        AttentionTask(int position, CustomerVisitInfo data) {
            this.position = position;
            this.data = data;
        }

        @Override
        protected String doInBackground(Void... params) {
            String attention_status = "";
            try {
                List<CustomerVisitInfo> dataList = new ArrayList<CustomerVisitInfo>();
                // The state flips between two codes: "10" becomes "00", and any other value
                // becomes "10".
                if (data.getAttention_status().equals("10")) {
                    attention_status = "00";
                } else {
                    attention_status = "10";
                }
                JSONObject json = new JSONObject();
                json.put("seg_no", Utils.getSeg_no(GmCustomerVisitListActivity.this));
                json.put("user_id", Utils.getUserId(GmCustomerVisitListActivity.this));
                json.put("visit_code_ex", data.getVisit_code_ex());
                json.put("attention_status", attention_status);
                // The entry_flag value is fixed for every like request.
                json.put("entry_flag", "1.1");
                Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, paramsPack(json, "attention_visit_activityBF"), URL);
                JSONObject jsonObject = new JSONObject(result.toString());
                String status = jsonObject.get("status").toString();
                if ("1".equals(status)) {
                    // This local named data is the reply's data string and hides the task's item
                    // field inside the block; an empty string is treated as failure.
                    String data = jsonObject.getString("data");
                    if ("".equals(data)) {
                        attention_status = "";
                    }
                } else {
                    attention_status = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // An empty result means failure, and onPostExecute then leaves the item unchanged.
                return "";
            }
            return attention_status;
        }

        @Override
        protected void onPostExecute(String message) {
            // Runs on the UI thread; only a non-empty result updates the item before the row is
            // redrawn.
            if (!"".equals(message)) {
                data.setAttention_status(message);
                changeAttentionStatus(position);
            }
        }
    }

    /**
     * Redraws the like state of one row only if it is on screen; rows scrolled off are not touched
     * here.
     */
    private synchronized void changeAttentionStatus(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //根据参数position 获取view， 该view为listview的item
                int visibleFirstPosi = mDataLv.getFirstVisiblePosition();
                int visibleLastPosi = mDataLv.getLastVisiblePosition();
                if (position >= visibleFirstPosi && position <= visibleLastPosi) {
                    //得到要更新的item的view
                    View view = mDataLv.getChildAt(position - visibleFirstPosi);
                    adapter.refreshLikeStatue(GmCustomerVisitListActivity.this, position, view);
                }

            }
        });


    }

}
