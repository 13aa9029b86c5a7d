/*
 * Shows the current user's shared files one folder at a time in a pull-to-refresh list and lets
 * the user pick a file to hand back to the hosting ChoiceCloudDiskActivity as its result. Each
 * folder load sends a MySelfShareFileRequst with the current parent id and page. The response
 * comes back through the NetWorkObserver callbacks, which move to the UI thread to append rows,
 * advance the page and keep a stack of visited folder ids that the back key walks. Picking a
 * folder reloads the list with that folder's id. Picking a file either returns a local copy
 * already downloaded and checked by MD5, or offers to start ChoiceDownLoadActivity and then
 * forwards that activity's result.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.ChoiceCloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.ChoiceDownLoadActivity;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.ChoiceMySelfShareAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.MySelfShareFileRequst;
import com.velnevik.renlemex.icclouddiskservice.util.AppUtils;
import com.velnevik.renlemex.icclouddiskservice.util.CacheUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ChoiceMySelftShareFragment extends BaseFragment implements NetWorkCallback, OnBack {

    /**
     * Rows requested per page; each successful response increments mPageCurrent so the next
     * pull-up fetches the following page.
     */
    private static int mPageSize = 50;
    /**
     * Request code for ChoiceDownLoadActivity; onActivityResult forwards only results carrying
     * this code.
     */
    private final int DOWNLOAD_REQUEST = 148;

    /**
     * Page number sent with the next request; 1 marks a fresh folder load, which replaces the list
     * and updates the folder path in success.
     */
    public int mPageCurrent = 1;
    /**
     * Id of the folder being listed; "0" is the root, whose title is seeded in onCreate.
     */
    private String mCurrentParentId = "0";
    /**
     * Stack of folder ids the user has entered, root first; the last entry is the folder on screen
     * and onBackClick reads the one before it.
     */
    private ArrayList<String> currentPath;
    /**
     * Set by onBackClick so the next first-page response pops currentPath instead of pushing;
     * success and item clicks reset it.
     */
    private boolean isBack = false;
    /**
     * Folder id to display name, read for the head bar title when a folder's first page arrives.
     */
    private Map<String, String> mFileNames;
    /**
     * Backing list shared with mAdapter; success clears or extends it in place and then notifies
     * the adapter.
     */
    private List<FileBean.RowsEntity> mRowsEntityList;

    private ListView mFileListView;
    private TextView mEmpty;
    private PullToRefreshListView mPullToRefreshListView;
    private ChoiceMySelfShareAdapter mAdapter;
    private ChoiceCloudDiskActivity activity;
    private DownloadManager mDownloadManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to MySelfShareFileRequst responses; balanced by the removal in onDestroy.
        NetWorkObserver.getInstance().addObserver(this, MySelfShareFileRequst.class);
        // The cast requires a ChoiceCloudDiskActivity host; any other host throws
        // ClassCastException here.
        activity = (ChoiceCloudDiskActivity) getActivity();
        mRowsEntityList = new ArrayList<>();
        currentPath = new ArrayList<>();
        mFileNames = new HashMap<>();
        // Seeds the root title so success can set the head bar for id "0".
        mFileNames.put("0", getResources().getString(R.string.foot_tab_text_share));
        mDownloadManager = DownloadManager.getInstance(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, null);
        initView(view);
        initData();
        // Runs after initData because that creates mAdapter, which the response handler notifies.
        refreshFileData();
        return view;
    }

    private void initView(View view) {
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.share_refresh_filelist);
        mEmpty = (TextView) view.findViewById(R.id.empty_view);
    }

    private void initData() {
        // Routes the activity's back key to onBackClick so it walks up currentPath.
        activity.setOnBack(this);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page 1 of the current folder.
                refreshFileData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up requests mPageCurrent, already advanced by the last success, so the next
                // page is appended.
                getFileData();
            }
        });
        mFileListView = mPullToRefreshListView.getRefreshableView();
        mFileListView.setDivider(null);
        // Pulling stays off until setEmptyShow sees rows.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new ChoiceMySelfShareAdapter(activity, mRowsEntityList);
        mFileListView.setAdapter(mAdapter);
        mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isBack = false;
                // Offset by one to skip the refresh header that PullToRefreshListView adds to its
                // inner ListView.
                FileBean.RowsEntity rowsEntity = mRowsEntityList.get(position - 1);
                String ext = rowsEntity.getExt();
                // An empty extension marks a folder: its id becomes the parent, its name is
                // recorded for the title, and page 1 is reloaded, which pushes the id onto
                // currentPath in success.
                if ("".equals(ext)) {
                    mCurrentParentId = rowsEntity.getId();
                    mFileNames.put(mCurrentParentId, rowsEntity.getName());
                    refreshFileData();
                } else {
                    // A file goes through the size check, the local-copy check and, failing that,
                    // the download prompt.
                    isDownloadOrShow(rowsEntity);
                }
            }
        });
    }

    private void download(FileBean.RowsEntity rowsEntity) {
        long max = CacheUtilCloudDisk.getInstance().getChoiceFileMaxSize();
        if (!TextUtils.isEmpty(rowsEntity.getSize())) {
            try {
                long l = Long.parseLong(rowsEntity.getSize()) - max;
                if (l > 0) {
                    Toast.makeText(activity, "邮箱附件不支持大文件上传", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (NetWorkUtil.isNetworkConnected(activity)) {
            Intent intent = new Intent();
            String downloadName = rowsEntity.getName();
            String downloadUrl = ConfigUtilCloudDisk.getInst().getComDownloadUrl(rowsEntity.getId());
            intent.putExtra("downloadUrl", downloadUrl);
            intent.putExtra("fileName", downloadName);
            intent.putExtra("Md5", rowsEntity.getMD5());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "网络连接有问题", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void refreshFileData() {
        // Resetting to page 1 makes success treat the response as a new folder listing rather than
        // a further page.
        mPageCurrent = 1;
        getFileData();
    }

    public void getFileData() {
        // The progress dialog is dismissed by both fail and success.
        DialogUtil.getInstance().showProgressDialog(activity);
        CloudDiskNetWork.getInstance().sendRequest(new MySelfShareFileRequst(mCurrentParentId, mPageCurrent, mPageSize));
    }

    private void setEmptyShow() {
        // Pulling in both directions is enabled only when rows exist; an empty folder shows mEmpty
        // and disables pulling.
        if (mRowsEntityList.size() != 0) {
            mEmpty.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

    }

    @Override
    public void fail(final int errorCode, String message, Object... params) {
        // With no attached activity there is no view to update, so only the dialog is dismissed.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        // UI changes are posted with runOnUiThread so they run on the main thread whatever thread
        // calls back.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                // Only the pull indicator is stopped; the list and page number are unchanged, so a
                // retry requests the same page.
                mPullToRefreshListView.onRefreshComplete();
            }
        });

    }

    @Override
    public void success(final String responseString, final Response response, final Object... param) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                Request request = response.request();
                try {
                    if (response != null && request != null) {
                        Object tag = request.tag();
                        // Dispatches on the request tag's text; only the MySelfShareFileRequst tag
                        // is handled, and any other tag falls through untouched.
                        switch (tag.toString()) {
                            case "MySelfShareFileRequst":
                                mPullToRefreshListView.onRefreshComplete();
                                // An empty body shows a network-error toast and leaves the list
                                // and page as they were.
                                if ("".equals(responseString) || TextUtils.isEmpty(responseString)) {
                                    DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                    return;
                                }
                                FileBean fileBean = new Gson().fromJson(responseString, FileBean.class);
                                if (fileBean.getStatus().equals("SUCCESS")) {
                                    // On a first page the folder path is updated. Entering folder
                                    // A from root turns [0] into [0, A], and a back load from A
                                    // pops it back to [0]. The contains check stops a pull-down
                                    // reload of the same folder from pushing its id twice.
                                    if (mPageCurrent == 1) {
                                        if (isBack) {
                                            if(currentPath.size()>0){
                                                currentPath.remove(currentPath.size() - 1);
                                            }
                                        } else {
                                            if (!currentPath.contains(mCurrentParentId)) {
                                                currentPath.add(mCurrentParentId);
                                            }
                                        }
                                        // Clearing happens only after a successful response, so
                                        // the old rows stay visible if a load fails.
                                        mRowsEntityList.clear();
                                        activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
                                    }
                                    isBack = false;
                                    // After page 1 returns 50 rows, mPageCurrent becomes 2 and a
                                    // pull-up fetches rows 51 to 100.
                                    mPageCurrent++;
                                    mRowsEntityList.addAll(fileBean.getRows());
                                    mAdapter.notifyDataSetChanged();
                                    setEmptyShow();
                                    // setEmptyShow turns pulling on whenever the list has rows,
                                    // but a page that returns no rows turns it off again here, so
                                    // paging stops at the first empty page.
                                    if (fileBean.getRows().size() == 0) {
                                        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                    } else {
                                        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                    }
                                } else {
                                    // A non-SUCCESS status only shows the server's message; list,
                                    // page and path stay unchanged.
                                    DialogUtil.showToast(activity, fileBean.getMsg());
                                }
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any parse or state error is printed and swallowed, leaving the list as it
                    // was.
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the observer registered in onCreate.
        NetWorkObserver.getInstance().removeObserver(this, MySelfShareFileRequst.class);
        super.onDestroy();
    }

    @Override
    public boolean onBackClick() {
        // Back walks up currentPath. At root, or with an empty path, it finishes the activity.
        // Otherwise it targets the previous id and sets isBack so success pops the top entry; for
        // example, [0, A, B] reloads A and becomes [0, A].
        if (currentPath.size() > 0) {
            String currentPathId = currentPath.get(currentPath.size() - 1);
            if (TextUtils.equals("0", currentPathId)) {
                activity.finish();
            } else {
                isBack = true;
                mCurrentParentId = currentPath.get(currentPath.size() - 2);
                refreshFileData();
            }
        } else {
            activity.finish();
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the download activity's data as this picker's own result; a return without data
        // leaves the list open.
        if (requestCode == DOWNLOAD_REQUEST) {
            if (data != null) {
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        }
    }

    private void isDownloadOrShow(FileBean.RowsEntity rowsEntity) {
        boolean isAlreadyDowon = false;
        String path = "";
        // Files over the size limit checked by AppUtils.isLargeThan only get a toast and are
        // neither returned nor downloaded.
        if (AppUtils.isLargeThan(rowsEntity.getSize())) {
            Toast.makeText(activity, "邮箱附件不支持大文件上传", Toast.LENGTH_SHORT).show();
        } else {
            // With no stored download task, the file is looked for under its own name in the
            // download directory; with one, it is looked for under the task's file name.
            DownloadTask task = mDownloadManager.getDBTaskById(rowsEntity.getId());
            if (task == null) {
                //未下载，判断是否存在文件
                path = FileUtils.getDownloadPath() + rowsEntity.getName();
                File file = new File(path);
                // A local file counts only when its MD5 matches the server's, so a different file
                // with the same name is not returned.
                if (file.exists() && FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {
                    //文件存在
                    isAlreadyDowon = true;
                } else {
                    //文件不存在
                    isAlreadyDowon = false;
                }
            } else {
                String taskMd5 = task.getFileMD5();
                // A task whose MD5 differs from the server's belongs to other content, so the file
                // must be downloaded again.
                if (TextUtils.equals(taskMd5, rowsEntity.getMD5())) {
                    //字段一样
                    path = FileUtils.getDownloadPath() + task.getFileName();
                    File file = new File(path);
                    if (file.exists() && FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {
                        isAlreadyDowon = true;
                    } else {
                        isAlreadyDowon = false;
                    }
                } else {
                    isAlreadyDowon = false;
                }
            }

            // Returns the verified local path together with name and size, and closes the picker.
            if (isAlreadyDowon) {
                Intent intent = new Intent();
                intent.putExtra("filePath", path);
                intent.putExtra("fileName", rowsEntity.getName());
                intent.putExtra("fileSize", rowsEntity.getSize());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                goToDownload(rowsEntity);
            }
        }
    }

    private void goToDownload(final FileBean.RowsEntity rowsEntity) {
        // Offline, only a toast is shown and no dialog opens.
        if (NetWorkUtil.isNetworkConnected(activity)) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(
                    activity);
            customBuilder
                    .setTitle("提示")
                    .setMessage("该文件未下载 需先下载才能上传 是否立刻下载?")
                    .setNegativeButton(
                            "取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton(
                    "确定",
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, ChoiceDownLoadActivity.class);
                            // The entry travels as an extra, which requires RowsEntity to be
                            // Serializable or Parcelable.
                            intent.putExtra("downloadfile", rowsEntity);
                            intent.putExtra("downloadFrom", "downloadFromShare");
                            // Started from the fragment, so the result returns to this fragment's
                            // onActivityResult with DOWNLOAD_REQUEST.
                            startActivityForResult(intent, DOWNLOAD_REQUEST);
                        }
                    });
            CustomDialog dialog = customBuilder.create();
            dialog.show();
        } else {
            Toast.makeText(activity, "网络连接有问题", Toast.LENGTH_SHORT).show();
        }
    }
}
