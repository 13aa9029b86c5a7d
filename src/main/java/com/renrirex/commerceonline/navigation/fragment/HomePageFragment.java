/*
 * Drives the home tab: a pull-to-refresh list of home-page items with a search overlay, fed by
 * HomePageDataMgr and updated on the UI thread. On the first resume it asks the data manager for
 * the list and the bind count. If local customer data exists it renders at once; otherwise it
 * shows a loading dialog and starts a network fetch. Results come back as Handler messages, whose
 * codes choose between dismissing the dialog, ending the refresh, rebuilding the list through
 * fillData2UI and showing prompts. The search field filters the current itemList into a second
 * list, and the callbacks share state in fields such as uiFlag, repeatCount and exitTime.
 */
package com.renrirex.commerceonline.navigation.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.CallNetBusi;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseFragment;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.customerInfo.activity.BindCountActivity;
import com.renrirex.commerceonline.customerInfo.activity.MycaredCustomerAct2;
import com.renrirex.commerceonline.customerInfo.dataMgr.SetParamsUtil;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.navigation.BottomNavigationFragmentActivity;
import com.renrirex.commerceonline.navigation.homepage.adapter.HomePageListViewAdapter;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.price.Notice_indexActivity;
import com.renrirex.commerceonline.widget.MyListView;
import com.renrirex.commerceonline.widget.MyListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the scroll listener used to keep the footer visible, MyUiCallBack for CallNetBusi
 * replies, and one click listener shared by the search controls.
 */
public class HomePageFragment extends BaseFragment implements OnScrollListener,MyUiCallBack,OnClickListener
{
    public static final int SUCCESSQUERYCOUNT = 2 ;
    public static final int FAILQUERYCOUNT = 4;
    /**
     * Starts at -1. Home-list item taps and the price-notice link set it to 1, and the
     * more-service link sets it to 2.
     */
    public int uiFlag = -1;

    private MyListView lv_homepage;
    private HomePageListViewAdapter adapter;
    private List<HomePageItem> itemList;
    private Activity activity;
    private ProgressDialog dialog;
    private FrameLayout fl_search;
    private EditText et_search;
    private View navi_bar;
    private ImageView iv_cross, iv_price_cross;
    private TextView tv_cancel,tv_price_broadcast;
    /**
     * Assigned in findView, so it points at whichever instance last built its view.
     */
    public static HomePageFragment homepageFragment;
    private LinearLayout ll_search,ll_footview,ll_price_broadcast;
    private RelativeLayout rl_moreService;
    private ListView lv_search;
    private TextView tv_empty;
    private Button searchBtn;
    /**
     * Adjusted position of the last tapped home-list row, with the header offset already removed.
     */
    private int recordIndex = 0;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Counts presses of Retry in the bind-count failure dialog over the fragment's life. It is not
     * reset here, so from the fourth press on, Retry only redraws the list.
     */
    private int repeatCount=0;

