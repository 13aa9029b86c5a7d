/*
 * Shows a paged, filterable list of customer visit records and lets the user open, comment on,
 * forward or toggle attention on each one. setViews wires the pull-to-refresh list and, depending
 * on the current segment number, either loads the first page at once or first fetches a permission
 * level through getPermisson, whose success then calls getDataByPage. getDataByPage builds a query
 * from the filter fields, calls the web service on a background thread and passes the parsed rows
 * to onSuccess or an error text to onFail. Both of those run on the UI thread and keep page_num
 * and isLastPage in step with the adapter. Filter, entry, forward and comment screens are started
 * for a result, and an OK result resets page_num and reloads from the first page. AttentionTask
 * flips one record's attention status on the server and redraws only that row if it is on screen.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.CustomerVisitHomeAdapter;
import com.renrirex.commerceonline.visit.entity.PickCustomerInfo;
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
 * Acts as the adapter's item listener and as the click listener for the header entries, so all row
 * and header actions come back to this class.
 */
public class CustomerVisitActivity extends BaseNaviBarActivity implements CustomerVisitHomeAdapter.CircleItemClickListener,View.OnClickListener {

    private TextView visit_ndjh, visit_wdzf, visit_wdgz,visit_zflr;
    private RelativeLayout noDataLayout;
    private CustomerVisitHomeAdapter adapter;
    private XRefreshView mRefreshView;
    private ListView mDataLv;
    /**
     * page_num counts pages already merged into the adapter, with 0 meaning none. The request asks
     * for page_num + 1, and onSuccess advances page_num only after a page arrives. page_size is
     * both the row count requested and the threshold that marks the last page.
     */
    private int page_num=0,page_size=10;
    /**
     * Set once a page comes back shorter than page_size. While it is true, load-more shows a toast
     * instead of sending a request.
     */
    private boolean isLastPage=false;

    /**
     * Swaps the list for an empty placeholder in showEmptyView and swaps it back in onSuccess
     * through restore.
     */
    private LoadViewHelper mLoadViewHelper;

    /**
     * Request codes for startActivityForResult. An OK result for any of them, or for request code
     * 104, makes onActivityResult reload from page one.
     */
    public static final int REQUEST_CODE_FILTER = 1001;
    public static final int REQUEST_CODE_EDIT = 1002;
    public static final int REQUEST_CODE_OPINOIN = 1003;


    /**
     * Recreated before the first load and before each reload from onActivityResult. onSuccess and
     * onFail dismiss it when it is showing; otherwise they stop the pull-to-refresh indicators.
     */
    protected LoadingDialog proDialog;
    //查询条件
    private String visit_date_begin="",visit_date_end="";
    /**
     * An empty string means the criterion is unset, which is what hasFilter tests. seg_no_bf is
     * preset in setViews for one segment.
     */
    private String message_writer="",seg_no_bf="";
    private String visit_user="",dept_num="",dept_num_desc="";

    /**
     * Null when no customer is chosen; the request then sends an empty cust_id.
     */
    private PickCustomerInfo pickCustomerInfo;



    /**
     * Service method for the list query. The permission and attention calls pass their own method
     * names to paramsPack.
     */
    private static String method = "findReviewListBF";
    //客户走访接口
    public static String URL = ConstantData.VISITREPORT_DETAIL;
    public static String namespace = "http://service.example";


    private LinearLayout gm_linearlayout;
    private TextView unfinish_count,finish_count;

    private View line;
    /**
     * Sent as pers_level only for the segment that runs getPermisson. It stays "0" until
     * onLevelSuccess stores the reported level.
     */
    private String perLevel = "0";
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
        mRefreshView = (XRefreshView) findViewById(R.id.bldz_circle_xrefreshview);
        mDataLv=(ListView)findViewById(R.id.bldz_sticky_list);
        // The helper wraps the list view so showEmptyView can later swap it for the empty state.
        mLoadViewHelper = new LoadViewHelper(mDataLv);

