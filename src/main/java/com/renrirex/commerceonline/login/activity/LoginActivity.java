/*
 * Runs the sign-in screen: it starts background services, fills the form from saved preferences,
 * and sends the typed credentials through LoginDataMgr. Replies come back through uiCallBack.
 * LoginParse replies go to parseFirst, which on status "1" starts a second web-service check in
 * validateThread, and any other reply type goes to parseSecond. Worker threads report through
 * mHandler codes that OnReceiveHandlerMsg turns into saving the user, writing a login record and
 * opening the main screen. The shared fields mUsername, mPwd and dialog must be set by login() or
 * testBusi before any callback uses them.
 */
package com.renrirex.commerceonline.login.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fendaria.common.ObjectStores;
import com.fendaria.config.FrameworkConfig;
import com.fendaria.parse.BaseParse;
import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.service.ServiceBusi;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.Iplat4mBaseMgr;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.login.dataMgr.LoginBusi;
import com.renrirex.commerceonline.login.dataMgr.LoginBusi_getCus;
import com.renrirex.commerceonline.login.dataMgr.LoginDataMgr;
import com.renrirex.commerceonline.login.dataMgr.LoginParse;
import com.renrirex.commerceonline.login.dataMgr.MyBaseBusi;
import com.renrirex.commerceonline.login.dataMgr.MyUiCallBack;
import com.renrirex.commerceonline.service.BusinessService;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.service.ReportService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class LoginActivity extends BaseNaviBarActivity implements MyUiCallBack,View.OnClickListener {
	public static int bindCount = 0;
	private LinearLayout layout_klp;
	private LinearLayout layout_ydjz;
	private RadioButton rb_ydklp;
	private RadioButton rb_ydjz;
	private LinearLayout check_ll;
	/**
	 * Remember-credentials flag, read from "loginInfo" in setViewsShow (default true); the
	 * check_ll click handler leaves it unchanged.
	 */
	private boolean isCheck = false;
	private ImageView check_iv;
	private Button btn_login;
	private EditText et_username;
	private EditText et_password;
	private ImageView iv_cross;
	private ImageView iv_name_close;
	private TextView tv_forget_pwd;
	private TextView tv_no_klp;
	private String mUsername;
	private String mPwd;
	private String mUserNickname="";
	/**
	 * Filled only when the login reply's extattr contains "simToken"; otherwise it stays "" and is
	 * sent empty in the validation payload.
	 */
	private String umc_login_no="";
	/**
	 * Result codes posted to mHandler by validateThread and handled in OnReceiveHandlerMsg; they
	 * must not collide with MSG_SEGNO_OK and MSG_SEGNO_ERR.
	 */
	public static final int CALLEXCEPTION = 3;
	public static final int FAILVALIDATE = 0;
	public static final int SUCCESSVALIDATE = 1;
	private String countJsonString="";
	// 接口服务必要参数
	private static String namespace = "http://instant.framework.racing.com";
	/**
	 * Endpoint for the privilege check in validateThread; saveLoginInfoThread declares its own
	 * local namespace, method and URL that hide these.
	 */
	private static String method = "validateUserPrivilegeInfo";
	private static String URL = "http://m.commerce.example/idr/services/CommerceServices?wsdl";
	private String parameter_usertokenid;
	Activity activity;
	/**
	 * Posted by Seg_noDataMgr once its reply is parsed.
	 */
	private static final int MSG_SEGNO_OK = 4;
	private static final int MSG_SEGNO_ERR = 5;
	private GesturePwdDataMgr gpDataMgr;
	private ExitApplication application;
	private SharedPreferences userInfoData;
	private String pwd,gesturepwd;
	/**
	 * Set to 0 or 1 by the two radio buttons in onClick.
	 */
	private int loginType = 0;
	private boolean isCheckOk = false;

	/**
	 * Written by Seg_noDataMgr from the last "report" entry and passed to
	 * Utils.setServiceNameBySeg_no on MSG_SEGNO_OK.
	 */
	private String seg_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		FrameworkConfig.getInst(LoginActivity.this, R.xml.config1);
		super.onCreate(savedInstanceState);
		gpDataMgr = new GesturePwdDataMgr();
		application = (ExitApplication) getApplication();
		// 获取登陆用户信息
		userInfoData = getSharedPreferences("loginInfo", MODE_PRIVATE);

		// The saved password is "" until saveUserInfo has run once, which keeps the auto-login
		// check below from firing on a first start.
		pwd = userInfoData.getString("pwd", "");
		// 手势密码
		gesturepwd = PreferenceUtils.getGesturePwd(LoginActivity.this, Utils.getUserId(this));
		// Only app types 0 and 2 start the business and report services; any other type skips this
		// block.
		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2: {
			boolean businessisRunning = BaseTools.isServiceRunning(this, "com.renrirex.commerceonline.service.BusinessService");
			boolean reportisRunning = BaseTools.isServiceRunning(this, "com.renrirex.commerceonline.service.ReportService");

			if (!businessisRunning) {
				Intent intentService = new Intent(LoginActivity.this, BusinessService.class);
				startService(intentService);
			} else {
				Log.v("Tag", "BusinessService is running");
			}
			if (!reportisRunning) {
				String seg_no = Utils.getSeg_no();
				// ReportService is started only for these two segment codes, and only if it is not
				// already running.
				if (seg_no.equals("00104") || seg_no.equals("00142")) {
					Intent intentReportService = new Intent(LoginActivity.this, ReportService.class);
					startService(intentReportService);
				}

			} else {
				Log.v("Tag", "ReportService is running");
			}
			break;
		}
		default:
			break;
		}

		// 锁屏service服务
		Intent lockService = new Intent(LoginActivity.this, LockService.class);
		boolean isRunning = BaseTools.isServiceRunning(this, "com.renrirex.commerceonline.service.LockService");
		// A running LockService is stopped and one that is not running is started, so each
		// onCreate flips its state.
		if (!isRunning) {
			startService(lockService);
		} else {
			Log.v("Tag", "TokenService is running");
			stopService(lockService);
		}
		activity = this;

		Utils.savejianqiao("剑乔" + ConstantData.getAppName());
		// Auto-login needs a saved user id, a saved password and the remember flag (default true).
		// When all three hold, the form is skipped and openMainUI finishes this activity.
		if (!"".equals(userid) && !"".equals(pwd) && userInfoData.getBoolean("isCheck", true)) {
			openMainUI();
		}
	}

	// 界面Title
	@Override
	public String getWinTitle() {
		String newStr = "";
		try {
			// For example, app name "Shop" with version "2.1" gives "Shopv2.1"; if the version
			// lookup throws, the name alone is used.
			newStr = ConstantData.getAppName() + "v" + BaseTools.getVersionName(context);
		} catch (Exception e) {
			e.printStackTrace();
			newStr = ConstantData.getAppName();
		}
		return newStr;
	}

	// 是否产生日志
	@Override
	protected void saveLog() {

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(LoginActivity.this, "登录");
	}

	// 界面跳转传值
	@Override
	protected void getParentParas() {

	}

	// 数据绑定
	@Override
	protected void getShowData() {

	}

	// 获取资源Id值和View关联
	@Override
	protected void findViews() {
		layout_klp = (LinearLayout) findViewById(R.id.layout_klp);
		layout_ydjz = (LinearLayout) findViewById(R.id.layout_ydjz);
		rb_ydklp = (RadioButton) findViewById(R.id.rb_ydklp);
		rb_ydjz = (RadioButton) findViewById(R.id.rb_ydjz);
		check_ll = (LinearLayout) findViewById(R.id.check_ll);
		btn_login = (Button) findViewById(R.id.btn_login);
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		check_iv = (ImageView) findViewById(R.id.check_id);
		iv_cross = (ImageView) findViewById(R.id.iv_cross);
		iv_name_close = (ImageView) findViewById(R.id.iv_name_close);
		tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
		tv_no_klp = (TextView) findViewById(R.id.tv_no_klp);

	}

	// 组件响应事件赋值
	@Override
	protected void setViews() {
		rb_ydjz.setOnClickListener(this);
		rb_ydklp.setOnClickListener(this);
		tv_forget_pwd.setOnClickListener(this);
		tv_no_klp.setOnClickListener(this);
		et_password.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				// The clear icon is shown only while the password field holds text; iv_cross
				// empties it.
				if (et_password.getText().toString().equals("")) {
					iv_cross.setVisibility(View.GONE);
				} else {
					iv_cross.setVisibility(View.VISIBLE);
				}
			}

		});
		et_password.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard Done action hides the soft keyboard and then submits. Returning
				// true consumes the action, and any other action returns false so default handling
				// runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) v.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
					}
					login();
					return true;
				}
				return false;
			}
		});
		et_username.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {
				if (et_username.getText().toString().equals("")) {
					iv_name_close.setVisibility(View.GONE);
				} else {
					iv_name_close.setVisibility(View.VISIBLE);
				}
			}

		});
		iv_cross.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				et_password.setText("");
			}
		});
		iv_name_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				et_username.setText("");
			}
		});
		check_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		btn_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});

	}

	/**
	 * Checks the user name first, then the password, and shows one toast for the first empty
	 * field. Only when both are filled does it open the loading dialog and start the network
	 * login, whose reply reaches uiCallBack.
	 */
	public void login() {
		mUsername = et_username.getText().toString();
		mPwd = et_password.getText().toString();
		if ("".equals(mUsername)) {
			MyToast.showToast(context, "用户名不能为空");
		} else {
			if ("".equals(mPwd)) {
				MyToast.showToast(context, "密码不能为空");
			} else {
				// Stored in the shared dialog field because every callback path (uiCallBack,
				// parseFirst, parseSecond, the handler) dismisses it.
				dialog = LoadingDialog.getInstance(this, getResources().getString(R.string.logins), false);
				dataMgr.login(mUsername, mPwd,"1");
			}
		}
	}

	// 测试登陆接口
	public void testBusi() {
		SharedPreferences sp = getSharedPreferences("loginInfo", MODE_PRIVATE); // world-writable files are refused since Android 7

		dialog = LoadingDialog.getInstance(this, getResources().getString(R.string.logins), false);
		// The static username is assigned before iExecute, so the request uses the name saved in
		// "loginInfo", not the text in the form. The reply comes to uiCallBack as a LoginParse and
		// goes to parseFirst.
		LoginBusi businessInfoBusi = new LoginBusi(this, LoginParse.class, this);
		LoginBusi_getCus.username = sp.getString("username", "");
		businessInfoBusi.iExecute();
	}

	/**
	 * The user id goes to its own "userid" preferences file and the rest goes to "loginInfo". Each
	 * value is committed on its own. The stored pwd is what onCreate checks for auto-login on the
	 * next start.
	 */
	public void saveUserInfo() {
		getSharedPreferences("userid", Context.MODE_PRIVATE).edit()
				.putString("userid", mUsername).commit();
		userInfoData.edit().putString("username", mUsername).commit();
		userInfoData.edit().putString("nickName", mUserNickname).commit();
		userInfoData.edit().putString("pwd", mPwd).commit();
	}

	// 数据和组件关联
	@Override
	protected void setViewsShow() {
		// With no saved flag this defaults to true, so a first launch fills both fields from empty
		// saved values.
		isCheck = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getBoolean("isCheck", true);
		mUsername = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("username", "");

		if (isCheck) {
			mPwd = context.getSharedPreferences("loginInfo", MODE_PRIVATE).getString("pwd", "");
			et_username.setText(mUsername);
			et_password.setText(mPwd);
			check_iv.setImageResource(R.drawable.login_checkbox_on);
		} else {
			check_iv.setImageResource(R.drawable.login_checkbox_off);
			et_username.setText(mUsername);
			// Puts the cursor after the restored name so the user can keep typing.
			et_username.setSelection(et_username.length());
			et_password.setText("");
		}
		tv_forget_pwd.setText(Html.fromHtml("<u>忘记密码？</u>"));
		tv_no_klp.setText(Html.fromHtml("<u>没有绑定？</u>"));
	}

	// 设置视图ID
	@Override
	protected int getLayoutId() {
		return R.layout.login_main;
	}

	// 初始化数据管理器
	@Override
	protected void initViewDataMgr() {
		// Created here so login() can call dataMgr.login; this activity is passed as the data
		// manager's context.
		dataMgr = new LoginDataMgr(this);
	}

	// 是否只有左按钮
	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	// 是否只有标题头
	@Override
	public boolean onlyTitle() {
		return true;
	}

	// 左按钮相应事件
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	// 右按钮相应事件
	@Override
	public void setRightButton(Button rightBtn) {
	}

	public LoginDataMgr dataMgr;
	LoadingDialog dialog;

	// 网络消息回调机制
	@Override
	public void uiCallBack(MyBaseBusi busi) {
		if (null != busi) {
			BaseParse baseParse = busi.getBaseStruct();
			if (baseParse instanceof LoginParse) {
				parseFirst(busi);
			} else {
				parseSecond(busi);
			}
		} else {
			MyToast.showToast(context, "网络异常,请稍后再试");
			dialog.dismiss();
		}
	}

	/**
	 * Handles the first login reply. Status "0" shows the server msg as a toast. Status "1" reads
	 * the nickname, token and extattr, then starts validateThread without closing the dialog.
	 * Status "-5" shows msg in an alert, and "-2" shows a fixed network-error alert. A missing
	 * JSON or any parse exception gives the network toast.
	 */
	public void parseFirst(MyBaseBusi busi) {
		System.out.println(busi.toString());
		JSONObject json = busi.getBaseStruct().jsonObject;
		try {
			if (null != json) {
				String status = json.getString("status");
				String msg = json.getString("msg");
				if ("0".equals(status)) {
					dialog.dismiss();
					MyToast.showToast(context, msg);
				}
				else if("1".equals(status)){
					JSONObject attr = json.getJSONObject("attr");
					mUserNickname = attr.getString("parameter_username");
					// 用户TokenID
					parameter_usertokenid = attr.getString("parameter_usertokenid");
					String extattrString = attr.getString("extattr");
					// The raw extattr string is checked for "simToken" before it is parsed, so
					// replies without that key never build the inner JSONObject.
					if(extattrString.contains("simToken")){
						JSONObject extattr = new JSONObject(extattrString);
						ConstantData.mToken = extattr.getString("simToken");
						umc_login_no = extattr.getString("UMC_LOGIN_NO");
					}
					// 登录成功开启子线程并且验证登录账号为系统的登录用户
					validateThread();
				}else if("-5".equals(status)){
					dialog.dismiss();
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage(msg);
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
						
					});
					dialog.show();
					
				}else if("-2".equals(status)){
					dialog.dismiss();
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage("网络异常,请稍后再试");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
						
					});
					dialog.show();
				}
			} else {
				MyToast.showToast(context, "网络异常,请稍后再试");
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			MyToast.showToast(context, "网络异常,请稍后再试");
			dialog.dismiss();
		}
	}

	// 转义拼接到JSON字符串中的值
	private static String escapeJsonValue(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}

	// 线程验证
	public void validateThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new WebServiceRequest();
				// 参数userid 用于获取用户相关信息的USERID code 模块的编码 USER_LOGIN_NO 第一步登录成功返回的用于验证的TokenID
				String data[] = new String[] {
						"data",
						"{'userId':'" + escapeJsonValue(et_username.getText().toString())
								+ "','code':'MOB_SALES','USER_LOGIN_NO':'" + escapeJsonValue(umc_login_no) + "'}" };
				Log.v("权限验证参数", data[1]);
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(data);
				String countJsonString = (String) WebServiceRequest.CallWebService(method, namespace, paramList, URL);
				try {
					JSONObject countJson = new JSONObject(countJsonString);
					String falg = countJson.getString("data");
					// The privilege check passes only if the "data" string contains the approval
					// text; any other content is treated as unauthorized.
					if (falg.contains("通过")) {
						mHandler.sendEmptyMessage(SUCCESSVALIDATE);
					} else {
						mHandler.sendEmptyMessage(FAILVALIDATE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(CALLEXCEPTION);
				}
			}
		}).start();
	}

	@Override
	protected void OnReceiveHandlerMsg(Message msg) {
		super.OnReceiveHandlerMsg(msg);
		switch (msg.what) {
		case CALLEXCEPTION:
			MyToast.showToast(context, "网络异常,请稍后再试");
			dialog.dismiss();
			break;
		case SUCCESSVALIDATE:
			// On success the login record is sent off first, then the credentials are written to
			// preferences, a row goes into dbHelper, and openMainUI finishes this activity.
			saveLoginInfoThread();
			saveUserInfo();
			dbHelper.insertLogin(mUserNickname, mUsername);
			openMainUI();
			break;
		case FAILVALIDATE:
			MyToast.showToast(context,"您未获应用授权，请联系管理员或拨打客服电话4000000000-0咨询");
			dialog.dismiss();
			break;
		case MSG_SEGNO_OK: {
			saveUserInfo();
			Utils.setServiceNameBySeg_no(seg_no);
			// A stored gesture password sets isOpenVerify to false, and none sets it to true; both
			// paths then open the main screen.
			if (!"".equals(gesturepwd)) {
				ExitApplication.isOpenVerify = false;
				openMainUI();
			} else {
				ExitApplication.isOpenVerify = true;
				openMainUI();
			}
			dialog.dismiss();
		}
			break;
		case MSG_SEGNO_ERR: {
			dialog.dismiss();
			// mUsername is set by login(), setViewsShow, or the auto-login path in onCreate, so
			// this null check normally passes.
			if(mUsername != null){
				MyToast.showToast(context,"登录失败,获取您的组织机构代码异常,请稍后再试!");
			}
		}
			break;
		}
	}

	// 打开程序主入口
	public void openMainUI() {
		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_NAVIGATION);
		startActivity(intent);
		finish();
	}

	/**
	 * Handles replies that are not LoginParse. Status "1" saves the credentials and opens the
	 * navigation screen directly. Statuses "0", "-5", "-2" and "-1" show the server msg in an
	 * alert. Any other status only closes the loading dialog.
	 */
	public void parseSecond(MyBaseBusi busi) {
		System.out.println(busi.toString());
		JSONObject json = busi.getBaseStruct().jsonObject;
		try {
			if (null != json) {
				String status = json.getString("status");
				String msg = json.getString("msg");
				if ("0".equals(status)) {
					dialog.dismiss();
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage(msg);
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
						
					});
					dialog.show();
				} else if ("1".equals(status)) {
					saveUserInfo();
					Intent intent = new Intent();
					intent.setAction(ConstantData.ACTION_NAVIGATION);
					startActivity(intent);
					finish();
				}
				else if("-5".equals(status)){
					dialog.dismiss();
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage(msg);
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
						
					});
					dialog.show();
					
				} else if("-2".equals(status)){
					dialog.dismiss();
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage(msg);
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
						
					});
					dialog.show();
				} else if("-1".equals(status)){
					dialog.dismiss();
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setTitle("提示");
					dialog.setMessage(msg);
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener(){

						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
						
					});
					dialog.show();
				} else {
					dialog.dismiss();
				}
			} else {
				MyToast.showToast(context, "网络异常,请稍后再试");
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// If parsing failed but the JSON text contains "msg", that message is shown; otherwise
			// a generic access-error toast is shown.
			if(json!=null &&json.toString().contains("msg")){
				try {
					MyToast.showToast(context, json.getString("msg"));
					dialog.dismiss();
				} catch (JSONException e1) {
					e1.printStackTrace();
					MyToast.showToast(context, "访问网络错误，请稍后再试");
					dialog.dismiss();
				}
			}else{
				MyToast.showToast(context, "访问网络错误，请稍后再试");
				dialog.dismiss();
			}
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	// 保存登录信息
	private void saveLoginInfoThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String namespace = "http://idrMonitoringPlatform.com";
				String method = "saveLoginInfo";
				String URL = "http://m.commerce.example/idr/services/idrServices?wsdl";
				new WebServiceRequest();
				String[] data = null;
				switch (ConstantData.APP_TYPE) {
				case 0:
				case 2:
					data = new String[] { "data", "{'data':{'workNumber':'" + escapeJsonValue(mUsername) + "','appID':'ZSMJYGB_android'}}" };
					break;
				case 1:
					data = new String[] { "data", "{'data':{'workNumber':'" + escapeJsonValue(mUsername) + "','appID':'GTX_android'}}" };
					break;
				}
				List<String[]> paramList = new ArrayList<String[]>();
				paramList.add(data);
				WebServiceRequest.CallWebService(method, namespace, paramList,
						URL);

			}
		}).start();
	}

	// 按钮响应事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_forget_pwd:
			String userId = et_username.getText().toString();
			if ("".equals(userId)) {
				MyToast.showToast(this, "用户名不能为空");
			} else {
				Intent intent = new Intent(this, ForgetPwdActivity.class);
				// The current user name is appended to WJMM_URL. For example, user "u1" opens
				// WJMM_URL + "u1" in ForgetPwdActivity.
				intent.putExtra("url", ConstantData.WJMM_URL + userId);
				startActivity(intent);
			}
			break;
		case R.id.tv_no_klp:
			Intent intent_klp = new Intent(this, NoKLPActivity.class);
			intent_klp.putExtra("url", ConstantData.FSKLP_URL);
			startActivity(intent_klp);
			break;
		case R.id.rb_ydklp:
			loginType = 0;
			break;
		case R.id.rb_ydjz:
			// Choosing this option sets rb_ydklp back to checked and records loginType 1 before
			// starting the external flow through Iplat4mBaseMgr.
			rb_ydklp.setChecked(true);
			loginType = 1;
			startSt();
			break;
		}
	}

	public void startSt() {
		Iplat4mBaseMgr.StartSt(this);
	}

	@Override
	protected void onStart() {
		Log.i(LOG_TAG, "onStart");
		super.onStart();
	}

	/**
	 * App types 0, 1 and 2 run the same steps: save the credentials, clear isOpenVerify when a
	 * gesture password exists, open the main screen and close the dialog. Any other type does
	 * nothing.
	 */
	public void loginOK() {
		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2:
			saveUserInfo();
			if (!"".equals(gesturepwd)) {
				ExitApplication.isOpenVerify = false;
				openMainUI();
			} else {
				openMainUI();
			}
			dialog.dismiss();
			break;
		case 1:
			saveUserInfo();
			if (!"".equals(gesturepwd)) {
				ExitApplication.isOpenVerify = false;
				openMainUI();
			} else {
				openMainUI();
			}
			dialog.dismiss();
			break;
		}
	}

	public void loginFail() {
		MyToast.showToast(context, "密码不正确");
		// These two failure paths check dialog for null because they may be reached without
		// login() having opened it.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void loginOtherFail() {
		MyToast.showToast(context, "未知错误");
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void netError() {
		dialog.dismiss();
		MyToast.showToast(activity, "网络不可用，请检查网络设置");
	}

	public void connectServerErr() {
		dialog.dismiss();
		MyToast.showToast(activity, "访问服务器失败，请稍后再试");
	}

	public void segnoErr() {
		dialog.dismiss();
		showHintDialog();
	}

	// 显示alertDialog对话框
	private void showHintDialog() {
		try {
			String appName = ConstantData.getAppName();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您尚未开通" + appName + "的使用权限,请拨打4000000000-0进行咨询!");
			builder.setCancelable(false);
			builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					finish();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 显示alertDialog对话框
	private void showErrDialog(String msg) {
		try {

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(msg);
			builder.setCancelable(false);
			builder.setNeutralButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					finish();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Looks up the user's segment code. The constructor loads the framework config and puts
	 * resolution and user-id values into ObjectStores. loadData builds the JSON for mUsername and
	 * sends it to JITUAN_URL. The reply is handled in uiCallBack on this object, which posts
	 * MSG_SEGNO_OK or MSG_SEGNO_ERR to the outer activity's handler.
	 */
	public class Seg_noDataMgr implements MyUiCallBack {

		public Seg_noDataMgr(Context context) {
			FrameworkConfig.getInst(context, R.xml.config1);
			new DisplayMetrics();
			ObjectStores.getInst().putObject("resolution1", 800);
			ObjectStores.getInst().putObject("resolution2", 1240);
			// mUsername is read when the object is built, so it must already be set from the form
			// or from preferences.
			ObjectStores.getInst().putObject("parameter_userid", mUsername);
		}

		public void loadData() {
			// Code 1100 is sent before the request and 1101 when the reply arrives, so the two
			// always bracket the call.
			mHandler.sendEmptyMessage(1100);
			String json = Utils.getSeg_noJSON("json", mUsername);
			ServiceBusi serviceBusi = new ServiceBusi(this, LoginActivity.this, json);
			serviceBusi.domain = ConstantData.JITUAN_URL;
			serviceBusi.iExecute();
		}

		@Override
		public void uiCallBack(MyBaseBusi busi) {
			mHandler.sendEmptyMessage(1101);
			if (busi.getBaseStruct().jsonObject == null) {
				mHandler.sendEmptyMessage(MSG_SEGNO_ERR);
			} else {
				JSONObject returnJson = busi.getBaseStruct().jsonObject;

				JSONArray jsonArray;
				String error_message = "";
				try {
					JSONObject mDate = returnJson.getJSONObject("data");
					error_message = mDate.getString("error_message");
					jsonArray = mDate.getJSONArray("report");
					// Each entry overwrites seg_no, so the last entry wins. For example, report
					// [{seg_no:"A"},{seg_no:"B"}] leaves "B".
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject result = jsonArray.getJSONObject(i);
						seg_no = result.getString("seg_no");
					}
					// Both branches post MSG_SEGNO_OK, and so does the exception handler. Only a
					// null reply body leads to MSG_SEGNO_ERR.
					if (!"".equals(seg_no)) {
						mHandler.sendEmptyMessage(MSG_SEGNO_OK);
					} else {
						mHandler.sendEmptyMessage(MSG_SEGNO_OK);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// error_message is shown only if it was read before the exception; otherwise
					// it stays "" and no toast is shown.
					if (!"".equals(error_message)) {
						MyToast.showToast(LoginActivity.this, error_message);
					}
					mHandler.sendEmptyMessage(MSG_SEGNO_OK);
				}
			}
		}
	}

	/**
	 * Offers to open NoKLPActivity with the trimmed user name appended to FSKLP_URL. Cancel only
	 * closes the prompt and leaves the login form as it is.
	 */
	public void accountErr() {
		dialog.dismiss();
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("提示");
		dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
		dialog.setMessage("账号未绑定，是否去绑定");
		dialog.setPositiveButton("绑定", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				Intent intent_klp = new Intent(LoginActivity.this, NoKLPActivity.class);
				// For example, a typed " u1 " is trimmed so that FSKLP_URL + "u1" is opened.
				intent_klp.putExtra("url", ConstantData.FSKLP_URL + et_username.getText().toString().trim());
				startActivity(intent_klp);

			}

		});
		dialog.setNegativeButton("取消", null);
		dialog.create().show();
	}

}
