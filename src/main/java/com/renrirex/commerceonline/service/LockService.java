/*
 * Runs in the background to keep the app's helper service alive, to track whether the app is on
 * screen, and to turn pushed broadcast messages into system notifications. onCreate loads the
 * configuration for the current app type and registers the push receiver, and onStartCommand sets
 * up the user id, database helper and gesture-password manager. It then asks the handler to start
 * a one-second timer. Each tick restarts BusinessService if it is not running and checks the top
 * activity; on the first tick after the app leaves the foreground it fetches the gesture password
 * and uploads queued logs. onDestroy stops the timer and unregisters the receiver.
 */
package com.renrirex.commerceonline.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.businessremind.act.BusinessRemindCountAct;
import com.renrirex.commerceonline.carbooking.activity.CarBookingNewActivity;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.gesturepwd.dataMgr.GesturePwdDataMgr;
import com.renrirex.commerceonline.log.FileUploadLoginTask;
import com.renrirex.commerceonline.log.FileUploadYdotTask;
import com.renrirex.commerceonline.navigation.ygbact.CgqgNotifiyActivity;
import com.renrirex.commerceonline.vacation.activity.VacationManagementActivity;
import com.renrirex.commerceonline.xtsz.activity.DataNotfication_Processing;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renlemex.common.MainActivity;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Started-only service; the timer thread, the handler and the broadcast receiver all share its
 * fields.
 */
public class LockService extends Service {

	public static final String Tag = "LockService";
	/** 手势数据获取 */
	GesturePwdDataMgr gesturePwdDataMgr;
	boolean isStop;
	private Timer timer = null;
	/**
	 * Counts consecutive timer ticks spent in the background. It is reset to 0 on any foreground
	 * tick, so the fetch-and-upload step runs once per background period, when the count reaches
	 * 1.
	 */
	private int getGesturePwdCount = 0;
	Thread thread;
	private DBHelper dbHelper;
	private String userId;
	/** 是否在前台运行 */
	public static boolean isRunningForeground;
	/**
	 * Codes handled by the handler below: 1 shows and 2 hides the network-error bar of the list
	 * screen. Code 111 starts the timer.
	 */
	private static final int MSG_CHANGEVIEW_VISIBLE = 1;
	private static final int MSG_CHANGEVIEW_GONE = 2;
	private static final int MSG_NET_ERR = 4;
	private static final int MSG_CHECK_OK = 5;
	
	ActivityManager activityManager;
	private String gesturePwd;
	private boolean runningFlag;
	// 单线程的线程池
	private ExecutorService threadPoolService = Executors.newFixedThreadPool(1);