        visit_ndjh=(TextView)findViewById(R.id.visit_ndjh);
        visit_wdzf=(TextView)findViewById(R.id.visit_wdzf);
        visit_wdgz=(TextView)findViewById(R.id.visit_wdgz);
        visit_zflr=(TextView)findViewById(R.id.visit_zflr);
        noDataLayout = (RelativeLayout)findViewById(R.id.iv_no_visitdetail);
        // The layout's own no-data view stays hidden, because empty results are shown through
        // LoadViewHelper instead.
        noDataLayout.setVisibility(View.GONE);

        line =  findViewById(R.id.line);
        gm_linearlayout = (LinearLayout)findViewById(R.id.gm_linearlayout);
        unfinish_count = (TextView)findViewById(R.id.unfinish_count);
        finish_count = (TextView)findViewById(R.id.finish_count);
    }

    @Override
    protected void setViews() {
        isLastPage = false;
        // The adapter starts empty, and the first successful page replaces its list.
        adapter = new CustomerVisitHomeAdapter(new ArrayList<CustomerVisitInfo>(), DisplayUtil.getWidthPixel(this));
        adapter.setItemClickListener(this);

        mDataLv.setAdapter(adapter);
        mRefreshView.setPullRefreshEnable(true);
        mRefreshView.setPullLoadEnable(true);
        mRefreshView.setPinnedContent(true);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){
            @Override
            public void onRefresh() {
                // A pull-down restarts paging, so onSuccess treats the next page as page one and
                // replaces the list rather than appending. Load-more is re-enabled in case an
                // earlier short page turned it off.
                page_num=0;
                isLastPage = false;
                getDataByPage();
                mRefreshView.setPullLoadEnable(true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // isLastPage is set by onSuccess. Once it is true, load-more is stopped and
                // disabled so the footer does not keep triggering.
                if(!isLastPage) {
                    getDataByPage();
                } else {
                    Toast.makeText(CustomerVisitActivity.this, "已全部加载完毕", Toast.LENGTH_SHORT).show();
                    mRefreshView.stopLoadMore();
                    mRefreshView.setPullLoadEnable(false);
                }

            }
        });
        visit_ndjh.setOnClickListener(this);
        visit_wdzf.setOnClickListener(this);
        visit_wdgz.setOnClickListener(this);
        visit_zflr.setOnClickListener(this);

        unfinish_count.setOnClickListener(this);

        // 按账套显示或隐藏功能入口
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171")) {
            line.setVisibility(View.VISIBLE);
            gm_linearlayout.setVisibility(View.VISIBLE);
        } else if (Utils.getSeg_no().equals("00106")) {
            visit_ndjh.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.GONE);
            gm_linearlayout.setVisibility(View.GONE);
        }

        if (Utils.getSeg_no().equals("00143")) {
            seg_no_bf = "00143";
        }
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain),false);
        // For segment 00106 the list waits for the permission level, because getDataByPage sends
        // pers_level for that segment. getPermisson starts the list through onLevelSuccess.
        if (Utils.getSeg_no().equals("00106")) {
            getPermisson();
        } else {
            getDataByPage();
        }
    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void setViewsShow() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_visit;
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
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
        // The current criteria are passed to the filter screen so it can start from them. It
        // returns them under the same keys, which onActivityResult reads back.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundResource(R.drawable.icon_shaixuan);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomerVisitActivity.this, VisitFilterActivity.class);
                intent.putExtra("request_param_start_time", visit_date_begin);
                intent.putExtra("request_param_end_time", visit_date_end);
                intent.putExtra("request_param_customer", pickCustomerInfo);
                intent.putExtra("request_param_segno",seg_no_bf);
                intent.putExtra("request_param_writer", message_writer);
                intent.putExtra("request_param_visit_user", visit_user);
                intent.putExtra("request_param_dept_num", dept_num);
                intent.putExtra("request_param_dept_num_desc", dept_num_desc);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FILTER) {
                // Captured before the fields are overwritten. Reading it afterwards would miss the
                // case where the user cleared every criterion, and the list would keep showing
                // filtered rows.
                boolean hadFilter = hasFilter();
                visit_date_begin = data.getStringExtra("request_param_start_time");
                visit_date_end = data.getStringExtra("request_param_end_time");
                message_writer = data.getStringExtra("request_param_writer");
                seg_no_bf = data.getStringExtra("request_param_segno");
                pickCustomerInfo = (PickCustomerInfo) data.getParcelableExtra("request_param_customer");
                visit_user = data.getStringExtra("request_param_visit_user");
                dept_num = data.getStringExtra("request_param_dept_num");
                dept_num_desc = data.getStringExtra("request_param_dept_num_desc");
                // The list reloads only when at least one criterion is set, or was set before this
                // result. dept_num_desc is not
                // tested, since it goes with dept_num. An extra missing from the result reads as
                // null, and null also counts as set here.
                if (hadFilter || hasFilter()) {
                    proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                    // Resetting page_num to 0 makes onSuccess replace the adapter list instead of
                    // appending to it.
                    page_num = 0;
                    getDataByPage();
                }
            } else if (requestCode == REQUEST_CODE_EDIT || requestCode == REQUEST_CODE_OPINOIN || requestCode == 104) {
                proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
                page_num =0;
                getDataByPage();
            }
        }

    }

    /**
     * Each test puts the literal first, so a null field counts as set without throwing.
     */
    private boolean hasFilter() {
        return !"".equals(visit_date_begin) || !"".equals(message_writer) || !"".equals(seg_no_bf) || !"".equals(visit_date_end) || !"".equals(visit_user) || pickCustomerInfo != null || !"".equals(dept_num);
    }

    /**
     * 分页请求走访数据
     *
     */
    private void getDataByPage() {
        // Runs the network call off the UI thread. The filter fields and page_num are read when
        // the thread runs, not when getDataByPage is called.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<CustomerVisitInfo> dataList = new ArrayList<>();
                    JSONObject json = new JSONObject();
                    json.put("seg_no",Utils.getSeg_no(CustomerVisitActivity.this));
                    json.put("user_id",Utils.getUserId(CustomerVisitActivity.this));
                    // page_num counts loaded pages, so the server's page number is one more: with
                    // two pages shown, load-more asks for page 3. Both values are sent as strings.
                    json.put("page_num", String.valueOf(page_num+1));
                    json.put("page_size", String.valueOf(page_size));
                    json.put("visit_date_begin", visit_date_begin);
                    json.put("visit_date_end", visit_date_end);
                    json.put("message_writer", message_writer);//传编码
                    json.put("seg_no_bf", seg_no_bf);//传编码
                    json.put("visit_user",visit_user);//走访人
                    if (pickCustomerInfo != null) {
                        json.put("cust_id", pickCustomerInfo.getCustomer_id());
                    } else {
                        json.put("cust_id","");
                    }
                    json.put("attention_status","");
                    json.put("dept_num",dept_num);
                    // pers_level is sent only for the segment whose level getPermisson fetched.
                    if (Utils.getSeg_no().equals("00106")) {
                        json.put("pers_level",perLevel);
                    }


                    // paramsPack wraps the query in the service envelope, and the reply is parsed
                    // as JSON from its string form.
                    Object obj = WebServiceRequest
                            .CallWebService(
                                    ConstantData.WEBSERVICEINVOKE,
                                    namespace, paramsPack(json, method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Two flags choose the outcome. Status "1" with mes "1" parses the zhuxiang
                    // rows. Status "1" with mes "0" reports an empty page as a success. Anything
                    // else shows the top-level msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject visitJson = jsonArr.getJSONObject(i);
                                CustomerVisitInfo visitInfo = new CustomerVisitInfo();
                                // Each scalar field falls back to an empty string when it is
                                // absent, so a sparse record still builds.
                                visitInfo.setSeg_no(visitJson.has("seg_no")?visitJson.getString("seg_no"):"");
                                visitInfo.setVisit_code_ex(visitJson.has("visit_code_ex")?visitJson.getString("visit_code_ex"):"");
                                visitInfo.setActuser_sys_id_xb(visitJson.has("actuser_sys_id_xb")?visitJson.getString("actuser_sys_id_xb"):"");
                                visitInfo.setVisit_date(visitJson.has("visit_date")?visitJson.getString("visit_date"):"");
                                visitInfo.setVisit_tit(visitJson.has("visit_tit")?visitJson.getString("visit_tit"):"");
                                visitInfo.setVisit_title(visitJson.has("visit_title")?visitJson.getString("visit_title"):"");
                                visitInfo.setUser_name_zf(visitJson.has("user_name_zf")?visitJson.getString("user_name_zf"):"");
                                visitInfo.setMessage_writer(visitJson.has("message_writer")?visitJson.getString("message_writer"):"");
                                visitInfo.setMessage_writer_name(visitJson.has("message_writer_name")?visitJson.getString("message_writer_name"):"");
                                visitInfo.setReview_advice_count(visitJson.has("review_advice_count")?visitJson.getString("review_advice_count"):"");
                                visitInfo.setLz_user_count(visitJson.has("lz_user_count")?visitJson.getString("lz_user_count"):"");
                                visitInfo.setAttention_status(visitJson.has("attention_status")?visitJson.getString("attention_status"):"");
                                visitInfo.setAttention_status_desc(visitJson.has("attention_status_desc")?visitJson.getString("attention_status_desc"):"");
                                visitInfo.setReview_status(visitJson.has("review_status")?visitJson.getString("review_status"):"");
                                visitInfo.setSeg_name(visitJson.has("seg_name")?visitJson.getString("seg_name"):"");
                                visitInfo.setModi_date(visitJson.has("modi_date")?visitJson.getString("modi_date"):"");
                                visitInfo.setYd_status(visitJson.has("yd_status")?visitJson.getString("yd_status"):"");
                                visitInfo.setF_visit_tit(visitJson.has("f_visit_tit")?visitJson.getString("f_visit_tit"):"");
                                visitInfo.setMessage_date(visitJson.has("message_date")?visitJson.getString("message_date"):"");

                                // Unlike the scalar fields, the picture array is required.
                                // getJSONArray throws when it is missing, and the JSONException
                                // fails the whole page with the server-error message.
                                JSONArray pictures = visitJson.getJSONArray("picture");
                                List<VisitPhotoInfo> photoInfoList = new ArrayList<VisitPhotoInfo>();
                                for (int j =0; j < pictures.length();j++) {
                                    JSONObject picture = pictures.getJSONObject(j);
                                    VisitPhotoInfo photoInfo = new VisitPhotoInfo();
                                    // The image path is built from the picture's own seg_no and
                                    // file name. getString throws if either is missing, which
                                    // fails the whole page the same way.
                                    String new_file_path = "http://vss.example/pss/gmzfhd_img/" + picture.getString("seg_no") + "/" + picture.getString("picture_file_name");
                                    photoInfo.setFilePath(new_file_path);
                                    photoInfo.setFileName(picture.has("picture_file_name")?picture.getString("picture_file_name"):"");
                                    photoInfoList.add(photoInfo);
                                }
                                visitInfo.setVisitPhotoInfoList(photoInfoList);
                                dataList.add(visitInfo);

                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)){
                            // An empty list still goes through onSuccess. That advances page_num
                            // and sets the last-page flag, and on a first page it shows the empty
                            // view.
                            onSuccess(dataList);
                        } else {
                            onFail(result.getString("msg"));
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
     * Runs its work on the UI thread, so page_num, isLastPage and the adapter are changed only
     * there.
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
                if (visitInfoList.size() >=0) {
                    // page_num advances before the branch. The first page after a reset therefore
                    // sees 1, replaces the list and scrolls to the top, while later pages append.
                    page_num ++;
                    if (page_num ==1) {
                        isLastPage = false;
                        mRefreshView.setPullLoadEnable(true);
                        adapter.replaceDataList(visitInfoList);
                        mDataLv.setSelection(0);
                    } else {
                        adapter.addDatas(visitInfoList);
                    }
                    // A short page ends paging: with page_size 10, a reply of 7 rows marks the
                    // last page. A final page of exactly 10 rows leaves paging on, and the next
                    // request, which returns 0 rows, ends it.
                    if (visitInfoList.size()<page_size) {
                        isLastPage = true;
                        mRefreshView.setPullLoadEnable(false);
                    }

                } else {
                    isLastPage = true;
                    mRefreshView.setPullLoadEnable(false);
                }
                // Checks the whole adapter rather than this page, so an empty later page does not
                // cover rows already shown.
                if (adapter.getCount()==0)
                {
                    showEmptyView();
                }

            }
        });
    }

    /**
     * Leaves the shown rows as they are and only repairs page_num, so another pull or load-more
     * can retry the load.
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
                // page_num is 0 here only after a reset. Left at 0, the next load-more would fetch
                // page 1 and replace the list. So it is rebuilt from the rows still shown,
                // rounding up: 25 rows with page_size 10 give 25 % 10 = 5, so page_num = 25 / 10 +
                // 1 = 3; 20 rows give exactly 2.
                if (page_num ==0) {
                    if (adapter.getCount()% page_size==0) {
                        page_num = adapter.getCount()/ page_size;
                    } else {
                        page_num = adapter.getCount()/ page_size + 1;
                    }
                }
                if (adapter.getCount()==0)
                {
                    showEmptyView();
                }

                // The toast shows either the server's msg or the generic server-error text.
                Toast.makeText(CustomerVisitActivity.this,message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the single name/value pair that the web service call takes: the key "data" and an
     * envelope string. The envelope's attr block names the service from Utils.getServiceName() and
     * the given method, and its data member holds the query under strJson. JSONObject serialises
     * the query, while the envelope around it is joined by string concatenation.
     */
    public static List<String[]> paramsPack(JSONObject jsonParams,String methodName) throws JSONException {
        JSONObject packParams = new JSONObject();
        packParams.put("strJson",jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":" +
                "{\"parameter_compressdata\":\"true\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\"," +
                "\"datatype\":\"json/xml\"," +
                "\"serviceName\":\""+Utils.getServiceName()+"\"," +
                "\"methodName\":\""+methodName+"\"," +
                "\"parameter_encryptdata\":\"false\"}," +
                "\"data\":"+packParams.toString()+"," +
                "\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data",jsonString});
        return list;
    }

    /**
     * @param isNewVer 是否使用新版服务名
     */
    public static List<String[]> paramsPack(JSONObject jsonParams,String methodName,boolean isNewVer) throws JSONException {
        String servicename = Utils.getServiceName();
        if (isNewVer){
            if (Utils.getServiceName().equals("CommerceOL_DongBei")) {
                servicename = "CommerceOL_DBTF";
            } else if (Utils.getServiceName().equals("CommerceOL_GangMao")) {
                servicename = "CommerceOL_GMTF";
            } else if (Utils.getServiceName().equals("CommerceOL_HuaZhong")) {
                servicename = "CommerceOL_HZTF";
            } else if (Utils.getServiceName().equals("CommerceOL_NanFang")) {
                servicename = "CommerceOL_NFTF";
            } else if (Utils.getServiceName().equals("CommerceOL_ShangMao")) {
                servicename = "CommerceOL_SMTF";
            } else if (Utils.getServiceName().equals("CommerceOL_XiBu")) {
                servicename = "CommerceOL_XBTF";
            } else if (Utils.getServiceName().equals("CommerceOL_CheLun")) {
                servicename = "CommerceOL_CLTF";
            } else if (Utils.getServiceName().equals("CommerceOL_SHBuXiu")) {
                servicename = "CommerceOL_SHBXTF";
            } else if (Utils.getServiceName().equals("CommerceOL_GuoMao")) {
                servicename = "CommerceOL_PDGMTF";
            }else {
                servicename ="CommerceOLF";
            }
        }

        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":" +
                "{\"parameter_compressdata\":\"true\"," +
                "\"appcode\":\"com.baosteel.androidcommerceonline\"," +
                "\"projectName\":\"spesmobile\"," +
                "\"datatype\":\"json/xml\"," +
                "\"serviceName\":\""+servicename+"\"," +
                "\"methodName\":\""+methodName+"\"," +
                "\"parameter_encryptdata\":\"false\"}," +
                "\"data\":"+packParams.toString()+"," +
                "\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[]{"data",jsonString});
        return list;
    }

    @Override
    public void onContentClick(int index, CustomerVisitInfo data) {
        // Opens the detail screen without a result, so changes made there do not reload this list.
        // onCommentClick opens the same screen for a result instead.
        Intent intent = new Intent(CustomerVisitActivity.this, DetailsActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("yd_status", data.getYd_status());
        intent.putExtra("actuser_sys_id",data.getActuser_sys_id_xb());
        startActivity(intent);
    }

    @Override
    public void onUserImageClick(CustomerVisitInfo model) {

    }

    @Override
    public void onForwardClick(CustomerVisitInfo data) {
        // Started for a result, so an OK return reloads the list from page one.
        Intent intent = new Intent(CustomerVisitActivity.this, VisitExchangeActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("seg_no", data.getSeg_no());
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        startActivityForResult(intent,REQUEST_CODE_OPINOIN);
    }

    @Override
    public void onCommentClick(int index, CustomerVisitInfo data) {
        Intent intent = new Intent(CustomerVisitActivity.this, DetailsActivity.class);
        intent.putExtra("to_details", "business");
        intent.putExtra("mess_write", data.getMessage_writer());
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("yd_status", data.getYd_status());
        intent.putExtra("actuser_sys_id",data.getActuser_sys_id_xb());
        startActivityForResult(intent, REQUEST_CODE_OPINOIN);
    }

    @Override
    public void onLikeClick(int position, final CustomerVisitInfo data) {
        // The request runs on AsyncTask's background thread. The lock is held only while the task
        // is being started.
        synchronized (this){
            new AttentionTask(position,data).execute();
        }
    }

    @Override
    public void onDeleteClick(int index, CustomerVisitInfo data) {

    }

    @Override
    public void onCopyClick(int index, CustomerVisitInfo data) {
        // Opens the entry screen with the chosen record's code and a marker extra, without a
        // result.
        Intent intent = new Intent(CustomerVisitActivity.this, VisitdetailsActivity.class);
        intent.putExtra("visit_code_ex", data.getVisit_code_ex());
        intent.putExtra("yd_status", data.getYd_status());
        intent.putExtra("fromToMyvisity", "myvisit");
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the new-entry screen is started for a result, so adding a record reloads the list.
        // The other entries open plain screens, and the two MyVisitActivity entries differ only by
        // their request_param_type extra.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.visit_ndjh:
                intent.setClass(this, VisitYearPlanListActivity.class);
                startActivity(intent);
                break;
            case R.id.visit_wdzf:
                intent.setClass(this, MyVisitActivity.class);
                intent.putExtra("request_param_type", "request_param_type_myvisit");
                startActivity(intent);
                break;
            case R.id.visit_wdgz:
                intent.setClass(this, MyVisitActivity.class);
                intent.putExtra("request_param_type", "request_param_type_myattention");
                startActivity(intent);
                break;
            case R.id.visit_zflr:
                intent.setClass(this, VisitdetailsActivity.class);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                break;
            default:
                break;
        }
    }

    /**
     * 改变关注状态
     *
     * @param position
     */
    private synchronized void changeAttentionStatus(final int position) {
        // Only a row currently on screen is redrawn, because getChildAt indexes visible children.
        // With the first visible row at 5 and position 7, the child index is 2.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int visibleFirstPosi = mDataLv.getFirstVisiblePosition();
                int visibleLastPosi = mDataLv.getLastVisiblePosition();
                if (position >= visibleFirstPosi && position <= visibleLastPosi) {
                    View view = mDataLv.getChildAt(position - visibleFirstPosi);
                   adapter.refreshLikeStatue(CustomerVisitActivity.this, position, view);
                }
            }
        });
    }

    /**
     * 获取用户权限级别
     *
     */
    private void getPermisson() {
        // When status is "1", the level is the first zhuxiang entry's pers_level, or "0" if that
        // key is absent or message is not "1". An empty zhuxiang array throws and goes to onFail
        // like other errors. After onFail no list loads until the empty view is tapped, which
        // refreshes with perLevel still "0".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no",Utils.getSeg_no(CustomerVisitActivity.this));
                    json.put("user_id",Utils.getUserId(CustomerVisitActivity.this));
                    json.put("function_id", "VISIT_ACTIVITY");
                    Object obj = WebServiceRequest
                            .CallWebService(
                                    ConstantData.WEBSERVICEINVOKE,
                                    namespace, paramsPack(json, "findUserPrivilege"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            JSONObject visitJson = jsonArr.getJSONObject(0);
                            String level = visitJson.has("pers_level") ? visitJson.getString("pers_level") : "0";
                            onLevelSuccess(level);
                        } else{
                            onLevelSuccess("0");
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
     * Stores the level on the UI thread before requesting the first page, because getDataByPage
     * reads perLevel when it builds the query.
     */
    private void onLevelSuccess(final String perLevelstr) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                perLevel = perLevelstr;
                getDataByPage();
            }
        });
    }

    /**
     * Returns the new attention status on success and an empty string on any failure.
     * onPostExecute updates the record only for a non-empty string, so a failed call leaves the
     * row unchanged.
     */
    class AttentionTask extends AsyncTask<Void,Void,String> {
        private int position;
        private CustomerVisitInfo data;
        AttentionTask(int position ,  CustomerVisitInfo data) {
            this.position = position;
            this.data = data;
        }

        @Override
        protected String doInBackground(Void... voids) {
            String result = "";
            String attention_status="";
            try {
                List<CustomerVisitInfo> dataList = new ArrayList<>();

                // Toggle rule: "10" becomes "00", and every other value, including an empty one,
                // becomes "10".
                if (data.getAttention_status().equals("10")) {
                    attention_status = "00";
                } else {
                    attention_status = "10";
                }

                JSONObject json = new JSONObject();
                json.put("seg_no",Utils.getSeg_no(CustomerVisitActivity.this));
                json.put("user_id",Utils.getUserId(CustomerVisitActivity.this));
                json.put("visit_code_ex", data.getVisit_code_ex());
                json.put("attention_status",attention_status);
                json.put("entry_flag","1.1");
                Object obj = WebServiceRequest
                        .CallWebService(
                                ConstantData.WEBSERVICEINVOKE,
                                namespace, paramsPack(json, "attention_visit_activityBF"), URL);
                JSONObject results = new JSONObject(obj.toString());
                String status = results.get("status").toString();
                if ("1".equals(status)) {
                    // A status of "1" with an empty data string is still treated as a failure.
                    result = results.getString("data");
                    if ("".equals(result)) {
                        attention_status="";
                    }
                } else {
                    attention_status="";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                attention_status="";
            }
            return attention_status;
        }

        @Override
        protected void onPostExecute(String str) {
            if (!"".equals(str)){
                // The record passed in from the adapter is updated in place before its visible row
                // is redrawn.
                data.setAttention_status(str);
                changeAttentionStatus(position);
            }

        }
    }

    /**
     * Shows the placeholder after a 200 ms delay on the main thread. Tapping it re-enables both
     * pull directions and starts a refresh, which resets page_num through onRefresh.
     */
    private void showEmptyView() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mLoadViewHelper.showEmpty(new View.OnClickListener() {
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
