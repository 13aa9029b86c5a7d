/*
 * Runs a screen where the user picks departments from a paged, keyword-searchable list loaded over
 * the network, and hands the picks back to the calling screen. It registers for GetDeptListRequest
 * results on create and unregisters on destroy. refreshData and getDeptList send requests, and
 * success fills dataList one page at a time while advancing mCurrentPage and switching the pull
 * mode. Tapping a list row adds a GroupDetailInfo to mSelectedList, which a horizontal strip
 * displays; tapping a strip item removes it. totalWidth accumulates the row widths and is used to
 * scroll the strip.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.adapter.DepartmentAdapter;
import com.velnevik.renlemex.icclouddisk.adapter.SelectedGroupAdapter;
import com.velnevik.renlemex.icclouddisk.view.MyHorizontalListView;
import com.velnevik.renlemex.icclouddiskservice.bean.DeptListResponse;
import com.velnevik.renlemex.icclouddiskservice.bean.DeptListResponse.DeptEntity;
import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo.GroupDetailInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.GetDeptListRequest;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class DepartmentSearchActivity extends BaseCloudDiskActivity implements NetWorkCallback {


    private TextView mTvBack;
    private TextView mTvTitle;
    private ImageButton mIbtnMore;
    private TextView mTvMore;

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mDeptListView;
    private List<DeptListResponse.DeptEntity> dataList;
    private DepartmentAdapter mAdapter;
    private TextView mEmptyView;

    private EditText mSearch;

    /**
     * Sent with every request. Only an IME search action replaces it, so pull-to-refresh and
     * paging keep the last searched keyword.
     */
    private String mKeyword = "";
    /**
     * Starts from the caller's "selectedGroup" extra, or a new list when that extra is absent.
     * mSelectedAdapter is built on this same list object, so changes show up after
     * notifyDataSetChanged.
     */
    private ArrayList<GroupDetailInfo> mSelectedList;
    private SelectedGroupAdapter mSelectedAdapter;
    private MyHorizontalListView hlvSelected;
    /**
     * Running sum of the measured widths of added items minus those of removed items; used as the
     * strip's scroll offset.
     */
    private int totalWidth;
    private String mCurrentParentId = "0";
    /**
     * One-based page to request next. refreshData resets it to 1, and each successful response
     * increments it.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_search);
        // Registers before refreshData below, so the first page's response reaches success.
        NetWorkObserver.getInstance().addObserver(this, GetDeptListRequest.class);
        // Unchecked cast of the extra; a null result is replaced with an empty list in initView.
        mSelectedList = (ArrayList<GroupDetailInfo>) getIntent().getSerializableExtra("selectedGroup");
        initView();
        // Must run after initView, which assigns mTvMore.
        setSureClick();
        refreshData();
    }

    @Override
    public void onDestroy() {
        NetWorkObserver.getInstance().removeObserver(this, GetDeptListRequest.class);
        super.onDestroy();
    }

    private void initView() {
        mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mIbtnMore = (ImageButton) findViewById(R.id.header_bar_btn_more);
        mTvMore = (TextView) findViewById(R.id.header_bar_tv_more);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.database_listview_refresh);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mSearch = (EditText) findViewById(R.id.group_edit_search);
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isDone = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the window token of the currently focused view
                    // before the search starts.
                    imm.hideSoftInputFromWindow(DepartmentSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchKeywords = mSearch.getText().toString();
                    // The text is passed exactly as typed, without trimming.
                    sendSearch(searchKeywords);
                    isDone = true;
                }
                // Returning true consumes only the search action; other editor actions fall
                // through to default handling.
                return isDone;
            }
        });

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts from page 1 and replaces the list.
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests mCurrentPage, which is already the page after the last one
                // loaded.
                getDeptList();
            }
        });
        // Only pull-down is allowed until success receives rows and switches to BOTH.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mDeptListView = mPullToRefreshListView.getRefreshableView();

        dataList = new ArrayList<>();
        mAdapter = new DepartmentAdapter(DepartmentSearchActivity.this, dataList, false);
        mDeptListView.setAdapter(mAdapter);
        mDeptListView.setSelector(R.drawable.click_selector);
        setHeadBarTitle(getResources().getString(R.string.selectreceivedepartment));
        setMoreBtnVisibility(false);
        setHeadBarMoreTextVisibility(true);
        setHeadBarMoreText(getResources().getString(R.string.sure));
        mTvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        }
        mSelectedAdapter = new SelectedGroupAdapter(this, mSelectedList);
        hlvSelected = (MyHorizontalListView) findViewById(R.id.hlv_selected);
        hlvSelected.setAdapter(mSelectedAdapter);

        mDeptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The refreshable ListView has a header row ahead of the data, so position 1 maps
                // to dataList index 0.
                DeptEntity deptEntity = dataList.get(position - 1);
                // GroupDetailInfo is an inner class, so it needs an enclosing GroupInfo instance.
                GroupDetailInfo info = new GroupInfo().new GroupDetailInfo();
                info.id = "" + deptEntity.id;
                info.name = deptEntity.name;
                // measure(0, 0) passes UNSPECIFIED specs, which yields the row's natural width for
                // advancing the strip scroll.
                view.measure(0, 0);
                int measuredWidth = view.getMeasuredWidth();
                addDept(info, measuredWidth);
            }
        });

        hlvSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                view.measure(0, 0);
                int measuredWidth = view.getMeasuredWidth();
                // Strip positions map directly to mSelectedList indexes, with no header offset.
                removePerson(position, measuredWidth);
            }
        });
    }

    private void removePerson(int position, int measuredWidth) {
        // Removes by index, then subtracts the given width. The strip scrolls only while the
        // remaining total is positive.
        mSelectedList.remove(position);
        mSelectedAdapter.notifyDataSetChanged();
        totalWidth = totalWidth - measuredWidth;
        if (totalWidth > 0) {
            hlvSelected.scrollTo(totalWidth);
        }
    }

    private void sendSearch(String searchKeywords) {
        mKeyword = searchKeywords;
        refreshData();
    }

    private void refreshData() {
        // Resetting the page first makes success clear the old rows before adding the new ones.
        mCurrentPage = 1;
        getDeptList();
    }

    private void getDeptList() {
        // The request carries page, size and keyword. The result arrives later through success or
        // fail.
        CloudDiskNetWork.getInstance().sendRequest(new GetDeptListRequest(mCurrentPage, mPageSize, mKeyword));
    }

    private void setSureClick() {
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValuesBack();
            }
        });
    }

    private void setValuesBack() {
        // RESULT_OK and "selectedgroupinfo" are set only when something is selected. Otherwise the
        // screen closes without setting a result, which the caller receives as RESULT_CANCELED.
        if (mSelectedList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("selectedgroupinfo", mSelectedList);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }


    @Override
    public void success(final String responseString, final Response response, Object... agrs) {
        if (response == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    Request request = response.request();
                    try {
                        if (response != null && request != null) {
                            // Dispatches on the request's tag string; responses with any other tag
                            // are ignored. Exceptions thrown here or while parsing are caught and
                            // printed below.
                            switch (request.tag().toString()) {
                                case "GetDeptListRequest":
                                    // The refresh indicator stops before parsing, so it ends even
                                    // if parsing throws.
                                    mPullToRefreshListView.onRefreshComplete();
                                    if (!TextUtils.isEmpty(responseString)) {
                                        DeptListResponse deptInfo = new Gson().fromJson(responseString, DeptListResponse.class);
                                        if (TextUtils.equals("SUCCESS", deptInfo.status)) {
                                            // 如果得到数据成功的话，应该就要把原来的数据清空，而在刷新成功得到数据之前不应该清空数据
                                            if (mCurrentPage == 1) {
                                                // Clearing only at this point keeps the old rows
                                                // visible until a refresh actually succeeds.
                                                dataList.clear();
                                            }
                                            // 页数自增1为下次分页加载做准备
                                            mCurrentPage++;
                                            // Example with page size 10 and 23 departments: pages
                                            // 1 to 3 add 10, 10 and 3 rows and keep mode BOTH. The
                                            // fourth pull-up returns no rows, so mCurrentPage
                                            // becomes 5 and pulling is disabled. A new search can
                                            // set BOTH again.
                                            if (deptInfo.rows != null && deptInfo.rows.size() > 0) {
                                                dataList.addAll(deptInfo.rows);
                                                mAdapter.notifyDataSetChanged();
                                                // 可以上拉加载更多
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                            } else {
                                                // 已经加载了全部
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                            }

                                            // Checked after merging, so the empty view appears
                                            // only when no rows are loaded at all, e.g. a first
                                            // page with no matches.
                                            if (dataList.size() == 0) {
                                                mEmptyView.setVisibility(View.VISIBLE);
                                            } else {
                                                mEmptyView.setVisibility(View.GONE);
                                            }

                                        } else {
                                            // A non-SUCCESS status shows a failure toast and
                                            // leaves the list and page unchanged, although
                                            // mCurrentPage was not incremented.
                                            DialogUtil.showToast(DepartmentSearchActivity.this, "请求失败");
                                        }
                                    } else {
                                        // An empty body is reported as a network exception.
                                        DialogUtil.showToast(DepartmentSearchActivity.this, getResources().getString(R.string.networkexception));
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

    @Override
    public void fail(int errorCode, String errorMessage, Object... agrs) {
        // Failures close the progress dialog and end the pull-to-refresh state. The list is left
        // as it is.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    @Override
    public void setHeadBarTitle(String title) {
        // A null title shows empty text; the other header setters below follow the same pattern
        // for visibility and text.
        if (title != null) {
            mTvTitle.setText(title);
        } else {
            mTvTitle.setText("");
        }
    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {
        if (isShow) {
            mTvBack.setVisibility(View.VISIBLE);
        } else {
            mTvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {
        if (isShow) {
            mIbtnMore.setVisibility(View.VISIBLE);
        } else {
            mIbtnMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
        if (isShow) {
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreText(String moreText) {
        if (moreText != null) {
            mTvMore.setText(moreText);
        } else {
            mTvMore.setText("");
        }
    }

    public void addDept(GroupDetailInfo info, int width) {
        // Recreates the list if it is missing; mSelectedAdapter keeps referring to the list it was
        // built with.
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<>();
        }
        if (info != null) {
            // Duplicates are found through contains, which uses GroupDetailInfo's equals. A
            // duplicate shows a toast and leaves the list and totalWidth unchanged.
            if (!mSelectedList.contains(info)) {
                mSelectedList.add(info);
                mSelectedAdapter.notifyDataSetChanged();
                // The new item's width is added before scrolling, so the strip moves toward its
                // newest end.
                totalWidth = totalWidth + width;
                if (totalWidth > 0) {
                    hlvSelected.scrollTo(totalWidth);
                }
            } else {
                Toast.makeText(this, "部门已选择", Toast.LENGTH_SHORT).show();
            }
            mSelectedAdapter.notifyDataSetChanged();
        }
    }
}
