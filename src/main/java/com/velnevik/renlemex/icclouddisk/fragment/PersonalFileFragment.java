/*
 * Shows the user's personal cloud-disk folder as a paged, pull-to-refresh list, and handles folder
 * navigation and the create, rename, delete, share, move and download actions on its entries.
 * Requests are sent through CloudDiskNetWork, and their results arrive in success or fail, which
 * move to the UI thread and pick a branch by the request's tag name. The fields mCurrentParentId,
 * mPageCurrent, currentPath, mFileList and mPosition link the click handlers, dialogs and
 * responses, so each response acts on whatever these hold when it arrives. Before a download is
 * queued or resumed, or a local copy is made, the file's MD5 is compared with the download
 * manager's stored task and any local file.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.DownLoadActivity;
import com.velnevik.renlemex.icclouddisk.activity.MoveFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.OutLinkShareActivity;
import com.velnevik.renlemex.icclouddisk.activity.SearchFileActivity;
import com.velnevik.renlemex.icclouddisk.activity.ShareDataBaseActivity;
import com.velnevik.renlemex.icclouddisk.activity.SharingActivity;
import com.velnevik.renlemex.icclouddisk.activity.UpLoadActivity;
import com.velnevik.renlemex.icclouddisk.dialog.CustomDialog;
import com.velnevik.renlemex.icclouddisk.dialog.ShareDialog;
import com.velnevik.renlemex.icclouddisk.dialog.WarmPromptDialog;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.PersonalFileAdapter;
import com.velnevik.renlemex.icclouddisk.interf.FileOperateInterface;
import com.velnevik.renlemex.icclouddisk.interf.RefreshDataInterface;
import com.velnevik.renlemex.icclouddisk.interf.ShareTypeInteface;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.ResultInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileCreateFolderRequst;
import com.velnevik.renlemex.icclouddiskservice.request.FileDeleteRequst;
import com.velnevik.renlemex.icclouddiskservice.request.FileRenameRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetPersonFileRequst;
import com.velnevik.renlemex.icclouddiskservice.util.AppUtils;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.icclouddiskservice.util.TimeUtils;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import git.dzc.downloadmanagerlib.download.DownloadDBEntity;
import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;
import git.dzc.downloadmanagerlib.download.DownloadTaskListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Registered as the network observer for four request types, as the CloudDiskActivity back and
 * refresh handler, and as the adapter's operation and item-location listener; every one of these
 * callbacks lands on this single instance.
 */
public class PersonalFileFragment extends BaseFragment implements NetWorkCallback, FileOperateInterface, OnBack, RefreshDataInterface, PersonalFileAdapter.ExtendItemLocationListener {

    /**
     * Rows requested per page; it is sent with every GetPersonFileRequst.
     */
    public static final int mPageSize = 10;
    /**
     * Request code used when starting MoveFileActivity and also when starting SharingActivity.
     */
    private final static int move_file_requestCode = 777;

