/*
 * Runs as an Android service that opens the app database, loads startup metadata from it, and
 * creates a service agent. It exposes itself to the app through a static field and a local binder.
 * The first instance's onCreate sets that field, as does onStart when the field is empty, and
 * either path also broadcasts a service-started intent. onDestroy closes the database, cancels
 * notifications and clears the field. HandlePermission resets a permission-sync timer, and
 * getNormalInterval turns metadata minute settings into a millisecond interval that depends on the
 * hour.
 */
package com.renrirex.iplat4mandroid.core.ei.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.renrirex.iplat4mandroid.core.dao.DatabaseHelper;
import com.renrirex.iplat4mandroid.core.dao.MetadataDAO;
import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;

import java.util.Date;
import java.util.Timer;

public class EiService extends Service {
	private static EiService eiService = null;
	public static EiService getEiService()
	{
		return eiService;
	}
	public static void setEiService(EiService myEiService)
	{
		eiService = myEiService;
	}
	
	/**
	 * Both accessor pairs read and write the same static field, so setBoundService also changes
	 * what getEiService returns.
	 */
	public static EiService getBoundService()
	{
		return eiService;
	}
	public static void setBoundService(EiService boundService)
	{
		eiService = boundService;
	}
	
	private static final String TAG = "EiService";
	
	private DatabaseHelper dbHelper;
	private SQLiteDatabase mDb;
	
	private EiInfo metadataInfo;
	
	private EiServiceAgent agent = null;
	
	private NotificationManager mNotificationManager;
	
	public EiService() {
		super();
	}
	
	public EiInfo getMetadataInfo()
	{
		return metadataInfo;
	}
	
	public EiServiceAgent getAgent()
	{
		return agent;
	}
	
	
	//唯一的绑定EiService对象
	private final IBinder mBinder = new LocalBinder();
	@Override
	public IBinder onBind(Intent intent) {
		Log.d(TAG, Thread.currentThread().getName() +":onBind enter!");
		
		Log.d(TAG, Thread.currentThread().getName() +":onBind end!");
		return mBinder;
	}
	
	public class LocalBinder extends Binder {
    	/**
    	 * Returns the enclosing service so a client bound in the same process can call it
    	 * directly.
    	 */
    	public EiService getService()
    	{
    		
    		return EiService.this;
    	}
    }
	
	@Override
	public void onCreate() {
		Log.d(TAG, Thread.currentThread().getName() +":onCreate enter!");
		super.onCreate();		
		
        // Captured once, before the field is set, so the second check below sees the same answer.
        boolean firstInstance = getEiService() == null;
        if( firstInstance)
        {
        	Log.d(TAG, Thread.currentThread().getName() +":setEiService!");
        	setEiService(this);
        }   
        //打开应用相关数据库
		String dbName = "iPlat4MPoc";
		dbHelper = new DatabaseHelper(this,dbName);
		dbHelper.openDatabase();
		// mDb is held for the service's lifetime and closed in onDestroy.
		mDb = dbHelper.getDB();
		
		//从本地数据库读取启动参数元数据
		metadataInfo = MetadataDAO.get(mDb);
		
		agent = new EiServiceAgent();
	
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);		
		
		//构造广播过滤器（未注册）
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("mbs.android.service_state_changed");
		intentFilter.addAction("mbs.android.autosync_timer_action");
		intentFilter.addAction("mbs.android.handle_timer_action");
		intentFilter.setPriority(10);
		
		// Uses the state of the shared field as it was before it was set above.
		if( firstInstance)
        {
            Log.d(TAG, Thread.currentThread().getName() +":setBoundService!");
            setBoundService(this);
            SendServiceStartedMessage();
        }               
        Log.d(TAG, Thread.currentThread().getName() +":onCreate end!");
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy enter!");

		mDb.close();
		// Stop the notification notices
		if (mNotificationManager != null)
			mNotificationManager.cancelAll();		
		
		// Clearing the shared field lets a later onCreate or onStart register a new instance and
		// announce it again.
		setBoundService(null);
		Log.d(TAG, Thread.currentThread().getName() +":onDestroy end!");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.d(TAG, Thread.currentThread().getName() +":onStart enter!");
		super.onStart(intent, startId);		
		
        // Does nothing when onCreate already registered this instance, so the started broadcast is
        // not sent twice.
        if( getBoundService() == null)
        {
        	Log.d(TAG, Thread.currentThread().getName() +":setBoundService!");
        	setBoundService(this);
        	SendServiceStartedMessage();
        }
		Log.d(TAG, Thread.currentThread().getName() +":onStart end!");
	}
	
	private void SendServiceStartedMessage()
	{
		Intent intent = new Intent("mbs.android.service_started");
		this.sendBroadcast(intent);
	}
	
	//自定义更新同步帐号权限的时间间隔，单位为毫秒
	public int actionDelay = 10000;
	private Timer syncPermissionTimer = new Timer();
	private boolean isPermissionTimerRun = false;
	public Boolean HandlePermission()
	{
		// nextInterval is overwritten with actionDelay, which is 10000 ms unless changed.
		nextInterval = actionDelay;
		DelayToSyncPermission(nextInterval);
		return true;
	}
	
	
	private void DelayToSyncPermission(int interval)
	{
		//如果已经运行同步定时器，则关闭后重新创建
		if( isPermissionTimerRun )
		{
			//如果定时器已经运行，则需要关闭它
			syncPermissionTimer.cancel();
		}
		// A fresh Timer is always created, because a cancelled java.util.Timer cannot be scheduled
		// again.
		syncPermissionTimer = null;
		syncPermissionTimer = new Timer();		
		isPermissionTimerRun = true;
	}
	
	private int nextInterval = 10000;
	private int getNormalInterval()
	{
		//判断是否为夜晚，轮巡时间间隔不同(前提是在元数据中的设置属性(is_deffrent_sync_time_key)为true)
		//元数据中正常工作时间，设置为normal_sync_interval
		//非正常工作时间，设置为night_sync_interval
		int result;
		Date now = new Date();
		int hour = now.getHours();
		// Stored text "true" selects the day/night split, while "false" falls through to the
		// normal interval.
		if(Boolean.TRUE.toString().endsWith((String) metadataInfo.get("is_deffrent_sync_time_key")))
		{
			// Uses the device's local hour, so night is hours 0 to 6 and 22 to 23; for example,
			// 21:30 has hour 21 and still counts as day.
			if(hour<7 || hour>21)
			{
				//如果是夜晚
				result = metadataInfo.getInt("night_sync_interval");
			}
			else
			{
				result = metadataInfo.getInt("normal_sync_interval");
			}
		}
		else
		{
			result =metadataInfo.getInt("normal_sync_interval");
		}
		// Metadata intervals are in minutes; for example, 5 becomes 5*60*1000 = 300000 ms.
		return result*60*1000;
	}
}
