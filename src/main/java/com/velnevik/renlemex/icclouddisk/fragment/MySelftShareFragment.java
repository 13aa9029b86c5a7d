/*
 * Lists the files the user has shared, one folder level at a time, and lets the user browse into
 * folders, open files for download, view share details, edit a top-level share or cancel a share.
 * Each server call goes through CloudDiskNetWork, and its answer comes back through the
 * NetWorkCallback methods. Those methods switch on the request tag and update the list on the UI
 * thread. The row list, the page counter, the current folder id, the folder-name map and the
 * currentPath stack are shared by the click handlers, the back handler and the success callback.
 * The host must be a CloudDiskActivity, which supplies the title bar, the popup anchor and the
 * back hook.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.velnevik.renlemex.icclouddisk.activity.SharingActivity;
import com.velnevik.renlemex.icclouddisk.dialog.WarmPromptDialog;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.MySelfShareAdapter;
import com.velnevik.renlemex.icclouddisk.interf.FileOperateInterface;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.ResultInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.ShareDetailInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.MySelfShareCancelRequst;
import com.velnevik.renlemex.icclouddiskservice.request.MySelfShareDeTailRequst;
import com.velnevik.renlemex.icclouddiskservice.request.MySelfShareFileRequst;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.CacheUtil;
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
 * Implements FileOperateInterface so the adapter's row actions reach onFileOperate,
 * NetWorkCallback for request results, and OnBack so the activity can route its back action to
 * onBackClick.
 */
public class MySelftShareFragment extends BaseFragment implements FileOperateInterface,NetWorkCallback,OnBack{

