/*
 * Lists the user's personal cloud-disk files one page at a time in a pull-to-refresh list, lets
 * the user step into folders and back out, and hands an already-downloaded file back to the host
 * activity as the picked result. refreshFileData resets paging and getFileData sends a
 * GetPersonFileRequst for mCurrentParentId. The answer comes back through the NetWorkObserver
 * callbacks success or fail, which update the list, the page counter, the folder path stack and
 * the title on the UI thread. mCurrentParentId, mPageCurrent and isBack are set before a request
 * is sent and are read when its response arrives. Tapping a file checks its size and looks for a
 * local copy with a matching MD5; if there is none, it offers a download through
 * ChoiceDownLoadActivity, whose result is passed up.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.velnevik.renlemex.icclouddisk.fragment.adapter.ChoicePersonalFileAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.GetPersonFileRequst;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择个人网盘文件界面
 */
public class ChoicePersonalFileFragment extends BaseFragment implements NetWorkCallback, OnBack {


    /**
     * Sent with every request as the page size; together with mPageCurrent it selects which slice
     * of the folder comes back.
     */
    public static final int mPageSize = 10;
    /**
     * Page to request next: refreshFileData resets it to 1 and each successful response increments
     * it, so after page 1 loads it holds 2.
     */
    public int mPageCurrent = 1;                        //当前页面

    private ListView mFileListView;
    private PullToRefreshListView mPullToRefreshListView;
    private TextView mSearch;

    private ChoicePersonalFileAdapter mAdapter;
    private List<FileBean.RowsEntity> mFileList;
    private TextView mTextView;
    /**
     * Set by onBackClick just before the parent folder reloads, so success pops the path stack
     * instead of pushing; cleared after any successful page and on every item tap.
     */
    private boolean isBack = false;

    /**
     * Folder being listed or requested; it is changed before the request goes out, so while a
     * response is pending it already names the target folder.
     */
    private String mCurrentParentId = "0";         //根目录id
    /**
     * Folder id to display name, used for the head bar title; the root "0" is filled in onCreate
     * and each folder is added when tapped.
     */
    private Map<String, String> mFileNames;
    /**
     * Stack of entered folder ids with the top as the folder on screen, e.g. root then folder "12"
     * gives ["0","12"].
     */
    private ArrayList<String> currentPath;

    private ChoiceCloudDiskActivity activity;
    private DownloadManager mDownloadManager;
    /**
     * Request code for ChoiceDownLoadActivity, matched in onActivityResult.
     */
    private final int DOWNLOAD_REQUEST = 145;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 监听请求完成时的通知
        NetWorkObserver.getInstance().addObserver(this, GetPersonFileRequst.class);

        // The cast requires the host to be a ChoiceCloudDiskActivity, because setOnBack,
        // setHeadBarTitle and setResult are called on it later.
        activity = (ChoiceCloudDiskActivity) getActivity();
        //已进入的目录id
        currentPath = new ArrayList<>();
        //资料列表
        mFileList = new ArrayList<>();
        //记录根目录的名称
        mFileNames = new HashMap<>();
        mFileNames.put("0", getResources().getString(R.string.foot_tab_text_myfile));
        mDownloadManager = DownloadManager.getInstance(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_file, container, false);

