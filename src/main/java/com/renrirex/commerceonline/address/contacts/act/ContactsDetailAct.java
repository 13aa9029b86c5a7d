/*
 * Shows one colleague's contact card. The record is first looked up locally by the work number
 * passed in the intent and drawn by setViewsValue. The MyPost background request then fetches the
 * server copy, parses it with Gson into a new contacts object, and handler redraws the same views
 * on the UI thread. Each contact row is greyed out when its value is empty. Tapping a row's icon
 * calls, texts, dials, mails or opens a map chooser, and long-pressing the row copies its value.
 * The top-right button toggles a favourite flag through the data manager, and tapping the work
 * number resolves a chat user id over HTTP before opening a private chat.
 */
package com.renrirex.commerceonline.address.contacts.act;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDetailDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.address.customer.httppost.HttpsPostBean;
import com.renrirex.commerceonline.address.customer.util.Bimp;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.velnevik.renlemex.cmp.message.controller.IMessageController;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Registered as the click listener for the icons, the work number and the head photo; onClick
 * dispatches on the view id.
 */
public class ContactsDetailAct extends BaseNaviBarActivity implements View.OnClickListener{
	/**
	 * Labels for showSelectDialog; the click handler matches these exact strings rather than the
	 * index, so renaming a label means changing the comparisons too.
	 */
	String[] itemSelect = new String[]{"拍照","从相册选择","取消"};
	private TextView tv_name;
	private TextView tv_position;
	private TextView tv_company;
	private TextView tv_ellipis;
	private LinearLayout ll_telephone;
	private LinearLayout ll_cellphone;
	private LinearLayout ll_email;
	private ImageView iv_head_photo;
	private LinearLayout ll_company_address;
	private LinearLayout ll_toChat;
	private TextView tv_worknumber;
	private TextView tv_cellphone;
	private TextView tv_telephone;
	private TextView tv_email;
	private TextView tv_company_address;
	private ImageView duanxin;
	private TextView tv_cellphone_hint;
	private TextView tv_telephone_hint;
	private TextView tv_email_hint;
	private TextView tv_company_address_hint;
	private ImageView iv_cellphone;
	private ImageView iv_telephone;
	private ImageView iv_email;
	private ImageView iv_company_address;
	private LinearLayout ll;
	private Contacts contacts;
	private final String COLOR_BLACK="#ffffff";
	private final String COLOR_LIGHTGRAY="#808080";
	/**
	 * The hint labels switch between this grey and COLOR_HINT_ENABLED depending on whether the
	 * row's value is empty.
	 */
	private final String COLOR_PREFIX_ITEM_DISABLE="#555555";
	private final String COLOR_ITEM_VALUE_DISABLE="#989898";
	private final String COLOR_HINT_ENABLED="#2299dd";
	/**
	 * Per-user data manager assigned in initViewDataMgr; getParentParas, the favourite toggle and
	 * onActivityResult all go through it, so it must be set before getParentParas runs.
	 */
	private ContactsDetailDataMgr dataMgr;
	/**
	 * Created in setViewsValue and dismissed by MyPost on every outcome, including exceptions.
	 */
	private LoadingDialog proDialog;
	/**
	 * Built on the thread that constructs the activity, so handleMessage runs there. MyPost sends
	 * 0 on a network failure, 1 after replacing contacts with the server copy, and 2 when the
	 * response is null.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Toast.makeText(ContactsDetailAct.this, "当前网络不可用，请稍后再试", Toast.LENGTH_LONG).show();
				break;
			
			case 1:
				if(contacts.getCompany()!=null&&!"".equals(contacts.getCompany())){
					tv_company.setText(contacts.getCompany());//公司
				}
				String worknumber = contacts.getWorknumber();
				// Name with the work number in brackets: name Li and work number 1023 give
				// "Li(1023)", while an empty or null work number gives just "Li".
				String regular_worknumber = contacts.getName() +(TextUtils.isEmpty(worknumber) ? "":"(" +worknumber+ ")");
				tv_name.setText(regular_worknumber);
				// A non-empty department is bracketed after the position. Otherwise companyordept
				// is appended without brackets, so position Manager, department "" and
				// companyordept Sales give "ManagerSales".
				String regular = contacts.getPosition() + (!"".equals(contacts.getDepartment()) ? "("+contacts.getDepartment()+")" : contacts.getCompanyordept());
				tv_position.setText(regular);
				// Lets the refreshed text wrap; unlike setViewsValue, no delayed line-count check
				// follows here.
				tv_position.setSingleLine(false);
				
				//根据联系方式的值，设置联系方式区的状态
				if(TextUtils.isEmpty(contacts.getCellphone())){
					// An empty cellphone greys the hint and swaps in the disabled phone and
					// duanxin icons, but leaves tv_cellphone holding whatever it showed before.
					tv_cellphone_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
					iv_cellphone.setImageResource(R.drawable.contacts_detail_phone_);
					duanxin.setImageResource(R.drawable.customer_xiaoxi_);
				}
				else{
					tv_cellphone.setText(contacts.getCellphone());
					tv_cellphone_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
					iv_cellphone.setImageResource(R.drawable.contacts_detail_phone);
					duanxin.setImageResource(R.drawable.customer_xiaoxi);
				}
				
				if(TextUtils.isEmpty(contacts.getTelephone())){
					tv_telephone_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
					iv_telephone.setImageResource(R.drawable.contacts_detail_phone_);
					// Clearing the text matters because the long-press copy handler reads the
					// TextView, not contacts.
					tv_telephone.setText("");
				}
				else{
					tv_telephone.setText(contacts.getTelephone());
					tv_telephone_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
					iv_telephone.setImageResource(R.drawable.contacts_detail_phone);
				}
				
				if(TextUtils.isEmpty(contacts.getEmail())){
					tv_email_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
					iv_email.setImageResource(R.drawable.contacts_detail_email_);
					tv_email.setText("");
				}
				else{
					tv_email.setText(contacts.getEmail());
					tv_email_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
					iv_email.setImageResource(R.drawable.contacts_detail_email);
				}
				
				if(TextUtils.isEmpty(contacts.getAddress())){
					tv_company_address_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
					iv_company_address.setImageResource(R.drawable.contacts_detail_address_);
					// The empty value is still written, which clears any address drawn from the
					// local record.
					tv_company_address.setText(contacts.getAddress());
				}else {
					tv_company_address.setText(contacts.getAddress());
					tv_company_address_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
					iv_company_address.setImageResource(R.drawable.contacts_detail_address);
				}
				// The values "0" and "1" are handled like an empty path. A real path or URI is
				// loaded with circular display options; otherwise the head picture is requested
				// from a server URL built from the work number.
				if(!TextUtils.isEmpty(contacts.getPath())&&!"0".equals(contacts.getPath())&&!"1".equals(contacts.getPath())){
					ImageLoader.getInstance().displayImage(contacts.getPath(), iv_head_photo, Bimp.getCircleOptions(R.drawable.icon_ss));
				}else{
					ImageLoader.getInstance().displayImage(
							"http://"+"contacts.example"+"/icolleague-web/file/headpic/"+contacts.getWorknumber()+"?req=userCode", iv_head_photo,
							new MySimpleImageLoadingListener());
				}
				break;
			case 2:
				// Sent by MyPost when the response is null.
				Toast.makeText(ContactsDetailAct.this, "获取信息失败", Toast.LENGTH_LONG).show();
				break;
			default:
					break;
			}
		};
	};
	private ImageView iv_head_photos;
	
	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;	
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
		rightBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Logged before branching, so adding and removing a favourite are recorded under
				// the same entry.
				dbHelper.insertOperation("通讯录","收藏联系人","");
				// The local flag and the icon are flipped before the result is inspected, so they
				// change even when the data manager reports failure; only the toast differs.
				if(contacts.isCollection()){
					boolean result = dataMgr.cancelCollection(contacts.getWorknumber());
					contacts.setCollection(false);
					btn_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.contacts_top_collection));
					if(result){
						MyToast.showToast(context, "取消收藏");
					}else{
						MyToast.showToast(context, "取消收藏失败");
					}
				}else{
					boolean result = dataMgr.doCollection(contacts.getWorknumber());
					contacts.setCollection(true);
					btn_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.contacts_top_collection_));
					if(result){
						MyToast.showToast(context, "收藏");
					}else{
						MyToast.showToast(context, "收藏失败");
					}
				}
			}
		});
			
	}

	@Override
	public String getWinTitle() {
		return "";
	}
	
	

	@Override
	protected void saveLog() {
		dbHelper.insertOperation("通讯录", "联系人详情", "");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name, so the statistics service can
		// time each visit.
		StatService.onPageStart(this, "通讯录_联系人详情");
	}
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "通讯录_联系人详情");
	}

	@Override
	protected void getParentParas() {
		Intent intent = getIntent();
		// The only intent extra read; it is the key for the local lookup.
		String list = intent.getStringExtra("workNumber");
		Log.v("workNumber", list);
		contacts=dataMgr.getContacts(list);
		
		//按工号取不到联系人时，使用默认联系人
		if(contacts==null){
			// Fallback record from the no-argument lookup. setViewsValue dereferences contacts
			// without a null check, so whatever comes back here must be non-null.
			contacts = dataMgr.getContacts();
		}
	}

	@Override
	protected void findViews() {

		// Each id must exist in contacts_detail1; a missing id leaves its field null, and the
		// later setText or listener call throws.
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_position = (TextView) findViewById(R.id.tv_position);
		tv_company = (TextView) findViewById(R.id.tv_company);
		tv_ellipis = (TextView) findViewById(R.id.tv_ellipis);
		ll_telephone = (LinearLayout) findViewById(R.id.ll_telephone);
		ll_cellphone = (LinearLayout) findViewById(R.id.ll_cellphone);
		ll_email = (LinearLayout) findViewById(R.id.ll_email);
		iv_head_photo = (ImageView) findViewById(R.id.iv_head_photo);
		ll_company_address = (LinearLayout) findViewById(R.id.ll_company_address);
		tv_worknumber = (TextView) findViewById(R.id.tv_worknumber);
		ll_toChat = (LinearLayout) findViewById(R.id.ll_toChat);
		
		tv_cellphone_hint=(TextView) findViewById(R.id.tv_cellphone_hint);
		tv_telephone_hint=(TextView) findViewById(R.id.tv_teletphone_hint);
		tv_email_hint=(TextView) findViewById(R.id.tv_email_hint);
		tv_company_address_hint=(TextView) findViewById(R.id.tv_company_address_hint);
		
		iv_cellphone=(ImageView) findViewById(R.id.iv_cellphone);
		iv_telephone=(ImageView) findViewById(R.id.iv_telephone);
		iv_email=(ImageView) findViewById(R.id.iv_email);
		iv_company_address=(ImageView) findViewById(R.id.iv_company_address);
		
		tv_cellphone=(TextView) findViewById(R.id.tv_cellphone);
		tv_telephone=(TextView) findViewById(R.id.tv_telephone);
		tv_email=(TextView) findViewById(R.id.tv_email);
		tv_company_address=(TextView) findViewById(R.id.tv_company_address);
		ll= (LinearLayout) findViewById(R.id.ll);

		duanxin = (ImageView) findViewById(R.id.duanxin);
		iv_head_photos = (ImageView) findViewById(R.id.iv_head_photos);
		// Logs an operation each time the views are looked up, in addition to saveLog.
		dbHelper.insertOperation("首页", "通讯录", "同事详情页");
	}

	@Override
	protected void setViews() {
		//设置组件监听器
		ll_telephone.setOnClickListener(this);
		ll_cellphone.setOnClickListener(this);
		ll_email.setOnClickListener(this);
		ll_company_address.setOnClickListener(this);
		// Each long-press handler copies the text currently shown in its TextView, so it reflects
		// the latest refresh, and does nothing when that text is empty. Returning false leaves the
		// long press unconsumed.
		ll_cellphone.setOnLongClickListener(new View.OnLongClickListener() {

			@SuppressLint("NewApi")
			@Override
			public boolean onLongClick(View arg0) {
				if(tv_cellphone.getText().toString()!=null&&!"".equals(tv_cellphone.getText().toString())){
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
					cmb.setText(tv_cellphone.getText().toString()); 
					Toast.makeText(ContactsDetailAct.this, "已复制手机号码："+tv_cellphone.getText().toString(), Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		
		ll_telephone.setOnLongClickListener(new View.OnLongClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onLongClick(View arg0) {
				if(tv_telephone.getText().toString()!=null&&!"".equals(tv_telephone.getText().toString())){
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
					cmb.setText(tv_telephone.getText().toString()); 
					Toast.makeText(ContactsDetailAct.this, "已复制座机号码："+tv_telephone.getText().toString(), Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		
		ll_email.setOnLongClickListener(new View.OnLongClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onLongClick(View arg0) {
				if(tv_email.getText().toString()!=null&&!"".equals(tv_email.getText().toString())){
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
					cmb.setText(tv_email.getText().toString()); 
					Toast.makeText(ContactsDetailAct.this, "已复制邮箱："+tv_email.getText().toString(), Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		
		ll_company_address.setOnLongClickListener(new View.OnLongClickListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onLongClick(View arg0) {
				if(tv_company_address.getText().toString()!=null&&!"".equals(tv_company_address.getText().toString())){
					ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
					cmb.setText(tv_company_address.getText().toString()); 
					Toast.makeText(ContactsDetailAct.this, "已复制公司地址："+tv_company_address.getText().toString(), Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		
		ll_toChat.setOnClickListener(this);

		duanxin.setOnClickListener(this);
		iv_cellphone.setOnClickListener(this);
		iv_telephone.setOnClickListener(this);
		iv_email.setOnClickListener(this);
		iv_company_address.setOnClickListener(this);
		tv_worknumber.setOnClickListener(this);
		iv_head_photo.setOnClickListener(this);
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
	}

	/**
	 * setViewsValue reads contacts and the view fields, so it relies on both being assigned by the
	 * time super.onCreate returns.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setViewsValue();
	}

	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void setViewsValue() {
			// Draws the locally stored record at once; MyPost, started at the end of this method,
			// later overwrites the same views with server data through handler.
			String worknumber = contacts.getWorknumber();
			String regular_worknumber = contacts.getName() +(TextUtils.isEmpty(worknumber) ? "":"(" +worknumber+ ")");
			tv_name.setText(regular_worknumber);
			
			// Both branches here take companyordept, so an empty companyordept leaves just the
			// position, e.g. "Manager".
			String regular = contacts.getPosition() + (!"".equals(contacts.getCompanyordept()) ? "("+contacts.getCompanyordept()+")" : contacts.getCompanyordept());
			tv_position.setText(regular);
			tv_position.setSingleLine(false);
			// getLineCount is only meaningful after layout, hence the 200 ms delay. If the text
			// wraps onto more than one line, it is collapsed to one line and tv_ellipis is shown;
			// tapping tv_ellipis expands it again.
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					int count = tv_position.getLineCount();
					if (count > 1) {
						tv_position.setSingleLine(true);
						tv_ellipis.setVisibility(View.VISIBLE);
					} else {
						tv_ellipis.setVisibility(View.INVISIBLE);
					}
				}
			}, 200);
			tv_ellipis.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_position.setSingleLine(false);
					tv_ellipis.setVisibility(View.INVISIBLE);
				}
			});
			
			//根据联系方式的值，设置联系方式区的状态
			if(TextUtils.isEmpty(contacts.getCellphone()) && ! "暂无".equals(contacts.getCellphone())){
				// An empty value greys the hint and swaps in the disabled icon without setting the
				// TextView at all.
				tv_cellphone_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
				iv_cellphone.setImageResource(R.drawable.contacts_detail_phone_);
				duanxin.setImageResource(R.drawable.customer_xiaoxi_);
			}
			else{
				tv_cellphone.setText(contacts.getCellphone());
				tv_cellphone_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
				iv_cellphone.setImageResource(R.drawable.contacts_detail_phone);
				duanxin.setImageResource(R.drawable.customer_xiaoxi);
			}
			
			if(TextUtils.isEmpty(contacts.getTelephone()) && ! "暂无".equals(contacts.getTelephone())){
				tv_telephone_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
				iv_telephone.setImageResource(R.drawable.contacts_detail_phone_);
			}
			else{
				tv_telephone.setText(contacts.getTelephone());
				tv_telephone_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
				iv_telephone.setImageResource(R.drawable.contacts_detail_phone);
			}
			
			if(TextUtils.isEmpty(contacts.getEmail()) && ! "暂无".equals(contacts.getEmail())){
				tv_email_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
				iv_email.setImageResource(R.drawable.contacts_detail_email_);
			}
			else{
				tv_email.setText(contacts.getEmail());
				tv_email_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
				iv_email.setImageResource(R.drawable.contacts_detail_email);
			}
			
			if(TextUtils.isEmpty(contacts.getAddress()) && ! "暂无".equals(contacts.getAddress())){
				tv_company_address_hint.setTextColor(Color.parseColor(COLOR_PREFIX_ITEM_DISABLE));
				iv_company_address.setImageResource(R.drawable.contacts_detail_address_);
			}else {
				tv_company_address.setText(contacts.getAddress());
				tv_company_address_hint.setTextColor(Color.parseColor(COLOR_HINT_ENABLED));
				iv_company_address.setImageResource(R.drawable.contacts_detail_address);
			}
			// Same path rule as in handler, but a local path is loaded without the circular
			// options.
			if(!TextUtils.isEmpty(contacts.getPath())&&!"0".equals(contacts.getPath())&&!"1".equals(contacts.getPath())){
				ImageLoader.getInstance().displayImage(contacts.getPath(), iv_head_photo);
			}else{
				ImageLoader.getInstance().displayImage(
						"http://"+"contacts.example"+"/icolleague-web/file/headpic/"+contacts.getWorknumber()+"?req=userCode", iv_head_photo,
						new MySimpleImageLoadingListener());
			}
			
			
			tv_worknumber.setOnClickListener(this);
			
			//设置右侧按钮图标
			if(contacts.isCollection()){
				// The icon starts from the stored favourite flag; the right-button listener keeps
				// it in step afterwards.
				btn_right.setBackgroundDrawable(getResources().getDrawable(R.drawable.contacts_top_collection_));
			}else{
				btn_right.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.contacts_top_collection));
			}
			
			//显示加载动画
			proDialog = LoadingDialog.getInstance(this,
					getResources().getString(R.string.data_obtain), true);
			// The detail request runs on its own thread, so the HTTP call does not block the UI
			// thread.
			MyPost p=new MyPost(0);
			p.start();
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.contacts_detail1;
	}

	@Override
	protected void initViewDataMgr() {
		// Keys the data manager by the id from Utils.getUserId, so favourites and saved image
		// paths are held per user.
		String userId = Utils.getUserId(context);
        dataMgr = ContactsDetailDataMgr.getInstance(userId);
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**照片选择对话框*/
	private void showSelectDialog(){
		// Camera uses request code 1 and the gallery uses 2. onActivityResult handles both the
		// same way and tells them apart only by whether the result carries a Uri.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("请选择");
		builder.setItems(itemSelect, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(itemSelect[which].equals("拍照")){
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, 1);
				}else if(itemSelect[which].equals("从相册选择")){
					Intent intent = new Intent();
			        /* 开启Pictures画面Type设定为image */
			        intent.setType("image/*");
			        /* 使用Intent.ACTION_GET_CONTENT这个Action */
			        intent.setAction(Intent.ACTION_GET_CONTENT); 
			        /* 取得相片后返回本画面 */
			        startActivityForResult(intent, 2);
				}else{
					dialog.cancel();
				}
			}
		});
		builder.create().show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result with non-null data is handled, whatever the request or result code.
		if(data!=null){
			final Uri uri = data.getData();
			String imgPath = null;
			if(uri == null){
				// A capture result without a Uri carries a thumbnail Bitmap under the "data"
				// extra. It is written to a file, so both branches end with a file path.
				Bitmap tmebitMap = (Bitmap) data.getExtras().get("data");
				imgPath = storeImageToFile(tmebitMap);
			}else{
				// A gallery Uri is turned into a file path through the MediaStore DATA column of
				// the first row.
				Cursor cursor = getContentResolver().query(uri,null, null, null, null);
				cursor.moveToFirst();//从返回的Uri中查询照片存储路径
				imgPath =cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
				cursor.getString(2);
				cursor.getString(3);
			}
			//保存图片路径
			boolean result = dataMgr.saveImgPath(contacts.getWorknumber(), imgPath);
			Log.v("保存图片", result+"");
			contacts.setPath(imgPath);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	//读取本地图片，显示
	public Bitmap displayBitmap(String path) {
		// Decodes a local image downsampled by its file size. Returns null for a null path or when
		// decoding fails.
		Bitmap bitmap = null;
		if (path != null) {
			File f = new File(path);
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// The first pass reads only the dimensions, without allocating pixels.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);
				int srcWidth = opts.outWidth; // 原始图片宽
				int srcHeight = opts.outHeight; // 原始图片高
				int desWidth = 0;
				int desHeight = 0;
				// 缩放比例
				double ratio = f.length()/1024/500;
				// ratio is computed with long division: a 1,536,000-byte file gives 1500 KB, and
				// 1500/500 gives 3, while any file under 512,000 bytes gives 0.
				System.out.println("缩放的比例:"+ratio);
				// 缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
				if(srcWidth > 2048)
				{
					desWidth = (int) ((double)srcWidth / ratio);
					desHeight = (int) ((double)srcHeight / ratio);
				}
				else{
					desWidth = srcWidth;
					desHeight = srcHeight;
				}
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				// The sample size is ratio plus one, so ratio 3 gives 4 and each side is decoded
				// at a quarter. The decoder rounds other values down to a power of two, so ratio 2
				// gives 3, which decodes at half size.
				newOpts.inSampleSize = (int) ratio+1;
				newOpts.inJustDecodeBounds = false;
				newOpts.outWidth = desWidth;
				newOpts.outHeight = desHeight;
				bitmap = BitmapFactory.decodeFile(path, newOpts);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	/**
	 * Writes a capture thumbnail to a file and returns its path, or null when bitmap is null or
	 * the write fails.
	 */
	private String storeImageToFile(Bitmap bitmap) {
		String s = null;
		if (bitmap != null) {
			// The file goes under DCIM/Camera on external storage, and the folder is created if
			// needed.
			File DatalDir = Environment.getExternalStorageDirectory();
			File myDir = new File(DatalDir, "/DCIM/Camera");
			myDir.mkdirs();
			String mDirectoryname = DatalDir.toString() + "/DCIM/Camera";
			// The name is the current time down to the second; hh is the 12-hour hour field.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss",
					Locale.SIMPLIFIED_CHINESE);
			File tempfile = new File(mDirectoryname, sdf.format(new Date())
					+ ".jpg");
			ByteArrayOutputStream steam = new ByteArrayOutputStream();
			// The image is encoded at quality 100 into memory first, then written in one call.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, steam);
			byte[] buffer = steam.toByteArray();
			RandomAccessFile accessFile;
			try {
				accessFile = new RandomAccessFile(tempfile, "rw");
				accessFile.write(buffer);
			} catch (Exception e) {
				// A failure opening or writing the file returns null, and onActivityResult then
				// saves a null path.
				return s;
			}
			// Close errors are ignored and the path is still returned.
			try {
				steam.close();
				accessFile.close();
			} catch (IOException e) {

			}
			s = tempfile.getPath();
		}
		return s;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//头像
		case R.id.iv_head_photo:
			dbHelper.insertOperation("首页", "通讯录", "查看头像（同事）");
			PopupWindowUtils.showPicWatchPopwindow(context, iv_head_photo, contacts);
			break;
		case R.id.tv_worknumber:
			//聊天
			dbHelper.insertOperation("首页", "通讯录", "发起聊天（同事）");
			chat(contacts);
			break;
		//手机
		case R.id.iv_cellphone:
			dbHelper.insertOperation("首页", "通讯录", "拨打手机号（同事）");
			// A call is only placed when a cellphone exists.
			if(!TextUtils.isEmpty(contacts.getCellphone())){
				BaseTools.call(context, contacts.getCellphone());
			}
			break;
		//短信
		case R.id.duanxin:
			// BaseTools.sms receives the cellphone and an empty message body.
			BaseTools.sms(context, contacts.getCellphone(), "");
			dbHelper.insertOperation("首页", "通讯录", "发送短信（同事）");
			break;
		//座机
		case R.id.iv_telephone:
			dbHelper.insertOperation("首页", "通讯录", "拨打座机号（同事）");
			if(!TextUtils.isEmpty(contacts.getTelephone())){
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call itself.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+contacts.getTelephone()));
				startActivity(intent);
			}
			break;
		//Email
		case R.id.iv_email:
			dbHelper.insertOperation("首页", "通讯录", "发送邮件（同事）");
			if(!TextUtils.isEmpty(contacts.getEmail())){
				// startActivity throws when no app handles mailto; that is caught and turned into
				// a notice dialog.
				try {
					Uri uri = Uri.parse("mailto:"+contacts.getEmail());
					Intent mailIntent = new Intent(Intent.ACTION_SENDTO, uri);
					startActivity(mailIntent);
				}catch (Exception e) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(ContactsDetailAct.this);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage("很抱歉，您的手机不支持邮件发送功能!");
					dialog.setPositiveButton("确定", null);
					dialog.create().show();
				}
			}
			break;
		//公司地址
		case R.id.iv_company_address:
			dbHelper.insertOperation("首页", "通讯录", "地址导航（同事）");
			if(!TextUtils.isEmpty(contacts.getAddress())){
				// The map chooser popup is anchored on the tapped icon and receives the address
				// text.
				PopupWindowUtils.showPopupWindow_map_select(context,v,contacts.getAddress());
			}
			break;
		default:
			break;
			
		}
	}


	/**
	 * Resolves the colleague's chat user id from the work number on a background thread, then
	 * opens a private chat through the message controller.
	 */
	public void chat(Contacts contact){
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url= ConfigUtil.getInst().getContactDomain()+"/icolleague-web/inner/userinfo";
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("id", contact.getWorknumber()));
				parameters.add(new BasicNameValuePair("name", "userCode"));
				String json="";
				try {
					json = HttpsPostBean.executeHttpPost(url, parameters);
					// The string 异常 from executeHttpPost is treated as a failed request. Every
					// failure, including a missing data object or userId and any exception, shows
					// the same "user does not exist" toast.
					if(!"异常".equals(json)){
						JSONObject object = JSONObject.parseObject(json);
						JSONObject data = object.getJSONObject("data");
						if(data!=null){
							if(data.get("userId")!=null){
								// userId is turned into a string by concatenation, so a numeric id
								// such as 42 becomes "42".
								String userId=data.get("userId")+"";
								if(TextUtils.isEmpty(contact.getName())||TextUtils.isEmpty(userId)){
									MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
								}else{
									IMessageController messageController = ICContext.getInstance().getMessageController();
									
									// When no message controller is available, nothing happens and
									// no toast is shown.
									if(messageController!=null){
										messageController.sendPrivateChat(userId, contact.getName(), context);
									}
								}
							}else{
								MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
							}
						}else{
							MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
						}
					}else{
						MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
					}
					
					
				} catch (Exception e) {
					MyToast.showToast(context, "当前用户不存在，无法发送私聊消息。");
					e.printStackTrace();
				}
			}
		}).start();
		
		
	}
	//个人同事详情接口
	public class MyPost extends Thread {
		int flag;

		public MyPost(int flag) {
			this.flag = flag;
		}

		@Override
		public void run() {
			super.run();
			try{
				// Requests the colleague detail for the current work number, sending the login
				// token and the system type.
				String url = HttpsPostBean.HttpUrl_CESHISX+HttpsPostBean.TONGSHI_XIANGQING;
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("workNumber", contacts.getWorknumber()));
				parameters.add(new BasicNameValuePair("token", Utils.getLoginToken()));
				parameters.add(new BasicNameValuePair("systemType", ConstantData.getSystemType()));
				String json="";
				try {
					// A response of 异常 sends 0 and a null response sends 2. Any other string is
					// parsed by Gson into a new Contacts object, which replaces the field before 1
					// is sent.
					json = HttpsPostBean.executeHttpPost(url, parameters);
					if(!"异常".equals(json)){
						if(json!=null){
							Gson gson = new Gson();
							// The parsed object replaces contacts outright rather than being
							// merged into the locally loaded record.
							contacts=gson.fromJson(json,Contacts.class);
							handler.sendEmptyMessage(1);
						}else{
							handler.sendEmptyMessage(2);
						}
					}else{
						handler.sendEmptyMessage(0);
					}

					// The dialog is dismissed here and in both catch blocks, so every outcome
					// closes it.
					if (proDialog != null) {
						proDialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
					if (proDialog != null) {
						proDialog.dismiss();
					}
				}
			}catch (Exception e) {
				handler.sendEmptyMessage(0);
				e.printStackTrace();
				if (proDialog != null) {
					proDialog.dismiss();
				}
			}
		}
	}
	
}
