/*
 * Shows a paged, searchable group list inside GroupActivity and passes a tapped group, with the
 * row's measured width, to the activity through SelectGroupInteface. On view creation it wires the
 * pull-to-refresh list and loads page 1. Pull-down reloads from page 1, pull-up asks for the next
 * page, and getGroupData(String) restarts the list with new search keywords. mPage holds the page
 * to request. A success clears the list on page 1, appends the rows, advances mPage and then
 * allows pulling only while the server reports more pages. Each request carries its own callback,
 * which moves to the UI thread before it touches any view.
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

/**
 * The host must be a GroupActivity that also implements SelectGroupInteface, because onCreate
 * casts it to both.
 */
public class GroupAllFragment extends BaseFragment {

    private SelectGroupInteface mSelectGroupInteface;
    private GroupActivity mActivity;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    /**
     * One list instance is shared with the adapter: pages are cleared and appended in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private List<GroupInfo.GroupDetailInfo> mGroupInfoList;
    private GroupAdapter mAdapter;
    /**
     * Visible only after a successful load that leaves the list empty.
     */
    private TextView mEmpty;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (GroupActivity) getActivity();
        mGroupInfoList = new ArrayList<>();
        mSelectGroupInteface = (SelectGroupInteface) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container for layout params but not attached, since the fragment's
        // view is added by its host.
        View view = inflater.inflate(R.layout.fragment_all_group, container, false);

        initView(view);
        initData();
        refreshData();
        return view;
    }

    private void initView(View view) {
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.allgroup_refresh_grouplist);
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
                getGroupData();
            }
        });
        mListView = mRefreshListView.getRefreshableView();
        mListView.setDivider(null);
        // Pulling starts disabled; the first reply decides which directions are allowed.
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new GroupAdapter(mActivity, mGroupInfoList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                GroupInfo.GroupDetailInfo groupDetailInfo = mGroupInfoList.get(position - 1);
                // measure(0, 0) measures with an unspecified size, so the width passed on is the
                // row's natural content width rather than its laid-out width.
                view.measure(0, 0);
                mSelectGroupInteface.onSelected(groupDetailInfo, view.getMeasuredWidth());
            }
        });
    }

    /**
     * Page the next request asks for: refreshData sets it to 1, and only a successful reply
     * advances it.
     */
    private int mPage = 1;
    /**
     * Rows requested per page.
     */
    private int mPageSize = 10;
    /**
     * Sent with every page request; empty until getGroupData(String) sets it, then kept for later
     * refreshes and pull-up loads.
     */
    private String mSearchKeywords = "";

    private void refreshData() {
        // Resetting to 1 makes the next success clear the old rows before adding new ones.
        mPage = 1;
        getGroupData();
    }


    private void getGroupData() {

        DialogUtil.getInstance().showProgressDialog(getActivity());
        // Passes "0" as the last request argument; GroupMineMnagerFragment passes "1" and is
        // otherwise the same.
        CloudDiskNetWork.getInstance().sendRequest(new GetGroupRequst(mSearchKeywords, mPage, mPageSize, "0"), new NetWorkCallback() {
            @Override
            public void success(String response, Response okhttpResponse, Object... ex) {

                // When the fragment is detached only the shared dialog is closed, because there
                // are no views to update.
                if (getActivity() == null) {
                    DialogUtil.getInstance().cancelProgressDialog();
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            DialogUtil.getInstance().cancelProgressDialog();

                            Request request = okhttpResponse.request();
                            try {
                                if (okhttpResponse != null && request != null) {
                                    // Routes by the string form of the request tag; other tags are
                                    // ignored.
                                    switch (request.tag().toString()) {
                                        case "GetGroupRequst": {
                                            // Ends the pull animation before the empty-body check,
                                            // so it also stops on that return.
                                            mRefreshListView.onRefreshComplete();
                                            if ("".equals(response) || TextUtils.isEmpty(response)) {
                                                DialogUtil.showToast(mActivity,getResources().getString(R.string.networkexception));
                                                return;
                                            }
                                            GroupInfo info = new Gson().fromJson(response, GroupInfo.class);
                                            if (TextUtils.equals(info.status, "SUCCESS")) {
                                                // Page 1 replaces the list and later pages append to
                                                // it; mPage then names the following page.
                                                if (mPage == 1) {
                                                    mGroupInfoList.clear();
                                                }
                                                mPage++;

                                                mGroupInfoList.addAll(info.rows);

                                                if (mGroupInfoList.size() == 0) {
                                                    mEmpty.setVisibility(View.VISIBLE);
                                                } else {
                                                    mEmpty.setVisibility(View.GONE);
                                                }

                                                // Example: with totalPageCount 3, after page 1 mPage
                                                // is 2, and 3 >= 2 allows both directions; after
                                                // page 3 mPage is 4, so pulling is disabled
                                                // entirely, pull-down included.
                                                try {
                                                    // allow loading more only while pages remain
                                                    if (info.totalPageCount >= mPage) {
                                                        mRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                                    } else {
                                                        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                                    }
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                                // The adapter holds this same list, so a change
                                                // notice redraws it.
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                // A non-SUCCESS status leaves the list and mPage
                                                // unchanged and shows the generic network-exception
                                                // toast.
                                                DialogUtil.showToast(mActivity,getResources().getString(R.string.networkexception));
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                // Exceptions from parsing or reading reply fields are only
                                // printed.
                                e.printStackTrace();
                            }


                        }
                    });
                }
            }

            @Override
            public void fail(int httpCode, String errorMsg, Object... ex) {
                if (getActivity() == null) {
                    DialogUtil.getInstance().cancelProgressDialog();
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtil.getInstance().cancelProgressDialog();
                            // mPage was not advanced, so a retry asks for the same page again.
                            mRefreshListView.onRefreshComplete();
                            // a failed first page leaves pull-down available so it can be retried
                            if (mPage == 1 && mRefreshListView.getMode() == PullToRefreshBase.Mode.DISABLED) {
                                mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * Search entry point: stores the keywords and restarts at page 1, so the next success replaces
     * the old results.
     */
    public void getGroupData(String s) {
        mSearchKeywords = s;
        refreshData();
    }
}
