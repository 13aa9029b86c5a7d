/*
 * Shows the paged, searchable list of the user's managed groups inside GroupActivity and reports a
 * tapped group through SelectGroupInteface. The flow matches GroupAllFragment except for the
 * layout and for passing "1" as the request's last argument. Loading starts at page 1 when the
 * view is created. Pull-down resets to page 1, pull-up fetches the page held in mPage, and
 * getGroupData(String) applies new search keywords and starts over. Successful replies clear the
 * rows on page 1, append rows, advance the page and allow pulling only while more pages remain. A
 * failed first page keeps pull-down available.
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
 * Requires a GroupActivity host that implements SelectGroupInteface; both casts happen in
 * onCreate.
 */
public class GroupMineMnagerFragment extends BaseFragment {

    private SelectGroupInteface mSelectGroupInteface;

    private GroupActivity mActivity;
    private PullToRefreshListView mRefreshListView;
    private ListView mListView;
    /**
     * Shared with the adapter and changed in place, never replaced, so change notices are enough.
     */
    private List<GroupInfo.GroupDetailInfo> mGroupInfoList;
    private GroupAdapter mAdapter;
    /**
     * Shown only when a successful load leaves no rows.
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
        // Inflated for the container's layout params without being attached to it.
        View view = inflater.inflate(R.layout.fragment_mine_mnager_group, container, false);
        initView(view);
        initData();
        refreshData();
        return view;
    }

    private void initView(View view) {
        // initData depends on both views found here, so initView must run first.
        mRefreshListView = (PullToRefreshListView) view.findViewById(R.id.minemanager_refresh_grouplist);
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
        // Pulling stays off until the first reply sets a mode.
        mRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new GroupAdapter(mActivity, mGroupInfoList);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // the pull-to-refresh header occupies position 0
                GroupInfo.GroupDetailInfo groupDetailInfo = mGroupInfoList.get(position - 1);
                // Measuring with an unspecified size gives the row's natural content width, which
                // is handed to the activity with the group.
                view.measure(0, 0);
                mSelectGroupInteface.onSelected(groupDetailInfo, view.getMeasuredWidth());
            }
        });
    }

    /**
     * Page the next request asks for; it is reset to 1 by refreshData and advanced only on
     * success.
     */
    private int mPage = 1;
    /**
     * Rows requested per page.
     */
    private int mPageSize = 10;
    /**
     * Keywords sent with every request; empty until getGroupData(String) sets them.
     */
    private String mSearchKeywords = "";

    private void refreshData() {
        // Page 1 tells the success handler to clear the old rows first.
        mPage = 1;
        getGroupData();
    }


    private void getGroupData() {

        DialogUtil.getInstance().showProgressDialog(getActivity());
        // The last argument "1" is what separates this list's request from GroupAllFragment's "0".
        CloudDiskNetWork.getInstance().sendRequest(new GetGroupRequst(mSearchKeywords, mPage, mPageSize, "1"), new NetWorkCallback() {
            @Override
            public void success(String response, Response okhttpResponse, Object... ex) {

                // A detached fragment only closes the shared dialog, because its views are gone.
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
                                    // Only replies tagged with the group request's name are
                                    // handled.
                                    switch (request.tag().toString()) {
                                        case "GetGroupRequst": {
                                            // Stops the pull animation before the empty-body check
                                            // so that return path also ends it.
                                            mRefreshListView.onRefreshComplete();
                                            if ("".equals(response) || TextUtils.isEmpty(response)) {
                                                DialogUtil.showToast(mActivity,getResources().getString(R.string.networkexception));
                                                return;
                                            }
                                            GroupInfo info = new Gson().fromJson(response, GroupInfo.class);
                                            if (TextUtils.equals(info.status, "SUCCESS")) {
                                                // A first-page reply replaces the list; later pages
                                                // are appended after it.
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

                                                // Example: with totalPageCount 2, after page 1 mPage
                                                // is 2 and both directions are allowed; after page 2
                                                // mPage is 3, so all pulling, pull-down included, is
                                                // disabled.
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
                                                // Redraws from the shared list instance.
                                                mAdapter.notifyDataSetChanged();
                                            } else {
                                                // A non-SUCCESS status keeps the rows and the page
                                                // and shows the generic network-exception toast.
                                                DialogUtil.showToast(mActivity,getResources().getString(R.string.networkexception));
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                // Parsing or field errors are only printed.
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
                            // The page is not advanced on failure, so the next pull repeats the
                            // same request.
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
     * Search entry point: replaces the keywords and reloads from page 1.
     */
    public void getGroupData(String s) {
        mSearchKeywords = s;
        refreshData();
    }
}
