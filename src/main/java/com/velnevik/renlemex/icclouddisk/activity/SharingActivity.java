/*
 * Lets the user share a file with colleagues, departments or groups, or edit an existing share,
 * and finishes with a refresh result when the server reports success. The intent extra
 * "outlinksharefrom" picks the mode. The value "outlinksharefromPersonlfile" creates a new share
 * with ShareFileCreateRequst. Any other value first loads the current share with
 * MySelfShareDeTailRequst and later saves it with EditShareInfoRequst. The checked receiver type
 * decides which picker activity is launched, and onActivityResult turns the picked items into the
 * comma-joined ids and names held in ids and mNames. Replies reach success/fail, which are
 * registered in onCreate and removed in onDestroy, and are dispatched by request tag on the UI
 * thread.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.bean.GroupInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.ResultInfo;
import com.velnevik.renlemex.icclouddiskservice.bean.ShareDetailInfo;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.EditShareInfoRequst;
import com.velnevik.renlemex.icclouddiskservice.request.MySelfShareDeTailRequst;
import com.velnevik.renlemex.icclouddiskservice.request.ShareFileCreateRequst;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class SharingActivity extends BaseCloudDiskActivity implements RadioGroup.OnCheckedChangeListener,NetWorkCallback{
	private String mFrom ;
	private FileBean.RowsEntity mRowsEntity ;
	private String mFileName;
	
	private TextView mTvBack;
	private TextView mTvTitle;
	private TextView mTvMore;

	//the three item of group collegaue department
	private TextView mFileTv;
	private RadioGroup mRadioGroupReceive;
	private RadioButton mCollague;
	private RadioButton mDepartment;
	private RadioButton mGroup;
	private TextView mReceive;
	private RelativeLayout mSelectReceive;
	private EditText mInstruct;
	private RadioGroup mPermission;
	private TextView mNames;

	

	/**
	 * Permission code sent with either request: "rs" for read-only, "rws" for read-write. It is
	 * set only by onCheckedChanged, and initData checks read-only, so it is "rs" before any
	 * commit.
	 */
	private String mPermissin;
	private Button mCommit;
	/**
	 * Comma-separated ids of the picked receivers with no trailing comma, e.g. picks with ids 7
	 * and 9 give "7,9". It is null after clean() and "" when the picker returns nothing, and
	 * commit refuses both.
	 */
	private String ids;
	
	/**
	 * Handed to each picker under "selectedGroup" so the picker can show the current picks, then
	 * replaced by the list the picker returns.
	 */
	private ArrayList<GroupInfo.GroupDetailInfo> mSelected;
	/**
	 * Request code passed to every picker launch in the receiver click handler and matched in
	 * onActivityResult.
	 */
	private final int request_group_code = 0x30;// 群组
	private final int request_contact_code = 0x31; // 同事列表
	private final int request_dept_code = 0x32;// 部门

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 共享相关请求的观察者
		NetWorkObserver.getInstance().addObserver(this,ShareFileCreateRequst.class);
		NetWorkObserver.getInstance().addObserver(this,EditShareInfoRequst.class);
		NetWorkObserver.getInstance().addObserver(this,MySelfShareDeTailRequst.class);
		setContentView(R.layout.activity_sharing);
		// initView must run before initData, because initData writes into and attaches listeners
		// to the views that initView looks up.
		initView();
		initData();
		setHeadBarTitle(getResources().getString(R.string.share));
	}

	private void initView() {
		 mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
		 mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
		 mTvMore = (TextView) findViewById(R.id.header_bar_tv_more);
		 mFileTv = (TextView) findViewById(R.id.share_tv_filename);
		 mRadioGroupReceive = (RadioGroup) findViewById(R.id.sharing_radio_colleagegruop);
		 mCollague = (RadioButton) findViewById(R.id.sharing_radio_colleague);
		 mDepartment = (RadioButton) findViewById(R.id.sharing_radio_department);
		 mGroup = (RadioButton) findViewById(R.id.sharing_radio_workgroup);
		 mReceive = (TextView) findViewById(R.id.sharing_tv_receive);
		 mSelectReceive = (RelativeLayout) findViewById(R.id.sharing_layout_receives);
		 mInstruct = (EditText) findViewById(R.id.sharing_edit_intaduse);
		 mPermission = (RadioGroup) findViewById(R.id.sharing_radio_pemission);
		 mNames =(TextView) findViewById(R.id.sharing_tv_receivenames);
		 mCommit = (Button) findViewById(R.id.sharing_btn_commit);
	}
	
	private void initData(){
		
		Intent intent = getIntent();
		// Both extras are required: mFrom is later dereferenced with equals, and the entity's name
		// is read on the next lines, so a missing extra throws here or on first use.
		mFrom = intent.getStringExtra("outlinksharefrom");
		mRowsEntity = (FileBean.RowsEntity) intent.getSerializableExtra("file_entity");
		mFileName = mRowsEntity.getName();
		mSelected = new ArrayList<GroupInfo.GroupDetailInfo>();
	
		mFileTv.setText(mFileName);
		mTvBack.setVisibility(View.VISIBLE);
		mTvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    SharingActivity.this.finish();
			}
		});
		 mCommit.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				// TextUtils.isEmpty rejects both states of an unpicked selection: null after
				// clean() and "" after an empty picker result.
				if(TextUtils.isEmpty(ids)){
					Toast.makeText(SharingActivity.this, "请选择共享对象", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// Each receiver type maps to the type code sent to the server: colleague "0",
				// department "1", group "2". These are the same codes that
				// onCreateShareFileDetailnfoPopupWindow reads back. mFrom decides whether a share
				// is created or edited.
				if(mCollague.isChecked()){
					if(mFrom.equals("outlinksharefromPersonlfile")){
						sendSharing("0");
					}else{
						sendEditSharing("0");
					}
					
				}else if(mDepartment.isChecked()){
					if(mFrom.equals("outlinksharefromPersonlfile")){
						sendSharing("1");
						
					}else{
						sendEditSharing("1");
					}
				}else if(mGroup.isChecked()){
					if(mFrom.equals("outlinksharefromPersonlfile")){
						sendSharing("2");
					}else{
						sendEditSharing("2");
					}
				}
				
				
			}
		});
		 mSelectReceive.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Opens the picker for the checked receiver type. All three pickers receive the
				// current selection and use the same request code, so onActivityResult handles
				// them alike.
				if(mCollague.isChecked()){
					intent.setClass(SharingActivity.this, UserListActivity.class);
					intent.putExtra("selectedGroup", mSelected);
					startActivityForResult(intent, request_group_code);
				}else if(mDepartment.isChecked()){
					intent.setClass(SharingActivity.this, DepartmentActivity.class);
					intent.putExtra("selectedGroup", mSelected);
					startActivityForResult(intent, request_group_code);
				}else if(mGroup.isChecked()){
					intent.setClass(SharingActivity.this, GroupActivity.class);
					intent.putExtra("selectedGroup", mSelected);
					startActivityForResult(intent, request_group_code);
				}
			}
		});
		 
		 // Both groups share one listener, which works because every button id is distinct. The
		 // listener is attached before the check() calls so those calls run it: checking colleague
		 // sets the label and clears the selection, and checking read-only sets mPermissin to
		 // "rs".
		 mRadioGroupReceive.setOnCheckedChangeListener(this);
		 mPermission.setOnCheckedChangeListener(this);
		 mRadioGroupReceive.check(R.id.sharing_radio_colleague);
		 mPermission.check(R.id.sharing_radio_onlyread);
		 // In edit mode the existing share is loaded by the entity's getId(), whereas creating a
		 // share sends getAutoId().
		 if(!mFrom.equals("outlinksharefromPersonlfile")){
			 sendShareDetail(mRowsEntity.getId());
		 }
	}
	
	private void sendShareDetail(String id){
	    // The progress dialog shown here is closed in success or fail, whichever reply arrives.
	    DialogUtil.getInstance().showProgressDialog(this);
	    MySelfShareDeTailRequst mySelfShareDeTailRequst = new MySelfShareDeTailRequst(id);
		CloudDiskNetWork.getInstance().sendRequest(mySelfShareDeTailRequst);
	}

	private void sendEditSharing(String type){
		DialogUtil.getInstance().showProgressDialog(this);
		// Sends the entity id, the chosen type code, the trimmed description, the current
		// permission code and the joined ids.
		EditShareInfoRequst editShareInfoRequst = new EditShareInfoRequst(
				mRowsEntity.getId(),type,mInstruct.getText().toString().trim(),
				mPermissin,ids);
		CloudDiskNetWork.getInstance().sendRequest(editShareInfoRequst);
	}
	private void sendSharing(String type){
		// The commit handler has already rejected empty ids before calling this, so this branch is
		// reached only when the method is called from elsewhere.
		if(TextUtils.isEmpty(ids)){
			Toast.makeText(SharingActivity.this, "请选择同事", Toast.LENGTH_SHORT).show();
		}else{
			DialogUtil.getInstance().showProgressDialog(this);
			ShareFileCreateRequst shareFileCreateRequst = new ShareFileCreateRequst(
					mRowsEntity.getAutoId(),type,mInstruct.getText().toString().trim(),
					mPermissin,ids);
			CloudDiskNetWork.getInstance().sendRequest(shareFileCreateRequst);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// A change of receiver type calls clean(), so picks made for one type are never sent under
		// another type code. The permission buttons below only update mPermissin and keep the
		// selection.
		if(checkedId == R.id.sharing_radio_colleague){
			mReceive.setText(getResources().getString(R.string.receivecolleague));
			clean();
		}else if(checkedId==R.id.sharing_radio_department){
			mReceive.setText(getResources().getString(R.string.receivedepartment));
			clean();
		}else if(checkedId == R.id.sharing_radio_workgroup){
			mReceive.setText(getResources().getString(R.string.receive));
			clean();
		}else if(checkedId == R.id.sharing_radio_onlyread){
			mPermissin = "rs";
		}else if(checkedId == R.id.sharing_radio_readwrite){
			mPermissin = "rws";
		}
	}

	/**
	 * Empties the list in place, so the same object handed to pickers becomes empty, blanks the
	 * shown names and sets ids to null, which blocks commit until a new pick.
	 */
	private void clean() {
		if(mSelected!=null && mSelected.size()>0){
			mSelected.clear();
		}
		mNames.setText("");
		ids = null;
	}

	@Override
	public void fail(int errorCode, String message, Object... args) {
		// Posts only the dialog dismissal to the UI thread; no message is shown for a failed
		// request.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DialogUtil.getInstance().cancelProgressDialog();
			}
		});
		
	}


	@Override
	public void success(String responseString, Response response, Object... args) {
		// With no response there is no request tag to dispatch on, so only the dialog is closed.
		if(response ==null){
			DialogUtil.getInstance().cancelProgressDialog();
			return;
		}
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DialogUtil.getInstance().cancelProgressDialog();
				Request request = response.request();
				try {
					if(response != null && request!=null){
						// Dispatches on the request tag's string, matched against the request
						// class names below; any other tag is ignored. A null tag throws inside
						// the try and is only logged.
						switch (request.tag().toString()) {
						case "EditShareInfoRequst":
							if(!"".equals(responseString)&&!TextUtils.isEmpty(responseString)){
								ResultInfo rsult = new Gson().fromJson(responseString, ResultInfo.class);
								DialogUtil.showToast(SharingActivity.this,rsult.getMsg());
								// On any status other than "SUCCESS" the screen stays open after
								// the server message is shown. On success the cache flag
								// "MYSELFSHARE_REFRESH_DATA" is set to "true", and the caller
								// receives RESULT_OK with refresh=true.
								if(rsult.getStatus().equals("SUCCESS")){
									CacheUtil.getInstance().setValueByKey("MYSELFSHARE_REFRESH_DATA", "true");
									//把数据回传
									Intent intent = new Intent();
									intent.putExtra("refresh", true);
									setResult(RESULT_OK, intent);
									SharingActivity.this.finish();
								}
							}else {
								DialogUtil.showToast(SharingActivity.this,getResources().getString(R.string.networkexception));
						}
						break;
						case "ShareFileCreateRequst":
							if(!"".equals(responseString) && !TextUtils.isEmpty(responseString)){
								ResultInfo rsult = new Gson().fromJson(responseString, ResultInfo.class);
								DialogUtil.showToast(SharingActivity.this,rsult.getMsg());
								// Success is handled exactly as in the edit case: cache flag,
								// RESULT_OK with refresh=true, then finish.
								if(rsult.getStatus().equals("SUCCESS")){
									//刷新列表的提示
									
									CacheUtil.getInstance().setValueByKey("MYSELFSHARE_REFRESH_DATA", "true");
									//把数据回传
									Intent intent = new Intent();
									intent.putExtra("refresh", true);
									setResult(RESULT_OK, intent);
									SharingActivity.this.finish();
								
								}
							}else{
								DialogUtil.showToast(SharingActivity.this,getResources().getString(R.string.networkexception));
							}
							break;
						case "MySelfShareDeTailRequst": // 获取某个共享的详情
							if(!"".equals(responseString)&&!TextUtils.isEmpty(responseString)){
								ShareDetailInfo shareinfo = new Gson().fromJson(responseString, ShareDetailInfo.class);
								// On success the form is filled from the share's first row;
								// otherwise only the server message is shown.
								if(shareinfo.getStatus().equals("SUCCESS")){
									onCreateShareFileDetailnfoPopupWindow(shareinfo);
								}else{
									DialogUtil.showToast(SharingActivity.this,shareinfo.getMsg());
								}
							}else {
								DialogUtil.showToast(SharingActivity.this,getResources().getString(R.string.networkexception));
								}
							break;
						default:
							break;
						}
					}
				} catch (Exception e) {
					// JSON that fails to parse, or a null status, ends here and is only logged;
					// the dialog has already been dismissed above.
					e.printStackTrace();
				}
			}
		});
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case request_group_code:
			if (RESULT_OK == resultCode && data != null) {
				// A cancelled picker or a null intent skips this block and keeps the previous
				// selection and ids.
				mSelected = (ArrayList<GroupInfo.GroupDetailInfo>) data.getSerializableExtra("selectedgroupinfo");
				if(mSelected!=null){
					StringBuilder builder = new StringBuilder();
					StringBuilder idsbuilder = new StringBuilder();
					for(GroupInfo.GroupDetailInfo info : mSelected){
						builder.append(info.name).append(",");
						idsbuilder.append(info.id).append(",");
					}
					String names = builder.toString().trim();
					String tempids = idsbuilder.toString().trim();
					// Both builders end with a comma that is cut off here. For example, items
					// (7,"A") and (9,"B") give "7,9," and "A,B,", which become ids "7,9" and names
					// "A,B". An empty list instead sets ids to "", which commit rejects.
					if(tempids.length()>0 && names.length()>0){
						ids = tempids.substring(0,tempids.length()-1);
						mNames.setText(names.substring(0,names.length()-1));
					}else{
						// 没有选择任何对象
						ids = "";
						mNames.setText("");
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Fills the form from the first row of the share details; no window is shown. Nothing here
	 * sets ids, so in edit mode commit stays blocked until receivers are picked again.
	 */
	private void onCreateShareFileDetailnfoPopupWindow(ShareDetailInfo info) {
		ShareDetailInfo.ShareFileEntity entity = null;
		if(info.getRows()!=null && info.getRows().size()>0){
			entity = info.getRows().get(0);
		}
		
		if(entity!=null){
			String sharetos;
			String shareType = entity.getSharetype();
			StringBuilder stringBuilder = new StringBuilder();
			if ("0".equals(shareType)) {
				// The type button is checked before the names are written. A type change runs
				// onCheckedChanged and clean(), which blanks mNames, and this order keeps that
				// from erasing the names set below.
				mCollague.setChecked(true);
				List<ShareDetailInfo.ShareFileEntity.User> usres = entity.getUserList();
				for (ShareDetailInfo.ShareFileEntity.User user : usres) {
					stringBuilder.append(user.getName()).append(",");
				}
			} else if ("1".equals(shareType)) {
				mDepartment.setChecked(true);
				List<ShareDetailInfo.ShareFileEntity.Department> usres =  entity.getDepartmentList();
				for (ShareDetailInfo.ShareFileEntity.Department user : usres) {
					stringBuilder.append(user.getName()).append(",");
				}
			}else if ("2".equals(shareType)) {
				mGroup.setChecked(true);
				List<ShareDetailInfo.ShareFileEntity.Group> usres =  entity.getGroupList();
				for (ShareDetailInfo.ShareFileEntity.Group user : usres) {
					stringBuilder.append(user.getName()).append(",");
				}
			}
			sharetos = stringBuilder.toString();
			// Cuts the trailing comma; an empty list leaves the names field as it is.
			if(sharetos!="" && !TextUtils.isEmpty(sharetos)){
				mNames.setText(sharetos.substring(0, sharetos.length()-1));
			}
			
			mInstruct.setText(entity.getDescription());
			String permission = entity.getPermissions();
			// Any permission containing "w", e.g. "rws", selects read-write, and the listener then
			// sets mPermissin to "rws"; anything else selects read-only. A null permission keeps
			// the current choice.
			if(permission!=null){
				if(permission.contains("w")){
					mPermission.check(R.id.sharing_radio_readwrite);
				}else{
					mPermission.check(R.id.sharing_radio_onlyread);
				}
		
			}
		}

	}
	
	@Override
	protected void onDestroy() {
		// Unregisters the same three request types registered in onCreate, so replies stop
		// reaching this activity once it is destroyed.
		NetWorkObserver.getInstance().removeObserver(this,ShareFileCreateRequst.class);
		NetWorkObserver.getInstance().removeObserver(this, EditShareInfoRequst.class);
		NetWorkObserver.getInstance().removeObserver(this,MySelfShareDeTailRequst.class);
		super.onDestroy();
	
	}
	
	
	/**
	 * Colours the status bar only on API 21 and above; on earlier versions nothing changes.
	 */
	public void setNavBar(int colorId){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();                    
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(colorId));
		}
	}
	
	@Override
	public void setHeadBarTitle(String title) {
		if (title != null) {
			mTvTitle.setText(title);
		} else {
			mTvTitle.setText("");
		}
	}

	/**
	 * 设置返回按钮是否显示
	 */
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
		

	}

	@Override
	public void setHeadBarMoreTextVisibility(boolean isShow) {
		if (isShow) {
			mTvMore.setVisibility(View.VISIBLE);
		} else {
			mTvMore.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void setHeadBarMoreText(String moreText) {
		if (moreText != null) {
			mTvMore.setText(moreText);
		} else {
			mTvMore.setText("");
		}
	}

}
