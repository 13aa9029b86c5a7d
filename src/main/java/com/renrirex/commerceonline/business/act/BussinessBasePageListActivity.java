/*
 * Base for paged business lists with pull-to-refresh, local text search and approval of checked
 * rows. Subclasses load a page in setDataList using pageNum and pageSize and post the outcome to
 * purHandler, whose code 1001 passes the page to onLoadedSuccess. A refresh resets pageNum to 0 so
 * the next page replaces the list, while load more keeps pageNum and appends. The search button
 * filters dataList into filteredDataList and swaps that into the adapter. listDateType comes from
 * the intent and decides in onResume whether the multi-select button shows.
 */
package com.renrirex.commerceonline.business.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务分页列表
 */
public abstract class BussinessBasePageListActivity extends ComBaseActivity implements AbsListView.OnScrollListener {

    protected BaseListAdapter dataListAdapter;
    protected XRefreshView mRefreshView;
    protected boolean isRefresh;
    /**
     * Static, so it holds the view of whichever instance ran findViews last.
     */
    public static LinearLayout ll_net_err;
    protected RelativeLayout relayout;
    public static final int RESUME = 10001;
    public final static String DATA_TYPE_KEY = "DATA_TYPE_KEY";// 列表显示类型：待阅、已处理、未处理
    public final static int DATA_TYPE_TOREAD = 0;
    public final static int DATA_TYPE_TREATED = 1;
    public final static int DATA_TYPE_UNTREATED = 2;
    /**
     * Set from the DATA_TYPE_KEY extra in getParentParas, defaulting to the to-read type.
     */
    public int listDateType = DATA_TYPE_TOREAD;
    protected List<BusinessBaseInfo> checkedList;
    /**
     * Reused across searches: cleared each time and handed to the adapter as its data.
     */
    protected List filteredDataList = new ArrayList(); // 过滤得到的相关数据的列表

    protected Button btn_back, btn_multiCheck;
    protected EditText et_search;
    protected ListView lv_business;
    protected Button button_search;
    protected EditText searchEditText;
    protected ImageView iv_cross;
    protected TextView tv_search;


    public void goBack(View v) {
        this.finish();

    }
    /**
     * multiCheck is the button handler; the check, cancel, approval and rejection hooks below are
     * left to subclasses.
     */
    public abstract void multiCheck(View v);
    protected abstract void doCheck();
    protected abstract void doCancelCheck();
    protected abstract void doApproves();
    protected abstract void doRejects();

    /**
     * Holds BusinessBaseInfo items; filterDataList and removeDone cast each entry to that type.
     */
    protected List<?> dataList;
    /**
     * 分页参数
     */
    protected int pageNum = 0;
    /**
     * A page shorter than this tells onLoadedSuccess there is no more data, so load more is turned
     * off.
     */
    protected int pageSize = 20;
    @Override
    protected void getParentParas() {
        listDateType=getIntent().getIntExtra(DATA_TYPE_KEY, DATA_TYPE_TOREAD);
    }


