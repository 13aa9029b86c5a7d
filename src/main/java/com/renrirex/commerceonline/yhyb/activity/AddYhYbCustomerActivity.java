/*
 * Shows the customers that a web service returns for the current segment and comp_user_value, lets
 * the user flip each one's attention status, and filters the loaded rows locally by text.
 * findViews reads the intent extra and starts callService. Its worker thread in findPersList calls
 * the service, parses the zhuxiang array and reports through an IViewDataMgr callback that posts
 * to handler2 on the main thread. handler2 stores the rows in sList, builds a fresh
 * AddCustomerAdapter and closes the search panel. A successful toggle from
 * callAttentionCustService posts INSERTOK, which runs callService again, so row states always come
 * back from the server. The search panel filters sList, so it only sees the rows of the last
 * completed load.
 */
package com.renrirex.commerceonline.yhyb.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDBService;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.entity.AddcustomerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddYhYbCustomerActivity extends BaseNaviBarActivity implements View.OnClickListener {

    private ListView lv_addCustomer;
    private Button searchBtn;
    private Button btn_selectAll;
    private boolean selectFlag = true;
    private FrameLayout fl_search;
    private EditText et_search;
    private ImageView iv_cross;
    private TextView tv_cancel;
    private ListView lv_search;
    private LinearLayout ll_search;
    private TextView tv_empty;
    private Button btn_complete;
    private View navi_bar;
    private String userId;
    /**
     * Read from the launching intent in findViews and sent with every list request; if the extra
     * is absent it stays null, and putting a null value into a JSONObject leaves that key out of
     * the request.
     */
    private String comp_user_value;
    /**
     * Adapter of the main list, replaced on each successful load and null until the first one,
     * which is why onClick checks it before calling notifyDataSetChanged.
     */
    AddCustomerAdapter adapter;
    /**
     * 待选数据
     */
    private List<AddcustomerInfo> sList = new ArrayList<>();
    public BaseViewDataMgr dataMgr;
    public  final static int SUCCESSQUERY =0;//查询到结果
    public  final static int FAILQUERY =1;//返回失败信息
    public  final static int SELECT =4;
    /**
     * callAttentionCustService sends this what on success, and handler2 matches it.
     */
    protected static final int INSERTOK = 2;//返回插入数据结果
    protected static final int INSERTFAIL = 3;//返回插入错误数据


    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }


    /**
     * Both navigation buttons just finish the activity; the right one is also made visible and
     * given the close icon.
     */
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
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_close));

    }

    /**
     * 打开主页面
     */
    public void openMainUI(){
        // Opens whatever activity handles ACTION_NAVIGATION through an implicit intent, then
        // finishes this one so that back does not return here.
        Intent intent = new Intent();
        intent.setAction(ConstantData.ACTION_NAVIGATION);
        startActivity(intent);
        finish();
    }

    @Override
    public String getWinTitle() {
        return "关注客户";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same page label goes to onPageStart here and to onPageEnd in onPause, so Baidu
        // statistics can pair the two calls and time the visit.
        StatService.onPageStart(this, "客户关注维护");
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "客户关注维护");
    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        // Besides binding views, this hides the select-all and complete buttons, reads
        // comp_user_value and the stored username, and starts the first load as soon as the views
        // exist.
        lv_addCustomer = (ListView) findViewById(R.id.lv_addCustomer);
        searchBtn = (Button) findViewById(R.id.btn_search);
        fl_search = (FrameLayout) findViewById(R.id.fl_search);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        lv_search = (ListView) findViewById(R.id.lv_search);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        btn_complete = (Button) findViewById(R.id.btn_complete);
        btn_selectAll = (Button) findViewById(R.id.btn_selectAll);

        btn_selectAll.setVisibility(View.GONE);
        btn_complete.setVisibility(View.GONE);
        navi_bar = findViewById(R.id.navi_bar);

        searchBtn.setVisibility(View.VISIBLE);
        comp_user_value = getIntent().getStringExtra("comp_user_value");
        SharedPreferences shared = context.getSharedPreferences("loginInfo",
                Context.MODE_PRIVATE);
        userId = shared.getString("username", "");

        // Must run after comp_user_value is read, because callService puts that field into the
        // request.
        callService();

        lv_addCustomer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row clicks index sList directly. This works because handler2 gives that same
                // list instance to the main adapter, so adapter positions and list indices match.
                Intent intent = new Intent(AddYhYbCustomerActivity.this,YhybFinalCustIndexAct2.class);
                intent.putExtra("actuser_name",sList.get(position).getActuser_name());
                intent.putExtra("cust_short_name",sList.get(position).getCust_short_name());
                intent.putExtra("share_user_id",sList.get(position).getShare_user_id());
                startActivity(intent);
            }
        });
    }

    public class Getdata implements Runnable  {
        @Override
        public void run() {
        }
    }
    public void startLoadData(){
        // The dialog is stored in the inherited proDialog field, which both request callbacks
        // dismiss when the reply or error arrives.
        proDialog=LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain),false);
        Thread GetData=new Thread(new Getdata());
        GetData.start();
    }


    /**
     * Builds the request from the segment number and comp_user_value, then forwards the outcome to
     * handler2: the parsed list as what 1, or the error message as what 0. Both callbacks run on
     * findPersList's worker thread, and the Handler moves the result onto the main thread where
     * views may be touched.
     */
    public void callService(){
        startLoadData();
        JSONObject json2 = new JSONObject();
        try {
            json2.put("seg_no", Utils.getSeg_no(this));
            json2.put("comp_user_value",comp_user_value);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        findPersList(json2, new IViewDataMgr() {
            @Override
            public void onSucess(Object o) {
                super.onSucess(o);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = o;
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
     * 打包请求对象
     * @param jsonParams 传入的的参数
     * @param methodName 方法名
     * @return
     * @throws org.json.JSONException
     */
    public List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        // The caller's JSON is nested once under strJson, and that wrapper becomes the data member
        // of the envelope; for example {"seg_no":"X"} ends up as
        // "data":{"strJson":{"seg_no":"X"}}.
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);

        // The envelope is built by string concatenation, so the service name and methodName go in
        // unescaped and must not contain quotes or backslashes if the result is to stay valid
        // JSON.
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\""
                + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        // The web service call takes its arguments as name/value pairs. There is exactly one pair
        // here, named data, and it holds the whole envelope.
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

    /**
     * 获取关注客户信息
     * @param jsonParams 请求参数
     * @param netCallBack 返回的结果
     */

    public void findPersList(final JSONObject jsonParams, final NetCallBack netCallBack) {
        // The call blocks on the network, so it runs on its own thread and reports only through
        // netCallBack, without touching any view.
        new Thread() {
            @Override
            public void run() {
                String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
                try {
                    Object obj = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, namespace, paramsPack(jsonParams, method), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Success needs two checks: the envelope status must be "1" and data.mes must
                    // be "1". Any other combination reports the envelope's msg as the error, with
                    // code 100.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            // A new list is filled on each load, so a reload replaces the rows
                            // instead of appending duplicates.
                            List<AddcustomerInfo> newList = new ArrayList<AddcustomerInfo>();
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject object = jsonArr.getJSONObject(i);
                                AddcustomerInfo acinfo = new AddcustomerInfo();
                                // A missing key becomes an empty string rather than null. search
                                // and the adapter depend on this, because they call contains and
                                // equals on these fields.
                                acinfo.setActuser_name(object.has("actuser_name") ? object.getString("actuser_name") : "");
                                acinfo.setShare_user_id(object.has("share_user_id") ? object.getString("share_user_id") : "");
                                acinfo.setCust_short_name(object.has("cust_short_name") ? object.getString("cust_short_name") : "");
                                acinfo.setAttention_status(object.has("attention_status") ? object.getString("attention_status") : "");
                                acinfo.setActuser_sys_id(object.has("actuser_sys_id") ? object.getString("actuser_sys_id") : "");
                                newList.add(acinfo);
                            }
                            netCallBack.onSucess(newList);
                        } else {

                            netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                        }
                    } else {
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    // Malformed replies, or replies without status, data or msg members, land here
                    // and are reported as a generic server error.
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        }.start();
    }
    /**
     * 关注/取消关注客户
     */
    public void callAttentionCustService(String attention_status,String actuser_sys_id,String actuser_name){
        // Shows the loading dialog first; whichever callback fires dismisses it.
        startLoadData();
        final JSONObject json = new JSONObject();
        try {
            // Sends the opposite of the row's current status: "10" goes out as "00", and any other
            // value, an empty one included, goes out as "10".
            if (attention_status.equals("10")){
                json.put("attention_status", "00");
            }else{
                json.put("attention_status", "10");
            }
            json.put("actuser_sys_id", actuser_sys_id);
            json.put("actuser_name",actuser_name);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        findAttentionCust(json, new IViewDataMgr() {
            @Override
            public void onSucess(Object o) {
                super.onSucess(o);
                Message msg = handler2.obtainMessage();
                // A successful toggle makes handler2 call callService() again and reload the
                // whole list from the server.
                msg.what = INSERTOK;
                msg.obj = o;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr err) {
                super.onFail(err);
                // Failures post what 0. handler2 has no case for that value, so the list stays as
                // it was.
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = err.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }
    /**
     * 提交客户的关注状态
     *
     * @param jsonParams  请求参数
     * @param netCallBack 返回的结果
     */
    public void findAttentionCust(final JSONObject jsonParams, final NetCallBack netCallBack) {
        // Uses the fixed service method attention_cust rather than the method field, and checks
        // only the envelope status. On "1" the callback receives the worker Thread itself, which
        // ends up in msg.obj and is not read by the INSERTOK case.
        new Thread() {
            @Override
            public void run() {
                String WEBSERVICE_METHOD_NAME = ConstantData.WEBSERVICEINVOKE;
                try {
                    Object obj = WebServiceRequest.CallWebService(WEBSERVICE_METHOD_NAME, namespace, paramsPack(jsonParams, "attention_cust"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if ("1".equals(status)) {
                        netCallBack.onSucess(this);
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
    @Override
    protected void setViews() {
        // Wires the search controls. The text watcher and the keyboard search action both filter
        // the loaded rows for any non-empty text, so results update while the user types.
        iv_cross.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        btn_complete.setOnClickListener(this);
        btn_selectAll.setOnClickListener(this);
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only hides the clear icon; showing it and running the search happen in
                // afterTextChanged.
                if (et_search.getText().toString().equals("")) {
                    iv_cross.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String condition = et_search.getText().toString();
                if (!condition.equals("")) {
                    search(condition);
                    iv_cross.setVisibility(View.VISIBLE);
                } else {
                    // Empty text hides both the results list and the empty notice. This includes
                    // the setText("") calls in setSearchView and the clear icon.
                    lv_search.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed. Other actions return false and are left to
                // the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) v
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v
                                        .getApplicationWindowToken(),
                                0);
                    }
                    String condition = et_search.getText().toString();
                    if (!condition.equals("")) {
                        search(condition);
                        iv_cross.setVisibility(View.VISIBLE);
                    } else {
                        lv_search.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.GONE);
                    }
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {
        // PAGEFLAG is a static field of BottomNavigationFragmentActivity, so this value is shared
        // with that class and outlives this activity.
        BottomNavigationFragmentActivity.PAGEFLAG = 6;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_ll_addcutomer2;
    }

    @Override
    protected void initViewDataMgr() {
        dbService = HomePageDBService.getInstance(context);
    }
    HomePageDBService dbService;
    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @SuppressLint("HandlerLeak")
    Handler handler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1: {
                    Log.e("print","我看看个人这个进来没");
                    // The received list replaces sList as a whole, so later searches and row
                    // clicks see only the latest load.
                    sList = (List<AddcustomerInfo>) msg.obj;
                    adapter = new AddCustomerAdapter(context, sList);
                    lv_addCustomer.setAdapter(adapter);
                    // Closing the search panel after a reload also clears its text and results,
                    // since any open filtered adapter still holds rows from the previous list.
                    setSearchView(View.GONE);
                }
                break;
                case INSERTOK:
                    // A successful follow or unfollow is not patched into the row. The full list
                    // is fetched again, so every row's status comes from the server.
                    callService();
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Serves both the main list and the search results. Each instance keeps the list it was given,
     * so search builds a new adapter for every query.
     */
    public class AddCustomerAdapter extends BaseAdapter {
        private Context mContext;
        private List<AddcustomerInfo> customersList;

        public AddCustomerAdapter(Context context, List<AddcustomerInfo> list) {
            mContext = context;
            customersList = list;
        }

        @Override
        public int getCount() {
            return customersList.size();
        }

        @Override
        public Object getItem(int position) {
            return customersList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("NewApi")
        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            ViewHolder viewHolder;
            // View recycling: a new row view stores its holder as the tag and a recycled one
            // reuses it, so findViewById runs once per row view.
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(mContext).inflate(R.layout.cust_item_caredcustomer2,
                        null);
                viewHolder.tv_itemName = (TextView) contentView
                        .findViewById(R.id.tv_itemName);
                viewHolder.tv_introduce = (TextView) contentView
                        .findViewById(R.id.tv_introduce);//客户简称 客户id
                viewHolder.btn_attation = (ImageView) contentView
                        .findViewById(R.id.btn_attation);
                contentView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            final AddcustomerInfo customer = customersList.get(position);
            viewHolder.tv_itemName.setText(customer.getActuser_name());
            // The second line is hidden only when both share_user_id and cust_short_name are
            // empty. Otherwise it shows them joined with no separator, so "12" and "abc" display
            // as "12abc".
            if ("".equals(customer.getShare_user_id()) && "".equals(customer.getCust_short_name())){
                viewHolder.tv_introduce.setVisibility(View.GONE);
            }else{
                viewHolder.tv_introduce.setVisibility(View.VISIBLE);
            viewHolder.tv_introduce.setText(customer.getShare_user_id()+customer.getCust_short_name());
            }

            // Status "10" shows the decode icon and every other value the increment icon. This
            // matches callAttentionCustService, where a "10" row is sent back as "00".
            if ("10".equals(customer.getAttention_status())) {
            viewHolder.btn_attation.setBackgroundResource(R.drawable.decode);//取消关注 可以取消关注
            } else {
                viewHolder.btn_attation.setBackgroundResource(R.drawable.increment);//可以关注
            }

            // The listener is set again on every bind, so a recycled view always acts on the
            // customer at its current position.
            viewHolder.btn_attation.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // When offline the request is skipped with a toast. Online, the row's icon
                    // does not change until the reload that follows a successful reply.
                    if (!BaseTools.checkNetWork(context)){
                        MyToast.showToast(context, "当前网络不可用,请稍后再试");
                    } else{
                        callAttentionCustService(customer.getAttention_status(),customer.getActuser_sys_id(),customer.getActuser_name());
                    }

                    }

            });
            return contentView;
        }

        public class ViewHolder {
            TextView tv_itemName;
            TextView tv_introduce;
            ImageView btn_attation;
        }

    }

    @Override
    public void onClick(View v) {
        // The cross clears the text, and the text watcher then hides the results. Cancel and a tap
        // on ll_search both close search, refresh the main list and hide the keyboard.
        switch (v.getId()) {
            case R.id.iv_cross:
                et_search.setText("");
                break;
            case R.id.tv_cancel:
                setSearchView(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                closeKeyInput(et_search.getWindowToken());
                break;
            case R.id.btn_search:
                setSearchView(View.VISIBLE);
                break;
            case R.id.ll_search:
                setSearchView(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                closeKeyInput(et_search.getWindowToken());
                break;

        }
    }


    /**
     * 控制搜索 隐藏/显示
     *
     * @param visibility
     */
    public void setSearchView(int visibility) {
        // 0 and 8 are the values of View.VISIBLE and View.GONE, and any other value, such as
        // View.INVISIBLE, changes nothing. Opening hides the navigation bar and shows the search
        // frame, closing does the reverse, and both reset the text and hide the results.
        if (visibility == 0) {
            navi_bar.setVisibility(View.GONE);
            fl_search.setVisibility(visibility);
            lv_search.setVisibility(View.GONE);
            et_search.setText("");
            tv_empty.setVisibility(View.GONE);
        } else if (visibility == 8) {
            navi_bar.setVisibility(View.VISIBLE);
            fl_search.setVisibility(visibility);
            lv_search.setVisibility(View.GONE);
            et_search.setText("");
            tv_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search panel, and finishes the activity only when search is
        // already hidden.
        if (fl_search.getVisibility() == View.VISIBLE) {
            setSearchView(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * URL and namespace are shared by both requests; method names the service method for the list
     * request only.
     */
    private static String URL = ConstantData.BROAD_URL+"/idr/services/Services?wsdl";
    private static String namespace = "http://webservice.example";//命名空间
    private static String method = "findActuserInfoList";//方法名

    public void search(String condition) {
        // A row matches when cust_short_name, actuser_name or share_user_id contains the condition
        // as a case-sensitive substring; rows keep sList order. For example, "12" keeps a row
        // whose share_user_id is "A123". Only rows already loaded are scanned, and the server is
        // never called.
        List<AddcustomerInfo> list = new ArrayList<AddcustomerInfo>();
        for (int i = 0; i < sList.size(); i++) {
            if (sList.get(i).getCust_short_name().contains(condition) ||
                    sList.get(i).getActuser_name().contains(condition)||
                    sList.get(i).getShare_user_id().contains(condition)) {
                list.add(sList.get(i));
            }
        }

        // Either the results list or the empty notice is shown, never both at once.
        if (list.size() > 0) {
            lv_search.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        } else {
            lv_search.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }

        AddCustomerAdapter adapter = new AddCustomerAdapter(context, list);
        lv_search.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
