/*
 * Uploads locally stored login and operation logs while the app runs. onCreate registers a
 * receiver for minute clock ticks and connectivity changes. Connectivity broadcasts keep netFlag
 * current, and each tick with netFlag true calls sendLogToServer. That method starts an upload
 * task for each log table that has rows, gated by a shared preference flag. The user id lives in a
 * static field, read from login preferences in onCreate and then from Utils when the service is
 * started; onDestroy must unregister the receiver so ticks stop reaching the service.
 */
package com.renrirex.commerceonline.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.log.FileUploadLoginTask;
import com.renrirex.commerceonline.log.FileUploadYdotTask;
import com.renrirex.iplat4mandroid.core.uitls.StartUpHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 日志上报，需启动Service
 */
public class SendLogService extends Service{
	private static final String TAG = "AppStatusService";
	private ExecutorService threadPoolService;
	private Runnable businessRunnable; // 具体的运行任务
	private CommandReceiver cmdReceiver;
	private ActivityManager activityManager;
	private String packageName;
	private DBHelper dbHelper;
	/**
	 * Starts false, so nothing is uploaded until a connectivity broadcast reports CONNECTED.
	 */
	private boolean netFlag = false;
	private int currentDelayedTime; // 任务开始延迟时间
	private int changedDelayedTime; // 延迟时间副本，用于监测变动
	private boolean isStop = false; // 服务停止标志
	private int checkTime = 1000*60*2;//2分钟
	private String testStr;
	StartUpHelper st;
	private static String userid;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public SendLogService() {
		threadPoolService = Executors.newFixedThreadPool(1); // 参数为线程数量
	}

	@Override
	public void onCreate() {
		// Replaced by the factory instance on each upload in sendLogToServer.
		dbHelper = new DBHelper(this); 
		SharedPreferences shp = this.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
		// Empty string when no login has been stored; onStart overwrites it.
		userid = shp.getString("username", "");	
		cmdReceiver = new CommandReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_TICK); // 时间监测
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 网络可用
		registerReceiver(cmdReceiver, filter);
		Log.i("onStartCommand", "onCreate=");
		super.onCreate();
	}
        
	@Override
	public void onStart(Intent intent, int startId) {
		Log.v("tag", "serviceStarted");
		// Reached through super.onStartCommand, whose default implementation calls onStart.
		userid=Utils.getUserId(SendLogService.this);
		Log.v("userid",userid);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("onStartCommand", "onStartCommand=");
		// The default Service implementation invokes onStart above and returns its standard
		// restart mode.
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		System.out.println("终止服务");
		isStop = true;
		// 销毁时反注册接收器
		unregisterReceiver(cmdReceiver);
		super.onDestroy();
	}

	private class CommandReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().compareToIgnoreCase(
					ConnectivityManager.CONNECTIVITY_ACTION) == 0) { // 网络状态
				NetworkInfo networkInfo = intent
						.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (networkInfo != null) {
					// 网络状态改变
					NetworkInfo.State state = networkInfo.getState();
					// States other than CONNECTED and DISCONNECTED, such as connecting, leave
					// netFlag as it was.
					switch (state) {
					case CONNECTED:
						Log.v("连接中", "是");
						netFlag = true;
						break;
					case DISCONNECTED:
						Log.v("连接中", "否");
						netFlag = false;
						break;
					default:
						break;
					}
				}
			}
			// The system sends this tick once a minute, so with a network an upload is attempted
			// at most once per minute.
			if (intent.getAction().compareToIgnoreCase(Intent.ACTION_TIME_TICK) == 0) { // 任务修改
				if (netFlag) { // 网络已连接的情况下才做任务处理
					sendLogToServer();
				}
			}
		}
	}
	 
	/**
	 *  接受返回数据
	 *
	 * @param arg 
	 */
	public void handleResult(JSONObject arg) {
	           Log.v("tag",arg.toString());	      	  
	}  
 
	/**
	 *  日志上报
	 */
	public void sendLogToServer(){
		// Fetches the shared helper each time, replacing the one made in onCreate; this instance
		// is also handed to the upload tasks.
		dbHelper = DataBaseFactory.getInstance(this); 
		Cursor cursorLogin = dbHelper.selectLogin();
		Cursor cursorOperation =  dbHelper.selectOperation();
		// Each table is handled on its own, so operation logs can be sent even when there are no
		// login logs.
		if(cursorOperation.getCount()>0){//有日志
			SharedPreferences shp = this.getSharedPreferences("BXDLog", Context.MODE_PRIVATE);
			boolean isactive = shp.getBoolean("isactive", true);//防止切换用户导致上传两次日志
            // The upload starts only when isactive is explicitly false; a missing key defaults to
            // true and skips it.
            if(!isactive){
            	FileUploadYdotTask dYdotTask = new FileUploadYdotTask(SendLogService.this,dbHelper);
        		dYdotTask.execute();
			}
		}
		if(cursorLogin.getCount()>0){//有日志
			SharedPreferences shp = this.getSharedPreferences("BXDLog", Context.MODE_PRIVATE);
			boolean isactive = shp.getBoolean("isactive", true);//防止切换用户导致上传两次日志
            if(!isactive){
            	FileUploadLoginTask loginLogTask = new FileUploadLoginTask(SendLogService.this,dbHelper);
            	loginLogTask.execute();
			}
		}
		// Both cursors are closed after the tasks are started, whether or not any upload ran; only
		// their counts are read here.
		cursorLogin.close();
		cursorOperation.close();
	}
}
