/*
 * Runs a search screen with two lookups: a contract by its full mill resource number, and a
 * customer by code or name. It also keeps a search history for each type. Each edit to the box
 * flips the right-hand button between closing the screen and searching, and lists history entries
 * that match the text. The button, the IME search key and a tap on a history row all end in
 * search. search picks its branch from the position stored as the tag of tv_search_type, then
 * saves the term to history. The tag must be set before showSearch or search runs, because both
 * read it with toString.
 */
package com.renrirex.commerceonline.query;

import android.content.Context;
import android.content.Intent;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngine;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.renrirex.commerceonline.customerInfo.activity.CustomerProgramaAct;
import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.SearchCache;
import com.renrirex.commerceonline.navigation.homepage.adapter.CustomerFilterAdapter;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.widget.MySlideDeleteListView;
import com.renrirex.commerceonline.widget.StickyListHeadersListView;
import com.renrirex.commerceonline.workworld.dataMgr.ChooseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 综合查询界面
 */
public class CommonQueryAct extends BaseNaviBarActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener {

    private LinearLayout filter_edit;// 查询文本框
    private EditText et_search;

    /**
     * Set in initViewDataMgr to the HomePageDataMgr singleton; searchForCustomer and
     * lv_searchSetting cast it back to that type.
     */
    public BaseViewDataMgr dataMgr;
    /**
     * Refilled from getHomePageItemList_New on every customer search and then filtered locally
     * against the condition.
     */
    private List<HomePageItem> itemList;// 客户列表

    private TextView tv_search_type;//查询类型
    /**
     * Rebuilt each time the type picker opens; searchTypeChooseSetting indexes into it, so the
     * position it gets must come from that picker.
     */
    private List<ChooseItem> typeList;
    private ImageView iv_search_icon;
    private ImageView iv_cross;

    private TextView tv_cancel;
    /**
     * True while the right-hand button reads "搜索", so a tap or the IME search key runs a search.
     * False means the button closes the screen. showSearch also sets it from whether the box
     * holds text.
     */
    private boolean isSearchState;

    private LinearLayout ll_searchCache , ll_search;// 搜索缓存框

    private MySlideDeleteListView lv_searchCache;
    private StickyListHeadersListView lv_search;
    private PopupWindow popupWindow;
    private PopupWindow searchCachePopupWindow;

    /**
     * Replaced after every customer query; item clicks read customersList from whichever adapter
     * was set last.
     */
    private CustomerFilterAdapter tbadapter;
    /**
     * Passed unchanged as the customer type of every keyword query in searchForCustomer.
     */
    private String customerType = "finallyCustomer";// 最终用户
    private TextView tv_empty;

    private FrameLayout fl_search;
    private LinearLayout ll_search_type;


    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public String getWinTitle() {
        // Callers may put a "winTitle" extra; without it the screen falls back to the contract
        // search title.
        String winTitle = getIntent().getStringExtra("winTitle");
        if (winTitle == null) {
            winTitle = "合同检索";
        }
        return winTitle;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Back simply finishes the screen; nothing typed is kept.
        leftBtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    protected void saveLog() {
    }

    protected void onResume() {
        // onPause passes the same page name, so each start call has a matching end call.
        super.onResume();
        // 在这个方法里第一个参数要传递Context，方便BaiduMobStat根据Context的生命周期来统计页面的 停留时长，第二个参数就是你起的页面名称。
        StatService.onPageStart(context, "首页_合同检索");
    }
    // 然后在页面结束的时候调用：

    protected void onPause() {
        super.onPause();
        // 在这个方法里第一个参数要传递Context，方便BaiduMobStat根据Context的生命周期来统计页面的停留时长，第二个参数就是你起的页面名称。
        StatService.onPageEnd(context, "首页_合同检索");
    }


    @Override
    protected void getParentParas() {


    }


    @Override
    protected void findViews() {
        fl_search = (FrameLayout) findViewById(R.id.fl_search);
        et_search = (EditText) findViewById(R.id.et_search);
        lv_search = (StickyListHeadersListView) findViewById(R.id.lv_search);
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        filter_edit = (LinearLayout) findViewById(R.id.filter_edit);

        ll_search_type =(LinearLayout) findViewById(R.id.ll_search_type);
        tv_search_type = (TextView) findViewById(R.id.tv_search_type);
        iv_search_icon = (ImageView) findViewById(R.id.iv_search_icon);

        ll_searchCache = (LinearLayout) findViewById(R.id.ll_searchCache);
        lv_searchCache = (MySlideDeleteListView) findViewById(R.id.lv_searchCache);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);

        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

    }