    // 文件列表控件
    private ListView mFileListView;
    /**
     * Wraps mFileListView; its mode switches between DISABLED and BOTH, so pull-down refresh and
     * pull-up paging are possible only while there is data.
     */
    private PullToRefreshListView mPullToRefreshListView;
    // 暂无文件数据
    private TextView mEmpty;
    /**
     * Header bar owned by the activity, used here only as the anchor under which the share-detail
     * popup is shown.
     */
    private RelativeLayout mHeadLayout;
    // 文件信息列表
    private List<FileBean.RowsEntity> mRowsEntityList;
    /**
     * Holds a reference to mRowsEntityList itself, so the list is cleared and filled in place and
     * then notifyDataSetChanged is called.
     */
    private MySelfShareAdapter mAdapter;
    // 当前页
    public int mPageCurrent = 1;
    private CloudDiskActivity activity;
    // 每页显示的数量
    private static int mPageSize = 50;
    /**
     * Id of the folder whose contents are shown; "0" is the root, whose title is put into
     * mFileNames in onCreate.
     */
    private String mCurrentParentId = "0";
    // 当前路径
    private ArrayList<String> currentPath;
    // 保存文件夹名
    private Map<String, String> mFileNames;
    //文件下载管理类
    private DownloadManager mDownloadManager;
    /**
     * Kept in a field so the close-button listener created along with it can dismiss it.
     */
    private PopupWindow mSharePopupWindow;
    private WarmPromptDialog mCustomDialog;
    /**
     * Row index of the last row action; createCustomDialog reads it to put that row's name into
     * the confirmation text.
     */
    private int mPosition;
    /**
     * Set by onBackClick so the next page-1 response does not push the folder id onto currentPath
     * again; cleared on each successful list response and on each row click.
     */
    private boolean isBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 网络监听注册
        NetWorkObserver.getInstance().addObserver(this, MySelfShareFileRequst.class);
        // Registers for all three request types this fragment sends, so their responses reach
        // success or fail; onDestroy removes the same three.
        NetWorkObserver.getInstance().addObserver(this, MySelfShareCancelRequst.class);
        NetWorkObserver.getInstance().addObserver(this, MySelfShareDeTailRequst.class);
        // The cast requires the host to be a CloudDiskActivity; the fragment is already attached
        // when onCreate runs.
        activity = (CloudDiskActivity) getActivity();
        //文件数据的数组
        mRowsEntityList = new ArrayList<FileBean.RowsEntity>();
        //当前路径
        currentPath = new ArrayList<String>();
        //文件名的map
        mFileNames = new HashMap<>();
        //根目录的名字
        mFileNames.put("0", getResources().getString(R.string.foot_tab_text_share));
        // Taken from the activity once and reused as the popup anchor in
        // onCreateShareFileDetailnfoPopupWindow.
        mHeadLayout = activity.getmHeadLayout();
        mDownloadManager = DownloadManager.getInstance(activity);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, null);
        // Views must be found before initData wires the listeners and the adapter, and the first
        // request goes out only after the adapter exists, so the response has a list to fill.
        initView(view);
        initData();
        //获取文件列表
        refreshFileData();
        return view;
    }

    /**
     * 初始化View
     * @param view
     */
    private void initView(View view) {
        mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.share_refresh_filelist);
        mEmpty = (TextView) view.findViewById(R.id.empty_view);
    }

    /**
     * 设置参数
     */
    private void initData() {
        // Makes the activity send back presses to onBackClick; onHiddenChanged repeats this each
        // time the fragment is shown again.
        activity.setOnBack(this);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads the current folder from page 1.
                refreshFileData();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up asks for the page in mPageCurrent, which the previous successful
                // response already advanced.
                getFileData();
            }
        });
        mFileListView = mPullToRefreshListView.getRefreshableView();
        mFileListView.setDivider(null);
        // Pulling stays off until a response with rows switches the mode to BOTH.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAdapter = new MySelfShareAdapter(activity, this.mRowsEntityList, this);
        mFileListView.setAdapter(mAdapter);
        mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                //当前是文件夹界面，不是详细信息界面
                isBack = false;
                // The clicked position is one higher than the index into mRowsEntityList, so
                // position 1 maps to entry 0.
                FileBean.RowsEntity entity = mRowsEntityList.get(position - 1);
                String ext = entity.getExt();
                // An empty extension marks a folder; any other row is treated as a file and opened
                // in DownLoadActivity with the whole row entity.
                if ("".equals(ext)) {
                    //点击的是文件夹则进入相应的文件夹
                    mCurrentParentId = entity.getId();
                    // The folder id is pushed onto currentPath only when the page-1 response
                    // arrives, and the name stored next is what that response sets as the title.
                    refreshFileData();
                    //保存文件夹名称
                    mFileNames.put(mCurrentParentId, entity.getName());
                } else {
                    //当前是点击的文件界面，详细信息界面
                    Intent intent = new Intent(activity, DownLoadActivity.class);
                    intent.putExtra("downloadfile", entity);
                    // Tells DownLoadActivity that the request comes from the share list.
                    intent.putExtra("downloadFrom", "downloadFromShare");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 刷新文件列表信息
     */
    private void refreshFileData() {
        // 重置页数
        mPageCurrent = 1;
        //获取文件列表
        getFileData();
    }

    /**
     * 获取文件列表
     */
    public void getFileData() {
        // Sends the current folder and page; success or fail cancels the progress dialog shown
        // here.
        DialogUtil.getInstance().showProgressDialog(activity);
        CloudDiskNetWork.getInstance().sendRequest(new MySelfShareFileRequst(mCurrentParentId, mPageCurrent, mPageSize));
    }

    /**
     * 获取分享文件的详情信息
     *
     * @param fileid
     */
    private void sendShareDetail(String fileid) {
        DialogUtil.getInstance().showProgressDialog(getActivity());
        CloudDiskNetWork.getInstance().sendRequest(new MySelfShareDeTailRequst(fileid));
    }

    @Override
    public void getNewFolderName(String name, String operatetype) {

    }

    @Override
    public void onFileOperate(String fileId, String operateType, int positon) {
        // Stored so createCustomDialog can read the row name while building its message.
        mPosition = positon;
        // The action is picked by comparing operateType with localized string resources, so the
        // adapter has to pass exactly those texts.
        if (operateType.equals(getResources().getString(R.string.edit))) {
            // Editing opens SharingActivity only at the top level, where currentPath holds at most
            // the root id; inside a subfolder the edit action does nothing.
            if (currentPath.size() <= 1) {
                Intent intent = new Intent(activity, SharingActivity.class);
                intent.putExtra("file_entity", mRowsEntityList.get(mPosition));
                intent.putExtra("outlinksharefrom", "outlinksharefromShare");
                startActivity(intent);
            }

        } else if (operateType.equals(getResources().getString(R.string.detail))) {
            // Fetches the share details; the popup is built when the response arrives in success.
            sendShareDetail(mRowsEntityList.get(positon).getId());
        } else if (operateType.equals(getResources().getString(R.string.cancelshare))) {
            // Cancelling asks for confirmation first; the request is sent only from the dialog's
            // button.
            createCustomDialog(mRowsEntityList.get(positon).getId());
        }
    }

    /**
     * 创建取消分享对话框
     *
     * @param id
     */
    private void createCustomDialog(final String id) {
        mCustomDialog = null;
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(activity);
        // The message uses the row at mPosition, which onFileOperate set to the same row whose id
        // is passed in here.
        builder.setTitle(getResources().getString(R.string.warmprompt))
                .setMessage(
                        getResources().getString(R.string.surecancel) + mRowsEntityList.get(mPosition).getName()
                                + getResources().getString(R.string.linkshares))
                .setNegativeButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This handler belongs to the button set with setNegativeButton and
                        // labelled sure; the button labelled thanks only dismisses the dialog.
                        sendCancelShare(id);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.thanks),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

        mCustomDialog = builder.create();
        // Touching outside the dialog does not close it.
        mCustomDialog.setCanceledOnTouchOutside(false);
        mCustomDialog.show();
    }

    /**
     * 发送取消分享请求
     *
     * @param id
     */
    private void sendCancelShare(String id) {
        DialogUtil.getInstance().showProgressDialog(getActivity());
        // A successful response reloads the list from page 1 and flags the personal file list for
        // reload.
        CloudDiskNetWork.getInstance().sendRequest(new MySelfShareCancelRequst(id));
    }

    /**
     * Fills a full-screen popup from the first row of the detail response and shows it below the
     * activity's header bar.
     */
    private void onCreateShareFileDetailnfoPopupWindow(ShareDetailInfo sharedetailinfo) {
        mSharePopupWindow = new PopupWindow();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sharefiledetail_popupwindow, null);
        //关闭
        TextView close = (TextView) view.findViewById(R.id.sharefile_tv_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSharePopupWindow.dismiss();
            }
        });
        //分享文件名称
        TextView filename = (TextView) view.findViewById(R.id.sharefile_tv_name);
        //分享文件大小
        TextView filesize = (TextView) view.findViewById(R.id.sharefile_tv_size);
        //接收人
        TextView shareTo = (TextView) view.findViewById(R.id.sharefile_tv_shareto);
        //说明
        TextView description = (TextView) view.findViewById(R.id.sharefile_tv_description);
        //接收方操作
        TextView fileoperate = (TextView) view.findViewById(R.id.sharefile_tv_receiveoperate);
        //分享时间
        TextView createTime = (TextView) view.findViewById(R.id.sharefile_tv_sharefilecreatetime);
        //更新时间
        TextView updateTime = (TextView) view.findViewById(R.id.sharefile_tv_sharefileupdatetime);
        ShareDetailInfo.ShareFileEntity entity = null;
        // Only the first detail row is shown.
        if (sharedetailinfo.getRows() != null && sharedetailinfo.getRows().size() > 0) {
            entity = sharedetailinfo.getRows().get(0);
        }
        filename.setText(entity.getName());
        filesize.setText(entity.getSize());
        // 根据接收类型拼接接收人员单位等名称
        String shareType = entity.getSharetype();
        StringBuilder shareToSB = new StringBuilder();
        // Share type "0" lists users, "1" departments and "2" groups; a comma follows each name,
        // so users A and B give "A,B,".
        if ("0".equals(shareType)) {
            List<ShareDetailInfo.ShareFileEntity.User> userList = entity.getUserList();
            for (ShareDetailInfo.ShareFileEntity.User user : userList) {
                shareToSB.append(user.getName());
                shareToSB.append(",");
            }
        } else if ("1".equals(shareType)) {
            List<ShareDetailInfo.ShareFileEntity.Department> departmentList = entity.getDepartmentList();
            for (ShareDetailInfo.ShareFileEntity.Department department : departmentList) {
                shareToSB.append(department.getName());
                shareToSB.append(",");
            }
        } else if ("2".equals(shareType)) {
            List<ShareDetailInfo.ShareFileEntity.Group> groupList = entity.getGroupList();
            for (ShareDetailInfo.ShareFileEntity.Group group : groupList) {
                shareToSB.append(group.getName());
                shareToSB.append(",");
            }
        }
        String shareTos = shareToSB.toString();
        if (shareTos != "" && !TextUtils.isEmpty(shareTos)) {
            // Drops the trailing comma, so "A,B," becomes "A,B"; with any other share type or an
            // empty list, the receiver field keeps its layout text.
            shareTo.setText(shareTos.substring(0, shareTos.length() - 1));
        }
        description.setText(entity.getDescription());
        //接收人操作
        String permissions = entity.getPermissions();
        if (permissions != null) {
            // The letters r, w and s stand for read, write and upload. One letter gives a single
            // label. Two letters match only the orders rw, rs and sw, so "wr" leaves the field
            // unset. Any other length shows read/write/upload.
            if (permissions.length() == 1) {
                if (permissions.contains("r")) {
                    fileoperate.setText(getResources().getString(R.string.onlyreading));
                } else if (permissions.contains("w")) {
                    fileoperate.setText(getResources().getString(R.string.write));
                } else if (permissions.contains("s")) {
                    fileoperate.setText(getResources().getString(R.string.upload));
                }
            } else if (permissions.length() == 2) {
                if (permissions.contains("rw")) {
                    fileoperate.setText(getResources().getString(R.string.readwrite));
                } else if (permissions.contains("rs")) {
                    fileoperate.setText(getResources().getString(R.string.read) + "/" + getResources().getString(
                            R.string.upload));
                } else if (permissions.contains("sw")) {
                    fileoperate.setText(getResources().getString(R.string.write) + "/" + getResources().getString(
                            R.string.upload));
                }
            } else {
                fileoperate.setText(getResources().getString(R.string.read) + "/" + getResources().getString(
                        R.string.write) + "/" + getResources().getString(R.string.upload));
            }
        }
        createTime.setText(entity.getLastModified());
        updateTime.setText(entity.getLastModified());
        mSharePopupWindow.setContentView(view);

        // 设置弹窗宽高
        mSharePopupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        mSharePopupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        //popupwindow的焦点及反映

        mSharePopupWindow.setFocusable(true);
        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 0xb0000000 is black at alpha 0xb0 (176 of 255), which dims the screen behind the popup.
        mSharePopupWindow.setBackgroundDrawable(dw);
        // Taps outside the popup do not close it; its close button dismisses it.
        mSharePopupWindow.setOutsideTouchable(false);
        // Shown directly below mHeadLayout with no offset.
        mSharePopupWindow.showAsDropDown(mHeadLayout, 0, 0);

    }

    /**
     * 设置空提示的展示
     */
    private void setEmptyShow() {
        // Also sets the pull mode, which success then overrides based on the size of the page just
        // received.
        if (this.mRowsEntityList.size() != 0) {
            mEmpty.setVisibility(View.GONE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

    }

    @Override
    public void fail(int errorCode, String msg, Object... objects) {
        // UI work is posted to the main thread with runOnUiThread; when the fragment is no longer
        // attached, only the progress dialog is closed.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    DialogUtil.getInstance().cancelProgressDialog();
                    if (mPullToRefreshListView != null) {
                        // Ends any pull gesture in progress so the list leaves its loading state.
                        mPullToRefreshListView.onRefreshComplete();
                    }
                    DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                }
            });
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... objects) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.getInstance().cancelProgressDialog();
                    Request request = response.request();
                    try {
                        if (response != null && request != null) {
                            // The request tag's text picks which of the three registered requests
                            // this response answers; any other tag only closes the progress
                            // dialog.
                            switch (request.tag().toString()) {
                                case "MySelfShareFileRequst"://分享文件列表
                                    mPullToRefreshListView.onRefreshComplete();
                                    // An empty body is reported as a network error and the list is
                                    // left unchanged.
                                    if (!"".equals(responseString) && !TextUtils.isEmpty(responseString)) {
                                        //先解析成功标识
                                        FileBean fileBean = new Gson().fromJson(responseString, FileBean.class);
                                        if (fileBean.getStatus().equals("SUCCESS")) {
                                            // A page-1 response replaces the list. If the folder
                                            // was entered rather than returned to, its id is also
                                            // pushed onto currentPath, and contains prevents a
                                            // duplicate when the same folder is refreshed.
                                            if (mPageCurrent == 1) {
                                                if (!isBack && !currentPath.contains(mCurrentParentId)) {
                                                    //当前是文件夹界面，不是详细信息界面
                                                    currentPath.add(mCurrentParentId);
                                                }
                                                mRowsEntityList.clear();
                                                //获取文件夹的对应的名字
                                                activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
                                            }
                                            isBack = false;
                                            //获取文件列表成功，页码增加
                                            mPageCurrent++;
                                            // Example: a refresh sends page 1; this response
                                            // clears and fills the list and sets mPageCurrent to
                                            // 2, so the next pull-up asks for page 2 and appends
                                            // its rows.
                                            mRowsEntityList.addAll(fileBean.getRows());
                                            mAdapter.notifyDataSetChanged();
                                            setEmptyShow();
                                            int mCurrentSize = fileBean.getRows().size();
                                            // An empty page turns pulling off even when earlier
                                            // pages filled the list, so paging stops after the
                                            // first empty page; a non-empty page allows both
                                            // directions.
                                            if (mCurrentSize == 0) {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                            } else {
                                                mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
                                            }
                                        } else {
                                            DialogUtil.showToast(activity, fileBean.getMsg());
                                        }
                                    } else {
                                        DialogUtil.showToast(activity, getResources().getString(R.string.networkexception));
                                    }
                                    break;
                                case "MySelfShareCancelRequst"://取消分享
                                    //取消分享后要重新刷新页面数据
                                    ResultInfo reulstinfo = new Gson().fromJson(responseString, ResultInfo.class);
                                    if (reulstinfo.getStatus().equals("SUCCESS")) {
                                        // Reloads the current folder from page 1 and sets a cached
                                        // flag under PERSONNALFILE_REFRESH_DATA.
                                        refreshFileData();
                                        CacheUtil.getInstance().setValueByKey("PERSONNALFILE_REFRESH_DATA",
                                                "true");
                                    } else {
                                        DialogUtil.showToast(activity, reulstinfo.getMsg());
                                    }
                                    break;
                                case "MySelfShareDeTailRequst"://分享详情
                                    ShareDetailInfo sharedetailinfo = new Gson().fromJson(
                                            responseString, ShareDetailInfo.class);
                                    if (sharedetailinfo.getStatus().equals("SUCCESS")) {
                                        // The popup is built only on SUCCESS; any other status
                                        // shows the server's message.
                                        onCreateShareFileDetailnfoPopupWindow(sharedetailinfo);
                                    } else {
                                        DialogUtil.showToast(activity, sharedetailinfo.getMsg());
                                    }
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or view error ends here with a short toast, including a status
                        // missing from the JSON, which makes getStatus return null.
                        Toast.makeText(activity, "获取数据异常", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When the fragment is shown again, the title is restored and a pending
            // MYSELFSHARE_REFRESH_DATA flag is consumed; the flag is reset to false before the
            // reload, so it triggers only one refresh.
            activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
            String iskey = CacheUtil.getInstance().getValueByKey("MYSELFSHARE_REFRESH_DATA");
            if (TextUtils.equals(iskey, "true")) {
                CacheUtil.getInstance().setValueByKey("MYSELFSHARE_REFRESH_DATA", "false");
                refreshFileData();
            }
            // Registers again on each show, so back presses return to onBackClick.
            activity.setOnBack(this);
        }
    }

    @Override
    public void onDestroy() {
        // 网络监听移除
        NetWorkObserver.getInstance().removeObserver(this, MySelfShareCancelRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, MySelfShareDeTailRequst.class);
        NetWorkObserver.getInstance().removeObserver(this, MySelfShareFileRequst.class);
        // The three registrations made in onCreate are removed before super.onDestroy runs.
        super.onDestroy();
    }

    @Override
    public boolean onBackClick() {
        // currentPath is the stack of folder ids from the root. Example: [0, a, b] pops b and
        // shows a with isBack set, so a is not pushed again; [0] or an empty path finishes the
        // activity.
        if (currentPath.size() > 0) {
            String lastObj = currentPath.get(currentPath.size() - 1);
            if (TextUtils.equals("0", lastObj)) {
                activity.finish();
            } else {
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

    /**
     * 本地已有相同文件时直接打开，否则跳转到下载界面
     *
     * @param mFileEnity
     */
    private void goToDetail11(final FileBean.RowsEntity mFileEnity) {
        String fileId = mFileEnity.getId();
        DownloadTask mDownloadTask = mDownloadManager.getDBTaskById(fileId);
        if (mDownloadTask == null) {
            //取得默认保存文件路径
            File file = new File(FileUtils.getDownloadPath() + mFileEnity.getName());
            //此文件存在,并且MD5一样
            if (file.exists() && FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {
                try {
                    //将此下载任务存到apk数据库中
                    DownloadDBEntity dbEntity = new DownloadDBEntity(fileId, Long.valueOf(file.length()), Long.valueOf(
                            file.length()), ConfigUtilCloudDisk.getInst().getDownloadUrl(fileId),
                            FileUtils.getDownloadPath() + mFileEnity.getName(), mFileEnity.getName(), 5, mFileEnity
                            .getMD5(), "");
                    mDownloadManager.insertOrReplace(dbEntity);
                    //打开本地文件
                    JQFileOpenHelper.open(activity, file);
                    // 打开文件以后不跳转到下载界面
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            String md5 = mDownloadTask.getFileMD5();
            if (TextUtils.equals(md5, mFileEnity.getMD5())) {
                File file = new File(FileUtils.getDownloadPath() + mDownloadTask.getFileName());
                if (file.exists() && FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {
                    //打开本地文件
                    JQFileOpenHelper.open(activity, file);
                    return;
                }
            }
        }
        Intent intent = new Intent(activity, DownLoadActivity.class);
        intent.putExtra("downloadfile", mFileEnity);
        intent.putExtra("downloadFrom", "downloadFromShare");
        startActivity(intent);
    }
}
