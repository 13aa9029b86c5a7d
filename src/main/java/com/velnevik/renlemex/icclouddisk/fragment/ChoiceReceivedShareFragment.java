/*
 * Lists the files shared with the user, one folder at a time and one page at a time, so that one
 * file can be picked and returned to the calling activity. Page requests go out through
 * CloudDiskNetWork, and the replies come back through the NetWorkCallback methods. The fragment
 * registers for those replies in onCreate and unregisters in onDestroy. Folder navigation is a
 * stack of folder ids in currentPath, and mFileNames maps each id to the name shown as the title.
 * A tapped file is returned at once when a local copy with the same MD5 exists; otherwise the user
 * is offered a download screen, and its result is passed on from onActivityResult.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.velnevik.renlemex.icclouddisk.fragment.adapter.ChoiceReceiveShareAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean.RowsEntity;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.ReceiveShareFileRequst;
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

public class ChoiceReceivedShareFragment extends BaseFragment implements NetWorkCallback,OnBack {
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mFileListView;// 文件列表
	/**
	 * Number of rows asked for in each page request.
	 */
	private  static int pageSize=50;	
	/**
	 * Page number that the next getFileData call will request. refreshFileData resets it to 1, and
	 * only a successful reply advances it.
	 */
	public int mPageCurrent;
	private ChoiceReceiveShareAdapter mAdapter;
	private List<RowsEntity> mFileList;
	private TextView mTextView;
	private ChoiceCloudDiskActivity activity;
	/**
	 * Stack of visited folder ids, with the current folder on top; success updates it only when
	 * page 1 of a folder arrives.
	 */
	private ArrayList<String> currentPath;
	/**
	 * Set before a page-1 load caused by going back, so that success pops the stack instead of
	 * pushing onto it.
	 */
	private boolean isBack;
	/**
	 * Request code for the download screen, matched in onActivityResult.
	 */
	private final int DOWNLOAD_REQUEST=147;
	private DownloadManager mDownloadManager;// 下载管理类
	/**
	 * 记录id对应的名字
	 */
	private Map<String,String> mFileNames;
	/**
	 * Folder whose contents are requested; "0" is the root, whose title is seeded in onCreate.
	 */
	private String mCurrentParentId="0";

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replies to ReceiveShareFileRequst reach success/fail only while this registration lasts.
		NetWorkObserver.getInstance().addObserver(this,
				ReceiveShareFileRequst.class);
		activity= (ChoiceCloudDiskActivity) getActivity();
		mFileList = new ArrayList<>();
		currentPath = new ArrayList<String>();
		mFileNames=new HashMap<>();
		mFileNames.put("0", getResources().getString(R.string.foot_tab_text_recieve));
		mDownloadManager = DownloadManager.getInstance(activity);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// initView must run before initData, because initData uses the list views it finds;
		// setValues shows the current folder's title before the first reply arrives.
		View view = inflater.inflate(R.layout.fragment_received_share, null);
		initView(view);
		initData();
		refreshFileData();
		setValues();
		return view;
	}

	private void initView(View view) {
		mPullToRefreshListView= (PullToRefreshListView) view
				.findViewById(R.id.receive_refreshlistview_files);
		mTextView= (TextView) view
				.findViewById(R.id.receive_tv_empty);
	}

	private void setValues() {
		activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
	}

	private void initData() {
		activity.setOnBack(this);

		activity.setBackBtnVisibility(true);
		
		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						refreshFileData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						getFileData();
					}
				});

		mFileListView = mPullToRefreshListView.getRefreshableView();
		mFileListView.setDivider(null);
		// Pulling stays disabled until a reply shows that there are rows.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		mAdapter = new ChoiceReceiveShareAdapter(activity, mFileList);
		mFileListView.setAdapter(mAdapter);

		mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				isBack=false;
				// The click position is one ahead of the data index; for example, position 1 maps
				// to mFileList element 0.
				RowsEntity	fileChild=mFileList.get(position - 1);
				String mExt=fileChild.getExt();
				// A row with an empty extension is treated as a folder: it becomes the current
				// folder, its name is stored for the title, and page 1 is loaded. The stack push
				// happens later, in success.
				if("".equals(mExt)){
					mCurrentParentId=fileChild.getId();
					
					mFileNames.put(mCurrentParentId, fileChild.getName());
					refreshFileData();
				}else{
					isDownloadOrShow(fileChild);
				}
			}
		});
	}
	/**
	 * Page 1 makes success clear the old rows instead of appending to them.
	 */
	private void refreshFileData() {
		mPageCurrent=1;
		getFileData();
	}
	/**
	 * Shows the empty text and blocks pulling when there are no rows; otherwise it allows refresh
	 * in both directions.
	 */
	private void setEmptyShow(){
		if(mFileList.size() != 0){
			mTextView.setVisibility(View.GONE);
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		}else{
			mTextView.setVisibility(View.VISIBLE);
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}
	/**
	 * Sends one request for mCurrentParentId at mPageCurrent. After a failure the page number is
	 * unchanged, so the next pull asks for the same page again.
	 */
	public void getFileData() {
		DialogUtil.getInstance().showProgressDialog(activity);
		CloudDiskNetWork.getInstance().sendRequest(new ReceiveShareFileRequst(mCurrentParentId, mPageCurrent, pageSize));
	}

	@Override
	public void fail(int errorCode, String errorMess, Object... args) {
		// Without a host activity only the dialog is cancelled. No error message is shown in
		// either branch.
		if (null == getActivity()) {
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
	public void success(String responseString, Response response,Object... args) {
		// The callback can arrive off the UI thread, so the list work is posted through
		// runOnUiThread.
		if (null == getActivity()) {
			DialogUtil.getInstance().cancelProgressDialog();
		} else {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					DialogUtil.getInstance().cancelProgressDialog();
					Request request =response.request();
					try {
						if(response!=null&&request!=null){
							String s=request.tag().toString();
				    		// Only replies tagged "ReceiveShareFileRequst" are handled; any other
				    		// tag is ignored.
				    		switch (s) {
							case "ReceiveShareFileRequst":
								mPullToRefreshListView.onRefreshComplete();
								if (!"".equals(responseString)&&!TextUtils.isEmpty(responseString)) {
									FileBean mFileBean= new Gson().fromJson(responseString, FileBean.class);
									if(mFileBean.getStatus().equals("SUCCESS")){
										// Stack update on page 1, for example: with [0, A],
										// opening B gives [0, A, B], and going back from B loads A
										// and then pops to [0, A]. contains() stops the same id
										// being pushed twice when a folder is refreshed.
										if(mPageCurrent==1){
											if (isBack) {
												if (currentPath.size() > 0) {
													currentPath.remove(currentPath.size() - 1);
												}															
											} else {
												if (!currentPath.contains(mCurrentParentId)) {
													currentPath.add(mCurrentParentId);
												}
											}   
											activity.setHeadBarTitle(mFileNames.get(mCurrentParentId));
											mFileList.clear();
										}
										isBack=false;
										// Advanced after a successful page, so the next pull-up
										// requests the following page.
										mPageCurrent++;                                                                 
										
										mFileList.addAll(mFileBean.getRows());
										mAdapter.notifyDataSetChanged();
										setEmptyShow();
										// This overrides the mode set by setEmptyShow. With
										// pageTotal 3, after page 3 mPageCurrent is 4, which is
										// greater than 3, so pulling is disabled.
										if(mFileBean.getRows().size() == 0||mPageCurrent>mFileBean.getPageTotal() ){
											mPullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
										}else{
											mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
										}
										
									}else{
										DialogUtil.showToast(activity,
												mFileBean.getMsg());
									}
								}else{
									DialogUtil.showToast(activity,
											getResources().getString(R.string.networkexception));
								}
								break;		
								
							}
						}
					
					} catch (Exception e) {						
						// Any exception while parsing or updating is printed and swallowed, and
						// the list keeps its previous rows.
						e.printStackTrace();
					}
					
					
				}
			});
		}
		
	}

	@Override
	public boolean onBackClick() {
		// When the top of the stack is the root "0", the screen closes. Otherwise the entry below
		// the top becomes the folder to load, and the top is popped only once that folder's page 1
		// arrives. Returning true consumes the back press.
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
		NetWorkObserver.getInstance().removeObserver(this,
				ReceiveShareFileRequst.class);
		super.onDestroy();
		}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A download result that carries data is passed straight back as this activity's result.
		if(requestCode==DOWNLOAD_REQUEST&&data!=null){
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}
	}
	/**
	 * Files for which AppUtils.isLargeThan returns true are refused with a toast. Otherwise the
	 * local path comes from the download record when one exists and its MD5 matches, or from the
	 * row name when no record exists. The file must exist and its computed MD5 must equal the
	 * row's MD5. When a record exists but its MD5 differs, the name-based path is not tried.
	 */
	private void isDownloadOrShow(RowsEntity rowsEntity) {
	boolean isDownLoad=false;
	String mName="";
	if(AppUtils.isLargeThan(rowsEntity.getSize())) {
		Toast.makeText(activity , "邮箱附件不支持大文件上传",Toast.LENGTH_SHORT).show();
	}else{
		DownloadTask dbAppDownloadTask = mDownloadManager
				.getDBTaskById(rowsEntity.getId());
		if (dbAppDownloadTask != null) {
			String md5=dbAppDownloadTask.getFileMD5();
			if(TextUtils.equals(md5, rowsEntity.getMD5())){
				mName=FileUtils.getDownloadPath()+ dbAppDownloadTask.getFileName();
				File oldFile=new File(mName);
				if(oldFile.exists()){
					String oldMD5=FileUtils.getMD5(oldFile);
					if(oldMD5.equals(rowsEntity.getMD5())){
						isDownLoad=true;
					}else{
						isDownLoad=false;
					}
				}else{
					isDownLoad=false;
				}
			}else{
				isDownLoad=false;
			}
		} else {
			mName=FileUtils.getDownloadPath()+ rowsEntity.getName();
			File oldFile=new File(mName);
			if(oldFile.exists()){
				String oldMD5=FileUtils.getMD5(oldFile);
				if(oldMD5.equals(rowsEntity.getMD5())){
					isDownLoad=true;
				}else{
					isDownLoad=false;
				}
			}else{
				isDownLoad=false;
			}
		}
		if(isDownLoad){
			Intent mIntent = new Intent();
			// The caller receives these three extras: the local path, the display name and the
			// size.
			mIntent.putExtra("filePath", mName);
			mIntent.putExtra("fileName", rowsEntity.getName());
			mIntent.putExtra("fileSize", rowsEntity.getSize());
			activity.setResult(Activity.RESULT_OK, mIntent);
			activity.finish();
		}else{
			goToDownload(rowsEntity);
		}
	}
	
}

	//前往下载文件
	private void goToDownload(final RowsEntity rowsEntity) {
		// Without a network connection only a toast is shown; with one, a confirmation dialog
		// opens, and confirming starts the download screen.
		if (NetWorkUtil.isNetworkConnected(activity)) {
			final CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
			customBuilder.setTitle("提示").setMessage("该文件未下载 需先下载才能上传 是否立刻下载?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Intent intent = new Intent(activity, ChoiceDownLoadActivity.class);
					intent.putExtra("downloadfile", rowsEntity);
					intent.putExtra("downloadFrom", "downloadFromShare");
					// That screen's result comes back to onActivityResult under DOWNLOAD_REQUEST.
					startActivityForResult(intent,DOWNLOAD_REQUEST);
				}
			});
			CustomDialog customDialog = customBuilder.create();
			customDialog.show();
		} else {
			Toast.makeText(activity, "网络连接有问题", Toast.LENGTH_SHORT).show();
		}
	}

}
