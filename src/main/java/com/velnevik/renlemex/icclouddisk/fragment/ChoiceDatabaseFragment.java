/*
 * Lists the top-level database folders in a pull-to-refresh list and lets the user open one.
 * onCreate registers for FileDatabaseFileComRequst results. onCreateView builds the list, sets up
 * the head bar and sends the request. success parses the JSON into a FileBean on the UI thread and
 * passes its rows to the adapter. A tapped row opens ChoiceDataBaseFolderDetailActivity for a
 * result, and any returned data is handed to the host activity, which then finishes.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.velnevik.renlemex.icclouddisk.activity.ChoiceCloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.ChoiceDataBaseFolderDetailActivity;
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

public class ChoiceDatabaseFragment extends BaseFragment implements NetWorkCallback,OnBack {
    private PullToRefreshListView mPullToRefresh;
    private ListView mFilesListview;
    private DatabaseFileAdapter mAdapter;
    private FileBean mFileBean;
    private ChoiceCloudDiskActivity activity;
    // request code for opening a database folder
    private final int DOWNLOAD_REQUEST = 146;
    /**
     * Starts empty so the adapter has a list to bind; each successful response replaces it with
     * the server's rows.
     */
    private List<FileBean.RowsEntity> mRowsEntityList ;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeObserver in onDestroy, so responses stop reaching this fragment once
        // it is gone.
        NetWorkObserver.getInstance().addObserver(this, FileDatabaseFileComRequst.class);
        activity =(ChoiceCloudDiskActivity) getActivity();
        mRowsEntityList = new ArrayList<FileBean.RowsEntity>();


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's root LayoutParams are not applied.
        View view = inflater.inflate(R.layout.datafiles_layout, null);
        initView(view);
        // initView must run first, because initData sets a click listener on the list view that
        // initView creates.
        initData();
        refreshData();
        return view;
    }
    private void initView(View view) {

        mPullToRefresh = (PullToRefreshListView) view.findViewById(R.id.database_listview_filelist);

        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //refresh
                refreshData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        mFilesListview = mPullToRefresh.getRefreshableView();
        mPullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new DatabaseFileAdapter(activity,mRowsEntityList);
        mFilesListview.setAdapter(mAdapter);
    }
    private void initData() {

        activity.setHeadBarTitle(getResources().getString(R.string.database));
        // Routes the activity's back button to onBackClick.
        activity.setOnBack(this);
        activity.setBackBtnVisibility(true);
        mFilesListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracting one maps a list position to a data row: position 1 reads the first
                // entry. This assumes a single header row sits above the data.
                FileBean.RowsEntity rowsEntity = mRowsEntityList.get(position-1);
                Intent intent = new Intent(activity, ChoiceDataBaseFolderDetailActivity.class);
                intent.putExtra("folderPathId",rowsEntity.getId());
                intent.putExtra("folderName",rowsEntity.getName());
                intent.putExtra("databasePermision",rowsEntity.getPermissions());
                startActivityForResult(intent, DOWNLOAD_REQUEST);
            }
        });
    }

    private void refreshData() {
        DialogUtil.getInstance().showProgressDialog(activity);
        // The progress dialog stays up until success or fail cancels it.
        CloudDiskNetWork.getInstance().sendRequest(new FileDatabaseFileComRequst("0"));
    }

    @Override
    public void onDestroy() {
        NetWorkObserver.getInstance().removeObserver(this, FileDatabaseFileComRequst.class);
        super.onDestroy();
    }

    @Override
    public boolean onBackClick() {
        // Back closes the whole picker activity, not just this fragment; returning true marks the
        // click as handled.
        activity.finish();
        return true;
    }

    @Override
    public void fail(int errorCode, String message, Object... args) {
        // When the fragment has no activity, only the dialog is cancelled and no view is touched;
        // otherwise the views are updated on the UI thread.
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
    public void success(final String responseString, final Response response, Object... args) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    Request request = response != null ? response.request() : null;
                    try {
                        if (response != null && request != null) {
                            // Only a response whose request tag reads FileDatabaseFileComRequst is
                            // handled; any other tag is ignored.
                            switch (request.tag().toString()) {
                                case "FileDatabaseFileComRequst":

                                    // The refresh spinner is stopped before any early return, so
                                    // an empty response cannot leave it running.
                                    mPullToRefresh.onRefreshComplete();

                                    if ("" == responseString || TextUtils.isEmpty(responseString)) {
                                        DialogUtil.showToast(activity,"\u7f51\u7edc\u5f02\u5e38\uff0c\u83b7\u53d6\u5931\u8d25");
                                        return;
                                    }
                                    mFileBean = new Gson().fromJson(responseString, FileBean.class);
                                    // Only the status SUCCESS replaces the list; any other status
                                    // shows the server's message and keeps the old rows.
                                    if (mFileBean.getStatus().equals("SUCCESS")) {
                                        mRowsEntityList = mFileBean.getRows();
                                        // The field is reassigned as well, so the item click
                                        // listener indexes the same list the adapter shows.
                                        mAdapter.setData(mRowsEntityList);
                                    } else {
                                        DialogUtil.showToast(activity, mFileBean.getMsg());
                                    }
                                    break;

                            }
                        }


                    }  catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever data the detail screen returns is passed on as RESULT_OK, whatever its result
        // code was, and the picker closes.
        if (requestCode == DOWNLOAD_REQUEST && (data != null)) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
