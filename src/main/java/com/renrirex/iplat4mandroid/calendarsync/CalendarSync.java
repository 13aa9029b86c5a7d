/*
 * Pulls the signed-in user's schedule entries from a remote service and writes each one into the
 * device calendar provider as an event with a 30-minute reminder. startTimerTask runs a Timmer
 * task on a Timer thread, and that task enters syncCalendar. syncCalendar loops every 30 seconds:
 * checkGoogleSync confirms a user session and a device calendar and stores its id in calId, then
 * callServiceSync sends a request and passes the reply to setSync. getSyncDate sets the request's
 * start time and records requestTime, and setSync copies requestTime into lastUpdateTime only
 * after a reply it handles without failure. Messages are shown through runOnUiThread, so the
 * Context must be an Activity.
 */
package com.renrirex.iplat4mandroid.calendarsync;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.format.Time;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.iplat4mandroid.core.constant.EiConstant;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.login.UserSession;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 日程表同步类
 */
public class CalendarSync {
	private static final String TAG = "CalendarSync";
	/**
	 * The three provider URIs are filled in by the static block below, chosen by the platform API
	 * level.
	 */
	private static String calanderURL = "";
	private static String calanderEventURL = "";
	private static String calanderRemiderURL = "";
	/**
	 * Holds the _id of the first row in the calendars table, written by checkGoogleSync and put
	 * into every inserted event's calendar_id; it stays empty until a check finds a calendar.
	 */
	String calId = "";
	// The time of the last request whose answer was stored; later syncs ask only from it, so the
	// events already inserted are not fetched and inserted again.
	private String lastUpdateTime = null;
	/**
	 * Holds the formatted time of the most recently built request; each getSyncDate call
	 * overwrites it, so it must be read by setSync for that same request.
	 */
	private String requestTime = null;
    private Context context = null;
    TextView textWait;
    /**
     * Created once per instance; it runs the Timmer task on its own background thread.
     */
    private Timer timer;
    
    private static final int CALENDAR_SYNC_SUCCEED = 1;
    
    
    private static final int CALENDAR_SYNC_NETWORK_CONNECTION_FAILED = 2;
    /**
     * Shown when the service reports failure, when no agent is available, or when handling the
     * reply throws.
     */
    private static final String NOTIFICATION_CALENDAR_SYNC_FAILED = "当前网络状况不佳！请稍候再试！";
    
    private static final int CALENDAR_SYNC_ACCOUNT_GET_FAILED = 3;
    private static final int CALENDAR_SYNC_CALLBACK_STATUS_NEGATIVE = 4;
    
    private static final String NOTIFICATION_CALENDAR_SYNC_SUCCEED_ZERO = "当前日程信息已是最新";
    
    private static final int CALENDAR_SYNC_CATCH_EXCEPTION = 5;