        // initView must run first because initData sets the adapter on the list it finds;
        // refreshFileData then loads page 1 of the root.
        initView(view);
        initData();
        refreshFileData();
        return view;
    }

    private void initView(View view){
        //没数据时的显示
        mTextView = (TextView) view.findViewById(R.id.empty_view);
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.personalfile_listview_refresh);
        // Pull-down reloads from page 1; pull-up asks for whatever page the last successful
        // response left in mPageCurrent.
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
        //准备文件夹等顶部信息
        View headView;
        headView = View.inflate(activity, R.layout.refreshlistview_head, null);
        mSearch = (TextView) headView.findViewById(R.id.personal_tv_search);
        mFileListView.setDivider(null);
        // Both directions start enabled; setEmptyShow and success narrow this once data arrives.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        
    }

    private void initData(){
        //准备数据
        mAdapter = new ChoicePersonalFileAdapter(getActivity(), mFileList);
        mFileListView.setAdapter(mAdapter);
        mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isBack = false;
                // The click position counts a list header row before the first file, hence the
                // minus one.
                FileBean.RowsEntity rowsEntity = mFileList.get(position - 1);
                String mExt = rowsEntity.getExt();
                // An empty extension marks a folder. Its name is stored after the request is sent,
                // which still works because success posts its UI work to run after this click
                // handler returns.
                if ("".equals(mExt)) {
                    //说明是文件夹，否则是文件
                    mCurrentParentId = rowsEntity.getAutoId();
                    refreshFileData();
                    mFileNames.put(mCurrentParentId, rowsEntity.getName());
                } else {
                    //如果点击的是文件
                    isDownloadOrShow(rowsEntity);
                }
            }
        });

        // Makes this fragment the activity's back handler so onBackClick walks up folders.
        activity.setOnBack(this);
        activity.setHeadBarTitle(mFileNames.get("0"));
    }

    /**
     * An empty list shows the empty view and turns pulling off; otherwise both pulls are enabled,
     * which success may narrow right after.
     */
    private void setEmptyShow(){
        if (mFileList.size() != 0) {
            mTextView.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }

    private void refreshFileData(){
        mPageCurrent = 1;
        getFileData();
    }


    public void getFileData() {
        // The progress dialog stays up until success or fail cancels it.
        DialogUtil.getInstance().showProgressDialog(activity);

        // Nothing here advances the page, so calling again before a response arrives requests the
        // same page again.
        CloudDiskNetWork.getInstance().sendRequest(new GetPersonFileRequst(mCurrentParentId, mPageCurrent, ChoicePersonalFileFragment.mPageSize));

    }

    @Override
    public void fail(int errorCode, String message, Object... args) {
        // If the fragment is detached, only the dialog is closed and no view is touched.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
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
    public void success(final String responseString, final Response response, final Object... args) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    try {
                        Request request = response.request();
                        if (request != null && request.tag() != null) {
                            // The request tag selects the handling; a tag other than
                            // "GetPersonFileRequst" is ignored apart from the dialog already being
                            // closed.
                            switch (request.tag().toString()) {
                                case "GetPersonFileRequst":
                                    mPullToRefreshListView.onRefreshComplete();
                                    // TextUtils.isEmpty also rejects a null body, so a null or
                                    // empty body gives the network-exception toast.
                                    if (!"".equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                        FileBean mFileBean = new Gson().fromJson(responseString, FileBean.class);
                                        if (mFileBean.getStatus().equals("SUCCESS")) {
                                            // Page 1 means a folder was opened or reloaded: back
                                            // pops the stack, forward pushes the id unless
                                            // present, e.g. a pull-down in "12" with ["0","12"]
                                            // pushes nothing.
                                            if (mPageCurrent == 1) {
                                                if (isBack) {
                                                    if (currentPath.size() > 0)
                                                        currentPath.remove(currentPath.size() - 1);
                                                } else {
                                                    if (!currentPath.contains(mCurrentParentId)) {
                                                        currentPath.add(mCurrentParentId);
                                                    }
                                                }
                                                mFileList.clear();
                                                activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
                                            }
                                            isBack = false;
                                            // Advanced only after a successful page, so a failed
                                            // load retries the same page.
                                            mPageCurrent++;
                                            mFileList.addAll(mFileBean.getRows());
                                            mAdapter.notifyDataSetChanged();
                                            setEmptyShow();
                                            //下一页无数据，设置刷新模式为：只允许向下拉刷新
                                            if (mFileBean.getRows().size() == 0 || mPageCurrent > mFileBean.getPageTotal()) {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                            } else {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                            }
                                        } else {
                                            // A non-SUCCESS status shows the server message and
                                            // leaves the list, page and path stack unchanged.
                                            DialogUtil.showToast(activity, mFileBean.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors such as malformed JSON are printed and swallowed; the
                        // dialog and refresh indicator were already closed above.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Posted so the scroll to the top runs on the view's message queue after pending
            // layout.
            mPullToRefreshListView.post(new Runnable() {
                @Override
                public void run() {
                    mPullToRefreshListView.getRefreshableView().scrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("testLog", "onHiddenChanged");
        // When shown again, it takes back the activity's back handler so back presses return here.
        if (!hidden) {//未被隐藏
            activity.setOnBack(this);
        }
    }

    @Override
    public boolean onBackClick() {
        // The top of the stack is the folder on screen. At the root or with an empty stack the
        // picker closes; otherwise the entry below the top loads, e.g. ["0","12","34"] loads "12"
        // and success pops to ["0","12"].
        if (currentPath.size() > 0) {
            String path = currentPath.get(currentPath.size() - 1);
            if (TextUtils.equals("0", path)) {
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
    public void onDestroy() {
        // Unregisters so no further responses reach this destroyed fragment.
        NetWorkObserver.getInstance().removeObserver(this, GetPersonFileRequst.class);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null data from the download screen is passed up as RESULT_OK and the picker
        // closes; resultCode itself is not checked.
        if (requestCode == DOWNLOAD_REQUEST && data != null) {
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }

    }

    /**
     * Files over the AppUtils.isLargeThan limit are refused with a toast. With a stored download
     * task, the file must have the task's file name, the task's MD5 must equal the server MD5, and
     * the local file's MD5 must match. With no task, the file is looked up by its server name and
     * its MD5 checked.
     */
    private void isDownloadOrShow(FileBean.RowsEntity rowsEntity) {
        boolean downloadComplete = false;
        String filePath = "";
        if (AppUtils.isLargeThan(rowsEntity.getSize())) {
            Toast.makeText(activity, "邮箱附件不支持大文件上传", Toast.LENGTH_SHORT).show();
        } else {
            DownloadTask task = mDownloadManager.getDBTaskById(rowsEntity.getAutoId());
            if (task != null) {
                String md5 = task.getFileMD5();
                if (TextUtils.equals(md5, rowsEntity.getMD5())) {
                    filePath = FileUtils.getDownloadPath() + task.getFileName();
                    File file = new File(filePath);
                    if (file.exists() && FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {
                        downloadComplete = true;
                    }
                }
            } else {
                filePath = FileUtils.getDownloadPath() + rowsEntity.getName();
                File file = new File(filePath);
                if (file.exists() && FileUtils.getMD5(file).equals(rowsEntity.getMD5())) {
                    downloadComplete = true;
                }
            }
            if (downloadComplete) {
                // The host receives the local path, display name and server-reported size under
                // these keys.
                Intent intent = new Intent();
                intent.putExtra("filePath", filePath);
                intent.putExtra("fileName", rowsEntity.getName());
                intent.putExtra("fileSize", rowsEntity.getSize());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                goToDownload(rowsEntity);
            }
        }
    }
    /**
     * Needs a network connection. Confirming opens ChoiceDownLoadActivity with the row and a
     * source tag, started from the fragment so its result comes back to this onActivityResult
     * under DOWNLOAD_REQUEST.
     */
    private void goToDownload(final FileBean.RowsEntity rowsEntity) {
        boolean isNetConnect = NetWorkUtil.isNetworkConnected(activity);
        if (isNetConnect) {
            CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
            customBuilder.setTitle("提示")
                    .setMessage("该文件未下载 需先下载才能上传 是否立刻下载?")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(activity, ChoiceDownLoadActivity.class);
                            intent.putExtra("downloadfile", rowsEntity);
                            intent.putExtra("downloadFrom", "downloadFromPersonalfile");
                            startActivityForResult(intent, DOWNLOAD_REQUEST);
                        }
                    });
            CustomDialog dialog = customBuilder.create();
            dialog.show();

        } else {
            // Without a connection, only a toast is shown and no download screen opens.
            Toast.makeText(activity, "网络连接有问题", Toast.LENGTH_SHORT).show();

        }
    }
}