    /**
     * Holds the history for the current search type; showSearch clears and refills this one list
     * instead of replacing it.
     */
    private List<String> searchList = new ArrayList<String>();

    @Override
    protected void setViews() {
        // All four views share onClick, which dispatches on the view id.
        iv_cross.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        ll_search.setOnClickListener(this);
        ll_search_type.setOnClickListener(this);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only hides the cross here; afterTextChanged shows it again when text is present.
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
                // With text, the button reads 搜索, search mode is on and matching history is
                // listed. When the box is emptied, the result list, the empty label and the
                // history list are hidden, and the button goes back to closing the screen.
                String condition = et_search.getText().toString();
                if (!condition.equals("")) {
                    tv_cancel.setText("搜索");
                    isSearchState = true;
                    iv_cross.setVisibility(View.VISIBLE);
                    // Runs on every keystroke, so the history list is narrowed to the current text
                    // each time.
                    showSearchCache(condition);
                } else {
                    lv_search.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.GONE);
                    lv_searchCache.setVisibility(View.GONE);
                    isSearchState = false;
                    tv_cancel.setText("取消");
                }

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {//回车搜索
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when an input method is active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    // isSearchState is true only while the box holds text. For type 0, search
                    // still checks for empty text.
                    if (isSearchState) {
                        hideSearchCache();
                        search(et_search.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        // Reads the tag of tv_search_type, so that tag has to be set by this point, or toString on
        // null throws.
        showSearch();

    }

    /**
     * Lists plain strings in popupwindow_simple_item rows; a ViewHolder kept in each row's tag
     * avoids repeated findViewById calls on recycled rows.
     */
    public class SearchCacheAdapter extends BaseAdapter {
        private List<String> dataList;
        private Context context;

        public SearchCacheAdapter(Context context,
                                  List<String> dataList2) {
            this.dataList = dataList2;
            this.context = context;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return dataList.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int postion, View contentView, ViewGroup arg2) {
            ViewHolder viewHolder;
            // A row is inflated only when the list offers no view to recycle; otherwise its cached
            // holder is reused.
            if (contentView == null) {
                viewHolder = new ViewHolder();
                contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_simple_item, null);
                viewHolder.tv_simple_item = (TextView) contentView.findViewById(R.id.tv_simple_item);
                contentView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) contentView.getTag();
            }
            viewHolder.tv_simple_item.setText(dataList.get(postion));
            return contentView;
        }

        public class ViewHolder {
            public TextView tv_simple_item;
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
        return R.layout.query_common_layout;
    }

    @Override
    protected void initViewDataMgr() {
        // Singleton data manager, fetched with this screen's context and null for the second
        // argument.
        dataMgr = HomePageDataMgr.getInstance(context, null);

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cross:
                // Clearing the text fires afterTextChanged, which hides the lists and turns the
                // button back into a close button.
                et_search.setText("");
                break;
            case R.id.tv_cancel:
                // The same button searches while the box holds text and closes the screen
                // otherwise; the keyboard is closed in both cases.
                if (isSearchState) {
                    hideSearchCache();
                    search(et_search.getText().toString());
                } else {
                    finish();
                }
                closeKeyInput(et_search.getWindowToken());
                break;
            case R.id.ll_search:// 点击搜索框
                closeKeyInput(et_search.getWindowToken());
                break;
            // These ids fall through with no action.
            case R.id.navi_bar_left_btn:
			case R.id.navi_bar_right_btn:
            case R.id.btn_back:
            case R.id.iv_care:
                break;
            case R.id.ll_search_type:
                // Only two entries, so this picker can hand back only position 0 (contract detail)
                // or 1 (customer).
                typeList = new ArrayList<ChooseItem>();
                typeList.add(new ChooseItem(getResources().getString(R.string.contract_detail), R.drawable.khgz_htxq));
                typeList.add(new ChooseItem(getResources().getString(R.string.customer), R.drawable.khgz_khxx));

                closeKeyInput(et_search.getWindowToken());
                popupWindow = PopupWindowUtils.showIconItemChooserPopupWindow(context, v, typeList, new PopupWindowUtils.SimpleChooserListener() {
                    @Override
                    public void onSimpleChoosed(int position) {
                        searchTypeChooseSetting(position);
                    }
                });
        }
    }

