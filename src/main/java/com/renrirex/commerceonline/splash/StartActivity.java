/*
 * Splash screen that checks the local database and the network on a worker thread, then decides
 * where the user goes next. onCreate loads system configuration, registers with ExitApplication,
 * and records the session user id in flag. It also clears saved login details when
 * Utils.getjianqiao() returns an unexpected value. onStart posts the check result to mHandler. On
 * success, allCheckOK sends the user to navigation, login or a gesture password lookup; on failure
 * it shows a network dialog. The startActivity overrides suppress repeated launches, and most
 * exits call finish() so the splash leaves the back stack.
 */
package com.renrirex.commerceonline.splash;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.widget.ImageView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.dbService.DBService;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.login.activity.GTXLoginActivity;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

import org.json.JSONObject;

public class StartActivity extends ComBaseActivity {
	private static final int MSG_CHECK_OK = 0;
	private static final int MSG_NET_ERR = 1;
	private static final int MSG_SDCARD_ERR = 2;
	private static final int MSG_DBMAKE_ERR = 3;
	private static final int MSG_SEGNO_OK = 4;
	private static final int MSG_SEGNO_ERR = 5;
	public static String USERID;
	/**
	 * Set to this instance in onCreate. In Java a field and the startActivity(Intent) method can
	 * share a name without conflict.
	 */
	public static StartActivity startActivity;
	public static String userName;
	private ImageView iv_start_logo;
	private String LOG_TAG = "StartActivity";
	private static final int LOGIN_CALL_BACK = 4097;
	/**
	 * Captured while the instance is being built. If it is null, the first launch passes the guard
	 * unconditionally.
	 */
	private ComponentName componentName = getComponentName();
	private long startActivityTime = 0;
	/**
	 * Window in uptime milliseconds during which a second launch of the same component is dropped.
	 */
	private final long DELAYTIME = 1000;

	private DBHelper dbHelper;

	private String flag;
	String packageName;
	GesturePwdDataMgr gpDataMgr;
	private String seg_no;

