/*
 * Screen with two parts. On start it fetches count rows from a SOAP web service for the user's
 * segment and lists them. It also offers a customer search that merges local matches with server
 * keyword results. callService is started from findViews and does the network work on its own
 * thread, then hands results to handler2 so the views change on the main thread. search depends on
 * dataMgr, which init() sets in onResume, and it only runs when tv_cancel is clicked while text is
 * present. Tapping a search result stores that customer in the data manager and opens
 * YhybFinalCustIndexAct.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.customerInfo.activity.CustomerAct;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.navigation.homepage.adapter.CustomerFilterAdapter;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.widget.StickyListHeadersListView;
import com.renrirex.commerceonline.yhyb.adapter.YhybAdapter;
import com.renrirex.commerceonline.yhyb.entity.YhybInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索处理界面
 */
public class YhybSearchAct extends BaseNaviBarActivity implements AbsListView.OnScrollListener, MyUiCallBack, View.OnClickListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener{

    public static CustomerAct customerAct;
    /**
     * Service method name; paramsPack writes it into the envelope's methodName attribute.
     */
    private static String method = "findActuserInfoCount";
    /**
     * Endpoint and namespace for the WebServiceRequest call in findPersList.
     */
    private static String URL = ConstantData.BROAD_URL + "/idr/services/Services?wsdl";
    private static String namespace = "http://handSmart.com";
    public static List<Map<String,Object>> companyList = new ArrayList<Map<String,Object>>();

    public BaseViewDataMgr dataMgr;
    protected BaseFragment mContext;
    private EditText et_search;// 搜索框
    private TextView tv_cancel;//取消
    private LinearLayout ll_search;//搜索tag
    public int uiFlag = -1;
    private StickyListHeadersListView lv_search;
    private CustomerFilterAdapter tbadapter;
    private TextView tv_empty;
    private ListView listView;
    /**
     * Position that lv_searchSetting scrolls to after each new adapter; it stays 0 in this class,
     * so each result list opens at its top.
     */
    private int firstVisible = 0;
    private YhybAdapter yhybAdapter;
    /**
     * Filled on the worker thread in findPersList, then taken back by handler2 from msg.obj, which
     * is the same list object.
     */
    private List<YhybInfo> yhybList;
    private List<HomePageItem> itemList;
    private ImageView iv_cross;
    /**
     * True while the box holds text; tv_cancel then runs search instead of closing the screen.
     */
    private boolean isSearchState;//判断是搜索还是取消
    private DataBaseFactory db;
    LoadingDialog dialog;
    boolean isExistLocalData;

