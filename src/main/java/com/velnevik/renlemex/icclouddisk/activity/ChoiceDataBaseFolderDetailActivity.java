/*
 * Lets the user browse a cloud-disk folder tree page by page and pick a file, returning its local
 * path to the calling screen once a matching downloaded copy exists. getFileData sends a paged
 * listing request, and the result arrives through the NetWorkCallback methods, which rebuild the
 * shared row list behind the adapter. Tapping a folder switches mCurrentParentId and reloads. The
 * back button walks up a stack of visited folder ids and titles. Tapping a file checks for a local
 * copy by MD5 and either returns it with setResult or offers to download it first.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.adapter.ChoiceDataBaseFolderDetailAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileCreateFolderComRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetComFileRequst;
import com.velnevik.renlemex.icclouddiskservice.util.AppUtils;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.CustomDialog;

import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts as its own NetWorkCallback for listing responses and as its own OnBack, so both the header
 * back label and the hardware back key go through onBackClick.
 */
public class ChoiceDataBaseFolderDetailActivity extends BaseCloudDiskActivity implements NetWorkCallback, OnBack {

    private PullToRefreshListView mPullToRefreshListView;
    private ListView mFileListView;
    private TextView mSearch;
    private ChoiceDataBaseFolderDetailAdapter mAdapter;
    private String mFolderName;
    /**
     * The adapter is built over this list instance, and it is only cleared or appended in place
     * before notifyDataSetChanged is called.
     */
    private List<FileBean.RowsEntity> mRowsEntityList;
    private int mPageSize = 10;// 每页显示的数量
    /**
     * The next page to request. refreshFileData resets it to 1, and each SUCCESS response
     * increments it, so after the first page loads it is 2 and a pull-up asks for page 2.
     */
    private int mCurrentPage = 1; // 当前第几页
    /**
     * Overwritten in initData by the "folderPathId" extra, so the "0" default only matters if that
     * extra is absent.
     */
    private String mCurrentParentId = "0"; // 当前父目录id
    private TextView mTvBack;
    private TextView mTvTitle;
    private OnBack onBack;
    /**
     * A stack of titles in step with folder navigation. The last entry is the current folder's
     * title, and the entry before it becomes the title when going back.
     */
    private ArrayList<String> mNameList;
    /**
     * A stack of folder ids whose first page loaded successfully. onBackClick uses its size to
     * decide between going up a level and finishing.
     */
    private ArrayList<String> currentPath;
    /**
     * Permission strings appended on each folder entry alongside mNameList.
     */
    private List<String> mPermissionsList;
    private String mPermissions;
    /**
     * Set by onBackClick so that the next successful page-1 response pops the navigation stacks
     * instead of pushing.
     */
    private boolean isBack = false;
    private TextView mEmptyView;