    @Override
    protected void findViews() {
        btn_back = (Button) findViewById(R.id.btn_back);
        mRefreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        lv_business = (ListView) findViewById(R.id.lv_business);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        button_search = (Button) findViewById(R.id.button_search);
        btn_multiCheck=(Button) findViewById(R.id.btn_multiCheck);
        ll_net_err=(LinearLayout) findViewById(R.id.ll_net_err);
        // Search closes the keyboard and filters on the trimmed text of searchEditText; an empty
        // text matches every item with any non-null searched field.
        button_search
                .setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeKeyInput(searchEditText
                                .getWindowToken());
                        String conditions = searchEditText
                                .getText().toString().trim();
                        filterDataList(conditions);
                    }
                });
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tapping the network error bar opens the system wireless settings.
        ll_net_err.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
        relayout = (RelativeLayout) findViewById(R.id.relayout);
        et_search = (EditText) findViewById(R.id.et_search);
        iv_cross = (ImageView) findViewById(R.id.iv_cross);
        tv_search = (TextView) findViewById(R.id.tv_search);
        iv_cross.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                et_search.setText("");
            }
        });

        // Load more starts off and is turned on by onLoadedSuccess only after a full page arrives.
        mRefreshView.setPullLoadEnable(false);
        mRefreshView.setPullRefreshEnable(true);
        lv_business.setOnScrollListener(this);
        mRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts from page 0, so the result replaces the list instead of being
                // appended.
                pageNum = 0;
                onRefreshEvent();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

                // Load more leaves pageNum as onLoadedSuccess advanced it, so setDataList asks for
                // the next page.
                onLoadMoreEvent();
            }

        });
        // onResume reads the size of dataList, so this empty list must exist before the first
        // resume.
        dataList = new ArrayList();
    }
    public void removeDone() {
        // Checked items are collected first and removed afterwards; removing inside the index loop
        // would shift the next item down and skip it, e.g. with checked items at 0 and 1 the
        // second would be missed.
        List deletList=new ArrayList();
        for (int i = 0; i < dataList.size(); i++) {
            if(((BusinessBaseInfo)dataList.get(i)).CheckState()){
                deletList.add(((BusinessBaseInfo)dataList.get(i)));

            }

        }
        for (int i = 0; i < deletList.size(); i++) {
            // remove(Object) drops the first equal element, so matching relies on the equals of
            // BusinessBaseInfo.
            dataList.remove(deletList.get(i));
        }
    }
    /**
     * removeDoneApprove is called by purHandler on code 101 after a successful approval.
     */
    public abstract void removeDoneApprove();
    protected abstract boolean hasSelectedItem();


    @Override
    protected int getLayoutId() {
        return R.layout.layout_business_page;

    }

    /**
     * 刷新事件
     */
    protected void onRefreshEvent() {
        pageNum = 0;
        setDataList();
    }
    /**
     * 过滤数据
     *
     * @param key
     */
    protected void filterDataList(String key) {
        if (dataList != null) {
            filteredDataList.clear();
            for (int i = 0; i < dataList.size(); i++) {
                BusinessBaseInfo buff = (BusinessBaseInfo) dataList
                        .get(i);
                // An item matches if the key occurs in its application id, company, money or
                // weight; the contains checks stop an item from being added twice when several
                // fields match.
                if (isChildExistInParent(key, buff.getmApplicationId())) {
                    filteredDataList.add(buff);
                }
                if (isChildExistInParent(key, buff.getmCompany())
                        && !filteredDataList.contains(buff)) {
                    filteredDataList.add(buff);
                }
                if (isChildExistInParent(key, buff.getmMoney())
                        && !filteredDataList.contains(buff)) {
                    filteredDataList.add(buff);
                }
                if (isChildExistInParent(key, buff.getmWeight())
                        && !filteredDataList.contains(buff)) {
                    filteredDataList.add(buff);
                }
            }
            // Without an adapter the filtered list is built but not shown.
            if (dataListAdapter != null) {
                dataListAdapter.changeDataList(filteredDataList);
                // No match shows a toast and hides the list view; any match shows it again.
                if (filteredDataList.size() == 0) {
                    MyToast.showToast(BussinessBasePageListActivity.this, "未搜索到" + "相关数据");
                    mRefreshView.setVisibility(View.GONE);

                } else {
                    mRefreshView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    /**
     * 判断字符子串child是否存在父字符串parent中
     */
    public boolean isChildExistInParent(String child, String parent) {
        // A null field never matches; an empty child matches any non-null parent, since indexOf
        // returns 0.
        if (parent != null) {
            int index = parent.indexOf(child);
            if (index != -1)
                return true;
        }
        return false;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The list view stays hidden while nothing is loaded.
        if(dataList.size()==0)
        {
            mRefreshView.setVisibility(View.GONE);
        }
        else{
            mRefreshView.setVisibility(View.VISIBLE);
        }
        // 已处理列表不显示列表“多选”按钮
        if(listDateType==DATA_TYPE_TREATED){
            btn_multiCheck.setVisibility(View.GONE);
        }
        // 未处理列表显示列表“多选”按钮
        else if(listDateType==DATA_TYPE_UNTREATED){
            // The to-read type reaches neither branch and leaves the button as it is.
            btn_multiCheck.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void setDataList();

    /**
     * 加载更多事件
     */
    public void onLoadMoreEvent() {
        setDataList();
    }

    /**
     * Main dispatch for loader and approval results, keyed on msg.what; codes not listed are
     * ignored.
     */
    public Handler purHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 1100:
                    // When isRefresh is true the dialog is skipped, and code 1101 then resets the
                    // flag instead of closing a dialog, keeping show and close paired.
                    if (!isRefresh) {
                        showProgressDlg(getResources().getString(R.string.loading));
                    }
                    break;

                case 1101:
                    if (!isRefresh) {
                        closeProgressDlg();
                    } else {
                        isRefresh = false;
                    }
                    // Both the refresh and the load-more indicators are stopped, whichever one was
                    // active.
                    mRefreshView.stopRefresh();
                    mRefreshView
                            .stopLoadMore();
                    break;

                case 1109:// 后台服务器异常
                    MyToast.showToast(BussinessBasePageListActivity.this,
                            getResources().getString(R.string.server_error));
                    mRefreshView.stopRefresh();
                    mRefreshView
                            .stopLoadMore();
                    break;
                case 2019:
                    MyToast.showToast(BussinessBasePageListActivity.this,
                            getResources().getString(R.string.error_approve));
                    closeProgressDlg();
                    break;
                case 2017:// 已在后台处理
                    MyToast.showToast(BussinessBasePageListActivity.this,
                            getResources().getString(R.string.web_approved));
                    closeProgressDlg();
                    break;
                case 1005:
                    MyToast.showToast(BussinessBasePageListActivity.this,
                            getResources().getString(R.string.approve_ok_mass));
                    break;
                case 1001:

                    mRefreshView.stopRefresh();
                    mRefreshView
                            .stopLoadMore();

                    // Code 1001 carries the page list in msg.obj.
                    onLoadedSuccess(msg);

                    break;
                case 1002:

                    MyToast.showToast(BussinessBasePageListActivity.this,
                            getResources().getString(R.string.neterror));
                    mRefreshView.stopRefresh();
                    mRefreshView
                            .stopLoadMore();
                    break;

                case 101:
                    MyToast.showToast(BussinessBasePageListActivity.this,
                            getResources().getString(R.string.approve_sucess));
                    closeProgressDlg();
                    // On approval success the subclass drops the approved rows, then the adapter
                    // is given dataList again.
                    removeDoneApprove();
                    dataListAdapter.changeDataList(dataList);
                    break;

                case 102:
                    MyToast.showToast(BussinessBasePageListActivity.this,
                            getResources().getString(R.string.approve_fail));
                    closeProgressDlg();
                    break;
                case 2024:
                    closeProgressDlg();
                    // 已审批的删除 未处理的保留
                    removeDone();
                    // Resetting the adapter to dataList also replaces any filtered search result
                    // on screen.
                    dataListAdapter.changeDataList(dataList);

                    break;
                case 2023:
                    // Code 2023 opens the loading dialog without checking isRefresh.
                    showProgressDlg(getResources().getString(R.string.loading));
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * msg.obj must be a List or null, and null changes nothing. An empty list keeps pageNum and
     * turns load-more off; when pageNum is 0 it also clears the list, otherwise the data stays.
     * Example with pageSize 20: 20 items replace the list,
     * pageNum becomes 1 and load-more is on. A following page of 7 is appended, pageNum becomes 2
     * and load-more is off.
     */
    protected void onLoadedSuccess(Message msg) {
        List msgList = (List) msg.obj;
        if (msgList != null) {
            if (msgList.size() > 0 || pageNum == 0) {
                //点击刷新按钮， 清空原来的列表数据
                if (pageNum == 0) {
                    dataList = new ArrayList();
                    dataList.addAll(msgList);
                    dataListAdapter.changeDataList(dataList);
                }
                //加载更多时， 增加数据
                else {
                    dataListAdapter.addDataList(msgList);
                }
                if (msgList.size() > 0) {
                    pageNum++;
                }
            }
            if (msgList.size() < pageSize) {
                mRefreshView.setPullLoadEnable(false);
            } else {
                mRefreshView.setPullLoadEnable(true);
            }
            // Visibility follows the adapter count, which covers both replaced and appended pages.
            if (dataListAdapter.getCount() == 0) {
                mRefreshView.setVisibility(View.GONE);
            } else {
                mRefreshView.setVisibility(View.VISIBLE);
            }
        }
    }



    /**
     * Required by AbsListView.OnScrollListener, which findViews registers on lv_business; scroll
     * events are not used.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }


}
