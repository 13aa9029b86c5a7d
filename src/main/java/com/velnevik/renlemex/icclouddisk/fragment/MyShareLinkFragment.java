/*
 * Shows the user's shared files that have outside links, one folder at a time, with paging, folder
 * navigation and per-item actions to edit, copy or cancel a link. Loads go out as
 * MyLinkShareFileRequst with the current folder id and page, and cancels as
 * MyLinkShareCancelRequst; replies come back through the NetWorkObserver registration into success
 * or fail, which run on the UI thread and dispatch on the request tag. The fields
 * mCurrentParentId, mPageCurrent, currentPath and isBack together track where the user is, and the
 * folder stack is only changed once a first-page load succeeds. Back presses reach onBackClick
 * because the fragment sets itself as the activity's back handler.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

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
import com.velnevik.renlemex.icclouddisk.activity.CloudDiskActivity;
import com.velnevik.renlemex.icclouddisk.activity.OutLinkShareActivity;
import com.velnevik.renlemex.icclouddisk.dialog.WarmPromptDialog;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.MyLinkShareAdapter;
import com.velnevik.renlemex.icclouddisk.interf.FileOperateInterface;
import com.velnevik.renlemex.icclouddiskservice.bean.OutLinkInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.ShareFileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.MyLinkShareCancelRequst;
import com.velnevik.renlemex.icclouddiskservice.request.MyLinkShareFileRequst;
import com.velnevik.renlemex.icclouddiskservice.util.AppUtils;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.icclouddiskservice.util.ToastUtils;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/***
 * 
* @ClassName: MyShareLinkFragment 
*
* @Description: 生成外链的对象是我的分享
 */
public class MyShareLinkFragment extends BaseFragment implements FileOperateInterface,NetWorkCallback,OnBack{
	// 列表展示内容
	private PullToRefreshListView mPullToRefreshListView;
	/**
	 * Inner list of mPullToRefreshListView; item clicks are read from it.
	 */
	private ListView mFileListView;
	// 展示列表内容内的adapter对象
	private MyLinkShareAdapter mAdapter;
	// 列表根据action显示对应的文件信息列表数据
	private List<ShareFileBean.ShareFileEntity> mRowsEntityList;
	// 获取文件的分享列表的封装对象类
	private ShareFileBean mShareFileBean;
	// 加载更多，默认临时这个page最大50
	private static int mPageSize = 50;
	// 默认是从第一页开始
	public int mPageCurrent = 1;
	// 取消外链时的对话框
	private WarmPromptDialog mCustomDialog;
	// 当前所在文件夹的id，根目录是0
	private String mCurrentParentId = "0";
	// 当前要操作的文件在列表中的位置
	private int mPosition;
	/**
	 * Shown instead of the list when mRowsEntityList is empty, as set by setEmptyShow.
	 */
	private TextView mEmpty;
	// 已进入的各级目录的id路径
	private ArrayList<String> currentPath;
	// 是否是点击返回
	private boolean isBack;
	/**
	 * Host activity, cast once in onCreate; used for dialogs, the header title, the back handler
	 * and finishing the screen.
	 */
	private CloudDiskActivity activity;
	// 目录名称,key是id，value是name
	private Map<String, String> mFileNames;

