/*
 * Lets the user browse departments as a drill-down tree and collect leaf departments into a
 * selection returned to the caller. Each page of children of mPid comes from GetDeptListRequest,
 * with this activity registered on NetWorkObserver for that request type. success merges the rows
 * into dataList and advances mCurrentPage so pull-up loads the next page. Tapping a parent sets
 * mPid and reloads page 1; currentPid records the chain of visited ids, which onBackPressed walks
 * back up, and isBack tells success to pop that chain rather than push onto it. Tapping a leaf
 * adds it to mSelectedList, which the horizontal strip shows; the sure button, or a result from
 * DepartmentSearchActivity, ends the page.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.GetDeptListRequest;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 部门列表页面
 */
public class DepartmentActivity extends BaseCloudDiskActivity implements NetWorkCallback {
    /**
     * Request code that onActivityResult uses to recognise the search page's result.
     */
    private final int searchCode = 999;

    /**
     * Sum of the measured widths of items added minus items removed; it is used as the strip's
     * scroll target so the newest selection stays in view.
     */
    private int totalWidth;

    private PullToRefreshListView mPullToRefreshListView;
    /**
     * 带下拉刷新的列表
     */
    private ListView mDeptListView;

    private DepartmentAdapter mAdapter;

    /**
     * 数据列表
     */
    private List<DeptListResponse.DeptEntity> dataList;

    /**
     * 空白页面显示 message
     */
    private TextView mEmptyView;
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvMore;
    /**
     * 点击部门编辑框显示的搜索页面
     */
    private TextView mSearch;

    /**
     * 最上面的已选部门HorizontalListView
     */
    private MyHorizontalListView hlvSelected;

    private SelectedGroupAdapter mSelectedAdapter;

    /**
     * 已选中的部门信息
     */
    private ArrayList<GroupInfo.GroupDetailInfo> mSelectedList;

    /**
     * Sent with every list request; empty unless sendSearch sets it.
     */
    private String mKeyword = "";
    /**
     * "0" is the root id; onCreate stores the root title for it in mDeptNameMap.
     */
    private String mPid = "0";
    /**
     * Next page to request: refreshData resets it to 1 and each successful response adds one.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 10;

    /**
     * True only while a back-navigation request is pending; it is cleared after the response is
     * handled or on failure.
     */
    private boolean isBack = false;

