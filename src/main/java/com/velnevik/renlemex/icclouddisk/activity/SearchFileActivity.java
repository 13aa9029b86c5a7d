/*
 * Lets the user search files by keyword, browse folders found in the results, and open a file's
 * download screen. Every request goes through the CloudDiskNetWork singleton, and its reply comes
 * back in success or fail. mSearchFrom selects the request classes: the GetCom ones when it equals
 * "searchFromDatabase", the GetPerson ones otherwise. An empty mCurrentParentId marks the result
 * list, and any other value marks a folder listing; the pull handlers route on it. currentPath and
 * mFileName form a back stack of folder ids and titles. Clicks and onBackClick only send requests,
 * and the stack changes only in success when page one arrives, guided by isBack.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.adapter.SearchFileAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileAttributeInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.GetComFileDetailRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetComFileRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetComFileSearchRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetPersonFileDetailRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetPersonFileRequst;
import com.velnevik.renlemex.icclouddiskservice.request.GetPersonFileSearchRequst;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import git.dzc.downloadmanagerlib.download.DownloadManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives network replies as a NetWorkCallback and back-button clicks as an OnBack, so both the
 * header back view and the system back key end in onBackClick.
 */
public class SearchFileActivity extends BaseCloudDiskActivity implements NetWorkCallback ,OnBack{

	private TextView mBack;//返回上一层
	private TextView mTitle;//显示路径
	private ListView mFileListView;
	private EditText mSearch;
	private PullToRefreshListView mRefreshList;
	private SearchFileAdapter mAdapter;