    /**
     * Cached result of isSimpleCustomerInfoExist, read again before each decision that depends on
     * it.
     */
    boolean isExistLocalData ;
    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_homepage;
    }
    @Override
    public void onResume()
    {
        super.onResume();;
        // Paired with onPageEnd in onPause, so the statistics service records time spent on this
        // page.
        StatService.onPageStart(activity, "首页");
        // adapter stays null until fillData2UI or search first assigns it, so the fetch branch
        // runs only until the list has been built once.
        if (adapter==null){
            // Passing this fragment's handler makes the data manager report its results as
            // messages to the switch below.
            dataMgr = HomePageDataMgr.getInstance(activity, handler);
            
            ((HomePageDataMgr) dataMgr).getHomePageList();
            ((HomePageDataMgr) dataMgr).queryCustomerBindCountThread2();
            isExistLocalData = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
            // With customer data already stored locally, the list is drawn straight away and no
            // loading dialog appears.
            if (isExistLocalData){
                fillData2UI();
            }else{
                // Without local data, the customer table is cleared and a network fetch starts,
                // with a loading dialog that a later handler case dismisses.
                dialog = new ProgressDialog(activity);
                dialog = ProgressDialog.show(activity, "", "加载中...", true);
                dialog.setCancelable(true);
                ((HomePageDataMgr) dataMgr).deleteTable_SimpleCustomerInfo();
                ((HomePageDataMgr) dataMgr).customerProgramaDataMgr.callNetForCustomerCash(handler);
            }
        }else{
                // Once built, the list is only rebuilt on resume when the host activity's PAGEFLAG
                // or PAGECODE is positive.
                if (BottomNavigationFragmentActivity.PAGEFLAG>0 || BottomNavigationFragmentActivity.PAGECODE>0){
                    fillData2UI();
                }
            }
        // Every resume closes the search overlay and clears the query.
        setSearchView(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(activity, "首页");
    }
    /**
     * Renders local data if it exists. Otherwise it builds the marketing-customer request from the
     * staff id stored under username in the loginInfo preferences and runs it, and the reply
     * arrives in uiCallBack.
     */
    public void callNet(){
        boolean result= ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
        if (result){
            fillData2UI();
        }else {
            SharedPreferences sps = activity.getSharedPreferences("loginInfo",Context.MODE_PRIVATE);
            String staffId = sps.getString("username", "");
            String str = SetParamsUtil.getMarketingCustomer(staffId).toString();
            CallNetBusi cnb = new CallNetBusi(this, activity, str);
            cnb.iExecute();
        }
    }
    @Override
    protected void findView(View mainView)
    {
        ll_price_broadcast=(LinearLayout) mainView.findViewById(R.id.ll_price_broadcast);
        rl_moreService=(RelativeLayout) mainView.findViewById(R.id.rl_moreService);
        iv_price_cross=(ImageView) mainView.findViewById(R.id.iv_price_cross);
        tv_price_broadcast=(TextView) mainView.findViewById(R.id.tv_price_broadcast);
        lv_homepage = (MyListView) mainView.findViewById(R.id.lv_homepage);
        searchBtn = (Button) mainView.findViewById(R.id.navi_bar_right_btn);
        fl_search = (FrameLayout) mainView.findViewById(R.id.fl_search);
        et_search = (EditText) mainView.findViewById(R.id.et_search);
        iv_cross = (ImageView) mainView.findViewById(R.id.iv_cross);
        tv_cancel = (TextView)mainView.findViewById(R.id.tv_cancel);
        lv_search = (ListView) mainView.findViewById(R.id.lv_search);
        ll_search = (LinearLayout)mainView.findViewById(R.id.ll_search);
        navi_bar = mainView.findViewById(R.id.navi_bar);
        tv_empty = (TextView)mainView.findViewById(R.id.tv_empty);
        // The navigation bar's right button is the search button, and onClick opens the overlay
        // when it is pressed.
        searchBtn.setVisibility(View.VISIBLE);
        tv_price_broadcast.setText("价格政策");
        // Publishes this instance through the static field.
        homepageFragment = this;
    }

    @Override
    protected String getNaviBarTitle()
    {

        return "智慧圈";
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void setViews()
    {
        iv_cross.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        lv_homepage.setOnScrollListener(this);
        searchBtn.setOnClickListener(this);
        // Pull-to-refresh does not fetch anything. A worker thread waits one second and posts
        // 10003, whose handler case ends the refresh and rebuilds the list from the data manager.
        lv_homepage.setonRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try
                        {
                            Thread.sleep(1000);
                        }
                        catch (InterruptedException e)
                        {
                            e.printStackTrace();
                        }
                        // Handler delivers the message on the thread that created it, not on this
                        // worker thread.
                        handler.sendEmptyMessage(10003);
                    }
                }).start();
            }
        });

        lv_homepage.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                // the first row is the list header
                position = position -1;
                recordIndex = position;
                // Tapping the footer gives a position equal to itemList.size(), which is ignored.
                // For example, with 5 items the footer is row 6, which becomes 5.
                if(position==itemList.size()) return;
                uiFlag = 1 ;
                HomePageItem  hpi = itemList.get(position);
                String itemName=hpi.getItemName();
                String customerId = hpi.getUserNum();
                // Copies the item name and user number into the name and id fields that search()
                // matches against and that setCustomerInfo receives.
                hpi.setChineseUserName(itemName);
                hpi.setCustomerId(customerId);
                // Only items that carry an intent navigate. Before starting, the item is stored as
                // the current customer in customerProgramaDataMgr.
                if(hpi.getIntent()!=null){
                    ((HomePageDataMgr) dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
                    startActivity(hpi.getIntent());
                }
            }
        });
        rl_moreService.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                uiFlag = 2 ;
                Log.e("print", "我再看看方法进来没");
                Intent intent=new Intent(activity, MycaredCustomerAct2.class);
                // When APP_TYPE is 2, the customerType extra is set to orderCustomer.
                if(ConstantData.APP_TYPE==2){
                    intent.putExtra("customerType", "orderCustomer");
                }
                startActivity(intent);
            }
        });
        tv_price_broadcast.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                uiFlag = 1 ;
                Intent intent=new Intent(activity, Notice_indexActivity.class);
                startActivity(intent);
                
            }
        });
        iv_price_cross.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View listView) {
                // Nothing in this class shows the price bar again, so it stays hidden for the life
                // of the view.
                ll_price_broadcast.setVisibility(View.GONE);
                
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Hides the clear icon as soon as the field is empty. afterTextChanged shows it
                // again for non-empty text.
                if(et_search.getText().toString().equals("")) iv_cross.setVisibility(View.GONE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-runs search over the full itemList. An empty field hides both the
                // results and the empty label instead.
                String condition = et_search.getText().toString();
                if(!condition.equals("")){
                    search(condition);
                    iv_cross.setVisibility(View.VISIBLE);
                }else{
                    lv_search.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                }
            }
            
        });
        et_search.setOnEditorActionListener(new OnEditorActionListener() {    
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed. It hides the keyboard and runs the same search
                // as afterTextChanged, and other actions return false so their default handling
                // goes on.
                boolean result=false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) { 
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),0);
                    }
                    String condition = et_search.getText().toString();
                    if(!condition.equals("")){
                        search(condition);
                        iv_cross.setVisibility(View.VISIBLE);
                    }else{
                        lv_search.setVisibility(View.GONE);
                        tv_empty.setVisibility(View.GONE);
                    }
                    
                    result = true;
                }
                return result;
            }
        });
    }
    public void fillData2UI(){
        // Rebuilds itemList for the orderCustomer type and then drops entries whose name equals
        // the excluded item name before building the adapter.
        itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New("orderCustomer");
        for (int i = 0; i < itemList.size(); i++) {
            if("快速开户".equals(itemList.get(i).getItemName())){
                itemList.remove(i);
            }
        }
        adapter = new HomePageListViewAdapter(activity, itemList);
        // While no footer is attached, a fresh footer is inflated on each call and added only if
        // local customer data exists. Once attached, it is removed when that data is gone.
        if (lv_homepage.getFooterViewsCount()==0){
            ll_footview = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_footview, null);
            isExistLocalData = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
            if (isExistLocalData){
                lv_homepage.addFooterView(ll_footview);
            }
        }else{
            isExistLocalData = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
            if (!isExistLocalData){
                lv_homepage.removeFooterView(ll_footview);
            }
        }
        
        // The footer is settled before setAdapter, which older ListView versions require for
        // addFooterView.
        lv_homepage.setAdapter(adapter);
        lv_homepage.setOnScrollListener(this);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Each scroll callback keeps the footer visible, so its state does not depend on how many
        // callbacks arrived.
        if (ll_footview != null) {
            if (ll_footview.getVisibility() != View.VISIBLE) {
                ll_footview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity for dialogs, toasts, intents and preferences, so those uses rely
        // on the fragment being attached.
        this.activity = activity;
    }
    /**
     * Runs on the thread that created the fragment, so results from the data manager and worker
     * threads reach the views on that thread.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows a loading dialog and replaces the reference to any earlier one.
                case 10002:
                    dialog =  ProgressDialog.show(activity, "", "加载中...", true);
                    dialog.setCancelable(true);
                    break;
                // Ends the refresh, redraws the list and, if there is still no local customer
                // data, asks the user to bind customers. Both pull-to-refresh and a failed reply
                // in uiCallBack send this code.
                case 10003:
                    if (dialog!=null)
                        dialog.dismiss();
                    lv_homepage.onRefreshComplete();
                    fillData2UI();
                    isExistLocalData = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
                    if (!isExistLocalData){
                        showNoCustomerDialog(); 
                    }
                    break;
                // These three cases differ only in the toast: one fixed text, the text carried in
                // msg.obj, or another fixed text. All of them dismiss the dialog, end the refresh
                // and redraw.
                case 10005:
                    MyToast.showToast(activity, "服务器无数据返回!");
                    if (dialog != null)
                        dialog.dismiss();
                    lv_homepage.onRefreshComplete();
                    fillData2UI();
                    break;
                case 10006:
                    if (dialog!=null)
                        dialog.dismiss();
                    lv_homepage.onRefreshComplete();
                    fillData2UI();
                    // msg.obj must be a String, or the cast throws ClassCastException.
                    String mes = (String) msg.obj;
                    MyToast.showToast(activity, mes);
                    break;
                case 10007:
                    MyToast.showToast(activity, "获取数据异常,请稍后再试");
                    if (dialog!=null)
                        dialog.dismiss();
                    lv_homepage.onRefreshComplete();
                    fillData2UI();
                    break;
                // Expects dialog to have been created earlier, as onResume's fetch branch or case
                // 10002 does. It then redraws and prompts for customers when none are stored
                // locally.
                case 10011:
                    dialog.dismiss();
                   isExistLocalData = ((HomePageDataMgr) dataMgr).isSimpleCustomerInfoExist();
                   fillData2UI();
                    if (!isExistLocalData){
                        showAddCustomerDialog();
                    }
                   break;
                // Offers Cancel or Retry for the failed bind-count query.
                case 10012:
                    showQueryCountFailDialog();
                    break;
                // Dismisses the dialog only, without redrawing. 10014 below does both.
                case 10013:
                    dialog.dismiss();
                    break;
                case 10014:
                    dialog.dismiss();
                   fillData2UI();
                    break;
                default:
                    break;
            }
        }

        // Cancel redraws the list. Retry reruns queryCustomerBindCountThread while repeatCount is
        // at most 3, so presses 1, 2 and 3 retry and press 4 only redraws.
        private void showQueryCountFailDialog() {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
    
            alertDialog.setMessage("获取您关注的客户总数失败");
            
            alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
    
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fillData2UI();
                }
            });
            
            alertDialog.setPositiveButton("重试", new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    repeatCount++;
                    if (repeatCount<=3) {
                        
                        ((HomePageDataMgr) dataMgr).queryCustomerBindCountThread();

                     }else{
                         fillData2UI();
                     }

                }
            });

            alertDialog.create().show();
        }

        // Shown from case 10011. Confirming opens BindCountActivity with the customerType
        // orderCustomer.
        private void showAddCustomerDialog(){
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            alertDialog.setTitle("提示");

            // getResources needs the fragment to be attached, as do the other dialog helpers.
            alertDialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));

            alertDialog.setMessage("您没有关注的客户，请先关注");

            alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, BindCountActivity.class);
                    intent.putExtra("customerType","orderCustomer");
                    startActivity(intent);
                }
            });


            alertDialog.create().show();
        }
        // Shown from case 10003. It matches showAddCustomerDialog apart from the positive button
        // label.
        private void showNoCustomerDialog() {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

            alertDialog.setTitle("提示");

            alertDialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));

            alertDialog.setMessage("您没有关注的客户，请先关注");

            alertDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, BindCountActivity.class);
                    intent.putExtra("customerType","orderCustomer");
                    startActivity(intent);
                }
            });
            
           
            alertDialog.create().show();
        }

    };


    @Override
    public void uiCallBack(MyBaseBusi busi) {
        // Replies come from the CallNetBusi request started in callNet.
        final JSONObject dataJson = busi.getBaseStruct().jsonObject;

        if(dataJson!=null){
            Log.v("returnResult", dataJson.toString());
            // The table clear and the parse are posted together, so they run in that order on the
            // handler's thread. parseCustomersData then reports back through the same handler.
            handler.post(new Runnable(){
                @Override
                public void run() {
                    ((HomePageDataMgr) dataMgr).deleteTable_SimpleCustomerInfo();
                    ((HomePageDataMgr) dataMgr).parseCustomersData(dataJson, handler);
                }
            });
        }else{

            // A null body shows a toast and sends 10003, so the refresh ends and the no-customer
            // prompt can appear.
            MyToast.showToast(activity, "网络异常,请稍后再试");

            handler.sendEmptyMessage(10003);
        }
    }
    @Override
    public void onClick(View v) {
        // Dispatches on view id. The cross clears the query, cancel or a tap on ll_search closes
        // search and the keyboard, and the navigation bar's right button opens the search.
        switch (v.getId()) {
            case R.id.iv_cross:
                et_search.setText("");
                break;
            case R.id.tv_cancel:
                setSearchView(View.GONE);
                closeKeyInput(et_search.getWindowToken());
                break;
            case R.id.navi_bar_right_btn:
                setSearchView(View.VISIBLE);
                break;
            case R.id.ll_search:
                setSearchView(View.GONE);
                closeKeyInput(et_search.getWindowToken());
                break;

            default:
                break;
        }

    }
    /**
     * A linear scan keeps items whose Chinese name, customer id or user number contains condition
     * as a substring; for example, "12" matches user number "3120". It needs itemList to have been
     * built by fillData2UI.
     */
    public void search(String condition){
        final List<HomePageItem> list = new ArrayList<HomePageItem>();
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i).getChineseUserName().contains(condition)||itemList.get(i).getCustomerId().contains(condition)||itemList.get(i).getUserNum().contains(condition)) {
                list.add(itemList.get(i));
            }
        }
        // Exactly one of the results list and the empty label is shown, depending on whether
        // anything matched.
        if(list.size()>0){
            lv_search.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.GONE);
        }else{
            lv_search.setVisibility(View.GONE);
            tv_empty.setVisibility(View.VISIBLE);
        }
        // Reassigns the shared adapter field, while lv_homepage keeps the adapter it was given in
        // fillData2UI.
        adapter = new HomePageListViewAdapter(activity, list);
        lv_search.setAdapter(adapter);
        lv_search.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3)
            {
                // lv_search has no header, so position indexes the filtered list directly.
                // Navigation then works as on the home list, and the keyboard closes.
                HomePageItem  hpi = list.get(position);
                String itemName=hpi.getItemName();
                String customerId = hpi.getUserNum();
                hpi.setChineseUserName(itemName);
                hpi.setCustomerId(customerId);
                if(hpi.getIntent()!=null){
                    ((HomePageDataMgr) dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
                    startActivity(hpi.getIntent());
                }
                closeKeyInput(et_search.getWindowToken());
            }
        });
        
    }

    
    public void setSearchView(int visibility){
        // VISIBLE swaps the navigation bar for the search frame and GONE reverses that. Both hide
        // results and the empty label and clear the text, which through the TextWatcher also hides
        // the cross, while any other value does nothing.
        if(visibility == View.VISIBLE){
            fl_search.setVisibility(visibility);
            navi_bar.setVisibility(View.GONE);
            lv_search.setVisibility(View.GONE);
            et_search.setText("");
            tv_empty.setVisibility(View.GONE);
            
        }else if(visibility == View.GONE){
            fl_search.setVisibility(visibility);
            navi_bar.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
            et_search.setText("");
            tv_empty.setVisibility(View.GONE);
        }

    }
    /**
     * Back first closes an open search. Otherwise a second press within 2000 ms exits: at t+1500
     * ms it finishes the activity and calls ExitApplication's exit, while at t+2500 ms it shows
     * the hint again and restarts the window.
     */
    public void goBack(){
        if(fl_search.getVisibility()==View.VISIBLE){
            setSearchView(View.GONE);
        }else{
            if((System.currentTimeMillis() - exitTime) > 2000){
                Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                activity.finish();
                ExitApplication.getInstance(activity).exit();
            }
        }
    }
    
    protected void closeKeyInput(IBinder windowToken)
    {
        // Hides the soft keyboard attached to the given window token. Flag 0 applies no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
    @Override
    public void saveLog() {
        
    }
}