    /**
     * 显示搜索类型结果设置
     *
     * @param position
     */
    public void searchTypeChooseSetting(int position) {
        tv_search_type.setText(typeList.get(position).getItemName());
        // The position is stored as an Integer; showSearch, showSearchCache and search read it
        // back through toString, giving "0" or "1".
        tv_search_type.setTag(position);
        // Clearing the box fires afterTextChanged before the history is reloaded, so stale results
        // and history are hidden first.
        et_search.setText("");
        et_search.setFocusable(true);
        switch (position) {
            case 0:
                et_search.setHint("请输入完整钢厂资源号");
                // The history is reloaded only for types 0 and 1; cases 2 and 3 change the hint
                // alone.
                showSearch();
                break;
            case 1:
                et_search.setHint("客户代码、名称");
                showSearch();
                break;
            case 2:
                et_search.setHint("请输入完整钢厂资源号");
                break;
            case 3:
                et_search.setHint("请输入完整钢厂资源号");
                break;
        }
    }

    private void showSearch() {
        searchList.clear();
        // Null selection and column arguments fetch every row of the history table; rows of other
        // types are filtered out below.
        ArrayList<Map<String, String>> result1 = Location_DBHelper.getDBHelper().query("tbl_searchcache", null, null, null, null);
        switch (tv_search_type.getTag().toString()) {
            case "0":
                for (int i = 0; i < result1.size(); i++) {
                    if (result1.get(i).get("type").equals("0")) {
                        searchList.add(result1.get(i).get("content"));
                    }
                }
                // The inner loop walks down from the end, so a removal at j shifts no index still
                // to be checked. Example: [a,b,a,a] loses index 3, then index 2, leaving [a,b].
                // The first occurrence of each term always stays.
                for (int i = 0; i < searchList.size() - 1; i++) {//去除搜索缓存中的重复数据
                    for (int j = searchList.size() - 1; j > i; j--) {
                        if (searchList.get(j).equals(searchList.get(i))) {
                            searchList.remove(j);
                        }
                    }
                }
                break;
            // Same filter and duplicate removal for customer history; any other tag leaves
            // searchList empty, and the history is then hidden.
            case "1":
                for (int i = 0; i < result1.size(); i++) {
                    if (result1.get(i).get("type").equals("1")) {
                        searchList.add(result1.get(i).get("content"));
                    }
                }
                for (int i = 0; i < searchList.size() - 1; i++) {//去除搜索缓存中的重复数据
                    for (int j = searchList.size() - 1; j > i; j--) {
                        if (searchList.get(j).equals(searchList.get(i))) {
                            searchList.remove(j);
                        }
                    }
                }
                break;
        }
        Log.e("huy", "所有搜索历史=" + result1.toString());
        Log.e("huy", "搜索历史=" + searchList.toString());

        final MySlideDeleteListView.MySlideDeleteAdapter slideAdapter = lv_searchCache.new MySlideDeleteAdapter(searchList);

        // Search state and the cross follow whether the box holds text.
        isSearchState = !et_search.getText().toString().equals("");
        iv_cross.setVisibility(isSearchState ? View.VISIBLE : View.GONE);

        // Every call, including the first one from setViews, records a 客户/搜索 operation through
        // dbHelper.
        dbHelper.insertOperation("客户", "搜索", "");

        if (searchList != null && searchList.size() > 0) {
            //搜索缓存不为空
            lv_searchCache.setVisibility(View.VISIBLE);
            ll_searchCache.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            lv_searchCache.setAdapter(slideAdapter);
            lv_searchCache.setOnDeleteItemClickListener(new MySlideDeleteListView.OnDeleteItemClickListener() {
                @Override
                public void onClick(int postion) {
                    System.out.println("滑动删除");
                    // Deletes the stored entry by its text and the current type; searchList itself
                    // is not changed by this callback.
                    CustomerProgramaDataMgr.getInstance(context).deleteSearchCache(searchList.get(postion), tv_search_type.getTag().toString());
                }
            });
            lv_searchCache.setOnSlideItemClickListener(new MySlideDeleteListView.OnSlideItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    String condition = searchList.get(postion);
                    Log.e("huy", "搜索参数=" + searchList.get(postion));
                    // setText fires afterTextChanged, which lists matching history;
                    // hideSearchCache comes after it so the history container ends up hidden while
                    // search runs.
                    et_search.setText(condition);
                    et_search.setSelection(condition.length());
                    hideSearchCache();
                    search(condition);

                }

            });
        } else {
            hideSearchCache();
        }

    }

    /**
     * 跳转到合同详情
     *
     * @param contractId
     */
    public void searchForContractDetail(String contractId) {
        // The user id goes into both the json payload and workNumber. Both callbacks are empty,
        // and the detail screen opens right away without waiting for the reply.
        String json = "{'user':'" + Utils.getUserId(context) + "','systemType':'GTX','type':'8'}";
        List<BasicNameValuePair> pairList = new ArrayList<BasicNameValuePair>();
        pairList.add(new BasicNameValuePair("json", json));
        pairList.add(new BasicNameValuePair("workNumber", Utils.getUserId(context)));
        pairList.add(new BasicNameValuePair("systemType", ConstantData.getSystemType()));
        pairList.add(new BasicNameValuePair("token", Utils.getLoginToken()));

        NetEngine.getInstance().doPostRequest(ConstantData.INTEGRAL_URL, pairList,
                new NetCallBack() {

                    @Override
                    public void onSucess(Object object) {
                    }

                    @Override
                    public void onFail(AppErr err) {
                    }
                });

        Intent intent = new Intent(this, ContractDetailAct.class);
        // ContractDetailAct.getUrl reads this extra and sends it as factoryProductId.
        intent.putExtra("contractId", contractId);
        startActivity(intent);
    }

    /**
     * 跳转到物流详情
     *
     * @param condition
     */
    public void searchForLogicticsDetail(String condition) {
        // Only shows a toast; no lookup is made for this type.
        MyToast.showToast(context, "物流详情");
    }

    /**
     * 跳转到产品进度列表
     *
     * @param condition
     */
    public void searchForProductProgress(String condition) {
        // Only shows a toast; no lookup is made for this type.
        MyToast.showToast(context, "生产进度");
    }

    /**
     * 显示缓存搜索结果
     *
     * @param condition
     */
    public void showSearchCache(final String condition) {
        // The list view is made visible even when no entry matches; only its container
        // ll_searchCache is hidden in that case.
        lv_searchCache.setVisibility(View.VISIBLE);
        // History lookup narrowed by the typed text and the current type's tag.
        final List<String> list = CustomerProgramaDataMgr.getInstance(context)
                .getSearchCacheList(condition, tv_search_type.getTag().toString()); //缓存取数

        final MySlideDeleteListView.MySlideDeleteAdapter slideAdapter = lv_searchCache.new MySlideDeleteAdapter(list);

        if (list != null && list.size() > 0) {
            //搜索缓存不为空
            ll_searchCache.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            lv_searchCache.setAdapter(slideAdapter);
            lv_searchCache.setOnDeleteItemClickListener(new MySlideDeleteListView.OnDeleteItemClickListener() {
                @Override
                public void onClick(int postion) {
                    System.out.println("滑动删除");
                    // list is the local result of this call, so each history adapter deletes from
                    // the entries it was built with.
                    CustomerProgramaDataMgr.getInstance(context).deleteSearchCache(list.get(postion), tv_search_type.getTag().toString());
                }
            });
            lv_searchCache.setOnSlideItemClickListener(new MySlideDeleteListView.OnSlideItemClickListener() {
                @Override
                public void onItemClick(int postion) {
                    System.out.println("滑动删除===");
                    // Same order as in showSearch: the box is filled first, then the history is
                    // hidden, then the search runs.
                    String condition = list.get(postion);
                    et_search.setText(condition);
                    et_search.setSelection(condition.length());
                    hideSearchCache();
                    search(condition);

                }

            });
        } else {
            hideSearchCache();
        }

    }

    /**
     * 隐藏搜索自动完成框
     */
    public void hideSearchCache() {
        // The history container and the search area take turns; exactly one of them is visible
        // after this.
        ll_searchCache.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
    }

    /**
     * 查询
     */
    public void search(String condition) {
        SearchCache sc = new SearchCache();
        // parseInt on the tag's text, so only a numeric tag works; other numbers reach no case but
        // are still saved below.
        int type = Integer.parseInt(tv_search_type.getTag().toString());
        switch (type) {
            case 0:
                // Checks the box text rather than condition; every caller passes the box text or
                // sets the box to condition first.
                if (et_search.getText().toString().equals("")) {
                    MyToast.showToast(context, "请输入完整钢厂资源号");
                    return;
                }

                // Example: a 9-character number such as "123456789" is rejected. Both type 0
                // checks return before the term is saved to history.
                if ((et_search.getText().toString().length() < 10)) {
                    MyToast.showToast(context, "请输入正确的钢厂资源号");
                    return;
                }
                searchForContractDetail(condition);
                break;
            case 1:
                searchForCustomer(condition);
                break;
            case 2:
                searchForLogicticsDetail(condition);
                break;
            case 3:
                //产品进度
                searchForProductProgress(condition);
                break;
        }

        // Every search that gets this far is saved, with its type, the condition, a millisecond
        // time string and the user id.
        sc.setType(String.valueOf(type));
        sc.setContent(condition);
        sc.setTime(String.valueOf(System.currentTimeMillis()));
        sc.setWorkNumber(Utils.getUserId(context));
        CustomerProgramaDataMgr.getInstance(context).saveSearchCache(sc);
    }

    /**
     * 查询客户
     *
     * @param condition
     */
    public void searchForCustomer(String condition) {
        // Local matches come first; keyword results from the server are appended in onDataOK.
        final List<HomePageItem> list = new ArrayList<HomePageItem>();
        String ordOwner = "";
        itemList = ((HomePageDataMgr) dataMgr).getHomePageItemList_New(ordOwner);
        for (int i = 0; i < itemList.size(); i++) {
            // String.contains is case-sensitive, and an empty condition matches every customer,
            // since contains("") is true.
            if (itemList.get(i).getChineseUserName().contains(condition) || itemList.get(i).getCustomerId().contains(condition) || itemList.get(i).getUserNum().contains(condition)) {
                // 根据名称或编号过滤客户
                list.add(itemList.get(i));
            }
        }
        // This listener is replaced once lv_searchSetting runs after a successful query.
        lv_search.setOnItemClickListener(this);
        lv_search.setOnHeaderClickListener(this);
        // The dialog is dismissed in both callbacks, so a failed query also clears it.
        final LoadingDialog dialog = LoadingDialog.getInstance(this);
        ((HomePageDataMgr) dataMgr).queryCustomerKeyword(condition, customerType, new IViewDataMgr() {

            @Override
            public void onDataOK() {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The server's results are read from the data manager only after it reports
                // success.
                List<HomePageItem> hpiList = ((HomePageDataMgr) dataMgr)
                        .getSearchList();
                // Server results whose userNum is already listed are skipped. Example: local
                // [U1,U2] and server [U2,U3] give [U1,U2,U3].
                List<String> userNumList = new ArrayList<String>();// 列表中用户号数组
                for (int i = 0; i < list.size(); i++) {
                    userNumList.add(list.get(i).getUserNum());
                }
                // 将搜索的列表中与已经在客户列表中的数据去除再添加到list
                for (int i = 0; i < hpiList.size(); i++) {
                    boolean isExist = false;
                    for (int j = 0; j < userNumList.size(); j++) {
                        if (userNumList.get(j).equals(
                                hpiList.get(i).getUserNum())) {
                            isExist = true;
                            break;
                        }
                    }

                    if (!isExist) {
                        list.add(hpiList.get(i));
                    }

                }
                // list is never null at this point; this only chooses between the result list and
                // the empty label.
                if (list != null && list.size() > 0) {
                    lv_search.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);

                } else {
                    lv_search.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
                // The adapter is rebuilt even when list is empty, so old results are cleared from
                // the view.
                tbadapter = new CustomerFilterAdapter(context, list);
                lv_searchSetting();
            }

            @Override
            public void onDataFail() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * 客户列表设置
     */
    public void lv_searchSetting() {
        // Scrolls back to the top of the new results and lets rows draw beneath the sticky header.
        lv_search.setAdapter(tbadapter);
        lv_search.setSelection(0);
        lv_search.setDrawingListUnderStickyHeader(true);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
            						int position, long id) {
                HomePageItem hpi = tbadapter.customersList.get(position);
                // customerId is overwritten with userNum before the item is handed to the customer
                // screen's data manager.
                hpi.setCustomerId(hpi.getUserNum());
                ((HomePageDataMgr) dataMgr).customerProgramaDataMgr.setCustomerInfo(hpi);
                // CustomerProgramaAct gets no extras; it relies on the customer info set on the
                // data manager just above.
                Intent intent = new Intent(context, CustomerProgramaAct.class);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }
}