	// Ignores repeated launches of the same component within DELAYTIME
	@Override
	public void startActivity(Intent intent) {
		// Example: component X launches at uptime 5000 and is requested again at 5600; the gap of
		// 600 is not over 1000 and the component matches, so the call is silently ignored. At 6100
		// it launches. Action-only intents have no component, so they always launch and reset
		// componentName to null, which also lets the next launch through.
		if (componentName == null || intent.getComponent() == null) {
			super.startActivity(intent);
			startActivityTime = SystemClock.uptimeMillis();
			componentName = intent.getComponent();
		} else if (SystemClock.uptimeMillis() - startActivityTime > DELAYTIME
				|| !intent.getComponent().equals(componentName)) {
			super.startActivity(intent);
			startActivityTime = SystemClock.uptimeMillis();
			componentName = intent.getComponent();
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Same rule as startActivity, sharing startActivityTime and componentName, so a launch
		// through either method counts against both.
		if (componentName == null || intent.getComponent() == null) {
			super.startActivityForResult(intent, requestCode);
			startActivityTime = SystemClock.uptimeMillis();
			componentName = intent.getComponent();
		} else if (SystemClock.uptimeMillis() - startActivityTime > DELAYTIME
				|| !intent.getComponent().equals(componentName)) {
			super.startActivityForResult(intent, requestCode);
			startActivityTime = SystemClock.uptimeMillis();
			componentName = intent.getComponent();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * The intent carries only an action, so the debounce never blocks it. finish() removes the
	 * splash from the back stack.
	 */
	public void openLogin() {
		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_LOGIN);
		startActivity(intent);
		finish();
	}

	// 引导页面
	public void openGuide() {
		// Sends the same login action as openLogin.
		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_LOGIN);
		startActivity(intent);
		finish();
	}

	public void enterApp() {
		// APP_TYPE values 0, 1 and 2 all start the login action and finish. Any other value does
		// nothing and leaves the splash on screen.
		switch (ConstantData.APP_TYPE) {
		case 0:
			Intent intent = new Intent();
			intent.setAction(ConstantData.ACTION_LOGIN);
			startActivity(intent);
			finish();
			break;

		case 1:
			Intent intent2 = new Intent();
			intent2.setAction(ConstantData.ACTION_LOGIN);
			startActivity(intent2);
			finish();
			break;

		case 2:

			Intent intent6 = new Intent();
			intent6.setAction(ConstantData.ACTION_LOGIN);
			startActivity(intent6);
			finish();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		// Raised before super.onResume() on every resume.
		LockService.isRunningForeground = true;
		super.onResume();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity = this;
		dbHelper = new DBHelper(this);

		// Runs before ConstantData.AGENTSERVICE and ConstantData.APP_TYPE are read later in this
		// class.
		loadSysConfig();

		ExitApplication instance = ExitApplication.getInstance(this);
		instance.addActivity(this);
		// Extras are written onto this activity's own launch intent, so later getIntent() readers
		// see the agent service URL and the configured update URL.
		getIntent().putExtra("MbsHttpURLString", ConstantData.AGENTSERVICE);
		getIntent().putExtra("updateURL",
				ConfigUtil.getConfiguration(this, R.string.UpdateURL));

		StartUpHelper st = StartUpHelper.getStartUpHelper(this);
		// An empty flag means no session user. allCheckOK treats any non-empty flag as already
		// logged in.
		if (st.getUserSession() != null) {
			String userId = st.getUserSession().getUserId();
			flag = userId;
		} else {
			flag = "";
		}

		String mmm = Utils.getjianqiao();

		// On a mismatch, saved login state is wiped: appFlag is set, the login name is reset,
		// isCheck becomes false and pwd is emptied. Each edit is committed synchronously on the
		// main thread.
		if (!(mmm.equals("张三" + ConstantData.getAppName()))) {

			Utils.setSPString(context, "appFlag", "enter_app");

			PreferenceUtils.resetLoginName(ExitApplication.context);

			ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
					.putBoolean("isCheck", false).commit();
			ExitApplication.context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).edit()
					.putString("pwd", "").commit();

		}

	}

	public void loadSysConfig() {
		ConstantData.loadSysConfig(this);
	}

	public void callback(JSONObject json) {

	}

	@Override
	protected void onStart() {
		super.onStart();
		// The blocking DB check and network probe run off the UI thread, and the result is handed
		// to mHandler so dialogs and navigation happen on the main thread. onStart runs each time
		// the activity becomes visible, so a new thread starts each time.
		new Thread(new Runnable() {
			public void run() {
				int result = MSG_CHECK_OK;
				try {
					long start = System.currentTimeMillis();
					DBService.checkTmsDB(StartActivity.this);
					if (BaseTools.checkNetWork(StartActivity.this) == false) {
						result = MSG_NET_ERR;
					}
					long end = System.currentTimeMillis();
					// Pads a fast check to about one second: 200 ms elapsed sleeps 800. From 500
					// ms to 1000 ms there is no padding. Exceptions are swallowed, and result
					// keeps the last value it was given.
					if (end - start < 500) {
						Thread.sleep(1000 - (end - start));
					}
				} catch (Exception e) {
				}
				Log.i(LOG_TAG, "所有检查OK");
				mHandler.sendEmptyMessage(result);
			}
		}).start();
	}

	private void exitSysByNetErr() {
		// Not cancelable, so only the two buttons close it. "Settings" opens wireless settings and
		// finishes the splash.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("网络错误，请检查手机网络设置或重启手机");
		builder.setCancelable(false);
		builder.setPositiveButton("设置网络",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						startActivity(new Intent(
								Settings.ACTION_WIRELESS_SETTINGS));
						finish();
					}
				});
		builder.setNeutralButton("退出",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Created during field initialisation without a Looper argument, so it binds to the thread
	 * that builds the activity.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_CHECK_OK:
				allCheckOK();
				break;
			case MSG_NET_ERR:
				exitSysByNetErr();
				break;

			case MSG_SEGNO_OK:
				open();
				break;
			case MSG_SEGNO_ERR:
				// The retry dialog appears only when the static USERID has been set; otherwise the
				// message is ignored.
				if (USERID != null)
					reloadSegno();
				break;
			case 1100:
				showProgressDlg("数据获取中...");
				break;
			case 1101:
				closeProgressDlg();
				break;
			case LOGIN_CALL_BACK:

				// Type 2 goes to GTXLoginActivity explicitly. Other types call enterApp only when
				// a stored version exists and equals the installed version name. For example, a
				// stored "" makes result1 true, so openGuide runs.
				switch (ConstantData.APP_TYPE) {
				case 2:
					Intent intent2 = new Intent(StartActivity.this,
							GTXLoginActivity.class);
					startActivity(intent2);
					finish();

					break;

				default:
					boolean result1 = "".equals(Utils
							.getCurrentVersion(StartActivity.this));
					boolean result2 = (BaseTools.getVersionName(
							StartActivity.this).equals(Utils
							.getCurrentVersion(StartActivity.this)));

					if (!result1 && result2) {
						enterApp();
					} else {
						openGuide();
					}
					break;
				}
				break;

			}
		}

	};

	/**
	 * The retry button's listener is empty, so it only dismisses the dialog. Exit opens navigation
	 * without finishing this activity.
	 */
	private void reloadSegno() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("返回数据异常，获取您所在的组织机构代码失败");
			builder.setCancelable(false);
			builder.setPositiveButton("重新获取",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			builder.setNeutralButton("退出",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setAction(ConstantData.ACTION_NAVIGATION);
							startActivity(intent);

						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Routes the user once the checks pass: a session user goes straight to loginOK, and a stored
	 * user id leads to a gesture password lookup. With neither, the user goes to a login screen.
	 */
	private void allCheckOK() {

		String userId = Utils.getUserId(this);
		gpDataMgr = new GesturePwdDataMgr();
		// With a session user id, a non-cancelable progress dialog is shown and loginOK enters
		// the app.
		if (!"".equals(flag)) {
			showProgressDlgNoReturn("加载中...");
			loginOK();

		} else {

			if ("".equals(userId)) {

				// Counts as a first login when no version is stored or the stored version differs
				// from the installed version name.
				if ("".equals(Utils.getCurrentVersion(StartActivity.this))
						|| !(BaseTools.getVersionName(StartActivity.this)
								.equals(Utils
										.getCurrentVersion(StartActivity.this)))) {// 首次登陆

					switch (ConstantData.APP_TYPE) {
					case 2:
						Intent intent2 = new Intent(ConstantData.ACTION_LOGIN);
						startActivity(intent2);
						finish();
						break;

					default:
						openGuide();
						break;
					}

				} else {// 非首次登陆
					Intent intent = new Intent();
					intent.setAction(ConstantData.ACTION_LOGIN);
					startActivity(intent);
					finish();
				}

			} else {

				// The result is reported back through mHandler, for example with LOGIN_CALL_BACK
				// or progress messages 1100 and 1101.
				gpDataMgr.getGesturePassword(userId, this, mHandler);
			}

		}

	}

	public void openMainUI() {
		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_NAVIGATION);
		startActivity(intent);
		finish();
	}

	public void open() {
		// Uses the seg_no field. The navigation screen stays above the splash because finish() is
		// not called.
		Utils.setServiceNameBySeg_no(seg_no);

		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_NAVIGATION);
		startActivity(intent);

	}

	/**
	 * Returns 1 when there is any active network and -1 otherwise. The network type is not
	 * distinguished.
	 */
	public static int getAPNType(Context context) {
		int netType = -1;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo != null) {
				netType = 1;
		}
		return netType;
	}

	/**
	 * Repeats the onStart network probe and padding but skips the DB check. onPostExecute runs on
	 * the main thread and forwards the code to mHandler. mActivity is stored, but the methods use
	 * the outer instance.
	 */
	public class CheckXlsAsyncTask extends AsyncTask<String, Integer, Integer> {
		private StartActivity mActivity = null;

		public CheckXlsAsyncTask(StartActivity activity) {
			this.mActivity = activity;
		}

		protected void onPreExecute() {

			Log.i("PreExe", "Start");
		}

		protected Integer doInBackground(String... params) {
			int result = MSG_CHECK_OK;
			try {
				long start = System.currentTimeMillis();
				if (BaseTools.checkNetWork(StartActivity.this) == false) {
					result = MSG_NET_ERR;
				}
				long end = System.currentTimeMillis();
				// Same padding rule as the onStart worker: checks that finish under 500 ms are
				// stretched to about 1000 ms.
				if (end - start < 500) {
					Thread.sleep(1000 - (end - start));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.i(LOG_TAG, "所有检查OK");
			return result;
		}

		protected void onPostExecute(Integer result) {
			Log.i("PostExe", "Stop");

			Message message = new Message();
			message.what = result;
			mHandler.sendMessage(message);

		}
	}


	@Override
	protected void onDestroy() {
		// Releases the DBHelper created in onCreate.
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		iv_start_logo = (ImageView) findViewById(R.id.iv_start_logo);
		// The logo drawable depends on APP_TYPE. For other values the image keeps its layout
		// background.
		switch (ConstantData.APP_TYPE) {
		case 0:
			iv_start_logo.setBackgroundResource(R.drawable.bg_logo);
			break;
		case 1:
			iv_start_logo.setBackgroundResource(R.drawable.gtx);
			break;
		case 2:
			iv_start_logo.setBackgroundResource(R.drawable.yhyb_splash);
			break;

		default:
			break;
		}

	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.start_logo;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	public void loginOK() {
		// Closes the non-cancelable dialog shown in allCheckOK before navigating. isOpenVerify is
		// set before the navigation screen starts.
		closeProgressDlg();

		GesturePwdDataMgr gpDataMgr = new GesturePwdDataMgr();
		gpDataMgr.getLocalGesturePwd(Utils.getUserId(this));
		ExitApplication.isOpenVerify = true;
		Intent intent = new Intent();
		intent.setAction(ConstantData.ACTION_NAVIGATION);
		startActivity(intent);
		finish();
	}

	/**
	 * loginFail and segnoErr share the permission hint dialog; netError and connectServerErr share
	 * the server error dialog.
	 */
	public void loginFail() {
		closeProgressDlg();
		showHintDialog();
	}

	public void netError() {
		closeProgressDlg();
		showErrDialog();
	}

	public void connectServerErr() {
		closeProgressDlg();
		showErrDialog();
	}

	public void segnoErr() {
		closeProgressDlg();
		showHintDialog();
	}

	/**
	 * Not cancelable. Exit finishes the splash, and the other button opens the login action and
	 * finishes.
	 */
	private void showHintDialog() {
		try {
			String appName = ConstantData.getAppName();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您尚未开通" + appName + "的使用权限,请拨打4000000000-0进行咨询!");
			builder.setCancelable(false);
			builder.setNegativeButton("退出",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			builder.setPositiveButton("试试其他登录",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent();
							intent.setAction(ConstantData.ACTION_LOGIN);
							startActivity(intent);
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
	 * Not cancelable. The only button finishes the splash.
	 */
	private void showErrDialog() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("访问服务器失败，请稍后再试");
			builder.setCancelable(false);
			builder.setNeutralButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
