/*
 * Shows a paged, pull-to-refresh list of visit activity records fetched from a web service, in one
 * of three modes chosen by an Intent extra: own visits, followed visits, or visits narrowed by a
 * user and time range passed in the Intent. getDataByPage builds a JSON request on a background
 * thread, parses the reply into CustomerVisitInfo rows and hands them to onSuccess or onFail,
 * which run on the UI thread, replace or append adapter data and advance page_num. Filters chosen
 * in VisitFilterActivity are kept in fields and sent with every page request. Item callbacks open
 * detail screens, toggle attention through AttentionTask, or delete after confirmation, and the
 * attention and delete paths then reload from the first page.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 我的走访
 * <p/>
 * from R.layout.activity_my_visit
 */
public class MyVisitActivity extends BaseNaviBarActivity implements CustomerVisitHomeAdapter.CircleItemClickListener, OnClickListener {

    /**
     * When non-null and showing, onSuccess and onFail dismiss it instead of stopping the refresh
     * view's animations; deleteVisit shows it before its request.
     */
    protected LoadingDialog proDialog;
    private XRefreshView mRefreshView;
    private ListView mDataLv;
    private CustomerVisitHomeAdapter adapter;
    /**
     * Starts as the my-visit mode and is overwritten in setViews from the Intent; it picks the
     * title, the attention_status request value and whether the Intent's user and time-range
     * extras are sent.
     */
    private String requestType = REQUEST_PARAM_TYPE_MYVISIT;

    /*请求参数，走访开始时间*/
    public static final String REQUEST_PARAM_VISIT_TIME_BEGIN = "visit_time_begin";
    /*请求参数，走访结束时间*/
    public static final String REQUEST_PARAM_VISIT_TIME_END = "visit_time_end";
    /*请求参数，走访人*/
    public static final String REQUEST_PARAM_ACTUSER_SYS_ID_XB = "actuser_sys_id_xb";

    /**
     * 我的走访页面类型
     */
    public static final String REQUEST_PARAM_TYPE = "request_param_type";
    public static final String REQUEST_PARAM_TYPE_MYVISIT = "request_param_type_myvisit";
    public static final String REQUEST_PARAM_TYPE_MYATTENTION = "request_param_type_myattention";
    public static final String REQUEST_PARAM_TYPE_CUSTOMER = "request_param_type_customer";

    /**
     * Number of pages already loaded, not the server's page index: the request sends page_num + 1
     * and each onSuccess adds one, so after the first page it is 1 and the next load-more asks for
     * page 2.
     */
    private int page_num = 0;                        //当前页码
    private int page_size = 10;                      //每页行数

    /**
     * Customer picked in the filter screen; null means no customer filter and cust_id goes out as
     * an empty string.
     */
    private PickCustomerInfo pickCustomerInfo;
    /**
     * Set once a page comes back with fewer than 10 rows; onLoadMore then shows a toast instead of
     * requesting, and onRefresh clears it.
     */
    private boolean isLastPage = false;                //是否是已刷新完
    /**
     * These filter fields use an empty string for not set; they are handed to VisitFilterActivity,
     * overwritten from its result and sent with every list request.
     */
    private String visit_date_begin = "";              // 开始时间
    private String visit_date_end = "";                //结束时间
    private String message_writer = "";                //录入人
    private String seg_no_bf = "";                     //单位
    private String visit_user = "";                    //走访人
    private String dept_num = "";                      //客户所属部门
    private String dept_num_desc = "";                 //客户所属部门名称
    /**
     * Request code for VisitdetailsActivity opened from onCopyClick; a RESULT_OK return reloads
     * the list and sets this activity's own result.
     */
    public static final int REQUEST_CODE_VISITDETAILS = 10001;

    /**
     * Wraps the list so an empty-state view can take its place; onSuccess calls restore to bring
     * the list back.
     */
    private LoadViewHelper mLoadViewHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