	/**
	 * Registers for both request types here and removes them in onDestroy, so replies reach
	 * success/fail for the fragment's whole lifetime. The root id "0" gets the tab title, so the
	 * header has a name before any folder is opened.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加网络监听
		NetWorkObserver.getInstance().addObserver(this, MyLinkShareFileRequst.class);
		NetWorkObserver.getInstance().addObserver(this, MyLinkShareCancelRequst.class);
		activity = (CloudDiskActivity) getActivity();
		this.mRowsEntityList = new ArrayList<>();
		currentPath = new ArrayList<>();
		mFileNames = new HashMap<>();
		mFileNames.put("0", getResources().getString(R.string.foot_tab_text_share));
	}

	/**
	 * Views must exist before initData wires them, and initData must run before the first load
	 * because success uses mAdapter and mPullToRefreshListView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_link_share, null);
		initView(view);
		initData();
		refreshFileData();
		return view;
	}

	private void initView(View view) {
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.linkshare_refresh_filelist);
		mEmpty = (TextView)view.findViewById(R.id.empty_view);
	}
	
	/**
	 * Pull-down reloads from page 1 and pull-up asks for mPageCurrent, the next page not yet
	 * loaded. Paging stays disabled until setEmptyShow or success turns it on after rows arrive.
	 */
	private void initData() {
		activity.setOnBack(this);
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// 下拉刷新时，获取数据重设模式，并开始获取数据
				refreshFileData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				
				getFileData();
			}
		});

		// 列表绑定数据
		mFileListView = mPullToRefreshListView.getRefreshableView();
		mFileListView.setDivider(null);
		// 通过代码设置，禁止上拉时标志
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mAdapter = new MyLinkShareAdapter(activity, mRowsEntityList,MyShareLinkFragment.this);
		mFileListView.setAdapter(mAdapter);
		mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stepping into a folder is forward navigation, so success must push the folder id
				// rather than pop one.
				isBack = false;
				// The clicked position runs one ahead of mRowsEntityList, so the entry is taken at
				// position - 1.
				ShareFileBean.ShareFileEntity entity = mRowsEntityList.get(position - 1);
				String fileName = entity.getFileName();
				// 扩展名，没有扩展名的是文件夹
				int dotIndex = fileName.lastIndexOf(".");
				// Only a name with no dot counts as a folder: "Photos" gives lastIndexOf -1 and an
				// empty suffix, while "report.pdf" gives ".pdf" and the click is ignored.
				String ssss = dotIndex < 0 ? "" : fileName.substring(dotIndex);
				if ("".equals(ssss)) {
					mCurrentParentId = entity.getFileId();
					// 刷新文件数据
					refreshFileData();
					// Records the folder name so success can set the header title from mFileNames
					// once the first page of this folder loads.
					mFileNames.put(mCurrentParentId,entity.getFileName());
				}
			}
		});
	}
	
	/**
	 * @Title: refreshFileData 
	 * 
	 * @Description: 重新获取数据方法
	 */
	private void refreshFileData() {
		// 初始化页码
		mPageCurrent = 1;
		// Resetting to page 1 makes success clear the list and update the folder stack instead of
		// appending.
		getFileData();
	}
	
	/**
	 * 获取文件信息
	 */
	public void getFileData() {
		// The progress dialog is closed in success or fail, whichever the reply reaches.
		DialogUtil.getInstance().showProgressDialog(activity);
		
		// 获取分享的文件信息，其中传入当前的parentId，来获取parentId下面包含的所有文件，当前的默认是根目录是0
		CloudDiskNetWork.getInstance().sendRequest(
				new MyLinkShareFileRequst(mCurrentParentId, mPageCurrent, mPageSize));
	}
	
	/**
	 * The position is kept in mPosition because the cancel path reads it later, after the confirm
	 * dialog returns.
	 */
	@Override
	public void onFileOperate(String fileId, String type, int positon) {
		mPosition = positon;// 当前要操作的文件在集合中的位置
		//对外链文件编辑操作
		if (type.equals(getResources().getString(R.string.edit))) { // 编辑
			Intent intent = new Intent(activity, OutLinkShareActivity.class);
			intent.putExtra("outlinksharefrom", "outlinksharefromShare");
			intent.putExtra("outlinksharefileInfo", mRowsEntityList.get(mPosition));
			startActivity(intent);
		}else if (type.equals(getResources().getString(R.string.copylink))) { // 复制外链
			ShareFileBean.ShareFileEntity entity = mRowsEntityList.get(mPosition);
			// webLink拼接在复制的外链地址上
			String link = mShareFileBean.getWebLink() + entity.getLink() + (entity.getPassword() == null ? "" : entity.getPassword());
			AppUtils.copyToClipboard(activity,link);
			ToastUtils.toastShow(activity);
		}else if (type.equals(getResources().getString(R.string.cancellinkshare))) { // 取消外链
			createCustomDialog();
		}
	}
	
	@Override
	public void getNewFolderName(String folderName, String operate) {
		
	}
	
	/**
	 * 
	* @Title: createCustomDialog 
	*
	* @Description: 创建取消外链时的对话框
	 */
	private void createCustomDialog() {
		// 自定义对话框
		mCustomDialog = null;
		// The negative button, labelled with R.string.sure, confirms and sends the cancel; the
		// positive one only closes the dialog.
		WarmPromptDialog.Builder customBuilder = new WarmPromptDialog.Builder(activity);
		customBuilder
				.setTitle(getResources().getString(R.string.warmprompt))
				.setMessage(
						getResources().getString(R.string.surecancel)
								+ mRowsEntityList.get(mPosition).getFileName()
								+ getResources().getString(R.string.linkshares))
				// 设置消极按钮
				.setNegativeButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						sendCancelOutLink();
					}
				})
				// 设置积极按钮
				.setPositiveButton(getResources().getString(R.string.thanks), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		mCustomDialog = customBuilder.create();
		// Touching outside does not close the dialog, so it ends only through one of its buttons.
		mCustomDialog.setCanceledOnTouchOutside(false);
		mCustomDialog.show();
	}
	
	/**
	 * @Title: sendCancelOutLink 
	 * 
	 * @Description: 发送取消外链 
	 */
	private void sendCancelOutLink() {
		// Sends both the file id and the entry id of the item chosen in onFileOperate.
		DialogUtil.getInstance().showProgressDialog(activity);
		CloudDiskNetWork.getInstance().sendRequest(new MyLinkShareCancelRequst(
				mRowsEntityList.get(mPosition).getFileId(),mRowsEntityList.get(mPosition).getId()));
	}
	/**
	 * Pull in both directions only while there are rows to show; with none, the empty view shows
	 * and paging stays off.
	 */
	private void setEmptyShow(){
		if (mRowsEntityList.size() != 0) {
			mEmpty.setVisibility(View.GONE);
			// 通过代码设置，允许上拉时标志
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			mEmpty.setVisibility(View.VISIBLE);
			// 通过代码设置，禁止上拉时标志
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}
	
	/**
	 * Without an activity only the progress dialog is closed; otherwise the refresh indicator is
	 * also stopped on the UI thread so a failed pull does not leave it spinning.
	 */
	@Override
	public void fail(int errorCode, final String message, Object... args) {
		if(getActivity() == null){
			DialogUtil.getInstance().cancelProgressDialog();
		}else{
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogUtil.getInstance().cancelProgressDialog();
					mPullToRefreshListView.onRefreshComplete();
				}
			});
		}
	}

	/**
	 * Replies are told apart by the request tag string; success for a list load changes the folder
	 * stack, page counter and rows, and success for a cancel starts a new list load.
	 */
	@Override
	public void success(final String responseString, final Response response, Object... args) {
		if(getActivity() == null){
			DialogUtil.getInstance().cancelProgressDialog();
		}else{
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogUtil.getInstance().cancelProgressDialog();
					Request request = response.request();
					try {
						if (response != null && request != null) {
							switch (request.tag().toString()) {
								// 我的分享的获取文件的分享列表请求
								case "MyLinkShareFileRequst":
									mPullToRefreshListView.onRefreshComplete();
									if ("".equals(responseString) || TextUtils.isEmpty(responseString)) {
										DialogUtil.showToast(activity,getResources().getString(R.string.networkexception));
										return;
									}
									ShareFileBean fileBean = new Gson().fromJson(responseString, ShareFileBean.class);
									if (fileBean.getStatus().equals("SUCCESS")) {// 返回数据正常
										mShareFileBean = fileBean;
										// The first page of a folder settles navigation: a back
										// load pops the folder left, a forward load pushes the new
										// id unless already present, then old rows are dropped.
										// With currentPath ["0","A","B"] and a back load of "A",
										// "B" is popped.
										if (mPageCurrent == 1) {
											if (isBack) {
												if (currentPath.size() > 0) {
													currentPath.remove(currentPath.size() - 1);
												}
											} else {
												if (!currentPath.contains(mCurrentParentId)) {
													currentPath.add(mCurrentParentId);
												}
											}
											mRowsEntityList.clear();
											activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
										}
										isBack = false;
										// mPageCurrent moves on only after a successful load, so a
										// failed pull-up asks for the same page again.
										mPageCurrent = mPageCurrent + 1;
										mRowsEntityList.addAll(fileBean.getRows());
										mAdapter.notifyDataSetChanged();
										setEmptyShow();
										// This overrides setEmptyShow by this page's own size:
										// after 50 rows on page 1, an empty page 2 turns paging
										// off even though the list still has rows.
										if (fileBean.getRows().size() == 0) {
											// 通过代码设置，禁止上拉时标志
											mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
										} else {
											// 通过代码设置，允许上拉时标志
											mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
										}
									} else {
										DialogUtil.showToast(activity,fileBean.getMsg());
										return;
									}
									break;
								case "MyLinkShareCancelRequst":
									if ("".equals(responseString) || TextUtils.isEmpty(responseString)) {
										DialogUtil.showToast(activity,getResources().getString(R.string.networkexception));
										return;
									}
									OutLinkInfo outinfo = new Gson().fromJson(responseString, OutLinkInfo.class);
									
									if (outinfo.getStatus().equals("SUCCESS")) {
										// A successful cancel reloads page 1 of the current
										// folder; since isBack is false and the id is already on
										// currentPath, the stack stays unchanged.
										refreshFileData();
									} else {
										DialogUtil.showToast(activity,outinfo.getMsg());
									}
									break;
								default:
									break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(activity, "获取数据异常", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		NetWorkObserver.getInstance().removeObserver(this, MyLinkShareCancelRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, MyLinkShareFileRequst.class);
		super.onDestroy();
	}

	/**
	 * Always returns true, so the activity leaves back handling to this method. At the root "0"
	 * the screen closes; otherwise the previous id on currentPath is loaded with isBack set, and
	 * the top entry is popped only when that load succeeds.
	 */
	@Override
	public boolean onBackClick() {
		if (currentPath.size() > 0) {
			String path = currentPath.get(currentPath.size() - 1);
			// 回到根目录
			if(TextUtils.equals("0", path)){
				activity.finish();
			}else{
				isBack = true;
				mCurrentParentId = currentPath.get(currentPath.size() - 2);
				refreshFileData();
			}
		}else{
			activity.finish();
		}
		return true;
	}
	
	/**
	 * When the fragment becomes visible again it restores its folder title and takes back the
	 * activity's back handler.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
			activity.setOnBack(this);
		}
	}
}