    @Override
    public boolean onlyLeftNaviButton() {
        return true;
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

    }
    @Override
    public String getWinTitle() {
        return "一户一表";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {

        btn_back = (Button) findViewById(R.id.navi_bar_left_btn);

        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        lv_search = (StickyListHeadersListView) findViewById(R.id.lv_search);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        listView = (ListView) findViewById(R.id.listview);


        // The request starts as soon as the views are bound, because handler2 later puts the
        // result into listView.
        callService();

    }

    public void startLoadData() {
        // Both callbacks in callService dismiss this dialog, whether the request succeeds or
        // fails.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        Thread GetData = new Thread(new Getdata());
        GetData.start();
    }
    public class Getdata implements Runnable{
        @Override
        public void run() {
        }
    }

    /**
     * Sends {"seg_no": segment} to findPersList. Its callbacks run on the worker thread, so they
     * only post to handler2: what 1 carries the list and what 0 carries the error text.
     */
    public void callService(){
        startLoadData();
        final JSONObject json2 = new JSONObject();
        try {
            json2.put("seg_no",Utils.getSeg_no(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findPersList(json2, new IViewDataMgr(){
            @Override
            public void onSucess(Object object) {
                super.onSucess(object);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = object;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr pErrMsg) {
                super.onFail(pErrMsg);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = pErrMsg.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }

    /**
     * 封装接口请求参数
     *
     * @param jsonParams 请求参数
     * @param methodName 调用的服务方法名
     * @return
     */
    public List<String[]> paramsPack(JSONObject jsonParams,String methodName) throws JSONException {
        // The caller's parameters sit under "strJson", and that object becomes the envelope's
        // "data". For example, {"seg_no":"S"} becomes "data":{"strJson":{"seg_no":"S"}}.
        JSONObject packParams =new JSONObject();
        packParams.put("strJson",jsonParams);//报文
        //普通数据转JSON格式
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"" +
                "spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\""+ Utils.getServiceName()+"\",\"methodName\":\""+methodName+"\",\"parameter_encryptdata\":\"false\"},"+
                "\"data\":"+packParams.toString()+"," +
                "\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"" +
                "}";
        List<String[]> list = new ArrayList<String[]>();

        // The web service receives a single parameter named "data" whose value is the whole
        // envelope string.
        list.add(new String[]{"data",jsonString});

        return  list;
    }
    /**
     * 获取一户一表列表
     *
     * @param jsonParams  请求参数
     * @param netCallBack 网络通信接口
     */
    public void findPersList(final JSONObject jsonParams, final NetCallBack netCallBack) {
        // Network I/O and parsing run on a new thread, so netCallBack is invoked off the main
        // thread.
        new Thread(){
            public void run() {
                String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;//获取列表调用方法
                try {
                    // A JSONException thrown by paramsPack is caught below and reported like a bad
                    // response.
                    Object obj = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, namespace, paramsPack(jsonParams,method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    // Success needs status "1" in the envelope and mes "1" inside data; any other
                    // value reports the envelope's msg with code 100.
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            // The list is reused and cleared, so each response replaces the rows
                            // of the one before.
                            if (yhybList == null) {
                                yhybList = new ArrayList<>();
                            }
                            yhybList.clear();
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                YhybInfo info = new YhybInfo();
                                // A row missing either key gets an empty string instead of failing
                                // the whole parse.
                                info.setCompUserValue(object.has("comp_user_value") ? object.getString("comp_user_value") : "");
                                info.setCount(object.has("count") ? object.getString("count") : "");
                                yhybList.add(info);
                            }
                            netCallBack.onSucess(yhybList);
                        } else {
                            netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                        }
                    } else {
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Any parse failure, including a missing status, data or mes key, ends as the
                    // fixed message "服务器异常" with code 100.
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }

            }
        }.start();
    }
    @Override
    protected void setViews() {

        // iv_cross clears the box and tv_cancel either searches or exits; ll_search clicks fall to
        // the default branch of onClick.
        iv_cross.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_search.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The cross is only hidden here; afterTextChanged shows it again once text
                // appears.
                if (et_search.getText().toString().equals("")) {
                    iv_cross.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Typing turns tv_cancel into a search button. Clearing the box hides both the
                // results and the empty label and makes the button cancel again.
                if (!et_search.getText().toString().equals("")){
                    tv_cancel.setText("搜索");
                    isSearchState = true;
                    iv_cross.setVisibility(View.VISIBLE);
                }else {
                    lv_search.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                    isSearchState = false;
                    tv_cancel.setText("取消");
                }
            }
        });

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.yhyb_kh_search;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Finds local customers whose name, customer id or user number contains the condition, asks
     * the server for keyword matches, and shows the union.
     */
    public void search(String condition) {
        final List<HomePageItem> list = new ArrayList<>();
        // The cast needs dataMgr to have been set by init() in onResume.
        itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("finallyCustomer");
        // Substring match: a condition "12" selects an item whose user number is "0012".
        for (int i=0; i<itemList.size(); ++i){
            if (itemList.get(i).getChineseUserName().contains(condition) || itemList.get(i).getCustomerId().contains(condition)
                    || itemList.get(i).getUserNum().contains(condition)){
                list.add(itemList.get(i));
            }
        }


        // The item-click listener set here is replaced by the one in lv_searchSetting once results
        // arrive.
        lv_search.setOnScrollListener(this);
        lv_search.setOnItemClickListener(this);
        lv_search.setOnHeaderClickListener(this);

        new ProgressDialog(this);
        // Modal dialog that both onDataOK and onDataFail dismiss.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "加载中...");
        ((HomePageDataMgr)dataMgr).queryCustomerKeyword(condition, "finallyCustomer", new IViewDataMgr() {
            @Override
            public void onDataOK() {
                dialog.dismiss();
                // The server's keyword results are read from the data manager once the query
                // reports completion.
                List<HomePageItem> hpiList = ((HomePageDataMgr) dataMgr).getSearchList();
                List<String> userNumList = new ArrayList<>();
                // Only the user numbers of local matches are collected. A server item is therefore
                // dropped only when a local match has its number. Example: local {001} and server
                // {001, 002} give 001 (the local item) plus 002.
                for (int i=0; i < list.size(); ++i){
                    userNumList.add(list.get(i).getUserNum());
                }
                // 合并本地结果与服务端结果，按户号去重
                for (int i=0; i<hpiList.size(); ++i){
                    boolean isExist = false;
                    for (int j=0; j<userNumList.size(); ++j){
                        if (userNumList.get(j).equals(hpiList.get(i).getUserNum())){
                            isExist = true;
                            break;
                        }
                    }
                    if (!isExist){
                        list.add(hpiList.get(i));
                    }
                }
                // Shows either the list or the empty label, never both.
                if (list.size() > 0){
                    lv_search.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                }else {
                    lv_search.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
                // Each search builds a fresh adapter over the merged list.
                tbadapter = new CustomerFilterAdapter(YhybSearchAct.this, list);
                lv_searchSetting();
            }

            @Override
            public void onDataFail() {
                dialog.dismiss();
            }
        });
    }

    public void lv_searchSetting()
    {
        lv_search.setAdapter(tbadapter);
        // Uses setSelection with firstVisible, which is 0 here, so the new list starts at the top.
        lv_search.setSelection( firstVisible );
        lv_search.setDrawingListUnderStickyHeader(true);

        // This listener replaces the one set in search, which is the activity's own empty
        // onItemClick.
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's customersList directly.
                HomePageItem hpi = tbadapter.customersList.get(position);
                // The user number is copied into customerId on the shared item before it is stored
                // as the current customer, so the detail screen sees the user number as the id.
                hpi.setCustomerId(hpi.getUserNum());
                ((HomePageDataMgr)dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
                Intent intent = new Intent(context,YhybFinalCustIndexAct.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header,
                              int itemPosition, long headerId, boolean currentlySticky) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_cross:
                et_search.setText("");
                break;
            case R.id.tv_cancel:
                // Depends on afterTextChanged having set isSearchState to match the current text.
                if (isSearchState){
                    search(et_search.getText().toString());
                }else {
                    finish();
                }
                // The keyboard is closed in both branches, after the search starts or the screen
                // finishes.
                closeKeyInput(et_search.getWindowToken());
                break;
            default:
                break;
        }

    }

    @Override
    public void uiCallBack(MyBaseBusi busi) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // dataMgr is fetched again on every resume, so it is always set before the user can
        // trigger search.
        init();
        // Start and end of the statistics page are paired under the same page name.
        StatService.onPageStart(this, "一户一表搜索");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "一户一表搜索");
    }

    public void init(){
        dataMgr = HomePageDataMgr.getInstance(this, null);
    }

    /**
     * Created on the main thread while the activity is built, so handleMessage runs there and can
     * touch views.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    break;// 错误

                case 1:
                    Log.e("print", "我看看个人这个进来没");
                    // Each successful response replaces both the list reference and the adapter.
                    yhybList = (List<YhybInfo>) msg.obj;
                    yhybAdapter = new YhybAdapter(context, yhybList);
                    listView.setAdapter(yhybAdapter);
                    break;

            }
        }

    };
}