        // Views come from activity_my_visit, the layout returned by getLayoutId.
        mRefreshView = (XRefreshView)this.findViewById(R.id.bldz_circle_xrefreshview);
        mDataLv = (ListView) this.findViewById(R.id.bldz_sticky_list);
        mLoadViewHelper = new LoadViewHelper(mDataLv);
    }

    @Override
    protected void setViews() {
        // getStringExtra gives null when the extra is absent; none of the equals checks match
        // null, so such a launch gets the third title and no attention filter.
        if (getIntent() != null) {
            requestType = getIntent().getStringExtra(REQUEST_PARAM_TYPE);
        }
        // Paging state is reset before the first load.
        isLastPage = false;
        // The adapter starts with an empty list and receives the screen width in pixels; rows
        // arrive later through replaceDataList and addDatas.
        adapter = new CustomerVisitHomeAdapter(new ArrayList<CustomerVisitInfo>(), DisplayUtil.getWidthPixel(this));
        adapter.setItemClickListener(this);
        mDataLv.setAdapter(adapter);

        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);

        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {

                // Resetting page_num to 0 makes the coming onSuccess see page_num == 1 and replace
                // the list instead of appending; load-more is re-enabled because an earlier last
                // page may have turned it off.
                page_num = 0;
                isLastPage = false;
                getDataByPage();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Another page is requested only while more may exist; otherwise the user gets a
                // toast, the load-more animation stops and load-more is disabled until the next
                // pull-down refresh.
                if (!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(MyVisitActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }

            }
        });
        // Starts the refresh through the view so the first load takes the same path as a
        // pull-down, through onRefresh above.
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
        return R.layout.activity_my_visit;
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
        // The title follows requestType; the customer mode and any unmatched or null type share
        // the last title.
        if ((REQUEST_PARAM_TYPE_MYVISIT).equals(requestType)) {
            return "我的走访";
        } else if ((REQUEST_PARAM_TYPE_MYATTENTION).equals(requestType)) {
            return "我的关注";
        } else {
            return "客户走访活动";
        }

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
    public void setLeftButton(Button mLeftImageButton) {
        mLeftImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button mRightImageButton) {

        // The search button is set up only when Utils.getSeg_no() equals one of the listed codes;
        // for any other value the button is left as the base class and layout leave it.
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171")||"00147".equals(Utils.getSeg_no())
                ||"00135".equals(Utils.getSeg_no())||"00136".equals(Utils.getSeg_no())
                ||"00134".equals(Utils.getSeg_no())||"00153".equals(Utils.getSeg_no())
                ||"00137".equals(Utils.getSeg_no())||"00138".equals(Utils.getSeg_no())
                ||"00141".equals(Utils.getSeg_no())||"00103".equals(Utils.getSeg_no())
                ||"00101".equals(Utils.getSeg_no())||"00182".equals(Utils.getSeg_no())) {
            mRightImageButton.setVisibility(View.VISIBLE);
            mRightImageButton.setBackgroundResource(R.drawable.gm_search);
            mRightImageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The current filter values go to the filter screen under the same keys it
                    // returns them with, so it opens prefilled; its result arrives in
                    // onActivityResult with request code 1001.
                    Intent intent = new Intent(MyVisitActivity.this, VisitFilterActivity.class);
                    intent.putExtra("request_param_start_time", visit_date_begin);
                    intent.putExtra("request_param_end_time", visit_date_end);
                    intent.putExtra("request_param_customer", pickCustomerInfo);
                    intent.putExtra("request_param_segno", seg_no_bf);
                    intent.putExtra("request_param_writer", message_writer);
                    intent.putExtra("request_param_visit_user", visit_user);
                    intent.putExtra("request_param_dept_num", dept_num);//客户所属部门
                    intent.putExtra("request_param_dept_num_desc", dept_num_desc);//客户所属部门名称
                    startActivityForResult(intent, 1001);
                }
            });
        }



    }

    // 分页获取走访活动列表
    private final static String namespace = "http://handSmart.com";
    /**
     * The same service URL serves the list, attention and delete calls; only the method name
     * passed to paramsPack differs.
     */
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String method = "findVisitListBF";

    /**
     * Runs the request and parsing on a new thread so the UI thread never waits on the network;
     * views are touched only from onSuccess and onFail, which hop back with runOnUiThread.
     * page_num and the filter fields are read when the thread runs.
     */
    private void getDataByPage() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    List<CustomerVisitInfo> dataList = new ArrayList<CustomerVisitInfo>();
                    // 上送服务器的数据
                    JSONObject json = new JSONObject();

                    json.put("seg_no", Utils.getSeg_no(MyVisitActivity.this));
                    json.put("user_id", Utils.getUserId(MyVisitActivity.this));
                    // The server's pages start at 1 while page_num counts loaded pages, so 0
                    // loaded asks for page 1.
                    json.put("page_num", page_num + 1);//当前页码
                    json.put("page_size", page_size);//每页行数
                    // Only the my-attention mode asks for followed records, with "10"; the other
                    // modes send an empty value.
                    if (REQUEST_PARAM_TYPE_MYATTENTION.equals(requestType)) {
                        json.put("attention_status", "10");//已关注走访
                    } else {
                        json.put("attention_status", "");
                    }
                    json.put("visit_date_begin", visit_date_begin);//开始时间
                    json.put("visit_date_end", visit_date_end);//结束时间
                    json.put("message_writer", message_writer);//录入人
                    json.put("visit_user", visit_user);//走访人
                    if (pickCustomerInfo != null) {
                        json.put("cust_id", pickCustomerInfo.getCustomer_id());// 客商编码
                    } else {
                        json.put("cust_id", "");// 客商编码
                    }
                    String actuser_sys_uuid = "";
                    String visit_time_begin = "";
                    String visit_time_end = "";
                    // Only the customer mode reads the user id and time range from the launching
                    // Intent; other modes send empty strings. An absent extra gives null, and
                    // JSONObject.put with a null value leaves the key out.
                    if (REQUEST_PARAM_TYPE_CUSTOMER.equals(requestType) && (getIntent() != null)) {
                        actuser_sys_uuid = getIntent().getStringExtra(REQUEST_PARAM_ACTUSER_SYS_ID_XB);
                        visit_time_begin = getIntent().getStringExtra(REQUEST_PARAM_VISIT_TIME_BEGIN);
                        visit_time_end = getIntent().getStringExtra(REQUEST_PARAM_VISIT_TIME_END);
                    }
                    json.put("actuser_sys_id_xb", actuser_sys_uuid);//活动走访柱状方法取数据
                    json.put("visit_time_begin", visit_time_begin);//活动走访柱状方法取数据
                    json.put("visit_time_end", visit_time_end);//活动走访柱状方法取数据
                    // 声明一个变量用来存放web服务器返回的数据
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, namespace,
                            paramsPack(json, method), URL);

                    // A reply is taken as good when status is "1" and data.mes is "1" (rows in
                    // "zhuxiang") or "0" (no rows, passed on as an empty list); anything else goes
                    // to onFail with the top-level msg.
                    JSONObject data = new JSONObject(result.toString());
                    String status = data.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject detail_data = data.getJSONObject("data");
                        String mes = detail_data.getString("mes");
                        if (("1".equals(mes))) {
                            JSONArray jsonArr = detail_data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object11 = jsonArr.getJSONObject(i);
                                CustomerVisitInfo visitInfo = new CustomerVisitInfo();
                                // Each scalar field falls back to an empty string when its key is
                                // absent, so the adapter never gets null for these; getString also
                                // turns numeric values into strings.
                                visitInfo.setSeg_no(object11.has("seg_no") ? object11.getString("seg_no") : "");
                                visitInfo.setVisit_code_ex(object11.has("visit_code_ex") ? object11.getString("visit_code_ex") : "");
                                visitInfo.setActuser_sys_id_xb(object11.has("actuser_sys_id_xb") ? object11.getString("actuser_sys_id_xb") : "");
                                visitInfo.setVisit_date(object11.has("visit_date") ? object11.getString("visit_date") : "");
                                visitInfo.setVisit_tit(object11.has("visit_tit") ? object11.getString("visit_tit") : "");
                                visitInfo.setVisit_title(object11.has("visit_title") ? object11.getString("visit_title") : "");
                                visitInfo.setUser_name_zf(object11.has("user_name_zf") ? object11.getString("user_name_zf") : "");
                                visitInfo.setMessage_writer(object11.has("message_writer") ? object11.getString("message_writer") : "");
                                visitInfo.setMessage_writer_name(object11.has("message_writer_name") ? object11.getString("message_writer_name") : "");
                                visitInfo.setReview_advice_count(object11.has("review_advice_count") ? object11.getString("review_advice_count") : "");
                                visitInfo.setLz_user_count(object11.has("lz_user_count") ? object11.getString("lz_user_count") : "");
                                visitInfo.setAttention_status(object11.has("attention_status") ? object11.getString("attention_status") : "");
                                visitInfo.setAttention_status_desc(object11.has("attention_status_desc") ? object11.getString("attention_status_desc") : "");
                                visitInfo.setReview_status(object11.has("review_status") ? object11.getString("review_status") : "");
                                visitInfo.setSeg_name(object11.has("seg_name") ? object11.getString("seg_name") : "");
                                visitInfo.setModi_date(object11.has("modi_date") ? object11.getString("modi_date") : "");
                                visitInfo.setYd_status(object11.has("yd_status") ? object11.getString("yd_status") : "");
                                visitInfo.setYd_status_desc(object11.has("yd_status_desc") ? object11.getString("yd_status_desc") : "");

                                visitInfo.setSubmit_date(object11.has("submit_date") ? object11.getString("submit_date") : "");
                                visitInfo.setSubmit_person(object11.has("submit_person") ? object11.getString("submit_person") : "");
                                visitInfo.setSubmit_person_name(object11.has("submit_person_name") ? object11.getString("submit_person_name") : "");
                                visitInfo.setReview(object11.has("review") ? object11.getString("review") : "");
                                visitInfo.setMessage_date(object11.has("message_date") ? object11.getString("message_date") : "");

                                // Unlike the scalar fields, "tasters" and "picture" must be
                                // present: getJSONArray throws JSONException when either is
                                // missing, which drops the whole page into the catch below.
                                JSONArray tasters = object11.getJSONArray("tasters");
                                List<TasterNameInfo> tasterNameList = new ArrayList<TasterNameInfo>();
                                for (int k = 0; k < tasters.length(); k++) {
                                    JSONObject tastersJSONObject = tasters.getJSONObject(k);
                                    TasterNameInfo tasterNameInfo = new TasterNameInfo();
                                    tasterNameInfo.setTaster_name(tastersJSONObject.has("taster_name") ? tastersJSONObject.getString("taster_name") : "");
                                    tasterNameList.add(tasterNameInfo);
                                }
                                visitInfo.setTasterNameInfoList(tasterNameList);

                                JSONArray pictures = object11.getJSONArray("picture");
                                List<VisitPhotoInfo> photoInfoList = new ArrayList<VisitPhotoInfo>();
                                for (int j = 0; j < pictures.length(); j++) {
                                    JSONObject picture = pictures.getJSONObject(j);
                                    VisitPhotoInfo photoInfo = new VisitPhotoInfo();
                                    // The photo address joins a fixed image path with the
                                    // picture's seg_no and file name; both keys are read with
                                    // getString here, so a missing one throws even though
                                    // setFileName below has a fallback.
                                    String new_file_path = "http://images.example/pss/gmzfhd_img/" + picture.getString("seg_no") + "/" + picture.getString("picture_file_name");
                                    photoInfo.setFilePath(new_file_path);
                                    photoInfo.setFileName(picture.has("picture_file_name") ? picture.getString("picture_file_name") : "");
                                    photoInfoList.add(photoInfo);
                                }
                                visitInfo.setVisitPhotoInfoList(photoInfoList);
                                dataList.add(visitInfo);
                            }

                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("msg"));
                        }
                    } else {
                        onFail(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }

            }
        }).start();
    }

    /**
     * Runs on the UI thread. After a delete the progress dialog is the visible indicator and is
     * dismissed; otherwise the refresh and load-more animations are stopped.
     */
    private void onSuccess(final List<CustomerVisitInfo> visitInfoList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.restore();

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                } else {
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                }
                if (visitInfoList.size() >= 0) {
                    // page_num == 1 after the increment means this was the first page after a
                    // reset, so the list is replaced and scrolled to the top; any later page is
                    // appended. Example: refresh sets 0, success gives 1 and replaces; the next
                    // load-more gives 2 and appends.
                    page_num++;
                    if (page_num == 1) {
                        adapter.replaceDataList(visitInfoList);
                        mDataLv.setSelection(0);//list选中第一条
                    } else {
                        adapter.addDatas(visitInfoList);
                    }
                    // A short page, say 7 rows, ends paging. A full page of 10 keeps load-more on,
                    // and if the next page is empty the server's mes "0" yields an empty list,
                    // which also counts as short; 10 here equals page_size.
                    if (visitInfoList.size() < 10) {// 如果下一页没有数据
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }

                } else {// 如果下一页没有数据
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }

                // The empty view is shown only when nothing at all is listed, not when a later
                // page is merely empty.
                if(adapter.getCount() == 0){
                    showEmptyView();
                }

            }
        });
    }

    /**
     * Runs on the UI thread and leaves the adapter's rows in place. page_num is recomputed only
     * when it is 0 (a failed refresh or reload), rounding the row count up to whole pages so
     * load-more continues after the rows shown: 25 rows give 25 / 10 + 1 = 3, 20 rows give 2.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                } else {
                    mRefreshView.stopRefresh();
                    mRefreshView.stopLoadMore();
                }
                if (page_num == 0) {
                    if (adapter.getCount() % page_size == 0) {
                        page_num = adapter.getCount() / page_size;
                    } else {
                        page_num = adapter.getCount() / page_size + 1;
                    }
                }
                if(adapter.getCount() == 0){
                    showEmptyView();
                }
                // The message is either the server's msg or the fixed text from a catch block.
                Toast.makeText(MyVisitActivity.this, message,
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Wraps the request JSON under "strJson" inside an envelope assembled by string concatenation,
     * with attr carrying Utils.getServiceName() and the method name. Those two are inserted
     * without escaping, so they must not contain quote characters. The result is a one-entry list
     * pairing "data" with the envelope, the form CallWebService takes its parameters in.
     */
    public List<String[]> paramsPack(JSONObject result, String method) throws JSONException {
        JSONObject strJson = new JSONObject();
        strJson.put("strJson", result);
        String attr = "\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\""
                + ",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + method + "\",\"parameter_encryptdata\":\"false\"}";
        String content = "{\"msgKey\":\"\"," + attr + ",\"data\":" + strJson.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> para = new ArrayList<String[]>();
        String[] url = new String[]{"data", content};
        para.add(url);
        return para;
    }

    /**
     * Opens DetailsActivity in "business" mode for this record; onCommentClick sends the same
     * extras.
     */
    @Override
    public void onContentClick(int position, CustomerVisitInfo data) {
        // 走访报告
        Intent intent = new Intent(MyVisitActivity.this, DetailsActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("actuser_sys_id", data.getActuser_sys_id_xb());
        startActivity(intent);
    }

    /**
     * Only RESULT_OK returns are acted on; a cancelled filter or details screen leaves the list
     * and filters untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //更新筛选项
                    boolean hadFilter = !("".equals(visit_date_begin) && "".equals(message_writer) && "".equals(visit_date_end) && "".equals(visit_user) && pickCustomerInfo == null && "".equals(dept_num));
                    visit_date_begin = data.getStringExtra("request_param_start_time");
                    visit_date_end = data.getStringExtra("request_param_end_time");
                    message_writer = data.getStringExtra("request_param_writer");
                    pickCustomerInfo = (PickCustomerInfo) data.getParcelableExtra("request_param_customer");
                    visit_user = data.getStringExtra("request_param_visit_user");
                    dept_num = data.getStringExtra("request_param_dept_num");
                    dept_num_desc = data.getStringExtra("request_param_dept_num_desc");
                    // With every filter empty and no customer picked, both before and now, the
                    // list is left as it is. dept_num_desc is not part of this check.
                    if (!hadFilter && "".equals(visit_date_begin) && "".equals(message_writer) && "".equals(visit_date_end) &&"".equals(visit_user) && pickCustomerInfo == null&& "".equals(dept_num)) {
                        // 未设置任何筛选项时不刷新
                    } else {
                        // startRefresh goes through onRefresh, which resets page_num to 0, so the
                        // filtered rows replace the current list.
                        mRefreshView.startRefresh();
                    }
                    break;

                // A change made in VisitdetailsActivity reloads this list, and RESULT_OK is passed
                // on to whatever opened this screen.
                case REQUEST_CODE_VISITDETAILS:
                    mRefreshView.startRefresh();
                    setResult(RESULT_OK);
            }
        }
    }

    /**
     * Left empty: tapping a user's image does nothing here.
     */
    @Override
    public void onUserImageClick(CustomerVisitInfo data) {

    }

    /**
     * Opens the exchange screen for this record; unlike the details screens it also passes seg_no.
     */
    @Override
    public void onForwardClick(CustomerVisitInfo data) {
        // 走访交流
        Intent intent = new Intent(MyVisitActivity.this, VisitExchangeActivity.class);
        intent.putExtra("to_details", "BBB");
        intent.putExtra("seg_no", data.getSeg_no());
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("actuser_sys_id", data.getActuser_sys_id_xb());
        startActivity(intent);
    }

    @Override
    public void onCommentClick(int position, CustomerVisitInfo data) {
        // 评论
        Intent intent = new Intent(MyVisitActivity.this, DetailsActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("actuser_sys_id", data.getActuser_sys_id_xb());
        startActivity(intent);
    }

    /**
     * The lock only covers creating and starting the task; the web call runs in the background and
     * a successful toggle reloads the list.
     */
    @Override
    public void onLikeClick(int position, CustomerVisitInfo data) {
        // 关注
        synchronized (this) {
            new AttentionTask(position, data).execute();
        }
    }

    @Override
    public void onDeleteClick(int position, CustomerVisitInfo data) {

        // Deletion goes through a confirmation dialog first.
        showDeleteAlertDialog(data);
    }

    /**
     * Opened for result with REQUEST_CODE_VISITDETAILS, so coming back with RESULT_OK reloads the
     * list; yd_status and the "myvisit" marker go to the details screen.
     */
    @Override
    public void onCopyClick(int position, CustomerVisitInfo data) {
        Intent intent = new Intent(this, VisitdetailsActivity.class);
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("yd_status", data.getYd_status());
        intent.putExtra("fromToMyvisity", "myvisit");
        startActivityForResult(intent, REQUEST_CODE_VISITDETAILS);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Toggles the follow state of one record on the server. doInBackground returns the new status
     * it asked for, or an empty string on any failure, and onPostExecute reloads only when it is
     * non-empty.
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
                // 声明一个变量用来存放web服务器返回的数据
                Object result = "";
                List<String[]> paramList = new ArrayList<String[]>();

                // "10" switches to "00"; any other value, including the empty default from
                // parsing, switches to "10".
                if (data.getAttention_status().equals("10")) {
                    attention_status = "00";
                } else {
                    attention_status = "10";
                }

                // 上送服务器的数据
                JSONObject json = new JSONObject();
                json.put("seg_no", Utils.getSeg_no(MyVisitActivity.this));
                json.put("user_id", Utils.getUserId(MyVisitActivity.this));
                json.put("visit_code_ex", data.getVisit_code_ex());
                json.put("attention_status", attention_status);
                json.put("entry_flag", "1.1");

                result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace, paramsPack(json, "attention_visit_activityBF"), URL);

                // This local reply object hides the task's data field for the rest of the method.
                JSONObject data = new JSONObject(result.toString());
                String status = data.get("status").toString();
                if ("1".equals(status)) {
                    String data_detail = data.getString("data");
                    // A status of "1" with an empty data string is also treated as failure.
                    if ("".equals(data_detail)) {
                        attention_status = "";
                    }
                } else {
                    attention_status = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                attention_status = "";
            }
            return attention_status;
        }

        @Override
        protected void onPostExecute(String result) {
            // Failures are silent: no toast, and the list is left as it is.
            if (!"".equals(result)) {
                refreshDataAfterAttentionChanged();
            }
        }
    }

    /**
     * Reloads from page 0 so the next onSuccess replaces the list and the changed attention state
     * shows.
     */
    private void refreshDataAfterAttentionChanged() {

        page_num = 0;
        getDataByPage();

    }

    /**
     * Updates only a row that is on screen: getChildAt counts from the first visible row, so with
     * rows 5 to 9 visible, position 7 is child 2.
     */
    private synchronized void changeAttentionStatus(final int position) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                int visibleFirstPosi = mDataLv.getFirstVisiblePosition();
                int visibleLastPosi = mDataLv.getLastVisiblePosition();
                if (position >= visibleFirstPosi && position <= visibleLastPosi) {
                    // 改变关注图片显示
                    View view = mDataLv.getChildAt(position
                            - visibleFirstPosi);
                    adapter.refreshLikeStatue(
                            MyVisitActivity.this, position, view);
                }
            }
        });
    }
    /**
     * Confirming starts the delete; either button closes the dialog.
     */
    private void showDeleteAlertDialog(final CustomerVisitInfo data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除这条走访活动？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                deleteVisit(data);
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * Shows the progress dialog when one exists, then sends the record's code with yd_status "00"
     * on a background thread. Success reloads the list; failure goes through onFail, which
     * dismisses the dialog and shows the message.
     */
    private void deleteVisit(final CustomerVisitInfo data) {
        if (proDialog != null) {
            if (!proDialog.isShowing()) {
                proDialog.show();
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 上送服务器的数据
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(MyVisitActivity.this)); //集团编码
                    json.put("visit_code_ex", data.getVisit_code_ex());
                    json.put("yd_status", "00");
                    Object result = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE, namespace,
                            paramsPack(json, "deleteVisitBF"), URL);

                    JSONObject data = new JSONObject(result.toString());
                    String status = data.get("status").toString();
                    if ("1".equals(status)) {
                        onDeleteSuccess();
                    } else {
                        onFail(data.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("数据异常");
                }
            }
        }).start();
    }

    /**
     * Reloads from page 0 on the UI thread; the onSuccess that follows dismisses the progress
     * dialog shown by deleteVisit.
     */
    private void onDeleteSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                page_num = 0;
                getDataByPage();
            }
        });
    }

    /**
     * Called from UI-thread runnables, so the Handler posts back to the main thread 200 ms later.
     * Tapping the empty view re-enables both pull directions and starts a refresh, and a
     * successful load calls restore to bring the list back.
     */
    private void showEmptyView(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mLoadViewHelper.showEmpty(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRefreshView.setPullLoadEnable(true);
                        mRefreshView.setPullRefreshEnable(true);
                        mRefreshView.startRefresh();
                    }
                });
            }
        }, 200);
    }
}
