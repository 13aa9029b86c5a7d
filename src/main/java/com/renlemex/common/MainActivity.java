/*
 * Main screen activity that hosts a two-sided sliding menu, the bottom tab navigation, two
 * broadcast receivers and a version check. Unless it is started with the action "finish", onCreate
 * starts the MyPost thread, may force the gesture lock screen, attaches the tab fragment and
 * starts a service. MyPost posts to the update endpoint and stores the newest entry's text,
 * version and force flag in fields. It then sends BANBEN_GENGXIN_CONTEXT to the handler, which
 * passes those fields to the update manager on the main thread. Each resume also sends a
 * GetInitVersion request, whose reply arrives in success() through the observer registered in
 * onCreate. The receivers registered in initListeners and that observer are both removed in
 * onDestroy.
 */
package com.renlemex.common;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fendaria.config.FrameworkConfig;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.debt.dataMgr.BtnRoleMgr;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.AppUpdateManager;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.ICBaseNaviBarActivity;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.login.dataMgr.LoginDataMgr;
import com.renrirex.commerceonline.navigation.homepage.httppostutil.HttpPostUrl;
import com.renrirex.commerceonline.navigation.recommend.ShareUrlBean;
import com.renrirex.commerceonline.navigation.updata.UpdataContentBean;
import com.renrirex.commerceonline.splash.LoginAppSplashActivity;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.util.act.GesturePasswordActivity;
import com.renrirex.commerceonline.xtsz.activity.DataNotfication_Processing;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.google.gson.Gson;
import com.renlemex.bean.RelustDataBean;
import com.renlemex.daemon.Service1;
import com.renlemex.fragment.TabNavigationFragment;
import com.renlemex.receiver.BootBroadcastReceiver;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.velnevik.renlemex.cmp.message.fragment.SlideMenuFragment;
import com.velnevik.renlemex.cmp.message.notification.MessageNotificationManager;
import com.velnevik.renlemex.cmp.mine.fragment.MineFragment;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.net.GetInitVersion;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class MainActivity extends ICBaseNaviBarActivity implements
		NetWorkCallback {
	protected static final String TAG = "MainActivity";

	/**
	 * Set in onCreate to the most recently created instance, giving static access to it.
	 */
	public static MainActivity self;

	/**
	 * Message code that MyPost sends to trigger the update flow; 999 keeps it apart from the codes
	 * 0 and 1 the same handler also receives.
	 */
	public static final int BANBEN_GENGXIN_CONTEXT = 999;

	/**
	 * Starts as "0". MyPost overwrites it from the reply and then maps "1" to null and "0" to
	 * "取消", so the handler receives the mapped value, not the raw flag.
	 */
	private String qiangzhi = "0";
	private List<UpdataContentBean> updatacbea = new ArrayList<UpdataContentBean>();
	private String versionNum;
	/**
	 * Holds the raw reply first, then the last entry's trimmed update content, or "" when the
	 * reply has no entries; written on the worker thread and read by the handler.
	 */
	private String banbencontext;// 版本内容
	/**
	 * Set true while the restart dialog is showing and false once it is confirmed.
	 */
	private boolean backEnable;
	/**
	 * Gesture password of the current user read from preferences; a non-empty value makes onCreate
	 * open the lock screen.
	 */
	private String GesturePwd = "";
	protected DBHelper dbHelper;
	private ExitApplication application;
	private MineFragment mineFragment;
	private SlidingMenu slideMenu;
	private CustomDialogReceiver customDialogReceiver;
	private YgbMessageReciver messageReciver;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 means the first press
	 * always shows the toast.
	 */
	private long exitTime;

	/**
	 * Built with no Looper argument, so it uses the looper of the thread that creates the
	 * activity; MyPost posts to it from its worker thread, and onWindowFocusChanged hands it to
	 * LoginDataMgr.
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				// Case 0 records the tip flag as "true" and opens the splash screen with msg.obj
				// as the image URL; msg.obj must be non-null, or toString throws.
				Utils.setSPString(MainActivity.this, "new_hd_tip", "true");
				Intent intent = new Intent(MainActivity.this,
						LoginAppSplashActivity.class);
				intent.putExtra("imgurl", msg.obj.toString());
				startActivity(intent);
				break;
			case 1:
				Utils.setSPString(MainActivity.this, "new_hd_tip", "false");

				break;
			case BANBEN_GENGXIN_CONTEXT:// 安装新版本
				// Uses the three fields MyPost filled before it sent this message; the listener is
				// empty, so success and failure both end here.
				AppUpdateManager.getInstance(MainActivity.this).doAppUpdate(
						banbencontext, qiangzhi, versionNum, false,
						new AppUpdateManager.AppUpdateListener() {

							@Override
							public void onSucess() {
							}

							@Override
							public void onFail(AppErr err) {
							}
						});
				break;
			}
		}

	};

	/**
	 * Builds the sliding menu with MineFragment on the left and SlideMenuFragment on the right.
	 * Touch mode starts as NONE, so swiping cannot open it until switchSlideMenu(true). Must run
	 * before initListeners, which sets a listener on slideMenu.
	 */
	private void initData() {
		mineFragment = new MineFragment();
		slideMenu = new SlidingMenu(this);
		slideMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		slideMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slideMenu.setBackgroundResource(R.drawable.bg_slide_menu);
		slideMenu.setMenu(R.layout.menu_frame_left);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_left, mineFragment).commit();
		slideMenu.setMode(SlidingMenu.LEFT_RIGHT);
		// 屏幕右侧剩余大小
		slideMenu.setBehindOffset(DisplayUtil.dip2px(this, 80));
		slideMenu.setFadeEnabled(true);
		slideMenu.setBehindScrollScale(0.65f);
		slideMenu.setFadeDegree(1.0f);
		slideMenu.setShadowWidth(DisplayUtil.dip2px(this, 6));
		// The right menu gets a fixed 120dp width, while the left menu leaves 80dp of content
		// visible.
		slideMenu.setRightBehindWidth(DisplayUtil.dip2px(this, 120));
		slideMenu.setSecondaryMenu(R.layout.menu_frame_right);

		getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame_right, new SlideMenuFragment())
				.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameworkConfig.getInst(this, R.xml.config1);
		// An OutOfMemoryError from the button-role service call is swallowed so the rest of
		// onCreate still runs.
		try {
			BtnRoleMgr btnMgr = BtnRoleMgr.getInstance(ExitApplication.context);
			btnMgr.callService();
		} catch (OutOfMemoryError e) {
		}
		self = this;
		// Results of GetInitVersion requests are delivered to success(); removed again in
		// onDestroy.
		NetWorkObserver.getInstance()
				.addObserver(MainActivity.this, GetInitVersion.class);
		CacheUtil.getInstance().setTopItemUnReadCount(0);
		// Order matters: initListeners dereferences slideMenu, which initData creates.
		initData();
		initListeners();
		setSwipeBackEnable(false);
		application = (ExitApplication) getApplication();
		application.setShoushiid(2);
		// 退出程序时候需要的
		ExitApplication.getInstance(this).addActivity(this);
		// 数据库的创建
		dbHelper = DataBaseFactory.getInstance(this);
		// With the action "finish" the branch is empty, so there is no version check, lock screen,
		// tab bar or service; a missing or other action takes the else branch.
		if (getIntent().getAction() != null
				&& !"".equals(getIntent().getAction())
				&& getIntent().getAction().equals("finish")) {
			// 正常退出()时，点击推送 打开它时，阻止
		} else {
			// The version check runs on its own thread, alongside the rest of this method.
			new MyPost().start();
			{
				GesturePwd = PreferenceUtils.getGesturePwd(MainActivity.this,
						Utils.getUserId(MainActivity.this));
				// Any non-empty password forces the gesture screen on top of this activity.
				if (!"".equals(GesturePwd)) {
					Intent intent = new Intent(MainActivity.this,
							GesturePasswordActivity.class);
					intent.putExtra(GesturePasswordActivity.PWD_SCREEN_MODE_KEY,
							GesturePasswordActivity.PWD_SCREEN_MODE_FORCE);
					startActivity(intent);
				}

				getSupportFragmentManager().beginTransaction()
						.replace(R.id.main_frame_footer_tab_navigation, new TabNavigationFragment()).commit();

			}

			// Started only in the normal-launch branch.
			this.startService(new Intent(this, Service1.class));
		}
	}

	/**
	 * 
	 * @discription 初始化事件监听
	 */
	private void initListeners() {
		// Closing either menu turns touch mode back to NONE, so gestures can reopen a menu only
		// after switchSlideMenu(true).
		slideMenu.setOnClosedListener(new SlidingMenu.OnClosedListener() {
			@Override
			public void onClosed() {
				switchSlideMenu(false);

			}
		});
		customDialogReceiver = new CustomDialogReceiver();
		messageReciver = new YgbMessageReciver();

		// On Android 13 and later a dynamic receiver must declare export status; both are
		// registered as not exported, so broadcasts from other apps are not delivered to them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(customDialogReceiver, new IntentFilter(
					Constants.CUSTOM_DIALOG_RECEIVER_ACTION), Context.RECEIVER_NOT_EXPORTED);
			registerReceiver(messageReciver, new IntentFilter("ygb_message"), Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(customDialogReceiver, new IntentFilter(
					Constants.CUSTOM_DIALOG_RECEIVER_ACTION));
			registerReceiver(messageReciver, new IntentFilter("ygb_message"));
		}
	}

	/**
	 * Base-class hooks are left empty; the content comes from getLayoutId and from the fragments
	 * added in onCreate.
	 */
	@Override
	protected void findViews() {

	}

	@Override
	protected void setViews() {
	}

	@Override
	public String getWinTitle() {
		return null;
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_act;
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	/**
	 * Converts each JSON object in the array into an UpdataContentBean, keeping the array order. A
	 * null array gives an empty list, and null elements are skipped, so an array of 3 with one
	 * null yields 2 beans. isForceUpdate is copied only when present, leaving the bean's own
	 * default otherwise. An element that is not a JSONObject throws ClassCastException, which
	 * MyPost catches.
	 */
	public List<UpdataContentBean> parserMsgVoteResult(JSONArray jsonArray) {
		List<UpdataContentBean> list = new ArrayList<UpdataContentBean>();
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.size(); i++) {
				UpdataContentBean msgVote = new UpdataContentBean();
				JSONObject json = (JSONObject) jsonArray.get(i);
				if (json == null) {
					continue;
				}
				if (json == null) {
					continue;
				}
				msgVote.setUpdater(json.getString("updater"));
				msgVote.setUpdateContent(json.getString("updateContent"));
				msgVote.setUpdateTime(json.getString("updateTime"));
				msgVote.setAppID(json.getString("appID"));
				msgVote.setSizeNum(json.getString("sizeNum"));
				msgVote.setVersionNum(json.getString("versionNum"));
				if (json.getString("isForceUpdate") != null) {
					msgVote.setIsForceUpdate(json.getString("isForceUpdate"));
				}
				list.add(msgVote);
			}
		}
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, not only the first; the reply reaches success() through the
		// observer.
		NetWork.getInstance().sendRequest(new GetInitVersion());
		MessageNotificationManager.getInstance().clearNotification();
		// Any other orientation is switched back to portrait each time the screen resumes.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			// 横屏切换竖屏
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {

	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it; onCreate does not run again, so
		// its "finish" check is not repeated.
		setIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// The flag is switched to "exit_app" before the request, so the entry-image lookup
			// runs once per "enter_app" marking even when focus returns many times. getSPString
			// must return non-null here, or equals throws.
			if (Utils.getSPString(this, "appFlag").equals("enter_app")) {
				Utils.setSPString(this, "appFlag", "exit_app");
				LoginDataMgr dataMgr = new LoginDataMgr();
				dataMgr.getEnterAppImgUrl(handle);
			}

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		NetWorkObserver.getInstance().removeObserver(MainActivity.this,
				GetInitVersion.class);
		unregisterReceiver(customDialogReceiver);
		unregisterReceiver(messageReciver);
		super.onDestroy();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void switchSlideMenu(boolean isOpen) {
		// Opening allows fullscreen swipes; closing allows none.
		if (isOpen) {
			setSlideMenuTouchMode(SlidingMenu.TOUCHMODE_FULLSCREEN);
		} else {
			setSlideMenuTouchMode(SlidingMenu.TOUCHMODE_NONE);
		}
	}

	@Override
	public void toggleSlideMenu() {
		if (slideMenu != null) {
			slideMenu.toggle();
		}
	}

	@Override
	public void showLeftMenu() {
		slideMenu.showMenu();
		// The mine controller may be absent, so the refresh is skipped in that case.
		if (ICContext.getInstance().getMineController() != null) {
			ICContext.getInstance().getMineController().updateMineInfo();
		}

	}

	@Override
	public void showRightMenu() {
		slideMenu.showSecondaryMenu();
	}

	/**
	 * Guarded because slideMenu is null until initData has run.
	 */
	public void setSlideMenuTouchMode(int touchMode) {
		if (slideMenu != null) {
			slideMenu.setTouchModeAbove(touchMode);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean flag = true;
		// Every back event except ACTION_UP is consumed here, so the base class never sees back
		// presses. Example: with exitTime 0, a press at 10000 ms shows the toast and stores 10000;
		// a press at 11500 ms (gap 1500, not over 2000) exits; a press at 12500 ms would toast
		// again.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() != KeyEvent.ACTION_UP) {

			if (System.currentTimeMillis() - exitTime > 2000) {

				Toast.makeText(MainActivity.this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				application.setShoushiid(1);
				// 为了将其他activity销毁
				finish();
				// finish closes this screen, and exit() acts on the activities added with
				// addActivity.
				ExitApplication.getInstance(this).exit();
			}
		} else {
			flag = super.dispatchKeyEvent(event);
		}
		return flag;
	}

	@Override
	public void success(String seq, Response response, Object... params) {
		try {
			if (response == null) {
				return;
			}

			// The request tag identifies which call this reply belongs to; a null tag throws and
			// is caught below.
			if (response.request().tag().equals(GetInitVersion.class.getSimpleName())) {
				if (!TextUtils.isEmpty(seq)) {
					Gson gson = new Gson();
					// Only a non-empty body with a non-null data field leads to the download task,
					// which receives data's toString form.
					RelustDataBean relustDataBean = gson.fromJson(seq, RelustDataBean.class);
					if (relustDataBean.getData() != null) {
						new DownLoadInitTask(MainActivity.this).execute(relustDataBean.getData().toString());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void fail(int flag, String fail, Object... params) {

	}

	/**
	 * Shows a dialog that neither back nor an outside tap can dismiss. Confirming clears config
	 * state and activities, marks the next run as first use, schedules a relaunch and then ends
	 * the process with System.exit(0); the alarm from reOpenAPP is what starts the app again.
	 */
	private void showWarnning(String mess) {
		backEnable = true;

		CustomDialog.Builder customBuilder = new CustomDialog.Builder(this);
		customBuilder.setTitle("温馨提示");
		customBuilder.setMessage(mess);
		customBuilder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						backEnable = false;

						ConfigUtil.getInst().exit();
						ConfigUtil.getInst().activitySet.clear();
						CacheUtil.getInstance().setIsFirstUse(true);
						reOpenAPP();
						dialog.dismiss();
						System.exit(0);
					}
				});
		Dialog dialog = customBuilder.create();
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** 重开APP */
	private void reOpenAPP() {
		// Uses the package's own launch intent; if the package has none, getLaunchIntentForPackage
		// returns null and addFlags throws.
		Intent intent = this.getApplicationContext().getPackageManager()
				.getLaunchIntentForPackage(this.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent restartIntent = PendingIntent.getActivity(this
				.getApplicationContext(), -1, intent,
				Intent.FLAG_ACTIVITY_CLEAR_TASK | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager mgr = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);
		// RTC alarms do not wake a sleeping device, so the relaunch happens 50 ms later or at the
		// next wake.
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 50,
				restartIntent);
	}

	private class CustomDialogReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			String action = intent.getAction();
			if (TextUtils.isEmpty(action)) {
				return;
			}

			if (Constants.CUSTOM_DIALOG_RECEIVER_ACTION.equals(action)) {
				// initChange true shows the restart dialog; otherwise the message controller logs
				// out with the "type" extra, which defaults to 0.
				boolean isInitChange = intent.getBooleanExtra("initChange",
						false);
				if (isInitChange) {
					showWarnning("配置文件已更新，请重新启动应用");
				} else {
					int type = intent.getIntExtra("type", 0);
					ICContext.getInstance().getMessageController()
							.logoutIC(MainActivity.this, type);
				}
			}

		}
	}

	/**
	 * Builds a notification with auto-cancel, plus vibration and sound as the two settings allow.
	 * For APP_TYPE 0 or 2, tapping it opens MainActivity with ACTION_NAVIGATION and CLEAR_TOP; for
	 * other types notificationIntent stays null.
	 */
	public void showNotification(String msg, String title, int id) {

		NotificationManager notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				ConstantData.getAppIcon(), ConstantData.getAppName(),
				System.currentTimeMillis());
		// 添加收到通知震动
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		if (DataNotfication_Processing.getKeycFlg(this)) {
			Log.v("震动", "是");
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		} else {
			Log.v("震动", "否");
		}
		if (SysSetTimeSet_Processing.getVoiceFlg(this)) {
			Log.v("声音", "是");
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.audioStreamType = -1;
		} else {
			Log.v("声音", "否");
		}

		// String concatenation turns a null msg into the text "null" instead of throwing.
		CharSequence contentText = "" + msg;
		CharSequence contentTitle = title;

		Intent notificationIntent = null;

		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2:
		{
			notificationIntent = new Intent();
			notificationIntent.setAction(ConstantData.ACTION_NAVIGATION);
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			notificationIntent.setClass(this, MainActivity.class);

		}
			break;
		}
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentIntent);
		// Notifications posted with the same id replace each other; the message receiver always
		// uses 499, so only its latest message stays in the tray.
		notificationManager.notify(id, notification);
	}

	/**
	 * 自定义的ygb消息广播接收者
	 *
	 */
	private class YgbMessageReciver extends BootBroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent data) {
			// The parent receiver's handling runs first, then the "ygb_message" case.
			super.onReceive(context, data);
			if (data.getAction().equals("ygb_message")) {
				try {
					// The "data" extra must be JSON with "content" and "title"; a missing key or
					// bad JSON is logged and no notification is shown.
					org.json.JSONObject jsonObject = new org.json.JSONObject(
							data.getStringExtra("data"));
					String msg = jsonObject.getString("content");
					String title = jsonObject.getString("title");
					showNotification(msg, title, 499);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

	}

	/** 首页上的更新版本的线程 */
	public class MyPost extends Thread {

		/**
		 * Builds the request JSON with an appID chosen by APP_TYPE; for other types sendjson stays
		 * null and is still posted. A reply of "异常" skips all parsing. Otherwise the last entry
		 * supplies content and version, and the message is sent even when the list is empty,
		 * leaving banbencontext "" and versionNum at its previous value. Any exception, including
		 * a parse failure, is only printed.
		 */
		@Override
		public void run() {
			super.run();

			try {
				String sendjson = null;
				switch (ConstantData.APP_TYPE) {
				case 0:
				{
					sendjson = "{\"systemType\":\""
							+ ConstantData.getSystemType()
							+ "\",\"workNumber\":\""
							+ Utils.getUserId(ExitApplication.context)
							+ "\",\"token\":\"" + Utils.getLoginToken()
							+ "\",\"data\":{\"appID\":\"ZSMJYG_android\"},\"tableName\":\"Record\"}";
				}
					break;
				case 2:
				{
					sendjson = "{\"systemType\":\""
							+ ConstantData.getSystemType()
							+ "\",\"workNumber\":\""
							+ Utils.getUserId(ExitApplication.context)
							+ "\",\"token\":\"" + Utils.getLoginToken()
							+ "\",\"data\":{\"appID\":\"YHYB_android\"},\"tableName\":\"Record\"}";
				}
					break;
				}
				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("json", sendjson));
				banbencontext = HttpPostUrl.executeHttpPosts(
						ConstantData.BROAD_URL
								+ ShareUrlBean.BBGX_CONTENT,
						parameters);
				if (!"异常".equals(banbencontext)) {
					JSONObject jsonObject = JSONObject.parseObject(banbencontext);

					JSONArray jsonArray_two = jsonObject.getJSONArray("data");

					updatacbea = parserMsgVoteResult(jsonArray_two);
					if (jsonObject.getString("isForceUpdate") != null) {
						qiangzhi = jsonObject.getString("isForceUpdate");
					}
					// Mapping example: reply "1" gives null, reply "0" gives "取消", and any other
					// value passes through unchanged.
					if ("1".equals(qiangzhi)) {
						qiangzhi = null;
					} else if ("0".equals(qiangzhi)) {
						qiangzhi = "取消";
					}
					banbencontext = "";
					// Only the last index does anything, so with 3 entries the fields come from
					// index 2.
					for (int i = 0; i < updatacbea.size(); i++) {
						if (i == updatacbea.size() - 1) {
							banbencontext = updatacbea.get(i).getUpdateContent().trim();
							versionNum = updatacbea.get(i).getVersionNum().trim();
						}
					}
					Message msg = new Message();
					msg.what = BANBEN_GENGXIN_CONTEXT;
					handle.sendMessage(msg);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