	/**
	 * Returning null means clients cannot bind to this service; it can only be started.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before any push arrives, because the receiver is registered only inside
		// loadSysConfig, and only for app types 0 and 2.
		loadSysConfig();
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start request rebuilds these fields and re-sends message 111. The handler cancels
		// the old timer first, so repeated starts still leave a single timer running.
		dbHelper = new DBHelper(LockService.this);
		// Falls back to an empty user id when no login has been stored; that value is then passed
		// to the gesture-password request.
		userId = getSharedPreferences("loginInfo", Context.MODE_PRIVATE)
				.getString("username", "");
		gesturePwdDataMgr = new GesturePwdDataMgr();
		activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		packageName = getPackageName();
		
		System.out.println("启动服务");
		// Timer creation is routed through the handler, so it happens on the looper the handler
		// was created on, not on the caller's thread.
		handler.sendEmptyMessage(111);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isStop=true;
		// Cancelling the timer here stops further ticks from starting BusinessService or uploading
		// logs after the service is gone.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		unregisterReceiver();
	}

	String packageName;
	/**
	 * The Handler is built without an explicit Looper, so it binds to the thread that constructs
	 * the service. The view changes for codes 1 and 2 therefore run on that thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 111: {
				// Cancelling any previous timer before replacing it keeps a second 111 message
				// from stacking two one-second loops.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				// The task first runs after 1 ms and then every 1000 ms on the Timer's own thread.
				// So getGesturePwdCount and the static foreground flag are written from that
				// thread, not from the handler.
				timer.scheduleAtFixedRate(new TimerTask() { // 延迟1毫秒开始，period为1000毫秒，即1秒执行一次
							@Override
							public void run() {
								// Only app types 0 and 2 watch BusinessService; any other type
								// skips straight to the foreground check.
								switch (ConstantData.APP_TYPE) {
								case 0:
								case 2: {
									// 1判断BusinessService是否在运行
									boolean serviceRunning = BaseTools
											.isServiceRunning(
													LockService.this,
													"com.renrirex.commerceonline.service.BusinessService");
									if (!serviceRunning) {
										// 如果当前BusinessService没有在运行，则启动BusinessService
										Intent intent = new Intent(
												LockService.this,
												BusinessService.class);
										 startService(intent);
									} else {
										Log.v("Tag", "BusinessService is running");
									}
									break;
								}
								default:
									break;
								}
								// Also updates the static flag that other code can read to tell
								// whether the app is visible.
								if (isRunningForeground(LockService.this)) {
									isRunningForeground = true;
									Log.v(Tag, "前台运行");
									getGesturePwdCount = 0;
								} else {
									isRunningForeground = false;
									Log.v(Tag, "后台运行");
									getGesturePwdCount++;
									if (getGesturePwdCount == 1) {
										// 从服务器获取手势密码
										gesturePwdDataMgr
												.getGesturePassword(
														userId,
														LockService.this);
										// 统计日志
										sendLogToServer();
									}
									// Wraps the counter to avoid unbounded growth without ever
									// landing back on 1. For example, tick 101 in the background
									// gives 101 > 100, so the counter is set to 2, and the fetch
									// cannot repeat until a foreground tick resets it to 0.
									if (getGesturePwdCount > 100) {
										getGesturePwdCount = 2;
									}
								}
							}
						}, 1, 1000);
			}
				break;
			// The error bar is a static view owned by BussinessBaseListActivity; the null check
			// skips the update when that screen has not created it.
			case MSG_CHANGEVIEW_VISIBLE: {
				if (BussinessBaseListActivity.ll_net_err != null) {
					BussinessBaseListActivity.ll_net_err
					.setVisibility(View.VISIBLE);
				}
			}
				break;
			case MSG_CHANGEVIEW_GONE: {
				if (BussinessBaseListActivity.ll_net_err != null) {
					BussinessBaseListActivity.ll_net_err.setVisibility(View.GONE);
				}
			}
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Takes the top activity of the most recent task and treats the contacts and phone apps as
	 * foreground too. A call or a contact lookup therefore does not count as leaving the app, and
	 * does not trigger the gesture-password fetch.
	 */
	public boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);  

        // 获取最近任务栈顶的Activity
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;  

        String currentPackageName = cn.getPackageName();  
        System.out.println("应用包名："+currentPackageName);
        // 联系人、电话界面在前台时也视为前台运行
        if(!TextUtils.isEmpty(currentPackageName) && (currentPackageName.equals("com.android.contacts")
        		|| currentPackageName.equals("com.android.phone"))){
        	return true;
        }
        // Compares against the service's own package name, not the one of the context argument,
        // although both are the same app here.
        if(!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(getPackageName())){
        	return true;
        }
        return false;  
	}

	/**
	 * Chooses the config XML by app type and registers the push receiver for that type; any other
	 * type loads nothing and registers nothing.
	 */
	public void loadSysConfig() {
		switch (ConstantData.APP_TYPE) {
		case 0: {
			ConstantData.getInst(this, R.xml.sysconfig_ygb);
			registerReceiver();
			break;
		}
		case 2: {
			ConstantData.getInst(this, R.xml.sysconfig_yhyb);
			registerReceiver();
			break;
		}
		default:
			break;
		}
	}
	
	 /** 
     * 注册广播 
     * 动态接收推送过来的消息 
     */
	private void registerReceiver() {
		IntentFilter filter  = new IntentFilter();
		filter.addAction("notification_action_ygb");
		// From API 33 a runtime-registered receiver must declare whether it is exported.
		// RECEIVER_NOT_EXPORTED limits delivery to broadcasts from within the app or the system.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
	
	/** 
     * 取消注册广播 
     * 
     */
	private void unregisterReceiver() {
		// The receiver field is assigned when the service is constructed, so this check passes
		// whenever the service exists.
		if (receiver!=null) {
			unregisterReceiver(receiver);
		}
	}
	
	// 接收推送消息的广播
	BroadcastReceiver receiver = new BroadcastReceiver() {
		// The extra "push1.message.content" carries the whole push as a JSON string, which
		// notificationDealt parses.
		public void onReceive(Context context, android.content.Intent intent) {
			if (intent.getAction().equals("notification_action_ygb")) {
				String notificationData = intent.getStringExtra("push1.message.content");
				Log.e("print", "推送消息："+notificationData);
				notificationDealt(notificationData);
			}
		};
	};
    
    /**
     * Expects an outer JSON object with "title", "content" and "hidden", where "hidden" is itself
     * a JSON-encoded string. The message type gives the notification slot, so a newer message of
     * the same type replaces the older one. "YWSP" and "1" share slot 0, unknown types share slot
     * 21, and "499" goes to the url overload with id 499. For example, hidden {"id":"20"} calls
     * showNotification(content, title, "20", 5). Any missing key throws JSONException, which is
     * printed, and no notification is shown.
     */
    public void notificationDealt(String dataString) {
    	String logData = null;
    	try {
			JSONObject jsonobject2 = new JSONObject(dataString);
			// "hidden" is read as a string and parsed a second time, so it must hold escaped JSON
			// text, not a nested object.
			String extraData = jsonobject2.getString("hidden");
			JSONObject jsonObject = new JSONObject(extraData);
			String url = "";
			String id;
			// When "type" is present it takes precedence over "id", and "url" then becomes
			// required.
			if(jsonObject.has("type")){
				id = jsonObject.getString("type");
				url = jsonObject.getString("url");
			}else{
				id = jsonObject.getString("id");
			}
			String msg = jsonobject2.getString("content");
			String title = jsonobject2.getString("title");
			// 按消息类型使用不同的通知id
			if ("YWSP".equals(id) || "1".equals(id)) {
				showNotification(msg, title, id, 0);
			} else if ("2".equals(id)) {
				showNotification(msg, title, id, 1);
			} else if ("4".equals(id)) {
				showNotification(msg, title, id, 2);
			} else if ("5".equals(id)) {
				showNotification(msg, title, id, 3);
			} else if ("10".equals(id)) {
				showNotification(msg, title, id, 4);
			} else if ("20".equals(id)) {
				showNotification(msg, title, id, 5);
			} else if ("30".equals(id)) {
				showNotification(msg, title, id, 6);
			} else if ("40".equals(id)) {
				showNotification(msg, title, id, 7);
			} else if ("50".equals(id)) {
				showNotification(msg, title, id, 8);
			} else if ("60".equals(id)) {
				showNotification(msg, title, id, 9);
			} else if ("70".equals(id)) {
				showNotification(msg, title, id, 10);
			} else if ("80".equals(id)) {
				showNotification(msg, title, id, 11);
			} else if ("00".equals(id)) {
				showNotification(msg, title, id, 12);
			} else if ("01".equals(id)) {
				showNotification(msg, title, id, 13);
			} else if ("02".equals(id)) {
				showNotification(msg, title, id, 14);
			} else if ("03".equals(id)) {
				showNotification(msg, title, id, 15);
			} else if ("04".equals(id)) {
				showNotification(msg, title, id, 16);
			} else if ("05".equals(id)) {
				showNotification(msg, title, id, 17);
			} else if ("06".equals(id)) {
				showNotification(msg, title, id, 18);
			} else if ("100".equals(id)) {
				showNotification(msg, title, id, 19);
			} else if ("101".equals(id)) {
				showNotification(msg, title, id, 20);
			} else if ("499".equals(id)) {
				showNotification(msg, title, id, url, 499);
			}  else {
				showNotification(msg, title, id, 21);
			}
		} catch (JSONException e) {
			System.out.println(logData);
			e.printStackTrace();
		}
	}

	/**
	 * 显示推送通知
	 * @param msg
	 * @param contentTitle
	 * @param msgType 
	 * @param id
	 */
	public void showNotification(String msg, String contentTitle,String msgType, int id) {
		// Builds a notification with the app's icon and name that clears itself when tapped.
		// Vibration and sound follow the user's settings. The tap target depends on the app type
		// and the message type.
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				ConstantData.getAppIcon(), ConstantData.getAppName(),
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 震动
		if (DataNotfication_Processing.getKeycFlg(this)) {
			Log.v("震动", "是");
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		} else {
			Log.v("震动", "否");
		}
		// 声音
		if (SysSetTimeSet_Processing.getVoiceFlg(this)) {
			Log.v("声音", "是");
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.audioStreamType = Notification.STREAM_DEFAULT;
		} else {
			Log.v("声音", "否");
		}

		CharSequence contentText = "" + msg;

		Intent notificationIntent = null;
		switch (ConstantData.APP_TYPE) {
		case 0: {
			notificationIntent = new Intent();
			notificationIntent.setAction(ConstantData.ACTION_NAVIGATION);
			notificationIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// For "YWSP" and "1" the intent is replaced by an explicit one for BusinessCenterAct,
			// so ACTION_NAVIGATION is dropped. The other branches keep that action and only set
			// the target class.
			if ("YWSP".equals(msgType) || "1".equals(msgType)) {
				notificationIntent = new Intent(
						LockService.this, BusinessCenterAct.class).setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				notificationIntent.putExtra("comefrom", "TestService");
			} else if (msgType.equals("10") || msgType.equals("20")
					|| msgType.equals("30") || msgType.equals("40")
					|| msgType.equals("50") || msgType.equals("60")
					|| msgType.equals("70") || msgType.equals("80")
					|| msgType.equals("00") || msgType.equals("01")
					|| msgType.equals("02") || msgType.equals("03")
					|| msgType.equals("04") || msgType.equals("05")) {
				notificationIntent.setClass(LockService.this,
						BusinessRemindCountAct.class);
			} else if (msgType.equals("100")) {
				notificationIntent.setClass(LockService.this,
						VacationManagementActivity.class);
			} else if (msgType.equals("101")) {
				notificationIntent.setClass(LockService.this,
						CarBookingNewActivity.class);
			} else {
				notificationIntent.setClass(LockService.this, MainActivity.class);
			}
			break;
		}
		case 2: {
			notificationIntent = new Intent();
			notificationIntent.setAction(ConstantData.ACTION_NAVIGATION);
			notificationIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if ("YWSP".equals(msgType) || "1".equals(msgType)) {
				notificationIntent = new Intent(
						LockService.this, BusinessCenterAct.class).setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				notificationIntent.putExtra("comefrom", "TestService");
			} else if (msgType.equals("10") || msgType.equals("20")
					|| msgType.equals("30") || msgType.equals("40")
					|| msgType.equals("50") || msgType.equals("60")
					|| msgType.equals("70") || msgType.equals("80")
					|| msgType.equals("00") || msgType.equals("01")
					|| msgType.equals("02") || msgType.equals("03")
					|| msgType.equals("04") || msgType.equals("05")) {
				notificationIntent.setClass(LockService.this,
						BusinessRemindCountAct.class);
			} else if (msgType.equals("100")) {
				notificationIntent.setClass(LockService.this,
						VacationManagementActivity.class);
			} else if (msgType.equals("101")) {
				notificationIntent.setClass(LockService.this,
						CarBookingNewActivity.class);
			} else {
				notificationIntent.setClass(LockService.this, MainActivity.class);
			}
			break;
		}
		default: {
			break;
		}
		}

		// Every notification uses request code 0 with FLAG_UPDATE_CURRENT. Notifications whose
		// intents match on action and component share one PendingIntent, and the newest extras
		// overwrite the older ones. FLAG_IMMUTABLE satisfies the explicit mutability flag that
		// newer platform versions require.
		PendingIntent contentIntent = PendingIntent.getActivity(
				LockService.this, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification.setLatestEventInfo(LockService.this, contentTitle,
				contentText, contentIntent);
		// Posting with an id that is already shown replaces that notification instead of adding a
		// new one.
		manager.notify(id, notification);
	}
    
    
	/**
	 * 显示推送通知，url 传给打开的页面
	 * @param msg
	 * @param contentTitle
	 * @param msgType 
	 * @param url
	 * @param id
	 */
	public void showNotification(String msg, String contentTitle,String msgType, String url, int id) {
		// Same build as the four-argument overload, except that app types 0 and 2 share one branch
		// and type "499" opens CgqgNotifiyActivity with the url as an extra. Because of the shared
		// request code, two "499" notifications both open with the most recent url.
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(
				ConstantData.getAppIcon(), ConstantData.getAppName(),
				System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// 震动
		if (DataNotfication_Processing.getKeycFlg(this)) {
			Log.v("震动", "是");
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		} else {
			Log.v("震动", "否");
		}
		// 声音
		if (SysSetTimeSet_Processing.getVoiceFlg(this)) {
			Log.v("声音", "是");
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.audioStreamType = Notification.STREAM_DEFAULT;
		} else {
			Log.v("声音", "否");
		}

		CharSequence contentText = "" + msg;

		Intent notificationIntent = null;
		switch (ConstantData.APP_TYPE) {
		case 0:
		case 2: {
			notificationIntent = new Intent();
			notificationIntent.setAction(ConstantData.ACTION_NAVIGATION);
			notificationIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if ("YWSP".equals(msgType) || "1".equals(msgType)) {
				notificationIntent = new Intent(
						LockService.this, BusinessCenterAct.class).setFlags(
						Intent.FLAG_ACTIVITY_CLEAR_TOP);
				notificationIntent.putExtra("comefrom", "TestService");
			} else if (msgType.equals("10") || msgType.equals("20")
					|| msgType.equals("30") || msgType.equals("40")
					|| msgType.equals("50") || msgType.equals("60")
					|| msgType.equals("70") || msgType.equals("80")
					|| msgType.equals("00") || msgType.equals("01")
					|| msgType.equals("02") || msgType.equals("03")
					|| msgType.equals("04") || msgType.equals("05")) {
				notificationIntent.setClass(LockService.this,
						BusinessRemindCountAct.class);
			} else if (msgType.equals("100")) {
				notificationIntent.setClass(LockService.this,
						VacationManagementActivity.class);
			} else if (msgType.equals("101")) {
				notificationIntent.setClass(LockService.this,
						CarBookingNewActivity.class);
			} else if (msgType.equals("499")) {
				notificationIntent.setClass(LockService.this,
						CgqgNotifiyActivity.class);
				notificationIntent.putExtra("url", url);
			} else {
				notificationIntent.setClass(LockService.this, MainActivity.class);
			}
			break;
		}
		default: {
			break;
		}
		}

		PendingIntent contentIntent = PendingIntent.getActivity(
				LockService.this, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		notification.setLatestEventInfo(LockService.this, contentTitle,
				contentText, contentIntent);
		manager.notify(id, notification);
	}
	
	
	
	/**
	 * Fetches the DBHelper from DataBaseFactory, replacing the one built in onStartCommand. It
	 * starts an upload task only for each log table that has rows: operation records first, then
	 * login records.
	 */
	public void sendLogToServer(){
		dbHelper = DataBaseFactory.getInstance(LockService.this);
		Cursor logCu = dbHelper.selectLogin();
		Cursor ydotCu = dbHelper.selectOperation();
		if (ydotCu.getCount() > 0) {
			FileUploadYdotTask dydot = new FileUploadYdotTask(LockService.this,
					dbHelper);
			dydot.execute();
		}
		if (logCu.getCount() > 0) {
			FileUploadLoginTask dlog = new FileUploadLoginTask(
					LockService.this, dbHelper);
			dlog.execute();
		}
	}
	
	
}
