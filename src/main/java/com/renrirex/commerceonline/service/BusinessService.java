/*
 * Runs in the background to keep business-reminder data fresh and to raise a status-bar alert for
 * pending items. A receiver registered in onCreate tracks connectivity, switching a set of flags
 * and the error banners of two list screens. On each minute tick while connected, it uploads
 * stored logs and restarts LockService if it has stopped. doBusinessNotice drives one worker
 * thread that posts message 2014 to a main-thread Handler at the user-set interval, and the
 * Handler asks the data service for fresh counts. Message 2011 turns the counts into a
 * notification, subject to the interval and quiet-hours rules read by getMsgSendTime and
 * isCancelSendMsgByTime.
 */
package com.renrirex.commerceonline.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.fendaria.common.ObjectStores;
import com.fendaria.config.FrameworkConfig;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BusinessCenterAct;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.dataMgr.BusinessData_Service;
import com.renrirex.commerceonline.business.entity.Purchase;
import com.renrirex.commerceonline.businessremind.act.BusinessRemindCountAct;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.log.FileUploadLoginTask;
import com.renrirex.commerceonline.log.FileUploadYdotTask;
import com.renrirex.commerceonline.xtsz.activity.DataNotfication_Processing;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class BusinessService extends Service {
	private static final String TAG = "BusinessService";
	private CommandReceiver cmdReceiver;
	private String testStr;
	private String packageName;
	private static Purchase purchase;
	/**
	 * Static and public, so it is shared beyond this instance; it starts false, so the minute-tick
	 * work in the receiver is skipped until a CONNECTED broadcast arrives.
	 */
	public static boolean netFlag = false;// 标识网络链接状态
	StartUpHelper st;
	private static BaseViewDataMgr viewDataMgr;
	/**
	 * The receiver sets these category switches together: all true on connect, all false on
	 * disconnect.
	 */
	private boolean purchaseFlag = true;
	private boolean debtFlag = true;
	private boolean paymentFlag = true;
	private boolean contractFlag = true;
	private boolean refundFlag = true;
	/**
	 * Also the loop condition in doBusinessNotice, so a disconnect ends the notice loop.
	 */
	private boolean businessFlag = true;
	private boolean salealterFlag = true;
	private boolean cgalterFlag = true;
	private boolean quotationFlag = true;
	private boolean custtransferFlag = true;
	private boolean releasedepositFlag = true;
	private boolean saleorderFlag = true;
	private boolean qualityobjectionFlag = true;
	private boolean salelowFlag = true;

	private boolean isStop = false;

	private int checkTime = 120000;
	/**
	 * Interval in milliseconds from getMsgSendTime, first set in onCreate and refreshed on each
	 * connected minute tick.
	 */
	private int currentDelayedTime;
	private int changedDelayedTime;
	private DBHelper dbHelper;

	private Runnable businessRunnable;

	/**
	 * 按消息推送间隔循环发送业务数据刷新消息
	 */
	public void doBusinessNotice() {
		Log.v("doBusinessNotice", "true");
		// The pool has a single thread, so a second call queues its loop behind the first, which
		// runs until businessFlag turns false.
		threadPoolService.execute(new Runnable() {
			@Override
			public void run() {
				// Setting businessFlag back to true on reconnect does not restart a loop that has
				// already ended; doBusinessNotice has to be called again for that.
				while (businessFlag && BusinessService.this != null) {
					Log.v("businessFlag", "true");
					// Posts to businessHandler, whose handleMessage runs on the thread that
					// created the service, not on this worker.
					businessHandler.sendEmptyMessage(2014);
					try {
						// The interval is read again on every pass, so a settings change or the
						// switch into night hours takes effect after the current sleep; an
						// interrupt is only printed and the loop goes on.
						Thread.sleep(getMsgSendTime());
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}
		});

	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		FrameworkConfig.getInst(this, R.xml.config1);

		ObjectStores.getInst().putObject("resolution1", 800);
		ObjectStores.getInst().putObject("resolution2", 1240);
		loadSysConfig();

		dbHelper = new DBHelper(this);
		// Reads user settings, so it needs the config loaded by loadSysConfig above.
		currentDelayedTime = getMsgSendTime();

		cmdReceiver = new CommandReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Paired with unregisterReceiver in onDestroy. ACTION_TIME_TICK is sent by the system once
		// a minute and only reaches receivers registered in code like this one.
		registerReceiver(cmdReceiver, filter);

		Log.i("onStartCommand", "onCreate=");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.v("tag", "serviceStarted");
		// The default onStartCommand still calls onStart, so this assignment runs on every start
		// request.
		Utils.context = this;

	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.i("onStartCommand", "onStartCommand=");

		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 终止服务并注销广播接收器
	 */
	@Override
	public void onDestroy() {
		System.out.println("终止服务");
		isStop = true;
		// Must match the registration in onCreate; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		unregisterReceiver(cmdReceiver);
		super.onDestroy();
	}

	public void handleResult(JSONObject json) {
		Log.v("tag", json.toString());

	}

	/**
	 * 判断应用是否在前台
	 * 
	 */
	private ActivityManager activityManager;

	/**
	 * Scans running processes for the one named packageName and returns true only if its
	 * importance is IMPORTANCE_FOREGROUND; a null process list gives false.
	 */
	public boolean isAppOnForeground() {
		boolean isOnForeground = false;
		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)) {
					if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						isOnForeground = true;
					}
				}
			}
		}
		return isOnForeground;
	}

	/**
	 * Handles the two actions registered in onCreate, matching each action name without regard to
	 * case; it runs on the main thread, so it may touch the banner views.
	 */
	private class CommandReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().compareToIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION) == 0) {
				// States other than CONNECTED and DISCONNECTED, such as CONNECTING, leave every
				// flag and banner as it was.
				NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (info != null) {

					NetworkInfo.State state = info.getState();
					switch (state) {
					case CONNECTED:
						Log.v("连接中", "是");

						// The banners are static views owned by two activities; the null checks
						// skip any screen whose field is unset.
						if (BussinessBaseListActivity.ll_net_err != null) {
							BussinessBaseListActivity.ll_net_err.setVisibility(View.GONE);
						}
						if (BusinessRemindCountAct._netError != null) {
							BusinessRemindCountAct._netError.setVisibility(View.GONE);
						}

						purchaseFlag = true;
						debtFlag = true;
						paymentFlag = true;
						contractFlag = true;
						refundFlag = true;
						debtFlag = true;
						businessFlag = true;
						netFlag = true;
						salealterFlag = true;
						cgalterFlag = true;
						quotationFlag = true;
						custtransferFlag = true;
						releasedepositFlag = true;
						saleorderFlag = true;
						qualityobjectionFlag = true;
						salelowFlag = true;
						if (!isCancelSendMsgByTime()) {
							Log.v("免打扰时间", "否");
						}

						break;
					case DISCONNECTED:
						Log.v("连接中", "否");
						if (BussinessBaseListActivity.ll_net_err != null) {
							BussinessBaseListActivity.ll_net_err.setVisibility(View.VISIBLE);
						}
						if (BusinessRemindCountAct._netError != null) {
							BusinessRemindCountAct._netError.setVisibility(View.VISIBLE);
						}

						purchaseFlag = false;
						debtFlag = false;
						paymentFlag = false;
						contractFlag = false;
						refundFlag = false;
						debtFlag = false;
						businessFlag = false;
						netFlag = false;
						salealterFlag = false;
						cgalterFlag = false;
						quotationFlag = false;
						custtransferFlag = false;
						releasedepositFlag = false;
						saleorderFlag = false;
						qualityobjectionFlag = false;
						salelowFlag = false;

						break;
					default:
					}
				}
			}

			if (intent.getAction().compareToIgnoreCase(Intent.ACTION_TIME_TICK) == 0) {
				// Tick work runs only while the last connectivity state seen was CONNECTED.
				if (netFlag == true) {
					changedDelayedTime = getMsgSendTime();
					if (!isCancelSendMsgByTime()) {
						Log.v("免打扰时间", "否");
					}

					// Can start log uploads as often as once a minute while connected; see
					// sendLogToServer for its conditions.
					sendLogToServer();

					currentDelayedTime = getMsgSendTime();

					// Gesture Lock
					boolean isRunning = BaseTools.isServiceRunning(BusinessService.this,
							"com.renrirex.commerceonline.service.LockService");
					// Looks LockService up by its full class name each minute and starts it again
					// when it is not found, so the string must stay equal to that class's name.
					if (!isRunning) {
						Intent lockService = new Intent(BusinessService.this, LockService.class);
						startService(lockService);
					} else {
						Log.v("Tag", "LockService is running");
					}
				}
			}
		}
	}

	private class Param {
		public JSONObject jsonObj;
		public BaseViewDataMgr viewDataMgr;
	}

	private ExecutorService threadPoolService = Executors.newFixedThreadPool(1);

	/**
	 * Built during field initialisation, so it binds to the Looper of the thread constructing the
	 * service, the main thread.
	 */
	private Handler businessHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 2011) {
				// Message 2011 notifies only when the data service allows it and both push
				// settings, getXXTSFlg and getXTTZFlg, are on; the counts are fetched through
				// getUntreatMapFromNet here.
				boolean result = BusinessData_Service.getInstance(BusinessService.this).isShowNotification();
				Log.v("业务消息推送", "" + result);
				if (result) {
					Map<String, String> businessMap = BusinessData_Service.getInstance(BusinessService.this)
							.getUntreatMapFromNet();
					if (SysSetTimeSet_Processing.getXXTSFlg(BusinessService.this)) {
						if (SysSetTimeSet_Processing.getXTTZFlg(BusinessService.this)) {
							showNotification(businessMap);
						}
					}
				}

			} else if (msg.what == 2014) {
				// Passes this Handler along with the home-page request.
				BusinessData_Service.getInstance(BusinessService.this).callServiceForShouYe(this);
			}

		}
	};

	public void showNotification(Map<String, String> businessMap) {
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Built afresh each call and cleared when tapped; vibration and sound are added from two
		// separate settings.
		Notification notification = new Notification(ConstantData.getAppIcon(), "员工版", System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL; // 点击自动消失
		if (DataNotfication_Processing.getKeycFlg(this)) {
			Log.v("震动", "是");
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		} else {
			Log.v("震动", "否");
		}

		if (SysSetTimeSet_Processing.getVoiceFlg(this)) {
			Log.v("声音", "是");
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.audioStreamType = Notification.STREAM_DEFAULT;
		} else {
			Log.v("声音", "否");
		}

		StringBuffer bufferStr = new StringBuffer();
		// A category is listed when its value is not the string "0", so an absent key is listed
		// too; with cg "3", ht "1" and the rest "0" the text reads 新增：采购3 合同1 followed by a space.
		if (!"0".equals(businessMap.get("cg"))) {
			bufferStr.append("采购" + businessMap.get("cg") + " ");
		}
		if (!"0".equals(businessMap.get("fk"))) {
			bufferStr.append("付款" + businessMap.get("fk") + " ");
		}
		if (!"0".equals(businessMap.get("ht"))) {
			bufferStr.append("合同" + businessMap.get("ht") + " ");
		}
		if (!"0".equals(businessMap.get("tk"))) {
			bufferStr.append("退款" + businessMap.get("tk") + " ");
		}
		if (!"0".equals(businessMap.get("qk"))) {
			bufferStr.append("欠款" + businessMap.get("qk") + " ");
		}
		if (!"0".equals(businessMap.get("cgalter"))) {
			bufferStr.append("采购变更" + businessMap.get("cgalter") + " ");
		}
		if (!"0".equals(businessMap.get("salealter"))) {
			bufferStr.append("销售变更" + businessMap.get("salealter") + " ");
		}
		if (!"0".equals(businessMap.get("quotation"))) {
			bufferStr.append("报价单审批" + businessMap.get("quotation") + " ");
		}
		if (!"0".equals(businessMap.get("releasedeposit"))) {
			bufferStr.append("定金释放" + businessMap.get("releasedeposit") + " ");
		}
		if (!"0".equals(businessMap.get("custtransfer"))) {
			bufferStr.append("客户间转款" + businessMap.get("custtransfer") + " ");
		}
		if (!"0".equals(businessMap.get("saleorder"))) {
			bufferStr.append("销售订单" + businessMap.get("saleorder") + " ");
		}

		String msg = bufferStr.toString();

		CharSequence contentTitle = "员工版"; // 通知栏标题
		CharSequence contentText = "新增：" + msg; // 通知栏内容

		Intent notificationIntent = new Intent(this, BusinessCenterAct.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.putExtra("comefrom", "TestService");
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
		// on each call.
		PendingIntent contentItent = PendingIntent.getActivity(this, 0, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(this, contentTitle, contentText, contentItent);

		// The notification is fully built but posted only outside quiet hours; id 0 makes each new
		// alert replace the previous one.
		if (!isCancelSendMsgByTime()) {
			notificationManager.notify(0, notification);
		}

	}

	/**
	 * 获取自定义时间间隔
	 */
	public int getMsgSendTime() {
		// The day setting is "day,hour,minute": "1,2,30" gives 1440 + 120 + 30 = 1590 minutes. A
		// value without a comma falls back to 30 minutes, while two parts or non-numeric parts
		// make the indexing or Integer.parseInt throw.
		String time = SysSetTimeSet_Processing.getBg_interval(this);
		String[] timeArr = time.split(",");
		int timeInt;
		if (timeArr.length == 1) {
			timeInt = 30;
		} else {
			int day = Integer.parseInt(timeArr[0]);
			int hour = Integer.parseInt(timeArr[1]);
			int minute = Integer.parseInt(timeArr[2]);
			timeInt = day * 24 * 60 + hour * 60 + minute;
		}

		Log.v("消息推送时间间隔", "" + timeInt);

		boolean result = SysSetTimeSet_Processing.getNightFlg(this);
		Log.v("result", "" + result);
		if (SysSetTimeSet_Processing.getNightFlg(this)) {
			Log.v("开启了夜间间隔", "是");
			Date date = new Date();
			int hour = date.getHours(); // 小时
			// Night covers hours 20 to 23 and 0 to 8, so 08:59 still counts. The night setting is
			// "hour,minute", and "2,15" gives 135 minutes in place of the day value.
			if (hour >= 20 || hour <= 8) {
				String timeNight = SysSetTimeSet_Processing.getDelayBg_interval(this);
				String[] timeArrNight = timeNight.split(",");
				if (timeArrNight.length == 1) {
					timeInt = 30;
				} else {
					int hour_night = Integer.parseInt(timeArrNight[0]);
					int minute_minute = Integer.parseInt(timeArrNight[1]);
					timeInt = hour_night * 60 + minute_minute;
				}
				Log.v("夜间间隔", "" + timeInt);
			}
		}

		// Minutes become milliseconds, so 30 minutes gives 1,800,000.
		return timeInt * 60000;
	}

	/**
	 * 判断是否在免打扰时间
	 */
	public boolean isCancelSendMsgByTime() {
		boolean result = false;
		// Returns false whenever the quiet-hours switch is off.
		if (SysSetTimeSet_Processing.getDontSendMsgFlg(this)) {
			Date date = new Date();
			int hour = date.getHours(); // 小时
			int minute = date.getMinutes(); // 分
			String min;
			if (minute <= 9) {
				min = "0" + minute;
			} else {
				min = "" + minute;
			}

			// The clock becomes an HHMM number, so 7:05 gives "705" and then 705; start and end
			// lose their colon the same way, so "22:00" gives 2200.
			String now = (hour + ":" + min).replace(":", "");
			int nowTime = Integer.parseInt(now);

			String startStr = SysSetTimeSet_Processing.getStarttime(this);
			String endStr = SysSetTimeSet_Processing.getEndtime(this);

			startStr = startStr.replace(":", "");
			endStr = endStr.replace(":", "");

			int startTime = Integer.parseInt(startStr);
			int endTime = Integer.parseInt(endStr);

			boolean startflag;// 在设置的开始时间之前为true 否则为false
			if (nowTime < startTime) {
				startflag = true;
			} else {
				startflag = false;
			}
			boolean endflag;// 在设置的结束时间之前为true 否则为false
			if (nowTime < endTime) {
				endflag = true;
			} else {
				endflag = false;
			}
			// If start < end, the window lies within one day and is quiet from start up to but not
			// including end: with 12:00–14:00, 13:00 is quiet. Otherwise it crosses midnight and
			// is quiet unless now is at or after end and before start: with 22:00–07:00, 23:00 is
			// quiet and 07:05 is not. Equal start and end take this branch and give quiet all day.
			if (startTime < endTime) {
				if (startflag == false && endflag == true) {
					result = true;
				} else {
					result = false;
				}
			} else {
				if (startflag == true && endflag == false) {
					result = false;
				} else {
					result = true;
				}
			}
		}

		return result;

	}

	/**
	 * 向服务器上传日志 上传活动日志 上传登陆日志
	 */
	public void sendLogToServer() {

		// Replaces the helper made in onCreate with the factory's instance, which is also handed
		// to the upload tasks.
		dbHelper = DataBaseFactory.getInstance(this);
		Cursor loginCs = dbHelper.selectLogin();
		Cursor operationCs = dbHelper.selectOperation();

		// An upload starts only when its table has rows and the BXDLog preference isactive is
		// false; a missing preference reads as true, so nothing is sent until false is stored.
		if (operationCs.getCount() > 0) {
			if (!this.getSharedPreferences("BXDLog", Context.MODE_PRIVATE).getBoolean("isactive", true)) {
				new FileUploadYdotTask(BusinessService.this, dbHelper).execute();
			}
		}
		if (loginCs.getCount() > 0) {
			if (!this.getSharedPreferences("BXDLog", Context.MODE_PRIVATE).getBoolean("isactive", true)) {
				new FileUploadLoginTask(BusinessService.this, dbHelper).execute();
			}
		}
		// The cursors serve only for row counts and are closed right after the tasks are started;
		// the tasks receive the helper, not these cursors.
		loginCs.close();
		operationCs.close();

	}

	/**
	 * 加载系统配置
	 */
	public void loadSysConfig() {
		ConstantData.loadSysConfig(this);
	}
}
