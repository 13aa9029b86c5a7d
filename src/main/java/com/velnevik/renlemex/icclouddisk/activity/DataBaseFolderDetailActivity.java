/*
 * Shows one level of a company cloud-disk folder tree at a time, starting from the folder id, name
 * and permission string passed in the intent, and lets the user open subfolders, go back up,
 * create, rename and delete entries, download files, or (in "databaseFromPubilish" mode) pick the
 * current folder and return it as the activity result. Folder state lives in three stacks whose
 * top is the current folder: currentPath holds ids, mNameList names and mPermissionsList
 * permission strings. Every server call is sent through CloudDiskNetWork, and its reply comes back
 * through success or fail, which dispatch on the request tag and update the list, the paging and
 * those stacks. Downloads go through isDownloadOrShow and addDownLoad, which compare the row's MD5
 * with any existing task and local file before adding, resuming, renaming or replacing a download.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.adapter.DataBaseFolderDetailAdapter;
import com.velnevik.renlemex.icclouddisk.dialog.CustomDialog;
import com.velnevik.renlemex.icclouddisk.dialog.WarmPromptDialog;
import com.velnevik.renlemex.icclouddisk.interf.FileOperateInterface;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.ResultInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileCreateFolderComRequst;
import com.velnevik.renlemex.icclouddiskservice.request.FileDeleteComRequst;
import com.velnevik.renlemex.icclouddiskservice.request.FileRenameComRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetComFileRequst;
import com.velnevik.renlemex.icclouddiskservice.util.AppUtils;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.icclouddiskservice.util.TimeUtils;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import git.dzc.downloadmanagerlib.download.DownloadDBEntity;
import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;
import git.dzc.downloadmanagerlib.download.DownloadTaskListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 数据管理下级目录
 */

public class DataBaseFolderDetailActivity extends BaseCloudDiskActivity implements FileOperateInterface, NetWorkCallback, OnBack {
    /**
     * Mode string from the "databaseFrom" extra; it is compared with "databaseFromDs" and
     * "databaseFromPubilish", and those equals calls need it to be non-null.
     */
    private String mFrom;
    private DataBaseFolderDetailAdapter mAdapter;
    /**
     * Row list shared with the adapter; a page-1 response clears it, and each successful page
     * response appends its rows.
     */
    private List<FileBean.RowsEntity> mRowsEntityList;
    private PullToRefreshListView mPullToRefreshListView;
    private ListView mFileListView;
    private TextView mCreateDirectory;
    private TextView mSearch;
    private WarmPromptDialog mCustomeDialog;
    private int mPageSize = 10;
    /**
     * Number of the next page to request; refreshFileData resets it to 1 and each successful page
     * response increments it.
     */
    private int mCurrentPage = 1;
    /**
     * Id of the folder being listed; initData replaces this default with the "folderPathId" extra.
     */
    private String mCurrentParentId = "0";
    /**
     * Index last set by onItemClick or onFileOperate; the rename dialog, the delete dialog and the
     * delete response all read mRowsEntityList at this index.
     */
    private int mPosition;
    private TextView mEmptyView;
    private String mNewFileName;
    private RelativeLayout mSure;
    /**
     * Set by onBackClick and read by the next successful page-1 response, which then pops the name
     * and permission stacks; the response clears it again.
     */
    private boolean isBack = false;
    /**
     * Id of the entry chosen in onFileOperate, used as the target of sendRename.
     */
    private String mFileId;
    private DownloadManager mDownloadManager;
    private String mFolderName;
    private String mPermissions;
    /**
     * Folder ids from the start folder down to the current one; an id is pushed only after its
     * first page has loaded, and popped in onBackClick.
     */
    private ArrayList<String> currentPath;
    /**
     * Names that parallel currentPath, but pushed at the moment a folder is clicked, before its
     * contents arrive.
     */
    private ArrayList<String> mNameList;
    /**
     * Permission strings that parallel mNameList; the top entry gates create ("w"), delete ("e"),
     * rename ("t") and row download ("d" or "r").
     */
    private List<String> mPermissionsList;
    /**
     * Handler of the header back text; initData points it at this activity.
     */
    private OnBack onBack;
    private TextView mTvBack;
    private TextView mTvTitle;
    private ImageButton mIbtnMore;
    private TextView mTvMore;
    private CustomDialog logoutDialog;
    private CustomDialog.Builder customBuilder;
    /**
     * Badge that shows how many download entities are in progress.
     */
    private TextView mDownLoadSize;

