/*
 * Shows the database file list inside CloudDiskActivity. On view creation it sets the head bar
 * title and back handler, then requests the list behind a progress dialog, and pull-down repeats
 * that request. Replies arrive through NetWorkObserver, which the fragment subscribes to in
 * onCreate and leaves in onDestroy. success and fail move to the UI thread, close the dialog and
 * end the pull animation. A successful parse replaces the rows given to the adapter, and tapping a
 * row opens DataBaseFolderDetailActivity for that row.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.DataBaseFolderDetailActivity;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.DatabaseFileAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileDatabaseFileComRequst;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Must be attached to a CloudDiskActivity, because onCreate casts the host and the head bar, back
 * handler and adapter all use that reference.
 */
public class DatabaseFragment extends BaseFragment implements NetWorkCallback, OnBack {


    private DatabaseFileAdapter mAdapter;

    private ListView mFilesListview;

    private PullToRefreshListView mPullToRefresh;

    private CloudDiskActivity activity;

    /**
     * Last parsed response, read only for its status, message and rows.
     */
    private FileBean mFileBean;

    /**
     * 文件列表
     */
    private List<FileBean.RowsEntity> mRowsEntityList;


    //===========================================================生命周期====================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes by request class rather than per request, so every FileDatabaseFileComRequst
        // reply the observer delivers reaches success or fail.
        NetWorkObserver.getInstance().addObserver(this, FileDatabaseFileComRequst.class);
        activity = (CloudDiskActivity) getActivity();
        // Starts empty and is handed to the adapter in initView, so it must exist before
        // onCreateView runs.
        mRowsEntityList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_* attributes on the layout's root are not
        // applied.
        View view = inflater.inflate(R.layout.datafiles_layout, null);
        // Order matters: initData uses mFilesListview set by initView, and refreshData's replies
        // use mPullToRefresh and mAdapter.
        initView(view);
        initData();
        refreshData();
        return view;

    }

    //========================================================初始化====================================================

    private void initView(View view) {
        mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.database_listview_filelist);
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mFilesListview = mPullToRefresh.getRefreshableView();
        // Only pull-down is enabled, so the empty onPullUpToRefresh is never triggered.
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new DatabaseFileAdapter(activity, mRowsEntityList);
        mFilesListview.setAdapter(mAdapter);

    }

    private void initData() {

        activity.setHeadBarTitle(getResources().getString(R.string.database));
        activity.setOnBack(this);
        activity.setBackBtnVisibility(true);    //设置返回箭头为显示状态

        // The click handler reads mRowsEntityList at tap time, so it indexes whatever list success
        // last gave the adapter.
        mFilesListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.i("testLog", " position: " + position);

                // the pull-to-refresh header occupies position 0
                FileBean.RowsEntity rowsEntity = mRowsEntityList.get(position - 1);

                Intent intent = new Intent(activity, DataBaseFolderDetailActivity.class);

                // The extras carry a fixed source marker plus the tapped row's id, name and
                // permissions.
                intent.putExtra("databaseFrom", "databaseFromDs");
                intent.putExtra("folderPathId", rowsEntity.getId());
                intent.putExtra("folderName", rowsEntity.getName());
                intent.putExtra("databasePermision", rowsEntity.getPermissions());

                startActivity(intent);

            }
        });


    }


    //========================================================网络请求====================================================

    private void refreshData() {
        DialogUtil.getInstance().showProgressDialog(activity);
        // No callback is passed here; the reply comes back through the NetWorkObserver
        // subscription made in onCreate.
        CloudDiskNetWork.getInstance().sendRequest(new FileDatabaseFileComRequst("0"));
    }


    //=====================================================回调方法======================================================

    @Override
    public void onDestroy() {
        // Ends the subscription made in onCreate.
        NetWorkObserver.getInstance().removeObserver(this, FileDatabaseFileComRequst.class);
        super.onDestroy();
    }

    @Override
    public boolean onBackClick() {
        // Back from the head bar finishes the whole hosting activity and returns true.
        activity.finish();
        return true;
    }

    @Override
    public void fail(int httpCode, String errorMsg, Object... ex) {

        // When the fragment is detached there are no views to update, so only the shared progress
        // dialog is closed. No request tag is checked here, so any observed failure stops the
        // refresh.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    mPullToRefresh.onRefreshComplete();
                }
            });
        }

    }

    @Override
    public void success(final String response, final Response okhttpResponse, Object... ex) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();

                    Request okhttpRequest = okhttpResponse.request();

                    try {
                        if (okhttpResponse != null && okhttpRequest != null) {

                            // Replies are routed by the string form of the request tag; only the
                            // file-list request is handled.
                            switch (okhttpRequest.tag().toString()) {
                                case "FileDatabaseFileComRequst": {//数据库文件

                                    // Ends the pull animation before the empty-body check, so it
                                    // also stops on that early return.
                                    mPullToRefresh.onRefreshComplete();

                                    if ("" == response || TextUtils.isEmpty(response)) {
                                        DialogUtil.showToast(activity, "网络异常，获取失败");
                                        return;
                                    }
                                    //请求成功返回数据时
                                    mFileBean = new Gson().fromJson(response, FileBean.class);

                                    // Exceptions thrown while parsing or reading fields are caught
                                    // below and only printed, so the previous list stays on
                                    // screen.
                                    if (mFileBean.getStatus().equals("SUCCESS")) {
                                        // Reassigning the field keeps the click handler's index
                                        // lookups in step with the rows the adapter now shows.
                                        mRowsEntityList = mFileBean.getRows();
                                        mAdapter.setData(mRowsEntityList);
                                    } else {
                                        // A non-SUCCESS status shows the server's message as a
                                        // toast and keeps the old rows.
                                        String msg = mFileBean.getMsg();
                                        DialogUtil.showToast(activity, msg);
                                    }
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
}