	/**
	 * Holds the folder ids of the open path, oldest first; its size decides in onBackClick whether
	 * back goes up one level or finishes.
	 */
	private ArrayList<String> currentPath;//记录返回键每一层的currentparentid
	/**
	 * Starts as "0". The search action sets it to "" and a folder click sets it to that folder's
	 * id. Pulls can't reach it before a reply, because the list starts with pulling disabled.
	 */
	private String mCurrentParentId = "0";//当前所在层的等级,每一个文件或者文件夹对应一个等级，FileBean中的每一项中可以获取
	private FileBean mFileBean;
	private List<String> mFileName;//记录显示路径的文件名
	private List<FileBean.RowsEntity> mFileList;//当前层的文件或者文件夹集合
	private DownloadManager mDownloadManager;
	/**
	 * This is the adapter position, one past the index in mFileList. Position 3 means
	 * mFileList.get(2).
	 */
	private int mPosition;//记录点击哪一项，下载的时候需要利用他来取到该项对应的对象
	/**
	 * Set only by onBackClick and read by the next success, which takes a copy and clears it
	 * before the reply is handled.
	 */
	private boolean isBack;//设置当用户点击返回键时，防止添加路径的反生
	public final int mPageSize = 50;//每次刷新时请求的数据
	/**
	 * The page the next request asks for. Refreshes reset it to 1, and only a successful list
	 * reply raises it, so a pull up after page 1 asks for page 2.
	 */
	public int mPageCurrent = 1;//记录当前的请求页码
	private String mKeyWords;//搜索关键词
	private String mSearchFrom;//标记从个人空间进入还是公司空间进入
	private TextView mEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All six request classes must be observed, or their replies never reach success or fail;
		// onDestroy removes the same six.
		NetWorkObserver.getInstance().addObserver(this, GetPersonFileSearchRequst.class);
		NetWorkObserver.getInstance().addObserver(this, GetComFileSearchRequst.class);
		NetWorkObserver.getInstance().addObserver(this, GetComFileRequst.class);
		NetWorkObserver.getInstance().addObserver(this, GetPersonFileRequst.class);
		NetWorkObserver.getInstance().addObserver(this, GetComFileDetailRequst.class);
		NetWorkObserver.getInstance().addObserver(this, GetPersonFileDetailRequst.class);
		setContentView(R.layout.activity_clouddisk_search);
		mDownloadManager= DownloadManager.getInstance(this);
		initView();
		initData();

	}

	private void initView() {
		mBack = (TextView) findViewById(R.id.header_bar_tv_back);
		mTitle = (TextView) findViewById(R.id.header_bar_tv_title);
		mEmpty = (TextView) findViewById(R.id.empty_view);
		mTitle.setText(getResources().getString(R.string.search));
		mSearch= (EditText) findViewById(R.id.personalfile_edit_search);
		mRefreshList = (PullToRefreshListView) findViewById(R.id.personalfile_layout_searchrefresh);
	}

	private void initData() {
		setOnBack(this);
		mSearchFrom = getIntent().getStringExtra("searchFrom");
		currentPath = new ArrayList<>();
		mFileList = new ArrayList<>();
		mFileName = new ArrayList<>();
		mFileName.add(getResources().getString(R.string.search));
		//栏返回按钮的点击事件
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackClick();
			}
		});
		//软键盘搜索按钮的点击事件
		mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean flag= false;
				if (actionId ==EditorInfo.IME_ACTION_SEARCH) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					//搜索功能请求数据
					mKeyWords = mSearch.getText().toString();
					// Clearing the parent id before the request puts the screen in result mode.
					// From then on, pulls fetch search pages, and success adds nothing to
					// currentPath.
					mCurrentParentId = "";
					if(!TextUtils.isEmpty(mKeyWords)) {
						refreshSearchFileData();
					}else {
						DialogUtil.showToast(SearchFileActivity.this,getString(R.string.pleaseinputsearchcontent));
					}
					flag= true;
				}
				return flag;
			};
		});
		//上下拉刷新和加载
		mRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				// The same empty-id test decides both pull directions: a refresh restarts at page
				// 1, while a pull up fetches mPageCurrent as it stands.
				if(TextUtils.isEmpty(mCurrentParentId)) {//搜索页面的下啦刷新
					refreshSearchFileData();
				}else {//目录页面的下啦刷新
					refreshFileData();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
				if(TextUtils.isEmpty(mCurrentParentId)) {
					getSearchFileData();
				}else {
					getFileData();
				}
			}
		});
		mFileListView = mRefreshList.getRefreshableView();
		mFileListView.setDivider(null);//设置listview不显示分批线
		// Pulling stays off until success or setEmptyShow enables it, so no page is asked for
		// before a search has run.
		mRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		mAdapter= new SearchFileAdapter(this,mFileList);
		mFileListView.setAdapter(mAdapter);
		//listview的点击事件
		mFileListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				Log.i("testLog","SearchFileActivity setOnItemClickListener position:"+position);
				// Subtracts one to turn the adapter position into a list index, matching the
				// offset noted on mPosition.
				FileBean.RowsEntity mFileEnity = mFileList.get(position-1);
				mPosition = position;
				String type = mFileEnity.getExt();
				// When the server gives no extension, it is taken from the name after the last
				// dot. "report.pdf" gives "pdf", while "docs" or "notes." gives "".
				if (TextUtils.isEmpty(type)||"".equals(type)) {
					if(mFileEnity.getName().lastIndexOf(".") != -1) {
						type = mFileEnity.getName().substring(mFileEnity.getName().lastIndexOf(".") + 1);
					}else{
						type="";
					}
				}
				// An empty type is treated as a folder and any other type as a file.
				if("".equals(type)) {
					// Must be read before mCurrentParentId is replaced below, since the new id is
					// never empty in result mode.
					boolean fromResults = TextUtils.isEmpty(mCurrentParentId);
					if("searchFromDatabase".equals(mSearchFrom)){
						// The folder key differs by source: getId for "searchFromDatabase",
						// getAutoId otherwise.
						mCurrentParentId = mFileEnity.getId();
					}else {
						mCurrentParentId = mFileEnity.getAutoId();
					}
					setHeadBarTitle(mFileEnity.getName());
					// Opening a folder from the results restarts the path at that folder alone.
					// Back from there leaves one entry in currentPath, so it finishes the activity
					// instead of returning to the results. A subfolder opened inside a folder is
					// appended to the path.
					if (fromResults) {
						currentPath.clear();
						mFileName.clear();
					}
					mFileName.add(mFileEnity.getName());
					refreshFileData();
				} else {
					// Only the "searchFromDatabase" source fetches file details first, so its
					// permission can be checked; the other source opens DownLoadActivity straight
					// away.
					if("searchFromDatabase".equals(mSearchFrom)) {
						sendFileAttrbute(mFileEnity.getAutoId());
					}else {
						Intent intent = new Intent(SearchFileActivity.this, DownLoadActivity.class);
						intent.putExtra("downloadfile", mFileEnity);
						intent.putExtra("downloadFrom", "downloadFromPersonalFileSearch");
						startActivity(intent);
					}
				}
			}
		});
	}

	/**
	 * 下啦刷新搜索请求
	 */
	private void refreshSearchFileData() {
		// Restarting at page 1 makes success clear mFileList before adding the new rows.
		mPageCurrent = 1;
		getSearchFileData();
	}

	/**
	 * 请求当前页的搜索结果
	 */
	private void getSearchFileData() {
		DialogUtil.getInstance().showProgressDialog(this);
		// Both branches send the same keywords and paging; only the request class differs by
		// source.
		if("searchFromDatabase".equals(mSearchFrom)) {
			CloudDiskNetWork.getInstance().sendRequest(new GetComFileSearchRequst(mKeyWords, mPageCurrent, mPageSize));
		}else {
			CloudDiskNetWork.getInstance().sendRequest(new GetPersonFileSearchRequst(mKeyWords,mPageCurrent,mPageSize));
		}
	}

	/**
	 * 下啦刷新目录页面请求
	 */
	private void refreshFileData() {
		// Page 1 is also the signal that makes success push or pop the path, so every folder
		// change must go through here and not through getFileData.
		mPageCurrent = 1;
		getFileData();
	}

	/**
	 * 请求当前目录当前页的文件列表
	 */
	public void getFileData() {
		DialogUtil.getInstance().showProgressDialog(this);
		if("searchFromDatabase".equals(mSearchFrom)) {
			CloudDiskNetWork.getInstance().sendRequest(new GetComFileRequst(mCurrentParentId, mPageCurrent, mPageSize));
		}else {
			CloudDiskNetWork.getInstance().sendRequest(new GetPersonFileRequst(mCurrentParentId, mPageCurrent, mPageSize));
		}
	}
	/**
	 * 根据文件id请求当前文件属性
	 */
	private void sendFileAttrbute(String mAutoId) {
		// The reply arrives in success under the matching detail tag and ends in
		// handFileAttributeInfo.
		DialogUtil.getInstance().showProgressDialog(this);
		if("searchFromDatabase".equals(mSearchFrom)) {
			CloudDiskNetWork.getInstance().sendRequest(new GetComFileDetailRequst(mAutoId));
		}else {
			CloudDiskNetWork.getInstance().sendRequest(new GetPersonFileDetailRequst(mAutoId));
		}
	}

	/**
	 * 顶部栏标题显示文件目录
	 * @param title
	 */
	@Override
	public void setHeadBarTitle(String title) {
		mTitle.setText(title);
	}

	/**
	 * 根据获取的文件属性信息，判断权限然后下载文件
	 * @param fileAttrbuteInfo
	 */
	private void handFileAttributeInfo(FileAttributeInfo fileAttrbuteInfo,final String from) {
		// If the reply carries no row, nothing happens; the progress dialog was already dismissed
		// in success.
		FileAttributeInfo.RowsEntity mRowEntity = fileAttrbuteInfo.getRows();
		if (mRowEntity!= null) {
			String MD5 =  mRowEntity.getMD5();
			// Finds the clicked entry again through mPosition, so it is the right one only while
			// mFileList keeps the order it had at the click. The MD5 from the details is stored on
			// it before it is passed on.
			FileBean.RowsEntity mFileEnity = mFileList.get(mPosition-1);
			mFileEnity.setMD5(MD5);
			if("searchFromDatabase".equals(from)) {
				// A permissions string containing "d" allows the download; otherwise only a toast
				// appears.
				if (mRowEntity.getPermissions().contains("d")) {
					goToDetail(mFileEnity, "downloadFromDatabaseSearch");
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							DialogUtil.showToast(SearchFileActivity.this, getResources().getString(R.string.nopermissions));
						}
					});
				}
			}else {
				goToDetail(mFileEnity, "downloadFromPersonalFileSearch");
			}
		}
	}

	private void goToDetail(FileBean.RowsEntity mFileEnity, String downloadFrom) {
		Intent intent = new Intent(SearchFileActivity.this, DownLoadActivity.class);
		intent.putExtra("downloadfile", mFileEnity);
		intent.putExtra("downloadFrom", downloadFrom);
		startActivity(intent);
	}


	@Override
	public void setHeadBarMoreText(String moreText) {

	}

	@Override
	public void setBackBtnVisibility(boolean isShow) {

	}

	@Override
	public void setMoreBtnVisibility(boolean isShow) {

	}

	@Override
	public void setHeadBarMoreTextVisibility(boolean isShow) {

	}

	/**
	 * A failure only dismisses the spinners. The list and the page number stay unchanged.
	 */
	@Override
	public void fail(int eCode, String msg, Object... agrs) {
		// Only the spinners are touched here, so an isBack set by onBackClick stays set until the
		// next success.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogUtil.getInstance().cancelProgressDialog();
				mRefreshList.onRefreshComplete();
			}
		});
	}

	@Override
	public void success(final String responseString, final Response response, Object... args) {
		// With no response, the dialog is cancelled on the calling thread and nothing else
		// changes.
		if (response == null) {
			DialogUtil.getInstance().cancelProgressDialog();
			return;
		}
		// The flag is copied and cleared before the UI work is posted, so a later back request
		// sets a fresh flag for its own reply.
		final boolean wasBack = isBack;
		isBack = false;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogUtil.getInstance().cancelProgressDialog();
				Request request = response.request();
				try {
					if (response == null || request == null) {

					} else {
						// Replies are routed by the request tag's string value. Any parsing error
						// in any branch is caught below and only printed.
						switch (request.tag().toString()) {
							//个人空间页面请求文件s列表的返回处理
							case "GetPersonFileRequst":
								//公司空间页面请求文件列表的返回处理
							case "GetComFileRequst":
								//个人空间页面请求搜索结果的返回处理
							case "GetPersonFileSearchRequst":
								//公司空间页面请求搜索结果的返回处理
							case "GetComFileSearchRequst":
								mRefreshList.onRefreshComplete();
								if (!TextUtils.isEmpty(responseString)) {
									mFileBean = new Gson().fromJson(responseString, FileBean.class);
									if (mFileBean.getStatus().equals("SUCCESS")) {
										// Path changes happen only on page 1, because later pages
										// add rows to the same folder.
										if (mPageCurrent == 1) {//当点击进入文件夹或者返回上一级文件夹时需要记录所在目录路径
											if (wasBack) {//此标志位是点击了返回键
												if (currentPath.size() > 0) {
													currentPath.remove(currentPath.size() - 1);//移除当前目录id
												}
												try {
													// Going up shows the second-to-last title and drops
													// the last. With [X, Y], back shows X and leaves
													// [X]. An index error here is caught so the list
													// still loads.
													setHeadBarTitle(mFileName.get(mFileName.size() - 2));//顶部栏显示目录设置为上一级目录
													mFileName.remove(mFileName.size() - 1);//移除当前目录名称
												} catch (Exception e) {
													e.printStackTrace();
												}
											} else {
												// Ids are added only in folder mode and never twice,
												// so a pull-down refresh of the same folder leaves
												// the path as it is.
												if (!TextUtils.isEmpty(mCurrentParentId)
														&& !currentPath.contains(mCurrentParentId)) {
													currentPath.add(mCurrentParentId);//添加当前所在层的id
												}
											}
											// Clearing on page 1 only lets pull-up pages add to
											// the list, while any refresh replaces it.
											mFileList.clear();
										}
										isBack = false;
										// Raised only after a SUCCESS reply, so a failed page is
										// asked for again on the next pull up.
										mPageCurrent++;
										mFileList.addAll(mFileBean.getRows());
										mAdapter.notifyDataSetChanged();
										setEmptyShow();
										// Runs after setEmptyShow and overrides its mode. A later
										// page with zero rows disables pulling even when the list
										// is not empty.
										if (mFileBean.getRows().size() == 0) {//当没有数据的时候，禁用上拉加载
											mRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
										} else {
											mRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
										}
									} else {
										DialogUtil.showToast(SearchFileActivity.this, mFileBean.getMsg());
									}
								} else {
									DialogUtil.showToast(SearchFileActivity.this, getResources().getString(R.string.networkexception));
								}
								break;
							//根据文件id获取当前文件详情
							case "GetPersonFileDetailRequst":
							case "GetComFileDetailRequst":
								FileAttributeInfo fileInfo;
								if (!TextUtils.isEmpty(responseString)) {
									 // Both branches parse the same FileAttributeInfo type. Only
									 // the source label passed on differs, and that label decides
									 // whether the permission check runs.
									 if (request.tag().toString().equals("GetComFileDetailRequst")) {
										 fileInfo = new Gson().fromJson(responseString,
												 FileAttributeInfo.class);
										 if (fileInfo.getStatus().equals("SUCCESS")) {
											 handFileAttributeInfo(fileInfo,"searchFromDatabase");
										 } else {
											 DialogUtil.showToast(SearchFileActivity.this, fileInfo.getMsg());
										 }
									 }else {
										 fileInfo = new Gson().fromJson(responseString,
												 FileAttributeInfo.class);
										 if (fileInfo.getStatus().equals("SUCCESS")) {
											 handFileAttributeInfo(fileInfo,"searchFromPersonalfile");
										 } else {
											 DialogUtil.showToast(SearchFileActivity.this, fileInfo.getMsg());
										 }
									 }
								} else {
									DialogUtil.showToast(SearchFileActivity.this, getResources().getString(R.string.networkexception));
								}
								break;
							default:
								break;
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	private void setEmptyShow() {
		// A non-empty list hides the empty view and turns on both pull directions; an empty list
		// shows it and turns pulling off.
		if (mFileList.size() != 0) {
			mEmpty.setVisibility(View.GONE);
			mRefreshList.setMode(PullToRefreshBase.Mode.BOTH);
		} else {
			mEmpty.setVisibility(View.VISIBLE);
			mRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	@Override
	public boolean onBackClick() {
		// Needs at least two ids, because the folder to return to is the second-to-last. With one
		// id (a folder opened from the results) or none, the activity closes.
		if(currentPath.size()>1){
			isBack=true;
			// Only the target id is set here. currentPath and the title are popped later, in
			// success, when page 1 of that folder arrives.
			mCurrentParentId = currentPath.get(currentPath.size()-2);
			refreshFileData();
		}
		else{
			finish();
		}
		// Always returns false, whichever branch ran.
		return false;
	}

	@Override
	protected void onDestroy() {
		// Removes the same six registrations made in onCreate before the activity is torn down.
		NetWorkObserver.getInstance().removeObserver(this, GetPersonFileSearchRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, GetComFileSearchRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, GetComFileRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, GetPersonFileRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, GetComFileDetailRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, GetPersonFileDetailRequst.class);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Sends the system back key through onBackClick, so it walks up the folder path the same
		// way as the header back view.
		onBackClick();
	}

}