    /**
     * Registers for the four request types before anything is sent, so the first reply already
     * reaches success. The layout must be set before initView, and initView must run before
     * initData, which attaches listeners to those views; setValues reads mNameList, which initData
     * fills, and refreshFileData then asks for page 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetWorkObserver.getInstance().addObserver(this, FileRenameComRequst.class);
        NetWorkObserver.getInstance().addObserver(this, FileCreateFolderComRequst.class);
        NetWorkObserver.getInstance().addObserver(this, FileDeleteComRequst.class);
        NetWorkObserver.getInstance().addObserver(this, GetComFileRequst.class);
        mDownloadManager = DownloadManager.getInstance(this);
        setContentView(R.layout.activity_data_base_folder_detail);
        initView();
        initData();
        setValues();
        refreshFileData();
    }

    /**
     * Only "databaseFromDs" mode refreshes the download-count badge when the screen returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFrom.equals("databaseFromDs")) {
            setDownLoadFileSize();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The title comes from the top of mNameList, which at this point is the "folderName" extra. In
     * publish mode this shows the back text, a cancel text that finishes the activity, and the
     * confirm bar.
     */
    private void setValues() {
        //公司文件数据管理
        setHeadBarTitle(mNameList.get(mNameList.size() - 1));
        if (mFrom.equals("databaseFromPubilish")) {
            setBackBtnVisibility(true);
            setHeadBarMoreTextVisibility(true);
            setHeadBarMoreText(getResources().getString(R.string.cancel));
            mSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the header and list views; the more button is always shown and opens the transfer
     * list.
     */
    private void initView() {
        mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mIbtnMore = (ImageButton) findViewById(R.id.header_bar_btn_more);
        mIbtnMore.setVisibility(View.VISIBLE);
        mTvMore = (TextView) findViewById(R.id.header_bar_tv_more);
        mDownLoadSize = (TextView) findViewById(R.id.headbar_tv_downloadsize);
        mEmptyView = (TextView) findViewById(R.id.empty_view);
        mSure = (RelativeLayout) findViewById(R.id.database_layout_sure);
        mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.database_listview_refresh);
    }

    /**
     * Reads the intent extras and seeds the name and permission stacks with the start folder.
     * currentPath starts empty and gets the start id only after the first page loads successfully.
     */
    private void initData() {
        mRowsEntityList = new ArrayList<>();
        mDownloadManager = DownloadManager.getInstance(this);
        Intent intent = getIntent();
        mFrom = intent.getStringExtra("databaseFrom");
        mCurrentParentId = intent.getStringExtra("folderPathId");
        mFolderName = intent.getStringExtra("folderName");
        mPermissions = intent.getStringExtra("databasePermision");
        currentPath = new ArrayList<>();
        mNameList = new ArrayList<>();
        mPermissionsList = new ArrayList<>();
        mNameList.add(mFolderName);
        mPermissionsList.add(mPermissions);
        setOnBack(this);
        mTvBack.setVisibility(View.VISIBLE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBack != null) {
                    onBack.onBackClick();
                }
            }
        });

        mIbtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the transmission list screen.
                Intent intent = new Intent(getApplicationContext(), TransmissionListActivity.class);
                startActivity(intent);
            }
        });

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel in publish mode closes the activity without setting a result.
                finish();
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the top of currentPath and mNameList as the chosen folder; currentPath
                // is filled only by a successful load, so at least one listing must have succeeded
                // first.
                Intent intent = new Intent();
                intent.putExtra("file_Id", currentPath.get(currentPath.size() - 1));
                intent.putExtra("file_name", mNameList.get(mNameList.size() - 1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Header row with the new-folder and search actions; it is added only outside publish
        // mode, which shifts row positions by one.
        View headView = View.inflate(this, R.layout.refreshlistview_head, null);
        mCreateDirectory = (TextView) headView.findViewById(R.id.personal_tv_createnewdirectory);
        mSearch = (TextView) headView.findViewById(R.id.personal_tv_search);
        mCreateDirectory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断权限
                if (mPermissionsList.get(mPermissionsList.size() - 1).contains("w")) {
                    onCreateFileDialog(getResources().getString(R.string.createnewdirectory), getResources().getString(R.string.createnewdirectory), "");
                } else {
                    DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.nopermissions));
                }
            }
        });

        // Pulling down reloads from page 1; pulling up asks for mCurrentPage, which already points
        // past the last page loaded.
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

        //公司文件数据管理
        if (!mFrom.equals("databaseFromPubilish")) {
            mFileListView.addHeaderView(headView);
        }
        mFileListView.setDivider(null);
        // Pulling stays disabled until a reply arrives; setEmptyShow and the page-count check in
        // success set the mode afterwards.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter gets this activity as its FileOperateInterface, so row actions arrive in
        // onFileOperate.
        mAdapter = new DataBaseFolderDetailAdapter(this, mRowsEntityList, this);
        if (mFrom.equals("databaseFromPubilish")) {
            mAdapter.setIsClick(false);
        }
        mFileListView.setAdapter(mAdapter);
        // The code treats list position 0 as a view ahead of the rows, and position 1 as the
        // create/search header when present. For example, position 4 maps to row 2 outside publish
        // mode and to row 3 in publish mode; position 1 outside publish mode is the header and is
        // ignored.
        mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("testLog", "DataBaseFolderDetailActivity position:" + position);
                FileBean.RowsEntity rowsEntity;
                if (!mFrom.equals("databaseFromPubilish")) {
                    if (position == 1) {
                        return;
                    }
                    rowsEntity = mRowsEntityList.get(position - 2);
                } else {
                    rowsEntity = mRowsEntityList.get(position - 1);
                }
                String mExt = rowsEntity.getExt();
                mPosition = position;
                String permmision = rowsEntity.getPermissions();
                // An empty extension marks a folder. Opening it sets the new parent id and pushes
                // its name and permission right away; its id joins currentPath only when the
                // page-1 reply succeeds.
                if ("".equals(mExt)) {
                    mCurrentParentId = rowsEntity.getId();
                    setHeadBarTitle(rowsEntity.getName());
                    mNameList.add(rowsEntity.getName());
                    mPermissionsList.add(permmision);
                    refreshFileData();
                } else {
                    // Files respond to a click only in "databaseFromDs" mode, and the check uses
                    // the file's own permission string instead of the folder's.
                    if (mFrom.equals("databaseFromDs")) {
                        if (permmision.contains("d")) {
                            Intent intent = new Intent(DataBaseFolderDetailActivity.this, DownLoadActivity.class);
                            intent.putExtra("downloadfile", rowsEntity);
                            intent.putExtra("downloadFrom", "downloadFromDatabase");
                            startActivity(intent);
                        } else {
                            DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.nopermissions));
                        }
                    }
                }

            }
        });
    }

    /**
     * Starting again from page 1 makes the reply clear the list and update the folder stacks.
     */
    private void refreshFileData() {
        mCurrentPage = 1;
        getFileData();
    }

    /**
     * Shows the progress dialog and sends the page request; the reply arrives later in success or
     * fail, and both close the dialog.
     */
    public void getFileData() {
        DialogUtil.getInstance().showProgressDialog(this);
        CloudDiskNetWork.getInstance().sendRequest(new GetComFileRequst(mCurrentParentId, mCurrentPage, mPageSize));
    }

    /**
     * Opens DownLoadActivity with the same extras as the file branch of onItemClick.
     */
    private void toDownLoad(FileBean.RowsEntity rowsEntity) {
        Intent intent = new Intent(this, DownLoadActivity.class);
        intent.putExtra("downloadfile", rowsEntity);
        intent.putExtra("downloadFrom", "downloadFromDatabase");
        startActivity(intent);
    }

    /**
     * Builds the name-entry dialog for both create and rename, with this activity set as its
     * FileOperateInterface; getNewFolderName tells the two apart by comparing the operate text
     * with the createnewdirectory string passed as the title here for creation. The positive
     * button only dismisses the dialog.
     */
    private void onCreateFileDialog(String title, String hint, String context) {
        logoutDialog = null;
        customBuilder = new CustomDialog.Builder(this);
        customBuilder.setTitle(title).setHint(hint).setMessage(context).setFileOperateInterface(this)
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customBuilder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        logoutDialog = customBuilder.create();
        logoutDialog.setCanceledOnTouchOutside(false);
        logoutDialog.show();
    }


    /**
     * Opens the search screen, tagged as coming from the database view.
     */
    private void toSearch() {
        Intent intent = new Intent(this, SearchFileActivity.class);
        intent.putExtra("searchFrom", "searchFromDatabase");
        startActivity(intent);
    }

    /**
     * A null title shows as empty text.
     */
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

    /**
     * A null text shows as empty text.
     */
    @Override
    public void setHeadBarMoreText(String moreText) {
        if (moreText != null) {
            mTvMore.setText(moreText);
        } else {
            mTvMore.setText("");
        }
    }

    /**
     * Handles row actions by comparing type with localized strings. Each action checks the current
     * folder's permission string: delete needs "e", rename needs "t", download needs "d" or "r".
     * The position and id are stored first because the dialogs and the replies read them later.
     */
    @Override
    public void onFileOperate(String fileId, String type, int positon) {
        mPosition = positon;
        mFileId = fileId;
        Log.i("testLog", " mPosition: " + positon + ",fileId:" + fileId);
        if (type.equals(getResources().getString(R.string.myfile_childre_delete))) {
            if (mPermissionsList.get(mPermissionsList.size() - 1).contains("e")) {
                onCreateDeleteDialog(fileId);
            } else {
                DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.nopermissions));
            }
        } else if (type.equals(getResources().getString(R.string.myfile_childre_rename))) {
            if (mPermissionsList.get(mPermissionsList.size() - 1).contains("t")) {
                // Fills the rename dialog with the row's current name, read at mPosition.
                onCreateFileDialog(getResources().getString(R.string.myfile_childre_rename), getResources().getString(R.string.myfile_childre_rename), mRowsEntityList.get(mPosition).getName());
            } else {
                DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.nopermissions));
            }
        } else if (type.equals(getResources().getString(R.string.myfile_childre_download))) {
            if (mPermissionsList.get(mPermissionsList.size() - 1).contains("d")|| mPermissionsList.get(mPermissionsList.size() - 1).contains("r")) {
                isDownloadOrShow(fileId, positon);
            } else {
                DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.nopermissions));
            }
        }
    }

    /**
     * Here the negative button is labelled delete and performs the deletion, while the positive
     * button is labelled cancel.
     */
    private void onCreateDeleteDialog(final String fileId) {
        mCustomeDialog = null;
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warmprompt)).setMessage(getResources().getString(R.string.ordelete) + mRowsEntityList.get(mPosition).getName()).setNegativeButton(getResources().getString(R.string.myfile_childre_delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                sendDeleteFile(fileId);
            }
        }).setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mCustomeDialog = builder.create();
        mCustomeDialog.setCanceledOnTouchOutside(false);
        mCustomeDialog.show();
    }

    /**
     * On success the reply removes the row at mPosition locally instead of reloading the folder.
     */
    private void sendDeleteFile(String fileId) {
        DialogUtil.getInstance().showProgressDialog(this);
        CloudDiskNetWork.getInstance().sendRequest(new FileDeleteComRequst(fileId));
    }

    /**
     * Any operate text other than the createnewdirectory string is treated as a rename.
     */
    @Override
    public void getNewFolderName(String folderName, String operate) {
        mNewFileName = folderName;
        Log.i("testLog", " mNewFileName: " + mNewFileName);
        if (getResources().getString(R.string.createnewdirectory).equals(operate)) {
            sendCreateNewFile();
        } else {
            sendRename();
        }
    }

    /**
     * An empty name falls back to the createnewdirectory text. The parent is the top of
     * currentPath, so a listing must have loaded before this runs.
     */
    private void sendCreateNewFile() {
        if (TextUtils.isEmpty(mNewFileName)) {
            mNewFileName = getResources().getString(R.string.createnewdirectory);
        }
        DialogUtil.getInstance().showProgressDialog(this);
        CloudDiskNetWork.getInstance().sendRequest(new FileCreateFolderComRequst(currentPath.get(currentPath.size() - 1), mNewFileName));
    }

    /**
     * Renames the entry stored in mFileId; an empty name falls back to the same default text as
     * creation.
     */
    private void sendRename() {
        DialogUtil.getInstance().showProgressDialog(this);
        if (TextUtils.isEmpty(mNewFileName)) {
            mNewFileName = getResources().getString(R.string.createnewdirectory);
        }
        CloudDiskNetWork.getInstance().sendRequest(new FileRenameComRequst(mFileId, mNewFileName));
    }


    /**
     * An empty list shows the empty view and turns pulling off, and a non-empty list allows both
     * directions; in success the page-count check right after can narrow this.
     */
    private void setEmptyShow() {
        Log.i("testLog", " enter setEmptyShow: ");
        if (mRowsEntityList.size() != 0) {
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * The network callback may arrive off the UI thread, so the work is posted with runOnUiThread.
     * The tag's string form is matched against the request class names. Any exception thrown while
     * parsing or handling is caught and printed, which leaves the list and the stacks as they
     * were.
     */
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
                            switch (((request.tag()).toString())) {
                                case "FileCreateFolderComRequst":
                                    if (!TextUtils.isEmpty(responseString)) {
                                        ResultInfo newFolderResultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                        if (newFolderResultInfo.getStatus().equals("SUCCESS")) {
                                            // Reloads page 1 so the new folder appears.
                                            refreshFileData();
                                        } else {
                                            DialogUtil.showToast(DataBaseFolderDetailActivity.this, newFolderResultInfo.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.networkexception));
                                    }
                                    break;
                                case "FileRenameComRequst":
                                    if (!TextUtils.isEmpty(responseString)) {
                                        ResultInfo renameResultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                        if (renameResultInfo.getStatus().equals("SUCCESS")) {
                                            // Reloads page 1 so the new name appears.
                                            refreshFileData();
                                        } else {
                                            DialogUtil.showToast(DataBaseFolderDetailActivity.this, renameResultInfo.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.networkexception));
                                    }
                                    break;
                                case "FileDeleteComRequst":
                                    if (!TextUtils.isEmpty(responseString)) {
                                        ResultInfo deleteResultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                        if ("SUCCESS".equals(deleteResultInfo.getStatus())) {
                                            mRowsEntityList.remove(mPosition);
                                            mAdapter.setData(mRowsEntityList);
                                        } else {
                                            DialogUtil.showToast(DataBaseFolderDetailActivity.this, deleteResultInfo.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.networkexception));
                                    }
                                    break;
                                case "GetComFileRequst":
                                    // Ends the refresh indicator before the body is checked, so it
                                    // stops on every outcome.
                                    mPullToRefreshListView.onRefreshComplete();
                                    if (!TextUtils.isEmpty(responseString)) {
                                        FileBean fileBean = new Gson().fromJson(responseString, FileBean.class);
                                        if ("SUCCESS".equals(fileBean.getStatus())) {
                                            if (mCurrentPage == 1) {
                                                // When going back, the title becomes the second
                                                // entry from the top of mNameList, and the name and
                                                // permission stacks pop only now that the parent's
                                                // listing has succeeded. A stack with fewer than two
                                                // entries throws, and the exception is caught here.
                                                if (isBack) {
                                                    try {
                                                        setHeadBarTitle(mNameList.get(mNameList.size() - 2));
                                                        mNameList.remove(mNameList.size() - 1);
                                                        mPermissionsList.remove(mPermissionsList.size() - 1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (!TextUtils.isEmpty(mCurrentParentId) && !currentPath.contains(mCurrentParentId)) {
                                                    currentPath.add(mCurrentParentId);
                                                }
                                                mRowsEntityList.clear();
                                            }
                                            // Cleared on every successful page, including later
                                            // pages.
                                            isBack = false;
                                            // Incremented before the rows are added, so it now
                                            // names the next page to fetch.
                                            mCurrentPage++;
                                            mRowsEntityList.addAll(fileBean.getRows());
                                            mAdapter.notifyDataSetChanged();
                                            setEmptyShow();
                                            // With pageTotal 3, loading page 3 leaves mCurrentPage
                                            // at 4, and 3 < 4 allows only pull-down; after page 2
                                            // it is 3, so both directions stay on. A pageTotal of
                                            // 0 also ends in pull-down only, overriding
                                            // setEmptyShow.
                                            if (fileBean.getPageTotal() < mCurrentPage) {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                            } else {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                            }
                                        } else {
                                            DialogUtil.showToast(DataBaseFolderDetailActivity.this, fileBean.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(DataBaseFolderDetailActivity.this, getResources().getString(R.string.networkexception));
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
     * Only stops the progress dialog and the refresh indicator; state changed before the request,
     * such as stacks pushed on a folder click or isBack, keeps its values.
     */
    @Override
    public void fail(int errorCode, String message, Object... agrs) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                mPullToRefreshListView.onRefreshComplete();
            }
        });
    }

    /**
     * Unregisters the same four request classes that onCreate registered, and clears the listener
     * field.
     */
    @Override
    protected void onDestroy() {
        NetWorkObserver.getInstance().removeObserver(this, FileRenameComRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, FileCreateFolderComRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, FileDeleteComRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, GetComFileRequst.class);
        listen = null;
        super.onDestroy();
    }

    /**
     * currentPath pops at once while the name and permission stacks wait for the reply. With one
     * folder or none in the path, the activity finishes instead, and the method always returns
     * true.
     */
    @Override
    public boolean onBackClick() {
        if (currentPath.size() > 1) {
            isBack = true;
            currentPath.remove(currentPath.size() - 1);
            mCurrentParentId = currentPath.get(currentPath.size() - 1);
            refreshFileData();
        } else {
            finish();
        }
        return true;
    }

    /**
     * The hardware back key walks up the folder stack before it closes the screen.
     */
    @Override
    public void onBackPressed() {
        onBackClick();
    }

    /*
    * 是否下载或直接打开文件*/
    private void isDownloadOrShow(String fileId, int position) {
        FileBean.RowsEntity rowsEntity = mRowsEntityList.get(position);
        // The name is joined to the download path, so a name that resolves outside that directory
        // is rejected.
        if (!isInDownloadDir(rowsEntity.getName())) {
            Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadTask task = mDownloadManager.getDBTaskById(fileId);
        if (task == null) {//文件没有下载
            File file = new File(FileUtils.getDownloadPath() + rowsEntity.getName());
            if (file.exists()) {//文件已下载
                if (FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {//文件已下载，两个文件相等
                    try {
                        String time = TimeUtils.getTime();
                        String fileName = rowsEntity.getName();
                        // For "report.pdf" this gives "report_<time>.pdf". A name with no dot
                        // makes substring throw, which the catch below turns into the failure
                        // toast.
                        String name = fileName.substring(0, fileName.lastIndexOf("."));
                        String ext = fileName.substring(fileName.lastIndexOf("."));
                        // The row entity itself is renamed, so the list data now carries the new
                        // name.
                        rowsEntity.setName(name + "_" + time + ext);
                        // Checked again because the new name becomes part of the target path.
                        if (!isInDownloadDir(rowsEntity.getName())) {
                            Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Recorded with status 2 first; the copy thread rewrites it with status 5
                        // and the copied length.
                        DownloadDBEntity dbEntity = new DownloadDBEntity(fileId, file.length(), 0L,
                                ConfigUtilCloudDisk.getInst().getDownloadUrl(fileId),
                                FileUtils.getDownloadPath() + rowsEntity.getName(),
                                rowsEntity.getName(), 2,
                                rowsEntity.getMD5(), "");
                        mDownloadManager.insertOrReplace(dbEntity);
                        // The copy runs on a background thread, so the success toast appears
                        // before the copy finishes.
                        copyFile(dbEntity, file, new File(FileUtils.getDownloadPath() + rowsEntity.getName()));
                        Toast.makeText(this, "该文件已成功添加到下载列表中", Toast.LENGTH_SHORT).show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                } else {//文件已下载，与服务器上的文件不同
                    addDownLoad(rowsEntity, 1);
                    return;
                }
            } else {//文件没下载
                addDownLoad(rowsEntity, 0);
            }
        } else {//下载任务列表中有该条目
            String md5 = task.getFileMD5();
            if (TextUtils.equals(md5, rowsEntity.getMD5())) {//下载任务列表中有该条目，两个文件相等
                File file = new File(FileUtils.getDownloadPath() + task.getFileName());
                if (file.exists()) {
                    if (FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {
                        Toast.makeText(this, "该文件已成功添加到下载列表中", Toast.LENGTH_SHORT).show();
                        return;
                    } else {//本地文件未下载完整，继续下载
                        Toast.makeText(this, "该文件已下载过", Toast.LENGTH_SHORT).show();
                        // Continues the existing task with this activity's listener.
                        mDownloadManager.resume(task.getId(), listen);
                    }
                } else {
                    addDownLoad(rowsEntity, 0);
                }
            } else {//下载任务列表中有该条目，与服务器上的文件不同
                addDownLoad(rowsEntity, 2);
                return;
            }
        }
    }

    /**
     * Type 0 keeps the name, type 1 appends a timestamp, and type 2 deletes the local file and
     * downloads again under the same name. The directory check runs both before and after the
     * rename. If the size text does not parse, the total size is left unset.
     */
    private void addDownLoad(FileBean.RowsEntity rowsEntity, int type) {
        if (!isInDownloadDir(rowsEntity.getName())) {
            Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
            return;
        }
        DownloadTask task = new DownloadTask();
        switch (type) {
            case 0:
                break;
            case 1:
                String time = TimeUtils.getTime();
                String fileName = rowsEntity.getName();
                int dot = fileName.lastIndexOf(".");
                // For "readme" the dot index is -1, so the whole name is kept and the extension
                // stays empty.
                String name = dot < 0 ? fileName : fileName.substring(0, dot);
                String ext = dot < 0 ? "" : fileName.substring(dot);
                // As in isDownloadOrShow, this renames the shared list entity; a name without a
                // dot gets the timestamp at its end.
                rowsEntity.setName(name + "_" + time + ext);
                break;
            case 2:
                FileUtils.deleteFile(FileUtils.getDownloadPath() + rowsEntity.getName());
                break;
            default:
                break;
        }
        if (!isInDownloadDir(rowsEntity.getName())) {
            Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
            return;
        }
        task.setId(rowsEntity.getId());
        task.setSaveDirPath(FileUtils.getDownloadPath());
        task.setFileName(rowsEntity.getName());
        task.setFileMD5(rowsEntity.getMD5());
        try {
            task.setTotalSize(Long.parseLong(rowsEntity.getSize()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // This task's URL comes from getComDownloadUrl, while the DB entity in isDownloadOrShow
        // uses getDownloadUrl.
        task.setUrl(ConfigUtilCloudDisk.getInst().getComDownloadUrl(rowsEntity.getId()));
        // Without a connection only a toast appears and no task is added; when isCanDownload is
        // true, the user confirms in onDownloadDialog first.
        if(AppUtils.isConnect(this)){
            if (AppUtils.isCanDownload(this, rowsEntity)) {
                onDownloadDialog(task);
            } else {
                mDownloadManager.addDownloadTask(task, listen);
                Toast.makeText(this, "该文件已成功添加到下载列表中", Toast.LENGTH_SHORT).show();
            }
        }else{
            DialogUtil.showToast(this,getResources().getString(R.string.networkexception));
        }


    }

    /**
     * Updates the badge when a task starts and when it completes, and detaches itself from a task
     * on cancel, completion or error.
     */
    private DownloadTaskListener listen = new DownloadTaskListener() {
        @Override
        public void onPrepare(DownloadTask downloadTask) {

        }

        @Override
        public void onStart(DownloadTask downloadTask) {
            setDownLoadFileSize();
        }

        @Override
        public void onDownloading(DownloadTask downloadTask) {
            Log.i("info", "download size = " + downloadTask.getCompletedSize());
        }

        @Override
        public void onPause(DownloadTask downloadTask) {
        }

        @Override
        public void onCancel(DownloadTask downloadTask) {
            mDownloadManager.removeDownloadListener(downloadTask, listen);
        }

        @Override
        public void onCompleted(DownloadTask downloadTask) {
            setDownLoadFileSize();
            mDownloadManager.removeDownloadListener(downloadTask, listen);
        }

        @Override
        public void onError(DownloadTask downloadTask, int errorCode) {
            mDownloadManager.removeDownloadListener(downloadTask, listen);
            Toast.makeText(DataBaseFolderDetailActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * The negative button, labelled yes, adds the task; the positive button, labelled no, only
     * dismisses the dialog.
     */
    private void onDownloadDialog(final DownloadTask task) {
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warmprompt)).setMessage(getResources().getString(R.string.forenetwork)).setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mDownloadManager.addDownloadTask(task, listen);
                Toast.makeText(DataBaseFolderDetailActivity.this, "该文件已成功添加到下载列表中", Toast.LENGTH_SHORT).show();
            }
        }).setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        WarmPromptDialog mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Any exception while counting is treated as zero, which hides the badge.
     */
    private void setDownLoadFileSize() {
        int total = 0;
        try {
            total = mDownloadManager.getDownloadingEntity().size();
        } catch (Exception e) {

        }
        if (total != 0) {
            setDownLoadSizeVisibility(true);
            setDownLoadSize(total);
        } else {
            setDownLoadSizeVisibility(false);
        }
    }

    @Override
    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }

    public void setDownLoadSize(int size) {
        mDownLoadSize.setText(String.valueOf(size));
    }

    public void setDownLoadSizeVisibility(boolean isShow) {
        if (isShow) {
            mDownLoadSize.setVisibility(View.VISIBLE);
        } else {
            mDownLoadSize.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves both paths canonically and requires the target to start with the base plus a
     * separator. With base /x/dl, "a.txt" gives /x/dl/a.txt and passes, while "../a.txt" gives
     * /x/a.txt and fails; the added separator stops /x/dl2 from matching /x/dl. A null name or an
     * IOException returns false.
     */
    private static boolean isInDownloadDir(String fileName) {
        if (fileName == null) {
            return false;
        }
        try {
            String base = new File(FileUtils.getDownloadPath()).getCanonicalPath();
            String target = new File(FileUtils.getDownloadPath() + fileName).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs on its own thread and shows no UI. After a successful copy it stores status 5 and the
     * target length; an IOException leaves the earlier entry in place.
     */
    private void copyFile(final DownloadDBEntity dbEntity, final File source, final File target) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    FileUtils.copyFile(source, target);
                    dbEntity.setDownloadStatus(5);
                    dbEntity.setCompletedSize(target.length());
                    mDownloadManager.insertOrReplace(dbEntity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Opens the local file when it passes the MD5 check, recording status 5 with full size when no
     * task exists, or checking the task's file otherwise. If neither case opens a file, it falls
     * through to DownLoadActivity.
     */
    private void goToDetail11(FileBean.RowsEntity mFileEnity) {
        String fileId = mFileEnity.getId();
        DownloadTask mDownloadTask = mDownloadManager.getDBTaskById(fileId);
        if (mDownloadTask == null) {//没有下载任务，校验本地文件
            File file = new File(FileUtils.getDownloadPath() + mFileEnity.getName());
            if (isInDownloadDir(mFileEnity.getName()) && file.exists() && FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {//本地文件与下载文件验证正常，更改数据库状态，并打开文件
                try {
                    DownloadDBEntity dbEntity = new DownloadDBEntity(fileId, file.length(), file.length(),
                            ConfigUtilCloudDisk.getInst().getDownloadUrl(fileId),
                            FileUtils.getDownloadPath() + mFileEnity.getName(),
                            mFileEnity.getName(), 5,
                            mFileEnity.getMD5(), "");
                    mDownloadManager.insertOrReplace(dbEntity);
                    JQFileOpenHelper.open(this, file);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {//有下载任务，校验本地文件
            String md5 = mDownloadTask.getFileMD5();
            if (TextUtils.equals(md5, mFileEnity.getMD5())) {
                File file = new File(FileUtils.getDownloadPath() + mDownloadTask.getFileName());
                // Both the task's MD5 and the file's actual MD5 must equal the row's MD5 before
                // the file opens.
                if (file.exists() && FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {//本地文件与下载文件验证正常，打开文件
                    JQFileOpenHelper.open(this, file);
                    return;
                }
            }
        }

        Intent intent = new Intent(this, DownLoadActivity.class);
        intent.putExtra("downloadfile", mFileEnity);
        intent.putExtra("downloadFrom", "downloadFromDatabase");
        startActivity(intent);
    }
}
