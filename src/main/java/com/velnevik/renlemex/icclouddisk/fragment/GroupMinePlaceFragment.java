/*
 * Shows a paged, pull-to-refresh list of groups fetched with GetGroupRequst (type "2") for the
 * current search keywords, and reports a tapped group to the host activity. onCreateView inflates
 * the layout, wires the list and loads page 1. Pull-down and getGroupData(String) restart at page
 * 1, while pull-up fetches the page mPage already points to. The response handler shares mPage,
 * mGroupInfoList and the adapter: it clears the list on page 1, appends rows, advances mPage and
 * sets the refresh mode from totalPageCount.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.GroupActivity;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.GroupAdapter;
import com.velnevik.renlemex.icclouddisk.interf.SelectGroupInteface;
import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.GetGroupRequst;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class GroupMinePlaceFragment extends BaseFragment {
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    private GroupAdapter mAdapter;
    private TextView mEmpty;
    private GroupActivity mActivity;//关联activity实例
    /**
     * Next page to request, starting at 1; it is advanced only after a successful response.
     */
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * Sent unchanged with every request; replaced only through getGroupData(String).
     */
    private String mSearchKeywords = "";
    /**
     * The adapter is built on this same instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    private List<GroupInfo.GroupDetailInfo> mGroupInfoList;
    private SelectGroupInteface mSelectGroupInteface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts throw ClassCastException unless the host is a GroupActivity that also
        // implements SelectGroupInteface.
        mActivity = (GroupActivity) getActivity();
        mGroupInfoList = new ArrayList<GroupInfo.GroupDetailInfo>();
        mSelectGroupInteface = (SelectGroupInteface) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_place, container, false);
        initView(view);
        initData();
        // Each view creation starts a fresh load from page 1.
        refreshData();
        return view;
    }

    private void initView(View view) {
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.mineplacegroup_refresh_grouplist);
        mEmpty = (TextView) view.findViewById(R.id.empty_view);

    }

    private void initData() {
        mRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // No page change here, since a successful response has already moved mPage to the
                // next page.
                getGroupData();
            }
        });
        mListView = mRefreshListView.getRefreshableView();
        mListView.setDivider(null);
        //设置刷新模式，“DISABLED”时上拉和下拉都不能刷新，“BOTH”时下拉和上拉都能刷新
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter reads mGroupInfoList directly, so later edits to the list show up only after
        // notifyDataSetChanged.
        mAdapter = new GroupAdapter(mActivity, mGroupInfoList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The refreshable ListView counts the pull-to-refresh header as position 0, so row
                // data sits at position minus one.
                GroupInfo.GroupDetailInfo groupDetailInfo = mGroupInfoList.get(position - 1);
                // Measuring with zero specs means unspecified, which gives the row's natural width
                // for onSelected.
                view.measure(0, 0);
                mSelectGroupInteface.onSelected(groupDetailInfo, view.getMeasuredWidth());
            }
        });
    }

    private void refreshData() {
        // Resetting to 1 makes the response handler clear the old rows before adding new ones.
        mPage = 1;
        getGroupData();
    }

    private void getGroupData() {
        // The dialog is cancelled in both callbacks, including when the fragment has already left
        // its activity.
        DialogUtil.getInstance().showProgressDialog(getActivity());
        CloudDiskNetWork.getInstance().sendRequest(new GetGroupRequst(mSearchKeywords, mPage, mPageSize, "2"), new NetWorkCallback() {
            @Override
            public void success(final String responseString, final Response response, final Object... objects) {
                // A response can arrive after the fragment is detached, when getActivity returns
                // null; only the dialog is closed then.
                if (getActivity() == null) {
                    DialogUtil.getInstance().cancelProgressDialog();
                    return;
                }
                // Views and the adapter's list are changed only on the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        Request mRequest = response.request();
                        try {
                            if (response != null && mRequest != null) {
                                // Only the "GetGroupRequst" tag is handled; for any other tag only
                                // the dialog is closed.
                                switch (mRequest.tag().toString()) {
                                    case "GetGroupRequst":
                                        // The refresh indicator stops before parsing, so it ends
                                        // even if the body turns out to be invalid.
                                        mRefreshListView.onRefreshComplete();
                                        if (!"".equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                            GroupInfo groupInfo = new Gson().fromJson(responseString, GroupInfo.class);
                                            if (TextUtils.equals(groupInfo.status, "SUCCESS")) {
                                                // Page 1 means a new load or search, so the new rows
                                                // replace the old ones instead of being appended.
                                                if (mPage == 1) {
                                                    mGroupInfoList.clear();
                                                }
                                                mPage++;
                                                mGroupInfoList.addAll(groupInfo.rows);
                                                if (mGroupInfoList.size() == 0) {
                                                    mEmpty.setVisibility(View.VISIBLE);
                                                } else {
                                                    mEmpty.setVisibility(View.GONE);
                                                }
                                                try {
                                                    // For example, with totalPageCount 3, page 1 moves
                                                    // mPage to 2 and 3 >= 2 sets BOTH; after page 3
                                                    // mPage is 4 and 3 < 4 sets DISABLED, which turns
                                                    // off pull-down as well as pull-up.
                                                    if (groupInfo.totalPageCount >= mPage) {
                                                        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    } else {
                                                        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                                //刷新群组列表
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                // A non-SUCCESS status leaves the list, mPage and
                                                // the mode unchanged.
                                                DialogUtil.showToast(mActivity, getResources().getString(R.string.networkexception));
                                            }
                                        } else {
                                            DialogUtil.showToast(mActivity, getResources().getString(R.string.networkexception));
                                        }
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            // Any parse or view error ends up here and the list stays as it was.
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void fail(int i, String s, Object... objects) {
                if (getActivity() == null) {
                    DialogUtil.getInstance().cancelProgressDialog();
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialogUtil.getInstance().cancelProgressDialog();
                        // mPage is not advanced on failure, so the next pull asks for the same
                        // page again.
                        mRefreshListView.onRefreshComplete();
                        // a failed first page leaves pull-down available so it can be retried
                        if (mPage == 1 && mRefreshListView.getMode() == PullToRefreshBase.Mode.DISABLED) {
                            mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                    }
                });
            }
        });
    }

    /**
     * A new search keeps showing the old rows until page 1 of the new result arrives and replaces
     * them.
     */
    public void getGroupData(String keywords) {
        mSearchKeywords = keywords;
        refreshData();
    }
}