    private PersonalFileAdapter mAdapter;
    private CloudDiskActivity activity;
    private PullToRefreshListView mPullToRefreshListView;
    private ImageView mUpload;
    private TextView mCreateDirectory, mSearch;
    private ListView mFileListView;
    private WarmPromptDialog mDialog;
    private DownloadManager mDownloadManager;
    /**
     * Stack of folder ids visited, with the current folder last. A first-page response pushes ids,
     * and onBackClick pops them.
     */
    private ArrayList<String> currentPath = new ArrayList<>();
    private TextView mTextView;
    /**
     * Backing list for the adapter, which receives this same instance. It is cleared and refilled
     * in place, so the adapter sees changes after notifyDataSetChanged.
     */
    private List<FileBean.RowsEntity> mFileList;
    /**
     * Folder id to display name, used for the head bar title and the upload screen title. Root "0"
     * is seeded in onCreate, and each opened folder adds its own entry.
     */
    private Map<String, String> mFileNames;
    /**
     * Next page number to fetch. refreshFileData resets it to 1, and each successful list response
     * increments it.
     */
    public int mPageCurrent = 1;
    /**
     * Id of the folder being shown; "0" is the root, which onBackClick treats as the point to
     * finish the activity.
     */
    private String mCurrentParentId = "0";
    /**
     * mNewFileName holds the name typed in the dialog. mFileId holds the target of a rename, set
     * in onFileOperate.
     */
    private String mNewFileName, mFileId;
    private ShareDialog mShareDialog;
    private CustomDialog logoutDialog;
    private CustomDialog.Builder customBuilder;
    /**
     * Set only by onBackClick so that the next first-page response does not push the folder it
     * returns to back onto currentPath.
     */
    private boolean isBack = false;
    /**
     * Index used by the delete, share and rename handlers into mFileList. onFileOperate sets it to
     * the adapter position, while the item click handler sets it to the raw ListView position.
     */
    private int mPosition;
    /**
     * Extension split off the current name when the rename dialog opens. getNewFolderName appends
     * it to the typed name and then clears it.
     */
    String mFileExt = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Observers are registered per request class here and removed in onDestroy, so responses
        // for these four requests reach success or fail only while the fragment is alive.
        NetWorkObserver.getInstance().addObserver(this, GetPersonFileRequst.class);
        NetWorkObserver.getInstance().addObserver(this, FileDeleteRequst.class);
        NetWorkObserver.getInstance().addObserver(this, FileRenameRequst.class);
        NetWorkObserver.getInstance().addObserver(this, FileCreateFolderRequst.class);
        // The cast assumes the host is a CloudDiskActivity; later calls such as setHeadBarTitle
        // and setOnBack depend on it.
        activity = (CloudDiskActivity) getActivity();
        currentPath = new ArrayList<>();
        mFileList = new ArrayList<>();
        mFileNames = new HashMap<>();
        // Seeds the root name so that the first-page response and the initial head bar title have
        // something to show for id "0".
        mFileNames.put("0", getResources().getString(R.string.foot_tab_text_myfile));
        //获取下载器对象
        mDownloadManager = DownloadManager.getInstance(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_file, container, false);
        initView(view);
        initData();
        // Loads page 1 of the current folder each time the view is created. initData must run
        // first because the response writes into mAdapter and mFileList.
        refreshFileData();
        return view;
    }

    private void initView(View view) {
        mTextView = (TextView) view.findViewById(R.id.empty_view);
        mUpload = (ImageView) view.findViewById(R.id.personalfile_iv_upload);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.personalfile_listview_refresh);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
                refreshFileData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载更多
                getFileData();
            }
        });
        // The header row holding "new folder" and "search" is added to the inner ListView. This
        // shifts item positions, which the click handler accounts for.
        mFileListView = mPullToRefreshListView.getRefreshableView();
        View headView = View.inflate(activity, R.layout.refreshlistview_head, null);
        mCreateDirectory = (TextView) headView.findViewById(R.id.personal_tv_createnewdirectory);
        mSearch = (TextView) headView.findViewById(R.id.personal_tv_search);
        mFileListView.addHeaderView(headView);
        mFileListView.setDivider(null);
        // Starts with both pull directions enabled. Each list response then resets the mode based
        // on the row count and page total.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initData() {
        // The fragment is passed as the FileOperateInterface, so per-row actions from the adapter
        // come back through onFileOperate.
        mAdapter = new PersonalFileAdapter(getActivity(), mFileList, this);
        mFileListView.setAdapter(mAdapter);
        mAdapter.setExtendItemLocationListener(this);
        mCreateDirectory.setOnClickListener(new View.OnClickListener() {//新建文件夹
            @Override
            public void onClick(View v) {
                // An empty context means no existing name, so the dialog opens blank and
                // getNewFolderName later receives the create-folder operate string.
                onCreateFileDialog(getResources().getString(R.string.createnewdirectory), getResources().getString(R.string.createnewdirectory), "");
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {//全局搜索
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SearchFileActivity.class);
                intent.putExtra("searchFrom", "searchFromPersonalfile");
                startActivity(intent);
            }
        });
        mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {//点击文件和文件夹
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isBack = false;
                // Positions 0 and 1 are treated as non-file rows, so a click at position 2 maps to
                // mFileList index 0 through position - 2.
                if (position > 1) {
                    FileBean.RowsEntity rowsEntity = mFileList.get(position - 2);
                    String mExt = rowsEntity.getExt();
                    mPosition = position;
                    // An empty extension marks a folder. Opening it makes it the current parent,
                    // records its name for the title, and reloads from page 1.
                    if ("".equals(mExt)) {//文件夹
                        mCurrentParentId = rowsEntity.getAutoId();
                        mFileNames.put(mCurrentParentId, rowsEntity.getName());
                        refreshFileData();
                    } else {//文件
                        Intent intent = new Intent(activity, DownLoadActivity.class);
                        intent.putExtra("downloadfile", rowsEntity);
                        intent.putExtra("File_PARENT_ID", mCurrentParentId);
                        intent.putExtra("downloadFrom", "downloadFromPersonalfile");
                        // DownLoadActivity gets the entry, the current parent id and a source tag,
                        // and is started with request code 1112.
                        startActivityForResult(intent, 1112);
                    }
                }
            }
        });

        mUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UpLoadActivity.class);
                // The upload screen targets the folder currently shown, and its title comes from
                // mFileNames.
                intent.putExtra("pid", mCurrentParentId);
                intent.putExtra("title", mFileNames.get(mCurrentParentId));
                startActivityForResult(intent, 134);
            }
        });
        mUpload.setVisibility(View.VISIBLE);
        // The host's back key and refresh request are routed to this fragment; onHiddenChanged
        // sets the back handler again when the fragment is shown.
        activity.setOnBack(this);
        activity.setRefreshDataInterface(this);
        activity.setHeadBarTitle(mFileNames.get("0"));
    }

    /**
     * An empty list shows the empty view and disables pulling. In success, setMode is called again
     * right after this method, so the mode set there takes effect.
     */
    private void setEmptyShow() {
        if (mFileList.size() != 0) {
            mTextView.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    /**
     * 下拉刷新
     */
    public void refreshFileData() {
        // Setting page 1 makes the next list response clear mFileList and, unless isBack is set,
        // push the folder onto currentPath.
        mPageCurrent = 1;
        getFileData();
    }

    /**
     * Fetches page mPageCurrent of mCurrentParentId. The progress dialog opened here is closed in
     * success or fail.
     */
    public void getFileData() {
        DialogUtil.getInstance().showProgressDialog(activity);
        CloudDiskNetWork.getInstance().sendRequest(new GetPersonFileRequst(mCurrentParentId,
                mPageCurrent, PersonalFileFragment.mPageSize));
    }

    //新建文件夹
    private void sendCreateNewFile() {
        DialogUtil.getInstance().showProgressDialog(activity);
        // A blank name falls back to the default "new folder" string.
        if (TextUtils.isEmpty(mNewFileName)) {
            mNewFileName = getResources().getString(R.string.createnewdirectory);
        }
        CloudDiskNetWork.getInstance().sendRequest(new FileCreateFolderRequst(mCurrentParentId, mNewFileName));
    }

    private void sendRename() {
        DialogUtil.getInstance().showProgressDialog(activity);
        // Renames mFileId; a blank name gets the same default string that folder creation uses.
        if (TextUtils.isEmpty(mNewFileName)) {
            mNewFileName = getResources().getString(R.string.createnewdirectory);
        }
        CloudDiskNetWork.getInstance().sendRequest(new FileRenameRequst(mFileId, mNewFileName));
    }

    /**
     * On success, the FileDeleteRequst branch removes mFileList[mPosition] instead of reloading,
     * so mPosition must still point at this file when the response arrives.
     */
    private void sendDeleteFile(String fileId) {
        DialogUtil.getInstance().showProgressDialog(activity);
        CloudDiskNetWork.getInstance().sendRequest(new FileDeleteRequst(fileId));
    }

    private void onCreateFileDialog(String title, String hint, final String context) {
        // Splits the existing name into extension and base. Only the base is shown for editing,
        // and the extension is kept for getNewFolderName to add back.
        mFileExt = FileUtils.getExtensionName(context);
        logoutDialog = null;
        // The builder receives this fragment as its FileOperateInterface. Both buttons only
        // dismiss the dialog, so the name reaches the fragment through getNewFolderName.
        customBuilder = new CustomDialog.Builder(activity);
        customBuilder.setTitle(title).setHint(hint).
                setMessage(FileUtils.getFileNameNoEx(context)).
                setFileOperateInterface(this).
                setNegativeButton(getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.sure),
                        new DialogInterface.OnClickListener() {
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
     * 共享分享等对话框
     */
    private void onCreateShareDialog() {
        mShareDialog = null;
        ShareDialog.Builder builder = new ShareDialog.Builder(activity);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setLinkShare(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setShare(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPublishToDatabase(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setShareListener(new ShareTypeInteface() {
            @Override
            public void onClickShareType(String operate) {
                // The chosen operation is matched against localized strings, so the dialog must
                // pass back exactly these resource texts for any branch to fire.
                if (getResources().getString(R.string.linkstoshare).equals(operate)) {//外链分享
                    Intent intent = new Intent(activity, OutLinkShareActivity.class);
                    intent.putExtra("outlinksharefrom", "outlinksharefromPersonlfile");
                    // The file is taken from mFileList at mPosition, set by the last onFileOperate
                    // call.
                    intent.putExtra("outlinksharefileId", mFileList.get(mPosition).getAutoId());
                    startActivity(intent);
                } else if (getResources().getString(R.string.share).equals(operate)) {//分享
                    Intent intent = new Intent(activity, SharingActivity.class);
                    intent.putExtra("file_entity", (Serializable) mFileList.get(mPosition));
                    intent.putExtra("outlinksharefrom", "outlinksharefromPersonlfile");
                    // SharingActivity is started with the same request code used for moving files.
                    startActivityForResult(intent, move_file_requestCode);
                } else if (getResources().getString(R.string.publishedtothedatabase).equals(operate)) {//分享到资料库
                    Intent intent = new Intent(activity, ShareDataBaseActivity.class);
                    intent.putExtra("file_entity", (Serializable) mFileList.get(mPosition));
                    startActivity(intent);
                }
            }
        });
        mShareDialog = builder.create();
        mShareDialog.setCanceledOnTouchOutside(false);
        mShareDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mShareDialog.show();
    }

    @Override
    public void onFileOperate(String fileId, String type, int position) {
        // Position and id are stored before dispatch because the dialogs and later responses read
        // mPosition and mFileId instead of receiving them as arguments.
        mPosition = position;
        mFileId = fileId;
        Log.i("testLog", " mPosition: " + position + ",fileId:" + fileId);
        // The operation type is compared with localized strings; a type that matches none of them
        // does nothing.
        if (type.equals(getResources().getString(R.string.myfile_childre_delete))) {
            onCreateDeleteDialog(fileId);
        } else if (type.equals(getResources().getString(R.string.myfile_childre_share))) {
            onCreateShareDialog();
        } else if (type.equals(getResources().getString(R.string.myfile_childre_move))) {//移动
            Intent intent = new Intent(activity, MoveFileActivity.class);
            intent.putExtra("fileid", fileId);
            intent.putExtra("title", "个人文件夹");
            startActivityForResult(intent, move_file_requestCode);
        } else if (type.equals(getResources().getString(R.string.myfile_childre_rename))) {
            // For rename, the current name is passed as context so that onCreateFileDialog keeps
            // its extension and pre-fills the base name.
            onCreateFileDialog(getResources().getString(R.string.myfile_childre_rename), getResources().getString(R.string.myfile_childre_rename), mFileList.get(position).getName());
        } else if (type.equals(getResources().getString(R.string.myfile_childre_download))) {//下载
            isDownloadOrShow(fileId, position);
        }
    }

    private void onCreateDeleteDialog(final String fileId) {
        mDialog = null;
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(activity);
        // The message names mFileList[mPosition], while the delete request uses the fileId
        // captured in the listener.
        builder.setTitle(getResources().getString(R.string.warmprompt))
                .setMessage(getResources().getString(R.string.ordelete) + mFileList.get(mPosition).getName())
                .setNegativeButton(getResources().getString(R.string.myfile_childre_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                sendDeleteFile(fileId);
                            }
                        }).setPositiveButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void getNewFolderName(final String folderName, final String operate) {
        StringBuilder sb = new StringBuilder();
        // For example, typing "notes" during a rename of "report" plus a stored extension produces
        // "notes" plus that extension. Clearing mFileExt afterwards keeps it from carrying into a
        // later create-folder.
        sb.append(folderName).append(mFileExt);
        mNewFileName = sb.toString();
        mFileExt = "";
        // Any operate string other than the create-folder text is treated as a rename of mFileId.
        if (getResources().getString(R.string.createnewdirectory).equals(operate)) {
            sendCreateNewFile();
        } else {
            sendRename();
        }
    }

    @Override
    public void fail(int errorCode, String message, Object... objects) {
        // With no activity attached, only the progress dialog is closed, because runOnUiThread and
        // the views are unavailable.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            // Closes the progress dialog and ends any pull-refresh animation; no message is shown
            // for the failure.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    mPullToRefreshListView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void success(final String responseString, final Response response, Object... objects) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            // The result is handled on the UI thread because the list, adapter and dialogs are
            // touched here.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    try {
                        Request request = response.request();
                        // Responses without a tag are ignored, because the tag string is what
                        // tells the request types apart.
                        if (null == request || request.tag() == null) return;
                        String str = request.tag().toString();
                        // Each case is a request class name. The switch needs the tag string to
                        // equal that name exactly, and any other tag falls to the default case.
                        switch (str) {
                            case "GetPersonFileRequst":
                                mPullToRefreshListView.onRefreshComplete();
                                if (!("").equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                    FileBean mFileBean = new Gson().fromJson(responseString, FileBean.class);
                                    if (mFileBean.getStatus().equals("SUCCESS")) {
                                        // Only a first page replaces the list and updates the
                                        // title. Later pages are appended to the rows already
                                        // shown.
                                        if (mPageCurrent == 1) {
                                            // The folder is pushed unless it came from back
                                            // navigation or is already in the path. For example,
                                            // opening a folder "a" from ["0"] gives ["0","a"].
                                            if (!isBack && !currentPath.contains(mCurrentParentId)) {
                                                currentPath.add(mCurrentParentId);
                                            }
                                            mFileList.clear();
                                            activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
                                            activity.setCreateTextView(View.VISIBLE, mCurrentParentId, mFileNames.get(mCurrentParentId));
                                        }
                                        // Cleared after every successful list response, so only
                                        // the response right after onBackClick skips the push.
                                        isBack = false;
                                        // Advanced after a success, so a pull-up fetches the
                                        // following page. A failed or non-SUCCESS response leaves
                                        // the page number unchanged.
                                        mPageCurrent++;
                                        mFileList.addAll(mFileBean.getRows());
                                        mAdapter.notifyDataSetChanged();
                                        setEmptyShow();
                                        // For example, with page 1 fetched and pageTotal 3,
                                        // mPageCurrent is now 2, which is at most 3, so both
                                        // directions stay on. An empty page, or a page number past
                                        // pageTotal, leaves only pull-down.
                                        if (mFileBean.getRows().size() != 0 && mPageCurrent <= mFileBean.getPageTotal()) {
                                            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                        } else {
                                            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                        }
                                    } else {
                                        DialogUtil.showToast(activity, mFileBean.getMsg());
                                    }
                                } else {
                                    DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                }
                                break;
                            case "FileCreateFolderRequst"://新建文件夹
                                if (!("").equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                    ResultInfo newFolderResultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                    if (newFolderResultInfo.getStatus().equals("SUCCESS")) {
                                        // A new folder is shown by reloading page 1 of the current
                                        // folder, not by inserting a row.
                                        refreshFileData();
                                    } else {
                                        DialogUtil.showToast(activity, newFolderResultInfo.getMsg());
                                    }
                                } else {
                                    DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                }
                                break;
                            case "FileRenameRequst"://重命名
                                if (!("").equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                    ResultInfo renameResultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                    if (renameResultInfo.getStatus().equals("SUCCESS")) {
                                        // A rename is also shown by a full reload from page 1.
                                        refreshFileData();
                                    } else {
                                        DialogUtil.showToast(activity, renameResultInfo.getMsg());
                                    }
                                } else {
                                    DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                }
                                break;
                            case "FileDeleteRequst"://删除
                                if (!("").equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                    ResultInfo deleteResultInfo = new Gson().fromJson(responseString, ResultInfo.class);
                                    if ("SUCCESS".equals(deleteResultInfo.getStatus())) {
                                        // Removes by the stored mPosition and hands the same list
                                        // back to the adapter, without a server reload.
                                        mFileList.remove(mPosition);
                                        mAdapter.setData(mFileList);
                                    } else {
                                        DialogUtil.showToast(activity, deleteResultInfo.getMsg());
                                    }
                                } else {
                                    DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                }
                                break;
                            default:
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void getLocation(int x, int y, int position) {
        // The list's top edge in screen coordinates goes into location[1], and its bottom is that
        // value plus the list height.
        int[] location = new int[2];
        mFileListView.getLocationOnScreen(location);
        int height = mFileListView.getHeight() + location[1];
        // For example, if the list top is at 200 and its height is 1000, a y of 1300 is below
        // 1200, so the row is scrolled to the top. The header count is added to turn the adapter
        // position into a ListView position.
        if (y > height) {
            mFileListView.setSelectionFromTop(position + mFileListView.getHeaderViewsCount(), 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posted to the view so that the scroll to (0,0) runs on the UI thread after the
            // current layout pass.
            mPullToRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    (mPullToRefreshListView.getRefreshableView())
                            .scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * 设置fragment的显示和隐藏
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//显示时
            // A cached "true" flag means a reload is wanted. It is reset to "false" before
            // reloading, so each flag set causes exactly one refresh.
            if (TextUtils.equals(CacheUtil.getInstance().getValueByKey("PERSONNALFILE_REFRESH_DATA"), "true")) {
                CacheUtil.getInstance().setValueByKey("PERSONNALFILE_REFRESH_DATA", "false");
                refreshFileData();
            }
            // The back handler is registered again on each show so that this fragment takes the
            // host's back key once it is visible.
            activity.setOnBack(this);
            activity.setCreateTextView(View.VISIBLE, mCurrentParentId, mFileNames.get(mCurrentParentId));
        } else {//隐藏时
            activity.setCreateTextView(View.GONE, mCurrentParentId, mFileNames.get(mCurrentParentId));
        }
    }

    @Override
    public void refreshDataCallback() {
        refreshFileData();
    }

    @Override
    public boolean onBackClick() {
        // For example, with path ["0","a","b"], back pops "b" and shows "a". With ["0"], the top
        // is the root, so the activity finishes, as it does when the path is empty.
        if (currentPath.size() > 0) {
            String path = currentPath.get(currentPath.size() - 1);
            if (TextUtils.equals("0", path)) {
                activity.finish();
            } else {
                // isBack is set before the reload so that the response does not push "a" again.
                // The popped folder is discarded, not restored.
                isBack = true;
                currentPath.remove(currentPath.size() - 1);
                mCurrentParentId = currentPath.get(currentPath.size() - 1);
                refreshFileData();
            }
        } else {
            activity.finish();
        }
        // Always reports the back press as handled.
        return true;
    }

    @Override
    public void onDestroy() {
        // Removes the same four observers registered in onCreate.
        NetWorkObserver.getInstance().removeObserver(this, GetPersonFileRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, FileDeleteRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, FileRenameRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, FileCreateFolderRequst.class);
        listen = null;
        super.onDestroy();
    }

    /**
     * Listener passed with every task this fragment adds or resumes. onStart and onCompleted
     * refresh the host's download count, and cancel, complete and error detach it from the task.
     */
    private DownloadTaskListener listen = new DownloadTaskListener() {
        @Override
        public void onPrepare(DownloadTask downloadTask) {

        }

        @Override
        public void onStart(DownloadTask downloadTask) {
            activity.setDownLoadFileSize();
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
            // A cancelled task no longer reports to this fragment.
            mDownloadManager.removeDownloadListener(downloadTask, listen);
        }

        @Override
        public void onCompleted(DownloadTask downloadTask) {
            activity.setDownLoadFileSize();
            mDownloadManager.removeDownloadListener(downloadTask, listen);
        }

        @Override
        public void onError(DownloadTask downloadTask, int errorCode) {
            mDownloadManager.removeDownloadListener(downloadTask, listen);
        }
    };

    /**
     * Type 0 downloads under the server name. Type 1 adds a timestamp so that an existing local
     * file with different content is kept. Type 2 deletes the local file first so that it can be
     * replaced.
     */
    private void addDownLoad(FileBean.RowsEntity rowsEntity, int type) {
        DownloadTask task = new DownloadTask();
        switch (type) {
            case 1:
                String time = TimeUtils.getTime();
                String fileName = rowsEntity.getName();
                // For example, "report.pdf" becomes "report_" plus the time plus ".pdf". The
                // change is made on the entry object held in mFileList.
                String name = fileName.substring(0, fileName.lastIndexOf("."));
                String ext = fileName.substring(fileName.lastIndexOf("."));
                rowsEntity.setName(name + "_" + time + ext);
                break;
            case 2:
                // The path is the download directory plus the entry's bare name, the same place
                // the new task will save to.
                FileUtils.deleteFile(FileUtils.getDownloadPath() + localFileName(rowsEntity.getName()));
                break;
        }

        // The task id is the file's autoId, which isDownloadOrShow later looks up with
        // getDBTaskById.
        task.setId(rowsEntity.getAutoId());
        task.setSaveDirPath(FileUtils.getDownloadPath());
        task.setFileName(localFileName(rowsEntity.getName()));
        task.setFileMD5(rowsEntity.getMD5());
        // If the size string does not parse, the total size is left unset and the task is still
        // queued.
        try {
            task.setTotalSize(Long.parseLong(rowsEntity.getSize()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //设置下载地址
        task.setUrl(ConfigUtilCloudDisk.getInst().getDownloadUrl(rowsEntity.getAutoId()));
        // Without a connection, only a network-error toast is shown and nothing is queued.
        if (AppUtils.isConnect(activity)) {
            // When isCanDownload is true the task goes through the confirmation dialog; otherwise
            // it is queued right away.
            if (AppUtils.isCanDownload(activity, rowsEntity)) {
                onDownloadDialog(task);
            } else {
                mDownloadManager.addDownloadTask(task, listen);
                activity.setDownLoadFileSize();
                Toast.makeText(activity, "该文件已成功添加到下载列表中", Toast.LENGTH_SHORT).show();
            }
        } else {
            DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
        }
    }

    /**
     * Confirms queuing the prepared task. Only the "yes" button adds it to the download manager
     * and updates the count.
     */
    private void onDownloadDialog(final DownloadTask task) {
        mDialog = null;
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(activity);
        builder.setTitle(getResources().getString(R.string.warmprompt))
                .setMessage(getResources().getString(R.string.forenetwork))
                .setNegativeButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mDownloadManager.addDownloadTask(task, listen);
                                Toast.makeText(activity, "该文件已成功添加到下载列表中", Toast.LENGTH_SHORT).show();
                                activity.setDownLoadFileSize();
                            }
                        }).setPositiveButton(getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

    }

    /**
     * Chooses among opening a copy, resuming, and starting or restarting a download by whether the
     * manager has a task for this id and whether the local file's MD5 matches the server's.
     */
    private void isDownloadOrShow(String fileId, int position) {
        FileBean.RowsEntity rowsEntity = mFileList.get(position);
        // A null result means the manager has no stored task for this file id.
        DownloadTask task = mDownloadManager.getDBTaskById(fileId);
        if (null == task) {
            File file=new File(FileUtils.getDownloadPath() + localFileName(rowsEntity.getName()));
            if (file.exists()) {
                // A local file with the same MD5 is reused by copying it under a new name instead
                // of downloading it again.
                if (FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {
                    //将相同件复制一分
                    try {
                        // Any exception here, including substring on a name that has no dot, shows
                        // the failure toast instead of adding the entry.
                        String time = TimeUtils.getTime();
                        String fileName = rowsEntity.getName();
                        String name = fileName.substring(0, fileName.lastIndexOf("."));
                        String ext = fileName.substring(fileName.lastIndexOf("."));
                        rowsEntity.setName(name + "_" + time + ext);
                        // The record is inserted before the copy starts, with completed size 0 and
                        // status 2; copyFile updates both once the copy is done.
                        final DownloadDBEntity dbEntity = new DownloadDBEntity(fileId,
                                                                               file.length(),
                                                                               0l,
                                                                               ConfigUtilCloudDisk.getInst().getDownloadUrl(rowsEntity.getAutoId()),
                                                                               FileUtils.getDownloadPath() + localFileName(rowsEntity.getName()),
                                                                               localFileName(rowsEntity.getName()),
                                                                               2,
                                                                               rowsEntity.getMD5(),//设置文件的MD5
                                                                               "");
                        mDownloadManager.insertOrReplace(dbEntity);
                        final File targetFile = new File(FileUtils.getDownloadPath() + localFileName(rowsEntity.getName()));
                        copyFile(dbEntity, file, targetFile);
                        Toast.makeText(activity, "该文件已成功添加到下载列表中", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                } else {//添加下载
                    addDownLoad(rowsEntity, 1);
                }
            } else {
                addDownLoad(rowsEntity, 0);
            }
        } else {//判断是否存在
            // A stored task whose MD5 differs from the server's is treated as out of date and
            // handled with type 2, which deletes the local file and downloads again.
            final String md5 = task.getFileMD5();
            if (TextUtils.equals(md5, rowsEntity.getMD5())) {
                final File file = new File(FileUtils.getDownloadPath() + localFileName(task.getFileName()));
                if (file.exists()) {//已下载
                    // A matching MD5 only reports the file as already downloaded. A mismatch
                    // resumes the stored task with this fragment's listener.
                    if (FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {
                        Toast.makeText(activity, "该文件已下载过", Toast.LENGTH_SHORT).show();
                    } else {//添加下载
                        Toast.makeText(activity, "该文件已添加到下载列表中", Toast.LENGTH_SHORT).show();
                        mDownloadManager.resume(task.getId(), listen);
                    }
                } else {//添加下载
                    addDownLoad(rowsEntity, 0);
                }
            } else {//不一致 添加下载
                addDownLoad(rowsEntity, 2);
            }
        }
    }

    /**
     * Opens a verified local copy when possible and otherwise falls through to DownLoadActivity.
     * Each return below skips that fallback.
     */
    private void goToDetail(FileBean.RowsEntity mFileEnity) {

        final String fileId = mFileEnity.getAutoId();
        DownloadTask mDownloadTask = mDownloadManager.getDBTaskById(fileId);
        // With no stored task, a local file whose MD5 matches is registered with its full length
        // as completed, and then opened.
        if (mDownloadTask == null) { //查询数据库 无 -----> 判断是否存在本地  有 数据库添加信息  打开文件  无  开启下载页面********************
            File file = new File(FileUtils.getDownloadPath() + localFileName(mFileEnity.getName()));
            if (file.exists()) {
                if (FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {
                    try {
                        // The record stores the file length as both total and completed size, with
                        // status 5; copyFile sets the same status once a copy finishes.
                        final DownloadDBEntity dbEntity = new DownloadDBEntity(fileId,
                                file.length(),
                                file.length(),
                                ConfigUtilCloudDisk.getInst().getDownloadUrl(fileId),
                                FileUtils.getDownloadPath() + localFileName(mFileEnity.getName()),
                                localFileName(mFileEnity.getName()),
                                5,
                                mFileEnity.getMD5(),//设置文件的MD5
                                "");
                        mDownloadManager.insertOrReplace(dbEntity);
                        JQFileOpenHelper.open(activity, file);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {//数据库有
            // With a stored task, the file is opened only if the stored MD5, the server MD5 and
            // the local file's MD5 all agree.
            String md5 = mDownloadTask.getFileMD5();
            if (TextUtils.equals(md5, mFileEnity.getMD5())) {
                File file = new File(FileUtils.getDownloadPath() + localFileName(mDownloadTask.getFileName()));
                if (file.exists()) {
                    if (FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {
                        JQFileOpenHelper.open(activity, file);
                        return;
                    }
                }
            }
        }
        // Any case not opened above goes to the same download screen as a plain file click, with
        // request code 1112.
        Intent intent = new Intent(activity, DownLoadActivity.class);
        intent.putExtra("downloadfile", mFileEnity);
        intent.putExtra("File_PARENT_ID", mCurrentParentId);
        intent.putExtra("downloadFrom", "downloadFromPersonalfile");
        startActivityForResult(intent, 1112);
    }

    /**
     * Keeps only the last path segment, so "a/b/c.txt" gives "c.txt" and no name can reach outside
     * the download directory. Null is passed through unchanged.
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    private void copyFile(final DownloadDBEntity dbEntity, final File source, final File target) {
        // The copy runs on a new thread so the UI thread is not blocked. The toast in
        // isDownloadOrShow appears before the copy has finished.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    FileUtils.copyFile(source, target);
                    // Only after a successful copy is the record updated to status 5 with the
                    // copy's length. An IOException leaves the record as it was inserted.
                    dbEntity.setDownloadStatus(5);
                    dbEntity.setCompletedSize(target.length());
                    mDownloadManager.insertOrReplace(dbEntity);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }
}
