/*
 * Shows the signed-in user's contact profile, lets the user dial a number or write an email from
 * it, and lets the user replace the avatar. Profile fields come from a
 * ContactDetailNewBean.DataEntity passed in the launching intent, and are filled again by any
 * "MineContactInfo" response the observer delivers. A new avatar is picked from the gallery or
 * taken with the camera, then sent by uploadImg. On success the old avatar is evicted from
 * ImageLoader's caches and reloaded, and the refresh flag is set. finish() hands that flag back to
 * the caller, and onCreate/onDestroy register and remove this activity as a NetWorkObserver
 * listener.
 */
package com.velnevik.renlemex.cmp.mine.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.message.model.ContactDetailNewBean;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.cmp.mine.service.request.MineContactInfo;
import com.velnevik.renlemex.cmp.mine.service.request.UpdateImage;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DataUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.MD5Util;
import com.velnevik.renlemex.utils.net.GetSsoRequst;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.ActionSheet;
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.roundview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class MineInfoActivity extends BaseActivity implements NetWorkCallback {
    
    private RelativeLayout mHeaderRoot;
    private TextView mBackTv;
    private TextView mTitleTv;
    
    private LinearLayout mRootLayout;//弹出框的根布局
    private RelativeLayout mHeadImgLayout;//头像布局
    //基本信息
    private RoundedImageView contactsHeadImg;
    private TextView contactsUserName;
    private TextView contactsDeptName;
    
    private TextView phoneNumTv;//手机号码
    private TextView officePhoneNumTv;//单位电话
    private TextView homePhoneNumTv;//家庭电话
    
    private TextView officeEmailTv;//单位邮箱
    
    private TextView officeAddressTv;//单位地址
    private TextView homeAddressTv;//家庭地址
    
    private TextView msnOrQqTv;//qq或msn
    private TextView brithdayTv;//生日
    
    //选择照片
    private static final int REQUEST_IMAGE = 101;
    /**
     * Photo-source sheet, replaced by a new Dialog on each showImgDialog call and kept as a field
     * so onPause can dismiss it.
     */
    private Dialog dlg;
    
    /**
     * Set true only after an upload is judged successful; finish() returns it as the "refresh"
     * extra so the caller can reload.
     */
    private boolean refresh;
    /**
     * First built from the cached user id, then overwritten in initData with the URL for
     * entity.userId when an entity was passed.
     */
    private String mImgPath;
    private String userid;
    /**
     * Taken from the "USER_INFO" intent extra; stays null when the launcher passed none, leaving
     * the layout's default texts.
     */
    private ContactDetailNewBean.DataEntity entity;

    /**
     * Avatar images are cached both in memory and on disk, which is why the no-argument
     * initUserInfoData must evict both before redisplaying a new upload.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
    	 .showImageOnLoading(R.drawable.list_img_selfish)
    	 .cacheInMemory(true)
    	 .cacheOnDisk(true)
    	 .build();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_mine_info);

        // Listens for UpdateImage and MineContactInfo responses; both registrations are undone in
        // onDestroy.
        NetWorkObserver.getInstance().addObserver(this, UpdateImage.class);
        NetWorkObserver.getInstance().addObserver(this, MineContactInfo.class);
        
        // The cached id, not entity.userId, is the one used for uploading and for the
        // enlarged-image view.
        userid = CacheUtil.getInstance().getUserId();
        mImgPath = ConfigUtil.getInst().getDownloadContactHeadUrl(userid);
        
        // initView must run first: initData and initListeners dereference the view fields it
        // assigns.
        initView();
        initData();
        initListeners();
    }
	
	
	private void initData(){
		entity = (ContactDetailNewBean.DataEntity) getIntent().getSerializableExtra("USER_INFO");
		if(entity != null){
			initUserInfoData(entity);
			mImgPath = ConfigUtil.getInst().getDownloadContactHeadUrl(entity.userId);
		}
	}
	
    private void initListeners(){
		mBackTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mHeadImgLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showImgDialog();
			}
		});
		
		contactsHeadImg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showBigImg();
			}
		});
		
		officeEmailTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty email field does nothing; otherwise a chooser is offered among apps
				// that handle message/rfc822 with the address prefilled.
				if(!TextUtils.isEmpty(officeEmailTv.getText().toString())){
					Intent intent = new Intent(Intent.ACTION_SEND);    
				     intent.setType("message/rfc822");    
				     intent.putExtra(Intent.EXTRA_EMAIL, new String[] {    
				             officeEmailTv.getText().toString()
				     });    
				     startActivity(Intent.createChooser(intent, "Send Email")); 
				}
			}
		});
		
		phoneNumTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showChoiceNumCall(phoneNumTv.getText().toString());
			}
		});
		
		officePhoneNumTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showChoiceNumCall(officePhoneNumTv.getText().toString());
			}
		});
		
		homePhoneNumTv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showChoiceNumCall(homePhoneNumTv.getText().toString());
			}
		});
		
	}
	
	/**
	 * Empty text shows a toast. Otherwise DataUtil splits it into numbers: exactly one dials the
	 * whole original text directly, several open an action sheet, and a null or empty array does
	 * nothing.
	 */
	private void showChoiceNumCall(String text){
		if(TextUtils.isEmpty(text)){
        	DialogUtil.showToast(this, getString(R.string.phone_call_tips));
        }else{
        	String [] arr = DataUtil.getNumArrFromString(text);
        	if(arr != null && arr.length > 0){
        		if(arr.length == 1){
        			Intent intent=new Intent();
        			intent.setAction(Intent.ACTION_CALL);
         			intent.setData(Uri.parse("tel:" + text));
         			// Any exception from starting the call is printed and swallowed, so a failed
         			// dial shows nothing to the user.
         			try {
         				startActivity(intent);
         			} catch (Exception e) {
         				e.printStackTrace();
         			}
        		}else{
        			showMutiNumCall(arr);
        		}
        	}
        }
	}
	
	/**
	 * Confirms before dialing: the dialog shows the original text but calls only the number
	 * extracted from it, and an empty extraction shows the tips toast instead.
	 */
	private void showCallDialog(String text){
		final String phoneNumber = DataUtil.getNumFromString(text);
		if(TextUtils.isEmpty(phoneNumber)){
			DialogUtil.showToast(MineInfoActivity.this, getString(R.string.phone_call_tips));
		}else{
			CustomDialog.Builder customBuilder = new CustomDialog.Builder(MineInfoActivity.this);
			customBuilder
			.setTitle("提示")
			.setMessage(text)
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			.setPositiveButton("呼叫",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {

							Intent intent=new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(Uri.parse("tel:"+phoneNumber));
							try {
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
							dialog.dismiss();
						}
					});
			CustomDialog cleanDialog = customBuilder.create();
			cleanDialog.show();
		}
	}
	
	/**
	 * Builds one sheet entry per array element; elements with no extractable number are skipped,
	 * yet the sheet is still shown even if it ends up empty.
	 */
	private void showMutiNumCall(String [] arr){
		if(arr != null){
			ActionSheet actionSheet = new ActionSheet(this);
			for(int i = 0; i < arr.length; i ++){
				// Held in a final local so the anonymous listener can capture the number for that
				// entry.
				final String text = DataUtil.getNumFromString(arr[i]);
				if(!TextUtils.isEmpty(text)){
					actionSheet.addMenuItem(text, new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							try {
								Intent intent=new Intent();
								intent.setAction(Intent.ACTION_CALL);
								intent.setData(Uri.parse("tel:"+text));
								startActivity(intent);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			}
			actionSheet.show();
		}
	}
	
	private void initView(){
		mHeaderRoot = (RelativeLayout)findViewById(R.id.header_bar_root);
		mBackTv = (TextView)findViewById(R.id.header_bar_tv_back);
		mBackTv.setVisibility(View.VISIBLE);
		
		mTitleTv = (TextView)findViewById(R.id.header_bar_tv_title);
		mTitleTv.setText(R.string.mine_person_detail_title);
		
		mRootLayout = (LinearLayout)findViewById(R.id.mine_info_root);
		mHeadImgLayout = (RelativeLayout)findViewById(R.id.mine_head_img_layout);
		
		contactsHeadImg = (RoundedImageView)findViewById(R.id.mine_head_img);
		contactsUserName = (TextView)findViewById(R.id.mine_user_name);
		contactsDeptName = (TextView)findViewById(R.id.mine_dept_name);
		phoneNumTv = (TextView)findViewById(R.id.phone_num_tv);
		officePhoneNumTv = (TextView)findViewById(R.id.offic_phone_num_tv);
		homePhoneNumTv = (TextView)findViewById(R.id.home_phone_num_tv);
		officeEmailTv = (TextView)findViewById(R.id.office_email_tv);
		officeAddressTv = (TextView)findViewById(R.id.offic_address_tv);
		homeAddressTv = (TextView)findViewById(R.id.home_address_tv);
		msnOrQqTv = (TextView)findViewById(R.id.msn_or_qq_tv);
		brithdayTv = (TextView)findViewById(R.id.brithday_tv);
		
	}
	
	@Override
	protected void onPause() {
		// Closes the photo-source sheet when the activity leaves the foreground so it does not
		// stay attached to the window.
		if(dlg != null){
			dlg.dismiss();
		}
		super.onPause();
	}
    
	@Override
    public void onBackPressed() {
        // Routed through finish() so the back key also delivers the refresh result.
        finish();
    }
    
    @Override
    public void finish() {
    	// Every exit reports RESULT_OK; whether the avatar changed is carried only by the
    	// "refresh" boolean.
    	Intent intent = new Intent();
		intent.putExtra("refresh", refresh);
		setResult(RESULT_OK, intent);
        super.finish();
    }

	@Override
	public void success(final String responseString, Response response,
			Object... args) {
		try {
			// Responses are told apart by the request tag string; a null request or tag ends
			// handling, and only "MineContactInfo" is acted on here.
			Request request = response.request();// 获取请求
			if(request == null || request.tag() == null){
				return;
			}
			switch (request.tag().toString()) {
			case "MineContactInfo":
				// Parsing and view updates are posted with runOnUiThread; a parse error is printed
				// and leaves the views unchanged.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							ContactDetailNewBean bean = new Gson().fromJson(responseString, ContactDetailNewBean.class);
							if(bean != null && bean.success){
								ContactDetailNewBean.DataEntity entity = bean.data;
								initUserInfoData(entity);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	} 
    
    @Override
	public void fail(int errorCode, String message, Object... args) {
		// A failed observed request only closes any progress dialog; no message is shown.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				DialogUtil.getInstance().cancelProgressDialog();
			}
		});
	}
	
	/**
	 * Loads the avatar for userInfo.userId, then copies each non-empty field into its view, so a
	 * blank value keeps whatever text the view already had.
	 */
	private void  initUserInfoData(ContactDetailNewBean.DataEntity userInfo){
		int defaultImgId = R.drawable.mine_default_man;
		String headImagePath = ConfigUtil.getInst().getDownloadContactHeadUrl(userInfo.userId);
		ImageLoader.getInstance().displayImage(headImagePath, contactsHeadImg,options);
		
		ContactDetailNewBean.DataEntity entity = userInfo;
		if(entity != null){
			if(!TextUtils.isEmpty(entity.userName)){
				contactsUserName.setText(entity.userName);
			}
			if(!TextUtils.isEmpty(entity.deptName)){
				contactsDeptName.setText(entity.deptName);
			}
			if(!TextUtils.isEmpty(entity.email)){
				officeEmailTv.setText(entity.email);
			}
			if(!TextUtils.isEmpty(entity.cellphone)){
				phoneNumTv.setText(entity.cellphone);
			}
			if(!TextUtils.isEmpty(entity.fixNo)){
				officePhoneNumTv.setText(entity.fixNo);
			}
			if(!TextUtils.isEmpty(entity.officeAddress)){
				officeAddressTv.setText(entity.officeAddress);
			}
			if(!TextUtils.isEmpty(entity.familyPhone)){
				homePhoneNumTv.setText(entity.familyPhone);
			}
			if(!TextUtils.isEmpty(entity.familyAddress)){
				homeAddressTv.setText(entity.familyAddress);
			}
			if(!TextUtils.isEmpty(entity.qq)){
				msnOrQqTv.setText(entity.qq);
			}
			if(!TextUtils.isEmpty(entity.birthday)){
				brithdayTv.setText(entity.birthday);
			}
		}
		
	}
	
	
	/**
	 * Opens a bottom sheet with take photo, choose picture and cancel; each option dismisses the
	 * sheet after acting.
	 */
	private void showImgDialog() {
		dlg = new Dialog(this, R.style.MMTheme_DataSheet);
		LinearLayout inflate = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.dialog_choice_photo_layout, mRootLayout, false);
		// A very large minimum width makes the sheet stretch to the widest the dialog window
		// allows.
		inflate.setMinimumWidth(10000);

		TextView takePhotoTv = (TextView) inflate
				.findViewById(R.id.pop_uploadimg_take_photo);
		TextView choosePicTv = (TextView) inflate
				.findViewById(R.id.pop_uploadimg_choose_pic);
		TextView cancelTv = (TextView) inflate
				.findViewById(R.id.pop_uploadimg_cancel);

		choosePicTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MineInfoActivity.this,
						MultiImageSelectorActivity.class);
				// 是否显示调用相机拍照
				intent.putExtra("show_camera", true);
				// 选择模式
				intent.putExtra("select_count_mode", 0);
				// REQUEST_CHOOSE_IMAGE is matched in onActivityResult.
				startActivityForResult(intent, Constants.REQUEST_CHOOSE_IMAGE);

				dlg.dismiss();
			}
		});

		takePhotoTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The camera writes to EXTRA_OUTPUT and returns no path, so the timestamp file
				// name is stored in CacheUtil. onActivityResult case REQUEST_TAKE_PHOTO rebuilds the path from it.
				String picName = System.currentTimeMillis() + ".jpg";
				CacheUtil.getInstance().savePicName(picName);

				Intent intent = new Intent();
				// 指定开启系统相机的Action
				intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				// resolveActivity returns null when no app handles image capture, in which case a
				// toast is shown and nothing is launched.
				if (intent.resolveActivity(getPackageManager()) != null) {
					// The camera writes the photo to the temp image directory under the stored
					// picName.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePathUtil.getInstance().getImageTempPath(),picName)));
					// 根据用户点击相机的返回情况进行回调
					startActivityForResult(intent, Constants.REQUEST_TAKE_PHOTO);
				} else {
					DialogUtil.showCustomToast(MineInfoActivity.this, "系统摄像头被禁用!",
							Gravity.CENTER);
				}
				dlg.dismiss();
			}
		});

		cancelTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

		Window window = dlg.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = -1000;
		// Bottom gravity pins the sheet to the bottom edge of the screen.
		lp.gravity = Gravity.BOTTOM;
		dlg.onWindowAttributesChanged(lp);
		// Tapping outside the sheet dismisses it.
		dlg.setCanceledOnTouchOutside(true);
		dlg.setContentView(inflate);
		dlg.show();
	}
	
	@Override
  	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
  		switch (requestCode) {
		case Constants.REQUEST_CHOOSE_IMAGE:
          // Only a confirmed selection is handled; each chosen path is uploaded separately, so
          // three images mean three requests, each with its own progress dialog.
          if (resultCode == RESULT_OK){
              List<String> chooseImageList =data.getStringArrayListExtra("select_result");
              if (chooseImageList != null && !chooseImageList.isEmpty()) {
			       for (String imagePath: chooseImageList) {
			    	   uploadImg(imagePath);
				    }
				}
          }
          break;
		case Constants.REQUEST_TAKE_PHOTO:
			// No resultCode check here: if the capture was cancelled and no file was written,
			// uploadImg finds no file and sends nothing.
			String picName = CacheUtil.getInstance().getPicName();
			uploadImg(FilePathUtil.getInstance().getImageTempPath()+ picName);
			break;
  		}
      }
	
	/**
	 * An empty path or a missing file is ignored. Otherwise it posts a multipart UpdateImage
	 * request to the upload URL for the cached user id, showing a progress dialog that both
	 * callbacks close.
	 */
	private void uploadImg(String filePath) {
		if (!TextUtils.isEmpty(filePath)) {
			File imgFile = new File(filePath);
			if(imgFile.exists()){
				String mineInfoUrl = ConfigUtil.getInst().getUploadContactHeadUrl(userid);
				
				// LinkedHashMap keeps the fields in insertion order: id, then req, then filename.
				LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<String, Object>();

				linkedHashMap.put("id", userid);
				linkedHashMap.put("req", UpdateImage.ReqType.USER.getVlaue());
				List<File> tempList = new ArrayList<File>();
				File file = new File(filePath);
				tempList.add(file);
				// The file goes in as a one-element list under "filename".
				linkedHashMap.put("filename", tempList);
				DialogUtil.getInstance().showProgressDialog(this, "上传中...");
				NetWork.getInstance().sendRequest(new UpdateImage(linkedHashMap, mineInfoUrl), new NetWorkCallback() {

					@Override
					public void success(final String responseString,
							Response response, Object... args) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// A non-empty body is read as JSON: code "1000" counts as success,
								// "7001" also sends a GetSsoRequst before reporting failure, and
								// any other code reports failure. An empty body falls back to the
								// HTTP status.
								if (!TextUtils.isEmpty(responseString)) {
									try {
										JSONObject jsonObject = new JSONObject(responseString);
										String code = jsonObject.getString("code");//code可能有多种值
										if (TextUtils.equals(code, "1000")) {// 上传成功.
											refresh = true;
											initUserInfoData();
											Toast.makeText(MineInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
										} else if(TextUtils.equals(code, "7001")){
											NetWork.getInstance().sendRequest(new GetSsoRequst(), null);
											Toast.makeText(MineInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
										}else {// 上传失败
											Toast.makeText(MineInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
										}
									} catch (Exception e) {
										// A body that is not valid JSON or lacks "code" is only
										// printed, so no toast appears, though the progress dialog
										// below still closes.
										e.printStackTrace();
									}
								} else {
									if (response.isSuccessful()) {// 上传成功.
										refresh = true;
										initUserInfoData();
										Toast.makeText(MineInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
									} else {// 上传失败.
										Toast.makeText(MineInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
									}
								}
								// Outside the try so the progress dialog closes on every path of
								// this callback.
								DialogUtil.getInstance().cancelProgressDialog();
							}
						});
					}

					@Override
					public void fail(int errorCode, String message, Object... args) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								DialogUtil.getInstance().cancelProgressDialog();
								Toast.makeText(MineInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
							}
						});						
					}
				});
			}
		}
	}
	
	/**
	 * Redisplays the uploaded avatar. The URL is evicted from ImageLoader's disk and memory caches
	 * first; otherwise displayImage would return the old cached picture instead of fetching the
	 * new one.
	 */
	private void initUserInfoData(){
		int defaultImgId = R.drawable.mine_default_man;
		String headImagePath = ConfigUtil.getInst().getDownloadContactHeadUrl(CacheUtil.getInstance().getUserId());
		//需要删除缓存图片
		DiskCacheUtils.removeFromCache(headImagePath, ImageLoader.getInstance().getDiskCache());
		MemoryCacheUtils.removeFromCache(headImagePath, ImageLoader.getInstance().getMemoryCache());
		//显示
		ImageLoader.getInstance().displayImage(headImagePath, contactsHeadImg,options);
		// Also deletes the local image file named by the MD5 of the avatar URL, in the app's image
		// directory.
		File mRecordCoverFile = new File(FilePathUtil.getInstance().getImagePath() + MD5Util.MD5(headImagePath));
		mRecordCoverFile.delete();
	}
	
	/**
	 * Wraps the user's avatar as a single BasePhotoBean, with the user id as both userId and
	 * attachId and type 1. It opens the big-image viewer only when a message controller is
	 * available, and otherwise does nothing.
	 */
	private void showBigImg() {
		ArrayList<BasePhotoBean> bpbList = new ArrayList<BasePhotoBean>();
		BasePhotoBean bpb = new BasePhotoBean();
		bpb.userName = contactsUserName.getText().toString();
		bpb.userId = userid;
		bpb.attachId = userid;
		bpb.type = 1;
		bpbList.add(bpb);
		if (ICContext.getInstance().getMessageController() != null) {
			ICContext.getInstance().getMessageController().openBigImage(this, bpbList);
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the same two request types registered in onCreate and closes any
		// progress dialog left by an upload still in flight.
		NetWorkObserver.getInstance().removeObserver(this, UpdateImage.class);
		NetWorkObserver.getInstance().removeObserver(this, MineContactInfo.class);
		DialogUtil.getInstance().cancelProgressDialog();
	}
    
}