    /**
     * The request code passed to startActivityForResult when opening the download screen.
     */
    private final int DOWNLOAD_REQUEST = 149;
    private DownloadManager mDownloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered before the first request is sent in refreshFileData, so that
        // the reply reaches success or fail.
        NetWorkObserver.getInstance().addObserver(this, FileCreateFolderComRequst.class);
        NetWorkObserver.getInstance().addObserver(this,GetComFileRequst.class);
        setContentView(R.layout.activity_data_base_folder_detail);
        // initView must run before initData, because initData attaches listeners to the views
        // found here. setValues reads mNameList, which initData fills.
        initView();
        initData();
        setValues();
        refreshFileData();
        mDownloadManager = DownloadManager.getInstance(this);
    }

    private void setValues() {
        // At startup mNameList holds only the "folderName" extra, so this shows the starting
        // folder's name.
        setHeadBarTitle(mNameList.get(mNameList.size() - 1));
    }

    private void initView() {
        mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.database_listview_refresh);
    }

    private void initData() {
        mRowsEntityList = new ArrayList<>();
        Intent intent = getIntent();
        mFolderName = intent.getStringExtra("folderName");
        mCurrentParentId = intent.getStringExtra("folderPathId");
        mPermissions = intent.getStringExtra("databasePermision");
        mNameList = new ArrayList<>();
        currentPath = new ArrayList<>();
        mPermissionsList = new ArrayList<>();
        mNameList.add(mFolderName);
        mPermissionsList.add(mPermissions);
        // Routes the header back label through this activity's own onBackClick.
        setOnBack(this);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBack != null) {
                    onBack.onBackClick();
                }
            }
        });
        View headView = View.inflate(this, R.layout.refreshlistview_head, null);
        mSearch = (TextView) headView.findViewById(R.id.personal_tv_search);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshFileData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getFileData();
            }
        });
        mFileListView = mPullToRefreshListView.getRefreshableView();
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearch();
            }
        });
        mFileListView.setDivider(null);
        // Pulling stays disabled until a response arrives. After that, setEmptyShow and success
        // switch the mode depending on whether rows exist.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new ChoiceDataBaseFolderDetailAdapter(this, mRowsEntityList);
        mFileListView.setAdapter(mAdapter);
        mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("testLog", "DataBaseFolderDetailActivity position:" + position);
                // Positions are treated as one past the data index, so the row at position 1 maps
                // to mRowsEntityList index 0.
                FileBean.RowsEntity rowsEntity = mRowsEntityList.get(position - 1);
                String mExt = rowsEntity.getExt();
                String permmision = rowsEntity.getPermissions();
                // An entry with an empty extension is handled as a folder. Its id becomes the
                // parent, and its title and permission are pushed. The id itself is only added to
                // currentPath when its first page comes back with SUCCESS.
                if (TextUtils.isEmpty(mExt)) {
                    mCurrentParentId = rowsEntity.getId();
                    setHeadBarTitle(rowsEntity.getName());
                    mNameList.add(rowsEntity.getName());
                    mPermissionsList.add(permmision);
                    refreshFileData();
                } else {
                    // Opening a file requires its permission string to contain "d". Otherwise a
                    // no-permission toast is shown.
                    if(permmision.contains("d")){
                        isDownloadOrShow(rowsEntity);
                    }else {
                        DialogUtil.showToast(ChoiceDataBaseFolderDetailActivity.this,getResources().getString(R.string.nopermissions));
                    }
                }

            }
        });
    }

    /**
     * Restarts paging at page 1, so the page-1 branch in success clears the list and updates the
     * navigation stacks.
     */
    private void refreshFileData() {
        mCurrentPage = 1;
        getFileData();
    }

    /**
     * Works asynchronously. The progress dialog shown here is cancelled in success or fail once
     * the request for mCurrentParentId, mCurrentPage and mPageSize completes.
     */
    public void getFileData(){
        DialogUtil.getInstance().showProgressDialog(this);
        CloudDiskNetWork.getInstance().sendRequest(new GetComFileRequst(mCurrentParentId, mCurrentPage, mPageSize));
    }

    private void toSearch() {
        Intent intent = new Intent(this, SearchFileActivity.class);
        intent.putExtra("searchFrom","searchFromDatabase");
        startActivity(intent);
    }

    @Override
    public void setHeadBarTitle(String title) {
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
    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
    }

    @Override
    public void setHeadBarMoreText(String moreText) {
    }

    private void setEmptyShow(){
        Log.i("testLog"," enter setEmptyShow: ");
        // A non-empty list hides the empty view and allows pulling both ways. An empty list shows
        // the empty view and disables pulling.
        if(mRowsEntityList.size() != 0){
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        }else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... agrs) {
        // With no response there is nothing to parse, so only the progress dialog is closed, and
        // this happens on the calling thread.
        if(response == null){
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            // UI updates and list changes run on the main thread, because this callback may arrive
            // from the network layer's thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    Request request = response.request();
                    try {
                        if (response == null || request == null) {
                            return;
                        }
                        // Responses are told apart by the request tag's string form. Only
                        // "GetComFileRequst" is handled, and other tags just close the dialog.
                        switch (request.tag().toString()) {
                            case "GetComFileRequst":
                                // 下拉刷新或者上拉加载时隐藏加载提示
                                mPullToRefreshListView.onRefreshComplete();
                                if(!TextUtils.isEmpty(responseString)){
                                    Gson gson = new Gson();
                                    FileBean fileBean = gson.fromJson(responseString, FileBean.class);
                                    if ("SUCCESS".equals(fileBean.getStatus())) {
                                        // Only a first page replaces the list and touches the
                                        // navigation stacks. Later pages are appended as they are.
                                        if (mCurrentPage == 1) {
                                            // Example: currentPath [A, B], with names [root, B].
                                            // Going back requests A, and on success currentPath
                                            // becomes [A], the title becomes "root", and names
                                            // become [root].
                                            if(isBack){
                                                if(currentPath.size() > 0) {
                                                    currentPath.remove(currentPath.size() - 1);
                                                }
                                                try {
                                                    // The title is read before the last name is removed,
                                                    // so it shows the parent's name. If mNameList has
                                                    // fewer than two entries, the index error is caught
                                                    // and the stack is left as is.
                                                    setHeadBarTitle(mNameList.get(mNameList.size() - 2));
                                                    mNameList.remove(mNameList.size() - 1);
                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            } else if (!TextUtils.isEmpty(mCurrentParentId) && !currentPath.contains(mCurrentParentId)) {
                                                currentPath.add(mCurrentParentId);
                                            }
                                            mRowsEntityList.clear();
                                        }
                                        // The back flag is cleared only after a SUCCESS response.
                                        // If the reply fails or has another status, it stays set
                                        // for the next page-1 success.
                                        isBack = false;
                                        mCurrentPage++;
                                        mRowsEntityList.addAll(fileBean.getRows());
                                        mAdapter.notifyDataSetChanged();
                                        setEmptyShow();
                                        // This overrides the mode set by setEmptyShow. For
                                        // example, a page 3 with zero rows disables pulling even
                                        // though earlier rows are still listed, which stops
                                        // further pull-up requests.
                                        if (fileBean.getRows().size() == 0) {
                                            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                        } else {
                                            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                        }
                                    } else {
                                        // A non-SUCCESS status shows the server's message, and the
                                        // list and page counter are left unchanged.
                                        DialogUtil.showToast(ChoiceDataBaseFolderDetailActivity.this, fileBean.getMsg());
                                    }
                                } else {
                                    // An empty body counts as a network problem.
                                    DialogUtil.showToast(ChoiceDataBaseFolderDetailActivity.this, getResources().getString(R.string.networkexception));
                                }
                                break;
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    @Override
    public void fail(int errorCode, final String message, final Object... agrs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On failure the dialog and the pull indicator are closed. The page, list and
                // isBack stay as they were, so a retry requests the same page.
                DialogUtil.getInstance().cancelProgressDialog();
                mPullToRefreshListView.onRefreshComplete();
            }
        });

    }

    @Override
    protected void onDestroy() {
        NetWorkObserver.getInstance().removeObserver(this,GetComFileRequst.class);
        super.onDestroy();
    }

    @Override
    public boolean onBackClick() {
        // Example: currentPath [A, B] goes back to A by re-listing it. With currentPath [A] or an
        // empty stack, the screen finishes without a result.
        if (currentPath.size() > 1) {
            isBack = true;
            mCurrentParentId = currentPath.get(currentPath.size() - 2);
            refreshFileData();
        } else {
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so the activity closes only through finish in
        // onBackClick.
        onBackClick();
    }


    @Override
    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }

    /**
     * 判断文件是否已经下载
     */
    private void isDownloadOrShow(FileBean.RowsEntity rowsEntity){
        // Files for which AppUtils.isLargeThan reports true get a toast and are neither returned
        // nor downloaded.
        if (AppUtils.isLargeThan(rowsEntity.getSize())) {

            Toast.makeText(this, "邮箱附件不支持大文件上传", Toast.LENGTH_SHORT).show();

        } else {//未超过大小限制，判断下载文件是否存在 不存在跳转到下载页面下载 存在则返回文件信息

            // A download record with the same id locates the local file by the task's stored file
            // name. Without a record, the file's listed name is used under the download directory.
            DownloadTask downloadTask = mDownloadManager.getDBTaskById(rowsEntity.getId());

            String filePath = "";

            boolean isLocalExsit = false;

            if (downloadTask != null) {
                String md5 = downloadTask.getFileMD5();
                // The record is trusted only if its MD5 equals the listed MD5. The file on disk is
                // then hashed again, so a stale or changed copy is not returned. On a record
                // mismatch, filePath stays empty and the flow goes to download.
                if (TextUtils.equals(md5, rowsEntity.getMD5())) {
                    filePath = FileUtils.getDownloadPath() + downloadTask.getFileName();
                    File localFile = new File(filePath);
                    if (localFile.exists() && FileUtils.getMD5(localFile).equals(rowsEntity.getMD5())) {
                        isLocalExsit = true;
                    }
                }
            } else {
                filePath = FileUtils.getDownloadPath() + rowsEntity.getName();
                File localFile = new File(filePath);
                if (localFile.exists() && FileUtils.getMD5(localFile).equals(rowsEntity.getMD5())) {
                    isLocalExsit = true;
                }
            }

            if (isLocalExsit) {
                // The chosen file is handed back to the caller as RESULT_OK with its path, name
                // and size, and this screen closes.
                Intent mIntent = new Intent();
                mIntent.putExtra("filePath", filePath);
                mIntent.putExtra("fileName", rowsEntity.getName());
                mIntent.putExtra("fileSize", rowsEntity.getSize());
                setResult(RESULT_OK, mIntent);
                finish();
                return;
            }else {
                goToDownload(rowsEntity);
            }

        }

    }

    /**
     * 跳转到下载页面
     */
    private void goToDownload(final FileBean.RowsEntity rowsEntity){
        // The download prompt appears only while a network connection is reported. Otherwise a
        // toast is shown and nothing starts.
        if (NetWorkUtil.isNetworkConnected(ChoiceDataBaseFolderDetailActivity.this)) {
            final CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
            customBuilder.setTitle("提示")
                    .setMessage("该文件未下载 需先下载才能上传 是否立刻下载?")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            })
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    // The download screen is opened for a result tagged
                                    // DOWNLOAD_REQUEST, and the row is passed under "downloadfile"
                                    // with "downloadFromDatabase" as its source marker.
                                    Intent intent = new Intent(ChoiceDataBaseFolderDetailActivity.this, ChoiceDownLoadActivity.class);
                                    intent.putExtra("downloadfile", rowsEntity);
                                    intent.putExtra("downloadFrom", "downloadFromDatabase");
                                    startActivityForResult(intent, DOWNLOAD_REQUEST);
                                }
                            });
            CustomDialog dialog = customBuilder.create();
            dialog.show();
        } else {
            Toast.makeText(this, "网络连接有问题", Toast.LENGTH_SHORT).show();
        }
    }
}
