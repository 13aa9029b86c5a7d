/*
 * Lists the files and folders shared with the user, 50 rows per request, and lets them browse into
 * folders and back out. getFileData sends a request for the folder in mCurrentParentId and the
 * page in mPageCurrent. The reply reaches success or fail through the observer registered in
 * onCreate and is handled on the UI thread. A first-page reply replaces the list, pushes or pops
 * currentPath and sets the title from mFileNames; later pages are appended. isBack, set by
 * onBackClick, decides whether that first-page reply pops or pushes the path.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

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
import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.DownLoadActivity;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.ReceiveShareAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.ReceiveShareFileRequst;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import git.dzc.downloadmanagerlib.download.DownloadDBEntity;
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
 * Acts as the network callback for its own requests and as the back handler its activity calls.
 * Both roles share the paging and path fields below.
 */
public class ReceivedShareFragment extends BaseFragment implements NetWorkCallback, OnBack {

    private  PullToRefreshListView mPullToRefreshListView;
    private List<FileBean.RowsEntity> mFileList;
    private ListView mFileListView;
    private ReceiveShareAdapter mAdapter;
    /**
     * Holds the next page to request, not the page on screen. refreshFileData resets it to 1 and
     * each successful reply increments it.
     */
    public int mPageCurrent = 1;
    /**
     * Rows asked for per request; it is static, so every instance shares it.
     */
    private static int pageSize = 50;
    private TextView mTextView;
    /**
     * "0" is the root folder id and also the key of the root title in mFileNames.
     */
    private String mCurrentParentId = "0";
    private CloudDiskActivity activity;
    /**
     * Maps a folder id to the name shown in the head bar. The root is seeded in onCreate and each
     * folder is added when tapped, so a name is never removed.
     */
    private Map<String, String> mFileNames;
    /**
     * Acts as a stack of folder ids, root first. It changes only on a successful first-page reply,
     * never when a request is merely sent.
     */
    private ArrayList<String> currentPath;//当前Id路径
    /**
     * When true, the next first-page reply pops currentPath instead of pushing. Every successful
     * reply resets it to false.
     */
    private boolean isBack;//是否是返回操作
    private DownloadManager mDownloadManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration success and fail never fire for ReceiveShareFileRequst.
        // onDestroy removes it again.
        NetWorkObserver.getInstance().addObserver(this, ReceiveShareFileRequst.class);
        activity = (CloudDiskActivity) getActivity();
        mFileList = new ArrayList<>();
        currentPath = new ArrayList<>();
        mFileNames = new HashMap<>();
        mFileNames.put("0", getResources().getString(R.string.foot_tab_text_recieve));
        mDownloadManager = DownloadManager.getInstance(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_received_share, null);
        initView(view);
        // initData needs the views found by initView, and its adapter must exist before
        // refreshFileData's reply fills mFileList.
        initData();
        refreshFileData();
        setValues();
        return view;
    }

    private void initView(View view) {
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.receive_refreshlistview_files);
        mTextView = (TextView) view.findViewById(R.id.receive_tv_empty);
    }

    private  void setValues(){
        activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
    }

    private void initData() {
        activity.setOnBack(this);
        activity.setBackBtnVisibility(true);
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
        mFileListView.setDivider(null);
        // Pulling starts disabled; setEmptyShow and success enable it once rows arrive.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new ReceiveShareAdapter(activity, mFileList);
        mFileListView.setAdapter(mAdapter);
        mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isBack = false;
                // The offset by one skips the header row that the pull-to-refresh list puts at
                // position 0 of its inner ListView.
                FileBean.RowsEntity mEntity = mFileList.get(position - 1);
                String mExt = mEntity.getExt();
                // An empty extension marks a folder. Tapping folder "12" named "Docs" stores
                // "12"->"Docs" and loads page 1 of it. The title and path change only when that
                // reply succeeds.
                if ("".equals(mExt)) {
                    mCurrentParentId = mEntity.getId();
                    mFileNames.put(mCurrentParentId, mEntity.getName());
                    refreshFileData();
                } else {
                    // Any entry with an extension is handed to DownLoadActivity along with a
                    // marker saying it came from the share list.
                    Intent intent = new Intent(activity,DownLoadActivity.class);
                    intent.putExtra("downloadfile",mEntity);
                    intent.putExtra("downloadFrom","downloadFromShare");
                    startActivity(intent);
                }

            }
        });
    }

    private void refreshFileData() {
        // Resetting to page 1 makes success clear the list and update the path instead of
        // appending.
        mPageCurrent = 1;
        getFileData();
    }

    private void setEmptyShow() {
        // Rows allow both pull directions; none shows the empty text and disables pulling. success
        // may then override the mode from the page total.
        if (mFileList.size() != 0) {
            mTextView.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

    }

    public void getFileData() {
        // The dialog shown here is cancelled by whichever of success or fail arrives.
        DialogUtil.getInstance().showProgressDialog(activity);
        CloudDiskNetWork.getInstance().sendRequest(new ReceiveShareFileRequst(mCurrentParentId, mPageCurrent, pageSize));
    }


    @Override
    public void fail(int errorCode, String message, Object... args) {
        // With no activity there is no UI thread to post to, so only the dialog is cancelled.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    // Stops the pull animation, so the list can be pulled again after an error.
                    mPullToRefreshListView.onRefreshComplete();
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
                    FileBean mFileBean;
                    Request request = response.request();
                    try {
                        if (!(response == null || request == null)) {
                            // Responses are told apart by the request tag; any other tag is
                            // ignored.
                            switch (request.tag().toString()) {
                                case "ReceiveShareFileRequst":
                                    mPullToRefreshListView.onRefreshComplete();
                                    // An empty body only shows a network-error toast; the list and
                                    // paging stay unchanged.
                                    if ("".equals(responseString) || TextUtils.isEmpty(responseString)) {
                                        DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                    } else {
                                        Gson gson = new Gson();
                                        mFileBean = gson.fromJson(responseString, FileBean.class);
                                        if (mFileBean.getStatus().equals("SUCCESS")) {
                                            // On page 1 a back navigation pops the current folder,
                                            // while forward navigation pushes it unless already
                                            // present. For example, with ["0"] and folder "12"
                                            // opened, the path becomes ["0","12"].
                                            if (mPageCurrent == 1) {
                                                if (isBack){
                                                    if (currentPath.size()>0){
                                                        currentPath.remove(currentPath.size()-1);
                                                    }
                                                }else {
                                                    if (!currentPath.contains(mCurrentParentId)){
                                                        currentPath.add(mCurrentParentId);
                                                    }
                                                }
                                                activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
                                                mFileList.clear();
                                            }
                                            isBack = false;
                                            // After page 1 succeeds this becomes 2, so the next
                                            // pull-up asks for page 2.
                                            mPageCurrent++;
                                            mFileList.addAll(mFileBean.getRows());
                                            mAdapter.notifyDataSetChanged();
                                            setEmptyShow();
                                            // This overrides the mode setEmptyShow just set. With
                                            // pageTotal 3, after the third page mPageCurrent
                                            // becomes 4 > 3 and pulling stops; an empty page stops
                                            // it too.
                                            if (mFileBean.getRows().size() == 0 || mPageCurrent > mFileBean.getPageTotal()) {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                            } else {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                            }
                                        } else {
                                            DialogUtil.showToast(activity, mFileBean.getMsg());
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity,"获取数据异常",Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

    @Override
    public boolean onBackClick() {
        // The top of currentPath is the folder on screen; at the root the activity closes.
        // Otherwise the parent id is loaded with isBack set. With ["0","12"] it loads "0", and on
        // success the path becomes ["0"]. It returns true in every case.
        if (currentPath.size()>0){
            String path = currentPath.get(currentPath.size()-1);
            if (TextUtils.equals("0",path)){
                activity.finish();
            }else {
                isBack = true;
                mCurrentParentId = currentPath.get(currentPath.size()-2);
                refreshFileData();
            }
        }else {
            // An empty path means no reply has succeeded yet, so back just closes the activity.
            activity.finish();
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no reply is delivered to a destroyed fragment.
        NetWorkObserver.getInstance().removeObserver(this,ReceiveShareFileRequst.class);
        super.onDestroy();
    }

    /**
     * Opens a local copy when one can be confirmed, otherwise goes to DownLoadActivity. With no
     * download record, a file in the download dir whose MD5 matches is recorded as finished and
     * opened. With a record of the same MD5, the file is opened only if its MD5 on disk still
     * matches.
     */
    private void goToDetail(FileBean.RowsEntity mFileEnity) {
        String fileId = mFileEnity.getId();
        DownloadTask mDownloadTask = mDownloadManager.getDBTaskById(fileId);
        if (null == mDownloadTask) {
            File dFile = new File(FileUtils.getDownloadPath() + mFileEnity.getName());
            if (dFile.exists() && (FileUtils.getMD5(dFile).equals(mFileEnity.getMD5()))) {
                try {
                    // Completed and total size are both the file length, and status 5 is the value
                    // the transmission list treats as finished.
                    DownloadDBEntity dlEntity = new DownloadDBEntity(fileId, Long.valueOf(dFile.length()),
                            Long.valueOf(dFile.length()), ConfigUtilCloudDisk.getInst().getDownloadUrl(fileId), FileUtils.getDownloadPath() + mFileEnity.getName(), mFileEnity.getName(), Integer.valueOf(5), mFileEnity.getMD5(), "");
                    mDownloadManager.insertOrReplace(dlEntity);
                    JQFileOpenHelper.open(activity,dFile);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String md5 = mDownloadTask.getFileMD5();
            if (TextUtils.equals(md5, mFileEnity.getMD5())) {
                File dFile = new File(FileUtils.getDownloadPath() + mDownloadTask.getFileName());
                if (dFile.exists() && (FileUtils.getMD5(dFile).equals(mFileEnity.getMD5()))) {
                    JQFileOpenHelper.open(activity,dFile);
                    return;
                }
            }
        }
        Intent intent = new Intent(activity,DownLoadActivity.class);
        intent.putExtra("downloadfile",mFileEnity);
        intent.putExtra("downloadFrom","downloadFromShare");
        startActivity(intent);
    }
}
