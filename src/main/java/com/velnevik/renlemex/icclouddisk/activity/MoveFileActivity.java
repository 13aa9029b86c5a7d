/*
 * Lets the user pick a destination folder and moves the file whose id came in the intent into it.
 * Each folder tap or back step sets a pending parent id and title and requests that folder's
 * listing. Only a SUCCESS reply commits the pending id as the current one, updates the header, and
 * pushes or pops the id and title stacks. The move button sends the current id with the file id,
 * and a successful move returns a refresh flag to the caller. Replies come through success and
 * fail, registered as an observer in onCreate and removed in onDestroy, and are handled on the UI
 * thread.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.adapter.MoveFolderListviewAdapter;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.ResultInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileDatabaseFileRequst;
import com.velnevik.renlemex.icclouddiskservice.request.FileMoveRequst;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MoveFileActivity extends BaseCloudDiskActivity implements
        NetWorkCallback, OnBack {
	private TextView mBack;
	private TextView mTitle;
	private TextView mCancel;
	private TextView mEmpty;
	private ImageButton mImageButton;
	private ListView mList;
	private List<FileBean.RowsEntity> mFileList;
	private MoveFolderListviewAdapter mAdapter;
	/**
	 * Stack of folder ids the user has entered, kept parallel to mFileName. The first successful
	 * listing pushes the root id "0" without pushing a title, so afterwards both stacks hold one
	 * entry.
	 */
	private ArrayList<String> currentPath;
	/**
	 * 是否为返回上一级目录
	 */
	private boolean isBack;
	/**
	 * Id of the last folder whose listing succeeded. The move request uses this, not the pending
	 * id.
	 */
	private String mCurrentParentId = "0" ;
	/**
	 * Id most recently requested. It becomes current only when its listing succeeds, so a failed
	 * request leaves the current folder as it was.
	 */
	private String mPendingParentId = mCurrentParentId;
	private String mPendingTitle;
	private FileBean mFileBean;
	/**
	 * Stack of titles, one per level, starting with the initial title. It is pushed and popped
	 * only when a listing succeeds.
	 */
	private List<String> mFileName;
	private String mFileId;
	private RelativeLayout mToCurrentFolder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both request types are registered before the first request in getFileData, so that reply
		// can reach this observer.
		NetWorkObserver.getInstance().addObserver(this, FileDatabaseFileRequst.class);
		NetWorkObserver.getInstance().addObserver(this, FileMoveRequst.class);
		setContentView(R.layout.activity_move_file);
		initView();
		initData();
		getFileData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NetWorkObserver.getInstance().removeObserver(this, FileMoveRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, FileDatabaseFileRequst.class);
	}
	
	private void initView() {
		mBack = (TextView) findViewById(R.id.header_bar_tv_back);
		mTitle = (TextView) findViewById(R.id.header_bar_tv_title);
		mCancel = (TextView) findViewById(R.id.header_bar_tv_more);
		mEmpty = (TextView) findViewById(R.id.empty_view);
		mImageButton = (ImageButton) findViewById(R.id.header_bar_btn_more);
		mList = (ListView) findViewById(R.id.movefile_list_folder);
		mToCurrentFolder = (RelativeLayout) findViewById(R.id.movefile_layout_tocurrent);
		
	}

	private void initData() {
		String fileName = getIntent().getStringExtra("title");
		// An empty or missing title falls back to the default folder name. This name also becomes
		// the bottom entry of the title stack.
		if(TextUtils.isEmpty(fileName)) {
			fileName = getResources().getString(R.string.foldername);
		}
		setHeadBarTitle(fileName);
		setHeadBarMoreTextVisibility(true);
		setHeadBarMoreText(getResources().getString(R.string.cancel));
		mFileId = getIntent().getStringExtra("fileid");
		currentPath = new ArrayList<String>();
		mFileList = new ArrayList<FileBean.RowsEntity>();		
		mFileName = new ArrayList<String>();
		mFileName.add(fileName);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackClick();
			}
		});
		
		mCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mToCurrentFolder.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 移动到当前文件夹
				sendMoveToCurrent();
			}
		});
		
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				isBack = false;
				// Tapping a row goes down one level: the row's id and name become pending and are
				// committed only if the listing succeeds.
				FileBean.RowsEntity rowsEntity = mFileList.get(position);
				mPendingTitle = rowsEntity.getName();
				mPendingParentId = rowsEntity.getAutoId();
				getFileData();
			}
		});
		mAdapter = new MoveFolderListviewAdapter(this, mFileList);
		mList.setAdapter(mAdapter);
	}
	
	@Override
	public void onBackPressed() {
		onBackClick();
	}
	
	private void sendMoveToCurrent() {
		DialogUtil.getInstance().showProgressDialog(MoveFileActivity.this);
		// The target is mCurrentParentId, the last folder shown, even while a request for another
		// folder is still pending.
		CloudDiskNetWork.getInstance().sendRequest(new FileMoveRequst(mCurrentParentId,mFileId));
		
	}
	
	
	private void getFileData() {
		DialogUtil.getInstance().showProgressDialog(MoveFileActivity.this);
		CloudDiskNetWork.getInstance().sendRequest(new FileDatabaseFileRequst(mPendingParentId));
	}
	
	@Override
	public void setHeadBarTitle(String title) {
		mTitle.setText(title);
	}
	
	@Override
	public void setBackBtnVisibility(boolean isShow) {
		if(isShow) {
			mBack.setVisibility(View.VISIBLE);
		} else {
			mBack.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setMoreBtnVisibility(boolean isShow) {
		if(isShow) {
			mImageButton.setVisibility(View.VISIBLE);
		} else {
			mImageButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setHeadBarMoreTextVisibility(boolean isShow) {
		if(isShow) {
			mCancel.setVisibility(View.VISIBLE);
		} else {
			mCancel.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void setHeadBarMoreText(String moreText) {
		mCancel.setText(moreText);
	}

	@Override
	public void success(final String responseString, final Response response, Object... agrs) {
		// With no response, the dialog is dismissed here and nothing else changes.
		if (response == null) {
			DialogUtil.getInstance().cancelProgressDialog();
			return;
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DialogUtil.getInstance().cancelProgressDialog();
				Request request = response.request();
				try {
					if (response != null && request != null) {
						int requstId = -1;
						// The request tag's string form picks the handler. Tags other than the two
						// request class names leave requstId at -1, and the default case does
						// nothing.
						String tag = request.tag().toString();
						switch (tag) {
						case "FileDatabaseFileRequst":
							requstId = 0;
							break;
                            case "FileMoveRequst":
                                requstId = 1;
                                break;
						}

						switch (requstId) {
						// 获取文件
						case 0:
							if("".equals(responseString) || TextUtils.isEmpty(responseString)) {
								DialogUtil.showToast(MoveFileActivity.this, getResources().getString(R.string.networkexception));
							}else {
								mFileBean = new Gson()
										.fromJson(responseString, FileBean.class);
								if ("SUCCESS".equals(mFileBean.getStatus())) {
									// The pending folder is committed only now that its listing
									// succeeded.
									mCurrentParentId = mPendingParentId;
									if(mPendingTitle != null) {
										setHeadBarTitle(mPendingTitle);
									}
									// Going back pops one entry from each stack. Going down pushes
									// the title, and pushes the id only if it is not already on
									// the path. Example: ids ["0","a"] with titles ["Root","A"];
									// back requests "0" titled "Root", and success leaves ["0"]
									// and ["Root"].
									if(isBack) {
										mFileName.remove(mFileName.size() - 1);
										currentPath.remove(currentPath.size() - 1);
									} else {
										if(mPendingTitle != null) {
											mFileName.add(mPendingTitle);
										}
										if(!currentPath.contains(mCurrentParentId)) {
											currentPath.add(mCurrentParentId);
										}
									}
									// The pending title is cleared after use so the next reply
									// does not push or show a stale title.
									mPendingTitle = null;
									mFileList = mFileBean.getRows();
									mAdapter.setDate(mFileList);
									// An empty folder list shows the empty view instead of a blank
									// list.
									if (mFileList.size() == 0) {
										mEmpty.setVisibility(View.VISIBLE);
									} else {
										mEmpty.setVisibility(View.GONE);
									}
								} else {
									DialogUtil.showToast(
											MoveFileActivity.this,
											mFileBean.getMsg());
								}
							}	
							
							break;
						case 1:
                            if("".equals(responseString) || TextUtils.isEmpty(responseString)) {
                                DialogUtil.showToast(MoveFileActivity.this, getResources().getString(R.string.networkexception));
                            }else {
                                ResultInfo info = new Gson().fromJson(responseString, ResultInfo.class);
                                // On success, the caller gets RESULT_OK with refresh set to true
                                // and the screen closes. Otherwise the server's message is shown
                                // and the user stays on this screen.
                                if (TextUtils.equals("SUCCESS",info.getStatus())){
                                    DialogUtil.showToast(MoveFileActivity.this, "移动成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("refresh",true);
                                    setResult(Activity.RESULT_OK,intent);
                                    finish();
                                }else {
                                    DialogUtil.showToast(MoveFileActivity.this, info.getMsg());
                                }
                            }

							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					// Any exception while parsing or applying a reply is only printed. The dialog
					// was already dismissed before the try.
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	public void fail(int errorCode, String message, Object... agrs) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Only the dialog is dismissed. The pending id, the pending title and isBack keep
				// their requested values, while the current id and both stacks stay unchanged.
				DialogUtil.getInstance().cancelProgressDialog();
			}
		});

	}

	/**
	 * Going up uses the second-to-last entries of both stacks. Both stacks are popped only when
	 * the listing succeeds. At one level or fewer the activity
	 * finishes. Always returns false.
	 */
	@Override
	public boolean onBackClick() {
		try {
			if(currentPath.size() > 1){
				isBack = true;
				mPendingParentId = currentPath.get(currentPath.size() - 2);
				mPendingTitle = mFileName.get(mFileName.size() - 2);
				getFileData();
			} else {
				finish();
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
