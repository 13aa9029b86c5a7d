/*
 * Shows a paged, searchable list of users and lets the caller pick several of them. Tapping a row
 * adds that user to a horizontal strip of selected people, and tapping a strip entry removes it.
 * The "sure" button returns the selection as "selectedgroupinfo". Paging state is shared by
 * refreshData, getDeptList and success: refreshData resets mCurrentPage to 1, and success clears
 * on page 1, appends rows, advances the page and turns pull-up loading on or off from
 * totalPageCount. A selection passed in as "selectedGroup" is kept and extended.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.adapter.SelectedGroupAdapter;
import com.velnevik.renlemex.icclouddisk.adapter.UserListAdapter;
import com.velnevik.renlemex.icclouddisk.view.MyHorizontalListView;
import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.UserListResponse;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.GetUserListRequest;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择用户界面
 */
public class UserListActivity extends BaseCloudDiskActivity implements NetWorkCallback {
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvMore;
    private PullToRefreshListView mPullToRefreshListView;
    private EditText mSearch;
    private ListView mUserListView;
    private UserListAdapter mAdapter;
    /**
     * Backing list shared with mAdapter. It is changed in place, so notifyDataSetChanged shows the
     * new rows.
     */
    private List<UserListResponse.UserEntity> dataList;
    private TextView mEmptyView;
    private MyHorizontalListView hlvSelected;
    private SelectedGroupAdapter mSelectedAdapter;
    /**
     * Same list object as the strip adapter's data and the list returned in the result, so adds
     * and removes show up in both places.
     */
    private ArrayList<GroupInfo.GroupDetailInfo> mSelectedList;
    /**
     * Running sum of the measured widths of strip items, used as the scroll position. It starts at
     * 0 even when pre-selected items are passed in.
     */
    private int totalWidth;
    private String mKeyword = "";
    /**
     * Number of the next page to request. It starts at 1 and goes up after each successful page.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 15;


    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // Registered before refreshData sends the first request so its response is delivered here;
        // removed in onDestroy.
        NetWorkObserver.getInstance().addObserver(this, GetUserListRequest.class);
        //获取已选的同事
        mSelectedList = (ArrayList<GroupInfo.GroupDetailInfo>) getIntent().getSerializableExtra("selectedGroup");
        // initView must run first because refreshData's response fills the adapter and views that
        // initView creates.
        initView();
        refreshData();
    }

    @Override
    public void onDestroy() {
        NetWorkObserver.getInstance().removeObserver(this, GetUserListRequest.class);
        super.onDestroy();
    }


    /**
     * 初始化UI
     */
    private void initView() {
        mTvBack = (TextView)findViewById(R.id.header_bar_tv_back);
        mTvTitle = (TextView)findViewById(R.id.header_bar_tv_title);
        mTvMore = (TextView)findViewById(R.id.header_bar_tv_more);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.database_listview_refresh);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        // 搜索栏
        mSearch = (EditText) findViewById(R.id.group_edit_search);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action hides the keyboard and reloads from page 1 with the typed
                // keyword. Other editor actions are not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(UserListActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String mKeyWords = mSearch.getText().toString();
                    Log.i("testLog", " mKeyWords:" + mKeyWords);
                    sendSearch(mKeyWords);
                    return true;
                }
                return false;
            }
        });
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-down reloads page 1 with the current keyword.
                        refreshData();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                        // Pull-up requests mCurrentPage, which success has already moved past the
                        // last loaded page.
                        getDeptList();
                    }
                });
        // 设置列表为下拉刷新
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 获得用户列表
        mUserListView = mPullToRefreshListView.getRefreshableView();
        // Pull-up stays off until a successful response shows more pages exist.
        mUserListView.setSelector(R.drawable.click_selector);
        if(mSelectedList==null){
            mSelectedList=new ArrayList<>();
        }
        mSelectedAdapter = new SelectedGroupAdapter(this,mSelectedList);
        hlvSelected = (MyHorizontalListView) findViewById(R.id.hlv_selected);
        hlvSelected.setAdapter(mSelectedAdapter);
        // dataList must exist before the adapter is built, because the adapter is given this exact
        // list.
        dataList = new ArrayList<>();
        mAdapter = new UserListAdapter(this,dataList);
        mUserListView.setAdapter(mAdapter);
        this.setHeadBarTitle(getResources().getString(R.string.selectreceiveiallogue));
        this.setHeadBarMoreTextVisibility(true);
        this.setHeadBarMoreText(getResources().getString(R.string.sure));
        // 设置返回可见
        this.mTvBack.setVisibility(View.VISIBLE);
        mTvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                UserListActivity.this.finish();
            }

        });
        // 设置选择用户后的点击事件
        mTvMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setValuesBack();
            }
        });
        // 设置没有分割线
        mUserListView.setDivider(null);
        // 设置item点击事件
        mUserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带有刷新头部，位置需减一
                int pos = position - 1;
                // Builds a fresh GroupDetailInfo from the tapped row, turning the user id into a
                // string.
                GroupInfo.GroupDetailInfo detailInfo=new GroupInfo().new GroupDetailInfo();
                detailInfo.id=dataList.get(pos).id+"";
                detailInfo.name=dataList.get(pos).name;
                // measure(0, 0) uses UNSPECIFIED specs, giving the row's natural width, which is
                // added to totalWidth for scrolling.
                view.measure(0, 0);
                int measuredWidth=view.getMeasuredWidth();
                addUser(detailInfo, measuredWidth);
            }
        });
        // 设置底部已选择的人头像
        hlvSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //点击移除已选择的同事
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.measure(0, 0);
                int measuredWidth=view.getMeasuredWidth();
                removePerson(position, measuredWidth);
            }
        });
    }

    /**
     * Removes the strip entry at position and subtracts its width. Example: items 120 and 100 give
     * totalWidth 220; removing the second leaves 120 and scrolls there.
     */
    private void removePerson(int position, int width) {
        mSelectedList.remove(position);
        mSelectedAdapter.notifyDataSetChanged();
        totalWidth -= width;
        // At 0 or below, no scroll is done.
        if (totalWidth > 0) {
            hlvSelected.scrollTo(totalWidth);
        }
    }

    /**
     * 发送搜索数据请求
     * @param mKeyWords  搜索的关键字
     */
    private void sendSearch(String mKeyWords) {
        // The keyword is stored, so later pull-down and pull-up requests keep filtering by it.
        this.mKeyword = mKeyWords;
        refreshData();
    }

    /**
     * 从第一页重新加载数据
     */
    private void refreshData() {
        mCurrentPage = 1;
        getDeptList();
    }

    /**
     * 获取用户列表数据
     */
    private void getDeptList() {
        // Requests mCurrentPage with the page size and keyword; the result comes back through
        // success or fail.
        CloudDiskNetWork.getInstance().sendRequest(new GetUserListRequest(mCurrentPage, mPageSize, mKeyword));
    }

    /**
     * 选择用户后点击确定所调用的方法
     */
    private void setValuesBack() {
        // A result is set only when the selection is non-empty, pre-selected users included.
        // Otherwise the activity finishes with the default result, RESULT_CANCELED.
        if(mSelectedList.size() != 0) {
            Intent retAdd = new Intent();
            retAdd.putExtra("selectedgroupinfo",mSelectedList);
            setResult(RESULT_OK,retAdd);
        }
        finish();
    }

    /**
     * 请求成功回调
     */
    @Override
    public void success(final String response, final Response re, Object... share) {
        // With no Response object, only the dialog is closed. The list and the refresh indicator
        // are left as they are.
        if (re == null){
            // 关闭加载动画
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 关闭加载动画
                    DialogUtil.getInstance().cancelProgressDialog();
                    Request res = re.request();
                    try {
                        if (re != null && res != null) {
                            // 获取tag
                            String tag = res.tag().toString();
                            switch (tag) {
                                // 获取联系人时返回的tag
                                case "GetUserListRequest":
                                    // The refresh indicator is stopped before parsing, so it stops
                                    // even when parsing fails.
                                    mPullToRefreshListView.onRefreshComplete();
                                    if (!TextUtils.isEmpty(response)) {
                                        Gson gson = new Gson();
                                        UserListResponse userResponse = gson.fromJson(response, UserListResponse.class);
                                        if (TextUtils.equals("SUCCESS", userResponse.status)) {
                                            // 状态码为SUCCESS时
                                            if (mCurrentPage == 1) {
                                                dataList.clear();
                                            }
                                            // The page is advanced before comparing. Example:
                                            // totalPageCount "3" after loading page 2 makes
                                            // mCurrentPage 3, and 3 >= 3 gives BOTH. After page 3
                                            // it is 4, so only pull-down remains.
                                            mCurrentPage++;
                                            dataList.addAll(userResponse.rows);
                                            mAdapter.notifyDataSetChanged();
                                            // 处理下啦刷新和上啦只装载
                                            try {
                                                int pageCount = Integer.parseInt(userResponse.totalPageCount);
                                                if (pageCount >= mCurrentPage){
                                                    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                } else {
                                                    mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                                }
                                            } catch (NumberFormatException e) {
                                                // A totalPageCount that isn't a number leaves the
                                                // refresh mode unchanged.
                                                e.printStackTrace();
                                            }
                                            // The empty view tracks the whole accumulated list,
                                            // not just the last page.
                                            if (dataList.size() == 0) {
                                                // 获取数据为空时
                                                mEmptyView.setVisibility(View.VISIBLE);
                                            } else {
                                                mEmptyView.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // 给出提示,返回失败
                                            DialogUtil.showToast(UserListActivity.this, "请求失败");
                                        }
                                    } else {
                                        // 服务器返回数据为空
                                        DialogUtil.showToast(UserListActivity.this, getResources().getString(R.string.networkexception));
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void fail(int statusCode, String responseString, Object... b) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 关闭加载动画
                DialogUtil.getInstance().cancelProgressDialog();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * 设置标题栏内容
     * @param title
     */
    @Override
    public void setHeadBarTitle(String title) {
        // A null title shows as empty text; setHeadBarMoreText treats null the same way.
        if (title != null) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("");
        }
    }

    /**
     * 设置标题栏返回按钮可见性
     * @param isShow
     */
    @Override
    public void setBackBtnVisibility( boolean isShow) {
        if (isShow){
            mTvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility( boolean isShow) {}

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
        if (isShow){
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreText(String moreText){
        if (moreText != null){
            mTvMore.setText(moreText);
        } else {
            mTvMore.setText("");
        }
    }

    /**
     * add selected
     * @param groupDetailInfo
     */
    public void addUser(GroupInfo.GroupDetailInfo groupDetailInfo, int itemWidth) {
        if (mSelectedList == null){
            mSelectedList = new ArrayList<>();
        }
        if(groupDetailInfo != null) {
            if(!mSelectedList.contains(groupDetailInfo)) {
                mSelectedList.add(groupDetailInfo);
                mSelectedAdapter.notifyDataSetChanged();
                totalWidth += itemWidth;
                if (totalWidth > 0) {
                    hlvSelected.scrollTo(totalWidth);
                }
            } else {
                Toast.makeText(this,"该同事已选择",Toast.LENGTH_SHORT).show();
            }
            // Notifies again on both branches, including the duplicate case where nothing changed.
            mSelectedAdapter.notifyDataSetChanged();
        }
    }
}
