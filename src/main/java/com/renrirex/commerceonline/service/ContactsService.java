/*
 * Keeps three reference data sets up to date with periodic downloads on three Timers: organization
 * data, the contacts directory and colleagues. Each Timer subclass keeps its one instance in a
 * public static field, so a schedule outlives a single start request. onStartCommand schedules a
 * timer only while its field is null. onDestroy cancels each timer and clears its field, so the
 * next start builds and schedules new ones. Task bodies run on each Timer's own background thread
 * and call the data managers created in onCreate.
 */
package com.renrirex.commerceonline.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr_Service;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationDataMgr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

public class ContactsService extends Service{
	private static final String TAG = "ContactsService";
	
	OrganizationDataMgr dataMgr;
	ContactsDataMgr_Service contactsDataMgr;
	public static class OrganizationTimer extends Timer {
		
		/**
		 * Set to null in onDestroy after cancel; a cancelled Timer rejects new tasks, so clearing
		 * the field lets getInstance build a usable one.
		 */
		public static OrganizationTimer organizationTimer;
		
		private OrganizationTimer() {
		
		}
		
		/**
		 * This returns the static field, creating and storing a new Timer when it is not set.
		 * The same holds for the two timers below.
		 */
		public static OrganizationTimer getInstance() {
			if(organizationTimer == null){
				organizationTimer = new OrganizationTimer();
			}
			return organizationTimer;
		}
	}
	
	public static class ContactsTimer extends Timer {
		
		public static ContactsTimer contactsTimer;
		
		private ContactsTimer() {
		
		}
		
		public static ContactsTimer getInstance() {
			if(contactsTimer == null){
				contactsTimer = new ContactsTimer();
			}
			return contactsTimer;
		}
	}
	
	public static class ColleaguesTimer extends Timer {
		
		public static ColleaguesTimer colleaguesTimer;
		
		private ColleaguesTimer() {
		
		}
		
		public static ColleaguesTimer getInstance() {
			if(colleaguesTimer == null){
				colleaguesTimer = new ColleaguesTimer();
			}
			return colleaguesTimer;
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// onCreate runs before any onStartCommand, so both managers exist before a timer task can
		// use them.
		dataMgr = new OrganizationDataMgr(this);
		contactsDataMgr = new ContactsDataMgr_Service(this);
		loadSysConfig();
	}
	
	@Override
	public void onDestroy() {
		if (OrganizationTimer.organizationTimer != null) {
			OrganizationTimer.organizationTimer.cancel();
			OrganizationTimer.organizationTimer = null;
		}
		if (ContactsTimer.contactsTimer != null) {
			ContactsTimer.contactsTimer.cancel();
			ContactsTimer.contactsTimer = null;
		}
		if (ColleaguesTimer.colleaguesTimer != null) {
			ColleaguesTimer.colleaguesTimer.cancel();
			ColleaguesTimer.colleaguesTimer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Each timer is scheduled only when it is not already running.
		Utils.context = this;
		if (OrganizationTimer.organizationTimer == null) {
			startOrganizationTimer();
		}
		if (ContactsTimer.contactsTimer == null) {
			startContactsTimer();
		}
		if (ColleaguesTimer.colleaguesTimer == null) {
			startColleaguesTimer();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	/**
	 * 宝钢名录定时服务 如果数据未下载完成，则10分钟后首次触发，如果数据已下载完成，则12小时后首次触发，
	 * 之后每隔12小时在WiFi下更新一次 数据下载操作放在子线程里面
	 */
	public void startContactsTimer() {
		// The download-complete flag picks the first delay: 600,000 ms (10 minutes) when the
		// download is unfinished, else 43,200,000 ms (12 hours); the period is 12 hours in both
		// cases.
		boolean result = Utils.getContactsDownLoadCompleteFlag();
		if (!result) {
			Log.v("ContactsService", "宝钢名录数据不存在，计时器10分钟后触发");
			ContactsTimer timer = ContactsTimer.getInstance();
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					// A run does nothing unless a user id is stored and the device is on Wi-Fi,
					// and a skipped run waits a full 12-hour period.
					if (!"".equals(Utils.getUserId(ContactsService.this))) {
						if (BaseTools.isWifiNet(ContactsService.this)) {
							contactsDataMgr.queryDataPackageInfo();
						}
					}
				}
				
			}, 10 * 60 * 1000, 12 * 60 * 60 * 1000);
		} else {
			Log.v("ContactsService", "宝钢名录数据存在，计时器12小时后触发");
			ContactsTimer timer = ContactsTimer.getInstance();
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					if (!"".equals(Utils.getUserId(ContactsService.this))) {
						if (BaseTools.isWifiNet(ContactsService.this)) {
							contactsDataMgr.queryDataPackageInfo();
						}
					}
				}
				
			}, 12 * 60 * 60 * 1000, 12 * 60 * 60 * 1000);
		}
	}
	
	/**
	 * 同事通讯录定时服务
	 * 固定间隔12h，每次放在子线程里面进行
	 */
	public void startColleaguesTimer(){
		Log.v("ContactsService", "同事通讯录计时器12小时后触发");
		ColleaguesTimer timer = ColleaguesTimer.getInstance();
		// Uses the same user-id and Wi-Fi checks as the directory task, with a 12-hour first delay
		// and period.
		timer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				if(!"".equals(Utils.getUserId(ContactsService.this))){
					if(BaseTools.isWifiNet(ContactsService.this)){
						contactsDataMgr.queryColleagues();
					}
				}
			}
			
		}, 12 * 60 * 60 * 1000, 12 * 60 * 60 * 1000);
	}
	
	/**
	 * 员工-区域关系数据定时服务 判断员工-区域关系数据标识，如果数据存在,则12小时后检查一次，之后每隔12小时检查，
	 * 如果数据不存在，则1秒后检测数据，之后每隔10分钟检测一次 数据下载操作放在子线程里面
	 */
	public void startOrganizationTimer() {
		// With data present, the first check comes after 12 hours and then every 12. Without data,
		// it comes after 1 s and then every 10 minutes (600,000 ms), and that short period stays
		// until the timer is rebuilt.
		boolean result = dataMgr.isRecordExist();// 调用机构数据库，检测数据标识
		if (result) {// 如果数据存在,则12小时后检查一次
			Log.v("ContactsService", "已有数据，计时器12小时后触发");
			OrganizationTimer timer = OrganizationTimer.getInstance();
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					try {
						// Needs only a network connection, not Wi-Fi; a ParseException is printed
						// and the timer keeps its schedule, but any other exception thrown here
						// ends the Timer's thread.
						if (BaseTools.checkNetWork(ContactsService.this)) {
							dataMgr.queryDataPackageInfo();
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
			}, 12 * 60 * 60 * 1000, 12 * 60 * 60 * 1000);
		} else {
			Log.v("ContactsService", "数据不存在，计时器1秒后触发,之后每隔10分钟访问网络下载数据");
			OrganizationTimer timer = OrganizationTimer.getInstance();
			timer.schedule(new TimerTask() {
				
				@Override
				public void run() {
					try {
						if (BaseTools.checkNetWork(ContactsService.this)) {
							dataMgr.queryDataPackageInfo();
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				
			}, 1 * 1000, 10 * 60 * 1000);
		}
	}
	
	/**
	 * 加载系统配置
	 */
	public void loadSysConfig() {
		ConstantData.loadSysConfig(this);
	}
	
}
