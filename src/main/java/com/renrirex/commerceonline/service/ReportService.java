/*
 * Runs a background service that repeatedly refreshes a chain of reports and posts a summary
 * notification. Loading starts in onStart. The debt step runs on a static single-thread executor,
 * then handler walks messages 2 to 16, each gated by a per-report flag, and message 17 calls
 * doJob. doJob waits for the configured interval on its own executor and then sends 2016 to
 * reportHandler. reportHandler is passed to the notice request, and its 2015 message may show a
 * notification, whose report map rewrites the flags before the load restarts. onDestroy ends both
 * loops through isStop, executor shutdown and clearing queued messages.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.fendaria.common.ObjectStores;
import com.fendaria.config.FrameworkConfig;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.bbts.StainlessSteel.dataMgr.StainlessSteelMgr_Service;
import com.renrirex.commerceonline.bbts.act.StatementsActivity;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_BM_allYear;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_BM_months;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_PZ_allYear;
import com.renrirex.commerceonline.bbts.allDiameterOrder.dataMgr.AllDiameterOrderDataMgr_PZ_months;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDataMgrKC_Service;
import com.renrirex.commerceonline.bbts.business.dataMgr.BusinessDataMgr_Service;
import com.renrirex.commerceonline.bbts.contract.dataMgr.ContractDataMgr_Service;
import com.renrirex.commerceonline.bbts.dataMgr.ReportDataMgr_Service;
import com.renrirex.commerceonline.bbts.debt.dataMgr.DebtDataMgr_Service;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_BM_allYear;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_BM_months;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_PZ_allYear;
import com.renrirex.commerceonline.bbts.futures.dataMgr.FuturesOrderDataMgr_PZ_months;
import com.renrirex.commerceonline.bbts.nondelivery.dataMgr.NondeliveryDataMgr_Service;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDataMgrKC_Service;
import com.renrirex.commerceonline.bbts.risk.dataMgr.RiskDataMgr_Service;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.xtsz.activity.DataNotfication_Processing;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ReportService extends Service {

	/**
	 * Set only by onDestroy. doJob, doReportDataLoad and the delayed task check it, so no new
	 * cycle or notice request starts after the service stops.
	 */
	private boolean isStop = false;
	private static final String TAG = "AppStatusService";
	private ActivityManager activityManager;
	private String packageName;
	private boolean reportFlag = true;
	private int checkTime = 2 * 60 * 1000;//120秒
	/**
	 * Static, so all instances share this one worker. It runs the debt step that opens each load
	 * cycle.
	 */
	public static ExecutorService executorService = Executors
			.newFixedThreadPool(1);
	private CommandReceiver cmdReceiver;
	/**
	 * Tracks the last connectivity broadcast: true after CONNECTED, false after DISCONNECTED, and
	 * unchanged for any other state.
	 */
	private boolean netFlag = false;
	private List<Handler> handlerList = new ArrayList<Handler>();
	
	/**
	 * Per-report gates read by the load chain. All start true, so the first cycle loads every
	 * report. showNotification overwrites them from the updated-report map, so later cycles load
	 * only the reports flagged there.
	 */
	boolean debtFlag = true;
	boolean stainlessFlag = true;
	boolean businessFlag = true;
	boolean riskFlag = true;
	boolean contractFlag = true;
	boolean allDiameterFlag = true;
	boolean futuresFlag = true;
	boolean nondeliveryFlag = true;
	
	private int threadNO = 0;
	
	private static BaseViewDataMgr viewDataMgr;
	
	/**
	 * Runs doJob's sleep-then-send task. With one thread, delays queue one after another, and
	 * shutdownNow in onDestroy interrupts a sleep in progress.
	 */
	private ExecutorService threadPoolService = Executors
			.newFixedThreadPool(1);
	
	private ExecutorService executorServiceForNet = Executors
					.newFixedThreadPool(1);
	
	StartUpHelper startUpHelper;

	// Loads the reports one after another; each step triggers the next message
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (stainlessFlag && ReportService.this != null) {
					Log.v("bxg_thread","bxg");
					StainlessSteelMgr_Service.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(3);
				}
				break;
			case 3:
				if (contractFlag && ReportService.this != null) {
					Log.v("htxf_thread","htxf");
					ContractDataMgr_Service.getInstance(ReportService.this,
							handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(4);
				}
				break;
			// Messages 4 to 7 all depend on allDiameterFlag, so one flag enables or skips four
			// reports. Likewise 8 to 11 share futuresFlag, 13 and 14 share businessFlag, and 15
			// and 16 share riskFlag.
			case 4:
				if (allDiameterFlag && ReportService.this != null) {
					Log.v("qkjqn_thread","qkjqn");
					AllDiameterOrderDataMgr_PZ_allYear
							.getInstance(ReportService.this, handler)
							.callServiceForData();
				} else {
					handler.sendEmptyMessage(5);
				}
				break;
			case 5:
				if (allDiameterFlag && ReportService.this != null) {
					Log.v("qkjyf_thread","qkjyf");
					AllDiameterOrderDataMgr_PZ_months.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(6);
				}
				break;
			case 6:
				if (allDiameterFlag && ReportService.this != null) {
					Log.v("qkjqn_thread","qkjqn");
					AllDiameterOrderDataMgr_BM_allYear.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(7);
				}
				break;
			case 7:
				if (allDiameterFlag && ReportService.this != null) {
					Log.v("qkjyf_thread","qkjyf");
					AllDiameterOrderDataMgr_BM_months.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(8);
				}
				break;
			case 8:
				if (futuresFlag && ReportService.this != null) {
					Log.v("qkjqn_thread","qkjqn");
					FuturesOrderDataMgr_BM_allYear.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(9);
				}
				break;
			case 9:
				if (futuresFlag && ReportService.this != null) {
					Log.v("qkjyf_thread","qkjyf");
					FuturesOrderDataMgr_BM_months.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(10);
				}
				break;
			case 10:
				if (futuresFlag && ReportService.this != null) {
					Log.v("qkjqn_thread","qkjqn");
					FuturesOrderDataMgr_PZ_allYear.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(11);
				}
				break;
			case 11:
				if (futuresFlag && ReportService.this != null) {
					Log.v("qkjyf_thread","qkjyf");
					FuturesOrderDataMgr_PZ_months.getInstance(
							ReportService.this, handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(12);
				}
				break;
			case 12:
				if (nondeliveryFlag && ReportService.this != null) {
					Log.v("zfwfh_thread","zfwfh");
					NondeliveryDataMgr_Service.getInstance(ReportService.this,
							handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(13);
				}
				break;
			case 13:
				if (businessFlag && ReportService.this != null) {
					Log.v("yw_thread","yw");
					BusinessDataMgr_Service.getInstance(ReportService.this,
							handler).callServiceForBusinessData();
				} else {
					handler.sendEmptyMessage(14);
				}
				break;
			case 14:
				if (businessFlag && ReportService.this != null) {
					Log.v("ywkc_thread","yw");
					BusinessDataMgrKC_Service.getInstance(ReportService.this,
							handler).callServiceForBusinessData();
				} else {
					handler.sendEmptyMessage(15);
				}
				break;
			case 15:
				if (riskFlag && ReportService.this != null) {
					Log.v("fx_thread","fx");
					RiskDataMgr_Service.getInstance(ReportService.this, handler)
							.callServiceForData();
				} else {
					handler.sendEmptyMessage(16);
				}
				break;
			case 16:
				if (riskFlag && ReportService.this != null) {
					Log.v("fxkc_thread","fx");
					RiskDataMgrKC_Service.getInstance(ReportService.this,
							handler).callServiceForData();
				} else {
					handler.sendEmptyMessage(17);
				}
				break;
			// End of the chain: schedule the next notice request after the interval.
			case 17:
				
				doJob() ;
				break;
			}
		}
	};
	
	/**
	 * Returns at once after isStop. Otherwise it queues a task that blocks its executor thread for
	 * getMsgSendTime milliseconds, then sends 2016 unless the service stopped meanwhile. An
	 * interrupt from shutdownNow ends the task without sending.
	 */
	public void doJob() 
	{
		Log.v("dojob", "dojob");
		if (isStop)
		{
			return;
		}
		threadPoolService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(getMsgSendTime());
					if(reportHandler != null && !isStop)
					{
						reportHandler.sendEmptyMessage(2016);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Starts a cycle off the calling thread. When debtFlag is false it jumps straight to message
	 * 2, so the rest of the chain still runs.
	 */
	public void doReportDataLoad()
	{
		if (isStop)
		{
			return;
		}
		executorService.submit(new Runnable()
		{
			@Override
			public void run()
			{
				if(debtFlag && ReportService.this != null)
				{
					Log.v("qk_thread","qk");
					DebtDataMgr_Service.getInstance(
							ReportService.this, handler).callServiceForDebtData();
				}else
				{
					handler.sendEmptyMessage(2);
				}
				
					
			}
		});
	}
	

	/**
	 * Drives the notice loop. 2016 requests report notices with this handler as the reply target,
	 * and 2015 acts on the outcome.
	 */
	private Handler reportHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2015:
				boolean result = ReportDataMgr_Service.getInstance(ReportService.this).isShowNotification();
				Log.v("报表消息推送",""+result);
				
				// The map is fetched only when the result is true, so a false result leaves the
				// report flags as they were for the next cycle.
				if(result)
				{
					Map<String, Boolean> reportMap = ReportDataMgr_Service.getInstance(ReportService.this).getUpdatedReport();
					if(SysSetTimeSet_Processing.getXXTSFlg(ReportService.this) && SysSetTimeSet_Processing.getXTTZFlg(ReportService.this))
					{
						showNotification(reportMap);
					}
				}
				// Runs whatever the result, so every 2015 message starts another load cycle.
				doReportDataLoad();
				break;
			case 2016:
				ReportDataMgr_Service.getInstance(ReportService.this).callServiceForReportNotice(this);
				break;
			}
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		
		// Loads framework configuration and stores the two resolution values during onCreate,
		// which precedes the loading begun in onStart.
		FrameworkConfig.getInst(this, R.xml.config1);
		ObjectStores.getInst().putObject("resolution1", 800);
		ObjectStores.getInst().putObject("resolution2", 1240);
		cmdReceiver = new CommandReceiver();
		IntentFilter cmdFilter = new IntentFilter();
		cmdFilter.addAction(Intent.ACTION_TIME_TICK);
		cmdFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// TIME_TICK arrives once a minute, and connectivity broadcasts arrive on network changes.
		// onDestroy unregisters this receiver.
		registerReceiver(cmdReceiver, cmdFilter);
		
		Log.i("onStartCommand", "onCreate=");
		super.onCreate();
	}
	
	
	@Override
	public void onStart(Intent intent, int startId) 
	{
		Log.v("tag", "reportServiceStarted");
		// Each call starts a separate cycle, so repeated start requests can overlap chains.
		doReportDataLoad();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("onStartCommand", "onStartCommand=");
		// Service's default implementation invokes onStart, which is what begins loading.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		System.out.println("终止服务");
		// The flag is set first so the delayed task, which checks it after waking, sends nothing.
		// The executors are then interrupted and queued messages dropped, which breaks both loops.
		isStop = true;
		threadPoolService.shutdownNow();
		executorServiceForNet.shutdownNow();
		handler.removeCallbacksAndMessages(null);
		reportHandler.removeCallbacksAndMessages(null);
		unregisterReceiver(cmdReceiver);
		super.onDestroy();
	}

	/** 处理推送结果 **/
	public void handleResult(JSONObject jsonResult) {
		Log.v("tag", jsonResult.toString());
	}

	/**
	 * 监听程序是否位于前台
	 */
	public boolean isAppOnForeground() {
		// Scans running processes for one named exactly packageName at foreground importance. A
		// null process list counts as not in the foreground.
		boolean flag = false;
		// Returns a list of application processes that are running on the
		// device
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			return flag;
		}
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return flag;
	}
	
	public void showNotification(Map<String, Boolean> reportMap) {
		
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// 定义Notification的各种属性
		Notification notification = new Notification(R.drawable.icon_bxdss, "员工版",
				System.currentTimeMillis());
		
		// Clears all default effects, so vibration and sound are added only by the two settings
		// checks below.
		notification.defaults = 0;
        
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.flags |= Notification.FLAG_SHOW_LIGHTS;
		
		/* 设置声音提示 */
		if(DataNotfication_Processing.getKeycFlg(this))
		{
			Log.v("震动", "是");
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}else
		{
			Log.v("震动", "否");
		}
		
		if(DataNotfication_Processing.getKeybFlg(this))
		{
			Log.v("声音", "是");
			notification.defaults |= Notification.DEFAULT_SOUND;
		}else
		{
			Log.v("声音", "否");
		}
		
		
		CharSequence contentTitle = "员工版"; // 消息通知栏的标题
		String msg = "";
		StringBuffer bufferStr = new StringBuffer();
		// An empty map leaves the flags and msg untouched. A non-empty map is unboxed per key, so
		// it must carry all eight keys.
		if(reportMap.size() != 0)
		{
			debtFlag = reportMap.get("1");
			stainlessFlag = reportMap.get("5");
			businessFlag = reportMap.get("2");
			riskFlag = reportMap.get("3");
			contractFlag = reportMap.get("4");
			allDiameterFlag = reportMap.get("8");
			futuresFlag = reportMap.get("6");
			nondeliveryFlag = reportMap.get("10");

			// These same fields gate the next load cycle, because the chain handler reads them.
			if(debtFlag)
			{
				bufferStr.append("欠款,");
			}
			if(stainlessFlag)
			{
				bufferStr.append("不锈钢,");
			}
			if(businessFlag)
			{
				bufferStr.append("业务,");
			}
			if(riskFlag)
			{
				bufferStr.append("风险,");
			}
			if(contractFlag)
			{
				bufferStr.append("强制下发,");
			}
			if(allDiameterFlag)
			{
				bufferStr.append("全口径,");
			}
			if(futuresFlag)
			{
				bufferStr.append("期货订货,");
			}
			if(nondeliveryFlag)
			{
				bufferStr.append("准发未发货");
			}
			msg = bufferStr.toString();
		}
		  
		CharSequence contentText = "更新报表："+msg; // 消息通知栏的内容
		Intent notificationIntent = new Intent(this, StatementsActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 添加点击消息通知之后启动的类
		notificationIntent.putExtra("comefrom", "ReportService");
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
		// extras each time.
		PendingIntent contentItent = PendingIntent.getActivity(this, 0,
				notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		

		notification.setLatestEventInfo(this, contentTitle, contentText,
				contentItent);
		
		boolean iscancel = isCancelSendMsgByTime() ;
		if(!iscancel ){
			// Every label has at least three characters, so this posts only when some flag is set.
			// For example, only riskFlag gives a three-character msg and passes. ID 1 makes each
			// post replace the previous one.
			if(msg.length()>2){
				// 把Notification传递给NotificationManager
				notificationManager.notify(1, notification);
			}
		}
	}
	
	/**
	 * 
	 * 获取消息推送时间间隔
	 * 
	 * @return
	 */
	public int getMsgSendTime()
	{
		// The result is in milliseconds. The interval setting reads as days,hours,minutes:
		// "0,2,15" gives 0 + 120 + 15 = 135 minutes, or 8,100,000 ms. A value without commas falls
		// back to 30 minutes.
		int intervalTime = 30;
		
		String time = SysSetTimeSet_Processing.getBg_interval(this);
		
		String[] times = time.split(",");
		
		if(times.length==1)
		{
			intervalTime = Integer.parseInt("30");
		}
		else{
			int day = Integer.parseInt(times[0]);
			int hour = Integer.parseInt(times[1]);
			int min = Integer.parseInt(times[2]);
			intervalTime = (day * 24 * 60) + (hour*60) + min;
		}
		Log.v("消息推送时间间隔",""+intervalTime);
		boolean result = SysSetTimeSet_Processing.getNightFlg(this);

		Log.v("result",""+result);
		
		if(SysSetTimeSet_Processing.getNightFlg(this))
		{
			Log.v("开启了夜间间隔","是");
			Date date = new Date();
			int hours = date.getHours();
			// With night mode on, any hour from 21 through 6 uses the delay setting, also in
			// minutes, in place of the interval.
			if(hours >= 21 || hours <= 6)
			{
				intervalTime = Integer.parseInt(SysSetTimeSet_Processing.getDelayBg_interval(this));
				Log.v("夜间间隔",""+intervalTime);
			}
		}
		
		return intervalTime * 60 * 1000;
	}

	public boolean isCancelSendMsgByTime(){
		boolean iscancel = false ;
		
		// Returns true inside the do-not-send window when that setting is on. Times compare as
		// HHMM integers, so 22:00 becomes 2200.
		if(SysSetTimeSet_Processing.getDontSendMsgFlg(this)){
			Date date = new Date();
			int hours = date.getHours();
			int min = date.getMinutes();
			String nowTimeStr ;
			// Pads minutes to two digits so 8:05 reads 805 rather than 85. Hours need no padding
			// because they lead.
			if(min>9){
				nowTimeStr = hours + ":" + min  ;
			}else{
				nowTimeStr = hours + ":" +"0"+ min  ;
			}
			int nowTime = Integer.parseInt(nowTimeStr.replace(":", ""));
			String starttimeStr = SysSetTimeSet_Processing.getStarttime(this);
			String endTimeStr = SysSetTimeSet_Processing.getEndtime(this);
			int starttime = Integer.parseInt(starttimeStr.replace(":", ""));
			int endTime = Integer.parseInt(endTimeStr.replace(":", ""));

			// 判断时间是  开始小于结束,开始大于结束
			boolean startflag = nowTime < starttime;
			boolean endflag = nowTime < endTime;
			// A window within one day, such as 12:00-14:00, cancels when start <= now < end. So
			// 1330 cancels and 1400 does not.
			if (starttime < endTime) {
				if (!startflag && endflag) {
					iscancel = true;
				} else {
					iscancel = false;
				}
			} else {
				// A window crossing midnight, such as 22:00-07:00, allows sending only when end <=
				// now < start. So 1200 is allowed, while 2300 and 300 cancel.
				if (startflag && !endflag) {
					iscancel = false;
				} else {
					iscancel = true;
				}
			}
		}
		return iscancel;
	}
	
	/**
	 * 网络变化：开启、关闭
	 *
	 */
	private class CommandReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().compareToIgnoreCase(
					ConnectivityManager.CONNECTIVITY_ACTION) == 0) {

					// A missing NetworkInfo extra leaves both flags as they were.
					NetworkInfo info = (NetworkInfo) intent
							.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
					if (info != null) {
						NetworkInfo.State state = info.getState();
						switch (state) {
						case CONNECTED:
							Log.v("连接中","是");
							reportFlag = true;
							netFlag = true;
							break;
						case DISCONNECTED:
							Log.v("连接中","否");
							reportFlag = false;
							netFlag = false;
							break;
						default:
							break;
						}
					}
			}
			
			if (intent.getAction().compareToIgnoreCase(
					Intent.ACTION_TIME_TICK) == 0) {
				if(netFlag) {
				}
			}
			
		}
	}
	
	private class Param {
		public BaseViewDataMgr viewDataMgr;
		public JSONObject jsonObj;
	}
	
	/**
	 * 初始化消息处理控制线程
	 */
	public void createHandlerList() {
		// Appends eight handlers per call, so calling it twice leaves sixteen in the list.
		for (int i = 0; i < 8; i++) {// 现在有8种消息推送
			handlerList.add(new Handler());
		}
	}
	
}