	static{
		// Build.VERSION.SDK is the API level as a string; level 8 and above use the
		// com.android.calendar authority, while older levels use the bare calendar authority.
		if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
			calanderURL = "content://com.android.calendar/calendars";
			calanderEventURL = "content://com.android.calendar/events";
			calanderRemiderURL = "content://com.android.calendar/reminders";
		} else {
			calanderURL = "content://calendar/calendars";
			calanderEventURL = "content://calendar/events";
			calanderRemiderURL = "content://calendar/reminders";
		}
	}
    
	
    public CalendarSync(Context context){
    	this.context =  context;
    	timer = new Timer();
    }
    
    
	public void startTimerTask(){
		Timmer timmer = new Timmer();
		// Delay 0 and period 30000 ms; run enters syncCalendar's endless loop, so the 30-second
		// pace comes from that loop's sleep on the timer thread.
		timer.schedule(timmer, 0, 30*1000);
	}
   
    
    /**
     * Blocks the calling thread forever. An interrupt during the sleep is only logged, and the
     * loop then goes on with the next pass.
     */
    public void syncCalendar(){
    	while (true) {
			
    		boolean flag = checkGoogleSync();
    		if(flag){
    			callServiceSync();
    		}
    		
    		try {
    			Log.v(TAG, "每隔30秒 更新一次日程");
    			Thread.currentThread().sleep(30 * 1000);
  			} catch (InterruptedException e) {	
  				Log.e(TAG, e.getMessage());
  			} 
		}
    }


    /**
     * Returns true only when a session exists and the calendars query yields at least one row. A
     * null cursor shows a message and returns false; zero rows return false without a message.
     */
    private boolean checkGoogleSync() {
    	
    	UserSession user = UserSession.getUserSession();
    	if(user == null){
    		return false;
    	}
    	
    	Cursor cursor = context.getContentResolver().query(Uri.parse(calanderURL), null, null, null, null);
		if (cursor == null) {// 没有账号
			 showMsgOnUiThread("获取帐户失败！请确认您的移动设备支持Google帐户设置！");
			return false;
		}
		//有帐号时取第一个日历的id
		else if(cursor.getCount() > 0){
			//利用MoveToFirst()方法将指针赋到第一行 
			cursor.moveToFirst();
			// Only the first calendar is used, so with several accounts, events go to whichever
			// calendar the provider lists first.
			calId     = cursor.getString(cursor.getColumnIndex("_id"));
			cursor.close();
			return true;
		}
		cursor.close();
    	return false;
	}

	/**
	 * Shows the toast on the calling thread, unlike showMsgOnUiThread, so it must be called from
	 * the UI thread.
	 */
	private void showToast(String msg){
    	Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
    
    //获取同步的起始时间：首次为一个月前的日期，之后为上次同步成功时请求的时间；并记下本次请求的时间
    private String getSyncDate(){
    	// Calendar.add clamps the day: on the 31st, going back into a 30-day month gives the 30th.
    	Calendar mCalendar = Calendar.getInstance();
    	mCalendar.add(Calendar.MONTH, -1);
    	// date_model starts as now, and only its year, month and day are replaced, so the result
    	// keeps the current time of day.
    	Date date_model = new Date();
    	int temp_y = mCalendar.get(Calendar.YEAR);
    	int temp_m = mCalendar.get(Calendar.MONTH);
    	int temp_d = mCalendar.get(Calendar.DATE);
    	// Date.setYear 需要的是减去1900后的年份
    	date_model.setYear(temp_y - 1900);
    	date_model.setMonth(temp_m);
    	date_model.setDate(temp_d);
    	// HH is the 24-hour clock and SSSSSS pads milliseconds to six digits, so 14:05:07.045
    	// formats as "14:05:07.000045".
    	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss.SSSSSS");   
    	String date = sDateFormat.format(date_model).toString();
    	// Recorded when the request is built, not when the reply arrives; setSync copies it to
    	// lastUpdateTime after a reply it handles.
    	requestTime = sDateFormat.format(new Date());
    	// The first request, and every request before any reply has been handled, asks from one
    	// month back.
    	return lastUpdateTime != null ? lastUpdateTime : date; 
    }
    
    //构造请求，发送
    public void callServiceSync(){
    	// Calls getUserName on the session directly, so a session must exist; syncCalendar ensures
    	// this by running checkGoogleSync first.
    	Log.v(TAG, "CalendarSync callServiceSync");
    	
    	EiInfo questinfo = new EiInfo();		
		questinfo.set("projectName","spesmobile");
		questinfo.set("serviceName","SMPOCalInfoMobileClient");
		questinfo.set("methodName","getCalInfo");
		questinfo.set("lastUpdateTime ",getSyncDate());
		questinfo.set("userid ",UserSession.getUserSession().getUserName());
		questinfo.set("parameter_compressdata", "true");
		questinfo.set("parameter_encryptdata","true");
		 
    	if (EiService.getEiService().getAgent() != null) {
    		Log.v(TAG, "EiService.getEiService().getAgent() != null");
    		// callSync blocks this thread until the reply arrives, and the reply is handled on the
    		// same thread.
    		EiInfo resultInfo = (EiInfo) EiService.getEiService().getAgent().callSync(questinfo);
    		setSync(resultInfo);
		} else {
			 // Without an agent, nothing is sent; requestTime has already been updated, but
			 // lastUpdateTime is left unchanged.
			 showMsgOnUiThread(NOTIFICATION_CALENDAR_SYNC_FAILED);
			Log.v(TAG, "EiService.getEiService().getAgent() 为 null");
		}
    	
    }
    
    
    //构造请求，异步发送
    public void callService(){
    	// Builds the same request as callServiceSync but hands it to the agent with this object
    	// and the method name "callBack", so that name must match the public method below.
    	Log.v(TAG, "CalendarSync callService");
    	
    	EiInfo questinfo = new EiInfo();		
		questinfo.set("projectName","spesmobile");
		questinfo.set("serviceName","SMPOCalInfoMobileClient");
		questinfo.set("methodName","getCalInfo");
		questinfo.set("lastUpdateTime ",getSyncDate());
		questinfo.set("userid ",UserSession.getUserSession().getUserName());
		questinfo.set("parameter_compressdata", "true");
		questinfo.set("parameter_encryptdata","true");
		 
    	if (EiService.getEiService().getAgent() != null) {
    		Log.v(TAG, "EiService.getEiService().getAgent() != null");
    		EiService.getEiService().getAgent().callService(questinfo, this, "callBack");
		} else {
			 showMsgOnUiThread(NOTIFICATION_CALENDAR_SYNC_FAILED);
			Log.v(TAG, "EiService.getEiService().getAgent() 为 null");
		}
    	
    }
    /**
     * Entry point for the reply to callService; it feeds setSync just as the synchronous path
     * does.
     */
    public void callBack(EiInfo inInfo){
    	Log.v(TAG, "CalendarSync callBack");
    	setSync(inInfo);
    	
    }

	/**
	 * Inserts one event and one reminder per result row. Any exception (no result block, a date
	 * string shorter than 19 characters, a non-numeric field, a null insert URI) stops the loop,
	 * so earlier rows stay inserted and lastUpdateTime is not advanced.
	 */
	private void setSync(EiInfo inInfo) {
		Log.v(TAG, "CalendarSync callBack -> setSync(info)");
		
		if(inInfo.getStatus() == EiConstant.STATUS_FAILURE){//服务调用异常
			Log.v(TAG, "inInfo.getStatus() = -1  :  "+inInfo.getMsg());
			showMsgOnUiThread(NOTIFICATION_CALENDAR_SYNC_FAILED);
			return ;
		}
	 	
		// One ContentValues object is reused for every row; each row sets all of its keys again,
		// so no value carries over.
		ContentValues event = new ContentValues();
		EiBlock block = inInfo.getBlock("result");
		Time tstart = new Time();
		Time tend = new Time();
		try{
			// With zero rows, no events are inserted and no message is shown, but lastUpdateTime
			// still advances.
			int calendarCount = block.getRowCount();
			//has synced client calendars
			if(calendarCount != 0){
			for(int i=0;i<calendarCount;i++){
				event.put("title", block.getCellStr(i,"title"));
				event.put("description", block.getCellStr(i,"description"));					
				event.put("eventLocation", block.getCellStr(i,"eventLocation"));					
				event.put("calendar_id", calId);	
				// The dates are read by fixed positions: year 0-4, month 5-7, day 8-10, hour
				// 11-13, minute 14-16, second 17-19. Months are reduced by one because Time and
				// Calendar count January as 0.
				int begin_second = Integer.parseInt(block.getCellStr(i,"dtstart").substring(17, 19));
				int end_second = Integer.parseInt(block.getCellStr(i,"dtend").substring(17, 19));
				int begin_minute = Integer.parseInt(block.getCellStr(i,"dtstart").substring(14, 16));
				int end_minute = Integer.parseInt(block.getCellStr(i,"dtend").substring(14, 16));
				int begin_hour = Integer.parseInt(block.getCellStr(i,"dtstart").substring(11, 13));
				int end_hour = Integer.parseInt(block.getCellStr(i,"dtend").substring(11, 13));
				int begin_day = Integer.parseInt(block.getCellStr(i,"dtstart").substring(8, 10));
				int end_day = Integer.parseInt(block.getCellStr(i,"dtend").substring(8, 10));
				int begin_month = Integer.parseInt(block.getCellStr(i,"dtstart").substring(5, 7))-1;
				int end_month =Integer.parseInt( block.getCellStr(i,"dtend").substring(5, 7))-1;
				int begin_year = Integer.parseInt(block.getCellStr(i,"dtstart").substring(0, 4));
				int end_year = Integer.parseInt(block.getCellStr(i,"dtend").substring(0, 4));		
				Calendar mCalendar = Calendar.getInstance();

				//跨天的日程，结束日期顺延一天
				if((end_day-begin_day)!=0||(begin_month-end_month)!=0||(begin_year-end_year)!=0){
					// Reached when the day, month or year differ. For example, a start on day 5
					// and an end on day 7 give an end of day 8 at the same clock time.
					end_day++;
					try{
						mCalendar.set(end_year, end_month, end_day);
					}
					catch(Exception e){
						if(end_month==12){
							end_year++;
							end_month = 0;
						}
						else
							end_month++;
						
						end_day = 1;
					}
				}							
				// Time.set takes its arguments in the order second, minute, hour, day of month,
				// month, year; tstart and tend are reused for every row.
				tstart.set(begin_second, begin_minute, begin_hour, begin_day, begin_month, begin_year);
				tend.set(end_second, end_minute, end_hour,end_day,end_month, end_year);					
				// With true, toMillis ignores the isDst field and works out daylight time itself.
				event.put("dtstart", tstart.toMillis(true));
				event.put("dtend", tend.toMillis(true));
				// Set because a reminder row is inserted for this event just below.
				event.put("hasAlarm", 1);
				// The service's isfull value is stored as given.
				event.put("allDay", block.getCellStr(i,"isfull"));
				Uri newEvent = context.getContentResolver().insert(Uri.parse(calanderEventURL), event);
				// The new event's id is the last path segment of the URI the provider returns; the
				// reminder links to the event through this id.
				long id = Long.parseLong(newEvent.getLastPathSegment());
				//set reminder
				ContentValues values = new ContentValues();
				values.put("event_id", id);
				values.put("minutes", 30);// 提前minutes 分钟有提醒
				context.getContentResolver().insert(Uri.parse(calanderRemiderURL), values);
			}
			// The count is the number of rows in the reply, shown after all of them are inserted.
			showMsgOnUiThread("已同步完成 "+calendarCount+" 条新的日程");
			}
			// Reached only when the status is not failure and no row threw, so the next request
			// starts from this request's time.
			lastUpdateTime = requestTime;
			}
			catch(Exception e){
				Log.v(TAG, "setSync Exception: "+e.getMessage());
				showMsgOnUiThread(NOTIFICATION_CALENDAR_SYNC_FAILED);
			}
	}

	/**
	 * Runs on the Timer thread and does not return while syncCalendar loops.
	 */
	class Timmer extends TimerTask{

		@Override
		public void run() {
			// Gives the timer thread a Looper before the sync loop starts.
			Looper.prepare();
			Log.v(TAG, "Timmer");
			
			syncCalendar();
			Looper.loop();
			
		}
		
	}
	
	/**
	 * Casts context to Activity, which throws if it is any other Context; it posts the toast to
	 * the UI thread so the timer thread can use it.
	 */
	private void showMsgOnUiThread(final String msg){
		((Activity)context).runOnUiThread(new Runnable(){
			public void run(){
				Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
			};
	    });
	}

}