    /**
     * key为部门id，value为部门名称
     */
    private Map<String, String> mDeptNameMap = new HashMap<>();
    /**
     * 存储部门id
     */
    private ArrayList<String> currentPid = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department);
        // getDeptList sends its requests without passing a callback; this registration for
        // GetDeptListRequest is removed again in onDestroy.
        NetWorkObserver.getInstance().addObserver(this, GetDeptListRequest.class);
        // The incoming selection may be null; initView replaces null with an empty list before the
        // strip adapter is built.
        mSelectedList = (ArrayList<GroupInfo.GroupDetailInfo>) getIntent().getSerializableExtra("selectedGroup");
        // Seeds the root title, so setHeadBarTitle for pid "0" shows the department prompt.
        mDeptNameMap.put("0", getResources().getString(R.string.selectreceivedepartment));
        initView();
        setSureClick();
        refreshData();
    }

    @Override
    public void onDestroy() {
        NetWorkObserver.getInstance().removeObserver(this, GetDeptListRequest.class);
        super.onDestroy();
    }

    // 初始化view
    private void initView() {
        mTvBack = findViewById(R.id.header_bar_tv_back);
        mTvTitle = findViewById(R.id.header_bar_tv_title);
        mTvMore = findViewById(R.id.header_bar_tv_more);
        mPullToRefreshListView = findViewById(R.id.database_listview_refresh);
        mEmptyView = findViewById(R.id.empty_view);
        mSearch = findViewById(R.id.group_edit_search);

        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DepartmentActivity.this, DepartmentSearchActivity.class);
                intent.putExtra("selectedGroup", mSelectedList);
                startActivityForResult(intent, searchCode);
            }
        });

        // Pull-down restarts at page 1. Pull-up requests mCurrentPage, which the last success has
        // already moved to the next page; after the first load it asks for page 2 with size 10.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDeptList();
            }
        });
        // Pull-down reloads page 1 and pull-up loads the next page through onPullUpToRefresh.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter holds dataList itself; success changes this list and then notifies the
        // adapter.
        mDeptListView = mPullToRefreshListView.getRefreshableView();
        dataList = new ArrayList<>();
        mAdapter = new DepartmentAdapter(this, dataList);
        mDeptListView.setAdapter(mAdapter);
        mDeptListView.setSelector(R.drawable.click_selector);
        mDeptListView.setDivider(null);

        setHeadBarTitle(getResources().getString(R.string.selectreceivedepartment));
        setHeadBarMoreTextVisibility(true);
        setHeadBarMoreText(getResources().getString(R.string.sure));

        mTvBack.setVisibility(View.VISIBLE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回
                onBackPressed();
            }
        });

        if (null == mSelectedList) {
            mSelectedList = new ArrayList<GroupInfo.GroupDetailInfo>();
        }
        mSelectedAdapter = new SelectedGroupAdapter(this, mSelectedList);
        hlvSelected = findViewById(R.id.hlv_selected);
        hlvSelected.setAdapter(mSelectedAdapter);
        mDeptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tap position is treated as one past the dataList index, so position 1 maps
                // to dataList[0].
                DeptListResponse.DeptEntity entity = dataList.get(position - 1);
                // A parent drills down, and its name is stored so the title can show it once page
                // 1 loads; a leaf is added to the selection.
                if (entity.isParent) {
                    mPid = entity.id + "";
                    mDeptNameMap.put(mPid, entity.name);
                    refreshData();
                } else {
                    GroupInfo.GroupDetailInfo info = new GroupInfo().new GroupDetailInfo();
                    info.id = entity.id + "";
                    info.name = entity.name;
                    // measure(0, 0) passes unspecified specs, which gives the row's natural width;
                    // that width is added to totalWidth.
                    view.measure(0, 0);
                    int width = view.getMeasuredWidth();
                    addDept(info, width);
                }
            }
        });

        hlvSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.measure(0, 0);
                int width = view.getMeasuredWidth();
                removePerson(position, width);
            }
        });
    }

    private void removePerson(int position, int width) {
        mSelectedList.remove(position);
        mSelectedAdapter.notifyDataSetChanged();
        // Subtracts the removed item's width; the strip scrolls only while the total stays
        // positive.
        totalWidth -= width;
        if (totalWidth > 0) {
            hlvSelected.scrollTo(totalWidth);
        }
    }

    private void sendSearch(String key) {
        mKeyword = key;
        refreshData();
    }

    /**
     * dataList is cleared only when the page-1 response succeeds, so the old rows stay visible
     * until then.
     */
    private void refreshData() {
        mCurrentPage = 1;
        getDeptList();
    }

    private void getDeptList() {
        CloudDiskNetWork.getInstance().sendRequest(new GetDeptListRequest(mPid, mCurrentPage, mPageSize, mKeyword));
    }

    // 确定按钮监听
    private void setSureClick() {
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setValuesBack();
            }
        });
    }

    /**
     * An empty selection finishes without setting a result, so the caller gets the default
     * RESULT_CANCELED.
     */
    private void setValuesBack() {
        if (mSelectedList.size() != 0) {
            Intent intent = new Intent();
            intent.putExtra("selectedgroupinfo", mSelectedList);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void success(String responseString, final Response response, Object... agrs) {
        // With a null response, the dialog is dismissed on the calling thread and isBack is left
        // unchanged.
        if (null == response) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                Request request = response.request();
                if (null == request) {
                    isBack = false;
                    return;
                }
                try {
                    // Only a request tag of "GetDeptListRequest" is handled; any other tag falls
                    // through to clearing isBack.
                    switch (request.tag().toString()) {
                        case "GetDeptListRequest":
                            mPullToRefreshListView.onRefreshComplete();
                            if (!TextUtils.isEmpty(responseString)) {
                                DeptListResponse entity = new Gson().fromJson(responseString, DeptListResponse.class);
                                if (TextUtils.equals("SUCCESS", entity.status)) {
                                    // On page 1 the breadcrumb is updated. Going back pops the top
                                    // entry; going forward pushes mPid unless it is already
                                    // present. For example, with ["0","12"], back sets mPid to
                                    // "0", and success pops the stack to ["0"] and shows the root
                                    // title.
                                    if (mCurrentPage == 1) {
                                        if (isBack) {
                                            if (currentPid.size() > 0){
                                                currentPid.remove(currentPid.size()-1);
                                            }
                                        } else if (!currentPid.contains(mPid)) {
                                            currentPid.add(mPid);
                                        }
                                        dataList.clear();
                                        setHeadBarTitle(mDeptNameMap.get(mPid));
                                    }
                                    // The page count grows after every SUCCESS response, even one
                                    // with no rows.
                                    mCurrentPage++;
                                    if (entity.rows != null && entity.rows.size() > 0) {
                                        dataList.addAll(entity.rows);
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    // The empty view reflects the whole accumulated list, not just
                                    // the latest page.
                                    if (dataList.size() == 0) {
                                        mEmptyView.setVisibility(View.VISIBLE);
                                    } else {
                                        mEmptyView.setVisibility(View.GONE);
                                    }
                                } else {
                                    DialogUtil.showToast(DepartmentActivity.this, "请求失败");
                                }
                            } else {
                                DialogUtil.showToast(DepartmentActivity.this, getResources().getString(R.string.networkexception));
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isBack is reset after every response that gets here, including parse failures
                // and non-SUCCESS status.
                isBack = false;
            }
        });
    }

    @Override
    public void fail(int errorCode, String message, Object... agrs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mPullToRefreshListView.onRefreshComplete();
                // A failed back request restores mPid to the top of the stack, which success never
                // popped, so the next load stays on the current level.
                if (isBack) {
                    isBack = false;
                    mPid = currentPid.get(currentPid.size() - 1);
                }
            }
        });
    }

    @Override
    public void setHeadBarTitle(String title) {
        // A null title, such as a pid with no stored name, shows as empty text.
        if (null != title) {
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
        if (null != moreText) {
            mTvMore.setText(moreText);
        } else {
            mTvMore.setText("");
        }
    }

    /**
     * The duplicate check relies on contains, which uses GroupDetailInfo's equals. A duplicate
     * only shows a toast and leaves totalWidth unchanged.
     */
    public void addDept(GroupInfo.GroupDetailInfo dept, int width) {
        if (mSelectedList == null) {
            mSelectedList = new ArrayList<GroupInfo.GroupDetailInfo>();
        }
        if (dept != null) {
            if (!mSelectedList.contains(dept)) {
                mSelectedList.add(dept);
                mSelectedAdapter.notifyDataSetChanged();
                totalWidth += width;
                if (totalWidth > 0) {
                    hlvSelected.scrollTo(totalWidth);
                }
            } else {
                Toast.makeText(DepartmentActivity.this, "部门已选择", Toast.LENGTH_SHORT).show();
            }
            mSelectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // If the stack is empty or its top is "0", the page finishes. Otherwise the target is the
        // entry below the top, and the stack is popped only when that page-1 request succeeds.
        if (currentPid.size() > 0) {
            String pid = currentPid.get(currentPid.size() - 1);
            if (TextUtils.equals("0", pid)) {
                finish();
            } else {
                isBack = true;
                mPid = currentPid.get(currentPid.size() - 2);
                refreshData();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search page's result is passed on as this activity's own result and the page
        // finishes; a cancelled search or null data leaves the page open.
        if (RESULT_OK == resultCode && requestCode == searchCode) {
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }

    }
}
